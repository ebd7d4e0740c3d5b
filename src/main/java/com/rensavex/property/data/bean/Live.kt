/*
 * Top-level constants for live-room messages: Int codes 1 to 5 first, then String keys for other
 * events.
 */
package com.rensavex.property.data.bean

/**
 * messasgeType
 */
const val CUSTOM_TXT=1
const val CUSTOM_JOIN=2
const val CUSTOM_LIKE=3
const val CUSTOM_SHARE=4

const val CUSTOM_STOP_LIVE=5
const val CUSTOM_ONLINE_NUM="onlineMemberNum"
const val CUSTOM_LIVE_STOP="liveStop"
const val CUSTOM_GOOD_NUM="liveRoomStatistics"
const val CUSTOM_LUCKY="liveLuckyDraw"
const val CUSTOM_QUESTION="liveQuestionnaire"
const val CUSTOM_COMMENT="liveComment"
