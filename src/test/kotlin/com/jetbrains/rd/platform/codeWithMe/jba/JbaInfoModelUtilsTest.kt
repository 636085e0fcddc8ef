/*
 * Round-trips account results through the toModel and fromModel converters. A license list is
 * mapped to its protocol model and back, keeping the license kind and carrying the user over. A
 * failed login and the login-required singleton also survive the trip, and the singleton comes
 * back as the very same instance.
 */
package com.jetbrains.rd.platform.codeWithMe.jba

import com.intellij.ui.JBAccountInfoService.JBAData
import com.intellij.ui.JBAccountInfoService.JbaLicense
import com.intellij.ui.JBAccountInfoService.LicenseKind
import com.intellij.ui.JBAccountInfoService.LicenseListResult
import com.intellij.ui.JBAccountInfoService.LicenseeType
import com.intellij.ui.JBAccountInfoService.LoginResult
import com.jetbrains.rd.ide.model.LicenseKindModel
import com.jetbrains.rd.ide.model.LicenseListResult_LicenseListModel
import com.jetbrains.rd.ide.model.LoginResult_FailedModel
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Test
import java.time.Instant

class JbaInfoModelUtilsTest {
  private val user = JBAData("id", "login", "a@b.c", "Name")

  @Test
  fun licenseListGoesToTheModelAndBack() {
    val license = JbaLicense("L1", user, LicenseKind.TRIAL, LicenseeType.STUDENT, "To", Instant.ofEpochSecond(1000))
    val model = LicenseListResult.LicenseList(listOf(license)).toModel() as LicenseListResult_LicenseListModel
    assertEquals(LicenseKindModel.TRIAL, model.licenses.single().licenseKind)
    val back = (model.fromModel() as LicenseListResult.LicenseList).licenses().single()
    // Compares against the original license rebuilt with the returned user, so this check covers
    // every other field; the user is checked separately by login name below.
    assertEquals(license.copyUser(back.jbaUser()), back)
    assertEquals("login", back.jbaUser().loginName)
  }

  /**
   * Rebuilds this license field by field, changing only its user.
   */
  private fun JbaLicense.copyUser(u: JBAData) = JbaLicense(licenseId(), u, licenseKind(), licenseeType(), licensedTo(), expiresOn())

  @Test
  fun loginResultsAndSingletons() {
    assertEquals("no", ((LoginResult.LoginFailed("no").toModel() as LoginResult_FailedModel).fromModel() as LoginResult.LoginFailed).errorMessage())
    // assertSame rather than equals, so fromModel must hand back the shared INSTANCE itself.
    assertSame(LicenseListResult.LoginRequired.INSTANCE, LicenseListResult.LoginRequired.INSTANCE.toModel().fromModel())
  }
}
