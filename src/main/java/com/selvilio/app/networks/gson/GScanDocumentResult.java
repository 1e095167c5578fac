/*
 * Carries the fields a document scan produced between screens by flattening them into an Android
 * Parcel and rebuilding them from it. writeToParcel writes the twenty-three fields in one fixed
 * order, and CREATOR.createFromParcel reads them back in that same order into a fresh object. The
 * two lists must change together: Parcel entries carry no names, so a field added, dropped or
 * moved on one side only shifts every later read onto the wrong value. Strings go through
 * writeString/readString and the Long dates through writeValue/readValue, and both pairs keep
 * null.
 */
package com.selvilio.app.networks.gson;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What a scanned passport, visa or card was read as. Any field is null when the scan did not find
 * it; dates are unix times. Parcelable, so a result can prefill the edit page through arguments.
 */
public class GScanDocumentResult implements Parcelable {
    public String first_name;
    public String last_name;
    public String gender;
    public String code;
    public String passport_no;
    public String place_of_birth;
    public String country_of_birth_code;
    public String nationality_country_code;
    public String issuing_authority;
    public String place_of_issue;
    /**
     * Dates are boxed Long rather than long so that a date the scan did not find stays null
     * instead of becoming 0.
     */
    public Long date_of_birth;
    public Long issue_date;
    public Long expiry_date;
    public Long from_date;
    public String visa_no;
    public String valid_for_country_code;
    public String number_of_entries;
    public String card_type;
    public String card_company;
    public String card_number;
    public String issuing_bank;
    public String name_on_card;
    public Long valid_thru;

    /**
     * Rebuilds a result from a parcel when the platform reads the arguments bundle back.
     */
    public static final Creator<GScanDocumentResult> CREATOR = new Creator<GScanDocumentResult>() {
        @Override
        public GScanDocumentResult createFromParcel(Parcel in) {
            GScanDocumentResult r = new GScanDocumentResult();
            r.first_name = in.readString();
            r.last_name = in.readString();
            r.gender = in.readString();
            r.code = in.readString();
            r.passport_no = in.readString();
            r.place_of_birth = in.readString();
            r.country_of_birth_code = in.readString();
            r.nationality_country_code = in.readString();
            r.issuing_authority = in.readString();
            r.place_of_issue = in.readString();
            // readValue with the Long class loader returns the boxed value or null to match
            // writeValue on the writing side; readLong would not match that format.
            r.date_of_birth = (Long) in.readValue(Long.class.getClassLoader());
            r.issue_date = (Long) in.readValue(Long.class.getClassLoader());
            r.expiry_date = (Long) in.readValue(Long.class.getClassLoader());
            r.from_date = (Long) in.readValue(Long.class.getClassLoader());
            r.visa_no = in.readString();
            r.valid_for_country_code = in.readString();
            r.number_of_entries = in.readString();
            r.card_type = in.readString();
            r.card_company = in.readString();
            r.card_number = in.readString();
            r.issuing_bank = in.readString();
            r.name_on_card = in.readString();
            r.valid_thru = (Long) in.readValue(Long.class.getClassLoader());
            return r;
        }

        // Lets the platform allocate typed arrays of results.
        @Override
        public GScanDocumentResult[] newArray(int size) {
            return new GScanDocumentResult[size];
        }
    };

    /**
     * 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must mirror createFromParcel step for step: first_name is the first write and the first
        // read, and valid_thru is the 23rd of each.
        dest.writeString(first_name);
        dest.writeString(last_name);
        dest.writeString(gender);
        dest.writeString(code);
        dest.writeString(passport_no);
        dest.writeString(place_of_birth);
        dest.writeString(country_of_birth_code);
        dest.writeString(nationality_country_code);
        dest.writeString(issuing_authority);
        dest.writeString(place_of_issue);
        // writeValue tags each Long with its type, or writes a null marker for a missing date, so
        // the reader gets null back rather than 0.
        dest.writeValue(date_of_birth);
        dest.writeValue(issue_date);
        dest.writeValue(expiry_date);
        dest.writeValue(from_date);
        dest.writeString(visa_no);
        dest.writeString(valid_for_country_code);
        dest.writeString(number_of_entries);
        dest.writeString(card_type);
        dest.writeString(card_company);
        dest.writeString(card_number);
        dest.writeString(issuing_bank);
        dest.writeString(name_on_card);
        dest.writeValue(valid_thru);
    }
}
