/*
 * Stand-in for the FancyShowCaseView library's enum me.toptas.fancyshowcase.FocusShape, written
 * from this app's calls, because no registry serves FancyShowCaseView.
 */
package me.toptas.fancyshowcase;

/**
 * The shape of the clear window a showcase cuts around its focused view.
 */
public enum FocusShape {
    ROUNDED_RECTANGLE
}
