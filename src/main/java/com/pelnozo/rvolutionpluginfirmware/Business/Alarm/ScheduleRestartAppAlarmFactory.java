/*
 * Picks the restart-scheduling strategy from the current player model's
 * ScheduleRestartAppOperationType and builds a new instance on every call.
 */
package com.pelnozo.rvolutionpluginfirmware.Business.Alarm;

import com.pelnozo.rvolutionpluginfirmware.PlayerModels.PlayerModelsHandler;

public class ScheduleRestartAppAlarmFactory {
    /**
     * Returns null for NotAvailable, so callers must check.
     */
    public static AbstractScheduleRestartAppAlarm Create() {
        switch (PlayerModelsHandler.Instance().getPlayerModel().ScheduleRestartAppOperationType) {
            case AlarmManager:
                return new ScheduleRestartAppAlarmWithAlarmManager();
            // NotAvailable, the only other constant, lands here.
            default:
                return null;
        }
    }
}
