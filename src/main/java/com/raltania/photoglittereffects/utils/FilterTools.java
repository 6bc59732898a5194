/*
 * FilterAdjuster wraps one GPUImage filter and, on each slider change, sets that filter's single
 * parameter; filters of any other type are left unchanged.
 */
package com.raltania.photoglittereffects.utils;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageBoxBlurFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageWhiteBalanceFilter;

public class FilterTools {

	/**
	 * Maps a slider's progress to its filter's setting. The brightness, contrast, saturation and
	 * warmth sliders run 0..50 and leave the photo as it is at 25; the blur slider's progress is
	 * its radius, 0 for none.
	 */
	public static class FilterAdjuster {
		/**
		 * The caller's own filter object, changed in place, so whatever GPUImage holds it sees the
		 * new value.
		 */
		private final GPUImageFilter filter;

		public FilterAdjuster(GPUImageFilter filter) {
			this.filter = filter;
		}

		public void adjust(int progress) {
			// At progress 40, brightness is -0.5 + 1.0 × 40 / 50 = 0.3; contrast, saturation and
			// temperature scale the same way between their bounds.
			if (this.filter instanceof GPUImageBrightnessFilter)
				((GPUImageBrightnessFilter) this.filter).setBrightness(range(progress, -0.5f, 0.5f));
			else if (this.filter instanceof GPUImageContrastFilter)
				((GPUImageContrastFilter) this.filter).setContrast(range(progress, 0.2f, 1.8f));
			else if (this.filter instanceof GPUImageSaturationFilter)
				((GPUImageSaturationFilter) this.filter).setSaturation(range(progress, 0f, 2f));
			else if (this.filter instanceof GPUImageWhiteBalanceFilter)
				((GPUImageWhiteBalanceFilter) this.filter).setTemperature(range(progress, 3000f, 7000f));
			else if (this.filter instanceof GPUImageBoxBlurFilter)
				((GPUImageBoxBlurFilter) this.filter).setBlurSize(progress);
		}

		private static float range(int progress, float start, float end) {
			// Linear over 0..50, so progress 25 lands midway, and values outside 0..50 go past the
			// bounds unclamped.
			return start + (end - start) * progress / 50f;
		}
	}
}
