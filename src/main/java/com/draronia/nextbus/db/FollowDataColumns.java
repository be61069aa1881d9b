/*
 * Column names for the follow table; each value matches a column in the CREATE TABLE statement
 * built by FollowDataHelper, with STATION_NUM mapping to target_num.
 */
package com.draronia.nextbus.db;

public interface FollowDataColumns {
    public static final String LINE_NAME = "line_name";

    public static final String LINE_ID = "line_id";

    public static final String TARGET_STATION = "target_station";

    public static final String STATION_NUM = "target_num";

    public static final String ADD_TIME = "add_time";

    public static final String STATE = "state";

}
