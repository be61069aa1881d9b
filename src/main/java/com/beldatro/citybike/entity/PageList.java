package com.beldatro.citybike.entity;

/**
 * One page of a list reply.
 */
public abstract class PageList {

    /** The number of items in this page. */
    public abstract int getCount();

    /** The date of the next page for lists paged by date; null for lists paged by offset. */
    public String getNextDate() {
        return null;
    }
}
