/*
 * Base for mounting an ISO image at a local path; execute returns whether the mount succeeded.
 */
package com.pelnozo.rvolutionpluginfirmware.Business.Mount;

import android.app.Activity;

import com.pelnozo.rvolutionpluginfirmware.Business.AbstractFirmwareOperation;

public abstract class AbstractMountIso extends AbstractFirmwareOperation {

    public abstract boolean execute(Activity context, String isoPath);

}
