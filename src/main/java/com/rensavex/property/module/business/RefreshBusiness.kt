/*
 * A field-less event; BusinessFragment's sticky subscriber refreshes the visible child when it
 * receives one.
 */
package com.rensavex.property.module.business

class RefreshBusiness
