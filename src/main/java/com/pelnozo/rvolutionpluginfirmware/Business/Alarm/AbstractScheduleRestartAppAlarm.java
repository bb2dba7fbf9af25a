/*
 * Fixes the log name to "scheduleRestart" for every restart-scheduling strategy and leaves
 * execute, which takes a Context, to subclasses.
 */
package com.pelnozo.rvolutionpluginfirmware.Business.Alarm;

import android.content.Context;

import com.pelnozo.rvolutionpluginfirmware.Business.AbstractFirmwareOperation;

public abstract class AbstractScheduleRestartAppAlarm extends AbstractFirmwareOperation {

    @Override
    protected String getOperationName() {
        return "scheduleRestart";
    }

    public abstract void execute(Context context);
}
