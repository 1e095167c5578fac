/*
 * Shows a full-screen in-app banner dialog whose content is picked by a pipe-separated string
 * given at construction. onViewCreated gathers the database session, application object, context
 * and network service, then loadBanner parses the string, looks up the stored banner by its track
 * id, and either dismisses or reports "showed" and builds the views. setupViews fills the image,
 * GIF or video view by banner type and wires the call-to-action. For a visa reminder it assembles
 * a traveller, itinerary and accommodation request from local tables and opens the returned URL;
 * otherwise it opens a partner webview or a second dialog. The ExoPlayer made for video banners is
 * shared state, released in dismiss and onDestroyView.
 */
package com.selvilio.app.activity.dialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import base.BaseDialogFragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.selvilio.app.R;
import com.selvilio.app.TravellerBuddy;
import com.selvilio.app.activity.PageInAppWebviewV2;
import com.selvilio.app.activity.home.PageHomeTripPie;
import com.selvilio.app.activity.settings.PageSettingLanguageSwitcher;
import com.selvilio.app.activity.trips.PageMobileCheckIn;
import com.selvilio.app.entity.Airlines;
import com.selvilio.app.entity.AirlinesDao;
import com.selvilio.app.entity.Airport;
import com.selvilio.app.entity.AirportDao;
import com.selvilio.app.entity.BannerIapu;
import com.selvilio.app.entity.BannerIapuDao;
import com.selvilio.app.entity.Country;
import com.selvilio.app.entity.CountryDao;
import com.selvilio.app.entity.DaoSession;
import com.selvilio.app.entity.Profile;
import com.selvilio.app.entity.ProfileDao;
import com.selvilio.app.entity.ProfilePassport;
import com.selvilio.app.entity.ProfilePassportDao;
import com.selvilio.app.entity.TravelDocs;
import com.selvilio.app.entity.TravelDocsDao;
import com.selvilio.app.entity.TripItemFlights;
import com.selvilio.app.entity.TripItemFlightsDao;
import com.selvilio.app.entity.TripItemHotel;
import com.selvilio.app.entity.TripItemHotelDao;
import com.selvilio.app.entity.TripItems;
import com.selvilio.app.entity.TripItemsDao;
import com.selvilio.app.networks.NetworkManagerRx;
import com.selvilio.app.networks.NetworkServiceRx;
import com.selvilio.app.networks.gson.GIntegratedTrack;
import com.selvilio.app.networks.gson.GItinerary;
import com.selvilio.app.networks.gson.GTravellers;
import com.selvilio.app.networks.gson.GVisaServicesBody;
import com.selvilio.app.networks.gson.GVisaServicesData;
import com.selvilio.app.networks.response.BaseResponse;
import com.selvilio.app.networks.response.VisaServicesUrlResponse;
import com.selvilio.app.services.DbService;

import app.sync.AppPrefs;
import app.sync.AppUtils;
import app.sync.BaseRetrofitCallback;
import app.sync.Crypto;
import app.sync.DateUtil;
import app.sync.StringUtil;
import app.sync.ItemType;

import language.LanguageManager;

import locale.LocaleUtils;

import java.util.ArrayList;
import java.util.List;

import me.grantland.widget.AutofitTextView;

import pl.droidsonroids.gif.GifImageView;

/**
 * Shows one banner chosen by a pipe-separated string. The banner type picks the image, video or
 * animation view, and the call-to-action leads to a visa-services request, a partner webview or a
 * second dialog. Each close path tracks "closed" before calling dismiss().
 */
public class DialogInAppReminderBlur extends BaseDialogFragment {


    @BindView(R.id.dlgInAppAdsClose)
    ImageView dlgInAppAdsClose;
    @BindView(R.id.dlgInAppAds_mainImage)
    ImageView dlgInAppAds_mainImage;
    @BindView(R.id.dlgInAppAds_mainGif)
    GifImageView dlgInAppAds_mainGif;
    @BindView(R.id.dlgInAppAds_mainVideo)
    PlayerView dlgInAppAds_mainVideo;
    @BindView(R.id.dlgInAppAds_logoImage)
    ImageView dlgInAppAds_logoImage;
    @BindView(R.id.dlgInAppAds_flagImage)
    ImageView dlgInAppAds_flagImage;
    @BindView(R.id.dlgInAppAds_title)
    TextView dlgInAppAds_title;
    @BindView(R.id.dlgInAppAds_subtitle)
    AutofitTextView dlgInAppAds_subtitle;
    @BindView(R.id.dlgInAppAds_buttonSeeMoreDeals)
    Button dlgInAppAds_buttonSeeMoreDeals;
    @BindView(R.id.dlgInAppAds_buttonNoMoreDeals)
    Button dlgInAppAds_buttonNoMoreDeals;
    @BindView(R.id.dlgInAppAds_buttonCTA)
    Button dlgInAppAds_buttonCTA;

    /**
     * hideOptionButtons makes this and the discount button INVISIBLE for every banner shown here.
     */
    @BindView(R.id.dlgInAppAds_buttonPrize)
    Button dlgInAppAds_buttonPrize;
    @BindView(R.id.dlgInAppAds_buttonDiscount)
    Button dlgInAppAds_buttonDiscount;

    /**
     * Acts as a close control. Its text comes from the banner's close CTA text, and a click
     * reports "closed" before dismissing.
     */
    @BindView(R.id.dlgInAppAds_textViewThankYou)
    TextView dlgInAppAds_textViewThankYou;


    /**
     * Assigned in onViewCreated. Every lookup in loadBanner, setupViews and the CTA handler goes
     * through it, so none of them can run before that call.
     */
    private DaoSession daoSession;
    protected TravellerBuddy travellerBuddy;
    /**
     * Holds the application context, not the activity. It is used for the player builder, Glide,
     * resources and the request callbacks.
     */
    private Context context;
    private NetworkServiceRx networkService;

    /**
     * Kept INVISIBLE for image and animation banners until their media arrives, so the dialog
     * never shows an empty frame with buttons.
     */
    @BindView(R.id.lyMainLayout)
    ConstraintLayout lyMainLayout;
    @BindView(R.id.muteButton)
    ImageView muteButton;

    /**
     * Created only for video banners. It is null otherwise and after release, and every later use
     * checks for null first.
     */
    ExoPlayer player;

    private boolean isMuted = true;


    /**
     * setupViews hides both arrows for every banner.
     */
    @BindView(R.id.leftArrow)
    ImageView leftArrow;
    @BindView(R.id.rightArrow)
    ImageView rightArrow;

    /**
     * The single BannerIapu row whose track id matches the third segment. It stays null when the
     * string is too short or no row matches.
     */
    private BannerIapu banner;

    /**
     * Filled from bannerData by loadBanner once it has at least five segments; until then they
     * stay empty strings.
     */
    private String firstSegment = "", referenceId = "", trackId = "", reminderType = "", ctaAction = "";
    /**
     * Set only when the trimmed fourth segment is exactly "visa_reminder". travelDocId then copies
     * the second segment.
     */
    private boolean isVisaReminder = false;
    private String travelDocId = "";
    private String bannerData;

    /**
     * Only stores the raw string. Parsing waits for loadBanner, after the views are bound and the
     * database session exists.
     */
    public DialogInAppReminderBlur(String data) {
        bannerData = data;
    }

    /**
     * Example: "a|42|T7|visa_reminder |promo_code" gives referenceId "42", trackId "T7", and
     * reminderType "visa_reminder" after the trim. It also sets isVisaReminder to true,
     * travelDocId to "42" and ctaAction to "promo_code". Null, empty, too-short input or a missing
     * banner row dismisses without any tracking.
     */
    private void loadBanner() {
        if (bannerData == null || bannerData.isEmpty()) {
            dismissAllowingStateLoss();
        } else {
            // Pipe-separated: the second part is the travel doc id of a visa reminder, the third the banner
            // track id, the fourth the reminder type and the fifth the call-to-action kind
            String[] c = bannerData.split("\\|");
            // String.split drops trailing empty parts, so "a|b|c|d|" yields four parts and takes
            // the dismiss branch.
            if (c.length >= 5) {
                firstSegment = c[0];
                referenceId = c[1];
                trackId = c[2];
                // Runs before the type checks because the missing-banner case must dismiss. With
                // limit(1), unique() returns one row or null instead of failing when several rows
                // share the track id.
                banner = daoSession.getBannerIapuDao().queryBuilder().where(BannerIapuDao.Properties.Track_id.eq(trackId)).limit(1).unique();
                // Only the type is trimmed. ctaAction is compared as given, so it must equal
                // "promo_code" exactly to pick that branch.
                reminderType = c[3].trim();
                if(reminderType.equals("visa_reminder")){
                    isVisaReminder = true;
                    travelDocId = referenceId;
                }
                ctaAction = c[4];

                if (banner == null) {
                    dismissAllowingStateLoss();
                } else {
                    // Reported once per successful load, before any view is filled.
                    trackEvent(banner, "showed");

                    // Runs before setupViews so that only the CTA button and the thank-you text
                    // are visible, whatever the banner type.
                    hideOptionButtons();
                    setupViews();

                }

            } else {
                dismissAllowingStateLoss();
            }
        }
    }

    private void setupViews() {
        // Asks the home trip page to refresh; this happens as soon as a banner is shown, before
        // any click.
        PageHomeTripPie.setShouldRefresh(true);
        if (banner != null && banner.getInapp_logo() != null) {
            Picasso.get().load(banner.getInapp_logo()).placeholder(R.drawable.ico_logotext_black).into(dlgInAppAds_logoImage);
        }

        leftArrow.setVisibility(View.GONE);
        rightArrow.setVisibility(View.GONE);
        // Types are matched case-sensitively. A type other than image, video or animation leaves
        // the media views and the main layout at their layout defaults, and the text and buttons
        // are still filled below.
        if (banner != null && banner.getInapp_banner_type().equals("image")) {
            // Both Picasso callbacks reveal the layout, so a failed image still shows the texts
            // and buttons over the placeholder.
            lyMainLayout.setVisibility(View.INVISIBLE);

            dlgInAppAds_mainImage.setVisibility(View.VISIBLE);
            dlgInAppAds_mainGif.setVisibility(View.GONE);
            dlgInAppAds_mainVideo.setVisibility(View.GONE);
            Picasso.get().load(banner.getInapp_banner()).placeholder(R.drawable.bg_app_white).into(dlgInAppAds_mainImage, new Callback() {
                @Override
                public void onSuccess() {
                    lyMainLayout.setVisibility(View.VISIBLE);

                }

                @Override
                public void onError(Exception e) {
                    lyMainLayout.setVisibility(View.VISIBLE);
                }
            });
        } else if (banner != null && banner.getInapp_banner_type().equals("video")) {

            // Unlike the image and animation branches, the layout is not hidden here; the dialog
            // shows at once while the video buffers.
            dlgInAppAds_mainVideo.setVisibility(View.VISIBLE);
            dlgInAppAds_mainGif.setVisibility(View.GONE);
            dlgInAppAds_mainImage.setVisibility(View.GONE);
            muteButton.setVisibility(View.VISIBLE);

            player = new ExoPlayer.Builder(context).build();

            dlgInAppAds_mainVideo.setPlayer(player);
            player.setMediaItem(MediaItem.fromUri(Uri.parse(banner.getInapp_banner())));
            // prepare followed by setPlayWhenReady(true) starts playback as soon as enough media
            // is buffered.
            player.prepare();

            // Hides the playback controls so the video plays like a banner and has no visible
            // transport bar.
            dlgInAppAds_mainVideo.hideController();

            // Starts muted; the mute button toggles the volume
            player.setVolume(0f);
            player.setPlayWhenReady(true);

        } else if (banner != null && banner.getInapp_banner_type().equals("animation")) {
            dlgInAppAds_mainImage.setVisibility(View.GONE);
            lyMainLayout.setVisibility(View.INVISIBLE);

            dlgInAppAds_mainVideo.setVisibility(View.GONE);
            dlgInAppAds_mainGif.setVisibility(View.VISIBLE);


            Log.e("glide load", banner.getInapp_banner());
            // The layout becomes visible only in onResourceReady, after the GIF drawable is set
            // and started.
            Glide.with(context).asGif().load(Uri.parse(banner.getInapp_banner())).into(new CustomTarget<GifDrawable>() {
                @Override
                public void onResourceReady(GifDrawable resource, Transition<? super GifDrawable> transition) {
                    dlgInAppAds_mainGif.setImageDrawable(resource);
                    resource.start();
                    lyMainLayout.setVisibility(View.VISIBLE);
                }

                @Override
                public void onLoadCleared(Drawable placeholder) {

                }
            });
        }

        // The same case-insensitive client id check as the CTA branch that opens
        // AppPrefs.getPartnerUrl() in a webview.
        if (banner != null && banner.getClient_id().equalsIgnoreCase("Travel_&_Leisure")) {
            AppUtils.fetchPartnerUrl(context, (TravellerBuddy) context.getApplicationContext(), "integrated_banner", banner.getTrack_id());
        }

        // The banner's category is shown as the title and its title as the subtitle.
        dlgInAppAds_title.setText(banner.getInapp_category());
        dlgInAppAds_subtitle.setText(banner.getInapp_title());

        dlgInAppAds_buttonCTA.setText(banner.getInapp_cta_text());

        dlgInAppAds_buttonCTA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reported on every tap, before the branch is chosen.
                trackEvent(banner,"clicked");
                // Only a visa reminder with a non-empty travel doc id takes this branch; an empty
                // id falls to the partner or second-dialog branch. Inside, the request is built
                // and sent only when the travel doc row exists; otherwise the tap ends here and
                // the dialog stays open.
                if(isVisaReminder && travelDocId != null && !travelDocId.isEmpty()){
                    GVisaServicesBody requestBody = new GVisaServicesBody();
                    GVisaServicesData gdata = new GVisaServicesData();

                    // Nationality is stored as a country name and turned into ISO3 through the
                    // Country table, or empty when no row matches.
                    Country country = daoSession.getCountryDao().queryBuilder().where(CountryDao.Properties.Name.eq(StringUtil.getNationality())).limit(1).unique();
                    gdata.defaultNationalityCountry = country != null ? country.getIso3() : "";

                    GTravellers tr = new GTravellers();
                    Country birthCoutnry = daoSession.getCountryDao().queryBuilder().where(CountryDao.Properties.Name.eq(StringUtil.getCountryOfBirth())).limit(1).unique();
                    tr.countryOfBirth = birthCoutnry != null ? birthCoutnry.getIso3() : "";
                    // 11111 marks an unset date of birth
                    tr.dateOfBirth = StringUtil.getDateOfBirth() != 11111 ? DateUtil.formatIsoDate(StringUtil.getDateOfBirth()) : "";
                    // Puts the surname first, followed by a space and the given name.
                    tr.displayName = StringUtil.getLastName() + " " + StringUtil.getFirstName();
                    Profile profile = daoSession.getProfileDao().queryBuilder().where(ProfileDao.Properties.Id.eq(AppPrefs.getPrimaryProfile().getProfileId())).limit(1).unique();
                    tr.email = AppPrefs.getEmail();
                    tr.givenNames = StringUtil.getFirstName();
                    tr.surname = StringUtil.getLastName();
                    tr.sex = StringUtil.getGender();
                    // Residence is matched by country code, while nationality and birth country
                    // are matched by name.
                    Country residenceCountry = daoSession.getCountryDao().queryBuilder().where(CountryDao.Properties.Code.eq(StringUtil.getResidenceCountryCode())).limit(1).unique();
                    tr.residenceCountry = residenceCountry != null ? residenceCountry.getIso3() : "";
                    tr.phoneType = "Mobile";
                    tr.phoneNumber = StringUtil.getPhoneNumber();
                    // The passport fields default to empty strings, so a missing passport or
                    // decoding failure still sends them as "".
                    TravelDocs travel_doc_passport = daoSession.getTravelDocsDao().queryBuilder().where(TravelDocsDao.Properties.Id_server.eq(travelDocId)).limit(1).unique();
                    tr.passportExpiryDate = "";
                    tr.passportIssueDate = "";
                    tr.passportIssuingAuthority = "";
                    tr.passportNumber = "";
                    // The whole request, itinerary and network call sit inside this check.
                    if (travel_doc_passport != null) {
                        ProfilePassport profilePassport = daoSession.getProfilePassportDao().queryBuilder().where(ProfilePassportDao.Properties.Id_server.eq(travel_doc_passport.getPassport_id())).limit(1).unique();
                        if (profilePassport != null) {
                            long expDate = 0;
                            long issueDate = 0;
                            String issueAuthority = "";
                            String passportNumber = "";
                            // One try covers all decoding. If the issue date fails to parse,
                            // expDate keeps its parsed value while authority and number stay "",
                            // because they are decoded later.
                            try {
                                String expiryText = Crypto.decrypt(profilePassport.getExpiry_date_e());
                                String issueText = Crypto.decrypt(profilePassport.getIssue_date_e());
                                // Zero stands for "no date"; null or empty text gives 0, which
                                // becomes "" below.
                                expDate = expiryText == null || expiryText.isEmpty() ? 0 : Long.parseLong(expiryText);
                                issueDate = issueText == null || issueText.isEmpty() ? 0 : Long.parseLong(issueText);
                                issueAuthority = Crypto.decrypt(profilePassport.getIssuing_authority());
                                passportNumber = Crypto.decrypt(profilePassport.getPassport_no());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            tr.passportExpiryDate = expDate != 0 ? DateUtil.formatIsoDate(expDate) : "";
                            tr.passportIssueDate = issueDate != 0 ? DateUtil.formatIsoDate(issueDate) : "";
                            tr.passportIssuingAuthority = issueAuthority;
                            tr.passportNumber = passportNumber;
                        }

                        // The traveller is added even when no ProfilePassport row matched; it then
                        // carries empty passport fields.
                        gdata.travellers = new ArrayList<>();
                        gdata.travellers.add(tr);

                        GItinerary iti = new GItinerary();
                        // The dates are crossed: a flight qualifies when its departure date equals
                        // the travel doc's arrival date and its arrival date equals the doc's
                        // departure date.
                        List<TripItemFlights> tripItemFlights = daoSession.getTripItemFlightsDao().queryBuilder().where(TripItemFlightsDao.Properties.Flight_departure_date_new.eq(travel_doc_passport.getArrival_date_new()),
                                TripItemFlightsDao.Properties.Flight_arrival_date_new.eq(travel_doc_passport.getDeparture_date_new())).list();
                        Log.e("iti flights size", tripItemFlights.size()+"");
                        // With no candidate flights, only the destination is set, from the doc's
                        // arrival country code. tripId stays empty, so the accommodation search is
                        // skipped. When candidates exist but none match, even the destination
                        // stays unset.
                        if(tripItemFlights.size() == 0){
                            iti.destinationCountry = travel_doc_passport.getCountry_arrival_code();
                        }
                        // Look for the flight that goes between the travel doc's departure and arrival countries
                        TripItemFlights tf = null;
                        String tripId = "";
                        // Takes the first flight whose departure airport country equals the doc's
                        // departure country and whose arrival airport country equals its arrival
                        // country. The airports are looked up by IATA from the flight's airport
                        // name fields, and a flight whose airport is unknown is skipped.
                        for(TripItemFlights tif : tripItemFlights){
                            Airport depAirport = daoSession.getAirportDao().queryBuilder().where(AirportDao.Properties.Iata.eq(tif.getFlight_depature_airport_name())).limit(1).unique();
                            if(depAirport != null) {
                                Log.e("iti dep",depAirport.getIata());
                                if(!depAirport.getCountry().equals(travel_doc_passport.getCountry_departure())){
                                    continue;
                                }
                            }else{
                                continue;
                            }
                            Airport arrAirport = daoSession.getAirportDao().queryBuilder().where(AirportDao.Properties.Iata.eq(tif.getFlight_arrival_airport_name())).limit(1).unique();
                            if(arrAirport != null) {
                                Log.e("iti arr",arrAirport.getIata());
                                if(!arrAirport.getCountry().equals(travel_doc_passport.getCountry_arrival())){
                                    continue;
                                }
                            }else{
                                continue;
                            }

                            Log.e("iti found","enter");
                            tf = tif;
                            // The trip item with the same server id as the flight supplies the
                            // trip id used for the hotel search.
                            TripItems ti = daoSession.getTripItemsDao().queryBuilder().where(TripItemsDao.Properties.Id_server.eq(tif.getId_server()))
                                    .limit(1).unique();
                            if(ti != null){
                                tripId = ti.getTrip_id_server();
                            }

                            // Airport country names are converted to ISO3 through the Country
                            // table, and an unmatched name leaves the field empty.
                            Country depCountry = daoSession.getCountryDao().queryBuilder().where(CountryDao.Properties.Name.eq(depAirport.getCountry()))
                                    .limit(1).unique();

                            Country arrCountry = daoSession.getCountryDao().queryBuilder().where(CountryDao.Properties.Name.eq(arrAirport.getCountry()))
                                    .limit(1).unique();

                            iti.originCountry = depCountry != null ? depCountry.getIso3() : "";
                            iti.destinationCountry = arrCountry != null ? arrCountry.getIso3() : "";
                            iti.arrivalDate = DateUtil.formatIsoDate(tf.getFlight_arrival_date_new().getTime());
                            iti.arrivalTime = DateUtil.formatHourMinute(tf.getFlight_arrival_time_new().getTime());
                            iti.departureDate = DateUtil.formatIsoDate(tf.getFlight_departure_date_new().getTime());
                            iti.departureTime = DateUtil.formatHourMinute(tf.getFlight_departure_time_new().getTime());
                            iti.flightNumber = tif.getFlight_no();

                            // The carrier is matched by airline name; with no match
                            // carrierCodeIata stays unset.
                            Airlines air = daoSession.getAirlinesDao().queryBuilder().where(AirlinesDao.Properties.Name.eq(tf.getFlight_carrier())).limit(1).unique();
                            if (air != null) {
                                iti.carrierCodeIata = air.getIata();
                            }
                            break;
                        }
                        // The itinerary always holds exactly one entry, which may be partly or
                        // wholly unset.
                        gdata.itinerary = new ArrayList<>();
                        gdata.itinerary.add(iti);

                        // Accommodation: first hotel check-in of the trip on or after the flight's arrival
                        if(!tripId.isEmpty()){
                            // Sorted ascending by start time, so the first hotel that passes the
                            // check is the earliest eligible one.
                            List<TripItems> tripItems = daoSession.getTripItemsDao().queryBuilder().where(TripItemsDao.Properties.Trip_id_server.eq(tripId),
                                    TripItemsDao.Properties.TripItemType.eq(ItemType.HOTEL_CI.toString())).orderCustom(TripItemsDao.Properties.Start_datetime_new,"ASC").list();
                            for (TripItems ti : tripItems) {
                                TripItemHotel hotel = daoSession.getTripItemHotelDao().queryBuilder().where(TripItemHotelDao.Properties.Id_server.eq(ti.getId_server()))
                                        .limit(1).unique();
                                // A check-in whose millisecond value is below the flight's arrival
                                // date value is skipped, and equal values are accepted. Example:
                                // arrival 1000 and check-in 1000 is taken, while check-in 999 is
                                // skipped.
                                if(hotel == null || hotel.getHotel_checkin_date_new().getTime() < tf.getFlight_arrival_date_new().getTime()){
                                    continue;
                                }

                                gdata.accomodationCity = hotel.getHotel_city();
                                gdata.accommodationCountry = hotel.getHotel_country();
                                gdata.accommodationFullAddress = hotel.getHotel_address();
                                gdata.accommodationName = hotel.getHotel_name();
                                break;

                            }
                        }


                        requestBody.data = gdata;

                        String lang = "";
                        // Checks English, German, French and Italian in that order, accepting a
                        // match from either the app language or the current locale. If either
                        // source is English the result is "en"; any other language leaves lang
                        // empty.
                        if (LanguageManager.getInstance().getLanguage().equals(PageSettingLanguageSwitcher.englishLocale.getLanguage()) || LocaleUtils.getCurrentLanguage(context).equals(PageSettingLanguageSwitcher.englishLocale.getLanguage())) {
                            lang = "en";
                        } else if (LanguageManager.getInstance().getLanguage().equals(PageSettingLanguageSwitcher.germanLocale.getLanguage()) || LocaleUtils.getCurrentLanguage(context).equals(PageSettingLanguageSwitcher.germanLocale.getLanguage())) {
                            lang = "de";
                        } else if (LanguageManager.getInstance().getLanguage().equals(PageSettingLanguageSwitcher.frenchLocale.getLanguage()) || LocaleUtils.getCurrentLanguage(context).equals(PageSettingLanguageSwitcher.frenchLocale.getLanguage())) {
                            lang = "fr";
                        } else if (LanguageManager.getInstance().getLanguage().equals(PageSettingLanguageSwitcher.italianLocale.getLanguage()) || LocaleUtils.getCurrentLanguage(context).equals(PageSettingLanguageSwitcher.italianLocale.getLanguage())) {
                            lang = "it";
                        }

                        // The request runs on the io scheduler and its callbacks run on the main
                        // thread. onRequestFinished closes this dialog, and success opens
                        // PageMobileCheckIn in visa-service mode with the returned URL and an
                        // empty title.
                        networkService.postVisaUrlGenerate(AppPrefs.getPrimaryProfile().getIdServer(), travelDocId, lang, requestBody).subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseRetrofitCallback<VisaServicesUrlResponse>(context, travellerBuddy, null) {
                            @Override
                            protected void onRequestFinished() {
                                dismissAllowingStateLoss();
                            }

                            @Override
                            protected void onRequestSuccess(VisaServicesUrlResponse data) {
                                Intent mobileCheckinIntent = new Intent(getActivity(), PageMobileCheckIn.class);
                                mobileCheckinIntent.putExtra("urlWebview", data.data.url);
                                mobileCheckinIntent.putExtra("titleWebview", "");
                                mobileCheckinIntent.putExtra("isVisaServiceMode", true);
                                startActivity(mobileCheckinIntent);
                            }
                        });

                        // Ends the tap once the request is queued; the dialog stays open until the
                        // request finishes.
                        return;
                    }
                }else{
                    // Opens the partner URL stored in preferences, titled with the banner header.
                    // This branch leaves the dialog open.
                    if(banner!= null && banner.getClient_id().equalsIgnoreCase("Travel_&_Leisure")) {

                        Intent webIntent = new Intent(context, PageInAppWebviewV2.class);
                        webIntent.putExtra("urlWebview", AppPrefs.getPartnerUrl());
                        webIntent.putExtra("titleWebview", banner.getHeader());
                        context.startActivity(webIntent);

                    }else{

                        // Both branches pass the full banner string on. "promo_code" uses the
                        // one-argument constructor and the "dialog_2nd_iapu" tag; any other action
                        // adds true and uses the "dialog_2nd_iapu_aff" tag.
                        if(ctaAction.equals("promo_code")){
                            DialogSecondIapuBlur dlgFloatingPrize2 = new DialogSecondIapuBlur(bannerData);
                            dlgFloatingPrize2.show(getActivity().getSupportFragmentManager(), "dialog_2nd_iapu");
                            // dismiss() after showing the second dialog releases this dialog's player,
                            // if any.
                            dismiss();
                        }else{
                            DialogSecondIapuBlur dlgFloatingPrize2 = new DialogSecondIapuBlur(bannerData,true);
                            dlgFloatingPrize2.show(getActivity().getSupportFragmentManager(), "dialog_2nd_iapu_aff");
                            dismiss();
                        }
                    }
                }
            }
        });
        dlgInAppAds_textViewThankYou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                trackEvent(banner,"closed");
                dismiss();

            }
        });

        // hideOptionButtons has made this button INVISIBLE, so this listener fires only if
        // something makes it visible again.
        dlgInAppAds_buttonNoMoreDeals.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                trackEvent(banner,"closed");
                dismiss();
            }
        });

        dlgInAppAds_flagImage.setVisibility(View.GONE);
        // The thank-you text is filled last, after every listener is attached.
        dlgInAppAds_textViewThankYou.setText(banner.getInapp_close_cta_text());
    }

    /**
     * INVISIBLE keeps each hidden button's space in the layout, where GONE would collapse it and
     * shift the views around it.
     */
    private void hideOptionButtons(){
        dlgInAppAds_buttonCTA.setVisibility(View.VISIBLE);
        dlgInAppAds_textViewThankYou.setVisibility(View.VISIBLE);
        dlgInAppAds_buttonPrize.setVisibility(View.INVISIBLE);
        dlgInAppAds_buttonDiscount.setVisibility(View.INVISIBLE);

        dlgInAppAds_buttonNoMoreDeals.setVisibility(View.INVISIBLE);
        dlgInAppAds_buttonSeeMoreDeals.setVisibility(View.INVISIBLE);
    }

    /**
     * A null banner sends nothing, so the back button reports "closed" only after a banner has
     * loaded. ref_user is always "android". Every callback is empty and onError is overridden, so
     * the result and any error are ignored.
     */
    private void trackEvent(BannerIapu iapu, String type) {
        if (iapu != null) {
            GIntegratedTrack trackObject = new GIntegratedTrack();
            trackObject.track_id = iapu.getTrack_id();
            trackObject.ref_id = iapu.getRef_id();
            trackObject.ref_user = "android";
            trackObject.type = type;

            networkService.postIntegratedTrack(trackObject).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseRetrofitCallback<BaseResponse>(context, travellerBuddy, null) {
                @Override
                protected void onRequestFinished() {

                }

                @Override
                protected void onRequestSuccess(BaseResponse data) {

                }

                @Override
                public void onError(Throwable e) {

                }
            });
        }
    }

    /**
     * The popup-credits flag is set before super.dismiss(). The player exists only after a video banner
     * was set up.
     */
    @Override
    public void dismiss() {
        // Runs on every close through this method: the thank-you text, the no-more-deals button,
        // the back button and the second-dialog hand-off.
        AppPrefs.setCanShowPopupCredits(true);
        if(player!= null){
            player.release();
            player = null;
        }
        super.dismiss();
    }

    @Override
    public void onDestroyView() {
        // Covers teardown that does not go through the dismiss override above; the null check
        // makes a second release impossible.
        if (player != null) {
            player.release();
            player = null;
        }
        super.onDestroyView();
    }

    /**
     * Reports "closed" only when a banner was loaded, then dismisses through the override.
     */
    @OnClick(R.id.backButton)
    public void backPressedClicked() {
        trackEvent(banner,"closed");
        dismiss();
    }

    @OnClick(R.id.muteButton)
    public void muteButtonClicked() {

        // isMuted starts true, matching the setVolume(0f) call at setup. The first click calls setVolume(1f) and
        // shows the unmute icon. Without a player, clicks do nothing.
        if(player!=null) {
            if (isMuted) {
                player.setVolume(1f);
                muteButton.setImageDrawable(context.getResources().getDrawable(R.drawable.unmute));
            } else {
                player.setVolume(0f);
                muteButton.setImageDrawable(context.getResources().getDrawable(R.drawable.mute));
            }
            isMuted = !isMuted;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is returned to the fragment rather than attached to the container here.
        View view = inflater.inflate(R.layout.dlg_in_app_ads, container, false);

        // A window feature has to be requested before content is placed in the dialog window,
        // which is why this call sits in onCreateView.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Binds every @BindView field and @OnClick method. The views are null before this point,
        // so nothing may touch them earlier.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onStart() {

        super.onStart();

        // Runs after super.onStart so the dialog window is in place. It fills the screen, its
        // transparent background lets the layout draw its own background, and gravity is set to
        // bottom.
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().getAttributes().gravity = Gravity.BOTTOM;


    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // These four must be assigned before loadBanner, which queries daoSession at once and
        // sends the "showed" event through networkService.
        daoSession = DbService.getSessionInstance();
        travellerBuddy = (TravellerBuddy) getActivity().getApplication();
        context = getActivity().getApplicationContext();
        networkService = NetworkManagerRx.getInstance();

        init();
        loadBanner();
    }

    private void init() {

    }
}
