/*
 * Stores and reads playback bookmarks in a private "Bookmarks" preference file, building two int
 * keys from the URI's string form.
 */
package com.pelnozo.rvolutionpluginfirmware.Business;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

/**
 * Keeps one bookmark per media URI in the app's SharedPreferences.
 */
public class Bookmarker {

    private static final String PREFS_NAME = "Bookmarks";

    private SharedPreferences _preferences;

    public Bookmarker(Context context) {
        _preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public void setBookmark(Uri uri, int duration, int position) {
        _preferences.edit()
                .putInt(uri + "|duration", duration)
                .putInt(uri + "|position", position)
                .commit();
    }

    /**
     * An unknown URI gives 0 for both fields, so a stored 0 reads the same as no bookmark.
     */
    public BookmarkData getBookmark(Uri uri) {
        BookmarkData bookmarkData = new BookmarkData();
        bookmarkData.Duration = _preferences.getInt(uri + "|duration", 0);
        bookmarkData.Position = _preferences.getInt(uri + "|position", 0);
        return bookmarkData;
    }
}
