/*
 * Shows a full-screen dialog with one QR image that the user flips between a share image and an
 * import image, using a switch or by tapping either label. The caller passes a type, both images
 * as Base64 strings and a close/back listener. onViewCreated reads the type and images back from
 * the arguments, shows the share image first and sets the label texts for "type_trip" or
 * "type_trip_item". Each switch change recolors the labels, moves the arrow marker, swaps the
 * decoded image and logs an analytics event for the chosen side. If the tutorial for the type has
 * not been seen, a tutorial dialog is added over this one shortly after it opens.
 */
package com.selvilio.app.activity.dialog;

import androidx.fragment.app.DialogFragment;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvilio.app.R;
import com.selvilio.app.TravellerBuddy;
import com.selvilio.app.activity.tutorial_share.DialogTutorialQrTrip;

import app.sync.AnalyticsLogger;
import app.sync.FileUtils;
import app.sync.StringUtil;

public class DialogShareQrCode extends DialogFragment {

    @BindView(R.id.imgQr)
    ImageView imgQr;
    @BindView(R.id.dialogTitle)
    TextView dialogTitle;
    @BindView(R.id.txtShareQr)
    TextView txtShareQr;
    @BindView(R.id.txtImportQr)
    TextView txtImportQr;
    @BindView(R.id.arrowDownQrShare)
    ImageView arrowDownQrShare;
    @BindView(R.id.arrowDownQrImport)
    ImageView arrowDownQrImport;
    @BindView(R.id.txtQrDetails)
    TextView txtQrDetails;
    @BindView(R.id.switchQr)
    SwitchCompat switchQr;


    /**
     * Read with equals in onViewCreated and in the switch listener, so it must be non-null by
     * then. A value other than "type_trip" or "type_trip_item" keeps the layout's own label texts
     * and logs nothing.
     */
    String type;
    String itemId;
    /**
     * Base64 image strings, replaced from the arguments in onViewCreated whenever arguments exist.
     */
    String shareContent = "";
    String importContent = "";
    private AnalyticsLogger qrHelper;
    Listener listener;
    protected TravellerBuddy app;

    /**
     * The listener is told before the dialog's own close call runs. A dialog the system re-created
     * has no listener, and only closes.
     */
    @OnClick(R.id.ly_outside)
    public void btnCloseClicked() {
        if (listener != null) listener.onClose();
        dismiss();
    }

    /**
     * Works like closing, but tells the listener onBack instead of onClose before dismissing.
     */
    @OnClick(R.id.btnBack)
    public void goBack(){
        if (listener != null) listener.onBack();
        dismiss();
    }

    public DialogShareQrCode() {
    }

    /**
     * This is the constructor that sets type and listener, which onViewCreated and the click
     * handlers read. The type and both images are kept in the arguments, which the system hands
     * back when it re-creates the dialog through the empty constructor.
     */
    public DialogShareQrCode(String type, String itemId, String content, String importContent, Listener listener) {
        this.type = type;
        this.itemId = itemId;
        this.shareContent = content;
        this.importContent = importContent;
        this.listener = listener;
        Bundle args = new Bundle();
        args.putString("type", type);
        args.putString("shareContent", content);
        args.putString("importContent", importContent);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dlg_share_qr, container, false);
        // Clears the window's default background so only the inflated layout is drawn.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Fills the @BindView fields and wires the @OnClick handlers; onViewCreated and the switch
        // listener use these fields, so binding must come first.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }


    @Override
    public void onStart() {
        super.onStart();

        // Set in onStart, after the dialog window is shown, so the window's default size does not
        // replace full width and height.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments take precedence over the constructor fields, so the values are the same
        // whether the dialog was built directly or re-created through the empty constructor.
        if (getArguments() != null) {
            type = getArguments().getString("type");
            shareContent = getArguments().getString("shareContent");
            importContent = getArguments().getString("importContent");
        }
        app = (TravellerBuddy) getActivity().getApplication();
        qrHelper = AnalyticsLogger.create(getActivity().getApplicationContext());
        // Starts on the share image; the unchecked branch of the switch listener restores this
        // same state.
        imgQr.setImageBitmap(FileUtils.decodeBase64Image(shareContent));

        if (type.equals("type_trip")) {
            txtShareQr.setText(getString(R.string.share_trip_pdf));
            txtImportQr.setText(getString(R.string.copy_your_trip));
            txtQrDetails.setText(getString(R.string.scan_qr_to_view_trip_pdf));
        } else if (type.equals("type_trip_item")) {
            txtShareQr.setText(getString(R.string.share_trip_item_pdf));
            txtImportQr.setText(getString(R.string.copy_your_trip_item));
            txtQrDetails.setText(getString(R.string.scan_qr_to_view_trip_item_pdf));
        }

        // Checked means the import side: import label red, import arrow visible and the import
        // image decoded. The Base64 string is decoded again on every change. The listener fires
        // only when the checked state actually changes.
        switchQr.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    txtShareQr.setTextColor(getResources().getColor(R.color.black_dark_mode));
                    txtImportQr.setTextColor(getResources().getColor(R.color.red_text));
                    arrowDownQrShare.setVisibility(View.INVISIBLE);
                    arrowDownQrImport.setVisibility(View.VISIBLE);
                    imgQr.setImageBitmap(FileUtils.decodeBase64Image(importContent));
                    if (type.equals("type_trip")) {
                        qrHelper.logSetCopyTripQr();
                        txtQrDetails.setText(getString(R.string.scan_qr_text));
                    } else if (type.equals("type_trip_item")) {
                        qrHelper.logSetCopyTripItemQr();
                        txtQrDetails.setText(getString(R.string.scan_qr_to_import_trip_item));
                    }

                } else {
                    txtShareQr.setTextColor(getResources().getColor(R.color.red_text));
                    txtImportQr.setTextColor(getResources().getColor(R.color.black_dark_mode));
                    arrowDownQrShare.setVisibility(View.VISIBLE);
                    arrowDownQrImport.setVisibility(View.INVISIBLE);
                    imgQr.setImageBitmap(FileUtils.decodeBase64Image(shareContent));
                    if (type.equals("type_trip")) {
                        qrHelper.logSetShareTripPdfQr();
                        txtQrDetails.setText(getString(R.string.scan_qr_to_view_trip_pdf));
                    } else if (type.equals("type_trip_item")) {
                        qrHelper.logSetShareTripItemPdfQr();
                        txtQrDetails.setText(getString(R.string.scan_qr_to_view_trip_item_pdf));
                    }
                }
            }
        });

        // Each type has its own seen flag; the tutorial opens only when the flag for this dialog's
        // type is false.
        if ((type.equals("type_trip") && !StringUtil.hasSeenQrTripTutorial()) ||
                (type.equals("type_trip_item") && !StringUtil.hasSeenQrTripItemTutorial())) {
            // Posting with a 500 ms delay on the image view lets this dialog appear before the
            // tutorial is opened over it. A dialog closed within that time opens no tutorial; a
            // screen stopped within it shows the tutorial when it comes back.
            imgQr.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (getActivity() == null) return;
                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                    // commitAllowingStateLoss lets the add go through after the activity has saved
                    // its state, where commit would throw IllegalStateException. The tutorial gets
                    // the same type and share image.
                    fragmentManager.beginTransaction().add(new DialogTutorialQrTrip(type, shareContent), "dialog_tutorial_qr_trip").commitAllowingStateLoss();
                }
            }, 500);
        }
    }

    /**
     * Tapping a label only sets the switch. Because the listener runs only on a change, tapping
     * the side already shown changes nothing and logs nothing.
     */
    @OnClick(R.id.txtShareQr)
    public void toggleSwitchShare() {
        switchQr.setChecked(false);
    }

    @OnClick(R.id.txtImportQr)
    public void toggleSwitchImport() {
        switchQr.setChecked(true);
    }

    /**
     * The caller implements this; onClose is called for taps on ly_outside and onBack for btnBack,
     * each before dismiss.
     */
    public interface Listener {
        void onClose();
        void onBack();
    }
}
