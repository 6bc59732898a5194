// Stand-in (stubs/) for the image library's renderer: the served library draws with OpenGL ES, which
// no machine here runs; this one hands the bitmap to the filter's CPU pixel work.
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

public class GPUImage {
	/**
	 * Null until setFilter; the library starts with a plain pass-through filter.
	 */
	private GPUImageFilter filter;

	public GPUImage(Context context) {
	}

	public void setFilter(GPUImageFilter filter) {
		this.filter = filter;
	}

	/**
	 * The served library renders again; here each call renders anew, so there is nothing to do.
	 */
	public void requestRender() {
	}

	public Bitmap getBitmapWithFilterApplied(Bitmap bitmap) {
		return this.filter.apply(bitmap);
	}
}
