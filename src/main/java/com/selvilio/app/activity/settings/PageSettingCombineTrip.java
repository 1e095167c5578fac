/*
 * Shows one switch that turns trip combining on or off and keeps AppPrefs in step with it.
 * onCreate binds the views, hides the toolbar menu and home icons, and copies the stored flag into
 * the switch. The change listener is attached only after that, so restoring the state does not
 * trigger a save. On both restore and toggle, the label is built from the combinetrip_stat format
 * string with the on or off word inserted. Toolbar clicks go back, refresh through
 * ActivityRefresher, or return home.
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

public class PageSettingCombineTrip extends AppCompatActivity {
    /**
     * Set in onCreate from getApplication and passed to ActivityRefresher when refresh is pressed.
     */
    protected TravellerBuddy app;

    @BindView(R.id.tbToolbar_lblTitle)
    TextView tbToolbarTitle;
    @BindView(R.id.settingCombine_switch)
    Switch switchBtn;

    @BindView(R.id.tbToolbar_btnMenu)      ImageView tbMenu;
    @BindView(R.id.tbToolbar_btnHome)       ImageView tbToolbarBtnHome;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_setting_combinetrip);
        ButterKnife.bind(this);

        tbToolbarTitle.setText(R.string.settings);
        tbMenu.setVisibility(View.GONE);
        tbToolbarBtnHome.setVisibility(View.GONE);
        app = (TravellerBuddy) getApplication();

        // Called before setOnCheckedChangeListener, so setChecked here does not reach the listener
        // and does not save the value it just read.
        loadCombineTripState();
        switchBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b){
                    switchBtn.setText(String.format(getResources().getString(R.string.combinetrip_stat), getString(R.string.on)));
                } else {
                    switchBtn.setText(String.format(getResources().getString(R.string.combinetrip_stat), getString(R.string.off)));
                }
                // Saves the switch's current position, which equals b, after the label has been
                // switched to the matching word.
                AppPrefs.setCombineTripEnabled(switchBtn.isChecked());
            }
        });
    }

    private void loadCombineTripState(){
        boolean combineTripState = AppPrefs.isCombineTripEnabled();
        if(combineTripState){
            switchBtn.setText(String.format(getResources().getString(R.string.combinetrip_stat), getString(R.string.on)));
            switchBtn.setChecked(true);
        }else{
            switchBtn.setText(String.format(getResources().getString(R.string.combinetrip_stat), getString(R.string.off)));
            switchBtn.setChecked(false);
        }
    }

    @OnClick(R.id.tbToolbar_btnBack)
    public void backPress() {
        onBackPressed();
    }

    @OnClick(R.id.tbToolbar_btnRefresh)
    public void refressPress() { ActivityRefresher.refresh(this, app); }

    @OnClick(R.id.tbToolbar_btnHome)
    public void homeLogoPress() {
        // With FLAG_ACTIVITY_CLEAR_TOP, activities above an existing PageHomeTripPie in the task
        // are closed instead of a new copy being pushed on top.
        startActivity(new Intent(getApplicationContext(), PageHomeTripPie.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }
}
