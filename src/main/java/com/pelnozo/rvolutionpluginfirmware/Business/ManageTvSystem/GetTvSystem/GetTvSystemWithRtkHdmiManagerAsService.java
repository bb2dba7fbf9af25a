/*
 * Reads the current TV system through the RtkHDMIManager2 obtained from the stored Context,
 * returning its getTVSystem value or -1 when anything throws.
 */
package com.pelnozo.rvolutionpluginfirmware.Business.ManageTvSystem.GetTvSystem;

import android.content.Context;

import com.realtek.hardware.RtkHDMIManager2;
import com.pelnozo.rvolutionpluginfirmware.Helpers.CommonHelper;

public class GetTvSystemWithRtkHdmiManagerAsService extends AbstractGetTvSystem {
    /**
     * Kept from construction because the manager is looked up again on every execute call, not
     * once in the constructor.
     */
    private Context _context;

    public GetTvSystemWithRtkHdmiManagerAsService(Context context) {
        _context = context;
    }

    @Override
    public int execute() {
        try {
            //Utilisation librairie chez realtek
            RtkHDMIManager2 rtkHDMIManager = RtkHDMIManager2.getRtkHDMIManager(_context);

            //Envoie la demande get au boitier
            return rtkHDMIManager.getTVSystem();
        } catch (Exception e) {
            CommonHelper.log("erreur lors de la récupération des informations tv : " + e.getMessage());
            // Same -1 failure value as the library variant, so callers get the same result
            // whichever variant the factory chose.
            return -1;
        }
    }
}
