// Stand-in (stubs/) for the image library's saturation filter, done on the CPU (no OpenGL ES here).
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageSaturationFilter extends GPUImageFilter {
	private float saturation = 1f;

	/**
	 * 0 is grey, 1 leaves the image as it is, 2 doubles each colour's distance from its grey.
	 */
	public void setSaturation(float saturation) {
		this.saturation = saturation;
	}

	@Override
	protected void adjust(float[] rgb) {
		float luminance = 0.2125f * rgb[0] + 0.7154f * rgb[1] + 0.0721f * rgb[2];
		for (int c = 0; c < 3; c++)
			rgb[c] = luminance + (rgb[c] - luminance) * this.saturation;
	}
}
