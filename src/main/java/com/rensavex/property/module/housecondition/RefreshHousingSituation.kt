package com.rensavex.property.module.housecondition

/**
 * 楼栋信息刷新
 */
class RefreshHousingSituation {
}
