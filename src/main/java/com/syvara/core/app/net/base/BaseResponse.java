package com.syvara.core.app.net.base;

/**
 * 描述: 接口返回的统一格式 {success, code, message, data}: the same envelope as the HogoNet side's, for the
 * repository stack's callers.
 */
public class BaseResponse<T> extends com.quavivio.core.net.base.BaseResponse<T> {
}
