/*
 * Lists the states a process can be in, including two kinds of failure.
 */
package com.pelnozo.rvolutionpluginfirmware.Enums;

public enum ProcessStatus {
    NOT_STARTED,
    RUNNING,
    COMPLETED,
    FAILED,
    FAILED_WITH_ERROR_CODE
}
