/*
 * Lets the user create or edit one emergency contact (first and last name, phone number with a
 * country picker, optional email) along with up to ten attached images shown in a pager. loadData
 * fills the form either from the local row whose server id matches the contact id argument (edit)
 * or from the fragment arguments (create), and stores a JSON snapshot of the contact on the host
 * page. Saving validates the form and then either posts to the network and follows up with image
 * uploads and deletions, or queues OfflineApiCall rows under "offline"-prefixed ids. The images,
 * newImages and removedImages lists, editMode and contactServerId are shared by all of these
 * paths. The pendingUploads and pendingDeletes counters decide when finishIfDone closes the
 * screen.
 */
package com.selvilio.app.fragment.profile.v2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.PermissionChecker;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import mainthread.MainThreadScheduler;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.hbb20.CountryCodePicker;
import com.selvilio.app.R;
import com.selvilio.app.activity.BaseHomeActivity;
import com.selvilio.app.activity.dialog.DialogSharePassportImageBlur;
import com.selvilio.app.activity.dialog.DialogUniversalPicker;
import com.selvilio.app.activity.dialog.DialogUploadImgPdfBlur;
import com.selvilio.app.activity.profile.PageProfile;
import com.selvilio.app.adapter.ProfileImagesPagerAdapter;
import com.selvilio.app.entity.Country;
import com.selvilio.app.entity.EmergencyContact;
import com.selvilio.app.entity.EmergencyContactDao;
import com.selvilio.app.entity.OfflineApiCall;
import com.selvilio.app.entity.OfflineApiCallDao;
import com.selvilio.app.entity.ProfileImages;
import com.selvilio.app.entity.ProfileImagesDao;
import com.selvilio.app.fragment.profile.BaseProfileFragment;
import com.selvilio.app.model.EmergencyContactBody;
import com.selvilio.app.model.ProfileDefaultModel;
import com.selvilio.app.networks.response.BaseResponse;
import com.selvilio.app.networks.response.EmergencyContactResponse;
import com.selvilio.app.networks.response.EmergencyImageResponse;

import dialogs.LoadingDialog;
import app.permission.PermissionHelper;
import app.sync.AppPrefs;
import app.sync.AppUtils;
import app.sync.BaseRetrofitCallback;
import app.sync.DisplayUtils;
import app.sync.EmailValidator;
import app.sync.ErrorDialogCallback;
import app.sync.ErrorToastCallback;
import app.sync.FileUtils;
import app.sync.StringUtil;
import app.sync.TripItemDeleter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import schedulers.RxSchedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import okhttp3.MultipartBody;

/**
 * Lifecycle order matters here: onCreateView binds the views, the base class then calls initViews
 * and loadData, and onStart and onStop bracket the time when sync broadcasts may reload the form.
 */
public class FragmentProfileEmergencyEdtV2 extends BaseProfileFragment {

    /**
     * Argument keys read in create mode to prefill the form; a missing key falls back to an empty
     * string.
     */
    public static String firstNameKey = "first";
    public static String lastNameKey = "last";
    public static String contactKey = "contact";
    public static String emailKey = "email";

    @BindView(R.id.ccp)
    CountryCodePicker ccp;
    @BindView(R.id.btnEmailAddress)
    Button btnEmail;
    @BindView(R.id.btnCallContactNo)
    Button btnCall;
    @BindView(R.id.rowfirstName)
    EditText txtFirstName;
    @BindView(R.id.rowlastName)
    EditText txtLastName;
    @BindView(R.id.rowContactNo)
    EditText txtContactNo;
    @BindView(R.id.rowEdtEmail)
    EditText txtEmail;
    @BindView(R.id.rowFooterListview_btnSave)
    Button btnSave;
    @BindView(R.id.rowFooterListview_btnDelete)
    Button btnDelete;
    @BindView(R.id.rowFooterListview_btnCancel)
    Button btnCancel;
    @BindView(R.id.txtTitle1)
    TextView txtTitle1;
    @BindView(R.id.txtTitle2)
    TextView txtTitle2;
    @BindView(R.id.txtTitle3)
    TextView txtTitle3;
    @BindView(R.id.txtTitle4)
    TextView txtTitle4;
    @BindView(R.id.counter)
    TextView counter;
    @BindView(R.id.bannerPager)
    ViewPager viewPager;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.leftArrow)
    ImageView leftArrow;
    @BindView(R.id.rightArrow)
    ImageView rightArrow;
    /**
     * Registered in onStart and unregistered in onStop, so broadcasts only reach it while the
     * fragment is visible.
     */
    private ProfileSyncReceiver syncReceiver = new ProfileSyncReceiver();
    /**
     * Set true in onStart and false in onStop; the receiver checks it before reloading, so a late
     * broadcast cannot touch views of a stopped fragment.
     */
    boolean isStarted = false;
    private String screenName = "Emergency Page";
    private ProfileDefaultModel defaultProfile = new ProfileDefaultModel();
    private boolean hasChanges = false;

    /**
     * Cleared at the start of every loadData and not read anywhere else in this class.
     */
    private Map<String, String> fieldCache;
    private LoadingDialog progressDialog;
    /**
     * Read from the "isEdit" argument. It picks between update and create requests, decides
     * whether picked images upload at once or wait for save, and decides whether deleting an image
     * in the pager takes effect at once.
     */
    private boolean editMode;
    private EmergencyContact emergencyContact;
    /**
     * Incremented once per online or offline save attempt.
     */
    private int saveCount;
    /**
     * Server id of the contact being edited. It keys the local contact and image lookups, and it
     * becomes the owner id of newly picked images. It may hold an "offline"-prefixed id for a
     * contact that was saved without network.
     */
    private String contactServerId;
    /**
     * Number of image uploads that still have to report back in create mode. finishIfDone closes
     * the screen only when this and pendingDeletes are both zero.
     */
    private int pendingUploads;
    /**
     * Set to the count of removed images by deleteImagesOnServer and counted down there; it is the
     * other half of the finishIfDone condition.
     */
    private int pendingDeletes;
    /**
     * Created each time the pager's add button is pressed; dismissed once the picked images are
     * added, uploaded or queued.
     */
    DialogUploadImgPdfBlur uploadDialog;
    /**
     * Images currently shown in the pager; it is the adapter's backing list, so every change here
     * must be followed by notifyDataSetChanged.
     */
    private List<ProfileImages> images;
    private ProfileImagesPagerAdapter imagesAdapter;

    /**
     * Matched against the request code in onActivityResult.
     */
    private final int pictureRequestCode = 100;

    Gson gson = new Gson();
    /**
     * Picked images that are not yet stored on the server. In create mode they wait for the first
     * save; in edit mode they are sent or queued right away and then cleared.
     */
    List<ProfileImages> newImages = new ArrayList<>();
    /**
     * Images the user removed from the pager. The online and offline delete paths drain this list
     * and clear it.
     */
    List<ProfileImages> removedImages = new ArrayList<>();
    ArrayList<Country> countries;
    /**
     * Makes the first country-change callback after registration skip the focus jump to the number
     * field, so only later changes move focus there.
     */
    boolean isInitialCountrySet = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife binds the @BindView fields and @OnClick methods to this layout; the returned
        // unbinder is kept in the inherited field.
        final View view = inflater.inflate(R.layout.frg_profile_emergency_edt, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Configures the host page for this screen: emergency title, a discard prompt on leaving
        // with unsaved changes, and the shared footer hidden because this layout has its own save,
        // delete and cancel buttons.
        pageProfile.showEmergencyTitle();
        pageProfile.setDiscardPromptEnabled(true);
        // The receiver is registered in onStart and unregistered in onStop.
        pageProfile.setFooterHidden(true);
    }

    @Override
    protected void initViews() {
        // The country list is sorted once and then reused by every opening of the custom picker
        // below.
        countries = new ArrayList<>(Arrays.asList(FileUtils.sortCountries(pageProfile, FileUtils.getCountries())));
        applyTextSizes();

        // When the host page's discard prompt fires, this listener runs a full save (including
        // validation) rather than throwing the edits away.
        pageListener = new PageProfile.DiscardListener() {
            @Override
            public void onDiscard() {
                saveClicked();
            }
        };
        pageProfile.setDiscardListener(pageListener);
        // Hides the page's refresh, menu and pinned-data banner, which do not apply while a single
        // contact is being edited.
        pageProfile.btnRefresh.setVisibility(View.INVISIBLE);
        pageProfile.btnMenu.setVisibility(View.GONE);
        pageProfile.lyProfilePinDataBanner.setVisibility(View.GONE);

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Marks the page data as changed and empties dataModel before popping back, so the
                // host page treats the screen as left on purpose and does not ask about unsaved
                // changes.
                pageProfile.dataChanged = true;
                pageProfile.dataModel = "";
                getFragmentManager().popBackStack();
            }
        });

        // Arguments decide the mode; without them editMode stays false and contactServerId stays
        // null, which loadData handles as a new, empty contact.
        Bundle args = getArguments();
        if (args != null) {
            editMode = args.getBoolean("isEdit");
            contactServerId = args.getString(FragmentProfileEmergencyV2.ARG_CONTACT_ID);
        }

        fieldCache = new HashMap<>();
        // One progress dialog is reused for saving and deleting; the callbacks below close it,
        // either directly or through dismissDialogAndGoBack.
        progressDialog = new LoadingDialog(pageProfile, 5);

        // Replaces the picker's own dialog with the app's universal picker; choosing an entry sets
        // the picker by its country code, which in turn fires the country-change listener set
        // further down.
        ccp.overrideClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUniversalPicker cp = new DialogUniversalPicker(countries,true);
                cp.setDialogTitle(getString(R.string.choose_country));
                cp.setListener(new DialogUniversalPicker.ItemPickerListener() {
                    @Override
                    public void onItemSelected(Object item) {
                        Country country = (Country) item;
                        ccp.setCountryForNameCode(country.getCode());
                    }
                });
                cp.show(pageProfile.getSupportFragmentManager(),"country_picker");
            }
        });

        // Default country falls back step by step: residence country, then the country from the IP
        // lookup, then "US" when both are empty.
        String defaultCountry = StringUtil.getResidenceCountryCode();
        if (defaultCountry.isEmpty()) {
            defaultCountry = AppPrefs.getIpCountryCode();
        }

        if (defaultCountry.isEmpty()) {
            defaultCountry = "US";
        }

        ccp.setDefaultCountryUsingNameCode(defaultCountry);
        // Links the number field to the picker, so getFullNumberWithPlus and isValidFullNumber
        // combine the selected country code with what is typed there.
        ccp.registerCarrierNumberEditText(txtContactNo);

        txtFirstName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Pressing Next on the first name opens the country dialog and hides the keyboard
                // instead of moving to the next field. Returning true consumes the action.
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    ccp.launchCountrySelectionDialog();
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(txtContactNo.getWindowToken(), 0);
                    return true;
                }
                return false;
            }
        });

        ccp.setOnCountryChangeListener(new CountryCodePicker.OnCountryChangeListener() {
            @Override
            public void onCountrySelected() {
                if (!isInitialCountrySet) {
                    // The 500 ms delay gives the country dialog time to close before focus and the
                    // keyboard move to the number field. If the fragment is detached by then,
                    // getActivity can return null and the exception is caught and printed.
                    txtContactNo.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                txtContactNo.requestFocus();
                                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                                imm.showSoftInput(txtContactNo, 0);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, 500);
                }
                isInitialCountrySet = false;
            }

        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results that carry data are handled. For the picture request the paths
        // are just logged, and in every accepted case dataModel is refreshed from the current
        // contact.
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == pictureRequestCode) {
                String pictPath = data.getExtras().getString("pictPath");
                String pictPathExt = data.getExtras().getString("pictPathExt");
                if (pictPath != null) {
                    Log.e("checkimgpicpath", pictPath);
                    Log.e("checkimgpicpathext", pictPathExt);
                }
            }
            pageProfile.dataModel = gson.toJson(emergencyContact);
        }
    }

    /**
     * Adds one picked file, up to ten images. At nine images one more is accepted; at ten the pick
     * is only logged. Files of 2 MB or more are rejected with a toast. In create mode the image
     * only waits in newImages for the first save; in edit mode it is uploaded at once, or queued
     * with an immediate DAO insert when offline (a null list passed to saveImagesOffline).
     */
    public void addImageFromPath(String path, String ext) {
        if (images.size() < 10){
            Log.e("checkimgpicpath", path);
            Log.e("checkimgpicpathext", ext);

            ProfileImages img = new ProfileImages();
            img.setUrl(path);
            // Tied to the current contact id and marked with an empty server id, which later code
            // reads as "not yet on the server".
            img.setId_profile(contactServerId);
            img.setId_server("");
            if (FileUtils.isUnder2Mb(img.getUrl())) {
                images.add(img);
                newImages.add(img);
                if (!editMode) {
                    imagesAdapter.notifyDataSetChanged();
                    updateImageCounter();
                    uploadDialog.dismiss();
                } else {
                    imagesAdapter.notifyDataSetChanged();
                    if (AppUtils.isNetworkAvailable(app)) {
                        uploadNewImages(emergencyContact, contactServerId);
                    } else {
                        saveImagesOffline(emergencyContact, contactServerId, null);
                    }
                }
            } else {
                Toast.makeText(app, "File size must be less than 2 Mb", Toast.LENGTH_SHORT).show();
            }
        } else {
            Log.e("image full",""+images.size());
        }
    }

    /**
     * Multi-select version of addImageFromPath. Items without a URI, a resolvable path or a MIME
     * type, and files of 2 MB or more, are skipped without a message. The loop stops as soon as
     * ten images are present, so picking five with eight already shown adds two.
     */
    public void addImagesFromClip(ClipData clipData) {
        for (int j = 0; j < clipData.getItemCount(); j++) {
            if (images.size() < 10) {
                ClipData.Item item = clipData.getItemAt(j);
                Uri uri = item.getUri();
                if (uri != null) {
                    String imgPath = FileUtils.getPathFromUri(getActivity(), uri);
                    String mime = getActivity().getContentResolver().getType(uri);
                    if (mime != null && imgPath != null) {
                        Log.e("MULTIIMG", imgPath + " " + mime);
                        ProfileImages img = new ProfileImages();
                        img.setUrl(imgPath);
                        img.setId_profile(contactServerId);
                        img.setId_server("");

                        if (FileUtils.isUnder2Mb(img.getUrl())) {
                            images.add(img);
                            newImages.add(img);
                        }
                    }
                }
            } else {
                Log.e("image full",""+images.size());
                break;
            }
        }
        // Runs once after the loop, so a multi-pick causes one adapter refresh and one upload
        // batch. In edit mode the refresh and the dialog dismissal happen inside uploadNewImages
        // or saveImagesOffline.
        if (!editMode) {
            imagesAdapter.notifyDataSetChanged();
            updateImageCounter();
            uploadDialog.dismiss();
        } else {
            if (AppUtils.isNetworkAvailable(app)) {
                uploadNewImages(emergencyContact, contactServerId);
            } else {
                saveImagesOffline(emergencyContact, contactServerId, null);
            }
        }
    }

    @Override
    protected void loadData() {
        // loadData also runs again from the sync receiver, so everything below must be safe to
        // repeat.
        fieldCache.clear();

        // The call and email buttons are shown only while their field has text. Their initial
        // state is set here, and the watchers keep it in step while the user types.
        if (txtContactNo.getText().length() < 1) {
            btnCall.setVisibility(View.GONE);
        } else {
            btnCall.setVisibility(View.VISIBLE);
        }

        // A new watcher is added on every loadData call, including reloads from the receiver; each
        // copy sets the same visibility, so repeats give the same result.
        txtContactNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (txtContactNo.getText().length() < 1) {
                    btnCall.setVisibility(View.GONE);
                } else {
                    btnCall.setVisibility(View.VISIBLE);
                }
            }
        });

        if (txtEmail.getText().length() < 1) {
            btnEmail.setVisibility(View.GONE);
        } else {
            btnEmail.setVisibility(View.VISIBLE);
        }

        txtEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (txtEmail.getText().length() < 1) {
                    btnEmail.setVisibility(View.GONE);
                } else {
                    btnEmail.setVisibility(View.VISIBLE);
                }
            }
        });

        // Edit mode reads the contact and its images from the local database by contactServerId.
        // If no row matches, emergencyContact stays null and the fields keep whatever they held.
        if (editMode) {
            if (btnDelete != null) {
                btnDelete.setVisibility(View.VISIBLE);
            }
            emergencyContact = daoSession.getEmergencyContactDao().queryBuilder().where(EmergencyContactDao.Properties.Id_server.eq(contactServerId)).limit(1).unique();
            images = daoSession.getProfileImagesDao().queryBuilder().where(ProfileImagesDao.Properties.Id_profile.eq(contactServerId)).list();
            Log.e("imagessize id",contactServerId);
            Log.e("imagessize",""+images.size());
            if (emergencyContact != null) {
                txtFirstName.setText(emergencyContact.getFirst_name());
                txtLastName.setText(emergencyContact.getLast_name());
                // A number without "+" is taken as local. A leading zero is dropped and the
                // default country code is put in front, so "0123456" with default "+44" becomes
                // "+44123456". The empty check comes first because substring(1) on "" throws.
                if (!emergencyContact.getContact_no().isEmpty() && !emergencyContact.getContact_no().startsWith("+")) {
                    emergencyContact.setContact_no(ccp.getDefaultCountryCodeWithPlus() + (emergencyContact.getContact_no().startsWith("0") ? emergencyContact.getContact_no().substring(1) : emergencyContact.getContact_no()));
                }
                // A null number is replaced with an empty string before it goes to the picker.
                ccp.setFullNumber(emergencyContact.getContact_no() != null ? emergencyContact.getContact_no() : "");
                txtEmail.setText(emergencyContact.getEmail());

                // With fewer than two images there is nothing to page through, so the tab dots are
                // hidden.
                if(images.size() < 2){
                    tabLayout.setVisibility(View.GONE);
                }else{
                    tabLayout.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // Create mode builds a fresh contact. The empty server id is what the delete methods
            // and saveContactOffline read as "never saved".
            emergencyContact = new EmergencyContact();
            Bundle args = getArguments();
            if (args != null) {
                emergencyContact.setLast_name(args.getString(lastNameKey, ""));
                emergencyContact.setFirst_name(args.getString(firstNameKey, ""));
                emergencyContact.setContact_no(args.getString(contactKey, ""));
                emergencyContact.setEmail(args.getString(emailKey, ""));
                emergencyContact.setId_server("");

                txtFirstName.setText(emergencyContact.getFirst_name());
                txtLastName.setText(emergencyContact.getLast_name());
                // Same local-number rule as in the edit branch. Here the args default to "", so
                // getContact_no is never null.
                if (!emergencyContact.getContact_no().isEmpty() && !emergencyContact.getContact_no().startsWith("+")) {
                    emergencyContact.setContact_no(ccp.getDefaultCountryCodeWithPlus() + (emergencyContact.getContact_no().startsWith("0") ? emergencyContact.getContact_no().substring(1) : emergencyContact.getContact_no()));
                }
                ccp.setFullNumber(emergencyContact.getContact_no());
                txtEmail.setText(emergencyContact.getEmail());
            } else {
                emergencyContact.setLast_name("");
                emergencyContact.setFirst_name("");
                emergencyContact.setContact_no("");
                emergencyContact.setEmail("");
                emergencyContact.setId_server("");
            }

            // A new contact starts with no images and no delete button, because there is nothing
            // yet stored to delete.
            images = new ArrayList<>();
            btnDelete.setVisibility(View.GONE);
        }
        // setupImagePager runs after the mode branches because it builds the adapter around the
        // images list chosen above and may reload that list from the database.
        setupImagePager();
        // Both snapshots start from the same JSON of the loaded contact, so the page sees no
        // difference until something updates dataModel.
        pageProfile.originalData = gson.toJson(emergencyContact);
        pageProfile.dataModel = pageProfile.originalData;
    }

    @Override
    public void onStart() {
        super.onStart();
        isStarted = true;
        registerSyncReceiver();
    }

    @Override
    public void onStop() {
        isStarted = false;
        unregisterSyncReceiver();
        super.onStop();
    }

    void registerSyncReceiver() {
        // Listens on the local broadcast manager only, for the sync status action in the default
        // category.
        IntentFilter intentFilter = new IntentFilter("com.selvilio.app.dialogsync.STATUS");
        intentFilter.addCategory(Intent.CATEGORY_DEFAULT);
        LocalBroadcastManager.getInstance(context).registerReceiver(syncReceiver, intentFilter);
    }

    /**
     * The form values are copied into emergencyContact before validation, so the entity holds the
     * typed values even when validation fails. The progress dialog opens first and is closed again
     * on the invalid path.
     */
    public void saveContact() {
        progressDialog.setTitleText(getString(R.string.saving));
        progressDialog.show();

        emergencyContact.setLast_name(txtLastName.getText().toString());
        emergencyContact.setFirst_name(txtFirstName.getText().toString());
        emergencyContact.setContact_no(ccp.getFullNumberWithPlus());
        emergencyContact.setEmail(txtEmail.getText().toString());

        // Network availability is checked at save time: online saves go to the server now, offline
        // saves are queued as OfflineApiCall rows and written to the local database.
        if (validateInputs()) {
            if (AppUtils.isNetworkAvailable(context)) {
                saveContactOnline(emergencyContact);
            } else {
                saveContactOffline(emergencyContact);
            }
        } else {
            progressDialog.dismiss();
            // Lists the two mandatory fields, first name and contact number, which are the fields
            // validateInputs requires to be non-empty.
            new LoadingDialog(pageProfile, 3)
                    .setTitleText(context.getString(R.string.Adapter_mandatoryText) + ":" + "\n" +
                            FileUtils.toTitleCase(context.getString(R.string.fragment_firstGivenName).toLowerCase()) + "\n" +
                            FileUtils.toTitleCase(context.getString(R.string.emergency_contact_no).toLowerCase()))
                    .setConfirmText(context.getString(R.string.ok_small))
                    .setConfirmClickListener(new LoadingDialog.DialogClickListener() {
                        @Override
                        public void onClick(LoadingDialog dl) {
                            dl.close();
                        }
                    }).show();
        }
    }

    void unregisterSyncReceiver() {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(syncReceiver);
    }

    /**
     * Same steps as the cancel listener set in initViews, bound here through ButterKnife.
     */
    @OnClick(R.id.rowFooterListview_btnCancel)
    public void cancelClicked() {
        pageProfile.dataChanged = true;
        pageProfile.dataModel = "";
        getFragmentManager().popBackStack();
    }

    @SuppressLint("MissingPermission")
    @OnClick(R.id.btnCallContactNo)
    public void callClicked() {
        // Needs more than one typed character and the call permission; without the permission
        // nothing happens.
        if (txtContactNo.getText().length() > 1) {
            if (PermissionHelper.checkCallPhonePermission(getActivity()) == PermissionChecker.PERMISSION_GRANTED) {
                // Spaces and the plus sign are stripped for the validity check only. The dial URI
                // uses the full number with its plus.
                if (EmailValidator.isValidPhone(
                        ccp.getFullNumberWithPlus().replace(" ", "").replace("+", ""))) {
                    try {
                        Intent callIntent = new Intent(Intent.ACTION_CALL);
                        callIntent.setData(Uri.parse("tel:" + ccp.getFullNumberWithPlus()));
                        getActivity().startActivity(callIntent);

                    } catch (Exception e) {
                        Toast.makeText(getContext(), "Cannot perform call", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Toast.makeText(getContext(), getString(R.string.phone_invalid), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @OnClick(R.id.btnEmailAddress)
    public void emailClicked() {
        // Only a non-trivial, valid address opens the mail app; ACTION_SENDTO with a mailto URI
        // limits the chooser to apps that handle mailto links.
        if (txtEmail.getText().length() > 1) {
            if (EmailValidator.isValidEmail(txtEmail.getText().toString())) {
                try {
                    Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                    emailIntent.setType("plain/text");
                    emailIntent.setData(Uri.parse("mailto:" + txtEmail.getText().toString()));
                    startActivity(Intent.createChooser(emailIntent, "Send mail. . ."));
                } catch (Exception e) {
                    Toast.makeText(getActivity(), e.toString(), Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(getContext(), getString(R.string.notvalidemail), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Tapping anywhere on a form row puts the focus in that row's field.
     */
    @OnClick({R.id.rowLyFirstName, R.id.rowLyLastName, R.id.rowLyContactNo, R.id.rowLyEmail})
    public void clickIdView(LinearLayout viewx) {
        switch (viewx.getId()) {
            case R.id.rowLyFirstName:
                txtFirstName.requestFocus();
                break;
            case R.id.rowLyLastName:
                txtLastName.requestFocus();
                break;
            case R.id.rowLyContactNo:
                txtContactNo.requestFocus();
                break;
            case R.id.rowLyEmail:
                txtEmail.requestFocus();
                break;
        }
    }

    @OnClick(R.id.rowFooterListview_btnDelete)
    public void deleteClicked() {
        // Both branches show the same confirmation. Only the delete routine that runs after
        // confirming differs, and the network check happens when the button is pressed, not when
        // the user confirms.
        if (AppUtils.isNetworkAvailable(context)) {
            new LoadingDialog(pageProfile, 3)
                    .setTitleText(pageProfile.getString(R.string.profile_content_visa_alert_title))
                    .setConfirmText(pageProfile.getString(R.string.yes))
                    .setCancelText(pageProfile.getString(R.string.cancel))
                    .showCancelButton(true)
                    .setConfirmClickListener(new LoadingDialog.DialogClickListener() {
                        @Override
                        public void onClick(LoadingDialog dl) {
                            // Clears dataModel before deleting, so the page's discard prompt does
                            // not fire while the screen closes.
                            pageProfile.dataChanged = true;
                            pageProfile.dataModel = "";
                            dl.close();
                            deleteContactOnline(emergencyContact);
                        }
                    }).show();
        } else {
            new LoadingDialog(pageProfile, 3)
                    .setTitleText(pageProfile.getString(R.string.profile_content_visa_alert_title))
                    .setConfirmText(pageProfile.getString(R.string.yes))
                    .setCancelText(pageProfile.getString(R.string.cancel))
                    .showCancelButton(true)
                    .setConfirmClickListener(new LoadingDialog.DialogClickListener() {
                        @Override
                        public void onClick(LoadingDialog dl) {
                            pageProfile.dataChanged = true;
                            pageProfile.dataModel = "";
                            dl.close();
                            deleteContactOffline(emergencyContact);
                        }
                    }).show();
        }
    }

    @OnClick(R.id.rowFooterListview_btnSave)
    public void saveClicked() {
        saveContact();
    }

    /**
     * Every check runs even after one fails, so all bad fields show their own error at once. A
     * first name and a contact number are required; the email is optional but must be valid when
     * present.
     */
    private boolean validateInputs() {
        Drawable errorIcon = getResources().getDrawable(R.drawable.icon_alert_warning);
        // Explicit bounds are needed because setError with a Drawable draws the icon at the bounds
        // set on it.
        errorIcon.setBounds(0, 0, 32, 32);
        boolean isValid = true;

        if (txtFirstName != null) {
            txtFirstName.setError(null);

            if (txtFirstName.getText().toString().isEmpty()) {
                txtFirstName.setError(getString(R.string.cantempty), errorIcon);
                isValid = false;
            }
        }

        if (txtContactNo != null) {
            txtContactNo.setError(null);

            if (txtContactNo.getText().toString().isEmpty()) {
                txtContactNo.setError(getString(R.string.cantempty), errorIcon);
                isValid = false;
            } else {
                // A non-empty number must also be valid for the country selected in the linked
                // picker.
                if (!ccp.isValidFullNumber()) {
                    txtContactNo.setError(getString(R.string.phone_invalid), errorIcon);
                    isValid = false;
                }
            }
        }

        if ((txtEmail.getText().length() > 0) && (!EmailValidator.isValidEmail(txtEmail.getText().toString()))) {
            txtEmail.setError(getString(R.string.notvalidemail), errorIcon);
            isValid = false;
        }

        return isValid;
    }

    /**
     * Closes the dialog and leaves the screen only when no upload or delete is still counted as
     * pending. Example: pendingUploads 1 and pendingDeletes 0 keeps the screen open until the last
     * upload callback.
     */
    private void finishIfDone() {
        Log.e("CHECKALLFLAGS", pendingUploads + " " + pendingDeletes);
        if ((pendingUploads == 0) && (pendingDeletes == 0)) {
            dismissDialogAndGoBack(progressDialog);
        }
    }

    private void applyTextSizes() {
        // Base sizes of 12, 13 and 15 are scaled by the user's font-size preference: labels and
        // counter use the middle size, inputs the small one, buttons the large one.
        float normal = DisplayUtils.scaleTextSize(12, AppPrefs.getFontSize());
        float medium = DisplayUtils.scaleTextSize(13, AppPrefs.getFontSize());
        float big = DisplayUtils.scaleTextSize(15, AppPrefs.getFontSize());
        counter.setTextSize(TypedValue.COMPLEX_UNIT_DIP, medium);
        txtTitle1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, medium);
        txtTitle2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, medium);
        txtTitle3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, medium);
        txtTitle4.setTextSize(TypedValue.COMPLEX_UNIT_DIP, medium);
        txtLastName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, normal);
        txtFirstName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, normal);
        txtEmail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, normal);
        txtContactNo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, normal);
        ccp.getTextView_selectedCountry().setTextSize(TypedValue.COMPLEX_UNIT_DIP, normal);
        btnSave.setTextSize(TypedValue.COMPLEX_UNIT_DIP, big);
        btnDelete.setTextSize(TypedValue.COMPLEX_UNIT_DIP, big);
        btnCancel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, big);
    }

    /**
     * A contact that never got a server id has nothing on the server to delete, so the screen just
     * closes. Otherwise the local contact row and its images are removed whether the request
     * succeeds or fails, so the screen always leaves with the local copy gone.
     */
    private void deleteContactOnline(EmergencyContact contact) {
        progressDialog.setTitleText(getString(R.string.delete_data));
        progressDialog.show();
        if (emergencyContact.getId_server() == null || emergencyContact.getId_server().equals("")) {
            progressDialog.close();
            dismissDialogAndGoBack(progressDialog);
        } else {

            networkService.deleteEmergencyContact(AppPrefs.getPrimaryProfile().getIdServer(), contact.getId_server())
                    .subscribeOn(RxSchedulers.background())
                    .observeOn(MainThreadScheduler.get())
                    .subscribe(new ErrorToastCallback<BaseResponse>(getActivity(), app, null) {
                        @Override
                        protected void onStartRequest() {

                        }

                        @Override
                        protected void onData(BaseResponse data) {
                            daoSession.getEmergencyContactDao().delete(contact);
                            // Images are found by their owner id, which is the contact's server
                            // id.
                            List<ProfileImages> images = daoSession.getProfileImagesDao().queryBuilder().where(ProfileImagesDao.Properties.Id_profile.eq(contact.getId_server())).list();
                            if (images.size() > 0) {
                                daoSession.getProfileImagesDao().deleteInTx(images);
                            }
                            if (progressDialog != null) {
                                progressDialog.close();
                            }
                            dismissDialogAndGoBack(progressDialog);
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            daoSession.getEmergencyContactDao().delete(contact);
                            List<ProfileImages> images = daoSession.getProfileImagesDao().queryBuilder().where(ProfileImagesDao.Properties.Id_profile.eq(contact.getId_server())).list();
                            if (images.size() > 0) {
                                daoSession.getProfileImagesDao().deleteInTx(images);
                            }
                            if (progressDialog != null) {
                                progressDialog.close();
                            }
                            dismissDialogAndGoBack(progressDialog);
                        }
                    });
        }
    }

    /**
     * Offline delete first drops every queued call that refers to this contact, found by matching
     * id or by the id appearing in the call parameters and then filtered by
     * TripItemDeleter.callsForItem. Example: a contact saved offline as "offlineX" loses its
     * queued create call and its queued image uploads whose parameters start with "offlineX|".
     */
    private void deleteContactOffline(EmergencyContact contact) {
        progressDialog.setTitleText(getString(R.string.delete_data));
        progressDialog.show();

        if (emergencyContact.getId_server() == null || emergencyContact.getId_server().equals("")) {
            progressDialog.close();
            dismissDialogAndGoBack(progressDialog);
        } else {
            List<OfflineApiCall> existingCalls = daoSession.getOfflineApiCallDao().queryBuilder().whereOr(
                    OfflineApiCallDao.Properties.Id_server.eq(contact.getId_server()),
                    OfflineApiCallDao.Properties.Api_params.like("%" + contact.getId_server() + "%")).list();
            existingCalls = TripItemDeleter.callsForItem(existingCalls, contact.getId_server());

            if (existingCalls.size() > 0) {
                daoSession.getOfflineApiCallDao().deleteInTx(existingCalls);
            }

            // An id with the "offline" prefix exists only on the device, so dropping its queued
            // calls is enough. Any other id is known to the server and needs a queued delete call.
            if (!contact.getId_server().contains("offline")) {
                OfflineApiCall call = new OfflineApiCall();
                call.setTimestamp(System.currentTimeMillis());
                call.setId_server(contact.getId_server()); // delete call
                call.setApi_name("deleteEmergencyContact");
                call.setApi_params(profileReference.getIdServer());
                daoSession.getOfflineApiCallDao().insert(call);
            }

            // Local images and the contact row are deleted last, after the queue is cleaned up.
            List<ProfileImages> images = daoSession.getProfileImagesDao().queryBuilder().where(ProfileImagesDao.Properties.Id_profile.eq(contact.getId_server())).list();
            if (images.size() > 0) {
                daoSession.getProfileImagesDao().deleteInTx(images);
            }
            daoSession.getEmergencyContactDao().delete(contact);
            if (progressDialog != null) {
                progressDialog.close();
            }
            dismissDialogAndGoBack(progressDialog);
        }
    }

    /**
     * Used by the edit-mode pager: each removed image that has a server id loses its local rows
     * and gets a delete request whose result is ignored. Images with an empty server id were never
     * uploaded and are only dropped from the list.
     */
    private void deleteImagesOnline() {
        for (final ProfileImages img : removedImages) {
            if (!img.getId_server().isEmpty()) {
                List<ProfileImages> images = daoSession.getProfileImagesDao().queryBuilder().where(ProfileImagesDao.Properties.Id_server.eq(img.getId_server())).list();
                if (images.size() > 0) {
                    daoSession.getProfileImagesDao().deleteInTx(images);
                }
                networkService.deleteEmergencyImage(profileReference.getIdServer(), contactServerId, img.getId_server())
                        .subscribeOn(RxSchedulers.background())
                        .observeOn(MainThreadScheduler.get())
                        .subscribe(new ErrorDialogCallback<BaseResponse>(pageProfile.getApplicationContext(), app, null) {
                            @Override
                            protected void onStartRequest() {

                            }

                            @Override
                            protected void onData(BaseResponse data) {
                            }

                            @Override
                            protected void onDismissed() {

                            }
                        });
            }
        }
        removedImages.clear();
    }

    /**
     * Counter-driven delete used after an online update. pendingDeletes starts at the number of
     * removed images and drops by one as each image is visited, with finishIfDone called every
     * time. Example: two removed images give 2, then 1 (stay), then 0, which closes the screen if
     * no uploads are pending. With nothing removed the screen closes at once.
     */
    private void deleteImagesOnServer(String contactId) {
        pendingDeletes = removedImages.size();
        if (pendingDeletes > 0) {
            for (final ProfileImages img : removedImages) {
                pendingDeletes--;
                if (!img.getId_server().isEmpty()) {
                    List<ProfileImages> images = daoSession.getProfileImagesDao().queryBuilder()
                            .where(ProfileImagesDao.Properties.Id_server.eq(img.getId_server())).list();
                    if (images.size() > 0) {
                        daoSession.getProfileImagesDao().deleteInTx(images);
                    }
                    networkService.deleteEmergencyImage(profileReference.getIdServer(), contactId, img.getId_server())
                            .subscribeOn(RxSchedulers.background())
                            .observeOn(MainThreadScheduler.get())
                            .subscribe(new ErrorDialogCallback<BaseResponse>(pageProfile.getApplicationContext(), app, null) {
                                @Override
                                protected void onStartRequest() {

                                }

                                @Override
                                protected void onData(BaseResponse data) {

                                }

                                @Override
                                protected void onDismissed() {

                                }
                            });
                }
                finishIfDone();
            }
        } else {
            dismissDialogAndGoBack(progressDialog);
        }
    }

    /**
     * Offline delete handles three kinds of image. An "offline" id means the image exists only in
     * the queue, so its queued upload is dropped. A server id needs a queued delete, which goes
     * into the caller's list, and the caller must insert that list. An empty server id with a
     * local row id means an edit-mode upload is still queued under that row id, so that call is
     * dropped.
     */
    private void deleteImagesOffline(List<OfflineApiCall> list) {
        for (final ProfileImages img : removedImages) {
            if (img.getId_server().contains("offline")) {
                List<OfflineApiCall> addedImage = daoSession.getOfflineApiCallDao().queryBuilder()
                        .where(OfflineApiCallDao.Properties.Id_server.eq(img.getId_server())).list();
                Log.e("addedImage", "" + addedImage.size());
                if (addedImage.size() > 0) {
                    daoSession.getOfflineApiCallDao().deleteInTx(addedImage);
                }
            } else {
                if (!img.getId_server().isEmpty()) {
                    OfflineApiCall call2 = new OfflineApiCall();
                    call2.setTimestamp(System.currentTimeMillis());
                    call2.setId_server(contactServerId);
                    call2.setApi_name("deleteEmergencyImage");
                    // Parameters are the profile id and the image server id joined by "|"; the
                    // call's own id field carries the contact id.
                    call2.setApi_params(profileReference.getIdServer() + "|" + img.getId_server());
                    list.add(call2);
                } else if (img.getId() != null) {
                    List<OfflineApiCall> queuedUpload = daoSession.getOfflineApiCallDao().queryBuilder()
                            .where(OfflineApiCallDao.Properties.Id_server.eq(img.getId() + ""),
                                    OfflineApiCallDao.Properties.Api_name.eq("postEmergencyImageWithMobileId")).list();
                    if (queuedUpload.size() > 0) {
                        daoSession.getOfflineApiCallDao().deleteInTx(queuedUpload);
                    }
                }
            }

            // The local row is then removed by server id, or by local row id when there is no
            // server id. An image with neither is just dropped from removedImages.
            List<ProfileImages> images = new ArrayList<>();
            if (!img.getId_server().isEmpty()) {
                images = daoSession.getProfileImagesDao().queryBuilder()
                        .where(ProfileImagesDao.Properties.Id_server.eq(img.getId_server())).list();
            } else if (img.getId() != null) {
                images = daoSession.getProfileImagesDao().queryBuilder()
                        .where(ProfileImagesDao.Properties.Id.eq(img.getId())).list();
            }
            if (images.size() > 0) {
                daoSession.getProfileImagesDao().deleteInTx(images);
            }
        }
        removedImages.clear();
    }

    /**
     * In edit mode the server's copy of the contact overwrites the local row, and then removed
     * images are deleted, which eventually closes the screen. If no local row matches the id, or
     * the request fails, the progress dialog is dismissed. In create mode a new row is
     * inserted with the server id, and pending images are uploaded under that id.
     */
    private void saveContactOnline(final EmergencyContact emergencyContact) {
        // Edit and create send the same four fields; only the endpoint and what happens to the
        // reply differ.
        saveCount++;
        if (editMode) {
            EmergencyContactBody body = new EmergencyContactBody();
            body.contact_no = emergencyContact.getContact_no();
            body.email = emergencyContact.getEmail();
            body.first_name = emergencyContact.getFirst_name();
            body.last_name = emergencyContact.getLast_name();
            networkService.postUpdateEmergencyContact(AppPrefs.getPrimaryProfile().getIdServer(), emergencyContact.getId_server(), body)
                    .subscribeOn(RxSchedulers.background())
                    .observeOn(MainThreadScheduler.get())
                    .subscribe(new BaseRetrofitCallback<EmergencyContactResponse>(getActivity(), app, null) {
                        @Override
                        protected void onRequestFinished() {
                        }

                        @Override
                        protected void onRequestSuccess(final EmergencyContactResponse data) {
                            final EmergencyContact crudEmergencyContact = daoSession.getEmergencyContactDao().queryBuilder()
                                    .where(EmergencyContactDao.Properties.Id_server.eq(emergencyContact.getId_server()))
                                    .limit(1)
                                    .unique();
                            if (crudEmergencyContact != null) {
                                // The server's reply, not the typed form, is written back into the
                                // local row.
                                crudEmergencyContact.setContact_no(data.data.contact.contact_no);
                                crudEmergencyContact.setEmail(data.data.contact.email);
                                crudEmergencyContact.setFirst_name(data.data.contact.first_name);
                                crudEmergencyContact.setLast_name(data.data.contact.last_name);
                                crudEmergencyContact.setCreated_at(data.data.contact.created_at);
                                daoSession.getEmergencyContactDao().update(crudEmergencyContact);
                                deleteImagesOnServer(crudEmergencyContact.getId_server());
                            } else {
                                progressDialog.dismiss();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            progressDialog.dismiss();
                        }
                    });
        } else {
            EmergencyContactBody body = new EmergencyContactBody();
            body.contact_no = emergencyContact.getContact_no();
            body.email = emergencyContact.getEmail();
            body.first_name = emergencyContact.getFirst_name();
            body.last_name = emergencyContact.getLast_name();
            networkService.postEmergencyContact(AppPrefs.getPrimaryProfile().getIdServer(), body)
                    .subscribeOn(RxSchedulers.background())
                    .observeOn(MainThreadScheduler.get())
                    .subscribe(new BaseRetrofitCallback<EmergencyContactResponse>(getActivity(), app, null) {
                        @Override
                        protected void onRequestFinished() {
                        }

                        @Override
                        protected void onRequestSuccess(EmergencyContactResponse data) {
                            // A new local row is created from the reply, and its server id becomes
                            // the owner of the pending images. This instance is separate from the
                            // emergencyContact field.
                            EmergencyContact crudEmergencyContact = new EmergencyContact();
                            crudEmergencyContact.setId_server(data.data.contact.id);
                            crudEmergencyContact.setContact_no(data.data.contact.contact_no);
                            crudEmergencyContact.setEmail(data.data.contact.email);
                            crudEmergencyContact.setFirst_name(data.data.contact.first_name);
                            crudEmergencyContact.setLast_name(data.data.contact.last_name);
                            crudEmergencyContact.setCreated_at(data.data.contact.created_at);
                            daoSession.getEmergencyContactDao().insert(crudEmergencyContact);
                            uploadNewImages(crudEmergencyContact, crudEmergencyContact.getId_server());
                        }
                    });
        }
    }

    /**
     * Saves without network. A contact that already has an id, whether a server id or an earlier
     * "offline" id, keeps it; a new contact gets "offline" plus a random UUID. All queued calls
     * are gathered in one list and inserted in one transaction at the end, and the screen closes
     * without waiting for any sync.
     */
    private void saveContactOffline(final EmergencyContact crudEmergencyContact) {
        saveCount++;

        BaseHomeActivity activity = (BaseHomeActivity) getActivity();

        List<OfflineApiCall> callsToUpdate = new ArrayList<>();
        // The current snapshot becomes the new baseline, so leaving right after an offline save is
        // not seen as unsaved changes.
        pageProfile.originalData = pageProfile.dataModel;

        EmergencyContactBody body = new EmergencyContactBody();
        body.contact_no = crudEmergencyContact.getContact_no();
        body.email = crudEmergencyContact.getEmail();
        body.first_name = crudEmergencyContact.getFirst_name();
        body.last_name = crudEmergencyContact.getLast_name();

        String offlineId = crudEmergencyContact.getId_server();
        if (offlineId == null || offlineId.isEmpty()) {
            offlineId = "offline" + UUID.randomUUID().toString();
        }

        OfflineApiCall call = new OfflineApiCall();
        call.setTimestamp(System.currentTimeMillis());
        call.setId_server(offlineId);
        call.setApi_name("postUpdateEmergencyContact");
        call.setApi_body(new Gson().toJson(body));
        call.setApi_params(profileReference.getIdServer());

        // The contact call is queued only when the host activity exists and does not already hold
        // an equal pending call, so saving the same contact offline again does not stack
        // duplicates.
        if ((activity != null) && !activity.hasPendingOfflineCall(call)) {
            callsToUpdate.add(call);
        }

        // The local row is stored under the same id as the queued call, so a later offline delete
        // or sync can match the two.
        crudEmergencyContact.setId_server(offlineId);
        daoSession.getEmergencyContactDao().insertOrReplace(crudEmergencyContact);
        // Image deletions go first and uploads second, both appending to callsToUpdate, so all
        // queued calls share one insert.
        deleteImagesOffline(callsToUpdate);
        saveImagesOffline(crudEmergencyContact, offlineId, callsToUpdate);

        daoSession.getOfflineApiCallDao().insertInTx(callsToUpdate);
        dismissDialogAndGoBack(progressDialog);
    }

    /**
     * Create mode: pendingUploads is set to the number of waiting images and each finished
     * request, success or failure, counts it down, closing the screen at zero. Example: three
     * images give 3, then 2, 1 and 0 as callbacks arrive. With no images finishIfDone runs at
     * once. Edit mode: each image is uploaded right away tagged with its local row id, and the
     * screen stays open.
     */
    private void uploadNewImages(EmergencyContact crudEmergencyContact, final String cId) {
        if (crudEmergencyContact != null) {
            if (!editMode) {
                pendingUploads = newImages.size();
                Log.e("!EDIT", "" + pendingUploads);
                if (pendingUploads == 0) {
                    finishIfDone();
                }

                for (final ProfileImages img : newImages) {
                    Log.e("ITERATION", "" + pendingUploads);
                    MultipartBody.Part part = FileUtils.createFilePart(pageProfile.getApplicationContext(), img.getUrl());
                    networkService.postEmergencyImage(profileReference.getIdServer(), cId, part)
                            .subscribeOn(RxSchedulers.background())
                            .observeOn(MainThreadScheduler.get())
                            .subscribe(new BaseRetrofitCallback<EmergencyImageResponse>(pageProfile.getApplicationContext(), app, null) {
                                @Override
                                protected void onRequestFinished() {
                                    pendingUploads--;
                                    Log.e("ONCOMPLETED", "" + pendingUploads);
                                    finishIfDone();
                                }

                                @Override
                                protected void onRequestSuccess(EmergencyImageResponse data) {
                                    // Picked images are not stored locally in create mode; a fresh
                                    // row is inserted from the server's id and URL.
                                    ProfileImages image = new ProfileImages();
                                    image.setId_profile(cId);
                                    image.setId_server(data.data.id);
                                    image.setUrl(data.data.url);
                                    daoSession.getProfileImagesDao().insertOrReplace(image);
                                    // Starts a background download of the uploaded file from its
                                    // returned URL; the arguments pass the URL, its extension
                                    // without query string, the server id, the contact id and the
                                    // "ProfileEmergency" tag.
                                    FileUtils.ProfileImageTask fileTask = new FileUtils.ProfileImageTask(context);
                                    fileTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                                            data.data.url,
                                            FileUtils.getExtensionNoQuery(data.data.url),
                                            data.data.id,
                                            "0",
                                            cId,
                                            "ProfileEmergency");
                                }
                            });
                }
            } else {
                for (final ProfileImages img : newImages) {
                    // The local insert provides a row id that is sent with the upload; the server
                    // echoes it back, which is how the reply is matched to the right local row.
                    final long mobileId = daoSession.getProfileImagesDao().insertOrReplace(img);
                    MultipartBody.Part part = FileUtils.createFilePart(pageProfile.getApplicationContext(), img.getUrl());

                    networkService.postEmergencyImageWithMobileId(profileReference.getIdServer(), cId, "" + mobileId, part)
                            .subscribeOn(RxSchedulers.background())
                            .observeOn(MainThreadScheduler.get())
                            .subscribe(new BaseRetrofitCallback<EmergencyImageResponse>(pageProfile.getApplicationContext(), app, null) {
                                @Override
                                protected void onRequestFinished() {
                                }

                                @Override
                                protected void onRequestSuccess(final EmergencyImageResponse data) {
                                    // An empty echoed id is turned into -1 and the reply changes
                                    // nothing; a row deleted in the meantime is also skipped.
                                    long mobileId = data.data.mobile_id.isEmpty() ? -1 : Long.parseLong(data.data.mobile_id);
                                    if (mobileId != -1) {
                                        ProfileImages image = daoSession.getProfileImagesDao().queryBuilder().where(ProfileImagesDao.Properties.Id.eq(mobileId)).limit(1).unique();
                                        if (image == null) {
                                            return;
                                        }
                                        image.setId_profile(cId);
                                        image.setId_server(data.data.id);
                                        image.setUrl(data.data.url);
                                        daoSession.getProfileImagesDao().update(image);
                                        if (!pageProfile.isFinishing()) {
                                            pageProfile.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    imagesAdapter.notifyDataSetChanged();
                                                    updateImageCounter();
                                                }
                                            });
                                        }
                                        FileUtils.ProfileImageTask fileTask = new FileUtils.ProfileImageTask(context);
                                        fileTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                                                data.data.url,
                                                FileUtils.getExtensionNoQuery(data.data.url),
                                                data.data.id,
                                                "0",
                                                cId,
                                                "ProfileEmergency");
                                    }
                                }

                                @Override
                                public void onError(Throwable th) {
                                    super.onError(th);
                                    // A failed upload removes the locally inserted row, so the
                                    // image does not stay in the database without a server copy.
                                    ProfileImages image = daoSession.getProfileImagesDao().queryBuilder().where(ProfileImagesDao.Properties.Id.eq(mobileId)).limit(1).unique();
                                    if (image != null) {
                                        daoSession.getProfileImagesDao().delete(image);
                                    }
                                }
                            });
                }
                // The picked images are cleared right after the requests are sent, without waiting
                // for replies, so a later save will not send them again.
                newImages.clear();
                imagesAdapter.notifyDataSetChanged();
                updateImageCounter();
                uploadDialog.dismiss();
            }
        }
    }

    /**
     * Queues image uploads without network. A known server contact in edit mode gets one
     * postEmergencyImageWithMobileId call per image, keyed by the image's local row id. A contact
     * that is new or only offline gets postEmergencyImage calls keyed by fresh "offline" ids. A
     * null updateList inserts each call at once; otherwise the calls join the caller's batch.
     */
    private void saveImagesOffline(EmergencyContact crudEmergencyContact, String recordId, List<OfflineApiCall> updateList) {
        if (crudEmergencyContact != null) {
            if (editMode && !recordId.contains("offline")) {
                for (final ProfileImages img : newImages) {
                    final long mobileId = daoSession.getProfileImagesDao().insertOrReplace(img);

                    OfflineApiCall call = new OfflineApiCall();
                    call.setTimestamp(System.currentTimeMillis());
                    call.setId_server(mobileId + "");
                    call.setApi_name("postEmergencyImageWithMobileId");
                    call.setApi_body(img.getUrl());
                    // Both queue kinds store the file path as the body and "contactId|profileId"
                    // as parameters; deleteContactOffline's match on the id inside the parameters
                    // relies on this layout.
                    call.setApi_params(recordId + "|" + profileReference.getIdServer());

                    if (updateList != null) {
                        updateList.add(call);
                    } else {
                        daoSession.getOfflineApiCallDao().insert(call);
                    }
                }

                newImages.clear();
                imagesAdapter.notifyDataSetChanged();
                updateImageCounter();
                if (uploadDialog != null) {
                    uploadDialog.dismiss();
                }
            } else {
                // Every image is queued and stored within the loop, so the counter goes back to
                // zero before the loop ends.
                pendingUploads = newImages.size();
                for (ProfileImages img : newImages) {
                    String offlineId = "offline" + UUID.randomUUID().toString();
                    OfflineApiCall call = new OfflineApiCall();
                    call.setTimestamp(System.currentTimeMillis());
                    call.setId_server(offlineId);
                    call.setApi_name("postEmergencyImage");
                    call.setApi_body(img.getUrl());
                    call.setApi_params(recordId + "|" + profileReference.getIdServer());

                    if (updateList != null) {
                        updateList.add(call);
                    } else {
                        daoSession.getOfflineApiCallDao().insert(call);
                    }

                    // The image row takes the same "offline" id as its queued call, which
                    // deleteImagesOffline uses to find and drop that call.
                    img.setId_profile(recordId);
                    img.setId_server(offlineId);

                    daoSession.getProfileImagesDao().insertOrReplace(img);
                    pendingUploads--;
                }

                // An "offline" contact id leaves the screen open and only refreshes the pager;
                // with any other id finishIfDone decides whether to close.
                if (recordId.contains("offline")) {
                    newImages.clear();
                    imagesAdapter.notifyDataSetChanged();
                    updateImageCounter();
                    if (uploadDialog != null) {
                        uploadDialog.dismiss();
                    }
                } else {
                    finishIfDone();
                }
            }
        }
    }

    private void setupImagePager() {

        // When a contact id is known the images list is reloaded from the database here, replacing
        // the list loadData built, and the adapter is created around this reloaded list.
        if (contactServerId != null) {
            images = daoSession.getProfileImagesDao().queryBuilder().where(ProfileImagesDao.Properties.Id_profile.eq(contactServerId)).list();
        }

        if (editMode) {
            boolean online = AppUtils.isNetworkAvailable(context);
            // The edit adapter receives the current network state; its delete callback applies
            // removals at once, online or queued, while the create adapter below only moves images
            // to removedImages.
            imagesAdapter = new ProfileImagesPagerAdapter(getActivity(), images, false, online, new ProfileImagesPagerAdapter.ProfileImagesActionListener() {
                @Override
                public void addImagesClicked() {
                    final FragmentManager fm = getActivity().getSupportFragmentManager();
                    uploadDialog = new DialogUploadImgPdfBlur();
                    uploadDialog.show(fm, "dialog_upload_img_pdf");
                }

                @Override
                public void deleteImagesClicked(final int pos) {
                    Log.e("deleteimgpos", "" + pos);
                    // An image picked but not yet saved is also removed from newImages, so it is
                    // not uploaded later.
                    if (newImages.contains(images.get(pos))) {
                        Log.e("deleteimgadd",images.get(pos).getUrl());
                        newImages.remove(images.get(pos));
                    }
                    removedImages.add(images.remove(pos));
                    imagesAdapter.notifyDataSetChanged();
                    updateImageCounter();

                    if (AppUtils.isNetworkAvailable(context)) {
                        deleteImagesOnline();
                    } else {
                        // Offline deletions are collected in a fresh list and inserted in one
                        // transaction, since deleteImagesOffline only appends to the list it is
                        // given.
                        List<OfflineApiCall> callsList = new ArrayList<>();
                        deleteImagesOffline(callsList);
                        daoSession.getOfflineApiCallDao().insertInTx(callsList);
                    }
                }

                @Override
                public void openImageClicked(int pos) {
                    // Opens the image by its URL together with the contact id and the image server
                    // id.
                    openImageDialog(images.get(pos).getUrl(),
                            context.getString(R.string.emergency_contact),
                            contactServerId,
                            images.get(pos).getId_server());
                }

                @Override
                public void shareImagesClicked(int pos) {
                    final FragmentManager fm = getActivity().getSupportFragmentManager();
                    DialogSharePassportImageBlur dialog = DialogSharePassportImageBlur
                            .newInstance(contactServerId,
                                    images.get(pos).getId_server(),
                                    "emergency");
                    dialog.show(fm, "iden_share");
                }
            });
        } else {
            imagesAdapter = new ProfileImagesPagerAdapter(getActivity(), images, false, false, new ProfileImagesPagerAdapter.ProfileImagesActionListener() {
                @Override
                public void addImagesClicked() {
                    final FragmentManager fm = getActivity().getSupportFragmentManager();
                    uploadDialog = new DialogUploadImgPdfBlur();
                    uploadDialog.show(fm, "dialog_upload_img_pdf");
                }

                @Override
                public void deleteImagesClicked(final int pos) {
                    Log.e("deleteimgpos", "" + pos);
                    if (newImages.contains(images.get(pos))) {
                        Log.e("deleteimgadd",images.get(pos).getUrl());
                        newImages.remove(images.get(pos));
                    }
                    removedImages.add(images.remove(pos));
                    imagesAdapter.notifyDataSetChanged();
                    updateImageCounter();
                }

                @Override
                public void openImageClicked(int pos) {
                    openImageDialog(images.get(pos).getUrl(),
                            context.getString(R.string.emergency_contact),
                            contactServerId,
                            images.get(pos).getId_server());
                }

                @Override
                public void shareImagesClicked(int pos) {
                    final FragmentManager fm = getActivity().getSupportFragmentManager();
                    DialogSharePassportImageBlur dialog = DialogSharePassportImageBlur
                            .newInstance(contactServerId,
                                    images.get(pos).getId_server(),
                                    "emergency");
                    dialog.show(fm, "iden_share");
                }
            });

        }
        // Arrows follow the page position. With three pages, page 0 hides the left arrow, page 2
        // hides the right one, and page 1 shows both.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0){
                    leftArrow.setVisibility(View.GONE);
                    rightArrow.setVisibility(View.VISIBLE);
                }else if(position == imagesAdapter.getCount() - 1){
                    leftArrow.setVisibility(View.VISIBLE);
                    rightArrow.setVisibility(View.GONE);
                }else{
                    leftArrow.setVisibility(View.VISIBLE);
                    rightArrow.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

        viewPager.setAdapter(imagesAdapter);
        // Linking the tab layout creates one tab per adapter page, which updateImageCounter uses
        // to decide whether paging is possible.
        tabLayout.setupWithViewPager(viewPager, true);
        updateImageCounter();

        // The pager starts on the first page, so the left arrow starts hidden.
        leftArrow.setVisibility(View.GONE);
    }

    /**
     * Shows the count out of the ten-image limit, for example "4/10". A single tab hides the tab
     * dots and the right arrow. Any exception, such as a null list or adapter before setup, is
     * only printed.
     */
    private void updateImageCounter() {
        try {
            counter.setText(images.size() + "/10");
            //need to hide tab layout in case images < 2
            if (tabLayout.getTabCount() == 1) {
                tabLayout.setVisibility(View.GONE);
                rightArrow.setVisibility(View.GONE);
            } else {
                tabLayout.setVisibility(View.VISIBLE);
                // With more than one tab the right arrow is hidden only while the last page is
                // showing; otherwise its visibility is left as the page listener set it.
                if (viewPager.getCurrentItem() == imagesAdapter.getCount() - 1) {
                    rightArrow.setVisibility(View.GONE);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Reloads the screen on a sync-status broadcast, but only between onStart and onStop. What the
     * user typed, and images picked for a contact not yet saved, stay over the reload.
     */
    public class ProfileSyncReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e("onReceive: ", "profileEmergency");
            if (isStarted) {
                // Captures the typed values before loadData, which would otherwise overwrite them
                // with the stored contact.
                String firstName = txtFirstName.getText().toString(), lastName = txtLastName.getText().toString(),
                        number = ccp.getFullNumberWithPlus(), email = txtEmail.getText().toString();
                // Each reload also runs setupImagePager again, which builds a new adapter and adds
                // another page listener.
                loadData();
                txtFirstName.setText(firstName);
                txtLastName.setText(lastName);
                ccp.setFullNumber(number);
                txtEmail.setText(email);
                // loadData rebuilds images from the database, so picks still waiting in newImages
                // are added back to keep them visible.
                images.addAll(newImages);
                imagesAdapter.notifyDataSetChanged();
                updateImageCounter();
            }
        }
    }

}
