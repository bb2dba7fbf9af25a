/*
 * Builds host#share under /data/system/smb when that path exists, else under /mnt/smb; mountPoint
 * is ignored. For example, host nas and share films give /data/system/smb/nas#films.
 */
package com.pelnozo.rvolutionpluginfirmware.Business.Mount;

import java.io.File;

public class GetExpectedMountPathZidoo extends AbstractGetExpectedMountPath {

    @Override
    public String execute(String host, String share, String mountPoint) {
        File file = new File("/data/system/smb");
        if (file.exists()) {
            return "/data/system/smb/" + host + "#" + share;
        }
        return "/mnt/smb/" + host + "#" + share;
    }
}
