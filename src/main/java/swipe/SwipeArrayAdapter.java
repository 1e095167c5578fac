package swipe;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * Array adapter whose rows hold a swipe layout (com.daimajia.swipe.SwipeLayout). Subclasses give
 * the id of that layout in each row; a SwipeItemAdapterManager built on the adapter tracks the
 * rows and closes them.
 */
public abstract class SwipeArrayAdapter<T> extends ArrayAdapter<T> {

    public SwipeArrayAdapter(Context context, int resource, List<T> objects) {
        super(context, resource, objects);
    }

    /** The id of the SwipeLayout inside the row at position. */
    public abstract int getSwipeLayoutResourceId(int position);
}
