/*
 * Stand-in for SQLCipher's net.sqlcipher.database.SQLiteDatabase on the JVM, where SQLCipher's
 * native library does not load. Each call hands on to an open database of Android's SQLite
 * (android.database.sqlite.SQLiteDatabase). Android's SQLite has no encryption: the file that
 * SQLiteOpenHelper opens with a key is stored as plain SQLite.
 */
package net.sqlcipher.database;

import android.content.Context;
import android.database.CursorWrapper;

/**
 * An open database, as SQLiteOpenHelper hands it out; holds the platform database it runs on.
 */
public class SQLiteDatabase {

    /** Creates cursors for queries; the open helpers here are given none and pass null. */
    public interface CursorFactory {
    }

    private final android.database.sqlite.SQLiteDatabase database;

    SQLiteDatabase(android.database.sqlite.SQLiteDatabase database) {
        this.database = database;
    }

    /**
     * SQLCipher loads its native library here. The platform's SQLite is part of the runtime, so
     * there is nothing to load.
     */
    public static void loadLibs(Context context) {
    }

    public void execSQL(String sql) {
        try {
            database.execSQL(sql);
        } catch (android.database.sqlite.SQLiteException e) {
            throw new SQLiteException(e);
        }
    }

    public void execSQL(String sql, Object[] bindArgs) {
        try {
            database.execSQL(sql, bindArgs);
        } catch (android.database.sqlite.SQLiteException e) {
            throw new SQLiteException(e);
        }
    }

    public net.sqlcipher.Cursor rawQuery(String sql, String[] selectionArgs) {
        try {
            return new PlatformCursor(database.rawQuery(sql, selectionArgs));
        } catch (android.database.sqlite.SQLiteException e) {
            throw new SQLiteException(e);
        }
    }

    public SQLiteStatement compileStatement(String sql) {
        try {
            return new SQLiteStatement(database.compileStatement(sql));
        } catch (android.database.sqlite.SQLiteException e) {
            throw new SQLiteException(e);
        }
    }

    public void beginTransaction() {
        database.beginTransaction();
    }

    public void setTransactionSuccessful() {
        database.setTransactionSuccessful();
    }

    public void endTransaction() {
        database.endTransaction();
    }

    public boolean inTransaction() {
        return database.inTransaction();
    }

    public boolean isDbLockedByCurrentThread() {
        return database.isDbLockedByCurrentThread();
    }

    public boolean isOpen() {
        return database.isOpen();
    }

    public void close() {
        database.close();
    }

    /** A platform cursor seen through the SQLCipher cursor type. */
    private static final class PlatformCursor extends CursorWrapper implements net.sqlcipher.Cursor {
        PlatformCursor(android.database.Cursor cursor) {
            super(cursor);
        }
    }
}
