/*
 * Runs the mediainfo command-line tool through a shell to write a full XML report of the source
 * file to the target path. The paths come from the shared static fields set by the constructor.
 * run() deletes any old report, pipes the command and an exit into the shell, drains its output,
 * then waits for it to end. Status becomes COMPLETED once the shell exits, whatever mediainfo
 * itself returned.
 */
package com.pelnozo.rvolutionpluginfirmware.Business.MediaInfo;

import com.pelnozo.rvolutionpluginfirmware.Enums.ProcessStatus;
import com.pelnozo.rvolutionpluginfirmware.Helpers.CommonHelper;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

public class MediaInfoFromCommand extends AbstractMediaInfo {

    public MediaInfoFromCommand(String source, String target) {
        _source = source;
        _target = target;
        status = ProcessStatus.NOT_STARTED;
    }

    @Override
    public void run() {
        status = ProcessStatus.RUNNING;

        Process process = null;
        try {
            File targetFile = new File(_target);
            // Removes any earlier report, so a target present afterwards was written by this run.
            if (targetFile.exists()) {
                targetFile.delete();
            }

            process = Runtime.getRuntime().exec(new String[]{"/system/bin/sh"});
            DataOutputStream writer = new DataOutputStream(process.getOutputStream());

            // escape the characters the shell still interprets inside double quotes
            String source = _source.replace("\\", "\\\\").replace("\"", "\\\"").replace("$", "\\$").replace("`", "\\`");
            // Only the source is double-quoted; the target is inserted bare, so it must hold no
            // spaces or shell metacharacters. For example, a source of a"b.mkv is written as
            // "a\"b.mkv".
            String arg = "mediainfo -f --Language=raw --Output=XML --LogFile=" + _target + " \"" + source + "\"\n";

            CommonHelper.log("MediaInfo Command is => " + arg);

            // Encoding to UTF-8 and writing byte by byte keeps non-ASCII file names intact,
            // whereas writeBytes would keep only the low byte of each char.
            ByteBuffer buffer = StandardCharsets.UTF_8.encode(arg);
            while (buffer.hasRemaining()) {
                writer.write(buffer.get());
            }
            // Sending exit ends the shell after mediainfo, so its output reaches end of stream and
            // waitFor can return.
            writer.writeBytes("exit\n");
            writer.flush();
            writer.close();

            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            // Output is read and discarded so the child cannot stall on a full pipe.
            while (reader.readLine() != null) {
            }

            process.waitFor();
            CommonHelper.log("MediaInfo process is over.");
            status = ProcessStatus.COMPLETED;
        } catch (InterruptedException e) {
            String pid = CommonHelper.command("pgrep mediainfo");
            if (!pid.isEmpty()) {
                try {
                    CommonHelper.command("kill " + pid);
                    CommonHelper.log("MediaInfo process is stopped.");
                } catch (Exception e1) {
                    CommonHelper.log("Failed to kill mediainfo : " + e1.getMessage());
                }
            } else {
                CommonHelper.log("Well, no mediainfo to kill");
            }
        } catch (Exception e) {
            CommonHelper.log("Error while executing mediainfo : " + e.getMessage() + " STACKTRACE : " + e.getStackTrace()[0].toString());
            status = ProcessStatus.FAILED;
        } finally {
            // Closes the shell's streams, the reader's among them, and ends it after an error.
            if (process != null) process.destroy();
        }
    }
}
