/*
 * Opens a local file in another app by sending an ACTION_VIEW intent whose data is a content URI
 * from the androidx FileProvider under Bridge.FileProviderAuthority. The MIME type is looked up
 * from the path's extension. The boolean result tells whether the intent was actually sent.
 */
package com.pelnozo.rvolutionpluginfirmware.Business.FileOperation.OpenFile;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import com.pelnozo.rvolutionpluginfirmware.Bridge;
import com.pelnozo.rvolutionpluginfirmware.Helpers.CommonHelper;

import java.io.File;

public class OpenFileWithFileProvider extends AbstractOpenFile {

    private String _filePath;
    private Activity _activity;

    public OpenFileWithFileProvider(Activity activity, String filePath){
        _activity = activity;
        _filePath = filePath;
    }

    @Override
    public boolean execute () {
        try {

            boolean opened = false;

            // A null or empty path skips everything and returns false.
            if (_filePath != null && _filePath.length() != 0) {

                MimeTypeMap mime = MimeTypeMap.getSingleton();
                Intent myIntent = new Intent(Intent.ACTION_VIEW);
                String extension = MimeTypeMap.getFileExtensionFromUrl(_filePath);
                if (extension == null) {
                    return false;
                }

                // May be null for an unknown extension, in which case the intent carries no type.
                String mimetype = mime.getMimeTypeFromExtension(extension);

                File f = new File(_filePath);

                if (f.exists()) {

                    // Throws if the authority or the file's location is not configured for the
                    // provider; the catch turns that into false.
                    Uri uri = FileProvider.getUriForFile(_activity, Bridge.FileProviderAuthority, new File(_filePath));

                    myIntent.setDataAndType(uri, mimetype);
                    myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    _activity.startActivity(myIntent);
                    opened = true;

                }

            }

            // False when the path is empty or the file does not exist; true only after
            // startActivity returned.
            return opened;
        } catch (Exception e) {
            CommonHelper.log("Open file Error : " + e.toString());
            return false;
        }
    }
}
