/*
 * Decodes the drawable once in setComponentInfo and draws it scaled into the content area with one
 * paint that carries both the alpha and the hue filter. setAlphaProg and setHueProg only change
 * that state and redraw. setComponentInfo must come before the first draw, since onDraw uses the
 * bitmap.
 */
package com.msl.demo.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

/**
 * A picture sticker: its ComponentInfo's drawable at that position, size and rotation, drawn with
 * its alpha (0..255) and its hue turned by hueProg degrees.
 */
public class StickerView extends MovableView {

	public interface TouchEventListener extends MovableView.TouchEventListener {
	}

	private Bitmap bitmap;
	private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
	private int alphaProg = 255, hueProg = 0;

	public StickerView(Context context) {
		super(context);
	}

	public void setComponentInfo(ComponentInfo info) {
		this.bitmap = BitmapFactory.decodeResource(getResources(), info.getResId());
		place(info.getPosX(), info.getPosY(), info.getWidth(), info.getHeight(), info.getRotation());
	}

	public int getAlphaProg() {
		return this.alphaProg;
	}

	public void setAlphaProg(int alphaProg) {
		this.alphaProg = alphaProg;
		invalidate();
	}

	public int getHueProg() {
		return this.hueProg;
	}

	/**
	 * Turns the hue round the grey axis, keeping each colour's luminance.
	 */
	public void setHueProg(int hueProg) {
		this.hueProg = hueProg;
		double angle = Math.toRadians(hueProg);
		float c = (float) Math.cos(angle), s = (float) Math.sin(angle);
		// Luminance weights summing to 1, so each row below sums to 1 at any angle and greys stay
		// grey. At 0 degrees, with cos 1 and sin 0, the matrix is the identity.
		float r = 0.213f, g = 0.715f, b = 0.072f;
		this.paint.setColorFilter(new ColorMatrixColorFilter(new float[]{
				r + c * (1 - r) - s * r, g - c * g - s * g, b - c * b + s * (1 - b), 0, 0,
				r - c * r + s * 0.143f, g + c * (1 - g) + s * 0.140f, b - c * b - s * 0.283f, 0, 0,
				r - c * r - s * (1 - r), g - c * g + s * g, b + c * (1 - b) + s * b, 0, 0,
				0, 0, 0, 1, 0}));
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		this.paint.setAlpha(this.alphaProg);
		// A null source rect draws the whole bitmap, stretched to the content rect.
		canvas.drawBitmap(this.bitmap, null, contentRect(), this.paint);
		super.onDraw(canvas);
	}
}
