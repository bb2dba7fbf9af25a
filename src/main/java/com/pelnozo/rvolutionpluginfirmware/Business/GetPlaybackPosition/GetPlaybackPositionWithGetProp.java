/*
 * Reads the playback position from a system property given in milliseconds and returns it in whole
 * seconds, or -1 on failure.
 */
package com.pelnozo.rvolutionpluginfirmware.Business.GetPlaybackPosition;

import com.pelnozo.rvolutionpluginfirmware.Helpers.CommonHelper;

public class GetPlaybackPositionWithGetProp extends AbstractGetPlaybackPosition {

    @Override
    public int execute() {

        try {
            String result = CommonHelper.command("getprop dunehd.media.position"); // milliseconds
            // Integer division truncates, so 125900 ms becomes 125. Blank or non-numeric output
            // throws and gives -1.
            return Integer.parseInt(result.trim()) / 1000;
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }
}
