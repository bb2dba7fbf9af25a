/*
 * Base for unmounting a previously mounted ISO image; execute takes only the activity and returns
 * success.
 */
package com.pelnozo.rvolutionpluginfirmware.Business.Mount;

import android.app.Activity;

import com.pelnozo.rvolutionpluginfirmware.Business.AbstractFirmwareOperation;

public abstract class AbstractUMountIso extends AbstractFirmwareOperation {

    public abstract boolean execute(Activity context);

}
