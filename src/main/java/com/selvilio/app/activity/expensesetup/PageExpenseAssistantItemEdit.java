/*
 * Edits an expense report's title and shows its expense entries with selection checkboxes.
 * initViews reads the intent extras and resolves the local expense and trip rows by server id.
 * setupViews then builds the list adapter and title watcher, and reloadExpenseItems with
 * addExpenseItems fills the list from the local database. Saving posts the new title when online,
 * or queues an OfflineApiCall and updates the local row when offline. Checked entries go to the
 * move screen as JSON, and a local sync broadcast reloads the list while the activity is started.
 */
package com.selvilio.app.activity.expensesetup;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.selvilio.app.R;
import com.selvilio.app.activity.BaseHomeActivity;
import com.selvilio.app.activity.home.PageHomeTripPie;
import com.selvilio.app.adapter.ListAdapterExpenseAssistantItemEdit;
import com.selvilio.app.entity.DaoSession;
import com.selvilio.app.entity.ExpenseAssistant;
import com.selvilio.app.entity.ExpenseAssistantDao;
import com.selvilio.app.entity.ExpenseAssistantItem;
import com.selvilio.app.entity.ExpenseAssistantItemDao;
import com.selvilio.app.entity.ExpenseAssistantItems;
import com.selvilio.app.entity.ExpenseAssistantItemsAttachment;
import com.selvilio.app.entity.ExpenseAssistantItemsAttachmentDao;
import com.selvilio.app.entity.ExpenseAssistantItemsDao;
import com.selvilio.app.entity.OfflineApiCall;
import com.selvilio.app.entity.OfflineApiCallDao;
import com.selvilio.app.entity.TripsData;
import com.selvilio.app.entity.TripsDataDao;
import com.selvilio.app.model.expense.ExpenseAdd;
import com.selvilio.app.model.expense.ExpenseItemList;
import com.selvilio.app.model.expense.ExpenseListCheckbox;
import com.selvilio.app.networks.NetworkManagerRx;
import com.selvilio.app.networks.NetworkServiceRx;
import com.selvilio.app.networks.response.expense.ExpenseUpdateResponse;
import com.selvilio.app.services.DbService;

import app.sync.AppPrefs;
import app.sync.BaseRetrofitCallback;
import app.sync.AppUtils;
import app.sync.FileUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.greendao.DaoException;

import logging.LogUtil;

import schedulers.RxSchedulers;

import mainthread.MainThreadScheduler;

import dialogs.LoadingDialog;

/**
 * Screen that edits an expense's title and lists its entries; the expense is identified by
 * expenseIdServer, which every database lookup here keys on.
 */
public class PageExpenseAssistantItemEdit extends BaseHomeActivity {
	@BindView(R.id.tbToolbar_btnMenu)
	ImageView btnMenu;
	@BindView(R.id.tbToolbar_btnHome)
	ImageView btnHome;
	@BindView(R.id.tbToolbar_btnRefresh)
	ImageView btnRefresh;

	public NetworkServiceRx networkService;
	private ListAdapterExpenseAssistantItemEdit itemAdapter;
	private LoadingDialog loadingDialog;
	/**
	 * True between onStart and onStop; SyncStatusReceiver ignores broadcasts while it is false.
	 */
	boolean isStarted = false;
	/**
	 * Null means no receiver is registered; onStop clears it so onStart knows to register again.
	 */
	private SyncStatusReceiver syncReceiver;
	private DaoSession daoSession = DbService.getSessionInstance();
	@BindView(R.id.expenseEditRecyclerView)
	RecyclerView listView;
	private long tripId;
	private long expenseId;
	private String refNumber, expenseIdServer, expenseTripTitle, expenseStatus, userType, refNumberLocal;
	/**
	 * Rows shown by the adapter, which gets this list in setupViews; this class only clears and
	 * refills it in place before notifying the adapter.
	 */
	private ArrayList<ExpenseItemList> items = new ArrayList<>();
	/**
	 * Current checkbox selection, cleared on every reload and sent as JSON to the move screen.
	 */
	private ArrayList<ExpenseListCheckbox> checkedItems = new ArrayList<>();
	private LoadingDialog progressDialog;
	private ArrayList<String> extraValues = new ArrayList<>();

	@BindView(R.id.expenseEditExpenseName)
	EditText txtTripName;
	/**
	 * Last saved title; the text watcher compares the field against it to decide whether there are
	 * unsaved changes.
	 */
	private String originalTitle;
	@BindView(R.id.expenseEditBtnCancel)
	Button btnCancel;

	@BindView(R.id.expenseEditEmptyView)
	TextView lblEmpytList;
	@Override
	protected int getLayoutId() {
		return R.layout.act_expense_item_edit;
	}

	/**
	 * Static, so these flags are shared by every instance of this activity rather than held per
	 * screen.
	 */
	static boolean hasTripsData, isFromExpenseListSubmitted, hasUnsavedChanges;

	@BindView(R.id.lyBottomButtons)
	LinearLayout lyBottomButtons;

	@Override
	protected void initViews() {
		Bundle bundle = getIntent().getExtras();

		if (bundle != null) {
			// Missing keys fall back to 0, null or false, so later lookups must cope with absent
			// values.
			tripId = bundle.getLong("tripId");
			refNumber = bundle.getString("tripIdServer");
			expenseId = bundle.getLong("expenseId");
			expenseIdServer = bundle.getString("expenseIdServer");
			expenseTripTitle = bundle.getString("expenseTripTitle");
			expenseStatus = bundle.getString("expenseStatus");
			hasTripsData = bundle.getBoolean("tripsData");
			isFromExpenseListSubmitted = bundle.getBoolean("isFromExpenseListSubmitted", false);
			userType = bundle.getString("userType");
			refNumberLocal = bundle.getString("ref_number");
			try {
				ExpenseAssistant expenseAssistant;
				expenseAssistant = daoSession.getExpenseAssistantDao().queryBuilder()
						.where(ExpenseAssistantDao.Properties.Id_server.eq(expenseIdServer)).limit(1).unique();
				// With no local expense row for this server id there is nothing to edit, so the
				// screen backs out.
				if (expenseAssistant == null) {
					onBackPressed();
				}
				// A non-empty title stored in the database takes precedence over the title passed
				// in the extras.
				if (expenseAssistant != null && expenseAssistant.getTitle() != null
						&& !expenseAssistant.getTitle().equals("")) {
					expenseTripTitle = expenseAssistant.getTitle();
				}
				// When a server trip reference is given, the local trip row's id replaces the
				// tripId extra.
				if (refNumber != null) {
					TripsData tripsData = daoSession.getTripsDataDao().queryBuilder()
							.where(TripsDataDao.Properties.Id_server.eq(refNumber)).limit(1).unique();
					if (tripsData != null) {
						tripId = tripsData.getId();
					}
				}
				expenseId = expenseAssistant.getId();
			} catch (Exception e) {
				Log.e("Exception onCreateAtChild: ", String.valueOf(e));
			}
		}
		// setupViews must run first: it creates itemAdapter, which addExpenseItems notifies after
		// filling the list.
		setupViews();
		reloadExpenseItems();

		registerSyncReceiver();
		// The offline notice is shown at most once, because the preference is turned off right
		// after it is displayed.
		if (!AppUtils.isOnline(getApplicationContext()) && AppPrefs.isShowOfflineExpenseAlert()) {
			showOfflineDialog(this, getString(R.string.alert_error_offline_content_expense));
			AppPrefs.setShowOfflineExpenseAlert(false);
		}
	}

	@Override
	protected void initData() {
		btnMenu.setVisibility(View.VISIBLE);
		btnHome.setVisibility(View.GONE);
		lblEmpytList.setVisibility(View.GONE);
		setToolbarTitle(getString(R.string.expense_title_edit));
	}

	/**
	 * Membership test and removal use a freshly built ExpenseListCheckbox, so matching an earlier
	 * entry depends on how that class defines equality; the row's isChecked flag is kept in step.
	 */
	private void toggleItemChecked(ExpenseItemList expItem, int position) {
		if (checkedItems.contains(new ExpenseListCheckbox(expItem.getItemId(),true,position,expenseIdServer,refNumber,expItem.getItemIdServer()))) {
			checkedItems.remove(new ExpenseListCheckbox(expItem.getItemId(),true,position,expenseIdServer,refNumber,expItem.getItemIdServer()));
			items.get(position).setIsChecked(false);
		} else {
			checkedItems.add(new ExpenseListCheckbox(expItem.getItemId(),true,position,expenseIdServer,refNumber,expItem.getItemIdServer()));
			items.get(position).setIsChecked(true);
		}
		itemAdapter.notifyDataSetChanged();
	}

	/**
	 * Orders rows by ascending trip date; e.g. dates 300, 100, 200 sort to 100, 200, 300, and
	 * equal dates compare as 0.
	 */
	public class TripDateComparator implements Comparator<ExpenseItemList> {
		@Override
		public int compare(ExpenseItemList o1, ExpenseItemList o2) {
			return o1.getTripDate() < o2.getTripDate() ? -1 : o1.getTripDate() > o2.getTripDate() ? 1 : 0;
		}
	}

	/**
	 * Builds one ExpenseItemList per entry from its attachments and detail rows, appends it to
	 * items, then sorts and refreshes the adapter once at the end.
	 */
	private void addExpenseItems(List<ExpenseAssistantItems> queryItems) {
		for (int i = 0; i < queryItems.size(); i++) {
			ExpenseAssistantItems dataItem = queryItems.get(i);
			// Per-entry defaults: amount 0.0, empty currency and picture, and no picture type
			// unless an attachment says otherwise.
			float total_amount_origin = 0.0F;
			String currency = "", picture = "", picture_type = FileUtils.NO_PICTURE_TYPE;

			List<ExpenseAssistantItemsAttachment> queryPicture = null;

			try {
				queryPicture = daoSession.getExpenseAssistantItemsAttachmentDao()
						.queryBuilder()
						.where(ExpenseAssistantItemsAttachmentDao.Properties.Expense_items_id_server.eq(dataItem.getId_server()))
						.list();

				int pictureCount = queryPicture.size();

				// Only the first attachment decides the thumbnail: image-like file types use its
				// thumb URL, documents get the document type with no picture, anything else gets
				// no picture.
				if (pictureCount > 0) {
					if (queryPicture.get(0).getFile_type().equals(FileUtils.IMAGE_FILE_TYPE) || queryPicture.get(0).getFile_type().equals(FileUtils.PHOTO_FILE_TYPE) || queryPicture.get(0).getFile_type().equals(FileUtils.PICTURE_FILE_TYPE) || queryPicture.get(0).getFile_type().equals(FileUtils.GRAPHIC_FILE_TYPE)) {
						picture_type = FileUtils.IMAGE_PICTURE_TYPE;
						picture = queryPicture.get(0).getThumb_url();
					} else if (queryPicture.get(0).getFile_type().equals(FileUtils.DOCUMENT_FILE_TYPE)) {
						picture_type = FileUtils.DOCUMENT_FILE_TYPE;
						picture = "";
					} else {
						picture_type = FileUtils.NO_PICTURE_TYPE;
					}
				}

				// The first detail row for this entry supplies its type and date.
				ExpenseAssistantItem expenseAssistantItem = daoSession.getExpenseAssistantItemDao().queryBuilder()
						.where(ExpenseAssistantItemDao.Properties.Expense_items_id_server.eq(dataItem.getId_server()))
						.limit(1).unique();

				List<ExpenseAssistantItem> queryCurency = daoSession.getExpenseAssistantItemDao()
						.queryBuilder()
						.where(ExpenseAssistantItemDao.Properties.Expense_items_id_server.eq(dataItem.getId_server()))
						.list();

				Iterator iteratorCurency = queryCurency.iterator();

				// Only the first item supplies the currency and the amount
				if (iteratorCurency.hasNext()) {
					ExpenseAssistantItem entityCurency = (ExpenseAssistantItem) iteratorCurency.next();

					currency = entityCurency.getCurrency();
					// The amount is added only when both currency and amount are present;
					// otherwise the total stays at 0.0.
					if (currency != null && entityCurency.getCurrency().equals(currency)
							&& entityCurency.getAmount() != null) {
						total_amount_origin += entityCurency.getAmount();
					}
				}

				// A missing detail row or missing date falls back to the constant 11111L, and a
				// missing detail row also gives an empty type.
				if (expenseAssistantItem != null) {
					items.add(new ExpenseItemList(dataItem.getId(), dataItem.getId_server(), expenseAssistantItem.getType(), (expenseAssistantItem.getDate_new() != null)? expenseAssistantItem.getDate_new().getTime():11111L, picture,
							picture_type, currency, total_amount_origin, false,false,dataItem.getIs_complete(),dataItem.getStatus(),dataItem.getComment()));
				} else {
					items.add(new ExpenseItemList(dataItem.getId(), dataItem.getId_server(), "", 11111L, picture, picture_type,
							currency, total_amount_origin, false,false, dataItem.getIs_complete(),dataItem.getStatus(),dataItem.getComment()));
				}
			} catch (DaoException e) {
				LogUtil.log(e.toString());
			}
		}
		// Sorting happens after all entries are added, so the list order follows trip date, not
		// query order.
		Collections.sort(items, new PageExpenseAssistantItemEdit.TripDateComparator());
		itemAdapter.notifyDataSetChanged();
	}

	/**
	 * Restores the title field from expenseTripTitle and rebuilds both lists from the database, so
	 * any unsaved title edit and the checkbox selection are discarded.
	 */
	private void reloadExpenseItems() {
		resetTitleText();
		items.clear();
		checkedItems.clear();
		List<ExpenseAssistantItems> queryItems = daoSession.getExpenseAssistantItemsDao()
				.queryBuilder()
				.where(ExpenseAssistantItemsDao.Properties.Expense_id_server.eq(expenseIdServer))
				.list();
		addExpenseItems(queryItems);
	}

	private void setupViews() {
		networkService = NetworkManagerRx.getInstance();
		// Two separate loading dialogs are created; saveExpense shows and dismisses
		// progressDialog.
		loadingDialog = new LoadingDialog(this, 5);
		progressDialog = new LoadingDialog(this, 5);

		itemAdapter = new ListAdapterExpenseAssistantItemEdit(this, items);

		listView.setLayoutManager(new LinearLayoutManager(this));
		// A checkbox press toggles the selection; a detail click only logs the row's server id.
		itemAdapter.setOnListActionClicked(new ListAdapterExpenseAssistantItemEdit.ListAction() {
			@Override
			public void checkBoxPressed(ExpenseItemList item, int position) {
				Log.e("getItemIdServer: ",item.getItemIdServer());
				toggleItemChecked(item,position);

			}

			@Override
			public void detailClicked(ExpenseItemList item, int position) {
				Log.e("getItemIdServer: ",item.getItemIdServer());
			}
		});
		listView.setAdapter(itemAdapter);

		txtTripName.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Compares against originalTitle: typing back the saved text turns the button into
				// Cancel again, while any other text turns it into Save and sets
				// hasUnsavedChanges.
				if (s.toString().equals(originalTitle)) {
					btnCancel.setText(getString(R.string.cancel));
					hasUnsavedChanges = false;
				} else {
					btnCancel.setText(getString(R.string.save));
					hasUnsavedChanges = true;
				}
			}
		});
		txtTripName.clearFocus();
	}

	private void resetTitleText() {
		originalTitle = expenseTripTitle;
		txtTripName.setText(originalTitle);
	}

	/**
	 * Saves only the title; the start and end dates are copied unchanged from the local expense
	 * row.
	 */
	private void saveExpense() {
		try {

			if (validateTitle()) {
				// Both dates stay 0 when no local expense row exists.
				Long dateStart = 0L, dateEnd = 0L;
				ExpenseAssistant expenseAssistant = daoSession.getExpenseAssistantDao().queryBuilder()
						.where(ExpenseAssistantDao.Properties.Id_server.eq(expenseIdServer)).limit(1).unique();
				if (expenseAssistant != null) {
					dateStart = expenseAssistant.getDate_new().getTime();
					dateEnd = expenseAssistant.getEnddate_new().getTime();
				}

				progressDialog.setTitleText(getString(R.string.update_data_expense_title)).show();

				ExpenseAdd dataSend = new ExpenseAdd(txtTripName.getText().toString(), dateStart, dateEnd);

				if (AppUtils.isOnline(this)) {
					// The request runs on a background scheduler and its callback on the main
					// thread, so the view updates in onRequestSuccess run on the UI thread.
					networkService.postExpenseUpdate("application/json", AppPrefs.getUserProfile().getIdServer(),
							expenseIdServer,
							dataSend)
							.subscribeOn(RxSchedulers.background())
							.observeOn(MainThreadScheduler.get())
							.subscribe(new BaseRetrofitCallback<ExpenseUpdateResponse>(this, app, progressDialog) {
								@Override
								protected void onRequestSuccess(ExpenseUpdateResponse data) {

									if (progressDialog != null)
										progressDialog.dismiss();

									// Only the first element of the response data is used; its id
									// selects the local row, which is overwritten field by field
									// and saved.
									ExpenseAssistant expenseAssistant = daoSession.getExpenseAssistantDao().queryBuilder()
											.where(ExpenseAssistantDao.Properties.Id_server.eq(data.data.get(0).id))
											.limit(1).unique();
									if (expenseAssistant != null) {
										expenseAssistant.setId_server(data.data.get(0).id);
										expenseAssistant.setTitle(data.data.get(0).title);
										expenseAssistant.setDate(data.data.get(0).date);
										expenseAssistant.setDate_new(new Date(data.data.get(0).date));
										expenseAssistant.setTrip_id_server(data.data.get(0).trip_id);
										expenseAssistant.setIs_submitted(data.data.get(0).is_submitted);
										expenseAssistant.setLast_updated(data.data.get(0).last_updated);
										expenseAssistant.setLast_updated_new(new Date(data.data.get(0).last_updated));
										expenseAssistant.setEnddate(data.data.get(0).enddate);
										expenseAssistant.setEnddate_new(new Date(data.data.get(0).enddate));
										expenseAssistant.setRef_number(data.data.get(0).ref_number);
										expenseAssistant.setStatus(data.data.get(0).status);
										expenseAssistant.setReprocess_count(data.data.get(0).reprocess_count);
										expenseAssistant.setQuick_expense_file_count(data.data.get(0).quick_expense_file_count);
										expenseAssistant.setComment(data.data.get(0).comment);
										daoSession.insertOrReplace(expenseAssistant);
										// Syncing the title fields and resetting the button marks
										// the form as clean after the server accepts it.
										expenseTripTitle = data.data.get(0).title;
										originalTitle = expenseTripTitle;
										btnCancel.setText(getString(R.string.cancel));
										hasUnsavedChanges = false;
									}
								}

								@Override
								protected void onRequestFinished() {

								}
							});
				} else {
					if (progressDialog != null)
						progressDialog.dismiss();

					// Offline, the update is recorded as an OfflineApiCall keyed by API name and
					// expense server id, with the JSON body and user id stored for a later replay.
					OfflineApiCall apiCall = new OfflineApiCall();
					apiCall.setTimestamp(System.currentTimeMillis());
					apiCall.setId_server(expenseIdServer);
					apiCall.setApi_name("postExpenseUpdate");
					apiCall.setApi_body(new Gson().toJson(dataSend));
					apiCall.setApi_params(AppPrefs.getUserProfile().getIdServer());

					// Keeps at most one queued postExpenseUpdate per expense: a later offline edit
					// overwrites the body of the existing call instead of adding another.
					if (!hasPendingOfflineCall(apiCall)) {
						daoSession.getOfflineApiCallDao().insertInTx(apiCall);
					} else {
						OfflineApiCall existingApiCall = findExistingApiCall(apiCall);
						existingApiCall.setApi_body(new Gson().toJson(dataSend));
						daoSession.getOfflineApiCallDao().update(existingApiCall);
					}


					// The local title is updated right away so the rest of the app shows the new
					// name before the queued call is sent.
					expenseAssistant = daoSession.getExpenseAssistantDao().queryBuilder()
							.where(ExpenseAssistantDao.Properties.Id_server.eq(expenseIdServer))
							.limit(1).unique();
					if (expenseAssistant != null) {
						expenseAssistant.setTitle(txtTripName.getText().toString());
						daoSession.insertOrReplace(expenseAssistant);
					}
					expenseTripTitle = txtTripName.getText().toString();
					originalTitle = expenseTripTitle;

					btnCancel.setText(getString(R.string.cancel));
					hasUnsavedChanges = false;
				}
			}
		} catch (Exception e) {
			Log.e("editItem: ", String.valueOf(e));
		}
	}

	/**
	 * Rejects only an empty title, showing an inline error with a warning icon; a title of spaces
	 * passes.
	 */
	private boolean validateTitle() {
		Resources res = PageExpenseAssistantItemEdit.this.getResources();
		Drawable warn_icon = res.getDrawable(R.drawable.icon_alert_warning);

		// Drawables from getDrawable have no bounds by default, and setError needs bounds to draw
		// the icon.
		warn_icon.setBounds(5, 0, 40, 36);

		if (txtTripName.getText().toString().isEmpty()) {
			txtTripName.setError(getString(R.string.cantempty), warn_icon);
			return false;
		}
		return true;
	}

	/**
	 * The same button saves when the title differs from originalTitle and closes the screen
	 * otherwise.
	 */
	@OnClick(R.id.expenseEditBtnCancel)
	public void cancelEdit() {
		if(hasUnsavedChanges) {
			saveExpense();
		}else{
			finish();
		}
	}

	/**
	 * Moving requires a connection and at least one checked entry; with nothing checked the press
	 * does nothing.
	 */
	@OnClick(R.id.expenseEditBtnMove)
	public void moveTripItems() {
		if(AppUtils.isOnline(this)) {
			if (checkedItems.size() > 0) {
				Intent intent = new Intent(getApplicationContext(), PageExpenseAssistantItemListMove.class);
				// Forwards the same extras this screen received, so the move screen can identify
				// the trip and expense the same way.
				intent.putExtra("tripId", tripId);
				intent.putExtra("tripIdServer", refNumber);
				intent.putExtra("expenseId", expenseId);
				intent.putExtra("expenseIdServer", expenseIdServer);
				intent.putExtra("expenseTripTitle", expenseTripTitle);
				intent.putExtra("expenseStatus", expenseStatus);
				intent.putExtra("isFromExpenseListSubmitted", isFromExpenseListSubmitted);
				intent.putExtra("userType", userType);
				intent.putExtra("ref_number", refNumberLocal);

				// The selection is passed as a JSON string because the list is not put into the
				// intent directly.
				String hasilCheck = new Gson().toJson(checkedItems);
				intent.putExtra("listCheckedExpense", hasilCheck);
				startActivity(intent);
			}
		}else {
			showOfflineDialog(this, getString(R.string.alert_error_offline_content_expense));
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onStart() {
		super.onStart();
		isStarted = true;
		// The receiver set up during initViews leaves syncReceiver non-null, so registration here
		// happens only after onStop has cleared it.
		if (syncReceiver == null) {
			registerSyncReceiver();
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		isStarted = false;
		unregisterSyncReceiver();
		// Clearing the field lets the next onStart register a new receiver.
		syncReceiver = null;
	}

	void registerSyncReceiver() {
		// Listens only through LocalBroadcastManager, so only broadcasts sent inside this app with
		// this action and the default category arrive here.
		IntentFilter intentFilter = new IntentFilter("com.selvilio.app.dialogsync.STATUS");
		intentFilter.addCategory(Intent.CATEGORY_DEFAULT);
		syncReceiver = new PageExpenseAssistantItemEdit.SyncStatusReceiver();
		LocalBroadcastManager.getInstance(this).registerReceiver(syncReceiver, intentFilter);
	}

	void unregisterSyncReceiver() {
		LocalBroadcastManager.getInstance(this).unregisterReceiver(syncReceiver);
	}

	public class SyncStatusReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			Log.i("onReceive: ", "expenseItemListEdit");
			// Broadcasts that arrive while the screen is stopped are ignored, and no catch-up
			// reload happens in onStart.
			if (isStarted) {
				try {
					refreshSideMenu();

					ExpenseAssistant expenseAssistant = daoSession.getExpenseAssistantDao().queryBuilder()
							.where(ExpenseAssistantDao.Properties.Id_server.eq(expenseIdServer))
							.limit(1).unique();
					// If the sync removed this expense locally, the screen leaves; otherwise the
					// list is rebuilt from the refreshed database.
					if (expenseAssistant != null) {
						reloadExpenseItems();
					} else {
						onBackPressed();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Returns the first queued call with the same API name and server id, or null if none exists;
	 * saveExpense calls it only after hasPendingOfflineCall reports a match.
	 */
	public OfflineApiCall findExistingApiCall(OfflineApiCall newApiCall) {
		List<OfflineApiCall> apiCallList = daoSession.getOfflineApiCallDao().queryBuilder()
				.where(OfflineApiCallDao.Properties.Api_name.eq(newApiCall.getApi_name()),
						OfflineApiCallDao.Properties.Id_server.eq(newApiCall.getId_server())).list();
		return (apiCallList.size() > 0) ? apiCallList.get(0) : null;
	}

	@OnClick(R.id.tbToolbar_btnHome)
	public void homeLogoPress() {
		markActivityTransition();
		// CLEAR_TOP returns to an existing home screen instance in the back stack instead of
		// stacking a new one above this screen.
		Intent menu = new Intent(getApplicationContext(), PageHomeTripPie.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(menu);
	}

	@OnClick(R.id.tbToolbar_btnRefresh)
	public void refressPress() {
		// Starts a foreground sync; when it finishes, the status broadcast leads
		// SyncStatusReceiver to reload this screen.
		triggerSyncForeground(this);
	}

	@OnClick(R.id.tbToolbar_btnBack)
	public void backPress() {
		onBackPressed();
	}

	@OnClick(R.id.tbToolbar_btnMenu)
	public void toolBarMenuPress() {
		// slidingMenu is the side menu provided by the base activity.
		slidingMenu.showMenu(true);
	}
}
