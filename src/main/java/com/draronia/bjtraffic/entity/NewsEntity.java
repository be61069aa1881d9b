package com.draronia.bjtraffic.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of traffic news from the traffic server (jtcx/news/v1.0.0/list, key "news", as the old
 * TrafficInfoList); nextDate is the startDate of the next page.
 */
public class NewsEntity {

    private String errcode;
    private String nextDate;
    private List<NewsBean> news = new ArrayList<>();

    public String getErrcode() {
        return errcode;
    }

    public String getNextDate() {
        return nextDate;
    }

    public List<NewsBean> getNews() {
        return news;
    }

    /** One news item (the old TrafficInfo record). */
    public static class NewsBean {
        private String title;
        private String imageUrl;
        private String link;
        /** Day label ("yyyy-MM-dd"); the list groups items by it. */
        private String formatDate;
        private boolean is_top;

        public String getTitle() {
            return title;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getLink() {
            return link;
        }

        public String getFormatDate() {
            return formatDate;
        }

        public boolean getIs_top() {
            return is_top;
        }
    }
}
