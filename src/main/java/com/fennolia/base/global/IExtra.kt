/*
 * Collects the string keys under which values are stored and read back by different parts of the
 * app. Both the writer and the reader must use the same constant. Several constants share one
 * string: content and pContent are both "content". So a value stored under one is found under the
 * other.
 */
package com.fennolia.base.global

interface IExtra {

    /**
     * The interface has no members to implement; the keys live in its companion and are used as
     * IExtra.name.
     */
    companion object{
        /**公用字段*/
        const val where = "where"
        const val title = "title"

        const val edit_type = "editType"

        const val money = "totalMoney" //金额
        const val time = "time" //时间
        const val user_type = "user_type" //要选择对应的单元
        const val order_type = "order_type" //订单类型
        const val data = "data" //数据
        const val roomInfo = "roomInfo" //房间信息
        const val address = "address" //地址
        const val detail = "detail" //打印口罩清洁信息

        const val num = "num" //只能是整型

        const val phone = "phone" //电话

        /**
         * The key text is "name", which differs from the constant name pName, so readers must use
         * the constant.
         */
        const val pName = "name"

        const val pMobile = "mobile"

        const val cityName = "cityName"

        const val content = "content"

        const val pType = "type"

        /**
         * Same text as content, so the two constants address one and the same entry.
         */
        const val pContent = "content"

        const val pMemberId = "memberId"

        const val pRoomId = "roomId"

        const val pUnitId = "unitId"

        const val pFloorId = "floorId"

        const val pBuildId = "buildingId"

        const val pCommunityId = "communityId"

        const val pCityId = "cityId"

        const val pImg = "img"

        const val pProjectId = "projectId"

        const val pTypeId = "typeId"

        const val pItemId = "itemId"

        const val pSize = "size"

        const val pStatus = "status"

        const val pQuoItemId = "quotationItemId"

        const val pServerId = "severId"

        /**
         * The gender value is stored under the key "sex".
         */
        const val pGender = "sex"

        const val pAuthCode = "authCode"

        const val pOrderId = "orderId"

        const val pTelNumber = "telNumber"

        const val pNoticeId = "noticeId"

        const val pUserType = "userType"

        const val pServiceType = "serviceType"

        //id
        const val id = "id"
        //首页下方item标识
        const val actId = "actId"

        /**
         * The key for the requested page number; it pairs with pSize for the page length.
         */
        const val pPage = "page"
    }
}
