package com.jetbrains.rdserver.unattendedHost

import com.intellij.idea.Main
import org.junit.jupiter.api.Assertions.assertInstanceOf
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class UnattendedHostUniversalStarterTest {
  // The start runs the starter by its id; its argument stripping needs the starter util's hidden strings, whose
  // table is empty in the given code, so the run ends where the util's class loads.
  @Test
  fun startRunsStarterByIdUpToTheHiddenStrings() {
    // The first argument picks the starter; the rest are its options and project path. The cause
    // is the index failure itself.
    val error = assertThrows<ExceptionInInitializerError> { Main.main(arrayOf("remoteDevHost", "-p", "5990", "/tmp/project")) }
    assertInstanceOf(StringIndexOutOfBoundsException::class.java, error.cause)
  }
}
