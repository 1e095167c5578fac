package app.sync;

/**
 * Scales text sizes by the app's font size setting (AppPrefs.getFontSize: 0 small, 1 medium,
 * 2 large). Small is 85% of the base size, medium the base size and large 120%; any other setting
 * counts as medium. The unit of the result is the unit of the base size. Example: 12 with setting 2
 * gives 14.4.
 */
public class DisplayUtils {

    private static final float[] FACTORS = {0.85f, 1.0f, 1.2f};

    /**
     * Some callers hand the setting over as a float; it is rounded to the nearest level.
     */
    public static float getScaleFactor(float fontSize) {
        int level = Math.round(fontSize);
        return level >= 0 && level < FACTORS.length ? FACTORS[level] : FACTORS[1];
    }

    public static float scaleFontSize(float size, float fontSize) {
        return size * getScaleFactor(fontSize);
    }

    public static float scaleTextSize(float size, float fontSize) {
        return scaleFontSize(size, fontSize);
    }

    public static float scaleFont(float size, float fontSize) {
        return scaleFontSize(size, fontSize);
    }

    public static float scaledSize(float size, float fontSize) {
        return scaleFontSize(size, fontSize);
    }

    public static float scaledFontSize(float size, float fontSize) {
        return scaleFontSize(size, fontSize);
    }

    public static float getScaledFontSize(float size, float fontSize) {
        return scaleFontSize(size, fontSize);
    }

    /**
     * Whole-number form, rounded. Example: 12 px with setting 0 gives 10 px.
     */
    public static int getScaledFontSize(int size, int fontSize) {
        return Math.round(scaleFontSize(size, fontSize));
    }

    public static float getScaledTextSize(float size, float fontSize) {
        return scaleFontSize(size, fontSize);
    }

    public static float getScaledSize(float size, float fontSize) {
        return scaleFontSize(size, fontSize);
    }

    public static float scale(float size, float fontSize) {
        return scaleFontSize(size, fontSize);
    }

    public static float scaledTextSize(float size, float fontSize) {
        return scaleFontSize(size, fontSize);
    }

    public static float scaleSize(float size, float fontSize) {
        return scaleFontSize(size, fontSize);
    }

    public static float scaleSp(float size, float fontSize) {
        return scaleFontSize(size, fontSize);
    }

    /**
     * Rounded to whole pixels, as CSS font sizes are written.
     */
    public static int scaleFontSizePx(float size, float fontSize) {
        return Math.round(scaleFontSize(size, fontSize));
    }

    public static int scaledFontPx(float size, float fontSize) {
        return scaleFontSizePx(size, fontSize);
    }
}
