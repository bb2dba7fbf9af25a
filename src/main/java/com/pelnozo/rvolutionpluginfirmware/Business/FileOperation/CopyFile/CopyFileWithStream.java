/*
 * Copies one file to another path byte for byte through plain file streams and reports success as
 * a boolean. Both paths are stored at construction and are only used when execute() runs, so
 * nothing touches the disk before that call.
 */
package com.pelnozo.rvolutionpluginfirmware.Business.FileOperation.CopyFile;

import com.pelnozo.rvolutionpluginfirmware.Helpers.CommonHelper;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class CopyFileWithStream extends AbstractCopyFile {

    private String _inputPath;
    private String _outputPath;

    public CopyFileWithStream(String inputPath, String outputPath){
        _inputPath = inputPath;
        _outputPath = outputPath;
    }

    @Override
    public boolean execute() {

        InputStream in = null;
        OutputStream out = null;
        try {

            in = new FileInputStream(_inputPath);
            // An existing output file is truncated and overwritten.
            out = new FileOutputStream(_outputPath);

            // Reads in chunks of up to 1024 bytes and writes only the count actually read, so a
            // 2500-byte file goes out as 1024, 1024 and 452.
            byte[] buffer = new byte[1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            in.close();

            // write the output file
            out.flush();
            out.close();

            return true;

        }  catch (FileNotFoundException e) {
            CommonHelper.log(e.getMessage());
        }  catch (Exception e) {
            CommonHelper.log(e.getMessage());
        }  finally {
            // After a failure the streams may still be open; closing a closed one does nothing.
            try {
                if (in != null) in.close();
                if (out != null) out.close();
            } catch (Exception e) {
                CommonHelper.log(e.getMessage());
            }
        }

        // Reached only after an exception was logged, so callers see false with no further detail.
        return false;
    }
}
