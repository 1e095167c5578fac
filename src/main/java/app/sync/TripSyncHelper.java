/*
 * Turns server trip items into local database rows for each trip item type and later fetches the
 * source files attached to stored rows. Each save method, reached directly or through its handle
 * wrapper, first deletes stored rows with the same server id. It then builds a fresh entity from
 * the TripItem, rewrites the item's document-box links at once, and appends the entity to that
 * type's pending list instead of inserting it. saveItems flushes every pending list with one
 * insertOrReplaceInTx per type, and pushItems scans stored rows and starts a download task for
 * each source box holding http. The pending lists and the shared DaoSession carry state between
 * these steps, so the call order is handle, then saveItems, then pushItems.
 */
package app.sync;

import android.content.Context;
import android.location.Geocoder;

import com.google.gson.Gson;
import com.selvilio.app.entity.DaoSession;
import com.selvilio.app.entity.DocumentBoxDetail;
import com.selvilio.app.entity.DocumentBoxDetailDao;
import com.selvilio.app.entity.TripItemCarRental;
import com.selvilio.app.entity.TripItemCarRentalDao;
import com.selvilio.app.entity.TripItemCoach;
import com.selvilio.app.entity.TripItemCruise;
import com.selvilio.app.entity.TripItemCruiseDao;
import com.selvilio.app.entity.TripItemEvent;
import com.selvilio.app.entity.TripItemEventDao;
import com.selvilio.app.entity.TripItemFerry;
import com.selvilio.app.entity.TripItemFlights;
import com.selvilio.app.entity.TripItemFlightsDao;
import com.selvilio.app.entity.TripItemHomestay;
import com.selvilio.app.entity.TripItemHomestayDao;
import com.selvilio.app.entity.TripItemHotel;
import com.selvilio.app.entity.TripItemHotelDao;
import com.selvilio.app.entity.TripItemLandTrans;
import com.selvilio.app.entity.TripItemLandTransDao;
import com.selvilio.app.entity.TripItemMeeting;
import com.selvilio.app.entity.TripItemMeetingDao;
import com.selvilio.app.entity.TripItemParking;
import com.selvilio.app.entity.TripItemParkingDao;
import com.selvilio.app.entity.TripItemPoi;
import com.selvilio.app.entity.TripItemPoiDao;
import com.selvilio.app.entity.TripItemRestaurant;
import com.selvilio.app.entity.TripItemRestaurantDao;
import com.selvilio.app.entity.TripItemSport;
import com.selvilio.app.entity.TripItemSportDao;
import com.selvilio.app.entity.TripItemTrain;
import com.selvilio.app.entity.TripItemTrainDao;
import com.selvilio.app.model.TripItem;
import com.selvilio.app.services.DbService;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Trip sync task helper
 */
public class TripSyncHelper {

    /**
     * Used to build each source-box download task in downloadSourceBoxes; the constructor also
     * takes its application context for the geocoder.
     */
    private Context context;
    /**
     * Built once per helper from the application context and the device's default locale. Only
     * saveCruise uses it, passing it to AppUtils.isAddressResolvable for its port, country and
     * city checks.
     */
    Geocoder geocoder;

    /**
     * Session read from DbService when the helper is built. It serves the document-box link
     * queries, the batch writes in saveAllLists and the loads in downloadSourceBoxes. The per-type
     * deletes at the start of each save method fetch a session from DbService again instead of
     * using this field.
     */
    private DaoSession session;

    private boolean pending = false;

    /**
     * The Context must not be null, because getApplicationContext is called on it at once.
     * Construction also reads the shared session, so DbService has to be ready before a helper is
     * created.
     */
    public TripSyncHelper(Context c) {
        this.context = c;
        session = DbService.getSessionInstance();
        // The application context is passed instead of the caller's context, so the geocoder holds
        // no reference to that caller.
        geocoder = new Geocoder(context.getApplicationContext(), Locale.getDefault());
    }

    /**
     * Pending rows, one list per entity type, filled by the save methods and written only by
     * saveAllLists. Nothing in this class clears them, so one helper instance collects one sync
     * pass, and a second flush would write the same objects again.
     */
    List<TripItemFlights> flightsToSave = new ArrayList<>();
    List<TripItemHotel> hotelsToSave = new ArrayList<>();
    List<TripItemRestaurant> restaurantsToSave = new ArrayList<>();
    List<TripItemLandTrans> landTransfersToSave = new ArrayList<>();
    List<TripItemPoi> poisToSave = new ArrayList<>();
    List<TripItemMeeting> meetingsToSave = new ArrayList<>();
    List<TripItemCarRental> carRentalsToSave = new ArrayList<>();
    List<TripItemTrain> trainsToSave = new ArrayList<>();
    List<TripItemCoach> coachesToSave = new ArrayList<>();
    List<TripItemCruise> cruisesToSave = new ArrayList<>();
    List<TripItemFerry> ferriesToSave = new ArrayList<>();
    List<TripItemEvent> eventsToSave = new ArrayList<>();
    List<TripItemSport> sportsToSave = new ArrayList<>();
    List<TripItemHomestay> homestaysToSave = new ArrayList<>();
    List<TripItemParking> parkingsToSave =  new ArrayList<>();

    /**
     * Links one trip item to every document box id in the array by building one DocumentBoxDetail
     * per entry and inserting the batch in a single transaction. An entry that getString cannot
     * read is logged and skipped, so the rest still get linked: three entries with the second
     * unreadable give two rows. An empty array inserts nothing. This method only adds or replaces,
     * so each caller deletes the item's old links first.
     */
    private void saveDocumentBoxDetails(JSONArray array, String trip_item_id) {
        List<DocumentBoxDetail> details = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            try {
                DocumentBoxDetail docB = new DocumentBoxDetail();
                // Every detail in one call gets the same trip_item_id, so all rows built here
                // belong to the one item passed in.
                docB.setDocumentbox_id(array.getString(i));
                docB.setTrip_item_id(trip_item_id);
                details.add(docB);
            } catch (JSONException e) {
                // The failure is printed and the loop moves on; one bad entry never stops the
                // batch.
                e.printStackTrace();
            }
        }

        // Runs even for an empty list, which simply writes no rows.
        session.getDocumentBoxDetailDao().insertOrReplaceInTx(details);
    }

    /**
     * Starts a download task for every stored row whose source box holds a URL, across twelve item
     * types; event, sport and homestay rows are not scanned. Rows come from loadAll, so only
     * entities already in the database are seen, and anything still waiting in the pending lists
     * is skipped until saveAllLists has run. Each loop follows the same pattern with a different
     * DAO and type tag.
     */
    public void downloadSourceBoxes() {
        // download Source Box
        List<TripItemFlights> flightList = session.getTripItemFlightsDao().loadAll();
        for (TripItemFlights r: flightList) {
            // A row qualifies only when its source box is non-null, non-empty and contains the
            // text http anywhere; a value without http, such as a plain file name, starts no task.
            if (r.getSourcebox() != null && !r.getSourcebox().isEmpty()) {
                if(r.getSourcebox().contains("http")) {
                    // The task gets three strings: the source box value, the row's server id and a
                    // fixed type tag, here flight. The tags used in this method are flight, hotel,
                    // restaurant, landtransfer, poi, meeting, carrental, train, coach, cruise,
                    // ferry and parking. A new task object is built for each qualifying row.
                    new FileUtils.SourceBoxDownloadTask(context).execute(new String[]{r.getSourcebox(), r.getId_server(), "flight"});
                }
            }
        }

        List<TripItemHotel> hotelList = session.getTripItemHotelDao().loadAll();
        for (TripItemHotel r: hotelList) {
            if (r.getSourcebox() != null && !r.getSourcebox().isEmpty()) {
                if(r.getSourcebox().contains("http")) {
                    new FileUtils.SourceBoxDownloadTask(context).execute(new String[]{r.getSourcebox(), r.getId_server(), "hotel"});
                }
            }
        }

        List<TripItemRestaurant> restaurantList = session.getTripItemRestaurantDao().loadAll();
        for (TripItemRestaurant r: restaurantList){
            if (r.getSourcebox() != null && !r.getSourcebox().isEmpty()) {
                if(r.getSourcebox().contains("http")) {
                    new FileUtils.SourceBoxDownloadTask(context).execute(new String[]{r.getSourcebox(), r.getId_server(), "restaurant"});
                }
            }
        }

        // The land transfer tag is the single word landtransfer, which differs from the DAO name;
        // the task receives only this text.
        List<TripItemLandTrans> landTransList = session.getTripItemLandTransDao().loadAll();
        for (TripItemLandTrans r: landTransList) {
            if (r.getSourcebox() != null && !r.getSourcebox().isEmpty()) {
                if(r.getSourcebox().contains("http")) {
                    new FileUtils.SourceBoxDownloadTask(context).execute(new String[]{r.getSourcebox(), r.getId_server(), "landtransfer"});
                }
            }
        }

        List<TripItemPoi> poiList = session.getTripItemPoiDao().loadAll();
        for (TripItemPoi r: poiList) {
            if (r.getSourcebox() != null && !r.getSourcebox().isEmpty()) {
                if(r.getSourcebox().contains("http")) {
                    new FileUtils.SourceBoxDownloadTask(context).execute(new String[]{r.getSourcebox(), r.getId_server(), "poi"});
                }
            }
        }

        List<TripItemMeeting> meetingList = session.getTripItemMeetingDao().loadAll();
        for (TripItemMeeting r: meetingList) {
            if (r.getSourcebox() != null && !r.getSourcebox().isEmpty()) {
                if(r.getSourcebox().contains("http")) {
                    new FileUtils.SourceBoxDownloadTask(context).execute(new String[]{r.getSourcebox(), r.getId_server(), "meeting"});
                }
            }
        }

        List<TripItemCarRental> carRentalList = session.getTripItemCarRentalDao().loadAll();
        for (TripItemCarRental r: carRentalList) {
            if (r.getSourcebox() != null && !r.getSourcebox().isEmpty()) {
                if(r.getSourcebox().contains("http")) {
                    new FileUtils.SourceBoxDownloadTask(context).execute(new String[]{r.getSourcebox(), r.getId_server(), "carrental"});
                }
            }
        }

        List<TripItemTrain> trainList = session.getTripItemTrainDao().loadAll();
        for (TripItemTrain r: trainList) {
            if (r.getSourcebox() != null && !r.getSourcebox().isEmpty()) {
                if(r.getSourcebox().contains("http")) {
                    new FileUtils.SourceBoxDownloadTask(context).execute(new String[]{r.getSourcebox(), r.getId_server(), "train"});
                }
            }
        }

        List<TripItemCoach> coachList = session.getTripItemCoachDao().loadAll();
        for (TripItemCoach r: coachList) {
            if (r.getSourcebox() != null && !r.getSourcebox().isEmpty()) {
                if(r.getSourcebox().contains("http")) {
                    new FileUtils.SourceBoxDownloadTask(context).execute(new String[]{r.getSourcebox(), r.getId_server(), "coach"});
                }
            }
        }

        // Cruise rows get their source box from saveCruise, which copies it only when the server
        // value is non-null.
        List<TripItemCruise> cruiseList = session.getTripItemCruiseDao().loadAll();
        for (TripItemCruise r: cruiseList) {
            if (r.getSourcebox() != null && !r.getSourcebox().isEmpty()) {
                if(r.getSourcebox().contains("http")) {
                    new FileUtils.SourceBoxDownloadTask(context).execute(new String[]{r.getSourcebox(), r.getId_server(), "cruise"});
                }
            }
        }

        List<TripItemFerry> ferryList = session.getTripItemFerryDao().loadAll();
        for (TripItemFerry r: ferryList) {
            if (r.getSourcebox() != null && !r.getSourcebox().isEmpty()) {
                if(r.getSourcebox().contains("http")) {
                    new FileUtils.SourceBoxDownloadTask(context).execute(new String[]{r.getSourcebox(), r.getId_server(), "ferry"});
                }
            }
        }

        // Parking rows are scanned here, but saveParking copies no source box, so rows it creates
        // keep whatever default the entity has.
        List<TripItemParking> parkingList = session.getTripItemParkingDao().loadAll();
        for (TripItemParking r: parkingList) {
            if (r.getSourcebox() != null && !r.getSourcebox().isEmpty()) {
                if(r.getSourcebox().contains("http")) {
                    new FileUtils.SourceBoxDownloadTask(context).execute(new String[]{r.getSourcebox(), r.getId_server(), "parking"});
                }
            }
        }
    }

    // writes every collected item list to the database
    public void saveAllLists() {
        // Each line flushes one pending list in its own transaction, so if a later call throws,
        // the types above it are already written. An empty list makes its call write nothing.
        // Replacement of an existing row depends on the entity's key, which is why every save
        // method deletes rows with the same server id beforehand.
        session.getTripItemFlightsDao().insertOrReplaceInTx(flightsToSave);
        session.getTripItemHomestayDao().insertOrReplaceInTx(homestaysToSave);
        session.getTripItemSportDao().insertOrReplaceInTx(sportsToSave);
        session.getTripItemEventDao().insertOrReplaceInTx(eventsToSave);
        session.getTripItemFerryDao().insertOrReplaceInTx(ferriesToSave);
        session.getTripItemCruiseDao().insertOrReplaceInTx(cruisesToSave);
        session.getTripItemCoachDao().insertOrReplaceInTx(coachesToSave);
        session.getTripItemTrainDao().insertOrReplaceInTx(trainsToSave);
        session.getTripItemCarRentalDao().insertOrReplaceInTx(carRentalsToSave);
        session.getTripItemMeetingDao().insertOrReplaceInTx(meetingsToSave);
        session.getTripItemPoiDao().insertOrReplaceInTx(poisToSave);
        session.getTripItemLandTransDao().insertOrReplaceInTx(landTransfersToSave);
        session.getTripItemRestaurantDao().insertOrReplaceInTx(restaurantsToSave);
        session.getTripItemHotelDao().insertOrReplaceInTx(hotelsToSave);
        // Reached only through saveItems in this class; the lists still hold their entities after
        // it returns.
        session.getTripItemParkingDao().insertOrReplaceInTx(parkingsToSave);
    }

    /**
     * Converts one server meeting into a TripItemMeeting, queues it in meetingsToSave and returns
     * that same unsaved entity. The old rows with this server id are deleted right away, while the
     * new one waits for saveAllLists, so until the flush the meeting is absent from the database.
     * The document-box links, by contrast, are replaced immediately.
     */
    public TripItemMeeting saveMeeting(TripItem item) {
        // The device-wide id from AppPrefs, read once per call and stored as the entity's mobile
        // id.
        String uniqueId = AppPrefs.getUniqueUid();

        // Any failure in the lookup or delete is swallowed; the new entity is still built and
        // queued, and rows that failed to delete stay in the database.
        try {
            List<TripItemMeeting> dbList = (DbService.getSessionInstance()
                    .getTripItemMeetingDao()
                    .queryBuilder()
                    .where(TripItemMeetingDao.Properties.Id_server.eq(item.getId())).list());

            // The query sees only stored rows. A meeting with the same id queued earlier in this
            // pass sits in meetingsToSave and is not removed from that list.
            if (dbList != null && dbList.size() > 0) {
                DbService.getSessionInstance()
                        .getTripItemMeetingDao()
                        .deleteInTx(dbList);
            }
        } catch (Exception ignored) {

        }

        // A new entity each time, never an update of a loaded row, so any field not set below
        // keeps the entity's default.
        TripItemMeeting dbItem = new TripItemMeeting();

        dbItem.setId_server(item.getId());
        // Each raw start and end value is wrapped in a Date for the _new fields, while the same
        // value is kept again as an int further down.
        dbItem.setMeeting_end_date_new(new Date(item.getMeeting_end_date()));
        dbItem.setMeeting_end_time_new( new Date(item.getMeeting_end_time()));
        dbItem.setMeeting_location(item.getMeeting_location());
        // A null latitude or longitude is replaced by the text 0.0 and parsed to 0.0, which later
        // sets the map flag. Non-numeric or empty text throws NumberFormatException out of the
        // method after the old rows were already deleted and before anything is queued.
        dbItem.setMeeting_location_lat(Double.parseDouble(item.getMeeting_location_lat() == null ? "0.0" : item.getMeeting_location_lat()));
        dbItem.setMeeting_location_long(Double.parseDouble(item.getMeeting_location_long() == null ? "0.0" : item.getMeeting_location_long()));
        dbItem.setMeeting_start_date_new( new Date(item.getMeeting_start_date()));
        dbItem.setMeeting_start_time_new( new Date(item.getMeeting_start_time()));
        dbItem.setMeeting_title(item.getMeeting_title());
        dbItem.setMeeting_venue(item.getMeeting_venue());
        dbItem.setMeeting_location_country(item.getMeeting_location_country());
        dbItem.setMeeting_location_country_code(item.getMeeting_location_country_code());
        dbItem.setMeeting_location_city(item.getMeeting_location_city());

        // Every entity from this helper carries the same mobile id for the whole pass.
        dbItem.setMobile_id(uniqueId);

        dbItem.setDuration(item.getDuration());

        // The same raw value is stored again as an int through its text form. Only values in int
        // range survive: 2147483647 is kept, 2147483648 throws NumberFormatException and stores 0,
        // and a null becomes the text null, which also stores 0.
        try {
            dbItem.setMeeting_end_date(Integer.parseInt(item.getMeeting_end_date() + ""));
        } catch (NumberFormatException e) {
            dbItem.setMeeting_end_date(0);
        }

        try {
            dbItem.setMeeting_end_time(Integer.parseInt(item.getMeeting_end_time() + ""));
        } catch (NumberFormatException e) {
            dbItem.setMeeting_end_time(0);
        }

        try {
            dbItem.setMeeting_start_date(Integer.parseInt(item.getMeeting_start_date() + ""));
        } catch (NumberFormatException e) {
            dbItem.setMeeting_start_date(0);
        }

        try {
            dbItem.setMeeting_start_time(Integer.parseInt(item.getMeeting_start_time() + ""));
        } catch (NumberFormatException e) {
            dbItem.setMeeting_start_time(0);
        }

        // Wrapped in a catch-all, so a failure in the getter or setter leaves currency unset
        // instead of aborting the save.
        try {
            dbItem.setCurrency(item.getCurrency());
        } catch (Exception ignored) {

        }

        dbItem.setBackground(item.getBackground());

        // The source box is copied only when present; it is the value downloadSourceBoxes later
        // checks for http.
        try{
            if(item.getSourcebox() != null){
                dbItem.setSourcebox(item.getSourcebox());
            }
        }catch(Exception ignored){

        }

        // Old links for this item are deleted and the new ones inserted at once through the shared
        // session, unlike the meeting row, which waits for saveAllLists. getTrip_docs_id must not
        // be null, because the for-each loop below would throw; an empty list leaves the item with
        // no links.
        List<DocumentBoxDetail> list = session.getDocumentBoxDetailDao().queryBuilder()
                .where(DocumentBoxDetailDao.Properties.Trip_item_id.eq(item.getId())).list();
        session.getDocumentBoxDetailDao().deleteInTx(list);
        // The ids are copied in order into a JSONArray, the form saveDocumentBoxDetails reads.
        JSONArray docB = new JSONArray();
        for (String d : item.getTrip_docs_id()) {
            docB.put(d);
        }

        // Save DocumentBoxDetails
        saveDocumentBoxDetails(docB, item.getId());

        // flag the item when its coordinates are missing or zero
        dbItem.setIs_map_valid(
            dbItem.getMeeting_location_lat() == null ||
            dbItem.getMeeting_location_long() == null ||
            dbItem.getMeeting_location_lat() == 0 ||
            dbItem.getMeeting_location_long() == 0 ? true : false);

        // update fallbacks
        if(dbItem.getMeeting_location_country() == null) dbItem.setMeeting_location_country("");
        // City, like country on the line above, falls back to an empty string so readers never get
        // null there; the country code keeps the value received.
        if(dbItem.getMeeting_location_city() == null) dbItem.setMeeting_location_city("");

        // The map flag set above is true when either coordinate is zero, including the 0.0 made
        // from a null. Latitude 51.5 with a null longitude gives true, while 51.5 and -0.12 give
        // false. Every entity built from a server item is stored with sync true.
        dbItem.setSync(true);

        // Participant data becomes one JSON string through Gson. When absent it is stored as an
        // empty string, whereas savePoi stores [].
        if (item.getParticipant_data() != null) {
            dbItem.setParticipant_data(new Gson().toJson(item.getParticipant_data()));
        } else {
            dbItem.setParticipant_data("");
        }

        // Queued, not inserted: it reaches the database only when saveAllLists runs. The returned
        // object is this same instance, so changes a caller makes before the flush are written
        // too.
        meetingsToSave.add(dbItem);

        return dbItem;
    }

   /**
    * Car rental version of the same flow, with separate pickup and dropoff locations, an encrypted
    * booking reference and reward data. Server id, mobile id and sync are set near the end rather
    * than the start. That has no effect because the document-box step reads the id from the
    * TripItem and nothing is written before the flush.
    */
   public TripItemCarRental saveCarRental(TripItem item) {
       String uniqueId = AppPrefs.getUniqueUid();

       // As in every saver, a failed lookup or delete is ignored and the new entity is still
       // queued.
       try {
           List<TripItemCarRental> dbList = (DbService.getSessionInstance()
                   .getTripItemCarRentalDao()
                   .queryBuilder()
                   .where(TripItemCarRentalDao.Properties.Id_server.eq(item.getId())).list());

           if (dbList != null && dbList.size() > 0) {
               DbService.getSessionInstance()
                       .getTripItemCarRentalDao()
                       .deleteInTx(dbList);
           }
       } catch (Exception ignored) {

       }

       TripItemCarRental dbItem = new TripItemCarRental();

       dbItem.setBooking_contact(item.getBooking_contact());
       dbItem.setBooking_cost_per_day(item.getBooking_cost_per_day());
       dbItem.setBooking_payment(item.getBooking_payment());

       // The booking reference passes through Crypto.encrypt. If that throws, the trace is printed
       // and the field stays unset while the rest of the save continues.
       try {
           dbItem.setBooking_reference(Crypto.encrypt(item.getBooking_reference()));
       } catch (Exception e) {
           e.printStackTrace();
       }

       dbItem.setBooking_ttl_cost(item.getBooking_ttl_cost());
       dbItem.setBooking_via(item.getBooking_via());
       dbItem.setBooking_website(item.getBooking_website());
       dbItem.setCarrental_add_on(item.getCarrental_add_on());
       dbItem.setCarrental_capacity(item.getCarrental_capacity());
       dbItem.setCarrental_company(item.getCarrental_company());
       dbItem.setCarrental_contact_no(item.getCarrental_contact_no());
       dbItem.setCarrental_contact_person(item.getCarrental_contact_person());
       dbItem.setCarrental_deposit(item.getCarrental_deposit());
       dbItem.setCarrental_driver(item.getCarrental_driver());
       // Pickup and dropoff each get their own Date fields and coordinate pair. Each coordinate
       // defaults to 0.0 when null, and non-numeric text aborts the whole method.
       dbItem.setCarrental_dropoff_date_new(new Date(item.getCarrental_dropoff_date()));
       dbItem.setCarrental_dropoff_loc(item.getCarrental_dropoff_loc());
       dbItem.setCarrental_dropoff_loc_lat(Double.parseDouble(item.getCarrental_dropoff_loc_lat() == null ? "0.0" : item.getCarrental_dropoff_loc_lat()));
       dbItem.setCarrental_dropoff_loc_long(Double.parseDouble(item.getCarrental_dropoff_loc_long() == null ? "0.0" : item.getCarrental_dropoff_loc_long()));
       dbItem.setCarrental_dropoff_time_new(new Date(item.getCarrental_dropoff_time()));
       dbItem.setCarrental_email(item.getCarrental_email());
       dbItem.setCarrental_features(item.getCarrental_features());
       dbItem.setCarrental_insurance(item.getCarrental_insurance());
       dbItem.setCarrental_intlicense(item.getCarrental_intlicense());
       dbItem.setCarrental_pickup_date_new(new Date(item.getCarrental_pickup_date()));
       dbItem.setCarrental_pickup_loc(item.getCarrental_pickup_loc());
       dbItem.setCarrental_pickup_loc_lat(Double.parseDouble(item.getCarrental_pickup_loc_lat() == null ? "0.0" : item.getCarrental_pickup_loc_lat()));
       dbItem.setCarrental_pickup_loc_long(Double.parseDouble(item.getCarrental_pickup_loc_long() == null ? "0.0" : item.getCarrental_pickup_loc_long()));
       dbItem.setCarrental_pickup_time_new(new Date(item.getCarrental_pickup_time()));

       dbItem.setCarrental_reservation(item.getCarrental_reservation());
       dbItem.setCarrental_vehicle(item.getCarrental_vehicle());

       dbItem.setCarrental_pickup_country(item.getCarrental_pickup_country());
       dbItem.setCarrental_pickup_country_code(item.getCarrental_pickup_country_code());
       dbItem.setCarrental_pickup_city(item.getCarrental_pickup_city());

       dbItem.setCarrental_dropoff_country(item.getCarrental_dropoff_country());
       dbItem.setCarrental_dropoff_country_code(item.getCarrental_dropoff_country_code());
       dbItem.setCarrental_dropoff_city(item.getCarrental_dropoff_city());

       dbItem.setCarrental_license_plate(item.getCarrental_license_plate());

       // The duration is copied unchanged from the server item, with no conversion or fallback.
       dbItem.setDuration(item.getDuration());

       // Same int rule as the other savers: null or out-of-range values store 0, for instance a
       // value of 3000000000 exceeds 2147483647 and becomes 0.
       try {
           dbItem.setCarrental_dropoff_date(Integer.parseInt(item.getCarrental_dropoff_date() + ""));
       } catch (NumberFormatException e) {
           dbItem.setCarrental_dropoff_date(0);
       }

       try {
           dbItem.setCarrental_dropoff_time(Integer.parseInt(item.getCarrental_dropoff_time() + ""));
       } catch (NumberFormatException e) {
           dbItem.setCarrental_dropoff_time(0);
       }

       try {
           dbItem.setCarrental_pickup_date(Integer.parseInt(item.getCarrental_pickup_date() + ""));
       } catch (NumberFormatException e) {
           dbItem.setCarrental_pickup_date(0);
       }

       try {
           dbItem.setCarrental_pickup_time(Integer.parseInt(item.getCarrental_pickup_time() + ""));
       } catch (NumberFormatException e) {
           dbItem.setCarrental_pickup_time(0);
       }

       // The currency setter is guarded the same way as in saveMeeting, so a failure leaves
       // currency unset.
       try {
           dbItem.setCurrency(item.getCurrency());
       } catch (Exception ignored) {

       }

       dbItem.setBackground(item.getBackground());
       dbItem.setReservation_no(item.getReservation_no());

       try{
           if(item.getSourcebox() != null){
               dbItem.setSourcebox(item.getSourcebox());
           }
       }catch(Exception ignored){

       }

       // The links are cleared and rewritten before the map flag and ids are set; the order does
       // not matter because these calls use only item.getId().
       List<DocumentBoxDetail> list = session.getDocumentBoxDetailDao().queryBuilder()
               .where(DocumentBoxDetailDao.Properties.Trip_item_id.eq(item.getId())).list();
       session.getDocumentBoxDetailDao().deleteInTx(list);
       JSONArray docB = new JSONArray();
       for (String d : item.getTrip_docs_id()) {
           docB.put(d);
       }

       // Save DocumentBoxDetails
       saveDocumentBoxDetails(docB, item.getId());

       // flag the item when its coordinates are missing or zero
       dbItem.setIs_map_valid(
               dbItem.getCarrental_pickup_loc_lat() == null ||
                       dbItem.getCarrental_pickup_loc_long() == null ||
                       dbItem.getCarrental_pickup_loc_lat() == 0 ||
                       dbItem.getCarrental_pickup_loc_long() == 0 ||
                       dbItem.getCarrental_dropoff_loc_lat() == null ||
                       dbItem.getCarrental_dropoff_loc_long() == null ||
                       dbItem.getCarrental_dropoff_loc_lat() == 0 ||
                       dbItem.getCarrental_dropoff_loc_long() == 0 ? true : false
       );

       // update fallbacks
       if(dbItem.getCarrental_dropoff_country() == null) dbItem.setCarrental_dropoff_country("");
       // The flag above checks all eight coordinate conditions, so one zero or null at either end
       // is enough. For example, pickup 40.7 and -74.0 with a null dropoff latitude gives true.
       // Here and below, each country, country code and city of both ends falls back to an empty
       // string.
       if(dbItem.getCarrental_dropoff_country_code() == null) dbItem.setCarrental_dropoff_country_code("");

       if(dbItem.getCarrental_pickup_country() == null) dbItem.setCarrental_pickup_country("");
       if(dbItem.getCarrental_pickup_country_code() == null) dbItem.setCarrental_pickup_country_code("");

       if(dbItem.getCarrental_dropoff_city() == null) dbItem.setCarrental_dropoff_city("");
       if(dbItem.getCarrental_pickup_city() == null) dbItem.setCarrental_pickup_city("");

       // Sync, server id and mobile id are set after the fallbacks, still before the entity is
       // queued.
       dbItem.setSync(true);
       dbItem.setId_server(item.getId());
       dbItem.setMobile_id(uniqueId);

       // Reward data becomes a JSON string through Gson, or an empty string when absent.
       if(item.getReward_data() != null){
           dbItem.setReward_data(new Gson().toJson(item.getReward_data()));
       } else {
           dbItem.setReward_data("");
       }

       // Like every saver, it only appends; a second call for the same id in one pass adds a
       // second object to carRentalsToSave.
       carRentalsToSave.add(dbItem);

       return dbItem;
    }

    /**
     * Cruise version of the flow. It encrypts four reference fields and stores stops and reward
     * data as JSON. It is the only saver that sets the map flag from place names through AppUtils
     * and the geocoder rather than from coordinates, since no latitude or longitude is set on a
     * cruise here.
     */
    public TripItemCruise saveCruise(TripItem item) {
        String uniqueId = AppPrefs.getUniqueUid();

        try {
            List<TripItemCruise> dbList = (DbService.getSessionInstance()
                    .getTripItemCruiseDao()
                    .queryBuilder()
                    .where(TripItemCruiseDao.Properties.Id_server.eq(item.getId())).list());

            if (dbList != null && dbList.size() > 0) {
                DbService.getSessionInstance()
                        .getTripItemCruiseDao()
                        .deleteInTx(dbList);
            }
        } catch (Exception ignored) {

        }

        TripItemCruise dbItem = new TripItemCruise();

        dbItem.setBooking_contact(item.getBooking_contact());
        dbItem.setBooking_payment(item.getBooking_payment());

        // Encryption failure is logged and leaves the booking reference unset; the three cruise
        // references below are handled in a separate try.
        try {
            dbItem.setBooking_reference(Crypto.encrypt(item.getBooking_reference()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        dbItem.setBooking_ttl_cost(item.getBooking_ttl_cost());
        dbItem.setBooking_via(item.getBooking_via());
        dbItem.setBooking_website(item.getBooking_website());
        dbItem.setCruise_arrival_berth(item.getCruise_arrival_berth());
        // Departure and arrival each get a Date pair here and an int pair further down, from the
        // same raw values.
        dbItem.setCruise_arrival_date_new(new Date(item.getCruise_arrival_date()));
        dbItem.setCruise_arrival_gate(item.getCruise_arrival_gate());
        dbItem.setCruise_arrival_portoffcall(item.getCruise_arrival_portoffcall());
        dbItem.setCruise_arrival_time_new(new Date(item.getCruise_arrival_time()));
        dbItem.setCruise_cabin(item.getCruise_cabin());
        dbItem.setCruise_carrier(item.getCruise_carrier());
        dbItem.setCruise_depature_berth(item.getCruise_depature_berth());
        dbItem.setCruise_depature_date_new(new Date(item.getCruise_depature_date()));
        dbItem.setCruise_depature_gate(item.getCruise_depature_gate());
        dbItem.setCruise_depature_portoffcall(item.getCruise_depature_portoffcall());
        dbItem.setCruise_depature_time_new(new Date(item.getCruise_depature_time()));
        dbItem.setCruise_no(item.getCruise_no());
        dbItem.setCruise_passenger(item.getCruise_passenger());

        // One try covers all three values. If the first encrypt throws, the pnr and ticket number
        // are skipped as well, and a failure on the second leaves only the confirmation set.
        try {
            dbItem.setCruise_confirmation(Crypto.encrypt(item.getCruise_confirmation()));
            dbItem.setCruise_pnr(Crypto.encrypt(item.getCruise_pnr()));
            dbItem.setCruise_ticketno(Crypto.encrypt(item.getCruise_ticketno()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        dbItem.setCruise_travelclass(item.getCruise_travelclass());
        dbItem.setCruise_vessel_name(item.getCruise_vessel_name());

        dbItem.setCruise_depature_country(item.getCruise_depature_country());
        dbItem.setCruise_depature_country_code(item.getCruise_depature_country_code());
        dbItem.setCruise_depature_city(item.getCruise_depature_city());
        dbItem.setCruise_arrival_country(item.getCruise_arrival_country());
        dbItem.setCruise_arrival_country_code(item.getCruise_arrival_country_code());
        dbItem.setCruise_arrival_city(item.getCruise_arrival_city());

        // The duration is taken over as received.
        dbItem.setDuration(item.getDuration());

        // Null or out-of-range raw values store 0 here, by the same rule as the other savers.
        try {
            dbItem.setCruise_arrival_date(Integer.parseInt(item.getCruise_arrival_date() + ""));
        } catch (NumberFormatException e) {
            dbItem.setCruise_arrival_date(0);
        }

        try {
            dbItem.setCruise_arrival_time(Integer.parseInt(item.getCruise_arrival_time() + ""));
        } catch (NumberFormatException e) {
            dbItem.setCruise_arrival_time(0);
        }

        try {
            dbItem.setCruise_depature_date(Integer.parseInt(item.getCruise_depature_date() + ""));
        } catch (NumberFormatException e) {
            dbItem.setCruise_depature_date(0);
        }

        try {
            dbItem.setCruise_depature_time(Integer.parseInt(item.getCruise_depature_time() + ""));
        } catch (NumberFormatException e) {
            dbItem.setCruise_depature_time(0);
        }

        try {
            dbItem.setCurrency(item.getCurrency());
        } catch (Exception ignored) {

        }

        // The background is set before the source box and map checks; none of the later steps read
        // it.
        dbItem.setBackground(item.getBackground());

        try{
            if(item.getSourcebox() != null){
                dbItem.setSourcebox(item.getSourcebox());
            }
        }catch(Exception ignored){

        }

        // The links are replaced right away, before the geocoder checks below, so a slow or
        // failing lookup happens after the links were already rewritten.
        List<DocumentBoxDetail> list = session.getDocumentBoxDetailDao().queryBuilder()
                .where(DocumentBoxDetailDao.Properties.Trip_item_id.eq(item.getId())).list();
        session.getDocumentBoxDetailDao().deleteInTx(list);
        JSONArray docB = new JSONArray();
        for (String d : item.getTrip_docs_id()) {
            docB.put(d);
        }

        // Save DocumentBoxDetails
        saveDocumentBoxDetails(docB, item.getId());

        // flag the item when the ports cannot be resolved by the geocoder
        boolean is_invalid = false;

        // The outer test is entered when either port fails AppUtils.isAddressResolvable. Inside, a
        // side raises the flag only when its port, country and city all fail, so a failing port
        // with a resolvable city leaves that side unflagged. The port checks run again inside, so
        // one port may be checked twice in a call.
        if(!AppUtils.isAddressResolvable(this.geocoder, dbItem.getCruise_depature_portoffcall())
                || !AppUtils.isAddressResolvable(this.geocoder, dbItem.getCruise_arrival_portoffcall())) {

            // The && chain stops at the first place that resolves: if the departure port passes
            // here, country and city are not checked.
            if(!AppUtils.isAddressResolvable(this.geocoder, dbItem.getCruise_depature_portoffcall())
                    && !AppUtils.isAddressResolvable(this.geocoder, dbItem.getCruise_depature_country())
                    && !AppUtils.isAddressResolvable(this.geocoder, dbItem.getCruise_depature_city())
             ) {
                // Worked case: the departure port fails, the departure city resolves and the
                // arrival port resolves. The outer test is entered, neither inner test sets the
                // flag, and is_invalid stays false.
                is_invalid = true;
            }

            if(!AppUtils.isAddressResolvable(this.geocoder, dbItem.getCruise_arrival_portoffcall())
                    && !AppUtils.isAddressResolvable(this.geocoder, dbItem.getCruise_arrival_country())
                    && !AppUtils.isAddressResolvable(this.geocoder, dbItem.getCruise_arrival_city())
            ) {
                is_invalid = true;
            }
        }

        // True only when at least one side had port, country and city all unresolvable; otherwise
        // false, including when both ports resolve and no inner test runs.
        dbItem.setIs_map_valid(is_invalid);

        // update fallbacks
        if(dbItem.getCruise_arrival_country() == null) dbItem.setCruise_arrival_country("");
        if(dbItem.getCruise_arrival_country_code() == null) dbItem.setCruise_arrival_country_code("");

        // These fallbacks run after the geocoder checks, so those checks receive the raw values,
        // including any null country or city.
        if(dbItem.getCruise_depature_country() == null) dbItem.setCruise_depature_country("");
        if(dbItem.getCruise_depature_country_code() == null) dbItem.setCruise_depature_country_code("");

        if(dbItem.getCruise_depature_city() == null) dbItem.setCruise_depature_city("");
        if(dbItem.getCruise_arrival_city() == null) dbItem.setCruise_arrival_city("");

        // Ids and sync are set last, after the fallbacks, just before the entity is queued.
        dbItem.setSync(true);
        dbItem.setId_server(item.getId());
        dbItem.setMobile_id(uniqueId);

        // Reward data is stored as JSON or an empty string, matching saveCarRental.
        if(item.getReward_data() != null){
            dbItem.setReward_data(new Gson().toJson(item.getReward_data()));
        } else {
            dbItem.setReward_data("");
        }

        // Stops are kept as one JSON string; absent stops become an empty string.
        if(item.getStops() != null) {
            dbItem.setStops(new Gson().toJson(item.getStops()));
        } else {
            dbItem.setStops("");
        }

        // Queued in cruisesToSave for the next saveAllLists.
        cruisesToSave.add(dbItem);

        return dbItem;
    }

    /**
     * Event version of the flow. It deletes old rows one at a time, copies no source box and
     * encrypts nothing. It stores people data as JSON, using [] when absent, and sets the map flag
     * from one address.
     */
    public TripItemEvent saveEvent(TripItem item) {
        String uniqueId = AppPrefs.getUniqueUid();

        try {
            List<TripItemEvent> dbList = (DbService.getSessionInstance()
                    .getTripItemEventDao()
                    .queryBuilder()
                    .where(TripItemEventDao.Properties.Id_server.eq(item.getId())).list());

            if (dbList != null && dbList.size() > 0) {
                // Each matching row is deleted in its own call instead of one deleteInTx. An
                // exception on one row ends the loop, is swallowed, and leaves the remaining rows
                // stored.
                for (TripItemEvent tripItemEvent : dbList) {
                    DbService.getSessionInstance()
                            .getTripItemEventDao()
                            .delete(tripItemEvent);
                }
            }
        } catch (Exception ignored) {

        }

        // Fields not set below, such as a source box, keep the new entity's defaults.
        TripItemEvent dbItem = new TripItemEvent();

        dbItem.setEvent_name(item.getEvent_name());
        // Start and end values get Date objects here; the int copies follow further down.
        dbItem.setEvent_start_date_new(new Date(item.getEvent_start_date()));
        dbItem.setEvent_start_time_new( new Date(item.getEvent_start_time()));
        dbItem.setEvent_end_date_new(new Date(item.getEvent_end_date()));
        dbItem.setEvent_end_time_new(new Date(item.getEvent_end_time()));
        dbItem.setEvent_address(item.getEvent_address());
        // The null-to-0.0 rule applies to the event address coordinates as well, and non-numeric
        // text throws out of the method.
        dbItem.setEvent_address_lat(Double.parseDouble(item.getEvent_address_lat() == null ? "0.0" : item.getEvent_address_lat()));
        dbItem.setEvent_address_long(Double.parseDouble(item.getEvent_address_long() == null ? "0.0" : item.getEvent_address_long()));

        dbItem.setDuration(item.getDuration());

        dbItem.setEvent_website(item.getEvent_website());
        dbItem.setEvent_touropp_name(item.getEvent_touropp_name());
        dbItem.setEvent_touropp_contactperson(item.getEvent_touropp_contactperson());
        dbItem.setEvent_touropp_contact(item.getEvent_touropp_contact());
        dbItem.setEvent_touropp_email(item.getEvent_touropp_email());
        dbItem.setEvent_touropp_meetingpoint(item.getEvent_touropp_meetingpoint());
        dbItem.setEvent_touropp_totalfees(item.getEvent_touropp_totalfees());
        dbItem.setEvent_address_country(item.getEvent_address_country());
        dbItem.setEvent_address_country_code(item.getEvent_address_country_code());
        dbItem.setEvent_address_city(item.getEvent_address_city());

        // All four int conversions store 0 for null or values beyond 2147483647, each in its own
        // try so one failure does not affect the others.
        try {
            dbItem.setEvent_start_date(Integer.parseInt(item.getEvent_start_date() + ""));
        } catch (NumberFormatException e) {
            dbItem.setEvent_start_date(0);
        }

        try {
            dbItem.setEvent_start_time(Integer.parseInt(item.getEvent_start_time() + ""));
        } catch (NumberFormatException e) {
            dbItem.setEvent_start_time(0);
        }

        try {
            dbItem.setEvent_end_date(Integer.parseInt(item.getEvent_end_date() + ""));
        } catch (NumberFormatException e) {
            dbItem.setEvent_end_date(0);
        }

        try {
            dbItem.setEvent_end_time(Integer.parseInt(item.getEvent_end_time() + ""));
        } catch (NumberFormatException e) {
            dbItem.setEvent_end_time(0);
        }

        // A failure while copying currency is ignored and the save goes on.
        try {
            dbItem.setCurrency(item.getCurrency());
        } catch (Exception ignored) {

        }
        dbItem.setBackground(item.getBackground());

        // Links are replaced before the map flag is computed; both use data already held, so their
        // order does not matter.
        List<DocumentBoxDetail> list = session.getDocumentBoxDetailDao().queryBuilder()
                .where(DocumentBoxDetailDao.Properties.Trip_item_id.eq(item.getId())).list();
        session.getDocumentBoxDetailDao().deleteInTx(list);
        JSONArray docB = new JSONArray();
        for (String d : item.getTrip_docs_id()) {
            docB.put(d);
        }

        // Save DocumentBoxDetails
        saveDocumentBoxDetails(docB, item.getId());

        // flag the item when its coordinates are missing or zero
        dbItem.setIs_map_valid(
                dbItem.getEvent_address_lat() == null ||
                        dbItem.getEvent_address_long() == null ||
                        dbItem.getEvent_address_lat() == 0 ||
                        dbItem.getEvent_address_long() == 0 ? true : false
        );

        // update fallbacks
        if(dbItem.getEvent_address_country() == null) dbItem.setEvent_address_country("");
        // Country, code and city each fall back to an empty string independently.
        if(dbItem.getEvent_address_country_code() == null) dbItem.setEvent_address_country_code("");
        if(dbItem.getEvent_address_city() == null) dbItem.setEvent_address_city("");

        // Ids and sync are set after the fallbacks; nothing is written before the flush, so
        // placing them here is safe.
        dbItem.setSync(true);
        dbItem.setId_server(item.getId());
        dbItem.setMobile_id(uniqueId);

        // People data is stored as JSON through Gson; absent data becomes [], an empty JSON array,
        // not an empty string.
        if(item.getPeople_data() != null){
            dbItem.setPeople_data(new Gson().toJson(item.getPeople_data()));
        } else {
            dbItem.setPeople_data("[]");
        }

        // Queued in eventsToSave for saveAllLists.
        eventsToSave.add(dbItem);

        return dbItem;
    }

    /**
     * Flight version of the flow. Besides the shared steps it encrypts four reference fields and
     * keeps check-in details, status history and cancel status. Missing time zones default to GMT.
     * Unlike most location types it sets no map flag and no country or city fallbacks.
     */
    public TripItemFlights saveFlight(TripItem item){
        String uniqueId = AppPrefs.getUniqueUid();

        // Any error in the lookup or delete is swallowed, leaving the old rows in place while the
        // new flight is still built.
        try {
            List<TripItemFlights> dbList = (DbService.getSessionInstance()
                    .getTripItemFlightsDao()
                    .queryBuilder()
                    .where(TripItemFlightsDao.Properties.Id_server.eq(item.getId())).list());

            if (dbList != null && dbList.size() > 0) {
                DbService.getSessionInstance()
                        .getTripItemFlightsDao()
                        .deleteInTx(dbList);
            }
        } catch (Exception ignored) {

        }

        TripItemFlights dbItem = new TripItemFlights();

        // Booking fields are copied as received with no null handling.
        dbItem.setBooking_contact(item.getBooking_contact());
        dbItem.setBooking_payment(item.getBooking_payment());
        dbItem.setBooking_total_cost(item.getBooking_total_cost());
        dbItem.setBooking_via(item.getBooking_via());
        dbItem.setBooking_website(item.getBooking_website());
        // A null airport coordinate becomes 0.0, as for the other types. Empty or non-numeric
        // text throws out of the method after the old rows were deleted.
        dbItem.setFlight_arrival_airport_lat(Double.parseDouble(item.getFlight_arrival_airport_lat() == null ? "0.0" : item.getFlight_arrival_airport_lat()));
        dbItem.setFlight_arrival_airport_long(Double.parseDouble(item.getFlight_arrival_airport_long() == null ? "0.0" : item.getFlight_arrival_airport_long()));
        dbItem.setFlight_arrival_airport_name(item.getFlight_arrival_airport_name());
        dbItem.setFlight_arrival_date_new(new Date(item.getFlight_arrival_date()));
        dbItem.setFlight_arrival_gate(item.getFlight_arrival_gate());
        dbItem.setFlight_arrival_terminal(item.getFlight_arrival_terminal());
        dbItem.setFlight_arrival_time_new(new Date(item.getFlight_arrival_time()));
        dbItem.setFlight_carrier(item.getFlight_carrier());
        dbItem.setFlight_class(item.getFlight_class());
        // The same fallback applies to the departure airport coordinates.
        dbItem.setFlight_depature_airport_lat(Double.parseDouble(item.getFlight_depature_airport_lat() == null ? "0.0" : item.getFlight_depature_airport_lat()));
        dbItem.setFlight_depature_airport_long(Double.parseDouble(item.getFlight_depature_airport_long() == null ? "0.0" : item.getFlight_depature_airport_long()));
        dbItem.setFlight_depature_airport_name(item.getFlight_depature_airport_name());
        dbItem.setFlight_departure_date_new(new Date(item.getFlight_depature_date()));
        dbItem.setFlight_depature_gate(item.getFlight_depature_gate());
        dbItem.setFlight_depature_terminal(item.getFlight_depature_terminal());
        // A null departure or boarding time is replaced by 11111 before the Date is built, so
        // these _new fields are never made from null. The int copies below still store 0 for null,
        // because null plus the empty string gives the text null.
        dbItem.setFlight_departure_time_new(new Date(item.getFlight_depature_time() == null ? 11111 : item.getFlight_depature_time()));
        dbItem.setFlight_boarding_time_new(new Date(item.getFlight_boarding_time() == null ? 11111 : item.getFlight_boarding_time()));
        dbItem.setFlight_no(item.getFlight_no());
        dbItem.setFlight_passenger(item.getFlight_passenger());
        dbItem.setFlight_seat(item.getFlight_seat());
        // The check-in flag is copied through its boolean getter.
        dbItem.setCheckin_credit(item.isCheckin_credit());

        // Same int rule as elsewhere: null or out-of-range values store 0, each in its own try.
        try {
            dbItem.setFlight_arrival_date(Integer.parseInt(item.getFlight_arrival_date() + ""));
        } catch (NumberFormatException e) {
            dbItem.setFlight_arrival_date(0);
        }

        try {
            dbItem.setFlight_arrival_time(Integer.parseInt(item.getFlight_arrival_time() + ""));
        } catch (NumberFormatException e) {
            dbItem.setFlight_arrival_time(0);
        }

        try {
            dbItem.setFlight_depature_date(Integer.parseInt(item.getFlight_depature_date() + ""));
        } catch (NumberFormatException e) {
            dbItem.setFlight_depature_date(0);
        }

        try {
            dbItem.setFlight_depature_time(Integer.parseInt(item.getFlight_depature_time() + ""));
        } catch (NumberFormatException e) {
            dbItem.setFlight_depature_time(0);
        }

        // The boarding time gets 0 here for null even though its Date above used 11111, so the two
        // forms differ for a missing value.
        try {
            dbItem.setFlight_boarding_time(Integer.parseInt(item.getFlight_boarding_time() + ""));
        } catch (NumberFormatException e) {
            dbItem.setFlight_boarding_time(0);
        }

        // All four values share one try. An exception on the confirmation skips the pnr, booking
        // reference and ticket too, leaving them unset.
        try {
            dbItem.setFlight_confirmation(Crypto.encrypt(item.getFlight_confirmation()));
            dbItem.setFlight_pnr(Crypto.encrypt(item.getFlight_pnr()));
            dbItem.setBooking_reference(Crypto.encrypt(item.getBooking_reference()));
            dbItem.setFlight_ticket(Crypto.encrypt(item.getFlight_ticket()));

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Server and mobile ids are set mid-method here; nothing reads them before the flush.
        dbItem.setId_server(item.getId());
        dbItem.setMobile_id(uniqueId);
        dbItem.setDuration(item.getDuration());
        // Check-in URL and time are copied as received.
        dbItem.setCheckin_url(item.getCheckin_url());
        dbItem.setCheckin_time(item.getCheckin_time());

        // History is stored as a Gson JSON string, or null when absent. The explicit nulls here
        // and for cancel status make the result the same whatever the entity's default.
        if(item.getFs_history() != null) {
            dbItem.setFs_history(new Gson().toJson(item.getFs_history()));
        } else {
            dbItem.setFs_history(null);
        }

        if(item.getCancel_status() != null) {
            dbItem.setCancel_status(item.getCancel_status());
        } else {
            dbItem.setCancel_status(null);
        }

        // Missing start or end time zones become the text GMT, so readers of tz_start and tz_end
        // always get a zone name.
        if(item.getTz_start() != null) {
            dbItem.setTz_start(item.getTz_start());
        } else {
            dbItem.setTz_start("GMT");
        }

        if(item.getTz_end() != null) {
            dbItem.setTz_end(item.getTz_end());
        } else {
            dbItem.setTz_end("GMT");
        }

        // Currency failure is ignored as in the other savers.
        try {
            dbItem.setCurrency(item.getCurrency());
        } catch (Exception ignored) {

        }
        dbItem.setBackground(item.getBackground());

        // The source box is copied only when present, making the flight a candidate for
        // downloadSourceBoxes.
        try{
            if(item.getSourcebox() != null){
                dbItem.setSourcebox(item.getSourcebox());
            }
        }catch(Exception ignored){

        }

        // The links are replaced at once through the shared session; getTrip_docs_id must not be
        // null.
        List<DocumentBoxDetail> list = session.getDocumentBoxDetailDao().queryBuilder()
                .where(DocumentBoxDetailDao.Properties.Trip_item_id.eq(item.getId())).list();
        session.getDocumentBoxDetailDao().deleteInTx(list);
        JSONArray docB = new JSONArray();
        for (String d : item.getTrip_docs_id()) {
            docB.put(d);
        }

        // Save DocumentBoxDetails
        saveDocumentBoxDetails(docB, item.getId());

        // No map flag is set for flights, so the entity keeps its default for that field.
        dbItem.setSync(true);

        // Reward data is JSON through Gson, or an empty string when absent.
        if(item.getReward_data() != null){
            dbItem.setReward_data(new Gson().toJson(item.getReward_data()));
        } else {
            dbItem.setReward_data("");
        }

        // Queued in flightsToSave until saveAllLists.
        flightsToSave.add(dbItem);

        return dbItem;
    }

    /**
     * Homestay version of the flow. Null check-in and check-out values become Date(0) instead of
     * reaching the Date constructor. It copies no source box, sets no map flag and applies no
     * fallbacks, then queues the entity in homestaysToSave.
     */
    public TripItemHomestay saveHomestay(TripItem item) {
        String uniqueId = AppPrefs.getUniqueUid();

        // Failures in the lookup or delete are ignored, as in the other savers.
        try {
            List<TripItemHomestay> dbList = (DbService.getSessionInstance()
                    .getTripItemHomestayDao()
                    .queryBuilder()
                    .where(TripItemHomestayDao.Properties.Id_server.eq(item.getId())).list());

            if (dbList != null && dbList.size() > 0) {
                DbService.getSessionInstance()
                        .getTripItemHomestayDao()
                        .deleteInTx(dbList);
            }
        } catch (Exception ignored) {

        }

        TripItemHomestay dbItem = new TripItemHomestay();

        dbItem.setHomestay_name(item.getHomestay_name());
        dbItem.setHomestay_host_name(item.getHomestay_host_name());

        // Date(0) is the epoch, 1970-01-01T00:00:00 UTC, so a missing value shows as that instant.
        // The null check keeps new Date from receiving a null.
        dbItem.setHomestay_checkin_date_new(item.getHomestay_checkin_date() == null ? new Date(0) : new Date(item.getHomestay_checkin_date()));
        dbItem.setHomestay_checkin_time_new(item.getHomestay_checkin_time() == null ? new Date(0) : new Date(item.getHomestay_checkin_time()));
        dbItem.setHomestay_checkout_date_new(item.getHomestay_checkout_date() == null ? new Date(0) : new Date(item.getHomestay_checkout_date()));
        dbItem.setHomestay_checkout_time_new(item.getHomestay_checkout_time() == null ? new Date(0) : new Date(item.getHomestay_checkout_time()));

        dbItem.setHomestay_address(item.getHomestay_address());
        // Coordinates default to 0.0 when null, but no map flag is derived from them in this
        // method.
        dbItem.setHomestay_address_lat(Double.parseDouble(item.getHomestay_address_lat() == null ? "0.0" : item.getHomestay_address_lat()));
        dbItem.setHomestay_address_long(Double.parseDouble(item.getHomestay_address_long() == null ? "0.0" : item.getHomestay_address_long()));

        dbItem.setHomestay_address_city(item.getHomestay_address_city());
        dbItem.setHomestay_address_country(item.getHomestay_address_country());
        dbItem.setHomestay_address_country_code(item.getHomestay_address_country_code());
        dbItem.setHomestay_contact_no(item.getHomestay_contact_no());
        dbItem.setHomestay_email_address(item.getHomestay_email_address());

        // Booking fields and currency follow the duration; currency is set here without a guard
        // and again below inside a try.
        dbItem.setDuration(item.getDuration());

        dbItem.setBooking_via(item.getBooking_via());
        dbItem.setBooking_payment(item.getBooking_payment());
        dbItem.setBooking_total_cost(item.getBooking_total_cost());
        dbItem.setCurrency(item.getCurrency());
        dbItem.setHomestay_reservation(item.getHomestay_reservation());

        // The int copies use the same rule: a null gives the text null, parsing fails, and 0 is
        // stored even though the Date field above got the epoch.
        try {
            dbItem.setHomestay_checkin_date(Integer.parseInt(item.getHomestay_checkin_date() + ""));
        } catch (NumberFormatException e) {
            dbItem.setHomestay_checkin_date(0);
        }

        try {
            dbItem.setHomestay_checkin_time(Integer.parseInt(item.getHomestay_checkin_time() + ""));
        } catch (NumberFormatException e) {
            dbItem.setHomestay_checkin_time(0);
        }

        try {
            dbItem.setHomestay_checkout_date(Integer.parseInt(item.getHomestay_checkout_date() + ""));
        } catch (NumberFormatException e) {
            dbItem.setHomestay_checkout_date(0);
        }

        try {
            dbItem.setHomestay_checkout_time(Integer.parseInt(item.getHomestay_checkout_time() + ""));
        } catch (NumberFormatException e) {
            dbItem.setHomestay_checkout_time(0);
        }


        // This guarded assignment runs after the unguarded one above and sets the same value
        // again.
        try {
            dbItem.setCurrency(item.getCurrency());
        } catch (Exception ignored) {

        }
        dbItem.setBackground(item.getBackground());

        // The links are replaced at once; a null getTrip_docs_id would throw from the loop below.
        List<DocumentBoxDetail> list = session.getDocumentBoxDetailDao().queryBuilder()
                .where(DocumentBoxDetailDao.Properties.Trip_item_id.eq(item.getId())).list();
        session.getDocumentBoxDetailDao().deleteInTx(list);
        JSONArray docB = new JSONArray();

        for (String d : item.getTrip_docs_id()) {
            docB.put(d);
        }
        // Save DocumentBoxDetails
        saveDocumentBoxDetails(docB, item.getId());

        // Sync, server id and mobile id are set last, then the entity is queued.
        dbItem.setSync(true);
        dbItem.setId_server(item.getId());
        dbItem.setMobile_id(uniqueId);

        homestaysToSave.add(dbItem);

        return dbItem;
    }

    /**
     * Hotel version of the flow, with check-in and check-out dates only, an encrypted booking
     * reference and a single address that drives the map flag. Reward data defaults to [] when
     * absent, unlike the empty string used by the car rental, cruise, flight and train savers.
     */
    public TripItemHotel saveHotel(TripItem item) {
        String uniqueId = AppPrefs.getUniqueUid();

        // Rows with the same server id are deleted before the new hotel is built; errors are
        // swallowed.
        try {
            List<TripItemHotel> dbList = (DbService.getSessionInstance()
                    .getTripItemHotelDao()
                    .queryBuilder()
                    .where(TripItemHotelDao.Properties.Id_server.eq(item.getId())).list());

            if (dbList != null && dbList.size() > 0) {
                DbService.getSessionInstance()
                        .getTripItemHotelDao()
                        .deleteInTx(dbList);
            }
        } catch (Exception ignored) {

        }

        TripItemHotel dbItem = new TripItemHotel();

        dbItem.setBooking_contact(item.getBooking_contact());
        dbItem.setBooking_cost_per_night(item.getBooking_cost_per_night());
        dbItem.setBooking_payment(item.getBooking_payment());

        // Encryption failure leaves the booking reference unset and is only printed.
        try {
            dbItem.setBooking_reference(Crypto.encrypt(item.getBooking_reference()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        dbItem.setBooking_total_cost(item.getBooking_total_cost());
        dbItem.setBooking_via(item.getBooking_via());
        dbItem.setBooking_website(item.getBooking_website());
        dbItem.setHotel_address(item.getHotel_address());
        // Null coordinates become 0.0; non-numeric text throws out of the method after the old
        // rows were deleted.
        dbItem.setHotel_address_lat(Double.parseDouble(item.getHotel_address_lat() == null ? "0.0" : item.getHotel_address_lat()));
        dbItem.setHotel_address_long(Double.parseDouble(item.getHotel_address_long() == null ? "0.0" : item.getHotel_address_long()));

        // Here the int form is set before its Date form; both read the same raw value, so the
        // order has no effect.
        try {
            dbItem.setHotel_checkin_date(Integer.parseInt(item.getHotel_checkin_date() + ""));
        } catch (NumberFormatException e) {
            dbItem.setHotel_checkin_date(0);
        }
        // The Date form is built from the raw value whatever happened in the int parse above, so a
        // value beyond int range still gets a full Date.
        dbItem.setHotel_checkin_date_new(new Date(item.getHotel_checkin_date()));

        try {
            dbItem.setHotel_checkout_date(Integer.parseInt(item.getHotel_checkout_date() + ""));
        } catch (NumberFormatException e) {
            dbItem.setHotel_checkout_date(0);
        }
        dbItem.setHotel_checkout_date_new(new Date(item.getHotel_checkout_date()));

        dbItem.setHotel_contact_no(item.getHotel_contact_no());
        dbItem.setHotel_email_addrs(item.getHotel_email_addrs());
        dbItem.setHotel_guest_name(item.getHotel_guest_name());
        dbItem.setHotel_name(item.getHotel_name());
        dbItem.setHotel_no_of_guests(item.getHotel_no_of_guests());
        dbItem.setHotel_no_of_rooms(item.getHotel_no_of_rooms());
        dbItem.setHotel_reservation(item.getHotel_reservation());
        dbItem.setHotel_room_type(item.getHotel_room_type());
        dbItem.setHotel_country(item.getHotel_country());
        dbItem.setHotel_country_code(item.getHotel_country_code());
        dbItem.setHotel_city(item.getHotel_city());
        dbItem.setDuration(item.getDuration());
        // The cancellation policy is copied as received.
        dbItem.setCancellation_policy(item.getCancellation_policy());

        try {
            dbItem.setCurrency(item.getCurrency());
        } catch (Exception ignored) {

        }

        dbItem.setBackground(item.getBackground());

        // The source box is copied only when present, for later use by downloadSourceBoxes.
        try{
            if(item.getSourcebox() != null){
                dbItem.setSourcebox(item.getSourcebox());
            }
        }catch(Exception ignored){

        }

        // The link rewrite happens immediately, while the hotel row waits for the flush.
        List<DocumentBoxDetail> list = session.getDocumentBoxDetailDao().queryBuilder()
                .where(DocumentBoxDetailDao.Properties.Trip_item_id.eq(item.getId())).list();
        session.getDocumentBoxDetailDao().deleteInTx(list);
        JSONArray docB = new JSONArray();
        for (String d : item.getTrip_docs_id()) {
            docB.put(d);
        }

        // Save DocumentBoxDetails
        saveDocumentBoxDetails(docB, item.getId());

        // For hotels, ids and sync are set before the map flag; the flag reads only the
        // coordinates set earlier.
        dbItem.setSync(true);
        dbItem.setId_server(item.getId());
        dbItem.setMobile_id(uniqueId);

        // flag the item when its coordinates are missing or zero
        dbItem.setIs_map_valid(
                dbItem.getHotel_address_lat() == null ||
                        dbItem.getHotel_address_long() == null ||
                        dbItem.getHotel_address_lat() == 0 ||
                        dbItem.getHotel_address_long() == 0 ? true : false);

        // update fallbacks
        if(dbItem.getHotel_country() == null) dbItem.setHotel_country("");
        // The flag above is true when either coordinate is zero or null, and country and code fall
        // back to empty strings.
        if(dbItem.getHotel_country_code() == null) dbItem.setHotel_country_code("");
        if(dbItem.getHotel_city() == null) dbItem.setHotel_city("");

        // Reward data is JSON through Gson, or [] when absent.
        if(item.getReward_data() != null){
            dbItem.setReward_data(new Gson().toJson(item.getReward_data()));
        } else {
            dbItem.setReward_data("[]");
        }

        // Queued in hotelsToSave for saveAllLists.
        hotelsToSave.add(dbItem);

        return dbItem;
    }

    /**
     * Land transfer version of the flow, with pickup and dropoff places, an encrypted booking
     * reference and a map flag over both coordinate pairs. Country and city fall back to empty
     * strings, while the country codes keep the values received.
     */
    public TripItemLandTrans saveLandTransfer(TripItem item) {
        String uniqueId = AppPrefs.getUniqueUid();

        // Errors while deleting old rows are swallowed, and the new entity is still queued.
        try {
            List<TripItemLandTrans> dbList = (DbService.getSessionInstance()
                    .getTripItemLandTransDao()
                    .queryBuilder()
                    .where(TripItemLandTransDao.Properties.Id_server.eq(item.getId())).list());

            if (dbList != null && dbList.size() > 0) {
                DbService.getSessionInstance()
                        .getTripItemLandTransDao()
                        .deleteInTx(dbList);
            }
        } catch (Exception ignored) {

        }

        TripItemLandTrans dbItem = new TripItemLandTrans();

        dbItem.setBooking_contact(item.getBooking_contact());
        dbItem.setBooking_payment(item.getBooking_payment());

        // A failed encrypt leaves the booking reference unset and the save goes on.
        try {
            dbItem.setBooking_reference(Crypto.encrypt(item.getBooking_reference()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        dbItem.setBooking_ttl_cost(item.getBooking_ttl_cost());
        dbItem.setBooking_via(item.getBooking_via());
        dbItem.setBooking_website(item.getBooking_website());
        dbItem.setLandtrans_bookingno(item.getLandtrans_bookingno());
        dbItem.setLandtrans_company(item.getLandtrans_company());
        dbItem.setLandtrans_contact_driver(item.getLandtrans_contact_driver());
        dbItem.setLandtrans_contact_no(item.getLandtrans_contact_no());
        // Pickup and dropoff values are wrapped in Dates here and stored again as ints below.
        dbItem.setLandtrans_dropoff_date_new(new Date(item.getLandtrans_dropoff_date()));
        dbItem.setLandtrans_dropoff_loc(item.getLandtrans_dropoff_loc());
        // Each of the four coordinates turns null into 0.0; non-numeric text aborts the method.
        dbItem.setLandtrans_dropoff_loc_lat(Double.parseDouble(item.getLandtrans_dropoff_loc_lat() == null ? "0.0" : item.getLandtrans_dropoff_loc_lat()));
        dbItem.setLandtrans_dropoff_loc_long(Double.parseDouble(item.getLandtrans_dropoff_loc_long() == null ? "0.0" : item.getLandtrans_dropoff_loc_long()));
        dbItem.setLandtrans_dropoff_time_new(new Date(item.getLandtrans_dropoff_time()));
        dbItem.setLandtrans_email(item.getLandtrans_email());
        dbItem.setLandtrans_pickup_date_new(new Date(item.getLandtrans_pickup_date()));
        dbItem.setLandtrans_pickup_loc(item.getLandtrans_pickup_loc());
        dbItem.setLandtrans_pickup_loc_lat(Double.parseDouble(item.getLandtrans_pickup_loc_lat() == null ? "0.0" : item.getLandtrans_pickup_loc_lat()));
        dbItem.setLandtrans_pickup_loc_long(Double.parseDouble(item.getLandtrans_pickup_loc_long() == null ? "0.0" : item.getLandtrans_pickup_loc_long()));
        dbItem.setLandtrans_pickup_time_new(new Date(item.getLandtrans_pickup_time()));
        dbItem.setLandtrans_vehicle_no(item.getLandtrans_vehicle_no());

        dbItem.setLandtrans_pickup_country(item.getLandtrans_pickup_country());
        dbItem.setLandtrans_pickup_country_code(item.getLandtrans_pickup_country_code());
        dbItem.setLandtrans_pickup_city(item.getLandtrans_pickup_city());

        dbItem.setLandtrans_dropoff_country(item.getLandtrans_dropoff_country());
        dbItem.setLandtrans_dropoff_country_code(item.getLandtrans_dropoff_country_code());
        dbItem.setLandtrans_dropoff_city(item.getLandtrans_dropoff_city());

        // The meeting point is copied as received.
        dbItem.setMeeting_point(item.getMeeting_point());

        dbItem.setDuration(item.getDuration());

        // The int copies store 0 for null or values above 2147483647.
        try {
            dbItem.setLandtrans_dropoff_date(Integer.parseInt(item.getLandtrans_dropoff_date() + ""));
        } catch (NumberFormatException e) {
            dbItem.setLandtrans_dropoff_date(0);
        }

        try {
            dbItem.setLandtrans_dropoff_time(Integer.parseInt(item.getLandtrans_dropoff_time() + ""));
        } catch (NumberFormatException e) {
            dbItem.setLandtrans_dropoff_time(0);
        }

        try {
            dbItem.setLandtrans_pickup_date(Integer.parseInt(item.getLandtrans_pickup_date() + ""));
        } catch (NumberFormatException e) {
            dbItem.setLandtrans_pickup_date(0);
        }

        try {
            dbItem.setLandtrans_pickup_time(Integer.parseInt(item.getLandtrans_pickup_time() + ""));
        } catch (NumberFormatException e) {
            dbItem.setLandtrans_pickup_time(0);
        }

        try {
            dbItem.setCurrency(item.getCurrency());
        } catch (Exception ignored) {

        }
        // The background is set here and again near the end of the method with the same value.
        dbItem.setBackground(item.getBackground());

        try{
            if(item.getSourcebox() != null){
                dbItem.setSourcebox(item.getSourcebox());
            }
        }catch(Exception ignored){

        }

        // Links are replaced at once, before the map flag is computed.
        List<DocumentBoxDetail> list = session.getDocumentBoxDetailDao().queryBuilder()
                .where(DocumentBoxDetailDao.Properties.Trip_item_id.eq(item.getId())).list();
        session.getDocumentBoxDetailDao().deleteInTx(list);
        JSONArray docB = new JSONArray();
        for (String d : item.getTrip_docs_id()) {
            docB.put(d);
        }

        // Save DocumentBoxDetails
        saveDocumentBoxDetails(docB, item.getId());

        // flag the item when its coordinates are missing or zero
        dbItem.setIs_map_valid(
                dbItem.getLandtrans_pickup_loc_lat() == null ||
                        dbItem.getLandtrans_pickup_loc_long() == null ||
                        dbItem.getLandtrans_pickup_loc_lat() == 0 ||
                        dbItem.getLandtrans_pickup_loc_long() == 0 ||
                        dbItem.getLandtrans_dropoff_loc_lat() == null ||
                        dbItem.getLandtrans_dropoff_loc_long() == null ||
                        dbItem.getLandtrans_dropoff_loc_lat() == 0 ||
                        dbItem.getLandtrans_dropoff_loc_long() == 0 ? true : false
        );

        // update fallbacks
        if(dbItem.getLandtrans_dropoff_country() == null) dbItem.setLandtrans_dropoff_country("");
        // The flag above needs all four coordinates non-zero: pickup 1.3 and 103.8 with dropoff
        // 1.35 and 0 gives true.
        if(dbItem.getLandtrans_pickup_country() == null) dbItem.setLandtrans_pickup_country("");
        if(dbItem.getLandtrans_dropoff_city() == null) dbItem.setLandtrans_dropoff_city("");
        if(dbItem.getLandtrans_pickup_city() == null) dbItem.setLandtrans_pickup_city("");

        // Sync, mobile id and server id are set after the fallbacks.
        dbItem.setSync(true);
        dbItem.setMobile_id(uniqueId);
        dbItem.setId_server(item.getId());
        dbItem.setBackground(item.getBackground());

        // Queued in landTransfersToSave for saveAllLists.
        landTransfersToSave.add(dbItem);

        return dbItem;
    }

    /**
     * Parking version of the flow. Its four date and time values are stored only as Date objects,
     * with no int copies. It copies no source box and encrypts nothing, and the map flag comes
     * from the single address.
     */
    public TripItemParking saveParking(TripItem item) {
        String uniqueId = AppPrefs.getUniqueUid();

        // A failed lookup or delete is ignored; old rows may then remain stored.
        try {
            List<TripItemParking> dbList = (DbService.getSessionInstance()
                    .getTripItemParkingDao()
                    .queryBuilder()
                    .where(TripItemParkingDao.Properties.Id_server.eq(item.getId())).list());

            if (dbList != null && dbList.size() > 0) {
                DbService.getSessionInstance()
                        .getTripItemParkingDao()
                        .deleteInTx(dbList);
            }
        } catch (Exception ignored) {

        }

        TripItemParking dbItem = new TripItemParking();

        dbItem.setParking_name(item.getParking_name());

        dbItem.setParking_confirmation_no(item.getParking_confirmation_no());
        dbItem.setParking_lot(item.getParking_lot());
        dbItem.setParking_start_date(new Date(item.getParking_start_date()));
        dbItem.setParking_start_time(new Date(item.getParking_start_time()));
        dbItem.setParking_end_date(new Date(item.getParking_end_date()));
        dbItem.setParking_end_time(new Date(item.getParking_end_time()));

        dbItem.setParking_address(item.getParking_address());
        // Null coordinates become 0.0, while non-numeric text throws and ends the method.
        dbItem.setParking_address_lat(Double.parseDouble(item.getParking_address_lat() == null ? "0.0" : item.getParking_address_lat()));
        dbItem.setParking_address_long(Double.parseDouble(item.getParking_address_long() == null ? "0.0" : item.getParking_address_long()));
        dbItem.setParking_address_city(item.getParking_address_city());
        dbItem.setParking_address_country(item.getParking_address_country());
        dbItem.setParking_address_country_code(item.getParking_address_country_code());

        // Booking details are copied as received, including both per-day and total cost.
        dbItem.setBooking_via(item.getBooking_via());
        dbItem.setBooking_website(item.getBooking_website());
        dbItem.setBooking_contact(item.getBooking_contact());
        dbItem.setBooking_payment(item.getBooking_payment());
        dbItem.setBooking_cost_per_day(item.getBooking_cost_per_day());
        dbItem.setBooking_total_cost(item.getBooking_total_cost());

        dbItem.setDuration(item.getDuration());

        // A failure in the currency copy is ignored.
        try {
            dbItem.setCurrency(item.getCurrency());
        } catch (Exception ignored) {

        }

        dbItem.setBackground(item.getBackground());

        // Links are cleared and rewritten immediately, before the row itself is queued.
        List<DocumentBoxDetail> list = session.getDocumentBoxDetailDao().queryBuilder()
                .where(DocumentBoxDetailDao.Properties.Trip_item_id.eq(item.getId())).list();
        session.getDocumentBoxDetailDao().deleteInTx(list);
        JSONArray docB = new JSONArray();
        for (String d : item.getTrip_docs_id()) {
            docB.put(d);
        }

        // Save DocumentBoxDetails
        saveDocumentBoxDetails(docB, item.getId());

        // flag the item when its coordinates are missing or zero
        dbItem.setIs_map_valid(
                dbItem.getParking_address_lat() == null ||
                        dbItem.getParking_address_long() == null ||
                        dbItem.getParking_address_lat() == 0 ||
                        dbItem.getParking_address_long() == 0 ? true : false
        );

        // update fallbacks
        if(dbItem.getParking_address_country() == null) dbItem.setParking_address_country("");
        // The flag above is true when either coordinate is zero; country, code and city fall back
        // to empty strings.
        if(dbItem.getParking_address_country_code() == null) dbItem.setParking_address_country_code("");
        if(dbItem.getParking_address_city() == null) dbItem.setParking_address_city("");

        // Ids and sync are set last.
        dbItem.setSync(true);
        dbItem.setId_server(item.getId());
        dbItem.setMobile_id(uniqueId);

        // Queued in parkingsToSave for saveAllLists.
        parkingsToSave.add(dbItem);

        return dbItem;
    }

    /**
     * Point-of-interest version of the flow. It sets the server id first, stores participant data
     * as JSON with [] when absent, and stores the booking reference as received at the end, where
     * the other savers that keep one pass it through Crypto.encrypt.
     */
    public TripItemPoi savePoi(TripItem item) {
        String uniqueId = AppPrefs.getUniqueUid();

        // Rows with the same server id are removed first; errors are swallowed.
        try {
            List<TripItemPoi> dbList = (DbService.getSessionInstance()
                    .getTripItemPoiDao()
                    .queryBuilder()
                    .where(TripItemPoiDao.Properties.Id_server.eq(item.getId())).list());

            if (dbList != null && dbList.size() > 0) {
                DbService.getSessionInstance()
                        .getTripItemPoiDao()
                        .deleteInTx(dbList);
            }
        } catch (Exception ignored) {

        }

        TripItemPoi dbItem = new TripItemPoi();

        dbItem.setId_server(item.getId());

        dbItem.setTipoi_address(item.getTipoi_address());
        // Null coordinates become 0.0; non-numeric text throws out of the method.
        dbItem.setTipoi_address_lat(Double.parseDouble(item.getTipoi_address_lat() == null ? "0.0" : item.getTipoi_address_lat()));
        dbItem.setTipoi_address_long(Double.parseDouble(item.getTipoi_address_long() == null ? "0.0" : item.getTipoi_address_long()));
        // Start and end values get Date fields here and int copies below.
        dbItem.setTipoi_end_date_new(new Date(item.getTipoi_end_date()));
        dbItem.setTipoi_end_time_new( new Date(item.getTipoi_end_time()));
        dbItem.setTipoi_name(item.getTipoi_name());
        dbItem.setTipoi_start_date_new( new Date(item.getTipoi_start_date()));
        dbItem.setTipoi_start_time_new( new Date(item.getTipoi_start_time()));
        dbItem.setTipoi_touropp_contact(item.getTipoi_touropp_contact());
        dbItem.setTipoi_touropp_contactperson(item.getTipoi_touropp_contactperson());
        dbItem.setTipoi_touropp_email(item.getTipoi_touropp_email());
        dbItem.setTipoi_touropp_meetingpoint(item.getTipoi_touropp_meetingpoint());
        dbItem.setTipoi_touropp_name(item.getTipoi_touropp_name());
        dbItem.setTipoi_touropp_totalfees(item.getTipoi_touropp_totalfees());
        dbItem.setTipoi_website(item.getTipoi_website());

        dbItem.setTipoi_address_country(item.getTipoi_address_country());
        dbItem.setTipoi_address_country_code(item.getTipoi_address_country_code());
        dbItem.setTipoi_address_city(item.getTipoi_address_city());

        dbItem.setDuration(item.getDuration());

        // The int copies store 0 for null or out-of-range values.
        try {
            dbItem.setTipoi_end_date(Integer.parseInt(item.getTipoi_end_date() + ""));
        } catch (NumberFormatException e) {
            dbItem.setTipoi_end_date(0);
        }

        try {
            dbItem.setTipoi_end_time(Integer.parseInt(item.getTipoi_end_time() + ""));
        } catch (NumberFormatException e) {
            dbItem.setTipoi_end_time(0);
        }

        try {
            dbItem.setTipoi_start_date(Integer.parseInt(item.getTipoi_start_date() + ""));
        } catch (NumberFormatException e) {
            dbItem.setTipoi_start_date(0);
        }

        try {
            dbItem.setTipoi_start_time(Integer.parseInt(item.getTipoi_start_time() + ""));
        } catch (NumberFormatException e) {
            dbItem.setTipoi_start_time(0);
        }

        try {
            dbItem.setCurrency(item.getCurrency());
        } catch (Exception ignored) {

        }
        dbItem.setBackground(item.getBackground());

        // The source box is copied only when present.
        try{
            if(item.getSourcebox() != null){
                dbItem.setSourcebox(item.getSourcebox());
            }
        }catch(Exception ignored){

        }

        // Links are replaced at once; getTrip_docs_id must not be null.
        List<DocumentBoxDetail> list = session.getDocumentBoxDetailDao().queryBuilder()
                .where(DocumentBoxDetailDao.Properties.Trip_item_id.eq(item.getId())).list();
        session.getDocumentBoxDetailDao().deleteInTx(list);
        JSONArray docB = new JSONArray();
        for (String d : item.getTrip_docs_id()) {
            docB.put(d);
        }

        // Save DocumentBoxDetails
        saveDocumentBoxDetails(docB, item.getId());

        // flag the item when its coordinates are missing or zero
        dbItem.setIs_map_valid(
                dbItem.getTipoi_address_lat() == null ||
                        dbItem.getTipoi_address_long() == null ||
                        dbItem.getTipoi_address_lat() == 0 ||
                        dbItem.getTipoi_address_long() == 0 ? true : false
        );

        // update fallbacks
        if(dbItem.getTipoi_address_country() == null) dbItem.setTipoi_address_country("");
        // The flag above is true for a zero or null coordinate; country, code and city fall back
        // to empty strings.
        if(dbItem.getTipoi_address_country_code() == null) dbItem.setTipoi_address_country_code("");
        if(dbItem.getTipoi_address_city() == null) dbItem.setTipoi_address_city("");

        // Participant data is JSON through Gson, or [] when absent.
        if(item.getParticipant_data() != null){
            dbItem.setParticipant_data(new Gson().toJson(item.getParticipant_data()));
        } else {
            dbItem.setParticipant_data("[]");
        }

        // Sync, mobile id and server id are set here; the server id repeats the assignment made at
        // the top.
        dbItem.setSync(true);
        dbItem.setMobile_id(uniqueId);
        dbItem.setId_server(item.getId());

        dbItem.setBackground(item.getBackground());
        // The value is stored as received.
        dbItem.setBooking_reference(item.getBooking_reference());

        // Queued in poisToSave for saveAllLists.
        poisToSave.add(dbItem);

        return dbItem;
    }

    /**
     * Restaurant version of the flow. It sets the server id first, encrypts the booking reference
     * and sets a map flag from one address. Dining data is stored as JSON, or an empty string when
     * absent, and no reward data is kept.
     */
    public TripItemRestaurant saveRestaurant(TripItem item) {
        String uniqueId = AppPrefs.getUniqueUid();

        // Old rows with this server id are deleted right away; errors are swallowed.
        try {
            List<TripItemRestaurant> dbList = (DbService.getSessionInstance()
                    .getTripItemRestaurantDao()
                    .queryBuilder()
                    .where(TripItemRestaurantDao.Properties.Id_server.eq(item.getId())).list());

            if (dbList != null && dbList.size() > 0) {
                DbService.getSessionInstance()
                        .getTripItemRestaurantDao()
                        .deleteInTx(dbList);
            }
        } catch (Exception ignored) {

        }

        TripItemRestaurant dbItem = new TripItemRestaurant();

        dbItem.setId_server(item.getId());

        // A failed encrypt leaves the booking reference unset and only prints the trace.
        try {
            dbItem.setBooking_reference(Crypto.encrypt(item.getBooking_reference()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        dbItem.setBooking_via(item.getBooking_via());
        dbItem.setBooking_website(item.getBooking_website());
        dbItem.setRest_address(item.getRest_address());
        // Null coordinates become 0.0, and non-numeric text throws.
        dbItem.setRest_address_lat(Double.parseDouble(item.getRest_address_lat() == null ? "0.0" : item.getRest_address_lat()));
        dbItem.setRest_address_long(Double.parseDouble(item.getRest_address_long() == null ? "0.0" : item.getRest_address_long()));
        dbItem.setRest_contact(item.getRest_contact());
        dbItem.setRest_email(item.getRest_email());
        // Start and end values are wrapped in Dates here and kept as ints below.
        dbItem.setRest_end_date_new(new Date(item.getRest_end_date()));
        dbItem.setRest_end_time_new( new Date(item.getRest_end_time()));
        dbItem.setRest_name(item.getRest_name());
        dbItem.setRest_pax(item.getRest_pax());
        dbItem.setRest_reserve_name(item.getRest_reserve_name());
        dbItem.setRest_start_date_new( new Date(item.getRest_start_date()));
        dbItem.setRest_start_time_new( new Date(item.getRest_start_time()));

        dbItem.setRest_address_country(item.getRest_address_country());
        dbItem.setRest_address_country_code(item.getRest_address_country_code());
        dbItem.setRest_address_city(item.getRest_address_city());

        dbItem.setDuration(item.getDuration());

        // Null or out-of-range values store 0 in the int copies.
        try {
            dbItem.setRest_end_date(Integer.parseInt(item.getRest_end_date() + ""));
        } catch (NumberFormatException e) {
            dbItem.setRest_end_date(0);
        }

        try {
            dbItem.setRest_end_time(Integer.parseInt(item.getRest_end_time() + ""));
        } catch (NumberFormatException e) {
            dbItem.setRest_end_time(0);
        }

        try {
            dbItem.setRest_start_date(Integer.parseInt(item.getRest_start_date() + ""));
        } catch (NumberFormatException e) {
            dbItem.setRest_start_date(0);
        }

        try {
            dbItem.setRest_start_time(Integer.parseInt(item.getRest_start_time() + ""));
        } catch (NumberFormatException e) {
            dbItem.setRest_start_time(0);
        }


        try {
            dbItem.setCurrency(item.getCurrency());
        } catch (Exception ignored) {

        }
        dbItem.setBackground(item.getBackground());

        // The source box is copied only when present.
        try{
            if(item.getSourcebox() != null){
                dbItem.setSourcebox(item.getSourcebox());
            }
        }catch(Exception ignored){

        }

        // Links are replaced at once, while the restaurant row waits for the flush.
        List<DocumentBoxDetail> list = session.getDocumentBoxDetailDao().queryBuilder()
                .where(DocumentBoxDetailDao.Properties.Trip_item_id.eq(item.getId())).list();
        session.getDocumentBoxDetailDao().deleteInTx(list);
        JSONArray docB = new JSONArray();
        for (String d : item.getTrip_docs_id()) {
            docB.put(d);
        }

        // Save DocumentBoxDetails
        saveDocumentBoxDetails(docB, item.getId());

        // flag the item when its coordinates are missing or zero
        dbItem.setIs_map_valid(
                dbItem.getRest_address_lat() == null ||
                        dbItem.getRest_address_long() == null ||
                        dbItem.getRest_address_lat() == 0 ||
                        dbItem.getRest_address_long() == 0 ? true : false
        );

        // update fallbacks
        if(dbItem.getRest_address_country() == null) dbItem.setRest_address_country("");
        // The flag above is true for a zero or null coordinate; country, code and city fall back
        // to empty strings.
        if(dbItem.getRest_address_country_code() == null) dbItem.setRest_address_country_code("");
        if(dbItem.getRest_address_city() == null) dbItem.setRest_address_city("");

        // Sync and mobile id are set here; the server id was set at the start.
        dbItem.setSync(true);
        dbItem.setMobile_id(uniqueId);

        // Dining data is JSON through Gson, or an empty string when absent.
        if(item.getDining_data() != null){
            dbItem.setDining_data(new Gson().toJson(item.getDining_data()));
        } else {
            dbItem.setDining_data("");
        }

        // Queued in restaurantsToSave for saveAllLists.
        restaurantsToSave.add(dbItem);

        return dbItem;
    }

    /**
     * Sport version of the flow, field for field like saveEvent, except that old rows are removed
     * with one deleteInTx. People data is stored as JSON with [] when absent, and the result is
     * queued in sportsToSave.
     */
    public TripItemSport saveSport(TripItem item) {
        String uniqueId = AppPrefs.getUniqueUid();

        // Errors while deleting old rows are ignored.
        try {
            List<TripItemSport> dbList = (DbService.getSessionInstance()
                    .getTripItemSportDao()
                    .queryBuilder()
                    .where(TripItemSportDao.Properties.Id_server.eq(item.getId())).list());

            if (dbList != null && dbList.size() > 0) {
                DbService.getSessionInstance()
                        .getTripItemSportDao()
                        .deleteInTx(dbList);
            }
        } catch (Exception ignored) {

        }

        TripItemSport dbItem = new TripItemSport();

        dbItem.setSport_name(item.getSport_name());
        dbItem.setSport_start_date_new(new Date(item.getSport_start_date()));
        dbItem.setSport_start_time_new(new Date(item.getSport_start_time()));
        dbItem.setSport_end_date_new(new Date(item.getSport_end_date()));
        dbItem.setSport_end_time_new(new Date(item.getSport_end_time()));
        dbItem.setSport_address(item.getSport_address());
        // Null coordinates become 0.0, and non-numeric text ends the method.
        dbItem.setSport_address_lat(Double.parseDouble(item.getSport_address_lat() == null ? "0.0" : item.getSport_address_lat()));
        dbItem.setSport_address_long(Double.parseDouble(item.getSport_address_long() == null ? "0.0" : item.getSport_address_long()));

        dbItem.setSport_website(item.getSport_website());
        dbItem.setSport_touropp_name(item.getSport_touropp_name());
        dbItem.setSport_touropp_contactperson(item.getSport_touropp_contactperson());
        dbItem.setSport_touropp_contact(item.getSport_touropp_contact());
        dbItem.setSport_touropp_email(item.getSport_touropp_email());
        dbItem.setSport_touropp_meetingpoint(item.getSport_touropp_meetingpoint());
        dbItem.setSport_touropp_totalfees(item.getSport_touropp_totalfees());
        dbItem.setSport_address_country(item.getSport_address_country());
        dbItem.setSport_address_country_code(item.getSport_address_country_code());
        dbItem.setSport_address_city(item.getSport_address_city());

        dbItem.setDuration(item.getDuration());

        // The int copies follow the shared rule: null or out-of-range values store 0.
        try {
            dbItem.setSport_start_date(Integer.parseInt(item.getSport_start_date() + ""));
        } catch (NumberFormatException e) {
            dbItem.setSport_start_date(0);
        }

        try {
            dbItem.setSport_start_time(Integer.parseInt(item.getSport_start_time() + ""));
        } catch (NumberFormatException e) {
            dbItem.setSport_start_time(0);
        }

        try {
            dbItem.setSport_end_date(Integer.parseInt(item.getSport_end_date() + ""));
        } catch (NumberFormatException e) {
            dbItem.setSport_end_date(0);
        }

        try {
            dbItem.setSport_end_time(Integer.parseInt(item.getSport_end_time() + ""));
        } catch (NumberFormatException e) {
            dbItem.setSport_end_time(0);
        }

        try {
            dbItem.setCurrency(item.getCurrency());
        } catch (Exception ignored) {

        }

        // The background is copied before the link rewrite; no later step reads it.
        dbItem.setBackground(item.getBackground());

        // Links are replaced at once; a null getTrip_docs_id would throw.
        List<DocumentBoxDetail> list = session.getDocumentBoxDetailDao().queryBuilder()
                .where(DocumentBoxDetailDao.Properties.Trip_item_id.eq(item.getId())).list();
        session.getDocumentBoxDetailDao().deleteInTx(list);
        JSONArray docB = new JSONArray();
        for (String d : item.getTrip_docs_id()) {
            docB.put(d);
        }

        // Save DocumentBoxDetails
        saveDocumentBoxDetails(docB, item.getId());

        // flag the item when its coordinates are missing or zero
        dbItem.setIs_map_valid(
                dbItem.getSport_address_lat() == null ||
                        dbItem.getSport_address_long() == null ||
                        dbItem.getSport_address_lat() == 0 ||
                        dbItem.getSport_address_long() == 0 ? true : false
        );

        // update fallbacks
        if(dbItem.getSport_address_country() == null) dbItem.setSport_address_country("");
        // The flag above is true when either coordinate is zero; country, code and city fall back
        // to empty strings.
        if(dbItem.getSport_address_country_code() == null) dbItem.setSport_address_country_code("");
        if(dbItem.getSport_address_city() == null) dbItem.setSport_address_city("");

        // Sync and ids are set last.
        dbItem.setSync(true);
        dbItem.setId_server(item.getId());
        dbItem.setMobile_id(uniqueId);

        // People data is JSON through Gson, or [] when absent.
        if(item.getPeople_data() != null){
            dbItem.setPeople_data(new Gson().toJson(item.getPeople_data()));
        } else {
            dbItem.setPeople_data("[]");
        }

        // Queued in sportsToSave for saveAllLists.
        sportsToSave.add(dbItem);

        return dbItem;
    }

    /**
     * Train version of the flow. It has departure and arrival stations with coordinates, four
     * references encrypted in one try, a map flag over both stations and fallbacks for every
     * country, code and city. Reward data is JSON or an empty string.
     */
    public TripItemTrain saveTrain(TripItem item) {
        String uniqueId = AppPrefs.getUniqueUid();

        // Old rows are deleted first; errors are swallowed.
        try {
            List<TripItemTrain> dbList = (DbService.getSessionInstance()
                    .getTripItemTrainDao()
                    .queryBuilder()
                    .where(TripItemTrainDao.Properties.Id_server.eq(item.getId())).list());

            if (dbList != null && dbList.size() > 0) {
                DbService.getSessionInstance()
                        .getTripItemTrainDao()
                        .deleteInTx(dbList);
            }
        } catch (Exception ignored) {

        }

        TripItemTrain dbItem = new TripItemTrain();

        dbItem.setBooking_contact(item.getBooking_contact());
        dbItem.setBooking_payment(item.getBooking_payment());
        dbItem.setBooking_ttl_cost(item.getBooking_ttl_cost());
        dbItem.setBooking_via(item.getBooking_via());
        dbItem.setBooking_website(item.getBooking_website());
        dbItem.setTrain_arrival_date_new(new Date(item.getTrain_arrival_date()));
        dbItem.setTrain_arrival_platform(item.getTrain_arrival_platform());
        dbItem.setTrain_arrival_station(item.getTrain_arrival_station());
        // Each station coordinate defaults to 0.0 when null; non-numeric text throws.
        dbItem.setTrain_arrival_station_lat(Double.parseDouble(item.getTrain_arrival_station_lat() == null ? "0.0" : item.getTrain_arrival_station_lat()));
        dbItem.setTrain_arrival_station_long(Double.parseDouble(item.getTrain_arrival_station_long() == null ? "0.0" : item.getTrain_arrival_station_long()));
        dbItem.setTrain_arrival_time_new(new Date(item.getTrain_arrival_time()));
        dbItem.setTrain_carrier(item.getTrain_carrier());
        dbItem.setTrain_depature_date_new(new Date(item.getTrain_depature_date()));
        dbItem.setTrain_depature_platform(item.getTrain_depature_platform());
        dbItem.setTrain_depature_station(item.getTrain_depature_station());
        dbItem.setTrain_depature_station_lat(Double.parseDouble(item.getTrain_depature_station_lat() == null ? "0.0" : item.getTrain_depature_station_lat()));
        dbItem.setTrain_depature_station_long(Double.parseDouble(item.getTrain_depature_station_long() == null ? "0.0" : item.getTrain_depature_station_long()));
        dbItem.setTrain_depature_time_new(new Date(item.getTrain_depature_time()));
        dbItem.setTrain_passenger(item.getTrain_passenger());
        dbItem.setTrain_seat(item.getTrain_seat());

        // One try covers all four references, so an exception on the confirmation leaves the pnr,
        // booking reference and ticket unset too.
        try {
            dbItem.setTrain_confirmation(Crypto.encrypt(item.getTrain_confirmation()));
            dbItem.setTrain_pnr(Crypto.encrypt(item.getTrain_pnr()));
            dbItem.setBooking_reference(Crypto.encrypt(item.getBooking_reference()));
            dbItem.setTrain_ticket(Crypto.encrypt(item.getTrain_ticket()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The train number, class and places are copied as received; the fallbacks come later.
        dbItem.setTrain_train_no(item.getTrain_train_no());
        dbItem.setTrain_travel_class(item.getTrain_travel_class());
        dbItem.setTrain_depature_country(item.getTrain_depature_country());
        dbItem.setTrain_depature_country_code(item.getTrain_depature_country_code());
        dbItem.setTrain_depature_city(item.getTrain_depature_city());
        dbItem.setTrain_arrival_country(item.getTrain_arrival_country());
        dbItem.setTrain_arrival_country_code(item.getTrain_arrival_country_code());
        dbItem.setTrain_arrival_city(item.getTrain_arrival_city());
        dbItem.setDuration(item.getDuration());
        dbItem.setTrain_operator(item.getTrain_operator());

        // The int copies store 0 for null or out-of-range values.
        try {
            dbItem.setTrain_arrival_date(Integer.parseInt(item.getTrain_arrival_date() + ""));
        } catch (NumberFormatException e) {
            dbItem.setTrain_arrival_date(0);
        }

        try {
            dbItem.setTrain_arrival_time(Integer.parseInt(item.getTrain_arrival_time() + ""));
        } catch (NumberFormatException e) {
            dbItem.setTrain_arrival_time(0);
        }

        try {
            dbItem.setTrain_depature_date(Integer.parseInt(item.getTrain_depature_date() + ""));
        } catch (NumberFormatException e) {
            dbItem.setTrain_depature_date(0);
        }

        try {
            dbItem.setTrain_depature_time(Integer.parseInt(item.getTrain_depature_time() + ""));
        } catch (NumberFormatException e) {
            dbItem.setTrain_depature_time(0);
        }

        try {
            dbItem.setCurrency(item.getCurrency());
        } catch (Exception ignored) {

        }
        // The background is copied before the source box step.
        dbItem.setBackground(item.getBackground());

        try{
            if(item.getSourcebox() != null){
                dbItem.setSourcebox(item.getSourcebox());
            }
        }catch(Exception ignored){

        }

        // Links are cleared and rewritten immediately.
        List<DocumentBoxDetail> list = session.getDocumentBoxDetailDao().queryBuilder()
                .where(DocumentBoxDetailDao.Properties.Trip_item_id.eq(item.getId())).list();
        session.getDocumentBoxDetailDao().deleteInTx(list);
        JSONArray docB = new JSONArray();
        for (String d : item.getTrip_docs_id()) {
            docB.put(d);
        }

        // Save DocumentBoxDetails
        saveDocumentBoxDetails(docB, item.getId());

        // flag the item when its coordinates are missing or zero
        dbItem.setIs_map_valid(
                dbItem.getTrain_depature_station_lat() == null ||
                        dbItem.getTrain_depature_station_long() == null ||
                        dbItem.getTrain_depature_station_lat() == 0 ||
                        dbItem.getTrain_depature_station_long() == 0 ||
                        dbItem.getTrain_arrival_station_lat() == null ||
                        dbItem.getTrain_arrival_station_long() == null ||
                        dbItem.getTrain_arrival_station_lat() == 0 ||
                        dbItem.getTrain_arrival_station_long() == 0 ? true : false
        );

        // update fallbacks
        if(dbItem.getTrain_arrival_country() == null) dbItem.setTrain_arrival_country("");
        // The flag above needs all four station coordinates non-zero: departure 52.52 and 13.40
        // with arrival 48.14 and 0 gives true. Every country, code and city here falls back to an
        // empty string.
        if(dbItem.getTrain_arrival_country_code() == null) dbItem.setTrain_arrival_country_code("");
        if(dbItem.getTrain_depature_country() == null) dbItem.setTrain_depature_country("");
        if(dbItem.getTrain_depature_country_code() == null) dbItem.setTrain_depature_country_code("");
        if(dbItem.getTrain_arrival_city() == null) dbItem.setTrain_arrival_city("");
        if(dbItem.getTrain_depature_city() == null) dbItem.setTrain_depature_city("");

        // Sync, mobile id and server id are set after the fallbacks.
        dbItem.setSync(true);
        dbItem.setMobile_id(uniqueId);
        dbItem.setId_server(item.getId());

        // Reward data is JSON through Gson, or an empty string when absent.
        if(item.getReward_data() != null){
            dbItem.setReward_data(new Gson().toJson(item.getReward_data()));
        } else {
            dbItem.setReward_data("");
        }

        // Queued in trainsToSave for saveAllLists.
        trainsToSave.add(dbItem);

        return dbItem;
    }

    // PageCombine's names for the savers: each queues the item of its type for saveItems

    public void handleHotel(TripItem item) {
        // The entity returned by saveHotel is dropped here.
        saveHotel(item);
    }

    public void handleFlight(TripItem item) {
        saveFlight(item);
    }

    public void handleLandTransport(TripItem item) {
        // Land transport items go to saveLandTransfer and end up in landTransfersToSave.
        saveLandTransfer(item);
    }

    public void handlePoi(TripItem item) {
        savePoi(item);
    }

    public void handleRestaurant(TripItem item) {
        saveRestaurant(item);
    }

    public void handleCarRental(TripItem item) {
        saveCarRental(item);
    }

    public void handleAppointment(TripItem item) {
        // Appointments are stored as meetings through saveMeeting and meetingsToSave.
        saveMeeting(item);
    }

    public void handleTrain(TripItem item) {
        saveTrain(item);
    }

    public void handleCruise(TripItem item) {
        saveCruise(item);
    }

    public void handleEvent(TripItem item) {
        saveEvent(item);
    }

    public void handleSportEvent(TripItem item) {
        // Sport events go to saveSport, not saveEvent, so they end up in sportsToSave.
        saveSport(item);
    }

    public void handleHomestay(TripItem item) {
        saveHomestay(item);
    }

    public void handleParking(TripItem item) {
        // Parking items are queued in parkingsToSave.
        saveParking(item);
    }

    /**
     * Writes every queued item to the database (saveAllLists).
     */
    public void saveItems() {
        // Runs after all handle calls of the pass; items queued afterwards wait for another call.
        saveAllLists();
    }

    /**
     * After saveItems: fetches the source box files of the stored items (downloadSourceBoxes).
     */
    public void pushItems() {
        // Rows are read back with loadAll, so only flushed items are found; calling this before
        // saveItems skips those still queued.
        downloadSourceBoxes();
    }
}
