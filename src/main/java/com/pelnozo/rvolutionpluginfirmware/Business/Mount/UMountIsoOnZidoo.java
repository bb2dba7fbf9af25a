/*
 * Unmounts the ISO through the player API helper. It returns true when that call does not throw,
 * and logs the ISO path on failure.
 */
package com.pelnozo.rvolutionpluginfirmware.Business.Mount;

import android.app.Activity;

import com.pelnozo.rvolutionpluginfirmware.Helpers.CommonHelper;
import com.pelnozo.rvolutionpluginfirmware.Helpers.ZidooHelper;

public class UMountIsoOnZidoo extends AbstractUMountIso {

    @Override
    protected String getOperationName() {
        return "uMountIsoOnZidoo";
    }

    @Override
    public boolean execute(Activity activity) {
        try {
            ZidooHelper.UmountIso();

            return true;
        } catch(Exception e) {
            CommonHelper.log("Something went wrong trying to umount " + CommonHelper.getIsoMountPath() + " => " + e.getMessage());
        }
        return false;
    }
}
