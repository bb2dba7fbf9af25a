/*
 * Probes one host for an open SMB port as a Callable, so addresses can be submitted to an executor
 * and their results collected as futures.
 */
package com.pelnozo.rvolutionpluginfirmware.Business;

import com.pelnozo.rvolutionpluginfirmware.Helpers.NetworkHelper;

import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.concurrent.Callable;

/**
 * Vérifie qu'une adresse répond sur le port SMB. call() gives "address|name" when the address
 * accepts a connection on port 445, the name being its NetBIOS name or empty, else null.
 */
public class IsReachableAddress implements Callable<String> {

    private static final int SMB_PORT = 445;
    private static final int TIMEOUT_IN_MILLISECONDS = 1000;

    private String _address;

    public IsReachableAddress(String address) {
        _address = address;
    }

    @Override
    public String call() {
        try (Socket socket = new Socket()) {
            // The connect waits at most 1000 ms. A refused, timed-out or unresolvable address
            // throws and gives null, and the socket is closed before the name lookup runs.
            socket.connect(new InetSocketAddress(_address, SMB_PORT), TIMEOUT_IN_MILLISECONDS);
        } catch (Exception ex) {
            return null;
        }
        String name = NetworkHelper.GetHostnameFromIp(_address);
        // Example: address A with NetBIOS name N gives "A|N", and with no name gives "A|".
        return _address + "|" + (name == null ? "" : name);
    }
}
