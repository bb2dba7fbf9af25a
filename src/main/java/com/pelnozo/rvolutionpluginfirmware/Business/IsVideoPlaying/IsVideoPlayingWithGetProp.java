/*
 * Treats video as playing only when a system property reads exactly play.
 */
package com.pelnozo.rvolutionpluginfirmware.Business.IsVideoPlaying;

import com.pelnozo.rvolutionpluginfirmware.Helpers.CommonHelper;

public class IsVideoPlayingWithGetProp extends AbstractIsVideoPlaying {

    @Override
    public boolean execute() {
        return  isVideoRunning();
    }

    private boolean isVideoRunning()
    {
        try {
            String res = CommonHelper.command("getprop dunehd.media.status4vfd");
            // Trimming strips surrounding whitespace, so play followed by a newline still matches,
            // and any other value gives false.
            return res.trim().equals("play");
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
    }
}
