/*
 * Builds and manages the greenDAO schema for the app's SQLite database, where one list of entity
 * DAOs drives table creation, table dropping and DAO registration. A Database, or a raw
 * SQLiteDatabase wrapped into one, goes to the DaoMaster constructor. The constructor stores it
 * along with a config for each registered DAO, and newSession passes that shared database and
 * config map to a DaoSession, through which callers reach each DAO. The nested OpenHelper creates
 * every table when Android first creates the database file. DevOpenHelper also handles a version
 * bump by dropping and recreating all tables, which discards the stored rows. The three DAO lists
 * appear in the same order and must gain or lose entries together.
 */
package com.selvilio.app.entity;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 224): knows all DAOs.
*/
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to both OpenHelper constructors and to the AbstractDaoMaster constructor, and Android
     * compares it with the version stored in the database file. Raising it from 224 to 225 makes
     * an existing install run onUpgrade with oldVersion 224 and newVersion 225, while a fresh
     * install runs onCreate instead. A value below the stored version leads to onDowngrade, which
     * neither helper here overrides.
     */
    public static final int SCHEMA_VERSION = 224;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // Each DAO's createTable issues the CREATE statement for its own entity table. With
        // ifNotExists false, a table that already exists makes the call throw, and the later
        // tables in the list are never created. With true, the IF NOT EXISTS form lets this run
        // against a file that already holds some of the tables. The list must match the
        // constructor's registrations, or a registered DAO would query a table that was never
        // created.
        DeviceInfoDao.createTable(db, ifNotExists);
        TravellerBuddyDao.createTable(db, ifNotExists);
        UserDao.createTable(db, ifNotExists);
        ProfileDefaultDao.createTable(db, ifNotExists);
        ProfileDao.createTable(db, ifNotExists);
        ProfileSecondaryEmailDao.createTable(db, ifNotExists);
        ProfileAddressDao.createTable(db, ifNotExists);
        ProfileBusinessDao.createTable(db, ifNotExists);
        ProfileIndentificationDao.createTable(db, ifNotExists);
        ProfilePassportDao.createTable(db, ifNotExists);
        ProfileRewardProgrammesDao.createTable(db, ifNotExists);
        ProfileImportantContactDao.createTable(db, ifNotExists);
        ProfileCardAndBankDao.createTable(db, ifNotExists);
        ProfileDriverLicenseDao.createTable(db, ifNotExists);
        ProfileSignatureDao.createTable(db, ifNotExists);
        ProfileVisaDao.createTable(db, ifNotExists);
        ProfileInsuranceDao.createTable(db, ifNotExists);
        ProfileLuggageDao.createTable(db, ifNotExists);
        TripsDataDao.createTable(db, ifNotExists);
        TripItemsDao.createTable(db, ifNotExists);
        TripItemFlightsDao.createTable(db, ifNotExists);
        TripItemHotelDao.createTable(db, ifNotExists);
        TripItemMeetingDao.createTable(db, ifNotExists);
        TripItemRestaurantDao.createTable(db, ifNotExists);
        TripItemTrainDao.createTable(db, ifNotExists);
        TripItemCoachDao.createTable(db, ifNotExists);
        TripItemLandTransDao.createTable(db, ifNotExists);
        TripItemCarRentalDao.createTable(db, ifNotExists);
        TripItemPoiDao.createTable(db, ifNotExists);
        TripItemFerryDao.createTable(db, ifNotExists);
        TripItemCruiseDao.createTable(db, ifNotExists);
        TripItemEventDao.createTable(db, ifNotExists);
        TripItemSportDao.createTable(db, ifNotExists);
        NotesHeaderDao.createTable(db, ifNotExists);
        NotesDetailDao.createTable(db, ifNotExists);
        CountryDao.createTable(db, ifNotExists);
        AirportDao.createTable(db, ifNotExists);
        IabDataDao.createTable(db, ifNotExists);
        IabPackagesDao.createTable(db, ifNotExists);
        ImmigrationDao.createTable(db, ifNotExists);
        ExpenseAssistantDao.createTable(db, ifNotExists);
        ExpenseAssistantItemsDao.createTable(db, ifNotExists);
        ExpenseAssistantItemDao.createTable(db, ifNotExists);
        ExpenseAssistantItemsAttachmentDao.createTable(db, ifNotExists);
        CurrencyCodeDao.createTable(db, ifNotExists);
        TravelDocsDao.createTable(db, ifNotExists);
        HelpDao.createTable(db, ifNotExists);
        TncDao.createTable(db, ifNotExists);
        DocumentBoxDao.createTable(db, ifNotExists);
        DocumentBoxDetailDao.createTable(db, ifNotExists);
        CreditDao.createTable(db, ifNotExists);
        FeaturesDao.createTable(db, ifNotExists);
        LocalBackgroundImageDao.createTable(db, ifNotExists);
        NotificationsDao.createTable(db, ifNotExists);
        ProfileManagerEmailDao.createTable(db, ifNotExists);
        AirlinesDao.createTable(db, ifNotExists);
        HelperCalendarDao.createTable(db, ifNotExists);
        SettingEmailPreferenceDao.createTable(db, ifNotExists);
        HelperLocalPushNotificationDao.createTable(db, ifNotExists);
        SettingUnsubscribeDao.createTable(db, ifNotExists);
        CurrencyRatesDao.createTable(db, ifNotExists);
        WeatherForecastDao.createTable(db, ifNotExists);
        SettingLandingPageDao.createTable(db, ifNotExists);
        PassportValidityCheckDao.createTable(db, ifNotExists);
        TipsDao.createTable(db, ifNotExists);
        WeatherForecastCacheDao.createTable(db, ifNotExists);
        TripItemHomestayDao.createTable(db, ifNotExists);
        TravelRiskDao.createTable(db, ifNotExists);
        TravelRiskLinkDao.createTable(db, ifNotExists);
        MsigBannerDao.createTable(db, ifNotExists);
        DealsDao.createTable(db, ifNotExists);
        ProfileImagesDao.createTable(db, ifNotExists);
        AdCategoryDao.createTable(db, ifNotExists);
        TravelRestrictionDao.createTable(db, ifNotExists);
        TravelRestrictionLinkDao.createTable(db, ifNotExists);
        EmergencyServiceNumberDao.createTable(db, ifNotExists);
        EmergencyContactDao.createTable(db, ifNotExists);
        LoadingTextDao.createTable(db, ifNotExists);
        BannerIapuDao.createTable(db, ifNotExists);
        TravelRestrictionQuarLinkDao.createTable(db, ifNotExists);
        TermsDao.createTable(db, ifNotExists);
        HealthCertDao.createTable(db, ifNotExists);
        TravelRestrictionReqDao.createTable(db, ifNotExists);
        VaccineBrandDao.createTable(db, ifNotExists);
        VaccineDao.createTable(db, ifNotExists);
        RegionDao.createTable(db, ifNotExists);
        SherpaCountryDao.createTable(db, ifNotExists);
        FaqDao.createTable(db, ifNotExists);
        CategoryFaqDao.createTable(db, ifNotExists);
        EmbassyDao.createTable(db, ifNotExists);
        TripItemParkingDao.createTable(db, ifNotExists);
        TravelStatDao.createTable(db, ifNotExists);
        TravelStatYearlyDao.createTable(db, ifNotExists);
        TravelStatTierDao.createTable(db, ifNotExists);
        OfflineApiCallDao.createTable(db, ifNotExists);
        OfflineIdReferralDao.createTable(db, ifNotExists);
        LogRecordTimeDao.createTable(db, ifNotExists);
        ResponseCacheDao.createTable(db, ifNotExists);
        WhatNewDao.createTable(db, ifNotExists);
        SherpaReqCustomDao.createTable(db, ifNotExists);
        UserChecklistDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // With ifExists true, each DAO issues DROP TABLE IF EXISTS, so a table the file lacks is
        // skipped instead of throwing. With false, the first missing table raises an exception,
        // and every drop after it in this sequence is skipped, so those tables stay in place.
        DeviceInfoDao.dropTable(db, ifExists);
        TravellerBuddyDao.dropTable(db, ifExists);
        UserDao.dropTable(db, ifExists);
        ProfileDefaultDao.dropTable(db, ifExists);
        ProfileDao.dropTable(db, ifExists);
        ProfileSecondaryEmailDao.dropTable(db, ifExists);
        ProfileAddressDao.dropTable(db, ifExists);
        ProfileBusinessDao.dropTable(db, ifExists);
        ProfileIndentificationDao.dropTable(db, ifExists);
        ProfilePassportDao.dropTable(db, ifExists);
        ProfileRewardProgrammesDao.dropTable(db, ifExists);
        ProfileImportantContactDao.dropTable(db, ifExists);
        ProfileCardAndBankDao.dropTable(db, ifExists);
        ProfileDriverLicenseDao.dropTable(db, ifExists);
        ProfileSignatureDao.dropTable(db, ifExists);
        ProfileVisaDao.dropTable(db, ifExists);
        ProfileInsuranceDao.dropTable(db, ifExists);
        ProfileLuggageDao.dropTable(db, ifExists);
        TripsDataDao.dropTable(db, ifExists);
        TripItemsDao.dropTable(db, ifExists);
        TripItemFlightsDao.dropTable(db, ifExists);
        TripItemHotelDao.dropTable(db, ifExists);
        TripItemMeetingDao.dropTable(db, ifExists);
        TripItemRestaurantDao.dropTable(db, ifExists);
        TripItemTrainDao.dropTable(db, ifExists);
        TripItemCoachDao.dropTable(db, ifExists);
        TripItemLandTransDao.dropTable(db, ifExists);
        TripItemCarRentalDao.dropTable(db, ifExists);
        TripItemPoiDao.dropTable(db, ifExists);
        TripItemFerryDao.dropTable(db, ifExists);
        TripItemCruiseDao.dropTable(db, ifExists);
        TripItemEventDao.dropTable(db, ifExists);
        TripItemSportDao.dropTable(db, ifExists);
        NotesHeaderDao.dropTable(db, ifExists);
        NotesDetailDao.dropTable(db, ifExists);
        CountryDao.dropTable(db, ifExists);
        AirportDao.dropTable(db, ifExists);
        IabDataDao.dropTable(db, ifExists);
        IabPackagesDao.dropTable(db, ifExists);
        ImmigrationDao.dropTable(db, ifExists);
        ExpenseAssistantDao.dropTable(db, ifExists);
        ExpenseAssistantItemsDao.dropTable(db, ifExists);
        ExpenseAssistantItemDao.dropTable(db, ifExists);
        ExpenseAssistantItemsAttachmentDao.dropTable(db, ifExists);
        CurrencyCodeDao.dropTable(db, ifExists);
        TravelDocsDao.dropTable(db, ifExists);
        HelpDao.dropTable(db, ifExists);
        TncDao.dropTable(db, ifExists);
        DocumentBoxDao.dropTable(db, ifExists);
        DocumentBoxDetailDao.dropTable(db, ifExists);
        CreditDao.dropTable(db, ifExists);
        FeaturesDao.dropTable(db, ifExists);
        LocalBackgroundImageDao.dropTable(db, ifExists);
        NotificationsDao.dropTable(db, ifExists);
        ProfileManagerEmailDao.dropTable(db, ifExists);
        AirlinesDao.dropTable(db, ifExists);
        HelperCalendarDao.dropTable(db, ifExists);
        SettingEmailPreferenceDao.dropTable(db, ifExists);
        HelperLocalPushNotificationDao.dropTable(db, ifExists);
        SettingUnsubscribeDao.dropTable(db, ifExists);
        CurrencyRatesDao.dropTable(db, ifExists);
        WeatherForecastDao.dropTable(db, ifExists);
        SettingLandingPageDao.dropTable(db, ifExists);
        PassportValidityCheckDao.dropTable(db, ifExists);
        TipsDao.dropTable(db, ifExists);
        WeatherForecastCacheDao.dropTable(db, ifExists);
        TripItemHomestayDao.dropTable(db, ifExists);
        TravelRiskDao.dropTable(db, ifExists);
        TravelRiskLinkDao.dropTable(db, ifExists);
        MsigBannerDao.dropTable(db, ifExists);
        DealsDao.dropTable(db, ifExists);
        ProfileImagesDao.dropTable(db, ifExists);
        AdCategoryDao.dropTable(db, ifExists);
        TravelRestrictionDao.dropTable(db, ifExists);
        TravelRestrictionLinkDao.dropTable(db, ifExists);
        EmergencyServiceNumberDao.dropTable(db, ifExists);
        EmergencyContactDao.dropTable(db, ifExists);
        LoadingTextDao.dropTable(db, ifExists);
        BannerIapuDao.dropTable(db, ifExists);
        TravelRestrictionQuarLinkDao.dropTable(db, ifExists);
        TermsDao.dropTable(db, ifExists);
        HealthCertDao.dropTable(db, ifExists);
        TravelRestrictionReqDao.dropTable(db, ifExists);
        VaccineBrandDao.dropTable(db, ifExists);
        VaccineDao.dropTable(db, ifExists);
        RegionDao.dropTable(db, ifExists);
        SherpaCountryDao.dropTable(db, ifExists);
        FaqDao.dropTable(db, ifExists);
        CategoryFaqDao.dropTable(db, ifExists);
        EmbassyDao.dropTable(db, ifExists);
        TripItemParkingDao.dropTable(db, ifExists);
        TravelStatDao.dropTable(db, ifExists);
        TravelStatYearlyDao.dropTable(db, ifExists);
        TravelStatTierDao.dropTable(db, ifExists);
        OfflineApiCallDao.dropTable(db, ifExists);
        OfflineIdReferralDao.dropTable(db, ifExists);
        LogRecordTimeDao.dropTable(db, ifExists);
        ResponseCacheDao.dropTable(db, ifExists);
        WhatNewDao.dropTable(db, ifExists);
        SherpaReqCustomDao.dropTable(db, ifExists);
        UserChecklistDao.dropTable(db, ifExists);
    }

    /**
     * WARNING: Drops all tables on upgrade.
     * Convenience method using a {@link DevOpenHelper}.
     */
    public static DaoSession newDevSession(Context context, String name) {
        // Each call builds a fresh DevOpenHelper whose getWritableDb opens or creates the named
        // file. On a version mismatch it runs DevOpenHelper.onUpgrade before returning, so rows
        // stored under an older schema are gone by the time the session exists.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        // The constructor registers every DAO class against this database. The master is not
        // returned, so only the session it creates leaves this method.
        DaoMaster daoMaster = new DaoMaster(db);
        // The no-argument newSession uses the session-level identity scope, so within this session
        // an entity loaded twice by the same key comes back as the same cached object.
        return daoMaster.newSession();
    }

    /**
     * Lets callers holding a plain Android SQLiteDatabase use the master. Wrapping it in
     * StandardDatabase adapts it to greenDAO's Database interface, and the other constructor then
     * does all the registration.
     */
    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    /**
     * Stores db and SCHEMA_VERSION in the base class, then registers each DAO class.
     * registerDaoClass builds a DaoConfig for the class and puts it in daoConfigMap, which every
     * later session reads. A DAO left out of this list has no config, so a session cannot hand it
     * out even if its table exists.
     */
    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(DeviceInfoDao.class);
        registerDaoClass(TravellerBuddyDao.class);
        registerDaoClass(UserDao.class);
        registerDaoClass(ProfileDefaultDao.class);
        registerDaoClass(ProfileDao.class);
        registerDaoClass(ProfileSecondaryEmailDao.class);
        registerDaoClass(ProfileAddressDao.class);
        registerDaoClass(ProfileBusinessDao.class);
        registerDaoClass(ProfileIndentificationDao.class);
        registerDaoClass(ProfilePassportDao.class);
        registerDaoClass(ProfileRewardProgrammesDao.class);
        registerDaoClass(ProfileImportantContactDao.class);
        registerDaoClass(ProfileCardAndBankDao.class);
        registerDaoClass(ProfileDriverLicenseDao.class);
        registerDaoClass(ProfileSignatureDao.class);
        registerDaoClass(ProfileVisaDao.class);
        registerDaoClass(ProfileInsuranceDao.class);
        registerDaoClass(ProfileLuggageDao.class);
        registerDaoClass(TripsDataDao.class);
        registerDaoClass(TripItemsDao.class);
        registerDaoClass(TripItemFlightsDao.class);
        registerDaoClass(TripItemHotelDao.class);
        registerDaoClass(TripItemMeetingDao.class);
        registerDaoClass(TripItemRestaurantDao.class);
        registerDaoClass(TripItemTrainDao.class);
        registerDaoClass(TripItemCoachDao.class);
        registerDaoClass(TripItemLandTransDao.class);
        registerDaoClass(TripItemCarRentalDao.class);
        registerDaoClass(TripItemPoiDao.class);
        registerDaoClass(TripItemFerryDao.class);
        registerDaoClass(TripItemCruiseDao.class);
        registerDaoClass(TripItemEventDao.class);
        registerDaoClass(TripItemSportDao.class);
        registerDaoClass(NotesHeaderDao.class);
        registerDaoClass(NotesDetailDao.class);
        registerDaoClass(CountryDao.class);
        registerDaoClass(AirportDao.class);
        registerDaoClass(IabDataDao.class);
        registerDaoClass(IabPackagesDao.class);
        registerDaoClass(ImmigrationDao.class);
        registerDaoClass(ExpenseAssistantDao.class);
        registerDaoClass(ExpenseAssistantItemsDao.class);
        registerDaoClass(ExpenseAssistantItemDao.class);
        registerDaoClass(ExpenseAssistantItemsAttachmentDao.class);
        registerDaoClass(CurrencyCodeDao.class);
        registerDaoClass(TravelDocsDao.class);
        registerDaoClass(HelpDao.class);
        registerDaoClass(TncDao.class);
        registerDaoClass(DocumentBoxDao.class);
        registerDaoClass(DocumentBoxDetailDao.class);
        registerDaoClass(CreditDao.class);
        registerDaoClass(FeaturesDao.class);
        registerDaoClass(LocalBackgroundImageDao.class);
        registerDaoClass(NotificationsDao.class);
        registerDaoClass(ProfileManagerEmailDao.class);
        registerDaoClass(AirlinesDao.class);
        registerDaoClass(HelperCalendarDao.class);
        registerDaoClass(SettingEmailPreferenceDao.class);
        registerDaoClass(HelperLocalPushNotificationDao.class);
        registerDaoClass(SettingUnsubscribeDao.class);
        registerDaoClass(CurrencyRatesDao.class);
        registerDaoClass(WeatherForecastDao.class);
        registerDaoClass(SettingLandingPageDao.class);
        registerDaoClass(PassportValidityCheckDao.class);
        registerDaoClass(TipsDao.class);
        registerDaoClass(WeatherForecastCacheDao.class);
        registerDaoClass(TripItemHomestayDao.class);
        registerDaoClass(TravelRiskDao.class);
        registerDaoClass(TravelRiskLinkDao.class);
        registerDaoClass(MsigBannerDao.class);
        registerDaoClass(DealsDao.class);
        registerDaoClass(ProfileImagesDao.class);
        registerDaoClass(AdCategoryDao.class);
        registerDaoClass(TravelRestrictionDao.class);
        registerDaoClass(TravelRestrictionLinkDao.class);
        registerDaoClass(EmergencyServiceNumberDao.class);
        registerDaoClass(EmergencyContactDao.class);
        registerDaoClass(LoadingTextDao.class);
        registerDaoClass(BannerIapuDao.class);
        registerDaoClass(TravelRestrictionQuarLinkDao.class);
        registerDaoClass(TermsDao.class);
        registerDaoClass(HealthCertDao.class);
        registerDaoClass(TravelRestrictionReqDao.class);
        registerDaoClass(VaccineBrandDao.class);
        registerDaoClass(VaccineDao.class);
        registerDaoClass(RegionDao.class);
        registerDaoClass(SherpaCountryDao.class);
        registerDaoClass(FaqDao.class);
        registerDaoClass(CategoryFaqDao.class);
        registerDaoClass(EmbassyDao.class);
        registerDaoClass(TripItemParkingDao.class);
        registerDaoClass(TravelStatDao.class);
        registerDaoClass(TravelStatYearlyDao.class);
        registerDaoClass(TravelStatTierDao.class);
        registerDaoClass(OfflineApiCallDao.class);
        registerDaoClass(OfflineIdReferralDao.class);
        registerDaoClass(LogRecordTimeDao.class);
        registerDaoClass(ResponseCacheDao.class);
        registerDaoClass(WhatNewDao.class);
        registerDaoClass(SherpaReqCustomDao.class);
        registerDaoClass(UserChecklistDao.class);
    }

    /**
     * Sessions from one master share its database and config map, so they all read and write the
     * same file. The identity scope only decides how loaded entities are cached inside each
     * session.
     */
    @Override
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    /**
     * Lets the caller choose the caching scope. With IdentityScopeType.None, each load builds a
     * new entity object instead of reusing one this session already loaded.
     */
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Drops all tables and recreates them on every schema upgrade.
     */
    public static class DevOpenHelper extends OpenHelper {
        /**
         * Uses the default cursor factory; the database version comes from OpenHelper, which
         * passes SCHEMA_VERSION upward.
         */
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        /**
         * Same as above, but takes a CursorFactory that Android uses to build the cursors for
         * queries run through this helper.
         */
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        /**
         * Android calls this when the stored version is below SCHEMA_VERSION, such as oldVersion
         * 223 and newVersion 224. The two numbers are only logged, so an upgrade from any older
         * version ends in the same empty schema, and all rows in these tables are lost.
         */
        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // ifExists true matters here because the older file may lack tables added since then,
            // and a plain DROP would throw on the first of them.
            dropAllTables(db, true);
            // Reuses OpenHelper.onCreate, whose createAllTables call with ifNotExists false
            // succeeds only because the drop above removed every table first. Android runs this
            // upgrade and then records newVersion in one transaction. A throw here rolls the drops
            // back, and the next open tries the upgrade again.
            onCreate(db);
        }
    }

    /**
     * Creates all tables when the database is first created.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        /**
         * Fixes the database version at SCHEMA_VERSION for every subclass. DevOpenHelper is the
         * subclass here that also overrides onUpgrade.
         */
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        /**
         * Same as above, plus a CursorFactory that Android uses when it builds cursors for this
         * database.
         */
        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        /**
         * Android calls this when it opens a file with no stored version, such as on a new install
         * or after the file was deleted. It runs inside the transaction that then records
         * SCHEMA_VERSION, so if any createTable throws, the whole creation is rolled back.
         */
        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // ifNotExists false is enough because a new file holds none of these tables. The same
            // call also serves DevOpenHelper after it has dropped every table.
            createAllTables(db, false);
        }
    }
}
