/*
 * Reads its colours, orientation and first selection from XML attributes, splits its length evenly
 * among the colours, and keeps only the selected index. getColor and the listener both look the
 * colour up through that index. The listener fires only for a tap, not for setSelectedColor or
 * setColors.
 */
package uz.shift.colorpicker;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A line of colour cells, across (orientation 0) or down (1). A tap selects the cell under it and
 * tells the listener; the selected cell is outlined.
 */
public class LineColorPicker extends View {
	private int[] colors = new int[0];
	private int selectedColorIndex;
	private final int orientation;
	private final Paint paint = new Paint();
	private OnColorChangedListener listener;

	public LineColorPicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs,
				ColorPickerIds.LineColorPickerStyleable.LineColorPicker);
		int colorsId = a.getResourceId(ColorPickerIds.LineColorPickerStyleable.LineColorPicker_colors, 0);
		// With no colors attribute the array stays empty, so nothing is drawn and taps are
		// ignored.
		if (colorsId != 0)
			this.colors = getResources().getIntArray(colorsId);
		this.orientation = a.getInt(ColorPickerIds.LineColorPickerStyleable.LineColorPicker_orientation, 0);
		this.selectedColorIndex = a.getInt(
				ColorPickerIds.LineColorPickerStyleable.LineColorPicker_selectedColorIndex, 0);
		a.recycle();
	}

	public void setColors(int[] colors) {
		this.colors = colors;
		invalidate();
	}

	public void setSelectedColor(int color) {
		// With duplicate colours the last match wins; a colour not in the array leaves the
		// selection as it was.
		for (int i = 0; i < this.colors.length; i++)
			if (this.colors[i] == color)
				this.selectedColorIndex = i;
		invalidate();
	}

	public int getColor() {
		return this.colors[this.selectedColorIndex];
	}

	public void setOnColorChangedListener(OnColorChangedListener listener) {
		this.listener = listener;
	}

	private float cellLength() {
		// A 300 px wide horizontal picker with 10 colours gives 30 px cells.
		return (this.orientation == 0 ? getWidth() : getHeight()) / (float) this.colors.length;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float cell = cellLength();
		for (int i = 0; i < this.colors.length; i++) {
			float start = i * cell;
			RectF rect = this.orientation == 0 ? new RectF(start, 0, start + cell, getHeight())
					: new RectF(0, start, getWidth(), start + cell);
			this.paint.setColor(this.colors[i]);
			this.paint.setStyle(Paint.Style.FILL);
			canvas.drawRect(rect, this.paint);
			if (i == this.selectedColorIndex) {
				// Inset by half the 4 px stroke so the outline stays inside the cell.
				rect.inset(2, 2);
				this.paint.setStyle(Paint.Style.STROKE);
				this.paint.setStrokeWidth(4);
				// Inverts the RGB bits and forces full alpha: white gives black, and red
				// 0xFFFF0000 gives cyan 0xFF00FFFF.
				this.paint.setColor(~this.colors[i] | Color.BLACK);
				canvas.drawRect(rect, this.paint);
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Only the lift counts, so a press that slides along the line selects the cell where the
		// finger leaves.
		if (event.getAction() == MotionEvent.ACTION_UP && this.colors.length > 0) {
			float along = this.orientation == 0 ? event.getX() : event.getY();
			// Clamped so a lift past either end picks the first or last cell: with 30 px cells, x
			// 95 picks 3 and x -5 picks 0.
			this.selectedColorIndex = Math.max(0, Math.min(this.colors.length - 1,
					(int) (along / cellLength())));
			invalidate();
			if (this.listener != null)
				this.listener.onColorChanged(getColor());
		}
		return true;
	}
}
