package com.pelnozo.rvolutionpluginfirmware.Business.IO;

import android.content.Context;
import android.os.Build;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;

import com.pelnozo.rvolutionpluginfirmware.PlayerModels.PlayerModelsHandler;

import java.util.ArrayList;
import java.util.List;

public class GetUsbListWithStorageManager extends AbstractGetUsbList {

    @Override
    public String[] execute(Context context) {

        _usbDevicesRootPath = PlayerModelsHandler.Instance().getPlayerModel().UsbDevicesRootPath;

        ArrayList<String> list = new ArrayList<>();

        // getStorageVolumes needs API 24 (N), so older releases get an empty array rather than
        // null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            StorageManager storageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
            List<StorageVolume> storageVolumeList = storageManager.getStorageVolumes();

            for (StorageVolume sv : storageVolumeList) {
                // Uses the same path|label format as the blkid variant, with the volume UUID as
                // the directory name. The primary volume is the device's own storage, with no
                // UUID, so it is not listed.
                if (sv.isPrimary()) continue;
                list.add(_usbDevicesRootPath + "/" + sv.getUuid() + "|" + sv.getDescription(context));
            }

            return list.toArray(new String[0]);
        } else {
            return new String[0];
        }
    }
}
