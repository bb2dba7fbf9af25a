/*
 * Reports the free bytes on the primary external storage via StatFs.
 */
package com.pelnozo.rvolutionpluginfirmware.Business.GetAvailableSpace;

import android.os.Environment;
import android.os.StatFs;

public class GetAvailableSpaceWithStatFs extends AbstractGetAvailableSpace {

    @Override
    public long execute() {
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        // Block size times available blocks, e.g. 4096 × 1000 = 4,096,000 bytes.
        return stat.getBlockSizeLong() * stat.getAvailableBlocksLong();
    }
}
