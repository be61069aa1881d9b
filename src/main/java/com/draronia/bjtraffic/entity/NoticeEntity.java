package com.draronia.bjtraffic.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * Travel notices from the traffic server (jtcx/notice/v1.0.0/list, key "notice", as the old
 * TravelPrompList); count arrives as a string.
 */
public class NoticeEntity {

    private String errcode;
    private String count;
    private List<NoticeBean> notice = new ArrayList<>();

    public String getErrcode() {
        return errcode;
    }

    public String getCount() {
        return count;
    }

    public List<NoticeBean> getNotice() {
        return notice;
    }

    /** One notice (the old TravelPromp record); date is in whole seconds since the epoch. */
    public static class NoticeBean {
        private String tag;
        private String detail;
        private String date;

        public String getTag() {
            return tag;
        }

        public String getDetail() {
            return detail;
        }

        public String getDate() {
            return date;
        }
    }
}
