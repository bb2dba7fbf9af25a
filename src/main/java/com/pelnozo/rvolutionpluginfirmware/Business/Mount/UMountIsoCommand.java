/*
 * Unmounts the ISO mount path. It kills any processes using the path, greps the mount table for
 * it, and runs umount through su1 once for each non-empty matching line. The result is true
 * whenever no exception escapes.
 */
package com.pelnozo.rvolutionpluginfirmware.Business.Mount;

import android.app.Activity;

import com.pelnozo.rvolutionpluginfirmware.Bridge;
import com.pelnozo.rvolutionpluginfirmware.Helpers.CommonHelper;

public class UMountIsoCommand extends AbstractUMountIso {

    @Override
    protected String getOperationName() {
        return "uMountIsoCommand";
    }

    @Override
    public boolean execute(Activity activity) {
        try {
            CommonHelper.killAnyProcessUsingMountedIsoPath();
            String mountPath = CommonHelper.getIsoMountPath();
            // "/tmp/disk/" is grepped without its trailing slash so that it matches mount table
            // entries written without one.
            String[] mounted = Bridge.command("mount | grep " + (mountPath.equals("/tmp/disk/") ? "/tmp/disk" : mountPath)).split("\n");
            for (String m : mounted) {
                // One umount is issued per matching line, so stacked mounts on the same path each
                // get an attempt.
                if (!m.isEmpty()) {
                    CommonHelper.command("/system/xbin/su1 0 umount " + CommonHelper.getIsoMountPath());
                }
            }

            // The result is true even when nothing matched or umount reported an error.
            return true;
        } catch(Exception e) {
            CommonHelper.log("Something went wrong trying to umount " + CommonHelper.getIsoMountPath() + " => " + e.getMessage());
        }

        return false;
    }
}
