package com.syvara.core.app.net.base.dto;

import java.io.Serializable;

/**
 * 描述: 操作结果
 */
public class ResponseStateVo implements Serializable {
}
