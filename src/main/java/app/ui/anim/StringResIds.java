/*
 * Three fixed int constants, inlined into any class that reads them.
 */
package app.ui.anim;

public final class StringResIds {
    public static final int stringOne = 2131430191;
    public static final int stringTwo = 2131430192;
    public static final int stringThree = 2131430193;
}
