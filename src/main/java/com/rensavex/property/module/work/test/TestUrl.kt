/*
 * Holds two fixed endpoint strings for creating a business opportunity and viewing its detail.
 */
package com.rensavex.property.module.work.test

class TestUrl {

    companion object {

        const val CREATE_BUSINESS_URL = "http://192.168.0.13:10111/business-opportunity/create"

        /**
         * The colon-prefixed key segment is left unsubstituted here.
         */
        const val BUSINESS_DETAILS_URL = "http://192.168.0.13:10111/business-opportunity/:businessOpportunityKey/detail"

    }
}
