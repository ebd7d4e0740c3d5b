package com.syvara.core.app.net.base.dto;

import java.io.Serializable;

/**
 * 描述: 新接口返回的操作结果
 */
public class NewResponseStateVo implements Serializable {
}
