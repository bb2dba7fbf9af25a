/*
 * Gets the eth0 MAC address by reading the kernel's sysfs file as UTF-8 text.
 */
package com.pelnozo.rvolutionpluginfirmware.Business.GetMacAddress;

import com.pelnozo.rvolutionpluginfirmware.Helpers.CommonHelper;

import org.apache.commons.io.FileUtils;

import java.io.File;
import java.nio.charset.StandardCharsets;

/**
 * Reads the MAC address of the wired interface from sysfs; null when it can't be read.
 */
public class GetMacAddressWithFile extends AbstractGetMacAddress {

    private static final String ETH0_ADDRESS_FILE = "/sys/class/net/eth0/address";

    @Override
    public String execute() {
        try {
            // trim drops the file's trailing newline, leaving only the address.
            return FileUtils.readFileToString(new File(ETH0_ADDRESS_FILE), StandardCharsets.UTF_8).trim();
        } catch (Exception e) {
            CommonHelper.log("Failed to read mac address => " + e.getMessage());
            // Any read error, including an absent eth0 interface, is logged and returned as null,
            // so callers must check.
            return null;
        }
    }
}
