// Stand-in (stubs/) for the image library's brightness filter, done on the CPU (no OpenGL ES here).
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageBrightnessFilter extends GPUImageFilter {
	private float brightness = 0f;

	/**
	 * -1 is black, 0 leaves the image as it is, 1 is white.
	 */
	public void setBrightness(float brightness) {
		this.brightness = brightness;
	}

	@Override
	protected void adjust(float[] rgb) {
		for (int c = 0; c < 3; c++)
			rgb[c] += this.brightness * 255;
	}
}
