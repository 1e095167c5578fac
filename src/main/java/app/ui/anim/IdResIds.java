/*
 * Two fixed int constants, inlined into any class that reads them.
 */
package app.ui.anim;

public final class IdResIds {

    public static final int idOne = 2131099729;
    public static final int idTwo = 2131100810;
 }
