/*
 * Reports a cancel when, within the last five seconds, the InputReader log tag holds a line
 * containing a fixed code string.
 */
package com.pelnozo.rvolutionpluginfirmware.Business.IsVideoCanceled;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class IsVideoCanceledWithLogcatInputRead extends AbstractIsVideoCanceled {
    @Override
    public boolean execute() {
        //header: 07-05 18:01:57.240
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.MILLISECOND, historyOffsetInMilliseconds);
        String pattern = "MM-dd HH:mm:ss.SSS";
        String filter = new SimpleDateFormat(pattern).format(cal.getTime());

        // The command runs through su1 with argument 0, and the double quotes keep the space in
        // the timestamp inside a single argument.
        ArrayList<String> logs = command("su1 0 logcat -s InputReader -t \"" + filter + "\"");

        for (String l : logs) {
            if (l.contains("code=0x009e")) {
                return true;
            }
        }
        return false;
    }
}
