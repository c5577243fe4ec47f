/*
 * Renders every page of one fixed PDF to JPEG bytes at 1.5 times page size and writes each page to
 * the temp directory as its own file.
 */
package com.dorrira.pdfviewer.service;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Path;
import java.nio.file.Paths;

public class ImageGen {

	public static void main(String[] args) throws IOException {
		float scale = 1.5f;
		String tempDir = "e:\\temp\\nss_pdf";
		String sourceFileName = "e:\\temp\\nss_pdf\\docTest.pdf";
		
		Path path = Paths.get(sourceFileName);
		PdfServiceModel model = new PdfServiceModel(path);
		
		int pageNumber = model.numPages();
		
		for (int pageIndex=0; pageIndex<pageNumber; pageIndex++) {
			byte[] byteImage = model.getByteImage(pageIndex, scale);
			// Files get no extension and are named by zero-based page index, so a three-page PDF
			// yields files 0, 1 and 2.
			File file = new File(tempDir, ""+pageIndex);
			FileOutputStream fos = new FileOutputStream(file);
			fos.write(byteImage);
			fos.close();
		}
	}

}
