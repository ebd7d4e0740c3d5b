package com.syvara.twlib.open.api;

import com.syvara.core.app.net.base.dto.ResponseRowsVo;
import com.syvara.core.app.net.base.dto.ResponseStateVo;
import com.syvara.framework.mobile.common.vo.ResponseContent;
import com.syvara.twlib.open.bo.LockResponseNewVo;
import com.syvara.twlib.open.bo.LockResponseVo;
import com.syvara.twlib.open.bo.RequestSwitchRoomVo;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * @mobile
 * open door interface
 */
public interface IOpenDoorApi {

    /**
     * get asset lock list
     */
    @GET(IOpenDoorUrl.GET_LOCK_LIST_URL)
    Call<ResponseContent<ResponseRowsVo<LockResponseVo>>> getLockList();

    /**
     * get sign room list
     *
     * @return lock info
     */
    @GET(IOpenDoorUrl.GET_SIGN_LOCK_LIST_URL)
    Call<ResponseContent<ResponseRowsVo<LockResponseNewVo>>> getSignRoomList();

    /**
     * @params request room key
     * set current room
     */
    @POST(IOpenDoorUrl.POST_UPDATE_ROOM_URL)
    Call<ResponseContent<ResponseStateVo>> postRoomKey(@Body RequestSwitchRoomVo requestSwitchRoomVo);
}
