/*
 * Builds the IDE's framework commands for the Zend command-line tool at a given path.
 * getFrameworkCommands creates the framework description and calls getCommands. getCommands runs
 * the tool with "show manifest" and parses its output into a ZendManifest. It then lets
 * ZendHelpParser add help and defaults, and patches the defaults from the static map before
 * wrapping each command. The map is filled once in a static block and is only read afterwards.
 */
package com.jetbrains.php.framework.zendtool;

import com.intellij.execution.ExecutionException;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.SystemInfo;
import com.intellij.openapi.util.Trinity;
import com.intellij.util.containers.HashMap;
import com.jetbrains.php.FrameworkBundle;
import com.jetbrains.php.framework.FrameworkCommand;
import com.jetbrains.php.framework.FrameworkDescription;
import com.jetbrains.php.framework.FrameworkDescriptionProvider;
import com.jetbrains.php.framework.FrameworkUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

class ZendUtils {

  private ZendUtils() {
  }

  /**
   * Throws a parse exception carrying the manifest command line and its output when parsing yields
   * no commands, so the result is never empty.
   */
  @NotNull
  private static List<ZendCommand> getCommands(String path, FrameworkDescription framework)
    throws ExecutionException, FrameworkDescriptionProvider.FrameworkParseException {
    ZendManifest manifest = new ZendManifest();
    FrameworkUtils.ScriptOutputWrapper manifestDescription = getManifestDescription(path);
    for (String command : manifestDescription.getOutputToParseArray()) {
      manifest.parseString(command);
    }
    final List<ZendCommand> commands = manifest.getConsoleCommandData();
    if (commands.isEmpty()) {
      throw new FrameworkDescriptionProvider.FrameworkParseException(
        getManifestCommand(path),
        manifestDescription.getDescriptiveOutput(),
        FrameworkBundle.message("framework.zend.no.commands.found")
      );
    }
    ZendHelpParser.fillWithDefaultValueAndHelp(commands, path, framework); // fill in default values and help for each command
    // Runs after the help parser because the patch depends on which parameters already have a
    // default.
    patchDefaultValues(commands);
    return commands;
  }

  static List<FrameworkCommand> getFrameworkCommands(String path, Project project)
    throws ExecutionException, FrameworkDescriptionProvider.FrameworkParseException {
    FrameworkDescription zendDescription = getFrameworkDescription(path, project);
    List<ZendCommand> zendCommands = getCommands(path, zendDescription);
    // Keeps the order of the parsed commands, one framework command per Zend command.
    List<FrameworkCommand> commands = new ArrayList<FrameworkCommand>(zendCommands.size());
    for (ZendCommand zendCommand : zendCommands) {
      commands.add(ZendCommand.getFrameworkCommand(zendCommand, zendDescription));
    }
    return commands;
  }

  /**
   * Some parameters has null default value. This will be placed to first parameter with null value.
   * All parameters after these with null value too.
   */
  private static final Map<Trinity<String, String, String>, String> myFirstDefaultNullValues = new HashMap<Trinity<String, String, String>, String>();

  static {
    // Keys are provider, action and specialty, and a null specialty matches commands that have
    // none; db-table create has separate entries with and without the "from-database" specialty.
    myFirstDefaultNullValues.put(new Trinity<String, String, String>("project", "create", null), "name-of-profile");
    myFirstDefaultNullValues.put(new Trinity<String, String, String>("model", "create", null), "module");
    myFirstDefaultNullValues.put(new Trinity<String, String, String>("form", "create", null), "module");
    myFirstDefaultNullValues.put(new Trinity<String, String, String>("db-adapter", "configure", null), "dsn");
    myFirstDefaultNullValues.put(new Trinity<String, String, String>("db-table", "create", null), "module");
    myFirstDefaultNullValues.put(new Trinity<String, String, String>("db-table", "create", "from-database"), "module");
    myFirstDefaultNullValues.put(new Trinity<String, String, String>("project-provider", "create", null), "actions");
  }

  /**
   * Once any parameter has a default, each later parameter with no default gets "null". For model
   * create with parameters name, module and x, all without defaults, name is left alone, module is
   * the mapped parameter and gets "null", and x then gets "null" too.
   */
  private static void patchDefaultValues(List<ZendCommand> commands) {
    for (ZendCommand command : commands) {
      if (isCreateProjectCommand(command)) {
        for (FrameworkCommand.Parameter parameter : command.getParameters()) {
          // This default counts as found in the loop below, so every later parameter of project
          // create without a default becomes "null".
          if ("path".equals(parameter.getName())) {
            parameter.setDefaultValue("\"" + FrameworkUtils.PROJECT_DIR_VARIABLE_SYMBOL + "\"");
          }
        }
      }
      boolean foundDefaultValue = false;
      String firstNullDefaultParameter = myFirstDefaultNullValues.get(new Trinity<String, String, String>(command.getProvider(), command.getAction(), command.getSpecialty()));
      for (FrameworkCommand.Parameter parameter : command.getParameters()) {
        if (parameter.getDefaultValue() != null) {
          foundDefaultValue = true;
        }
        else if (parameter.getName().equals(firstNullDefaultParameter)) {
          foundDefaultValue = true;
          parameter.setDefaultValue("null");
        }
        else if (foundDefaultValue && parameter.getDefaultValue() == null) {
          parameter.setDefaultValue("null");
        }
      }
    }
  }

  private static boolean isCreateProjectCommand(ZendCommand command) {
    return "project".equals(command.getProvider()) && "create".equals(command.getAction());
  }

  /**
   * Quotes the path when part of it was replaced by the project macro or when it contains a space,
   * so "/opt/my tools/zf" becomes "\"/opt/my tools/zf\"".
   */
  static FrameworkDescription getFrameworkDescription(String path, Project project) {
    String newPath = FrameworkUtils.replaceProjectPartOfPathWithMacro(path, project);
    if (!newPath.equals(path) || path.contains(" ")) {
      newPath = "\"" + newPath + "\"";
    }
    return new FrameworkDescription(ZendDescriptionProvider.FRAMEWORK_NAME, newPath, "zf", "", true);
  }

  private static FrameworkUtils.ScriptOutputWrapper getManifestDescription(String path) throws ExecutionException {
    return FrameworkUtils.executeCommandWithFullOutput(getManifestCommand(path), null, SystemInfo.isWindows);
  }

  /**
   * The same array serves as the command to run and as the command reported in parse errors.
   */
  private static String[] getManifestCommand(String path) {
    return new String[]{path, "show", "manifest"};
  }
}
