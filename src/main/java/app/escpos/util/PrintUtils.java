package app.escpos.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

/** ESC/POS byte helpers: command joining and bitmap to raster-image conversion. */
public class PrintUtils {

    public static byte[] concat(byte[]... parts) {
        int len = 0;
        for (byte[] p : parts) {
            len += p == null ? 0 : p.length;
        }
        byte[] out = new byte[len];
        int pos = 0;
        for (byte[] p : parts) {
            if (p != null) {
                System.arraycopy(p, 0, out, pos, p.length);
                pos += p.length;
            }
        }
        return out;
    }

    public static Bitmap scaleBitmap(Bitmap src, int width, int height) {
        return Bitmap.createScaledBitmap(src, width, height, true);
    }

    public static Bitmap toGrayscale(Bitmap src) {
        Bitmap gray = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(gray);
        canvas.drawColor(Color.WHITE);
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(0);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(cm));
        canvas.drawBitmap(src, 0, 0, paint);
        return gray;
    }

    /** Pixels darker than mid-grey become black, the rest white. */
    public static Bitmap toMonochrome(Bitmap gray) {
        int w = gray.getWidth(), h = gray.getHeight();
        int[] px = new int[w * h];
        gray.getPixels(px, 0, w, 0, 0, w, h);
        for (int i = 0; i < px.length; i++) {
            int c = px[i];
            int lum = (Color.red(c) * 299 + Color.green(c) * 587 + Color.blue(c) * 114) / 1000;
            px[i] = lum < 128 ? Color.BLACK : Color.WHITE;
        }
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(px, 0, w, 0, 0, w, h);
        return out;
    }

    /**
     * GS v 0 m xL xH yL yH d1..dk: one bit per dot, 1 = black, rows of width/8 bytes, high bit leftmost.
     * mode: 0 normal, 1 double width, 2 double height, 3 both.
     */
    public static byte[] toRasterCommand(Bitmap mono, int width, int mode) {
        int bytesPerRow = (width + 7) / 8;
        int h = mono.getHeight();
        int w = Math.min(width, mono.getWidth());
        byte[] out = new byte[8 + bytesPerRow * h];
        out[0] = 0x1D;
        out[1] = 0x76;
        out[2] = 0x30;
        out[3] = (byte) (mode & 0x03);
        out[4] = (byte) (bytesPerRow & 0xFF);
        out[5] = (byte) ((bytesPerRow >> 8) & 0xFF);
        out[6] = (byte) (h & 0xFF);
        out[7] = (byte) ((h >> 8) & 0xFF);
        int[] row = new int[w];
        for (int y = 0; y < h; y++) {
            mono.getPixels(row, 0, w, 0, y, w, 1);
            int base = 8 + y * bytesPerRow;
            for (int x = 0; x < w; x++) {
                int c = row[x];
                boolean black = Color.alpha(c) > 127 && Color.red(c) < 128;
                if (black) {
                    out[base + x / 8] |= (byte) (0x80 >> (x % 8));
                }
            }
        }
        return out;
    }
}
