/*
 * Displays one image with whichever app handles ACTION_VIEW for its MIME type, passing it as a
 * file-provider content URI. The context and path are fixed at construction, so execute can be
 * called again on the same object.
 */
package com.pelnozo.rvolutionpluginfirmware.Business.ShowImage;

import android.content.Context;
import android.content.Intent;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import com.pelnozo.rvolutionpluginfirmware.Bridge;
import com.pelnozo.rvolutionpluginfirmware.Helpers.CommonHelper;

import java.io.File;

/**
 * Opens the image in the system's viewer through the file provider. A missing file opens nothing.
 */
public class ShowImageWithIntent extends AbstractShowImage {

    private Context _context;
    private String _imagePath;

    public ShowImageWithIntent(Context context, String imagePath) {
        _context = context;
        _imagePath = imagePath;
    }

    @Override
    public void execute() {
        try {
            File image = new File(_imagePath);
            // isFile also rejects directories, not only missing paths.
            if (!image.isFile()) {
                CommonHelper.log("Show image : no file at " + _imagePath);
                return;
            }
            // The type comes from the extension: "a.jpg" gives "image/jpeg", while an unknown
            // extension gives null and leaves the choice of viewer to the system.
            String mimetype = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(_imagePath));
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(FileProvider.getUriForFile(_context, Bridge.FileProviderAuthority, image), mimetype);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
            _context.startActivity(intent);
        } catch (Exception e) {
            // Errors such as no matching viewer or a path outside the provider roots are logged
            // with the operation name and not rethrown.
            saveLog("Show image error : " + e);
        }
    }
}
