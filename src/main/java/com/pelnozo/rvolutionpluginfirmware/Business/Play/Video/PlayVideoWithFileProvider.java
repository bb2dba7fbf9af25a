/*
 * Opens one local file in the gallery3d MovieActivity. The file is passed as a content URI from
 * the FileProvider under Bridge.FileProviderAuthority, and the player is granted read access to
 * it.
 */
package com.pelnozo.rvolutionpluginfirmware.Business.Play.Video;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;

import androidx.core.content.FileProvider;

import com.pelnozo.rvolutionpluginfirmware.Bridge;
import com.pelnozo.rvolutionpluginfirmware.Helpers.CommonHelper;

import java.io.File;

public class PlayVideoWithFileProvider extends AbstractPlayVideo{

    @Override
    public boolean execute(Activity activity,
                           String videoPath,
                           int timerRewindSeconds,
                           int timerIncrementSeconds,
                           boolean saveWatchHistory) {

        try {

            // A null, empty or whitespace-only authority ends the call with false before any
            // intent is built.
            if (Bridge.FileProviderAuthority == null || Bridge.FileProviderAuthority.trim().isEmpty()) {
                CommonHelper.log("The file provider authority is not defined. Aborting play video...");
                return false;
            }

            // Create Intent
            Intent intent = new Intent();


            // Set component
            intent.setComponent( new ComponentName("com.android.gallery3d",
                    "com.android.gallery3d.app.MovieActivity") );

            // Uses a fixed "local" source tag, where the playlist variants forward the caller's
            // sourceFrom.
            intent.putExtra("SourceFrom", "local");
            intent.putExtra("MEDIA_BROWSER_USE_RT_MEDIA_PLAYER", true);

            // Set Action
            intent.setAction(Intent.ACTION_VIEW);

            // getUriForFile throws IllegalArgumentException if the file lies outside the
            // provider's configured paths; the catch below turns that into false.
            intent.setData(FileProvider.getUriForFile(activity.getApplicationContext(),
                    Bridge.FileProviderAuthority, new File(videoPath)));

            // Let the player read the content URI handed out by the file provider
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);


            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);

            // Always false here; the playlist variants pass the caller's loop flag instead.
            intent.putExtra("repeat", false);

            // Play video
            activity.startActivity(intent);

            return true;

        } catch (Exception x) {
            // No IsPlaying flag is touched in this variant, so nothing needs resetting on failure.
            CommonHelper.log("Failed to play video from intent with file provider => " + x.getMessage());
            return false; // fail
        }
    }
}
