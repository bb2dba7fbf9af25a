/*
 * Chooses the bookmark lookup for the current device from the player model's
 * GetBookmarkOperationType, and hands it the given context and path.
 */
package com.pelnozo.rvolutionpluginfirmware.Business.Bookmark;

import android.content.Context;

import com.pelnozo.rvolutionpluginfirmware.PlayerModels.PlayerModelsHandler;

public class GetBookmarkFactory {
    public static AbstractGetBookmark Create(Context context, String filePath) {
        GetBookmarkOperationTypeEnum getBookmarkOperationType = PlayerModelsHandler.Instance().getPlayerModel().GetBookmarkOperationType;
        // NotAvailable falls through to default and yields null, so callers must check the result
        // before calling execute.
        switch (getBookmarkOperationType) {
            case HdShellCommand:
                return new GetBookmarkDuneHdShellCommand(context, filePath);
            case HdAppCommand:
                return new GetBookmarkDuneHdAppCommand(context, filePath);
            case Gallery3D:
                return new GetBookmarkGallery3D(context, filePath);
            default:
                return null;
        }
    }
}
