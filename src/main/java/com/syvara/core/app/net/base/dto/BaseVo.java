package com.syvara.core.app.net.base.dto;

import java.io.Serializable;

/**
 * 描述: 请求体基类
 */
public class BaseVo implements Serializable {
}
