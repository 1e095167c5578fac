/*
 * Map touch callback that stops the fragment's ScrollView from intercepting the current touch
 * gesture, so dragging on the map pans it rather than scrolling the card.
 */
package com.selvilio.app.fragment.tripitem;

import com.selvilio.app.util.gmap.WorkaroundMapFragment;

class ScrollLockListener implements WorkaroundMapFragment.MapTouchCallback
    {
        final HotelMapCallback callback ;

        ScrollLockListener(HotelMapCallback callback)
        {
            this.callback = callback;
        }

        @Override
        public void disallowScrollIntercept() {
            this.callback.fragment.scrollView.requestDisallowInterceptTouchEvent(true);
        }
    }
