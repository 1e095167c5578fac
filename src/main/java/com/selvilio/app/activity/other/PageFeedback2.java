/*
 * Shows a fixed thank-you screen after feedback. onCreate inflates the layout, binds the views
 * with ButterKnife, hides the toolbar's menu, refresh and back controls, and fills in the title
 * and subject. The OK button, the toolbar back button and the system back key all go through
 * onBackPressed, which returns to the trip home screen instead of popping the back stack.
 */
package com.selvilio.app.activity.other;

import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvilio.app.R;
import com.selvilio.app.TravellerBuddy;
import com.selvilio.app.activity.home.PageHomeTripPie;
import com.selvilio.app.util.ActivityRefresher;

public class PageFeedback2 extends AppCompatActivity {

	protected TravellerBuddy app;
    /* Views */
    // Labels
    @BindView (R.id.tbToolbar_lblTitle)     TextView tbToolbarTitle;
    @BindView (R.id.feedback2_lblThankyou)  TextView lblThankyou;
    @BindView (R.id.feedback2_lblSubject)   TextView lblSubject;

    // Buttons
	@BindView (R.id.tbToolbar_btnMenu)		ImageView tbMenu;
	@BindView (R.id.tbToolbar_btnRefresh)	ImageView tbRefresh;
    @BindView (R.id.tbToolbar_btnBack)      ImageView tbToolbarBtnBack;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// ButterKnife.bind has to run right after setContentView, because until then the @BindView
		// fields are null and the visibility calls below would throw.
		setContentView(R.layout.act_feedback2);ButterKnife.bind(this);

        // Initialization
        app = (TravellerBuddy) getApplication();

        // Button tweaks
        tbMenu.setVisibility(View.INVISIBLE);
        tbRefresh.setVisibility(View.INVISIBLE);
        // GONE rather than INVISIBLE, so the back arrow takes no toolbar space, while menu and
        // refresh keep their slots.
        tbToolbarBtnBack.setVisibility(View.GONE);

        // Labels
        tbToolbarTitle.setText(R.string.feedback);
        lblSubject.setText(getString(R.string.feed_feedback));
	}

    @OnClick(R.id.feedback2_btnOk)
    public void btnOkClicked(){
        onBackPressed();
    }

    @OnClick(R.id.tbToolbar_btnBack)
    public void backPress() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // FLAG_ACTIVITY_CLEAR_TOP drops any screens above an existing home instance, and finish
        // removes this page, so back never lands here again.
        startActivity(new Intent(getApplicationContext(), PageHomeTripPie.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        finish();
    }

    @OnClick(R.id.tbToolbar_btnRefresh)
    public void refressPress() {
        ActivityRefresher.refresh(this, app);
    }

    @OnClick(R.id.tbToolbar_btnHome)
    public void homeLogoPress(){
        startActivity(new Intent(getApplicationContext(), PageHomeTripPie.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

}
