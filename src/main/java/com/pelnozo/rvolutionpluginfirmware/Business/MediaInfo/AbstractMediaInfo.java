/*
 * Base for the runnable media-analysis jobs. Every job reports progress through one static status
 * and shares static source and target paths.
 */
package com.pelnozo.rvolutionpluginfirmware.Business.MediaInfo;

import com.pelnozo.rvolutionpluginfirmware.Business.AbstractFirmwareOperation;
import com.pelnozo.rvolutionpluginfirmware.Enums.ProcessStatus;

public abstract class AbstractMediaInfo extends AbstractFirmwareOperation implements Runnable {

    /**
     * Static, so all instances share one value: constructors reset it to NOT_STARTED and run()
     * moves it to RUNNING and then on.
     */
    public static ProcessStatus status = ProcessStatus.NOT_STARTED;
    protected static String _source;
    protected static String _target;

    @Override
    protected String getOperationName() {
        return "mediaInfo";
    }
}
