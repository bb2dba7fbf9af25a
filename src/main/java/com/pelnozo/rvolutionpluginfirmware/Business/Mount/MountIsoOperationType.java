package com.pelnozo.rvolutionpluginfirmware.Business.Mount;

/**
 * ISO mount strategies, through a Dune HD shell, NFS manager or Dune HD app command.
 */
public enum MountIsoOperationType {
    NotAvailable,
    DuneHdShellCommand,     //Via Dune Hd Shell
    NFSManager,             //Via NFS Manager
    DuneHdAppCommand
}
