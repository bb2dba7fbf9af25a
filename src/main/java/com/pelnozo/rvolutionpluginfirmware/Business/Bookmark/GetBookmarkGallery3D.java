/*
 * Reads the bookmark through a Bookmarker built on the context, with the path parsed as a Uri, and
 * formats its Position and Duration as "position|duration". Nothing is caught here, so failures
 * reach the caller.
 */
package com.pelnozo.rvolutionpluginfirmware.Business.Bookmark;

import android.content.Context;
import android.net.Uri;

import com.pelnozo.rvolutionpluginfirmware.Business.BookmarkData;
import com.pelnozo.rvolutionpluginfirmware.Business.Bookmarker;

public class GetBookmarkGallery3D extends AbstractGetBookmark {
    public GetBookmarkGallery3D(Context context, String filePath) {
        super(context, filePath);
    }

    public String execute() {
        Bookmarker bookmarker = new Bookmarker(_context);
        BookmarkData bookmarkData = bookmarker.getBookmark(Uri.parse(_filePath));
        return bookmarkData.Position + "|" + bookmarkData.Duration;
    }
}
