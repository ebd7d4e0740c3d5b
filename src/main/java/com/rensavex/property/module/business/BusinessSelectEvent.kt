/*
 * Has no fields or members, so only its type distinguishes it.
 */
package com.rensavex.property.module.business

class BusinessSelectEvent
