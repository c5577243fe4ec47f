/*
 * Groups drawing and text notes by page, then has PdfServiceModel stamp each page's notes into the
 * source PDF and save the result under a new name; it can also render every page to JPEG files.
 * Each public method opens its own model and closes it in a finally block, so the document is
 * released even when saving or writing fails.
 */
package com.dorrira.pdfviewer.service;

import com.dorrira.pdfviewer.model.DrawingNote;
import com.dorrira.pdfviewer.model.TextNote;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

public class PdfService {
	/**
	 * Per-page bucket, so each page gets a single pageUpdateAll call carrying all of its drawings
	 * and texts.
	 */
	private class PageUpdateContent {
		List<DrawingNote> pageWritings = new ArrayList<>();
		List<TextNote> pageNotes = new ArrayList<>();
		int pageNumber;
		public PageUpdateContent(int pageNumber) {
			this.pageNumber = pageNumber;
		}
	}
	
	/**
	 * Linear scan that returns the first bucket for pageNumber, or null when none exists yet.
	 */
	private PageUpdateContent searchPageUpdateContent(List<PageUpdateContent> pageUpdates, int pageNumber) {
		PageUpdateContent result = null;
		for (PageUpdateContent ele : pageUpdates) {
			if (ele.pageNumber == pageNumber) {
				result = ele;
				break;
			}
		}
		
		return result;
	}
	
	public void updateAll(String sourceFileName, String outputFileName, List<DrawingNote> listOfWritings, List<TextNote> listOfNote ) throws IOException {
		// Buckets keep first-appearance order: drawings on pages 3 then 1 and a text on page 3
		// give buckets [3, 1], and bucket 3 holds both kinds.
		List<PageUpdateContent> pageUpdates = new ArrayList<>();
		PageUpdateContent pageUpdateContent;
		for (DrawingNote writing : listOfWritings) {
			pageUpdateContent = searchPageUpdateContent(pageUpdates, writing.getPageNumber());
			if (null == pageUpdateContent) {
				pageUpdateContent = new PageUpdateContent(writing.getPageNumber());
				pageUpdates.add(pageUpdateContent);
			}
			
			pageUpdateContent.pageWritings.add(writing);
		}
		for (TextNote textNote : listOfNote) {
			pageUpdateContent = searchPageUpdateContent(pageUpdates, textNote.getPageNumber());
			if (null == pageUpdateContent) {
				pageUpdateContent = new PageUpdateContent(textNote.getPageNumber());
				pageUpdates.add(pageUpdateContent);
			}
			
			pageUpdateContent.pageNotes.add(textNote);
		}
		
		PdfServiceModel model = new PdfServiceModel(Paths.get(sourceFileName));
		try {
			for (PageUpdateContent ele : pageUpdates) {
				model.pageUpdateAll(ele.pageNumber, ele.pageWritings, ele.pageNotes);
			}
			
			model.saveAs(outputFileName);
		} finally {
			model.close();
		}
	}
	
	public int imageGenerate(String tempDir, String sourceFileName, float scale) {
		int pageNumber;
		
		try {
			Path path = Paths.get(sourceFileName);
			PdfServiceModel model = new PdfServiceModel(path);
			try {
				pageNumber = model.numPages();
				
				for (int pageIndex=0; pageIndex<pageNumber; pageIndex++) {
					byte[] byteImage = model.getByteImage(pageIndex, scale);
					File file = new File(tempDir, ""+pageIndex);
					FileOutputStream fos = new FileOutputStream(file);
					try {
						fos.write(byteImage);
					} finally {
						fos.close();
					}
				}
			} finally {
				model.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
			// -1 signals that opening, writing or closing an output file failed; otherwise the
			// page count is returned.
			pageNumber = -1;
		}
		
		return pageNumber;
	}
}
