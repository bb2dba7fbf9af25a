/*
 * Records a favourite-scene time range by polling logcat once a second for InputReader lines. A
 * start-key line stores the current media position in StartTimer and shows it in a toast. A
 * stop-key line stores EndTimer, sends BACK and marks the run COMPLETED. The base class's shared
 * static fields carry the result and progress to other code. run blocks in its loop until the stop
 * key is handled, an interrupt arrives or an error occurs.
 */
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

public class StartRecordingFavouriteSceneWithLogcatInputRead extends AbstractStartRecordingFavouriteScene {

    public StartRecordingFavouriteSceneWithLogcatInputRead(Context context) {
        _context = context;
    }

    @Override
    public void run() {
        // Resets the shared results first, so values left by an earlier run are not read as this
        // run's.
        StartTimer = null;
        EndTimer = null;
        status = ProcessStatus.RUNNING;
        try {
            while (true) {
                Thread.sleep(1000);

                //first calculate the time needed to grep into logcat the only new lines
                Calendar cal = Calendar.getInstance();
                // For example, a pass at 10:00:05.000 asks logcat for lines from 10:00:04.000
                // onwards, so each pass covers roughly the previous second.
                cal.add(Calendar.MILLISECOND, -1000);
                SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm:ss.SSS"); // the format when logcat implements time with -t.
                String formattedDate = sdf.format(cal.getTime());

                //start to read logcat
                String command = "su1 0 logcat -s InputReader -t \"" + formattedDate + "\"";
                // Empty command output still splits into one empty string, which matches neither
                // key, so the loop simply polls again.
                List<String> logcat = new ArrayList<String>(Arrays.asList(CommonHelper.command(command).split("\n")));
                for (String key : logcat) {
                    //start key
                    if (key.contains("code=0x0190 value=0x00000001")) {
                        // A repeated start key overwrites the earlier start position; a null
                        // position skips both the trim and the toast.
                        StartTimer = getMediaTimer();

                        if (StartTimer != null) {
                            //remove the last 3 digits from the timer
                            StartTimer = StartTimer.substring(0, StartTimer.length() - 3);
                            showStartTimer(StartTimer);
                        }
                    }

                    //stop key
                    if (key.contains("code=0x0191 value=0x00000001")) {
                        EndTimer = getMediaTimer();

                        // If the stop key arrives with no readable position, the loop keeps
                        // polling for another stop key.
                        if (EndTimer != null && !EndTimer.isEmpty()) {
                            //remove the last 3 digits from the timer
                            EndTimer = EndTimer.substring(0, EndTimer.length() - 3);
                            // EndTimer is assigned before BACK is sent and status becomes
                            // COMPLETED, and the return then ends run.
                            executeReturn();
                            status = ProcessStatus.COMPLETED;
                            return;
                        }
                    }
                }
            }
        } catch (InterruptedException e) {
        } catch (Exception e) {
            // An interrupt leaves through the empty catch above with status still RUNNING; any
            // other exception is logged here and marks the run FAILED.
            Log.e(CommonHelper.TAG, "error StartRecordingFavouriteSceneWithLogcatInputRead : " + e.getMessage());
            status = ProcessStatus.FAILED;
        }
    }

    private String getMediaTimer() {
        try {
            // Reads the media position property through a shell command and strips the newline;
            // empty output means no position, so null is returned.
            String position = CommonHelper.command("getprop dunehd.media.position").replace("\n", "");
            if (position.isEmpty()) {
                return null;
            }
            return position;
        } catch (Exception e) {
            Log.e(CommonHelper.TAG, "Erreur getMediaTimer : " + e.getMessage());
            return null;
        }
    }

    private void executeReturn() {
        // Sends the BACK key code through the input shell tool.
        CommonHelper.command("input keyevent " + KeyEvent.KEYCODE_BACK);
    }

    private void showStartTimer(final String timer) {
        try {
            // The toast is built on the main thread through the main looper, because run executes
            // on whatever thread invoked it.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    // The timer is parsed as whole seconds; for example, "3725" gives 1 hour, 62 %
                    // 60 = 2 minutes and 3725 % 60 = 5 seconds, shown as 01:02:05.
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
