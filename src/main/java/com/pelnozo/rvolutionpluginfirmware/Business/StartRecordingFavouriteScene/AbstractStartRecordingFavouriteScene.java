/*
 * Base for favourite-scene recorders that run as Runnables. StartTimer, EndTimer and status are
 * static, so every instance shares them, and the latest run overwrites whatever earlier runs left.
 */
package com.pelnozo.rvolutionpluginfirmware.Business.StartRecordingFavouriteScene;

import android.content.Context;

import com.pelnozo.rvolutionpluginfirmware.Business.AbstractFirmwareOperation;
import com.pelnozo.rvolutionpluginfirmware.Enums.ProcessStatus;

public abstract class AbstractStartRecordingFavouriteScene
        extends AbstractFirmwareOperation
        implements Runnable {
    public static String StartTimer;
    public static String EndTimer;
    public static ProcessStatus status = ProcessStatus.NOT_STARTED;
    protected Context _context;

    @Override
    protected String getOperationName() {
        return "recordFavouriteScene";
    }
}
