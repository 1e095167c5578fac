/*
 * Binds the quick-expense-with-report activity's views to its fields and click methods. The
 * two-argument constructor finds each view in source, stores it in the activity's field and
 * attaches a debounced listener that calls the matching handler. The one-argument form searches
 * the window's decor view, so the content view must already be set; otherwise the required lookups
 * throw. The clickable views are also kept in this object's fields so that unbind can detach their
 * listeners later. unbind nulls the activity's fields and may run only once.
 */
package com.selvilio.app.activity.expensesetup;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvilio.app.R;

/**
 * Binds DialogQuickExpenseWithReport's layout views to its fields and click methods. Every lookup
 * is required, so a missing id fails while binding rather than later as a null field.
 */
public class DialogQuickExpenseWithReport_ViewBinding implements Unbinder {
  /**
   * Stays non-null from construction until unbind, which uses null to detect a second call.
   */
  private DialogQuickExpenseWithReport target;

  /**
   * Each holds a view that got a click listener, including the views that have no activity field,
   * so that unbind can remove that listener.
   */
  private View nextView;
  private View sendView;
  private View okView;
  private View closeView;
  private View browseFilesView;
  private View browseFilesQuickView;
  private View browseDocView;
  private View browseDocQuickView;
  private View takePhotoView;
  private View openCameraView;

  public DialogQuickExpenseWithReport_ViewBinding(DialogQuickExpenseWithReport target) {
    // The decor view is the root of the whole window, so every id in the activity's layout can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Plain fields are bound with findRequiredViewAsType, which finds and casts in one step.
   * Clickable ones are first found as raw Views, so the same view can both be cast into a field
   * and receive a listener.
   */
  public DialogQuickExpenseWithReport_ViewBinding(final DialogQuickExpenseWithReport target, View source) {
    this.target = target;

    // Reused for each clickable lookup; each value is copied into its own field before view is
    // reassigned.
    View view;
    // The quoted text names the field in the exception thrown when the id is absent or the view
    // has another type.
    target.functionButtons = Utils.findRequiredViewAsType(source, R.id.functionButtons, "field 'functionButtons'", LinearLayout.class);
    target.lyExpenseReport = Utils.findRequiredViewAsType(source, R.id.lyExpenseReport, "field 'lyExpenseReport'", LinearLayout.class);
    target.lyQuickExpense = Utils.findRequiredViewAsType(source, R.id.lyQuickExpense, "field 'lyQuickExpense'", LinearLayout.class);
    target.recyclerAttachments = Utils.findRequiredViewAsType(source, R.id.QuickExpenseAttachmentsPager, "field 'recyclerAttachments'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.dlgQuickExpense_next, "field 'btnNext' and method 'nextPressed'");
    // castView checks the type of the view already found, so a Button id that is inflated as
    // another widget fails here.
    target.btnNext = Utils.castView(view, R.id.dlgQuickExpense_next, "field 'btnNext'", Button.class);
    nextView = view;
    // Debouncing collapses rapid repeat taps, so a double tap does not save the report twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.nextPressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.dlgQuickExpense_send, "field 'btnSend' and method 'sendPressed'");
    target.btnSend = Utils.castView(view, R.id.dlgQuickExpense_send, "field 'btnSend'", Button.class);
    sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sendPressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.dlgQuickExpense_ok, "field 'btnOk' and method 'okPressed'");
    target.btnOk = Utils.castView(view, R.id.dlgQuickExpense_ok, "field 'btnOk'", Button.class);
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.okPressed();
      }
    });
    // processingLayout is only stored and gets no click handler.
    target.processingLayout = Utils.findRequiredViewAsType(source, R.id.processingLayout, "field 'processingLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.dlgQuickExpense_close, "field 'btnClose' and method 'closePressed'");
    target.btnClose = Utils.castView(view, R.id.dlgQuickExpense_close, "field 'btnClose'", Button.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.closePressed();
      }
    });
    // The fields from txtAttachReceipt through txtEndDate are bound with no listeners, so unbind
    // only has to null them.
    target.txtAttachReceipt = Utils.findRequiredViewAsType(source, R.id.subtitleQuickExpense, "field 'txtAttachReceipt'", TextView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.popupTitle, "field 'txtTitle'", TextView.class);
    target.txtQuickSubtitle = Utils.findRequiredViewAsType(source, R.id.popupQuickExpenseSubtitle, "field 'txtQuickSubtitle'", TextView.class);
    target.txtReportTitle = Utils.findRequiredViewAsType(source, R.id.txt_expenseTitle, "field 'txtReportTitle'", EditText.class);
    target.txtStartDate = Utils.findRequiredViewAsType(source, R.id.txt_expenseStartDate, "field 'txtStartDate'", EditText.class);
    target.txtEndDate = Utils.findRequiredViewAsType(source, R.id.txt_expenseEndDate, "field 'txtEndDate'", EditText.class);
    // The file, document and camera actions each have two ids (a plain one and a Quick/openCamera
    // one). Both views of a pair call the same method and neither has an activity field.
    view = Utils.findRequiredView(source, R.id.dlgQuickExpense_browseFiles, "method 'btnBrowseFileClicked'");
    browseFilesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnBrowseFileClicked();
      }
    });
    // The Quick twin repeats the wiring. If either id of a pair is missing from the layout,
    // binding throws, even though only one view may be shown.
    view = Utils.findRequiredView(source, R.id.dlgQuickExpense_browseFilesQuick, "method 'btnBrowseFileClicked'");
    browseFilesQuickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnBrowseFileClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.dlgQuickExpense_browseDoc, "method 'btnBrowseDocs'");
    browseDocView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnBrowseDocs();
      }
    });
    view = Utils.findRequiredView(source, R.id.dlgQuickExpense_browseDocQuick, "method 'btnBrowseDocs'");
    browseDocQuickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnBrowseDocs();
      }
    });
    view = Utils.findRequiredView(source, R.id.dlgQuickExpense_takePhoto, "method 'btnTakePhotoClicked'");
    takePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnTakePhotoClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.dlgQuickExpense_openCamera, "method 'btnTakePhotoClicked'");
    openCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnTakePhotoClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is kept in a local, so the activity's fields can still be cleared after
    // this.target is nulled.
    DialogQuickExpenseWithReport target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // This.target is nulled before any other step, so a later unbind call throws.
    this.target = null;

    // Afterwards the activity's code reads null from every bound field. Any use of the views after
    // unbind must check for this.
    target.functionButtons = null;
    target.lyExpenseReport = null;
    target.lyQuickExpense = null;
    target.recyclerAttachments = null;
    target.btnNext = null;
    target.btnSend = null;
    target.btnOk = null;
    target.processingLayout = null;
    target.btnClose = null;
    target.txtAttachReceipt = null;
    target.txtTitle = null;
    target.txtQuickSubtitle = null;
    target.txtReportTitle = null;
    target.txtStartDate = null;
    target.txtEndDate = null;

    // Detaching each listener drops its reference to the activity.
    nextView.setOnClickListener(null);
    nextView = null;
    sendView.setOnClickListener(null);
    sendView = null;
    okView.setOnClickListener(null);
    okView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    browseFilesView.setOnClickListener(null);
    browseFilesView = null;
    browseFilesQuickView.setOnClickListener(null);
    browseFilesQuickView = null;
    browseDocView.setOnClickListener(null);
    browseDocView = null;
    browseDocQuickView.setOnClickListener(null);
    browseDocQuickView = null;
    takePhotoView.setOnClickListener(null);
    takePhotoView = null;
    openCameraView.setOnClickListener(null);
    openCameraView = null;
  }
}
