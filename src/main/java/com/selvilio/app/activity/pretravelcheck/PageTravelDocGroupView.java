/*
 * Shows the pre-travel checks for one trip group. The group id and the header texts (arrival,
 * country, passport and visa) come from intent extras. `loadTravelDocs` reads the group's
 * `TravelDocs` rows from the local database session and turns them into `PreTravelCheck` items. It
 * also works out one entry light for the whole trip. It runs from `initViews` when extras exist
 * and again on every `onResume`, rebuilding the list, adapter and light each time. Tapping an item
 * reloads that document by server id, gathers its messages, passport and matching visa, and opens
 * `PageTravelDocView`.
 */
package com.selvilio.app.activity.pretravelcheck;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selvilio.app.R;
import com.selvilio.app.activity.BaseHomeActivity;
import com.selvilio.app.activity.home.PageHomeTripPie;
import com.selvilio.app.adapter.ListRecyclerAdapterPtcGroupItem;
import com.selvilio.app.entity.DaoSession;
import com.selvilio.app.entity.ProfilePassport;
import com.selvilio.app.entity.ProfilePassportDao;
import com.selvilio.app.entity.ProfileVisa;
import com.selvilio.app.entity.ProfileVisaDao;
import com.selvilio.app.entity.Region;
import com.selvilio.app.entity.RegionDao;
import com.selvilio.app.entity.TravelDocs;
import com.selvilio.app.entity.TravelDocsDao;
import com.selvilio.app.entity.TravelRestriction;
import com.selvilio.app.entity.TravelRestrictionDao;
import com.selvilio.app.model.PreTravelCheck;
import com.selvilio.app.model.SherpaRequirement;
import com.selvilio.app.networks.gson.traveldoc.GPreTravelDocMessage;
import com.selvilio.app.services.DbService;

import app.sync.AppPrefs;
import app.sync.Crypto;
import app.sync.DateUtil;
import app.sync.DisplayUtils;
import app.sync.FileUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PageTravelDocGroupView extends BaseHomeActivity {

    /**
     * Intent extra keys read in `initViews`. Callers use the same names to fill the bundle that
     * starts this screen.
     */
    public static String
            COUNTRY = "country",
            GROUP_ID = "groupId",
            ARRIVAL = "arrival",
            PASSPORT = "passport",
            VISA = "visa";

    /**
     * These views are bound by `PageTravelDocGroupView_ViewBinding`. Home and refresh are hidden
     * in `initData`, but their click handlers stay wired.
     */
    @BindView(R.id.tbToolbar_btnHome) ImageView toolbarHome;
    @BindView(R.id.tbToolbar_btnRefresh) ImageView toolbarRefresh;

    @BindView(R.id.actTrvlDocView_arrival) TextView txtArrival;
    @BindView(R.id.actTrvlDocView_country) TextView txtCountry;

    @BindView(R.id.actTrvlDocView_passportInformationTopSection)
    LinearLayout lyPassportDetail;
    @BindView(R.id.actTrvlDocView_passportDetail) TextView txtPassportDetail;

    @BindView(R.id.actTrvlDocView_visaDetail) TextView txtVisaDetail;
    @BindView(R.id.actTrvlDocView_visatInformation) LinearLayout lyVisaInformation;

    @BindView(R.id.passportInfoTitle) TextView passportInfoTitle;
    @BindView(R.id.visaInfoTitle) TextView visaInfoTitle;
    @BindView(R.id.entireTripTitle) TextView entireTripTitle;

    @BindView(R.id.landingPageImagePTCLightEntireTrip) ImageView lightEntireTrip;

    @BindView(R.id.listGroupItem) RecyclerView listGroupItem;
    /**
     * Set in `initViews` before the first `loadTravelDocs` call. It is used by every query here
     * and by the item click handler.
     */
    private DaoSession daoSession;

    /**
     * Filter for all `TravelDocs` queries. It stays null when the activity was started without
     * extras.
     */
    String tripGroupId;
    /**
     * Rebuilt on each load: rows in ascending arrival-date order, with rows that share a date
     * ordered by `Order_no`.
     */
    List<TravelDocs> travelDocs;
    /**
     * One entry per distinct server id. It is both the adapter's data and the input to the
     * whole-trip light.
     */
    List<PreTravelCheck> preTravelChecks;

    ListRecyclerAdapterPtcGroupItem adapter;
    LinearLayoutManager layoutManager;

    /**
     * Scales the base sizes 11, 13, 19 and 10 by the user's font preference and applies them in
     * dip units. Each size is set on the views that show that kind of text.
     */
    private void applyMenuTextSizes() {
        final float menuFontSize = DisplayUtils.scaledSize(11f, AppPrefs.getFontSize());
        final float menuTitleFontSize = DisplayUtils.scaledSize(13f, AppPrefs.getFontSize());
        final float menuHeaderFontSize = DisplayUtils.scaledSize(19f, AppPrefs.getFontSize());
        final float menuArrivalFontSize = DisplayUtils.scaledSize(10f, AppPrefs.getFontSize());

        txtArrival.setTextSize(TypedValue.COMPLEX_UNIT_DIP, menuArrivalFontSize);
        txtCountry.setTextSize(TypedValue.COMPLEX_UNIT_DIP, menuHeaderFontSize);
        txtPassportDetail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, menuFontSize);
        txtVisaDetail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, menuFontSize);
        passportInfoTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, menuTitleFontSize);
        visaInfoTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, menuTitleFontSize);
        entireTripTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, menuTitleFontSize);
    }

    /**
     * Gson returns null for a null or empty string, and that case becomes an empty list. Malformed
     * JSON throws instead, and the item click handler's catch stops the screen from opening.
     */
    private ArrayList<GPreTravelDocMessage> parseTravelDocMessages(String jsonArray) {
        Gson gson = new Gson();
        ArrayList<GPreTravelDocMessage> objects = gson.fromJson(jsonArray, new TypeToken<ArrayList<GPreTravelDocMessage>>() {
        }.getType());
        if (objects == null || objects.size() <= 0) {
            return new ArrayList<>();
        }
        return objects;
    }

    @Override
    protected void initViews() {
        setToolbarTitle(getString(R.string.pageTravelDocs_toolbarPTC).toUpperCase());

        daoSession = DbService.getSessionInstance();

        // Without extras nothing is filled or loaded here, but `onResume` still calls
        // `loadTravelDocs` with a null group id.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            tripGroupId = bundle.getString(GROUP_ID);
            txtArrival.setText(bundle.getString(ARRIVAL));
            txtCountry.setText(bundle.getString(COUNTRY));
            // A blank passport leaves the layout's own text in place. A blank visa hides the whole
            // visa section instead.
            if (!FileUtils.isBlank(bundle.getString(PASSPORT))) {
                txtPassportDetail.setText(bundle.getString(PASSPORT).toUpperCase());
            }
            if (!FileUtils.isBlank(bundle.getString(VISA))) {
                lyVisaInformation.setVisibility(View.VISIBLE);
                txtVisaDetail.setText(bundle.getString(VISA).toUpperCase());
            } else {
                lyVisaInformation.setVisibility(View.GONE);
            }

            // Must come after `daoSession` is assigned above, since every query in
            // `loadTravelDocs` goes through it.
            loadTravelDocs();
        }

        // Apply menu font sizing
        applyMenuTextSizes();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_travel_docs_group_view;
    }

    @Override
    protected void initData() {
        // `INVISIBLE` keeps the buttons' space in the toolbar, so the layout does not shift.
        toolbarHome.setVisibility(View.INVISIBLE);
        toolbarRefresh.setVisibility(View.INVISIBLE);
    }


    @OnClick(R.id.tbToolbar_btnBack)
    public void backPress() {
        onBackPressed();
    }

    @OnClick(R.id.tbToolbar_btnHome)
    public void homeLogoPress() {
        markActivityTransition();
        // `FLAG_ACTIVITY_CLEAR_TOP` finishes any activities above an existing home screen in the
        // task instead of stacking a new one on top.
        startActivity(new Intent(getApplicationContext(), PageHomeTripPie.class)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    @OnClick(R.id.tbToolbar_btnRefresh)
    public void refressPress() {
        triggerSyncForeground(this);
    }

    @OnClick(R.id.tbToolbar_btnMenu)
    public void toolBarMenuPress() {
        slidingMenu.toggle(true);
    }

    /**
     * Collects the travel docs of the group, keeping docs that share an arrival date together,
     * and shows them as pre-travel checks with an overall entry light for the trip.
     */
    void loadTravelDocs() {
        // This date-sorted list only decides which arrival dates are visited, and in what order.
        // The rows actually kept come from the per-date query below.
        List<TravelDocs> travelDocsByArrival = daoSession.getTravelDocsDao().queryBuilder()
                .where(TravelDocsDao.Properties.Group_id.eq(tripGroupId))
                .orderCustom(TravelDocsDao.Properties.Arrival_date_new, "ASC")
                .list();

        travelDocs = new ArrayList<>();
        if (travelDocsByArrival != null && travelDocsByArrival.size() > 0) {
            for (TravelDocs trv : travelDocsByArrival) {
                // Once a date's batch is added, its other rows match here and are skipped,
                // provided the second query returns rows that compare equal. For example, rows
                // A(d1), B(d1), C(d2) with B before A in `Order_no`: A adds [B, A], B is skipped,
                // C adds [C].
                if (!travelDocs.contains(trv)) {
                    Date arrivalDateNew = trv.getArrival_date_new();
                    // Re-sorts the rows that share this arrival date by `Order_no`, giving
                    // date-then-order sequencing overall.
                    List<TravelDocs> uniquedTrv = daoSession.getTravelDocsDao().queryBuilder()
                            .where(TravelDocsDao.Properties.Group_id.eq(tripGroupId),
                                    TravelDocsDao.Properties.Arrival_date_new.eq(arrivalDateNew))
                            .orderCustom(TravelDocsDao.Properties.Order_no, "ASC")
                            .list();
                    if (uniquedTrv != null && uniquedTrv.size() > 0) {
                        travelDocs.addAll(uniquedTrv);
                    }
                }
            }
        }

        preTravelChecks = new ArrayList<>();
        // Server ids already added. A later document with a repeated id is dropped, so the first
        // occurrence wins.
        List<Object> ids = new ArrayList<>();
        if (travelDocs != null && travelDocs.size() > 0) {
            for (int i = 0; i < travelDocs.size(); i++) {

                // The localized country names are used for the title fallback and for the
                // `TravelRestriction` lookup by arrival country.
                String countryDeparture = FileUtils.getCountryNameByLocale(this, daoSession, travelDocs.get(i).getCountry_departure());
                String countryArrival = FileUtils.getCountryNameByLocale(this, daoSession, travelDocs.get(i).getCountry_arrival());

                // A null region code is queried as "" so the lookup still runs. When no region is
                // found, the name stays "" and the title falls back to the country.
                Region regionDeparture = daoSession.getRegionDao().queryBuilder()
                        .where(RegionDao.Properties.Code.eq(travelDocs.get(i)
                                .getDeparture_region_code() == null ? "" : travelDocs.get(i).getDeparture_region_code())).limit(1).unique();
                Region regionArrival = daoSession.getRegionDao().queryBuilder()
                        .where(RegionDao.Properties.Code.eq(travelDocs.get(i)
                                .getArrival_region_code() == null ? "" : travelDocs.get(i).getArrival_region_code())).limit(1).unique();
                String regionDepartureName = regionDeparture != null ? regionDeparture.getName() : "";
                String regionArrivalName = regionArrival != null ? regionArrival.getName() : "";

                // Title: "departure (code) - arrival (code)", preferring region names over country names
                String title = ""
                        + (!regionDepartureName.equals("") ? regionDepartureName : countryDeparture)
                        + " ("
                        + (!regionDepartureName.equals("") ? travelDocs.get(i).getDeparture_region_code() : travelDocs.get(i).getCountry_departure_code())
                        + ") - "
                        + (!regionArrivalName.equals("") ? regionArrivalName : countryArrival)
                        + " ("
                        + (!regionArrivalName.equals("") ? travelDocs.get(i).getArrival_region_code() : travelDocs.get(i).getCountry_arrival_code())
                        + ")";

                // The status comes from the first sherpa requirement named "entry_restriction". A
                // null or unparsable JSON string, or an item with a null name, throws and is
                // caught, leaving the status "".
                String sherpaEntryStatus = "";
                try {
                    TravelDocs travelDoc = (travelDocs.get(i));
                    if (travelDoc != null) {
                        String sherpaRequirements = travelDoc.getSherpa_requirements();
                        List<SherpaRequirement> listSherpaRequirements =
                                new Gson().fromJson(sherpaRequirements,
                                        new TypeToken<ArrayList<SherpaRequirement>>() {
                                        }.getType());
                        for (SherpaRequirement scrty : listSherpaRequirements) {
                            String sherpaTitle = scrty.name;
                            if (sherpaTitle.equals("entry_restriction")) {
                                sherpaEntryStatus = scrty.status;
                                break;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Restrictions are matched on the localized arrival country name. A restriction's
                // status is used only when the sherpa data gave nothing.
                TravelRestriction travelRestriction = daoSession.getTravelRestrictionDao().queryBuilder()
                        .where(TravelRestrictionDao.Properties.Country.eq(countryArrival)).limit(1).unique();

                if (travelRestriction != null && (sherpaEntryStatus == null || sherpaEntryStatus.isEmpty()))
                    sherpaEntryStatus = travelRestriction.getStatus();
                // The status is normalised to "" so the `equals` calls in the light loop never
                // meet null.
                if (sherpaEntryStatus == null)
                    sherpaEntryStatus = "";

                // The return label is built only when the departure time is not 0. Otherwise it is
                // "", which the click handler checks to decide whether to join arrival and
                // departure.
                PreTravelCheck preTravelCheck = new PreTravelCheck(
                        travelDocs.get(i).getId_server(),
                        travelDocs.get(i).getTitle(),
                        title,
                        getString(R.string.pageTravelDocsHelper_arrival) + ": " + DateUtil.formatDate(DateUtil.getDisplayDateFormat(), travelDocs.get(i).getArrival_date_new().getTime()),
                        travelDocs.get(i).getStatus(),
                        travelDocs.get(i).getArrival_date_new().getTime(),
                        travelDocs.get(i).getDeparture_date_new().getTime(),
                        travelDocs.get(i).getDeparture_date_new().getTime() != 0 ?
                                getString(R.string.return_string) + ": " + DateUtil.formatDate(DateUtil.getDisplayDateFormat(), travelDocs.get(i).getDeparture_date_new().getTime())
                                : "", null);
                preTravelCheck.setEntryStatus(sherpaEntryStatus);
                if (!ids.contains(preTravelCheck.getId())) {
                    ids.add(preTravelCheck.getId());
                    preTravelChecks.add(preTravelCheck);
                }
            }
        }

        // A new adapter is created on every load, replacing the previous one. Its callback is the
        // only path to the detail screen.
        adapter = new ListRecyclerAdapterPtcGroupItem(this, preTravelChecks, new ListRecyclerAdapterPtcGroupItem.Action() {
            @Override
            public void openPreTravelDetail(PreTravelCheck preTravelCheck) {
                try {

                    // The document is re-read from the database by server id, so the detail
                    // reflects the stored row at tap time. If the row is gone, the tap does
                    // nothing. This local variable shadows the `travelDocs` field.
                    TravelDocs travelDocs = daoSession.getTravelDocsDao().queryBuilder()
                            .where(TravelDocsDao.Properties.Id_server.eq(preTravelCheck.getId())).limit(1).unique();
                    if (travelDocs == null)
                        return;

                    // Parse json message to model
                    final ArrayList<GPreTravelDocMessage> mesagesLvl1 = parseTravelDocMessages(travelDocs.getLevel1_messages());
                    final ArrayList<GPreTravelDocMessage> mesagesLvl2 = parseTravelDocMessages(travelDocs.getLevel2_messages());
                    final ArrayList<GPreTravelDocMessage> mesagesLvl3 = parseTravelDocMessages(travelDocs.getLevel3_messages());
                    final ArrayList<GPreTravelDocMessage> mesagesLvl4 = parseTravelDocMessages(travelDocs.getLevel4_messages());
                    final ArrayList<GPreTravelDocMessage> mesagesLvl5 = parseTravelDocMessages(travelDocs.getLevel5_messages());
                    final ArrayList<GPreTravelDocMessage> mesagesLvl6 = parseTravelDocMessages(travelDocs.getLevel6_messages());

                    ProfilePassport profilePassport = daoSession.getProfilePassportDao().queryBuilder()
                            .where(ProfilePassportDao.Properties.Id_server.eq(travelDocs.getPassport_id()))
                            .limit(1).unique();

                    // With no matching passport, "0000" parses to 0. A decrypted value that is not
                    // a number throws `NumberFormatException`, and the catch below then skips
                    // opening the screen.
                    String issueDate = "0000";
                    if (profilePassport != null) {
                        issueDate = Crypto.decrypt(profilePassport.getIssue_date_e());
                    }

                    Intent intent = new Intent(getApplicationContext(), PageTravelDocView.class);
                    intent.putExtra(PageTravelDocView.ptcIdKey, preTravelCheck.getId());
                    intent.putExtra(PageTravelDocView.arrCountryKey, travelDocs.getCountry_arrival());
                    intent.putExtra(PageTravelDocView.visaStatusKey, preTravelCheck.getStatus());
                    intent.putExtra(PageTravelDocView.interRegionKey, preTravelCheck.isInterRegionPTC);
                    intent.putExtra(PageTravelDocView.interRegionUcaKey, preTravelCheck.isInterRegionUCAPTC);
                    intent.putParcelableArrayListExtra(PageTravelDocView.msgLevel1Key, mesagesLvl1);
                    intent.putParcelableArrayListExtra(PageTravelDocView.msgLevel2Key, mesagesLvl2);
                    intent.putParcelableArrayListExtra(PageTravelDocView.msgLevel3Key, mesagesLvl3);
                    intent.putParcelableArrayListExtra(PageTravelDocView.msgLevel4Key, mesagesLvl4);
                    intent.putParcelableArrayListExtra(PageTravelDocView.msgLevel5Key, mesagesLvl5);
                    intent.putParcelableArrayListExtra(PageTravelDocView.msgLevel6Key, mesagesLvl6);

                    // With a return label the arrival extra becomes "arrival - return"; otherwise
                    // it is the arrival label alone.
                    if(!preTravelCheck.getDeparture().equals("")) {
                        intent.putExtra(PageTravelDocView.arrivalKey, preTravelCheck.getArrival() + " - " + preTravelCheck.getDeparture());
                    } else {
                        intent.putExtra(PageTravelDocView.arrivalKey, preTravelCheck.getArrival());
                    }

                    // Every "- " is broken onto a new line, so "North (N1) - Spain (ES)" shows the
                    // arrival part on a second line.
                    intent.putExtra(PageTravelDocView.countryKey, preTravelCheck.getCountry().replace("- ", "-\r\n"));
                    // Each passport field that formats or reads as blank is shown as "-".
                    intent.putExtra(PageTravelDocView.passportKey, PageTravelDocView.buildVisaSummary(getApplicationContext(),
                            !FileUtils.isBlank(travelDocs.getPassport_issuing_country()) ? FileUtils.getCountryNameByLocale(PageTravelDocGroupView.this, daoSession, travelDocs.getPassport_issuing_country()) : "-",
                            !FileUtils.isBlank(travelDocs.getPassport_no()) ? travelDocs.getPassport_no() : "-",
                            !FileUtils.isBlank(DateUtil.formatShortDate(Long.parseLong(issueDate))) ? DateUtil.formatShortDate(Long.parseLong(issueDate)) : "-",
                            !FileUtils.isBlank(DateUtil.formatShortDate(travelDocs.getPassport_expiration_new().getTime())) ? DateUtil.formatShortDate(travelDocs.getPassport_expiration_new().getTime()) : "-"));

                    // Visas are sorted latest expiry first, and the loop stops at the first
                    // `valid_for` equal to the arrival country ignoring case. So the
                    // latest-expiring match wins. With no match, no visa extra is added.
                    List<ProfileVisa> profileVisas = daoSession.getProfileVisaDao().queryBuilder()
                            .orderCustom(ProfileVisaDao.Properties.Expiry_date, "DESC").list();

                    for (int i = 0; i < profileVisas.size(); i++) {
                        if (profileVisas.get(i).getValid_for() == null) continue;
                        if (profileVisas.get(i).getValid_for().toLowerCase().equals(travelDocs.getCountry_arrival().toLowerCase())) {
                            intent.putExtra(PageTravelDocView.visaKey, PageTravelDocView.buildTravelDocText(getApplicationContext(),
                                    !FileUtils.isBlank(profileVisas.get(i).getValid_for()) ? FileUtils.getCountryNameByLocale(PageTravelDocGroupView.this, daoSession, profileVisas.get(i).getValid_for()) : "-",
                                    !FileUtils.isBlank(profileVisas.get(i).getVisa_no()) ? profileVisas.get(i).getVisa_no() : "-",
                                    !FileUtils.isBlank(profileVisas.get(i).getNumber_of_entries()) ? profileVisas.get(i).getNumber_of_entries() : "-",
                                    !FileUtils.isBlank(DateUtil.formatShortDate(profileVisas.get(i).getFrom_date_new().getTime())) ? DateUtil.formatShortDate(profileVisas.get(i).getFrom_date_new().getTime()) : "-",
                                    !FileUtils.isBlank(DateUtil.formatShortDate(profileVisas.get(i).getExpiry_date_new().getTime())) ? DateUtil.formatShortDate(profileVisas.get(i).getExpiry_date_new().getTime()) : "-"));
                            break;
                        }
                    }
                    // This is reached only when every step above succeeded; any exception skips
                    // navigation.
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        listGroupItem.setAdapter(adapter);
        layoutManager = new LinearLayoutManager(this);
        listGroupItem.setLayoutManager(layoutManager);

        // Calculate light indicator
        // Red > Amber > Green
        String entireTripLightStatus = "Gray";
        // Amber never replaces Red, and Green never replaces Red or Amber. Red always wins. Any
        // other value, including "" and Gray, never replaces Red or Amber. For example, [Red, Green] gives Red
        // and [Amber, Gray] gives Amber. An empty list leaves Gray.
        for (PreTravelCheck el : preTravelChecks) {
            if (el.getEntryStatus().equals("Amber")) {
                if (entireTripLightStatus.equals("Red")) continue;
                entireTripLightStatus = el.getEntryStatus();
            } else if (el.getEntryStatus().equals("Green")) {
                if (entireTripLightStatus.equals("Red") || entireTripLightStatus.equals("Amber"))
                    continue;
                entireTripLightStatus = el.getEntryStatus();
            } else if (el.getEntryStatus().equals("Red")) {
                entireTripLightStatus = el.getEntryStatus();
            } else if (!entireTripLightStatus.equals("Red") && !entireTripLightStatus.equals("Amber"))
                entireTripLightStatus = el.getEntryStatus();
        }
        // "Gray" and the default case look the same, so any status other than Amber, Green or Red
        // shows gray. For example, [Green, X] ends as X and shows gray, because an unrecognised
        // status does replace Green.
        switch (entireTripLightStatus) {
            case "Amber":
                lightEntireTrip.setImageDrawable(getResources().getDrawable(R.drawable.ico_landing_amber));
                break;
            case "Green":
                lightEntireTrip.setImageDrawable(getResources().getDrawable(R.drawable.ico_landing_green));
                break;
            case "Red":
                lightEntireTrip.setImageDrawable(getResources().getDrawable(R.drawable.ico_landing_red));
                break;
            case "Gray":
                lightEntireTrip.setImageDrawable(getResources().getDrawable(R.drawable.ico_landing_gray));
                break;
            default:
                lightEntireTrip.setImageDrawable(getResources().getDrawable(R.drawable.ico_landing_gray));
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // `super.onBackPressed()` already finishes by default. The explicit `finish` plus a zero
        // transition makes the screen close without animation.
        finish();
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads so the list and light pick up database changes, such as after a sync or on
        // return from the detail screen.
        loadTravelDocs();
    }
}
