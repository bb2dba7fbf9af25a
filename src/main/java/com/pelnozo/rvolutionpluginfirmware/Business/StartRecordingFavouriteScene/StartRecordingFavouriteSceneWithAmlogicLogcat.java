package com.pelnozo.rvolutionpluginfirmware.Business.StartRecordingFavouriteScene;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import com.pelnozo.rvolutionpluginfirmware.Enums.ProcessStatus;
import com.pelnozo.rvolutionpluginfirmware.Helpers.CommonHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Polls logcat key events once per second. A start key stores the playback position in StartTimer.
 * A stop key stores it in EndTimer, sends BACK and marks COMPLETED.
 */
public class StartRecordingFavouriteSceneWithAmlogicLogcat extends AbstractStartRecordingFavouriteScene {

    public StartRecordingFavouriteSceneWithAmlogicLogcat(Context context) {
        _context = context;
    }

    /**
     * Record the favourite scene according to the keys read on logcat
     */
    @Override
    public void run() {
        // Old timers are cleared so values from an earlier run are never read as this run's.
        StartTimer = null;
        EndTimer = null;
        status = ProcessStatus.RUNNING;

        try {
            while (true) {
                // it will be running every seconds.
                Thread.sleep(1000);

                // subtract the current date time with 1 second
                Calendar cal = Calendar.getInstance();
                // Only the last second of log is requested, matching the sleep, so a key press is
                // normally seen once. At 10:00:05.300 it asks from 10:00:04.300.
                cal.add(Calendar.MILLISECOND, -1000);

                // get the formatted date time
                SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm:ss.SSS"); // the format when logcat implements time with -t.
                String formattedDate = sdf.format(cal.getTime());

                // get the latest event key code from the last second, with the spaces of the date escaped.
                String command = "/system/xbin/su2 logcat -s WindowManager dune_shell tkkey -t \"" + formattedDate.replace(" ", "\\ ") + "\"";

                // it will get the all the keys catch from the previous second.
                List<String> logcat = new ArrayList<String>(Arrays.asList(CommonHelper.command(command).split("\n")));

                // Parse the key list
                for (String key: logcat) {
                    // start recording.
                    if (IsKeyDetected(key, Arrays.asList("185", "141", "58"))) {
                        // Each start key overwrites StartTimer, so the last press before the stop
                        // key wins.
                        StartTimer = getMediaTimer();
                        if (StartTimer != null) {
                            showStartTimer(StartTimer);
                        }
                    }

                    // stop recording and return to the home screen
                    if (IsKeyDetected(key, Arrays.asList("186", "142", "114"))) {
                        EndTimer = getMediaTimer();

                        // A stop key with no readable position is ignored, and watching goes on.
                        if (EndTimer != null && !EndTimer.isEmpty()) {
                            executeReturn();
                            status = ProcessStatus.COMPLETED;
                            return;
                        }
                    }
                }
            }
        } catch (InterruptedException e) {
            // nothing to do here
        } catch (Exception e) {
            // Any other error ends the watch with FAILED. An interrupt ends it quietly and leaves
            // status unchanged.
            Log.e(CommonHelper.TAG, "error StartRecordingFavouriteSceneWithLogcatInputRead : " + e.getMessage());
            status = ProcessStatus.FAILED;
        }
    }

    /**
     * Check if one of the key codes of the list is in the logcat event line
     */
    private boolean IsKeyDetected(String keyEvent, List<String> keyCodes) {
        // for Amlogic player, the key is collected with "su2 logcat -s WindowManager dune_shell tkkey" command
        for (String value: keyCodes) {
            // Both spellings of the field are accepted, with and without spaces around the equal
            // sign.
            if (keyEvent.contains("keyCode=" + value) || keyEvent.contains("keyCode = " + value)) {
                // if any key is found from the configuration set then is true.
                return true;
            }
        }
        return false;
    }

    /**
     * it will determine the cursor position of the video
     */
    private String getMediaTimer() {
        try {
            // read the playback position and keep only what is coming after the equal sign
            String position = CommonHelper.command("grep -w playback_position /tmp/run/ext_command.state").replace("\n", "").replace("playback_position = ", "");
            // Empty output means no position line was found, so the result is null.
            if (position.isEmpty()) {
                return null;
            }
            return position;
        } catch (Exception e) {
            Log.e(CommonHelper.TAG, "Erreur getMediaTimer : " + e.getMessage());
            return null;
        }
    }

    /**
     * sends the back key once the stop key has been detected
     */
    private void executeReturn() {
        // The BACK key is injected through the input shell tool.
        CommonHelper.command("input keyevent " + KeyEvent.KEYCODE_BACK);
    }

    /**
     * this will show a messages to the screen when the start button is pressed
     */
    private void showStartTimer(final String timer) {
        try {
            // Toasts must be shown on the main thread, so the message is posted to its looper.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    // The timer is read as whole seconds: 3725 shows 01:02:05. Hours are not
                    // wrapped, so 90000 shows 25:00:00.
                    long timeValue = Long.parseLong(timer);
                    String hms = String.format("%02d:%02d:%02d",
                            TimeUnit.SECONDS.toHours(timeValue),
                            TimeUnit.SECONDS.toMinutes(timeValue) % TimeUnit.HOURS.toMinutes(1),
                            TimeUnit.SECONDS.toSeconds(timeValue) % TimeUnit.MINUTES.toSeconds(1));

                    Toast.makeText(_context, "start time at " + hms, Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            Log.e(CommonHelper.TAG, "Erreur ShowStartTimer : " + e.getMessage());
        }
    }
}
