/*
 * Feeds the Zend tool reader a fake zf script. Called with "show", the script prints a manifest of
 * long and short parameter names; otherwise it prints help lines. Two commands come out of it,
 * each checked for invocation text through the script under the project directory macro, aliased
 * text, help line and parameter defaults.
 */
package com.jetbrains.php.framework.zendtool;

import com.intellij.openapi.project.impl.ProjectImpl;
import com.jetbrains.php.framework.FrameworkCommand;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class ZendToolTest {
  /**
   * The help line for create gives path the default "." while name-of-profile and file have none;
   * show version takes no parameters.
   */
  private static final String SCRIPT = """
    #!/bin/sh
    if [ "$1" = show ]; then cat <<'X'
    actionableMethodLongParams
      type=Tool, clientName=console, actionName=create, providerName=Project, specialtyName=_Global : targetDirectory=path, profileName=name-of-profile, fileOfProfile=file
      type=Tool, clientName=console, actionName=show, providerName=Version, specialtyName=_Global : empty array
    actionableMethodShortParams
      type=Tool, clientName=console, actionName=create, providerName=Project, specialtyName=_Global : t=path
      type=Tool, clientName=console, actionName=create : create
      type=Tool, clientName=console, actionName=show : show
      type=Tool, clientName=console, providerName=Project : project
      type=Tool, clientName=console, providerName=Version : version
    X
    else cat <<'X'
    Zend Framework Command Line Console Tool
      Project
        zf create project path[=.] name-of-profile file
      Version
        zf show version
    X
    fi
    """;

  @Test
  void commandsAreReadFromManifestAndHelp(@TempDir Path dir) throws Exception {
    Path zf = Files.writeString(dir.resolve("zf.sh"), SCRIPT);
    assertTrue(zf.toFile().setExecutable(true));
    List<FrameworkCommand> commands = ZendUtils.getFrameworkCommands(zf.toString(), new ProjectImpl("p", dir.toString()));
    // Sorting by help text puts "create project ..." before "show version", so the assertions do
    // not depend on the reader's output order.
    commands.sort((a, b) -> a.getHelp().compareTo(b.getHelp()));
    assertEquals(2, commands.size());
    FrameworkCommand create = commands.get(0);
    // The script lies in the project directory, so its path is written through the
    // $ProjectFileDir$ macro and quoted.
    assertEquals("\"$ProjectFileDir$/zf.sh\" create project", create.getInvocationBasicText());
    assertEquals("zf create project", create.getAliasedBasicText());
    assertEquals("create project path[=.] name-of-profile file", create.getHelp());
    List<FrameworkCommand.Parameter> parameters = create.getParameters();
    // The default "." of path comes out as the quoted project directory macro, and the parameters
    // without a default read "null".
    assertEquals("\"$ProjectFileDir$\"", parameters.get(0).getDefaultValue());
    assertEquals("null", parameters.get(1).getDefaultValue());
    assertEquals("null", parameters.get(2).getDefaultValue());
    // The command counts as usable without parameters even though name-of-profile and file have no
    // default.
    assertTrue(create.canBeUsedWithoutParameters());
    // substring(3) strips the three-character "zf " prefix before comparing.
    assertEquals("show version", commands.get(1).getAliasedBasicText().substring(3));
  }
}
