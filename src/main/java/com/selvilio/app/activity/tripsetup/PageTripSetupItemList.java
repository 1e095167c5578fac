/*
 * Shows the trip-setup chooser, where the user picks which kind of trip item to add next.
 * initViews reads the launching intent's extras into fields and, when a trip id is present, looks
 * up the trip's start date in the database. It then shows either the skip button or the teaser
 * text, depending on whether this is first-time setup, and scales and styles the text. Each item
 * icon logs an analytics click, opens the matching setup page with the start date under
 * "tripSetupStartDate", and finishes this page. The skip button instead passes the trip's id,
 * title and image on to the trip item list.
 */
package com.selvilio.app.activity.tripsetup;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.selvilio.app.R;
import com.selvilio.app.activity.BaseHomeActivity;
import com.selvilio.app.activity.home.PageHomeTripPie;
import com.selvilio.app.activity.trips.PageTripItemList;
import com.selvilio.app.entity.DaoSession;
import com.selvilio.app.entity.TripsData;
import com.selvilio.app.entity.TripsDataDao;
import com.selvilio.app.services.DbService;

import app.sync.AnalyticsLogger;
import app.sync.AppPrefs;
import app.sync.DisplayUtils;
import app.sync.DomainTextReplacer;

public class PageTripSetupItemList extends BaseHomeActivity {
    @BindView(R.id.tbToolbar_btnHome)
    ImageView btnHome;
    /**
     * The database session is taken once, when the activity object is created, and is used only
     * for the trip start-date lookup.
     */
    private DaoSession daoSession = DbService.getSessionInstance();
    /**
     * Filled from the intent extras and passed on unchanged by skipClicked; they stay empty
     * strings when the intent has no extras.
     */
    private String tripTitle = "", tripImg = "";
    private boolean isLocalBackgroundImage = false, isFromTripList = false;
    private boolean isTripSetupFirstTime = false;
    /**
     * Trip start in epoch milliseconds, passed to every setup page; it stays 0 when there is no
     * trip id or when no row matches it.
     */
    private long tripStartMillis = 0;
    private long tripId;

    /**
     * Set in initViews and used by homeLogoPress and by every item handler, so those handlers need
     * initViews to have run; back, menu, refresh and skip do not touch it.
     */
    private AnalyticsLogger analytics;

    @BindView(R.id.stpTripItemList_btnSkip)
    Button stpTripItemList_btnSkip;
    @BindView(R.id.textViewTeaserAddNewTripItem)
    TextView textViewTeaserAddNewTripItem;
    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.txtTitle1)
    TextView txtTitle1;
    @BindView(R.id.txtTitle2)
    TextView txtTitle2;
    @BindView(R.id.txtTitle3)
    TextView txtTitle3;
    @BindView(R.id.txtTitle4)
    TextView txtTitle4;
    @BindView(R.id.txtTitle5)
    TextView txtTitle5;
    @BindView(R.id.txtTitle6)
    TextView txtTitle6;
    @BindView(R.id.txtTitle7)
    TextView txtTitle7;
    @BindView(R.id.txtTitle8)
    TextView txtTitle8;
    @BindView(R.id.txtTitle9)
    TextView txtTitle9;
    @BindView(R.id.txtTitle10)
    TextView txtTitle10;
    @BindView(R.id.txtTitle11)
    TextView txtTitle11;
    @BindView(R.id.txtTitle12)
    TextView txtTitle12;

    /**
     * Scales three base sizes (12, 14 and 20) by the user's font-size preference through
     * DisplayUtils.scaleFontSize and applies them in dip: 20 for the heading and the skip button,
     * 14 for the teaser, and 12 for the twelve numbered titles.
     */
    private void applyMenuTextSizes() {
        float fontSize = DisplayUtils.scaleFontSize(12, AppPrefs.getFontSize());
        float fontSizeIsi = DisplayUtils.scaleFontSize(14, AppPrefs.getFontSize());
        float fontSizeAdd = DisplayUtils.scaleFontSize(20, AppPrefs.getFontSize());
        txtTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSizeAdd);
        txtTitle1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize);
        txtTitle2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize);
        txtTitle3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize);
        txtTitle4.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize);
        txtTitle5.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize);
        txtTitle6.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize);
        txtTitle7.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize);
        txtTitle8.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize);
        txtTitle9.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize);
        txtTitle10.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize);
        txtTitle11.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize);
        txtTitle12.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize);
        textViewTeaserAddNewTripItem.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSizeIsi);
        stpTripItemList_btnSkip.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSizeAdd);
    }

    /**
     * The extras must be read first, because both the visibility switch and the database lookup
     * depend on isTripSetupFirstTime and tripId.
     */
    private void loadIntentData() {
        Bundle tripExtra = getIntent().getExtras();
        captureIntentExtras(tripExtra);
        // The first-time flag is also written to AppPrefs. First-time setup shows the skip button
        // and hides the teaser; any other visit does the reverse.
        if (isTripSetupFirstTime == true) {
            AppPrefs.setIsSetupFirstTime(true);
            stpTripItemList_btnSkip.setVisibility(View.VISIBLE);
            textViewTeaserAddNewTripItem.setVisibility(View.GONE);
        } else {
            AppPrefs.setIsSetupFirstTime(false);
            stpTripItemList_btnSkip.setVisibility(View.GONE);
            textViewTeaserAddNewTripItem.setVisibility(View.VISIBLE);
        }
        // A tripId of 0, the default when the extra is missing, skips the query; limit(1).unique()
        // yields at most one row, or null when none matches.
        if (tripId > 0) {
            TripsData tripData = daoSession.getTripsDataDao().queryBuilder()
                    .where(TripsDataDao.Properties.Id.eq(tripId)).limit(1).unique();
            if (tripData != null)
                tripStartMillis = tripData.getTrip_start_date_new().getTime();
        }

        // applyTeaserStyle runs before highlightEmail, so the text that highlightEmail searches is
        // the text after replaceDomainInView has processed the view.
        applyMenuTextSizes();
        setupEmailCopy();
        applyTeaserStyle();
        highlightEmail();
    }

    @Override
    protected void initViews() {
        // The preference moves from 0 to 1 on the first visit and is left unchanged on later
        // visits.
        if (AppPrefs.getFirstTimeTripItem() == 0)
            AppPrefs.setFirstTimeTripItem(1);
        // The logger is created before loadIntentData configures the views, so it is ready once
        // the page becomes interactive.
        analytics = AnalyticsLogger.create(this);
        loadIntentData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_trip_setup_item_list;
    }

    @Override
    protected void initData() {
        // INVISIBLE hides the home icon but keeps its space in the layout; while hidden it
        // receives no taps, so homeLogoPress does not fire from it.
        btnHome.setVisibility(View.INVISIBLE);

    }


    void applyTeaserStyle() {
        DomainTextReplacer.replaceDomainInView(textViewTeaserAddNewTripItem);
    }

    //_region################### Captures Extras ###################//
    private void captureIntentExtras(Bundle tripExtra) {
        // A null bundle leaves every field at its declared default: id 0, empty title and image,
        // and all flags false.
        if (tripExtra != null) {
            Log.i("testURL", "From bundle");
            tripId = tripExtra.getLong("tripId", 0);
            tripTitle = tripExtra.getString("tripTitle", "");
            tripImg = tripExtra.getString("tripImg", "");
            isLocalBackgroundImage = tripExtra.getBoolean("isLocalBackgroundImage", false);
            isFromTripList = tripExtra.getBoolean("isFromTripList", false);
            isTripSetupFirstTime = tripExtra.getBoolean("isTripSetupFirstTime", false);
        }
    }
    //_endregion

    @OnClick(R.id.tbToolbar_btnBack)
    public void backPress() {
        this.onBackPressed();
    }

    @OnClick(R.id.tbToolbar_btnMenu)
    public void toolBarMenuPress() {
        slidingMenu.showMenu(true);
    }

    @OnClick(R.id.tbToolbar_btnHome)
    public void homeLogoPress() {
        analytics.logClickHomeButton();
        // FLAG_ACTIVITY_CLEAR_TOP makes Android reuse an existing home page in the task and close
        // every activity above it, rather than stacking a new copy on top.
        Intent intent = new Intent(getApplicationContext(), PageHomeTripPie.class)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /*
     * ############# onClick #############
     * */
    @OnClick(R.id.tbToolbar_btnRefresh)
    public void refressPress() {
        this.triggerSyncForeground(this);
    }


    /*
     * ############# onClick Button #############
     * */
    @OnClick(R.id.stpTripItemList_ivFlight) //flight
    public void flightClicked() {
        // Every item handler follows the same pattern: log the click, pass tripStartMillis as
        // "tripSetupStartDate", start the page, then call finish so that Back from the setup page
        // does not return to this chooser.
        analytics.logClickAddFlightCard();
        Intent intent = new Intent(getApplicationContext(), PageTripSetupFlight.class);
        intent.putExtra("tripSetupStartDate", tripStartMillis);
        startActivity(intent);
        finish();
    }

    @OnClick(R.id.stpTripItemList_ivHotel) //hotel
    public void hotelClicked() {
        analytics.logClickAddHotelCard();
        Intent intent = new Intent(getApplicationContext(), PageTripSetupHotel.class);
        intent.putExtra("tripSetupStartDate", tripStartMillis);
        startActivity(intent);
        finish();
    }

    @OnClick(R.id.stpTripItemList_ivHomestay) //homestay
    public void homestayClicked() {
        analytics.logClickAddHomestayCard();
        Intent intent = new Intent(getApplicationContext(), PageTripSetupHomestay.class);
        intent.putExtra("tripSetupStartDate", tripStartMillis);
        startActivity(intent);
        finish();
    }

    @OnClick(R.id.stpTripItemList_ivRestaurant) //restaurant
    public void restaurantClicked() {
        analytics.logClickAddRestaurantCard();
        Intent intent = new Intent(getApplicationContext(), PageTripSetupRestaurant.class);
        intent.putExtra("tripSetupStartDate", tripStartMillis);
        startActivity(intent);
        finish();
    }

    @OnClick(R.id.stpTripItemList_ivLandTransfer) //land transfer
    public void landTransClicked() {
        analytics.logClickAddLandTransferCard();
        Intent intent = new Intent(getApplicationContext(), PageTripSetupLandTrans.class);
        intent.putExtra("tripSetupStartDate", tripStartMillis);
        startActivity(intent);
        finish();
    }

    @OnClick(R.id.stpTripItemList_ivPoi) //poi
    public void poiClicked() {
        analytics.logClickAddPoiCard();
        Intent intent = new Intent(getApplicationContext(), PageTripSetupPoi.class);
        intent.putExtra("tripSetupStartDate", tripStartMillis);
        startActivity(intent);
        finish();
    }

    @OnClick(R.id.stpTripItemList_ivAppt) //meeting
    public void meetingClicked() {
        analytics.logClickAddMeetingCard();
        Intent intent = new Intent(getApplicationContext(), PageTripSetupAppt.class);
        intent.putExtra("tripSetupStartDate", tripStartMillis);
        startActivity(intent);
        finish();
    }

    @OnClick(R.id.stpTripItemList_ivCarRental) //car rental
    public void carRentalClicked() {
        analytics.logClickAddCarRentalCard();
        Intent intent = new Intent(getApplicationContext(), PageTripSetupCar.class);
        intent.putExtra("tripSetupStartDate", tripStartMillis);
        startActivity(intent);
        finish();
    }

    @OnClick(R.id.stpTripItemList_ivPublicTransport) //public transport
    public void publicTransportClicked() {
        analytics.logClickAddPublicTransCard();
        Intent intent = new Intent(getApplicationContext(), PageTripSetupPublicTransport.class);
        intent.putExtra("tripSetupStartDate", tripStartMillis);
        startActivity(intent);
        finish();
    }

    @OnClick(R.id.stpTripItemList_ivCruise) //cruise
    public void cruiseClicked() {
        // The cruise icon is logged through the ferry analytics event.
        analytics.logClickAddFerryCard();
        Intent intent = new Intent(getApplicationContext(), PageTripSetupCruise.class);
        intent.putExtra("tripSetupStartDate", tripStartMillis);
        startActivity(intent);
        finish();
    }

    @OnClick(R.id.stpTripItemList_ivEvent) //event
    public void eventClicked() {
        analytics.logClickAddEventCard();
        Intent intent = new Intent(getApplicationContext(), PageTripSetupEvent.class);
        intent.putExtra("tripSetupStartDate", tripStartMillis);
        startActivity(intent);
        finish();
    }

    @OnClick(R.id.stpTripItemList_ivParking) //parking
    public void parkClicked() {
        analytics.logClickAddParkingCard();
        Intent intent = new Intent(getApplicationContext(), PageTripSetupParking.class);
        intent.putExtra("tripSetupStartDate", tripStartMillis);
        startActivity(intent);
        finish();
    }

    /**
     * Colours the address inside the teaser red with a ForegroundColorSpan running from index p to
     * p plus the address length; for an address found at index 10 with 22 characters, the span
     * covers 10 up to 32.
     */
    void highlightEmail() {
        SpannableStringBuilder s = new SpannableStringBuilder();
        // The address is searched for in the same replaced form that setupEmailCopy puts on the
        // clipboard.
        String part2 = DomainTextReplacer.replaceDomain("itineraries@mail.example");
        String fullText = textViewTeaserAddNewTripItem.getText().toString();
        // set color for the e-mail address
        int p = fullText.indexOf(part2);

        SpannableString match = new SpannableString(fullText);
        match.setSpan(new ForegroundColorSpan(androidx.core.content.ContextCompat.getColor(this,
                com.selvilio.app.R.color.red_text)), p, part2.length() + p, 0);
        s.append(match);
        // BufferType.SPANNABLE keeps the text as a Spannable inside the view, so the colour span
        // is kept.
        textViewTeaserAddNewTripItem.setText(s, TextView.BufferType.SPANNABLE);
    }

    /**
     * A tap anywhere on the teaser copies the address to the clipboard; the clip label and the
     * toast both use the copied_trip_email string after domain replacement.
     */
    void setupEmailCopy() {
        textViewTeaserAddNewTripItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipboardManager clipboard = (ClipboardManager) getSystemService
                        (CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText(
                        DomainTextReplacer.replaceDomain(
                                getString(com.selvilio.app.R.string.copied_trip_email)),
                        DomainTextReplacer.replaceDomain("itineraries@mail.example")
                );
                // setPrimaryClip replaces whatever the clipboard held before.
                clipboard.setPrimaryClip(clip);

                // Display a message.
                Toast.makeText(PageTripSetupItemList.this, DomainTextReplacer.replaceDomain(
                        getString(com.selvilio.app.R.string.copied_trip_email)),
                        Toast.LENGTH_SHORT).show();
            }
        });
    }

    @OnClick(R.id.stpTripItemList_btnSkip) //skip button
    public void skipClicked() {
        // Forwards the trip id, title and background-image details so the item list can show this
        // trip; isFromTripList is always sent as false, whatever value arrived here.
        Intent intent = new Intent(this, PageTripItemList.class);
        intent.putExtra("tripId", tripId);
        intent.putExtra("tripTitle", tripTitle);
        intent.putExtra("tripImg", tripImg);
        intent.putExtra("isLocalBackgroundImage", isLocalBackgroundImage);
        intent.putExtra("isFromTripList", false);
        startActivity(intent);
        // finish removes the chooser, so Back from the item list does not return to it.
        finish();
    }
}
