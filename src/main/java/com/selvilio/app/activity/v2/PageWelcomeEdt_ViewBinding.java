/*
 * Finds each view PageWelcomeEdt uses under a root view, assigns it to the activity's fields with
 * a type check, and routes clicks on eight of them to activity methods. These eight are the back
 * button, the profile-image picker, the three date fields, add-later, save and the image delete
 * button. unbind() nulls the fields and removes those listeners. The one-argument constructor
 * takes the decor view as its root, so the content view must already be set. Only the first
 * unbind() succeeds.
 */
package com.selvilio.app.activity.v2;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.selvilio.app.R;
import com.selvilio.app.ui.TBSearchableSpinner;
import me.grantland.widget.AutofitTextView;

/**
 * Binds the views and click handlers of PageWelcomeEdt (ButterKnife's generated form), and clears
 * them again in unbind().
 */
public class PageWelcomeEdt_ViewBinding implements Unbinder {
  /**
   * Null after unbind(), which makes any later unbind() throw.
   */
  private PageWelcomeEdt target;

  /**
   * The eight click-wired views are held only so that unbind() can clear their listeners.
   */
  private View viewtbToolbar_btnBack;

  private View viewactProfileDetailEdt_changeImgProfile;

  private View viewactWelcomeDetailEdt_dateOfBirth;

  private View viewactWelcomeDetailEdt_passportIssueDate;

  private View viewactWelcomeDetailEdt_passportExpiryDate;

  private View viewpageWelcome_btnAddLater;

  private View viewpageWelcome_btnSave;

  private View viewphotoPassport_btnDelete_1;

  @UiThread
  public PageWelcomeEdt_ViewBinding(PageWelcomeEdt target) {
    // Searches the whole window, so toolbar views and form views are found under the same root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PageWelcomeEdt_ViewBinding(final PageWelcomeEdt target, View source) {
    this.target = target;

    View view;
    // The title must be an AutofitTextView, or the type check throws at binding time.
    target.pageTitle = Utils.findRequiredViewAsType(source, R.id.tbToolbar_lblTitle, "field 'pageTitle'", AutofitTextView.class);
    // btnMenu, btnHome and btnRefresh are only stored; they get no click listener here, so any
    // handling for them has to be set by the activity.
    target.btnMenu = Utils.findRequiredViewAsType(source, R.id.tbToolbar_btnMenu, "field 'btnMenu'", ImageView.class);
    // The toolbar back button calls backPressed on the activity, not the system back handling.
    view = Utils.findRequiredView(source, R.id.tbToolbar_btnBack, "field 'btnBack' and method 'backPressed'");
    target.btnBack = Utils.castView(view, R.id.tbToolbar_btnBack, "field 'btnBack'", ImageView.class);
    viewtbToolbar_btnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backPressed();
      }
    });
    target.btnHome = Utils.findRequiredViewAsType(source, R.id.tbToolbar_btnHome, "field 'btnHome'", ImageView.class);
    target.btnRefresh = Utils.findRequiredViewAsType(source, R.id.tbToolbar_btnRefresh, "field 'btnRefresh'", ImageView.class);
    target.imgViewProfile = Utils.findRequiredViewAsType(source, R.id.actProfileDetailEdt_imgProfile, "field 'imgViewProfile'", ImageView.class);
    // The picker is typed Button; a click opens the activity's addProfileImgClicked flow.
    view = Utils.findRequiredView(source, R.id.actProfileDetailEdt_changeImgProfile, "field 'btnChangeImgProfile' and method 'addProfileImgClicked'");
    target.btnChangeImgProfile = Utils.castView(view, R.id.actProfileDetailEdt_changeImgProfile, "field 'btnChangeImgProfile'", Button.class);
    viewactProfileDetailEdt_changeImgProfile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addProfileImgClicked();
      }
    });
    // Date of birth is a clickable TextView and not an input field, so its value can only be set
    // by the activity in response to dateBirthClick.
    view = Utils.findRequiredView(source, R.id.actWelcomeDetailEdt_dateOfBirth, "field 'txtDateOfBirth' and method 'dateBirthClick'");
    target.txtDateOfBirth = Utils.castView(view, R.id.actWelcomeDetailEdt_dateOfBirth, "field 'txtDateOfBirth'", TextView.class);
    viewactWelcomeDetailEdt_dateOfBirth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dateBirthClick();
      }
    });
    // The three country pickers are the app's TBSearchableSpinner; they are only stored, and
    // selection handling belongs to the activity.
    target.spinnerCountryOfBirth = Utils.findRequiredViewAsType(source, R.id.actWelcomeDetailEdt_countryOfBirth, "field 'spinnerCountryOfBirth'", TBSearchableSpinner.class);
    target.spinnerNationality = Utils.findRequiredViewAsType(source, R.id.actWelcomeDetailEdt_nationality, "field 'spinnerNationality'", TBSearchableSpinner.class);
    target.spinnerResidenceCountry = Utils.findRequiredViewAsType(source, R.id.actWelcomeDetailEdt_residenceCountry, "field 'spinnerResidenceCountry'", TBSearchableSpinner.class);
    // The passport number is the only free-text EditText in the binding.
    target.editTxtPassportNo = Utils.findRequiredViewAsType(source, R.id.actWelcomeDetailEdt_passportNo, "field 'editTxtPassportNo'", EditText.class);
    // Despite the editTxt prefix the field is typed TextView; the issue date, like the expiry date
    // below, is set only through the activity's click handler.
    view = Utils.findRequiredView(source, R.id.actWelcomeDetailEdt_passportIssueDate, "field 'editTxtPassportIssueDate' and method 'issueDateClick'");
    target.editTxtPassportIssueDate = Utils.castView(view, R.id.actWelcomeDetailEdt_passportIssueDate, "field 'editTxtPassportIssueDate'", TextView.class);
    viewactWelcomeDetailEdt_passportIssueDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.issueDateClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.actWelcomeDetailEdt_passportExpiryDate, "field 'editTxtPassportExpiryDate' and method 'expiryDateClick'");
    target.editTxtPassportExpiryDate = Utils.castView(view, R.id.actWelcomeDetailEdt_passportExpiryDate, "field 'editTxtPassportExpiryDate'", TextView.class);
    viewactWelcomeDetailEdt_passportExpiryDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.expiryDateClick();
      }
    });
    // Add-later and save each have their own handler, addLaterClicked and saveToDB, so skipping
    // and saving are separate paths in the activity.
    view = Utils.findRequiredView(source, R.id.pageWelcome_btnAddLater, "field 'btnAddLater' and method 'addLaterClicked'");
    target.btnAddLater = Utils.castView(view, R.id.pageWelcome_btnAddLater, "field 'btnAddLater'", Button.class);
    viewpageWelcome_btnAddLater = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addLaterClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.pageWelcome_btnSave, "field 'btnSave' and method 'saveToDB'");
    target.btnSave = Utils.castView(view, R.id.pageWelcome_btnSave, "field 'btnSave'", Button.class);
    viewpageWelcome_btnSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveToDB();
      }
    });
    // The delete button is typed ImageButton and routes to deleteProfileImgClicked.
    view = Utils.findRequiredView(source, R.id.photoPassport_btnDelete_1, "field 'imageBtnDelete' and method 'deleteProfileImgClicked'");
    target.imageBtnDelete = Utils.castView(view, R.id.photoPassport_btnDelete_1, "field 'imageBtnDelete'", ImageButton.class);
    viewphotoPassport_btnDelete_1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteProfileImgClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PageWelcomeEdt target = this.target;
    // The target is taken and nulled before any clearing, so a repeated call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field stops the activity from using views of a layout that has been torn down.
    target.pageTitle = null;
    target.btnMenu = null;
    target.btnBack = null;
    target.btnHome = null;
    target.btnRefresh = null;
    target.imgViewProfile = null;
    target.btnChangeImgProfile = null;
    target.txtDateOfBirth = null;
    target.spinnerCountryOfBirth = null;
    target.spinnerNationality = null;
    target.spinnerResidenceCountry = null;
    target.editTxtPassportNo = null;
    target.editTxtPassportIssueDate = null;
    target.editTxtPassportExpiryDate = null;
    target.btnAddLater = null;
    target.btnSave = null;
    target.imageBtnDelete = null;

    // The listeners are removed from the kept views, so clicks no longer reach the activity after
    // unbinding.
    viewtbToolbar_btnBack.setOnClickListener(null);
    viewtbToolbar_btnBack = null;
    viewactProfileDetailEdt_changeImgProfile.setOnClickListener(null);
    viewactProfileDetailEdt_changeImgProfile = null;
    viewactWelcomeDetailEdt_dateOfBirth.setOnClickListener(null);
    viewactWelcomeDetailEdt_dateOfBirth = null;
    viewactWelcomeDetailEdt_passportIssueDate.setOnClickListener(null);
    viewactWelcomeDetailEdt_passportIssueDate = null;
    viewactWelcomeDetailEdt_passportExpiryDate.setOnClickListener(null);
    viewactWelcomeDetailEdt_passportExpiryDate = null;
    viewpageWelcome_btnAddLater.setOnClickListener(null);
    viewpageWelcome_btnAddLater = null;
    viewpageWelcome_btnSave.setOnClickListener(null);
    viewpageWelcome_btnSave = null;
    viewphotoPassport_btnDelete_1.setOnClickListener(null);
    viewphotoPassport_btnDelete_1 = null;
  }
}
