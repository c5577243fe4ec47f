// Part of the stand-in for the office back end: the PDF work behind the calls of part "documents"
// (pdfbox): makes the seed's small PDFs at start, renders a page to a PNG for the viewer, places a
// signature image on a page, and draws the viewer's pen strokes and text notes into a file.
// Page positions are in PDF points measured from the page's top left corner, as the viewer sends them.
package stubserver;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.Normalizer;

import javax.imageio.ImageIO;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.graphics.image.PDImageXObject;
import org.apache.pdfbox.pdmodel.graphics.state.PDExtendedGraphicsState;
import org.apache.pdfbox.rendering.PDFRenderer;
import org.json.JSONArray;
import org.json.JSONObject;

final class DocumentPdf {

    private DocumentPdf() {
    }

    /** The text in the plain letters the standard PDF fonts hold (marks dropped, đ as d). */
    static String plain(String text) {
        String s = Normalizer.normalize(text == null ? "" : text, Normalizer.Form.NFD).replaceAll("\\p{M}", "");
        return s.replace('đ', 'd').replace('Đ', 'D').replaceAll("[^\\x20-\\x7E]", "?");
    }

    /** A PDF of one A4 page per entry of pages (each an array of text lines). */
    static byte[] make(String title, JSONArray pages) throws IOException {
        try (PDDocument doc = new PDDocument()) {
            for (int p = 0; p < pages.length(); p++) {
                PDPage page = new PDPage(PDRectangle.A4);
                doc.addPage(page);
                JSONArray lines = pages.optJSONArray(p);
                try (PDPageContentStream out = new PDPageContentStream(doc, page)) {
                    out.beginText();
                    out.setFont(PDType1Font.HELVETICA_BOLD, 16);
                    out.newLineAtOffset(60, page.getMediaBox().getHeight() - 80);
                    out.showText(plain(title));
                    out.setFont(PDType1Font.HELVETICA, 12);
                    for (int i = 0; lines != null && i < lines.length(); i++) {
                        out.newLineAtOffset(0, -22);
                        out.showText(plain(lines.optString(i)));
                    }
                    out.endText();
                }
            }
            return save(doc);
        }
    }

    static int pageCount(byte[] pdf) throws IOException {
        try (PDDocument doc = PDDocument.load(pdf)) {
            return doc.getNumberOfPages();
        }
    }

    /** One page (counted from 0) as a PNG, at 72 * scale dots per inch. */
    static byte[] render(byte[] pdf, int pageIndex, float scale) throws IOException {
        try (PDDocument doc = PDDocument.load(pdf)) {
            if (pageIndex < 0 || pageIndex >= doc.getNumberOfPages()) {
                throw new IllegalArgumentException("No page " + pageIndex);
            }
            BufferedImage image = new PDFRenderer(doc).renderImageWithDPI(pageIndex, 72f * scale);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            return out.toByteArray();
        }
    }

    /** A PNG of a hand-written looking name, used as a seeded user's signature image. */
    static byte[] signatureImage(String name, int width, int height) throws IOException {
        BufferedImage image = new BufferedImage(width * 2, height * 2, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(new Color(20, 40, 160));
        g.setFont(new Font(Font.SERIF, Font.ITALIC, height));
        g.drawString(plain(name), 8, height + height / 3);
        g.drawLine(8, height * 3 / 2, width * 2 - 8, height * 3 / 2 - 10);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** Places the image, centred on (cx, cy) of page pageIndex (from 0), width by height points. */
    static byte[] placeImage(byte[] pdf, byte[] image, int pageIndex, float cx, float cy, float width, float height)
            throws IOException {
        try (PDDocument doc = PDDocument.load(pdf)) {
            if (pageIndex < 0 || pageIndex >= doc.getNumberOfPages()) {
                throw new IllegalArgumentException("No page " + pageIndex);
            }
            PDPage page = doc.getPage(pageIndex);
            float pageHeight = page.getMediaBox().getHeight();
            PDImageXObject picture = PDImageXObject.createFromByteArray(doc, image, "signature");
            try (PDPageContentStream out = new PDPageContentStream(doc, page, PDPageContentStream.AppendMode.APPEND, true, true)) {
                out.drawImage(picture, cx - width / 2, pageHeight - cy - height / 2, width, height);
            }
            return save(doc);
        }
    }

    /**
     * Draws the strokes ({pageNumber from 1, opacity, lineWidth, colorValue, points: [x, y, ...]})
     * and text notes ({pageNumber, locationX, locationY, colorValue, text, fontSize}).
     */
    static byte[] drawNotes(byte[] pdf, JSONArray strokes, JSONArray texts) throws IOException {
        try (PDDocument doc = PDDocument.load(pdf)) {
            for (int i = 0; strokes != null && i < strokes.length(); i++) {
                JSONObject stroke = strokes.getJSONObject(i);
                PDPage page = pageOf(doc, stroke.optInt("pageNumber"));
                JSONArray points = stroke.optJSONArray("points");
                if (page == null || points == null || points.length() < 4) {
                    continue;
                }
                float h = page.getMediaBox().getHeight();
                try (PDPageContentStream out = new PDPageContentStream(doc, page, PDPageContentStream.AppendMode.APPEND, true, true)) {
                    PDExtendedGraphicsState state = new PDExtendedGraphicsState();
                    state.setStrokingAlphaConstant((float) stroke.optDouble("opacity", 1));
                    out.setGraphicsStateParameters(state);
                    out.setStrokingColor(new Color(stroke.optInt("colorValue") & 0xFFFFFF));
                    out.setLineWidth((float) stroke.optDouble("lineWidth", 1));
                    out.moveTo((float) points.optDouble(0), h - (float) points.optDouble(1));
                    for (int k = 2; k + 1 < points.length(); k += 2) {
                        out.lineTo((float) points.optDouble(k), h - (float) points.optDouble(k + 1));
                    }
                    out.stroke();
                }
            }
            for (int i = 0; texts != null && i < texts.length(); i++) {
                JSONObject text = texts.getJSONObject(i);
                PDPage page = pageOf(doc, text.optInt("pageNumber"));
                if (page == null) {
                    continue;
                }
                float h = page.getMediaBox().getHeight();
                try (PDPageContentStream out = new PDPageContentStream(doc, page, PDPageContentStream.AppendMode.APPEND, true, true)) {
                    out.setNonStrokingColor(new Color(text.optInt("colorValue") & 0xFFFFFF));
                    out.beginText();
                    out.setFont(PDType1Font.HELVETICA, (float) text.optDouble("fontSize", 12));
                    out.newLineAtOffset((float) text.optDouble("locationX"), h - (float) text.optDouble("locationY"));
                    out.showText(plain(text.optString("text")));
                    out.endText();
                }
            }
            return save(doc);
        }
    }

    private static PDPage pageOf(PDDocument doc, int pageNumber) {
        return pageNumber < 1 || pageNumber > doc.getNumberOfPages() ? null : doc.getPage(pageNumber - 1);
    }

    private static byte[] save(PDDocument doc) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        doc.save(out);
        return out.toByteArray();
    }
}
