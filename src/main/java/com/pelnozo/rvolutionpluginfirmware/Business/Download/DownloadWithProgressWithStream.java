/*
 * Downloads a URL into a caller-chosen folder on a background thread and publishes progress.
 * execute sets the shared status to RUNNING and starts run. run names the file after the URL path,
 * removes any existing copy and calls downloadFile, which streams the body and updates
 * progressPercentage, filePathResult and status. Failures end as status FAILED rather than as
 * exceptions.
 */
package com.pelnozo.rvolutionpluginfirmware.Business.Download;

import android.util.Log;

import com.pelnozo.rvolutionpluginfirmware.Bridge;
import com.pelnozo.rvolutionpluginfirmware.Enums.ProcessStatus;
import com.pelnozo.rvolutionpluginfirmware.Helpers.CommonHelper;
import com.pelnozo.rvolutionpluginfirmware.Helpers.ThreadHelper;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import org.apache.commons.io.FilenameUtils;

public class DownloadWithProgressWithStream extends AbstractDownloadWithProgress {
    private String _downloadUrl;
    private String _downloadFolderDestination;

    public DownloadWithProgressWithStream(String downloadUrl, String downloadFolderDestination) {
        this._downloadUrl = downloadUrl;
        this._downloadFolderDestination = downloadFolderDestination;
    }

    @Override
    public boolean execute()
    {
        // Set before the thread starts, so a caller checking right after execute returns sees
        // RUNNING rather than an earlier COMPLETED or FAILED.
        status = ProcessStatus.RUNNING;
        try
        {
            // Registered under the task name, so that getTaskStatus sees it running.
            ThreadHelper.startThread("downloadWithProgress", this);
            // true only means the thread was launched; completion is reported through status.
            return true;
        }
        catch (Exception exc)
        {
            saveLog("Erreur lors du lancement de DownloadWithStream, Exception : " + exc.getMessage());
            status = ProcessStatus.FAILED;
            return false;
        }
    }

    @Override
    public void run() {
        try {
            URL url = new URL(_downloadUrl);

            String fileName = FilenameUtils.getName(url.getPath());
            File file = new File(_downloadFolderDestination, fileName);
            CommonHelper.log("Nouveau fichier : " + file.getPath());

            if (!checkAndDeleteExistingFile(file, url)) {
                status = ProcessStatus.FAILED;
                return; // S'arrêter si la suppression a échoué
            }

            CommonHelper.log("Téléchargement de " + file.toString());
            downloadFile(file, url);
        } catch (Exception exc) {
            saveLog("Erreur dans DownloadWithProgressWithStream, Exception : " + exc.getMessage());
            status = ProcessStatus.FAILED;
            Log.e(CommonHelper.TAG, exc.toString());
        }
    }

    // Méthode pour vérifier et supprimer le fichier existant
    private boolean checkAndDeleteExistingFile(File file, URL url) {
        // Returns false only when a file is there and Bridge.deleteFile fails. A successful delete
        // here also clears a partial file left by an earlier failed attempt.
        if (file.exists() && !Bridge.deleteFile(file.getPath())) {
            String errorMessage = "Impossible de supprimer le fichier existant avant le téléchargement, emplacement : " + file.getPath() + ", url de téléchargement : " + url;
            saveLog(errorMessage);
            return false; // La suppression a échoué
        }
        return true; // Le fichier n'existe pas ou a été supprimé
    }

    // Méthode pour télécharger le fichier
    private void downloadFile(File file, URL url) throws IOException {
        InputStream input = null;
        FileOutputStream output = null;
        try {
            int totalBytesRead = 0;

            URLConnection urlConnection = url.openConnection();
            input = new BufferedInputStream(urlConnection.getInputStream());
            output = new FileOutputStream(file);

            byte[] data = new byte[1024];
            int bytesRead;
            int fileLength = urlConnection.getContentLength();
            while ((bytesRead = input.read(data)) != -1) {
                totalBytesRead += bytesRead;
                // Recomputed after each read from the running total: with a length of 2048, the
                // first full 1024-byte read gives 50.0. The value stays within 0..100 only when
                // getContentLength reports the real size; it returns -1 when the size is unknown.
                progressPercentage = ((float)totalBytesRead / fileLength) * 100;  // Pourcentage de progression
                output.write(data, 0, bytesRead);
            }

            // The path is stored before status becomes COMPLETED.
            filePathResult = file.getPath();
            status = ProcessStatus.COMPLETED;
        } catch (Exception exc) {
            String errorMessage = "Erreur lors du téléchargement de " + url + ", Exception : " + exc.getMessage();
            saveLog(errorMessage);
            Log.e(CommonHelper.TAG, errorMessage);
            status = ProcessStatus.FAILED;
        } finally {
            if (output != null) {
                output.flush();
                output.close();
            }
            if (input != null) {
                input.close();
            }
        }
    }
}
