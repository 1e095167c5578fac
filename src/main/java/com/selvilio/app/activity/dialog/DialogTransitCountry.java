/*
 * Lets the user build a list of countries in a full-screen dialog, in one of two modes chosen by
 * isTravelHistory: transit countries, kept as display names, or travel-history entries, each a
 * country with start and end dates. The caller's lists are stored by reference, and countryCodes
 * holds the ISO3 code for the row at the same index. Tapping the add label or a row sets editIndex
 * and opens DialogUniversalPicker, whose selection writes the country and its code into that row
 * and reports all three lists through TransitCountriesListener. Closing checks the travel-history
 * dates before reporting once more.
 */
package com.selvilio.app.activity.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import base.BaseDialogFragment;

import com.selvilio.app.R;
import com.selvilio.app.adapter.RecyclerAdapterTransitCountry;
import com.selvilio.app.entity.Country;
import com.selvilio.app.entity.CountryDao;
import com.selvilio.app.entity.DaoSession;
import com.selvilio.app.model.TravelHistoryCountry;
import com.selvilio.app.services.DbService;
import com.selvilio.app.ui.CustomLinearLayoutManager;

import app.sync.AnalyticsLogger;
import app.sync.FileUtils;

import dialogs.LoadingDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DialogTransitCountry extends BaseDialogFragment {
    /**
     * In transit mode this holds the display names. The first constructor puts one empty name into
     * it when it is given none, so addTransitItem has a blank slot to find.
     */
    List<String> countryNames;
    List<String> countryCodes;
    /**
     * The first constructor replaces this with a fresh empty list. Pick and delete handling in
     * transit mode never adds to it.
     */
    List<TravelHistoryCountry> travelHistory;
    RecyclerAdapterTransitCountry adapter;
    @BindView(R.id.listTransitItems)
    RecyclerView listTransitItems;
    @BindView(R.id.txtAddTransit)
    TextView txtAddTransit;
    @BindView(R.id.labelTravelHistory)   
    TextView txtHistoryLabel;
    @BindView(R.id.labelSubtitleHistory)
    LinearLayout labelSubtitleHistory;
    private TransitCountriesListener listener;
    private AppCompatActivity activity;
    private DaoSession dbSession;
    AnalyticsLogger analytics;
    /**
     * Country choices from FileUtils.sortCountriesWithEmpty, built once per construction and
     * handed to every picker this dialog opens.
     */
    ArrayList<Country> countries;
    /**
     * The row that the next picker selection writes into. A value equal to the row count means the
     * selection appends a new row.
     */
    int editIndex = 0;
    boolean showLabel = true, isTravelHistory = false, showSubtitle = true;
    int travelHistoryCount = 0;

    /**
     * Used by the system to re-create the dialog. The lists and listener of the screen that opened
     * it are not kept, so such a dialog closes at once.
     */
    public DialogTransitCountry() {
    }

    /**
     * Transit-mode constructor. An empty countryNames gets one empty name and countryCodes one
     * empty code; both additions land in the caller's lists, since the lists are not copied.
     */
    public DialogTransitCountry(AppCompatActivity activity,
                                List<String> countryNames,
                                List<String> countryCodes,
                                TransitCountriesListener listener) {
        this.activity = activity;
        if (countryNames.isEmpty()) {
            countryNames.add("");
            countryCodes.add("");
        }
        this.countryNames = countryNames;
        travelHistory = new ArrayList<>();
        this.countryCodes = countryCodes;
        this.listener = listener;
        analytics = AnalyticsLogger.create(activity);
        countries = new ArrayList<>(Arrays.asList(FileUtils.sortCountriesWithEmpty(activity, FileUtils.getCountries())));
    }

    /**
     * Travel-history constructor with showSubtitle left true, which also turns on the date check
     * in validateHistory. An empty travelHistory gets one blank entry and countryCodes one empty
     * code, again in the caller's lists; countryNames is stored but never padded.
     */
    public DialogTransitCountry(AppCompatActivity activity,
                                List<String> countryNames,
                                List<TravelHistoryCountry> travelHistory,
                                List<String> countryCodes,
                                boolean isTravelHistory,
                                int travelHistoryCount,
                                TransitCountriesListener listener) {
        this.activity = activity;
        if (travelHistory.isEmpty()) {
            travelHistory.add(new TravelHistoryCountry());
            countryCodes.add("");
        }
        this.countryNames = countryNames;
        this.travelHistory = travelHistory;
        this.countryCodes = countryCodes;
        this.isTravelHistory = isTravelHistory;
        this.travelHistoryCount = travelHistoryCount;
        this.listener = listener;
        analytics = AnalyticsLogger.create(activity);
        countries = new ArrayList<>(Arrays.asList(FileUtils.sortCountriesWithEmpty(activity, FileUtils.getCountries())));
    }

    /**
     * Same as the previous constructor, except the caller sets showSubtitle. Passing false hides
     * the subtitle and skips the date check on close.
     */
    public DialogTransitCountry(AppCompatActivity activity,
                                List<String> countryNames,
                                List<TravelHistoryCountry> travelHistory,
                                List<String> countryCodes,
                                boolean isTravelHistory,
                                boolean showSubtitle,
                                int travelHistoryCount,
                                TransitCountriesListener listener) {
        this.activity = activity;
        if (travelHistory.isEmpty()) {
            travelHistory.add(new TravelHistoryCountry());
            countryCodes.add("");
        }
        this.countryNames = countryNames;
        this.travelHistory = travelHistory;
        this.countryCodes = countryCodes;
        this.isTravelHistory = isTravelHistory;
        this.showSubtitle = showSubtitle;
        this.travelHistoryCount = travelHistoryCount;
        this.listener = listener;
        analytics = AnalyticsLogger.create(activity);
        countries = new ArrayList<>(Arrays.asList(FileUtils.sortCountriesWithEmpty(activity, FileUtils.getCountries())));
    }

    @Override
    public void dismiss() {
        // The inherited dismiss() is reached only while the activity has a window and its decor view has
        // a parent; otherwise the call returns with no effect.
        if (getActivity().getWindow() == null) return;
        View v = getActivity().getWindow().getDecorView();
        if(v != null) {
            if (v.getParent() != null) {
                super.dismiss();
            }
        }
    }

    /**
     * Returns false if, in travel-history mode with the subtitle shown, any entry with a country
     * has a start or end date of 0. Entries with a null or empty country are ignored, so a blank
     * row never blocks closing. Example: country "France" with start 0 fails, while country ""
     * with start 0 passes. Otherwise the result is true.
     */
    private boolean validateHistory() {
        if(isTravelHistory && showSubtitle) {
            for (TravelHistoryCountry tHistory : travelHistory) {
                if (tHistory.country != null && !tHistory.country.isEmpty())
                    if (tHistory.start_date == 0 || tHistory.end_date == 0) return false;
            }
        }
        return true;
    }

    /**
     * Chooses the row the picker will fill: the first row with an empty country (or, in history
     * mode, a null one), else the row count, so the pick appends. Example: names ["France", "",
     * "Italy"] give editIndex 1, and ["France"] gives 1, one past the end.
     */
    @OnClick(R.id.txtAddTransit)
    public void addTransitItem() {
        if (!isTravelHistory) {
            editIndex = countryNames.size();
            if (countryNames.size() > 0) {
                for (int i = 0; i < countryNames.size(); i++) {
                    String s = countryNames.get(i);
                    if (s.isEmpty()) {
                        editIndex = i;
                        break;
                    }
                }
            }
        } else {
            editIndex = travelHistory.size();
            if (travelHistory.size() > 0) {
                for (int i = 0; i < travelHistory.size(); i++) {
                    String country = travelHistory.get(i).country;
                    if (country==null || country.isEmpty()) {
                        editIndex = i;
                        break;
                    }
                }
            }
        }
        showCountryPicker();
    }

    @OnClick(R.id.dlgClose)
    public void closeButtonClicked() {
        // On success the lists are reported once more before dismiss(). On failure the dialog stays open
        // and shows the mandatory-fields message.
        if(validateHistory()){
            listener.onTransitChanged(countryNames, travelHistory, countryCodes);
            dismiss();
        } else {
            LoadingDialog loadingDialog = new LoadingDialog(activity, 3);
            loadingDialog.setMessage(activity.getString(R.string.allFields_mandatory));
            loadingDialog.show();
        }
    }

    /**
     * Opens a new single-select picker over the shared countries list. It relies on dbSession and
     * adapter, which are set in onCreateView and onViewCreated, so it must run only after the view
     * exists.
     */
    public void showCountryPicker() {
        DialogUniversalPicker dialog = new DialogUniversalPicker(countries, false);
        dialog.setDialogTitle(activity.getString(R.string.choose_country));
        dialog.setListener(new DialogUniversalPicker.ItemPickerListener() {
            @Override
            public void onItemSelected(Object object) {
                Country c = (Country) object;
                String countryCode = "";

                if (isTravelHistory) {
                    analytics.logClickAddTravelHistoryAdvice();
                    // An editIndex equal to the size marks a new row, so the active list and
                    // countryCodes each grow by one and the set calls below stay in range.
                    // Example: with size 2 and editIndex 2, the lists grow to size 3 and index 2
                    // is written.
                    if (editIndex >= travelHistory.size()) {
                        travelHistory.add(new TravelHistoryCountry());
                        countryCodes.add("");
                    }
                } else {
                    analytics.logClickAddTransitAdvice();
                    if (editIndex >= countryNames.size()) {
                        countryNames.add("");
                        countryCodes.add("");
                    }
                }

                // In history mode the display name goes into the entry and countryNames is left
                // unchanged; in transit mode it replaces the string at editIndex.
                if (isTravelHistory) {
                    travelHistory.get(editIndex).country = FileUtils.getCountryDisplayName(activity, c);
                } else {
                    countryNames.set(editIndex, FileUtils.getCountryDisplayName(activity, c));
                }

                // Reads the picked country again from the local table by its code to get the ISO3
                // code. If no row matches, countryCode stays empty.
                Country country = dbSession.getCountryDao()
                        .queryBuilder()
                        .where(CountryDao.Properties.Code.eq(c.getCode()))
                        .limit(1)
                        .unique();
                if (country != null) {
                    countryCode = country.getIso3();
                }

                if (isTravelHistory)
                    travelHistory.get(editIndex).country_code = countryCode;

                // countryCodes is set in both modes, which keeps it index-aligned with whichever
                // list is active.
                countryCodes.set(editIndex, countryCode);
                adapter.notifyDataSetChanged();
                listener.onTransitChanged(countryNames, travelHistory, countryCodes);
            }
        });
        dialog.show(activity.getSupportFragmentManager(), "transit_picker");
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dlg_transit_countries, container, false);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        ButterKnife.bind(this, view);
        dbSession = DbService.getSessionInstance();
        return view;
    }


    @Override
    public void onStart() {
        super.onStart();
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A null listener means the dialog was re-created through the empty constructor. It closes
        // here, before any view setup reads the unset lists.
        if (listener == null) {
            dismissAllowingStateLoss();
            return;
        }

        if (isTravelHistory) {
            txtAddTransit.setText(R.string.add_country);
            txtHistoryLabel.setVisibility(View.VISIBLE);
            if(showSubtitle){
                labelSubtitleHistory.setVisibility(View.VISIBLE);
            } else{
                labelSubtitleHistory.setVisibility(View.GONE);
            }

            // The label is the travel_history_label string with "[x]" replaced by
            // travelHistoryCount; for a count of 3 it reads with "3" in that place. The same text
            // and the count string then go to FileUtils.linkifyText, with a callback that does
            // nothing.
            txtHistoryLabel.setText(getString(R.string.travel_history_label).replace("[x]", travelHistoryCount+""));
            FileUtils.linkifyText(getString(R.string.travel_history_label).replace("[x]", travelHistoryCount+""), travelHistoryCount+"",
                    txtHistoryLabel,getContext(), new FileUtils.ClickCallback() {
                        @Override
                        public void onClick2() {
                            // do nothing
                        }
                    });
        } else {
            txtAddTransit.setText(R.string.pageTravelDocs_add_transit_country);
            txtHistoryLabel.setVisibility(View.GONE);
            labelSubtitleHistory.setVisibility(View.GONE);
        }

        // The adapter receives the same list objects this dialog changes, so notifyDataSetChanged
        // after a pick is enough to show the new value.
        adapter = new RecyclerAdapterTransitCountry(activity, countryNames,travelHistory, isTravelHistory, showSubtitle, new RecyclerAdapterTransitCountry.DialogTransitCountryListener() {
            @Override
            public void onCountryChanged(int index) {
                // Pointing editIndex at an existing row makes the next pick overwrite that row
                // instead of appending.
                editIndex = index;
                showCountryPicker();
            }

            @Override
            public void onCountryDeleted(int index) {
                // Only the code at index is removed here. countryCodes must stay parallel by index
                // to the names or history list the adapter shows.
                countryCodes.remove(index);
                listener.onTransitChanged(countryNames, travelHistory, countryCodes);
            }
        });

        listTransitItems.setAdapter(adapter);
        CustomLinearLayoutManager manager = new CustomLinearLayoutManager(activity);
        listTransitItems.setLayoutManager(manager);
    }


    /**
     * Receives the dialog's live lists after each pick, each delete and each close that passes
     * validation.
     */
    public interface TransitCountriesListener {
        void onTransitChanged(List<String> countries, List<TravelHistoryCountry> travelHistory, List<String> countryCodes);
    }
}
