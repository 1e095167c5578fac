/*
 * The constructor finds each view of the reminder dialog's layout in source by id, stores it into
 * the target's fields and wires the mute and back views to the target's click methods. unbind
 * undoes this by nulling the same fields and detaching both listeners. It can run only once, since
 * it clears target first and throws on a second call. The two clickable views are kept in fields
 * of their own so unbind can still reach them after the target's fields are cleared; the back view
 * has no target field at all.
 */
package com.selvilio.app.activity.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.PlayerView;
import com.selvilio.app.R;
import me.grantland.widget.AutofitTextView;
import pl.droidsonroids.gif.GifImageView;

/**
 * Binds DialogInAppReminderBlur's view fields and click handlers to its layout, and clears them again on
 * unbind. ButterKnife.bind finds this class by its name.
 */
public class DialogInAppReminderBlur_ViewBinding implements Unbinder {
    /**
     * The dialog being bound; null once unbind has run, which is how a second unbind is caught.
     */
    private DialogInAppReminderBlur target;

    /**
     * Kept so unbind can remove the mute listener, since target.muteButton is nulled before that
     * step.
     */
    private View viewMuteButton;

    /**
     * The back view fills no field in the target, so this is the only reference unbind has for
     * clearing its listener.
     */
    private View viewBackButton;

    public DialogInAppReminderBlur_ViewBinding(final DialogInAppReminderBlur target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is absent from source or the view is not of
        // the given class; the quoted text names the field in that error.
        target.dlgInAppAdsClose = Utils.findRequiredViewAsType(source, R.id.dlgInAppAdsClose, "field 'dlgInAppAdsClose'", ImageView.class);
        target.dlgInAppAds_mainImage = Utils.findRequiredViewAsType(source, R.id.dlgInAppAds_mainImage, "field 'dlgInAppAds_mainImage'", ImageView.class);
        target.dlgInAppAds_mainGif = Utils.findRequiredViewAsType(source, R.id.dlgInAppAds_mainGif, "field 'dlgInAppAds_mainGif'", GifImageView.class);
        target.dlgInAppAds_mainVideo = Utils.findRequiredViewAsType(source, R.id.dlgInAppAds_mainVideo, "field 'dlgInAppAds_mainVideo'", PlayerView.class);
        target.dlgInAppAds_logoImage = Utils.findRequiredViewAsType(source, R.id.dlgInAppAds_logoImage, "field 'dlgInAppAds_logoImage'", ImageView.class);
        target.dlgInAppAds_flagImage = Utils.findRequiredViewAsType(source, R.id.dlgInAppAds_flagImage, "field 'dlgInAppAds_flagImage'", ImageView.class);
        target.dlgInAppAds_title = Utils.findRequiredViewAsType(source, R.id.dlgInAppAds_title, "field 'dlgInAppAds_title'", TextView.class);
        target.dlgInAppAds_subtitle = Utils.findRequiredViewAsType(source, R.id.dlgInAppAds_subtitle, "field 'dlgInAppAds_subtitle'", AutofitTextView.class);
        target.dlgInAppAds_buttonSeeMoreDeals = Utils.findRequiredViewAsType(source, R.id.dlgInAppAds_buttonSeeMoreDeals, "field 'dlgInAppAds_buttonSeeMoreDeals'", Button.class);
        target.dlgInAppAds_buttonNoMoreDeals = Utils.findRequiredViewAsType(source, R.id.dlgInAppAds_buttonNoMoreDeals, "field 'dlgInAppAds_buttonNoMoreDeals'", Button.class);
        target.dlgInAppAds_buttonCTA = Utils.findRequiredViewAsType(source, R.id.dlgInAppAds_buttonCTA, "field 'dlgInAppAds_buttonCTA'", Button.class);
        target.dlgInAppAds_buttonPrize = Utils.findRequiredViewAsType(source, R.id.dlgInAppAds_buttonPrize, "field 'dlgInAppAds_buttonPrize'", Button.class);
        target.dlgInAppAds_buttonDiscount = Utils.findRequiredViewAsType(source, R.id.dlgInAppAds_buttonDiscount, "field 'dlgInAppAds_buttonDiscount'", Button.class);
        target.dlgInAppAds_textViewThankYou = Utils.findRequiredViewAsType(source, R.id.dlgInAppAds_textViewThankYou, "field 'dlgInAppAds_textViewThankYou'", TextView.class);
        target.lyMainLayout = Utils.findRequiredViewAsType(source, R.id.lyMainLayout, "field 'lyMainLayout'", ConstraintLayout.class);
        // Looked up as a plain View first because this view both fills a field and takes a click
        // listener; castView then checks its type.
        view = Utils.findRequiredView(source, R.id.muteButton, "field 'muteButton' and method 'muteButtonClicked'");
        target.muteButton = Utils.castView(view, R.id.muteButton, "field 'muteButton'", ImageView.class);
        viewMuteButton = view;
        // DebouncingOnClickListener ignores clicks that arrive before the main thread runs the
        // re-enable it posts after each click, so a fast double tap calls muteButtonClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.muteButtonClicked();
            }
        });
        target.leftArrow = Utils.findRequiredViewAsType(source, R.id.leftArrow, "field 'leftArrow'", ImageView.class);
        target.rightArrow = Utils.findRequiredViewAsType(source, R.id.rightArrow, "field 'rightArrow'", ImageView.class);
        // Only a listener is bound here, so the error text names the method rather than a field.
        view = Utils.findRequiredView(source, R.id.backButton, "method 'backPressedClicked'");
        viewBackButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.backPressedClicked();
            }
        });
    }

    @Override
    public void unbind() {
        DialogInAppReminderBlur target = this.target;
        // Unbinding twice throws, because the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so this binding holds no reference to the dialog afterwards.
        this.target = null;

        // Nulling every bound field means the dialog no longer holds the views of its layout.
        target.dlgInAppAdsClose = null;
        target.dlgInAppAds_mainImage = null;
        target.dlgInAppAds_mainGif = null;
        target.dlgInAppAds_mainVideo = null;
        target.dlgInAppAds_logoImage = null;
        target.dlgInAppAds_flagImage = null;
        target.dlgInAppAds_title = null;
        target.dlgInAppAds_subtitle = null;
        target.dlgInAppAds_buttonSeeMoreDeals = null;
        target.dlgInAppAds_buttonNoMoreDeals = null;
        target.dlgInAppAds_buttonCTA = null;
        target.dlgInAppAds_buttonPrize = null;
        target.dlgInAppAds_buttonDiscount = null;
        target.dlgInAppAds_textViewThankYou = null;
        target.lyMainLayout = null;
        target.muteButton = null;
        target.leftArrow = null;
        target.rightArrow = null;

        // The views still hold the anonymous listeners, which capture target; removing the
        // listeners cuts that link.
        viewMuteButton.setOnClickListener(null);
        viewMuteButton = null;
        viewBackButton.setOnClickListener(null);
        viewBackButton = null;
    }
}
