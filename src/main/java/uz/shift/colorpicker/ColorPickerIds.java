package uz.shift.colorpicker;

/**
 * Compile-time resource IDs for styleables in the color picker library.
 *
 * <p>These ids are needed for obtaining styled attributes.
 */
public final class ColorPickerIds
{
	/**
	 * Styleables
	 */
	public static final class LineColorPickerStyleable
	{
		/**
		 * Keep ascending, as obtainStyledAttributes expects; the index constants below are
		 * positions in this array.
		 */
		public static final int[] LineColorPicker = {
				2130968729, 2130968941, 2130969042 };
		public static final int LineColorPicker_colors = 0;
		public static final int LineColorPicker_orientation = 1;
		public static final int LineColorPicker_selectedColorIndex = 2;
	}
}
