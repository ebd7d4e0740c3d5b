package com.rensavex.property.data.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * House-condition grid (v1/.../state/layout): buildings → units → floors → houses, plus the legend,
 * label and quick-state lists shown above it.
 */
class StateLayoutBean {
    var rows: MutableList<RowsDTO> = mutableListOf()
    var legendList: MutableList<Legend>? = null
    var labelList: MutableList<Legend>? = null
    var quickStateList: MutableList<Legend>? = null

    /**
     * A legend, label or quick state; also the style of a house's sign/reserve/activity/expire badge.
     * isSelect is client-side only.
     */
    class Legend {
        var key: String = ""
        var remark: String? = null
        var count: Int = 0
        var fontColor: String? = null
        var bgColor: String? = null
        var borderColor: String? = null
        var isSelect: Boolean = false
    }

    class RowsDTO {
        var buildingName: String? = null
        var unitList: MutableList<UnitListDTO> = mutableListOf()

        class UnitListDTO {
            var unitName: String? = null
            var floorList: MutableList<FloorListDTO> = mutableListOf()

            class FloorListDTO {
                var floorName: String? = null
                var houseList: MutableList<HouseListDTO> = mutableListOf()

                /**
                 * A house, or (itemType 1, made by the client) a unit/floor header whose title is
                 * unitName.
                 */
                class HouseListDTO : MultiItemEntity {
                    override var itemType: Int = 0
                    var unitName: String? = null
                    var floorName: String? = null
                    var houseFullName: String? = null
                    var houseName: String? = null
                    var spaceId: String = ""
                    var primaryKey: String? = null
                    var orientationName: String? = null
                    var houseTypeName: String? = null
                    var discountFee: String? = null
                    var rentFee: String? = null
                    var bgColor: String? = null
                    var borderColor: String? = null
                    var fontColor: String? = null
                    var signFlag: Boolean = false
                    var reserveFlag: Boolean = false
                    var activityFlag: Boolean = false
                    var expireFlag: Boolean = false
                    var signStyle: Legend? = null
                    var reserveStyle: Legend? = null
                    var activityStyle: Legend? = null
                    var expireStyle: Legend? = null
                }
            }
        }
    }
}
