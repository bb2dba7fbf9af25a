/*
 * Deletes a path only when it names a regular file. Directories, missing paths and any exception
 * all give false.
 */
package com.pelnozo.rvolutionpluginfirmware.Business.IO;

import java.io.File;

public class DeleteFileStandard extends AbstractDeleteFile {

    @Override
    public boolean execute(String filePath) {
        try {
            File file = new File(filePath);

            if (!file.isFile())
                return false;

            return file.delete();
        } catch (Exception e) {
            return false;
        }
    }
}
