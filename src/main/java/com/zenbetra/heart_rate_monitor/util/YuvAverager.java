package com.zenbetra.heart_rate_monitor.util;

/**
 * This class is used to average the values of the red channel of a YUV420
 * semi-planar image (a Y plane followed by interleaved chroma pairs).
 */
public abstract class YuvAverager
{
    /**
     * Calculates the sum of all values in the red channel
     * 
     * @param data The YUV data to read
     * @param width The width in pixels of the image
     * @param height The height in pixels of the image
     * @return The sum of all the red values in the image
     */
    private static int sumRedChannel(byte[] data, int width, int height)
    {
        int sum = 0;
        if (data == null)
        {
            // Safety check
            return sum;
        }
        // data must hold at least width * height * 3 / 2 bytes for an even height: the Y plane,
        // then one chroma row per two Y rows.
        final int frameSize = width * height;
        int pixel = 0;
        for (int y = 0; y < height; y++)
        {
            // Each chroma row is shared by two rows of Y values
            int uvIndex = frameSize + (y >> 1) * width;
            int v = 0;
            int u = 0;
            for (int x = 0; x < width; x++, pixel++)
            {
                // Y is offset by 16 and floored at 0.
                int Y = (data[pixel] & 0xff) - 16;
                if (Y < 0)
                {
                    Y = 0;
                }
                // Retrieve V and U values - one interleaved chroma pair
                // is shared by two neighbouring pixels
                if ((x & 1) == 0)
                {
                    // Each interleaved pair is read V first, then U.
                    v = (data[uvIndex++] & 0xff) - 128;
                    u = (data[uvIndex++] & 0xff) - 128;
                }
                // Products carry 10 fractional bits.
                int Y1192 = 1192 * Y;
                int r = (Y1192 + 1634 * v);
                int g = (Y1192 - 833 * v - 400 * u);
                int b = (Y1192 + 2066 * u);
                // 262143 is 2^18 - 1, the largest value whose top 8 integer bits still fit one
                // byte.
                r = (r < 0) ? 0 : ((r > 262143) ? 262143 : r);
                g = (g < 0) ? 0 : ((g > 262143) ? 262143 : g);
                b = (b < 0) ? 0 : ((b > 262143) ? 262143 : b);
                // (r << 6) & 0xff0000 leaves r >> 10 in the red byte, e.g. Y = 235 and v = 0 give
                // r = 1192 * 219 = 261048, so red = 254.
                int rgb = 0xff000000 | ((r << 6) & 0xff0000) | ((g >> 2) & 0xff00)
                    | ((b >> 10) & 0xff);
                // Keep only the red byte
                sum += ((rgb >> 16) & 0xff);
            }
        }
        // At most 255 per pixel, the int sum stays exact up to 8,421,504 pixels.
        return sum;
    }

    /**
     * Calculates the average value of the red channel
     * 
     * @param data The YUV data to read
     * @param width The width in pixels of the image
     * @param height The height in pixels of the image
     * @return The average value of all red values of the image
     */
    public static int averageRedChannel(byte[] data, int width, int height)
    {
        if (data == null)
        {
            // Safety check
            return 0;
        }
        // width * height must be non-zero, or this division throws ArithmeticException.
        return sumRedChannel(data, width, height) / (width * height);
    }
}
