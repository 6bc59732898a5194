/*
 * Runs the whole edit-and-save path, then the tool panels. The first test draws, adds a sticker
 * and a text, presses done, builds the save screen from the intent that follows, and saves. It
 * then checks the written picture: the photo, the stroke and the sticker are kept, the sticker's
 * frame is not, and a text moved partly off the sticker still shows. The second test checks that
 * tools toggle their panels and that back closes an open panel before it leaves.
 */
package com.raltania.photoglittereffects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;

import com.raltania.photoglittereffects.activity.TempSaveActivity;
import com.raltania.photoglittereffects.main.WorkActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SaveTest {

	@Test
	public void doneAndSaveWriteTheEditedPhotoWithoutBordersAndCloseTheEditor() throws Exception {
		WorkActivity work = Editor.open(Editor.photo(0xFF808080, 0xFF808080)).get();
		View main = work.findViewById(R.id.lay_main);
		Editor.drag(main, 20, 20, 300, 20);
		Editor.addSticker(work, 0, 0);
		View sticker = ((ViewGroup) work.findViewById(R.id.txt_stkr_rel)).getChildAt(0);
		// Read while selected: the sticker's middle, which the picture should hold at (160, height
		// / 2).
		int centre = Editor.draw(sticker).getPixel(70, 70);
		// 12 px in from the sticker's left edge, where the selected sticker shows its frame; the
		// saved picture must show the photo there.
		int border = (int) sticker.getX() + 12;
		// The text is dragged right, off the sticker; its left half stays on the photo.
		View text = Editor.addText(work, "Hi");
		Editor.drag(main, 250, 127, 400, 127);
		Bitmap textDrawn = Editor.draw(text);
		// Row 100 of the text is scanned leftwards from x 99 until a pixel at least half opaque
		// with blue at or above 0xC0 is found.
		int textX = 99, textY = 100;
		// Finds a pixel of the white text, not of its dark shadow.
		while (textX > 0 && (textDrawn.getPixel(textX, textY) >>> 24 < 0x80
				|| (textDrawn.getPixel(textX, textY) & 0xFF) < 0xC0))
			textX--;
		work.findViewById(R.id.btn_done).performClick();
		Intent saveIntent = shadowOf(work).getNextStartedActivity();
		// Built from the intent that done started; child 1 of its content's first child is taken
		// as the save control.
		TempSaveActivity save = Robolectric.buildActivity(TempSaveActivity.class, saveIntent).setup().get();
		((ViewGroup) ((ViewGroup) save.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1)
				.performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(save).getResultCode());
		File[] saved = save.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles();
		Bitmap picture = BitmapFactory.decodeFile(saved[0].getPath());
		assertEquals(main.getWidth(), picture.getWidth());
		assertEquals(0xFF808080, picture.getPixel(20, 200));
		assertNotEquals(0xFF808080, picture.getPixel(160, 20));
		assertEquals(centre, picture.getPixel(160, main.getHeight() / 2));
		assertEquals(0xFF808080, picture.getPixel(border, main.getHeight() / 2));
		// Guards the scan: a textX of 0 means no white pixel was found.
		assertTrue(textX > 0);
		assertTrue((picture.getPixel((int) text.getX() + textX, (int) text.getY() + textY) & 0xFF) > 0xC0);
		shadowOf(work).receiveResult(saveIntent, Activity.RESULT_OK, null);
		assertTrue(work.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(work).getResultCode());
	}

	@Test
	public void toolsToggleTheirPanelsAndBackClosesOnePanelAPressBeforeLeaving() throws Exception {
		WorkActivity work = Editor.open(Editor.photo(0xFF808080, 0xFF808080)).get();
		View adjustPanel = work.findViewById(R.id.layViewAdjust);
		work.findViewById(R.id.lay_adjust).performClick();
		assertEquals(View.VISIBLE, adjustPanel.getVisibility());
		assertEquals(View.GONE, work.findViewById(R.id.layViewPen).getVisibility());
		work.findViewById(R.id.lay_adjust).performClick();
		assertEquals(View.GONE, adjustPanel.getVisibility());
		work.findViewById(R.id.lay_adjust).performClick();
		work.onBackPressed();
		assertEquals(View.GONE, adjustPanel.getVisibility());
		assertFalse(work.isFinishing());
		work.onBackPressed();
		assertTrue(work.isFinishing());
	}
}
