/*
 * Shows an airline's online check-in web page in a WebView, with a sliding panel of the
 * traveller's stored details that can be copied to the clipboard. A second, visa-service mode
 * shows only passport data. onCreate reads the flight JSON, mode and URL from the intent and
 * configures the WebView. loadOnlineCheckin then asks the server for a check-in URL template and
 * form field ids, fills in the URL placeholders and loads the page. Each finished page load wires
 * the copy buttons, schedules a tutorial and prefills known form fields through JavaScript.
 * onResume re-reads profile data from the local database, rebuilds the spinner adapters, hides
 * rows with nothing to copy and links the passport spinners so that choosing an entry in one moves
 * the others.
 */
package com.selvilio.app.activity.trips;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.PermissionRequest;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.selvilio.app.R;
import com.selvilio.app.TravellerBuddy;
import com.selvilio.app.activity.BaseActivity;
import com.selvilio.app.activity.PageInAppWebviewV2;
import com.selvilio.app.activity.dialog.DialogInAppAdsBlur;
import com.selvilio.app.activity.home.PageHomeTripPie;
import com.selvilio.app.activity.priceplan.PagePricePlanCurrent;
import com.selvilio.app.activity.profile.PageProfile;
import com.selvilio.app.activity.profile.PageProfilePin;
import com.selvilio.app.adapter.SpinnerAdapterMobileCheckinCreditCard;
import com.selvilio.app.adapter.SpinnerAdapterMobileCheckinExpiry;
import com.selvilio.app.adapter.SpinnerAdapterMobileCheckinFrequentFlyer;
import com.selvilio.app.adapter.SpinnerAdapterMobileCheckinPassportNo;
import com.selvilio.app.entity.Airlines;
import com.selvilio.app.entity.AirlinesDao;
import com.selvilio.app.entity.DaoSession;
import com.selvilio.app.entity.ProfileCardAndBank;
import com.selvilio.app.entity.ProfileCardAndBankDao;
import com.selvilio.app.entity.ProfilePassport;
import com.selvilio.app.entity.ProfilePassportDao;
import com.selvilio.app.entity.ProfileRewardProgrammes;
import com.selvilio.app.entity.ProfileRewardProgrammesDao;
import com.selvilio.app.entity.TripItemFlights;
import com.selvilio.app.networks.NetworkManagerRx;
import com.selvilio.app.networks.NetworkServiceRx;
import com.selvilio.app.networks.gson.OnlineCheckinBody;
import com.selvilio.app.networks.response.FieldElement;
import com.selvilio.app.networks.response.GetCheckinResponse;
import com.selvilio.app.services.DbService;
import com.selvilio.app.util.NoDefaultSpinner;

import app.sync.AnimationHelper;
import app.sync.AppPrefs;
import app.sync.AppUtils;
import app.sync.BaseRetrofitCallback;
import app.sync.FileUtils;
import app.sync.Crypto;
import app.sync.DateUtil;
import app.sync.StringUtil;
import app.sync.SyncManager;
import app.sync.WebAppFunctionBridge;
import app.sync.WebAppShareBridge;

import app.permission.PermissionHelper;

import gesture.SwipeGestureListener;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.grantland.widget.AutofitTextView;
import me.toptas.fancyshowcase.FancyShowCaseQueue;
import me.toptas.fancyshowcase.FancyShowCaseView;
import me.toptas.fancyshowcase.FocusShape;

import org.json.JSONObject;

import schedulers.RxSchedulers;

import dialogs.LoadingDialog;

import me.toptas.fancyshowcase.listener.OnCompleteListener;
import me.toptas.fancyshowcase.listener.DismissListener;
import me.toptas.fancyshowcase.listener.OnViewInflateListener;

public class PageMobileCheckIn extends BaseActivity {
    /**
     * Returns true when the package manager knows a package by the given name, and false when
     * getPackageInfo throws NameNotFoundException. Both shouldOverrideUrlLoading overloads call it
     * with the requested URL as the name.
     */
    private boolean isPackageInstalled(String packagename) {
        PackageManager pm = this.getPackageManager();
        try {
            pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Asks SyncManager to sync banners. When that completes, it stops the home trip page from
     * refreshing and shows the blurred in-app ads dialog over this activity. It is reached only
     * when the web page navigates to the ad "more" URL.
     */
    private void showAds() {
        SyncManager.AdListener callback = new SyncManager.AdListener() {
            @Override
            public void onComplete() {
                PageHomeTripPie.setShouldRefresh(false);
                FragmentManager fragmentManager = getSupportFragmentManager();
                new DialogInAppAdsBlur().show(fragmentManager, "dialog_in_app_ads");
            }
        };
        SyncManager.startSyncBanners(this, app, callback);
    }

    /**
     * Works out which airline the trip's flight belongs to and asks the server for that airline's
     * check-in URL. If there is no parsed trip item, or neither database lookup finds the airline,
     * no request is made: the page falls back to the checkinUrl already taken from the intent or
     * the trip item, and the loading dialog is dismissed here. On the network path, the dialog is
     * handed to BaseRetrofitCallback instead.
     */
    private void loadOnlineCheckin() {
        if (tripItem != null) {
            OnlineCheckinBody body = new OnlineCheckinBody();

            // The first lookup matches the carrier text against the airline name with LIKE. No
            // wildcards are added, so it matches the whole name rather than a fragment, and
            // limit(1) makes unique() return a single row or null.
            Airlines airline = daoSession.getAirlinesDao().queryBuilder()
                    .where(AirlinesDao.Properties.Name.like(tripItem.getFlight_carrier()))
                    .limit(1)
                    .unique();

            if (airline != null) {
                body.airline_iata = airline.getIata();
                body.airline_name = airline.getName();

            } else {
                // The second lookup takes the first two characters of the flight number,
                // upper-cased, and matches them against the IATA column. For example, "sq321"
                // looks up "SQ". This path needs a flight number of at least two characters.
                Airlines airlines2 = daoSession.getAirlinesDao().queryBuilder()
                        .where(AirlinesDao.Properties.Iata.eq(tripItem.getFlight_no().substring(0, 2).toUpperCase()))
                        .limit(1)
                        .unique();

                if (airlines2 != null) {
                    body.airline_iata = airlines2.getIata();
                    body.airline_name = airlines2.getName();
                } else {
                    // Neither lookup found the airline, so there is nothing to send. The page
                    // loads whatever checkinUrl already holds, and the method returns before any
                    // network call.
                    webView.loadUrl(checkinUrl);
                    if (loadingDialog != null)
                        loadingDialog.dismiss();
                    return;
                }
            }

            // The request runs on the io scheduler, and its result is handled on the main thread.
            // It sends the resolved IATA code and airline name in the body.
            networkService.getOnlineCheckin(body)
                    .subscribeOn(RxSchedulers.io())
                    .observeOn(RxSchedulers.mainThread())
                    .subscribe(new BaseRetrofitCallback<GetCheckinResponse>(this, app, loadingDialog) {
                        @Override
                        protected void onRequestSuccess(GetCheckinResponse data) {
                            if (loadingDialog != null)
                                loadingDialog.dismiss();
                            // The server's URL replaces the local one. If the server returns a
                            // null URL, no placeholders are filled, and onRequestFinished loads
                            // null.
                            checkinUrl = data.data.url;
                            if (checkinUrl != null) {
                                try {
                                    // Each placeholder is URL-encoded as UTF-8 before
                                    // substitution, so a first name such as "Mary Ann" becomes
                                    // "Mary+Ann". Each substitution has its own try, so a failure
                                    // in one leaves the others applied. String.replace swaps every
                                    // occurrence of the token.
                                    checkinUrl = checkinUrl.replace("{FIRST}", URLEncoder.encode(StringUtil.getFirstName(), "utf-8"));
                                } catch (UnsupportedEncodingException e) {
                                    e.printStackTrace();
                                }
                                try {
                                    checkinUrl = checkinUrl.replace("{LAST}", URLEncoder.encode(StringUtil.getLastName(), "utf-8"));
                                } catch (UnsupportedEncodingException e) {
                                    e.printStackTrace();
                                }
                                try {
                                    // The decrypted confirmation code fills {PNR}. A null code
                                    // becomes an empty value rather than the text "null".
                                    // {IATA_DEP} below is filled from the trip's departure airport
                                    // name in the same way.
                                    checkinUrl = checkinUrl.replace("{PNR}", URLEncoder.encode(confirmationCode == null ? "" : confirmationCode, "utf-8"));
                                } catch (UnsupportedEncodingException e) {
                                    e.printStackTrace();
                                }
                                try {
                                    checkinUrl = checkinUrl.replace("{IATA_DEP}", URLEncoder.encode(tripItem.getFlight_depature_airport_name() == null ? "" : tripItem.getFlight_depature_airport_name(), "utf-8"));
                                } catch (UnsupportedEncodingException e) {
                                    e.printStackTrace();
                                }
                                try {
                                    // The flight number is derived by stripping the first two
                                    // characters and keeping only digits. For example, "sq0321"
                                    // gives tempIata "SQ", then fltno "0321", then 321, so
                                    // {FLT_NO} becomes "321". A one-character flight number such
                                    // as "7" leaves fltno empty. parseInt then throws, the broad
                                    // catch absorbs it, and {FLT_NO} stays in the URL unchanged.
                                    String tempIata = tripItem.getFlight_no().toUpperCase();
                                    tempIata = tripItem.getFlight_no().length() > 1 ? tripItem.getFlight_no().substring(0, 2).toUpperCase() : tempIata;
                                    String fltno = tripItem.getFlight_no().toUpperCase().replace(tempIata, "");
                                    int validFltno = Integer.parseInt(fltno.replaceAll("[^0-9]", ""));
                                    checkinUrl = checkinUrl.replace("{FLT_NO}", URLEncoder.encode(validFltno + "", "utf-8"));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            // Keeps the server's form field ids. onPageFinished reads them later
                            // to prefill the airline's form.
                            fieldElement = data.data.field_element;
                        }

                        @Override
                        protected void onRequestFinished() {
                            // Loads whatever checkinUrl holds once the request is over, whether
                            // filled from the server or left as before. It is posted to the UI
                            // thread because WebView calls must happen there.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    webView.loadUrl(checkinUrl);
                                }
                            });
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }
                    });
        } else {
            // Visa-service mode never parses a trip item in onCreate, so it takes this branch and
            // loads the URL passed in the intent directly.
            webView.loadUrl(checkinUrl);
            if (loadingDialog != null)
                loadingDialog.dismiss();
        }
    }

    @BindView(R.id.tbToolbar_btnHome)
    ImageView btnHome;
    @BindView(R.id.tbToolbar_btnRefresh)
    ImageView btnRefresh;
    @BindView(R.id.tbToolbar_btnMenu)
    ImageView btnMenu;
    @BindView(R.id.tbToolbar_lblTitle)
    AutofitTextView txtTitle;

    @BindView(R.id.lyInsideSlideLayout)
    LinearLayout lyInsideSlideLayout;
    @BindView(R.id.sliding_layout)
    SlidingUpPanelLayout slidingPanel;

    // Showcase tutorial
    private FancyShowCaseView tutorialShowcase;
    /**
     * The two showcases of the second tutorial wave. They are built each time the sliding panel
     * expands, and onBackPressed checks them to decide whether back cancels the tutorial or closes
     * the page.
     */
    private FancyShowCaseView copyTutorialShowcase;
    private FancyShowCaseView missingTutorialShowcase;
    /**
     * Queues the copy and missing showcases so they appear one after the other. It is kept in a
     * field so onBackPressed can cancel it.
     */
    private FancyShowCaseQueue tutorialSequence;

    // Spinner adapters
    private SpinnerAdapterMobileCheckinExpiry passportExpiryAdapter;
    /**
     * Adapters are created only when the matching database list is non-empty, so they can remain
     * null. hideEmptyRows checks the list sizes before calling into them for that reason.
     */
    private SpinnerAdapterMobileCheckinExpiry issueDateAdapter;
    private SpinnerAdapterMobileCheckinExpiry expiryDateAdapter;
    private SpinnerAdapterMobileCheckinPassportNo passportNoAdapter;
    private SpinnerAdapterMobileCheckinPassportNo placeOfIssueAdapter;
    private SpinnerAdapterMobileCheckinFrequentFlyer frequentFlyerAdapter;
    private SpinnerAdapterMobileCheckinCreditCard creditCardAdapter;
    @BindView(R.id.mobilCheckIn_spnPassport)
    NoDefaultSpinner spinnerPassport;
    @BindView(R.id.mobilCheckIn_spnPassportExpiry)
    NoDefaultSpinner spinnerPassportExpiry;
    @BindView(R.id.mobilCheckIn_frequentFlyer)
    NoDefaultSpinner spinnerFrequentFlyer;
    @BindView(R.id.mobilCheckIn_creditCard)
    NoDefaultSpinner spinnerCreditCard;
    @BindView(R.id.mobilCheckIn_spnPlaceOfIssue)
    NoDefaultSpinner spinnerPlaceOfIssue;
    @BindView(R.id.mobilCheckIn_spnPassportDOI)
    NoDefaultSpinner spinnerPassportDOI;
    @BindView(R.id.mobilCheckIn_spnPassportDOE)
    NoDefaultSpinner spinnerPassportDOE;

    private TravellerBuddy app;
    private DaoSession daoSession;
    private NetworkServiceRx networkService;

    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.profileFlightNumber)
    TextView txtFlightNumber;
    @BindView(R.id.profilePassportNo)
    TextView txtPassportNo;
    @BindView(R.id.profilePassportEmpty)
    TextView txtPassportEmpty;
    @BindView(R.id.profilePassportExpiry)
    TextView txtPassportExpiry;
    @BindView(R.id.profilePassportDOI)
    TextView txtPassportDOI;
    @BindView(R.id.profilePassportDOE)
    TextView txtPassportDOE;
    @BindView(R.id.profilePlaceOfIssue)
    TextView txtPlaceOfIssue;
    @BindView(R.id.profileTicketNo)
    TextView txtTicketNo;
    @BindView(R.id.profileFrequentFlyer)
    TextView txtFrequentFlyer;
    @BindView(R.id.profileCreditCard)
    TextView txtCreditCard;
    @BindView(R.id.profileConfirmation)
    TextView txtConfirmation;
    @BindView(R.id.btnProfileFlightNumber)
    Button btnFlightNumber;
    @BindView(R.id.btnProfileConfirmation)
    Button btnConfirmation;
    @BindView(R.id.btnProfilePassportNo)
    Button btnPassportNo;
    @BindView(R.id.btnProfilePassportExpiry)
    Button btnPassportExpiry;
    @BindView(R.id.btnProfilePlaceOfIssue)
    Button btnProfilePlaceOfIssue;
    @BindView(R.id.btnProfilePassportDOI)
    Button btnProfilePassportDOI;
    @BindView(R.id.btnProfilePassportDOE)
    Button btnProfilePassportDOE;
    @BindView(R.id.btnProfileTicketNo)
    Button btnTicketNo;
    @BindView(R.id.btnProfileFrequesntFlyer)
    Button btnFrequentFlyer;
    @BindView(R.id.btnProfileCreditCard)
    Button btnCreditCard;

    @BindView(R.id.lyFlightNumber)
    LinearLayout lyFlightNumber;
    @BindView(R.id.lyConfirmation)
    LinearLayout lyConfirmation;
    @BindView(R.id.lyPassportEmpty)
    LinearLayout lyPassportEmpty;
    @BindView(R.id.lyPassportNo)
    LinearLayout lyPassportNo;
    @BindView(R.id.lyPassportExpiry)
    LinearLayout lyPassportExpiry;
    @BindView(R.id.lyTicketNo)
    LinearLayout lyTicketNo;
    @BindView(R.id.lyFrequentFlyer)
    LinearLayout lyFrequentFlyer;
    @BindView(R.id.lyCreditCard)
    LinearLayout lyCreditCard;

    @BindView(R.id.lyDetailsVisa)
    LinearLayout lyDetailsVisa;

    @BindView(R.id.lyRedBarBookingDetail)
    ConstraintLayout lyRedBarBookingDetail;
    @BindView(R.id.imageViewMobileCheckIn_redBarIcon)
    AppCompatImageView redBarIcon;
    @BindView(R.id.textViewMobileCheckIn_redBarDescription)
    TextView redBarDescription;
    @BindView(R.id.viewMobileCheckIn_redBarBackground)
    View viewMobileCheckIn_redBarBackground;
    @BindView(R.id.imageViewMobileCheckIn_triangleBottom)
    ImageView viewMobileCheckIn_triangleBottom;
    @BindView(R.id.lyBottomRedBar)
    LinearLayout lyBottomRedBar;

    private List<ProfilePassport> passports;
    private List<ProfileRewardProgrammes> rewardProgrammes;
    private List<ProfileCardAndBank> creditCards;

    /**
     * Set by touches on the passport spinners and by any user interaction. Each linked
     * onItemSelected handler consumes it, clearing it before changing the other spinner. The
     * selection that this causes therefore sees false and does not bounce back.
     */
    boolean userTouched = false;

    /**
     * Runs the delayed tutorial. onDestroy clears its callbacks and sets it to null, and
     * onPageFinished checks for null before posting.
     */
    private Handler handler = new Handler();
    /**
     * Plain decrypted values copied to the clipboard and injected into the web form. The masked
     * variants below are what the panel displays.
     */
    private String confirmationCode = "";
    private String ticketNumber = "";
    /**
     * A separate handler that posts only blinkAnimationTask.
     */
    private Handler animationHandler = new Handler();
    String flightNumber, maskedConfirmation, maskedTicketNo;
    /**
     * True when the intent's isVisaServiceMode extra is set. In that mode, trip parsing, the
     * tutorials and all non-passport rows are skipped.
     */
    boolean visaServiceMode = false;
    /**
     * The JSON of the trip's flight item passed in the intent, and the URL the WebView loads. The
     * URL is seeded from the urlWebview extra, replaced by the trip item's check-in URL when that
     * is non-null, and then by the server's URL.
     */
    String tripItemFlightJson, checkinUrl;
    TripItemFlights tripItem;
    /**
     * Filled only by a successful check-in request. It stays null otherwise, and then no form
     * prefilling happens.
     */
    FieldElement fieldElement;

    /**
     * Shown before the check-in lookup starts and dismissed on every path that ends it.
     */
    LoadingDialog loadingDialog;
    ChromeClient chromeClient;

    /**
     * Overwrites the primary clip with empty text. The credit card copy button posts this task
     * 30000 ms (30 seconds) after copying a card number.
     */
    Runnable clearClipboardTask = new Runnable() {
        @Override
        public void run() {

            ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("", "");
            clipboard.setPrimaryClip(clip);
        }
    };

    /**
     * Scales the red bar from the 0 set in onPageFinished back to full size over 350 ms. Once the
     * animation ends, outside visa mode, it builds the first tutorial showcase focused on the bar,
     * and shows it only if the tutorial has not been seen yet.
     */
    Runnable showTutorialTask = new Runnable() {
        @Override
        public void run() {
            lyBottomRedBar.animate().scaleX(1f)
                    .scaleY(1f)
                    .setDuration(350)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            lyBottomRedBar.setScaleX(1f);
                            lyBottomRedBar.setScaleY(1f);
                            if (!visaServiceMode) {
                                tutorialShowcase = new FancyShowCaseView.Builder(PageMobileCheckIn.this)
                                        .focusOn(lyBottomRedBar)
                                        .customView(R.layout.dlg_tutorial_checkin_detailed, new OnViewInflateListener() {
                                            @Override
                                            public void onViewInflated(View view) {
                                                // A swipe up on the tutorial, or a tap on the main
                                                // layout, the hand image or the dismissable area,
                                                // all do the same thing. Each installs a dismiss
                                                // listener that expands the sliding panel, then
                                                // hides the showcase. Expanding the panel is what
                                                // triggers the second tutorial wave in the panel
                                                // listener.
                                                view.findViewById(R.id.lyMainLayout).setOnTouchListener(new SwipeGestureListener(PageMobileCheckIn.this) {
                                                    @Override
                                                    public void onSwipeUp() {
                                                        if (tutorialShowcase != null) {
                                                            tutorialShowcase.setDismissListener(new DismissListener() {
                                                                @Override
                                                                public void onDismiss(String id) {
                                                                    if (slidingPanel != null) {
                                                                        slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
                                                                    }
                                                                }

                                                                @Override
                                                                public void onSkipped(String id) {
                                                                }
                                                            });
                                                            tutorialShowcase.hide();
                                                        }
                                                    }

                                                    @Override
                                                    public void onSwipeSide() {

                                                    }

                                                    @Override
                                                    public void onSwipeDown() {
                                                        if (tutorialShowcase != null) {
                                                            tutorialShowcase.hide();
                                                        }
                                                    }
                                                });

                                                view.findViewById(R.id.lyMainLayout).setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        if (tutorialShowcase != null) {
                                                            tutorialShowcase.setDismissListener(new DismissListener() {
                                                                @Override
                                                                public void onDismiss(String id) {
                                                                    if (slidingPanel != null) {
                                                                        slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
                                                                    }
                                                                }

                                                                @Override
                                                                public void onSkipped(String id) {
                                                                }
                                                            });
                                                            tutorialShowcase.hide();
                                                        }
                                                    }
                                                });
                                                view.findViewById(R.id.firstTutorialImageHand).setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        if (tutorialShowcase != null) {
                                                            tutorialShowcase.setDismissListener(new DismissListener() {
                                                                @Override
                                                                public void onDismiss(String id) {
                                                                    if (slidingPanel != null) {
                                                                        slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
                                                                    }
                                                                }

                                                                @Override
                                                                public void onSkipped(String id) {
                                                                }
                                                            });
                                                            tutorialShowcase.hide();
                                                        }
                                                    }
                                                });
                                                view.findViewById(R.id.lyDismissable).setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        if (tutorialShowcase != null) {
                                                            tutorialShowcase.setDismissListener(new DismissListener() {
                                                                @Override
                                                                public void onDismiss(String id) {
                                                                    if (slidingPanel != null) {
                                                                        slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
                                                                    }
                                                                }

                                                                @Override
                                                                public void onSkipped(String id) {
                                                                }
                                                            });
                                                            tutorialShowcase.hide();
                                                        }
                                                    }
                                                });
                                                // The close button dismisses the tutorial and starts
                                                // SyncManager's update sync instead of expanding the
                                                // panel, which skips the second wave.
                                                view.findViewById(R.id.dlgClose).setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        if (tutorialShowcase != null) {
                                                            tutorialShowcase.setDismissListener(new DismissListener() {
                                                                @Override
                                                                public void onDismiss(String id) {
                                                                    SyncManager.startSyncUpdate(PageMobileCheckIn.this, app);
                                                                }

                                                                @Override
                                                                public void onSkipped(String id) {
                                                                }
                                                            });
                                                            tutorialShowcase.hide();
                                                        }
                                                    }
                                                });
                                            }
                                        })
                                        .fitSystemWindows(true)
                                        .closeOnTouch(true)
                                        .focusShape(FocusShape.ROUNDED_RECTANGLE)
                                        .roundRectRadius(0)
                                        .backgroundColor(getResources().getColor(R.color.tutorial_checkin_background))
                                        .disableFocusAnimation()
                                        .build();
                                // The showcase is built on every page load but shown only until
                                // StringUtil reports the check-in tutorial as seen.
                                if (!StringUtil.hasSeenCheckinTutorial()) {
                                    tutorialShowcase.show();
                                }
                            }
                        }
                    });
        }
    };

    /**
     * Starts an endless fade animation on the red bar background and on its triangle. It is posted
     * with a 100 ms delay from runBlinkAnimation and hideEmptyRows.
     */
    Runnable blinkAnimationTask = new Runnable() {
        @Override
        public void run() {
            viewMobileCheckIn_redBarBackground.startAnimation(AnimationHelper.loadInfiniteFadeAnimation(getBaseContext()));
            viewMobileCheckIn_triangleBottom.startAnimation(AnimationHelper.loadInfiniteFadeAnimation(getBaseContext()));
        }
    };

    /**
     * Wires every copy button. It runs on each page finish, replacing any earlier listeners. Each
     * copy handler first resets the shared button look, then marks its own button as copied with
     * the disabled drawable and copies its value. The three date buttons copy nothing: they toggle
     * the masking shown by their adapter.
     */
    void setupCopyButtons() {
        btnFlightNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetCopyButtons();
                // Reads the field when clicked rather than when setup ran, so a later re-parse of
                // the trip is reflected.
                final String flightNumber = PageMobileCheckIn.this.flightNumber;
                btnFlightNumber.setText(getString(R.string.copied));
                btnFlightNumber.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.btn_rounded_function_small_online_checkin_disable, null));
                copyToClipboard(flightNumber);
            }
        });

        btnConfirmation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetCopyButtons();
                final String confirmationCode = PageMobileCheckIn.this.confirmationCode;
                btnConfirmation.setText(getString(R.string.copied));
                btnConfirmation.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.btn_rounded_function_small_online_checkin_disable, null));
                copyToClipboard(confirmationCode);
            }
        });

        btnPassportNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetCopyButtons();
                String passportNo = "";
                // The value comes from the adapter at the spinner's current position, so the
                // copied passport number follows the user's selection.
                int pos = spinnerPassport.getSelectedItemPosition();
                passportNo = passportNoAdapter.getPassportNoByPosition(pos);

                copyToClipboard(passportNo);
                btnPassportNo.setText(getString(R.string.copied));
                btnPassportNo.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.btn_rounded_function_small_online_checkin_disable, null));
            }
        });

        btnProfilePlaceOfIssue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetCopyButtons();
                String placeOfIssue = "";
                int pos = spinnerPlaceOfIssue.getSelectedItemPosition();
                placeOfIssue = placeOfIssueAdapter.getPlaceOfIssueByPosition(pos);

                copyToClipboard(placeOfIssue);
                btnProfilePlaceOfIssue.setText(getString(R.string.copied));
                btnProfilePlaceOfIssue.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.btn_rounded_function_small_online_checkin_disable, null));
            }
        });

        btnPassportExpiry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button looks disabled when the adapter reports masking available before the
                // call, and enabled otherwise. removeMaskingExpiryDate is then called, and
                // notifyDataSetChanged redraws the spinner rows with the new state.
                if (passportExpiryAdapter.isMaskingAvailable) {
                    btnPassportExpiry.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.btn_rounded_function_small_online_checkin_disable, null));
                } else {
                    btnPassportExpiry.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.btn_rounded_function_small_online_checkin, null));
                }
                passportExpiryAdapter.removeMaskingExpiryDate();
                passportExpiryAdapter.notifyDataSetChanged();
            }
        });

        btnProfilePassportDOI.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (issueDateAdapter.isMaskingAvailable) {
                    btnProfilePassportDOI.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.btn_rounded_function_small_online_checkin_disable, null));
                } else {
                    btnProfilePassportDOI.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.btn_rounded_function_small_online_checkin, null));
                }
                issueDateAdapter.removeMaskingExpiryDate();
                issueDateAdapter.notifyDataSetChanged();
            }
        });

        btnProfilePassportDOE.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (expiryDateAdapter.isMaskingAvailable) {
                    btnProfilePassportDOE.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.btn_rounded_function_small_online_checkin_disable, null));
                } else {
                    btnProfilePassportDOE.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.btn_rounded_function_small_online_checkin, null));
                }
                expiryDateAdapter.removeMaskingExpiryDate();
                expiryDateAdapter.notifyDataSetChanged();
            }
        });

        btnTicketNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetCopyButtons();
                final String ticketNo = PageMobileCheckIn.this.ticketNumber;
                copyToClipboard(ticketNo);

                btnTicketNo.setText(getString(R.string.copied));
                btnTicketNo.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.btn_rounded_function_small_online_checkin_disable, null));
            }
        });

        btnFrequentFlyer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetCopyButtons();
                int pos = spinnerFrequentFlyer.getSelectedItemPosition();
                String accountNo = frequentFlyerAdapter.getMembershipNoByPosition(pos);
                copyToClipboard(accountNo);
                btnFrequentFlyer.setText(getString(R.string.copied));
                btnFrequentFlyer.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.btn_rounded_function_small_online_checkin_disable, null));
            }
        });

        btnCreditCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Schedules clearClipboardTask 30 seconds out on a new Handler before copying the
                // card number. This handler is not the activity's handler field, so onDestroy does
                // not cancel it.
                Handler handler = new Handler();
                handler.postDelayed(clearClipboardTask, 30000);
                resetCopyButtons();
                int pos = spinnerCreditCard.getSelectedItemPosition();
                String cardNo = creditCardAdapter.getCardNoByPosition(pos);
                copyToClipboard(cardNo);
                btnCreditCard.setText(getString(R.string.copied));
                btnCreditCard.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.btn_rounded_function_small_online_checkin_disable, null));
            }
        });
    }

    /**
     * Puts the text on the clipboard as plain text, labelled with a string resource. It then
     * collapses the sliding panel so the web page underneath is in view again.
     */
    void copyToClipboard(String text) {
        ClipboardManager clipboard = (ClipboardManager) getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // Creates a new text clip to put on the clipboard
        ClipData clip = ClipData.newPlainText(getApplicationContext().getString(R.string.Adapter_copiedText), text);
        // Set the clipboard's primary clip.
        clipboard.setPrimaryClip(clip);

        slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
    }

    /**
     * Rebuilds tripItem from the intent JSON and derives the values the panel shows and copies. It
     * runs in onCreate and again on every onResume outside visa mode. The confirmation and ticket
     * fields are stored encrypted and are decrypted here. Any exception, such as malformed JSON,
     * is printed and leaves the earlier field values in place.
     */
    void parseTripItem() {
        try {
            tripItem = new Gson().fromJson(tripItemFlightJson, new TypeToken<TripItemFlights>() {}.getType());

            if (tripItem != null) {
                // A null check-in URL on the trip item keeps the URL that came from the intent.
                if(tripItem.getCheckin_url()!=null) {
                    checkinUrl = tripItem.getCheckin_url();
                }
                // Display uses the output of FileUtils.maskExceptLast2 on the decrypted code. The
                // unmasked copy goes to confirmationCode for the clipboard and the form prefill.
                maskedConfirmation = FileUtils.maskExceptLast2(Crypto.decrypt(tripItem.getFlight_confirmation()));
                flightNumber = tripItem.getFlight_no();
                confirmationCode = Crypto.decrypt(tripItem.getFlight_confirmation());

                maskedTicketNo = FileUtils.maskExceptLast2(Crypto.decrypt(tripItem.getFlight_ticket()));
                ticketNumber = Crypto.decrypt(tripItem.getFlight_ticket());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Loads the primary profile's passports, reward programmes and cards from the database and
     * builds the spinner adapters for the non-visa mode. Passport and reward values are decrypted
     * into fresh objects first. An empty list leaves its adapter unset, and hideEmptyRows relies
     * on that.
     */
    void loadProfileData() {

        txtConfirmation.setText(maskedConfirmation);
        txtFlightNumber.setText(flightNumber);
        txtTicketNo.setText(maskedTicketNo);

        if (passports == null) {
            passports = new ArrayList<>();
            passports.clear();
        }
        if (rewardProgrammes == null) {
            rewardProgrammes = new ArrayList<>();
            rewardProgrammes.clear();
        }
        if (creditCards == null) {
            creditCards = new ArrayList<>();
            creditCards.clear();
        }
        if (tripItem == null) {
            tripItem = new Gson().fromJson(tripItemFlightJson, new TypeToken<TripItemFlights>() {}.getType());
        }
        // Only passports with a number, a nationality and a non-empty, non-null expiry are listed.
        // The reward query below requires an operator and a membership number and sorts by
        // operator ascending. The card query requires a card type and a card number.
        passports = DbService.getSessionInstance().getProfilePassportDao().queryBuilder()
                .where(ProfilePassportDao.Properties.Profile_id.eq(AppPrefs.getPrimaryProfile().getProfileId()),
                        ProfilePassportDao.Properties.Passport_no.notEq(""),
                        ProfilePassportDao.Properties.Nationality.notEq(""),
                        ProfilePassportDao.Properties.Expiry_date_e.notEq(""),
                        ProfilePassportDao.Properties.Expiry_date_e.isNotNull()).list();

        rewardProgrammes = DbService.getSessionInstance().getProfileRewardProgrammesDao().queryBuilder()
                .where(ProfileRewardProgrammesDao.Properties.Profile_id.eq(AppPrefs.getPrimaryProfile().getProfileId()),
                        ProfileRewardProgrammesDao.Properties.Operator.notEq(""),
                        ProfileRewardProgrammesDao.Properties.Membership_no.notEq("")).orderCustom(ProfileRewardProgrammesDao.Properties.Operator, "ASC").list();

        creditCards = DbService.getSessionInstance().getProfileCardAndBankDao().queryBuilder()
                .where(ProfileCardAndBankDao.Properties.Profile_id.eq(AppPrefs.getPrimaryProfile().getProfileId()),
                        ProfileCardAndBankDao.Properties.Card_type.notEq(""),
                        ProfileCardAndBankDao.Properties.Card_number.notEq("")).list();

        // A passport whose decryption throws is left out of the adapter list, so the adapter can
        // hold fewer entries than passports.
        if (passports.size() > 0) {
            List<ProfilePassport> iPassport = new ArrayList();
            for (ProfilePassport item : passports) {
                try {
                    ProfilePassport passport = new ProfilePassport();

                    passport.setPassport_no(Crypto.decrypt(item.getPassport_no()));
                    passport.setPlace_of_issue(Crypto.decrypt(item.getPlace_of_issue()));
                    passport.setIssue_date_e(Crypto.decrypt(item.getIssue_date_e()));
                    passport.setExpiry_date_e(Crypto.decrypt(item.getExpiry_date_e()));

                    iPassport.add(passport);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            passportNoAdapter = new SpinnerAdapterMobileCheckinPassportNo(this.getBaseContext(), R.layout.row_spinner_travel_doc, iPassport);//add adapter for spinner
            passportExpiryAdapter = new SpinnerAdapterMobileCheckinExpiry(this.getBaseContext(), R.layout.row_spinner_travel_doc, iPassport);//add adapter for spinner
            try {
                txtPassportNo.setText(passports.get(0).getPassport_no());
                txtPassportExpiry.setText(formatDate(Long.parseLong(passports.get(0).getExpiry_date_e())));
            } catch (Exception e) {
                e.printStackTrace();
            }
            txtPassportNo.setVisibility(View.GONE);
            // With a single entry there is nothing to choose, so the spinner is made non-clickable
            // and its background is removed.
            if (passports.size() == 1) {
                spinnerPassport.setClickable(false);
                spinnerPassportExpiry.setClickable(false);
                spinnerPassport.setBackground(null);
                spinnerPassportExpiry.setBackground(null);
            }
        }

        // Reward rows are copied with the operator as stored and the membership number decrypted.
        if (rewardProgrammes.size() > 0) {
            List<ProfileRewardProgrammes> iRewardProgrammes = new ArrayList();
            for (ProfileRewardProgrammes item : rewardProgrammes) {
                try {
                    ProfileRewardProgrammes rewardProgramme = new ProfileRewardProgrammes();

                    rewardProgramme.setOperator(item.getOperator());
                    rewardProgramme.setMembership_no(Crypto.decrypt(item.getMembership_no()));

                    iRewardProgrammes.add(rewardProgramme);

                } catch (Exception e) {
                    e.printStackTrace();

                    // If decryption throws, the row is kept with the membership number as stored,
                    // so the programme still appears in the spinner.
                    ProfileRewardProgrammes rewardProgramme = new ProfileRewardProgrammes();

                    rewardProgramme.setOperator(item.getOperator());
                    rewardProgramme.setMembership_no(item.getMembership_no());

                    iRewardProgrammes.add(rewardProgramme);
                }
            }

            Log.e("initial reward size", rewardProgrammes.size() + "");
            frequentFlyerAdapter = new SpinnerAdapterMobileCheckinFrequentFlyer(this.getBaseContext(), R.layout.row_spinner_travel_doc, iRewardProgrammes);//add adapter for spinner
            if (rewardProgrammes.size() == 1) {
                spinnerFrequentFlyer.setClickable(false);
                spinnerFrequentFlyer.setBackground(null);
            }
        }

        // Card rows go to the adapter as fetched from the database, with no decryption step in
        // this method.
        if (creditCards.size() > 0) {
            creditCardAdapter = new SpinnerAdapterMobileCheckinCreditCard(this.getBaseContext(), R.layout.row_spinner_travel_doc, creditCards);//add adapter for spinner
            if (creditCards.size() == 1) {
                spinnerCreditCard.setClickable(false);
                spinnerCreditCard.setBackground(null);
            }
        }
    }

    /**
     * Visa-service counterpart of loadProfileData. It lists the same qualifying passports and
     * either shows the passport rows with four adapters, or shows an empty-state prompt that leads
     * to the profile's travel documents.
     */
    void loadVisaPassports() {
        if (passports == null) {
            passports = new ArrayList<>();
            passports.clear();
        }

        passports = this.daoSession.getProfilePassportDao().queryBuilder()
                .where(ProfilePassportDao.Properties.Profile_id.eq(AppPrefs.getPrimaryProfile().getProfileId()),
                        ProfilePassportDao.Properties.Passport_no.notEq(""),
                        ProfilePassportDao.Properties.Nationality.notEq(""),
                        ProfilePassportDao.Properties.Expiry_date_e.notEq(""),
                        ProfilePassportDao.Properties.Expiry_date_e.isNotNull()).list();

        if (passports.size() > 0) {
            lyPassportNo.setVisibility(View.VISIBLE);
            lyDetailsVisa.setVisibility(View.VISIBLE);

            lyPassportEmpty.setVisibility(View.GONE);

            // As in loadProfileData, a passport that fails to decrypt is skipped.
            List<ProfilePassport> iPassport = new ArrayList();
            for (ProfilePassport item : passports) {
                try {
                    ProfilePassport passport = new ProfilePassport();

                    passport.setPassport_no(Crypto.decrypt(item.getPassport_no()));
                    passport.setPlace_of_issue(Crypto.decrypt(item.getPlace_of_issue()));
                    passport.setIssue_date_e(Crypto.decrypt(item.getIssue_date_e()));
                    passport.setExpiry_date_e(Crypto.decrypt(item.getExpiry_date_e()));

                    iPassport.add(passport);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // The place-of-issue and issue-date adapters are built with the extra true argument.
            // The passport-number and expiry adapters use the plain constructors, all over the
            // same list.
            passportNoAdapter = new SpinnerAdapterMobileCheckinPassportNo(this.getBaseContext(), R.layout.row_spinner_travel_doc, iPassport);//add adapter for spinner
            placeOfIssueAdapter = new SpinnerAdapterMobileCheckinPassportNo(this.getBaseContext(), R.layout.row_spinner_travel_doc, iPassport, true);//add adapter for spinner
            issueDateAdapter = new SpinnerAdapterMobileCheckinExpiry(this.getBaseContext(), R.layout.row_spinner_travel_doc, iPassport, true);//add adapter for spinner
            expiryDateAdapter = new SpinnerAdapterMobileCheckinExpiry(this.getBaseContext(), R.layout.row_spinner_travel_doc, iPassport);//add adapter for spinner

            try {
                txtPassportNo.setText(iPassport.get(0).getPassport_no());
                txtPlaceOfIssue.setText(iPassport.get(0).getPlace_of_issue());
                txtPassportDOI.setText(formatDate(Long.parseLong(iPassport.get(0).getIssue_date_e())));
                txtPassportDOE.setText(formatDate(Long.parseLong(iPassport.get(0).getExpiry_date_e())));
            } catch (Exception e) {
                e.printStackTrace();
            }

            txtPassportNo.setVisibility(View.GONE);
            // One passport: all four spinners are locked and lose their backgrounds.
            if (passports.size() == 1) {
                spinnerPassport.setClickable(false);
                spinnerPlaceOfIssue.setClickable(false);
                spinnerPassportDOI.setClickable(false);
                spinnerPassportDOE.setClickable(false);
                spinnerPassport.setBackground(null);
                spinnerPlaceOfIssue.setBackground(null);
                spinnerPassportDOI.setBackground(null);
                spinnerPassportDOE.setBackground(null);
            }

        } else {
            lyPassportNo.setVisibility(View.GONE);
            lyDetailsVisa.setVisibility(View.GONE);

            lyPassportEmpty.setVisibility(View.VISIBLE);

            // Builds a prompt from the empty-state text and the lower-cased profile tab label.
            // When the prompt is tapped, it opens the profile's travel documents.
            FileUtils.showTravelDocPrompt(txtPassportEmpty.getText().toString(), getString(R.string.tab_profile).toLowerCase(), txtPassportEmpty, this, new FileUtils.ClickCallback() {
                @Override
                public void onClick() {
                    // With a profile PIN enabled, the user goes through PageProfilePin with
                    // redirect extras. Otherwise PageProfile is opened directly with its own
                    // passport and toast extras.
                    if (AppPrefs.getProfilePinStatus()) {
                        Intent in = new Intent(PageMobileCheckIn.this, PageProfilePin.class);
                        in.putExtra("traveldocsRedirectPageWithToast", true);
                        in.putExtra("traveldocsRedirectPage", true);
                        startActivity(in);
                    } else {
                        Intent intent = new Intent(PageMobileCheckIn.this, PageProfile.class);
                        intent.putExtra("travelDocsPageProfilePassport", true);
                        intent.putExtra("travelDocsPageProfilePassportWithToast", true);
                        startActivity(intent);
                    }
                }
            });
        }
    }

    /**
     * Formats an epoch value with the short date format from DateUtil, except that an input of
     * exactly 11111 gives an empty string.
     */
    String formatDate(long input) {
        return input == 11111 ? "" : DateUtil.formatWithFormat(DateUtil.createShortDateFormat(), input);
    }

    /**
     * Restores the "copy" text on four buttons (flight number, confirmation, passport number,
     * frequent flyer) and the normal drawable on those four plus the credit card button.
     */
    void resetCopyButtons() {
        btnFlightNumber.setText(getString(R.string.copy));
        btnConfirmation.setText(getString(R.string.copy));
        btnPassportNo.setText(getString(R.string.copy));
        btnFrequentFlyer.setText(getString(R.string.copy));

        btnFlightNumber.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.btn_rounded_function_small_online_checkin, null));
        btnConfirmation.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.btn_rounded_function_small_online_checkin, null));
        btnPassportNo.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.btn_rounded_function_small_online_checkin, null));
        btnFrequentFlyer.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.btn_rounded_function_small_online_checkin, null));
        btnCreditCard.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.btn_rounded_function_small_online_checkin, null));
    }
    /**
     * Hides each panel row whose value is empty and picks the frequent flyer programme matching
     * the flight's airline. It must run after loadProfileData, because it reads the lists and
     * adapters built there.
     */
    void hideEmptyRows() {
        // Same as runBlinkAnimation: it starts the red bar's blinking after 100 ms.
        animationHandler.postDelayed(blinkAnimationTask, 100);
        int passportPosition = spinnerPassport.getSelectedItemPosition();
        int expiryPosition = spinnerPassportExpiry.getSelectedItemPosition();
        int creditCardPosition = spinnerCreditCard.getSelectedItemPosition();
        String passportNo = "", passportExpiry = "", frequentFlyer = "", creditCard = "";
        // With no passports the adapters are null, so the strings stay empty and the passport rows
        // are hidden below.
        if (passports.size() > 0) {
            passportNo = passportNoAdapter.getPassportNoByPosition(passportPosition);
            passportExpiry = passportExpiryAdapter.getPassportExpiryByPosition(expiryPosition);
        }

        if (rewardProgrammes.size() > 0) {
            if (tripItem == null) {
                tripItem = new Gson().fromJson(tripItemFlightJson, new TypeToken<TripItemFlights>() {}.getType());
            }

            if (tripItem != null && tripItem.getFlight_no() != null) {
                // The first two characters of the flight number, together with the carrier, are
                // passed to the adapter. The adapter first filters the reward list and then
                // returns the index of the matching operator as a string, or null.
                String compare = tripItem.getFlight_no().substring(0, 2);
                rewardProgrammes = frequentFlyerAdapter.checkAndRemoveProfileReward(rewardProgrammes, compare, tripItem.getFlight_carrier());
                String index = frequentFlyerAdapter.getOperatorWithValidation(rewardProgrammes, compare, tripItem.getFlight_carrier());
                if (index != null) {
                    final String operatorId = index;
                    // The selection is posted 100 ms later because onResume sets the spinner's
                    // adapter only after hideEmptyRows returns. An immediate setSelection would
                    // act before that adapter is attached.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            spinnerFrequentFlyer.setSelection(Integer.parseInt(operatorId));
                        }
                    }, 100);
                    frequentFlyer = frequentFlyerAdapter.getOperatorByPosition(Integer.parseInt(operatorId));
                } else {
                    // No stored programme matched, so the trip's own reward_data JSON array, when
                    // present, replaces the list. Otherwise the frequent flyer row is hidden.
                    if (tripItem.getReward_data() != null && !tripItem.getReward_data().equals("")) {

                        rewardProgrammes.clear();
                        JsonParser j = new JsonParser();
                        JsonArray jArray = j.parse(tripItem.getReward_data()).getAsJsonArray();
                        for (int i = 0; i < jArray.size(); i++) {
                            JsonObject json = jArray.get(i).getAsJsonObject();
                            // JsonElement.toString gives the JSON text, so a string value such as
                            // "ABC" comes back with its quotes. Removing every double quote leaves
                            // ABC. Each array element is expected to carry freq_flyer_id_srv,
                            // freq_flyer and membership_no.
                            String id_server = json.get("freq_flyer_id_srv").toString().replace("\"", "");
                            String operator = json.get("freq_flyer").toString().replace("\"", "");
                            String membership = json.get("membership_no").toString().replace("\"", "");

                            ProfileRewardProgrammes reward = new ProfileRewardProgrammes();

                            reward.setId_server(id_server);
                            reward.setOperator(operator);
                            reward.setMembership_no(membership);
                            rewardProgrammes.add(reward);
                        }
                        if (rewardProgrammes.size() > 0) {
                            frequentFlyerAdapter = new SpinnerAdapterMobileCheckinFrequentFlyer(this.getBaseContext(), R.layout.row_spinner_travel_doc, rewardProgrammes);//add adapter for spinner
                            if (rewardProgrammes.size() == 1) {
                                spinnerFrequentFlyer.setClickable(false);
                                spinnerFrequentFlyer.setBackground(null);
                            }

                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    spinnerFrequentFlyer.setSelection(0);
                                }
                            }, 100);
                            frequentFlyer = frequentFlyerAdapter.getOperatorByPosition(0);
                        } else {
                            lyFrequentFlyer.setVisibility(View.GONE);
                        }
                    } else {
                        lyFrequentFlyer.setVisibility(View.GONE);
                    }
                }
            }
        }

        // The card number at the current position decides whether the card row stays visible.
        if (creditCards.size() > 0) {
            creditCard = creditCardAdapter.getCardNoByPosition(creditCardPosition);
        }

        // Rows are hidden only when their value is non-null and empty. A null value leaves its row
        // as it is.
        if (flightNumber != null && (flightNumber.equals("") || flightNumber.isEmpty()))
            lyFlightNumber.setVisibility(View.GONE);
        if (maskedConfirmation != null && (maskedConfirmation.equals("") || maskedConfirmation.isEmpty()))
            lyConfirmation.setVisibility(View.GONE);
        if (passportNo != null && passportNo.equals(""))
            lyPassportNo.setVisibility(View.GONE);
        if (passportExpiry != null && passportExpiry.equals(""))
            lyPassportExpiry.setVisibility(View.GONE);
        if (txtTicketNo != null && txtTicketNo.getText().equals(""))
            lyTicketNo.setVisibility(View.GONE);
        if (frequentFlyer != null && frequentFlyer.equals(""))
            lyFrequentFlyer.setVisibility(View.GONE);
        if (creditCard != null && creditCard.equals(""))
            lyCreditCard.setVisibility(View.GONE);
    }

    void runBlinkAnimation() {
        animationHandler.postDelayed(blinkAnimationTask, 100);
    }

    /**
     * The EULA view closes this page.
     */
    @OnClick(R.id.actMobileCheckIn_eula)
    public void eulaClicked() {
        finish();
    }

    /**
     * Binds the views, takes the database session, network service and application, reads the
     * intent extras, and configures the WebView and its clients. The check-in lookup then starts
     * behind the loading dialog. Profile data is not loaded here: onResume does that, and onResume
     * follows onCreate.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_mobile_checkin);

        ButterKnife.bind(this);

        this.daoSession = DbService.getSessionInstance();
        this.networkService = NetworkManagerRx.getInstance();
        this.app = (TravellerBuddy) getApplication();

        loadingDialog = new LoadingDialog(this, 5);

        // Requests hardware acceleration for the window. The WebView is also put on a hardware
        // layer below.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);

        // tripItemFlight holds the flight JSON, isVisaServiceMode picks the mode, and urlWebview
        // gives the fallback URL, defaulting to an empty string.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            tripItemFlightJson = extras.getString("tripItemFlight");
            visaServiceMode = extras.getBoolean("isVisaServiceMode");
            checkinUrl = extras.getString("urlWebview", "");
        }

        btnHome.setVisibility(View.INVISIBLE);
        btnRefresh.setVisibility(View.INVISIBLE);
        btnMenu.setVisibility(View.INVISIBLE);

        if (!visaServiceMode) {
            Log.e("flight", tripItemFlightJson);
            parseTripItem();
        }

        // A background colour of 0 makes the WebView transparent. Wide viewport with overview mode
        // and an initial scale of 1 fit the page to the screen width. Caching is turned off, and
        // JavaScript, DOM storage and the database are enabled for the airline pages.
        webView.setBackgroundColor(0);
        final WebSettings webSettings = webView.getSettings();

        webSettings.setDisplayZoomControls(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setAllowContentAccess(true);
        webSettings.setAllowFileAccess(true);
        // Pages loaded from file URLs get no script access to other file URLs or to other origins,
        // though content and file access themselves stay on.
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webView.setLayerType(WebView.LAYER_TYPE_HARDWARE, null);
        webView.setInitialScale(1);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Runs on every finished page, including each navigation inside the airline site.
                // Each time, it shows the panel, re-wires the copy buttons, shrinks the red bar to
                // zero for showTutorialTask to grow it back, and schedules the tutorial one second
                // later.
                slidingPanel.setVisibility(View.VISIBLE);
                setupCopyButtons();
                lyBottomRedBar.setScaleX(0);
                lyBottomRedBar.setScaleY(0);
                if (handler != null) {
                    handler.postDelayed(showTutorialTask, 1000);
                }
                if (fieldElement != null) {
                    // Prefill the airline's form fields; values are quoted as JS string literals
                    String command = "";

                    // JSONObject.quote turns both the element id and the value into JavaScript
                    // string literals with escaping. A code such as AB"C becomes "AB\"C", so a
                    // quote in the data cannot end the string. A field is set only when both its
                    // id and its value are non-empty.
                    if (fieldElement.FIRST != null && !fieldElement.FIRST.isEmpty()) {
                        if (!StringUtil.getFirstName().isEmpty())
                            command = command + "document.getElementById(" + JSONObject.quote(fieldElement.FIRST) + ").value=" + JSONObject.quote(StringUtil.getFirstName()) + "; ";
                    }

                    if (fieldElement.LAST != null && !fieldElement.LAST.isEmpty()) {
                        if (!StringUtil.getLastName().isEmpty())
                            command = command + "document.getElementById(" + JSONObject.quote(fieldElement.LAST) + ").value=" + JSONObject.quote(StringUtil.getLastName()) + "; ";
                    }

                    if (fieldElement.PNR != null && !fieldElement.PNR.isEmpty()) {
                        if (tripItem != null && confirmationCode != null && !confirmationCode.isEmpty())
                            command = command + "document.getElementById(" + JSONObject.quote(fieldElement.PNR) + ").value=" + JSONObject.quote(confirmationCode) + "; ";
                    }

                    if (fieldElement.E_TICKET != null && !fieldElement.E_TICKET.isEmpty()) {
                        if (tripItem != null && ticketNumber != null && !ticketNumber.isEmpty())
                            command = command + "document.getElementById(" + JSONObject.quote(fieldElement.E_TICKET) + ").value=" + JSONObject.quote(ticketNumber) + "; ";
                    }
                    // The command may be empty when none of the fields qualify, and then nothing
                    // is set on the page.
                    webView.evaluateJavascript(command, null);
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            // The legacy string overload. It is kept identical to the request overload below, so
            // both API levels route links the same way.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // For http and https links: the ad close URL finishes this page, and the ad more
                // URL shows the ads dialog. A URL accepted by isPackageInstalled goes to an
                // ACTION_VIEW intent and returns true. Any other URL is loaded in this WebView.
                // All these branches except the package case return false.
                if (URLUtil.isNetworkUrl(url)) {
                    if (url.contains("https://web-qa.selvilio.com/ad/close")) {
                        PageHomeTripPie.setShouldRefresh(false);
                        PageMobileCheckIn.this.finish();
                    } else if (url.contains("https://web-qa.selvilio.com/ad/more")) {
                        PageHomeTripPie.setShouldRefresh(false);
                        showAds();
                    } else if (isPackageInstalled(url)) {
                        Intent launchIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(launchIntent);
                        return true;
                    } else {
                        view.loadUrl(url);
                    }
                    return false;
                } else {
                    // Non-network schemes are handed to PageInAppWebviewV2.openUrlExternally, and
                    // true tells the WebView not to load them itself.
                    PageInAppWebviewV2.openUrlExternally(PageMobileCheckIn.this, Uri.parse(url));
                    return true;
                }
            }

            // The WebResourceRequest overload used from Android N on. It takes the URL from the
            // request and applies the same rules as the string overload.
            @SuppressLint("WrongConstant")
            @TargetApi(Build.VERSION_CODES.N)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                if (URLUtil.isNetworkUrl(url)) {
                    if (url.contains("https://web-qa.selvilio.com/ad/close")) {
                        PageHomeTripPie.setShouldRefresh(false);
                        PageMobileCheckIn.this.finish();
                    } else if (url.contains("https://web-qa.selvilio.com/ad/more")) {
                        PageHomeTripPie.setShouldRefresh(false);
                        showAds();
                    } else if (isPackageInstalled(url)) {
                        Intent launchIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(launchIntent);
                        return true;
                    } else {
                        view.loadUrl(url);
                    }
                    return false;
                } else {
                    PageInAppWebviewV2.openUrlExternally(PageMobileCheckIn.this, Uri.parse(url));
                    return true;
                }
            }
        });


        chromeClient = new ChromeClient(this);
        webView.setWebChromeClient(chromeClient);
        // Handles downloads started by the page in three ways. blob URLs are converted by
        // WebAppFunctionBridge and loaded back into the WebView. data:image URLs go to
        // AppUtils.openUrlFromPushNotification. Any other URL is queued with DownloadManager into
        // the public Downloads folder.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, final String mimeType, long contentLength) {
                String cleanUrl = url.trim();
                if (cleanUrl.startsWith("blob")) {
                    webView.loadUrl(WebAppFunctionBridge.convertBlobUrl(cleanUrl));
                } else if (cleanUrl.startsWith("data:image/")) {
                    AppUtils.openUrlFromPushNotification(PageMobileCheckIn.this, cleanUrl);
                } else {
                    DownloadManager downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
                    DownloadManager.Request request = new DownloadManager.Request(Uri.parse(cleanUrl));
                    request.setMimeType(mimeType);
                    // The WebView's cookies for the URL and the page's user agent are sent with
                    // the request, so a download that needs the session made in the WebView can
                    // still succeed outside it.
                    String cookies = CookieManager.getInstance().getCookie(cleanUrl);
                    request.addRequestHeader("cookie", cookies);
                    request.addRequestHeader("User-Agent", userAgent);
                    request.setDescription(getString(R.string.download_file));
                    request.setTitle(URLUtil.guessFileName(cleanUrl, contentDisposition, mimeType));
                    request.allowScanningByMediaScanner();
                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                    final String fileName = URLUtil.guessFileName(cleanUrl, contentDisposition, mimeType);
                    request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
                    final long downloadId = downloadManager.enqueue(request);
                    Toast.makeText(getApplicationContext(), getString(R.string.download_file), Toast.LENGTH_SHORT).show();
                    // A receiver is registered for each download. It reacts only to the completion
                    // broadcast whose id matches this download's id, then offers the file through
                    // a FileProvider URI in a share chooser.
                    BroadcastReceiver onComplete = new BroadcastReceiver() {
                        @Override
                        public void onReceive(Context context, Intent intent) {
                            long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                            if (downloadId == id) {
                                Toast.makeText(PageMobileCheckIn.this, getString(R.string.download_complete), Toast.LENGTH_SHORT).show();
                                String path = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), fileName).getPath();
                                if (!path.isEmpty()) {
                                    File file = new File(path);
                                    Uri uri = FileProvider.getUriForFile(PageMobileCheckIn.this, "com.selvilio.app.provider", file);
                                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                                    shareIntent.setType("*/*");
                                    shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                                    startActivity(Intent.createChooser(shareIntent, getString(R.string.share_using)));
                                }
                            }
                        }
                    };
                    registerReceiver(onComplete, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
                }
            }
        });
        // Exposed to page scripts as AndroidFunction. share sends only the url argument as plain
        // text, and only if some app can handle ACTION_SEND. toSubscription opens the current
        // price plan page with its dialog shown.
        webView.addJavascriptInterface(new WebAppShareBridge() {
            @JavascriptInterface
            @Override
            public void share(String title, String message, String url) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, url);
                sendIntent.setType("text/plain");

                if (sendIntent.resolveActivity(getPackageManager()) != null) {
                    startActivity(Intent.createChooser(sendIntent, app.getString(R.string.share_using)));
                }
            }

            @JavascriptInterface
            @Override
            public void toSubscription() {
                Intent popupIntent = new Intent(PageMobileCheckIn.this, PagePricePlanCurrent.class);
                popupIntent.putExtra("is_normal", true);
                popupIntent.putExtra("show_dialog", true);
                startActivity(popupIntent);
            }
        }, "AndroidFunction");
        // A second bridge, WebAppFunctionBridge, is exposed as AndroidFunction2.
        webView.addJavascriptInterface(new WebAppFunctionBridge(this), "AndroidFunction2");
        // Adds a viewport meta tag that fixes the width to the device and disables user scaling,
        // on whatever document the WebView holds when onCreate reaches this line.
        webView.evaluateJavascript("var meta = document.createElement('meta');" + "meta.setAttribute('name', 'viewport');" + "meta.setAttribute('content', 'width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=no');" + "document.getElementsByTagName('head')[0].appendChild(meta);", null);

        // The dialog is shown before loadOnlineCheckin, because every path through that method
        // dismisses it, either directly or through BaseRetrofitCallback.
        loadingDialog.setTitleText(getString(R.string.loading));
        loadingDialog.show();
        loadOnlineCheckin();

        // the second wave of tutorial
        slidingPanel.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {

            }

            // Each time the panel reaches EXPANDED outside visa mode, the copy and missing
            // showcases are built afresh. They are queued to show one after the other only while
            // the tutorial is unseen.
            @Override
            public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
                if (newState.equals(SlidingUpPanelLayout.PanelState.EXPANDED)) {
                    if (!visaServiceMode) {
                        copyTutorialShowcase = new FancyShowCaseView.Builder(PageMobileCheckIn.this)
                                .focusOn(lyInsideSlideLayout)
                                .customView(R.layout.dlg_tutorial_checkin_copy, new OnViewInflateListener() {
                                    @Override
                                    public void onViewInflated(View view) {
                                        View.OnClickListener onKnowItClick = new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                if (copyTutorialShowcase != null) {
                                                    copyTutorialShowcase.setDismissListener(new DismissListener() {
                                                        @Override
                                                        public void onDismiss(String id) {
                                                            SyncManager.startSyncUpdate(PageMobileCheckIn.this, app);
                                                        }

                                                        @Override
                                                        public void onSkipped(String id) {
                                                        }
                                                    });
                                                    copyTutorialShowcase.hide();
                                                }
                                            }
                                        };
                                        view.findViewById(R.id.dlgClose).setOnClickListener(onKnowItClick);
                                    }
                                })
                                .focusShape(FocusShape.ROUNDED_RECTANGLE)
                                .roundRectRadius(0)
                                .backgroundColor(getResources().getColor(R.color.tutorial_checkin_background))
                                .disableFocusAnimation()
                                .build();

                        // The missing showcase has no focus target and is shown over the whole
                        // screen. Its close button, like the copy showcase's, hides it and starts
                        // the update sync on dismiss.
                        missingTutorialShowcase = new FancyShowCaseView.Builder(PageMobileCheckIn.this)
                                .customView(R.layout.dlg_tutorial_checkin_missing, new OnViewInflateListener() {
                                    @Override
                                    public void onViewInflated(View view) {
                                        View.OnClickListener onKnowItClick = new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                if (missingTutorialShowcase != null) {
                                                    missingTutorialShowcase.setDismissListener(new DismissListener() {
                                                        @Override
                                                        public void onDismiss(String id) {
                                                            SyncManager.startSyncUpdate(PageMobileCheckIn.this, app);
                                                        }

                                                        @Override
                                                        public void onSkipped(String id) {
                                                        }
                                                    });
                                                    missingTutorialShowcase.hide();
                                                }
                                            }
                                        };
                                        view.findViewById(R.id.dlgClose).setOnClickListener(onKnowItClick);
                                    }
                                })
                                .focusShape(FocusShape.ROUNDED_RECTANGLE)
                                .roundRectRadius(0)
                                .backgroundColor(getResources().getColor(R.color.tutorial_checkin_background))
                                .disableFocusAnimation()
                                .build();
                        if (!StringUtil.hasSeenCheckinTutorial()) {
                            tutorialSequence = new FancyShowCaseQueue()
                                    .add(copyTutorialShowcase)
                                    .add(missingTutorialShowcase);

                            tutorialSequence.show();
                            // When the whole queue has been shown, the update sync starts. The
                            // same sync also starts from the individual close buttons.
                            tutorialSequence.setCompleteListener(new OnCompleteListener() {
                                @Override
                                public void onComplete() {
                                    SyncManager.startSyncUpdate(PageMobileCheckIn.this, app);
                                }
                            });
                        }
                    }
                }
            }
        });

    }

    /**
     * Removes any pending showTutorialTask and sets the handler to null, so onPageFinished will
     * not post to it after destruction.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    /**
     * Runs on every resume, so profile data and adapters are rebuilt whenever the user returns,
     * for example after editing travel documents in the profile.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Visa mode: the red bar gets the personal information text, and every row except the
        // passport details is hidden. The passport spinner drives the place-of-issue, issue-date
        // and expiry spinners to the same position.
        if (visaServiceMode) {
            redBarIcon.setVisibility(View.GONE);
            redBarDescription.setText(getString(R.string.access_personal_information).toUpperCase());
            txtTitle.setText("");
            lyFlightNumber.setVisibility(View.GONE);
            lyConfirmation.setVisibility(View.GONE);
            lyPassportExpiry.setVisibility(View.GONE);
            lyTicketNo.setVisibility(View.GONE);
            lyFrequentFlyer.setVisibility(View.GONE);
            lyCreditCard.setVisibility(View.GONE);
            loadVisaPassports();
            runBlinkAnimation();
            // Adapters are set after loadVisaPassports has created them. With no passports they
            // are still null here.
            spinnerPassport.setAdapter(passportNoAdapter);
            spinnerPlaceOfIssue.setAdapter(placeOfIssueAdapter);
            spinnerPassportDOI.setAdapter(issueDateAdapter);
            spinnerPassportDOE.setAdapter(expiryDateAdapter);
            spinnerPassport.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    userTouched = true;
                    return false;
                }
            });

            // Moves the other three spinners only when userTouched is set. This keeps the initial
            // automatic selection from propagating.
            spinnerPassport.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    if (userTouched) {
                        userTouched = false;
                        spinnerPlaceOfIssue.setSelection(i);
                        spinnerPassportDOI.setSelection(i);
                        spinnerPassportDOE.setSelection(i);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
        } else {
            // Non-visa mode: re-parse the trip, then load the profile lists, then hide empty rows.
            // Only after that are the adapters attached, and the delayed selections in
            // hideEmptyRows rely on that order.
            Log.e("flight", tripItemFlightJson);
            parseTripItem();
            txtTitle.setText(getString(R.string.online_checkin_page_title));
            loadProfileData();
            hideEmptyRows();

            spinnerPassport.setAdapter(passportNoAdapter);
            spinnerPassportExpiry.setAdapter(passportExpiryAdapter);
            spinnerFrequentFlyer.setAdapter(frequentFlyerAdapter);
            spinnerCreditCard.setAdapter(creditCardAdapter);
            spinnerPassport.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    userTouched = true;
                    return false;
                }
            });

            spinnerPassportExpiry.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    userTouched = true;
                    return false;
                }
            });

            // The passport and expiry spinners mirror each other. Clearing userTouched before
            // setSelection stops the mirrored selection from echoing back to the first spinner.
            spinnerPassport.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    if (userTouched) {
                        userTouched = false;
                        spinnerPassportExpiry.setSelection(i);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });

            spinnerPassportExpiry.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    if (userTouched) {
                        userTouched = false;
                        spinnerPassport.setSelection(i);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
        }
    }

    /**
     * Any touch or key on the activity sets userTouched, so the next spinner selection after an
     * interaction is treated as the user's.
     */
    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        userTouched = true;
    }

    /**
     * The WebView's pending file chooser callback. It is shared by ChromeClient, which stores it,
     * and onActivityResult, which answers it and clears it.
     */
    public ValueCallback<Uri[]> fileChooserCallback;

    /**
     * Handles the page's camera permission requests and file chooser requests for the WebView.
     */
    class ChromeClient extends WebChromeClient {
        Activity activity;

        public ChromeClient(Activity activity) {
            this.activity = activity;
        }

        /**
         * Grants only RESOURCE_VIDEO_CAPTURE. It does so only when PermissionHelper returns 0 (the
         * value of PackageManager.PERMISSION_GRANTED) and the request includes video capture.
         * Every other request, including audio, is denied.
         */
        @Override
        public void onPermissionRequest(PermissionRequest request) {
            int cameraPermission = PermissionHelper.checkCameraPermission(PageMobileCheckIn.this);
            if (cameraPermission == 0 && Arrays.asList(request.getResources()).contains(PermissionRequest.RESOURCE_VIDEO_CAPTURE))
                request.grant(new String[]{PermissionRequest.RESOURCE_VIDEO_CAPTURE});
            else
                request.deny();
        }

        /**
         * Launches the system chooser for a page's file input, with result code 100, which
         * onActivityResult matches. Returning true tells the WebView that the callback will be
         * answered later.
         */
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> callback, FileChooserParams fileChooserParams) {
            // A callback still waiting from an earlier chooser is answered with null first. Each
            // callback must receive a value, and only one chooser is tracked at a time.
            if (fileChooserCallback != null) {
                fileChooserCallback.onReceiveValue(null);
                fileChooserCallback = null;
            }

            fileChooserCallback = callback;

            // The intent built from the page's parameters is widened to any MIME type before
            // launch.
            Intent intent = fileChooserParams.createIntent();
            try {
                intent.setType("*/*");
                PageMobileCheckIn.this.startActivityForResult(intent, 100);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
                // If no activity can handle the intent, the callback is dropped and false is
                // returned, so the WebView treats the chooser as not shown.
                fileChooserCallback = null;
                Toast.makeText(activity.getApplicationContext(), "Cannot Open File Chooser", Toast.LENGTH_LONG).show();
                return false;
            }

            return true;
        }
    }

    /**
     * Completes the file chooser. parseResult turns the result code and intent into the selected
     * URIs, or null on cancel, and the callback is cleared so it is answered only once.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 100) {
            if (fileChooserCallback == null) return;
            fileChooserCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
            fileChooserCallback = null;
        }
    }

    /**
     * While a tutorial is on screen, back cancels the tutorial queue and starts the update sync
     * instead of leaving. Otherwise the page finishes with no transition animation.
     */
    @Override
    public void onBackPressed() {
        // The second-wave showcases exist once the panel has expanded at least once. After that,
        // back checks whether either is currently shown.
        if (copyTutorialShowcase != null || missingTutorialShowcase != null) {
            if (missingTutorialShowcase.isShown()) {
                if (tutorialSequence != null) {
                    tutorialSequence.cancel(true);
                }
                SyncManager.startSyncUpdate(PageMobileCheckIn.this, app);
            } else if (copyTutorialShowcase.isShown()) {
                if (tutorialSequence != null) {
                    tutorialSequence.cancel(true);
                }
                SyncManager.startSyncUpdate(PageMobileCheckIn.this, app);
            } else {
                overridePendingTransition(0, 0);
                finish();
            }
        } else {
            // Only the first tutorial has been built. If it is showing, back hides it, cancels any
            // queue and starts the update sync.
            if (tutorialShowcase != null) {
                if (tutorialShowcase.isShown()) {
                    tutorialShowcase.hide();
                    if (tutorialSequence != null) {
                        tutorialSequence.cancel(true);
                    }
                    SyncManager.startSyncUpdate(this, app);
                } else {
                    overridePendingTransition(0, 0);
                    finish();
                }
            } else {
                overridePendingTransition(0, 0);
                finish();
            }
        }
    }

}
