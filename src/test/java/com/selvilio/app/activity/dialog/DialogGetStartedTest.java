package com.selvilio.app.activity.dialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.selvilio.app.R;
import com.selvilio.app.ScreenTestRig;
import com.selvilio.app.TestTravellerBuddy;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The get-started prompt the home-screen tutorial ends with: its button opens the sign-in screen
 * and reports getting started; closing it reports a dismissal.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestTravellerBuddy.class)
public class DialogGetStartedTest {

    private final List<String> heard = new ArrayList<>();
    private AppCompatActivity host;

    @Before
    public void setUp() throws Exception {
        ScreenTestRig.begin();
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    private DialogGetStarted show() {
        DialogGetStarted prompt = new DialogGetStarted(true, new DialogGetStarted.GetStartedListener() {
            @Override
            public void onGetStarted() {
                heard.add("started");
            }

            @Override
            public void onDismiss() {
                heard.add("dismissed");
            }
        });
        prompt.show(host.getSupportFragmentManager(), "get_started");
        host.getSupportFragmentManager().executePendingTransactions();
        ScreenTestRig.idle();
        return prompt;
    }

    @Test
    public void getStartedOpensSignIn() {
        DialogGetStarted prompt = show();
        prompt.getView().findViewById(R.id.dlgGetStarted_btnGetStarted).performClick();
        ScreenTestRig.idle();

        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(com.selvilio.app.activity.DialogGetStarted.class.getName(), next.getComponent().getClassName());
        assertEquals(List.of("started"), heard);
    }

    @Test
    public void closingIsADismissal() {
        DialogGetStarted prompt = show();
        prompt.getView().findViewById(R.id.dlgGetStarted_btnClose).performClick();
        ScreenTestRig.idle();

        assertEquals(List.of("dismissed"), heard);
    }
}
