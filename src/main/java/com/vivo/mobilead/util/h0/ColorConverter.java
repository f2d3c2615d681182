package com.vivo.mobilead.util.h0;

import android.graphics.Color;

public final class ColorConverter {

    /**
     * Writes hue (degrees, 0 to 360), saturation and lightness (0 to 1) of rgb into hsl. A grey
     * has hue and saturation 0.
     */
    static void rgbToHsl(int rgb, float[] hsl) {
        final float r = Color.red(rgb) / 255f;
        final float g = Color.green(rgb) / 255f;
        final float b = Color.blue(rgb) / 255f;
        final float max = Math.max(r, Math.max(g, b));
        final float min = Math.min(r, Math.min(g, b));
        final float delta = max - min;
        final float l = (max + min) / 2f;
        float h = 0f;
        float s = 0f;
        if (delta != 0f) {
            if (max == r) {
                h = ((g - b) / delta) % 6f;
            } else if (max == g) {
                h = (b - r) / delta + 2f;
            } else {
                h = (r - g) / delta + 4f;
            }
            s = delta / (1f - Math.abs(2f * l - 1f));
        }
        h = (h * 60f) % 360f;
        hsl[0] = h < 0 ? h + 360f : h;
        hsl[1] = s;
        hsl[2] = l;
    }
}
