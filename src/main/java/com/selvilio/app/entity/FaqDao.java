/*
 * Maps Faq beans to and from the FAQ SQLite table through greenDAO's AbstractDao, keyed by the
 * Long id. createTable and dropTable manage the schema. The two bindValues methods copy a bean
 * into a prepared statement's parameters, and readKey and readEntity turn a cursor row back into a
 * key or a bean. All of them depend on one fixed column order, with id first and url eleventh,
 * which the Properties ordinals also record. Inserting a bean with no id lets SQLite choose one,
 * and updateKeyAfterInsert then stores it back into the bean.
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
 * DAO for table "FAQ".
*/
public class FaqDao extends AbstractDao<Faq, Long> {

    public static final String TABLENAME = "FAQ";

    /**
     * Properties of entity Faq.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, property name, primary-key flag and column name. Only
         * Id is flagged as the key, and it maps to the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Each ordinal is the cursor column read below, and the bind index is the ordinal plus
         * one. These must stay in step with the CREATE TABLE column list.
         */
        public final static Property Category_id = new Property(1, String.class, "category_id", false, "CATEGORY_ID");
        public final static Property Priority = new Property(2, Integer.class, "priority", false, "PRIORITY");
        public final static Property Title = new Property(3, String.class, "title", false, "TITLE");
        public final static Property Description = new Property(4, String.class, "description", false, "DESCRIPTION");
        public final static Property Image = new Property(5, String.class, "image", false, "IMAGE");
        public final static Property Alignment = new Property(6, String.class, "alignment", false, "ALIGNMENT");
        public final static Property Deep_link_text = new Property(7, String.class, "deep_link_text", false, "DEEP_LINK_TEXT");
        public final static Property Deeplink = new Property(8, String.class, "deeplink", false, "DEEPLINK");
        public final static Property Position = new Property(9, Integer.class, "position", false, "POSITION");
        public final static Property Url = new Property(10, String.class, "url", false, "URL");
    }

    public FaqDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Besides the configuration, this constructor also hands a DaoSession to the superclass.
     */
    public FaqDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "FAQ" (...).
        // Calling it on a database that already has the table then does nothing instead of
        // failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT makes SQLite assign ids above any ever used in this table, so a deleted
        // row's id is not handed out again. The other columns have no constraints and accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"FAQ\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE ," + // 0: id
                "\"CATEGORY_ID\" TEXT," + // 1: category_id
                "\"PRIORITY\" INTEGER," + // 2: priority
                "\"TITLE\" TEXT," + // 3: title
                "\"DESCRIPTION\" TEXT," + // 4: description
                "\"IMAGE\" TEXT," + // 5: image
                "\"ALIGNMENT\" TEXT," + // 6: alignment
                "\"DEEP_LINK_TEXT\" TEXT," + // 7: deep_link_text
                "\"DEEPLINK\" TEXT," + // 8: deeplink
                "\"POSITION\" INTEGER," + // 9: position
                "\"URL\" TEXT);"); // 10: url
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, execSQL fails if the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FAQ\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Faq entity) {
        // Clearing first matters because a field that is null is skipped below. Without it, that
        // parameter would keep whatever an earlier bind left instead of being NULL.
        stmt.clearBindings();
 
        // SQL parameters count from 1, so ordinal 0 binds at 1. A null id leaves parameter 1 NULL,
        // which lets an insert have SQLite choose the key.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String category_id = entity.getCategory_id();
        if (category_id != null) {
            stmt.bindString(2, category_id);
        }
 
        Integer priority = entity.getPriority();
        if (priority != null) {
            // The Integer is widened to long for binding. Reading uses getInt, so any int value
            // survives the round trip.
            stmt.bindLong(3, priority);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(5, description);
        }
 
        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(6, image);
        }
 
        String alignment = entity.getAlignment();
        if (alignment != null) {
            stmt.bindString(7, alignment);
        }
 
        String deep_link_text = entity.getDeep_link_text();
        if (deep_link_text != null) {
            stmt.bindString(8, deep_link_text);
        }
 
        String deeplink = entity.getDeeplink();
        if (deeplink != null) {
            stmt.bindString(9, deeplink);
        }
 
        Integer position = entity.getPosition();
        if (position != null) {
            stmt.bindLong(10, position);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(11, url);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Faq entity) {
        // Binds exactly as the DatabaseStatement overload above, for Android's SQLiteStatement
        // type, so a change to one must be made to both.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String category_id = entity.getCategory_id();
        if (category_id != null) {
            stmt.bindString(2, category_id);
        }
 
        Integer priority = entity.getPriority();
        if (priority != null) {
            stmt.bindLong(3, priority);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(5, description);
        }
 
        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(6, image);
        }
 
        String alignment = entity.getAlignment();
        if (alignment != null) {
            stmt.bindString(7, alignment);
        }
 
        String deep_link_text = entity.getDeep_link_text();
        if (deep_link_text != null) {
            stmt.bindString(8, deep_link_text);
        }
 
        String deeplink = entity.getDeeplink();
        if (deeplink != null) {
            stmt.bindString(9, deeplink);
        }
 
        Integer position = entity.getPosition();
        if (position != null) {
            stmt.bindLong(10, position);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(11, url);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at the offset. It returns null for NULL, because getLong alone
        // yields a primitive.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Faq readEntity(Cursor cursor, int offset) {
        // The isNull checks turn NULL columns into null fields, since getLong and getInt return
        // primitives. The offset shifts all eleven reads: with offset 3, id comes from column 3
        // and url from column 13.
        Faq entity = new Faq( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // category_id
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // priority
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // title
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // description
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // image
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // alignment
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // deep_link_text
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // deeplink
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // position
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10) // url
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Faq entity, int offset) {
        // Overwrites every field of an existing bean from the row, id included, using the same
        // offsets as the reader above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCategory_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPriority(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDescription(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setImage(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setAlignment(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDeep_link_text(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setDeeplink(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setPosition(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setUrl(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Faq entity, long rowId) {
        // Receives the row id SQLite assigned to the insert and stores it so that later getKey and
        // hasKey see it. For example, a bean inserted with a null id that gets rowId 7 ends up
        // with id 7, and 7 is returned.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Faq entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Faq entity) {
        // Expects a non-null entity. Returns true once an id has been set, either by the caller or
        // by updateKeyAfterInsert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
