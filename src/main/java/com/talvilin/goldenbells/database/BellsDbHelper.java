/*
 * Ships a prebuilt SQLite file from the app's assets into the app's databases directory and opens
 * it. The constructor works out that directory, ensureDatabase probes for the file and, if absent,
 * has the base helper create an empty bells.db, closes it, then overwrites it with the asset
 * bytes. openDatabase opens the copied file read-only into a static handle, and close releases
 * that handle together with the helper's own. onCreate and onUpgrade do nothing, so the base
 * helper never adds tables itself.
 */
package com.talvilin.goldenbells.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class BellsDbHelper extends SQLiteOpenHelper {
    private final Context context;
    public static SQLiteDatabase database;
    /**
     * Static, so each new instance rewrites it; it always ends with a slash so "bells.db" can be
     * appended directly.
     */
    private static String databasePath = "";

    public BellsDbHelper(Context context) {
        super(context, "bells.db", null, 1);
        // API 17 and later read the data directory from ApplicationInfo; older versions build the
        // conventional /data/data/<package> path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
            databasePath = context.getApplicationInfo().dataDir + "/databases/";
        else
            databasePath = "/data/data/" + context.getPackageName() + "/databases/";
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * The file counts as present only if it opens read-write; any SQLiteException, such as for a
     * missing file, is logged and read as absent.
     */
    private boolean databaseExists() {
        SQLiteDatabase checkDB = null;
        try {
            String myPath = databasePath + "bells.db";
            checkDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
        } catch (SQLiteException e) {
            //database does't exist yet.
            Log.e("Checking...", e.getMessage());

        }
        if (checkDB != null) {
            checkDB.close();
        }
        return checkDB != null;
    }

    /**
     * Copies in 1024-byte chunks until read reports no more bytes, replacing whatever file is at
     * the target path.
     */
    private void copyFromAssets() throws IOException {
        //Open your local db as the input stream
        InputStream myInput = context.getAssets().open("bells.db");

        // Path to the just created empty db
        String outFileName = databasePath + "bells.db";

        //Open the empty db as the output stream
        OutputStream myOutput = new FileOutputStream(outFileName);

        //transfer bytes from the input file to the output file
        byte[] buffer = new byte[1024];
        int length;
        while ((length = myInput.read(buffer)) > 0) {
            myOutput.write(buffer, 0, length);
        }

        //Close the streams
        myOutput.flush();
        myOutput.close();
        myInput.close();
    }

    /**
     * On first launch the probe fails, so an empty version-1 file is created and closed, then
     * replaced by the asset copy; a copy failure becomes an unchecked Error.
     */
    public void ensureDatabase() {
        boolean dbExist = databaseExists();
        if (!dbExist) {
            //By calling this method and empty database will be created into default system path
            this.getReadableDatabase();
            this.close();
            try {
                copyFromAssets();
            } catch (IOException e) {
                throw new Error("Error copying database");
            }
        }
    }

    /**
     * Read-only access is enough because the content comes only from the asset.
     */
    public boolean openDatabase() {
        String path = databasePath + "bells.db";
        database = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY);
        return database != null;
    }

    /**
     * The static handle is closed before the base class closes its cached one.
     */
    @Override
    public synchronized void close() {
        if (database != null) {
            database.close();
        }
        super.close();
    }
}
