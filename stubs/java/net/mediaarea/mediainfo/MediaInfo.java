// Stand-in for MediaInfo's Android binding, which no registry serves: it hands the file on to
// Debian's mediainfo program and keeps its XML report.
package net.mediaarea.mediainfo;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class MediaInfo {

    private String report;

    /**
     * Number of files read: 1 once mediainfo has read the file, else 0.
     */
    public int Open(String path) {
        try {
            Process process = new ProcessBuilder("mediainfo", "-f", "--Language=raw", "--Output=XML", path).start();
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            try (InputStream in = process.getInputStream()) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1)
                    output.write(buffer, 0, read);
            }
            String xml = output.toString(StandardCharsets.UTF_8.name());
            if (process.waitFor() != 0 || !xml.contains("<track"))
                return 0;
            report = xml;
            return 1;
        } catch (Exception e) {
            return 0;
        }
    }

    public String GetMediaInfo() {
        return report;
    }

    public void Close() {
        report = null;
    }
}
