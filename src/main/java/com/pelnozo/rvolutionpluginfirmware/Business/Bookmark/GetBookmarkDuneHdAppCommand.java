/*
 * Looks up the saved playback position of a media path by running the firmware's recent_tool
 * through su2, then parses its key=value output into "position|duration". The path is quoted twice
 * before it is appended to the command. The output is scanned line by line. The result is "" when
 * either value is absent and null when anything throws.
 */
package com.pelnozo.rvolutionpluginfirmware.Business.Bookmark;

import android.content.Context;
import android.system.Os;

import com.pelnozo.rvolutionpluginfirmware.Helpers.CommonHelper;

public class GetBookmarkDuneHdAppCommand extends AbstractGetBookmark {
    public GetBookmarkDuneHdAppCommand(Context context, String filePath) {
        super(context, filePath);
    }

    public String execute() {
        try {
            CommonHelper.log("Bookmark => " + _filePath);
            // Sets LD_LIBRARY_PATH in this process's environment, replacing any earlier value,
            // before the tool is launched.
            Os.setenv("LD_LIBRARY_PATH", "/firmware/lib", true);
            // su2 passes the line through a second shell, so the path is quoted for both: in single
            // quotes for the inner shell, each quote written as '\'', then the same for the outer one.
            _filePath = "'" + _filePath.replace("'", "'\\''") + "'";
            _filePath = "'" + _filePath.replace("'", "'\\''") + "'";

            String command = "su2 /data/data/com.dunehd.app/firmware/bin/recent_tool find_by_url " + _filePath;
            String findExactUrlCommandOutput = CommonHelper.command(command);
            String[] findExactUrlCommandOutputList = findExactUrlCommandOutput.split("\n");
            String position = "";
            String duration = "";

            for (String line : findExactUrlCommandOutputList) {
                // Keys match case-insensitively, and a later matching line overwrites an earlier
                // one. The value is the text between the first and second '=' with all spaces
                // removed, so "stop_position = 1234" gives "1234". A matching line without '='
                // throws, which ends in the null return.
                if (line.toLowerCase().startsWith("stop_position")) {
                    position = line.split("=")[1].replace(" ", "");
                }
                if (line.toLowerCase().startsWith("duration")) {
                    duration = line.split("=")[1].replace(" ", "");
                }
            }

            if (position.equals("") || duration.equals("")) {
                CommonHelper.log("Failed to parse data for bookmark => " + position + "|" + duration);
                return "";
            } else {
                return position + "|" + duration;
            }
        } catch (Exception ex) {
            CommonHelper.log("Failed to retrieve bookmark data => " + ex.getMessage());
            return null;
        }
    }
}
