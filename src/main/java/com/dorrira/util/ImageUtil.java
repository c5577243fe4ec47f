/*
 * Maps file types and task-handling kinds to cached icon images, and prepares pictures for Base64
 * transport. setFileTypeIcon and setFileNameIcon work together to turn a type or a file name into
 * an icon, with a document icon as the final fallback. The two resizeImageIfNessessary methods
 * either pass small files through unchanged or shrink the picture with scaleImage and PNG-encode
 * it. scaleImage reads the shared static IMG_ORIENTATION, so a caller must set that field before
 * scaling.
 */
package com.dorrira.util;

import com.gluonhq.charm.down.plugins.android.AndroidNativePlugin;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.service.cache.memory.ServiceCache;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Base64;

import javafx.scene.image.Image;
import javafx.scene.image.ImageView;

public class ImageUtil {

    //rotation
    static final public int ORIENTATION_ROTATE_90 = 6;
    /**
     * These codes are the same literals that getImageOrientation matches: 6 becomes 90°, 3 becomes
     * 180° and 8 becomes 270°.
     */
    static final public int ORIENTATION_ROTATE_180 = 3;
    static final public int ORIENTATION_ROTATE_270 = 8;

    /**
     * Mutable and shared by every caller. scaleImage reads it as a rotation in degrees.
     * getImageOrientation returns values in that same unit but does not assign this field.
     */
    public static int IMG_ORIENTATION = 0;

    /**
     * Uses the basic Base64 decoder, so input with line breaks or other non-alphabet characters
     * throws IllegalArgumentException instead of producing a stream.
     */
    public static InputStream decodeBase64ToInputStream(String base64String) {
        byte[] imageByte = Base64.getDecoder().decode(base64String);
        InputStream is = new ByteArrayInputStream(imageByte);
        return is;
    }

    /**
     * An unrecognised type falls back to the file name's extension by calling this method again
     * with an empty name. If that extension is also unknown, a third pass splits "" and lands on
     * "doc", so the recursion always ends. For example, type "zip" with name "a.txt" goes "zip",
     * then "txt", then "doc", and returns doc.png.
     */
    public static Image setFileTypeIcon(String fileName, String fileType) {
        // A null name is replaced here because setFileNameIcon calls split on it and would throw
        // otherwise.
        if (fileName == null) {
            fileName = "";
        }
        if (fileType != null) {
            // Lowercasing lets "PDF" and "pdf" match the same branch. Extensions taken from file
            // names reach this line through the recursive call, so they are lowercased too.
            fileType = fileType.toLowerCase();

            if (fileType.equals("pdf")) {
                return ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/pdf.png", DocumentManager.class);
            } else if (fileType.equals("xlsx")) {
                return ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/xlsx.png", DocumentManager.class);
            } else if (fileType.equals("xls")) {
                return ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/xls.png", DocumentManager.class);
            } else if (fileType.equals("docx")) {
                return ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/docx.png", DocumentManager.class);
            } else if (fileType.equals("doc")) {
                return ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/doc.png", DocumentManager.class);
            } else if (fileType.equals("ods")) {
                return ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/ods.png", DocumentManager.class);
            } else if (fileType.equals("odt")) {
                return ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/odt.png", DocumentManager.class);
            } else if (fileType.equals("rtf")) {
                return ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/rtf.png", DocumentManager.class);
            } else if (fileType.equals("png")) {
                return ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/png.png", DocumentManager.class);
            } else if (fileType.equals("jpg")) {
                return ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/jpg.png", DocumentManager.class);
            } else if (fileType.equals("jpeg")) {
                return ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/jpeg.png", DocumentManager.class);
            } else if (fileType.equals("mov")) {
                return ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/mp4.png", DocumentManager.class);
            } else if (fileType.equals("mp4")) {
                return ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/mp4.png", DocumentManager.class);
            } else if (fileType.equals("rar")) {
                return ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/zip.png", DocumentManager.class);
            } else if (fileType.equals("pptx")) {
                return ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/pptx.png", DocumentManager.class);
            } else if (fileType.equals("folder")) {
                return ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/ic_folder.png", DocumentManager.class);
            } else if (fileType.equals("drivefolder")) {
                return ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/ic_drive_folder.png", DocumentManager.class);
            } else if (fileType.equals("application/pdf")) {
                return ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/pdf.png", DocumentManager.class);
            } else {
                return setFileTypeIcon("", setFileNameIcon(fileName));
            }
        } else {
            return setFileTypeIcon("", setFileNameIcon(fileName));

        }
    }

    /**
     * Returns the text after the last dot, keeping its case. "report.final.PDF" gives "PDF" and
     * "noext" gives "doc". Because split drops trailing empty strings, "a." yields one element and
     * also gives "doc". ".bashrc" yields "bashrc".
     */
    public static String setFileNameIcon(String fileName) {
        String[] arrOfStr = fileName.split("\\.");
        if (arrOfStr.length >= 2) {
            fileName = arrOfStr[arrOfStr.length - 1];
        } else {
            fileName = "doc";
        }
        return fileName;
    }

    /**
     * A null argument throws NullPointerException. Any value not listed, like several listed ones,
     * gets the ic_transfer icon.
     */
    public static Image setIconTaskHandlingCell(String typeHandling) {

        if (typeHandling.equals("directorateanddepartmentforward")) {
            return ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/ic_transfer.png", DocumentManager.class);
        } else if (typeHandling.equals("backforward")) {
            return ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/ic_process_return.png", DocumentManager.class);
        } else if (typeHandling.equals("withdraw")) {
            return ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/ic_process_shrink.png", DocumentManager.class);
        } else if (typeHandling.equals("reportforward")) {
            return ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/ic_process_report.png", DocumentManager.class);
        } else if (typeHandling.equals("feedbackforward")) {
            return ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/ic_comments.png", DocumentManager.class);
        } else if (typeHandling.equals("changehandleway")) {
            return ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/ic_process_method.png", DocumentManager.class);
        } else if (typeHandling.equals("messagetasks")) {
            return ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/ic-process-notify.png", DocumentManager.class);
        } else if (typeHandling.equals("confirmationcompleted")) {
            return ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/ic-process-promt.png", DocumentManager.class);
        } else if (typeHandling.equals("contenttasks")) {
            return ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/ic-process-chat.png", DocumentManager.class);
        } else if (typeHandling.equals("userforward")) {
            return ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/ic_transfer.png", DocumentManager.class);
        } else if (typeHandling.equals("fishnish")) {
            return ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/ic_process_finished.png", DocumentManager.class);
        } else if (typeHandling.equals("directorateforward")) {
            return ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/ic_transfer.png", DocumentManager.class);
        } else {
            return ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/ic_transfer.png", DocumentManager.class);
        }

    }

    /**
     * Reads the image at srcImg, converts it to bytes with FXImageUtils.getByteImage and writes
     * those bytes to destImg.
     */
    public static void main(String[] args) throws IOException {
        String srcImg = "e:\\Temp\\skhcn.jpg";
        String destImg = "e:\\Temp\\copy.jpg";

        Image img = new Image(new FileInputStream(srcImg));
        byte[] buff = FXImageUtils.getByteImage(img);

        FileOutputStream fos = new FileOutputStream(destImg);
        fos.write(buff);
        fos.close();
    }

    /**
     * Always re-encodes as PNG after scaleImage has limited the longer side to 240 pixels,
     * whatever the source format was.
     */
    public static String resizeImageIfNessessary(Image sourceImage) {
        Image scaledImage = scaleImage(sourceImage);

        PngEncoderFX encoder = new PngEncoderFX(scaledImage, true);
        byte[] resizedBytes = encoder.pngEncode();
        var stringImage = Base64.getEncoder().encodeToString(resizedBytes);
        return stringImage;
    }

    /**
     * Only the file's byte count decides the path. The file and sourceImage must show the same
     * picture, because small files return their own bytes and larger ones return the scaled
     * sourceImage. A 250,000-byte JPEG comes back as Base64 JPEG, while a 400,000-byte one comes
     * back as Base64 PNG.
     */
    public static String resizeImageIfNessessary(File fileToConvert, Image sourceImage) {

        FileInputStream fis = null;
        try {
            // The checked FileNotFoundException is wrapped so that callers need no throws clause.
            fis = new FileInputStream(fileToConvert);
        } catch (FileNotFoundException e) {
            throw new UncheckedIOException(e);
        }
        // createByteArrayOutputStream closes fis itself, which is why no close appears here.
        byte[] bytes = createByteArrayOutputStream(fis).toByteArray();
        int size = bytes.length;
        String result = "";
        if (size < (300 * 1000)) {
            result = Base64.getEncoder().encodeToString(bytes);
        } else {
            result = resizeImageIfNessessary(sourceImage);
        }
        return result;
    }

    /**
     * Images with both sides at most 240 keep their size. Otherwise the longer side becomes 240
     * and the other is scaled to keep the ratio. 1200x800 has a ratio of 1.5 and becomes 240x160.
     * 600x900 becomes 160x240. A square 500x500 takes the else branch and becomes 240x240.
     */
    public static Image scaleImage(Image source) {
        double maxResolution = 240;

        double width = source.getWidth();
        double height = source.getHeight();
        double targetWidth = width, targetHeight = height;
        if ((width > maxResolution) || (height > maxResolution)) {

            double ratio = width / height;
            if (ratio > 1) {
                targetWidth = maxResolution;
                targetHeight = targetWidth / ratio;
            } else {
                targetHeight = maxResolution;
                targetWidth = targetHeight * ratio;
            }
        }

        ImageView imageView = new ImageView(source);
        // The rotation comes from the shared IMG_ORIENTATION field, so its value at call time
        // affects every scaled image.
        imageView.setRotate(IMG_ORIENTATION);
        imageView.setPreserveRatio(true);
        imageView.setFitWidth(targetWidth);
        imageView.setFitHeight(targetHeight);
        // Node.snapshot must run on the JavaFX application thread; elsewhere it throws
        // IllegalStateException.
        source = imageView.snapshot(null, null);
        return source;
    }

    /**
     * Copies the stream in 1024-byte chunks until read returns -1, then closes the input. On an
     * IOException the trace is printed and the bytes buffered so far are returned, so a caller can
     * receive partial data without any exception.
     */
    public static ByteArrayOutputStream createByteArrayOutputStream(InputStream inputStream) {

        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[1024];

        try {
            for (int readNum; (readNum = inputStream.read(buf)) != -1;) {
                bos.write(buf, 0, readNum);
            }
            bos.close();
            inputStream.close();
        } catch (IOException ex) {
            ex.printStackTrace();
        }

        return bos;
    }

    /**
     * Any code other than 6, 3 or 8, including the plain "no rotation" case, maps to 0 degrees.
     */
    public static int getImageOrientation(File file) {
        int orientation = AndroidNativePlugin.getImageOrientation(file.getAbsolutePath());
        int imgOrientation = 0;
        switch (orientation) {
            case 6: // If the image has been rotated by 90°
                imgOrientation = 90;
                break;

            case 3: // If the image has been rotated by 180°
                imgOrientation = 180;
                break;

            case 8: // If the image has been rotated by 270°
                imgOrientation = 270;
                break;
            default:
                imgOrientation = 0;
                break;
        }
        return imgOrientation;
    }

    /**
     * The plugin's array is read as height at index 0 and width at index 1. A square image counts
     * as not landscape.
     */
    public static boolean isLandScape(File file) {
        int[] sizes = AndroidNativePlugin.getDropboxIMGSize(file.getAbsolutePath());
        int imgHeight = sizes[0];
        int imgWidth = sizes[1];
        return (imgWidth > imgHeight);
    }
}
