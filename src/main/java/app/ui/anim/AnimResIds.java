/*
 * Hard-coded animation resource ids; ViewAnimUtils loads the two fade ids for its delayed fades.
 */
package app.ui.anim;

/**
 * Animation resource ids.
 */
public final class AnimResIds {
    public static final int slideUpAnim = 2130772027;
    public static final int slideDownAnim = 2130772028;
    public static final int fadeInAnim = 2130772029;
    public static final int fadeOutAnim = 2130772030;
}
