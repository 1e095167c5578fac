/*
 * Binds the views of an identification edit screen to fields of the fragment and connects their
 * clicks to its handler methods, then undoes both on unbind. The constructor looks up each view
 * under `source` by id, casts it to the field's type and stores it on the target. For every
 * clickable view it also keeps its own reference so that `unbind` can detach the listener later.
 * Construct this object once the layout exists and call `unbind` once when those views are
 * discarded, because a second call throws. Each listener is a `DebouncingOnClickListener`, which
 * drops a click that arrives before the previous click's queued re-enable has run.
 */
package com.selvilio.app.fragment.profile.v2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.selvilio.app.R;
import com.selvilio.app.ui.UniversalPickerTextView;

/**
 * Holds the target plus one reference per clickable view, which the target has no field for in
 * several cases (the label rows), so listeners can be removed on unbind.
 */
public class FragmentProfileIdentificationlEdtV2_ViewBinding implements Unbinder {
    /**
     * Set to null by `unbind`, so a null value marks the bindings as already cleared.
     */
    private FragmentProfileIdentificationlEdtV2 target;

    /**
     * Each field below is kept only so `unbind` can call `setOnClickListener(null)` on a view that
     * received a listener in the constructor.
     */
    private View copyNumberButton;
    private View issueDateView;
    private View issueDateLabelView;
    private View expiryDateView;
    private View expiryDateLabelView;
    private View countryOfIssueView;
    private View cancelButtonView;
    private View deleteButtonView;
    private View saveButtonView;
    private View identificationTypeLabelView;
    private View identificationNoLabelView;
    private View lastNameLabelView;
    private View firstNameLabelView;
    private View issuingAuthorityLabelView;
    private View countryOfIssuingLabelView;

    /**
     * Every lookup is required: a missing id throws, and the quoted description string goes into
     * that error message. A view of the wrong class makes the cast throw. Any such failure stops
     * the binding partway through.
     */
    public FragmentProfileIdentificationlEdtV2_ViewBinding(FragmentProfileIdentificationlEdtV2 target, View source) {
        this.target = target;
        // Scratch variable reused for each clickable view, so each one is copied into its own
        // field before `view` is reassigned.
        View view;

        target.txtIdentificationType = Utils.findRequiredViewAsType(source, R.id.rowIdentificationEdt_identificationType, "field 'txtIdentificationType'", EditText.class);
        target.txtIdentificationNo = Utils.findRequiredViewAsType(source, R.id.rowIdentificationEdt_identificationNo, "field 'txtIdentificationNo'", EditText.class);
        // One lookup serves both the `btnCopyNumber` field and the click binding, so the same view
        // is cast and also given a listener.
        view = Utils.findRequiredView(source, R.id.rowIdentificationBtnCopy_identificationNo, "field 'btnCopyNumber' and method 'copyNumberClicked'");
        target.btnCopyNumber = Utils.castView(view, R.id.rowIdentificationBtnCopy_identificationNo, "field 'btnCopyNumber'", Button.class);
        copyNumberButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.copyNumberClicked();
            }
        });
        target.txtLastName = Utils.findRequiredViewAsType(source, R.id.rowIdentificationEdt_lastName, "field 'txtLastName'", EditText.class);
        target.txtFirstName = Utils.findRequiredViewAsType(source, R.id.rowIdentificationEdt_firstName, "field 'txtFirstName'", EditText.class);
        view = Utils.findRequiredView(source, R.id.rowIdentificationEdt_issueDate, "field 'txtIssueDate' and method 'issueDateClicked'");
        target.txtIssueDate = Utils.castView(view, R.id.rowIdentificationEdt_issueDate, "field 'txtIssueDate'", TextView.class);
        issueDateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.issueDateClicked();
            }
        });
        // The issue-date label row runs two handlers per click, `issueDateClicked` first and then
        // `clickIdView` with the row itself.
        view = Utils.findRequiredView(source, R.id.rowIdentificationEdt_btnIssueDate, "field 'lblIssueDate', method 'issueDateClicked', and method 'clickIdView'");
        target.lblIssueDate = Utils.castView(view, R.id.rowIdentificationEdt_btnIssueDate, "field 'lblIssueDate'", LinearLayout.class);
        issueDateLabelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.issueDateClicked();
                // `castParam` casts the clicked view to `ViewGroup` and throws if it is not one.
                // The `LinearLayout` cast on the line above already ensures this for this row.
                target.clickIdView(Utils.castParam(v, "doClick", 0, "clickIdView", 0, ViewGroup.class));
            }
        });
        view = Utils.findRequiredView(source, R.id.rowIdentificationEdt_expiryDate, "field 'txtExpiryDate' and method 'expiryDateClicked'");
        target.txtExpiryDate = Utils.castView(view, R.id.rowIdentificationEdt_expiryDate, "field 'txtExpiryDate'", TextView.class);
        expiryDateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.expiryDateClicked();
            }
        });
        // Mirrors the issue-date row: `expiryDateClicked` runs before `clickIdView` receives the
        // row.
        view = Utils.findRequiredView(source, R.id.rowIdentificationEdt_btnExpiryDate, "field 'lblExpiryDate', method 'expiryDateClicked', and method 'clickIdView'");
        target.lblExpiryDate = Utils.castView(view, R.id.rowIdentificationEdt_btnExpiryDate, "field 'lblExpiryDate'", LinearLayout.class);
        expiryDateLabelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.expiryDateClicked();
                target.clickIdView(Utils.castParam(v, "doClick", 0, "clickIdView", 0, ViewGroup.class));
            }
        });
        target.txtIssuingAuthority = Utils.findRequiredViewAsType(source, R.id.rowIdentificationEdt_issuingAuthority, "field 'txtIssuingAuthority'", EditText.class);
        // The country field is a picker text view whose click opens the country selector instead
        // of taking typed input.
        view = Utils.findRequiredView(source, R.id.rowIdentificationTxt_countryOfIssuing, "field 'txtCountryOfIssue' and method 'launchCountrySelector'");
        target.txtCountryOfIssue = Utils.castView(view, R.id.rowIdentificationTxt_countryOfIssuing, "field 'txtCountryOfIssue'", UniversalPickerTextView.class);
        countryOfIssueView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.launchCountrySelector();
            }
        });
        // Cancel, delete and save come from the shared list footer layout, so those ids must also
        // be inside `source`.
        view = Utils.findRequiredView(source, R.id.rowFooterListview_btnCancel, "field 'btnCancel' and method 'cancelClicked'");
        target.btnCancel = Utils.castView(view, R.id.rowFooterListview_btnCancel, "field 'btnCancel'", Button.class);
        cancelButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.cancelClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.rowFooterListview_btnDelete, "field 'btnDelete' and method 'deleteClicked'");
        target.btnDelete = Utils.castView(view, R.id.rowFooterListview_btnDelete, "field 'btnDelete'", Button.class);
        deleteButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.deleteClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.rowFooterListview_btnSave, "field 'btnSave' and method 'saveClicked'");
        target.btnSave = Utils.castView(view, R.id.rowFooterListview_btnSave, "field 'btnSave'", Button.class);
        saveButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.saveClicked();
            }
        });
        // The views from here to the titles are only looked up and cast. They get no listener, so
        // no extra reference is kept and `unbind` only nulls the target's fields for them.
        target.counter = Utils.findRequiredViewAsType(source, R.id.counter, "field 'counter'", TextView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.bannerPager, "field 'viewPager'", ViewPager.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.leftArrow = Utils.findRequiredViewAsType(source, R.id.leftArrow, "field 'leftArrow'", ImageView.class);
        target.rightArrow = Utils.findRequiredViewAsType(source, R.id.rightArrow, "field 'rightArrow'", ImageView.class);
        target.txtTitle1 = Utils.findRequiredViewAsType(source, R.id.txtTitle1, "field 'txtTitle1'", TextView.class);
        target.txtTitle2 = Utils.findRequiredViewAsType(source, R.id.txtTitle2, "field 'txtTitle2'", TextView.class);
        target.txtTitle3 = Utils.findRequiredViewAsType(source, R.id.txtTitle3, "field 'txtTitle3'", TextView.class);
        target.txtTitle4 = Utils.findRequiredViewAsType(source, R.id.txtTitle4, "field 'txtTitle4'", TextView.class);
        target.txtTitle5 = Utils.findRequiredViewAsType(source, R.id.txtTitle5, "field 'txtTitle5'", TextView.class);
        target.txtTitle6 = Utils.findRequiredViewAsType(source, R.id.txtTitle6, "field 'txtTitle6'", TextView.class);
        target.txtTitle7 = Utils.findRequiredViewAsType(source, R.id.txtTitle7, "field 'txtTitle7'", TextView.class);
        target.txtTitle8 = Utils.findRequiredViewAsType(source, R.id.txtTitle8, "field 'txtTitle8'", TextView.class);
        // The label rows from here on have no field on the target. They exist only to forward
        // clicks to `clickIdView`, and each is cast to `ViewGroup` at click time, so a
        // non-ViewGroup id would throw on the first tap.
        view = Utils.findRequiredView(source, R.id.rowIdentificationEdt_lblIdentificationType, "method 'clickIdView'");
        identificationTypeLabelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickIdView(Utils.castParam(v, "doClick", 0, "clickIdView", 0, ViewGroup.class));
            }
        });
        view = Utils.findRequiredView(source, R.id.rowIdentificationEdt_lblIdentificationNo, "method 'clickIdView'");
        identificationNoLabelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickIdView(Utils.castParam(v, "doClick", 0, "clickIdView", 0, ViewGroup.class));
            }
        });
        view = Utils.findRequiredView(source, R.id.rowIdentificationEdt_lblLastName, "method 'clickIdView'");
        lastNameLabelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickIdView(Utils.castParam(v, "doClick", 0, "clickIdView", 0, ViewGroup.class));
            }
        });
        view = Utils.findRequiredView(source, R.id.rowIdentificationEdt_lblFirstName, "method 'clickIdView'");
        firstNameLabelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickIdView(Utils.castParam(v, "doClick", 0, "clickIdView", 0, ViewGroup.class));
            }
        });
        view = Utils.findRequiredView(source, R.id.rowIdentificationEdt_lblIssuingAuthority, "method 'clickIdView'");
        issuingAuthorityLabelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickIdView(Utils.castParam(v, "doClick", 0, "clickIdView", 0, ViewGroup.class));
            }
        });
        view = Utils.findRequiredView(source, R.id.rowIdentificationEdt_lblCountryOfIssuing, "method 'clickIdView'");
        countryOfIssuingLabelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickIdView(Utils.castParam(v, "doClick", 0, "clickIdView", 0, ViewGroup.class));
            }
        });
    }

    /**
     * Nulls every view field on the target, then detaches each listener. Each listener captures
     * the target, so detaching them stops the views from keeping the fragment reachable.
     */
    @Override
    public void unbind() {
        FragmentProfileIdentificationlEdtV2 target = this.target;
        // A second call finds `target` already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before any other work, so even if a later step throws, another call is still
        // rejected.
        this.target = null;

        target.txtIdentificationType = null;
        target.txtIdentificationNo = null;
        target.btnCopyNumber = null;
        target.txtLastName = null;
        target.txtFirstName = null;
        target.txtIssueDate = null;
        target.lblIssueDate = null;
        target.txtExpiryDate = null;
        target.lblExpiryDate = null;
        target.txtIssuingAuthority = null;
        target.txtCountryOfIssue = null;
        target.btnCancel = null;
        target.btnDelete = null;
        target.btnSave = null;
        target.counter = null;
        target.viewPager = null;
        target.tabLayout = null;
        target.leftArrow = null;
        target.rightArrow = null;
        target.txtTitle1 = null;
        target.txtTitle2 = null;
        target.txtTitle3 = null;
        target.txtTitle4 = null;
        target.txtTitle5 = null;
        target.txtTitle6 = null;
        target.txtTitle7 = null;
        target.txtTitle8 = null;

        // These references are non-null only because the constructor finished. If the constructor
        // threw, no usable binding exists to unbind.
        copyNumberButton.setOnClickListener(null);
        copyNumberButton = null;
        issueDateView.setOnClickListener(null);
        issueDateView = null;
        issueDateLabelView.setOnClickListener(null);
        issueDateLabelView = null;
        expiryDateView.setOnClickListener(null);
        expiryDateView = null;
        expiryDateLabelView.setOnClickListener(null);
        expiryDateLabelView = null;
        countryOfIssueView.setOnClickListener(null);
        countryOfIssueView = null;
        cancelButtonView.setOnClickListener(null);
        cancelButtonView = null;
        deleteButtonView.setOnClickListener(null);
        deleteButtonView = null;
        saveButtonView.setOnClickListener(null);
        saveButtonView = null;
        identificationTypeLabelView.setOnClickListener(null);
        identificationTypeLabelView = null;
        identificationNoLabelView.setOnClickListener(null);
        identificationNoLabelView = null;
        lastNameLabelView.setOnClickListener(null);
        lastNameLabelView = null;
        firstNameLabelView.setOnClickListener(null);
        firstNameLabelView = null;
        issuingAuthorityLabelView.setOnClickListener(null);
        issuingAuthorityLabelView = null;
        countryOfIssuingLabelView.setOnClickListener(null);
        countryOfIssuingLabelView = null;
    }
}
