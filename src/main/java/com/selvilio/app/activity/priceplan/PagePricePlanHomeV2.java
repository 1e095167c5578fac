/*
 * Shows the subscription plan screen: a greeting with the user's name and a ViewPager of plans
 * whose price labels come from SKU details cached as JSON in AppPrefs. initViews reads an optional
 * focused-plan extra, then gets the billing client. It builds the label list and only then creates
 * the pager adapter, because the adapter is handed that list. Each label is built from the numeric
 * price and currency code, and falls back to the store's formatted price string if that fails.
 * Back and home both return to PageHomeTripPie and finish this screen, and home also sets its
 * refresh flag to false first.
 */
package com.selvilio.app.activity.priceplan;

import android.content.Intent;
import android.os.BaseBundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selvilio.app.R;
import com.selvilio.app.TravellerBuddy;
import com.selvilio.app.activity.BaseHomeActivity;
import com.selvilio.app.activity.home.PageHomeTripPie;
import com.selvilio.app.adapter.FragmentAdapterPricePlanHomeV2;
import com.selvilio.app.billing.BillingClientImpl;

import app.sync.AppPrefs;
import app.sync.StringUtil;
import app.sync.SkuCache;

import java.lang.reflect.Type;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.List;

public class PagePricePlanHomeV2 extends BaseHomeActivity {

    @BindView(R.id.pricePlan_viewpager)
    ViewPager viewPager;
    private FragmentAdapterPricePlanHomeV2 pagerAdapter;
    TravellerBuddy app;
    BillingClientImpl billingClient;
    @BindView(R.id.tbToolbar_btnHome)
    ImageView tbToolbarBtnHome;
    @BindView(R.id.pricePlan_title_name)
    TextView titleName;
    /**
     * Holds the yearly label followed by the monthly one when loading succeeds. It stays empty
     * when no SKU JSON has been stored.
     */
    List<String> planPriceLabels = null;
    /**
     * Starts as the empty string, but getString returns null when the extras exist without this
     * key.
     */
    private String focusedPlan = "";
    String proCurrency, monthlyCurrency;
    float proPrice, monthlyPrice;

    @Override
    protected void initViews() {
        BaseBundle extras = getIntent().getExtras();
        if (extras != null) {
            try {
                focusedPlan = extras.getString("focused_on_specific_plan");
            } catch (Exception e) {
                Log.e("Exception isFocusedToSpecificPlan: ", String.valueOf(e));
            }
        }

        // The billing client must be set before loadPriceLabels, which asks it for the yearly and
        // monthly SKU ids.
        app = (TravellerBuddy) this.getApplication();
        billingClient = app.getBillingClient();
        updateTitle();
        loadPriceLabels();
        // The adapter receives the list after loadPriceLabels has filled it.
        pagerAdapter = new FragmentAdapterPricePlanHomeV2(getSupportFragmentManager(), planPriceLabels);
        // Turning off child and padding clipping lets neighbouring pages show beside the current
        // one. The offscreen limit keeps one page on each side, and 50 pixels separate the pages.
        viewPager.setClipChildren(false);
        viewPager.setClipToPadding(false);
        viewPager.setOffscreenPageLimit(1);
        viewPager.setLayerType(View.LAYER_TYPE_NONE, null);
        viewPager.setPageMargin(50);
        viewPager.setAdapter(pagerAdapter);
    }

    @Override
    protected void initData() {
        tbToolbarBtnHome.setVisibility(View.GONE);
        setToolbarTitle(getString(R.string.pricePlan_subscription_text));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_home_v2;
    }

    @OnClick(R.id.tbToolbar_btnBack)
    public void backPress(){
        onBackPressed();
    }

    void updateTitle(){
        // The pieces are joined with a space only after the greeting, so any space before the type
        // text has to come from that string resource.
        titleName.setText(getString(R.string.pricePlan_hello) + " " + StringUtil.getUserName() + getString(R.string.pricePlan_type_traveler_text));
    }

    void loadPriceLabels(){
        /*LOAD PRICE LABELS*/
        planPriceLabels = new ArrayList<>();
        planPriceLabels.clear();

        Log.e("setPrice: ", AppPrefs.getSkuDetailsJson());
        SkuCache skuCache = null;
        // The value "not_set" marks that no SKU details were stored. Parsing is skipped, skuCache
        // stays null and no labels are added.
        if(!AppPrefs.getSkuDetailsJson().equals("not_set")) {
            Gson gson = new Gson();
            Type type = new TypeToken<SkuCache>() {
            }.getType();
            skuCache = gson.fromJson(AppPrefs.getSkuDetailsJson(), type);
        }

        // A missing SKU entry makes getSkuDetails return null, which throws at the logging lines
        // and sends control to the fallback.
        if (skuCache != null) {
            try {
                String skuPro = billingClient.getSkuPro();
                String skuProMonthly = billingClient.getSkuProMonthly();
                Log.e("skupro: ", skuCache.getSkuDetails(skuPro).toString());
                Log.e("skumon: ", skuCache.getSkuDetails(skuProMonthly).toString());

                proCurrency = skuCache.getSkuDetails(skuPro).getPriceCurrencyCode();
                monthlyCurrency = skuCache.getSkuDetails(skuProMonthly).getPriceCurrencyCode();
                // The cast to float happens before the division, so micros become a fractional
                // amount: 49990000 becomes 49.99. Without the cast, long division would give 49.
                proPrice = (float) skuCache.getSkuDetails(skuPro).getPriceAmountMicros()/1000000;
                monthlyPrice = (float) skuCache.getSkuDetails(skuProMonthly).getPriceAmountMicros()/1000000;

                // Currency.getInstance throws for an unknown currency code, which falls through to
                // the fallback. The plain NumberFormat prints no currency symbol, so the code is
                // prepended by hand.
                Currency currency = Currency.getInstance(proCurrency);
                NumberFormat numberFormat = NumberFormat.getInstance();
                numberFormat.setMaximumFractionDigits(2);
                numberFormat.setMinimumFractionDigits(0);
                numberFormat.setGroupingUsed(true);
                numberFormat.setCurrency(currency);

                // For example, EUR with 1234.5 gives "EUR 1,234.5" followed by the per-year text
                // in an English locale. Grouping is on, trailing zeros are dropped and at most two
                // decimals are kept.
                planPriceLabels.add(proCurrency + " " + numberFormat.format(proPrice) + " " + getString(R.string.pricePlan_billed_per_year));
                planPriceLabels.add(monthlyCurrency + " " + numberFormat.format(monthlyPrice) + " " + getString(R.string.pricePlan_billed_per_month));

            } catch (Exception e) {
                e.printStackTrace();
                // The fallback uses the store's own formatted price strings. If this also throws,
                // the failure is only printed and the list keeps whatever was already added.
                try {
                    String skuPro = billingClient.getSkuPro();
                    String skuProMonthly = billingClient.getSkuProMonthly();
                    String proPrice = skuCache.getSkuDetails(skuPro).getPrice();
                    String monthlyPrice = skuCache.getSkuDetails(skuProMonthly).getPrice();

                    planPriceLabels.add(proPrice + " " + getString(R.string.pricePlan_billed_per_year));
                    planPriceLabels.add(monthlyPrice + " " + getString(R.string.pricePlan_billed_per_month));

                } catch (Exception f) {
                    f.printStackTrace();
                }
            }
        }
    }

    @OnClick({R.id.tbToolbar_btnHome})
    public void homeLogoPress(){
        PageHomeTripPie.setShouldRefresh(false);
        // CLEAR_TOP reuses an existing PageHomeTripPie in the task and closes the activities above
        // it, and finish removes this screen as well.
        startActivity(new Intent(getApplicationContext(), PageHomeTripPie.class).setFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP));
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Back always goes to PageHomeTripPie rather than to whichever screen opened this one.
        startActivity(new Intent(getApplicationContext(), PageHomeTripPie.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        finish();
    }

    @OnClick(R.id.tbToolbar_btnRefresh)
    public void refressPress() {
        triggerSyncForeground(this);
    }

    @OnClick(R.id.tbToolbar_btnMenu)
    public void toolBarMenuPress() {
        slidingMenu.showMenu(true);
    }
}
