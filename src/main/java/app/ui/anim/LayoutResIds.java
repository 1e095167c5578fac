package app.ui.anim;

/**
 * Layout resource id.
 */
public final class LayoutResIds {
    /**
     * Must equal the id in the compiled resources to resolve.
     */
    public static final int resId = 2131624490;
}
