/*
 * Connects FragmentProfileCardDetailV2's view fields and click handlers to the views of its layout
 * through ButterKnife's ViewBinder and Unbinder types. The constructor runs bind with Finder.VIEW.
 * bind looks up each id under the given root, assigns the views to the fragment's fields and
 * attaches debounced click listeners that call the fragment's handler methods. It returns a
 * ViewUnbinder holding the fragment and the four clickable views, and this class's unbind
 * delegates to it to null the fields and remove the listeners. Subclass binders can extend that
 * cleanup by overriding createUnbinder and unbindViews.
 */
package com.selvilio.app.fragment.profile.v2;

import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.selvilio.app.R;

/**
 * T is bounded by the fragment type, so a subclass of the fragment can be bound with its own type.
 */
public class FragmentProfileCardDetailV2_ViewBinding<T extends FragmentProfileCardDetailV2> implements ViewBinder<T>, Unbinder {
  /**
   * Unbinder of the bind the constructor runs; ButterKnife.bind calls the constructor.
   */
  private final Unbinder binding;

  /**
   * Binding is eager, so every lookup and listener is in place before the constructor returns.
   */
  public FragmentProfileCardDetailV2_ViewBinding(T target, View source) {
    binding = bind(Finder.VIEW, target, source);
  }

  @Override
  public void unbind() {
    // Delegates to the ViewUnbinder created in the constructor, which does the real cleanup.
    binding.unbind();
  }

  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created first so each clickable view can be stored on it as soon as it is found.
    ViewUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails immediately if the layout lacks the id, naming the field in the
    // error.
    view = finder.findRequiredView(source, R.id.lyPhotoPager, "field 'lyPhotoPager'");
    // castView converts the found View to the field's declared type; a type mismatch fails here,
    // with the id and the field name in the message.
    target.lyPhotoPager = finder.castView(view, R.id.lyPhotoPager, "field 'lyPhotoPager'");
    view = finder.findRequiredView(source, R.id.photo_pageControl, "field 'lyPageControl'");
    target.lyPageControl = finder.castView(view, R.id.photo_pageControl, "field 'lyPageControl'");
    view = finder.findRequiredView(source, R.id.indicator1, "field 'indicator1'");
    // The indicators are declared as plain View, so no cast is needed.
    target.indicator1 = view;
    view = finder.findRequiredView(source, R.id.indicator2, "field 'indicator2'");
    target.indicator2 = view;
    // The description strings only feed error messages; the id alone decides which view is bound.
    view = finder.findRequiredView(source, R.id.photo_pager, "field 'lyViewPager'");
    target.lyViewPager = finder.castView(view, R.id.photo_pager, "field 'lyViewPager'");
    view = finder.findRequiredView(source, R.id.rowCards_cardType, "field 'lblCardType'");
    target.lblCardType = finder.castView(view, R.id.rowCards_cardType, "field 'lblCardType'");
    view = finder.findRequiredView(source, R.id.rowCards_cardCompany, "field 'lblCardCompany'");
    target.lblCardCompany = finder.castView(view, R.id.rowCards_cardCompany, "field 'lblCardCompany'");
    view = finder.findRequiredView(source, R.id.rowCards_cardIssuingBank, "field 'lblIssuingBank'");
    target.lblIssuingBank = finder.castView(view, R.id.rowCards_cardIssuingBank, "field 'lblIssuingBank'");
    view = finder.findRequiredView(source, R.id.rowCards_cardIssuingCountry, "field 'lblIssuingCountry'");
    target.lblIssuingCountry = finder.castView(view, R.id.rowCards_cardIssuingCountry, "field 'lblIssuingCountry'");
    view = finder.findRequiredView(source, R.id.rowCards_cardCurrency, "field 'lblCurrency'");
    target.lblCurrency = finder.castView(view, R.id.rowCards_cardCurrency, "field 'lblCurrency'");
    view = finder.findRequiredView(source, R.id.rowCards_cardNameOnCard, "field 'lblNameOnCard'");
    target.lblNameOnCard = finder.castView(view, R.id.rowCards_cardNameOnCard, "field 'lblNameOnCard'");
    view = finder.findRequiredView(source, R.id.rowCards_cardCardNumber, "field 'lblCardNumber'");
    target.lblCardNumber = finder.castView(view, R.id.rowCards_cardCardNumber, "field 'lblCardNumber'");
    view = finder.findRequiredView(source, R.id.rowCards_cardValidThru, "field 'lblValidThru'");
    target.lblValidThru = finder.castView(view, R.id.rowCards_cardValidThru, "field 'lblValidThru'");
    view = finder.findRequiredView(source, R.id.rowCards_cardContactNo, "field 'lblContactNo'");
    target.lblContactNo = finder.castView(view, R.id.rowCards_cardContactNo, "field 'lblContactNo'");
    view = finder.findRequiredView(source, R.id.rowCards_hotlinr, "field 'lblHotline'");
    target.lblHotline = finder.castView(view, R.id.rowCards_hotlinr, "field 'lblHotline'");
    // Edit is bound only for its click, so the fragment has no field for it and the view is kept
    // only on the unbinder.
    view = finder.findRequiredView(source, R.id.frgProfileCardsBanking_btnEdit, "method 'btnEditClicked'");
    // Each clickable view is kept on the unbinder so its listener can be removed in unbindViews.
    unbinder.btnEdit = view;
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnEditClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.rowCards_btnCopyCardNumber, "method 'btnCopyCardNumberClicked'");
    unbinder.btnCopyCardNumber = view;
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnCopyCardNumberClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.rowCards_btnCallCardContact, "method 'btnCopyContactClicked'");
    unbinder.btnCopyContact = view;
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnCopyContactClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.rowCards_btnCallCardHotline, "method 'btnCopyHotlineClicked'");
    unbinder.btnCopyHotline = view;
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnCopyHotlineClicked();
      }
    });
    // The caller must keep this and call unbind once when the view is destroyed.
    return unbinder;
  }

  /**
   * Protected so a subclass binder can return an unbinder that also clears its own fields.
   */
  protected ViewUnbinder<T> createUnbinder(T target) {
    // Hands the fragment to the unbinder, which keeps it until unbind clears it.
    return new ViewUnbinder<T>(target);
  }

  /**
   * Protected and static, so subclass binders can extend it without holding a reference to the
   * outer binder.
   */
  protected static class ViewUnbinder<T extends FragmentProfileCardDetailV2> implements Unbinder {
    /**
     * Non-null from construction until unbind; null afterwards marks the bindings as cleared.
     */
    private T target;

    /**
     * Package-visible so bind can store the view it found for each click id; only unbindViews
     * reads these.
     */
    View btnEdit;

    View btnCopyCardNumber;

    View btnCopyContact;

    View btnCopyHotline;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // unbind may run only once; a second call throws because target has already been nulled.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // Runs the overridable cleanup before target is nulled, so overrides of unbindViews still
      // receive the fragment.
      unbindViews(target);

      target = null;
    }

    /**
     * Nulls every bound field so the fragment stops referencing views from a destroyed layout. It
     * also removes the click listeners, which hold the target.
     */
    protected void unbindViews(T target) {
      target.lyPhotoPager = null;
      target.lyPageControl = null;
      target.indicator1 = null;
      target.indicator2 = null;
      target.lyViewPager = null;
      target.lblCardType = null;
      target.lblCardCompany = null;
      target.lblIssuingBank = null;
      target.lblIssuingCountry = null;
      target.lblCurrency = null;
      target.lblNameOnCard = null;
      target.lblCardNumber = null;
      target.lblValidThru = null;
      target.lblContactNo = null;
      target.lblHotline = null;
      // These views are set in bind, so unbindViews depends on bind having finished before unbind
      // is called.
      btnEdit.setOnClickListener(null);
      btnCopyCardNumber.setOnClickListener(null);
      btnCopyContact.setOnClickListener(null);
      btnCopyHotline.setOnClickListener(null);
    }
  }
}
