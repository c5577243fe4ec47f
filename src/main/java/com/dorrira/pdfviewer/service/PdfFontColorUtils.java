/*
 * Maps a small font index onto a bundled TrueType resource and a display name, and splits packed
 * 0xRRGGBB integers into the 0 to 1 RGB components that PDFBox colours need.
 */
package com.dorrira.pdfviewer.service;

import java.io.IOException;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.font.PDFont;
import org.apache.pdfbox.pdmodel.font.PDType0Font;
import org.apache.pdfbox.pdmodel.graphics.color.PDColor;
import org.apache.pdfbox.pdmodel.graphics.color.PDDeviceRGB;

public class PdfFontColorUtils {
	/**
	 * A font index selects the same position in both fontPaths and fontPalleteNames, so the two
	 * arrays must stay aligned.
	 */
	public static int FONT_HELVETICA = 0;
	public static int FONT_TIMES_NEW_ROMAN = 1;
	private static String[] fontPaths = {"/com/dorrira/fonts/helvetica.ttf"
			                           , "/com/dorrira/fonts/times.ttf"};
	private static String[] fontPalleteNames = {"Helvetica Neue", "Times New Roman"};
	
	public static String getFontName(int fontIndex){
		return fontPalleteNames[fontIndex];
	}
	public static PDFont getFont(PDDocument document, int fontIndex) { 
		PDFont pdfFont;
	    try {
			// Embeds the classpath font into the given document as a subsetted Type0 font; on
			// IOException the stack trace is printed and null is returned.
			pdfFont = PDType0Font.load(document
					                 , PdfFontColorUtils.class.getResourceAsStream(fontPaths[fontIndex]), true);
		} catch (IOException e) {
			e.printStackTrace();
			pdfFont = null;
		}
	    
	    return pdfFont;
	}
	
	public static float getRed(int colorIntValue) {
		float redInt = colorIntValue >> 16;
		return redInt / 255.0f;
	}
	
	public static float getGreen(int colorIntValue) {
		// Example: 0x336699 shifts to 0x3366, masking keeps 0x66 = 102, giving 0.4; blue keeps
		// 0x99 = 153, giving 0.6.
		float greenInt = (colorIntValue >> 8) & 0xFF;
		return greenInt / 255.0f;
	}

	public static float getBlue(int colorIntValue) {
		float blueInt = colorIntValue & 0xFF;
		return blueInt / 255.0f;
	}
	
	public static PDColor getPDColor(int colorValue){
		float[] components = {getRed(colorValue),
							  getGreen(colorValue),
							  getBlue(colorValue)};
		
		PDColor  pdColor = new PDColor(components, PDDeviceRGB.INSTANCE);
		
		return pdColor;
	}
}
