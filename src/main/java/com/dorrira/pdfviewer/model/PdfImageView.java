/*
 * Zoomable scroll view that stacks PdfPagePane pages vertically in a VBox, 20 units apart. Each
 * page is kept both in items and as a VBox child, in the same order, so page number n is found at
 * index n-1. Drawing and text settings, working mode and note collection are applied to every page
 * in turn, while the signature calls pass through to a single page chosen by number. Navigation
 * works by setting the vertical scroll value. Adding, clearing and page jumps lock on this view;
 * the other loops read items without a lock.
 */
package com.dorrira.pdfviewer.model;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.geometry.Bounds;
import javafx.geometry.Dimension2D;
import javafx.geometry.Point2D;
import javafx.scene.image.Image;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;

public class PdfImageView extends ZoomableScrollPane {
	private static final int PAGES_SPACING = 20;
	/**
	 * Zoom applied to the page stack when the view is built.
	 */
	private static double initZoomFactor = .5;
	
	private ObservableList<PdfPagePane> items = FXCollections.observableArrayList();
	private Dimension2D screenDimension = null;
	private double screenScale;
	private VBox pages;
	
	public PdfImageView(){
		super();
		pages = new VBox();
		pages.getStyleClass().add("grp-contentPdfImage");
		
		pages.setSpacing(PAGES_SPACING);
		setZoomContent(pages, initZoomFactor);
	}
	
	/**
	 * Must be called before fitToWidth, which does nothing while screenDimension is null.
	 */
	public void setScreenDimension(Dimension2D dimension, double scale){
		this.screenDimension = dimension;
		this.screenScale = scale;
	}
	
	public void fitToWidth(){
		if (getTotalPagesNumber() < 1 || screenDimension == null)
			return;
		
		PdfPagePane pdfPage = getPagePane(1);
		// Derived from page 1 only: a screen width of 1600, a page right inset of 800 and a scale
		// of 2 give 1600 / 800 = 2, then 2 / 2 = 1.0; pages of other widths are not taken into
		// account.
		double zoomFactor = (screenDimension.getWidth()) / pdfPage.getWorkingInset().getRight();
		zoomFactor = zoomFactor / this.screenScale;
		changeZoomFactor(zoomFactor);
	}
	
	public void changeZoomFactor(double value){
		setZoomContent(pages, value);
		// Lays out the subtree right away, so sizes and the scroll range reflect the new zoom
		// before anything reads them.
		layout();
	}
	
	public void addPage(
			InputStream pdfStream,
			float brushOpacity, 
			float brushWidth,
			float brushZoomFactor,
			Color brushColor,
			int fontIndex, 
			int fontSize,
			Color fontColor,
			Color fcAutoColor,
			float opacity,
			int workingMode){

		synchronized(this){
			// The page number is items.size() + 1, taken before the add; because the whole
			// sequence runs under the lock, two concurrent adds cannot get the same number.
			PdfPagePane pdfPage = new PdfPagePane(this, pdfStream, items.size() + 1);
			items.add(pdfPage);
			pdfPage.setParams(brushOpacity, brushWidth, brushZoomFactor, brushColor, fontIndex, fontSize, fontColor, fcAutoColor, opacity);
			pdfPage.setWorkingMode(workingMode);
	
			pages.getChildren().add(pdfPage);
		}
	}
	
	public void addPage(
			File pdfFile,
			float brushOpacity, 
			float brushWidth,
			float brushZoomFactor,
			Color brushColor,
			int fontIndex, 
			int fontSize,
			Color fontColor,
			Color fcAutoColor,
			float opacity,
			int workingMode) throws IOException{

		synchronized(this){
			PdfPagePane pdfPage = new PdfPagePane(this, pdfFile, items.size() + 1);	
			items.add(pdfPage);
			pdfPage.setParams(brushOpacity, brushWidth, brushZoomFactor, brushColor, fontIndex, fontSize, fontColor, fcAutoColor, opacity);
			pdfPage.setWorkingMode(workingMode);
	
			pages.getChildren().add(pdfPage);
		}
	}
	
	public void removeAllPages(){
		synchronized(this){
			// Both lists are cleared together, so page numbers and VBox children stay in step for
			// the next addPage.
			items.clear();
			pages.getChildren().clear();
		}
	}
	
	public void setDrawingAutoScroll(boolean value){
		// Called on the PdfPagePane class rather than on a page, so the setting is not tied to
		// this view's pages.
		PdfPagePane.setAutoScroll(value);
	}
	
	public void setWorkingMode(int workingMode){
		// Reaches only the pages that exist now; a page added later takes its mode from the
		// addPage argument.
		for(PdfPagePane pdfPage : items){
			pdfPage.setWorkingMode(workingMode);
		}
	}
	
	public void setDrawingParams(float brushOpacity, float brushWidth, Color brushColor){
		for(PdfPagePane pdfPage : items){
			pdfPage.setDrawingNoteParams(brushOpacity, brushWidth, brushColor);
		}
	}

	public void setTextParams(int fontIndex, int fontSize, Color fontColor,
			Color fcAutoColor, float opacity) {
		for(PdfPagePane pdfPage : items){
			pdfPage.setTextNoteParams(fontIndex, fontSize, fontColor, fcAutoColor, opacity);
		}
	}
	
	public List<DrawingNote> getDrawingNotes(){
		// Notes are gathered page by page, so the result is in page order.
		List<DrawingNote> listOfWritings = new ArrayList<DrawingNote>();
		for(PdfPagePane pdfPage : items){
			listOfWritings.addAll(pdfPage.getDrawingNotes());
		}
		return listOfWritings;
	}
	
	public List<TextNote> getTextNotes(){
		List<TextNote> listOfNotes = new ArrayList<TextNote>();
		for(PdfPagePane pdfPage : items){
			listOfNotes.addAll(pdfPage.getTextNotes());
		}
		return listOfNotes;
	}
	
	public PdfPagePane getPagePane(int pageNum) {
		// Page numbers are 1-based; 0, a negative number or anything past the page count throws.
		if (pageNum < 1 || pageNum > items.size())
			throw new IndexOutOfBoundsException();
		
		return items.get(pageNum - 1);
	}
	
	public int getShowingPageNumber(){
		// Returns the first page, in page order, whose scene bounds meet the view's bounds, or 0
		// if none does.
		Bounds pagePaneBounds = localToScene(getBoundsInLocal());
		
		int index = 0;
		for(PdfPagePane page : items){
			++index;
			Bounds pageBounds = page.localToScene(page.getBoundsInLocal());	
			if (pagePaneBounds.intersects(pageBounds))
				return index;
		}
		return 0;
	}
	
	public PdfPagePane getShowingPagePane(){
		Bounds pagePaneBounds = localToScene(getBoundsInLocal());		
		for(PdfPagePane page : items){
			Bounds pageBounds = page.localToScene(page.getBoundsInLocal());	
			if (pagePaneBounds.intersects(pageBounds))
				return page;
		}
		return null;
	}
	
	public void gotoPage(int pageNum) {
		synchronized (this) {
			// With fewer than two pages there is nothing to scroll to, and this also keeps the
			// division by items.size() - 1 below from dividing by zero.
			if (items.size() < 2)
				return;
			
			if (pageNum < 1)
				pageNum = 1;
			
			if (pageNum > items.size())
				pageNum = items.size();
			
			pageNum--;
			double range = getVmax() - getVmin();
			// Spaces the pages evenly over the scroll range: with 5 pages, Vmin 0 and Vmax 1, page
			// 3 becomes index 2, and 1 * 2 / 4 = 0.5.
			this.setVvalue(range * pageNum / (items.size() - 1));
		}	
	}
	
	public void gotoPage(int pageNum, double yPos) {
		synchronized (this) {
			if (items.size() < 2)
				return;
			
			if (pageNum < 1)
				pageNum = 1;
			
			if (pageNum > items.size())
				pageNum = items.size();
			
			// Treats every page as having the target page's bottom inset as its height: with 4
			// pages 1000 high, totalH = 4 * 1020 = 4080, and page 2 with yPos 100 gives 1120 /
			// 4080, about 0.27, used directly as the scroll value.
			double totalH = items.size() * (PAGES_SPACING + getPagePane(pageNum).getWorkingInset().getBottom());
			yPos = yPos + (pageNum - 1) * (PAGES_SPACING + getPagePane(pageNum).getWorkingInset().getBottom());
			this.setVvalue(yPos / totalH);
		}	
	}
	
	public void gotoFirstPage() {
		synchronized (this) {
			// gotoPage locks the same monitor again, which Java allows because monitors are
			// reentrant.
			gotoPage(1);
		}	
	}
	
	public void gotoLastPage() {
		synchronized (this) {
			gotoPage(items.size());
		}		
	}
	
	public int getTotalPagesNumber(){
		return items.size();
	}

	public void addSignature(int pageNumber, Image image, int imageHeight, int location) {		
		if (pageNumber < 1 || pageNumber > items.size())
			throw new IndexOutOfBoundsException();
		
		PdfPagePane page = items.get(pageNumber - 1);
		page.addSignature(image, imageHeight, location);
	}

	public void addSignature(int pageNumber, Image image, int imageHeight, double X, double Y) {
		// Unlike the other overload, the exception message carries the rejected page number.
		if (pageNumber < 1 || pageNumber > items.size())
			throw new IndexOutOfBoundsException("" + pageNumber);
		
		PdfPagePane page = items.get(pageNumber - 1);
		page.addSignature(image, imageHeight, X, Y);
	}

	public Point2D getSignatureCenter(int pageNumber) {
		// An out-of-range number returns null here instead of throwing.
		if (pageNumber < 1 || pageNumber > items.size())
			return null;
		
		PdfPagePane page = items.get(pageNumber - 1);
		return page.getSignatureCenter();
	}

	public List<Integer> getPageNumbeHasSignature() {
		List<Integer> lop = new ArrayList<Integer>();
		// Numbers come from each page's own getPageNumber and are listed in view order.
		for(PdfPagePane page : items)
			if (page.hasSignature())
				lop.add(page.getPageNumber());
		return lop;
	}

	public void setLockSignature(int pageNumber, boolean value) {
		// Out-of-range numbers are ignored without error, as in setSignatureVisible.
		if (pageNumber < 1 || pageNumber > items.size())
			return;		
		
		PdfPagePane page = items.get(pageNumber - 1);
		page.setLockSignature(value);
	}

	public void setSignatureVisible(int pageNumber, boolean value) {
		if (pageNumber < 1 || pageNumber > items.size())
			return;		
		
		PdfPagePane page = items.get(pageNumber - 1);
		page.setSignatureVisible(value);
	}

	public void removeSignature(int pageNumber) {	
		// There is no range check here, so an invalid number surfaces as the
		// IndexOutOfBoundsException thrown by items.get.
		PdfPagePane page = items.get(pageNumber - 1);
		page.removeSignature();
	}

	public List<Integer> getShowingPageNumbers() {
		List<Integer> lop = new ArrayList<Integer>();
		Bounds pagePaneBounds = localToScene(getBoundsInLocal());
		
		int index = 0;
		for(PdfPagePane page : items){
			++index;
			Bounds pageBounds = page.localToScene(page.getBoundsInLocal());	
			// Collects the pages whose bounds meet the view; a page outside the view ends the scan
			// only once two or more pages have been collected, otherwise the loop keeps going.
			if (pagePaneBounds.intersects(pageBounds)) {
				lop.add(index);
			} else if (lop.size() > 1) {
				break;
			}
		}
		return lop;
	}
}
