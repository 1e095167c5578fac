/*
 * Shows a full-screen dialog where the primary profile picks a destination country for a visa
 * application, then asks the server for a visa-service page and opens it. onViewCreated gets the
 * DaoSession and calls loadVisaItems, which reads the local database and fills two RecyclerViews:
 * one with upcoming trips, one with every stored SherpaCountry. Both adapters share one selection
 * rule, so at most one item across both lists is marked, and it is kept in selectedItem. The
 * proceed button calls requestVisaUrl only after a row is chosen; that method builds a
 * GVisaServicesBody from profile, passport, flight and hotel records, posts it, and starts
 * PageMobileCheckIn with the returned URL. The context set in onAttach is read by both loading and
 * the network callback, so neither may run before attachment.
 */
package com.selvilio.app.activity.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import mainthread.MainThreadScheduler;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import base.BaseDialogFragment;

import com.selvilio.app.R;
import com.selvilio.app.TravellerBuddy;
import com.selvilio.app.activity.settings.PageSettingLanguageSwitcher;
import com.selvilio.app.activity.trips.PageMobileCheckIn;
import com.selvilio.app.adapter.VisaApplyBannerTripAdapter;
import com.selvilio.app.entity.Airlines;
import com.selvilio.app.entity.AirlinesDao;
import com.selvilio.app.entity.Airport;
import com.selvilio.app.entity.AirportDao;
import com.selvilio.app.entity.Country;
import com.selvilio.app.entity.CountryDao;
import com.selvilio.app.entity.DaoSession;
import com.selvilio.app.entity.ProfilePassport;
import com.selvilio.app.entity.ProfilePassportDao;
import com.selvilio.app.entity.SherpaCountry;
import com.selvilio.app.entity.SherpaCountryDao;
import com.selvilio.app.entity.TravelDocs;
import com.selvilio.app.entity.TravelDocsDao;
import com.selvilio.app.entity.TripItemFlights;
import com.selvilio.app.entity.TripItemFlightsDao;
import com.selvilio.app.entity.TripItemHotel;
import com.selvilio.app.entity.TripItemHotelDao;
import com.selvilio.app.entity.TripItems;
import com.selvilio.app.entity.TripItemsDao;
import com.selvilio.app.entity.TripsData;
import com.selvilio.app.entity.TripsDataDao;
import com.selvilio.app.model.TripVisaApplyItem;
import com.selvilio.app.networks.NetworkManagerRx;
import com.selvilio.app.networks.NetworkServiceRx;
import com.selvilio.app.networks.gson.GItinerary;
import com.selvilio.app.networks.gson.GTravellers;
import com.selvilio.app.networks.gson.GVisaServicesBody;
import com.selvilio.app.networks.gson.GVisaServicesData;
import com.selvilio.app.networks.response.VisaServicesUrlResponse;
import com.selvilio.app.services.DbService;
import com.selvilio.app.ui.CustomLinearLayoutManager;

import app.sync.AppPrefs;
import app.sync.BaseRetrofitCallback;
import app.sync.Crypto;
import app.sync.ItemType;
import app.sync.StringUtil;
import app.sync.TripHelper;
import app.sync.TripStatus;
import app.sync.DateUtil;

import locale.LocaleUtils;

import schedulers.RxSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Lifecycle order matters here: onAttach stores the context, onCreateView binds the views,
 * onViewCreated opens the session and fills the lists, and onStart stretches the window.
 */
public class DialogVisaApplyBanner extends BaseDialogFragment {

    @BindView(R.id.btnCancel)
    Button btnCancel;
    @BindView(R.id.btnProceed)
    Button btnProceed;
    /**
     * Trip list: for each future trip, a header row with the trip title and start date, followed
     * by one row for each further supported country that a later flight reaches.
     */
    @BindView(R.id.listTripsVisa)
    RecyclerView listTripsVisa;
    /**
     * Country list: one row for each SherpaCountry row in the database. These rows carry no trip
     * or flight data.
     */
    @BindView(R.id.listCountryVisa)
    RecyclerView listCountryVisa;

    /**
     * Assigned in onViewCreated before loadVisaItems runs. Every database lookup in this class
     * goes through it, so calling either loader earlier would dereference null.
     */
    private DaoSession daoSession;

    /**
     * Used only by requestVisaUrl to post the visa request body.
     */
    private NetworkServiceRx networkService = NetworkManagerRx.getInstance();

    /**
     * The row last tapped in either list. It stays null until the user taps, which makes the
     * proceed button do nothing. Its flightId decides which request shape requestVisaUrl builds.
     */
    TripVisaApplyItem selectedItem = null;

    /**
     * Builds both lists from local tables and attaches their adapters. Trip rows come from the
     * primary profile's future trips. Country rows come straight from SherpaCountry. Localized
     * names are chosen by the app language, and each falls back to the English name when its
     * translation is null.
     */
    private void loadVisaItems() {
        List<TripVisaApplyItem> tripVisaItems = new ArrayList<>();
        List<TripVisaApplyItem> countryVisaItems = new ArrayList<>();

        // Ascending start date, so trip headers appear in chronological order.
        List<TripsData> trips = daoSession.getTripsDataDao().queryBuilder()
                .where(TripsDataDao.Properties.Profile_id.eq(AppPrefs.getPrimaryProfile().getProfileId()))
                .orderCustom(TripsDataDao.Properties.Trip_start_date, "ASC")
                .list();
        // Loaded once here and used only for the second list further down. The trip loop runs its
        // own per-code lookups.
        List<SherpaCountry> sherpaCountries = daoSession.getSherpaCountryDao().loadAll();

        for (int i = 0; i < trips.size(); i++) {
            TripsData trip = trips.get(i);
            // Codes already listed for this trip. They stop a country that several flights reach
            // from appearing twice under the same trip.
            ArrayList<String> countryCodes = new ArrayList<>();

            List<TripItems> tripItems = TripHelper.getTripItems(trip.getId_server());
            // The trip's own dates are the default. When the trip has items, they are replaced by
            // the first item's start and the last item's end, in the order TripHelper returns the
            // items.
            Long startDate = trip.getTrip_start_date_new().getTime();
            Long endDate = trip.getTrip_end_date_new().getTime();
            if( tripItems.size() > 0 ) {
                startDate = tripItems.get(0).getUtc_start_date_new().getTime();
                endDate = tripItems.get(tripItems.size() - 1).getUtc_end_date_new().getTime();
            }
            // Only trips whose status is FUTURE and that have at least one item produce rows.
            // Past, current and empty trips are skipped.
            TripStatus tripStatus = TripStatus.getTripStatusUtc(startDate, endDate);
            List<TripVisaApplyItem> tripItemsTemp = new ArrayList<>();
            if (tripStatus == TripStatus.FUTURE && tripItems.size() > 0) {
                TripVisaApplyItem visaApplyItem = new TripVisaApplyItem();
                visaApplyItem.tripName = trip.getTrip_title();
                Long tripStart = startDate;
                visaApplyItem.tripStartDate = DateUtil.formatShortDate(tripStart);

                // Any language other than the four handled below leaves the localized country
                // names unset in this loop.
                String configLang = LocaleUtils.getAppLanguage(context, Locale.getDefault().getLanguage());
                // The first item's country is only accepted if a SherpaCountry with the same code
                // exists. A null sherpaCountry sends the header to the blank branch below.
                Country itemCountry = TripHelper.getItemCountry(tripItems.get(0));
                SherpaCountry sherpaCountry = null;
                if (itemCountry != null) {
                    sherpaCountry = daoSession.getSherpaCountryDao().queryBuilder()
                            .where(SherpaCountryDao.Properties.Code.eq(itemCountry.getCode()))
                            .limit(1)
                            .unique();
                }
                // The header gets country data only when the first item is a flight to a supported
                // country. Otherwise its country and flight fields are blank.
                if (tripItems.get(0).getTripItemType().equals(ItemType.FLIGHT.toString()) && sherpaCountry != null) {
                    TripItemFlights flightItem = daoSession.getTripItemFlightsDao().queryBuilder()
                            .where(TripItemFlightsDao.Properties.Id_server.eq(tripItems.get(0).getId_server()))
                            .limit(1)
                            .unique();
                    // depCode ends up holding the departure airport's country value, which is then
                    // matched against Country names. It stays empty when there is no flight
                    // record, no airport code, or no matching airport.
                    String depCode = "";
                    Country depCountry = null;
                    if (flightItem != null) {
                        // The value stored under this getter is used as an IATA code for the
                        // Airport lookup.
                        String depAirportCode = flightItem.getFlight_depature_airport_name();
                        if (!depAirportCode.isEmpty()) {
                            Airport airport = daoSession.getAirportDao().queryBuilder()
                                    .where(AirportDao.Properties.Iata.eq(depAirportCode))
                                    .limit(1)
                                    .unique();
                            if (airport != null)
                                depCode = airport.getCountry();
                        }

                    }

                    // Looked up by name even when depCode is empty. A miss leaves depCountry null,
                    // and then the three departure fields are not set.
                    depCountry = daoSession.getCountryDao().queryBuilder()
                            .where(CountryDao.Properties.Name.eq(depCode))
                            .limit(1)
                            .unique();
                    // Example: with French configured and a Country whose Fr_name is null,
                    // countryName falls back to getName(). With Fr_name set, the French name is
                    // shown.
                    if (configLang.equals(PageSettingLanguageSwitcher.frenchLocale.getLanguage())) {
                        if (itemCountry.getFr_name() == null) {
                            visaApplyItem.countryName = itemCountry.getName();
                        }
                        else {
                            visaApplyItem.countryName = itemCountry.getFr_name();
                        }

                        if (depCountry != null) {
                            if (depCountry.getFr_name() == null) {
                                visaApplyItem.departureCountryName = depCountry.getName();
                            } else {
                                visaApplyItem.departureCountryName = depCountry.getFr_name();
                            }

                            // The code and the English departure name are written only when
                            // depCountry was found, whatever the language.
                            visaApplyItem.departureCountryCode = depCountry.getCode();
                            visaApplyItem.enDepartureCountryName = depCountry.getName();
                        }

                    } else if (configLang.equals(PageSettingLanguageSwitcher.englishLocale.getLanguage())) {
                        visaApplyItem.countryName = itemCountry.getName();

                        if (depCountry != null) {
                            visaApplyItem.departureCountryName = depCountry.getName();
                            visaApplyItem.departureCountryCode = depCountry.getCode();
                            visaApplyItem.enDepartureCountryName = depCountry.getName();
                        }
                    } else if (configLang.equals(PageSettingLanguageSwitcher.germanLocale.getLanguage())) {
                        if (itemCountry.getDe_name() == null) {
                            visaApplyItem.countryName = itemCountry.getName();
                        }
                        else {
                            visaApplyItem.countryName = itemCountry.getDe_name();
                        }

                        if (depCountry != null) {
                            if (depCountry.getDe_name() == null) {
                                visaApplyItem.departureCountryName = depCountry.getName();
                            } else {
                                visaApplyItem.departureCountryName = depCountry.getDe_name();
                            }

                            visaApplyItem.departureCountryCode = depCountry.getCode();
                            visaApplyItem.enDepartureCountryName = depCountry.getName();
                        }

                    } else if (configLang.equals(PageSettingLanguageSwitcher.italianLocale.getLanguage())) {
                        if (itemCountry.getIt_name() == null) {
                            visaApplyItem.countryName = itemCountry.getName();
                        }
                        else {
                            visaApplyItem.countryName = itemCountry.getIt_name();
                        }

                        if (depCountry != null) {
                            if (depCountry.getIt_name() == null) {
                                visaApplyItem.departureCountryName = depCountry.getName();
                            } else {
                                visaApplyItem.departureCountryName = depCountry.getIt_name();
                            }

                            visaApplyItem.departureCountryCode = depCountry.getCode();
                            visaApplyItem.enDepartureCountryName = depCountry.getName();
                        }

                    }

                    // The English name and the code are always stored alongside the localized
                    // name. requestVisaUrl matches on the English names and the codes, not on the
                    // displayed text.
                    visaApplyItem.enCountryName = itemCountry.getName();
                    visaApplyItem.countryCode = itemCountry.getCode();
                    // A non-empty flightId sends requestVisaUrl down the flight branch for this
                    // row.
                    visaApplyItem.flightId = tripItems.get(0).getId_server();

                    // Recording the header's code keeps later flights to the same country out of
                    // this trip's rows.
                    countryCodes.add(itemCountry.getCode());
                } else {
                    // A blank header is still added to tripItemsTemp. Whether it is shown is
                    // decided after the loop.
                    visaApplyItem.countryName = "";
                    visaApplyItem.countryCode = "";
                    visaApplyItem.enCountryName = "";
                    visaApplyItem.departureCountryName = "";
                    visaApplyItem.departureCountryCode = "";
                    visaApplyItem.enDepartureCountryName = "";
                    visaApplyItem.flightId = "";
                }
                visaApplyItem.isSelected = false;
                tripItemsTemp.add(visaApplyItem);

                // Further flights of the trip add one entry per newly visited supported country
                for (int j = 1; j < tripItems.size(); j++) {
                    // Every remaining item goes through the departure and country lookups. Only
                    // flights can add a row, and that check happens further down.
                    Country country = TripHelper.getItemCountry(tripItems.get(j));

                    // Same departure-country resolution as for the header, done again for this
                    // item's flight record.
                    TripItemFlights flightItem = daoSession.getTripItemFlightsDao().queryBuilder()
                            .where(TripItemFlightsDao.Properties.Id_server.eq(tripItems.get(j).getId_server()))
                            .limit(1)
                            .unique();
                    String depCode = "";
                    Country depCountry = null;
                    if (flightItem != null) {
                        String depAirportCode = flightItem.getFlight_depature_airport_name();
                        if (!depAirportCode.isEmpty()) {
                            Airport airport = daoSession.getAirportDao().queryBuilder()
                                    .where(AirportDao.Properties.Iata.eq(depAirportCode))
                                    .limit(1)
                                    .unique();
                            if (airport != null)
                                depCode = airport.getCountry();
                        }

                    }

                    // Items whose country cannot be resolved are skipped entirely, including their
                    // departure lookup.
                    if (country != null) {
                        depCountry = daoSession.getCountryDao().queryBuilder()
                                .where(CountryDao.Properties.Name.eq(depCode))
                                .limit(1)
                                .unique();
                        // The temporaries start empty. With a language outside the four handled,
                        // _countryName stays empty while the code and English name are still
                        // filled.
                        String _countryCode = country.getCode();
                        String _countryName = "";
                        String _depCountryName = "";
                        String _enCountryName = "";
                        String _depCountryCode = "";
                        String _depEnCountryName = "";
                        _enCountryName = country.getName();

                        if (configLang.equals(PageSettingLanguageSwitcher.frenchLocale.getLanguage())) {
                            if (country.getFr_name() == null) {
                                _countryName = country.getName();
                            }
                            else {
                                _countryName = country.getFr_name();
                            }

                            if (depCountry != null) {
                                if (depCountry.getFr_name() == null) {
                                    _depCountryName = depCountry.getName();
                                } else {
                                    _depCountryName = depCountry.getFr_name();
                                }

                                _depCountryCode = depCountry.getCode();
                                _depEnCountryName = depCountry.getName();
                            }

                        } else if (configLang.equals(PageSettingLanguageSwitcher.englishLocale.getLanguage())) {
                            _countryName = country.getName();

                            if (depCountry != null) {
                                _depCountryName = depCountry.getName();
                                _depCountryCode = depCountry.getCode();
                                _depEnCountryName = depCountry.getName();
                            }
                        } else if (configLang.equals(PageSettingLanguageSwitcher.germanLocale.getLanguage())) {
                            if (country.getDe_name() == null) {
                                _countryName = country.getName();
                            }
                            else {
                                _countryName = country.getDe_name();
                            }

                            if (depCountry != null) {
                                if (depCountry.getDe_name() == null) {
                                    _depCountryName = depCountry.getName();
                                } else {
                                    _depCountryName = depCountry.getDe_name();
                                }

                                _depCountryCode = depCountry.getCode();
                                _depEnCountryName = depCountry.getName();
                            }

                        } else if (configLang.equals(PageSettingLanguageSwitcher.italianLocale.getLanguage())) {
                            if (country.getIt_name() == null) {
                                _countryName = country.getName();
                            }
                            else {
                                _countryName = country.getIt_name();
                            }

                            if (depCountry != null) {
                                if (depCountry.getIt_name() == null) {
                                    _depCountryName = depCountry.getName();
                                } else {
                                    _depCountryName = depCountry.getIt_name();
                                }

                                _depCountryCode = depCountry.getCode();
                                _depEnCountryName = depCountry.getName();
                            }

                        }

                        // Example: flights to IT, FR, IT with IT as the header. At j=1, FR is
                        // added if it is a SherpaCountry. At j=2, IT is skipped because
                        // countryCodes already holds it.
                        if (tripItems.get(j).getTripItemType().equals(ItemType.FLIGHT.toString()) && !countryCodes.contains(_countryCode)) {
                            // Only countries present in SherpaCountry get a row. Unsupported
                            // destinations are not recorded in countryCodes either.
                            SherpaCountry sherpa = daoSession.getSherpaCountryDao().queryBuilder()
                                    .where(SherpaCountryDao.Properties.Code.eq(_countryCode))
                                    .limit(1)
                                    .unique();

                            if (sherpa != null) {
                                TripVisaApplyItem visaItem = new TripVisaApplyItem();
                                // Follow-up rows leave the trip title and date empty; only the
                                // header carries them.
                                visaItem.tripName = "";
                                visaItem.tripStartDate = "";
                                visaItem.countryName = _countryName;
                                visaItem.countryCode = _countryCode;
                                visaItem.enCountryName = _enCountryName;
                                visaItem.departureCountryName = _depCountryName;
                                visaItem.departureCountryCode = _depCountryCode;
                                visaItem.enDepartureCountryName = _depEnCountryName;
                                visaItem.flightId = tripItems.get(j).getId_server();
                                visaItem.isSelected = false;

                                // Recording the code here also blocks repeats from later flights.
                                countryCodes.add(visaItem.countryCode);
                                tripItemsTemp.add(visaItem);
                            }
                        }
                    }
                }

                // A lone header is kept only when it has a country code. With two or more entries,
                // all are kept, a blank header included. Example: a blank header plus one added
                // country gives two rows.
                if (tripItemsTemp.size() == 1) {
                    if (!tripItemsTemp.get(0).countryCode.isEmpty()) {
                        tripVisaItems.addAll(tripItemsTemp);
                    }
                }
                else {
                    tripVisaItems.addAll(tripItemsTemp);
                }

            }
        }


        // One row per SherpaCountry, in loadAll order, with the same language fallback rules as
        // the trip rows.
        for (SherpaCountry sherpaCountry : sherpaCountries) {
            // Recomputed on each pass with the same arguments, so every row uses the same
            // language.
            String configLang = LocaleUtils.getAppLanguage(context, Locale.getDefault().getLanguage());
            String countryCode = sherpaCountry.getCode();
            String countryName = "";
            if (configLang.equals(PageSettingLanguageSwitcher.frenchLocale.getLanguage())) {
                if (sherpaCountry.getFr_name() == null) {
                    countryName = sherpaCountry.getName();
                }
                else {
                    countryName = sherpaCountry.getFr_name();
                }

            } else if (configLang.equals(PageSettingLanguageSwitcher.englishLocale.getLanguage())) {
                countryName = sherpaCountry.getName();
            } else if (configLang.equals(PageSettingLanguageSwitcher.germanLocale.getLanguage())) {
                if (sherpaCountry.getDe_name() == null) {
                    countryName = sherpaCountry.getName();
                }
                else {
                    countryName = sherpaCountry.getDe_name();
                }

            } else if (configLang.equals(PageSettingLanguageSwitcher.italianLocale.getLanguage())) {
                if (sherpaCountry.getIt_name() == null) {
                    countryName = sherpaCountry.getName();
                }
                else {
                    countryName = sherpaCountry.getIt_name();
                }

            }

            TripVisaApplyItem visaApplyItem = new TripVisaApplyItem();
            visaApplyItem.tripName = "";
            visaApplyItem.tripStartDate = "";
            visaApplyItem.countryName = countryName;
            visaApplyItem.countryCode = countryCode;
            // Always the English name, for the same matching reasons as the trip rows.
            visaApplyItem.enCountryName = sherpaCountry.getName();
            visaApplyItem.departureCountryName = "";
            visaApplyItem.departureCountryCode = "";
            visaApplyItem.enDepartureCountryName = "";
            // An empty flightId makes requestVisaUrl send only the destination country in its
            // itinerary.
            visaApplyItem.flightId = "";
            visaApplyItem.isSelected = false;

            countryVisaItems.add(visaApplyItem);
        }


        // Two adapter instances of the same class, one per list. Each listener below clears
        // selection in both lists.
        final VisaApplyBannerTripAdapter adapterTrip = new VisaApplyBannerTripAdapter(getActivity(), tripVisaItems);
        final VisaApplyBannerTripAdapter adapterCountry = new VisaApplyBannerTripAdapter(getActivity(), countryVisaItems);
        // Clears isSelected on every item in both lists, marks the tapped item, and refreshes both
        // adapters. This keeps at most one checked row across the dialog and stores that row in
        // selectedItem.
        adapterTrip.setListener(new VisaApplyBannerTripAdapter.OnCountrySelectedListener() {
            @Override
            public void onCountrySelected(TripVisaApplyItem item) {
                for (TripVisaApplyItem visaApplyItem : tripVisaItems) {
                    visaApplyItem.isSelected = false;
                }
                for (TripVisaApplyItem visaApplyItem : countryVisaItems) {
                    visaApplyItem.isSelected = false;
                }

                item.isSelected = true;
                adapterTrip.notifyDataSetChanged();
                adapterCountry.notifyDataSetChanged();

                selectedItem = item;
            }
        });
        listTripsVisa.setAdapter(adapterTrip);
        // Each RecyclerView needs its own layout manager, because one instance cannot be attached
        // to two views.
        CustomLinearLayoutManager llm = new CustomLinearLayoutManager(getContext());
        listTripsVisa.setLayoutManager(llm);

        // Same selection logic as the trip list, so a tap here also clears any trip row.
        adapterCountry.setListener(new VisaApplyBannerTripAdapter.OnCountrySelectedListener() {
            @Override
            public void onCountrySelected(TripVisaApplyItem item) {
                for (TripVisaApplyItem visaApplyItem : tripVisaItems) {
                    visaApplyItem.isSelected = false;
                }
                for (TripVisaApplyItem visaApplyItem : countryVisaItems) {
                    visaApplyItem.isSelected = false;
                }

                item.isSelected = true;
                adapterTrip.notifyDataSetChanged();
                adapterCountry.notifyDataSetChanged();

                selectedItem = item;
            }
        });
        listCountryVisa.setAdapter(adapterCountry);
        CustomLinearLayoutManager llm2 = new CustomLinearLayoutManager(getContext());
        listCountryVisa.setLayoutManager(llm2);

    }

    /**
     * Precondition: selectedItem is non-null, which proceedButtonClicked checks. Traveller data
     * comes from the stored profile. Itinerary, passport and hotel data come from the selected
     * flight when there is one; otherwise only the destination country is sent.
     */
    private void requestVisaUrl() {
        GVisaServicesBody postData = new GVisaServicesBody();
        GVisaServicesData data = new GVisaServicesData();

        // Nationality is stored as a country name and sent as its ISO3 code. It is empty when no
        // Country matches.
        Country nationalityCountry = daoSession.getCountryDao().queryBuilder()
                .where(CountryDao.Properties.Name.eq(StringUtil.getNationality()))
                .limit(1)
                .unique();
        data.defaultNationalityCountry = nationalityCountry != null ? nationalityCountry.getIso3() : "";

        GTravellers travellerData = new GTravellers();
        Country countryBirth = daoSession.getCountryDao().queryBuilder()
                .where(CountryDao.Properties.Name.eq(StringUtil.getCountryOfBirth()))
                .limit(1)
                .unique();
        travellerData.countryOfBirth = countryBirth != null ? countryBirth.getIso3() : "";
        // The formatted date is sent only when the stored value is not 11111L; otherwise the field
        // is empty.
        travellerData.dateOfBirth = StringUtil.getDateOfBirth() != 11111L ? DateUtil.formatIsoDate(StringUtil.getDateOfBirth()) : "";
        // Surname first, then given names, separated by one space.
        travellerData.displayName = StringUtil.getLastName() + " " + StringUtil.getFirstName();
        travellerData.email = AppPrefs.getEmail();
        travellerData.givenNames = StringUtil.getFirstName();
        travellerData.surname = StringUtil.getLastName();
        travellerData.sex = StringUtil.getGender();
        // Residence is matched by country code, unlike nationality and birth country, which are
        // matched by name.
        Country residenceCountry = daoSession.getCountryDao().queryBuilder()
                .where(CountryDao.Properties.Code.eq(StringUtil.getResidenceCountryCode()))
                .limit(1)
                .unique();
        travellerData.residenceCountry = residenceCountry != null ? residenceCountry.getIso3() : "";
        travellerData.phoneType = "Mobile";
        travellerData.phoneNumber = StringUtil.getMobileNumber();
        // The passport fields default to empty and are filled only when a matching travel document
        // and passport are found.
        travellerData.passportExpiryDate = "";
        travellerData.passportIssueDate = "";
        travellerData.passportIssuingAuthority = "";
        travellerData.passportNumber = "";

        // Trip rows from flights carry a flight id. Rows from the country list and blank headers
        // do not.
        String flightId = selectedItem.flightId;
        if (!flightId.isEmpty()) {
            TripItemFlights flights = daoSession.getTripItemFlightsDao().queryBuilder()
                    .where(TripItemFlightsDao.Properties.Id_server.eq(flightId))
                    .limit(1)
                    .unique();
            if (flights != null) {
                Long departureDate = flights.getFlight_departure_date_new().getTime();
                Long arrivalDate = flights.getFlight_arrival_date_new().getTime();
                // Matches on the row's English country names and on these two timestamps,
                // comparing Departure_date with the flight's arrival date and Arrival_date with
                // its departure date.
                TravelDocs travelDocs = daoSession.getTravelDocsDao().queryBuilder()
                        .where(TravelDocsDao.Properties.Country_departure.eq(selectedItem.enDepartureCountryName))
                        .where(TravelDocsDao.Properties.Country_arrival.eq(selectedItem.enCountryName))
                        .where(TravelDocsDao.Properties.Departure_date.eq(arrivalDate))
                        .where(TravelDocsDao.Properties.Arrival_date.eq(departureDate))
                        .limit(1)
                        .unique();
                if (travelDocs != null) {
                    // The passport is found through the travel document's passport id.
                    ProfilePassport profilePassport = daoSession.getProfilePassportDao().queryBuilder()
                            .where(ProfilePassportDao.Properties.Id_server.eq(travelDocs.getPassport_id()))
                            .limit(1)
                            .unique();

                    if (profilePassport != null) {
                        // Defaults for when decryption or parsing fails. Zero dates become empty
                        // strings below.
                        long expiry = 0;
                        long issue = 0;
                        String authority = "";
                        String passportNumber = "";
                        // Any exception is printed and swallowed, so fields set before the failing
                        // step keep their values. Example: if the issue text is not numeric,
                        // expiry is kept, issue stays 0, and authority and number stay empty.
                        try {
                            String expiryText = Crypto.decrypt(profilePassport.getExpiry_date_e());
                            String issueText = Crypto.decrypt(profilePassport.getIssue_date_e());
                            // Null or empty decrypted text counts as 0, which produces an empty
                            // date string.
                            expiry = expiryText == null || expiryText.isEmpty() ? 0 : Long.parseLong(expiryText);
                            issue = issueText == null || issueText.isEmpty() ? 0 : Long.parseLong(issueText);
                            authority = Crypto.decrypt(profilePassport.getIssuing_authority());
                            passportNumber = Crypto.decrypt(profilePassport.getPassport_no());
                        }
                        catch (Exception e) {
                            e.printStackTrace();
                        }

                        travellerData.passportExpiryDate = expiry != 0 ? DateUtil.formatIsoDate(expiry) : "";
                        travellerData.passportIssueDate = issue != 0 ? DateUtil.formatIsoDate(issue) : "";
                        travellerData.passportIssuingAuthority = authority;
                        travellerData.passportNumber = passportNumber;
                    }
                }

                GItinerary itinerary = new GItinerary();
                String tripId = "";
                // The trip id is reached through the TripItems row that shares the flight's server
                // id. It is needed to find the trip's hotels.
                TripItems tripItems = daoSession.getTripItemsDao().queryBuilder()
                        .where(TripItemsDao.Properties.Id_server.eq(flights.getId_server()))
                        .limit(1)
                        .unique();
                if (tripItems != null) {
                    tripId = tripItems.getTrip_id_server();
                }

                // Departure and arrival countries are resolved by the codes stored on the row.
                // Origin is empty when no departure country was recorded.
                Country departureCountry = daoSession.getCountryDao().queryBuilder()
                        .where(CountryDao.Properties.Code.eq(selectedItem.departureCountryCode))
                        .limit(1)
                        .unique();
                Country arrivalCountry = daoSession.getCountryDao().queryBuilder()
                        .where(CountryDao.Properties.Code.eq(selectedItem.countryCode))
                        .limit(1)
                        .unique();

                itinerary.originCountry = departureCountry != null ? departureCountry.getIso3() : "";
                itinerary.destinationCountry = arrivalCountry.getIso3();
                itinerary.arrivalDate = DateUtil.formatIsoDate(flights.getFlight_arrival_date_new().getTime());
                // Dates and times come from separate fields: the date fields are formatted as ISO
                // dates, the time fields as hour and minute.
                itinerary.arrivalTime = DateUtil.formatHourMinute(flights.getFlight_arrival_time_new().getTime());
                itinerary.departureDate = DateUtil.formatIsoDate(flights.getFlight_departure_date_new().getTime());
                itinerary.departureTime = DateUtil.formatHourMinute(flights.getFlight_departure_time_new().getTime());
                itinerary.flightNumber = flights.getFlight_no();
                // The carrier is matched by airline name. carrierCodeIata stays unset when no
                // airline matches.
                Airlines airlines = daoSession.getAirlinesDao().queryBuilder()
                        .where(AirlinesDao.Properties.Name.eq(flights.getFlight_carrier()))
                        .limit(1)
                        .unique();
                if (airlines != null)
                    itinerary.carrierCodeIata = airlines.getIata();

                // The request always carries exactly one itinerary entry.
                data.itinerary = new ArrayList<>();
                data.itinerary.add(itinerary);

                // Hotel data is added only when the flight's trip was found. The candidates are
                // that trip's check-in items, ordered by start time.
                if (!tripId.isEmpty()) {
                    List<TripItems> list = daoSession.getTripItemsDao().queryBuilder()
                            .where(TripItemsDao.Properties.Trip_id_server.eq(tripId))
                            .where(TripItemsDao.Properties.TripItemType.eq(ItemType.HOTEL_CI.toString()))
                            .orderCustom(TripItemsDao.Properties.Start_datetime_new, "ASC")
                            .list();

                    // Use the first hotel checked into on or after the flight's arrival
                    for (TripItems item : list) {
                        TripItemHotel hotelItem = daoSession.getTripItemHotelDao().queryBuilder()
                                .where(TripItemHotelDao.Properties.Id_server.eq(item.getId_server()))
                                .limit(1)
                                .unique();
                        if (hotelItem != null) {
                            Long hotelCheckedIn = hotelItem.getHotel_checkin_date_new().getTime();
                            // Compares raw millisecond values. A check-in equal to the arrival
                            // date value counts, so 1000 against 1000 selects the hotel.
                            if (hotelCheckedIn >= flights.getFlight_arrival_date_new().getTime()) {
                                data.accomodationCity = hotelItem.getHotel_city();
                                data.accommodationCountry = hotelItem.getHotel_country();
                                data.accommodationFullAddress = hotelItem.getHotel_address();
                                data.accommodationName = hotelItem.getHotel_name();
                                // Stopping here keeps the earliest qualifying hotel in start
                                // order.
                                break;
                            }
                        }
                    }
                }
            }

        } else {
            // Without a flight, the itinerary holds only the destination ISO3 code. The passport
            // fields stay empty.
            GItinerary itinerary = new GItinerary();
            Country destinationCountry = daoSession.getCountryDao().queryBuilder()
                    .where(CountryDao.Properties.Code.eq(selectedItem.countryCode))
                    .limit(1)
                    .unique();
            itinerary.destinationCountry = destinationCountry != null ? destinationCountry.getIso3() : "";

            data.itinerary = new ArrayList<>();
            data.itinerary.add(itinerary);
        }

        // One traveller per request, built from the primary profile data above.
        data.travellers = new ArrayList<>();
        data.travellers.add(travellerData);

        postData.data = data;

        // Languages outside the four handled are sent as English.
        String language = "en";
        String configLang = LocaleUtils.getAppLanguage(getContext(), Locale.getDefault().getLanguage());
        if (configLang.equals(PageSettingLanguageSwitcher.frenchLocale.getLanguage())) {
            language = "fr";
        } else if (configLang.equals(PageSettingLanguageSwitcher.englishLocale.getLanguage())) {
            language = "en";
        } else if (configLang.equals(PageSettingLanguageSwitcher.germanLocale.getLanguage())) {
            language = "de";
        } else if (configLang.equals(PageSettingLanguageSwitcher.italianLocale.getLanguage())) {
            language = "it";
        }
        // Runs on the background scheduler and delivers on the main thread, so the success handler
        // can start an activity.
        networkService.postVisaUrlGenerateBanner(AppPrefs.getPrimaryProfile().getIdServer(), language, postData)
                .subscribeOn(RxSchedulers.background())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(new BaseRetrofitCallback<VisaServicesUrlResponse>(context, (TravellerBuddy) context.getApplicationContext(), null) {
                    @Override
                    protected void onRequestSuccess(VisaServicesUrlResponse response) {
                        // Opens the returned URL in the web view page with an empty title and visa
                        // mode enabled. The dialog itself stays open.
                        Intent intent = new Intent(getActivity(), PageMobileCheckIn.class);
                        intent.putExtra("urlWebview", response.data.url);
                        intent.putExtra("titleWebview", "");
                        intent.putExtra("isVisaServiceMode", true);
                        startActivity(intent);
                    }

                    @Override
                    protected void onRequestFinished() {

                    }
                });
    }

    @Override
    public void dismiss() {
        // getActivity() is dereferenced directly, so this must only be called while attached.
        // Returning early leaves the dialog on screen.
        Window window = getActivity().getWindow();
        if (window == null) {
            return;
        }

        // Only dismiss while the window is still attached
        View decorView = window.getDecorView();
        if (decorView == null || decorView.getParent() == null) {
            return;
        }
        super.dismiss();
    }

    /**
     * Cancel and close share the guarded dismiss above.
     */
    @OnClick(R.id.btnCancel)
    public void cancelButtonClicked() {
        dismiss();
    }

    /**
     * Does nothing until a row has been selected, and gives no feedback in that case.
     */
    @OnClick(R.id.btnProceed)
    public void proceedButtonClicked() {
        if (selectedItem != null)
            requestVisaUrl();
    }

    @OnClick(R.id.btnClose)
    public void closeButtonClicked() {
        dismiss();
    }


    /**
     * Set in onAttach. It is read by loadVisaItems for the language lookup and by the network
     * callback.
     */
    Context context;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Inflates the layout and prepares the dialog window with a transparent background and no
     * title.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dlg_visa_apply_banner, container, false);
        requireDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Window features must be requested before content is added, which is why this runs here
        // rather than in onStart.
        requireDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Binds the four view fields and the three click handlers. The lists must be bound before
        // loadVisaItems uses them.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Stretches the dialog window to fill the screen. This is reapplied every time the dialog
        // starts.
        requireDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The session is opened after the views are bound, then both lists are filled immediately
        // on this thread.
        daoSession = DbService.getSessionInstance();

        loadVisaItems();
    }
}
