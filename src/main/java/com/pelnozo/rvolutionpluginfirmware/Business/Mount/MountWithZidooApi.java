/*
 * Mounts a share through the player's HTTP API. It parses the host and share from the address,
 * resolves the host through IsReachableAddress, and asks the API for a file listing of the smb
 * URL. Any non-null reply is taken as success, and the expected mount point is then stored in
 * SmbMountReceiver.MountResult.
 */
package com.pelnozo.rvolutionpluginfirmware.Business.Mount;

import android.app.Activity;

import com.pelnozo.rvolutionpluginfirmware.Business.IsReachableAddress;
import com.pelnozo.rvolutionpluginfirmware.Helpers.NetworkHelper;
import com.pelnozo.rvolutionpluginfirmware.Helpers.ZidooHelper;

import java.net.URLEncoder;

public class MountWithZidooApi extends AbstractMount {

    @Override
    public boolean execute(Activity activity, String serverAddress, String serverShareDir, String domain, String username, String password) {
        String[] serverDir = serverAddress.split("/+");
        String serverNameOrDir = serverDir[2];
        String serverNameOrIp = serverDir[1];
        // An empty or null username is sent as guest.
        if (username == null || username.isEmpty()) {
            username = "guest";
        }
        if (password == null) {
            password = "";
        }

        String ipAddress = null;
        // Only a valid IP is resolved. A host name leaves ipAddress null, so execute returns
        // false.
        if (NetworkHelper.IsValidIP(serverNameOrIp)) {
            try {
                // Only the text before the first '|' in the call result is used as the address.
                ipAddress = new IsReachableAddress(serverNameOrIp).call().split("\\|")[0];
            } catch (Exception e) {
                ipAddress = null;
            }
        }

        if (ipAddress == null) {
            return false;
        }

        // User and password are encoded as values of the inner query, and the whole URL is then
        // encoded once more as the url parameter.
        try {
            String url = "smb://" + ipAddress + "/" + serverNameOrDir + "?user=" + URLEncoder.encode(username, "UTF-8") + "&password=" + URLEncoder.encode(password, "UTF-8");
            String encodedUrl = URLEncoder.encode(url, "UTF-8");
            String result = ZidooHelper.RequestZidooApi("v2/getFiles?url=" + encodedUrl);
            if (result == null) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
        // The stored path uses the host text as given, not the resolved ipAddress.
        SmbMountReceiver.MountResult = "/data/system/smb/" + serverNameOrIp + "#" + serverNameOrDir;
        return true;

    }
}
