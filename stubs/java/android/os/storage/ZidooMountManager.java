// Stand-in for the Zidoo player's mount service, which MountProxy reaches by reflection (the
// player is not available): it keeps which image stands at which mount point, and mounts only
// an existing image on an existing folder.
package android.os.storage;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class ZidooMountManager {

    private static final ZidooMountManager INSTANCE = new ZidooMountManager();

    private final Map<String, String> mounted = new HashMap<>();

    public static ZidooMountManager getInstance() {
        return INSTANCE;
    }

    public synchronized boolean mountIso(String isoPath, String mountPath) {
        if (!new File(isoPath).isFile() || !new File(mountPath).isDirectory())
            return false;
        mounted.put(mountPath, isoPath);
        return true;
    }

    public synchronized boolean unmountIso(String mountPath, boolean force) {
        return mounted.remove(mountPath) != null;
    }
}
