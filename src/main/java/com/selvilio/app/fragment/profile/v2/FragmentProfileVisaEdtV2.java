/*
 * Shows an add-or-edit form for one visa in a profile, backed by a ProfileVisa entity kept in the
 * local DAO session and synced with a server. The arguments choose the mode: isEdit with visaId
 * loads the stored visa and its image rows, and otherwise a blank visa is built, optionally
 * prefilled from a scanned-document result and image. While the user edits, text watchers, date
 * pickers, the country picker and the type spinner write into visa and re-serialize it into
 * pageProfile.dataModel. pageProfile.originalData holds the starting JSON. Save validates the
 * required fields and copies the form into visa. It then either calls the server (update, or post
 * followed by image uploads) or, when offline, stores the visa locally and queues OfflineApiCall
 * rows, while image additions and removals collect in newImages and removedImages until they are
 * uploaded, deleted or queued.
 */
package com.selvilio.app.fragment.profile.v2;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selvilio.app.R;
import com.selvilio.app.activity.BaseHomeActivity;
import com.selvilio.app.activity.dialog.DialogSharePassportImageBlur;
import com.selvilio.app.activity.dialog.DialogUniversalPicker;
import com.selvilio.app.activity.dialog.DialogUploadImgPdfBlur;
import com.selvilio.app.activity.profile.PageProfile;
import com.selvilio.app.adapter.ProfileImagesPagerAdapter;
import com.selvilio.app.adapter.TBSearchableAdapter;
import com.selvilio.app.entity.Country;
import com.selvilio.app.entity.CountryDao;
import com.selvilio.app.entity.OfflineApiCall;
import com.selvilio.app.entity.OfflineApiCallDao;
import com.selvilio.app.entity.ProfileImages;
import com.selvilio.app.entity.ProfileImagesDao;
import com.selvilio.app.entity.ProfileVisa;
import com.selvilio.app.entity.ProfileVisaDao;
import com.selvilio.app.fragment.profile.BaseProfileFragment;
import com.selvilio.app.model.ProfileDefaultModel;
import com.selvilio.app.model.server.profiles.PostServerProfileVisa;
import com.selvilio.app.networks.gson.GScanDocumentResult;
import com.selvilio.app.networks.gson.profile.GVisaImage;
import com.selvilio.app.networks.response.BaseResponse;
import com.selvilio.app.networks.response.profile.VisaListResponse;
import com.selvilio.app.networks.response.profile.VisaResponse;
import com.selvilio.app.ui.UniversalPickerTextView;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import app.sync.AnalyticsLogger;
import app.sync.AppPrefs;
import app.sync.AppUtils;
import app.sync.BaseRetrofitCallback;
import app.sync.Crypto;
import app.sync.DateUtil;
import app.sync.DisplayUtils;
import app.sync.ErrorDialogCallback;
import app.sync.FileUtils;
import app.sync.StringUtil;
import app.sync.GuestHelper;
import app.sync.SyncManager;
import app.sync.TripItemDeleter;

import mainthread.MainThreadScheduler;
import schedulers.RxSchedulers;
import dialogs.LoadingDialog;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import okhttp3.MultipartBody;

/**
 * Uses fields it inherits rather than declares, such as pageProfile, daoSession, networkService,
 * gson, handler, context, app and profileReference. pageProfile is the host page, and this
 * fragment reads and writes its dataModel, originalData and dataChanged fields.
 */
public class FragmentProfileVisaEdtV2 extends BaseProfileFragment {

	@BindView(R.id.tabLayout) TabLayout tabLayout;
	@BindView(R.id.bannerPager) ViewPager viewPager;
	@BindView(R.id.counter) TextView counter;
	@BindView(R.id.txtTitle1) TextView txtTitle1;
	@BindView(R.id.info) TextView info;
	@BindView(R.id.rowVisaEdt_lyVisaType) RelativeLayout lyVisaType;
	@BindView(R.id.txtTitle2) TextView txtTitle2;
	@BindView(R.id.rowVisaEdt_lastName) EditText txtLastName;
	@BindView(R.id.txtTitle3) TextView txtTitle3;
	@BindView(R.id.rowVisaEdt_firstName) EditText txtFirstName;
	@BindView(R.id.txtTitle4) TextView txtTitle4;
	@BindView(R.id.rowVisaTxt_country) UniversalPickerTextView txtCountry;
	/**
	 * Carries only the error icon for the country picker; validateFields sets it when the code of
	 * the selected country is empty.
	 */
	@BindView(R.id.rowVisaEdt_countryError) EditText txtCountryError;
	@BindView(R.id.txtTitle8) TextView txtTitle8;
	@BindView(R.id.rowVisaEdt_visaNo) EditText txtVisaNo;
	@BindView(R.id.rowVisaEdt_numberOfEntries) EditText txtEntries;
	@BindView(R.id.txtTitle5) TextView txtTitle5;
	@BindView(R.id.rowVisaEdt_fromDate) TextView txtFromDate;
	@BindView(R.id.txtTitle6) TextView txtTitle6;
	@BindView(R.id.rowVisaEdt_expiryDate) TextView txtExpiryDate;
	@BindView(R.id.txtTitle7) TextView txtTitle7;
	@BindView(R.id.rowFooterListview_btnDelete) Button btnDelete;
	@BindView(R.id.rowFooterListview_btnSave) Button btnSave;
	@BindView(R.id.rowFooterListview_btnCancel) Button btnCancel;
	@BindView(R.id.rowVisaEdt_spinnerVisaType) Spinner spinnerVisaType;
	/**
	 * Scanned-document data from the prefillData argument. When it is non-null, loadData copies
	 * its fields into a new visa, cancel flags the page data as changed, and save takes the
	 * scanned JSON as the original data.
	 */
	GScanDocumentResult scanResult;
	/**
	 * Local path of a scanned image from the prefillImage argument, defaulting to the empty
	 * string; loadData adds a non-empty path as a new image that has not been uploaded yet.
	 */
	String prefillImage;

	/**
	 * Upload chooser, assigned only when the pager's add-image action runs, and dismissed after
	 * picked images are added, uploaded or queued.
	 */
	DialogUploadImgPdfBlur uploadDialog;

	/**
	 * Pager arrows; onPageSelected and updateCounterAndTabs switch their visibility as the page or
	 * the image count changes.
	 */
	@BindView(R.id.leftArrow) ImageView leftArrow;
	@BindView(R.id.rightArrow) ImageView rightArrow;
	@BindView(R.id.rowVisa_btnCopyVisaNo) Button btnCopyNo;

	private LoadingDialog progressDialog;

	/**
	 * Server id of the visa being edited, taken from the arguments. It also keys image rows
	 * through Id_profile, and saveVisaOnline uses it to choose between update and post.
	 */
	private String visaId;
	/**
	 * Set once from the arguments; it switches the loading path, the pager listeners, the image
	 * upload path and the visibility of the delete button.
	 */
	private boolean isEdit;
	/**
	 * Working entity that every listener writes into; after each change it is serialized into
	 * pageProfile.dataModel.
	 */
	private ProfileVisa visa;

	private ProfileImagesPagerAdapter imagesAdapter;
	/**
	 * Backing list shared with imagesAdapter, so each add or remove here is followed by
	 * notifyDataSetChanged; its size is checked against the limit of 10 images.
	 */
	private List<ProfileImages> images;

	private final int pickImageRequest = 359;
	private final int pickDocumentRequest = 360;

	private ArrayList<Country> countries;
	private TBSearchableAdapter<Country> countryAdapter;
	private List<String> pendingIds = new ArrayList<>();
	private ArrayAdapter<String> visaTypeAdapter;

	/**
	 * True between onStart and onStop. Text watchers and server callbacks check it, so they change
	 * visa, the form and local rows only while the fragment is started.
	 */
	private boolean isResumed=false;
	/**
	 * Reused on each save to pass the entered first and last names to GuestHelper.
	 */
	private ProfileDefaultModel profileDefaults = new ProfileDefaultModel();

	/**
	 * Images picked but not yet on the server, each with an empty server id until uploaded.
	 * Deleting such an image removes it from this list, so it is never sent.
	 */
	List<ProfileImages> newImages = new ArrayList<>();
	/**
	 * Images taken off the pager and waiting for a server delete or a queued one; both delete
	 * methods clear this list after one pass.
	 */
	List<ProfileImages> removedImages= new ArrayList<>();
	/**
	 * Blocks a second save while one is running. It is reset when validation fails and when the
	 * update or post request fails, and stays set after a success.
	 */
	boolean saving = false;
	/**
	 * Holds a post success that arrived while the fragment was stopped; onStart runs it once and
	 * then clears it.
	 */
	private Runnable pendingPostResult;

	/**
	 * Refreshes the counter and the dot tabs from the current images list; with three images the
	 * counter reads "3/10". The tabs and the right arrow hide when the tab layout has a single
	 * tab, and the right arrow also hides when the pager already shows the last page. Exceptions
	 * are printed and swallowed, so a failure here never reaches the caller.
	 */
	private void updateCounterAndTabs() {
		try {
			// The 10 in the counter is the same image limit that addImageFromPath and
			// addImagesFromClip enforce.
			counter.setText(images.size() + "/" + 10);
			if(tabLayout.getTabCount()==1) {
				tabLayout.setVisibility(View.GONE);
				rightArrow.setVisibility(View.GONE);
			}else{
				tabLayout.setVisibility(View.VISIBLE);
				if(viewPager.getCurrentItem()==(imagesAdapter.getCount()-1)){
					rightArrow.setVisibility(View.GONE);
				}
			}
		}catch (Exception e){
			e.printStackTrace();
		}


	}

	@Override
	protected void initViews() {

		// Country list for the picker dialog, sorted by FileUtils with an empty entry included.
		// Wrapping it in an ArrayList gives a mutable copy of the fixed-size view that
		// Arrays.asList returns.
		countries = new ArrayList<>(Arrays.asList(
				FileUtils.sortCountriesWithEmpty(pageProfile, FileUtils.getCountries())));

		// When the page calls this discard listener it runs the same path as the Save button, so
		// the same validation and the saving guard apply.
		pageListener = new PageProfile.DiscardListener() {
			@Override
			public void onDiscard() {
				btnSaveVisaClicked();
			}
		};
		pageProfile.setDiscardListener(pageListener);
		pageProfile.btnRefresh.setVisibility(View.INVISIBLE);
		pageProfile.btnMenu.setVisibility(View.GONE);
		pageProfile.lyProfilePinDataBanner.setVisibility(View.GONE);

		// Without a bundle isEdit stays false and scanResult stays null, so the fragment acts as a
		// blank new visa.
		Bundle bundle = getArguments();
		if (bundle != null) {
			isEdit =  bundle.getBoolean("isEdit");
			visaId =  bundle.getString("visaId");
			scanResult = bundle.getParcelable("prefillData");
			prefillImage = bundle.getString("prefillImage", "");
		}

		// This first listener only mirrors the selection into visa and the page JSON.
		// applyTextSizes replaces it 300 ms later with one that also moves focus, so selections
		// reported during those first 300 ms do not open the keyboard.
		spinnerVisaType.setOnItemSelectedListener(
				new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
						// The selected item's view comes from the adapter's getView, which does
						// not apply the scaled size, so the 12-based size scaled by the user's
						// font setting is set here on each selection.
						float unitReference = 12;
						float buttonSize = DisplayUtils.scaleTextSize(unitReference, AppPrefs.getFontSize());
						TextView textView = ((TextView) adapterView.getChildAt(0));
						if (textView != null) {
							((TextView) adapterView.getChildAt(0)).setTextSize(TypedValue.COMPLEX_UNIT_DIP, buttonSize);
						}

						// Position 0 maps to "visa" and 1 to "ESTA"; any other position leaves the
						// stored type unchanged.
						if (i == 0) {
							visa.setType("visa");
						} else if (i == 1) {
							visa.setType("ESTA");
						}
						// Re-serializing after each change keeps pageProfile.dataModel equal to
						// the current JSON of visa.
						pageProfile.dataModel = gson.toJson(visa);

						Log.i("ProfileCardSpnType", pageProfile.dataModel);
					

					}

					@Override
					public void onNothingSelected(AdapterView<?> adapterView) {

					}
				});

		// getDropDownView reuses the closed-state getView row and then recolors and pads it, so
		// drop-down rows match the selected row apart from the inset.
		countryAdapter = new TBSearchableAdapter<Country>(getActivity(), R.layout.spinner_white_background_white_text, FileUtils.withEmptyCountry(FileUtils.getCountries())) {
			@Override
			public View getDropDownView(int position , View convertView , ViewGroup parent){
				View view = super.getView( position , convertView , parent );

				TextView tv = view.findViewById( android.R.id.text1 );
				// The text color comes from the dark-mode-aware resource; the padding is 25 dp on
				// the left and 10 dp at top and bottom.
				tv.setTextColor(FragmentProfileVisaEdtV2.this.getResources().getColor(R.color.black_dark_mode));
				tv.setPadding(AppUtils.dp25ToPx(FragmentProfileVisaEdtV2.this.context) ,AppUtils.dp10ToPx(FragmentProfileVisaEdtV2.this.context),0, AppUtils.dp10ToPx(FragmentProfileVisaEdtV2.this.context) );
				return view;
			}
		};

		btnCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only an edit or a scanned prefill flags the page as changed before leaving.
				// loadData's edit path later reads dataChanged and, when it is set, rebuilds visa
				// from originalData.
				if (isEdit || scanResult != null) {
					pageProfile.dataChanged = true;
					pageProfile.dataModel = gson.toJson(visa);
				}
				dismissDialogAndGoBack(progressDialog);
			}
		});

		// Entries come from the visaType_array resource, copied by FileUtils. Their order must
		// match the mapping used by both spinner listeners and by collectAndSave: 0 is "visa", 1
		// is "ESTA".
		visaTypeAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_white_background_white_text, FileUtils.copyArray(getResources().getStringArray(R.array.visaType_array))) {
			@Override
			public View getDropDownView(int position, View convertView, ViewGroup parent) {
				View view = super.getView(position, convertView, parent);
				float unitReference = 12;
				float buttonSize = DisplayUtils.scaleTextSize(unitReference, AppPrefs.getFontSize());

				TextView tv = view.findViewById(android.R.id.text1);
				tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, buttonSize);
				tv.setTextColor(getResources().getColor(R.color.black_dark_mode));
				tv.setPadding(AppUtils.dp25ToPx(context), AppUtils.dp10ToPx(context), 0, AppUtils.dp10ToPx(context));
				return view;
			}
		};
		
		spinnerVisaType.setAdapter(visaTypeAdapter);

		// Returning false lets the spinner still handle the touch; the listener only hides any
		// keyboard opened for the visa number first.
		spinnerVisaType.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent e) {
				AppUtils.hideKeyboard(txtVisaNo, context);
				return false;
			}
		});

		progressDialog = new LoadingDialog(getActivity(), 5);
		// Fills the info text with the message about forwarding visas by email, formatted as a
		// link by AppUtils.
		AppUtils.setEmailLinkText(context.getString(R.string.add_visa_by_forwarding), context.getString(R.string.visa_email), info, context);

		applyTextSizes();
	}

	/**
	 * Scales labels, fields and buttons from three base sizes using the user's font preference: 12
	 * for field text, 13 for titles and the counter, and 15 for the footer buttons. It also
	 * schedules the spinner listener swap.
	 */
	private void applyTextSizes(){
		float unitReference = 12;
		float buttonSize = DisplayUtils.scaleTextSize(unitReference, AppPrefs.getFontSize());

		float unitReferenceTitle = 13;
		float buttonSizeTitle = DisplayUtils.scaleTextSize(unitReferenceTitle, AppPrefs.getFontSize());

		float unitReferenceButton = 15;
		float buttonSizeButton = DisplayUtils.scaleTextSize(unitReferenceButton, AppPrefs.getFontSize());

		counter.setTextSize(TypedValue.COMPLEX_UNIT_DIP, buttonSizeTitle);
		txtTitle1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, buttonSizeTitle);
		txtTitle2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, buttonSizeTitle);
		txtTitle3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, buttonSizeTitle);
		txtTitle4.setTextSize(TypedValue.COMPLEX_UNIT_DIP, buttonSizeTitle);
		txtTitle5.setTextSize(TypedValue.COMPLEX_UNIT_DIP, buttonSizeTitle);
		txtTitle6.setTextSize(TypedValue.COMPLEX_UNIT_DIP, buttonSizeTitle);
		txtTitle7.setTextSize(TypedValue.COMPLEX_UNIT_DIP, buttonSizeTitle);
		txtTitle8.setTextSize(TypedValue.COMPLEX_UNIT_DIP, buttonSizeTitle);
		info.setTextSize(TypedValue.COMPLEX_UNIT_DIP, buttonSize);
		txtLastName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, buttonSize);
		txtFirstName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, buttonSize);
		txtVisaNo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, buttonSize);
		txtEntries.setTextSize(TypedValue.COMPLEX_UNIT_DIP, buttonSize);
		txtFromDate.setTextSize(TypedValue.COMPLEX_UNIT_DIP, buttonSize);
		txtExpiryDate.setTextSize(TypedValue.COMPLEX_UNIT_DIP, buttonSize);

		// replaces the spinner listener after a short delay
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// The runnable captures buttonSize, so the replacement listener scales the
				// selected text to the same 12-based size computed above.
				spinnerVisaType.setOnItemSelectedListener(
						new AdapterView.OnItemSelectedListener() {
							@Override
							public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
								TextView textView = ((TextView) adapterView.getChildAt(0));
								if (textView != null) {
									((TextView) adapterView.getChildAt(0)).setTextSize(TypedValue.COMPLEX_UNIT_DIP, buttonSize);
								}

								if (i == 0) {
									visa.setType("visa");
								} else if (i == 1) {
									visa.setType("ESTA");
								}
								pageProfile.dataModel = gson.toJson(visa);

								Log.i("ProfileCardSpnType", pageProfile.dataModel);

								// Unlike the first listener, choosing a type here sends the user
								// straight to the visa number with the keyboard shown. This
								// continues the flow that launchCountrySelector starts for US
								// visas.
								txtVisaNo.requestFocus();
								AppUtils.focusAndShowKeyboard(txtVisaNo, context);

							}

							@Override
							public void onNothingSelected(AdapterView<?> adapterView) {

							}
						});


			}
		},300);
		txtCountry.setTextSize(TypedValue.COMPLEX_UNIT_DIP, buttonSize);
		btnSave.setTextSize(TypedValue.COMPLEX_UNIT_DIP, buttonSizeButton);
		btnDelete.setTextSize(TypedValue.COMPLEX_UNIT_DIP, buttonSizeButton);
		btnCancel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, buttonSizeButton);
	}



	@Override
	protected void loadData() {
		try {
			if (isEdit) {
				// After a cancel has flagged the page, the flag is cleared and the JSON in
				// originalData is parsed back into a ProfileVisa. It is written over the stored
				// row only when this profile has at least one stored visa.
				if(pageProfile.dataChanged){
					pageProfile.dataChanged = false;
					visa = new Gson().fromJson(pageProfile.originalData, new TypeToken<ProfileVisa>() {
					}.getType());
					List<ProfileVisa> profileVisas = daoSession.getProfileVisaDao().queryBuilder()
							.where(ProfileVisaDao.Properties.Profile_id.eq(profileReference.getProfileId()))
							.list();

					if (profileVisas.size() > 0) {
						daoSession.getProfileVisaDao().update(visa);
					}

				}else {
					visa = daoSession.getProfileVisaDao().queryBuilder()
							.where(ProfileVisaDao.Properties.Id_server.eq(visaId))
							.limit(1).unique();
				}

				btnDelete.setVisibility(View.VISIBLE);

					visa = daoSession.getProfileVisaDao().queryBuilder()
							.where(ProfileVisaDao.Properties.Id_server.eq(visaId))
							.limit(1).unique();

				// Image rows are linked to the visa through Id_profile, which holds the visa's
				// server id.
				images = daoSession.getProfileImagesDao().queryBuilder()
						.where(ProfileImagesDao.Properties.Id_profile.eq(visaId))
						.list();

				if (visa != null) {

					txtLastName.setText(visa.getLast_name());
					txtFirstName.setText(visa.getFirst_name());

					// The stored visa keeps its country by name, so the name is matched in the
					// country table to get the code the picker selects by. A missing name or no
					// match selects the empty code.
					Country country = daoSession.getCountryDao().queryBuilder()
							.where(CountryDao.Properties.Name.eq(visa.getValid_for() != null ? visa.getValid_for() : ""))
							.limit(1).unique();
					txtCountry.setSelectedCountryByCode(country != null ? country.getCode() : "");

					// The visa type row is shown only for US. A stored type of null or "visa"
					// selects position 0, and any other value, such as "ESTA", selects 1.
					if(txtCountry.getSelectedCountry().getCode().equals("US")){
						lyVisaType.setVisibility(View.VISIBLE);
						spinnerVisaType.setSelection(visa.getType()==null||visa.getType().equals("visa")?0:1);
					}else{
						lyVisaType.setVisibility(View.GONE);
					}

					// The number is stored encrypted and shown decrypted; the copy button appears
					// only when the decrypted text is non-empty.
					txtVisaNo.setText(Crypto.decrypt(visa.getVisa_no()));
					if (!txtVisaNo.getText().toString().isEmpty()) {
						btnCopyNo.setVisibility(View.VISIBLE);
					} else {
						btnCopyNo.setVisibility(View.GONE);
					}

					txtEntries.setText(visa.getNumber_of_entries());
					// Dates come from the Date fields. A null date, or one whose time equals 11111
					// (the value the expiry picker writes when it clears the from date), shows as
					// an empty field.
					txtExpiryDate.setText(visa.getExpiry_date_new() != null && visa.getExpiry_date_new().getTime() != 11111 ? DateUtil.formatShortDate(visa.getExpiry_date_new().getTime()) : "");
					txtFromDate.setText(visa.getFrom_date_new() != null && visa.getFrom_date_new().getTime() != 11111 ? DateUtil.formatShortDate(visa.getFrom_date_new().getTime()) : "");
					// When no image rows exist yet, up to two image URLs kept on the visa itself
					// are stored as image rows keyed by visaId, each with its own server id.
					if (images.size() == 0) {
						if (visa.getVisaImage_first() != null && !visa.getVisaImage_first().equals("")) {
							ProfileImages profileImages = new ProfileImages();
							profileImages.setId_profile(visaId);
							profileImages.setId_server(visa.getVisaImage_first_id());
							profileImages.setUrl(visa.getVisaImage_first());
							daoSession.getProfileImagesDao().insert(profileImages);
						}

						if (visa.getVisaImage_second() != null && !visa.getVisaImage_second().equals("")) {
							ProfileImages profileImages = new ProfileImages();
							profileImages.setId_profile(visaId);
							profileImages.setId_server(visa.getVisaImage_second_id());
							profileImages.setUrl(visa.getVisaImage_second());
							daoSession.getProfileImagesDao().insert(profileImages);
						}
					}
					// The dot tabs are shown only when there are two or more images.
					if (images.size() < 2) {
						tabLayout.setVisibility(View.GONE);
					} else {
						tabLayout.setVisibility(View.VISIBLE);
					}
				}
			} else {

				// New visa: the names default from StringUtil, the country fields start as empty
				// strings, and this blank visa's JSON becomes originalData.
				btnDelete.setVisibility(View.GONE);
				txtLastName.setText(StringUtil.getLastName());
				txtFirstName.setText(StringUtil.getFirstName());

				visa = new ProfileVisa();
				visa.setValid_for("");
				visa.setValid_for_country_code("");
				images = new ArrayList<>();
				pageProfile.originalData = gson.toJson(visa);

				// Scan values go into both visa and the fields. A failure part-way keeps whatever
				// was filled before it and is only printed.
				if (scanResult != null) {
					try {
						visa.setLast_name(scanResult.last_name);
						visa.setFirst_name(scanResult.first_name);
						visa.setValid_for_country_code(scanResult.valid_for_country_code);
						visa.setVisa_no(scanResult.visa_no);
						visa.setNumber_of_entries(scanResult.number_of_entries);

						txtLastName.setText(scanResult.last_name);
						txtFirstName.setText(scanResult.first_name);

						if (scanResult.valid_for_country_code != null) {
							// A null scanned country code leaves the picker on its current
							// selection.
							txtCountry.setSelectedCountryByCode(scanResult.valid_for_country_code);
						}

						txtVisaNo.setText(scanResult.visa_no);
						txtEntries.setText(scanResult.number_of_entries);

						// Scanned dates fill the Date fields, while the matching int fields are
						// set to 0.
						if (scanResult.from_date != null) {
							txtFromDate.setText(DateUtil.formatShortDate(scanResult.from_date));
							visa.setFrom_date(0);
							visa.setFrom_date_new(new Date(scanResult.from_date));
						}
						if (scanResult.expiry_date != null) {
							txtExpiryDate.setText(DateUtil.formatShortDate(scanResult.expiry_date));
							visa.setExpiry_date(0);
							visa.setExpiry_date_new(new Date(scanResult.expiry_date));
						}

					} catch (Exception e) {
						e.printStackTrace();
					}
					pageProfile.dataModel = gson.toJson(visa);

					// prefillImage defaults to "" when the bundle lacks it, so an empty path is
					// skipped here. The image has an empty server
					// id, so it is treated as new and uploaded on save.
					if(prefillImage!=null && !prefillImage.isEmpty()) {
						ProfileImages image = new ProfileImages();
						image.setUrl(prefillImage);
						image.setId_profile(visaId);
						image.setId_server("");
						images.add(image);
						newImages.add(image);
					}

				}

				// This runs after any scanned number has been set, so a prefilled visa number also
				// shows the copy button.
				if (!txtVisaNo.getText().toString().isEmpty()) {
					btnCopyNo.setVisibility(View.VISIBLE);
				} else {
					btnCopyNo.setVisibility(View.GONE);
				}

			}

			// The pager is built only after images is assigned in either branch, because the
			// adapter is given that list.
			setupImagePager();

			// With scan data, originalData keeps the empty visa from above and dataModel keeps the
			// scanned one, so the two differ. Without scan data, both are set to the same JSON.
			if (scanResult == null) {
				pageProfile.originalData = gson.toJson(visa);
				pageProfile.dataModel = pageProfile.originalData;
			}

			// Pressing Next on the first name opens the country picker instead of moving to
			// another field; the picker's callback then continues to the visa type or to the
			// number.
			txtFirstName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
				@Override
				public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
					if(actionId ==  EditorInfo.IME_ACTION_NEXT){
						AppUtils.hideKeyboard(txtFirstName, context);
						launchCountrySelector();
						txtFirstName.clearFocus();
						return true;
					}
					return false;

				}
			});

			// Next on the entries field opens the from-date picker, and choosing a date there
			// opens the expiry picker, so the keyboard flow ends on the expiry date.
			txtEntries.setOnEditorActionListener(new TextView.OnEditorActionListener() {
				@Override
				public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
					if(actionId ==  EditorInfo.IME_ACTION_NEXT){
						AppUtils.hideKeyboard(txtEntries, context);
						txtFromDate.performClick();
						txtEntries.clearFocus();
						return true;
					}
					return false;

				}
			});

			txtLastName.addTextChangedListener(new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
				}

				@Override
				public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
				}

				@Override
				public void afterTextChanged(Editable editable) {
					// Changes made while isResumed is false are not copied into visa or dataModel;
					// the other three watchers below use the same gate.
					if (!isResumed) return;
					visa.setLast_name(txtLastName.getText().toString());
					pageProfile.dataModel = gson.toJson(visa);
				}
			});

			txtFirstName.addTextChangedListener(new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
				}

				@Override
				public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
				}

				@Override
				public void afterTextChanged(Editable editable) {
					if (!isResumed) return;
					visa.setFirst_name(txtFirstName.getText().toString());
					pageProfile.dataModel = gson.toJson(visa);
				}
			});

			txtVisaNo.addTextChangedListener(new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
				}

				@Override
				public void afterTextChanged(Editable editable) {
					if (!isResumed) return;
					try {
						// The number is kept encrypted in visa. If encryption throws, visa keeps
						// its previous number, but dataModel is still rewritten.
						visa.setVisa_no(Crypto.encrypt(txtVisaNo.getText().toString()));
					} catch (Exception e) {
						e.printStackTrace();
					}
					if (!txtVisaNo.getText().toString().isEmpty()) {
						btnCopyNo.setVisibility(View.VISIBLE);
					} else {
						btnCopyNo.setVisibility(View.GONE);
					}
					pageProfile.dataModel = gson.toJson(visa);
				}
			});

			txtEntries.addTextChangedListener(new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
				}

				@Override
				public void afterTextChanged(Editable editable) {
					if (!isResumed) return;
					visa.setNumber_of_entries(txtEntries.getText().toString());
					pageProfile.dataModel = gson.toJson(visa);
				}
			});

			txtExpiryDate.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					final Calendar calendar = Calendar.getInstance();
					// The picker opens on today unless the field already holds a date, in which
					// case it starts from the parsed text.
					if (!txtExpiryDate.getText().toString().equals("")) {
						calendar.setTimeInMillis((int) DateUtil.parseShortDate(txtExpiryDate.getText().toString()) * 1000L);
					}
					final DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(
							new DatePickerDialog.OnDateSetListener() {
								@Override
								public void onDateSet(DatePickerDialog datePickerDialog, int year, int month, int day) {
									// A fresh Calendar set to the picked year, month and day keeps
									// the current time of day. Only its formatted short date goes
									// into the field, and both date fields of visa are parsed back
									// from that text.
									Calendar calendar = Calendar.getInstance();
									calendar.set(year, month, day);
									String date = DateUtil.createShortDateFormat().format(calendar.getTime());
									txtExpiryDate.setText(date);
									visa.setExpiry_date((int) DateUtil.parseShortDate(txtExpiryDate.getText().toString()));
									visa.setExpiry_date_new(new Date(DateUtil.parseShortDate(txtExpiryDate.getText().toString())));
									pageProfile.dataModel = gson.toJson(visa);

									// a from date after the new expiry date is cleared
									if ((txtFromDate != null) && !txtFromDate.getText().toString().equals("")) {
										int expiryDate = (int) DateUtil.parseShortDate(txtExpiryDate.getText().toString());
										int fromDate = (int) DateUtil.parseShortDate(txtFromDate.getText().toString());

										if (fromDate > expiryDate) {
											txtFromDate.setText("");
											visa.setFrom_date(11111);
											visa.setFrom_date_new(new Date(11111));
										}
									}
								}
							},
							calendar.get(Calendar.YEAR),
							calendar.get(Calendar.MONTH),
							calendar.get(Calendar.DAY_OF_MONTH));
					datePickerDialog.setThemeDark(AppPrefs.getDarkmode());
					datePickerDialog.setOkColor(getResources().getColor(R.color.black_dark_mode));
					datePickerDialog.setCancelColor(getResources().getColor(R.color.black_dark_mode));

					// An existing from date becomes the earliest selectable expiry, so an expiry
					// before it cannot be picked. Text that fails to parse sets no minimum.
					if ((txtFromDate != null) && !txtFromDate.getText().toString().equals("")) {
						String valueString = txtFromDate.getText().toString();
						DateFormat format = DateUtil.createShortDateFormat();
						Calendar calendar2 = Calendar.getInstance();
						try {
							calendar2.setTime(format.parse(valueString));
							datePickerDialog.setMinDate(calendar2);
						} catch (ParseException e) {
							e.printStackTrace();
						}
					}

					datePickerDialog.show(getActivity().getSupportFragmentManager(), "txtExpiryDate");
				}
			});

			txtFromDate.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					final Calendar calendar = Calendar.getInstance();
					// Same starting rule as the expiry picker: today, or the date already in the
					// field.
					if (!txtFromDate.getText().toString().equals("")) {
						calendar.setTimeInMillis((int) DateUtil.parseShortDate(txtFromDate.getText().toString()) * 1000L);
					}
					final DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(
							new DatePickerDialog.OnDateSetListener() {
								@Override
								public void onDateSet(DatePickerDialog datePickerDialog, int year, int month, int day) {
									Calendar calendar = Calendar.getInstance();
									calendar.set(year, month, day);
									String date = DateUtil.createShortDateFormat().format(calendar.getTime());
									txtFromDate.setText(date);
									visa.setFrom_date((int) DateUtil.parseShortDate(txtFromDate.getText().toString()));
									visa.setFrom_date_new(new Date(DateUtil.parseShortDate(txtFromDate.getText().toString())));
									pageProfile.dataModel = gson.toJson(visa);
									// Right after a from date is chosen, the expiry picker opens,
									// limited to dates on or after it.
									txtExpiryDate.performClick();
								}
							},
							calendar.get(Calendar.YEAR),
							calendar.get(Calendar.MONTH),
							calendar.get(Calendar.DAY_OF_MONTH));
					datePickerDialog.setThemeDark(AppPrefs.getDarkmode());
					datePickerDialog.setOkColor(getResources().getColor(R.color.black_dark_mode));
					datePickerDialog.setCancelColor(getResources().getColor(R.color.black_dark_mode));

					// A set expiry date becomes the latest selectable from date, mirroring the
					// minimum used by the expiry picker.
					if (txtExpiryDate != null && !txtExpiryDate.getText().toString().equals("")){
						String valueString = txtExpiryDate.getText().toString();
						DateFormat format = DateUtil.createShortDateFormat();
						Calendar calendar2 = Calendar.getInstance();
						try {
							calendar2.setTime(format.parse(valueString));
							datePickerDialog.setMaxDate(calendar2);
						} catch (ParseException e) {
							e.printStackTrace();
						}
					}

					datePickerDialog.show(getActivity().getSupportFragmentManager(), "txtFromDate");
				}
			});
		}catch (Exception e){
			e.printStackTrace();
		}

	}



	//DELETE VISA
	@OnClick(R.id.rowFooterListview_btnDelete)
	public void btnDeleteVisaClicked(){

		// Network state is checked when Delete is tapped, not when the user confirms, and it
		// decides whether the confirmed delete goes to the server or into the offline queue. Both
		// paths show the same confirmation and act on the current visa.
		if (AppUtils.isNetworkAvailable(context)){
			final LoadingDialog dialog = new LoadingDialog(getActivity(), 3);
			dialog.setTitleText(getActivity().getString(R.string.profile_content_visa_alert_title)).setConfirmText(getActivity().getString(R.string.yes)).setCancelText(getActivity().getString(R.string.cancel)).showCancelButton(true).setConfirmClickListener(new LoadingDialog.DialogClickListener() {
				@Override
				public void onClick(LoadingDialog loadingDialog) {
					loadingDialog.cancel();
					deleteVisaOnline(visa);
				}
			}).show();
		} else {
			final LoadingDialog dialog = new LoadingDialog(getActivity(), 3);
			dialog.setTitleText(getActivity().getString(R.string.profile_content_visa_alert_title)).setConfirmText(getActivity().getString(R.string.yes)).setCancelText(getActivity().getString(R.string.cancel)).showCancelButton(true).setConfirmClickListener(new LoadingDialog.DialogClickListener() {
				@Override
				public void onClick(LoadingDialog loadingDialog) {
					loadingDialog.cancel();
					deleteVisaOffline(visa);
				}
			}).show();
		}
	}

	/**
	 * The saving flag blocks re-entry and analytics logs the save. Only a form that passes
	 * validation shows the non-cancelable progress dialog and goes on to collectAndSave; a form
	 * with an empty field resets saving and shows the mandatory-fields alert.
	 */
	@OnClick(R.id.rowFooterListview_btnSave)
	public void btnSaveVisaClicked(){
		if (saving) {
			return;
		} else {
			saving = true;
		}

		appHelper = AnalyticsLogger.create(context);
		appHelper.logSaveVisa();
		// For a scanned prefill, the current JSON becomes the original data at save time, so
		// originalData and dataModel agree again.
		if (scanResult != null) {
			pageProfile.originalData = pageProfile.dataModel;
		}

		if (validateFields() ) {
			progressDialog.setTitleText(getActivity().getApplicationContext().getString(R.string.profile_content_visa_alert_saving));
			progressDialog.setCancelable(false);
			progressDialog.show();
			collectAndSave();
		} else {
			saving = false;
			new LoadingDialog(pageProfile, 3).setTitleText(context.getString(R.string.allFields_mandatory)).setConfirmText(context.getString(R.string.ok_small)).setConfirmClickListener(new LoadingDialog.DialogClickListener(){
				@Override
				public void onClick(LoadingDialog sweetAlertDialog) {
					sweetAlertDialog.dismissWithAnimation();
				}
			}).show();
		}
	}

	/**
	 * Label and button rows forward taps to their field: text labels focus the matching EditText,
	 * the country row opens the picker, and the date rows run the same click handlers as the date
	 * fields.
	 */
	@OnClick({R.id.rowVisaEdt_lblLastName, R.id.rowVisaEdt_lblFirstName, R.id.rowVisaEdt_lblVisaNo, R.id.rowVisaEdt_lblNumberOfEntries,
			R.id.rowVisaEdt_btnCountry, R.id.rowVisaEdt_btnFromDate, R.id.rowVisaEdt_btnExpiryDate})
	public void clickIdView(ViewGroup viewGroup){
		switch (viewGroup.getId()){
			case R.id.rowVisaEdt_lblLastName:
				txtLastName.requestFocus();break;
			case R.id.rowVisaEdt_lblFirstName:
				txtFirstName.requestFocus();break;
			case R.id.rowVisaEdt_lblVisaNo:
				txtVisaNo.requestFocus();break;
			case R.id.rowVisaEdt_lblNumberOfEntries:
				txtEntries.requestFocus();break;
			case R.id.rowVisaEdt_btnCountry:
				launchCountrySelector();break;
			case R.id.rowVisaEdt_btnFromDate:
				txtFromDate.performClick();break;
			case R.id.rowVisaEdt_btnExpiryDate:
				txtExpiryDate.performClick();break;


		}
	}
	/**
	 * Copies the decrypted number exactly as shown. The toast text is the lowercased label with
	 * its first letter raised, so "VISA NUMBER" becomes "Visa number", followed by the copied
	 * message.
	 */
	@OnClick(R.id.rowVisa_btnCopyVisaNo)
	public void copyVisaNo(){
		ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		ClipData clipData = ClipData.newPlainText(pageProfile.getString(R.string.Adapter_copiedText), txtVisaNo.getText());
		clipboardManager.setPrimaryClip(clipData);
		String toCopy = getString(R.string.fragment_visaNumber).toLowerCase();
        toCopy = toCopy.substring(0, 1).toUpperCase() + toCopy.substring(1);
		Toast.makeText(context, toCopy + " " + context.getString(R.string.Adapter_copiedClipboard), Toast.LENGTH_SHORT).show();
	}

	/**
	 * Adds one picked file as a new image while fewer than 10 are held and the file is under 2 MB;
	 * otherwise it only logs or shows a toast. For a new visa the image waits in newImages until
	 * save. In edit mode it is uploaded at once when online, or queued as an offline call.
	 */
	public void addImageFromPath(String path, String extension) {


		if (images.size() < 10) {
			Log.e("checkimgpicpath", path);
			Log.e("checkimgpicpathext", extension);
			ProfileImages profileImages = new ProfileImages();
			profileImages.setUrl(path);

			profileImages.setId_profile(visaId);
			// An empty server id marks the image as not yet on the server; both removed-image
			// delete methods skip such images.
			profileImages.setId_server("");

			if(FileUtils.isUnder2Mb(profileImages.getUrl())){
				images.add(profileImages);
				newImages.add(profileImages);

				if (!isEdit) {
					imagesAdapter.notifyDataSetChanged();
					updateCounterAndTabs();
					uploadDialog.dismiss();

				} else {
					imagesAdapter.notifyDataSetChanged();
					if (AppUtils.isNetworkAvailable(app)) {
						uploadNewImagesOnline(visa, visaId);

					} else {
						queueNewImagesOffline(visa, visaId, null);
					}
				}

			}else{
				Toast.makeText(app, "File size must be less than 2 Mb", Toast.LENGTH_SHORT).show();
			}
		}else{
			Log.e("image full", ""+images.size());

		}



	}

	/**
	 * Multi-select version of addImageFromPath. Items are added in order until the list holds 10,
	 * and items with no URI, path or MIME type, or of 2 MB or more, are skipped without notice.
	 * The refresh, upload or queue step after the loop runs once for the whole batch, even when
	 * nothing was added.
	 */
	public void addImagesFromClip(ClipData clip) {


		for (int i=0; i < clip.getItemCount(); i++) {


			if (images.size() < 10) {

				Uri uri = clip.getItemAt(i).getUri();
				if (uri != null) {
					String path = FileUtils.getPathFromUri(getActivity(), uri);
					String type = getActivity().getContentResolver().getType(uri);
					if (type != null && path != null) {
						Log.e("MULTIIMG", path + " " + type);
						ProfileImages profileImages = new ProfileImages();
						profileImages.setUrl(path);

						profileImages.setId_profile(visaId);
						profileImages.setId_server("");

						if (FileUtils.isUnder2Mb(profileImages.getUrl())) {
							images.add(profileImages);
							newImages.add(profileImages);

						}
					}
				}
			} else {
				Log.e("image full", "" + images.size());
				break;
			}

		}
		if (!isEdit) {
			imagesAdapter.notifyDataSetChanged();
			updateCounterAndTabs();
			uploadDialog.dismiss();

		} else {

			if (AppUtils.isNetworkAvailable(app)) {
				uploadNewImagesOnline(visa, visaId);
			} else {
				queueNewImagesOffline(visa, visaId, null);
			}

		}

	}

	/**
	 * Builds the pager adapter over images with listeners chosen by mode. In edit mode sharing is
	 * enabled, the adapter is told whether the network is up at this moment, and deletions take
	 * effect at once. For a new visa, deletions only change the lists and share does nothing.
	 */
	private void setupImagePager() {
		if (isEdit) {
			final boolean isOnline = AppUtils.isNetworkAvailable(context);
			imagesAdapter = new ProfileImagesPagerAdapter(getActivity(), images, true, isOnline, new ProfileImagesPagerAdapter.ProfileImagesActionListener() {
				@Override
				public void addImagesClicked() {


					FragmentManager fmDialog = getActivity().getSupportFragmentManager();
					uploadDialog = new DialogUploadImgPdfBlur();
					uploadDialog.show(fmDialog, "dialog_upload_img_pdf");

				}

				@Override
				public void shareImagesClicked(int position) {
					FragmentManager fmDialog = getActivity().getSupportFragmentManager();
					// Sharing passes the image's server id, so it refers to an image already on
					// the server.
					DialogSharePassportImageBlur dialog = DialogSharePassportImageBlur.newInstance(visaId,images.get(position).getId_server(), "visa");
					dialog.show(fmDialog, "visa_share");
				}

				@Override
				public void deleteImagesClicked(int imagePos) {
					Log.e("deleteimgpos",""+imagePos);
					// An image removed before upload also leaves newImages, so it is neither
					// uploaded nor queued. It still goes into removedImages, where its empty
					// server id makes the delete methods skip it.
					if(newImages.contains(images.get(imagePos))){
						Log.e("deleteimgadd",images.get(imagePos).getUrl());
						newImages.remove(images.get(imagePos));
					}
					removedImages.add(images.remove(imagePos));
					imagesAdapter.notifyDataSetChanged();
					updateCounterAndTabs();

					// Edit-mode deletes run now: online they call the server, and offline the
					// calls built by deleteRemovedImagesOffline are inserted here in one
					// transaction.
					if (AppUtils.isNetworkAvailable(context)) {
						deleteRemovedImagesOnline();

					} else {
						List<OfflineApiCall> additionalAppCalls = new ArrayList<>();
						deleteRemovedImagesOffline(additionalAppCalls);
						daoSession.getOfflineApiCallDao().insertInTx(additionalAppCalls);
					}

				}

				@Override
				public void openImageClicked(int imagePos) {

					openImageDialog(images.get(imagePos).getUrl(), context.getString(R.string.fragmentTitle_visas), visaId, images.get(imagePos).getId_server());

				}
			});
		} else {
			imagesAdapter = new ProfileImagesPagerAdapter(getActivity(), images, false, false, new ProfileImagesPagerAdapter.ProfileImagesActionListener() {
				@Override
				public void addImagesClicked() {
					FragmentManager fmDialog = getActivity().getSupportFragmentManager();
					uploadDialog = new DialogUploadImgPdfBlur();
					uploadDialog.show(fmDialog, "dialog_upload_img_pdf");
				}

				@Override
				public void shareImagesClicked(int position) {

				}

				@Override
				public void deleteImagesClicked(int imagePos) {
					Log.e("deleteimgpos",""+imagePos);
					if(newImages.contains(images.get(imagePos))){
						Log.e("deleteimgadd",images.get(imagePos).getUrl());
						newImages.remove(images.get(imagePos));
					}
					// For a new visa removedImages only grows here; saveVisaOnline or
					// saveVisaOffline empties it through the matching delete method during save.
					removedImages.add(images.remove(imagePos));
					imagesAdapter.notifyDataSetChanged();
					updateCounterAndTabs();

				}

				@Override
				public void openImageClicked(int imagePos) {

					openImageDialog(images.get(imagePos).getUrl(), context.getString(R.string.fragmentTitle_visas), visaId, images.get(imagePos).getId_server());

				}
			});
		}

		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			// Arrows follow the selected page: the left arrow hides on the first page, the right
			// arrow hides on the last, and both show in between. With five pages, position 4 hides
			// the right arrow.
			@Override
			public void onPageSelected(int position) {
				if (position == 0) {
					leftArrow.setVisibility(View.GONE);
					rightArrow.setVisibility(View.VISIBLE);
				} else if (position == imagesAdapter.getCount() - 1) {
					leftArrow.setVisibility(View.VISIBLE);
					rightArrow.setVisibility(View.GONE);
				} else {
					leftArrow.setVisibility(View.VISIBLE);
					rightArrow.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});

		viewPager.setAdapter(imagesAdapter);
		// Passing true makes the tabs follow adapter changes, so the tab count read by
		// updateCounterAndTabs tracks images after each notifyDataSetChanged.
		tabLayout.setupWithViewPager(viewPager, true);

		updateCounterAndTabs();

		// The pager starts on the first page, and onPageSelected is not called for it, so the left
		// arrow is hidden here.
		leftArrow.setVisibility(View.GONE);
	}

	/**
	 * Opens the country picker with txtCountry as its target. Picking US shows the visa type row
	 * and opens the spinner; any other country hides the row and moves focus to the visa number
	 * with the keyboard shown.
	 */
	@OnClick(R.id.rowVisaTxt_country)
	public void launchCountrySelector() {

		DialogUniversalPicker dialog = new DialogUniversalPicker(countries,false);
		dialog.setDialogTitle(getString(R.string.choose_country));
		dialog.setListenerAndTarget(new DialogUniversalPicker.ItemPickerListener() {
			@Override
			public void onItemSelected(Object selectedValue) {



				// visa's country fields are not written here; collectAndSave copies the picked
				// country into visa, so this JSON still holds the previously saved country.
				pageProfile.dataModel = gson.toJson(visa);
				if(txtCountry.getSelectedCountry().getCode().equals("US")){

					lyVisaType.setVisibility(View.VISIBLE);

					spinnerVisaType.performClick();
					AppUtils.hideKeyboard(txtVisaNo, context);

				}else{
					lyVisaType.setVisibility(View.GONE);
					txtVisaNo.requestFocus();
					AppUtils.focusAndShowKeyboard(txtVisaNo, context);
				}

			}
		}, txtCountry);
		dialog.show(pageProfile.getSupportFragmentManager(), "country_picker");



	}

  	// VALIDATE & SAVE
	
	private boolean validateFields() {

		// Checks each required field without stopping at the first failure, so every empty field
		// gets its warning at once. Each error is cleared first, so a field filled since the last
		// attempt loses its old warning.
		boolean valid = true;
		Drawable d = getResources().getDrawable(R.drawable.icon_alert_warning);
		// The drawable passed to setError needs bounds; these set the warning icon to 32 by 32
		// pixels.
		d.setBounds(0, 0, 32, 32);

		if (txtLastName != null) {
			txtLastName.setError(null);
			if (txtLastName.getText().toString().isEmpty()) {
				txtLastName.setError(getString(R.string.cantempty), d);
				valid = false;
			}
		}
		if (txtFirstName != null) {
			txtFirstName.setError(null);
			if (txtFirstName.getText().toString().isEmpty()) {
				txtFirstName.setError(getString(R.string.cantempty), d);
				valid = false;
			}
		}
		if (txtVisaNo != null) {
			txtVisaNo.setError(null);
			if (txtVisaNo.getText().toString().isEmpty()) {
				txtVisaNo.setError(getString(R.string.cantempty), d);
				valid = false;
			}
		}
		if (txtEntries != null) {
			txtEntries.setError(null);
			if (txtEntries.getText().toString().isEmpty()) {
				txtEntries.setError(getString(R.string.cantempty), d);
				valid = false;
			}
		}
		if (txtExpiryDate != null) {
			txtExpiryDate.setError(null);
			if (txtExpiryDate.getText().toString().isEmpty()) {
				txtExpiryDate.setError(getString(R.string.cantempty), d);
				valid = false;
			}
		}
		if (txtFromDate != null) {
			txtFromDate.setError(null);
			if (txtFromDate.getText().toString().isEmpty()) {
				txtFromDate.setError(getString(R.string.cantempty), d);
				valid = false;
			}
		}
		// The error is shown on txtCountryError, while the empty check reads the selected country
		// code from txtCountry.
		if (txtCountryError != null) {
			txtCountryError.setError(null);
			if (txtCountry.getSelectedCountry().getCode().isEmpty()) {
				txtCountryError.setError(getString(R.string.cantempty), d);
				valid = false;
			}
		}

		return valid;
	}

	/**
	 * Sends one delete request for each removed image that has a server id, and each success
	 * removes the local rows with that server id. Local rows are removed only in onData. The list
	 * is cleared as soon as the requests are sent, before any response, and each callback keeps
	 * its own image reference.
	 */
	private void deleteRemovedImagesOnline() {
		for (ProfileImages removed : removedImages) {
			if (!removed.getId_server().isEmpty()) {
				networkService.deleteVisaImage(profileReference.getIdServer(), visaId, removed.getId_server())
						.subscribeOn(RxSchedulers.background()).observeOn(MainThreadScheduler.mainThread())
						.subscribe(new ErrorDialogCallback<BaseResponse>(pageProfile.getApplicationContext(), app, null) {
							@Override
							protected void onStartRequest() {

							}

							@Override
							protected void onData(BaseResponse data) {
								List<ProfileImages> passImagesList = daoSession.getProfileImagesDao().queryBuilder()
										.where(ProfileImagesDao.Properties.Id_server.eq(removed.getId_server()))
										.list();
								if (passImagesList.size() > 0) {
									daoSession.getProfileImagesDao().deleteInTx(passImagesList);
								}

							}

							@Override
							protected void onDismissed() {
							}
						});
			}
		}
		// A sync pass starts right after the requests are issued, without waiting for their
		// responses.
		SyncManager.startSyncTasks(pageProfile.getApplicationContext(), app);
		removedImages.clear();
	}

	/**
	 * Turns removed images into offline work and appends new calls to additionalApiCalls, which
	 * the caller then inserts. Images with an empty server id were never uploaded and are skipped.
	 */
	private void deleteRemovedImagesOffline(List<OfflineApiCall> additionalApiCalls) {
		for (ProfileImages removed : removedImages) {
			if (!removed.getId_server().isEmpty()) {
				// An id containing "offline" belongs to an image whose upload is still queued, so
				// the queued call with that id is dropped and no server delete is needed.
				if (removed.getId_server().contains("offline")){
					List<OfflineApiCall> addedImage = daoSession.getOfflineApiCallDao().queryBuilder()
							.where(OfflineApiCallDao.Properties.Id_server.eq(removed.getId_server())).list();
					Log.e("addedImage",""+addedImage.size());
					if(addedImage.size()>0)
						daoSession.getOfflineApiCallDao().deleteInTx(addedImage);
				}else if (!removed.getId_server().isEmpty()){
					//Delete on server when sync if removed exists on server
					OfflineApiCall apiCall = new OfflineApiCall();
					apiCall.setTimestamp(System.currentTimeMillis());
					apiCall.setId_server(visaId);
					apiCall.setApi_name("deleteVisaImage");
					// Params are the profile server id and the image server id joined by "|", for
					// example "p1|img9", while Id_server holds the visa id.
					apiCall.setApi_params(profileReference.getIdServer() + "|" + removed.getId_server());

					additionalApiCalls.add(apiCall);
				}
				// The local image rows are removed in both cases, so the image is gone locally
				// before the queue runs.
				List<ProfileImages> passImagesList = daoSession.getProfileImagesDao().queryBuilder()
						.where(ProfileImagesDao.Properties.Id_server.eq(removed.getId_server()))
						.list();
				if (passImagesList.size() > 0) {
					daoSession.getProfileImagesDao().deleteInTx(passImagesList);
				}
			}
		}
		pageProfile.recordOfflineApiCall("initAndBeginBackgroundDocumentBoxSync", additionalApiCalls);

		removedImages.clear();
	}

	/**
	 * Deletes on the server when the visa has a server id, and only locally otherwise. The
	 * progress dialog stays up until the local rows are handled and the fragment goes back.
	 */
	private void deleteVisaOnline(ProfileVisa visa) {
		progressDialog.setTitleText(context.getString(R.string.profile_content_visa_alert_deleting));
		progressDialog.show();
		if ( visa.getId_server() != null && !visa.getId_server().equals("")) {
			// This request uses the primary profile's server id from AppPrefs.
			networkService.deleteVisa(AppPrefs.getPrimaryProfile().getIdServer(), visa.getId_server())
					.subscribeOn(RxSchedulers.background()).observeOn(MainThreadScheduler.mainThread())
					.subscribe(new BaseRetrofitCallback<BaseResponse>(pageProfile.getApplicationContext(), app, progressDialog) {
						@Override
						protected void onRequestFinished() {}

						@Override
						protected void onRequestSuccess(BaseResponse data) {
							// The full sync starts on any success. When the fragment has stopped,
							// the local image and visa rows are not touched here.
							SyncManager.runFullSync(getActivity(), app);

							if (!isResumed) return;

							// Image rows are matched by the visa's server id in Id_profile and
							// removed in one transaction.
							List<ProfileImages> images = daoSession.getProfileImagesDao().queryBuilder()
									.where(ProfileImagesDao.Properties.Id_profile.eq(visa.getId_server()))
									.list();

							if (images.size()>0){
								daoSession.getProfileImagesDao().deleteInTx(images);
							}

							visa.delete();
							daoSession.getProfileVisaDao().update(visa);

							if (progressDialog != null) {
								progressDialog.dismissWithAnimation();
							}
							dismissDialogAndGoBack(progressDialog);

						}
					});

		} else {

			visa.delete();
			daoSession.getProfileVisaDao().update(visa);

			if (progressDialog != null) {
				progressDialog.dismissWithAnimation();
			}
			dismissDialogAndGoBack(progressDialog);


		}
	}

	/**
	 * Offline delete: drops queued work for the visa, queues a server delete only for a visa the
	 * server already knows, and removes local image and visa data before going back.
	 */
	private void deleteVisaOffline(ProfileVisa visa) {
		progressDialog.setTitleText(context.getString(R.string.profile_content_visa_alert_deleting));
		progressDialog.show();
		if (visa.getId_server() != null && !visa.getId_server().equals("")) {
			// Any pending call whose Id_server equals the visa id, or whose params hold it as a
			// whole "|"-separated field, is dropped before the delete is queued.
			// This covers queued edits and queued image uploads for this visa.
			List<OfflineApiCall> pendingEdits = daoSession.getOfflineApiCallDao().queryBuilder()
					.whereOr(OfflineApiCallDao.Properties.Id_server.eq(visa.getId_server()), OfflineApiCallDao.Properties.Api_params.like("%" + visa.getId_server() + "%"))
					.list();
			pendingEdits = TripItemDeleter.callsForItem(pendingEdits, visa.getId_server());

			if (pendingEdits.size() > 0) {
				daoSession.getOfflineApiCallDao().deleteInTx(pendingEdits);
			}

			// A visa id containing "offline" was never created on the server, so dropping its
			// queued calls above is enough and no deleteVisa call is queued.
			if (!visa.getId_server().contains("offline")) {
				OfflineApiCall apiCall = new OfflineApiCall();
				apiCall.setTimestamp(System.currentTimeMillis());
				apiCall.setId_server(visa.getId_server());
				apiCall.setApi_name("deleteVisa");
				// deleteVisa params hold only the profile server id; the visa id travels in
				// Id_server.
				apiCall.setApi_params(profileReference.getIdServer());
				daoSession.getOfflineApiCallDao().insert(apiCall);
			}

			// The delete confirmation passes the field itself, so this.visa and the parameter are
			// the same object there.
			this.visa.delete();
			List<ProfileImages> images = daoSession.getProfileImagesDao().queryBuilder()
					.where(ProfileImagesDao.Properties.Id_profile.eq(visa.getId_server()))
					.list();

			if (images.size()>0){
				daoSession.getProfileImagesDao().deleteInTx(images);
			}

			daoSession.getProfileVisaDao().update(this.visa);

			if (progressDialog != null) {
				progressDialog.dismissWithAnimation();
			}
			dismissDialogAndGoBack(progressDialog);

		} else {

			this.visa.delete();
			daoSession.getProfileVisaDao().update(this.visa);

			if (progressDialog != null) {
				progressDialog.dismissWithAnimation();
			}
			dismissDialogAndGoBack(progressDialog);

		}
	}

	/**
	 * Sends removed-image deletions first, then updates the visa when visaId is set or posts it as
	 * new; dataModel is cleared before the request. On success both branches store the returned
	 * server id and last-updated time and mark the visa unsynced, and only the post branch then
	 * uploads newImages.
	 */
	private void saveVisaOnline() {
		deleteRemovedImagesOnline();
		if (visaId != null && !visaId.equals("")) {
			pageProfile.dataModel = "";

			PostServerProfileVisa postServerProfileVisa = new PostServerProfileVisa(visa);
			networkService.updateVisa("application/json", AppPrefs.getPrimaryProfile().getIdServer(), visaId, postServerProfileVisa)
					.subscribeOn(RxSchedulers.background()).observeOn(MainThreadScheduler.mainThread())
					.subscribe(new BaseRetrofitCallback<VisaListResponse>(pageProfile.getApplicationContext(), app, progressDialog) {
						@Override
						protected void onRequestFinished() {

							// Both branches run syncProfile for profileId when the request
							// finishes.
							syncProfile(networkService, profileId);

						}

						@Override
						protected void onRequestSuccess(VisaListResponse data) {

							SyncManager.runFullSync(getActivity(), app);

							// When the fragment has stopped, the local update is skipped. Unlike
							// the post branch, nothing is kept for onStart.
							if (!isResumed) return;

							visa.setId_server(data.data.id);
							// last_updated is stored twice from the same response value: narrowed
							// to int, and as a Date.
							visa.setLast_updated((int) data.data.last_updated);
							visa.setLast_updated_new(new Date(data.data.last_updated));
							visa.setSync(false);

							daoSession.getProfileVisaDao().insertOrReplace(visa);

							// When new images are pending the page stays open. Without them, the
							// dialog closes and the fragment pops itself.
							if (newImages.size() > 0) {
								visa.setSync(false);

								daoSession.getProfileVisaDao().insertOrReplace(visa);
							} else {
								if (progressDialog != null) {
									progressDialog.dismissWithAnimation();
								}
								getFragmentManager().popBackStack();
							}
						}
						@Override
						public void onError(Throwable err) {
							super.onError(err);
							// Re-enables Save after a failed update.
							saving = false;
						}

					});


		} else {
			pageProfile.dataModel = "";

			PostServerProfileVisa postServerProfileVisa = new PostServerProfileVisa(visa);
			networkService.postVisa("application/json", AppPrefs.getPrimaryProfile().getIdServer(), postServerProfileVisa)
					.subscribeOn(RxSchedulers.background()).observeOn(MainThreadScheduler.mainThread())
					.subscribe(new BaseRetrofitCallback<VisaListResponse>(pageProfile.getApplicationContext(), app, null) {
						@Override
						protected void onRequestFinished() {

							syncProfile(networkService, profileId);

						}

						@Override
						protected void onRequestSuccess(VisaListResponse data) {

							SyncManager.runFullSync(getActivity(), app);

							// A success that arrives while the fragment is stopped is wrapped in a
							// runnable that onStart replays, so the returned server id and the
							// image uploads are not lost.
							if (!isResumed) {
								pendingPostResult = new Runnable() {
									@Override
									public void run() {
										onRequestSuccess(data);
									}
								};
								return;
							}

							visa.setId_server(data.data.id);
							visa.setLast_updated((int) data.data.last_updated);
							visa.setLast_updated_new(new Date(data.data.last_updated));
							visa.setSync(false);

							daoSession.getProfileVisaDao().insertOrReplace(visa);

							if (newImages.size() > 0) {
								visa.setSync(false);

								daoSession.getProfileVisaDao().insertOrReplace(visa);

								// Images are uploaded against the server id just returned, since
								// the new visa had none before.
								uploadNewImagesOnline(visa, data.data.id);
							} else {
								if (progressDialog != null) {
									progressDialog.dismissWithAnimation();
								}
								getFragmentManager().popBackStack();
							}
						}
						@Override
						public void onError(Throwable err) {
							super.onError(err);
							// Re-enables Save after a failed post.
							saving = false;
						}

					});
		}
	}

	/**
	 * Offline save: queues one updateVisa call carrying the visa JSON, stores the visa locally as
	 * unsynced, queues image uploads and deletions, inserts the queued calls and leaves the page.
	 * A visa with no server id gets "offline" plus a random UUID, and later steps check for that
	 * prefix to recognise local-only items.
	 */
	private void saveVisaOffline() {
		BaseHomeActivity activity = ((BaseHomeActivity) getActivity());

		List<OfflineApiCall> additionalApiCalls = new ArrayList<>();
		pageProfile.dataModel = "";

		PostServerProfileVisa postServerProfileVisa = new PostServerProfileVisa(visa);

		String server_id = postServerProfileVisa.getId_server();
		if (server_id == null || server_id.isEmpty()) {
			String offline_id = "offline" + UUID.randomUUID().toString();
			server_id = offline_id;
		}

		OfflineApiCall apiCall = new OfflineApiCall();
		apiCall.setTimestamp(System.currentTimeMillis());
		apiCall.setId_server(server_id);
		apiCall.setApi_name("updateVisa");
		// The body is the JSON of the server model built from visa, taken before any generated id
		// is written back below.
		apiCall.setApi_body(new Gson().toJson(postServerProfileVisa));
		apiCall.setApi_params(profileReference.getIdServer());

		// The update call is added only when the activity reports no matching pending call. With a
		// null activity nothing is added or recorded here.
		if (activity != null && !activity.hasPendingOfflineCall(apiCall)) {
			additionalApiCalls.add(apiCall);
		}

		if (activity != null) {
			activity.recordOfflineApiCall("initAndBeginBackgroundImmigrationSync", additionalApiCalls);
		}

		// The id, generated or not, is written back, so queued image calls and later deletes refer
		// to the same visa id.
		visa.setId_server(server_id);
		visa.setSync(false);
		daoSession.getProfileVisaDao().insertOrReplace(visa);

		// Queued image uploads and deletions go into the same list, and the whole list is inserted
		// in one transaction.
		if (!newImages.isEmpty()) {
			queueNewImagesOffline(visa, server_id, additionalApiCalls);
		}
		deleteRemovedImagesOffline(additionalApiCalls);
		daoSession.getOfflineApiCallDao().insertInTx(additionalApiCalls);

		dismissDialogAndGoBack(progressDialog);
	}

	/**
	 * Uploads each image in newImages to the visa with server id visaServerId. For a new visa it
	 * fires the uploads and goes back at once. In edit mode each image is stored locally first so
	 * its row id can be sent as a mobile id, and the matching row is updated when the response
	 * returns.
	 */
	private void uploadNewImagesOnline(ProfileVisa visa, String visaServerId) {
		if (visa != null) {
			if (!isEdit) {
				for (ProfileImages newImage : newImages) {
					visa.setSync(false);
					MultipartBody.Part imagePart = FileUtils.createImagePart(pageProfile.getApplicationContext(), newImage.getUrl());
					networkService.postVisaImage(profileReference.getIdServer(), visaServerId, imagePart)
							.subscribeOn(RxSchedulers.background()).observeOn(MainThreadScheduler.mainThread())
							.subscribe(new BaseRetrofitCallback<VisaResponse>(pageProfile.getApplicationContext(), app, null) {
								@Override
								protected void onRequestSuccess(VisaResponse data) {
									GVisaImage imageData = data.data;
									String id = imageData.id;
									String imageUrl = imageData.image_url;
									String imageId = imageData.image_id;
									ProfileImages uploadedImage = new ProfileImages();
									// The response id is the visa's server id; it becomes the
									// image's Id_profile so the new row links to that visa.
									uploadedImage.setId_profile(id);
									uploadedImage.setId_server(imageId);
									uploadedImage.setUrl(imageUrl);
									daoSession.getProfileImagesDao().insertOrReplace(uploadedImage);
									ProfileVisa savedVisa = daoSession.getProfileVisaDao().queryBuilder()
											.where(ProfileVisaDao.Properties.Id_server.eq(id)).limit(1).unique();
									// When a visa row with that id exists, the image file goes to
									// ProfileImageTask and the visa is marked synced; otherwise
									// the fragment's visa takes the id and is stored as synced.
									if (savedVisa != null) {
										new FileUtils.ProfileImageTask(context)
												.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
														new String[]{imageUrl, FileUtils.getFileExtension(imageUrl), imageId, "0", id, "ProfileVisa"});
										savedVisa.setSync(true);
										daoSession.getProfileVisaDao().insertOrReplace(savedVisa);
									} else {
										FragmentProfileVisaEdtV2.this.visa.setId_server(id);
										FragmentProfileVisaEdtV2.this.visa.setSync(true);
										daoSession.getProfileVisaDao().insertOrReplace(FragmentProfileVisaEdtV2.this.visa);
									}
									Log.i("uploading", "Upload Profile visa image success");
								}

								@Override
								protected void onRequestFinished() {}
							});
				}
				// Uploads are not awaited: sync starts and the fragment leaves while the requests
				// may still be running.
				SyncManager.startSyncTasks(pageProfile.getApplicationContext(), app);
				dismissDialogAndGoBack(progressDialog);
			} else {
				for (ProfileImages newImage : newImages) {
					// insertOrReplace returns the local row id, which is sent along and echoed
					// back by the server as mobile_id.
					long localImageId = daoSession.getProfileImagesDao().insertOrReplace(newImage);
					visa.setSync(false);
					MultipartBody.Part imagePart = FileUtils.createImagePart(pageProfile.getApplicationContext(), newImage.getUrl());
					networkService.postVisaImageWithMobileId(profileReference.getIdServer(), visaServerId, "" + localImageId, imagePart)
							.subscribeOn(RxSchedulers.background()).observeOn(MainThreadScheduler.mainThread())
							.subscribe(new BaseRetrofitCallback<VisaResponse>(pageProfile.getApplicationContext(), app, null) {
								@Override
								protected void onRequestSuccess(VisaResponse data) {
									long mobileId;
									// An empty mobile_id becomes -1 and the response is ignored;
									// otherwise a value such as "42" selects local row 42 for the
									// update.
									if (data.data.mobile_id.isEmpty()) {
										mobileId = -1L;
									} else {
										mobileId = Long.parseLong(data.data.mobile_id);
									}
									if (mobileId != -1L) {
										GVisaImage imageData = data.data;
										String id = imageData.id;
										String imageUrl = imageData.image_url;
										String imageId = imageData.image_id;
										ProfileImages uploadedImage = daoSession.getProfileImagesDao().queryBuilder()
												.where(ProfileImagesDao.Properties.Id.eq(mobileId)).limit(1).unique();
										uploadedImage.setId_profile(id);
										uploadedImage.setId_server(imageId);
										uploadedImage.setUrl(imageUrl);
										daoSession.getProfileImagesDao().update(uploadedImage);
										// The adapter refresh is skipped when the activity is
										// finishing.
										if (!pageProfile.isFinishing()) {
											pageProfile.runOnUiThread(new Runnable() {
												@Override
												public void run() {
													imagesAdapter.notifyDataSetChanged();
													updateCounterAndTabs();
												}
											});
										}
										ProfileVisa savedVisa = daoSession.getProfileVisaDao().queryBuilder()
												.where(ProfileVisaDao.Properties.Id_server.eq(id)).limit(1).unique();
										if (savedVisa != null) {
											new FileUtils.ProfileImageTask(context)
													.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
															new String[]{imageUrl, FileUtils.getFileExtension(imageUrl), imageId, "0", id, "ProfileVisa"});
											savedVisa.setSync(true);
											daoSession.getProfileVisaDao().insertOrReplace(savedVisa);
										} else {
											FragmentProfileVisaEdtV2.this.visa.setId_server(id);
											FragmentProfileVisaEdtV2.this.visa.setSync(true);
											daoSession.getProfileVisaDao().insertOrReplace(FragmentProfileVisaEdtV2.this.visa);
										}
										Log.i("uploading", "Upload Profile visa image success");
									}
								}

								@Override
								public void onError(Throwable err) {
									super.onError(err);
									// the locally stored image is dropped when its upload fails
									ProfileImages failedImage = daoSession.getProfileImagesDao().queryBuilder()
											.where(ProfileImagesDao.Properties.Id.eq(localImageId)).limit(1).unique();
									if (failedImage != null) {
										daoSession.getProfileImagesDao().delete(failedImage);
									}
								}

								@Override
								protected void onRequestFinished() {}
							});
				}
				SyncManager.startSyncTasks(pageProfile.getApplicationContext(), app);
				// newImages is cleared right after the requests are issued, so a later save does
				// not upload the same images again.
				newImages.clear();
				imagesAdapter.notifyDataSetChanged();
				updateCounterAndTabs();
				uploadDialog.dismiss();
			}
		}
	}

	/**
	 * Queues newImages as offline upload calls for the visa with id visaServerId. When
	 * additionalApiCalls is given, the calls are appended for the caller to insert; when it is
	 * null, each call is inserted at once.
	 */
	private void queueNewImagesOffline(ProfileVisa visa, String visaServerId, List<OfflineApiCall> additionalApiCalls) {
		if (visa != null) {
			// Edit of a visa the server already knows: each image is stored locally, and its row
			// id becomes the call's Id_server, the same mobile id the online path sends.
			if (isEdit && !visaServerId.contains("offline")) {
				for (ProfileImages newImage : newImages) {
					long localImageId = daoSession.getProfileImagesDao().insertOrReplace(newImage);
					visa.setSync(false);
					OfflineApiCall apiCall = new OfflineApiCall();
					apiCall.setTimestamp(System.currentTimeMillis());
					apiCall.setId_server("" + localImageId);
					apiCall.setApi_name("postVisaImageWithMobileId");
					apiCall.setApi_body(newImage.getUrl());
					// Params hold the visa id and the profile server id joined by "|", and the
					// body holds the local file path.
					apiCall.setApi_params(visaServerId + "|" + profileReference.getIdServer());
					if (additionalApiCalls != null) {
						additionalApiCalls.add(apiCall);
						// continue skips the direct insert when the call goes into the caller's
						// list instead.
						continue;
					}
					daoSession.getOfflineApiCallDao().insert(apiCall);
				}
				newImages.clear();
				imagesAdapter.notifyDataSetChanged();
				updateCounterAndTabs();
				uploadDialog.dismiss();
			} else {
				// Otherwise each image gets its own "offline" id, which deleteRemovedImagesOffline
				// uses to drop its queued call if the image is removed before sync.
				for (ProfileImages newImage : newImages) {
					visa.setSync(false);
					String offlineImageId = "offline" + UUID.randomUUID().toString();
					OfflineApiCall apiCall = new OfflineApiCall();
					apiCall.setTimestamp(System.currentTimeMillis());
					apiCall.setId_server(offlineImageId);
					apiCall.setApi_name("postVisaImage");
					apiCall.setApi_body(newImage.getUrl());
					apiCall.setApi_params(visaServerId + "|" + profileReference.getIdServer());
					if (additionalApiCalls != null) {
						additionalApiCalls.add(apiCall);
					} else {
						daoSession.getOfflineApiCallDao().insert(apiCall);
					}
					newImage.setId_profile(visaServerId);
					newImage.setId_server(offlineImageId);
					daoSession.getProfileImagesDao().insertOrReplace(newImage);
				}
				// For a local-only visa id the list is cleared and the pager refreshed; for any
				// other id the progress dialog closes and the fragment goes back.
				if (visaServerId.contains("offline")) {
					newImages.clear();
					imagesAdapter.notifyDataSetChanged();
					updateCounterAndTabs();
					if (uploadDialog != null) {
						uploadDialog.dismiss();
					}
				} else {
					dismissDialogAndGoBack(progressDialog);
				}
			}
			pageProfile.recordOfflineApiCall("initAndBeginBackgroundDocumentBoxSync", additionalApiCalls);
		}
	}

	/**
	 * Copies the form into visa, fills in defaults for unset dates, passes the names on as profile
	 * defaults, and picks the online or offline save from the current network state.
	 */
	private void collectAndSave() {
		visa.setLast_name(txtLastName.getText().toString());
		visa.setFirst_name(txtFirstName.getText().toString());
		visa.setValid_for(txtCountry.getSelectedCountry().getName());
		visa.setValid_for_country_code(txtCountry.getSelectedCountry().getCode());
		
		try{
			// If encryption throws, the earlier number stays and the date-of-birth default below
			// is skipped too, since both sit in the same try.
			visa.setVisa_no(Crypto.encrypt(txtVisaNo.getText().toString()));
			// A visa with no encrypted date of birth gets a Date of 0 and an encrypted current
			// Unix time.
			if(visa.getDate_of_birth_e() == null) {
				visa.setDate_of_birth_new(new Date(0));
				visa.setDate_of_birth_e(Crypto.encrypt(DateUtil.getCurrentUnixTime()+""));
			}
		}catch (Exception e){
			e.printStackTrace();
		}

		visa.setNumber_of_entries(txtEntries.getText().toString());
		visa.setProfile_id(profileReference.getProfileId());
		// Any spinner position other than 0 is saved as "ESTA"; the spinner's position is read
		// even when the type row is hidden for a non-US country.
		visa.setType(spinnerVisaType.getSelectedItemPosition()==0?"visa":"ESTA");

		// Each of these five dates that is still null gets the current Unix time from DateUtil, so
		// none of them is null when sent.
		if(visa.getIssue_date_new() == null) {
			visa.setIssue_date_new(new Date(DateUtil.getCurrentUnixTime()));
		}

		if(visa.getExpiry_date_new() == null) {
			visa.setExpiry_date_new(new Date(DateUtil.getCurrentUnixTime()));
		}

		if(visa.getEnter_before_new() == null) {
			visa.setEnter_before_new(new Date(DateUtil.getCurrentUnixTime()));
		}

		if(visa.getFrom_date_new() == null) {
			visa.setFrom_date_new(new Date(DateUtil.getCurrentUnixTime()));
		}

		if(visa.getLast_updated_new() == null) {
			visa.setLast_updated_new(new Date(DateUtil.getCurrentUnixTime()));
		}


		// The entered names are handed to GuestHelper as profile defaults.
		profileDefaults.setLast_name(txtLastName.getText().toString());
		profileDefaults.setFirst_name(txtFirstName.getText().toString());
		GuestHelper.applyProfileDefaults(profileDefaults);

		if (AppUtils.isNetworkAvailable(getActivity().getApplicationContext())) {
			saveVisaOnline();
		} else {
			saveVisaOffline();
		}
	}

	/**
	 * Sets up the host page for this screen: the visas title, the discard prompt turned on, and
	 * the footer hidden.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		pageProfile.showVisasTitle();
		pageProfile.setDiscardPromptEnabled(true);
		pageProfile.setFooterHidden(true);
	}

	@Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// On RESULT_OK with data, the page JSON is refreshed from visa.
		if (resultCode == Activity.RESULT_OK && data != null) {

			String path = data.getExtras().getString("pictPath");
			String fileExt = data.getExtras().getString("pictPathExt");

			pageProfile.dataModel = gson.toJson(visa);
		}
	}

	/**
	 * Inflates the layout and binds the annotated views; the returned unbinder is kept in the
	 * inherited field.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.frg_profile_visa_edt_v6, container, false);
		unbinder = ButterKnife.bind(this, view);
		return view;
	}

	/**
	 * isResumed is set before a stored post result is replayed, so the replay passes its isResumed
	 * check and runs in full. The field is cleared before the run, so the result is used only
	 * once.
	 */
	@Override
	public void onStart(){
		super.onStart();
		isResumed = true;
		if (pendingPostResult != null) {
			Runnable pending = pendingPostResult;
			pendingPostResult = null;
			pending.run();
		}
	}

	/**
	 * After this, the watchers and server callbacks stop writing to visa, the form and local rows
	 * until the next onStart.
	 */
	@Override
	public void onStop(){
		super.onStop();
		isResumed = false;
	}

}
