package display;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;

/**
 * Converts between dp, sp and pixels. The conversions without a context use the system display
 * metrics, which match the app's own on a phone.
 */
public class DimensionUtils {

    /** dp to whole pixels, rounded: 5dp at density 2.0 gives 10. */
    public static int dpToPx(Context context, float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }

    /** Same as dpToPx. */
    public static int toPx(Context context, float dp) {
        return dpToPx(context, dp);
    }

    /** Same as dpToPx. */
    public static int toPixels(Context context, float dp) {
        return dpToPx(context, dp);
    }

    /** Pixels to dp, truncated: 30px at density 2.0 gives 15. */
    public static int pxToDp(float px) {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        return (int) (px / metrics.density);
    }

    /** Pixels to sp (the density times the user's font scale), truncated. */
    public static int pxToSp(float px) {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        return (int) (px / metrics.scaledDensity);
    }
}
