package app.ui.anim;

/**
 * Integer resource ids used as animation durations.
 */
public final class IntegerResIds {
    /**
     * Each must name an integer resource, since ViewAnimUtils reads them with getInteger.
     */
    public static final int hideDuration = 2131492942;
    public static final int showDuration = 2131492943;
    public static final int fadeDuration = 2131492944;

}
