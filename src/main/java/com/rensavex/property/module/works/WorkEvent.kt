/*
 * Bundles a map from string keys to WorksBean with two mutable integer counts.
 */
package com.rensavex.property.module.works

import com.rensavex.property.data.bean.WorksBean

class WorkEvent(
        var map: Map<String, WorksBean>,
        var transferNumBer: Int,
        var receiveNumBer: Int
)
