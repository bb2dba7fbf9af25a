package com.pelnozo.rvolutionpluginfirmware.Business.IsVideoCanceled;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * su2 logcat -s dune_shell -t "07-06\ 09:12:45.510"
 * 07-06 09:12:45.535 27949 27949 I dune_shell: tid=34819: HandleEvent(): rcCode=0x55ca7e15a150 rcBaseLen=80, rcLen=24 key_code=256, keyCode=4, modifierFlags=0
 */
public class IsVideoCanceledWithLogcatDuneShell extends AbstractIsVideoCanceled{

    @Override
    public boolean execute() {
        Calendar cal = Calendar.getInstance();
        // Same 5-second look-back window as the other logcat detectors.
        cal.add(Calendar.MILLISECOND, historyOffsetInMilliseconds);
        String pattern = "MM-dd HH:mm:ss.SSS";
        String filter = new SimpleDateFormat(pattern).format(cal.getTime());
        //escape the space in the timestamp
        filter = filter.replace(" ", "\\ ");

        ArrayList<String> logs = command("su2 logcat -s dune_shell -t \"" + filter + "\"");

        for (String l : logs) {
            // Any dune_shell line in the window with key code 4, as a whole number, counts. The
            // sample line in the class comment is one such line; keyCode=40 is not.
            if (l.matches(".*keyCode=4\\b.*")) {
                return true;
            }
        }
        return false;
    }
}
