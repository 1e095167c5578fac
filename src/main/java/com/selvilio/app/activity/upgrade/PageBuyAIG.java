/*
 * Screen that sells three credit packs through the app's billing client and links to a price plan
 * page for upgrades. initViews hides two toolbar buttons, then loadPrices reads the SKU ids from
 * the billing client and fills the three price labels from store inventory cached as JSON in
 * AppPrefs. The three buy handlers pass the SKU fields that loadPrices sets, so a click before it
 * has run would pass null. The view fields are filled by the matching _ViewBinding class, and the
 * click handlers are routed through it.
 */
package com.selvilio.app.activity.upgrade;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selvilio.app.R;
import com.selvilio.app.activity.BaseHomeActivity;
import com.selvilio.app.activity.priceplan.PagePricePlanCurrent;
import com.selvilio.app.activity.priceplan.PagePricePlanHomeV2;
import com.selvilio.app.entity.DaoSession;
import com.selvilio.app.services.DbService;

import app.sync.AppPrefs;
import app.sync.SkuCache;

import java.lang.reflect.Type;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.List;

import dialogs.LoadingDialog;

public class PageBuyAIG extends BaseHomeActivity {

    String skuAutotrip10, skuAutotrip20, skuAutotrip50;

    /**
     * Set true in onStart and false in onStop, so it is true only while the activity is started.
     */
    boolean started3;
    String currencyCode;
    float price10, price20, price50;
    List<String> skuList, skuBuffer = new ArrayList<>();
    private LoadingDialog skuFetcher, purchaseFetcher;
    DaoSession daoSession33 = DbService.getSessionInstance();

    @BindView(R.id.tbToolbar_btnBack)
    ImageView tbToolbar_btnBack;

    @BindView(R.id.tbToolbar_btnRefresh)
    ImageView tbToolbar_btnRefresh;

    @BindView(R.id.tbToolbar_btnMenu)
    ImageView tbToolbar_btnMenu;

    @BindView(R.id.tbToolbar_btnHome)
    ImageView tbToolbar_btnHome;

    @BindView(R.id.txt_price_aig10)
    TextView aig10Price;

    @BindView(R.id.txt_price_aig20)
    TextView aig20Price;

    @BindView(R.id.txt_price_aig50)
    TextView aig50Price;

    private void setupViews() {
        skuFetcher = new LoadingDialog(PageBuyAIG.this, 3);
        purchaseFetcher = new LoadingDialog(PageBuyAIG.this, 5);

        // Only the home and refresh buttons are hidden; back and menu stay visible and have click
        // handlers.
        tbToolbar_btnHome.setVisibility(View.GONE);
        tbToolbar_btnRefresh.setVisibility(View.GONE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_auto_buy;
    }

    @Override
    protected void initViews() {
        setupViews();
        loadPrices();
    }

    @Override
    protected void initData() {
        setTitle(getString(R.string.pageBuyAig_titleToolbar));
    }

    @OnClick(R.id.tbToolbar_btnBack)
    public void backPress() {
        onBackPressed();
    }

    @OnClick(R.id.lay_aig_10)
    void btnBuy10CreditClicked() {
        app.getBillingClient().onPurchaseItem(PageBuyAIG.this, skuAutotrip10);
    }

    @OnClick(R.id.lay_aig_20)
    void btnBuy20CreditClicked() {
        app.getBillingClient().onPurchaseItem(PageBuyAIG.this, skuAutotrip20);
    }

    @OnClick(R.id.lay_aig_50)
    void btnBuy50CreditClicked() {
        app.getBillingClient().onPurchaseItem(PageBuyAIG.this, skuAutotrip50);
    }

    @OnClick(R.id.btn_upgrade_package)
    void btnUpgradeClicked() {
        // Business users go to the current plan page with the "is_normal" flag set to true; every
        // other category goes to PagePricePlanHomeV2.
        if (BaseHomeActivity.getUserCategory().equals(BaseHomeActivity.BIZ_CATEGORY)) {
            Intent i = new Intent(getApplicationContext(), PagePricePlanCurrent.class);
            i.putExtra("is_normal", true);
            startActivity(i);
        } else {
            startActivity(new Intent(getApplicationContext(), PagePricePlanHomeV2.class));
        }
    }

    @SuppressLint("SetTextI18n")
    void loadPrices() {
        skuList = new ArrayList<>();
        skuList.clear();

        skuAutotrip10 = app.getBillingClient().getSkuAutotrip10();
        skuAutotrip20 = app.getBillingClient().getSkuAutotrip20();
        skuAutotrip50 = app.getBillingClient().getSkuAutotrip50();

        SkuCache skuCache = null;
        // "not_set" means no inventory has been cached; skuCache then stays null and the labels
        // keep their layout text.
        if (!AppPrefs.getInventory().equals("not_set")) {
            Gson gson = new Gson();
            // The anonymous TypeToken subclass captures the SkuCache type so Gson knows what to
            // build from the JSON string.
            final Type skuType = new TypeToken<SkuCache>() {
            }.getType();
            skuCache = gson.fromJson(AppPrefs.getInventory(), skuType);
        }
        if (skuCache != null) {
            try {
                // The currency code is taken from the 10-credit SKU only and used for all three
                // labels.
                currencyCode = skuCache.getSkuDetails(skuAutotrip10).getPriceCurrencyCode();

                // prices are stored in micro units
                price10 = (float) ((skuCache.getSkuDetails(skuAutotrip10).getPriceAmountMicros())/1000000f);
                // For example, 4990000 micros divided by 1000000f gives 4.99.
                price20 = (float) ((skuCache.getSkuDetails(skuAutotrip20).getPriceAmountMicros())/1000000f);
                price50 = (float) ((skuCache.getSkuDetails(skuAutotrip50).getPriceAmountMicros())/1000000f);
                // Any exception in this block, for example from Currency.getInstance on an
                // unrecognised code, is caught and printed. Labels set before the failure keep
                // their new text, and the rest keep the layout text.
                Currency currency = Currency.getInstance(currencyCode);
                // A plain number instance prints no currency symbol, which is why the ISO code is
                // prepended to each label by hand.
                NumberFormat currencyFormatter = NumberFormat.getInstance();
                currencyFormatter.setMaximumFractionDigits(2);
                // With at most 2 and at least 0 fraction digits, 4.99 shows as "USD 4.99" and 5.0
                // as "USD 5". In an English locale, grouping makes 1234.5 show as "USD 1,234.5".
                currencyFormatter.setMinimumFractionDigits(0);
                currencyFormatter.setGroupingUsed(true);
                currencyFormatter.setCurrency(currency);

                aig10Price.setText(currencyCode + " " + currencyFormatter.format(price10));
                aig20Price.setText(currencyCode + " " + currencyFormatter.format(price20));
                aig50Price.setText(currencyCode + " " + currencyFormatter.format(price50));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only delegates to the base class; this screen adds no result handling of its own.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onStart() {
        super.onStart();
        started3 = true;

    }

    @Override
    protected void onStop() {
        super.onStop();
        started3 = false;
    }

    @OnClick(R.id.tbToolbar_btnMenu)
    public void toolBarMenuPress() {
		// Opens or closes the sliding menu from the base activity.
		slidingMenu.toggle(true);
    }

}
