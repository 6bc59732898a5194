// Stand-in (stubs/) for the image library's blur filter, done on the CPU (no OpenGL ES here): a box
// blur, across and then down.
package jp.co.cyberagent.android.gpuimage.filter;

import android.graphics.Bitmap;
import android.graphics.Color;

public class GPUImageBoxBlurFilter extends GPUImageFilter {
	/**
	 * A pixel radius starting at 0 (no blur) here; the library starts at 1 and scales a fixed
	 * sample spacing by it.
	 */
	private int radius = 0;

	/**
	 * Blur radius in pixels; 0 leaves the image as it is.
	 */
	public void setBlurSize(float radius) {
		this.radius = Math.round(radius);
	}

	@Override
	public Bitmap apply(Bitmap source) {
		int w = source.getWidth(), h = source.getHeight();
		int[] pixels = new int[w * h];
		source.getPixels(pixels, 0, w, 0, 0, w, h);
		pixels = pass(pass(pixels, w, h, 1, w), h, w, w, 1);
		return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
	}

	/**
	 * Averages each pixel with its neighbours up to radius away along one direction: lines of
	 * length count, step apart, each line starting lineStep after the one before.
	 */
	private int[] pass(int[] in, int count, int lines, int step, int lineStep) {
		int[] out = new int[in.length];
		for (int line = 0; line < lines; line++) {
			int start = line * lineStep;
			for (int k = 0; k < count; k++) {
				int a = 0, r = 0, g = 0, b = 0, n = 0;
				for (int j = Math.max(0, k - this.radius); j <= Math.min(count - 1, k + this.radius); j++, n++) {
					int c = in[start + j * step];
					a += Color.alpha(c);
					r += Color.red(c);
					g += Color.green(c);
					b += Color.blue(c);
				}
				out[start + k * step] = Color.argb(a / n, r / n, g / n, b / n);
			}
		}
		return out;
	}
}
