/*
 * Runs the Symfony provider against a fake PHP interpreter, a shell script that answers a version
 * query, an XML command list and a usage line. This shows that commands and their aliases are read
 * through the interpreter the project is configured with. A second test checks that the path
 * dialog disables OK and shows a not-found message for a missing console path.
 */
package com.jetbrains.php.framework.symfony;

import com.intellij.openapi.project.impl.ProjectImpl;
import com.jetbrains.php.config.PhpProjectConfigurationFacade;
import com.jetbrains.php.config.interpreters.PhpInterpreter;
import com.jetbrains.php.config.interpreters.PhpInterpretersManager;
import com.jetbrains.php.framework.FrameworkCommand;
import com.intellij.util.ui.UIUtil;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import javax.swing.JLabel;
import javax.swing.JTextField;

import static org.junit.jupiter.api.Assertions.*;

class SymfonyToolTest {
  /**
   * The script answers by its second argument. -V prints a version line, --xml prints one command
   * with an optional env argument and the alias cc, and anything else prints usage.
   */
  private static final String PHP = """
    #!/bin/sh
    case "$2" in
      -V) echo "Symfony version 2.8.0 - app/dev/debug";;
      --xml) cat <<'X'
    <symfony><commands><command id="cache:clear"><help>Clears the cache</help>
    <arguments><argument name="env" is_required="0"/></arguments><aliases><alias>cc</alias></aliases></command></commands></symfony>
    X
      ;;
      *) echo "Usage: console";;
    esac
    """;

  @Test
  void commandsLoadThroughTheConfiguredInterpreter(@TempDir Path dir) throws Exception {
    Path php = Files.writeString(dir.resolve("php.sh"), PHP);
    assertTrue(php.toFile().setExecutable(true));
    PhpInterpreter interpreter = new PhpInterpreter();
    interpreter.setName("fake php");
    interpreter.setHome(php.toString());
    // The interpreter goes into the global manager's list, so the finally block removes it again
    // for later tests.
    PhpInterpretersManager.getInstance().getInterpreters().add(interpreter);
    ProjectImpl project = new ProjectImpl("p", dir.toString());
    // The project picks the interpreter by the name set above.
    PhpProjectConfigurationFacade.getInstance(project).getProjectConfiguration().setInterpreterName("fake php");
    try {
      List<FrameworkCommand> commands = new SymfonyDescriptionProvider().getFrameworkCommands(dir.resolve("console").toString(), project);
      // The alias cc becomes its own command after cache:clear, and both show the s prefix.
      assertEquals(List.of("s cache:clear", "s cc"), commands.stream().map(FrameworkCommand::getAliasedBasicText).toList());
      // The env argument has is_required 0, so it gets the default string "null".
      assertEquals("null", commands.get(1).getParameters().get(0).getDefaultValue());
    }
    finally {
      PhpInterpretersManager.getInstance().getInterpreters().remove(interpreter);
    }
  }

  @Test
  void wrongPathShowsTheDialogsMessage(@TempDir Path dir) {
    SymfonyPathDialog dialog = new SymfonyPathDialog(new ProjectImpl("p", dir.toString()));
    ((JTextField)dialog.getPreferredFocusedComponent()).setText(dir.resolve("nowhere").toString());
    // OK stays disabled for a path that does not exist.
    assertFalse(dialog.isOKActionEnabled());
    // Only visible labels are collected, so the message must actually be shown and not merely
    // present.
    List<String> shown = UIUtil.findComponentsOfType(dialog.createCenterPanel(), JLabel.class).stream()
      .filter(JLabel::isVisible).map(JLabel::getText).toList();
    assertTrue(shown.contains("Symfony not found at " + dir.resolve("nowhere")), shown.toString());
  }
}
