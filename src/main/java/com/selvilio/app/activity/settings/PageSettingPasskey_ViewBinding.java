/*
 * Binds PageSettingPasskey's views from the layout after the base class has done its own binding,
 * and wires the menu, back and create views to toolBarMenuPress, backPress and createPress through
 * click listeners. Each lookup is required, so a missing view fails with a message naming the
 * field and the method. unbind clears the fields and listeners, then lets the base class unbind; a
 * second call throws.
 */
package com.selvilio.app.activity.settings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvilio.app.R;
import com.selvilio.app.activity.BaseHomeActivity_ViewBinding;

public class PageSettingPasskey_ViewBinding extends BaseHomeActivity_ViewBinding {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private PageSettingPasskey target;

  /**
   * Kept only so unbind can remove the click listener from the same view.
   */
  private View viewMenu;

  private View viewBack;

  private View viewCreate;

  public PageSettingPasskey_ViewBinding(final PageSettingPasskey target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tbToolbar_btnMenu, "field 'btnMenu' and method 'toolBarMenuPress'");
    target.btnMenu = Utils.castView(view, R.id.tbToolbar_btnMenu, "field 'btnMenu'", ImageView.class);
    viewMenu = view;
    // DebouncingOnClickListener ignores a click that follows another too closely, so a double tap
    // starts a single action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toolBarMenuPress();
      }
    });
    target.btnRefresh = Utils.findRequiredViewAsType(source, R.id.tbToolbar_btnRefresh, "field 'btnRefresh'", ImageView.class);
    target.btnHome = Utils.findRequiredViewAsType(source, R.id.tbToolbar_btnHome, "field 'btnHome'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tbToolbar_btnBack, "field 'btnBack' and method 'backPress'");
    target.btnBack = Utils.castView(view, R.id.tbToolbar_btnBack, "field 'btnBack'", ImageView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backPress();
      }
    });
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_create, "field 'txtCreate' and method 'createPress'");
    target.txtCreate = Utils.castView(view, R.id.txt_create, "field 'txtCreate'", TextView.class);
    viewCreate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.createPress();
      }
    });
    target.listPasskey = Utils.findRequiredViewAsType(source, R.id.listPasskey, "field 'listPasskey'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PageSettingPasskey target = this.target;
    // target is null after the first unbind, so a second call stops here before touching any
    // field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnMenu = null;
    target.btnRefresh = null;
    target.btnHome = null;
    target.btnBack = null;
    target.txtTitle = null;
    target.txtCreate = null;
    target.listPasskey = null;

    // Removing the listeners stops the views from holding listeners that reference the activity.
    viewMenu.setOnClickListener(null);
    viewMenu = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewCreate.setOnClickListener(null);
    viewCreate = null;

    // The base class unbinds last, after this class has cleared its own fields.
    super.unbind();
  }
}
