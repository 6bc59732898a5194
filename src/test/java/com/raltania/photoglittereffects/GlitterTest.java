/*
 * Checks the drawing layer with a flat grey photo open: each test drags on lay_main and reads the
 * rendered draw view, where a pixel of 0 means nothing was drawn there. The editor opens on the
 * pen, so the first drags draw without a tool being picked.
 */
package com.raltania.photoglittereffects;

import static com.raltania.photoglittereffects.Editor.drag;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.SeekBar;

import com.raltania.photoglittereffects.main.WorkActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GlitterTest {
	private WorkActivity work;
	private View main, draw;

	@Before
	public void openEditor() throws Exception {
		this.work = Editor.open(Editor.photo(0xFF808080, 0xFF808080)).get();
		this.main = this.work.findViewById(R.id.lay_main);
		this.draw = this.work.findViewById(R.id.draw);
	}

	/**
	 * Reads assume the draw view and lay_main share coordinates, since drags go to one and reads
	 * come from the other.
	 */
	private int drawn(int x, int y) {
		return Editor.draw(this.draw).getPixel(x, y);
	}

	@Test
	public void penDrawsEachGlitterSetInItsOwnColour() {
		drag(this.main, 40, 60, 280, 60);
		this.work.findViewById(R.id.img5).performClick();
		drag(this.main, 40, 160, 280, 160);
		assertEquals(255, Color.alpha(drawn(160, 60)));
		assertEquals(255, Color.alpha(drawn(160, 160)));
		assertNotEquals(drawn(160, 60), drawn(160, 160));
		// y 110 lies between the two strokes and stays empty.
		assertEquals(0, drawn(160, 110));
	}

	@Test
	public void penSizeSliderNarrowsTheStrokeAndOpacityFadesIt() {
		((SeekBar) this.work.findViewById(R.id.pen_seek)).setProgress(6);
		((SeekBar) this.work.findViewById(R.id.seek_pen)).setProgress(128);
		drag(this.main, 40, 60, 280, 60);
		assertNotEquals(0, drawn(160, 60));
		assertEquals(0, drawn(160, 72));
		// Opacity 128 becomes the view's alpha, 128 / 255 ≈ 0.50, and not the pixels' alpha, so
		// drawn() still sees the stroke.
		assertEquals(128 / 255f, this.draw.getAlpha(), 0.01);
	}

	@Test
	public void eraserCutsTheStrokeAndClearAllEmptiesTheDrawing() {
		drag(this.main, 40, 60, 280, 60);
		this.work.findViewById(R.id.lay_eraser).performClick();
		drag(this.main, 160, 20, 160, 100);
		// The vertical eraser stroke crosses the pen stroke at (160, 60).
		assertEquals(0, drawn(160, 60));
		assertNotEquals(0, drawn(60, 60));
		this.work.findViewById(R.id.btn_clearAll).performClick();
		assertEquals(0, drawn(60, 60));
	}

	@Test
	public void otherToolsDrawNothing() {
		this.work.findViewById(R.id.lay_adjust).performClick();
		drag(this.main, 40, 60, 280, 60);
		Bitmap drawing = Editor.draw(this.draw);
		assertEquals(0, drawing.getPixel(160, 60));
	}
}
