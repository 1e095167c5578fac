package butterknife.internal;

import android.view.View;

/**
 * Small replacement for ButterKnife 8.0's Finder, which no ButterKnife release holds beside the
 * 10.2.3 runtime in use. The project's older X_ViewBinding classes (first written as X$$ViewBinder)
 * look their views up through it. ButterKnife 10.2.3 hands every binding a View as its source, so
 * only the VIEW finder is kept; lookups go through the 10.2.3 Utils so errors read the same.
 */
public enum Finder {
    VIEW;

    /**
     * Finds the view with the given id in the source view, or throws naming the field or method
     * that needed it.
     */
    @SuppressWarnings("unchecked") // The caller's field or variable fixes the view type.
    public <T> T findRequiredView(Object source, int id, String who) {
        return (T) Utils.findRequiredView((View) source, id, who);
    }

    /**
     * Casts a found view to the type of the field it is bound to.
     */
    @SuppressWarnings("unchecked") // The caller's field fixes the view type.
    public <T> T castView(View view, int id, String who) {
        return (T) view;
    }
}
