/*
 * Keeps a single registry of player model descriptions, keyed by ModelName, and answers questions
 * about the device the app runs on. Every device query goes through getPlayerModel(), which
 * matches Build.MODEL and otherwise falls back to the Zidoo entry by manufacturer. The platform
 * checks and getPlatformName return false or null when nothing matches, while the two name-based
 * lookups ignore the device.
 */
package com.pelnozo.rvolutionpluginfirmware.PlayerModels;

import android.os.Build;

import com.pelnozo.rvolutionpluginfirmware.PlayerModels.Models.BasePlayerModel;
import com.pelnozo.rvolutionpluginfirmware.PlayerModels.Models.RvolutionPlayerMini;
import com.pelnozo.rvolutionpluginfirmware.PlayerModels.Models.RvolutionPlayerOne;
import com.pelnozo.rvolutionpluginfirmware.PlayerModels.Models.RvolutionPlayerOne8K;
import com.pelnozo.rvolutionpluginfirmware.PlayerModels.Models.RvolutionPlayerPro8KModel;
import com.pelnozo.rvolutionpluginfirmware.PlayerModels.Models.Zappiti4KHDR;
import com.pelnozo.rvolutionpluginfirmware.PlayerModels.Models.ZappitiPlayerNeo;
import com.pelnozo.rvolutionpluginfirmware.PlayerModels.Models.ZappitiPlayerReference;
import com.pelnozo.rvolutionpluginfirmware.PlayerModels.Models.ZappitiPlayerSignature;
import com.pelnozo.rvolutionpluginfirmware.PlayerModels.Models.ZidooModel;

import java.util.HashMap;
import java.util.Map;

public class PlayerModelsHandler {

    private static PlayerModelsHandler _instance = null;

    private Map<String, BasePlayerModel> _models;

    /**
     * Builds the handler, and with it the model map, on the first call only; later calls return
     * that same object.
     */
    public static PlayerModelsHandler Instance() {
        if(null == _instance)
            _instance = new PlayerModelsHandler();

        return _instance;
    }

    private PlayerModelsHandler() {
        InitModels();
    }

    private void InitModels() {
        _models = new HashMap<>();

        AddToModels(new Zappiti4KHDR());
        AddToModels(new ZappitiPlayerNeo());
        AddToModels(new ZappitiPlayerReference());
        AddToModels(new ZappitiPlayerSignature());
        AddToModels(new RvolutionPlayerOne());
        AddToModels(new RvolutionPlayerMini());
        AddToModels(new RvolutionPlayerOne8K());
        AddToModels(new RvolutionPlayerPro8KModel());
        AddToModels(new ZidooModel());
    }

    private void AddToModels(BasePlayerModel model) {
        // HashMap.put replaces an earlier model with the same ModelName, so of two duplicates in
        // InitModels the later one wins.
        _models.put(model.ModelName, model);
    }

    public boolean isRvolutionPlayer() {
        return null != getPlayerModel();
    }

    /**
     * Scans the values with a case-sensitive equals, which throws NullPointerException for a null
     * modelName, whereas _models.get would return null.
     */
    public BasePlayerModel getPlayerModel(String modelName) {
        for (BasePlayerModel model: _models.values()) {
            if(modelName.equals(model.ModelName))
                return model;
        }

        return null;
    }

    public BasePlayerModel getPlayerModel() {
        BasePlayerModel model = _models.get(Build.MODEL);

        if(null != model)
            return model;

        // Reached only when Build.MODEL names no model. Any manufacturer string containing zidoo
        // in any letter case maps to the entry keyed "Zidoo", or to null if no model has that
        // name.
        if(Build.MANUFACTURER.toLowerCase().contains("zidoo"))
            return _models.get("Zidoo");

        return null;
    }

    /**
     * False on a device with no model, like every check below.
     */
    public boolean isPlayerOfPlatform(PlayerPlatformEnum platform) {
        BasePlayerModel model = getPlayerModel();
        // Platform is dereferenced without a null check, so a registered model must set it.
        return model != null && model.Platform.equals(platform);
    }

    public boolean isPlayer4K() {
        return isPlayerOfPlatform(PlayerPlatformEnum.Player4k);
    }

    public boolean isPlayer4KHdr() {
        return isPlayerOfPlatform(PlayerPlatformEnum.PlayerHDR);
    }

    public boolean isPlayerDolbyVision() {
        return isPlayerOfPlatform(PlayerPlatformEnum.PlayerDolbyVision);
    }

    public boolean isPlayerAmLogic() {
        return isPlayerOfPlatform(PlayerPlatformEnum.PlayerAmLogic);
    }

    public boolean isPlayerZidoo() {
        return isPlayerOfPlatform(PlayerPlatformEnum.PlayerZidoo);
    }

    /**
     * Null on a device with no model.
     */
    public String getPlatformName() {
        BasePlayerModel model = getPlayerModel();
        // Returns the Label, not the constant name: for Player4k that is "Player4K", with a
        // capital K.
        return model == null ? null : model.Platform.Label;
    }

    /**
     * The result is the VirtualRemote Label of the model registered under modelName, or null when
     * there is none.
     */
    public String getVirtualRemoteForModel(String modelName) {
        BasePlayerModel model = _models.get(modelName);
        // Uses the map directly, so a null or unknown name simply returns null.
        return model == null ? null : model.VirtualRemote.Label;
    }

}
