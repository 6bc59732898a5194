/*
 * Checks the Text tool through a round trip to the text editor. It covers adding a text, editing a
 * touched one, the colour line, the colour dialog and the alpha slider, and checks that an empty
 * text adds nothing.
 */
package com.raltania.photoglittereffects;

import static com.raltania.photoglittereffects.Editor.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.msl.textmodule.TextStickerView;
import com.raltania.photoglittereffects.main.WorkActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextTest {
	private WorkActivity work;
	private ViewGroup stickers;

	@Before
	public void openEditor() throws Exception {
		this.work = Editor.open(Editor.photo(0xFF808080, 0xFF808080)).get();
		this.stickers = this.work.findViewById(R.id.txt_stkr_rel);
	}

	private TextStickerView addText(String text) {
		return (TextStickerView) Editor.addText(this.work, text);
	}

	@Test
	public void typedTextIsAddedSelectedWithTheColourLine() {
		TextStickerView hello = addText("Hello");
		assertEquals("Hello", hello.getTextInfo().getText());
		assertTrue(hello.getBorderVisibility());
		assertEquals(View.VISIBLE, this.work.findViewById(R.id.lay_texColor).getVisibility());
	}

	@Test
	public void editChangesTheTouchedTextUnderAPictureSticker() {
		TextStickerView hello = addText("Hello");
		Editor.addSticker(this.work, 0, 0);
		// 5 px inside the text's top-right corner; the two downs there must start the text editor,
		// since Editor.type takes the next started intent.
		float x = hello.getX() + hello.getWidth() - 5, y = hello.getY() + 5;
		touch(this.stickers, MotionEvent.ACTION_DOWN, x, y);
		touch(this.stickers, MotionEvent.ACTION_DOWN, x, y);
		Editor.type(this.work, "Hi");
		assertEquals(2, this.stickers.getChildCount());
		// The edited text is now the top child, above the picture sticker added after it, and is
		// the same view rather than a new one.
		assertSame(hello, this.stickers.getChildAt(1));
		assertEquals("Hi", hello.getTextInfo().getText());
	}

	@Test
	public void colourLineColourDialogAndAlphaSliderReachTheSelectedText() {
		TextStickerView hello = addText("Hello");
		View picker = this.work.findViewById(R.id.picker);
		// An up near the colour line's right end picks the colour there.
		touch(picker, MotionEvent.ACTION_UP, picker.getWidth() - 2, 5);
		assertEquals(Color.parseColor("#cc0033"), hello.getTextInfo().getTextColor());
		this.work.findViewById(R.id.btn_txtColor).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(Color.BLACK, hello.getTextInfo().getTextColor());
		((SeekBar) this.work.findViewById(R.id.alpha_seekBar)).setProgress(51);
		// 51 of 255 is 20 %: 51 × 100 / 255 = 20.
		assertEquals(20, hello.getTextInfo().getTextAlpha());
	}

	@Test
	public void emptyTextAddsNothing() {
		addText("");
		// Editor.addText gets null here, since the layer has no children.
		assertEquals(0, this.stickers.getChildCount());
	}
}
