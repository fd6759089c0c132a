/*
 * Separable box blur: blur copies the pixels out, averages along the rows, then along the columns
 * of that result, and writes them into a new ARGB_8888 bitmap of the same size.
 */
package com.lorradex.ry;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Bitmap helpers.
 */
public final class BitmapUtils {
    private BitmapUtils() {
    }

    /**
     * A new bitmap of the same size, box-blurred by radius pixels across and then down.
     */
    public static Bitmap blur(Context context, Bitmap bitmap, int radius) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(pass(pass(pixels, w, h, radius, 1, w), h, w, radius, w, 1), 0, w, 0, 0, w, h);
        return out;
    }

    /**
     * Averages each channel over the 2 * radius + 1 pixels around each pixel of each line, clamped at
     * the ends; step is the index distance between neighbours in a line, next between lines.
     */
    private static int[] pass(int[] in, int length, int lines, int radius, int step, int next) {
        int[] out = new int[in.length];
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                // At the edges the window is cut short and n counts only the pixels inside it;
                // radius 2 at i = 0 averages indices 0 to 2, so n = 3.
                for (int k = Math.max(0, i - radius); k <= Math.min(length - 1, i + radius); k++, n++) {
                    int p = in[line * next + k * step];
                    a += p >>> 24;
                    r += (p >> 16) & 0xff;
                    g += (p >> 8) & 0xff;
                    b += p & 0xff;
                }
                out[line * next + i * step] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | b / n;
            }
        }
        return out;
    }
}
