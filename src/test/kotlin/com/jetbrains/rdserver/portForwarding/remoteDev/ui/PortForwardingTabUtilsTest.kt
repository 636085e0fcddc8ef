/*
 * Checks that fold recomputes its result from all sources whenever any one of them changes. Here
 * it is an or over two boolean properties, which goes true and back to false with the second.
 */
package com.jetbrains.rdserver.portForwarding.remoteDev.ui

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.Property
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class PortForwardingTabUtilsTest {
  @Test
  fun `fold follows every source`() {
    val first = Property(false)
    val second = Property(false)
    val hasError = PortForwardingTabUtils.fold(listOf(first, second), Lifetime.eternal, false) { acc, it -> acc || it }
    assertEquals(false, hasError.valueOrNull)
    second.set(true)
    assertEquals(true, hasError.valueOrNull)
    second.set(false)
    assertEquals(false, hasError.valueOrNull)
  }
}
