package com.pelnozo.rvolutionpluginfirmware.Business.Mount;

/**
 * Share mount strategies; IntentWithFallBack is kept apart from plain Intent.
 */
public enum MountOperationType {
    NotAvailable,
    Command,                //Via commande !
    Intent,                 //Via Intent à un service / app
    IntentWithFallBack,
    SmbTool
}
