/*
 * Reads and writes followed-stop records in the follow table, opening a database from
 * FollowDataHelper on each public call and closing it before returning. Saving is an upsert: a row
 * is found by line id, station number and target station together, then updated if present or
 * inserted otherwise. top first clears the state column on every row, then rewrites the given
 * record. Each write (save, delete, top) ends by sending a follow_data_change broadcast through
 * the application instance so listeners can reload.
 */
package com.draronia.nextbus.follows;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.draronia.bjtraffic.BJTrafficApplication;
import com.draronia.nextbus.db.FollowDataColumns;
import com.draronia.nextbus.db.FollowDataHelper;
import com.draronia.nextbus.types.FollowsData;

import java.util.ArrayList;
import java.util.List;

public class FollowsDataSaver {

    /**
     * Built from the application instance rather than a Context passed in, so a saver can be
     * created anywhere.
     */
    private FollowDataHelper mFollowDataHelper;

    public FollowsDataSaver() {
        mFollowDataHelper = new FollowDataHelper(BJTrafficApplication.mINSTANCE);
    }

    /**
     * Returns every row in query order as FollowsData. On an empty table, moveToFirst leaves the
     * cursor after the last row, so the loop never runs and an empty list is returned.
     */
    public List<FollowsData> getAllFollowsData() {
        List<FollowsData> lineDataList = new ArrayList<FollowsData>();
        SQLiteDatabase readableDatabase = mFollowDataHelper
                .getReadableDatabase();
        Cursor cursor = readableDatabase.query(FollowDataHelper.FOLLOW_TABLE,
                null, null, null, null, null, null);
        cursor.moveToFirst();
        while (cursor.isAfterLast() == false) {
            FollowsData followsData = createFollowsData(cursor);
            if (followsData != null) {
                lineDataList.add(followsData);
            }
            cursor.moveToNext();
        }
        if (!cursor.isClosed()) {
            cursor.close();
        }
        readableDatabase.close();
        return lineDataList;
    }

    /**
     * Counts rows by querying every column of the whole table and taking the cursor's size.
     */
    public int getFollowDataCount() {
        SQLiteDatabase readableDatabase = mFollowDataHelper
                .getReadableDatabase();
        Cursor cursor = readableDatabase.query(FollowDataHelper.FOLLOW_TABLE,
                null, null, null, null, null, null);
        int count = cursor.getCount();
        cursor.close();
        readableDatabase.close();
        return count;
    }

    /**
     * Maps the cursor's current row to a FollowsData by looking up each column by name.
     */
    private FollowsData createFollowsData(Cursor cursor) {
        FollowsData followsData = new FollowsData();
        followsData.mLineName = cursor.getString(cursor
                .getColumnIndex(FollowDataColumns.LINE_NAME));
        followsData.mLineId = cursor.getString(cursor
                .getColumnIndex(FollowDataColumns.LINE_ID));
        followsData.mStation = cursor.getString(cursor
                .getColumnIndex(FollowDataColumns.TARGET_STATION));
        followsData.mStationNum = cursor.getInt(cursor
                .getColumnIndex(FollowDataColumns.STATION_NUM));
        followsData.mAddTime = cursor.getLong(cursor
                .getColumnIndex(FollowDataColumns.ADD_TIME));
        followsData.mState = cursor.getInt(cursor
                .getColumnIndex(FollowDataColumns.STATE));
        return followsData;
    }

    /**
     * Removes every row matching the record's line id, station number and target station. The
     * number of deleted rows is logged, and the broadcast is sent even when that number is zero.
     */
    public void deleteFollowsData(FollowsData followsData) {
        SQLiteDatabase writeDatabase = mFollowDataHelper.getWritableDatabase();
        String whereClause = FollowDataColumns.LINE_ID
                + "=? AND "
                + FollowDataColumns.STATION_NUM
                + "=? AND "
                + FollowDataColumns.TARGET_STATION
                + "=?";
        // Selection arguments are strings, so the station number is passed in text form; for
        // example, 5 becomes "5".
        String[] whereArgs = new String[] { followsData.mLineId,
                String.valueOf(followsData.mStationNum), followsData.mStation };
        int delete = writeDatabase.delete(FollowDataHelper.FOLLOW_TABLE,
                whereClause, whereArgs);
        log("删除的行数:" + delete);
        writeDatabase.close();
        sendContentChangeBroadReceiver();
    }

    private void sendContentChangeBroadReceiver() {
        Intent intent = new Intent("follow_data_change");
        BJTrafficApplication.mINSTANCE.sendBroadcast(intent);
    }

    /**
     * The existence check and the write share one open database, which is closed only after both
     * have run.
     */
    public void saveFollowsData(FollowsData followsData) {
        SQLiteDatabase writeDatabase = mFollowDataHelper.getWritableDatabase();
        if (isHasFollowsData(writeDatabase, followsData)) {
            // updateSql
            updateFollowData(writeDatabase, followsData);
        } else {
            // insertSql
            insertFollowData(writeDatabase, followsData);
        }
        writeDatabase.close();
        sendContentChangeBroadReceiver();
    }

    /**
     * Moves the given record to the top. First every row's state is set to 0, then the record's
     * own row is overwritten with its fields, so afterwards only that row can hold a state other
     * than 0. If no row matches the record, nothing is inserted.
     */
    public void top(FollowsData followsData) {
        SQLiteDatabase writeDatabase = mFollowDataHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(FollowDataColumns.STATE, 0);
        // A null where clause makes the update apply to every row in the table.
        String whereClause = null;
        String[] whereArgs = null;
        writeDatabase.update(FollowDataHelper.FOLLOW_TABLE, values,
                whereClause, whereArgs);

        updateFollowData(writeDatabase, followsData);
        writeDatabase.close();
        sendContentChangeBroadReceiver();
    }

    /**
     * Writes all six fields as a new row, and AUTOINCREMENT assigns the _id.
     */
    private void insertFollowData(SQLiteDatabase writeDatabase,
            FollowsData followsData) {
        ContentValues values = new ContentValues();
        values.put(FollowDataColumns.LINE_NAME, followsData.mLineName);
        values.put(FollowDataColumns.LINE_ID, followsData.mLineId);
        values.put(FollowDataColumns.TARGET_STATION, followsData.mStation);
        values.put(FollowDataColumns.STATION_NUM, followsData.mStationNum);
        values.put(FollowDataColumns.ADD_TIME, followsData.mAddTime);
        values.put(FollowDataColumns.STATE, followsData.mState);
        writeDatabase.insert(FollowDataHelper.FOLLOW_TABLE, null, values);
    }

    /**
     * Rewrites all six columns of the rows matching the key triple. The key fields are also in the
     * values, so they are written back unchanged.
     */
    private void updateFollowData(SQLiteDatabase writeDatabase,
            FollowsData followsData) {
        ContentValues values = new ContentValues();
        values.put(FollowDataColumns.LINE_NAME, followsData.mLineName);
        values.put(FollowDataColumns.LINE_ID, followsData.mLineId);
        values.put(FollowDataColumns.TARGET_STATION, followsData.mStation);
        values.put(FollowDataColumns.STATION_NUM, followsData.mStationNum);
        values.put(FollowDataColumns.ADD_TIME, followsData.mAddTime);
        values.put(FollowDataColumns.STATE, followsData.mState);
        String whereClause = FollowDataColumns.LINE_ID
                + "=? AND "
                + FollowDataColumns.STATION_NUM
                + "=? AND "
                + FollowDataColumns.TARGET_STATION
                + "=?";
        String[] whereArgs = new String[] { followsData.mLineId,
                String.valueOf(followsData.mStationNum), followsData.mStation };
        writeDatabase.update(FollowDataHelper.FOLLOW_TABLE, values,
                whereClause, whereArgs);
    }

    /**
     * Returns true when at least one row has the same line id, station number and target station.
     * It leaves the database open for the caller to close.
     */
    private boolean isHasFollowsData(SQLiteDatabase database,
            FollowsData followsData) {
        String selection = FollowDataColumns.LINE_ID
                + "=? AND "
                + FollowDataColumns.STATION_NUM
                + "=? AND "
                + FollowDataColumns.TARGET_STATION
                + "=?";
        String[] selectionArgs = new String[] { followsData.mLineId,
                String.valueOf(followsData.mStationNum), followsData.mStation };
        Cursor cursor = database.query(FollowDataHelper.FOLLOW_TABLE, null,
                selection, selectionArgs, null, null, null);
        int count = cursor.getCount();
        cursor.close();
        return count > 0 ? true : false;
    }

    /**
     * Opens its own readable database and closes it after the check, for callers that are not
     * already inside a write.
     */
    public boolean isHasFollowsData(FollowsData followsData) {
        SQLiteDatabase database = mFollowDataHelper.getReadableDatabase();
        boolean hasFollowsData = isHasFollowsData(database, followsData);
        database.close();
        return hasFollowsData;
    }

    private void log(String msg) {
        Log.d(FollowsDataSaver.class.getSimpleName(), msg);
    }
}
