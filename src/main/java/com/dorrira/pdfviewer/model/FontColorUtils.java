/*
 * Static helpers that map a font index to a palette name or to a bundled TrueType file loaded as a
 * JavaFX Font. They also convert a JavaFX Color to a "#RRGGBB" string or to a packed 0xRRGGBB int,
 * and turn such an int back into a web string.
 */
package com.dorrira.pdfviewer.model;

import javafx.scene.paint.Color;
import javafx.scene.text.Font;

public class FontColorUtils {
	/**
	 * Index into the parallel fontPaths and fontPalleteNames arrays; any index other than 0 or 1
	 * throws ArrayIndexOutOfBoundsException.
	 */
	public static int FONT_HELVETICA = 0;
	public static int FONT_TIMES_NEW_ROMAN = 1;

	private static String[] fontPaths = { "/com/dorrira/fonts/pdfviewer/model/helvetica.ttf",
			"/com/dorrira/fonts/pdfviewer/model/times.ttf" };

	private static String[] fontPalleteNames = { "Helvetica Neue",
			"Times New Roman" };

	public static String getFontName(int fontIndex) {
		return fontPalleteNames[fontIndex];
	}

	public static Font getFont(int fontIndex, double size) {
		// getResource gives null if the font file is not on the classpath, which makes
		// toExternalForm throw NullPointerException.
		return Font.loadFont(
				FontColorUtils.class.getResource(fontPaths[fontIndex]).toExternalForm(),
				size);
	}

	private static String getHexString(int value) {
		String retVal = Integer.toHexString(value).toUpperCase();
		// Pads a single hex digit to two, so 10 becomes "0A"; channel values run from 0 to 255, so
		// the result never needs more than two digits.
		if (retVal.length() == 1)
			retVal = '0' + retVal;
		return retVal;
	}

	public static String getColorWebValue(Color color) {
		if (color == null)
			return ("");

		StringBuffer buf = new StringBuffer("#");
		buf.append(getHexString((int) Math.round(255.0 * color.getRed())));
		buf.append(getHexString((int) Math.round(255.0 * color.getGreen())));
		buf.append(getHexString((int) Math.round(255.0 * color.getBlue())));

		return buf.toString();
	}

	public static int getColorIntValue(Color color) {
		int value, back;
		// Packs the rounded 0 to 255 channels as 0xRRGGBB and ignores opacity; red 1.0, green 0.5
		// and blue 0 give 255<<16 | 128<<8 | 0 = 0xFF8000.
		value = (int) Math.round(255.0 * color.getRed());
		back = value << 16;

		value = (int) Math.round(255.0 * color.getGreen());
		back |= value << 8;

		value = (int) Math.round(255.0 * color.getBlue());

		back |= value;
		return back;
	}

	public static String getColorWebValue(int intValue) {
		// For values up to 0xFFFFFF, OR-ing in 0x02000000 yields a seven-digit hex string whose
		// leading "2" is then dropped, which keeps any leading zeros: 0x00FF00 becomes "200FF00"
		// and then "#00FF00".
		intValue = intValue | 0x02000000;
		String strValue = Integer.toHexString(intValue).toUpperCase();
		return "#" + strValue.substring(1);
	}
}
