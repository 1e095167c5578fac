/*
 * Drag state lives in fromPosition, which is -1 when idle. onInterceptTouchEvent starts a drag on
 * a down event over the handle by copying the row into a bitmap. onTouchEvent then moves that copy
 * and auto-scrolls on each move, and on up or cancel endDrag clears the state before any move is
 * reported. onDrawOver paints the copy above all rows at floatingTop, and the invalidate() calls
 * after each step request those redraws. The helper never changes the adapter, so the moved
 * listener must reorder the data itself.
 */
package common;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Drag-to-reorder for a RecyclerView: added both as its item decoration and as its item touch
 * listener. A drag starts when a row is touched on its handle view (setViewHandleId); the row
 * then floats under the finger (drawn with the floating alpha and tint), the list scrolls when the
 * finger nears its top or bottom edge (auto-scroll window, as a fraction of the height, and speed,
 * as a fraction of the height per move), and on release the listener is told the row's old and
 * new positions.
 */
public class ItemDragHelper extends RecyclerView.ItemDecoration implements RecyclerView.OnItemTouchListener {

    /**
     * Receives adapter positions; the list only shows the new order once the listener moves the
     * data.
     */
    public interface OnItemMovedListener {
        void onItemMoved(int fromPosition, int toPosition);
    }

    /**
     * onDragStop runs from endDrag before onItemMoved, so a listener sees the drag end before the
     * move is reported.
     */
    public interface OnDragStateListener {
        void onDragStart();

        void onDragStop();
    }

    /**
     * -1 makes the whole row act as the handle.
     */
    private int viewHandleId = -1;
    private float floatingAlpha = 0.5f;
    /**
     * 0 means no colour is painted behind the floating copy.
     */
    private int floatingBgColor = 0;
    private float autoScrollSpeed = 0.3f;
    private float autoScrollWindow = 0.1f;
    private OnItemMovedListener movedListener;
    private OnDragStateListener dragStateListener;

    /**
     * Adapter position of the dragged row, or -1 when no drag is active; the fields below only
     * matter while it is set.
     */
    private int fromPosition = -1;
    private Bitmap floatingBitmap;
    private float floatingTop;
    /**
     * Distance from the row's top to the finger at touch down, so the copy stays gripped at the
     * same point as it follows the finger.
     */
    private float touchOffset;
    private float lastY;
    private final Paint paint = new Paint();

    /**
     * The helper never registers this itself; the caller has to add it to the list.
     */
    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (isDragging()) recyclerView.invalidate();
        }
    };

    public void setViewHandleId(int id) {
        viewHandleId = id;
    }

    public void setFloatingAlpha(float alpha) {
        floatingAlpha = alpha;
    }

    public void setFloatingBgColor(int color) {
        floatingBgColor = color;
    }

    public void setAutoScrollSpeed(float speed) {
        autoScrollSpeed = speed;
    }

    public void setAutoScrollWindow(float window) {
        autoScrollWindow = window;
    }

    public void setOnItemMovedListener(OnItemMovedListener listener) {
        movedListener = listener;
    }

    public void setOnDragStateListener(OnDragStateListener listener) {
        dragStateListener = listener;
    }

    /** Redraws the floating row while the list scrolls under it. */
    public RecyclerView.OnScrollListener getScrollListener() {
        return scrollListener;
    }

    private boolean isDragging() {
        return fromPosition != -1;
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        // Only a down event can start a drag; while a drag runs every event is intercepted, so
        // onTouchEvent gets the rest of the gesture.
        if (e.getActionMasked() != MotionEvent.ACTION_DOWN || isDragging()) return isDragging();
        View row = rv.findChildViewUnder(e.getX(), e.getY());
        if (row == null) return false;
        // If the row has no view with the handle id, findViewById gives null and the row cannot be
        // dragged.
        View handle = viewHandleId == -1 ? row : row.findViewById(viewHandleId);
        if (handle == null || !isOver(handle, rv, e.getX(), e.getY())) return false;
        fromPosition = rv.getChildAdapterPosition(row);
        // A row with no adapter position, such as one being removed, cannot be dragged.
        if (fromPosition == RecyclerView.NO_POSITION) {
            fromPosition = -1;
            return false;
        }
        // createBitmap rejects a zero size, so a row not yet laid out still gets a 1x1 bitmap.
        floatingBitmap = Bitmap.createBitmap(Math.max(1, row.getWidth()), Math.max(1, row.getHeight()), Bitmap.Config.ARGB_8888);
        row.draw(new Canvas(floatingBitmap));
        floatingTop = row.getTop();
        touchOffset = e.getY() - row.getTop();
        lastY = e.getY();
        if (dragStateListener != null) dragStateListener.onDragStart();
        rv.invalidate();
        return true;
    }

    /** Whether (x, y) in the list's coordinates falls on the handle view. */
    private boolean isOver(View handle, RecyclerView rv, float x, float y) {
        // Both window locations are subtracted to put the handle in the list's frame: a handle at
        // (300, 500) in a list at (0, 200) starts at (300, 300).
        int[] h = new int[2];
        int[] r = new int[2];
        handle.getLocationInWindow(h);
        rv.getLocationInWindow(r);
        float left = h[0] - r[0];
        float top = h[1] - r[1];
        return x >= left && x <= left + handle.getWidth() && y >= top && y <= top + handle.getHeight();
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        if (!isDragging()) return;
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                lastY = e.getY();
                floatingTop = lastY - touchOffset;
                // Auto-scroll speed grows with depth into the edge band: with height 1000, window
                // 0.1 and speed 0.3 the band is 100 px, lastY 40 scrolls up by 1000*0.3*60/100 =
                // 180 px, and lastY 980 scrolls down by 240 px.
                float window = rv.getHeight() * autoScrollWindow;
                if (lastY < window) {
                    rv.scrollBy(0, -(int) (rv.getHeight() * autoScrollSpeed * (window - lastY) / window));
                } else if (lastY > rv.getHeight() - window) {
                    rv.scrollBy(0, (int) (rv.getHeight() * autoScrollSpeed * (lastY - rv.getHeight() + window) / window));
                }
                rv.invalidate();
                break;
            case MotionEvent.ACTION_UP:
                // The drop target is the row under the list's horizontal middle at the last finger
                // height; dropping over no row counts as no move.
                View target = rv.findChildViewUnder(rv.getWidth() / 2f, lastY);
                int toPosition = target == null ? fromPosition : rv.getChildAdapterPosition(target);
                // Copied because endDrag resets fromPosition to -1 before the listener is told.
                int from = fromPosition;
                endDrag(rv);
                // Dropping on the same row, or on a row without an adapter position, reports
                // nothing.
                if (toPosition != RecyclerView.NO_POSITION && toPosition != from && movedListener != null) {
                    movedListener.onItemMoved(from, toPosition);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                endDrag(rv);
                break;
            default:
                break;
        }
    }

    private void endDrag(RecyclerView rv) {
        fromPosition = -1;
        floatingBitmap = null;
        if (dragStateListener != null) dragStateListener.onDragStop();
        rv.invalidate();
    }

    /**
     * Required by the interface; child requests to stop interception are ignored.
     */
    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (!isDragging() || floatingBitmap == null) return;
        // Alpha 0.5 gives 127 of 255; DST_OVER paints the colour only behind the copy's pixels,
        // filling its transparent parts.
        paint.setAlpha((int) (255 * floatingAlpha));
        paint.setColorFilter(floatingBgColor == 0 ? null : new PorterDuffColorFilter(floatingBgColor, PorterDuff.Mode.DST_OVER));
        // Drawn at x 0, so the copy moves only vertically.
        c.drawBitmap(floatingBitmap, 0, floatingTop, paint);
    }
}
