/*
 * Starts a playlist in gallery3d's MovieActivity, handing over the first video as a FileProvider
 * content URI under Bridge.FileProviderAuthority together with a read grant. It checks the
 * authority, makes both playlist files world-accessible with chmod, then builds the intent and
 * launches it. The playlist and title paths go as plain path strings, not content URIs.
 */
package com.pelnozo.rvolutionpluginfirmware.Business.Play.Video;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.pelnozo.rvolutionpluginfirmware.Bridge;
import com.pelnozo.rvolutionpluginfirmware.Helpers.CommonHelper;

import java.io.File;

public class VideoPlaylistWithFileProvider extends AbstractVideoPlaylist{

    @Override
    public boolean execute(Activity activity,
                           String mainVideoAddress,
                           String playListFile,
                           String playListTitleFile,
                           int indexHintInsideArray,
                           boolean repeat,
                           String sourceFrom) {

        // Checked outside the try, so a blank authority returns false before any file is touched.
        if (Bridge.FileProviderAuthority == null || Bridge.FileProviderAuthority.trim().isEmpty()) {
            CommonHelper.log("The file provider authority is not defined. Aborting video playlist...");
            return false;
        }

        try {

            // Make the playlist files accessible to the player
            File playlistFile = new File(playListFile);
            // A playlist file that does not exist is skipped here but still named in the extras
            // below.
            if (playlistFile.exists()) {
                CommonHelper.command("/system/bin/chmod 777 " + shellQuote(playListFile));
            }

            File playlistTitleFile = new File(playListTitleFile);
            if (playlistTitleFile.exists()) {
                CommonHelper.command("/system/bin/chmod 777 " + shellQuote(playListTitleFile));
            }


            // Create Intent
            Intent intent = new Intent();

            intent.setComponent( new ComponentName("com.android.gallery3d",
                    "com.android.gallery3d.app.MovieActivity") );

            intent.putExtra("SourceFrom", sourceFrom);

            intent.putExtra("MEDIA_BROWSER_USE_RT_MEDIA_PLAYER", true);

            // Throws IllegalArgumentException if mainVideoAddress lies outside the provider's
            // configured paths. The catch then returns false, though the chmod calls above have
            // already run.
            Uri videoUri = FileProvider.getUriForFile(activity.getApplicationContext(),
                    Bridge.FileProviderAuthority, new File(mainVideoAddress));

            intent.setAction(Intent.ACTION_VIEW);

            intent.setData(videoUri);

            // Let the player read the content URI handed out by the file provider
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);

            intent.putExtra("repeat", repeat);

            intent.putExtra("PlayListAddress", playListFile);

            intent.putExtra("PlayListTitleAddress", playListTitleFile);

            // The start position inside the playlist is passed through unchanged and unchecked.
            intent.putExtra("index-hint", indexHintInsideArray);

            // Play video
            activity.startActivity(intent);

            return true;

        } catch (Exception x) {
            CommonHelper.log("Video playlist error => " + x.getMessage());
            return false;
        }
    }

    /**
     * Uses the same quoting as VideoPlaylistFromIntent: e.g. /x/it's.txt becomes '/x/it'\''s.txt',
     * keeping it one shell argument.
     */
    private static String shellQuote(String value) {
        return "'" + value.replace("'", "'\\''") + "'";
    }
}
