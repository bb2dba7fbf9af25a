/*
 * Hands ISO mounting to ZidooHelper.MountIso and logs both the path and the outcome. An exception
 * yields false instead of propagating, and the activity parameter is not used.
 */
package com.pelnozo.rvolutionpluginfirmware.Business.Mount;

import android.app.Activity;

import com.pelnozo.rvolutionpluginfirmware.Helpers.CommonHelper;
import com.pelnozo.rvolutionpluginfirmware.Helpers.ZidooHelper;

public class MountIsoOnZidoo extends AbstractMountIso {
    @Override
    protected String getOperationName() {
        return "mountIsoOnZidoo";
    }

    @Override
    public boolean execute(Activity context, String isoPath) {
        try {
            CommonHelper.log("MountIso: path = " + isoPath);
            boolean result = ZidooHelper.MountIso(isoPath);
            CommonHelper.log("TestMountIso: mount réussi? "+result);
            return result;

        }catch (Exception e) {
            CommonHelper.log("Erreur de mount iso : " + e.toString());
            return false;
        }
    }
}
