/*
 * Connects DialogUniversalPicker to its inflated layout. The constructor finds the list, close
 * icon, title, search field and empty-state text by id, throwing if any is missing, and sends
 * debounced taps on the close icon to proceedClicked. unbind nulls those five fields and removes
 * the click listener; calling it again throws IllegalStateException.
 */
package com.selvilio.app.activity.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvilio.app.R;

public class DialogUniversalPicker_ViewBinding implements Unbinder {
  private DialogUniversalPicker target;

  private View viewDlgClose;

  public DialogUniversalPicker_ViewBinding(final DialogUniversalPicker target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The close icon both fills a field and receives the click handler, so the found view is cast
    // and also kept in viewDlgClose for unbind.
    view = Utils.findRequiredView(source, R.id.dlg_close, "field 'dlgClose' and method 'proceedClicked'");
    target.dlgClose = Utils.castView(view, R.id.dlg_close, "field 'dlgClose'", AppCompatImageView.class);
    viewDlgClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.proceedClicked();
      }
    });
    target.dlgTitle = Utils.findRequiredViewAsType(source, R.id.dlg_title, "field 'dlgTitle'", TextView.class);
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", EditText.class);
    target.txtEmpty = Utils.findRequiredViewAsType(source, R.id.txtEmpty, "field 'txtEmpty'", TextView.class);
  }

  @Override
  public void unbind() {
    DialogUniversalPicker target = this.target;
    // A null target means unbind has already run, so this call fails instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.dlgClose = null;
    target.dlgTitle = null;
    target.edtSearch = null;
    target.txtEmpty = null;

    viewDlgClose.setOnClickListener(null);
    viewDlgClose = null;
  }
}
