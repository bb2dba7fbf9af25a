/*
 * Treats video as playing when the ext_command.state file holds a nonzero playback_position line,
 * found through a grep command.
 */
package com.pelnozo.rvolutionpluginfirmware.Business.IsVideoPlaying;

import android.util.Log;

import com.pelnozo.rvolutionpluginfirmware.Helpers.CommonHelper;

public class IsVideoPlayingWithExtCommandState extends AbstractIsVideoPlaying {

    @Override
    public boolean execute() {
        return isVideoRunning();
    }

    private boolean isVideoRunning() {
        try {
            String result = CommonHelper.command("grep -w playback_position /tmp/run/ext_command.state");

            // Vérifie que la sortie contient une playback_position différente de 0
            if (!result.isEmpty() && !result.contains("playback_position = 0")) {
                return true;
            }

            return false;

        } catch (Exception e) {
            // Any exception is logged and counts as not playing.
            Log.e(CommonHelper.TAG, "Erreur IsPlayingVideo : " + e.getMessage());
            return false;
        }
    }
}
