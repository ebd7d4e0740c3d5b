/*
 * Names the SharedPreferences entries the app reads and writes. Each key is a distinct string, so
 * the entries never overwrite one another.
 */
package com.fennolia.base.global

/**
 * SharedPreferences Key global
 */
object SPKeyGlobal {

    /**第一次进入app*/
    const val FIRST_ENTER_APP = "first_enter_app"

    /**用户信息*/
    const val USER_INFO = "user_info"

    /**用户状态*/
    const val USER_STATUS = "user_status"

    /**楼栋单元表中key*/
    const val KEY_LIST = "key_list"

    const val PROJECT_ID = "project_id"

    const val COMMUNITY_ID = "community_id"

    const val COMMUNITY_NAME = "community_name"

    const val ROOM_ID = "room_id"

    /**
     * The key for the chosen text size; it is separate from the user and community entries above.
     */
    const val KEY_TEXT_SIZE = "text_size"
}
