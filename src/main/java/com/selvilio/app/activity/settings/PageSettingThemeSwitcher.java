/*
 * Screen where the user picks how dark mode is handled: follow the system, force it off, or force
 * it on. initViews runs setupThemeSpinner, which builds the three-entry spinner and preselects the
 * entry that matches the stored AppPrefs flags. Only after that does it attach the selection
 * listener. The listener writes both flags back, logs the choice to analytics and passes the
 * matching mode string to ThemeManager. initData sets up the toolbar, and taps on the surrounding
 * theme_selector row are passed on to the spinner so it opens.
 */
package com.selvilio.app.activity.settings;

import android.content.res.Configuration;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selvilio.app.R;
import com.selvilio.app.activity.BaseHomeActivity;

import app.sync.AnalyticsLogger;
import app.sync.AppPrefs;
import app.sync.AppUtils;
import app.sync.DisplayUtils;
import app.sync.ThemeManager;

import java.util.Arrays;
import java.util.List;

public class PageSettingThemeSwitcher extends BaseHomeActivity {

    @BindView(R.id.tbToolbar_btnMenu)
    ImageView btnMenu;
    @BindView(R.id.tbToolbar_btnRefresh)
    ImageView btnRefresh;
    @BindView(R.id.tbToolbar_btnHome)
    ImageView btnHome;
    @BindView(R.id.tbToolbar_btnBack)
    ImageView btnBack;
    @BindView(R.id.spinner_theme)
    Spinner spinnerTheme;
    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.textSpinner)
    TextView txtSpinner;

    private ArrayAdapter<String> themeAdapter;

    /**
     * Scales the 14 dip base size by the stored font-size preference and applies it in dip, so the
     * title follows the same scale as the spinner text.
     */
    private void applyTitleTextSize(){
        float updatedSize = DisplayUtils.scaleFontSize(14f, AppPrefs.getFontSize());
        txtTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, updatedSize);
    }

    @Override
    protected void initViews() {
        setupThemeSpinner();
    }

    @Override
    protected void initData() {
        setToolbarTitle(getString(R.string.setting_theme));
        btnMenu.setVisibility(View.VISIBLE);
        btnHome.setVisibility(View.GONE);
        btnRefresh.setVisibility(View.GONE);
        btnBack.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.tbToolbar_btnBack)
    public void backPress() {
        onBackPressed();
    }

    @OnClick(R.id.tbToolbar_btnMenu)
    public void toolBarMenuPress() {
        slidingMenu.showMenu(true);
    }

    @OnClick(R.id.theme_selector)
    public void spinnerPress(){
        spinnerTheme.performClick();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_setting_theme_switch;
    }

    /**
     * Entry order sets the meaning of each spinner index used below: 0 is system default, 1 is off
     * and 2 is on.
     */
    public void setupThemeSpinner() {
        applyTitleTextSize();
        final List<String> options = Arrays.asList(getString(R.string.system_default), getString(R.string.off), getString(R.string.on));
        // The same scaled size is kept as a final local so both the adapter and the listener can
        // reuse it without reading preferences again.
        final float fontSize = DisplayUtils.scaleFontSize(14f, AppPrefs.getFontSize());
        themeAdapter = new ArrayAdapter<String>(this, R.layout.row_spinner_traveldoc_create,
                options) {

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                // Drop-down rows are built with getView, so they use the same row layout as the
                // closed spinner. They are then restyled with the scaled size, a fixed colour, and
                // 15dp start and 10dp top and bottom padding.
                View view = super.getView(position, convertView, parent);
                TextView tv = view.findViewById(android.R.id.text1);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize);
                tv.setTextColor(getContext().getResources().getColor(R.color.black_dark_mode));
                tv.setPadding(AppUtils.dp15ToPx(getContext()), AppUtils.dp10ToPx(getContext()),0, AppUtils.dp10ToPx(getContext()));
                return view;
            }
        };
        spinnerTheme.setAdapter(themeAdapter);

        // Maps the stored flags to an index: no override gives 0, override with dark gives 2, and
        // override without dark gives 1. This has to happen before the listener is attached at the
        // end of this method.
        if (AppPrefs.getDarkmodeOverride()){
            if (AppPrefs.getDarkmode()){
                spinnerTheme.setSelection(2);
            }
            else {
                spinnerTheme.setSelection(1);
            }
        }
        else {
            spinnerTheme.setSelection(0);
        }

        spinnerTheme.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // Child 0 is the view that shows the current choice in the closed spinner. It may
                // not exist yet, which is why it is null-checked before its text is resized.
                TextView selectedText = (TextView) parent.getChildAt(0);
                if (selectedText != null) {
                    selectedText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize);
                }
                // Copies the chosen label into the separate text view shown for the spinner.
                txtSpinner.setText(options.get(pos));
                tracker = AnalyticsLogger.create(PageSettingThemeSwitcher.this);
                switch (pos){
                    case 0:
                        tracker.logSetSystemSettingDarkMode();
                        // Clearing the override is what makes the next setupThemeSpinner preselect
                        // index 0.
                        AppPrefs.setDarkmodeOverride(false);
                        ThemeManager.setThemeMode("default");
                        // Follow the system's current night mode
                        int nightModeFlags = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
                        switch (nightModeFlags) {
                            case Configuration.UI_MODE_NIGHT_YES:
                                AppPrefs.setDarkmode(true);
                                break;
                            case Configuration.UI_MODE_NIGHT_NO:
                                AppPrefs.setDarkmode(false);
                        }
                       break;
                    case 1:
                        tracker.logSetOffDarkMode();
                        // Both forced choices set the override and then fix the dark flag
                        // explicitly, so the preselection in setupThemeSpinner maps them back to
                        // index 1 or 2.
                        AppPrefs.setDarkmodeOverride(true);
                        AppPrefs.setDarkmode(false);
                        ThemeManager.setThemeMode("light");
                        break;
                    case 2:
                        tracker.logSetOnDarkMode();
                        AppPrefs.setDarkmodeOverride(true);
                        AppPrefs.setDarkmode(true);
                        ThemeManager.setThemeMode("dark");
                        break;
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
