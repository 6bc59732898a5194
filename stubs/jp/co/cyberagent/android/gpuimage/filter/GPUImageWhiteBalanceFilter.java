// Stand-in (stubs/) for the image library's white balance filter, done on the CPU (no OpenGL ES here).
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageWhiteBalanceFilter extends GPUImageFilter {
	private float temperature = 5000f;

	/**
	 * 5000 leaves the image as it is; above it is warmer (more red, less blue), below it cooler.
	 */
	public void setTemperature(float temperature) {
		this.temperature = temperature;
	}

	@Override
	protected void adjust(float[] rgb) {
		// Plain shift here; the library blends toward warm tones.
		float shift = (this.temperature - 5000f) / 50f;
		rgb[0] += shift;
		rgb[2] -= shift;
	}
}
