package com.rensavex.property.module.task

/**
 * Asks for a todo handler's phone number; also the body of v1/business/common/get/user/phone.
 */
class GetPhoneEvent(val processorkey: String)
