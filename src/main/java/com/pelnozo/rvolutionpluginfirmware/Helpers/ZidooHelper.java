/*
 * Gathers device-specific paths and actions: it calls a file-control HTTP service on localhost,
 * chooses the ISO and SMB mount roots, and mounts or unmounts a disc image through MountProxy at
 * the path CommonHelper supplies.
 */
package com.pelnozo.rvolutionpluginfirmware.Helpers;

import android.os.Build;

import com.pelnozo.rvolutionpluginfirmware.Business.Mount.MountProxy;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;

public class ZidooHelper {

    private static final String ISO_MOUNT_ROOT_ANDROID6 = "tmp/disk";
    private static final String ISO_MOUNT_ROOT_ANDROID7 = "/tmp/temp";
    private static final String ISO_MOUNT_ROOT = "/mnt/image/temp";
    private static final String BASE_URL = "http://localhost:9529/ZidooFileControl/";

    public static String RequestZidooApi(String uri)
    {
        try
        {
            String commandString = BASE_URL + uri;
            CommonHelper.log("Command Zidoo : " + commandString);
            HttpURLConnection connection = (HttpURLConnection) new URL(commandString).openConnection();
            connection.connect();
            // Only the HTTP status message is returned, not the response body; any exception gives
            // null.
            String ret = connection.getResponseMessage();
            connection.disconnect();
            CommonHelper.log("Result command Zidoo : " + ret);
            return ret;

        }catch (Exception e) {
            return null;
        }
    }

    public static String getIsoMountPoint()
    {
        // Android 6 and 7.1 each have their own root; every other version uses the default.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.M)
            return ISO_MOUNT_ROOT_ANDROID6;
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1)
            return ISO_MOUNT_ROOT_ANDROID7;
        //Default
        return ISO_MOUNT_ROOT;
    }

    public static String getSmbMountPoint()
    {
        // The /data/system/smb folder is used when present, otherwise /mnt/smb.
        if (new File("/data/system/smb").exists()) return "/data/system/smb";
        return "/mnt/smb";
    }

    public static Boolean MountIso(String imagePath)
    {
        File f = new File(CommonHelper.getIsoMountPath());
        // An existing directory means an image may still be mounted there, so it is unmounted
        // before the new mount.
        if (f.isDirectory())
        {
            UmountIso();
        }
        f.mkdirs();
        MountProxy mp = new MountProxy();
        boolean mountResult = mp.mountIso(imagePath, CommonHelper.getIsoMountPath());
        CommonHelper.log("TestMountIso: mount réussi? " + mountResult);
        return mountResult;
    }

    public static void UmountIso()
    {
        MountProxy mp = new MountProxy();
        String mountpath = CommonHelper.getIsoMountPath();

        // With no mount directory there is nothing to unmount.
        if (!new File(mountpath).exists())
            return;
        boolean unmountResult = mp.unmountIso(mountpath,true);
        CommonHelper.log("TestUmountIso: umount réussi? " + unmountResult);
    }

}
