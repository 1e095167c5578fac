package com.selvilio.app.fragment.tripitem;
import android.graphics.PorterDuff;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import butterknife.BindView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolylineOptions;
import com.squareup.picasso.Picasso;
import com.selvilio.app.R;
import com.selvilio.app.activity.BaseHomeActivity;
import com.selvilio.app.entity.Airport;
import com.selvilio.app.entity.AirportDao;
import com.selvilio.app.entity.Credit;
import com.selvilio.app.entity.CreditDao;
import com.selvilio.app.entity.DaoSession;
import com.selvilio.app.entity.MsigBanner;
import com.selvilio.app.entity.MsigBannerDao;
import com.selvilio.app.entity.NotesHeader;
import com.selvilio.app.entity.TripItemCruiseDao;
import com.selvilio.app.entity.TripItemFlights;
import com.selvilio.app.entity.TripItemFlightsDao;
import com.selvilio.app.entity.TripItems;
import com.selvilio.app.entity.TripItemsDao;

import app.sync.AppPrefs;
import app.sync.DateUtils2;
import app.sync.FileUtils;
import utils.MiscUtils;
import app.sync.ProfileSync;
import app.sync.TripStatus;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FragmentFlight extends TripItemBaseFragment {

    private TripItemFlights flight;
    private DaoSession daoSession;
    Airport departureAirport, arrivalAirport;
    LatLng departureLatLng, arrivalLatLng;
    PolylineOptions polylineOptions;
    String departureAirportCode, departureAirportLabel;
    private NotesHeader notesHeader;
    private boolean ctaFlagFlight;
    List<MsigBanner> msigBanners;
    private List<TripItems> tripItems;

    @BindView(R.id.ti_btnCalendar)
    ImageView btnCalendar;

    @BindView(R.id.tif_btnMenuCheckIn)
    Button tifBtnMenuCheckIn;

    //Start of Body
    //Bind Flight
    @BindView(R.id.tif_lblClass)
    TextView tifLblClass;

    @BindView(R.id.tif_lblFlightDepName)
    TextView tifLblFlightDepName;
    @BindView(R.id.tif_lblFlightArrName)
    TextView tifLblFlightArrName;

    @BindView(R.id.tif_lblFlightDepTime)
    TextView tifLblFlightDepTime;
    @BindView(R.id.tif_lblFlightDepDate)
    TextView tifLblFlightDepDate;
    @BindView(R.id.tif_lblFlightDepTerminal)
    TextView tifLblFlightDepTerminal;
    @BindView(R.id.tif_lblFlightArrTime)
    TextView tifLblFlightArrTime;
    @BindView(R.id.tif_lblFlightArrDate)
    TextView tifLblFlightArrDate;
    @BindView(R.id.tif_lblFlightArrTerminal)
    TextView tifLblFlightArrTerminal;

    @BindView(R.id.tif_lblFlightCarrier)
    TextView tifLblFlightCarrier;
    @BindView(R.id.tif_lblConfirmation)
    TextView tifLblConfirmation;
    @BindView(R.id.ti_lblGuide)
    TextView lblGuide;

    //Bind TitleBar
    @BindView(R.id.ti_ivIconLeft)
    ImageView tiIvIconLeft;

    //Bind Card Bottom
    @BindView(R.id.ti_lblPriceValue)
    TextView tiLblPriceValue;

    @BindView(R.id.lyRewardInfo)
    LinearLayout lyRewardInfo;

    @BindView(R.id.layoutLicensePlateNumber)
    LinearLayout layoutLicensePlateNumber;

    @BindView(R.id.separatorLicensePlateNumber)
    View separatorLicensePlateNumber;

    @BindView(R.id.lyTermAndPolicies)
    LinearLayout lyTermAndPolicies;

    //Bind Footing
    @BindView(R.id.ti_lblBookingViaValue)
    TextView tiLblBookingViaValue;
    @BindView(R.id.ti_lblWebsiteValue)
    TextView tiLblWebsiteValue;
    @BindView(R.id.ti_lblReferenceValue)
    TextView tiLblReferenceValue;
    @BindView(R.id.ti_lblContactNoValue)
    TextView tiLblContactNoValue;
    @BindView(R.id.ti_lblPaymentValue)
    TextView tiLblPaymentValue;


    //Title Components
    @BindView(R.id.ti_lblTitleName)
    TextView tiLblTitleName;

    @BindView(R.id.ti_lblTitleDate)
    TextView tiLblTitleDate;


    @BindView(R.id.ti_imgBarcode)
    ImageView tiImgBarcode;

    @BindView(R.id.ti_textBarcode)
    TextView tiTextBarcode;

    @BindView(R.id.lyParentDocument)
    LinearLayout lyParentDocument;

    @BindView(R.id.ti_btnShareTripItem)
    ImageView tiBtnShareTripItem;

    @BindView(R.id.msig_banner)
    RelativeLayout msigBanner;

    @BindView(R.id.msig_title)
    TextView msigTitle;

    @BindView(R.id.msig_subtitle)
    TextView msigSubTitle;

    @BindView(R.id.icon_umbrella)
    ImageView msigIcon;

    @BindView(R.id.bannerClose)
    ImageView msigClose;

    @Override
    protected void refreshContent() {
        applyTextSizes();

        Log.i("testTimeCTA", "fill data");

        Log.e("fillData: ", "FragmentFlight");
        Log.e("!isAdded(): ", String.valueOf(!isAdded()));
        // Fragment.getString and the bound views need an attached fragment, so a detached refresh
        // stops before touching either.
        if (!isAdded()) {
            return;
        }

        // Get data
        try {
            // unique() with limit(1) yields null when no row matches. If the query throws instead,
            // the field keeps whatever the previous refresh stored.
            flight = daoSession.getTripItemFlightsDao().queryBuilder()
                    .where(TripItemFlightsDao.Properties.Id_server.eq(tripItemIdServer)).limit(1).unique();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // uniqueOrThrow throws when nothing matches. The catch below then leaves flight null,
            // and every label falls back to "-".
            if (flight == null) {
                flight = daoSession.getTripItemFlightsDao().queryBuilder()
                        .where(TripItemCruiseDao.Properties.Mobile_id.eq(primaryParam)).limit(1).uniqueOrThrow();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Set visibility.
        try {
            // Any exception while touching these bound views ends the refresh, so nothing below
            // runs against them.
            lyParentDocument.setVisibility(View.VISIBLE);
            btnCalendar.setVisibility(View.VISIBLE);
            lyRewardInfo.setVisibility(View.VISIBLE);
            tiBtnShareTripItem.setVisibility(View.VISIBLE);
            layoutLicensePlateNumber.setVisibility(View.GONE);
            separatorLicensePlateNumber.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }


        // Check-in menu rules. Non-free users always see it. Free users lose it only when there is
        // no trip item row. Otherwise it stays visible, and the flags hasPendingChange or
        // isCancelled record which credit case applied.
        if (BaseHomeActivity.getUserCategory().equals(BaseHomeActivity.FREE_CATEGORY)) {
            //default - visible
            TripItems tripItems = daoSession.getTripItemsDao().queryBuilder()
                    .where(TripItemsDao.Properties.Id_server.eq(tripItemIdServer))
                    .limit(1)
                    .unique();

            if (tripItems != null) {
                if (tripItems.getIs_aig() != null && tripItems.getIs_aig()) {
                    //if proper flight visible checkin menu
                    tifBtnMenuCheckIn.setVisibility(View.VISIBLE);
                } else {
                    //check the online check-in credit
                    Credit credit = daoSession.getCreditDao().queryBuilder()
                            .where(CreditDao.Properties.Category.eq("online_checkin"))
                            .limit(1)
                            .unique();

                    if (credit != null) {
                        // Remaining credit is total minus used. With total 3 and used 1, remaining
                        // is 2, so the menu shows with a pending change. With total 3 and used 3,
                        // remaining is 0, so the entry is marked cancelled. A negative result is
                        // treated the same as 0.
                        int remaining = credit.getTotal() - credit.getUsed();

                        // The earlier lookups may have left flight null. This retry uses only the
                        // server id again.
                        if (flight == null) {
                            try {
                                flight = daoSession.getTripItemFlightsDao().queryBuilder()
                                        .where(TripItemFlightsDao.Properties.Id_server.eq(tripItemIdServer))
                                        .limit(1)
                                        .unique();
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }

                        //if credit already used for this flight enable menu
                        if (flight != null && flight.getCheckin_credit() != null && flight.getCheckin_credit()) {
                            tifBtnMenuCheckIn.setVisibility(View.VISIBLE);
                        } else if (remaining > 0) {
                            //if credit avail enable menu w/ note
                            hasPendingChange = true;
                            tifBtnMenuCheckIn.setVisibility(View.VISIBLE);
                        } else {
                            //if credit exhausted enable menu w/ cancelled
                            isCancelled = true;
                            tifBtnMenuCheckIn.setVisibility(View.VISIBLE);
                        }
                    } else {
                        //if no credit record enable menu w/ cancelled
                        isCancelled = true;
                        tifBtnMenuCheckIn.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                //if no trip item hide menu
                tifBtnMenuCheckIn.setVisibility(View.GONE);
            }

        } else {
            //if premium or paid show menu
            tifBtnMenuCheckIn.setVisibility(View.VISIBLE);
        }

        // Icon Left
        tiIvIconLeft.setImageResource(R.drawable.ico_itr_flight_whitered);
        tiLblTitleName.setText(getString(R.string.flight));


        // DB Variable
        String tDate = "",
                depTime = "", arrTime = "",
                depDate = "", arrDate = "",
                depAirportCode = "", arrAirportCode = "",
                depAirportName = "", arrAirportName = "",
                carrier = "", flightNum = "",
                depTerminal = "", arrTerminal = "",
                depGate = "", duration = "",
                passengerName = "", Class = "",
                seatNum = "", confirmationNumber = "",
                ticketNumber = "",
                defPrice = "-",
                rewardInfo = "", flighthistory = "",
                cancelStatus = "",
                bookingVia = "", bookingWebsite = "",
                bookingReference = "", bookingContact = "",
                bookingPayment = "";

        // Parsing Text
        if (flight != null) {
            // Flight Title Case
            // FLIGHT_NUM
            flightNum = flight.getFlight_no().isEmpty() ? "-" : flight.getFlight_no();

            // DEP_GATE
            depGate = flight.getFlight_depature_gate().isEmpty() ? "-" : flight.getFlight_depature_gate();

            // SEAT
            seatNum = (flight.getFlight_seat() == null || flight.getFlight_seat().equals("")) ? "" : flight.getFlight_seat();
            // CLASS
            Class = (flight.getFlight_class() == null || flight.getFlight_class().equals("")) ? "" : flight.getFlight_class();

            // DEP - ARR DATE&TIME
            // AIRPORT_CODE
            depAirportCode = flight.getFlight_depature_airport_name().trim();
            // TERMINAL
            depTerminal = getString(R.string.tripSetupFlight_terminal) + " " + flight.getFlight_depature_terminal();

            arrAirportCode = flight.getFlight_arrival_airport_name().trim();
            arrTerminal = getString(R.string.tripSetupFlight_terminal) + " " + flight.getFlight_arrival_terminal();

            // DURATION
            duration = (flight.getDuration() != null && !flight.getDuration().equalsIgnoreCase("-")) ? DateUtils2.formatDuration(Integer.valueOf(flight.getDuration())) : "-";

            // An unknown airport or city leaves the name empty, so the label reads like "SIN - ".
            departureAirport = daoSession.getAirportDao().queryBuilder().where(AirportDao.Properties.Iata.eq(depAirportCode)).limit(1).unique();
            depAirportName = departureAirport != null && departureAirport.getCity() != null ? departureAirport.getCity() : "";
            arrivalAirport = daoSession.getAirportDao().queryBuilder().where(AirportDao.Properties.Iata.eq(arrAirportCode)).limit(1).unique();
            arrAirportName = arrivalAirport != null && arrivalAirport.getCity() != null ? arrivalAirport.getCity() : "";

            String strGuide = "";
            // The guide label prefers the arrival city, then the country, and is empty without an
            // arrival airport. fetchGuideUrls still receives both raw values, either of which may
            // be null.
            if (arrivalAirport != null) {
                if (arrivalAirport.getCity() != null) {
                    strGuide = arrivalAirport.getCity();
                } else if (arrivalAirport.getCountry() != null) {
                    strGuide = arrivalAirport.getCountry();
                }

                fetchGuideUrls(arrivalAirport.getCity(), arrivalAirport.getCountry());
            }

            lblGuide.setText(getString(R.string.guide_x).replace("[x]", strGuide).toUpperCase());

            // Flight Credential Set
            carrier = flight.getFlight_carrier();

            // Commas become line breaks, and a single space on either side of a break is removed.
            // "Ann Lee, Bob Tan" is shown as "Ann Lee" and "Bob Tan" on two lines.
            passengerName = flight.getFlight_passenger().trim()
                    .replace(",", "\n")
                    .replace(" \n", "\n")
                    .replace("\n ", "\n")
                    .replace(" \n ", "\n");

            // CONFIRMATION
            try {
                // All three decrypts share one try block. A failure blanks the ticket, and any
                // value decrypted before the failure is kept.
                confirmationNumber = MiscUtils.decrypt(flight.getFlight_confirmation());
                MiscUtils.decrypt(flight.getFlight_pnr());
                // Commas in the ticket list become spaces, so "123,456" is shown as "123 456".
                ticketNumber = MiscUtils.decrypt(flight.getFlight_ticket()).replace(",", " ");
            } catch (Exception e) {
                ticketNumber = "";
                e.printStackTrace();
            }

            // Currency format
            Pattern ptn = Pattern.compile("[0-9]");
            // A null currency is replaced on the loaded entity object itself, so the digit check
            // and length test below never see null.
            if (flight.getCurrency() == null) {
                flight.setCurrency("");
            }
            // Spaces are removed before looking for digits, so a currency such as " U S D" is
            // judged on "USD".
            Matcher match = ptn.matcher(flight.getCurrency().replace(" ", ""));

            // PRICE
            if (flight.getBooking_total_cost() != null && !flight.getBooking_total_cost().equals("")) {
                // Letters, spaces and commas are stripped before parsing. "SGD 1,234.50" becomes
                // "1234.50", which parses to 1234.5. Any other character, such as a currency
                // symbol, or an empty remainder makes parseDouble throw.
                double cost = Double.parseDouble(flight.getBooking_total_cost()
                        .replaceAll("[a-zA-Z]", "")
                        .replace(" ", "")
                        .replace(",", ""));

                // English symbols keep "," as the grouping mark and "." as the decimal mark on any
                // device locale. The pattern "#,###.##" allows at most two decimals and drops
                // trailing zeros, so 1234.5 formats as "1,234.5" and 1234.0 as "1,234".
                DecimalFormatSymbols otherSymbols = DecimalFormatSymbols.getInstance(Locale.ENGLISH);

                DecimalFormat format = new DecimalFormat("#,###.##", otherSymbols);

                // a three-letter currency without digits is shown as a code prefix
                if (flight.getCurrency().replace(" ", "").length() == 3 && !match.find()) {
                    defPrice = flight.getCurrency() + " " + FileUtils.formatDoubleLocalized(appContext, format, cost, flight.getCurrency());
                } else {
                    try {
                        defPrice = FileUtils.formatDoubleLocalized(appContext, format, cost, flight.getCurrency());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        defPrice = "";
                    }
                }

                // An empty or null formatting result is shown as "-", the same as a missing cost.
                defPrice = (defPrice == null || defPrice.equals("")) ? "-" : defPrice;
            }

            // Set flight reward
            rewardInfo = flight.getReward_data();

            // Set flight history
            flighthistory = flight.getFs_history() != null && !flight.getFs_history().equals("") ? flight.getFs_history() : "";

            // Set Cancel Status
            cancelStatus = flight.getCancel_status() != null && !flight.getCancel_status().equals("") ? flight.getCancel_status() : "";

            // Set header
            notesHeader = getTripNoteByIdServer(tripItemIdServer);

            // Bottom

            bookingVia = flight.getBooking_via();
            bookingWebsite = flight.getBooking_website();
            try {
                // A failed decrypt leaves the reference empty, so the footer shows "-".
                bookingReference = MiscUtils.decrypt(flight.getBooking_reference());
            } catch (Exception e) {
                e.printStackTrace();
                bookingReference = "";
            }

            bookingContact = flight.getBooking_contact();
            bookingPayment = flight.getBooking_payment();

            //Parse Date Text
            depDate = formatLocationCode(DateUtils2.formatWithFormat(DateUtils2.createWeekdayNoYearFormat(), flight.getFlight_departure_date_new().getTime()));
            arrDate = formatLocationCode(DateUtils2.formatWithFormat(DateUtils2.createWeekdayNoYearFormat(), flight.getFlight_arrival_date_new().getTime()));

            //Format from long time to String
            depTime = DateUtils2.formatTime(flight.getFlight_departure_time_new().getTime());
            arrTime = DateUtils2.formatTime(flight.getFlight_arrival_time().intValue());

            // Title date from the departure date and time
            String dateTitle = DateUtils2.formatRange(flight.getFlight_departure_date_new().getTime(), flight.getFlight_departure_time_new().getTime());
            tDate = dateTitle;
        }

        Log.i("passangerFlight ", passengerName);

        // Set UI
        // Date
        tDate = tDate == null || tDate.equals("") ? "-" : tDate;
        tiLblTitleDate.setText(tDate);

        // Title
        tiLblTitleName.setText(getString(R.string.flight).concat(" ").concat(FileUtils.capitalize(flightNum)));

        depGate = depGate == null || depGate.equals("") ? "-" : depGate;
        tifLblGate.setText(depGate);
        // Red text marks a gate only when a real gate is known.
        if (!tifLblGate.getText().toString().equals("-")) {
            tifLblGate.setTextColor(ContextCompat.getColor(getContext(), R.color.red_text));
        }

        // Seat
        String strSeat = (seatNum == null || seatNum.equals("")) ? "" : seatNum;

        tifLblSeat.setText(strSeat);
        if (strSeat.equals("")) {
            tifLblSeat.setText("-");
        }

        // Class
        String strClass = (Class == null || Class.equals("")) ? "" : Class;

        tifLblClass.setText(strClass);
        if (strClass.equals("")) {
            tifLblClass.setText("-");
        }

        tifLblFlightDepName.setText(depAirportCode + " - " + depAirportName);

        tifLblFlightArrName.setText(arrAirportCode + " - " + arrAirportName);

        // Time & Date
        depTime = depTime == null || depTime.equals("") ? "-" : depTime;
        tifLblFlightDepTime.setText(depTime);

        depDate = depDate == null || depDate.equals("") ? "-" : depDate;
        tifLblFlightDepDate.setText(depDate);

        // The terminal text is built as the label, a space, and the stored value. An empty stored
        // terminal leaves exactly "label + space", which is shown as " - " with surrounding
        // spaces.
        depTerminal = (depTerminal == null || depTerminal.equals(getString(R.string.tripSetupFlight_terminal) + " ")) ? " - " : depTerminal;
        tifLblFlightDepTerminal.setText(depTerminal);

        arrTime = arrTime == null || arrTime.equals("") ? "-" : arrTime;
        tifLblFlightArrTime.setText(arrTime);

        arrDate = arrDate == null || arrDate.equals("") ? "-" : arrDate;
        tifLblFlightArrDate.setText(arrDate);

        arrTerminal = (arrTerminal == null || arrTerminal.equals(getString(R.string.tripSetupFlight_terminal) + " ")) ? " - " : arrTerminal;
        tifLblFlightArrTerminal.setText(arrTerminal);

        // Duration & Carrier
        tifLblFlightDuration.setText(duration == null || duration.equals("") ? "-" : duration);

        carrier = carrier == null || carrier.equals("") ? "-" : carrier;
        tifLblFlightCarrier.setText(carrier);

        // Passenger Name
        passengerName = passengerName == null || passengerName.equals("") ? "-" : passengerName;
        tifLblFlightPassengerName.setText(passengerName);

        // Confirmation & Ticket
        confirmationNumber = confirmationNumber == null || confirmationNumber.equals("") ? "-" : confirmationNumber;
        tifLblConfirmation.setText(confirmationNumber);

        ticketNumber = ticketNumber == null || ticketNumber.equals("") ? "-" : ticketNumber;
        tifLblTicket.setText(ticketNumber);

        // Price
        tiLblPriceValue.setText(defPrice);

        lyTermAndPolicies.setVisibility(View.GONE);

        tiLblBookingViaValue.setText(bookingVia == null || bookingVia.equals("") ? "-" : bookingVia);
        tiLblWebsiteValue.setText(bookingWebsite == null || bookingWebsite.equals("") ? "-" : bookingWebsite);
        tiLblReferenceValue.setText(bookingReference == null || bookingReference.equals("") ? "-" : bookingReference);
        tiLblContactNoValue.setText(bookingContact == null || bookingContact.equals("") ? "-" : bookingContact);
        // The payment value is mapped through the localized payment array. "-" is passed when
        // there is none.
        tiLblPaymentValue.setText(FileUtils.getLocalizedStringByValue(tripItemsActivity.getApplicationContext(),
                R.array.payment,
                (bookingPayment == null || bookingPayment.equals("")) ? "-" : bookingPayment));

        // Barcode
        tiTextBarcode.setVisibility(View.VISIBLE);
        tiImgBarcode.setVisibility(View.GONE);

        Log.i("FromNotification", String.valueOf(ctaFlagFlight));

        // From a notification, the go-to-map flag wins. Next, non-free users get the check-in tab.
        // Free users get it only when is_aig is true, and fall back to the map tab otherwise.
        // Without the notification flag the map tab is used.
        if (ctaFlagFlight) {
            Log.i("FromNotification", "Overview From Notif" + String.valueOf(ctaFlagGoToMap));

            if (ctaFlagGoToMap)
                showMapTab();
            else if (!BaseHomeActivity.getUserCategory().equals(BaseHomeActivity.FREE_CATEGORY))
                showCheckInTab();
            else {
                //default - visible
                TripItems tripItems = daoSession.getTripItemsDao().queryBuilder()
                        .where(TripItemsDao.Properties.Id_server.eq(tripItemIdServer))
                        .limit(1)
                        .unique();

                if (tripItems != null) {
                    if (Boolean.TRUE.equals(tripItems.getIs_aig())) {
                        //if proper flight visible checkin menu
                        showCheckInTab();
                    } else {
                        showMapTab();
                    }
                } else {
                    showMapTab();
                }
            }

        } else {
            showMapTab();
        }


        fillMapsData(false);
        geocodeAirports();
        refreshFlightDetails();

        loadRewards(rewardInfo);
        updateHeadsUp(cancelStatus);

        try {
            // A failure in the change history is contained, so notes, documents and banners below
            // still refresh.
            bindChangeHistory(flight, flighthistory, arrAirportName);
        } catch (Exception e) {
            e.printStackTrace();
        }

        onNoteUploaded(notesHeader);
        onDocumentsChanged();
        checkMapsInstalled();

        // This runs after the tab choice above, so the open-check-in request overrides it. For
        // free users it switches only when is_aig is true, otherwise the earlier tab stays.
        if (ctaFlagOpenCheckIn) {
            if (!BaseHomeActivity.getUserCategory().equals(BaseHomeActivity.FREE_CATEGORY))
                showCheckInTab();
            else {
                TripItems tripItems = daoSession.getTripItemsDao().queryBuilder()
                        .where(TripItemsDao.Properties.Id_server.eq(tripItemIdServer))
                        .limit(1)
                        .unique();
                if (tripItems != null) {
                    if (Boolean.TRUE.equals(tripItems.getIs_aig())) {
                        showCheckInTab();
                    }
                }
            }
        }

        showActiveView();

        // Banners come only from position "flight_card" and are narrowed in two ways. When no
        // airline is found, "trip_reminder" banners are dropped. When the gold banner is closed,
        // or there is no flight, "blog" banners are dropped. In each case the list holds the
        // prioritised banners first, in ascending priority, and then the unprioritised ones in
        // query order.
        if (ProfileSync.isAvailable()) {
            Log.e("hotelreminder", "showreminder:" + isAirlineFound);
            if (isAirlineFound) {
                // A null gold_banner_closed counts as not closed, so blog banners stay eligible
                // until the flag is explicitly true.
                if (flight != null && (flight.getGold_banner_closed() == null || (flight.getGold_banner_closed() != null && !flight.getGold_banner_closed()))) {
                    msigBanners = daoSession.getMsigBannerDao().queryBuilder()
                            .where(MsigBannerDao.Properties.Position.eq("flight_card"))
                            .where(MsigBannerDao.Properties.Priority.isNotNull())
                            .orderCustom(MsigBannerDao.Properties.Priority, "ASC")
                            .list();
                    List<MsigBanner> banners = daoSession.getMsigBannerDao().queryBuilder()
                            .where(MsigBannerDao.Properties.Position.eq("flight_card"))
                            .where(MsigBannerDao.Properties.Priority.isNull())
                            .list();

                    // Appending after the ordered query keeps banners without a priority behind
                    // every prioritised one.
                    msigBanners.addAll(banners);
                } else {
                    msigBanners = daoSession.getMsigBannerDao().queryBuilder()
                            .where(MsigBannerDao.Properties.Position.eq("flight_card"))
                            .where(MsigBannerDao.Properties.Priority.isNotNull())
                            .where(MsigBannerDao.Properties.Type.notEq("blog"))
                            .orderCustom(MsigBannerDao.Properties.Priority, "ASC")
                            .list();
                    List<MsigBanner> banners = daoSession.getMsigBannerDao().queryBuilder()
                            .where(MsigBannerDao.Properties.Position.eq("flight_card"))
                            .where(MsigBannerDao.Properties.Priority.isNull())
                            .where(MsigBannerDao.Properties.Type.notEq("blog"))
                            .list();
                    msigBanners.addAll(banners);
                }
            } else {
                if (flight != null && (flight.getGold_banner_closed() == null || (flight.getGold_banner_closed() != null && !flight.getGold_banner_closed()))) {
                    msigBanners = daoSession.getMsigBannerDao().queryBuilder()
                            .where(MsigBannerDao.Properties.Position.eq("flight_card"))
                            .where(MsigBannerDao.Properties.Priority.isNotNull())
                            .where(MsigBannerDao.Properties.Type.notEq("trip_reminder"))
                            .orderCustom(MsigBannerDao.Properties.Priority, "ASC")
                            .list();
                    List<MsigBanner> banners = daoSession.getMsigBannerDao().queryBuilder()
                            .where(MsigBannerDao.Properties.Position.eq("flight_card"))
                            .where(MsigBannerDao.Properties.Priority.isNull())
                            .where(MsigBannerDao.Properties.Type.notEq("trip_reminder"))
                            .list();
                    msigBanners.addAll(banners);
                } else {
                    msigBanners = daoSession.getMsigBannerDao().queryBuilder()
                            .where(MsigBannerDao.Properties.Position.eq("flight_card"))
                            .where(MsigBannerDao.Properties.Priority.isNotNull())
                            .where(MsigBannerDao.Properties.Type.notEq("blog"))
                            .where(MsigBannerDao.Properties.Type.notEq("trip_reminder"))
                            .orderCustom(MsigBannerDao.Properties.Priority, "ASC")
                            .list();
                    List<MsigBanner> banners = daoSession.getMsigBannerDao().queryBuilder()
                            .where(MsigBannerDao.Properties.Position.eq("flight_card"))
                            .where(MsigBannerDao.Properties.Priority.isNull())
                            .where(MsigBannerDao.Properties.Type.notEq("blog"))
                            .where(MsigBannerDao.Properties.Type.notEq("trip_reminder"))
                            .list();
                    msigBanners.addAll(banners);
                }
            }
            TripItems currentItem = daoSession.getTripItemsDao().queryBuilder()
                    .where(TripItemsDao.Properties.Id_server.eq(tripItemIdServer))
                    .limit(1)
                    .unique();

            if (currentItem != null) {
                tripItems = daoSession.getTripItemsDao().queryBuilder()
                        .where(TripItemsDao.Properties.Trip_id_server.eq(currentItem.getTrip_id_server()))
                        .orderCustom(TripItemsDao.Properties.Start_datetime_new, "ASC")
                        .list();
            }

            // The stored rotation index wraps to 0 once it runs past the list. With 3 banners, a
            // stored 3 becomes 0. With an empty list any index resets to 0 and the size check
            // below skips the banner.
            if (AppPrefs.getFlightBannerIdx() >= msigBanners.size())
                AppPrefs.setFlightBannerIdx(0);

            Log.e("hotelreminder", "idx flight card " + AppPrefs.getFlightBannerIdx());
            if (msigBanners != null && msigBanners.size() > 0) {
                banner = msigBanners.get(AppPrefs.getFlightBannerIdx());
                // Blog banners use the gold background with black text and icons. All other types
                // use the banner background with white.
                if (banner.getType().equals("blog")) {
                    Log.e("goldBanner", flight.getGold_banner_closed() + " ");
                    msigBanner.setBackgroundColor(ContextCompat.getColor(appContext, R.color.gold_banner));
                    msigTitle.setTextColor(ContextCompat.getColor(appContext, R.color.black));
                    msigSubTitle.setTextColor(ContextCompat.getColor(appContext, R.color.black));
                    msigIcon.setColorFilter(ContextCompat.getColor(appContext, R.color.black), PorterDuff.Mode.MULTIPLY);
                    msigClose.setColorFilter(ContextCompat.getColor(appContext, R.color.black), PorterDuff.Mode.MULTIPLY);
                } else {
                    msigBanner.setBackgroundColor(ContextCompat.getColor(appContext, R.color.msig_banner_bg));
                    msigTitle.setTextColor(ContextCompat.getColor(appContext, R.color.white));
                    msigSubTitle.setTextColor(ContextCompat.getColor(appContext, R.color.white));
                    msigIcon.setColorFilter(ContextCompat.getColor(appContext, R.color.white), PorterDuff.Mode.MULTIPLY);
                    msigClose.setColorFilter(ContextCompat.getColor(appContext, R.color.white), PorterDuff.Mode.MULTIPLY);
                }
                if (tripItems != null && banner != null)
                    if (TripStatus.getTripStatusUtc(tripItems.get(0).getUtc_start_date_new().getTime(), tripItems.get(0).getUtc_end_date_new().getTime()).equals(TripStatus.FUTURE)) {
                        Log.e("SHOW MSIG", banner.getHeader());
                        msigTitle.setText(banner.getHeader());
                        msigSubTitle.setText(banner.getBody());
                        // A non-empty second body is appended on its own line under the first.
                        if (!banner.getBody2().isEmpty())
                            msigSubTitle.setText(msigSubTitle.getText().toString() + "\n" + banner.getBody2());
                        // Every category builds the banner URL and only the icon differs. An
                        // unlisted category gets the multimedia icon for blog banners and the
                        // umbrella icon otherwise.
                        switch (banner.getCategory()) {
                            case "finance":
                                buildBannerUrl(banner.getUrl());
                                Picasso.get().load(R.drawable.finance)
                                        .g().a()
                                        .into(msigIcon);
                                break;
                            case "shopping":
                            case "travel_gear":
                                buildBannerUrl(banner.getUrl());
                                Picasso.get().load(R.drawable.icon_shop)
                                        .g().a()
                                        .into(msigIcon);
                                break;
                            case "accomodation":
                                buildBannerUrl(banner.getUrl());
                                Picasso.get().load(R.drawable.tpitm50_hotels)
                                        .g().a()
                                        .into(msigIcon);
                                break;
                            default:
                                buildBannerUrl(banner.getUrl());
                                if (banner.getType().equals("blog")) {
                                    Picasso.get().load(R.drawable.ic_multimedia)
                                            .g().a()
                                            .into(msigIcon);
                                } else {
                                    Picasso.get().load(R.drawable.ic_travel_insurance_umbrella)
                                            .g().a()
                                            .into(msigIcon);
                                }
                                break;
                        }
                        msigBanner.setVisibility(View.VISIBLE);

                        // The "showed" event is sent only when the banner is actually made
                        // visible.
                        sendIntegratedTrack(banner, "showed");
                    }
            }
        }

        loadFlightLinks();

        loadBanner();
    }

}
