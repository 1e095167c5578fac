/*
 * Connects PageNoteIntentList's toolbar, note list and buttons to its fields and routes their taps
 * to its methods. The constructor runs the base binding first, then handles this page's views.
 * Each tappable view is found once and used three ways: it is cast into the target's field, kept
 * in a private reference, and given a debouncing listener. unbind() runs the same steps in reverse
 * and can succeed only once, because it throws after the target has been cleared.
 */
package com.selvilio.app.activity.notes;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import androidx.annotation.UiThread;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.selvilio.app.R;
import com.selvilio.app.activity.BaseHomeActivity_ViewBinding;
import me.grantland.widget.AutofitTextView;

/**
 * Binds the views and click handlers of PageNoteIntentList (ButterKnife's generated form), and clears
 * them again in unbind().
 */
public class PageNoteIntentList_ViewBinding extends BaseHomeActivity_ViewBinding {
  private PageNoteIntentList target;

  private View viewtbToolbar_btnMenu;

  private View viewtbToolbar_btnBack;

  private View viewtbToolbar_btnHome;

  private View viewtbToolbar_btnRefresh;

  private View viewbtn_edit_list;

  private View viewhome_note_btn_add;

  @UiThread
  public PageNoteIntentList_ViewBinding(PageNoteIntentList target) {
    // The window's decor view is the search root, so any id in the activity's whole view tree can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PageNoteIntentList_ViewBinding(final PageNoteIntentList target, View source) {
    // The superclass binds its own share of the target before this class assigns any fields.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout. The text names the field and
    // the method, so the error shows which binding failed.
    view = Utils.findRequiredView(source, R.id.tbToolbar_btnMenu, "field 'btnMenu' and method 'toolBarMenuPress'");
    target.btnMenu = Utils.castView(view, R.id.tbToolbar_btnMenu, "field 'btnMenu'", ImageView.class);
    // The view is also kept here because unbind() nulls target.btnMenu before it detaches the
    // listener, and it still needs this view to do so.
    viewtbToolbar_btnMenu = view;
    // The anonymous listener captures target, so the view holds the activity until unbind()
    // removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toolBarMenuPress();
      }
    });
    view = Utils.findRequiredView(source, R.id.tbToolbar_btnBack, "field 'tbToolbarBtnBack' and method 'backPress'");
    target.tbToolbarBtnBack = Utils.castView(view, R.id.tbToolbar_btnBack, "field 'tbToolbarBtnBack'", ImageView.class);
    viewtbToolbar_btnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backPress();
      }
    });
    view = Utils.findRequiredView(source, R.id.tbToolbar_btnHome, "field 'btnHome' and method 'homeLogoPress'");
    target.btnHome = Utils.castView(view, R.id.tbToolbar_btnHome, "field 'btnHome'", ImageView.class);
    viewtbToolbar_btnHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.homeLogoPress();
      }
    });
    // The title, empty-list label and list get fields only, with no listener, so no view reference
    // is kept for them.
    target.lblTitle = Utils.findRequiredViewAsType(source, R.id.tbToolbar_lblTitle, "field 'lblTitle'", AutofitTextView.class);
    target.lblEmpytList = Utils.findRequiredViewAsType(source, R.id.home_note_list_empty, "field 'lblEmpytList'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.home_note_list, "field 'listView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.tbToolbar_btnRefresh, "field 'tbToolbarBtnRefresh' and method 'refressPress'");
    target.tbToolbarBtnRefresh = Utils.castView(view, R.id.tbToolbar_btnRefresh, "field 'tbToolbarBtnRefresh'", ImageView.class);
    viewtbToolbar_btnRefresh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // One tap on refresh calls refressPress and then syncroNote, in that order, on the same
        // click.
        target.refressPress();
        target.syncroNote();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_edit_list, "field 'btnEditList' and method 'showDeleteButton'");
    target.btnEditList = Utils.castView(view, R.id.btn_edit_list, "field 'btnEditList'", ImageButton.class);
    viewbtn_edit_list = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDeleteButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.home_note_btn_add, "field 'btnAdd' and method 'addNewNoteButton'");
    target.btnAdd = Utils.castView(view, R.id.home_note_btn_add, "field 'btnAdd'", Button.class);
    viewhome_note_btn_add = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addNewNoteButton();
      }
    });
  }

  @Override
  public void unbind() {
    PageNoteIntentList target = this.target;
    // The first unbind() sets target to null, so a second call fails here instead of clearing
    // views that are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before any work is done, so an exception later in unbind() still leaves
    // this binding marked as used.
    this.target = null;

    target.btnMenu = null;
    target.tbToolbarBtnBack = null;
    target.btnHome = null;
    target.lblTitle = null;
    target.lblEmpytList = null;
    target.listView = null;
    target.tbToolbarBtnRefresh = null;
    target.btnEditList = null;
    target.btnAdd = null;

    // Listeners are removed through the saved references because the target's fields are already
    // null at this point.
    viewtbToolbar_btnMenu.setOnClickListener(null);
    viewtbToolbar_btnMenu = null;
    viewtbToolbar_btnBack.setOnClickListener(null);
    viewtbToolbar_btnBack = null;
    viewtbToolbar_btnHome.setOnClickListener(null);
    viewtbToolbar_btnHome = null;
    viewtbToolbar_btnRefresh.setOnClickListener(null);
    viewtbToolbar_btnRefresh = null;
    viewbtn_edit_list.setOnClickListener(null);
    viewbtn_edit_list = null;
    viewhome_note_btn_add.setOnClickListener(null);
    viewhome_note_btn_add = null;

    // The superclass is unbound last, after this class has released everything it added.
    super.unbind();
  }
}
