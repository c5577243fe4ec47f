/*
 * Wraps one loaded PDFBox document with a renderer that turns pages into JPEG bytes, and stamps
 * user annotations onto pages: freehand polylines and text labels on a translucent background
 * band. Note coordinates are measured down from the page top, so every drawing helper subtracts
 * them from the media box's upper Y. pageUpdateAll opens one appended content stream per page,
 * draws the drawings first and the texts over them, then closes it. saveAs writes the result, and
 * close must be called to release the document.
 */
package com.dorrira.pdfviewer.service;

import com.dorrira.pdfviewer.model.DrawingNote;
import com.dorrira.pdfviewer.model.TextNote;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Path;
import java.util.List;

import javax.imageio.ImageIO;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.font.PDFont;
import org.apache.pdfbox.pdmodel.graphics.color.PDColor;
import org.apache.pdfbox.pdmodel.graphics.state.PDExtendedGraphicsState;
import org.apache.pdfbox.rendering.PDFRenderer;

public class PdfServiceModel {
	/**
	 * Multiplier applied to cap height to get the background band's stroke width, shared by every
	 * instance.
	 */
	static float heightScale = 2.0f;
	private PDDocument document;
	private PDFRenderer renderer;
	
	public PdfServiceModel(Path path) {
		try {
			this.document = PDDocument.load(path.toFile());
			this.renderer = new PDFRenderer(document);
		} catch (IOException ex) {
            // Load failures surface as an unchecked exception carrying the file path.
            throw new UncheckedIOException("PDDocument thorws IOException" +
            		                       " file=" + path, ex);
        }
	}
	
	public PDPage getPage(int pageNum) {
		return document.getPage(pageNum);
	}
	
	public PDDocument getDocument() {
		return document;
	}
	
	public int numPages() {
		return document.getPages().getCount();
	}
	
	public void saveAs(String outputFileName) throws IOException {
		document.save(outputFileName);
	}
	
	public void close() throws IOException {
		document.close();
	}
	
	public byte[] getByteImage(int pageNumber, float scale) {
			
			byte[] image = null;
			try {
				// Scale 1 renders at 72 DPI, so 1.5 gives 108 DPI; on IOException the trace is
				// printed and null is returned.
				BufferedImage pageImage = renderer.renderImage(pageNumber, scale);
				
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
		        ImageIO.write( pageImage, "jpg", baos );
		        baos.flush();
		        image = baos.toByteArray();
		        baos.close();
		        
			} catch (IOException e) {
				e.printStackTrace();
			}
			
			return image;
	}
	
	public byte[] getByteImageWithPDI(int pageNumber, float pdi) {
		
		byte[] image = null;
		try {
			// Same as getByteImage but sized by dots per inch, so 144 here matches scale 2 there.
			BufferedImage pageImage = renderer.renderImageWithDPI(pageNumber, pdi);
			
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
	        ImageIO.write( pageImage, "jpg", baos );
	        baos.flush();
	        image = baos.toByteArray();
	        baos.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return image;
	}

	private float getTextWidth(String text, PDFont pdfFont, int fontSize) {
		float textWidth;
		
		try {
			// Font widths are in thousandths of an em: a glyph run of 500 units at size 12 is 6
			// points wide; -1 is returned if measuring fails.
			textWidth = pdfFont.getStringWidth(text) / 1000 * fontSize;
		} catch (IOException e) {
			e.printStackTrace();
			textWidth = -1;
		}
		
		return textWidth;
	}
	
	private float getTextHeight(PDFont pdfFont, int fontSize) {
		float textHeight;
		// Uses the font descriptor's cap height, scaled the same way as width, so 700 units at
		// size 10 gives 7.
		textHeight = pdfFont.getFontDescriptor().getCapHeight() / 1000 * fontSize;

		return textHeight;
	}
	
	private void insertText(PDPageContentStream contentStream, float pageUpperY,
			               String text,
			               float locationX, float locationY,
			               PDFont pdfFont, int fontSize,
						   PDColor textColor, PDColor bgrColor,
						   float opacity) throws IOException {
		float stHeight = getTextHeight(pdfFont, fontSize);
		float stWidth = getTextWidth(text, pdfFont, fontSize);
		float stVgap = 1.5f;
		// With stHeight 7 the band is 14 thick and centred 1.75 below locationY, covering from
		// 5.25 above to 8.75 below it, while the baseline sits 5 below, so 7-point capitals stay
		// inside the band.
		float bgrShiftY = stHeight/4.f;
				
		// background band drawn as a thick stroke behind the text
		PDExtendedGraphicsState extendedGraphicsState = new PDExtendedGraphicsState();
		// Only the stroking alpha is set, so opacity affects the band and not the filled text
		// glyphs drawn afterwards.
		extendedGraphicsState.setStrokingAlphaConstant(opacity);
		contentStream.setGraphicsStateParameters(extendedGraphicsState);
		contentStream.setLineWidth(stHeight * heightScale);
		contentStream.setStrokingColor(bgrColor);
		contentStream.setLineDashPattern(new float[] {}, 0); // solid line
		contentStream.moveTo(locationX, pageUpperY - locationY - bgrShiftY);
		contentStream.lineTo(locationX + stWidth, pageUpperY - locationY - bgrShiftY);
		contentStream.stroke();
		
		contentStream.setFont(pdfFont, fontSize);
		
		contentStream.setNonStrokingColor(textColor);
		contentStream.beginText();
		contentStream.newLineAtOffset(locationX, pageUpperY - locationY - stHeight/2.f - stVgap);
		contentStream.showText(text);
		contentStream.endText();
	}
	
	
	
	public void updateDrawingNotes(PDPageContentStream contentStream, float pageUpperY,   
			                       List<DrawingNote> listOfWritings) throws IOException {
		
		for (DrawingNote writing : listOfWritings) {
			List<Float> vertices = writing.getVertices();
			// Lists with fewer than two values hold no point and are skipped.
			if (vertices.size() < 2)
				continue;
			
			PDExtendedGraphicsState extendedGraphicsState = new PDExtendedGraphicsState();
			extendedGraphicsState.setStrokingAlphaConstant(writing.getOpacity());
			contentStream.setGraphicsStateParameters(extendedGraphicsState);
			contentStream.setLineWidth(writing.getLineWidth());
			contentStream.setStrokingColor(PdfFontColorUtils.getPDColor(writing.getColorIntValue()));
			contentStream.setLineDashPattern(new float[] {}, 0); // solid line
			// vertices hold x,y pairs; y is flipped to PDF coordinates
			for (int i = 0; i < vertices.size()-3; i += 2) {
				// Each pass joins one point to the next: six values give segments (x0,y0)-(x1,y1)
				// and (x1,y1)-(x2,y2), all stroked together below.
				contentStream.moveTo(vertices.get(i), pageUpperY - vertices.get(i + 1));
				contentStream.lineTo(vertices.get(i + 2), pageUpperY - vertices.get(i + 3));
			}
			contentStream.stroke();
		}
		
	}
	
	public void updateTextNotes(PDPageContentStream contentStream, float pageUpperY,  List<TextNote> notes ) throws IOException {
		if (notes.size() < 1)
			return;
		
		for (TextNote txNote: notes) {
			// A font is loaded and embedded for every note, even when several notes share the same
			// font index.
			PDFont pdfFont = PdfFontColorUtils.getFont(this.document, txNote.getFontIndex());
			PDColor textColor = PdfFontColorUtils.getPDColor(txNote.getColorIntValue());
			PDColor bgrColor = PdfFontColorUtils.getPDColor(txNote.getBgColorIntValue());
			insertText(contentStream, pageUpperY,
					       txNote.getText(), 
					       txNote.getLocationX(), txNote.getLocationY(),
					       pdfFont, txNote.getFontSize(),
					       textColor, bgrColor, txNote.getBgOpacity()
					      );
		}
	}
	
	public void pageUpdateAll(int pageNumber, List<DrawingNote> listOfWritings, List<TextNote> listOfNote ) throws IOException{
		PDPage page = this.document.getPage(pageNumber);
		
		// Append mode keeps the existing page content; the last two flags compress the stream and
		// reset the graphics state, so earlier page transforms do not shift the notes.
		PDPageContentStream contentStream = new PDPageContentStream(this.document, page,
				                                                    PDPageContentStream.AppendMode.APPEND, true, true);
		
		float pageUpperY = page.getMediaBox().getUpperRightY();
		// Drawings are emitted before text, so text labels paint over the strokes.
		updateDrawingNotes(contentStream, pageUpperY, listOfWritings);
		updateTextNotes(contentStream, pageUpperY, listOfNote);
		contentStream.stroke();
		
		contentStream.close();
	}
}
