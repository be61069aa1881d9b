/*
 * String keys shared between screens for intent extras, broadcast actions and a fragment tag;
 * senders and receivers must use the same constant.
 */
package com.draronia.bjtraffic;

public class BJTrafficConst {
    /**
     * Extra key under which WebActivitySmartTitle reads the QR scanner's text result.
     */
    public final static String RESULT = "result";

    public static final String ACTION_SWITCH_NEWS_TAB = "action_switch_news_tab";

    public static final String ACTION_SWITCH_MAIN_TAB = "switch_main_tab";
    public static final String ACTION_FOLLOW_DATA_CHANGE = "follow_data_change";

    public static final String EXTRA_COORD = "EXTRA_COORD";
    public static final String EXTRA_SWITCH_TAB_INDEX = "extra_switch_tab_index";

    public static final String EXTRA_CUEWORD = "extra_cueword";
    public static final String EXTRA_FROM = "extra_from";
    public static final String EXTRA_CUEWORD_COORD = "extra_cueword_coord";

    public static final String EXTRA_SWITCH_MAIN_TAB_INDEX = "switch_main_tab_index";

    public static final String CONST_HOME_FRAGMENT = "home_fragment";

}
