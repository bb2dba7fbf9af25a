/*
 * Finds devices on the local IPv4 subnet. run resets the shared static state, then searchDevices
 * picks the first non-loopback IPv4 address and calls broadcastSubNet. That method logs servers
 * found by an SMB browse and submits one reachability task per host of that address's range.
 * searchDevices then polls the pending futures until the list is empty, adding each non-null
 * result once. The pool is shut down at the end, so an instance scans only once.
 */
package com.pelnozo.rvolutionpluginfirmware.Business.Shared.Devices;

import com.pelnozo.rvolutionpluginfirmware.Business.IsReachableAddress;
import com.pelnozo.rvolutionpluginfirmware.Enums.ProcessStatus;
import com.pelnozo.rvolutionpluginfirmware.Helpers.CommonHelper;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Properties;
import java.util.concurrent.TimeUnit;

import jcifs.Address;
import jcifs.CIFSContext;
import jcifs.config.PropertyConfiguration;
import jcifs.context.BaseContext;
import jcifs.smb.NtlmPasswordAuthenticator;
import jcifs.smb.SmbFile;

/** Classe pour l'obtention des devices partagés **/
public class JcifsSharedDevices extends AbstractSharedDevices {

    static {
        JcifsSharedDevices.configure();
    }
    // Thread runner pour l'obtention des devices partagés
    @Override
    public void run() {

        CommonHelper.log("SubNetScanner start");
        // Callers poll these static fields, so the reset must come before the search; COMPLETED
        // follows any normal return from searchDevices.
        status = ProcessStatus.RUNNING;
        errorCode = 0;
        // A new list rather than a clear, so a list a caller already holds keeps the previous
        // results.
        listKnownDevices = new ArrayList<>();

        searchDevices();

        status = ProcessStatus.COMPLETED;
        CommonHelper.log("SubNetScanner end");
    }

    // Recherche les devices
    public void searchDevices() {

        // Obtention de l'adresse ipv4
        String ipStr = getIPAddress(true);

        CommonHelper.log("SubNetScanner ipStr=" + ipStr);

        // Si une adresse ip a été trouvée, on procède à la recherche
        if (ipStr.length() > 0) {
            broadcastSubNet(ipStr);
            String addrToCheck;

            // Attend le résultat des requètes pour chaque adresse à vérifier
            while (true) {
                // Each pass polls every pending future, and the loop ends only once all have been
                // removed, so it waits for the slowest check.
                if (addressesToCheckPoolResult.isEmpty()) {
                    break;
                }

                int size = addressesToCheckPoolResult.size();

                for (int i = 0 ; i < size ; i ++) {
                    try {
                        // A 1 ms wait per future keeps one slow check from holding up the others;
                        // a timeout lands in the Throwable catch and leaves the future for the
                        // next pass.
                        addrToCheck = addressesToCheckPoolResult.get(i).get(1, TimeUnit.MILLISECONDS);
                        addressesToCheckPoolResult.remove(i);
                        size --;

                        // Only non-null strings are recorded as devices.
                        if (addrToCheck != null) {
                            addNewDevice(addrToCheck);
                        }
                    }
                    catch (InterruptedException e) {
                        CommonHelper.log("SubNetScanner interruptedException");
                        // Returns at once, after shutting the pool down as below.
                        addressesToCheckPool.shutdown();
                        return;
                    }
                    catch (Throwable t) {
                        //Future#get could be terminated by timeout expiration
                    }
                }
            }
        }

        // Arrêt du ThreadPool
        addressesToCheckPool.shutdown();
    }

    // Envoi des requètes pour chaque adresse ip
    private void broadcastSubNet(String ipStr) {

        Address[] addresses;
        CIFSContext baseContext;

        try {
            // Création du contexte
            NtlmPasswordAuthenticator auth = new NtlmPasswordAuthenticator(NtlmPasswordAuthenticator.AuthenticationType.GUEST);
            // Limits the client to SMB1, resolves names by broadcast only, and sets a 30 s
            // response timeout and a 1 s NetBIOS socket timeout.
            Properties properties = new Properties();
            properties.setProperty("jcifs.smb.client.maxVersion", "SMB1");
            properties.setProperty("jcifs.smb.client.ipcSigningEnforced", "false");
            properties.setProperty("jcifs.resolveOrder", "BCAST");
            properties.setProperty("jcifs.smb.client.responseTimeout", "30000");
            properties.setProperty("jcifs.netbios.soTimeout", "1000");
            properties.setProperty("jcifs.netbios.cachePolicy", "-1");

            baseContext = new BaseContext(new PropertyConfiguration(properties)).withCredentials(auth);

            SmbFile smbFile = new SmbFile("smb://", baseContext);
            smbFile.setConnectTimeout(5000);

            // Envoi de la requète
            SmbFile[] domains = smbFile.listFiles();
            for (SmbFile domain : domains) {
                for (SmbFile smbFileServer : domain.listFiles()) {
                    try {
                        // Each server name is resolved through the same context's name service;
                        // the IPv4 results are only logged, and devices come from the sweep below.
                        addresses = baseContext.getNameServiceClient().getAllByName(smbFileServer.getServer(), true);
                        for (Address address : addresses) {
                            try {
                                if (address.toInetAddress() instanceof Inet4Address) {
                                    CommonHelper.log("SubNetScanner," + smbFileServer.getServer() + " => " + address.getHostAddress());
                                }
                            }
                            catch (Exception eAddr) {
                                CommonHelper.log("SubNetScanner," + smbFileServer.getServer() + "=> failed");
                            }
                        }
                    }
                    catch (Exception eServer) {
                        CommonHelper.log("SubNetScanner, JCIFS SMB inner error " + eServer.getMessage() + " STACKTRACE : " + eServer.getStackTrace().toString());
                    }
                }
            }

        } catch (Throwable t) {
            // A failure of the browse itself is only logged, so the subnet sweep below still runs.
            CommonHelper.log("SubNetScanner, JCIFS SMB error " + t.getMessage() + " inner => " + t.getLocalizedMessage() + " STACKTRACE : " + t.getStackTrace().toString());
        }

        // Vérification de chaque adresse du sous-réseau (xx.xx.x.1 à xx.xx.x.254)
        int pos = ipStr.lastIndexOf('.') + 1;
        String gateway = ipStr.substring(0, pos);

        // Each pass submits up to three hosts: i skips 0, 100 + i covers 100 to 199, and 200 + i
        // stops at 254, giving 99 + 100 + 55 = 254 tasks. The isShutdown check stops submission to
        // a pool an earlier search shut down.
        for (int i = 0; i < 100 && !addressesToCheckPool.isShutdown(); i++ ) {
            if (i > 0)
                addressesToCheckPoolResult.add(addressesToCheckPool.submit(new IsReachableAddress(gateway + i)));

            addressesToCheckPoolResult.add(addressesToCheckPool.submit(new IsReachableAddress(gateway + (100 + i))));

            if (i < 55)
                addressesToCheckPoolResult.add(addressesToCheckPool.submit(new IsReachableAddress(gateway + (200 + i))));
        }
    }

    // Ajout d'un nouveau device à la liste
    private void addNewDevice(String addr) {
        // listKnownDevices is public and static, so additions go through lock and skip addresses
        // already present.
        synchronized (lock) {
            if (!listKnownDevices.contains(addr)) {
                listKnownDevices.add(addr);
            }
        }
    }

    // Obtention de l'adresse ipv4
    private static String getIPAddress(boolean useIPv4) {
        try {
            // The first non-loopback address of the wanted family wins, in interface enumeration
            // order.
            for (NetworkInterface intf : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress addr : Collections.list(intf.getInetAddresses())) {
                    if (!addr.isLoopbackAddress()) {
                        String sAddr = addr.getHostAddress();
                        // A colon marks an IPv6 literal; dotted IPv4 strings have none.
                        boolean isIPv4 = sAddr.indexOf(':') < 0;

                        if (useIPv4) {
                            if (isIPv4)
                                return sAddr;
                        } else {
                            if (!isIPv4) {
                                // For fe80::1%wlan0, delim is 7 and the result is FE80::1.
                                int delim = sAddr.indexOf('%'); // drop ip6 zone suffix
                                return delim < 0 ? sAddr.toUpperCase() : sAddr.substring(0, delim).toUpperCase();
                            }
                        }
                    }
                }
            }
        } catch (Exception ignored) {
        }
        // Empty when nothing matched or the interface lookup threw.
        return "";
    }

    public static void configure() {
    }

}
