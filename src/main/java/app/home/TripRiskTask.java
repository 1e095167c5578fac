/*
 * Works out the travel-risk status for a trip's arrival country, shows the matching icon, and
 * prepares entry-restriction data for the same trip detail screen. Unless the residence code is
 * "US", a travel-risk link whose source matches the user's residence can override the risk's own
 * status. It then attaches a swipe listener, looks up stored travel docs for the trip and day, and
 * builds a travel-advice request body on the fragment. With no docs, it fetches advice online,
 * reads a cached response offline, reuses an already loaded doc, or falls back to demo-trip data.
 * Results go into fields of the shared fragment, and the listeners, callback and status thread it
 * creates all receive this task.
 */
package app.home;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.selvilio.app.entity.ResponseCache;
import com.selvilio.app.entity.ResponseCacheDao;
import com.selvilio.app.entity.TravelDocs;
import com.selvilio.app.entity.TravelDocsDao;
import com.selvilio.app.entity.TravelRestriction;
import com.selvilio.app.entity.TravelRisk;
import com.selvilio.app.entity.TravelRiskLink;
import com.selvilio.app.entity.TravelRiskLinkDao;
import com.selvilio.app.model.SherpaRequirement;
import com.selvilio.app.model.TravelDoc;
import com.selvilio.app.networks.NetworkManagerRx;
import com.selvilio.app.networks.NetworkServiceRx;
import com.selvilio.app.networks.gson.GTravelAdviceSherpaBody;
import com.selvilio.app.networks.response.TravelAdviceSherpaResponse;

import app.sync.AppPrefs;
import app.sync.AppUtils;
import app.sync.DateUtil;
import app.sync.TripStatus;
import schedulers.RxSchedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * Keeps the trip inputs in final fields so that the swipe listeners, the advice callback and the
 * status thread, which are all given this task, can read them after run returns.
 */
class TripRiskTask implements Runnable {

    final TripDetailFragment fragment;
    /** The same fragment, under the name the panel listeners and callbacks read it by. */
    final TripDetailFragment tripDetailFragment;
    final TravelRisk risk;
    final String arrivalCountry;
    final TripStatus tripStatus;
    /**
     * Picks travel docs by calendar day after truncation, while departureDate and arrivalDate are
     * copied unchanged into the advice request body.
     */
    final long date;
    final long departureDate;
    final long arrivalDate;
    final String originCountryCode;
    final String destinationCountryCode;
    final TravelRestriction restriction;

    TripRiskTask(TripDetailFragment fragment, TravelRisk risk, String arrivalCountry, TripStatus tripStatus, long date, long newDepartureDate, long newArrivalDate, String origin_country_code, String destination_country_code, TravelRestriction restriction) {
        this.fragment = fragment;
        this.tripDetailFragment = fragment;
        this.risk = risk;
        this.arrivalCountry = arrivalCountry;
        this.tripStatus = tripStatus;
        this.date = date;
        this.departureDate = newDepartureDate;
        this.arrivalDate = newArrivalDate;
        this.originCountryCode = origin_country_code;
        this.destinationCountryCode = destination_country_code;
        this.restriction = restriction;
    }

    @Override
    public void run() {
        // Starts as the risk's own status. For a "US" residence it is never replaced; otherwise a
        // matching link may replace it below.
        String riskStatus = risk.getStatus();

        if (!fragment.countryCode.equals("US")) {

            List<TravelRiskLink> travelRiskLinks = fragment.daoSession.getTravelRiskLinkDao().queryBuilder().where(TravelRiskLinkDao.Properties.Country.eq(arrivalCountry)).list();

            // When no link is keyed by arrivalCountry, the lookup is retried with links keyed by
            // the risk's own country value.
            if (travelRiskLinks == null || (travelRiskLinks != null && travelRiskLinks.size() == 0 && risk != null)) {
                // Try match risk.getCountry() with travel_risk_link.country column
                travelRiskLinks = fragment.daoSession.getTravelRiskLinkDao().queryBuilder().where(TravelRiskLinkDao.Properties.Country.eq(risk.getCountry())).list();
            }

            // If this is still empty after the loop, no link applied, and the status is reset to
            // the risk's own status below.
            String domesticRestrictionMessage = "";
            for (TravelRiskLink trl : travelRiskLinks) {

                try {
                    // A link matches when its source country code equals the residence code or its
                    // source equals homeCountry2. Only the first match is used.
                    if ((trl.getSource_country_code() != null && trl.getSource_country_code().equals(fragment.countryCode)) || (trl.getSource() != null && trl.getSource().equals(fragment.homeCountry2))) {

                        domesticRestrictionMessage = trl.getMessage();

                        riskStatus = trl.getStatus();
                        break;
                    }
                } catch (Exception e) {
                    // A failure on one link is reported to Crashlytics with the link's fields and
                    // the trip context, and the loop then moves on to the next link.
                    e.printStackTrace();
                    FirebaseCrashlytics.getInstance().setCustomKey("trl", trl.getId() + " / " + trl.getCountry() + " / " + trl.getSource() + " / " + trl.getSource_name() + " / " + trl.getMessage() + " / " + trl.getUrl() + " / " + trl.getSource_country_code());

                    FirebaseCrashlytics.getInstance().setCustomKey("tripStatus", tripStatus.toString());

                    FirebaseCrashlytics.getInstance().setCustomKey("arrivalCountry", arrivalCountry);
                    FirebaseCrashlytics.getInstance().setCustomKey("countryList size", travelRiskLinks.size());

                    FirebaseCrashlytics.getInstance().setCustomKey("residenceCountry", fragment.homeCountry2);
                    FirebaseCrashlytics.getInstance().setCustomKey("residenceCountryCode", fragment.countryCode);

                    FirebaseCrashlytics.getInstance().setCustomKey("getSource_country_code isNull", trl.getSource_country_code() == null);
                    FirebaseCrashlytics.getInstance().setCustomKey("getSource_country_code", trl.getSource_country_code() != null ? trl.getSource_country_code() : "");
                    FirebaseCrashlytics.getInstance().recordException(e);
                }

            }

            // This reset also applies when the matching link had an empty message, so that link's
            // status is dropped too.
            if (domesticRestrictionMessage.length() == 0) {
                riskStatus = risk.getStatus();
            }

        }

        // "Yellow" and "Amber" both show the red icon, and "Red" shows the red-dash icon. "Green"
        // shows the green icon, and any other value shows the gray icon.
        switch (riskStatus) {
            case "Yellow":
            case "Amber":
                fragment.showRiskRedIcon();
                break;
            case "Red":
                fragment.showRiskRedDashIcon();
                break;
            case "Green":
                fragment.showRiskGreenIcon();
                break;
            default:
                fragment.showRiskGrayIcon();
                break;
        }

        // Replaces any listener left from an earlier run with one bound to this task's data.
        fragment.riskLayout.setOnTouchListener(null);
        fragment.riskLayout.setOnTouchListener(new SherpaSwipeListener(this, fragment.context));

        // Docs already held by the fragment are kept. The first query requires the trip id,
        // arrival country and day bounds, and the second retries with only the arrival country and
        // day bounds.
        if (fragment.travelDocs == null) {
            fragment.travelDocs = fragment.daoSession.getTravelDocsDao().queryBuilder()
                    .where(TravelDocsDao.Properties.Trip_id.eq(fragment.trip.getId_server()))
                    .where(TravelDocsDao.Properties.Country_arrival.eq(arrivalCountry))
                    .where(TravelDocsDao.Properties.Departure_date_new.ge(new Date(DateUtil.truncateToDay(date))))
                    .where(TravelDocsDao.Properties.Arrival_date_new.le(new Date(DateUtil.truncateToDay(date))))
                    .limit(1).unique();

            if (fragment.travelDocs == null) { // Find any active travel_docs with country_arrival & date

                fragment.travelDocs = fragment.daoSession.getTravelDocsDao().queryBuilder()
                        .where(TravelDocsDao.Properties.Country_arrival.eq(arrivalCountry))
                        .where(TravelDocsDao.Properties.Departure_date_new.ge(new Date(DateUtil.truncateToDay(date))))
                        .where(TravelDocsDao.Properties.Arrival_date_new.le(new Date(DateUtil.truncateToDay(date))))
                        .limit(1).unique();

            }

        }

        // Sync data from server or cache
        fragment.travelAdvice = new GTravelAdviceSherpaBody();
        // The body fields are never null: a missing country code becomes an empty string before
        // the fallback below.
        fragment.travelAdvice.departure_date = departureDate;
        fragment.travelAdvice.arrival_date = arrivalDate;
        fragment.travelAdvice.origin_country_code = originCountryCode != null ? originCountryCode : "";
        fragment.travelAdvice.destination_country_code = destinationCountryCode != null ? destinationCountryCode : "";

        // Fall back to the residence country when the origin is missing or equals the destination
        if ((fragment.travelAdvice.origin_country_code.isEmpty()) || (fragment.travelAdvice.origin_country_code.equals(fragment.travelAdvice.destination_country_code))) {

            // For example, an empty origin with destination "FR" and residence code "DE" sends
            // origin "DE".
            fragment.travelAdvice.origin_country_code = fragment.countryCode;

        }

        if (fragment.travelDocs == null) {
            // The request needs both codes non-empty and different after the fallback. For
            // example, a trip to "FR" with an empty origin and residence "FR" fails this test and
            // goes to the later branches.
            if (fragment.docIndex >= 2 && !fragment.isDemoTrip(fragment.trip) && !fragment.travelAdvice.origin_country_code.isEmpty() && !fragment.travelAdvice.destination_country_code.isEmpty() && !fragment.travelAdvice.origin_country_code.equals(fragment.travelAdvice.destination_country_code)) {

                // Any docIndex above 2 is brought down to 2 before the request.
                fragment.docIndex = 2;

                NetworkServiceRx networkServiceRx = NetworkManagerRx.getInstance();
                if (AppUtils.isNetworkAvailable(fragment.context)) {

                    // When online, the request and its handling both run on the background
                    // scheduler, and CachedTravelAdviceCallback receives the response.
                    String pid = AppPrefs.getPrimaryProfile().getIdServer();
                    networkServiceRx.getTravelAdviceSherpa(pid, fragment.travelAdvice)
                            .subscribeOn(RxSchedulers.background())
                            .observeOn(RxSchedulers.background())
                            .subscribe(new CachedTravelAdviceCallback(this, fragment.context, TripDetailFragment.application, null));

                } else {
                    // When offline, the cached response is found by API name and by the request
                    // body serialized with Gson. A hit therefore needs every body field, including
                    // both dates, to serialize identically.
                    ResponseCache item = fragment.daoSession.getResponseCacheDao().queryBuilder()
                            .where(ResponseCacheDao.Properties.Api_name.eq("getTravelAdviceSherpa"),
                                    ResponseCacheDao.Properties.Params.eq(new Gson().toJson(fragment.travelAdvice)))
                            .limit(1).unique();

                    if (item != null) {

                        // The cached data becomes the fragment's travelDoc. Its requirements JSON
                        // is then searched for the first "entry_restriction" entry, which sets the
                        // status and starts a SherpaStatusThread.
                        TravelAdviceSherpaResponse tas = new Gson()
                                .fromJson(item.getResponse(), new SherpaResponseToken(this).getType());
                        fragment.travelDoc = tas.data;
                        List<SherpaRequirement> sherpaRequirements = new Gson()
                                .fromJson(fragment.travelDoc.sherpa_requirements, new SherpaRequirementArrayToken(this).getType());
                        Iterator<SherpaRequirement> it = sherpaRequirements.iterator();
                        while (it.hasNext()) {
                            SherpaRequirement sR = it.next();
                            if (sR.name.equals("entry_restriction")) {
                                fragment.entryRestrictionStatus = sR.status;
                                Thread t = new SherpaStatusThread(this, sR);
                                t.start();

                                break;
                            }
                        }
                    }
                }
            } else if (fragment.docIndex >= 2 && fragment.travelDoc != null) {
                // Reuses a travelDoc loaded earlier. Here only the entry-restriction status is
                // stored, and no thread is started.
                List<SherpaRequirement> sherpaRequirements = new Gson()
                        .fromJson(fragment.travelDoc.sherpa_requirements, new SherpaRequirementListToken(this).getType());
                Iterator<SherpaRequirement> it = sherpaRequirements.iterator();
                while (it.hasNext()) {
                    SherpaRequirement sR = it.next();
                    if (sR.name.equals("entry_restriction")) {
                        fragment.entryRestrictionStatus = sR.status;
                        break;
                    }
                }
            } else if (fragment.isDemoTrip(fragment.trip)) {

                // Each saved demo doc becomes a TravelDocs entry holding its requirements as a
                // JSON array string.
                List<TravelDoc> travelAdvisoryDemoTrips = AppPrefs.getTravAdvDemo();

                List<TravelDocs> _tdsList = new ArrayList<>();

                if (travelAdvisoryDemoTrips != null) {

                    for (int i = 0; i < travelAdvisoryDemoTrips.size(); i++) {
                        TravelDoc _doc = travelAdvisoryDemoTrips.get(i);
                        TravelDocs _tds = new TravelDocs();
                        _tds.setSherpa_requirements(_doc.sherpa_requirements.getAsJsonArray().toString());
                        _tdsList.add(_tds);
                    }

                }

                // With two or more demo docs the second is used, otherwise the first. For example,
                // three demo docs give index 1.
                TravelDocs tdsNow = null;
                if (_tdsList.size() > 0) {
                    if (_tdsList.size() > 1) {
                        tdsNow = _tdsList.get(1);
                    } else {
                        tdsNow = _tdsList.get(0);
                    }
                }

                if (tdsNow != null) {

                    List<SherpaRequirement> sherpaRequirements = new Gson().fromJson(tdsNow.getSherpa_requirements(), new SherpaRequirementsToken(this).getType());
                    Iterator<SherpaRequirement> it = sherpaRequirements.iterator();

                    while (it.hasNext()) {
                        SherpaRequirement sR = it.next();

                        if (sR.name.equals("entry_restriction")) {
                            // If no "entry_restriction" entry exists, no status is applied on this
                            // path.
                            fragment.applyStatus(sR.status);
                            break;
                        }

                    }

                } else {

                    // With no demo docs saved, the status defaults to "Green".
                    fragment.applyStatus("Green");

                }

            } else {
                // This default also covers a docIndex below 2 and an online-check failure, such as
                // equal origin and destination codes.
                fragment.applyStatus("Green");
            }
        }

        // The tag takes the restriction's country when a restriction exists, and otherwise the
        // arrival country name.
        fragment.cityTag = (restriction != null) ? restriction.getCountry() : arrivalCountry;

        fragment.covidLayout.setOnTouchListener(null);
        // Attached after the advice data is prepared, replacing any earlier listener.
        fragment.covidLayout.setOnTouchListener(new CovidAdviceSwipeListener(this, fragment.context));
    }
}
