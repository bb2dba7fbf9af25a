/*
 * Launches the Blu-ray menu through the com.dunehd.app package; startPlayerProxy does all the
 * intent building and error handling.
 */
package com.pelnozo.rvolutionpluginfirmware.Business.Bluray;

import android.app.Activity;

public class LaunchBlurayMenuWithDuneHdAppIntent extends AbstractLaunchBlurayMenu {
    @Override
    public boolean execute(Activity activity, String blurayRoot, boolean displayPopup) {
        return startPlayerProxy(activity, "com.dunehd.app", blurayRoot, displayPopup);
    }
}
