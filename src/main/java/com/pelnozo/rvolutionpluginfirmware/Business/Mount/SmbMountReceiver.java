/*
 * Handles mount response broadcasts and publishes the outcome in the static fields MountResult and
 * UMountResult for other code to read. The reported code and mountPath extras are compared with
 * Bridge.ExpectedMountResult to decide what gets stored.
 */
package com.pelnozo.rvolutionpluginfirmware.Business.Mount;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.pelnozo.rvolutionpluginfirmware.Bridge;
import com.pelnozo.rvolutionpluginfirmware.Helpers.CommonHelper;

import java.util.HashMap;

public class SmbMountReceiver extends BroadcastReceiver {

    public final static String IntentFilter = "android.rtksmb.resp_code";
    /**
     * These static fields are shared across the process and overwritten by each received
     * broadcast.
     */
    public static String MountResult;
    public static String UMountResult;

    // Update result for mount
    @Override
    public void onReceive(Context context, Intent intent) {
        CommonHelper.log("SMB MOUNT RECEIVED");

        try {

            // retrieve state bundle
            HashMap<String, Object> state = new HashMap<String, Object>();
            Bundle bundle = intent.getExtras();
            // All extras are copied into a map. An intent with no extras makes the bundle null, so
            // the loop throws and only the catch block's log runs.
            for (String key : bundle.keySet()) {
                state.put(key, bundle.get(key));
            }

            Integer code = 0;
            String mountPath = "";

            if (state.containsKey("code")) {
                // A code extra that is not an Integer throws ClassCastException, which is logged
                // and leaves both fields unchanged.
                code = (Integer) state.get("code");
            }
            if (state.containsKey("mountPath")) {
                mountPath = state.get("mountPath").toString();
            }

            if (Bridge.ExpectedMountResult != null && mountPath != null && code != null) {
                // Code 933 with the expected path, or 934 with "Device", stores the expected path.
                // Any other case, including the 935 and 936 unmount codes, stores the reported
                // path.
                if (code == 933 && mountPath.equals(Bridge.ExpectedMountResult)) {
                    SmbMountReceiver.MountResult = Bridge.ExpectedMountResult;
                }
                else if (code == 934 && mountPath.equals("Device")) {
                    SmbMountReceiver.MountResult = Bridge.ExpectedMountResult;
                }
                else {
                    SmbMountReceiver.MountResult = mountPath;
                }

                // This unmount check runs independently of the mount branch above. For example,
                // code 935 with the expected path sets MountResult to that path and UMountResult
                // to "Success".
                if (code == 935 && mountPath.equals(Bridge.ExpectedMountResult)) {
                    SmbMountReceiver.UMountResult = "Success";
                }
                else if (code == 936 && mountPath.equals(Bridge.ExpectedMountResult)){
                    SmbMountReceiver.UMountResult = "Failed";
                }
            }
            else {
                // Without an expected result, the outcome is recorded as "Failed" whatever the
                // code says.
                SmbMountReceiver.MountResult = "Failed";
            }
        }
        catch (Exception e)
        {
            StringBuilder builder = new StringBuilder();
            for ( StackTraceElement elem : e.getStackTrace() ) {
                builder.append(elem).append("\n") ;
            }
            CommonHelper.log("Error on SmbMountReceiver => " + e.getMessage() + builder);
        }

    }
}
