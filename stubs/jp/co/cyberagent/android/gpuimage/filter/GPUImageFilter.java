// Stand-in (stubs/) for the image library's filter base: the served library renders its filters with
// OpenGL ES, which no machine here runs, so each filter here does its pixel work on the CPU.
package jp.co.cyberagent.android.gpuimage.filter;

import android.graphics.Bitmap;
import android.graphics.Color;

public class GPUImageFilter {
	/**
	 * Changes one pixel's red, green and blue, each 0..255, in place.
	 */
	protected void adjust(float[] rgb) {
	}

	/**
	 * Returns a new bitmap with adjust applied to every pixel; alpha is kept.
	 */
	public Bitmap apply(Bitmap source) {
		int w = source.getWidth(), h = source.getHeight();
		int[] pixels = new int[w * h];
		source.getPixels(pixels, 0, w, 0, 0, w, h);
		float[] rgb = new float[3];
		for (int p = 0; p < pixels.length; p++) {
			int c = pixels[p];
			rgb[0] = Color.red(c);
			rgb[1] = Color.green(c);
			rgb[2] = Color.blue(c);
			adjust(rgb);
			pixels[p] = Color.argb(Color.alpha(c), clamp(rgb[0]), clamp(rgb[1]), clamp(rgb[2]));
		}
		return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
	}

	private static int clamp(float v) {
		return Math.round(Math.max(0, Math.min(255, v)));
	}
}
