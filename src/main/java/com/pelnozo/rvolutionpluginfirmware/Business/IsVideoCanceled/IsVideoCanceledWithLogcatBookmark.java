/*
 * Reports a cancel when the player's log tag, read from five seconds back, holds a line that
 * contains BOOKMARK_OP_SET.
 */
package com.pelnozo.rvolutionpluginfirmware.Business.IsVideoCanceled;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class IsVideoCanceledWithLogcatBookmark extends AbstractIsVideoCanceled {
    @Override
    public boolean execute() {
        //header: 07-05 18:01:57.240
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.MILLISECOND, historyOffsetInMilliseconds);
        String pattern = "MM-dd HH:mm:ss.SSS";
        // The format matches logcat's timestamp header, for example 07-05 18:01:57.240, and logcat
        // -t prints only the lines since that time.
        String filter = new SimpleDateFormat(pattern).format(cal.getTime());

        ArrayList<String> logs = command("su 0 logcat -t \"" + filter + "\" -s RTMediaPlayer");

        for (String l : logs) {
            if (l.contains("BOOKMARK_OP_SET")) return true;
        }
        return false;
    }
}
