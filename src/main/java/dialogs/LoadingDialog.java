/*
 * The constructor keeps only the type and builds the progress bar. onCreate builds the views in
 * code, then replays every stored text and the type through the same setters, so setters called
 * before show() take effect. Each setter stores its value in a field and updates the view only
 * once it exists. onStart resets the closing state and plays the icon animation. A button click,
 * the back key or an outside touch goes through close(), which shrinks the dialog before it
 * closes. The alias methods after finishClose only forward to these setters or to dismiss().
 */
package dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.selbevia.sweet_alert.Rotate3dAnimation;
import com.selbevia.sweet_alert.SuccessTickView;

/**
 * The app's alert and loading dialog: an icon for its type, a title, an optional content text and
 * a confirm button, with an optional cancel button. The type is one of 0 normal (no icon), 1 error,
 * 2 success, 3 warning, 4 custom image (no icon here) or 5 progress (a spinning bar and no
 * buttons). Setters return the dialog so calls can be chained, and may be called before or after
 * show().
 */
public class LoadingDialog extends Dialog {

    /**
     * Type 4 has no constant; like 0 or any other unlisted number it falls into applyType's
     * default case, which hides the icon area.
     */
    private static final int NORMAL_TYPE = 0;
    private static final int ERROR_TYPE = 1;
    private static final int SUCCESS_TYPE = 2;
    private static final int WARNING_TYPE = 3;
    private static final int PROGRESS_TYPE = 5;

    /**
     * Error and warning colours also colour their icon rings, confirm and cancel are button fills,
     * and the bar colour is the progress bar's default tint.
     */
    private static final int ERROR_COLOR = 0xFFF27474;
    private static final int WARNING_COLOR = 0xFFF8BB86;
    private static final int CONFIRM_COLOR = 0xFFAEDEF4;
    private static final int CANCEL_COLOR = 0xFFD0D0D0;
    private static final int DEFAULT_BAR_COLOR = 0xFF97CD4B;

    /**
     * Called when a button is clicked. A dialog with no listener for that button closes itself.
     */
    public interface DialogClickListener {
        void onClick(LoadingDialog dialog);
    }

    /**
     * Kept even before the view exists, so onCreate can apply them.
     */
    private int alertType;
    private String titleText;
    private String contentText;
    private String confirmText;
    private String cancelText;
    private boolean showCancel;
    private boolean dismissOnClick;
    private DialogClickListener confirmListener;
    private DialogClickListener cancelListener;
    /**
     * Made in the constructor, not with the other views, so its colour can be set before show().
     */
    private final ProgressHelper progressHelper;

    private LinearLayout rootView;
    private FrameLayout iconFrame;
    private TextView errorView;
    private TextView warningView;
    private SuccessTickView successTickView;
    private TextView titleView;
    private TextView contentView;
    private Button confirmButton;
    private Button cancelButton;
    /**
     * True while the close animation runs, so a second click or back press does not start another
     * close.
     */
    private boolean closing;

    public LoadingDialog(Context context) {
        this(context, NORMAL_TYPE);
    }

    public LoadingDialog(Context context, int alertType) {
        super(context);
        setCancelable(true);
        // The back key closes the dialog by default, but an outside touch does not until
        // setCancelOnTouchOutside(true).
        setCanceledOnTouchOutside(false);
        this.alertType = alertType;
        this.progressHelper = new ProgressHelper(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature has to be requested before setContentView, which adds content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(buildView());
        Window window = getWindow();
        if (window != null) {
            // A transparent window lets only the root view's rounded white background show.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Replays the texts given before show(). setCancelText runs before applyType, so
        // showCancel is already set when applyType reads it.
        setTitleText(titleText);
        setContentText(contentText);
        setCancelText(cancelText);
        setConfirmText(confirmText);
        // fromCreate true skips the animation here because onStart, which follows onCreate on
        // show(), plays it.
        applyType(alertType, true);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A finished close animation leaves the root at alpha 0 and scale 0.6; without this reset
        // a dialog shown again after closing would stay invisible.
        closing = false;
        if (rootView != null) {
            rootView.setAlpha(1f);
            rootView.setScaleX(1f);
            rootView.setScaleY(1f);
        }
        playIconAnimation();
    }

    private View buildView() {
        Context context = getContext();
        int pad = dp(24);

        rootView = new LinearLayout(context);
        rootView.setOrientation(LinearLayout.VERTICAL);
        rootView.setGravity(Gravity.CENTER_HORIZONTAL);
        rootView.setPadding(pad, pad, pad, pad);
        rootView.setMinimumWidth(dp(280));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(6));
        rootView.setBackground(background);

        iconFrame = new FrameLayout(context);
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(dp(53), dp(53));
        iconParams.bottomMargin = dp(10);
        rootView.addView(iconFrame, iconParams);

        // The error and warning icons are text glyphs inside a coloured ring. All four icon views
        // are stacked in the 53dp frame, and applyType shows at most one of them.
        errorView = iconText(context, "\u2715", ERROR_COLOR);
        warningView = iconText(context, "!", WARNING_COLOR);
        successTickView = new SuccessTickView(context, null);
        FrameLayout.LayoutParams fill = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        iconFrame.addView(errorView, fill);
        iconFrame.addView(warningView, new FrameLayout.LayoutParams(fill));
        iconFrame.addView(successTickView, new FrameLayout.LayoutParams(fill));
        iconFrame.addView(progressHelper.getProgressWheel(), new FrameLayout.LayoutParams(fill));

        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
        titleView.setTextColor(0xFF575757);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        rootView.addView(titleView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        contentView = new TextView(context);
        contentView.setGravity(Gravity.CENTER);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        contentView.setTextColor(0xFF797979);
        LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        contentParams.topMargin = dp(10);
        rootView.addView(contentView, contentParams);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams buttonsParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        buttonsParams.topMargin = dp(14);
        rootView.addView(buttons, buttonsParams);

        // The labels start as the platform's cancel and OK strings until setCancelText or
        // setConfirmText replace them.
        cancelButton = button(context, CANCEL_COLOR, context.getString(android.R.string.cancel));
        confirmButton = button(context, CONFIRM_COLOR, context.getString(android.R.string.ok));
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        cancelParams.rightMargin = dp(10);
        buttons.addView(cancelButton, cancelParams);
        buttons.addView(confirmButton, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // The lambdas read the listener fields at click time, so listeners set after show() still
        // apply.
        confirmButton.setOnClickListener(v -> onButtonClick(confirmListener));
        cancelButton.setOnClickListener(v -> onButtonClick(cancelListener));
        return rootView;
    }

    private TextView iconText(Context context, String text, int color) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
        view.setTypeface(Typeface.DEFAULT_BOLD);
        view.setTextColor(color);
        GradientDrawable ring = new GradientDrawable();
        ring.setShape(GradientDrawable.OVAL);
        // The ring's 3dp stroke uses the same colour as the glyph.
        ring.setStroke(dp(3), color);
        view.setBackground(ring);
        return view;
    }

    private Button button(Context context, int color, String text) {
        Button button = new Button(context);
        button.setText(text);
        button.setAllCaps(false);
        button.setTextColor(Color.WHITE);
        button.setMinWidth(dp(100));
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(color);
        shape.setCornerRadius(dp(6));
        button.setBackground(shape);
        return button;
    }

    private int dp(float value) {
        // Truncated to int: at density 2.625, dp(53) is 139.125, which gives 139 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getContext().getResources().getDisplayMetrics());
    }

    /**
     * A button with no listener closes the dialog. With a listener the listener decides, unless
     * setDismissOnClick(true) asked the dialog to close after it.
     */
    private void onButtonClick(DialogClickListener listener) {
        if (listener == null) {
            dismissWithAnimation();
            return;
        }
        listener.onClick(this);
        // isShowing prevents a second close when the listener has already dismissed the dialog.
        if (dismissOnClick && isShowing()) {
            dismissWithAnimation();
        }
    }

    /**
     * Shows the icon of the type; the progress type hides the buttons. Before the view exists only
     * the type is kept.
     */
    private void applyType(int type, boolean fromCreate) {
        alertType = type;
        if (rootView == null) {
            return;
        }
        // Everything is reset first, so a change of type leaves no icon from the earlier type. For
        // example, going from progress to success brings the confirm button back, and the cancel
        // button only if showCancel is set.
        errorView.setVisibility(View.GONE);
        warningView.setVisibility(View.GONE);
        successTickView.setVisibility(View.GONE);
        progressHelper.getProgressWheel().setVisibility(View.GONE);
        iconFrame.setVisibility(View.VISIBLE);
        confirmButton.setVisibility(View.VISIBLE);
        cancelButton.setVisibility(showCancel ? View.VISIBLE : View.GONE);

        switch (type) {
            case ERROR_TYPE:
                errorView.setVisibility(View.VISIBLE);
                break;
            case SUCCESS_TYPE:
                successTickView.setVisibility(View.VISIBLE);
                break;
            case WARNING_TYPE:
                warningView.setVisibility(View.VISIBLE);
                break;
            case PROGRESS_TYPE:
                progressHelper.getProgressWheel().setVisibility(View.VISIBLE);
                confirmButton.setVisibility(View.GONE);
                cancelButton.setVisibility(View.GONE);
                break;
            default:
                iconFrame.setVisibility(View.GONE);
                break;
        }
        // Once the dialog is built, the animation runs here for a type changed on it.
        if (!fromCreate) {
            playIconAnimation();
        }
    }

    private void playIconAnimation() {
        if (rootView == null) {
            return;
        }
        // Only error (a 400 ms Rotate3dAnimation on its icon) and success (the tick) animate; the
        // other types show a still icon.
        if (alertType == ERROR_TYPE) {
            Rotate3dAnimation flip = new Rotate3dAnimation(0, 100, 0,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            flip.setDuration(400);
            errorView.startAnimation(flip);
        } else if (alertType == SUCCESS_TYPE) {
            successTickView.startTickAnimation();
        }
    }

    /** Changes the type, for example a progress dialog turned into a success or error alert. */
    public void changeAlertType(int alertType) {
        applyType(alertType, false);
    }

    /** Same as changeAlertType. */
    public void setType(int alertType) {
        changeAlertType(alertType);
    }

    public LoadingDialog setTitleText(String text) {
        titleText = text;
        if (titleView != null) {
            titleView.setText(text);
            // A null title hides the view, but an empty string leaves an empty title visible,
            // unlike setContentText.
            titleView.setVisibility(text == null ? View.GONE : View.VISIBLE);
        }
        return this;
    }

    /**
     * A content text is shown only when it is not empty.
     */
    public LoadingDialog setContentText(String text) {
        contentText = text;
        if (contentView != null) {
            contentView.setText(text);
            contentView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        }
        return this;
    }

    public LoadingDialog setConfirmText(String text) {
        confirmText = text;
        // A null text keeps the current label, which is the OK string by default.
        if (confirmButton != null && text != null) {
            confirmButton.setText(text);
        }
        return this;
    }

    /** Setting a cancel text also shows the cancel button. */
    public LoadingDialog setCancelText(String text) {
        cancelText = text;
        // A null text neither hides the cancel button nor changes its label;
        // showCancelButton(false) hides it.
        if (text != null) {
            showCancelButton(true);
            if (cancelButton != null) {
                cancelButton.setText(text);
            }
        }
        return this;
    }

    public LoadingDialog showCancelButton(boolean show) {
        showCancel = show;
        // The progress type keeps the button hidden. showCancel is still stored, so applyType
        // shows the button after the type changes.
        if (cancelButton != null && alertType != PROGRESS_TYPE) {
            cancelButton.setVisibility(show ? View.VISIBLE : View.GONE);
        }
        return this;
    }

    public LoadingDialog setConfirmClickListener(DialogClickListener listener) {
        confirmListener = listener;
        return this;
    }

    public LoadingDialog setCancelClickListener(DialogClickListener listener) {
        cancelListener = listener;
        return this;
    }

    /** With true the dialog closes itself after a button's listener has run. */
    public LoadingDialog setDismissOnClick(boolean dismiss) {
        dismissOnClick = dismiss;
        return this;
    }

    /** Back key closes the dialog only when cancelable. */
    public LoadingDialog setCancelableOption(boolean cancelable) {
        setCancelable(cancelable);
        return this;
    }

    public LoadingDialog setCancelOnTouchOutside(boolean cancel) {
        setCanceledOnTouchOutside(cancel);
        return this;
    }

    /** The progress bar of the progress type, whose colour can be set. */
    public ProgressHelper getProgressHelper() {
        return progressHelper;
    }

    /** Same as getProgressHelper. */
    public ProgressHelper getProgressView() {
        return progressHelper;
    }

    /** Same as getProgressHelper. */
    public ProgressHelper getProgressBar() {
        return progressHelper;
    }

    /** Same as getProgressHelper. */
    public ProgressHelper getSpinner() {
        return progressHelper;
    }

    /** Fades and shrinks the dialog, then dismisses it. */
    public void dismissWithAnimation() {
        // false makes finishClose use dismiss rather than cancel, so the Dialog's cancel listener
        // is not told.
        close(false);
    }

    /** The back key and an outside touch also close with the animation. */
    @Override
    public void cancel() {
        // true makes finishClose call Dialog.cancel, which sends the cancel notification and then
        // dismisses.
        close(true);
    }

    private void close(final boolean fromCancel) {
        // While an animation runs, further close requests are dropped, and the kind of the first
        // request (cancel or dismiss) decides how the dialog closes.
        if (closing) {
            return;
        }
        // With no view built or no dialog showing there is nothing to animate, so the dialog
        // closes at once.
        if (rootView == null || !isShowing()) {
            finishClose(fromCancel);
            return;
        }
        closing = true;
        // A 120 ms fade and shrink to 60%, then the real close from the end action.
        rootView.animate().alpha(0f).scaleX(0.6f).scaleY(0.6f).setDuration(120)
                .withEndAction(() -> finishClose(fromCancel)).start();
    }

    private void finishClose(boolean fromCancel) {
        closing = false;
        if (fromCancel) {
            // Calls go to super so the overridden cancel is not entered again; super.cancel ends
            // in dismiss, which this class does not override.
            super.cancel();
        } else {
            super.dismiss();
        }
    }

    // The names below are other names for the setters and dismiss calls above, used across the app.

    public LoadingDialog setTitle(String text) {
        return setTitleText(text);
    }

    public LoadingDialog setDialogTitle(String text) {
        return setTitleText(text);
    }

    /**
     * Like setTitle and setDialogTitle, this sets the title, not the content text.
     */
    public LoadingDialog setText(String text) {
        return setTitleText(text);
    }

    public LoadingDialog setMessage(String text) {
        return setContentText(text);
    }

    public LoadingDialog setMessageText(String text) {
        return setContentText(text);
    }

    public LoadingDialog withMessage(String text) {
        return setContentText(text);
    }

    public LoadingDialog setPositiveText(String text) {
        return setConfirmText(text);
    }

    public LoadingDialog setPositiveButton(String text) {
        return setConfirmText(text);
    }

    public LoadingDialog setPositiveButtonText(String text) {
        return setConfirmText(text);
    }

    public LoadingDialog setPositiveLabel(String text) {
        return setConfirmText(text);
    }

    /**
     * Sets the confirm button's label; the cancel label has its own setters.
     */
    public LoadingDialog setButtonText(String text) {
        return setConfirmText(text);
    }

    public LoadingDialog setNegativeText(String text) {
        return setCancelText(text);
    }

    public LoadingDialog setNegativeButton(String text) {
        return setCancelText(text);
    }

    public LoadingDialog setNegativeLabel(String text) {
        return setCancelText(text);
    }

    public LoadingDialog setShowNegativeButton(boolean show) {
        return showCancelButton(show);
    }

    public LoadingDialog showNegativeButton(boolean show) {
        return showCancelButton(show);
    }

    public LoadingDialog setCancelButtonVisible(boolean show) {
        return showCancelButton(show);
    }

    /**
     * Only shows or hides the cancel button; it does not enable or disable it.
     */
    public LoadingDialog setCancelEnabled(boolean show) {
        return showCancelButton(show);
    }

    public LoadingDialog setPositiveListener(DialogClickListener listener) {
        return setConfirmClickListener(listener);
    }

    public LoadingDialog setPositiveClickListener(DialogClickListener listener) {
        return setConfirmClickListener(listener);
    }

    public LoadingDialog setOnPositiveListener(DialogClickListener listener) {
        return setConfirmClickListener(listener);
    }

    public LoadingDialog setOnConfirmListener(DialogClickListener listener) {
        return setConfirmClickListener(listener);
    }

    /**
     * This and the other generic click-listener names set only the confirm listener;
     * setNegativeListener is the only alias for the cancel one.
     */
    public LoadingDialog setClickListener(DialogClickListener listener) {
        return setConfirmClickListener(listener);
    }

    public LoadingDialog setButtonClickListener(DialogClickListener listener) {
        return setConfirmClickListener(listener);
    }

    public LoadingDialog setButtonListener(DialogClickListener listener) {
        return setConfirmClickListener(listener);
    }

    public LoadingDialog setDialogClickListener(DialogClickListener listener) {
        return setConfirmClickListener(listener);
    }

    public LoadingDialog setOnClickListener(DialogClickListener listener) {
        return setConfirmClickListener(listener);
    }

    public LoadingDialog setNegativeListener(DialogClickListener listener) {
        return setCancelClickListener(listener);
    }

    /**
     * These call dismiss() directly, which is not overridden, so they close at once with no shrink
     * animation.
     */
    public void close() {
        dismiss();
    }

    public void closeDialog() {
        dismiss();
    }

    public void dismissDialog() {
        dismiss();
    }

    public void dismissLoading() {
        dismiss();
    }

    public void hideDialog() {
        dismiss();
    }

    /**
     * The spinning bar of the progress type. setBarColor, setColor and setProgressColor all set its
     * colour.
     */
    public static class ProgressHelper {
        private final ProgressBar progressWheel;

        ProgressHelper(Context context) {
            progressWheel = new ProgressBar(context);
            progressWheel.setIndeterminate(true);
            // The default tint is applied at once, so the bar has a colour even if no setter is
            // called.
            setBarColor(DEFAULT_BAR_COLOR);
        }

        /**
         * Package-private: the dialog adds this view to its icon frame, while outside callers only
         * get the colour setters.
         */
        ProgressBar getProgressWheel() {
            return progressWheel;
        }

        public void setBarColor(int color) {
            // The tint applies to indeterminate drawing, the only mode this bar uses.
            progressWheel.setIndeterminateTintList(ColorStateList.valueOf(color));
        }

        public void setColor(int color) {
            setBarColor(color);
        }

        public void setProgressColor(int color) {
            setBarColor(color);
        }
    }
}
