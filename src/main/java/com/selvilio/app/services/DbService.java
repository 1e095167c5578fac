/*
 * Wraps one greenDAO session over the app's encrypted SQLite file, so the rest of the app can
 * load, query, insert, update and clear profile, trip and many other tables through a single
 * object. The session is opened lazily by the synchronized static getSessionInstance, which each
 * data method calls on every use, so the first data call from anywhere pays the cost of opening
 * the database. Opening reads the static context, and only the Context constructor sets it, so an
 * instance must be built with the application context before any data method runs. getInstance
 * hands out a shared object, but the context and the session live in static fields and are the
 * same for every instance. The methods form families: bulk deleteAll groups, delete and load by
 * primary key, single-row and list lookups by profile or mobile id, and single or batch writes,
 * some wrapped in a transaction and some not.
 */
package com.selvilio.app.services;

import android.content.Context;

import com.selvilio.app.TravellerBuddy;
import com.selvilio.app.entity.Country;
import com.selvilio.app.entity.DaoMaster;
import com.selvilio.app.entity.DaoSession;
import com.selvilio.app.entity.DeviceInfo;
import com.selvilio.app.entity.Profile;
import com.selvilio.app.entity.ProfileAddress;
import com.selvilio.app.entity.ProfileAddressDao;
import com.selvilio.app.entity.ProfileDriverLicense;
import com.selvilio.app.entity.ProfileDriverLicenseDao;
import com.selvilio.app.entity.ProfileImportantContact;
import com.selvilio.app.entity.ProfileImportantContactDao;
import com.selvilio.app.entity.ProfileIndentification;
import com.selvilio.app.entity.ProfileIndentificationDao;
import com.selvilio.app.entity.ProfilePassport;
import com.selvilio.app.entity.ProfilePassportDao;
import com.selvilio.app.entity.ProfileRewardProgrammes;
import com.selvilio.app.entity.ProfileRewardProgrammesDao;
import com.selvilio.app.entity.ProfileSignature;
import com.selvilio.app.entity.ProfileSignatureDao;
import com.selvilio.app.entity.TripItemCarRental;
import com.selvilio.app.entity.TripItemCoach;
import com.selvilio.app.entity.TripItemCruise;
import com.selvilio.app.entity.TripItemEvent;
import com.selvilio.app.entity.TripItemFerry;
import com.selvilio.app.entity.TripItemFlights;
import com.selvilio.app.entity.TripItemHomestay;
import com.selvilio.app.entity.TripItemHotel;
import com.selvilio.app.entity.TripItemLandTrans;
import com.selvilio.app.entity.TripItemMeeting;
import com.selvilio.app.entity.TripItemParking;
import com.selvilio.app.entity.TripItemPoi;
import com.selvilio.app.entity.TripItemRestaurant;
import com.selvilio.app.entity.TripItemSport;
import com.selvilio.app.entity.TripItemTrain;
import com.selvilio.app.entity.TripItems;
import com.selvilio.app.entity.TripsData;
import com.selvilio.app.entity.TripsDataDao;

import app.sync.TravelDatabaseHelper;
import app.sync.AppPrefs;
import app.sync.SchemaUpgradeHelper;
import app.sync.DateUtil;

import java.util.List;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.query.QueryBuilder;

public class DbService {
    /**
     * Lazily created shared object returned by getInstance; it is built with the no-argument
     * constructor, so creating it does not set ctx.
     */
    private static DbService instance;
    /**
     * The one greenDAO session for the process, created on the first successful getSessionInstance
     * call; nothing in this class clears it, so every later call returns the same session.
     */
    private static DaoSession sessionInstance;
    /**
     * Application object, static and therefore shared by all DbService instances; only the Context
     * constructor sets it, and getSessionInstance needs it both to build the schema helper and to
     * store the opened database.
     */
    private static TravellerBuddy ctx;

    /**
     * Leaves ctx as it is, so an object made this way can only run data methods once the Context
     * constructor has run at some point.
     */
    public DbService() {}

    /**
     * Synchronized so two threads racing on the first call cannot each create an instance; every
     * later call returns the same object.
     */
    public static synchronized DbService getInstance() {
        if (instance == null) {
            instance = new DbService();
        }
        return instance;
    }

    /**
     * Synchronized so only one thread opens the database; threads arriving meanwhile wait and then
     * get the stored session. Precondition: ctx must already be set through the Context
     * constructor, because it is used to build the helper and to store the database.
     */
    public static synchronized DaoSession getSessionInstance() {
        if (sessionInstance == null) {
            // The helper is bound to the file named here; changing the name makes the app open a
            // different file rather than the existing data.
            SchemaUpgradeHelper helper = new SchemaUpgradeHelper(ctx, "travbuddy.sqlite");
            Database db;

            try {
                // Opening needs the key returned by AppPrefs.getOpener(); any exception thrown
                // while opening, whatever its cause, goes to the catch below.
                db = helper.getEncryptedWritableDb(AppPrefs.getOpener());
            } catch (Exception e) {
                e.printStackTrace();
                // The encrypted database could not be opened: drop it and open a fresh one
                TravelDatabaseHelper.deleteDatabase(ctx);
                db = helper.getEncryptedWritableDb(AppPrefs.getOpener());
            }
            // DaoMaster binds the generated DAO classes to this handle, and newSession gives the
            // session whose getXxxDao methods the rest of the class uses.
            DaoMaster daoMaster = new DaoMaster(db);
            sessionInstance = daoMaster.newSession();
            // Stores the same open handle on the application object once the session has been
            // created.
            ctx.setDatabase(db);
        }
        return sessionInstance;
    }

    /**
     * Each deleteAll empties a whole table with one delete; on an empty table nothing changes.
     */
    public void deleteAllDocumentBoxData() {
        DbService.getSessionInstance().getDocumentBoxDao().deleteAll();
    }

    public void deleteAllDocumentBoxDetailData() {
        DbService.getSessionInstance().getDocumentBoxDetailDao().deleteAll();
    }

    public void deleteAllEmbassy() {
        DbService.getSessionInstance().getEmbassyDao().deleteAll();
    }

    public void deleteAllEmergencyContacts() {
        DbService.getSessionInstance().getEmergencyContactDao().deleteAll();
    }

    /**
     * Clears three tables with three separate deleteAll calls and no enclosing transaction in this
     * method, so a failure on a later table leaves the earlier ones already emptied.
     */
    public void deleteAllExpenseData() {
        DbService.getSessionInstance().getExpenseAssistantDao().deleteAll();
        DbService.getSessionInstance().getExpenseAssistantItemsDao().deleteAll();
        DbService.getSessionInstance().getExpenseAssistantItemsAttachmentDao().deleteAll();
    }

    public void deleteAllHealthCertif() {
        DbService.getSessionInstance().getHealthCertDao().deleteAll();
    }

    public void deleteAllHelperLocalPushNotification() {
        DbService.getSessionInstance().getHelperLocalPushNotificationDao().deleteAll();
    }

    public void deleteAllImmigrationData() {
        DbService.getSessionInstance().getImmigrationDao().deleteAll();
    }

    /**
     * Deletes exactly the given rows, matched by their keys, in one transaction; other contacts
     * stay, unlike in the deleteAll methods.
     */
    public void deleteAllListProfileImportantContact(List<ProfileImportantContact> entities) {
        DbService.getSessionInstance().getProfileImportantContactDao().deleteInTx(entities);
    }

    /**
     * Header table first, then detail; each call stands alone, so the pair is not cleared
     * atomically.
     */
    public void deleteAllNoteData() {
        DbService.getSessionInstance().getNotesHeaderDao().deleteAll();
        DbService.getSessionInstance().getNotesDetailDao().deleteAll();
    }

    /**
     * Clears the offline call queue, the id referral table and the response cache together, in
     * that order.
     */
    public void deleteAllOfflineApis() {
        DbService.getSessionInstance().getOfflineApiCallDao().deleteAll();
        DbService.getSessionInstance().getOfflineIdReferralDao().deleteAll();
        DbService.getSessionInstance().getResponseCacheDao().deleteAll();
    }

    /**
     * Wipes the profile table and fifteen related tables one after another without a transaction.
     * A profile-related table missing from this list keeps its rows after a profile wipe.
     */
    public void deleteAllProfile() {
        DbService.getSessionInstance().getProfileDao().deleteAll();
        DbService.getSessionInstance().getProfileAddressDao().deleteAll();
        DbService.getSessionInstance().getProfileBusinessDao().deleteAll();
        DbService.getSessionInstance().getProfileDriverLicenseDao().deleteAll();
        DbService.getSessionInstance().getProfileImportantContactDao().deleteAll();
        DbService.getSessionInstance().getProfileIndentificationDao().deleteAll();
        DbService.getSessionInstance().getProfilePassportDao().deleteAll();
        DbService.getSessionInstance().getProfileVisaDao().deleteAll();
        DbService.getSessionInstance().getProfileRewardProgrammesDao().deleteAll();
        DbService.getSessionInstance().getProfileSignatureDao().deleteAll();
        DbService.getSessionInstance().getProfileSecondaryEmailDao().deleteAll();
        DbService.getSessionInstance().getProfileManagerEmailDao().deleteAll();
        DbService.getSessionInstance().getProfileDefaultDao().deleteAll();
        DbService.getSessionInstance().getProfileCardAndBankDao().deleteAll();
        DbService.getSessionInstance().getProfileInsuranceDao().deleteAll();
        DbService.getSessionInstance().getProfileLuggageDao().deleteAll();
    }

    public void deleteAllSettingLandingPage() {
        DbService.getSessionInstance().getSettingLandingPageDao().deleteAll();
    }

    public void deleteAllSherpaCountries() {
        DbService.getSessionInstance().getSherpaCountryDao().deleteAll();
    }

    /**
     * Four travel-restriction tables cleared in sequence, each by its own call.
     */
    public void deleteAllTravelRestriction() {
        DbService.getSessionInstance().getTravelRestrictionDao().deleteAll();
        DbService.getSessionInstance().getTravelRestrictionLinkDao().deleteAll();
        DbService.getSessionInstance().getTravelRestrictionQuarLinkDao().deleteAll();
        DbService.getSessionInstance().getTravelRestrictionReqDao().deleteAll();
    }


    public void deleteAllTravelRisk() {
        DbService.getSessionInstance().getTravelRiskDao().deleteAll();
    }

    /**
     * Clears both the stats table and its yearly table.
     */
    public void deleteAllTravelStats() {
        DbService.getSessionInstance().getTravelStatDao().deleteAll();
        DbService.getSessionInstance().getTravelStatYearlyDao().deleteAll();
    }

    /**
     * Clears the trips table plus TripItems and the fifteen per-type item tables.
     * deleteAllTripItemData runs the same item deletes without touching TripsData, so a new item
     * type has to be added to both lists.
     */
    public void deleteAllTripData() {
        DbService.getSessionInstance().getTripsDataDao().deleteAll();
        DbService.getSessionInstance().getTripItemsDao().deleteAll();
        DbService.getSessionInstance().getTripItemCarRentalDao().deleteAll();
        DbService.getSessionInstance().getTripItemCoachDao().deleteAll();
        DbService.getSessionInstance().getTripItemCruiseDao().deleteAll();
        DbService.getSessionInstance().getTripItemEventDao().deleteAll();
        DbService.getSessionInstance().getTripItemFerryDao().deleteAll();
        DbService.getSessionInstance().getTripItemFlightsDao().deleteAll();
        DbService.getSessionInstance().getTripItemHotelDao().deleteAll();
        DbService.getSessionInstance().getTripItemLandTransDao().deleteAll();
        DbService.getSessionInstance().getTripItemMeetingDao().deleteAll();
        DbService.getSessionInstance().getTripItemPoiDao().deleteAll();
        DbService.getSessionInstance().getTripItemRestaurantDao().deleteAll();
        DbService.getSessionInstance().getTripItemSportDao().deleteAll();
        DbService.getSessionInstance().getTripItemTrainDao().deleteAll();
        DbService.getSessionInstance().getTripItemParkingDao().deleteAll();
        DbService.getSessionInstance().getTripItemHomestayDao().deleteAll();
    }

    /**
     * Same item-table list as deleteAllTripData minus TripsData, so trip rows stay while all items
     * go.
     */
    public void deleteAllTripItemData() {
        DbService.getSessionInstance().getTripItemsDao().deleteAll();
        DbService.getSessionInstance().getTripItemCarRentalDao().deleteAll();
        DbService.getSessionInstance().getTripItemCoachDao().deleteAll();
        DbService.getSessionInstance().getTripItemCruiseDao().deleteAll();
        DbService.getSessionInstance().getTripItemEventDao().deleteAll();
        DbService.getSessionInstance().getTripItemFerryDao().deleteAll();
        DbService.getSessionInstance().getTripItemFlightsDao().deleteAll();
        DbService.getSessionInstance().getTripItemHotelDao().deleteAll();
        DbService.getSessionInstance().getTripItemLandTransDao().deleteAll();
        DbService.getSessionInstance().getTripItemMeetingDao().deleteAll();
        DbService.getSessionInstance().getTripItemPoiDao().deleteAll();
        DbService.getSessionInstance().getTripItemRestaurantDao().deleteAll();
        DbService.getSessionInstance().getTripItemSportDao().deleteAll();
        DbService.getSessionInstance().getTripItemTrainDao().deleteAll();
        DbService.getSessionInstance().getTripItemParkingDao().deleteAll();
        DbService.getSessionInstance().getTripItemHomestayDao().deleteAll();
    }

    public void deleteAllVaccines() {
        DbService.getSessionInstance().getVaccineDao().deleteAll();
    }

    public void deleteAllWeatherForecast() {
        DbService.getSessionInstance().getWeatherForecastDao().deleteAll();
    }

    public void deleteAllWeatherForecastCache() {
        DbService.getSessionInstance().getWeatherForecastCacheDao().deleteAll();
    }

    public void deleteLocalBackgroundImages() {
        DbService.getSessionInstance().getLocalBackgroundImageDao().deleteAll();
    }

    /**
     * Besides emptying the notifications table, writes false to the accessed flag in AppPrefs, so
     * that preference is reset together with the table.
     */
    public void deleteNotifications() {
        DbService.getSessionInstance().getNotificationsDao().deleteAll();
        AppPrefs.setBurgerNotificationsRedDotIsAccessed(false);
    }

    /**
     * Deletes by primary key; an id with no row deletes nothing and raises nothing.
     */
    public void deleteProfileAddressById(long id) {
       DbService.getSessionInstance().getProfileAddressDao().deleteByKey(id);
    }

    public void deleteProfileById(long id) {
        DbService.getSessionInstance().getProfileDao().deleteByKey(id);
    }

    /**
     * The id goes to deleteByKey, so it is matched against the table's primary key, the same as in
     * the neighbouring ById deletes.
     */
    public void deleteProfileDriverLicenseByIdServer(long id) {
         DbService.getSessionInstance().getProfileDriverLicenseDao().deleteByKey(id);
    }

    public void deleteProfileImportantContactById(long id) {
         DbService.getSessionInstance().getProfileImportantContactDao().deleteByKey(id);
    }

    public void deleteProfileIndentificationById(long id) {
         DbService.getSessionInstance().getProfileIndentificationDao().deleteByKey(id);
    }

    public void deleteProfilePassportById(long id) {
         DbService.getSessionInstance().getProfilePassportDao().deleteByKey(id);
    }

    public void deleteProfileRewardProgrammesById(long id) {
         DbService.getSessionInstance().getProfileRewardProgrammesDao().deleteByKey(id);
    }

    public void deleteProfileSignatureById(long id) {
         DbService.getSessionInstance().getProfileSignatureDao().deleteByKey(id);
    }

    /**
     * Unlike the ById deletes, this takes no id and empties the whole visa table.
     */
    public void deleteProfileVisa() {
        DbService.getSessionInstance().getProfileVisaDao().deleteAll();
    }

    public void deleteTravelDocs() {
         DbService.getSessionInstance().getTravelDocsDao().deleteAll();
    }

    /**
     * Filters on the ProfileId property and caps the result at one row, so unique() cannot fail on
     * several matches. Returns null when the profile has no address; with several addresses the
     * one returned is whichever the database yields first, since no order is set.
     */
    public ProfileAddress findProfileAddressByIdProfile(long idProfile) {
        ProfileAddressDao dao =  DbService.getSessionInstance().getProfileAddressDao();
        QueryBuilder<ProfileAddress> qb = dao.queryBuilder();

        qb.where(ProfileAddressDao.Properties.ProfileId.eq(idProfile)).limit(1);
        return qb.unique();
    }

    /**
     * load returns null when no row has this key.
     */
    public Profile findProfileById(long id) {
        return DbService.getSessionInstance().getProfileDao().load(id);
    }

    public ProfileDriverLicense findProfileDriverLicenseById(long id) {
        return DbService.getSessionInstance().getProfileDriverLicenseDao().load(id);
    }

    /**
     * Same single-row pattern as the address lookup: filter on ProfileId, limit 1, null when none
     * match.
     */
    public ProfileDriverLicense findProfileDriverLicenseByProfileId(long profileId) {
        ProfileDriverLicenseDao dao =  DbService.getSessionInstance().getProfileDriverLicenseDao();
        QueryBuilder<ProfileDriverLicense> qb = dao.queryBuilder();

        qb.where(ProfileDriverLicenseDao.Properties.ProfileId.eq(profileId)).limit(1);
        return qb.unique();
    }

     public ProfileImportantContact findProfileImportantContactById(long id) {
        return DbService.getSessionInstance().getProfileImportantContactDao().load(id);
     }

    /**
     * Exact equality on the Mobile_id column against the given string; null when nothing matches,
     * and an arbitrary one of several when more than one does.
     */
    public ProfileImportantContact findProfileImportantContactByMobileIdUnix(String mobile_id_unix) {
        ProfileImportantContactDao dao =  DbService.getSessionInstance().getProfileImportantContactDao();
        QueryBuilder<ProfileImportantContact> qb = dao.queryBuilder();

        qb.where(ProfileImportantContactDao.Properties.Mobile_id.eq(mobile_id_unix)).limit(1);
        return qb.unique();
    }

    /**
     * Returns at most one contact for the profile; loadAllProfileImportantContactByProfileId
     * returns all of them.
     */
    public ProfileImportantContact findProfileImportantContactByProfileId(long profileId) {
        ProfileImportantContactDao dao =  DbService.getSessionInstance().getProfileImportantContactDao();
        QueryBuilder<ProfileImportantContact> qb = dao.queryBuilder();

        qb.where(ProfileImportantContactDao.Properties.Profile_id.eq(profileId)).limit(1);
        return qb.unique();
    }

     /**
      * Same Mobile_id lookup as for contacts, for identification rows.
      */
     public ProfileIndentification findProfileIndentificationByMobileIdUnix(String mobile_id_unix) {
        ProfileIndentificationDao dao =  DbService.getSessionInstance().getProfileIndentificationDao();
        QueryBuilder<ProfileIndentification> qb = dao.queryBuilder();

         qb.where(ProfileIndentificationDao.Properties.Mobile_id.eq(mobile_id_unix)).limit(1);
        return qb.unique();
     }

    public ProfileIndentification findProfileIndentificationByProfileId(long profileId) {
        ProfileIndentificationDao dao =  DbService.getSessionInstance().getProfileIndentificationDao();
        QueryBuilder<ProfileIndentification> qb = dao.queryBuilder();

        qb.where(ProfileIndentificationDao.Properties.Profile_id.eq(profileId)).limit(1);
        return qb.unique();
    }

    public ProfilePassport findProfilePassportById(long id) {
        return DbService.getSessionInstance().getProfilePassportDao().load(id);
    }

    /**
     * Mobile_id match limited to one passport; null when absent.
     */
    public ProfilePassport findProfilePassportByMobileIdUnix(String mobile_id_unix) {
        ProfilePassportDao dao =  DbService.getSessionInstance().getProfilePassportDao();
        QueryBuilder<ProfilePassport> qb = dao.queryBuilder();

        qb.where(ProfilePassportDao.Properties.Mobile_id.eq(mobile_id_unix)).limit(1);
        return qb.unique();
    }

    /**
     * First passport found for the profile with no ordering; use loadAllProfilePassportByProfileId
     * to see every one.
     */
    public ProfilePassport findProfilePassportByProfileId(long profileId) {
        ProfilePassportDao dao =  DbService.getSessionInstance().getProfilePassportDao();
        QueryBuilder<ProfilePassport> qb = dao.queryBuilder();

        qb.where(ProfilePassportDao.Properties.Profile_id.eq(profileId)).limit(1);
        return qb.unique();
    }

    public ProfileRewardProgrammes findProfileRewardProgrammesById(long id) {
        return DbService.getSessionInstance().getProfileRewardProgrammesDao().load(id);
    }

    /**
     * Reward programme by Mobile_id, at most one row, null when absent.
     */
    public ProfileRewardProgrammes findProfileRewardProgrammesByMobileIdUnix(String mobile_id_unix) {
        ProfileRewardProgrammesDao dao =  DbService.getSessionInstance().getProfileRewardProgrammesDao();
        QueryBuilder<ProfileRewardProgrammes> qb = dao.queryBuilder();

        qb.where(ProfileRewardProgrammesDao.Properties.Mobile_id.eq(mobile_id_unix)).limit(1);
        return qb.unique();
    }

    public ProfileRewardProgrammes findProfileRewardProgrammesByProfileId(long profileId) {
        ProfileRewardProgrammesDao dao =  DbService.getSessionInstance().getProfileRewardProgrammesDao();
        QueryBuilder<ProfileRewardProgrammes> qb = dao.queryBuilder();

        qb.where(ProfileRewardProgrammesDao.Properties.Profile_id.eq(profileId)).limit(1);
        return qb.unique();
    }

    public ProfileSignature findProfileSignatureById(long id) {
        return DbService.getSessionInstance().getProfileSignatureDao().load(id);
    }

    /**
     * At most one signature for the profile, null when it has none.
     */
    public ProfileSignature findProfileSignatureByProfileId(long profileId) {
        ProfileSignatureDao dao =  DbService.getSessionInstance().getProfileSignatureDao();
        QueryBuilder<ProfileSignature> qb = dao.queryBuilder();

        qb.where(ProfileSignatureDao.Properties.Profile_id.eq(profileId)).limit(1);
        return qb.unique();
    }

    /**
     * Treats DeviceInfo as a single-row table: loads every row and returns the first, or null when
     * the table is empty. With more than one row, which comes first depends on the order loadAll
     * yields.
     */
    public DeviceInfo getDeviceInfo() {
        DeviceInfo deviceInfo = null;

        List<DeviceInfo> deviceInfoList = DbService.getSessionInstance().getDeviceInfoDao().loadAll();
        if (deviceInfoList.size() > 0) {
            deviceInfo = deviceInfoList.get(0);
        }
        return deviceInfo;
    }

    /**
     * insertOrReplace returns the row id of the written row, so callers learn the key of a newly
     * inserted profile.
     */
    public long insertOrReplaceProfile(Profile entity) {
        return DbService.getSessionInstance().getProfileDao().insertOrReplace(entity);
    }

    /**
     * Uses the transactional variant with a single entity, which returns nothing, so unlike
     * insertOrReplaceProfile no row id comes back.
     */
    public void insertOrReplaceProfileAddress(ProfileAddress entity) {
        DbService.getSessionInstance().getProfileAddressDao().insertOrReplaceInTx(entity);
    }

    /**
     * Returns the row id, like the other non-transactional insertOrReplace wrappers.
     */
    public long insertOrReplaceProfileDriverLicense(ProfileDriverLicense entity) {
        return DbService.getSessionInstance().getProfileDriverLicenseDao().insertOrReplace(entity);
    }

    public void insertOrReplaceProfileImportantContact(ProfileImportantContact entity) {
        DbService.getSessionInstance().getProfileImportantContactDao().insertOrReplaceInTx(entity);
    }

    public void insertOrReplaceProfileIndentification(ProfileIndentification entity) {
        DbService.getSessionInstance().getProfileIndentificationDao().insertOrReplaceInTx(entity);
    }

    public long insertOrReplaceProfilePassport(ProfilePassport entity) {
        return DbService.getSessionInstance().getProfilePassportDao().insertOrReplace(entity);
    }

    public void insertOrReplaceProfileRewardProgrammes(ProfileRewardProgrammes entity) {
        DbService.getSessionInstance().getProfileRewardProgrammesDao().insertOrReplaceInTx(entity);
    }

    public void insertOrReplaceProfileSignature(ProfileSignature entity) {
        DbService.getSessionInstance().getProfileSignatureDao().insertOrReplaceInTx(entity);
    }

    /**
     * This and the following trip item writers each overwrite a row with the same key or insert a
     * new one, returning the row id; none is wrapped in an explicit transaction.
     */
    public long insertOrReplaceTripItemAppt(TripItemMeeting entity) {
        return DbService.getSessionInstance().getTripItemMeetingDao().insertOrReplace(entity);
    }

    public long insertOrReplaceTripItemCar(TripItemCarRental entity) {
        return DbService.getSessionInstance().getTripItemCarRentalDao().insertOrReplace(entity);
    }

    public long insertOrReplaceTripItemCoach(TripItemCoach entity) {
        return DbService.getSessionInstance().getTripItemCoachDao().insertOrReplace(entity);
    }

    public long insertOrReplaceTripItemCruise(TripItemCruise entity) {
        return DbService.getSessionInstance().getTripItemCruiseDao().insertOrReplace(entity);
    }

    public long insertOrReplaceTripItemEvent(TripItemEvent entity) {
        return DbService.getSessionInstance().getTripItemEventDao().insertOrReplace(entity);
    }

    public long insertOrReplaceTripItemFerry(TripItemFerry entity) {
        return DbService.getSessionInstance().getTripItemFerryDao().insertOrReplace(entity);
    }

    public long insertOrReplaceTripItemFlight(TripItemFlights entity) {
        return DbService.getSessionInstance().getTripItemFlightsDao().insertOrReplace(entity);
    }

    public long insertOrReplaceTripItemHomestay(TripItemHomestay entity) {
        return DbService.getSessionInstance().getTripItemHomestayDao().insertOrReplace(entity);
    }

    public long insertOrReplaceTripItemHotel(TripItemHotel entity) {
        return DbService.getSessionInstance().getTripItemHotelDao().insertOrReplace(entity);
    }

    public long insertOrReplaceTripItemLtrans(TripItemLandTrans entity) {
        return DbService.getSessionInstance().getTripItemLandTransDao().insertOrReplace(entity);
    }

    public long insertOrReplaceTripItemParking(TripItemParking entity) {
        return DbService.getSessionInstance().getTripItemParkingDao().insertOrReplace(entity);
    }

    public long insertOrReplaceTripItemPoi(TripItemPoi entity) {
        return DbService.getSessionInstance().getTripItemPoiDao().insertOrReplace(entity);
    }

    public long insertOrReplaceTripItemRestaurant(TripItemRestaurant entity) {
        return DbService.getSessionInstance().getTripItemRestaurantDao().insertOrReplace(entity);
    }

    public long insertOrReplaceTripItemSport(TripItemSport entity) {
        return DbService.getSessionInstance().getTripItemSportDao().insertOrReplace(entity);
    }

    public long insertOrReplaceTripItemTrain(TripItemTrain entity) {
        return DbService.getSessionInstance().getTripItemTrainDao().insertOrReplace(entity);
    }

    /**
     * Writes the generic TripItems row; the per-type rows are written separately through the
     * methods above.
     */
    public long insertOrReplaceTripItems(TripItems entity) {
        return DbService.getSessionInstance().getTripItemsDao().insertOrReplace(entity);
    }

    /**
     * Exceptions from opening the session or from the write are printed and swallowed, so a caller
     * cannot tell whether the device info was saved.
     */
    public void insertReplaceDeviceInfo(DeviceInfo deviceInfo) {
        try {
            DbService.getSessionInstance().getDeviceInfoDao().insertOrReplace(deviceInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Plain insert rather than insertOrReplace: an entity whose key already exists makes the
     * insert fail instead of overwriting the trip. Returns the new row id.
     */
    public long insertTripData(TripsData entity) {
        return DbService.getSessionInstance().getTripsDataDao().insert(entity);
    }

    /**
     * Exact equality on Trip_title; it loads every matching row only to count them, and returns
     * true when at least one exists.
     */
    public boolean isTripNameExist(String name) {
        TripsDataDao dao =  DbService.getSessionInstance().getTripsDataDao();
        QueryBuilder<TripsData> qb = dao.queryBuilder();

        qb.where(TripsDataDao.Properties.Trip_title.eq(name));
        List<TripsData> list = qb.list();
        return  (list.size() > 0);
    }

    /**
     * Every country row, with no ordering applied.
     */
    public List<Country> loadAllContry() {
         return DbService.getSessionInstance().getCountryDao().loadAll();
     }

    public List<Profile> loadAllProfile() {
        return DbService.getSessionInstance().getProfileDao().loadAll();
    }

    public List<ProfileAddress> loadAllProfileAddress() {
        return DbService.getSessionInstance().getProfileAddressDao().loadAll();
    }

    public List<ProfileDriverLicense> loadAllProfileDriverLicense() {
        return DbService.getSessionInstance().getProfileDriverLicenseDao().loadAll();
    }

     public List<ProfileImportantContact> loadAllProfileImportantContact() {
         return DbService.getSessionInstance().getProfileImportantContactDao().loadAll();
     }

    /**
     * Returns every contact for the profile, an empty list rather than null when there are none.
     */
    public List<ProfileImportantContact> loadAllProfileImportantContactByProfileId(long profileId) {
        ProfileImportantContactDao dao = DbService.getSessionInstance().getProfileImportantContactDao();
        QueryBuilder<ProfileImportantContact> qb = dao.queryBuilder();

        qb.where(ProfileImportantContactDao.Properties.Profile_id.eq(profileId));
        return qb.list();
    }

    public List<ProfileIndentification> loadAllProfileIndentification() {
        return DbService.getSessionInstance().getProfileIndentificationDao().loadAll();
    }

    /**
     * All identification rows for the profile; empty list when none.
     */
    public List<ProfileIndentification> loadAllProfileIndentificationByProfileId(long profileId) {
        ProfileIndentificationDao dao = DbService.getSessionInstance().getProfileIndentificationDao();
        QueryBuilder<ProfileIndentification> qb = dao.queryBuilder();

        qb.where(ProfileIndentificationDao.Properties.Profile_id.eq(profileId));
        return qb.list();
    }

    public List<ProfilePassport> loadAllProfilePassport() {
        return DbService.getSessionInstance().getProfilePassportDao().loadAll();
    }

    /**
     * All passports for the profile; empty list when none.
     */
    public List<ProfilePassport> loadAllProfilePassportByProfileId(long profileId) {
        ProfilePassportDao dao = DbService.getSessionInstance().getProfilePassportDao();
        QueryBuilder<ProfilePassport> qb = dao.queryBuilder();

        qb.where(ProfilePassportDao.Properties.Profile_id.eq(profileId));
        return qb.list();
    }

    public List<ProfileRewardProgrammes> loadAllProfileRewardProgrammes() {
        return DbService.getSessionInstance().getProfileRewardProgrammesDao().loadAll();
    }

    /**
     * Both conditions in the one where call are joined with AND. The cutoff comes from
     * DateUtil.getCurrentUnixTime() and is compared directly with Expiry_date, so expiry values
     * must use the same unit. With a cutoff of 1000, a programme expiring at 1000 is kept and one
     * at 999 is dropped; a row whose Expiry_date is null fails the comparison in SQL and is
     * dropped as well.
     */
    public List<ProfileRewardProgrammes> loadAllProfileRewardProgrammesActiveByProfileId(long profileId) {
        long todayEpoch = DateUtil.getCurrentUnixTime();

        ProfileRewardProgrammesDao dao = DbService.getSessionInstance().getProfileRewardProgrammesDao();
        QueryBuilder<ProfileRewardProgrammes> qb = dao.queryBuilder();

        qb.where(ProfileRewardProgrammesDao.Properties.Profile_id.eq(profileId), ProfileRewardProgrammesDao.Properties.Expiry_date.ge(todayEpoch));
        return qb.list();
    }

    /**
     * Same profile filter with no expiry check, so expired programmes are included.
     */
    public List<ProfileRewardProgrammes> loadAllProfileRewardProgrammesByProfileId(long profileId) {
        ProfileRewardProgrammesDao dao = DbService.getSessionInstance().getProfileRewardProgrammesDao();
        QueryBuilder<ProfileRewardProgrammes> qb = dao.queryBuilder();

        qb.where(ProfileRewardProgrammesDao.Properties.Profile_id.eq(profileId));
        return qb.list();
    }

    public List<ProfileSignature> loadAllProfileSignature() {
        return DbService.getSessionInstance().getProfileSignatureDao().loadAll();
    }

    /**
     * All signatures for the profile; empty list when none.
     */
    public List<ProfileSignature> loadAllProfileSignatureByProfileId(long profileId) {
        ProfileSignatureDao dao = DbService.getSessionInstance().getProfileSignatureDao();
        QueryBuilder<ProfileSignature> qb = dao.queryBuilder();

        qb.where(ProfileSignatureDao.Properties.Profile_id.eq(profileId));
        return qb.list();
    }

     /**
      * Plain insert in one transaction: if any entity's key already exists the insert fails and
      * the transaction is rolled back, so none of the list is saved. Contacts, identification,
      * profiles, passports and reward programmes use insertOrReplaceInTx instead and overwrite
      * existing keys.
      */
     public void saveProfileAddressListTx(List<ProfileAddress> entities) {
        DbService.getSessionInstance().getProfileAddressDao().insertInTx(entities);
    }

    /**
     * Same plain-insert, all-or-nothing behaviour as saveProfileAddressListTx.
     */
    public void saveProfileDriverLicenseListTx(List<ProfileDriverLicense> entities) {
        DbService.getSessionInstance().getProfileDriverLicenseDao().insertInTx(entities);
    }

     /**
      * Replacing insert: rows with matching keys are overwritten and others added, all in one
      * transaction.
      */
     public void saveProfileImportantContactListTx(List<ProfileImportantContact> entities) {
         DbService.getSessionInstance().getProfileImportantContactDao().insertOrReplaceInTx(entities);
     }

    public void saveProfileIndentificationListTx(List<ProfileIndentification> entities) {
        DbService.getSessionInstance().getProfileIndentificationDao().insertOrReplaceInTx(entities);
    }

    /**
     * Overwrites profiles with matching keys and adds the rest in one transaction.
     */
    public void saveProfileListTx(List<Profile> entities) {
        DbService.getSessionInstance().getProfileDao().insertOrReplaceInTx(entities);
    }

    public void saveProfilePassportListTx(List<ProfilePassport> entities) {
        DbService.getSessionInstance().getProfilePassportDao().insertOrReplaceInTx(entities);
    }

    public void saveProfileRewardProgrammesListTx(List<ProfileRewardProgrammes> entities) {
        DbService.getSessionInstance().getProfileRewardProgrammesDao().insertOrReplaceInTx(entities);
    }

    /**
     * Plain insert like the address and driver licence lists, so one existing signature key makes
     * the whole batch fail.
     */
    public void saveProfileSignatureListTx(List<ProfileSignature> entities) {
        DbService.getSessionInstance().getProfileSignatureDao().insertInTx(entities);
    }

    /**
     * Runs an update by the entity's key inside a transaction; an entity with no stored row is not
     * added, as no insert happens here.
     */
    public void updateProfile(Profile entity) {
        DbService.getSessionInstance().getProfileDao().updateInTx(entity);
    }

    public void updateProfileAddress(ProfileAddress entity) {
        DbService.getSessionInstance().getProfileAddressDao().updateInTx(entity);
    }

    /**
     * Each update wrapper below follows the same rule: update by key in a transaction, never
     * insert.
     */
    public void updateProfileDriverLicense(ProfileDriverLicense entity) {
        DbService.getSessionInstance().getProfileDriverLicenseDao().updateInTx(entity);
    }

    public void updateProfileImportantContact(ProfileImportantContact entity) {
        DbService.getSessionInstance().getProfileImportantContactDao().updateInTx(entity);
    }

    public void updateProfileIndentification(ProfileIndentification entity) {
        DbService.getSessionInstance().getProfileIndentificationDao().updateInTx(entity);
    }

    public void updateProfilePassport(ProfilePassport entity) {
        DbService.getSessionInstance().getProfilePassportDao().updateInTx(entity);
    }

    public void updateProfileRewardProgrammes(ProfileRewardProgrammes entity) {
        DbService.getSessionInstance().getProfileRewardProgrammesDao().updateInTx(entity);
    }

    public void updateProfileSignature(ProfileSignature entity) {
        DbService.getSessionInstance().getProfileSignatureDao().updateInTx(entity);
    }

    /**
     * Casts the given context to the application class, so any other Context type throws
     * ClassCastException here. It writes the static ctx, so constructing with a context affects
     * every instance, including the one getInstance returns; this must happen before the first
     * data call because getSessionInstance reads ctx.
     */
    public DbService(Context context) {
        ctx = (TravellerBuddy) context;
    }

    public void getUser () {

    }
}
