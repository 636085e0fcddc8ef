/*
 * Tests the Phing path component and its dialog against a project whose `PhingStateService` is
 * registered for each test, using a fresh temporary directory. The dialog test enters a directory
 * that contains the Phing file and, on OK, expects the full file path to be stored. The component
 * test enters a path with no Phing file. It expects the error label to update as the text changes,
 * and expects the typed text to be stored unchanged.
 */
package com.jetbrains.php.phing.ui;

import com.intellij.openapi.project.impl.ProjectImpl;
import com.jetbrains.php.phing.PhingStateService;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import javax.swing.JLabel;
import javax.swing.JTextField;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import static org.junit.jupiter.api.Assertions.*;

class PhingPathComponentTest {
  @TempDir Path dir;
  private ProjectImpl project;

  @BeforeEach
  void setUp() {
    // Headless mode is set before any dialog or Swing component is created in a test.
    System.setProperty("java.awt.headless", "true");
    project = new ProjectImpl("test", dir.toString());
    // The service is registered under its class name so `PhingStateService.getInstance` resolves
    // for this project.
    project.registerService(PhingStateService.class.getName(), PhingStateService.class.getName());
  }

  @Test
  void dialogStoresThePhingFoundInTheGivenDirectory() throws IOException {
    Path phing = Files.createFile(dir.resolve(PhingPathComponent.PHING));
    PhingPathDialog dialog = new PhingPathDialog(project);
    assertEquals("Phing Settings", dialog.getTitle());
    ((JTextField)dialog.getPreferredFocusedComponent()).setText(dir.toString());
    dialog.doOKAction();
    assertEquals(phing.toString(), PhingStateService.getInstance(project).getPhingPath());
  }

  @Test
  void aPathWithoutPhingIsReportedAndStoredAsTyped() {
    PhingPathComponent component = new PhingPathComponent(project);
    // The third child of the component's panel is the error label.
    JLabel error = (JLabel)component.getComponent().getComponent(2);
    JTextField field = (JTextField)component.getPreferredFocusedComponent();
    field.setText(dir.resolve("none").toString());
    // The label becomes visible as soon as the text is set, with no explicit validation call.
    assertTrue(error.isVisible());
    assertTrue(error.getText().startsWith(PhingPathComponent.PHING + " is not found in "));
    // The missing path is still written, exactly as typed.
    component.writeToStateService();
    assertEquals(dir.resolve("none").toString(), PhingStateService.getInstance(project).getPhingPath());
    field.setText("");
    // An empty field switches the label to a different message.
    assertEquals("Path to phing is not provided", error.getText());
  }
}
