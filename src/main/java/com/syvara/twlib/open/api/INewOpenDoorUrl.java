/*
 * Relative endpoint paths that INewOpenDoorApi hands to Retrofit @POST annotations; a braced
 * segment such as {key} must be filled by a matching @Path argument.
 */
package com.syvara.twlib.open.api;

/**
 * update room url
 */
public interface INewOpenDoorUrl {
    String GET_SIGN_LOCK_LIST_URL = "user/rent/spacegoods/list";

    String GET_LOCK_LIST_URL = "houses/access/controls";

    String OPEN_DOOR_URL = "houses/access/controls/{key}";

    String POST_UPDATE_ROOM_URL = "user/rent/spacegoods/switch";

    /**
     * get open door state url
     */
    String OPEN_DOOR_STATE_URL = "payment/openKeyResult";

    /**
     * @params empty
     */
    String CONFIRM_ROOM_CONFIG_URL = "contracts/asset/recognition";

    /**
     * @params contractKey
     */
    String CONFIRM_CHECKIN_ROOM_URL = "contracts/{contractKey}/asset/recognition";

    String OPEN_DOOR_INSERT_LOG_URL = "door/insert/android";

}
