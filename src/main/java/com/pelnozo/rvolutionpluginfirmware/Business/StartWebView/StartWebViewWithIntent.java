/*
 * Opens WebViewActivity for a stored URL by putting the URL in the activity's static field and
 * then starting the activity with an explicit Intent.
 */
package com.pelnozo.rvolutionpluginfirmware.Business.StartWebView;

import android.content.Context;
import android.content.Intent;

import com.pelnozo.rvolutionpluginfirmware.Helpers.CommonHelper;

public class StartWebViewWithIntent extends AbstractStartWebView {

    private String _url;
    private Context _context;

    public StartWebViewWithIntent(Context context, String url) {
        this._context = context;
        this._url = url;
    }

    @Override
    public void execute() {
        try {
            // Set before startActivity because onCreate reads it later, so a second call made
            // before then overwrites it.
            WebViewActivity.Url = _url;

            Intent myIntent = new Intent(_context, WebViewActivity.class);
            _context.startActivity(myIntent);
        } catch (Exception ex) {
            CommonHelper.log("Erreur lors du lancement de la webview pour l'url : " + this._url + " | ex : " + ex.getMessage());
        }
    }
}
