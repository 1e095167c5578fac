/*
 * Connects the activity's annotated fields and click methods to the views of its layout. The
 * constructor finds each view by id in source, assigns it to the target's field and keeps a
 * reference to each clickable view. Each click listener forwards the tap to the matching target
 * method. unbind reverses this: it clears the target's fields, removes the stored listeners and
 * then calls the superclass, so the object can be unbound once only.
 */
package com.selvilio.app.activity.pretravelcheck;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvilio.app.R;
import com.selvilio.app.activity.BaseHomeActivity_ViewBinding;

public class PageTravelDocEmbassy_ViewBinding extends BaseHomeActivity_ViewBinding {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private PageTravelDocEmbassy target;

  /**
   * Clickable views are kept here so unbind can remove their listeners after the target's fields
   * are cleared.
   */
  private View updateNationalityTextView;

  private View emailTextView;

  private View addressTextView;

  private View phoneTextView;

  private View linkTextView;

  private View backButtonView;

  private View menuButtonView;

  /**
   * The superclass binds the shared base views first; then each field of this page is assigned in
   * turn.
   */
  public PageTravelDocEmbassy_ViewBinding(final PageTravelDocEmbassy target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The description string names the field for the error raised when the id is missing from the
    // layout or the view has the wrong type.
    target.toolbarHome = Utils.findRequiredViewAsType(source, R.id.tbToolbar_btnHome, "field 'toolbarHome'", ImageView.class);
    target.toolbarRefresh = Utils.findRequiredViewAsType(source, R.id.tbToolbar_btnRefresh, "field 'toolbarRefresh'", ImageView.class);
    target.txtArrival = Utils.findRequiredViewAsType(source, R.id.actTrvlDocDetail_arrival, "field 'txtArrival'", TextView.class);
    target.txtCountry = Utils.findRequiredViewAsType(source, R.id.actTrvlDocDetail_country, "field 'txtCountry'", TextView.class);
    target.reminderText = Utils.findRequiredViewAsType(source, R.id.reminderText, "field 'reminderText'", TextView.class);
    target.lyUpdateReminder = Utils.findRequiredViewAsType(source, R.id.lyUpdateReminder, "field 'lyUpdateReminder'", LinearLayout.class);
    target.updateReminderText = Utils.findRequiredViewAsType(source, R.id.updateReminderText, "field 'updateReminderText'", TextView.class);
    target.lyUpdateNationality = Utils.findRequiredViewAsType(source, R.id.lyUpdateNationality, "field 'lyUpdateNationality'", LinearLayout.class);
    // The view is looked up once and then cast, so the same instance serves as the field value and
    // as the owner of the click listener.
    view = Utils.findRequiredView(source, R.id.updateNationalityText, "field 'updateNationalityText' and method 'updateNationalityClicked'");
    target.updateNationalityText = Utils.castView(view, R.id.updateNationalityText, "field 'updateNationalityText'", TextView.class);
    updateNationalityTextView = view;
    // DebouncingOnClickListener filters rapid repeated taps before doClick forwards the tap to the
    // target method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateNationalityClicked();
      }
    });
    target.lyAddress = Utils.findRequiredViewAsType(source, R.id.lyAddress, "field 'lyAddress'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.addressText, "field 'addressText' and method 'addressTextClicked'");
    target.addressText = Utils.castView(view, R.id.addressText, "field 'addressText'", TextView.class);
    addressTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addressTextClicked();
      }
    });
    target.lyPhone = Utils.findRequiredViewAsType(source, R.id.lyPhone, "field 'lyPhone'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.phoneText, "field 'phoneText' and method 'phoneTextClicked'");
    target.phoneText = Utils.castView(view, R.id.phoneText, "field 'phoneText'", TextView.class);
    phoneTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.phoneTextClicked();
      }
    });
    target.lyEmail = Utils.findRequiredViewAsType(source, R.id.lyEmail, "field 'lyEmail'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.emailText, "field 'emailText' and method 'emailTextClicked'");
    target.emailText = Utils.castView(view, R.id.emailText, "field 'emailText'", TextView.class);
    emailTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.emailTextClicked();
      }
    });
    target.lyWebsite = Utils.findRequiredViewAsType(source, R.id.lyWebsite, "field 'lyWebsite'", LinearLayout.class);
    target.websiteText = Utils.findRequiredViewAsType(source, R.id.websiteText, "field 'websiteText'", TextView.class);
    target.lyLink = Utils.findRequiredViewAsType(source, R.id.lyLink, "field 'lyLink'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.linkText, "field 'linkText' and method 'linkTextClicked'");
    target.linkText = Utils.castView(view, R.id.linkText, "field 'linkText'", TextView.class);
    linkTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.linkTextClicked();
      }
    });
    target.spinnerVersion = Utils.findRequiredViewAsType(source, R.id.spinner_version, "field 'spinnerVersion'", Spinner.class);
    target.lyHomeFooterContainer = Utils.findRequiredViewAsType(source, R.id.home_footer_container, "field 'lyHomeFooterContainer'", LinearLayout.class);
    target.reminderIcon = Utils.findRequiredViewAsType(source, R.id.reminderIcon, "field 'reminderIcon'", ImageView.class);
    // The back and menu buttons get no field on the target, only a listener, so the description
    // names the method alone.
    view = Utils.findRequiredView(source, R.id.tbToolbar_btnBack, "method 'backPress'");
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backPress();
      }
    });
    view = Utils.findRequiredView(source, R.id.tbToolbar_btnMenu, "method 'toolBarMenuPress'");
    menuButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toolBarMenuPress();
      }
    });
  }

  /**
   * Releases every reference this binding placed on the target and on its views.
   */
  @Override
  public void unbind() {
    PageTravelDocEmbassy target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarHome = null;
    target.toolbarRefresh = null;
    target.txtArrival = null;
    target.txtCountry = null;
    target.reminderText = null;
    target.lyUpdateReminder = null;
    target.updateReminderText = null;
    target.lyUpdateNationality = null;
    target.updateNationalityText = null;
    target.lyAddress = null;
    target.addressText = null;
    target.lyPhone = null;
    target.phoneText = null;
    target.lyEmail = null;
    target.emailText = null;
    target.lyWebsite = null;
    target.websiteText = null;
    target.lyLink = null;
    target.linkText = null;
    target.spinnerVersion = null;
    target.lyHomeFooterContainer = null;
    target.reminderIcon = null;

    // Removing the listeners drops their references to the old target, and the saved views are
    // then cleared too.
    updateNationalityTextView.setOnClickListener(null);
    updateNationalityTextView = null;
    addressTextView.setOnClickListener(null);
    addressTextView = null;
    phoneTextView.setOnClickListener(null);
    phoneTextView = null;
    emailTextView.setOnClickListener(null);
    emailTextView = null;
    linkTextView.setOnClickListener(null);
    linkTextView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;
    menuButtonView.setOnClickListener(null);
    menuButtonView = null;

    // The superclass unbinds the base views last, after this page's own references are cleared.
    super.unbind();
  }
}
