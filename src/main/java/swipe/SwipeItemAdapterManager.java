package swipe;

import android.view.View;
import android.widget.BaseAdapter;

import com.daimajia.swipe.SimpleSwipeListener;
import com.daimajia.swipe.SwipeLayout;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Tracks the swipe layouts of a list adapter's rows so at most one row stays open: rows are
 * registered by bind() from getView, and opening one row (or updateOpenedLayout) closes the
 * others. Rows are held weakly, so recycled views that leave the list are forgotten.
 */
public class SwipeItemAdapterManager {

    private final Set<SwipeLayout> shownLayouts =
            Collections.newSetFromMap(new WeakHashMap<SwipeLayout, Boolean>());
    private SwipeLayout openedLayout;

    /** adapter is the adapter whose getView calls bind for each row. */
    public SwipeItemAdapterManager(BaseAdapter adapter) {
    }

    /**
     * Registers the swipe layout with id swipeLayoutId inside the row view. A row view that has
     * no such layout is left alone.
     */
    public void bind(View rowView, int swipeLayoutId) {
        if (rowView == null) {
            return;
        }
        View found = rowView.getId() == swipeLayoutId ? rowView : rowView.findViewById(swipeLayoutId);
        if (!(found instanceof SwipeLayout)) {
            return;
        }
        final SwipeLayout layout = (SwipeLayout) found;
        if (shownLayouts.add(layout)) {
            // A recycled row keeps its listener, so each layout gets one only once.
            layout.addSwipeListener(new SimpleSwipeListener() {
                @Override
                public void onStartOpen(SwipeLayout swipeLayout) {
                    updateOpenedLayout(swipeLayout);
                }

                @Override
                public void onClose(SwipeLayout swipeLayout) {
                    if (openedLayout == swipeLayout) {
                        openedLayout = null;
                    }
                }
            });
        }
    }

    /** Same as bind. */
    public void bindView(View rowView, int swipeLayoutId) {
        bind(rowView, swipeLayoutId);
    }

    /** Makes layout the open row and closes every other row. */
    public void updateOpenedLayout(SwipeLayout layout) {
        openedLayout = layout;
        closeAllExcept(layout);
    }

    public void closeAllExcept(SwipeLayout layout) {
        for (SwipeLayout shown : shownLayouts.toArray(new SwipeLayout[0])) {
            if (shown != layout) {
                shown.close();
            }
        }
    }

    public void closeAllItems() {
        openedLayout = null;
        closeAllExcept(null);
    }
}
