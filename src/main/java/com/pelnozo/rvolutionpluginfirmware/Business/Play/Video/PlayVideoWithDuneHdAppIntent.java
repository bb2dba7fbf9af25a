/*
 * Starts a single video by sending an ACTION_VIEW intent to PlayerProxyActivity in the
 * com.dunehd.app package, with a Dune parameter string attached. Before launching it runs the two
 * ISO cleanup calls and, optionally, the video timer. The shared Bridge.IsPlaying flag guards
 * against overlapping launches.
 */
package com.pelnozo.rvolutionpluginfirmware.Business.Play.Video;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;

import com.pelnozo.rvolutionpluginfirmware.Bridge;
import com.pelnozo.rvolutionpluginfirmware.Helpers.CommonHelper;

public class PlayVideoWithDuneHdAppIntent extends AbstractPlayVideo{

    @Override
    public boolean execute(Activity activity,
                           String videoPath,
                           int timerRewindSeconds,
                           int timerIncrementSeconds,
                           boolean saveWatchHistory) {

        // A call made while the flag is still set returns true without running the cleanup,
        // starting a timer or launching.
        if(Bridge.IsPlaying)
            return true;

        CommonHelper.killAnyProcessUsingMountedIsoPath();

        Bridge.uMountIso(activity);

        // Starts only if at least one interval is positive: 0 and 0 skip it, while 0 and 30 start
        // it. It runs before the launch and is not undone if the launch fails.
        if (timerRewindSeconds > 0 || timerIncrementSeconds > 0)
            Bridge.startVideoTimer(timerRewindSeconds, timerIncrementSeconds,false);

        CommonHelper.log("Intent with com.dunehd.app");

        try {

            // Create Intent
            Intent intent = new Intent();

            // Set component
            intent.setComponent( new ComponentName("com.dunehd.app",
                    "com.dunehd.shell.PlayerProxyActivity") );

            // Set Action
            intent.setAction(Intent.ACTION_VIEW);

            // Set Dune playback parameters
            if (saveWatchHistory) {
                intent.putExtra("com.dunehd.playback.dune_params", "bd_action:bd_lite,save_watch_history:1,skip_resume_position:1");
            } else {
                intent.putExtra("com.dunehd.playback.dune_params", "bd_action:bd_lite,save_watch_history:0,skip_resume_position:1");
            }

            // The path is parsed as given, with no encoding, so it must already be a valid URI
            // string.
            Uri videoUri = Uri.parse(videoPath);

            intent.setData(videoUri);

            // Set before the launch, and cleared again if the launch fails. While it stays true,
            // later calls return early.
            Bridge.IsPlaying = true;

            // Play video
            activity.startActivity(intent);

            CommonHelper.log("Play video with dunehd.app intent => " + videoUri);

            return true;

        } catch (Exception x) {
            Bridge.IsPlaying = false;
            CommonHelper.log("Failed to play video from intent with Dune intent => " + x.getMessage());
            return false; // fail
        }
    }
}
