package com.draronia.bjtraffic.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * Feedback business types offered by the traffic server (app/v1.0.0/suggest/types) for the
 * feedback screen.
 */
public class FeedBackTypeEntity {

    private String errcode;
    private String errmsg;
    private List<TypeItem> types = new ArrayList<>();

    public String getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public List<TypeItem> getTypes() {
        return types;
    }

    /** One business type; its name is what the feedback submit sends as "type". */
    public static class TypeItem {
        private String name;

        public String getName() {
            return name;
        }
    }
}
