/*
 * Reads the playback position from the playback_position line of a state file using a shell grep,
 * returning -1 on any failure.
 */
package com.pelnozo.rvolutionpluginfirmware.Business.GetPlaybackPosition;

import android.util.Log;

import com.pelnozo.rvolutionpluginfirmware.Helpers.CommonHelper;

public class GetPlaybackPositionWithExtCommandState extends AbstractGetPlaybackPosition {

    @Override
    public int execute() {
        try {

            String result;

            String position = CommonHelper.command("grep -w playback_position /tmp/run/ext_command.state");
            // A line such as "playback_position = 125" becomes "125". No match leaves an empty
            // string, and non-numeric text makes parseInt throw; both cases give -1.
            result = position.replace("\n", "").replace("playback_position = ", "");

            if (result.isEmpty())
                return -1;
            else {
                return Integer.parseInt(result);
            }

        } catch (Exception e) {
            Log.e(CommonHelper.TAG, "Erreur getMediaTimer : " + e.getMessage());
            return -1;
        }
    }
}
