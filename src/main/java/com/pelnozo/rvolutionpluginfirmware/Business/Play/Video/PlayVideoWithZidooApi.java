/*
 * Asks the Zidoo API to open the path in its player.
 */
package com.pelnozo.rvolutionpluginfirmware.Business.Play.Video;

import android.app.Activity;

import com.pelnozo.rvolutionpluginfirmware.Helpers.ZidooHelper;

import java.net.URLEncoder;

public class PlayVideoWithZidooApi extends AbstractPlayVideo{

    @Override
    public boolean execute(Activity activity,
                           String videoPath,
                           int timerRewindSeconds,
                           int timerIncrementSeconds,
                           boolean saveWatchHistory) {
        try {
            // Encodes everything but slashes, e.g. "/mnt/My Film.mkv" becomes "/mnt/My+Film.mkv";
            // if encoding fails, the raw path is sent.
            videoPath = URLEncoder.encode(videoPath, "UTF-8").replace("%2F", "/");
        } catch (Exception x) {
            // Do nothing
        }

        String response = ZidooHelper.RequestZidooApi("openFile?path=" + videoPath + "&videoplaymode=0");
        // Any non-null response counts as success; its content is not read.
        return response != null;
    }
}
