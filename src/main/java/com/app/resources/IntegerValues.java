/*
 * Groups fixed integer constants in a final class so other code can refer to them by name.
 */
package com.app.resources;

public final class IntegerValues {

    public static final int abs__max_action_buttons = 2131230721;

    /**
     * Declaration order does not follow numeric order, since this value is larger than the next.
     */
    public static final int appsettings__default_cache_capacity = 2131230723;
    public static final int appsettings__max_search_keywords = 2131230722;
    public static final int google_play_services_version = 2131230720;
}
