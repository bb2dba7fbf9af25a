/*
 * Base for the bookmark lookups: it keeps the context and media path from the constructor, each
 * subclass's execute returns the bookmark as text, and all share the name "getBookmark".
 */
package com.pelnozo.rvolutionpluginfirmware.Business.Bookmark;

import android.content.Context;

import com.pelnozo.rvolutionpluginfirmware.Business.AbstractFirmwareOperation;

public abstract class AbstractGetBookmark extends AbstractFirmwareOperation {
    protected Context _context;
    protected String _filePath;

    public AbstractGetBookmark(Context context, String filePath) {
        _context = context;
        _filePath = filePath;
    }

    public abstract String execute();

    @Override
    protected String getOperationName() {
        return "getBookmark";
    }
}
