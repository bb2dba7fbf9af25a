/*
 * Mounts an ISO through shell commands. su1 runs a plain umount of the shared ISO mount path, the
 * directory is created when absent, and su2 runs a mount_loop script with the escaped image path.
 * Success means only that no exception was thrown.
 */
package com.pelnozo.rvolutionpluginfirmware.Business.Mount;

import android.app.Activity;

import com.pelnozo.rvolutionpluginfirmware.Helpers.CommonHelper;

import java.io.File;

public class MountIsoDuneHdShellCommand extends AbstractMountIso {

    @Override
    protected String getOperationName() {
        return "mountIsoDuneHdShellCommand";
    }

    @Override
    public boolean execute(Activity context, String isoPath) {
        try {

            // mount iso
            isoPath = isoPath.replace(" ", "\\ ").replace("(", "\\(").replace(")", "\\)").replace("&", "\\&").replace("'", "\\'");

            // Clears any earlier mount at the same path before the new image is attached there.
            CommonHelper.command("/system/xbin/su1 0 umount " + CommonHelper.getIsoMountPath());
            File mountPath = new File(CommonHelper.getIsoMountPath());
            if(!mountPath.isDirectory()) {
                mountPath.mkdirs();
            }
            CommonHelper.command("/system/xbin/su2 /firmware/scripts/mount_loop.sh \"" + isoPath + "\" " + CommonHelper.getIsoMountPath());
            CommonHelper.log("MountIso with dunehd.shell command " + isoPath + " to " + CommonHelper.getIsoMountPath());
            return true;
        } catch (Exception e) {
            CommonHelper.log("Error on " + getOperationName() + " => " + e.getMessage());
            return false;
        }
    }
}
