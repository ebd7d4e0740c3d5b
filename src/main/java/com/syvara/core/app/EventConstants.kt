/*
 * Integer event codes shared across the app, in a 1400 block for logout, messaging and editing and
 * a 1500 block for playback, push and refresh; all values here are distinct.
 */
package com.syvara.core.app

/**
 * 事件 常量
 *
 */
object EventConstants {

    /**
     * 退出登录
     */
    const val LOG_OUT = 1400

    /**
     * IM 推送消息
     */
    const val IM_NEW_MESSAGE = 1414

    /**
     * 编辑页面：使用头像
     */
    const val EDIT_USE_AVATAR = 1415

    /**
     * 编辑页面：名称
     */
    const val EDIT_USE_NAME = 1416

    /**
     * 停止声音播放
     */
    const val PLAY_STOP = 1500

    /**
     * 暂停声音播放
     */
    const val PLAY_PAUSE = 1501

    /**
     * 录制声音播放
     */
    const val RECORD_VOICE = 1502

    /**
     * 推送消息
     */
    const val PUSH_MESSAGE = 1503

    /**
     * 推送取消订单
     */
    const val PUSH_CANCEL = 1504

    /**
     * 推送新订单
     */
    const val PUSH_ORDER = 1505

    /**
     * 推送任务
     */
    const val PUSH_TASK = 1506

    /**
     * 刷新社区数据
     */
    const val BACK_REFRESHPOST = 1507

    /**
     * 刷新团购商品列表
     */
    const val BACK_GROUPBUYING = 1508

    /**
     * reload data
     */
    const val BACK_RELOAD = 1509
    /**
     * These two continue the 1500 block at 1510 and 1511, declared with an explicit Int type
     * unlike the codes above.
     */
    const val STOP_LIVE_ONSHOW: Int = 1510
    const val REQUEST_MENU: Int = 1511
}
