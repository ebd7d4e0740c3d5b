package com.syvara.twlib.open.api;

import com.syvara.framework.mobile.common.vo.ResponseContent;
import com.syvara.twlib.open.bo.BatchLogVo;
import com.syvara.twlib.open.bo.OpenStateLogBo;
import com.syvara.twlib.open.bo.ResponseOpenDoorVo;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface IOpenDoorPwdApi {

    /**
     * get door open pwd
     *
     * @param spaceAssetInstanceKey keys
     * @return pwd
     */
    @GET(IOpenDoorPwdUrl.GET_DOOR_PWD)
    Call<ResponseContent<ResponseOpenDoorVo>> getDoorPwdToKey(@Path("spaceAssetInstanceKey") String spaceAssetInstanceKey);

    /**
     * submit open door log
     *
     * @param openStateLogBo open door log info
     * @return string return
     */
    @POST(IOpenDoorPwdUrl.POST_DOOR_LOG_RECORD)
    Call<ResponseContent<String>> postDoorOpenDoorRecord(@Body OpenStateLogBo openStateLogBo);

    /**
     * batch upload list
     *
     * @param batchLogVo list log
     * @return response
     */
    @POST(IOpenDoorPwdUrl.POST_BATCH_DOOR_LOG_RECORD)
    Call<ResponseContent<String>> postBatchDoorOpenDoorRecord(@Body BatchLogVo batchLogVo);
}
