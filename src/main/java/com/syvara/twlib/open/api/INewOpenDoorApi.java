package com.syvara.twlib.open.api;

import com.syvara.core.app.net.base.dto.BaseVo;
import com.syvara.core.app.net.base.dto.NewResponseRowsVo;
import com.syvara.core.app.net.base.dto.NewResponseStateVo;
import com.syvara.core.app.net.base.dto.ResponseRowsVo;
import com.syvara.framework.mobile.common.vo.ResponseContent;
import com.syvara.twlib.open.bo.LockResponseNewVo;
import com.syvara.twlib.open.bo.LockResponseVo;
import com.syvara.twlib.open.bo.RequestSwitchRoomVo;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * @mobile
 * open door interface
 */
public interface INewOpenDoorApi {

    /**
     * get asset lock list
     */
    @POST(INewOpenDoorUrl.GET_LOCK_LIST_URL)
    Call<ResponseContent<ResponseRowsVo<LockResponseVo>>> getLockList(@Body BaseVo baseVo);

    /**
     * get sign room list
     *
     * @return lock info
     */
    @POST(INewOpenDoorUrl.GET_SIGN_LOCK_LIST_URL)
    Call<NewResponseRowsVo<LockResponseNewVo>> getSignRoomList(@Body BaseVo baseVo);

    /**
     * @params request room key
     * set current room
     */
    @POST(INewOpenDoorUrl.POST_UPDATE_ROOM_URL)
    Call<NewResponseStateVo> postRoomKey(@Body RequestSwitchRoomVo requestSwitchRoomVo);
}
