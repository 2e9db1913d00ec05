/*
 * Maps the last two digits of a string to an HSV color by picking one of twenty base hex colors
 * and shifting it lighter or darker. getColor parses the digits, chooses the base color, the
 * direction and the step count, then parseRgb reads the hex into 0–255 channels. RGB.toHsv turns
 * those into 0–1 HSV, the hue is scaled to degrees, and HSV.shift applies hue, saturation and
 * value offsets. The static level is read by shift through getLevel, and getColor overwrites the
 * static hueOffset on each call that gets past parsing.
 */
package com.baijiayun.liveuibase.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class ColorUtil {

    /**
     * Degrees of hue moved per step in shift; being static and mutable, a change affects every
     * later call.
     */
    public static int level = 2;

    /**
     * 最大色阶与最小色阶.
     */
    public static final int MAX_LEVEL = 5;
    public static final int MIN_LEVEL = 4;

    public static final float SATURATION_STEP = 0.16f;//饱和度步长
    public static final float SATURATION_MIN_STEP = 0.05f;//浅色饱和度步长
    public static final float SATURATION_MIN_STEP_DARK = 0.05f;//深色饱和度步长

    public static final float VALUE_STEP = 0.15f;//亮度步长

    /**
     * 20种基准颜色，按索引取用.
     **/
    public static String[] colors = new String[]{"#f5222d", "#fa541c", "#fa8c16",
            "#faad14", "#fadb14", "#a0d911", "#52c41a", "#13c2c2",
            "#1890ff", "#2f54eb", "#722ed1", "#eb2f96",
            "#833d41", "#835a3d", "#77833d", "#3d8379",
            "#3d6183", "#3f3d83", "#7f3d83", "#607d8d"};

    public static int getLevel() {
        return level;
    }

    public static RGB parseRgb(String color) {
        RGB rgb = new RGB();
        // Expects '#' followed by six hex digits, with no check; getNumericValue maps 'a'–'f' in
        // either case to 10–15, so "#f5" gives red 15*16+5 = 245. A shorter string throws
        // StringIndexOutOfBoundsException.
        rgb.red = Character.getNumericValue(color.charAt(1)) * 16 + Character.getNumericValue(color.charAt(2));
        rgb.green = Character.getNumericValue(color.charAt(3)) * 16 + Character.getNumericValue(color.charAt(4));
        rgb.blue = Character.getNumericValue(color.charAt(5)) * 16 + Character.getNumericValue(color.charAt(6));
        return rgb;
    }


    public static class RGB {
        public float red;
        public float green;
        public float blue;

        public HSV toHsv() {
            float min;
            float max;
            // The divisions by 255 write back into the fields, so after this call the channels
            // stay in 0–1 and a second call on the same object would divide again.
            max = Math.max(red /= 255, Math.max(blue /= 255, green /= 255));
            min = Math.min(red, Math.min(blue, green));
            HSV hsv = new HSV();
            hsv.value = max;
            float d = max - min;
            hsv.saturation = max == 0 ? 0 : d / max;
            if (max == min) {
                hsv.hue = 0;
            } else {
                if (max == red) {
                    // Hue is first computed in sixths of a turn and then divided by 6 into a 0–1
                    // fraction. For "#f5222d" (245, 34, 45) red is the maximum: (34-45)/211 + 6 ≈
                    // 5.948, and /6 ≈ 0.991, about 357 degrees.
                    hsv.hue = (green - blue) / d + (green < blue ? 6 : 0);
                } else if (max == blue) {
                    hsv.hue = (red - green) / d + 4;
                } else if (max == green) {
                    hsv.hue = (blue - red) / d + 2;
                }
                hsv.hue /= 6;
            }
            return hsv;
        }

    }

    public static class HSV {
        public float hue;
        public float saturation;
        public float value;

        public HSV() {
        }

        public HSV(float hue, float saturation, float value) {
            this.hue = hue;
            this.saturation = saturation;
            this.value = value;
        }

        public HSV shift(int plotValue, boolean isPositive) {
            HSV hsv = new HSV();
            float hueOffset;
            // Hues from 60 to 240 degrees move the opposite way to the others. The offset is level
            // * plotValue, so with level 2 and plotValue 2 the hue moves 4 degrees before wrapping
            // back into 0–360.
            if (hue >= 60 && hue <= 240) {
                hueOffset = getLevel() * plotValue;
                hsv.hue = isPositive ? hue - hueOffset : hue + hueOffset;
            } else {
                hueOffset = getLevel() * plotValue;
                hsv.hue = isPositive ? hue + hueOffset : hue - hueOffset;
            }
            if (hsv.hue < 0) {
                hsv.hue = hsv.hue + 360;
            } else if (hsv.hue >= 360) {
                hsv.hue = hsv.hue - 360;
            }

            hsv.hue = Math.round(hsv.hue);

            // Lighter steps remove 0.16 saturation each. Darker steps add a single 0.16 at
            // MIN_LEVEL and otherwise 0.05 per step. The result is then clamped to at most 1,
            // capped at 0.1 for the lightest level, floored at 0.06 and rounded to two decimals.
            if (isPositive) {
                hsv.saturation = saturation - SATURATION_STEP * plotValue;
            } else if (plotValue == MIN_LEVEL) {
                hsv.saturation = saturation + SATURATION_STEP;
            } else {
                hsv.saturation = saturation + SATURATION_MIN_STEP * plotValue;
            }

            if (hsv.saturation > 1) {
                hsv.saturation = 1;
            }

            if (isPositive && plotValue == MAX_LEVEL && hsv.saturation > 0.1) {
                hsv.saturation = 0.1f;
            }

            if (hsv.saturation < 0.06) {
                hsv.saturation = 0.06f;
            }

            hsv.saturation = BigDecimal.valueOf(hsv.saturation).setScale(2, RoundingMode.HALF_UP).floatValue();

            if (isPositive) {
                // Lighter steps add 0.05 value each (0.15/3) and darker steps subtract 0.15 each;
                // only the upper bound of 1 is clamped.
                hsv.value = value + VALUE_STEP / 3 * plotValue;
            } else {

                hsv.value = value - VALUE_STEP * plotValue;
            }
            if (hsv.value > 1) {
                hsv.value = 1;
            }
            hsv.value = BigDecimal.valueOf(hsv.value).setScale(2, RoundingMode.HALF_UP).floatValue();
            return hsv;
        }
    }


    /**
     * Static holder for the step count chosen by the latest getColor call.
     */
    public static int hueOffset = 0;

    /**
     * 根据字符串末两位数字，返回颜色 hsv 数组 float[3]=[h,s,v]
     */
    public static float[] getColor(String hex) {
        float[] hsv = new float[3];
        // Null, empty or non-numeric endings yield [0, 0, 0]; a single character is zero-padded,
        // so "7" is read as code 07.
        if (hex == null || hex.equals("")) {
            return hsv;
        }
        if (hex.length() == 1) {
            hex = "0" + hex;
        }
        String showCode = hex.substring(hex.length() - 2);
        int code = 0;
        try {
            code = Integer.parseInt(showCode);
        } catch (Exception e) {
            return hsv;
        }
        // The tens digit selects index 0–9 and units 5–9 add 10, so code 37 gives 3 + 10 = 13,
        // "#835a3d"; 99 reaches 19, the last entry.
        final int c = code / 10 + (code % 10 >= 5 ? 10 : 0);
        String color = colors[c];

        //颜色深浅
        boolean isPositive;

        int appearTime = code % 5;

        // For a non-negative code, remainders 0, 1 and 2 go lighter with 2, 1 and 0 steps, while
        // remainders 3 and 4 go darker with 1 and 2 steps.
        isPositive = (appearTime + 3) <= MAX_LEVEL ? true : false;
        hueOffset = isPositive ? MAX_LEVEL - (appearTime + 3) : appearTime - 2;

        RGB rgb = parseRgb(color);
        HSV hsvOrigin = rgb.toHsv();
        // toHsv returns hue as a 0–1 fraction, but shift works in degrees.
        HSV hsvOut = new HSV(hsvOrigin.hue * 360, hsvOrigin.saturation, hsvOrigin.value);

        HSV result = hsvOut.shift(hueOffset, isPositive);

        hsv[0] = result.hue;
        hsv[1] = result.saturation;
        hsv[2] = result.value;
        return hsv;
    }
}
