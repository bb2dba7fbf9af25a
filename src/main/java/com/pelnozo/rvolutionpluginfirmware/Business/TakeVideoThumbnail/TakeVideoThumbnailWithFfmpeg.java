/*
 * Grabs one video frame into an image file with an ffmpeg binary. The constructor stores its
 * inputs in the shared static fields and resets status and result. run checks the binary, removes
 * any old output and runs ffmpeg through a shell command. It then sets COMPLETED with
 * ThumbnailPathResult, or FAILED, according to whether the output file exists.
 */
package com.pelnozo.rvolutionpluginfirmware.Business.TakeVideoThumbnail;

import com.pelnozo.rvolutionpluginfirmware.Bridge;
import com.pelnozo.rvolutionpluginfirmware.Enums.ProcessStatus;
import com.pelnozo.rvolutionpluginfirmware.Helpers.CommonHelper;

import java.io.File;

public class TakeVideoThumbnailWithFfmpeg extends AbstractTakeVideoThumbnail {

    public TakeVideoThumbnailWithFfmpeg(String mediaPath, long screenshotTimeInSeconds, String ffmpegPath, String thumbnailEndPath) {

        status = ProcessStatus.NOT_STARTED;

        _mediaPath = mediaPath;
        _screenshotTimeInSeconds = screenshotTimeInSeconds;
        _ffmpegPath = ffmpegPath;
        _thumbnailEndPath = thumbnailEndPath;
        ThumbnailPathResult = null;

    }

    @Override
    public void run() {

        status = ProcessStatus.RUNNING;

        File ffmpegFile = new File(_ffmpegPath);

        // A missing or non-executable binary fails the job at once, before any file is touched.
        if (!ffmpegFile.exists() || !ffmpegFile.canExecute()) {

            status = ProcessStatus.FAILED;
            return;

        }

        File thumbnailFile = new File(_thumbnailEndPath);

        try {

            // The old output is removed first because success is judged only by the file existing
            // afterwards. A delete error is ignored.
            if (thumbnailFile.exists()) {

                Bridge.deleteFile(_thumbnailEndPath);

            }

        } catch (Exception e) {

            //Do nothing

        }

        // Seconds become HH:MM:SS for -ss. For example, 3725 gives 3725/3600=1, 125/60=2 and
        // 3725%60=5, so the result is 01:02:05.
        String formattedTime = String.format("%02d:%02d:%02d", _screenshotTimeInSeconds / 3600, (_screenshotTimeInSeconds % 3600) / 60, (_screenshotTimeInSeconds % 60));

        // Seeks before opening the input, takes a keyframe, fits it inside 854x480 keeping its
        // aspect ratio, pads it centred and writes one image, overwriting any file. The backslash
        // keeps the comma inside eq from splitting the filter chain.
        CommonHelper.command(shellQuote(_ffmpegPath) + " -ss "
                + formattedTime
                + " -i " + shellQuote(_mediaPath)
                + " -vf \"select=eq(pict_type\\,I),scale=w=854:h=480:force_original_aspect_ratio=1,pad=854:480:(ow-iw)/2:(oh-ih)/2\" -frames:v 1 -q:v 1 -y "
                + shellQuote(_thumbnailEndPath));

        if (thumbnailFile.exists()) {

            ThumbnailPathResult = _thumbnailEndPath;
            status = ProcessStatus.COMPLETED;

        } else {

            status = ProcessStatus.FAILED;

        }

    }

    /**
     * Wraps the value in single quotes and turns each inner quote into '\'' so the shell sees one
     * literal argument; it's becomes 'it'\''s'.
     */
    private static String shellQuote(String value) {

        return "'" + value.replace("'", "'\\''") + "'";

    }

}
