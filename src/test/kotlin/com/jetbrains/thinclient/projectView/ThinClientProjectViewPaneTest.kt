package com.jetbrains.thinclient.projectView

import com.intellij.openapi.project.impl.ProjectImpl
import com.jetbrains.codeWithMe.model.RdProjectViewModel
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class ThinClientProjectViewPaneTest {
  // The backend's project view pane on the client: the tree's name suffix, popup place and drag-and-drop key are
  // hidden strings whose table is empty in the given code, so the pane ends where its class loads.
  @Test
  fun paneEndsAtTheHiddenStrings() {
    val model = RdProjectViewModel("ProjectPane", "Project", 0, null, "ProjectViewPopupMenu", true)
    // The binding is built outside the assertion, so only the pane's own construction is expected
    // to fail.
    val binding = ThinClientProjectViewPaneBinding(ProjectImpl("stand-in", System.getProperty("java.io.tmpdir")), model)
    // Any LinkageError passes, whether this is the first load of the class or a later one.
    val error = assertThrows<LinkageError> { ThinClientProjectViewPane(binding) }
    // (a second load, after the start tried the class, reports the first failure by name)
    assertTrue(generateSequence<Throwable>(error) { it.cause }.any { "StringIndexOutOfBoundsException" in it.toString() })
  }
}
