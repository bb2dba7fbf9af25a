/*
 * Chooses the web-view implementation from the current player model's StartWebViewOperationType:
 * only Intent yields an object, and every other value yields null.
 */
package com.pelnozo.rvolutionpluginfirmware.Business.StartWebView;

import android.content.Context;

import com.pelnozo.rvolutionpluginfirmware.PlayerModels.PlayerModelsHandler;

public class StartWebViewFactory {

    public static AbstractStartWebView Create(Context context, String url) {

        switch (PlayerModelsHandler.Instance().getPlayerModel().StartWebViewOperationType) {

            case Intent:
                return new StartWebViewWithIntent(context, url);
            // Callers must check for null before calling execute().
            case NotAvailable:
            default:
                return null;
        }
    }
}
