/*
 * Fills the thirteen view fields of a profile identification row holder from its row view, and
 * clears them again later. The constructor runs bind on the source view. bind looks up each field
 * by resource id through the Finder, casts it to the field's type and returns an InnerUnbinder
 * holding the target, which the constructor keeps. unbind forwards to that InnerUnbinder, which
 * nulls the same fields once and throws on any later call. The order is therefore: construct, use
 * the fields, then unbind at most once.
 */
package com.selvilio.app.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.selvilio.app.R;

public class ListAdapterProfileIndetification$ViewHolder_ViewBinding<T extends ListAdapterProfileIndetification.ViewHolder> implements ViewBinder<T>, Unbinder {
  /**
   * Unbinder of the bind the constructor runs; ButterKnife.bind calls the constructor.
   */
  private final Unbinder binding;

  public ListAdapterProfileIndetification$ViewHolder_ViewBinding(T target, View source) {
    // Finder.VIEW treats source as a View, so every lookup runs against the row's own view
    // hierarchy.
    binding = bind(Finder.VIEW, target, source);
  }

  @Override
  public void unbind() {
    // A second call reaches InnerUnbinder.unbind with a null target and throws
    // IllegalStateException.
    binding.unbind();
  }

  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder only keeps the target; the fields themselves are written directly by the lines
    // below.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails when source has no view with the id, and castView fails when the view
    // is not of the field's type; the quoted field name goes into that error. So every id used
    // here, such as rowShowingPhoto_image, must exist in the inflated row layout.
    target.number = finder.castView(finder.findRequiredView(source, R.id.rowIndentification_indentificationNumber, "field \'number\'"), R.id.rowIndentification_indentificationNumber, "field \'number\'");
    target.imgIdentification = finder.castView(finder.findRequiredView(source, R.id.rowShowingPhoto_image, "field \'imgIdentification\'"), R.id.rowShowingPhoto_image, "field \'imgIdentification\'");
    target.btnLeft = finder.castView(finder.findRequiredView(source, R.id.rowShowingPhoto_btnImgLeft, "field \'btnLeft\'"), R.id.rowShowingPhoto_btnImgLeft, "field \'btnLeft\'");
    target.btnRight = finder.castView(finder.findRequiredView(source, R.id.rowShowingPhoto_btnImgRight, "field \'btnRight\'"), R.id.rowShowingPhoto_btnImgRight, "field \'btnRight\'");
    target.identificationType = finder.castView(finder.findRequiredView(source, R.id.rowIndentification_idType, "field \'identificationType\'"), R.id.rowIndentification_idType, "field \'identificationType\'");
    target.identificationNo = finder.castView(finder.findRequiredView(source, R.id.rowIndentification_idNo, "field \'identificationNo\'"), R.id.rowIndentification_idNo, "field \'identificationNo\'");
    target.identificationNoBtn = finder.castView(finder.findRequiredView(source, R.id.rowIndentification_btnCopyId, "field \'identificationNoBtn\'"), R.id.rowIndentification_btnCopyId, "field \'identificationNoBtn\'");
    target.lastName = finder.castView(finder.findRequiredView(source, R.id.rowIndentification_lastName, "field \'lastName\'"), R.id.rowIndentification_lastName, "field \'lastName\'");
    target.firstName = finder.castView(finder.findRequiredView(source, R.id.rowIndentification_firstName, "field \'firstName\'"), R.id.rowIndentification_firstName, "field \'firstName\'");
    target.issueDate = finder.castView(finder.findRequiredView(source, R.id.rowIndentification_issueDate, "field \'issueDate\'"), R.id.rowIndentification_issueDate, "field \'issueDate\'");
    target.expiryDate = finder.castView(finder.findRequiredView(source, R.id.rowIndentification_expiryDate, "field \'expiryDate\'"), R.id.rowIndentification_expiryDate, "field \'expiryDate\'");
    target.issuingAuthority = finder.castView(finder.findRequiredView(source, R.id.rowIndentification_issuingAuthority, "field \'issuingAuthority\'"), R.id.rowIndentification_issuingAuthority, "field \'issuingAuthority\'");
    target.countryOfIssue = finder.castView(finder.findRequiredView(source, R.id.rowIndentification_countryOfIssue, "field \'countryOfIssue\'"), R.id.rowIndentification_countryOfIssue, "field \'countryOfIssue\'");
    return unbinder;
  }

  /**
   * Because this is protected, a subclass can override it to return an InnerUnbinder subclass that
   * clears more fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ListAdapterProfileIndetification.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    public final void unbind() {
      // The target doubles as the cleared flag: it is null after the first unbind.
      if(this.target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      } else {
        this.unbind(this.target);
        // Dropping the target after clearing lets the holder be collected, and makes the next call
        // throw.
        this.target = null;
      }
    }

    /**
     * Clears every field that bind set, so the holder keeps no views after unbind.
     */
    protected void unbind(T target) {
      target.number = null;
      target.imgIdentification = null;
      target.btnLeft = null;
      target.btnRight = null;
      target.identificationType = null;
      target.identificationNo = null;
      target.identificationNoBtn = null;
      target.lastName = null;
      target.firstName = null;
      target.issueDate = null;
      target.expiryDate = null;
      target.issuingAuthority = null;
      target.countryOfIssue = null;
    }
  }
}
