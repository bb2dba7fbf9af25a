/*
 * Base for Blu-ray menu launchers. Subclasses only choose which Dune HD package to target, and
 * startPlayerProxy builds and sends the view intent. Success means startActivity did not throw.
 * Any exception is logged with the operation name and becomes false.
 */
package com.pelnozo.rvolutionpluginfirmware.Business.Bluray;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;

import com.pelnozo.rvolutionpluginfirmware.Business.AbstractFirmwareOperation;
import com.pelnozo.rvolutionpluginfirmware.Helpers.CommonHelper;

public abstract class AbstractLaunchBlurayMenu extends AbstractFirmwareOperation {

    @Override
    protected String getOperationName() {
        return "launchBlurayMenu";
    }

    public abstract boolean execute(Activity activity, String blurayRoot, boolean displayPopup);

    /**
     * Opens the Blu-ray folder in the Dune player of the given package, on the disc menu.
     */
    protected boolean startPlayerProxy(Activity activity, String packageName, String blurayRoot, boolean displayPopup) {
        try {
            Intent intent = new Intent();
            // Only the package varies; the activity class name is the same for both targets.
            intent.setComponent(new ComponentName(packageName, "com.dunehd.shell.PlayerProxyActivity"));
            intent.setAction(Intent.ACTION_VIEW);
            // Example: displayPopup true gives
            // "bd_action:bd_menu,save_watch_history:1,skip_resume_position:1", so the popup flag
            // travels as the watch-history value.
            intent.putExtra("com.dunehd.playback.dune_params", "bd_action:bd_menu,save_watch_history:" + (displayPopup ? 1 : 0) + ",skip_resume_position:1");
            intent.setData(Uri.parse(blurayRoot));
            activity.startActivity(intent);
            // This goes straight to CommonHelper.log, so unlike saveLog it carries no
            // operation-name prefix.
            CommonHelper.log("Launch bluray menu with " + packageName + " intent => " + blurayRoot);
            return true;
        } catch (Exception x) {
            saveLog("Failed to launch bluray menu => " + x.getMessage());
            return false;
        }
    }
}
