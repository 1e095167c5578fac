package com.selvilio.app.ui.slidingmenu.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.selvilio.app.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The side menu as BaseHomeActivity sets it up: attached over a page's content, opened on the
 * right, closed again by toggling or by a tap on the content left in view.
 */
@RunWith(RobolectricTestRunner.class)
public class SlidingMenuTest {

    private Activity activity;
    private View content;
    private SlidingMenu menu;
    private int opened;
    private int closed;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        content = new FrameLayout(activity);
        activity.setContentView(content);

        menu = new SlidingMenu(activity);
        menu.setMode(1);
        menu.setTouchModeAbove(2);
        menu.setBehindWidth(300);
        menu.attachToActivity(activity, 1);
        menu.setMenu(R.layout.sidemenu_v11);
        menu.setOnOpenedListener(new SlidingMenu.OnOpenedListener() {
            @Override
            public void onOpened() {
                opened++;
            }
        });
        menu.setOnClosedListener(new SlidingMenu.OnClosedListener() {
            @Override
            public void onClosed() {
                closed++;
            }
        });
    }

    @Test
    public void attachPutsTheMenuInPlaceOfTheContentAndKeepsMenuViewsFindable() {
        ViewGroup contentParent = activity.findViewById(android.R.id.content);
        assertSame(menu, contentParent.getChildAt(0));
        assertSame(menu, content.getParent());
        // The menu's views are found from the activity, as ButterKnife binds them.
        assertNotNull(activity.findViewById(R.id.sideMenu_settings));
        assertFalse(menu.isMenuShowing());
    }

    @Test
    public void toggleOpensOnTheRightThenCloses() {
        menu.toggle(false);
        assertTrue(menu.isMenuShowing());
        assertEquals(-300f, content.getTranslationX(), 0f);
        assertEquals(1, opened);

        menu.toggle(false);
        assertFalse(menu.isMenuShowing());
        assertEquals(0f, content.getTranslationX(), 0f);
        assertEquals(1, closed);
    }

    @Test
    public void closingAClosedMenuTellsNobody() {
        menu.closeMenu(true);
        assertEquals(0, closed);
        menu.showMenu(false);
        menu.showMenu(false);
        assertEquals(1, opened);
    }

    @Test
    public void aTapOnTheContentClosesTheOpenMenu() {
        menu.layout(0, 0, 1000, 1000);
        content.layout(0, 0, 1000, 1000);
        menu.showMenu(false);

        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100f, 100f, 0);
        assertTrue(menu.onInterceptTouchEvent(down));
        assertFalse(menu.isMenuShowing());
        assertEquals(1, closed);
    }
}
