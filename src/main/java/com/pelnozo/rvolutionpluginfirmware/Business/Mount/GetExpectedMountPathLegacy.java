/*
 * Places the mount point under /tmp/ when that directory exists, else under /data/system/smb/.
 * Host and share are ignored; for example, mountPoint nas gives /tmp/nas.
 */
package com.pelnozo.rvolutionpluginfirmware.Business.Mount;

import java.io.File;

public class GetExpectedMountPathLegacy extends AbstractGetExpectedMountPath {

    @Override
    public String execute(String host, String share, String mountPoint) {
        return getMountRoot() + mountPoint;
    }

    public String getMountRoot() {
        File tmpFolder = new File("/tmp");
        if (tmpFolder.exists() && tmpFolder.isDirectory()) {
            return "/tmp/";
        }
        return "/data/system/smb/";
    }
}
