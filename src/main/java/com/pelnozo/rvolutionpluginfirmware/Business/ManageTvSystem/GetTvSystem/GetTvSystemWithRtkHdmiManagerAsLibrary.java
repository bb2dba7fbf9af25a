/*
 * Reads the current TV system through a newly constructed RtkHDMIManager on each call and returns
 * its getTVSystem value.
 */
package com.pelnozo.rvolutionpluginfirmware.Business.ManageTvSystem.GetTvSystem;

import com.realtek.hardware.RtkHDMIManager;
import com.pelnozo.rvolutionpluginfirmware.Helpers.CommonHelper;

public class GetTvSystemWithRtkHdmiManagerAsLibrary extends AbstractGetTvSystem {
    @Override
    public int execute() {
        try {
            //Utilisation librairie chez realtek
            RtkHDMIManager rtkHDMIManager = new RtkHDMIManager();

            //Envoie la demande get au boitier
            return rtkHDMIManager.getTVSystem();
        } catch (Exception e) {
            CommonHelper.log("erreur lors de la récupération des informations tv : " + e.getMessage());
            // -1 signals failure to the caller: an exception from creating the manager or from
            // querying it is logged and ends here.
            return -1;
        }
    }
}
