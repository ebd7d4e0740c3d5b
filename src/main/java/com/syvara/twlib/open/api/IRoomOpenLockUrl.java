package com.syvara.twlib.open.api;

public interface IRoomOpenLockUrl {
    /**
     * get open door list
     *
     * @params location
     */
    String GET_OPEN_LOCK_LIST_URL = "rents/houses/doors";

    /**
     * get open lock record list
     *
     * @params {rentHouseKey}
     */
    String GET_OPEN_LOCK_RECORD_LIST_URL = "rents/houses/{rentHouseKey}/doors/records";

    /**
     * RECORD_KEY matches the {rentHouseKey} placeholder above, so rename both together.
     */
    String LOCATION_KEY = "location";
    String RECORD_KEY = "rentHouseKey";
}
