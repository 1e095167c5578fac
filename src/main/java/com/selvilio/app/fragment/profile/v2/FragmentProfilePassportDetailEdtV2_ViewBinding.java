/*
 * Connects the passport edit fragment's view fields to views found under a given root view, and
 * sends clicks on some of those views to the fragment's handler methods using ButterKnife's
 * helpers. The constructor looks up each view by resource id and casts it to the declared widget
 * type. It then stores the view on the fragment, and for clickable views it also keeps the view in
 * a field of this object. unbind reverses all of this: it nulls every fragment field the
 * constructor set and detaches every listener it installed. It may run only once per binding.
 */
package com.selvilio.app.fragment.profile.v2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.selvilio.app.R;

/**
 * Holds the bound fragment and one reference to each view that got a click listener, so that
 * unbind can later remove exactly those listeners.
 */
public class FragmentProfilePassportDetailEdtV2_ViewBinding implements Unbinder {
  /**
   * Set to the fragment in the constructor and set back to null at the start of unbind. A null
   * value marks the binding as cleared, which is how a second unbind call is detected.
   */
  private FragmentProfilePassportDetailEdtV2 target;

  /**
   * Each view field below keeps a view whose click listener this binding installed. Those
   * anonymous listeners capture the fragment, so while they stay attached the views keep the
   * fragment reachable.
   */
  private View viewCopyPassportCode;

  private View viewCopyPassportNo;

  private View viewLblGender;

  private View viewTxtNationality;

  private View viewLblNationality;

  private View viewTxtDateOfBirth;

  private View viewLblDateOfBirth;

  private View viewTxtCountryOfBirth;

  private View viewLblCountryOfBirth;

  private View viewTxtIssueDate;

  private View viewLblIssueDate;

  private View viewTxtExpiryDate;

  private View viewLblExpiryDate;

  private View viewBtnDelete;

  private View viewBtnSave;

  private View viewBtnCancel;

  /**
   * This field and the six after it have no matching fragment field; they are the only references
   * this code keeps to those label views.
   */
  private View viewLblCode;

  private View viewLblPassportNo;

  private View viewLblLastName;

  private View viewLblFirstName;

  private View viewLblPlaceOfBirth;

  private View viewLblIssuingAuthority;

  private View viewLblPlaceOfIssuing;

  /**
   * Every lookup here is required. If source has no view with the id, or the view is not of the
   * expected class, ButterKnife throws IllegalStateException with the description string in its
   * message, for example "field 'txtCode'". Fields assigned before a failing lookup stay set on
   * the fragment, and listeners attached before it stay attached.
   */
  public FragmentProfilePassportDetailEdtV2_ViewBinding(
      final FragmentProfilePassportDetailEdtV2 target, View source) {
    this.target = target;

    // Temporary reused for each view that needs both a fragment field and a listener. It is found
    // once untyped, then narrowed with castView for the fragment field, while the same untyped
    // reference goes into this object's field and receives the listener.
    View view;
    target.txtCode = Utils.findRequiredViewAsType(source, R.id.rowPassportEdt_code, "field 'txtCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rowPassport_btnCopyPassportCode, "field 'btnCopyCode' and method 'copyPassportCode'");
    target.btnCopyCode = Utils.castView(view, R.id.rowPassport_btnCopyPassportCode, "field 'btnCopyCode'", Button.class);
    viewCopyPassportCode = view;
    // ButterKnife's DebouncingOnClickListener ignores clicks that arrive before the previous click
    // has been processed on the main thread, so rapid repeated taps do not each reach
    // copyPassportCode.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.copyPassportCode();
      }
    });
    // The passport number field and its copy button follow the same find, cast, keep and listen
    // pattern as the code field above, with copyPassportNo as the handler.
    target.txtPasswordNo = Utils.findRequiredViewAsType(source, R.id.rowPassportEdt_passportNo, "field 'txtPasswordNo'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rowPassport_btnCopyPassportNo, "field 'btnCopyNo' and method 'copyPassportNo'");
    target.btnCopyNo = Utils.castView(view, R.id.rowPassport_btnCopyPassportNo, "field 'btnCopyNo'", Button.class);
    viewCopyPassportNo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.copyPassportNo();
      }
    });
    target.txtLastName = Utils.findRequiredViewAsType(source, R.id.rowPassportEdt_lastName, "field 'txtLastName'", EditText.class);
    target.txtFirstName = Utils.findRequiredViewAsType(source, R.id.rowPassportEdt_firstName, "field 'txtFirstName'", EditText.class);
    // Gender is bound as a Spinner, unlike the EditText fields around it, so a layout that uses
    // another widget for this id fails here at bind time.
    target.txtGender = Utils.findRequiredViewAsType(source, R.id.rowPassportEdt_gender, "field 'txtGender'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.rowPassportEdt_lblGender, "field 'lblGender' and method 'clickIdView'");
    target.lblGender = Utils.castView(view, R.id.rowPassportEdt_lblGender, "field 'lblGender'", LinearLayout.class);
    viewLblGender = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // castParam casts the clicked view to ViewGroup before handing it to clickIdView.
        // lblGender is a LinearLayout, so the cast succeeds. Many label views share clickIdView,
        // and this argument is the only thing that tells the handler which label was tapped.
        target.clickIdView(Utils.castParam(v, "doClick", 0, "clickIdView", 0, ViewGroup.class));
      }
    });
    // Nationality is shown in a TextView whose click opens launchNationalitySelector, while the
    // label around it routes to clickIdView like the other labels.
    view = Utils.findRequiredView(source, R.id.rowPassportTxt_nationality, "field 'txtNationality' and method 'launchNationalitySelector'");
    target.txtNationality = Utils.castView(view, R.id.rowPassportTxt_nationality, "field 'txtNationality'", TextView.class);
    viewTxtNationality = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.launchNationalitySelector();
      }
    });
    // This label is a RelativeLayout while the other label containers are LinearLayouts. Both are
    // ViewGroups, so the cast inside the shared clickIdView path works for either.
    view = Utils.findRequiredView(source, R.id.rowPassportEdt_lblNationality, "field 'lblNationality' and method 'clickIdView'");
    target.lblNationality = Utils.castView(view, R.id.rowPassportEdt_lblNationality, "field 'lblNationality'", RelativeLayout.class);
    viewLblNationality = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickIdView(Utils.castParam(v, "doClick", 0, "clickIdView", 0, ViewGroup.class));
      }
    });
    // edtNationality is an EditText bound to its own id, separate from the txtNationality
    // TextView, and this binding attaches no listener to it.
    target.edtNationality = Utils.findRequiredViewAsType(source, R.id.rowPassportCCP_nationalityError, "field 'edtNationality'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rowPassportEdt_dateOfBirth, "field 'txtDateOfBirth' and method 'dateClicked'");
    target.txtDateOfBirth = Utils.castView(view, R.id.rowPassportEdt_dateOfBirth, "field 'txtDateOfBirth'", TextView.class);
    viewTxtDateOfBirth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.dateClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rowPassportEdt_btnDateOfBirth, "field 'lblDateOfBirth' and method 'dateClicked'");
    target.lblDateOfBirth = Utils.castView(view, R.id.rowPassportEdt_btnDateOfBirth, "field 'lblDateOfBirth'", LinearLayout.class);
    viewLblDateOfBirth = view;
    // The same dateClicked handler is also attached to the date text view above. Tapping either
    // view opens the same date flow.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.dateClicked();
      }
    });
    target.txtPlaceOfBirth = Utils.findRequiredViewAsType(source, R.id.rowPassportEdt_placeOfBirth, "field 'txtPlaceOfBirth'", EditText.class);
    // Country of birth mirrors nationality: the TextView opens launchCountryOfBirthSelector, and
    // the LinearLayout label below sends its clicks to clickIdView.
    view = Utils.findRequiredView(source, R.id.rowPassportTxt_countryOfBirth, "field 'txtCountryOfBirth' and method 'launchCountryOfBirthSelector'");
    target.txtCountryOfBirth = Utils.castView(view, R.id.rowPassportTxt_countryOfBirth, "field 'txtCountryOfBirth'", TextView.class);
    viewTxtCountryOfBirth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.launchCountryOfBirthSelector();
      }
    });
    view = Utils.findRequiredView(source, R.id.rowPassportEdt_lblCountryOfBirth, "field 'lblCountryOfBirth' and method 'clickIdView'");
    target.lblCountryOfBirth = Utils.castView(view, R.id.rowPassportEdt_lblCountryOfBirth, "field 'lblCountryOfBirth'", LinearLayout.class);
    viewLblCountryOfBirth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickIdView(Utils.castParam(v, "doClick", 0, "clickIdView", 0, ViewGroup.class));
      }
    });
    // Issue date and expiry date each bind two views to one handler. Each of the two views keeps
    // its own field here, because unbind has to clear both listeners separately.
    view = Utils.findRequiredView(source, R.id.rowPassportEdt_issueDate, "field 'txtIssueDate' and method 'issueDateClicked'");
    target.txtIssueDate = Utils.castView(view, R.id.rowPassportEdt_issueDate, "field 'txtIssueDate'", TextView.class);
    viewTxtIssueDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.issueDateClicked();
      }
    });
    // This follows the date-of-birth pattern: the text view above reaches the same
    // issueDateClicked handler.
    view = Utils.findRequiredView(source, R.id.rowPassportEdt_btnIssueDate, "field 'lblIssueDate' and method 'issueDateClicked'");
    target.lblIssueDate = Utils.castView(view, R.id.rowPassportEdt_btnIssueDate, "field 'lblIssueDate'", LinearLayout.class);
    viewLblIssueDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.issueDateClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rowPassportEdt_expiryDate, "field 'txtExpiryDate' and method 'expiryDateClicked'");
    target.txtExpiryDate = Utils.castView(view, R.id.rowPassportEdt_expiryDate, "field 'txtExpiryDate'", TextView.class);
    viewTxtExpiryDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.expiryDateClicked();
      }
    });
    // This follows the date-of-birth pattern: the text view above reaches the same
    // expiryDateClicked handler.
    view = Utils.findRequiredView(source, R.id.rowPassportEdt_btnExpiryDate, "field 'lblExpiryDate' and method 'expiryDateClicked'");
    target.lblExpiryDate = Utils.castView(view, R.id.rowPassportEdt_btnExpiryDate, "field 'lblExpiryDate'", LinearLayout.class);
    viewLblExpiryDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.expiryDateClicked();
      }
    });
    // The issuing authority and place of issue EditTexts, and the pre-travel switch after them,
    // are bound as fields only. This binding attaches no listeners to them.
    target.txtIssuingAuthority = Utils.findRequiredViewAsType(source, R.id.rowPassportEdt_issuingAuthority, "field 'txtIssuingAuthority'", EditText.class);
    target.txtPlaceOfIssue = Utils.findRequiredViewAsType(source, R.id.rowPassportEdt_placeOfIssuing, "field 'txtPlaceOfIssue'", EditText.class);
    target.preTravelCheck = Utils.findRequiredViewAsType(source, R.id.rowPassportEdt_switchPreTravelChk, "field 'preTravelCheck'", SwitchCompat.class);
    // The delete, save and cancel buttons each call their own fragment handler with no argument.
    // Their views are kept so that unbind can detach those handlers.
    view = Utils.findRequiredView(source, R.id.rowFooterListview_btnDelete, "field 'btnDelete' and method 'deleteClicked'");
    target.btnDelete = Utils.castView(view, R.id.rowFooterListview_btnDelete, "field 'btnDelete'", Button.class);
    viewBtnDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.deleteClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rowFooterListview_btnSave, "field 'btnSave' and method 'saveClicked'");
    target.btnSave = Utils.castView(view, R.id.rowFooterListview_btnSave, "field 'btnSave'", Button.class);
    viewBtnSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.saveClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rowFooterListview_btnCancel, "field 'btnCancel' and method 'cancelClicked'");
    target.btnCancel = Utils.castView(view, R.id.rowFooterListview_btnCancel, "field 'btnCancel'", Button.class);
    viewBtnCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancelClicked();
      }
    });
    // The counter, pager, tab layout, arrows and the fourteen title views are plain field bindings
    // with no listeners, so unbind only needs to null them on the fragment.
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
    target.txtTitle9 = Utils.findRequiredViewAsType(source, R.id.txtTitle9, "field 'txtTitle9'", TextView.class);
    target.txtTitle10 = Utils.findRequiredViewAsType(source, R.id.txtTitle10, "field 'txtTitle10'", TextView.class);
    target.txtTitle11 = Utils.findRequiredViewAsType(source, R.id.txtTitle11, "field 'txtTitle11'", TextView.class);
    target.txtTitle12 = Utils.findRequiredViewAsType(source, R.id.txtTitle12, "field 'txtTitle12'", TextView.class);
    target.txtTitle13 = Utils.findRequiredViewAsType(source, R.id.txtTitle13, "field 'txtTitle13'", TextView.class);
    target.txtTitle14 = Utils.findRequiredViewAsType(source, R.id.txtTitle14, "field 'txtTitle14'", TextView.class);
    // From here on, each label is bound only for its click. The description names a method but no
    // field, no fragment field is set, and the view is kept solely in this object's field. Each of
    // these labels calls clickIdView with the clicked view cast to ViewGroup. Their widget class
    // is not checked at bind time, so a view that is not a ViewGroup would throw only on its first
    // click.
    view = Utils.findRequiredView(source, R.id.rowPassportEdt_lblCode, "method 'clickIdView'");
    viewLblCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickIdView(Utils.castParam(v, "doClick", 0, "clickIdView", 0, ViewGroup.class));
      }
    });
    // Same click-only pattern as the code label: the passport number label sends itself to
    // clickIdView.
    view = Utils.findRequiredView(source, R.id.rowPassportEdt_lblPassportNo, "method 'clickIdView'");
    viewLblPassportNo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickIdView(Utils.castParam(v, "doClick", 0, "clickIdView", 0, ViewGroup.class));
      }
    });
    // Last name label, click-only, routed to the shared clickIdView handler.
    view = Utils.findRequiredView(source, R.id.rowPassportEdt_lblLastName, "method 'clickIdView'");
    viewLblLastName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickIdView(Utils.castParam(v, "doClick", 0, "clickIdView", 0, ViewGroup.class));
      }
    });
    // First name label, click-only, routed to the shared clickIdView handler.
    view = Utils.findRequiredView(source, R.id.rowPassportEdt_lblFirstName, "method 'clickIdView'");
    viewLblFirstName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickIdView(Utils.castParam(v, "doClick", 0, "clickIdView", 0, ViewGroup.class));
      }
    });
    // Place of birth label, click-only. Unlike the country of birth label, it has no selector next
    // to it in this binding.
    view = Utils.findRequiredView(source, R.id.rowPassportEdt_lblPlaceOfBirth, "method 'clickIdView'");
    viewLblPlaceOfBirth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickIdView(Utils.castParam(v, "doClick", 0, "clickIdView", 0, ViewGroup.class));
      }
    });
    // Issuing authority label, click-only, routed to clickIdView.
    view = Utils.findRequiredView(source, R.id.rowPassportEdt_lblIssuingAuthority, "method 'clickIdView'");
    viewLblIssuingAuthority = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickIdView(Utils.castParam(v, "doClick", 0, "clickIdView", 0, ViewGroup.class));
      }
    });
    // Place of issuing label, the last click-only binding. It is also the last view the
    // constructor touches, so it is bound only if every earlier lookup succeeded.
    view = Utils.findRequiredView(source, R.id.rowPassportEdt_lblPlaceOfIssuing, "method 'clickIdView'");
    viewLblPlaceOfIssuing = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickIdView(Utils.castParam(v, "doClick", 0, "clickIdView", 0, ViewGroup.class));
      }
    });
  }

  @Override
  public void unbind() {
    // The fragment is read into a local before the field is cleared, so the nulling below still
    // reaches it after this.target becomes null.
    FragmentProfilePassportDetailEdtV2 target = this.target;
    // A second call finds target already null and throws here, before any field or listener is
    // touched again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so even if a later step throws, another unbind call fails fast instead of
    // repeating the work.
    this.target = null;

    // After these assignments, fragment code that reads any bound field gets null. Callers must
    // not use these views once unbind has run.
    target.txtCode = null;
    target.btnCopyCode = null;
    target.txtPasswordNo = null;
    target.btnCopyNo = null;
    target.txtLastName = null;
    target.txtFirstName = null;
    target.txtGender = null;
    target.lblGender = null;
    target.txtNationality = null;
    target.lblNationality = null;
    target.edtNationality = null;
    target.txtDateOfBirth = null;
    target.lblDateOfBirth = null;
    target.txtPlaceOfBirth = null;
    target.txtCountryOfBirth = null;
    target.lblCountryOfBirth = null;
    target.txtIssueDate = null;
    target.lblIssueDate = null;
    target.txtExpiryDate = null;
    target.lblExpiryDate = null;
    target.txtIssuingAuthority = null;
    target.txtPlaceOfIssue = null;
    target.preTravelCheck = null;
    target.btnDelete = null;
    target.btnSave = null;
    target.btnCancel = null;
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
    target.txtTitle9 = null;
    target.txtTitle10 = null;
    target.txtTitle11 = null;
    target.txtTitle12 = null;
    target.txtTitle13 = null;
    target.txtTitle14 = null;

    // Detaching each listener breaks the chain from view to anonymous listener to fragment,
    // because each listener captured target. Nulling the field afterward drops this object's own
    // hold on the view. These calls need no null checks: any instance of this class finished its
    // constructor, and the constructor set every one of these fields.
    viewCopyPassportCode.setOnClickListener(null);
    viewCopyPassportCode = null;
    viewCopyPassportNo.setOnClickListener(null);
    viewCopyPassportNo = null;
    viewLblGender.setOnClickListener(null);
    viewLblGender = null;
    viewTxtNationality.setOnClickListener(null);
    viewTxtNationality = null;
    viewLblNationality.setOnClickListener(null);
    viewLblNationality = null;
    viewTxtDateOfBirth.setOnClickListener(null);
    viewTxtDateOfBirth = null;
    viewLblDateOfBirth.setOnClickListener(null);
    viewLblDateOfBirth = null;
    viewTxtCountryOfBirth.setOnClickListener(null);
    viewTxtCountryOfBirth = null;
    viewLblCountryOfBirth.setOnClickListener(null);
    viewLblCountryOfBirth = null;
    viewTxtIssueDate.setOnClickListener(null);
    viewTxtIssueDate = null;
    viewLblIssueDate.setOnClickListener(null);
    viewLblIssueDate = null;
    viewTxtExpiryDate.setOnClickListener(null);
    viewTxtExpiryDate = null;
    viewLblExpiryDate.setOnClickListener(null);
    viewLblExpiryDate = null;
    // The footer buttons are detached here like the fields above. A tap on any of them after
    // unbind reaches no handler.
    viewBtnDelete.setOnClickListener(null);
    viewBtnDelete = null;
    viewBtnSave.setOnClickListener(null);
    viewBtnSave = null;
    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;
    // The seven click-only labels are cleared last. This is the only place their listeners are
    // removed, since the fragment holds no field for them.
    viewLblCode.setOnClickListener(null);
    viewLblCode = null;
    viewLblPassportNo.setOnClickListener(null);
    viewLblPassportNo = null;
    viewLblLastName.setOnClickListener(null);
    viewLblLastName = null;
    viewLblFirstName.setOnClickListener(null);
    viewLblFirstName = null;
    viewLblPlaceOfBirth.setOnClickListener(null);
    viewLblPlaceOfBirth = null;
    viewLblIssuingAuthority.setOnClickListener(null);
    viewLblIssuingAuthority = null;
    viewLblPlaceOfIssuing.setOnClickListener(null);
    viewLblPlaceOfIssuing = null;
  }
}
