/*
 * Stand-in for SQLCipher's net.sqlcipher.database.SQLiteException on the JVM, where SQLCipher's
 * native library does not load. The stand-in SQLiteDatabase, SQLiteStatement and SQLiteOpenHelper
 * throw it where Android's SQLite (android.database.sqlite), which does their work, throws its own
 * SQLiteException.
 */
package net.sqlcipher.database;

import android.database.SQLException;

/**
 * An SQLite error reported through the SQLCipher API.
 */
public class SQLiteException extends SQLException {

    public SQLiteException(String error) {
        super(error);
    }

    SQLiteException(android.database.sqlite.SQLiteException cause) {
        super(cause.getMessage(), cause);
    }
}
