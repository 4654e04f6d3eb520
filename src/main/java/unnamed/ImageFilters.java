/*
 * Builds Android ColorMatrix values and sets them on an ImageView as a colour filter. The presets
 * combine a saturation change with a per-channel scale and offset, chained through then() so the
 * second matrix applies after the first.
 */
package unnamed;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.widget.ImageView;

/** The colour filters of the frame editor's filter list. */
public class ImageFilters {

    public static ColorMatrix saturation(float saturation) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(saturation);
        return matrix;
    }

    /** Scales each channel and adds an offset to it. */
    public static ColorMatrix scale(float red, float green, float blue, float offset) {
        // A row-major 4×5 matrix, so each channel becomes scale·value + offset, with alpha kept;
        // ColorMatrix clamps the result to 0–255. For invert, a red of 200 becomes −200 + 255 =
        // 55.
        return new ColorMatrix(new float[]{
                red, 0, 0, 0, offset,
                0, green, 0, 0, offset,
                0, 0, blue, 0, offset,
                0, 0, 0, 1, 0});
    }

    public static ColorMatrix then(ColorMatrix first, ColorMatrix second) {
        // postConcat changes first in place so that second is applied after it, and the same
        // object is returned.
        first.postConcat(second);
        return first;
    }

    public static void apply(ImageView view, ColorMatrix matrix) {
        // Replaces any filter already on the view, so presets do not stack.
        view.setColorFilter(new ColorMatrixColorFilter(matrix));
    }

    public static void applyPreset0(ImageView view) { apply(view, saturation(0f)); } // grey
    public static void applyPreset1(ImageView view) { apply(view, then(saturation(0f), scale(1f, 0.95f, 0.82f, 0))); } // sepia
    public static void applyPreset2(ImageView view) { apply(view, scale(-1, -1, -1, 255)); } // invert
    public static void applyPreset3(ImageView view) { apply(view, scale(1.2f, 1f, 0.8f, 0)); } // warm
    public static void applyPreset4(ImageView view) { apply(view, scale(0.8f, 1f, 1.2f, 0)); } // cool
    public static void applyPreset5(ImageView view) { apply(view, scale(1, 1, 1, 40)); } // brighter
    public static void applyPreset6(ImageView view) { apply(view, scale(0.7f, 0.7f, 0.7f, 0)); } // darker
    /**
     * A value of 128 stays at 1.5·128 − 64 = 128, while 200 rises to 236 and 50 drops to 11.
     */
    public static void applyPreset7(ImageView view) { apply(view, scale(1.5f, 1.5f, 1.5f, -64)); } // more contrast
    /**
     * A value of 128 stays near 0.6·128 + 51 ≈ 128, while 0 rises to 51 and 255 drops to 204.
     */
    public static void applyPreset8(ImageView view) { apply(view, scale(0.6f, 0.6f, 0.6f, 51)); } // less contrast
    public static void applyPreset9(ImageView view) { apply(view, saturation(2f)); } // vivid
    public static void applyPreset10(ImageView view) { apply(view, saturation(0.5f)); } // muted
    /**
     * Turns the image grey first, then stretches it: 60 and below clamp to 0, 120 becomes 96 and
     * 180 becomes 192.
     */
    public static void applyPreset11(ImageView view) { apply(view, then(saturation(0f), scale(1.6f, 1.6f, 1.6f, -96))); } // black and white
    public static void applyPreset12(ImageView view) { apply(view, scale(1.3f, 0.8f, 0.8f, 0)); } // red tint
    public static void applyPreset13(ImageView view) { apply(view, scale(0.8f, 1.3f, 0.8f, 0)); } // green tint
    public static void applyPreset14(ImageView view) { apply(view, scale(0.8f, 0.8f, 1.3f, 0)); } // blue tint
    public static void applyPreset15(ImageView view) { apply(view, then(saturation(0.4f), scale(1.1f, 1f, 0.8f, 20))); } // vintage
    public static void applyPreset16(ImageView view) { // channels swapped: red, green, blue from blue, red, green
        apply(view, new ColorMatrix(new float[]{0, 0, 1, 0, 0, 1, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 1, 0}));
    }
    public static void applyPreset17(ImageView view) { // channels swapped: red, green, blue from green, blue, red
        apply(view, new ColorMatrix(new float[]{0, 1, 0, 0, 0, 0, 0, 1, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 1, 0}));
    }
    /**
     * Scales first and then saturates, the reverse of the order used by the vintage preset.
     */
    public static void applyPreset18(ImageView view) { apply(view, then(scale(1.2f, 1.2f, 1.2f, -25), saturation(1.4f))); } // punch
}
