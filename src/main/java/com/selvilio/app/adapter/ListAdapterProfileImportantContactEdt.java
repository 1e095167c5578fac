/*
 * Backs a list of editable important-contact rows, mapping each ProfileImportantContact in a
 * shared list to a row whose spinner, text fields and delete button edit that object in place.
 * getView inflates or reuses a row and binds the holder's views through ButterKnife. It then
 * points one set of per-holder text watchers at the row's current position, disabling them while
 * it loads the model's values so only user edits are written back. User edits, spinner changes and
 * deletes report to the Action set through setOnListActionClicked. The contact type decides which
 * panels show: NEXT OF KIN shows relation and name, any other value shows organisation, contact
 * person and policy.
 */
package com.selvilio.app.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvilio.app.R;
import com.selvilio.app.entity.ProfileImportantContact;

import app.sync.AppUtils;
import app.sync.EmailValidator;
import app.sync.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The list passed in is used as is; add, remove and refreshData change that same list and none of
 * them calls notifyDataSetChanged, so callers must do that themselves.
 */
public class ListAdapterProfileImportantContactEdt extends BaseAdapter {
    /**
     * Shared with the caller and with every watcher, which indexes into it by the position it was
     * last given in getView.
     */
    private List<ProfileImportantContact> models;
    /**
     * One spinner adapter shared by every row, built once from the contactType_array resource, so
     * rows differ only in their selection.
     */
    private ArrayAdapter<String> contactTypeAdapter;
    /**
     * Null until setOnListActionClicked runs; every watcher, the spinner listener and the delete
     * handler call it without a check, so it must be set before rows take input.
     */
    private Action listAction;
    private Activity ctx;

    public ListAdapterProfileImportantContactEdt(Activity ctx, List<ProfileImportantContact> models) {
        this.ctx = ctx;
        this.models = models;

        contactTypeAdapter = new ArrayAdapter<String>(ctx, R.layout.spinner_white_background_white_text, ctx.getResources().getStringArray(R.array.contactType_array)) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                // Dropdown rows reuse the closed-spinner layout through super.getView, then get
                // black text, left padding from AppUtils.dp25ToPx, top and bottom padding from
                // dp10ToPx, and no right padding.
                View view = super.getView(position, convertView, parent);
                TextView tv = view.findViewById(android.R.id.text1);
                tv.setTextColor(Color.BLACK);
                tv.setPadding(AppUtils.dp25ToPx(ctx), AppUtils.dp10ToPx(ctx), 0, AppUtils.dp10ToPx(ctx));

                return view;
            }
        };
    }

    public void add(ProfileImportantContact importantContact) {
        models.add(importantContact);
    }

    /**
     * Returns the backing list itself, so edits written by the watchers are already visible to the
     * caller.
     */
    public List<ProfileImportantContact> getAllData() {
        return models;
    }

    @Override
    public int getCount() {
        return models.size();
    }

    @Override
    public Object getItem(int position) {
        return models.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are list positions, so an item's id changes when a row above it is removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View v = convertView;
        final ViewHolder holder;

        // A new row gets a holder, the shared spinner adapter and one watcher per field; a
        // recycled row reuses them from its tag, so a second watcher is never stacked on the same
        // EditText.
        if (v == null) {
            v = View.inflate(parent.getContext(), R.layout.row_important_contact_edt, null);
            holder = new ViewHolder(v, ctx);
            holder.contactType.setAdapter(contactTypeAdapter);

            // register watchers only once in viewholder creation, reuse them later
            holder.emailWatcher = new EmailTextWatcher(holder.email);
            holder.organisationWatcher = new OrganisationTextWatcher();
            holder.relationWatcher = new RelationTextWatcher();
            holder.nameWatcher = new ContactNameTextWatcher();
            holder.contactNoWatcher = new ContactNoTextWatcher();
            holder.contactPersonWatcher = new ContactPersonTextWatcher();
            holder.policyWatcher = new PolicyTextWatcher();
            holder.hotlineWatcher = new HotlineTextWatcher();

            holder.organisation.addTextChangedListener(holder.organisationWatcher);
            holder.contactPerson.addTextChangedListener(holder.contactPersonWatcher);
            holder.relation.addTextChangedListener(holder.relationWatcher);
            holder.name.addTextChangedListener(holder.nameWatcher);
            holder.contactNo.addTextChangedListener(holder.contactNoWatcher);
            holder.email.addTextChangedListener(holder.emailWatcher);
            holder.policy.addTextChangedListener(holder.policyWatcher);
            holder.hotline.addTextChangedListener(holder.hotlineWatcher);

            // The tag is how the else branch finds this holder again when the row is recycled.
            v.setTag(holder);
        } else {
            holder = (ViewHolder) v.getTag();
        }

        final ProfileImportantContact contact = models.get(position);

        holder.btnDelete.setVisibility(View.VISIBLE);

        // The heading is the contact label string followed by a one-based index, so position 0
        // shows number 1.
        holder.contactNumber.setText(ctx.getString(R.string.contact_label) + " " + (position + 1));
        // Order matters for every field below: setText fires afterTextChanged, so the watcher is
        // disabled first, or it would write the loaded text into the model at the stale position
        // of the recycled row and call updateData. The new position is set after the text is
        // loaded, then the watcher is re-enabled for user edits.
        holder.organisationWatcher.setEnabled(false);
        holder.organisation.setText(contact.getOrganisation(), TextView.BufferType.EDITABLE);
        holder.organisationWatcher.setPosition(position);
        holder.organisationWatcher.setEnabled(true);

        holder.contactPersonWatcher.setEnabled(false);
        holder.contactPerson.setText(contact.getContact_person(), TextView.BufferType.EDITABLE);
        holder.contactPersonWatcher.setPosition(position);
        holder.contactPersonWatcher.setEnabled(true);

        holder.contactNoWatcher.setEnabled(false);
        holder.contactNo.setText(contact.getContact_no(), TextView.BufferType.EDITABLE);
        holder.contactNoWatcher.setPosition(position);
        holder.contactNoWatcher.setEnabled(true);

        holder.relationWatcher.setEnabled(false);
        holder.relation.setText(contact.getRelations(), TextView.BufferType.EDITABLE);
        holder.relationWatcher.setPosition(position);
        holder.relationWatcher.setEnabled(true);

        holder.nameWatcher.setEnabled(false);
        // The name field is filled from, and through ContactNameTextWatcher written back to, the
        // same contact_person property as the contact person field.
        holder.name.setText(contact.getContact_person(), TextView.BufferType.EDITABLE);
        holder.nameWatcher.setPosition(position);
        holder.nameWatcher.setEnabled(true);

        holder.policyWatcher.setEnabled(false);
        holder.policy.setText(contact.getPolicy_no(), TextView.BufferType.EDITABLE);
        holder.policyWatcher.setPosition(position);
        holder.policyWatcher.setEnabled(true);

        holder.hotlineWatcher.setEnabled(false);
        holder.hotline.setText(contact.getHotline_no(), TextView.BufferType.EDITABLE);
        holder.hotlineWatcher.setPosition(position);
        holder.hotlineWatcher.setEnabled(true);

        holder.emailWatcher.setEnabled(false);
        holder.email.setText(contact.getEmail(), TextView.BufferType.EDITABLE);
        holder.emailWatcher.setPosition(position);
        // For email, re-enabling also runs validateEmail, so the error marker matches the newly
        // loaded address rather than the recycled row's previous one.
        holder.emailWatcher.setEnabled(true);

        // Finds the stored type in the resource array ignoring case and selects it; the line after
        // copies the spinner's exact item text back to the model.
        int index = StringUtil.indexOfIgnoreCase(ctx.getResources().getStringArray(R.array.contactType_array), contact.getContact_type());
        holder.contactType.setSelection(index);
        contact.setContact_type(holder.contactType.getSelectedItem().toString());  // set contact_type variable even if user dont change selection
        // single solution for: user does not change selection, thus does not trigger item selection listener to set the value back

        switch (contact.getContact_type()) {
            // NEXT OF KIN shows the relation and name panels, while TRAVEL INSURER and any other
            // value show the organisation, contact person and policy panels.
            case "NEXT OF KIN":
                holder.showNextOfKinFields();
                break;
            case "TRAVEL INSURER":
                holder.showTravelerFields();
                break;
            default:
                holder.showTravelerFields();
                break;
        }

        // Set anew on every bind so the listener captures this row's contact; a selection change
        // stores the type, reports through updateData and redraws the list so getView switches the
        // visible panels.
        holder.contactType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                contact.setContact_type(holder.contactType.getSelectedItem().toString());
                listAction.updateData();
                ListAdapterProfileImportantContactEdt.this.notifyDataSetChanged();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Rebound on each call so a recycled row deletes its current contact; removing it is left
        // to the Action, which can call remove.
        holder.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listAction.deleteContact(contact);
            }
        });
        return v;
    }

    /**
     * Replaces the contents in place, so the list object shared with the watchers stays the same;
     * passing the list returned by getAllData clears it before copying and leaves it empty.
     */
    public void refreshData(List<ProfileImportantContact> models) {
        this.models.clear();
        this.models.addAll(models);
    }

    /**
     * Removes by equals on the contact; later rows shift down one position, which the next getView
     * hands to their watchers.
     */
    public void remove(ProfileImportantContact contact) {
        models.remove(contact);
    }

    public void setOnListActionClicked(Action listAction) {
        this.listAction = listAction;
    }

    /**
     * Implemented by the caller: deleteContact serves the row's delete button, updateData is
     * called after any field edit or type change.
     */
    public interface Action {
        void deleteContact(ProfileImportantContact model);

        void updateData();
    }

    /**
     * Holds one row's views, its watchers and the two panel groups switched by contact type;
     * created once per inflated row and kept in the row's tag.
     */
    static class ViewHolder {
        @BindView(R.id.rowImportantContactEdt_btnDelete)
        ImageView btnDelete;
        @BindView(R.id.rowImportantContactEdt_contactName)
        TextView contactNumber;
        @BindView(R.id.rowImportantContactEdt_contactType)
        Spinner contactType;
        @BindView(R.id.rowImportantContactEdt_contactNo)
        EditText contactNo;
        @BindView(R.id.rowImportantContactEdt_contactPerson)
        EditText contactPerson;
        @BindView(R.id.rowImportantContactEdt_email)
        EditText email;
        @BindView(R.id.rowImportantContactEdt_hotline)
        EditText hotline;
        @BindView(R.id.rowImportantContactEdt_name)
        EditText name;
        @BindView(R.id.rowImportantContactEdt_organisation)
        EditText organisation;
        @BindView(R.id.rowImportantContactEdt_policy)
        EditText policy;
        @BindView(R.id.rowImportantContactEdt_relation)
        EditText relation;

        @BindView(R.id.rowImportantContactEdt_lblContactPerson)
        LinearLayout contactPersonLayout;
        @BindView(R.id.rowImportantContactEdt_lblName)
        LinearLayout nameLayout;
        @BindView(R.id.rowImportantContactEdt_lblRelation)
        LinearLayout relationLayout;
        @BindView(R.id.rowImportantContactEdt_lblOrganisation)
        LinearLayout organizationLayout;
        @BindView(R.id.rowImportantContactEdt_lblPolicy)
        LinearLayout policyLayout;

        protected List<LinearLayout> travelerLayouts;
        protected List<LinearLayout> nextOfKinLayouts;

        private EmailTextWatcher emailWatcher;
        private OrganisationTextWatcher organisationWatcher;
        private RelationTextWatcher relationWatcher;
        private ContactNameTextWatcher nameWatcher;
        private ContactNoTextWatcher contactNoWatcher;
        private ContactPersonTextWatcher contactPersonWatcher;
        private PolicyTextWatcher policyWatcher;
        private HotlineTextWatcher hotlineWatcher;

        /**
         * Used by showKeyboardFor to reach the input method service.
         */
        private Activity context; // keep track of activity

        ViewHolder(View v, Activity activity) {
            context = activity;
            // Binding must come before the panel lists are built, because the lists capture the
            // layout fields and would otherwise hold nulls.
            ButterKnife.bind(this, v);

            // panel names to be display for traveller info filling
            travelerLayouts = new ArrayList<LinearLayout>() {{
                add(organizationLayout);
                add(contactPersonLayout);
                add(policyLayout);
            }};

            // panel names to be display for NOK info filling
            nextOfKinLayouts = new ArrayList<LinearLayout>() {{
                add(relationLayout);
                add(nameLayout);
            }};
        }

        /**
         * Waits 200 ms after the caller's requestFocus, then asks the input method service to show
         * the soft keyboard for the field with SHOW_IMPLICIT.
         */
        private void showKeyboardFor(final EditText editText) {
            editText.postDelayed(new Runnable() {
                @Override
                public void run() {
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
                }
            }, 200);
        }

        /**
         * The label around the spinner opens its dropdown by performing a click on the spinner
         * itself.
         */
        @OnClick(R.id.rowImportantContactEdt_lblContactType)
        public void onContactTypeClicked() {
            contactType.performClick();
        }

        /**
         * Each panel label click moves focus into its EditText and then schedules the keyboard for
         * it.
         */
        @OnClick(R.id.rowImportantContactEdt_lblOrganisation)
        public void onOrganisationLayoutClicked() {
            organisation.requestFocus();
            showKeyboardFor(organisation);
        }

        @OnClick(R.id.rowImportantContactEdt_lblContactPerson)
        public void onContactPersonLayoutClicked() {
            contactPerson.requestFocus();
            showKeyboardFor(contactPerson);
        }

        @OnClick(R.id.rowImportantContactEdt_lblRelation)
        public void onRelationLayoutClicked() {
            relation.requestFocus();
            showKeyboardFor(relation);
        }

        @OnClick(R.id.rowImportantContactEdt_lblName)
        public void onNameLayoutClicked() {
            name.requestFocus();
            showKeyboardFor(name);
        }

        @OnClick(R.id.rowImportantContactEdt_lblContactNo)
        public void onContactNoLayoutClicked() {
            contactNo.requestFocus();
            showKeyboardFor(contactNo);
        }

        @OnClick(R.id.rowImportantContactEdt_lblEmail)
        public void onEmailLayoutClicked() {
            email.requestFocus();
            showKeyboardFor(email);
        }

        @OnClick(R.id.rowImportantContactEdt_lblPolicy)
        public void onPolicyLayoutClicked() {
            policy.requestFocus();
            showKeyboardFor(policy);
        }

        /**
         * Hides the organisation, contact person and policy panels and shows relation and name;
         * the contact number and email panels are in neither list and keep their visibility.
         */
        void showNextOfKinFields() {
            // hide traveller panels
            for (LinearLayout tLayout : travelerLayouts) {
                tLayout.setVisibility(View.GONE);
            }

            // show NOK panels
            for (LinearLayout nLayout : nextOfKinLayouts) {
                nLayout.setVisibility(View.VISIBLE);
            }
        }

        /**
         * The inverse of showNextOfKinFields, used for TRAVEL INSURER and every other type.
         */
        void showTravelerFields() {
            // hide NOK panels
            for (LinearLayout tLayout : nextOfKinLayouts) {
                tLayout.setVisibility(View.GONE);
            }

            // show traveller panels
            for (LinearLayout nLayout : travelerLayouts) {
                nLayout.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * The field watchers share one pattern: position says which model entry to write, enabled lets
     * getView load text without writes, and afterTextChanged stores the text and calls updateData.
     */
    class HotlineTextWatcher implements TextWatcher {
        private int position;
        private boolean enabled;

        void setPosition(int pos) {
            this.position = pos;
        }

        void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Skipped while getView loads text; otherwise writes the hotline number to the entry
            // at the row's current position.
            if(enabled) {
                models.get(position).setHotline_no(editable.toString());
                listAction.updateData();
            }
        }
    }

    class PolicyTextWatcher implements TextWatcher {
        private int position;
        private boolean enabled;

        void setPosition(int pos) {
            this.position = pos;
        }

        void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            if(enabled) {
                models.get(position).setPolicy_no(editable.toString());
                listAction.updateData();
            }
        }
    }

    class ContactNoTextWatcher implements TextWatcher {
        private int position;
        private boolean enabled;

        void setPosition(int pos) {
            this.position = pos;
        }

        void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            if(enabled) {
                models.get(position).setContact_no(editable.toString());
                listAction.updateData();
            }
        }
    }

    class ContactNameTextWatcher implements TextWatcher {
        private int position;
        private boolean enabled;

        void setPosition(int pos) {
            this.position = pos;
        }

        void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            if(enabled) {
                // Writes contact_person, the same property as ContactPersonTextWatcher, so the
                // name and contact person fields edit one value.
                models.get(position).setContact_person(editable.toString());
                listAction.updateData();
            }
        }
    }

    class RelationTextWatcher implements TextWatcher {
        private int position;
        private boolean enabled;

        void setPosition(int pos) {
            this.position = pos;
        }

        void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            if(enabled) {
                models.get(position).setRelations(editable.toString());
                listAction.updateData();
            }
        }
    }

    class ContactPersonTextWatcher implements TextWatcher {
        private int position;
        private boolean enabled;

        void setPosition(int pos) {
            this.position = pos;
        }

        void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            if(enabled) {
                models.get(position).setContact_person(editable.toString());
                listAction.updateData();
            }
        }
    }

    class OrganisationTextWatcher implements TextWatcher {
        private int position;
        private boolean enabled;

        void setPosition(int pos) {
            this.position = pos;
        }

        void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            if(enabled) {
                models.get(position).setOrganisation(editable.toString());
                listAction.updateData();
            }
        }
    }

    /**
     * Adds validation to the common pattern: the error marker is refreshed when the field gains
     * focus, when getView re-enables the watcher and after each user edit.
     */
    class EmailTextWatcher implements TextWatcher {
        private int position;
        private boolean enabled;
        private EditText emailField;

        /**
         * Registers the focus listener on the field, replacing any focus listener that EditText
         * already had.
         */
        public EmailTextWatcher(EditText field) {
            this.emailField = field;

            emailField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    if (hasFocus) {
                        validateEmail();
                    }
                }
            });
        }

        private void validateEmail() {
            // Empty text counts as valid and clears the error; non-empty text that fails
            // EmailValidator.isValid shows the notvalidemail string.
            if (emailField.getText().length() > 0 && !EmailValidator.isValid(emailField.getText())) {
                emailField.setError(ctx.getString(R.string.notvalidemail));
            } else {
                emailField.setError(null);
            }
        }

        void setPosition(int pos) {
            this.position = pos;
        }

        /**
         * Validates whenever enabled, so binding a recycled row shows the error state for the
         * newly loaded address.
         */
        void setEnabled(boolean enabled) {
            this.enabled = enabled;

            if(enabled) {
                validateEmail();
            }
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            if(enabled) {
                models.get(position).setEmail(editable.toString());
                listAction.updateData();
                // Validation runs after storing, so an invalid address is still saved to the model
                // and reported through updateData; the error marker only flags it.
                validateEmail();
            }
        }
    }
}
