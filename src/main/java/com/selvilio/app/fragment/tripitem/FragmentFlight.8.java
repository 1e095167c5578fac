package com.selvilio.app.fragment.tripitem;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import com.selvilio.app.R;
import com.selvilio.app.activity.PageInAppWebviewV2;
import com.selvilio.app.activity.dialog.DialogFlightLink;
import com.selvilio.app.activity.trips.PageTripItemsDetail;
import com.selvilio.app.adapter.RecyAdapterReward;
import com.selvilio.app.entity.Airport;
import com.selvilio.app.entity.NotesHeader;
import com.selvilio.app.entity.TripItemFlights;
import com.selvilio.app.model.NoteDocument;
import com.selvilio.app.model.TripReward;
import com.selvilio.app.util.gmap.WorkaroundMapFragment;
import app.sync.AnalyticsLogger;
import app.sync.AppUtil;
import app.sync.DateUtils2;
import app.sync.FileUtils;
import app.sync.SyncManager;
import localization.LocaleUtils;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import me.toptas.fancyshowcase.d_2;

public class FragmentFlight extends TripItemBaseFragment{
    @BindView(R.id.tif_flightCarrierLabel)
    TextView carrierLabel;
    @BindView(R.id.tif_seatLabel)
    TextView seatLabel;
    @BindView(R.id.tif_classLabel)
    TextView classLabel;
    @BindView(R.id.tif_gateLabel)
    TextView gateLabel;
    @BindView(R.id.tif_confirmationLabel)
    TextView confirmationLabel;
    @BindView(R.id.tif_ticketLabel)
    TextView ticketLabel;
    @BindView(R.id.tif_flightPassengerNameLabel)
    TextView passengerNameLabel;
    @BindView(R.id.ic_flight_link)
    ImageView iconFlightLink;
    Airport arrivalAirport;
    @BindView(R.id.tif_btnMenuInfo)
    Button tifBtnMenuInfo;
    private TripItemFlights flight;
    private RecyAdapterReward rewardAdapter;
    private NotesHeader notesHeader;
    private ArrayList<TripReward> tripRewards;
    private ArrayList<NoteDocument> noteImages;
    private ArrayList<NoteDocument> documentNotes;
    private WorkaroundMapFragment mapFragment;
    private long itemTimeMillis;
    private View rootView;
    String departureAirportCode;
    String arrivalLabel;
    String departureAirportLabel;
    String arrivalAirportLabel;
    private boolean ctaReady;
    private boolean flagParam5;
    private boolean flagParam6;
    @BindView(R.id.tif_lblFlightCarrier)
    TextView tifLblFlightCarrier;
    @BindView(R.id.tif_lblFlightDuration)
    TextView tifLblFlightDuration;
    @BindView(R.id.tif_lblFlightDepDate)
    TextView tifLblFlightDepDate;
    @BindView(R.id.tif_lblFlightDepTime)
    TextView tifLblFlightDepTime;
    @BindView(R.id.tif_lblFlightDepName)
    TextView tifLblFlightDepName;
    @BindView(R.id.tif_lblFlightDepTerminal)
    TextView tifLblFlightDepTerminal;
    @BindView(R.id.tif_lblFlightArrDate)
    TextView tifLblFlightArrDate;
    @BindView(R.id.tif_lblFlightArrTime)
    TextView tifLblFlightArrTime;
    @BindView(R.id.tif_lblFlightArrName)
    TextView tifLblFlightArrName;
    @BindView(R.id.tif_lblFlightArrTerminal)
    TextView tifLblFlightArrTerminal;
    @BindView(R.id.tif_lblConfirmation)
    TextView tifLblConfirmation;
    @BindView(R.id.tif_lblGate)
    TextView tifLblGate;
    @BindView(R.id.tif_lblTicket)
    TextView tifLblTicket;
    @BindView(R.id.tif_lblClass)
    TextView tifLblClass;
    @BindView(R.id.tif_lblSeat)
    TextView tifLblSeat;
    @BindView(R.id.tif_lblFlightPassengerName)
    TextView tifLblFlightPassengerName;
    @BindView(R.id.tif_imageFlightDuration)
    ImageView imageFlightDuration;
    @BindView(R.id.lyHeaderCard)
    RelativeLayout lyHeaderCard;
    @BindView(R.id.ti_lblGuide)
    TextView lblGuide;
    @BindView(R.id.tif_lyMapsFail)
    RelativeLayout mapsFails;
    @BindView(R.id.tif_map_overlay)
    ImageView imgMapOverlay;
    @BindView(R.id.ti_ivIconLeft)
    ImageView tiIvIconLeft;
    private AnalyticsLogger analytics;
    private d_2 showcaseView;
    private com.selvilio.app.fragment.tripitem.FragmentFlight.MapCrashReceiver crashReceiver;
    String activeLayout;
    private boolean isDownloading;
    boolean isAirlineFound;

    /**
     * Greys out every label, value and icon on the card. showFlightCancelled runs first, and only
     * the status "readed" hides the cancelled layout again. strStatus must be non-null.
     */
    void applyLabelStyle(String strStatus){
        showFlightCancelled();

        seatLabel.setTextColor(
                ContextCompat.getColor(getActivity(), R.color.gray_flight_label));
        classLabel.setTextColor(
                ContextCompat.getColor(getActivity(), R.color.gray_flight_label));
        tifLblSeat.setTextColor(
                ContextCompat.getColor(getActivity(), R.color.gray_flight_content));
        tifLblClass.setTextColor(
                ContextCompat.getColor(getActivity(), R.color.gray_flight_content));
        gateLabel.setTextColor(
                ContextCompat.getColor(getActivity(), R.color.gray_flight_label));
        tifLblGate.setTextColor(
                ContextCompat.getColor(getActivity(), R.color.gray_flight_content));
        carrierLabel.setTextColor(
                ContextCompat.getColor(getActivity(), R.color.gray_flight_label));
        tifLblFlightCarrier.setTextColor(
                ContextCompat.getColor(getActivity(), R.color.gray_flight_content));
        passengerNameLabel.setTextColor(
                ContextCompat.getColor(getActivity(), R.color.gray_flight_label));
        tifLblFlightPassengerName.setTextColor(
                ContextCompat.getColor(getActivity(), R.color.gray_flight_content));
        confirmationLabel.setTextColor(
                ContextCompat.getColor(getActivity(), R.color.gray_flight_label));
        tifLblConfirmation.setTextColor(
                ContextCompat.getColor(getActivity(), R.color.gray_flight_content));
        ticketLabel.setTextColor(
                ContextCompat.getColor(getActivity(), R.color.gray_flight_label));
        tifLblTicket.setTextColor(
                ContextCompat.getColor(getActivity(), R.color.gray_flight_content));

        tifLblFlightDepName.setTextColor(
                ContextCompat.getColor(getActivity(), R.color.gray_flight_content));
        tifLblFlightDepTime.setTextColor(
                ContextCompat.getColor(getActivity(), R.color.gray_flight_content));
        tifLblFlightDepDate.setTextColor(
                ContextCompat.getColor(getActivity(), R.color.gray_flight_content));
        tifLblFlightDepTerminal.setTextColor(
                ContextCompat.getColor(getActivity(), R.color.gray_flight_content));
        tifLblFlightDuration.setTextColor(
                ContextCompat.getColor(getActivity(), R.color.gray_flight_label));
        tifLblFlightArrName.setTextColor(
                ContextCompat.getColor(getActivity(), R.color.gray_flight_content));
        tifLblFlightArrTime.setTextColor(
                ContextCompat.getColor(getActivity(), R.color.gray_flight_content));
        tifLblFlightArrDate.setTextColor(
                ContextCompat.getColor(getActivity(), R.color.gray_flight_content));
        tifLblFlightArrTerminal.setTextColor(
                ContextCompat.getColor(getActivity(), R.color.gray_flight_content));

        imageFlightDuration.setImageResource(R.drawable.ico_arrow_gray);
        lyHeaderCard.setBackgroundColor(appContext.getResources().getColor(R.color.gray_text));

        tifLblFlightDepName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ico_com_mappin_small_gray, 0, 0, 0);
        tifLblFlightArrName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_com_mappin_small_gray, 0);

        tiIvIconLeft.setImageResource(R.drawable.ico_itr_flight_whitegray);

        if (strStatus.equals("readed")) {
            hideCancelledLayout();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 3) {
            // The header is reloaded by server id. A note is passed on only when a header exists
            // and the result carries extras. A missing "selectedTripId" reads as 0.
            notesHeader = getTripNoteByIdServer(tripItemIdServer);
            // saved notes goes here
            if (notesHeader != null) {
                if (data != null && data.getExtras() != null) {
                    onNoteUploaded(getTripNote(data.getExtras().getInt("selectedTripId")));
                }
            }

            showNoteTab();

        } else if (requestCode == 30) {

            // edited notes goes here
            if (notesHeader != null) {
                // This relies on notesHeader having been loaded earlier. If it is null the edit is
                // not reloaded, but the note tab is still shown.
                onNoteUploaded(getNoteById(notesHeader.getId()));
            }
            showNoteTab();

        } else if (requestCode == 31) {

            if (data != null && data.getExtras() != null) {

                String pictPath = data.getExtras().getString("pictPath");

                // pictPath may be null if the result lacks that extra; the document is still
                // created and saved.
                NoteDocument noteImage = new NoteDocument(null, null, null, pictPath, "", "");
                if (noteImages == null) {
                    noteImages = new ArrayList<>();
                }
                // The new picture is added to the list before saving so saveNoteHeader receives
                // the complete list plus the single new item.
                noteImages.add(noteImage);
                saveNoteHeader(notesHeader, noteImages, documentNotes, noteImage, null);

            }
            showNoteTab();

        } else if (requestCode == 32) {

            if (data != null) {

                // The file name and local path are both resolved from the returned content Uri.
                Uri dataPath = data.getData();
                String displayName = FileUtils.getFileName(getContext(), dataPath);
                String pathLocal = FileUtils.getPathFromUri(getContext(), dataPath);

                NoteDocument noteDocument = new NoteDocument(null, null, displayName, pathLocal, null, null);
                if (documentNotes == null) {
                    documentNotes = new ArrayList<>();
                }
                documentNotes.add(noteDocument);
                saveNoteHeader(notesHeader, noteImages, documentNotes, null, noteDocument);

            }
            showNoteTab();

        } else if (requestCode == 33) {

            if (data != null && data.getExtras() != null) {

                Bundle bundle = data.getExtras();

                if (bundle != null) {
                    // savedIdServer is set before the callbacks so that both onDocumentsChanged
                    // and assignDocumentBox see the new id.
                    savedIdServer = bundle.getString("id_server");
                    onDocumentsChanged();
                    assignDocumentBox(tripsCategory, savedIdServer, tripItemIdServer);
                }

            }

        } else if (requestCode == 34) {

            if (data != null && data.getExtras() != null) {

                Bundle bundle = data.getExtras();

                if (bundle != null) {
                    onDocumentBoxResult(bundle);
                }

            }
        } else if (requestCode == 35) {

            if (data != null && data.getExtras() != null) {

                Bundle bundle = data.getExtras();
                if (bundle != null) {

                    // A missing "flag_docs" reads as false, so the path is handled as an attached
                    // document rather than a document-box result.
                    boolean saveRequest = data.getExtras().getBoolean("flag_docs");
                    String pictPath = data.getExtras().getString("pictPath");

                    // Without a picture path nothing is saved, but the document tab is still shown
                    // below.
                    if (pictPath != null) {
                        if (saveRequest) {
                            onDocumentBoxResult(bundle);
                        } else {
                            handleAttachedDocuments(pictPath);
                        }
                    }
                }
            }
            // The document tab is shown for every 35 result, even when no data came back.
            showDocTab();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.frg_trip_item_flight, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        tifBtnMenuInfo.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_info_red, null), null, null);

        Bundle args = getArguments();
        if (args != null) {
            // If no arguments are given, all four flags stay false. That includes flagParam5,
            // which otherwise defaults to true when the key is missing.
            ctaReady = args.getBoolean("param4");
            flagParam5 = args.getBoolean("param5", true);

            flagParam6 = args.getBoolean("param6", false);
            isAirlineFound = args.getBoolean("showReminder", false);
        }

        Bundle map = null;
        if (savedInstanceState != null) {
            map = savedInstanceState.getBundle("mapState");
        }

        // Saved map state is forwarded only if a map fragment already exists at this point.
        if (map != null) {
            if (mapFragment != null) mapFragment.onCreate(map);
        }

        // The crash receiver is also registered here, before onStart registers it again.
        registerCrashReceiver();

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (mapFragment != null) mapFragment.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Exceptions are swallowed so that unbinding and super.onDestroyView still run even if
        // removing the map fragment fails.
        try {
            if (mapFragment != null) {
                mapFragment.setListener(null);

                // The listener is cleared and the map fragment removed before the views are
                // unbound, so no map callback reaches an unbound view.
                if (getChildFragmentManager() != null)
                    getChildFragmentManager().m().q(mapFragment).j();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (unbinder != null) {
            unbinder.unbind();
        }

        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // A sync is started on detach only when a showcase exists and a download was flagged.
        if (showcaseView != null && isDownloading && tripItemsActivity != null) {
            SyncManager.startSyncUpdate(tripItemsActivity.getApplicationContext(), travellerBuddy);
        }
    }

    @Override
    public void onPause() {
        // The map is paused before the fragment's own pause.
        if (mapFragment != null) mapFragment.onPause();

        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i("activeLayout",activeLayout);
        // activeLayout must be set before the fragment resumes, because equals is called on it
        // directly. Only the exact value "check-in" reopens the check-in tab.
        if (activeLayout.equals("check-in")){
            showCheckInTab();
        }
        notifyAdapterChanged();

        // The map is resumed only while the failure layout is hidden and the map has a view.
        if (mapFragment != null && mapsFails != null) {
            if (mapsFails.getVisibility() == View.GONE && mapFragment.getView() != null) {
                mapFragment.onResume();
            }
        }
        try {
            // The flight link icon is hidden only when all three values are null; any one being
            // set shows it. openFlightLink checks this visibility, so this is what enables the
            // flight-number tap.
            if (departureAirportCode == null && arrivalLabel == null && departureAirportLabel == null) {
                iconFlightLink.setVisibility(View.GONE);
            }else{
                iconFlightLink.setVisibility(View.VISIBLE);
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // Any earlier registration is dropped first so the receiver is never registered twice.
        // onStop nulls the field, so each start builds a fresh receiver.
        if (crashReceiver != null) {
            unregisterBannerReceiver();
        }
        if (crashReceiver == null) crashReceiver = new com.selvilio.app.fragment.tripitem.FragmentFlight.MapCrashReceiver();
        registerCrashReceiver();
    }

    @Override
    public void onStop() {
        super.onStop();

        // Unregistering and nulling together make onStart create a new receiver next time.
        if (crashReceiver != null) {
            unregisterBannerReceiver();
            crashReceiver = null;
        }
    }

    boolean canOpenCarrierLink;
    @OnClick({R.id.tif_btnCarrierLink, R.id.tif_lblFlightCarrier})
    public void openCarrierLink() {
        if (canOpenCarrierLink) {
            // The click is logged before the network check, so taps are counted even when offline
            // or detached.
            analytics = AnalyticsLogger.create(getContext());
            analytics.logClickCarrierFlightCard();

            if (!AppUtil.isNetworkAvailable(appContext)) return;
            if (getActivity() == null) return;

            Intent intent = new Intent(getActivity(), PageInAppWebviewV2.class);
            // The page URL is taken from arrivalAirportLabel, and the title from the carrier name.
            intent.putExtra("urlWebview", arrivalAirportLabel);
            intent.putExtra("titleWebview", flight.getFlight_carrier());
            startActivity(intent);
        }
    }

    @OnClick(R.id.ti_btnGuide)
    public void openExplore() {
        analytics = AnalyticsLogger.create(getContext());
        analytics.logClickExploreTripItemCard();

        // With no preset explore URL, a search URL is built from the arrival city, else the
        // country, else an empty query. For example, "New York" gives "?q=New+York&lang=" followed
        // by the app's language code.
        if (exploreUrl == null || exploreUrl.isEmpty()) {

            String destinationCity = "";
            String languageCode = "https://travel-guide.example/explore/?q=";

            if (arrivalAirport != null) {
                if (arrivalAirport.getCity() != null) {
                    destinationCity = arrivalAirport.getCity();
                } else if (arrivalAirport.getCountry() != null) {
                    destinationCity = arrivalAirport.getCountry();
                }
            }

            // If encoding fails, languageCode keeps the base URL with an empty query and no
            // language parameter.
            try {
                languageCode = "https://travel-guide.example/explore/?q="
                        + URLEncoder.encode(destinationCity, "utf-8") + "&lang=" + LocaleUtils.getLanguageCode(appContext);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            if (!AppUtil.isNetworkAvailable(appContext)) return;
            if (getActivity() == null) return;

            Intent intent = new Intent(getActivity(), PageInAppWebviewV2.class);
            intent.putExtra("urlWebview", languageCode);
            // The "[x]" placeholder is replaced by the destination. With no city or country the
            // title has the placeholder simply removed.
            intent.putExtra("titleWebview", getString(R.string.guide_x).replace("[x]", destinationCity).toUpperCase());
            startActivity(intent);

        } else {
            if (!AppUtil.isNetworkAvailable(appContext)) return;
            if (getActivity() == null) return;

            Intent intent = new Intent(getActivity(), PageInAppWebviewV2.class);
            intent.putExtra("urlWebview", exploreUrl);
            intent.putExtra("titleWebview", lblGuide.getText().toString().toUpperCase());
            startActivity(intent);
        }
    }

    @OnClick({R.id.tif_lblFlightNo, R.id.ic_flight_link})
    public void openFlightLink() {
        if (iconFlightLink.getVisibility() == View.VISIBLE) {
            analytics = AnalyticsLogger.create(getContext());
            analytics.logClickFlightNumberFlightCard();

            if (!AppUtil.isNetworkAvailable(appContext)) return;
            if (getActivity() == null) return;
            // The overlay covers the map while the dialog is open and is hidden again in the
            // dismiss listener.
            imgMapOverlay.setVisibility(View.VISIBLE);

            FragmentManager fm = getActivity().getSupportFragmentManager();
            // getFlight_no must be non-null here, since it is upper-cased without a check.
            DialogFlightLink dialogLink = new DialogFlightLink(flight.getFlight_no().toUpperCase(), departureAirportCode, arrivalLabel, departureAirportLabel,
                    new DialogFlightLink.DismissListener() {
                        @Override
                        public void onDismiss() {
                            // The dismiss can arrive after the views are unbound, hence the null
                            // check.
                            if (imgMapOverlay != null)
                                imgMapOverlay.setVisibility(View.GONE);
                        }
                    });
            dialogLink.S(fm, "dialog_flight_link");
        }
    }

    @OnClick(R.id.arb_btnShowRate)
    protected void openRoutePlanner() {
        // The arrival date is passed first and the departure date second, each truncated to the
        // day. Both dates must be non-null.
        if (getActivity() != null && getActivity() instanceof PageTripItemsDetail) {
            ((PageTripItemsDetail) getActivity()).openRoutePlannerRange(DateUtils2.truncateToDay(flight.getFlight_arrival_date_new().getTime()),
                    DateUtils2.truncateToDay(flight.getFlight_departure_date_new().getTime()));
        }
    }

    @OnClick(R.id.ti_btnWiki)
    public void openWiki() {
        analytics = AnalyticsLogger.create(getContext());
        analytics.logClickWikiVoyageTripItemCard();

        if (wikivoyageUrl == null || wikivoyageUrl.isEmpty()) {
            String destinationCity = "";
            String languageCode = "https://" + LocaleUtils.getLanguageCode(appContext) + ".m.wikivoyage.org/wiki/";

            if (arrivalAirport != null) {
                if (arrivalAirport.getCity() != null) {
                    destinationCity = arrivalAirport.getCity();
                } else if (arrivalAirport.getCountry() != null) {
                    destinationCity = arrivalAirport.getCountry();
                }
            }

            try {
                languageCode += URLEncoder.encode(destinationCity, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            if (!AppUtil.isNetworkAvailable(appContext)) return;
            if (getActivity() == null) return;

            Intent intent = new Intent(getActivity(), PageInAppWebviewV2.class);
            intent.putExtra("urlWebview", languageCode);
            intent.putExtra("titleWebview", getString(R.string.guide_x).replace("[x]", destinationCity).toUpperCase());
            startActivity(intent);
        } else {
            if (!AppUtil.isNetworkAvailable(appContext)) return;
            if (getActivity() == null) return;

            Intent intent = new Intent(getActivity(), PageInAppWebviewV2.class);
            intent.putExtra("urlWebview", wikivoyageUrl);
            intent.putExtra("titleWebview", lblGuide.getText().toString().toUpperCase());
            startActivity(intent);
        }

    }

    // Reloads the map data when a map crash is reported.
    public class MapCrashReceiver extends BroadcastReceiver {
        /**
         * Map data is reloaded only when the "Map Crash" extra is present and a map fragment
         * exists; the extra's value is otherwise ignored.
         */
        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getStringExtra("Map Crash");

            if (action != null && mapFragment != null) {
                fillMapsData(true);
            }
        }
    }
}
