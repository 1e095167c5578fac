/*
 * Lets the user edit one stored immigration record for a trip. onCreate loads the row from the
 * local database using the server id passed in the intent, decrypts the passport and visa numbers
 * for display, and fills the form. Date fields open a picker that starts at the field's current
 * date, and some of them move focus to the next field after a date is picked. Saving writes the
 * form back to the local row and updates the linked profile visa both locally and on the server.
 * It then posts the immigration data, and its callback rewrites the local row and closes the
 * screen. The onCreate load must succeed before a save can work, because savePressed edits the
 * loaded immigration object and reuses the trip and profile server ids that onCreate set.
 */
package com.selvilio.app.activity.immigration;

import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import io.reactivex.Observable;

import com.google.android.gms.common.api.GoogleApiClient;
import com.selvilio.app.R;
import com.selvilio.app.TravellerBuddy;
import com.selvilio.app.activity.BaseActivity;
import com.selvilio.app.activity.BaseHomeActivity;
import com.selvilio.app.adapter.TBSearchableAdapter;
import com.selvilio.app.entity.Country;
import com.selvilio.app.entity.CountryDao;
import com.selvilio.app.entity.DaoSession;
import com.selvilio.app.entity.Immigration;
import com.selvilio.app.entity.ImmigrationDao;
import com.selvilio.app.entity.ProfileVisa;
import com.selvilio.app.entity.ProfileVisaDao;
import com.selvilio.app.entity.TripsData;
import com.selvilio.app.entity.TripsDataDao;
import com.selvilio.app.model.server.ImmigrationPost;
import com.selvilio.app.model.server.profiles.PostServerProfileVisa;
import com.selvilio.app.networks.NetworkManagerRx;
import com.selvilio.app.networks.NetworkServiceRx;
import com.selvilio.app.networks.response.ImmigrationPostResponse;
import com.selvilio.app.networks.response.profile.VisaListResponse;
import com.selvilio.app.services.DbService;

import app.sync.AnalyticsLogger;
import app.sync.AppPrefs;
import app.sync.AppUtils;
import app.sync.BaseRetrofitCallback;
import app.sync.FileUtils;
import app.sync.Crypto;
import app.sync.DateUtil;
import app.sync.DisplayUtils;
import app.sync.ErrorDialogCallback;
import app.sync.ItemType;

import mainthread.MainThreadScheduler;
import schedulers.RxSchedulers;
import dialogs.LoadingDialog;
import com.google.android.gms.location.places.Places;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class PageImmigrationAssistListEdit extends BaseActivity{
	@BindView(R.id.tbToolbar_lblTitle) TextView toolbarTitle;
	@BindView(R.id.tbToolbar_btnMenu) ImageView buttonMenu;
	@BindView(R.id.tbToolbar_btnHome) ImageView btnHome;

	/**
	 * Only applyTextSizes reads the numbered title labels. The one bound to txtTitle14 has its own
	 * name because updateVisitingAddressLabel changes its text to match the record's item type.
	 */
	@BindView(R.id.txtTitle1) TextView txtTitle1;
	@BindView(R.id.txtTitle2) TextView txtTitle2;
	@BindView(R.id.txtTitle3) TextView txtTitle3;
	@BindView(R.id.txtTitle4) TextView txtTitle4;
	@BindView(R.id.txtTitle5) TextView txtTitle5;
	@BindView(R.id.txtTitle6) TextView txtTitle6;
	@BindView(R.id.txtTitle7) TextView txtTitle7;
	@BindView(R.id.txtTitle8) TextView txtTitle8;
	@BindView(R.id.txtTitle9) TextView txtTitle9;
	@BindView(R.id.txtTitle10) TextView txtTitle10;
	@BindView(R.id.txtTitle11) TextView txtTitle11;
	@BindView(R.id.txtTitle12) TextView txtTitle12;
	@BindView(R.id.txtTitle13) TextView txtTitle13;
	@BindView(R.id.txtTitle14) TextView labelVisitingAddressName;
	@BindView(R.id.txtTitle15) TextView txtTitle15;
	@BindView(R.id.txtTitle16) TextView txtTitle16;
	@BindView(R.id.txtTitle17) TextView txtTitle17;
	@BindView(R.id.txtTitle18) TextView txtTitle18;
	@BindView(R.id.txtTitle19) TextView txtTitle19;
	@BindView(R.id.txtTitle20) TextView txtTitle20;
	@BindView(R.id.txtTitle21) TextView txtTitle21;

	/**
	 * During loading this view receives the destination country, but onCreate later replaces that
	 * text with the edit string. Save therefore reads the country from txtCountry instead.
	 */
	@BindView(R.id.ImmigrationCountry) TextView immigrationCountry;
	@BindView(R.id.immigration_passportNumberField) EditText passportNumber;
	@BindView(R.id.immigration_passportPlaceOfIssueField) EditText passportPlaceOfIssue;
	@BindView(R.id.immigration_passportDateOfIssueField) TextView txtIssueDate;
	@BindView(R.id.immigration_passportDateOfExpiryField) TextView txtExpiryDate;
	@BindView(R.id.immigration_arrivalDateField) TextView txtArrivalDate;
	@BindView(R.id.immigration_departureDateField) TextView txtDepartureDate;
	@BindView(R.id.immigration_visaNumberField) EditText visaNo;
	@BindView(R.id.immigration_visaDateOfIssueField) TextView txtIssueDateVisa;
	@BindView(R.id.immigration_visaDateOfExpiryField) TextView txtExpiryDateVisa;
	@BindView(R.id.immigration_countryField) TextView txtCountry;
	/**
	 * Holds the visa number and visa date fields. The whole block is hidden when the loaded record
	 * does not require a visa.
	 */
	@BindView(R.id.visaContainer) LinearLayout lyVisaContainer;

	@BindView(R.id.immigration_arrivalAddressInVisitField) EditText visitAddress;
	@BindView(R.id.immigration_visitingAddressName) EditText visitingAddressName;
	/**
	 * The name and description rows are shown or hidden by updateVisitingAddressLabel, based on
	 * visitAddressType.
	 */
	@BindView(R.id.lyVisitingAddressName) LinearLayout lyVisitingAddressName;
	@BindView(R.id.immigration_visitingAddressDesc) EditText visitingAddressDesc;
	@BindView(R.id.lyVisitingAddressDesc) LinearLayout lyVisitingAddressDesc;
	@BindView(R.id.immigration_arrivalVesselNoField) EditText arrivalNo;
	@BindView(R.id.immigration_arrivaLastPlaceField) EditText arrivalPlace;
	@BindView(R.id.immigration_departureImmediateDestinationField) EditText departureImmediate;
	@BindView(R.id.immigration_departureVesselNoField) EditText departureNo;

	@BindView(R.id.editImmigrationCancel) Button editImmigrationCancel;
	@BindView(R.id.editImmigrationSave) Button editImmigrationSave;

	/**
	 * Created in onCreate and shown when a save starts. Either immigration response path, onData
	 * or onDismissed, dismisses it if it is still showing.
	 */
	private LoadingDialog progressDialog;
	/**
	 * The row being edited. onCreate loads it, savePressed writes to it, and both response
	 * handlers replace it with a fresh query before writing again.
	 */
	private Immigration immigration;
	protected TravellerBuddy app;
	/**
	 * Taken from NetworkManagerRx.getInstance in onCreate. Both save requests, the visa update and
	 * the immigration post, go through it.
	 */
	private NetworkServiceRx networkService;
	private TBSearchableAdapter<Country> countryAdapter;
	private GoogleApiClient googleApiClient;
	/**
	 * The item type string copied from the loaded record. It selects the visiting-address label,
	 * and save writes it back unchanged because no control on this screen edits it.
	 */
	private String visitAddressType;

	/**
	 * Server ids that address the immigration post. The profile id comes from the primary profile,
	 * the trip id from the linked TripsData row, and the trip item and immigration ids from the
	 * intent extras.
	 */
	private String profileIdServer;
	private String tripIdServer;
	private String tripItemIdServer;
	private String immigrationIdServer;

	/**
	 * Local trip row and its key. They are only used during loading to find tripIdServer.
	 */
	private TripsData trip;
	private Long tripId;
	/**
	 * Analytics logger. savePressed assigns a new one each time it runs, and homeLogoPress logs
	 * through it.
	 */
	private AnalyticsLogger loadingHelper;
	/**
	 * Taken from DbService when the activity object is constructed, before onCreate runs. Every
	 * query and update in this class shares this session.
	 */
	private DaoSession daoSession = DbService.getSessionInstance();

	/**
	 * Scales fixed base sizes by the user's font preference and applies them in dip units. Labels
	 * and input fields use the 12 base, the country row uses 17 and the two buttons use 22.
	 * onCreate calls it last, after loading, and it depends only on the preference, not on field
	 * contents.
	 */
	private void applyTextSizes() {
		float txtSizeNormal = DisplayUtils.scaleTextSize(12.0F, AppPrefs.getFontSize());
		float txtSizeSmall = DisplayUtils.scaleTextSize(16.0F, AppPrefs.getFontSize());
		float setiItem = DisplayUtils.scaleTextSize(17.0F, AppPrefs.getFontSize());
		float txtSizeButton = DisplayUtils.scaleTextSize(22.0F, AppPrefs.getFontSize());

		//TextView
		txtTitle1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, txtSizeNormal);
		txtTitle2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, txtSizeNormal);
		txtTitle3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, txtSizeNormal);
		txtTitle4.setTextSize(TypedValue.COMPLEX_UNIT_DIP, txtSizeNormal);
		txtTitle5.setTextSize(TypedValue.COMPLEX_UNIT_DIP, txtSizeNormal);
		txtTitle6.setTextSize(TypedValue.COMPLEX_UNIT_DIP, txtSizeNormal);
		txtTitle7.setTextSize(TypedValue.COMPLEX_UNIT_DIP, txtSizeNormal);
		txtTitle8.setTextSize(TypedValue.COMPLEX_UNIT_DIP, txtSizeNormal);
		txtTitle9.setTextSize(TypedValue.COMPLEX_UNIT_DIP, txtSizeNormal);
		txtTitle10.setTextSize(TypedValue.COMPLEX_UNIT_DIP, txtSizeNormal);
		txtTitle11.setTextSize(TypedValue.COMPLEX_UNIT_DIP, txtSizeNormal);
		txtTitle12.setTextSize(TypedValue.COMPLEX_UNIT_DIP, txtSizeNormal);
		txtTitle13.setTextSize(TypedValue.COMPLEX_UNIT_DIP, txtSizeNormal);
		labelVisitingAddressName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, txtSizeNormal);
		txtTitle15.setTextSize(TypedValue.COMPLEX_UNIT_DIP, txtSizeNormal);
		txtTitle16.setTextSize(TypedValue.COMPLEX_UNIT_DIP, txtSizeNormal);
		txtTitle17.setTextSize(TypedValue.COMPLEX_UNIT_DIP, txtSizeNormal);
		txtTitle18.setTextSize(TypedValue.COMPLEX_UNIT_DIP, txtSizeNormal);
		txtTitle19.setTextSize(TypedValue.COMPLEX_UNIT_DIP, txtSizeNormal);
		txtTitle20.setTextSize(TypedValue.COMPLEX_UNIT_DIP, txtSizeNormal);

		//Country
		immigrationCountry.setTextSize(TypedValue.COMPLEX_UNIT_DIP, setiItem);

		txtIssueDate.setTextSize(TypedValue.COMPLEX_UNIT_DIP, txtSizeNormal);
		txtExpiryDate.setTextSize(TypedValue.COMPLEX_UNIT_DIP, txtSizeNormal);
		txtArrivalDate.setTextSize(TypedValue.COMPLEX_UNIT_DIP, txtSizeNormal);
		txtDepartureDate.setTextSize(TypedValue.COMPLEX_UNIT_DIP, txtSizeNormal);
		visaNo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, txtSizeNormal);
		txtIssueDateVisa.setTextSize(TypedValue.COMPLEX_UNIT_DIP, txtSizeNormal);
		txtExpiryDateVisa.setTextSize(TypedValue.COMPLEX_UNIT_DIP, txtSizeNormal);
		txtCountry.setTextSize(TypedValue.COMPLEX_UNIT_DIP, txtSizeNormal);
		passportNumber.setTextSize(TypedValue.COMPLEX_UNIT_DIP, txtSizeNormal);
		passportPlaceOfIssue.setTextSize(TypedValue.COMPLEX_UNIT_DIP, txtSizeNormal);
		arrivalPlace.setTextSize(TypedValue.COMPLEX_UNIT_DIP, txtSizeNormal);
		arrivalNo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, txtSizeNormal);

		//Location
		visitAddress.setTextSize(TypedValue.COMPLEX_UNIT_DIP, txtSizeNormal);
		departureImmediate.setTextSize(TypedValue.COMPLEX_UNIT_DIP, txtSizeNormal);
		departureNo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, txtSizeNormal);
		visitingAddressName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, txtSizeNormal);
		visitingAddressDesc.setTextSize(TypedValue.COMPLEX_UNIT_DIP, txtSizeNormal);
		labelVisitingAddressName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, txtSizeNormal);

		//Button
		editImmigrationSave.setTextSize(TypedValue.COMPLEX_UNIT_DIP, txtSizeButton);
		editImmigrationCancel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, txtSizeButton);

	}

	/**
	 * Matches the visiting-address rows to the record's item type. With a blank type, the whole
	 * name row is hidden. With a type set, the description row is hidden first and only HOMESTAY
	 * shows it again. The name label text is then chosen by type. For example, a type resolving to
	 * RESTAURANT hides the description and shows the restaurant-name label, while a type missing
	 * from the switch keeps the layout's own label text.
	 */
	private void updateVisitingAddressLabel(){
		if (!FileUtils.isBlank(this.visitAddressType)) {
			lyVisitingAddressDesc.setVisibility(View.GONE);
			ItemType tripItemType = ItemType.getItemType(visitAddressType);
			Log.e("tripItemType: ", tripItemType.toString());
			switch (tripItemType) {
				case HOTEL_CI:
					Log.e("HOTEL_CI!: ", "HOTEL_CI!");
					labelVisitingAddressName.setText(getString(R.string.hotel_name));
					break;
				case HOMESTAY:
					Log.e("HOMESTAY!: ", "HOMESTAY!");
					lyVisitingAddressDesc.setVisibility(View.VISIBLE);
					labelVisitingAddressName.setText(getString(R.string.tripSetupHomestay_name));
					break;
				case RESTAURANT:
					Log.e("RESTAURANT!: ", "RESTAURANT!");
					labelVisitingAddressName.setText(getString(R.string.tripSetupRestaurant_resName));
					break;
				// SPORT_EVENT and POI fall through to the same participant-name label. EVENT is
				// the case that uses the point-of-interest name string.
				case SPORT_EVENT:
				case POI:
					Log.e("SPORT_EVENT!: ", "SPORT_EVENT!");
					Log.e("POI!: ", "POI!");
					labelVisitingAddressName.setText(getString(R.string.tripSetupMeeting_participantName));
					break;
				case EVENT:
					Log.e("EVENT!: ", "EVENT!");
					labelVisitingAddressName.setText(getString(R.string.poi_name));
					break;
				case APPOINTMENT:
					Log.e("APPOINTMENT!: ", "APPOINTMENT!");
					labelVisitingAddressName.setText(getString(R.string.title_label));
					break;
				default:
					break;
			}

		} else {
			// Only the name row is hidden here. The description row keeps its layout visibility
			// when the type is blank.
			lyVisitingAddressName.setVisibility(View.GONE);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_immigration_details_edit);
		ButterKnife.bind(this);
		app = (TravellerBuddy) getApplication();

		//Toolbar
		setToolbarTitle(getString(R.string.immigration_title));
		btnHome.setVisibility(View.INVISIBLE);
		progressDialog = new LoadingDialog(this, 5);
		// The dropdown rows reuse getView's layout instead of a separate dropdown layout. The row
		// text gets 25dp of left padding, 10dp at top and bottom, and no right padding.
		countryAdapter = new TBSearchableAdapter<Country>(app.getApplicationContext(), R.layout.spinner_white_background_black_text, FileUtils.getCountries()) {
			@Override
			public View getDropDownView(int position, View convertView, ViewGroup parent) {
				View v = super.getView(position, convertView, parent);
				TextView text = v.findViewById(android.R.id.text1);
				text.setPadding(AppUtils.dp25ToPx(getApplicationContext()), AppUtils.dp10ToPx(getApplicationContext()), 0, AppUtils.dp10ToPx(getApplicationContext()));
				return v;
			}
		};
		buttonMenu.setVisibility(View.GONE);
		networkService = NetworkManagerRx.getInstance();
		// Read once here and used later as the profile path value of the immigration post.
		profileIdServer = AppPrefs.getPrimaryProfile().getIdServer();

		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			// One catch covers the whole load. If any step throws, the screen closes.
			try {

				immigrationIdServer = extras.getString("immigrationIdServer");
				tripItemIdServer 	= extras.getString("tripItemIdServer");
				// limit(1) with unique gives the single row whose server id matches. If none
				// matches, the getters below fail and the catch closes the screen.
				immigration 		= daoSession.getImmigrationDao().queryBuilder().where(ImmigrationDao.Properties.Id_server.eq(immigrationIdServer)).limit(1).unique();

				Date date = null;
				String arrivalDate = "";
				// A stored time of 0 or 11111 counts as no date and leaves the text empty. Any
				// other value is formatted as a short date. The same test guards every stored date
				// this method shows, passport, visa, arrival and departure.
				if (immigration.getArrival_date_new().getTime() != 0 && immigration.getArrival_date_new().getTime() != 11111) {
					date = immigration.getArrival_date_new();
					arrivalDate = DateUtil.formatShortDateOrEmpty(date.getTime());
				}

				Date date2 = null;
				String departureDate = "";
				if (immigration.getDeparture_date_new().getTime() != 0 && immigration.getDeparture_date_new().getTime() != 11111) {
					date2 = immigration.getDeparture_date_new();
					departureDate = DateUtil.formatShortDateOrEmpty(date2.getTime());
				}

				// The stored passport number is decrypted for display. If decryption throws, the
				// surrounding catch closes the screen, unlike the visa number below, which has its
				// own catch.
				passportNumber.setText(String.valueOf(Crypto.decrypt(immigration.getPassport_no())));
				passportPlaceOfIssue.setText(String.valueOf(immigration.getPassport_place_of_issue()));
				txtIssueDate.setText(immigration.getPassport_issue_date_new().getTime() != 0 && immigration.getPassport_issue_date_new().getTime() != 11111 ? DateUtil.formatShortDateOrEmpty(immigration.getPassport_issue_date_new().getTime()) : "");
				txtExpiryDate.setText(immigration.getPassport_expiry_date_new().getTime() != 0 && immigration.getPassport_expiry_date_new().getTime() != 11111 ? DateUtil.formatShortDateOrEmpty(immigration.getPassport_expiry_date_new().getTime()) : "");
				immigrationCountry.setText(String.valueOf(immigration.getDestination_country()));
				txtArrivalDate.setText(String.valueOf(arrivalDate));
				arrivalNo.setText(String.valueOf(immigration.getArrival_flight_no()));
				arrivalPlace.setText(String.valueOf(immigration.getArrival_place()));
				visitAddress.setText(String.valueOf(immigration.getVisit_address()));
				visitingAddressName.setText(String.valueOf(immigration.getVisit_address_name()));
				visitingAddressDesc.setText(String.valueOf(immigration.getVisit_address_desc()));
				// Kept in a field rather than a view because updateVisitingAddressLabel reads it
				// at the end of onCreate and save writes it back unchanged.
				visitAddressType = immigration.getVisit_address_type();
				txtDepartureDate.setText(String.valueOf(departureDate));
				departureImmediate.setText(String.valueOf(immigration.getImmediate_destination()));
				departureNo.setText(String.valueOf(immigration.getDeparture_flight_no()));

				//Map country object
				Country selectedCountry = daoSession.getCountryDao().queryBuilder().where(CountryDao.Properties.Name.eq(immigration.getDestination_country())).limit(1).unique();
				if (selectedCountry != null) {
					txtCountry.setText(FileUtils.getCountryDisplayName(this, selectedCountry));
				}

				//Map country object end
				if (immigration.getVisa_required()) {
					// A decryption failure here is only printed. The visa number field stays as
					// laid out, and the rest of the load continues.
					try {
						visaNo.setText(String.valueOf(Crypto.decrypt(immigration.getVisa_no())));
					} catch (Exception e) {
						e.printStackTrace();
					}
					txtIssueDateVisa.setText(immigration.getVisa_valid_from().getTime() != 0 && immigration.getVisa_valid_from().getTime() != 11111 ? DateUtil.formatShortDateOrEmpty(immigration.getVisa_valid_from().getTime()) : "");
					txtExpiryDateVisa.setText(immigration.getVisa_expiry_date().getTime() != 0 && immigration.getVisa_expiry_date().getTime() != 11111 ? DateUtil.formatShortDateOrEmpty(immigration.getVisa_expiry_date().getTime()) : "");

				} else {
					lyVisaContainer.setVisibility(View.GONE);
				}
				// The trip's server id is found through the local trip key stored on the record.
				// The immigration post needs it as a path value, and a missing trip row makes the
				// catch close the screen.
				tripId = immigration.getTrip_id();

				trip = daoSession.getTripsDataDao().queryBuilder().where(TripsDataDao.Properties.Id.eq(tripId)).limit(1).unique();
				tripIdServer = trip.getId_server();

			} catch (Exception e) {
				Log.e("Exception IAListEdit: ", e.toString());
				finish();
				return;
			}
		}
		// This line runs after loading, so whenever the screen stays open the country text set
		// during loading is replaced by the edit string.
		immigrationCountry.setText(getString(R.string.edit));


		googleApiClient = new GoogleApiClient.Builder(this).addApi(Places.GEO_DATA_API).build();

		// Each date field opens a picker that starts at the field's current date, or at today when
		// the field is empty. The parsed value is cast to int and multiplied by 1000 to get
		// milliseconds. For example, a parsed 86400 starts the picker at 86,400,000 ms.
		txtIssueDate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Calendar now = Calendar.getInstance();
				if (!txtIssueDate.getText().toString().equals("")) {
					now.setTimeInMillis((int) DateUtil.parseShortDate(txtIssueDate.getText().toString()) * 1000L);
				}
				DatePickerDialog dpd = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
					@Override
					public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
						// calendarSelected starts at the current time, and only the year, month
						// and day are replaced. Since the short format shows only the date, the
						// text holds just the picked day.
						Calendar calendarSelected = Calendar.getInstance();
						calendarSelected.set(year, monthOfYear, dayOfMonth);

						SimpleDateFormat dateFormatJso = DateUtil.createShortDateFormat();
						String dateFormat = dateFormatJso.format(calendarSelected.getTime());
						txtIssueDate.setText(dateFormat);
						// Picking the passport issue date moves focus to the passport expiry
						// field, which starts the chain issue, expiry, arrival, arrival place.
						txtExpiryDate.requestFocus();
					}
				}, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
				dpd.setThemeDark(AppPrefs.getDarkmode());
				// OK and cancel use the same color resource whatever the theme, while the picker's
				// theme follows the dark mode preference. Every picker here uses the fragment tag
				// stp.
				int green = getResources().getColor(R.color.black_dark_mode);
				dpd.setOkColor(green);
				dpd.setCancelColor(green);
				dpd.show(getSupportFragmentManager(), "stp");
			}
		});

		// Both visa pickers only set their own field and do not move focus.
		txtIssueDateVisa.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Calendar now = Calendar.getInstance();
				if (!txtIssueDateVisa.getText().toString().equals("")) {
					now.setTimeInMillis((int) DateUtil.parseShortDate(txtIssueDateVisa.getText().toString()) * 1000L);
				}
				DatePickerDialog dpd = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
					@Override
					public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
						Calendar calendarSelected = Calendar.getInstance();
						calendarSelected.set(year, monthOfYear, dayOfMonth);

						SimpleDateFormat dateFormatJso = DateUtil.createShortDateFormat();
						String dateFormat = dateFormatJso.format(calendarSelected.getTime());
						txtIssueDateVisa.setText(dateFormat);
					}
				}, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
				int green = getResources().getColor(R.color.black_dark_mode);
				dpd.setThemeDark(AppPrefs.getDarkmode());
				dpd.setOkColor(green);
				dpd.setCancelColor(green);
				dpd.show(getSupportFragmentManager(), "stp");
			}
		});


		txtExpiryDate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Calendar now = Calendar.getInstance();
				if (!txtExpiryDate.getText().toString().equals("")) {
					now.setTimeInMillis((int) DateUtil.parseShortDate(txtExpiryDate.getText().toString()) * 1000L);
				}
				DatePickerDialog dpd = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
					@Override
					public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
						Calendar calendarSelected = Calendar.getInstance();
						calendarSelected.set(year, monthOfYear, dayOfMonth);

						SimpleDateFormat dateFormatJso = DateUtil.createShortDateFormat();
						String dateFormat = dateFormatJso.format(calendarSelected.getTime());
						txtExpiryDate.setText(dateFormat);
						// After the expiry date, focus moves to the arrival date field.
						txtArrivalDate.requestFocus();
					}
				}, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
				int green = getResources().getColor(R.color.black_dark_mode);
				dpd.setThemeDark(AppPrefs.getDarkmode());
				dpd.setOkColor(green);
				dpd.setCancelColor(green);
				dpd.show(getSupportFragmentManager(), "stp");
			}
		});

		txtExpiryDateVisa.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Calendar now = Calendar.getInstance();
				if (!txtExpiryDateVisa.getText().toString().equals("")) {
					now.setTimeInMillis((int) DateUtil.parseShortDate(txtExpiryDateVisa.getText().toString()) * 1000L);
				}
				DatePickerDialog dpd = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
					@Override
					public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
						Calendar calendarSelected = Calendar.getInstance();
						calendarSelected.set(year, monthOfYear, dayOfMonth);

						SimpleDateFormat dateFormatJso = DateUtil.createShortDateFormat();
						String dateFormat = dateFormatJso.format(calendarSelected.getTime());
						txtExpiryDateVisa.setText(dateFormat);
					}
				}, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
				int green = getResources().getColor(R.color.black_dark_mode);
				dpd.setThemeDark(AppPrefs.getDarkmode());
				dpd.setOkColor(green);
				dpd.setCancelColor(green);
				dpd.show(getSupportFragmentManager(), "stp");
			}
		});


		txtArrivalDate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Calendar now = Calendar.getInstance();
				if (!txtArrivalDate.getText().toString().equals("")) {
					now.setTimeInMillis((int) DateUtil.parseShortDate(txtArrivalDate.getText().toString()) * 1000L);
				}
				DatePickerDialog dpd = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
					@Override
					public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
						Calendar calendarSelected = Calendar.getInstance();
						calendarSelected.set(year, monthOfYear, dayOfMonth);

						SimpleDateFormat dateFormatJso = DateUtil.createShortDateFormat();
						String dateFormat = dateFormatJso.format(calendarSelected.getTime());
						txtArrivalDate.setText(dateFormat);
						// After the arrival date, focus moves to the last-place text field.
						arrivalPlace.requestFocus();
					}
				}, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
				int green = getResources().getColor(R.color.black_dark_mode);
				dpd.setThemeDark(AppPrefs.getDarkmode());
				dpd.setOkColor(green);
				dpd.setCancelColor(green);
				dpd.show(getSupportFragmentManager(), "stp");
			}
		});

		txtDepartureDate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Calendar now = Calendar.getInstance();
				if (!txtDepartureDate.getText().toString().equals("")) {
					now.setTimeInMillis((int) DateUtil.parseShortDate(txtDepartureDate.getText().toString()) * 1000L);
				}
				DatePickerDialog dpd = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
					@Override
					public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
						Calendar calendarSelected = Calendar.getInstance();
						calendarSelected.set(year, monthOfYear, dayOfMonth);

						SimpleDateFormat dateFormatJso = DateUtil.createShortDateFormat();
						String dateFormat = dateFormatJso.format(calendarSelected.getTime());
						txtDepartureDate.setText(dateFormat);
						// After the departure date, focus moves to the immediate destination
						// field.
						departureImmediate.requestFocus();
					}
				}, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
				int green = getResources().getColor(R.color.black_dark_mode);
				dpd.setThemeDark(AppPrefs.getDarkmode());
				dpd.setOkColor(green);
				dpd.setCancelColor(green);
				dpd.show(getSupportFragmentManager(), "stp");
			}
		});

		// Both calls run after loading, so the label uses the loaded item type. When extras were
		// missing, visitAddressType is null and the name row is hidden.
		updateVisitingAddressLabel();
		applyTextSizes();
	}


	@Override
	public void onBackPressed() {
		finish();
	}

	@OnClick(R.id.btnTbToolbarBackLeft)
	public void backPress() {
		onBackPressed();
	}

	/**
	 * Opens the same picker as the passport expiry field's click listener but does not move focus.
	 * The three handlers after it do the same for passport issue, arrival and departure, in that
	 * order.
	 */
	@OnClick(2131428810)
	public void calender01Pressed() {
		Calendar now = Calendar.getInstance();
		if (!txtExpiryDate.getText().toString().equals("")) {
			now.setTimeInMillis((int) DateUtil.parseShortDate(txtExpiryDate.getText().toString()) * 1000L);
		}
		DatePickerDialog dpd = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
				Calendar calendarSelected = Calendar.getInstance();
				calendarSelected.set(year, monthOfYear, dayOfMonth);

				SimpleDateFormat dateFormatJso = DateUtil.createShortDateFormat();
				String dateFormat = dateFormatJso.format(calendarSelected.getTime());
				txtExpiryDate.setText(dateFormat);
			}
		}, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
		dpd.setThemeDark(AppPrefs.getDarkmode());
		dpd.setOkColor(getResources().getColor(R.color.black_dark_mode));
		dpd.setCancelColor(getResources().getColor(R.color.black_dark_mode));
		dpd.show(getSupportFragmentManager(), "stp");
	}

	@OnClick(2131428812)
	public void calender02Pressed() {
		Calendar now = Calendar.getInstance();
		if (!txtIssueDate.getText().toString().equals("")) {
			now.setTimeInMillis((int) DateUtil.parseShortDate(txtIssueDate.getText().toString()) * 1000L);
		}
		DatePickerDialog dpd = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
				Calendar calendarSelected = Calendar.getInstance();
				calendarSelected.set(year, monthOfYear, dayOfMonth);

				SimpleDateFormat dateFormatJso = DateUtil.createShortDateFormat();
				String dateFormat = dateFormatJso.format(calendarSelected.getTime());
				txtIssueDate.setText(dateFormat);
			}
		}, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
		dpd.setThemeDark(AppPrefs.getDarkmode());
		dpd.setOkColor(getResources().getColor(R.color.black_dark_mode));
		dpd.setCancelColor(getResources().getColor(R.color.black_dark_mode));
		dpd.show(getSupportFragmentManager(), "stp");
	}

	/**
	 * Sets the arrival field only. Unlike the arrival field's own listener, it does not move focus
	 * to the last-place field.
	 */
	@OnClick(2131428802)
	public void calender03Pressed() {
		Calendar now = Calendar.getInstance();
		if (!txtArrivalDate.getText().toString().equals("")) {
			now.setTimeInMillis((int) DateUtil.parseShortDate(txtArrivalDate.getText().toString()) * 1000L);
		}
		DatePickerDialog dpd = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
				Calendar calendarSelected = Calendar.getInstance();
				calendarSelected.set(year, monthOfYear, dayOfMonth);

				SimpleDateFormat dateFormatJso = DateUtil.createShortDateFormat();
				String dateFormat = dateFormatJso.format(calendarSelected.getTime());
				txtArrivalDate.setText(dateFormat);
			}
		}, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
		dpd.setThemeDark(AppPrefs.getDarkmode());
		dpd.setOkColor(getResources().getColor(R.color.black_dark_mode));
		dpd.setCancelColor(getResources().getColor(R.color.black_dark_mode));
		dpd.show(getSupportFragmentManager(), "stp");
	}

	@OnClick(2131428806)
	public void calender04Pressed() {
		Calendar now = Calendar.getInstance();
		if (!txtDepartureDate.getText().toString().equals("")) {
			now.setTimeInMillis((int) DateUtil.parseShortDate(txtDepartureDate.getText().toString()) * 1000L);
		}
		DatePickerDialog dpd = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
				Calendar calendarSelected = Calendar.getInstance();
				calendarSelected.set(year, monthOfYear, dayOfMonth);

				SimpleDateFormat dateFormatJso = DateUtil.createShortDateFormat();
				String dateFormat = dateFormatJso.format(calendarSelected.getTime());
				txtDepartureDate.setText(dateFormat);
			}
		}, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
		dpd.setThemeDark(AppPrefs.getDarkmode());
		dpd.setOkColor(getResources().getColor(R.color.black_dark_mode));
		dpd.setCancelColor(getResources().getColor(R.color.black_dark_mode));
		dpd.show(getSupportFragmentManager(), "stp");
	}

	@OnClick(R.id.btnTbToolbarHome)
	public void refreshPressed() {
		BaseHomeActivity.triggerSyncForegroundAsync(this, app, handler);
	}

	@OnClick(R.id.tbToolbar_btnHome)
	public void homeLogoPress() {
		loadingHelper.logClickHomeButton();
		finish();
	}

	@OnClick(R.id.editImmigrationSave)
	public void savePressed() {
		if (progressDialog != null) {
			progressDialog.withMessage(getString(R.string.sending)).show();
		}

		// A new logger is created on every save and replaces any earlier one.
		loadingHelper = AnalyticsLogger.create(this);
		loadingHelper.logSaveImmigration();

		String arrivalDate = txtArrivalDate.getText().toString().replace(",", "");
		String departureDate = txtDepartureDate.getText().toString().replace(",", "");
		String visaNoVal = visaNo.getText().toString();

		// Dates are parsed from the raw field text
		Long passportIssueDateLong = DateUtil.parseShortDate(txtIssueDate.getText().toString());
		Long passportExpDateLong = DateUtil.parseShortDate(txtExpiryDate.getText().toString());
		Long arrivalDateLong = DateUtil.parseShortDate(txtArrivalDate.getText().toString());
		Long departureDateLong = DateUtil.parseShortDate(txtDepartureDate.getText().toString());
		Long visaIssueDateLong = DateUtil.parseShortDate(txtIssueDateVisa.getText().toString());
		Long visaExpiryDateLong = DateUtil.parseShortDate(txtExpiryDateVisa.getText().toString());
		// Emptiness is checked before any encryption. An empty passport number is sent and stored
		// as an empty string. A non-empty one is sent as typed and stored encrypted.
		boolean isPassportNoNull =  passportNumber.getText().toString().isEmpty();
		String passportNo =  passportNumber.getText().toString();

		ImmigrationPost immigrationPost = new ImmigrationPost();

		// The country is looked up from the displayed country text. If nothing matches, neither
		// the post nor the local row gets a country, so the stored country is kept.
		Country selectedCountry = FileUtils.findCountryByName(this, daoSession, txtCountry.getText().toString());
		if (selectedCountry != null) {
			immigrationPost.setDestination_country(selectedCountry.getName());
		}

		if (isPassportNoNull){
			immigrationPost.setPassport_no("");
			immigration.setPassport_no("");
		} else {
			immigrationPost.setPassport_no(passportNo);
			// If encryption throws, the local passport number keeps its previous stored value,
			// while the post still carries the new one.
			try {
				immigration.setPassport_no(Crypto.encrypt(passportNo));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		immigrationPost.setPassport_place_of_issue(String.valueOf(passportPlaceOfIssue.getText()));
		immigrationPost.setPassport_issue_date(passportIssueDateLong);
		immigrationPost.setPassport_expiry_date(passportExpDateLong);
		immigrationPost.setArrival_date(arrivalDateLong);
		immigrationPost.setArrival_place(String.valueOf(arrivalPlace.getText()));
		immigrationPost.setArrival_flight_no(String.valueOf(arrivalNo.getText()));
		immigrationPost.setVisit_address(String.valueOf(visitAddress.getText()));
		immigrationPost.setVisit_address_name(String.valueOf(visitingAddressName.getText()));
		immigrationPost.setVisit_address_desc(String.valueOf(visitingAddressDesc.getText()));
		immigrationPost.setVisit_address_type(visitAddressType);
		// An empty departure field leaves the post's departure date unset. Below, it also leaves
		// the local departure dates unchanged, so clearing the field does not remove a saved
		// departure.
		if (!FileUtils.isBlank(txtDepartureDate.getText().toString())) {
			immigrationPost.setDeparture_date(departureDateLong);
		}
		immigrationPost.setImmediate_destination(String.valueOf(departureImmediate.getText()));
		immigrationPost.setDeparture_flight_no(String.valueOf(departureNo.getText()));

		//Save the data to immigration local object - edit
		if (selectedCountry != null) {
			immigration.setDestination_country(selectedCountry.getName());
			immigration.setDestination_country_code(selectedCountry.getCode());
		}
		immigration.setPassport_place_of_issue(String.valueOf(passportPlaceOfIssue.getText()));
		// Each date is stored twice, as an int and as a Date, both from the same parsed value.
		// intValue keeps only the low 32 bits, so the two agree only while the value fits in an
		// int. For example, 1,700,000,000 fits and is stored unchanged in both.
		immigration.setPassport_issue_date(Integer.valueOf(passportIssueDateLong.intValue()));
		immigration.setPassport_issue_date_new(new Date(passportIssueDateLong));
		immigration.setPassport_expiry_date(Integer.valueOf(passportExpDateLong.intValue()));
		immigration.setPassport_expiry_date_new(new Date(passportExpDateLong));
		immigration.setArrival_date(Integer.valueOf(arrivalDateLong.intValue()));
		immigration.setArrival_date_new(new Date(arrivalDateLong));
		immigration.setArrival_place(String.valueOf(arrivalPlace.getText()));
		immigration.setArrival_flight_no(String.valueOf(arrivalNo.getText()));
		immigration.setVisit_address(String.valueOf(visitAddress.getText()));
		immigration.setVisit_address_name(String.valueOf(visitingAddressName.getText()));
		immigration.setVisit_address_desc(String.valueOf(visitingAddressDesc.getText()));
		immigration.setVisit_address_type(visitAddressType);
		if (!FileUtils.isBlank(txtDepartureDate.getText().toString())) {
			immigration.setDeparture_date(Integer.valueOf(departureDateLong.intValue()));
			immigration.setDeparture_date_new(new Date(departureDateLong));
		}
		immigration.setImmediate_destination(String.valueOf(departureImmediate.getText()));
		immigration.setDeparture_flight_no(String.valueOf(departureNo.getText()));
		// The visa number is encrypted and stored even when it is empty or the visa block was
		// hidden.
		try {
			immigration.setVisa_no(Crypto.encrypt(visaNoVal));
		} catch (Exception e) {
			e.printStackTrace();
		}
		immigration.setVisa_valid_from(new Date(visaIssueDateLong));
		immigration.setVisa_expiry_date(new Date(visaExpiryDateLong));
		// update writes the row by its key, so immigration must still be the object loaded in
		// onCreate.
		daoSession.getImmigrationDao().update(immigration);

		// The linked profile visa is found by the record's visa id against the visa server ids.
		// When no row matches, the visa request is skipped entirely.
		ProfileVisa editedVisa = daoSession.getProfileVisaDao().queryBuilder().where(ProfileVisaDao.Properties.Id_server.eq(immigration.getVisa_id())).limit(1).unique();
		if (editedVisa != null) {
			try {
				editedVisa.setVisa_no(Crypto.encrypt(visaNoVal));
			} catch (Exception e) {
				e.printStackTrace();
			}
			editedVisa.setIssue_date_new(new Date(visaIssueDateLong));
			editedVisa.setExpiry_date_new(new Date(visaExpiryDateLong));
			// The visa is updated locally before its request is sent, so the local change stands
			// even if the server call fails.
			editedVisa.update();
			PostServerProfileVisa profileVisa = new PostServerProfileVisa(editedVisa);
			// call server for updating visaAttributes
			Observable<VisaListResponse> observable = networkService.updateVisa("application/json", AppPrefs.getPrimaryProfile().getIdServer(), immigration.getVisa_id(), profileVisa);
			observable.subscribeOn(RxSchedulers.io()).observeOn(MainThreadScheduler.get()).subscribe(new BaseRetrofitCallback<VisaListResponse>(this, app, null) {
				@Override
				protected void onRequestSuccess(VisaListResponse data) {
					Log.e("visaUpdated: ", "success");
				}

				@Override
				protected void onRequestFinished() {
				}
			});
		}

		Log.e("profileId: ", String.valueOf(profileIdServer));
		Log.e("tripId: ", String.valueOf(tripIdServer));
		Log.e("tripItemIdServer: ", String.valueOf(tripItemIdServer));
		Log.e("departureDate: ", String.valueOf(departureDateLong));
		Log.e("immigrationPost: ", String.valueOf(immigrationPost));

		// Both callbacks run on the main thread because of observeOn, so they can touch views and
		// the progress dialog directly.
		Observable<ImmigrationPostResponse> observable =
				networkService.postImmigrationData("application/json", profileIdServer, tripIdServer, tripItemIdServer, immigrationPost)
						.subscribeOn(RxSchedulers.io()).observeOn(MainThreadScheduler.get());
		observable.subscribe(new ErrorDialogCallback<ImmigrationPostResponse>(this, app, null) {

			@Override
			protected void onStartRequest() {
			}

			@Override
			protected void onDismissed() {
				try {
					if (progressDialog != null && progressDialog.isShowing()) {
						progressDialog.dismiss();
					}
					immigration = daoSession.getImmigrationDao().queryBuilder().where(ImmigrationDao.Properties.Id_server.eq(immigrationIdServer)).limit(1).unique();

					Country selectedCountry = FileUtils.findCountryByName(PageImmigrationAssistListEdit.this, daoSession, txtCountry.getText().toString());
					if (selectedCountry != null) {
						immigration.setDestination_country(selectedCountry.getName());
						immigration.setDestination_country_code(selectedCountry.getCode());
					}
					immigration.setPassport_place_of_issue(String.valueOf(passportPlaceOfIssue.getText()));
					immigration.setPassport_issue_date((int) passportIssueDateLong.longValue());
					immigration.setPassport_issue_date_new(new Date(passportIssueDateLong));
					immigration.setPassport_expiry_date((int) passportExpDateLong.longValue());
					immigration.setPassport_expiry_date_new(new Date(passportExpDateLong));
					immigration.setArrival_date((int) arrivalDateLong.longValue());
					immigration.setArrival_date_new(new Date(arrivalDateLong));
					immigration.setArrival_place(String.valueOf(arrivalPlace.getText()));
					immigration.setArrival_flight_no(String.valueOf(arrivalNo.getText()));
					immigration.setVisit_address(String.valueOf(visitAddress.getText()));
					immigration.setVisit_address_name(String.valueOf(visitingAddressName.getText()));
					immigration.setVisit_address_desc(String.valueOf(visitingAddressDesc.getText()));
					if (!FileUtils.isBlank(txtDepartureDate.getText().toString())) {
						immigration.setDeparture_date((int) departureDateLong.longValue());
						immigration.setDeparture_date_new(new Date(departureDateLong));
					}
					immigration.setImmediate_destination(String.valueOf(departureImmediate.getText()));
					immigration.setDeparture_flight_no(String.valueOf(departureNo.getText()));
					immigration.setVisit_address_type(visitAddressType);
					immigration.setVisit_address_name(String.valueOf(visitingAddressName.getText()));
					immigration.setVisit_address_desc(String.valueOf(visitingAddressDesc.getText()));
					try {
						immigration.setVisa_no(Crypto.encrypt(visaNoVal));
						// Same empty-passport rule as before the request: an empty value is stored
						// as an empty string without encryption.
						if (isPassportNoNull){
							immigration.setPassport_no("");
						} else {
							immigration.setPassport_no(Crypto.encrypt(passportNo));
						}
						immigration.setVisa_valid_from(new Date(visaIssueDateLong));
						immigration.setVisa_expiry_date(new Date(visaExpiryDateLong));
					} catch (Exception e) {
						e.printStackTrace();
					}
					daoSession.getImmigrationDao().update(immigration);
					finish();
					AppPrefs.setLocalImmigrationFlag(true);
				} catch (Exception failure) {
					Log.e("failure: ", failure.getMessage());
				}
			}

			@Override
			protected void onData(ImmigrationPostResponse data) {
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
				immigration = daoSession.getImmigrationDao().queryBuilder().where(ImmigrationDao.Properties.Id_server.eq(data.data.id)).limit(1).unique();
				if (immigration != null) {
					immigration.setDestination_country(data.data.destination_country);
					immigration.setDestination_country_code(data.data.destination_country_code);
					try {
						immigration.setPassport_no(Crypto.encrypt(data.data.passport_no));
						immigration.setVisa_no(Crypto.encrypt(data.data.visa_no));
					} catch (Exception e) {
						e.printStackTrace();
					}
					immigration.setPassport_place_of_issue(data.data.passport_place_of_issue);
					immigration.setPassport_issue_date((int) data.data.passport_issue_date);
					immigration.setPassport_issue_date_new(new Date(data.data.passport_issue_date));
					immigration.setPassport_expiry_date((int) data.data.passport_expiry_date);
					immigration.setPassport_expiry_date_new(new Date(data.data.passport_expiry_date));
					immigration.setArrival_date((int) data.data.arrival_date);
					immigration.setArrival_date_new(new Date(data.data.arrival_date));
					immigration.setArrival_place(data.data.arrival_place);
					immigration.setArrival_flight_no(data.data.arrival_flight_no);
					immigration.setDeparture_date((int) data.data.departure_date);
					immigration.setDeparture_date_new(new Date(data.data.departure_date));
					immigration.setImmediate_destination(data.data.immediate_destination);
					immigration.setDeparture_flight_no(data.data.departure_flight_no);
					immigration.setVisit_address(data.data.visit_address);
					immigration.setVisit_address_type(data.data.visit_address_type);
					immigration.setVisit_address_name(data.data.visit_address_name);
					immigration.setVisit_address_desc(data.data.visit_address_desc);
					immigration.setVisa_required(data.data.visa_required);
					immigration.setVisa_id(data.data.visa_id);

					// The visa dates have their own catch, so a failure there still lets the row
					// be saved with the other fields.
					try {
						immigration.setVisa_valid_from(new Date(data.data.visa_valid_from));
						immigration.setVisa_expiry_date(new Date(data.data.visa_expiry_date));
					} catch (Exception e) {
						e.printStackTrace();
					}
					daoSession.getImmigrationDao().update(immigration);
				}
				finish();
			}
		});
	}

	@OnClick(R.id.editImmigrationCancel)
	public void cancelPressed() {
		finish();
	}

	/**
	 * onCreate calls this after binding, because toolbarTitle is a bound view and is not set
	 * before ButterKnife.bind.
	 */
	public void setToolbarTitle(String title) {
		toolbarTitle.setText(title);
	}


}
