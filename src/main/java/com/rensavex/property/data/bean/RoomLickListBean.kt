package com.rensavex.property.data.bean

/**
 * Rooms on the 收藏/聚焦 lists.
 */
class RoomLickListBean {
    var rows: MutableList<StateLayoutBean.RowsDTO.UnitListDTO.FloorListDTO.HouseListDTO> = mutableListOf()
}
