/*
 * Upgrades a greenDAO SQLite database in place by adding the columns that older installs lack, or
 * wipes and rebuilds it when the stored version is too old. onUpgrade compares the old version
 * with the static threshold defaultVersion. Below it, every table is dropped and onCreate rebuilds
 * them with plain CREATE TABLE. Otherwise onCreate first creates only the tables that are absent,
 * and then, for target versions 200 through 224, a fixed sequence of add methods runs. Almost
 * every add method delegates to addColumnIfMissing, which reads the table's column list with
 * SELECT * and runs the matching SchemaUpgradeStatements entry only when the column is absent, so
 * repeating the sequence skips columns already present. The instance field ifNotExists carries the
 * create mode from onUpgrade into onCreate.
 */
package app.sync;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.selvilio.app.entity.DaoMaster;

import org.greenrobot.greendao.database.Database;

/**
 * Extends the generated DevOpenHelper and replaces its onCreate and onUpgrade with the versions at
 * the bottom of the class. Every add method is package-private and takes the open Database, so
 * each is reached from onUpgrade in this class while the upgrade is running.
 */
public class SchemaUpgradeHelper extends DaoMaster.DevOpenHelper {

    /**
     * Decides whether onCreate issues CREATE TABLE IF NOT EXISTS (true) or plain CREATE TABLE
     * (false). It starts true so the normal upgrade path keeps the existing tables and their rows.
     * The drop path sets it to false just before rebuilding, and nothing sets it back, so this
     * helper instance stays in plain-create mode for any later onCreate call.
     */
    public boolean ifNotExists = true;
    /**
     * Stored versions below this threshold are not migrated; onUpgrade drops every table instead.
     * Example: oldVersion 57 is below 58, so that install loses all its rows, while oldVersion 58
     * takes the column-adding path. Because the field is static and public, one assignment changes
     * the threshold for every instance of the helper.
     */
    public static Integer defaultVersion = 58;

    /**
     * Passes the context and database file name through unchanged. No version number is given
     * here, so the version that triggers onUpgrade comes from the parent class.
     */
    public SchemaUpgradeHelper(Context context, String name) {
        super(context, name);
    }

    // Runs the ALTER statement only when the table does not have the column yet
    void addColumnIfMissing(Database db, String tableName, String columnName, String alterStatement) {
        // Detection relies on Cursor.getColumnIndex returning -1 for an unknown name. The names
        // come from the compiled SELECT *, so the check also works on an empty table, and this
        // code reads no rows. The table must already exist, or the query fails and the exception
        // leaves onUpgrade; that is why onUpgrade calls onCreate before any add method. columnName
        // must be exactly the column the statement adds. If the two differ, the probe never sees
        // the new column and the ALTER runs again on the next upgrade.
        if (db.rawQuery("SELECT * FROM " + tableName, null).getColumnIndex(columnName) < 0) {
            // Nothing here catches an SQL error, so a failing statement propagates and stops every
            // add call that onUpgrade would have made after this one.
            db.execSQL(alterStatement);
        }
    }
    /**
     * Adds the code column next to CARRENTAL_PICKUP_COUNTRY, which addLocationCountryCityColumns
     * creates. The text column and the code column are separate names, each with its own probe, so
     * one can exist without the other.
     */
    void addCarRentalPickupCountryCode(Database db) {
        addColumnIfMissing(db, "TRIP_ITEM_CAR_RENTAL", "CARRENTAL_PICKUP_COUNTRY_CODE", SchemaUpgradeStatements.tripItemCarRentalCarrentalPickupCountryCodeColumn);
    }
    /**
     * Works the same way for the drop-off side. Pickup and drop-off codes are checked
     * independently, so an install that already has the pickup code gets only this column.
     */
    void addCarRentalDropoffCountryCode(Database db) {
        addColumnIfMissing(db, "TRIP_ITEM_CAR_RENTAL", "CARRENTAL_DROPOFF_COUNTRY_CODE", SchemaUpgradeStatements.tripItemCarRentalCarrentalDropoffCountryCodeColumn);
    }
    /**
     * TRIP_ITEM_HOMESTAY is not among the tables addLocationCountryCityColumns queries, so this
     * code column is the only address-country column this class adds to that table.
     */
    void addHomestayAddressCountryCode(Database db) {
        addColumnIfMissing(db, "TRIP_ITEM_HOMESTAY", "HOMESTAY_ADDRESS_COUNTRY_CODE", SchemaUpgradeStatements.tripItemHomestayHomestayAddressCountryCodeColumn);
    }
    /**
     * The column name keeps the DEPATURE spelling used by CRUISE_DEPATURE_COUNTRY. The probe
     * compares the name exactly as written, so spelling it differently would return -1 on every
     * upgrade and re-run the statement.
     */
    void addTripItemCruiseDepartureCountryCode(Database db) {
        addColumnIfMissing(db, "TRIP_ITEM_CRUISE", "CRUISE_DEPATURE_COUNTRY_CODE", SchemaUpgradeStatements.tripItemCruiseCruiseDepartureCountryCodeColumn);
    }
    /**
     * This is the arrival half of the cruise code pair. onUpgrade calls the departure method
     * first, but neither probe depends on the other's result.
     */
    void addTripItemCruiseArrivalCountryCode(Database db) {
        addColumnIfMissing(db, "TRIP_ITEM_CRUISE", "CRUISE_ARRIVAL_COUNTRY_CODE", SchemaUpgradeStatements.tripItemCruiseCruiseArrivalCountryCodeColumn);
    }
    /**
     * Uses the same DEPATURE spelling rule on TRIP_ITEM_TRAIN. The probed name must match what the
     * statement field creates, letter for letter.
     */
    void addTripItemTrainDepartureCountryCode(Database db) {
        addColumnIfMissing(db, "TRIP_ITEM_TRAIN", "TRAIN_DEPATURE_COUNTRY_CODE", SchemaUpgradeStatements.tripItemTrainTrainDepartureCountryCodeColumn);
    }
    /**
     * Train arrival code, checked on its own. A table that already has the departure code still
     * gets this one if it is absent.
     */
    void addTripItemTrainArrivalCountryCode(Database db) {
        addColumnIfMissing(db, "TRIP_ITEM_TRAIN", "TRAIN_ARRIVAL_COUNTRY_CODE", SchemaUpgradeStatements.tripItemTrainTrainArrivalCountryCodeColumn);
    }
    /**
     * PROFILE_VISA is also altered by addLastUpdatedColumns (LAST_UPDATED, PASSPORT_ID) and by
     * several date methods. Each of those probes reads the live schema when it is called, so their
     * relative order does not change the outcome.
     */
    void addVisaValidForCountryCode(Database db) {
        addColumnIfMissing(db, "PROFILE_VISA", "VALID_FOR_COUNTRY_CODE", SchemaUpgradeStatements.profileVisaValidForCountryCodeColumn);
    }
    /**
     * The same column name is added to PROFILE_DEFAULT, PROFILE and PROFILE_VISA by other methods.
     * Each probe queries only its own table, so finding the column in one table says nothing about
     * the others.
     */
    void addPassportNationalityCountryCode(Database db) {
        addColumnIfMissing(db, "PROFILE_PASSPORT", "NATIONALITY_COUNTRY_CODE", SchemaUpgradeStatements.profilePassportNationalityCountryCodeColumn);
    }
    /**
     * Counterpart of addProfileResidenceCountryCode. PROFILE_DEFAULT and PROFILE are migrated by
     * separate calls, so if one statement throws, the two tables can end the upgrade with
     * different column sets.
     */
    void addDefaultProfileResidenceCountryCode(Database db) {
        addColumnIfMissing(db, "PROFILE_DEFAULT", "RESIDENCE_COUNTRY_CODE", SchemaUpgradeStatements.profileDefaultResidenceCountryCodeColumn);
    }
    /**
     * The table name PROFILE_INDENTIFICATION is concatenated into the probe query, so it must
     * match the stored table name exactly; otherwise the SELECT itself fails instead of returning
     * -1.
     */
    void addIdentificationIssueCountryCode(Database db) {
        addColumnIfMissing(db, "PROFILE_INDENTIFICATION", "COUNTRY_OF_ISSUE_CODE", SchemaUpgradeStatements.profileIndentificationCountryOfIssueCodeColumn);
    }
    /**
     * BACKGROUND is added to fourteen trip-item tables by fourteen separate methods. This one
     * covers land transport, and onUpgrade calls it last among them.
     */
    void addTripItemLandTransBackground(Database db) {
        addColumnIfMissing(db, "TRIP_ITEM_LAND_TRANS", "BACKGROUND", SchemaUpgradeStatements.tripItemLandTransBackgroundColumn);
    }
    /**
     * DEALS gains many columns through separate methods; CATEGORY_PRIORITY is probed on its own,
     * so it is added even when the other DEALS columns already exist.
     */
    void addDealsCategoryPriority(Database db) {
        addColumnIfMissing(db, "DEALS", "CATEGORY_PRIORITY", SchemaUpgradeStatements.dealsCategoryPriorityColumn);
    }
    /**
     * This is one of five visa fields on IMMIGRATION. onUpgrade adds VISA_REQUIRED, VISA_ID,
     * VISA_NO, VISA_VALID_FROM and VISA_EXPIRY_DATE in that order, each behind its own probe.
     */
    void addImmigrationVisaValidFrom(Database db) {
        addColumnIfMissing(db, "IMMIGRATION", "VISA_VALID_FROM", SchemaUpgradeStatements.immigrationVisaValidFromColumn);
    }
    /**
     * The method name drops the _NEW suffix, but both the probe and the statement target
     * ISSUE_DATE_NEW. A column with any other name on PROFILE_DRIVER_LICENSE does not count as
     * present.
     */
    void addDriverLicenseIssueDate(Database db) {
        addColumnIfMissing(db, "PROFILE_DRIVER_LICENSE", "ISSUE_DATE_NEW", SchemaUpgradeStatements.profileDriverLicenseIssueDateNewColumn);
    }
    /**
     * Flights background is the first of the fourteen BACKGROUND calls in onUpgrade.
     * TRIP_ITEM_FLIGHTS must exist by then, and the onCreate call at the top of the upgrade branch
     * makes sure of that.
     */
    void addTripItemFlightsBackground(Database db) {
        addColumnIfMissing(db, "TRIP_ITEM_FLIGHTS", "BACKGROUND", SchemaUpgradeStatements.tripItemFlightsBackgroundColumn);
    }
    /**
     * Makes 28 column checks across 18 tables in two passes: it queries every table and captures
     * every index first, then runs each needed ALTER. Because all 18 queries run before any
     * change, one missing table makes this method throw before it alters anything. The captured
     * indices describe the schema as it was on entry, which is enough because each check targets a
     * different column. Example: a TRIP_ITEMS table with NOTE_ID but no IS_ORIGINAL gives a
     * non-negative NOTE_ID index and -1 for IS_ORIGINAL, so only the IS_ORIGINAL statement runs.
     */
    void addLastUpdatedColumns(Database db) {
        Cursor tripItemsCursor = db.rawQuery("SELECT * FROM TRIP_ITEMS", null);
        Cursor tripsDataCursor = db.rawQuery("SELECT * FROM TRIPS_DATA", null);
        Cursor profileAddressCursor = db.rawQuery("SELECT * FROM PROFILE_ADDRESS", null);
        Cursor profileBusinessCursor = db.rawQuery("SELECT * FROM PROFILE_BUSINESS", null);
        Cursor profileIndentificationCursor = db.rawQuery("SELECT * FROM PROFILE_INDENTIFICATION", null);
        Cursor profilePassportCursor = db.rawQuery("SELECT * FROM PROFILE_PASSPORT", null);
        Cursor profileRewardProgrammesCursor = db.rawQuery("SELECT * FROM PROFILE_REWARD_PROGRAMMES", null);
        Cursor profileImportantContactCursor = db.rawQuery("SELECT * FROM PROFILE_IMPORTANT_CONTACT", null);
        Cursor profileCardAndBankCursor = db.rawQuery("SELECT * FROM PROFILE_CARD_AND_BANK", null);
        Cursor profileDriverLicenseCursor = db.rawQuery("SELECT * FROM PROFILE_DRIVER_LICENSE", null);
        Cursor profileSignatureCursor = db.rawQuery("SELECT * FROM PROFILE_SIGNATURE", null);
        Cursor profileVisaCursor = db.rawQuery("SELECT * FROM PROFILE_VISA", null);
        Cursor expenseAssistantCursor = db.rawQuery("SELECT * FROM EXPENSE_ASSISTANT", null);
        Cursor travelDocsCursor = db.rawQuery("SELECT * FROM TRAVEL_DOCS", null);
        Cursor notesHeaderCursor = db.rawQuery("SELECT * FROM NOTES_HEADER", null);
        Cursor documentBoxCursor = db.rawQuery("SELECT * FROM DOCUMENT_BOX", null);
        Cursor deviceInfoCursor = db.rawQuery("SELECT * FROM DEVICE_INFO", null);
        Cursor expenseAssistantItemsCursor = db.rawQuery("SELECT * FROM EXPENSE_ASSISTANT_ITEMS", null);

        // Each index is either a position of zero or more, or -1 for an absent column. The tests
        // further down use only the sign, never the position.
        int tripItemsNoteIdIndex = tripItemsCursor.getColumnIndex("NOTE_ID");
        int tripItemsIsOriginalIndex = tripItemsCursor.getColumnIndex("IS_ORIGINAL");
        int expenseAssistantItemsIsSyncIndex = expenseAssistantItemsCursor.getColumnIndex("IS_SYNC");
        int tripsDataLastUpdatedIndex = tripsDataCursor.getColumnIndex("LAST_UPDATED");
        int profileAddressLastUpdatedIndex = profileAddressCursor.getColumnIndex("LAST_UPDATED");
        int profileBusinessLastUpdatedIndex = profileBusinessCursor.getColumnIndex("LAST_UPDATED");
        int profileIndentificationLastUpdatedIndex = profileIndentificationCursor.getColumnIndex("LAST_UPDATED");
        int profilePassportLastUpdatedIndex = profilePassportCursor.getColumnIndex("LAST_UPDATED");
        int profileRewardProgrammesLastUpdatedIndex = profileRewardProgrammesCursor.getColumnIndex("LAST_UPDATED");
        int profileImportantContactLastUpdatedIndex = profileImportantContactCursor.getColumnIndex("LAST_UPDATED");
        int profileCardAndBankLastUpdatedIndex = profileCardAndBankCursor.getColumnIndex("LAST_UPDATED");
        int profileDriverLicenseLastUpdatedIndex = profileDriverLicenseCursor.getColumnIndex("LAST_UPDATED");
        int profileSignatureLastUpdatedIndex = profileSignatureCursor.getColumnIndex("LAST_UPDATED");
        int profileVisaLastUpdatedIndex = profileVisaCursor.getColumnIndex("LAST_UPDATED");
        // PROFILE_VISA gets two probes from one cursor, LAST_UPDATED and PASSPORT_ID, each with
        // its own statement below.
        int profileVisaPassportIdIndex = profileVisaCursor.getColumnIndex("PASSPORT_ID");
        int expenseAssistantLastUpdatedIndex = expenseAssistantCursor.getColumnIndex("LAST_UPDATED");
        int travelDocsLastUpdatedIndex = travelDocsCursor.getColumnIndex("LAST_UPDATED");
        int notesHeaderLastUpdatedIndex = notesHeaderCursor.getColumnIndex("LAST_UPDATED");
        int documentBoxLastUpdatedIndex = documentBoxCursor.getColumnIndex("LAST_UPDATED");
        int documentBoxIsAccessedIndex = documentBoxCursor.getColumnIndex("IS_ACCESSED");
        int deviceInfoAppVersionIndex = deviceInfoCursor.getColumnIndex("APP_VERSION");
        // PROFILE_CARD_AND_BANK is probed for six columns from the single cursor opened above:
        // LAST_UPDATED plus these five card fields.
        int profileCardAndBankNameOnCardIndex = profileCardAndBankCursor.getColumnIndex("NAME_ON_CARD");
        int profileCardAndBankCardImageFirstIndex = profileCardAndBankCursor.getColumnIndex("CARD_IMAGE_FIRST");
        int profileCardAndBankCardImageSecondIndex = profileCardAndBankCursor.getColumnIndex("CARD_IMAGE_SECOND");
        int profileCardAndBankCardImageFirstIdIndex = profileCardAndBankCursor.getColumnIndex("CARD_IMAGE_FIRST_ID");
        int profileCardAndBankCardImageSecondIdIndex = profileCardAndBankCursor.getColumnIndex("CARD_IMAGE_SECOND_ID");
        int profileRewardProgrammesTitleIndex = profileRewardProgrammesCursor.getColumnIndex("TITLE");
        // DOCUMENT_BOX has three probes in this method (LAST_UPDATED, IS_ACCESSED, IS_SYNC). Its
        // _NEW date columns are handled elsewhere.
        int documentBoxIsSyncIndex = documentBoxCursor.getColumnIndex("IS_SYNC");

        // The ALTERs run in a different order from the probes above. Since the indices are already
        // fixed, reordering these blocks only changes which statement runs first, and so which one
        // stops the rest if it throws.
        if(tripItemsIsOriginalIndex < 0)
            db.execSQL(SchemaUpgradeStatements.tripItemsIsOriginalColumn);
        if(expenseAssistantItemsIsSyncIndex < 0)
            db.execSQL(SchemaUpgradeStatements.expenseAssistantItemsIsSyncColumn);
        if(deviceInfoAppVersionIndex < 0)
            db.execSQL(SchemaUpgradeStatements.deviceInfoAppVersionColumn);
        if(travelDocsLastUpdatedIndex < 0)
            db.execSQL(SchemaUpgradeStatements.travelDocsLastUpdatedColumn);
        if(notesHeaderLastUpdatedIndex < 0)
            db.execSQL(SchemaUpgradeStatements.notesHeaderLastUpdatedColumn);
        if(documentBoxLastUpdatedIndex < 0)
            db.execSQL(SchemaUpgradeStatements.documentBoxLastUpdatedColumn);
        if(tripItemsNoteIdIndex < 0)
            db.execSQL(SchemaUpgradeStatements.tripItemsNoteIdColumn);
        if(tripsDataLastUpdatedIndex < 0)
            db.execSQL(SchemaUpgradeStatements.tripsDataLastUpdatedColumn);
        if(profileAddressLastUpdatedIndex < 0)
            db.execSQL(SchemaUpgradeStatements.profileAddressLastUpdatedColumn);
        if(profileBusinessLastUpdatedIndex < 0)
            db.execSQL(SchemaUpgradeStatements.profileBusinessLastUpdatedColumn);
        if(profileIndentificationLastUpdatedIndex < 0)
            db.execSQL(SchemaUpgradeStatements.profileIndentificationLastUpdatedColumn);
        if(profilePassportLastUpdatedIndex < 0)
            db.execSQL(SchemaUpgradeStatements.profilePassportLastUpdatedColumn);
        if(profileRewardProgrammesLastUpdatedIndex < 0)
            db.execSQL(SchemaUpgradeStatements.profileRewardProgrammesLastUpdatedColumn);
        if(profileImportantContactLastUpdatedIndex < 0)
            db.execSQL(SchemaUpgradeStatements.profileImportantContactLastUpdatedColumn);
        if(profileCardAndBankLastUpdatedIndex < 0)
            db.execSQL(SchemaUpgradeStatements.profileCardAndBankLastUpdatedColumn);
        if(profileDriverLicenseLastUpdatedIndex < 0)
            db.execSQL(SchemaUpgradeStatements.profileDriverLicenseLastUpdatedColumn);
        if(profileSignatureLastUpdatedIndex < 0)
            db.execSQL(SchemaUpgradeStatements.profileSignatureLastUpdatedColumn);
        if(profileVisaLastUpdatedIndex < 0)
            db.execSQL(SchemaUpgradeStatements.profileVisaLastUpdatedColumn);
        // PASSPORT_ID is probed on PROFILE_VISA, not on PROFILE_PASSPORT, so the statement field
        // used here must alter the visa table for the probe to find the column next time.
        if(profileVisaPassportIdIndex < 0)
            db.execSQL(SchemaUpgradeStatements.profileVisaPassportIdColumn);
        if(expenseAssistantLastUpdatedIndex < 0)
            db.execSQL(SchemaUpgradeStatements.expenseAssistantLastUpdatedColumn);
        if(documentBoxIsAccessedIndex < 0)
            db.execSQL(SchemaUpgradeStatements.documentBoxIsAccessedColumn);
        // The five card columns are added one after another, each with its own statement field. A
        // table missing only CARD_IMAGE_SECOND_ID gets just that one statement.
        if(profileCardAndBankNameOnCardIndex < 0)
            db.execSQL(SchemaUpgradeStatements.profileCardAndBankNameOnCardColumn);
        if(profileCardAndBankCardImageFirstIndex < 0)
            db.execSQL(SchemaUpgradeStatements.profileCardAndBankCardImageFirstColumn);
        if(profileCardAndBankCardImageSecondIndex < 0)
            db.execSQL(SchemaUpgradeStatements.profileCardAndBankCardImageSecondColumn);
        if(profileCardAndBankCardImageFirstIdIndex < 0)
            db.execSQL(SchemaUpgradeStatements.profileCardAndBankCardImageFirstIdColumn);
        if(profileCardAndBankCardImageSecondIdIndex < 0)
            db.execSQL(SchemaUpgradeStatements.profileCardAndBankCardImageSecondIdColumn);
        if(profileRewardProgrammesTitleIndex < 0)
            db.execSQL(SchemaUpgradeStatements.profileRewardProgrammesTitleColumn);
        if(documentBoxIsSyncIndex < 0)
            db.execSQL(SchemaUpgradeStatements.documentBoxIsSyncColumn);
    }
    /**
     * Uses the same two-pass shape as addLastUpdatedColumns. It queries 12 trip-item tables up
     * front, captures 36 indices, then adds a country and a city column wherever one is missing.
     * Meeting, event, restaurant, sport, hotel and POI each get one pair. Car rental, coach,
     * cruise, ferry, land transport and train each get two pairs. That gives 6×2 + 6×4 = 36
     * checks. TRIP_ITEM_FLIGHTS and TRIP_ITEM_HOMESTAY are not queried here.
     */
    void addLocationCountryCityColumns(Database db) {
        Cursor tripItemMeetingCursor = db.rawQuery("SELECT * FROM TRIP_ITEM_MEETING", null);
        Cursor tripItemCarRentalCursor = db.rawQuery("SELECT * FROM TRIP_ITEM_CAR_RENTAL", null);
        Cursor tripItemCoachCursor = db.rawQuery("SELECT * FROM TRIP_ITEM_COACH", null);
        Cursor tripItemCruiseCursor = db.rawQuery("SELECT * FROM TRIP_ITEM_CRUISE", null);
        Cursor tripItemEventCursor = db.rawQuery("SELECT * FROM TRIP_ITEM_EVENT", null);
        Cursor tripItemFerryCursor = db.rawQuery("SELECT * FROM TRIP_ITEM_FERRY", null);
        Cursor tripItemLandTransCursor = db.rawQuery("SELECT * FROM TRIP_ITEM_LAND_TRANS", null);
        Cursor tripItemRestaurantCursor = db.rawQuery("SELECT * FROM TRIP_ITEM_RESTAURANT", null);
        Cursor tripItemSportCursor = db.rawQuery("SELECT * FROM TRIP_ITEM_SPORT", null);
        Cursor tripItemTrainCursor = db.rawQuery("SELECT * FROM TRIP_ITEM_TRAIN", null);
        Cursor tripItemHotelCursor = db.rawQuery("SELECT * FROM TRIP_ITEM_HOTEL", null);
        Cursor tripItemPoiCursor = db.rawQuery("SELECT * FROM TRIP_ITEM_POI", null);

        int tripItemMeetingLocationCountryIndex = tripItemMeetingCursor.getColumnIndex("MEETING_LOCATION_COUNTRY");
        int tripItemMeetingLocationCityIndex = tripItemMeetingCursor.getColumnIndex("MEETING_LOCATION_CITY");
        int tripItemCarRentalCarrentalPickupCountryIndex = tripItemCarRentalCursor.getColumnIndex("CARRENTAL_PICKUP_COUNTRY");
        int tripItemCarRentalCarrentalPickupCityIndex = tripItemCarRentalCursor.getColumnIndex("CARRENTAL_PICKUP_CITY");
        int tripItemCarRentalCarrentalDropoffCountryIndex = tripItemCarRentalCursor.getColumnIndex("CARRENTAL_DROPOFF_COUNTRY");
        int tripItemCarRentalCarrentalDropoffCityIndex = tripItemCarRentalCursor.getColumnIndex("CARRENTAL_DROPOFF_CITY");
        // The coach, cruise, ferry and train probes keep the DEPATURE spelling. A probe spelled
        // DEPARTURE would return -1 every time and re-issue the ALTER.
        int tripItemCoachCoachDepartureCountryIndex = tripItemCoachCursor.getColumnIndex("COACH_DEPATURE_COUNTRY");
        int tripItemCoachCoachDepartureCityIndex = tripItemCoachCursor.getColumnIndex("COACH_DEPATURE_CITY");
        int tripItemCoachCoachArrivalCountryIndex = tripItemCoachCursor.getColumnIndex("COACH_ARRIVAL_COUNTRY");
        int tripItemCoachCoachArrivalCityIndex = tripItemCoachCursor.getColumnIndex("COACH_ARRIVAL_CITY");
        int tripItemCruiseCruiseDepartureCountryIndex = tripItemCruiseCursor.getColumnIndex("CRUISE_DEPATURE_COUNTRY");
        int tripItemCruiseCruiseDepartureCityIndex = tripItemCruiseCursor.getColumnIndex("CRUISE_DEPATURE_CITY");
        int tripItemCruiseCruiseArrivalCountryIndex = tripItemCruiseCursor.getColumnIndex("CRUISE_ARRIVAL_COUNTRY");
        int tripItemCruiseCruiseArrivalCityIndex = tripItemCruiseCursor.getColumnIndex("CRUISE_ARRIVAL_CITY");
        int tripItemEventEventAddressCountryIndex = tripItemEventCursor.getColumnIndex("EVENT_ADDRESS_COUNTRY");
        int tripItemEventEventAddressCityIndex = tripItemEventCursor.getColumnIndex("EVENT_ADDRESS_CITY");
        int tripItemFerryFerryDepartureCountryIndex = tripItemFerryCursor.getColumnIndex("FERRY_DEPATURE_COUNTRY");
        int tripItemFerryFerryDepartureCityIndex = tripItemFerryCursor.getColumnIndex("FERRY_DEPATURE_CITY");
        int tripItemFerryFerryArrivalCountryIndex = tripItemFerryCursor.getColumnIndex("FERRY_ARRIVAL_COUNTRY");
        int tripItemFerryFerryArrivalCityIndex = tripItemFerryCursor.getColumnIndex("FERRY_ARRIVAL_CITY");
        // Land transport is probed drop-off first, then pickup, and the ALTERs below follow the
        // same order.
        int tripItemLandTransLandtransDropoffCountryIndex = tripItemLandTransCursor.getColumnIndex("LANDTRANS_DROPOFF_COUNTRY");
        int tripItemLandTransLandtransDropoffCityIndex = tripItemLandTransCursor.getColumnIndex("LANDTRANS_DROPOFF_CITY");
        int tripItemLandTransLandtransPickupCountryIndex = tripItemLandTransCursor.getColumnIndex("LANDTRANS_PICKUP_COUNTRY");
        int tripItemLandTransLandtransPickupCityIndex = tripItemLandTransCursor.getColumnIndex("LANDTRANS_PICKUP_CITY");
        int tripItemRestaurantRestAddressCountryIndex = tripItemRestaurantCursor.getColumnIndex("REST_ADDRESS_COUNTRY");
        int tripItemRestaurantRestAddressCityIndex = tripItemRestaurantCursor.getColumnIndex("REST_ADDRESS_CITY");
        int tripItemSportSportAddressCountryIndex = tripItemSportCursor.getColumnIndex("SPORT_ADDRESS_COUNTRY");
        int tripItemSportSportAddressCityIndex = tripItemSportCursor.getColumnIndex("SPORT_ADDRESS_CITY");
        int tripItemTrainTrainDepartureCountryIndex = tripItemTrainCursor.getColumnIndex("TRAIN_DEPATURE_COUNTRY");
        int tripItemTrainTrainDepartureCityIndex = tripItemTrainCursor.getColumnIndex("TRAIN_DEPATURE_CITY");
        int tripItemTrainTrainArrivalCountryIndex = tripItemTrainCursor.getColumnIndex("TRAIN_ARRIVAL_COUNTRY");
        int tripItemTrainTrainArrivalCityIndex = tripItemTrainCursor.getColumnIndex("TRAIN_ARRIVAL_CITY");
        int tripItemHotelHotelCountryIndex = tripItemHotelCursor.getColumnIndex("HOTEL_COUNTRY");
        int tripItemHotelHotelCityIndex = tripItemHotelCursor.getColumnIndex("HOTEL_CITY");
        int tripItemPoiTipoiAddressCountryIndex = tripItemPoiCursor.getColumnIndex("TIPOI_ADDRESS_COUNTRY");
        int tripItemPoiTipoiAddressCityIndex = tripItemPoiCursor.getColumnIndex("TIPOI_ADDRESS_CITY");

        // Each test stands alone, so a table missing only the city column gets only the city
        // statement. If one statement throws, the rest of this method does not run.
        if(tripItemMeetingLocationCountryIndex < 0)
            db.execSQL(SchemaUpgradeStatements.tripItemMeetingMeetingLocationCountryColumn);
        if(tripItemMeetingLocationCityIndex < 0)
            db.execSQL(SchemaUpgradeStatements.tripItemMeetingMeetingLocationCityColumn);
        if(tripItemCarRentalCarrentalPickupCountryIndex < 0)
            db.execSQL(SchemaUpgradeStatements.tripItemCarRentalCarrentalPickupCountryColumn);
        if(tripItemCarRentalCarrentalPickupCityIndex < 0)
            db.execSQL(SchemaUpgradeStatements.tripItemCarRentalCarrentalPickupCityColumn);
        if(tripItemCarRentalCarrentalDropoffCountryIndex < 0)
            db.execSQL(SchemaUpgradeStatements.tripItemCarRentalCarrentalDropoffCountryColumn);
        if(tripItemCarRentalCarrentalDropoffCityIndex < 0)
            db.execSQL(SchemaUpgradeStatements.tripItemCarRentalCarrentalDropoffCityColumn);
        if(tripItemCoachCoachDepartureCountryIndex < 0)
            db.execSQL(SchemaUpgradeStatements.tripItemCoachCoachDepartureCountryColumn);
        if(tripItemCoachCoachDepartureCityIndex < 0)
            db.execSQL(SchemaUpgradeStatements.tripItemCoachCoachDepartureCityColumn);
        if(tripItemCoachCoachArrivalCountryIndex < 0)
            db.execSQL(SchemaUpgradeStatements.tripItemCoachCoachArrivalCountryColumn);
        if(tripItemCoachCoachArrivalCityIndex < 0)
            db.execSQL(SchemaUpgradeStatements.tripItemCoachCoachArrivalCityColumn);
        if(tripItemCruiseCruiseDepartureCountryIndex < 0)
            db.execSQL(SchemaUpgradeStatements.tripItemCruiseCruiseDepartureCountryColumn);
        if(tripItemCruiseCruiseDepartureCityIndex < 0)
            db.execSQL(SchemaUpgradeStatements.tripItemCruiseCruiseDepartureCityColumn);
        if(tripItemCruiseCruiseArrivalCountryIndex < 0)
            db.execSQL(SchemaUpgradeStatements.tripItemCruiseCruiseArrivalCountryColumn);
        if(tripItemCruiseCruiseArrivalCityIndex < 0)
            db.execSQL(SchemaUpgradeStatements.tripItemCruiseCruiseArrivalCityColumn);
        if(tripItemEventEventAddressCountryIndex < 0)
            db.execSQL(SchemaUpgradeStatements.tripItemEventEventAddressCountryColumn);
        if(tripItemEventEventAddressCityIndex < 0)
            db.execSQL(SchemaUpgradeStatements.tripItemEventEventAddressCityColumn);
        if(tripItemFerryFerryDepartureCountryIndex < 0)
            db.execSQL(SchemaUpgradeStatements.tripItemFerryFerryDepartureCountryColumn);
        if(tripItemFerryFerryDepartureCityIndex < 0)
            db.execSQL(SchemaUpgradeStatements.tripItemFerryFerryDepartureCityColumn);
        if(tripItemFerryFerryArrivalCountryIndex < 0)
            db.execSQL(SchemaUpgradeStatements.tripItemFerryFerryArrivalCountryColumn);
        if(tripItemFerryFerryArrivalCityIndex < 0)
            db.execSQL(SchemaUpgradeStatements.tripItemFerryFerryArrivalCityColumn);
        if(tripItemLandTransLandtransDropoffCountryIndex < 0)
            db.execSQL(SchemaUpgradeStatements.tripItemLandTransLandtransDropoffCountryColumn);
        if(tripItemLandTransLandtransDropoffCityIndex < 0)
            db.execSQL(SchemaUpgradeStatements.tripItemLandTransLandtransDropoffCityColumn);
        if(tripItemLandTransLandtransPickupCountryIndex < 0)
            db.execSQL(SchemaUpgradeStatements.tripItemLandTransLandtransPickupCountryColumn);
        if(tripItemLandTransLandtransPickupCityIndex < 0)
            db.execSQL(SchemaUpgradeStatements.tripItemLandTransLandtransPickupCityColumn);
        if(tripItemRestaurantRestAddressCountryIndex < 0)
            db.execSQL(SchemaUpgradeStatements.tripItemRestaurantRestAddressCountryColumn);
        if(tripItemRestaurantRestAddressCityIndex < 0)
            db.execSQL(SchemaUpgradeStatements.tripItemRestaurantRestAddressCityColumn);
        if(tripItemSportSportAddressCountryIndex < 0)
            db.execSQL(SchemaUpgradeStatements.tripItemSportSportAddressCountryColumn);
        if(tripItemSportSportAddressCityIndex < 0)
            db.execSQL(SchemaUpgradeStatements.tripItemSportSportAddressCityColumn);
        if(tripItemTrainTrainDepartureCountryIndex < 0)
            db.execSQL(SchemaUpgradeStatements.tripItemTrainTrainDepartureCountryColumn);
        if(tripItemTrainTrainDepartureCityIndex < 0)
            db.execSQL(SchemaUpgradeStatements.tripItemTrainTrainDepartureCityColumn);
        if(tripItemTrainTrainArrivalCountryIndex < 0)
            db.execSQL(SchemaUpgradeStatements.tripItemTrainTrainArrivalCountryColumn);
        if(tripItemTrainTrainArrivalCityIndex < 0)
            db.execSQL(SchemaUpgradeStatements.tripItemTrainTrainArrivalCityColumn);
        if(tripItemHotelHotelCountryIndex < 0)
            db.execSQL(SchemaUpgradeStatements.tripItemHotelHotelCountryColumn);
        if(tripItemHotelHotelCityIndex < 0)
            db.execSQL(SchemaUpgradeStatements.tripItemHotelHotelCityColumn);
        if(tripItemPoiTipoiAddressCountryIndex < 0)
            db.execSQL(SchemaUpgradeStatements.tripItemPoiTipoiAddressCountryColumn);
        if(tripItemPoiTipoiAddressCityIndex < 0)
            db.execSQL(SchemaUpgradeStatements.tripItemPoiTipoiAddressCityColumn);
    }
    /**
     * Adds IS_MAP_VALID to 13 trip-item tables, including TRIP_ITEM_FLIGHTS, which the location
     * method skips. Each call here queries its table just before altering it, unlike the two-pass
     * bulk methods. So a missing table fails only at its own call, after the earlier tables in
     * this list have already been altered.
     */
    void addMapValidColumns(Database db){
        addColumnIfMissing(db, "TRIP_ITEM_MEETING", "IS_MAP_VALID", SchemaUpgradeStatements.tripItemMeetingIsMapValidColumn);
        addColumnIfMissing(db, "TRIP_ITEM_CAR_RENTAL", "IS_MAP_VALID", SchemaUpgradeStatements.tripItemCarRentalIsMapValidColumn);
        addColumnIfMissing(db, "TRIP_ITEM_COACH", "IS_MAP_VALID", SchemaUpgradeStatements.tripItemCoachIsMapValidColumn);
        addColumnIfMissing(db, "TRIP_ITEM_CRUISE", "IS_MAP_VALID", SchemaUpgradeStatements.tripItemCruiseIsMapValidColumn);
        addColumnIfMissing(db, "TRIP_ITEM_EVENT", "IS_MAP_VALID", SchemaUpgradeStatements.tripItemEventIsMapValidColumn);
        addColumnIfMissing(db, "TRIP_ITEM_FERRY", "IS_MAP_VALID", SchemaUpgradeStatements.tripItemFerryIsMapValidColumn);
        addColumnIfMissing(db, "TRIP_ITEM_LAND_TRANS", "IS_MAP_VALID", SchemaUpgradeStatements.tripItemLandTransIsMapValidColumn);
        addColumnIfMissing(db, "TRIP_ITEM_RESTAURANT", "IS_MAP_VALID", SchemaUpgradeStatements.tripItemRestaurantIsMapValidColumn);
        addColumnIfMissing(db, "TRIP_ITEM_SPORT", "IS_MAP_VALID", SchemaUpgradeStatements.tripItemSportIsMapValidColumn);
        addColumnIfMissing(db, "TRIP_ITEM_TRAIN", "IS_MAP_VALID", SchemaUpgradeStatements.tripItemTrainIsMapValidColumn);
        addColumnIfMissing(db, "TRIP_ITEM_HOTEL", "IS_MAP_VALID", SchemaUpgradeStatements.tripItemHotelIsMapValidColumn);
        addColumnIfMissing(db, "TRIP_ITEM_POI", "IS_MAP_VALID", SchemaUpgradeStatements.tripItemPoiIsMapValidColumn);
        addColumnIfMissing(db, "TRIP_ITEM_FLIGHTS", "IS_MAP_VALID", SchemaUpgradeStatements.tripItemFlightsIsMapValidColumn);
    }
    /**
     * CHECKIN_URL and CHECKIN_TIME are probed separately, so an install that already has the URL
     * but not the time gets only the second statement.
     */
    void addFlightCheckinFields(Database db){
        addColumnIfMissing(db, "TRIP_ITEM_FLIGHTS", "CHECKIN_URL", SchemaUpgradeStatements.tripItemFlightsCheckinUrlColumn);
        addColumnIfMissing(db, "TRIP_ITEM_FLIGHTS", "CHECKIN_TIME", SchemaUpgradeStatements.tripItemFlightsCheckinTimeColumn);
    }
    /**
     * The next method adds the same column name to IMMIGRATION. The probes query one table each,
     * so the two columns are tracked independently.
     */
    void addNotificationsTripItemServerId(Database db){
        addColumnIfMissing(db, "NOTIFICATIONS", "TRIP_ITEM_ID_SERVER", SchemaUpgradeStatements.notificationsTripItemIdServerColumn);
    }
    /**
     * This is the IMMIGRATION version of the previous method, and onUpgrade runs the two back to
     * back. IMMIGRATION must exist, which the preceding onCreate call provides.
     */
    void addImmigrationTripItemServerId(Database db){
        addColumnIfMissing(db, "IMMIGRATION", "TRIP_ITEM_ID_SERVER", SchemaUpgradeStatements.immigrationTripItemIdServerColumn);
    }
    /**
     * Adds five columns to EXPENSE_ASSISTANT_ITEM (singular), a different table from
     * EXPENSE_ASSISTANT_ITEMS used by other methods. Passing the other table name would probe and
     * alter the wrong table.
     */
    void addExpenseItemAddressFields(Database db){
        addColumnIfMissing(db, "EXPENSE_ASSISTANT_ITEM", "CITY_ADDRESS", SchemaUpgradeStatements.expenseAssistantItemCityAddressColumn);
        addColumnIfMissing(db, "EXPENSE_ASSISTANT_ITEM", "CLIENT", SchemaUpgradeStatements.expenseAssistantItemClientColumn);
        addColumnIfMissing(db, "EXPENSE_ASSISTANT_ITEM", "PROJECT", SchemaUpgradeStatements.expenseAssistantItemProjectColumn);
        addColumnIfMissing(db, "EXPENSE_ASSISTANT_ITEM", "COST_CENTER", SchemaUpgradeStatements.expenseAssistantItemCostCenterColumn);
        addColumnIfMissing(db, "EXPENSE_ASSISTANT_ITEM", "NOTES", SchemaUpgradeStatements.expenseAssistantItemNotesColumn);
    }
    /**
     * Adds three columns to EXPENSE_ASSISTANT. ENDDATE here is a different name from ENDDATE_NEW,
     * which addExpenseAssistantEndDate adds, so a table can end up with both.
     */
    void addExpenseAssistantEndDateRefStatus(Database db){
        addColumnIfMissing(db, "EXPENSE_ASSISTANT", "ENDDATE", SchemaUpgradeStatements.expenseAssistantEnddateColumn);
        addColumnIfMissing(db, "EXPENSE_ASSISTANT", "REF_NUMBER", SchemaUpgradeStatements.expenseAssistantRefNumberColumn);
        addColumnIfMissing(db, "EXPENSE_ASSISTANT", "STATUS", SchemaUpgradeStatements.expenseAssistantStatusColumn);
    }
    /**
     * FLAG_PERSONAL is a separate column from PERSONAL_EXPENSE, which
     * addExpenseItemPersonalExpense adds to the same EXPENSE_ASSISTANT_ITEM table; one being
     * present does not skip the other.
     */
    void addExpenseItemFlagPersonal(Database db){
        addColumnIfMissing(db, "EXPENSE_ASSISTANT_ITEM", "FLAG_PERSONAL", SchemaUpgradeStatements.expenseAssistantItemFlagPersonalColumn);
    }
    /**
     * The probes compare whole column names, so an existing VAT column does not hide a missing
     * VAT_CODE, and each is added independently.
     */
    void addExpenseItemVat(Database db){
        addColumnIfMissing(db, "EXPENSE_ASSISTANT_ITEM", "VAT", SchemaUpgradeStatements.expenseAssistantItemVatColumn);
        addColumnIfMissing(db, "EXPENSE_ASSISTANT_ITEM", "VAT_CODE", SchemaUpgradeStatements.expenseAssistantItemVatCodeColumn);
    }
    /**
     * REPROCESS_COUNT goes on EXPENSE_ASSISTANT, not on the items tables. The table argument and
     * the statement field must name the same table.
     */
    void addExpenseAssistantReprocessCount(Database db){
        addColumnIfMissing(db, "EXPENSE_ASSISTANT", "REPROCESS_COUNT", SchemaUpgradeStatements.expenseAssistantReprocessCountColumn);
    }
    /**
     * DOCUMENT_BOX also gets IS_ACCESSED and IS_SYNC from addLastUpdatedColumns and two _NEW date
     * columns from later methods. IS_ATTACHED has its own probe.
     */
    void addDocumentBoxIsAttached(Database db){
        addColumnIfMissing(db, "DOCUMENT_BOX", "IS_ATTACHED", SchemaUpgradeStatements.documentBoxIsAttachedColumn);
    }
    /**
     * CREATED_AT_NEW is probed by its full name, so an older CREATED_AT column on DOCUMENT_BOX
     * does not stop this one from being added.
     */
    void addDocumentBoxCreatedAt(Database db){
        addColumnIfMissing(db, "DOCUMENT_BOX", "CREATED_AT_NEW", SchemaUpgradeStatements.documentBoxCreatedAtNewColumn);
    }
    /**
     * This is a separate name from the LAST_UPDATED column that addLastUpdatedColumns checks on
     * the same table. Both probes run, so DOCUMENT_BOX can end up with both columns.
     */
    void addDocumentBoxLastUpdated(Database db){
        addColumnIfMissing(db, "DOCUMENT_BOX", "LAST_UPDATED_NEW", SchemaUpgradeStatements.documentBoxLastUpdatedNewColumn);
    }
    /**
     * COMMENT is added to EXPENSE_ASSISTANT here. EXPENSE_ASSISTANT_ITEMS gets its own COMMENT
     * column from addExpenseItemsComment, with a separate probe.
     */
    void  addExpenseAssistantComment(Database db){
        addColumnIfMissing(db, "EXPENSE_ASSISTANT", "COMMENT", SchemaUpgradeStatements.expenseAssistantCommentColumn);
    }
    /**
     * IS_COMPLETE on TRIPS_DATA. The next method adds a column with the same name to
     * EXPENSE_ASSISTANT_ITEMS, and each probe only sees its own table.
     */
    void addTripsDataIsComplete(Database db){
        addColumnIfMissing(db, "TRIPS_DATA", "IS_COMPLETE", SchemaUpgradeStatements.tripsDataIsCompleteColumn);
    }
    /**
     * IS_COMPLETE on EXPENSE_ASSISTANT_ITEMS (plural), distinct from the TRIPS_DATA column above.
     */
    void addExpenseItemsIsComplete(Database db){
        addColumnIfMissing(db, "EXPENSE_ASSISTANT_ITEMS", "IS_COMPLETE", SchemaUpgradeStatements.expenseAssistantItemsIsCompleteColumn);
    }
    /**
     * QUICK_EXPENSE_FILE_COUNT goes on EXPENSE_ASSISTANT and is checked by its full name only.
     */
    void addExpenseAssistantQuickFileCount(Database db){
        addColumnIfMissing(db, "EXPENSE_ASSISTANT", "QUICK_EXPENSE_FILE_COUNT", SchemaUpgradeStatements.expenseAssistantQuickExpenseFileCountColumn);
    }
    /**
     * Alters two tables in one call, PROFILE_DEFAULT first and then PROFILE. If the first
     * statement throws, PROFILE is not reached during this upgrade.
     */
    void addMobileNumberFlags(Database db){
        addColumnIfMissing(db, "PROFILE_DEFAULT", "MOBILE_NUMBER", SchemaUpgradeStatements.profileDefaultMobileNumberColumn);
        addColumnIfMissing(db, "PROFILE", "MOBILE_NUMBER", SchemaUpgradeStatements.profileMobileNumberColumn);
    }
    /**
     * CARRENTAL_LICENSE_PLATE is one of many columns on TRIP_ITEM_CAR_RENTAL added by separate
     * methods; it depends on none of them.
     */
    void  addCarRentalLicensePlate(Database db){
        addColumnIfMissing(db, "TRIP_ITEM_CAR_RENTAL", "CARRENTAL_LICENSE_PLATE", SchemaUpgradeStatements.tripItemCarRentalCarrentalLicensePlateColumn);
    }
    /**
     * FS_HISTORY on TRIP_ITEM_FLIGHTS, probed independently of the other flight columns such as
     * CANCEL_STATUS, which follows in onUpgrade.
     */
    void addFlightFsHistory(Database db){
        addColumnIfMissing(db, "TRIP_ITEM_FLIGHTS", "FS_HISTORY", SchemaUpgradeStatements.tripItemFlightsFsHistoryColumn);
    }
    /**
     * CANCEL_STATUS is added only if the probe on TRIP_ITEM_FLIGHTS returns -1; rerunning the
     * upgrade leaves an existing column untouched.
     */
    void addFlightCancelStatus(Database db){
        addColumnIfMissing(db, "TRIP_ITEM_FLIGHTS", "CANCEL_STATUS", SchemaUpgradeStatements.tripItemFlightsCancelStatusColumn);
    }
    /**
     * PERSONAL_EXPENSE sits beside FLAG_PERSONAL on EXPENSE_ASSISTANT_ITEM; the two are separate
     * columns with separate statements.
     */
    void addExpenseItemPersonalExpense(Database db){
        addColumnIfMissing(db, "EXPENSE_ASSISTANT_ITEM", "PERSONAL_EXPENSE", SchemaUpgradeStatements.expenseAssistantItemPersonalExpenseColumn);
    }
    /**
     * Adds DURATION to 12 trip-item tables. Unlike the IS_MAP_VALID set, TRIP_ITEM_FLIGHTS is not
     * in this list, so this class never adds a DURATION column to flights.
     */
    void addTripItemDurationColumns(Database db){
        addColumnIfMissing(db, "TRIP_ITEM_MEETING", "DURATION", SchemaUpgradeStatements.tripItemMeetingDurationColumn);
        addColumnIfMissing(db, "TRIP_ITEM_CAR_RENTAL", "DURATION", SchemaUpgradeStatements.tripItemCarRentalDurationColumn);
        addColumnIfMissing(db, "TRIP_ITEM_COACH", "DURATION", SchemaUpgradeStatements.tripItemCoachDurationColumn);
        addColumnIfMissing(db, "TRIP_ITEM_CRUISE", "DURATION", SchemaUpgradeStatements.tripItemCruiseDurationColumn);
        addColumnIfMissing(db, "TRIP_ITEM_FERRY", "DURATION", SchemaUpgradeStatements.tripItemFerryDurationColumn);
        addColumnIfMissing(db, "TRIP_ITEM_EVENT", "DURATION", SchemaUpgradeStatements.tripItemEventDurationColumn);
        addColumnIfMissing(db, "TRIP_ITEM_LAND_TRANS", "DURATION", SchemaUpgradeStatements.tripItemLandTransDurationColumn);
        addColumnIfMissing(db, "TRIP_ITEM_RESTAURANT", "DURATION", SchemaUpgradeStatements.tripItemRestaurantDurationColumn);
        addColumnIfMissing(db, "TRIP_ITEM_SPORT", "DURATION", SchemaUpgradeStatements.tripItemSportDurationColumn);
        addColumnIfMissing(db, "TRIP_ITEM_TRAIN", "DURATION", SchemaUpgradeStatements.tripItemTrainDurationColumn);
        addColumnIfMissing(db, "TRIP_ITEM_HOTEL", "DURATION", SchemaUpgradeStatements.tripItemHotelDurationColumn);
        addColumnIfMissing(db, "TRIP_ITEM_POI", "DURATION", SchemaUpgradeStatements.tripItemPoiDurationColumn);
    }
    /**
     * Alters two tables: TZ_START and TZ_END on TRIP_ITEM_FLIGHTS, then four UTC date and time
     * columns on TRIP_ITEMS. The UTC_*_NEW columns added later by the addTripItemsUtc* methods
     * have different names, so both sets of columns can exist side by side.
     */
    void addFlightTimezoneColumns(Database db){
        addColumnIfMissing(db, "TRIP_ITEM_FLIGHTS", "TZ_START", SchemaUpgradeStatements.tripItemFlightsTzStartColumn);
        addColumnIfMissing(db, "TRIP_ITEM_FLIGHTS", "TZ_END", SchemaUpgradeStatements.tripItemFlightsTzEndColumn);
        addColumnIfMissing(db, "TRIP_ITEMS", "UTC_START_DATE", SchemaUpgradeStatements.tripItemsUtcStartDateColumn);
        addColumnIfMissing(db, "TRIP_ITEMS", "UTC_START_TIME", SchemaUpgradeStatements.tripItemsUtcStartTimeColumn);
        addColumnIfMissing(db, "TRIP_ITEMS", "UTC_END_DATE", SchemaUpgradeStatements.tripItemsUtcEndDateColumn);
        addColumnIfMissing(db, "TRIP_ITEMS", "UTC_END_TIME", SchemaUpgradeStatements.tripItemsUtcEndTimeColumn);
    }
    /**
     * HOURS_CHECKIN on AIRLINES. AIRLINES gains several more columns later in onUpgrade, each
     * probed on its own.
     */
    void addAirlinesHoursCheckin(Database db){
        addColumnIfMissing(db, "AIRLINES", "HOURS_CHECKIN", SchemaUpgradeStatements.airlinesHoursCheckinColumn);
    }
    /**
     * ID_SERVER on LOADING_TEXT. The same column name is added to DEALS by addDealsServerId; the
     * probes are per table.
     */
    void addLoadingTextServerId(Database db){
        addColumnIfMissing(db, "LOADING_TEXT", "ID_SERVER", SchemaUpgradeStatements.loadingTextIdServerColumn);
    }
    /**
     * CREATED_AT here has no _NEW suffix, unlike the DOCUMENT_BOX and TIPS created-at columns, so
     * the probe must use this exact name.
     */
    void addEmergencyContactCreatedAt(Database db){
        addColumnIfMissing(db, "EMERGENCY_CONTACT", "CREATED_AT", SchemaUpgradeStatements.emergencyContactCreatedAtColumn);
    }
    /**
     * The PROFILE half of the emergency-tutorial flag. onUpgrade calls it just before the
     * PROFILE_DEFAULT half, and each checks only its own table.
     */
    void addProfileEmergencyTutorial(Database db){
        addColumnIfMissing(db, "PROFILE", "HAS_EMERGENCY_TUTORIAL", SchemaUpgradeStatements.profileHasEmergencyTutorialColumn);
    }
    /**
     * The PROFILE_DEFAULT half of the pair. It is skipped for this upgrade if the PROFILE call
     * before it throws.
     */
    void addDefaultProfileEmergencyTutorial(Database db){
        addColumnIfMissing(db, "PROFILE_DEFAULT", "HAS_EMERGENCY_TUTORIAL", SchemaUpgradeStatements.profileDefaultHasEmergencyTutorialColumn);
    }
    /**
     * onUpgrade adds TRIP_FLAG before TRIP_FLAG_IRREGULAR. Whole-name matching keeps the two
     * apart, so TRIP_FLAG being present does not count as this column.
     */
    void addTripsDataFlagIrregular(Database db){
        addColumnIfMissing(db, "TRIPS_DATA", "TRIP_FLAG_IRREGULAR", SchemaUpgradeStatements.tripsDataTripFlagIrregularColumn);
    }
    /**
     * TRIP_FLAG on TRIPS_DATA, probed separately from TRIP_FLAG_IRREGULAR.
     */
    void addTripsDataFlag(Database db){
        addColumnIfMissing(db, "TRIPS_DATA", "TRIP_FLAG", SchemaUpgradeStatements.tripsDataTripFlagColumn);
    }
    /**
     * REQUIREMENTS and SHERPA_REQUIREMENTS are separate TRAVEL_DOCS columns. Each has its own
     * method and probe, so either can be added alone.
     */
    void addTravelDocsRequirements(Database db){
        addColumnIfMissing(db, "TRAVEL_DOCS", "REQUIREMENTS", SchemaUpgradeStatements.travelDocsRequirementsColumn);
    }
    /**
     * TRAVEL_RESTRICTION_REQ is a different table from TRAVEL_RESTRICTION; this probe queries only
     * the _REQ table.
     */
    void addTravelRestrictionReqTitle(Database db){
        addColumnIfMissing(db, "TRAVEL_RESTRICTION_REQ", "TITLE", SchemaUpgradeStatements.travelRestrictionReqTitleColumn);
    }
    /**
     * SHERPA_REQUIREMENTS is probed by its full name, so the plain REQUIREMENTS column does not
     * satisfy it.
     */
    void addTravelDocsSherpaRequirements(Database db){
        addColumnIfMissing(db, "TRAVEL_DOCS", "SHERPA_REQUIREMENTS", SchemaUpgradeStatements.travelDocsSherpaRequirementsColumn);
    }
    /**
     * DATA on NOTIFICATIONS, added only when absent. NOTIFICATIONS also gains TRIP_ITEM_ID_SERVER
     * and two _NEW date columns through other methods.
     */
    void addNotificationsData(Database db){
        addColumnIfMissing(db, "NOTIFICATIONS", "DATA", SchemaUpgradeStatements.notificationsDataColumn);
    }
    /**
     * CHECKIN_CREDIT is a different name from CHECKIN_URL and CHECKIN_TIME, so
     * addFlightCheckinFields does not cover it.
     */
    void addFlightCheckinCredit(Database db){
        addColumnIfMissing(db, "TRIP_ITEM_FLIGHTS", "CHECKIN_CREDIT", SchemaUpgradeStatements.tripItemFlightsCheckinCreditColumn);
    }
    /**
     * MASK_STATUS goes on TRAVEL_RESTRICTION. The query concatenates the table name, so the table
     * must exist before this call.
     */
    void addTravelRestrictionMaskStatus(Database db){
        addColumnIfMissing(db, "TRAVEL_RESTRICTION", "MASK_STATUS", SchemaUpgradeStatements.travelRestrictionMaskStatusColumn);
    }
    /**
     * The region code pair on TRAVEL_DOCS. Departure and arrival are separate columns with
     * separate probes.
     */
    void addTravelDocsDepartureRegionCode(Database db){
        addColumnIfMissing(db, "TRAVEL_DOCS", "DEPARTURE_REGION_CODE", SchemaUpgradeStatements.travelDocsDepartureRegionCodeColumn);
    }
    /**
     * Arrival region code, added independently of the departure one.
     */
    void addTravelDocsArrivalRegionCode(Database db){
        addColumnIfMissing(db, "TRAVEL_DOCS", "ARRIVAL_REGION_CODE", SchemaUpgradeStatements.travelDocsArrivalRegionCodeColumn);
    }
    /**
     * DEPARTURE_COUNTRY_CODE differs in word order from COUNTRY_DEPARTURE_CODE, which
     * addTravelDocsCountryCodes adds. They are two distinct columns and neither probe sees the
     * other.
     */
    void addTravelDocsDepartureCountryCode(Database db){
        addColumnIfMissing(db, "TRAVEL_DOCS", "DEPARTURE_COUNTRY_CODE", SchemaUpgradeStatements.travelDocsDepartureCountryCodeColumn);
    }
    /**
     * Same distinction on the arrival side: ARRIVAL_COUNTRY_CODE versus COUNTRY_ARRIVAL_CODE.
     */
    void addTravelDocsArrivalCountryCode(Database db){
        addColumnIfMissing(db, "TRAVEL_DOCS", "ARRIVAL_COUNTRY_CODE", SchemaUpgradeStatements.travelDocsArrivalCountryCodeColumn);
    }
    /**
     * RESTRICTION_STATUS on TRAVEL_DOCS, probed on its own before any ALTER.
     */
    void addTravelDocsRestrictionStatus(Database db){
        addColumnIfMissing(db, "TRAVEL_DOCS", "RESTRICTION_STATUS", SchemaUpgradeStatements.travelDocsRestrictionStatusColumn);
    }
    /**
     * GROUP_ID on TRAVEL_DOCS. onUpgrade calls it immediately before addTravelDocsOrderNo.
     */
    void addTravelDocsGroupId(Database db){
        addColumnIfMissing(db, "TRAVEL_DOCS", "GROUP_ID", SchemaUpgradeStatements.travelDocsGroupIdColumn);
    }
    /**
     * ORDER_NO is also added to AD_CATEGORY by addAdCategoryOrderNo. The two probes are
     * independent because each queries its own table.
     */
    void addTravelDocsOrderNo(Database db){
        addColumnIfMissing(db, "TRAVEL_DOCS", "ORDER_NO", SchemaUpgradeStatements.travelDocsOrderNoColumn);
    }
    /**
     * The column name is DESCRIPTION_TRAVELDOC, not DESCRIPTION; the probe matches only this full
     * name.
     */
    void addTravelRestrictionDescription(Database db){
        addColumnIfMissing(db, "TRAVEL_RESTRICTION", "DESCRIPTION_TRAVELDOC", SchemaUpgradeStatements.travelRestrictionDescriptionTraveldocColumn);
    }
    /**
     * LEVEL6_MESSAGES on TRAVEL_DOCS. Its probe matches the name exactly, digit included.
     */
    void addTravelDocsLevel6Messages(Database db){
        addColumnIfMissing(db, "TRAVEL_DOCS", "LEVEL6_MESSAGES", SchemaUpgradeStatements.travelDocsLevel6MessagesColumn);
    }
    /**
     * RESERVATION_NO on TRIP_ITEM_CAR_RENTAL, independent of the car rental date and location
     * columns.
     */
    void addCarRentalReservationNo(Database db){
        addColumnIfMissing(db, "TRIP_ITEM_CAR_RENTAL", "RESERVATION_NO", SchemaUpgradeStatements.tripItemCarRentalReservationNoColumn);
    }
    /**
     * GOLD_BANNER_CLOSED on TRIP_ITEM_FLIGHTS is added at most once per install, because later
     * upgrades find it through the probe.
     */
    void addFlightGoldBannerClosed(Database db){
        addColumnIfMissing(db, "TRIP_ITEM_FLIGHTS", "GOLD_BANNER_CLOSED", SchemaUpgradeStatements.tripItemFlightsGoldBannerClosedColumn);
    }
    /**
     * This COUNTRY_CODE goes on AIRLINES; the next method adds the same name to AIRPORT, and
     * neither probe sees the other table.
     */
    void addAirlinesCountryCode(Database db){
        addColumnIfMissing(db, "AIRLINES", "COUNTRY_CODE", SchemaUpgradeStatements.airlinesCountryCodeColumn);
    }
    /**
     * AIRPORT receives COUNTRY_CODE. The table must already exist when the probe runs.
     */
    void addAirportCountryCode(Database db){
        addColumnIfMissing(db, "AIRPORT", "COUNTRY_CODE", SchemaUpgradeStatements.airportCountryCodeColumn);
    }
    /**
     * NATIONAL_CARRIER on AIRLINES, one of several AIRLINES columns probed one by one.
     */
    void addAirlinesNationalCarrier(Database db){
        addColumnIfMissing(db, "AIRLINES", "NATIONAL_CARRIER", SchemaUpgradeStatements.airlinesNationalCarrierColumn);
    }
    /**
     * LINK and WEB_LINK (added by addAirlinesWebLink) are different names, so each needs its own
     * probe and statement.
     */
    void addAirlinesLink(Database db){
        addColumnIfMissing(db, "AIRLINES", "LINK", SchemaUpgradeStatements.airlinesLinkColumn);
    }
    /**
     * ICAO on AIRLINES. onUpgrade calls it after addTravelDocsRestrictionStatus, but the two are
     * unrelated tables.
     */
    void addAirlinesIcao(Database db){
        addColumnIfMissing(db, "AIRLINES", "ICAO", SchemaUpgradeStatements.airlinesIcaoColumn);
    }
    /**
     * TRAVEL_RISK_LINK receives STATUS, MESSAGE, SOURCE_COUNTRY_CODE and SOURCE_NAME through four
     * separate methods.
     */
    void addTravelRiskLinkStatus(Database db){
        addColumnIfMissing(db, "TRAVEL_RISK_LINK", "STATUS", SchemaUpgradeStatements.travelRiskLinkStatusColumn);
    }
    /**
     * MESSAGE on TRAVEL_RISK_LINK, added independently of STATUS.
     */
    void addTravelRiskLinkMessage(Database db){
        addColumnIfMissing(db, "TRAVEL_RISK_LINK", "MESSAGE", SchemaUpgradeStatements.travelRiskLinkMessageColumn);
    }
    /**
     * SOURCE_COUNTRY_CODE on TRAVEL_RISK_LINK. The next method adds COUNTRY_CODE to TRAVEL_RISK, a
     * different table.
     */
    void addTravelRiskLinkSourceCountryCode(Database db){
        addColumnIfMissing(db, "TRAVEL_RISK_LINK", "SOURCE_COUNTRY_CODE", SchemaUpgradeStatements.travelRiskLinkSourceCountryCodeColumn);
    }
    /**
     * COUNTRY_CODE on TRAVEL_RISK, checked without reference to TRAVEL_RISK_LINK.
     */
    void addTravelRiskCountryCode(Database db){
        addColumnIfMissing(db, "TRAVEL_RISK", "COUNTRY_CODE", SchemaUpgradeStatements.travelRiskCountryCodeColumn);
    }
    /**
     * ID_SERVER on DEALS. The probe looks only at DEALS, so the LOADING_TEXT column of the same
     * name does not affect it.
     */
    void addDealsServerId(Database db){
        addColumnIfMissing(db, "DEALS", "ID_SERVER", SchemaUpgradeStatements.dealsIdServerColumn);
    }
    /**
     * EXP_DATE_NEW and OFFER_EXP_DATE_NEW are separate IAB_DATA columns, and onUpgrade adds them
     * back to back.
     */
    void addIabExpDate(Database db){
        addColumnIfMissing(db, "IAB_DATA", "EXP_DATE_NEW", SchemaUpgradeStatements.iabDataExpDateNewColumn);
    }
    /**
     * AD_CATEGORY gets three columns from three methods; APP_ICON_URL is first in onUpgrade.
     */
    void addAdCategoryAppIconUrl(Database db){
        addColumnIfMissing(db, "AD_CATEGORY", "APP_ICON_URL", SchemaUpgradeStatements.adCategoryAppIconUrlColumn);
    }
    /**
     * WEBAPP_ICON_URL is a different name from APP_ICON_URL, so whole-name matching adds it even
     * when the other exists.
     */
    void addAdCategoryWebappIconUrl(Database db){
        addColumnIfMissing(db, "AD_CATEGORY", "WEBAPP_ICON_URL", SchemaUpgradeStatements.adCategoryWebappIconUrlColumn);
    }
    /**
     * ORDER_NO on AD_CATEGORY, distinct from TRAVEL_DOCS.ORDER_NO.
     */
    void addAdCategoryOrderNo(Database db){
        addColumnIfMissing(db, "AD_CATEGORY", "ORDER_NO", SchemaUpgradeStatements.adCategoryOrderNoColumn);
    }
    /**
     * RENEWABLE on IAB_DATA. onUpgrade adds it before AUTO_RENEWAL, but neither check depends on
     * the other.
     */
    void addIabRenewable(Database db){
        addColumnIfMissing(db, "IAB_DATA", "RENEWABLE", SchemaUpgradeStatements.iabDataRenewableColumn);
    }
    /**
     * AUTO_RENEWAL on IAB_DATA, checked by full name only.
     */
    void addIabAutoRenewal(Database db){
        addColumnIfMissing(db, "IAB_DATA", "AUTO_RENEWAL", SchemaUpgradeStatements.iabDataAutoRenewalColumn);
    }
    /**
     * OFFER_EXP_DATE_NEW on IAB_DATA, independent of EXP_DATE_NEW.
     */
    void addIabOfferExpDate(Database db){
        addColumnIfMissing(db, "IAB_DATA", "OFFER_EXP_DATE_NEW", SchemaUpgradeStatements.iabDataOfferExpDateNewColumn);
    }
    /**
     * REDIRECTION_TYPE on DEALS, one of five DEALS columns that onUpgrade adds in a row.
     */
    void addDealsRedirectionType(Database db){
        addColumnIfMissing(db, "DEALS", "REDIRECTION_TYPE", SchemaUpgradeStatements.dealsRedirectionTypeColumn);
    }
    /**
     * DISPLAY_POPUP on DEALS, probed separately from REDIRECTION_TYPE.
     */
    void addDealsDisplayPopup(Database db){
        addColumnIfMissing(db, "DEALS", "DISPLAY_POPUP", SchemaUpgradeStatements.dealsDisplayPopupColumn);
    }
    /**
     * LAST_SHOWN on DEALS. It is called later in onUpgrade than the other DEALS columns, which is
     * harmless since every probe is independent.
     */
    void addDealsLastShown(Database db){
        addColumnIfMissing(db, "DEALS", "LAST_SHOWN", SchemaUpgradeStatements.dealsLastShownColumn);
    }
    /**
     * REF_ID on DEALS. MSIG_BANNER gets a REF_ID of its own from addMsigBannerRefId.
     */
    void addDealsRefId(Database db){
        addColumnIfMissing(db, "DEALS", "REF_ID", SchemaUpgradeStatements.dealsRefIdColumn);
    }
    /**
     * TRACK_ID on DEALS, mirrored on MSIG_BANNER by addMsigBannerTrackId.
     */
    void addDealsTrackId(Database db){
        addColumnIfMissing(db, "DEALS", "TRACK_ID", SchemaUpgradeStatements.dealsTrackIdColumn);
    }
    /**
     * The PROFILE half of the QR trip tutorial flag, added only when the probe on PROFILE returns
     * -1.
     */
    void addProfileQrTripTutorial(Database db){
        addColumnIfMissing(db, "PROFILE", "HAS_QR_TRIP_TUTORIAL", SchemaUpgradeStatements.profileHasQrTripTutorialColumn);
    }
    /**
     * The PROFILE_DEFAULT half, checked separately, so either table can be upgraded alone.
     */
    void addDefaultProfileQrTripTutorial(Database db){
        addColumnIfMissing(db, "PROFILE_DEFAULT", "HAS_QR_TRIP_TUTORIAL", SchemaUpgradeStatements.profileDefaultHasQrTripTutorialColumn);
    }
    /**
     * CLIENT_ID on BANNER_IAPU. This is the last call in onUpgrade's sequence, so an exception
     * anywhere earlier leaves it unapplied.
     */
    void addBannerIapuClientId(Database db){
        addColumnIfMissing(db, "BANNER_IAPU", "CLIENT_ID", SchemaUpgradeStatements.bannerIapuClientIdColumn);
    }
    /**
     * The probe targets MSIG_BANNER while the statement comes from a partnerBanner field. The
     * check stops re-running only if that statement adds TYPE to this same table.
     */
    void addMsigBannerType(Database db){
        addColumnIfMissing(db, "MSIG_BANNER", "TYPE", SchemaUpgradeStatements.partnerBannerTypeColumn);
    }
    /**
     * BODY2 on MSIG_BANNER, matched by its full name including the digit.
     */
    void addMsigBannerBody2(Database db){
        addColumnIfMissing(db, "MSIG_BANNER", "BODY2", SchemaUpgradeStatements.partnerBannerBody2Column);
    }
    /**
     * DEAL_ID on MSIG_BANNER is a different name from DEALS_ID, which addMsigBannerDealsId adds,
     * so each has its own probe.
     */
    void addMsigBannerDealId(Database db){
        addColumnIfMissing(db, "MSIG_BANNER", "DEAL_ID", SchemaUpgradeStatements.partnerBannerDealIdColumn);
    }
    /**
     * REF_ID on MSIG_BANNER, tracked separately from DEALS.REF_ID.
     */
    void addMsigBannerRefId(Database db){
        addColumnIfMissing(db, "MSIG_BANNER", "REF_ID", SchemaUpgradeStatements.partnerBannerRefIdColumn);
    }
    /**
     * TRACK_ID on MSIG_BANNER, the last of the five banner columns onUpgrade adds together.
     */
    void addMsigBannerTrackId(Database db){
        addColumnIfMissing(db, "MSIG_BANNER", "TRACK_ID", SchemaUpgradeStatements.partnerBannerTrackIdColumn);
    }
    /**
     * The probed column is IS_AIG, while the statement is read from a field with another name.
     * Whatever column that statement actually adds is what later probes look for.
     */
    void addTripItemsIsAig(Database db){
        addColumnIfMissing(db, "TRIP_ITEMS", "IS_AIG", SchemaUpgradeStatements.tripItemsIsPartnerItemColumn);
    }
    /**
     * IS_REMINDER_ABOVE_CLOSED on TRIP_ITEMS. Its BELOW counterpart follows, with a separate
     * probe.
     */
    void addTripItemsReminderAboveClosed(Database db){
        addColumnIfMissing(db, "TRIP_ITEMS", "IS_REMINDER_ABOVE_CLOSED", SchemaUpgradeStatements.tripItemsIsReminderAboveClosedColumn);
    }
    /**
     * IS_REMINDER_BELOW_CLOSED on TRIP_ITEMS, added even if the ABOVE column already exists.
     */
    void addTripItemsReminderBelowClosed(Database db){
        addColumnIfMissing(db, "TRIP_ITEMS", "IS_REMINDER_BELOW_CLOSED", SchemaUpgradeStatements.tripItemsIsReminderBelowClosedColumn);
    }
    /**
     * CREATED_AT_NEW on TIPS. The next method adds UPDATED_AT_NEW to the same table.
     */
    void addTipsCreatedAt(Database db){
        addColumnIfMissing(db, "TIPS", "CREATED_AT_NEW", SchemaUpgradeStatements.tipsCreatedAtNewColumn);
    }
    /**
     * UPDATED_AT_NEW on TIPS, probed on its own.
     */
    void addTipsUpdatedAt(Database db){
        addColumnIfMissing(db, "TIPS", "UPDATED_AT_NEW", SchemaUpgradeStatements.tipsUpdatedAtNewColumn);
    }
    /**
     * The column name carries the _NEW suffix; the probe looks only for that full name on
     * HELPER_LOCAL_PUSH_NOTIFICATION.
     */
    void addLocalPushFlightArrivalDateTime(Database db){
        addColumnIfMissing(db, "HELPER_LOCAL_PUSH_NOTIFICATION", "FLIGHT_ARRIVAL_DATE_TIME_NEW", SchemaUpgradeStatements.helperLocalPushNotificationFlightArrivalDateTimeNewColumn);
    }
    /**
     * WEATHER_FORECAST_CACHE is a different table from WEATHER_FORECAST, which gets its own
     * LAST_UPDATED_NEW from addWeatherForecastLastUpdated.
     */
    void addWeatherForecastCacheLastUpdated(Database db){
        addColumnIfMissing(db, "WEATHER_FORECAST_CACHE", "LAST_UPDATED_NEW", SchemaUpgradeStatements.weatherForecastCacheLastUpdatedNewColumn);
    }
    /**
     * The homestay date and time columns come from four methods. onUpgrade calls them as check-in
     * date, check-out date, check-in time, check-out time.
     */
    void addHomestayCheckinDate(Database db){
        addColumnIfMissing(db, "TRIP_ITEM_HOMESTAY", "HOMESTAY_CHECKIN_DATE_NEW", SchemaUpgradeStatements.tripItemHomestayHomestayCheckinDateNewColumn);
    }
    /**
     * Check-out date on TRIP_ITEM_HOMESTAY, probed independently of check-in.
     */
    void addHomestayCheckoutDate(Database db){
        addColumnIfMissing(db, "TRIP_ITEM_HOMESTAY", "HOMESTAY_CHECKOUT_DATE_NEW", SchemaUpgradeStatements.tripItemHomestayHomestayCheckoutDateNewColumn);
    }
    /**
     * Check-in time. Its check-out counterpart is defined further down, but its position in the
     * file has no effect on onUpgrade's order.
     */
    void addHomestayCheckinTime(Database db){
        addColumnIfMissing(db, "TRIP_ITEM_HOMESTAY", "HOMESTAY_CHECKIN_TIME_NEW", SchemaUpgradeStatements.tripItemHomestayHomestayCheckinTimeNewColumn);
    }
    /**
     * BACKGROUND on TRIP_ITEM_EVENT, one of the fourteen per-table BACKGROUND calls.
     */
    void addTripItemEventBackground(Database db){
        addColumnIfMissing(db, "TRIP_ITEM_EVENT", "BACKGROUND", SchemaUpgradeStatements.tripItemEventBackgroundColumn);
    }
    /**
     * EVENT_ADDRESS_COUNTRY_CODE sits beside EVENT_ADDRESS_COUNTRY, which
     * addLocationCountryCityColumns adds; they are separate columns.
     */
    void addTripItemEventAddressCountryCode(Database db){
        addColumnIfMissing(db, "TRIP_ITEM_EVENT", "EVENT_ADDRESS_COUNTRY_CODE", SchemaUpgradeStatements.tripItemEventEventAddressCountryCodeColumn);
    }
    /**
     * AMOUNT on EXPENSE_ASSISTANT_ITEMS (plural). The singular EXPENSE_ASSISTANT_ITEM table is not
     * touched by this call.
     */
    void addExpenseItemsAmount(Database db){
        addColumnIfMissing(db, "EXPENSE_ASSISTANT_ITEMS", "AMOUNT", SchemaUpgradeStatements.expenseAssistantItemsAmountColumn);
    }
    /**
     * RECEIPT_MISSING on EXPENSE_ASSISTANT_ITEMS, added only if absent.
     */
    void addExpenseItemsReceiptMissing(Database db){
        addColumnIfMissing(db, "EXPENSE_ASSISTANT_ITEMS", "RECEIPT_MISSING", SchemaUpgradeStatements.expenseAssistantItemsReceiptMissingColumn);
    }
    /**
     * STATUS on EXPENSE_ASSISTANT_ITEMS, separate from EXPENSE_ASSISTANT.STATUS added by
     * addExpenseAssistantEndDateRefStatus.
     */
    void addExpenseItemsStatus(Database db){
        addColumnIfMissing(db, "EXPENSE_ASSISTANT_ITEMS", "STATUS", SchemaUpgradeStatements.expenseAssistantItemsStatusColumn);
    }
    /**
     * COMMENT on EXPENSE_ASSISTANT_ITEMS, separate from EXPENSE_ASSISTANT.COMMENT.
     */
    void addExpenseItemsComment(Database db){
        addColumnIfMissing(db, "EXPENSE_ASSISTANT_ITEMS", "COMMENT", SchemaUpgradeStatements.expenseAssistantItemsCommentColumn);
    }
    /**
     * URL on TRAVEL_RISK. The table is queried by name, so it must exist before this call.
     */
    void addTravelRiskUrl(Database db){
        addColumnIfMissing(db, "TRAVEL_RISK", "URL", SchemaUpgradeStatements.travelRiskUrlColumn);
    }
    /**
     * SOURCE_NAME on TRAVEL_RISK_LINK, independent of SOURCE_COUNTRY_CODE.
     */
    void addTravelRiskLinkSourceName(Database db){
        addColumnIfMissing(db, "TRAVEL_RISK_LINK", "SOURCE_NAME", SchemaUpgradeStatements.travelRiskLinkSourceNameColumn);
    }
    /**
     * CANCELLATION_POLICY on TRIP_ITEM_HOTEL, checked on its own.
     */
    void addTripItemHotelCancellationPolicy(Database db){
        addColumnIfMissing(db, "TRIP_ITEM_HOTEL", "CANCELLATION_POLICY", SchemaUpgradeStatements.tripItemHotelCancellationPolicyColumn);
    }
    /**
     * HOTEL_COUNTRY_CODE is a different name from HOTEL_COUNTRY, which the location method adds,
     * so both can coexist.
     */
    void addTripItemHotelCountryCode(Database db){
        addColumnIfMissing(db, "TRIP_ITEM_HOTEL", "HOTEL_COUNTRY_CODE", SchemaUpgradeStatements.tripItemHotelHotelCountryCodeColumn);
    }
    /**
     * DATE_OF_BIRTH_E and DATE_OF_BIRTH_NEW are different names on PROFILE_DEFAULT. Each has its
     * own method, so both columns can be present.
     */
    void addDefaultProfileDateOfBirthE(Database db){
        addColumnIfMissing(db, "PROFILE_DEFAULT", "DATE_OF_BIRTH_E", SchemaUpgradeStatements.profileDefaultDateOfBirthEColumn);
    }
    /**
     * The PROFILE counterpart of the _E birth date, probed separately from PROFILE_DEFAULT.
     */
    void addProfileDateOfBirthE(Database db){
        addColumnIfMissing(db, "PROFILE", "DATE_OF_BIRTH_E", SchemaUpgradeStatements.profileDateOfBirthEColumn);
    }
    /**
     * ISSUE_DATE_E on PROFILE_PASSPORT, distinct from ISSUE_DATE_NEW added by
     * addPassportIssueDate.
     */
    void addPassportIssueDateE(Database db){
        addColumnIfMissing(db, "PROFILE_PASSPORT", "ISSUE_DATE_E", SchemaUpgradeStatements.profilePassportIssueDateEColumn);
    }
    /**
     * EXPIRY_DATE_E versus EXPIRY_DATE_NEW: two separate passport columns with separate probes.
     */
    void addPassportExpiryDateE(Database db){
        addColumnIfMissing(db, "PROFILE_PASSPORT", "EXPIRY_DATE_E", SchemaUpgradeStatements.profilePassportExpiryDateEColumn);
    }
    /**
     * DATE_OF_BIRTH_E on PROFILE_PASSPORT, alongside DATE_OF_BIRTH_NEW.
     */
    void addPassportDateOfBirthE(Database db){
        addColumnIfMissing(db, "PROFILE_PASSPORT", "DATE_OF_BIRTH_E", SchemaUpgradeStatements.profilePassportDateOfBirthEColumn);
    }
    /**
     * DATE_OF_BIRTH_E on PROFILE_VISA. The visa table also gets DATE_OF_BIRTH_NEW from
     * addVisaDateOfBirth.
     */
    void addVisaDateOfBirthE(Database db){
        addColumnIfMissing(db, "PROFILE_VISA", "DATE_OF_BIRTH_E", SchemaUpgradeStatements.profileVisaDateOfBirthEColumn);
    }
    /**
     * VALID_THRU_E on PROFILE_CARD_AND_BANK. The next method adds VALID_THRU_NEW, a different
     * name.
     */
    void addCardAndBankValidThruE(Database db){
        addColumnIfMissing(db, "PROFILE_CARD_AND_BANK", "VALID_THRU_E", SchemaUpgradeStatements.profileCardAndBankValidThruEColumn);
    }
    /**
     * VALID_THRU_NEW, checked without regard to VALID_THRU_E.
     */
    void addCardAndBankValidThru(Database db){
        addColumnIfMissing(db, "PROFILE_CARD_AND_BANK", "VALID_THRU_NEW", SchemaUpgradeStatements.profileCardAndBankValidThruNewColumn);
    }
    /**
     * BACKGROUND on TRIP_ITEM_COACH. Each of the BACKGROUND methods probes only its own table.
     */
    void addTripItemCoachBackground(Database db){
        addColumnIfMissing(db, "TRIP_ITEM_COACH", "BACKGROUND", SchemaUpgradeStatements.tripItemCoachBackgroundColumn);
    }
    /**
     * BACKGROUND on TRIP_ITEM_CRUISE, added once and then skipped on later upgrades.
     */
    void addTripItemCruiseBackground(Database db){
        addColumnIfMissing(db, "TRIP_ITEM_CRUISE", "BACKGROUND", SchemaUpgradeStatements.tripItemCruiseBackgroundColumn);
    }
    /**
     * Check-out time, the last of the four homestay date and time columns in onUpgrade's order.
     */
    void addHomestayCheckoutTime(Database db){
        addColumnIfMissing(db, "TRIP_ITEM_HOMESTAY", "HOMESTAY_CHECKOUT_TIME_NEW", SchemaUpgradeStatements.tripItemHomestayHomestayCheckoutTimeNewColumn);
    }
    /**
     * BACKGROUND on TRIP_ITEM_FERRY, independent of the ferry date columns.
     */
    void addTripItemFerryBackground(Database db){
        addColumnIfMissing(db, "TRIP_ITEM_FERRY", "BACKGROUND", SchemaUpgradeStatements.tripItemFerryBackgroundColumn);
    }
    /**
     * BACKGROUND on TRIP_ITEM_HOMESTAY. This table is covered here even though the location and
     * map methods leave it out.
     */
    void addTripItemHomestayBackground(Database db){
        addColumnIfMissing(db, "TRIP_ITEM_HOMESTAY", "BACKGROUND", SchemaUpgradeStatements.tripItemHomestayBackgroundColumn);
    }
    /**
     * BACKGROUND on TRIP_ITEM_HOTEL, probed separately from the hotel date columns.
     */
    void addTripItemHotelBackground(Database db){
        addColumnIfMissing(db, "TRIP_ITEM_HOTEL", "BACKGROUND", SchemaUpgradeStatements.tripItemHotelBackgroundColumn);
    }
    /**
     * BACKGROUND on TRIP_ITEM_MEETING, one of the fourteen background calls.
     */
    void addTripItemMeetingBackground(Database db){
        addColumnIfMissing(db, "TRIP_ITEM_MEETING", "BACKGROUND", SchemaUpgradeStatements.tripItemMeetingBackgroundColumn);
    }
    /**
     * MEETING_LOCATION_COUNTRY_CODE is a separate name from MEETING_LOCATION_COUNTRY, so the
     * location method's column does not satisfy this probe.
     */
    void addMeetingLocationCountryCode(Database db){
        addColumnIfMissing(db, "TRIP_ITEM_MEETING", "MEETING_LOCATION_COUNTRY_CODE", SchemaUpgradeStatements.tripItemMeetingMeetingLocationCountryCodeColumn);
    }
    /**
     * BACKGROUND on TRIP_ITEM_POI, independent of the TIPOI date columns.
     */
    void addTripItemPoiBackground(Database db){
        addColumnIfMissing(db, "TRIP_ITEM_POI", "BACKGROUND", SchemaUpgradeStatements.tripItemPoiBackgroundColumn);
    }
    /**
     * TIPOI_ADDRESS_COUNTRY_CODE keeps the TIPOI prefix used by the table's other address columns;
     * the probe matches it exactly.
     */
    void addTripItemPoiAddressCountryCode(Database db){
        addColumnIfMissing(db, "TRIP_ITEM_POI", "TIPOI_ADDRESS_COUNTRY_CODE", SchemaUpgradeStatements.tripItemPoiTipoiAddressCountryCodeColumn);
    }
    /**
     * BACKGROUND on TRIP_ITEM_RESTAURANT, checked on its own.
     */
    void addTripItemRestaurantBackground(Database db){
        addColumnIfMissing(db, "TRIP_ITEM_RESTAURANT", "BACKGROUND", SchemaUpgradeStatements.tripItemRestaurantBackgroundColumn);
    }
    /**
     * REST_ADDRESS_COUNTRY_CODE uses the REST_ prefix like the restaurant address columns added by
     * the location method.
     */
    void addTripItemRestaurantAddressCountryCode(Database db){
        addColumnIfMissing(db, "TRIP_ITEM_RESTAURANT", "REST_ADDRESS_COUNTRY_CODE", SchemaUpgradeStatements.tripItemRestaurantRestAddressCountryCodeColumn);
    }
    /**
     * BACKGROUND on TRIP_ITEM_SPORT, added only when the probe returns -1.
     */
    void addTripItemSportBackground(Database db){
        addColumnIfMissing(db, "TRIP_ITEM_SPORT", "BACKGROUND", SchemaUpgradeStatements.tripItemSportBackgroundColumn);
    }
    /**
     * SPORT_ADDRESS_COUNTRY_CODE, distinct from SPORT_ADDRESS_COUNTRY.
     */
    void addTripItemSportAddressCountryCode(Database db){
        addColumnIfMissing(db, "TRIP_ITEM_SPORT", "SPORT_ADDRESS_COUNTRY_CODE", SchemaUpgradeStatements.tripItemSportSportAddressCountryCodeColumn);
    }
    /**
     * BACKGROUND on TRIP_ITEM_TRAIN, independent of the train date and code columns.
     */
    void addTripItemTrainBackground(Database db){
        addColumnIfMissing(db, "TRIP_ITEM_TRAIN", "BACKGROUND", SchemaUpgradeStatements.tripItemTrainBackgroundColumn);
    }
    /**
     * BACKGROUND on TRIP_ITEM_CAR_RENTAL, the second-to-last background call in onUpgrade.
     */
    void addTripItemCarRentalBackground(Database db){
        addColumnIfMissing(db, "TRIP_ITEM_CAR_RENTAL", "BACKGROUND", SchemaUpgradeStatements.tripItemCarRentalBackgroundColumn);
    }
    /**
     * EVENT_END_TIME_NEW on TRIP_ITEM_EVENT. onUpgrade adds it last of the four event date and
     * time columns.
     */
    void addTripItemEventEndTime(Database db){
        addColumnIfMissing(db, "TRIP_ITEM_EVENT", "EVENT_END_TIME_NEW", SchemaUpgradeStatements.tripItemEventEventEndTimeNewColumn);
    }
    /**
     * ARRIVAL_DATE_NEW on TRAVEL_DOCS, added only if absent.
     */
    void addTravelDocsArrivalDate(Database db){
        addColumnIfMissing(db, "TRAVEL_DOCS", "ARRIVAL_DATE_NEW", SchemaUpgradeStatements.travelDocsArrivalDateNewColumn);
    }
    /**
     * PASSPORT_EXPIRATION_NEW on TRAVEL_DOCS, probed by its full name.
     */
    void addTravelDocsPassportExpiration(Database db){
        addColumnIfMissing(db, "TRAVEL_DOCS", "PASSPORT_EXPIRATION_NEW", SchemaUpgradeStatements.travelDocsPassportExpirationNewColumn);
    }
    /**
     * TIPOI_END_DATE_NEW on TRIP_ITEM_POI. onUpgrade adds it third of the four POI date and time
     * columns.
     */
    void addTripItemPoiEndDate(Database db){
        addColumnIfMissing(db, "TRIP_ITEM_POI", "TIPOI_END_DATE_NEW", SchemaUpgradeStatements.tripItemPoiTipoiEndDateNewColumn);
    }
    /**
     * CARRENTAL_DROPOFF_DATE_NEW; the car rental date and time columns are added pickup date,
     * pickup time, drop-off date, drop-off time in onUpgrade.
     */
    void addCarRentalDropoffDate(Database db){
        addColumnIfMissing(db, "TRIP_ITEM_CAR_RENTAL", "CARRENTAL_DROPOFF_DATE_NEW", SchemaUpgradeStatements.tripItemCarRentalCarrentalDropoffDateNewColumn);
    }
    /**
     * Drop-off time, probed independently of drop-off date.
     */
    void addCarRentalDropoffTime(Database db){
        addColumnIfMissing(db, "TRIP_ITEM_CAR_RENTAL", "CARRENTAL_DROPOFF_TIME_NEW", SchemaUpgradeStatements.tripItemCarRentalCarrentalDropoffTimeNewColumn);
    }
    /**
     * Pickup date. Its time counterpart is defined much further down, which has no effect on
     * onUpgrade's order.
     */
    void addCarRentalPickupDate(Database db){
        addColumnIfMissing(db, "TRIP_ITEM_CAR_RENTAL", "CARRENTAL_PICKUP_DATE_NEW", SchemaUpgradeStatements.tripItemCarRentalCarrentalPickupDateNewColumn);
    }
    /**
     * LANDTRANS_DROPOFF_DATE_NEW on TRIP_ITEM_LAND_TRANS, added only when absent.
     */
    void addLandTransDropoffDate(Database db){
        addColumnIfMissing(db, "TRIP_ITEM_LAND_TRANS", "LANDTRANS_DROPOFF_DATE_NEW", SchemaUpgradeStatements.tripItemLandTransLandtransDropoffDateNewColumn);
    }
    /**
     * LANDTRANS_DROPOFF_COUNTRY_CODE differs from LANDTRANS_DROPOFF_COUNTRY, so the location
     * method's column does not satisfy this probe.
     */
    void addLandTransDropoffCountryCode(Database db){
        addColumnIfMissing(db, "TRIP_ITEM_LAND_TRANS", "LANDTRANS_DROPOFF_COUNTRY_CODE", SchemaUpgradeStatements.tripItemLandTransLandtransDropoffCountryCodeColumn);
    }
    /**
     * Pickup country code, checked separately from the drop-off code.
     */
    void addLandTransPickupCountryCode(Database db){
        addColumnIfMissing(db, "TRIP_ITEM_LAND_TRANS", "LANDTRANS_PICKUP_COUNTRY_CODE", SchemaUpgradeStatements.tripItemLandTransLandtransPickupCountryCodeColumn);
    }
    /**
     * COACH_ARRIVAL_TIME_NEW. onUpgrade adds the coach columns as departure date, departure time,
     * arrival date, arrival time.
     */
    void addTripItemCoachArrivalTime(Database db){
        addColumnIfMissing(db, "TRIP_ITEM_COACH", "COACH_ARRIVAL_TIME_NEW", SchemaUpgradeStatements.tripItemCoachCoachArrivalTimeNewColumn);
    }
    /**
     * COACH_DEPATURE_DATE_NEW keeps the DEPATURE spelling, and the probe must use it unchanged.
     */
    void addTripItemCoachDepartureDate(Database db){
        addColumnIfMissing(db, "TRIP_ITEM_COACH", "COACH_DEPATURE_DATE_NEW", SchemaUpgradeStatements.tripItemCoachCoachDepartureDateNewColumn);
    }
    /**
     * Coach departure time, with the same DEPATURE spelling rule as the date.
     */
    void addTripItemCoachDepartureTime(Database db){
        addColumnIfMissing(db, "TRIP_ITEM_COACH", "COACH_DEPATURE_TIME_NEW", SchemaUpgradeStatements.tripItemCoachCoachDepartureTimeNewColumn);
    }
    /**
     * DATE_OF_BIRTH_NEW on PROFILE_VISA, distinct from the _E column of the same base name.
     */
    void addVisaDateOfBirth(Database db){
        addColumnIfMissing(db, "PROFILE_VISA", "DATE_OF_BIRTH_NEW", SchemaUpgradeStatements.profileVisaDateOfBirthNewColumn);
    }
    /**
     * EXPIRY_DATE_NEW on PROFILE_VISA. PROFILE_PASSPORT and PROFILE_DRIVER_LICENSE get same-named
     * columns through their own methods.
     */
    void addVisaExpiryDate(Database db){
        addColumnIfMissing(db, "PROFILE_VISA", "EXPIRY_DATE_NEW", SchemaUpgradeStatements.profileVisaExpiryDateNewColumn);
    }
    /**
     * ISSUE_DATE_NEW on PROFILE_VISA, probed only on that table.
     */
    void addVisaIssueDate(Database db){
        addColumnIfMissing(db, "PROFILE_VISA", "ISSUE_DATE_NEW", SchemaUpgradeStatements.profileVisaIssueDateNewColumn);
    }
    /**
     * ENTER_BEFORE_NEW on PROFILE_VISA, independent of the other visa dates.
     */
    void addVisaEnterBefore(Database db){
        addColumnIfMissing(db, "PROFILE_VISA", "ENTER_BEFORE_NEW", SchemaUpgradeStatements.profileVisaEnterBeforeNewColumn);
    }
    /**
     * EXPIRY_DATE_NEW on PROFILE_REWARD_PROGRAMMES, a different table from the passport and visa
     * expiry columns.
     */
    void addRewardProgrammesExpiryDate(Database db){
        addColumnIfMissing(db, "PROFILE_REWARD_PROGRAMMES", "EXPIRY_DATE_NEW", SchemaUpgradeStatements.profileRewardProgrammesExpiryDateNewColumn);
    }
    /**
     * BOOKING_VIA on TRIP_ITEM_HOMESTAY. BOOKING_PAYMENT and BOOKING_TOTAL_COST come from separate
     * methods.
     */
    void addHomestayBookingVia(Database db){
        addColumnIfMissing(db, "TRIP_ITEM_HOMESTAY", "BOOKING_VIA", SchemaUpgradeStatements.tripItemHomestayBookingViaColumn);
    }
    /**
     * BOOKING_PAYMENT, added even if BOOKING_VIA already exists.
     */
    void addHomestayBookingPayment(Database db){
        addColumnIfMissing(db, "TRIP_ITEM_HOMESTAY", "BOOKING_PAYMENT", SchemaUpgradeStatements.tripItemHomestayBookingPaymentColumn);
    }
    /**
     * ISSUE_DATE_NEW on PROFILE_INDENTIFICATION; the table name keeps that spelling in the probe
     * query.
     */
    void addIdentificationIssueDate(Database db){
        addColumnIfMissing(db, "PROFILE_INDENTIFICATION", "ISSUE_DATE_NEW", SchemaUpgradeStatements.profileIndentificationIssueDateNewColumn);
    }
    /**
     * PASSPORT_ISSUE_DATE_NEW on IMMIGRATION, one of four IMMIGRATION date columns added together
     * in onUpgrade.
     */
    void addImmigrationPassportIssueDate(Database db){
        addColumnIfMissing(db, "IMMIGRATION", "PASSPORT_ISSUE_DATE_NEW", SchemaUpgradeStatements.immigrationPassportIssueDateNewColumn);
    }
    /**
     * PASSPORT_EXPIRY_DATE_NEW on IMMIGRATION, checked independently.
     */
    void addImmigrationPassportExpiryDate(Database db){
        addColumnIfMissing(db, "IMMIGRATION", "PASSPORT_EXPIRY_DATE_NEW", SchemaUpgradeStatements.immigrationPassportExpiryDateNewColumn);
    }
    /**
     * DESTINATION_COUNTRY_CODE on IMMIGRATION. onUpgrade calls it in the country-code block near
     * the end.
     */
    void addImmigrationDestinationCountryCode(Database db){
        addColumnIfMissing(db, "IMMIGRATION", "DESTINATION_COUNTRY_CODE", SchemaUpgradeStatements.immigrationDestinationCountryCodeColumn);
    }
    /**
     * LAST_UPDATED_NEW on EXPENSE_ASSISTANT, separate from the LAST_UPDATED column that
     * addLastUpdatedColumns probes.
     */
    void addExpenseAssistantLastUpdated(Database db){
        addColumnIfMissing(db, "EXPENSE_ASSISTANT", "LAST_UPDATED_NEW", SchemaUpgradeStatements.expenseAssistantLastUpdatedNewColumn);
    }
    /**
     * CREATED_AT_NEW on EXPENSE_ASSISTANT_ITEMS_ATTACHMENT. The attachment table also gets
     * EXPENSE_ITEMS_ID_SERVER and DOC_ID later.
     */
    void addExpenseAttachmentCreatedAt(Database db){
        addColumnIfMissing(db, "EXPENSE_ASSISTANT_ITEMS_ATTACHMENT", "CREATED_AT_NEW", SchemaUpgradeStatements.expenseAssistantItemsAttachmentCreatedAtNewColumn);
    }
    /**
     * LANDTRANS_PICKUP_TIME_NEW, independent of the pickup date column.
     */
    void addLandTransPickupTime(Database db){
        addColumnIfMissing(db, "TRIP_ITEM_LAND_TRANS", "LANDTRANS_PICKUP_TIME_NEW", SchemaUpgradeStatements.tripItemLandTransLandtransPickupTimeNewColumn);
    }
    /**
     * LAST_UPDATED_NEW on TRAVEL_DOCS, distinct from TRAVEL_DOCS.LAST_UPDATED.
     */
    void addTravelDocsLastUpdated(Database db){
        addColumnIfMissing(db, "TRAVEL_DOCS", "LAST_UPDATED_NEW", SchemaUpgradeStatements.travelDocsLastUpdatedNewColumn);
    }
    /**
     * Adds DEPATURE_DATE, spelled differently from DEPARTURE_DATE_NEW in the next method. They are
     * two columns, and onUpgrade adds this one much earlier.
     */
    void addTravelDocsDepartureDate(Database db){
        addColumnIfMissing(db, "TRAVEL_DOCS", "DEPATURE_DATE", SchemaUpgradeStatements.travelDocsDepatureDateColumn);
    }
    /**
     * DEPARTURE_DATE_NEW, spelled with DEPARTURE, so the DEPATURE_DATE column above never
     * satisfies this probe.
     */
    void addTravelDocsDepartureDateNew(Database db){
        addColumnIfMissing(db, "TRAVEL_DOCS", "DEPARTURE_DATE_NEW", SchemaUpgradeStatements.travelDocsDepartureDateNewColumn);
    }
    /**
     * LANDTRANS_PICKUP_DATE_NEW. onUpgrade adds the land transport columns as pickup date, pickup
     * time, drop-off date, drop-off time.
     */
    void addLandTransPickupDate(Database db){
        addColumnIfMissing(db, "TRIP_ITEM_LAND_TRANS", "LANDTRANS_PICKUP_DATE_NEW", SchemaUpgradeStatements.tripItemLandTransLandtransPickupDateNewColumn);
    }
    /**
     * COACH_ARRIVAL_DATE_NEW on TRIP_ITEM_COACH, checked on its own.
     */
    void addTripItemCoachArrivalDate(Database db){
        addColumnIfMissing(db, "TRIP_ITEM_COACH", "COACH_ARRIVAL_DATE_NEW", SchemaUpgradeStatements.tripItemCoachCoachArrivalDateNewColumn);
    }
    /**
     * DATE_NEW on WEATHER_FORECAST. The same name is also added to EXPENSE_ASSISTANT,
     * EXPENSE_ASSISTANT_ITEM and PASSPORT_VALIDITY_CHECK, each probed per table.
     */
    void addWeatherForecastDate(Database db){
        addColumnIfMissing(db, "WEATHER_FORECAST", "DATE_NEW", SchemaUpgradeStatements.weatherForecastDateNewColumn);
    }
    /**
     * LAST_UPDATED_NEW on WEATHER_FORECAST, separate from the cache table's column.
     */
    void addWeatherForecastLastUpdated(Database db){
        addColumnIfMissing(db, "WEATHER_FORECAST", "LAST_UPDATED_NEW", SchemaUpgradeStatements.weatherForecastLastUpdatedNewColumn);
    }
    /**
     * MESSAGE_DATE_NEW on NOTIFICATIONS, added only if absent.
     */
    void addNotificationsMessageDate(Database db){
        addColumnIfMissing(db, "NOTIFICATIONS", "MESSAGE_DATE_NEW", SchemaUpgradeStatements.notificationsMessageDateNewColumn);
    }
    /**
     * LAST_UPDATED_NEW on NOTIFICATIONS, probed independently of MESSAGE_DATE_NEW.
     */
    void addNotificationsLastUpdated(Database db){
        addColumnIfMissing(db, "NOTIFICATIONS", "LAST_UPDATED_NEW", SchemaUpgradeStatements.notificationsLastUpdatedNewColumn);
    }
    /**
     * CALENDAR_START_DATE_NEW on HELPER_CALENDAR. The end-date counterpart follows in onUpgrade.
     */
    void addCalendarStartDate(Database db){
        addColumnIfMissing(db, "HELPER_CALENDAR", "CALENDAR_START_DATE_NEW", SchemaUpgradeStatements.helperCalendarCalendarStartDateNewColumn);
    }
    /**
     * CALENDAR_END_DATE_NEW, checked without regard to the start column.
     */
    void addCalendarEndDate(Database db){
        addColumnIfMissing(db, "HELPER_CALENDAR", "CALENDAR_END_DATE_NEW", SchemaUpgradeStatements.helperCalendarCalendarEndDateNewColumn);
    }
    /**
     * DATE_NEW on EXPENSE_ASSISTANT, a different table from the EXPENSE_ASSISTANT_ITEM column of
     * the same name.
     */
    void addExpenseAssistantDate(Database db){
        addColumnIfMissing(db, "EXPENSE_ASSISTANT", "DATE_NEW", SchemaUpgradeStatements.expenseAssistantDateNewColumn);
    }
    /**
     * TRAIN_DEPATURE_DATE_NEW. onUpgrade adds the train columns as departure date, departure time,
     * arrival date, arrival time.
     */
    void addTripItemTrainDepartureDate(Database db){
        addColumnIfMissing(db, "TRIP_ITEM_TRAIN", "TRAIN_DEPATURE_DATE_NEW", SchemaUpgradeStatements.tripItemTrainTrainDepartureDateNewColumn);
    }
    /**
     * Train arrival date, probed independently of the departure columns.
     */
    void addTripItemTrainArrivalDate(Database db){
        addColumnIfMissing(db, "TRIP_ITEM_TRAIN", "TRAIN_ARRIVAL_DATE_NEW", SchemaUpgradeStatements.tripItemTrainTrainArrivalDateNewColumn);
    }
    /**
     * Train departure time, again with the DEPATURE spelling that the probe must match.
     */
    void addTripItemTrainDepartureTime(Database db){
        addColumnIfMissing(db, "TRIP_ITEM_TRAIN", "TRAIN_DEPATURE_TIME_NEW", SchemaUpgradeStatements.tripItemTrainTrainDepartureTimeNewColumn);
    }
    /**
     * Train arrival time, the last of the four train date and time columns.
     */
    void addTripItemTrainArrivalTime(Database db){
        addColumnIfMissing(db, "TRIP_ITEM_TRAIN", "TRAIN_ARRIVAL_TIME_NEW", SchemaUpgradeStatements.tripItemTrainTrainArrivalTimeNewColumn);
    }
    /**
     * HOMESTAY_RESERVATION on TRIP_ITEM_HOMESTAY. onUpgrade calls it after BOOKING_VIA,
     * BOOKING_TOTAL_COST and CURRENCY.
     */
    void addHomestayReservation(Database db){
        addColumnIfMissing(db, "TRIP_ITEM_HOMESTAY", "HOMESTAY_RESERVATION", SchemaUpgradeStatements.tripItemHomestayHomestayReservationColumn);
    }
    /**
     * BOOKING_TOTAL_COST, added even when the other booking columns already exist.
     */
    void addHomestayBookingTotalCost(Database db){
        addColumnIfMissing(db, "TRIP_ITEM_HOMESTAY", "BOOKING_TOTAL_COST", SchemaUpgradeStatements.tripItemHomestayBookingTotalCostColumn);
    }
    /**
     * CURRENCY on TRIP_ITEM_HOMESTAY, checked by its full name only.
     */
    void addHomestayCurrency(Database db){
        addColumnIfMissing(db, "TRIP_ITEM_HOMESTAY", "CURRENCY", SchemaUpgradeStatements.tripItemHomestayCurrencyColumn);
    }
    /**
     * REST_END_DATE_NEW. onUpgrade adds the restaurant columns as start date, start time, end
     * date, end time.
     */
    void addTripItemRestaurantEndDate(Database db){
        addColumnIfMissing(db, "TRIP_ITEM_RESTAURANT", "REST_END_DATE_NEW", SchemaUpgradeStatements.tripItemRestaurantRestEndDateNewColumn);
    }
    /**
     * REST_END_TIME_NEW, independent of REST_END_DATE_NEW.
     */
    void addTripItemRestaurantEndTime(Database db){
        addColumnIfMissing(db, "TRIP_ITEM_RESTAURANT", "REST_END_TIME_NEW", SchemaUpgradeStatements.tripItemRestaurantRestEndTimeNewColumn);
    }
    /**
     * CLIENT_NAME on DEALS, separate from CLIENT_ID added by addDealsClientId.
     */
    void addDealsClientName(Database db){
        addColumnIfMissing(db, "DEALS", "CLIENT_NAME", SchemaUpgradeStatements.dealsClientNameColumn);
    }
    /**
     * HOTEL_CHECKIN_DATE_NEW on TRIP_ITEM_HOTEL. Its check-out counterpart follows in onUpgrade.
     */
    void addTripItemHotelCheckinDate(Database db){
        addColumnIfMissing(db, "TRIP_ITEM_HOTEL", "HOTEL_CHECKIN_DATE_NEW", SchemaUpgradeStatements.tripItemHotelHotelCheckinDateNewColumn);
    }
    /**
     * HOTEL_CHECKOUT_DATE_NEW, probed on its own.
     */
    void addTripItemHotelCheckoutDate(Database db){
        addColumnIfMissing(db, "TRIP_ITEM_HOTEL", "HOTEL_CHECKOUT_DATE_NEW", SchemaUpgradeStatements.tripItemHotelHotelCheckoutDateNewColumn);
    }
    /**
     * MEETING_START_DATE_NEW. onUpgrade adds the meeting columns as start date, start time, end
     * date, end time.
     */
    void addTripItemMeetingStartDate(Database db){
        addColumnIfMissing(db, "TRIP_ITEM_MEETING", "MEETING_START_DATE_NEW", SchemaUpgradeStatements.tripItemMeetingMeetingStartDateNewColumn);
    }
    /**
     * Meeting start time, checked independently of the start date.
     */
    void addTripItemMeetingStartTime(Database db){
        addColumnIfMissing(db, "TRIP_ITEM_MEETING", "MEETING_START_TIME_NEW", SchemaUpgradeStatements.tripItemMeetingMeetingStartTimeNewColumn);
    }
    /**
     * Meeting end date, added only if absent.
     */
    void addTripItemMeetingEndDate(Database db){
        addColumnIfMissing(db, "TRIP_ITEM_MEETING", "MEETING_END_DATE_NEW", SchemaUpgradeStatements.tripItemMeetingMeetingEndDateNewColumn);
    }
    /**
     * Meeting end time, the last of the four meeting columns.
     */
    void addTripItemMeetingEndTime(Database db){
        addColumnIfMissing(db, "TRIP_ITEM_MEETING", "MEETING_END_TIME_NEW", SchemaUpgradeStatements.tripItemMeetingMeetingEndTimeNewColumn);
    }
    /**
     * EVENT_END_DATE_NEW. onUpgrade calls it after the event start columns and before
     * EVENT_END_TIME_NEW.
     */
    void addTripItemEventEndDate(Database db){
        addColumnIfMissing(db, "TRIP_ITEM_EVENT", "EVENT_END_DATE_NEW", SchemaUpgradeStatements.tripItemEventEventEndDateNewColumn);
    }
    /**
     * SPORT_START_DATE_NEW. onUpgrade adds the sport columns as start date, start time, end date,
     * end time.
     */
    void addTripItemSportStartDate(Database db){
        addColumnIfMissing(db, "TRIP_ITEM_SPORT", "SPORT_START_DATE_NEW", SchemaUpgradeStatements.tripItemSportSportStartDateNewColumn);
    }
    /**
     * Sport start time, probed separately.
     */
    void addTripItemSportStartTime(Database db){
        addColumnIfMissing(db, "TRIP_ITEM_SPORT", "SPORT_START_TIME_NEW", SchemaUpgradeStatements.tripItemSportSportStartTimeNewColumn);
    }
    /**
     * Sport end date, added only if absent.
     */
    void addTripItemSportEndDate(Database db){
        addColumnIfMissing(db, "TRIP_ITEM_SPORT", "SPORT_END_DATE_NEW", SchemaUpgradeStatements.tripItemSportSportEndDateNewColumn);
    }
    /**
     * Sport end time, the last of the four sport columns.
     */
    void addTripItemSportEndTime(Database db){
        addColumnIfMissing(db, "TRIP_ITEM_SPORT", "SPORT_END_TIME_NEW", SchemaUpgradeStatements.tripItemSportSportEndTimeNewColumn);
    }
    /**
     * END_DATETIME_NEW on TRIP_ITEMS. onUpgrade adds it right after START_DATETIME_NEW.
     */
    void addTripItemsEndDateTime(Database db){
        addColumnIfMissing(db, "TRIP_ITEMS", "END_DATETIME_NEW", SchemaUpgradeStatements.tripItemsEndDatetimeNewColumn);
    }
    /**
     * TRIP_END_DATE_NEW on TRIPS_DATA, checked independently of the start date.
     */
    void addTripsDataEndDate(Database db){
        addColumnIfMissing(db, "TRIPS_DATA", "TRIP_END_DATE_NEW", SchemaUpgradeStatements.tripsDataTripEndDateNewColumn);
    }
    /**
     * LAST_UPDATED_NEW on TRIPS_DATA, distinct from the LAST_UPDATED column in
     * addLastUpdatedColumns.
     */
    void addTripsDataLastUpdated(Database db){
        addColumnIfMissing(db, "TRIPS_DATA", "LAST_UPDATED_NEW", SchemaUpgradeStatements.tripsDataLastUpdatedNewColumn);
    }
    /**
     * LAST_UPDATED_NEW on PROFILE_ADDRESS, beside the plain LAST_UPDATED column.
     */
    void addProfileAddressLastUpdated(Database db){
        addColumnIfMissing(db, "PROFILE_ADDRESS", "LAST_UPDATED_NEW", SchemaUpgradeStatements.profileAddressLastUpdatedNewColumn);
    }
    /**
     * REST_START_DATE_NEW on TRIP_ITEM_RESTAURANT, the first of the restaurant date columns in
     * onUpgrade.
     */
    void addTripItemRestaurantStartDate(Database db){
        addColumnIfMissing(db, "TRIP_ITEM_RESTAURANT", "REST_START_DATE_NEW", SchemaUpgradeStatements.tripItemRestaurantRestStartDateNewColumn);
    }
    /**
     * REST_START_TIME_NEW, probed independently.
     */
    void addTripItemRestaurantStartTime(Database db){
        addColumnIfMissing(db, "TRIP_ITEM_RESTAURANT", "REST_START_TIME_NEW", SchemaUpgradeStatements.tripItemRestaurantRestStartTimeNewColumn);
    }
    /**
     * DATE_OF_BIRTH_NEW on PROFILE. The PROFILE_DEFAULT column of the same name comes from
     * addDefaultProfileDateOfBirth.
     */
    void addProfileDateOfBirth(Database db){
        addColumnIfMissing(db, "PROFILE", "DATE_OF_BIRTH_NEW", SchemaUpgradeStatements.profileDateOfBirthNewColumn);
    }
    /**
     * ISSUE_DATE_NEW on PROFILE_PASSPORT, separate from ISSUE_DATE_E.
     */
    void addPassportIssueDate(Database db){
        addColumnIfMissing(db, "PROFILE_PASSPORT", "ISSUE_DATE_NEW", SchemaUpgradeStatements.profilePassportIssueDateNewColumn);
    }
    /**
     * DATE_OF_BIRTH_NEW on PROFILE_PASSPORT, checked only on that table.
     */
    void addPassportDateOfBirth(Database db){
        addColumnIfMissing(db, "PROFILE_PASSPORT", "DATE_OF_BIRTH_NEW", SchemaUpgradeStatements.profilePassportDateOfBirthNewColumn);
    }
    /**
     * EXPIRY_DATE_NEW on PROFILE_PASSPORT, independent of EXPIRY_DATE_E.
     */
    void addPassportExpiryDate(Database db){
        addColumnIfMissing(db, "PROFILE_PASSPORT", "EXPIRY_DATE_NEW", SchemaUpgradeStatements.profilePassportExpiryDateNewColumn);
    }
    /**
     * LAST_UPDATED_NEW on PROFILE_PASSPORT, beside the LAST_UPDATED column probed in the bulk
     * method.
     */
    void addPassportLastUpdated(Database db){
        addColumnIfMissing(db, "PROFILE_PASSPORT", "LAST_UPDATED_NEW", SchemaUpgradeStatements.profilePassportLastUpdatedNewColumn);
    }
    /**
     * DATE_NEW on PASSPORT_VALIDITY_CHECK. That table also gets LAST_UPDATED_NEW and MESSAGES from
     * other methods.
     */
    void addPassportValidityDate(Database db){
        addColumnIfMissing(db, "PASSPORT_VALIDITY_CHECK", "DATE_NEW", SchemaUpgradeStatements.passportValidityCheckDateNewColumn);
    }
    /**
     * LAST_UPDATED_NEW on PASSPORT_VALIDITY_CHECK, added only if absent.
     */
    void addPassportValidityLastUpdated(Database db){
        addColumnIfMissing(db, "PASSPORT_VALIDITY_CHECK", "LAST_UPDATED_NEW", SchemaUpgradeStatements.passportValidityCheckLastUpdatedNewColumn);
    }
    /**
     * LAST_UPDATED_NEW on PROFILE_REWARD_PROGRAMMES, distinct from the plain LAST_UPDATED column.
     */
    void addRewardProgrammesLastUpdated(Database db){
        addColumnIfMissing(db, "PROFILE_REWARD_PROGRAMMES", "LAST_UPDATED_NEW", SchemaUpgradeStatements.profileRewardProgrammesLastUpdatedNewColumn);
    }
    /**
     * CARRENTAL_PICKUP_TIME_NEW. onUpgrade calls it right after the pickup date despite its place
     * in the file.
     */
    void addCarRentalPickupTime(Database db){
        addColumnIfMissing(db, "TRIP_ITEM_CAR_RENTAL", "CARRENTAL_PICKUP_TIME_NEW", SchemaUpgradeStatements.tripItemCarRentalCarrentalPickupTimeNewColumn);
    }
    /**
     * VISA_ID on IMMIGRATION, the second of the five visa fields onUpgrade adds in a row.
     */
    void addImmigrationVisaId(Database db){
        addColumnIfMissing(db, "IMMIGRATION", "VISA_ID", SchemaUpgradeStatements.immigrationVisaIdColumn);
    }
    /**
     * VISA_EXPIRY_DATE on IMMIGRATION, the last of those five.
     */
    void addImmigrationVisaExpiryDate(Database db){
        addColumnIfMissing(db, "IMMIGRATION", "VISA_EXPIRY_DATE", SchemaUpgradeStatements.immigrationVisaExpiryDateColumn);
    }
    /**
     * VISA_REQUIRED on IMMIGRATION, the first of the visa fields in onUpgrade's order.
     */
    void addImmigrationVisaRequired(Database db){
        addColumnIfMissing(db, "IMMIGRATION", "VISA_REQUIRED", SchemaUpgradeStatements.immigrationVisaRequiredColumn);
    }
    /**
     * LANDTRANS_DROPOFF_TIME_NEW, probed separately from the drop-off date.
     */
    void addLandTransDropoffTime(Database db){
        addColumnIfMissing(db, "TRIP_ITEM_LAND_TRANS", "LANDTRANS_DROPOFF_TIME_NEW", SchemaUpgradeStatements.tripItemLandTransLandtransDropoffTimeNewColumn);
    }
    /**
     * TIPOI_START_DATE_NEW on TRIP_ITEM_POI, the first POI date column in onUpgrade.
     */
    void addTripItemPoiStartDate(Database db){
        addColumnIfMissing(db, "TRIP_ITEM_POI", "TIPOI_START_DATE_NEW", SchemaUpgradeStatements.tripItemPoiTipoiStartDateNewColumn);
    }
    /**
     * TIPOI_START_TIME_NEW, added only if absent.
     */
    void addTripItemPoiStartTime(Database db){
        addColumnIfMissing(db, "TRIP_ITEM_POI", "TIPOI_START_TIME_NEW", SchemaUpgradeStatements.tripItemPoiTipoiStartTimeNewColumn);
    }
    /**
     * TIPOI_END_TIME_NEW, the last of the four POI date and time columns.
     */
    void addTripItemPoiEndTime(Database db){
        addColumnIfMissing(db, "TRIP_ITEM_POI", "TIPOI_END_TIME_NEW", SchemaUpgradeStatements.tripItemPoiTipoiEndTimeNewColumn);
    }
    /**
     * FERRY_DEPATURE_DATE_NEW keeps the DEPATURE spelling. onUpgrade adds the ferry columns as
     * departure date, departure time, arrival date, arrival time.
     */
    void addTripItemFerryDepartureDate(Database db){
        addColumnIfMissing(db, "TRIP_ITEM_FERRY", "FERRY_DEPATURE_DATE_NEW", SchemaUpgradeStatements.tripItemFerryFerryDepartureDateNewColumn);
    }
    /**
     * Ferry departure time, with the same spelling rule.
     */
    void addTripItemFerryDepartureTime(Database db){
        addColumnIfMissing(db, "TRIP_ITEM_FERRY", "FERRY_DEPATURE_TIME_NEW", SchemaUpgradeStatements.tripItemFerryFerryDepartureTimeNewColumn);
    }
    /**
     * Ferry arrival date, probed independently.
     */
    void addTripItemFerryArrivalDate(Database db){
        addColumnIfMissing(db, "TRIP_ITEM_FERRY", "FERRY_ARRIVAL_DATE_NEW", SchemaUpgradeStatements.tripItemFerryFerryArrivalDateNewColumn);
    }
    /**
     * Ferry arrival time, the last of the ferry columns.
     */
    void addTripItemFerryArrivalTime(Database db){
        addColumnIfMissing(db, "TRIP_ITEM_FERRY", "FERRY_ARRIVAL_TIME_NEW", SchemaUpgradeStatements.tripItemFerryFerryArrivalTimeNewColumn);
    }
    /**
     * CRUISE_DEPATURE_DATE_NEW. The cruise columns follow the same departure-then-arrival order as
     * the ferry.
     */
    void addTripItemCruiseDepartureDate(Database db){
        addColumnIfMissing(db, "TRIP_ITEM_CRUISE", "CRUISE_DEPATURE_DATE_NEW", SchemaUpgradeStatements.tripItemCruiseCruiseDepartureDateNewColumn);
    }
    /**
     * Cruise departure time, checked on its own.
     */
    void addTripItemCruiseDepartureTime(Database db){
        addColumnIfMissing(db, "TRIP_ITEM_CRUISE", "CRUISE_DEPATURE_TIME_NEW", SchemaUpgradeStatements.tripItemCruiseCruiseDepartureTimeNewColumn);
    }
    /**
     * Cruise arrival date, added only if absent.
     */
    void addTripItemCruiseArrivalDate(Database db){
        addColumnIfMissing(db, "TRIP_ITEM_CRUISE", "CRUISE_ARRIVAL_DATE_NEW", SchemaUpgradeStatements.tripItemCruiseCruiseArrivalDateNewColumn);
    }
    /**
     * Cruise arrival time, the last of the four cruise date and time columns.
     */
    void addTripItemCruiseArrivalTime(Database db){
        addColumnIfMissing(db, "TRIP_ITEM_CRUISE", "CRUISE_ARRIVAL_TIME_NEW", SchemaUpgradeStatements.tripItemCruiseCruiseArrivalTimeNewColumn);
    }
    /**
     * EVENT_START_DATE_NEW, the first event date column in onUpgrade.
     */
    void addTripItemEventStartDate(Database db){
        addColumnIfMissing(db, "TRIP_ITEM_EVENT", "EVENT_START_DATE_NEW", SchemaUpgradeStatements.tripItemEventEventStartDateNewColumn);
    }
    /**
     * EVENT_START_TIME_NEW, probed separately from the date.
     */
    void addTripItemEventStartTime(Database db){
        addColumnIfMissing(db, "TRIP_ITEM_EVENT", "EVENT_START_TIME_NEW", SchemaUpgradeStatements.tripItemEventEventStartTimeNewColumn);
    }
    /**
     * ARRIVAL_DATE_NEW on IMMIGRATION. TRAVEL_DOCS gets a same-named column from
     * addTravelDocsArrivalDate.
     */
    void addImmigrationArrivalDate(Database db){
        addColumnIfMissing(db, "IMMIGRATION", "ARRIVAL_DATE_NEW", SchemaUpgradeStatements.immigrationArrivalDateNewColumn);
    }
    /**
     * DEPARTURE_DATE_NEW on IMMIGRATION, spelled with DEPARTURE, like the TRAVEL_DOCS column of
     * the same name.
     */
    void addImmigrationDepartureDate(Database db){
        addColumnIfMissing(db, "IMMIGRATION", "DEPARTURE_DATE_NEW", SchemaUpgradeStatements.immigrationDepartureDateNewColumn);
    }
    /**
     * LAST_UPDATED_NEW on PROFILE_BUSINESS, beside the LAST_UPDATED column from the bulk method.
     */
    void addBusinessLastUpdated(Database db){
        addColumnIfMissing(db, "PROFILE_BUSINESS", "LAST_UPDATED_NEW", SchemaUpgradeStatements.profileBusinessLastUpdatedNewColumn);
    }
    /**
     * ENDDATE_NEW on EXPENSE_ASSISTANT, separate from the ENDDATE column added by
     * addExpenseAssistantEndDateRefStatus.
     */
    void addExpenseAssistantEndDate(Database db){
        addColumnIfMissing(db, "EXPENSE_ASSISTANT", "ENDDATE_NEW", SchemaUpgradeStatements.expenseAssistantEnddateNewColumn);
    }
    /**
     * DATE_NEW on EXPENSE_ASSISTANT_ITEM (singular), probed only on that table.
     */
    void addExpenseItemDate(Database db){
        addColumnIfMissing(db, "EXPENSE_ASSISTANT_ITEM", "DATE_NEW", SchemaUpgradeStatements.expenseAssistantItemDateNewColumn);
    }
    /**
     * EXPIRY_DATE_NEW on PROFILE_INDENTIFICATION. onUpgrade calls it right after the
     * identification issue date.
     */
    void addIdentificationExpiryDate(Database db){
        addColumnIfMissing(db, "PROFILE_INDENTIFICATION", "EXPIRY_DATE_NEW", SchemaUpgradeStatements.profileIndentificationExpiryDateNewColumn);
    }
    /**
     * LAST_UPDATED_NEW on NOTES_HEADER, distinct from NOTES_HEADER.LAST_UPDATED.
     */
    void addNotesHeaderLastUpdated(Database db){
        addColumnIfMissing(db, "NOTES_HEADER", "LAST_UPDATED_NEW", SchemaUpgradeStatements.notesHeaderLastUpdatedNewColumn);
    }
    /**
     * END_DATE_NEW on PROFILE_INSURANCE. onUpgrade adds the insurance columns as start date, end
     * date, last updated.
     */
    void addInsuranceEndDate(Database db){
        addColumnIfMissing(db, "PROFILE_INSURANCE", "END_DATE_NEW", SchemaUpgradeStatements.profileInsuranceEndDateNewColumn);
    }
    /**
     * LAST_UPDATED_NEW on PROFILE_INDENTIFICATION, separate from the plain LAST_UPDATED probed
     * earlier.
     */
    void addIdentificationLastUpdated(Database db){
        addColumnIfMissing(db, "PROFILE_INDENTIFICATION", "LAST_UPDATED_NEW", SchemaUpgradeStatements.profileIndentificationLastUpdatedNewColumn);
    }
    /**
     * LAST_UPDATED_NEW on PROFILE_INSURANCE. This table is not queried by addLastUpdatedColumns at
     * all.
     */
    void addInsuranceLastUpdated(Database db){
        addColumnIfMissing(db, "PROFILE_INSURANCE", "LAST_UPDATED_NEW", SchemaUpgradeStatements.profileInsuranceLastUpdatedNewColumn);
    }
    /**
     * LAST_UPDATED_NEW on PROFILE_CARD_AND_BANK, beside the LAST_UPDATED column from the bulk
     * method.
     */
    void addCardAndBankLastUpdated(Database db){
        addColumnIfMissing(db, "PROFILE_CARD_AND_BANK", "LAST_UPDATED_NEW", SchemaUpgradeStatements.profileCardAndBankLastUpdatedNewColumn);
    }
    /**
     * LAST_UPDATED_NEW on PROFILE_DRIVER_LICENSE, added only if absent.
     */
    void addDriverLicenseLastUpdated(Database db){
        addColumnIfMissing(db, "PROFILE_DRIVER_LICENSE", "LAST_UPDATED_NEW", SchemaUpgradeStatements.profileDriverLicenseLastUpdatedNewColumn);
    }
    /**
     * LAST_UPDATED_NEW on PROFILE_SIGNATURE, probed independently of LAST_UPDATED.
     */
    void addSignatureLastUpdated(Database db){
        addColumnIfMissing(db, "PROFILE_SIGNATURE", "LAST_UPDATED_NEW", SchemaUpgradeStatements.profileSignatureLastUpdatedNewColumn);
    }
    /**
     * LAST_UPDATED_NEW on PROFILE_VISA, one of many visa columns each with its own probe.
     */
    void addVisaLastUpdated(Database db){
        addColumnIfMissing(db, "PROFILE_VISA", "LAST_UPDATED_NEW", SchemaUpgradeStatements.profileVisaLastUpdatedNewColumn);
    }
    /**
     * VISA_NO on IMMIGRATION, the third of the five visa fields in onUpgrade.
     */
    void addImmigrationVisaNo(Database db){
        addColumnIfMissing(db, "IMMIGRATION", "VISA_NO", SchemaUpgradeStatements.immigrationVisaNoColumn);
    }
    /**
     * COST on TRIP_ITEM_POI. BOOKING_REFERENCE is added much later in onUpgrade by its own method.
     */
    void addTripItemPoiCost(Database db){
        addColumnIfMissing(db, "TRIP_ITEM_POI", "COST", SchemaUpgradeStatements.tripItemPoiCostColumn);
    }
    /**
     * BOOKING_REFERENCE on TRIP_ITEM_POI, checked independently of COST.
     */
    void addTripItemPoiBookingReference(Database db){
        addColumnIfMissing(db, "TRIP_ITEM_POI", "BOOKING_REFERENCE", SchemaUpgradeStatements.tripItemPoiBookingReferenceColumn);
    }
    /**
     * LAST_UPDATED_NEW on PROFILE_LUGGAGE; this table is not among those the bulk method queries.
     */
    void addLuggageLastUpdated(Database db){
        addColumnIfMissing(db, "PROFILE_LUGGAGE", "LAST_UPDATED_NEW", SchemaUpgradeStatements.profileLuggageLastUpdatedNewColumn);
    }
    /**
     * LAST_UPDATED_NEW on PROFILE_IMPORTANT_CONTACT, separate from its plain LAST_UPDATED.
     */
    void addImportantContactLastUpdated(Database db){
        addColumnIfMissing(db, "PROFILE_IMPORTANT_CONTACT", "LAST_UPDATED_NEW", SchemaUpgradeStatements.profileImportantContactLastUpdatedNewColumn);
    }
    /**
     * FROM_DATE on PROFILE_VISA. onUpgrade adds it early, and FROM_DATE_NEW much later.
     */
    void addVisaFromDate(Database db){
        addColumnIfMissing(db, "PROFILE_VISA", "FROM_DATE", SchemaUpgradeStatements.profileVisaFromDateColumn);
    }
    /**
     * FROM_DATE_NEW is a different name, so an existing FROM_DATE does not make this probe skip.
     */
    void addVisaFromDateNew(Database db){
        addColumnIfMissing(db, "PROFILE_VISA", "FROM_DATE_NEW", SchemaUpgradeStatements.profileVisaFromDateNewColumn);
    }
    /**
     * START_DATE_NEW on PROFILE_INSURANCE, the first of the three insurance columns in onUpgrade.
     */
    void addInsuranceStartDate(Database db){
        addColumnIfMissing(db, "PROFILE_INSURANCE", "START_DATE_NEW", SchemaUpgradeStatements.profileInsuranceStartDateNewColumn);
    }
    /**
     * FLIGHT_DEPARTURE_DATE_NEW. onUpgrade adds the flight columns as departure date, departure
     * time, boarding time, arrival date, arrival time.
     */
    void addFlightDepartureDate(Database db){
        addColumnIfMissing(db, "TRIP_ITEM_FLIGHTS", "FLIGHT_DEPARTURE_DATE_NEW", SchemaUpgradeStatements.tripItemFlightsFlightDepartureDateNewColumn);
    }
    /**
     * FLIGHT_BOARDING_TIME_NEW, the third flight column in that order.
     */
    void addFlightBoardingTime(Database db){
        addColumnIfMissing(db, "TRIP_ITEM_FLIGHTS", "FLIGHT_BOARDING_TIME_NEW", SchemaUpgradeStatements.tripItemFlightsFlightBoardingTimeNewColumn);
    }
    /**
     * FLIGHT_ARRIVAL_DATE_NEW, probed separately from the arrival time.
     */
    void addFlightArrivalDate(Database db){
        addColumnIfMissing(db, "TRIP_ITEM_FLIGHTS", "FLIGHT_ARRIVAL_DATE_NEW", SchemaUpgradeStatements.tripItemFlightsFlightArrivalDateNewColumn);
    }
    /**
     * FLIGHT_ARRIVAL_TIME_NEW, the last of the five flight columns.
     */
    void addFlightArrivalTime(Database db){
        addColumnIfMissing(db, "TRIP_ITEM_FLIGHTS", "FLIGHT_ARRIVAL_TIME_NEW", SchemaUpgradeStatements.tripItemFlightsFlightArrivalTimeNewColumn);
    }
    /**
     * FLIGHT_DEPARTURE_TIME_NEW, the second flight column in onUpgrade despite its place in the
     * file.
     */
    void addFlightDepartureTime(Database db){
        addColumnIfMissing(db, "TRIP_ITEM_FLIGHTS", "FLIGHT_DEPARTURE_TIME_NEW", SchemaUpgradeStatements.tripItemFlightsFlightDepartureTimeNewColumn);
    }
    /**
     * TRIP_START_DATE_NEW on TRIPS_DATA, added before the end date in onUpgrade.
     */
    void addTripsDataStartDate(Database db){
        addColumnIfMissing(db, "TRIPS_DATA", "TRIP_START_DATE_NEW", SchemaUpgradeStatements.tripsDataTripStartDateNewColumn);
    }
    /**
     * START_DATETIME_NEW on TRIP_ITEMS, checked independently of END_DATETIME_NEW.
     */
    void addTripItemsStartDateTime(Database db){
        addColumnIfMissing(db, "TRIP_ITEMS", "START_DATETIME_NEW", SchemaUpgradeStatements.tripItemsStartDatetimeNewColumn);
    }
    /**
     * UTC_START_DATE_NEW differs from UTC_START_DATE, which addFlightTimezoneColumns adds, so both
     * are probed and can both exist.
     */
    void addTripItemsUtcStartDate(Database db){
        addColumnIfMissing(db, "TRIP_ITEMS", "UTC_START_DATE_NEW", SchemaUpgradeStatements.tripItemsUtcStartDateNewColumn);
    }
    /**
     * UTC_START_TIME_NEW, separate from UTC_START_TIME.
     */
    void addTripItemsUtcStartTime(Database db){
        addColumnIfMissing(db, "TRIP_ITEMS", "UTC_START_TIME_NEW", SchemaUpgradeStatements.tripItemsUtcStartTimeNewColumn);
    }
    /**
     * UTC_END_DATE_NEW, separate from UTC_END_DATE.
     */
    void addTripItemsUtcEndDate(Database db){
        addColumnIfMissing(db, "TRIP_ITEMS", "UTC_END_DATE_NEW", SchemaUpgradeStatements.tripItemsUtcEndDateNewColumn);
    }
    /**
     * UTC_END_TIME_NEW, the last of the four _NEW UTC columns.
     */
    void addTripItemsUtcEndTime(Database db){
        addColumnIfMissing(db, "TRIP_ITEMS", "UTC_END_TIME_NEW", SchemaUpgradeStatements.tripItemsUtcEndTimeNewColumn);
    }
    /**
     * DATE_OF_BIRTH_NEW on PROFILE_DRIVER_LICENSE, probed only there.
     */
    void addDriverLicenseDateOfBirth(Database db){
        addColumnIfMissing(db, "PROFILE_DRIVER_LICENSE", "DATE_OF_BIRTH_NEW", SchemaUpgradeStatements.profileDriverLicenseDateOfBirthNewColumn);
    }
    /**
     * EXPIRY_DATE_NEW on PROFILE_DRIVER_LICENSE. onUpgrade calls it before the last-updated
     * column.
     */
    void addDriverLicenseExpiryDate(Database db){
        addColumnIfMissing(db, "PROFILE_DRIVER_LICENSE", "EXPIRY_DATE_NEW", SchemaUpgradeStatements.profileDriverLicenseExpiryDateNewColumn);
    }
    /**
     * TRIP_ID_SERVER on EXPENSE_ASSISTANT_ITEMS. TRIP_ITEMS gets a column of the same name from
     * addTripItemsTripIdServer.
     */
    void addExpenseItemsTripIdServer(Database db){
        addColumnIfMissing(db, "EXPENSE_ASSISTANT_ITEMS", "TRIP_ID_SERVER", SchemaUpgradeStatements.expenseAssistantItemsTripIdServerColumn);
    }
    /**
     * EXPENSE_ID_SERVER on EXPENSE_ASSISTANT_ITEMS, added only if absent.
     */
    void addExpenseItemsServerId(Database db){
        addColumnIfMissing(db, "EXPENSE_ASSISTANT_ITEMS", "EXPENSE_ID_SERVER", SchemaUpgradeStatements.expenseAssistantItemsExpenseIdServerColumn);
    }
    /**
     * EXPENSE_ITEMS_ID_SERVER on EXPENSE_ASSISTANT_ITEM (singular). The attachment table gets the
     * same name from the next method.
     */
    void addExpenseItemServerId(Database db){
        addColumnIfMissing(db, "EXPENSE_ASSISTANT_ITEM", "EXPENSE_ITEMS_ID_SERVER", SchemaUpgradeStatements.expenseAssistantItemExpenseItemsIdServerColumn);
    }
    /**
     * EXPENSE_ITEMS_ID_SERVER on EXPENSE_ASSISTANT_ITEMS_ATTACHMENT, probed separately from the
     * singular table.
     */
    void addExpenseAttachmentServerId(Database db){
        addColumnIfMissing(db, "EXPENSE_ASSISTANT_ITEMS_ATTACHMENT", "EXPENSE_ITEMS_ID_SERVER", SchemaUpgradeStatements.expenseAssistantItemsAttachmentExpenseItemsIdServerColumn);
    }
    /**
     * TRIP_ID_SERVER on TRIP_ITEMS, the last of the five server-id calls in onUpgrade.
     */
    void addTripItemsTripIdServer(Database db){
        addColumnIfMissing(db, "TRIP_ITEMS", "TRIP_ID_SERVER", SchemaUpgradeStatements.tripItemsTripIdServerColumn);
    }
    /**
     * TRIP_ITEM_ID on EXPENSE_ASSISTANT_ITEMS. onUpgrade calls it right after the attachment
     * DOC_ID.
     */
    void addExpenseItemsTripItemId(Database db){
        addColumnIfMissing(db, "EXPENSE_ASSISTANT_ITEMS", "TRIP_ITEM_ID", SchemaUpgradeStatements.expenseAssistantItemsTripItemIdColumn);
    }
    /**
     * DOC_ID on EXPENSE_ASSISTANT_ITEMS_ATTACHMENT, checked on its own.
     */
    void addExpenseAttachmentDocId(Database db){
        addColumnIfMissing(db, "EXPENSE_ASSISTANT_ITEMS_ATTACHMENT", "DOC_ID", SchemaUpgradeStatements.expenseAssistantItemsAttachmentDocIdColumn);
    }
    /**
     * LATITUDE on COUNTRY. COUNTRY gains several columns this way, each with its own probe.
     */
    void addCountryLatitude(Database db){
        addColumnIfMissing(db, "COUNTRY", "LATITUDE", SchemaUpgradeStatements.countryLatitudeColumn);
    }
    /**
     * LONGITUDE on COUNTRY, added even if LATITUDE already exists.
     */
    void addCountryLongitude(Database db){
        addColumnIfMissing(db, "COUNTRY", "LONGITUDE", SchemaUpgradeStatements.countryLongitudeColumn);
    }
    /**
     * LOCALE on CURRENCY_CODE. The next method adds LOCALE to CURRENCY_RATES.
     */
    void addCurrencyCodeLocale(Database db){
        addColumnIfMissing(db, "CURRENCY_CODE", "LOCALE", SchemaUpgradeStatements.currencyCodeLocaleColumn);
    }
    /**
     * LOCALE on CURRENCY_RATES, independent of the CURRENCY_CODE table.
     */
    void addCurrencyRatesLocale(Database db){
        addColumnIfMissing(db, "CURRENCY_RATES", "LOCALE", SchemaUpgradeStatements.currencyRatesLocaleColumn);
    }
    /**
     * REGISTERED_AT on PROFILE. onUpgrade calls it before the PROFILE_DEFAULT counterpart.
     */
    void addProfileRegisteredAt(Database db){
        addColumnIfMissing(db, "PROFILE", "REGISTERED_AT", SchemaUpgradeStatements.profileRegisteredAtColumn);
    }
    /**
     * REGISTERED_AT on PROFILE_DEFAULT, probed separately.
     */
    void addDefaultProfileRegisteredAt(Database db){
        addColumnIfMissing(db, "PROFILE_DEFAULT", "REGISTERED_AT", SchemaUpgradeStatements.profileDefaultRegisteredAtColumn);
    }
    /**
     * FIRST_TRAVEL_AT on PROFILE, checked only on that table.
     */
    void addProfileFirstTravelAt(Database db){
        addColumnIfMissing(db, "PROFILE", "FIRST_TRAVEL_AT", SchemaUpgradeStatements.profileFirstTravelAtColumn);
    }
    /**
     * FIRST_TRAVEL_AT on PROFILE_DEFAULT.
     */
    void addDefaultProfileFirstTravelAt(Database db){
        addColumnIfMissing(db, "PROFILE_DEFAULT", "FIRST_TRAVEL_AT", SchemaUpgradeStatements.profileDefaultFirstTravelAtColumn);
    }
    /**
     * FULLY_VACCINATED on PROFILE. onUpgrade calls it before the PROFILE_DEFAULT half.
     */
    void addProfileFullyVaccinated(Database db){
        addColumnIfMissing(db, "PROFILE", "FULLY_VACCINATED", SchemaUpgradeStatements.profileFullyVaccinatedColumn);
    }
    /**
     * FULLY_VACCINATED on PROFILE_DEFAULT, added independently.
     */
    void addDefaultProfileFullyVaccinated(Database db){
        addColumnIfMissing(db, "PROFILE_DEFAULT", "FULLY_VACCINATED", SchemaUpgradeStatements.profileDefaultFullyVaccinatedColumn);
    }
    /**
     * LOGO on MSIG_BANNER. The statement field has a partnerBanner name, so it must alter
     * MSIG_BANNER for this probe to find the column afterwards.
     */
    void addMsigBannerLogo(Database db){
        addColumnIfMissing(db, "MSIG_BANNER", "LOGO", SchemaUpgradeStatements.partnerBannerLogoColumn);
    }
    /**
     * BANNER_RECORD on TRIP_ITEMS, added only if absent.
     */
    void addTripItemsBannerRecord(Database db){
        addColumnIfMissing(db, "TRIP_ITEMS", "BANNER_RECORD", SchemaUpgradeStatements.tripItemsBannerRecordColumn);
    }
    /**
     * LAST_SEEN on MSIG_BANNER, probed independently of LOGO.
     */
    void addMsigBannerLastSeen(Database db){
        addColumnIfMissing(db, "MSIG_BANNER", "LAST_SEEN", SchemaUpgradeStatements.partnerBannerLastSeenColumn);
    }
    /**
     * VISA_LINKS on TRAVEL_DOCS, checked by its full name.
     */
    void addTravelDocsVisaLinks(Database db){
        addColumnIfMissing(db, "TRAVEL_DOCS", "VISA_LINKS", SchemaUpgradeStatements.travelDocsVisaLinksColumn);
    }
    /**
     * STOPS on TRIP_ITEM_CRUISE, independent of the cruise date and coordinate columns.
     */
    void addTripItemCruiseStops(Database db){
        addColumnIfMissing(db, "TRIP_ITEM_CRUISE", "STOPS", SchemaUpgradeStatements.tripItemCruiseStopsColumn);
    }
    /**
     * TYPE on PROFILE_VISA. MSIG_BANNER gets a TYPE column of its own, probed separately.
     */
    void addVisaType(Database db){
        addColumnIfMissing(db, "PROFILE_VISA", "TYPE", SchemaUpgradeStatements.profileVisaTypeColumn);
    }
    /**
     * TRIP_ID on TRAVEL_DOCS, added only if absent.
     */
    void addTravelDocsTripId(Database db){
        addColumnIfMissing(db, "TRAVEL_DOCS", "TRIP_ID", SchemaUpgradeStatements.travelDocsTripIdColumn);
    }
    /**
     * PHONE_CODE on COUNTRY, probed separately from the other COUNTRY columns.
     */
    void addCountryPhoneCode(Database db){
        addColumnIfMissing(db, "COUNTRY", "PHONE_CODE", SchemaUpgradeStatements.countryPhoneCodeColumn);
    }
    /**
     * LANG on TRAVEL_DOCS, independent of the other TRAVEL_DOCS columns.
     */
    void addTravelDocsLang(Database db){
        addColumnIfMissing(db, "TRAVEL_DOCS", "LANG", SchemaUpgradeStatements.travelDocsLangColumn);
    }
    /**
     * IS_PINNED on TRIPS_DATA, checked on its own.
     */
    void addTripsDataIsPinned(Database db){
        addColumnIfMissing(db, "TRIPS_DATA", "IS_PINNED", SchemaUpgradeStatements.tripsDataIsPinnedColumn);
    }
    /**
     * WEB_LINK on AIRLINES, distinct from AIRLINES.LINK.
     */
    void addAirlinesWebLink(Database db){
        addColumnIfMissing(db, "AIRLINES", "WEB_LINK", SchemaUpgradeStatements.airlinesWebLinkColumn);
    }
    /**
     * HAS_ROUTE_PLANNER_TUTORIAL on PROFILE. onUpgrade adds four PROFILE tutorial flags, then the
     * same four on PROFILE_DEFAULT.
     */
    void addProfileRoutePlannerTutorial(Database db){
        addColumnIfMissing(db, "PROFILE", "HAS_ROUTE_PLANNER_TUTORIAL", SchemaUpgradeStatements.profileHasRoutePlannerTutorialColumn);
    }
    /**
     * HAS_TRAVEL_ADVICE_FORM_TUTORIAL on PROFILE, probed independently.
     */
    void addProfileTravelAdviceFormTutorial(Database db){
        addColumnIfMissing(db, "PROFILE", "HAS_TRAVEL_ADVICE_FORM_TUTORIAL", SchemaUpgradeStatements.profileHasTravelAdviceFormTutorialColumn);
    }
    /**
     * HAS_EMAIL_PREFERENCE_TUTORIAL on PROFILE.
     */
    void addProfileEmailPreferenceTutorial(Database db){
        addColumnIfMissing(db, "PROFILE", "HAS_EMAIL_PREFERENCE_TUTORIAL", SchemaUpgradeStatements.profileHasEmailPreferenceTutorialColumn);
    }
    /**
     * HAS_INTERACTIVE_MAP_TUTORIAL on PROFILE, the last of the four PROFILE flags in that group.
     */
    void addProfileInteractiveMapTutorial(Database db){
        addColumnIfMissing(db, "PROFILE", "HAS_INTERACTIVE_MAP_TUTORIAL", SchemaUpgradeStatements.profileHasInteractiveMapTutorialColumn);
    }
    /**
     * The PROFILE_DEFAULT route planner flag, checked only on that table.
     */
    void addDefaultProfileRoutePlannerTutorial(Database db){
        addColumnIfMissing(db, "PROFILE_DEFAULT", "HAS_ROUTE_PLANNER_TUTORIAL", SchemaUpgradeStatements.profileDefaultHasRoutePlannerTutorialColumn);
    }
    /**
     * The PROFILE_DEFAULT travel advice form flag.
     */
    void addDefaultProfileTravelAdviceFormTutorial(Database db){
        addColumnIfMissing(db, "PROFILE_DEFAULT", "HAS_TRAVEL_ADVICE_FORM_TUTORIAL", SchemaUpgradeStatements.profileDefaultHasTravelAdviceFormTutorialColumn);
    }
    /**
     * The PROFILE_DEFAULT email preference flag.
     */
    void addDefaultProfileEmailPreferenceTutorial(Database db){
        addColumnIfMissing(db, "PROFILE_DEFAULT", "HAS_EMAIL_PREFERENCE_TUTORIAL", SchemaUpgradeStatements.profileDefaultHasEmailPreferenceTutorialColumn);
    }
    /**
     * The PROFILE_DEFAULT interactive map flag, ending that group of eight.
     */
    void addDefaultProfileInteractiveMapTutorial(Database db){
        addColumnIfMissing(db, "PROFILE_DEFAULT", "HAS_INTERACTIVE_MAP_TUTORIAL", SchemaUpgradeStatements.profileDefaultHasInteractiveMapTutorialColumn);
    }
    /**
     * HAS_SHARE_TRIP_TUTORIAL on PROFILE_DEFAULT. onUpgrade calls the PROFILE version first.
     */
    void addDefaultProfileShareTripTutorial(Database db){
        addColumnIfMissing(db, "PROFILE_DEFAULT", "HAS_SHARE_TRIP_TUTORIAL", SchemaUpgradeStatements.profileDefaultHasShareTripTutorialColumn);
    }
    /**
     * HAS_SHARE_TRIP_ITEM_TUTORIAL on PROFILE_DEFAULT. Whole-name matching keeps it apart from
     * HAS_SHARE_TRIP_TUTORIAL.
     */
    void addDefaultProfileShareTripItemTutorial(Database db){
        addColumnIfMissing(db, "PROFILE_DEFAULT", "HAS_SHARE_TRIP_ITEM_TUTORIAL", SchemaUpgradeStatements.profileDefaultHasShareTripItemTutorialColumn);
    }
    /**
     * HAS_SHARE_TRIP_TUTORIAL on PROFILE.
     */
    void addProfileShareTripTutorial(Database db){
        addColumnIfMissing(db, "PROFILE", "HAS_SHARE_TRIP_TUTORIAL", SchemaUpgradeStatements.profileHasShareTripTutorialColumn);
    }
    /**
     * HAS_SHARE_TRIP_ITEM_TUTORIAL on PROFILE, probed separately from the trip-level flag.
     */
    void addProfileShareTripItemTutorial(Database db){
        addColumnIfMissing(db, "PROFILE", "HAS_SHARE_TRIP_ITEM_TUTORIAL", SchemaUpgradeStatements.profileHasShareTripItemTutorialColumn);
    }
    /**
     * HAS_QR_TRIP_ITEM_TUTORIAL on PROFILE, distinct from HAS_QR_TRIP_TUTORIAL.
     */
    void addProfileQrTripItemTutorial(Database db){
        addColumnIfMissing(db, "PROFILE", "HAS_QR_TRIP_ITEM_TUTORIAL", SchemaUpgradeStatements.profileHasQrTripItemTutorialColumn);
    }
    /**
     * HAS_QR_TRIP_ITEM_TUTORIAL on PROFILE_DEFAULT.
     */
    void addDefaultProfileQrTripItemTutorial(Database db){
        addColumnIfMissing(db, "PROFILE_DEFAULT", "HAS_QR_TRIP_ITEM_TUTORIAL", SchemaUpgradeStatements.profileDefaultHasQrTripItemTutorialColumn);
    }
    /**
     * Adds four TRIP_ITEMS columns with separate probes. TZ_OFFSET_START and TZ_OFFSET_END differ
     * from the _NEW offset columns added later, so both generations can coexist.
     */
    void addTripItemsTimezoneStrings(Database db){
        addColumnIfMissing(db, "TRIP_ITEMS", "ITEM_TZ_START_STRING", SchemaUpgradeStatements.tripItemsItemTzStartStringColumn);
        addColumnIfMissing(db, "TRIP_ITEMS", "ITEM_TZ_END_STRING", SchemaUpgradeStatements.tripItemsItemTzEndStringColumn);
        addColumnIfMissing(db, "TRIP_ITEMS", "TZ_OFFSET_START",  SchemaUpgradeStatements.tripItemsTzOffsetStartColumn);
        addColumnIfMissing(db, "TRIP_ITEMS", "TZ_OFFSET_END", SchemaUpgradeStatements.tripItemsTzOffsetEndColumn);
    }
    /**
     * TZ_OFFSET_START_NEW, a different name from TZ_OFFSET_START added by
     * addTripItemsTimezoneStrings.
     */
    void addTripItemsTzOffsetStartNew(Database db){
        addColumnIfMissing(db, "TRIP_ITEMS", "TZ_OFFSET_START_NEW", SchemaUpgradeStatements.tripItemsTzOffsetStartNewColumn);
    }
    /**
     * TZ_OFFSET_END_NEW, checked independently of TZ_OFFSET_END.
     */
    void addTripItemsTzOffsetEndNew(Database db){
        addColumnIfMissing(db, "TRIP_ITEMS", "TZ_OFFSET_END_NEW", SchemaUpgradeStatements.tripItemsTzOffsetEndNewColumn);
    }
    /**
     * CRUISE_DEPATURE_LAT keeps the DEPATURE spelling of the other cruise columns.
     */
    void addTripItemCruiseDepartureLat(Database db){
        addColumnIfMissing(db, "TRIP_ITEM_CRUISE", "CRUISE_DEPATURE_LAT", SchemaUpgradeStatements.tripItemCruiseCruiseDepartureLatColumn);
    }
    /**
     * CRUISE_DEPATURE_LONG, probed separately from the latitude.
     */
    void addTripItemCruiseDepartureLong(Database db){
        addColumnIfMissing(db, "TRIP_ITEM_CRUISE", "CRUISE_DEPATURE_LONG", SchemaUpgradeStatements.tripItemCruiseCruiseDepartureLongColumn);
    }
    /**
     * CRUISE_ARRIVAL_LAT on TRIP_ITEM_CRUISE.
     */
    void addTripItemCruiseArrivalLat(Database db){
        addColumnIfMissing(db, "TRIP_ITEM_CRUISE", "CRUISE_ARRIVAL_LAT", SchemaUpgradeStatements.tripItemCruiseCruiseArrivalLatColumn);
    }
    /**
     * CRUISE_ARRIVAL_LONG, the last of the four coordinate columns.
     */
    void addTripItemCruiseArrivalLong(Database db){
        addColumnIfMissing(db, "TRIP_ITEM_CRUISE", "CRUISE_ARRIVAL_LONG", SchemaUpgradeStatements.tripItemCruiseCruiseArrivalLongColumn);
    }
    /**
     * IS_DIRECT_URL on MSIG_BANNER, added only if absent.
     */
    void addMsigBannerIsDirectUrl(Database db){
        addColumnIfMissing(db, "MSIG_BANNER", "IS_DIRECT_URL", SchemaUpgradeStatements.partnerBannerIsDirectUrlColumn);
    }
    /**
     * CLIENT_ID on MSIG_BANNER. DEALS and BANNER_IAPU get CLIENT_ID from their own methods.
     */
    void addMsigBannerClientId(Database db){
        addColumnIfMissing(db, "MSIG_BANNER", "CLIENT_ID", SchemaUpgradeStatements.partnerBannerClientIdColumn);
    }
    /**
     * CLIENT_ID on DEALS, separate from DEALS.CLIENT_NAME.
     */
    void addDealsClientId(Database db){
        addColumnIfMissing(db, "DEALS", "CLIENT_ID", SchemaUpgradeStatements.dealsClientIdColumn);
    }
    /**
     * BUILD_VERSION on DEVICE_INFO, distinct from APP_VERSION probed in addLastUpdatedColumns.
     */
    void addDeviceInfoBuildVersion(Database db){
        addColumnIfMissing(db, "DEVICE_INFO", "BUILD_VERSION", SchemaUpgradeStatements.deviceInfoBuildVersionColumn);
    }
    /**
     * DEALS_ID on MSIG_BANNER is a different name from DEAL_ID on the same table.
     */
    void addMsigBannerDealsId(Database db){
        addColumnIfMissing(db, "MSIG_BANNER", "DEALS_ID", SchemaUpgradeStatements.partnerBannerDealsIdColumn);
    }
    /**
     * INTERNAL_EMAIL on PROFILE only; this class adds no PROFILE_DEFAULT counterpart.
     */
    void addProfileInternalEmail(Database db){
        addColumnIfMissing(db, "PROFILE", "INTERNAL_EMAIL", SchemaUpgradeStatements.profileInternalEmailColumn);
    }
    /**
     * DE_NAME on COUNTRY. FR_NAME and IT_NAME follow, each with its own probe.
     */
    void addCountryDeName(Database db){
        addColumnIfMissing(db, "COUNTRY", "DE_NAME", SchemaUpgradeStatements.countryDeNameColumn);
    }
    /**
     * FR_NAME on COUNTRY.
     */
    void addCountryFrName(Database db){
        addColumnIfMissing(db, "COUNTRY", "FR_NAME", SchemaUpgradeStatements.countryFrNameColumn);
    }
    /**
     * IT_NAME on COUNTRY, the last of the three name columns.
     */
    void addCountryItName(Database db){
        addColumnIfMissing(db, "COUNTRY", "IT_NAME", SchemaUpgradeStatements.countryItNameColumn);
    }
    /**
     * INTRODUCTION on DEALS, added only if absent.
     */
    void addDealsIntroduction(Database db){
        addColumnIfMissing(db, "DEALS", "INTRODUCTION", SchemaUpgradeStatements.dealsIntroductionColumn);
    }
    /**
     * PRIORITY on MSIG_BANNER, distinct from DEALS.CATEGORY_PRIORITY.
     */
    void addMsigBannerPriority(Database db){
        addColumnIfMissing(db, "MSIG_BANNER", "PRIORITY", SchemaUpgradeStatements.partnerBannerPriorityColumn);
    }
    /**
     * PROFILE_DEFAULT is probed before PROFILE; an exception in the first statement leaves PROFILE
     * unchanged for this upgrade.
     */
    void addShowRatingFlags(Database db){
        addColumnIfMissing(db, "PROFILE_DEFAULT", "HAS_SHOW_RATING", SchemaUpgradeStatements.profileDefaultHasShowRatingColumn);
        addColumnIfMissing(db, "PROFILE", "HAS_SHOW_RATING", SchemaUpgradeStatements.profileHasShowRatingColumn);
    }
    /**
     * IP_COUNTRY is added to both profile tables, PROFILE_DEFAULT first, each behind its own
     * probe.
     */
    void addIpCountryFlags(Database db){
        addColumnIfMissing(db, "PROFILE_DEFAULT", "IP_COUNTRY", SchemaUpgradeStatements.profileDefaultIpCountryColumn);
        addColumnIfMissing(db, "PROFILE", "IP_COUNTRY", SchemaUpgradeStatements.profileIpCountryColumn);
    }
    /**
     * IS_DEMO on TRIPS_DATA, checked on its own.
     */
    void addTripsDataIsDemo(Database db){
        addColumnIfMissing(db, "TRIPS_DATA", "IS_DEMO", SchemaUpgradeStatements.tripsDataIsDemoColumn);
    }
    /**
     * CURRENCY_CODE on COUNTRY. The column name matches a table name elsewhere, but the probe only
     * looks at COUNTRY.
     */
    void addCountryCurrencyCode(Database db){
        addColumnIfMissing(db, "COUNTRY", "CURRENCY_CODE", SchemaUpgradeStatements.countryCurrencyCodeColumn);
    }
    /**
     * HAS_LANDING_TUTORIAL on both profile tables, PROFILE_DEFAULT first.
     */
    void addLandingTutorialFlags(Database db){
        addColumnIfMissing(db, "PROFILE_DEFAULT", "HAS_LANDING_TUTORIAL", SchemaUpgradeStatements.profileDefaultHasLandingTutorialColumn);
        addColumnIfMissing(db, "PROFILE", "HAS_LANDING_TUTORIAL", SchemaUpgradeStatements.profileHasLandingTutorialColumn);
    }
    /**
     * HAS_CHECKIN_TUTORIAL on both profile tables, in the same order as the landing flags.
     */
    void addCheckinTutorialFlags(Database db){
        addColumnIfMissing(db, "PROFILE_DEFAULT", "HAS_CHECKIN_TUTORIAL", SchemaUpgradeStatements.profileDefaultHasCheckinTutorialColumn);
        addColumnIfMissing(db, "PROFILE", "HAS_CHECKIN_TUTORIAL", SchemaUpgradeStatements.profileHasCheckinTutorialColumn);
    }
    /**
     * HAS_CHECK_TIPS on TRIPS_DATA, added only if absent.
     */
    void addTripsDataHasCheckTips(Database db){
        addColumnIfMissing(db, "TRIPS_DATA", "HAS_CHECK_TIPS", SchemaUpgradeStatements.tripsDataHasCheckTipsColumn);
    }
    /**
     * MESSAGES on PASSPORT_VALIDITY_CHECK, probed separately from LEVEL6_MESSAGES on TRAVEL_DOCS.
     */
    void addPassportValidityMessages(Database db){
        addColumnIfMissing(db, "PASSPORT_VALIDITY_CHECK", "MESSAGES", SchemaUpgradeStatements.passportValidityCheckMessagesColumn);
    }
    /**
     * TRAIN_OPERATOR on TRIP_ITEM_TRAIN, independent of the coach columns that follow in
     * onUpgrade.
     */
    void addTripItemTrainOperator(Database db){
        addColumnIfMissing(db, "TRIP_ITEM_TRAIN", "TRAIN_OPERATOR", SchemaUpgradeStatements.tripItemTrainTrainOperatorColumn);
    }
    /**
     * COACH_OPERATOR on TRIP_ITEM_COACH. onUpgrade adds four coach columns in a row.
     */
    void addTripItemCoachOperator(Database db){
        addColumnIfMissing(db, "TRIP_ITEM_COACH", "COACH_OPERATOR", SchemaUpgradeStatements.tripItemCoachCoachOperatorColumn);
    }
    /**
     * COACH_NO on TRIP_ITEM_COACH.
     */
    void addTripItemCoachNo(Database db){
        addColumnIfMissing(db, "TRIP_ITEM_COACH", "COACH_NO", SchemaUpgradeStatements.tripItemCoachCoachNoColumn);
    }
    /**
     * COACH_CONFIRMATION on TRIP_ITEM_COACH.
     */
    void addTripItemCoachConfirmation(Database db){
        addColumnIfMissing(db, "TRIP_ITEM_COACH", "COACH_CONFIRMATION", SchemaUpgradeStatements.tripItemCoachCoachConfirmationColumn);
    }
    /**
     * COACH_TRAVEL_CLASS, the last of the four coach columns.
     */
    void addTripItemCoachTravelClass(Database db){
        addColumnIfMissing(db, "TRIP_ITEM_COACH", "COACH_TRAVEL_CLASS", SchemaUpgradeStatements.tripItemCoachCoachTravelClassColumn);
    }
    /**
     * VISIT_ADDRESS_TYPE on IMMIGRATION. onUpgrade adds type, name and description in that order.
     */
    void addImmigrationVisitAddressType(Database db){
        addColumnIfMissing(db, "IMMIGRATION", "VISIT_ADDRESS_TYPE", SchemaUpgradeStatements.immigrationVisitAddressTypeColumn);
    }
    /**
     * VISIT_ADDRESS_NAME, probed separately.
     */
    void addImmigrationVisitAddressName(Database db){
        addColumnIfMissing(db, "IMMIGRATION", "VISIT_ADDRESS_NAME", SchemaUpgradeStatements.immigrationVisitAddressNameColumn);
    }
    /**
     * VISIT_ADDRESS_DESC, the last of the three visit address columns.
     */
    void addImmigrationVisitAddressDesc(Database db){
        addColumnIfMissing(db, "IMMIGRATION", "VISIT_ADDRESS_DESC", SchemaUpgradeStatements.immigrationVisitAddressDescColumn);
    }
    /**
     * DATE_OF_BIRTH_NEW on PROFILE_DEFAULT, distinct from its DATE_OF_BIRTH_E column.
     */
    void addDefaultProfileDateOfBirth(Database db){
        addColumnIfMissing(db, "PROFILE_DEFAULT", "DATE_OF_BIRTH_NEW", SchemaUpgradeStatements.profileDefaultDateOfBirthNewColumn);
    }
    /**
     * NATIONALITY_COUNTRY_CODE on PROFILE_DEFAULT. The same name goes on PROFILE, PROFILE_PASSPORT
     * and PROFILE_VISA via other methods.
     */
    void addDefaultProfileNationalityCountryCode(Database db){
        addColumnIfMissing(db, "PROFILE_DEFAULT", "NATIONALITY_COUNTRY_CODE", SchemaUpgradeStatements.profileDefaultNationalityCountryCodeColumn);
    }
    /**
     * COUNTRY_OF_BIRTH_CODE on PROFILE_DEFAULT, the first of the country-code block in onUpgrade.
     */
    void addDefaultProfileCountryOfBirthCode(Database db){
        addColumnIfMissing(db, "PROFILE_DEFAULT", "COUNTRY_OF_BIRTH_CODE", SchemaUpgradeStatements.profileDefaultCountryOfBirthCodeColumn);
    }
    /**
     * COUNTRY_OF_BIRTH_CODE on PROFILE.
     */
    void addProfileCountryOfBirthCode(Database db){
        addColumnIfMissing(db, "PROFILE", "COUNTRY_OF_BIRTH_CODE", SchemaUpgradeStatements.profileCountryOfBirthCodeColumn);
    }
    /**
     * RESIDENCE_COUNTRY_CODE on PROFILE, probed independently of PROFILE_DEFAULT.
     */
    void addProfileResidenceCountryCode(Database db){
        addColumnIfMissing(db, "PROFILE", "RESIDENCE_COUNTRY_CODE", SchemaUpgradeStatements.profileResidenceCountryCodeColumn);
    }
    /**
     * COUNTRY_OF_BIRTH_CODE on PROFILE_PASSPORT.
     */
    void addPassportCountryOfBirthCode(Database db){
        addColumnIfMissing(db, "PROFILE_PASSPORT", "COUNTRY_OF_BIRTH_CODE", SchemaUpgradeStatements.profilePassportCountryOfBirthCodeColumn);
    }
    /**
     * NATIONALITY_COUNTRY_CODE on PROFILE_VISA.
     */
    void addVisaNationalityCountryCode(Database db){
        addColumnIfMissing(db, "PROFILE_VISA", "NATIONALITY_COUNTRY_CODE", SchemaUpgradeStatements.profileVisaNationalityCountryCodeColumn);
    }
    /**
     * NATIONALITY_COUNTRY_CODE on PROFILE.
     */
    void addProfileNationalityCountryCode(Database db){
        addColumnIfMissing(db, "PROFILE", "NATIONALITY_COUNTRY_CODE", SchemaUpgradeStatements.profileNationalityCountryCodeColumn);
    }
    /**
     * COUNTRY_DEPARTURE_CODE and COUNTRY_ARRIVAL_CODE on TRAVEL_DOCS, checked separately, so one
     * can be added while the other already exists.
     */
    void addTravelDocsCountryCodes(Database db){
        addColumnIfMissing(db, "TRAVEL_DOCS", "COUNTRY_DEPARTURE_CODE", SchemaUpgradeStatements.travelDocsCountryDepartureCodeColumn);
        addColumnIfMissing(db, "TRAVEL_DOCS", "COUNTRY_ARRIVAL_CODE", SchemaUpgradeStatements.travelDocsCountryArrivalCodeColumn);
    }
    /**
     * EMAIL_PROVIDER on PROFILE_DEFAULT. onUpgrade calls the PROFILE versions first.
     */
    void addDefaultProfileEmailProvider(Database db){
        addColumnIfMissing(db, "PROFILE_DEFAULT", "EMAIL_PROVIDER", SchemaUpgradeStatements.profileDefaultEmailProviderColumn);
    }
    /**
     * AUTO_IMPORT_MAILBOX on PROFILE_DEFAULT.
     */
    void addDefaultProfileAutoImportMailbox(Database db){
        addColumnIfMissing(db, "PROFILE_DEFAULT", "AUTO_IMPORT_MAILBOX", SchemaUpgradeStatements.profileDefaultAutoImportMailboxColumn);
    }
    /**
     * EMAIL_PROVIDER on PROFILE, probed only there.
     */
    void addProfileEmailProvider(Database db){
        addColumnIfMissing(db, "PROFILE", "EMAIL_PROVIDER", SchemaUpgradeStatements.profileEmailProviderColumn);
    }
    /**
     * AUTO_IMPORT_MAILBOX on PROFILE.
     */
    void addProfileAutoImportMailbox(Database db){
        addColumnIfMissing(db, "PROFILE", "AUTO_IMPORT_MAILBOX", SchemaUpgradeStatements.profileAutoImportMailboxColumn);
    }

    /**
     * Creates every DAO table through DaoMaster using the current ifNotExists mode. With true,
     * tables that already exist keep their current columns, which is why the add methods are still
     * needed after this call. With false, a CREATE TABLE for a table that still exists fails in
     * SQLite; onUpgrade sets false only on the path that has just dropped every table.
     */
    @Override
    public void onCreate(Database db) {
        Log.i("TBgreenDAO", "Creating tables for schema version 224");
        DaoMaster.createAllTables(db, ifNotExists);
    }

    /**
     * Chooses between discarding and migrating by oldVersion, and decides which migrations run by
     * newVersion. Example 40→224: 40 is below 58, so all tables are dropped and rebuilt empty, and
     * the switch is never reached. Example 120→224: missing tables are created, then every add
     * method runs. Example 120→225: missing tables are created, the default branch is taken, and
     * existing tables gain no columns.
     */
    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        Log.i("TBgreenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion);

        // The first value logged is the same comparison that the branch below uses, so the log
        // shows which path ran.
        Log.e("onUpgrade: ", String.valueOf(oldVersion < defaultVersion));
        Log.e("oldVersion: ", String.valueOf(oldVersion));
        Log.e("newVersion: ", String.valueOf(newVersion));
        Log.e("DEFAULT_VERSION: ", String.valueOf(defaultVersion));

        // defaultVersion is an Integer and is unboxed for this comparison. The equality case
        // (oldVersion 58) takes the migrating path.
        if(oldVersion < defaultVersion){
            // The true argument lets the drop skip tables that do not exist, so a partly built
            // database can still be cleared.
            DaoMaster.dropAllTables(db, true);
            // onCreate reads this field, so it is assigned first to make the rebuild use plain
            // CREATE TABLE. It is not restored afterwards.
            ifNotExists = false;
            onCreate(db);
        } else{
            // Inform all current Daos it's tables and columns
            onCreate(db);

            Log.e("oldVersion: ", String.valueOf(oldVersion));
            Log.e("newVersion: ", String.valueOf(newVersion));

            // The switch is keyed on newVersion, not oldVersion. Every upgrade that ends at
            // 200–224 runs the whole list whatever version it started from, and relies on each
            // probe to skip columns already present.
            switch (newVersion) {
                // Cases 200 to 223 have no body and fall through to 224, so all 25 target versions
                // share one sequence.
                case 200:
                case 201:
                case 202:
                case 203:
                case 204:
                case 205:
                case 206:
                case 207:
                case 208:
                case 209:
                case 210:
                case 211:
                case 212:
                case 213:
                case 214:
                case 215:
                case 216:
                case 217:
                case 218:
                case 219:
                case 220:
                case 221:
                case 222:
                case 223:
                case 224:
                    // Runs first among the adds. It queries 18 tables up front, and all of them
                    // are present because onCreate ran just above.
                    addLastUpdatedColumns(db);
                    // The 12 trip-item tables queried here also exist thanks to onCreate. Any
                    // missing one would throw before this method adds anything.
                    addLocationCountryCityColumns(db);
                    // From here on, each call probes its own table just before altering it, so an
                    // exception leaves the earlier columns in place and skips the rest.
                    addMapValidColumns(db);
                    addFlightCheckinFields(db);
                    addNotificationsTripItemServerId(db);
                    addImmigrationTripItemServerId(db);
                    addExpenseItemAddressFields(db);
                    addExpenseAssistantEndDateRefStatus(db);
                    addExpenseItemFlagPersonal(db);
                    addExpenseItemVat(db);
                    addExpenseAssistantReprocessCount(db);
                    addDocumentBoxIsAttached(db);
                    addExpenseAssistantComment(db);
                    addTripsDataIsComplete(db);
                    addExpenseItemsIsComplete(db);
                    addExpenseAssistantQuickFileCount(db);
                    addMobileNumberFlags(db);
                    addCarRentalLicensePlate(db);
                    addFlightFsHistory(db);
                    addFlightCancelStatus(db);
                    addExpenseItemPersonalExpense(db);
                    addTripItemDurationColumns(db);
                    addFlightTimezoneColumns(db);
                    addAirlinesHoursCheckin(db);
                    // DEPATURE_DATE is added here, long before DEPARTURE_DATE_NEW further down;
                    // the two calls are independent.
                    addTravelDocsDepartureDate(db);
                    addVisaFromDate(db);
                    addShowRatingFlags(db);
                    addTripsDataIsDemo(db);
                    addIpCountryFlags(db);
                    addTripItemsIsAig(db);
                    // These older offset columns come before the TZ_OFFSET_*_NEW calls further
                    // down, and both sets are kept.
                    addTripItemsTimezoneStrings(db);
                    addTravelDocsCountryCodes(db);
                    addCountryCurrencyCode(db);
                    addCheckinTutorialFlags(db);
                    addLandingTutorialFlags(db);
                    addTravelDocsLevel6Messages(db);
                    addTripsDataHasCheckTips(db);
                    addPassportValidityMessages(db);
                    addTripItemTrainOperator(db);
                    addTripItemCoachOperator(db);
                    addTripItemCoachNo(db);
                    addTripItemCoachConfirmation(db);
                    addTripItemCoachTravelClass(db);
                    addImmigrationVisitAddressType(db);
                    addImmigrationVisitAddressName(db);
                    addImmigrationVisitAddressDesc(db);
                    addIdentificationIssueDate(db);
                    addIdentificationExpiryDate(db);
                    addRewardProgrammesExpiryDate(db);
                    addHomestayBookingVia(db);
                    addHomestayBookingTotalCost(db);
                    addHomestayCurrency(db);
                    addHomestayReservation(db);
                    addTripItemPoiCost(db);
                    // From here a long run of _NEW date, time and last-updated columns follows,
                    // grouped by table. Their order matters only in that an exception stops every
                    // call after it.
                    addDefaultProfileDateOfBirth(db);
                    addProfileDateOfBirth(db);
                    addProfileAddressLastUpdated(db);
                    addBusinessLastUpdated(db);
                    addIdentificationLastUpdated(db);
                    addPassportIssueDate(db);
                    addPassportDateOfBirth(db);
                    addPassportExpiryDate(db);
                    addPassportLastUpdated(db);
                    addRewardProgrammesLastUpdated(db);
                    addImportantContactLastUpdated(db);
                    addCardAndBankValidThru(db);
                    addCardAndBankLastUpdated(db);
                    addDriverLicenseIssueDate(db);
                    addDriverLicenseDateOfBirth(db);
                    addDriverLicenseExpiryDate(db);
                    addDriverLicenseLastUpdated(db);
                    addSignatureLastUpdated(db);
                    addVisaIssueDate(db);
                    addVisaEnterBefore(db);
                    addVisaDateOfBirth(db);
                    addVisaExpiryDate(db);
                    addVisaLastUpdated(db);
                    addVisaFromDateNew(db);
                    addInsuranceStartDate(db);
                    addInsuranceEndDate(db);
                    addInsuranceLastUpdated(db);
                    addLuggageLastUpdated(db);
                    addTripsDataStartDate(db);
                    addTripsDataEndDate(db);
                    addTripsDataLastUpdated(db);
                    addTripItemsStartDateTime(db);
                    addTripItemsEndDateTime(db);
                    addTripItemsUtcStartDate(db);
                    addTripItemsUtcStartTime(db);
                    addTripItemsUtcEndDate(db);
                    addTripItemsUtcEndTime(db);
                    addTripItemsTzOffsetStartNew(db);
                    addTripItemsTzOffsetEndNew(db);
                    addFlightDepartureDate(db);
                    addFlightDepartureTime(db);
                    addFlightBoardingTime(db);
                    addFlightArrivalDate(db);
                    addFlightArrivalTime(db);
                    addTripItemHotelCheckinDate(db);
                    addTripItemHotelCheckoutDate(db);
                    addTripItemMeetingStartDate(db);
                    addTripItemMeetingStartTime(db);
                    addTripItemMeetingEndDate(db);
                    addTripItemMeetingEndTime(db);
                    addTripItemRestaurantStartDate(db);
                    addTripItemRestaurantStartTime(db);
                    addTripItemRestaurantEndDate(db);
                    addTripItemRestaurantEndTime(db);
                    addTripItemTrainDepartureDate(db);
                    addTripItemTrainDepartureTime(db);
                    addTripItemTrainArrivalDate(db);
                    addTripItemTrainArrivalTime(db);
                    addTripItemCoachDepartureDate(db);
                    addTripItemCoachDepartureTime(db);
                    addTripItemCoachArrivalDate(db);
                    addTripItemCoachArrivalTime(db);
                    addLandTransPickupDate(db);
                    addLandTransPickupTime(db);
                    addLandTransDropoffDate(db);
                    addLandTransDropoffTime(db);
                    addCarRentalPickupDate(db);
                    addCarRentalPickupTime(db);
                    addCarRentalDropoffDate(db);
                    addCarRentalDropoffTime(db);
                    addTripItemPoiStartDate(db);
                    addTripItemPoiStartTime(db);
                    addTripItemPoiEndDate(db);
                    addTripItemPoiEndTime(db);
                    addTripItemFerryDepartureDate(db);
                    addTripItemFerryDepartureTime(db);
                    addTripItemFerryArrivalDate(db);
                    addTripItemFerryArrivalTime(db);
                    addTripItemCruiseDepartureDate(db);
                    addTripItemCruiseDepartureTime(db);
                    addTripItemCruiseArrivalDate(db);
                    addTripItemCruiseArrivalTime(db);
                    addTripItemEventStartDate(db);
                    addTripItemEventStartTime(db);
                    addTripItemEventEndDate(db);
                    addTripItemEventEndTime(db);
                    addTripItemSportStartDate(db);
                    addTripItemSportStartTime(db);
                    addTripItemSportEndDate(db);
                    addTripItemSportEndTime(db);
                    addNotesHeaderLastUpdated(db);
                    addIabExpDate(db);
                    addIabOfferExpDate(db);
                    addImmigrationPassportIssueDate(db);
                    addImmigrationPassportExpiryDate(db);
                    addImmigrationArrivalDate(db);
                    addImmigrationDepartureDate(db);
                    addExpenseAssistantDate(db);
                    addExpenseAssistantLastUpdated(db);
                    addExpenseAssistantEndDate(db);
                    addExpenseItemDate(db);
                    addExpenseAttachmentCreatedAt(db);
                    addTravelDocsPassportExpiration(db);
                    addTravelDocsArrivalDate(db);
                    addTravelDocsLastUpdated(db);
                    addTravelDocsDepartureDateNew(db);
                    addDocumentBoxCreatedAt(db);
                    addDocumentBoxLastUpdated(db);
                    addNotificationsMessageDate(db);
                    addNotificationsLastUpdated(db);
                    addCalendarStartDate(db);
                    addCalendarEndDate(db);
                    addLocalPushFlightArrivalDateTime(db);
                    addWeatherForecastDate(db);
                    addWeatherForecastLastUpdated(db);
                    addPassportValidityDate(db);
                    addPassportValidityLastUpdated(db);
                    addTipsCreatedAt(db);
                    addTipsUpdatedAt(db);
                    addWeatherForecastCacheLastUpdated(db);
                    addHomestayCheckinDate(db);
                    addHomestayCheckoutDate(db);
                    addHomestayCheckinTime(db);
                    addHomestayCheckoutTime(db);
                    addExpenseItemsAmount(db);
                    addExpenseItemsReceiptMissing(db);
                    addExpenseItemsStatus(db);
                    addExpenseItemsComment(db);
                    addTripsDataFlag(db);
                    addTripsDataFlagIrregular(db);
                    addTravelRiskUrl(db);
                    addTravelRiskLinkSourceName(db);
                    addTripItemHotelCancellationPolicy(db);
                    // The _E columns sit alongside the _NEW columns added earlier for the same
                    // fields; each has its own probe.
                    addDefaultProfileDateOfBirthE(db);
                    addProfileDateOfBirthE(db);
                    addPassportIssueDateE(db);
                    addPassportExpiryDateE(db);
                    addPassportDateOfBirthE(db);
                    addVisaDateOfBirthE(db);
                    addCardAndBankValidThruE(db);
                    // The fourteen BACKGROUND calls, one per trip-item table, end with land
                    // transport.
                    addTripItemFlightsBackground(db);
                    addTripItemCoachBackground(db);
                    addTripItemCruiseBackground(db);
                    addTripItemEventBackground(db);
                    addTripItemFerryBackground(db);
                    addTripItemHomestayBackground(db);
                    addTripItemHotelBackground(db);
                    addTripItemMeetingBackground(db);
                    addTripItemPoiBackground(db);
                    addTripItemRestaurantBackground(db);
                    addTripItemSportBackground(db);
                    addTripItemTrainBackground(db);
                    addTripItemCarRentalBackground(db);
                    addTripItemLandTransBackground(db);
                    // The MSIG_BANNER probes rely on the partnerBanner statements altering that
                    // same table.
                    addMsigBannerType(db);
                    addMsigBannerBody2(db);
                    addMsigBannerDealId(db);
                    addMsigBannerRefId(db);
                    addMsigBannerTrackId(db);
                    addDealsServerId(db);
                    addDealsRedirectionType(db);
                    addDealsDisplayPopup(db);
                    addDealsRefId(db);
                    addDealsTrackId(db);
                    addTripItemsReminderAboveClosed(db);
                    addTripItemsReminderBelowClosed(db);
                    addImmigrationVisaRequired(db);
                    addImmigrationVisaId(db);
                    addImmigrationVisaNo(db);
                    addImmigrationVisaValidFrom(db);
                    addImmigrationVisaExpiryDate(db);
                    addDealsLastShown(db);
                    addDeviceInfoBuildVersion(db);
                    addMsigBannerDealsId(db);
                    addProfileInternalEmail(db);
                    addCountryDeName(db);
                    addCountryFrName(db);
                    addCountryItName(db);
                    addDealsClientName(db);
                    addDealsIntroduction(db);
                    addMsigBannerPriority(db);
                    addFlightGoldBannerClosed(db);
                    addExpenseItemsTripIdServer(db);
                    addExpenseItemsServerId(db);
                    addExpenseItemServerId(db);
                    addExpenseAttachmentServerId(db);
                    addTripItemsTripIdServer(db);
                    addEmergencyContactCreatedAt(db);
                    addProfileEmergencyTutorial(db);
                    addDefaultProfileEmergencyTutorial(db);
                    addLoadingTextServerId(db);
                    addTravelRiskLinkStatus(db);
                    addTravelRiskLinkMessage(db);
                    addTravelRiskLinkSourceCountryCode(db);
                    addDealsCategoryPriority(db);
                    addAirlinesCountryCode(db);
                    addAirlinesNationalCarrier(db);
                    addAirlinesLink(db);
                    addTravelDocsRestrictionStatus(db);
                    addAirlinesIcao(db);
                    addTravelRestrictionDescription(db);
                    addCarRentalReservationNo(db);
                    addNotificationsData(db);
                    addTravelRestrictionMaskStatus(db);
                    addTravelDocsRequirements(db);
                    addTravelRestrictionReqTitle(db);
                    addTravelDocsSherpaRequirements(db);
                    addTravelDocsDepartureRegionCode(db);
                    addTravelDocsArrivalRegionCode(db);
                    // A block of country-code columns across profile, travel and trip-item tables.
                    // Each is independent of the text country columns added near the top.
                    addFlightCheckinCredit(db);
                    addDefaultProfileCountryOfBirthCode(db);
                    addDefaultProfileNationalityCountryCode(db);
                    addDefaultProfileResidenceCountryCode(db);
                    addProfileCountryOfBirthCode(db);
                    addProfileNationalityCountryCode(db);
                    addProfileResidenceCountryCode(db);
                    addPassportCountryOfBirthCode(db);
                    addPassportNationalityCountryCode(db);
                    addVisaNationalityCountryCode(db);
                    addVisaValidForCountryCode(db);
                    addTravelRiskCountryCode(db);
                    addImmigrationDestinationCountryCode(db);
                    addTripItemHotelCountryCode(db);
                    addTripItemRestaurantAddressCountryCode(db);
                    addTripItemPoiAddressCountryCode(db);
                    addTripItemEventAddressCountryCode(db);
                    addTripItemSportAddressCountryCode(db);
                    addCarRentalPickupCountryCode(db);
                    addCarRentalDropoffCountryCode(db);
                    addTripItemTrainDepartureCountryCode(db);
                    addTripItemTrainArrivalCountryCode(db);
                    addTripItemCruiseDepartureCountryCode(db);
                    addTripItemCruiseArrivalCountryCode(db);
                    addHomestayAddressCountryCode(db);
                    addTravelDocsDepartureCountryCode(db);
                    addTravelDocsArrivalCountryCode(db);
                    addIdentificationIssueCountryCode(db);
                    addProfileFullyVaccinated(db);
                    addDefaultProfileFullyVaccinated(db);
                    addLandTransPickupCountryCode(db);
                    addLandTransDropoffCountryCode(db);
                    addMeetingLocationCountryCode(db);
                    addAirportCountryCode(db);
                    addProfileEmailProvider(db);
                    addProfileAutoImportMailbox(db);
                    addDefaultProfileEmailProvider(db);
                    addDefaultProfileAutoImportMailbox(db);
                    addExpenseAttachmentDocId(db);
                    addExpenseItemsTripItemId(db);
                    addTravelDocsGroupId(db);
                    addTravelDocsOrderNo(db);
                    addCountryLatitude(db);
                    addCountryLongitude(db);
                    addCurrencyCodeLocale(db);
                    addCurrencyRatesLocale(db);
                    addProfileRegisteredAt(db);
                    addDefaultProfileRegisteredAt(db);
                    addProfileFirstTravelAt(db);
                    addDefaultProfileFirstTravelAt(db);
                    addMsigBannerLogo(db);
                    addTripItemsBannerRecord(db);
                    addMsigBannerLastSeen(db);
                    addTravelDocsVisaLinks(db);
                    addVisaType(db);
                    addTravelDocsTripId(db);
                    addCountryPhoneCode(db);
                    addTravelDocsLang(db);
                    addAdCategoryAppIconUrl(db);
                    addAdCategoryWebappIconUrl(db);
                    addAdCategoryOrderNo(db);
                    addTripsDataIsPinned(db);
                    addAirlinesWebLink(db);
                    // The tutorial flags are added to PROFILE and PROFILE_DEFAULT by separate
                    // calls, so the two tables are checked independently.
                    addProfileRoutePlannerTutorial(db);
                    addProfileTravelAdviceFormTutorial(db);
                    addProfileEmailPreferenceTutorial(db);
                    addProfileInteractiveMapTutorial(db);
                    addDefaultProfileRoutePlannerTutorial(db);
                    addDefaultProfileTravelAdviceFormTutorial(db);
                    addDefaultProfileEmailPreferenceTutorial(db);
                    addDefaultProfileInteractiveMapTutorial(db);
                    addIabRenewable(db);
                    addProfileShareTripTutorial(db);
                    addDefaultProfileShareTripTutorial(db);
                    addProfileShareTripItemTutorial(db);
                    addDefaultProfileShareTripItemTutorial(db);
                    addProfileQrTripTutorial(db);
                    addDefaultProfileQrTripTutorial(db);
                    addProfileQrTripItemTutorial(db);
                    addDefaultProfileQrTripItemTutorial(db);
                    addIabAutoRenewal(db);
                    addTripItemCruiseStops(db);
                    addHomestayBookingPayment(db);
                    addTripItemPoiBookingReference(db);
                    addTripItemCruiseDepartureLat(db);
                    addTripItemCruiseDepartureLong(db);
                    addTripItemCruiseArrivalLat(db);
                    addTripItemCruiseArrivalLong(db);
                    addMsigBannerIsDirectUrl(db);
                    addMsigBannerClientId(db);
                    addDealsClientId(db);
                    // The final call. An exception anywhere above means this column waits for a
                    // later upgrade that reaches it.
                    addBannerIapuClientId(db);
                    break;
                // Any other target version, such as 199 or 225, adds no columns; only the tables
                // that onCreate created above change.
                default:
                    break;
            }
        }
    }
}
