package com.pelnozo.rvolutionpluginfirmware.Business.FileOperation.OpenFile;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import com.pelnozo.rvolutionpluginfirmware.Bridge;
import com.pelnozo.rvolutionpluginfirmware.Helpers.CommonHelper;

import java.io.File;

public class OpenFileWithMime extends AbstractOpenFile {

    private String _filePath;
    private Activity _activity;

    public OpenFileWithMime(Activity activity, String filePath) {
        _activity = activity;
        _filePath = filePath;
    }

    @Override
    public boolean execute() {
        try {

            if (_filePath != null && _filePath.length() != 0) {

                // Abort when no file provider authority is defined
                if (Bridge.FileProviderAuthority != null) {
                    // Whitespace-only counts as undefined, so " " fails the same way as null.
                    if (Bridge.FileProviderAuthority.trim().isEmpty()) {
                        CommonHelper.log("The file provider authority is not defined. Aborting play video...");
                        return false;
                    }
                } else {
                    CommonHelper.log("The file provider authority is not defined. Aborting play video...");
                    return false;
                }

                MimeTypeMap mime = MimeTypeMap.getSingleton();
                Intent myIntent = new Intent(Intent.ACTION_VIEW);
                // The extension is taken from the path text, so a name like clip.mkv gives mkv; a
                // null result stops with false.
                String extension = MimeTypeMap.getFileExtensionFromUrl(_filePath);
                if (extension == null) {
                    return false;
                }

                String mimetype = mime.getMimeTypeFromExtension(extension);

                File f = new File(_filePath);

                if (f.exists()) {

                    Uri uri = Uri.fromFile(new File(_filePath));
                    myIntent.setDataAndType(uri, mimetype);
                    myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    _activity.startActivity(myIntent);
                    return true;

                }
            }

            // False covers a null or empty path and a file that does not exist; exceptions are
            // logged and also give false.
            return false;

        } catch (Exception e) {
            CommonHelper.log("Open file Error : " + e.toString());
            return false;
        }
    }


}
