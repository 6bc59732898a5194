/*
 * Checks the start screen's pick flow: a picked two-colour photo reaches the editor screen's image
 * with the pen panel open, and a cancelled pick starts nothing yet leaves the button usable.
 */
package com.raltania.photoglittereffects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.raltania.photoglittereffects.aaaa.SecondActivity;
import com.raltania.photoglittereffects.main.WorkActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

	@Test
	public void pickedPhotoOpensInTheEditorWithThePenPanel() throws Exception {
		WorkActivity work = Editor.open(Editor.photo(0xFFFF0000, 0xFF0000FF)).get();
		Bitmap shown = ((BitmapDrawable) ((ImageView) work.findViewById(R.id.image)).getDrawable())
				.getBitmap();
		// Left half red and right half blue, so the photo is shown unmirrored and at least 76 px
		// wide.
		assertEquals(0xFFFF0000, shown.getPixel(5, 5));
		assertEquals(0xFF0000FF, shown.getPixel(75, 5));
		assertEquals(View.VISIBLE, work.findViewById(R.id.layViewPen).getVisibility());
	}

	@Test
	public void cancelledPickStartsNothingAndCanPickAgain() throws Exception {
		SecondActivity start = Editor.start();
		assertNull(Editor.pick(start, null));
		// The same start screen, picking again, starts the editor screen.
		assertEquals(WorkActivity.class.getName(),
				Editor.pick(start, Editor.photo(0xFFFF0000, 0xFF0000FF)).getComponent().getClassName());
	}
}
