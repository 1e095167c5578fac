/*
 * Sends named app events to Firebase Analytics. create looks up the library's analytics object for
 * a Context and stores it in one static field. Each instance method then builds a new Bundle, puts
 * in zero or more string parameters, and passes it to logEvent under a fixed event name. Instances
 * hold no fields of their own, so every logger reports through that one field, and create (or
 * getInstance, which calls it) must run before any logging call. The methods at the end only
 * forward to other methods here, so each sends the same event as the method it calls.
 */
package app.sync;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Loggers are interchangeable. Every public method reads only the static field, so a logger
 * returned by create and one returned by getInstance send events to the same place.
 */
public class AnalyticsLogger {
    /**
     * This field is shared by every AnalyticsLogger and is written only by create. It stays null
     * until create has run once, so a logging call before then throws NullPointerException at its
     * logEvent line. FirebaseAnalytics.getInstance hands back the library's shared instance, so
     * later create calls store the same object again rather than a fresh one.
     */
    private static FirebaseAnalytics firebaseAnalytics;

    /**
     * Sets the static field first, then returns a new, stateless wrapper. The order matters
     * because the returned object cannot log anything until the field holds an instance. Each call
     * allocates another wrapper, so callers who compare loggers by reference will see different
     * objects, even though all of them log to one analytics instance.
     */
    public static AnalyticsLogger create(Context context) {
        firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        return new AnalyticsLogger();
    }

    /**
     * Every method without parameters has this shape. A new empty Bundle is made per call, so
     * nothing from an earlier event can carry over. The event name is a literal that analytics
     * matches exactly, case included, so renaming it starts a new event rather than renaming the
     * old one.
     */
    public void logClickHelpSectionGetStarted() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_HelpSection_GetStarted", bundle);
    }

    /**
     * Click_Add_POI_Card is a separate event from Click_Save_POI_Card (logClickSavePoiCard) and
     * Click_POI_Card (logClickPoiCard). Each of the three is counted on its own, and none triggers
     * another.
     */
    public void logClickAddPoiCard() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_Add_POI_Card", bundle);
    }

    /**
     * Click_Explore_Home, Click_Explore_BottomBar and Click_Explore_TripItemCard each count taps
     * on the same word from a different last segment. None of them includes the others.
     */
    public void logClickExploreHome() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_Explore_Home", bundle);
    }

    /**
     * Names ending in _Settings put the setting that was touched in the middle segment. A new
     * settings row therefore needs a new literal, not a parameter.
     */
    public void logClickNotificationsSettings() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_Notifications_Settings", bundle);
    }

    /**
     * Country clicks come in pairs: a _Risk event here and a _RiskPTC event in
     * logClickNetherlandsRiskPtc. The country is part of the event name rather than a parameter,
     * so adding a country means adding two methods with new literals.
     */
    public void logClickNetherlandsRisk() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_Netherlands_Risk", bundle);
    }

    /**
     * This pop-up event pairs with Click_TravelAuthorization_Advice from
     * logClickTravelAuthorizationAdvice near the end. The two names are distinct, so the advice
     * tap and the pop-up tap are never merged.
     */
    public void logClickTravelAuthorizationPopUp() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_TravelAuthorization_PopUp", bundle);
    }

    /**
     * Floating-menu names put the menu's host last. This Click_More_FloatingMenu_Expense and
     * Click_More_FloatingMenu_Trips (logClickMoreFloatingMenuTrips) are therefore two events,
     * though they differ only in the final segment.
     */
    public void logClickMoreFloatingMenuExpense() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_More_FloatingMenu_Expense", bundle);
    }

    /**
     * Set_ events carry no value. The multiple-trip and single-trip choices
     * (logSetSingleTripToggleAdvice) are separate names, so the chosen side is read from which
     * event fired, not from a parameter.
     */
    public void logSetMultipleTripToggleAdvice() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Set_MultipleTrip_Toggle_Advice", bundle);
    }

    /**
     * Hiding the guest banner and hiding the verification banner (logClickHideVerificationBanner)
     * are separate events. A tap on the verification banner itself is Click_Verification_Banner,
     * sent by logClickVerificationBanner.
     */
    public void logClickHideGuestBanner() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_Hide_GuestBanner", bundle);
    }

    /**
     * The add step and the save step for this card type are separate events:
     * Click_Add_Public_Trans_Card here and Click_Save_Public_Trans_Card from
     * logClickSavePublicTransCard.
     */
    public void logClickAddPublicTransCard() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_Add_Public_Trans_Card", bundle);
    }

    /**
     * Click_FaceMask_Advice and Click_FaceMask_PopUp (logClickFaceMaskPopUp) share the FaceMask
     * segment but are counted as two names.
     */
    public void logClickFaceMaskAdvice() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_FaceMask_Advice", bundle);
    }

    /**
     * Click_Price_Buy, Click_Price_All_Plans and Click_Menu_Price_Plan come from three methods
     * that share no code. confirm_purchase is sent by logConfirmPurchase, not as a follow-up of
     * this call.
     */
    public void logClickPriceBuy() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_Price_Buy", bundle);
    }

    /**
     * This is the second half of the Netherlands pair. Each method calls logEvent once, so a
     * single call sends one of the two names, never both.
     */
    public void logClickNetherlandsRiskPtc() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_Netherlands_RiskPTC", bundle);
    }

    public void logClickTravelInsuranceAdvice() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_TravelInsurance_Advice", bundle);
    }

    /**
     * trackNextDate at the end forwards here, so this one event is reached from two method names.
     * Changing the literal changes what both report.
     */
    public void logClickNextDateRoutePlanner() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_NextDate_RoutePlanner", bundle);
    }

    /**
     * Pairs with Set_VTL_Toggle_Advice from logSetVtlToggleAdvice. As with the trip toggles, the
     * state is carried in the event name.
     */
    public void logSetNonVtlToggleAdvice() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Set_NonVTL_Toggle_Advice", bundle);
    }

    public void logClickHideVerificationBanner() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_Hide_VerificationBanner", bundle);
    }

    /**
     * Click_Add_Restaurant_Card, Click_Restaurant_Card and Click_Save_Restaurant_Card come from
     * three methods, one event each.
     */
    public void logClickAddRestaurantCard() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_Add_Restaurant_Card", bundle);
    }

    public void logClickFaceMaskPopUp() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_FaceMask_PopUp", bundle);
    }

    /**
     * One of three online check-in events that differ only in their last segment: Itinerary,
     * NowIcon and TripCard. Each entry point is counted separately, although all three share the
     * Click_Online_Checkin prefix.
     */
    public void logClickOnlineCheckinItinerary() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_Online_Checkin_Itinerary", bundle);
    }

    public void logClickPhilippinesRisk() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_Philippines_Risk", bundle);
    }

    /**
     * The pop-up counterpart of Click_TravelInsurance_Advice (logClickTravelInsuranceAdvice).
     * Neither method calls the other.
     */
    public void logClickTravelInsurancePopUp() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_TravelInsurance_PopUp", bundle);
    }

    /**
     * Tapping the parking card, adding one (logClickAddParkingCard) and saving one
     * (logClickSaveParkingCard) each send their own literal.
     */
    public void logClickParkingCard() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_Parking_Card", bundle);
    }

    /**
     * One of the vaccination toggle events, alongside Set_FullyVaccinated_Toggle_Advice from
     * logSetFullyVaccinatedToggleAdvice. No value is attached; the name alone tells which state
     * was set.
     */
    public void logSetNotVaccinatedToggleAdvice() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Set_NotVaccinated_Toggle_Advice", bundle);
    }

    /**
     * Sharing events split two ways. The target is ShareTrip or ShareTripItem, and the channel is
     * Link, QR, Email or Others. Each combination is its own literal in its own method.
     */
    public void logClickLinkShareTrip() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_Link_ShareTrip", bundle);
    }

    /**
     * Names ending in _Emergency are grouped only by that suffix. This user-contact event and
     * Click_AddEmergencyContact_Emergency (logClickAddEmergencyContactEmergency) are distinct
     * names.
     */
    public void logClickAddUserContactNoEmergency() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_AddUserContactNo_Emergency", bundle);
    }

    /**
     * Each dialer (fire, ambulance, police, nationwide) has its own method and literal. Which one
     * was tapped is in the event name, and no number or other value is sent.
     */
    public void logClickFireDialerEmergency() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_FireDialer_Emergency", bundle);
    }

    public void logClickOnlineCheckinNowIcon() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_Online_Checkin_NowIcon", bundle);
    }

    public void logClickPhilippinesRiskPtc() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_Philippines_RiskPTC", bundle);
    }

    /**
     * The repeated Risk comes from joining the TravelRisk segment with the _RiskPTC suffix that
     * the country events also use. The method name is built the same way, segment by segment.
     */
    public void logClickTravelRiskRiskPtc() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_TravelRisk_RiskPTC", bundle);
    }

    public void logClickPassportAdvice() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_Passport_Advice", bundle);
    }

    /**
     * The single-trip side of the trip toggle. It pairs with Set_MultipleTrip_Toggle_Advice from
     * logSetMultipleTripToggleAdvice.
     */
    public void logSetSingleTripToggleAdvice() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Set_SingleTrip_Toggle_Advice", bundle);
    }

    /**
     * Share-by-link for one trip item. The whole-trip version is Click_Link_ShareTrip from
     * logClickLinkShareTrip.
     */
    public void logClickLinkShareTripItem() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_Link_ShareTripItem", bundle);
    }

    /**
     * Bottom bar names end in _BottomBar, such as Advice, Trips, Home, Profile, Inbox, Invite,
     * More, Expenses, Explore and Emergency. A new tab needs its own method and literal here.
     */
    public void logClickAdviceBottomBar() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_Advice_BottomBar", bundle);
    }

    /**
     * Click_Flight_Card is the tap on the card itself. The links inside it (carrier, flight number
     * and the tracking sites) each log under their own _FlightCard name, so their totals are not
     * folded into this one.
     */
    public void logClickFlightCard() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_Flight_Card", bundle);
    }

    public void logClickOnlineCheckinTripCard() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_Online_Checkin_TripCard", bundle);
    }

    public void logClickSingaporeRisk() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_Singapore_Risk", bundle);
    }

    public void logClickTripsBottomBar() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_Trips_BottomBar", bundle);
    }

    /**
     * The manual-input path is a separate event from Click_Passport_Advice
     * (logClickPassportAdvice) and from the plain Click_Passport.
     */
    public void logClickPassportManualInputAdvice() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_Passport_ManualInput_Advice", bundle);
    }

    /**
     * Set_VTL_Toggle_Advice carries no value. It is distinct from the tooltip tap
     * Click_VTL_Tooltip_Advice, sent by logClickVtlTooltipAdvice.
     */
    public void logSetVtlToggleAdvice() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Set_VTL_Toggle_Advice", bundle);
    }

    /**
     * This literal ends after LoginWithout, with no screen segment after it, so it will not appear
     * under any suffix-based grouping.
     */
    public void logClickLoginWithout() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_LoginWithout", bundle);
    }

    public void logClickAdviceForm() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_Advice_Form", bundle);
    }

    /**
     * Click_Government_Advice, Click_Government_AdvicePopUp and Click_Government_Covid19 share the
     * Government segment but are three independent names.
     */
    public void logClickGovernmentAdvice() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_Government_Advice", bundle);
    }

    /**
     * The plain card tap. It is distinct from the Add_ and Save_ POI card events above and below.
     */
    public void logClickPoiCard() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_POI_Card", bundle);
    }

    public void logClickSingaporeRiskPtc() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_Singapore_RiskPTC", bundle);
    }

    /**
     * The literal writes on in lower case and PIN in capitals, so its casing differs from the
     * method name. Analytics compares names exactly, so lookups must use Click_Turn_on_PIN. The
     * matching save event is Save_Turn_on_PIN.
     */
    public void logClickTurnOnPin() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_Turn_on_PIN", bundle);
    }

    /**
     * logTestSitesPhoneClicked forwards here, so both method names produce
     * Click_PhoneResult_CovidTestSites.
     */
    public void logClickPhoneResultCovidTestSites() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_PhoneResult_CovidTestSites", bundle);
    }

    /**
     * Share_Trip has no Click_ prefix. It is a different event from the channel-specific
     * Click_..._ShareTrip events, and none of those methods calls this one.
     */
    public void logShareTrip() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Share_Trip", bundle);
    }

    /**
     * Flightcard is written here as one lower-case word, unlike the _Card and _FlightCard endings
     * elsewhere. The counterpart, Click_Yes_Return_Flightcard from logClickYesReturnFlightcard,
     * uses the same spelling, so the two can be matched together.
     */
    public void logClickNoReturnFlightcard() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_No_Return_Flightcard", bundle);
    }

    public void logClickAdviceMyLibrary() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_Advice_MyLibrary", bundle);
    }

    /**
     * The pop-up counterpart of Click_Government_Advice. It is a separate name with its own count.
     */
    public void logClickGovernmentAdvicePopUp() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_Government_AdvicePopUp", bundle);
    }

    /**
     * Click_PTC_CheckNow uses PTC as a middle segment, while the country events use it inside
     * their _RiskPTC suffix. A search by suffix will not return this event.
     */
    public void logClickPtcCheckNow() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_PTC_CheckNow", bundle);
    }

    /**
     * Names ending in _Home put the tapped element first, such as RiskStatus, PassportStatus,
     * VisaStatus, CovidStatus, WeatherBox, Currency and Customs. Each is its own literal.
     */
    public void logClickRiskStatusHome() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_RiskStatus_Home", bundle);
    }

    /**
     * Click_Upcoming, Click_Past and Click_AllTrips have no screen segment at all. They are
     * counted apart from the pinned-trip events such as Click_Pinned_Trips.
     */
    public void logClickUpcoming() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_Upcoming", bundle);
    }

    public void logClickPreRegistrationFormAdvice() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_PreRegistrationForm_Advice", bundle);
    }

    /**
     * This share tap on a trip item card differs from Click_SyncTripItem_Card
     * (logClickSyncTripItemCard) only in its first word. Each is its own event.
     */
    public void logClickShareTripItemCard() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_ShareTripItem_Card", bundle);
    }

    public void logClickOthersShareTrip() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_Others_ShareTrip", bundle);
    }

    public void logClickAirlineAdvice() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_Airline_Advice", bundle);
    }

    /**
     * The Covid19 segment closes several names (Government, CDC, USEmbassy, CovidStatus), each
     * with its own method. Nothing groups them except the shared suffix.
     */
    public void logClickGovernmentCovid19() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_Government_Covid19", bundle);
    }

    /**
     * Names starting with Click_PN_ carry that prefix as written. The item follows it, for example
     * PackingList, UpdateTripItem, Visa, CheckIn, ReferralProgram, the timing names and the
     * _NewTripItem types. Each uses its own literal.
     */
    public void logClickPnPackingList() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_PN_PackingList", bundle);
    }

    public void logClickSwedenRisk() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_Sweden_Risk", bundle);
    }

    /**
     * A PN_ event for an updated trip item. It is separate from the PN_..._NewTripItem events,
     * which mark each type of new item.
     */
    public void logClickPnUpdateTripItem() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_PN_UpdateTripItem", bundle);
    }

    public void logClickPreRegistrationFormAdvicePopUp() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_PreRegistrationForm_AdvicePopUp", bundle);
    }

    /**
     * Both values go in under fixed snake_case keys exactly as given, with no checking or
     * trimming, so the caller decides their format. The literal Sign_up is capitalised, so
     * analytics treats it as a different name from the library's lower-case sign_up event.
     */
    public void logSignUp(String signUpType, String emailAddress) {
        Bundle bundle = new Bundle();
        // These keys are the parameter names analytics will show. Renaming a key starts a new
        // parameter rather than renaming the old one.
        bundle.putString("sign_up_type", signUpType);
        bundle.putString("email_address", emailAddress);
        firebaseAnalytics.logEvent("Sign_up", bundle);
    }

    /**
     * The Others channel for a single trip item. Its whole-trip counterpart is
     * Click_Others_ShareTrip.
     */
    public void logClickOthersShareTripItem() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_Others_ShareTripItem", bundle);
    }

    public void logClickAirlineAdvicePopUp() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_Airline_AdvicePopUp", bundle);
    }

    public void logClickHealthDeclarationAdvice() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_HealthDeclaration_Advice", bundle);
    }

    /**
     * Four passport events are separate names: Click_Passport here, Add_Passport, Save_Passport
     * and Passport_Save. Only Passport_Save (logPassportSave) carries parameters.
     */
    public void logClickPassport() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_Passport", bundle);
    }

    public void logClickSwedenRiskPtc() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_Sweden_RiskPTC", bundle);
    }

    /**
     * A settings-row event for the user password. Its middle segment names the row.
     */
    public void logClickUserPasswordSettings() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_UserPassword_Settings", bundle);
    }

    /**
     * trackPrevDate forwards here, so this literal is reached from two method names.
     */
    public void logClickPreviousDateRoutePlanner() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_PreviousDate_RoutePlanner", bundle);
    }

    /**
     * The sync tap on a trip item card. It is separate from Click_Sync_FullTrip and the other sync
     * names.
     */
    public void logClickSyncTripItemCard() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_SyncTripItem_Card", bundle);
    }

    public void logClickPackingListItinerary() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_PackingList_Itinerary", bundle);
    }

    /**
     * Names ending in _Menu put the entry first, such as Alerts, Help, Inbox, Settings, Tips,
     * Notes and Deals. Each is counted alone.
     */
    public void logClickAlertsMenu() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_Alerts_Menu", bundle);
    }

    public void logClickHealthDeclarationLinkAdvice() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_HealthDeclarationLink_Advice", bundle);
    }

    /**
     * The passport tile event that ends in _Home. It has no link to the four passport events.
     */
    public void logClickPassportStatusHome() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_PassportStatus_Home", bundle);
    }

    public void logClickSwitzerlandRisk() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_Switzerland_Risk", bundle);
    }

    /**
     * The literal keeps VS in capitals, while the method name writes Vs. Reports show
     * Click_VS_Banner.
     */
    public void logClickVsBanner() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_VS_Banner", bundle);
    }

    public void logClickRoutePlannerFloatingMenuTrips() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_RoutePlanner_FloatingMenu_Trips", bundle);
    }

    /**
     * Set_ events that end in _QR come in several forms: copy a trip item, copy a trip, share a
     * trip item as PDF, and share a trip as PDF. Each form is a separate literal in its own
     * method.
     */
    public void logSetCopyTripItemQr() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Set_CopyTripItem_QR", bundle);
    }

    /**
     * Pinning is tracked by four names: Click_Pin_Trips, Click_Unpin_Trips, Click_Pinned_Trips and
     * Click_Search_PinnedTrips. Each is logged by a different method.
     */
    public void logClickPinTrips() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_Pin_Trips", bundle);
    }

    public void logClickAllTrips() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_AllTrips", bundle);
    }

    /**
     * Health declaration events split into Advice and PopUp variants, and into Link and non-Link
     * variants. That gives four separate names.
     */
    public void logClickHealthDeclarationLinkPopUp() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_HealthDeclarationLink_PopUp", bundle);
    }

    public void logClickPast() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_Past", bundle);
    }

    public void logClickSwitzerlandRiskPtc() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_Switzerland_RiskPTC", bundle);
    }

    /**
     * The vaccination toggle logs the pop-up and the profile screen
     * (logClickVaccinationToggleProfile) under different names, so they are not combined.
     */
    public void logClickVaccinationTogglePopUp() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_Vaccination_Toggle_PopUp", bundle);
    }

    /**
     * The save step for the parking card, counted apart from the tap and add events for the same
     * card.
     */
    public void logClickSaveParkingCard() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_Save_Parking_Card", bundle);
    }

    public void logSetCopyTripQr() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Set_CopyTrip_QR", bundle);
    }

    public void logClickPinnedTrips() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_Pinned_Trips", bundle);
    }

    /**
     * The ambulance dialer's own name. It is counted apart from the other dialer events.
     */
    public void logClickAmbulanceDialerEmergency() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_AmbulanceDialer_Emergency", bundle);
    }

    public void logClickHealthDeclarationPopUp() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_HealthDeclaration_PopUp", bundle);
    }

    /**
     * Click_Personal_Info, Save_Personal_Info and Personal_Info_Save are three separate events.
     * Only the last one carries values.
     */
    public void logClickPersonalInfo() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_Personal_Info", bundle);
    }

    /**
     * The UK pair uses UK in capitals in the literal. The second half is Click_UK_RiskPTC.
     */
    public void logClickUkRisk() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_UK_Risk", bundle);
    }

    public void logClickVaccinationToggleProfile() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_Vaccination_Toggle_Profile", bundle);
    }

    /**
     * logTestSitesRadiusClicked forwards here, so this literal is reached from two method names.
     */
    public void logClickSearchRadiusCovidTestSites() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_SearchRadius_CovidTestSites", bundle);
    }

    /**
     * Dark mode has three Set_ events: off, on and system setting. The chosen mode is read from
     * the event name, not from a value.
     */
    public void logSetOffDarkMode() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Set_Off_DarkMode", bundle);
    }

    /**
     * The QR channel for a whole trip. It is separate from the Set_..._QR events, which record the
     * choice made after this tap.
     */
    public void logClickQrShareTrip() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_QR_ShareTrip", bundle);
    }

    public void logClickCarCard() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_Car_Card", bundle);
    }

    /**
     * Click_Help_Menu is distinct from Click_HelpSection_GetStarted
     * (logClickHelpSectionGetStarted), though both start with Help.
     */
    public void logClickHelpMenu() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_Help_Menu", bundle);
    }

    public void logClickPoliceDialerEmergency() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_PoliceDialer_Emergency", bundle);
    }

    public void logClickUkRiskPtc() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_UK_RiskPTC", bundle);
    }

    /**
     * Click_Vaccine_Profile and Click_Vaccine_Share use Vaccine, while the toggle events use
     * Vaccination. A search on one word misses the other group.
     */
    public void logClickVaccineProfile() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_Vaccine_Profile", bundle);
    }

    /**
     * The share entry on the trips floating menu. It is separate from Click_Share_RoutePlanner and
     * from the ShareTrip channel events.
     */
    public void logClickShareFloatingMenuTrips() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_Share_FloatingMenu_Trips", bundle);
    }

    /**
     * The on-state of dark mode. It pairs with Set_Off_DarkMode and Set_SystemSetting_DarkMode.
     */
    public void logSetOnDarkMode() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Set_On_DarkMode", bundle);
    }

    public void logClickQrShareTripItem() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_QR_ShareTripItem", bundle);
    }

    /**
     * The CDC member of the _Covid19 group, written in capitals in the literal.
     */
    public void logClickCdcCovid19() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_CDC_Covid19", bundle);
    }

    public void logClickHomeBottomBar() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_Home_BottomBar", bundle);
    }

    /**
     * The profile tab on the bottom bar. It is unrelated to Click_ProfilePin_Settings despite the
     * shared word.
     */
    public void logClickProfileBottomBar() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_Profile_BottomBar", bundle);
    }

    public void logClickUsaRisk() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_USA_Risk", bundle);
    }

    public void logClickVaccineShare() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_Vaccine_Share", bundle);
    }

    /**
     * trackShareRoute forwards here, so both method names send Click_Share_RoutePlanner.
     */
    public void logClickShareRoutePlanner() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_Share_RoutePlanner", bundle);
    }

    /**
     * PDF and QR sharing for a single trip item. The whole-trip version is Set_ShareTripPDF_QR
     * from logSetShareTripPdfQr.
     */
    public void logSetShareTripItemPdfQr() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Set_ShareTripItemPDF_QR", bundle);
    }

    /**
     * trackInputReferralCode forwards here. The literal repeats Referral as both first and last
     * segment, and reports show it exactly so.
     */
    public void logClickReferralInputReferral() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_Referral_Input_Referral", bundle);
    }

    /**
     * BG is kept in capitals in the literal, Click_ChangeBG_Home.
     */
    public void logClickChangeBgHome() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_ChangeBG_Home", bundle);
    }

    /**
     * logHomeClick forwards here, so it sends Click_Home_Button, not Click_Home_BottomBar, which
     * has its own method.
     */
    public void logClickHomeButton() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_Home_Button", bundle);
    }

    /**
     * The profile PIN row in settings. It is distinct from Click_SetUp_Biometrics_ProfilePinPrompt
     * and from the Turn_on_PIN events.
     */
    public void logClickProfilePinSettings() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_ProfilePin_Settings", bundle);
    }

    public void logClickUsaRiskPtc() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_USA_RiskPTC", bundle);
    }

    /**
     * A PN_ event whose item is Visa. It is distinct from Click_Visas and Save_Visa.
     */
    public void logClickPnVisa() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_PN_Visa", bundle);
    }

    /**
     * Auto-import choices are spread over several literals: Skip and Activate end in _LogInPopUp,
     * Accept and Decline end in _AutoImportPopUp, and the settings row is
     * Click_AutoImport_Settings. Each one comes from its own method.
     */
    public void logClickSkipAutoImportLogInPopUp() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_SkipAutoImport_LogInPopUp", bundle);
    }

    public void logSetShareTripPdfQr() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Set_ShareTripPDF_QR", bundle);
    }

    /**
     * trackSaveReferralCode forwards here, so both methods send Click_Save_Referral.
     */
    public void logClickSaveReferral() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_Save_Referral", bundle);
    }

    /**
     * The settings row for changing the primary email, counted apart from the TBDY email rows.
     */
    public void logClickChangePrimaryEmailSettings() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_Change_PrimaryEmail_Settings", bundle);
    }

    /**
     * The homestay card tap. Adding and saving one are Click_Add_Homestay_Card and
     * Click_Save_Homestay_Card.
     */
    public void logClickHomestayCard() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_Homestay_Card", bundle);
    }

    public void logClickPublicCard() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_Public_Card", bundle);
    }

    /**
     * Click_Safe_Emergency and Click_NotSafe_Emergency are two separate events. The user's answer
     * is in the name, with no parameter.
     */
    public void logClickSafeEmergency() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_Safe_Emergency", bundle);
    }

    public void logClickVisaStatusHome() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_VisaStatus_Home", bundle);
    }

    /**
     * Click_Submit_FloatingMenu_Expense and Click_SubmitExpense (logClickSubmitExpense) are
     * distinct names. Totals for submitting must add both if both paths are in use.
     */
    public void logClickSubmitFloatingMenuExpense() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_Submit_FloatingMenu_Expense", bundle);
    }

    /**
     * The third dark mode choice, following the system setting. It is a separate name from the on
     * and off events.
     */
    public void logSetSystemSettingDarkMode() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Set_SystemSetting_DarkMode", bundle);
    }

    public void logClickSearchPinnedTrips() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_Search_PinnedTrips", bundle);
    }

    /**
     * Click_PN_CheckIn is distinct from the three Click_Online_Checkin events. Its casing is also
     * different (CheckIn here, Checkin there).
     */
    public void logClickPnCheckIn() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_PN_CheckIn", bundle);
    }

    public void logClickHotelCard() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_Hotel_Card", bundle);
    }

    /**
     * The link tap for arrival quarantine. Its pop-up version is a separate name.
     */
    public void logClickQuarantineArrivalLinkAdvice() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_QuarantineArrival_Link_Advice", bundle);
    }

    /**
     * Saving a car rental uses Car_Rental in the literal, while the plain tap is Click_Car_Card.
     * The two do not share a segment to group on.
     */
    public void logClickSaveCarRentalCard() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_Save_Car_Rental_Card", bundle);
    }

    public void logClickVisas() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_Visas", bundle);
    }

    /**
     * Sync is logged under many distinct names, such as this floating menu one,
     * Click_Sync_RoutePlanner, Click_Sync_FullTrip, Click_Sync_Home and Click_TopMenu_Sync. None
     * of them includes the others.
     */
    public void logClickSyncFloatingMenuTrips() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_Sync_FloatingMenu_Trips", bundle);
    }

    public void logClickSeatMapCard() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_SeatMap_Card", bundle);
    }

    /**
     * Several _Home names carry Red inside their first segment: CheckInRed, ReceiptRed,
     * NavigationRed and ExpenseReportRed. There is also Click_RedBanner_Home. Each is its own
     * event.
     */
    public void logClickCheckInRedHome() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_CheckInRed_Home", bundle);
    }

    public void logClickIdentification() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_Identification", bundle);
    }

    /**
     * Click_QuarantineArrival_Link_AdvicePopUp counts to 40 characters: Click_ is 6,
     * QuarantineArrival 17, _Link 5 and _AdvicePopUp 12. That is the most Firebase Analytics
     * accepts for an event name, so any added character would break that limit.
     */
    public void logClickQuarantineArrivalLinkAdvicePopUp() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_QuarantineArrival_Link_AdvicePopUp", bundle);
    }

    public void logClickSaveEventCard() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_Save_Event_Card", bundle);
    }

    /**
     * The weather tile, one of the names ending in _Home.
     */
    public void logClickWeatherBoxHome() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_WeatherBox_Home", bundle);
    }

    /**
     * trackCalendarSync forwards here. The event name holds no calendar segment, so the source is
     * only clear from this literal.
     */
    public void logClickSyncRoutePlanner() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_Sync_RoutePlanner", bundle);
    }

    /**
     * Cruise stops have four literals: Click_Stops_Cruise, Click_Add_Stop_Cruise,
     * Click_Arrange_Stops_Cruise and Click_Delete_Stops_Cruise. Stop and Stops are not used
     * consistently between them.
     */
    public void logClickStopsCruise() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_Stops_Cruise", bundle);
    }

    public void logClickCommonwealthLinkAdvice() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_Commonwealth_Link_Advice", bundle);
    }

    /**
     * Immigration is logged as Itinerary, Main and Save_Immigration, each from a different method.
     */
    public void logClickImmigrationItinerary() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_Immigration_Itinerary", bundle);
    }

    public void logClickQuarantineAdvice() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_Quarantine_Advice", bundle);
    }

    public void logClickSaveFerryCard() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_Save_Ferry_Card", bundle);
    }

    /**
     * The accept side of the auto-import pop-up. It pairs with Click_Decline_AutoImportPopUp.
     */
    public void logClickAcceptAutoImportPopUp() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_Accept_AutoImportPopUp", bundle);
    }

    /**
     * logTestSitesLocationClicked forwards here, so both method names send this literal.
     */
    public void logClickTargetLocationCovidTestSites() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_TargetLocation_CovidTestSites", bundle);
    }

    /**
     * Click_Sync_FullTrip, Click_Sync_FullTrip_TripItems, Click_TripDuration_SyncTrip and
     * Click_TripandTripItems_SyncTrip are four separate names. One sync choice maps to exactly one
     * of them.
     */
    public void logClickSyncFullTrip() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_Sync_FullTrip", bundle);
    }

    public void logClickCommonwealthLinkAdvicePopUp() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_Commonwealth_Link_AdvicePopUp", bundle);
    }

    public void logClickImmigrationMain() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_Immigration_Main", bundle);
    }

    public void logClickQuarantinePopUp() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_Quarantine_PopUp", bundle);
    }

    /**
     * The save step for the flight card, separate from Click_Add_Flight_Card and
     * Click_Flight_Card.
     */
    public void logClickSaveFlightCard() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_Save_Flight_Card", bundle);
    }

    public void logClickActivateAutoImportLogInPopUp() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_ActivateAutoImport_LogInPopUp", bundle);
    }

    /**
     * The result tap for transit advice, with a separate PopUp counterpart.
     */
    public void logClickTransitResultAdvice() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_TransitResult_Advice", bundle);
    }

    public void logClickSyncFullTripTripItems() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_Sync_FullTrip_TripItems", bundle);
    }

    /**
     * Guest paths use ContinueGuest_ names: SignUp, Welcome, FirstTripPopUp, MaxExpense, MaxPTC
     * and MaxTrip. Most have a matching Click_SignUp_ literal, such as Click_SignUp_Welcome and
     * Click_SignUp_MaxTrip, so the two choices are counted side by side.
     */
    public void logClickContinueGuestSignUp() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_ContinueGuest_SignUp", bundle);
    }

    /**
     * Save_Immigration has no Click_ prefix, unlike the two immigration tap events.
     */
    public void logSaveImmigration() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Save_Immigration", bundle);
    }

    public void logClickReceiptRedHome() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_ReceiptRed_Home", bundle);
    }

    public void logClickSaveHomestayCard() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_Save_Homestay_Card", bundle);
    }

    /**
     * The add-destination tap on advice, counted apart from AddTransit and AddTravelHistory.
     */
    public void logClickAddDestinationAdvice() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_AddDestination_Advice", bundle);
    }

    public void logClickTransitResultAdvicePopUp() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_TransitResult_AdvicePopUp", bundle);
    }

    /**
     * Click_TapToSeeMore_TravelStats and Click_TravelStats_Menu put TravelStats in different
     * positions, so they do not group by suffix.
     */
    public void logClickTapToSeeMoreTravelStats() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_TapToSeeMore_TravelStats", bundle);
    }

    public void logClickContinueGuestWelcome() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_ContinueGuest_Welcome", bundle);
    }

    /**
     * Click_Inbox_BottomBar and Click_Inbox_Menu are separate events for the inbox.
     */
    public void logClickInboxBottomBar() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_Inbox_BottomBar", bundle);
    }

    public void logClickRedBannerHome() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_RedBanner_Home", bundle);
    }

    public void logClickSaveHotelCard() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_Save_Hotel_Card", bundle);
    }

    /**
     * trackAddStops forwards here. This is Click_AddStop_RoutePlanner, distinct from the cruise
     * event Click_Add_Stop_Cruise.
     */
    public void logClickAddStopRoutePlanner() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_AddStop_RoutePlanner", bundle);
    }

    public void logClickTransitAdvice() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_Transit_Advice", bundle);
    }

    /**
     * The theme settings row. Dark mode choices made inside it log their own Set_ events.
     */
    public void logClickThemeSettings() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_Theme_Settings", bundle);
    }

    public void logClickContinueGuestFirstTripPopUp() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_ContinueGuest_FirstTripPopUp", bundle);
    }

    public void logClickInboxMenu() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_Inbox_Menu", bundle);
    }

    /**
     * A PN_ event for the referral program, unrelated to the _Referral click events.
     */
    public void logClickPnReferralProgram() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_PN_ReferralProgram", bundle);
    }

    public void logClickSaveLandTransferCard() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_Save_Land_Transfer_Card", bundle);
    }

    /**
     * Click_AddTransit_Advice and Click_Transit_Advice (logClickTransitAdvice) are distinct names.
     */
    public void logClickAddTransitAdvice() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_AddTransit_Advice", bundle);
    }

    public void logClickTravelHistoryAdvice() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_TravelHistory_Advice", bundle);
    }

    public void logClickTravelStatsMenu() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_TravelStats_Menu", bundle);
    }

    /**
     * The guest choice at the expense maximum. It pairs with Click_SignUp_MaxExpense.
     */
    public void logClickContinueGuestMaxExpense() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_ContinueGuest_MaxExpense", bundle);
    }

    public void logClickInsurance() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_Insurance", bundle);
    }

    /**
     * The literal repeats Settings, once in RegionalSettings and once as the suffix, and reports
     * show it exactly so.
     */
    public void logClickRegionalSettingsSettings() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_RegionalSettings_Settings", bundle);
    }

    public void logClickSaveMeetingCard() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_Save_Meeting_Card", bundle);
    }

    public void logClickAddTravelHistoryAdvice() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_AddTravelHistory_Advice", bundle);
    }

    /**
     * The literal says TBDY where the method name says App.
     * logClickUpdatePersonalTbdyEmailSettings near the end sends the very same string, so calls to
     * either method land in one event and cannot be told apart in reports.
     */
    public void logClickUpdatePersonalAppEmailSettings() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_UpdatePersonalTBDYEmail_Settings", bundle);
    }

    /**
     * The trip duration choice in the sync trip flow, one of the four sync trip names.
     */
    public void logClickTripDurationSyncTrip() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_TripDuration_SyncTrip", bundle);
    }

    public void logClickContinueGuestMaxPtc() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_ContinueGuest_MaxPTC", bundle);
    }

    public void logClickInviteBottomBar() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_Invite_BottomBar", bundle);
    }

    public void logClickRestrictionRequirementsAdvice() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_RestrictionRequirements_Advice", bundle);
    }

    /**
     * The save step for the POI card, the third POI card event.
     */
    public void logClickSavePoiCard() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_Save_POI_Card", bundle);
    }

    /**
     * Click_Add_Report_FloatingMenu_Expense and Click_Add_FloatingMenu_Expense
     * (logClickAddFloatingMenuExpense) differ only by the _Report segment, so each add type keeps
     * its own count.
     */
    public void logClickAddReportFloatingMenuExpense() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_Add_Report_FloatingMenu_Expense", bundle);
    }

    public void logClickVaccinationAdvice() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_Vaccination_Advice", bundle);
    }

    /**
     * and is written in lower case inside TripandTripItems. The method name follows the same
     * spelling, and reports match the literal exactly.
     */
    public void logClickTripandTripItemsSyncTrip() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_TripandTripItems_SyncTrip", bundle);
    }

    public void logClickContinueGuestMaxTrip() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_ContinueGuest_MaxTrip", bundle);
    }

    public void logClickLandCard() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_Land_Card", bundle);
    }

    public void logClickRestrictionRequirementsPopUp() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_RestrictionRequirements_PopUp", bundle);
    }

    public void logClickSavePublicTransCard() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_Save_Public_Trans_Card", bundle);
    }

    /**
     * A plain add on the expense floating menu, separate from the report add.
     */
    public void logClickAddFloatingMenuExpense() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_Add_FloatingMenu_Expense", bundle);
    }

    public void logClickVaccinationAdvicePopUp() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_Vaccination_AdvicePopUp", bundle);
    }

    /**
     * The unpin side of pinning, separate from Click_Pin_Trips.
     */
    public void logClickUnpinTrips() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_Unpin_Trips", bundle);
    }

    public void logClickCovidStatusHome() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_CovidStatus_Home", bundle);
    }

    /**
     * The language settings row.
     */
    public void logClickLanguageSettings() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_Language_Settings", bundle);
    }

    public void logClickRestaurantCard() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_Restaurant_Card", bundle);
    }

    public void logClickSaveRestaurantCard() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_Save_Restaurant_Card", bundle);
    }

    /**
     * Click_Add_FloatingMenu_Trips and Click_AddTrip_FloatingMenu (logClickAddTripFloatingMenu)
     * are two distinct literals with different segment orders. They come from separate methods and
     * are counted apart.
     */
    public void logClickAddFloatingMenuTrips() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_Add_FloatingMenu_Trips", bundle);
    }

    /**
     * logTestSitesWebsiteClicked forwards here, so both method names send this literal.
     */
    public void logClickWebsiteResultCovidTestSites() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_WebsiteResult_CovidTestSites", bundle);
    }

    public void logClickAddTripFloatingMenu() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_AddTrip_FloatingMenu", bundle);
    }

    /**
     * The VTL tooltip tap, separate from the VTL toggle event.
     */
    public void logClickVtlTooltipAdvice() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_VTL_Tooltip_Advice", bundle);
    }

    /**
     * Covid PCR has Click_CovidPCR_Advice, Click_CovidPCR_PopUp, Click_CovidPCRLink_Advice and
     * Click_CovidPCRLink_PopUp. Link is fused into the first segment here, unlike the _Link_
     * segment in other advice names.
     */
    public void logClickCovidPcrAdvice() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_CovidPCR_Advice", bundle);
    }

    public void logClickLuggage() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_Luggage", bundle);
    }

    /**
     * Click_Rewards and Save_Rewards are separate events for the rewards screen.
     */
    public void logClickRewards() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_Rewards", bundle);
    }

    public void logClickSaveSportingEventCard() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_Save_Sporting_Event_Card", bundle);
    }

    public void logClickAddParkingCard() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_Add_Parking_Card", bundle);
    }

    /**
     * App_Referral_Share has no Click_ prefix. It is separate from the Click_..._Referral events.
     */
    public void logAppReferralShare() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("App_Referral_Share", bundle);
    }

    public void logClickAddStopCruise() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_Add_Stop_Cruise", bundle);
    }

    /**
     * The tap on the verification banner, distinct from hiding it.
     */
    public void logClickVerificationBanner() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_Verification_Banner", bundle);
    }

    public void logClickCovidPcrLinkAdvice() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_CovidPCRLink_Advice", bundle);
    }

    /**
     * Click_Maps is separate from Click_Gmaps_RoutePlanner, which trackOpenMaps sends.
     */
    public void logClickMaps() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_Maps", bundle);
    }

    public void logClickAustraliaRisk() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_Australia_Risk", bundle);
    }

    /**
     * The search tap among the events ending in _Emergency.
     */
    public void logClickSearchEmergency() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_Search_Emergency", bundle);
    }

    /**
     * logTestSitesAddressClicked forwards here, so both method names send this literal.
     */
    public void logClickAddressResultCovidTestSites() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_AddressResult_CovidTestSites", bundle);
    }

    /**
     * logCombineTrips forwards here. The literal is the singular CombineTrip.
     */
    public void logClickCombineTrip() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_CombineTrip", bundle);
    }

    public void logClickArrangeStopsCruise() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_Arrange_Stops_Cruise", bundle);
    }

    /**
     * A trip item card link event. It sits alongside Click_Guides_TripItemCard and
     * Click_Explore_TripItemCard.
     */
    public void logClickWikiVoyageTripItemCard() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_WikiVoyage_TripItemCard", bundle);
    }

    public void logClickCovidPcrLinkPopUp() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_CovidPCRLink_PopUp", bundle);
    }

    public void logClickMeetingCard() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_Meeting_Card", bundle);
    }

    public void logClickAustraliaRiskPtc() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_Australia_RiskPTC", bundle);
    }

    /**
     * The settings menu entry, separate from the many events ending in _Settings.
     */
    public void logClickSettingsMenu() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_Settings_Menu", bundle);
    }

    /**
     * The apply-now tap on a visa form result, a name with three segments after Click.
     */
    public void logClickApplyNowVisaFormResult() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_ApplyNow_Visa_FormResult", bundle);
    }

    /**
     * confirm_purchase is written wholly in lower case, unlike the capitalised names around it.
     * Analytics compares names exactly, so Confirm_Purchase would be a different event.
     */
    public void logConfirmPurchase() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("confirm_purchase", bundle);
    }

    /**
     * Airport map names end in _AirportMap: ArrivalAirport, DeptAirport and FlightMap, each from
     * its own method.
     */
    public void logClickArrivalAirportAirportMap() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_ArrivalAirport_AirportMap", bundle);
    }

    /**
     * The yes answer on the return-flight prompt. It pairs with Click_No_Return_Flightcard.
     */
    public void logClickYesReturnFlightcard() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_Yes_Return_Flightcard", bundle);
    }

    public void logClickCovidPcrPopUp() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_CovidPCR_PopUp", bundle);
    }

    public void logClickMoreBottomBar() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_More_BottomBar", bundle);
    }

    public void logClickBelgiumRisk() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_Belgium_Risk", bundle);
    }

    /**
     * Click_SetUp_Biometrics_ProfilePinPrompt is 39 characters (6 + 5 + 11 + 17), one under the
     * 40-character event name limit.
     */
    public void logClickSetUpBiometricsProfilePinPrompt() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_SetUp_Biometrics_ProfilePinPrompt", bundle);
    }

    /**
     * The auto-import settings row, separate from the auto-import pop-up choices.
     */
    public void logClickAutoImportSettings() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_AutoImport_Settings", bundle);
    }

    /**
     * Create_acct keeps acct in lower case, so the name must be matched as written.
     */
    public void logCreateAcct() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Create_acct", bundle);
    }

    /**
     * The carrier link inside the flight card.
     */
    public void logClickCarrierFlightCard() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_Carrier_FlightCard", bundle);
    }

    /**
     * Add_Identification, Identification_Save and Click_Identification are three names from three
     * methods. None of them carries parameters.
     */
    public void logAddIdentification() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Add_Identification", bundle);
    }

    /**
     * Click_Creditcards writes Creditcards as one word. The save event is Save_Creditcards.
     */
    public void logClickCreditcards() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_Creditcards", bundle);
    }

    public void logClickMoreFloatingMenuTrips() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_More_FloatingMenu_Trips", bundle);
    }

    public void logClickBelgiumRiskPtc() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_Belgium_RiskPTC", bundle);
    }

    /**
     * The share tap for expenses.
     */
    public void logClickShareExpense() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_ShareExpense", bundle);
    }

    /**
     * Same TBDY literal as logClickCopyPersonalTbdyEmailSettings near the end. Both methods feed
     * one event, and changing only one string would split it into two.
     */
    public void logClickCopyPersonalAppEmailSettings() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_CopyPersonalTBDYEmail_Settings", bundle);
    }

    /**
     * Get_started keeps started in lower case. It is separate from Click_GetStarted_IAPU and
     * Click_HelpSection_GetStarted.
     */
    public void logGetStarted() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Get_started", bundle);
    }

    /**
     * Closing and opening the IAPU get-started item are separate events. They differ in both verb
     * and segment order.
     */
    public void logClickCloseGetStartedIapu() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_CloseGetStarted_IAPU", bundle);
    }

    /**
     * Add_New_Trip and Save_New_Trip (logSaveNewTrip) are separate. Neither prefixes Click_.
     */
    public void logAddNewTrip() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Add_New_Trip", bundle);
    }

    public void logClickCruiseCard() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_Cruise_Card", bundle);
    }

    public void logClickMultimediaMenu() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_Multimedia_Menu", bundle);
    }

    public void logClickCanadaRisk() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_Canada_Risk", bundle);
    }

    public void logClickShareTripsHome() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_ShareTrips_Home", bundle);
    }

    /**
     * The test sites menu entry. Here CovidTestSites is the middle segment, not the suffix.
     */
    public void logClickCovidTestSitesMenu() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_CovidTestSites_Menu", bundle);
    }

    public void logIdentificationSave() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Identification_Save", bundle);
    }

    /**
     * Passkey use is logged as Continue_With, Create and Delete, each with its own literal.
     */
    public void logClickContinueWithPasskey() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_Continue_With_Passkey", bundle);
    }

    /**
     * Add_Passport, one of the four passport event names, with no parameters.
     */
    public void logAddPassport() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Add_Passport", bundle);
    }

    public void logClickCurrencyHome() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_Currency_Home", bundle);
    }

    public void logClickNameMenu() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_Name_Menu", bundle);
    }

    public void logClickCanadaRiskPtc() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_Canada_RiskPTC", bundle);
    }

    /**
     * SignUp_ choices mirror the ContinueGuest_ set: FirstTripPopUp, MaxExpense, MaxPTC, MaxTrip,
     * Menu and Welcome. Comparing matching pairs gives the two sides of each prompt.
     */
    public void logClickSignUpFirstTripPopUp() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_SignUp_FirstTripPopUp", bundle);
    }

    /**
     * The decline side of the auto-import pop-up.
     */
    public void logClickDeclineAutoImportPopUp() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_Decline_AutoImportPopUp", bundle);
    }

    public void logClickMailContactCard() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_MailContact_Card", bundle);
    }

    /**
     * trackCopyReferralCode forwards here, so both methods send Click_CopyCode_Referral.
     */
    public void logClickCopyCodeReferral() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_CopyCode_Referral", bundle);
    }

    /**
     * Notes use Assign_Notes, Save_Notes, Click_Add_Notes, Click_Notes_Menu and
     * Click_Notes_TripCard, each a separate name.
     */
    public void logAssignNotes() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Assign_Notes", bundle);
    }

    public void logClickCustomsHome() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_Customs_Home", bundle);
    }

    /**
     * The nationwide dialer, one of the dialer events ending in _Emergency.
     */
    public void logClickNationwideDialerEmergency() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_NationwideDialer_Emergency", bundle);
    }

    public void logClickChinaRisk() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_China_Risk", bundle);
    }

    public void logClickSignUpMaxExpense() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_SignUp_MaxExpense", bundle);
    }

    public void logClickDeleteFloatingMenuExpense() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_Delete_FloatingMenu_Expense", bundle);
    }

    /**
     * The method name drops the Click_ that the literal Click_Manage_Subscription keeps. One
     * parameter, type_of_subscription, is attached exactly as passed, so its set of values is
     * decided by the callers.
     */
    public void logManageSubscription(String typeOfSubscription) {
        Bundle bundle = new Bundle();
        bundle.putString("type_of_subscription", typeOfSubscription);
        firebaseAnalytics.logEvent("Click_Manage_Subscription", bundle);
    }

    /**
     * trackCopyReferralLink forwards here, so both methods send Click_CopyLink_Referral.
     */
    public void logClickCopyLinkReferral() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_CopyLink_Referral", bundle);
    }

    public void logClickMapNavigationCard() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_MapNavigation_Card", bundle);
    }

    /**
     * A deals event whose first segment fuses Deals and NewBooking. The menu entry is
     * Click_Deals_Menu.
     */
    public void logClickDealsNewBookingDeals() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_DealsNewBooking_Deals", bundle);
    }

    public void logClickNavigationRedHome() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_NavigationRed_Home", bundle);
    }

    public void logClickChinaRiskPtc() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_China_RiskPTC", bundle);
    }

    public void logClickSignUpMaxPtc() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_SignUp_MaxPTC", bundle);
    }

    public void logClickDeleteFloatingMenuTrips() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_Delete_FloatingMenu_Trips", bundle);
    }

    /**
     * A price event, separate from Click_Price_Buy and Click_Price_All_Plans.
     */
    public void logClickMenuPricePlan() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_Menu_Price_Plan", bundle);
    }

    public void logClickCreatePasskey() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_Create_Passkey", bundle);
    }

    /**
     * PN_ flight timing events put the interval inside the name: 15min, 30min, 50min and 90min in
     * lower case, and 3H and 24H with a capital H. The method names use lower-case h throughout,
     * but the literal is what reports show.
     */
    public void logClickPn15minFlight() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_PN_15min_Flight", bundle);
    }

    public void logClickDealsMenu() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_Deals_Menu", bundle);
    }

    /**
     * PN_..._NewTripItem names carry the item type, such as CarRental, Cruise, Event, Flight,
     * Homestay, Hotel, LandTransfer, Meeting, POI, PublicTranspo, Restaurant and SportingEvent. A
     * new type needs its own method.
     */
    public void logClickPnCarRentalNewTripItem() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_PN_CarRental_NewTripItem", bundle);
    }

    public void logClickFranceRisk() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_France_Risk", bundle);
    }

    public void logClickSignUpMaxTrip() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_SignUp_MaxTrip", bundle);
    }

    public void logClickEditFloatingMenuTrips() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_Edit_FloatingMenu_Trips", bundle);
    }

    /**
     * link_used carries whatever string the caller passes, unchecked. The literal has no Click_
     * prefix, so it sits apart from the tap events.
     */
    public void logOpenTripDetails(String linkUsed) {
        Bundle bundle = new Bundle();
        bundle.putString("link_used", linkUsed);
        firebaseAnalytics.logEvent("Open_Trip_Details", bundle);
    }

    public void logClickDeleteAccountSettings() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_DeleteAccount_Settings", bundle);
    }

    /**
     * 24H is capitalised in the literal, unlike the h in the method name.
     */
    public void logClickPn24hFlight() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_PN_24H_Flight", bundle);
    }

    public void logClickDocumentBoxMenu() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_DocumentBox_Menu", bundle);
    }

    public void logClickPnCruiseNewTripItem() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_PN_Cruise_NewTripItem", bundle);
    }

    public void logClickFranceRiskPtc() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_France_RiskPTC", bundle);
    }

    public void logClickSignUpMenu() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_SignUp_Menu", bundle);
    }

    public void logClickEmbassyAddressAdvice() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_EmbassyAddress_Advice", bundle);
    }

    /**
     * This event is distinct from Save_Passport and Add_Passport, and is the one of them that
     * carries parameters. Both values are strings, so the caller chooses the format of
     * expiry_date.
     */
    public void logPassportSave(String preTravelCheck, String expiryDate) {
        Bundle bundle = new Bundle();
        // A null argument is stored as a null entry rather than skipped, since Bundle.putString
        // accepts null values.
        bundle.putString("pre_travel_check", preTravelCheck);
        bundle.putString("expiry_date", expiryDate);
        firebaseAnalytics.logEvent("Passport_Save", bundle);
    }

    public void logClickDeletePasskey() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_Delete_Passkey", bundle);
    }

    public void logClickPn30minFlight() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_PN_30min_Flight", bundle);
    }

    /**
     * The documents link on a trip card.
     */
    public void logClickDocumentsTripCard() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_Documents_TripCard", bundle);
    }

    public void logClickPnEventNewTripItem() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_PN_Event_NewTripItem", bundle);
    }

    public void logClickGermanyRisk() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_Germany_Risk", bundle);
    }

    public void logClickSignUpWelcome() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_SignUp_Welcome", bundle);
    }

    public void logClickEmbassyEmailAdvice() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_EmbassyEmail_Advice", bundle);
    }

    /**
     * Six string parameters, each under its own key. This Personal_Info_Save event is separate
     * from the parameterless Save_Personal_Info sent by logSavePersonalInfo, and neither method
     * calls the other.
     */
    public void logPersonalInfoSave(String lastName, String firstName, String dateOfBirth, String nationality, String countryOfResidence, String mobileNumber) {
        Bundle bundle = new Bundle();
        // Keys are fixed snake_case names, one per argument. Swapping two arguments at a call site
        // would silently file each value under the other's key, since all six are plain strings.
        bundle.putString("last_name", lastName);
        bundle.putString("first_name", firstName);
        bundle.putString("date_of_birth", dateOfBirth);
        bundle.putString("nationality", nationality);
        bundle.putString("country_of_residence", countryOfResidence);
        bundle.putString("mobile_number", mobileNumber);
        firebaseAnalytics.logEvent("Personal_Info_Save", bundle);
    }

    public void logClickDeleteStopsCruise() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_Delete_Stops_Cruise", bundle);
    }

    public void logClickPn3hFlight() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_PN_3H_Flight", bundle);
    }

    /**
     * EA stays in capitals in the literal, Click_EA_Export.
     */
    public void logClickEaExport() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_EA_Export", bundle);
    }

    public void logClickPnFlightNewTripItem() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_PN_Flight_NewTripItem", bundle);
    }

    public void logClickGermanyRiskPtc() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_Germany_RiskPTC", bundle);
    }

    public void logClickSportCard() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_Sport_Card", bundle);
    }

    public void logClickEmbassyPhoneAdvice() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_EmbassyPhone_Advice", bundle);
    }

    /**
     * Phone and mail contacts on a card are separate names: Click_PhoneContact_Card and
     * Click_MailContact_Card.
     */
    public void logClickPhoneContactCard() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_PhoneContact_Card", bundle);
    }

    /**
     * Dept is the literal's form. It pairs with Click_ArrivalAirport_AirportMap.
     */
    public void logClickDeptAirportAirportMap() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_DeptAirport_AirportMap", bundle);
    }

    public void logClickPn50minFlight() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_PN_50min_Flight", bundle);
    }

    /**
     * The EU link on advice. Its pop-up version is Click_EU_Link_AdvicePopUp.
     */
    public void logClickEuLinkAdvice() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_EU_Link_Advice", bundle);
    }

    public void logClickPnHomestayNewTripItem() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_PN_Homestay_NewTripItem", bundle);
    }

    public void logClickHongKongRisk() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_HongKong_Risk", bundle);
    }

    /**
     * Click_CovidStatus_Covid19 and Click_CovidStatus_Home share a first segment but count apart.
     */
    public void logClickCovidStatusCovid19() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_CovidStatus_Covid19", bundle);
    }

    public void logClickEmbassyWebsiteAdvice() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_EmbassyWebsite_Advice", bundle);
    }

    /**
     * A price event separate from Click_Price_Buy.
     */
    public void logClickPriceAllPlans() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_Price_All_Plans", bundle);
    }

    /**
     * The email channel for a whole trip. Click_Email_ShareTripItem covers single items.
     */
    public void logClickEmailShareTrip() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_Email_ShareTrip", bundle);
    }

    public void logClickPn90minFlight() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_PN_90min_Flight", bundle);
    }

    public void logClickEuLinkAdvicePopUp() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_EU_Link_AdvicePopUp", bundle);
    }

    public void logClickPnHotelNewTripItem() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_PN_Hotel_NewTripItem", bundle);
    }

    public void logClickHongKongRiskPtc() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_HongKong_RiskPTC", bundle);
    }

    /**
     * One of two expense-submit literals. The other is on the expense floating menu.
     */
    public void logClickSubmitExpense() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_SubmitExpense", bundle);
    }

    /**
     * logTestSitesAddressSearchClicked forwards here, so both method names send this literal.
     */
    public void logClickEnterAddressCovidTestSites() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_EnterAddress_CovidTestSites", bundle);
    }

    /**
     * Save_ events have no Click_ prefix: Creditcards, Insurance, Luggage, Notes, Passport,
     * Personal_Info, Rewards, Visa and others. All of them are sent without parameters.
     */
    public void logSaveCreditcards() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Save_Creditcards", bundle);
    }

    public void logClickEmailShareTripItem() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_Email_ShareTripItem", bundle);
    }

    public void logClickAddCarRentalCard() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_Add_Car_Rental_Card", bundle);
    }

    /**
     * The email preference row in settings.
     */
    public void logClickEmailPreferenceSettings() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_EmailPreference_Settings", bundle);
    }

    public void logClickPnLandTransferNewTripItem() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_PN_LandTransfer_NewTripItem", bundle);
    }

    public void logClickIrelandRisk() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_Ireland_Risk", bundle);
    }

    /**
     * The support menu entry.
     */
    public void logClickSupportMenu() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_Support_Menu", bundle);
    }

    /**
     * Exit restriction advice has a separate _AdvicePopUp counterpart.
     */
    public void logClickExitRestrictionAdvice() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_ExitRestriction_Advice", bundle);
    }

    public void logSaveInsurance() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Save_Insurance", bundle);
    }

    public void logClickExploreTripItemCard() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_Explore_TripItemCard", bundle);
    }

    public void logClickAddEmergencyContactEmergency() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_AddEmergencyContact_Emergency", bundle);
    }

    /**
     * USEmbassy is one capitalised word in the literal, the US embassy member of the _Covid19
     * group.
     */
    public void logClickUsEmbassyCovid19() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_USEmbassy_Covid19", bundle);
    }

    public void logClickPnMeetingNewTripItem() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_PN_Meeting_NewTripItem", bundle);
    }

    public void logClickIrelandRiskPtc() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_Ireland_RiskPTC", bundle);
    }

    /**
     * Click_Sync_Home and Click_TopMenu_Sync are distinct sync names.
     */
    public void logClickSyncHome() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_Sync_Home", bundle);
    }

    public void logClickExitRestrictionAdvicePopUp() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_ExitRestriction_AdvicePopUp", bundle);
    }

    public void logSaveLuggage() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Save_Luggage", bundle);
    }

    public void logClickFlightMapAirportMap() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_FlightMap_AirportMap", bundle);
    }

    public void logClickAddEventCard() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_Add_Event_Card", bundle);
    }

    public void logClickEmegencyDetailsEmergency() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_EmegencyDetails_Emergency", bundle);
    }

    public void logClickPnNewTrip() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_PN_NewTrip", bundle);
    }

    public void logClickJapanRisk() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_Japan_Risk", bundle);
    }

    /**
     * TER stays in capitals. Its pop-up version is Click_TER_Link_AdvicePopUp.
     */
    public void logClickTerLinkAdvice() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_TER_Link_Advice", bundle);
    }

    /**
     * logTestSitesFindClicked forwards here. Unlike the other test site result names, this literal
     * has no underscore before CovidTestSites, so a filter on the _CovidTestSites suffix will not
     * match it.
     */
    public void logClickFindCovidTestSites() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_FindCovidTestSites", bundle);
    }

    public void logSaveNotes() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Save_Notes", bundle);
    }

    public void logClickFlightNumberFlightCard() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_FlightNumber_FlightCard", bundle);
    }

    public void logClickAddFerryCard() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_Add_Ferry_Card", bundle);
    }

    public void logClickEmergencyBottomBar() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_Emergency_BottomBar", bundle);
    }

    public void logClickPnPoiNewTripItem() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_PN_POI_NewTripItem", bundle);
    }

    public void logClickJapanRiskPtc() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_Japan_RiskPTC", bundle);
    }

    public void logClickTerLinkAdvicePopUp() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_TER_Link_AdvicePopUp", bundle);
    }

    /**
     * trackOpenMaps forwards here, so opening maps from the route planner counts under
     * Click_Gmaps_RoutePlanner, not Click_Maps.
     */
    public void logClickGmapsRoutePlanner() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_Gmaps_RoutePlanner", bundle);
    }

    /**
     * Save_Passport sends no parameters, unlike Passport_Save.
     */
    public void logSavePassport() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Save_Passport", bundle);
    }

    /**
     * Flight tracker links inside the flight card are three literals: Flightaware, Flightradar24
     * and Flightstats, each from its own method.
     */
    public void logClickFlightawareFlightCard() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_Flightaware_FlightCard", bundle);
    }

    public void logClickAddFlightCard() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_Add_Flight_Card", bundle);
    }

    public void logClickEntryRestrictionAdvice() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_EntryRestriction_Advice", bundle);
    }

    public void logClickPnPublicTranspoNewTripItem() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_PN_PublicTranspo_NewTripItem", bundle);
    }

    /**
     * A main-source pair, shaped like the country events, with a _RiskPTC half in
     * logClickMainSourceRiskPtc.
     */
    public void logClickMainSourceRisk() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_MainSource_Risk", bundle);
    }

    public void logClickTimeDifferenceHome() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_TimeDifference_Home", bundle);
    }

    public void logClickHealthPassAdvice() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_HealthPass_Advice", bundle);
    }

    /**
     * The parameterless personal info save event, separate from Personal_Info_Save.
     */
    public void logSavePersonalInfo() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Save_Personal_Info", bundle);
    }

    public void logClickFlightradar24FlightCard() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_Flightradar24_FlightCard", bundle);
    }

    public void logClickAddHomestayCard() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_Add_Homestay_Card", bundle);
    }

    public void logClickEntryRestrictionPopUp() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_EntryRestriction_PopUp", bundle);
    }

    public void logClickPnRestaurantNewTripItem() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_PN_Restaurant_NewTripItem", bundle);
    }

    public void logClickMainSourceRiskPtc() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_MainSource_RiskPTC", bundle);
    }

    /**
     * Click_Tips_Home and Click_Tips_Menu count the same word from two places.
     */
    public void logClickTipsHome() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_Tips_Home", bundle);
    }

    public void logClickHealthPassAdvicePopUp() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_HealthPass_AdvicePopUp", bundle);
    }

    public void logSaveRewards() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Save_Rewards", bundle);
    }

    public void logClickFlightstatsFlightCard() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_Flightstats_FlightCard", bundle);
    }

    public void logClickAddHotelCard() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_Add_Hotel_Card", bundle);
    }

    /**
     * The event card tap. Adding and saving one use the _Event_Card literals.
     */
    public void logClickEventCard() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_Event_Card", bundle);
    }

    public void logClickPnSportingEventNewTripItem() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_PN_SportingEvent_NewTripItem", bundle);
    }

    public void logClickMexicoRisk() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_Mexico_Risk", bundle);
    }

    public void logClickTipsMenu() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_Tips_Menu", bundle);
    }

    public void logClickMapAdvice() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_Map_Advice", bundle);
    }

    /**
     * The save step of a new trip, separate from Add_New_Trip.
     */
    public void logSaveNewTrip() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Save_New_Trip", bundle);
    }

    /**
     * A menu entry whose first segment fuses GetStarted and Checklist.
     */
    public void logClickGetStartedChecklistMenu() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_GetStartedChecklist_Menu", bundle);
    }

    public void logClickAddLandTransferCard() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_Add_Land_Transfer_Card", bundle);
    }

    public void logClickExpenseReportRedHome() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_ExpenseReportRed_Home", bundle);
    }

    public void logClickNotSafeEmergency() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_NotSafe_Emergency", bundle);
    }

    public void logClickMexicoRiskPtc() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_Mexico_RiskPTC", bundle);
    }

    /**
     * The top menu has Hamburger and Sync events, each with its own name.
     */
    public void logClickTopMenuHamburger() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_TopMenu_Hamburger", bundle);
    }

    /**
     * logTestSitesAlternativeMapClicked forwards here. It is distinct from Click_Map_Advice,
     * though both have Map as their first segment.
     */
    public void logClickMapCovidTestSites() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_Map_CovidTestSites", bundle);
    }

    /**
     * The save counterpart of Click_Turn_on_PIN, with the same lower-case on.
     */
    public void logSaveTurnOnPin() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Save_Turn_on_PIN", bundle);
    }

    /**
     * The get-started tap for IAPU, paired with its close event.
     */
    public void logClickGetStartedIapu() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_GetStarted_IAPU", bundle);
    }

    public void logClickAddMeetingCard() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_Add_Meeting_Card", bundle);
    }

    public void logClickExpensesBottomBar() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_Expenses_BottomBar", bundle);
    }

    /**
     * The notes menu entry.
     */
    public void logClickNotesMenu() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_Notes_Menu", bundle);
    }

    public void logClickNewZealandRisk() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_NewZealand_Risk", bundle);
    }

    public void logClickTopMenuSync() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_TopMenu_Sync", bundle);
    }

    /**
     * Mobile app advice, with a separate pop-up name.
     */
    public void logClickMobileAppAdvice() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_MobileApp_Advice", bundle);
    }

    public void logSaveVisa() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Save_Visa", bundle);
    }

    /**
     * The guides link on a trip item card.
     */
    public void logClickGuidesTripItemCard() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_Guides_TripItemCard", bundle);
    }

    public void logClickAddNotes() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_Add_Notes", bundle);
    }

    public void logClickExploreBottomBar() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_Explore_BottomBar", bundle);
    }

    public void logClickNotesTripCard() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_Notes_TripCard", bundle);
    }

    public void logClickNewZealandRiskPtc() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_NewZealand_RiskPTC", bundle);
    }

    /**
     * The advice tap paired with Click_TravelAuthorization_PopUp near the top.
     */
    public void logClickTravelAuthorizationAdvice() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_TravelAuthorization_Advice", bundle);
    }

    public void logClickMobileAppAdvicePopUp() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_MobileApp_AdvicePopUp", bundle);
    }

    /**
     * The fully vaccinated toggle state. Its companion is Set_NotVaccinated_Toggle_Advice, and the
     * state is carried in the name.
     */
    public void logSetFullyVaccinatedToggleAdvice() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Set_FullyVaccinated_Toggle_Advice", bundle);
    }

    /**
     * Sends the same literal as logClickCopyPersonalAppEmailSettings. Changing one string without
     * the other would split a single event into two.
     */
    public void logClickCopyPersonalTbdyEmailSettings() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_CopyPersonalTBDYEmail_Settings", bundle);
    }

    /**
     * Sends the same literal as logClickUpdatePersonalAppEmailSettings. Both methods report into
     * one event.
     */
    public void logClickUpdatePersonalTbdyEmailSettings() {
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("Click_UpdatePersonalTBDYEmail_Settings", bundle);
    }

    /**
     * Same event as logSignUp, under the name the social sign-up page calls it by.
     */
    public void trackSocialSignUp(String signUpType, String emailAddress) {
        // Passes both arguments through unchanged. A social sign-up and any other sign-up
        // therefore land in the same Sign_up event and differ only in the sign_up_type value the
        // caller supplies.
        logSignUp(signUpType, emailAddress);
    }

    /**
     * Same as create, under the name the combine page calls it by.
     */
    public static AnalyticsLogger getInstance(Context context) {
        // Because it delegates to create, each call also reassigns the static analytics field and
        // returns a new wrapper. It does not hand back one shared logger object.
        return create(context);
    }

    // The names below are the ones some pages call these events by; each sends the event of the
    // method it hands on to.

    public void logHomeClick() {
        // Sends Click_Home_Button, not the bottom bar home event.
        logClickHomeButton();
    }

    public void logCombineTrips() {
        // The literal is the singular Click_CombineTrip, although this method name is plural.
        logClickCombineTrip();
    }

    public void trackSaveReferralCode() {
        // Sends Click_Save_Referral, the same event as logClickSaveReferral.
        logClickSaveReferral();
    }

    public void trackCopyReferralCode() {
        // Sends Click_CopyCode_Referral. The code segment is CopyCode in the literal.
        logClickCopyCodeReferral();
    }

    public void trackCopyReferralLink() {
        // Sends Click_CopyLink_Referral, separate from the copy-code event.
        logClickCopyLinkReferral();
    }

    public void trackInputReferralCode() {
        // Sends Click_Referral_Input_Referral, with the input step in the middle segment.
        logClickReferralInputReferral();
    }

    public void trackOpenMaps() {
        // Sends Click_Gmaps_RoutePlanner. Gmaps is the literal's form.
        logClickGmapsRoutePlanner();
    }

    public void trackAddStops() {
        // Sends the route planner add-stop event, not the cruise one.
        logClickAddStopRoutePlanner();
    }

    public void trackNextDate() {
        // Sends Click_NextDate_RoutePlanner.
        logClickNextDateRoutePlanner();
    }

    public void trackPrevDate() {
        // Sends Click_PreviousDate_RoutePlanner. The literal spells out Previous.
        logClickPreviousDateRoutePlanner();
    }

    public void trackCalendarSync() {
        // Sends Click_Sync_RoutePlanner. The calendar sits only in this method name.
        logClickSyncRoutePlanner();
    }

    public void trackShareRoute() {
        // Sends Click_Share_RoutePlanner.
        logClickShareRoutePlanner();
    }

    public void logTestSitesAddressClicked() {
        // Sends Click_AddressResult_CovidTestSites.
        logClickAddressResultCovidTestSites();
    }

    public void logTestSitesPhoneClicked() {
        // Sends Click_PhoneResult_CovidTestSites.
        logClickPhoneResultCovidTestSites();
    }

    public void logTestSitesWebsiteClicked() {
        // Sends Click_WebsiteResult_CovidTestSites.
        logClickWebsiteResultCovidTestSites();
    }

    public void logTestSitesRadiusClicked() {
        // Sends Click_SearchRadius_CovidTestSites.
        logClickSearchRadiusCovidTestSites();
    }

    public void logTestSitesAddressSearchClicked() {
        // Sends Click_EnterAddress_CovidTestSites. The literal says EnterAddress, not
        // AddressSearch.
        logClickEnterAddressCovidTestSites();
    }

    public void logTestSitesAlternativeMapClicked() {
        // Sends Click_Map_CovidTestSites. The literal has no Alternative segment.
        logClickMapCovidTestSites();
    }

    public void logTestSitesLocationClicked() {
        // Sends Click_TargetLocation_CovidTestSites.
        logClickTargetLocationCovidTestSites();
    }

    public void logTestSitesFindClicked() {
        // Sends Click_FindCovidTestSites. It is the one test sites alias whose literal joins Find
        // and CovidTestSites without an underscore.
        logClickFindCovidTestSites();
    }
}
