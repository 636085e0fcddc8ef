/*
 * Builds the list of Symfony console commands for the IDE by running the Symfony script under PHP
 * and parsing what it prints. getFrameworkCommands first builds the framework description, then
 * makes a temporary directory and runs the script with "-V" to pick a SymfonyVersion constant.
 * That constant supplies the command that generates a throwaway project in the directory, the main
 * help text and the command list. The steps must run in this order, because the version decides
 * how the project is created and how the command list is read. Each later call runs in the
 * generated directory. The 1.1/1.2 constant parses the plain-text "list" and per-command "help"
 * output, while the 1.3/1.4 and 2.x constants share its project and help logic but read the "--xml
 * list" output instead.
 */
package com.jetbrains.php.framework.symfony;

import com.intellij.execution.ExecutionException;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.JDOMUtil;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.openapi.util.text.StringUtil;
import com.jetbrains.php.FrameworkBundle;
import com.jetbrains.php.framework.FrameworkCommand;
import com.jetbrains.php.framework.FrameworkDescription;
import com.jetbrains.php.framework.FrameworkDescriptionProvider;
import com.jetbrains.php.framework.FrameworkUtils;
import com.jetbrains.php.macro.PhpExecutableMacro;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.Nullable;

class SymfonyUtils {
  private static final Logger LOG = Logger.getInstance("#" + SymfonyUtils.class.getName());
  /**
   * The PHP executable is written as a macro designation rather than a concrete path, so the
   * description built below keeps referring to whatever PHP the macro resolves to.
   */
  private static final String PHP_EXECUTABLE_VARIABLE_SYMBOL = FrameworkUtils.getMacroDesignation(new PhpExecutableMacro());

  private SymfonyUtils() {
  }

  /**
   * Failures to create the directory, detect the version or list commands are thrown. A failure to
   * read the main help is only logged, so commands still load without it.
   */
  static List<FrameworkCommand> getFrameworkCommands(String symfonyPath, Project project) throws ExecutionException,
                                                                                                 FrameworkDescriptionProvider.FrameworkParseException {
    //create framework description
    FrameworkDescription symfonyFramework = getSymfonyFrameworkDescription(symfonyPath, project);

    // create temporal folder for project
    File tmpProjectFile;
    try {
      tmpProjectFile = FileUtil.createTempDirectory("symfony", "tmp");
      tmpProjectFile.deleteOnExit();
    }
    catch (IOException e) {
      LOG.warn(e);
      throw new ExecutionException(FrameworkBundle.message("framework.symfony.failed.to.create.temp.dir.0", e.getMessage()));
    }
    String tmpPath = tmpProjectFile.getPath();
    String phpCommand = PhpExecutableMacro.getPhpCommand(project);
    // The version must be known before the project is generated, since the creation command comes
    // from the chosen constant.
    SymfonyVersion version = getVersion(phpCommand, symfonyPath, tmpPath);

    // create temporary project
    FrameworkUtils.executeCommand(version.getCommandToCreateProject(phpCommand, symfonyPath), tmpPath, false);

    //symfony main help
    try {
      symfonyFramework.setHelp(version.getHelp(phpCommand, symfonyPath, tmpPath));
    }
    catch (ExecutionException e) {
      LOG.warn(e);
    }

    // Commands are listed with the temporary directory as working directory, so the script sees
    // the project generated above.
    return version.getCommands(phpCommand, symfonyPath, tmpPath, symfonyFramework);
  }

  @NonNls
  static FrameworkDescription getSymfonyFrameworkDescription(String symfonyPath, Project project) {
    String newSymfonyPath = FrameworkUtils.replaceProjectPartOfPathWithMacro(symfonyPath, project);
    if (!newSymfonyPath.equals(symfonyPath) || symfonyPath.contains(" ")) {
      newSymfonyPath = "\"" + newSymfonyPath + "\"";
    }
    String phpCommand = "\"" + PHP_EXECUTABLE_VARIABLE_SYMBOL + "\"";
    return new FrameworkDescription(SymfonyDescriptionProvider.FRAMEWORK_NAME, phpCommand + " " + newSymfonyPath, "s", "", true);
  }

  /**
   * Each constant knows how one family of Symfony releases creates a project, prints its main help
   * and lists its commands.
   */
  private static enum SymfonyVersion {
    VERSION_1_1_OR_1_2 {
      // Prefix of the line in a command's help output that lists its other names.
      @NonNls private static final String ALIASES = "Aliases: ";

      @Override
      public String[] getCommandToCreateProject(String phpCommand, String symfonyPath) {
        // Generates a project named "tmp" inside the working directory where the command is run.
        return new String[] {phpCommand, symfonyPath, "generate:project", "tmp"};
      }

      @Override
      public String getHelp(String phpCommand, String symfonyPath, String workingDirectory) throws ExecutionException {
        // Runs the script with no arguments. Each output line gets "<br/>" appended before the
        // text is normalized into the help shown for the framework.
        String[] helpStrings = FrameworkUtils.executeCommand(new String[] {phpCommand, symfonyPath}, workingDirectory, true);
        StringBuilder sb = new StringBuilder();
        for (String helpString : helpStrings) {
          sb.append(helpString).append("<br/>");
        }
        return FrameworkDescription.normalizeHelp(sb.toString());
      }

      @Override
      public List<FrameworkCommand> getCommands(String phpCommand,
                                                String symfonyPath,
                                                String projectFolder,
                                                FrameworkDescription symfonyFramework)
        throws ExecutionException, FrameworkDescriptionProvider.FrameworkParseException {
        // In the "list" output, a line with no leading space is a group header and is remembered
        // as a prefix. A line starting with two spaces and a colon is a command in that group. For
        // example, header "cache" followed by "  :clear   Clears the cache" gives colonIndex 2,
        // text ":clear" and the name "cache:clear".
        String[] listCommand = new String[] {phpCommand, symfonyPath, "list"};
        FrameworkUtils.ScriptOutputWrapper listCommandOutput = FrameworkUtils.executeCommandWithFullOutput(listCommand, projectFolder, true);
        List<String> commandNames = new ArrayList<String>();
        String currentPrefix = "";
        for (String s : listCommandOutput.getOutputToParseArray()) {
          if (!s.startsWith(" ")) {
            currentPrefix = s; // remember prefix
          }
          else if (s.startsWith("  :")) {
            // A header beginning with an uppercase letter, such as a title line, resets the prefix
            // to empty. Names collected under it then keep only their leading colon, which is
            // stripped later.
            if (!StringUtil.isEmpty(currentPrefix) && Character.isUpperCase(currentPrefix.charAt(0))) {
              currentPrefix = ""; // do not append prefix if it's starting with uppercase (means it's totally different group)
            }
            // get command name
            int colonIndex = s.indexOf(":");
            // The name runs from the colon up to the next space, so the command line must contain
            // a space after the name.
            String text = s.substring(colonIndex, s.indexOf(" ", colonIndex));
            commandNames.add(currentPrefix + text);
          }
        }

        // An empty result means the output did not match the expected layout, so the full output
        // is attached to the parse exception.
        if (commandNames.isEmpty()) {
          throw new FrameworkDescriptionProvider.FrameworkParseException(listCommand, listCommandOutput.getDescriptiveOutput(),
                                                                         FrameworkBundle.message("framework.symfony.found.no.task.name"));
        }

        List<FrameworkCommand> commands = new ArrayList<FrameworkCommand>();
        for (String commandName : commandNames) {
          // Strips the leading colon left on names that had no group prefix, for example ":help"
          // becomes "help".
          commandName = commandName.startsWith(":") ? commandName.substring(1) : commandName;
          String[] command = new String[] {phpCommand, symfonyPath, "help", commandName};
          // Starts one script process per command to read its help.
          FrameworkUtils.ScriptOutputWrapper helpOutput = FrameworkUtils.executeCommandWithFullOutput(command, projectFolder, true);
          StringBuilder sb = new StringBuilder();
          String[] partialOutputArray = helpOutput.getOutputToParseArray();
          for (String s : partialOutputArray) {
            sb.append(s).append("<br/>");
          }
          String help = FrameworkDescription.normalizeHelp(sb.toString());
          List<FrameworkCommand.Parameter> parameters = new ArrayList<FrameworkCommand.Parameter>();
          List<String> aliases = new ArrayList<String>();
          // The command's own name is the first alias, so the loop at the end creates one entry
          // for it and one for each extra alias.
          aliases.add(commandName);
          // "parse" turns on after the "Arguments:" header. "isUsage" makes the single line after
          // "Usage:" be kept as usageString.
          boolean parse = false;
          boolean isUsage = false;
          String usageString = null;
          for (String s : partialOutputArray) {
            if (s.startsWith("Arguments:")) {
              parse = true;
            }
            else if (s.startsWith("Usage:")) {
              isUsage = true;
            }
            else if (isUsage) {
              usageString = s;
              isUsage = false;
            }
            else {
              // A blank line inside the arguments block ends the whole scan, so any "Aliases:"
              // line that comes after it is not read.
              if (parse && s.isEmpty()) {
                break;
              }
              if (parse) {
                // Takes the text from the second character to the first space after it, for
                // example " app   The application" gives "app".
                String name = s.substring(1, s.indexOf(' ', 1));
                String defaultValue = null;
                // The usage line must appear before the arguments block, because optional
                // arguments are recognised from it.
                if (usageString == null) throw new FrameworkDescriptionProvider.FrameworkParseException(
                  command, helpOutput.getDescriptiveOutput(),
                  FrameworkBundle.message("framework.symfony.found.no.usage.text")
                );
                // An argument shown in brackets in the usage line is optional. For example, usage
                // "symfony cc [app]" gives "app" the default "null", while unbracketed arguments
                // keep a null default.
                if (usageString.contains(" [" + name + "]")) {
                  defaultValue = "null";
                }
                parameters.add(new FrameworkCommand.Parameter(name, defaultValue));
              }
              if (s.startsWith(ALIASES)) {
                // Splits the remainder on ", ", so "Aliases: cc, clear" adds "cc" and "clear".
                aliases.addAll(Arrays.asList(s.substring(ALIASES.length()).split(", ")));
              }
            }
          }
          for (String alias : aliases) {
            // All aliases share the same parameter list and help text.
            commands.add(new FrameworkCommand(alias, parameters, help, symfonyFramework));
          }
        }

        return commands;
      }
    },

    /**
     * Reuses the 1.1/1.2 project creation and help, and reads commands from XML whose group
     * element is "tasks" with "task" children.
     */
    VERSION_1_3_OR_1_4 {
      @Override
      public String[] getCommandToCreateProject(String phpCommand, String symfonyPath) {
        return VERSION_1_1_OR_1_2.getCommandToCreateProject(phpCommand, symfonyPath);
      }

      @Override
      public String getHelp(String phpCommand, String symfonyPath, @Nullable String workingDirectory) throws ExecutionException {
        return VERSION_1_1_OR_1_2.getHelp(phpCommand, symfonyPath, workingDirectory);
      }

      @Override
      public List<FrameworkCommand> getCommands(String phpCommand,
                                                String symfonyPath,
                                                String projectFolder,
                                                FrameworkDescription symfonyFramework)
        throws ExecutionException, FrameworkDescriptionProvider.FrameworkParseException {
        return getCommandsFromXml(phpCommand, symfonyPath, projectFolder, symfonyFramework, "tasks", "task");
      }
    },

    /**
     * Same as 1.3/1.4, except the XML uses "commands" and "command" elements.
     */
    VERSION_2_0 {
      @Override
      public String[] getCommandToCreateProject(String phpCommand, String symfonyPath) {
        return VERSION_1_1_OR_1_2.getCommandToCreateProject(phpCommand, symfonyPath);
      }

      @Override
      public String getHelp(String phpCommand, String symfonyPath, @Nullable String workingDirectory) throws ExecutionException {
        return VERSION_1_1_OR_1_2.getHelp(phpCommand, symfonyPath, workingDirectory);
      }

      @Override
      public List<FrameworkCommand> getCommands(String phpCommand,
                                                String symfonyPath,
                                                String projectFolder,
                                                FrameworkDescription symfonyFramework)
        throws ExecutionException, FrameworkDescriptionProvider.FrameworkParseException {
        return getCommandsFromXml(phpCommand, symfonyPath, projectFolder, symfonyFramework, "commands", "command");
      }
    };

    /**
     * Runs the script with "--xml list" and builds one FrameworkCommand per task id and per alias.
     * An I/O failure while loading becomes an ExecutionException, while output that is not valid
     * XML becomes a parse exception carrying the output.
     */
    private static List<FrameworkCommand> getCommandsFromXml(String phpCommand,
                                                             String symfonyPath,
                                                             String projectFolder,
                                                             FrameworkDescription symfonyFramework,
                                                             @NonNls String tasksElementName,
                                                             @NonNls String taskElementName)
      throws ExecutionException, FrameworkDescriptionProvider.FrameworkParseException {
      String[] command = new String[] {phpCommand, symfonyPath, "--xml", "list"};
      FrameworkUtils.ScriptOutputWrapper listCommandsOutput = FrameworkUtils.executeCommandWithFullOutput(command, projectFolder, true);
      Document document;
      try {
        document = JDOMUtil.loadDocument(listCommandsOutput.getOutputToParse());
      }
      catch (IOException e) {
        LOG.warn(e);
        throw new ExecutionException(FrameworkBundle.message("framework.symfony.failed.to.parse.output", phpCommand, symfonyPath, e.getMessage()));
      }
      catch (JDOMException e) {
        LOG.warn(e);
        throw new FrameworkDescriptionProvider.FrameworkParseException(command, listCommandsOutput.getDescriptiveOutput(),
                                                                       FrameworkBundle.message(
                                                                         "framework.symfony.failed.to.parse.output.as.xml",
                                                                         e.getMessage()));
      }
      // The root must contain the group element, and each task must have "arguments", "help" and
      // "aliases" children, since getChild results are used directly.
      List<Element> tasks = document.getRootElement().getChild(tasksElementName).getChildren(taskElementName);
      List<FrameworkCommand> commands = new ArrayList<FrameworkCommand>(tasks.size());
      for (Element task : tasks) {
        List<Element> parameterElements = task.getChild("arguments").getChildren("argument");
        List<FrameworkCommand.Parameter> parameters = new ArrayList<FrameworkCommand.Parameter>(parameterElements.size());
        for (Element parameterElement : parameterElements) {
          String name = parameterElement.getAttributeValue("name");
          // Only is_required equal to "0" marks an argument optional with default "null". Any
          // other value, or a missing attribute, leaves the default null, as with a required
          // argument.
          boolean hasDefaultValue = "0".equals(parameterElement.getAttributeValue("is_required"));
          parameters.add(new FrameworkCommand.Parameter(name, hasDefaultValue ? "null" : null));
        }
        String help = task.getChild("help").getText();
        // Line breaks become "<br/>" to match the HTML-like help produced by the text-based
        // version.
        help = StringUtil.convertLineSeparators(help, "<br/>");
        // The task's "id" attribute is the command name. Each alias below becomes a separate
        // command sharing the same parameters and help.
        commands.add(new FrameworkCommand(task.getAttributeValue("id"), parameters, help, symfonyFramework));
        List<Element> aliasElements = task.getChild("aliases").getChildren("alias");
        if (!aliasElements.isEmpty()) {
          for (Element aliasElement : aliasElements) {
            commands.add(new FrameworkCommand(aliasElement.getText(), parameters, help, symfonyFramework));
          }
        }
      }
      return commands;
    }

    public abstract String[] getCommandToCreateProject(String phpCommand, String symfonyPath);

    /**
     * Implementations return the normalized main help of the script.
     */
    @Nullable
    public abstract String getHelp(String phpCommand, String symfonyPath, String workingDirectory) throws ExecutionException;

    /**
     * projectFolder is the directory holding the generated project, and is used as the working
     * directory for every listing call.
     */
    public abstract List<FrameworkCommand> getCommands(String phpCommand, String symfonyPath, String projectFolder, FrameworkDescription symfonyFramework)
      throws ExecutionException, FrameworkDescriptionProvider.FrameworkParseException;
  }

  /**
   * Runs the script with "-V" and matches the printed text by substring. For example, "symfony
   * version 1.4.8" selects VERSION_1_3_OR_1_4, and "Symfony version 2.0.1" selects VERSION_2_0.
   * The 1.x checks use lowercase "symfony" while the 2.x check uses uppercase, so the case of the
   * output decides which checks can match.
   */
  private static SymfonyVersion getVersion(String phpCommand, String symfonyPath, String workingFolder) throws ExecutionException,
                                                                                                               FrameworkDescriptionProvider.FrameworkParseException {
    String[] command = new String[] {phpCommand, symfonyPath, "-V"};
    FrameworkUtils.ScriptOutputWrapper versionOutput;
    try {
      versionOutput = FrameworkUtils.executeCommandWithFullOutput(command, workingFolder, false);
    }
    catch (ExecutionException e) {
      LOG.warn(e);
      // A failure to start the script is rethrown with a message naming the PHP command and script
      // path, and the cause is only logged.
      throw new ExecutionException(FrameworkBundle.message("framework.symfony.failed.to.execute.0.1.v", phpCommand, symfonyPath));
    }

    // Empty output cannot be matched, so it is reported with the descriptive output for diagnosis.
    if (StringUtil.isEmpty(versionOutput.getOutputToParse())) {
      throw new FrameworkDescriptionProvider.FrameworkParseException(command, versionOutput.getDescriptiveOutput(),
                                                                     FrameworkBundle.message(
                                                                       "framework.symfony.failed.to.determine.version"));
    }
    String versionDescription = versionOutput.getOutputToParse();
    if (versionDescription.contains("symfony version 1.0.")) {
      // Version 1.0 is rejected outright rather than mapped to a constant.
      throw new ExecutionException(FrameworkBundle.message("framework.symfony.symfony.v.1.0.is.not.supported.you.may.enable.it.via.custom.framework.description"));
    }
    else if (versionDescription.contains("symfony version 1.1.") || versionDescription.contains("symfony version 1.2.")) {
      return SymfonyVersion.VERSION_1_1_OR_1_2;
    }
    else if (versionDescription.contains("symfony version 1.3.") || versionDescription.contains("symfony version 1.4.")) {
      return SymfonyVersion.VERSION_1_3_OR_1_4;
    }
    else if (versionDescription.contains("Symfony version 2.")) {
      return SymfonyVersion.VERSION_2_0;
    }
    // Any other version text, including other 1.x releases, ends in a parse exception carrying
    // that text.
    throw new FrameworkDescriptionProvider.FrameworkParseException(command, versionDescription,
                                                                   FrameworkBundle.message("framework.symfony.failed.to.determine.version"));
  }
}
