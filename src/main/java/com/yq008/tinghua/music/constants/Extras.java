/*
 * Shared key strings for intent extras used by the music code.
 */
package com.yq008.tinghua.music.constants;

public interface Extras {

    String MUSIC_LIST_TYPE = "music_list_type";

    String TING_UID = "ting_uid";

    String EXTRA_NOTIFICATION = "com.yq008.tinghua.notification";
}
