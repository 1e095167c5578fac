/*
 * Connects the view fields and click handlers of PageNoteIntentAction to the views of its layout,
 * after the base binding has done the same for the base activity. The constructor looks up each
 * required view by id, casts it to the field's type and stores it on the target. Eleven clickable
 * views also get debouncing click listeners that forward to a target method, and these views are
 * kept in private fields. unbind undoes this in reverse: it nulls the target's fields, detaches
 * each listener and then lets the base class clear its own bindings, so the constructor runs once
 * and unbind may run at most once.
 */
package com.selvilio.app.activity.notes;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvilio.app.R;
import com.selvilio.app.activity.BaseHomeActivity_ViewBinding;
import com.selvilio.app.ui.FixedListView;

import me.grantland.widget.AutofitTextView;

public class PageNoteIntentAction_ViewBinding extends BaseHomeActivity_ViewBinding {
  /**
   * Reference to the bound activity, kept only so unbind can clear its fields; it becomes null
   * after unbind, which is how a second unbind is detected.
   */
  private PageNoteIntentAction target;

  /**
   * Clickable views are held here as well as on the target, because unbind nulls the target's
   * fields first and still needs these references to remove the listeners.
   */
  private View btnMenuView;
  private View btnTakeImageView;
  private View btnTakeDocView;
  private View btnBackView;
  private View btnHomeView;
  private View btnRefreshView;
  private View btnEditView;
  private View btnAssignView;
  private View btnSaveView;
  private View btnDeleteView;
  private View btnCancelView;

  /**
   * The super call comes first, so the base activity's shared views are bound before any of this
   * page's fields.
   */
  public PageNoteIntentAction_ViewBinding(PageNoteIntentAction target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and the description string names
    // the field and method in that error. Without a matching view in the layout, the activity
    // cannot finish binding.
    view = Utils.findRequiredView(source, R.id.tbToolbar_btnMenu, "field 'btnMenu' and method 'toolBarMenuPress'");
    // castView checks the found view against ImageView and throws with the field description if
    // the type does not match, so a layout change to a different widget type fails here rather
    // than later.
    target.btnMenu = Utils.castView(view, R.id.tbToolbar_btnMenu, "field 'btnMenu'", ImageView.class);
    btnMenuView = view;
    // The listener captures the constructor's target parameter rather than this.target, so it
    // would still reach the activity after unbind; removing the listener in unbind is what breaks
    // that link. DebouncingOnClickListener filters rapid repeat taps before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toolBarMenuPress();
      }
    });
    // Views that need no click handler are looked up and cast in one step.
    target.lblTitle = Utils.findRequiredViewAsType(source, R.id.tbToolbar_lblTitle, "field 'lblTitle'", AutofitTextView.class);
    target.noteImageRecy = Utils.findRequiredViewAsType(source, R.id.note_image_recy, "field 'noteImageRecy'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.note_take_image, "field 'noteTakeImage' and method 'takeImage'");
    target.noteTakeImage = Utils.castView(view, R.id.note_take_image, "field 'noteTakeImage'", ImageButton.class);
    btnTakeImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.takeImage();
      }
    });
    view = Utils.findRequiredView(source, R.id.note_take_doc, "field 'noteTakeDoc' and method 'takeDoc'");
    target.noteTakeDoc = Utils.castView(view, R.id.note_take_doc, "field 'noteTakeDoc'", ImageButton.class);
    btnTakeDocView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.takeDoc();
      }
    });
    // FixedListView is a project widget, so a layout using a plain ListView for this id would fail
    // the cast.
    target.noteListDoc = Utils.findRequiredViewAsType(source, R.id.note_list_doc, "field 'noteListDoc'", FixedListView.class);
    target.noteListAssignTrip = Utils.findRequiredViewAsType(source, R.id.note_list_assign_trip, "field 'noteListAssignTrip'", FixedListView.class);
    view = Utils.findRequiredView(source, R.id.tbToolbar_btnBack, "field 'tbToolbarBtnBack' and method 'backPress'");
    target.tbToolbarBtnBack = Utils.castView(view, R.id.tbToolbar_btnBack, "field 'tbToolbarBtnBack'", ImageView.class);
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backPress();
      }
    });
    view = Utils.findRequiredView(source, R.id.tbToolbar_btnHome, "field 'tbToolbarBtnHome' and method 'homeLogoPress'");
    target.tbToolbarBtnHome = Utils.castView(view, R.id.tbToolbar_btnHome, "field 'tbToolbarBtnHome'", ImageView.class);
    btnHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.homeLogoPress();
      }
    });
    // The method name refressPress must match the target's method exactly as spelled.
    view = Utils.findRequiredView(source, R.id.tbToolbar_btnRefresh, "field 'tbToolbarBtnRefresh' and method 'refressPress'");
    target.tbToolbarBtnRefresh = Utils.castView(view, R.id.tbToolbar_btnRefresh, "field 'tbToolbarBtnRefresh'", ImageView.class);
    btnRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.refressPress();
      }
    });
    target.tbToolbarLyBtn = Utils.findRequiredViewAsType(source, R.id.tbToolbar_lyBtn, "field 'tbToolbarLyBtn'", LinearLayout.class);
    target.noteDate = Utils.findRequiredViewAsType(source, R.id.note_date, "field 'noteDate'", TextView.class);
    target.noteLayImage = Utils.findRequiredViewAsType(source, R.id.note_lay_image, "field 'noteLayImage'", LinearLayout.class);
    target.noteLayDoc = Utils.findRequiredViewAsType(source, R.id.note_lay_doc, "field 'noteLayDoc'", LinearLayout.class);
    target.noteLayAssignTrip = Utils.findRequiredViewAsType(source, R.id.note_lay_assign_trip, "field 'noteLayAssignTrip'", LinearLayout.class);
    target.homeNoteContentLayout = Utils.findRequiredViewAsType(source, R.id.home_note_content_layout, "field 'homeNoteContentLayout'", LinearLayout.class);
    target.noteEditTextContent = Utils.findRequiredViewAsType(source, R.id.note_edit_text_content, "field 'noteEditTextContent'", EditText.class);
    // noteDivDate is stored as a plain View with no cast, so any widget type with this id is
    // accepted.
    target.noteDivDate = Utils.findRequiredView(source, R.id.note_div_date, "field 'noteDivDate'");
    target.noteTxtContent = Utils.findRequiredViewAsType(source, R.id.note_txt_content, "field 'noteTxtContent'", TextView.class);
    target.noteTxtContentContainer = Utils.findRequiredViewAsType(source, R.id.note_txt_content_container, "field 'noteTxtContentContainer'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.note_edit, "field 'noteEdit' and method 'editNoteButtonAcction'");
    target.noteEdit = Utils.castView(view, R.id.note_edit, "field 'noteEdit'", ImageButton.class);
    btnEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.editNoteButtonAcction();
      }
    });
    target.noteLayAction = Utils.findRequiredViewAsType(source, R.id.note_lay_action, "field 'noteLayAction'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.note_txt_assign, "field 'noteTxtAssign' and method 'assignTrip'");
    target.noteTxtAssign = Utils.castView(view, R.id.note_txt_assign, "field 'noteTxtAssign'", TextView.class);
    btnAssignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.assignTrip();
      }
    });
    // noteTextAssignView is bound to the id note_txt_assign_line as a plain View, without a cast.
    target.noteTextAssignView = Utils.findRequiredView(source, R.id.note_txt_assign_line, "field 'noteTextAssignView'");
    view = Utils.findRequiredView(source, R.id.note_txt_save, "field 'noteTxtSave' and method 'saveClicked'");
    target.noteTxtSave = Utils.castView(view, R.id.note_txt_save, "field 'noteTxtSave'", TextView.class);
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.saveClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.note_txt_delete, "field 'noteTxtDelete' and method 'delete'");
    target.noteTxtDelete = Utils.castView(view, R.id.note_txt_delete, "field 'noteTxtDelete'", TextView.class);
    btnDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.delete();
      }
    });
    // The resource id is spelled note_txt_cancle while the field is noteTxtCancel; both spellings
    // must stay as they are to match the layout and the target.
    view = Utils.findRequiredView(source, R.id.note_txt_cancle, "field 'noteTxtCancel' and method 'cancel'");
    target.noteTxtCancel = Utils.castView(view, R.id.note_txt_cancle, "field 'noteTxtCancel'", TextView.class);
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancel();
      }
    });
    target.parentRelativeLayout = Utils.findRequiredViewAsType(source, R.id.parentRelativeLayout, "field 'parentRelativeLayout'", RelativeLayout.class);
    target.txtTitle1 = Utils.findRequiredViewAsType(source, R.id.txtTitle1, "field 'txtTitle1'", TextView.class);
    target.txtTitle2 = Utils.findRequiredViewAsType(source, R.id.txtTitle2, "field 'txtTitle2'", TextView.class);
    target.txtTitle3 = Utils.findRequiredViewAsType(source, R.id.txtTitle3, "field 'txtTitle3'", TextView.class);
  }

  /**
   * Releases every reference this binding created so the activity's views can be collected.
   */
  @Override
  public void unbind() {
    PageNoteIntentAction target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so even if a later step throws, the binding already
    // counts as released.
    this.target = null;

    target.btnMenu = null;
    target.lblTitle = null;
    target.noteImageRecy = null;
    target.noteTakeImage = null;
    target.noteTakeDoc = null;
    target.noteListDoc = null;
    target.noteListAssignTrip = null;
    target.tbToolbarBtnBack = null;
    target.tbToolbarBtnHome = null;
    target.tbToolbarBtnRefresh = null;
    target.tbToolbarLyBtn = null;
    target.noteDate = null;
    target.noteLayImage = null;
    target.noteLayDoc = null;
    target.noteLayAssignTrip = null;
    target.homeNoteContentLayout = null;
    target.noteEditTextContent = null;
    target.noteDivDate = null;
    target.noteTxtContent = null;
    target.noteTxtContentContainer = null;
    target.noteEdit = null;
    target.noteLayAction = null;
    target.noteTxtAssign = null;
    target.noteTextAssignView = null;
    target.noteTxtSave = null;
    target.noteTxtDelete = null;
    target.noteTxtCancel = null;
    target.parentRelativeLayout = null;
    target.txtTitle1 = null;
    target.txtTitle2 = null;
    target.txtTitle3 = null;

    // Each listener is removed before its view reference is dropped, so the views no longer hold
    // anonymous listeners that reach the activity.
    btnMenuView.setOnClickListener(null);
    btnMenuView = null;
    btnTakeImageView.setOnClickListener(null);
    btnTakeImageView = null;
    btnTakeDocView.setOnClickListener(null);
    btnTakeDocView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnHomeView.setOnClickListener(null);
    btnHomeView = null;
    btnRefreshView.setOnClickListener(null);
    btnRefreshView = null;
    btnEditView.setOnClickListener(null);
    btnEditView = null;
    btnAssignView.setOnClickListener(null);
    btnAssignView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    btnDeleteView.setOnClickListener(null);
    btnDeleteView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;

    // The base class clears its own bindings last, mirroring the constructor, where it bound
    // first.
    super.unbind();
  }
}
