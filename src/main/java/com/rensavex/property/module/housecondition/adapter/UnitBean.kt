/*
 * Holds one unit's title, floor and rooms from the state layout; all fields are nullable and
 * default to null.
 */
package com.rensavex.property.module.housecondition.adapter

import com.rensavex.property.data.bean.StateLayoutBean

class UnitBean(
    // 标题
    var title: String? = null,

    // 楼层
    var layer: String? = null,


    // 房间集合
    var list: List<StateLayoutBean.RowsDTO.UnitListDTO.FloorListDTO.HouseListDTO>? = null
)
