/*
 * Lets the user pick a currency from a spinner listing every currency Java reports, and saves the
 * chosen label in AppPrefs. onCreate builds one label per currency and fills the spinner with
 * them. It then attaches a selection listener and restores the saved choice by matching labels. A
 * counter in the listener skips the spinner's first callback, so opening the page does not
 * overwrite the stored value. Toolbar clicks go back, refresh through ActivityRefresher, or return
 * home.
 */
package com.selvilio.app.activity.settings;

import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvilio.app.R;
import com.selvilio.app.TravellerBuddy;
import com.selvilio.app.activity.home.PageHomeTripPie;
import com.selvilio.app.util.ActivityRefresher;
import app.sync.AppPrefs;

import java.util.ArrayList;
import java.util.Currency;
import java.util.List;

public class PageSettingCurrency extends AppCompatActivity {
    protected TravellerBuddy app;

    @BindView(R.id.tbToolbar_lblTitle)
    TextView tbToolbarTitle;
    @BindView(R.id.settingCurrency_spn)
    Spinner spnCurrency;

    @BindView(R.id.tbToolbar_btnMenu)      ImageView tbMenu;
    @BindView(R.id.tbToolbar_btnHome)       ImageView tbToolbarBtnHome;

    private ArrayAdapter<String> adapter;
    /**
     * Same order as the adapter, so a spinner position indexes straight into this list; each label
     * reads like "Euro (EUR)", the display name in the default locale followed by the code.
     */
    private List<String> currencyNames;
    /**
     * Counts onItemSelected calls and only values above 1 save: the initial selection makes it 1
     * and is skipped, and the first user pick makes it 2 and is stored.
     */
    private int selectionCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_setting_currencyv2);
        ButterKnife.bind(this);

        tbToolbarTitle.setText(R.string.settings);
        tbMenu.setVisibility(View.GONE);
        tbToolbarBtnHome.setVisibility(View.GONE);
        app = (TravellerBuddy) getApplication();

        currencyNames = new ArrayList<>();
        // getAvailableCurrencies returns a Set, so the spinner order follows that set's iteration
        // order rather than any sorting.
        for (Currency currency : Currency.getAvailableCurrencies()) {
            currencyNames.add(currency.getDisplayName() + " (" + currency.getCurrencyCode() + ")");
        }
        adapter = new ArrayAdapter<>(getApplicationContext(), android.R.layout.simple_spinner_item,  currencyNames);
        spnCurrency.setAdapter(adapter);
        spnCurrency.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The first callback is the spinner's initial selection, not a user choice
                selectionCount++;
                if (selectionCount > 1){
                    // Stores the whole label, not just the code, because loadSavedCurrency
                    // restores the choice by exact label match.
                    AppPrefs.setCurrency(currencyNames.get(i));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {}
        });
        // Runs after the adapter is set, so setSelection has items to index.
        loadSavedCurrency();
    }

    private void loadSavedCurrency(){
        String currency = AppPrefs.getCurrency();
        // The loop has no break, so if two labels matched, the later index would win. A stored
        // value that matches no label, or is null, leaves the spinner at its default position.
        for (int i = 0; i< currencyNames.size(); i++){
            if (currencyNames.get(i).equals(currency)){
                spnCurrency.setSelection(i);
            }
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
        // FLAG_ACTIVITY_CLEAR_TOP closes the activities above an existing PageHomeTripPie in the
        // task rather than adding another home page on top.
        startActivity(new Intent(getApplicationContext(), PageHomeTripPie.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }
}
