package com.pelnozo.rvolutionpluginfirmware.Business.IsVideoCanceled;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * su2 logcat -s pwm -t "07-06\ 09:12:45.510"
 * 07-06 16:22:41.853  2499  2584 B pwm     : PWM Keycode to Broadcast Service: <keyCode:4> <keyPressed:True>
 */
public class IsVideoCanceledWithLogcatPwm extends AbstractIsVideoCanceled{

    @Override
    public boolean execute() {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.MILLISECOND, historyOffsetInMilliseconds);
        String pattern = "MM-dd HH:mm:ss.SSS";
        // The window starts 5 seconds back, in the same timestamp layout logcat prints.
        String filter = new SimpleDateFormat(pattern).format(cal.getTime());
        //escape the space in the timestamp
        filter = filter.replace(" ", "\\ ");

        ArrayList<String> logs = command("su2 logcat -s pwm -t \"" + filter + "\"");

        for (String l : logs) {
            // Matches the "<keyCode:4>" part of the sample line in the class comment.
            if (l.contains("keyCode:4")) return true;
        }
        return false;
    }
}
