/*
 * Looks up each view of the profile-detail edit layout under a given root, stores it in the
 * matching field of a FragmentProfileDetailEdtV2, and attaches click listeners that forward taps
 * to the fragment's handler methods. All lookups run in the constructor. Every listed ID must
 * exist with a compatible type, or construction fails with an IllegalStateException naming the
 * field or method. Views that get a listener are also kept in private fields of this binder, so
 * that unbind can detach those listeners later. unbind may be called once; afterwards the
 * fragment's view fields are null and no listener reaches the fragment.
 */
package com.selvilio.app.fragment.profile.v2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvilio.app.R;

/**
 * One binder belongs to one fragment instance, and its target reference alone records whether the
 * bindings are still live.
 */
public class FragmentProfileDetailEdtV2_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind; null means the bindings were already
   * released, which makes a second unbind throw.
   */
  private FragmentProfileDetailEdtV2 target;

  /**
   * This and the following private views are kept only because a click listener was attached to
   * them, since unbind needs them to remove those listeners.
   */
  private View imgProfileView;

  private View dateOfBirthView;

  private View countryOfBirthView;

  private View nationalityView;

  private View residenceCountryView;

  private View deleteImageButton;

  private View changeProfileButton;

  private View copyMobileNumberButton;

  private View dynamicPinTextView;

  /**
   * The residence-country row, which is both a fragment field and a trigger for clickIdView.
   */
  private View residenceCountryLabelView;

  private View saveButtonView;

  private View cancelButtonView;

  /**
   * The label views from here to mobileNumberLabelView have no matching fragment field and exist
   * only to route taps to clickIdView.
   */
  private View lastNameLabelView;

  private View firstNameLabelView;

  private View genderLabelView;

  private View countryOfBirthLabelView;

  private View nationalityLabelView;

  private View mobileNumberLabelView;

  /**
   * Holds the separate date-of-birth button, a second trigger for dateBirthClick besides the date
   * text itself.
   */
  private View dateOfBirthLabelView;

  /**
   * source must contain every ID used below. Lookups run in order, so a missing or mistyped view
   * aborts binding partway, with the earlier fragment fields already assigned.
   */
  public FragmentProfileDetailEdtV2_ViewBinding(final FragmentProfileDetailEdtV2 target,
      View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener, then copied into the matching
    // private field.
    View view;
    // The description string only feeds the exception message if the ID is not found.
    view = Utils.findRequiredView(source, R.id.actProfileDetailEdt_imgProfile, "field 'imgProfile' and method 'changeProfileClickPhoto'");
    // castView checks the found view against ImageView, and a mismatch raises
    // IllegalStateException with this description rather than a bare ClassCastException.
    target.imgProfile = Utils.castView(view, R.id.actProfileDetailEdt_imgProfile, "field 'imgProfile'", ImageView.class);
    imgProfileView = view;
    // A DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still pending. That gate is shared by all such listeners, so two of these views tapped in
    // quick succession fire only the first handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The closure uses the constructor's target parameter, not this.target, so it keeps
        // reaching the fragment until unbind removes the listener itself.
        target.changeProfileClickPhoto();
      }
    });
    // Field-only views are found and cast in one call and are not remembered by the binder,
    // because unbind only has to null the fragment's field for them.
    target.lastName = Utils.findRequiredViewAsType(source, R.id.actProfileDetailEdt_lastName, "field 'lastName'", EditText.class);
    target.firstName = Utils.findRequiredViewAsType(source, R.id.actProfileDetailEdt_firstName, "field 'firstName'", EditText.class);
    target.gender = Utils.findRequiredViewAsType(source, R.id.actProfileDetailEdt_gender, "field 'gender'", Spinner.class);
    // dateBirthClick is also bound to a separate button further down, so either view opens the
    // same handler.
    view = Utils.findRequiredView(source, R.id.actProfileDetailEdt_dateOfBirth, "field 'dateOfBirth' and method 'dateBirthClick'");
    target.dateOfBirth = Utils.castView(view, R.id.actProfileDetailEdt_dateOfBirth, "field 'dateOfBirth'", TextView.class);
    dateOfBirthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dateBirthClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.actProfileDetailTxt_countryOfBirth, "field 'txtCountryOfBirth' and method 'launchCobSelector'");
    target.txtCountryOfBirth = Utils.castView(view, R.id.actProfileDetailTxt_countryOfBirth, "field 'txtCountryOfBirth'", TextView.class);
    countryOfBirthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.launchCobSelector();
      }
    });
    view = Utils.findRequiredView(source, R.id.actProfileDetailTxt_nationality, "field 'txtNationality' and method 'launchNationalitySelector'");
    target.txtNationality = Utils.castView(view, R.id.actProfileDetailTxt_nationality, "field 'txtNationality'", TextView.class);
    nationalityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.launchNationalitySelector();
      }
    });
    view = Utils.findRequiredView(source, R.id.actProfileDetailTxt_residenceCountry, "field 'txtResidenceCountry' and method 'launchResidenceSelector'");
    target.txtResidenceCountry = Utils.castView(view, R.id.actProfileDetailTxt_residenceCountry, "field 'txtResidenceCountry'", TextView.class);
    residenceCountryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.launchResidenceSelector();
      }
    });
    // The delete footer button gets a field, but this binder attaches no listener to it.
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.rowFooterListview_btnDelete, "field 'btnDelete'", Button.class);
    view = Utils.findRequiredView(source, R.id.photoPassport_btnDelete_1, "field 'btnDeleteImage' and method 'deleteImageClicked'");
    target.btnDeleteImage = Utils.castView(view, R.id.photoPassport_btnDelete_1, "field 'btnDeleteImage'", ImageButton.class);
    deleteImageButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteImageClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.actProfileDetailEdt_changeImgProfile, "field 'btnChangeProfile' and method 'changeProfile'");
    target.btnChangeProfile = Utils.castView(view, R.id.actProfileDetailEdt_changeImgProfile, "field 'btnChangeProfile'", Button.class);
    changeProfileButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeProfile();
      }
    });
    target.mobilNumber = Utils.findRequiredViewAsType(source, R.id.actProfileDetailEdt_mobileNumber, "field 'mobilNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.actProfileDetailBtnCopy_mobileNumber, "field 'btnCopyMobileNumber' and method 'copyNumberClicked'");
    target.btnCopyMobileNumber = Utils.castView(view, R.id.actProfileDetailBtnCopy_mobileNumber, "field 'btnCopyMobileNumber'", Button.class);
    copyMobileNumberButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.copyNumberClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.txtDynamicPinText, "field 'txtDynamicPinText' and method 'dynamicPinTextClicked'");
    target.txtDynamicPinText = Utils.castView(view, R.id.txtDynamicPinText, "field 'txtDynamicPinText'", TextView.class);
    dynamicPinTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dynamicPinTextClicked();
      }
    });
    // This row is exposed as a fragment field and also routed to clickIdView; the other label rows
    // below are only routed.
    view = Utils.findRequiredView(source, R.id.actProfileDetailEdt_lblResidenceCountry, "field 'actProfileDetailEdt_lblResidenceCountry' and method 'clickIdView'");
    target.actProfileDetailEdt_lblResidenceCountry = Utils.castView(view, R.id.actProfileDetailEdt_lblResidenceCountry, "field 'actProfileDetailEdt_lblResidenceCountry'", RelativeLayout.class);
    residenceCountryLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam casts the clicked view to ViewGroup for clickIdView's parameter. A view of
        // another type would fail at click time, not at bind time, with an IllegalStateException
        // naming doClick and clickIdView.
        target.clickIdView(Utils.<ViewGroup>castParam(p0, "doClick", 0, "clickIdView", 0, ViewGroup.class));
      }
    });
    // The static PIN text and the eight title views are display-only fields with no listeners.
    target.txtStaticPinText = Utils.findRequiredViewAsType(source, R.id.txtStaticPinText, "field 'txtStaticPinText'", TextView.class);
    target.txtTitle1 = Utils.findRequiredViewAsType(source, R.id.txtTitle1, "field 'txtTitle1'", TextView.class);
    target.txtTitle2 = Utils.findRequiredViewAsType(source, R.id.txtTitle2, "field 'txtTitle2'", TextView.class);
    target.txtTitle3 = Utils.findRequiredViewAsType(source, R.id.txtTitle3, "field 'txtTitle3'", TextView.class);
    target.txtTitle4 = Utils.findRequiredViewAsType(source, R.id.txtTitle4, "field 'txtTitle4'", TextView.class);
    target.txtTitle5 = Utils.findRequiredViewAsType(source, R.id.txtTitle5, "field 'txtTitle5'", TextView.class);
    target.txtTitle6 = Utils.findRequiredViewAsType(source, R.id.txtTitle6, "field 'txtTitle6'", TextView.class);
    target.txtTitle7 = Utils.findRequiredViewAsType(source, R.id.txtTitle7, "field 'txtTitle7'", TextView.class);
    target.txtTitle8 = Utils.findRequiredViewAsType(source, R.id.txtTitle8, "field 'txtTitle8'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rowFooterListview_btnSave, "field 'btnSave' and method 'save'");
    target.btnSave = Utils.castView(view, R.id.rowFooterListview_btnSave, "field 'btnSave'", Button.class);
    saveButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
    view = Utils.findRequiredView(source, R.id.rowFooterListview_btnCancel, "field 'btnCancel' and method 'cancel'");
    target.btnCancel = Utils.castView(view, R.id.rowFooterListview_btnCancel, "field 'btnCancel'", Button.class);
    cancelButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
    // From here on, label rows are looked up only for their click listener; the found view is not
    // assigned to any fragment field.
    view = Utils.findRequiredView(source, R.id.actProfileDetailEdt_lblLastName, "method 'clickIdView'");
    lastNameLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickIdView(Utils.<ViewGroup>castParam(p0, "doClick", 0, "clickIdView", 0, ViewGroup.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.actProfileDetailEdt_lblFirstName, "method 'clickIdView'");
    firstNameLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickIdView(Utils.<ViewGroup>castParam(p0, "doClick", 0, "clickIdView", 0, ViewGroup.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.actProfileDetailEdt_lblGender, "method 'clickIdView'");
    genderLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickIdView(Utils.<ViewGroup>castParam(p0, "doClick", 0, "clickIdView", 0, ViewGroup.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.actProfileDetailEdt_lblCountryOfBirth, "method 'clickIdView'");
    countryOfBirthLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickIdView(Utils.<ViewGroup>castParam(p0, "doClick", 0, "clickIdView", 0, ViewGroup.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.actProfileDetailEdt_lblNationality, "method 'clickIdView'");
    nationalityLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickIdView(Utils.<ViewGroup>castParam(p0, "doClick", 0, "clickIdView", 0, ViewGroup.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.actProfileDetailEdt_lblMobileNumber, "method 'clickIdView'");
    mobileNumberLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickIdView(Utils.<ViewGroup>castParam(p0, "doClick", 0, "clickIdView", 0, ViewGroup.class));
      }
    });
    // This second view also triggers dateBirthClick, so the date handler runs from either the date
    // text field or this button.
    view = Utils.findRequiredView(source, R.id.actProfileDetailEdt_btnDateOfBirth, "method 'dateBirthClick'");
    dateOfBirthLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dateBirthClick();
      }
    });
  }

  /**
   * Releases the bindings in three steps: detach the target, null the fragment's view fields, then
   * clear the listener on every remembered view and drop that reference.
   */
  @Override
  public void unbind() {
    FragmentProfileDetailEdtV2 target = this.target;
    // This guard makes unbind single-use; a second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so the guard above trips on every later call.
    this.target = null;

    // Nulling these lets the detached view tree be collected even while the fragment instance
    // lives on; after this, fragment code that reads these fields gets null.
    target.imgProfile = null;
    target.lastName = null;
    target.firstName = null;
    target.gender = null;
    target.dateOfBirth = null;
    target.txtCountryOfBirth = null;
    target.txtNationality = null;
    target.txtResidenceCountry = null;
    target.btnDelete = null;
    target.btnDeleteImage = null;
    target.btnChangeProfile = null;
    target.mobilNumber = null;
    target.btnCopyMobileNumber = null;
    target.txtDynamicPinText = null;
    target.actProfileDetailEdt_lblResidenceCountry = null;
    target.txtStaticPinText = null;
    target.txtTitle1 = null;
    target.txtTitle2 = null;
    target.txtTitle3 = null;
    target.txtTitle4 = null;
    target.txtTitle5 = null;
    target.txtTitle6 = null;
    target.txtTitle7 = null;
    target.txtTitle8 = null;
    target.btnSave = null;
    target.btnCancel = null;

    // Each listener holds the fragment through its captured target, so removing it breaks the
    // reference from view back to fragment. None of these 19 fields is null here, because a
    // constructor that returned normally set every one of them.
    imgProfileView.setOnClickListener(null);
    imgProfileView = null;
    dateOfBirthView.setOnClickListener(null);
    dateOfBirthView = null;
    countryOfBirthView.setOnClickListener(null);
    countryOfBirthView = null;
    nationalityView.setOnClickListener(null);
    nationalityView = null;
    residenceCountryView.setOnClickListener(null);
    residenceCountryView = null;
    deleteImageButton.setOnClickListener(null);
    deleteImageButton = null;
    changeProfileButton.setOnClickListener(null);
    changeProfileButton = null;
    copyMobileNumberButton.setOnClickListener(null);
    copyMobileNumberButton = null;
    dynamicPinTextView.setOnClickListener(null);
    dynamicPinTextView = null;
    residenceCountryLabelView.setOnClickListener(null);
    residenceCountryLabelView = null;
    saveButtonView.setOnClickListener(null);
    saveButtonView = null;
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
    lastNameLabelView.setOnClickListener(null);
    lastNameLabelView = null;
    firstNameLabelView.setOnClickListener(null);
    firstNameLabelView = null;
    genderLabelView.setOnClickListener(null);
    genderLabelView = null;
    countryOfBirthLabelView.setOnClickListener(null);
    countryOfBirthLabelView = null;
    nationalityLabelView.setOnClickListener(null);
    nationalityLabelView = null;
    mobileNumberLabelView.setOnClickListener(null);
    mobileNumberLabelView = null;
    dateOfBirthLabelView.setOnClickListener(null);
    dateOfBirthLabelView = null;
  }
}
