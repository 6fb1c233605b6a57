// Stand-in for the zj printer SDK's picture encoder (not served by any registry): scales the
// bitmap to the paper width (no bitmap, nothing to print) and turns it into ESC/POS raster bytes (GS v 0), one bit a pixel,
// black where the pixel is darker than mid grey.
package zj.com.command.sdk;

import android.graphics.Bitmap;
import android.graphics.Color;

public class PrintPicture {
    public static byte[] POS_PrintBMP(Bitmap bitmap, int width, int mode) {
        if (bitmap == null) {
            return new byte[0];
        }
        int height = Math.max(1, bitmap.getHeight() * width / bitmap.getWidth());
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, height, false);
        int rowBytes = (width + 7) / 8;
        byte[] data = new byte[8 + rowBytes * height];
        byte[] header = {0x1D, 0x76, 0x30, (byte) mode, (byte) rowBytes, (byte) (rowBytes >> 8),
                (byte) height, (byte) (height >> 8)};
        System.arraycopy(header, 0, data, 0, 8);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int pixel = scaled.getPixel(x, y);
                int grey = (Color.red(pixel) * 30 + Color.green(pixel) * 59 + Color.blue(pixel) * 11) / 100;
                if (Color.alpha(pixel) > 127 && grey < 128) {
                    data[8 + y * rowBytes + x / 8] |= (byte) (0x80 >> (x % 8));
                }
            }
        }
        return data;
    }
}
