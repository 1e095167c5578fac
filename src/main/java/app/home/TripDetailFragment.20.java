package app.home;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selvilio.app.TravellerBuddy;
import com.selvilio.app.activity.BaseHomeActivity;
import com.selvilio.app.activity.dialog.DialogPVCDomesticBlur;
import com.selvilio.app.activity.dialog.DialogPVCInternationalBlur;
import com.selvilio.app.activity.home.PageHomeTripPie;
import com.selvilio.app.activity.pretravelcheck.PageTravelDocs;
import com.selvilio.app.entity.DaoSession;
import com.selvilio.app.entity.TravelDocs;
import com.selvilio.app.entity.TravelDocsDao;
import com.selvilio.app.entity.TripItems;
import com.selvilio.app.entity.TripsData;
import com.selvilio.app.model.PassportValidityCheckModel;
import com.selvilio.app.model.SherpaRequirement;
import com.selvilio.app.model.TravelDoc;
import com.selvilio.app.model.VisaValidityCheck;
import com.selvilio.app.networks.NetworkManagerRx;
import com.selvilio.app.networks.NetworkServiceRx;
import com.selvilio.app.networks.gson.GTravelAdviceSherpaBody;
import com.selvilio.app.networks.gson.traveldoc.GPreTravelDocMessage;
import com.selvilio.app.ui.SeekArcMod;
import app.sync.AppPrefs;
import sync.AppUtils;
import sync.Analytics;
import sync.CountryUtil;
import sync.DateUtil;
import app.sync.TripStatus;
import id.SwipeGestureListener;
import re.RxSchedulers;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("ClickableViewAccessibility")
public class TripDetailFragment extends Fragment {
    public static TravellerBuddy application;
    private List<TripItems> tripItems;
    public int currentStep;
    public int stepCount;
    public int selectedStep;

    public String currencyLabelA;
    public String currencyLabelB;

    private final int cardLayoutRes;

    private String titleText;
    private String subtitleText;
    private String noteText;
    private Long recordId;
    private ShimmerFrameLayout shimmerLayout;

    public boolean defaultPairMode;
    public boolean flightMode;
    private long cachedTime;

    public boolean countryCurrencyMode;
    public boolean allCountriesMatch;

    Analytics tracker;
    private boolean forecastLoaded;
    public boolean forecastLoaded2;
    private boolean hasOfflineData;
    public boolean hasPassportOnly;

    String advisoryText;
    String dayFourIconCode;

    public boolean hasPassportAlert;
    public boolean hasAmberAlert;
    public String displayTitle;

    int docIndex;

    //Core
    TripsData trip;
    TripStatus tripStatus;
    Context context;
    AppCompatActivity activity;
    DaoSession daoSession;
    TripPageListener swipeListener;

    TravelDoc travelDoc;
    TravelDocs travelDocs;
    GTravelAdviceSherpaBody travelAdvice;
    /**
     * Created at construction, so it binds to the looper of the thread that builds the fragment.
     */
    Handler handler = new Handler();


    //Views
    private LinearLayout passportLayout;
    private LinearLayout bottomLayout;
    private TextView cityLabel;
    private TextView countText2;
    private TextView countText;
    private TextView dateLabel;
    private TextView dayStartView;
    private TextView dayThreeLabel;
    private TextView bottomMainEmpty3;
    private TextView statusText;

    private LinearLayout forecastContainer;
    private SeekArcMod seekArc;
    int currentIndex = 0;

    public int pageIndex;
    /**
     * Both lists start empty, so the size checks work before any data arrives.
     */
    private List<PassportValidityCheckModel> passportChecks = new ArrayList<>();
    private List<VisaValidityCheck> visaChecks = new ArrayList<>();
    Handler uiHandler;


    /**
     * Task whose onPostExecute rebinds the passport row (passportLayout) and the visa row
     * (bottomLayout). Icons and tap targets follow the mode flags, and the blocks at the end
     * override earlier choices.
     */
    public class ForecastLoadTask extends AsyncTask<String, Void, Integer> {
        int checkedCount = 0;
        int endIndex = 0;

        boolean cached = true;


        @Override
        protected void onPostExecute(Integer integer) {
            super.onPostExecute(integer);
            // Handlers created here bind to the main looper because this method runs on the main
            // thread. The field initializer normally creates handler already, so this only covers
            // the case where it was cleared.
            if (handler == null) {
                handler = new Handler();
            }
            if (uiHandler == null) {
                uiHandler = new Handler(Looper.getMainLooper());
            }
            // onPostExecute runs on the main thread, so this runnable cannot run before the method
            // returns. The loading indicator therefore hides only after both rows below are
            // rebound, and no sooner than 100 ms.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    swipeListener.hideLoading();
                }

            }, 100);
            resetViews();

            if (allCountriesMatch) {
                showAllIcons();
                showCheckIcon();
                // When all countries match, taps on the passport row do nothing; only the swipes
                // act.
                passportLayout.setOnTouchListener(new SwipeGestureListener(context) {
                    @Override
                    public void onTap() {
                    }

                    @Override
                    public void onSwipeUp() {//up
                        // Vertical swipes page only for trips that are not PAST, or for the demo
                        // trip. Past trips ignore swipes entirely, including the call to super.
                        // Every listener in this task repeats this gate, so keep them all in step.
                        // tripStatus must be non-null here.
                        if (!tripStatus.equals(TripStatus.PAST) || isDemoTrip(trip)) {
                            moveToNextPage();
                            swipeListener.swipedUp(getPreferenceValue());
                            super.onSwipeUp();
                        }
                    }

                    @Override
                    public void onSwipeDown() {//down
                        if (!tripStatus.equals(TripStatus.PAST) || isDemoTrip(trip)) {
                            moveToPreviousPage();
                            swipeListener.swipedDown(getPreferenceValue());
                            super.onSwipeDown();
                        }
                    }
                });
            } else {
                // displayTitle must be non-null once countries differ, since isEmpty is called on
                // it. The comparison with "Red" is case-sensitive.
                if (!displayTitle.isEmpty()) {
                    if (displayTitle.equals("Red")) {
                        showAllIcons();
                        showClockIcon();
                        passportLayout.setOnTouchListener(new SwipeGestureListener(context) {
                            @Override
                            public void onTap() {

                                tracker = Analytics.create(context);
                                tracker.logClickPassportStatusHome();

                                // Every status tap clears this flag before it opens a dialog or
                                // screen.
                                PageHomeTripPie.setShouldRefresh(false);

                                FragmentManager pvc_international = activity.getSupportFragmentManager();
                                // The tap reads passportChecks.get(0) with no size check, so this
                                // branch relies on the list holding at least one entry when
                                // tapped.
                                DialogPVCInternationalBlur dialogPVCInternationalBlur = DialogPVCInternationalBlur.newInstance(
                                        passportChecks.get(0).getCountry(), passportChecks.get(0).getDuration(),
                                        passportChecks.get(0).getMessages());
                                dialogPVCInternationalBlur.S(pvc_international, "dialog_pvc_international");
                            }

                            @Override
                            public void onSwipeUp() {//up
                                if (!tripStatus.equals(TripStatus.PAST) || isDemoTrip(trip)) {
                                    moveToNextPage();
                                    swipeListener.swipedUp(getPreferenceValue());
                                    super.onSwipeUp();
                                }
                            }

                            @Override
                            public void onSwipeDown() {//down
                                if (!tripStatus.equals(TripStatus.PAST) || isDemoTrip(trip)) {
                                    moveToPreviousPage();
                                    swipeListener.swipedDown(getPreferenceValue());
                                    super.onSwipeDown();
                                }
                            }
                        });
                    } else {
                        showAllIcons();
                        showCheckIcon();

                        passportLayout.setOnTouchListener(new SwipeGestureListener(context) {
                            @Override
                            public void onTap() {

                                tracker = Analytics.create(context);
                                tracker.logClickPassportStatusHome();

                                PageHomeTripPie.setShouldRefresh(false);

                                // A blank server id skips the lookup. If no local row is found,
                                // the tap only logs.
                                if (!CountryUtil.isBlank(passportChecks.get(0).getTraveldocs_id_server())) {
                                    TravelDocs travelDocs = daoSession.getTravelDocsDao().queryBuilder()
                                            .where(TravelDocsDao.Properties.Id_server.eq(passportChecks.get(0).getTraveldocs_id_server()))
                                            .limit(1).unique();

                                    if (travelDocs != null) {
                                        openTravelDoc(travelDocs);
                                    }
                                }
                            }

                            @Override
                            public void onSwipeUp() {//up
                                if (!tripStatus.equals(TripStatus.PAST) || isDemoTrip(trip)) {
                                    moveToNextPage();
                                    swipeListener.swipedUp(getPreferenceValue());
                                    super.onSwipeUp();
                                }
                            }

                            @Override
                            public void onSwipeDown() {//down
                                if (!tripStatus.equals(TripStatus.PAST) || isDemoTrip(trip)) {
                                    moveToPreviousPage();
                                    swipeListener.swipedDown(getPreferenceValue());
                                    super.onSwipeDown();
                                }
                            }
                        });
                    }

                } else {
                    if (hasPassportAlert) {
                        showAllIcons();
                        showClockIcon();

                        passportLayout.setOnTouchListener(new SwipeGestureListener(context) {
                            @Override
                            public void onTap() {

                                tracker = Analytics.create(context);
                                tracker.logClickPassportStatusHome();

                                PageHomeTripPie.setShouldRefresh(false);

                                openTravelDocsProfile();
                            }

                            @Override
                            public void onSwipeUp() {//up
                                if (!tripStatus.equals(TripStatus.PAST) || isDemoTrip(trip)) {
                                    moveToNextPage();
                                    swipeListener.swipedUp(getPreferenceValue());
                                    super.onSwipeUp();
                                }
                            }

                            @Override
                            public void onSwipeDown() {//down
                                if (!tripStatus.equals(TripStatus.PAST) || isDemoTrip(trip)) {
                                    moveToPreviousPage();
                                    swipeListener.swipedDown(getPreferenceValue());
                                    super.onSwipeDown();
                                }
                            }
                        });
                    } else if (forecastLoaded2) {
                        showAllIcons();
                        showClockIcon();

                        // With no passport checks, this branch attaches no listener to
                        // passportLayout.
                        if (passportChecks.size() > 0) {
                            passportLayout.setOnTouchListener(new SwipeGestureListener(context) {
                                @Override
                                public void onTap() {

                                    tracker = Analytics.create(context);
                                    tracker.logClickPassportStatusHome();

                                    PageHomeTripPie.setShouldRefresh(false);


                                    // The size is checked again at tap time because passportChecks
                                    // is a field that can change after binding.
                                    if (passportChecks.size() > 0 && passportChecks.get(0).isDomesticFlight()
                                            ) {
                                        // For a domestic check, loaded forecast data picks dialog
                                        // case 2, and offline data alone picks case 1. With
                                        // neither, the saved travel doc is shown if it is found;
                                        // otherwise the domestic dialog opens.
                                        if (forecastLoaded || hasOfflineData) {
                                            if (forecastLoaded) {
                                                FragmentManager pvc_case2 = activity.getSupportFragmentManager();
                                                DialogPVCInternationalBlur dialogPVCInternationalBlur = DialogPVCInternationalBlur.newCaseInstance(
                                                        passportChecks.get(0).getCountry(), passportChecks.get(0).getDuration(),
                                                        passportChecks.get(0).getMessages(), 2);
                                                dialogPVCInternationalBlur.S(pvc_case2, "dialog_pvc_case2");
                                            } else {
                                                FragmentManager pvc_case1 = activity.getSupportFragmentManager();
                                                DialogPVCInternationalBlur dialogPVCInternationalBlur = DialogPVCInternationalBlur.newCaseInstance(
                                                        passportChecks.get(0).getCountry(), passportChecks.get(0).getDuration(),
                                                        passportChecks.get(0).getMessages(), 1);
                                                dialogPVCInternationalBlur.S(pvc_case1, "dialog_pvc_case1");
                                            }
                                        } else {
                                            if (!CountryUtil.isBlank(passportChecks.get(0).getTraveldocs_id_server())) {
                                                TravelDocs travelDocs = daoSession.getTravelDocsDao().queryBuilder()
                                                        .where(TravelDocsDao.Properties.Id_server.eq(passportChecks.get(0).getTraveldocs_id_server()))
                                                        .limit(1).unique();

                                                if (travelDocs != null) {
                                                    showTravelDocsExpanded(travelDocs);
                                                } else {
                                                    FragmentManager pvc_domestic = activity.getSupportFragmentManager();
                                                    DialogPVCDomesticBlur dialogPVCDomesticBlur = DialogPVCDomesticBlur.newInstance(
                                                            passportChecks.get(0).getCountry(), passportChecks.get(0).getDuration());
                                                    dialogPVCDomesticBlur.S(pvc_domestic, "dialog_pvc_domestic");
                                                }
                                            } else {
                                                FragmentManager pvc_domestic = activity.getSupportFragmentManager();
                                                DialogPVCDomesticBlur dialogPVCDomesticBlur = DialogPVCDomesticBlur.newInstance(
                                                        passportChecks.get(0).getCountry(), passportChecks.get(0).getDuration());
                                                dialogPVCDomesticBlur.S(pvc_domestic, "dialog_pvc_domestic");
                                            }
                                        }


                                    } else {

                                        // Non-domestic checks look up the travel doc by server id.
                                        // A local row opens the expanded view; otherwise the
                                        // international dialog shows.
                                        TravelDocs travelDocs = daoSession.getTravelDocsDao().queryBuilder()
                                                .where(TravelDocsDao.Properties.Id_server.eq(passportChecks.get(0).getTraveldocs_id_server()))
                                                .limit(1).unique();

                                        if (travelDocs != null) {
                                            showTravelDocsExpanded(travelDocs);
                                        } else {
                                            FragmentManager pvc_international = activity.getSupportFragmentManager();
                                            DialogPVCInternationalBlur dialogPVCInternationalBlur = DialogPVCInternationalBlur.newInstance(
                                                    passportChecks.get(0).getCountry(),
                                                    passportChecks.get(0).getDuration(),
                                                    passportChecks.get(0).getMessages());
                                            dialogPVCInternationalBlur.S(pvc_international, "dialog_pvc_international");
                                        }
                                    }

                                }

                                @Override
                                public void onSwipeUp() {//up
                                    if (!tripStatus.equals(TripStatus.PAST) || isDemoTrip(trip)) {
                                        moveToNextPage();
                                        swipeListener.swipedUp(getPreferenceValue());
                                        super.onSwipeUp();
                                    }
                                }

                                @Override
                                public void onSwipeDown() {//down
                                    if (!tripStatus.equals(TripStatus.PAST) || isDemoTrip(trip)) {
                                        moveToPreviousPage();
                                        swipeListener.swipedDown(getPreferenceValue());
                                        super.onSwipeDown();
                                    }
                                }
                            });
                        }
                    } else if (hasAmberAlert) {

                        showAllIcons();
                        showCheckIcon();

                        if (passportChecks.size() > 0) {
                            passportLayout.setOnTouchListener(new SwipeGestureListener(context) {
                                @Override
                                public void onTap() {

                                    tracker = Analytics.create(context);
                                    tracker.logClickPassportStatusHome();

                                    PageHomeTripPie.setShouldRefresh(false);


                                    if (passportChecks.get(0).isDomesticFlight()) {
                                        if (forecastLoaded || hasOfflineData) {

                                            if (forecastLoaded) {
                                                FragmentManager pvc_case2 = activity.getSupportFragmentManager();
                                                DialogPVCInternationalBlur dialogPVCInternationalBlur = DialogPVCInternationalBlur.newCaseInstance(
                                                        passportChecks.get(0).getCountry(), passportChecks.get(0).getDuration(),
                                                        passportChecks.get(0).getMessages(), 2);
                                                dialogPVCInternationalBlur.S(pvc_case2, "dialog_pvc_case2");
                                            } else {
                                                FragmentManager pvc_case1 = activity.getSupportFragmentManager();
                                                DialogPVCInternationalBlur dialogPVCInternationalBlur = DialogPVCInternationalBlur.newCaseInstance(
                                                        passportChecks.get(0).getCountry(), passportChecks.get(0).getDuration(),
                                                        passportChecks.get(0).getMessages(), 1);
                                                dialogPVCInternationalBlur.S(pvc_case1, "dialog_pvc_case1");
                                            }


                                        } else {
                                            // Without forecast or offline data, the domestic
                                            // dialog opens only when the duration is below 6, and
                                            // it receives 6 rather than the actual duration. A
                                            // duration of 6 or more makes the tap only log.
                                            if (passportChecks.get(0).getDuration() < 6) {
                                                FragmentManager pvc_domestic = activity.getSupportFragmentManager();
                                                DialogPVCDomesticBlur dialogPVCDomesticBlur = DialogPVCDomesticBlur.newInstance(
                                                        passportChecks.get(0).getCountry(), 6);
                                                dialogPVCDomesticBlur.S(pvc_domestic, "dialog_pvc_domestic");
                                            }

                                        }

                                    } else {

                                        TravelDocs travelDocs = daoSession.getTravelDocsDao().queryBuilder()
                                                .where(TravelDocsDao.Properties.Id_server.eq(passportChecks.get(0).getTraveldocs_id_server()))
                                                .limit(1).unique();

                                        if (travelDocs != null) {
                                            showTravelDocsExpanded(travelDocs);
                                        } else {
                                            // With no local travel doc, the dialog opens only if
                                            // the check carries messages; an empty list makes the
                                            // tap only log. getMessages must not return null.
                                            if (!passportChecks.get(0).getMessages().isEmpty()) {
                                                FragmentManager pvc_international = activity.getSupportFragmentManager();
                                                DialogPVCInternationalBlur dialogPVCInternationalBlur = DialogPVCInternationalBlur.newInstance(
                                                        passportChecks.get(0).getCountry(), passportChecks.get(0).getDuration(),
                                                        passportChecks.get(0).getMessages());
                                                dialogPVCInternationalBlur.S(pvc_international, "dialog_pvc_international");
                                            }
                                        }
                                    }


                                }

                                @Override
                                public void onSwipeUp() {//up
                                    if (!tripStatus.equals(TripStatus.PAST) || isDemoTrip(trip)) {
                                        moveToNextPage();
                                        swipeListener.swipedUp(getPreferenceValue());
                                        super.onSwipeUp();
                                    }
                                }

                                @Override
                                public void onSwipeDown() {//down
                                    if (!tripStatus.equals(TripStatus.PAST) || isDemoTrip(trip)) {
                                        moveToPreviousPage();
                                        swipeListener.swipedDown(getPreferenceValue());
                                        super.onSwipeDown();
                                    }
                                }
                            });
                        }
                    } else {
                        // Stays null unless a local travel doc is found for the chosen visa check.
                        TravelDocs finalTravelDoc = null;

                        if (visaChecks.size() > 0) {
                            pageIndex = 0;

                            long curDateTime = DateUtil.getCurrentUnixTime();

                            // prefer a matching visa that is upcoming or currently valid, else the last match
                            for (int i = 0; i < visaChecks.size(); i++) {
                                if (visaChecks.get(i).getValidityStatus().equals(currencyLabelB)) {
                                    // Example with currencyLabelB matching entries 0 and 2: if
                                    // entry 0 ended yesterday and entry 2 starts next week, the
                                    // loop records 0, then stops at 2. If no entry matches,
                                    // pageIndex stays 0 and the first check is used anyway. A
                                    // start time exactly equal to now counts as neither upcoming
                                    // nor current, so such an entry is only kept as the last
                                    // match.
                                    if (visaChecks.get(i).getStart_date() > curDateTime ||
                                            (visaChecks.get(i).getStart_date() < curDateTime && curDateTime < visaChecks.get(i).getEnd_date())) {
                                        pageIndex = i;
                                        break;
                                    }

                                    pageIndex = i;
                                }
                            }

                            if (pageIndex < visaChecks.size()) {
                                TravelDocs travelDocs = daoSession.getTravelDocsDao().queryBuilder()
                                        .where(TravelDocsDao.Properties.Id_server.eq(visaChecks.get(pageIndex).getTraveldocs_id_server()))
                                        .limit(1).unique();
                                if (travelDocs != null) {
                                    finalTravelDoc = travelDocs;

                                    // Gson returns null for null JSON, hence the null check. The
                                    // icon comes from the second message (index 1). Fewer than two
                                    // messages, or a status other than Red, Amber or Green, falls
                                    // back to reloadAll.
                                    ArrayList<GPreTravelDocMessage> traveldocLevel = new Gson().
                                            fromJson(travelDocs.getLevel6_messages(),
                                                    new TypeToken<ArrayList<GPreTravelDocMessage>>() {
                                                    }.getType());

                                    if (traveldocLevel != null && traveldocLevel.size() > 1) {
                                        // A switch on a String calls hashCode on it, so a null
                                        // message_status throws here.
                                        switch (traveldocLevel.get(1).message_status) {
                                            case "Red":
                                                checkedCount = 1;
                                                showClockIcon();
                                                break;
                                            case "Amber":
                                                checkedCount = 1;
                                                showSunIcon();
                                                break;
                                            case "Green":
                                                checkedCount = 1;
                                                showCheckIcon();
                                                break;
                                            default:
                                                reloadAll();
                                                break;
                                        }

                                    } else {
                                        reloadAll();
                                    }

                                } else {
                                    reloadAll();
                                }

                            } else {
                                reloadAll();
                            }
                        } else {
                            reloadAll();
                        }

                        // An anonymous class can only capture effectively final locals, and
                        // finalTravelDoc is assigned in several branches, so it is copied here.
                        // When the copy is null, a tap does nothing, but swipes still page.
                        TravelDocs finalTravelDocs = finalTravelDoc;
                        passportLayout.setOnTouchListener(new SwipeGestureListener(context) {
                            @Override
                            public void onTap() {
                                if (finalTravelDocs != null) {
                                    tracker = Analytics.create(context);
                                    tracker.logClickPassportStatusHome();
                                    showTravelDocsExpanded(finalTravelDocs);
                                }
                            }

                            @Override
                            public void onSwipeUp() {//up
                                if (!tripStatus.equals(TripStatus.PAST) || isDemoTrip(trip)) {
                                    moveToNextPage();
                                    swipeListener.swipedUp(getPreferenceValue());
                                    super.onSwipeUp();
                                }
                            }

                            @Override
                            public void onSwipeDown() {//down
                                if (!tripStatus.equals(TripStatus.PAST) || isDemoTrip(trip)) {
                                    moveToPreviousPage();
                                    swipeListener.swipedDown(getPreferenceValue());
                                    super.onSwipeDown();
                                }
                            }
                        });
                    }
                }
            }

            // The bottom row follows the first flag that is set, in this order: allCountriesMatch,
            // countryCurrencyMode, defaultPairMode, hasPassportOnly, flightMode, then the plain
            // reset.
            if (allCountriesMatch) {
                showAllIconsVisible();
                showThirdIcon();

                bottomLayout.setOnTouchListener(new SwipeGestureListener(context) {
                    @Override
                    public void onTap() {

                    }

                    @Override
                    public void onSwipeUp() {//up
                        if (!tripStatus.equals(TripStatus.PAST) || isDemoTrip(trip)) {
                            moveToNextPage();
                            swipeListener.swipedUp(getPreferenceValue());
                            super.onSwipeUp();
                        }
                    }

                    @Override
                    public void onSwipeDown() {//down
                        if (!tripStatus.equals(TripStatus.PAST) || isDemoTrip(trip)) {
                            moveToPreviousPage();
                            swipeListener.swipedDown(getPreferenceValue());
                            super.onSwipeDown();
                        }
                    }
                });

            } else if (countryCurrencyMode) {

                showAllIconsVisible();
                showSecondIcon();

                bottomLayout.setOnTouchListener(new SwipeGestureListener(context) {
                    @Override
                    public void onTap() {

                        tracker = Analytics.create(context);
                        tracker.logClickVisaStatusHome();

                        PageHomeTripPie.setShouldRefresh(false);

                        openTravelDocsProfile();

                    }

                    @Override
                    public void onSwipeUp() {//up
                        if (!tripStatus.equals(TripStatus.PAST) || isDemoTrip(trip)) {
                            moveToNextPage();
                            swipeListener.swipedUp(getPreferenceValue());
                            super.onSwipeUp();
                        }
                    }

                    @Override
                    public void onSwipeDown() {//down
                        if (!tripStatus.equals(TripStatus.PAST) || isDemoTrip(trip)) {
                            moveToPreviousPage();
                            swipeListener.swipedDown(getPreferenceValue());
                            super.onSwipeDown();
                        }
                    }
                });


            } else if (defaultPairMode) {
                showAllIconsVisible();
                showSecondIcon();

                // With no visa checks, this mode attaches no listener to bottomLayout. The same
                // holds for the hasPassportOnly and flightMode branches below.
                if (visaChecks.size() > 0) {
                    // pageIndex is a fragment field. The onTap below reads it when tapped, not its
                    // value at bind time, so any later rewrite of the field changes which visa the
                    // tap opens.
                    pageIndex = 0;

                    long curDateTime = DateUtil.getCurrentUnixTime();

                    for (int i = 0; i < visaChecks.size(); i++) {
                        if (visaChecks.get(i).getValidityStatus().equals(currencyLabelB)) {
                            if (visaChecks.get(i).getStart_date() > curDateTime ||
                                    (visaChecks.get(i).getStart_date() < curDateTime && curDateTime < visaChecks.get(i).getEnd_date())) {
                                pageIndex = i;
                                break;
                            }

                            pageIndex = i;
                        }
                    }

                    bottomLayout.setOnTouchListener(new SwipeGestureListener(context) {
                        @Override
                        public void onTap() {

                            tracker = Analytics.create(context);
                            tracker.logClickVisaStatusHome();

                            PageHomeTripPie.setShouldRefresh(false);

                            TravelDocs travelDocs = null;

                            // The index is checked again at tap time because both visaChecks and
                            // pageIndex are fields that can change after binding.
                            if (pageIndex < visaChecks.size()) {
                                travelDocs = daoSession.getTravelDocsDao().queryBuilder()
                                        .where(TravelDocsDao.Properties.Id_server.eq(visaChecks.get(pageIndex).getTraveldocs_id_server()))
                                        .limit(1).unique();
                            }


                            if (travelDocs != null) {
                                showTravelDocsHeader(travelDocs);
                            } else {

                                // With no local visa document, the tap opens the travel-docs list
                                // and passes the user category.
                                Intent intent = new Intent(context, PageTravelDocs.class);
                                intent.putExtra("userType", BaseHomeActivity.getUserCategory());
                                startActivity(intent);
                            }

                        }

                        @Override
                        public void onSwipeUp() {//up
                            if (!tripStatus.equals(TripStatus.PAST) || isDemoTrip(trip)) {
                                moveToNextPage();
                                swipeListener.swipedUp(getPreferenceValue());
                                super.onSwipeUp();
                            }
                        }

                        @Override
                        public void onSwipeDown() {//down
                            if (!tripStatus.equals(TripStatus.PAST) || isDemoTrip(trip)) {
                                moveToPreviousPage();
                                swipeListener.swipedDown(getPreferenceValue());
                                super.onSwipeDown();
                            }
                        }
                    });
                }
            } else if (hasPassportOnly) {

                showAllIconsVisible();
                showFirstIconOnly();

                if (visaChecks.size() > 0) {
                    pageIndex = 0;

                    long curDateTime = DateUtil.getCurrentUnixTime();

                    for (int i = 0; i < visaChecks.size(); i++) {
                        if (visaChecks.get(i).getValidityStatus().equals(currencyLabelB)) {
                            if (visaChecks.get(i).getStart_date() > curDateTime ||
                                    (visaChecks.get(i).getStart_date() < curDateTime && curDateTime < visaChecks.get(i).getEnd_date())) {
                                pageIndex = i;
                                break;
                            }

                            pageIndex = i;
                        }
                    }

                    bottomLayout.setOnTouchListener(new SwipeGestureListener(context) {
                        @Override
                        public void onTap() {

                            tracker = Analytics.create(context);
                            tracker.logClickVisaStatusHome();

                            PageHomeTripPie.setShouldRefresh(false);

                            TravelDocs travelDocs = null;

                            if (pageIndex < visaChecks.size()) {
                                travelDocs = daoSession.getTravelDocsDao().queryBuilder()
                                        .where(TravelDocsDao.Properties.Id_server.eq(visaChecks.get(pageIndex).getTraveldocs_id_server()))
                                        .limit(1).unique();
                            }

                            if (travelDocs != null) {
                                showTravelDocsHeader(travelDocs);
                            } else {

                                Intent intent = new Intent(context, PageTravelDocs.class);
                                intent.putExtra("userType", BaseHomeActivity.getUserCategory());
                                startActivity(intent);
                            }

                        }

                        @Override
                        public void onSwipeUp() {//up
                            if (!tripStatus.equals(TripStatus.PAST) || isDemoTrip(trip)) {
                                moveToNextPage();
                                swipeListener.swipedUp(getPreferenceValue());
                                super.onSwipeUp();
                            }
                        }

                        @Override
                        public void onSwipeDown() {//down
                            if (!tripStatus.equals(TripStatus.PAST) || isDemoTrip(trip)) {
                                moveToPreviousPage();
                                swipeListener.swipedDown(getPreferenceValue());
                                super.onSwipeDown();
                            }
                        }
                    });
                }

            } else if (flightMode) {
                showAllIconsVisible();
                showThirdIcon();

                if (visaChecks.size() > 0) {
                    pageIndex = 0;

                    long curDateTime = DateUtil.getCurrentUnixTime();

                    for (int i = 0; i < visaChecks.size(); i++) {
                        // This branch matches entries against currencyLabelA, where the other visa
                        // branches use currencyLabelB.
                        if (visaChecks.get(i).getValidityStatus().equals(currencyLabelA)) {
                            if (visaChecks.get(i).getStart_date() > curDateTime ||
                                    (visaChecks.get(i).getStart_date() < curDateTime && curDateTime < visaChecks.get(i).getEnd_date())) {
                                pageIndex = i;
                                break;
                            }
                            pageIndex = i;
                        }
                    }

                    bottomLayout.setOnTouchListener(new SwipeGestureListener(context) {
                        @Override
                        public void onTap() {

                            tracker = Analytics.create(context);
                            tracker.logClickVisaStatusHome();

                            PageHomeTripPie.setShouldRefresh(false);


                            TravelDocs travelDocs = null;

                            if (pageIndex < visaChecks.size()) {
                                travelDocs = daoSession.getTravelDocsDao().queryBuilder()
                                        .where(TravelDocsDao.Properties.Id_server.eq(visaChecks.get(pageIndex).getTraveldocs_id_server()))
                                        .limit(1).unique();
                            }


                            if (travelDocs != null) {
                                showTravelDocsHeader(travelDocs);
                            } else {

                                Intent intent = new Intent(context, PageTravelDocs.class);
                                intent.putExtra("userType", BaseHomeActivity.getUserCategory());
                                startActivity(intent);
                            }

                        }

                        @Override
                        public void onSwipeUp() {//up
                            if (!tripStatus.equals(TripStatus.PAST) || isDemoTrip(trip)) {
                                moveToNextPage();
                                swipeListener.swipedUp(getPreferenceValue());
                                super.onSwipeUp();
                            }
                        }

                        @Override
                        public void onSwipeDown() {//down
                            if (!tripStatus.equals(TripStatus.PAST) || isDemoTrip(trip)) {
                                moveToPreviousPage();
                                swipeListener.swipedDown(getPreferenceValue());
                                super.onSwipeDown();
                            }
                        }
                    });
                }

            } else {

                resetIcons();

                bottomLayout.setOnTouchListener(new SwipeGestureListener(context) {
                    @Override
                    public void onTap() {
                    }

                    @Override
                    public void onSwipeUp() {//up
                        if (!tripStatus.equals(TripStatus.PAST) || isDemoTrip(trip)) {
                            moveToNextPage();
                            swipeListener.swipedUp(getPreferenceValue());
                            super.onSwipeUp();
                        }
                    }

                    @Override
                    public void onSwipeDown() {//down
                        if (!tripStatus.equals(TripStatus.PAST) || isDemoTrip(trip)) {
                            moveToPreviousPage();
                            swipeListener.swipedDown(getPreferenceValue());
                            super.onSwipeDown();
                        }
                    }
                });
            }


            // This is the travelDocs field, not one of the local rows from the lookups above.
            // Requirements stored on it take precedence over the travelDoc model, and docIndex
            // becomes 1 when an entry restriction is found.
            if (travelDocs != null) {
                ArrayList<SherpaRequirement> requirements = new Gson()
                        .fromJson(travelDocs.getSherpa_requirements(),
                                new TypeToken<ArrayList<SherpaRequirement>>() {
                                }.getType());

                if (requirements != null && requirements.size() > 0) {
                    // apply the status of the entry restriction requirement, if there is one
                    for (SherpaRequirement requirement : requirements) {
                        if (requirement.name.equals("entry_restriction")) {
                            docIndex = 1;
                            applyStatus(requirement.status);
                            break;
                        }
                    }
                } else if (travelDoc == null) {
                    NetworkServiceRx networkService = NetworkManagerRx.getInstance();

                    if (AppUtils.isNetworkAvailable(context)) {
                        networkService.getTravelAdviceSherpa(AppPrefs.getPrimaryProfile().getIdServer(), travelAdvice)
                                .t(RxSchedulers.io())
                                .n(RxSchedulers.io())
                                .d(new TravelAdviceCallback(this, context, application, null));
                    }

                } else {
                    // A status cached in dayFourIconCode is reused. Otherwise the model's
                    // requirements are parsed, and the entry_restriction status is stored in
                    // dayFourIconCode, so the next run skips parsing.
                    if (dayFourIconCode != null && !dayFourIconCode.isEmpty()) {
                        applyStatus(dayFourIconCode);
                    } else {
                        requirements = new Gson()
                                .fromJson(travelDoc.sherpa_requirements,
                                        new TypeToken<ArrayList<SherpaRequirement>>() {
                                        }.getType());

                        // The parsed list is iterated without a null check, so
                        // travelDoc.sherpa_requirements must hold a JSON array. Every requirement
                        // name must also be non-null.
                        for (SherpaRequirement requirement : requirements) {
                            if (requirement.name.equals("entry_restriction")) {
                                applyStatus(dayFourIconCode = requirement.status);
                                break;
                            }
                        }
                    }
                }
            } else {
                // A docIndex of 2 or more applies the cached entry-restriction status. From 3
                // upward, advisoryText is applied only when that status is null or empty. Example:
                // docIndex 3 with dayFourIconCode set applies it; with dayFourIconCode empty and
                // advisoryText set, advisoryText applies. A docIndex of 0 or 1 applies nothing.
                if (docIndex >= 2 && (dayFourIconCode != null && !dayFourIconCode.isEmpty())) {
                    applyStatus(dayFourIconCode);
                } else if (docIndex >= 3 && (advisoryText != null && !advisoryText.isEmpty())) {
                    applyStatus(advisoryText);
                }
            }


            // Within onPostExecute, checkedCount is set only by the status switch in the
            // visa-based passport branch. For every other passport branch this block therefore
            // also runs when countries differ, calling showAllIcons and reloadAll after that
            // branch's own icon calls.
            if (!allCountriesMatch && checkedCount == 0) {
                showAllIcons();
                reloadAll();
            }

            // A zero result from the task resets the visa icons and points the bottom row at the
            // travel-docs profile, replacing any listener set by the mode branches. The Integer is
            // unboxed here, so the result must not be null.
            if (!allCountriesMatch && integer.intValue() == 0) {
                showAllIconsVisible();
                resetIcons();

                bottomLayout.setOnTouchListener(new SwipeGestureListener(context) {
                                                    @Override
                                                    public void onTap() {

                                                        tracker = Analytics.create(context);
                                                        tracker.logClickVisaStatusHome();

                                                        PageHomeTripPie.setShouldRefresh(false);

                                                        openTravelDocsProfile();

                                                    }

                                                    @Override
                                                    public void onSwipeUp() {//up
                                                        if (!tripStatus.equals(TripStatus.PAST) || isDemoTrip(trip)) {
                                                            moveToNextPage();
                                                            swipeListener.swipedUp(getPreferenceValue());
                                                            super.onSwipeUp();
                                                        }
                                                    }

                                                    @Override
                                                    public void onSwipeDown() {//down
                                                        if (!tripStatus.equals(TripStatus.PAST) || isDemoTrip(trip)) {
                                                            moveToPreviousPage();
                                                            swipeListener.swipedDown(getPreferenceValue());
                                                            super.onSwipeDown();
                                                        }
                                                    }
                                                }

                );
            }

            // This check runs last and reads every profile passport row. When none exist, it
            // overrides the icons and the bottomLayout listener chosen by the mode branches and by
            // the zero-result block above.
            if (!allCountriesMatch && daoSession.getProfilePassportDao().queryBuilder().list().size() == 0) {
                showAllIcons();
                showClockIcon();

                bottomLayout.setOnTouchListener(new SwipeGestureListener(context) {
                    @Override
                    public void onTap() {

                        tracker = Analytics.create(context);
                        tracker.logClickVisaStatusHome();

                        PageHomeTripPie.setShouldRefresh(false);

                        openTravelDocsProfile();

                    }

                    @Override
                    public void onSwipeUp() {//up
                        if (!tripStatus.equals(TripStatus.PAST) || isDemoTrip(trip)) {
                            moveToNextPage();
                            swipeListener.swipedUp(getPreferenceValue());
                            super.onSwipeUp();
                        }
                    }

                    @Override
                    public void onSwipeDown() {//down
                        if (!tripStatus.equals(TripStatus.PAST) || isDemoTrip(trip)) {
                            moveToPreviousPage();
                            swipeListener.swipedDown(getPreferenceValue());
                            super.onSwipeDown();
                        }
                    }
                });

                showAllIconsVisible();
                showSecondIcon();

                // A view keeps a single touch listener, so this one replaces the listener set just
                // above. Both open the travel-docs profile on tap and gate swipes the same way.
                bottomLayout.setOnTouchListener(new SwipeGestureListener(context) {
                    @Override
                    public void onTap() {

                        tracker = Analytics.create(context);
                        tracker.logClickVisaStatusHome();

                        PageHomeTripPie.setShouldRefresh(false);

                        openTravelDocsProfile();

                    }

                    @Override
                    public void onSwipeUp() {//up
                        if (!tripStatus.equals(TripStatus.PAST) || isDemoTrip(trip)) {
                            moveToNextPage();
                            swipeListener.swipedUp(getPreferenceValue());
                            super.onSwipeUp();
                        }
                    }

                    @Override
                    public void onSwipeDown() {//down
                        if (!tripStatus.equals(TripStatus.PAST) || isDemoTrip(trip)) {
                            moveToPreviousPage();
                            swipeListener.swipedDown(getPreferenceValue());
                            super.onSwipeDown();
                        }
                    }
                });

            }


        }

        @Override
        protected void onPreExecute() {
            // onPreExecute runs on the main thread before the background work. Trip data is loaded
            // only while tripItems is still null, so a task that runs again reuses the items
            // already loaded.
            if (tripItems == null) {
                loadTripData();
            }
            super.onPreExecute();
        }

    }

    /**
     * Implemented by the host of this page. The swipe callbacks receive getPreferenceValue() as
     * read at swipe time, and hideLoading is posted 100 ms after results are bound.
     */
    public interface TripPageListener {
        void hideLoading();

        void swipedDown(int position);

        void swipedUp(int position);
    }

}
