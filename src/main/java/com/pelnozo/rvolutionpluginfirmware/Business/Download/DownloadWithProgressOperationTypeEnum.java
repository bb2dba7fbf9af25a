/*
 * Progress download strategies; only Stream gets an implementation from
 * DownloadWithProgressFactory.
 */
package com.pelnozo.rvolutionpluginfirmware.Business.Download;

public enum DownloadWithProgressOperationTypeEnum
{
    NotAvailable,
    Stream
}
