/*
 * Shows the second page of the QR tutorial for a trip or a trip item. newInstance stores a page
 * position, a type and a Base64 QR image in the arguments. onCreateView inflates and binds the
 * layout. onActivityCreated then reads the arguments, shows the QR bitmap, fills the texts chosen
 * by the type and wires the close button. A disabled switch swaps the highlight between the share
 * and import captions. The close button reports the position to a PageClickListener set through
 * setListener.
 */
package com.selvilio.app.fragment.tutorial;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.selvilio.app.R;

import app.sync.FileUtils;

public class FragmentTutorialQrTripPage2 extends Fragment {

    @BindView(R.id.lyMainLayout)
    RelativeLayout lyMainLayout;

    @BindView(R.id.dlgClose)
    ImageView dlgClose;

    @BindView(R.id.text1)
    TextView text1;

    @BindView(R.id.imgQr)
    ImageView imgQr;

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
     * Page index read from the arguments and reported on close; it stays 0 when no arguments were
     * set.
     */
    private int position;
    /**
     * Both start empty and are overwritten from the arguments; type is compared again inside the
     * switch listener, so it must still hold "type_trip" or "type_trip_item" when the switch
     * changes.
     */
    String type = "", qrImage = "";
    private FragmentTutorialQrTripPage2.PageClickListener listener;
    public Unbinder unbinder;

    public FragmentTutorialQrTripPage2() {
    }

    /**
     * The keys written here must match the getInt and getString reads in onActivityCreated,
     * because fragment arguments are what the framework hands back when it re-creates the
     * fragment.
     */
    public static FragmentTutorialQrTripPage2 newInstance(int position, String type, String qrImage) {
        FragmentTutorialQrTripPage2 f = new FragmentTutorialQrTripPage2();
        Bundle args = new Bundle();
        args.putInt("position", position);
        args.putString("type", type);
        args.putString("qrImage", qrImage);
        f.setArguments(args);
        return f;
    }

    /**
     * Relies on dlgClose already being bound, which is why it is called from onActivityCreated,
     * after onCreateView has run ButterKnife.bind.
     */
    void setupClickListener(){
        dlgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No listener set means a tap on close does nothing.
                if(listener!=null){
                    listener.clicked(position);
                }
            }
        });
    }

    public void setListener(FragmentTutorialQrTripPage2.PageClickListener listener){
        this.listener = listener;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (getArguments() != null) {
            position = getArguments().getInt("position");
            type = getArguments().getString("type");
            qrImage = getArguments().getString("qrImage");

            // Passes the qrImage argument to FileUtils.decodeBase64Image and shows whatever bitmap
            // comes back.
            imgQr.setImageBitmap(FileUtils.decodeBase64Image(qrImage));

            // A type matching neither value leaves all four texts as the layout inflated them.
            if (type.equals("type_trip")){
                txtShareQr.setText(getString(R.string.share_trip_pdf));
                txtImportQr.setText(getString(R.string.copy_your_trip));
                txtQrDetails.setText(getString(R.string.scan_qr_to_view_trip_pdf));
                text1.setText(R.string.qr_trip_tutorial_2);
            }else if (type.equals("type_trip_item")){
                txtShareQr.setText(getString(R.string.share_trip_item_pdf));
                txtImportQr.setText(getString(R.string.copy_your_trip_item));
                txtQrDetails.setText(getString(R.string.scan_qr_to_view_trip_item_pdf));
                text1.setText(R.string.qr_trip_item_tutorial_2);
            }

            // The switch is disabled, so a tap cannot flip it; only a setChecked call in code
            // changes it, and that still fires the listener below.
            switchQr.setEnabled(false);
            // Checked highlights the import option, unchecked the share option
            switchQr.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    // When checked, the details text switches to the import wording for the
                    // current type. When unchecked, it returns to the same view-PDF string set
                    // above, so the unchecked state matches the first display.
                    if (b){
                        txtShareQr.setTextColor(getResources().getColor(R.color.black_dark_mode));
                        txtImportQr.setTextColor(getResources().getColor(R.color.red_text));
                        arrowDownQrShare.setVisibility(View.INVISIBLE);
                        arrowDownQrImport.setVisibility(View.VISIBLE);

                        if (type.equals("type_trip")){
                            txtQrDetails.setText(getString(R.string.scan_qr_text));
                        }else if (type.equals("type_trip_item")){
                            txtQrDetails.setText(getString(R.string.scan_qr_to_import_trip_item));
                        }
                    }else{
                        txtShareQr.setTextColor(getResources().getColor(R.color.red_text));
                        txtImportQr.setTextColor(getResources().getColor(R.color.black_dark_mode));
                        arrowDownQrShare.setVisibility(View.VISIBLE);
                        arrowDownQrImport.setVisibility(View.INVISIBLE);

                        if (type.equals("type_trip")){
                            txtQrDetails.setText(getString(R.string.scan_qr_to_view_trip_pdf));
                        }else if (type.equals("type_trip_item")){
                            txtQrDetails.setText(getString(R.string.scan_qr_to_view_trip_item_pdf));
                        }
                    }
                }
            });

        }
        // Runs even without arguments, in which case a close tap reports position 0.
        setupClickListener();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.frg_tutorial_qr_share_trip_2, container, false);
        // The Unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this,view);




        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Guards against onDestroyView arriving when onCreateView never bound anything.
        if(unbinder!=null) {
            unbinder.unbind();
        }
    }

    /**
     * Callback through which a page reports its own position when tapped.
     */
    public interface PageClickListener{
        void clicked(int position);
    }
}
