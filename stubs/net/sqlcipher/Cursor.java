/*
 * Stand-in for SQLCipher's net.sqlcipher.Cursor on the JVM, where SQLCipher's native library does
 * not load. The cursors behind it are Android's own SQLite cursors (android.database.sqlite).
 */
package net.sqlcipher;

/**
 * The cursor type that SQLiteDatabase.rawQuery returns; it adds nothing to Android's Cursor.
 */
public interface Cursor extends android.database.Cursor {
}
