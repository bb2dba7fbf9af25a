package com.pelnozo.rvolutionpluginfirmware.Business.Shared.Folders;

import com.pelnozo.rvolutionpluginfirmware.Enums.ProcessStatus;
import com.pelnozo.rvolutionpluginfirmware.Helpers.CommonHelper;

import java.util.ArrayList;

/** Classe pour l'obtention des dossiers partagés **/
public class CifsAndSmbjSharedFolders extends AbstractSharedFolders {

    public CifsAndSmbjSharedFolders(String ip, String username, String password, String workgroup) {

        _sharedFoldersManager = new SharedFoldersManager(ip, username, password, workgroup);
        // status is static, so constructing any instance resets the shared status to NOT_STARTED.
        status = ProcessStatus.NOT_STARTED;
    }

    // Obtention des dossiers partagés
    @Override
    public String[] getSmbShares() {
        try {
            ArrayList<String> myList = _sharedFoldersManager.getSharesWithCifs();

            // Si la recherche avec Cifs a échoué, on tente de rechercher avec Smbj
            if (myList == null) {
                myList = _sharedFoldersManager.getSharesWithSmbj();
            }

            // Conversion en tableau de String
            if (myList != null) {
                return myList.toArray(new String[myList.size()]);
            }
        } catch (Exception ex) {
            CommonHelper.log("Erreur de la récupération des dossiers partagés => " + ex.getMessage());
        }

        // Null when both libraries fail or an exception occurs, and the search has then failed.
        status = ProcessStatus.FAILED;
        return null;
    }
}
