/*
 * Binds the three views of a passkey row to the holder's fields and releases them again. The
 * constructor looks up each view by id and type and stores it on the holder. Unbind then clears
 * those fields and forgets the holder, so it can run only once.
 */
package com.selvilio.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvilio.app.R;

public class RecyAdapterActivePasskey$ViewHolder_ViewBinding implements Unbinder {
  private RecyAdapterActivePasskey.ViewHolder target;

  public RecyAdapterActivePasskey$ViewHolder_ViewBinding(RecyAdapterActivePasskey.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an exception if the row layout lacks the id or the view has another
    // type.
    target.imgType = Utils.findRequiredViewAsType(source, R.id.imgType, "field 'imgType'", ImageView.class);
    target.txtPasskey = Utils.findRequiredViewAsType(source, R.id.txtPasskey, "field 'txtPasskey'", TextView.class);
    target.removePasskey = Utils.findRequiredViewAsType(source, R.id.removePasskey, "field 'removePasskey'", ImageView.class);
  }

  @Override
  public void unbind() {
    RecyAdapterActivePasskey.ViewHolder target = this.target;
    // A second unbind finds target already null and throws here rather than silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgType = null;
    target.txtPasskey = null;
    target.removePasskey = null;
  }
}
