/*
 * Lists USB drives as "path|label" strings by matching the entries under the model's USB root
 * directory against labels parsed from blkid, which is run with admin rights. execute stores the
 * root path in the shared field first, because extractBlkidData builds every key from that field.
 * Each labelled blkid line yields up to three candidate keys, and compareAndFillResults keeps only
 * the keys that equal an existing directory path. Any exception is logged and gives null.
 */
package com.pelnozo.rvolutionpluginfirmware.Business.IO;

import android.content.Context;

import com.pelnozo.rvolutionpluginfirmware.Helpers.CommonHelper;
import com.pelnozo.rvolutionpluginfirmware.PlayerModels.PlayerModelsHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GetUsbListWithBlkId extends AbstractGetUsbList {

    @Override
    public String[] execute(Context context) {

        try {
            _usbDevicesRootPath = PlayerModelsHandler.Instance().getPlayerModel().UsbDevicesRootPath;

            File dir = new File(_usbDevicesRootPath);

            ArrayList<String> dirList = new ArrayList<>();
            // File.list returns null when the root is not a readable directory, so the loop throws
            // and the catch returns null.
            for (String s : dir.list()) {
                // Full paths are stored so they compare directly with the map keys, for example
                // the root followed by "/sda1".
                dirList.add(_usbDevicesRootPath + "/" + s);
            }

            String blkidDataString = CommonHelper.commandAsAdmin("blkid");
            String[] blkidData = blkidDataString.split("\n");

            HashMap<String, String> tab = extractBlkidData(blkidData);

            ArrayList<String> results = compareAndFillResults(dirList, tab);

            // An empty array, not null, means no directory name matched any blkid key.
            return results.toArray(new String[0]);

        } catch (Exception e) {
            CommonHelper.log("Failed to retrieve Usb List => " + e.getMessage());
            return null;
        }
    }

    private HashMap<String, String> extractBlkidData(String[] blkidData) {

        // Each pattern captures text up to the closing quote or colon, and a line may match any
        // subset of the three patterns.
        Pattern labelPattern = Pattern.compile("LABEL=\"([^\"]+)");
        Pattern devicePattern = Pattern.compile("/dev/block/([^:]+)");
        Pattern uuidPattern = Pattern.compile("UUID=\"([^\"]+)");

        HashMap<String, String> tab = new HashMap<>();

        for (String line : blkidData) {

            Matcher labelMatcher = labelPattern.matcher(line);
            Matcher deviceMatcher = devicePattern.matcher(line);
            Matcher uuidMatcher = uuidPattern.matcher(line);

            // Lines without a LABEL are skipped, so unlabelled partitions never appear in the
            // result.
            if (labelMatcher.find()) {
                // Adding label/device to dictionary if it exists
                if (deviceMatcher.find()) {
                    // For "/dev/block/sda1: LABEL=...", group 1 is "sda1", so the key is the root
                    // followed by "/sda1".
                    String key = _usbDevicesRootPath + "/" + deviceMatcher.group(1);
                    String value = labelMatcher.group(1);

                    // The first label seen for a key wins, and later blkid lines with the same key
                    // are ignored.
                    if (!tab.containsKey(key)) {
                        tab.put(key, value);
                    }
                }

                // Adding label/UUID to dictionary if it exists
                if (uuidMatcher.find()) {
                    String key = _usbDevicesRootPath + "/" + uuidMatcher.group(1);
                    String value = labelMatcher.group(1);

                    if (!tab.containsKey(key)) {
                        tab.put(key, value);
                    }

                    // Adding label/(label_uuid) to dictionary if it exists
                    String keyLabelUuid = _usbDevicesRootPath + "/" + labelMatcher.group(1) + "_" + uuidMatcher.group(1).toLowerCase().replace("-", "_");

                    // For LABEL="DATA" and UUID="AB12-CD34", this key ends in "/DATA_ab12_cd34",
                    // and all three keys from the line map to "DATA".
                    if (!tab.containsKey(keyLabelUuid)) {
                        tab.put(keyLabelUuid, value);
                    }
                }
            }
        }

        return tab;
    }

    private ArrayList<String> compareAndFillResults(ArrayList<String> dirList, HashMap<String, String> tab) {

        ArrayList<String> results = new ArrayList<>();

        // Compare the values with the list of directories
        for (Iterator<Map.Entry<String, String>> it = tab.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<String, String> entry = it.next();

            // Only keys equal to a directory path are kept, so one drive can appear once for each
            // of its names that exists as a directory.
            if (dirList.contains(entry.getKey())) {
                results.add(entry.getKey() + "|" + entry.getValue());
            }

            // remove the processed entry from the map
            it.remove();
        }

        // The map is empty after the loop because each visited entry is removed. Results follow
        // HashMap iteration order, which is unspecified.
        return results;
    }
}
