/*
 * Wraps the rows list of a list response; rows is null if the payload has none.
 */
package com.syvara.core.app.net.base.dto;

import java.io.Serializable;
import java.util.List;

/**
 * 描述: 列表数据 {rows}
 */
public class ResponseRowsVo<T> implements Serializable {
    private List<T> rows;

    public List<T> getRows() {
        return rows;
    }
}
