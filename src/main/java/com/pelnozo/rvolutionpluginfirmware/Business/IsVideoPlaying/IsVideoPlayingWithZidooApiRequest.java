/*
 * Asks a local HTTP endpoint on port 9529 for the play status and treats any response body without
 * a status of 806 as playing. Errors while connecting or reading give false.
 */
package com.pelnozo.rvolutionpluginfirmware.Business.IsVideoPlaying;

import android.util.Log;

import com.pelnozo.rvolutionpluginfirmware.Helpers.CommonHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class IsVideoPlayingWithZidooApiRequest extends AbstractIsVideoPlaying {

    @Override
    public boolean execute() {
        Log.e(CommonHelper.TAG, "La video est-elle en cours de lecture?");
        try {
            URL url = new URL("http://127.0.0.1:9529/ZidooVideoPlay/getPlayStatus");
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.connect();

            // getInputStream throws an IOException when the HTTP status is an error, so those
            // replies also give false.
            InputStream inputStream = connection.getInputStream();
            String content = readResponse(inputStream);
            Log.e(CommonHelper.TAG, "IsVideoPlayingWithZidooApiRequest content : " + content);
            // Any other content, including an empty body, gives true.
            return !content.contains("\"status\":806");
        } catch (IOException e) {
            Log.e(CommonHelper.TAG, "Erreur IsVideoPlayingWithZidooApiRequest : " + e);
            return false;
        }
    }

    /**
     * Joins all lines with no separator, so the body's line breaks are dropped; closing the reader
     * also closes the underlying stream.
     */
    public static String readResponse(InputStream inputStream) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
        StringBuilder response = new StringBuilder();
        String line;
        while ((line = reader.readLine()) != null) {
            response.append(line);
        }
        reader.close();
        return response.toString();
    }
}
