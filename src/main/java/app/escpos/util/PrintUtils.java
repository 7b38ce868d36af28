/*
 * Stateless bitmap and byte helpers for receipt printing. toMonochrome and toRasterCommand share
 * one luminance rule, so a pixel turns black in the monochrome bitmap exactly when its dot is
 * printed. concat joins command pieces into one buffer.
 */
package app.escpos.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

/** ESC/POS helpers: byte joining and turning a picture into a GS v 0 raster command. */
public final class PrintUtils {
    private PrintUtils() {
    }

    public static byte[] concat(byte[]... parts) {
        int n = 0;
        // Nulls count as empty, so concat(a, null, b) equals concat(a, b), and no arguments give
        // an empty array.
        for (byte[] p : parts) if (p != null) n += p.length;
        byte[] out = new byte[n];
        int at = 0;
        for (byte[] p : parts) {
            if (p == null) continue;
            System.arraycopy(p, 0, out, at, p.length);
            at += p.length;
        }
        return out;
    }

    public static Bitmap scaleBitmap(Bitmap src, int width, int height) {
        return Bitmap.createScaledBitmap(src, width, height, true);
    }

    public static Bitmap toGrayscale(Bitmap src) {
        Bitmap out = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
        ColorMatrix cm = new ColorMatrix();
        // Saturation 0 maps each pixel to its gray level while keeping its alpha.
        cm.setSaturation(0);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(cm));
        new Canvas(out).drawBitmap(src, 0, 0, paint);
        return out;
    }

    /** Black where the pixel's brightness is under half, white elsewhere. */
    public static Bitmap toMonochrome(Bitmap src) {
        int w = src.getWidth(), h = src.getHeight();
        int[] px = new int[w * h];
        src.getPixels(px, 0, w, 0, 0, w, h);
        for (int i = 0; i < px.length; i++) px[i] = luminance(px[i]) < 128 ? 0xFF000000 : 0xFFFFFFFF;
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(px, 0, w, 0, 0, w, h);
        return out;
    }

    private static int luminance(int c) {
        // Pixels under half opacity count as white, so transparent areas print nothing.
        if ((c >>> 24) < 128) return 255;
        // The weights sum to 1000, which keeps the result in 0..255. Pure red gives 255*299/1000 =
        // 76, which prints black; pure green gives 149, which stays white.
        return (((c >> 16) & 0xFF) * 299 + ((c >> 8) & 0xFF) * 587 + (c & 0xFF) * 114) / 1000;
    }

    /** GS v 0 m xL xH yL yH, then one bit a dot, most significant bit first, 1 = black. */
    public static byte[] toRasterCommand(Bitmap image, int width, int mode) {
        // Rows are padded to whole bytes: width 384 gives 48 bytes and width 10 gives 2. Image
        // pixels past width are cropped, and columns past the image stay white.
        int bytesPerRow = (width + 7) / 8, h = image.getHeight(), w = Math.min(width, image.getWidth());
        byte[] out = new byte[8 + bytesPerRow * h];
        out[0] = 0x1D;
        out[1] = 0x76;
        out[2] = 0x30;
        out[3] = (byte) mode;
        // Bytes per row and height are each written low byte first.
        out[4] = (byte) (bytesPerRow & 0xFF);
        out[5] = (byte) ((bytesPerRow >> 8) & 0xFF);
        out[6] = (byte) (h & 0xFF);
        out[7] = (byte) ((h >> 8) & 0xFF);
        int[] row = new int[w];
        for (int y = 0; y < h; y++) {
            image.getPixels(row, 0, w, 0, y, w, 1);
            // Dot x sets bit 0x80 >> (x % 8) of byte x / 8 in its row, so x = 9 sets 0x40 in the
            // row's second byte. The array starts zeroed, so unset dots stay white.
            for (int x = 0; x < w; x++)
                if (luminance(row[x]) < 128) out[8 + y * bytesPerRow + x / 8] |= (byte) (0x80 >> (x % 8));
        }
        return out;
    }
}
