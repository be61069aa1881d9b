/*
 * Opens the local SQLite database that holds one table of followed stops. The framework calls
 * onCreate on first open to build the table. It calls onUpgrade when the stored version is lower
 * than the current one, and that drops and recreates the table, discarding every stored row.
 */
package com.draronia.nextbus.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class FollowDataHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "bjtraffic.db";
    /**
     * Raising this value makes onUpgrade run on existing databases, which deletes all saved
     * follows.
     */
    private static final int DATABASE_CURRENT_VERSION = 1;

    public static final String FOLLOW_TABLE = "follow_data";

    /**
     * The _id key is never used by the saver, which matches rows on line_id, target_num and
     * target_station together. target_num is declared TEXT but is written from an int and read
     * back with getInt.
     */
    private String mFollowDataCreateSql = "CREATE TABLE " + FOLLOW_TABLE
            + " (_id INTEGER PRIMARY KEY AUTOINCREMENT" + ", line_name TEXT"
            + ", line_id TEXT" + ", target_station TEXT"
            + ", target_num TEXT" + ", add_time LONG" + ", state INTEGER"
            + "  ); ";

    public FollowDataHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_CURRENT_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        log("create followdata table");
        createNewTable(db);
    }

    private void createNewTable(SQLiteDatabase db) {
        db.execSQL(mFollowDataCreateSql);

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        dropOldTable(db);
        createNewTable(db);
    }

    private void dropOldTable(SQLiteDatabase db) {
        String tableName = FOLLOW_TABLE;
        db.execSQL("DROP TABLE IF EXISTS " + tableName);
    }

    private void log(String msg) {
        Log.d(FollowDataHelper.class.getSimpleName(), msg);
    }

}
