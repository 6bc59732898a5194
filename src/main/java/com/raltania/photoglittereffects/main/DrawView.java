/*
 * Keeps its own ARGB bitmap, created in onSizeChanged, which touches draw into and onDraw copies
 * to the screen. Painting stamps the glitter bitmaps in turn, spaced brushSize dp apart, and
 * erasing draws CLEAR lines between successive move points. lastX and lastY serve both modes as
 * the point where the next segment starts.
 */
package com.raltania.photoglittereffects.main;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.raltania.photoglittereffects.utils.DisplayUtils;

import java.util.ArrayList;

/**
 * The glitter layer over the photo. In PAINT mode a drag stamps the current glitter bitmaps, one
 * after another, along its path; in ERASE mode it clears the layer under the finger, as wide as
 * WorkActivity.eraseSizeSeek says in dp; in FALSE mode it draws nothing.
 */
public class DrawView extends View {

	public enum Mode {
		PAINT, ERASE, FALSE
	}

	public Mode mode = Mode.PAINT;
	/**
	 * The list is copied, so later changes to the caller's list don't reach here; the bitmaps
	 * themselves are shared.
	 */
	private ArrayList<Bitmap> bitmaps = new ArrayList<>();
	/**
	 * As pen_seek gives at progress 0: penMin + penMax.
	 */
	private int brushSize = 14;
	/**
	 * Counts stamps so each one takes the next bitmap in the list, wrapping round.
	 */
	private int stampCount = 0;
	private float lastX, lastY;
	/**
	 * Replaced on every size change, which drops what was drawn. Touches and clearAll need it, so
	 * they only work once the view has been laid out.
	 */
	private Bitmap layer;
	private Canvas layerCanvas;
	private final Paint erasePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public DrawView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// CLEAR turns the stroked pixels fully transparent, so the layer shows nothing there.
		this.erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
		this.erasePaint.setStyle(Paint.Style.STROKE);
		this.erasePaint.setStrokeCap(Paint.Cap.ROUND);
	}

	public void setBitmap(ArrayList<Bitmap> bitmaps) {
		this.bitmaps = new ArrayList<>(bitmaps);
	}

	public void setPenBrushSize(int size) {
		this.brushSize = size;
	}

	public void clearAll() {
		this.layer.eraseColor(Color.TRANSPARENT);
		invalidate();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		this.layer = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		this.layerCanvas = new Canvas(this.layer);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawBitmap(this.layer, 0, 0, null);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returning false leaves the touch unconsumed, so it passes on to other views.
		if (this.mode == Mode.FALSE)
			return false;
		float x = event.getX(), y = event.getY();
		int action = event.getActionMasked();
		if (this.mode == Mode.ERASE && action == MotionEvent.ACTION_MOVE) {
			// The width is read from the slider on every move, so a change mid-stroke takes effect
			// at once.
			this.erasePaint.setStrokeWidth(DisplayUtils.dpToPx(getContext(),
					WorkActivity.eraseSizeSeek.getProgress()));
			this.layerCanvas.drawLine(this.lastX, this.lastY, x, y, this.erasePaint);
		} else if (this.mode == Mode.PAINT && action == MotionEvent.ACTION_DOWN) {
			stamp(x, y);
		} else if (this.mode == Mode.PAINT && action == MotionEvent.ACTION_MOVE) {
			// With brushSize 14 at density 2 the step is 28 px: a 70 px move stamps at 28 and 56
			// px and carries 14 px towards the next move.
			float step = DisplayUtils.dpToPx(getContext(), this.brushSize);
			float dx = x - this.lastX, dy = y - this.lastY;
			float distance = (float) Math.hypot(dx, dy);
			// Returning before lastX and lastY are updated lets short moves add up until they
			// cover a full step.
			if (distance < step)
				return true;
			// Stamps every step along the way; the last stamp is where the next move starts from.
			for (float d = step; d <= distance; d += step)
				stamp(this.lastX + dx * step / distance, this.lastY + dy * step / distance);
			invalidate();
			return true;
		}
		this.lastX = x;
		this.lastY = y;
		invalidate();
		return true;
	}

	private void stamp(float x, float y) {
		if (!this.bitmaps.isEmpty()) {
			// The stamp is a square of side twice the step, so neighbouring stamps overlap by half
			// their width.
			float half = DisplayUtils.dpToPx(getContext(), this.brushSize);
			Bitmap glitter = this.bitmaps.get(this.stampCount++ % this.bitmaps.size());
			this.layerCanvas.drawBitmap(glitter, null,
					new RectF(x - half, y - half, x + half, y + half), null);
		}
		this.lastX = x;
		this.lastY = y;
	}
}
