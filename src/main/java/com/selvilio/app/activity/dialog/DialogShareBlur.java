/*
 * Shows a full-screen, bottom-anchored share dialog that either shares a trip or sends an
 * emergency message, chosen by the "type" argument the static factories put in the arguments
 * bundle. Share asks the server for share text (getShareTrip for trips, postEmergencyShareMessage
 * with the device position for emergencies) and passes the returned text to a system chooser.
 * Email opens DialogShareEmailBlur instead and closes this dialog. The isActive flag, true between
 * onStart and onStop, guards each success callback here. Location comes first from the GPS
 * last-known fix and then from the fused location client; GPS updates registered on the way are
 * removed in onDestroy.
 */
package com.selvilio.app.activity.dialog;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import io.reactivex.android.schedulers.AndroidSchedulers;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import base.BaseDialogFragment;

import com.selvilio.app.R;
import com.selvilio.app.TravellerBuddy;
import com.selvilio.app.activity.other.PageTnc;
import com.selvilio.app.entity.DaoSession;
import com.selvilio.app.entity.EmergencyContact;
import com.selvilio.app.networks.NetworkManagerRx;
import com.selvilio.app.networks.NetworkServiceRx;
import com.selvilio.app.networks.gson.GEmergencyShare;
import com.selvilio.app.networks.response.SharePassportResponse;
import com.selvilio.app.networks.response.trip.ShareTripResponse;
import com.selvilio.app.services.DbService;

import app.sync.AnalyticsLogger;
import app.sync.AppPrefs;
import app.sync.AppUtils;
import app.sync.BaseRetrofitCallback;
import app.sync.StringUtil;

import app.permission.PermissionHelper;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.schedulers.Schedulers;

import dialogs.LoadingDialog;

import com.google.android.gms.location.LocationServices;

/**
 * Dialog for sharing a trip or an emergency message.
 */
public class DialogShareBlur extends BaseDialogFragment implements LocationListener {

    @BindView(R.id.dialogTitle)
    TextView dialogTitle;

    @BindView(R.id.arrowDownShareDetails)
    ImageView arrowDown;

    @BindView(R.id.arrowUpShareDetails)
    ImageView arrowUp;

    @BindView(R.id.txtShareDetails)
    TextView txtShareDetails;

    @BindView(R.id.chkShareDetails)
    CheckBox chkShareDetails;

    @BindView(R.id.shareDetailsContainerParent)
    RelativeLayout shareDetailsContainer;

    @BindView(R.id.lyParent)
    LinearLayout lyParent;

    /**
     * Set in onViewCreated and used for strings, for the link span's context and for the network
     * callbacks, so clicks before onViewCreated would see null.
     */
    protected TravellerBuddy app;
    private DaoSession daoSession;
    /**
     * True only between onStart and onStop, so a response that arrives while the dialog is stopped
     * opens no chooser and leaves the dialog open.
     */
    private boolean isActive;
    private AnalyticsLogger analytics;
    /**
     * Created in onViewCreated and handed to every BaseRetrofitCallback, which shares the same
     * instance with the success handlers that dismiss it.
     */
    private LoadingDialog loadingDialog;
    private NetworkServiceRx networkService = NetworkManagerRx.getInstance();

    /**
     * Replaced from the arguments in onViewCreated, where a missing key gives "1".
     */
    private String tripIdServer = "";
    /**
     * Either "trip" or "emergency"; it picks the branch in shareClicked, shareByEmail and
     * onViewCreated.
     */
    private String shareType;
    private String emergencyMessage;
    /**
     * Copied into GEmergencyShare.is_safe when the emergency message is posted.
     */
    private boolean isEmergency;

    private String websiteUrl = "www.journeyhelper.example";
    private String logoUrl = "https://assets.journeyhelper.example/public_assets/share-icon.jpg";

    /**
     * Returns the GPS last-known fix only when the GPS provider is on; with only the network
     * provider on it returns null without a toast, and with neither on it shows a toast. Any
     * exception, such as a denied location permission at requestLocationUpdates, is printed and
     * null is returned, which sends shareClicked to the fused-location fallback.
     */
    private Location getCurrentLocation() {
        Location currentLocation = null;

        try {
            LocationManager locationManager;
            locationManager = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);

            boolean isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

            boolean isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            if (isGPSEnabled || isNetworkEnabled) {
                if (isGPSEnabled) {
                    if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                            && ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        // The request runs asynchronously, so the calls below still run now; the
                        // answer arrives in onRequestPermissionsResult under code 101, which
                        // retries shareClicked if both permissions are granted.
                        requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 101);
                    }
                    // Asks for GPS updates at most every 60000 ms or 10 m; the listener methods
                    // ignore them, and the registration lasts until onDestroy removes it.
                    locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 60000, 10, this);
                    currentLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                }

            } else {
                Toast.makeText(getContext(), "No Service Provider is available", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        //get current location
        return currentLocation;
    }

    /**
     * Click target for the terms link in the expanded share-details text: it opens PageTnc with
     * FLAG_FROM_SHARE set and draws without an underline.
     */
    class PageTncLinkSpan extends ClickableSpan {
        public PageTncLinkSpan(Context context) {
            this.context = context;
        }

        Context context;

        @Override
        public void onClick(View widget) {
            //allow terms and condition clickable
            Intent intent = new Intent(this.context, PageTnc.class);
            intent.putExtra("FLAG_FROM_SHARE", true);
            // Needed because setHighlightedLink builds the span with the application object, and
            // starting an activity from a non-activity context requires a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // remove underline
            ds.setUnderlineText(false);
        }
    }

    /**
     * Finds the first occurrence of highlightedText, then makes it a red, clickable terms link and
     * sets the result on txtComment. Example: "A\n\nRead terms" with "terms" becomes "A\n\nRead
     * ***", so startPos is 8 and endPos is 8 + 5 = 13. LinkMovementMethod is what lets the span
     * receive taps.
     */
    private void setHighlightedLink(String writeComment, String highlightedText, TextView txtComment, Context context) {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        // Mark the highlighted part to find where it starts
        String markedText = writeComment.replace(highlightedText, "***");
        int startPos = markedText.indexOf("***");
        int endPos = startPos + highlightedText.toLowerCase().trim().length();

        SpannableString ss = new SpannableString(markedText.replace("***", highlightedText));
        ss.setSpan(new PageTncLinkSpan(this.app), startPos, endPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.tb_lightRed)), startPos, endPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.append(ss);
        txtComment.setText(ss);
        txtComment.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Fragments are recreated through this no-argument constructor, so all state travels in the
     * arguments bundle.
     */
    public DialogShareBlur() {
        // Required empty public constructor
    }

    /**
     * Leaves "type" unset, so onViewCreated falls back to "trip".
     */
    public static DialogShareBlur newInstanceWithTrip(String tripIdServer) {
        DialogShareBlur dialogShareBlur = new DialogShareBlur();
        Bundle bundle = new Bundle();
        bundle.putString("tripIdServer", tripIdServer);
        dialogShareBlur.setArguments(bundle);
        return dialogShareBlur;
    }

    public static DialogShareBlur newInstanceWithTitle(String title, String tripIdServer) {
        DialogShareBlur dialogShareBlur = new DialogShareBlur();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("tripIdServer", tripIdServer);
        dialogShareBlur.setArguments(bundle);
        return dialogShareBlur;
    }

    /**
     * Sets no tripIdServer, so an emergency dialog carries the fallback "1" into the email dialog.
     */
    public static DialogShareBlur newEmergencyInstance(String title, String emergencyMessage, boolean isEmergency) {
        DialogShareBlur dialogShareBlur = new DialogShareBlur();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("type", "emergency");
        bundle.putString("em_msg", emergencyMessage);
        bundle.putBoolean("is_em", isEmergency);
        dialogShareBlur.setArguments(bundle);
        return dialogShareBlur;
    }

    /**
     * Used when the GPS fix is missing; it asks the fused client for the last location and posts
     * in both outcomes. A null location on success keeps the "0,0" already stored, and a failure
     * posts the message unchanged. Both branches handle the response the same way.
     */
    private void shareEmergencyWithLocation(GEmergencyShare shareEmergency) {
        LocationServices.getFusedLocationProviderClient(getActivity()).getLastLocation().addOnSuccessListener(getActivity(), new OnSuccessListener<Location>() {
            @Override
            public void onSuccess(Location location) {
                // Got last known location. In some rare situations this can be null.
                if (location != null) {
                    String latitude = String.valueOf(location.getLatitude());
                    String longitude = String.valueOf(location.getLongitude());
                    shareEmergency.location = latitude + "," + longitude;
                }

                networkService.postEmergencyShareMessage(shareEmergency)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseRetrofitCallback<SharePassportResponse>(getActivity(), app, loadingDialog){
                            @Override
                            protected void onRequestFinished() {}

                            @Override
                            protected void onRequestSuccess(SharePassportResponse response) {
                                // Skips the chooser when the response comes after onStop.
                                if (isActive) {
                                    try {
                                        if (loadingDialog != null) {
                                            loadingDialog.dismiss();
                                        }

                                        Intent intent = new Intent();
                                        intent.setAction(Intent.ACTION_SEND);
                                        intent.putExtra(Intent.EXTRA_TEXT, response.data.text);
                                        intent.setType("text/plain");
                                        // The chooser starts only if some app handles text/plain
                                        // ACTION_SEND; otherwise the dialog just closes.
                                        if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
                                            startActivity(Intent.createChooser(intent, app.getString(R.string.share_using)));
                                        }
                                        closeDialog();
                                    }catch (Exception ex){
                                        ex.printStackTrace();
                                    }
                                }
                            }
                        });
            }
        })
        .addOnFailureListener(getActivity(), new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                //means failed to get latest location
                networkService.postEmergencyShareMessage(shareEmergency)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseRetrofitCallback<SharePassportResponse>(getActivity(), app, loadingDialog){
                            @Override
                            protected void onRequestFinished() {}

                            @Override
                            protected void onRequestSuccess(SharePassportResponse response) {
                                if (isActive) {
                                    try {
                                        if (loadingDialog != null) {
                                            loadingDialog.dismiss();
                                        }

                                        Intent intent = new Intent();
                                        intent.setAction(Intent.ACTION_SEND);
                                        intent.putExtra(Intent.EXTRA_TEXT, response.data.text);
                                        intent.setType("text/plain");
                                        if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
                                            startActivity(Intent.createChooser(intent, app.getString(R.string.share_using)));
                                        }
                                        closeDialog();
                                    }catch (Exception ex){
                                        ex.printStackTrace();
                                    }
                                }
                            }
                        });
            }
        });
    }

    /**
     * Expands the details by adding the second paragraph, then turns its red phrase into the terms
     * link and swaps the arrow buttons.
     */
    @OnClick(R.id.arrowDownShareDetails)
    public void btnArrowDownClicked() {
        String beautifyText = getString(R.string.share_details_text1) + "\n\n" +
                getString(R.string.share_details_text2);
        txtShareDetails.setText(beautifyText);
        // Reads the text back from the view so the span offsets match exactly what is shown.
        setHighlightedLink(
                txtShareDetails.getText().toString(),
                getString(R.string.share_details_text2_red),
                txtShareDetails,
                getContext()
        );
        arrowDown.setVisibility(View.GONE);
        arrowUp.setVisibility(View.VISIBLE);
    }

    /**
     * Collapses back to the first paragraph only; setText drops the earlier link span.
     */
    @OnClick(R.id.arrowUpShareDetails)
    public void btnArrowUpClicked() {
        txtShareDetails.setText(getString(R.string.share_details_text1));
        arrowDown.setVisibility(View.VISIBLE);
        arrowUp.setVisibility(View.GONE);
    }

    @OnClick(R.id.dlgTrip_btnClose)
    public void btnCloseClicked() {
        closeDialog();
    }

    /**
     * Hides the content so that only the email dialog shows; onResume makes it visible again.
     * Without the contacts permission nothing else happens here, and shareByEmail runs only from
     * the code 100 permission result.
     */
    @OnClick(R.id.dlgShare_btnEmail)
    public void emailClicked() {
        lyParent.setVisibility(View.INVISIBLE);
        if (PermissionHelper.checkContactsPermission(getActivity()) == PackageManager.PERMISSION_GRANTED) {
            shareByEmail();
        }
    }

    /**
     * For emergencies, the email dialog is pre-filled with a contact only when exactly one stored
     * emergency contact has a non-empty email. Example: contact A has an email and B has none, so
     * A's email is passed on; A and B both have one, or there are no contacts, so the plain
     * newInstance is used. Trips pass the share-details checkbox as 1 or 0.
     */
    void shareByEmail() {
        if(shareType.equals("emergency")) {
            List<EmergencyContact> contacts = daoSession.getEmergencyContactDao().loadAll();
            // Starts false for an empty contact list and turns false when a second email is found,
            // which also ends the loop.
            boolean isEemailAddressClear = contacts.size() >=1;
            String theEmail = "";
            for(EmergencyContact contact : contacts) {
                if(!isEemailAddressClear) break;
                if(contact.getEmail()!=null && !contact.getEmail().isEmpty()) {
                    if(theEmail.isEmpty())
                            theEmail = contact.getEmail();
                    else
                        isEemailAddressClear = false;
                }
            }
            if(isEemailAddressClear && !theEmail.isEmpty()) {
                FragmentManager fm = getActivity().getSupportFragmentManager();
                DialogShareEmailBlur dialogShareEmail = DialogShareEmailBlur.newInstanceWithContact(tripIdServer, shareType, isEmergency, emergencyMessage, theEmail);
                dialogShareEmail.show(fm, "dialog_share_email");
                closeDialog();
            } else {
                FragmentManager fm = getActivity().getSupportFragmentManager();
                DialogShareEmailBlur dialogShareEmail = DialogShareEmailBlur.newInstance(tripIdServer, shareType, isEmergency, emergencyMessage);
                dialogShareEmail.show(fm, "dialog_share_email");
                closeDialog();
            }
        } else {
            FragmentManager fm = getActivity().getSupportFragmentManager();
            DialogShareEmailBlur dialogShareEmail = DialogShareEmailBlur.newInstanceWithShareDetails(tripIdServer, shareType, isEmergency, emergencyMessage, chkShareDetails.isChecked() ? 1 : 0);
            dialogShareEmail.show(fm, "dialog_share_email");
            closeDialog();
        }
    }

    /**
     * Inflates dlg_share_trip and binds the annotated views and click handlers to it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dlg_share_trip, container, false);
        // Window features must be requested before the dialog window gets its content, so this has
        // to stay ahead of any content setup.
        this.getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Removes the GPS listener registered in getCurrentLocation, so the location manager keeps no
     * reference to a destroyed fragment.
     */
    @Override
    public void onDestroy() {
        LocationManager locationManager = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
        locationManager.removeUpdates(this);
        super.onDestroy();
    }

    /**
     * Code 100 retries the email flow or shows a toast; code 101 retries Share only when both
     * location permissions are granted; other codes go to the superclass.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 100:
                if (grantResults.length > 0) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        shareByEmail();
                    } else {
                        Toast.makeText(getActivity(), getActivity().getString(R.string.permission_mandatory_read_contacts), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getActivity(), getActivity().getString(R.string.permission_mandatory_read_contacts), Toast.LENGTH_SHORT).show();
                }
                break;

            case 101:
                // Both permissions start as granted, so a permission missing from the result
                // arrays does not count as denied.
                Map<String, Integer> perms = new HashMap<>();
                // Initial
                perms.put(Manifest.permission.ACCESS_FINE_LOCATION, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.ACCESS_COARSE_LOCATION, PackageManager.PERMISSION_GRANTED);
                // Fill with results
                if (grantResults.length > 0) {
                    // Overwrites the defaults with the real results. Example: fine granted and
                    // coarse denied gives false, so a toast appears instead of shareClicked.
                    for (int i = 0; i < permissions.length; i++)
                        perms.put(permissions[i], grantResults[i]);
                    // Check for any required permissions

                    boolean isLocationReadAllowed =
                            perms.get(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                                    && perms.get(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;

                    if (isLocationReadAllowed) {
                        shareClicked();
                    } else {
                        Toast.makeText(getActivity(), getActivity().getString(R.string.permission_mandatory_read_phone_location), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    /**
     * Restores the content that emailClicked hid, for example when the user comes back from the
     * email dialog.
     */
    @Override
    public void onResume() {
        super.onResume();
        lyParent.setVisibility(View.VISIBLE);
    }

    /**
     * Makes the dialog fill the screen with a transparent background and sits it at the bottom;
     * isActive turns on only after this setup.
     */
    @Override
    public void onStart() {
        super.onStart();
        this.getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.getDialog().getWindow().getAttributes().gravity = Gravity.BOTTOM;
        isActive = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        isActive = false;
    }

    /**
     * Reads the share mode and payload from the arguments, hides the share-details option for
     * emergencies and creates the loading dialog.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        daoSession = DbService.getSessionInstance();
        app = (TravellerBuddy) getActivity().getApplication();

        if (getArguments() != null) {
            tripIdServer = getArguments().getString("tripIdServer", "1");
            emergencyMessage = getArguments().getString("em_msg", null);
            isEmergency = getArguments().getBoolean("is_em", false);
            shareType = getArguments().getString("type", "trip");

        }

        // Emergencies get the generic share title and no share-details checkbox; trips keep the
        // checkbox, whose state goes to the server as 1 or 0.
        if (shareType.equals("emergency")) {
            dialogTitle.setText(getString(R.string.share));
            shareDetailsContainer.setVisibility(View.GONE);
        } else {
            shareDetailsContainer.setVisibility(View.VISIBLE);
        }

        loadingDialog = new LoadingDialog(getActivity(), 5);
    }

    /**
     * Shows the loading dialog, logs the share, then fetches share text for the trip or posts the
     * emergency message. With no network, the loading dialog is turned into a message with an OK
     * button.
     */
    @OnClick(R.id.dlgShare_btnShare)
    public void shareClicked() {
        if (isActive) {
            // Shown only while active; a call from the permission callback after onStop skips it.
            loadingDialog.setMessage(app.getString(R.string.get_message)).show();
        }

        analytics = AnalyticsLogger.create(getActivity().getApplicationContext());
        analytics.logShareTrip();

        // Check Internet Connection
        if (AppUtils.isNetworkAvailable(getActivity().getApplicationContext())) {

            if (shareType.equals("trip")) {
                // Sends the primary profile's server id, the trip id and the checkbox state as 1
                // or 0.
                networkService.getShareTrip(AppPrefs.getPrimaryProfile().getIdServer(), tripIdServer, chkShareDetails.isChecked() ? 1 : 0)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseRetrofitCallback<ShareTripResponse>(getActivity(), app, loadingDialog){
                            @Override
                            protected void onRequestFinished() {}

                            @Override
                            protected void onRequestSuccess(ShareTripResponse response) {
                                if (isActive) {
                                    try {
                                        if (loadingDialog != null) {
                                            loadingDialog.dismiss();
                                        }

                                        Intent intent = new Intent();
                                        intent.setAction(Intent.ACTION_SEND);
                                        intent.putExtra(Intent.EXTRA_TEXT, response.data.text);
                                        intent.setType("text/plain");
                                        if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
                                            startActivity(Intent.createChooser(intent, app.getString(R.string.share_using)));
                                        }
                                        closeDialog();
                                    }catch (Exception ex){
                                        ex.printStackTrace();
                                    }
                                }
                            }
                        });

            } else if (shareType.equals("emergency")) {
                // Without the location permission the loading dialog is dismissed and nothing is
                // posted.
                if (PermissionHelper.checkLocationPermission(getActivity()) == PackageManager.PERMISSION_GRANTED) {

                    GEmergencyShare shareEmergency = new GEmergencyShare();
                    shareEmergency.is_safe = this.isEmergency;
                    shareEmergency.details = this.emergencyMessage;

                    // get current location
                    String location = "0,0";
                    Location currentLocation = getCurrentLocation();

                    if(currentLocation != null) {
                        String latitude = String.valueOf(currentLocation.getLatitude());
                        String longitude = String.valueOf(currentLocation.getLongitude());
                        location = latitude + "," + longitude;
                    }

                    shareEmergency.location = location;

                    // check phone number
                    if (StringUtil.getMobileNumber() != null
                            && !StringUtil.getMobileNumber().isEmpty()) {
                        shareEmergency.contact_no = StringUtil.getMobileNumber();
                    }

                    // A real GPS fix is posted directly; otherwise shareEmergencyWithLocation
                    // tries the fused client first.
                    if(shareEmergency.location.equals("0,0")) {
                        //continue get longitude and latitude no matter what
                        shareEmergencyWithLocation(shareEmergency);
                    } else {
                        networkService.postEmergencyShareMessage(shareEmergency)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new BaseRetrofitCallback<SharePassportResponse>(getActivity(), app, loadingDialog){
                                    @Override
                                    protected void onRequestFinished() {}

                                    @Override
                                    protected void onRequestSuccess(SharePassportResponse response) {
                                        if (isActive) {
                                            try {
                                                if (loadingDialog != null) {
                                                    loadingDialog.dismiss();
                                                }

                                                Intent intent = new Intent();
                                                intent.setAction(Intent.ACTION_SEND);
                                                intent.putExtra(Intent.EXTRA_TEXT, response.data.text);
                                                intent.setType("text/plain");
                                                if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
                                                    startActivity(Intent.createChooser(intent, app.getString(R.string.share_using)));
                                                }
                                                closeDialog();
                                            }catch (Exception ex){
                                                ex.printStackTrace();
                                            }
                                        }
                                    }
                                });
                    }

                } else {
                    loadingDialog.dismiss();
                }
            }

        } else {
            // Only a loading dialog that is already showing is turned into the offline message, so
            // when the dialog is stopped no message appears.
            if (loadingDialog != null && loadingDialog.isShowing()) {
                // Need Internet Connection
                loadingDialog.setType(3);
                loadingDialog.setMessage(app.getString(R.string.internet_connection_required_share_trip))
                        .setPositiveText(getString(R.string.ok))
                        .setPositiveListener(new LoadingDialog.DialogClickListener() {
                            @Override
                            public void onClick(LoadingDialog dialog) {
                                loadingDialog.dismiss();
                            }
                        });
            }
        }
    }

    /**
     * Location updates are ignored; positions are read with getLastKnownLocation and the fused
     * client instead.
     */
    @Override
    public void onLocationChanged(Location location) {}

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {}

    @Override
    public void onProviderEnabled(String provider) {}

    @Override
    public void onProviderDisabled(String provider) {}
}
