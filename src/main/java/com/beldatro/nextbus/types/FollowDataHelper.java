/*
 * Opens the bjtraffic.db SQLite database at schema version 1 and creates its single follow_data
 * table on first use. FollowsDataSaver reads and writes that table through this helper.
 */
package com.beldatro.nextbus.types;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class FollowDataHelper extends SQLiteOpenHelper
{
  private static final int DATABASE_CURRENT_VERSION = 1;
  private static final String DATABASE_NAME = "bjtraffic.db";
  public static final String FOLLOW_TABLE = "follow_data";
  /**
   * These column names must match the ones FollowsDataSaver uses in its queries and ContentValues.
   */
  private String mFollowDataCreateSql = "CREATE TABLE follow_data (_id INTEGER PRIMARY KEY AUTOINCREMENT, line_name TEXT, line_id TEXT, target_station TEXT, target_num TEXT, add_time LONG, state INTEGER  ); ";

  public FollowDataHelper(Context context)
  {
    super(context, "bjtraffic.db", null, 1);
  }

  private void createNewTable(SQLiteDatabase database)
  {
    database.execSQL(this.mFollowDataCreateSql);
  }

  private void dropOldTable(SQLiteDatabase database)
  {
    database.execSQL("DROP TABLE IF EXISTS " + "follow_data");
  }

  private void log(String message)
  {
  }

  public void onCreate(SQLiteDatabase database)
  {
    log("create followdata table");
    createNewTable(database);
  }

  public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion)
  {
    // Any upgrade drops the table and recreates it empty, so every stored follow is lost when the
    // version rises.
    dropOldTable(database);
    createNewTable(database);
  }
}
