/*
 * Contract for deleting a file by its path and reporting success as a boolean.
 */
package com.pelnozo.rvolutionpluginfirmware.Business.IO;

public abstract class AbstractDeleteFile {

    public abstract boolean execute(String filePath);
}
