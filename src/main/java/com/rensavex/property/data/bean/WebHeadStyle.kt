/*
 * Holds the setup for a web page header: a launch style, a tools icon, right-side text with its
 * styling, and lists of left and right action buttons.
 */
package com.rensavex.property.data.bean

import java.io.Serializable

/**
 * Implements java.io.Serializable, so every nested type it holds must also be serializable at
 * runtime for serialization to succeed.
 */
data class WebHeadStyle(
    val style:String,//style:启动样式
    val tools: WebHeadIcon,//tools:工具
    val rightText: WebHeadRightText,//rightText:右侧文本内容、样式
    val leftBtns: MutableList<WebHeadLeftBtn>,//leftBtns:左侧功能按钮
    val rightBtns: MutableList<WebHeadRightBtn>//rightBtns:右侧功能按钮
):Serializable
