package com.selvilio.app.fragment.tripitem;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import butterknife.BindView;
import butterknife.OnClick;
import com.selvilio.app.R;
import com.selvilio.app.activity.DialogUploadImg;
import com.selvilio.app.activity.trips.PageTripItemsDetail;
import com.selvilio.app.entity.Airport;
import com.selvilio.app.entity.MsigBanner;
import com.selvilio.app.entity.NotesHeader;
import com.selvilio.app.util.gmap.WorkaroundMapFragment;

import maps.GoogleMapWrapper;
import app.sync.AppPrefs;
import app.sync.AppUtil;
import util.Analytics;
import java.util.List;

/**
 * Trip item screen for a flight. Each show*Tab method shows one panel, hides the others and
 * highlights only its own menu button, so any tab can follow any other.
 */
public class FragmentFlight extends TripItemBaseFragment {
    /**
     * These three values also act as flags. Each URL validation task sets its own one to null when
     * its URL is unreachable, and the flight link icon is hidden only once all three are null.
     */
    String departureAirportCode, departureAirportLabel, arrivalLabel;
    Airport departureAirport;
    List<MsigBanner> msigBanners;

    private NotesHeader notesHeader;

    @BindView(R.id.dividerGrayLayout)
    View dividerGrayLayout;

    @BindView(R.id.lyGrayLayout)
    LinearLayout lyGrayOldValueLayout;
    @BindView(R.id.ic_flight_link)
    ImageView iconFlightLink;

    @BindView(R.id.tif_btnMenuInfo)
    Button tifBtnMenuInfo;
    @BindView(R.id.tif_btnMenuNotes)
    Button tifBtnMenuNotes;
    @BindView(R.id.tif_btnMenuMap)
    Button tifBtnMenuMap;
    @BindView(R.id.tif_btnMenuDoc)
    Button tifBtnMenuDoc;
    @BindView(R.id.tif_btnMenuCheckIn)
    Button tifBtnMenuCheckIn;
    @BindView(R.id.tif_btnMenuBarcode)
    ImageView tifBtnMenuBarcode;
    @BindView(R.id.tif_btnMenuGuide)
    Button tifBtnMenuGuide;

    @BindView(R.id.tif_lyNote)
    FrameLayout tifLyNote;
    @BindView(R.id.tif_lyMap)
    RelativeLayout tifLyMap;
    @BindView(R.id.tif_lyBarcodea)
    FrameLayout tifLyBarcodea;
    @BindView(R.id.tif_lyInfo)
    FrameLayout tifLyInfo;
    @BindView(R.id.tif_lyDoc)
    LinearLayout tifLyDoc;
    @BindView(R.id.tif_lyCta)
    FrameLayout tifLyCta;
    @BindView(R.id.tif_lyGuide)
    FrameLayout tifLyGuide;

    @BindView(R.id.tif_lyMapsFail)
    RelativeLayout mapsFails;

    private WorkaroundMapFragment mapFragment;
    private GoogleMapWrapper googleMap;

    @BindView(R.id.spinnerSelection)
    Spinner spinnerSelection;

    /**
     * Every tab switch sets this back to false.
     */
    private boolean barcodeShown;

    private Analytics analytics;

    void releaseResources() {

    }

    /**
     * The cast expects the host activity to be PageTripItemsDetail. The page tag is set before the
     * tab is shown.
     */
    @OnClick(R.id.tif_btnMenuInfo) public void showInfoClicked() {
        ((PageTripItemsDetail)getActivity()).setPageTag("showInfo");
        showInfoTab();
    }

    /**
     * Shows only the info panel. All six button icons and text colours are set on every call, so
     * no highlight is left over from the previous tab.
     */
    public void showInfoTab() {
        barcodeShown = false;
        // INVISIBLE rather than GONE, so the barcode panel keeps its space in the layout while
        // hidden.
        tifLyBarcodea.setVisibility(View.INVISIBLE);
        tifLyInfo.setVisibility(View.VISIBLE);
        tifLyNote.setVisibility(View.GONE);
        tifLyMap.setVisibility(View.GONE);
        tifLyDoc.setVisibility(View.GONE);
        tifLyCta.setVisibility(View.GONE);
        tifLyGuide.setVisibility(View.GONE);

        // Puts the barcode button back to its normal icon whenever another tab is selected.
        tifBtnMenuBarcode.setImageResource(R.drawable.ico_itenitem_barcode);
        tifBtnMenuInfo.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_info_red, null), null, null);
        tifBtnMenuNotes.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_note, null), null, null);
        tifBtnMenuMap.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_mapmarker, null), null, null);
        tifBtnMenuDoc.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_doc, null), null, null);
        tifBtnMenuCheckIn.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_checkin, null), null, null);
        tifBtnMenuGuide.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ic_guide, null), null, null);

        tifBtnMenuInfo.setTextColor(ContextCompat.getColor(getActivity(), R.color.tb_lightRed));
        tifBtnMenuNotes.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        tifBtnMenuMap.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        tifBtnMenuDoc.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        tifBtnMenuCheckIn.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        tifBtnMenuGuide.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
    }

    @OnClick(R.id.tif_btnMenuNotes) public void showNoteClicked() {
        ((PageTripItemsDetail)getActivity()).setPageTag("showNote");
        // A new Analytics instance is created on each click rather than reused.
        analytics = Analytics.create(getContext());
        analytics.logClickNotesTripCard();
        showNoteTab();
    }

    public void showNoteTab() {
        barcodeShown = false;
        tifLyBarcodea.setVisibility(View.INVISIBLE);
        tifLyInfo.setVisibility(View.GONE);
        tifLyNote.setVisibility(View.VISIBLE);
        tifLyMap.setVisibility(View.GONE);
        tifLyDoc.setVisibility(View.GONE);
        tifLyCta.setVisibility(View.GONE);
        tifLyGuide.setVisibility(View.GONE);


        tifBtnMenuBarcode.setImageResource(R.drawable.ico_itenitem_barcode);
        tifBtnMenuInfo.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_info, null), null, null);
        tifBtnMenuNotes.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_note_red, null), null, null);
        tifBtnMenuMap.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_mapmarker, null), null, null);
        tifBtnMenuDoc.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_doc, null), null, null);
        tifBtnMenuCheckIn.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_checkin, null), null, null);
        tifBtnMenuGuide.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ic_guide, null), null, null);

        tifBtnMenuInfo.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        tifBtnMenuNotes.setTextColor(ContextCompat.getColor(getActivity(), R.color.tb_lightRed));
        tifBtnMenuMap.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        tifBtnMenuDoc.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        tifBtnMenuCheckIn.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        tifBtnMenuGuide.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
    }

    @OnClick(R.id.tif_btnMenuMap) public void showMapClicked() {
        ((PageTripItemsDetail)getActivity()).setPageTag("showMap");
        analytics = Analytics.create(getContext());
        analytics.logClickMaps();
        showMapTab();
    }

    /**
     * Unlike the other tabs, the map panel is made visible before the map is resumed and filled,
     * and the remaining panels are hidden afterwards.
     */
    public void showMapTab() {
        tifLyMap.setVisibility(View.VISIBLE);

        // The map fragment is resumed by hand only when it exists, is not already resumed, has a
        // view, and the maps failure overlay is GONE. While the failure overlay is showing, the
        // map is left paused.
        if (mapFragment != null && !mapFragment.isResumed() && mapsFails != null && mapsFails.getVisibility() == View.GONE) {
            if (mapFragment.getView() != null)
                mapFragment.onResume();
        }

        // Map data is filled only when both the map and its fragment exist. It passes false here,
        // while the crash receiver passes true.
        if (googleMap != null && mapFragment != null) {
            fillMapsData(false);
        }

        barcodeShown = false;
        tifLyBarcodea.setVisibility(View.INVISIBLE);
        tifLyInfo.setVisibility(View.GONE);
        tifLyNote.setVisibility(View.GONE);
        tifLyDoc.setVisibility(View.GONE);
        tifLyCta.setVisibility(View.GONE);
        tifLyGuide.setVisibility(View.GONE);

        tifBtnMenuBarcode.setImageResource(R.drawable.ico_itenitem_barcode);
        tifBtnMenuInfo.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_info, null), null, null);
        tifBtnMenuNotes.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_note, null), null, null);
        tifBtnMenuMap.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_mapmarker_reds, null), null, null);
        tifBtnMenuDoc.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_doc, null), null, null);
        tifBtnMenuCheckIn.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_checkin, null), null, null);
        tifBtnMenuGuide.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ic_guide, null), null, null);

        tifBtnMenuInfo.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        tifBtnMenuNotes.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        tifBtnMenuMap.setTextColor(ContextCompat.getColor(getActivity(), R.color.tb_lightRed));
        tifBtnMenuDoc.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        tifBtnMenuCheckIn.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        tifBtnMenuGuide.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
    }

    @OnClick(R.id.tif_btnMenuDoc) public void showDocClicked() {
        ((PageTripItemsDetail)getActivity()).setPageTag("showDoc");
        analytics = Analytics.create(getContext());
        analytics.logClickDocumentsTripCard();
        showDocTab();
    }

    public void showDocTab() {
        barcodeShown = false;
        tifLyBarcodea.setVisibility(View.INVISIBLE);
        tifLyInfo.setVisibility(View.GONE);
        tifLyNote.setVisibility(View.GONE);
        tifLyMap.setVisibility(View.GONE);
        tifLyDoc.setVisibility(View.VISIBLE);
        tifLyCta.setVisibility(View.GONE);
        tifLyGuide.setVisibility(View.GONE);

        tifBtnMenuBarcode.setImageResource(R.drawable.ico_itenitem_barcode);
        tifBtnMenuInfo.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_info, null), null, null);
        tifBtnMenuNotes.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_note, null), null, null);
        tifBtnMenuMap.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_mapmarker, null), null, null);
        tifBtnMenuDoc.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_doc_red, null), null, null);
        tifBtnMenuCheckIn.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_checkin, null), null, null);
        tifBtnMenuGuide.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ic_guide, null), null, null);

        tifBtnMenuInfo.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        tifBtnMenuNotes.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        tifBtnMenuMap.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        tifBtnMenuDoc.setTextColor(ContextCompat.getColor(getActivity(), R.color.tb_lightRed));
        tifBtnMenuCheckIn.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        tifBtnMenuGuide.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
    }

    /**
     * Logs the click, moves the stored banner index forward, then shows the CTA tab. The index is
     * already updated when showCtaTab runs.
     */
    @OnClick(2131431595) public void showCTAClicked() {
        ((PageTripItemsDetail)getActivity()).setPageTag("showCTA");
        analytics = Analytics.create(getContext());
        analytics.logClickCtaTripCard();
        // Advance to the next banner, wrapping around after the last one
        int nextIndex = AppPrefs.getCtaBannerIndex() + 1;
        // Wraps to 0 after the last banner. With 3 banners and a stored index of 2, nextIndex is
        // 3, so the index becomes 0. With an empty list every nextIndex is at least the size, so
        // the index stays 0.
        if (nextIndex >= msigBanners.size()) {
            AppPrefs.setCtaBannerIndex(0);
        } else {
            AppPrefs.setCtaBannerIndex(nextIndex);
        }
        showCtaTab();
    }

    @OnClick(R.id.tif_btnMenuGuide) public void showGuideClicked() {
        ((PageTripItemsDetail)getActivity()).setPageTag("showGuide");
        analytics = Analytics.create(getContext());
        analytics.logClickGuidesTripItemCard();
        showGuideTab();
    }

    @OnClick(2131431648)
    protected void showDropdown() {
        spinnerSelection.performClick();
    }

    public void showGuideTab() {
        barcodeShown = false;
        tifLyBarcodea.setVisibility(View.INVISIBLE);
        tifLyInfo.setVisibility(View.GONE);
        tifLyNote.setVisibility(View.GONE);
        tifLyMap.setVisibility(View.GONE);
        tifLyDoc.setVisibility(View.GONE);
        tifLyCta.setVisibility(View.GONE);
        tifLyGuide.setVisibility(View.VISIBLE);

        tifBtnMenuBarcode.setImageResource(R.drawable.ico_itenitem_barcode);
        tifBtnMenuInfo.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_info, null), null, null);
        tifBtnMenuNotes.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_note, null), null, null);
        tifBtnMenuMap.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_mapmarker, null), null, null);
        tifBtnMenuDoc.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_doc, null), null, null);
        tifBtnMenuCheckIn.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_checkin, null), null, null);
        tifBtnMenuGuide.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ic_guide_red, null), null, null);

        tifBtnMenuInfo.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        tifBtnMenuNotes.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        tifBtnMenuMap.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        tifBtnMenuDoc.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        tifBtnMenuCheckIn.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        tifBtnMenuGuide.setTextColor(ContextCompat.getColor(getActivity(), R.color.tb_lightRed));
    }

    @OnClick(2131429490) public void takePictureNote() {
        // Does nothing until a notes header exists. The same rule applies to takeDocNote.
        if (notesHeader == null) return;
        Intent intent = new Intent(getContext(), DialogUploadImg.class);
        // Captures the current content view, so the upload dialog gets a picture of this screen as
        // its "background" extra, encoded as Base64.
        Bitmap bitmap2 = AppUtil.captureScreenshot(getActivity().getWindow().getDecorView().findViewById(android.R.id.content), getActivity());
        String imgString = AppUtil.encodeBitmapToBase64(bitmap2);
        intent.putExtra("background", imgString);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        // Request code 31 tells the upload dialog's result apart from the document picker, which
        // uses 32.
        startActivityForResult(intent, 31);
    }

    @OnClick(2131429488) public void takeDocNote() {
        if (notesHeader == null) return;
        Intent intent = new Intent();
        intent.setType(pdfMimeType);
        intent.setAction(Intent.ACTION_GET_CONTENT);
        // Request code 32 marks the result of the document chooser.
        startActivityForResult(Intent.createChooser(intent, docChooserLabel), 32);
    }

    /**
     * Validate First Url Details
     */
    public class FirstUrlValidationTask extends AsyncTask<String, Void, Boolean> {

        @Override
        protected Boolean doInBackground(String... strings) {
            // Only the first argument is checked, so the URL must be passed as the first parameter
            // to execute.
            return isUrlReachable(strings[0]);
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            // Logged before clearing, so the original code still appears in the log when the
            // result is false.
            Log.e("validate url1", departureAirportCode + " " + result);
            // Any false result clears the field. A true result leaves it as it was.
            if (result.equals(false)) {
                departureAirportCode = null;
            }

            // Any exception while updating the icon is only printed, so a failed update never
            // reaches the caller.
            try {
                if (departureAirportCode == null && arrivalLabel == null && departureAirportLabel == null) {
                    iconFlightLink.setVisibility(View.GONE);
                } else {
                    iconFlightLink.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Validate Second Url Details
     */
    public class SecondUrlValidationTask extends AsyncTask<String, Void, Boolean> {
        @Override
        protected Boolean doInBackground(String... strings) {
            return isUrlReachable(strings[0]);
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            if (result.equals(false)) {
                arrivalLabel = null;
            }
            // Logged after clearing, so a false result logs null here.
            Log.e("validate url2", arrivalLabel + " " + result);

            try {
                if (departureAirportCode == null && arrivalLabel == null && departureAirportLabel == null) {
                    iconFlightLink.setVisibility(View.GONE);
                } else {
                    iconFlightLink.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Validate Third Url Details
     */
    public class ThirdUrlValidationTask extends AsyncTask<String, Void, Boolean> {
        @Override
        protected Boolean doInBackground(String... strings) {
            return isUrlReachable(strings[0]);
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);

            if (result.equals(false)) {
                departureAirportLabel = null;
            }
            // Logged after clearing, so a false result logs null here.
            Log.e("validate url3", departureAirportLabel + " " + result);

            try {
                if (departureAirportCode == null && arrivalLabel == null && departureAirportLabel == null) {
                    iconFlightLink.setVisibility(View.GONE);
                } else {
                    iconFlightLink.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Refills the map with the crash flag set to true. It acts only when the broadcast carries a
     * "Map Crash" string extra and the map fragment exists; other broadcasts are ignored.
     */
    public class MapCrashReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String crashTag = intent.getStringExtra("Map Crash");
            if (crashTag != null && mapFragment != null) {
                fillMapsData(true);
            }
        }
    }

    private interface Callback {
        void onLinkResolved(String link);

        void onDismissed();
    }

    /**
     * The gray old-value layout and its divider are always shown together.
     */
    void showGrayOldValue () {
        lyGrayOldValueLayout.setVisibility(View.VISIBLE);
        dividerGrayLayout.setVisibility(View.VISIBLE);
    }

    private void resetState() {
    }
}
