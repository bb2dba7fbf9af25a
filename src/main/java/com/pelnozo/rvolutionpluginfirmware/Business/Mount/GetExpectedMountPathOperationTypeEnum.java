/*
 * Strategies for the expected mount path; None makes the factory return null.
 */
package com.pelnozo.rvolutionpluginfirmware.Business.Mount;

public enum GetExpectedMountPathOperationTypeEnum {
    None,
    Legacy,
    Zidoo
}
