/*
 * Checks the backend account host against the session's protocol jbaInfoModel. Auth data set by
 * the client appears as user data and an id token, and null auth leaves no user. Login and license
 * calls go to handlers set on the model, and their answers are turned back into
 * JBAccountInfoService results.
 */
package com.jetbrains.rdserver.jba

import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.client.ClientSessionsUtil
import com.intellij.ui.JBAccountInfoService
import com.jetbrains.rd.ide.model.JbaAuthDataModel
import com.jetbrains.rd.ide.model.JbaUserModel
import com.jetbrains.rd.ide.model.LicenseListResult_LoginRequiredModel
import com.jetbrains.rd.ide.model.LoginModeModel
import com.jetbrains.rd.ide.model.LoginResult_FailedModel
import com.jetbrains.rd.ide.model.jbaInfoModel
import com.jetbrains.rdserver.core.protocol
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertInstanceOf
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test

class BackendJbaInfoModelHostTest {
  private val session = ClientSessionsUtil.getCurrentSession(ApplicationManager.getApplication())
  private val host = BackendJbaInfoModelHost(session)
  private val model = session.protocol.jbaInfoModel

  @Test
  fun authDataFromTheClientIsViewedAsAccountData() {
    model.jbaAuthData.set(null)
    assertNull(host.userData.value)
    model.jbaAuthData.set(JbaAuthDataModel(JbaUserModel("7", "ann", "ann@example.org", "Ann"), "token"))
    assertEquals("ann", host.userData.value?.loginName)
    assertEquals("token", host.idToken.value)
  }

  @Test
  fun callsAreAnsweredByTheClient() = runBlocking<Unit> {
    var askedMode: LoginModeModel? = null
    // The handler records the mode it was asked with and then refuses, so the test sees how both
    // the mode and the failure are mapped.
    model.performLogin.set { askedMode = it; LoginResult_FailedModel("declined") }
    model.getAvailableLicenses.set { LicenseListResult_LoginRequiredModel() }
    assertEquals(JBAccountInfoService.LoginResult.LoginFailed("declined"), host.performLogin(JBAccountInfoService.LoginMode.MANUAL))
    assertEquals(LoginModeModel.MANUAL, askedMode)
    // The product code PS is passed along; this handler ignores it and answers login required,
    // which must come back as the LoginRequired result.
    assertInstanceOf(JBAccountInfoService.LicenseListResult.LoginRequired::class.java, host.getAvailableLicenses("PS"))
  }
}
