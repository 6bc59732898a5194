/*
 * Base for draggable stickers. Subclasses call place to size and position the view, draw their
 * content inside contentRect, then call super.onDraw to add the border and delete control on top.
 * A touch down lifts the view and may hit a corner control; otherwise it tells the listener and
 * shows the border. Moves shift the view by the finger's raw travel, and up tells the listener.
 * The listener must be set before the first touch, since down and up call it with no null check.
 */
package com.msl.demo.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * What picture and text stickers share: placed in a RelativeLayout, brought to the front when
 * touched and dragged by the finger. While selected it shows a border with a red delete control
 * at its top left corner.
 */
public abstract class MovableView extends View {

	public interface TouchEventListener {
		void onTouchDown(View v);

		void onTouchUp(View v);

		void onDelete();
	}

	protected TouchEventListener listener;
	/**
	 * Side of a corner control in pixels, 24 dp: at density 2 it is 48 px, so each control is a
	 * circle of radius 24.
	 */
	protected final float control;
	protected final Paint controlPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private boolean borderVisible;
	/**
	 * Raw screen coordinates of the previous event, used because the view's own coordinates shift
	 * with the view while it is dragged.
	 */
	private float lastRawX, lastRawY;

	public MovableView(Context context) {
		super(context);
		this.control = 24 * context.getResources().getDisplayMetrics().density;
	}

	/**
	 * The area the sticker draws in, inside the border's controls.
	 */
	protected RectF contentRect() {
		// Inset by half a control so the control circles, centred on the rect's corners, stay
		// inside the view: a 300×200 view with 48 px controls gives (24, 24, 276, 176).
		float inset = this.control / 2;
		return new RectF(inset, inset, getWidth() - inset, getHeight() - inset);
	}

	protected void place(float x, float y, int width, int height, float rotation) {
		setLayoutParams(new RelativeLayout.LayoutParams(width, height));
		setX(x);
		setY(y);
		setRotation(rotation);
	}

	public void setTouchEventListener(TouchEventListener listener) {
		this.listener = listener;
	}

	public void setBorderVisibility(boolean visible) {
		this.borderVisible = visible;
		invalidate();
	}

	public boolean getBorderVisibility() {
		return this.borderVisible;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (!this.borderVisible)
			return;
		this.controlPaint.setStyle(Paint.Style.STROKE);
		this.controlPaint.setColor(Color.WHITE);
		canvas.drawRect(contentRect(), this.controlPaint);
		drawControl(canvas, this.control / 2, Color.RED);
	}

	protected void drawControl(Canvas canvas, float x, int color) {
		this.controlPaint.setStyle(Paint.Style.FILL);
		this.controlPaint.setColor(color);
		canvas.drawCircle(x, this.control / 2, this.control / 2, this.controlPaint);
	}

	/**
	 * Handles a touch down on the controls at the top corners; true when it was one.
	 */
	protected boolean onControlTouched(float x) {
		if (x > this.control)
			return false;
		((ViewGroup) getParent()).removeView(this);
		this.listener.onDelete();
		return true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				bringToFront();
				// Controls exist only while the border shows. A hit returns before lastRaw is
				// updated, which is harmless because the next gesture starts with a new down.
				if (this.borderVisible && event.getY() < this.control
						&& onControlTouched(event.getX()))
					return true;
				this.listener.onTouchDown(this);
				setBorderVisibility(true);
				break;
			case MotionEvent.ACTION_MOVE:
				// Adds the finger's travel since the previous event, which the lines after the
				// switch record for every action.
				setX(getX() + event.getRawX() - this.lastRawX);
				setY(getY() + event.getRawY() - this.lastRawY);
				break;
			case MotionEvent.ACTION_UP:
				this.listener.onTouchUp(this);
				break;
		}
		this.lastRawX = event.getRawX();
		this.lastRawY = event.getRawY();
		return true;
	}
}
