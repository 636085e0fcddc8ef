/*
 * Checks that two models built from separate WeakReference objects to one component are equal and
 * share a hash code, so they behave as one map key. A model for a different component must be
 * unequal.
 */
package com.jetbrains.thinclient.actions.timestamps

import java.lang.ref.WeakReference
import javax.swing.JLabel
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNotEquals
import org.junit.jupiter.api.Test

class ContextComponentTimestampModelTest {
  @Test
  fun modelsOfTheSameComponentAreOneKey() {
    val label = JLabel()
    val first = ContextComponentTimestampModel(WeakReference(label))
    assertEquals(first, ContextComponentTimestampModel(WeakReference(label)))
    assertEquals(first.hashCode(), ContextComponentTimestampModel(WeakReference(label)).hashCode())
    assertNotEquals(first, ContextComponentTimestampModel(WeakReference(JLabel())))
  }
}
