/*
 * Download strategies; DownloadFactory returns null for anything but Stream.
 */
package com.pelnozo.rvolutionpluginfirmware.Business.Download;

public enum DownloadOperationTypeEnum
{
    NotAvailable,
    Stream
}
