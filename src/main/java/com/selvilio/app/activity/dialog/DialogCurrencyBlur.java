/*
 * Shows a full-screen dialog anchored to the bottom of the screen that converts an amount between
 * two currencies. The rates come from stored exchange data, and a promotional banner for the trip
 * can also be shown. Each side has a spinner adapter, a searchable recycler list and an input
 * field; every rate lookup uses the spinner's selected position, and the title text views mirror
 * the selected code for formatting. Typing in either field fires a text watcher that converts into
 * the other field; watchers are detached whenever the code itself writes text, so updates do not
 * loop. The base-rate labels show one unit, or a power of ten for small ratios, against its
 * equivalent, and the result goes to a registered listener on dismissal.
 */
package com.selvilio.app.activity.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import mainthread.MainThreadScheduler;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import base.BaseDialogFragment;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.selvilio.app.R;
import com.selvilio.app.TravellerBuddy;
import com.selvilio.app.activity.PageInAppWebviewV2;
import com.selvilio.app.adapter.RecyAdapterCurrency;
import com.selvilio.app.adapter.SpinnerAdapterCurrencyRates;
import com.selvilio.app.entity.Airport;
import com.selvilio.app.entity.AirportDao;
import com.selvilio.app.entity.Country;
import com.selvilio.app.entity.CountryDao;
import com.selvilio.app.entity.CurrencyRates;
import com.selvilio.app.entity.CurrencyRatesDao;
import com.selvilio.app.entity.DaoSession;
import com.selvilio.app.entity.MsigBanner;
import com.selvilio.app.entity.MsigBannerDao;
import com.selvilio.app.entity.TripItemCarRental;
import com.selvilio.app.entity.TripItemCarRentalDao;
import com.selvilio.app.entity.TripItemCoach;
import com.selvilio.app.entity.TripItemCoachDao;
import com.selvilio.app.entity.TripItemCruise;
import com.selvilio.app.entity.TripItemCruiseDao;
import com.selvilio.app.entity.TripItemEvent;
import com.selvilio.app.entity.TripItemEventDao;
import com.selvilio.app.entity.TripItemFlights;
import com.selvilio.app.entity.TripItemFlightsDao;
import com.selvilio.app.entity.TripItemHomestay;
import com.selvilio.app.entity.TripItemHomestayDao;
import com.selvilio.app.entity.TripItemHotel;
import com.selvilio.app.entity.TripItemHotelDao;
import com.selvilio.app.entity.TripItemLandTrans;
import com.selvilio.app.entity.TripItemLandTransDao;
import com.selvilio.app.entity.TripItemMeeting;
import com.selvilio.app.entity.TripItemMeetingDao;
import com.selvilio.app.entity.TripItemPoi;
import com.selvilio.app.entity.TripItemPoiDao;
import com.selvilio.app.entity.TripItemRestaurant;
import com.selvilio.app.entity.TripItemRestaurantDao;
import com.selvilio.app.entity.TripItemSport;
import com.selvilio.app.entity.TripItemSportDao;
import com.selvilio.app.entity.TripItemTrain;
import com.selvilio.app.entity.TripItemTrainDao;
import com.selvilio.app.entity.TripItems;
import com.selvilio.app.entity.TripItemsDao;
import com.selvilio.app.entity.TripsData;
import com.selvilio.app.entity.TripsDataDao;
import com.selvilio.app.networks.NetworkManagerRx;
import com.selvilio.app.networks.NetworkServiceRx;
import com.selvilio.app.networks.gson.GIntegratedTrack;
import com.selvilio.app.networks.response.BaseResponse;
import com.selvilio.app.services.DbService;
import com.selvilio.app.util.NoDefaultSpinner;

import app.sync.AppPrefs;
import app.sync.AppUtils;
import app.sync.BaseRetrofitCallback;
import app.sync.FileUtils;
import app.sync.DateUtil;
import app.sync.GuestHelper;
import app.sync.StringUtil;
import app.sync.TripStatus;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import schedulers.RxSchedulers;

/**
 * Many methods read the selected codes from the two title text views instead of the adapters.
 * After any selection change, updateCurrentLabels and updateNextLabels must run before formatting
 * or converting, or the old code's separators and symbols are used.
 */
public class DialogCurrencyBlur extends BaseDialogFragment {

    @BindView(R.id.recyclerViewCurrentCurrency)
    RecyclerView recyclerViewCurrentCurrency;
    @BindView(R.id.recyclerViewNextCurrency)
    RecyclerView recyclerViewNextCurrency;
    /**
     * The titles hold the selected currency codes and act as the code source for all separator
     * lookups and for the dismiss result.
     */
    @BindView(R.id.txtCurrencyRateTitleCurrent)
    TextView txtCurrencyRateTitleCurrent;
    @BindView(R.id.txtCurrencyRateTitleNext)
    TextView txtCurrencyRateTitleNext;
    @BindView(R.id.txtCurrencyRateSubtitleCurrent)
    TextView txtCurrencyRateSubtitleCurrent;
    @BindView(R.id.txtCurrencyRateSubtitleNext)
    TextView txtCurrencyRateSubtitleNext;
    /**
     * Each spinner's selected position is the index used for every rate, code and name lookup on
     * its side. It must index the list its adapter currently holds, which changes while a search
     * filter is active.
     */
    @BindView(R.id.currencyRatesSpinnerCurrent)
    NoDefaultSpinner currencyRatesSpinnerCurrent;
    @BindView(R.id.currencyRatesSpinnerNext)
    NoDefaultSpinner currencyRatesSpinnerNext;
    @BindView(R.id.txtBaseRate)
    TextView txtBaseRate;
    @BindView(R.id.editTextCurrent)
    EditText editTextCurrent;
    @BindView(R.id.editTextNext)
    EditText editTextNext;
    /**
     * The base-rate pair: one side shows a unit or power-of-ten amount and the other its
     * equivalent. onDismiss sends both, each joined to its code.
     */
    @BindView(R.id.txtBaseRates1)
    TextView txtBaseRates1;
    @BindView(R.id.txtBaseRates2)
    TextView txtBaseRates2;
    /**
     * Exactly one arrow is visible after showNormalArrow or showReversedArrow. The arrow click
     * handler reads which one is visible to decide which to show next.
     */
    @BindView(R.id.imageViewArrowConverterNormal)
    ImageView imageViewArrowConverterNormal;
    @BindView(R.id.imageViewArrowConverterReversed)
    ImageView imageViewArrowConverterReversed;
    @BindView(R.id.imageViewTriangleCurrent)
    ImageView imageViewTriangleCurrent;
    @BindView(R.id.imageViewTriangleNext)
    ImageView imageViewTriangleNext;
    @BindView(R.id.ivKeypadConverter)
    ImageView ivKeypadConverter;
    @BindView(R.id.textViewCurrencyFooter)
    TextView textViewCurrencyFooter;
    /**
     * The border views double as each panel's open/closed state: togglePanelCurrent and
     * togglePanelNext treat INVISIBLE as closed.
     */
    @BindView(R.id.whiteBorderViewCurrent)
    View whiteBorderViewCurrent;
    @BindView(R.id.whiteBorderViewNext)
    View whiteBorderViewNext;
    /**
     * The search fields filter their side's list on each keystroke. Clearing them restores the
     * full list through the same watcher.
     */
    @BindView(R.id.searchViewNext)
    EditText searchViewNext;
    @BindView(R.id.searchViewCurrent)
    EditText searchViewCurrent;
    @BindView(R.id.imageViewMagnifierCurrent)
    ImageView imageViewMagnifierCurrent;
    @BindView(R.id.imageViewMagnifierNext)
    ImageView imageViewMagnifierNext;
    @BindView(R.id.lyMainLayout)
    RelativeLayout lyMainLayout;
    @BindView(R.id.msig_banner)
    RelativeLayout msigBanner;
    @BindView(R.id.msig_title)
    TextView msigTitle;
    @BindView(R.id.msig_subtitle)
    TextView msigSubTitle;
    @BindView(R.id.icon_umbrella)
    ImageView msigIcon;
    /**
     * The codes passed in through the arguments only choose the starting spinner selections in
     * setSpinnerSelections.
     */
    private String firstCurrencyCode;
    private String secondCurrencyCode;
    /**
     * A sectionCurrency of "1" selects the normal arrow at start, and any other value the reversed
     * one. sectionDialogCurrency is handed back unchanged to the dismiss listener.
     */
    private String sectionCurrency;
    private String sectionDialogCurrency;
    private DaoSession daoSession;
    /**
     * These are leading-zero counts found by the base-rate methods when the displayed ratio is
     * below 1. Each is reset to 1 before its digit scan.
     */
    private int currentDecimals = 1;
    private int nextDecimals = 1;
    /**
     * These are the powers of ten the base-rate methods multiply small ratios by; they are reset
     * to 1 on every call. For a ratio of 0.0123 both become 10.
     */
    private double currentMultiplier = 1;
    private double nextMultiplier = 1;
    /**
     * Only toggleConverterMode changes this flag. When true, the current watcher calls
     * updateNextFromCurrentReversed, the next watcher calls updateCurrentFromNextRate, and the
     * list callbacks write labels through updateBaseRatesInverse.
     */
    private boolean isConverterReversed = false;
    private boolean isDemoTrip = false;
    /**
     * All five formats are built in loadCurrencyData with the "#,###.##" pattern, English symbols
     * and zero to two fraction digits. inputFormat is shared by both text watchers, and each sets
     * its own field's symbols on it before formatting.
     */
    private DecimalFormat nextFormat;
    private DecimalFormat currentFormat;
    private DecimalFormat baseFormatNext;
    private DecimalFormat baseFormatCurrent;
    private DecimalFormat inputFormat;
    /**
     * These hold each field's text with grouping separators removed and the decimal separator
     * turned into '.', ready for Double.parseDouble. For example, "1.234,5" under comma-decimal
     * symbols becomes "1234.5". Watchers and focus listeners refresh them, and they rewrite the
     * fields after a list click or on focus loss.
     */
    private String currentInputValue = "";
    private String nextInputValue = "";
    /**
     * The recycler adapters and spinner adapters on a side wrap the same list object. Filtering a
     * list for search therefore also shifts the positions its spinner adapter resolves.
     */
    private RecyAdapterCurrency currentRecyAdapter;
    private RecyAdapterCurrency nextRecyAdapter;
    private RecyclerView.LayoutManager currentLayoutManager;
    private RecyclerView.LayoutManager nextLayoutManager;
    private SpinnerAdapterCurrencyRates currentRatesAdapter;
    private SpinnerAdapterCurrencyRates nextRatesAdapter;
    private SpinnerAdapterCurrencyRates allRatesAdapter;
    /**
     * allRatesList is the master copy. The per-side lists are refilled from it when a search term
     * is shorter than three characters and before each longer search.
     */
    private List<CurrencyRates> currentRatesList;
    private List<CurrencyRates> nextRatesList;
    private List<CurrencyRates> allRatesList;
    /**
     * These hold the rates of the two selected entries. They are written by the forward, reversed
     * and initial update methods and by the list callbacks. updateBaseRatesReverse reads these
     * fields rather than its parameters, so they must already hold the current selection when it
     * runs.
     */
    private double currentRateBase;
    private double nextRateBase;
    /**
     * This pair is written only by the two next-to-current update methods.
     */
    private double currentRate;
    private double nextRate;
    /**
     * The URL opened by the banner click. It stays empty until buildMsigUrl runs, which happens
     * only when the banner is shown.
     */
    private String msigUrl = "";

    /**
     * The trip's items sorted by start time. They are loaded in onViewCreated only when
     * GuestHelper.isAvailable() is true and the trip row exists. buildMsigUrl reads the first and
     * last entries.
     */
    private List<TripItems> tripItems;
    private NetworkServiceRx networkService = NetworkManagerRx.getInstance();
    /**
     * The local row id of the trip, matched against the TripsData Id column to find its server id.
     */
    private Long tripId;
    MsigBanner msigBannerData = null;

    /**
     * Receives the result in onDismiss. While it is null, nothing is reported.
     */
    private CurrencyDismissListener dismissListener;

    /**
     * Opens the current panel, then highlights and scrolls to the selected entry. Callers close
     * the other panel first, so at most one list is open.
     */
    private void expandCurrentPanel() {
        showCurrentPanel();
        scrollCurrentListToSelection();
    }

    private void expandNextPanel() {
        showNextPanel();
        scrollNextListToSelection();
    }

    /**
     * Focusing the next field runs its focus listener, which empties that field and writes the
     * current field's snapshot back. AppUtils then brings up the keyboard.
     */
    private void focusNextInput() {
        editTextNext.requestFocus();
        AppUtils.focusAndShowKeyboard(editTextNext, getContext());
    }

    /**
     * Packs the arguments that onViewCreated reads back under the same keys. The Boolean is
     * unboxed by putBoolean, so it must not be null. tripId selects the trip whose items decide
     * whether the banner appears.
     */
    public static DialogCurrencyBlur newInstance(String firstSectionCurrency, String secondSectionCurrency, String sectionCurrency, Boolean sectionCurrencyIsDemoTrip, String sectionDialogCurrency, long tripId) {
        DialogCurrencyBlur dialogCurrencyBlur = new DialogCurrencyBlur();
        final Bundle args = new Bundle();
        args.putString("firstSectionCurrency", firstSectionCurrency);
        args.putString("secondSectionCurrency", secondSectionCurrency);
        args.putString("sectionCurrency", sectionCurrency);
        args.putBoolean("sectionCurrencyIsDemoTrip", sectionCurrencyIsDemoTrip);
        args.putString("sectionDialogCurrency", sectionDialogCurrency);
        args.putLong("tripId", tripId);
        dialogCurrencyBlur.setArguments(args);
        return dialogCurrencyBlur;
    }

    /**
     * INVISIBLE keeps each view's space in the layout, so the converter rows do not shift while a
     * currency list panel is open. showConverterViews restores them.
     */
    private void hideConverterViews() {
        ivKeypadConverter.setVisibility(View.INVISIBLE);
        editTextCurrent.setVisibility(View.INVISIBLE);
        editTextNext.setVisibility(View.INVISIBLE);
        txtBaseRate.setVisibility(View.INVISIBLE);
        txtBaseRates1.setVisibility(View.INVISIBLE);
        txtBaseRates2.setVisibility(View.INVISIBLE);
        textViewCurrencyFooter.setVisibility(View.INVISIBLE);
    }

    /**
     * Flips only the direction flag. Arrows and values are updated afterwards by the arrow click
     * handler.
     */
    private void toggleConverterMode() {
        if (isConverterReversed) {
            isConverterReversed = false;
        } else {
            isConverterReversed = true;
        }
    }

    /**
     * Opening one side first closes the other. That close also clears the other side's search,
     * which refills its full list.
     */
    private void togglePanelCurrent() {
        if (whiteBorderViewCurrent.getVisibility() == View.INVISIBLE) {
            closeNextPanel();
            expandCurrentPanel();
        } else {
            closeCurrentPanel();
        }
    }

    private void togglePanelNext() {
        if (whiteBorderViewNext.getVisibility() == View.INVISIBLE) {
            closeCurrentPanel();
            expandNextPanel();
        } else {
            closeNextPanel();
        }
    }

    /**
     * Posts a tracking record with the banner's track and ref ids, a fixed "android" user tag and
     * the event type. Callers pass "showed" or "closed". The request runs on the io scheduler and
     * reports back on the main thread, but its callbacks take no action, so the outcome does not
     * change the dialog. A null banner sends nothing.
     */
    private void trackBannerEvent(MsigBanner msigBanner, String type) {
        if (msigBanner != null) {
            GIntegratedTrack tracker = new GIntegratedTrack();
            tracker.track_id = msigBanner.getTrack_id();
            tracker.ref_id = msigBanner.getRef_id();
            tracker.ref_user = "android";
            tracker.type = type;

            this.networkService.postIntegratedTrack(tracker)
                    .subscribeOn(RxSchedulers.io())
                    .observeOn(MainThreadScheduler.mainThread())
                    .subscribe(new BaseRetrofitCallback<BaseResponse>(getContext(), (TravellerBuddy) getContext().getApplicationContext(), null) {
                        @Override
                        protected void onRequestFinished() {

                        }

                        @Override
                        protected void onRequestSuccess(BaseResponse jsonResponse) {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }
                    });
        }
    }

    /**
     * Converts the next field into the current field: current = next × (currentRate / nextRate).
     * With rates 1.35 and 1, a next value of 74.07 gives current 100. An empty next field writes
     * the ratio itself. Only the current watcher is detached, since writing the current field
     * cannot fire the next field's watcher.
     */
    private void updateCurrentFromNext() {
        editTextCurrent.removeTextChangedListener(currentTextWatcher);

        currentRate = 0;
        nextRate = 0;

        currentRate = currentRatesAdapter.getRatesByPosition(currencyRatesSpinnerCurrent.getSelectedItemPosition());
        nextRate = nextRatesAdapter.getRatesByPosition(currencyRatesSpinnerNext.getSelectedItemPosition());

        String nextCurrencyCode = txtCurrencyRateTitleNext.getText().toString();
        String currentCurrencyCode = txtCurrencyRateTitleCurrent.getText().toString();
        DecimalFormatSymbols symbolsNext = FileUtils.getDecimalFormatSymbols(getActivity().getApplicationContext(), nextCurrencyCode);
        try {
            // A text equal to a lone decimal separator counts as 0. Otherwise grouping separators
            // are stripped and the decimal separator becomes '.', so "1.234,5" under comma-decimal
            // symbols parses as 1234.5.
            String formatedTotalRate = editTextNext.getText().length() > 0 ?
                    FileUtils.formatDoubleLocalized(getActivity().getApplicationContext(), currentFormat, (Double.parseDouble(editTextNext.getText().toString().equals("" + symbolsNext.getDecimalSeparator()) ? "0" : editTextNext.getText().toString().replace("" + symbolsNext.getGroupingSeparator(), "").replace("" + symbolsNext.getDecimalSeparator(), ".")) * (currentRate / nextRate)), currentCurrencyCode)
                    : FileUtils.formatDoubleLocalized(getActivity().getApplicationContext(), currentFormat, currentRate / nextRate, currentCurrencyCode);
            // Writes only when the next side is driving (isCurrentEdited false); the next watcher
            // sets that flag before calling here.
            if (!isCurrentEdited) {
                editTextCurrent.setText(formatedTotalRate);
            }
        } catch (NumberFormatException nfe) {
            // A parse failure is reported to Crashlytics with both currency codes as custom keys
            // and shown as a short toast. The field keeps its earlier text, and the watcher is
            // still reattached below.
            nfe.printStackTrace();
            FirebaseCrashlytics.getInstance().setCustomKey("currencyCodeCurrent", currentCurrencyCode);
            FirebaseCrashlytics.getInstance().setCustomKey("currencyCodeNext", nextCurrencyCode);
            FirebaseCrashlytics.getInstance().recordException(nfe);
            Toast.makeText(getContext(), getString(R.string.pageSettingManagersEmail_input), Toast.LENGTH_SHORT).show();
        }
        editTextCurrent.addTextChangedListener(currentTextWatcher);
    }

    /**
     * The reversed-mode path from next to current. It uses the same formula, current = next ×
     * (currentRate / nextRate), and reads the next rate before the current one.
     */
    private void updateCurrentFromNextRate() {
        editTextCurrent.removeTextChangedListener(currentTextWatcher);

        currentRate = 0;
        nextRate = 0;

        nextRate = nextRatesAdapter.getRatesByPosition(currencyRatesSpinnerNext.getSelectedItemPosition());
        currentRate = currentRatesAdapter.getRatesByPosition(currencyRatesSpinnerCurrent.getSelectedItemPosition());

        String currentCurrencyCode = txtCurrencyRateTitleCurrent.getText().toString();
        String nextCurrencyCode = txtCurrencyRateTitleNext.getText().toString();
        DecimalFormatSymbols symbolsNext = FileUtils.getDecimalFormatSymbols(getActivity().getApplicationContext(), nextCurrencyCode);
        try {
            String fromattedTotalRate = editTextNext.getText().length() > 0 ?
                    FileUtils.formatDoubleLocalized
                            (getActivity().getApplicationContext(),
                                    currentFormat,
                                    (Double.parseDouble(editTextNext.getText().toString().equals("" + symbolsNext.getDecimalSeparator()) ? "0" : editTextNext.getText().toString().replace("" + symbolsNext.getGroupingSeparator(), "").replace("" + symbolsNext.getDecimalSeparator(), ".")) * (currentRate / nextRate)), currentCurrencyCode)
                    : FileUtils.formatDoubleLocalized
                    (getActivity().getApplicationContext(),
                            currentFormat,
                            currentRate / nextRate, currentCurrencyCode);
            if (!isCurrentEdited) {
                editTextCurrent.setText(fromattedTotalRate);
            }
        } catch (NumberFormatException nfe) {
            nfe.printStackTrace();
            FirebaseCrashlytics.getInstance().setCustomKey("currencyCodeCurrent", currentCurrencyCode);
            FirebaseCrashlytics.getInstance().setCustomKey("currencyCodeNext", nextCurrencyCode);
            FirebaseCrashlytics.getInstance().recordException(nfe);
            Toast.makeText(getContext(), getString(R.string.pageSettingManagersEmail_input), Toast.LENGTH_SHORT).show();
        }
        editTextCurrent.addTextChangedListener(currentTextWatcher);
    }

    /**
     * updateCurrentLabels chooses the key listener from the title text before overwriting that
     * title with the selected code. The second pair of calls makes each field's allowed characters
     * follow the code the first pair just set. setInitialRates then seeds the values.
     */
    private void initConverter() {
        updateCurrentLabels();
        updateNextLabels();
        updateCurrentLabels();
        updateNextLabels();
        setInitialRates();
    }

    /**
     * Runs after the direction flips. Labels are refreshed, then the next field is recomputed from
     * the current field in the new direction. Either update reattaches both watchers in its final
     * base-rate step.
     */
    private void refreshInputs() {
        updateCurrentLabels();
        updateNextLabels();
        if (isConverterReversed) {
            updateNextFromCurrentReversed();
        } else {
            updateNextFromCurrent();
        }
    }

    /**
     * Records which side the user last typed into: true for the current field, which is the
     * starting value, and false for the next field. The update methods write into the opposite
     * field only when this flag names the source side, so a conversion never overwrites the field
     * being typed.
     */
    private boolean isCurrentEdited = true;
    /**
     * Set by a list-click callback and cleared by the first afterTextChanged that then runs on
     * either field. That call rewrites the driving field once from its snapshot with the new
     * currency's formatting.
     */
    private boolean isListSelecting = false;

    /**
     * Watches the current field. Each non-empty change converts into the next field and regroups
     * the typed digits with inputFormat.
     */
    TextWatcher currentTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            Log.e("beforeTextChanged: ", "addCurrentRatesWatcher");
            Log.e("editTextCurrent.getText().toString(): ", editTextCurrent.getText().toString());

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String currentCurrencyCode = txtCurrencyRateTitleCurrent.getText().toString();
            String nextCurrencyCode = txtCurrencyRateTitleNext.getText().toString();
            DecimalFormatSymbols symbolsCurrent = FileUtils.getDecimalFormatSymbols(getActivity().getApplicationContext(), currentCurrencyCode);
            DecimalFormatSymbols symbolsNext = FileUtils.getDecimalFormatSymbols(getActivity().getApplicationContext(), nextCurrencyCode);

            // A non-empty text marks the current side as driving and snapshots both fields before
            // converting. Deleting everything instead empties both fields through clearInputs.
            if (s.length() > 0) {
                isCurrentEdited = true;

                if (!editTextCurrent.getText().toString().isEmpty())
                    currentInputValue = editTextCurrent.getText().toString().replace("" + symbolsCurrent.getGroupingSeparator(), "").replace("" + symbolsCurrent.getDecimalSeparator(), ".");
                if (!editTextNext.getText().toString().isEmpty())
                    nextInputValue = editTextNext.getText().toString().replace("" + symbolsNext.getGroupingSeparator(), "").replace("" + symbolsNext.getDecimalSeparator(), ".");

                // The update method detaches both watchers while it writes the next field and
                // reattaches them in its base-rate step.
                if (isConverterReversed) updateNextFromCurrentReversed();
                else updateNextFromCurrent();

                Log.e("symbols", "decimal=" + symbolsCurrent.getDecimalSeparator() + " grouping=" + symbolsCurrent.getGroupingSeparator());
                // Reformats only when the text does not end with the decimal separator, because
                // formatting "12." yields "12" and the user could never type fraction digits.
                // Under English-style symbols, typing "1234" becomes "1,234". The watcher detaches
                // itself around setText so the rewrite does not re-enter it, and the cursor moves
                // to the end.
                if (editTextCurrent != null && !s.toString().endsWith("" + symbolsCurrent.getDecimalSeparator())) {
                    editTextCurrent.removeTextChangedListener(this);
                    // inputFormat is shared with the next watcher, so its symbols are set again on
                    // every use.
                    inputFormat.setDecimalFormatSymbols(symbolsCurrent);
                    try {
                        String formattedString = inputFormat.format(Double.parseDouble(s.toString().replace("" + symbolsCurrent.getGroupingSeparator(), "").replace("" + symbolsCurrent.getDecimalSeparator(), ".")));
                        editTextCurrent.setText(formattedString);
                    } catch (NumberFormatException nfe) {
                        nfe.printStackTrace();
                        FirebaseCrashlytics.getInstance().setCustomKey("currencyCodeCurrent", currentCurrencyCode);
                        FirebaseCrashlytics.getInstance().setCustomKey("currencyCodeNext", nextCurrencyCode);
                        FirebaseCrashlytics.getInstance().recordException(nfe);
                        Toast.makeText(getContext(), getString(R.string.pageSettingManagersEmail_input), Toast.LENGTH_SHORT).show();
                    }
                    editTextCurrent.setSelection(editTextCurrent.getText().length());
                    editTextCurrent.addTextChangedListener(this);
                }

            } else {
                clearInputs();
            }

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // After a list click, the driving field is rewritten once from its snapshot with
            // currentFormat or nextFormat. Both watchers are detached during the write so neither
            // converts again. An empty snapshot leaves the field as it is.
            if (isListSelecting) {
                isListSelecting = false;
                editTextCurrent.removeTextChangedListener(currentTextWatcher);
                editTextNext.removeTextChangedListener(nextTextWatcher);
                String currentCurrencyCode = txtCurrencyRateTitleCurrent.getText().toString();
                String nextCurrencyCode = txtCurrencyRateTitleNext.getText().toString();

                DecimalFormatSymbols symbolsCurrent = FileUtils.getDecimalFormatSymbols(getActivity().getApplicationContext(), currentCurrencyCode);
                DecimalFormatSymbols symbolsNext = FileUtils.getDecimalFormatSymbols(getActivity().getApplicationContext(), nextCurrencyCode);

                try {
                    if (isCurrentEdited) {
                        if (!currentInputValue.isEmpty())
                            editTextCurrent.setText(FileUtils.formatDoubleLocalized(getActivity().getApplicationContext(), currentFormat, Double.parseDouble(currentInputValue.equals("" + symbolsCurrent.getDecimalSeparator()) ? "0" : currentInputValue.replace("" + symbolsCurrent.getGroupingSeparator(), "").replace("" + symbolsCurrent.getDecimalSeparator(), ".")), currentCurrencyCode));
                    } else {
                        if (!nextInputValue.isEmpty())
                            editTextNext.setText(FileUtils.formatDoubleLocalized(getActivity().getApplicationContext(), nextFormat, Double.parseDouble(nextInputValue.equals("" + symbolsNext.getDecimalSeparator()) ? "0" : nextInputValue.replace("" + symbolsNext.getGroupingSeparator(), "").replace("" + symbolsNext.getDecimalSeparator(), ".")), nextCurrencyCode));
                    }
                } catch (NumberFormatException nfe) {
                    nfe.printStackTrace();
                    FirebaseCrashlytics.getInstance().setCustomKey("currencyCodeCurrent", currentCurrencyCode);
                    FirebaseCrashlytics.getInstance().setCustomKey("currencyCodeNext", nextCurrencyCode);
                    FirebaseCrashlytics.getInstance().recordException(nfe);
                    Toast.makeText(getContext(), getString(R.string.pageSettingManagersEmail_input), Toast.LENGTH_SHORT).show();
                }

                editTextCurrent.addTextChangedListener(currentTextWatcher);
                editTextNext.addTextChangedListener(nextTextWatcher);
            }
        }
    };

    /**
     * Mirrors the current watcher with the roles swapped: a change marks the next side as driving
     * and converts into the current field.
     */
    TextWatcher nextTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            Log.e("beforeTextChanged: ", "addNextRatesWatcher");
            Log.e("editTextNext.getText().toString(): ", editTextNext.getText().toString());
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            String currentCurrencyCode = txtCurrencyRateTitleCurrent.getText().toString();
            String nextCurrencyCode = txtCurrencyRateTitleNext.getText().toString();
            DecimalFormatSymbols symbolsCurrent = FileUtils.getDecimalFormatSymbols(getActivity().getApplicationContext(), currentCurrencyCode);
            DecimalFormatSymbols symbolsNext = FileUtils.getDecimalFormatSymbols(getActivity().getApplicationContext(), nextCurrencyCode);

            if (s.length() > 0) {
                isCurrentEdited = false;

                if (!editTextCurrent.getText().toString().isEmpty())
                    currentInputValue = editTextCurrent.getText().toString().replace("" + symbolsCurrent.getGroupingSeparator(), "").replace("" + symbolsCurrent.getDecimalSeparator(), ".");
                if (!editTextNext.getText().toString().isEmpty())
                    nextInputValue = editTextNext.getText().toString().replace("" + symbolsNext.getGroupingSeparator(), "").replace("" + symbolsNext.getDecimalSeparator(), ".");

                // Both next-to-current paths compute current = next × (currentRate / nextRate), so
                // the direction flag only chooses which method runs.
                if (isConverterReversed) updateCurrentFromNextRate();
                else updateCurrentFromNext();

                Log.e("symbols", "decimal=" + symbolsNext.getDecimalSeparator() + " grouping=" + symbolsNext.getGroupingSeparator());
                Log.e("symbols", "endswith decimal separator=" + s.toString().endsWith("" + symbolsNext.getDecimalSeparator()));

                // As in the current watcher, a trailing decimal separator is left untouched so
                // fraction digits can follow.
                if (editTextNext != null && !s.toString().endsWith("" + symbolsNext.getDecimalSeparator())) {
                    editTextNext.removeTextChangedListener(this);

                    inputFormat.setDecimalFormatSymbols(symbolsNext);
                    try {
                        String formattedString = inputFormat.format(Double.parseDouble(s.toString().replace("" + symbolsNext.getGroupingSeparator(), "").replace("" + symbolsNext.getDecimalSeparator(), ".")));
                        editTextNext.setText(formattedString);
                    } catch (NumberFormatException nfe) {
                        nfe.printStackTrace();
                        FirebaseCrashlytics.getInstance().setCustomKey("currencyCodeCurrent", currentCurrencyCode);
                        FirebaseCrashlytics.getInstance().setCustomKey("currencyCodeNext", nextCurrencyCode);
                        FirebaseCrashlytics.getInstance().recordException(nfe);
                        Toast.makeText(getContext(), getString(R.string.pageSettingManagersEmail_input), Toast.LENGTH_SHORT).show();
                    }
                    editTextNext.setSelection(editTextNext.getText().length());
                    editTextNext.addTextChangedListener(this);
                }

            } else {
                clearInputs();
            }

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Same post-list-click rewrite as in the current watcher. Whichever watcher runs first
            // clears the flag, so the rewrite happens once.
            if (isListSelecting) {
                isListSelecting = false;
                String currentCurrencyCode = txtCurrencyRateTitleCurrent.getText().toString();
                String nextCurrencyCode = txtCurrencyRateTitleNext.getText().toString();
                DecimalFormatSymbols symbolsCurrent = FileUtils.getDecimalFormatSymbols(getActivity().getApplicationContext(), currentCurrencyCode);
                DecimalFormatSymbols symbolsNext = FileUtils.getDecimalFormatSymbols(getActivity().getApplicationContext(), nextCurrencyCode);

                editTextCurrent.removeTextChangedListener(currentTextWatcher);
                editTextNext.removeTextChangedListener(nextTextWatcher);

                try {
                    if (isCurrentEdited) {
                        if (!currentInputValue.isEmpty())
                            editTextCurrent.setText(FileUtils.formatDoubleLocalized(getActivity().getApplicationContext(), currentFormat, Double.parseDouble(currentInputValue.equals("" + symbolsCurrent.getDecimalSeparator()) ? "0" : currentInputValue.replace("" + symbolsCurrent.getGroupingSeparator(), "").replace("" + symbolsCurrent.getDecimalSeparator(), ".")), currentCurrencyCode));
                    } else {
                        if (!nextInputValue.isEmpty())
                            editTextNext.setText(FileUtils.formatDoubleLocalized(getActivity().getApplicationContext(), nextFormat, Double.parseDouble(nextInputValue.equals("" + symbolsNext.getDecimalSeparator()) ? "0" : nextInputValue.replace("" + symbolsNext.getGroupingSeparator(), "").replace("" + symbolsNext.getDecimalSeparator(), ".")), nextCurrencyCode));
                    }
                } catch (NumberFormatException nfe) {
                    nfe.printStackTrace();
                    FirebaseCrashlytics.getInstance().setCustomKey("currencyCodeCurrent", currentCurrencyCode);
                    FirebaseCrashlytics.getInstance().setCustomKey("currencyCodeNext", nextCurrencyCode);
                    FirebaseCrashlytics.getInstance().recordException(nfe);
                    Toast.makeText(getContext(), getString(R.string.pageSettingManagersEmail_input), Toast.LENGTH_SHORT).show();
                }

                editTextCurrent.addTextChangedListener(currentTextWatcher);
                editTextNext.addTextChangedListener(nextTextWatcher);
            }
        }
    };

    /**
     * Empties both fields with their watchers detached, so the empty text neither converts nor
     * comes back here through the other watcher.
     */
    private void clearInputs() {
        editTextCurrent.removeTextChangedListener(currentTextWatcher);
        editTextNext.removeTextChangedListener(nextTextWatcher);
        editTextCurrent.setText("");
        editTextNext.setText("");
        editTextCurrent.addTextChangedListener(currentTextWatcher);
        editTextNext.addTextChangedListener(nextTextWatcher);
    }

    /**
     * Forward conversion into the next field: next = current / (currentRateBase / nextRateBase).
     * With rates 1.35 and 1, a current value of 100 gives 74.07. The base labels are first set to
     * "1" and the raw ratio, then updateBaseRatesForward rescales them and reattaches both
     * watchers, so that call has to stay last.
     */
    private void updateNextFromCurrent() {
        editTextCurrent.removeTextChangedListener(currentTextWatcher);
        editTextNext.removeTextChangedListener(nextTextWatcher);
        currentRateBase = 0;
        nextRateBase = 0;

        currentRateBase = currentRatesAdapter.getRatesByPosition(currencyRatesSpinnerCurrent.getSelectedItemPosition());
        nextRateBase = nextRatesAdapter.getRatesByPosition(currencyRatesSpinnerNext.getSelectedItemPosition());

        String currentCurrencyCode = txtCurrencyRateTitleCurrent.getText().toString();
        String nextCurrencyCode = txtCurrencyRateTitleNext.getText().toString();
        DecimalFormatSymbols symbolsCurrent = FileUtils.getDecimalFormatSymbols(getActivity().getApplicationContext(), currentCurrencyCode);

        try {
            String formatedTotalRate;
            // An empty current field writes the ratio currentRateBase / nextRateBase in place of a
            // converted amount.
            if (editTextCurrent.getText().length() > 0) {
                Log.e("editTextCurrent.getText().toString(): ", editTextCurrent.getText().toString());
                formatedTotalRate = FileUtils.formatDoubleLocalized(getActivity().getApplicationContext(), nextFormat, (Double.parseDouble(editTextCurrent.getText().toString().equals("" + symbolsCurrent.getDecimalSeparator()) ? "0" : editTextCurrent.getText().toString().replace("" + symbolsCurrent.getGroupingSeparator(), "").replace("" + symbolsCurrent.getDecimalSeparator(), ".")) / (currentRateBase / nextRateBase)), nextCurrencyCode);
            } else {
                formatedTotalRate = FileUtils.formatDoubleLocalized(getActivity().getApplicationContext(), nextFormat, currentRateBase / nextRateBase, nextCurrencyCode);
            }
            // Writes only while the current side is driving; otherwise the next field keeps what
            // the user typed.
            if (isCurrentEdited) {
                editTextNext.setText(formatedTotalRate);
            }
        } catch (NumberFormatException nfe) {
            nfe.printStackTrace();
            FirebaseCrashlytics.getInstance().setCustomKey("currencyCodeCurrent", currentCurrencyCode);
            FirebaseCrashlytics.getInstance().setCustomKey("currencyCodeNext", nextCurrencyCode);
            // This failure path also records the current field's text, showing what failed to
            // parse.
            FirebaseCrashlytics.getInstance().setCustomKey("editTextCurrent", editTextCurrent.getText().toString());
            FirebaseCrashlytics.getInstance().recordException(nfe);
            Toast.makeText(getContext(), getString(R.string.pageSettingManagersEmail_input), Toast.LENGTH_SHORT).show();
        }

        txtBaseRates1.setText(FileUtils.formatFloatLocalized(getActivity().getApplicationContext(), baseFormatCurrent, (float) 1, currentCurrencyCode));
        txtBaseRates2.setText(FileUtils.formatDoubleLocalized(getActivity().getApplicationContext(), baseFormatNext, currentRateBase / nextRateBase, nextCurrencyCode));

        updateBaseRatesForward(currentRateBase, nextRateBase);
    }

    /**
     * Refills the current list from the master list and redraws it. Used for search terms shorter
     * than three characters.
     */
    private void resetCurrentRatesList() {
        currentRatesList.clear();
        currentRatesList.addAll(allRatesList);
        currentRecyAdapter.notifyDataSetChanged();
    }

    /**
     * Seeds the converter with one unit of the current currency and its converted value. It then
     * calls updateBaseRatesReverse, which may rescale both fields to a power of ten and is the
     * first place the text watchers get attached. The spinner selections must already be set,
     * since every rate comes from them.
     */
    private void setInitialRates() {
        String currentCurrencyCode = txtCurrencyRateTitleCurrent.getText().toString();
        String nextCurrencyCode = txtCurrencyRateTitleNext.getText().toString();
        editTextCurrent.removeTextChangedListener(currentTextWatcher);
        editTextNext.removeTextChangedListener(nextTextWatcher);
        editTextCurrent.setText(FileUtils.formatFloatLocalized(getActivity().getApplicationContext(), nextFormat, (float) 1, currentCurrencyCode));
        currentRateBase = 0;
        nextRateBase = 0;

        currentRateBase = currentRatesAdapter.getRatesByPosition(currencyRatesSpinnerCurrent.getSelectedItemPosition());
        nextRateBase = nextRatesAdapter.getRatesByPosition(currencyRatesSpinnerNext.getSelectedItemPosition());

        try {
            DecimalFormatSymbols symbolsCurrent = FileUtils.getDecimalFormatSymbols(getActivity().getApplicationContext(), currentCurrencyCode);
            String formatedTotalRate = editTextCurrent.getText().length() > 0 ?
                    FileUtils.formatDoubleLocalized(getActivity().getApplicationContext(), nextFormat, (Double.parseDouble(editTextCurrent.getText().toString().equals("" + symbolsCurrent.getDecimalSeparator()) ? "0" : editTextCurrent.getText().toString().replace("" + symbolsCurrent.getGroupingSeparator(), "").replace("" + symbolsCurrent.getDecimalSeparator(), ".")) / (currentRateBase / nextRateBase)), nextCurrencyCode)
                    : FileUtils.formatDoubleLocalized(getActivity().getApplicationContext(), nextFormat, currentRateBase / nextRateBase, nextCurrencyCode);
            // Unlike the update methods, this writes the next field regardless of isCurrentEdited.
            editTextNext.setText(formatedTotalRate);
        } catch (NumberFormatException nfe) {
            nfe.printStackTrace();
            FirebaseCrashlytics.getInstance().setCustomKey("currencyCodeCurrent", currentCurrencyCode);
            FirebaseCrashlytics.getInstance().setCustomKey("currencyCodeNext", nextCurrencyCode);
            FirebaseCrashlytics.getInstance().recordException(nfe);
            Toast.makeText(getContext(), getString(R.string.pageSettingManagersEmail_input), Toast.LENGTH_SHORT).show();
        }

        txtBaseRates1.setText(FileUtils.formatFloatLocalized(getActivity().getApplicationContext(), baseFormatCurrent, (float) 1, currentCurrencyCode));
        txtBaseRates2.setText(FileUtils.formatDoubleLocalized(getActivity().getApplicationContext(), baseFormatNext, currentRateBase / nextRateBase, nextCurrencyCode));

        updateBaseRatesReverse(currentRateBase, nextRateBase);
    }

    /**
     * Refills without notifying the adapter. The filter calls this before scanning and notifies
     * once after the contents are replaced.
     */
    private void restoreCurrentRatesList() {
        currentRatesList.clear();
        currentRatesList.addAll(allRatesList);
    }

    /**
     * Reversed-mode counterpart of updateNextFromCurrent with the same conversion. The base labels
     * first read the raw ratio on the current side and "1" on the next side.
     * updateBaseRatesInverse then rescales them and reattaches both watchers.
     */
    private void updateNextFromCurrentReversed() {
        editTextCurrent.removeTextChangedListener(currentTextWatcher);
        editTextNext.removeTextChangedListener(nextTextWatcher);

        currentRateBase = 0;
        nextRateBase = 0;

        currentRateBase = currentRatesAdapter.getRatesByPosition(currencyRatesSpinnerCurrent.getSelectedItemPosition());
        nextRateBase = nextRatesAdapter.getRatesByPosition(currencyRatesSpinnerNext.getSelectedItemPosition());

        String currentCurrencyCode = txtCurrencyRateTitleCurrent.getText().toString();
        String nextCurrencyCode = txtCurrencyRateTitleNext.getText().toString();

        DecimalFormatSymbols symbolsCurrent = FileUtils.getDecimalFormatSymbols(getActivity().getApplicationContext(), currentCurrencyCode);
        try {
            String formatedTotalRate = editTextCurrent.getText().length() > 0 ?
                    FileUtils.formatDoubleLocalized(getActivity().getApplicationContext(), nextFormat, (Double.parseDouble(editTextCurrent.getText().toString().equals("" + symbolsCurrent.getDecimalSeparator()) ? "0" : editTextCurrent.getText().toString().replace("" + symbolsCurrent.getGroupingSeparator(), "").replace("" + symbolsCurrent.getDecimalSeparator(), ".")) / (currentRateBase / nextRateBase)), nextCurrencyCode)
                    : FileUtils.formatDoubleLocalized(getActivity().getApplicationContext(), nextFormat, currentRateBase / nextRateBase, nextCurrencyCode);
            Log.e("totalRates: ", formatedTotalRate);
            if (isCurrentEdited) {
                editTextNext.setText(formatedTotalRate);
            }
        } catch (NumberFormatException nfe) {
            nfe.printStackTrace();
            FirebaseCrashlytics.getInstance().setCustomKey("currencyCodeCurrent", currentCurrencyCode);
            FirebaseCrashlytics.getInstance().setCustomKey("currencyCodeNext", nextCurrencyCode);
            FirebaseCrashlytics.getInstance().recordException(nfe);
            Toast.makeText(getContext(), getString(R.string.pageSettingManagersEmail_input), Toast.LENGTH_SHORT).show();
        }

        txtBaseRates1.setText(FileUtils.formatDoubleLocalized(getActivity().getApplicationContext(), baseFormatCurrent, currentRateBase / nextRateBase, currentCurrencyCode));
        txtBaseRates2.setText(FileUtils.formatFloatLocalized(getActivity().getApplicationContext(), baseFormatNext, (float) 1, nextCurrencyCode));

        updateBaseRatesInverse(currentRateBase, nextRateBase);
    }

    private void resetNextRatesList() {
        nextRatesList.clear();
        nextRatesList.addAll(allRatesList);
        nextRecyAdapter.notifyDataSetChanged();
    }

    /**
     * Like restoreCurrentRatesList, refills without a redraw because filterNextRates notifies
     * after replacing the contents.
     */
    private void restoreNextRatesList() {
        nextRatesList.clear();
        nextRatesList.addAll(allRatesList);
    }

    /**
     * Setting empty text runs the search watcher, which refills the full list because the term is
     * shorter than three characters.
     */
    private void clearCurrentSearch() {
        searchViewCurrent.setText("");
        searchViewCurrent.clearFocus();
    }

    private void clearNextSearch() {
        searchViewNext.setText("");
        searchViewNext.clearFocus();
    }

    /**
     * Filters the current list by a search term. Terms under three characters show the full list.
     * Longer terms keep entries whose code or name contains the term, ignoring case: "eu" shows
     * everything, while "eur" keeps entries with "eur" in code or name. The list is refilled from
     * the master first, so each keystroke searches all entries rather than the previous result.
     */
    private void filterCurrentRates(String s) {
        List<CurrencyRates> filteredRates = new ArrayList<>();
        if (s.length() < 3) {
            resetCurrentRatesList();
        } else {
            restoreCurrentRatesList();
            String searchKey = s.toLowerCase();
            for (CurrencyRates currencyRates : currentRatesList) {
                String currencyName = currencyRates.getCode().toLowerCase();
                String countryName = currencyRates.getName().toLowerCase();
                if ((currencyName.contains(searchKey) || countryName.contains(searchKey))
                        && !filteredRates.contains(currencyRates)) {
                    filteredRates.add(currencyRates);
                }
            }
            currentRatesList.clear();
            currentRatesList.addAll(filteredRates);
            currentRecyAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The same three-character rule and code-or-name match, applied to the next side's list.
     */
    private void filterNextRates(String s) {
        List<CurrencyRates> filteredRates = new ArrayList<>();
        if (s.length() < 3) {
            resetNextRatesList();
        } else {
            restoreNextRatesList();
            String searchKey = s.toLowerCase();
            for (CurrencyRates currencyRates : nextRatesList) {
                String currencyName = currencyRates.getCode().toLowerCase();
                String countryName = currencyRates.getName().toLowerCase();
                if ((currencyName.contains(searchKey) || countryName.contains(searchKey))
                        && !filteredRates.contains(currencyRates)) {
                    filteredRates.add(currencyRates);
                }
            }
            nextRatesList.clear();
            nextRatesList.addAll(filteredRates);
            nextRecyAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Closing a panel brings the converter views back, turns the triangle gray and hides the
     * keyboard.
     */
    private void hideCurrentPanel() {
        whiteBorderViewCurrent.setVisibility(View.INVISIBLE);
        searchViewCurrent.setVisibility(View.INVISIBLE);
        searchViewCurrent.setEnabled(false);
        imageViewMagnifierCurrent.setVisibility(View.INVISIBLE);
        recyclerViewCurrentCurrency.setVisibility(View.INVISIBLE);
        showConverterViews();
        tintCurrentTriangleGray();
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(searchViewCurrent.getWindowToken(), 0);
    }

    private void hideNextPanel() {
        whiteBorderViewNext.setVisibility(View.INVISIBLE);
        searchViewNext.setVisibility(View.INVISIBLE);
        searchViewNext.setEnabled(false);
        imageViewMagnifierNext.setVisibility(View.INVISIBLE);
        recyclerViewNextCurrency.setVisibility(View.INVISIBLE);
        showConverterViews();
        tintNextTriangleGray();
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(searchViewCurrent.getWindowToken(), 0);
    }

    /**
     * Clearing the search refills the full list, so after a panel closes its spinner positions
     * again index the master order.
     */
    private void closeCurrentPanel() {
        hideCurrentPanel();
        clearCurrentSearch();
    }

    private void closeNextPanel() {
        hideNextPanel();
        clearNextSearch();
    }

    /**
     * Builds the rate lists, the three spinner adapters and the five number formats. Demo trips
     * read rates from the JSON returned by AppUtils.readDemoCurrencyRates through Gson, and fall
     * back to the database when that text is blank. Other trips load every stored rate. Must run
     * before setupRecyclerViews and setupSpinners, which use the lists and adapters created here.
     */
    private void loadCurrencyData() {
        currentRatesList = new ArrayList<CurrencyRates>();
        nextRatesList = new ArrayList<CurrencyRates>();
        allRatesList = new ArrayList<CurrencyRates>();

        currentRatesList.clear();
        nextRatesList.clear();
        allRatesList.clear();

        if (isDemoTrip) {
            String jsonDemoCurrencyRates = AppUtils.readDemoCurrencyRates(getActivity().getApplicationContext());
            if (!FileUtils.isBlank(jsonDemoCurrencyRates)) {
                Gson gson = new Gson();
                allRatesList = gson.fromJson(jsonDemoCurrencyRates, new TypeToken<List<CurrencyRates>>() {
                }.getType());
            } else {
                allRatesList = daoSession.getCurrencyRatesDao().loadAll();
            }
        } else {
            allRatesList = daoSession.getCurrencyRatesDao().loadAll();
        }

        CurrencyRates rate = new CurrencyRates();
        rate.setCode("");
        rate.setRate(0);
        rate.setName("");

        // The formats use English symbols, so their raw output has ',' grouping and '.' decimal.
        // The currency code is passed alongside to FileUtils whenever they are applied.
        baseFormatCurrent = new DecimalFormat("#,###.##", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
        baseFormatCurrent.setMinimumFractionDigits(0);
        baseFormatCurrent.setMaximumFractionDigits(2);

        baseFormatNext = new DecimalFormat("#,###.##", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
        baseFormatNext.setMinimumFractionDigits(0);
        baseFormatNext.setMaximumFractionDigits(2);

        currentFormat = new DecimalFormat("#,###.##", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
        currentFormat.setMinimumFractionDigits(0);
        currentFormat.setMaximumFractionDigits(2);

        nextFormat = new DecimalFormat("#,###.##", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
        nextFormat.setMinimumFractionDigits(0);
        nextFormat.setMaximumFractionDigits(2);

        inputFormat = new DecimalFormat("#,###.##", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
        inputFormat.setMinimumFractionDigits(0);
        inputFormat.setMaximumFractionDigits(2);

        if (!isDemoTrip) {
            // Each of the five codes is looked up on its own. An entry is pinned to the top only
            // if its query found a row and the loaded list also contains that code.
            CurrencyRates eur = daoSession.getCurrencyRatesDao().queryBuilder().where(CurrencyRatesDao.Properties.Code.eq("EUR")).limit(1).unique();
            CurrencyRates usd = daoSession.getCurrencyRatesDao().queryBuilder().where(CurrencyRatesDao.Properties.Code.eq("USD")).limit(1).unique();
            CurrencyRates gbp = daoSession.getCurrencyRatesDao().queryBuilder().where(CurrencyRatesDao.Properties.Code.eq("GBP")).limit(1).unique();
            CurrencyRates chf = daoSession.getCurrencyRatesDao().queryBuilder().where(CurrencyRatesDao.Properties.Code.eq("CHF")).limit(1).unique();
            CurrencyRates sgd = daoSession.getCurrencyRatesDao().queryBuilder().where(CurrencyRatesDao.Properties.Code.eq("SGD")).limit(1).unique();

            CurrencyRates currentLocationRate = null;
            // The residence currency is found by matching the residence country name with LIKE
            // '%name%' and taking that country's currency code. It is pinned without the
            // list-presence check.
            if (!FileUtils.isBlank(StringUtil.getResidenceCountry())) {
                Country residenceCountry = daoSession.getCountryDao().queryBuilder().where(CountryDao.Properties.Name.like("%" + StringUtil.getResidenceCountry() + "%")).limit(1).unique();
                String currencyCode = "";
                if (residenceCountry != null) currencyCode = residenceCountry.getCurrency_code();
                if (!FileUtils.isBlank(currencyCode)) {
                    currentLocationRate = daoSession.getCurrencyRatesDao().queryBuilder().where(CurrencyRatesDao.Properties.Code.eq(currencyCode)).limit(1).unique();
                }
            }

            boolean hasSgd = false;
            boolean hasChf = false;
            boolean hasGbp = false;
            boolean hasUsd = false;
            boolean hasEur = false;
            for (int i = 0; i < allRatesList.size(); i++) {
                if (allRatesList.get(i).getCode().equals("SGD") && sgd != null) hasSgd = true;
                if (allRatesList.get(i).getCode().equals("CHF") && chf != null) hasChf = true;
                if (allRatesList.get(i).getCode().equals("GBP") && gbp != null) hasGbp = true;
                if (allRatesList.get(i).getCode().equals("USD") && usd != null) hasUsd = true;
                if (allRatesList.get(i).getCode().equals("EUR") && eur != null) hasEur = true;
            }
            // Each insert goes to index 0, so later inserts end up higher. The final top order is
            // the residence currency, EUR, USD, GBP, CHF, SGD, followed by the whole loaded list,
            // so pinned codes appear twice.
            if (hasSgd) allRatesList.add(0, sgd);
            if (hasChf) allRatesList.add(0, chf);
            if (hasGbp) allRatesList.add(0, gbp);
            if (hasUsd) allRatesList.add(0, usd);
            if (hasEur) allRatesList.add(0, eur);
            if (currentLocationRate != null) allRatesList.add(0, currentLocationRate);
        }

        // The per-side lists start as copies of the master list and are then filtered
        // independently by the two searches.
        nextRatesList.addAll(allRatesList);
        currentRatesList.addAll(allRatesList);

        // The spinner adapters wrap the same per-side lists that setupRecyclerViews gives the
        // recycler adapters. allRatesAdapter wraps the master list and resolves positions in
        // unfiltered order.
        currentRatesAdapter = new SpinnerAdapterCurrencyRates(getActivity().getApplicationContext(), R.layout.row_spinner_currency_rates, currentRatesList);
        nextRatesAdapter = new SpinnerAdapterCurrencyRates(getActivity().getApplicationContext(), R.layout.row_spinner_currency_rates, nextRatesList);
        allRatesAdapter = new SpinnerAdapterCurrencyRates(getActivity().getApplicationContext(), R.layout.row_spinner_currency_rates, allRatesList);
    }

    private void showNormalArrow() {
        imageViewArrowConverterNormal.setVisibility(View.VISIBLE);
        imageViewArrowConverterReversed.setVisibility(View.INVISIBLE);
    }

    private void showReversedArrow() {
        imageViewArrowConverterNormal.setVisibility(View.INVISIBLE);
        imageViewArrowConverterReversed.setVisibility(View.VISIBLE);
    }

    /**
     * Chooses the starting arrow from the sectionCurrency argument. The direction flag itself
     * starts as not reversed either way.
     */
    private void updateArrowForSection() {
        if (sectionCurrency.equals("1")) {
            showNormalArrow();
        } else {
            showReversedArrow();
        }
    }

    /**
     * Selects each side's starting entry by the code from the arguments. Must run before
     * initConverter, which reads the selected positions.
     */
    private void setSpinnerSelections() {
        int currentCurrencyCodePos = currentRatesAdapter.getPositionByCurrencyName(firstCurrencyCode);
        int nextCurrencyCodePos = nextRatesAdapter.getPositionByCurrencyName(secondCurrencyCode);
        currencyRatesSpinnerCurrent.setSelection(currentCurrencyCodePos);
        currencyRatesSpinnerNext.setSelection(nextCurrencyCodePos);
    }

    /**
     * The key listener comes from the symbols of the code still in the title, before the title is
     * replaced. When ',' is the decimal separator only digits and ',' can be typed; otherwise only
     * digits and '.'. Grouping characters can never be typed.
     */
    private void updateCurrentLabels() {
        String currentCurrencyCode = txtCurrencyRateTitleCurrent.getText().toString();
        DecimalFormatSymbols symbolsCurrent = FileUtils.getDecimalFormatSymbols(getActivity().getApplicationContext(), currentCurrencyCode);
        if (Character.toString(symbolsCurrent.getDecimalSeparator()).equals(","))
            editTextCurrent.setKeyListener(DigitsKeyListener.getInstance("0123456789,"));
        else editTextCurrent.setKeyListener(DigitsKeyListener.getInstance("0123456789."));

        txtCurrencyRateTitleCurrent.setText(String.valueOf(currentRatesAdapter.getCodeByPosition(currencyRatesSpinnerCurrent.getSelectedItemPosition())));
        txtCurrencyRateSubtitleCurrent.setText(String.valueOf(currentRatesAdapter.getNameByPosition(currencyRatesSpinnerCurrent.getSelectedItemPosition())));
    }

    private void updateNextLabels() {
        String nextCurrencyCode = txtCurrencyRateTitleNext.getText().toString();
        DecimalFormatSymbols symbolsNext = FileUtils.getDecimalFormatSymbols(getActivity().getApplicationContext(), nextCurrencyCode);
        if (Character.toString(symbolsNext.getDecimalSeparator()).equals(","))
            editTextNext.setKeyListener(DigitsKeyListener.getInstance("0123456789,"));
        else editTextNext.setKeyListener(DigitsKeyListener.getInstance("0123456789."));

        txtCurrencyRateTitleNext.setText(String.valueOf(nextRatesAdapter.getCodeByPosition(currencyRatesSpinnerNext.getSelectedItemPosition())));
        txtCurrencyRateSubtitleNext.setText(String.valueOf(nextRatesAdapter.getNameByPosition(currencyRatesSpinnerNext.getSelectedItemPosition())));
    }

    /**
     * Builds the forward-mode base line. ratio = nextRate / currentRate is how much next currency
     * one unit of current buys, and ratios below 1 are scaled by a power of ten. Example: 0.0123
     * has fraction digits "0123", the first non-zero digit is at index 1, so the multiplier is 10
     * and the labels read "10" and "0.12". A ratio of 1 or more keeps multiplier 1. Both watchers
     * are reattached at the end, and callers depend on that.
     */
    private void updateBaseRatesForward(double currentRate, double nextRate) {
        // The pattern "0" with up to 340 fraction digits and English symbols prints the double in
        // plain notation with a '.' separator, so the split below works. Double.toString would use
        // exponent form for small values such as 1.0E-4.
        DecimalFormat decimalFormat = new DecimalFormat("0", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
        decimalFormat.setMaximumFractionDigits(340);

        currentMultiplier = 1;
        nextMultiplier = 1;

        double rate = nextRate / currentRate;

        String calculatedRateString = decimalFormat.format(rate);
        // Both strings come from the same ratio, so the two scans give equal counts and the two
        // multipliers match.
        String calculatedRateString2 = decimalFormat.format(rate);
        String[] rateDecimals = calculatedRateString.split("\\.");
        String[] rateDecimals2 = calculatedRateString2.split("\\.");

        String decimalRateFractional = "";
        String decimalRate2Fractional = "";
        if (rateDecimals.length > 1) decimalRateFractional = rateDecimals[1];
        if (rateDecimals2.length > 1) decimalRate2Fractional = rateDecimals2[1];
        // For rates below 1, scale by a power of ten based on the index of the first non-zero fraction digit
        if (rateDecimals[0].equals("0") && decimalRateFractional.length() > 0) {
            currentDecimals = 1;
            for (int i = 0; i < decimalRateFractional.length(); i++) {
                if (Integer.parseInt(String.valueOf(decimalRateFractional.charAt(i))) > 0) {
                    currentDecimals = i;
                    break;
                }
            }
            currentMultiplier *= Math.pow(10, currentDecimals);
        }
        if (rateDecimals2[0].equals("0") && decimalRate2Fractional.length() > 0) {
            nextDecimals = 1;
            for (int i = 0; i < decimalRate2Fractional.length(); i++) {
                if (Integer.parseInt(String.valueOf(decimalRate2Fractional.charAt(i))) > 0) {
                    nextDecimals = i;
                    break;
                }
            }
            nextMultiplier *= Math.pow(10, nextDecimals);
        }
        // After scaling, the label pair describes one exchange: multiplier units of the current
        // currency equal the scaled ratio of the next currency.
        rate *= currentMultiplier;

        editTextNext.removeTextChangedListener(nextTextWatcher);
        editTextCurrent.removeTextChangedListener(currentTextWatcher);

        String currentCurrencyCode = txtCurrencyRateTitleCurrent.getText().toString();
        String nextCurrencyCode = txtCurrencyRateTitleNext.getText().toString();
        txtBaseRates1.setText(FileUtils.formatDoubleLocalized(getActivity().getApplicationContext(), baseFormatCurrent, nextMultiplier, currentCurrencyCode));
        txtBaseRates2.setText(FileUtils.formatDoubleLocalized(getActivity().getApplicationContext(), baseFormatNext, rate, nextCurrencyCode));

        editTextCurrent.addTextChangedListener(currentTextWatcher);
        editTextNext.addTextChangedListener(nextTextWatcher);
    }

    /**
     * Same scaling as updateBaseRatesForward, followed by rewriting both fields: current becomes
     * the multiplier and next its converted value, matching the labels. With ratio 0.0123, current
     * shows 10 and next 10 × 0.0123 = 0.12. It divides by the currentRateBase and nextRateBase
     * fields, which must already equal the parameters. Snapshots are refreshed from the new text
     * before the watchers return.
     */
    private void updateBaseRatesReverse(double currentRate, double nextRate) {
        DecimalFormat decimalFormat = new DecimalFormat("0", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
        decimalFormat.setMaximumFractionDigits(340);
        currentMultiplier = 1;
        nextMultiplier = 1;

        double rate = nextRate / currentRate;

        String calculatedRateString = decimalFormat.format(rate);
        String calculatedRateString2 = decimalFormat.format(rate);
        String[] rateDecimals = calculatedRateString.split("\\.");
        String[] rateDecimals2 = calculatedRateString2.split("\\.");

        String decimalRateFractional = "";
        String decimalRate2Fractional = "";
        if (rateDecimals.length > 1) decimalRateFractional = rateDecimals[1];
        if (rateDecimals2.length > 1) decimalRate2Fractional = rateDecimals2[1];
        // For rates below 1, scale by a power of ten based on the index of the first non-zero fraction digit
        if (rateDecimals[0].equals("0") && decimalRateFractional.length() > 0) {
            currentDecimals = 1;
            for (int i = 0; i < decimalRateFractional.length(); i++) {
                if (Integer.parseInt(String.valueOf(decimalRateFractional.charAt(i))) > 0) {
                    currentDecimals = i;
                    break;
                }
            }
            currentMultiplier *= Math.pow(10, currentDecimals);
        }
        if (rateDecimals2[0].equals("0") && decimalRate2Fractional.length() > 0) {
            nextDecimals = 1;
            for (int i = 0; i < decimalRate2Fractional.length(); i++) {
                if (Integer.parseInt(String.valueOf(decimalRate2Fractional.charAt(i))) > 0) {
                    nextDecimals = i;
                    break;
                }
            }
            nextMultiplier *= Math.pow(10, nextDecimals);
        }
        rate *= currentMultiplier;

        editTextNext.removeTextChangedListener(nextTextWatcher);
        editTextCurrent.removeTextChangedListener(currentTextWatcher);

        String currentCurrencyCode = txtCurrencyRateTitleCurrent.getText().toString();
        String nextCurrencyCode = txtCurrencyRateTitleNext.getText().toString();
        DecimalFormatSymbols symbolsCurrent = FileUtils.getDecimalFormatSymbols(getActivity().getApplicationContext(), currentCurrencyCode);
        DecimalFormatSymbols symbolsNext = FileUtils.getDecimalFormatSymbols(getActivity().getApplicationContext(), nextCurrencyCode);

        txtBaseRates1.setText(FileUtils.formatDoubleLocalized(getActivity().getApplicationContext(), baseFormatCurrent, nextMultiplier, currentCurrencyCode));
        txtBaseRates2.setText(FileUtils.formatDoubleLocalized(getActivity().getApplicationContext(), baseFormatNext, rate, nextCurrencyCode));

        try {
            // The multiplier goes into the current field first, because the next value below is
            // parsed back from that text.
            editTextCurrent.setText(FileUtils.formatDoubleLocalized(getActivity().getApplicationContext(), currentFormat, nextMultiplier, currentCurrencyCode));
            String formatedTotalRate = FileUtils.formatDoubleLocalized(getActivity().getApplicationContext(), nextFormat, (Double.parseDouble(editTextCurrent.getText().toString().equals("" + symbolsCurrent.getDecimalSeparator()) ? "0" : editTextCurrent.getText().toString().replace("" + symbolsCurrent.getGroupingSeparator(), "").replace("" + symbolsCurrent.getDecimalSeparator(), ".")) / (currentRateBase / nextRateBase)), nextCurrencyCode);
            editTextNext.setText(formatedTotalRate);
        } catch (NumberFormatException nfe) {
            nfe.printStackTrace();
            FirebaseCrashlytics.getInstance().setCustomKey("currencyCodeCurrent", currentCurrencyCode);
            FirebaseCrashlytics.getInstance().setCustomKey("currencyCodeNext", nextCurrencyCode);
            FirebaseCrashlytics.getInstance().recordException(nfe);
            Toast.makeText(getContext(), getString(R.string.pageSettingManagersEmail_input), Toast.LENGTH_SHORT).show();
        }

        // The snapshots are taken from the freshly written text, so a later focus change or list
        // click restores this pair.
        if (!editTextCurrent.getText().toString().isEmpty())
            currentInputValue = editTextCurrent.getText().toString().replace("" + symbolsCurrent.getGroupingSeparator(), "").replace("" + symbolsCurrent.getDecimalSeparator(), ".");
        if (!editTextNext.getText().toString().isEmpty())
            nextInputValue = editTextNext.getText().toString().replace("" + symbolsNext.getGroupingSeparator(), "").replace("" + symbolsNext.getDecimalSeparator(), ".");
        editTextCurrent.addTextChangedListener(currentTextWatcher);
        editTextNext.addTextChangedListener(nextTextWatcher);
    }

    /**
     * Builds the reversed-mode base line. ratio = currentRate / nextRate is how much current
     * currency one unit of next buys, scaled the same way, but the labels swap sides: the scaled
     * ratio goes on the current side and the multiplier on the next side. Example: rates 1 and
     * 15000 give 0.0000666…, whose first non-zero fraction digit is at index 4, so the multiplier
     * is 10000 and the labels read "0.67" and "10,000" in English-style output.
     */
    private void updateBaseRatesInverse(double currentRate, double nextRate) {
        DecimalFormat decimalFormat = new DecimalFormat("0", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
        decimalFormat.setMaximumFractionDigits(340);
        currentMultiplier = 1;
        nextMultiplier = 1;

        double rate = currentRate / nextRate;

        String calculatedRateString = decimalFormat.format(rate);
        String calculatedRateString2 = decimalFormat.format(rate);
        String[] rateDecimals = calculatedRateString.split("\\.");
        String[] rateDecimals2 = calculatedRateString2.split("\\.");

        String decimalRateFractional = "";
        String decimalRate2Fractional = "";
        if (rateDecimals.length > 1) decimalRateFractional = rateDecimals[1];
        if (rateDecimals2.length > 1) decimalRate2Fractional = rateDecimals2[1];
        // For rates below 1, scale by a power of ten based on the index of the first non-zero fraction digit
        if (rateDecimals[0].equals("0") && decimalRateFractional.length() > 0) {
            currentDecimals = 1;
            for (int i = 0; i < decimalRateFractional.length(); i++) {
                if (Integer.parseInt(String.valueOf(decimalRateFractional.charAt(i))) > 0) {
                    currentDecimals = i;
                    break;
                }
            }
            currentMultiplier *= Math.pow(10, currentDecimals);
        }
        if (rateDecimals2[0].equals("0") && decimalRate2Fractional.length() > 0) {
            nextDecimals = 1;
            for (int i = 0; i < decimalRate2Fractional.length(); i++) {
                if (Integer.parseInt(String.valueOf(decimalRate2Fractional.charAt(i))) > 0) {
                    nextDecimals = i;
                    break;
                }
            }
            nextMultiplier *= Math.pow(10, nextDecimals);
        }
        rate *= currentMultiplier;

        editTextNext.removeTextChangedListener(nextTextWatcher);
        editTextCurrent.removeTextChangedListener(currentTextWatcher);

        String currentCurrencyCode = txtCurrencyRateTitleCurrent.getText().toString();
        String nextCurrencyCode = txtCurrencyRateTitleNext.getText().toString();
        txtBaseRates1.setText(FileUtils.formatDoubleLocalized(getActivity().getApplicationContext(), baseFormatCurrent, rate, currentCurrencyCode));
        txtBaseRates2.setText(FileUtils.formatDoubleLocalized(getActivity().getApplicationContext(), baseFormatNext, nextMultiplier, nextCurrencyCode));

        editTextCurrent.addTextChangedListener(currentTextWatcher);
        editTextNext.addTextChangedListener(nextTextWatcher);
    }

    private void tintCurrentTriangleGray() {
        imageViewTriangleCurrent.setColorFilter(ContextCompat.getColor(getActivity().getApplicationContext(), R.color.dialog_currency_triangle_gray));
    }

    private void tintCurrentTriangleRed() {
        imageViewTriangleCurrent.setColorFilter(ContextCompat.getColor(getActivity().getApplicationContext(), R.color.red_text));
    }

    /**
     * Wires focus and Done-key handling for both fields, then writes provisional values. Gaining
     * focus snapshots both fields, empties the focused one for fresh typing, caps it at 18
     * characters and writes the other field's snapshot back. Losing focus lifts the cap, reformats
     * from the snapshot and hides the keyboard.
     */
    private void setupEditListeners() {
        editTextCurrent.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                Log.e("editTextCurrent-hasFocus: ", String.valueOf(hasFocus));
                String currentCurrencyCode = txtCurrencyRateTitleCurrent.getText().toString();
                String nextCurrencyCode = txtCurrencyRateTitleNext.getText().toString();
                DecimalFormatSymbols symbolsCurrent = FileUtils.getDecimalFormatSymbols(getActivity().getApplicationContext(), currentCurrencyCode);
                DecimalFormatSymbols symbolsNext = FileUtils.getDecimalFormatSymbols(getActivity().getApplicationContext(), nextCurrencyCode);
                if (hasFocus) {
                    Log.e("onFocusChange: ", "editTextCurrent");
                    Log.e("editTextCurrent.text: ", editTextCurrent.getText().toString());
                    // Snapshots are taken before the field is emptied. If nothing new is typed,
                    // focus loss restores the earlier value.
                    currentInputValue = editTextCurrent.getText().toString().replace("" + symbolsCurrent.getGroupingSeparator(), "").replace("" + symbolsCurrent.getDecimalSeparator(), ".");
                    nextInputValue = editTextNext.getText().toString().replace("" + symbolsNext.getGroupingSeparator(), "").replace("" + symbolsNext.getDecimalSeparator(), ".");

                    editTextCurrent.removeTextChangedListener(currentTextWatcher);
                    // The watcher is detached so emptying the field does not reach clearInputs and
                    // wipe the other side too.
                    editTextCurrent.setText("");
                    editTextCurrent.addTextChangedListener(currentTextWatcher);
                    editTextCurrent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});

                    editTextNext.removeTextChangedListener(nextTextWatcher);
                    // The other field gets its normalized snapshot, with grouping removed and '.'
                    // as decimal.
                    editTextNext.setText(nextInputValue);
                    editTextNext.addTextChangedListener(nextTextWatcher);
                } else {
                    // Integer.MAX_VALUE lifts the 18-character cap before the formatted text is
                    // written back.
                    editTextCurrent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Integer.MAX_VALUE)});
                    editTextCurrent.removeTextChangedListener(currentTextWatcher);
                    try {
                        // A snapshot equal to a lone decimal separator counts as 0. An empty
                        // snapshot cannot be parsed and goes through the catch branch, leaving the
                        // field empty.
                        double rv = Double.parseDouble(currentInputValue.equals("" + symbolsCurrent.getDecimalSeparator()) ? "0" : currentInputValue.replace("" + symbolsCurrent.getGroupingSeparator(), "").replace("" + symbolsCurrent.getDecimalSeparator(), "."));
                        String formatRupiah = FileUtils.formatDoubleLocalized(getActivity().getApplicationContext(), currentFormat, rv, currentCurrencyCode);
                        editTextCurrent.setText(formatRupiah);
                    } catch (NumberFormatException nfe) {
                        nfe.printStackTrace();
                        FirebaseCrashlytics.getInstance().setCustomKey("currencyCodeCurrent", currentCurrencyCode);
                        FirebaseCrashlytics.getInstance().setCustomKey("currencyCodeNext", nextCurrencyCode);
                        FirebaseCrashlytics.getInstance().recordException(nfe);
                        Toast.makeText(getContext(), getString(R.string.pageSettingManagersEmail_input), Toast.LENGTH_SHORT).show();
                    }
                    editTextCurrent.addTextChangedListener(currentTextWatcher);
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(editTextCurrent.getWindowToken(), 0);
                }

            }
        });

        editTextNext.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                Log.e("editTextNext-hasFocus: ", String.valueOf(hasFocus));
                String currentCurrencyCode = txtCurrencyRateTitleCurrent.getText().toString();
                String nextCurrencyCode = txtCurrencyRateTitleNext.getText().toString();
                DecimalFormatSymbols symbolsCurrent = FileUtils.getDecimalFormatSymbols(getActivity().getApplicationContext(), currentCurrencyCode);
                DecimalFormatSymbols symbolsNext = FileUtils.getDecimalFormatSymbols(getActivity().getApplicationContext(), nextCurrencyCode);
                if (hasFocus) {
                    Log.e("onFocusChange: ", "editTextNext");
                    Log.e("editTextNext.text: ", editTextNext.getText().toString());
                    currentInputValue = editTextCurrent.getText().toString().replace("" + symbolsCurrent.getGroupingSeparator(), "").replace("" + symbolsCurrent.getDecimalSeparator(), ".");
                    nextInputValue = editTextNext.getText().toString().replace("" + symbolsNext.getGroupingSeparator(), "").replace("" + symbolsNext.getDecimalSeparator(), ".");

                    // Same sequence as the current field: snapshot both sides, empty this field
                    // without firing its watcher, then cap it at 18 characters.
                    editTextNext.removeTextChangedListener(nextTextWatcher);
                    editTextNext.setText("");
                    editTextNext.addTextChangedListener(nextTextWatcher);
                    editTextNext.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});

                    editTextCurrent.removeTextChangedListener(currentTextWatcher);
                    editTextCurrent.setText(currentInputValue);
                    editTextCurrent.addTextChangedListener(currentTextWatcher);
                } else {
                    editTextNext.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Integer.MAX_VALUE)});
                    editTextNext.removeTextChangedListener(nextTextWatcher);
                    try {
                        double rv = Double.parseDouble(nextInputValue.equals("" + symbolsNext.getDecimalSeparator()) ? "0" : nextInputValue.replace("" + symbolsNext.getGroupingSeparator(), "").replace("" + symbolsNext.getDecimalSeparator(), "."));
                        String formatRupiah = FileUtils.formatDoubleLocalized(getActivity().getApplicationContext(), nextFormat, rv, nextCurrencyCode);
                        editTextNext.setText(formatRupiah);
                    } catch (NumberFormatException nfe) {
                        nfe.printStackTrace();
                        FirebaseCrashlytics.getInstance().setCustomKey("currencyCodeCurrent", currentCurrencyCode);
                        FirebaseCrashlytics.getInstance().setCustomKey("currencyCodeNext", nextCurrencyCode);
                        FirebaseCrashlytics.getInstance().recordException(nfe);
                        Toast.makeText(getContext(), getString(R.string.pageSettingManagersEmail_input), Toast.LENGTH_SHORT).show();
                    }
                    editTextNext.addTextChangedListener(nextTextWatcher);
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(editTextNext.getWindowToken(), 0);
                }
            }
        });

        // The keyboard's Done action clears focus, which runs the focus-loss branch above.
        // Returning true consumes the action; any other action is passed on.
        editTextCurrent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    editTextCurrent.clearFocus();
                    return true;
                }
                return false;
            }
        });

        editTextNext.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    editTextNext.clearFocus();
                    return true;
                }
                return false;
            }
        });

        // Provisional values: "1" with the code's decimal separator and "00" in the current field,
        // and the raw rates in the next field and base labels. No text watcher is attached to
        // either field yet. setInitialRates replaces all of these once setSpinnerSelections has
        // run.
        String currentCurrencyCode = txtCurrencyRateTitleCurrent.getText().toString();
        String nextCurrencyCode = txtCurrencyRateTitleNext.getText().toString();
        DecimalFormatSymbols symbolsCurrent = FileUtils.getDecimalFormatSymbols(getActivity().getApplicationContext(), currentCurrencyCode);

        editTextCurrent.setText("1" + symbolsCurrent.getDecimalSeparator() + "00");
        editTextNext.setText(FileUtils.formatFloatLocalized(getActivity().getApplicationContext(), nextFormat, (float) nextRatesAdapter.getRatesByPosition(currencyRatesSpinnerNext.getSelectedItemPosition()), nextCurrencyCode));
        txtBaseRates1.setText(FileUtils.formatFloatLocalized(getActivity().getApplicationContext(), baseFormatCurrent, (float) currentRatesAdapter.getRatesByPosition(currencyRatesSpinnerCurrent.getSelectedItemPosition()), currentCurrencyCode));
        txtBaseRates2.setText(FileUtils.formatFloatLocalized(getActivity().getApplicationContext(), baseFormatNext, (float) nextRatesAdapter.getRatesByPosition(currencyRatesSpinnerNext.getSelectedItemPosition()), nextCurrencyCode));
    }

    /**
     * The footer shows the disclaimer string followed by a date in angle brackets. Demo trips use
     * a fixed timestamp; others use the stored rate update time minus DateUtil.secondsPerDay.
     */
    private void updateDisclaimer() {
        if (isDemoTrip) {
            String country_text = getString(R.string.fx_exchange_disclaimer) + " " + "<" + DateUtil.formatShortDate(1546318800) + ">";
            textViewCurrencyFooter.setText(country_text);
        } else {
            String country_text = getString(R.string.fx_exchange_disclaimer) + " " + "<" + DateUtil.formatShortDate(AppPrefs.getCurrencyRatesLastUpdate() - DateUtil.secondsPerDay) + ">";
            textViewCurrencyFooter.setText(country_text);
        }
    }

    private void tintNextTriangleGray() {
        imageViewTriangleNext.setColorFilter(ContextCompat.getColor(getActivity().getApplicationContext(), R.color.dialog_currency_triangle_gray));
    }

    private void tintNextTriangleRed() {
        imageViewTriangleNext.setColorFilter(ContextCompat.getColor(getActivity().getApplicationContext(), R.color.red_text));
    }

    /**
     * Highlights and scrolls to the selected code's row. The recycler and spinner adapters share
     * one list, so the position resolved through the spinner adapter is also the recycler row.
     */
    private void scrollCurrentListToSelection() {
        currentRecyAdapter.setPositionRedColor(currentRatesAdapter.getPositionByCurrencyName(currentRatesAdapter.getCodeByPosition(currencyRatesSpinnerCurrent.getSelectedItemPosition())));
        currentRecyAdapter.notifyDataSetChanged();
        recyclerViewCurrentCurrency.scrollToPosition(currentRatesAdapter.getPositionByCurrencyName(currentRatesAdapter.getCodeByPosition(currencyRatesSpinnerCurrent.getSelectedItemPosition())));

    }

    private void scrollNextListToSelection() {
        nextRecyAdapter.setPositionRedColor(nextRatesAdapter.getPositionByCurrencyName(nextRatesAdapter.getCodeByPosition(currencyRatesSpinnerNext.getSelectedItemPosition())));
        nextRecyAdapter.notifyDataSetChanged();
        recyclerViewNextCurrency.scrollToPosition(nextRatesAdapter.getPositionByCurrencyName(nextRatesAdapter.getCodeByPosition(currencyRatesSpinnerNext.getSelectedItemPosition())));
    }

    /**
     * Builds both recycler lists over the per-side lists and installs the click callbacks that
     * change a selection. loadCurrencyData must have run first.
     */
    private void setupRecyclerViews() {
        currentLayoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        nextLayoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        recyclerViewCurrentCurrency.setLayoutManager(currentLayoutManager);
        recyclerViewNextCurrency.setLayoutManager(nextLayoutManager);

        currentRecyAdapter = new RecyAdapterCurrency(getActivity().getApplicationContext(), currentRatesList);
        nextRecyAdapter = new RecyAdapterCurrency(getActivity().getApplicationContext(), nextRatesList);

        currentRecyAdapter.setCallback(new RecyAdapterCurrency.CurrencyActionCallback() {
            @Override
            public void onListClicked(int clickedPosition) {
                // Flags the selection so the next afterTextChanged on either field rewrites the
                // driving field from its snapshot.
                isListSelecting = true;
                currentRecyAdapter.setPositionRedColor(clickedPosition);
                // This first setSelection uses the clicked entry's position in the possibly
                // filtered list, so updateCurrentLabels can copy the clicked code into the title.
                currencyRatesSpinnerCurrent.setSelection(currentRatesAdapter.getPositionByCurrencyName(currentRatesList.get(clickedPosition).getCode()));
                updateCurrentLabels();

                String currentCurrencyCode = txtCurrencyRateTitleCurrent.getText().toString();
                String nextCurrencyCode = txtCurrencyRateTitleNext.getText().toString();

                // The position is then taken from the master list, because closing the panel below
                // clears the search and refills the current list in master order. The spinner
                // index has to be valid for that full list.
                int currentCurrencyCodePos = allRatesAdapter.getPositionByCurrencyName(currentCurrencyCode);
                int nextCurrencyCodePos = nextRatesAdapter.getPositionByCurrencyName(nextCurrencyCode);
                currencyRatesSpinnerCurrent.setSelection(currentCurrencyCodePos);
                currencyRatesSpinnerNext.setSelection(nextCurrencyCodePos);

                // The panel is open at this point, so the toggle closes it, restoring the
                // converter views and the full list.
                togglePanelCurrent();

                updateCurrentLabels();
                updateNextLabels();

                // Both branches read the same two rates and differ only in which label writer
                // runs; either one reattaches both watchers.
                if (isConverterReversed) {
                    currentRateBase = currentRatesAdapter.getRatesByPosition(currencyRatesSpinnerCurrent.getSelectedItemPosition());
                    nextRateBase = nextRatesAdapter.getRatesByPosition(currencyRatesSpinnerNext.getSelectedItemPosition());
                    updateBaseRatesInverse(currentRateBase, nextRateBase);
                } else {
                    currentRateBase = currentRatesAdapter.getRatesByPosition(currencyRatesSpinnerCurrent.getSelectedItemPosition());
                    nextRateBase = nextRatesAdapter.getRatesByPosition(currencyRatesSpinnerNext.getSelectedItemPosition());
                    updateBaseRatesForward(currentRateBase, nextRateBase);
                }

                DecimalFormatSymbols symbolsCurrent = FileUtils.getDecimalFormatSymbols(getActivity().getApplicationContext(), currentCurrencyCode);
                DecimalFormatSymbols symbolsNext = FileUtils.getDecimalFormatSymbols(getActivity().getApplicationContext(), nextCurrencyCode);

                try {
                    // Rewrites the driving field from its snapshot. This setText runs with both
                    // watchers attached, so that field's watcher converts into the other field
                    // with the new rates. An empty snapshot writes nothing and leaves
                    // isListSelecting set until a later text change.
                    if (isCurrentEdited) {
                        if (!currentInputValue.isEmpty())
                            editTextCurrent.setText(FileUtils.formatDoubleLocalized(getActivity().getApplicationContext(), currentFormat, Double.parseDouble(currentInputValue.equals("" + symbolsCurrent.getDecimalSeparator()) ? "0" : currentInputValue.replace("" + symbolsCurrent.getGroupingSeparator(), "").replace("" + symbolsCurrent.getDecimalSeparator(), ".")), currentCurrencyCode));
                    } else {
                        if (!nextInputValue.isEmpty())
                            editTextNext.setText(FileUtils.formatDoubleLocalized(getActivity().getApplicationContext(), nextFormat, Double.parseDouble(nextInputValue.equals("" + symbolsNext.getDecimalSeparator()) ? "0" : nextInputValue.replace("" + symbolsNext.getGroupingSeparator(), "").replace("" + symbolsNext.getDecimalSeparator(), ".")), nextCurrencyCode));
                    }
                } catch (NumberFormatException nfe) {
                    nfe.printStackTrace();
                    FirebaseCrashlytics.getInstance().setCustomKey("currencyCodeCurrent", currentCurrencyCode);
                    FirebaseCrashlytics.getInstance().setCustomKey("currencyCodeNext", nextCurrencyCode);
                    FirebaseCrashlytics.getInstance().recordException(nfe);
                    Toast.makeText(getContext(), getString(R.string.pageSettingManagersEmail_input), Toast.LENGTH_SHORT).show();
                }

            }
        });

        // Mirror of the current-side callback. The clicked entry first resolves inside the
        // possibly filtered next list, then the master position is set, then the toggle closes the
        // panel and refills the list.
        nextRecyAdapter.setCallback(new RecyAdapterCurrency.CurrencyActionCallback() {
            @Override
            public void onListClicked(int clickedPosition) {
                isListSelecting = true;
                nextRecyAdapter.setPositionRedColor(clickedPosition);
                currencyRatesSpinnerNext.setSelection(nextRatesAdapter.getPositionByCurrencyName(nextRatesList.get(clickedPosition).getCode()));
                updateNextLabels();

                String currentCurrencyCode = txtCurrencyRateTitleCurrent.getText().toString();
                String nextCurrencyCode = txtCurrencyRateTitleNext.getText().toString();

                int nextCurrencyCodePos = allRatesAdapter.getPositionByCurrencyName(nextCurrencyCode);
                // The current spinner is reselected through its own adapter. The current list is
                // unfiltered here, because opening the next panel closed the current one and
                // cleared its search.
                currencyRatesSpinnerCurrent.setSelection(currentRatesAdapter.getPositionByCurrencyName(currentCurrencyCode));
                currencyRatesSpinnerNext.setSelection(nextCurrencyCodePos);

                togglePanelNext();

                updateCurrentLabels();
                updateNextLabels();

                if (isConverterReversed) {
                    currentRateBase = currentRatesAdapter.getRatesByPosition(currencyRatesSpinnerCurrent.getSelectedItemPosition());
                    nextRateBase = nextRatesAdapter.getRatesByPosition(currencyRatesSpinnerNext.getSelectedItemPosition());
                    updateBaseRatesInverse(currentRateBase, nextRateBase);
                } else {
                    currentRateBase = currentRatesAdapter.getRatesByPosition(currencyRatesSpinnerCurrent.getSelectedItemPosition());
                    nextRateBase = nextRatesAdapter.getRatesByPosition(currencyRatesSpinnerNext.getSelectedItemPosition());
                    updateBaseRatesForward(currentRateBase, nextRateBase);
                }

                DecimalFormatSymbols symbolsCurrent = FileUtils.getDecimalFormatSymbols(getActivity().getApplicationContext(), currentCurrencyCode);
                DecimalFormatSymbols symbolsNext = FileUtils.getDecimalFormatSymbols(getActivity().getApplicationContext(), nextCurrencyCode);

                try {
                    if (isCurrentEdited) {
                        if (!currentInputValue.isEmpty())
                            editTextCurrent.setText(FileUtils.formatDoubleLocalized(getActivity().getApplicationContext(), currentFormat, Double.parseDouble(currentInputValue.equals("" + symbolsCurrent.getDecimalSeparator()) ? "0" : currentInputValue.replace("" + symbolsCurrent.getGroupingSeparator(), "").replace("" + symbolsCurrent.getDecimalSeparator(), ".")), currentCurrencyCode));
                    } else {
                        if (!nextInputValue.isEmpty())
                            editTextNext.setText(FileUtils.formatDoubleLocalized(getActivity().getApplicationContext(), nextFormat, Double.parseDouble(nextInputValue.equals("" + symbolsNext.getDecimalSeparator()) ? "0" : nextInputValue.replace("" + symbolsNext.getGroupingSeparator(), "").replace("" + symbolsNext.getDecimalSeparator(), ".")), nextCurrencyCode));
                    }
                } catch (NumberFormatException nfe) {
                    nfe.printStackTrace();
                    FirebaseCrashlytics.getInstance().setCustomKey("currencyCodeCurrent", currentCurrencyCode);
                    FirebaseCrashlytics.getInstance().setCustomKey("currencyCodeNext", nextCurrencyCode);
                    FirebaseCrashlytics.getInstance().recordException(nfe);
                    Toast.makeText(getContext(), getString(R.string.pageSettingManagersEmail_input), Toast.LENGTH_SHORT).show();
                }

            }
        });

        recyclerViewCurrentCurrency.setAdapter(currentRecyAdapter);
        recyclerViewNextCurrency.setAdapter(nextRecyAdapter);
    }

    /**
     * Attaches the spinner adapters. The selection listeners take no action; rates and codes are
     * read from the selected position when needed.
     */
    private void setupSpinners() {
        currencyRatesSpinnerCurrent.setAdapter(currentRatesAdapter);
        currencyRatesSpinnerNext.setAdapter(nextRatesAdapter);
        currencyRatesSpinnerCurrent.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        currencyRatesSpinnerNext.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    private void showConverterViews() {
        ivKeypadConverter.setVisibility(View.VISIBLE);
        editTextCurrent.setVisibility(View.VISIBLE);
        editTextNext.setVisibility(View.VISIBLE);
        txtBaseRate.setVisibility(View.VISIBLE);
        txtBaseRates1.setVisibility(View.VISIBLE);
        txtBaseRates2.setVisibility(View.VISIBLE);
        textViewCurrencyFooter.setVisibility(View.VISIBLE);
    }

    /**
     * Opening a panel covers the converter, turns the triangle red, focuses the search field and
     * requests the keyboard with SHOW_IMPLICIT.
     */
    private void showCurrentPanel() {
        whiteBorderViewCurrent.setVisibility(View.VISIBLE);
        searchViewCurrent.setVisibility(View.VISIBLE);
        searchViewCurrent.setEnabled(true);
        imageViewMagnifierCurrent.setVisibility(View.VISIBLE);
        recyclerViewCurrentCurrency.setVisibility(View.VISIBLE);
        hideConverterViews();
        tintCurrentTriangleRed();
        searchViewCurrent.requestFocus();
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(searchViewCurrent, InputMethodManager.SHOW_IMPLICIT);
    }

    private void showNextPanel() {
        whiteBorderViewNext.setVisibility(View.VISIBLE);
        searchViewNext.setVisibility(View.VISIBLE);
        searchViewNext.setEnabled(true);
        imageViewMagnifierNext.setVisibility(View.VISIBLE);
        recyclerViewNextCurrency.setVisibility(View.VISIBLE);
        hideConverterViews();
        tintNextTriangleRed();
        searchViewNext.requestFocus();
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(searchViewNext, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Dismisses only when the host activity's window, its decor view and that view's parent all
     * exist. Otherwise the call returns and the dialog stays open.
     */
    @Override
    public void dismiss() {
        Window window = getActivity().getWindow();
        if (window == null) return;
        View parentView = window.getDecorView();
        if (parentView == null) return;
        ViewParent parent = parentView.getParent();
        if (parent == null) return;
        super.dismiss();
    }

    /**
     * Opens the in-app web view on the URL from buildMsigUrl, with a fixed title.
     */
    @OnClick(2131429394)
    public void clickMsigBanner() {
        Intent intentWebview = new Intent(getContext(), PageInAppWebviewV2.class);
        intentWebview.putExtra("urlWebview", msigUrl);
        intentWebview.putExtra("titleWebview", "MSIG");
        startActivity(intentWebview);
    }

    /**
     * A tap on this view goes through the guarded dismiss above.
     */
    @OnClick(2131428106)
    public void dialogClicked() {
        dismiss();
    }

    /**
     * Appends trip parameters to the banner target. A target without '?' gets a '/' (unless it
     * already ends with one) plus '?', while a target that has '?' gets '&'. depart and arrive are
     * the first item's start and last item's end, formatted by DateUtil.formatDateSlash and
     * URL-encoded as UTF-8. tripItems must be non-empty and sorted by start, which onViewCreated
     * ensures before calling.
     */
    public void buildMsigUrl(String targetURL) {
        msigUrl = targetURL;
        if (!msigUrl.contains("?")) {
            if (!msigUrl.endsWith("/")) msigUrl += "/";
            msigUrl += "?";
        } else {
            msigUrl += "&";
        }
        msigUrl += "depart=";
        try {
            msigUrl += URLEncoder.encode(DateUtil.formatDateSlash(tripItems.get(0).getStart_datetime_new().getTime()), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        msigUrl += "&arrive=";
        try {
            msigUrl += URLEncoder.encode(DateUtil.formatDateSlash(tripItems.get(tripItems.size() - 1).getEnd_datetime_new().getTime()), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        String countryCode = "";
        msigUrl += "&country_code=";
        // Take the destination country of trip items until one outside "SG" is found
        for (TripItems tripItem : tripItems) {
            // The check runs before each item, so the loop stops once it holds a code other than
            // "SG", and an item whose lookup fails keeps the earlier code. Example: a flight
            // resolving to "SG" and then a hotel resolving to "JP" gives "JP". If every resolved
            // code is "SG" the result stays "SG", and if none resolves the parameter is empty.
            if (!countryCode.isEmpty() && !countryCode.equals("SG")) break;
            // Each type reads its own detail record by id_server and takes a destination-side
            // country name: arrival, drop-off or address. That name is matched exactly to a
            // Country row for its code. Unlisted types are skipped.
            switch (tripItem.getTripItemType()) {
                case "FLIGHT": {
                    // For flights, the arrival airport field is matched against the Iata column,
                    // and the airport's country name is then resolved to a code.
                    TripItemFlights flight = daoSession.getTripItemFlightsDao().queryBuilder().where(TripItemFlightsDao.Properties.Id_server.eq(tripItem.getId_server())).limit(1).unique();
                    if (flight != null && flight.getFlight_arrival_airport_name() != null) {
                        Airport airport = daoSession.getAirportDao().queryBuilder()
                                .where(AirportDao.Properties.Iata.eq(flight.getFlight_arrival_airport_name())).limit(1)
                                .unique();
                        if (airport != null && airport.getCountry() != null) {
                            Country country = daoSession.getCountryDao().queryBuilder().where(CountryDao.Properties.Name.eq(airport.getCountry())).limit(1).unique();
                            if (country != null) countryCode = country.getCode();
                        }
                    }
                    break;
                }
                case "APPOINTMENT": {
                    TripItemMeeting meeting = daoSession.getTripItemMeetingDao().queryBuilder().where(TripItemMeetingDao.Properties.Id_server.eq(tripItem.getId_server())).limit(1).unique();
                    if (meeting != null && meeting.getMeeting_location_country() != null) {
                        Country country = daoSession.getCountryDao().queryBuilder().where(CountryDao.Properties.Name.eq(meeting.getMeeting_location_country())).limit(1).unique();
                        if (country != null) countryCode = country.getCode();
                    }
                    break;
                }
                case "HOTEL_CI":
                case "HOTEL_CO": {
                    TripItemHotel hotel = daoSession.getTripItemHotelDao().queryBuilder().where(TripItemHotelDao.Properties.Id_server.eq(tripItem.getId_server())).limit(1).unique();
                    if (hotel != null && hotel.getHotel_country() != null) {
                        Country country = daoSession.getCountryDao().queryBuilder().where(CountryDao.Properties.Name.eq(hotel.getHotel_country())).limit(1).unique();
                        if (country != null) countryCode = country.getCode();
                    }
                    break;
                }
                case "HOMESTAY_CI":
                case "HOMESTAY_CO":
                case "HOMESTAY": {
                    TripItemHomestay homestay = daoSession.getTripItemHomestayDao().queryBuilder().where(TripItemHomestayDao.Properties.Id_server.eq(tripItem.getId_server())).limit(1).unique();
                    if (homestay != null && homestay.getHomestay_address_country() != null) {
                        Country country = daoSession.getCountryDao().queryBuilder().where(CountryDao.Properties.Name.eq(homestay.getHomestay_address_country())).limit(1).unique();
                        if (country != null) countryCode = country.getCode();
                    }
                    break;
                }
                case "CAR_RENTAL":
                case "CAR_RENTAL_PICKUP":
                case "CAR_RENTAL_DROPOFF": {
                    TripItemCarRental carRental = daoSession.getTripItemCarRentalDao().queryBuilder().where(TripItemCarRentalDao.Properties.Id_server.eq(tripItem.getId_server())).limit(1).unique();
                    if (carRental != null && carRental.getCarrental_dropoff_country() != null) {
                        Country country = daoSession.getCountryDao().queryBuilder().where(CountryDao.Properties.Name.eq(carRental.getCarrental_dropoff_country())).limit(1).unique();
                        if (country != null) countryCode = country.getCode();
                    }
                    break;
                }
                case "LAND_TRANS": {
                    TripItemLandTrans landTrans = daoSession.getTripItemLandTransDao().queryBuilder().where(TripItemLandTransDao.Properties.Id_server.eq(tripItem.getId_server())).limit(1).unique();
                    if (landTrans != null && landTrans.getLandtrans_dropoff_country() != null) {
                        Country country = daoSession.getCountryDao().queryBuilder().where(CountryDao.Properties.Name.eq(landTrans.getLandtrans_dropoff_country())).limit(1).unique();
                        if (country != null) countryCode = country.getCode();
                    }
                    break;
                }
                case "EVENT": {
                    TripItemEvent event = daoSession.getTripItemEventDao().queryBuilder().where(TripItemEventDao.Properties.Id_server.eq(tripItem.getId_server())).limit(1).unique();
                    if (event != null && event.getEvent_address_country() != null) {
                        Country country = daoSession.getCountryDao().queryBuilder().where(CountryDao.Properties.Name.eq(event.getEvent_address_country())).limit(1).unique();
                        if (country != null) countryCode = country.getCode();
                    }
                    break;
                }
                case "COACH": {
                    TripItemCoach coach = daoSession.getTripItemCoachDao().queryBuilder().where(TripItemCoachDao.Properties.Id_server.eq(tripItem.getId_server())).limit(1).unique();
                    if (coach != null && coach.getCoach_arrival_country() != null) {
                        Country country = daoSession.getCountryDao().queryBuilder().where(CountryDao.Properties.Name.eq(coach.getCoach_arrival_country())).limit(1).unique();
                        if (country != null) countryCode = country.getCode();
                    }
                    break;
                }
                case "TRAIN":
                case "PUBLIC_TRANSPORT": {
                    TripItemTrain train = daoSession.getTripItemTrainDao().queryBuilder().where(TripItemTrainDao.Properties.Id_server.eq(tripItem.getId_server())).limit(1).unique();
                    if (train != null && train.getTrain_arrival_country() != null) {
                        Country country = daoSession.getCountryDao().queryBuilder().where(CountryDao.Properties.Name.eq(train.getTrain_arrival_country())).limit(1).unique();
                        if (country != null) countryCode = country.getCode();
                    }
                    break;
                }
                case "CRUISE": {
                    TripItemCruise cruise = daoSession.getTripItemCruiseDao().queryBuilder().where(TripItemCruiseDao.Properties.Id_server.eq(tripItem.getId_server())).limit(1).unique();
                    if (cruise != null && cruise.getCruise_arrival_country() != null) {
                        Country country = daoSession.getCountryDao().queryBuilder().where(CountryDao.Properties.Name.eq(cruise.getCruise_arrival_country())).limit(1).unique();
                        if (country != null) countryCode = country.getCode();
                    }
                    break;
                }
                case "RESTAURANT": {
                    TripItemRestaurant restaurant = daoSession.getTripItemRestaurantDao().queryBuilder().where(TripItemRestaurantDao.Properties.Id_server.eq(tripItem.getId_server())).limit(1).unique();
                    if (restaurant != null && restaurant.getRest_address_country() != null) {
                        Country country = daoSession.getCountryDao().queryBuilder().where(CountryDao.Properties.Name.eq(restaurant.getRest_address_country())).limit(1).unique();
                        if (country != null) countryCode = country.getCode();
                    }
                    break;
                }
                case "SPORT_EVENT": {
                    TripItemSport sport = daoSession.getTripItemSportDao().queryBuilder().where(TripItemSportDao.Properties.Id_server.eq(tripItem.getId_server())).limit(1).unique();
                    if (sport != null && sport.getSport_address_country() != null) {
                        Country country = daoSession.getCountryDao().queryBuilder().where(CountryDao.Properties.Name.eq(sport.getSport_address_country())).limit(1).unique();
                        if (country != null) countryCode = country.getCode();
                    }
                    break;
                }
                case "POI": {
                    TripItemPoi poi = daoSession.getTripItemPoiDao().queryBuilder().where(TripItemPoiDao.Properties.Id_server.eq(tripItem.getId_server())).limit(1).unique();
                    if (poi != null && poi.getTipoi_address_country() != null) {
                        Country country = daoSession.getCountryDao().queryBuilder().where(CountryDao.Properties.Name.eq(poi.getTipoi_address_country())).limit(1).unique();
                        if (country != null) countryCode = country.getCode();
                    }
                    break;
                }
                default:
                    break;
            }
        }

        if (!countryCode.isEmpty()) msigUrl += countryCode;

        // The stored account email is appended URL-encoded as the last parameter.
        msigUrl += "&tb_email_address=";
        try {
            msigUrl += URLEncoder.encode(AppPrefs.getEmail(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Log.e("URL BANNER MSIG", msigUrl);
    }

    /**
     * Inflates the layout and binds the annotated views. The no-title feature is requested here
     * because Android requires window features before the dialog's content is set.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dlg_currency_blur, container, false);
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Reports the final base line to the listener, if one is set. With labels "10" and "0.12" and
     * codes EUR and USD, it sends "10 EUR" and "0.12 USD", then both codes and the
     * sectionDialogCurrency argument unchanged.
     */
    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        Log.e("onDismiss: ", "currency_blur");
        if (dismissListener != null) {
            String fromCode = txtCurrencyRateTitleCurrent.getText().toString();
            String toCode = txtCurrencyRateTitleNext.getText().toString();
            String message1 = txtCurrencyRateTitleCurrent.getText().toString();
            String message2 = txtCurrencyRateTitleNext.getText().toString();
            String firstMessage = txtBaseRates1.getText().toString() + " " + txtCurrencyRateTitleCurrent.getText().toString();
            String secondMessage = txtBaseRates2.getText().toString() + " " + txtCurrencyRateTitleNext.getText().toString();
            dismissListener.onDismissResult(firstMessage, secondMessage, fromCode, toCode, sectionDialogCurrency);
        }
    }

    /**
     * The window fills the screen with a transparent background and bottom gravity. This is done
     * in onStart, once the dialog's window exists.
     */
    @Override
    public void onStart() {
        super.onStart();
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().getAttributes().gravity = Gravity.BOTTOM;
    }

    /**
     * Setup order matters. Lists and adapters come first, then the views that use them, then the
     * starting selections, and only then initConverter, which reads those selections and attaches
     * the text watchers. Focus moves off both inputs to the base-rate label before the banner
     * checks and the final focusNextInput.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        daoSession = DbService.getSessionInstance();
        if (getArguments() != null) {
            // Missing arguments default to empty codes, "1" for both section values and a non-demo
            // trip; getLong returns 0 when tripId is absent.
            firstCurrencyCode = getArguments().getString("firstSectionCurrency", "");
            secondCurrencyCode = getArguments().getString("secondSectionCurrency", "");
            sectionCurrency = getArguments().getString("sectionCurrency", "1");
            sectionDialogCurrency = getArguments().getString("sectionDialogCurrency", "1");
            isDemoTrip = getArguments().getBoolean("sectionCurrencyIsDemoTrip", false);
            tripId = getArguments().getLong("tripId");
        }

        loadCurrencyData();
        updateArrowForSection();
        setupRecyclerViews();
        setupSearchListeners();
        setupSpinners();
        setupEditListeners();
        setSpinnerSelections();

        updateDisclaimer();
        initConverter();

        editTextCurrent.clearFocus();
        editTextNext.clearFocus();
        txtBaseRate.requestFocus();

        // A solid green is set first. Picasso then loads the same color resource into a target
        // that replaces the background on success; on failure the solid color stays.
        lyMainLayout.setBackgroundColor(ContextCompat.getColor(getActivity().getApplicationContext(), R.color.pretravel_green));
        Picasso.get().load(R.color.pretravel_green).into(new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                Drawable newBg = new BitmapDrawable(getResources(), bitmap);
                lyMainLayout.setBackground(newBg);
            }

            @Override
            public void onBitmapFailed(Exception e, Drawable errorDrawable) {
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {

            }
        });

        // The banner appears only when GuestHelper.isAvailable() is true, the trip row exists and
        // has items, a banner with position "currency" exists, and TripStatus reports the first
        // item as FUTURE from its UTC start and end. In that case the title, body and optional
        // second body line are filled in, the URL is built, a "showed" event is tracked and an
        // icon is chosen.
        if (GuestHelper.isAvailable()) {
            TripsData tripsData = daoSession.getTripsDataDao().queryBuilder().where(TripsDataDao.Properties.Id.eq(tripId)).unique();
            if (tripsData != null) {
                // Items are matched by the trip's server id and sorted by start time ascending.
                // buildMsigUrl relies on that order for its first and last entries.
                tripItems = daoSession.getTripItemsDao().queryBuilder().where(TripItemsDao.Properties.Trip_id_server.eq(tripsData.getId_server())).orderCustom(TripItemsDao.Properties.Start_datetime_new, "ASC").list();
                msigBannerData = daoSession.getMsigBannerDao().queryBuilder().where(MsigBannerDao.Properties.Position.eq("currency")).limit(1).unique();
                if (tripItems != null && tripItems.size() > 0 && msigBannerData != null && TripStatus.getTripStatusUtc(tripItems.get(0).getUtc_start_date_new().getTime(), tripItems.get(0).getUtc_end_date_new().getTime()).equals(TripStatus.FUTURE)) {
                    Log.e("SHOW MSIG", msigBannerData.getHeader());
                    msigTitle.setText(msigBannerData.getHeader());
                    msigSubTitle.setText(msigBannerData.getBody());
                    // A non-empty second body is appended on a new line under the first.
                    if (!msigBannerData.getBody2().isEmpty()) msigSubTitle.setText(msigSubTitle.getText().toString() + "\n" + msigBannerData.getBody2());

                    buildMsigUrl(msigBannerData.getUrl());
                    msigBanner.setVisibility(View.VISIBLE);
                    trackBannerEvent(msigBannerData, "showed");
                    // "finance" and the two shopping categories get their own icons, and every
                    // other category uses the umbrella icon.
                    switch (msigBannerData.getCategory()) {
                        case "finance":
                            Picasso.get().load(R.drawable.finance).fit().centerCrop().into(msigIcon);
                            break;
                        case "shopping":
                        case "travel_gear":
                            Picasso.get().load(R.drawable.icon_shop).fit().centerCrop().into(msigIcon);
                            break;
                        default:
                            Picasso.get().load(R.drawable.ic_travel_insurance_umbrella).fit().centerCrop().into(msigIcon);
                            break;
                    }
                }
            }
        }

        // Focusing the next field runs its focus listener, which empties it, so the dialog opens
        // ready for an amount in the next currency.
        focusNextInput();
    }

    public void setDismissListener(CurrencyDismissListener listener) {
        this.dismissListener = listener;
    }

    /**
     * Tapping the current header first clears focus from both inputs, so their focus-loss handlers
     * reformat the text and hide the keyboard before the panel opens or closes.
     */
    @OnClick({2131428760, 2131431922, 2131431920})
    public void setCurrencyCurrentLayoutTopSpinnerClicked() {
        editTextCurrent.clearFocus();
        editTextNext.clearFocus();
        togglePanelCurrent();
    }

    /**
     * Flips the direction flag and the arrow, then recomputes the next field from the current one.
     * The arrow follows its own visibility rather than the flag.
     */
    @OnClick({2131428742, 2131428743})
    public void setCurrencyImageButtonClicked() {
        toggleConverterMode();
        if (imageViewArrowConverterNormal.getVisibility() == View.VISIBLE) showReversedArrow();
        else showNormalArrow();

        editTextCurrent.removeTextChangedListener(currentTextWatcher);
        editTextNext.removeTextChangedListener(nextTextWatcher);
        refreshInputs();
    }

    @OnClick({2131428761, 2131431923, 2131431921})
    public void setCurrencyNextLayoutTopSpinnerClicked() {
        editTextCurrent.clearFocus();
        editTextNext.clearFocus();
        togglePanelNext();
    }

    /**
     * Focusing the current field runs its focus listener, which empties it for a new amount.
     */
    @OnClick(2131428876)
    public void setIvKeypadConverter() {
        editTextCurrent.requestFocus();
    }

    @OnClick(2131429201)
    public void setLyMainConstraintLayout() {
        Log.e("setLyMainConstraintLayout: ", "clicked");
    }

    /**
     * Records a "closed" event and removes the banner from the layout with GONE.
     */
    @OnClick(2131427695)
    public void setMsigBannerCloseClicked() {
        trackBannerEvent(msigBannerData, "closed");
        msigBanner.setVisibility(View.GONE);
    }

    /**
     * Each keystroke in a search field refilters its side, and tapping a magnifier focuses its
     * search field. Called once from onViewCreated.
     */
    void setupSearchListeners() {
        searchViewCurrent.setHint(getString(R.string.Adapter_cards_select_cardCurrency).toUpperCase());
        searchViewNext.setHint(getString(R.string.Adapter_cards_select_cardCurrency).toUpperCase());

        searchViewCurrent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                filterCurrentRates(s.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        searchViewNext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                filterNextRates(s.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        imageViewMagnifierCurrent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchViewCurrent.requestFocus();
            }
        });

        imageViewMagnifierNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchViewNext.requestFocus();
            }
        });
    }

    /**
     * Receives the dialog's result: the two base-rate lines with their codes, the two selected
     * codes and the sectionDialogCurrency argument.
     */
    public interface CurrencyDismissListener {
        void onDismissResult(String messageConverterCurrent, String messageConverterNext, String currencyNameFirst, String currencyNameSecond, String sectionDialogCurrency);
    }
}
