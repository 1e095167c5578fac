package app.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import com.selvilio.app.R;
import com.selvilio.app.TravellerBuddy;
import com.selvilio.app.activity.trips.PageTripItemList;
import com.selvilio.app.entity.DaoSession;
import com.selvilio.app.entity.TravelDocs;
import com.selvilio.app.entity.TripItems;
import com.selvilio.app.entity.TripItemsDao;
import com.selvilio.app.entity.TripsData;
import com.selvilio.app.model.HomeCircleItem;
import com.selvilio.app.model.PassportValidityCheckModel;
import com.selvilio.app.model.VisaValidityCheck;
import com.selvilio.app.networks.NetworkManagerRx;
import com.selvilio.app.networks.NetworkServiceRx;
import com.selvilio.app.networks.gson.timezone.GTimeZoneInfo;
import com.selvilio.app.networks.gson.timezone.GTimeZoneInfoPost;
import com.selvilio.app.networks.response.timezone.TimeZoneInfoResponse;
import com.selvilio.app.ui.SeekArcMod;
import reactive.RxSchedulers;
import app.sync.AnalyticsLogger;
import app.sync.AppPrefs;
import app.sync.AppUtil;
import app.sync.ErrorToastCallback;
import app.sync.DateUtils2;
import app.sync.FileUtils;
import app.sync.TripHelper;
import app.sync.TripStatus;
import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("ClickableViewAccessibility")
public class TripDetailFragment extends Fragment {
  public static TravellerBuddy travellerBuddy;
  
  Map<Integer, Integer> dayCounts = new HashMap<>();
  Context context;
  DaoSession daoSession;
  int dayCount;
  private List<PassportValidityCheckModel> passportChecks = new ArrayList<>();
  private List<VisaValidityCheck> visaChecks = new ArrayList<>();
  TravelDocs travelDocs;
  TripStatus tripStatus;
  public String localImagePath;
  private boolean hasLocalImage = false;
  String tripName2;
  private String blockingDocId;
  String cityTag;
  String homeCountry2;
  String tripTag;
  private TextView checkText;
  private TextView checkValue;
  private TextView countText2;
  private TextView cityText;
  private TextView descText;
  private TextView subtitleView;
  private TextView countText;
  private TextView durationView;
  private TextView amountText;
  private TextView distanceText;
  private TextView cityLabel;
  private TextView countryLabel;
  private TextView dateLabel;
  private TextView countdownView;
  private TextView countdownLabel;
  private ImageView contentImage;
  private ImageView loadingImage;
  private ImageView checkIcon2;
  private ImageView errorIcon;
  private View overlayView;
  private Long endTime;
  private Long endDate;
  private TextView dayStartView;
  private TextView monthStartView;
  private TextView statusText2;
  private LinearLayout cardTop;
  private LinearLayout contentLayout2;
  private LinearLayout budgetLayout;
  private LinearLayout forecastContainer;
  private SeekArcMod seekArc;
  private String currentItemDate;
  ForecastLoadTask loadTask;
  public boolean hasRedStatus;
  public boolean hasAmberStatus;
  public boolean demoFlag;
  public int angle;
  private String activeItemIdServer;
  private String destOffsetLabel;
  private String destTimeLabel;
  AppCompatActivity activity;
  private String activeTimeZone;
  private String destZoneLabel;
  private ConstraintLayout tripCard;
  private List<HomeCircleItem> homeCircleItems;
  Handler uiHandler;
  AnalyticsLogger tracker;
  Handler refreshHandler = new Handler();
  Runnable refreshRunnable;

  private void bindTripHeader(TripsData trip) {
    String tripTitle;
    trip.getTrip_title();
    // Only the first two parts of a " - " title are localized and shown; any further parts are
    // dropped.
    if (trip.getTrip_title().contains(" - ")) {
      String[] trips = trip.getTrip_title().split(" - ");
      String trip0C = FileUtils.getCountryNameByLocale(activity, daoSession, trips[0]);
      String trip1C = FileUtils.getCountryNameByLocale(activity, daoSession, trips[1]);
      tripTitle = trip0C + " - " + trip1C;
    } else {
      tripTitle = FileUtils.getCountryNameByLocale(activity, daoSession, trip.getTrip_title());
    }
    
    DateFormatSymbols dfs = new DateFormatSymbols();
    // getShortWeekdays is indexed 1 to 7 with slot 0 empty, matching Calendar.DAY_OF_WEEK
    // directly; short months are 0-based like Calendar.MONTH.
    String[] weekdays = dfs.getShortWeekdays();
    String[] months = dfs.getShortMonths();
    
    Calendar calStart = DateUtils2.getCalendarFromUnix(endTime);
    String startWeekday = weekdays[calStart.get(Calendar.DAY_OF_WEEK)];
    String startDay = DateUtils2.formatDayOfMonth(endTime);
    String startMonth = months[calStart.get(Calendar.MONTH)];
    
    Calendar calEnd = DateUtils2.getCalendarFromUnix(endDate);
    String endWeekday = weekdays[calEnd.get(Calendar.DAY_OF_WEEK)];
    String endDay = DateUtils2.formatDayOfMonth(endDate);
    String endMonth = months[calEnd.get(Calendar.MONTH)];
    
    // titles with whitespace may wrap onto a second line
    if (tripTitle.matches(".*\\s+.*")) {
      statusText2.setSingleLine(false);
      statusText2.setMaxLines(2);
    } else {
      statusText2.setSingleLine(true);
      statusText2.setMaxLines(1);
    }
    
    statusText2.setText(tripTitle.toUpperCase());
    countdownLabel.setText(startWeekday);
    dayStartView.setText(startDay);
    monthStartView.setText(startMonth);
    distanceText.setText(endWeekday);
    cityText.setText(endDay);
    countText2.setText(endMonth);
    descText.setText(tripName2);
    // set the event labels in bold
    if (descText.getText().length() > 0) {
      // Match positions come from the lowercased copy and are applied to the original text, and
      // only the first occurrence of each label is bolded.
      String tmpString = descText.getText().toString().toLowerCase();
      String refStringA = getString(R.string.homePie_nextEvent).toLowerCase();
      String refStringB = getString(R.string.homePie_nextTrip).toLowerCase();
      String refStringC = getString(R.string.bannerInfo_flightDeparture).toLowerCase();
      String refStringD = getString(R.string.bannerInfo_flightArrival).toLowerCase();
      if (tmpString.contains(refStringA)) {
        int start = tmpString.indexOf(refStringA);
        int ref_length = refStringA.length();
        // Each match rebuilds the spannable from plain text, so a later matching block replaces
        // the bolding of an earlier one.
        Spannable wordToSpan = new SpannableStringBuilder(descText.getText().toString());
        wordToSpan.setSpan(new StyleSpan(Typeface.BOLD), start, start + ref_length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        descText.setText(wordToSpan);
      }
      if (tmpString.contains(refStringB)) {
        int start = tmpString.indexOf(refStringB);
        int ref_length = refStringB.length();
        Spannable wordToSpan = new SpannableStringBuilder(descText.getText().toString());
        wordToSpan.setSpan(new StyleSpan(Typeface.BOLD), start, start + ref_length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        descText.setText(wordToSpan);
      }
      if (tmpString.contains(refStringC)) {
        int start = tmpString.indexOf(refStringC);
        int ref_length = refStringC.length();
        Spannable wordToSpan = new SpannableStringBuilder(descText.getText().toString());
        wordToSpan.setSpan(new StyleSpan(Typeface.BOLD), start, start + ref_length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The arrival label is bolded only when the departure label is also present.
        if (tmpString.contains(refStringD)) {
          int startD = tmpString.indexOf(refStringD);
          int refStringDLength = refStringD.length();
          wordToSpan.setSpan(new StyleSpan(Typeface.BOLD), startD, startD + refStringDLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        descText.setText(wordToSpan);
      }
    }
    
    applyPieColors();
    
    tripCard.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // go to trip info
        if (context != null) {
          tracker = AnalyticsLogger.create(context);
          tracker.logOpenTripDetails("circle");
          Intent tripInfo = new Intent(context, PageTripItemList.class);
          tripInfo.putExtra("tripId", trip.getId());
          tripInfo.putExtra("tripTitle", trip.getTrip_title());
          // Past trips pass the remote image URL and other trips the local path, while the
          // local-image flag is sent either way; tripStatus is read at click time.
          if (tripStatus.equals(TripStatus.PAST)) {
            tripInfo.putExtra("tripImg", trip.getImg_url());
          } else {
            tripInfo.putExtra("tripImg", localImagePath);
          }
          tripInfo.putExtra("isLocalBackgroundImage", hasLocalImage);
          tripInfo.putExtra("isFromTripList", false);
          startActivity(tripInfo);
        }
      }
    });
    this.seekArc.setOnSeekArcChangeListener(new SeekArcMod.SeekArcListener() {
      @Override
      public void onStartTrackingTouch(SeekArcMod seekArc) {
      }
      @Override
      public void onStopTrackingTouch(SeekArcMod seekArc) {
      }
      @Override
      public void onSeekArcFinished() {
      }
      @Override
      public void onProgressChanged(SeekArcMod seekArc, int progress, boolean fromUser) {
        updateSeekThumb(progress, fromUser);
      }
    });
  }
  
  // places each item on the circle by its trip day and its order within that day
  private int computeAngle(int position) {
    int angle = 0;
    int totalDays = dayCount;
    
    // The circle gets dayCount + 1 slices; a dayCount of -1 is treated as one slice so the
    // division below never sees zero.
    if ((totalDays + 1) == 0)
      totalDays = 1;
    else
      totalDays = totalDays + 1;
    
    // Integer division drops the remainder, e.g. dayCount 6 gives 360 / 7 = 51 degrees per day,
    // leaving the last 3 degrees unused.
    int offset = 360 / totalDays;
    
    for (int i = 0; i < homeCircleItems.size(); i++) {
      // Every item's trip day needs a nonzero entry in dayCounts (items on that day); a missing
      // key cannot be unboxed to int.
      int divisor = dayCounts.get(homeCircleItems.get(i).getTripDay());
      
      // Example: offset 90 and 3 items on day 2, so the second item sits at 2 * 90 + 1 * (90 / 3)
      // = 210 degrees.
      int itemAngle = (homeCircleItems.get(i).getTripDay() * offset) + ((homeCircleItems.get(i).getTripItemDay() - 1) * (offset / divisor));
      homeCircleItems.get(i).setTripItemPosition(itemAngle);
      if (homeCircleItems.get(i).getPosition() == position) {
        angle = itemAngle;
      }
    }
    
    return angle;
  }

  private void showCheckIcon2() {
    // Exactly one of the four image states is visible at a time; clearing the animation stops the
    // loading image first.
    loadingImage.clearAnimation();
    contentImage.setVisibility(View.GONE);
    loadingImage.setVisibility(View.GONE);
    checkIcon2.setVisibility(View.VISIBLE);
    errorIcon.setVisibility(View.GONE);
  }

  private void hideHeaderInfo() {
    // INVISIBLE keeps the header's space in the layout, so the card does not shift.
    cardTop.setVisibility(View.INVISIBLE);
    descText.setVisibility(View.INVISIBLE);
  }

  private void addPassportCheck(PassportValidityCheckModel model, String country, String tripItemIdServer, String messages, boolean domesticFlight, String travelDocsIdServer) {
    model.setDomesticFlight(domesticFlight);
    model.setCountry(country);
    model.setTrip_item_id_server(tripItemIdServer);
    model.setMessages(messages);
    model.setTraveldocs_id_server(travelDocsIdServer);
    // Inserted at the front, so the most recently added check comes first.
    this.passportChecks.add(0, model);
  }

  private void showErrorIcon() {
    loadingImage.clearAnimation();
    contentImage.setVisibility(View.GONE);
    loadingImage.setVisibility(View.GONE);
    checkIcon2.setVisibility(View.GONE);
    errorIcon.setVisibility(View.VISIBLE);
  }

  private void scheduleRefresh() {
    // refreshRunnable must be assigned before this runs; it fires once after 100 ms.
    refreshHandler.postDelayed(refreshRunnable, 100L);
  }

  private void addVisaCheck(VisaValidityCheck check, String country, String idServer, String travelDocsIdServer, Long startDate, Long endDate) {
    check.setCountry(country);
    check.setId_server(idServer);
    check.setTraveldocs_id_server(travelDocsIdServer);
    check.setStart_date(startDate);
    check.setEnd_date(endDate);
    // Unlike passport checks, visa checks keep the order they were added in.
    visaChecks.add(check);
  }

  private void showContentImage() {
    loadingImage.clearAnimation();
    contentImage.setVisibility(View.VISIBLE);
    loadingImage.setVisibility(View.GONE);
    checkIcon2.setVisibility(View.GONE);
    errorIcon.setVisibility(View.GONE);
  }

  private void loadTimeZone(String tmpItemUid) {
    final String itemUid = tmpItemUid;

    // spin until the activity is set
    while (activity == null) {
    }

    // With no uiHandler the whole lookup is skipped and no labels change.
    if (uiHandler != null) {
      uiHandler.post(new Runnable() {
        @Override
        public void run() {
          final String timeZone = TripHelper.getTimezoneFromTripItem(itemUid);

          if (!FileUtils.isBlank(timeZone)) {
            String geocodeHome = TripHelper.getCountryFromTripItem2(itemUid);

            // A domestic item shows its departure city in the subtitle; otherwise the subtitle is
            // filled only if still empty, from activeItemIdServer when a city name exists, else
            // from currentItemDate.
            if (geocodeHome.equals(homeCountry2)) {
              TripItems test = (TripItems) daoSession.getTripItemsDao().queryBuilder()
                  .where(TripItemsDao.Properties.Id_server.eq(itemUid)).limit(1).unique();

              if (test != null) {
                String strTripCountry = TripHelper.getDepartureCity(test.getId_server());

                if (!strTripCountry.isEmpty()) {
                  subtitleView.setText(FileUtils.getCountryNameByLocale(context, daoSession, strTripCountry));
                  // activeTimeZone records whichever value the subtitle was built from.
                  activeTimeZone = strTripCountry;
                }
              }
            }

            if (subtitleView.getText().toString().isEmpty()) {
              if (hasCityName()) {
                subtitleView.setText(FileUtils.getCountryNameByLocale(context, daoSession, activeItemIdServer));
                activeTimeZone = activeItemIdServer;
              } else {
                subtitleView.setText(FileUtils.getCountryNameByLocale(context, daoSession, currentItemDate));
                activeTimeZone = currentItemDate;
              }
            }

            durationView.setText(DateUtils2.formatTimeInZone(timeZone));

            GTimeZoneInfo gTimeZoneInfo = new GTimeZoneInfo();
            gTimeZoneInfo.name = timeZone;
            // The request date defaults to now and is replaced by the item's end time when the
            // item can be found.
            gTimeZoneInfo.date = DateUtils2.getCurrentUnixTime();

            if (!FileUtils.isBlank(itemUid)) {
              TripItems test = (TripItems) daoSession.getTripItemsDao().queryBuilder()
                  .where(TripItemsDao.Properties.Id_server.eq(itemUid)).limit(1).unique();

              if (test != null) {
                gTimeZoneInfo.date = test.getEnd_datetime_new().getTime();
              }
            }

            GTimeZoneInfoPost post = new GTimeZoneInfoPost();
            post.key1 = gTimeZoneInfo;

            NetworkServiceRx netxManager = NetworkManagerRx.getInstance();
            // Without a network the request is not sent and the destination labels keep their
            // previous values.
            if (AppUtil.isNetworkAvailable(context)) {
              netxManager.postTimeZoneInfo(post).t(RxSchedulers.background()).n(RxSchedulers.background()).
                  d(new ErrorToastCallback<TimeZoneInfoResponse>(context, travellerBuddy, null) {
                    @Override
                    protected void onStartRequest() {
                      // no UI
                    }

                    @Override
                    protected void onData(TimeZoneInfoResponse data) {
                      // Runs on the background scheduler, so this only stores strings and touches
                      // no views.
                      destTimeLabel = DateUtils2.formatTimeInZone(timeZone);
                      destOffsetLabel = DateUtils2.formatGmtOffset(timeZone);
                      destZoneLabel = DateUtils2.joinIfShort(data.data.key1.abv, DateUtils2.getHourDifferenceString(timeZone, AppPrefs.getUserSettingDetailTimezone()));
                    }
                  });
            }
          } else {
            // A blank time zone for the item falls back to the default time zone.
            loadDefaultTimeZone();
          }
        }
      });
    }
  }
}
