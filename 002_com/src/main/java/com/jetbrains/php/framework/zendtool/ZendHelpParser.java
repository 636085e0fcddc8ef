/*
 * Fills help text and parameter defaults into ZendCommand objects by running the zf executable and
 * scanning its output. It first runs "path --help", stores that output joined with "<br/>" as the
 * framework help, and matches its lines against every command. Each matched command is dropped
 * from a working list. For each command still left, it runs a narrower help query and scans again.
 * It throws ExecutionException when that query fails to resolve the command it was run for. Other
 * commands resolved by the same output are dropped too, which saves further process runs.
 */
package com.jetbrains.php.framework.zendtool;

import com.intellij.execution.ExecutionException;
import com.jetbrains.php.FrameworkBundle;
import com.jetbrains.php.framework.FrameworkCommand;
import com.jetbrains.php.framework.FrameworkDescription;
import com.jetbrains.php.framework.FrameworkUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * <pre>
 * // get global help
 *  <code>zf --help</code> list with all available commands
 *
 * // get help for specific command
 *  <code>zf action provider ?</code> help for a command without specialty
 *  <code>zf action provider.?</code> help for all specialties of the provider
 *
 * // parameter default values are read from the help lines
 * </pre>
 */
public class ZendHelpParser {
  private ZendHelpParser() {}

  static void fillWithDefaultValueAndHelp(List<ZendCommand> commands, String path, FrameworkDescription zendFramework) throws ExecutionException {
    String[] mainHelp = FrameworkUtils.executeCommand(new String[]{path, "--help"}, null, false);
    StringBuilder sb = new StringBuilder();
    for (String s : mainHelp) {
      sb.append(s).append("<br/>");
    }
    zendFramework.setHelp(sb.toString());
    // Works on a copy so that matched commands can be removed without shrinking the caller's list.
    List<ZendCommand> unhandledCommands = new ArrayList<ZendCommand>(commands.size());
    for (ZendCommand command : commands) {
      unhandledCommands.add(command);
    }
    readLinesIntoCommands(mainHelp, unhandledCommands);

    // The loop ends because each pass either removes the head command or throws.
    while (!unhandledCommands.isEmpty()) {
      ZendCommand command = unhandledCommands.get(0);
      String[] helpCommandText = getHelpCommand(command, path);
      String[] specialtyHelp = FrameworkUtils.executeCommand(helpCommandText, null, false);
      readLinesIntoCommands(specialtyHelp, unhandledCommands);
      // command is still unhandled -> its help wasn't found
      if (unhandledCommands.contains(command)) {
        //noinspection StringBufferWithoutInitialCapacity
        StringBuilder stringBuilder = new StringBuilder();
        for (String s : helpCommandText) {
          if (stringBuilder.length() > 0) {
            stringBuilder.append(" ");
          }
          stringBuilder.append(s);
        }
        throw new ExecutionException(FrameworkBundle.message("framework.zend.help.parser.failed.to.find.help.for.0.in.1.output",
                                                             command.getBasicText(), stringBuilder.toString()));
      }
    }
  }

  /**
   * With no specialty, the query is path, the basic text and "?". Otherwise it is path, the action
   * and "provider.?", which asks for all specialties of the provider at once, so one run can
   * resolve several commands.
   */
  private static String[] getHelpCommand(ZendCommand command, String path) {
    if (command.getSpecialty() == null) {
      return new String[]{path, command.getBasicText(), "?"};
    }
    return new String[]{path, command.getAction(), command.getProvider() + ".?"};
  }

  /**
   * Only trimmed lines that begin with "zf " are considered, and that prefix is stripped before
   * the prefix test. The first unhandled command whose basic text starts the line takes the line
   * as its help and is removed, so one line resolves at most one command.
   */
  private static void readLinesIntoCommands(String[] mainHelp, List<ZendCommand> unhandledCommands) {
    for (String helpLine : mainHelp) {
      helpLine = helpLine.trim();
      if (helpLine.startsWith("zf ")) {
        helpLine = helpLine.substring(3);
        for (Iterator<ZendCommand> iterator = unhandledCommands.iterator(); iterator.hasNext(); ) {
          ZendCommand command = iterator.next();
          if (helpLine.startsWith(command.getBasicText())) {
            readParameterDefaultValues(helpLine, command);
            command.setHelp(helpLine);
            iterator.remove();
            break;
          }
        }
      }
    }
  }

  /**
   * For each parameter, finds its first occurrence in the line. If a '[' follows right after it,
   * the default is the text from two characters past the bracket up to the next ']'. For "create
   * project path[=.]" and parameter "path", skipping "[=" gives ".".
   */
  private static void readParameterDefaultValues(String helpLine, ZendCommand command) {
    for (FrameworkCommand.Parameter parameter : command.getParameters()) {
      int parameterIndex = helpLine.indexOf(parameter.getName());
      int firstBracketIndex = parameterIndex + parameter.getName().length();
      if (firstBracketIndex < helpLine.length() && '[' == helpLine.charAt(firstBracketIndex)) {
        String defaultValue = helpLine.substring(firstBracketIndex + 2, helpLine.indexOf(']', firstBracketIndex));
        parameter.setDefaultValue(defaultValue);
      }
    }
  }
}
