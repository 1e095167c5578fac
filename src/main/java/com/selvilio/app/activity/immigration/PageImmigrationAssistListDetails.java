/*
 * Displays one locally stored immigration record, found by the trip item id passed in the
 * launching intent, with passport and visa details masked until the user taps a per-row button to
 * reveal them. onCreate reads the extras, then loadImmigration queries the DAO session and hands a
 * found record to populateFields, which decrypts the two numbers, fills the views and hides rows
 * whose values are unset; updateVisitingAddressLabel then picks the visiting-place caption from
 * the type that populateFields stored. onResume repeats that load, and the nested
 * SyncStatusReceiver, registered in onStart and unregistered in onStop, re-reads the record when a
 * sync status broadcast arrives. The seven toggle flags and the decrypted plain-text fields are
 * state shared by populateFields, the click handlers, resetToggles and the receiver.
 */
package com.selvilio.app.activity.immigration;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvilio.app.R;
import com.selvilio.app.TravellerBuddy;
import com.selvilio.app.activity.BaseActivity;
import com.selvilio.app.activity.BaseHomeActivity;
import com.selvilio.app.activity.profile.PageProfilePin;
import com.selvilio.app.entity.DaoSession;
import com.selvilio.app.entity.Immigration;
import com.selvilio.app.entity.ImmigrationDao;
import com.selvilio.app.services.DbService;

import app.sync.AnalyticsLogger;
import app.sync.AppPrefs;
import app.sync.Crypto;
import app.sync.DateUtil;
import app.sync.DisplayUtils;
import app.sync.FileUtils;
import app.sync.ItemType;

import dialogs.LoadingDialog;

/**
 * Its lookups need tripItemIdServer in the extras to find anything; status, also from the extras,
 * only steers onBackPressed. Views are bound by ButterKnife in onCreate, so no view field may be
 * touched before that call.
 */
public class PageImmigrationAssistListDetails extends BaseActivity {

    @BindView(R.id.tbToolbar_lblTitle) TextView toolbarTitle;
    @BindView(R.id.tbToolbar_btnMenu) ImageView buttonMenu;
    @BindView(R.id.tbToolbar_btnHome) ImageView buttonHome;

    /**
     * txtTitle1 to txtTitle20 are captions whose size is set in applyTextSizes; the one bound from
     * txtTitle14 is named labelVisitingAddressName and also gets its text from
     * updateVisitingAddressLabel.
     */
    @BindView(R.id.txtTitle1) TextView txtTitle1;
    @BindView(R.id.txtTitle2) TextView txtTitle2;
    @BindView(R.id.txtTitle3) TextView txtTitle3;
    @BindView(R.id.txtTitle4) TextView txtTitle4;
    @BindView(R.id.txtTitle5) TextView txtTitle5;
    @BindView(R.id.txtTitle6) TextView txtTitle6;
    @BindView(R.id.txtTitle7) TextView txtTitle7;
    @BindView(R.id.txtTitle8) TextView txtTitle8;
    @BindView(R.id.txtTitle9) TextView txtTitle9;
    @BindView(R.id.txtTitle10) TextView txtTitle10;
    @BindView(R.id.txtTitle11) TextView txtTitle11;
    @BindView(R.id.txtTitle12) TextView txtTitle12;
    @BindView(R.id.txtTitle13) TextView txtTitle13;
    @BindView(R.id.txtTitle14) TextView labelVisitingAddressName;
    @BindView(R.id.txtTitle15) TextView txtTitle15;
    @BindView(R.id.txtTitle16) TextView txtTitle16;
    @BindView(R.id.txtTitle17) TextView txtTitle17;
    @BindView(R.id.txtTitle18) TextView txtTitle18;
    @BindView(R.id.txtTitle19) TextView txtTitle19;
    @BindView(R.id.txtTitle20) TextView txtTitle20;

    @BindView(R.id.buttonUpdate) Button buttonUpdate;
    @BindView(R.id.buttonAddVisa) Button buttonAddVisa;
    @BindView(R.id.editImmigration) ImageView lblEditImmigration;
    @BindView(R.id.passportSection) LinearLayout passportSection;
    @BindView(R.id.visaSection) LinearLayout visaSection;
    /**
     * Row backgrounds for the seven toggles: btn_immigration_red while masked,
     * btn_immigration_red_pressed while revealed.
     */
    @BindView(R.id.lyImmigrationPassportNumber) RelativeLayout lyImmigrationPassportNumber;
    @BindView(R.id.lyImmigrationPlaceOfIssue) RelativeLayout lyImmigrationPlaceOfIssue;
    @BindView(R.id.lyImmigrationDateOfIssue) RelativeLayout lyImmigrationDateOfIssue;
    @BindView(R.id.lyImmigrationDateOfExpiry) RelativeLayout lyImmigrationDateOfExpiry;
    @BindView(R.id.lyImmigrationVisaNumber) RelativeLayout lyImmigrationVisaNumber;
    @BindView(R.id.lyVisaDateOfIssue) RelativeLayout lyVisaDateOfIssue;
    @BindView(R.id.lyVisaDateOfExpiry) RelativeLayout lyVisaDateOfExpiry;
    @BindView(R.id.btnImmigrationPassportNumber) Button btnImmigrationPassportNumber;
    @BindView(R.id.btnImmigrationPlaceOfIssue) Button btnImmigrationPlaceOfIssue;
    @BindView(R.id.btnImmigrationDateOfIssue) Button btnImmigrationDateOfIssue;
    @BindView(R.id.btnImmigrationDateOfExpiry) Button btnImmigrationDateOfExpiry;
    @BindView(R.id.btnImmigrationVisaNumber) Button btnImmigrationVisaNumber;
    @BindView(R.id.btnVisaDateOfIssue) Button btnVisaDateOfIssue;
    @BindView(R.id.btnVisaDateOfExpiry) Button btnVisaDateOfExpiry;
    @BindView(R.id.ImmigrationCountry) TextView immigrationCountry;
    @BindView(R.id.immigration_arrivalDateField) TextView arrivalDate;
    @BindView(R.id.immigration_arrivalVesselNoField) TextView arrivalFlightNo;
    @BindView(R.id.immigration_arrivaLastPlaceField) TextView arrivalPlace;
    @BindView(R.id.immigration_departureDateField) TextView departureDate;
    @BindView(R.id.immigration_departureImmediateDestinationField) TextView departureImmediate;
    @BindView(R.id.immigration_departureVesselNoField) TextView departureNo;
    @BindView(R.id.immigration_passportNumberField) TextView passportNumber;
    @BindView(R.id.immigration_passportPlaceOfIssueField) TextView passportPlaceOfIssue;
    @BindView(R.id.immigration_passportDateOfIssueField) TextView passportIssueDate;
    @BindView(R.id.immigration_passportDateOfExpiryField) TextView passportExpiryDate;
    @BindView(R.id.immigration_visaNumberField) TextView visaNumber;
    @BindView(R.id.immigration_visaDateOfIssueField) TextView visaIssueDate;
    @BindView(R.id.immigration_visaDateOfExpiryField) TextView visaExpiryDate;
    @BindView(R.id.immigration_arrivalAddressInVisitField) TextView visitAddress;
    @BindView(R.id.immigrationDetail_visitingAddressName) TextView visitingAddressName;
    @BindView(R.id.immigrationDetail_visitingAddressDesc) TextView visitingAddressDesc;


    /**
     * Notices made visible by populateFields and the receiver when the passport number, or a
     * required visa number, is absent.
     */
    @BindView(R.id.missingVisa) RelativeLayout missingVisa;
    @BindView(R.id.missingPassport) RelativeLayout missingPassport;

    /**
     * Hidden by populateFields, together with showing missingVisa, when a visa is required but no
     * visa number is stored.
     */
    @BindView(R.id.visaContainer) LinearLayout visaContainer;

    /**
     * Row containers whose visibility follows the data: the name row follows visitAddressType, the
     * description row is shown only for HOMESTAY, and the address and departure rows are hidden
     * when their values are blank.
     */
    @BindView(R.id.lyVisitingAddressName) LinearLayout lyVisitingAddressName;
    @BindView(R.id.lyVisitingAddressDesc) LinearLayout lyVisitingAddressDesc;
    @BindView(R.id.lyAddressInVisiting) LinearLayout lyAddressInVisiting;
    @BindView(R.id.lyDepartureInfo) LinearLayout lyDepartureInfo;

    @BindView(R.id.missingVisaText) TextView missingVisaText;

    /**
     * Raw millisecond values of the arrival and departure dates, written only in
     * SyncStatusReceiver.onReceive as input to its date formatting.
     */
    private long arrivalTime,departureTime;
    /**
     * Item type string of the visiting place, copied from the record by populateFields; a blank
     * value hides the visiting-name row.
     */
    private String visitAddressType;


    /**
     * Application object cast in onCreate; refreshPressed passes it to the foreground sync.
     */
    protected TravellerBuddy app;

    /**
     * Current record, replaced by every lookup in loadImmigration and in the receiver. Click
     * handlers read it without a null check, so they rely on a record having been found.
     */
    private Immigration immigration;
    private Long idKey;
    /**
     * Navigation hint from the extras; onBackPressed only finishes for null or "jumping" and
     * otherwise reopens the list screen first.
     */
    private String status;
    /**
     * Session fetched from DbService when the activity object is constructed, before onCreate;
     * both record queries go through it.
     */
    DaoSession daoSession = DbService.getSessionInstance();
    /**
     * True from onStart to onStop; onReceive ignores broadcasts while it is false.
     */
    boolean started = false;
    /**
     * Dialog used by loadImmigration to report a missing record; its OK action finishes the
     * activity.
     */
    private LoadingDialog dialog;
    private SyncStatusReceiver statusReceiver;
    /**
     * Used here only by homeLogoPress to log the home button click.
     */
    AnalyticsLogger syncManager;

    /**
     * Server id of the loaded record, set in populateFields.
     */
    String immigrationIdServer = "";
    String tripIdServer = "";
    String tripItemIdServer = "" ;
    /**
     * Decrypted passport and visa numbers, refreshed by populateFields and then reused by the
     * number toggles and by the receiver, which does not decrypt again. A failed decrypt leaves
     * the previous value in place.
     */
    String passportNumberPlain = "";
    String visaNumberPlain = "";

    //Dynamic value for show and hide button
    boolean passportNumberShown = true;
    /**
     * A flag left at true means its row is masked and the next tap reveals it; each handler flips
     * its flag after updating the row, and resetToggles sets all seven back to true.
     */
    boolean placeOfIssueShown = true;
    boolean dateOfIssueShown = true;
    boolean dateOfExpiryShown = true;
    boolean visaNumberShown = true;
    boolean visaIssueShown = true;
    boolean visaExpiryShown = true;

    /**
     * Sizes every caption and value view from the user's font setting: DisplayUtils.scaledSize
     * turns the base sizes 12, 16, 17 and 22 into the sizes used, applied in dip units. Captions
     * and values get the size from base 12, the country heading the one from 17, the missing-visa
     * text the one from 16 and the add-visa button the one from 22.
     */
    private void applyTextSizes() {
        float smallSize  = DisplayUtils.scaledSize(12,  AppPrefs.getFontSize());
        float mediumSize = DisplayUtils.scaledSize(16,    AppPrefs.getFontSize());
        float largeSize  = DisplayUtils.scaledSize(17, AppPrefs.getFontSize());

        float buttonSizes = DisplayUtils.scaledSize(22,    AppPrefs.getFontSize());
        txtTitle1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, smallSize);
        txtTitle2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, smallSize);
        txtTitle3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, smallSize);
        txtTitle4.setTextSize(TypedValue.COMPLEX_UNIT_DIP, smallSize);
        txtTitle5.setTextSize(TypedValue.COMPLEX_UNIT_DIP, smallSize);
        txtTitle6.setTextSize(TypedValue.COMPLEX_UNIT_DIP, smallSize);
        txtTitle7.setTextSize(TypedValue.COMPLEX_UNIT_DIP, smallSize);
        txtTitle8.setTextSize(TypedValue.COMPLEX_UNIT_DIP, smallSize);
        txtTitle9.setTextSize(TypedValue.COMPLEX_UNIT_DIP, smallSize);
        txtTitle10.setTextSize(TypedValue.COMPLEX_UNIT_DIP, smallSize);
        txtTitle11.setTextSize(TypedValue.COMPLEX_UNIT_DIP, smallSize);
        txtTitle12.setTextSize(TypedValue.COMPLEX_UNIT_DIP, smallSize);
        txtTitle13.setTextSize(TypedValue.COMPLEX_UNIT_DIP, smallSize);
        labelVisitingAddressName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, smallSize);
        txtTitle15.setTextSize(TypedValue.COMPLEX_UNIT_DIP, smallSize);
        txtTitle16.setTextSize(TypedValue.COMPLEX_UNIT_DIP, smallSize);
        txtTitle17.setTextSize(TypedValue.COMPLEX_UNIT_DIP, smallSize);
        txtTitle18.setTextSize(TypedValue.COMPLEX_UNIT_DIP, smallSize);
        txtTitle19.setTextSize(TypedValue.COMPLEX_UNIT_DIP, smallSize);
        txtTitle20.setTextSize(TypedValue.COMPLEX_UNIT_DIP, smallSize);

        immigrationCountry.setTextSize(TypedValue.COMPLEX_UNIT_DIP, largeSize);
        arrivalPlace.setTextSize(TypedValue.COMPLEX_UNIT_DIP, smallSize);
        arrivalDate.setTextSize(TypedValue.COMPLEX_UNIT_DIP, smallSize);
        arrivalFlightNo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, smallSize);
        visitAddress.setTextSize(TypedValue.COMPLEX_UNIT_DIP, smallSize);
        departureDate.setTextSize(TypedValue.COMPLEX_UNIT_DIP, smallSize);
        departureImmediate.setTextSize(TypedValue.COMPLEX_UNIT_DIP, smallSize);
        departureNo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, smallSize);
        passportNumber.setTextSize(TypedValue.COMPLEX_UNIT_DIP, smallSize);
        passportPlaceOfIssue.setTextSize(TypedValue.COMPLEX_UNIT_DIP, smallSize);
        passportIssueDate.setTextSize(TypedValue.COMPLEX_UNIT_DIP, smallSize);
        passportExpiryDate.setTextSize(TypedValue.COMPLEX_UNIT_DIP, smallSize);
        visitingAddressName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, smallSize);
        visitingAddressDesc.setTextSize(TypedValue.COMPLEX_UNIT_DIP, smallSize);
        labelVisitingAddressName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, smallSize);
        visaNumber.setTextSize(TypedValue.COMPLEX_UNIT_DIP, smallSize);
        visaIssueDate.setTextSize(TypedValue.COMPLEX_UNIT_DIP, smallSize);
        visaExpiryDate.setTextSize(TypedValue.COMPLEX_UNIT_DIP, smallSize);

        // warnings & buttons
        missingVisaText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, mediumSize);
        buttonAddVisa.setTextSize(TypedValue.COMPLEX_UNIT_DIP, buttonSizes);
    }


    /**
     * Lifecycle start: inflate, bind, create helpers, read the extras, then load and show the
     * record. Android calls onResume after this on a fresh launch, so the record is loaded a
     * second time there.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks the bound ids up in the
        // inflated views.
        setContentView(R.layout.act_immigration_details);

        ButterKnife.bind(this);
        app = (TravellerBuddy) getApplication();
        syncManager = AnalyticsLogger.create(this);
        // Runs after bind because setToolbarTitle writes to the bound toolbarTitle view.
        setToolbarTitle(getString(R.string.immigration_title));
        // Created before loadImmigration, which shows it when no record matches.
        dialog = new LoadingDialog(PageImmigrationAssistListDetails.this, 3);

        buttonMenu.setVisibility(View.GONE);
        buttonHome.setVisibility(View.GONE);

        // Without extras, tripItemIdServer and tripIdServer keep their initial values and status
        // stays null, so back navigation just finishes.
        Bundle extras = getIntent().getExtras();
        if(extras != null)
        {
            // Bundle.getLong returns 0 when the key is missing, and Bundle.getString returns null,
            // which then replaces the field's initial value.
            idKey = extras.getLong("immigrationId");
            tripIdServer = extras.getString("tripIdServer");
            tripItemIdServer = extras.getString("tripItemIdServer");
            status = extras.getString("status");

        }

        loadImmigration();
        updateVisitingAddressLabel();
        applyTextSizes();
    }

    /**
     * Reloads on each return to the foreground, for example after PageImmigrationAssistListEdit,
     * so the screen reflects the stored record at that moment with all toggles masked.
     */
    @Override protected void onResume(){
        super.onResume();

        loadImmigration();
        updateVisitingAddressLabel();
        Log.e("onResume: ","RESUME IMMIGRATION DETAIL");
    }

    /**
     * Sets all seven toggle rows to the unpressed red drawable, the look that goes with masked
     * text.
     */
    private void applyBackgrounds() {
        lyImmigrationPassportNumber.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.btn_immigration_red, null));
        lyImmigrationPlaceOfIssue.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.btn_immigration_red, null));
        lyImmigrationDateOfIssue.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.btn_immigration_red, null));
        lyImmigrationDateOfExpiry.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.btn_immigration_red, null));
        lyImmigrationVisaNumber.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.btn_immigration_red, null));
        lyVisaDateOfIssue.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.btn_immigration_red, null));
        lyVisaDateOfExpiry.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.btn_immigration_red, null));
    }




    /**
     * Chooses the caption above the visiting-place name from the item type of the visit address. A
     * blank type hides the name row; otherwise the row is shown, the description row is hidden
     * first and shown again only for HOMESTAY.
     */
    private void updateVisitingAddressLabel() {
        if(!FileUtils.isBlank(visitAddressType)) {
            lyVisitingAddressName.setVisibility(View.VISIBLE);
            lyVisitingAddressDesc.setVisibility(View.GONE);
            // ItemType.getItemType maps the stored string to an enum value for the switch below.
            ItemType itemType = ItemType.getItemType(visitAddressType);

            Log.e("tripItemType: ",itemType.toString());

            // Types without a case keep whatever text the label already had, either from the
            // layout or from an earlier call.
            switch (itemType) {
                case HOTEL_CI:
                    Log.e("HOTEL_CI!: ","HOTEL_CI!");
                    labelVisitingAddressName.setText(getString(R.string.hotel_name));
                    break;
                case APPOINTMENT:
                    Log.e("APPOINTMENT!: ","APPOINTMENT!");
                    labelVisitingAddressName.setText(getString(R.string.title_label));
                    break;
                case EVENT:
                    Log.e("EVENT!: ","EVENT!");
                    labelVisitingAddressName.setText(getString(R.string.poi_name));
                    break;
                case RESTAURANT:
                    Log.e("RESTAURANT!: ","RESTAURANT!");
                    labelVisitingAddressName.setText(getString(R.string.tripSetupRestaurant_resName));
                    break;
                // SPORT_EVENT falls through to POI, so both get the participant-name caption.
                case SPORT_EVENT:
                case POI:
                    Log.e("SPORT_EVENT!: ","SPORT_EVENT!");
                    Log.e("POI!: ","POI!");
                    labelVisitingAddressName.setText(getString(R.string.tripSetupMeeting_participantName));
                    break;
                // Only this type shows the description row that was hidden above.
                case HOMESTAY:
                    Log.e("HOMESTAY!: ","HOMESTAY!");
                    lyVisitingAddressDesc.setVisibility(View.VISIBLE);
                    labelVisitingAddressName.setText(getString(R.string.tripSetupHomestay_name));
                    break;

            }

        } else {
            lyVisitingAddressName.setVisibility(View.GONE);
        }
    }

    /**
     * Looks up the record for tripItemIdServer through the DAO session; limit(1) with unique()
     * returns that one row or null. A found record goes to populateFields; otherwise the error
     * dialog is shown and its OK button finishes the activity.
     */
    private void loadImmigration() {
        immigration = daoSession.getImmigrationDao().queryBuilder()
                .where(ImmigrationDao.Properties.Trip_item_id_server.eq(tripItemIdServer))
                .limit(1).unique();

        if( immigration != null ) {
            populateFields();
        }else {
            dialog.setTitle(getString(R.string.whoops))
                    .setMessage(getString(R.string.immigration_failed_get_data))
                    .setPositiveButton(getString(R.string.ok)).setPositiveClickListener(new LoadingDialog.DialogClickListener() {
                @Override
                public void onClick(LoadingDialog dialog) {
                    finish();
                }
            }).show();
        }

        // This runs whether or not a record was found. Every toggle row goes back to the unpressed
        // red background on each load, and the show and hide flags and the button captions go back
        // to the masked state.
        applyBackgrounds();
        resetToggles();
    }

    /**
     * Writes the upper-cased view string to all seven captions, matching the masked text that
     * populateFields writes; backgrounds are reset separately by applyBackgrounds.
     */
    private void resetToggles() {
        passportNumberShown = placeOfIssueShown = dateOfIssueShown = dateOfExpiryShown = true;
        visaNumberShown = visaIssueShown = visaExpiryShown = true;
        String view = getString(R.string.view).toUpperCase();
        btnImmigrationPassportNumber.setText(view);
        btnImmigrationPlaceOfIssue.setText(view);
        btnImmigrationDateOfIssue.setText(view);
        btnImmigrationDateOfExpiry.setText(view);
        btnImmigrationVisaNumber.setText(view);
        btnVisaDateOfIssue.setText(view);
        btnVisaDateOfExpiry.setText(view);
    }

    /**
     * Fills every section from immigration, which must be non-null. The passport and visa numbers
     * are decrypted first, because the masked text and the later toggles are built from the plain
     * values. A date counts as unset when getTime() is 0 or 11111; unset dates become "" and, in
     * the passport and visa sections, hide their rows.
     */
    private void populateFields() {

        try {
            // If Crypto.decrypt throws, the trace is printed and passportNumberPlain keeps its
            // previous value, so the rest of the method still runs.
            passportNumberPlain = Crypto.decrypt(immigration.getPassport_no());
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            visaNumberPlain = Crypto.decrypt(immigration.getVisa_no());
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        immigrationIdServer = immigration.getId_server();
       
        String arrivalDateField, departureDateField;
        // Example: an arrival date whose getTime() is 0 gives arrivalDateField "", so the arrival
        // date view shows empty text; any other value except 11111 is formatted by
        // DateUtil.formatShortDateOrEmpty.
        if (immigration.getArrival_date_new().getTime() != 0 && immigration.getArrival_date_new().getTime() != 11111) {
            arrivalDateField = DateUtil.formatShortDateOrEmpty(immigration.getArrival_date_new().getTime());
        } else {
            arrivalDateField = "";
        }

        if (immigration.getDeparture_date_new().getTime() != 0 && immigration.getDeparture_date_new().getTime() != 11111) {
            departureDateField = DateUtil.formatShortDateOrEmpty(immigration.getDeparture_date_new().getTime());
        } else {
            departureDateField = "";
        }
        // Passport part
         if (immigration.getPassport_no() != null && !immigration.getPassport_no().equals("")) {
            // The passport section is filled only when the stored, encrypted number is non-empty;
            // the number shown is maskInner applied to the decrypted text, then upper-cased.
            passportNumber.setText(FileUtils.maskInner(passportNumberPlain).toUpperCase());
            // Place of issue is written through maskAll; String.valueOf turns a null place into
            // the text "null" before it is masked.
            passportPlaceOfIssue.setText(FileUtils.maskAll(String.valueOf(immigration.getPassport_place_of_issue()).toUpperCase()));
             if (immigration.getPassport_issue_date_new().getTime() != 0 && immigration.getPassport_issue_date_new().getTime() != 11111) {
                 // The date is formatted first and then passed through maskExceptSpaces, so the
                 // masking works on the formatted text.
                 passportIssueDate.setText(FileUtils.maskExceptSpaces(DateUtil.formatShortDateOrEmpty(immigration.getPassport_issue_date_new().getTime())).toUpperCase());
            } else {
                 passportIssueDate.setText("");
            }

             if (immigration.getPassport_expiry_date_new().getTime() != 0 && immigration.getPassport_expiry_date_new().getTime() != 11111) {
                 passportExpiryDate.setText(FileUtils.maskExceptSpaces(DateUtil.formatShortDateOrEmpty(immigration.getPassport_expiry_date_new().getTime())).toUpperCase());
            } else {
                 passportExpiryDate.setText("");
            }

             // Rows for missing values are hidden here and shown again once the value is present.
             if (immigration.getPassport_issue_date_new().getTime() == 0 || immigration.getPassport_issue_date_new().getTime()  == 11111) {
                 lyImmigrationDateOfIssue.setVisibility(View.GONE);
            } else {
                 lyImmigrationDateOfIssue.setVisibility(View.VISIBLE);
            }

             if (FileUtils.isBlank(immigration.getPassport_place_of_issue())) {
                 lyImmigrationPlaceOfIssue.setVisibility(View.GONE);
            } else {
                 lyImmigrationPlaceOfIssue.setVisibility(View.VISIBLE);
            }
             if (immigration.getPassport_expiry_date_new().getTime() == 0 || immigration.getPassport_expiry_date_new().getTime() == 11111) {
                 lyImmigrationDateOfExpiry.setVisibility(View.GONE);
            } else {
                 lyImmigrationDateOfExpiry.setVisibility(View.VISIBLE);
            }
        } else {
            // No passport number: all four passport values are cleared and the missing-passport
            // notice shown, while the passport row visibility is left as it was.
            passportNumber.setText("");
            passportPlaceOfIssue.setText("");
            passportIssueDate.setText("");
            passportExpiryDate.setText("");

            missingPassport.setVisibility(View.VISIBLE);
        }



        // Visa part
        Log.e("visareq",""+immigration.getVisa_required());
        // Four cases, keyed on whether a visa number is stored and whether getVisa_required() is
        // true: number and required fills the visa rows; number but not required changes nothing
        // in this section; no number but required swaps the container for the missing notice;
        // neither hides the whole visa section.
        if (immigration.getVisa_no()!= null && !immigration.getVisa_no().isEmpty()) {
            if (immigration.getVisa_required()) {
                visaNumber.setText(FileUtils.maskInner(visaNumberPlain).toUpperCase());
                if (immigration.getVisa_valid_from().getTime() != 0 && immigration.getVisa_valid_from().getTime() != 11111) {
                    visaIssueDate.setText(FileUtils.maskExceptSpaces(DateUtil.formatShortDateOrEmpty(immigration.getVisa_valid_from().getTime())).toUpperCase());
                } else {
                    visaIssueDate.setText("");
                }
                if (immigration.getVisa_expiry_date().getTime() != 0 && immigration.getVisa_expiry_date().getTime() != 11111) {
                    visaExpiryDate.setText(FileUtils.maskExceptSpaces(DateUtil.formatShortDateOrEmpty(immigration.getVisa_expiry_date().getTime())).toUpperCase());
                } else {
                    visaExpiryDate.setText("");
                }

                if (immigration.getVisa_valid_from().getTime() == 0 || immigration.getVisa_valid_from().getTime() == 11111) {
                    lyVisaDateOfIssue.setVisibility(View.GONE);
                } else {
                    lyVisaDateOfIssue.setVisibility(View.VISIBLE);
                }
                if (immigration.getVisa_expiry_date().getTime() == 0 || immigration.getVisa_expiry_date().getTime() == 11111) {
                    lyVisaDateOfExpiry.setVisibility(View.GONE);
                } else {
                    lyVisaDateOfExpiry.setVisibility(View.VISIBLE);
                }
            }
        } else {
            if (immigration.getVisa_required()) {
                visaContainer.setVisibility(View.GONE);
                missingVisa.setVisibility(View.VISIBLE);

            } else {
                visaSection.setVisibility(View.GONE);
            }
        }

        // String.valueOf(Object) yields the text "null" for a null value, which toUpperCase turns
        // into NULL; this and the next three values are written without a blank check.
        immigrationCountry.setText(String.valueOf(immigration.getDestination_country()).toUpperCase());
        arrivalDate.setText(String.valueOf(arrivalDateField).toUpperCase());
        arrivalFlightNo.setText(String.valueOf(immigration.getArrival_flight_no()).toUpperCase());
        arrivalPlace.setText(String.valueOf(immigration.getArrival_place()).toUpperCase());

        // Visiting Info
        if (FileUtils.isBlank(immigration.getVisit_address())) {
            // A blank visit address hides the whole address row; otherwise the row is shown and
            // the text written.
            lyAddressInVisiting.setVisibility(View.GONE);
        } else {
            lyAddressInVisiting.setVisibility(View.VISIBLE);
            visitAddress.setText(String.valueOf(immigration.getVisit_address()).toUpperCase());
        }
        // Departure Info
        if (FileUtils.isBlank(departureDateField) && FileUtils.isBlank(immigration.getImmediate_destination()) && FileUtils.isBlank(immigration.getDeparture_flight_no())){
            // The departure block is hidden only when the formatted date, the immediate
            // destination and the departure flight number are all blank. Example: a date of 0 with
            // a flight number present still shows the block, with an empty date line.
            lyDepartureInfo.setVisibility(View.GONE);
        }else{
            lyDepartureInfo.setVisibility(View.VISIBLE);
            departureDate.setText(String.valueOf(departureDateField).toUpperCase());
            departureImmediate.setText(String.valueOf(immigration.getImmediate_destination()).toUpperCase());
            departureNo.setText(String.valueOf(immigration.getDeparture_flight_no()).toUpperCase());
        }

        // This is read last, but updateVisitingAddressLabel reads it from onCreate and onResume,
        // after this method has run.
        visitAddressType = immigration.getVisit_address_type();
        // Name and description are written without a check; whether their rows show is decided by
        // updateVisitingAddressLabel.
        visitingAddressName.setText(String.valueOf(immigration.getVisit_address_name()).toUpperCase());
        visitingAddressDesc.setText(String.valueOf(immigration.getVisit_address_desc()).toUpperCase());
    }

    /**
     * Marks the screen started and registers a fresh receiver; onStop undoes both, so broadcasts
     * reach this screen only while it is started.
     */
    @Override public void onStart() {
        super.onStart();
        started = true;
        registerStatusReceiver();
    }

    @Override public void onStop() {
        super.onStop();
        started = false;
        unregisterStatusReceiver();
    }

    @OnClick(R.id.btnBack)
    public void backPress() { onBackPressed(); }

    /**
     * Logs the click, then opens the list screen with FLAG_ACTIVITY_CLEAR_TOP, which closes the
     * activities above an existing list instance in the task, and finishes this one.
     */
    @OnClick(R.id.tbToolbar_btnHome)
    public void homeLogoPress() {
        syncManager.logClickHomeButton();
        startActivity(new Intent(getApplicationContext(), PageImmigrationAssistList.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        finish();
    }

    /**
     * Starts a foreground sync through BaseHomeActivity, passing the application object and the
     * handler inherited from the base class. This screen listens for the sync status action in
     * SyncStatusReceiver.
     */
    @OnClick(R.id.btnRefresh)
    public void refreshPressed() {
        BaseHomeActivity.triggerSyncForegroundAsync(this,app,handler);
    }

    /**
     * Opens the edit screen with the record's server id and the trip item id under the keys
     * immigrationIdServer and tripItemIdServer. This activity stays on the stack, and onResume
     * reloads the record on return.
     */
    @OnClick(R.id.eventDetail_btnImmigrationAssistEdit)
    public void editPressed() {
        Log.e("immigration.getId_server(): ",String.valueOf(immigration.getId_server()));
        Log.e("tripItemIdServer: ",tripItemIdServer);
        Intent intent = new Intent(PageImmigrationAssistListDetails.this, PageImmigrationAssistListEdit.class);
        intent.putExtra("immigrationIdServer",immigration.getId_server());
        intent.putExtra("tripItemIdServer",tripItemIdServer);
        startActivity(intent);
    }

    /**
     * Reveals or re-masks the passport number from passportNumberPlain. With no stored number the
     * tap does nothing and the flag keeps its value. Example: a first tap with the flag true
     * writes the plain number, the pressed background and HIDE, then sets the flag to false; the
     * next tap re-masks with maskInner and shows VIEW.
     */
    @OnClick(R.id.btnImmigrationPassportNumber)
    public void setButtonImmigrationPassportNumber() {
        if(immigration.getPassport_no() != null && !immigration.getPassport_no().equals("")){
            if (passportNumberShown) {
                passportNumber.setText(passportNumberPlain.toUpperCase());
                lyImmigrationPassportNumber.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.btn_immigration_red_pressed,  null));
                btnImmigrationPassportNumber.setText(getString(R.string.hide).toUpperCase());
            }
            else {
                passportNumber.setText(FileUtils.maskInner(passportNumberPlain.toUpperCase()));
                lyImmigrationPassportNumber.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.btn_immigration_red,  null));
                btnImmigrationPassportNumber.setText(getString(R.string.view).toUpperCase());
            }
            passportNumberShown = !passportNumberShown; //reverse
        }
    }

    /**
     * Same toggle for place of issue, with no check for a stored passport. Revealing writes the
     * upper-cased place; re-masking writes it through maskInner.
     */
    @OnClick(R.id.btnImmigrationPlaceOfIssue)
    public void setBtnImmigrationPlaceOfIssue() {
        if (placeOfIssueShown) {
            passportPlaceOfIssue.setText(String.valueOf(immigration.getPassport_place_of_issue()).toUpperCase());
            lyImmigrationPlaceOfIssue.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.btn_immigration_red_pressed,  null));
            btnImmigrationPlaceOfIssue.setText(getString(R.string.hide).toUpperCase());
        }
        else {
            passportPlaceOfIssue.setText(FileUtils.maskInner(String.valueOf(immigration.getPassport_place_of_issue()).toUpperCase()));
            lyImmigrationPlaceOfIssue.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.btn_immigration_red,  null));
            btnImmigrationPlaceOfIssue.setText(getString(R.string.view).toUpperCase());
        }
        placeOfIssueShown = !placeOfIssueShown;
    }

    /**
     * Reveals the issue date as plain formatted text or re-masks it with maskExceptSpaces. An
     * unset date (0 or 11111) gives "" in both states, while the caption and background still
     * flip.
     */
    @OnClick(R.id.btnImmigrationDateOfIssue)
    public void setButtonImmigrationDateOfIssue() {
        if (dateOfIssueShown) {
          passportIssueDate.setText( immigration.getPassport_issue_date_new().getTime() != 0 && immigration.getPassport_issue_date_new().getTime() != 11111 ? DateUtil.formatShortDateOrEmpty(immigration.getPassport_issue_date_new().getTime()).toUpperCase() : "");
          lyImmigrationDateOfIssue.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.btn_immigration_red_pressed,  null));
          btnImmigrationDateOfIssue.setText(getString(R.string.hide).toUpperCase());
        }
        else {
          passportIssueDate.setText( immigration.getPassport_issue_date_new().getTime() != 0 && immigration.getPassport_issue_date_new().getTime() != 11111 ? FileUtils.maskExceptSpaces(DateUtil.formatShortDateOrEmpty(immigration.getPassport_issue_date_new().getTime()).toUpperCase()) : "");
          lyImmigrationDateOfIssue.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.btn_immigration_red,  null));
          btnImmigrationDateOfIssue.setText(getString(R.string.view).toUpperCase());
        }
        dateOfIssueShown = !dateOfIssueShown;
    }

    /**
     * Same as the issue-date toggle, for the passport expiry date.
     */
    @OnClick(R.id.btnImmigrationDateOfExpiry)
    public void setButtonImmigrationDateOfExpiry() {
        if (dateOfExpiryShown) {
          passportExpiryDate.setText( immigration.getPassport_expiry_date_new().getTime() != 0 && immigration.getPassport_expiry_date_new().getTime() != 11111 ? DateUtil.formatShortDateOrEmpty(immigration.getPassport_expiry_date_new().getTime()).toUpperCase() : "");
          lyImmigrationDateOfExpiry.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.btn_immigration_red_pressed,  null));
          btnImmigrationDateOfExpiry.setText(getString(R.string.hide).toUpperCase());
        }
        else {
            passportExpiryDate.setText( immigration.getPassport_expiry_date_new().getTime() != 0 && immigration.getPassport_expiry_date_new().getTime() != 11111 ? FileUtils.maskExceptSpaces(DateUtil.formatShortDateOrEmpty(immigration.getPassport_expiry_date_new().getTime()).toUpperCase()) : "");
          lyImmigrationDateOfExpiry.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.btn_immigration_red,  null));
          btnImmigrationDateOfExpiry.setText(getString(R.string.view).toUpperCase());
        }
        dateOfExpiryShown = !dateOfExpiryShown;
    }

    /**
     * Visa number toggle, guarded like the passport number: with no stored visa number the tap is
     * ignored.
     */
    @OnClick(R.id.btnImmigrationVisaNumber)
    public void setButtonImmigrationVisaNumber() {
        if(immigration.getVisa_no() != null && !immigration.getVisa_no().equals("")) {
            if (visaNumberShown) {
                visaNumber.setText(visaNumberPlain.toUpperCase());
                lyImmigrationVisaNumber.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.btn_immigration_red_pressed, null));
                btnImmigrationVisaNumber.setText(getString(R.string.hide).toUpperCase());
            } else {
                visaNumber.setText(FileUtils.maskInner(visaNumberPlain.toUpperCase()));
                lyImmigrationVisaNumber.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.btn_immigration_red, null));
                btnImmigrationVisaNumber.setText(getString(R.string.view).toUpperCase());
            }
            visaNumberShown = !visaNumberShown;
        }
    }

    /**
     * Visa issue-date toggle, reading getVisa_valid_from(); unset dates stay "" in both states.
     */
    @OnClick(R.id.btnVisaDateOfIssue)
    public void setButtonImmigrationVisaDateOfIssue() {
            if (visaIssueShown) {
              visaIssueDate.setText( immigration.getVisa_valid_from().getTime() != 0 && immigration.getVisa_valid_from().getTime()  != 11111 ? DateUtil.formatShortDateOrEmpty(immigration.getVisa_valid_from().getTime()).toUpperCase() : "");
              lyVisaDateOfIssue.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.btn_immigration_red_pressed,  null));
              btnVisaDateOfIssue.setText(getString(R.string.hide).toUpperCase());
            }
            else {
              visaIssueDate.setText( immigration.getVisa_valid_from().getTime() != 0 && immigration.getVisa_valid_from().getTime()  != 11111 ? FileUtils.maskExceptSpaces(DateUtil.formatShortDateOrEmpty(immigration.getVisa_valid_from().getTime()).toUpperCase()) : "");
              lyVisaDateOfIssue.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.btn_immigration_red,  null));
              btnVisaDateOfIssue.setText(getString(R.string.view).toUpperCase());
            }
            visaIssueShown = !visaIssueShown;
    }

    /**
     * Visa expiry-date toggle, same pattern as the issue date.
     */
    @OnClick(R.id.btnVisaDateOfExpiry)
    public void setButtonImmigrationVisaDateOfExpiry() {
            if (visaExpiryShown) {
              visaExpiryDate.setText( immigration.getVisa_expiry_date().getTime() != 0 && immigration.getVisa_expiry_date().getTime() != 11111 ? DateUtil.formatShortDateOrEmpty(immigration.getVisa_expiry_date().getTime()).toUpperCase() : "");
              lyVisaDateOfExpiry.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.btn_immigration_red_pressed,  null));
              btnVisaDateOfExpiry.setText(getString(R.string.hide).toUpperCase());
            }
            else {
              visaExpiryDate.setText( immigration.getVisa_expiry_date().getTime() != 0 && immigration.getVisa_expiry_date().getTime() != 11111 ? FileUtils.maskExceptSpaces(DateUtil.formatShortDateOrEmpty(immigration.getVisa_expiry_date().getTime()).toUpperCase()) : "");
              lyVisaDateOfExpiry.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.btn_immigration_red,  null));
              btnVisaDateOfExpiry.setText(getString(R.string.view).toUpperCase());
            }
            visaExpiryShown =!visaExpiryShown;
    }

    /**
     * Sends the user to the PIN screen with fromImmigration set to true and finishes this screen.
     */
    @OnClick(R.id.buttonUpdate)
    public void updateButton (){
        Intent intent = new Intent(PageImmigrationAssistListDetails.this, PageProfilePin.class);
        intent.putExtra("fromImmigration",true);
        startActivity(intent);
        finish();
    }

    /**
     * Same route as updateButton, flagged with fromImmigrationVisa instead.
     */
    @OnClick(R.id.buttonAddVisa)
    public void setButtonAddVisaClick(){
        Intent intent = new Intent(PageImmigrationAssistListDetails.this, PageProfilePin.class);
        intent.putExtra("fromImmigrationVisa",true);
        startActivity(intent);
        finish();
    }

    public void setToolbarTitle(String title)
    {
        toolbarTitle.setText(title);
    }

    /**
     * Back handling by status: null finishes; "jumping" finishes without opening anything; any
     * other value opens the list screen with FLAG_ACTIVITY_CLEAR_TOP and then finishes. The
     * receiver also calls this when the record has disappeared.
     */
    @Override public void onBackPressed()
    {
        if(status != null) {
            if (status.equals("jumping")) {
                finish();
            } else {
                startActivity(new Intent(getApplicationContext(), PageImmigrationAssistList.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            }
            finish();
        } else {
            finish();
        }
    }

    /**
     * Refreshes the displayed record when a sync status broadcast arrives. It repeats the lookup
     * and much of populateFields, but it does not decrypt again, does not reset toggles or
     * backgrounds, and does not change row visibility in the passport section.
     */
    public class SyncStatusReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.i("onReceive: ","immigrationDetail");
            if(started){
                try {
                    // This lookup goes by trip item id, as loadImmigration does.
                    immigration = daoSession.getImmigrationDao().queryBuilder()
                            .where(ImmigrationDao.Properties.Trip_item_id_server.eq(tripItemIdServer))
                            .limit(1).unique();

                    if (immigration != null) {

                        // The raw times are kept in fields; arrival uses the 0-or-11111 rule,
                        // departure the stricter rule below.
                        arrivalTime = immigration.getArrival_date_new().getTime();
                        departureTime = immigration.getDeparture_date_new().getTime();

                        String arrivalDateField = arrivalTime != 0 && arrivalTime != 11111 ? DateUtil.formatShortDateOrEmpty(arrivalTime) : "";
                        String departureDateField = "";
                        // Only a positive departure time other than 11111 is formatted. Zero,
                        // negative or 11111 leaves the field empty, which can then hide the whole
                        // departure block below.
                        if (departureTime > 0 && departureTime != 11111) {
                            departureDateField = DateUtil.formatShortDateOrEmpty(departureTime);
                        }

                        // Passport part
                        if(immigration.getPassport_no() != null && !immigration.getPassport_no().equals("")){
                            // Uses passportNumberPlain from the last populateFields call; the
                            // number is written masked whatever passportNumberShown holds, and the
                            // flag and caption are left as they are.
                            passportNumber.setText(FileUtils.maskInner(passportNumberPlain).toUpperCase());
                            String placeOfIssue = String.valueOf(immigration.getPassport_place_of_issue()).toUpperCase();
                            // Place of issue follows the current toggle: while placeOfIssueShown
                            // is true, the masked state, it goes through maskAll, otherwise it is
                            // written in plain text.
                            passportPlaceOfIssue.setText(placeOfIssueShown ? FileUtils.maskAll(placeOfIssue) : placeOfIssue);
                            passportIssueDate.setText(immigration.getPassport_issue_date_new().getTime() != 0 && immigration.getPassport_issue_date_new().getTime() != 11111 ? FileUtils.maskExceptSpaces(DateUtil.formatShortDateOrEmpty(immigration.getPassport_issue_date_new().getTime())).toUpperCase() : "");
                            passportExpiryDate.setText(immigration.getPassport_expiry_date_new().getTime() != 0 && immigration.getPassport_expiry_date_new().getTime() != 11111 ? FileUtils.maskExceptSpaces(DateUtil.formatShortDateOrEmpty(immigration.getPassport_expiry_date_new().getTime())).toUpperCase() : "");
                        }else{
                            passportNumber.setText("");
                            passportPlaceOfIssue.setText("");
                            passportIssueDate.setText("");
                            passportExpiryDate.setText("");

                            missingPassport.setVisibility(View.VISIBLE);
                        }

                        // Visa part
                        if (immigration.getVisa_no()!= null && !immigration.getVisa_no().isEmpty()) {
                            // Visa values are written masked from visaNumberPlain, the value
                            // decrypted by the last populateFields call.
                            if (immigration.getVisa_required()) {
                                visaNumber.setText(FileUtils.maskInner(visaNumberPlain).toUpperCase());
                                // The visa dates here follow the same empty-date rule as
                                // populateFields, as do the passport dates above.
                                visaIssueDate.setText(immigration.getVisa_valid_from().getTime() != 0 && immigration.getVisa_valid_from().getTime()  != 11111 ? FileUtils.maskExceptSpaces(DateUtil.formatShortDateOrEmpty(immigration.getVisa_valid_from().getTime())).toUpperCase() : "");
                                visaExpiryDate.setText(immigration.getVisa_expiry_date().getTime() != 0 && immigration.getVisa_expiry_date().getTime()  != 11111 ? FileUtils.maskExceptSpaces(DateUtil.formatShortDateOrEmpty(immigration.getVisa_expiry_date().getTime())).toUpperCase() : "");
                            }
                        }else{
                            // Here the missing-visa case hides the three visa value views
                            // themselves, where populateFields hides visaContainer instead.
                            if (immigration.getVisa_required()) {
                                visaNumber.setVisibility(View.GONE);
                                visaIssueDate.setVisibility(View.GONE);
                                visaExpiryDate.setVisibility(View.GONE);

                                missingVisa.setVisibility(View.VISIBLE);

                            } else {
                                visaSection.setVisibility(View.GONE);
                            }
                        }

                        immigrationCountry.setText(String.valueOf(immigration.getDestination_country()).toUpperCase());
                        arrivalDate.setText(String.valueOf(arrivalDateField).toUpperCase());
                        arrivalFlightNo.setText(String.valueOf(immigration.getArrival_flight_no()).toUpperCase());
                        arrivalPlace.setText(String.valueOf(immigration.getArrival_place()).toUpperCase());

                        // Visiting Info
                        if(FileUtils.isBlank(immigration.getVisit_address())){
                            lyAddressInVisiting.setVisibility(View.GONE);
                        }else{
                            lyAddressInVisiting.setVisibility(View.VISIBLE);
                            visitAddress.setText(String.valueOf(immigration.getVisit_address()).toUpperCase());
                        }
                        // Departure Info
                        if(FileUtils.isBlank(departureDateField) && FileUtils.isBlank(immigration.getImmediate_destination()) && FileUtils.isBlank(immigration.getDeparture_flight_no()) ){
                            lyDepartureInfo.setVisibility(View.GONE);
                        }else{
                            lyDepartureInfo.setVisibility(View.VISIBLE);
                            departureDate.setText(String.valueOf(departureDateField).toUpperCase());
                            departureImmediate.setText(String.valueOf(immigration.getImmediate_destination()).toUpperCase());
                            departureNo.setText(String.valueOf(immigration.getDeparture_flight_no()).toUpperCase());
                        }
                    } else {
                        // No record for this trip item id any more: leave through the normal back
                        // handling.
                        onBackPressed();
                    }

                }catch (Exception e){
                    // Any exception in the refresh is caught and printed, so views already updated
                    // before the failing step keep their new values and the rest stay as they
                    // were.
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Creates a new SyncStatusReceiver and registers it with LocalBroadcastManager, so only
     * broadcasts sent through that manager inside this app's process can reach it.
     */
    void registerStatusReceiver() {
        IntentFilter filter = new IntentFilter("com.selvilio.app.dialogsync.STATUS");
        // An intent with no categories still matches this filter; an intent carrying a category
        // other than DEFAULT would not.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        statusReceiver = new SyncStatusReceiver();
        LocalBroadcastManager.getInstance(this).registerReceiver(statusReceiver,filter);
    }

    /**
     * Removes the receiver held in statusReceiver, which registerStatusReceiver replaced with a
     * new instance at the last onStart.
     */
    void unregisterStatusReceiver() {
        // Unregistering in onStop stops updates here. Registration happens in onStart.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(statusReceiver);
    }
}
