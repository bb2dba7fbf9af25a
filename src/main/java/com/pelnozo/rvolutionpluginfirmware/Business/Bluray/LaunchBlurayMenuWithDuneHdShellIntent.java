/*
 * Launches the Blu-ray menu through the com.dunehd.shell package; startPlayerProxy does all the
 * intent building and error handling.
 */
package com.pelnozo.rvolutionpluginfirmware.Business.Bluray;

import android.app.Activity;

public class LaunchBlurayMenuWithDuneHdShellIntent extends AbstractLaunchBlurayMenu {
    @Override
    public boolean execute(Activity activity, String blurayRoot, boolean displayPopup) {
        return startPlayerProxy(activity, "com.dunehd.shell", blurayRoot, displayPopup);
    }
}
