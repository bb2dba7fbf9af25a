/*
 * Unmounts the ISO mount path in the same way as UMountIsoCommand, but it runs umount through su2.
 * It first kills users of the path, then issues one umount for each non-empty line the mount grep
 * returns.
 */
package com.pelnozo.rvolutionpluginfirmware.Business.Mount;

import android.app.Activity;

import com.pelnozo.rvolutionpluginfirmware.Bridge;
import com.pelnozo.rvolutionpluginfirmware.Helpers.CommonHelper;

public class UMountIsoDuneHdAppCommand extends AbstractUMountIso {


    @Override
    protected String getOperationName() {
        return "uMountIsoDuneHdAppCommand";
    }

    @Override
    public boolean execute(Activity activity) {
        try {
            CommonHelper.killAnyProcessUsingMountedIsoPath();
            String mountPath = CommonHelper.getIsoMountPath();
            // The trailing slash of "/tmp/disk/" is dropped for the grep so that entries listed
            // without it still match.
            String[] mounted = Bridge.command("mount | grep " + (mountPath.equals("/tmp/disk/") ? "/tmp/disk" : mountPath)).split("\n");
            for (String m : mounted) {
                if (!m.isEmpty()) {
                    CommonHelper.command("/system/xbin/su2 0 umount " + CommonHelper.getIsoMountPath());
                }
            }

            // Only an exception leads to false. An unmount that fails without throwing still
            // returns true.
            return true;
        } catch(Exception e) {
            CommonHelper.log("Something went wrong trying to umount " + CommonHelper.getIsoMountPath() + " => " + e.getMessage());
        }

        return false;
    }
}
