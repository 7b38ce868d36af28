/*
 * Renders text as a QR code bitmap with ZXing. The writer returns a BitMatrix of the requested
 * size, and each set cell is copied as a black pixel and each clear cell as a white one into an
 * ARGB_8888 bitmap.
 */
package com.zenvidex.dhbplugin.scan;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;

/**
 * QR code images for sharing.
 */
public class QrCodeUtils {

    /** Black-on-white QR code of the given size; null when the text cannot be encoded. */
    public static Bitmap encodeQrBitmap(String content, int width, int height) {
        // Empty or null text and non-positive sizes return null before any encoding.
        if (content == null || content.length() == 0 || width <= 0 || height <= 0) {
            return null;
        }
        try {
            Hashtable<EncodeHintType, Object> hints = new Hashtable<>();
            // The UTF-8 character set lets non-ASCII text be encoded, and a margin of 1 keeps the
            // quiet zone one module wide.
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            hints.put(EncodeHintType.MARGIN, 1);
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Pixels are stored row by row: (x, y) sits at y * width + x, which matches
                    // setPixels with stride width.
                    pixels[y * width + x] = matrix.get(x, y) ? 0xff000000 : 0xffffffff;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
    }
}
