/*
 * Opens the editor on a two-colour photo from Editor.photo, then opens the adjust panel. It checks
 * the slider mapping both through WorkActivity's preview and directly through FilterAdjuster.
 * Pixels at (5, 5) and (75, 5) are read as the photo's left and right colours.
 */
package com.raltania.photoglittereffects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.raltania.photoglittereffects.aaaa.SecondActivity;
import com.raltania.photoglittereffects.main.WorkActivity;
import com.raltania.photoglittereffects.utils.FilterTools;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBoxBlurFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageWhiteBalanceFilter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AdjustTest {
	/**
	 * Two colours far apart in red and blue, so brightness, contrast, saturation and warmth each
	 * shift a measurable difference.
	 */
	private static final int LEFT = Color.rgb(200, 120, 60), RIGHT = Color.rgb(40, 60, 160);
	private WorkActivity work;

	@Before
	public void openAdjust() throws Exception {
		// Runs AsyncTask work on the calling thread, so only the main looper still needs idling
		// before results reach the view.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		this.work = Editor.open(Editor.photo(LEFT, RIGHT)).get();
		this.work.findViewById(R.id.lay_adjust).performClick();
	}

	/**
	 * Moves a slider and lets go of it, as a finger does, and waits for the preview.
	 */
	private void release(int seekId, int progress) {
		SeekBar seek = this.work.findViewById(seekId);
		seek.setProgress(progress);
		// setProgress from code doesn't end a touch, so the stop callback the activity listens to
		// is called by hand.
		this.work.onStopTrackingTouch(seek);
		ShadowLooper.idleMainLooper();
	}

	private Bitmap shown() {
		return ((BitmapDrawable) ((ImageView) this.work.findViewById(R.id.image)).getDrawable())
				.getBitmap();
	}

	/**
	 * Applies one filter, set through FilterAdjuster, to a bitmap off-screen; the preview is
	 * compared against this result.
	 */
	private static Bitmap filtered(Bitmap bitmap, GPUImageFilter filter, int progress) {
		GPUImage image = new GPUImage(RuntimeEnvironment.getApplication());
		image.setFilter(filter);
		new FilterTools.FilterAdjuster(filter).adjust(progress);
		return image.getBitmapWithFilterApplied(bitmap);
	}

	@Test
	public void releasedSliderPreviewsItsAdjustment() {
		release(R.id.seek_bright, 40);
		// Brightness 40 maps to +0.3 and lifts the left colour's red of 200 above 200; 10 maps to
		// -0.3 and drops it below.
		assertTrue(Color.red(shown().getPixel(5, 5)) > 200);
		release(R.id.seek_bright, 10);
		assertTrue(Color.red(shown().getPixel(5, 5)) < 200);
	}

	@Test
	public void cancelResetsItsSliderAndReappliesTheOtherAdjustmentsToTheOriginal() {
		release(R.id.seek_bright, 40);
		this.work.findViewById(R.id.btn_contrast).performClick();
		release(R.id.seek_contrast, 40);
		this.work.findViewById(R.id.btn_satu).performClick();
		release(R.id.seek_sat, 10);
		this.work.findViewById(R.id.btn_brightness).performClick();
		// Cancel comes after switching back to brightness, so only that slider resets to 25. The
		// preview must then equal contrast 40 followed by saturation 10, applied to the original
		// photo.
		this.work.findViewById(R.id.btn_cancel1).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(25, ((SeekBar) this.work.findViewById(R.id.seek_bright)).getProgress());
		Bitmap expected = filtered(filtered(SecondActivity.selectedBitmap, new GPUImageContrastFilter(), 40),
				new GPUImageSaturationFilter(), 10);
		assertEquals(expected.getPixel(5, 5), shown().getPixel(5, 5));
		assertEquals(expected.getPixel(75, 5), shown().getPixel(75, 5));
	}

	@Test
	public void defaultsLeaveThePhotoAndEitherSideMovesItOppositeWays() {
		Bitmap photo = SecondActivity.selectedBitmap;
		GPUImageFilter[] filters = {new GPUImageBrightnessFilter(), new GPUImageContrastFilter(),
				new GPUImageSaturationFilter(), new GPUImageWhiteBalanceFilter()};
		for (GPUImageFilter filter : filters) {
			// At 25 each filter must return the left colour unchanged, and 40 and 10 must move the
			// measure above and below its unfiltered value.
			assertEquals(LEFT, filtered(photo, filter, 25).getPixel(5, 5));
			int up = measure(filter, filtered(photo, filter, 40));
			int down = measure(filter, filtered(photo, filter, 10));
			int at = measure(filter, photo);
			assertTrue(filter.getClass().getName(), up > at && at > down);
		}
		// Radius 0 leaves this pixel as it is, while radius 5 must change it, so the pixel lies
		// within blur reach of a different colour.
		assertEquals(LEFT, filtered(photo, new GPUImageBoxBlurFilter(), 0).getPixel(39, 5));
		assertNotEquals(LEFT, filtered(photo, new GPUImageBoxBlurFilter(), 5).getPixel(39, 5));
	}

	/**
	 * What each filter moves: brightness the red of the left half, contrast the distance between
	 * the halves, saturation and warmth the left half's red less its blue.
	 */
	private static int measure(GPUImageFilter filter, Bitmap bitmap) {
		int left = bitmap.getPixel(5, 5), right = bitmap.getPixel(75, 5);
		if (filter instanceof GPUImageBrightnessFilter)
			return Color.red(left);
		if (filter instanceof GPUImageContrastFilter)
			return Color.red(left) - Color.red(right);
		return Color.red(left) - Color.blue(left);
	}
}
