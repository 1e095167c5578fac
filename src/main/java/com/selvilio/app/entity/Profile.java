/*
 * Holds one persisted user profile with its personal details, tutorial flags and dates, and
 * reaches its greenDAO store through a DaoSession attached after construction. Once
 * __setDaoSession has run, the nine to-many getters load their rows on first use by passing id to
 * a query on the matching child DAO, then cache the list until its reset method clears it. delete,
 * update and refresh pass the object to ProfileDao. Every DAO-backed method first calls
 * __throwIfDetached, so all of them need a non-null session set beforehand.
 */
package com.selvilio.app.entity;

import java.util.List;

import org.greenrobot.greendao.DaoException;

/**
 * Implements java.io.Serializable, but the two DAO references are transient, so a deserialized
 * copy has myDao null and counts as detached until a session is set again. The cached relation
 * lists are not transient and are part of the default serialized form.
 */
public class Profile implements java.io.Serializable {

    /**
     * Primary key that every to-many getter passes to its child DAO query, so the related rows are
     * looked up by this value.
     */
    private Long id;
    private String mobile_id;
    private String id_server;
    private String profile_name;
    private String first_name;
    private String last_name;
    private String photo;
    private String title;
    private String gender;
    private String marital;
    private String residence_country;
    /**
     * One of three separate date-of-birth fields (with date_of_birth_new and date_of_birth_e)
     * holding different types; nothing in this class keeps them consistent with one another.
     */
    private Integer date_of_birth;
    private String country_of_birth;
    private String nationality;
    private String occupation;
    private String mobile_number;
    /**
     * Like the other Boolean fields, a wrapper that can be null as well as true or false, so
     * reading it as a plain boolean throws a NullPointerException when unset.
     */
    private Boolean has_show_rating;
    private String ip_country;
    private Boolean primary;
    private Boolean sync;
    private Boolean has_checkin_tutorial;
    private Boolean has_landing_tutorial;
    private java.util.Date date_of_birth_new;
    private String date_of_birth_e;
    private String internal_email;
    private Boolean has_emergency_tutorial;
    private Boolean has_route_planner_tutorial;
    private Boolean has_travel_advice_form_tutorial;
    private Boolean has_email_preference_tutorial;
    private Boolean has_interactive_map_tutorial;
    private Boolean has_share_trip_tutorial;
    private Boolean has_share_trip_item_tutorial;
    private Boolean has_qr_trip_tutorial;
    private Boolean has_qr_trip_item_tutorial;
    private String country_of_birth_code;
    private String nationality_country_code;
    private String residence_country_code;
    private Boolean fully_vaccinated;
    private String email_provider;
    private Boolean auto_import_mailbox;
    /**
     * The Date fields are stored and returned as the same mutable instance, so changing a returned
     * Date changes this entity's state directly.
     */
    private java.util.Date registered_at;
    private java.util.Date first_travel_at;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient ProfileDao myDao;

    /**
     * Cache for the card-and-bank relation: null means not yet loaded or reset, and any non-null
     * value is returned as is without a new query.
     */
    private List<ProfileCardAndBank> cardBank;
    private List<ProfileIndentification> identification;
    private List<ProfileImportantContact> importanCt;
    private List<ProfileInsurance> insurance;
    private List<ProfileLuggage> luggage;
    private List<ProfilePassport> passport;
    private List<ProfileRewardProgrammes> rewardProgammes;
    private List<ProfileSignature> signature;
    private List<ProfileVisa> visa;

    /**
     * Leaves every field null, including myDao, so the instance is detached and any relation
     * getter or delete/update/refresh throws until a session is attached.
     */
    public Profile() {
    }

    /**
     * Sets only the key; the instance is still detached, and the relation getters will query by
     * this id once a session is attached.
     */
    public Profile(Long id) {
        this.id = id;
    }

    /**
     * Assigns every column field in parameter order and leaves the session and relation caches
     * untouched. Many neighbouring parameters share a type (runs of String and Boolean), so
     * swapping two of them still compiles but fills the wrong field.
     */
    public Profile(Long id, String mobile_id, String id_server, String profile_name, String first_name, String last_name, String photo, String title, String gender, String marital, String residence_country, Integer date_of_birth, String country_of_birth, String nationality, String occupation, String mobile_number, Boolean has_show_rating, String ip_country, Boolean primary, Boolean sync, Boolean has_checkin_tutorial, Boolean has_landing_tutorial, java.util.Date date_of_birth_new, String date_of_birth_e, String internal_email, Boolean has_emergency_tutorial, Boolean has_route_planner_tutorial, Boolean has_travel_advice_form_tutorial, Boolean has_email_preference_tutorial, Boolean has_interactive_map_tutorial, Boolean has_share_trip_tutorial, Boolean has_share_trip_item_tutorial, Boolean has_qr_trip_tutorial, Boolean has_qr_trip_item_tutorial, String country_of_birth_code, String nationality_country_code, String residence_country_code, Boolean fully_vaccinated, String email_provider, Boolean auto_import_mailbox, java.util.Date registered_at, java.util.Date first_travel_at) {
        this.id = id;
        this.mobile_id = mobile_id;
        this.id_server = id_server;
        this.profile_name = profile_name;
        this.first_name = first_name;
        this.last_name = last_name;
        this.photo = photo;
        this.title = title;
        this.gender = gender;
        this.marital = marital;
        this.residence_country = residence_country;
        this.date_of_birth = date_of_birth;
        this.country_of_birth = country_of_birth;
        this.nationality = nationality;
        this.occupation = occupation;
        this.mobile_number = mobile_number;
        this.has_show_rating = has_show_rating;
        this.ip_country = ip_country;
        this.primary = primary;
        this.sync = sync;
        this.has_checkin_tutorial = has_checkin_tutorial;
        this.has_landing_tutorial = has_landing_tutorial;
        this.date_of_birth_new = date_of_birth_new;
        this.date_of_birth_e = date_of_birth_e;
        this.internal_email = internal_email;
        this.has_emergency_tutorial = has_emergency_tutorial;
        this.has_route_planner_tutorial = has_route_planner_tutorial;
        this.has_travel_advice_form_tutorial = has_travel_advice_form_tutorial;
        this.has_email_preference_tutorial = has_email_preference_tutorial;
        this.has_interactive_map_tutorial = has_interactive_map_tutorial;
        this.has_share_trip_tutorial = has_share_trip_tutorial;
        this.has_share_trip_item_tutorial = has_share_trip_item_tutorial;
        this.has_qr_trip_tutorial = has_qr_trip_tutorial;
        this.has_qr_trip_item_tutorial = has_qr_trip_item_tutorial;
        this.country_of_birth_code = country_of_birth_code;
        this.nationality_country_code = nationality_country_code;
        this.residence_country_code = residence_country_code;
        this.fully_vaccinated = fully_vaccinated;
        this.email_provider = email_provider;
        this.auto_import_mailbox = auto_import_mailbox;
        this.registered_at = registered_at;
        this.first_travel_at = first_travel_at;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // Stored before myDao so both references come from the same session; passing null clears
        // both and detaches the entity.
        this.daoSession = daoSession;
        // Deriving myDao from the session keeps the two in step, which matters because
        // __throwIfDetached checks only myDao while the relation getters use daoSession.
        myDao = daoSession != null ? daoSession.getProfileDao() : null;
    }

    public Long getId() {
        return id;
    }

    /**
     * Changing the key does not clear any cached relation list; call the matching reset method so
     * the next get queries with the new id.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public String getMobile_id() {
        return mobile_id;
    }

    public void setMobile_id(String mobile_id) {
        this.mobile_id = mobile_id;
    }

    public String getId_server() {
        return id_server;
    }

    public void setId_server(String id_server) {
        this.id_server = id_server;
    }

    public String getProfile_name() {
        return profile_name;
    }

    public void setProfile_name(String profile_name) {
        this.profile_name = profile_name;
    }

    public String getFirst_name() {
        return first_name;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public String getLast_name() {
        return last_name;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getMarital() {
        return marital;
    }

    public void setMarital(String marital) {
        this.marital = marital;
    }

    public String getResidence_country() {
        return residence_country;
    }

    public void setResidence_country(String residence_country) {
        this.residence_country = residence_country;
    }

    /**
     * Returns an Integer wrapper, so it can be null; unboxing it into an int throws when the field
     * is unset.
     */
    public Integer getDate_of_birth() {
        return date_of_birth;
    }

    public void setDate_of_birth(Integer date_of_birth) {
        this.date_of_birth = date_of_birth;
    }

    public String getCountry_of_birth() {
        return country_of_birth;
    }

    public void setCountry_of_birth(String country_of_birth) {
        this.country_of_birth = country_of_birth;
    }

    public String getNationality() {
        return nationality;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public String getOccupation() {
        return occupation;
    }

    public void setOccupation(String occupation) {
        this.occupation = occupation;
    }

    public String getMobile_number() {
        return mobile_number;
    }

    public void setMobile_number(String mobile_number) {
        this.mobile_number = mobile_number;
    }

    /**
     * May return null when the flag was never set, so callers should compare with Boolean.TRUE
     * rather than unbox.
     */
    public Boolean getHas_show_rating() {
        return has_show_rating;
    }

    public void setHas_show_rating(Boolean has_show_rating) {
        this.has_show_rating = has_show_rating;
    }

    public String getIp_country() {
        return ip_country;
    }

    public void setIp_country(String ip_country) {
        this.ip_country = ip_country;
    }

    /**
     * Nullable like the other flags: a null here is distinct from false.
     */
    public Boolean getPrimary() {
        return primary;
    }

    public void setPrimary(Boolean primary) {
        this.primary = primary;
    }

    /**
     * Nullable: a null return is neither true nor false, and code reading it must choose how to
     * treat that case.
     */
    public Boolean getSync() {
        return sync;
    }

    public void setSync(Boolean sync) {
        this.sync = sync;
    }

    /**
     * Each tutorial flag is a separate nullable Boolean with no link to the others; setting one
     * does not affect any other.
     */
    public Boolean getHas_checkin_tutorial() {
        return has_checkin_tutorial;
    }

    public void setHas_checkin_tutorial(Boolean has_checkin_tutorial) {
        this.has_checkin_tutorial = has_checkin_tutorial;
    }

    public Boolean getHas_landing_tutorial() {
        return has_landing_tutorial;
    }

    public void setHas_landing_tutorial(Boolean has_landing_tutorial) {
        this.has_landing_tutorial = has_landing_tutorial;
    }

    /**
     * Returns the stored Date itself rather than a copy.
     */
    public java.util.Date getDate_of_birth_new() {
        return date_of_birth_new;
    }

    /**
     * Keeps the caller's Date reference, so later changes the caller makes to that object show up
     * in this entity.
     */
    public void setDate_of_birth_new(java.util.Date date_of_birth_new) {
        this.date_of_birth_new = date_of_birth_new;
    }

    public String getDate_of_birth_e() {
        return date_of_birth_e;
    }

    public void setDate_of_birth_e(String date_of_birth_e) {
        this.date_of_birth_e = date_of_birth_e;
    }

    public String getInternal_email() {
        return internal_email;
    }

    public void setInternal_email(String internal_email) {
        this.internal_email = internal_email;
    }

    public Boolean getHas_emergency_tutorial() {
        return has_emergency_tutorial;
    }

    public void setHas_emergency_tutorial(Boolean has_emergency_tutorial) {
        this.has_emergency_tutorial = has_emergency_tutorial;
    }

    public Boolean getHas_route_planner_tutorial() {
        return has_route_planner_tutorial;
    }

    public void setHas_route_planner_tutorial(Boolean has_route_planner_tutorial) {
        this.has_route_planner_tutorial = has_route_planner_tutorial;
    }

    public Boolean getHas_travel_advice_form_tutorial() {
        return has_travel_advice_form_tutorial;
    }

    public void setHas_travel_advice_form_tutorial(Boolean has_travel_advice_form_tutorial) {
        this.has_travel_advice_form_tutorial = has_travel_advice_form_tutorial;
    }

    public Boolean getHas_email_preference_tutorial() {
        return has_email_preference_tutorial;
    }

    public void setHas_email_preference_tutorial(Boolean has_email_preference_tutorial) {
        this.has_email_preference_tutorial = has_email_preference_tutorial;
    }

    public Boolean getHas_interactive_map_tutorial() {
        return has_interactive_map_tutorial;
    }

    public void setHas_interactive_map_tutorial(Boolean has_interactive_map_tutorial) {
        this.has_interactive_map_tutorial = has_interactive_map_tutorial;
    }

    public Boolean getHas_share_trip_tutorial() {
        return has_share_trip_tutorial;
    }

    public void setHas_share_trip_tutorial(Boolean has_share_trip_tutorial) {
        this.has_share_trip_tutorial = has_share_trip_tutorial;
    }

    public Boolean getHas_share_trip_item_tutorial() {
        return has_share_trip_item_tutorial;
    }

    public void setHas_share_trip_item_tutorial(Boolean has_share_trip_item_tutorial) {
        this.has_share_trip_item_tutorial = has_share_trip_item_tutorial;
    }

    public Boolean getHas_qr_trip_tutorial() {
        return has_qr_trip_tutorial;
    }

    public void setHas_qr_trip_tutorial(Boolean has_qr_trip_tutorial) {
        this.has_qr_trip_tutorial = has_qr_trip_tutorial;
    }

    public Boolean getHas_qr_trip_item_tutorial() {
        return has_qr_trip_item_tutorial;
    }

    public void setHas_qr_trip_item_tutorial(Boolean has_qr_trip_item_tutorial) {
        this.has_qr_trip_item_tutorial = has_qr_trip_item_tutorial;
    }

    public String getCountry_of_birth_code() {
        return country_of_birth_code;
    }

    public void setCountry_of_birth_code(String country_of_birth_code) {
        this.country_of_birth_code = country_of_birth_code;
    }

    public String getNationality_country_code() {
        return nationality_country_code;
    }

    public void setNationality_country_code(String nationality_country_code) {
        this.nationality_country_code = nationality_country_code;
    }

    public String getResidence_country_code() {
        return residence_country_code;
    }

    public void setResidence_country_code(String residence_country_code) {
        this.residence_country_code = residence_country_code;
    }

    /**
     * Nullable, as with the other Boolean fields.
     */
    public Boolean getFully_vaccinated() {
        return fully_vaccinated;
    }

    public void setFully_vaccinated(Boolean fully_vaccinated) {
        this.fully_vaccinated = fully_vaccinated;
    }

    public String getEmail_provider() {
        return email_provider;
    }

    public void setEmail_provider(String email_provider) {
        this.email_provider = email_provider;
    }

    public Boolean getAuto_import_mailbox() {
        return auto_import_mailbox;
    }

    public void setAuto_import_mailbox(Boolean auto_import_mailbox) {
        this.auto_import_mailbox = auto_import_mailbox;
    }

    /**
     * Returns the shared Date instance, as with the other Date getters.
     */
    public java.util.Date getRegistered_at() {
        return registered_at;
    }

    public void setRegistered_at(java.util.Date registered_at) {
        this.registered_at = registered_at;
    }

    public java.util.Date getFirst_travel_at() {
        return first_travel_at;
    }

    /**
     * Stores the given reference unchanged; null is accepted and clears the value.
     */
    public void setFirst_travel_at(java.util.Date first_travel_at) {
        this.first_travel_at = first_travel_at;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<ProfileCardAndBank> getCardBank() {
        // Fast path: once loaded, the cached list is returned without a lock or query. For
        // example, the first call with id 5 runs the query and later calls return that same list
        // object.
        if (cardBank == null) {
            // Checked before daoSession is used, so a detached entity gets a DaoException instead
            // of a NullPointerException on the next line.
            __throwIfDetached();
            ProfileCardAndBankDao targetDao = daoSession.getProfileCardAndBankDao();
            // The query runs outside the lock, so two threads that both see null may each run it.
            List<ProfileCardAndBank> cardBankNew = targetDao._queryProfile_CardBank(id);
            // Re-checking under the lock lets only the first finished thread store its result; a
            // racing thread's list is discarded and both callers then return the stored one.
            synchronized (this) {
                if(cardBank == null) {
                    cardBank = cardBankNew;
                }
            }
        }
        // Every caller gets the same list instance until resetCardBank runs, so edits made to it
        // by one caller are visible to the others.
        return cardBank;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetCardBank() {
        // Synchronized on the same monitor as the store step in the getter, so a reset cannot
        // interleave with a half-finished store.
        cardBank = null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<ProfileIndentification> getIdentification() {
        // Same lazy pattern as getCardBank: null means query, non-null means return the cache.
        if (identification == null) {
            __throwIfDetached();
            ProfileIndentificationDao targetDao = daoSession.getProfileIndentificationDao();
            // Looks up identification rows by this profile's id through the child DAO's query
            // method.
            List<ProfileIndentification> identificationNew = targetDao._queryProfile_Identification(id);
            synchronized (this) {
                if(identification == null) {
                    identification = identificationNew;
                }
            }
        }
        // Returns the cached list shared by all callers until resetIdentification.
        return identification;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetIdentification() {
        identification = null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<ProfileImportantContact> getImportanCt() {
        // Same load-once pattern; a detached entity throws here only while the cache is still
        // null.
        if (importanCt == null) {
            __throwIfDetached();
            ProfileImportantContactDao targetDao = daoSession.getProfileImportantContactDao();
            // Queries contact rows keyed by this profile's id.
            List<ProfileImportantContact> importanCtNew = targetDao._queryProfile_ImportanCt(id);
            synchronized (this) {
                if(importanCt == null) {
                    importanCt = importanCtNew;
                }
            }
        }
        // Shared cached list until resetImportanCt clears it.
        return importanCt;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetImportanCt() {
        importanCt = null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<ProfileInsurance> getInsurance() {
        // Loads on first access only; an already loaded list is returned even after the entity
        // becomes detached.
        if (insurance == null) {
            __throwIfDetached();
            ProfileInsuranceDao targetDao = daoSession.getProfileInsuranceDao();
            // Queries insurance rows for this id outside the lock, as in the other getters.
            List<ProfileInsurance> insuranceNew = targetDao._queryProfile_Insurance(id);
            synchronized (this) {
                if(insurance == null) {
                    insurance = insuranceNew;
                }
            }
        }
        // Cached list returned until resetInsurance.
        return insurance;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetInsurance() {
        insurance = null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<ProfileLuggage> getLuggage() {
        // Same pattern: detached check, query, then locked store if still null.
        if (luggage == null) {
            __throwIfDetached();
            ProfileLuggageDao targetDao = daoSession.getProfileLuggageDao();
            // Queries luggage rows keyed by id.
            List<ProfileLuggage> luggageNew = targetDao._queryProfile_Luggage(id);
            synchronized (this) {
                if(luggage == null) {
                    luggage = luggageNew;
                }
            }
        }
        // Shared cached list until resetLuggage.
        return luggage;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetLuggage() {
        luggage = null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<ProfilePassport> getPassport() {
        // Same lazy load as the other relation getters.
        if (passport == null) {
            __throwIfDetached();
            ProfilePassportDao targetDao = daoSession.getProfilePassportDao();
            // Queries passport rows keyed by id.
            List<ProfilePassport> passportNew = targetDao._queryProfile_Passport(id);
            synchronized (this) {
                if(passport == null) {
                    passport = passportNew;
                }
            }
        }
        // Shared cached list until resetPassport.
        return passport;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetPassport() {
        passport = null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<ProfileRewardProgrammes> getRewardProgammes() {
        // Same lazy load; the field name is used exactly as the DAO query method names it.
        if (rewardProgammes == null) {
            __throwIfDetached();
            ProfileRewardProgrammesDao targetDao = daoSession.getProfileRewardProgrammesDao();
            // Queries reward programme rows keyed by id.
            List<ProfileRewardProgrammes> rewardProgammesNew = targetDao._queryProfile_RewardProgammes(id);
            synchronized (this) {
                if(rewardProgammes == null) {
                    rewardProgammes = rewardProgammesNew;
                }
            }
        }
        // Shared cached list until resetRewardProgammes.
        return rewardProgammes;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetRewardProgammes() {
        rewardProgammes = null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<ProfileSignature> getSignature() {
        // Same lazy load as the other relation getters.
        if (signature == null) {
            __throwIfDetached();
            ProfileSignatureDao targetDao = daoSession.getProfileSignatureDao();
            // Queries signature rows keyed by id.
            List<ProfileSignature> signatureNew = targetDao._queryProfile_Signature(id);
            synchronized (this) {
                if(signature == null) {
                    signature = signatureNew;
                }
            }
        }
        // Shared cached list until resetSignature.
        return signature;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetSignature() {
        signature = null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<ProfileVisa> getVisa() {
        // Same lazy load; this is the last of the nine relation getters.
        if (visa == null) {
            __throwIfDetached();
            ProfileVisaDao targetDao = daoSession.getProfileVisaDao();
            // Queries visa rows keyed by id.
            List<ProfileVisa> visaNew = targetDao._queryProfile_Visa(id);
            synchronized (this) {
                if(visa == null) {
                    visa = visaNew;
                }
            }
        }
        // Shared cached list until resetVisa.
        return visa;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetVisa() {
        // Clears only the visa cache; the other eight lists are left as they are.
        visa = null;
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // Fails before touching the DAO when no session has been attached.
        __throwIfDetached();
        // Passes this object to ProfileDao; the cached relation lists held here are not touched by
        // this method.
        myDao.delete(this);
    }

    /** Convenient call for {@link AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        // The same detached check guards the write, so a freshly built or deserialized profile
        // must get a session first.
        __throwIfDetached();
        // Writes through ProfileDao using this object's current field values.
        myDao.update(this);
    }

    /** Convenient call for {@link AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        // Requires an attached session, like delete and update.
        __throwIfDetached();
        // Reloads through ProfileDao; this method does not clear the nine cached lists, so call
        // their reset methods to reload the relations as well.
        myDao.refresh(this);
    }

    /**
     * Shared guard for every DAO-backed method; it tests myDao only, which __setDaoSession sets
     * together with daoSession.
     */
    private void __throwIfDetached() {
        if (myDao == null) {
            // Thrown when __setDaoSession has not run, or was last called with null.
            throw new DaoException("Entity is detached from DAO context");
        }
    }

}
