package com.rensavex.property.module.work

/**
 * File: HomeRefresh
 */
class HomeRefresh {


}
