package com.vivo.mobilead.util.h0;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The palette of an image. */
public class ColorQuantizerTest {

    /**
     * Arguments come in pairs, a color then its count. For example, pixels(A, 2, B, 1) gives {A,
     * A, B}, and an odd number of arguments throws out of bounds.
     */
    private static int[] pixels(int... colorAndCount) {
        int total = 0;
        for (int i = 1; i < colorAndCount.length; i += 2) {
            total += colorAndCount[i];
        }
        int[] pixels = new int[total];
        for (int i = 0, p = 0; i < colorAndCount.length; i += 2) {
            for (int n = 0; n < colorAndCount[i + 1]; n++) {
                pixels[p++] = colorAndCount[i];
            }
        }
        return pixels;
    }

    private static String palette(List<ColorPalette.Swatch> swatches) {
        List<String> text = new ArrayList<>();
        for (ColorPalette.Swatch swatch : swatches) {
            // Alpha is masked off, and %06x pads to six hex digits.
            text.add(String.format("#%06x x%d", swatch.getRgb() & 0xffffff, swatch.population));
        }
        // Sorting makes the text independent of the order the swatches come in.
        Collections.sort(text);
        return String.join(" ", text);
    }

    @Test
    public void fewColorsAreReturnedAsTheyAreAndFiltersRejectColors() {
        int[] image = pixels(0xffff0000, 3, 0xff00ff00, 2, 0xff0000ff, 1);
        // Channels come back with their low three bits cleared, so 0xff reads 0xf8. The copy
        // leaves the second quantizer the same pixels, whatever the first does with its array.
        assertEquals("#0000f8 x1 #00f800 x2 #f80000 x3", palette(new ColorQuantizer(image.clone(), 3, null).getSwatches()));
        // Pure green has hue 120, and a filter returning false rejects the color.
        ColorPalette.ColorFilter noGreen = (rgb, hsl) -> hsl[0] != 120f;
        assertEquals("#0000f8 x1 #f80000 x3",
                palette(new ColorQuantizer(image, 3, new ColorPalette.ColorFilter[]{noGreen}).getSwatches()));
    }

    @Test
    public void manyColorsAreAveragedInMedianCutBoxes() {
        int[] image = pixels(0xff080808, 1, 0xff101010, 1, 0xfff0f0f0, 1, 0xfff8f8f8, 1);
        // Four colors for two boxes get averaged. 0x08 and 0x10 are 1 and 2 in five bits; their
        // mean of 1.5 comes back as 2, shown as 0x10. Likewise 30 and 31 come back as 31, shown as
        // 0xf8.
        assertEquals("#101010 x2 #f8f8f8 x2", palette(new ColorQuantizer(image, 2, null).getSwatches()));
    }

    @Test
    public void aSplitNeverFallsOnTheLastColorOfABox() {
        int[] image = pixels(0xff000010, 1, 0xff000080, 1, 0xff0000f0, 10);
        // The single 0xf0 color keeps its own box. 0x10 and 0x80 are 2 and 16 in five bits, and
        // their mean of 9 is shown as 0x48.
        assertEquals("#000048 x2 #0000f0 x10", palette(new ColorQuantizer(image, 2, null).getSwatches()));
    }

    @Test
    public void hslIsHueInDegreesWithSaturationAndLightness() {
        float[] hsl = new float[3];
        ColorConverter.rgbToHsl(0xff0000ff, hsl);
        assertArrayEquals(new float[]{240f, 1f, 0.5f}, hsl, 0.001f);
        // Gray has no hue or saturation, and its lightness is 128 / 255 = 0.502.
        ColorConverter.rgbToHsl(0xff808080, hsl);
        assertArrayEquals(new float[]{0f, 0f, 0.502f}, hsl, 0.001f);
        // A swatch derives its HSL from its rgb, and magenta has hue 300.
        assertArrayEquals(new float[]{300f, 1f, 0.5f}, new ColorPalette.Swatch(0xffff00ff, 1).getHsl(), 0.001f);
    }
}
