/*
 * Does the same lookup as the su2 variant but runs /firmware/bin/recent_tool directly, passing the
 * path through quoteForShell. Lines starting with stop_position and duration are parsed into
 * "position|duration". An empty string means either value was missing, and null means an exception
 * was caught.
 */
package com.pelnozo.rvolutionpluginfirmware.Business.Bookmark;

import android.content.Context;
import android.system.Os;

import com.pelnozo.rvolutionpluginfirmware.Helpers.CommonHelper;

public class GetBookmarkDuneHdShellCommand extends AbstractGetBookmark {
    public GetBookmarkDuneHdShellCommand(Context context, String filePath) {
        super(context, filePath);
    }

    public String execute() {
        try {
            Os.setenv("LD_LIBRARY_PATH", "/firmware/lib", true);
            String command = "/firmware/bin/recent_tool find_by_url " + quoteForShell(_filePath);
            String findExactUrlCommandOutput = CommonHelper.command(command);
            String[] findExactUrlCommandOutputList = findExactUrlCommandOutput.split("\n");
            String position = "";
            String duration = "";

            for (String line : findExactUrlCommandOutputList) {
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

    /**
     * Wraps the value in double quotes and escapes the four characters that stay special inside
     * them. Backslash is escaped first so the backslashes added for the others are not doubled:
     * a"b$c becomes "a\"b\$c". A null value becomes the text null.
     */
    private static String quoteForShell(String value) {
        return "\"" + String.valueOf(value)
                .replace("\\", "\\\\")
                .replace("\"", "\\\"")
                .replace("$", "\\$")
                .replace("`", "\\`") + "\"";
    }
}
