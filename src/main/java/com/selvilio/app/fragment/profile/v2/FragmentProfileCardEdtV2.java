/*
 * Shows a form for creating or editing one payment card of the primary profile, with a pager of
 * attached images, and saves it either straight to the server or as queued offline calls.
 * initViews reads the arguments that pick the mode (isEdit, cardId, scan prefill data and image).
 * loadData reads those fields, so it depends on initViews having run first, and fills the form
 * from the local database, from a blank record or from the scan. The field card is the working
 * record: spinner listeners, the card number watcher and the month picker result write into it,
 * and saveCardData copies the rest of the form in, encrypting most text fields, before submitCard
 * or saveCardOffline sends it. Picked images go to newImages and removed ones to deletedImages; in
 * edit mode they are uploaded or deleted at once, otherwise when the card is saved.
 */
package com.selvilio.app.fragment.profile.v2;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.sync.AnalyticsLogger;
import app.sync.AppPrefs;
import app.sync.AppUtils;
import app.sync.BaseRetrofitCallback;
import app.sync.Crypto;
import app.sync.DateUtil;
import app.sync.DisplayUtils;
import app.sync.ErrorDialogCallback;
import app.sync.FileUtils;
import app.sync.StringUtil;
import app.sync.TripItemDeleter;

import mainthread.MainThreadScheduler;
import schedulers.RxSchedulers;
import dialogs.LoadingDialog;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.selvilio.app.R;
import com.selvilio.app.activity.BaseHomeActivity;
import com.selvilio.app.activity.DialogMonthPicker;
import com.selvilio.app.activity.dialog.DialogUniversalPicker;
import com.selvilio.app.activity.dialog.DialogUploadImgPdfBlur;
import com.selvilio.app.activity.profile.PageProfile;
import com.selvilio.app.adapter.ProfileImagesPagerAdapter;
import com.selvilio.app.adapter.TBSearchableAdapter;
import com.selvilio.app.entity.Country;
import com.selvilio.app.entity.CountryDao;
import com.selvilio.app.entity.OfflineApiCall;
import com.selvilio.app.entity.OfflineApiCallDao;
import com.selvilio.app.entity.ProfileCardAndBank;
import com.selvilio.app.entity.ProfileCardAndBankDao;
import com.selvilio.app.entity.ProfileImages;
import com.selvilio.app.entity.ProfileImagesDao;
import com.selvilio.app.fragment.profile.BaseProfileFragment;
import com.selvilio.app.model.CardV2;
import com.selvilio.app.networks.gson.GScanDocumentResult;
import com.selvilio.app.networks.response.BaseResponse;
import com.selvilio.app.networks.response.profile.CardResponse;
import com.selvilio.app.networks.response.profile.CardResponseV2;
import com.selvilio.app.networks.response.profile.CardsResponse;
import com.selvilio.app.ui.UniversalPickerTextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import okhttp3.MultipartBody;

public class FragmentProfileCardEdtV2 extends BaseProfileFragment {
    private final int requestImagePick = 359;
    private final int requestGallery = 360;
    @BindView(R.id.txtTitle1)
    TextView txtTitle1;
    @BindView(R.id.txtTitle2)
    TextView txtTitle2;
    @BindView(R.id.txtTitle3)
    TextView txtTitle3;
    @BindView(R.id.txtTitle4)
    TextView txtTitle4;
    @BindView(R.id.txtTitle5)
    TextView txtTitle5;
    @BindView(R.id.txtTitle6)
    TextView txtTitle6;
    @BindView(R.id.txtTitle7)
    TextView txtTitle7;
    @BindView(R.id.txtTitle8)
    TextView txtTitle8;
    @BindView(R.id.txtTitle9)
    TextView txtTitle9;
    @BindView(R.id.txtTitle10)
    TextView txtTitle10;
    /**
     * Shows how many images are attached out of the limit of ten that addImageFromPath and
     * addImagesFromClip enforce.
     */
    @BindView(R.id.counter)
    TextView counter;
    @BindView(R.id.rowCards_btnCallCardHotline)
    Button btnCallHotline;
    @BindView(R.id.rowCards_btnCallCardContact)
    Button btnCallContact;
    @BindView(R.id.rowCards_btnCopyCardNumber)
    Button btnCopy;
    @BindView(R.id.rowFooterListview_btnDelete)
    Button btnDelete;
    @BindView(R.id.rowFooterListview_btnSave)
    Button btnSave;
    @BindView(R.id.rowFooterListview_btnCancel)
    Button btnCancel;
    @BindView(R.id.rowCardsEdt_cardType)
    Spinner spnCardType;
    @BindView(R.id.rowCardsEdt_cardCompany)
    Spinner spnCardCompany;
    @BindView(R.id.rowCardsEdt_currency)
    Spinner spnCurrency;
    @BindView(R.id.rowCardsEdt_issuingBank)
    EditText txtIssuingBank;
    @BindView(R.id.rowCardsTxt_issuingCountry)
    UniversalPickerTextView txtIssuingCountry;
    @BindView(R.id.rowCardsEdt_nameOnCard)
    EditText txtNameOnCard;
    @BindView(R.id.rowCardsEdt_cardNumber)
    EditText txtCardNo;
    @BindView(R.id.rowCardsEdt_validThru)
    TextView txtValidTHRU;
    @BindView(R.id.rowCardsEdt_contactNo)
    EditText txtContactNo;
    @BindView(R.id.rowCardsEdt_hotline)
    TextView txtHotline;
    @BindView(R.id.bannerPager)
    ViewPager viewPager;
    @BindView(R.id.leftArrow)
    ImageView leftArrow;
    @BindView(R.id.rightArrow)
    ImageView rightArrow;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    /**
     * A Spinner cannot show setError, so validateInputs shows the missing card type error on this
     * EditText instead.
     */
    @BindView(R.id.rowCardsEdt_cardTypeError)
    EditText txtTypeError;
    /**
     * Same role as txtTypeError, for the card company spinner.
     */
    @BindView(R.id.rowCardsEdt_cardCompanyError)
    EditText txtCompanyError;

    private ArrayAdapter<String> cardTypeAdapter;
    private ArrayAdapter<String> cardCompanyAdapter;
    private ArrayAdapter<String> currencyAdapter;
    private TBSearchableAdapter<Country> countryAdapter;
    private LoadingDialog loadingDialog;

    /**
     * Set from the isEdit argument; it selects between loading a stored card and starting a blank
     * one, and changes how images are uploaded and deleted.
     */
    private boolean editMode;
    /**
     * Server id of the card being edited, from the cardId argument. When null or empty, submitCard
     * posts a new card instead of updating one; new image rows also take this value as their
     * Id_profile.
     */
    private String cardId;
    private final int requestValidThru = 303;
    /**
     * Working record for the form, loaded or created in loadData. Most text fields hold encrypted
     * strings once saveCardData has run, while the card number, type and company hold plain text.
     */
    private ProfileCardAndBank card;
    private List<String> pendingStrings = new ArrayList<>();
    /**
     * Scan prefill from the prefillData argument; when present in add mode the form starts filled,
     * and the cancel and save paths treat the snapshots differently.
     */
    GScanDocumentResult scanResult;
    /**
     * Path of an image to attach along with the scan prefill.
     */
    String prefillImage;
    /**
     * True between onStart and onStop; the text watchers and the save and delete callbacks skip
     * their work while it is false.
     */
    private boolean isStarted = false;
    /**
     * Country list for the picker, built by FileUtils.sortCountriesWithEmpty.
     */
    ArrayList<Country> countries;

    /**
     * Images shown by the pager. In edit mode it holds the card's stored rows, in add mode it
     * starts empty. Additions and removals here are mirrored into newImages and deletedImages.
     */
    private List<ProfileImages> images;
    DialogUploadImgPdfBlur uploadDialog;
    private ProfileImagesPagerAdapter imagesAdapter;
    /**
     * Images added since the last upload or queueing that have not reached the server yet; the
     * upload and queue paths clear it.
     */
    List<ProfileImages> newImages = new ArrayList<>();
    /**
     * Images removed from the pager whose server copies or queued uploads still have to be
     * removed; collectImageDeletions and deleteCardImages consume and clear it.
     */
    List<ProfileImages> deletedImages = new ArrayList<>();


    /**
     * The framework re-creates fragments through this public no-argument constructor.
     */
    public FragmentProfileCardEdtV2() {
    }

    /**
     * Sizes every label, field and button from the user's font setting and installs the three
     * spinner adapters. Each adapter gets an empty entry prepended, so position 0 means nothing
     * chosen, which validateInputs relies on. Example: a type array of three entries gives a
     * spinner of four, with index 0 blank.
     */
    private void setupSpinners() {
        // Scaling
        final float fieldTextSize = DisplayUtils.scaledSize(12f, AppPrefs.getFontSize());
        // Base sizes of 12, 13 and 15 are scaled with AppPrefs.getFontSize, so fields, labels and
        // buttons keep their relative sizes at any setting.
        float labelTextSize = DisplayUtils.scaledSize(13f, AppPrefs.getFontSize());
        float titleTextSize = DisplayUtils.scaledSize(15f, AppPrefs.getFontSize());

        counter.setTextSize(TypedValue.COMPLEX_UNIT_DIP, labelTextSize);
        txtTitle1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, labelTextSize);
        txtTitle2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, labelTextSize);
        txtTitle3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, labelTextSize);
        txtTitle4.setTextSize(TypedValue.COMPLEX_UNIT_DIP, labelTextSize);
        txtTitle5.setTextSize(TypedValue.COMPLEX_UNIT_DIP, labelTextSize);
        txtTitle6.setTextSize(TypedValue.COMPLEX_UNIT_DIP, labelTextSize);
        txtTitle7.setTextSize(TypedValue.COMPLEX_UNIT_DIP, labelTextSize);
        txtTitle8.setTextSize(TypedValue.COMPLEX_UNIT_DIP, labelTextSize);
        txtTitle9.setTextSize(TypedValue.COMPLEX_UNIT_DIP, labelTextSize);
        txtTitle10.setTextSize(TypedValue.COMPLEX_UNIT_DIP, labelTextSize);

        // Card Type
        cardTypeAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_white_background_white_text, FileUtils.prependEmpty(getResources().getStringArray(R.array.cardType_array))) {
            // Dropdown rows are built with getView, the closed-spinner layout, and then restyled
            // with the field size, dark text and padding; the company and currency adapters use
            // the same override.
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                TextView tv = view.findViewById(android.R.id.text1);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fieldTextSize);
                tv.setTextColor(getResources().getColor(R.color.black_dark_mode));
                tv.setPadding(AppUtils.dp25ToPx(context), AppUtils.dp10ToPx(context), 0, AppUtils.dp10ToPx(context));
                return view;
            }
        };
        spnCardType.setAdapter(cardTypeAdapter);

        cardCompanyAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_white_background_white_text, FileUtils.prependEmpty(getResources().getStringArray(R.array.cardCompany_array))) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                TextView tv = view.findViewById(android.R.id.text1);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fieldTextSize);
                tv.setTextColor(getResources().getColor(R.color.black_dark_mode));
                tv.setPadding(AppUtils.dp25ToPx(context), AppUtils.dp10ToPx(context), 0, AppUtils.dp10ToPx(context));
                return view;
            }
        };
        spnCardCompany.setAdapter(cardCompanyAdapter);
        txtIssuingBank.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fieldTextSize);

        // Currency.
        currencyAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_white_background_white_text, FileUtils.prependEmpty(pageProfile.loadCurrencyOptions())) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                TextView tv = view.findViewById(android.R.id.text1);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fieldTextSize);
                tv.setTextColor(getResources().getColor(R.color.black_dark_mode));
                tv.setPadding(AppUtils.dp25ToPx(context), AppUtils.dp10ToPx(context), 0, AppUtils.dp10ToPx(context));
                return view;
            }
        };
        // Currency choices come from pageProfile.loadCurrencyOptions instead of a resource array,
        // with the same empty first entry.
        spnCurrency.setAdapter(currencyAdapter);

        txtNameOnCard.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fieldTextSize);
        txtCardNo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fieldTextSize);
        txtValidTHRU.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fieldTextSize);
        txtContactNo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fieldTextSize);
        txtHotline.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fieldTextSize);
        txtIssuingCountry.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fieldTextSize);

        // The selection listeners are attached only after 300 ms, so selection events delivered
        // before then reach no listener and the initial selections do not start the chain of field
        // moves below.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The listeners chain the form: picking a type opens the company spinner, picking
                // a company focuses the issuing bank, and picking a currency focuses the name on
                // card.
                spnCardType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        // Child 0 is the view showing the chosen item in the closed spinner; it is
                        // resized to the field size and can be null before the spinner has laid it
                        // out.
                        TextView tv = (TextView) adapterView.getChildAt(0);
                        if (tv != null) {
                            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fieldTextSize);
                        }
                        // The type is stored as the English array entry for the selected position,
                        // whatever the display language; loadData maps it back with
                        // findLocalizedIndex.
                        card.setCard_type(FileUtils.getEnglishArrayItem(context, R.array.cardType_array, spnCardType.getSelectedItemPosition()));
                        pageProfile.dataModel = gson.toJson(card);

                        spnCardCompany.performClick();
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {
                    }
                });
                spnCardCompany.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        TextView tv = (TextView) adapterView.getChildAt(0);
                        if (tv != null) {
                            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fieldTextSize);
                        }
                        // Unlike the type, the company is stored as the displayed text.
                        card.setCard_company(spnCardCompany.getSelectedItem().toString());
                        pageProfile.dataModel = gson.toJson(card);

                        // Focus and keyboard move to the issuing bank so typing can start right
                        // after the company is chosen.
                        txtIssuingBank.requestFocus();
                        AppUtils.focusAndShowKeyboard(txtIssuingBank, context);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {
                    }
                });
                spnCurrency.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        TextView tv = (TextView) adapterView.getChildAt(0);
                        if (tv != null) {
                            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fieldTextSize);
                        }
                        // The currency is not written into card here; saveCardData reads it from
                        // the spinner, so this only refreshes the snapshot.
                        pageProfile.dataModel = gson.toJson(card);

                        txtNameOnCard.requestFocus();
                        AppUtils.focusAndShowKeyboard(txtNameOnCard, context);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {
                    }
                });
            }
        }, 300);

        btnSave.setTextSize(TypedValue.COMPLEX_UNIT_DIP, titleTextSize);
        btnDelete.setTextSize(TypedValue.COMPLEX_UNIT_DIP, titleTextSize);
        btnCancel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, titleTextSize);
    }

    /**
     * Sets up the static parts of the screen, reads the arguments and installs the cancel and
     * discard handlers.
     */
    @Override
    protected void initViews() {
        countries = new ArrayList<Country>(Arrays.asList(FileUtils.sortCountriesWithEmpty(pageProfile, FileUtils.getCountries())));

        setupSpinners();
        // Hides the page's refresh button, menu and pin banner while the edit form is shown.
        pageProfile.btnRefresh.setVisibility(View.INVISIBLE);
        pageProfile.btnMenu.setVisibility(View.GONE);
        pageProfile.lyProfilePinDataBanner.setVisibility(View.GONE);

        Bundle arguments = getArguments();
        if (arguments != null) {
            editMode = arguments.getBoolean("isEdit");
            cardId = arguments.getString("cardId");
            scanResult = arguments.getParcelable("prefillData");
            // With a bundle that lacks prefillImage the path is an empty string; without any
            // bundle the fields keep their defaults, editMode false and the others null.
            prefillImage = arguments.getString("prefillImage", "");
        }

        // When the page fires onDiscard, the same path as tapping Save runs.
        pageProfile.setDiscardListener(new PageProfile.DiscardListener() {
            @Override
            public void onDiscard() {
                btnSaveCardClicked();
            }
        });

        // Call buttons start visible only in edit mode; loadData sets them again from whether the
        // contact and hotline texts are empty.
        if (editMode) {
            btnCallHotline.setVisibility(View.VISIBLE);
            btnCallContact.setVisibility(View.VISIBLE);
        } else {
            btnCallHotline.setVisibility(View.GONE);
            btnCallContact.setVisibility(View.GONE);
        }


        // Touching a spinner hides the keyboard; returning false lets the spinner still handle the
        // touch and open. The company and currency spinners get the same listener.
        spnCardType.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                AppUtils.hideKeyboard(txtIssuingBank, context);
                return false;
            }
        });
        spnCardCompany.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                AppUtils.hideKeyboard(txtIssuingBank, context);
                return false;
            }
        });

        // The adapter lists the countries with an empty one added by FileUtils.withEmptyCountry
        // and the same dropdown styling as the spinners.
        countryAdapter = new TBSearchableAdapter<Country>(getActivity(), R.layout.spinner_white_background_white_text, FileUtils.withEmptyCountry(FileUtils.getCountries())) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                TextView tv = view.findViewById(android.R.id.text1);
                tv.setTextColor(getResources().getColor(R.color.black_dark_mode));
                tv.setPadding(AppUtils.dp25ToPx(context), AppUtils.dp10ToPx(context), 0, AppUtils.dp10ToPx(context));
                return view;
            }
        };

        spnCurrency.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                AppUtils.hideKeyboard(txtIssuingBank, context);
                return false;
            }
        });


        // Cancel in edit mode or after a scan marks the page data as changed and snapshots card
        // into dataModel before leaving; a plain new card leaves both as they are.
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editMode || scanResult != null) {
                    pageProfile.dataChanged = true;
                    pageProfile.dataModel = gson.toJson(card);
                }
                dismissDialogAndGoBack(loadingDialog);
            }
        });
        // Progress dialog shared by the save and delete paths; callbacks dismiss it through
        // dismissDialogAndGoBack.
        loadingDialog = new LoadingDialog(getActivity(), 5);
    }

    /**
     * Saves without network: the card is written locally and the update plus the image changes
     * become OfflineApiCall rows inserted together at the end. Example: a new card without a
     * server id gets "offline" plus a random UUID as its id; that prefix is how the image and
     * delete methods recognise a card the server has not confirmed.
     */
    private void saveCardOffline() {
        BaseHomeActivity activity = (BaseHomeActivity) getActivity();
        List<OfflineApiCall> offlineQueue = new ArrayList<>();

        // Copies dataModel into originalData so both snapshots match after saving.
        pageProfile.originalData = pageProfile.dataModel;

        // Offline saving takes the country code straight from the picker, while submitCard looks
        // it up by name in the Country table.
        String code = txtIssuingCountry.getSelectedCountry().getCode();

        String cardId = this.card.getId_server();
        if (cardId == null || cardId.isEmpty()) {
            cardId = "offline" + UUID.randomUUID().toString();
        }

        // The CardV2 body carries decrypted values. A validity of 0 is sent as 11111, which
        // loadData treats like 0 and shows as empty. Any failing decrypt or number parse leaves
        // apiObject null and the save ends with no row written or queued.
        CardV2 apiObject = null;
        try {
            apiObject = new CardV2(cardId,
                    card.getMobile_id(),
                    card.getCard_type(),
                    card.getCard_company(),
                    Crypto.decrypt(card.getIssuing_bank()),
                    Crypto.decrypt(card.getIssuing_country()),
                    Crypto.decrypt(card.getCurrency()),
                    Crypto.decrypt(card.getName_on_card()),
                    card.getCard_number(),
                    (Long.parseLong(Crypto.decrypt(card.getValid_thru_e())) == 0) ? 11111 : Long.parseLong(Crypto.decrypt(card.getValid_thru_e())),
                    Crypto.decrypt(card.getContact_no()),
                    Crypto.decrypt(card.getHotline_no()),
                    code);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (apiObject == null) {
            loadingDialog.dismissWithAnimation();
            return;
        }

        // One updateCardV2 call covers both new and existing cards; its body is the JSON of
        // apiObject and its params the profile server id.
        OfflineApiCall offlineApiCall = new OfflineApiCall();
        offlineApiCall.setTimestamp(System.currentTimeMillis());
        // Keying the call by the card id lets deleteCardOffline find and drop it by that id.
        offlineApiCall.setId_server(cardId);
        offlineApiCall.setApi_name("updateCardV2");
        offlineApiCall.setApi_body(new Gson().toJson(apiObject));
        offlineApiCall.setApi_params(profileReference.getIdServer());

        // The call is queued only when the activity exists and does not report the same call
        // pending already.
        if (activity != null && !activity.hasPendingOfflineCall(offlineApiCall))
            offlineQueue.add(offlineApiCall);

        // The card row is stored under the id the queued call uses, so later edits and deletes
        // find both by the same id.
        card.setId_server(cardId);
        daoSession.getProfileCardAndBankDao().insertOrReplace(card);

        // Deletions are collected before uploads; both append to offlineQueue, which is then
        // inserted in one transaction.
        collectImageDeletions(offlineQueue);
        queueImageUploads(card, cardId, offlineQueue);

        daoSession.getOfflineApiCallDao().insertInTx(offlineQueue);
        dismissDialogAndGoBack(loadingDialog);
    }

    /**
     * Turns every entry in deletedImages into local deletions plus, where needed, queued server
     * calls, then empties the list. An "offline" image id was never uploaded, so its pending
     * upload call is removed instead of queueing a delete. A non-empty server id queues
     * deleteCardImage with params "profileServerId|imageServerId". An empty id needs no call, but a
     * stored row loses its queued upload. The local image rows are removed in every case.
     */
    private void collectImageDeletions(List<OfflineApiCall> offlineQueue) {
        for (ProfileImages image : deletedImages) {
            // An id containing "offline" was made by queueImageUploads for an image that has not
            // been uploaded yet.
            if (image.getId_server().contains("offline")) {
                List<OfflineApiCall> addedImage = daoSession.getOfflineApiCallDao().queryBuilder()
                        .where(OfflineApiCallDao.Properties.Id_server.eq(image.getId_server()))
                        .list();

                Log.e("addedImage", "" + addedImage.size());

                if (addedImage.size() > 0) {
                    daoSession.getOfflineApiCallDao().deleteInTx(addedImage);
                }
            } else if (!image.getId_server().isEmpty()) {
                OfflineApiCall offlineApiCall = new OfflineApiCall();
                offlineApiCall.setTimestamp(System.currentTimeMillis());
                // The call is keyed by the field cardId, the card being edited.
                offlineApiCall.setId_server(cardId);
                offlineApiCall.setApi_name("deleteCardImage");
                offlineApiCall.setApi_params(profileReference.getIdServer() + "|" + image.getId_server());
                offlineQueue.add(offlineApiCall);
            } else if (image.getId() != null) {
                // An image added offline in edit mode has an empty server id, and its queued
                // upload keeps the local row id in Id_server.
                daoSession.getOfflineApiCallDao().deleteInTx(daoSession.getOfflineApiCallDao().queryBuilder()
                        .where(OfflineApiCallDao.Properties.Id_server.eq(image.getId() + ""),
                                OfflineApiCallDao.Properties.Api_name.eq("uploadCardImageWithMobileId"))
                        .list());
                daoSession.getProfileImagesDao().delete(image);
            }

            if (!image.getId_server().isEmpty()) {
                List<ProfileImages> profileImages = daoSession.getProfileImagesDao().queryBuilder()
                        .where(ProfileImagesDao.Properties.Id_server.eq(image.getId_server()))
                        .list();

                if (profileImages.size() > 0) {
                    daoSession.getProfileImagesDao().deleteInTx(profileImages);
                }
            }
        }

        // Cleared so a later save or delete does not process the same images again.
        deletedImages.clear();
    }


    /**
     * Turns the images in newImages into queued upload calls, added to offlineQueue when given or
     * inserted straight into the database when it is null. An edited card that already has a
     * server id uses uploadCardImageWithMobileId keyed by the local row id; every other case uses
     * uploadCardImage with a generated "offline" image id.
     */
    private void queueImageUploads(ProfileCardAndBank card, String cardId, List<OfflineApiCall> offlineQueue) {
        if (card != null) {
            if (editMode && !cardId.contains("offline")) {
                for (ProfileImages image : newImages) {
                    // The row is stored first so its row id can key the call;
                    // collectImageDeletions finds the call again through that id if the image is
                    // removed before it is uploaded.
                    long id = daoSession.getProfileImagesDao().insertOrReplace(image);

                    OfflineApiCall offlineApiCall = new OfflineApiCall();
                    offlineApiCall.setTimestamp(System.currentTimeMillis());
                    offlineApiCall.setId_server(id + "");
                    offlineApiCall.setApi_name("uploadCardImageWithMobileId");
                    offlineApiCall.setApi_body(image.getUrl());
                    // Params are "cardId|profileServerId", the reverse order of the
                    // deleteCardImage params. Example: card "c1" of profile "p1" gives "c1|p1".
                    offlineApiCall.setApi_params(cardId + "|" + profileReference.getIdServer());
                    if (offlineQueue != null) {
                        offlineQueue.add(offlineApiCall);
                    } else {
                        daoSession.getOfflineApiCallDao().insert(offlineApiCall);
                    }
                }

                newImages.clear();
                imagesAdapter.notifyDataSetChanged();
                updateImageCounter();
                if (uploadDialog != null) {
                    uploadDialog.dismiss();
                }
            } else {
                for (ProfileImages image : newImages) {
                    // The call and the local row share this generated id, so removing the image
                    // drops its queued upload by that id.
                    String imageId = "offline" + UUID.randomUUID().toString();

                    OfflineApiCall offlineApiCall = new OfflineApiCall();
                    offlineApiCall.setTimestamp(System.currentTimeMillis());
                    offlineApiCall.setId_server(imageId);
                    offlineApiCall.setApi_name("uploadCardImage");
                    offlineApiCall.setApi_body(image.getUrl());
                    offlineApiCall.setApi_params(cardId + "|" + profileReference.getIdServer());
                    if (offlineQueue != null) {
                        offlineQueue.add(offlineApiCall);
                    } else {
                        daoSession.getOfflineApiCallDao().insert(offlineApiCall);
                    }

                    // The row is linked to the card's id, itself possibly an offline id, so
                    // deleteCardOffline removes it together with the card.
                    image.setId_profile(cardId);
                    image.setId_server(imageId);
                    daoSession.getProfileImagesDao().insertOrReplace(image);
                }

                // For an offline card the form stays open and the pager refreshes; with a card id
                // that has no "offline" prefix the screen is left instead.
                if (cardId.contains("offline")) {
                    newImages.clear();
                    imagesAdapter.notifyDataSetChanged();
                    updateImageCounter();
                    if (uploadDialog != null) {
                        uploadDialog.dismiss();
                    }
                } else {
                    dismissDialogAndGoBack(loadingDialog);
                }
            }
        }
    }

    /**
     * Uploads the images in newImages for the card with server id serverId. In add mode the
     * uploads run in the background and the screen is left at once; in edit mode each image is
     * first stored locally and its row id sent along, so the response can be matched back to that
     * row.
     */
    private void uploadCardImages(ProfileCardAndBank card, String serverId) {
        if (card != null) {
            if (!editMode) {
                for (ProfileImages image : newImages) {
                    // The card is marked unsynced before each upload; a successful response marks
                    // the stored card synced again.
                    card.setSync(false);
                    MultipartBody.Part filePart = FileUtils.createFilePart(pageProfile.getApplicationContext(), image.getUrl());

                    networkService.uploadCardImage(profileReference.getIdServer(), serverId, filePart)
                            .subscribeOn(RxSchedulers.io())
                            .observeOn(MainThreadScheduler.mainThread())
                            .subscribe(new BaseRetrofitCallback<CardsResponse>(pageProfile.getApplicationContext(), app, null) {
                                @Override
                                protected void onRequestSuccess(CardsResponse body) {
                                    // Save image locally
                                    String profileId = body.data.get(0).id;
                                    String url = body.data.get(0).image_url;
                                    String remoteId = body.data.get(0).image_id;

                                    // Only the first data entry of the response is read; it gives
                                    // the card id, the image URL and the image's server id, stored
                                    // here as a new image row.
                                    ProfileImages imagesData = new ProfileImages();
                                    imagesData.setId_profile(profileId);
                                    imagesData.setId_server(remoteId);
                                    imagesData.setUrl(url);

                                    daoSession.getProfileImagesDao().insertOrReplace(imagesData);

                                    // Download the image only when the card is already stored locally
                                    ProfileCardAndBank cardData = daoSession.getProfileCardAndBankDao().queryBuilder()
                                            .where(ProfileCardAndBankDao.Properties.Id_server.eq(profileId))
                                            .limit(1)
                                            .unique();
                                    // When the card is stored locally the image is fetched by
                                    // ProfileImageTask on the thread pool; otherwise the
                                    // fragment's card takes the returned id and is stored as
                                    // synced.
                                    if (cardData != null) {
                                        FileUtils.ProfileImageTask imageTask = new FileUtils.ProfileImageTask(context);
                                        imageTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url, FileUtils.getExtensionNoQuery(url), remoteId, "0", profileId, "ProfileCard");

                                        cardData.setSync(true);
                                        daoSession.getProfileCardAndBankDao().insertOrReplace(cardData);
                                    } else {
                                        FragmentProfileCardEdtV2.this.card.setId_server(profileId);
                                        FragmentProfileCardEdtV2.this.card.setSync(true);
                                        daoSession.getProfileCardAndBankDao().insertOrReplace(FragmentProfileCardEdtV2.this.card);
                                    }


                                    Log.i("uploading", "Upload Profile card image success");
                                }

                                @Override
                                protected void onRequestFinished() {
                                }
                            });
                }

                // Runs right after the uploads are started, so the screen closes before any
                // response arrives; the callbacks above do not check isStarted.
                dismissDialogAndGoBack(loadingDialog);
            } else {
                for (ProfileImages image : newImages) {
                    // insertOrReplace returns the row id, which is sent as the mobile id so the
                    // server echoes it back.
                    long id = daoSession.getProfileImagesDao().insertOrReplace(image);

                    card.setSync(false);
                    MultipartBody.Part filePart = FileUtils.createFilePart(pageProfile.getApplicationContext(), image.getUrl());

                    networkService.uploadCardImageWithMobileId(profileReference.getIdServer(), serverId, id + "", filePart)
                            .subscribeOn(RxSchedulers.io())
                            .observeOn(MainThreadScheduler.mainThread())
                            .subscribe(new BaseRetrofitCallback<CardsResponse>(pageProfile.getApplicationContext(), app, null) {
                                @Override
                                protected void onRequestSuccess(CardsResponse body) {
                                    // Save image locally
                                    long mobileId = body.data.get(0).mobile_id.isEmpty() ? -1 : Long.parseLong(body.data.get(0).mobile_id);

                                    // An empty echoed mobile_id becomes -1 and the response is
                                    // then ignored.
                                    if (mobileId != -1) {
                                        String profileId = body.data.get(0).id;
                                        String url = body.data.get(0).image_url;
                                        String remoteId = body.data.get(0).image_id;

                                        ProfileImages imagesData = daoSession.getProfileImagesDao().queryBuilder()
                                                .where(ProfileImagesDao.Properties.Id.eq(mobileId))
                                                .limit(1)
                                                .unique();
                                        imagesData.setId_profile(profileId);
                                        imagesData.setId_server(remoteId);
                                        imagesData.setUrl(url);

                                        daoSession.getProfileImagesDao().update(imagesData);

                                        // The pager and counter are refreshed on the UI thread
                                        // only while the activity is not finishing.
                                        if (!pageProfile.isFinishing()) {
                                            pageProfile.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    imagesAdapter.notifyDataSetChanged();
                                                    updateImageCounter();
                                                }
                                            });

                                        }

                                        // Download the image only when the card is already stored locally
                                        ProfileCardAndBank cardData = daoSession.getProfileCardAndBankDao().queryBuilder()
                                                .where(ProfileCardAndBankDao.Properties.Id_server.eq(profileId))
                                                .limit(1)
                                                .unique();
                                        if (cardData != null) {
                                            FileUtils.ProfileImageTask imageTask = new FileUtils.ProfileImageTask(context);
                                            imageTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url, FileUtils.getExtensionNoQuery(url), remoteId, "0", profileId, "ProfileCard");

                                            cardData.setSync(true);
                                            daoSession.getProfileCardAndBankDao().update(cardData);
                                        } else {
                                            FragmentProfileCardEdtV2.this.card.setId_server(profileId);
                                            FragmentProfileCardEdtV2.this.card.setSync(true);
                                            daoSession.getProfileCardAndBankDao().update(FragmentProfileCardEdtV2.this.card);
                                        }

                                        Log.i("uploading", "Upload Profile card image success");
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                    // A failed upload deletes the row stored before it, so no
                                    // database row remains for an image the server never received.
                                    ProfileImages imagesData = daoSession.getProfileImagesDao().queryBuilder()
                                            .where(ProfileImagesDao.Properties.Id.eq(id))
                                            .limit(1)
                                            .unique();

                                    if (imagesData != null) {
                                        daoSession.getProfileImagesDao().delete(imagesData);
                                    }
                                }

                                @Override
                                protected void onRequestFinished() {
                                }
                            });
                }

                // newImages is cleared once all requests are started, not when they finish.
                // uploadDialog is dismissed here, so this path expects the upload dialog to have
                // been opened.
                newImages.clear();
                imagesAdapter.notifyDataSetChanged();
                updateImageCounter();
                uploadDialog.dismiss();
            }
        }
    }

    /**
     * Deletes the removed images on the server. Local rows of server images are dropped only when a
     * call succeeds; an image with an "offline" id loses its queued upload and local rows at once.
     * The list is cleared right after the calls are started, not when they finish.
     */
    private void deleteCardImages() {
        for (ProfileImages image : deletedImages) {
            if (image.getId_server().contains("offline")) {
                daoSession.getOfflineApiCallDao().deleteInTx(daoSession.getOfflineApiCallDao().queryBuilder()
                        .where(OfflineApiCallDao.Properties.Id_server.eq(image.getId_server()))
                        .list());
                daoSession.getProfileImagesDao().deleteInTx(daoSession.getProfileImagesDao().queryBuilder()
                        .where(ProfileImagesDao.Properties.Id_server.eq(image.getId_server()))
                        .list());
            } else if (!image.getId_server().isEmpty()) {
                // The request names the card by the field cardId.
                networkService.deleteCardImage(profileReference.getIdServer(), cardId, image.getId_server())
                        .subscribeOn(RxSchedulers.io())
                        .observeOn(MainThreadScheduler.mainThread())
                        .subscribe(new ErrorDialogCallback<BaseResponse>(pageProfile.getApplicationContext(), app, null) {
                            @Override
                            protected void onData(BaseResponse body) {
                                List<ProfileImages> profileImages = daoSession.getProfileImagesDao().queryBuilder()
                                        .where(ProfileImagesDao.Properties.Id_server.eq(image.getId_server()))
                                        .list();

                                if (profileImages.size() > 0) {
                                    daoSession.getProfileImagesDao().deleteInTx(profileImages);
                                }

                            }

                            @Override
                            protected void onDismissed() {

                            }

                            @Override
                            protected void onStartRequest() {

                            }
                        });
            }
        }

        deletedImages.clear();
    }

    /**
     * Sends the card to the server, via updateCardV2 when cardId is set and postCardV2 otherwise,
     * each with the same decrypted CardV2 body. Image deletions go out right after the request is
     * started; in the post case new images are uploaded once the server returns the new id.
     */
    private void submitCard() {
        // The country code is found by the picked country's name; with no such name in the Country
        // table an empty code is sent.
        Country countrySelected = daoSession.getCountryDao().queryBuilder().where(CountryDao.Properties.Name.eq(txtIssuingCountry.getSelectedCountry().getName())).limit(1).unique();
        String code = "";

        if (countrySelected != null) code = countrySelected.getCode();

        if (cardId != null && !cardId.equals("")) {
            CardV2 apiObject = null;
            try {
                // The 0 to 11111 rule for validity matches saveCardOffline; any decrypt or parse
                // failure leaves apiObject null and ends the save without a request and without
                // the image deletions below.
                apiObject = new CardV2(card.getId_server(),
                        card.getMobile_id(),
                        card.getCard_type(),
                        card.getCard_company(),
                        Crypto.decrypt(card.getIssuing_bank()),
                        Crypto.decrypt(card.getIssuing_country()),
                        Crypto.decrypt(card.getCurrency()),
                        Crypto.decrypt(card.getName_on_card()),
                        card.getCard_number(),
                        (Long.parseLong(Crypto.decrypt(card.getValid_thru_e())) == 0) ? 11111 : Long.parseLong(Crypto.decrypt(card.getValid_thru_e())),
                        Crypto.decrypt(card.getContact_no()),
                        Crypto.decrypt(card.getHotline_no()),
                        code);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (apiObject == null) {
                loadingDialog.dismissWithAnimation();
                return;
            }
            // Uses the primary profile's server id from AppPrefs, and cardId as the id of the card
            // to update.
            networkService.updateCardV2(AppPrefs.getPrimaryProfile().getIdServer(), cardId, apiObject)
                    .subscribeOn(RxSchedulers.io())
                    .observeOn(MainThreadScheduler.mainThread())
                    .subscribe(new BaseRetrofitCallback<CardResponse>(pageProfile.getApplicationContext(), app, loadingDialog) {
                        @Override
                        protected void onRequestSuccess(CardResponse body) {
                            // Skipped once the fragment has stopped, so a late response neither
                            // stores the card nor navigates.
                            if (isStarted) {
                                // The stored card takes the server id and update time from the
                                // response, with sync left false.
                                FragmentProfileCardEdtV2.this.card.setId_server(body.data.id);
                                FragmentProfileCardEdtV2.this.card.setLast_updated((int) body.data.last_updated);
                                FragmentProfileCardEdtV2.this.card.setLast_updated_new(new Date(body.data.last_updated));
                                FragmentProfileCardEdtV2.this.card.setSync(false);
                                daoSession.getProfileCardAndBankDao().insertOrReplace(FragmentProfileCardEdtV2.this.card);

                                if (newImages.size() > 0) {
                                    FragmentProfileCardEdtV2.this.card.setSync(false);
                                    daoSession.getProfileCardAndBankDao().insertOrReplace(FragmentProfileCardEdtV2.this.card);

                                }

                                dismissDialogAndGoBack(loadingDialog);
                            }
                        }

                        @Override
                        protected void onRequestFinished() {
                            // Runs when the request ends, whatever the outcome, to sync the
                            // profile.
                            syncProfile(networkService, profileId);
                        }
                    });

        } else {
            CardV2 apiObject = null;
            try {
                apiObject = new CardV2(card.getId_server(),
                        card.getMobile_id(),
                        card.getCard_type(),
                        card.getCard_company(),
                        Crypto.decrypt(card.getIssuing_bank()),
                        Crypto.decrypt(card.getIssuing_country()),
                        Crypto.decrypt(card.getCurrency()),
                        Crypto.decrypt(card.getName_on_card()),
                        card.getCard_number(),
                        (Long.parseLong(Crypto.decrypt(card.getValid_thru_e())) == 0) ? 11111 : Long.parseLong(Crypto.decrypt(card.getValid_thru_e())),
                        Crypto.decrypt(card.getContact_no()),
                        Crypto.decrypt(card.getHotline_no()),
                        code);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (apiObject == null) {
                loadingDialog.dismissWithAnimation();
                return;
            }
            networkService.postCardV2(AppPrefs.getPrimaryProfile().getIdServer(), apiObject)
                    .subscribeOn(RxSchedulers.io())
                    .observeOn(MainThreadScheduler.mainThread())
                    .subscribe(new BaseRetrofitCallback<CardResponseV2>(pageProfile.getApplicationContext(), app, loadingDialog) {
                        @Override
                        protected void onRequestSuccess(CardResponseV2 body) {
                            if (isStarted) {
                                FragmentProfileCardEdtV2.this.card.setId_server(body.data.id);
                                FragmentProfileCardEdtV2.this.card.setLast_updated((int) body.data.last_updated);
                                FragmentProfileCardEdtV2.this.card.setLast_updated_new(new Date(body.data.last_updated));
                                FragmentProfileCardEdtV2.this.card.setSync(false);
                                daoSession.getProfileCardAndBankDao().insertOrReplace(FragmentProfileCardEdtV2.this.card);

                                if (newImages.size() > 0) {
                                    FragmentProfileCardEdtV2.this.card.setSync(false);
                                    daoSession.getProfileCardAndBankDao().insertOrReplace(FragmentProfileCardEdtV2.this.card);
                                    // The images go to the id just returned; uploadCardImages in
                                    // add mode then leaves the screen itself.
                                    uploadCardImages(card, body.data.id);
                                } else {
                                    dismissDialogAndGoBack(loadingDialog);
                                }
                            }
                        }

                        @Override
                        protected void onRequestFinished() {
                            syncProfile(networkService, profileId);
                        }
                    });

        }

        // Runs as soon as the request is started, not after it succeeds.
        deleteCardImages();
    }

    /**
     * Copies the form into card and picks the path: submitCard when the network is available,
     * saveCardOffline otherwise. The loading dialog is made non-cancelable first, so it cannot be
     * dismissed while the save runs.
     */
    private void saveCardData() {
        loadingDialog.setMessage(context.getString(R.string.profile_content_visa_alert_saving));
        loadingDialog.setCancelable(false);
        loadingDialog.show();

        // Type is stored in English and company as shown, the same rules the spinner listeners
        // use.
        card.setCard_type(FileUtils.getEnglishArrayItem(context, R.array.cardType_array, spnCardType.getSelectedItemPosition()));
        card.setCard_company(spnCardCompany.getSelectedItem().toString());
        // Text fields are stored encrypted. If one encrypt throws, the fields after it keep their
        // previous values and the save still goes on.
        try {
            card.setIssuing_bank(Crypto.encrypt(txtIssuingBank.getText().toString()));
            card.setIssuing_country(Crypto.encrypt(txtIssuingCountry.getSelectedCountry().getName()));
            card.setCurrency(Crypto.encrypt(spnCurrency.getSelectedItem().toString()));
            card.setName_on_card(Crypto.encrypt(txtNameOnCard.getText().toString()));
            card.setContact_no(Crypto.encrypt(txtContactNo.getText().toString()));
            card.setHotline_no(Crypto.encrypt(txtHotline.getText().toString()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The card number is stored as typed, without encryption. Validity is not read here
        // because onActivityResult already wrote it into card.
        card.setCard_number(txtCardNo.getText().toString());
        // The card is tied to the primary profile's id.
        card.setProfile_id(AppPrefs.getPrimaryProfile().getProfileId());

        //sync new data to server
        if (AppUtils.isNetworkAvailable(context)) {
            submitCard();
        } else {
            saveCardOffline();
        }
    }

    /**
     * Builds the pager adapter with listeners that depend on the mode, then wires the page arrows
     * and tab dots.
     */
    private void setupImagePager() {
        if (editMode) {
            boolean isConnected = AppUtils.isNetworkAvailable(context);

            // In edit mode the adapter also gets the current connection state, and a deletion
            // reaches the server or the offline queue at once.
            imagesAdapter = new ProfileImagesPagerAdapter(getActivity(), images, false, isConnected, new ProfileImagesPagerAdapter.ProfileImagesActionListener() {

                @Override
                public void addImagesClicked() {
                    FragmentManager fm = getActivity().getSupportFragmentManager();
                    uploadDialog = new DialogUploadImgPdfBlur();
                    uploadDialog.show(fm, "dialog_upload_img_pdf");
                }

                @Override
                public void deleteImagesClicked(int position) {
                    Log.e("deleteimgpos", position + "");

                    // An image not yet uploaded is dropped from newImages so it is never uploaded;
                    // in every case it moves from images to deletedImages.
                    if (newImages.contains(images.get(position))) {
                        Log.e("deleteimgadd", images.get(position).getUrl());
                        newImages.remove(images.get(position));
                    }
                    deletedImages.add(images.remove(position));

                    imagesAdapter.notifyDataSetChanged();
                    updateImageCounter();

                    // Online, deleteCardImages sends the deletion now; offline, the calls are
                    // collected and inserted in one transaction.
                    if (AppUtils.isNetworkAvailable(context)) {
                        deleteCardImages();
                    } else {
                        List<OfflineApiCall> offlineQueue = new ArrayList<>();
                        collectImageDeletions(offlineQueue);

                        daoSession.getOfflineApiCallDao().insertInTx(offlineQueue);
                    }
                }

                @Override
                public void shareImagesClicked(int position) {

                }

                @Override
                public void openImageClicked(int position) {
                    // Opens the image's URL in a dialog titled with the credit card label.
                    openUrlDialog(images.get(position).getUrl(), context.getString(R.string.credit_card));
                }
            });
        } else {
            // In add mode a removal only updates the lists; deletedImages is handled when the card
            // is saved.
            imagesAdapter = new ProfileImagesPagerAdapter(getActivity(), images, false, false, new ProfileImagesPagerAdapter.ProfileImagesActionListener() {

                @Override
                public void addImagesClicked() {
                    FragmentManager fm = getActivity().getSupportFragmentManager();
                    uploadDialog = new DialogUploadImgPdfBlur();
                    uploadDialog.show(fm, "dialog_upload_img_pdf");
                }

                @Override
                public void deleteImagesClicked(int position) {
                    Log.e("deleteimgpos", position + "");

                    if (newImages.contains(images.get(position))) {
                        Log.e("deleteimgadd", images.get(position).getUrl());
                        newImages.remove(images.get(position));
                    }
                    deletedImages.add(images.remove(position));

                    imagesAdapter.notifyDataSetChanged();
                    updateImageCounter();

                }

                @Override
                public void shareImagesClicked(int position) {

                }

                @Override
                public void openImageClicked(int position) {
                    openUrlDialog(images.get(position).getUrl(), context.getString(R.string.credit_card));
                }
            });
        }

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The left arrow hides on the first page and the right arrow on the last. Example:
                // with three pages, page 0 shows only the right arrow, page 2 only the left, page
                // 1 both.
                if (position == 0) {
                    leftArrow.setVisibility(View.GONE);
                    rightArrow.setVisibility(View.VISIBLE);
                } else if (position == imagesAdapter.getCount() - 1) {
                    leftArrow.setVisibility(View.VISIBLE);
                    rightArrow.setVisibility(View.GONE);
                } else {
                    leftArrow.setVisibility(View.VISIBLE);
                    rightArrow.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        viewPager.setAdapter(imagesAdapter);
        // Passing true makes the tabs follow later changes of the adapter.
        tabLayout.setupWithViewPager(viewPager, true);

        updateImageCounter();

        // The pager starts on page 0, so the left arrow starts hidden.
        leftArrow.setVisibility(View.GONE);

    }

    /**
     * Updates the counter and hides the tab dots and right arrow when there is a single tab; with
     * more tabs the right arrow is hidden again if the current page is the last. Any exception
     * here is only printed.
     */
    private void updateImageCounter() {
        try {
            // Example: three images show "3/10".
            counter.setText(images.size() + "/10");
            if (tabLayout.getTabCount() == 1) {
                tabLayout.setVisibility(View.GONE);
                rightArrow.setVisibility(View.GONE);
            } else {
                tabLayout.setVisibility(View.VISIBLE);

                if (viewPager.getCurrentItem() == imagesAdapter.getCount() - 1) {
                    rightArrow.setVisibility(View.GONE);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Checks that a card type and company are chosen. Position 0 is the blank entry setupSpinners
     * prepends, so it counts as empty. Both checks always run, so both errors can show together,
     * and each error is cleared first so a corrected field loses its old mark.
     */
    private boolean validateInputs() {
        boolean result = true;

        final String ERROR_MESSAGE = getString(R.string.cantempty);
        Drawable warningIcon = getResources().getDrawable(R.drawable.icon_alert_warning);
        // The warning icon is drawn at 32 by 32 pixels beside the error text.
        warningIcon.setBounds(0, 0, 32, 32);

        if (txtCompanyError != null) {
            txtCompanyError.setError(null);
            if (spnCardCompany.getSelectedItemPosition() == 0) {
                result = false;
                txtCompanyError.setError(ERROR_MESSAGE, warningIcon);


            }
        }

        if (txtTypeError != null) {
            txtTypeError.setError(null);
            if (spnCardType.getSelectedItemPosition() == 0) {
                result = false;
                txtTypeError.setError(ERROR_MESSAGE, warningIcon);

            }
        }

        return result;
    }

    /**
     * Deletes the card while online. A card with no server id only exists locally and is removed
     * at once. A card with an "offline" id is removed as deleteCardOffline does. Otherwise the card
     * and its image rows are removed only after the server confirms.
     */
    private void deleteCardOnline(final ProfileCardAndBank cardToDelete) {
        loadingDialog.setMessage(context.getString(R.string.profile_content_visa_alert_deleting));
        loadingDialog.show();

        if (cardToDelete.getId_server() == null || cardToDelete.getId_server().equals("")) {
            cardToDelete.delete();
            daoSession.getProfileCardAndBankDao().update(cardToDelete);
            dismissDialogAndGoBack(loadingDialog);
        } else if (cardToDelete.getId_server().contains("offline")) {
            deleteCardOffline(cardToDelete);
        } else {
            networkService.deleteCard(AppPrefs.getPrimaryProfile().getIdServer(), cardToDelete.getId_server())
                    .subscribeOn(RxSchedulers.io())
                    .observeOn(MainThreadScheduler.mainThread())
                    .subscribe(new BaseRetrofitCallback<BaseResponse>(pageProfile.getApplicationContext(), app, loadingDialog) {
                        @Override
                        protected void onRequestSuccess(BaseResponse body) {
                            if (isStarted) {
                                // Delete images associated with the card
                                List<ProfileImages> profileImages = daoSession.getProfileImagesDao().queryBuilder()
                                        .where(ProfileImagesDao.Properties.Id_profile.eq(cardToDelete.getId_server()))
                                        .list();

                                // Image rows are matched by Id_profile, which holds the card's
                                // server id; the deletion only runs while the fragment is started.
                                if (profileImages.size() > 0) {
                                    daoSession.getProfileImagesDao().deleteInTx(profileImages);
                                }

                                cardToDelete.delete();
                                daoSession.getProfileCardAndBankDao().update(cardToDelete);
                                dismissDialogAndGoBack(loadingDialog);
                            }
                        }

                        @Override
                        protected void onRequestFinished() {
                        }
                    });
        }
    }

    /**
     * Deletes the card without network. A card with no server id is removed at once. Otherwise the
     * pending calls that mention its id are dropped, a card without the "offline" prefix gets a
     * queued deleteCard call, and its image rows and the card row are removed.
     */
    private void deleteCardOffline(final ProfileCardAndBank cardToDelete) {
        loadingDialog.setMessage(context.getString(R.string.profile_content_visa_alert_deleting));
        loadingDialog.show();

        if (cardToDelete.getId_server() == null || cardToDelete.getId_server().equals("")) {
            cardToDelete.delete();
            daoSession.getProfileCardAndBankDao().update(cardToDelete);
            dismissDialogAndGoBack(loadingDialog);
        } else {
            // The like pattern matches the id anywhere in Api_params, such as inside the
            // "cardId|profileServerId" params of queued image uploads.
            List<OfflineApiCall> deletedCall = daoSession.getOfflineApiCallDao().queryBuilder()
                    .whereOr(
                            OfflineApiCallDao.Properties.Id_server.eq(cardToDelete.getId_server()),
                            OfflineApiCallDao.Properties.Api_params.like("%" + cardToDelete.getId_server() + "%")
                    )
                    .list();
            // Both kinds of match go through TripItemDeleter.callsForItem with the card id, and
            // whatever it returns is deleted.
            deletedCall = TripItemDeleter.callsForItem(deletedCall, cardToDelete.getId_server());

            if (deletedCall.size() > 0) {
                daoSession.getOfflineApiCallDao().deleteInTx(deletedCall);
            }

            // An "offline" card gets no deleteCard call, since the server has never confirmed it.
            if (!cardToDelete.getId_server().contains("offline")) {
                OfflineApiCall offlineApiCall = new OfflineApiCall();
                offlineApiCall.setTimestamp(System.currentTimeMillis());
                offlineApiCall.setId_server(cardToDelete.getId_server());
                offlineApiCall.setApi_name("deleteCard");
                offlineApiCall.setApi_params(profileReference.getIdServer());

                // The deleteCard call is keyed by the card id and carries the profile server id as
                // params.
                daoSession.getOfflineApiCallDao().insert(offlineApiCall);
            }

            // Delete images associated with the card
            List<ProfileImages> profileImages = daoSession.getProfileImagesDao().queryBuilder()
                    .where(ProfileImagesDao.Properties.Id_profile.eq(cardToDelete.getId_server()))
                    .list();

            if (profileImages.size() > 0) {
                daoSession.getProfileImagesDao().deleteInTx(profileImages);
            }

            daoSession.getProfileCardAndBankDao().delete(cardToDelete);

            if (loadingDialog != null) loadingDialog.dismissWithAnimation();

            dismissDialogAndGoBack(loadingDialog);
        }
    }


    /**
     * Fills the form for the chosen mode and wires the field listeners. Edit mode reads the card
     * and its images by cardId; add mode builds a blank card, optionally filled from the scan. The
     * JSON snapshots in pageProfile are set along the way.
     */
    @Override
    protected void loadData() {
        if (editMode) {
            btnDelete.setVisibility(View.VISIBLE);
            pageProfile.addMode = false;

            //noinspection ConstantConditions
            card = daoSession.getProfileCardAndBankDao().queryBuilder().where(ProfileCardAndBankDao.Properties.Id_server.eq(cardId)).limit(1).unique();
            // Get Images
            images = daoSession.getProfileImagesDao().queryBuilder().where(ProfileImagesDao.Properties.Id_profile.eq(cardId)).list();
            // If no row matches cardId, card stays null and the fields are left empty.
            if (card != null) {
                // Attributes
                spnCardType.setSelection(FileUtils.findLocalizedIndex(context, R.array.cardType_array, card.getCard_type()));
                // Company and currency are found by a case-insensitive match in the list with the
                // blank entry, so the index lines up with the spinner positions.
                spnCardCompany.setSelection(StringUtil.indexOfIgnoreCase(
                        FileUtils.prependEmpty(context.getResources().getStringArray(R.array.cardCompany_array)),
                        card.getCard_company()));
                // Any failure in this block, such as a failed decrypt, skips its remaining fields;
                // the card number below is set regardless.
                try {
                    txtIssuingBank.setText(Crypto.decrypt(card.getIssuing_bank()));

                    // The stored country name is mapped to a code through the Country table; with
                    // no match an empty code is selected.
                    String countryName = Crypto.decrypt(card.getIssuing_country());

                    Country cty = daoSession.getCountryDao().queryBuilder().where(CountryDao.Properties.Name.eq(countryName)).limit(1).unique();
                    String countryCode = "";
                    if (cty != null) countryCode = cty.getCode();
                    txtIssuingCountry.setSelectedCountryByCode(countryCode);

                    spnCurrency.setSelection(StringUtil.indexOfIgnoreCase(
                            FileUtils.prependEmpty(pageProfile.loadCurrencyOptions()),
                            Crypto.decrypt(card.getCurrency())
                    ));
                    txtNameOnCard.setText(Crypto.decrypt(card.getName_on_card()));
                    txtContactNo.setText(Crypto.decrypt(card.getContact_no()));
                    txtHotline.setText(Crypto.decrypt(card.getHotline_no()));
                    // Validity holds an encrypted millisecond time, and 0 and 11111 both mean
                    // none. Example: 0 shows an empty field, while a real time shows its month and
                    // year.
                    txtValidTHRU.setText((Long.parseLong(Crypto.decrypt(card.getValid_thru_e())) != 0 && Long.parseLong(Crypto.decrypt(card.getValid_thru_e())) != 11111) ? DateUtil.formatMonthYear(Long.parseLong(Crypto.decrypt(card.getValid_thru_e()))) : "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                txtCardNo.setText(card.getCard_number());
                if (!txtCardNo.getText().toString().isEmpty()) {
                    btnCopy.setVisibility(View.VISIBLE);
                } else {
                    btnCopy.setVisibility(View.GONE);
                }

                // A card without image rows gets rows made from its first and second image fields.
                // images was read above, so these rows appear only the next time it is queried.
                if (images.size() == 0) {
                    if (card.getCard_image_first() != null && !card.getCard_image_first().equals("")) {
                        ProfileImages imagesData = new ProfileImages();
                        imagesData.setId_profile(cardId);
                        imagesData.setId_server(card.getCard_image_first_id());
                        imagesData.setUrl(card.getCard_image_first());

                        daoSession.getProfileImagesDao().insert(imagesData);
                    }

                    if (card.getCard_image_second() != null && !card.getCard_image_second().equals("")) {
                        ProfileImages imagesData = new ProfileImages();
                        imagesData.setId_profile(cardId);
                        imagesData.setId_server(card.getCard_image_second_id());
                        imagesData.setUrl(card.getCard_image_second());

                        daoSession.getProfileImagesDao().insert(imagesData);
                    }
                }

                // The tab dots are hidden for fewer than two images.
                if (images.size() < 2) {
                    tabLayout.setVisibility(View.GONE);
                } else {
                    tabLayout.setVisibility(View.VISIBLE);
                }


            }
        } else {
            images = new ArrayList<>();

            btnDelete.setVisibility(View.GONE);
            pageProfile.addMode = true;

            card = new ProfileCardAndBank();

            // A new card is prefilled with the user's full name, on screen and, encrypted, in
            // card.
            txtNameOnCard.setText(StringUtil.getFullName());

            // Passing false to setSelection skips the animation.
            spnCardType.setSelection(FileUtils.findLocalizedIndex(context, R.array.cardType_array, card.getCard_type()), false);
            spnCardCompany.setSelection(StringUtil.indexOfIgnoreCase(
                    FileUtils.prependEmpty(context.getResources().getStringArray(R.array.cardCompany_array)),
                    card.getCard_company()), false);
            txtIssuingCountry.setSelectedCountryByCode("");

            try {
                spnCurrency.setSelection(StringUtil.indexOfIgnoreCase(
                        FileUtils.prependEmpty(pageProfile.loadCurrencyOptions()),
                        Crypto.decrypt(card.getCurrency())
                ), false);
                card.setName_on_card(Crypto.encrypt(StringUtil.getFullName()));


            } catch (Exception e) {
                e.printStackTrace();
            }

            // The blank record starts with empty texts, a zero and epoch-zero validity and no
            // images; valid_thru_e holds the plain string "0".
            card.setCard_type("");
            card.setCard_company("");
            card.setIssuing_bank("");
            card.setIssuing_country("");
            card.setCurrency("");
            card.setCard_number("");
            card.setValid_thru(0);
            card.setValid_thru_new(new Date(0));
            card.setValid_thru_e("0");
            card.setContact_no("");
            card.setHotline_no("");
            card.setCard_image_first("");
            card.setCard_image_first_id("");
            card.setCard_image_second("");
            card.setCard_image_second_id("");
            card.setProfile_id(AppPrefs.getPrimaryProfile().getProfileId());

            // Snapshot of the blank card, taken before any scan data is applied.
            pageProfile.originalData = gson.toJson(card);

            if (scanResult != null) {
                txtCardNo.setText(scanResult.card_number);
                if (!txtCardNo.getText().toString().isEmpty()) {
                    btnCopy.setVisibility(View.VISIBLE);
                } else {
                    btnCopy.setVisibility(View.GONE);
                }

                spnCardType.setSelection(FileUtils.findLocalizedIndex(context, R.array.cardType_array, scanResult.card_type));

                // The company lookup below ignores only case, so the scanned spelling "MASTERCARD"
                // is rewritten to "MASTER CARD" first.
                if (scanResult.card_company != null && scanResult.card_company.equals("MASTERCARD")) {
                    scanResult.card_company = "MASTER CARD";
                }

                spnCardCompany.setSelection(StringUtil.indexOfIgnoreCase(
                        FileUtils.prependEmpty(context.getResources().getStringArray(R.array.cardCompany_array)),
                        scanResult.card_company));
                try {
                    txtIssuingBank.setText(scanResult.issuing_bank);
                    txtNameOnCard.setText(scanResult.name_on_card);
                    // The scanned date is shown with formatShortDate and stored encrypted in
                    // valid_thru_e, while the int field stays 0.
                    if (scanResult.valid_thru != null) {
                        txtValidTHRU.setText(DateUtil.formatShortDate(scanResult.valid_thru));
                        card.setValid_thru(0);
                        card.setValid_thru_new(new Date(scanResult.valid_thru));

                        try {
                            card.setValid_thru_e(Crypto.encrypt(scanResult.valid_thru + ""));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                // These plain values only feed the dataModel snapshot; saveCardData reads the form
                // again and encrypts it at save time.
                card.setCard_number(scanResult.card_number);
                card.setCard_type(scanResult.card_type);
                card.setCard_company(scanResult.card_company);
                card.setIssuing_bank(scanResult.issuing_bank);
                card.setName_on_card(scanResult.name_on_card);

                // dataModel now holds the prefilled card while originalData keeps the blank one.
                pageProfile.dataModel = gson.toJson(card);

                // The scan image joins both images and newImages, so it is uploaded or queued when
                // the card is saved.
                if (prefillImage != null) {
                    ProfileImages property = new ProfileImages();
                    property.setUrl(prefillImage);
                    property.setId_profile(cardId);
                    property.setId_server("");

                    images.add(property);
                    newImages.add(property);

                }
            }
        }


        // Call buttons follow whether the contact and hotline texts are empty, overriding the
        // edit-mode default set in initViews.
        if (!txtContactNo.getText().toString().isEmpty()) {
            btnCallContact.setVisibility(View.VISIBLE);
        } else {
            btnCallContact.setVisibility(View.GONE);
        }
        if (!txtHotline.getText().toString().isEmpty()) {
            btnCallHotline.setVisibility(View.VISIBLE);
        } else {
            btnCallHotline.setVisibility(View.GONE);
        }


        // The pager is built only after images has been filled for either mode.
        setupImagePager();

        // Without a scan, both snapshots hold the loaded card. With a scan, dataModel holds the
        // prefilled card and originalData the blank one, so the two differ.
        if (scanResult == null) {
            pageProfile.originalData = gson.toJson(card);
            pageProfile.dataModel = pageProfile.originalData;
        }

        // IME Next on the issuing bank hides the keyboard and opens the country picker, continuing
        // the field chain.
        txtIssuingBank.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    AppUtils.hideKeyboard(txtIssuingBank, context);
                    launchCountrySelector();
                    txtIssuingBank.clearFocus();

                    return true;
                }
                return false;
            }
        });

        // IME Next on the card number opens the month picker through the validity field's click
        // listener.
        txtCardNo.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    AppUtils.hideKeyboard(txtCardNo, context);
                    txtValidTHRU.performClick();
                    txtCardNo.clearFocus();

                    return true;
                }
                return false;
            }
        });

        // Watchers act only while the fragment is started. Only the card number watcher copies its
        // text into card; the others re-serialise card as it stands, since saveCardData copies
        // those texts at save.
        txtIssuingBank.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (isStarted) {
                    pageProfile.dataModel = gson.toJson(card);
                }
            }
        });
        txtNameOnCard.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (isStarted) {
                    pageProfile.dataModel = gson.toJson(card);
                }
            }
        });
        txtCardNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (isStarted) {
                    card.setCard_number(txtCardNo.getText().toString());
                    // The copy button shows only while there is a number to copy.
                    if (!txtCardNo.getText().toString().isEmpty()) {
                        btnCopy.setVisibility(View.VISIBLE);
                    } else {
                        btnCopy.setVisibility(View.GONE);
                    }

                    pageProfile.dataModel = gson.toJson(card);
                }
            }
        });
        txtContactNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (isStarted) {
                    pageProfile.dataModel = gson.toJson(card);

                    if (!txtContactNo.getText().toString().isEmpty()) {
                        btnCallContact.setVisibility(View.VISIBLE);
                    } else {
                        btnCallContact.setVisibility(View.GONE);
                    }
                }
            }
        });
        txtHotline.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (isStarted) {
                    pageProfile.dataModel = gson.toJson(card);

                    if (!txtHotline.getText().toString().isEmpty()) {
                        btnCallHotline.setVisibility(View.VISIBLE);
                    } else {
                        btnCallHotline.setVisibility(View.GONE);
                    }
                }
            }
        });

        // Opens the month picker as an activity; its result arrives in onActivityResult under
        // requestValidThru.
        txtValidTHRU.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent morePagerIntent = new Intent(context, DialogMonthPicker.class);
                startActivityForResult(morePagerIntent, requestValidThru);
            }
        });
    }

    /**
     * Inflates the form layout and binds the annotated views; the returned handle is kept in
     * unbinder.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_profile_cards_edt_v6, container, false);
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        isStarted = true;
    }

    @Override
    public void onStop() {
        super.onStop();

        isStarted = false;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        pageProfile.showCardsTitle();
        pageProfile.setDiscardPromptEnabled(true);
        pageProfile.setFooterHidden(true);

    }

    /**
     * Handles the month picker result. A timestamp of 0 is ignored; otherwise it is shown as month
     * and year and stored encrypted in valid_thru_e, with the other two validity fields zeroed,
     * and focus moves to the contact number.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK && data != null && requestCode == requestValidThru) {
            long timeStamp = data.getExtras().getLong("timeStamp");
            if (timeStamp != 0) {
                txtValidTHRU.setText(DateUtil.formatMonthYear(timeStamp));
                card.setValid_thru(Integer.valueOf(0));
                card.setValid_thru_new(new Date(0));
                try {
                    card.setValid_thru_e(Crypto.encrypt(timeStamp + ""));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                txtContactNo.requestFocus();
                AppUtils.focusAndShowKeyboard(txtContactNo, context);
            }
        }
        // Runs for every result, including cancelled ones, so dataModel reflects card afterwards.
        pageProfile.dataModel = gson.toJson(card);
    }

    /**
     * Adds one picked image if fewer than ten are attached and the file is under 2 MB. In add mode
     * it only joins the pager until the card is saved; in edit mode it is uploaded now when online
     * or queued when offline. Example: with ten images attached the path is only logged.
     */
    public void addImageFromPath(String imagesPath, String extension) {
        if (images.size() < 10) {
            Log.e("checkimgpicpath", imagesPath);
            Log.e("checkimgpicpathext", extension);
            ProfileImages property = new ProfileImages();

            property.setUrl(imagesPath);
            property.setId_profile(cardId);
            property.setId_server("");

            // A file of 2 MB or more is rejected with a toast and not added.
            if (FileUtils.isUnder2Mb(property.getUrl())) {
                images.add(property);
                newImages.add(property);

                if (!editMode) {
                    imagesAdapter.notifyDataSetChanged();
                    updateImageCounter();
                    uploadDialog.dismiss();
                } else {
                    imagesAdapter.notifyDataSetChanged();

                    if (AppUtils.isNetworkAvailable(app)) {
                        uploadCardImages(card, cardId);
                    } else {
                        // A null queue makes queueImageUploads insert each call straight into the
                        // database.
                        queueImageUploads(card, cardId, null);
                    }
                }
            } else {
                Toast.makeText(app, "File size must be less than 2 Mb", Toast.LENGTH_SHORT).show();
            }
        } else {
            Log.e("image full", images.size() + "");
        }
    }

    /**
     * Adds each image of a multi-selection until ten are attached, then stops. Items without a
     * URI, a resolvable path or a MIME type are skipped, and files of 2 MB or more are dropped
     * without a message. After the loop the mode rules of addImageFromPath apply once for the
     * whole batch.
     */
    public void addImagesFromClip(ClipData clipData) {

        String imagePath;
        String type;
        for (int i = 0; i < clipData.getItemCount(); ++i) {
            if (images.size() < 10) {
                ClipData.Item item = clipData.getItemAt(i);
                Uri uri = item.getUri();

                if (uri != null) {
                    imagePath = FileUtils.getPathFromUri(getActivity(), uri);

                    type = getActivity().getContentResolver().getType(uri);
                    if (type != null && imagePath != null) {
                        Log.e("MULTIIMG", imagePath + " " + type);

                        ProfileImages property = new ProfileImages();

                        property.setUrl(imagePath);
                        property.setId_profile(cardId);
                        property.setId_server("");

                        if (FileUtils.isUnder2Mb(property.getUrl())) {
                            images.add(property);
                            newImages.add(property);
                        }

                    }
                }
            } else {
                Log.e("image full", images.size() + "");
                break;
            }
        }


        // In add mode this dismisses uploadDialog, which addImagesClicked creates, so the dialog
        // must have been opened first.
        if (!editMode) {
            imagesAdapter.notifyDataSetChanged();
            updateImageCounter();
            uploadDialog.dismiss();
        } else {
            if (AppUtils.isNetworkAvailable(app)) {
                uploadCardImages(card, cardId);
            } else {
                queueImageUploads(card, cardId, null);
            }
        }

    }

    /**
     * Runs for the Save button and for the page's discard handler: logs the analytics event,
     * clears the snapshots, then saves if validation passes or lists the mandatory fields
     * otherwise.
     */
    @OnClick(R.id.rowFooterListview_btnSave)
    public void btnSaveCardClicked() {
        appHelper = AnalyticsLogger.create(context);
        appHelper.logSaveCreditcards();

        // dataModel is cleared, and originalData too when a scan prefilled the form;
        // saveCardOffline later copies dataModel into originalData.
        pageProfile.dataModel = "";
        if (scanResult != null) {
            pageProfile.originalData = "";
        }
        if (validateInputs()) {
            saveCardData();
        } else {
            // The message names card type and company, the two fields validateInputs checks.
            new LoadingDialog(pageProfile, 3).setMessage(
                    context.getString(R.string.Adapter_mandatoryText) + ":"
                            + "\n" + FileUtils.toTitleCase(context.getString(R.string.Adapter_cards_cardType))
                            + "\n" + FileUtils.toTitleCase(context.getString(R.string.Adapter_cards_cardCompany))
            ).setPositiveButton(
                    context.getString(R.string.ok_small)
            ).setDialogClickListener(new LoadingDialog.DialogClickListener() {
                @Override
                public void onClick(LoadingDialog dialog) {
                    dialog.dismissWithAnimation();
                }
            }).show();
        }
    }

    /**
     * Asks for confirmation before deleting. The online or offline path is chosen when the button
     * is tapped, not when the user confirms.
     */
    @OnClick(R.id.rowFooterListview_btnDelete)
    public void btnDeleteCardClicked() {
        if (AppUtils.isNetworkAvailable(context)) {
            LoadingDialog ynMsg = new LoadingDialog(getActivity(), 3);
            ynMsg.setMessage(getActivity().getString(R.string.profile_content_visa_alert_title)).setPositiveButton(getActivity().getString(R.string.yes)).setNegativeButton(getActivity().getString(R.string.cancel)).showCancelButton(true).setDialogClickListener(new LoadingDialog.DialogClickListener() {
                @Override
                public void onClick(LoadingDialog dialog) {
                    // Mark primary data changed
                    pageProfile.dataChanged = true;

                    pageProfile.dataModel = "";

                    dialog.cancel();

                    deleteCardOnline(card);
                }
            });
            ynMsg.show();

        } else {
            LoadingDialog ynMsg = new LoadingDialog(getActivity(), 3);
            ynMsg.setMessage(getActivity().getString(R.string.profile_content_visa_alert_title)).setPositiveButton(getActivity().getString(R.string.yes)).setNegativeButton(getActivity().getString(R.string.cancel)).showCancelButton(true).setDialogClickListener(new LoadingDialog.DialogClickListener() {
                @Override
                public void onClick(LoadingDialog dialog) {
                    // Mark primary data changed
                    pageProfile.dataChanged = true;

                    pageProfile.dataModel = "";

                    dialog.cancel();

                    deleteCardOffline(card);
                }
            });
            ynMsg.show();

        }

    }

    /**
     * Copies the stored card number, which is plain text, to the clipboard and confirms with a
     * toast.
     */
    @OnClick(R.id.rowCards_btnCopyCardNumber)
    public void btnCopyCardNumberClicked() {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        android.content.ClipData clip = android.content.ClipData.newPlainText(context.getString(R.string.Adapter_copiedText), card.getCard_number());
        clipboard.setPrimaryClip(clip);
        String title_Credit_card = getString(R.string.profile_content_creditCard);
        Toast.makeText(context, title_Credit_card + " " + context.getString(R.string.Adapter_copiedClipboard), Toast.LENGTH_SHORT).show();
    }

    /**
     * Tapping a field's label row moves to that field: spinners open, text fields take focus,
     * validity opens the month picker and country opens the country picker.
     */
    @OnClick({R.id.rowCardsEdt_lblCardType, R.id.rowCardsEdt_lblCardCompany, R.id.rowCardsEdt_lblIssuingBank, R.id.rowCardsEdt_lblIssuingCountry, R.id.rowCardsEdt_lblNameOnCard, R.id.rowCardsEdt_lblValidThru, R.id.rowCardsEdt_lblCardNumber, R.id.rowCardsEdt_lblContactNo, R.id.rowCardsEdt_lblCurrency, R.id.rowCardsEdt_lblHotline})
    public void clickIdView(ViewGroup group) {

        switch (group.getId()) {
            case R.id.rowCardsEdt_lblCardType:
                spnCardType.performClick();
                break;
            case R.id.rowCardsEdt_lblCardCompany:
                spnCardCompany.performClick();
                break;
            case R.id.rowCardsEdt_lblIssuingBank:
                txtIssuingBank.requestFocus();
                break;
            case R.id.rowCardsEdt_lblIssuingCountry:
                launchCountrySelector();
                break;
            case R.id.rowCardsEdt_lblNameOnCard:
                txtNameOnCard.requestFocus();
                break;
            case R.id.rowCardsEdt_lblValidThru:
                txtValidTHRU.performClick();
                break;
            case R.id.rowCardsEdt_lblCardNumber:
                txtCardNo.requestFocus();
                break;
            case R.id.rowCardsEdt_lblContactNo:
                txtContactNo.requestFocus();
                break;
            case R.id.rowCardsEdt_lblCurrency:
                spnCurrency.performClick();
                break;
            case R.id.rowCardsEdt_lblHotline:
                txtHotline.requestFocus();
                break;
        }

    }


    /**
     * Decrypts the stored contact number and calls it through callPhone; a failed decrypt is only
     * printed.
     */
    @OnClick(R.id.rowCards_btnCallCardContact)
    public void btnCopyContactClicked() {
        try {
            callPhone(Crypto.decrypt(card.getContact_no()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Decrypts the stored hotline number and calls it through callPhone; a failed decrypt is only
     * printed.
     */
    @OnClick(R.id.rowCards_btnCallCardHotline)
    public void btnCopyHotlineClicked() {
        try {
            callPhone(Crypto.decrypt(card.getHotline_no()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the country picker over countries, writing the choice into txtIssuingCountry; after a
     * pick it opens the currency spinner, continuing the field chain.
     */
    @OnClick(R.id.rowCardsTxt_issuingCountry)
    public void launchCountrySelector() {
        DialogUniversalPicker picker = new DialogUniversalPicker(countries, false);
        picker.setDialogTitle(getString(R.string.choose_country));
        picker.setListenerAndTarget(new DialogUniversalPicker.ItemPickerListener() {
            @Override
            public void onItemSelected(Object item) {
                spnCurrency.performClick();
            }
        }, txtIssuingCountry);
        picker.show(pageProfile.getSupportFragmentManager(), "country_picker");
    }

}
