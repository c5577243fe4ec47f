/*
 * Turns a JavaFX image into PNG file bytes. Each pixel's ARGB value is split into a row prefixed
 * by a filter byte, and every row is deflated into one buffer. The signature and the IHDR, IDAT
 * and IEND chunks are then written in that order. Each chunk carries its length, type, data and
 * CRC. An unreadable image or an I/O failure yields null.
 */
package com.dorrira.util;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;

import javafx.scene.image.Image;
import javafx.scene.image.PixelReader;

/**
 * Encodes a JavaFX Image as PNG bytes: 8-bit RGBA when alpha is encoded, else 8-bit RGB.
 */
public class PngEncoderFX {

    private final Image image;
    private final boolean encodeAlpha;

    public PngEncoderFX(Image image, boolean encodeAlpha) {
        this.image = image;
        this.encodeAlpha = encodeAlpha;
    }

    /**
     * Returns null when there is no image or its pixels can't be read.
     */
    public byte[] pngEncode() {
        if (image == null || image.getPixelReader() == null) {
            return null;
        }
        // The casts drop any fractional part of the image size.
        int width = (int) image.getWidth();
        int height = (int) image.getHeight();
        PixelReader reader = image.getPixelReader();
        int bytesPerPixel = encodeAlpha ? 4 : 3;
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            Deflater compressor = new Deflater(Deflater.BEST_COMPRESSION);
            try (DeflaterOutputStream deflater = new DeflaterOutputStream(raw, compressor)) {
                // Each row is one filter byte plus 3 or 4 bytes per pixel, so a width of 10 with
                // alpha gives 1 + 40 = 41 bytes; the buffer is reused because every byte is
                // overwritten on each line.
                byte[] row = new byte[1 + width * bytesPerPixel];
                for (int y = 0; y < height; y++) {
                    // filter type 0: none
                    row[0] = 0;
                    int i = 1;
                    for (int x = 0; x < width; x++) {
                        int argb = reader.getArgb(x, y);
                        row[i++] = (byte) (argb >> 16);
                        row[i++] = (byte) (argb >> 8);
                        row[i++] = (byte) argb;
                        if (encodeAlpha) {
                            // PNG stores RGBA with alpha after blue, so the top byte is taken
                            // last; the unsigned shift keeps it to those eight bits.
                            row[i++] = (byte) (argb >>> 24);
                        }
                    }
                    deflater.write(row);
                }
            } finally {
                // Closing a DeflaterOutputStream does not end a Deflater that was passed in, so it
                // is ended here to free its native memory.
                compressor.end();
            }

            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            ByteArrayOutputStream header = new ByteArrayOutputStream();
            DataOutputStream headerData = new DataOutputStream(header);
            headerData.writeInt(width);
            headerData.writeInt(height);
            headerData.writeByte(8);
            // colour type 6 = RGBA, 2 = RGB
            headerData.writeByte(encodeAlpha ? 6 : 2);
            // Compression method, filter method and interlace are all 0, meaning no interlacing.
            headerData.writeByte(0);
            headerData.writeByte(0);
            headerData.writeByte(0);
            writeChunk(out, "IHDR", header.toByteArray());
            // raw is complete only because the deflating stream was closed above; reading it
            // earlier would give truncated data.
            writeChunk(out, "IDAT", raw.toByteArray());
            writeChunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            return null;
        }
    }

    private static void writeChunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream dataOut = new DataOutputStream(out);
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        dataOut.writeInt(data.length);
        dataOut.write(typeBytes);
        dataOut.write(data);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        // The CRC covers the type and data but not the length; the int cast keeps its low 32 bits.
        dataOut.writeInt((int) crc.getValue());
    }
}
