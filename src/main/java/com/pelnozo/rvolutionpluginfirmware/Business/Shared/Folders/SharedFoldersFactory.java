/*
 * Builds the shared-folder lister that the current player model's operation type selects, passing
 * the SMB host and credentials through unchanged.
 */
package com.pelnozo.rvolutionpluginfirmware.Business.Shared.Folders;

import com.pelnozo.rvolutionpluginfirmware.PlayerModels.PlayerModelsHandler;

/** Factory pour la création de l'opération sharedFolders **/
public class SharedFoldersFactory {

    // Création selon le playerModel
    public static AbstractSharedFolders Create(String ip, String username, String password, String workgroup) {
        switch (PlayerModelsHandler.Instance().getPlayerModel().SharedFoldersOperationType)
        {
            case RtkSmbAndCifs:
                return new RtkSmbAndCifsSharedFolders(ip, username, password, workgroup);

            case CifsAndSmbj:
                return new CifsAndSmbjSharedFolders(ip, username, password, workgroup);

            // NotAvailable gives null, so the caller must check before starting a run.
            default:
                return null;
        }
    }
}
