/*
 * Starts a playlist in gallery3d's MovieActivity. It first opens both playlist files to all users
 * with chmod. It then sends an ACTION_VIEW intent whose data is the first video's address parsed
 * directly as a URI, with the playlist paths, index hint, loop flag and source tag as extras.
 */
package com.pelnozo.rvolutionpluginfirmware.Business.Play.Video;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;

import com.pelnozo.rvolutionpluginfirmware.Helpers.CommonHelper;

import java.io.File;

public class VideoPlaylistFromIntent extends AbstractVideoPlaylist{

    @Override
    public boolean execute(Activity activity,
                           String mainVideoAddress,
                           String playListFile,
                           String playListTitleFile,
                           int indexHintInsideArray,
                           boolean loop,
                           String sourceFrom) {

        try {

            // Make the playlist files accessible to the player
            File playlistFile = new File(playListFile);
            // Each chmod runs only if its file exists; a missing path is still passed to the
            // player as an extra.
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

            intent.setAction(Intent.ACTION_VIEW);

            // Parsed as given, so no FileProvider authority is needed and no read grant is added,
            // unlike VideoPlaylistWithFileProvider.
            intent.setData(Uri.parse(mainVideoAddress));

            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);

            intent.putExtra("repeat", loop);

            intent.putExtra("PlayListAddress", playListFile);

            intent.putExtra("PlayListTitleAddress", playListTitleFile);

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
     * Wraps the value in single quotes and turns each inner quote into '\''; e.g. it's becomes
     * 'it'\''s', so spaces and shell characters stay in one argument.
     */
    private static String shellQuote(String value) {
        return "'" + value.replace("'", "'\\''") + "'";
    }
}
