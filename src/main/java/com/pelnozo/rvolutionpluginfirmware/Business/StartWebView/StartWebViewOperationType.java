/*
 * Names the web-view strategies; Intent is the only one the factory builds.
 */
package com.pelnozo.rvolutionpluginfirmware.Business.StartWebView;

public enum StartWebViewOperationType {

    NotAvailable,
    Intent
}
