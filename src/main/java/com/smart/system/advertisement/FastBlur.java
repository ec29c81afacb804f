/*
 * Blurs a bitmap's RGB channels with a moving weighted window, in two passes: each row is blurred
 * into separate red, green and blue arrays, then each column of those arrays is blurred and
 * written back into the pixel array. Inside a window of 2*radius+1 samples, a sample at distance b
 * from the centre has weight radius+1-|b|, so the weights form a triangle. Each pass keeps running
 * sums that are updated per step rather than recomputed. Both passes reuse the same ring buffer,
 * edge-index array and division table.
 */
package com.smart.system.advertisement;

import android.graphics.Bitmap;

import java.lang.reflect.Array;

public class FastBlur {
    /**
     * Returns the input bitmap itself when canReuseInBitmap is true, so it must then be mutable
     * for setPixels; otherwise it returns a mutable copy in the same config. A radius below 1
     * returns null.
     */
    public static Bitmap fastBlur(Bitmap sentBitmap,int radius,boolean canReuseInBitmap) {
        Bitmap bitmap;
        if (canReuseInBitmap) {
            bitmap = sentBitmap;
        } else {
            bitmap = sentBitmap.copy(sentBitmap.getConfig(), true);
        }
        if (radius < 1) {
            return null;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pix = new int[w * h];
        bitmap.getPixels(pix, 0, w, 0, 0, w, h);
        int wm = w - 1;
        int hm = h - 1;
        // div is the window width; a radius of 2 gives a div of 5.
        int div = radius + radius + 1;
        int[] red = new int[w * h];
        int[] green = new int[w * h];
        int[] blue = new int[w * h];
        int[] vmin = new int[Math.max(w, h)];
        // divsum works out to radius+1, and divsumSquared to the total weight: for radius 2 the
        // weights 1,2,3,2,1 sum to 9.
        int divsum = (div + 1) >> 1;
        int divsumSquared = (divsum * divsum);
        // dv turns a weighted sum into an average by table lookup. Its 256*divsumSquared entries
        // cover the largest possible sum, 255*divsumSquared, so for radius 2 a sum of 2295 maps to
        // 255.
        int[] dv = new int[256 * divsumSquared];
        int k = 0;
        while (true) {
            int dvLength = (256 * divsumSquared);
            if (k >= dvLength) {
                break;
            }
            dv[k] = (k / divsumSquared);
            k++;
        }
        // st is an int[div][3] ring buffer holding the RGB of each sample now in the window; the
        // slot at stackpointer is the centre.
        int[][] st = (int[][]) Array.newInstance(Integer.TYPE, new int[]{div, 3});
        int rHeight = radius + 1;
        int oIndex = 0;
        int index = 0;
        int g = 0;
        // 先按行做水平模糊，结果存入 red/green/blue
        while (g < h) {
            // Primes the window for this row; positions left of the row start or past its end
            // repeat the edge pixel through the clamp on the index.
            int b = -radius;
            int rsum = 0;
            int gsum = 0;
            int bsum = 0;
            int routsum = 0;
            int goutsum = 0;
            int boutsum = 0;
            int rinsum = 0;
            int ginsum = 0;
            int binsum = 0;
            while (b <= radius) {
                int c = pix[index + Math.min(wm, Math.max(b, 0))];
                int[] sir = st[(b + radius)];
                sir[0] = ((c & 0xFF0000) >> 16);
                sir[1] = ((c & 0xFF00) >> 8);
                sir[2] = (c & 0xFF);
                int rbs = rHeight - Math.abs(b);
                rsum += sir[0] * rbs;
                gsum += sir[1] * rbs;
                bsum += sir[2] * rbs;
                // Samples right of the centre go into the in-sums, and the centre and left samples
                // into the out-sums. These are the amounts by which the weighted sum falls and
                // rises when the window slides one step.
                if (b > 0) {
                    rinsum += sir[0];
                    ginsum += sir[1];
                    binsum += sir[2];
                } else {
                    routsum += sir[0];
                    goutsum += sir[1];
                    boutsum += sir[2];
                }
                b += 1;
            }
            int stackpointer = radius;
            for (int u = 0; u < w; u += 1) {
                red[index] = dv[rsum];
                green[index] = dv[gsum];
                blue[index] = dv[bsum];
                // Sliding right lowers the weight of every sample in the left half by one, which
                // is the same as subtracting the out-sum.
                rsum -= routsum;
                gsum -= goutsum;
                bsum -= boutsum;
                // This slot holds the leftmost sample. It is taken out of the out-sum and then
                // overwritten with the entering pixel.
                int[] sir = st[((stackpointer - radius + div) % div)];
                routsum -= sir[0];
                goutsum -= sir[1];
                boutsum -= sir[2];
                // The entering column depends only on u, so it is computed on the first row,
                // clamped to the last column, and reused for all later rows.
                if (g == 0) {
                    vmin[u] = Math.min(u + radius + 1, wm);
                }
                int pixel = pix[(oIndex + vmin[u])];
                sir[0] = ((pixel & 0xFF0000) >> 16);
                sir[1] = ((pixel & 0xFF00) >> 8);
                sir[2] = (pixel & 0xFF);
                rinsum += sir[0];
                ginsum += sir[1];
                binsum += sir[2];
                rsum += rinsum;
                gsum += ginsum;
                bsum += binsum;
                // After advancing, the new centre sample moves from the in-sum to the out-sum, so
                // the split stays right for the next step.
                stackpointer = (stackpointer + 1) % div;
                int[] nextSir = st[(stackpointer % div)];
                routsum += nextSir[0];
                goutsum += nextSir[1];
                boutsum += nextSir[2];
                rinsum -= nextSir[0];
                ginsum -= nextSir[1];
                binsum -= nextSir[2];
                index += 1;
            }
            // index has already moved on by w, and oIndex follows it to the start of the next row.
            oIndex += w;
            g += 1;
        }
        // 再按列做垂直模糊，写回像素并保留 alpha
        for (int v = 0; v < w; v += 1) {
            int m = -radius;
            int rsum = 0;
            int gsum = 0;
            int bsum = 0;
            int routsum = 0;
            int goutsum = 0;
            int boutsum = 0;
            int rinsum = 0;
            int ginsum = 0;
            int binsum = 0;
            // yp is the row offset of the sample at distance m. Math.max clamps rows above the top
            // to row 0, and yp stops growing once m reaches hm, so short images repeat their last
            // row.
            int yp = m * w;
            while (m <= radius) {
                int indexr = Math.max(0, yp) + v;
                int[] sir = st[(m + radius)];
                sir[0] = red[indexr];
                sir[1] = green[indexr];
                sir[2] = blue[indexr];
                int rbs = rHeight - Math.abs(m);
                rsum += red[indexr] * rbs;
                gsum += green[indexr] * rbs;
                bsum += blue[indexr] * rbs;
                if (m > 0) {
                    rinsum += sir[0];
                    ginsum += sir[1];
                    binsum += sir[2];
                } else {
                    routsum += sir[0];
                    goutsum += sir[1];
                    boutsum += sir[2];
                }
                if (m < hm) {
                    yp += w;
                }
                m += 1;
            }
            int i = v;
            int stackpointer = radius;
            for (int d = 0; d < h; d++) {
                // Keeps each pixel's source alpha and combines it with the averaged channels from
                // the row pass.
                pix[i] = (0xFF000000 & pix[i] | dv[rsum] << 16 | dv[gsum] << 8 | dv[bsum]);
                rsum -= routsum;
                gsum -= goutsum;
                bsum -= boutsum;
                int[] sir = st[((stackpointer - radius + div) % div)];
                routsum -= sir[0];
                goutsum -= sir[1];
                boutsum -= sir[2];
                // vmin is reused here for rows: it holds the offset of the entering row, clamped
                // to the last row and multiplied by w, and is filled only while processing column
                // 0.
                if (v == 0) {
                    vmin[d] = (Math.min(d + rHeight, hm) * w);
                }
                int p = v + vmin[d];
                sir[0] = red[p];
                sir[1] = green[p];
                sir[2] = blue[p];
                rinsum += sir[0];
                ginsum += sir[1];
                binsum += sir[2];
                rsum += rinsum;
                gsum += ginsum;
                bsum += binsum;
                stackpointer = (stackpointer + 1) % div;
                int[] nextSir = st[stackpointer];
                routsum += nextSir[0];
                goutsum += nextSir[1];
                boutsum += nextSir[2];
                rinsum -= nextSir[0];
                ginsum -= nextSir[1];
                binsum -= nextSir[2];
                i += w;
            }
        }
        bitmap.setPixels(pix, 0, w, 0, 0, w, h);
        return bitmap;
    }
}
