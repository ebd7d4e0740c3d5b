package com.rensavex.property.module.login

import com.rensavex.property.TestBackend
import com.rensavex.property.utils.SPManger
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LoginJobsTest {
    @Test
    fun smsLoginWithOneEnterpriseOpensMain() {
        val main = TestBackend.loginToMain()
        assertNotNull(SPManger.getLoginData())
    }
}
