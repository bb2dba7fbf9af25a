/*
 * Strategies for scheduling an app restart; only AlarmManager yields an object from the factory.
 */
package com.pelnozo.rvolutionpluginfirmware.Business.Alarm;

public enum ScheduleRestartAppOperationTypeEnum {
    NotAvailable,
    AlarmManager
}
