/*
 * Three fixed int constants, inlined into any class that reads them.
 */
package app.ui.anim;

public final class DimenResIds {
    public static final int dimenOne = 2131166110;
    public static final int dimenTwo = 2131166111;
    public static final int dimenThree = 2131166112;
}
