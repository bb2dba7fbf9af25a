package com.pelnozo.rvolutionpluginfirmware.Business.StartVideoTmer;

import android.util.Log;
import android.view.KeyEvent;

import com.pelnozo.rvolutionpluginfirmware.Bridge;
import com.pelnozo.rvolutionpluginfirmware.Helpers.CommonHelper;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class DuneStartVideoTimerHelper extends AbstractStartVideoTimerHelper {

    private Thread _thread;

    @Override
    public void StartVideoTimer(final int start, final int end, final boolean needToRepeat) {

        // Polling and sleeping happen on their own thread so the caller is never blocked.
        _thread = new Thread(new Runnable() {

            @Override
            public void run() {

                try {

                    //Wait until end of loading video
                    int playbackPosition = Bridge.getPlaybackPosition();

                    // Polls every 50 ms until the player reports position 0; there is no time
                    // limit on this wait.
                    while (playbackPosition != 0) {

                        Thread.sleep(50);
                        playbackPosition = Bridge.getPlaybackPosition();

                    }
                    //Wait until start of playing video
                    boolean isVideoPlaying = Bridge.isVideoPlaying();

                    while (!isVideoPlaying) {

                        Thread.sleep(50);
                        isVideoPlaying = Bridge.isVideoPlaying();

                    }

                    // The seek is sent only once playback has begun, so it applies to the playing
                    // video.
                    SetPlayingTimer(start);


                    // With an end of zero or less, only the start seek is wanted: no watching and
                    // no back key.
                    if (end <= 0) {
                        return;
                    }

                    // Gives the seek time to take effect before positions are compared against
                    // end.
                    Thread.sleep(4000);

                    //Watch playback until the end position is reached
                    do {

                        playbackPosition = Bridge.getPlaybackPosition();

                        isVideoPlaying = Bridge.isVideoPlaying();

                        // Once playback stops, the watch ends without sending the back key.
                        if (!isVideoPlaying) {

                            return;

                        }

                        // With repeat, reaching end seeks back to start, gives the seek the same time
                        // to take effect, and rereads the position so the loop condition sees the
                        // new value. Without repeat the loop exits and the video is left.
                        if (needToRepeat && playbackPosition >= end) {

                            SetPlayingTimer(start);
                            Thread.sleep(4000);
                            playbackPosition = Bridge.getPlaybackPosition();

                        }

                    } while (playbackPosition < end);

                    //Leave the video
                    CommonHelper.command("input keyevent " + KeyEvent.KEYCODE_BACK);

                } catch (Exception e) {

                    e.printStackTrace();
                    return;

                }

            }

        });

        _thread.start();

    }

    /**
     * Asks the local player HTTP interface to seek to timerToSet. The response code is only logged
     * and never checked.
     */
    private void SetPlayingTimer(long timerToSet) throws IOException {

        Log.e(CommonHelper.TAG, "Setting timer to " + timerToSet);

        URL url = new URL("http://localhost/cgi-bin/do?cmd=set_playback_state&position=" + timerToSet);
        HttpURLConnection http = (HttpURLConnection) url.openConnection();
        http.connect();
        int code = http.getResponseCode();
        http.disconnect();

        Log.e(CommonHelper.TAG, "Code : " + code);

    }

}
