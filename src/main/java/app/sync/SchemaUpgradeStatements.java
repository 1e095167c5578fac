/*
 * Stores SQL DDL as public static String fields, each holding one ALTER TABLE statement that
 * appends a single named, typed column to a single existing table. The class has no methods and
 * runs nothing itself, so the code that reads these fields decides which statements run, in what
 * order, and what happens when one fails. No statement refers to a column that another one adds,
 * so any subset can run in any order. The order of ADDs on one table still sets the order in which
 * its new columns appear. None has an existence check, a DEFAULT or NOT NULL, so each one succeeds
 * only once per table and leaves rows already present holding NULL in the new column.
 */
package app.sync;

/**
 * Serves only as a namespace for the statement strings. The fields are static but not final, so
 * they are not compile-time constants. A caller reads a field's current value when it runs, rather
 * than a copy fixed into the caller's own class file when it was compiled.
 */
public class SchemaUpgradeStatements {
	
	/**
	 * Every statement here has the shape ALTER TABLE 'TABLE' ADD 'COLUMN' TYPE, with both names in
	 * single quotes and no trailing semicolon, so each string is exactly one statement. The quoted
	 * text is the name the database records. Later queries against PROFILE_REWARD_PROGRAMMES must
	 * therefore write TITLE exactly as it appears here.
	 */
	public static String profileRewardProgrammesTitleColumn = "ALTER TABLE 'PROFILE_REWARD_PROGRAMMES' ADD 'TITLE' TEXT";
	/**
	 * A BOOLEAN column added without a default reads as NULL, not false, on a flight row stored
	 * before this ran. It also reads NULL on any later row whose insert never sets it, so code
	 * that tests the flag has to decide how to treat NULL. The same column is added to many other
	 * trip item tables further down, each by its own statement.
	 */
	public static String tripItemFlightsIsMapValidColumn = "ALTER TABLE 'TRIP_ITEM_FLIGHTS' ADD 'IS_MAP_VALID' BOOLEAN";
	/**
	 * The column this adds is IS_AIG, not a name matching the field, and it is typed TEXT rather
	 * than BOOLEAN. SQL and row mappers must use IS_AIG and compare it against whatever text
	 * writers store there. Search for usages by the quoted name, not the field name.
	 */
	public static String tripItemsIsPartnerItemColumn = "ALTER TABLE 'TRIP_ITEMS' ADD 'IS_AIG' TEXT";
	/**
	 * Columns ending in _NEW are declared NUMERIC in this class and sit beside, not in place of,
	 * columns with the base name. Adding EXPIRY_DATE_NEW copies nothing across, so every visa row
	 * already stored holds NULL here until some write fills it.
	 */
	public static String profileVisaExpiryDateNewColumn = "ALTER TABLE 'PROFILE_VISA' ADD 'EXPIRY_DATE_NEW' NUMERIC";
	/**
	 * TRIP_ITEM_POI mixes prefixed names such as TIPOI_END_TIME_NEW with unprefixed ones such as
	 * COST, DURATION and BOOKING_REFERENCE. A column name on this table cannot be derived from the
	 * table name alone; take it from the quoted text.
	 */
	public static String tripItemPoiTipoiEndTimeNewColumn = "ALTER TABLE 'TRIP_ITEM_POI' ADD 'TIPOI_END_TIME_NEW' NUMERIC";
	/**
	 * EXPENSE_ASSISTANT_ITEMS, EXPENSE_ASSISTANT_ITEM, EXPENSE_ASSISTANT_ITEMS_ATTACHMENT and
	 * EXPENSE_ASSISTANT are four distinct table names here. A statement for one leaves the others
	 * untouched, so a column needed on two of them takes two statements. RECEIPT_MISSING, like the
	 * other added BOOLEAN columns, starts out NULL on existing rows.
	 */
	public static String expenseAssistantItemsReceiptMissingColumn = "ALTER TABLE 'EXPENSE_ASSISTANT_ITEMS' ADD 'RECEIPT_MISSING' BOOLEAN";
	/**
	 * IT_NAME is one of three name columns added to COUNTRY, with DE_NAME and FR_NAME further
	 * down. Each is its own statement and nothing here binds them together. Whether a database
	 * ends up with all three depends on how the caller runs and retries them.
	 */
	public static String countryItNameColumn = "ALTER TABLE 'COUNTRY' ADD 'IT_NAME' TEXT";
	/**
	 * The quoted column is spelled TRAIN_DEPATURE_COUNTRY_CODE. The other departure columns added
	 * for trains, ferries, cruises and coaches use the same DEPATURE spelling, while their arrival
	 * columns use ARRIVAL. SQL must match the quoted text, not the spelling in the field name.
	 */
	public static String tripItemTrainTrainDepartureCountryCodeColumn = "ALTER TABLE 'TRIP_ITEM_TRAIN' ADD 'TRAIN_DEPATURE_COUNTRY_CODE' TEXT";
	/**
	 * Many PROFILE columns in this class have a twin of the same name and type on PROFILE_DEFAULT,
	 * as this one does a few fields down. Each twin is a separate statement, so applying one
	 * leaves the other table without the column. A query that reads the column from both tables
	 * needs both statements applied first.
	 */
	public static String profileHasShareTripTutorialColumn = "ALTER TABLE 'PROFILE' ADD 'HAS_SHARE_TRIP_TUTORIAL' BOOLEAN";
	/**
	 * Across this class DOCUMENT_BOX gains IS_SYNC, IS_ATTACHED, IS_ACCESSED, CREATED_AT_NEW,
	 * LAST_UPDATED and LAST_UPDATED_NEW. The BOOLEAN ones start as NULL on rows already stored. A
	 * filter that IS_SYNC equals false therefore does not match documents stored before the
	 * upgrade, because a comparison with NULL is never true.
	 */
	public static String documentBoxIsSyncColumn = "ALTER TABLE 'DOCUMENT_BOX' ADD 'IS_SYNC' BOOLEAN";
	/**
	 * TRIP_ITEM_ID_SERVER is added with the same name and TEXT type to both NOTIFICATIONS and
	 * IMMIGRATION, so matching values between those two tables compares text with text.
	 */
	public static String notificationsTripItemIdServerColumn = "ALTER TABLE 'NOTIFICATIONS' ADD 'TRIP_ITEM_ID_SERVER' TEXT";
	/**
	 * From this class TRIP_ITEMS gets three start-zone columns: ITEM_TZ_START_STRING as TEXT,
	 * TZ_OFFSET_START as INTEGER and TZ_OFFSET_START_NEW as NUMERIC, plus a matching END set. No
	 * statement relates them. Nothing at the database level keeps the three in step when one of
	 * them is written.
	 */
	public static String tripItemsItemTzStartStringColumn = "ALTER TABLE 'TRIP_ITEMS' ADD 'ITEM_TZ_START_STRING' TEXT";
	/**
	 * PROFILE_VISA also receives LAST_UPDATED as INTEGER further down. Running both statements
	 * yields two independent columns; neither converts or copies values into the other. The order
	 * in which they run only changes where each appears in the table's column list.
	 */
	public static String profileVisaLastUpdatedNewColumn = "ALTER TABLE 'PROFILE_VISA' ADD 'LAST_UPDATED_NEW' NUMERIC";
	public static String tripItemFerryFerryDepartureDateNewColumn = "ALTER TABLE 'TRIP_ITEM_FERRY' ADD 'FERRY_DEPATURE_DATE_NEW' NUMERIC";
	/**
	 * STATUS is added as TEXT to three tables: EXPENSE_ASSISTANT_ITEMS here, plus
	 * EXPENSE_ASSISTANT and TRAVEL_RISK_LINK. These are three unrelated columns that share a name,
	 * so a query joining any two of those tables has to qualify STATUS with its table.
	 */
	public static String expenseAssistantItemsStatusColumn = "ALTER TABLE 'EXPENSE_ASSISTANT_ITEMS' ADD 'STATUS' TEXT";
	public static String dealsClientNameColumn = "ALTER TABLE 'DEALS' ADD 'CLIENT_NAME' TEXT";
	public static String tripItemTrainTrainArrivalCountryCodeColumn = "ALTER TABLE 'TRIP_ITEM_TRAIN' ADD 'TRAIN_ARRIVAL_COUNTRY_CODE' TEXT";
	public static String profileDefaultHasShareTripTutorialColumn = "ALTER TABLE 'PROFILE_DEFAULT' ADD 'HAS_SHARE_TRIP_TUTORIAL' BOOLEAN";
	public static String tripItemMeetingMeetingLocationCountryColumn = "ALTER TABLE 'TRIP_ITEM_MEETING' ADD 'MEETING_LOCATION_COUNTRY' TEXT";
	public static String immigrationTripItemIdServerColumn = "ALTER TABLE 'IMMIGRATION' ADD 'TRIP_ITEM_ID_SERVER' TEXT";
	/**
	 * Paired with TZ_OFFSET_START_NEW later in the class: the same base name, INTEGER here and
	 * NUMERIC there. A table that has had both applied keeps both columns, and a row can hold a
	 * value in one and NULL in the other.
	 */
	public static String tripItemsTzOffsetStartColumn = "ALTER TABLE 'TRIP_ITEMS' ADD 'TZ_OFFSET_START' INTEGER";
	/**
	 * FROM_DATE_NEW here and the INTEGER column FROM_DATE further down are separate PROFILE_VISA
	 * columns. Their relative order does not affect whether either succeeds. Each can run only
	 * once, because adding a column name that already exists is an error.
	 */
	public static String profileVisaFromDateNewColumn = "ALTER TABLE 'PROFILE_VISA' ADD 'FROM_DATE_NEW' NUMERIC";
	public static String tripItemFerryFerryDepartureTimeNewColumn = "ALTER TABLE 'TRIP_ITEM_FERRY' ADD 'FERRY_DEPATURE_TIME_NEW' NUMERIC";
	/**
	 * COMMENT is added as TEXT to EXPENSE_ASSISTANT_ITEMS here and to EXPENSE_ASSISTANT further
	 * down, but not to the singular EXPENSE_ASSISTANT_ITEM. A COMMENT column on that third table
	 * would need a statement of its own.
	 */
	public static String expenseAssistantItemsCommentColumn = "ALTER TABLE 'EXPENSE_ASSISTANT_ITEMS' ADD 'COMMENT' TEXT";
	public static String dealsIntroductionColumn = "ALTER TABLE 'DEALS' ADD 'INTRODUCTION' TEXT";
	public static String tripItemCruiseCruiseDepartureCountryCodeColumn = "ALTER TABLE 'TRIP_ITEM_CRUISE' ADD 'CRUISE_DEPATURE_COUNTRY_CODE' TEXT";
	public static String profileHasShareTripItemTutorialColumn = "ALTER TABLE 'PROFILE' ADD 'HAS_SHARE_TRIP_ITEM_TUTORIAL' BOOLEAN";
	public static String tripItemMeetingMeetingLocationCityColumn = "ALTER TABLE 'TRIP_ITEM_MEETING' ADD 'MEETING_LOCATION_CITY' TEXT";
	/**
	 * The table here is the singular EXPENSE_ASSISTANT_ITEM. In this class it receives
	 * CITY_ADDRESS, CLIENT, PROJECT, COST_CENTER, NOTES, VAT, VAT_CODE, FLAG_PERSONAL,
	 * PERSONAL_EXPENSE, EXPENSE_ITEMS_ID_SERVER and DATE_NEW. None of these is added to
	 * EXPENSE_ASSISTANT_ITEMS.
	 */
	public static String expenseAssistantItemCityAddressColumn = "ALTER TABLE 'EXPENSE_ASSISTANT_ITEM' ADD 'CITY_ADDRESS' TEXT";
	public static String tripItemsItemTzEndStringColumn = "ALTER TABLE 'TRIP_ITEMS' ADD 'ITEM_TZ_END_STRING' TEXT";
	public static String profileInsuranceStartDateNewColumn = "ALTER TABLE 'PROFILE_INSURANCE' ADD 'START_DATE_NEW' NUMERIC";
	public static String tripItemFerryFerryArrivalDateNewColumn = "ALTER TABLE 'TRIP_ITEM_FERRY' ADD 'FERRY_ARRIVAL_DATE_NEW' NUMERIC";
	/**
	 * TRIPS_DATA gets both TRIP_FLAG and TRIP_FLAG_IRREGULAR as TEXT. Nothing in the schema links
	 * them, so a value written to one is not reflected in the other.
	 */
	public static String tripsDataTripFlagColumn = "ALTER TABLE 'TRIPS_DATA' ADD 'TRIP_FLAG' TEXT";
	/**
	 * Every field whose name starts with partnerBanner targets the table MSIG_BANNER. That quoted
	 * table name is the one that must already exist when the statement runs and the one queries
	 * must use. PRIORITY is NUMERIC here, as is CATEGORY_PRIORITY on DEALS.
	 */
	public static String partnerBannerPriorityColumn = "ALTER TABLE 'MSIG_BANNER' ADD 'PRIORITY' NUMERIC";
	public static String tripItemCruiseCruiseArrivalCountryCodeColumn = "ALTER TABLE 'TRIP_ITEM_CRUISE' ADD 'CRUISE_ARRIVAL_COUNTRY_CODE' TEXT";
	public static String profileDefaultHasShareTripItemTutorialColumn = "ALTER TABLE 'PROFILE_DEFAULT' ADD 'HAS_SHARE_TRIP_ITEM_TUTORIAL' BOOLEAN";
	public static String tripItemCarRentalCarrentalPickupCountryColumn = "ALTER TABLE 'TRIP_ITEM_CAR_RENTAL' ADD 'CARRENTAL_PICKUP_COUNTRY' TEXT";
	public static String expenseAssistantItemClientColumn = "ALTER TABLE 'EXPENSE_ASSISTANT_ITEM' ADD 'CLIENT' TEXT";
	public static String tripItemsTzOffsetEndColumn = "ALTER TABLE 'TRIP_ITEMS' ADD 'TZ_OFFSET_END' INTEGER";
	public static String profileInsuranceEndDateNewColumn = "ALTER TABLE 'PROFILE_INSURANCE' ADD 'END_DATE_NEW' NUMERIC";
	public static String tripItemFerryFerryArrivalTimeNewColumn = "ALTER TABLE 'TRIP_ITEM_FERRY' ADD 'FERRY_ARRIVAL_TIME_NEW' NUMERIC";
	public static String tripsDataTripFlagIrregularColumn = "ALTER TABLE 'TRIPS_DATA' ADD 'TRIP_FLAG_IRREGULAR' TEXT";
	public static String tripItemFlightsGoldBannerClosedColumn = "ALTER TABLE 'TRIP_ITEM_FLIGHTS' ADD 'GOLD_BANNER_CLOSED' BOOLEAN";
	public static String tripItemHomestayHomestayAddressCountryCodeColumn = "ALTER TABLE 'TRIP_ITEM_HOMESTAY' ADD 'HOMESTAY_ADDRESS_COUNTRY_CODE' TEXT";
	public static String profileHasQrTripTutorialColumn = "ALTER TABLE 'PROFILE' ADD 'HAS_QR_TRIP_TUTORIAL' BOOLEAN";
	public static String tripItemCarRentalCarrentalPickupCityColumn = "ALTER TABLE 'TRIP_ITEM_CAR_RENTAL' ADD 'CARRENTAL_PICKUP_CITY' TEXT";
	public static String expenseAssistantItemProjectColumn = "ALTER TABLE 'EXPENSE_ASSISTANT_ITEM' ADD 'PROJECT' TEXT";
	/**
	 * TRAVEL_DOCS receives both COUNTRY_DEPARTURE_CODE and DEPARTURE_COUNTRY_CODE. These are two
	 * distinct columns whose names differ only in word order. Nothing links them, so a query
	 * reading one does not see what was written to the other.
	 */
	public static String travelDocsCountryDepartureCodeColumn = "ALTER TABLE 'TRAVEL_DOCS' ADD 'COUNTRY_DEPARTURE_CODE' TEXT";
	public static String profileInsuranceLastUpdatedNewColumn = "ALTER TABLE 'PROFILE_INSURANCE' ADD 'LAST_UPDATED_NEW' NUMERIC";
	public static String tripItemCruiseCruiseDepartureDateNewColumn = "ALTER TABLE 'TRIP_ITEM_CRUISE' ADD 'CRUISE_DEPATURE_DATE_NEW' NUMERIC";
	/**
	 * TRAVEL_RISK gets URL here and COUNTRY_CODE further down. TRAVEL_RISK_LINK is a separate
	 * table with its own additions: SOURCE_NAME, STATUS, MESSAGE and SOURCE_COUNTRY_CODE.
	 */
	public static String travelRiskUrlColumn = "ALTER TABLE 'TRAVEL_RISK' ADD 'URL' TEXT";
	public static String expenseAssistantItemsTripIdServerColumn = "ALTER TABLE 'EXPENSE_ASSISTANT_ITEMS' ADD 'TRIP_ID_SERVER' TEXT";
	public static String travelDocsDepartureCountryCodeColumn = "ALTER TABLE 'TRAVEL_DOCS' ADD 'DEPARTURE_COUNTRY_CODE' TEXT";
	public static String profileDefaultHasQrTripTutorialColumn = "ALTER TABLE 'PROFILE_DEFAULT' ADD 'HAS_QR_TRIP_TUTORIAL' BOOLEAN";
	public static String tripItemCarRentalCarrentalDropoffCountryColumn = "ALTER TABLE 'TRIP_ITEM_CAR_RENTAL' ADD 'CARRENTAL_DROPOFF_COUNTRY' TEXT";
	public static String expenseAssistantItemCostCenterColumn = "ALTER TABLE 'EXPENSE_ASSISTANT_ITEM' ADD 'COST_CENTER' TEXT";
	/**
	 * COUNTRY_ARRIVAL_CODE and ARRIVAL_COUNTRY_CODE are likewise separate TRAVEL_DOCS columns.
	 * Swapping the word order in SQL addresses the other column, and it fails if only one of the
	 * two statements has run.
	 */
	public static String travelDocsCountryArrivalCodeColumn = "ALTER TABLE 'TRAVEL_DOCS' ADD 'COUNTRY_ARRIVAL_CODE' TEXT";
	public static String profileLuggageLastUpdatedNewColumn = "ALTER TABLE 'PROFILE_LUGGAGE' ADD 'LAST_UPDATED_NEW' NUMERIC";
	public static String tripItemCruiseCruiseDepartureTimeNewColumn = "ALTER TABLE 'TRIP_ITEM_CRUISE' ADD 'CRUISE_DEPATURE_TIME_NEW' NUMERIC";
	public static String travelRiskLinkSourceNameColumn = "ALTER TABLE 'TRAVEL_RISK_LINK' ADD 'SOURCE_NAME' TEXT";
	public static String expenseAssistantItemsExpenseIdServerColumn = "ALTER TABLE 'EXPENSE_ASSISTANT_ITEMS' ADD 'EXPENSE_ID_SERVER' TEXT";
	public static String travelDocsArrivalCountryCodeColumn = "ALTER TABLE 'TRAVEL_DOCS' ADD 'ARRIVAL_COUNTRY_CODE' TEXT";
	public static String profileHasQrTripItemTutorialColumn = "ALTER TABLE 'PROFILE' ADD 'HAS_QR_TRIP_ITEM_TUTORIAL' BOOLEAN";
	public static String tripItemCarRentalCarrentalDropoffCityColumn = "ALTER TABLE 'TRIP_ITEM_CAR_RENTAL' ADD 'CARRENTAL_DROPOFF_CITY' TEXT";
	public static String expenseAssistantItemNotesColumn = "ALTER TABLE 'EXPENSE_ASSISTANT_ITEM' ADD 'NOTES' TEXT";
	/**
	 * Here CURRENCY_CODE is a column on COUNTRY. Further down, CURRENCY_CODE is also the name of a
	 * table that receives a LOCALE column, so read the position in the statement to tell the two
	 * apart.
	 */
	public static String countryCurrencyCodeColumn = "ALTER TABLE 'COUNTRY' ADD 'CURRENCY_CODE' TEXT";
	public static String tripsDataTripStartDateNewColumn = "ALTER TABLE 'TRIPS_DATA' ADD 'TRIP_START_DATE_NEW' NUMERIC";
	public static String tripItemCruiseCruiseArrivalDateNewColumn = "ALTER TABLE 'TRIP_ITEM_CRUISE' ADD 'CRUISE_ARRIVAL_DATE_NEW' NUMERIC";
	public static String tripItemHotelCancellationPolicyColumn = "ALTER TABLE 'TRIP_ITEM_HOTEL' ADD 'CANCELLATION_POLICY' TEXT";
	public static String expenseAssistantItemExpenseItemsIdServerColumn = "ALTER TABLE 'EXPENSE_ASSISTANT_ITEM' ADD 'EXPENSE_ITEMS_ID_SERVER' TEXT";
	/**
	 * The table name is PROFILE_INDENTIFICATION as quoted, and every statement for that table here
	 * uses the same spelling. The statement fails unless a table of exactly that name exists.
	 */
	public static String profileIndentificationCountryOfIssueCodeColumn = "ALTER TABLE 'PROFILE_INDENTIFICATION' ADD 'COUNTRY_OF_ISSUE_CODE' TEXT";
	public static String profileDefaultHasQrTripItemTutorialColumn = "ALTER TABLE 'PROFILE_DEFAULT' ADD 'HAS_QR_TRIP_ITEM_TUTORIAL' BOOLEAN";
	public static String tripItemCoachCoachDepartureCountryColumn = "ALTER TABLE 'TRIP_ITEM_COACH' ADD 'COACH_DEPATURE_COUNTRY' TEXT";
	/**
	 * EXPENSE_ASSISTANT gets ENDDATE as TEXT here and ENDDATE_NEW as NUMERIC further down. Neither
	 * statement converts a value held in one into the other.
	 */
	public static String expenseAssistantEnddateColumn = "ALTER TABLE 'EXPENSE_ASSISTANT' ADD 'ENDDATE' TEXT";
	public static String profileDefaultHasCheckinTutorialColumn = "ALTER TABLE 'PROFILE_DEFAULT' ADD 'HAS_CHECKIN_TUTORIAL' BOOLEAN";
	public static String tripsDataTripEndDateNewColumn = "ALTER TABLE 'TRIPS_DATA' ADD 'TRIP_END_DATE_NEW' NUMERIC";
	public static String tripItemCruiseCruiseArrivalTimeNewColumn = "ALTER TABLE 'TRIP_ITEM_CRUISE' ADD 'CRUISE_ARRIVAL_TIME_NEW' NUMERIC";
	/**
	 * Columns ending in _E here are TEXT. For the base name DATE_OF_BIRTH, a separate
	 * DATE_OF_BIRTH_NEW typed NUMERIC is also added to PROFILE_DEFAULT, PROFILE, PROFILE_PASSPORT
	 * and PROFILE_VISA. The _E and _NEW statements apply independently of each other.
	 */
	public static String profileDefaultDateOfBirthEColumn = "ALTER TABLE 'PROFILE_DEFAULT' ADD 'DATE_OF_BIRTH_E' TEXT";
	/**
	 * EXPENSE_ITEMS_ID_SERVER is added with the same name and type to
	 * EXPENSE_ASSISTANT_ITEMS_ATTACHMENT and to EXPENSE_ASSISTANT_ITEM. A join between those
	 * tables on that column works only once both statements have run. No constraint is declared,
	 * so the database does not check that the values match.
	 */
	public static String expenseAssistantItemsAttachmentExpenseItemsIdServerColumn = "ALTER TABLE 'EXPENSE_ASSISTANT_ITEMS_ATTACHMENT' ADD 'EXPENSE_ITEMS_ID_SERVER' TEXT";
	public static String profileFullyVaccinatedColumn = "ALTER TABLE 'PROFILE' ADD 'FULLY_VACCINATED' BOOLEAN";
	/**
	 * IAB_DATA gets two BOOLEAN columns, AUTO_RENEWAL here and RENEWABLE at the end of the class,
	 * plus EXP_DATE_NEW and OFFER_EXP_DATE_NEW. The booleans start as NULL on rows already
	 * present.
	 */
	public static String iabDataAutoRenewalColumn = "ALTER TABLE 'IAB_DATA' ADD 'AUTO_RENEWAL' BOOLEAN";
	public static String tripItemCoachCoachDepartureCityColumn = "ALTER TABLE 'TRIP_ITEM_COACH' ADD 'COACH_DEPATURE_CITY' TEXT";
	public static String expenseAssistantRefNumberColumn = "ALTER TABLE 'EXPENSE_ASSISTANT' ADD 'REF_NUMBER' TEXT";
	public static String profileHasCheckinTutorialColumn = "ALTER TABLE 'PROFILE' ADD 'HAS_CHECKIN_TUTORIAL' BOOLEAN";
	public static String tripsDataLastUpdatedNewColumn = "ALTER TABLE 'TRIPS_DATA' ADD 'LAST_UPDATED_NEW' NUMERIC";
	public static String tripItemEventEventStartDateNewColumn = "ALTER TABLE 'TRIP_ITEM_EVENT' ADD 'EVENT_START_DATE_NEW' NUMERIC";
	public static String profileDateOfBirthEColumn = "ALTER TABLE 'PROFILE' ADD 'DATE_OF_BIRTH_E' TEXT";
	public static String tripItemsTripIdServerColumn = "ALTER TABLE 'TRIP_ITEMS' ADD 'TRIP_ID_SERVER' TEXT";
	public static String profileDefaultFullyVaccinatedColumn = "ALTER TABLE 'PROFILE_DEFAULT' ADD 'FULLY_VACCINATED' BOOLEAN";
	public static String tripItemCruiseStopsColumn = "ALTER TABLE 'TRIP_ITEM_CRUISE' ADD 'STOPS' TEXT";
	public static String tripItemCoachCoachArrivalCountryColumn = "ALTER TABLE 'TRIP_ITEM_COACH' ADD 'COACH_ARRIVAL_COUNTRY' TEXT";
	public static String expenseAssistantStatusColumn = "ALTER TABLE 'EXPENSE_ASSISTANT' ADD 'STATUS' TEXT";
	public static String profileDefaultHasLandingTutorialColumn = "ALTER TABLE 'PROFILE_DEFAULT' ADD 'HAS_LANDING_TUTORIAL' BOOLEAN";
	/**
	 * START_DATETIME_NEW and END_DATETIME_NEW sit beside the UTC_* and UTC_*_NEW columns also
	 * added to TRIP_ITEMS. They are all independent columns, and nothing in the schema requires an
	 * end value to follow its start.
	 */
	public static String tripItemsStartDatetimeNewColumn = "ALTER TABLE 'TRIP_ITEMS' ADD 'START_DATETIME_NEW' NUMERIC";
	public static String tripItemEventEventStartTimeNewColumn = "ALTER TABLE 'TRIP_ITEM_EVENT' ADD 'EVENT_START_TIME_NEW' NUMERIC";
	public static String profilePassportIssueDateEColumn = "ALTER TABLE 'PROFILE_PASSPORT' ADD 'ISSUE_DATE_E' TEXT";
	/**
	 * CREATED_AT on EMERGENCY_CONTACT is NUMERIC without a _NEW suffix. The suffix therefore does
	 * not mark every NUMERIC date column in this class; judge a column's type from its statement.
	 */
	public static String emergencyContactCreatedAtColumn = "ALTER TABLE 'EMERGENCY_CONTACT' ADD 'CREATED_AT' NUMERIC";
	public static String tripItemLandTransLandtransPickupCountryCodeColumn = "ALTER TABLE 'TRIP_ITEM_LAND_TRANS' ADD 'LANDTRANS_PICKUP_COUNTRY_CODE' TEXT";
	public static String tripItemHomestayBookingPaymentColumn = "ALTER TABLE 'TRIP_ITEM_HOMESTAY' ADD 'BOOKING_PAYMENT' TEXT";
	public static String tripItemCoachCoachArrivalCityColumn = "ALTER TABLE 'TRIP_ITEM_COACH' ADD 'COACH_ARRIVAL_CITY' TEXT";
	public static String expenseAssistantItemFlagPersonalColumn = "ALTER TABLE 'EXPENSE_ASSISTANT_ITEM' ADD 'FLAG_PERSONAL' BOOLEAN";
	public static String profileHasLandingTutorialColumn = "ALTER TABLE 'PROFILE' ADD 'HAS_LANDING_TUTORIAL' BOOLEAN";
	public static String tripItemsEndDatetimeNewColumn = "ALTER TABLE 'TRIP_ITEMS' ADD 'END_DATETIME_NEW' NUMERIC";
	public static String tripItemEventEventEndDateNewColumn = "ALTER TABLE 'TRIP_ITEM_EVENT' ADD 'EVENT_END_DATE_NEW' NUMERIC";
	public static String profilePassportDateOfBirthEColumn = "ALTER TABLE 'PROFILE_PASSPORT' ADD 'DATE_OF_BIRTH_E' TEXT";
	public static String profileDefaultHasEmergencyTutorialColumn = "ALTER TABLE 'PROFILE_DEFAULT' ADD 'HAS_EMERGENCY_TUTORIAL' BOOLEAN";
	public static String tripItemLandTransLandtransDropoffCountryCodeColumn = "ALTER TABLE 'TRIP_ITEM_LAND_TRANS' ADD 'LANDTRANS_DROPOFF_COUNTRY_CODE' TEXT";
	public static String tripItemPoiBookingReferenceColumn = "ALTER TABLE 'TRIP_ITEM_POI' ADD 'BOOKING_REFERENCE' TEXT";
	public static String tripItemCruiseCruiseDepartureCountryColumn = "ALTER TABLE 'TRIP_ITEM_CRUISE' ADD 'CRUISE_DEPATURE_COUNTRY' TEXT";
	public static String expenseAssistantItemVatColumn = "ALTER TABLE 'EXPENSE_ASSISTANT_ITEM' ADD 'VAT' TEXT";
	public static String travelDocsLevel6MessagesColumn = "ALTER TABLE 'TRAVEL_DOCS' ADD 'LEVEL6_MESSAGES' TEXT";
	/**
	 * UTC_START_DATE_NEW is NUMERIC, whereas UTC_START_DATE, added further down, is INTEGER.
	 * TRIP_ITEMS receives four such pairs (start and end, date and time), eight columns in all,
	 * and a row can carry values in any mix of them.
	 */
	public static String tripItemsUtcStartDateNewColumn = "ALTER TABLE 'TRIP_ITEMS' ADD 'UTC_START_DATE_NEW' NUMERIC";
	public static String tripItemEventEventEndTimeNewColumn = "ALTER TABLE 'TRIP_ITEM_EVENT' ADD 'EVENT_END_TIME_NEW' NUMERIC";
	public static String profilePassportExpiryDateEColumn = "ALTER TABLE 'PROFILE_PASSPORT' ADD 'EXPIRY_DATE_E' TEXT";
	public static String profileHasEmergencyTutorialColumn = "ALTER TABLE 'PROFILE' ADD 'HAS_EMERGENCY_TUTORIAL' BOOLEAN";
	public static String tripItemMeetingMeetingLocationCountryCodeColumn = "ALTER TABLE 'TRIP_ITEM_MEETING' ADD 'MEETING_LOCATION_COUNTRY_CODE' TEXT";
	/**
	 * TRIP_ITEM_CRUISE stores its coordinates as DOUBLE, with departure LAT and LONG and arrival
	 * LAT and LONG added by four separate statements. A value such as -33.8688 keeps its fraction
	 * in a DOUBLE column. COUNTRY adds LATITUDE and LONGITUDE as TEXT instead, so the same number
	 * there is stored and compared as text.
	 */
	public static String tripItemCruiseCruiseDepartureLatColumn = "ALTER TABLE 'TRIP_ITEM_CRUISE' ADD 'CRUISE_DEPATURE_LAT' DOUBLE";
	public static String tripItemCruiseCruiseDepartureCityColumn = "ALTER TABLE 'TRIP_ITEM_CRUISE' ADD 'CRUISE_DEPATURE_CITY' TEXT";
	public static String expenseAssistantItemVatCodeColumn = "ALTER TABLE 'EXPENSE_ASSISTANT_ITEM' ADD 'VAT_CODE' TEXT";
	public static String tripsDataHasCheckTipsColumn = "ALTER TABLE 'TRIPS_DATA' ADD 'HAS_CHECK_TIPS' BOOLEAN";
	public static String tripItemsUtcStartTimeNewColumn = "ALTER TABLE 'TRIP_ITEMS' ADD 'UTC_START_TIME_NEW' NUMERIC";
	public static String tripItemSportSportStartDateNewColumn = "ALTER TABLE 'TRIP_ITEM_SPORT' ADD 'SPORT_START_DATE_NEW' NUMERIC";
	public static String profileVisaDateOfBirthEColumn = "ALTER TABLE 'PROFILE_VISA' ADD 'DATE_OF_BIRTH_E' TEXT";
	/**
	 * ID_SERVER is NUMERIC on LOADING_TEXT but TEXT on DEALS further down, so the same column name
	 * carries different declared types on different tables. A reader shared between the two must
	 * handle each type.
	 */
	public static String loadingTextIdServerColumn = "ALTER TABLE 'LOADING_TEXT' ADD 'ID_SERVER' NUMERIC";
	public static String airportCountryCodeColumn = "ALTER TABLE 'AIRPORT' ADD 'COUNTRY_CODE' TEXT";
	public static String tripItemCruiseCruiseDepartureLongColumn = "ALTER TABLE 'TRIP_ITEM_CRUISE' ADD 'CRUISE_DEPATURE_LONG' DOUBLE";
	public static String tripItemCruiseCruiseArrivalCountryColumn = "ALTER TABLE 'TRIP_ITEM_CRUISE' ADD 'CRUISE_ARRIVAL_COUNTRY' TEXT";
	/**
	 * REPROCESS_COUNT is declared TEXT, so comparisons and ORDER BY on it work on strings: '10'
	 * sorts before '9' because '1' precedes '9'. QUICK_EXPENSE_FILE_COUNT on the same table is
	 * TEXT too and orders the same way.
	 */
	public static String expenseAssistantReprocessCountColumn = "ALTER TABLE 'EXPENSE_ASSISTANT' ADD 'REPROCESS_COUNT' TEXT";
	public static String passportValidityCheckMessagesColumn = "ALTER TABLE 'PASSPORT_VALIDITY_CHECK' ADD 'MESSAGES' TEXT";
	public static String tripItemsUtcEndDateNewColumn = "ALTER TABLE 'TRIP_ITEMS' ADD 'UTC_END_DATE_NEW' NUMERIC";
	public static String tripItemSportSportStartTimeNewColumn = "ALTER TABLE 'TRIP_ITEM_SPORT' ADD 'SPORT_START_TIME_NEW' NUMERIC";
	public static String profileCardAndBankValidThruEColumn = "ALTER TABLE 'PROFILE_CARD_AND_BANK' ADD 'VALID_THRU_E' TEXT";
	public static String dealsCategoryPriorityColumn = "ALTER TABLE 'DEALS' ADD 'CATEGORY_PRIORITY' NUMERIC";
	public static String profileEmailProviderColumn = "ALTER TABLE 'PROFILE' ADD 'EMAIL_PROVIDER' TEXT";
	public static String tripItemCruiseCruiseArrivalLatColumn = "ALTER TABLE 'TRIP_ITEM_CRUISE' ADD 'CRUISE_ARRIVAL_LAT' DOUBLE";
	public static String tripItemCruiseCruiseArrivalCityColumn = "ALTER TABLE 'TRIP_ITEM_CRUISE' ADD 'CRUISE_ARRIVAL_CITY' TEXT";
	public static String documentBoxIsAttachedColumn = "ALTER TABLE 'DOCUMENT_BOX' ADD 'IS_ATTACHED' BOOLEAN";
	public static String tripItemTrainTrainOperatorColumn = "ALTER TABLE 'TRIP_ITEM_TRAIN' ADD 'TRAIN_OPERATOR' TEXT";
	public static String tripItemsUtcEndTimeNewColumn = "ALTER TABLE 'TRIP_ITEMS' ADD 'UTC_END_TIME_NEW' NUMERIC";
	public static String tripItemSportSportEndDateNewColumn = "ALTER TABLE 'TRIP_ITEM_SPORT' ADD 'SPORT_END_DATE_NEW' NUMERIC";
	/**
	 * BACKGROUND is added as TEXT to the flight table here. It is also added, each by its own
	 * statement, to the hotel, meeting, restaurant, train, coach, land transport, car rental, POI,
	 * ferry, cruise, event, sport and homestay trip item tables. A single query across all of them
	 * fails on any table whose statement has not run.
	 */
	public static String tripItemFlightsBackgroundColumn = "ALTER TABLE 'TRIP_ITEM_FLIGHTS' ADD 'BACKGROUND' TEXT";
	public static String travelRiskLinkStatusColumn = "ALTER TABLE 'TRAVEL_RISK_LINK' ADD 'STATUS' TEXT";
	public static String profileAutoImportMailboxColumn = "ALTER TABLE 'PROFILE' ADD 'AUTO_IMPORT_MAILBOX' BOOLEAN";
	public static String tripItemCruiseCruiseArrivalLongColumn = "ALTER TABLE 'TRIP_ITEM_CRUISE' ADD 'CRUISE_ARRIVAL_LONG' DOUBLE";
	public static String tripItemEventEventAddressCountryColumn = "ALTER TABLE 'TRIP_ITEM_EVENT' ADD 'EVENT_ADDRESS_COUNTRY' TEXT";
	public static String tripItemEventEventAddressCityColumn = "ALTER TABLE 'TRIP_ITEM_EVENT' ADD 'EVENT_ADDRESS_CITY' TEXT";
	public static String expenseAssistantCommentColumn = "ALTER TABLE 'EXPENSE_ASSISTANT' ADD 'COMMENT' TEXT";
	public static String tripItemCoachCoachOperatorColumn = "ALTER TABLE 'TRIP_ITEM_COACH' ADD 'COACH_OPERATOR' TEXT";
	public static String tripItemsTzOffsetStartNewColumn = "ALTER TABLE 'TRIP_ITEMS' ADD 'TZ_OFFSET_START_NEW' NUMERIC";
	public static String tripItemSportSportEndTimeNewColumn = "ALTER TABLE 'TRIP_ITEM_SPORT' ADD 'SPORT_END_TIME_NEW' NUMERIC";
	public static String tripItemHotelBackgroundColumn = "ALTER TABLE 'TRIP_ITEM_HOTEL' ADD 'BACKGROUND' TEXT";
	public static String travelRiskLinkMessageColumn = "ALTER TABLE 'TRAVEL_RISK_LINK' ADD 'MESSAGE' TEXT";
	public static String profileDefaultEmailProviderColumn = "ALTER TABLE 'PROFILE_DEFAULT' ADD 'EMAIL_PROVIDER' TEXT";
	public static String partnerBannerIsDirectUrlColumn = "ALTER TABLE 'MSIG_BANNER' ADD 'IS_DIRECT_URL' BOOLEAN";
	/**
	 * IS_COMPLETE is added as BOOLEAN to TRIPS_DATA here and to EXPENSE_ASSISTANT_ITEMS further
	 * down. Both start as NULL on existing rows, so counting rows where the flag is not true also
	 * counts rows never written.
	 */
	public static String tripsDataIsCompleteColumn = "ALTER TABLE 'TRIPS_DATA' ADD 'IS_COMPLETE' BOOLEAN";
	public static String tripItemCoachCoachNoColumn = "ALTER TABLE 'TRIP_ITEM_COACH' ADD 'COACH_NO' TEXT";
	public static String tripItemsTzOffsetEndNewColumn = "ALTER TABLE 'TRIP_ITEMS' ADD 'TZ_OFFSET_END_NEW' NUMERIC";
	public static String notesHeaderLastUpdatedNewColumn = "ALTER TABLE 'NOTES_HEADER' ADD 'LAST_UPDATED_NEW' NUMERIC";
	public static String tripItemMeetingBackgroundColumn = "ALTER TABLE 'TRIP_ITEM_MEETING' ADD 'BACKGROUND' TEXT";
	public static String travelRiskLinkSourceCountryCodeColumn = "ALTER TABLE 'TRAVEL_RISK_LINK' ADD 'SOURCE_COUNTRY_CODE' TEXT";
	public static String profileDefaultAutoImportMailboxColumn = "ALTER TABLE 'PROFILE_DEFAULT' ADD 'AUTO_IMPORT_MAILBOX' BOOLEAN";
	public static String partnerBannerClientIdColumn = "ALTER TABLE 'MSIG_BANNER' ADD 'CLIENT_ID' TEXT";
	public static String tripItemFerryFerryDepartureCountryColumn = "ALTER TABLE 'TRIP_ITEM_FERRY' ADD 'FERRY_DEPATURE_COUNTRY' TEXT";
	/**
	 * MOBILE_NUMBER is one of the PROFILE_DEFAULT and PROFILE twins, declared TEXT on both. Text
	 * keeps leading zeros and plus signs that a numeric type would drop.
	 */
	public static String profileDefaultMobileNumberColumn = "ALTER TABLE 'PROFILE_DEFAULT' ADD 'MOBILE_NUMBER' TEXT";
	public static String tripItemCoachCoachConfirmationColumn = "ALTER TABLE 'TRIP_ITEM_COACH' ADD 'COACH_CONFIRMATION' TEXT";
	public static String tripItemFlightsFlightDepartureDateNewColumn = "ALTER TABLE 'TRIP_ITEM_FLIGHTS' ADD 'FLIGHT_DEPARTURE_DATE_NEW' NUMERIC";
	public static String iabDataExpDateNewColumn = "ALTER TABLE 'IAB_DATA' ADD 'EXP_DATE_NEW' NUMERIC";
	public static String tripItemRestaurantBackgroundColumn = "ALTER TABLE 'TRIP_ITEM_RESTAURANT' ADD 'BACKGROUND' TEXT";
	public static String airlinesCountryCodeColumn = "ALTER TABLE 'AIRLINES' ADD 'COUNTRY_CODE' TEXT";
	public static String expenseAssistantItemsAttachmentDocIdColumn = "ALTER TABLE 'EXPENSE_ASSISTANT_ITEMS_ATTACHMENT' ADD 'DOC_ID' TEXT";
	public static String dealsClientIdColumn = "ALTER TABLE 'DEALS' ADD 'CLIENT_ID' TEXT";
	public static String tripItemFerryFerryDepartureCityColumn = "ALTER TABLE 'TRIP_ITEM_FERRY' ADD 'FERRY_DEPATURE_CITY' TEXT";
	public static String profileMobileNumberColumn = "ALTER TABLE 'PROFILE' ADD 'MOBILE_NUMBER' TEXT";
	public static String tripItemCoachCoachTravelClassColumn = "ALTER TABLE 'TRIP_ITEM_COACH' ADD 'COACH_TRAVEL_CLASS' TEXT";
	public static String tripItemFlightsFlightDepartureTimeNewColumn = "ALTER TABLE 'TRIP_ITEM_FLIGHTS' ADD 'FLIGHT_DEPARTURE_TIME_NEW' NUMERIC";
	public static String iabDataOfferExpDateNewColumn = "ALTER TABLE 'IAB_DATA' ADD 'OFFER_EXP_DATE_NEW' NUMERIC";
	public static String tripItemTrainBackgroundColumn = "ALTER TABLE 'TRIP_ITEM_TRAIN' ADD 'BACKGROUND' TEXT";
	public static String airlinesNationalCarrierColumn = "ALTER TABLE 'AIRLINES' ADD 'NATIONAL_CARRIER' BOOLEAN";
	public static String expenseAssistantItemsTripItemIdColumn = "ALTER TABLE 'EXPENSE_ASSISTANT_ITEMS' ADD 'TRIP_ITEM_ID' TEXT";
	/**
	 * CLIENT_ID is added as TEXT to BANNER_IAPU, DEALS and MSIG_BANNER. Each table gets its own
	 * column, and nothing relates their values at the schema level.
	 */
	public static String bannerIapuClientIdColumn = "ALTER TABLE 'BANNER_IAPU' ADD 'CLIENT_ID' TEXT";
	public static String tripItemFerryFerryArrivalCountryColumn = "ALTER TABLE 'TRIP_ITEM_FERRY' ADD 'FERRY_ARRIVAL_COUNTRY' TEXT";
	public static String expenseAssistantItemsIsCompleteColumn = "ALTER TABLE 'EXPENSE_ASSISTANT_ITEMS' ADD 'IS_COMPLETE' BOOLEAN";
	public static String immigrationVisitAddressTypeColumn = "ALTER TABLE 'IMMIGRATION' ADD 'VISIT_ADDRESS_TYPE' TEXT";
	public static String tripItemFlightsFlightBoardingTimeNewColumn = "ALTER TABLE 'TRIP_ITEM_FLIGHTS' ADD 'FLIGHT_BOARDING_TIME_NEW' NUMERIC";
	public static String immigrationPassportIssueDateNewColumn = "ALTER TABLE 'IMMIGRATION' ADD 'PASSPORT_ISSUE_DATE_NEW' NUMERIC";
	public static String tripItemCoachBackgroundColumn = "ALTER TABLE 'TRIP_ITEM_COACH' ADD 'BACKGROUND' TEXT";
	public static String airlinesLinkColumn = "ALTER TABLE 'AIRLINES' ADD 'LINK' TEXT";
	public static String travelDocsGroupIdColumn = "ALTER TABLE 'TRAVEL_DOCS' ADD 'GROUP_ID' TEXT";
	public static String tripItemFerryFerryArrivalCityColumn = "ALTER TABLE 'TRIP_ITEM_FERRY' ADD 'FERRY_ARRIVAL_CITY' TEXT";
	public static String expenseAssistantQuickExpenseFileCountColumn = "ALTER TABLE 'EXPENSE_ASSISTANT' ADD 'QUICK_EXPENSE_FILE_COUNT' TEXT";
	public static String immigrationVisitAddressNameColumn = "ALTER TABLE 'IMMIGRATION' ADD 'VISIT_ADDRESS_NAME' TEXT";
	public static String tripItemFlightsFlightArrivalDateNewColumn = "ALTER TABLE 'TRIP_ITEM_FLIGHTS' ADD 'FLIGHT_ARRIVAL_DATE_NEW' NUMERIC";
	public static String immigrationPassportExpiryDateNewColumn = "ALTER TABLE 'IMMIGRATION' ADD 'PASSPORT_EXPIRY_DATE_NEW' NUMERIC";
	public static String tripItemLandTransBackgroundColumn = "ALTER TABLE 'TRIP_ITEM_LAND_TRANS' ADD 'BACKGROUND' TEXT";
	public static String travelDocsRestrictionStatusColumn = "ALTER TABLE 'TRAVEL_DOCS' ADD 'RESTRICTION_STATUS' TEXT";
	public static String travelDocsOrderNoColumn = "ALTER TABLE 'TRAVEL_DOCS' ADD 'ORDER_NO' TEXT";
	public static String tripItemLandTransLandtransDropoffCountryColumn = "ALTER TABLE 'TRIP_ITEM_LAND_TRANS' ADD 'LANDTRANS_DROPOFF_COUNTRY' TEXT";
	public static String tripItemCarRentalCarrentalLicensePlateColumn = "ALTER TABLE 'TRIP_ITEM_CAR_RENTAL' ADD 'CARRENTAL_LICENSE_PLATE' TEXT";
	public static String immigrationVisitAddressDescColumn = "ALTER TABLE 'IMMIGRATION' ADD 'VISIT_ADDRESS_DESC' TEXT";
	public static String tripItemFlightsFlightArrivalTimeNewColumn = "ALTER TABLE 'TRIP_ITEM_FLIGHTS' ADD 'FLIGHT_ARRIVAL_TIME_NEW' NUMERIC";
	public static String immigrationArrivalDateNewColumn = "ALTER TABLE 'IMMIGRATION' ADD 'ARRIVAL_DATE_NEW' NUMERIC";
	public static String tripItemCarRentalBackgroundColumn = "ALTER TABLE 'TRIP_ITEM_CAR_RENTAL' ADD 'BACKGROUND' TEXT";
	public static String airlinesIcaoColumn = "ALTER TABLE 'AIRLINES' ADD 'ICAO' TEXT";
	/**
	 * COUNTRY's LATITUDE and LONGITUDE are TEXT, so range filters on them compare characters.
	 * '10.5' is less than '9.1' as text, so arithmetic or numeric ranges need the value converted
	 * first.
	 */
	public static String countryLatitudeColumn = "ALTER TABLE 'COUNTRY' ADD 'LATITUDE' TEXT";
	public static String tripItemLandTransLandtransDropoffCityColumn = "ALTER TABLE 'TRIP_ITEM_LAND_TRANS' ADD 'LANDTRANS_DROPOFF_CITY' TEXT";
	public static String tripItemFlightsFsHistoryColumn = "ALTER TABLE 'TRIP_ITEM_FLIGHTS' ADD 'FS_HISTORY' TEXT";
	public static String tripItemHomestayBookingViaColumn = "ALTER TABLE 'TRIP_ITEM_HOMESTAY' ADD 'BOOKING_VIA' TEXT";
	public static String tripItemHotelHotelCheckinDateNewColumn = "ALTER TABLE 'TRIP_ITEM_HOTEL' ADD 'HOTEL_CHECKIN_DATE_NEW' NUMERIC";
	public static String immigrationDepartureDateNewColumn = "ALTER TABLE 'IMMIGRATION' ADD 'DEPARTURE_DATE_NEW' NUMERIC";
	public static String tripItemPoiBackgroundColumn = "ALTER TABLE 'TRIP_ITEM_POI' ADD 'BACKGROUND' TEXT";
	public static String travelRestrictionDescriptionTraveldocColumn = "ALTER TABLE 'TRAVEL_RESTRICTION' ADD 'DESCRIPTION_TRAVELDOC' TEXT";
	public static String countryLongitudeColumn = "ALTER TABLE 'COUNTRY' ADD 'LONGITUDE' TEXT";
	public static String tripItemLandTransLandtransPickupCountryColumn = "ALTER TABLE 'TRIP_ITEM_LAND_TRANS' ADD 'LANDTRANS_PICKUP_COUNTRY' TEXT";
	public static String tripItemFlightsCancelStatusColumn = "ALTER TABLE 'TRIP_ITEM_FLIGHTS' ADD 'CANCEL_STATUS' TEXT";
	public static String tripItemHomestayBookingTotalCostColumn = "ALTER TABLE 'TRIP_ITEM_HOMESTAY' ADD 'BOOKING_TOTAL_COST' TEXT";
	public static String tripItemHotelHotelCheckoutDateNewColumn = "ALTER TABLE 'TRIP_ITEM_HOTEL' ADD 'HOTEL_CHECKOUT_DATE_NEW' NUMERIC";
	public static String expenseAssistantDateNewColumn = "ALTER TABLE 'EXPENSE_ASSISTANT' ADD 'DATE_NEW' NUMERIC";
	public static String tripItemFerryBackgroundColumn = "ALTER TABLE 'TRIP_ITEM_FERRY' ADD 'BACKGROUND' TEXT";
	public static String tripItemCarRentalReservationNoColumn = "ALTER TABLE 'TRIP_ITEM_CAR_RENTAL' ADD 'RESERVATION_NO' TEXT";
	/**
	 * CURRENCY_CODE here is a table, distinct from the CURRENCY_CODE column added to COUNTRY.
	 * CURRENCY_RATES gets its own LOCALE column through a separate statement a few fields down.
	 */
	public static String currencyCodeLocaleColumn = "ALTER TABLE 'CURRENCY_CODE' ADD 'LOCALE' TEXT";
	public static String tripItemLandTransLandtransPickupCityColumn = "ALTER TABLE 'TRIP_ITEM_LAND_TRANS' ADD 'LANDTRANS_PICKUP_CITY' TEXT";
	/**
	 * EXPENSE_ASSISTANT_ITEM gets both PERSONAL_EXPENSE as INTEGER here and FLAG_PERSONAL as
	 * BOOLEAN earlier. They are separate columns, and neither statement fills one from the other.
	 */
	public static String expenseAssistantItemPersonalExpenseColumn = "ALTER TABLE 'EXPENSE_ASSISTANT_ITEM' ADD 'PERSONAL_EXPENSE' INTEGER";
	public static String tripItemHomestayCurrencyColumn = "ALTER TABLE 'TRIP_ITEM_HOMESTAY' ADD 'CURRENCY' TEXT";
	public static String tripItemMeetingMeetingStartDateNewColumn = "ALTER TABLE 'TRIP_ITEM_MEETING' ADD 'MEETING_START_DATE_NEW' NUMERIC";
	public static String expenseAssistantLastUpdatedNewColumn = "ALTER TABLE 'EXPENSE_ASSISTANT' ADD 'LAST_UPDATED_NEW' NUMERIC";
	public static String tripItemCruiseBackgroundColumn = "ALTER TABLE 'TRIP_ITEM_CRUISE' ADD 'BACKGROUND' TEXT";
	public static String notificationsDataColumn = "ALTER TABLE 'NOTIFICATIONS' ADD 'DATA' TEXT";
	public static String currencyRatesLocaleColumn = "ALTER TABLE 'CURRENCY_RATES' ADD 'LOCALE' TEXT";
	public static String documentBoxIsAccessedColumn = "ALTER TABLE 'DOCUMENT_BOX' ADD 'IS_ACCESSED' BOOLEAN";
	public static String tripItemRestaurantRestAddressCountryColumn = "ALTER TABLE 'TRIP_ITEM_RESTAURANT' ADD 'REST_ADDRESS_COUNTRY' TEXT";
	/**
	 * DURATION is added as TEXT to the meeting table and, by separate statements, to the car
	 * rental, coach, cruise, ferry, event, land transport, restaurant, sport, train, hotel and POI
	 * tables. As text, a value of '10' sorts before '9'.
	 */
	public static String tripItemMeetingDurationColumn = "ALTER TABLE 'TRIP_ITEM_MEETING' ADD 'DURATION' TEXT";
	public static String tripItemHomestayHomestayReservationColumn = "ALTER TABLE 'TRIP_ITEM_HOMESTAY' ADD 'HOMESTAY_RESERVATION' TEXT";
	public static String tripItemMeetingMeetingStartTimeNewColumn = "ALTER TABLE 'TRIP_ITEM_MEETING' ADD 'MEETING_START_TIME_NEW' NUMERIC";
	public static String expenseAssistantEnddateNewColumn = "ALTER TABLE 'EXPENSE_ASSISTANT' ADD 'ENDDATE_NEW' NUMERIC";
	public static String tripItemEventBackgroundColumn = "ALTER TABLE 'TRIP_ITEM_EVENT' ADD 'BACKGROUND' TEXT";
	public static String travelRestrictionMaskStatusColumn = "ALTER TABLE 'TRAVEL_RESTRICTION' ADD 'MASK_STATUS' TEXT";
	/**
	 * REGISTERED_AT and FIRST_TRAVEL_AT are NUMERIC twins on PROFILE and PROFILE_DEFAULT. Like the
	 * other additions, they are NULL for profiles stored before the statements ran.
	 */
	public static String profileRegisteredAtColumn = "ALTER TABLE 'PROFILE' ADD 'REGISTERED_AT' NUMERIC";
	/**
	 * NOTE_ID on TRIP_ITEMS and PASSPORT_ID on PROFILE_VISA are the only columns declared LONG
	 * here. Neither statement adds a foreign key, so the database does not check that a stored id
	 * matches an existing row.
	 */
	public static String tripItemsNoteIdColumn = "ALTER TABLE 'TRIP_ITEMS' ADD 'NOTE_ID' LONG";
	public static String tripItemRestaurantRestAddressCityColumn = "ALTER TABLE 'TRIP_ITEM_RESTAURANT' ADD 'REST_ADDRESS_CITY' TEXT";
	public static String tripItemCarRentalDurationColumn = "ALTER TABLE 'TRIP_ITEM_CAR_RENTAL' ADD 'DURATION' TEXT";
	public static String tripItemPoiCostColumn = "ALTER TABLE 'TRIP_ITEM_POI' ADD 'COST' TEXT";
	public static String tripItemMeetingMeetingEndDateNewColumn = "ALTER TABLE 'TRIP_ITEM_MEETING' ADD 'MEETING_END_DATE_NEW' NUMERIC";
	public static String expenseAssistantItemDateNewColumn = "ALTER TABLE 'EXPENSE_ASSISTANT_ITEM' ADD 'DATE_NEW' NUMERIC";
	public static String tripItemSportBackgroundColumn = "ALTER TABLE 'TRIP_ITEM_SPORT' ADD 'BACKGROUND' TEXT";
	public static String travelDocsRequirementsColumn = "ALTER TABLE 'TRAVEL_DOCS' ADD 'REQUIREMENTS' TEXT";
	public static String profileDefaultRegisteredAtColumn = "ALTER TABLE 'PROFILE_DEFAULT' ADD 'REGISTERED_AT' NUMERIC";
	/**
	 * TRIPS_DATA, TRAVEL_DOCS, PROFILE_VISA, DOCUMENT_BOX, EXPENSE_ASSISTANT, NOTES_HEADER and
	 * several PROFILE_ tables each get LAST_UPDATED as INTEGER and LAST_UPDATED_NEW as NUMERIC.
	 * Rows present before the two statements hold NULL in both. Ordering by either column places
	 * those rows together at one end.
	 */
	public static String tripsDataLastUpdatedColumn = "ALTER TABLE 'TRIPS_DATA' ADD 'LAST_UPDATED' INTEGER";
	public static String tripItemSportSportAddressCountryColumn = "ALTER TABLE 'TRIP_ITEM_SPORT' ADD 'SPORT_ADDRESS_COUNTRY' TEXT";
	public static String tripItemCoachDurationColumn = "ALTER TABLE 'TRIP_ITEM_COACH' ADD 'DURATION' TEXT";
	public static String profileIndentificationIssueDateNewColumn = "ALTER TABLE 'PROFILE_INDENTIFICATION' ADD 'ISSUE_DATE_NEW' NUMERIC";
	public static String tripItemMeetingMeetingEndTimeNewColumn = "ALTER TABLE 'TRIP_ITEM_MEETING' ADD 'MEETING_END_TIME_NEW' NUMERIC";
	/**
	 * CREATED_AT_NEW is added as NUMERIC to EXPENSE_ASSISTANT_ITEMS_ATTACHMENT here, and also to
	 * DOCUMENT_BOX and TIPS, each by its own statement.
	 */
	public static String expenseAssistantItemsAttachmentCreatedAtNewColumn = "ALTER TABLE 'EXPENSE_ASSISTANT_ITEMS_ATTACHMENT' ADD 'CREATED_AT_NEW' NUMERIC";
	public static String tripItemHomestayBackgroundColumn = "ALTER TABLE 'TRIP_ITEM_HOMESTAY' ADD 'BACKGROUND' TEXT";
	public static String travelRestrictionReqTitleColumn = "ALTER TABLE 'TRAVEL_RESTRICTION_REQ' ADD 'TITLE' TEXT";
	public static String profileFirstTravelAtColumn = "ALTER TABLE 'PROFILE' ADD 'FIRST_TRAVEL_AT' NUMERIC";
	public static String profileAddressLastUpdatedColumn = "ALTER TABLE 'PROFILE_ADDRESS' ADD 'LAST_UPDATED' INTEGER";
	public static String tripItemSportSportAddressCityColumn = "ALTER TABLE 'TRIP_ITEM_SPORT' ADD 'SPORT_ADDRESS_CITY' TEXT";
	public static String tripItemCruiseDurationColumn = "ALTER TABLE 'TRIP_ITEM_CRUISE' ADD 'DURATION' TEXT";
	public static String profileIndentificationExpiryDateNewColumn = "ALTER TABLE 'PROFILE_INDENTIFICATION' ADD 'EXPIRY_DATE_NEW' NUMERIC";
	public static String tripItemRestaurantRestStartDateNewColumn = "ALTER TABLE 'TRIP_ITEM_RESTAURANT' ADD 'REST_START_DATE_NEW' NUMERIC";
	public static String travelDocsPassportExpirationNewColumn = "ALTER TABLE 'TRAVEL_DOCS' ADD 'PASSPORT_EXPIRATION_NEW' NUMERIC";
	public static String partnerBannerTypeColumn = "ALTER TABLE 'MSIG_BANNER' ADD 'TYPE' TEXT";
	public static String travelDocsSherpaRequirementsColumn = "ALTER TABLE 'TRAVEL_DOCS' ADD 'SHERPA_REQUIREMENTS' TEXT";
	public static String profileDefaultFirstTravelAtColumn = "ALTER TABLE 'PROFILE_DEFAULT' ADD 'FIRST_TRAVEL_AT' NUMERIC";
	public static String profileBusinessLastUpdatedColumn = "ALTER TABLE 'PROFILE_BUSINESS' ADD 'LAST_UPDATED' INTEGER";
	public static String tripItemTrainTrainDepartureCountryColumn = "ALTER TABLE 'TRIP_ITEM_TRAIN' ADD 'TRAIN_DEPATURE_COUNTRY' TEXT";
	public static String tripItemFerryDurationColumn = "ALTER TABLE 'TRIP_ITEM_FERRY' ADD 'DURATION' TEXT";
	public static String profileRewardProgrammesExpiryDateNewColumn = "ALTER TABLE 'PROFILE_REWARD_PROGRAMMES' ADD 'EXPIRY_DATE_NEW' NUMERIC";
	public static String tripItemRestaurantRestStartTimeNewColumn = "ALTER TABLE 'TRIP_ITEM_RESTAURANT' ADD 'REST_START_TIME_NEW' NUMERIC";
	public static String travelDocsArrivalDateNewColumn = "ALTER TABLE 'TRAVEL_DOCS' ADD 'ARRIVAL_DATE_NEW' NUMERIC";
	/**
	 * MSIG_BANNER gains BODY2, LOGO, DEAL_ID and, separately, DEALS_ID. DEAL_ID and DEALS_ID are
	 * two different TEXT columns on the same table.
	 */
	public static String partnerBannerBody2Column = "ALTER TABLE 'MSIG_BANNER' ADD 'BODY2' TEXT";
	public static String travelDocsDepartureRegionCodeColumn = "ALTER TABLE 'TRAVEL_DOCS' ADD 'DEPARTURE_REGION_CODE' TEXT";
	public static String partnerBannerLogoColumn = "ALTER TABLE 'MSIG_BANNER' ADD 'LOGO' TEXT";
	public static String profileIndentificationLastUpdatedColumn = "ALTER TABLE 'PROFILE_INDENTIFICATION' ADD 'LAST_UPDATED' INTEGER";
	public static String tripItemTrainTrainDepartureCityColumn = "ALTER TABLE 'TRIP_ITEM_TRAIN' ADD 'TRAIN_DEPATURE_CITY' TEXT";
	public static String tripItemEventDurationColumn = "ALTER TABLE 'TRIP_ITEM_EVENT' ADD 'DURATION' TEXT";
	public static String profileDefaultDateOfBirthNewColumn = "ALTER TABLE 'PROFILE_DEFAULT' ADD 'DATE_OF_BIRTH_NEW' NUMERIC";
	public static String tripItemRestaurantRestEndDateNewColumn = "ALTER TABLE 'TRIP_ITEM_RESTAURANT' ADD 'REST_END_DATE_NEW' NUMERIC";
	public static String travelDocsLastUpdatedNewColumn = "ALTER TABLE 'TRAVEL_DOCS' ADD 'LAST_UPDATED_NEW' NUMERIC";
	public static String partnerBannerDealIdColumn = "ALTER TABLE 'MSIG_BANNER' ADD 'DEAL_ID' TEXT";
	public static String travelDocsArrivalRegionCodeColumn = "ALTER TABLE 'TRAVEL_DOCS' ADD 'ARRIVAL_REGION_CODE' TEXT";
	public static String tripItemsBannerRecordColumn = "ALTER TABLE 'TRIP_ITEMS' ADD 'BANNER_RECORD' TEXT";
	public static String profilePassportLastUpdatedColumn = "ALTER TABLE 'PROFILE_PASSPORT' ADD 'LAST_UPDATED' INTEGER";
	public static String tripItemTrainTrainArrivalCountryColumn = "ALTER TABLE 'TRIP_ITEM_TRAIN' ADD 'TRAIN_ARRIVAL_COUNTRY' TEXT";
	public static String tripItemLandTransDurationColumn = "ALTER TABLE 'TRIP_ITEM_LAND_TRANS' ADD 'DURATION' TEXT";
	public static String profileDateOfBirthNewColumn = "ALTER TABLE 'PROFILE' ADD 'DATE_OF_BIRTH_NEW' NUMERIC";
	public static String tripItemRestaurantRestEndTimeNewColumn = "ALTER TABLE 'TRIP_ITEM_RESTAURANT' ADD 'REST_END_TIME_NEW' NUMERIC";
	/**
	 * DEPARTURE_DATE_NEW uses the DEPARTURE spelling, while the INTEGER column added to
	 * TRAVEL_DOCS further down is DEPATURE_DATE. Appending _NEW to that name does not give this
	 * column, so code that relates the two must name both explicitly.
	 */
	public static String travelDocsDepartureDateNewColumn = "ALTER TABLE 'TRAVEL_DOCS' ADD 'DEPARTURE_DATE_NEW' NUMERIC";
	public static String partnerBannerRefIdColumn = "ALTER TABLE 'MSIG_BANNER' ADD 'REF_ID' TEXT";
	public static String tripItemFlightsCheckinCreditColumn = "ALTER TABLE 'TRIP_ITEM_FLIGHTS' ADD 'CHECKIN_CREDIT' BOOLEAN";
	public static String partnerBannerLastSeenColumn = "ALTER TABLE 'MSIG_BANNER' ADD 'LAST_SEEN' NUMERIC";
	public static String profileRewardProgrammesLastUpdatedColumn = "ALTER TABLE 'PROFILE_REWARD_PROGRAMMES' ADD 'LAST_UPDATED' INTEGER";
	public static String tripItemTrainTrainArrivalCityColumn = "ALTER TABLE 'TRIP_ITEM_TRAIN' ADD 'TRAIN_ARRIVAL_CITY' TEXT";
	public static String tripItemRestaurantDurationColumn = "ALTER TABLE 'TRIP_ITEM_RESTAURANT' ADD 'DURATION' TEXT";
	public static String profileAddressLastUpdatedNewColumn = "ALTER TABLE 'PROFILE_ADDRESS' ADD 'LAST_UPDATED_NEW' NUMERIC";
	public static String tripItemTrainTrainDepartureDateNewColumn = "ALTER TABLE 'TRIP_ITEM_TRAIN' ADD 'TRAIN_DEPATURE_DATE_NEW' NUMERIC";
	public static String documentBoxCreatedAtNewColumn = "ALTER TABLE 'DOCUMENT_BOX' ADD 'CREATED_AT_NEW' NUMERIC";
	public static String partnerBannerTrackIdColumn = "ALTER TABLE 'MSIG_BANNER' ADD 'TRACK_ID' TEXT";
	/**
	 * COUNTRY_OF_BIRTH_CODE is added as TEXT to PROFILE_DEFAULT, PROFILE and PROFILE_PASSPORT.
	 * NATIONALITY_COUNTRY_CODE goes to those three and to PROFILE_VISA. Each table needs its own
	 * statement run before it can hold the code.
	 */
	public static String profileDefaultCountryOfBirthCodeColumn = "ALTER TABLE 'PROFILE_DEFAULT' ADD 'COUNTRY_OF_BIRTH_CODE' TEXT";
	public static String travelDocsVisaLinksColumn = "ALTER TABLE 'TRAVEL_DOCS' ADD 'VISA_LINKS' TEXT";
	public static String profileImportantContactLastUpdatedColumn = "ALTER TABLE 'PROFILE_IMPORTANT_CONTACT' ADD 'LAST_UPDATED' INTEGER";
	public static String tripItemHotelHotelCountryColumn = "ALTER TABLE 'TRIP_ITEM_HOTEL' ADD 'HOTEL_COUNTRY' TEXT";
	public static String tripItemSportDurationColumn = "ALTER TABLE 'TRIP_ITEM_SPORT' ADD 'DURATION' TEXT";
	public static String profileBusinessLastUpdatedNewColumn = "ALTER TABLE 'PROFILE_BUSINESS' ADD 'LAST_UPDATED_NEW' NUMERIC";
	public static String tripItemTrainTrainDepartureTimeNewColumn = "ALTER TABLE 'TRIP_ITEM_TRAIN' ADD 'TRAIN_DEPATURE_TIME_NEW' NUMERIC";
	public static String documentBoxLastUpdatedNewColumn = "ALTER TABLE 'DOCUMENT_BOX' ADD 'LAST_UPDATED_NEW' NUMERIC";
	public static String dealsIdServerColumn = "ALTER TABLE 'DEALS' ADD 'ID_SERVER' TEXT";
	public static String profileCountryOfBirthCodeColumn = "ALTER TABLE 'PROFILE' ADD 'COUNTRY_OF_BIRTH_CODE' TEXT";
	public static String profileVisaTypeColumn = "ALTER TABLE 'PROFILE_VISA' ADD 'TYPE' TEXT";
	public static String profileCardAndBankLastUpdatedColumn = "ALTER TABLE 'PROFILE_CARD_AND_BANK' ADD 'LAST_UPDATED' INTEGER";
	public static String tripItemHotelHotelCityColumn = "ALTER TABLE 'TRIP_ITEM_HOTEL' ADD 'HOTEL_CITY' TEXT";
	public static String tripItemTrainDurationColumn = "ALTER TABLE 'TRIP_ITEM_TRAIN' ADD 'DURATION' TEXT";
	public static String profileIndentificationLastUpdatedNewColumn = "ALTER TABLE 'PROFILE_INDENTIFICATION' ADD 'LAST_UPDATED_NEW' NUMERIC";
	public static String tripItemTrainTrainArrivalDateNewColumn = "ALTER TABLE 'TRIP_ITEM_TRAIN' ADD 'TRAIN_ARRIVAL_DATE_NEW' NUMERIC";
	public static String notificationsMessageDateNewColumn = "ALTER TABLE 'NOTIFICATIONS' ADD 'MESSAGE_DATE_NEW' NUMERIC";
	public static String dealsRedirectionTypeColumn = "ALTER TABLE 'DEALS' ADD 'REDIRECTION_TYPE' TEXT";
	public static String profileDefaultNationalityCountryCodeColumn = "ALTER TABLE 'PROFILE_DEFAULT' ADD 'NATIONALITY_COUNTRY_CODE' TEXT";
	public static String travelDocsTripIdColumn = "ALTER TABLE 'TRAVEL_DOCS' ADD 'TRIP_ID' TEXT";
	public static String profileDriverLicenseLastUpdatedColumn = "ALTER TABLE 'PROFILE_DRIVER_LICENSE' ADD 'LAST_UPDATED' INTEGER";
	public static String tripItemPoiTipoiAddressCountryColumn = "ALTER TABLE 'TRIP_ITEM_POI' ADD 'TIPOI_ADDRESS_COUNTRY' TEXT";
	public static String tripItemHotelDurationColumn = "ALTER TABLE 'TRIP_ITEM_HOTEL' ADD 'DURATION' TEXT";
	public static String profilePassportIssueDateNewColumn = "ALTER TABLE 'PROFILE_PASSPORT' ADD 'ISSUE_DATE_NEW' NUMERIC";
	public static String tripItemTrainTrainArrivalTimeNewColumn = "ALTER TABLE 'TRIP_ITEM_TRAIN' ADD 'TRAIN_ARRIVAL_TIME_NEW' NUMERIC";
	public static String notificationsLastUpdatedNewColumn = "ALTER TABLE 'NOTIFICATIONS' ADD 'LAST_UPDATED_NEW' NUMERIC";
	public static String dealsDisplayPopupColumn = "ALTER TABLE 'DEALS' ADD 'DISPLAY_POPUP' TEXT";
	public static String profileNationalityCountryCodeColumn = "ALTER TABLE 'PROFILE' ADD 'NATIONALITY_COUNTRY_CODE' TEXT";
	public static String countryPhoneCodeColumn = "ALTER TABLE 'COUNTRY' ADD 'PHONE_CODE' TEXT";
	public static String profileSignatureLastUpdatedColumn = "ALTER TABLE 'PROFILE_SIGNATURE' ADD 'LAST_UPDATED' INTEGER";
	public static String tripItemPoiTipoiAddressCityColumn = "ALTER TABLE 'TRIP_ITEM_POI' ADD 'TIPOI_ADDRESS_CITY' TEXT";
	public static String tripItemPoiDurationColumn = "ALTER TABLE 'TRIP_ITEM_POI' ADD 'DURATION' TEXT";
	public static String profilePassportDateOfBirthNewColumn = "ALTER TABLE 'PROFILE_PASSPORT' ADD 'DATE_OF_BIRTH_NEW' NUMERIC";
	public static String tripItemCoachCoachDepartureDateNewColumn = "ALTER TABLE 'TRIP_ITEM_COACH' ADD 'COACH_DEPATURE_DATE_NEW' NUMERIC";
	/**
	 * HELPER_CALENDAR receives CALENDAR_START_DATE_NEW here and CALENDAR_END_DATE_NEW a few fields
	 * down. Both are NUMERIC, and nothing in the schema orders one after the other.
	 */
	public static String helperCalendarCalendarStartDateNewColumn = "ALTER TABLE 'HELPER_CALENDAR' ADD 'CALENDAR_START_DATE_NEW' NUMERIC";
	public static String dealsRefIdColumn = "ALTER TABLE 'DEALS' ADD 'REF_ID' TEXT";
	public static String profileDefaultResidenceCountryCodeColumn = "ALTER TABLE 'PROFILE_DEFAULT' ADD 'RESIDENCE_COUNTRY_CODE' TEXT";
	public static String travelDocsLangColumn = "ALTER TABLE 'TRAVEL_DOCS' ADD 'LANG' TEXT";
	public static String profileVisaLastUpdatedColumn = "ALTER TABLE 'PROFILE_VISA' ADD 'LAST_UPDATED' INTEGER";
	public static String tripItemFlightsCheckinUrlColumn = "ALTER TABLE 'TRIP_ITEM_FLIGHTS' ADD 'CHECKIN_URL' TEXT";
	public static String tripItemFlightsTzStartColumn = "ALTER TABLE 'TRIP_ITEM_FLIGHTS' ADD 'TZ_START' TEXT";
	public static String profilePassportExpiryDateNewColumn = "ALTER TABLE 'PROFILE_PASSPORT' ADD 'EXPIRY_DATE_NEW' NUMERIC";
	public static String tripItemCoachCoachDepartureTimeNewColumn = "ALTER TABLE 'TRIP_ITEM_COACH' ADD 'COACH_DEPATURE_TIME_NEW' NUMERIC";
	public static String helperCalendarCalendarEndDateNewColumn = "ALTER TABLE 'HELPER_CALENDAR' ADD 'CALENDAR_END_DATE_NEW' NUMERIC";
	public static String dealsTrackIdColumn = "ALTER TABLE 'DEALS' ADD 'TRACK_ID' TEXT";
	public static String profileResidenceCountryCodeColumn = "ALTER TABLE 'PROFILE' ADD 'RESIDENCE_COUNTRY_CODE' TEXT";
	public static String adCategoryAppIconUrlColumn = "ALTER TABLE 'AD_CATEGORY' ADD 'APP_ICON_URL' TEXT";
	public static String profileVisaPassportIdColumn = "ALTER TABLE 'PROFILE_VISA' ADD 'PASSPORT_ID' LONG";
	public static String tripItemFlightsCheckinTimeColumn = "ALTER TABLE 'TRIP_ITEM_FLIGHTS' ADD 'CHECKIN_TIME' TEXT";
	public static String tripItemFlightsTzEndColumn = "ALTER TABLE 'TRIP_ITEM_FLIGHTS' ADD 'TZ_END' TEXT";
	public static String profilePassportLastUpdatedNewColumn = "ALTER TABLE 'PROFILE_PASSPORT' ADD 'LAST_UPDATED_NEW' NUMERIC";
	public static String tripItemCoachCoachArrivalDateNewColumn = "ALTER TABLE 'TRIP_ITEM_COACH' ADD 'COACH_ARRIVAL_DATE_NEW' NUMERIC";
	/**
	 * HELPER_LOCAL_PUSH_NOTIFICATION gets a single combined FLIGHT_ARRIVAL_DATE_TIME_NEW column.
	 * The flight table instead receives separate FLIGHT_ARRIVAL_DATE_NEW and
	 * FLIGHT_ARRIVAL_TIME_NEW columns.
	 */
	public static String helperLocalPushNotificationFlightArrivalDateTimeNewColumn = "ALTER TABLE 'HELPER_LOCAL_PUSH_NOTIFICATION' ADD 'FLIGHT_ARRIVAL_DATE_TIME_NEW' NUMERIC";
	/**
	 * TRIP_ITEMS gets IS_REMINDER_ABOVE_CLOSED here and IS_REMINDER_BELOW_CLOSED next. These are
	 * two independent BOOLEAN columns, each NULL on existing rows until set.
	 */
	public static String tripItemsIsReminderAboveClosedColumn = "ALTER TABLE 'TRIP_ITEMS' ADD 'IS_REMINDER_ABOVE_CLOSED' BOOLEAN";
	public static String profilePassportCountryOfBirthCodeColumn = "ALTER TABLE 'PROFILE_PASSPORT' ADD 'COUNTRY_OF_BIRTH_CODE' TEXT";
	public static String adCategoryWebappIconUrlColumn = "ALTER TABLE 'AD_CATEGORY' ADD 'WEBAPP_ICON_URL' TEXT";
	public static String expenseAssistantLastUpdatedColumn = "ALTER TABLE 'EXPENSE_ASSISTANT' ADD 'LAST_UPDATED' INTEGER";
	/**
	 * IS_MAP_VALID is added as BOOLEAN to the meeting table and, in separate statements, to the
	 * car rental, coach, cruise, event, ferry, land transport, restaurant, sport, train, hotel,
	 * POI and flight tables.
	 */
	public static String tripItemMeetingIsMapValidColumn = "ALTER TABLE 'TRIP_ITEM_MEETING' ADD 'IS_MAP_VALID' BOOLEAN";
	public static String tripItemsUtcStartDateColumn = "ALTER TABLE 'TRIP_ITEMS' ADD 'UTC_START_DATE' INTEGER";
	public static String profileRewardProgrammesLastUpdatedNewColumn = "ALTER TABLE 'PROFILE_REWARD_PROGRAMMES' ADD 'LAST_UPDATED_NEW' NUMERIC";
	public static String tripItemCoachCoachArrivalTimeNewColumn = "ALTER TABLE 'TRIP_ITEM_COACH' ADD 'COACH_ARRIVAL_TIME_NEW' NUMERIC";
	public static String weatherForecastDateNewColumn = "ALTER TABLE 'WEATHER_FORECAST' ADD 'DATE_NEW' NUMERIC";
	public static String tripItemsIsReminderBelowClosedColumn = "ALTER TABLE 'TRIP_ITEMS' ADD 'IS_REMINDER_BELOW_CLOSED' BOOLEAN";
	public static String profilePassportNationalityCountryCodeColumn = "ALTER TABLE 'PROFILE_PASSPORT' ADD 'NATIONALITY_COUNTRY_CODE' TEXT";
	public static String adCategoryOrderNoColumn = "ALTER TABLE 'AD_CATEGORY' ADD 'ORDER_NO' NUMERIC";
	public static String travelDocsLastUpdatedColumn = "ALTER TABLE 'TRAVEL_DOCS' ADD 'LAST_UPDATED' INTEGER";
	public static String tripItemCarRentalIsMapValidColumn = "ALTER TABLE 'TRIP_ITEM_CAR_RENTAL' ADD 'IS_MAP_VALID' BOOLEAN";
	public static String tripItemsUtcStartTimeColumn = "ALTER TABLE 'TRIP_ITEMS' ADD 'UTC_START_TIME' INTEGER";
	public static String profileImportantContactLastUpdatedNewColumn = "ALTER TABLE 'PROFILE_IMPORTANT_CONTACT' ADD 'LAST_UPDATED_NEW' NUMERIC";
	public static String tripItemLandTransLandtransPickupDateNewColumn = "ALTER TABLE 'TRIP_ITEM_LAND_TRANS' ADD 'LANDTRANS_PICKUP_DATE_NEW' NUMERIC";
	public static String weatherForecastLastUpdatedNewColumn = "ALTER TABLE 'WEATHER_FORECAST' ADD 'LAST_UPDATED_NEW' NUMERIC";
	public static String partnerBannerDealsIdColumn = "ALTER TABLE 'MSIG_BANNER' ADD 'DEALS_ID' TEXT";
	public static String profileVisaNationalityCountryCodeColumn = "ALTER TABLE 'PROFILE_VISA' ADD 'NATIONALITY_COUNTRY_CODE' TEXT";
	public static String tripsDataIsPinnedColumn = "ALTER TABLE 'TRIPS_DATA' ADD 'IS_PINNED' BOOLEAN";
	public static String notesHeaderLastUpdatedColumn = "ALTER TABLE 'NOTES_HEADER' ADD 'LAST_UPDATED' INTEGER";
	public static String tripItemCoachIsMapValidColumn = "ALTER TABLE 'TRIP_ITEM_COACH' ADD 'IS_MAP_VALID' BOOLEAN";
	public static String tripItemsUtcEndDateColumn = "ALTER TABLE 'TRIP_ITEMS' ADD 'UTC_END_DATE' INTEGER";
	/**
	 * PROFILE_CARD_AND_BANK gets VALID_THRU_NEW as NUMERIC here and VALID_THRU_E as TEXT earlier.
	 * These are two columns with a shared base name, and neither statement derives one from the
	 * other.
	 */
	public static String profileCardAndBankValidThruNewColumn = "ALTER TABLE 'PROFILE_CARD_AND_BANK' ADD 'VALID_THRU_NEW' NUMERIC";
	public static String tripItemLandTransLandtransPickupTimeNewColumn = "ALTER TABLE 'TRIP_ITEM_LAND_TRANS' ADD 'LANDTRANS_PICKUP_TIME_NEW' NUMERIC";
	public static String passportValidityCheckDateNewColumn = "ALTER TABLE 'PASSPORT_VALIDITY_CHECK' ADD 'DATE_NEW' NUMERIC";
	public static String profileInternalEmailColumn = "ALTER TABLE 'PROFILE' ADD 'INTERNAL_EMAIL' TEXT";
	public static String profileVisaValidForCountryCodeColumn = "ALTER TABLE 'PROFILE_VISA' ADD 'VALID_FOR_COUNTRY_CODE' TEXT";
	public static String airlinesWebLinkColumn = "ALTER TABLE 'AIRLINES' ADD 'WEB_LINK' TEXT";
	public static String documentBoxLastUpdatedColumn = "ALTER TABLE 'DOCUMENT_BOX' ADD 'LAST_UPDATED' INTEGER";
	public static String tripItemCruiseIsMapValidColumn = "ALTER TABLE 'TRIP_ITEM_CRUISE' ADD 'IS_MAP_VALID' BOOLEAN";
	public static String tripItemsUtcEndTimeColumn = "ALTER TABLE 'TRIP_ITEMS' ADD 'UTC_END_TIME' INTEGER";
	public static String profileCardAndBankLastUpdatedNewColumn = "ALTER TABLE 'PROFILE_CARD_AND_BANK' ADD 'LAST_UPDATED_NEW' NUMERIC";
	public static String tripItemLandTransLandtransDropoffDateNewColumn = "ALTER TABLE 'TRIP_ITEM_LAND_TRANS' ADD 'LANDTRANS_DROPOFF_DATE_NEW' NUMERIC";
	public static String passportValidityCheckLastUpdatedNewColumn = "ALTER TABLE 'PASSPORT_VALIDITY_CHECK' ADD 'LAST_UPDATED_NEW' NUMERIC";
	public static String immigrationVisaRequiredColumn = "ALTER TABLE 'IMMIGRATION' ADD 'VISA_REQUIRED' BOOLEAN";
	public static String travelRiskCountryCodeColumn = "ALTER TABLE 'TRAVEL_RISK' ADD 'COUNTRY_CODE' TEXT";
	public static String profileHasRoutePlannerTutorialColumn = "ALTER TABLE 'PROFILE' ADD 'HAS_ROUTE_PLANNER_TUTORIAL' BOOLEAN";
	/**
	 * APP_VERSION here and BUILD_VERSION further down are TEXT on DEVICE_INFO, so comparing
	 * versions in SQL works character by character. For example, '10.0' sorts before '9.0'.
	 */
	public static String deviceInfoAppVersionColumn = "ALTER TABLE 'DEVICE_INFO' ADD 'APP_VERSION' TEXT";
	public static String tripItemEventIsMapValidColumn = "ALTER TABLE 'TRIP_ITEM_EVENT' ADD 'IS_MAP_VALID' BOOLEAN";
	/**
	 * HOURS_CHECKIN is INTEGER, unlike the other AIRLINES additions: COUNTRY_CODE, LINK, ICAO and
	 * WEB_LINK as TEXT, and NATIONAL_CARRIER as BOOLEAN. Arithmetic on it needs no conversion from
	 * text.
	 */
	public static String airlinesHoursCheckinColumn = "ALTER TABLE 'AIRLINES' ADD 'HOURS_CHECKIN' INTEGER";
	public static String profileDriverLicenseIssueDateNewColumn = "ALTER TABLE 'PROFILE_DRIVER_LICENSE' ADD 'ISSUE_DATE_NEW' NUMERIC";
	public static String tripItemLandTransLandtransDropoffTimeNewColumn = "ALTER TABLE 'TRIP_ITEM_LAND_TRANS' ADD 'LANDTRANS_DROPOFF_TIME_NEW' NUMERIC";
	public static String tipsCreatedAtNewColumn = "ALTER TABLE 'TIPS' ADD 'CREATED_AT_NEW' NUMERIC";
	public static String immigrationVisaIdColumn = "ALTER TABLE 'IMMIGRATION' ADD 'VISA_ID' TEXT";
	public static String immigrationDestinationCountryCodeColumn = "ALTER TABLE 'IMMIGRATION' ADD 'DESTINATION_COUNTRY_CODE' TEXT";
	public static String profileDefaultHasRoutePlannerTutorialColumn = "ALTER TABLE 'PROFILE_DEFAULT' ADD 'HAS_ROUTE_PLANNER_TUTORIAL' BOOLEAN";
	public static String expenseAssistantItemsIsSyncColumn = "ALTER TABLE 'EXPENSE_ASSISTANT_ITEMS' ADD 'IS_SYNC' BOOLEAN";
	public static String tripItemFerryIsMapValidColumn = "ALTER TABLE 'TRIP_ITEM_FERRY' ADD 'IS_MAP_VALID' BOOLEAN";
	/**
	 * TRAVEL_DOCS already has LAST_UPDATED and DEPARTURE_DATE_NEW statements in this class. This
	 * one adds DEPATURE_DATE as INTEGER under that exact spelling, and it runs independently of
	 * them.
	 */
	public static String travelDocsDepatureDateColumn = "ALTER TABLE 'TRAVEL_DOCS' ADD 'DEPATURE_DATE' INTEGER";
	public static String profileDriverLicenseDateOfBirthNewColumn = "ALTER TABLE 'PROFILE_DRIVER_LICENSE' ADD 'DATE_OF_BIRTH_NEW' NUMERIC";
	public static String tripItemCarRentalCarrentalPickupDateNewColumn = "ALTER TABLE 'TRIP_ITEM_CAR_RENTAL' ADD 'CARRENTAL_PICKUP_DATE_NEW' NUMERIC";
	public static String tipsUpdatedAtNewColumn = "ALTER TABLE 'TIPS' ADD 'UPDATED_AT_NEW' NUMERIC";
	public static String immigrationVisaNoColumn = "ALTER TABLE 'IMMIGRATION' ADD 'VISA_NO' TEXT";
	public static String tripItemHotelHotelCountryCodeColumn = "ALTER TABLE 'TRIP_ITEM_HOTEL' ADD 'HOTEL_COUNTRY_CODE' TEXT";
	public static String profileHasTravelAdviceFormTutorialColumn = "ALTER TABLE 'PROFILE' ADD 'HAS_TRAVEL_ADVICE_FORM_TUTORIAL' BOOLEAN";
	public static String tripItemsIsOriginalColumn = "ALTER TABLE 'TRIP_ITEMS' ADD 'IS_ORIGINAL' BOOLEAN";
	public static String tripItemLandTransIsMapValidColumn = "ALTER TABLE 'TRIP_ITEM_LAND_TRANS' ADD 'IS_MAP_VALID' BOOLEAN";
	public static String profileVisaFromDateColumn = "ALTER TABLE 'PROFILE_VISA' ADD 'FROM_DATE' INTEGER";
	public static String profileDriverLicenseExpiryDateNewColumn = "ALTER TABLE 'PROFILE_DRIVER_LICENSE' ADD 'EXPIRY_DATE_NEW' NUMERIC";
	public static String tripItemCarRentalCarrentalPickupTimeNewColumn = "ALTER TABLE 'TRIP_ITEM_CAR_RENTAL' ADD 'CARRENTAL_PICKUP_TIME_NEW' NUMERIC";
	public static String weatherForecastCacheLastUpdatedNewColumn = "ALTER TABLE 'WEATHER_FORECAST_CACHE' ADD 'LAST_UPDATED_NEW' NUMERIC";
	/**
	 * VISA_VALID_FROM here and VISA_EXPIRY_DATE further down are NUMERIC on IMMIGRATION without a
	 * _NEW suffix. The same table also gets PASSPORT_ISSUE_DATE_NEW, PASSPORT_EXPIRY_DATE_NEW,
	 * ARRIVAL_DATE_NEW and DEPARTURE_DATE_NEW.
	 */
	public static String immigrationVisaValidFromColumn = "ALTER TABLE 'IMMIGRATION' ADD 'VISA_VALID_FROM' NUMERIC";
	public static String tripItemRestaurantRestAddressCountryCodeColumn = "ALTER TABLE 'TRIP_ITEM_RESTAURANT' ADD 'REST_ADDRESS_COUNTRY_CODE' TEXT";
	public static String profileDefaultHasTravelAdviceFormTutorialColumn = "ALTER TABLE 'PROFILE_DEFAULT' ADD 'HAS_TRAVEL_ADVICE_FORM_TUTORIAL' BOOLEAN";
	public static String profileCardAndBankNameOnCardColumn = "ALTER TABLE 'PROFILE_CARD_AND_BANK' ADD 'NAME_ON_CARD' TEXT";
	public static String tripItemRestaurantIsMapValidColumn = "ALTER TABLE 'TRIP_ITEM_RESTAURANT' ADD 'IS_MAP_VALID' BOOLEAN";
	public static String profileDefaultHasShowRatingColumn = "ALTER TABLE 'PROFILE_DEFAULT' ADD 'HAS_SHOW_RATING' BOOLEAN";
	public static String profileDriverLicenseLastUpdatedNewColumn = "ALTER TABLE 'PROFILE_DRIVER_LICENSE' ADD 'LAST_UPDATED_NEW' NUMERIC";
	public static String tripItemCarRentalCarrentalDropoffDateNewColumn = "ALTER TABLE 'TRIP_ITEM_CAR_RENTAL' ADD 'CARRENTAL_DROPOFF_DATE_NEW' NUMERIC";
	public static String tripItemHomestayHomestayCheckinDateNewColumn = "ALTER TABLE 'TRIP_ITEM_HOMESTAY' ADD 'HOMESTAY_CHECKIN_DATE_NEW' NUMERIC";
	public static String immigrationVisaExpiryDateColumn = "ALTER TABLE 'IMMIGRATION' ADD 'VISA_EXPIRY_DATE' NUMERIC";
	public static String tripItemPoiTipoiAddressCountryCodeColumn = "ALTER TABLE 'TRIP_ITEM_POI' ADD 'TIPOI_ADDRESS_COUNTRY_CODE' TEXT";
	public static String profileHasEmailPreferenceTutorialColumn = "ALTER TABLE 'PROFILE' ADD 'HAS_EMAIL_PREFERENCE_TUTORIAL' BOOLEAN";
	public static String profileCardAndBankCardImageFirstColumn = "ALTER TABLE 'PROFILE_CARD_AND_BANK' ADD 'CARD_IMAGE_FIRST' TEXT";
	public static String tripItemSportIsMapValidColumn = "ALTER TABLE 'TRIP_ITEM_SPORT' ADD 'IS_MAP_VALID' BOOLEAN";
	public static String profileHasShowRatingColumn = "ALTER TABLE 'PROFILE' ADD 'HAS_SHOW_RATING' BOOLEAN";
	public static String profileSignatureLastUpdatedNewColumn = "ALTER TABLE 'PROFILE_SIGNATURE' ADD 'LAST_UPDATED_NEW' NUMERIC";
	public static String tripItemCarRentalCarrentalDropoffTimeNewColumn = "ALTER TABLE 'TRIP_ITEM_CAR_RENTAL' ADD 'CARRENTAL_DROPOFF_TIME_NEW' NUMERIC";
	public static String tripItemHomestayHomestayCheckoutDateNewColumn = "ALTER TABLE 'TRIP_ITEM_HOMESTAY' ADD 'HOMESTAY_CHECKOUT_DATE_NEW' NUMERIC";
	public static String dealsLastShownColumn = "ALTER TABLE 'DEALS' ADD 'LAST_SHOWN' NUMERIC";
	public static String tripItemEventEventAddressCountryCodeColumn = "ALTER TABLE 'TRIP_ITEM_EVENT' ADD 'EVENT_ADDRESS_COUNTRY_CODE' TEXT";
	public static String profileDefaultHasEmailPreferenceTutorialColumn = "ALTER TABLE 'PROFILE_DEFAULT' ADD 'HAS_EMAIL_PREFERENCE_TUTORIAL' BOOLEAN";
	public static String profileCardAndBankCardImageSecondColumn = "ALTER TABLE 'PROFILE_CARD_AND_BANK' ADD 'CARD_IMAGE_SECOND' TEXT";
	public static String tripItemTrainIsMapValidColumn = "ALTER TABLE 'TRIP_ITEM_TRAIN' ADD 'IS_MAP_VALID' BOOLEAN";
	/**
	 * IS_DEMO joins IS_PINNED, IS_COMPLETE and HAS_CHECK_TIPS as BOOLEAN columns on TRIPS_DATA.
	 * Each starts NULL on trips stored before it was added.
	 */
	public static String tripsDataIsDemoColumn = "ALTER TABLE 'TRIPS_DATA' ADD 'IS_DEMO' BOOLEAN";
	public static String profileVisaIssueDateNewColumn = "ALTER TABLE 'PROFILE_VISA' ADD 'ISSUE_DATE_NEW' NUMERIC";
	public static String tripItemPoiTipoiStartDateNewColumn = "ALTER TABLE 'TRIP_ITEM_POI' ADD 'TIPOI_START_DATE_NEW' NUMERIC";
	public static String tripItemHomestayHomestayCheckinTimeNewColumn = "ALTER TABLE 'TRIP_ITEM_HOMESTAY' ADD 'HOMESTAY_CHECKIN_TIME_NEW' NUMERIC";
	public static String deviceInfoBuildVersionColumn = "ALTER TABLE 'DEVICE_INFO' ADD 'BUILD_VERSION' TEXT";
	public static String tripItemSportSportAddressCountryCodeColumn = "ALTER TABLE 'TRIP_ITEM_SPORT' ADD 'SPORT_ADDRESS_COUNTRY_CODE' TEXT";
	public static String profileHasInteractiveMapTutorialColumn = "ALTER TABLE 'PROFILE' ADD 'HAS_INTERACTIVE_MAP_TUTORIAL' BOOLEAN";
	public static String profileCardAndBankCardImageFirstIdColumn = "ALTER TABLE 'PROFILE_CARD_AND_BANK' ADD 'CARD_IMAGE_FIRST_ID' TEXT";
	public static String tripItemHotelIsMapValidColumn = "ALTER TABLE 'TRIP_ITEM_HOTEL' ADD 'IS_MAP_VALID' BOOLEAN";
	/**
	 * IP_COUNTRY is added as TEXT to PROFILE_DEFAULT here and to PROFILE a few fields down. Each
	 * twin is its own statement.
	 */
	public static String profileDefaultIpCountryColumn = "ALTER TABLE 'PROFILE_DEFAULT' ADD 'IP_COUNTRY' TEXT";
	public static String profileVisaEnterBeforeNewColumn = "ALTER TABLE 'PROFILE_VISA' ADD 'ENTER_BEFORE_NEW' NUMERIC";
	public static String tripItemPoiTipoiStartTimeNewColumn = "ALTER TABLE 'TRIP_ITEM_POI' ADD 'TIPOI_START_TIME_NEW' NUMERIC";
	public static String tripItemHomestayHomestayCheckoutTimeNewColumn = "ALTER TABLE 'TRIP_ITEM_HOMESTAY' ADD 'HOMESTAY_CHECKOUT_TIME_NEW' NUMERIC";
	public static String countryDeNameColumn = "ALTER TABLE 'COUNTRY' ADD 'DE_NAME' TEXT";
	public static String tripItemCarRentalCarrentalPickupCountryCodeColumn = "ALTER TABLE 'TRIP_ITEM_CAR_RENTAL' ADD 'CARRENTAL_PICKUP_COUNTRY_CODE' TEXT";
	public static String profileDefaultHasInteractiveMapTutorialColumn = "ALTER TABLE 'PROFILE_DEFAULT' ADD 'HAS_INTERACTIVE_MAP_TUTORIAL' BOOLEAN";
	public static String profileCardAndBankCardImageSecondIdColumn = "ALTER TABLE 'PROFILE_CARD_AND_BANK' ADD 'CARD_IMAGE_SECOND_ID' TEXT";
	public static String tripItemPoiIsMapValidColumn = "ALTER TABLE 'TRIP_ITEM_POI' ADD 'IS_MAP_VALID' BOOLEAN";
	public static String profileIpCountryColumn = "ALTER TABLE 'PROFILE' ADD 'IP_COUNTRY' TEXT";
	public static String profileVisaDateOfBirthNewColumn = "ALTER TABLE 'PROFILE_VISA' ADD 'DATE_OF_BIRTH_NEW' NUMERIC";
	public static String tripItemPoiTipoiEndDateNewColumn = "ALTER TABLE 'TRIP_ITEM_POI' ADD 'TIPOI_END_DATE_NEW' NUMERIC";
	/**
	 * AMOUNT is the only column declared REAL in this class, so a value such as 12.75 keeps its
	 * fraction. Costs on other tables, such as BOOKING_TOTAL_COST on the homestay table and COST
	 * on the POI table, are TEXT instead.
	 */
	public static String expenseAssistantItemsAmountColumn = "ALTER TABLE 'EXPENSE_ASSISTANT_ITEMS' ADD 'AMOUNT' REAL";
	public static String countryFrNameColumn = "ALTER TABLE 'COUNTRY' ADD 'FR_NAME' TEXT";
	public static String tripItemCarRentalCarrentalDropoffCountryCodeColumn = "ALTER TABLE 'TRIP_ITEM_CAR_RENTAL' ADD 'CARRENTAL_DROPOFF_COUNTRY_CODE' TEXT";
	/**
	 * RENEWABLE is the second BOOLEAN on IAB_DATA, beside AUTO_RENEWAL. Both are NULL on existing
	 * rows until written, so a filter for RENEWABLE being true skips rows stored before the
	 * statement ran.
	 */
	public static String iabDataRenewableColumn = "ALTER TABLE 'IAB_DATA' ADD 'RENEWABLE' BOOLEAN";
	
}
