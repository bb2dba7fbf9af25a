/*
 * Treats video as playing when logcat holds any debug line from a fixed tag within the last 3.5
 * seconds. It runs logcat directly, without a shell, and stops at the first match. Any exception
 * counts as not playing.
 */
package com.pelnozo.rvolutionpluginfirmware.Business.IsVideoPlaying;

import android.util.Log;

import com.pelnozo.rvolutionpluginfirmware.Helpers.CommonHelper;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class IsVideoPlayingWithLogcat extends AbstractIsVideoPlaying {

    @Override
    public boolean execute() {
        return  isVideoRunning();
    }

    private boolean isVideoRunning()
    {
        String filter = "RTK_RVSD";
        Process process = null;
        BufferedReader reader = null;
        String format = "MM-dd HH:mm:ss.SSS";
        Calendar cal = Calendar.getInstance();
        // This window is 3.5 seconds, shorter than the five seconds that the cancel checks look
        // back.
        cal.add(Calendar.MILLISECOND, -3500);
        String time = new SimpleDateFormat(format).format(cal.getTime());

        // An argument array keeps the timestamp's space inside one argument, and -v tag prints
        // each line as priority/tag, which the prefix test below relies on.
        String[] cmd = { "logcat", "-s", filter, "-t", time, "-v", "tag" };
        try {
            process = Runtime.getRuntime().exec(cmd);

            reader = new BufferedReader(new InputStreamReader(process.getInputStream()));

            String line = null;
            while ((line = reader.readLine()) != null) {
                // With -v tag a debug line starts with D/RTK_RVSD, so lines of other priorities
                // from the same tag are ignored.
                if (line.startsWith("D/"+ filter)) {
                    return true;
                }
            }
        }
        catch (Exception ex) {
            Log.e(CommonHelper.TAG, "IsVideoPlayingWithLogcat exception : " + ex.getMessage());
            ex.printStackTrace();
            return false;
        }
        finally {
            // Ends logcat and closes its streams, also when a line matched early.
            if (process != null) process.destroy();
        }
        return false;
    }
}
