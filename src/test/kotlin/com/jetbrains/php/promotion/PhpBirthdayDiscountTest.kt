/*
 * In a headless run, constructing the birthday-discount tracker throws
 * ExtensionNotApplicableException, which the platform treats as "do not register"; when a display
 * is present, the assumption skips the test.
 */
package com.jetbrains.php.promotion

import com.intellij.openapi.extensions.ExtensionNotApplicableException
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Assumptions.assumeTrue
import org.junit.jupiter.api.Test
import java.awt.GraphicsEnvironment

class PhpBirthdayDiscountTest {
  @Test
  fun trackerIsNotRegisteredInAHeadlessRun() {
    assumeTrue(GraphicsEnvironment.isHeadless())
    assertThrows(ExtensionNotApplicableException::class.java) { PhpBirthdayDiscountShowNotificationEventTracker() }
  }
}
