package com.jetbrains.php.promotion

import com.intellij.openapi.extensions.ExtensionNotApplicableException
import kotlinx.datetime.Instant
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

  @Test
  fun discountOnlyInsideItsWindow() {
    assertTrue(isDiscountAvailable(Instant.parse("2024-06-08T00:00:00Z")))
    assertFalse(isDiscountAvailable(Instant.parse("2024-06-07T23:59:59Z")))
    assertFalse(isDiscountAvailable(Instant.parse("2024-06-22T00:00:00Z")))
    assertFalse(isDiscountAvailable())
  }
}
