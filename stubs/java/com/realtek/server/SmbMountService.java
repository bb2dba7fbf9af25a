// Stand-in for the Realtek player's SMB mount service (the player is not available): a receiver
// that the tests and the example register for android.intent.action.SMB_MOUNT and SMB_UMOUNT.
// It checks the share with the smb_tool stand-in (Debian's smbclient) and answers with the
// android.rtksmb.resp_code broadcast: 933 and the mount path when the share opens, 934 "Device"
// when that share is already at that mount path, 932 and smbclient's status when it does not
// open; 935 and the mount path once unmounted, 936 when nothing is mounted. Nothing is mounted.
package com.realtek.server;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class SmbMountService extends BroadcastReceiver {

    private String mountedShare;
    private String mountedPath;
    private String lastPath = "";

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent answer = new Intent("android.rtksmb.resp_code");
        if ("android.intent.action.SMB_MOUNT".equals(intent.getAction())) {
            String share = intent.getStringExtra("smbPath");
            lastPath = intent.getStringExtra("mountPath");
            String result = check(share, lastPath, intent.getStringExtra("user"), intent.getStringExtra("passwd"));
            if (!result.equals("OK")) {
                answer.putExtra("code", 932).putExtra("mountPath", result);
            } else if (share.equals(mountedShare) && lastPath.equals(mountedPath)) {
                answer.putExtra("code", 934).putExtra("mountPath", "Device");
            } else {
                mountedShare = share;
                mountedPath = lastPath;
                answer.putExtra("code", 933).putExtra("mountPath", lastPath);
            }
        } else if (mountedPath != null) {
            answer.putExtra("code", 935).putExtra("mountPath", mountedPath);
            mountedShare = null;
            mountedPath = null;
        } else {
            answer.putExtra("code", 936).putExtra("mountPath", lastPath);
        }
        context.sendBroadcast(answer);
    }

    private static String check(String share, String mountPath, String user, String password) {
        try {
            Process smbTool = new ProcessBuilder("smb_tool", share, mountPath, user == null ? "" : user, password == null ? "" : password).start();
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            try (InputStream in = smbTool.getInputStream()) {
                byte[] buffer = new byte[1024];
                int read;
                while ((read = in.read(buffer)) != -1) output.write(buffer, 0, read);
            }
            smbTool.waitFor();
            return output.toString(StandardCharsets.UTF_8.name()).trim();
        } catch (Exception e) {
            return "Error: " + e.getMessage();
        }
    }
}
