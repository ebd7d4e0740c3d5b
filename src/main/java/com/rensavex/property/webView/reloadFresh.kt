/*
 * Data holder carrying one nullable key string, with generated equality and copy.
 */
package com.rensavex.property.webView

data class reloadFresh(val key : String?)
