/*
 * Plays a video by starting the com.android.gallery3d MovieActivity with a VIEW intent on the
 * given path. true means startActivity did not throw, not that playback began.
 */
package com.pelnozo.rvolutionpluginfirmware.Business.Play.Video;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;

import com.pelnozo.rvolutionpluginfirmware.Helpers.CommonHelper;

/**
 * Same launch as PlayVideoWithFileProvider, with the video passed as a parsed URI.
 */
public class PlayVideoFromIntent extends AbstractPlayVideo{

    @Override
    public boolean execute(Activity activity,
                           String videoPath,
                           int timerRewindSeconds,
                           int timerIncrementSeconds,
                           boolean saveWatchHistory) {
        try {
            // Create Intent
            Intent intent = new Intent();
            // Set component
            intent.setComponent( new ComponentName("com.android.gallery3d",
                    "com.android.gallery3d.app.MovieActivity") );
            // These extras are read by the target player, and the values are passed as given.
            intent.putExtra("SourceFrom", "local");
            intent.putExtra("MEDIA_BROWSER_USE_RT_MEDIA_PLAYER", true);
            // Set Action
            intent.setAction(Intent.ACTION_VIEW);
            // Uri.parse does not check the address, so a bad one only fails inside the player.
            intent.setData(Uri.parse(videoPath));
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // A single video plays once.
            intent.putExtra("repeat", false);
            // Play video
            activity.startActivity(intent);
            return true;
        } catch (Exception x) {
            // Any exception, including ActivityNotFoundException when the gallery app is absent,
            // is logged through CommonHelper.log and gives false.
            CommonHelper.log("Failed to play video from intent => " + x.getMessage());
            return false; // fail
        }
    }
}
