package com.vivo.mobilead.util.h0;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.PriorityQueue;

/**
 * Median-cut palette extraction on 5-bit-per-channel colors. Pixels are counted in a 32768-entry
 * histogram, then the box of colors with the largest volume is split at its population median,
 * over and over.
 */
public final class ColorQuantizer {

    /**
     * Reversed order puts the largest volume at the head of the PriorityQueue. Volumes are at most
     * 32 * 32 * 32 = 32768, so the subtraction cannot overflow.
     */
    private static final Comparator<ColorBox> volumeComparator =
            new Comparator<ColorBox>() {
                @Override
                public int compare(ColorBox lhs, ColorBox rhs) {
                    return rhs.getVolume() - lhs.getVolume();
                }
            };

    /**
     * Scratch buffer shared by every isFilteredIndex call; each call overwrites it.
     */
    private final float[] hsl = new float[3];
    final List<ColorPalette.Swatch> swatches;
    final int[] colors;
    final int[] histogram;
    final ColorPalette.ColorFilter[] filters;

    ColorQuantizer(int[] pixels, int maxColors, ColorPalette.ColorFilter[] filters) {
        this.filters = filters;

        // One slot per packed 15-bit color, indices 0 to 32767.
        histogram = new int[32768];

        // First, lets remap all of the colors so that they have a maximum of n significant-bits
        for (int i = 0; i < pixels.length; i++) {
            // Overwrites the caller's array in place with the packed values.
            pixels[i] = packRgb555(pixels[i]);

            histogram[pixels[i]]++;
        }

        // Now let's remove any colors which are deemed 'filtered'
        int distinctColorCount = 0;
        // Filters run once per distinct color, not once per pixel.
        for (int color = 0; color < histogram.length; color++) {
            if (histogram[color] > 0 && isFilteredIndex(color)) {
                // If we can't use the color, zero it out
                histogram[color] = 0;
            }
            if (histogram[color] > 0) {
                // If we have some pixels of this color, increment the count
                distinctColorCount++;
            }
        }

        // Now lets go through create an array consisting of only distinct colors
        colors = new int[distinctColorCount];
        int distinctColorIndex = 0;
        // Scanning in index order leaves colors sorted ascending by packed value.
        for (int color = 0; color< histogram.length; color++) {
            if (histogram[color] > 0) {
                colors[distinctColorIndex++] = color;
            }
        }

        // Swatches on this path skip isFilteredSwatch; their colors already passed the per-index
        // filter.
        if (distinctColorCount <= maxColors) {
            // The image has fewer colors than the maximum requested, so just return the colors
            swatches = new ArrayList<>();
            for (int color : colors) {
                swatches.add(new ColorPalette.Swatch(packedToRgb(color), histogram[color]));
            }
        } else {
            // We need use quantization to reduce the number of colors
            swatches = quantizePalette(maxColors);
        }
    }

    /**
     * Only reached when there are more distinct colors than maxColors, so colors holds at least
     * one entry. A maxColors below 1 makes the PriorityQueue constructor throw
     * IllegalArgumentException.
     */
    private List<ColorPalette.Swatch> quantizePalette(int maxColors) {
        // Create the priority queue which is sorted by volume descending. This means we always
        // split the largest box in the queue
        final PriorityQueue<ColorBox> pq = new PriorityQueue<>(maxColors, volumeComparator);

        // To start, offer a box which contains all of the colors
        pq.offer(new ColorBox(0, colors.length - 1));

        // Now go through the boxes, splitting them until we have reached maxColors or there are no
        // more boxes to split
        splitBoxes(pq, maxColors);

        // Finally, return the average colors of the color boxes
        return collectSwatches(pq);
    }

    /**
     * Returns true if the given color is rejected by the filters, false otherwise.
     */
    private boolean isFilteredIndex(int indexToCheck) {
        int rgb = packedToRgb(indexToCheck);
        ColorConverter.rgbToHsl(rgb, hsl);
        return isRejectedByFilters(rgb, hsl);
    }

    List<ColorPalette.Swatch> getSwatches() {
        return swatches;
    }

    /**
     * Each pass polls the largest box. If it holds more than one color, both halves go back, so
     * the queue grows by one.
     */
    private void splitBoxes(final PriorityQueue<ColorBox> queue, final int maxSize) {
        while (queue.size() < maxSize) {
            final ColorBox colorBox = queue.poll();

            if (colorBox != null && colorBox.canSplit()) {
                // First split the box, and offer the result
                queue.offer(colorBox.splitBox());

                // Then offer the box back
                queue.offer(colorBox);
            } else {
                // If we get here then there are no more boxes to split, so return
                return;
            }
        }
    }

    /**
     * The averaged colors are filtered again, so the result can hold fewer swatches than there are
     * boxes.
     */
    private List<ColorPalette.Swatch> collectSwatches(Collection<ColorBox> boxes) {
        List<ColorPalette.Swatch> averageSwatches = new ArrayList<>(boxes.size());
        for (ColorBox colorBox : boxes) {
            ColorPalette.Swatch swatch = colorBox.toSwatch();
            if (!isFilteredSwatch(swatch)) {
                averageSwatches.add(swatch);
            }
        }
        return averageSwatches;
    }

    /**
     * Moves the chosen channel into the top five bits so a plain int sort orders by it. Both swaps
     * are their own inverse, so a second call with the same component restores RGB. -3 (red) is
     * left unchanged.
     */
    static void reorderChannels(int[] array, int component, int lo, int hi) {
        switch (component) {
            case -2:
                for (int i = lo; i <= hi; i++) {
                    int iG = getGreen(array[i]), iR = getRed(array[i]), iB = getBlue(array[i]);
                    array[i] = (iG << 10) | (iR << 5) | iB;
                }
                break;
            case -1:
                for (int i = lo; i <= hi; i++) {
                    int iB = getBlue(array[i]), iG = getGreen(array[i]), iR = getRed(array[i]);
                    array[i] = (iB << 10) | (iG << 5) | iR;
                }
                break;
            default:
                // red is already the most significant component
                break;
        }
    }

    private boolean isFilteredSwatch(ColorPalette.Swatch swatch) {
        return isRejectedByFilters(swatch.getRgb(), swatch.getHsl());
    }

    /**
     * Rejected as soon as any filter disallows the color. A null or empty filter array accepts
     * everything.
     */
    private boolean isRejectedByFilters(int rgb, float[] hsl) {
        if (filters != null && filters.length > 0) {
            for (int i = 0, count = filters.length; i < count; i++) {
                if (!filters[i].isAllowed(rgb, hsl)) {
                    // We're rejected, return
                    return true;
                }
            }
        }
        // We've not been rejected or there are no filters to apply
        return false;
    }

    /**
     * Covers colors[lowerIndex..upperIndex], both ends inclusive. The min/max bounds are in 5-bit
     * channel units, and fitBox must refresh them whenever the range changes.
     */
    private class ColorBox {
        private int lowerIndex;
        private int upperIndex;
        private int population;

        private int minRed;
        private int maxRed;
        private int minGreen;
        private int maxGreen;
        private int minBlue;
        private int maxBlue;

        ColorBox(int lowerIndex, int upperIndex) {
            this.lowerIndex = lowerIndex;
            this.upperIndex = upperIndex;
            fitBox();
        }

        /**
         * Extents are inclusive: red 3..5, green 0..0 and blue 10..11 give 3 * 1 * 2 = 6.
         */
        final int getVolume() {
            return (maxRed - minRed + 1) * (maxGreen - minGreen + 1) *
                    (maxBlue - minBlue + 1);
        }

        final boolean canSplit() {
            return getColorCount() > 1;
        }

        final int getColorCount() {
            return 1 + upperIndex - lowerIndex;
        }

        /**
         * Recomputes the boundaries of this box to tightly fit the colors within the box.
         */
        final void fitBox() {
            final int[] colors = ColorQuantizer.this.colors;
            final int[] hist = histogram;

            // Reset the min and max to opposite values
            int minRed, minGreen, minBlue;
            minRed = minGreen = minBlue = Integer.MAX_VALUE;
            int maxRed, maxGreen, maxBlue;
            maxRed = maxGreen = maxBlue = Integer.MIN_VALUE;
            int count = 0;

            for (int i = lowerIndex; i <= upperIndex; i++) {
                final int color = colors[i];
                count += hist[color];

                final int r = getRed(color);
                final int g = getGreen(color);
                final int b = getBlue(color);

                if (r > maxRed) {
                    maxRed = r;
                }
                if (r < minRed) {
                    minRed = r;
                }
                if (g > maxGreen) {
                    maxGreen = g;
                }
                if (g < minGreen) {
                    minGreen = g;
                }
                if (b > maxBlue) {
                    maxBlue = b;
                }
                if (b < minBlue) {
                    minBlue = b;
                }
            }

            this.minRed = minRed;
            this.maxRed = maxRed;
            this.minGreen = minGreen;
            this.maxGreen = maxGreen;
            this.minBlue = minBlue;
            this.maxBlue = maxBlue;
            this.population = count;
        }

        /**
         * Codes match reorderChannels: -3 red, -2 green, -1 blue. Ties go to red, then green.
         */
        final int getLongestAxis() {
            final int redLength = maxRed - minRed;
            final int greenLength = maxGreen - minGreen;
            final int blueLength = maxBlue - minBlue;

            if (redLength >= greenLength && redLength >= blueLength) {
                return -3;
            } else if (greenLength >= redLength && greenLength >= blueLength) {
                return -2;
            } else {
                return -1;
            }
        }

        /**
         * Split this color box at the mid-point along it's longest dimension
         *
         * @return the new ColorBox
         */
        final ColorBox splitBox() {
            if (!canSplit()) {
                throw new IllegalStateException("Can not split a box with only 1 color");
            }

            // find median along the longest dimension
            final int splitPoint = findSplitIndex();

            // The new box takes the upper part of the range. This box keeps the lower part and is
            // refitted below.
            ColorBox newBox = new ColorBox(splitPoint + 1, upperIndex);

            // Now change this box's upperIndex and recompute the color boundaries
            upperIndex = splitPoint;
            fitBox();

            return newBox;
        }

        /**
         * @return the index of the colors array to split from
         */
        final int findSplitIndex() {
            // Sorting only touches this box's slice of the shared colors array, so every other box
            // keeps the same members.
            final int longestDimension = getLongestAxis();
            final int[] colors = ColorQuantizer.this.colors;
            final int[] hist = histogram;

            // We need to sort the colors in this box based on the longest
            // color dimension. As we can't use a Comparator to define the sort,
            // we modify each color so that it's most significant is the desired
            // dimension
            reorderChannels(colors, longestDimension, lowerIndex, upperIndex);

            // Now sort
            Arrays.sort(colors, lowerIndex, upperIndex + 1);

            // Now revert all of the colors so that they are packed as RGB again
            reorderChannels(colors, longestDimension, lowerIndex, upperIndex);

            // The split falls on the first color at which the running count reaches half the
            // population. Populations 3, 2, 3 give midPoint 4 and counts 3 then 5, so lowerIndex +
            // 1 is returned and this box keeps the first two colors. It never falls on the last
            // color, which would leave the new box empty.
            final int midPoint = population / 2;
            for (int i = lowerIndex, count = 0; i <= upperIndex; i++) {
                count += hist[colors[i]];
                if (count >= midPoint) {
                    return Math.min(upperIndex - 1, i);
                }
            }

            return lowerIndex;
        }

        /**
         * @return the average color of this box.
         */
        final ColorPalette.Swatch toSwatch() {
            final int[] colors = ColorQuantizer.this.colors;
            final int[] hist = histogram;

            int redSum = 0;
            int greenSum = 0;
            int blueSum = 0;
            int totalPopulation = 0;

            for (int i = lowerIndex; i <= upperIndex; i++) {
                final int color = colors[i];
                final int colorPopulation = hist[color];

                totalPopulation += colorPopulation;
                redSum += colorPopulation * getRed(color);
                greenSum += colorPopulation * getGreen(color);
                blueSum += colorPopulation * getBlue(color);
            }

            // Means are weighted by population and stay in 5-bit units. Red 4 with population 1
            // and red 8 with population 3 give 28 / 4 = 7.
            final int redMean = Math.round(redSum / (float) totalPopulation);
            final int greenMean = Math.round(greenSum / (float) totalPopulation);
            final int blueMean = Math.round(blueSum / (float) totalPopulation);

            return new ColorPalette.Swatch(makeRgb(redMean, greenMean, blueMean), totalPopulation);
        }
    }

    public static int getRed(int i) {
        return (i >> 10) & 0x1f;
    }

    static int getGreen(int i) {
        return (i >> 5) & 0x1f;
    }

    static int getBlue(int i) {
        return i & 0x1f;
    }

    /**
     * Rescales by shifting. Widening fills the low bits with zeros (5-bit 31 becomes 248), and
     * narrowing keeps the top bits (255 becomes 31). The mask keeps only targetWidth bits.
     */
    public static int modifyWordWidth(int value, int currentWidth, int targetWidth) {
        int newValue;
        if (targetWidth > currentWidth) {
            // If we're approximating up in word width, we'll shift up
            newValue = value << (targetWidth - currentWidth);
        } else {
            // Else, we will just shift and keep the MSB
            newValue = value >> (currentWidth - targetWidth);
        }
        return newValue & ((1 << targetWidth) - 1);
    }

    /**
     * Color.rgb sets alpha to 0xFF.
     */
    static int makeRgb(int r, int g, int b) {
        return Color.rgb(modifyWordWidth(r, 5, 8),
                modifyWordWidth(g, 5, 8),
                modifyWordWidth(b, 5, 8));
    }

    /**
     * Packs as r << 10 | g << 5 | b, so every result is below 32768 and indexes the histogram
     * directly.
     */
    private static int packRgb555(int rgb) {
        int r = modifyWordWidth(Color.red(rgb), 8, 5) << 10;
        int g = modifyWordWidth(Color.green(rgb), 8, 5) << 5;
        int b = modifyWordWidth(Color.blue(rgb), 8, 5);
        return r | g | b;
    }

    /**
     * The round trip loses the low three bits of each channel.
     */
    private static int packedToRgb(int p) {
        int r = getRed(p);
        int g = getGreen(p);
        int b = getBlue(p);

        return makeRgb(r, g, b);
    }
}
