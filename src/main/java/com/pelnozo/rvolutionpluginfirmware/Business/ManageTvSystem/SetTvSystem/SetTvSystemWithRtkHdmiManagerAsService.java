package com.pelnozo.rvolutionpluginfirmware.Business.ManageTvSystem.SetTvSystem;

import android.content.Context;

import com.realtek.hardware.RtkHDMIManager2;
import com.pelnozo.rvolutionpluginfirmware.Helpers.CommonHelper;

/**
 * Gere le changement du systeme tv via la librairie RTK passée en service
 */
public class SetTvSystemWithRtkHdmiManagerAsService extends AbstractSetTvSystem {

    private Context _context;
    private int _tvSystem;

    /**
     * Both values are stored and used only when execute runs.
     */
    public SetTvSystemWithRtkHdmiManagerAsService(Context context, int tvSystem) {
        _context = context;
        _tvSystem = tvSystem;
    }

    @Override
    public boolean execute() {
        try {
            //Utilisation librairie chez realtek
            RtkHDMIManager2 rtkHDMIManager = RtkHDMIManager2.getRtkHDMIManager(_context);

            //Envoie la demande au boitier
            rtkHDMIManager.setTVSystem(_tvSystem);

            // True only means setTVSystem returned without throwing, not that the output mode
            // changed.
            return true;

        } catch (Exception e) {
            CommonHelper.log("Erreur lors du set dy system TV");
            return false;
        }
    }
}
