/*
 * Binds PageSettingAlternativeEmail's toolbar views, the three add-e-mail layouts, the alternative
 * e-mail list and its two text views to ten activity fields. It wires refresh, add, save, cancel,
 * OK and back clicks to the matching target methods. The constructor runs bind once and keeps the
 * ViewUnbinder it returns, and unbind passes to it. That unbinder nulls the ten fields and
 * detaches the six listeners, then drops its target, so a second unbind throws
 * IllegalStateException.
 */
package com.selvilio.app.activity.settings;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.selvilio.app.R;

import me.grantland.widget.AutofitTextView;

public class PageSettingAlternativeEmail_ViewBinding<T extends PageSettingAlternativeEmail> implements ViewBinder<T>, Unbinder {
  /**
   * Unbinder of the bind the constructor runs; ButterKnife.bind calls the constructor.
   */
  private final Unbinder binding;

  /**
   * bind runs inside this constructor, so createUnbinder is called before any subclass fields are
   * set; an override must not read them.
   */
  public PageSettingAlternativeEmail_ViewBinding(T target, View source) {
    binding = bind(Finder.VIEW, target, source);
  }

  @Override
  public void unbind() {
    binding.unbind();
  }

  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Made first so clicked views can be stored as they are bound. findRequiredView raises an
    // error quoting the field or method when an id is absent from source; castView raises one when
    // the view does not fit the field's type.
    ViewUnbinder<T> unbinder = createUnbinder(target);
    View view;
    target.tbToolbarTitle = finder.castView(finder.findRequiredView(source, R.id.tbToolbar_lblTitle, "field 'tbToolbarTitle'"), R.id.tbToolbar_lblTitle, "field 'tbToolbarTitle'");
    // Home and menu are bound as fields only; no click handler is set on either here.
    target.tbToolbarHome = finder.castView(finder.findRequiredView(source, R.id.tbToolbar_btnHome, "field 'tbToolbarHome'"), R.id.tbToolbar_btnHome, "field 'tbToolbarHome'");
    target.tbToolbarMenu = finder.castView(finder.findRequiredView(source, R.id.tbToolbar_btnMenu, "field 'tbToolbarMenu'"), R.id.tbToolbar_btnMenu, "field 'tbToolbarMenu'");
    // Refresh is both a field and a click target, so one lookup serves the field, the unbinder
    // slot and the listener.
    view = finder.findRequiredView(source, R.id.tbToolbar_btnRefresh, "field 'tbToolbarRefresh' and method 'refressPress'");
    target.tbToolbarRefresh = finder.castView(view, R.id.tbToolbar_btnRefresh, "field 'tbToolbarRefresh'");
    unbinder.refreshButton = view;
    // The debouncing listener ignores further taps until a re-enable it posts to the view has run,
    // so a double tap calls refressPress once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refressPress();
      }
    });
    // These layouts, the list and the two text views carry no listener, so the unbinder keeps none
    // of them; nulling the fields clears them.
    target.layBtnAddEmail = finder.castView(finder.findRequiredView(source, R.id.add_email_btn, "field 'layBtnAddEmail'"), R.id.add_email_btn, "field 'layBtnAddEmail'");
    target.layFieldAddEmail = finder.castView(finder.findRequiredView(source, R.id.add_email_field, "field 'layFieldAddEmail'"), R.id.add_email_field, "field 'layFieldAddEmail'");
    target.layVerifyAddEmail = finder.castView(finder.findRequiredView(source, R.id.add_email_verify, "field 'layVerifyAddEmail'"), R.id.add_email_verify, "field 'layVerifyAddEmail'");
    target.LayListView = finder.castView(finder.findRequiredView(source, R.id.list_alt_email, "field 'LayListView'"), R.id.list_alt_email, "field 'LayListView'");
    target.txtAltEmail = finder.castView(finder.findRequiredView(source, R.id.alt_email_field, "field 'txtAltEmail'"), R.id.alt_email_field, "field 'txtAltEmail'");
    target.txtAltEmailReceiver = finder.castView(finder.findRequiredView(source, R.id.alt_email_receiver, "field 'txtAltEmailReceiver'"), R.id.alt_email_receiver, "field 'txtAltEmailReceiver'");
    // Add, save, cancel, OK and back are used for clicks only, so each is found without a cast and
    // kept only to detach its listener.
    view = finder.findRequiredView(source, R.id.btn_add_alt_email, "method 'btnAddClicked'");
    unbinder.addButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnAddClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.settingAltEmail_btnUpdate, "method 'btnSaveClicked'");
    unbinder.saveButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnSaveClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.settingAltEmail_btnCancel, "method 'btnCancelClicked'");
    unbinder.cancelButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnCancelClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.settingAltEmail_btnOk, "method 'btnOkClicked'");
    unbinder.okButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnOkClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.tbToolbar_btnBack, "method 'backPress'");
    unbinder.backButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backPress();
      }
    });
    return unbinder;
  }

  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<>(target);
  }

  /**
   * Holds the six clicked views; a non-null target means unbinding has not yet happened.
   */
  protected static class ViewUnbinder<T extends PageSettingAlternativeEmail> implements Unbinder {
    private T target;

    View refreshButton;

    View addButton;

    View saveButton;

    View cancelButton;

    View okButton;

    View backButton;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Stops a second unbind before clearFields would be handed a null target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    /**
     * Takes target as a parameter because unbind nulls its field only after this returns. Fields
     * and listeners are cleared interleaved, but each one exactly once.
     */
    protected void clearFields(T target) {
      target.tbToolbarTitle = null;
      target.tbToolbarHome = null;
      target.tbToolbarMenu = null;
      refreshButton.setOnClickListener(null);
      target.tbToolbarRefresh = null;
      target.layBtnAddEmail = null;
      target.layFieldAddEmail = null;
      target.layVerifyAddEmail = null;
      target.LayListView = null;
      target.txtAltEmail = null;
      target.txtAltEmailReceiver = null;
      addButton.setOnClickListener(null);
      saveButton.setOnClickListener(null);
      cancelButton.setOnClickListener(null);
      okButton.setOnClickListener(null);
      backButton.setOnClickListener(null);
    }
  }
}
