/*
 * Binds the insurance edit fragment to its inflated layout. The constructor looks up each required
 * view by resource id and stores it in the fragment's fields. It attaches debounced click
 * listeners that forward taps to the fragment's handler methods. unbind undoes this: it clears the
 * fragment's fields and detaches every listener, and it may run only once per binding. The
 * clickable views are also kept in this class's own fields, so their listeners can still be
 * removed after the fragment's fields are nulled.
 */
package com.selvilio.app.fragment.profile;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.selvilio.app.R;

public class FragmentProfileInsuranceEdt_ViewBinding implements Unbinder {
  private FragmentProfileInsuranceEdt target;

  /**
   * Each clickable view is held here rather than read back from the target, because unbind nulls
   * the target's fields before it detaches the listeners.
   */
  private View viewBtnCancel;
  private View viewBtnDelete;
  private View viewBtnSave;
  private View viewBtnCopyPolicy;
  private View viewBtnCallHotline;
  private View viewBtnCallContact;
  private View viewBtnMailEmail;
  private View viewStartDateTitle;
  private View viewEndDateTitle;
  private View viewStartDate;
  private View viewEndDate;
  /**
   * The eight row containers from here down have no field on the fragment; this binding is the
   * only holder that can later detach their listeners.
   */
  private View viewLayProvider;
  private View viewLayType;
  private View viewLayPolicy;
  private View viewLayStartDate;
  private View viewLayEndDate;
  private View viewLayHotline;
  private View viewLayContact;
  private View viewLayEmail;

  /**
   * Precondition: source must contain every id used below. A missing id or a view of the wrong
   * class throws at once, part-way through, leaving the fields bound up to that point set on the
   * target.
   */
  public FragmentProfileInsuranceEdt_ViewBinding(final FragmentProfileInsuranceEdt target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds the view and checks its class in one step; the quoted text only
    // names the field in the error raised when the view is absent.
    target.provider = Utils.findRequiredViewAsType(source, R.id.rowFrgInsuranceEdt_provider, "field 'provider'", EditText.class);
    target.typeSpinner = Utils.findRequiredViewAsType(source, R.id.rowFrgInsuranceEdt_type, "field 'typeSpinner'", Spinner.class);
    target.txtTypeError = Utils.findRequiredViewAsType(source, R.id.rowFrgInsuranceEdt_typeError, "field 'txtTypeError'", EditText.class);
    target.policyNo = Utils.findRequiredViewAsType(source, R.id.rowFrgInsuranceEdt_policy, "field 'policyNo'", EditText.class);
    target.hotline = Utils.findRequiredViewAsType(source, R.id.rowFrgInsuranceEdt_hotline, "field 'hotline'", EditText.class);
    target.contact = Utils.findRequiredViewAsType(source, R.id.rowFrgInsuranceEdt_contact, "field 'contact'", EditText.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.rowFrgInsuranceEdt_email, "field 'email'", EditText.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.bannerPager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.leftArrow = Utils.findRequiredViewAsType(source, R.id.leftArrow, "field 'leftArrow'", ImageView.class);
    target.rightArrow = Utils.findRequiredViewAsType(source, R.id.rightArrow, "field 'rightArrow'", ImageView.class);
    // A view that is both a field and a click target is looked up once with findRequiredView, then
    // cast separately, so the same instance serves the field and the listener.
    view = Utils.findRequiredView(source, R.id.rowFooterListview_btnCancel, "field 'btnCancel' and method 'cancelBtnClicked'");
    target.btnCancel = Utils.castView(view, R.id.rowFooterListview_btnCancel, "field 'btnCancel'", Button.class);
    viewBtnCancel = view;
    // DebouncingOnClickListener drops a repeat tap that arrives before the main thread has moved
    // on from the previous one, so a quick double tap on Save or Delete runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancelBtnClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rowFooterListview_btnDelete, "field 'btnDelete' and method 'btnDeleteInsuranceClicked'");
    target.btnDelete = Utils.castView(view, R.id.rowFooterListview_btnDelete, "field 'btnDelete'", Button.class);
    viewBtnDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnDeleteInsuranceClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rowFooterListview_btnSave, "field 'btnSave' and method 'btnSaveInsuranceClicked'");
    target.btnSave = Utils.castView(view, R.id.rowFooterListview_btnSave, "field 'btnSave'", Button.class);
    viewBtnSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnSaveInsuranceClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.insuranceCopyImage_policyNo, "field 'btnCopyPolicy' and method 'copyingPolicy'");
    target.btnCopyPolicy = Utils.castView(view, R.id.insuranceCopyImage_policyNo, "field 'btnCopyPolicy'", Button.class);
    viewBtnCopyPolicy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.copyingPolicy();
      }
    });
    view = Utils.findRequiredView(source, R.id.insurance_phoneImage_hotline, "field 'btnCallHotline' and method 'callHotline'");
    target.btnCallHotline = Utils.castView(view, R.id.insurance_phoneImage_hotline, "field 'btnCallHotline'", Button.class);
    viewBtnCallHotline = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.callHotline();
      }
    });
    view = Utils.findRequiredView(source, R.id.insurance_phoneImage_contact, "field 'btnCallContact' and method 'callContact'");
    target.btnCallContact = Utils.castView(view, R.id.insurance_phoneImage_contact, "field 'btnCallContact'", Button.class);
    viewBtnCallContact = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.callContact();
      }
    });
    view = Utils.findRequiredView(source, R.id.insurance_mailImage, "field 'btnMailEmail' and method 'mailEmail'");
    target.btnMailEmail = Utils.castView(view, R.id.insurance_mailImage, "field 'btnMailEmail'", Button.class);
    viewBtnMailEmail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mailEmail();
      }
    });
    target.counter = Utils.findRequiredViewAsType(source, R.id.counter, "field 'counter'", TextView.class);
    target.info = Utils.findRequiredViewAsType(source, R.id.info, "field 'info'", TextView.class);
    target.txtTitle1 = Utils.findRequiredViewAsType(source, R.id.txtTitle1, "field 'txtTitle1'", TextView.class);
    target.txtTitle2 = Utils.findRequiredViewAsType(source, R.id.txtTitle2, "field 'txtTitle2'", TextView.class);
    target.txtTitle3 = Utils.findRequiredViewAsType(source, R.id.txtTitle3, "field 'txtTitle3'", TextView.class);
    // The start-date title and the start-date value below both route to startDateClicked, so
    // tapping either the label or the date opens the same handler; the end-date pair does the same
    // with endDateClicked.
    view = Utils.findRequiredView(source, R.id.txtTitle4, "field 'startDateTitle' and method 'startDateClicked'");
    target.startDateTitle = Utils.castView(view, R.id.txtTitle4, "field 'startDateTitle'", TextView.class);
    viewStartDateTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.startDateClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.txtTitle5, "field 'endDateTitle' and method 'endDateClicked'");
    target.endDateTitle = Utils.castView(view, R.id.txtTitle5, "field 'endDateTitle'", TextView.class);
    viewEndDateTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.endDateClicked();
      }
    });
    target.txtTitle6 = Utils.findRequiredViewAsType(source, R.id.txtTitle6, "field 'txtTitle6'", TextView.class);
    target.txtTitle7 = Utils.findRequiredViewAsType(source, R.id.txtTitle7, "field 'txtTitle7'", TextView.class);
    target.txtTitle8 = Utils.findRequiredViewAsType(source, R.id.txtTitle8, "field 'txtTitle8'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rowFrgInsuranceEdt_startDate, "field 'startDate' and method 'startDateClicked'");
    target.startDate = Utils.castView(view, R.id.rowFrgInsuranceEdt_startDate, "field 'startDate'", TextView.class);
    viewStartDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.startDateClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rowFrgInsuranceEdt_endDate, "field 'endDate' and method 'endDateClicked'");
    target.endDate = Utils.castView(view, R.id.rowFrgInsuranceEdt_endDate, "field 'endDate'", TextView.class);
    viewEndDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.endDateClicked();
      }
    });
    // The row containers bind only a method: a tap anywhere on the row calls clickIdView with the
    // tapped row itself.
    view = Utils.findRequiredView(source, R.id.rowFrgInsuranceEdt_layProvider, "method 'clickIdView'");
    viewLayProvider = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // castParam casts the clicked view to ViewGroup for clickIdView's parameter; it throws if
        // the row in the layout is not a ViewGroup, and the error names doClick and clickIdView.
        target.clickIdView(Utils.castParam(v, "doClick", 0, "clickIdView", 0, ViewGroup.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.rowFrgInsuranceEdt_layType, "method 'clickIdView'");
    viewLayType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickIdView(Utils.castParam(v, "doClick", 0, "clickIdView", 0, ViewGroup.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.rowFrgInsuranceEdt_layPolicy, "method 'clickIdView'");
    viewLayPolicy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickIdView(Utils.castParam(v, "doClick", 0, "clickIdView", 0, ViewGroup.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.rowFrgInsuranceEdt_layStartDate, "method 'clickIdView'");
    viewLayStartDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickIdView(Utils.castParam(v, "doClick", 0, "clickIdView", 0, ViewGroup.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.rowFrgInsuranceEdt_layEndDate, "method 'clickIdView'");
    viewLayEndDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickIdView(Utils.castParam(v, "doClick", 0, "clickIdView", 0, ViewGroup.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.rowFrgInsuranceEdt_layHotline, "method 'clickIdView'");
    viewLayHotline = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickIdView(Utils.castParam(v, "doClick", 0, "clickIdView", 0, ViewGroup.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.rowFrgInsuranceEdt_layContact, "method 'clickIdView'");
    viewLayContact = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickIdView(Utils.castParam(v, "doClick", 0, "clickIdView", 0, ViewGroup.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.rowFrgInsuranceEdt_layEmail, "method 'clickIdView'");
    viewLayEmail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickIdView(Utils.castParam(v, "doClick", 0, "clickIdView", 0, ViewGroup.class));
      }
    });
  }

  /**
   * Once unbind has run, this.target is null, so a second call throws IllegalStateException
   * instead of clearing twice.
   */
  @Override
  public void unbind() {
    FragmentProfileInsuranceEdt target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its own reference to the fragment first, which also acts as the
    // already-cleared marker checked above.
    this.target = null;

    // Clearing the fragment's view fields lets the old view tree be freed while the fragment
    // object itself lives on, for example on the back stack.
    target.provider = null;
    target.typeSpinner = null;
    target.txtTypeError = null;
    target.policyNo = null;
    target.hotline = null;
    target.contact = null;
    target.email = null;
    target.viewPager = null;
    target.tabLayout = null;
    target.leftArrow = null;
    target.rightArrow = null;
    target.btnCancel = null;
    target.btnDelete = null;
    target.btnSave = null;
    target.btnCopyPolicy = null;
    target.btnCallHotline = null;
    target.btnCallContact = null;
    target.btnMailEmail = null;
    target.counter = null;
    target.info = null;
    target.txtTitle1 = null;
    target.txtTitle2 = null;
    target.txtTitle3 = null;
    target.startDateTitle = null;
    target.endDateTitle = null;
    target.txtTitle6 = null;
    target.txtTitle7 = null;
    target.txtTitle8 = null;
    target.startDate = null;
    target.endDate = null;

    // Each anonymous listener captures target, so a view would otherwise keep the fragment
    // reachable; setting the listener to null breaks that link before the binding's own reference
    // is dropped.
    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;
    viewBtnDelete.setOnClickListener(null);
    viewBtnDelete = null;
    viewBtnSave.setOnClickListener(null);
    viewBtnSave = null;
    viewBtnCopyPolicy.setOnClickListener(null);
    viewBtnCopyPolicy = null;
    viewBtnCallHotline.setOnClickListener(null);
    viewBtnCallHotline = null;
    viewBtnCallContact.setOnClickListener(null);
    viewBtnCallContact = null;
    viewBtnMailEmail.setOnClickListener(null);
    viewBtnMailEmail = null;
    viewStartDateTitle.setOnClickListener(null);
    viewStartDateTitle = null;
    viewEndDateTitle.setOnClickListener(null);
    viewEndDateTitle = null;
    viewStartDate.setOnClickListener(null);
    viewStartDate = null;
    viewEndDate.setOnClickListener(null);
    viewEndDate = null;
    // The row containers are cleared the same way, although the fragment never had fields for
    // them.
    viewLayProvider.setOnClickListener(null);
    viewLayProvider = null;
    viewLayType.setOnClickListener(null);
    viewLayType = null;
    viewLayPolicy.setOnClickListener(null);
    viewLayPolicy = null;
    viewLayStartDate.setOnClickListener(null);
    viewLayStartDate = null;
    viewLayEndDate.setOnClickListener(null);
    viewLayEndDate = null;
    viewLayHotline.setOnClickListener(null);
    viewLayHotline = null;
    viewLayContact.setOnClickListener(null);
    viewLayContact = null;
    viewLayEmail.setOnClickListener(null);
    viewLayEmail = null;
  }
}
