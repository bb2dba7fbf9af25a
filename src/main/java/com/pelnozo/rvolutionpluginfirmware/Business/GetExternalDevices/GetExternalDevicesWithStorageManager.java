/*
 * Lists the non-primary storage volumes known to the system StorageManager as "description|uuid"
 * strings. The result is an array rather than null, and it is empty when there are no such volumes
 * or the API level is below N.
 */
package com.pelnozo.rvolutionpluginfirmware.Business.GetExternalDevices;

import android.content.Context;
import android.os.Build;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;

import java.util.ArrayList;
import java.util.List;

public class GetExternalDevicesWithStorageManager extends AbstractGetExternalDevices {

    @Override
    public String[] execute(Context context) {

        List<String> devices = new ArrayList<String>();

        // getStorageVolumes() needs API level 24 (N), so older systems skip straight to the empty
        // result.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

            StorageManager storageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
            for (StorageVolume storageVolume : storageManager.getStorageVolumes()) {

                // The primary volume is the device's own storage, not an external device.
                if (storageVolume.isPrimary()) continue;

                String description = storageVolume.getDescription(context);
                // May be null for some volumes, which then appear as "description|null".
                String uuid = storageVolume.getUuid();

                // Entry format is description|uuid, e.g. "USB drive|1234-ABCD".
                String storageDeviceName = description + "|" + uuid;
                devices.add(storageDeviceName);

            }

            return devices.toArray(new String[0]);
        }

        return new String[0];
    }

}
