/*
 * Activity that shows one page in a JavaScript-enabled WebView, taking the address from the static
 * Url field.
 */
package com.pelnozo.rvolutionpluginfirmware.Business.StartWebView;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.pelnozo.rvolutionpluginfirmware.Helpers.CommonHelper;

public class WebViewActivity extends Activity {

    /**
     * Read once in onCreate, so whatever value it holds at that moment wins.
     */
    public static String Url;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            RelativeLayout webLayout = new RelativeLayout(this);
            WebView webView = new WebView(this);

            webLayout.addView(webView);
            webView.getSettings().setJavaScriptEnabled(true);
            // A plain WebViewClient keeps link navigation inside this WebView.
            webView.setWebViewClient(new WebViewClient());
            webView.loadUrl(Url);

            // If any earlier step throws, the error is only logged and no content view is set.
            setContentView(webLayout);
        } catch (Exception ex) {
            CommonHelper.log("WebViewActivity => " + ex.getMessage());
        }
    }
}
