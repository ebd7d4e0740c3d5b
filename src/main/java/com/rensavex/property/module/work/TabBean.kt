/*
 * Declares TabBean, an empty class with no members or behaviour.
 */
package com.rensavex.property.module.work

class TabBean
