/*
 * Gives every firmware operation one logging path that tags each message with the subclass's
 * operation name.
 */
package com.pelnozo.rvolutionpluginfirmware.Business;

import com.pelnozo.rvolutionpluginfirmware.Helpers.CommonHelper;

/**
 * Base of every firmware operation: each one names itself, and its log lines carry that name.
 */
public abstract class AbstractFirmwareOperation {

    protected abstract String getOperationName();

    /**
     * Example: a subclass named "install" that logs "done" writes "install => done" through
     * CommonHelper.log.
     */
    protected void saveLog(String message) {
        CommonHelper.log(getOperationName() + " => " + message);
    }
}
