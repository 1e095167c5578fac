/*
 * Builds one database session that holds a data-access object for each entity type and registers
 * each one under its entity class, so the base session can route generic calls to it. The
 * constructor runs in three fixed phases. It copies each template configuration out of the
 * supplied map and gives the copy an identity scope of the requested type, then builds each DAO on
 * its own copy, then maps each entity class to that DAO. The copied configurations are the state
 * shared with the DAOs, because a DAO keeps the identity scope of the configuration it was built
 * with. clear() empties those scopes, and the getters hand out the same DAO instances for the
 * whole life of the session.
 */
package com.selvilio.app.entity;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the configurations from the constructor's map, one per entity DAO.
     * Each copy holds the identity scope that the matching DAO uses as its object cache, and these
     * fields are what clear() works on. They are final because each DAO keeps the scope it was
     * built with. Replacing a config after construction would not move its DAO onto the new scope.
     */
    private final DaoConfig deviceInfoDaoConfig;
    private final DaoConfig travellerBuddyDaoConfig;
    private final DaoConfig userDaoConfig;
    private final DaoConfig profileDefaultDaoConfig;
    private final DaoConfig profileDaoConfig;
    private final DaoConfig profileSecondaryEmailDaoConfig;
    private final DaoConfig profileAddressDaoConfig;
    private final DaoConfig profileBusinessDaoConfig;
    private final DaoConfig profileIndentificationDaoConfig;
    private final DaoConfig profilePassportDaoConfig;
    private final DaoConfig profileRewardProgrammesDaoConfig;
    private final DaoConfig profileImportantContactDaoConfig;
    private final DaoConfig profileCardAndBankDaoConfig;
    private final DaoConfig profileDriverLicenseDaoConfig;
    private final DaoConfig profileSignatureDaoConfig;
    private final DaoConfig profileVisaDaoConfig;
    private final DaoConfig profileInsuranceDaoConfig;
    private final DaoConfig profileLuggageDaoConfig;
    private final DaoConfig tripsDataDaoConfig;
    private final DaoConfig tripItemsDaoConfig;
    private final DaoConfig tripItemFlightsDaoConfig;
    private final DaoConfig tripItemHotelDaoConfig;
    private final DaoConfig tripItemMeetingDaoConfig;
    private final DaoConfig tripItemRestaurantDaoConfig;
    private final DaoConfig tripItemTrainDaoConfig;
    private final DaoConfig tripItemCoachDaoConfig;
    private final DaoConfig tripItemLandTransDaoConfig;
    private final DaoConfig tripItemCarRentalDaoConfig;
    private final DaoConfig tripItemPoiDaoConfig;
    private final DaoConfig tripItemFerryDaoConfig;
    private final DaoConfig tripItemCruiseDaoConfig;
    private final DaoConfig tripItemEventDaoConfig;
    private final DaoConfig tripItemSportDaoConfig;
    private final DaoConfig notesHeaderDaoConfig;
    private final DaoConfig notesDetailDaoConfig;
    private final DaoConfig countryDaoConfig;
    private final DaoConfig airportDaoConfig;
    private final DaoConfig iabDataDaoConfig;
    private final DaoConfig iabPackagesDaoConfig;
    private final DaoConfig immigrationDaoConfig;
    private final DaoConfig expenseAssistantDaoConfig;
    private final DaoConfig expenseAssistantItemsDaoConfig;
    private final DaoConfig expenseAssistantItemDaoConfig;
    private final DaoConfig expenseAssistantItemsAttachmentDaoConfig;
    private final DaoConfig currencyCodeDaoConfig;
    private final DaoConfig travelDocsDaoConfig;
    private final DaoConfig helpDaoConfig;
    private final DaoConfig tncDaoConfig;
    private final DaoConfig documentBoxDaoConfig;
    private final DaoConfig documentBoxDetailDaoConfig;
    private final DaoConfig creditDaoConfig;
    private final DaoConfig featuresDaoConfig;
    private final DaoConfig localBackgroundImageDaoConfig;
    private final DaoConfig notificationsDaoConfig;
    private final DaoConfig profileManagerEmailDaoConfig;
    private final DaoConfig airlinesDaoConfig;
    private final DaoConfig helperCalendarDaoConfig;
    private final DaoConfig settingEmailPreferenceDaoConfig;
    private final DaoConfig helperLocalPushNotificationDaoConfig;
    private final DaoConfig settingUnsubscribeDaoConfig;
    private final DaoConfig currencyRatesDaoConfig;
    private final DaoConfig weatherForecastDaoConfig;
    private final DaoConfig settingLandingPageDaoConfig;
    private final DaoConfig passportValidityCheckDaoConfig;
    private final DaoConfig tipsDaoConfig;
    private final DaoConfig weatherForecastCacheDaoConfig;
    private final DaoConfig tripItemHomestayDaoConfig;
    private final DaoConfig travelRiskDaoConfig;
    private final DaoConfig travelRiskLinkDaoConfig;
    private final DaoConfig msigBannerDaoConfig;
    private final DaoConfig dealsDaoConfig;
    private final DaoConfig profileImagesDaoConfig;
    private final DaoConfig adCategoryDaoConfig;
    private final DaoConfig travelRestrictionDaoConfig;
    private final DaoConfig travelRestrictionLinkDaoConfig;
    private final DaoConfig emergencyServiceNumberDaoConfig;
    private final DaoConfig emergencyContactDaoConfig;
    private final DaoConfig loadingTextDaoConfig;
    private final DaoConfig bannerIapuDaoConfig;
    private final DaoConfig travelRestrictionQuarLinkDaoConfig;
    private final DaoConfig termsDaoConfig;
    private final DaoConfig healthCertDaoConfig;
    private final DaoConfig travelRestrictionReqDaoConfig;
    private final DaoConfig vaccineBrandDaoConfig;
    private final DaoConfig vaccineDaoConfig;
    private final DaoConfig regionDaoConfig;
    private final DaoConfig sherpaCountryDaoConfig;
    private final DaoConfig faqDaoConfig;
    private final DaoConfig categoryFaqDaoConfig;
    private final DaoConfig embassyDaoConfig;
    private final DaoConfig tripItemParkingDaoConfig;
    private final DaoConfig travelStatDaoConfig;
    private final DaoConfig travelStatYearlyDaoConfig;
    private final DaoConfig travelStatTierDaoConfig;
    private final DaoConfig offlineApiCallDaoConfig;
    private final DaoConfig offlineIdReferralDaoConfig;
    private final DaoConfig logRecordTimeDaoConfig;
    private final DaoConfig responseCacheDaoConfig;
    private final DaoConfig whatNewDaoConfig;
    private final DaoConfig sherpaReqCustomDaoConfig;
    private final DaoConfig userChecklistDaoConfig;

    /**
     * The DAOs this session hands out. Each is built once in the constructor on the config field
     * with the matching name and is never replaced. A caller that keeps a reference therefore
     * keeps working against this session's caches for as long as it holds it.
     */
    private final DeviceInfoDao deviceInfoDao;
    private final TravellerBuddyDao travellerBuddyDao;
    private final UserDao userDao;
    private final ProfileDefaultDao profileDefaultDao;
    private final ProfileDao profileDao;
    private final ProfileSecondaryEmailDao profileSecondaryEmailDao;
    private final ProfileAddressDao profileAddressDao;
    private final ProfileBusinessDao profileBusinessDao;
    private final ProfileIndentificationDao profileIndentificationDao;
    private final ProfilePassportDao profilePassportDao;
    private final ProfileRewardProgrammesDao profileRewardProgrammesDao;
    private final ProfileImportantContactDao profileImportantContactDao;
    private final ProfileCardAndBankDao profileCardAndBankDao;
    private final ProfileDriverLicenseDao profileDriverLicenseDao;
    private final ProfileSignatureDao profileSignatureDao;
    private final ProfileVisaDao profileVisaDao;
    private final ProfileInsuranceDao profileInsuranceDao;
    private final ProfileLuggageDao profileLuggageDao;
    private final TripsDataDao tripsDataDao;
    private final TripItemsDao tripItemsDao;
    private final TripItemFlightsDao tripItemFlightsDao;
    private final TripItemHotelDao tripItemHotelDao;
    private final TripItemMeetingDao tripItemMeetingDao;
    private final TripItemRestaurantDao tripItemRestaurantDao;
    private final TripItemTrainDao tripItemTrainDao;
    private final TripItemCoachDao tripItemCoachDao;
    private final TripItemLandTransDao tripItemLandTransDao;
    private final TripItemCarRentalDao tripItemCarRentalDao;
    private final TripItemPoiDao tripItemPoiDao;
    private final TripItemFerryDao tripItemFerryDao;
    private final TripItemCruiseDao tripItemCruiseDao;
    private final TripItemEventDao tripItemEventDao;
    private final TripItemSportDao tripItemSportDao;
    private final NotesHeaderDao notesHeaderDao;
    private final NotesDetailDao notesDetailDao;
    private final CountryDao countryDao;
    private final AirportDao airportDao;
    private final IabDataDao iabDataDao;
    private final IabPackagesDao iabPackagesDao;
    private final ImmigrationDao immigrationDao;
    private final ExpenseAssistantDao expenseAssistantDao;
    private final ExpenseAssistantItemsDao expenseAssistantItemsDao;
    private final ExpenseAssistantItemDao expenseAssistantItemDao;
    private final ExpenseAssistantItemsAttachmentDao expenseAssistantItemsAttachmentDao;
    private final CurrencyCodeDao currencyCodeDao;
    private final TravelDocsDao travelDocsDao;
    private final HelpDao helpDao;
    private final TncDao tncDao;
    private final DocumentBoxDao documentBoxDao;
    private final DocumentBoxDetailDao documentBoxDetailDao;
    private final CreditDao creditDao;
    private final FeaturesDao featuresDao;
    private final LocalBackgroundImageDao localBackgroundImageDao;
    private final NotificationsDao notificationsDao;
    private final ProfileManagerEmailDao profileManagerEmailDao;
    private final AirlinesDao airlinesDao;
    private final HelperCalendarDao helperCalendarDao;
    private final SettingEmailPreferenceDao settingEmailPreferenceDao;
    private final HelperLocalPushNotificationDao helperLocalPushNotificationDao;
    private final SettingUnsubscribeDao settingUnsubscribeDao;
    private final CurrencyRatesDao currencyRatesDao;
    private final WeatherForecastDao weatherForecastDao;
    private final SettingLandingPageDao settingLandingPageDao;
    private final PassportValidityCheckDao passportValidityCheckDao;
    private final TipsDao tipsDao;
    private final WeatherForecastCacheDao weatherForecastCacheDao;
    private final TripItemHomestayDao tripItemHomestayDao;
    private final TravelRiskDao travelRiskDao;
    private final TravelRiskLinkDao travelRiskLinkDao;
    private final MsigBannerDao msigBannerDao;
    private final DealsDao dealsDao;
    private final ProfileImagesDao profileImagesDao;
    private final AdCategoryDao adCategoryDao;
    private final TravelRestrictionDao travelRestrictionDao;
    private final TravelRestrictionLinkDao travelRestrictionLinkDao;
    private final EmergencyServiceNumberDao emergencyServiceNumberDao;
    private final EmergencyContactDao emergencyContactDao;
    private final LoadingTextDao loadingTextDao;
    private final BannerIapuDao bannerIapuDao;
    private final TravelRestrictionQuarLinkDao travelRestrictionQuarLinkDao;
    private final TermsDao termsDao;
    private final HealthCertDao healthCertDao;
    private final TravelRestrictionReqDao travelRestrictionReqDao;
    private final VaccineBrandDao vaccineBrandDao;
    private final VaccineDao vaccineDao;
    private final RegionDao regionDao;
    private final SherpaCountryDao sherpaCountryDao;
    private final FaqDao faqDao;
    private final CategoryFaqDao categoryFaqDao;
    private final EmbassyDao embassyDao;
    private final TripItemParkingDao tripItemParkingDao;
    private final TravelStatDao travelStatDao;
    private final TravelStatYearlyDao travelStatYearlyDao;
    private final TravelStatTierDao travelStatTierDao;
    private final OfflineApiCallDao offlineApiCallDao;
    private final OfflineIdReferralDao offlineIdReferralDao;
    private final LogRecordTimeDao logRecordTimeDao;
    private final ResponseCacheDao responseCacheDao;
    private final WhatNewDao whatNewDao;
    private final SherpaReqCustomDao sherpaReqCustomDao;
    private final UserChecklistDao userChecklistDao;

    /**
     * Takes the database for the base session, the identity scope type to apply, and a map from
     * DAO class to template configuration. The map must have an entry for each DAO class looked up
     * below. Map.get returns null for a class it lacks, and the clone() call on that null throws
     * NullPointerException, so construction aborts and no session object is returned. The map's
     * entries are only read and cloned, never changed, so one map can be reused to build many
     * sessions.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // Hands the database to the base session, which also holds the entity-to-DAO registry that
        // registerDao fills at the end. Java requires this call to come before any field here is
        // assigned.
        super(db);

        // Clones rather than using the map entry directly, so the copy gets its own identity
        // scope. Two sessions built from the same map then never share cached entities.
        // Initializing a scope on the shared template instead would carry that scope into every
        // later session cloned from it.
        deviceInfoDaoConfig = daoConfigMap.get(DeviceInfoDao.class).clone();
        // Installs the cache on this copy according to type. With IdentityScopeType.None no cache
        // is kept and every load builds a fresh object. With IdentityScopeType.Session a cache
        // keyed by primary key is created, so loading the same row twice through this session
        // returns one Java object. A type that is neither, including null, is rejected with
        // IllegalArgumentException here. This must happen before the DAO is built from this
        // config, because the DAO takes the scope at construction.
        deviceInfoDaoConfig.initIdentityScope(type);

        // Every block below repeats the clone-then-scope pair for one DAO class. Adding an entity
        // needs a block here plus a config field, a DAO field, a construction line, a registerDao
        // line, a clear() line and a getter. Leaving out the clear() line means that entity's
        // cache survives a session-wide clear. Leaving out the registerDao line means generic
        // session calls cannot find its DAO.
        travellerBuddyDaoConfig = daoConfigMap.get(TravellerBuddyDao.class).clone();
        travellerBuddyDaoConfig.initIdentityScope(type);

        // The same single type argument is passed to each initIdentityScope call. All DAOs in one
        // session therefore either cache or do not cache; a per-entity choice would need a
        // different argument per block.
        userDaoConfig = daoConfigMap.get(UserDao.class).clone();
        userDaoConfig.initIdentityScope(type);

        profileDefaultDaoConfig = daoConfigMap.get(ProfileDefaultDao.class).clone();
        profileDefaultDaoConfig.initIdentityScope(type);

        profileDaoConfig = daoConfigMap.get(ProfileDao.class).clone();
        profileDaoConfig.initIdentityScope(type);

        profileSecondaryEmailDaoConfig = daoConfigMap.get(ProfileSecondaryEmailDao.class).clone();
        profileSecondaryEmailDaoConfig.initIdentityScope(type);

        profileAddressDaoConfig = daoConfigMap.get(ProfileAddressDao.class).clone();
        profileAddressDaoConfig.initIdentityScope(type);

        profileBusinessDaoConfig = daoConfigMap.get(ProfileBusinessDao.class).clone();
        profileBusinessDaoConfig.initIdentityScope(type);

        profileIndentificationDaoConfig = daoConfigMap.get(ProfileIndentificationDao.class).clone();
        profileIndentificationDaoConfig.initIdentityScope(type);

        profilePassportDaoConfig = daoConfigMap.get(ProfilePassportDao.class).clone();
        profilePassportDaoConfig.initIdentityScope(type);

        profileRewardProgrammesDaoConfig = daoConfigMap.get(ProfileRewardProgrammesDao.class).clone();
        profileRewardProgrammesDaoConfig.initIdentityScope(type);

        profileImportantContactDaoConfig = daoConfigMap.get(ProfileImportantContactDao.class).clone();
        profileImportantContactDaoConfig.initIdentityScope(type);

        profileCardAndBankDaoConfig = daoConfigMap.get(ProfileCardAndBankDao.class).clone();
        profileCardAndBankDaoConfig.initIdentityScope(type);

        profileDriverLicenseDaoConfig = daoConfigMap.get(ProfileDriverLicenseDao.class).clone();
        profileDriverLicenseDaoConfig.initIdentityScope(type);

        profileSignatureDaoConfig = daoConfigMap.get(ProfileSignatureDao.class).clone();
        profileSignatureDaoConfig.initIdentityScope(type);

        profileVisaDaoConfig = daoConfigMap.get(ProfileVisaDao.class).clone();
        profileVisaDaoConfig.initIdentityScope(type);

        profileInsuranceDaoConfig = daoConfigMap.get(ProfileInsuranceDao.class).clone();
        profileInsuranceDaoConfig.initIdentityScope(type);

        profileLuggageDaoConfig = daoConfigMap.get(ProfileLuggageDao.class).clone();
        profileLuggageDaoConfig.initIdentityScope(type);

        // Each config gets its own scope even for related tables such as trip data and the trip
        // item tables after it. The cache of one table holds only that table's rows, keyed by that
        // table's own primary key, so an object loaded through one DAO is never returned by
        // another.
        tripsDataDaoConfig = daoConfigMap.get(TripsDataDao.class).clone();
        tripsDataDaoConfig.initIdentityScope(type);

        // Under IdentityScopeType.Session the kind of cache depends on the entity's key, not on
        // anything in this class. A numeric primary key gets a cache keyed by long values, and any
        // other key type gets one keyed by the key object.
        tripItemsDaoConfig = daoConfigMap.get(TripItemsDao.class).clone();
        tripItemsDaoConfig.initIdentityScope(type);

        tripItemFlightsDaoConfig = daoConfigMap.get(TripItemFlightsDao.class).clone();
        tripItemFlightsDaoConfig.initIdentityScope(type);

        tripItemHotelDaoConfig = daoConfigMap.get(TripItemHotelDao.class).clone();
        tripItemHotelDaoConfig.initIdentityScope(type);

        tripItemMeetingDaoConfig = daoConfigMap.get(TripItemMeetingDao.class).clone();
        tripItemMeetingDaoConfig.initIdentityScope(type);

        tripItemRestaurantDaoConfig = daoConfigMap.get(TripItemRestaurantDao.class).clone();
        tripItemRestaurantDaoConfig.initIdentityScope(type);

        tripItemTrainDaoConfig = daoConfigMap.get(TripItemTrainDao.class).clone();
        tripItemTrainDaoConfig.initIdentityScope(type);

        tripItemCoachDaoConfig = daoConfigMap.get(TripItemCoachDao.class).clone();
        tripItemCoachDaoConfig.initIdentityScope(type);

        tripItemLandTransDaoConfig = daoConfigMap.get(TripItemLandTransDao.class).clone();
        tripItemLandTransDaoConfig.initIdentityScope(type);

        tripItemCarRentalDaoConfig = daoConfigMap.get(TripItemCarRentalDao.class).clone();
        tripItemCarRentalDaoConfig.initIdentityScope(type);

        tripItemPoiDaoConfig = daoConfigMap.get(TripItemPoiDao.class).clone();
        tripItemPoiDaoConfig.initIdentityScope(type);

        tripItemFerryDaoConfig = daoConfigMap.get(TripItemFerryDao.class).clone();
        tripItemFerryDaoConfig.initIdentityScope(type);

        tripItemCruiseDaoConfig = daoConfigMap.get(TripItemCruiseDao.class).clone();
        tripItemCruiseDaoConfig.initIdentityScope(type);

        tripItemEventDaoConfig = daoConfigMap.get(TripItemEventDao.class).clone();
        tripItemEventDaoConfig.initIdentityScope(type);

        tripItemSportDaoConfig = daoConfigMap.get(TripItemSportDao.class).clone();
        tripItemSportDaoConfig.initIdentityScope(type);

        notesHeaderDaoConfig = daoConfigMap.get(NotesHeaderDao.class).clone();
        notesHeaderDaoConfig.initIdentityScope(type);

        notesDetailDaoConfig = daoConfigMap.get(NotesDetailDao.class).clone();
        notesDetailDaoConfig.initIdentityScope(type);

        countryDaoConfig = daoConfigMap.get(CountryDao.class).clone();
        countryDaoConfig.initIdentityScope(type);

        airportDaoConfig = daoConfigMap.get(AirportDao.class).clone();
        airportDaoConfig.initIdentityScope(type);

        iabDataDaoConfig = daoConfigMap.get(IabDataDao.class).clone();
        iabDataDaoConfig.initIdentityScope(type);

        iabPackagesDaoConfig = daoConfigMap.get(IabPackagesDao.class).clone();
        iabPackagesDaoConfig.initIdentityScope(type);

        immigrationDaoConfig = daoConfigMap.get(ImmigrationDao.class).clone();
        immigrationDaoConfig.initIdentityScope(type);

        expenseAssistantDaoConfig = daoConfigMap.get(ExpenseAssistantDao.class).clone();
        expenseAssistantDaoConfig.initIdentityScope(type);

        // ExpenseAssistantItemsDao and the ExpenseAssistantItemDao on the next block are different
        // map keys with different configs. Swapping the two in any of the parallel lists in this
        // class would build one DAO on the other's table settings, and the compiler would not
        // catch it because both fields have the same type.
        expenseAssistantItemsDaoConfig = daoConfigMap.get(ExpenseAssistantItemsDao.class).clone();
        expenseAssistantItemsDaoConfig.initIdentityScope(type);

        expenseAssistantItemDaoConfig = daoConfigMap.get(ExpenseAssistantItemDao.class).clone();
        expenseAssistantItemDaoConfig.initIdentityScope(type);

        // Long names are handled the same way as short ones. The map key, the config field and the
        // DAO class must all name the same DAO for the lookup to return the right template.
        expenseAssistantItemsAttachmentDaoConfig = daoConfigMap.get(ExpenseAssistantItemsAttachmentDao.class).clone();
        expenseAssistantItemsAttachmentDaoConfig.initIdentityScope(type);

        currencyCodeDaoConfig = daoConfigMap.get(CurrencyCodeDao.class).clone();
        currencyCodeDaoConfig.initIdentityScope(type);

        travelDocsDaoConfig = daoConfigMap.get(TravelDocsDao.class).clone();
        travelDocsDaoConfig.initIdentityScope(type);

        helpDaoConfig = daoConfigMap.get(HelpDao.class).clone();
        helpDaoConfig.initIdentityScope(type);

        tncDaoConfig = daoConfigMap.get(TncDao.class).clone();
        tncDaoConfig.initIdentityScope(type);

        documentBoxDaoConfig = daoConfigMap.get(DocumentBoxDao.class).clone();
        documentBoxDaoConfig.initIdentityScope(type);

        documentBoxDetailDaoConfig = daoConfigMap.get(DocumentBoxDetailDao.class).clone();
        documentBoxDetailDaoConfig.initIdentityScope(type);

        creditDaoConfig = daoConfigMap.get(CreditDao.class).clone();
        creditDaoConfig.initIdentityScope(type);

        featuresDaoConfig = daoConfigMap.get(FeaturesDao.class).clone();
        featuresDaoConfig.initIdentityScope(type);

        localBackgroundImageDaoConfig = daoConfigMap.get(LocalBackgroundImageDao.class).clone();
        localBackgroundImageDaoConfig.initIdentityScope(type);

        notificationsDaoConfig = daoConfigMap.get(NotificationsDao.class).clone();
        notificationsDaoConfig.initIdentityScope(type);

        profileManagerEmailDaoConfig = daoConfigMap.get(ProfileManagerEmailDao.class).clone();
        profileManagerEmailDaoConfig.initIdentityScope(type);

        airlinesDaoConfig = daoConfigMap.get(AirlinesDao.class).clone();
        airlinesDaoConfig.initIdentityScope(type);

        helperCalendarDaoConfig = daoConfigMap.get(HelperCalendarDao.class).clone();
        helperCalendarDaoConfig.initIdentityScope(type);

        settingEmailPreferenceDaoConfig = daoConfigMap.get(SettingEmailPreferenceDao.class).clone();
        settingEmailPreferenceDaoConfig.initIdentityScope(type);

        helperLocalPushNotificationDaoConfig = daoConfigMap.get(HelperLocalPushNotificationDao.class).clone();
        helperLocalPushNotificationDaoConfig.initIdentityScope(type);

        settingUnsubscribeDaoConfig = daoConfigMap.get(SettingUnsubscribeDao.class).clone();
        settingUnsubscribeDaoConfig.initIdentityScope(type);

        currencyRatesDaoConfig = daoConfigMap.get(CurrencyRatesDao.class).clone();
        currencyRatesDaoConfig.initIdentityScope(type);

        weatherForecastDaoConfig = daoConfigMap.get(WeatherForecastDao.class).clone();
        weatherForecastDaoConfig.initIdentityScope(type);

        settingLandingPageDaoConfig = daoConfigMap.get(SettingLandingPageDao.class).clone();
        settingLandingPageDaoConfig.initIdentityScope(type);

        passportValidityCheckDaoConfig = daoConfigMap.get(PassportValidityCheckDao.class).clone();
        passportValidityCheckDaoConfig.initIdentityScope(type);

        tipsDaoConfig = daoConfigMap.get(TipsDao.class).clone();
        tipsDaoConfig.initIdentityScope(type);

        // WeatherForecastCacheDao is its own map key, separate from WeatherForecastDao above. Each
        // gets its own copy and its own cache even though the names overlap.
        weatherForecastCacheDaoConfig = daoConfigMap.get(WeatherForecastCacheDao.class).clone();
        weatherForecastCacheDaoConfig.initIdentityScope(type);

        tripItemHomestayDaoConfig = daoConfigMap.get(TripItemHomestayDao.class).clone();
        tripItemHomestayDaoConfig.initIdentityScope(type);

        travelRiskDaoConfig = daoConfigMap.get(TravelRiskDao.class).clone();
        travelRiskDaoConfig.initIdentityScope(type);

        travelRiskLinkDaoConfig = daoConfigMap.get(TravelRiskLinkDao.class).clone();
        travelRiskLinkDaoConfig.initIdentityScope(type);

        msigBannerDaoConfig = daoConfigMap.get(MsigBannerDao.class).clone();
        msigBannerDaoConfig.initIdentityScope(type);

        dealsDaoConfig = daoConfigMap.get(DealsDao.class).clone();
        dealsDaoConfig.initIdentityScope(type);

        profileImagesDaoConfig = daoConfigMap.get(ProfileImagesDao.class).clone();
        profileImagesDaoConfig.initIdentityScope(type);

        adCategoryDaoConfig = daoConfigMap.get(AdCategoryDao.class).clone();
        adCategoryDaoConfig.initIdentityScope(type);

        travelRestrictionDaoConfig = daoConfigMap.get(TravelRestrictionDao.class).clone();
        travelRestrictionDaoConfig.initIdentityScope(type);

        travelRestrictionLinkDaoConfig = daoConfigMap.get(TravelRestrictionLinkDao.class).clone();
        travelRestrictionLinkDaoConfig.initIdentityScope(type);

        emergencyServiceNumberDaoConfig = daoConfigMap.get(EmergencyServiceNumberDao.class).clone();
        emergencyServiceNumberDaoConfig.initIdentityScope(type);

        emergencyContactDaoConfig = daoConfigMap.get(EmergencyContactDao.class).clone();
        emergencyContactDaoConfig.initIdentityScope(type);

        loadingTextDaoConfig = daoConfigMap.get(LoadingTextDao.class).clone();
        loadingTextDaoConfig.initIdentityScope(type);

        bannerIapuDaoConfig = daoConfigMap.get(BannerIapuDao.class).clone();
        bannerIapuDaoConfig.initIdentityScope(type);

        travelRestrictionQuarLinkDaoConfig = daoConfigMap.get(TravelRestrictionQuarLinkDao.class).clone();
        travelRestrictionQuarLinkDaoConfig.initIdentityScope(type);

        termsDaoConfig = daoConfigMap.get(TermsDao.class).clone();
        termsDaoConfig.initIdentityScope(type);

        healthCertDaoConfig = daoConfigMap.get(HealthCertDao.class).clone();
        healthCertDaoConfig.initIdentityScope(type);

        travelRestrictionReqDaoConfig = daoConfigMap.get(TravelRestrictionReqDao.class).clone();
        travelRestrictionReqDaoConfig.initIdentityScope(type);

        vaccineBrandDaoConfig = daoConfigMap.get(VaccineBrandDao.class).clone();
        vaccineBrandDaoConfig.initIdentityScope(type);

        vaccineDaoConfig = daoConfigMap.get(VaccineDao.class).clone();
        vaccineDaoConfig.initIdentityScope(type);

        regionDaoConfig = daoConfigMap.get(RegionDao.class).clone();
        regionDaoConfig.initIdentityScope(type);

        sherpaCountryDaoConfig = daoConfigMap.get(SherpaCountryDao.class).clone();
        sherpaCountryDaoConfig.initIdentityScope(type);

        faqDaoConfig = daoConfigMap.get(FaqDao.class).clone();
        faqDaoConfig.initIdentityScope(type);

        categoryFaqDaoConfig = daoConfigMap.get(CategoryFaqDao.class).clone();
        categoryFaqDaoConfig.initIdentityScope(type);

        embassyDaoConfig = daoConfigMap.get(EmbassyDao.class).clone();
        embassyDaoConfig.initIdentityScope(type);

        tripItemParkingDaoConfig = daoConfigMap.get(TripItemParkingDao.class).clone();
        tripItemParkingDaoConfig.initIdentityScope(type);

        travelStatDaoConfig = daoConfigMap.get(TravelStatDao.class).clone();
        travelStatDaoConfig.initIdentityScope(type);

        travelStatYearlyDaoConfig = daoConfigMap.get(TravelStatYearlyDao.class).clone();
        travelStatYearlyDaoConfig.initIdentityScope(type);

        travelStatTierDaoConfig = daoConfigMap.get(TravelStatTierDao.class).clone();
        travelStatTierDaoConfig.initIdentityScope(type);

        // The configs near the end follow exactly the same pattern. None gets special treatment,
        // so rows from these tables are cached in the identity scope like any other entity when
        // the Session type is used.
        offlineApiCallDaoConfig = daoConfigMap.get(OfflineApiCallDao.class).clone();
        offlineApiCallDaoConfig.initIdentityScope(type);

        offlineIdReferralDaoConfig = daoConfigMap.get(OfflineIdReferralDao.class).clone();
        offlineIdReferralDaoConfig.initIdentityScope(type);

        logRecordTimeDaoConfig = daoConfigMap.get(LogRecordTimeDao.class).clone();
        logRecordTimeDaoConfig.initIdentityScope(type);

        responseCacheDaoConfig = daoConfigMap.get(ResponseCacheDao.class).clone();
        responseCacheDaoConfig.initIdentityScope(type);

        whatNewDaoConfig = daoConfigMap.get(WhatNewDao.class).clone();
        whatNewDaoConfig.initIdentityScope(type);

        sherpaReqCustomDaoConfig = daoConfigMap.get(SherpaReqCustomDao.class).clone();
        sherpaReqCustomDaoConfig.initIdentityScope(type);

        // Last clone-then-scope pair. From here every config field holds a scoped copy, which the
        // DAO constructors below depend on.
        userChecklistDaoConfig = daoConfigMap.get(UserChecklistDao.class).clone();
        userChecklistDaoConfig.initIdentityScope(type);

        // DAOs are built only after all configs are scoped. Each receives its own config copy and
        // this session. Passing the copy rather than the map entry is what ties the DAO to this
        // session's cache. this is passed while the constructor is still running, so the DAO
        // fields assigned after a given line, and all registry entries, are still unset at that
        // moment. A DAO should not reach for another DAO of this session inside its own
        // constructor.
        deviceInfoDao = new DeviceInfoDao(deviceInfoDaoConfig, this);
        travellerBuddyDao = new TravellerBuddyDao(travellerBuddyDaoConfig, this);
        userDao = new UserDao(userDaoConfig, this);
        profileDefaultDao = new ProfileDefaultDao(profileDefaultDaoConfig, this);
        profileDao = new ProfileDao(profileDaoConfig, this);
        profileSecondaryEmailDao = new ProfileSecondaryEmailDao(profileSecondaryEmailDaoConfig, this);
        profileAddressDao = new ProfileAddressDao(profileAddressDaoConfig, this);
        profileBusinessDao = new ProfileBusinessDao(profileBusinessDaoConfig, this);
        profileIndentificationDao = new ProfileIndentificationDao(profileIndentificationDaoConfig, this);
        profilePassportDao = new ProfilePassportDao(profilePassportDaoConfig, this);
        profileRewardProgrammesDao = new ProfileRewardProgrammesDao(profileRewardProgrammesDaoConfig, this);
        profileImportantContactDao = new ProfileImportantContactDao(profileImportantContactDaoConfig, this);
        profileCardAndBankDao = new ProfileCardAndBankDao(profileCardAndBankDaoConfig, this);
        profileDriverLicenseDao = new ProfileDriverLicenseDao(profileDriverLicenseDaoConfig, this);
        profileSignatureDao = new ProfileSignatureDao(profileSignatureDaoConfig, this);
        profileVisaDao = new ProfileVisaDao(profileVisaDaoConfig, this);
        profileInsuranceDao = new ProfileInsuranceDao(profileInsuranceDaoConfig, this);
        profileLuggageDao = new ProfileLuggageDao(profileLuggageDaoConfig, this);
        tripsDataDao = new TripsDataDao(tripsDataDaoConfig, this);
        tripItemsDao = new TripItemsDao(tripItemsDaoConfig, this);
        tripItemFlightsDao = new TripItemFlightsDao(tripItemFlightsDaoConfig, this);
        tripItemHotelDao = new TripItemHotelDao(tripItemHotelDaoConfig, this);
        tripItemMeetingDao = new TripItemMeetingDao(tripItemMeetingDaoConfig, this);
        tripItemRestaurantDao = new TripItemRestaurantDao(tripItemRestaurantDaoConfig, this);
        tripItemTrainDao = new TripItemTrainDao(tripItemTrainDaoConfig, this);
        tripItemCoachDao = new TripItemCoachDao(tripItemCoachDaoConfig, this);
        tripItemLandTransDao = new TripItemLandTransDao(tripItemLandTransDaoConfig, this);
        tripItemCarRentalDao = new TripItemCarRentalDao(tripItemCarRentalDaoConfig, this);
        tripItemPoiDao = new TripItemPoiDao(tripItemPoiDaoConfig, this);
        tripItemFerryDao = new TripItemFerryDao(tripItemFerryDaoConfig, this);
        tripItemCruiseDao = new TripItemCruiseDao(tripItemCruiseDaoConfig, this);
        tripItemEventDao = new TripItemEventDao(tripItemEventDaoConfig, this);
        tripItemSportDao = new TripItemSportDao(tripItemSportDaoConfig, this);
        notesHeaderDao = new NotesHeaderDao(notesHeaderDaoConfig, this);
        notesDetailDao = new NotesDetailDao(notesDetailDaoConfig, this);
        countryDao = new CountryDao(countryDaoConfig, this);
        airportDao = new AirportDao(airportDaoConfig, this);
        iabDataDao = new IabDataDao(iabDataDaoConfig, this);
        iabPackagesDao = new IabPackagesDao(iabPackagesDaoConfig, this);
        immigrationDao = new ImmigrationDao(immigrationDaoConfig, this);
        expenseAssistantDao = new ExpenseAssistantDao(expenseAssistantDaoConfig, this);
        expenseAssistantItemsDao = new ExpenseAssistantItemsDao(expenseAssistantItemsDaoConfig, this);
        expenseAssistantItemDao = new ExpenseAssistantItemDao(expenseAssistantItemDaoConfig, this);
        // The construction order mirrors the config order, but no line here depends on an earlier
        // one. Each DAO takes only its own config and the session, never another DAO.
        expenseAssistantItemsAttachmentDao = new ExpenseAssistantItemsAttachmentDao(expenseAssistantItemsAttachmentDaoConfig, this);
        currencyCodeDao = new CurrencyCodeDao(currencyCodeDaoConfig, this);
        travelDocsDao = new TravelDocsDao(travelDocsDaoConfig, this);
        helpDao = new HelpDao(helpDaoConfig, this);
        tncDao = new TncDao(tncDaoConfig, this);
        documentBoxDao = new DocumentBoxDao(documentBoxDaoConfig, this);
        documentBoxDetailDao = new DocumentBoxDetailDao(documentBoxDetailDaoConfig, this);
        creditDao = new CreditDao(creditDaoConfig, this);
        featuresDao = new FeaturesDao(featuresDaoConfig, this);
        localBackgroundImageDao = new LocalBackgroundImageDao(localBackgroundImageDaoConfig, this);
        notificationsDao = new NotificationsDao(notificationsDaoConfig, this);
        profileManagerEmailDao = new ProfileManagerEmailDao(profileManagerEmailDaoConfig, this);
        airlinesDao = new AirlinesDao(airlinesDaoConfig, this);
        helperCalendarDao = new HelperCalendarDao(helperCalendarDaoConfig, this);
        settingEmailPreferenceDao = new SettingEmailPreferenceDao(settingEmailPreferenceDaoConfig, this);
        helperLocalPushNotificationDao = new HelperLocalPushNotificationDao(helperLocalPushNotificationDaoConfig, this);
        settingUnsubscribeDao = new SettingUnsubscribeDao(settingUnsubscribeDaoConfig, this);
        currencyRatesDao = new CurrencyRatesDao(currencyRatesDaoConfig, this);
        weatherForecastDao = new WeatherForecastDao(weatherForecastDaoConfig, this);
        settingLandingPageDao = new SettingLandingPageDao(settingLandingPageDaoConfig, this);
        passportValidityCheckDao = new PassportValidityCheckDao(passportValidityCheckDaoConfig, this);
        tipsDao = new TipsDao(tipsDaoConfig, this);
        weatherForecastCacheDao = new WeatherForecastCacheDao(weatherForecastCacheDaoConfig, this);
        tripItemHomestayDao = new TripItemHomestayDao(tripItemHomestayDaoConfig, this);
        travelRiskDao = new TravelRiskDao(travelRiskDaoConfig, this);
        travelRiskLinkDao = new TravelRiskLinkDao(travelRiskLinkDaoConfig, this);
        msigBannerDao = new MsigBannerDao(msigBannerDaoConfig, this);
        dealsDao = new DealsDao(dealsDaoConfig, this);
        profileImagesDao = new ProfileImagesDao(profileImagesDaoConfig, this);
        adCategoryDao = new AdCategoryDao(adCategoryDaoConfig, this);
        travelRestrictionDao = new TravelRestrictionDao(travelRestrictionDaoConfig, this);
        travelRestrictionLinkDao = new TravelRestrictionLinkDao(travelRestrictionLinkDaoConfig, this);
        emergencyServiceNumberDao = new EmergencyServiceNumberDao(emergencyServiceNumberDaoConfig, this);
        emergencyContactDao = new EmergencyContactDao(emergencyContactDaoConfig, this);
        loadingTextDao = new LoadingTextDao(loadingTextDaoConfig, this);
        bannerIapuDao = new BannerIapuDao(bannerIapuDaoConfig, this);
        travelRestrictionQuarLinkDao = new TravelRestrictionQuarLinkDao(travelRestrictionQuarLinkDaoConfig, this);
        termsDao = new TermsDao(termsDaoConfig, this);
        healthCertDao = new HealthCertDao(healthCertDaoConfig, this);
        travelRestrictionReqDao = new TravelRestrictionReqDao(travelRestrictionReqDaoConfig, this);
        vaccineBrandDao = new VaccineBrandDao(vaccineBrandDaoConfig, this);
        vaccineDao = new VaccineDao(vaccineDaoConfig, this);
        regionDao = new RegionDao(regionDaoConfig, this);
        sherpaCountryDao = new SherpaCountryDao(sherpaCountryDaoConfig, this);
        faqDao = new FaqDao(faqDaoConfig, this);
        categoryFaqDao = new CategoryFaqDao(categoryFaqDaoConfig, this);
        embassyDao = new EmbassyDao(embassyDaoConfig, this);
        tripItemParkingDao = new TripItemParkingDao(tripItemParkingDaoConfig, this);
        travelStatDao = new TravelStatDao(travelStatDaoConfig, this);
        travelStatYearlyDao = new TravelStatYearlyDao(travelStatYearlyDaoConfig, this);
        travelStatTierDao = new TravelStatTierDao(travelStatTierDaoConfig, this);
        offlineApiCallDao = new OfflineApiCallDao(offlineApiCallDaoConfig, this);
        offlineIdReferralDao = new OfflineIdReferralDao(offlineIdReferralDaoConfig, this);
        logRecordTimeDao = new LogRecordTimeDao(logRecordTimeDaoConfig, this);
        responseCacheDao = new ResponseCacheDao(responseCacheDaoConfig, this);
        whatNewDao = new WhatNewDao(whatNewDaoConfig, this);
        sherpaReqCustomDao = new SherpaReqCustomDao(sherpaReqCustomDaoConfig, this);
        userChecklistDao = new UserChecklistDao(userChecklistDaoConfig, this);

        // Registers each DAO under its entity class in the base session. Generic session methods
        // such as insert, update, delete and load can then find the right DAO from an entity
        // object or class alone. This has to follow DAO construction, because the registered value
        // is the DAO instance itself. An entity class without a registration here can still be
        // handled through its getter, but generic session calls for it fail at lookup.
        registerDao(DeviceInfo.class, deviceInfoDao);
        registerDao(TravellerBuddy.class, travellerBuddyDao);
        registerDao(User.class, userDao);
        registerDao(ProfileDefault.class, profileDefaultDao);
        registerDao(Profile.class, profileDao);
        registerDao(ProfileSecondaryEmail.class, profileSecondaryEmailDao);
        registerDao(ProfileAddress.class, profileAddressDao);
        registerDao(ProfileBusiness.class, profileBusinessDao);
        registerDao(ProfileIndentification.class, profileIndentificationDao);
        registerDao(ProfilePassport.class, profilePassportDao);
        registerDao(ProfileRewardProgrammes.class, profileRewardProgrammesDao);
        registerDao(ProfileImportantContact.class, profileImportantContactDao);
        registerDao(ProfileCardAndBank.class, profileCardAndBankDao);
        registerDao(ProfileDriverLicense.class, profileDriverLicenseDao);
        registerDao(ProfileSignature.class, profileSignatureDao);
        registerDao(ProfileVisa.class, profileVisaDao);
        registerDao(ProfileInsurance.class, profileInsuranceDao);
        registerDao(ProfileLuggage.class, profileLuggageDao);
        // The key here is the entity class, while the constructor's map lookups use the DAO class.
        // The two lists have to stay in step, so that each entity class resolves to the DAO built
        // on its own config.
        registerDao(TripsData.class, tripsDataDao);
        registerDao(TripItems.class, tripItemsDao);
        registerDao(TripItemFlights.class, tripItemFlightsDao);
        registerDao(TripItemHotel.class, tripItemHotelDao);
        registerDao(TripItemMeeting.class, tripItemMeetingDao);
        registerDao(TripItemRestaurant.class, tripItemRestaurantDao);
        registerDao(TripItemTrain.class, tripItemTrainDao);
        registerDao(TripItemCoach.class, tripItemCoachDao);
        registerDao(TripItemLandTrans.class, tripItemLandTransDao);
        registerDao(TripItemCarRental.class, tripItemCarRentalDao);
        registerDao(TripItemPoi.class, tripItemPoiDao);
        registerDao(TripItemFerry.class, tripItemFerryDao);
        registerDao(TripItemCruise.class, tripItemCruiseDao);
        registerDao(TripItemEvent.class, tripItemEventDao);
        registerDao(TripItemSport.class, tripItemSportDao);
        registerDao(NotesHeader.class, notesHeaderDao);
        registerDao(NotesDetail.class, notesDetailDao);
        registerDao(Country.class, countryDao);
        registerDao(Airport.class, airportDao);
        registerDao(IabData.class, iabDataDao);
        registerDao(IabPackages.class, iabPackagesDao);
        registerDao(Immigration.class, immigrationDao);
        registerDao(ExpenseAssistant.class, expenseAssistantDao);
        registerDao(ExpenseAssistantItems.class, expenseAssistantItemsDao);
        registerDao(ExpenseAssistantItem.class, expenseAssistantItemDao);
        registerDao(ExpenseAssistantItemsAttachment.class, expenseAssistantItemsAttachmentDao);
        registerDao(CurrencyCode.class, currencyCodeDao);
        registerDao(TravelDocs.class, travelDocsDao);
        registerDao(Help.class, helpDao);
        registerDao(Tnc.class, tncDao);
        registerDao(DocumentBox.class, documentBoxDao);
        registerDao(DocumentBoxDetail.class, documentBoxDetailDao);
        registerDao(Credit.class, creditDao);
        registerDao(Features.class, featuresDao);
        registerDao(LocalBackgroundImage.class, localBackgroundImageDao);
        registerDao(Notifications.class, notificationsDao);
        registerDao(ProfileManagerEmail.class, profileManagerEmailDao);
        registerDao(Airlines.class, airlinesDao);
        registerDao(HelperCalendar.class, helperCalendarDao);
        registerDao(SettingEmailPreference.class, settingEmailPreferenceDao);
        registerDao(HelperLocalPushNotification.class, helperLocalPushNotificationDao);
        registerDao(SettingUnsubscribe.class, settingUnsubscribeDao);
        registerDao(CurrencyRates.class, currencyRatesDao);
        registerDao(WeatherForecast.class, weatherForecastDao);
        registerDao(SettingLandingPage.class, settingLandingPageDao);
        registerDao(PassportValidityCheck.class, passportValidityCheckDao);
        registerDao(Tips.class, tipsDao);
        registerDao(WeatherForecastCache.class, weatherForecastCacheDao);
        registerDao(TripItemHomestay.class, tripItemHomestayDao);
        registerDao(TravelRisk.class, travelRiskDao);
        registerDao(TravelRiskLink.class, travelRiskLinkDao);
        registerDao(MsigBanner.class, msigBannerDao);
        registerDao(Deals.class, dealsDao);
        registerDao(ProfileImages.class, profileImagesDao);
        registerDao(AdCategory.class, adCategoryDao);
        registerDao(TravelRestriction.class, travelRestrictionDao);
        registerDao(TravelRestrictionLink.class, travelRestrictionLinkDao);
        registerDao(EmergencyServiceNumber.class, emergencyServiceNumberDao);
        registerDao(EmergencyContact.class, emergencyContactDao);
        registerDao(LoadingText.class, loadingTextDao);
        registerDao(BannerIapu.class, bannerIapuDao);
        registerDao(TravelRestrictionQuarLink.class, travelRestrictionQuarLinkDao);
        registerDao(Terms.class, termsDao);
        registerDao(HealthCert.class, healthCertDao);
        registerDao(TravelRestrictionReq.class, travelRestrictionReqDao);
        registerDao(VaccineBrand.class, vaccineBrandDao);
        registerDao(Vaccine.class, vaccineDao);
        registerDao(Region.class, regionDao);
        registerDao(SherpaCountry.class, sherpaCountryDao);
        registerDao(Faq.class, faqDao);
        registerDao(CategoryFaq.class, categoryFaqDao);
        registerDao(Embassy.class, embassyDao);
        registerDao(TripItemParking.class, tripItemParkingDao);
        registerDao(TravelStat.class, travelStatDao);
        registerDao(TravelStatYearly.class, travelStatYearlyDao);
        registerDao(TravelStatTier.class, travelStatTierDao);
        registerDao(OfflineApiCall.class, offlineApiCallDao);
        registerDao(OfflineIdReferral.class, offlineIdReferralDao);
        registerDao(LogRecordTime.class, logRecordTimeDao);
        registerDao(ResponseCache.class, responseCacheDao);
        registerDao(WhatNew.class, whatNewDao);
        registerDao(SherpaReqCustom.class, sherpaReqCustomDao);
        // Ends construction. No field of this session is reassigned after this point, so every
        // getter below keeps returning the instance fixed here.
        registerDao(UserChecklist.class, userChecklistDao);
    }
    
    /**
     * Empties the identity scope of each config copy, dropping every entity this session has
     * cached without touching stored rows. Each DAO reads through the same scope object it was
     * built with, so the next load after this call rebuilds objects from the database. For
     * example, with IdentityScopeType.Session, two loads of the row with key 5 return one object.
     * A load after clear() returns a new object, and unsaved changes on the old object are not
     * carried into it. With IdentityScopeType.None there is no scope and each call here does
     * nothing.
     */
    public void clear() {
        // The calls are independent, so their order does not matter; clearing one scope never
        // clears another. A config left out of this list keeps its cached objects after clear().
        // The session stays usable afterwards, and caching starts again with the next load.
        deviceInfoDaoConfig.clearIdentityScope();
        travellerBuddyDaoConfig.clearIdentityScope();
        userDaoConfig.clearIdentityScope();
        profileDefaultDaoConfig.clearIdentityScope();
        profileDaoConfig.clearIdentityScope();
        profileSecondaryEmailDaoConfig.clearIdentityScope();
        profileAddressDaoConfig.clearIdentityScope();
        profileBusinessDaoConfig.clearIdentityScope();
        profileIndentificationDaoConfig.clearIdentityScope();
        profilePassportDaoConfig.clearIdentityScope();
        profileRewardProgrammesDaoConfig.clearIdentityScope();
        profileImportantContactDaoConfig.clearIdentityScope();
        profileCardAndBankDaoConfig.clearIdentityScope();
        profileDriverLicenseDaoConfig.clearIdentityScope();
        profileSignatureDaoConfig.clearIdentityScope();
        profileVisaDaoConfig.clearIdentityScope();
        profileInsuranceDaoConfig.clearIdentityScope();
        profileLuggageDaoConfig.clearIdentityScope();
        tripsDataDaoConfig.clearIdentityScope();
        tripItemsDaoConfig.clearIdentityScope();
        tripItemFlightsDaoConfig.clearIdentityScope();
        tripItemHotelDaoConfig.clearIdentityScope();
        tripItemMeetingDaoConfig.clearIdentityScope();
        tripItemRestaurantDaoConfig.clearIdentityScope();
        tripItemTrainDaoConfig.clearIdentityScope();
        tripItemCoachDaoConfig.clearIdentityScope();
        tripItemLandTransDaoConfig.clearIdentityScope();
        tripItemCarRentalDaoConfig.clearIdentityScope();
        tripItemPoiDaoConfig.clearIdentityScope();
        tripItemFerryDaoConfig.clearIdentityScope();
        tripItemCruiseDaoConfig.clearIdentityScope();
        tripItemEventDaoConfig.clearIdentityScope();
        tripItemSportDaoConfig.clearIdentityScope();
        notesHeaderDaoConfig.clearIdentityScope();
        notesDetailDaoConfig.clearIdentityScope();
        countryDaoConfig.clearIdentityScope();
        airportDaoConfig.clearIdentityScope();
        iabDataDaoConfig.clearIdentityScope();
        iabPackagesDaoConfig.clearIdentityScope();
        immigrationDaoConfig.clearIdentityScope();
        expenseAssistantDaoConfig.clearIdentityScope();
        expenseAssistantItemsDaoConfig.clearIdentityScope();
        expenseAssistantItemDaoConfig.clearIdentityScope();
        expenseAssistantItemsAttachmentDaoConfig.clearIdentityScope();
        currencyCodeDaoConfig.clearIdentityScope();
        travelDocsDaoConfig.clearIdentityScope();
        helpDaoConfig.clearIdentityScope();
        tncDaoConfig.clearIdentityScope();
        documentBoxDaoConfig.clearIdentityScope();
        documentBoxDetailDaoConfig.clearIdentityScope();
        creditDaoConfig.clearIdentityScope();
        featuresDaoConfig.clearIdentityScope();
        localBackgroundImageDaoConfig.clearIdentityScope();
        notificationsDaoConfig.clearIdentityScope();
        profileManagerEmailDaoConfig.clearIdentityScope();
        airlinesDaoConfig.clearIdentityScope();
        helperCalendarDaoConfig.clearIdentityScope();
        settingEmailPreferenceDaoConfig.clearIdentityScope();
        helperLocalPushNotificationDaoConfig.clearIdentityScope();
        settingUnsubscribeDaoConfig.clearIdentityScope();
        currencyRatesDaoConfig.clearIdentityScope();
        weatherForecastDaoConfig.clearIdentityScope();
        settingLandingPageDaoConfig.clearIdentityScope();
        passportValidityCheckDaoConfig.clearIdentityScope();
        tipsDaoConfig.clearIdentityScope();
        weatherForecastCacheDaoConfig.clearIdentityScope();
        tripItemHomestayDaoConfig.clearIdentityScope();
        travelRiskDaoConfig.clearIdentityScope();
        travelRiskLinkDaoConfig.clearIdentityScope();
        msigBannerDaoConfig.clearIdentityScope();
        dealsDaoConfig.clearIdentityScope();
        profileImagesDaoConfig.clearIdentityScope();
        adCategoryDaoConfig.clearIdentityScope();
        travelRestrictionDaoConfig.clearIdentityScope();
        travelRestrictionLinkDaoConfig.clearIdentityScope();
        emergencyServiceNumberDaoConfig.clearIdentityScope();
        emergencyContactDaoConfig.clearIdentityScope();
        loadingTextDaoConfig.clearIdentityScope();
        bannerIapuDaoConfig.clearIdentityScope();
        travelRestrictionQuarLinkDaoConfig.clearIdentityScope();
        termsDaoConfig.clearIdentityScope();
        healthCertDaoConfig.clearIdentityScope();
        travelRestrictionReqDaoConfig.clearIdentityScope();
        vaccineBrandDaoConfig.clearIdentityScope();
        vaccineDaoConfig.clearIdentityScope();
        regionDaoConfig.clearIdentityScope();
        sherpaCountryDaoConfig.clearIdentityScope();
        faqDaoConfig.clearIdentityScope();
        categoryFaqDaoConfig.clearIdentityScope();
        embassyDaoConfig.clearIdentityScope();
        tripItemParkingDaoConfig.clearIdentityScope();
        travelStatDaoConfig.clearIdentityScope();
        travelStatYearlyDaoConfig.clearIdentityScope();
        travelStatTierDaoConfig.clearIdentityScope();
        offlineApiCallDaoConfig.clearIdentityScope();
        offlineIdReferralDaoConfig.clearIdentityScope();
        logRecordTimeDaoConfig.clearIdentityScope();
        responseCacheDaoConfig.clearIdentityScope();
        whatNewDaoConfig.clearIdentityScope();
        sherpaReqCustomDaoConfig.clearIdentityScope();
        // Last scope cleared. clear() returns nothing and neither closes the session nor drops any
        // DAO, so the getters keep working afterwards.
        userChecklistDaoConfig.clearIdentityScope();
    }

    /**
     * Returns the DAO fixed in the constructor. Each getter returns the same instance on every
     * call for the life of the session, and none of them creates, opens or caches anything itself.
     */
    public DeviceInfoDao getDeviceInfoDao() {
        return deviceInfoDao;
    }

    public TravellerBuddyDao getTravellerBuddyDao() {
        return travellerBuddyDao;
    }

    public UserDao getUserDao() {
        return userDao;
    }

    public ProfileDefaultDao getProfileDefaultDao() {
        return profileDefaultDao;
    }

    public ProfileDao getProfileDao() {
        return profileDao;
    }

    public ProfileSecondaryEmailDao getProfileSecondaryEmailDao() {
        return profileSecondaryEmailDao;
    }

    public ProfileAddressDao getProfileAddressDao() {
        return profileAddressDao;
    }

    public ProfileBusinessDao getProfileBusinessDao() {
        return profileBusinessDao;
    }

    public ProfileIndentificationDao getProfileIndentificationDao() {
        return profileIndentificationDao;
    }

    public ProfilePassportDao getProfilePassportDao() {
        return profilePassportDao;
    }

    public ProfileRewardProgrammesDao getProfileRewardProgrammesDao() {
        return profileRewardProgrammesDao;
    }

    public ProfileImportantContactDao getProfileImportantContactDao() {
        return profileImportantContactDao;
    }

    public ProfileCardAndBankDao getProfileCardAndBankDao() {
        return profileCardAndBankDao;
    }

    public ProfileDriverLicenseDao getProfileDriverLicenseDao() {
        return profileDriverLicenseDao;
    }

    public ProfileSignatureDao getProfileSignatureDao() {
        return profileSignatureDao;
    }

    public ProfileVisaDao getProfileVisaDao() {
        return profileVisaDao;
    }

    public ProfileInsuranceDao getProfileInsuranceDao() {
        return profileInsuranceDao;
    }

    public ProfileLuggageDao getProfileLuggageDao() {
        return profileLuggageDao;
    }

    /**
     * This class offers no per-DAO clear method. The session-wide clear() is what empties the
     * cache behind this DAO together with all the others.
     */
    public TripsDataDao getTripsDataDao() {
        return tripsDataDao;
    }

    public TripItemsDao getTripItemsDao() {
        return tripItemsDao;
    }

    public TripItemFlightsDao getTripItemFlightsDao() {
        return tripItemFlightsDao;
    }

    public TripItemHotelDao getTripItemHotelDao() {
        return tripItemHotelDao;
    }

    public TripItemMeetingDao getTripItemMeetingDao() {
        return tripItemMeetingDao;
    }

    public TripItemRestaurantDao getTripItemRestaurantDao() {
        return tripItemRestaurantDao;
    }

    public TripItemTrainDao getTripItemTrainDao() {
        return tripItemTrainDao;
    }

    public TripItemCoachDao getTripItemCoachDao() {
        return tripItemCoachDao;
    }

    public TripItemLandTransDao getTripItemLandTransDao() {
        return tripItemLandTransDao;
    }

    public TripItemCarRentalDao getTripItemCarRentalDao() {
        return tripItemCarRentalDao;
    }

    public TripItemPoiDao getTripItemPoiDao() {
        return tripItemPoiDao;
    }

    public TripItemFerryDao getTripItemFerryDao() {
        return tripItemFerryDao;
    }

    public TripItemCruiseDao getTripItemCruiseDao() {
        return tripItemCruiseDao;
    }

    public TripItemEventDao getTripItemEventDao() {
        return tripItemEventDao;
    }

    public TripItemSportDao getTripItemSportDao() {
        return tripItemSportDao;
    }

    public NotesHeaderDao getNotesHeaderDao() {
        return notesHeaderDao;
    }

    public NotesDetailDao getNotesDetailDao() {
        return notesDetailDao;
    }

    public CountryDao getCountryDao() {
        return countryDao;
    }

    public AirportDao getAirportDao() {
        return airportDao;
    }

    public IabDataDao getIabDataDao() {
        return iabDataDao;
    }

    public IabPackagesDao getIabPackagesDao() {
        return iabPackagesDao;
    }

    public ImmigrationDao getImmigrationDao() {
        return immigrationDao;
    }

    public ExpenseAssistantDao getExpenseAssistantDao() {
        return expenseAssistantDao;
    }

    /**
     * Returns the DAO for the plural-named expense items entity, not the singular one from the
     * next getter. Each is built on its own config, so objects loaded through one never show up in
     * the other's cache.
     */
    public ExpenseAssistantItemsDao getExpenseAssistantItemsDao() {
        return expenseAssistantItemsDao;
    }

    public ExpenseAssistantItemDao getExpenseAssistantItemDao() {
        return expenseAssistantItemDao;
    }

    public ExpenseAssistantItemsAttachmentDao getExpenseAssistantItemsAttachmentDao() {
        return expenseAssistantItemsAttachmentDao;
    }

    public CurrencyCodeDao getCurrencyCodeDao() {
        return currencyCodeDao;
    }

    public TravelDocsDao getTravelDocsDao() {
        return travelDocsDao;
    }

    public HelpDao getHelpDao() {
        return helpDao;
    }

    public TncDao getTncDao() {
        return tncDao;
    }

    public DocumentBoxDao getDocumentBoxDao() {
        return documentBoxDao;
    }

    public DocumentBoxDetailDao getDocumentBoxDetailDao() {
        return documentBoxDetailDao;
    }

    public CreditDao getCreditDao() {
        return creditDao;
    }

    public FeaturesDao getFeaturesDao() {
        return featuresDao;
    }

    public LocalBackgroundImageDao getLocalBackgroundImageDao() {
        return localBackgroundImageDao;
    }

    public NotificationsDao getNotificationsDao() {
        return notificationsDao;
    }

    public ProfileManagerEmailDao getProfileManagerEmailDao() {
        return profileManagerEmailDao;
    }

    public AirlinesDao getAirlinesDao() {
        return airlinesDao;
    }

    public HelperCalendarDao getHelperCalendarDao() {
        return helperCalendarDao;
    }

    public SettingEmailPreferenceDao getSettingEmailPreferenceDao() {
        return settingEmailPreferenceDao;
    }

    public HelperLocalPushNotificationDao getHelperLocalPushNotificationDao() {
        return helperLocalPushNotificationDao;
    }

    public SettingUnsubscribeDao getSettingUnsubscribeDao() {
        return settingUnsubscribeDao;
    }

    public CurrencyRatesDao getCurrencyRatesDao() {
        return currencyRatesDao;
    }

    public WeatherForecastDao getWeatherForecastDao() {
        return weatherForecastDao;
    }

    public SettingLandingPageDao getSettingLandingPageDao() {
        return settingLandingPageDao;
    }

    public PassportValidityCheckDao getPassportValidityCheckDao() {
        return passportValidityCheckDao;
    }

    public TipsDao getTipsDao() {
        return tipsDao;
    }

    /**
     * Returns the DAO over WeatherForecastCache rows, separate from getWeatherForecastDao(). Each
     * has its own config copy and cache in this session.
     */
    public WeatherForecastCacheDao getWeatherForecastCacheDao() {
        return weatherForecastCacheDao;
    }

    public TripItemHomestayDao getTripItemHomestayDao() {
        return tripItemHomestayDao;
    }

    public TravelRiskDao getTravelRiskDao() {
        return travelRiskDao;
    }

    public TravelRiskLinkDao getTravelRiskLinkDao() {
        return travelRiskLinkDao;
    }

    public MsigBannerDao getMsigBannerDao() {
        return msigBannerDao;
    }

    public DealsDao getDealsDao() {
        return dealsDao;
    }

    public ProfileImagesDao getProfileImagesDao() {
        return profileImagesDao;
    }

    public AdCategoryDao getAdCategoryDao() {
        return adCategoryDao;
    }

    public TravelRestrictionDao getTravelRestrictionDao() {
        return travelRestrictionDao;
    }

    public TravelRestrictionLinkDao getTravelRestrictionLinkDao() {
        return travelRestrictionLinkDao;
    }

    public EmergencyServiceNumberDao getEmergencyServiceNumberDao() {
        return emergencyServiceNumberDao;
    }

    public EmergencyContactDao getEmergencyContactDao() {
        return emergencyContactDao;
    }

    public LoadingTextDao getLoadingTextDao() {
        return loadingTextDao;
    }

    public BannerIapuDao getBannerIapuDao() {
        return bannerIapuDao;
    }

    public TravelRestrictionQuarLinkDao getTravelRestrictionQuarLinkDao() {
        return travelRestrictionQuarLinkDao;
    }

    public TermsDao getTermsDao() {
        return termsDao;
    }

    public HealthCertDao getHealthCertDao() {
        return healthCertDao;
    }

    public TravelRestrictionReqDao getTravelRestrictionReqDao() {
        return travelRestrictionReqDao;
    }

    public VaccineBrandDao getVaccineBrandDao() {
        return vaccineBrandDao;
    }

    public VaccineDao getVaccineDao() {
        return vaccineDao;
    }

    public RegionDao getRegionDao() {
        return regionDao;
    }

    public SherpaCountryDao getSherpaCountryDao() {
        return sherpaCountryDao;
    }

    public FaqDao getFaqDao() {
        return faqDao;
    }

    public CategoryFaqDao getCategoryFaqDao() {
        return categoryFaqDao;
    }

    public EmbassyDao getEmbassyDao() {
        return embassyDao;
    }

    public TripItemParkingDao getTripItemParkingDao() {
        return tripItemParkingDao;
    }

    public TravelStatDao getTravelStatDao() {
        return travelStatDao;
    }

    public TravelStatYearlyDao getTravelStatYearlyDao() {
        return travelStatYearlyDao;
    }

    public TravelStatTierDao getTravelStatTierDao() {
        return travelStatTierDao;
    }

    /**
     * The offline DAOs come from the same constructor call as all the others. They use the same
     * identity scope type and are emptied by the same clear().
     */
    public OfflineApiCallDao getOfflineApiCallDao() {
        return offlineApiCallDao;
    }

    public OfflineIdReferralDao getOfflineIdReferralDao() {
        return offlineIdReferralDao;
    }

    public LogRecordTimeDao getLogRecordTimeDao() {
        return logRecordTimeDao;
    }

    /**
     * The returned DAO is bound to this session's caches. Keeping it after building a new session
     * goes on serving the old session's cached objects, not the new one's.
     */
    public ResponseCacheDao getResponseCacheDao() {
        return responseCacheDao;
    }

    public WhatNewDao getWhatNewDao() {
        return whatNewDao;
    }

    public SherpaReqCustomDao getSherpaReqCustomDao() {
        return sherpaReqCustomDao;
    }

    /**
     * Last getter. When an entity is added, its getter belongs here, alongside its entries in both
     * field lists, the constructor's three phases and clear().
     */
    public UserChecklistDao getUserChecklistDao() {
        return userChecklistDao;
    }

}
