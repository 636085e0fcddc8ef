/*
 * Tests how Drush commands are read from the XML that drush prints for its list. parseCommands
 * turns each visible command and each alias into a framework command and copies help text and
 * arguments. When the text is not XML, it throws a parse exception that carries the command line
 * and the output. The last test runs a small shell script as drush through the description
 * provider.
 */
package com.jetbrains.php.drupal.clt;

import com.jetbrains.php.framework.FrameworkCommand;
import com.jetbrains.php.framework.FrameworkConfigurationDescription;
import com.jetbrains.php.framework.FrameworkDescription;
import com.jetbrains.php.framework.FrameworkDescriptionProvider;
import com.jetbrains.php.framework.FrameworkUtils;
import com.intellij.openapi.project.impl.ProjectImpl;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class DrushUtilsTest {
  /**
   * Two visible commands, one of them with an alias, plus a hidden one; the help of cache:rebuild
   * spans two lines.
   */
  private static final String LIST = """
    <?xml version="1.0" encoding="UTF-8"?>
    <symfony name="Drush Commandline Tool" version="10.3.1">
      <commands>
        <command id="cache:rebuild" name="cache:rebuild" hidden="0">
          <description>Rebuild a Drupal site.</description>
          <help>Rebuild a Drupal site
    and its caches.</help>
          <arguments/>
          <aliases><alias>cr</alias></aliases>
        </command>
        <command id="config:get" name="config:get" hidden="0">
          <description>Display a config value.</description>
          <arguments>
            <argument name="config_name" is_required="1" is_array="0"/>
            <argument name="key" is_required="0" is_array="0"/>
          </arguments>
        </command>
        <command id="_complete" name="_complete" hidden="1"/>
      </commands>
    </symfony>
    """;

  @Test
  void commandsAndAliasesAreReadFromTheXmlList() throws Exception {
    FrameworkDescription drush = DrushUtils.getDrushFrameworkDescription("/opt/vendor/bin/drush");
    List<FrameworkCommand> commands = DrushUtils.parseCommands(new String[]{"drush", "list"}, new FrameworkUtils.ScriptOutputWrapper(LIST, LIST), drush);
    // The alias cr follows right after its command, and _complete is left out because it is
    // hidden, which gives three entries.
    assertEquals(List.of("drush cache:rebuild", "drush cr", "drush config:get"), commands.stream().map(FrameworkCommand::getAliasedBasicText).toList());
    // Index 1 is the alias entry, which carries the help of cache:rebuild, with the line break
    // turned into <br/>.
    assertEquals("Rebuild a Drupal site<br/>and its caches.", commands.get(1).getHelp());
    FrameworkCommand get = commands.get(2);
    // config:get has no help element, so its description serves as the help.
    assertEquals("Display a config value.", get.getHelp());
    // Only config_name is required, so at least one parameter must be given; the optional key gets
    // the text "null" as its default.
    assertEquals(1, get.getMinAllowedParametersNumber());
    assertEquals("null", get.getParameters().get(1).getDefaultValue());
    FrameworkConfigurationDescription configured = new FrameworkConfigurationDescription(drush, commands);
    // The provider reads the drush path back out of the configured description.
    assertEquals("/opt/vendor/bin/drush", new DrushDescriptionProvider().parseUserData(configured));
  }

  @Test
  void outputThatIsNoXmlIsAParseFailure() {
    // The second string is the full output including the exit code, and the exception keeps it.
    FrameworkUtils.ScriptOutputWrapper output = new FrameworkUtils.ScriptOutputWrapper("PHP Fatal error", "PHP Fatal error\nexit code: 255");
    FrameworkDescriptionProvider.FrameworkParseException e = assertThrows(FrameworkDescriptionProvider.FrameworkParseException.class,
      () -> DrushUtils.parseCommands(new String[]{"drush", "list"}, output, DrushUtils.getDrushFrameworkDescription("drush")));
    assertEquals("drush list", e.getCommand());
    assertTrue(e.getOutput().contains("exit code: 255"));
  }

  @Test
  void providerRunsDrushAndReadsItsList(@TempDir Path dir) throws Exception {
    // The script prints the list only when called with "list --format=xml", so any other arguments
    // produce no output.
    Path drush = Files.writeString(dir.resolve("drush"), "#!/bin/sh\n[ \"$1 $2\" = \"list --format=xml\" ] && cat <<'X'\n" + LIST + "X\n");
    assertTrue(drush.toFile().setExecutable(true));
    FrameworkConfigurationDescription framework = new DrushDescriptionProvider().getFrameworkData(drush.toString(), new ProjectImpl("p", dir.toString()));
    assertEquals("Drush", framework.getName());
    // The invoke text wraps the script path in double quotes.
    assertEquals("\"" + drush + "\"", framework.getInvokeText());
    // Three commands: the two visible ones plus the cr alias.
    assertEquals(3, framework.getCommands().size());
  }
}
