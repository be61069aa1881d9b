/*
 * Stores followed lines in the follow_data table through FollowDataHelper; line id, station number
 * and station name together identify a row. Each public method opens its own database, runs its
 * queries and closes it before returning. Every write then sends a "follow_data_change" broadcast.
 * saveFollowsData updates a matching row or else inserts one, and top resets every row's state to
 * 0 before writing the given follow.
 */
package com.beldatro.nextbus.types;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.beldatro.nextbus.config.NextBusApplication;

import java.util.ArrayList;
import java.util.List;

public class FollowsDataSaver {
	private FollowDataHelper mFollowDataHelper = new FollowDataHelper(
			NextBusApplication.getApplication());

	/**
	 * getColumnIndex returns -1 for a missing column, so these lookups rely on the schema defined
	 * in FollowDataHelper.
	 */
	private FollowsData createFollowsData(Cursor cursor) {
		FollowsData data = new FollowsData();
		data.mLineName = cursor.getString(cursor
				.getColumnIndex("line_name"));
		data.mLineId = cursor.getString(cursor
				.getColumnIndex("line_id"));
		data.mStation = cursor.getString(cursor
				.getColumnIndex("target_station"));
		data.mStationNum = cursor.getInt(cursor
				.getColumnIndex("target_num"));
		data.mAddTime = cursor.getLong(cursor
				.getColumnIndex("add_time"));
		data.mState = cursor.getInt(cursor
				.getColumnIndex("state"));
		return data;
	}

	private void insertFollowData(SQLiteDatabase database,
			FollowsData data) {
		ContentValues values = new ContentValues();
		values.put("line_name", data.mLineName);
		values.put("line_id", data.mLineId);
		values.put("target_station", data.mStation);
		values.put("target_num",
				Integer.valueOf(data.mStationNum));
		values.put("add_time", Long.valueOf(data.mAddTime));
		values.put("state", Integer.valueOf(data.mState));
		database.insert("follow_data", null, values);
	}

	private boolean isHasFollowsData(SQLiteDatabase database,
			FollowsData data) {
		// target_num is a TEXT column, so a number inserted as an Integer is stored as text and
		// matches the String.valueOf argument here.
		Cursor cursor = database.query("follow_data", null,
				"line_id=? AND target_num=? AND target_station=?",
				new String[]{data.mLineId,
						String.valueOf(data.mStationNum),
						data.mStation}, null, null, null);
		int count = cursor.getCount();
		cursor.close();
		return count > 0;
	}

	private void log(String message) {
	}

	private void sendContentChangeBroadReceiver() {
		Intent intent = new Intent("follow_data_change");
		NextBusApplication.getApplication().sendBroadcast(intent);
	}

	private void updateFollowData(SQLiteDatabase database,
			FollowsData data) {
		ContentValues values = new ContentValues();
		values.put("line_name", data.mLineName);
		values.put("line_id", data.mLineId);
		values.put("target_station", data.mStation);
		values.put("target_num",
				Integer.valueOf(data.mStationNum));
		values.put("add_time", Long.valueOf(data.mAddTime));
		values.put("state", Integer.valueOf(data.mState));
		// The WHERE clause uses the same three key columns that are written, so an update can
		// change only the name, add time and state of an existing row.
		database.update("follow_data", values,
				"line_id=? AND target_num=? AND target_station=?",
				new String[]{data.mLineId,
						String.valueOf(data.mStationNum),
						data.mStation});
	}

	public void deleteFollowsData(FollowsData data) {
		SQLiteDatabase database = this.mFollowDataHelper
				.getWritableDatabase();
		// The delete runs while this log message is built, so the call must stay even if logging
		// changes.
		log("删除的行数:"
				+ database.delete("follow_data",
						"line_id=? AND target_num=? AND target_station=?",
						new String[]{data.mLineId,
								String.valueOf(data.mStationNum),
								data.mStation}));
		database.close();
		sendContentChangeBroadReceiver();
	}

	public List<FollowsData> getAllFollowsData() {
		ArrayList list = new ArrayList();
		SQLiteDatabase database = this.mFollowDataHelper
				.getReadableDatabase();
		Cursor cursor = database.query("follow_data", null,
				null, null, null, null, null);
		// On an empty result the cursor already reports isAfterLast, so the loop body never runs
		// and an empty list is returned.
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			FollowsData data = createFollowsData(cursor);
			if (data != null)
				list.add(data);
			cursor.moveToNext();
		}
		if (!cursor.isClosed())
			cursor.close();
		database.close();
		return list;
	}

	public int getFollowDataCount() {
		SQLiteDatabase database = this.mFollowDataHelper
				.getReadableDatabase();
		Cursor cursor = database.query("follow_data", null,
				null, null, null, null, null);
		int count = cursor.getCount();
		cursor.close();
		database.close();
		return count;
	}

	public void saveFollowsData(FollowsData data) {
		SQLiteDatabase database = this.mFollowDataHelper
				.getWritableDatabase();
		// The existence check and the write run on the same open database, choosing update for a
		// known key and insert otherwise.
		if (isHasFollowsData(database, data))
			updateFollowData(database, data);
		else
			insertFollowData(database, data);
		database.close();
		sendContentChangeBroadReceiver();
	}

	public void top(FollowsData data) {
		SQLiteDatabase database = this.mFollowDataHelper
				.getWritableDatabase();
		ContentValues values = new ContentValues();
		// Every row's state is set to 0 first, then the given follow is written with its own
		// state, so at most that one row keeps a non-zero state.
		values.put("state", Integer.valueOf(0));
		database.update("follow_data", values, null, null);
		updateFollowData(database, data);
		database.close();
		sendContentChangeBroadReceiver();
	}

	public boolean isHasFollowsData(FollowsData data) {
		SQLiteDatabase database = this.mFollowDataHelper.getReadableDatabase();
		boolean result =  isHasFollowsData(database, data);
		database.close();
		return result;
	}

}
