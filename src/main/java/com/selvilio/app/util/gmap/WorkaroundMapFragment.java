package com.selvilio.app.util.gmap;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.maps.SupportMapFragment;

/**
 * Map fragment for maps inside a ScrollView. The map's view is wrapped in a layer that tells the
 * registered listener whenever a finger goes down or moves on the map, so the screen can stop its
 * ScrollView from taking over the drag and the map can be panned.
 */
public class WorkaroundMapFragment extends SupportMapFragment {

    /**
     * Told when the map is touched. The screens implement one of these names; the fragment calls
     * each of them, so the one a listener overrides is the one that runs.
     */
    public interface MapTouchCallback {
        default void onTouch() {
        }

        default void onMapTouch() {
        }

        default void onMapTouched() {
        }

        default void disallowScrollIntercept() {
        }
    }

    /** MapTouchCallback under the names some screens use. */
    public interface MapTouchListener extends MapTouchCallback {
    }

    public interface OnTouchListener extends MapTouchCallback {
    }

    public interface TouchListener extends MapTouchCallback {
    }

    private MapTouchCallback listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mapView = super.onCreateView(inflater, container, savedInstanceState);
        TouchableWrapper wrapper = new TouchableWrapper(getActivity());
        wrapper.addView(mapView);
        return wrapper;
    }

    /** null stops the notifications. */
    public void setListener(MapTouchCallback listener) {
        this.listener = listener;
    }

    /** Same as setListener. */
    public void setMapTouchCallback(MapTouchCallback listener) {
        setListener(listener);
    }

    /** Same as setListener. */
    public void setMapTouchListener(MapTouchCallback listener) {
        setListener(listener);
    }

    /** Same as setListener. */
    public void setTouchCallback(MapTouchCallback listener) {
        setListener(listener);
    }

    /** Same as setListener. */
    public void setTouchListener(MapTouchCallback listener) {
        setListener(listener);
    }

    private void notifyTouch() {
        MapTouchCallback current = listener;
        if (current != null) {
            current.onTouch();
            current.onMapTouch();
            current.onMapTouched();
            current.disallowScrollIntercept();
        }
    }

    private class TouchableWrapper extends FrameLayout {

        TouchableWrapper(Context context) {
            super(context);
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent event) {
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
                notifyTouch();
            }
            return super.dispatchTouchEvent(event);
        }
    }
}
