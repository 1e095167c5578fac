package com.selvilio.app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvilio.app.activity.DialogGetStarted;
import com.selvilio.app.activity.PageEnterEmail;
import com.selvilio.app.activity.PageIntro;
import com.selvilio.app.activity.PageLogin;
import com.selvilio.app.activity.SplashScreenTest;
import com.selvilio.app.activity.PageInbox;
import com.selvilio.app.activity.home.PageHomeTripPie;
import com.selvilio.app.activity.pretravelcheck.PageTravelDocs;
import com.selvilio.app.activity.profile.PageProfile;
import com.selvilio.app.activity.settings.PageSettingList;
import com.selvilio.app.activity.trips.PageTripItemList;
import com.selvilio.app.ui.slidingmenu.lib.SlidingMenu;
import com.selvilio.server.ApiServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app on a phone of 360 by 740 dp, walked by touch from its start: each screen on the way
 * shows the controls its code uses with a size, inside the window (or in a list or scroll view
 * that brings them in), and each touch lands on the control it is aimed at, not on a view that
 * covers it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = TestTravellerBuddy.class, qualifiers = "w360dp-h740dp",
        shadows = {SplashScreenTest.ShadowPlayServices.class, Launcher.ShadowMessaging.class})
public class ScreenWalkTest {

    @After
    public void tearDown() {
        SignedInRig.end();
    }

    @Test
    public void fromTheStartEachScreenShowsItsControlsWithinReachOfATouch() throws Exception {
        ScreenTestRig.begin();
        Launcher.makeAccountWithTrip(ApiServer.start(0), "Lisbon");
        Activity intro = Launcher.open(usable(Launcher.splash()), PageIntro.class);
        tap(usable(intro).findViewById(R.id.pageIntro_footerGetStarted));
        Activity getStarted = usable(Launcher.open(intro, DialogGetStarted.class));
        tap(getStarted.findViewById(R.id.lyEmail));
        Activity email = usable(Launcher.open(getStarted, PageEnterEmail.class));
        ((EditText) email.findViewById(R.id.actEnterEmail_email)).setText(Launcher.EMAIL);
        tap(email.findViewById(R.id.btnActEnterEmail_next));
        Activity login = usable(Launcher.open(email, PageLogin.class));
        ((EditText) login.findViewById(R.id.actLogin_password)).setText(Launcher.PASSWORD);
        tap(login.findViewById(R.id.actLogin_btnLogin));
        Activity home = usable(StartRig.open(login, PageHomeTripPie.class));

        tap(home.findViewById(R.id.lyGlobHome_more));
        usable(home);
        tap(home.findViewById(R.id.lyGlobHome_more));
        tap(home.findViewById(R.id.lyConstraintLayoutTripInfo));
        usable(StartRig.open(home, PageTripItemList.class));
        tap(home.findViewById(R.id.lyGlobHome_profile));
        usable(StartRig.open(home, PageProfile.class));
        tap(home.findViewById(R.id.lyGlobHome_ptc));
        usable(StartRig.open(home, PageTravelDocs.class));
        tap(home.findViewById(R.id.lyGlobHome_inbox));
        usable(StartRig.open(home, PageInbox.class));

        // The side menu slides the page aside: its own items are what a touch reaches then.
        tap(home.findViewById(R.id.tbToolbar_btnMenu));
        usable(home, menuOf(home));
        tap(home.findViewById(R.id.sideMenu2_btnSettings));
        usable(StartRig.open(home, PageSettingList.class));
    }

    /** The menu's part of the SlidingMenu around the page. */
    private static View menuOf(Activity screen) {
        for (View v = screen.findViewById(R.id.sideMenu_settings); v.getParent() instanceof View; v = (View) v.getParent()) {
            if (v.getParent() instanceof SlidingMenu) return v;
        }
        throw new AssertionError("no side menu");
    }

    /** Fails on a control of the screen that is shown but 0 px, outside the window, or clipped away with nothing to scroll it in. */
    private static Activity usable(Activity screen) {
        return usable(screen, screen.getWindow().getDecorView());
    }

    private static Activity usable(Activity screen, View part) {
        shadowOf(Looper.getMainLooper()).idle();
        List<String> faults = new ArrayList<>();
        collect(part, part.getRootView().getWidth(), faults);
        assertTrue(screen.getClass().getSimpleName() + ": " + faults, faults.isEmpty());
        return screen;
    }

    private static void collect(View v, int width, List<String> faults) {
        if (!v.isShown()) return;
        if (isControl(v)) {
            int[] at = new int[2];
            v.getLocationOnScreen(at);
            String name = name(v);
            if (v.getWidth() == 0 || v.getHeight() == 0) faults.add(name + " is 0 px");
            else if (at[0] < -1 || at[0] + v.getWidth() > width + 1) faults.add(name + " is off the screen's side");
            else if (!inScrollingParent(v) && !v.getGlobalVisibleRect(new Rect())) faults.add(name + " is off the screen");
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), width, faults);
        }
    }

    /** A view the code uses that a user touches or reads: clickable, a text, a picture. */
    private static boolean isControl(View v) {
        if (v.getId() == View.NO_ID) return false;
        if (v.isClickable()) return true;
        if (v instanceof TextView) return ((TextView) v).getText().length() > 0;
        return v instanceof ImageView && ((ImageView) v).getDrawable() != null;
    }

    private static boolean inScrollingParent(View v) {
        for (ViewParent p = v.getParent(); p instanceof View; p = p.getParent()) {
            if (p instanceof ScrollView || p instanceof RecyclerView || p instanceof AbsListView) return true;
        }
        return false;
    }

    private static String name(View v) {
        return v.getClass().getSimpleName() + " " + v.getResources().getResourceEntryName(v.getId());
    }

    /** A finger on the control: scrolled into the window, the touch at its centre must reach it (or a part of it). */
    private static void tap(View control) {
        control.requestRectangleOnScreen(new Rect(0, 0, control.getWidth(), control.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        Rect seen = new Rect();
        assertTrue(name(control) + " is not on the screen", control.getWidth() > 0 && control.getGlobalVisibleRect(seen));
        View root = control.getRootView();
        View reached = hit(root, seen.centerX(), seen.centerY());
        for (View p = reached; p != control; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            if (p == null) throw new AssertionError("a touch on " + name(control) + " reaches " + (reached == null ? "nothing" : reached));
        }
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, seen.centerX(), seen.centerY(), 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, seen.centerX(), seen.centerY(), 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view that takes a touch at (x, y), as a ViewGroup hands it on: the top child first, down to the deepest clickable one. */
    private static View hit(View v, int x, int y) {
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        if (!v.isShown() || x < at[0] || y < at[1] || x >= at[0] + v.getWidth() || y >= at[1] + v.getHeight()) return null;
        if (v instanceof ViewGroup) {
            for (int i = ((ViewGroup) v).getChildCount() - 1; i >= 0; i--) {
                View child = hit(((ViewGroup) v).getChildAt(i), x, y);
                if (child != null) return child;
            }
        }
        return v.isClickable() ? v : null;
    }
}
