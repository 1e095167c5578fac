/*
 * Lets the user pick a text-size step from a spinner, preview it, and store it on save.
 * fontSizeIndex holds the pending choice: it starts from the stored preference, is changed by
 * selectFontSize whenever the spinner selection changes, and is written back only by save. Cancel,
 * the system back button and the toolbar back icon close the screen without writing it. Each
 * onResume rebuilds the spinner adapter and listener and resets the selection to the stored
 * preference, so the sizes are scaled from the step current at that moment.
 */
package com.selvilio.app.activity.settings;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selvilio.app.R;
import com.selvilio.app.activity.BaseHomeActivity;
import com.selvilio.app.activity.home.PageHomeTripPie;

import app.sync.AppPrefs;
import app.sync.AppUtils;
import app.sync.FileUtils;
import app.sync.DisplayUtils;

public class PageSettingFontSize extends BaseHomeActivity {

    /**
     * Pending size step, expected in 0 to 2; read from preferences in the constructor and
     * persisted only in save.
     */
    private int fontSizeIndex;
    @BindView(R.id.tbToolbar_btnMenu)
    ImageView btnMenu;
    @BindView(R.id.tbToolbar_btnRefresh)
    ImageView btnRefresh;
    @BindView(R.id.tbToolbar_btnHome)
    ImageView btnHome;
    @BindView(R.id.tbToolbar_btnBack)
    ImageView btnBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_preview)
    TextView txtPreview;
    @BindView(R.id.spn_font_size)
    Spinner spnFontSize;
    @BindView(R.id.rowFooterListview_btnDelete)
    Button btnDelete;
    @BindView(R.id.ic_arrow_down)
    ImageView arrowDown;
    @BindView(R.id.rowFooterListview_btnSave)
    Button settingPassBtnSave;
    @BindView(R.id.rowFooterListview_btnCancel)
    Button settingPassBtnCancel;

    /**
     * Rebuilt on every onResume by applyMenuTextSizes.
     */
    private ArrayAdapter<String> fontSizeAdapter;

    public PageSettingFontSize() {
        fontSizeIndex = AppPrefs.getFontSize();
    }

    /**
     * Scales fixed base sizes by the current step and applies them as sp values. The scaled values
     * are captured once here, so the drop-down rows and the selected item keep the size of the
     * step active at resume, while only the preview follows later selections.
     */
    private void applyMenuTextSizes() {

        float fontSizedp12 = DisplayUtils.getScaledSize(12, fontSizeIndex);
        float fontSizedp14 = DisplayUtils.getScaledSize(14, fontSizeIndex);
        float fontSizedp15 = DisplayUtils.getScaledSize(15, fontSizeIndex);

        toolbarTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSizedp15);
        txtTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSizedp14);
        settingPassBtnSave.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSizedp15);
        settingPassBtnCancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSizedp15);

        // The labels come from a copy of the size_array resource. Drop-down rows are built from
        // the regular item view and then restyled with smaller all-caps text, a dark colour and
        // padding.
        fontSizeAdapter = new ArrayAdapter<String>(this, R.layout.spinner_white_background_white_text, FileUtils.copyArray(getResources().getStringArray(R.array.size_array))) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                TextView tv = view.findViewById(android.R.id.text1);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSizedp12);
                tv.setTextColor(getResources().getColor(R.color.black_dark_mode));
                tv.setAllCaps(true);
                tv.setPadding(AppUtils.dp25ToPx(PageSettingFontSize.this), AppUtils.dp10ToPx(PageSettingFontSize.this), 0, AppUtils.dp10ToPx(PageSettingFontSize.this));
                return view;
            };
        };

        spnFontSize.setAdapter(fontSizeAdapter);

        spnFontSize.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // The first child is the row shown in the closed spinner; it can be null before
                // layout, hence the check.
                TextView textView = (TextView) adapterView.getChildAt(0);
                if (textView != null) {
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSizedp12);
                    textView.setAllCaps(true);
                }
                // Updates fontSizeIndex for the chosen position, so the preview below is scaled by
                // the new step; picking position 2, for example, gives getScaledSize(14, 2).
                selectFontSize(position);
                PageSettingFontSize.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        float fontSizedp14 = DisplayUtils.getScaledSize(14, PageSettingFontSize.this.fontSizeIndex);
                        txtPreview.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSizedp14);
                    }
                });
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Restores the stored step as the selection, which also resets any unsaved choice whenever
        // the activity resumes.
        selectFontSize(AppPrefs.getFontSize());
    }

    /**
     * Only indices 0, 1 and 2 are handled; any other value leaves both the spinner selection and
     * fontSizeIndex unchanged.
     */
    private void selectFontSize(int index) {
        switch (index) {
            case 0:
                spnFontSize.setSelection(0);
                fontSizeIndex = 0;
                break;
            case 1:
                spnFontSize.setSelection(1);
                fontSizeIndex = 1;
                break;
            case 2:
                spnFontSize.setSelection(2);
                fontSizeIndex = 2;
                break;
        }
    }

    @Override
    protected void initViews() {
        // INVISIBLE hides the footer button but keeps its space in the layout.
        btnDelete.setVisibility(View.INVISIBLE);
        onFontSizeChanged();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_setting_font_size;
    }

    public void onFontSizeChanged() {
    }

    @Override
    protected void initData() {
        setToolbarTitle(getString(R.string.text_size));
        btnMenu.setVisibility(View.VISIBLE);
        btnHome.setVisibility(View.GONE);
        btnRefresh.setVisibility(View.GONE);
        btnBack.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.ic_arrow_down)
    public void arrowDownClicked() {
        // Opens the spinner's drop-down when the arrow icon is tapped.
        spnFontSize.performClick();
    }

    @OnClick(R.id.tbToolbar_btnBack)
    public void backPress() {
        onBackPressed();
    }

    @OnClick(R.id.rowFooterListview_btnCancel)
    public void cancel() {
        finish();
    }

    @Override
    public void onBackPressed() {
        // Closes the screen without storing fontSizeIndex.
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        applyMenuTextSizes();
    }

    @OnClick(R.id.rowFooterListview_btnSave)
    public void save() {
        // Sets PageHomeTripPie's refresh flag, then stores the step and marks the font size as
        // edited before closing.
        PageHomeTripPie.setShouldRefresh(true);
        AppPrefs.setFontSize(fontSizeIndex);
        AppPrefs.setAppFontSizeEdited(true);
        finish();
    }

    @OnClick(R.id.tbToolbar_btnMenu)
    public void toolBarMenuPress() {
        slidingMenu.showMenu(true);
    }
}
