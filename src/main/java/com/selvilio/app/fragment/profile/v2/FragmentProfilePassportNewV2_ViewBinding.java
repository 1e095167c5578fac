/*
 * Looks up the passport form's views under a root view by resource id, stores most of them in
 * fields of a FragmentProfilePassportNewV2, and attaches click listeners that forward taps to that
 * fragment's handler methods. The constructor does all binding in one pass; unbind reverses it by
 * nulling the fragment's view fields, then detaching every listener the constructor set. The
 * binding keeps its own reference to each view it gave a listener, so unbind can still reach those
 * views after the fragment's fields are cleared. The expected order is construct once, then unbind
 * at most once, because a second unbind throws.
 */
package com.selvilio.app.fragment.profile.v2;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvilio.app.R;

/**
 * Implements Unbinder so the owner can keep this object and call unbind when its views go away.
 */
public class FragmentProfilePassportNewV2_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the views; unbind sets this to null, which also marks the bindings as
   * cleared.
   */
  private FragmentProfilePassportNewV2 target;

  /**
   * Each View field here holds a view this binding gave a click listener, so unbind can detach it;
   * views that only fill a fragment field get no copy here.
   */
  private View genderLabelView;

  private View nationalityLabelView;

  private View dateOfBirthView;

  private View dateOfBirthLabelView;

  private View countryOfBirthLabelView;

  private View issueDateView;

  private View issueDateLabelView;

  private View expiryDateView;

  private View expiryDateLabelView;

  private View fileOneView;

  private View fileOneAddButton;

  private View fileOneDeleteButton;

  private View fileTwoView;

  private View fileTwoAddButton;

  private View fileTwoDeleteButton;

  /**
   * Save, cancel and the seven label rows bound only for their click are held solely here; the
   * fragment has no field for them.
   */
  private View saveButton;

  private View codeLabelView;

  private View passportNoLabelView;

  private View lastNameLabelView;

  private View firstNameLabelView;

  private View placeOfBirthLabelView;

  private View issuingAuthorityLabelView;

  private View placeOfIssuingLabelView;

  private View cancelButton;

  /**
   * source is the root searched for every id; the required lookups throw IllegalStateException
   * quoting the field or method text when an id is absent, so a layout missing any of these ids
   * fails here rather than later with a null field.
   */
  public FragmentProfilePassportNewV2_ViewBinding(final FragmentProfilePassportNewV2 target,
      View source) {
    // The listeners below capture the final parameter target, not this field, so nulling this
    // field alone would not detach them.
    this.target = target;

    // Reused for each view that needs both a field and a listener: found once as a plain View,
    // cast for the fragment field, kept in a binding field, then given its listener.
    View view;
    // txtCode through txtGender are plain lookups with no listener; findRequiredViewAsType also
    // checks the class, so a different widget at that id throws at binding time.
    target.txtCode = Utils.findRequiredViewAsType(source, R.id.rowPassportEdt_code, "field 'txtCode'", EditText.class);
    target.txtPasswordNo = Utils.findRequiredViewAsType(source, R.id.rowPassportEdt_passportNo, "field 'txtPasswordNo'", EditText.class);
    target.txtLastName = Utils.findRequiredViewAsType(source, R.id.rowPassportEdt_lastName, "field 'txtLastName'", EditText.class);
    target.txtFirstName = Utils.findRequiredViewAsType(source, R.id.rowPassportEdt_firstName, "field 'txtFirstName'", EditText.class);
    target.txtGender = Utils.findRequiredViewAsType(source, R.id.rowPassportEdt_gender, "field 'txtGender'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.rowPassportEdt_lblGender, "field 'lblGender' and method 'clickIdView'");
    // castView checks the same view against LinearLayout for the fragment field, while the untyped
    // copy goes to genderLabelView for unbind.
    target.lblGender = Utils.castView(view, R.id.rowPassportEdt_lblGender, "field 'lblGender'", LinearLayout.class);
    genderLabelView = view;
    // DebouncingOnClickListener collapses rapid repeated taps into one doClick, so a double tap
    // does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam hands the tapped label itself to clickIdView as a LinearLayout, so the one
        // shared handler receives a different view for each row.
        target.clickIdView(Utils.castParam(p0, "doClick", 0, "clickIdView", 0, LinearLayout.class));
      }
    });
    // Same three steps as the gender label; every label row in this form routes into the single
    // clickIdView handler.
    view = Utils.findRequiredView(source, R.id.rowPassportEdt_lblNationality, "field 'lblNationality' and method 'clickIdView'");
    target.lblNationality = Utils.castView(view, R.id.rowPassportEdt_lblNationality, "field 'lblNationality'", LinearLayout.class);
    nationalityLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickIdView(Utils.castParam(p0, "doClick", 0, "clickIdView", 0, LinearLayout.class));
      }
    });
    // Date of birth is a TextView rather than an EditText, and a tap runs dateClicked with no
    // argument.
    view = Utils.findRequiredView(source, R.id.rowPassportEdt_dateOfBirth, "field 'txtDateOfBirth' and method 'dateClicked'");
    target.txtDateOfBirth = Utils.castView(view, R.id.rowPassportEdt_dateOfBirth, "field 'txtDateOfBirth'", TextView.class);
    dateOfBirthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The date text opens the date flow directly; its label below goes through clickIdView.
        target.dateClicked();
      }
    });
    // The id names a button, but the view is bound to lblDateOfBirth as a LinearLayout and handled
    // like any other label row.
    view = Utils.findRequiredView(source, R.id.rowPassportEdt_btnDateOfBirth, "field 'lblDateOfBirth' and method 'clickIdView'");
    target.lblDateOfBirth = Utils.castView(view, R.id.rowPassportEdt_btnDateOfBirth, "field 'lblDateOfBirth'", LinearLayout.class);
    dateOfBirthLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickIdView(Utils.castParam(p0, "doClick", 0, "clickIdView", 0, LinearLayout.class));
      }
    });
    // Place of birth is a plain EditText with no listener; its label row is bound further down
    // with the other click-only labels.
    target.txtPlaceOfBirth = Utils.findRequiredViewAsType(source, R.id.rowPassportEdt_placeOfBirth, "field 'txtPlaceOfBirth'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rowPassportEdt_lblCountryOfBirth, "field 'lblCountryOfBirth' and method 'clickIdView'");
    target.lblCountryOfBirth = Utils.castView(view, R.id.rowPassportEdt_lblCountryOfBirth, "field 'lblCountryOfBirth'", LinearLayout.class);
    countryOfBirthLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickIdView(Utils.castParam(p0, "doClick", 0, "clickIdView", 0, LinearLayout.class));
      }
    });
    // Issue date follows the date of birth pattern: a TextView whose tap runs issueDateClicked.
    view = Utils.findRequiredView(source, R.id.rowPassportEdt_issueDate, "field 'txtIssueDate' and method 'issueDateClicked'");
    target.txtIssueDate = Utils.castView(view, R.id.rowPassportEdt_issueDate, "field 'txtIssueDate'", TextView.class);
    issueDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.issueDateClicked();
      }
    });
    // Label counterpart of the issue date, sent through clickIdView like the other rows.
    view = Utils.findRequiredView(source, R.id.rowPassportEdt_btnIssueDate, "field 'lblIssueDate' and method 'clickIdView'");
    target.lblIssueDate = Utils.castView(view, R.id.rowPassportEdt_btnIssueDate, "field 'lblIssueDate'", LinearLayout.class);
    issueDateLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickIdView(Utils.castParam(p0, "doClick", 0, "clickIdView", 0, LinearLayout.class));
      }
    });
    // Expiry date repeats the same pattern with expiryDateClicked.
    view = Utils.findRequiredView(source, R.id.rowPassportEdt_expiryDate, "field 'txtExpiryDate' and method 'expiryDateClicked'");
    target.txtExpiryDate = Utils.castView(view, R.id.rowPassportEdt_expiryDate, "field 'txtExpiryDate'", TextView.class);
    expiryDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.expiryDateClicked();
      }
    });
    // Label counterpart of the expiry date, also handled by clickIdView.
    view = Utils.findRequiredView(source, R.id.rowPassportEdt_btnExpiryDate, "field 'lblExpiryDate' and method 'clickIdView'");
    target.lblExpiryDate = Utils.castView(view, R.id.rowPassportEdt_btnExpiryDate, "field 'lblExpiryDate'", LinearLayout.class);
    expiryDateLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickIdView(Utils.castParam(p0, "doClick", 0, "clickIdView", 0, LinearLayout.class));
      }
    });
    // Three more lookups without listeners; preTravelCheck must be an AndroidX SwitchCompat, or
    // the type check throws.
    target.txtIssuingAuthority = Utils.findRequiredViewAsType(source, R.id.rowPassportEdt_issuingAuthority, "field 'txtIssuingAuthority'", EditText.class);
    target.txtPlaceOfIssue = Utils.findRequiredViewAsType(source, R.id.rowPassportEdt_placeOfIssuing, "field 'txtPlaceOfIssue'", EditText.class);
    target.preTravelCheck = Utils.findRequiredViewAsType(source, R.id.rowPassportEdt_switchPreTravelChk, "field 'preTravelCheck'", SwitchCompat.class);
    // Two attachment slots follow, each with an image, an add button and a delete button; each
    // slot calls its own fragment methods rather than one handler taking an index.
    view = Utils.findRequiredView(source, R.id.photoPassport_1, "field 'fileOne' and method 'firstAttachmentClicked'");
    target.fileOne = Utils.castView(view, R.id.photoPassport_1, "field 'fileOne'", ImageView.class);
    fileOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.firstAttachmentClicked();
      }
    });
    // The add button of slot one calls imageOneClicked, separate from tapping the image itself.
    view = Utils.findRequiredView(source, R.id.photoPassport_btnAdd_1, "field 'fileOneButton' and method 'imageOneClicked'");
    target.fileOneButton = Utils.castView(view, R.id.photoPassport_btnAdd_1, "field 'fileOneButton'", Button.class);
    fileOneAddButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imageOneClicked();
      }
    });
    // Delete button of slot one; it must be an ImageButton, unlike the plain Button used for add.
    view = Utils.findRequiredView(source, R.id.photoPassport_btnDelete_1, "field 'fileOneRedButton' and method 'deleteFileOne'");
    target.fileOneRedButton = Utils.castView(view, R.id.photoPassport_btnDelete_1, "field 'fileOneRedButton'", ImageButton.class);
    fileOneDeleteButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteFileOne();
      }
    });
    // Slot two mirrors slot one with secondAttachmentClicked, imageTwoClicked and deleteFileTwo.
    view = Utils.findRequiredView(source, R.id.photoPassport_2, "field 'fileTwo' and method 'secondAttachmentClicked'");
    target.fileTwo = Utils.castView(view, R.id.photoPassport_2, "field 'fileTwo'", ImageView.class);
    fileTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.secondAttachmentClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.photoPassport_btnAdd_2, "field 'fileTwoButton' and method 'imageTwoClicked'");
    target.fileTwoButton = Utils.castView(view, R.id.photoPassport_btnAdd_2, "field 'fileTwoButton'", Button.class);
    fileTwoAddButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imageTwoClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.photoPassport_btnDelete_2, "field 'fileTwoRedButton' and method 'deleteFileTwo'");
    target.fileTwoRedButton = Utils.castView(view, R.id.photoPassport_btnDelete_2, "field 'fileTwoRedButton'", ImageButton.class);
    fileTwoDeleteButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteFileTwo();
      }
    });
    // deleteButton and copyButton are bound as fields only; this binding attaches no listener to
    // them, and unbind only clears the fields.
    target.deleteButton = Utils.findRequiredViewAsType(source, R.id.rowFooterListview_btnDelete, "field 'deleteButton'", Button.class);
    target.copyButton = Utils.findRequiredViewAsType(source, R.id.rowPassport_btnCopyPassportNo, "field 'copyButton'", Button.class);
    // Save is bound only for its click, so the view lives in saveButton for unbind and is never
    // stored on the fragment.
    view = Utils.findRequiredView(source, R.id.rowFooterListview_btnSave, "method 'saveClicked'");
    saveButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveClicked();
      }
    });
    // For these label rows findRequiredView returns a plain View and nothing casts it at binding
    // time; castParam casts inside the listener, so a row that is not a LinearLayout throws only
    // when tapped.
    view = Utils.findRequiredView(source, R.id.rowPassportEdt_lblCode, "method 'clickIdView'");
    codeLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickIdView(Utils.castParam(p0, "doClick", 0, "clickIdView", 0, LinearLayout.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.rowPassportEdt_lblPassportNo, "method 'clickIdView'");
    passportNoLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickIdView(Utils.castParam(p0, "doClick", 0, "clickIdView", 0, LinearLayout.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.rowPassportEdt_lblLastName, "method 'clickIdView'");
    lastNameLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickIdView(Utils.castParam(p0, "doClick", 0, "clickIdView", 0, LinearLayout.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.rowPassportEdt_lblFirstName, "method 'clickIdView'");
    firstNameLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickIdView(Utils.castParam(p0, "doClick", 0, "clickIdView", 0, LinearLayout.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.rowPassportEdt_lblPlaceOfBirth, "method 'clickIdView'");
    placeOfBirthLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickIdView(Utils.castParam(p0, "doClick", 0, "clickIdView", 0, LinearLayout.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.rowPassportEdt_lblIssuingAuthority, "method 'clickIdView'");
    issuingAuthorityLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickIdView(Utils.castParam(p0, "doClick", 0, "clickIdView", 0, LinearLayout.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.rowPassportEdt_lblPlaceOfIssuing, "method 'clickIdView'");
    placeOfIssuingLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickIdView(Utils.castParam(p0, "doClick", 0, "clickIdView", 0, LinearLayout.class));
      }
    });
    // Cancel is bound the same way as save, only for its click.
    view = Utils.findRequiredView(source, R.id.rowFooterListview_btnCancel, "method 'cancelClicked'");
    cancelButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelClicked();
      }
    });
  }

  /**
   * Clears what the constructor set in two phases: first the fragment's view fields, then each
   * listener and the binding's own reference to its view.
   */
  @Override
  public void unbind() {
    FragmentProfilePassportNewV2 target = this.target;
    // On a second call target is already null, so this throws before reaching the listener fields,
    // which would be null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest, so if a later line throws, calling unbind again still fails at the
    // guard rather than partway through.
    this.target = null;

    // Drops the fragment's references to these views; save, cancel and the click-only labels have
    // nothing to clear here because the fragment never got fields for them.
    target.txtCode = null;
    target.txtPasswordNo = null;
    target.txtLastName = null;
    target.txtFirstName = null;
    target.txtGender = null;
    target.lblGender = null;
    target.lblNationality = null;
    target.txtDateOfBirth = null;
    target.lblDateOfBirth = null;
    target.txtPlaceOfBirth = null;
    target.lblCountryOfBirth = null;
    target.txtIssueDate = null;
    target.lblIssueDate = null;
    target.txtExpiryDate = null;
    target.lblExpiryDate = null;
    target.txtIssuingAuthority = null;
    target.txtPlaceOfIssue = null;
    target.preTravelCheck = null;
    target.fileOne = null;
    target.fileOneButton = null;
    target.fileOneRedButton = null;
    target.fileTwo = null;
    target.fileTwoButton = null;
    target.fileTwoRedButton = null;
    target.deleteButton = null;
    target.copyButton = null;

    // Each listener is an anonymous class holding the fragment, so removing it cuts the view's
    // link back to the fragment before the binding drops its own copy; these fields are non-null
    // only if the constructor finished.
    genderLabelView.setOnClickListener(null);
    genderLabelView = null;
    nationalityLabelView.setOnClickListener(null);
    nationalityLabelView = null;
    dateOfBirthView.setOnClickListener(null);
    dateOfBirthView = null;
    dateOfBirthLabelView.setOnClickListener(null);
    dateOfBirthLabelView = null;
    countryOfBirthLabelView.setOnClickListener(null);
    countryOfBirthLabelView = null;
    issueDateView.setOnClickListener(null);
    issueDateView = null;
    issueDateLabelView.setOnClickListener(null);
    issueDateLabelView = null;
    expiryDateView.setOnClickListener(null);
    expiryDateView = null;
    expiryDateLabelView.setOnClickListener(null);
    expiryDateLabelView = null;
    fileOneView.setOnClickListener(null);
    fileOneView = null;
    fileOneAddButton.setOnClickListener(null);
    fileOneAddButton = null;
    fileOneDeleteButton.setOnClickListener(null);
    fileOneDeleteButton = null;
    fileTwoView.setOnClickListener(null);
    fileTwoView = null;
    fileTwoAddButton.setOnClickListener(null);
    fileTwoAddButton = null;
    fileTwoDeleteButton.setOnClickListener(null);
    fileTwoDeleteButton = null;
    // Save, the click-only label rows and cancel are detached the same way even though the
    // fragment had no fields for them.
    saveButton.setOnClickListener(null);
    saveButton = null;
    codeLabelView.setOnClickListener(null);
    codeLabelView = null;
    passportNoLabelView.setOnClickListener(null);
    passportNoLabelView = null;
    lastNameLabelView.setOnClickListener(null);
    lastNameLabelView = null;
    firstNameLabelView.setOnClickListener(null);
    firstNameLabelView = null;
    placeOfBirthLabelView.setOnClickListener(null);
    placeOfBirthLabelView = null;
    issuingAuthorityLabelView.setOnClickListener(null);
    issuingAuthorityLabelView = null;
    placeOfIssuingLabelView.setOnClickListener(null);
    placeOfIssuingLabelView = null;
    // Cancel is the last listener the constructor attached and the last one removed.
    cancelButton.setOnClickListener(null);
    cancelButton = null;
  }
}
