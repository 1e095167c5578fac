/*
 * Connects DialogCurrencyBlur to its inflated layout in two passes: it looks up thirty views,
 * checks each type and stores them in the dialog's fields, then attaches thirteen click listeners
 * that forward to eight of the dialog's methods. The current and next currency sides have matching
 * views, and each side's top spinner method is reached from three different views. The clickable
 * views are held in this object's own fields so unbind can detach their listeners; unbind also
 * nulls the dialog's fields and throws if called twice.
 */
package com.selvilio.app.activity.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvilio.app.R;
import com.selvilio.app.util.NoDefaultSpinner;

/**
 * Binds DialogCurrencyBlur's view fields and click handlers to its layout, and clears them again on
 * unbind. ButterKnife.bind finds this class by its name.
 */
public class DialogCurrencyBlur_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; null marks the binding as already used up.
     */
    private DialogCurrencyBlur target;

    /**
     * This and each following View field keep one clickable view, named by the number looked up
     * for it, only so unbind can remove its listener; this one forwards to clickMsigBanner.
     */
    private View view2131429394;

    /**
     * Forwards clicks to dialogClicked.
     */
    private View view2131428106;

    /**
     * First of three views whose clicks call setCurrencyCurrentLayoutTopSpinnerClicked.
     */
    private View view2131428760;

    private View view2131431922;

    private View view2131431920;

    /**
     * First of two views whose clicks call setCurrencyImageButtonClicked.
     */
    private View view2131428742;

    private View view2131428743;

    /**
     * First of three views whose clicks call setCurrencyNextLayoutTopSpinnerClicked.
     */
    private View view2131428761;

    private View view2131431923;

    private View view2131431921;

    /**
     * Forwards clicks to setIvKeypadConverter.
     */
    private View view2131428876;

    /**
     * Forwards clicks to setLyMainConstraintLayout.
     */
    private View view2131429201;

    /**
     * Forwards clicks to setMsigBannerCloseClicked.
     */
    private View view2131427695;

    /**
     * source is the root searched; a missing view or wrong type throws from inside the
     * constructor, and since fields are bound first, none of the click listeners is attached by
     * then.
     */
    public DialogCurrencyBlur_ViewBinding(final DialogCurrencyBlur target, View source) {
        this.target = target;

        View view;
        // Fields come in current and next pairs, one per currency side: lists, titles, subtitles,
        // spinners, inputs, triangles, borders, search inputs and magnifiers.
        target.recyclerViewCurrentCurrency = Utils.findRequiredViewAsType(source, R.id.recyclerViewCurrentCurrency, "field 'recyclerViewCurrentCurrency'", RecyclerView.class);
        target.recyclerViewNextCurrency = Utils.findRequiredViewAsType(source, R.id.recyclerViewNextCurrency, "field 'recyclerViewNextCurrency'", RecyclerView.class);
        target.txtCurrencyRateTitleCurrent = Utils.findRequiredViewAsType(source, R.id.txtCurrencyRateTitleCurrent, "field 'txtCurrencyRateTitleCurrent'", TextView.class);
        target.txtCurrencyRateTitleNext = Utils.findRequiredViewAsType(source, R.id.txtCurrencyRateTitleNext, "field 'txtCurrencyRateTitleNext'", TextView.class);
        target.txtCurrencyRateSubtitleCurrent = Utils.findRequiredViewAsType(source, R.id.txtCurrencyRateSubtitleCurrent, "field 'txtCurrencyRateSubtitleCurrent'", TextView.class);
        target.txtCurrencyRateSubtitleNext = Utils.findRequiredViewAsType(source, R.id.txtCurrencyRateSubtitleNext, "field 'txtCurrencyRateSubtitleNext'", TextView.class);
        // Both spinners are checked as NoDefaultSpinner, so the layout must use that class under
        // these ids or the check throws.
        target.currencyRatesSpinnerCurrent = Utils.findRequiredViewAsType(source, R.id.currencyRatesSpinnerCurrent, "field 'currencyRatesSpinnerCurrent'", NoDefaultSpinner.class);
        target.currencyRatesSpinnerNext = Utils.findRequiredViewAsType(source, R.id.currencyRatesSpinnerNext, "field 'currencyRatesSpinnerNext'", NoDefaultSpinner.class);
        target.txtBaseRate = Utils.findRequiredViewAsType(source, R.id.txtBaseRate, "field 'txtBaseRate'", TextView.class);
        target.editTextCurrent = Utils.findRequiredViewAsType(source, R.id.editTextCurrent, "field 'editTextCurrent'", EditText.class);
        target.editTextNext = Utils.findRequiredViewAsType(source, R.id.editTextNext, "field 'editTextNext'", EditText.class);
        target.txtBaseRates1 = Utils.findRequiredViewAsType(source, R.id.txtBaseRates1, "field 'txtBaseRates1'", TextView.class);
        target.txtBaseRates2 = Utils.findRequiredViewAsType(source, R.id.txtBaseRates2, "field 'txtBaseRates2'", TextView.class);
        target.imageViewArrowConverterNormal = Utils.findRequiredViewAsType(source, R.id.imageViewArrowConverterNormal, "field 'imageViewArrowConverterNormal'", ImageView.class);
        target.imageViewArrowConverterReversed = Utils.findRequiredViewAsType(source, R.id.imageViewArrowConverterReversed, "field 'imageViewArrowConverterReversed'", ImageView.class);
        target.imageViewTriangleCurrent = Utils.findRequiredViewAsType(source, R.id.imageViewTriangleCurrent, "field 'imageViewTriangleCurrent'", ImageView.class);
        target.imageViewTriangleNext = Utils.findRequiredViewAsType(source, R.id.imageViewTriangleNext, "field 'imageViewTriangleNext'", ImageView.class);
        target.ivKeypadConverter = Utils.findRequiredViewAsType(source, R.id.ivKeypadConverter, "field 'ivKeypadConverter'", ImageView.class);
        target.textViewCurrencyFooter = Utils.findRequiredViewAsType(source, R.id.textViewCurrencyFooter, "field 'textViewCurrencyFooter'", TextView.class);
        // Checked only as View, so any view type under these ids passes.
        target.whiteBorderViewCurrent = Utils.findRequiredViewAsType(source, R.id.whiteBorderViewCurrent, "field 'whiteBorderViewCurrent'", View.class);
        target.whiteBorderViewNext = Utils.findRequiredViewAsType(source, R.id.whiteBorderViewNext, "field 'whiteBorderViewNext'", View.class);
        // Though named search views, both are checked and stored as EditText.
        target.searchViewNext = Utils.findRequiredViewAsType(source, R.id.searchViewNext, "field 'searchViewNext'", EditText.class);
        target.searchViewCurrent = Utils.findRequiredViewAsType(source, R.id.searchViewCurrent, "field 'searchViewCurrent'", EditText.class);
        target.imageViewMagnifierCurrent = Utils.findRequiredViewAsType(source, R.id.imageViewMagnifierCurrent, "field 'imageViewMagnifierCurrent'", ImageView.class);
        target.imageViewMagnifierNext = Utils.findRequiredViewAsType(source, R.id.imageViewMagnifierNext, "field 'imageViewMagnifierNext'", ImageView.class);
        target.lyMainLayout = Utils.findRequiredViewAsType(source, R.id.lyMainLayout, "field 'lyMainLayout'", RelativeLayout.class);
        // The msig banner block: the banner layout, its title and subtitle, and an icon found
        // under the umbrella icon id.
        target.msigBanner = Utils.findRequiredViewAsType(source, R.id.msig_banner, "field 'msigBanner'", RelativeLayout.class);
        target.msigTitle = Utils.findRequiredViewAsType(source, R.id.msig_title, "field 'msigTitle'", TextView.class);
        target.msigSubTitle = Utils.findRequiredViewAsType(source, R.id.msig_subtitle, "field 'msigSubTitle'", TextView.class);
        target.msigIcon = Utils.findRequiredViewAsType(source, R.id.icon_umbrella, "field 'msigIcon'", ImageView.class);
        // Click bindings start here; each view found is first stored in its field, then given a
        // listener that forwards to the dialog.
        view = Utils.findRequiredView(source, 2131429394, "method 'clickMsigBanner'");
        view2131429394 = view;
        // Each listener is debounced, so a second click that arrives before the first is handled
        // and reset is dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickMsigBanner();
            }
        });
        view = Utils.findRequiredView(source, 2131428106, "method 'dialogClicked'");
        view2131428106 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.dialogClicked();
            }
        });
        // This view and the next two all call setCurrencyCurrentLayoutTopSpinnerClicked, so a tap
        // on any of them has the same effect.
        view = Utils.findRequiredView(source, 2131428760, "method 'setCurrencyCurrentLayoutTopSpinnerClicked'");
        view2131428760 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setCurrencyCurrentLayoutTopSpinnerClicked();
            }
        });
        view = Utils.findRequiredView(source, 2131431922, "method 'setCurrencyCurrentLayoutTopSpinnerClicked'");
        view2131431922 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setCurrencyCurrentLayoutTopSpinnerClicked();
            }
        });
        view = Utils.findRequiredView(source, 2131431920, "method 'setCurrencyCurrentLayoutTopSpinnerClicked'");
        view2131431920 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setCurrencyCurrentLayoutTopSpinnerClicked();
            }
        });
        // Two views share setCurrencyImageButtonClicked.
        view = Utils.findRequiredView(source, 2131428742, "method 'setCurrencyImageButtonClicked'");
        view2131428742 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setCurrencyImageButtonClicked();
            }
        });
        view = Utils.findRequiredView(source, 2131428743, "method 'setCurrencyImageButtonClicked'");
        view2131428743 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setCurrencyImageButtonClicked();
            }
        });
        // The next side mirrors the current side: this view and the next two all call
        // setCurrencyNextLayoutTopSpinnerClicked.
        view = Utils.findRequiredView(source, 2131428761, "method 'setCurrencyNextLayoutTopSpinnerClicked'");
        view2131428761 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setCurrencyNextLayoutTopSpinnerClicked();
            }
        });
        view = Utils.findRequiredView(source, 2131431923, "method 'setCurrencyNextLayoutTopSpinnerClicked'");
        view2131431923 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setCurrencyNextLayoutTopSpinnerClicked();
            }
        });
        view = Utils.findRequiredView(source, 2131431921, "method 'setCurrencyNextLayoutTopSpinnerClicked'");
        view2131431921 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setCurrencyNextLayoutTopSpinnerClicked();
            }
        });
        // The click view here is looked up separately from the ivKeypadConverter field above.
        view = Utils.findRequiredView(source, 2131428876, "method 'setIvKeypadConverter'");
        view2131428876 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setIvKeypadConverter();
            }
        });
        view = Utils.findRequiredView(source, 2131429201, "method 'setLyMainConstraintLayout'");
        view2131429201 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setLyMainConstraintLayout();
            }
        });
        // Last binding; it pairs with clickMsigBanner at the top as the banner's other action.
        view = Utils.findRequiredView(source, 2131427695, "method 'setMsigBannerCloseClicked'");
        view2131427695 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setMsigBannerCloseClicked();
            }
        });
    }

    @Override
    public void unbind() {
        DialogCurrencyBlur target = this.target;
        // target is read and cleared first, so a second call throws before any view is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every field set in the constructor, in the same order, so the dialog keeps no view
        // references after unbind.
        target.recyclerViewCurrentCurrency = null;
        target.recyclerViewNextCurrency = null;
        target.txtCurrencyRateTitleCurrent = null;
        target.txtCurrencyRateTitleNext = null;
        target.txtCurrencyRateSubtitleCurrent = null;
        target.txtCurrencyRateSubtitleNext = null;
        target.currencyRatesSpinnerCurrent = null;
        target.currencyRatesSpinnerNext = null;
        target.txtBaseRate = null;
        target.editTextCurrent = null;
        target.editTextNext = null;
        target.txtBaseRates1 = null;
        target.txtBaseRates2 = null;
        target.imageViewArrowConverterNormal = null;
        target.imageViewArrowConverterReversed = null;
        target.imageViewTriangleCurrent = null;
        target.imageViewTriangleNext = null;
        target.ivKeypadConverter = null;
        target.textViewCurrencyFooter = null;
        target.whiteBorderViewCurrent = null;
        target.whiteBorderViewNext = null;
        target.searchViewNext = null;
        target.searchViewCurrent = null;
        target.imageViewMagnifierCurrent = null;
        target.imageViewMagnifierNext = null;
        target.lyMainLayout = null;
        target.msigBanner = null;
        target.msigTitle = null;
        target.msigSubTitle = null;
        target.msigIcon = null;

        // Detaching each listener first drops the anonymous class that holds the dialog; then the
        // kept view itself is released.
        view2131429394.setOnClickListener(null);
        view2131429394 = null;
        view2131428106.setOnClickListener(null);
        view2131428106 = null;
        view2131428760.setOnClickListener(null);
        view2131428760 = null;
        view2131431922.setOnClickListener(null);
        view2131431922 = null;
        view2131431920.setOnClickListener(null);
        view2131431920 = null;
        view2131428742.setOnClickListener(null);
        view2131428742 = null;
        view2131428743.setOnClickListener(null);
        view2131428743 = null;
        view2131428761.setOnClickListener(null);
        view2131428761 = null;
        view2131431923.setOnClickListener(null);
        view2131431923 = null;
        view2131431921.setOnClickListener(null);
        view2131431921 = null;
        view2131428876.setOnClickListener(null);
        view2131428876 = null;
        view2131429201.setOnClickListener(null);
        view2131429201 = null;
        // These fields are never null here, because a constructor that throws part way returns no
        // binding on which unbind could be called.
        view2131427695.setOnClickListener(null);
        view2131427695 = null;
    }
}
