/*
 * Android resource ID constants named for PullNotification and UpdateChecker entries.
 */
package com.velvanor.resources;

public final class ResourceIds {

    public static final int PullNotification_cancel=0x7f060021;
    public static final int PullNotification_ok=0x7f060020;
    /**
     * Ordered alphabetically by name, not by value.
     */
    public static final int UpdateChecker_available=0x7f060023;
    public static final int UpdateChecker_button_detail=0x7f060028;
    public static final int UpdateChecker_button_later=0x7f060029;
    public static final int UpdateChecker_button_ok=0x7f060026;
    public static final int UpdateChecker_button_update=0x7f060027;
    public static final int UpdateChecker_checking=0x7f060022;
    public static final int UpdateChecker_error=0x7f060025;
    public static final int UpdateChecker_not_available=0x7f060024;
}
