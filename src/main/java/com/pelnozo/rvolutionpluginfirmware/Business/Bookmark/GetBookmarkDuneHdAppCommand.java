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
            Os.setenv("LD_LIBRARY_PATH", "/firmware/lib", true);
            _filePath = _filePath.replace(" ", "\\ ")
                    .replace("(", "\\(")
                    .replace(")", "\\)")
                    .replace("&", "\\&")
                    .replace("'", "\\'");

            String command = "su2 /data/data/com.dunehd.app/firmware/bin/recent_tool find_by_url \"" + _filePath + "\"";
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
}
