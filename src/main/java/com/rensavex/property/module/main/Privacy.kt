package com.rensavex.property.module.main

/**
 * 隐私声明
 */
class Privacy {
}
