/*
 * Plain holder returned by Bookmarker.getBookmark, with public mutable fields.
 */
package com.pelnozo.rvolutionpluginfirmware.Business;

/**
 * Position and duration kept for one media URI; both are 0 when nothing was kept.
 */
public class BookmarkData {
    public int Position;
    public int Duration;
}
