/*
 * Lists the share names of one SMB host with three interchangeable methods. Each returns a list of
 * names, or null on failure, so a caller can try another in turn. getSharesWithCifs and
 * getSharesWithSmbj query the host through JCIFS and SMBJ. getSharesWithRtkSmb writes a command
 * file, runs an external rtksmb binary and parses its key/value output. All three leave out names
 * ending in $, and getSharesWithRtkSmb replaces null or empty credential fields with defaults that
 * later calls on the same manager then use.
 */
package com.pelnozo.rvolutionpluginfirmware.Business.Shared.Folders;

import com.hierynomus.smbj.SMBClient;
import com.hierynomus.smbj.auth.AuthenticationContext;
import com.hierynomus.smbj.connection.Connection;
import com.hierynomus.smbj.session.Session;
import com.rapid7.client.dcerpc.mssrvs.ServerService;
import com.rapid7.client.dcerpc.mssrvs.dto.NetShareInfo0;
import com.rapid7.client.dcerpc.transport.SMBTransportFactories;
import com.pelnozo.rvolutionpluginfirmware.Helpers.CommonHelper;
import com.pelnozo.rvolutionpluginfirmware.Helpers.NetworkHelper;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;

import jcifs.CIFSContext;
import jcifs.config.PropertyConfiguration;
import jcifs.context.BaseContext;
import jcifs.smb.NtlmPasswordAuthenticator;
import jcifs.smb.SmbFile;

/** Classe pour l'obtention des dossiers partagés **/
public class SharedFoldersManager {

    private String _ip;
    private String _username;
    private String _password;
    private String _workgroup;

    public SharedFoldersManager(String ip, String username, String password, String workgroup) {
        _ip = ip;
        _username = username;
        _password = password;
        _workgroup = workgroup;
    }

    // Obtention des dossiers partagés avec JCIFS
    public ArrayList<String> getSharesWithCifs() {
        try {
            ArrayList<String> result = new ArrayList<>();
            // A null or empty password selects guest login; otherwise workgroup, user name and
            // password are sent as given.
            NtlmPasswordAuthenticator auth = _password != null && !_password.equals("") ?
                    new NtlmPasswordAuthenticator(_workgroup, _username, _password)
                    : new NtlmPasswordAuthenticator(NtlmPasswordAuthenticator.AuthenticationType.GUEST);

            Properties properties = new Properties();
            // Lets the client negotiate any dialect from SMB1 to SMB 3.1.1 with the server.
            properties.setProperty("jcifs.smb.client.minVersion", "SMB1");
            properties.setProperty("jcifs.smb.client.maxVersion", "SMB311");
            properties.setProperty("jcifs.smb.client.ipcSigningEnforced", "false");

            CIFSContext baseContext = new BaseContext(new PropertyConfiguration(properties)).withCredentials(auth);

            try (SmbFile mySMB = new SmbFile("smb://" + _ip, baseContext)) {
                for (SmbFile share : mySMB.listFiles()) {
                    // Share names come back with a trailing slash, so both forms of a $ suffix are
                    // skipped, and Public/ is stored once as Public.
                    if (!share.getName().endsWith("$") && !share.getName().endsWith("$/")) {
                        String shName = share.getName().replace("/", "");
                        if (!result.contains(shName)) {
                            CommonHelper.log("Dossier trouvé avec Jcifs => " + shName);
                            result.add(shName);
                        }
                    }
                }
            }

            return result;
        }
        catch (Exception ex) {
            CommonHelper.log("Erreur de la récupération des dossiers partagés avec JCIFS => " + ex.getMessage());
        }
        // Null, not an empty list, marks failure so the caller can fall back.
        return null;
    }

    // Obtention des dossiers partagés avec SMBJ
    public ArrayList<String> getSharesWithSmbj() {
        try {
            ArrayList<String> result = new ArrayList<>();
            try (SMBClient client = new SMBClient()) {
                try (Connection connection = client.connect(_ip)) {

                    // A null password throws here and, like any connection or login error, ends in
                    // the catch, giving null.
                    Session session = connection.authenticate(new AuthenticationContext(_username, _password.toCharArray(), _workgroup));

                    // Share names come from the server service's share enumeration over a
                    // transport bound to this session.
                    ServerService srvSvc = new ServerService(SMBTransportFactories.SRVSVC.getTransport(session));
                    List<NetShareInfo0> shares = srvSvc.getShares0();

                    for (NetShareInfo0 share : shares) {
                        if (!result.contains(share.getNetName()) && !share.getNetName().endsWith("$")) {
                            CommonHelper.log("Dossier trouvé avec SmbJ => " + share.getNetName());
                            result.add(share.getNetName());
                        }
                    }
                }
            }

            return result;
        }
        catch (Exception ex) {
            CommonHelper.log("Erreur de la récupération des dossiers partagés avec SMBJ => " + ex.getMessage());
        }
        return null;
    }

    // Obtention des dossiers partagés avec RTK_SMB
    public ArrayList<String> getSharesWithRtkSmb() {
        try {
            // A random UUID gives this call its own pair of input and output files in /tmp.
            String uuid = UUID.randomUUID().toString();
            String filename = "/tmp/" + uuid + ".in";
            String resfilename = "/tmp/" +  uuid + ".out";

            // Cas des dossiers où l'authentification n'est pas nécessaire
            if (_username == null || _username.equals("")) {
                // These defaults overwrite the fields, so a later getSharesWithCifs on the same
                // manager sees an empty rather than null password and uses guest login.
                _username = "Guest_XXXXX";
            }
            if (_password == null) {
                _password = "";
            }
            if (_workgroup == null) {
                _workgroup = "";
            }

            // Chaque valeur doit tenir sur une seule ligne du fichier de commande
            if (containsLineBreak(_ip) || containsLineBreak(_username)
                    || containsLineBreak(_password) || containsLineBreak(_workgroup)) {
                return null;
            }

            // Écriture dans un fichier du workgroup, username, password et ip
            PrintWriter pw = new PrintWriter(filename);

            pw.println("[MAIN]");
            pw.println("COMMAND=4");
            pw.println("P1='" + _ip + "'");
            pw.println("P2='" + _username + "'");
            pw.println("P3='" + _password + "'");
            pw.println("P4='" + _workgroup + "'");

            pw.close();

            // Envoi d'une commande à rtksmb et attente du résultat
            Process proc = Runtime.getRuntime().exec(new String[]{"/system/bin/rtksmb", filename, resfilename});
            // The result file is read after NetworkHelper.WaitForProc returns.
            NetworkHelper.WaitForProc(proc);

            // Lecture du résultat
            ArrayList<String> result = new ArrayList<>();
            // Keys come back as section plus name, such as [MAIN]num for the entry count and
            // [0]P1, whose value becomes a share name.
            Map<String, String> res = NetworkHelper.ReadResult(resfilename);

            // A missing count gives an empty list, but a count of zero or less gives null, so the
            // caller tries its fallback.
            if (res.containsKey("[MAIN]num")) {
                int numResult = Integer.parseInt(res.get("[MAIN]num"));

                if (numResult <= 0)
                    return null;

                for (int i = 0; i < numResult; i++) {
                    // An entry is kept only if it has both P1 and P2, P2 is 0, and P1 does not end
                    // in $. For example, with num 2, [0]P1 Media, [0]P2 0 and [1]P1 IPC$, the
                    // result is [Media].
                    if (res.containsKey("[" + i + "]P1") && res.containsKey("[" + i + "]P2")
                            && res.get("[" + i + "]P2").equals("0")
                            && !res.get("[" + i + "]P1").endsWith("$")) {
                        result.add(res.get("[" + i + "]P1"));
                    }
                }
            }

            return result;
        }
        catch (Exception ex) {
            // Any failure, including a count that is not a number, gives null.
            return null;
        }
    }

    // Indique si la valeur contient un retour à la ligne
    private static boolean containsLineBreak(String value) {
        // Null counts as no line break; any line feed or carriage return counts as one.
        return value != null && (value.indexOf('\n') >= 0 || value.indexOf('\r') >= 0);
    }
}
