/*
 * Holds the fixed service ID and entity name that every trace request uses.
 */
package com.fennolia.base.location.trace

object TraceConstants {

    /**
     * 轨迹服务ID
     */
    const val SERVICE_ID = 221015L

    /**
     * 实体名称
     */
    const val ENTITY_NAME = ""

    /**
     * 是否需要对象存储服务
     */
    const val NEED_STORAGE = false
}
