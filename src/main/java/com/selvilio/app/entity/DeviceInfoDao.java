/*
 * Maps DeviceInfo objects to and from rows of the SQLite table DEVICE_INFO by extending greenDAO's
 * AbstractDao, keyed by the Long id. The static createTable and dropTable set up or remove the
 * table. On writes the base class calls bindValues to copy an entity's fields into a prepared
 * statement, and after an insert it calls updateKeyAfterInsert to store the new row id. On reads,
 * readKey and readEntity turn cursor rows back into entities. Every method depends on one fixed
 * column order, ordinal 0 for id through 11 for sim_number, shared by Properties, the CREATE TABLE
 * text, the bind indexes and the cursor offsets.
 */
package com.selvilio.app.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "DEVICE_INFO".
*/
public class DeviceInfoDao extends AbstractDao<DeviceInfo, Long> {

    /**
     * Must equal the table name quoted in createTable and dropTable. The three are separate
     * literals, so renaming one without the others splits the mapping.
     */
    public static final String TABLENAME = "DEVICE_INFO";

    /**
     * Properties of entity DeviceInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives ordinal, Java type, field name, primary-key flag and column name.
         * Only Id is flagged as primary key, and it maps to _id rather than an upper-case name.
         * The ordinal is also the cursor offset used in readEntity; for example, Imei has ordinal
         * 5 and is read from offset + 5.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property App_version = new Property(1, String.class, "app_version", false, "APP_VERSION");
        public final static Property Build_version = new Property(2, String.class, "build_version", false, "BUILD_VERSION");
        public final static Property Sync_status = new Property(3, Integer.class, "sync_status", false, "SYNC_STATUS");
        public final static Property Gcm_regid = new Property(4, String.class, "gcm_regid", false, "GCM_REGID");
        public final static Property Imei = new Property(5, String.class, "imei", false, "IMEI");
        public final static Property Msisdn = new Property(6, String.class, "msisdn", false, "MSISDN");
        public final static Property Operator_name = new Property(7, String.class, "operator_name", false, "OPERATOR_NAME");
        public final static Property Phone_manufacturer = new Property(8, String.class, "phone_manufacturer", false, "PHONE_MANUFACTURER");
        public final static Property Phone_model = new Property(9, String.class, "phone_model", false, "PHONE_MODEL");
        public final static Property Primary_email = new Property(10, String.class, "primary_email", false, "PRIMARY_EMAIL");
        public final static Property Sim_number = new Property(11, String.class, "sim_number", false, "SIM_NUMBER");
    }

    /**
     * Both constructors only forward to AbstractDao; the second also hands over the session this
     * DAO belongs to.
     */
    public DeviceInfoDao(DaoConfig config) {
        super(config);
    }
    
    public DeviceInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so repeating it
        // on an existing table does nothing. With false it fails if the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is declared INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite makes it the row id. When
        // no id is bound, SQLite assigns one larger than any used before rather than reusing a
        // deleted one.
        db.execSQL("CREATE TABLE " + constraint + "\"DEVICE_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE ," + // 0: id
                "\"APP_VERSION\" TEXT," + // 1: app_version
                "\"BUILD_VERSION\" TEXT," + // 2: build_version
                "\"SYNC_STATUS\" INTEGER," + // 3: sync_status
                "\"GCM_REGID\" TEXT," + // 4: gcm_regid
                "\"IMEI\" TEXT," + // 5: imei
                "\"MSISDN\" TEXT," + // 6: msisdn
                "\"OPERATOR_NAME\" TEXT," + // 7: operator_name
                "\"PHONE_MANUFACTURER\" TEXT," + // 8: phone_manufacturer
                "\"PHONE_MODEL\" TEXT," + // 9: phone_model
                "\"PRIMARY_EMAIL\" TEXT," + // 10: primary_email
                "\"SIM_NUMBER\" TEXT);"); // 11: sim_number
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists true adds IF EXISTS, so dropping a table that is absent is not an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DEVICE_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DeviceInfo entity) {
        // Null fields below are skipped rather than bound, which makes clearing first necessary.
        // On a reused statement an earlier entity's value would otherwise stay in that slot,
        // whereas a cleared slot is NULL.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 unbound, so the insert stores NULL in _id and SQLite picks
        // the key, which updateKeyAfterInsert then copies back.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String app_version = entity.getApp_version();
        if (app_version != null) {
            stmt.bindString(2, app_version);
        }
 
        String build_version = entity.getBuild_version();
        if (build_version != null) {
            stmt.bindString(3, build_version);
        }
 
        Integer sync_status = entity.getSync_status();
        if (sync_status != null) {
            // The Integer is widened to long because the statement offers bindLong for
            // whole-number values.
            stmt.bindLong(4, sync_status);
        }
 
        String gcm_regid = entity.getGcm_regid();
        if (gcm_regid != null) {
            stmt.bindString(5, gcm_regid);
        }
 
        String imei = entity.getImei();
        if (imei != null) {
            stmt.bindString(6, imei);
        }
 
        String msisdn = entity.getMsisdn();
        if (msisdn != null) {
            stmt.bindString(7, msisdn);
        }
 
        String operator_name = entity.getOperator_name();
        if (operator_name != null) {
            stmt.bindString(8, operator_name);
        }
 
        String phone_manufacturer = entity.getPhone_manufacturer();
        if (phone_manufacturer != null) {
            stmt.bindString(9, phone_manufacturer);
        }
 
        String phone_model = entity.getPhone_model();
        if (phone_model != null) {
            stmt.bindString(10, phone_model);
        }
 
        String primary_email = entity.getPrimary_email();
        if (primary_email != null) {
            stmt.bindString(11, primary_email);
        }
 
        // Parameter indexes run one ahead of ordinals because statement parameters count from 1;
        // sim_number, ordinal 11, goes to index 12.
        String sim_number = entity.getSim_number();
        if (sim_number != null) {
            stmt.bindString(12, sim_number);
        }
    }

    /**
     * Same bindings as the DatabaseStatement overload, for Android's SQLiteStatement. The two must
     * keep identical indexes and null handling, or rows written by the two paths would differ.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DeviceInfo entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String app_version = entity.getApp_version();
        if (app_version != null) {
            stmt.bindString(2, app_version);
        }
 
        String build_version = entity.getBuild_version();
        if (build_version != null) {
            stmt.bindString(3, build_version);
        }
 
        Integer sync_status = entity.getSync_status();
        if (sync_status != null) {
            stmt.bindLong(4, sync_status);
        }
 
        String gcm_regid = entity.getGcm_regid();
        if (gcm_regid != null) {
            stmt.bindString(5, gcm_regid);
        }
 
        String imei = entity.getImei();
        if (imei != null) {
            stmt.bindString(6, imei);
        }
 
        String msisdn = entity.getMsisdn();
        if (msisdn != null) {
            stmt.bindString(7, msisdn);
        }
 
        String operator_name = entity.getOperator_name();
        if (operator_name != null) {
            stmt.bindString(8, operator_name);
        }
 
        String phone_manufacturer = entity.getPhone_manufacturer();
        if (phone_manufacturer != null) {
            stmt.bindString(9, phone_manufacturer);
        }
 
        String phone_model = entity.getPhone_model();
        if (phone_model != null) {
            stmt.bindString(10, phone_model);
        }
 
        String primary_email = entity.getPrimary_email();
        if (primary_email != null) {
            stmt.bindString(11, primary_email);
        }
 
        String sim_number = entity.getSim_number();
        if (sim_number != null) {
            stmt.bindString(12, sim_number);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset + 0. The isNull check comes first so a NULL key
        // becomes null rather than a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public DeviceInfo readEntity(Cursor cursor, int offset) {
        // Builds a new entity from the row's twelve consecutive columns starting at offset. With
        // offset 3, for example, id comes from column 3 and sim_number from column 14. Each column
        // is checked with isNull so that NULL stays null in the entity.
        DeviceInfo entity = new DeviceInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // app_version
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // build_version
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // sync_status
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // gcm_regid
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // imei
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // msisdn
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // operator_name
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // phone_manufacturer
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // phone_model
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // primary_email
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11) // sim_number
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, DeviceInfo entity, int offset) {
        // Refreshes an existing instance in place with the same column mapping as the constructor
        // path. Every field is overwritten, including with null for NULL columns.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setApp_version(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setBuild_version(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSync_status(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setGcm_regid(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setImei(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setMsisdn(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setOperator_name(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setPhone_manufacturer(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setPhone_model(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setPrimary_email(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setSim_number(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(DeviceInfo entity, long rowId) {
        // Copies the row id SQLite assigned into the entity, so later updates and getKey see the
        // stored key. The same value is returned as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(DeviceInfo entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DeviceInfo entity) {
        // Calls entity.getId() with no null check, so the entity must be non-null here. Returns
        // true once an id is present, whether from an insert or set by the caller.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true declares the entity changeable after creation, which updateKeyAfterInsert
        // and the three-argument readEntity both rely on.
        return true;
    }
    
}
