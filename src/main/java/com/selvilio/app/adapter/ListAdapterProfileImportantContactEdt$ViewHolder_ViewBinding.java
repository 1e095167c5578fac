/*
 * Binds one important-contact edit row's views to a
 * ListAdapterProfileImportantContactEdt.ViewHolder and wires its label panels to the holder's
 * click handlers, following the ButterKnife Unbinder contract. The constructor looks up each
 * required view in the inflated row and assigns the holder's EditText, Spinner, ImageView,
 * TextView and LinearLayout fields. It attaches a debouncing click listener to eight label views,
 * each forwarding to the matching holder method. It keeps its own references to those label views
 * so unbind can detach the listeners later. unbind clears every holder field and listener it set,
 * and may run only once per binding.
 */
package com.selvilio.app.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvilio.app.R;

/**
 * Holds the target holder plus the label views that carry click listeners; a null target marks a
 * binding that has already been unbound.
 */
public class ListAdapterProfileImportantContactEdt$ViewHolder_ViewBinding implements Unbinder{
    /**
     * The holder receiving the views; unbind sets it to null, which is how a second unbind call is
     * detected.
     */
    private ListAdapterProfileImportantContactEdt.ViewHolder target;

    /**
     * Kept only so unbind can remove its click listener; the same view object is also stored as
     * the holder's organizationLayout.
     */
    private View viewLblOrganisation;

    private View viewLblContactPerson;

    private View viewLblRelation;

    private View viewLblName;

    private View viewLblPolicy;

    /**
     * The contact type, contact number and email label views only get a click listener and have no
     * holder field, so these references are the only handle unbind has to detach their listeners.
     */
    private View viewLblContactType;

    private View viewLblContactNo;

    private View viewLblEmail;

    /**
     * Requires source to be the inflated row containing every id used below; each lookup fails
     * with an exception naming the field when an id is missing or has the wrong type, so the row
     * layout and the holder fields must change together.
     */
    public ListAdapterProfileImportantContactEdt$ViewHolder_ViewBinding(final ListAdapterProfileImportantContactEdt.ViewHolder target, View source) {
        this.target = target;

        View view;
        // The TextView with the contactName id fills the holder field contactNumber, which getView
        // uses for the numbered row heading.
        target.contactNumber = Utils.findRequiredViewAsType(source, R.id.rowImportantContactEdt_contactName, "field 'contactNumber'", TextView.class);
        target.btnDelete = Utils.findRequiredViewAsType(source, R.id.rowImportantContactEdt_btnDelete, "field 'btnDelete'", ImageView.class);
        target.contactType = Utils.findRequiredViewAsType(source, R.id.rowImportantContactEdt_contactType, "field 'contactType'", Spinner.class);
        target.organisation = Utils.findRequiredViewAsType(source, R.id.rowImportantContactEdt_organisation, "field 'organisation'", EditText.class);
        target.contactPerson = Utils.findRequiredViewAsType(source, R.id.rowImportantContactEdt_contactPerson, "field 'contactPerson'", EditText.class);
        target.contactNo = Utils.findRequiredViewAsType(source, R.id.rowImportantContactEdt_contactNo, "field 'contactNo'", EditText.class);
        target.hotline = Utils.findRequiredViewAsType(source, R.id.rowImportantContactEdt_hotline, "field 'hotline'", EditText.class);
        target.email = Utils.findRequiredViewAsType(source, R.id.rowImportantContactEdt_email, "field 'email'", EditText.class);
        target.policy = Utils.findRequiredViewAsType(source, R.id.rowImportantContactEdt_policy, "field 'policy'", EditText.class);
        target.relation = Utils.findRequiredViewAsType(source, R.id.rowImportantContactEdt_relation, "field 'relation'", EditText.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.rowImportantContactEdt_name, "field 'name'", EditText.class);
        // For the five panels that are both fields and click targets, the view is found once, cast
        // to LinearLayout for the field and then given the listener, so the field and the listener
        // share one view instance.
        view = Utils.findRequiredView(source, R.id.rowImportantContactEdt_lblOrganisation, "field 'organizationLayout' and method 'a2'");
        target.organizationLayout = Utils.castView(view, R.id.rowImportantContactEdt_lblOrganisation, "field 'organizationLayout'", LinearLayout.class);
        viewLblOrganisation = view;
        // DebouncingOnClickListener drops repeated clicks that arrive before the previous one is
        // handled, so a double tap focuses the field and schedules the keyboard only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onOrganisationLayoutClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.rowImportantContactEdt_lblContactPerson, "field 'contactPersonLayout' and method 'a3'");
        target.contactPersonLayout = Utils.castView(view, R.id.rowImportantContactEdt_lblContactPerson, "field 'contactPersonLayout'", LinearLayout.class);
        viewLblContactPerson = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onContactPersonLayoutClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.rowImportantContactEdt_lblRelation, "field 'relationLayout' and method 'a4'");
        target.relationLayout = Utils.castView(view, R.id.rowImportantContactEdt_lblRelation, "field 'relationLayout'", LinearLayout.class);
        viewLblRelation = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRelationLayoutClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.rowImportantContactEdt_lblName, "field 'nameLayout' and method 'a5'");
        target.nameLayout = Utils.castView(view, R.id.rowImportantContactEdt_lblName, "field 'nameLayout'", LinearLayout.class);
        viewLblName = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNameLayoutClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.rowImportantContactEdt_lblPolicy, "field 'policyLayout' and method 'a8'");
        target.policyLayout = Utils.castView(view, R.id.rowImportantContactEdt_lblPolicy, "field 'policyLayout'", LinearLayout.class);
        viewLblPolicy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPolicyLayoutClicked();
            }
        });
        // The contact type label is bound only for its click, which opens the spinner through
        // onContactTypeClicked.
        view = Utils.findRequiredView(source, R.id.rowImportantContactEdt_lblContactType, "method 'a1'");
        viewLblContactType = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onContactTypeClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.rowImportantContactEdt_lblContactNo, "method 'a6'");
        viewLblContactNo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onContactNoLayoutClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.rowImportantContactEdt_lblEmail, "method 'a7'");
        viewLblEmail = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onEmailLayoutClicked();
            }
        });
    }

    @Override
    public void unbind() {
        // Reads target into a local before clearing it, so the null check and the resets below
        // work on the same holder; a second call finds null and throws IllegalStateException.
        ListAdapterProfileImportantContactEdt.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every holder field assigned in the constructor so the holder stops referencing
        // this row's views.
        target.contactNumber = null;
        target.btnDelete = null;
        target.contactType = null;
        target.organisation = null;
        target.contactPerson = null;
        target.contactNo = null;
        target.hotline = null;
        target.email = null;
        target.policy = null;
        target.relation = null;
        target.name = null;
        target.organizationLayout = null;
        target.contactPersonLayout = null;
        target.relationLayout = null;
        target.nameLayout = null;
        target.policyLayout = null;

        // Listeners are detached before their references are dropped; each anonymous listener
        // captures the holder, so leaving it set would keep the holder reachable from the views.
        viewLblOrganisation.setOnClickListener(null);
        viewLblOrganisation = null;
        viewLblContactPerson.setOnClickListener(null);
        viewLblContactPerson = null;
        viewLblRelation.setOnClickListener(null);
        viewLblRelation = null;
        viewLblName.setOnClickListener(null);
        viewLblName = null;
        viewLblPolicy.setOnClickListener(null);
        viewLblPolicy = null;
        viewLblContactType.setOnClickListener(null);
        viewLblContactType = null;
        viewLblContactNo.setOnClickListener(null);
        viewLblContactNo = null;
        viewLblEmail.setOnClickListener(null);
        viewLblEmail = null;
    }
}
