/*
 * Butter Knife binding for the move adapter's row holder, which looks up the row's CheckBox in the
 * source view.
 */
package com.selvilio.app.adapter;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvilio.app.R;

public class ListAdapterExpenseAssistantItemListMove$ViewHolder_ViewBinding implements Unbinder {
  private ListAdapterExpenseAssistantItemListMove.ViewHolder target;

  public ListAdapterExpenseAssistantItemListMove$ViewHolder_ViewBinding(ListAdapterExpenseAssistantItemListMove.ViewHolder target,
      View source) {
    // findRequiredViewAsType throws, naming field 'checkBox', when that id is absent or is not a
    // CheckBox.
    CheckBox checkBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'checkBox'", CheckBox.class);
    throw null;
  }

  @Override
  public void unbind() {
    throw new IllegalStateException("Bindings already cleared.");
  }
}
