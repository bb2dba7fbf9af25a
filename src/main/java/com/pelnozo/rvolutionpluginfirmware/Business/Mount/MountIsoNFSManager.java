/*
 * Mounts an ISO through NFSManager at the shared ISO mount path, unmounting that path first. The
 * result is whatever mountIso reports; any exception is logged and gives false.
 */
package com.pelnozo.rvolutionpluginfirmware.Business.Mount;

import android.app.Activity;

import com.realtek.server.NFSManager;
import com.pelnozo.rvolutionpluginfirmware.Helpers.CommonHelper;

import java.io.File;

public class MountIsoNFSManager extends AbstractMountIso {

    /**
     * Fetched lazily on the first execute and kept static, so all instances reuse one manager.
     */
    private static NFSManager _nfsManager;

    @Override
    protected String getOperationName() {
        return "mountIsoNFSManager";
    }

    @Override
    public boolean execute(Activity context, String isoPath) {
        try {
            File mountPath = new File(CommonHelper.getIsoMountPath());
            if (!mountPath.isDirectory()) {
                mountPath.mkdirs();
            }
            if(_nfsManager == null) {
                _nfsManager = NFSManager.getInstance();
            }
            _nfsManager.umountIso(CommonHelper.getIsoMountPath());
            return _nfsManager.mountIso(isoPath, CommonHelper.getIsoMountPath());

        }catch (Exception e) {
            CommonHelper.log("Erreur de mount iso : " + e.toString());
            return false;
        }
    }

}
