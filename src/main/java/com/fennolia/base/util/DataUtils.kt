/*
 * Turns integer codes into Chinese display labels for gender, order status and user type. Any code
 * that is not listed gives an empty string.
 */
package com.fennolia.base.util

object DataUtils {

    fun getGender(type: Int): String{
        return when(type){
            0-> "男"
            1-> "女"
            else -> ""
        }
    }

    /**
     * This is the long form of getOrderStatus: it uses the same codes, and some labels add a hint
     * after a hyphen. Codes 3 and 4 give an empty label, just like unknown codes.
     */
    fun getOrderProcessStatus(status: Int): String{
        return when(status){
            0-> "待派单"
            1-> "待接单-等待师傅接单为您服务"
            2-> "处理中"
            3-> ""
            4-> ""
            5-> "待支付-师傅已处理完成，请验证并支付"
            6-> "待评价-请对师傅进行评价"
            7-> "已完成-服务已完成，下次有事再call我"
            8-> "已取消-服务单已取消"
            9-> "已关闭-服务单已关闭"
            else -> ""
        }
    }

    /**
     * Gives the short label for the same codes as getOrderProcessStatus, so any change to one
     * mapping needs the same change in the other.
     */
    fun getOrderStatus(status: Int): String{
        return when(status){
            0-> "待派单"
            1-> "待接单"
            2-> "处理中"
            3-> ""
            4-> ""
            5-> "待支付"
            6-> "待评价"
            7-> "已完成"
            8-> "已取消"
            9-> "已关闭"
            else -> ""
        }
    }

    fun getUserType(status: Int): String{
        return when(status){
            0-> "业主"
            1-> "家属"
            2-> "租户"
            else -> ""
        }
    }
}
