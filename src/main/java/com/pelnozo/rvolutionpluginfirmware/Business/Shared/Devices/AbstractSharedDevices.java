/*
 * Base for the shared-device scan: names the operation and keeps, in static fields shared by every
 * instance, the status, error code and found addresses that callers read, plus each instance's
 * worker pool, pending results and lock.
 */
package com.pelnozo.rvolutionpluginfirmware.Business.Shared.Devices;

import com.pelnozo.rvolutionpluginfirmware.Business.AbstractFirmwareOperation;
import com.pelnozo.rvolutionpluginfirmware.Enums.ProcessStatus;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/** Classe abstraite pour les opérations SharedDevices**/
public abstract class AbstractSharedDevices extends AbstractFirmwareOperation implements Runnable {
    public static ProcessStatus status = ProcessStatus.NOT_STARTED;
    public static int errorCode = 0;
    public static List<String> listKnownDevices = new ArrayList<>();

    protected ExecutorService addressesToCheckPool = Executors.newFixedThreadPool(45);
    /**
     * Sized for the 254 checks a subnet sweep submits.
     */
    protected List<Future<String>> addressesToCheckPoolResult = new ArrayList<>(260);
    protected final Object lock = new Object();

    @Override
    protected String getOperationName() {
        return "sharedDevices";
    }
}
