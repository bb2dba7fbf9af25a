/*
 * Mounts an ISO as a loop device by running helper shell scripts through su2. It first unmounts
 * whatever sits at the shared ISO mount path, creates that directory when missing, then mounts the
 * image there. It returns true whenever no exception is thrown, because the command output is
 * never checked.
 */
package com.pelnozo.rvolutionpluginfirmware.Business.Mount;

import android.app.Activity;

import com.pelnozo.rvolutionpluginfirmware.Helpers.CommonHelper;

import java.io.File;

public class MountIsoDuneHdAppCommand extends AbstractMountIso {

    @Override
    protected String getOperationName() {
        return "mountIsoDuneHdAppCommand";
    }

    @Override
    public boolean execute(Activity context, String isoPath) {
        try {

            // mount iso
            isoPath = isoPath.replace(" ", "\\ ").replace("(", "\\(").replace(")", "\\)").replace("&", "\\&").replace("'", "\\'");

            // By this point isoPath has backslashes before spaces, parentheses, ampersands and
            // single quotes. Unmounting first frees the shared directory so the new image can take
            // it.
            CommonHelper.command("/system/xbin/su2 sh /data/data/com.dunehd.app/firmware/scripts/umount_loop.sh " + CommonHelper.getIsoMountPath());
            File mountPath = new File(CommonHelper.getIsoMountPath());
            if(!mountPath.isDirectory()) {
                mountPath.mkdirs();
            }
            CommonHelper.command("/system/xbin/su2 sh /data/data/com.dunehd.app/firmware/scripts/mount_loop.sh \"" + isoPath + "\" " + CommonHelper.getIsoMountPath());
            CommonHelper.log("MountIso with dunehd.app command " + isoPath + " to " + CommonHelper.getIsoMountPath());
            return true;
        } catch (Exception e) {
            CommonHelper.log("Error on " + getOperationName() + " => " + e.getMessage());
            return false;
        }
    }
}
