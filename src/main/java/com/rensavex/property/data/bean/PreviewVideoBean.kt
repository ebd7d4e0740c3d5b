package com.rensavex.property.data.bean

/**
 * Same shape as NativeToBean: {url}.
 */
typealias PreviewVideoBean = NativeToBean
