/*
 * setTextInfo keeps the given TextInfo and places the view. Drawing reads the TextInfo fresh every
 * time, so the setters only change it and invalidate. onControlTouched splits the corner controls
 * between delete on the left and edit on the right, so the listener must implement this class's
 * TouchEventListener.
 */
package com.msl.textmodule;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.msl.demo.view.MovableView;

/**
 * A text sticker: its TextInfo's text, as large as fits, over its background colour, at that
 * position, size and rotation. While selected it shows, beside the delete control, a blue edit
 * control at its top right corner.
 */
public class TextStickerView extends MovableView {

	public interface TouchEventListener extends MovableView.TouchEventListener {
		void onEdit();
	}

	private TextInfo info;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public TextStickerView(Context context) {
		super(context);
		this.paint.setTextAlign(Paint.Align.CENTER);
	}

	public void setTextInfo(TextInfo info) {
		this.info = info;
		place(info.getPosX(), info.getPosY(), info.getWidth(), info.getHeight(), info.getRotation());
		invalidate();
	}

	/**
	 * The TextInfo with the position and rotation the sticker has now.
	 */
	public TextInfo getTextInfo() {
		// Writes the live position back into the very TextInfo the caller passed in.
		this.info.setPosX(getX());
		this.info.setPosY(getY());
		this.info.setRotation(getRotation());
		return this.info;
	}

	public void setTextColor(int color) {
		this.info.setTextColor(color);
		invalidate();
	}

	/**
	 * Takes 0..255, as the alpha slider gives it, and keeps it in TextInfo as a percentage.
	 */
	public void setTextAlpha(int alpha) {
		this.info.setTextAlpha(alpha * 100 / 255);
		invalidate();
	}

	@Override
	protected boolean onControlTouched(float x) {
		// With a 300 px width and 48 px controls, x 10 deletes, x 260 edits, and x 100 goes to
		// super, which returns false, so the touch becomes a normal press.
		if (x < getWidth() - this.control)
			return super.onControlTouched(x);
		((TouchEventListener) this.listener).onEdit();
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		RectF content = contentRect();
		this.paint.setColor(this.info.getBgColor());
		this.paint.setAlpha(this.info.getBgAlpha());
		canvas.drawRect(content, this.paint);
		this.paint.setTextSize(100);
		// Measured at size 100 and scaled so the text fills the width, capped at half the height;
		// the +1 keeps empty text from dividing by zero. Text 504 px wide at size 100, in a 252 px
		// content area, gives about 50.
		float size = Math.min(100 * content.width() / (this.paint.measureText(this.info.getText()) + 1),
				content.height() / 2);
		this.paint.setTextSize(size);
		this.paint.setColor(this.info.getTextColor());
		// setAlpha comes after setColor, since setColor replaces the alpha with the colour's own.
		this.paint.setAlpha(this.info.getTextAlpha() * 255 / 100);
		this.paint.setShadowLayer(this.info.getShadowProg(), 0, 0, this.info.getShadowColor());
		canvas.drawText(this.info.getText(), content.centerX(), content.centerY() + size / 3, this.paint);
		// Cleared so the next draw's background rect, drawn with this paint, gets no shadow.
		this.paint.clearShadowLayer();
		super.onDraw(canvas);
		if (getBorderVisibility())
			drawControl(canvas, getWidth() - this.control / 2, Color.BLUE);
	}
}
