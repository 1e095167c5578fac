/*
 * Builds a form for adding a new insurance record to the profile shown by the hosting profile
 * page, and sends it to the server. initViews sets up the widgets and a blank ProfileInsurance.
 * loadData fills that model with empty values, snapshots it as JSON into the page's originalData
 * and dataModel, and attaches listeners that keep the model and dataModel in step with edits.
 * Saving posts the record through networkService, stores the server-assigned id through
 * daoSession, then uploads any attached local files one after another. isStarted and pendingClose,
 * set in onStart and onStop, decide whether callbacks that arrive while the fragment is stopped
 * may touch the UI.
 */
package com.selvilio.app.fragment.profile;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;


import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.selvilio.app.R;
import com.selvilio.app.activity.dialog.DialogUploadImgPdfBlur;
import com.selvilio.app.activity.profile.PageProfile;
import com.selvilio.app.entity.ProfileInsurance;
import com.selvilio.app.model.server.profiles.PostServerProfileInsurance;
import com.selvilio.app.networks.response.profile.InsuranceResponse;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import app.sync.AppPrefs;
import app.sync.AppUtils;
import app.sync.AnalyticsLogger;
import app.sync.BaseRetrofitCallback;
import app.sync.Crypto;
import app.sync.FileUtils;
import app.sync.DateUtil;

import java.util.Calendar;
import java.util.Date;

import okhttp3.MultipartBody;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import dialogs.LoadingDialog;

/**
 * Relies on members it does not declare, such as pageProfile, profileReference, networkService,
 * daoSession, gson and context, so these come from BaseProfileFragment or above and must be ready
 * before initViews and loadData run.
 */
public class FragmentProfileInsuranceAdd extends BaseProfileFragment {
    /**
     * Static, so one adapter reference is shared by every instance of this fragment; initViews
     * builds a new one each time and onDestroy sets it back to null.
     */
    private static ArrayAdapter<String> typeAdapter;
    /**
     * Compared with equals in onAttachmentPicked against the mime type that comes with a picked
     * file; a type matching none of the three leaves both attachment slots unchanged.
     */
    public static String MIME_JPEG = "image/jpeg", 
            MIME_PNG = "image/png", MIME_PDF = "application/pdf";

    @BindView(R.id.rowFrgInsuranceEdt_provider)
    EditText provider;
    @BindView(R.id.rowFrgInsuranceEdt_type)
    Spinner typeSpinner;
    @BindView(R.id.txtTitle4)
    TextView startDate;
    @BindView(R.id.txtTitle5)
    TextView endDate;
    @BindView(R.id.rowFrgInsuranceEdt_policy)
    EditText policyNo;
    @BindView(R.id.rowFrgInsuranceEdt_hotline)
    EditText hotline;
    @BindView(R.id.rowFrgInsuranceEdt_contact)
    EditText contact;
    @BindView(R.id.rowFrgInsuranceEdt_email)
    EditText email;

    @BindView(R.id.rowFooterListview_btnDelete)
    Button btnDeleteFooter;
    @BindView(R.id.insuranceCopyImage_policyNo)
    Button btnCopyPolicy;
    @BindView(R.id.insurance_phoneImage_hotline)
    Button btnCallHotline;
    @BindView(R.id.insurance_phoneImage_contact)
    Button btnCallContact;
    @BindView(R.id.insurance_mailImage)
    Button btnMailEmail;
    @BindView(R.id.photoPassport_btnAdd_1)
    Button addImageLeft;
    @BindView(R.id.photoPassport_btnAdd_2)
    Button addImageRight;
    @BindView(R.id.photoPassport_btnDelete_1)
    ImageButton removeImageLeft;
    @BindView(R.id.photoPassport_btnDelete_2)
    ImageButton removeImageRight;
    @BindView(R.id.photoPassport_1)
    ImageView imageLeft;
    @BindView(R.id.photoPassport_2)
    ImageView imageRight;

    private Calendar startCalendar, endCalendar;
    /**
     * The one model the form edits: every listener, the save path, the upload callbacks and the
     * attachment views read and write this object, and SyncStatusReceiver swaps it out only while
     * it calls loadData.
     */
    private ProfileInsurance insurance;
    private long profileId;
    private LoadingDialog progressDialog;
    /**
     * Written by the two add buttons just before the picker dialog opens and read by
     * onAttachmentPicked when a file comes back; both buttons write 0 into element 0, and element
     * 1 alone picks the slot.
     */
    private int[] attachmentSlot; // [1] 0=first ; 1=second
    /**
     * Each array records, for its slot, the slot index as a string and the mime type of the last
     * picked file, for example {"1", "application/pdf"} after a PDF is picked for the second slot.
     */
    private String[] firstAttachmentState, secondAttachmentState;

    /**
     * A new dialog is created on each add-button click; onAttachmentPicked calls dismiss on it, so
     * it must have been set by one of those clicks first.
     */
    DialogUploadImgPdfBlur uploadDialog;
    /**
     * Compared with the request code in onActivityResult to decide which slot receives the
     * returned picture path.
     */
    private final int REQUEST_FIRST_PICTURE = 359;
    private final int REQUEST_SECOND_PICTURE = 360;

    /**
     * True from onStart until onStop; text watchers, the sync receiver and the save callbacks
     * check it before touching the model snapshot or the UI.
     */
    private boolean isStarted;
    /**
     * Set when a save without attachments succeeds while the fragment is stopped; onStart clears
     * it and then dismisses the dialog and closes the form.
     */
    private boolean pendingClose;

    /**
     * Starts at most one upload: the first slot if its path is non-empty, otherwise the second;
     * when both are set, the second upload is chained from the first one's success callback. With
     * first "" and second a local PDF path, only uploadSecondImage runs; with both empty, nothing
     * is sent.
     */
    private void uploadAttachments(String insurance_id) {
        if(insurance.getInsuranceImage_first() != null && !insurance.getInsuranceImage_first().equals("")) {
            Log.e("add Insurance: ",  "postAttachmentToServer First");
            uploadFirstImage(insurance_id);
        } else if(insurance.getInsuranceImage_second() != null && !insurance.getInsuranceImage_second().equals("")) {
            Log.e("add Insurance: ",  "postAttachmentToServer Second");
            uploadSecondImage(insurance_id);
        }
    }

    /**
     * Calls length() on the first path, so it needs that path to be non-null; uploadAttachments
     * checks for null before calling. A path that FileUtils.isLocalPath rejects is not uploaded,
     * and neither is the second image, since that is chained from this request's success.
     */
    private void uploadFirstImage(String insurance_id) {
        if(insurance != null && insurance.getInsuranceImage_first().length() > 0 &&
                FileUtils.isLocalPath(insurance.getInsuranceImage_first())) {
            Log.i("add Insurance", "Ready to Upload Profile insurance image 1");
            MultipartBody.Part image_file1 = FileUtils.createFilePart(pageProfile.getApplicationContext(), insurance.getInsuranceImage_first());

            // The request runs on the io scheduler and its callback on the main thread, so the
            // model and progressDialog are only touched from the main thread; it is keyed by the
            // profile's server id and the insurance's server id.
            networkService.uploadInsurancePicture(profileReference.getIdServer(), insurance_id, image_file1)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseRetrofitCallback<InsuranceResponse>(pageProfile.getApplicationContext(), app, progressDialog) {
                        @Override
                        protected void onRequestSuccess(InsuranceResponse response) {
                            // The server's image id is kept on the model next to the local path,
                            // and the whole row is then rewritten with insertOrReplace.
                            String image_id = response.data.image_id;

                            insurance.setInsuranceImage_first_id(image_id);
                            // The server's last_updated goes into both timestamp fields: narrowed
                            // to int for setLast_updated and used as is as the millisecond value
                            // of the Date.
                            insurance.setLast_updated((int) response.data.last_updated);
                            insurance.setLast_updated_new(new Date(response.data.last_updated));
                            daoSession.getProfileInsuranceDao().insertOrReplace(insurance);

                            Log.i("add Insurance", "Upload Profile insurance image 1 success");

                            // When a second path exists, its upload is chained from here;
                            // uploadSecondImage applies its own check, so a second path that is
                            // not local is skipped and only the dialog is dismissed.
                            if(insurance.getInsuranceImage_second() != null
                                    && (!insurance.getInsuranceImage_second().equals(""))) {
                                uploadSecondImage(insurance_id);
                                if(progressDialog != null) {
                                    progressDialog.dismissWithAnimation();
                                }
                            } else if(progressDialog != null) {
                                progressDialog.dismissWithAnimation();
                            }

                        }

                        @Override
                        protected void onRequestFinished() {

                        }
                    });
        }
    }

    /**
     * Mirrors uploadFirstImage for the second slot. It is reached either from uploadAttachments
     * when the first slot is empty, or from the first upload's success callback, and it calls
     * length() on the second path, so that path must not be null.
     */
    private void uploadSecondImage(String insurance_id) {
        if(insurance != null && insurance.getInsuranceImage_second().length() > 0 &&
                FileUtils.isLocalPath(insurance.getInsuranceImage_second())) {
            Log.i("add Insurance", "Ready to Upload Profile insurance image 2");
            MultipartBody.Part image_file2 = FileUtils.createFilePart(pageProfile.getApplicationContext(), insurance.getInsuranceImage_second());

            // Same endpoint as the first upload; the server tells the two images apart only by
            // which request returned which image id, and this callback stores it as the second id.
            networkService.uploadInsurancePicture(profileReference.getIdServer(), insurance_id, image_file2)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseRetrofitCallback<InsuranceResponse>(pageProfile.getApplicationContext(), app, progressDialog) {
                        @Override
                        protected void onRequestSuccess(InsuranceResponse response) {
                            String image_id = response.data.image_id;

                            insurance.setInsuranceImage_second_id(image_id);
                            insurance.setLast_updated((int) response.data.last_updated);
                            insurance.setLast_updated_new(new Date(response.data.last_updated));
                            // Rewrites the local row so it holds both the image id returned here
                            // and the new timestamps.
                            daoSession.getProfileInsuranceDao().insertOrReplace(insurance);
                            Log.i("add Insurance", "Upload Profile insurance image 2 success");
                            if(progressDialog != null) {
                                progressDialog.dismissWithAnimation();
                            }
                        }

                        @Override
                        protected void onRequestFinished() {

                        }
                    });
        }
    }

    /**
     * Validates the email, shows the blocking progress dialog, copies every form field into the
     * model, then posts the record. The outer catch covers both Exception and Error thrown while
     * building the request, and it closes the form only when the fragment is started.
     */
    private void saveInsurance() {
        try {
            // An empty email passes; a non-empty one must match Patterns.EMAIL_ADDRESS, otherwise
            // a toast is shown and the method returns without showing the dialog or changing the
            // model.
            if(email.getText().length() > 0 && !Patterns.EMAIL_ADDRESS.matcher(email.getText() != null ? email.getText().toString() : "").matches()) {
                Toast.makeText(context, getString(R.string.notvalidemail), Toast.LENGTH_SHORT).show();
            } else {
                // start saving
                progressDialog.setTitleText(getActivity()
                        .getApplicationContext()
                        .getString(R.string.profile_content_visa_alert_saving));

                // The dialog cannot be cancelled by the user, so it stays up until a success path
                // or the catch below dismisses it.
                progressDialog.setCancelable(false);
                progressDialog.show();

                // A new mobile id is generated on every save, replacing the one loadData set.
                insurance.setMobile_id(AppPrefs.generateMobileId());
                insurance.setProvider(provider.getText().toString());
                // The spinner lists the array with an empty entry put first by
                // FileUtils.prependEmpty, and its selected position is passed unchanged to
                // getEnglishArrayItem together with the same array resource.
                insurance.setType(FileUtils.getEnglishArrayItem(context, R.array.insurance_type,
                        typeSpinner.getSelectedItemPosition()));
                // Only the policy number goes through Crypto.encrypt before it is stored on the
                // model; the text in the field stays as typed.
                insurance.setPolicy_no(Crypto.encrypt(policyNo.getText().toString())); // Crypto
                insurance.setHotline(hotline.getText().toString());
                insurance.setContact_no(contact.getText().toString());
                insurance.setEmail(email.getText().toString());
                insurance.setProfile_id(profileId);
                // Rebuilds the Date field from the int last_updated the model already holds; for a
                // new record this is whatever loadData or the previous save left there.
                insurance.setLast_updated_new(new Date(insurance.getLast_updated()));

                // initViews starts from a new ProfileInsurance, so id_server stays null until a
                // POST succeeds and sets it a few lines below.
                if (insurance.getId_server() == null) { // If this is a new Insurance, then POST it.
                    PostServerProfileInsurance postInsurance = new PostServerProfileInsurance(insurance);
                    networkService.addInsurance(profileReference.getIdServer(), postInsurance)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new BaseRetrofitCallback<InsuranceResponse>(pageProfile.getApplicationContext(), app, progressDialog) {
                                @Override
                                protected void onRequestSuccess(InsuranceResponse response) {
                                    // The id returned by the server becomes id_server and is
                                    // passed on as insurance_id for the attachment uploads.
                                    String id_server = response.data.id;
                                    insurance.setId_server(id_server);
                                    insurance.setLast_updated((int) response.data.last_updated);
                                    insurance.setLast_updated_new(new Date(response.data.last_updated));
                                    daoSession.getProfileInsuranceDao().insertOrReplace(insurance);
                                    Log.i("add Insurance", "Done Upload Profile insurance data");
                                    if((insurance.getInsuranceImage_first() != null && !insurance.getInsuranceImage_first().equals("")) ||
                                            (insurance.getInsuranceImage_second() != null && !insurance.getInsuranceImage_second().equals(""))) {
                                        Log.i("add Insurance", "Image Data is Exist");
                                        // uploadAttachments only starts the requests; the dialog
                                        // is dismissed and the form popped right after, so the
                                        // upload callbacks later write the image ids through
                                        // daoSession after the form has closed.
                                        uploadAttachments(id_server);
                                        if(progressDialog != null) {
                                            progressDialog.dismissWithAnimation();
                                        }
                                        // back to prev page
                                        getFragmentManager().popBackStack();
                                    } else {
                                        // Without attachments, the progress dialog and fragment
                                        // manager are touched only while the fragment is started.
                                        // A response that arrives after onStop is handled in onStart.
                                        if(isStarted) {
                                            if(progressDialog != null) {
                                                progressDialog.dismissWithAnimation();
                                            }
                                            // back to prev page
                                            getFragmentManager().popBackStack();
                                        } else {
                                            // onStart sees this flag when the fragment comes back
                                            // and then does the dismiss and popBackStack skipped
                                            // here.
                                            pendingClose = true;
                                        }
                                    }
                                }

                                @Override
                                protected void onRequestFinished() {

                                }
                            });
                }
            }
        } catch (Exception | Error e) {
            // A failure while the fragment is stopped leaves the dialog and the form as they are.
            if(isStarted) {
                if(progressDialog != null) {
                    progressDialog.dismissWithAnimation();
                }
                // back to prev page
                getFragmentManager().popBackStack();
            }
        }
    }

    /**
     * Syncs both attachment areas with the model. A non-empty path shows its preview and delete
     * button and hides the add button; an empty or null one does the opposite. Local paths are
     * classified with getExtension, others with getExtensionNoQuery. A PDF gets a placeholder, and
     * .jpeg, .png or .jpg are loaded from file or from URL. Any other extension leaves the preview
     * visible, and no loader is called for it.
     */
    private void refreshAttachmentViews() {
        if(insurance.getInsuranceImage_first() != null && !insurance.getInsuranceImage_first().equals("")) {
            removeImageLeft.setVisibility(View.VISIBLE);
            addImageLeft.setVisibility(View.GONE);
            imageLeft.setVisibility(View.VISIBLE);
            if (FileUtils.isLocalPath(insurance.getInsuranceImage_first())) {
                if (FileUtils.getExtension(insurance.getInsuranceImage_first()).equals(".pdf")) {
                    showPdfPlaceholder(imageLeft);
                } else if (FileUtils.getExtension(insurance.getInsuranceImage_first()).equals(".jpeg") ||
                        FileUtils.getExtension(insurance.getInsuranceImage_first()).equals(".png") ||
                        FileUtils.getExtension(insurance.getInsuranceImage_first()).equals(".jpg")) {
                    loadFileImage(insurance.getInsuranceImage_first(), imageLeft);
                }
            } else {
                if (FileUtils.getExtensionNoQuery(insurance.getInsuranceImage_first()).equals(".pdf")) {
                    showPdfPlaceholder(imageLeft);
                } else if (FileUtils.getExtensionNoQuery(insurance.getInsuranceImage_first()).equals(".jpeg") ||
                        FileUtils.getExtensionNoQuery(insurance.getInsuranceImage_first()).equals(".png") ||
                        FileUtils.getExtensionNoQuery(insurance.getInsuranceImage_first()).equals(".jpg")) {
                    loadUrlImage(insurance.getInsuranceImage_first(), imageLeft);
                }
            }
        } else {
            removeImageLeft.setVisibility(View.GONE);
            addImageLeft.setVisibility(View.VISIBLE);
            imageLeft.setVisibility(View.GONE);
        }
        if(insurance.getInsuranceImage_second() != null && !insurance.getInsuranceImage_second().equals("")) {
            removeImageRight.setVisibility(View.VISIBLE);
            addImageRight.setVisibility(View.GONE);
            imageRight.setVisibility(View.VISIBLE);
            if (FileUtils.isLocalPath(insurance.getInsuranceImage_second())) {
                if (FileUtils.getExtension(insurance.getInsuranceImage_second()).equals(".pdf")) {
                    showPdfPlaceholder(imageRight);
                } else if (FileUtils.getExtension(insurance.getInsuranceImage_second()).equals(".jpeg") ||
                        FileUtils.getExtension(insurance.getInsuranceImage_second()).equals(".png") ||
                        FileUtils.getExtension(insurance.getInsuranceImage_second()).equals(".jpg")) {
                    loadFileImage(insurance.getInsuranceImage_second(), imageRight);
                }
            } else {
                if (FileUtils.getExtensionNoQuery(insurance.getInsuranceImage_second()).equals(".pdf")) {
                    showPdfPlaceholder(imageRight);
                } else if (FileUtils.getExtensionNoQuery(insurance.getInsuranceImage_second()).equals(".jpeg") ||
                        FileUtils.getExtensionNoQuery(insurance.getInsuranceImage_second()).equals(".png") ||
                        FileUtils.getExtensionNoQuery(insurance.getInsuranceImage_second()).equals(".jpg")) {
                    loadUrlImage(insurance.getInsuranceImage_second(), imageRight);
                }
            }
        } else {
            removeImageRight.setVisibility(View.GONE);
            addImageRight.setVisibility(View.VISIBLE);
            imageRight.setVisibility(View.GONE);
        }
    }

    /**
     * Creates the insurance model that loadData then fills, so it has to run before loadData. It
     * also hides page controls that don't apply to an add form and builds the spinner adapter, the
     * progress dialog and the attachment arrays.
     */
    @Override
    protected void initViews() {
        // The page's discard callback runs btnSaveInsuranceClicked here, so it goes through the
        // same analytics log, network check and validation as the save button.
        pageListener = new PageProfile.DiscardListener() {
            @Override
            public void onDiscard() {
                // save to database
                btnSaveInsuranceClicked();
            }
        };
        pageProfile.setDiscardListener(pageListener);

        pageProfile.btnRefresh.setVisibility(View.INVISIBLE);
        pageProfile.btnMenu.setVisibility(View.GONE);
        pageProfile.lyProfilePinDataBanner.setVisibility(View.GONE);

        // Both delete buttons start hidden because the new model has no attachments;
        // refreshAttachmentViews takes over once a file is picked or removed.
        removeImageLeft.setVisibility(View.GONE);
        removeImageRight.setVisibility(View.GONE);
        btnDeleteFooter.setVisibility(View.GONE);

        /* Variables */
        startCalendar = Calendar.getInstance();
        endCalendar = Calendar.getInstance();

        // Instantiate the class variable.
        insurance = new ProfileInsurance();

        // Hide copy/call/mail
        btnCopyPolicy.setVisibility(View.GONE);
        btnCallHotline.setVisibility(View.GONE);
        btnCallContact.setVisibility(View.GONE);
        btnMailEmail.setVisibility(View.GONE);

        // Drop-down rows are built with super.getView instead of the drop-down layout, then
        // recoloured with black_dark_mode and padded using the dp25ToPx and dp10ToPx helpers, so
        // the list rows differ from the closed spinner only in colour and padding.
        typeAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_white_background_white_text, FileUtils.prependEmpty(context.getResources().getStringArray(R.array.insurance_type))){
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View mView = super.getView(position, convertView, parent);
                TextView mTextView = mView.findViewById(android.R.id.text1);
                mTextView.setTextColor(getResources().getColor(R.color.black_dark_mode));
                mTextView.setPadding(AppUtils.dp25ToPx(context), AppUtils.dp10ToPx(context), 0, AppUtils.dp10ToPx(context));
                return mView;
            }
        };

        typeSpinner.setAdapter(typeAdapter);

        progressDialog = new LoadingDialog(getActivity(),
                5);

        // Checks the email when the field loses focus: a non-empty value that fails
        // Patterns.EMAIL_ADDRESS is cleared and a toast is shown. saveInsurance repeats the check
        // for text typed while the field still has focus.
        email.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(!hasFocus) {
                    if(email != null && email.getText().length() > 0 &&
                            (!Patterns.EMAIL_ADDRESS.matcher(email.getText().toString()).matches())) {
                        email.setText("");
                        Toast.makeText(context, getString(R.string.notvalidemail), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        // Java zero-fills the int array and null-fills the String arrays, so attachmentSlot[1]
        // points to the first slot until a button sets it.
        attachmentSlot = new int[2];
        firstAttachmentState = new String[2];
        secondAttachmentState = new String[2];
    }

    @Override
    protected void loadData() {
        // This also runs again from SyncStatusReceiver while the fragment is started, against a
        // scratch model; the receiver then restores the form's model and snapshots. It also adds one
        // more watcher to every text field.
        profileId = profileReference.getProfileId();

        // Every field is reset to an empty string or a zero date so the JSON snapshot below
        // describes a blank form; zero dates are the epoch both as int and as Date.
        insurance.setMobile_id(AppPrefs.generateMobileId());
        insurance.setProfile_id(profileId);
        insurance.setProvider("");
        insurance.setType("");
        insurance.setPolicy_no("");
        insurance.setHotline("");
        insurance.setContact_no("");
        insurance.setEmail("");
        insurance.setStart_date(Integer.valueOf(0));
        insurance.setStart_date_new(new Date(0));
        insurance.setEnd_date(Integer.valueOf(0));
        insurance.setEnd_date_new(new Date(0));
        insurance.setInsuranceImage_first("");
        insurance.setInsuranceImage_second("");
        insurance.setInsuranceImage_first_id("");
        insurance.setInsuranceImage_second_id("");

        // originalData and dataModel start as the same snapshot. Edits afterwards overwrite dataModel
        // only, so originalData keeps the state taken here.
        pageProfile.originalData = new Gson().toJson(insurance);
        pageProfile.dataModel = pageProfile.originalData;

        // This listener is not gated by isStarted, so the spinner's first selection when the
        // adapter is attached also rewrites the type and dataModel.
        typeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                insurance.setType(FileUtils.getEnglishArrayItem(context, R.array.insurance_type,
                        typeSpinner.getSelectedItemPosition()));
                pageProfile.dataModel = gson.toJson(insurance);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // This watcher only re-serializes the model as it stands; the policy text reaches the
        // model, encrypted, only in saveInsurance.
        policyNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(isStarted) {
                    pageProfile.dataModel = gson.toJson(insurance);
                }
            }
        });

        // Copies the field into the model and re-serializes it only while started, so text the
        // system restores while the fragment is stopped changes neither.
        hotline.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(isStarted) {
                    insurance.setHotline(hotline.getText().toString());
                    pageProfile.dataModel = gson.toJson(insurance);
                }
            }
        });

        // Same pattern as the hotline watcher, for the contact number.
        contact.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(isStarted) {
                    insurance.setContact_no(contact.getText().toString());
                    pageProfile.dataModel = gson.toJson(insurance);
                }
            }
        });

        // Same pattern for the email. The focus listener may later clear an invalid value, and
        // setText("") then runs this watcher again and stores the empty string.
        email.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(isStarted) {
                    insurance.setEmail(email.getText().toString());
                    pageProfile.dataModel = gson.toJson(insurance);
                }
            }
        });

        // setFilters replaces any filters the field already had with AllCaps alone, so typed text
        // is upper-cased before this watcher copies it into the model.
        InputFilter allCapitalFilter = new InputFilter.AllCaps();
        provider.setFilters(new InputFilter[] {allCapitalFilter});
        provider.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(isStarted) {
                    insurance.setProvider(provider.getText().toString());
                    pageProfile.dataModel = gson.toJson(insurance);
                }
            }
        });
    }

    /**
     * Stores a picked file in the slot chosen by attachmentSlot[1] and records its slot and mime
     * type. When path is non-null, mime must be non-null too, since equals is called on it. For
     * example path "/x.pdf", mime "application/pdf" and slot 1 set the second image, refresh the
     * views and store {"1", "application/pdf"}.
     */
    public void onAttachmentPicked(String path, String mime) {

        if(path != null) {
            // JPEG/PNG and PDF are stored the same way. A null path or any other mime type leaves
            // both slots unchanged. uploadDialog.dismiss() is called in every case.
            if (mime.equals(MIME_JPEG) || mime.equals(MIME_PNG)) {
                if(attachmentSlot[1] == 0) {
                    insurance.setInsuranceImage_first(path);
                    refreshAttachmentViews();
                    firstAttachmentState[0] = String.valueOf(attachmentSlot[1]);
                    firstAttachmentState[1] = mime;
                } else if(attachmentSlot[1] == 1) {
                    insurance.setInsuranceImage_second(path);
                    refreshAttachmentViews();
                    secondAttachmentState[0] = String.valueOf(attachmentSlot[1]);
                    secondAttachmentState[1] = mime;
                }
            } else if (mime.equals(MIME_PDF)){
                if(attachmentSlot[1] == 0) {
                    insurance.setInsuranceImage_first(path);
                    refreshAttachmentViews();
                    firstAttachmentState[0] = String.valueOf(attachmentSlot[1]);
                    firstAttachmentState[1] = mime;
                } else if(attachmentSlot[1] == 1) {
                    insurance.setInsuranceImage_second(path);
                    refreshAttachmentViews();
                    secondAttachmentState[0] = String.valueOf(attachmentSlot[1]);
                    secondAttachmentState[1] = mime;
                }
            }
        }

        // Runs even when the path is null or the type is rejected, so the picker dialog closes in
        // every case.
        uploadDialog.dismiss();
    }

    //============================================================================================//
    // Sync status broadcast handler
    //============================================================================================//
    void registerSyncReceiver() {
        // Only broadcasts with this action reach syncReceiver. Adding CATEGORY_DEFAULT lets
        // intents that carry that category match too. The receiver is registered in
        // onStart and removed in onStop.
        IntentFilter filter = new IntentFilter("com.selvilio.app.dialogsync.STATUS");
        filter.addCategory(Intent.CATEGORY_DEFAULT);

        // LocalBroadcastManager delivers only broadcasts sent within this app's process.
        LocalBroadcastManager.getInstance(context).registerReceiver(syncReceiver, filter);
    }

    void unregisterSyncReceiver() {
        // Paired with registerSyncReceiver: onStart registers and onStop removes the same
        // syncReceiver instance.
        LocalBroadcastManager.getInstance(context).unregisterReceiver(syncReceiver);
    }

    /**
     * Created once per fragment instance, so registering and unregistering always refer to the
     * same object.
     */
    private SyncStatusReceiver syncReceiver = new SyncStatusReceiver();

    /**
     * An inner class, so onReceive reads and replaces the fragment's own insurance field and uses
     * its pageProfile and gson.
     */
    public class SyncStatusReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e("onReceive: ", "profileInsuranceAdd");
            // Broadcasts are only received between onStart and onStop, and this check also skips
            // any that are handled after isStarted has already turned false.
            if(isStarted) {
                ProfileInsurance kept = insurance;
                String keptOriginal = pageProfile.originalData;
                // loadData blanks the model it finds and overwrites originalData, so the form's
                // model and its original snapshot are saved first and put back after; otherwise
                // the user's edits would be wiped and originalData would describe the scratch
                // model.
                insurance = new ProfileInsurance();
                loadData();
                insurance = kept;
                pageProfile.originalData = keptOriginal;
                // loadData left dataModel describing the scratch model, so it is rebuilt from the
                // restored one.
                pageProfile.dataModel = gson.toJson(insurance);
            }
        }
    };

    /**
     * The slot has to be set before the dialog opens, because onAttachmentPicked reads it when the
     * chosen file comes back.
     */
    @OnClick(R.id.photoPassport_btnAdd_1)
    public void btnAddFirstAttachment() {
        attachmentSlot[0] = 0;
        attachmentSlot[1] = 0; // first

        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        uploadDialog = new DialogUploadImgPdfBlur();
        uploadDialog.show(fragmentManager,
                "dialog_upload_img_pdf");
    }

    @OnClick(R.id.photoPassport_btnAdd_2)
    public void btnAddSecondAttachment() {
        attachmentSlot[0] = 0;
        attachmentSlot[1] = 1; // second

        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        uploadDialog = new DialogUploadImgPdfBlur();
        uploadDialog.show(fragmentManager,
                "dialog_upload_img_pdf");
    }

    /**
     * Clears only the path with an empty string; the image id field is left as it is. The views
     * are refreshed and dataModel re-serialized so the page sees the change.
     */
    @OnClick(R.id.photoPassport_btnDelete_1)
    public void btnDelFirstAttachment() {
        insurance.setInsuranceImage_first("");
        refreshAttachmentViews();
        pageProfile.dataModel = gson.toJson(insurance);
    }

    @OnClick(R.id.photoPassport_btnDelete_2)
    public void btnDelSecondAttachment() {
        insurance.setInsuranceImage_second("");
        refreshAttachmentViews();
        pageProfile.dataModel = gson.toJson(insurance);
    }

    /**
     * Opens the stored value, local path or remote URL, in the page's viewer dialog with the
     * insurance title.
     */
    @OnClick(R.id.photoPassport_1)
    public void firstAttachmentClicked(){
        openUrlDialog(insurance.getInsuranceImage_first(), context.getString(R.string.fragmentTitle_insurance));
    }

    @OnClick(R.id.photoPassport_2)
    public void secondAttachmentClicked(){
        openUrlDialog(insurance.getInsuranceImage_second(), context.getString(R.string.fragmentTitle_insurance));
    }

    /**
     * Logs the save event before anything else, so it is recorded even when offline. Without a
     * network only the offline alert is shown and nothing is saved; otherwise the keyboard is
     * hidden and saveInsurance runs.
     */
    @OnClick(R.id.profileInsuranceEdtBtnSave)
    public void btnSaveInsuranceClicked() {

        appHelper = AnalyticsLogger.create(context);
        appHelper.logSaveInsurance();
        if(AppUtils.isNetworkAvailable(getActivity().getApplicationContext())) {
            hideKeyboard(getView());
            saveInsurance();
        } else {
            showOfflineAlert(getActivity());
        }
    }

    /**
     * Closes the form without saving; whatever is in the model is simply left behind.
     */
    @OnClick(R.id.profileInsuranceEdtBtnCancel)
    public void cancelBtnClicked() {
        getFragmentManager().popBackStack();
    }

    /**
     * Taps anywhere on a row go to its field: text rows request focus, the type row opens the
     * spinner and the date rows open the date pickers.
     */
    @OnClick({R.id.rowFrgInsuranceEdt_layProvider,
            R.id.rowFrgInsuranceEdt_layType,
            R.id.rowFrgInsuranceEdt_layStartDate,
            R.id.rowFrgInsuranceEdt_layEndDate,
            R.id.rowFrgInsuranceEdt_layPolicy,
            R.id.rowFrgInsuranceEdt_layHotline,
            R.id.rowFrgInsuranceEdt_layContact,
            R.id.rowFrgInsuranceEdt_layEmail})
    public void clickIdView(LinearLayout v) {
        switch (v.getId()) {
            case R.id.rowFrgInsuranceEdt_layProvider:
                provider.requestFocus();
                break;
            case R.id.rowFrgInsuranceEdt_layType:
                typeSpinner.performClick();
                break;
            case R.id.rowFrgInsuranceEdt_layStartDate:
                startDateClicked();
                break;
            case R.id.rowFrgInsuranceEdt_layEndDate:
                endDateClicked();
                break;
            case R.id.rowFrgInsuranceEdt_layPolicy:
                policyNo.requestFocus();
                break;
            case R.id.rowFrgInsuranceEdt_layHotline:
                hotline.requestFocus();
                break;
            case R.id.rowFrgInsuranceEdt_layContact:
                contact.requestFocus();
                break;
            case R.id.rowFrgInsuranceEdt_layEmail:
                email.requestFocus();
                break;
            default:
                break;
        }
    }

    /**
     * Opens on the date currently shown in startDate, or on today when the field is empty. Any
     * exception while parsing or showing the picker is only logged, so the dialog simply does not
     * appear.
     */
    @OnClick({2131429874, R.id.txtTitle4})
    public void startDateClicked() {
        try {
            Calendar currentTime = Calendar.getInstance();
            if(!startDate.getText().toString().equals("")) {
                currentTime.setTimeInMillis((int) DateUtil.parseShortDate(startDate.getText().toString()) * 1000L);
            }
            DatePickerDialog dateDialog = DatePickerDialog.newInstance(
                    new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                            Calendar newDate = Calendar.getInstance();
                            // Calendar.set(year, month, day) keeps the current time of day, so
                            // only the date part comes from the picker; the formatted text drops
                            // the time anyway.
                            newDate.set(year, monthOfYear, dayOfMonth);

                            // The chosen date is formatted into the field and then parsed back
                            // from that text, so the model's int and Date values come from exactly
                            // what the field shows.
                            String formattedDate = DateUtil.getShortDateFormat().format(newDate.getTime());
                            startDate.setText(formattedDate);

                            // Put to instance model
                            insurance.setStart_date((int) DateUtil.parseShortDate(startDate.getText().toString()));
                            insurance.setStart_date_new(new Date(DateUtil.parseShortDate(startDate.getText().toString())));

                        }
                    },
                    currentTime.get(Calendar.YEAR),
                    currentTime.get(Calendar.MONTH),
                    currentTime.get(Calendar.DAY_OF_MONTH));
            // The picker follows the app's dark-mode setting, uses black_dark_mode for its buttons
            // and is shown under the tag "startDate".
            dateDialog.setThemeDark(AppPrefs.isDarkMode());
            dateDialog.setOkColor(getResources().getColor(R.color.black_dark_mode));
            dateDialog.setCancelColor(getResources().getColor(R.color.black_dark_mode));
            dateDialog.show(getActivity().getSupportFragmentManager(), "startDate");
        } catch (Exception e) {
            Log.e("startDateClick: ", String.valueOf(e));
        }
    }

    /**
     * Mirrors startDateClicked for the end date, reading and writing endDate and the model's
     * end-date fields, with the tag "endDate".
     */
    @OnClick({2131429862, R.id.txtTitle5})
    public void endDateClicked() {

        try {
            Calendar currentTime = Calendar.getInstance();
            if(!endDate.getText().toString().equals("")) {
                // The field's text is parsed, narrowed to int and multiplied by 1000 to give the
                // calendar's start millis for the picker.
                currentTime.setTimeInMillis((int) DateUtil.parseShortDate(endDate.getText().toString()) * 1000L);
            }
            DatePickerDialog dateDialog = DatePickerDialog.newInstance(
                    new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                            Calendar newDate = Calendar.getInstance();
                            newDate.set(year, monthOfYear, dayOfMonth);

                            String formattedDate = DateUtil.getShortDateFormat().format(newDate.getTime());
                            endDate.setText(formattedDate);

                            // Put to instance model
                            insurance.setEnd_date((int) DateUtil.parseShortDate(endDate.getText().toString()));
                            insurance.setEnd_date_new(new Date(DateUtil.parseShortDate(endDate.getText().toString())));

                        }
                    },
                    currentTime.get(Calendar.YEAR),
                    currentTime.get(Calendar.MONTH),
                    currentTime.get(Calendar.DAY_OF_MONTH));
            dateDialog.setThemeDark(AppPrefs.isDarkMode());
            dateDialog.setOkColor(getResources().getColor(R.color.black_dark_mode));
            dateDialog.setCancelColor(getResources().getColor(R.color.black_dark_mode));

            dateDialog.show(getActivity().getSupportFragmentManager(), "endDate");
        } catch (Exception e) {
            Log.e("endDateClick: ", String.valueOf(e));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the form layout and binds the views with ButterKnife; the unbinder is kept so
        // the bindings can be released later.
        View view = inflater.inflate(R.layout.frg_profile_insurance_edt_v6, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

     @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Sets the insurance title, turns on the page's discard prompt and hides its footer while
        // this form is shown.
        pageProfile.showInsuranceTitle();
        pageProfile.setDiscardPromptEnabled(true);

        pageProfile.setFooterHidden(true);
    }

    /**
     * Takes the path from the "pictPath" extra and puts it in the slot that matches the request
     * code. When data is non-null, its extras must be present, since getString is called on them
     * directly. Another request code with a path still re-serializes dataModel but changes no
     * slot. Exceptions and Errors are only logged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if(resultCode == Activity.RESULT_OK && data != null) {
            String picPath = data.getExtras().getString("pictPath");

            if(picPath != null) {
                try {
                    if (requestCode == REQUEST_FIRST_PICTURE) {
                        insurance.setInsuranceImage_first(picPath);
                        refreshAttachmentViews();
                    } else if (requestCode == REQUEST_SECOND_PICTURE) {
                        insurance.setInsuranceImage_second(picPath);
                        refreshAttachmentViews();
                    }
                    pageProfile.dataModel = gson.toJson(insurance);
                } catch (Exception e) {
                    Log.e("picPath e: ", String.valueOf(e));
                } catch (Error error) {
                    Log.e("picPath Error: ", String.valueOf(error));
                }
            }

        }
    }

    /**
     * isStarted is set before the receiver is registered, so the first broadcast delivered already
     * passes its check. A save that finished while the form was in the background closes it here,
     * for example when the user comes back to the app after the POST succeeded.
     */
    @Override
    public void onStart() {
        super.onStart();
        isStarted = true;
        registerSyncReceiver();
        if(pendingClose) {
            pendingClose = false;
            if(progressDialog != null) {
                progressDialog.dismissWithAnimation();
            }
            // back to prev page
            getFragmentManager().popBackStack();
        }
    }

    /**
     * isStarted is cleared first, so callbacks that arrive from here on defer or skip their UI
     * work; the receiver is removed before super.onStop runs.
     */
    @Override
    public void onStop() {
        isStarted = false;
        unregisterSyncReceiver();
        super.onStop();
    }

    /**
     * Clears the static adapter reference, which was built with this fragment's Activity; because
     * the field is shared, this also clears it for any other instance of this fragment.
     */
    @Override
    public void onDestroy() {
        typeAdapter = null;
        super.onDestroy();
    }
}
