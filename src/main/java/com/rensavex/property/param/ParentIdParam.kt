/*
 * List parameters that add one mutable parentId to BaseListParam.
 */
package com.rensavex.property.param

class ParentIdParam(    var parentId: String
) : BaseListParam()
