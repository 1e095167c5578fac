/*
 * Shows and persists the auto-fill preference kept in AppPrefs with a single switch. On creation
 * the switch is set from the stored value, and only afterwards is a listener attached that
 * relabels the switch and saves each change. The toolbar offers back, refresh and home navigation.
 */
package com.selvilio.app.activity.settings;

import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvilio.app.R;
import com.selvilio.app.TravellerBuddy;
import com.selvilio.app.activity.home.PageHomeTripPie;
import com.selvilio.app.util.ActivityRefresher;
import app.sync.AppPrefs;

public class PageSettingAutoFill extends AppCompatActivity {
    @BindView(R.id.tbToolbar_lblTitle)
    TextView tbToolbarTitle;
    @BindView(R.id.settingAuto_switch)
    Switch switchBtn;
    @BindView(R.id.tbToolbar_btnHome)
    ImageView tbToolbarBtnHome;
    @BindView(R.id.tbToolbar_btnMenu)
    ImageView tbMenu;

    protected TravellerBuddy app;

    @Override
    protected void onCreate(Bundle s) {
        super.onCreate(s);
        setContentView(R.layout.act_setting_autofill);
        ButterKnife.bind(this);
        tbToolbarTitle.setText(R.string.settings);
        tbMenu.setVisibility(View.GONE);
        tbToolbarBtnHome.setVisibility(View.GONE);
        app = (TravellerBuddy) getApplication();
        // Sets the switch before the listener is attached, so loading the stored value does not
        // write it back or fire the listener.
        updateSwitchState();

        switchBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Builds the label by inserting the on or off text into the autofillstat format
                // string, the same way updateSwitchState does.
                if(isChecked){
                    switchBtn.setText(String.format(getResources().getString(R.string.autofillstat), getString(R.string.on)));
                }else{
                    switchBtn.setText(String.format(getResources().getString(R.string.autofillstat), getString(R.string.off)));
                }
                // Saves every toggle at once, so the stored value follows the switch with no
                // separate save step.
                AppPrefs.setAutoFillEnabled(switchBtn.isChecked());
            }
        });
    }

    private void updateSwitchState(){
        if(AppPrefs.isAutoFillEnabled()){
            switchBtn.setText(String.format(getResources().getString(R.string.autofillstat), getString(R.string.on)));
            switchBtn.setChecked(true);
        }else{
            switchBtn.setText(String.format(getResources().getString(R.string.autofillstat), getString(R.string.off)));
            switchBtn.setChecked(false);
        }
    }

    @OnClick(R.id.tbToolbar_btnBack) public void backPress(){
        // This activity does not override onBackPressed, so the platform's default back behaviour
        // applies.
        onBackPressed();
    }

    @OnClick(R.id.tbToolbar_btnRefresh) public void refressPress(){
        ActivityRefresher.refresh(PageSettingAutoFill.this, app);
    }

    @OnClick(R.id.tbToolbar_btnHome) public void homeLogoPress(){
        // Opens the home screen with FLAG_ACTIVITY_CLEAR_TOP; unlike onBackPressed in the
        // alternative-email screen, it does not finish this activity.
        startActivity(new Intent(getApplicationContext(), PageHomeTripPie.class)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }
}
