/*
 * Holds one freehand stroke drawn on a PDF page: its page number, a list of Float coordinates,
 * opacity, line width and a colour packed into an int. Values are fixed by the constructor and
 * read back through getters, since the class has no setters.
 */
package com.dorrira.pdfviewer.model;

import java.util.ArrayList;
import java.util.List;

public class DrawingNote {
	int pageNumber;
	List<Float> vertices;	
	float opacity;
	float lineWidth; 
	int colorIntValue;

	public DrawingNote(int pageNumber, List<Float> pointList, float opacity,
			float lineWidth, int colorIntValue) {
		super();
		this.pageNumber = pageNumber;
		// Copies pointList into a new ArrayList, so later changes to the caller's list do not
		// alter the stroke; a null pointList throws NullPointerException here.
		this.vertices = new ArrayList<Float>(pointList);
		this.opacity = opacity;
		this.lineWidth = lineWidth;
		this.colorIntValue = colorIntValue;
	}

	/**
	 * @return the pageNumber
	 */
	public int getPageNumber() {
		return pageNumber;
	}

	/**
	 * @return the vertices
	 */
	public List<Float> getVertices() {
		return vertices;
	}

	/**
	 * @return the opacity
	 */
	public float getOpacity() {
		return opacity;
	}

	/**
	 * @return the lineWidth
	 */
	public float getLineWidth() {
		return lineWidth;
	}

	/**
	 * @return the colorIntValue
	 */
	public int getColorIntValue() {
		return colorIntValue;
	}
}
