/*
 * Maps BannerIapu objects to and from the BANNER_IAPU SQLite table for greenDAO's AbstractDao,
 * keyed by the Long id in column _id. createTable and dropTable manage the schema, both bindValues
 * overloads copy the 24 fields into a prepared statement, and readKey and the two readEntity
 * methods copy a cursor row back. Each column keeps one number throughout: Properties ordinal n is
 * bind index n + 1 and cursor column offset + n, from 0 for _id to 23 for REF_ID. Changing a
 * column therefore means editing all of these and the constructor order. After an insert,
 * updateKeyAfterInsert writes the new row id into the entity.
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
 * DAO for table "BANNER_IAPU".
*/
public class BannerIapuDao extends AbstractDao<BannerIapu, Long> {

    public static final String TABLENAME = "BANNER_IAPU";

    /**
     * Properties of entity BannerIapu.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals run 0 to 23 with no gaps. Only Id is flagged as primary key, and it is mapped
         * to _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Client_id = new Property(1, String.class, "client_id", false, "CLIENT_ID");
        public final static Property Category = new Property(2, String.class, "category", false, "CATEGORY");
        /**
         * Priority is Integer while Inapp_start_hour and Inapp_end_hour are Long. All three use
         * INTEGER columns, and the Java type decides whether readEntity calls getInt or getLong.
         */
        public final static Property Priority = new Property(3, Integer.class, "priority", false, "PRIORITY");
        public final static Property Position = new Property(4, String.class, "position", false, "POSITION");
        public final static Property Inapp_show_criteria = new Property(5, String.class, "inapp_show_criteria", false, "INAPP_SHOW_CRITERIA");
        public final static Property Track_id = new Property(6, String.class, "track_id", false, "TRACK_ID");
        public final static Property Inapp_start_hour = new Property(7, Long.class, "inapp_start_hour", false, "INAPP_START_HOUR");
        public final static Property Inapp_end_hour = new Property(8, Long.class, "inapp_end_hour", false, "INAPP_END_HOUR");
        public final static Property Deals_id = new Property(9, String.class, "deals_id", false, "DEALS_ID");
        public final static Property Inapp_redirection = new Property(10, String.class, "inapp_redirection", false, "INAPP_REDIRECTION");
        public final static Property Inapp_logo = new Property(11, String.class, "inapp_logo", false, "INAPP_LOGO");
        public final static Property Inapp_category = new Property(12, String.class, "inapp_category", false, "INAPP_CATEGORY");
        /**
         * The "_2" properties take ordinals 13 to 16, ahead of Inapp_title at 19 and
         * Inapp_cta_text at 20, so name order is not column order.
         */
        public final static Property Inapp_title_2 = new Property(13, String.class, "inapp_title_2", false, "INAPP_TITLE_2");
        public final static Property Inapp_cta_text_2 = new Property(14, String.class, "inapp_cta_text_2", false, "INAPP_CTA_TEXT_2");
        public final static Property Inapp_intro_2 = new Property(15, String.class, "inapp_intro_2", false, "INAPP_INTRO_2");
        public final static Property Inapp_content_2 = new Property(16, String.class, "inapp_content_2", false, "INAPP_CONTENT_2");
        public final static Property Inapp_banner_type = new Property(17, String.class, "inapp_banner_type", false, "INAPP_BANNER_TYPE");
        public final static Property Inapp_banner = new Property(18, String.class, "inapp_banner", false, "INAPP_BANNER");
        public final static Property Inapp_title = new Property(19, String.class, "inapp_title", false, "INAPP_TITLE");
        public final static Property Inapp_cta_text = new Property(20, String.class, "inapp_cta_text", false, "INAPP_CTA_TEXT");
        public final static Property Header = new Property(21, String.class, "header", false, "HEADER");
        public final static Property Inapp_close_cta_text = new Property(22, String.class, "inapp_close_cta_text", false, "INAPP_CLOSE_CTA_TEXT");
        public final static Property Ref_id = new Property(23, String.class, "ref_id", false, "REF_ID");
    }

    public BannerIapuDao(DaoConfig config) {
        super(config);
    }
    
    public BannerIapuDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL reads CREATE TABLE IF NOT EXISTS "BANNER_IAPU" (...), so
        // running it against an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // INTEGER PRIMARY KEY lets SQLite fill _id when NULL is inserted, and AUTOINCREMENT stops
        // the ids of deleted rows from being reused. The trailing number on each line is the
        // Properties ordinal.
        db.execSQL("CREATE TABLE " + constraint + "\"BANNER_IAPU\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE ," + // 0: id
                "\"CLIENT_ID\" TEXT," + // 1: client_id
                "\"CATEGORY\" TEXT," + // 2: category
                "\"PRIORITY\" INTEGER," + // 3: priority
                "\"POSITION\" TEXT," + // 4: position
                "\"INAPP_SHOW_CRITERIA\" TEXT," + // 5: inapp_show_criteria
                "\"TRACK_ID\" TEXT," + // 6: track_id
                "\"INAPP_START_HOUR\" INTEGER," + // 7: inapp_start_hour
                "\"INAPP_END_HOUR\" INTEGER," + // 8: inapp_end_hour
                "\"DEALS_ID\" TEXT," + // 9: deals_id
                "\"INAPP_REDIRECTION\" TEXT," + // 10: inapp_redirection
                "\"INAPP_LOGO\" TEXT," + // 11: inapp_logo
                "\"INAPP_CATEGORY\" TEXT," + // 12: inapp_category
                "\"INAPP_TITLE_2\" TEXT," + // 13: inapp_title_2
                "\"INAPP_CTA_TEXT_2\" TEXT," + // 14: inapp_cta_text_2
                "\"INAPP_INTRO_2\" TEXT," + // 15: inapp_intro_2
                "\"INAPP_CONTENT_2\" TEXT," + // 16: inapp_content_2
                "\"INAPP_BANNER_TYPE\" TEXT," + // 17: inapp_banner_type
                "\"INAPP_BANNER\" TEXT," + // 18: inapp_banner
                "\"INAPP_TITLE\" TEXT," + // 19: inapp_title
                "\"INAPP_CTA_TEXT\" TEXT," + // 20: inapp_cta_text
                "\"HEADER\" TEXT," + // 21: header
                "\"INAPP_CLOSE_CTA_TEXT\" TEXT," + // 22: inapp_close_cta_text
                "\"REF_ID\" TEXT);"); // 23: ref_id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, execSQL fails if the table is missing; a drop that succeeds removes
        // every stored row.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BANNER_IAPU\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BannerIapu entity) {
        // One statement serves many entities and null fields are skipped below. Clearing first is
        // what turns each skipped field into NULL rather than the value left from the previous
        // entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so an insert gets its id from SQLite and
        // updateKeyAfterInsert copies it back.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String client_id = entity.getClient_id();
        if (client_id != null) {
            stmt.bindString(2, client_id);
        }
 
        String category = entity.getCategory();
        if (category != null) {
            stmt.bindString(3, category);
        }
 
        Integer priority = entity.getPriority();
        // priority has ordinal 3 and binds at index 4; the Integer widens to long for bindLong.
        if (priority != null) {
            stmt.bindLong(4, priority);
        }
 
        String position = entity.getPosition();
        if (position != null) {
            stmt.bindString(5, position);
        }
 
        String inapp_show_criteria = entity.getInapp_show_criteria();
        if (inapp_show_criteria != null) {
            stmt.bindString(6, inapp_show_criteria);
        }
 
        String track_id = entity.getTrack_id();
        if (track_id != null) {
            stmt.bindString(7, track_id);
        }
 
        Long inapp_start_hour = entity.getInapp_start_hour();
        // The hour values are bound unchanged, whatever their range; null ones stay NULL.
        if (inapp_start_hour != null) {
            stmt.bindLong(8, inapp_start_hour);
        }
 
        Long inapp_end_hour = entity.getInapp_end_hour();
        if (inapp_end_hour != null) {
            stmt.bindLong(9, inapp_end_hour);
        }
 
        String deals_id = entity.getDeals_id();
        if (deals_id != null) {
            stmt.bindString(10, deals_id);
        }
 
        String inapp_redirection = entity.getInapp_redirection();
        if (inapp_redirection != null) {
            stmt.bindString(11, inapp_redirection);
        }
 
        String inapp_logo = entity.getInapp_logo();
        if (inapp_logo != null) {
            stmt.bindString(12, inapp_logo);
        }
 
        String inapp_category = entity.getInapp_category();
        if (inapp_category != null) {
            stmt.bindString(13, inapp_category);
        }
 
        String inapp_title_2 = entity.getInapp_title_2();
        if (inapp_title_2 != null) {
            // inapp_title_2 binds at 14 while inapp_title binds at 20, because indices follow the
            // Properties ordinals, not the names.
            stmt.bindString(14, inapp_title_2);
        }
 
        String inapp_cta_text_2 = entity.getInapp_cta_text_2();
        if (inapp_cta_text_2 != null) {
            stmt.bindString(15, inapp_cta_text_2);
        }
 
        String inapp_intro_2 = entity.getInapp_intro_2();
        if (inapp_intro_2 != null) {
            stmt.bindString(16, inapp_intro_2);
        }
 
        String inapp_content_2 = entity.getInapp_content_2();
        if (inapp_content_2 != null) {
            stmt.bindString(17, inapp_content_2);
        }
 
        String inapp_banner_type = entity.getInapp_banner_type();
        if (inapp_banner_type != null) {
            stmt.bindString(18, inapp_banner_type);
        }
 
        String inapp_banner = entity.getInapp_banner();
        if (inapp_banner != null) {
            stmt.bindString(19, inapp_banner);
        }
 
        String inapp_title = entity.getInapp_title();
        if (inapp_title != null) {
            stmt.bindString(20, inapp_title);
        }
 
        String inapp_cta_text = entity.getInapp_cta_text();
        if (inapp_cta_text != null) {
            stmt.bindString(21, inapp_cta_text);
        }
 
        String header = entity.getHeader();
        if (header != null) {
            stmt.bindString(22, header);
        }
 
        String inapp_close_cta_text = entity.getInapp_close_cta_text();
        if (inapp_close_cta_text != null) {
            stmt.bindString(23, inapp_close_cta_text);
        }
 
        String ref_id = entity.getRef_id();
        if (ref_id != null) {
            // ref_id is last, with ordinal 23 at index 24; binding past the statement's parameter
            // count would fail.
            stmt.bindString(24, ref_id);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, for Android's SQLiteStatement. A column
     * added or moved must be changed in both, or the two write paths store different rows.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, BannerIapu entity) {
        // Cleared for the same reason as above: a skipped null field must bind as NULL, not as a
        // leftover value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String client_id = entity.getClient_id();
        if (client_id != null) {
            stmt.bindString(2, client_id);
        }
 
        String category = entity.getCategory();
        if (category != null) {
            stmt.bindString(3, category);
        }
 
        Integer priority = entity.getPriority();
        if (priority != null) {
            stmt.bindLong(4, priority);
        }
 
        String position = entity.getPosition();
        if (position != null) {
            stmt.bindString(5, position);
        }
 
        String inapp_show_criteria = entity.getInapp_show_criteria();
        if (inapp_show_criteria != null) {
            stmt.bindString(6, inapp_show_criteria);
        }
 
        String track_id = entity.getTrack_id();
        if (track_id != null) {
            stmt.bindString(7, track_id);
        }
 
        Long inapp_start_hour = entity.getInapp_start_hour();
        if (inapp_start_hour != null) {
            stmt.bindLong(8, inapp_start_hour);
        }
 
        Long inapp_end_hour = entity.getInapp_end_hour();
        if (inapp_end_hour != null) {
            stmt.bindLong(9, inapp_end_hour);
        }
 
        String deals_id = entity.getDeals_id();
        if (deals_id != null) {
            stmt.bindString(10, deals_id);
        }
 
        String inapp_redirection = entity.getInapp_redirection();
        if (inapp_redirection != null) {
            stmt.bindString(11, inapp_redirection);
        }
 
        String inapp_logo = entity.getInapp_logo();
        if (inapp_logo != null) {
            stmt.bindString(12, inapp_logo);
        }
 
        String inapp_category = entity.getInapp_category();
        if (inapp_category != null) {
            stmt.bindString(13, inapp_category);
        }
 
        String inapp_title_2 = entity.getInapp_title_2();
        if (inapp_title_2 != null) {
            stmt.bindString(14, inapp_title_2);
        }
 
        String inapp_cta_text_2 = entity.getInapp_cta_text_2();
        if (inapp_cta_text_2 != null) {
            stmt.bindString(15, inapp_cta_text_2);
        }
 
        String inapp_intro_2 = entity.getInapp_intro_2();
        if (inapp_intro_2 != null) {
            stmt.bindString(16, inapp_intro_2);
        }
 
        String inapp_content_2 = entity.getInapp_content_2();
        if (inapp_content_2 != null) {
            stmt.bindString(17, inapp_content_2);
        }
 
        String inapp_banner_type = entity.getInapp_banner_type();
        if (inapp_banner_type != null) {
            stmt.bindString(18, inapp_banner_type);
        }
 
        String inapp_banner = entity.getInapp_banner();
        if (inapp_banner != null) {
            stmt.bindString(19, inapp_banner);
        }
 
        String inapp_title = entity.getInapp_title();
        if (inapp_title != null) {
            stmt.bindString(20, inapp_title);
        }
 
        String inapp_cta_text = entity.getInapp_cta_text();
        if (inapp_cta_text != null) {
            stmt.bindString(21, inapp_cta_text);
        }
 
        String header = entity.getHeader();
        if (header != null) {
            stmt.bindString(22, header);
        }
 
        String inapp_close_cta_text = entity.getInapp_close_cta_text();
        if (inapp_close_cta_text != null) {
            stmt.bindString(23, inapp_close_cta_text);
        }
 
        String ref_id = entity.getRef_id();
        if (ref_id != null) {
            stmt.bindString(24, ref_id);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset. Checking isNull first makes a NULL _id give a null
        // key instead of a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public BannerIapu readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the row, so rows with other columns in
        // front still work. With offset 2, priority comes from column 5 and ref_id from column 25.
        // Each column is tested with isNull first, so NULL gives null rather than 0.
        BannerIapu entity = new BannerIapu( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // client_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // category
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // priority
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // position
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // inapp_show_criteria
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // track_id
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // inapp_start_hour
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // inapp_end_hour
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // deals_id
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // inapp_redirection
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // inapp_logo
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // inapp_category
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // inapp_title_2
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // inapp_cta_text_2
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // inapp_intro_2
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // inapp_content_2
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // inapp_banner_type
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // inapp_banner
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // inapp_title
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // inapp_cta_text
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // header
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // inapp_close_cta_text
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23) // ref_id
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, BannerIapu entity, int offset) {
        // Fills an existing instance in the same column order, overwriting every field including
        // id, so a NULL column clears whatever the entity held.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setClient_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCategory(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // A NULL priority becomes null rather than 0, because isNull is tested before getInt.
        entity.setPriority(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setPosition(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setInapp_show_criteria(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTrack_id(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        // getLong matches the Long fields, so the hour columns keep the full long range on
        // reading.
        entity.setInapp_start_hour(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setInapp_end_hour(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setDeals_id(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setInapp_redirection(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setInapp_logo(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setInapp_category(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setInapp_title_2(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setInapp_cta_text_2(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setInapp_intro_2(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setInapp_content_2(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setInapp_banner_type(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setInapp_banner(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setInapp_title(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setInapp_cta_text(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setHeader(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setInapp_close_cta_text(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setRef_id(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(BannerIapu entity, long rowId) {
        // rowId is the id SQLite assigned on insert. Writing it into the entity makes hasKey true
        // and getKey return it, and it is also the return value.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(BannerIapu entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BannerIapu entity) {
        // Precondition: entity is non-null, because getId is called on it directly. Returns true
        // once an id has been set, either by the caller or by updateKeyAfterInsert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true marks instances as mutable to the base class; updateKeyAfterInsert and the
        // three-argument readEntity both write into existing objects.
        return true;
    }
    
}
