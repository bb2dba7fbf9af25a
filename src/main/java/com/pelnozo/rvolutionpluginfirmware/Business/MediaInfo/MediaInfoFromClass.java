/*
 * Analyses a media file in-process with the MediaInfo library and writes its XML report to the
 * target path. The constructor stores both paths in the shared static fields and resets status.
 * run() then opens the source, saves the report and ends at COMPLETED or FAILED.
 */
package com.pelnozo.rvolutionpluginfirmware.Business.MediaInfo;

import android.util.Log;

import com.pelnozo.rvolutionpluginfirmware.Enums.ProcessStatus;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import net.mediaarea.mediainfo.MediaInfo;

public class MediaInfoFromClass extends AbstractMediaInfo {

    /**
     * The paths are static, so build the next job only after this one's run() has finished; a new
     * instance would change the paths a running job reads.
     */
    public MediaInfoFromClass(String source, String target) {
        _source = source;
        _target = target;
        status = ProcessStatus.NOT_STARTED;
    }

    @Override
    public void run() {
        MediaInfo infos = null;
        try {
            status = ProcessStatus.RUNNING;

            Log.d("MediaInfo", "********* Début de l'analyse MediaInfo");
            infos = new MediaInfo();

            Log.d("MediaInfo", _source);

            int result = infos.Open(_source);
            // Open returns a positive value when the file could be read; zero or less marks the
            // job FAILED and writes no target.
            if (result > 0) {
                String xmlData = infos.GetMediaInfo();
                Log.d("MediaInfo", "********* Fin de l'analyse MediaInfo");
                SaveResult(xmlData);
                status = ProcessStatus.COMPLETED;
            } else {
                Log.d("MediaInfo", "********* Problème avec l'ouverture du fichier : " + _source);
                status = ProcessStatus.FAILED;
            }
        } catch (Exception e) {
            Log.d("MediaInfo", "********* Exception : " + e);
            status = ProcessStatus.FAILED;
        } finally {
            // Close runs on every path once the library object exists, including after an
            // exception from Open or SaveResult.
            if (infos != null) {
                infos.Close();
            }
        }
    }

    public void SaveResult(String result) throws IOException {
        File statFile = new File(_target);
        // FileWriter truncates any existing target and writes with the platform default charset.
        BufferedWriter writer = new BufferedWriter(new FileWriter(statFile));
        // Strips the library's namespace URI prefix from the xmlns attribute; when the attribute
        // held exactly that URI, the saved document has an empty default namespace.
        result = result.replace("xmlns=\"https://mediaarea.net/mediainfo", "xmlns=\"");
        try {
            writer.write(result);
        } finally {
            writer.close();
        }
    }
}
