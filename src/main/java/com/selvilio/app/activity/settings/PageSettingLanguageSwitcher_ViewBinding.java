/*
 * Connects the language switcher screen's layout to the fields and click handlers of
 * PageSettingLanguageSwitcher. The constructor first runs the superclass constructor, then looks
 * up each required view in the source hierarchy, casts it, and stores it into the target activity.
 * It also attaches debounced listeners that forward taps to onClickLayout or backPress. The unbind
 * method may run only once after construction: it clears the target's fields, detaches the
 * listeners held in this object's private View fields, and then lets the superclass clear its own
 * bindings.
 */
package com.selvilio.app.activity.settings;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvilio.app.R;
import com.selvilio.app.activity.BaseHomeActivity_ViewBinding;

import me.grantland.widget.AutofitTextView;

public class PageSettingLanguageSwitcher_ViewBinding extends BaseHomeActivity_ViewBinding {
  /**
   * Held until unbind, which sets it to null; that null is how a second unbind call is detected.
   */
  private PageSettingLanguageSwitcher target;

  /**
   * Clickable views are kept here as well as on the target, so unbind can still remove their
   * listeners after it has nulled the target's fields.
   */
  private View lyLanguageFranceView;
  private View lyLanguageEnglishView;
  private View lyLanguageGermanView;
  private View lyLanguageItalyView;
  private View backView;

  public PageSettingLanguageSwitcher_ViewBinding(PageSettingLanguageSwitcher target, View source) {
    super(target, source);

    this.target = target;

    // The toolbar views go into fields that this activity declares itself; if an id is missing
    // from the layout, the lookup throws with the quoted field name in its message.
    target.tbToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tbToolbar_lblTitle, "field 'tbToolbarTitle'", AutofitTextView.class);
    target.tbToolbarHome = Utils.findRequiredViewAsType(source, R.id.tbToolbar_btnHome, "field 'tbToolbarHome'", ImageView.class);
    target.tbToolbarMenu = Utils.findRequiredViewAsType(source, R.id.tbToolbar_btnMenu, "field 'tbToolbarMenu'", ImageView.class);
    target.tbToolbarRefresh = Utils.findRequiredViewAsType(source, R.id.tbToolbar_btnRefresh, "field 'tbToolbarRefresh'", ImageView.class);
    View view;
    // findRequiredView followed by castView is used here instead of findRequiredViewAsType,
    // because the same view needs both a typed field and a click listener; the description names
    // both, so a failure points at either binding.
    view = Utils.findRequiredView(source, R.id.lyLanguageFrance, "field 'lyLanguageFrance' and method 'onClickLayout'");
    target.lyLanguageFrance = Utils.castView(view, R.id.lyLanguageFrance, "field 'lyLanguageFrance'", LinearLayout.class);
    lyLanguageFranceView = view;
    // All four language rows share onClickLayout, which receives the tapped view so it can tell
    // the rows apart; DebouncingOnClickListener ignores clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLayout(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lyLanguageEnglish, "field 'lyLanguageEnglish' and method 'onClickLayout'");
    target.lyLanguageEnglish = Utils.castView(view, R.id.lyLanguageEnglish, "field 'lyLanguageEnglish'", LinearLayout.class);
    lyLanguageEnglishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLayout(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lyLanguageGerman, "field 'lyLanguageGerman' and method 'onClickLayout'");
    target.lyLanguageGerman = Utils.castView(view, R.id.lyLanguageGerman, "field 'lyLanguageGerman'", LinearLayout.class);
    lyLanguageGermanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLayout(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lyLanguageItaly, "field 'lyLanguageItaly' and method 'onClickLayout'");
    target.lyLanguageItaly = Utils.castView(view, R.id.lyLanguageItaly, "field 'lyLanguageItaly'", LinearLayout.class);
    lyLanguageItalyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLayout(p0);
      }
    });
    // The check-mark containers and title texts get no listener, so unbind only has to null them.
    target.lyCheckMarkFrance = Utils.findRequiredViewAsType(source, R.id.lyCheckMarkFrance, "field 'lyCheckMarkFrance'", RelativeLayout.class);
    target.lyCheckMarkEnglish = Utils.findRequiredViewAsType(source, R.id.lyCheckMarkEnglish, "field 'lyCheckMarkEnglish'", RelativeLayout.class);
    target.lyCheckMarkGerman = Utils.findRequiredViewAsType(source, R.id.lyCheckMarkGerman, "field 'lyCheckMarkGerman'", RelativeLayout.class);
    target.lyCheckMarkItaly = Utils.findRequiredViewAsType(source, R.id.lyCheckMarkItaly, "field 'lyCheckMarkItaly'", RelativeLayout.class);
    target.txtTitle1 = Utils.findRequiredViewAsType(source, R.id.txtTitle1, "field 'txtTitle1'", TextView.class);
    target.txtTitle2 = Utils.findRequiredViewAsType(source, R.id.txtTitle2, "field 'txtTitle2'", TextView.class);
    target.txtTitle3 = Utils.findRequiredViewAsType(source, R.id.txtTitle3, "field 'txtTitle3'", TextView.class);
    target.txtTitle4 = Utils.findRequiredViewAsType(source, R.id.txtTitle4, "field 'txtTitle4'", TextView.class);
    target.txtTitle5 = Utils.findRequiredViewAsType(source, R.id.txtTitle5, "field 'txtTitle5'", TextView.class);
    // The back button has a handler but no field on the target, so backView is the only place its
    // view is kept for unbinding.
    view = Utils.findRequiredView(source, R.id.tbToolbar_btnBack, "method 'backPress'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backPress();
      }
    });
  }

  @Override
  public void unbind() {
    PageSettingLanguageSwitcher target = this.target;
    // Reading target into a local and clearing this.target before any other work makes a repeated
    // unbind throw at once, instead of touching views that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the target's fields lets the view hierarchy be released even if the activity object
    // is still referenced.
    target.tbToolbarTitle = null;
    target.tbToolbarHome = null;
    target.tbToolbarMenu = null;
    target.tbToolbarRefresh = null;
    target.lyLanguageFrance = null;
    target.lyLanguageEnglish = null;
    target.lyLanguageGerman = null;
    target.lyLanguageItaly = null;
    target.lyCheckMarkFrance = null;
    target.lyCheckMarkEnglish = null;
    target.lyCheckMarkGerman = null;
    target.lyCheckMarkItaly = null;
    target.txtTitle1 = null;
    target.txtTitle2 = null;
    target.txtTitle3 = null;
    target.txtTitle4 = null;
    target.txtTitle5 = null;

    // Listeners are removed through the saved views because the target's own fields were nulled
    // above; removing them also drops each anonymous listener's captured target.
    lyLanguageFranceView.setOnClickListener(null);
    lyLanguageFranceView = null;
    lyLanguageEnglishView.setOnClickListener(null);
    lyLanguageEnglishView = null;
    lyLanguageGermanView.setOnClickListener(null);
    lyLanguageGermanView = null;
    lyLanguageItalyView.setOnClickListener(null);
    lyLanguageItalyView = null;
    backView.setOnClickListener(null);
    backView = null;

    // The superclass unbind runs last, the reverse of the constructor, where it ran first.
    super.unbind();
  }
}
