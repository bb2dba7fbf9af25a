package com.pelnozo.rvolutionpluginfirmware.Business.ManageTvSystem.SetTvSystem;

import com.realtek.hardware.RtkHDMIManager;
import com.pelnozo.rvolutionpluginfirmware.Helpers.CommonHelper;

/**
 * Gere le changement du systeme tv via la librairie RTK en dur
 */
public class SetTvSystemWithRtkHdmiManagerAsLibrary extends AbstractSetTvSystem {

    private int _tvSystem;

    /**
     * tvSystem is forwarded as-is to setTVSystem at execute time.
     */
    public SetTvSystemWithRtkHdmiManagerAsLibrary(int tvSystem) {
        _tvSystem = tvSystem;
    }

    @Override
    public boolean execute() {
        try {
            //Utilisation librairie chez realtek
            RtkHDMIManager rtkHDMIManager = new RtkHDMIManager();

            //Envoie la demande au boitier
            rtkHDMIManager.setTVSystem(_tvSystem);

            // True only means setTVSystem returned without throwing, not that the output mode
            // changed.
            return true;

        } catch (Exception e) {
            CommonHelper.log("Erreur lors du set dy system TV");
            // Failures are reported only through the false result and a log line without the
            // exception message.
            return false;
        }
    }
}
