package com.vivo.mobilead.util.h0;

/**
 * The colours that ColorQuantizer picks out of an image, and the filters that may reject them.
 */
public final class ColorPalette {

    /**
     * Decides whether a colour may be in the palette. hsl holds hue in degrees and saturation and
     * lightness from 0 to 1.
     */
    public interface ColorFilter {
        boolean isAllowed(int rgb, float[] hsl);
    }

    /**
     * One palette colour with the number of pixels it stands for.
     */
    public static final class Swatch {
        final int rgb;
        final int population;
        private float[] hsl;

        public Swatch(int rgb, int population) {
            this.rgb = rgb;
            this.population = population;
        }

        public int getRgb() {
            return rgb;
        }

        /**
         * Computed on first use and kept.
         */
        public float[] getHsl() {
            if (hsl == null) {
                hsl = new float[3];
                ColorConverter.rgbToHsl(rgb, hsl);
            }
            return hsl;
        }
    }
}
