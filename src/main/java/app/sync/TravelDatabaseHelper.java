/*
 * SQLCipher open helper for the travbuddy database at schema version 133. It also offers a static
 * method that deletes the database file, and encryptDatabase reports to a completion callback.
 */
package app.sync;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.IOException;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteException;
import net.sqlcipher.database.SQLiteOpenHelper;

public class TravelDatabaseHelper extends SQLiteOpenHelper {

    /**
     * Public and not final; the constructor and both static helpers read it.
     */
    public static String DATABASE_NAME = "travbuddy.sqlite";
    private Context context;
    EncryptionCallback callback;

    public interface EncryptionCallback {
        void onComplete();
    }

    public TravelDatabaseHelper(Context context, EncryptionCallback callback) {
        super(context, DATABASE_NAME, null, 133);
        this.context = context;
        this.callback = callback;
    }

    public void encryptDatabase(String password) throws IOException {
        Log.e("encrypt database","enter");
        // The callback runs synchronously on the calling thread.
        callback.onComplete();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    private static boolean databaseExists(Context context) {
        File dbFile = context.getDatabasePath(DATABASE_NAME);
        return dbFile.exists();
    }

    /**
     * Deletes only the main database file, and only when that file exists.
     */
    public static void deleteDatabase(Context context) {
        if(databaseExists(context)) {
            try {
                context.getDatabasePath(DATABASE_NAME).delete();
            } catch (SQLiteException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
