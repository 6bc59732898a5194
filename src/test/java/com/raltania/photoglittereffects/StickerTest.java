/*
 * Checks the sticker tool on the layer txt_stkr_rel, whose children are the stickers in the order
 * they were added. It covers the placement and selection of a new sticker, the alpha and hue
 * sliders, choosing a sticker by touch, and the delete control.
 */
package com.raltania.photoglittereffects;

import static com.raltania.photoglittereffects.Editor.drag;
import static com.raltania.photoglittereffects.Editor.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.msl.demo.view.StickerView;
import com.raltania.photoglittereffects.main.WorkActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerTest {
	private WorkActivity work;
	private ViewGroup stickers;

	@Before
	public void openStickers() throws Exception {
		this.work = Editor.open(Editor.photo(0xFF808080, 0xFF808080)).get();
		this.stickers = this.work.findViewById(R.id.txt_stkr_rel);
	}

	private StickerView sticker(int index) {
		return (StickerView) this.stickers.getChildAt(index);
	}

	private int progress(int seekId) {
		return ((SeekBar) this.work.findViewById(seekId)).getProgress();
	}

	@Test
	public void tabAndItemAddTheStickerSelectedInTheMiddle() {
		assertEquals(26, Editor.addSticker(this.work, 9, 0));
		assertEquals(1, this.stickers.getChildCount());
		StickerView added = sticker(0);
		assertTrue(added.getBorderVisibility());
		assertEquals(this.stickers.getWidth() / 2f, added.getX() + added.getWidth() / 2f, 1);
		assertEquals(View.VISIBLE, this.work.findViewById(R.id.seekbar_container).getVisibility());
		assertEquals(28, Editor.addSticker(this.work, 0, 1));
	}

	@Test
	public void slidersChangeOnlyTheSelectedStickerAndLoadTheTouchedOne() {
		Editor.addSticker(this.work, 9, 0);
		drag(this.stickers, 160, 100, 60, 100);
		StickerView first = sticker(0);
		// Dragged 100 px left, from 160 to 60: the expected 160 − 70 − 100 = −10 reads as a start
		// at 90, centred at 160 with a half width of 70, moved 100 px left.
		assertEquals(160 - 70 - 100, first.getX(), 1);
		Editor.addSticker(this.work, 0, 0);
		StickerView second = sticker(1);
		((SeekBar) this.work.findViewById(R.id.alpha_seekBar)).setProgress(100);
		((SeekBar) this.work.findViewById(R.id.hue_seekBar)).setProgress(90);
		// The new sticker is selected, so the sliders change it alone; the first keeps alpha 255
		// and hue 0.
		assertEquals(100, second.getAlphaProg());
		assertEquals(90, second.getHueProg());
		assertEquals(255, first.getAlphaProg());
		assertEquals(0, first.getHueProg());
		// x 20 falls on the first sticker, which now starts at −10, and not on the second;
		// touching it selects it and loads its values back into the sliders.
		touch(this.stickers, MotionEvent.ACTION_DOWN, 20, 100);
		assertTrue(first.getBorderVisibility());
		assertFalse(second.getBorderVisibility());
		assertEquals(255, progress(R.id.alpha_seekBar));
		assertEquals(0, progress(R.id.hue_seekBar));
	}

	@Test
	public void deleteControlRemovesTheStickerAndClosesTheSliders() {
		Editor.addSticker(this.work, 9, 0);
		StickerView added = sticker(0);
		// 5 px inside the top-left corner, where a down alone removes the sticker.
		touch(this.stickers, MotionEvent.ACTION_DOWN, added.getX() + 5, added.getY() + 5);
		assertEquals(0, this.stickers.getChildCount());
		assertEquals(View.GONE, this.work.findViewById(R.id.seekbar_container).getVisibility());
	}
}
