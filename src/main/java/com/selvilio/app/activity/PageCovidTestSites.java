/*
 * Lets the user set a point and a whole-number radius of 1 to 50, post them to the test-site
 * service, and browse the returned sites in an expandable list with one group per address. The
 * point comes from one of three places: a Places autocomplete suggestion whose details are
 * fetched, the device's last known location reverse-geocoded into the field, or a forward geocode
 * of the typed text when Find is pressed. The latitude, longitude and pointAddress fields are
 * shared by all three paths. findTestSites compares the field's text with pointAddress to decide
 * whether the stored point still matches what is shown. The address list and map are handed to the
 * list adapter by reference, so results are shown by refilling them in place and notifying the
 * adapter.
 */
package com.selvilio.app.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.google.android.libraries.places.api.net.FetchPlaceResponse;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.google.gson.Gson;
import com.selvilio.app.R;
import com.selvilio.app.activity.home.PageHomeTripPie;
import com.selvilio.app.adapter.PlacesAutoCompleteAdapter;
import com.selvilio.app.adapter.TestSitesExpandableListAdapter;
import com.selvilio.app.networks.NetworkManagerRx;
import com.selvilio.app.networks.NetworkServiceRx;
import com.selvilio.app.networks.gson.GTestSite;
import com.selvilio.app.networks.gson.GTestSiteBody;
import com.selvilio.app.networks.response.TestSitesResponse;

import app.sync.AppPrefs;
import app.sync.AppUtils;
import app.sync.BaseRetrofitCallback;
import app.sync.DisplayUtils;
import app.sync.EmailValidator;
import app.sync.FileUtils;

import app.permission.PermissionHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import dialogs.LoadingDialog;

/**
 * Screen for finding test sites within a radius of a point. The point comes from a chosen place
 * suggestion, the device's last location or the typed address, and results are grouped by address
 * in an expandable list.
 */
public class PageCovidTestSites extends BaseHomeActivity implements LocationListener {
    /**
     * Its text is both what the user sees and what findTestSites compares with pointAddress.
     */
    @BindView(R.id.addressSearch)
    AutoCompleteTextView addressSearch;
    /**
     * Limited to whole numbers 1 to 50 by the filter set in initViews, and later parsed as the
     * radius sent to the service.
     */
    @BindView(R.id.radiusText)
    EditText radiusText;
    @BindView(R.id.listResults)
    ExpandableListView listResults;
    /**
     * Shown only when a search returned nothing; searchResultLayout below is shown in the opposite
     * case, and the two are always switched together.
     */
    @BindView(R.id.infoLayout)
    LinearLayout infoLayout;
    @BindView(R.id.searchResultLayout)
    LinearLayout searchResultLayout;
    @BindView(R.id.btn_find)
    Button btnFind;

    @BindView(R.id.btnClear)
    AppCompatImageView btnClear;

    @BindView(R.id.btnLocation)
    ImageView btnLocation;

    @BindView(R.id.tbToolbar_btnBack)
    ImageView btnBack;
    @BindView(R.id.tbToolbar_btnHome)
    ImageView btnHome;
    @BindView(R.id.tbToolbar_btnMenu)
    ImageView btnMenu;
    @BindView(R.id.tbToolbar_btnRefresh)
    ImageView btnRefresh;

    @BindView(R.id.lblSearchRadius)
    TextView lblSearchRadius;
    @BindView(R.id.lblKm)
    TextView lblKm;
    @BindView(R.id.txtInfo)
    TextView txtInfo;
    @BindView(R.id.txtAlternativeMap)
    TextView txtAlter;

    /**
     * Shared service instance that supplies the test-site request as an observable.
     */
    private NetworkServiceRx networkService = NetworkManagerRx.getInstance();

    /**
     * Created in initViews; btnLocationClicked reads the last known fix through it.
     */
    private FusedLocationProviderClient locationClient;

    /**
     * Supplies suggestions to addressSearch; each item carries a place id and an address string.
     */
    PlacesAutoCompleteAdapter placesAdapter;
    /**
     * Fetches the full details (including coordinates) for the suggestion the user picks.
     */
    PlacesClient placesClient;

    /**
     * Reads the two collections below directly, so it must be notified after they change.
     */
    TestSitesExpandableListAdapter testSitesAdapter;

    /**
     * Group headers in the order the service returned them; the same instance stays shared with
     * the adapter, so it is cleared and refilled, never replaced.
     */
    List<String> addresses;
    /**
     * Maps each address header to the sites listed under it.
     */
    HashMap<String, List<GTestSite>> sitesByAddress;

    /**
     * Both stay 0.0 until a suggestion, a location fix or a geocode sets the point.
     */
    double latitude;
    double longitude;
    // The address text the point above was taken for
    String pointAddress;

    private LoadingDialog progressDialog;

    /**
     * Scales the 12, 14 and 16 base sizes by the user's font preference into small, medium and
     * large tiers. Any failure while applying them is printed and ignored, so initViews, which
     * calls this last, still completes.
     */
    private void applyMenuTextSizes() {
        float sizeSmall = DisplayUtils.scaleFontSize(12f, AppPrefs.getFontSize());
        float sizeMedium = DisplayUtils.scaleFontSize(14f, AppPrefs.getFontSize());
        float sizeLarge = DisplayUtils.scaleFontSize(16f, AppPrefs.getFontSize());

        try {
            addressSearch.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sizeMedium);
            radiusText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sizeMedium);
            btnFind.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sizeLarge);
            lblSearchRadius.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sizeMedium);
            lblKm.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sizeMedium);
            txtInfo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sizeSmall);
            txtAlter.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sizeSmall);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Falls back to a new unattached View when nothing has focus, so the call below always has a
     * view to read a window token from.
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        View view = this.getCurrentFocus();
        if (view == null) {
            view = new View(this);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * The base activity inflates this layout for the screen.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.act_covid_test_sites;
    }

    @Override
    protected void initData() {
        // Line breaks in the title string are removed so it fits on one toolbar line.
        setToolbarTitle(getString(R.string.covid_19_test_sites).replace("\n", ""));
        btnMenu.setVisibility(View.VISIBLE);
        btnHome.setVisibility(View.GONE);
        btnRefresh.setVisibility(View.GONE);

        btnBack.setVisibility(View.VISIBLE);
    }

    //actionBar
    @OnClick(R.id.tbToolbar_btnBack)
    public void backPress(){
        // Sets the home screen's refresh flag to false before leaving, then goes back as usual.
        PageHomeTripPie.setShouldRefresh(false);
        onBackPressed();
    }

    // action toolbar
    @OnClick(R.id.tbToolbar_btnMenu)
    public void toolBarMenuPress(){
        // slidingMenu is supplied by the base activity.
        slidingMenu.showMenu(true);
    }

    /**
     * Despite its name it accepts only text that parses as an int, so a decimal point or any other
     * non-digit makes the edit fail the parse and be refused. The bounds arrive as strings and are
     * parsed once here; a non-numeric bound throws at construction.
     */
    class DecimalRangeInputFilter implements InputFilter {

        private int minValue;
        private int maxValue;
        //constructor
        public DecimalRangeInputFilter(String min, String max){
            minValue = Integer.parseInt(min);
            maxValue = Integer.parseInt(max);
        }

        /**
         * Deletions are never blocked: the source is empty, so returning "" still applies the
         * removal. Clearing "5" leaves "" and deleting the 5 from "50" leaves "0", both out of
         * range but kept. Only insertions are checked, so a first typed "0" is refused since 0 is
         * below 1.
         */
        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {

            // The check runs on the text as it would read after the edit, with the new characters
            // put in place of dstart to dend, so typing "0" after "5" tests "50" and is kept,
            // while "51" is refused.
            // Returning null keeps the edit as typed, and returning "" drops it.
            try {
                // Create a string with the new character
                String newValue = dest.subSequence(0, dstart).toString()
                        + source.subSequence(start, end).toString()
                        + dest.subSequence(dend, dest.length()).toString();
                // Parse integer from new value
                int input = Integer.parseInt(newValue);

                // Accept the input if the integer is in range
                if(isInRange(minValue, maxValue, input)){
                    return null;
                }
            } catch (NumberFormatException nfe) { }
            // Return empty string if character does not match, entered value is not a number, or
            // if input is not in range. This will ensure the character doesn't appear in the
            // EditText.
            return "";

        }

        /**
         * Inclusive on both ends and order-independent, e.g. isInRange(50, 1, 7) and isInRange(1,
         * 50, 7) are both true.
         */
        private boolean isInRange(int a, int b, int c) {
            // Return true if c is between a and b, false otherwise
            if (b > a) {
                return (c >= a && c <= b);
            } else {
                return (c >= b && c <= a);
            }
        }
    }

    @Override
    protected void initViews() {
        progressDialog = new LoadingDialog(this, 5);
        progressDialog.setMessage(getString(R.string.loading));

        // Used only by btnLocationClicked.
        locationClient = LocationServices.getFusedLocationProviderClient(this);

        addresses = new ArrayList<>();
        sitesByAddress = new HashMap<>();
        // The adapter receives the same list and map that onRequestSuccess later clears and
        // refills.
        testSitesAdapter = new TestSitesExpandableListAdapter(this, addresses, sitesByAddress, new TestSitesExpandableListAdapter.ListAction() {
            @Override
            public void addressClicked(String address) {
                tracker.logTestSitesAddressClicked();
                // A directions link with the tapped address, URI-encoded, as the destination.
                String link = "http://maps.google.com/maps?f=d&hl=en&daddr=" + Uri.encode(address);
                try {
                    // Throws NameNotFoundException when the Google Maps app is not installed,
                    // which sends the link to the browser path in the catch.
                    getPackageManager().getApplicationInfo("com.google.android.apps.maps", 0);
                    Uri gmmIntentUri = Uri.parse(link);
                    Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                    mapIntent.setPackage("com.google.android.apps.maps");
                    // Covers the case where the app is installed but no activity in it accepts the
                    // intent; the link then opens the same way as when the app is missing.
                    if (mapIntent.resolveActivity(getPackageManager()) != null) {
                        startActivity(mapIntent);
                    } else {
                        AppUtils.openUrlFromPushNotification(PageCovidTestSites.this, link);
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    AppUtils.openUrlFromPushNotification(PageCovidTestSites.this, link);
                }
            }

            @Override
            public void phoneClicked(String phone) {
                tracker.logTestSitesPhoneClicked();
                // Without the call permission the tap has no effect here.
                if (PermissionHelper.checkCallPhonePermission(PageCovidTestSites.this) == PackageManager.PERMISSION_GRANTED) {
                    // Validation strips spaces and plus signs, e.g. "+44 20 1234" is checked as
                    // "44201234", while the dialled number keeps the plus and drops only the
                    // spaces.
                    if (EmailValidator.isValidPhoneNumber(phone.replace(" ", "").replace("+",""))) {
                        try {
                            Intent my_callIntent = new Intent(Intent.ACTION_CALL);
                            my_callIntent.setData(Uri.parse("tel:" + phone.replace(" ", "")));
                            //here the word 'tel' is important for making a call...
                            startActivity(my_callIntent);
                        } catch (Exception e) {
                            // Any failure to start the call is reported with a short toast rather
                            // than thrown.
                            Toast.makeText(PageCovidTestSites.this, "Cannot perform call", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(PageCovidTestSites.this, getString(R.string.phone_invalid), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void websiteClicked(String website) {
                tracker.logTestSitesWebsiteClicked();
                // app webview
                Intent mIntent = new Intent(PageCovidTestSites.this, PageInAppWebviewV2.class);
                mIntent.putExtra("urlWebview", website);
                mIntent.putExtra("titleWebview", "");
                startActivity(mIntent);
            }
        });

        listResults.setAdapter(testSitesAdapter);
        // Removes the default arrow; the group row's own img_indicator is updated in the click
        // listener instead.
        listResults.setGroupIndicator(null);
        listResults.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                ImageView img_indicator = v.findViewById(R.id.img_indicator);
                if (parent.isGroupExpanded(groupPosition)) {
                    parent.collapseGroup(groupPosition);
                    // Arrow up means collapsed and arrow down means expanded.
                    img_indicator.setImageResource(R.drawable.ico_arrow_details_up);
                } else {
                    parent.expandGroup(groupPosition);
                    img_indicator.setImageResource(R.drawable.ico_arrow_details_down);
                }
                // Returning true consumes the click, so the list does not toggle the group a
                // second time.
                return true;
            }
        });

        // Radius must be a whole number from 1 to 50.
        radiusText.setFilters(new InputFilter[]{new DecimalRangeInputFilter("1", "50")});
        radiusText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tracker.logTestSitesRadiusClicked();
            }
        });

        placesAdapter = new PlacesAutoCompleteAdapter(this);
        // Create a new Places client instance.
        placesClient = Places.createClient(this);

        addressSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tracker.logTestSitesAddressSearchClicked();
            }
        });

        // Shows the clear button only while the field has text, including after text is set from
        // code.
        addressSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    btnClear.setVisibility(View.VISIBLE);
                } else {
                    btnClear.setVisibility(View.GONE);
                }
            }
        });

        addressSearch.setAdapter(placesAdapter);
        AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
                // The chosen suggestion; the null check below covers a position the adapter has no
                // item for.
                final PlacesAutoCompleteAdapter.PlaceAutocomplete item = placesAdapter.getItem(position);
                Log.e("onSuccess-item: ", new Gson().toJson(item));

                if (item != null) {
                    // Taken from the suggestion before the fetch, so it is what the field shows
                    // and what pointAddress records, not the fetched place's own address.
                    final String address = item.getAddress().toString();
                    // Specify the fields to return.
                    List<Place.Field> placeFields = Arrays.asList(Place.Field.ID, Place.Field.NAME,
                            Place.Field.TYPES, Place.Field.ADDRESS, Place.Field.ADDRESS_COMPONENTS, Place.Field.LAT_LNG);
                    // Construct a request object, passing the place ID and fields array.
                    FetchPlaceRequest request = FetchPlaceRequest.builder(item.getPlaceId().toString(), placeFields)
                            .build();

                    // The fetch is asynchronous; the point changes only when the success listener
                    // runs, so pressing Find before then still uses the previous point.
                    Task<FetchPlaceResponse> fetchPlaceResponse = placesClient.fetchPlace(request);
                    fetchPlaceResponse.addOnSuccessListener(new OnSuccessListener<FetchPlaceResponse>() {
                        @Override
                        public void onSuccess(FetchPlaceResponse response) {
                            Place place = response.getPlace();
                            Log.e("onSuccess-place: ", new Gson().toJson(place));
                            if (place.getTypes() != null && place.getAddressComponents() != null) {
                                // Locality is resolved by priority: a LOCALITY component always
                                // overwrites it, while the administrative areas, postal town and
                                // neighbourhood fill it only while it is still blank, so the first
                                // of those in component order wins when no locality exists. Type
                                // strings are compared with the lowercased enum name, e.g.
                                // LOCALITY against "locality".
                                String locality = "";
                                String country = "";
                                for (int i = 0; i < place.getAddressComponents().asList().size(); i++) {
                                    for (int j = 0; j < place.getAddressComponents().asList().get(i).getTypes().size(); j++) {
                                        Log.e("j: ", String.valueOf(j));
                                        if (place.getAddressComponents().asList().get(i).getTypes().get(j).equals(Place.Type.LOCALITY.toString().toLowerCase())) {
                                            locality = place.getAddressComponents().asList().get(i).getName();
                                        }
                                        if (FileUtils.isBlank(locality)
                                                && place.getAddressComponents().asList().get(i).getTypes().get(j).equals(Place.Type.ADMINISTRATIVE_AREA_LEVEL_1.toString().toLowerCase())) {
                                            locality = place.getAddressComponents().asList().get(i).getName();
                                        }
                                        if (FileUtils.isBlank(locality)
                                                && place.getAddressComponents().asList().get(i).getTypes().get(j).equals(Place.Type.ADMINISTRATIVE_AREA_LEVEL_2.toString().toLowerCase())) {
                                            locality = place.getAddressComponents().asList().get(i).getName();
                                        }
                                        if (FileUtils.isBlank(locality)
                                                && place.getAddressComponents().asList().get(i).getTypes().get(j).equals(Place.Type.ADMINISTRATIVE_AREA_LEVEL_3.toString().toLowerCase())) {
                                            locality = place.getAddressComponents().asList().get(i).getName();
                                        }
                                        if (FileUtils.isBlank(locality)
                                                && place.getAddressComponents().asList().get(i).getTypes().get(j).equals(Place.Type.POSTAL_TOWN.toString().toLowerCase())) {
                                            locality = place.getAddressComponents().asList().get(i).getName();
                                        }
                                        if (FileUtils.isBlank(locality)
                                                && place.getAddressComponents().asList().get(i).getTypes().get(j).equals(Place.Type.NEIGHBORHOOD.toString().toLowerCase())) {
                                            locality = place.getAddressComponents().asList().get(i).getName();
                                        }
                                        // Only the first COUNTRY component is kept, as its short
                                        // name.
                                        if (FileUtils.isBlank(country) && place.getAddressComponents().asList().get(i).getTypes().get(j).equals(Place.Type.COUNTRY.toString().toLowerCase())) {
                                            country = place.getAddressComponents().asList().get(i).getShortName();
                                        }
                                        // The stored coordinates change only when the place has
                                        // both types and address components. Otherwise the
                                        // point and the field's text stay as they were.
                                        if (place.getLatLng() != null) {
                                            double lat = place.getLatLng().latitude;
                                            double lon = place.getLatLng().longitude;
                                            latitude = lat;
                                            longitude = lon;
                                            pointAddress = address;
                                        }
                                    }
                                }

                                // Writing the same text that pointAddress now holds makes
                                // findTestSites reuse the fetched coordinates instead of geocoding
                                // again.
                                addressSearch.setText(address);
                                hideKeyboard();
                                addressSearch.clearFocus();
                            }
                        }
                    }).addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(Exception exception) {
                            if (exception instanceof ApiException) {
                                ApiException apiException = (ApiException) exception;
                                int statusCode = apiException.getStatusCode();
                            }
                            // Every failure, API or otherwise, shows the same toast and leaves the
                            // point and the field's text unchanged.
                            Toast.makeText(PageCovidTestSites.this, R.string.no_result_found, Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        };

        addressSearch.setOnItemClickListener(itemClickListener);
        applyMenuTextSizes();
    }

    @OnClick(R.id.txtAlternativeMap)
    public void btnAlternativeMapClicked(){
        tracker.logTestSitesAlternativeMapClicked();
        // Opens a fixed map link in the in-app web view with an empty title.
        Intent i = new Intent(PageCovidTestSites.this, PageInAppWebviewV2.class);
        i.putExtra("urlWebview", "https://www.google.com/maps/d/u/0/edit?mid=1Kz8yWIUGh548BXoQv9dM9t9l2zMicwOw&usp=sharing");
        i.putExtra("titleWebview", "");
        startActivity(i);
    }

    @OnClick(R.id.btnClear)
    public void btnClearClicked() {
        // pointAddress is left as it was, so retyping exactly the same text later reuses the
        // stored point without a geocode.
        addressSearch.setText("");
        btnClear.setVisibility(View.GONE);
    }

    /**
     * The lint check is suppressed because the permission is checked through PermissionHelper just
     * below.
     */
    @SuppressLint("MissingPermission")
    @OnClick(R.id.btnLocation)
    public void btnLocationClicked() {
        tracker.logTestSitesLocationClicked();
        // Without location permission the button does nothing beyond logging the tap.
        if (PermissionHelper.checkLocationPermission(this) == PackageManager.PERMISSION_GRANTED) {
            // The last known fix can be null, for example when the device has no recent location;
            // the listener is tied to this activity's lifecycle.
            locationClient.getLastLocation().addOnSuccessListener(this, new OnSuccessListener<Location>() {
                @Override
                public void onSuccess(Location location) {
                    // A fix with latitude or longitude exactly 0 is treated like no fix at all.
                    if (location != null && location.getLatitude() != 0 && location.getLongitude() != 0) {
                        // The point is stored before geocoding, so it is kept even when the lookup
                        // below fails.
                        latitude = location.getLatitude();
                        longitude = location.getLongitude();
                        Geocoder geocoder = new Geocoder(PageCovidTestSites.this, Locale.getDefault());
                        List<Address> addresses;
                        try {
                            // Reverse geocoding runs synchronously on the main thread and asks for
                            // at most one result.
                            addresses = geocoder.getFromLocation(latitude,
                                    longitude, 1);
                            if (addresses != null && !addresses.isEmpty()) {
                                String address = addresses.get(0).getAddressLine(0);
                                addressSearch.setText(address);
                            } else {
                                // With no address found, the field shows the raw coordinates, e.g.
                                // "Lat:51.5 Long:-0.12".
                                String displayLocation = "Lat:" + latitude + " Long:" + longitude;
                                addressSearch.setText(displayLocation);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            String displayLocation = "Lat:" + latitude + " Long:" + longitude;
                            addressSearch.setText(displayLocation);
                        }
                        // Read back from the field so pointAddress equals whatever text was shown,
                        // address or coordinates, and findTestSites will not geocode it again.
                        pointAddress = addressSearch.getText().toString();
                    } else {
                        Toast.makeText(PageCovidTestSites.this, R.string.no_result_found, Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    @OnClick(R.id.btn_find)
    public void findTestSites() {
        // Checked before anything else, so an offline tap neither logs the click nor reaches the
        // service.
        if (!AppUtils.isNetworkAvailable(this)) {
            showOfflineDialog(this, getString(R.string.offline_message));
            return;
        }
        tracker.logTestSitesFindClicked();
        // With either field empty the tap does nothing further.
        if (addressSearch.getText().length() > 0 && radiusText.getText().length() > 0) {
            // A typed address that no suggestion or location fix gave the point for is looked up
            // here; one that is not found is not searched.
            String typedAddress = addressSearch.getText().toString();
            // Also true when pointAddress is still null, so the first search without a chosen
            // point always geocodes the typed text.
            if (!typedAddress.equals(pointAddress)) {
                try {
                    // Forward geocoding runs synchronously on the main thread and takes only the
                    // first match.
                    List<Address> found = new Geocoder(this, Locale.getDefault()).getFromLocationName(typedAddress, 1);
                    if (found == null || found.isEmpty()) {
                        Toast.makeText(this, R.string.no_result_found, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    latitude = found.get(0).getLatitude();
                    longitude = found.get(0).getLongitude();
                    // Recorded so a repeated search with the same text skips this lookup.
                    pointAddress = typedAddress;
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(this, R.string.no_result_found, Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            // Shown only once a point is known, so the early returns above never leave the dialog
            // open.
            progressDialog.show();
            GTestSiteBody body = new GTestSiteBody();
            // The filter keeps the text a whole number, e.g. "25" becomes 25.0.
            body.radius = Double.parseDouble(radiusText.getText().toString());
            // Coordinates come from the place picked from the suggestions, the location fix or
            // the look-up above, whichever gave the address now in the field.
            body.latitude = latitude;
            body.longitude = longitude;
            // The request runs on the io scheduler and its callbacks on the main thread, so the
            // views can be changed inside them.
            networkService.postTestSites(AppPrefs.getPrimaryProfile().getIdServer(), body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseRetrofitCallback<TestSitesResponse>(this, app, progressDialog) {
                        @Override
                        protected void onRequestSuccess(TestSitesResponse response) {
                            List<GTestSite> testSites = response.data;
                            // An empty result hides the old list and shows the info layout again
                            // instead of leaving previous results on screen.
                            if (testSites.size() > 0) {
                                infoLayout.setVisibility(View.GONE);
                                searchResultLayout.setVisibility(View.VISIBLE);
                                // Cleared first so a new search replaces rather than appends to
                                // the previous results.
                                addresses.clear();
                                sitesByAddress.clear();
                                // Each site becomes a one-item group keyed by its address. When
                                // two sites share an address, the header list holds that address
                                // twice while the map keeps only the later site.
                                for (GTestSite testSite : testSites) {
                                    addresses.add(testSite.address);
                                    List<GTestSite> sites = new ArrayList<>();
                                    sites.add(testSite);
                                    sitesByAddress.put(testSite.address, sites);
                                }
                                // Needed because the adapter holds the same collections and does
                                // not see changes to them by itself.
                                testSitesAdapter.notifyDataSetChanged();
                            } else {
                                infoLayout.setVisibility(View.VISIBLE);
                                searchResultLayout.setVisibility(View.GONE);
                                Toast.makeText(PageCovidTestSites.this, R.string.tripItems_noResult, Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Error handling is left to the base callback.
                            super.onError(e);
                        }

                        @Override
                        protected void onRequestFinished() {
                            // Dismisses the loading dialog once the request has finished.
                            progressDialog.dismiss();
                        }
                    });
        }
    }

    /**
     * Updates through this listener interface are not acted on; the point comes from
     * getLastLocation in btnLocationClicked.
     */
    @Override
    public void onLocationChanged(Location location) {

    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }
}
