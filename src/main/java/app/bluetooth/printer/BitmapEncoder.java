/*
 * Turns an Android Bitmap into printer bytes in two independent ways. encodeRasterImage packs the
 * pixels itself into a GS * block, column by column, eight vertical pixels per byte. encodeBitmap
 * instead brings the image to a byte-aligned width and lets PrintUtils convert it to grayscale,
 * monochrome and a raster command.
 */
package app.bluetooth.printer;

import android.graphics.Bitmap;

import com.rs.ipc.R;

import com.rs.dhb.base.app.AppUtils;

import app.escpos.util.PrintUtils;

/**
 * 将图像转为ESC/POS 指令编码
 *
 */

public class BitmapEncoder {

    /**
     * 图片转换ESC/POS指令的编码集合
     */
    public static byte[] encodeRasterImage(Bitmap bmp) {
        int widthImage = bmp.getWidth();
        int heightImage = bmp.getHeight();
        int offset = 4;
        // The returned array is 10240 bytes long whatever the image size, and bytes past the image
        // data stay zero.
        byte[] bitmapData = new byte[2 * 1024 * 5];
        // GS * : define downloaded bit image
        bitmapData[0] = 0x1D;
        bitmapData[1] = 0x2A;
        // Both sizes round up to whole bytes with (w - 1) / 8 + 1, so a width of 20 gives 3.
        bitmapData[2] = (byte) ((widthImage - 1) / 8 + 1); // width in bytes
        bitmapData[3] = (byte) ((heightImage - 1) / 8 + 1); // height in bytes

        // -------------Set the bit image-------------
        byte temp = 0;
        int bitData = 0;
        // The outer loop walks columns and the inner loop walks rows, so each byte holds eight
        // stacked pixels of one column, with the top pixel in the high bit.
        for (int i = 0; i < widthImage; i++) {
            System.out.println(AppUtils.appContext.getString(R.string.jinlaile_jbb));
            for (int j = 0; j < heightImage; j++) {
                System.out.println(AppUtils.appContext.getString(R.string.jinlaile_b1h));
                int x = i;
                int y = j;
                int color = bmp.getPixel(x, y);
                if (color != 0xffffffff) {
                    // Any pixel other than opaque white counts as ink; the third pixel of a group
                    // sets 0x80 >> 2 = 0x20.
                    temp += (0x80 >> (bitData % 8));
                }
                bitData++;
                if (bitData % 8 == 0) {
                    bitmapData[offset++] = temp;
                    temp = 0;
                }
            }
            // Flushes a partly filled last byte when the height is not a multiple of 8, and resets
            // the counter so the next column starts a fresh byte.
            if (bitData % 8 != 0) {
                bitmapData[offset++] = temp;
                temp = 0;
                bitData = 0;
            }
        }
        System.out.println("data" + bitmapData);

        // 宽度不足8的倍数时补齐空白
        int widthFill = widthImage % 8;
        // Pads out to the rounded width written in bitmapData[2]: for 20x12 pixels, widthFill is 4
        // and left is 2, so 4 * 2 = 8 zero bytes are added, covering 24 columns.
        if (widthFill != 0){
            int left = heightImage % 8 == 0 ? heightImage / 8 : heightImage / 8 + 1;
            int leftPixels = (8 - widthFill);
            for (int i = 0;i<left * leftPixels;i++){
                bitmapData[offset++] = 0x00;
            }
        }
        return bitmapData;
    }

    /**
     * 针对不同的宽度需要做拉升或者缩放的处理，并返回对应大小的数组
     */
    public static byte[] encodeBitmap(Bitmap bmpImage, int widthImage, int mode) {

        widthImage = (widthImage + 7) / 8 * 8;

        // Keeps the aspect ratio and rounds the height up to a multiple of 8: a 600x400 source
        // scaled to width 384 gives 384 * 400 / 600 = 256.
        int height = (widthImage * bmpImage.getHeight() / bmpImage.getWidth() + 7) / 8 * 8;
        Bitmap image;

        if (bmpImage.getWidth() != widthImage) {
            image = PrintUtils.scaleBitmap(bmpImage, widthImage, height);
        } else {
            image = bmpImage;
        }

        image = PrintUtils.toGrayscale(image);
        image = PrintUtils.toMonochrome(image);
        return PrintUtils.toRasterCommand(image, widthImage, mode);

    }
}
