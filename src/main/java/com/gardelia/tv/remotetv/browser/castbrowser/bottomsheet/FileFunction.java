/*
 * Lists the eight operations a file action sheet can offer and exposes them as an immutable Kotlin
 * EnumEntries list.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.bottomsheet;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum FileFunction {
    CAST,
    PLAY_ON_PHONE,
    ADD_FAVORITE,
    REMOVE_FAVORITE,
    ADD_PLAYLIST,
    DELETE,
    DELETE_FROM_PLAYLIST,
    DELETE_FROM_RECENT;

    /**
     * Built once from values(), so getEntries() returns the same list each time instead of a fresh
     * array.
     */
    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return ENTRIES;
    }
}
