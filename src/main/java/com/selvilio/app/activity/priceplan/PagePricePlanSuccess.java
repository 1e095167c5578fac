/*
 * Thank-you screen shown after a plan change: it loads a guide image chosen by language and shows
 * only the home and close buttons in the toolbar. The close button, the home button, the in-page
 * close button and system back all end in onBackPressed. That method starts PageHomeTripPie in a
 * cleared task and finishes this screen, so none of them returns to the purchase flow. The home
 * button also sets PageHomeTripPie's refresh flag to false before leaving.
 */
package com.selvilio.app.activity.priceplan;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.selvilio.app.R;
import com.selvilio.app.activity.BaseHomeActivity;
import com.selvilio.app.activity.home.PageHomeTripPie;
import com.selvilio.app.activity.settings.PageSettingLanguageSwitcher;

import locale.LocaleUtils;

import language.LanguageManager;

public class PagePricePlanSuccess extends BaseHomeActivity {
    @BindView(R.id.tbToolbar_btnHome)
    ImageView tbToolbarBtnHome;
    @BindView(R.id.tbToolbar_btnClose)
    ImageView tbToolbarBtnClose;
    @BindView(R.id.tbToolbar_btnBack)
    ImageView tbToolbarBtnBack;
    @BindView(R.id.tbToolbar_btnRefresh)
    ImageView tbToolbarBtnRefresh;
    @BindView(R.id.tbToolbar_btnMenu)
    ImageView tbToolbarBtnMenu;
    @BindView(R.id.img_guide)
    ImageView imgGuide;
    @BindView(R.id.btnClose)
    Button btnClose;

    @Override
    protected void initViews() {
        // Each branch matches when either the LanguageManager setting or the LocaleUtils language
        // equals that locale's language. The checks run in the order English, German, French,
        // Italian and the first match wins, so a German setting with an English locale shows the
        // English image. If none match, no image is loaded.
        if (LanguageManager.getInstance().getLanguage().equals(PageSettingLanguageSwitcher.englishLocale.getLanguage()) || LocaleUtils.getLanguage(this).equals(PageSettingLanguageSwitcher.englishLocale.getLanguage())) {
            Picasso.get().load(R.drawable.slide_package_updated_v3_en).into(this.imgGuide);
        } else if (LanguageManager.getInstance().getLanguage().equals(PageSettingLanguageSwitcher.germanLocale.getLanguage()) || LocaleUtils.getLanguage(this).equals(PageSettingLanguageSwitcher.germanLocale.getLanguage())) {
            Picasso.get().load(R.drawable.slide_package_updated_v3_de).into(this.imgGuide);
        } else if (LanguageManager.getInstance().getLanguage().equals(PageSettingLanguageSwitcher.frenchLocale.getLanguage()) || LocaleUtils.getLanguage(this).equals(PageSettingLanguageSwitcher.frenchLocale.getLanguage())) {
            Picasso.get().load(R.drawable.slide_package_updated_v3_fr).into(this.imgGuide);
        } else if (LanguageManager.getInstance().getLanguage().equals(PageSettingLanguageSwitcher.italianLocale.getLanguage()) || LocaleUtils.getLanguage(this).equals(PageSettingLanguageSwitcher.italianLocale.getLanguage())) {
            Picasso.get().load(R.drawable.slide_package_updated_v3_it).into(this.imgGuide);
        }
    }

    @Override
    protected void initData() {
        // The back, refresh and menu buttons are hidden, leaving home and close as the only
        // toolbar actions.
        this.tbToolbarBtnBack.setVisibility(View.GONE);
        this.tbToolbarBtnHome.setVisibility(View.VISIBLE);
        this.tbToolbarBtnClose.setVisibility(View.VISIBLE);
        this.tbToolbarBtnRefresh.setVisibility(View.GONE);
        this.tbToolbarBtnMenu.setVisibility(View.GONE);
        setToolbarTitle(getString(R.string.pricePlan_thanks));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_plans_package_updated;
    }

    @OnClick(R.id.tbToolbar_btnClose)
    public void backPress() {
        onBackPressed();
    }

    @OnClick({R.id.tbToolbar_btnHome})
    public void homeLogoPress() {
        // The flag is set before leaving, then the same exit as back is used.
        PageHomeTripPie.setShouldRefresh(false);
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // NEW_TASK together with CLEAR_TASK removes every activity in the task, so PageHomeTripPie
        // becomes the only screen left.
        this.startActivity(new Intent(getApplicationContext(), PageHomeTripPie.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        finish();
    }

    @OnClick(R.id.btnClose)
    public void setBtnClose() {
        onBackPressed();
    }
}
