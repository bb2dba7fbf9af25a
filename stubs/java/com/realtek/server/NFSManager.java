// Stand-in for the Realtek player's ISO service (the player is not available): it keeps which
// image stands at which mount point, and mounts only an existing image on an existing folder.
package com.realtek.server;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class NFSManager {

    private static final NFSManager INSTANCE = new NFSManager();

    private final Map<String, String> mounted = new HashMap<>();

    public static NFSManager getInstance() {
        return INSTANCE;
    }

    public synchronized boolean mountIso(String isoPath, String mountPath) {
        if (!new File(isoPath).isFile() || !new File(mountPath).isDirectory())
            return false;
        mounted.put(mountPath, isoPath);
        return true;
    }

    public synchronized boolean umountIso(String mountPath) {
        return mounted.remove(mountPath) != null;
    }
}
