/*
 * Landing page for price plans, built on BaseHomeActivity's hooks: getLayoutId supplies the
 * layout, and initViews sets up the toolbar and then hides plan labels so that only the current
 * plan's label stays visible. Tapping the current-package row always opens PagePricePlanCurrent.
 * Tapping the price-plans row opens that same screen when the plan equals proPlan, bizPlan or
 * starterPlan, and PagePricePlanHomeV2 otherwise. Back and home both return to the trip home
 * screen with FLAG_ACTIVITY_CLEAR_TOP and close this page.
 */
package com.selvilio.app.activity.priceplan;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selvilio.app.R;
import com.selvilio.app.activity.BaseHomeActivity;
import com.selvilio.app.activity.home.PageHomeTripPie;
import com.selvilio.app.util.ActivityRefresher;

public class PagePricePlanHome extends BaseHomeActivity {
   
    @BindView (R.id.tbToolbar_btnHome) ImageView tbToolbarBtnHome;
    @BindView (R.id.homeCurrentPackage) LinearLayout homeCurrentPackage;
    @BindView (R.id.homePricePlans) LinearLayout homePricePlans;
    @BindView (R.id.labelStarter) TextView labelStarter;
    @BindView (R.id.labelFree) TextView labelFree;
    @BindView (R.id.labelBiz) TextView labelBiz;
    @BindView (R.id.labelPro) TextView labelPro;

    @Override
    protected int getLayoutId() {
        return R.layout.act_plans;
    }
    
    @Override
    protected void initData() {
    }

    @Override
    protected void initViews() {
        setupToolbar();
        updatePlanLabels();
    }

    @Override
    protected void setupToolbar() {
        // The home logo is hidden on this page and the title comes from a string resource.
        tbToolbarBtnHome.setVisibility(View.GONE);
        setToolbarTitle(getString(R.string.pricePlan_homeTitle));
    }

    @Override
    protected void updatePlanLabels() {
        // A String switch calls hashCode on the value, so a null plan throws NullPointerException.
        // Any value other than the three cases, for example "pro", hides nothing and leaves all
        // four labels visible. For "biz", the Pro, Free and Starter labels are hidden, leaving
        // only labelBiz.
        switch (getCurrentPlan()){
            case "starter":
                labelPro.setVisibility(View.GONE);
                labelBiz.setVisibility(View.GONE);
                labelFree.setVisibility(View.GONE);
                break;
            case "biz":
                labelPro.setVisibility(View.GONE);
                labelFree.setVisibility(View.GONE);
                labelStarter.setVisibility(View.GONE);
                break;
            case "free":
                labelPro.setVisibility(View.GONE);
                labelStarter.setVisibility(View.GONE);
                labelBiz.setVisibility(View.GONE);
                break;
        }
    }

    @OnClick (R.id.homeCurrentPackage)
    public void currentPackageClick() {
        Intent i = new Intent(getApplicationContext(), PagePricePlanCurrent.class);
        // pricePlansClick sends the same "is_normal" extra, so the key and value must stay in step
        // on both routes.
        i.putExtra("is_normal", true);
        startActivity(i);
    }

    @OnClick (R.id.homePricePlans)
    public void pricePlansClick() {
        // equals is invoked on getCurrentPlan()'s result, so that result must not be null. The
        // method is called up to three times, once per comparison.
        if (getCurrentPlan().equals(proPlan) || getCurrentPlan().equals(bizPlan) || getCurrentPlan().equals(starterPlan)) {
            Intent i = new Intent(getApplicationContext(), PagePricePlanCurrent.class);
            i.putExtra("is_normal", true);
            startActivity(i);
        } else {
            // PagePricePlanHomeV2 is opened without extras, unlike the PagePricePlanCurrent route.
            startActivity(new Intent(getApplicationContext(), PagePricePlanHomeV2.class));
        }
    }

    @OnClick (R.id.tbToolbar_btnBack)
    public void backPress() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(getApplicationContext(), PageHomeTripPie.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @OnClick(R.id.tbToolbar_btnRefresh)
    public void refressPress() {
        ActivityRefresher.refresh(this, app);
    }

    @OnClick(R.id.tbToolbar_btnHome)
    public void homeLogoPress() {
        Intent intent = new Intent(getApplicationContext(), PageHomeTripPie.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @OnClick(R.id.tbToolbar_btnMenu)
    public void toolBarMenuPress() {
        slidingMenu.showMenu(true);
    }
}
