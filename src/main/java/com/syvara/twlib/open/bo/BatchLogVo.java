package com.syvara.twlib.open.bo;

/**
 * Body of the batch door-log upload (postBatchDoorOpenDoorRecord). No caller builds it.
 */
public class BatchLogVo {
}
