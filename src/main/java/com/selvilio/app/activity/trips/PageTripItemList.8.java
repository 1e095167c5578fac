package com.selvilio.app.activity.trips;

import android.content.Intent;
import android.util.Log;

import be.b_2;
import butterknife.OnClick;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.gson.Gson;
import com.selvilio.app.R;
import com.selvilio.app.activity.BaseHomeActivity;
import com.selvilio.app.activity.PageInAppWebviewV2;
import com.selvilio.app.activity.expense.PageExpenseAssistantItemList;
import com.selvilio.app.activity.expense.PageExpenseAssistantList;
import com.selvilio.app.activity.settings.PageSettingLanguageSwitcher;
import com.selvilio.app.activity.tripsetup.PageTripSetupItemList;
import com.selvilio.app.entity.Airlines;
import com.selvilio.app.entity.AirlinesDao;
import com.selvilio.app.entity.Airport;
import com.selvilio.app.entity.AirportDao;
import com.selvilio.app.entity.Country;
import com.selvilio.app.entity.CountryDao;
import com.selvilio.app.entity.DaoSession;
import com.selvilio.app.entity.ExpenseAssistant;
import com.selvilio.app.entity.ExpenseAssistantDao;
import com.selvilio.app.entity.Profile;
import com.selvilio.app.entity.ProfileDao;
import com.selvilio.app.entity.ProfilePassport;
import com.selvilio.app.entity.ProfilePassportDao;
import com.selvilio.app.entity.TravelDocs;
import com.selvilio.app.entity.TripItemFlights;
import com.selvilio.app.entity.TripItemFlightsDao;
import com.selvilio.app.entity.TripItemHotel;
import com.selvilio.app.entity.TripItemHotelDao;
import com.selvilio.app.entity.TripItems;
import com.selvilio.app.entity.TripItemsDao;
import com.selvilio.app.entity.TripsData;
import com.selvilio.app.entity.TripsDataDao;
import com.selvilio.app.model.WeatherForecastNext;
import com.selvilio.app.networks.NetworkManagerRx;
import com.selvilio.app.networks.NetworkServiceRx;
import com.selvilio.app.networks.gson.GItinerary;
import com.selvilio.app.networks.gson.GTravellers;
import com.selvilio.app.networks.gson.GVisaServicesBody;
import com.selvilio.app.networks.gson.GVisaServicesData;
import com.selvilio.app.networks.response.VisaServicesUrlResponse;
import com.selvilio.app.services.DbService;

import app.sync.AnalyticsLogger;
import app.sync.AppPrefs;
import app.sync.AppUtil;
import app.sync.BaseRetrofitCallback;
import app.sync.Crypto;
import app.sync.DateUtils2;
import app.sync.ItemType;
import app.sync.ProfileDefaults;
import app.sync.TripHelper;
import app.sync.TripStatus;
import locale.LocaleUtils;
import language.LanguageManager;
import re.a_2;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Trip item list screen. Its handlers open the packing-list site, the trip-item setup, the expense
 * assistant, and either a visa-service page or a plain web page from the check-in banner.
 */
public class PageTripItemList extends BaseHomeActivity implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener{
    private long tripDbId;
    private AnalyticsLogger analytics;
    private DaoSession daoSession29 = DbService.getSessionInstance();

    private String tripTitle = "";
    private String backgroundPath = "";
    private boolean isLocalBackgroundImage = false;
    private boolean isFromTripList = false;
    private boolean isFromTripSetupStartDate = false;
    private String selectedItemId = "";

    String residenceCountryCode = ProfileDefaults.getResidenceCountryCode();
    String nationality = ProfileDefaults.getNationality();

    /**
     * Builds a packing-list URL for the trip with this server id under the current profile and
     * opens it. Nothing happens when no such trip row exists.
     */
    public void openPackingList(String idServerTrips) {
        TripsData td = daoSession29.getTripsDataDao().queryBuilder().where(TripsDataDao.Properties.Profile_id.eq(AppPrefs.getCurrentProfile().getProfileId()),
                TripsDataDao.Properties.Id_server.eq(idServerTrips)).limit(1).unique();
        List<TripItems> listTripItems = TripHelper.getTripItemsByTripId(idServerTrips);

        if (td != null) {
            WeatherForecastNext weatherForecastNext = new WeatherForecastNext();
            int idxCurrItem = -1;
            String image_url = td.getImg_url();

            // Image and weather come from the first item, in list order, that is active or in the
            // future. If no item qualifies, the trip's own image is kept and weatherForecastNext
            // stays an empty default.
            if (listTripItems.size() > 0) {
                for (int i = 0; i < listTripItems.size(); i++) {
                    TripItems ti = listTripItems.get(i);

                    TripStatus tripStatus = TripStatus.getTripStatusUtc(ti.getUtc_start_date_new().getTime(), ti.getUtc_end_date_new().getTime());

                    if (tripStatus.equals(TripStatus.ACTIVE) || tripStatus.equals(TripStatus.FUTURE)) {

                        image_url = TripHelper.getTripImageUrl(ti);
                        weatherForecastNext = TripHelper.getWeatherForecastNext(ti.getId_server());
                        Log.e("set weather1", new Gson().toJson(weatherForecastNext));
                        idxCurrItem = i;
                        break;
                    }
                }
            }

            // "0","0" is what gets sent when neither the forecast nor any airport gives
            // coordinates.
            String plat = "0", plng = "0";

            //try to get latlng from weather forecast
            if (idxCurrItem != -1 && weatherForecastNext.getLatitude() != null && weatherForecastNext.getLongitude() != null) {
                plat = weatherForecastNext.getLatitude();
                plng = weatherForecastNext.getLongitude();
            } else {
                // The trip title is matched case-insensitively against airport city, then against
                // airport country. A city hit wins even though both queries always run.
                Airport cityDefaultLatLng = daoSession29.getAirportDao().queryRawCreate("WHERE LOWER(CITY) = ? LIMIT 1", td.getTrip_title().toLowerCase()).unique();
                Airport countryDefaultLatLng = daoSession29.getAirportDao().queryRawCreate("WHERE LOWER(COUNTRY) = ? LIMIT 1", td.getTrip_title().toLowerCase()).unique();
                if (cityDefaultLatLng != null) {
                    plat = cityDefaultLatLng.getLat();
                    plng = cityDefaultLatLng.getLongi();
                }
                else if (countryDefaultLatLng != null) {
                    plat = countryDefaultLatLng.getLat();
                    plng = countryDefaultLatLng.getLongi();
                }
            }

            // If encoding fails, the raw title is used. UTF-8 is a charset every Java platform
            // must support, so the catch should not be reached in practice.
            String encodedTripTitle = td.getTrip_title();
            try {
                encodedTripTitle = URLEncoder.encode(td.getTrip_title(), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            String dflt = "https://www.tripplanner.example/packing-list/?";

            // The end date is the latest end time over all items, because the last item in the
            // list need not end last. The start date is the first item's start as the list is
            // returned.
            if (listTripItems.size() > 0) {
                TripItems latest = listTripItems.get(listTripItems.size() - 1);
                long latestEndTime = latest.getEnd_datetime_new().getTime();
                for (TripItems ti : listTripItems) {
                    if (ti.getEnd_datetime_new().getTime() > latestEndTime)
                        latestEndTime = ti.getEnd_datetime_new().getTime();
                }
                // date_format is the short date pattern made upper-case, with MMM reduced to MM
                // and spaces turned into slashes. For example, "dd MMM yyyy" becomes "DD MMM
                // YYYY", then "DD MM YYYY", then "DD/MM/YYYY".
                dflt += "trip_title=" + encodedTripTitle +
                    "&trip_start_date=" + DateUtils2.formatIsoDate(listTripItems.get(0).getStart_datetime_new().getTime()) +
                    "&trip_end_date=" + DateUtils2.formatIsoDate(latestEndTime) +
                    "&trip_image=" + image_url + "&trip_lat=" + plat + "&trip_lng=" + plng +
                    "&ref=tb_app&lang=" + LocaleUtils.getLanguage(getApplicationContext()) +
                    "&temperature=" + AppPrefs.getUserSettingDetail() +
                    "&date_format=" + AppPrefs.getDefDateFormatShort().toUpperCase().replace("MMM", "MM").replace(" ", "/") +
                    "&trip_id=" + idServerTrips;
            } else {
                // With no trip items, the trip's own start and end dates are used instead.
                dflt += "trip_title=" + encodedTripTitle +
                    "&trip_start_date=" + DateUtils2.formatIsoDate(td.getTrip_start_date_new().getTime()) +
                    "&trip_end_date=" + DateUtils2.formatIsoDate(td.getTrip_end_date_new().getTime()) +
                    "&trip_image=" + image_url + "&trip_lat=" + plat + "&trip_lng=" + plng +
                    "&ref=tb_app&lang=" + LocaleUtils.getLanguage(getApplicationContext()) +
                    "&temperature=" + AppPrefs.getUserSettingDetail() +
                    "&date_format=" + AppPrefs.getDefDateFormatShort().toUpperCase().replace("MMM", "MM").replace(" ", "/") +
                    "&trip_id=" + idServerTrips;
            }
            Log.e("url: ",dflt);

            AppUtil.openUrl(this, dflt);
        }
    }

    @OnClick(R.id.btnBackTripItemTitleLayout)
    public void backPress() {
        onBackPressed();
    }

    @OnClick(R.id.btnHomeAddTrip)
    public void btnAddTripClickedList() {
        analytics.logClickAddFloatingMenuTrips();
        Intent goTripItemSetup = new Intent(PageTripItemList.this, PageTripSetupItemList.class);

        goTripItemSetup.putExtra("tripId", tripDbId);
        goTripItemSetup.putExtra("tripTitle", tripTitle);
        goTripItemSetup.putExtra("tripImg", backgroundPath);
        goTripItemSetup.putExtra("isLocalBackgroundImage",isLocalBackgroundImage);
        goTripItemSetup.putExtra("isFromTripList", isFromTripSetupStartDate);
        goTripItemSetup.putExtra("tripSetupStartDate", isFromTripSetupStartDate);
        startActivity(goTripItemSetup);
    }

    @Override
    @OnClick(R.id.btnHomeExpenseAssistant)
    public void btnHomeExpenseAssistantClicked() {
        // Any failure here, including a missing trip row, is only logged, and the screen stays as
        // it is.
        try{
            TripsData TripsDataDb = daoSession29.getTripsDataDao().queryBuilder().where(TripsDataDao.Properties.Id.eq(tripDbId)).limit(1).unique();
            ExpenseAssistant eaDetail = daoSession29.getExpenseAssistantDao().queryBuilder()
                    .where(ExpenseAssistantDao.Properties.Trip_id_server.eq(TripsDataDb.getId_server()))
                    .limit(1)
                    .unique();
            // When an expense assistant exists for this trip, its item list opens and this screen
            // is finished. Otherwise the general expense list opens on top and this screen stays.
            if (eaDetail != null) {
                Intent goExpenseItemList = new Intent(getApplicationContext(), PageExpenseAssistantItemList.class);
                goExpenseItemList.putExtra("tripId", tripDbId);
                goExpenseItemList.putExtra("tripIdServer", TripsDataDb.getId_server());
                goExpenseItemList.putExtra("expenseId", eaDetail.getId());
                goExpenseItemList.putExtra("expenseIdServer", eaDetail.getId_server());
                goExpenseItemList.putExtra("expenseTripTitle", TripsDataDb.getTrip_title());
                goExpenseItemList.putExtra("expenseStatus", eaDetail.getStatus());
                goExpenseItemList.putExtra("isFromExpenseListSubmitted", eaDetail.getIs_submitted());
                goExpenseItemList.putExtra("userType", AppUtil.getUserType());
                goExpenseItemList.putExtra("ref_number", eaDetail.getRef_number());
                goExpenseItemList.putExtra("tripsData", true);
                startActivity(goExpenseItemList);
                PageTripItemList.this.finish();
            } else {
                Intent goExpenseList = new Intent(getApplicationContext(), PageExpenseAssistantList.class);
                startActivity(goExpenseList);
            }
        }catch (Exception e){
            Log.e("Exception: ", String.valueOf(e));
        }
    }

    private boolean bannerShown = false;
    public NetworkServiceRx networkService = NetworkManagerRx.getInstance();
    private String bannerUrl = "";

    private TravelDocs travelDocs = null;

    /**
     * When the banner is shown and travel documents are loaded, this sends a visa-service request
     * to the server and opens the URL it returns. In every other case it opens bannerUrl in the
     * in-app web view.
     */
    @OnClick(R.id.rlTripsTabCheckInBannerClick)
    public void clickBanner() {
        String lang = "";
        if (bannerShown && travelDocs != null)
        {
            GVisaServicesBody visaReq = new GVisaServicesBody();
            GVisaServicesData visaDataReq = new GVisaServicesData();
            // Nationality and country of birth are looked up by country name, residence by country
            // code. Each is sent as ISO3, or as an empty string when no country row matches.
            Country countryNat = daoSession29.getCountryDao().queryBuilder().where(CountryDao.Properties.Name.eq(nationality)).limit(1).unique();
            visaDataReq.defaultNationalityCountry = countryNat != null ? countryNat.getIso3() : "";

            GTravellers travelers = new GTravellers();
            Country countryPOB = daoSession29.getCountryDao().queryBuilder().where(CountryDao.Properties.Name.eq(ProfileDefaults.getCountryOfBirth())).limit(1).unique();
            travelers.countryOfBirth = countryPOB != null ? countryPOB.getIso3() : "";

            // A date of birth equal to 11111L is sent as an empty string instead of being
            // formatted.
            travelers.dateOfBirth = ProfileDefaults.getDateOfBirth() != 11111L ? DateUtils2.formatIsoDate(ProfileDefaults.getDateOfBirth()) : "";
            travelers.displayName = ProfileDefaults.getSurname() + " " + ProfileDefaults.getGivenNames();
            Profile profileSelf = daoSession29.getProfileDao().queryBuilder().where(ProfileDao.Properties.Id.eq(AppPrefs.getCurrentProfile().getProfileId())).limit(1).unique();
            travelers.email = AppPrefs.getUserEmail();
            travelers.givenNames = ProfileDefaults.getGivenNames();
            travelers.surname = ProfileDefaults.getSurname();
            travelers.sex = ProfileDefaults.getSex();

            Country countryResidence = daoSession29.getCountryDao().queryBuilder().where(CountryDao.Properties.Code.eq(residenceCountryCode)).limit(1).unique();
            travelers.residenceCountry = countryResidence != null ? countryResidence.getIso3() : "";
            travelers.phoneType = "Mobile";
            travelers.phoneNumber = ProfileDefaults.getPhoneNumber();

            //passport
            String passportNumber = ""; String passportExpiredDate = ""; String passportIssuedDate = ""; String passportIssuingAuthority = "";
            // Passport fields start empty so the request always carries them, even when no
            // passport row matches the document.
            travelers.passportExpiryDate = "";travelers.passportIssueDate = "";
            travelers.passportIssuingAuthority = "";travelers.passportNumber = "";
            ProfilePassport pp = daoSession29.getProfilePassportDao().queryBuilder().where(ProfilePassportDao.Properties.Id_server.eq(travelDocs.getPassport_id())).limit(1).unique();
            if (pp != null) {
                String passport_no_e = pp.getPassport_no();
                String expiry_date_e = pp.getExpiry_date_e();
                String issue_date_e = pp.getIssue_date_e();
                String issuing_authority = pp.getIssuing_authority();

                long iex = 0; long iie = 0; String iia = ""; String ipn = "";
                // Decryption runs in order: expiry, issue date, authority, number. A failure keeps
                // the values decrypted so far and leaves the rest at 0 or "". If the issue date
                // fails, the expiry is kept, but authority and number stay empty.
                try {
                    iex = Long.parseLong(Crypto.decrypt(expiry_date_e));
                    iie = Long.parseLong(Crypto.decrypt(issue_date_e));
                    iia = Crypto.decrypt(issuing_authority);
                    ipn = Crypto.decrypt(passport_no_e);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // A date left at 0 is sent as an empty string.
                passportNumber = ipn; passportExpiredDate = iex != 0 ? DateUtils2.formatIsoDate(iex) : "";  passportIssuedDate = iie != 0 ? DateUtils2.formatIsoDate(iie) : "";
                passportIssuingAuthority = iia;

                travelers.passportExpiryDate = passportExpiredDate;travelers.passportIssueDate = passportIssuedDate;
                travelers.passportIssuingAuthority = passportIssuingAuthority;travelers.passportNumber = passportNumber;
            }

            //visa request
            visaDataReq.travellers = new ArrayList<>();
            visaDataReq.travellers.add(travelers);

            //itinerary
            GItinerary itinerary = new GItinerary();
            // flight matching the travel document, used below to find the hotel check-in
            TripItemFlights matchedFlight = null;
            String checkinTripIdServerFlight = "";

            //get itinerary
            List<TripItemFlights> arrivalFlight = daoSession29.getTripItemFlightsDao().queryBuilder().where(TripItemFlightsDao.Properties.Flight_departure_date_new.eq(travelDocs.getArrival_date_new())
                    , TripItemFlightsDao.Properties.Flight_arrival_date_new.eq(travelDocs.getDeparture_date_new())).list();
            Log.e("iti flights size", ""+arrivalFlight.size());
            // With no candidate flight, only the destination country is filled, from the
            // document's arrival country code. If there are candidates but none passes the checks
            // below, the destination is left unset.
            if (arrivalFlight.size() == 0) itinerary.destinationCountry = travelDocs.getCountry_arrival_code();
            // The first flight wins if both its airports resolve by IATA code and their countries
            // equal the document's departure and arrival countries.
            for (TripItemFlights tf : arrivalFlight)
            {
                Airport departureAirport = daoSession29.getAirportDao().queryBuilder().where(AirportDao.Properties.Iata.eq(tf.getFlight_depature_airport_name())).limit(1).unique();
                if (departureAirport == null) continue;
                Log.e("iti dep", departureAirport.getIata());
                if (!departureAirport.getCountry().equals(travelDocs.getCountry_departure())) continue;

                Airport arrivalAirport = daoSession29.getAirportDao().queryBuilder().where(AirportDao.Properties.Iata.eq(tf.getFlight_arrival_airport_name())).limit(1).unique();
                if (arrivalAirport == null) continue;
                Log.e("iti arr", arrivalAirport.getIata());
                if (!arrivalAirport.getCountry().equals(travelDocs.getCountry_arrival())) continue;
                Log.e("iti found", "enter");

                TripItems flightItem = daoSession29.getTripItemsDao().queryBuilder().where(TripItemsDao.Properties.Id_server.eq(tf.getId_server())).limit(1).unique();

                // The trip id is stored only when the flight has a trip-item row. Without it, the
                // accommodation search below is skipped.
                if (flightItem != null) checkinTripIdServerFlight = flightItem.getTrip_id_server();

                Country countryDepurture = daoSession29.getCountryDao().queryBuilder().where(CountryDao.Properties.Name.eq(departureAirport.getCountry())).limit(1).unique();
                Country countryArriver = daoSession29.getCountryDao().queryBuilder().where(CountryDao.Properties.Name.eq(arrivalAirport.getCountry())).limit(1).unique();

                itinerary.originCountry = countryDepurture.getIso3();
                itinerary.destinationCountry = countryArriver.getIso3();
                itinerary.arrivalDate = DateUtils2.formatIsoDate(tf.getFlight_arrival_date_new().getTime());
                itinerary.arrivalTime = DateUtils2.formatHourMinute(tf.getFlight_arrival_time_new().getTime());
                itinerary.departureDate = DateUtils2.formatIsoDate(tf.getFlight_departure_date_new().getTime());
                itinerary.departureTime = DateUtils2.formatHourMinute(tf.getFlight_departure_time_new().getTime());
                itinerary.flightNumber = tf.getFlight_no();
                // The carrier code is set only when the carrier name matches an airline row.
                Airlines airlinesDepature = daoSession29.getAirlinesDao().queryBuilder().where(AirlinesDao.Properties.Name.eq(tf.getFlight_carrier())).limit(1).unique();
                if (airlinesDepature!=null){
                    itinerary.carrierCodeIata = airlinesDepature.getIata();
                }
                matchedFlight = tf;
                break;
            }

            visaDataReq.itinerary =  new ArrayList<>();
            visaDataReq.itinerary.add(itinerary);

            //airline acco
            if (!checkinTripIdServerFlight.isEmpty()) {
                // Hotel check-ins of the same trip are scanned in ascending start order. The first
                // one that checks in on or after the flight's arrival date supplies the
                // accommodation fields.
                List<TripItems> listTripItems = daoSession29.getTripItemsDao().queryBuilder()
                        .where(TripItemsDao.Properties.Trip_id_server.eq(checkinTripIdServerFlight),
                                TripItemsDao.Properties.TripItemType.eq(ItemType.HOTEL_CI.toString()))
                        .orderCustom(TripItemsDao.Properties.Start_datetime_new, "ASC")
                        .list();

                for (TripItems ti : listTripItems) {
                    TripItemHotel checkin = daoSession29.getTripItemHotelDao().queryBuilder().where(TripItemHotelDao.Properties.Id_server.eq(ti.getId_server())).limit(1).unique();
                    if (checkin != null && checkin.getHotel_checkin_date_new().getTime() >= matchedFlight.getFlight_arrival_date_new().getTime()) {
                        visaDataReq.accomodationCity = checkin.getHotel_city();
                        visaDataReq.accommodationCountry = checkin.getHotel_country();
                        visaDataReq.accommodationFullAddress = checkin.getHotel_address();
                        visaDataReq.accommodationName = checkin.getHotel_name();
                        break;
                    }
                }
            }
            visaReq.data = visaDataReq;

            // A language is chosen when either the app language setting or the context locale
            // matches it, tried in the order en, de, fr, it. Any other language leaves lang empty.
            if (LanguageManager.getInstance().getLanguage().equals(PageSettingLanguageSwitcher.LOCALE_EN.getLanguage()) || LocaleUtils.getLanguage(this).equals(PageSettingLanguageSwitcher.LOCALE_EN.getLanguage())){
                lang = "en";}
            else if (LanguageManager.getInstance().getLanguage().equals(PageSettingLanguageSwitcher.LOCALE_DE.getLanguage()) || LocaleUtils.getLanguage(this).equals(PageSettingLanguageSwitcher.LOCALE_DE.getLanguage())){
                lang = "de";}
            else if (LanguageManager.getInstance().getLanguage().equals(PageSettingLanguageSwitcher.LOCALE_FR.getLanguage()) || LocaleUtils.getLanguage(this).equals(PageSettingLanguageSwitcher.LOCALE_FR.getLanguage())){
                lang = "fr";}
            else if (LanguageManager.getInstance().getLanguage().equals(PageSettingLanguageSwitcher.LOCALE_IT.getLanguage()) || LocaleUtils.getLanguage(this).equals(PageSettingLanguageSwitcher.LOCALE_IT.getLanguage())){
                lang = "it";}

            // The request is keyed by the current profile's server id and the selected item id.
            networkService.postVisaUrlGenerate(AppPrefs.getCurrentProfile().getIdServer(), selectedItemId, lang, visaReq)
                    .t(a_2.b())
                    .n(b_2.e())
                    .d(new BaseRetrofitCallback<VisaServicesUrlResponse>(this, app, null) {
                        @Override
                        protected void onRequestFinished() {

                        }

                        @Override
                        protected void onRequestSuccess(VisaServicesUrlResponse response) {
                            // The returned URL opens in the check-in web view in visa-service mode
                            // with an empty title.
                            Intent intent = new Intent(PageTripItemList.this, PageMobileCheckIn.class);
                            intent.putExtra("urlWebview", response.data.url);
                            intent.putExtra("titleWebview", "");
                            intent.putExtra("isVisaServiceMode",true);
                            PageTripItemList.this.startActivity(intent);
                        }
                    });
        }
        else
        {
            Intent intent = new Intent(this, PageInAppWebviewV2.class);
            intent.putExtra("urlWebview", bannerUrl);
            intent.putExtra("titleWebview", "");
            startActivity(intent);
        }
    }

}
