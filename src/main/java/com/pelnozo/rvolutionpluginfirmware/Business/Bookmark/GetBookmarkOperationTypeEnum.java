/*
 * Bookmark lookup strategies; GetBookmarkFactory returns null for NotAvailable.
 */
package com.pelnozo.rvolutionpluginfirmware.Business.Bookmark;

public enum GetBookmarkOperationTypeEnum
{
    NotAvailable,
    HdShellCommand,
    HdAppCommand,
    Gallery3D
}
