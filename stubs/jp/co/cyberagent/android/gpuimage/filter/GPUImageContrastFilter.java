// Stand-in (stubs/) for the image library's contrast filter, done on the CPU (no OpenGL ES here).
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageContrastFilter extends GPUImageFilter {
	private float contrast = 1f;

	/**
	 * 1 leaves the image as it is; below 1 greys it, above 1 spreads it from the middle grey.
	 */
	public void setContrast(float contrast) {
		this.contrast = contrast;
	}

	@Override
	protected void adjust(float[] rgb) {
		for (int c = 0; c < 3; c++)
			rgb[c] = (rgb[c] - 127.5f) * this.contrast + 127.5f;
	}
}
