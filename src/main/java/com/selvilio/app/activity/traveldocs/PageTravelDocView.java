/*
 * Shows a summary of travel-document requirements for one arrival point and country, built from
 * five message lists and three strings carried in the launching Intent's extras. initContent
 * copies those extras into fields and hides the other-entry, health and customs sections when
 * their list arrived empty. Each of the five section click handlers forwards one stored list to
 * PageTravelDocsDetail, along with a category code from 1 to 5, a localized title and the stored
 * arrival and country text. The fields are filled only when extras exist, so without extras the
 * click handlers pass null lists and null strings onward.
 */
package com.selvilio.app.activity.traveldocs;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selvilio.app.R;
import com.selvilio.app.activity.BaseHomeActivity;
import com.selvilio.app.activity.home.PageHomeTripPie;
import com.selvilio.app.networks.gson.traveldoc.GPreTravelDocMessage;
import com.selvilio.app.ui.FixedListView;
import com.selvilio.app.util.ActivityRefresher;

import java.util.ArrayList;

public class PageTravelDocView extends BaseHomeActivity {
    /**
     * Extra keys a launching screen must use. The five message keys map in order to the visa,
     * other-entry, health, customs and additional-rules lists read in initContent.
     */
    public static String msgLevel1Key = "msgLvl1";
    public static String msgLevel2Key = "msgLvl2";
    public static String msgLevel3Key = "msgLvl3";
    public static String msgLevel4Key = "msgLvl4";
    public static String msgLevel5Key = "msgLvl5";
    /**
     * These key values are the same strings as PageTravelDocsDetail.arrivalKey and countryKey, but
     * each class reads only its own constant.
     */
    public static String arrivalKey = "arrival";
    public static String countryKey = "country";
    public static String passportKey = "passport";

    @BindView(R.id.actTrvlDocView_arrival) TextView txtArrival;
    @BindView(R.id.actTrvlDocView_country) TextView txtCountry;
    @BindView(R.id.actTrvlDocView_passportDetail) TextView txtPassportDetail;

    @BindView(R.id.actTrvlDocView_arrow) ImageView imgArrow;
    @BindView(R.id.actTrvlDocView_arrow0) ImageView imgArrow0;
    @BindView(R.id.actTrvlDocView_arrow_2) ImageView imgArrow2;
    @BindView(R.id.actTrvlDocView_arrow_3) ImageView imgArrow3;
    @BindView(R.id.actTrvlDocView_arrow_4) ImageView imgArrow4;

    @BindView(R.id.actTrvlDocView_level1Messages) FixedListView listLevel1Messages;
    @BindView(R.id.actTrvlDocView_level2Messages) FixedListView listLevel2Messages;
    @BindView(R.id.actTrvlDocView_level3Messages) FixedListView listLevel3Messages;
    @BindView(R.id.actTrvlDocView_level4Messages) FixedListView listLevel4Messages;
    @BindView(R.id.actTrvlDocView_level5Messages) FixedListView listLevel5Messages;
    @BindView(R.id.actTrvlDocView_otherEntryAdvice) LinearLayout lyListLevel2Messages;
    @BindView(R.id.actTrvlDocView_health) LinearLayout lyListLevel3Messages;
    @BindView(R.id.actTrvlDocView_customs) LinearLayout lyListLevel4Messages;

    @BindView(R.id.tbToolbar_btnHome) ImageView toolbarHome;
    @BindView(R.id.tbToolbar_btnRefresh) ImageView toolbarRefresh;

    /**
     * These lists are kept from the Intent so the click handlers can forward them. Each stays null
     * until initContent finds extras, and it remains null if its key was absent.
     */
    private ArrayList<GPreTravelDocMessage> visaMessages;
    private ArrayList<GPreTravelDocMessage> otherEntryMessages;
    private ArrayList<GPreTravelDocMessage> healthMessages;
    private ArrayList<GPreTravelDocMessage> customsMessages;
    private ArrayList<GPreTravelDocMessage> additionalRulesMessages;
    /**
     * These are kept apart from the text views because every click handler passes them on to the
     * detail screen.
     */
    String arrivalText, countryText;

    @Override protected int getLayout() {
        return R.layout.act_travel_docs_view;
    }

    /**
     * INVISIBLE rather than GONE keeps the two buttons' space in the toolbar layout.
     */
    @Override protected void hideToolbarButtons() {
        toolbarHome.setVisibility(View.INVISIBLE);
        toolbarRefresh.setVisibility(View.INVISIBLE);
    }

    @Override protected void initContent() {
        setToolbarTitle(getString(R.string.teaser_travel_header_text));
        // When the Intent has no extras, nothing below runs: the text views keep their layout
        // defaults and no section is hidden.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            visaMessages = extras.getParcelableArrayList(msgLevel1Key);
            otherEntryMessages = extras.getParcelableArrayList(msgLevel2Key);
            healthMessages = extras.getParcelableArrayList(msgLevel3Key);
            customsMessages = extras.getParcelableArrayList(msgLevel4Key);
            additionalRulesMessages = extras.getParcelableArrayList(msgLevel5Key);
            txtArrival.setText(extras.getString(arrivalKey));
            txtCountry.setText(extras.getString(countryKey));
            txtPassportDetail.setText(extras.getString(passportKey));
            imgArrow0.setRotation(360);
            imgArrow.setRotation(360);
            imgArrow2.setRotation(360);
            imgArrow3.setRotation(360);
            imgArrow4.setRotation(360);
            arrivalText = extras.getString(arrivalKey);
            countryText = extras.getString(countryKey);

            // check value other entry advice, health and customs messages
            if(otherEntryMessages != null && otherEntryMessages.size() == 0){
                // Only an empty, non-null list hides its section. A null list from a missing extra
                // leaves the section visible and tappable. The visa and additional-rules sections
                // are never hidden here.
                lyListLevel2Messages.setVisibility(View.GONE);
            }

            if(healthMessages != null && healthMessages.size() == 0){
                lyListLevel3Messages.setVisibility(View.GONE);
            }

            if(customsMessages != null && customsMessages.size() == 0){
                lyListLevel4Messages.setVisibility(View.GONE);
            }
        }

    }

    @OnClick(R.id.tbToolbar_btnBack) public void backPress() { onBackPressed(); }
    /**
     * Reloads this screen through ActivityRefresher, using the refreshTarget field that this class
     * inherits rather than declares.
     */
    @OnClick(R.id.tbToolbar_btnRefresh) public void refressPress() { ActivityRefresher.refresh(PageTravelDocView.this, refreshTarget); }
    @OnClick(R.id.tbToolbar_btnHome) public void homeLogoPress() {
        // With FLAG_ACTIVITY_CLEAR_TOP, if PageHomeTripPie is already in the task, the activities
        // above it, this one included, are finished. The existing instance then comes to the front
        // instead of a new copy being stacked.
        Intent intent = new Intent(getApplicationContext(), PageHomeTripPie.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @OnClick(R.id.tbToolbar_btnMenu)
    public void toolBarMenuPress() { slidingMenu.showMenu(true); }

    @Override
    public void onBackPressed() {
        // After the default back handling and finish, overridePendingTransition(0, 0) removes the
        // exit animation, so the screen closes instantly.
        super.onBackPressed();
        finish();
        this.overridePendingTransition(0, 0);
    }

    /**
     * Code 1 marks the visa section. The other handlers send 2 to 5 in the same order as the
     * msgLevel keys. A null list is put as a null extra, and the detail screen then reads it back
     * as null.
     */
    @OnClick(R.id.actTrvlDocView_visaInformation) public void visaInformationClick(){
        Intent i = new Intent(getApplicationContext(), PageTravelDocsDetail.class);
        i.putParcelableArrayListExtra(PageTravelDocsDetail.messagesKey, visaMessages);
        i.putExtra(PageTravelDocsDetail.codeKey, 1);
        i.putExtra(PageTravelDocsDetail.categoryKey, getString(R.string.traveldocs_title_visa_information));
        i.putExtra(PageTravelDocsDetail.arrivalKey, arrivalText);
        i.putExtra(PageTravelDocsDetail.countryKey, countryText);
        startActivity(i);
    }

    /**
     * Sends the other-entry list with code 2. This handler runs only while its container is
     * visible, that is, when the list was null or non-empty.
     */
    @OnClick(R.id.actTrvlDocView_otherEntryAdvice) public void otherEntryAdviceClick(){
        Intent i = new Intent(getApplicationContext(), PageTravelDocsDetail.class);
        i.putParcelableArrayListExtra(PageTravelDocsDetail.messagesKey, otherEntryMessages);
        i.putExtra(PageTravelDocsDetail.codeKey, 2);
        i.putExtra(PageTravelDocsDetail.categoryKey, getString(R.string.traveldocs_title_other_entry_advice));
        i.putExtra(PageTravelDocsDetail.arrivalKey, arrivalText);
        i.putExtra(PageTravelDocsDetail.countryKey, countryText);
        startActivity(i);
    }

    /**
     * Sends the health list with code 3. Extras are keyed, so the order of the putExtra calls here
     * does not matter.
     */
    @OnClick(R.id.actTrvlDocView_health) public void healthClick(){
        Intent i = new Intent(getApplicationContext(), PageTravelDocsDetail.class);
        i.putExtra(PageTravelDocsDetail.codeKey, 3);
        i.putParcelableArrayListExtra(PageTravelDocsDetail.messagesKey, healthMessages);
        i.putExtra(PageTravelDocsDetail.categoryKey, getString(R.string.traveldocs_title_health));
        i.putExtra(PageTravelDocsDetail.arrivalKey, arrivalText);
        i.putExtra(PageTravelDocsDetail.countryKey, countryText);
        startActivity(i);
    }

    /**
     * Sends the customs list with code 4, under the same visibility rule as the other-entry
     * section.
     */
    @OnClick(R.id.actTrvlDocView_customs) public void customsClick(){
        Intent i = new Intent(getApplicationContext(), PageTravelDocsDetail.class);
        i.putExtra(PageTravelDocsDetail.codeKey, 4);
        i.putParcelableArrayListExtra(PageTravelDocsDetail.messagesKey, customsMessages);
        i.putExtra(PageTravelDocsDetail.categoryKey, getString(R.string.traveldocs_title_customs));
        i.putExtra(PageTravelDocsDetail.arrivalKey, arrivalText);
        i.putExtra(PageTravelDocsDetail.countryKey, countryText);
        startActivity(i);
    }

    /**
     * Sends the additional-rules list with code 5. This section is never hidden, so it can open
     * the detail screen with an empty list.
     */
    @OnClick(R.id.actTrvlDocView_additionalRules) public void additionalRulesClick(){
        Intent i = new Intent(getApplicationContext(), PageTravelDocsDetail.class);
        i.putExtra(PageTravelDocsDetail.codeKey, 5);
        i.putParcelableArrayListExtra(PageTravelDocsDetail.messagesKey, additionalRulesMessages);
        i.putExtra(PageTravelDocsDetail.categoryKey, getString(R.string.traveldocs_title_additional_rules));
        i.putExtra(PageTravelDocsDetail.arrivalKey, arrivalText);
        i.putExtra(PageTravelDocsDetail.countryKey, countryText);
        startActivity(i);
    }
}
