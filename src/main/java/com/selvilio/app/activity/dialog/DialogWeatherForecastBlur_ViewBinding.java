/*
 * Connects a DialogWeatherForecastBlur to a forecast layout with three repeated blocks named
 * first, second and third. Each block has a wrapper layout, day and date texts, weather images,
 * high and low temperatures, and a title text. The constructor stores every view it finds in a
 * target field and attaches debounced click handlers to three views; unbind reverses both. The
 * target may use these fields only between the constructor and unbind, after which they are all
 * null.
 */
package com.selvilio.app.activity.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvilio.app.R;

/**
 * Binds DialogWeatherForecastBlur's view fields and click handlers to its layout, and clears them again on
 * unbind. ButterKnife.bind finds this class by its name.
 */
public class DialogWeatherForecastBlur_ViewBinding implements Unbinder {
    /**
     * Held until unbind; setting it to null also marks that unbind has run.
     */
    private DialogWeatherForecastBlur target;

    /**
     * The same view object as target.dlgWeatherClose, kept here too because unbind clears the
     * target field first and still needs the view to remove its listener.
     */
    private View viewDlgWeatherClose;

    /**
     * This view has no field on the target, so the binding holds the only reference and uses it to
     * detach the listener later.
     */
    private View view2131429201;

    /**
     * lyMainLayout is bound only for its click, so unbind reaches it only through this reference.
     */
    private View viewLyMainLayout;

    /**
     * source must contain every id used below; the first missing or mistyped view throws, leaving
     * the target partly bound with the earlier fields already set.
     */
    public DialogWeatherForecastBlur_ViewBinding(final DialogWeatherForecastBlur target, View source) {
        this.target = target;

        View view;
        // The description names both the field and the method, so the error for a missing
        // dlgWeatherClose points at both bindings.
        view = Utils.findRequiredView(source, R.id.dlgWeatherClose, "field 'dlgWeatherClose' and method 'closeButtonClicked'");
        // A checked cast to ImageView; a view of another type under this id throws here rather
        // than failing later in the target.
        target.dlgWeatherClose = Utils.castView(view, R.id.dlgWeatherClose, "field 'dlgWeatherClose'", ImageView.class);
        viewDlgWeatherClose = view;
        // Rapid repeat taps on the close image call closeButtonClicked once, because the listener
        // ignores clicks until the main thread has processed the first.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.closeButtonClicked();
            }
        });
        // First block. Day and date texts are numbered 0 to 4, while images and high and low
        // temperatures are numbered 1 to 5; this numbering lives in both the ids and the field
        // names, so a new slot needs matching ids, fields and lines here and in unbind.
        target.lyWrapperWeatherFirst = Utils.findRequiredViewAsType(source, R.id.lyWrapperWeatherFirst, "field 'lyWrapperWeatherFirst'", LinearLayout.class);
        // findRequiredViewAsType does the lookup and the checked cast in one call and fails in the
        // same two ways as the pair above.
        target.txtWeatherDayText0 = Utils.findRequiredViewAsType(source, R.id.dlgWeatherDayText0, "field 'txtWeatherDayText0'", TextView.class);
        target.txtWeatherDateText0 = Utils.findRequiredViewAsType(source, R.id.dlgWeatherDateText0, "field 'txtWeatherDateText0'", TextView.class);
        target.imgWeatherImage1 = Utils.findRequiredViewAsType(source, R.id.dlgWeatherImage1, "field 'imgWeatherImage1'", ImageView.class);
        target.txtTemperatureHigh1 = Utils.findRequiredViewAsType(source, R.id.dlgWeatherTemperatureHigh1, "field 'txtTemperatureHigh1'", TextView.class);
        target.txtTemperatureLow1 = Utils.findRequiredViewAsType(source, R.id.dlgWeatherTemperatureLow1, "field 'txtTemperatureLow1'", TextView.class);
        target.txtWeatherDayText1 = Utils.findRequiredViewAsType(source, R.id.dlgWeatherDayText1, "field 'txtWeatherDayText1'", TextView.class);
        target.txtWeatherDateText1 = Utils.findRequiredViewAsType(source, R.id.dlgWeatherDateText1, "field 'txtWeatherDateText1'", TextView.class);
        target.imgWeatherImage2 = Utils.findRequiredViewAsType(source, R.id.dlgWeatherImage2, "field 'imgWeatherImage2'", ImageView.class);
        target.txtTemperatureHigh2 = Utils.findRequiredViewAsType(source, R.id.dlgWeatherTemperatureHigh2, "field 'txtTemperatureHigh2'", TextView.class);
        target.txtTemperatureLow2 = Utils.findRequiredViewAsType(source, R.id.dlgWeatherTemperatureLow2, "field 'txtTemperatureLow2'", TextView.class);
        target.txtWeatherDayText2 = Utils.findRequiredViewAsType(source, R.id.dlgWeatherDayText2, "field 'txtWeatherDayText2'", TextView.class);
        target.txtWeatherDateText2 = Utils.findRequiredViewAsType(source, R.id.dlgWeatherDateText2, "field 'txtWeatherDateText2'", TextView.class);
        target.imgWeatherImage3 = Utils.findRequiredViewAsType(source, R.id.dlgWeatherImage3, "field 'imgWeatherImage3'", ImageView.class);
        target.txtTemperatureHigh3 = Utils.findRequiredViewAsType(source, R.id.dlgWeatherTemperatureHigh3, "field 'txtTemperatureHigh3'", TextView.class);
        target.txtTemperatureLow3 = Utils.findRequiredViewAsType(source, R.id.dlgWeatherTemperatureLow3, "field 'txtTemperatureLow3'", TextView.class);
        target.txtWeatherDayText3 = Utils.findRequiredViewAsType(source, R.id.dlgWeatherDayText3, "field 'txtWeatherDayText3'", TextView.class);
        target.txtWeatherDateText3 = Utils.findRequiredViewAsType(source, R.id.dlgWeatherDateText3, "field 'txtWeatherDateText3'", TextView.class);
        target.imgWeatherImage4 = Utils.findRequiredViewAsType(source, R.id.dlgWeatherImage4, "field 'imgWeatherImage4'", ImageView.class);
        target.txtTemperatureHigh4 = Utils.findRequiredViewAsType(source, R.id.dlgWeatherTemperatureHigh4, "field 'txtTemperatureHigh4'", TextView.class);
        target.txtTemperatureLow4 = Utils.findRequiredViewAsType(source, R.id.dlgWeatherTemperatureLow4, "field 'txtTemperatureLow4'", TextView.class);
        target.txtWeatherDayText4 = Utils.findRequiredViewAsType(source, R.id.dlgWeatherDayText4, "field 'txtWeatherDayText4'", TextView.class);
        target.txtWeatherDateText4 = Utils.findRequiredViewAsType(source, R.id.dlgWeatherDateText4, "field 'txtWeatherDateText4'", TextView.class);
        target.imgWeatherImage5 = Utils.findRequiredViewAsType(source, R.id.dlgWeatherImage5, "field 'imgWeatherImage5'", ImageView.class);
        target.txtTemperatureHigh5 = Utils.findRequiredViewAsType(source, R.id.dlgWeatherTemperatureHigh5, "field 'txtTemperatureHigh5'", TextView.class);
        target.txtTemperatureLow5 = Utils.findRequiredViewAsType(source, R.id.dlgWeatherTemperatureLow5, "field 'txtTemperatureLow5'", TextView.class);
        // The second block has the same shape as the first, with ids and fields prefixed by
        // "second"; any id missing from the layout throws, even if the target never shows this
        // block.
        target.lyWrapperWeatherSecond = Utils.findRequiredViewAsType(source, R.id.lyWrapperWeatherSecond, "field 'lyWrapperWeatherSecond'", LinearLayout.class);
        target.secondTxtWeatherDayText0 = Utils.findRequiredViewAsType(source, R.id.secondDlgWeatherDayText0, "field 'secondTxtWeatherDayText0'", TextView.class);
        target.secondTxtWeatherDateText0 = Utils.findRequiredViewAsType(source, R.id.secondDlgWeatherDateText0, "field 'secondTxtWeatherDateText0'", TextView.class);
        target.secondImgWeatherImage1 = Utils.findRequiredViewAsType(source, R.id.secondDlgWeatherImage1, "field 'secondImgWeatherImage1'", ImageView.class);
        target.secondTxtTemperatureHigh1 = Utils.findRequiredViewAsType(source, R.id.secondDlgWeatherTemperatureHigh1, "field 'secondTxtTemperatureHigh1'", TextView.class);
        target.secondTxtTemperatureLow1 = Utils.findRequiredViewAsType(source, R.id.secondDlgWeatherTemperatureLow1, "field 'secondTxtTemperatureLow1'", TextView.class);
        target.secondTxtWeatherDayText1 = Utils.findRequiredViewAsType(source, R.id.secondDlgWeatherDayText1, "field 'secondTxtWeatherDayText1'", TextView.class);
        target.secondTxtWeatherDateText1 = Utils.findRequiredViewAsType(source, R.id.secondDlgWeatherDateText1, "field 'secondTxtWeatherDateText1'", TextView.class);
        target.secondImgWeatherImage2 = Utils.findRequiredViewAsType(source, R.id.secondDlgWeatherImage2, "field 'secondImgWeatherImage2'", ImageView.class);
        target.secondTxtTemperatureHigh2 = Utils.findRequiredViewAsType(source, R.id.secondDlgWeatherTemperatureHigh2, "field 'secondTxtTemperatureHigh2'", TextView.class);
        target.secondTxtTemperatureLow2 = Utils.findRequiredViewAsType(source, R.id.secondDlgWeatherTemperatureLow2, "field 'secondTxtTemperatureLow2'", TextView.class);
        target.secondTxtWeatherDayText2 = Utils.findRequiredViewAsType(source, R.id.secondDlgWeatherDayText2, "field 'secondTxtWeatherDayText2'", TextView.class);
        target.secondTxtWeatherDateText2 = Utils.findRequiredViewAsType(source, R.id.secondDlgWeatherDateText2, "field 'secondTxtWeatherDateText2'", TextView.class);
        target.secondImgWeatherImage3 = Utils.findRequiredViewAsType(source, R.id.secondDlgWeatherImage3, "field 'secondImgWeatherImage3'", ImageView.class);
        target.secondTxtTemperatureHigh3 = Utils.findRequiredViewAsType(source, R.id.secondDlgWeatherTemperatureHigh3, "field 'secondTxtTemperatureHigh3'", TextView.class);
        target.secondTxtTemperatureLow3 = Utils.findRequiredViewAsType(source, R.id.secondDlgWeatherTemperatureLow3, "field 'secondTxtTemperatureLow3'", TextView.class);
        target.secondTxtWeatherDayText3 = Utils.findRequiredViewAsType(source, R.id.secondDlgWeatherDayText3, "field 'secondTxtWeatherDayText3'", TextView.class);
        target.secondTxtWeatherDateText3 = Utils.findRequiredViewAsType(source, R.id.secondDlgWeatherDateText3, "field 'secondTxtWeatherDateText3'", TextView.class);
        target.secondImgWeatherImage4 = Utils.findRequiredViewAsType(source, R.id.secondDlgWeatherImage4, "field 'secondImgWeatherImage4'", ImageView.class);
        target.secondTxtTemperatureHigh4 = Utils.findRequiredViewAsType(source, R.id.secondDlgWeatherTemperatureHigh4, "field 'secondTxtTemperatureHigh4'", TextView.class);
        target.secondTxtTemperatureLow4 = Utils.findRequiredViewAsType(source, R.id.secondDlgWeatherTemperatureLow4, "field 'secondTxtTemperatureLow4'", TextView.class);
        target.secondTxtWeatherDayText4 = Utils.findRequiredViewAsType(source, R.id.secondDlgWeatherDayText4, "field 'secondTxtWeatherDayText4'", TextView.class);
        target.secondTxtWeatherDateText4 = Utils.findRequiredViewAsType(source, R.id.secondDlgWeatherDateText4, "field 'secondTxtWeatherDateText4'", TextView.class);
        target.secondImgWeatherImage5 = Utils.findRequiredViewAsType(source, R.id.secondDlgWeatherImage5, "field 'secondImgWeatherImage5'", ImageView.class);
        target.secondTxtTemperatureHigh5 = Utils.findRequiredViewAsType(source, R.id.secondDlgWeatherTemperatureHigh5, "field 'secondTxtTemperatureHigh5'", TextView.class);
        target.secondTxtTemperatureLow5 = Utils.findRequiredViewAsType(source, R.id.secondDlgWeatherTemperatureLow5, "field 'secondTxtTemperatureLow5'", TextView.class);
        // The third block has the same shape again with the "third" prefix; a fourth block would
        // need new target fields, lines here and matching nulling in unbind.
        target.lyWrapperWeatherThird = Utils.findRequiredViewAsType(source, R.id.lyWrapperWeatherThird, "field 'lyWrapperWeatherThird'", LinearLayout.class);
        target.thirdTxtWeatherDayText0 = Utils.findRequiredViewAsType(source, R.id.thirdDlgWeatherDayText0, "field 'thirdTxtWeatherDayText0'", TextView.class);
        target.thirdTxtWeatherDateText0 = Utils.findRequiredViewAsType(source, R.id.thirdDlgWeatherDateText0, "field 'thirdTxtWeatherDateText0'", TextView.class);
        target.thirdImgWeatherImage1 = Utils.findRequiredViewAsType(source, R.id.thirdDlgWeatherImage1, "field 'thirdImgWeatherImage1'", ImageView.class);
        target.thirdTxtTemperatureHigh1 = Utils.findRequiredViewAsType(source, R.id.thirdDlgWeatherTemperatureHigh1, "field 'thirdTxtTemperatureHigh1'", TextView.class);
        target.thirdTxtTemperatureLow1 = Utils.findRequiredViewAsType(source, R.id.thirdDlgWeatherTemperatureLow1, "field 'thirdTxtTemperatureLow1'", TextView.class);
        target.thirdTxtWeatherDayText1 = Utils.findRequiredViewAsType(source, R.id.thirdDlgWeatherDayText1, "field 'thirdTxtWeatherDayText1'", TextView.class);
        target.thirdTxtWeatherDateText1 = Utils.findRequiredViewAsType(source, R.id.thirdDlgWeatherDateText1, "field 'thirdTxtWeatherDateText1'", TextView.class);
        target.thirdImgWeatherImage2 = Utils.findRequiredViewAsType(source, R.id.thirdDlgWeatherImage2, "field 'thirdImgWeatherImage2'", ImageView.class);
        target.thirdTxtTemperatureHigh2 = Utils.findRequiredViewAsType(source, R.id.thirdDlgWeatherTemperatureHigh2, "field 'thirdTxtTemperatureHigh2'", TextView.class);
        target.thirdTxtTemperatureLow2 = Utils.findRequiredViewAsType(source, R.id.thirdDlgWeatherTemperatureLow2, "field 'thirdTxtTemperatureLow2'", TextView.class);
        target.thirdTxtWeatherDayText2 = Utils.findRequiredViewAsType(source, R.id.thirdDlgWeatherDayText2, "field 'thirdTxtWeatherDayText2'", TextView.class);
        target.thirdTxtWeatherDateText2 = Utils.findRequiredViewAsType(source, R.id.thirdDlgWeatherDateText2, "field 'thirdTxtWeatherDateText2'", TextView.class);
        target.thirdImgWeatherImage3 = Utils.findRequiredViewAsType(source, R.id.thirdDlgWeatherImage3, "field 'thirdImgWeatherImage3'", ImageView.class);
        target.thirdTxtTemperatureHigh3 = Utils.findRequiredViewAsType(source, R.id.thirdDlgWeatherTemperatureHigh3, "field 'thirdTxtTemperatureHigh3'", TextView.class);
        target.thirdTxtTemperatureLow3 = Utils.findRequiredViewAsType(source, R.id.thirdDlgWeatherTemperatureLow3, "field 'thirdTxtTemperatureLow3'", TextView.class);
        target.thirdTxtWeatherDayText3 = Utils.findRequiredViewAsType(source, R.id.thirdDlgWeatherDayText3, "field 'thirdTxtWeatherDayText3'", TextView.class);
        target.thirdTxtWeatherDateText3 = Utils.findRequiredViewAsType(source, R.id.thirdDlgWeatherDateText3, "field 'thirdTxtWeatherDateText3'", TextView.class);
        target.thirdImgWeatherImage4 = Utils.findRequiredViewAsType(source, R.id.thirdDlgWeatherImage4, "field 'thirdImgWeatherImage4'", ImageView.class);
        target.thirdTxtTemperatureHigh4 = Utils.findRequiredViewAsType(source, R.id.thirdDlgWeatherTemperatureHigh4, "field 'thirdTxtTemperatureHigh4'", TextView.class);
        target.thirdTxtTemperatureLow4 = Utils.findRequiredViewAsType(source, R.id.thirdDlgWeatherTemperatureLow4, "field 'thirdTxtTemperatureLow4'", TextView.class);
        target.thirdTxtWeatherDayText4 = Utils.findRequiredViewAsType(source, R.id.thirdDlgWeatherDayText4, "field 'thirdTxtWeatherDayText4'", TextView.class);
        target.thirdTxtWeatherDateText4 = Utils.findRequiredViewAsType(source, R.id.thirdDlgWeatherDateText4, "field 'thirdTxtWeatherDateText4'", TextView.class);
        target.thirdImgWeatherImage5 = Utils.findRequiredViewAsType(source, R.id.thirdDlgWeatherImage5, "field 'thirdImgWeatherImage5'", ImageView.class);
        target.thirdTxtTemperatureHigh5 = Utils.findRequiredViewAsType(source, R.id.thirdDlgWeatherTemperatureHigh5, "field 'thirdTxtTemperatureHigh5'", TextView.class);
        target.thirdTxtTemperatureLow5 = Utils.findRequiredViewAsType(source, R.id.thirdDlgWeatherTemperatureLow5, "field 'thirdTxtTemperatureLow5'", TextView.class);
        // The three title texts, one per block, are bound after all block views; their order here
        // has no effect beyond which missing id is reported first.
        target.dlgWeatherTemperatureImageTitle = Utils.findRequiredViewAsType(source, R.id.dlgWeatherTemperatureImageTitle, "field 'dlgWeatherTemperatureImageTitle'", TextView.class);
        target.secondDlgWeatherTemperatureImageTitle = Utils.findRequiredViewAsType(source, R.id.secondDlgWeatherTemperatureImageTitle, "field 'secondDlgWeatherTemperatureImageTitle'", TextView.class);
        target.thirdDlgWeatherTemperatureImageTitle = Utils.findRequiredViewAsType(source, R.id.thirdDlgWeatherTemperatureImageTitle, "field 'thirdDlgWeatherTemperatureImageTitle'", TextView.class);
        // Looked up by a raw integer id instead of an R.id constant; the description names only
        // the method, since no target field receives this view.
        view = Utils.findRequiredView(source, 2131429201, "method 'setLyMainConstraintLayout'");
        view2131429201 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Each tap, after debouncing, calls setLyMainConstraintLayout on the target with
                // no arguments.
                target.setLyMainConstraintLayout();
            }
        });
        // Bound only for its click, like the view above; a tap calls setLyMainLayout.
        view = Utils.findRequiredView(source, R.id.lyMainLayout, "method 'setLyMainLayout'");
        viewLyMainLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setLyMainLayout();
            }
        });
    }

    @Override
    public void unbind() {
        DialogWeatherForecastBlur target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference before any other step makes a second call fail on the check
        // above, even if a later step here had thrown.
        this.target = null;

        // Every field the constructor set is reset to null, in the same order, so the target keeps
        // no views after unbind; a field added to the constructor needs a matching line here.
        target.dlgWeatherClose = null;
        target.lyWrapperWeatherFirst = null;
        target.txtWeatherDayText0 = null;
        target.txtWeatherDateText0 = null;
        target.imgWeatherImage1 = null;
        target.txtTemperatureHigh1 = null;
        target.txtTemperatureLow1 = null;
        target.txtWeatherDayText1 = null;
        target.txtWeatherDateText1 = null;
        target.imgWeatherImage2 = null;
        target.txtTemperatureHigh2 = null;
        target.txtTemperatureLow2 = null;
        target.txtWeatherDayText2 = null;
        target.txtWeatherDateText2 = null;
        target.imgWeatherImage3 = null;
        target.txtTemperatureHigh3 = null;
        target.txtTemperatureLow3 = null;
        target.txtWeatherDayText3 = null;
        target.txtWeatherDateText3 = null;
        target.imgWeatherImage4 = null;
        target.txtTemperatureHigh4 = null;
        target.txtTemperatureLow4 = null;
        target.txtWeatherDayText4 = null;
        target.txtWeatherDateText4 = null;
        target.imgWeatherImage5 = null;
        target.txtTemperatureHigh5 = null;
        target.txtTemperatureLow5 = null;
        // The second block's wrapper and views are cleared like the first block's, so none of its
        // fields can be used after unbind.
        target.lyWrapperWeatherSecond = null;
        target.secondTxtWeatherDayText0 = null;
        target.secondTxtWeatherDateText0 = null;
        target.secondImgWeatherImage1 = null;
        target.secondTxtTemperatureHigh1 = null;
        target.secondTxtTemperatureLow1 = null;
        target.secondTxtWeatherDayText1 = null;
        target.secondTxtWeatherDateText1 = null;
        target.secondImgWeatherImage2 = null;
        target.secondTxtTemperatureHigh2 = null;
        target.secondTxtTemperatureLow2 = null;
        target.secondTxtWeatherDayText2 = null;
        target.secondTxtWeatherDateText2 = null;
        target.secondImgWeatherImage3 = null;
        target.secondTxtTemperatureHigh3 = null;
        target.secondTxtTemperatureLow3 = null;
        target.secondTxtWeatherDayText3 = null;
        target.secondTxtWeatherDateText3 = null;
        target.secondImgWeatherImage4 = null;
        target.secondTxtTemperatureHigh4 = null;
        target.secondTxtTemperatureLow4 = null;
        target.secondTxtWeatherDayText4 = null;
        target.secondTxtWeatherDateText4 = null;
        target.secondImgWeatherImage5 = null;
        target.secondTxtTemperatureHigh5 = null;
        target.secondTxtTemperatureLow5 = null;
        // The third block's fields are cleared in the same way; any code in the target that runs
        // after unbind sees null in all of them.
        target.lyWrapperWeatherThird = null;
        target.thirdTxtWeatherDayText0 = null;
        target.thirdTxtWeatherDateText0 = null;
        target.thirdImgWeatherImage1 = null;
        target.thirdTxtTemperatureHigh1 = null;
        target.thirdTxtTemperatureLow1 = null;
        target.thirdTxtWeatherDayText1 = null;
        target.thirdTxtWeatherDateText1 = null;
        target.thirdImgWeatherImage2 = null;
        target.thirdTxtTemperatureHigh2 = null;
        target.thirdTxtTemperatureLow2 = null;
        target.thirdTxtWeatherDayText2 = null;
        target.thirdTxtWeatherDateText2 = null;
        target.thirdImgWeatherImage3 = null;
        target.thirdTxtTemperatureHigh3 = null;
        target.thirdTxtTemperatureLow3 = null;
        target.thirdTxtWeatherDayText3 = null;
        target.thirdTxtWeatherDateText3 = null;
        target.thirdImgWeatherImage4 = null;
        target.thirdTxtTemperatureHigh4 = null;
        target.thirdTxtTemperatureLow4 = null;
        target.thirdTxtWeatherDayText4 = null;
        target.thirdTxtWeatherDateText4 = null;
        target.thirdImgWeatherImage5 = null;
        target.thirdTxtTemperatureHigh5 = null;
        target.thirdTxtTemperatureLow5 = null;
        // The title texts are cleared last, matching the order in which the constructor bound
        // them.
        target.dlgWeatherTemperatureImageTitle = null;
        target.secondDlgWeatherTemperatureImageTitle = null;
        target.thirdDlgWeatherTemperatureImageTitle = null;

        // Listeners are detached through the binding's own references, because the target fields
        // were nulled above and two of these views never had target fields.
        viewDlgWeatherClose.setOnClickListener(null);
        viewDlgWeatherClose = null;
        // This view is reachable only through this field; without this line its listener would
        // keep a reference to the target.
        view2131429201.setOnClickListener(null);
        view2131429201 = null;
        // After this the binding holds no view references; calling unbind again throws before
        // reaching any of these lines.
        viewLyMainLayout.setOnClickListener(null);
        viewLyMainLayout = null;
    }
}
