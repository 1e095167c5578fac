/*
 * Builds a visa-service request from local profile, country, travel-check and passport records,
 * posts it after a network check, and opens the returned URL in PageMobileCheckIn. Control runs
 * from the Proceed button into requestVisaUrl. That method calls buildBody on the calling thread,
 * runs the request on the IO scheduler and handles success on the main thread. The travel-check id
 * given to the constructor keys both the request and the database lookups. An id with no matching
 * record still sends a body, with an empty itinerary and no passport data.
 */
package com.selvilio.app.activity.dialog;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import base.BaseDialogFragment;

import com.selvilio.app.R;
import com.selvilio.app.TravellerBuddy;
import com.selvilio.app.activity.trips.PageMobileCheckIn;
import com.selvilio.app.entity.Country;
import com.selvilio.app.entity.CountryDao;
import com.selvilio.app.entity.DaoSession;
import com.selvilio.app.entity.ProfilePassport;
import com.selvilio.app.entity.ProfilePassportDao;
import com.selvilio.app.entity.TravelDocs;
import com.selvilio.app.entity.TravelDocsDao;
import com.selvilio.app.networks.NetworkManagerRx;
import com.selvilio.app.networks.gson.GItinerary;
import com.selvilio.app.networks.gson.GTravellers;
import com.selvilio.app.networks.gson.GVisaServicesBody;
import com.selvilio.app.networks.gson.GVisaServicesData;
import com.selvilio.app.networks.response.VisaServicesUrlResponse;
import com.selvilio.app.services.DbService;

import app.sync.AppPrefs;
import app.sync.AppUtils;
import app.sync.BaseRetrofitCallback;
import app.sync.Crypto;
import app.sync.DateUtil;
import app.sync.StringUtil;

import java.util.ArrayList;

import dialogs.LoadingDialog;

/**
 * Offers to apply for the visa a pre-travel check found needed. Proceeding sends the traveller's
 * profile and passport with the check's journey to the visa service, which answers with the
 * application page; it opens in the in-app browser in visa-service mode.
 */
public class DialogVisaApply extends BaseDialogFragment {

    /**
     * Server id of the travel check; it finds the local TravelDocs row and is passed to the
     * request unchanged.
     */
    private String travelDocIdServer;
    private String language;
    private boolean fromVisaLink;
    /**
     * Created in onCreateView and reused for every Proceed tap; BaseRetrofitCallback also receives
     * it.
     */
    private LoadingDialog loadingDialog;

    /**
     * Used when the framework re-creates the fragment; the id and language stay null, so a request
     * would send a null id and the language "en".
     */
    public DialogVisaApply() {
    }

    /**
     * language is the check's language ("en", "de", "fr" or "it"); fromVisaLink is true when the
     * user came through the visa link of the result rather than its apply button.
     */
    public DialogVisaApply(String travelDocIdServer, String language, boolean fromVisaLink) {
        this.travelDocIdServer = travelDocIdServer;
        this.language = language;
        this.fromVisaLink = fromVisaLink;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dlg_visa_apply, container, false);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView txtTitle = v.findViewById(R.id.dlgVisaApply_title);
        Button btnProceed = v.findViewById(R.id.btnProceed);
        Button btnCancel = v.findViewById(R.id.btnCancel);
        // Only the title differs between the visa-link entry and the apply-button entry; the flow
        // after Proceed is the same.
        txtTitle.setText(fromVisaLink ? R.string.visa_link_title : R.string.apply_visa_title);
        loadingDialog = new LoadingDialog(requireActivity(), 5);

        btnProceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestVisaUrl();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }

    /**
     * Needs an exact name match in the Country table and takes the first row found; a name stored
     * under another spelling yields the empty string.
     */
    private String iso3ByName(DaoSession daoSession, String name) {
        Country country = daoSession.getCountryDao().queryBuilder()
                .where(CountryDao.Properties.Name.eq(name)).limit(1).unique();
        return country != null ? country.getIso3() : "";
    }

    /**
     * Countries go as ISO3 codes and dates as ISO dates; what the profile lacks goes empty.
     */
    GVisaServicesBody buildBody() {
        // One DAO session serves every lookup in this body.
        DaoSession daoSession = DbService.getSessionInstance();
        GVisaServicesData data = new GVisaServicesData();
        data.defaultNationalityCountry = iso3ByName(daoSession, StringUtil.getNationality());

        GTravellers traveller = new GTravellers();
        traveller.countryOfBirth = iso3ByName(daoSession, StringUtil.getCountryOfBirth());
        // A stored date of birth equal to 11111L is sent as the empty string; any other value is
        // formatted as an ISO date.
        traveller.dateOfBirth = StringUtil.getDateOfBirth() != 11111L ? DateUtil.formatIsoDate(StringUtil.getDateOfBirth()) : "";
        // The surname comes first, joined by one space: surname "Doe" and given names "Jane" give
        // "Doe Jane".
        traveller.displayName = StringUtil.getLastName() + " " + StringUtil.getFirstName();
        traveller.email = AppPrefs.getEmail();
        traveller.givenNames = StringUtil.getFirstName();
        traveller.surname = StringUtil.getLastName();
        traveller.sex = StringUtil.getGender();
        // Residence is matched by country code, while every other country here is matched by name.
        Country residence = daoSession.getCountryDao().queryBuilder()
                .where(CountryDao.Properties.Code.eq(StringUtil.getResidenceCountryCode())).limit(1).unique();
        traveller.residenceCountry = residence != null ? residence.getIso3() : "";
        traveller.phoneType = "Mobile";
        traveller.phoneNumber = StringUtil.getMobileNumber();
        // The passport fields start empty and are filled only when both the travel check and its
        // passport are found and decrypt cleanly.
        traveller.passportExpiryDate = "";
        traveller.passportIssueDate = "";
        traveller.passportIssuingAuthority = "";
        traveller.passportNumber = "";

        // The itinerary stays an empty list when no travel check has this server id.
        data.itinerary = new ArrayList<>();
        TravelDocs travelDoc = daoSession.getTravelDocsDao().queryBuilder()
                .where(TravelDocsDao.Properties.Id_server.eq(travelDocIdServer)).limit(1).unique();
        if (travelDoc != null) {
            GItinerary itinerary = new GItinerary();
            itinerary.originCountry = iso3ByName(daoSession, travelDoc.getCountry_departure());
            itinerary.destinationCountry = iso3ByName(daoSession, travelDoc.getCountry_arrival());
            // The check's dates are stored in seconds.
            if (travelDoc.getDeparture_date() != null) itinerary.departureDate = DateUtil.formatIsoDate(travelDoc.getDeparture_date() * 1000L);
            // As with departure, a stored 86400 becomes 86400000 before formatting; a null date
            // leaves that itinerary field unset.
            if (travelDoc.getArrival_date() != null) itinerary.arrivalDate = DateUtil.formatIsoDate(travelDoc.getArrival_date() * 1000L);
            data.itinerary.add(itinerary);

            // The passport comes from the travel check's own passport id; no match leaves all four
            // passport fields empty.
            ProfilePassport passport = daoSession.getProfilePassportDao().queryBuilder()
                    .where(ProfilePassportDao.Properties.Id_server.eq(travelDoc.getPassport_id())).limit(1).unique();
            if (passport != null) {
                // An exception keeps whatever was assigned before it: a failed date parse leaves
                // all four passport fields empty, while a failure decrypting the number keeps both
                // dates and the authority.
                try {
                    String expiryText = Crypto.decrypt(passport.getExpiry_date_e());
                    String issueText = Crypto.decrypt(passport.getIssue_date_e());
                    // Null or empty decrypted text counts as 0, and 0 then becomes the empty
                    // string; text that is not a number throws NumberFormatException into the
                    // catch.
                    long expiry = expiryText == null || expiryText.isEmpty() ? 0 : Long.parseLong(expiryText);
                    long issue = issueText == null || issueText.isEmpty() ? 0 : Long.parseLong(issueText);
                    traveller.passportExpiryDate = expiry != 0 ? DateUtil.formatIsoDate(expiry) : "";
                    traveller.passportIssueDate = issue != 0 ? DateUtil.formatIsoDate(issue) : "";
                    traveller.passportIssuingAuthority = Crypto.decrypt(passport.getIssuing_authority());
                    traveller.passportNumber = Crypto.decrypt(passport.getPassport_no());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // The body always carries exactly one traveller.
        data.travellers = new ArrayList<>();
        data.travellers.add(traveller);
        GVisaServicesBody body = new GVisaServicesBody();
        body.data = data;
        return body;
    }

    void requestVisaUrl() {
        // Without a network connection, a separate one-button message appears and no request is
        // made; the shared loadingDialog is not shown.
        if (!AppUtils.isNetworkAvailable(requireActivity())) {
            new LoadingDialog(requireActivity(), 3).setTitleText(getString(R.string.no_connection))
                    .setConfirmText(getString(R.string.ok)).show();
            return;
        }
        loadingDialog.setTitleText(getString(R.string.loading)).show();
        TravellerBuddy app = (TravellerBuddy) requireActivity().getApplication();
        // buildBody() is evaluated here, on the thread handling the click, before subscribeOn
        // moves the request to the IO scheduler; a null language is sent as "en".
        NetworkManagerRx.getInstance().postVisaUrlGenerate(AppPrefs.getPrimaryProfile().getIdServer(), travelDocIdServer,
                language == null ? "en" : language, buildBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseRetrofitCallback<VisaServicesUrlResponse>(requireActivity(), app, loadingDialog) {
                    @Override
                    protected void onRequestSuccess(VisaServicesUrlResponse response) {
                        loadingDialog.dismiss();
                        // The fragment may have been detached while the request ran; then
                        // getActivity is null and the page is skipped, but the dialog is still
                        // dismissed.
                        if (getActivity() != null) {
                            Intent intent = new Intent(getActivity(), PageMobileCheckIn.class);
                            intent.putExtra("urlWebview", response.data.url);
                            intent.putExtra("titleWebview", "");
                            intent.putExtra("isVisaServiceMode", true);
                            startActivity(intent);
                        }
                        // dismissAllowingStateLoss avoids the exception a plain dismiss throws if
                        // the host's state was saved while the request was running.
                        dismissAllowingStateLoss();
                    }

                    @Override
                    protected void onRequestFinished() {
                    }
                });
    }
}
