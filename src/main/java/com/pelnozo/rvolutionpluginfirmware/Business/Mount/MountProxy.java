/*
 * Reaches a platform mount manager by reflection, choosing its class by Android API level, so no
 * compile-time reference is needed. The constructor resolves the singleton and the mountIso and
 * unmountIso methods once. If any lookup fails, those fields stay null and both calls return
 * false.
 */
package com.pelnozo.rvolutionpluginfirmware.Business.Mount;

import android.os.Build;

import com.pelnozo.rvolutionpluginfirmware.Helpers.CommonHelper;

import java.lang.reflect.Method;

public class MountProxy {

    Object mountManager;
    Method m_mountIso;
    Method m_unmountIso;

    public MountProxy() {
        try {
            Class clazz = Class.forName(getMountManagerClassName());
            Method m_get = clazz.getDeclaredMethod("getInstance");
            // Invoking with a null receiver needs getInstance to be static; otherwise the
            // exception is logged and the fields stay unset.
            mountManager = m_get.invoke(null);
            m_mountIso = clazz.getDeclaredMethod("mountIso", String.class, String.class);
            m_unmountIso = clazz.getDeclaredMethod("unmountIso", String.class, boolean.class);
        } catch (Exception e) {
            CommonHelper.log("Echec MountProxy? " + e);
        }
    }

    private String getMountManagerClassName() {
        // API 23 and API 25 each map to a specific class; every other level, 24 included, uses the
        // third name.
        if(Build.VERSION.SDK_INT == Build.VERSION_CODES.M) {
            return "com.realtek.server.NFSManager";
        } else if(Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
            return "android.os.storage.NFSManager";
        } else {
            return "android.os.storage.ZidooMountManager";
        }
    }

    public boolean mountIso(String isoPath, String mountPath) {
        // Returns false when construction failed or the invoked method threw; the cast unboxes the
        // reflected Boolean result.
        if (mountManager != null && m_mountIso != null) {
            try {
                return (boolean) m_mountIso.invoke(mountManager, isoPath, mountPath);
            } catch (Exception e) {
                CommonHelper.log("Echec mountIso? " + e);
            }
        }
        return false;
    }

    public boolean unmountIso(String mountPath, boolean force) {
        if (mountManager != null && m_unmountIso != null) {
            try {
                return (boolean) m_unmountIso.invoke(mountManager, mountPath, force);
            } catch (Exception e) {
                CommonHelper.log("Echec unmountIso? " + e);
            }
        }
        return false;
    }

}
