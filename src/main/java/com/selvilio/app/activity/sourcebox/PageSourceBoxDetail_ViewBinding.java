/*
 * Connects views of a layout to fields of a PageSourceBoxDetail and routes clicks on five views
 * (menu, home, share, back, refresh) to its handler methods. The constructor first lets the base
 * binding attach its own views, then looks up each view by id in source, casting it where a field
 * needs it. It wires a DebouncingOnClickListener on each clickable view that calls back into the
 * target. Clickable views are also kept in this binding's own fields, so unbind can remove their
 * listeners after the target fields are nulled. unbind may be called only once; it clears target
 * references, detaches listeners, then hands over to the base unbind.
 */
package com.selvilio.app.activity.sourcebox;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;
import com.selvilio.app.R;
import com.selvilio.app.activity.BaseHomeActivity_ViewBinding;

import uk.co.senab.photoview.PhotoView;

public class PageSourceBoxDetail_ViewBinding extends BaseHomeActivity_ViewBinding {
  /**
   * Held only until unbind; a null value marks the binding as already cleared.
   */
  private PageSourceBoxDetail target;

  /**
   * Kept so unbind can detach the listener even though target.btnMenu has been set to null by
   * then.
   */
  private View viewBtnMenu;

  private View viewBtnHome;

  private View viewBtnShare;

  private View viewBtnBack;

  private View viewBtnRefresh;

  public PageSourceBoxDetail_ViewBinding(final PageSourceBoxDetail target, View source) {
    // Runs first so the base activity's shared views are bound before this page's.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException naming the quoted field when the id
    // is absent from source or the view has another type, so a layout mismatch surfaces at bind
    // time.
    target.lyParent = Utils.findRequiredViewAsType(source, R.id.lyParent, "field 'lyParent'", LinearLayout.class);
    View view;
    // One lookup serves both the btnMenu field and its click handler; the assignment inside the
    // call keeps the raw view in view for the listener and for viewBtnMenu.
    target.btnMenu = Utils.castView(view = Utils.findRequiredView(source, R.id.tbToolbar_btnMenu, "field 'btnMenu' and method 'toolBarMenuPress'"), R.id.tbToolbar_btnMenu, "field 'btnMenu'", ImageView.class);
    viewBtnMenu = view;
    // The debouncing listener drops rapid repeat taps, so toolBarMenuPress runs once per burst
    // rather than once per touch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.toolBarMenuPress();
      }
    });
    target.txtCreateedAt = Utils.findRequiredViewAsType(source, R.id.actSourceBoxView_created, "field 'txtCreateedAt'", TextView.class);
    target.txtSubjectemail = Utils.findRequiredViewAsType(source, R.id.actSourceBoxView_subject, "field 'txtSubjectemail'", TextView.class);
    target.layNotif = Utils.findRequiredViewAsType(source, R.id.actSourceBoxView_rowNotificationContainer, "field 'layNotif'", LinearLayout.class);
    target.suorceBoxIcon = Utils.findRequiredViewAsType(source, R.id.actSourceBoxView_icon, "field 'suorceBoxIcon'", ImageView.class);
    target.btnCloseNotif = Utils.findRequiredViewAsType(source, R.id.actSourceBoxView_btnCloseNotif, "field 'btnCloseNotif'", ImageView.class);
    target.pdfArea = Utils.findRequiredViewAsType(source, R.id.pdfArea, "field 'pdfArea'", PDFView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.btnHome = Utils.castView(view = Utils.findRequiredView(source, R.id.tbToolbar_btnHome, "field 'btnHome' and method 'homeLogoPress'"), R.id.tbToolbar_btnHome, "field 'btnHome'", ImageView.class);
    viewBtnHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.homeLogoPress();
      }
    });
    target.photoArea = Utils.findRequiredViewAsType(source, R.id.photoArea, "field 'photoArea'", PhotoView.class);
    // Share, back and refresh are bound only as click targets with no field on the activity, so
    // this binding's fields are their only references.
    view = Utils.findRequiredView(source, R.id.actSourceBoxView_btnShare, "method 'btnShare'");
    viewBtnShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btnShare();
      }
    });
    view = Utils.findRequiredView(source, R.id.tbToolbar_btnBack, "method 'backPress'");
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.backPress();
      }
    });
    view = Utils.findRequiredView(source, R.id.tbToolbar_btnRefresh, "method 'refressPress'");
    viewBtnRefresh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.refressPress();
      }
    });
  }

  @Override
  public void unbind() {
    PageSourceBoxDetail target = this.target;
    // A second unbind call ends here, because the first one set target to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lyParent = null;
    target.btnMenu = null;
    target.txtCreateedAt = null;
    target.txtSubjectemail = null;
    target.layNotif = null;
    target.suorceBoxIcon = null;
    target.btnCloseNotif = null;
    target.pdfArea = null;
    target.webView = null;
    target.btnHome = null;
    target.photoArea = null;

    // Listeners are removed through the binding's own view fields, since the matching target
    // fields were nulled above.
    viewBtnMenu.setOnClickListener(null);
    viewBtnMenu = null;
    viewBtnHome.setOnClickListener(null);
    viewBtnHome = null;
    viewBtnShare.setOnClickListener(null);
    viewBtnShare = null;
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewBtnRefresh.setOnClickListener(null);
    viewBtnRefresh = null;

    // The base unbind runs last, the reverse of the constructor, where super ran first.
    super.unbind();
  }
}
