/*
 * Keeps the local greenDAO database in step with profile data. The public save methods take server
 * response objects and write them into entity tables, while applyProfileDefaults and
 * replaceProfileDefault push a ProfileDefaultModel into the default and primary profile rows and
 * copy changed fields into passports, visas, identifications and the driver licence. Database work
 * goes through one static DaoSession, and the private update helpers read the static profileId,
 * which applyProfileDefaults refreshes first. Sensitive values pass through Crypto.encrypt before
 * storage, and timestamps are kept both as an int column and as a Date column. Image lists delete
 * old files and rows, then start a background download for each new image.
 */
package app.sync;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.selvilio.app.TravellerBuddy;
import com.selvilio.app.activity.PageEnterEmail;
import com.selvilio.app.activity.PageLoginPasswordless;
import com.selvilio.app.entity.Country;
import com.selvilio.app.entity.CountryDao;
import com.selvilio.app.entity.DaoSession;
import com.selvilio.app.entity.Profile;
import com.selvilio.app.entity.ProfileAddress;
import com.selvilio.app.entity.ProfileAddressDao;
import com.selvilio.app.entity.ProfileCardAndBank;
import com.selvilio.app.entity.ProfileCardAndBankDao;
import com.selvilio.app.entity.ProfileDao;
import com.selvilio.app.entity.ProfileDefault;
import com.selvilio.app.entity.ProfileDefaultDao;
import com.selvilio.app.entity.ProfileDriverLicense;
import com.selvilio.app.entity.ProfileDriverLicenseDao;
import com.selvilio.app.entity.ProfileImages;
import com.selvilio.app.entity.ProfileImagesDao;
import com.selvilio.app.entity.ProfileImportantContact;
import com.selvilio.app.entity.ProfileImportantContactDao;
import com.selvilio.app.entity.ProfileIndentification;
import com.selvilio.app.entity.ProfileIndentificationDao;
import com.selvilio.app.entity.ProfileInsurance;
import com.selvilio.app.entity.ProfileLuggage;
import com.selvilio.app.entity.ProfileManagerEmail;
import com.selvilio.app.entity.ProfilePassport;
import com.selvilio.app.entity.ProfilePassportDao;
import com.selvilio.app.entity.ProfileRewardProgrammes;
import com.selvilio.app.entity.ProfileSecondaryEmail;
import com.selvilio.app.entity.ProfileSignature;
import com.selvilio.app.entity.ProfileVisa;
import com.selvilio.app.entity.ProfileVisaDao;
import com.selvilio.app.model.ProfileDefaultModel;
import com.selvilio.app.model.ProfileWithoutNationality;
import com.selvilio.app.networks.NetworkServiceRx;
import com.selvilio.app.networks.gson.profile.GAddress;
import com.selvilio.app.networks.gson.profile.GBank;
import com.selvilio.app.networks.gson.profile.GCard;
import com.selvilio.app.networks.gson.profile.GImage;
import com.selvilio.app.networks.gson.profile.GImportantContact;
import com.selvilio.app.networks.gson.profile.GIndentification;
import com.selvilio.app.networks.gson.profile.GInsurance;
import com.selvilio.app.networks.gson.profile.GLuggage;
import com.selvilio.app.networks.gson.profile.GOnlineBank;
import com.selvilio.app.networks.gson.profile.GPassport;
import com.selvilio.app.networks.gson.profile.GProfile;
import com.selvilio.app.networks.gson.profile.GRewardProgrammes;
import com.selvilio.app.networks.gson.profile.GVisa;
import com.selvilio.app.networks.response.BaseResponse;
import com.selvilio.app.services.DbService;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mainthread.MainThreadScheduler;
import schedulers.RxSchedulers;

/**
 * A static-only helper with no instance state: everything it works on lives in the two static
 * fields below and in the database behind the session.
 */
public class GuestHelper {

    /**
     * Shared DaoSession taken once when the class is initialised; every query and write in this
     * class goes through it, so all methods work against the same database session.
     */
    public static DaoSession session = DbService.getSessionInstance();
    /**
     * Primary profile id read once at class initialisation and reused by the private update
     * helpers, isTrialOver and replaceProfileDefault. It is refreshed only inside
     * applyProfileDefaults, so if the primary profile changes, those other readers keep the old id
     * until that method runs again. The save methods and updateResidenceFromAddress take their own
     * profileId parameter, which shadows this field inside them.
     */
    public static Long profileId = AppPrefs.getPrimaryProfile().getProfileId();

    /**
     * Applies each non-blank field of the model to the stored profile data by calling the matching
     * update helper in a fixed order, then copies vaccination and the two timestamps onto the
     * ProfileDefault row. A string counts as missing when it is null or empty, and the date of
     * birth counts as missing when it is zero, so a blank field never clears a stored value. The
     * whole body sits in one try whose catch does nothing: if any helper throws, the updates
     * already written stay and the rest are skipped silently.
     */
    public static void applyProfileDefaults(ProfileDefaultModel profileDefault){
        try {
            // Refreshed before any helper runs, because every update helper filters by this static
            // field; without it they would write to whichever profile was primary when the class
            // was initialised.
            profileId = AppPrefs.getPrimaryProfile().getProfileId();

            // Each string field is guarded by a null-and-empty check like this one; apart from
            // updateNationality, the helpers do not check their argument again.
            if(profileDefault.getLast_name() != null && !profileDefault.getLast_name().equals("")){
                updateLastName(profileDefault.getLast_name());
            }

            if(profileDefault.getFirst_name() != null && !profileDefault.getFirst_name().equals("")){
                updateFirstName(profileDefault.getFirst_name());
            }

            if(profileDefault.getGender() != null && !profileDefault.getGender().equals("")){
                updateGender(profileDefault.getGender());
            }

            // Zero means no date was sent; any other value, negative ones included, is forwarded.
            // Example: 0 skips the call, while 631152000000 reaches updateDateOfBirth and is
            // encrypted there as the text "631152000000".
            if(profileDefault.getDate_of_birth() != 0l){
                updateDateOfBirth(profileDefault.getDate_of_birth());
            }

            if(profileDefault.getCountry_of_birth() != null && !profileDefault.getCountry_of_birth().equals("")){
                updateCountryOfBirth(profileDefault.getCountry_of_birth());
            }

            if(profileDefault.getCountry_of_birth_code() != null && !profileDefault.getCountry_of_birth_code().equals("")){
                updateCountryOfBirthCode(profileDefault.getCountry_of_birth_code());
            }

            if(profileDefault.getNationality() != null && !profileDefault.getNationality().equals("")){
                updateNationality(profileDefault.getNationality());
            }

            if(profileDefault.getNationality_country_code() != null && !profileDefault.getNationality_country_code().equals("")){
                updateNationalityCountryCode(profileDefault.getNationality_country_code());
            }

            if(profileDefault.getResidence_country() != null && !profileDefault.getResidence_country().equals("")){
                updateResidenceCountry(profileDefault.getResidence_country());
            }

            if(profileDefault.getResidence_country_code() != null && !profileDefault.getResidence_country_code().equals("")){
                updateResidenceCountryCode(profileDefault.getResidence_country_code());
            }

            // Needs both a non-zero passport id and a non-empty passport number, because
            // updatePassportId finds visas by the number and stamps them with the id; if either is
            // missing, nothing changes.
            if(profileDefault.getPassport_id() != 0l && profileDefault.getPassport_no()!= null && !profileDefault.getPassport_no().equals("")){
                updatePassportId(profileDefault.getPassport_id(), profileDefault.getPassport_no());
            }

            if(profileDefault.getPlace_of_birth() != null && !profileDefault.getPlace_of_birth().equals("")){
                updatePlaceOfBirth(profileDefault.getPlace_of_birth());
            }

            // Unlike the other string fields, only null is skipped here, so an empty string does
            // reach updateMobileNumber and blanks the stored number.
            if(profileDefault.getMobile_number() != null){
                updateMobileNumber(profileDefault.getMobile_number());
            }

            // Read again after the helpers have written their changes, and updated only if a row
            // exists for the current profile. These three fields are copied unconditionally, so
            // false and zero values from the model overwrite the stored ones.
            ProfileDefault profileDefaultMain = session
                    .getProfileDefaultDao()
                    .queryBuilder()
                    .where(ProfileDefaultDao.Properties.ProfileId.eq(profileId))
                    .limit(1)
                    .unique();

            if(profileDefaultMain != null) {
                profileDefaultMain.setFully_vaccinated(profileDefault.isFully_vaccinated());
                // The model holds epoch values as longs and new Date wraps them directly, so a 0
                // here becomes the epoch date rather than an absent value.
                profileDefaultMain.setRegistered_at(new Date(profileDefault.getRegistered_at()));
                profileDefaultMain.setFirst_travel_at(new Date(profileDefault.getFirst_travel_at()));
                session.getProfileDefaultDao().update(profileDefaultMain);
            }


        } catch (Exception x){
        }
    }

    /**
     * Writes the surname in plain text to the default row, the Profile row, every identification,
     * passport and visa row of the current profile, and its first driver licence. List updates use
     * updateInTx, so each table is written in one transaction, and an empty list writes nothing. A
     * missing default, Profile or licence row is simply skipped.
     */
    private static void updateLastName(String last_name){
        ProfileDefault profileDefault = session.getProfileDefaultDao().queryBuilder()
                .where(ProfileDefaultDao.Properties.ProfileId.eq(profileId)).limit(1)
                .unique();
        if (profileDefault != null) {
            profileDefault.setLast_name(last_name);
            session.getProfileDefaultDao().update(profileDefault);
        }

        Profile profile = session.getProfileDao().queryBuilder()
                .where(ProfileDao.Properties.Id.eq(profileId)).limit(1)
                .unique();
        if (profile != null) {
            profile.setLast_name(last_name);
            session.getProfileDao().update(profile);
        }

        List<ProfileIndentification> profileIndentifications = session.getProfileIndentificationDao().queryBuilder()
                .where(ProfileIndentificationDao.Properties.Profile_id.eq(profileId))
                .list();
        for (ProfileIndentification profileIndentification : profileIndentifications) {
            profileIndentification.setLast_name(last_name);
        }
        session.getProfileIndentificationDao().updateInTx(profileIndentifications);

        List<ProfilePassport> profilePassports = session.getProfilePassportDao().queryBuilder()
                .where(ProfilePassportDao.Properties.Profile_id.eq(profileId))
                .list();
        for (ProfilePassport profilePassport : profilePassports) {
            profilePassport.setLast_name(last_name);
        }
        session.getProfilePassportDao().updateInTx(profilePassports);

        List<ProfileVisa> profileVisas = session.getProfileVisaDao().queryBuilder()
                .where(ProfileVisaDao.Properties.Profile_id.eq(profileId))
                .list();
        for (ProfileVisa profileVisa : profileVisas) {
            profileVisa.setLast_name(last_name);
        }
        session.getProfileVisaDao().updateInTx(profileVisas);

        ProfileDriverLicense license =
                session.getProfileDriverLicenseDao().queryBuilder()
                        .where(ProfileDriverLicenseDao.Properties.ProfileId.eq(profileId)).limit(1)
                        .unique();
        if (license != null) {
            license.setLast_name(last_name);
            // The licence is written through the session instead of its DAO; the greenDAO session
            // dispatches to the DAO of the entity's class, so the effect matches the DAO call used
            // in updateFirstName.
            session.update(license);
        }
    }

    /**
     * Same fan-out as updateLastName, for the given name: plain text goes into the default,
     * Profile, identification, passport and visa rows of the current profile and into the first
     * driver licence found.
     */
    private static void updateFirstName(String first_name){
        ProfileDefault profileDefault = session.getProfileDefaultDao().queryBuilder()
                .where(ProfileDefaultDao.Properties.ProfileId.eq(profileId)).limit(1)
                .unique();
        if (profileDefault != null) {
            profileDefault.setFirst_name(first_name);
            session.getProfileDefaultDao().update(profileDefault);
        }

        Profile profile = session.getProfileDao().queryBuilder()
                .where(ProfileDao.Properties.Id.eq(profileId)).limit(1)
                .unique();
        if (profile != null) {
            profile.setFirst_name(first_name);
            session.getProfileDao().update(profile);
        }

        List<ProfileIndentification> profileIndentifications = session.getProfileIndentificationDao().queryBuilder()
                .where(ProfileIndentificationDao.Properties.Profile_id.eq(profileId))
                .list();
        for (ProfileIndentification profileIndentification : profileIndentifications) {
            profileIndentification.setFirst_name(first_name);
        }
        session.getProfileIndentificationDao().updateInTx(profileIndentifications);

        List<ProfilePassport> profilePassports = session.getProfilePassportDao().queryBuilder()
                .where(ProfilePassportDao.Properties.Profile_id.eq(profileId))
                .list();
        for (ProfilePassport profilePassport : profilePassports) {
            profilePassport.setFirst_name(first_name);
        }
        session.getProfilePassportDao().updateInTx(profilePassports);

        List<ProfileVisa> profileVisas = session.getProfileVisaDao().queryBuilder()
                .where(ProfileVisaDao.Properties.Profile_id.eq(profileId))
                .list();
        for (ProfileVisa profileVisa : profileVisas) {
            profileVisa.setFirst_name(first_name);
        }
        session.getProfileVisaDao().updateInTx(profileVisas);

        ProfileDriverLicense license =
                session.getProfileDriverLicenseDao().queryBuilder()
                        .where(ProfileDriverLicenseDao.Properties.ProfileId.eq(profileId)).limit(1)
                        .unique();
        if (license != null) {
            license.setFirst_name(first_name);
            session.getProfileDriverLicenseDao().update(license);
        }
    }

    /**
     * Stores the gender encrypted in the default, Profile and passport rows, but in plain text in
     * visa and driver-licence rows, so code reading gender must know which table it reads.
     * Identification rows are not touched.
     */
    private static void updateGender(String gender){
        ProfileDefault profileDefault = session.getProfileDefaultDao().queryBuilder()
                .where(ProfileDefaultDao.Properties.ProfileId.eq(profileId)).limit(1)
                .unique();
        if (profileDefault != null) {
            // If encryption throws, the stack trace is printed and the row is still written with
            // its previous gender, so one failure does not stop the other tables from updating.
            try {
                profileDefault.setGender(Crypto.encrypt(gender));
            } catch (Exception e) {
                e.printStackTrace();
            }
            session.getProfileDefaultDao().update(profileDefault);
        }

        Profile profile = session.getProfileDao().queryBuilder()
                .where(ProfileDao.Properties.Id.eq(profileId)).limit(1)
                .unique();
        if (profile != null) {

            try {
                profile.setGender(Crypto.encrypt(gender));
            } catch (Exception e) {
                e.printStackTrace();
            }
            session.getProfileDao().update(profile);
        }

        List<ProfilePassport> profilePassports = session.getProfilePassportDao().queryBuilder()
                .where(ProfilePassportDao.Properties.Profile_id.eq(profileId))
                .list();
        for (ProfilePassport profilePassport : profilePassports) {
            try {
                profilePassport.setGender(Crypto.encrypt(gender));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        session.getProfilePassportDao().updateInTx(profilePassports);

        List<ProfileVisa> profileVisas = session.getProfileVisaDao().queryBuilder()
                .where(ProfileVisaDao.Properties.Profile_id.eq(profileId))
                .list();
        // Visa rows take the gender as given, without encryption.
        for (ProfileVisa profileVisa : profileVisas) {
            profileVisa.setGender(gender);
        }
        session.getProfileVisaDao().updateInTx(profileVisas);

        ProfileDriverLicense license =
                session.getProfileDriverLicenseDao().queryBuilder()
                        .where(ProfileDriverLicenseDao.Properties.ProfileId.eq(profileId)).limit(1)
                        .unique();
        if (license != null) {
            license.setGender(gender);
            session.update(license);
        }
    }

    /**
     * Moves the date of birth into the encrypted _e column for passports, the default row, Profile
     * and visas. Their plain int column is set to 0 and their Date column to the epoch, so no
     * readable copy remains there. The value is encrypted as decimal text: 631152000000 becomes
     * "631152000000" before Crypto.encrypt, and readers such as toModelWithoutNationality parse it
     * back with Long.parseLong. The driver licence is the only table here that keeps the value in
     * plain form.
     */
    private static void updateDateOfBirth(long date_of_birth){
        List<ProfilePassport> profilePassports = session.getProfilePassportDao().queryBuilder()
                .where(ProfilePassportDao.Properties.Profile_id.eq(profileId))
                .list();
        for (ProfilePassport profilePassport : profilePassports) {
            profilePassport.setDate_of_birth(0);
            profilePassport.setDate_of_birth_new(new Date(0));
            try {
                profilePassport.setDate_of_birth_e(Crypto.encrypt(date_of_birth + ""));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        session.getProfilePassportDao().updateInTx(profilePassports);

        ProfileDefault profileDefault = session.getProfileDefaultDao().queryBuilder()
                .where(ProfileDefaultDao.Properties.ProfileId.eq(profileId)).limit(1)
                .unique();
        if (profileDefault != null) {
            profileDefault.setDate_of_birth(0);
            profileDefault.setDate_of_birth_new(new Date(0));
            try {
                profileDefault.setDate_of_birth_e(Crypto.encrypt(date_of_birth + ""));
            } catch (Exception e) {
                e.printStackTrace();
            }
            session.getProfileDefaultDao().update(profileDefault);
        }

        Profile profile = session.getProfileDao().queryBuilder()
                .where(ProfileDao.Properties.Id.eq(profileId)).limit(1)
                .unique();
        if (profile != null) {

            profile.setDate_of_birth(0);
            profile.setDate_of_birth_new(new Date(0));
            try {
                profile.setDate_of_birth_e(Crypto.encrypt(date_of_birth + ""));
            } catch (Exception e) {
                e.printStackTrace();
            }
            session.getProfileDao().update(profile);
        }

        List<ProfileVisa> profileVisas = session.getProfileVisaDao().queryBuilder()
                .where(ProfileVisaDao.Properties.Profile_id.eq(profileId))
                .list();
        for (ProfileVisa profileVisa : profileVisas) {
            profileVisa.setDate_of_birth(0);
            profileVisa.setDate_of_birth_new(new Date(0));
            try {
                profileVisa.setDate_of_birth_e(Crypto.encrypt(date_of_birth + ""));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        session.getProfileVisaDao().updateInTx(profileVisas);

        ProfileDriverLicense license =
                session.getProfileDriverLicenseDao().queryBuilder()
                        .where(ProfileDriverLicenseDao.Properties.ProfileId.eq(profileId)).limit(1)
                        .unique();
        if (license != null) {
            // The int column receives a narrowing cast of the long, while the Date column below is
            // built from the full long value.
            license.setDate_of_birth((int) date_of_birth);
            license.setDate_of_birth_new(new Date(date_of_birth));
            session.getProfileDriverLicenseDao().update(license);
        }
    }

    /**
     * Encrypts the country of birth into the default, Profile and passport rows of the current
     * profile; visas, identifications and the licence are left as they are.
     */
    private static void updateCountryOfBirth(String country_of_birth){
        ProfileDefault profileDefault = session.getProfileDefaultDao().queryBuilder()
                .where(ProfileDefaultDao.Properties.ProfileId.eq(profileId)).limit(1)
                .unique();
        if (profileDefault != null) {
            try {
                profileDefault.setCountry_of_birth(Crypto.encrypt(country_of_birth));
            } catch (Exception e) {
                e.printStackTrace();
            }
            session.getProfileDefaultDao().update(profileDefault);
        }

        Profile profile = session.getProfileDao().queryBuilder()
                .where(ProfileDao.Properties.Id.eq(profileId)).limit(1)
                .unique();
        if (profile != null) {
            try {
                profile.setCountry_of_birth(Crypto.encrypt(country_of_birth));
            } catch (Exception e) {
                e.printStackTrace();
            }
            session.getProfileDao().update(profile);
        }

        List<ProfilePassport> profilePassports = session.getProfilePassportDao().queryBuilder()
                .where(ProfilePassportDao.Properties.Profile_id.eq(profileId))
                .list();
        for (ProfilePassport profilePassport : profilePassports) {
            try {
                profilePassport.setCountry_of_birth(Crypto.encrypt(country_of_birth));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        session.getProfilePassportDao().updateInTx(profilePassports);
    }

    /**
     * Same three targets as updateCountryOfBirth, for the country code: the default row, the
     * Profile row and every passport row, with the value encrypted separately for each row.
     */
    private static void updateCountryOfBirthCode(String country_of_birth_code){
        ProfileDefault profileDefault = session.getProfileDefaultDao().queryBuilder()
                .where(ProfileDefaultDao.Properties.ProfileId.eq(profileId)).limit(1)
                .unique();
        if (profileDefault != null) {
            try {
                profileDefault.setCountry_of_birth_code(Crypto.encrypt(country_of_birth_code));
            } catch (Exception e) {
                e.printStackTrace();
            }
            session.getProfileDefaultDao().update(profileDefault);
        }

        Profile profile = session.getProfileDao().queryBuilder()
                .where(ProfileDao.Properties.Id.eq(profileId)).limit(1)
                .unique();
        if (profile != null) {
            try {
                profile.setCountry_of_birth_code(Crypto.encrypt(country_of_birth_code));
            } catch (Exception e) {
                e.printStackTrace();
            }
            session.getProfileDao().update(profile);
        }

        List<ProfilePassport> profilePassports = session.getProfilePassportDao().queryBuilder()
                .where(ProfilePassportDao.Properties.Profile_id.eq(profileId))
                .list();
        for (ProfilePassport profilePassport : profilePassports) {
            try {
                profilePassport.setCountry_of_birth_code(Crypto.encrypt(country_of_birth_code));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        session.getProfilePassportDao().updateInTx(profilePassports);
    }

    /**
     * Normalises the nationality before storing it: the text is lowercased and passed through
     * FileUtils.capitalizeWords, so "GERMAN" first becomes "german". The result is encrypted in
     * the default and Profile rows but written in plain text to every visa of the profile. Null
     * and empty input skip the normalising step and are passed on as given.
     */
    private static void updateNationality(String nationality){
        if (nationality != null) {
            if (!nationality.equals("")) {
                nationality = FileUtils.capitalizeWords(nationality.toLowerCase());
            }
        }

        ProfileDefault profileDefault = session.getProfileDefaultDao().queryBuilder()
                .where(ProfileDefaultDao.Properties.ProfileId.eq(profileId)).limit(1)
                .unique();
        if (profileDefault != null) {
            try {
                profileDefault.setNationality(Crypto.encrypt(nationality));
            } catch (Exception e) {
                e.printStackTrace();
            }
            session.getProfileDefaultDao().update(profileDefault);
        }

        Profile profile = session.getProfileDao().queryBuilder()
                .where(ProfileDao.Properties.Id.eq(profileId)).limit(1)
                .unique();
        if (profile != null) {
            try {
                profile.setNationality(Crypto.encrypt(nationality));
            } catch (Exception e) {
                e.printStackTrace();
            }
            session.getProfileDao().update(profile);
        }

        List<ProfileVisa> profileVisas = session.getProfileVisaDao().queryBuilder()
                .where(ProfileVisaDao.Properties.Profile_id.eq(profileId))
                .list();
        for (ProfileVisa profileVisa : profileVisas) {
            profileVisa.setNationality(nationality);
        }
        session.getProfileVisaDao().updateInTx(profileVisas);
    }

    /**
     * Encrypted copies go to the default and Profile rows, while visa rows get the code in plain
     * text, the same way updateNationality treats visa nationality.
     */
    private static void updateNationalityCountryCode(String nationality_country_code){
        ProfileDefault profileDefault = session.getProfileDefaultDao().queryBuilder()
                .where(ProfileDefaultDao.Properties.ProfileId.eq(profileId)).limit(1)
                .unique();
        if (profileDefault != null) {
            try {
                profileDefault.setNationality_country_code(Crypto.encrypt(nationality_country_code));
            } catch (Exception e) {
                e.printStackTrace();
            }
            session.getProfileDefaultDao().update(profileDefault);
        }

        Profile profile = session.getProfileDao().queryBuilder()
                .where(ProfileDao.Properties.Id.eq(profileId)).limit(1)
                .unique();
        if (profile != null) {
            try {
                profile.setNationality_country_code(Crypto.encrypt(nationality_country_code));
            } catch (Exception e) {
                e.printStackTrace();
            }
            session.getProfileDao().update(profile);
        }

        List<ProfileVisa> profileVisas = session.getProfileVisaDao().queryBuilder()
                .where(ProfileVisaDao.Properties.Profile_id.eq(profileId))
                .list();
        for (ProfileVisa profileVisa : profileVisas) {
            profileVisa.setNationality_country_code(nationality_country_code);
        }
        session.getProfileVisaDao().updateInTx(profileVisas);
    }

    /**
     * Only the default and Profile rows hold the residence code here, and both receive it
     * encrypted.
     */
    private static void updateResidenceCountryCode(String residence_country_code){
        ProfileDefault profileDefault = session.getProfileDefaultDao().queryBuilder()
                .where(ProfileDefaultDao.Properties.ProfileId.eq(profileId)).limit(1)
                .unique();
        if (profileDefault != null) {
            try {
                profileDefault.setResidence_country_code(Crypto.encrypt(residence_country_code));
            } catch (Exception e) {
                e.printStackTrace();
            }
            session.getProfileDefaultDao().update(profileDefault);
        }

        Profile profile = session.getProfileDao().queryBuilder()
                .where(ProfileDao.Properties.Id.eq(profileId)).limit(1)
                .unique();
        if (profile != null) {
            try {
                profile.setResidence_country_code(Crypto.encrypt(residence_country_code));
            } catch (Exception e) {
                e.printStackTrace();
            }
            session.getProfileDao().update(profile);
        }
    }

    /**
     * Selects visas by passport number alone, with no profile filter, so visas of any stored
     * profile that carry that number get the new passport id. The match compares against the
     * passport_no column as stored, which saveVisas writes in plain text.
     */
    private static void updatePassportId(long passport_id, String passport_no){
        List<ProfileVisa> profileVisas = session.getProfileVisaDao().queryBuilder()
                .where(ProfileVisaDao.Properties.Passport_no.eq(passport_no))
                .list();
        for (ProfileVisa profileVisa : profileVisas) {
            profileVisa.setPassport_id(passport_id);
        }
        session.getProfileVisaDao().updateInTx(profileVisas);
    }

    /**
     * Place of birth is stored in plain text in the default row and the driver licence but
     * encrypted in passport rows; Profile rows are not updated. replaceProfileDefault reads it
     * back with the same split, decrypting passport values and using licence values directly.
     */
    private static void updatePlaceOfBirth(String place_of_birth){
        ProfileDefault profileDefault = session.getProfileDefaultDao().queryBuilder()
                .where(ProfileDefaultDao.Properties.ProfileId.eq(profileId)).limit(1)
                .unique();
        if (profileDefault != null) {
            profileDefault.setPlace_of_birth(place_of_birth);
            session.getProfileDefaultDao().update(profileDefault);
        }

        List<ProfilePassport> profilePassports = session.getProfilePassportDao().queryBuilder()
                .where(ProfilePassportDao.Properties.Profile_id.eq(profileId))
                .list();
        for (ProfilePassport profilePassport : profilePassports) {
            try {
                profilePassport.setPlace_of_birth(Crypto.encrypt(place_of_birth));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        session.getProfilePassportDao().updateInTx(profilePassports);

        ProfileDriverLicense license =
                session.getProfileDriverLicenseDao().queryBuilder()
                        .where(ProfileDriverLicenseDao.Properties.ProfileId.eq(profileId)).limit(1)
                        .unique();
        if (license != null) {
            license.setPlace_of_birth(place_of_birth);
            session.update(license);
        }
    }

    /**
     * Writes the number in plain text to the default and Profile rows only; an empty string passed
     * on by applyProfileDefaults clears both.
     */
    private static void updateMobileNumber(String mobile_number){
        ProfileDefault profileDefault = session.getProfileDefaultDao().queryBuilder()
                .where(ProfileDefaultDao.Properties.ProfileId.eq(profileId)).limit(1)
                .unique();
        if (profileDefault != null) {
            profileDefault.setMobile_number(mobile_number);
            session.getProfileDefaultDao().update(profileDefault);
        }

        Profile profile = session.getProfileDao().queryBuilder()
                .where(ProfileDao.Properties.Id.eq(profileId)).limit(1)
                .unique();
        if (profile != null) {
            profile.setMobile_number(mobile_number);
            session.getProfileDao().update(profile);
        }
    }

    /**
     * Encrypts the residence country into the default and Profile rows, then copies it in plain
     * text into the first stored address of the profile.
     */
    private static void updateResidenceCountry(String residence_country){
        ProfileDefault profileDefault = session.getProfileDefaultDao().queryBuilder()
                .where(ProfileDefaultDao.Properties.ProfileId.eq(profileId)).limit(1)
                .unique();
        if (profileDefault != null) {
            try {
                profileDefault.setResidence_country(Crypto.encrypt(residence_country));
            } catch (Exception e) {
                e.printStackTrace();
            }
            session.getProfileDefaultDao().update(profileDefault);
        }

        Profile profile = session.getProfileDao().queryBuilder()
                .where(ProfileDao.Properties.Id.eq(profileId)).limit(1)
                .unique();
        if (profile != null) {
            try {
                profile.setResidence_country(Crypto.encrypt(residence_country));
            } catch (Exception e) {
                e.printStackTrace();
            }
            session.getProfileDao().update(profile);
        }

        ProfileAddress profileAddress = session.getProfileAddressDao().queryBuilder()
                .where(ProfileAddressDao.Properties.ProfileId.eq(profileId)).limit(1)
                .unique();
        // With no address row, the empty branch leaves everything unchanged; saveAddress is what
        // creates the address row.
        if (profileAddress == null) {
        } else {
            profileAddress.setCountry(residence_country);
            session.update(profileAddress);
        }
    }

    /**
     * Always reports true, so callers get no condition from it.
     */
    public static boolean isAvailable() {
        return true;
    }

    /**
     * Whether a user (guest or not) is logged in to the app.
     */
    public static boolean isLoggedIn() {
        return AppPrefs.getIsLoginApp();
    }

    /**
     * True only when all three of these hold: a Profile row exists for the static profileId,
     * AppPrefs flags the user as a guest, and DateUtil.getCurrentUnixTime has reached the
     * registration Date's getTime() plus 30 times DateUtil.secondsPerDayCopy. The comparison is
     * inclusive, so hitting the boundary exactly counts as over. A missing profile row returns
     * false.
     */
    public static boolean isTrialOver() {
        Profile profile = session.getProfileDao().queryBuilder().where(ProfileDao.Properties.Id.eq(profileId)).limit(1).unique();

        // The 30L literal makes the multiplication run in long arithmetic, so the product does not
        // overflow int even when secondsPerDayCopy is large.
        if (profile != null && DateUtil.getCurrentUnixTime() >= (profile.getRegistered_at().getTime() + (DateUtil.secondsPerDayCopy * 30L)) && AppPrefs.getIsGuest()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Builds a ProfileWithoutNationality from a Profile, copying plain fields directly and
     * decrypting the encrypted ones; nationality and its code are not carried over. The profile
     * must be non-null, since its first getter is called without a check.
     */
    public static ProfileWithoutNationality toModelWithoutNationality(Profile profile){
        ProfileWithoutNationality profileWithoutNationality = new ProfileWithoutNationality();
        profileWithoutNationality.setId(profile.getId());
        profileWithoutNationality.setMobile_id(profile.getMobile_id());
        profileWithoutNationality.setId_server(profile.getId_server());

        profileWithoutNationality.setProfile_name(profile.getProfile_name());
        profileWithoutNationality.setFirst_name(profile.getFirst_name());
        profileWithoutNationality.setLast_name(profile.getLast_name());
        profileWithoutNationality.setPhoto(profile.getPhoto());
        profileWithoutNationality.setTitle(profile.getTitle());
        profileWithoutNationality.setMarital(profile.getMarital());

        // All decryptions share one try. The first failure, whether from Crypto.decrypt or from
        // Long.parseLong on a non-numeric date string, leaves that field and every later one in
        // this block at their defaults, while the plain fields below are still copied. Residence
        // comes first, so a bad residence value also loses the date of birth, gender and country
        // of birth.
        try {
            profileWithoutNationality.setResidence_country(Crypto.decrypt(profile.getResidence_country()));
            profileWithoutNationality.setResidence_country_code(Crypto.decrypt(profile.getResidence_country_code()));
            // The decrypted string is parsed twice: once for the int column through a narrowing
            // cast, and once for the full Date. Example: "631152000000" gives a Date at that
            // millisecond value, while a string that is not a number throws and jumps to the
            // catch.
            profileWithoutNationality.setDate_of_birth((int) Long.parseLong(Crypto.decrypt(profile.getDate_of_birth_e())));
            profileWithoutNationality.setDate_of_birth_new(new Date(Long.parseLong(Crypto.decrypt(profile.getDate_of_birth_e()))));
            profileWithoutNationality.setGender(Crypto.decrypt(profile.getGender()));
            profileWithoutNationality.setCountry_of_birth(Crypto.decrypt(profile.getCountry_of_birth()));
            profileWithoutNationality.setCountry_of_birth_code(Crypto.decrypt(profile.getCountry_of_birth_code()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        profileWithoutNationality.setOccupation(profile.getOccupation());
        profileWithoutNationality.setPrimary(profile.getPrimary());
        profileWithoutNationality.setSync(profile.getSync());
        profileWithoutNationality.setFully_vaccinated(profile.getFully_vaccinated());
        profileWithoutNationality.setEmail_provider(profile.getEmail_provider());
        profileWithoutNationality.setAuto_import_mailbox(profile.getAuto_import_mailbox());

        return profileWithoutNationality;
    }

    /**
     * Deletes every ProfileDefault row, not only the current profile's, and inserts one new row
     * built from the model. Names, mobile number, tutorial flags and timestamps are copied in
     * plain text, while gender, date of birth and the country fields are encrypted. Place of birth
     * is taken from stored passports and the driver licence rather than from the model.
     */
    public static void replaceProfileDefault(ProfileDefaultModel profileDefaultModel) {
        session.getProfileDefaultDao().deleteAll();

        ProfileDefault newDefault = new ProfileDefault();

        newDefault.setLast_name(profileDefaultModel.getLast_name());
        newDefault.setFirst_name(profileDefaultModel.getFirst_name());

        // The plain date columns are zeroed as elsewhere; the real value lives only in the
        // encrypted date_of_birth_e set below.
        newDefault.setDate_of_birth(0);
        newDefault.setDate_of_birth_new(new Date(0));

        // One try covers all eight encryptions, so a throw part-way leaves the remaining encrypted
        // fields unset on the inserted row; the plain fields after the block are set regardless.
        try {
            newDefault.setGender(Crypto.encrypt(profileDefaultModel.getGender()));
            newDefault.setDate_of_birth_e(Crypto.encrypt(profileDefaultModel.getDate_of_birth() + ""));
            newDefault.setCountry_of_birth(Crypto.encrypt(profileDefaultModel.getCountry_of_birth()));
            newDefault.setCountry_of_birth_code(Crypto.encrypt(profileDefaultModel.getCountry_of_birth_code()));
            newDefault.setNationality(Crypto.encrypt(profileDefaultModel.getNationality()));
            newDefault.setNationality_country_code(Crypto.encrypt(profileDefaultModel.getNationality_country_code()));
            newDefault.setResidence_country(Crypto.encrypt(profileDefaultModel.getResidence_country()));
            newDefault.setResidence_country_code(Crypto.encrypt(profileDefaultModel.getResidence_country_code()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        newDefault.setMobile_number(profileDefaultModel.getMobile_number());
        newDefault.setHas_show_rating(profileDefaultModel.isHas_show_rating());
        newDefault.setHas_checkin_tutorial(profileDefaultModel.isHas_checkin_tutorial());
        newDefault.setHas_landing_tutorial(profileDefaultModel.isHas_landing_tutorial());
        newDefault.setHas_emergency_tutorial(profileDefaultModel.isHas_emergency_tutorial());
        newDefault.setHas_route_planner_tutorial(profileDefaultModel.isHas_route_planner_tutorial());
        newDefault.setHas_travel_advice_form_tutorial(profileDefaultModel.isHas_travel_advice_form_tutorial());
        newDefault.setHas_email_preference_tutorial(profileDefaultModel.isHas_email_preference_tutorial());
        newDefault.setHas_interactive_map_tutorial(profileDefaultModel.isHas_interactive_map_tutorial());
        newDefault.setIp_country(profileDefaultModel.getIp_country());
        newDefault.setProfileId(profileDefaultModel.getProfileId());
        newDefault.setFully_vaccinated(profileDefaultModel.isFully_vaccinated());
        newDefault.setEmail_provider(profileDefaultModel.getEmail_provider());
        newDefault.setAuto_import_mailbox(profileDefaultModel.isAuto_import_mailbox());

        newDefault.setRegistered_at(new Date(profileDefaultModel.getRegistered_at()));
        newDefault.setFirst_travel_at(new Date(profileDefaultModel.getFirst_travel_at()));

        // Uses the static profileId, not the model's profileId, to find passports. Each passport
        // with a non-empty place of birth replaces the previous choice, so the last such row in
        // query order wins. Its stored value is encrypted and is decrypted here before being saved
        // in plain text.
        List<ProfilePassport> profilePassports = session.getProfilePassportDao()
                .queryBuilder()
                .where(ProfilePassportDao.Properties.Profile_id.eq(profileId))
                .list();
        for (ProfilePassport profilePassport : profilePassports) {
            if (profilePassport.getPlace_of_birth() != null && !profilePassport.getPlace_of_birth().equals("")) {
                try {
                    newDefault.setPlace_of_birth(Crypto.decrypt(profilePassport.getPlace_of_birth()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // A non-empty licence place of birth is applied after the passports, so it takes
        // precedence over them; licence values are stored in plain text and copied without
        // decryption.
        ProfileDriverLicense license = session.getProfileDriverLicenseDao().queryBuilder()
                .where(ProfileDriverLicenseDao.Properties.ProfileId.eq(profileId))
                .limit(1)
                .unique();
        if (license != null) {
            if (license.getPlace_of_birth() != null && !license.getPlace_of_birth().equals("")) {
                newDefault.setPlace_of_birth(license.getPlace_of_birth());
            }
        }

        // Written once, after every field is set, so the new default row appears in a single
        // insert.
        session.insert(newDefault);
    }

    /**
     * Fills the default row's residence country from the address only when the stored value is
     * null or decrypts to an empty string, so an existing residence is never replaced. The decrypt
     * sits inside the try: a stored value that fails to decrypt prints a trace and leaves the
     * field as it was, but the row is still written afterwards.
     */
    private static void updateResidenceFromAddress(long profileId, GAddress address) {
        ProfileDefault profileDefault = session.getProfileDefaultDao().queryBuilder()
                .where(ProfileDefaultDao.Properties.ProfileId.eq(profileId)).limit(1)
                .unique();
        if (profileDefault != null) {
            try {
                if (profileDefault.getResidence_country() == null || Crypto.decrypt(profileDefault.getResidence_country()).equals("")) {
                    profileDefault.setResidence_country(Crypto.encrypt(address.country));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            session.update(profileDefault);
        }
    }

    /**
     * A null or empty email leaves the stored one untouched. Otherwise the table is emptied first
     * and the new email inserted, so one manager email row remains after a successful call.
     */
    public static void saveManagerEmail(String managerEmail) {
        if (managerEmail != null && !managerEmail.equals("")) {
            session.getProfileManagerEmailDao().deleteAll();
            ProfileManagerEmail profileManagerEmail = new ProfileManagerEmail();

            profileManagerEmail.setManager_email(managerEmail);
            session.getProfileManagerEmailDao().insertOrReplace(profileManagerEmail);
        }
    }

    /**
     * Replaces every stored address with the one from the server, marks it synced and gives it a
     * fresh mobile id from AppPrefs. A null address changes nothing, and the existing rows stay.
     */
    public static void saveAddress(long profileId, GAddress address) {
        if (address != null) {
            session.getProfileAddressDao().deleteAll();

            ProfileAddress profileAddress = new ProfileAddress();

            profileAddress.setMobile_id(AppPrefs.getUniqueUid());
            profileAddress.setId_server(address.id);
            profileAddress.setCity(address.city);
            profileAddress.setCountry(address.country);
            profileAddress.setStreet_name(address.street_name);
            profileAddress.setState(address.state);
            profileAddress.setPostal_code(address.postal_code);
            profileAddress.setUnit_number(address.unit_number);
            profileAddress.setProfileId(profileId);
            profileAddress.setSync(true);
            // Timestamps are stored twice, as an int from a narrowing cast of the long and as a
            // Date built from the full long; the same pattern recurs in the savers below.
            profileAddress.setLast_updated((int) address.last_updated);
            profileAddress.setLast_updated_new(new Date(address.last_updated));

            session.getProfileAddressDao().insertOrReplace(profileAddress);

            // Runs after the address is stored and fills the default row's residence country only
            // if it is still blank, so a residence the user already has is kept.
            updateResidenceFromAddress(profileId, address);
        }
    }

    /**
     * Merges server bank accounts into the card-and-bank table by server id instead of replacing
     * them. A null or empty list leaves the table untouched. Each incoming account either updates
     * the row with the same Id_server, but only when its last_updated is newer, or becomes a new
     * row. Contact and hotline numbers are encrypted, and every saved row is marked synced with
     * entry type "BANK".
     */
    public static void saveBankAccounts(long profileId, List<GBank> bankAccounts) {
        List<ProfileCardAndBank> profileBanks = session.getProfileCardAndBankDao().queryBuilder()
                .where(ProfileCardAndBankDao.Properties.Entry_type.eq("BANK")).list();

        int bankSize = bankAccounts != null ? bankAccounts.size() : 0;
        if (bankAccounts != null && bankSize > 0) {
            List<ProfileCardAndBank> saveBanks = new ArrayList<>();

            // One query per account; Id_server is matched across the whole table, whatever the
            // entry type of the stored row.
            for (GBank b : bankAccounts) {
                ProfileCardAndBank pb = session.getProfileCardAndBankDao().queryBuilder()
                        .where(ProfileCardAndBankDao.Properties.Id_server.eq(b.id)).limit(1)
                        .unique();

                if (pb != null) {
                    // The newer value wins only when it is strictly greater. With a stored Date of
                    // 1000 ms, an incoming last_updated of 1000 is skipped and 1001 overwrites.
                    // The stored row's Date column must be non-null for this comparison.
                    if (b.last_updated > pb.getLast_updated_new().getTime()) {
                        pb.setProfile_id(profileId);
                        pb.setId_server(b.id);
                        pb.setEntry_type("BANK");
                        pb.setMobile_id(b.mobile_id);
                        pb.setBic_code(b.bic_code);
                        pb.setBank_code(b.bank_code);
                        pb.setBank_address(b.bank_address);
                        pb.setBank_country(b.bank_country);
                        pb.setBank_account_name(b.bank_account_name);
                        pb.setBank_account_no(b.bank_account_number);
                        try {
                            pb.setContact_no(Crypto.encrypt(b.contact_no));
                            pb.setHotline_no(Crypto.encrypt(b.hotline_no));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        pb.setSync(true);
                        pb.setLast_updated((int) b.last_updated);
                        pb.setLast_updated_new(new Date(b.last_updated));

                        saveBanks.add(pb);
                    }
                } else {
                    // Accounts with no stored row are always added, whatever their last_updated.
                    pb = new ProfileCardAndBank();

                    pb.setProfile_id(profileId);
                    pb.setId_server(b.id);
                    pb.setEntry_type("BANK");
                    pb.setMobile_id(b.mobile_id);
                    pb.setBic_code(b.bic_code);
                    pb.setBank_code(b.bank_code);
                    pb.setBank_address(b.bank_address);
                    pb.setBank_country(b.bank_country);
                    pb.setBank_account_name(b.bank_account_name);
                    pb.setBank_account_no(b.bank_account_number);
                    try {
                        pb.setContact_no(Crypto.encrypt(b.contact_no));
                        pb.setHotline_no(Crypto.encrypt(b.hotline_no));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    pb.setSync(true);
                    pb.setLast_updated((int) b.last_updated);
                    pb.setLast_updated_new(new Date(b.last_updated));

                    saveBanks.add(pb);
                }
            }

            // New and changed rows are written together in one transaction at the end; rows
            // skipped for not being newer stay exactly as stored.
            session.getProfileCardAndBankDao().insertOrReplaceInTx(saveBanks);
        }
    }

    /**
     * Rebuilds card entries from the server list, and a null or empty list changes nothing.
     * Otherwise each card is recreated: issuing bank, issuing country, currency, name on card,
     * contact numbers and expiry are encrypted, while card number, CVV, credit limit and credit
     * code are copied as received. Each card's image list is read without a null check, so it must
     * be present.
     */
    public static void saveCards(Context c, long profileId, List<GCard> cards) {
        if (cards != null && cards.size() > 0) {
            // deleteAll empties the entire card-and-bank table, bank and online-bank entries
            // included, so rows written earlier by saveBankAccounts or saveOnlineBanks are removed
            // by this call.
            session.getProfileCardAndBankDao().deleteAll();

            System.currentTimeMillis();

            List<ProfileCardAndBank> saveCards = new ArrayList<>();

            for (GCard card : cards) {
                ProfileCardAndBank pc = new ProfileCardAndBank();

                pc.setProfile_id(profileId);
                pc.setId_server(card.id);
                pc.setEntry_type("CARD");
                pc.setMobile_id(card.mobile_id);
                pc.setCard_type(card.card_type);
                pc.setCard_company(card.card_company);
                try {
                    pc.setIssuing_bank(Crypto.encrypt(card.issuing_bank));
                    pc.setIssuing_country(Crypto.encrypt(card.issuing_country));
                    pc.setCurrency(Crypto.encrypt(card.currency));
                    pc.setName_on_card(Crypto.encrypt(card.name_on_card));
                    pc.setContact_no(Crypto.encrypt(card.contact_no));
                    pc.setHotline_no(Crypto.encrypt(card.hotline_no));

                    // Expiry follows the date-of-birth pattern: the plain int is zero, the Date is
                    // the epoch, and the real value is stored as encrypted decimal text.
                    pc.setValid_thru(0);
                    pc.setValid_thru_new(new Date(0));
                    pc.setValid_thru_e(Crypto.encrypt(card.valid_thru + ""));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                pc.setCredit_limit(card.credit_limit);
                pc.setCard_number(card.card_number);
                pc.setCvv(card.cvv);
                pc.setCard_credit_code(card.card_credit_code);

                // When the server sends images, the old ones for this card id are deleted from
                // disk with FileUtils.deleteFile and from the images table. Each new image row is
                // then inserted, and a ProfileImageTask is started on the shared AsyncTask pool to
                // fetch it. An empty list keeps the existing images. The task arguments are the
                // URL, its extension without query, the image id, "0", the owning card id and a
                // table tag.
                if (card.card_images.size() > 0) {
                    List<ProfileImages> images = session.getProfileImagesDao().queryBuilder()
                            .where(ProfileImagesDao.Properties.Id_profile.eq(card.id)).list();

                    for (ProfileImages i: images) {
                        FileUtils.deleteFile(c, i.getUrl());
                    }

                    session.getProfileImagesDao().deleteInTx(images);

                    for (GImage ci: card.card_images) {
                        ProfileImages profileImages = new ProfileImages();
                        profileImages.setId_profile(card.id);
                        profileImages.setId_server(ci.id);
                        profileImages.setUrl(ci.url);

                        session.getProfileImagesDao().insertOrReplace(profileImages);

                        try {
                            FileUtils.ProfileImageTask t = new FileUtils.ProfileImageTask(c);
                            t.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, ci.url, FileUtils.getExtensionNoQuery(ci.url), ci.id, "0", card.id, "ProfileCard");

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                // The image path columns on the card row are reset to empty strings; images are
                // tracked in the separate images table, keyed by the card's server id.
                pc.setCard_image_first("");
                pc.setCard_image_first_id("");
                pc.setCard_image_second_id("");
                pc.setCard_image_second("");

                pc.setSync(true);
                pc.setLast_updated((int) card.last_updated);
                pc.setLast_updated_new(new Date(card.last_updated));

                saveCards.add(pc);
            }

            session.getProfileCardAndBankDao().insertOrReplaceInTx(saveCards);
        }
    }

    /**
     * Merges server identifications by server id, like saveBankAccounts: an existing row is
     * rewritten only when the incoming last_updated is strictly newer, and otherwise a new row is
     * built. First and last name come from the passed GProfile, not from the identification. For
     * every item, saved or not, updateNamesFromIdentification then fills blank names on the
     * default row. Rows are written together at the end, and a null or empty list does nothing.
     */
    public static void saveIdentifications(Context c, long profileId, List<GIndentification> identifications, GProfile profile) {
        if (identifications != null && identifications.size() > 0) {
            System.currentTimeMillis();

            List<ProfileIndentification> saveIdents = new ArrayList<>();

            for (GIndentification i: identifications) {
                ProfileIndentification p = session.getProfileIndentificationDao().queryBuilder()
                        .where(ProfileIndentificationDao.Properties.Id_server.eq(i.id)).limit(1).unique();

                // The issuing country's display name comes from the local country table when the
                // code is known; otherwise the raw name sent by the server is kept.
                Country country = session.getCountryDao().queryBuilder()
                        .where(CountryDao.Properties.Code.eq(i.country_of_issue_code)).limit(1).unique();

                if (p != null) {
                    // Same strictly-newer comparison as in saveBankAccounts, made against the Date
                    // column of the stored row.
                    if (i.last_updated > p.getLast_updated_new().getTime()) {
                        p.setId_server(i.id);
                        // A new mobile id is generated on every rewrite instead of keeping the one
                        // already on the row.
                        p.setMobile_id(AppPrefs.getUniqueUid());
                        p.setProfile_id(profileId);

                        p.setFirst_name(profile.first_name);
                        p.setLast_name(profile.last_name);

                        p.setIssuing_authority(i.issuing_authority);
                        p.setIdentification_no(i.identification_no);
                        p.setIdentification_type(i.identification_type);

                        // A zero issue or expiry date is replaced by 11111 in both the int and
                        // Date columns, so these stored dates are never 0. Any other value is
                        // copied, the int through a narrowing cast.
                        p.setIssue_date(i.issue_date == 0 ? 11111 : (int) i.issue_date);
                        p.setIssue_date_new(i.issue_date == 0 ? new Date(11111L) : new Date(i.issue_date));

                        if (country != null) {
                            p.setCountry_of_issue(country.getName());
                        } else {
                            p.setCountry_of_issue(i.country_of_issue);
                        }

                        p.setExpiry_date(i.expiry_date == 0 ? 11111 : (int) i.expiry_date);
                        p.setExpiry_date_new(i.expiry_date == 0 ? new Date(11111L) : new Date(i.expiry_date));

                        p.setImageIdentification_first("");
                        p.setImageIdentification_first_id("");
                        p.setImageIdentification_second_id("");
                        p.setImageIdentification_second("");

                        p.setSync(true);
                        p.setLast_updated((int) i.last_updated);
                        p.setLast_updated_new(new Date(i.last_updated));

                        // Images are replaced only for identifications being saved in this run; a
                        // row skipped for not being newer keeps its existing images.
                        if (i.identification_image.size() > 0) {
                            List<ProfileImages> images = session.getProfileImagesDao().queryBuilder()
                                    .where(ProfileImagesDao.Properties.Id_profile.eq(i.id)).list();

                            for (ProfileImages t: images) {
                                FileUtils.deleteFile(c, t.getUrl());
                            }

                            session.getProfileImagesDao().deleteInTx(images);

                            for (GImage gi: i.identification_image) {
                                ProfileImages profileImages = new ProfileImages();
                                profileImages.setId_profile(i.id);
                                profileImages.setId_server(gi.id);
                                profileImages.setUrl(gi.url);

                                session.getProfileImagesDao().insertOrReplace(profileImages);

                                try {
                                    FileUtils.ProfileImageTask t = new FileUtils.ProfileImageTask(c);
                                    t.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, gi.url, FileUtils.getExtensionNoQuery(gi.url), gi.id, "0", i.id, "ProfileIndentification");

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        p.setImageIdentification_first("");
                        p.setImageIdentification_first_id("");
                        p.setImageIdentification_second_id("");
                        p.setImageIdentification_second("");

                        saveIdents.add(p);
                    }
                } else {
                    p = new ProfileIndentification();

                    p.setId_server(i.id);
                    p.setMobile_id(AppPrefs.getUniqueUid());
                    p.setProfile_id(profileId);

                    p.setFirst_name(profile.first_name);
                    p.setLast_name(profile.last_name);

                    p.setIssuing_authority(i.issuing_authority);
                    p.setIdentification_no(i.identification_no);
                    p.setIdentification_type(i.identification_type);

                    p.setIssue_date(i.issue_date == 0 ? 11111 : (int) i.issue_date);
                    p.setIssue_date_new(i.issue_date == 0 ? new Date(11111L) : new Date(i.issue_date));

                    if (country != null) {
                        p.setCountry_of_issue(country.getName());
                    } else {
                        p.setCountry_of_issue(i.country_of_issue);
                    }

                    p.setExpiry_date(i.expiry_date == 0 ? 11111 : (int) i.expiry_date);
                    p.setExpiry_date_new(i.expiry_date == 0 ? new Date(11111L) : new Date(i.expiry_date));

                    p.setImageIdentification_first("");
                    p.setImageIdentification_first_id("");
                    p.setImageIdentification_second_id("");
                    p.setImageIdentification_second("");

                    p.setSync(true);
                    p.setLast_updated((int) i.last_updated);
                    p.setLast_updated_new(new Date(i.last_updated));

                    if (i.identification_image.size() > 0) {
                        List<ProfileImages> images = session.getProfileImagesDao().queryBuilder()
                                .where(ProfileImagesDao.Properties.Id_profile.eq(i.id)).list();

                        for (ProfileImages t: images) {
                            FileUtils.deleteFile(c, t.getUrl());
                        }

                        session.getProfileImagesDao().deleteInTx(images);

                        for (GImage gi: i.identification_image) {
                            ProfileImages profileImages = new ProfileImages();
                            profileImages.setId_profile(i.id);
                            profileImages.setId_server(gi.id);
                            profileImages.setUrl(gi.url);

                            session.getProfileImagesDao().insertOrReplace(profileImages);

                            try {
                                FileUtils.ProfileImageTask t = new FileUtils.ProfileImageTask(c);
                                t.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, gi.url, FileUtils.getExtensionNoQuery(gi.url), gi.id, "0", i.id, "ProfileIndentification");

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    p.setImageIdentification_first("");
                    p.setImageIdentification_first_id("");
                    p.setImageIdentification_second_id("");
                    p.setImageIdentification_second("");

                    saveIdents.add(p);
                }

                // Called before the batch insert below, so it reads and writes only the default
                // row, never the identification rows built in this loop.
                updateNamesFromIdentification(profileId, i);
            }

            session.getProfileIndentificationDao().insertOrReplaceInTx(saveIdents);
        }
    }

    /**
     * Copies the identification's names into the default row only where the stored name is null or
     * empty, so existing names are never overwritten; the row is written back even when nothing
     * changed. Across several identifications, the first one that supplies a non-empty name sets
     * it.
     */
    private static void updateNamesFromIdentification(long profileId, GIndentification pi) {
        ProfileDefault profileDefault = session.getProfileDefaultDao().queryBuilder()
                .where(ProfileDefaultDao.Properties.ProfileId.eq(profileId)).limit(1)
                .unique();
        if (profileDefault != null) {
            if (profileDefault.getLast_name() == null || profileDefault.getLast_name().equals("")) {
                profileDefault.setLast_name(pi.last_name);
            }

            if (profileDefault.getFirst_name() == null || profileDefault.getFirst_name().equals("")) {
                profileDefault.setFirst_name(pi.first_name);
            }

            session.update(profileDefault);
        }
    }

    /**
     * Merges important contacts by server id with the same strictly-newer rule as the bank and
     * identification savers. Every field is stored in plain text and there are no images. Null or
     * empty input leaves the table as it is, and stored contacts missing from the list are kept.
     */
    public static void saveImportantContacts(long profileId, List<GImportantContact> importantContacts) {
        if (importantContacts != null && importantContacts.size() > 0) {
            List<ProfileImportantContact> saveContacts = new ArrayList<>();

            for (GImportantContact ic: importantContacts) {
                ProfileImportantContact p = session.getProfileImportantContactDao().queryBuilder()
                        .where(ProfileImportantContactDao.Properties.Id_server.eq(ic.id)).limit(1).unique();

                if (p != null) {
                    if (ic.last_updated > p.getLast_updated_new().getTime()) {
                        p.setMobile_id(AppPrefs.getUniqueUid());
                        p.setProfile_id(profileId);
                        p.setId_server(ic.id);

                        p.setPolicy_no(ic.policy_no);
                        p.setContact_type(ic.contact_type);
                        p.setOrganisation(ic.organisation);
                        p.setContact_no(ic.contact_no);
                        p.setContact_person(ic.contact_person);
                        p.setEmail(ic.email);
                        p.setHotline_no(ic.hotline_no);
                        p.setRelations(ic.relations);

                        p.setSync(true);
                        p.setLast_updated((int) ic.last_updated);
                        p.setLast_updated_new(new Date(ic.last_updated));

                        saveContacts.add(p);
                    }
                } else {
                    p = new ProfileImportantContact();

                    p.setMobile_id(AppPrefs.getUniqueUid());
                    p.setProfile_id(profileId);
                    p.setId_server(ic.id);

                    p.setPolicy_no(ic.policy_no);
                    p.setContact_type(ic.contact_type);
                    p.setOrganisation(ic.organisation);
                    p.setContact_no(ic.contact_no);
                    p.setContact_person(ic.contact_person);
                    p.setEmail(ic.email);
                    p.setHotline_no(ic.hotline_no);
                    p.setRelations(ic.relations);

                    p.setSync(true);
                    p.setLast_updated((int) ic.last_updated);
                    p.setLast_updated_new(new Date(ic.last_updated));

                    saveContacts.add(p);
                }
            }

            session.getProfileImportantContactDao().insertOrReplaceInTx(saveContacts);
        }
    }

    /**
     * Replaces every stored insurance with the server list, and null or empty input keeps the
     * current rows. Only the policy number is encrypted. Dates and last_updated are kept as a
     * narrowed int plus a full Date, and images are swapped per insurance id when the server sends
     * any.
     */
    public static void saveInsurances(Context c, long profileId, List<GInsurance> insurances) {
        if (insurances != null && insurances.size() > 0) {
            session.getProfileInsuranceDao().deleteAll();

            System.currentTimeMillis();

            List<ProfileInsurance> saveInsurances = new ArrayList<>();

            // Each insurance becomes a new row with a fresh mobile id; server ids are copied but
            // not matched against anything, since the table was just emptied.
            for (GInsurance i: insurances) {
                ProfileInsurance p = new ProfileInsurance();

                p.setMobile_id(AppPrefs.getUniqueUid());
                p.setProfile_id(profileId);
                p.setId_server(i.id);

                p.setProvider(i.provider);
                p.setType(i.type);

                try {
                    p.setPolicy_no(Crypto.encrypt(i.policy_no));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                p.setStart_date((int) i.start_date);
                p.setStart_date_new(new Date(i.start_date));

                p.setEnd_date((int) i.end_date);
                p.setEnd_date_new(new Date(i.end_date));

                p.setHotline(i.hotline);
                p.setContact_no(i.contact_no);
                p.setEmail(i.email);

                p.setLast_updated((int) i.last_updated);
                p.setLast_updated_new(new Date(i.last_updated));

                // Image handling matches saveCards: old files and rows for this insurance id are
                // removed, new rows are inserted, and downloads start in the background, tagged
                // for the insurance table.
                if (i.insurance_images.size() > 0) {
                    List<ProfileImages> images = session.getProfileImagesDao().queryBuilder()
                            .where(ProfileImagesDao.Properties.Id_profile.eq(i.id)).list();

                    for (ProfileImages t: images) {
                        FileUtils.deleteFile(c, t.getUrl());
                    }

                    session.getProfileImagesDao().deleteInTx(images);

                    for (GImage gi: i.insurance_images) {
                        ProfileImages profileImages = new ProfileImages();
                        profileImages.setId_profile(i.id);
                        profileImages.setId_server(gi.id);
                        profileImages.setUrl(gi.url);

                        session.getProfileImagesDao().insertOrReplace(profileImages);

                        try {
                            FileUtils.ProfileImageTask t = new FileUtils.ProfileImageTask(c);
                            t.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, gi.url, FileUtils.getExtensionNoQuery(gi.url), gi.id, "0", i.id, "ProfileInsurance");

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                p.setInsuranceImage_first("");
                p.setInsuranceImage_first_id("");
                p.setInsuranceImage_second_id("");
                p.setInsuranceImage_second("");

                saveInsurances.add(p);
            }

            session.getProfileInsuranceDao().insertOrReplaceInTx(saveInsurances);
        }
    }

    /**
     * Replaces all luggage rows with the server list, encrypting only the lock code; null or empty
     * input leaves stored luggage untouched. Each item's images are refreshed the same way as in
     * saveCards.
     */
    public static void saveLuggage(Context c, long profileId, List<GLuggage> luggages) {
        if (luggages != null && luggages.size() > 0) {
            session.getProfileLuggageDao().deleteAll();

            System.currentTimeMillis();

            List<ProfileLuggage> saveLuggage = new ArrayList<>();

            for (GLuggage l: luggages) {
                ProfileLuggage p = new ProfileLuggage();

                p.setMobile_id(AppPrefs.getUniqueUid());
                p.setProfile_id(profileId);
                p.setId_server(l.id);

                p.setBrand(l.brand);
                p.setModel(l.model);
                p.setColor(l.color);
                p.setCapacity(l.capacity);
                p.setSize(l.size);
                p.setWheels(l.wheels);
                p.setSpecial_tag(l.special_tag);

                try {
                    p.setLock_code(Crypto.encrypt(l.lock_code));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                p.setLast_updated((int) l.last_updated);
                p.setLast_updated_new(new Date(l.last_updated));

                if (l.luggage_images.size() > 0) {
                    List<ProfileImages> images = session.getProfileImagesDao().queryBuilder()
                            .where(ProfileImagesDao.Properties.Id_profile.eq(l.id)).list();

                    for (ProfileImages t: images) {
                        FileUtils.deleteFile(c, t.getUrl());
                    }

                    session.getProfileImagesDao().deleteInTx(images);

                    for (GImage gi: l.luggage_images) {
                        ProfileImages profileImages = new ProfileImages();
                        profileImages.setId_profile(l.id);
                        profileImages.setId_server(gi.id);
                        profileImages.setUrl(gi.url);

                        session.getProfileImagesDao().insertOrReplace(profileImages);

                        try {
                            FileUtils.ProfileImageTask t = new FileUtils.ProfileImageTask(c);
                            t.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, gi.url, FileUtils.getExtensionNoQuery(gi.url), gi.id, "0", l.id, "ProfilePassport");

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                p.setLuggageImage_first("");
                p.setLuggageImage_first_id("");
                p.setLuggageImage_second("");
                p.setLuggageImage_second_id("");

                saveLuggage.add(p);
            }

            session.getProfileLuggageDao().insertOrReplaceInTx(saveLuggage);
        }
    }

    /**
     * Online-bank counterpart of saveBankAccounts. It merges by server id with the strictly-newer
     * rule and sets entry type "ONLINE BANK". Bank name, banking number, username and login
     * address are copied in plain text, and contact and hotline numbers are encrypted. Nothing is
     * deleted, and a null or empty list does nothing.
     */
    public static void saveOnlineBanks(long profileId, List<GOnlineBank> bankAccounts) {
        List<ProfileCardAndBank> profileBanks = session.getProfileCardAndBankDao().queryBuilder()
                .where(ProfileCardAndBankDao.Properties.Entry_type.eq("ONLINE BANK")).list();

        int bankSize = bankAccounts != null ? bankAccounts.size() : 0;
        if (bankAccounts != null && bankSize > 0) {
            List<ProfileCardAndBank> saveBanks = new ArrayList<>();

            for (GOnlineBank b : bankAccounts) {
                ProfileCardAndBank pb = session.getProfileCardAndBankDao().queryBuilder()
                        .where(ProfileCardAndBankDao.Properties.Id_server.eq(b.id)).limit(1)
                        .unique();

                if (pb != null) {
                    if (b.last_updated > pb.getLast_updated_new().getTime()) {
                        pb.setProfile_id(profileId);
                        pb.setId_server(b.id);
                        pb.setEntry_type("ONLINE BANK");
                        pb.setMobile_id(b.mobile_id);
                        pb.setBank_name(b.bank_name);
                        pb.setOnline_banking_number(b.online_banking_number);
                        pb.setUsername(b.username);
                        pb.setLogin_address(b.login_address);
                        try {
                            pb.setContact_no(Crypto.encrypt(b.contact_no));
                            pb.setHotline_no(Crypto.encrypt(b.hotline_no));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        pb.setSync(true);
                        pb.setLast_updated((int) b.last_updated);
                        pb.setLast_updated_new(new Date(b.last_updated));

                        saveBanks.add(pb);
                    }
                } else {
                    pb = new ProfileCardAndBank();

                    pb.setProfile_id(profileId);
                    pb.setId_server(b.id);
                    pb.setEntry_type("ONLINE BANK");
                    pb.setMobile_id(b.mobile_id);
                    pb.setBank_name(b.bank_name);
                    pb.setOnline_banking_number(b.online_banking_number);
                    pb.setUsername(b.username);
                    pb.setLogin_address(b.login_address);
                    try {
                        pb.setContact_no(Crypto.encrypt(b.contact_no));
                        pb.setHotline_no(Crypto.encrypt(b.hotline_no));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    pb.setSync(true);
                    pb.setLast_updated((int) b.last_updated);
                    pb.setLast_updated_new(new Date(b.last_updated));

                    saveBanks.add(pb);
                }
            }

            session.getProfileCardAndBankDao().insertOrReplaceInTx(saveBanks);
        }
    }

    /**
     * Replaces every stored passport with the server list, and null or empty input keeps them.
     * Nearly every passport field is encrypted, names come from the GProfile, and country and
     * nationality names are resolved through the country table when their codes are known. Each
     * passport is inserted on its own and then passed to updateFromPassport, so with several
     * passports the later ones overwrite the default row's country codes.
     */
    public static void savePassports(Context c, long profileId, List<GPassport> passports, GProfile profile) {
        if (passports != null && passports.size() > 0) {
            session.getProfilePassportDao().deleteAll();

            System.currentTimeMillis();

            for (GPassport p : passports) {
                ProfilePassport pp = new ProfilePassport();

                pp.setMobile_id(AppPrefs.getUniqueUid());
                pp.setProfile_id(profileId);
                pp.setId_server(p.id);

                Country countryOfBirth;
                Country nationalityCountry;
                countryOfBirth = session.getCountryDao().queryBuilder()
                        .where(CountryDao.Properties.Code.eq(p.country_of_birth_code)).limit(1).unique();

                 nationalityCountry = session.getCountryDao().queryBuilder()
                        .where(CountryDao.Properties.Code.eq(p.nationality_country_code)).limit(1).unique();

                // All passport encryptions share this try. A failure leaves the later encrypted
                // fields unset, but the row is still inserted with the plain fields set below.
                try {
                    pp.setCountry_of_birth_code(Crypto.encrypt(p.country_of_birth_code));
                    pp.setNationality_country_code(Crypto.encrypt(p.nationality_country_code));
                    pp.setCode(Crypto.encrypt(p.code));
                    pp.setPassport_no(Crypto.encrypt(p.passport_no));

                    pp.setGender(Crypto.encrypt(p.gender));

                    // A known nationality code gives the country table's name, which is then
                    // encrypted; otherwise the server's own nationality text is used.
                    if (nationalityCountry != null) {
                        pp.setNationality(Crypto.encrypt(nationalityCountry.getName()));
                    } else {
                        pp.setNationality(Crypto.encrypt(p.nationality));
                    }
                    pp.setPlace_of_birth(Crypto.encrypt(p.place_of_birth));

                    if (countryOfBirth != null) {
                        pp.setCountry_of_birth(Crypto.encrypt(countryOfBirth.getName()));
                    } else {
                        pp.setCountry_of_birth(Crypto.encrypt(p.country_of_birth));
                    }

                    pp.setIssuing_authority(Crypto.encrypt(p.issuing_authority));
                    pp.setPlace_of_issue(Crypto.encrypt(p.place_of_issue));

                    pp.setDate_of_birth(0);
                    pp.setDate_of_birth_new(new Date(0));
                    // A zero date becomes the text "11111" before encryption, so a passport sent
                    // with date_of_birth 0 stores the encrypted "11111". Other values are
                    // encrypted as decimal text, for example 631152000000 as "631152000000". The
                    // plain int and Date columns are zeroed. Issue and expiry dates below follow
                    // the same rule.
                    pp.setDate_of_birth_e(Crypto.encrypt((p.date_of_birth == 0 ? "11111" : (p.date_of_birth + ""))));

                    pp.setIssue_date(0);
                    pp.setIssue_date_new(new Date(0));
                    pp.setIssue_date_e(Crypto.encrypt((p.issue_date == 0 ? "11111" : (p.issue_date + ""))));

                    pp.setExpiry_date(0);
                    pp.setExpiry_date_new(new Date(0));
                    pp.setExpiry_date_e(Crypto.encrypt((p.expiry_date == 0 ? "11111" : (p.expiry_date + ""))));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Names come from the GProfile passed in, not from the passport data, and are
                // stored in plain text.
                pp.setFirst_name(profile.first_name);
                pp.setLast_name(profile.last_name);

                pp.setAllow_pretravel(p.allow_pretravel);

                pp.setPassportImage_first("");
                pp.setPassportImage_first_id("");
                pp.setPassportImage_second("");
                pp.setPassportImage_second_id("");

                pp.setSync(true);
                pp.setLast_updated((int) p.last_updated);
                pp.setLast_updated_new(new Date(p.last_updated));

                if (p.passport_image.size() > 0) {
                    List<ProfileImages> images = session.getProfileImagesDao().queryBuilder()
                            .where(ProfileImagesDao.Properties.Id_profile.eq(p.id)).list();

                    for (ProfileImages t: images) {
                        FileUtils.deleteFile(c, t.getUrl());
                    }

                    session.getProfileImagesDao().deleteInTx(images);

                    List<ProfileImages> saveImages = new ArrayList<>();

                    for (GImage gi: p.passport_image) {
                        ProfileImages profileImages = new ProfileImages();
                        profileImages.setId_profile(p.id);
                        profileImages.setId_server(gi.id);
                        profileImages.setUrl(gi.url);

                        session.getProfileImagesDao().insertOrReplace(profileImages);

                        try {
                            FileUtils.ProfileImageTask t = new FileUtils.ProfileImageTask(c);
                            t.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, gi.url, FileUtils.getExtensionNoQuery(gi.url), gi.id, "0", p.id, "ProfilePassport");

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                pp.setPassportImage_first("");
                pp.setPassportImage_first_id("");
                pp.setPassportImage_second_id("");
                pp.setPassportImage_second("");

                // Passports are inserted one by one rather than in a batch, so each one is already
                // stored when updateFromPassport runs.
                session.getProfilePassportDao().insertOrReplace(pp);

                updateFromPassport(profileId, p);
            }
        }
    }

    /**
     * Pushes passport data into the default row. The two country codes are always overwritten.
     * Names and gender are filled only when blank, and date of birth only when no encrypted value
     * exists yet. Country of birth is overwritten when its code is found in the country table and
     * otherwise filled only when blank. Place of birth is overwritten in plain text whenever the
     * passport has one. Everything runs in one try, so any failure, a decrypt error included,
     * skips the update call and the stored row stays unchanged.
     */
    private static void updateFromPassport(long profileId, GPassport p) {
        ProfileDefault profileDefault = session.getProfileDefaultDao().queryBuilder()
                .where(ProfileDefaultDao.Properties.ProfileId.eq(profileId)).limit(1)
                .unique();

        if (profileDefault != null) {
            try {
                Country countryOfBirth =
                        session.getCountryDao().queryBuilder()
                                .where(CountryDao.Properties.Code.eq(p.country_of_birth_code)).limit(1)
                                .unique();

                Country nationalityCountry =
                        session.getCountryDao().queryBuilder()
                                .where(CountryDao.Properties.Code.eq(p.nationality_country_code)).limit(1)
                                .unique();

                profileDefault.setCountry_of_birth_code(Crypto.encrypt(p.country_of_birth_code));
                profileDefault.setNationality_country_code(Crypto.encrypt(p.nationality_country_code));

                if (profileDefault.getLast_name() == null ||
                        profileDefault.getLast_name().equals("")) {
                    profileDefault.setLast_name(p.last_name);
                }

                if (profileDefault.getFirst_name() == null ||
                        profileDefault.getFirst_name().equals("")) {
                    profileDefault.setFirst_name(p.first_name);
                }

                // Checking for empty needs the decrypted value, since the stored gender is
                // ciphertext; a stored value that fails to decrypt sends control to the catch and
                // nothing is saved.
                if (profileDefault.getGender() == null ||
                        Crypto.decrypt(profileDefault.getGender()).equals("")) {
                    profileDefault.setGender(Crypto.encrypt(p.gender));
                }

                // Only a null encrypted date triggers the fill, so an existing value is kept even
                // when it holds "11111". Unlike savePassports, a zero date is encrypted here as
                // "0".
                if (profileDefault.getDate_of_birth_e() == null) {
                    profileDefault.setDate_of_birth(0);
                    profileDefault.setDate_of_birth_new(new Date(0));
                    profileDefault.setDate_of_birth_e(Crypto.encrypt(p.date_of_birth + ""));
                }

                if (countryOfBirth != null) {
                    profileDefault.setCountry_of_birth(Crypto.encrypt(countryOfBirth.getName()));
                } else {
                    if (profileDefault.getCountry_of_birth() == null ||
                            Crypto.decrypt(profileDefault.getCountry_of_birth()).equals("")) {
                        profileDefault.setCountry_of_birth(Crypto.encrypt(p.country_of_birth));
                    }
                }

                // Stored in plain text on the default row, like updatePlaceOfBirth, while the
                // passport row itself received it encrypted.
                if (p.place_of_birth != null && !p.place_of_birth.equals("")) {
                    profileDefault.setPlace_of_birth(p.place_of_birth);
                }

                session.getProfileDefaultDao().update(profileDefault);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Replaces all reward programmes with the server list, encrypting only the membership number;
     * null or empty input keeps the stored rows. Expiry and last_updated use the narrowed-int plus
     * Date pattern, and each programme's images are refreshed as in saveCards.
     */
    public static void saveRewardProgrammes(Context c, long profileId, List<GRewardProgrammes> rewardProgrammes) {
        if (rewardProgrammes != null && rewardProgrammes.size() > 0) {
            session.getProfileRewardProgrammesDao().deleteAll();

            System.currentTimeMillis();

            List<ProfileRewardProgrammes> saveRewards = new ArrayList<>();

            // Every programme becomes a new row, stamped with a fresh mobile id and marked synced.
            for (GRewardProgrammes r: rewardProgrammes) {
                ProfileRewardProgrammes p = new ProfileRewardProgrammes();

                p.setProfile_id(profileId);
                p.setMobile_id(AppPrefs.getUniqueUid());
                p.setId_server(r.id);

                p.setTitle(r.title);
                p.setOperator(r.operator);
                p.setService_hotline(r.service_hotline);

                try {
                    p.setMembership_no(Crypto.encrypt(r.membership_no));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                p.setType(r.type);

                p.setExpiry_date((int) r.expiry_date);
                p.setExpiry_date_new(new Date(r.expiry_date));

                p.setSync(true);
                p.setLast_updated((int) r.last_updated);
                p.setLast_updated_new(new Date(r.last_updated));

                if (r.reward_image.size() > 0) {
                    List<ProfileImages> images = session.getProfileImagesDao().queryBuilder()
                            .where(ProfileImagesDao.Properties.Id_profile.eq(r.id)).list();

                    for (ProfileImages t: images) {
                        FileUtils.deleteFile(c, t.getUrl());
                    }

                    session.getProfileImagesDao().deleteInTx(images);

                    for (GImage gi: r.reward_image) {
                        ProfileImages profileImages = new ProfileImages();
                        profileImages.setId_profile(r.id);
                        profileImages.setId_server(gi.id);
                        profileImages.setUrl(gi.url);

                        session.getProfileImagesDao().insertOrReplace(profileImages);

                        try {
                            FileUtils.ProfileImageTask t = new FileUtils.ProfileImageTask(c);
                            t.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, gi.url, FileUtils.getExtensionNoQuery(gi.url), gi.id, "0", r.id, "ProfilePassport");

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                p.setImage_reward_first("");
                p.setImage_reward_id_first("");
                p.setImage_reward_id_second("");
                p.setImage_reward_second("");

                saveRewards.add(p);
            }

            session.getProfileRewardProgrammesDao().insertOrReplaceInTx(saveRewards);
        }
    }

    /**
     * Replaces all visas with the server list, and null or empty input keeps them. Only the visa
     * number and date of birth are encrypted. The other fields, including names, gender, passport
     * number and nationality, stay in plain text, the same way the update helpers above write visa
     * rows. After each visa is built, updateFromVisa fills blank fields of the default row, and
     * the visas are inserted in one batch at the end.
     */
    public static void saveVisas(Context c, long profileId, List<GVisa> visas) {
        if (visas != null && visas.size() > 0) {
            session.getProfileVisaDao().deleteAll();

            System.currentTimeMillis();

            List<ProfileVisa> saveVisas = new ArrayList<>();

            for (GVisa v: visas) {
                // Resolves the valid-for country code to a name from the country table; when the
                // code is unknown, the server's valid_for text is stored instead.
                Country countryOfBirth =
                        session.getCountryDao().queryBuilder()
                                .where(CountryDao.Properties.Code.eq(v.valid_for_country_code)).limit(1)
                                .unique();

                ProfileVisa p = new ProfileVisa();

                p.setMobile_id(AppPrefs.getUniqueUid());
                p.setProfile_id(profileId);
                p.setId_server(v.id);

                try {
                    p.setVisa_no(Crypto.encrypt(v.visa_no));

                    p.setDate_of_birth(0);
                    p.setDate_of_birth_new(new Date(0));
                    p.setDate_of_birth_e(Crypto.encrypt(v.date_of_birth + ""));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                p.setControl_number(v.control_number);

                if (countryOfBirth != null) {
                    p.setValid_for(countryOfBirth.getName());
                } else {
                    p.setValid_for(v.valid_for);
                }

                p.setValid_for_country_code(v.valid_for_country_code);
                p.setType(v.type);
                p.setCategory(v.category);
                p.setVisa_class(v.visa_class);
                p.setFirst_name(v.first_name);
                p.setLast_name(v.last_name);
                p.setIssuing_authority(v.issuing_authority);
                p.setNumber_of_entries(v.number_of_entries);

                p.setEnter_before((int) v.enter_before);
                p.setEnter_before_new(new Date(v.enter_before));

                p.setGender(v.gender);
                // The passport number stays in plain text here, and updatePassportId finds visas
                // by comparing this column with the number it receives.
                p.setPassport_no(v.passport_no);
                p.setNationality(v.nationality);
                p.setNationality_country_code(v.nationality_country_code);

                p.setIssue_date((int) v.issue_date);
                p.setIssue_date_new(new Date(v.issue_date));

                p.setDuration(v.duration);
                p.setAnnotation(v.annotation);
                p.setRemark(v.remark);

                p.setExpiry_date((int) v.expiry_date);
                p.setExpiry_date_new(new Date(v.expiry_date));

                p.setSync(true);
                p.setLast_updated((int) v.last_updated);
                p.setLast_updated_new(new Date(v.last_updated));

                p.setFrom_date((int) v.from_date);
                p.setFrom_date_new(new Date(v.from_date));

                if (v.visa_image.size() > 0) {
                    List<ProfileImages> images = session.getProfileImagesDao().queryBuilder()
                            .where(ProfileImagesDao.Properties.Id_profile.eq(v.id)).list();

                    for (ProfileImages t: images) {
                        FileUtils.deleteFile(c, t.getUrl());
                    }

                    session.getProfileImagesDao().deleteInTx(images);

                    List<ProfileImages> saveImages = new ArrayList<>();

                    for (GImage gi: v.visa_image) {
                        ProfileImages profileImages = new ProfileImages();
                        profileImages.setId_profile(v.id);
                        profileImages.setId_server(gi.id);
                        profileImages.setUrl(gi.url);

                        session.getProfileImagesDao().insertOrReplace(profileImages);

                        try {
                            FileUtils.ProfileImageTask t = new FileUtils.ProfileImageTask(c);
                            t.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, gi.url, FileUtils.getExtensionNoQuery(gi.url), gi.id, "0", v.id, "ProfileVisa");

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    session.getProfileImagesDao().insertOrReplaceInTx(saveImages);
                }

                p.setVisaImage_first("");
                p.setVisaImage_first_id("");
                p.setVisaImage_second_id("");
                p.setVisaImage_second("");

                saveVisas.add(p);

                updateFromVisa(profileId, v);
            }

            session.getProfileVisaDao().insertOrReplaceInTx(saveVisas);
        }
    }

    /**
     * Fill-only counterpart of updateFromPassport for visas. Names and gender are copied only when
     * blank, date of birth only when no encrypted value is stored, and nothing is overwritten. As
     * in updateFromPassport, the gender check decrypts the stored value, and any exception skips
     * the write.
     */
    private static void updateFromVisa(long profileId, GVisa pv) {
        ProfileDefault profileDefault = session.getProfileDefaultDao().queryBuilder()
                .where(ProfileDefaultDao.Properties.ProfileId.eq(profileId)).limit(1)
                .unique();
        if (profileDefault != null) {
            try {
                if (profileDefault.getLast_name() == null ||
                        profileDefault.getLast_name().equals("")) {
                    profileDefault.setLast_name(pv.last_name);
                }

                if (profileDefault.getFirst_name() == null ||
                        profileDefault.getFirst_name().equals("")) {
                    profileDefault.setFirst_name(pv.first_name);
                }

                if (profileDefault.getGender() == null ||
                        Crypto.decrypt(profileDefault.getGender()).equals("")) {
                    profileDefault.setGender(Crypto.encrypt(pv.gender));
                }

                if (profileDefault.getDate_of_birth_e() == null) {
                    profileDefault.setDate_of_birth(0);
                    profileDefault.setDate_of_birth_new(new Date(0));
                    profileDefault.setDate_of_birth_e(Crypto.encrypt(pv.date_of_birth + ""));
                }

                session.update(profileDefault);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Rebuilds the secondary-email table on every call, even when both lists are null. Verified
     * addresses are added with is_verified true and unverified ones with false. Passing two null
     * lists therefore leaves the table empty.
     */
    public static void saveSecondaryEmails(long profileId, List<String> secondaryEmails, List<String> unverifiedEmails) {
        List<ProfileSecondaryEmail> saveEmails = new ArrayList<>();

        // Delete all secondary emails to clean up any old subentries (verified and unverified)
        session.getProfileSecondaryEmailDao().deleteAll();

        if (secondaryEmails != null) {
            for (int x = 0; x < secondaryEmails.size(); x++) {
                ProfileSecondaryEmail email = new ProfileSecondaryEmail();
                email.setSecondary_email(secondaryEmails.get(x));
                email.setProfileId(profileId);
                email.setIs_verified(true);

                saveEmails.add(email);
            }
        }

        if (unverifiedEmails != null) {
            for (int x = 0; x < unverifiedEmails.size(); x++) {
                ProfileSecondaryEmail email = new ProfileSecondaryEmail();
                email.setSecondary_email(unverifiedEmails.get(x));
                email.setProfileId(profileId);
                email.setIs_verified(false);

                saveEmails.add(email);
            }
        }

        // Both groups are written in one transaction; when both lists are null or empty, nothing
        // is written after the deletion.
        session.getProfileSecondaryEmailDao().insertOrReplaceInTx(saveEmails);
    }

    /**
     * Replaces all signatures with the server images, storing the URL, the name as title, and
     * last_updated; null or empty input keeps the stored ones. Unlike the other image lists, no
     * files are deleted or downloaded here.
     */
    public static void saveSignatures(long profileId, List<GImage> signatures) {
        if (signatures != null && signatures.size() > 0) {
            List<ProfileSignature> saveSignatures = new ArrayList<>();

            session.getProfileSignatureDao().deleteAll();

            for (GImage sig: signatures) {
                ProfileSignature p = new ProfileSignature();

                p.setProfile_id(profileId);
                p.setMobile_id(AppPrefs.getUniqueUid());
                p.setId_server(sig.id);
                p.setUrl(sig.url);
                p.setTitle(sig.name);
                p.setSync(true);
                p.setLast_updated((int) sig.last_updated);
                p.setLast_updated_new(new Date(sig.last_updated));

                saveSignatures.add(p);
            }

            session.getProfileSignatureDao().insertOrReplaceInTx(saveSignatures);
        }
    }

    /**
     * Asks the server to send a verification email, running the request on the io scheduler and
     * delivering the result on the main thread. On success it opens the passwordless login screen
     * and passes the stored email prefixed with "verif:" under the enter-email extra key, so the
     * receiving screen gets the marker and the address in one string.
     */
    public static void sendVerificationEmail(NetworkServiceRx networkService, Context applicationContext, TravellerBuddy app) {
        networkService.getVerifyEmail()
                .subscribeOn(RxSchedulers.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(new BaseRetrofitCallback<BaseResponse>(applicationContext, app, null) {
                    @Override
                    protected void onRequestSuccess(BaseResponse response) {
                        // The intent is built with the app object as its context and launched
                        // through applicationContext.
                        Intent intent = new Intent(app, PageLoginPasswordless.class);
                        intent.putExtra(PageEnterEmail.INPUTTED_EMAIL_EXTRA, "verif:" + AppPrefs.getEmail());

                        applicationContext.startActivity(intent);
                    }

                    // Nothing runs when the request finishes, whatever its outcome.
                    @Override
                    protected void onRequestFinished() {

                    }
                });
    }
}
