/*
 * Turns the XML command list that Drush prints into framework commands. getFrameworkCommands runs
 * the executable with "list --format=xml" in the project's base directory and passes the output to
 * parseCommands. parseCommands reads the commands element of that XML. An unreadable document, a
 * missing commands element and an empty result all raise FrameworkParseException carrying the
 * command and its output, so callers handle a single failure type. Every command gets the
 * description from getDrushFrameworkDescription.
 */
package com.jetbrains.php.drupal.clt;

import com.intellij.execution.ExecutionException;
import com.intellij.openapi.progress.ProgressIndicator;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.JDOMUtil;
import com.intellij.openapi.util.text.StringUtil;
import com.jetbrains.php.FrameworkBundle;
import com.jetbrains.php.framework.FrameworkCommand;
import com.jetbrains.php.framework.FrameworkDescription;
import com.jetbrains.php.framework.FrameworkDescriptionProvider;
import com.jetbrains.php.framework.FrameworkUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Reads Drush's commands from its XML command list ({@code drush list --format=xml}): each visible
 * command and each of its aliases becomes a command with the command's arguments and help.
 */
final class DrushUtils {
  @NonNls private static final String ALIAS = "drush";

  private DrushUtils() {
  }

  /** The invoke text is the quoted executable path, which parseUserData reads back. */
  static FrameworkDescription getDrushFrameworkDescription(@NotNull String drush) {
    return new FrameworkDescription(DrushDescriptionProvider.FRAMEWORK_NAME, "\"" + drush + "\"", ALIAS, "", true);
  }

  static List<FrameworkCommand> getFrameworkCommands(@NotNull String drush, @Nullable Project project, @NotNull ProgressIndicator pi)
    throws ExecutionException, FrameworkDescriptionProvider.FrameworkParseException {
    // Checked before the external process starts, so a cancelled task starts no process.
    pi.checkCanceled();
    String[] command = {drush, "list", "--format=xml"};
    // With no project the working directory is null.
    FrameworkUtils.ScriptOutputWrapper output = FrameworkUtils.executeCommandWithFullOutput(command, project == null ? null : project.getBasePath(), true);
    return parseCommands(command, output, getDrushFrameworkDescription(drush));
  }

  static List<FrameworkCommand> parseCommands(String[] command, FrameworkUtils.ScriptOutputWrapper output, FrameworkDescription drush)
    throws FrameworkDescriptionProvider.FrameworkParseException {
    Element commandsElement;
    try {
      // Any XML or read error becomes a parse exception whose message includes the error text.
      Document document = JDOMUtil.loadDocument(output.getOutputToParse());
      commandsElement = document.getRootElement().getChild("commands");
    }
    catch (JDOMException | IOException e) {
      throw new FrameworkDescriptionProvider.FrameworkParseException(command, output.getDescriptiveOutput(),
                                                                     FrameworkBundle.message("framework.symfony.failed.to.parse.output.as.xml", e.getMessage()));
    }
    // A well-formed document without a commands child is treated like an empty list.
    if (commandsElement == null) {
      throw new FrameworkDescriptionProvider.FrameworkParseException(command, output.getDescriptiveOutput(), FrameworkBundle.message("framework.zend.no.commands.found"));
    }
    List<FrameworkCommand> commands = new ArrayList<>();
    for (Object child : commandsElement.getChildren("command")) {
      Element commandElement = (Element)child;
      // Only hidden="1" skips a command; any other value, or no attribute at all, keeps it.
      if ("1".equals(commandElement.getAttributeValue("hidden"))) continue;
      List<FrameworkCommand.Parameter> parameters = new ArrayList<>();
      Element arguments = commandElement.getChild("arguments");
      if (arguments != null) {
        for (Object argument : arguments.getChildren("argument")) {
          Element argumentElement = (Element)argument;
          // An optional argument gets the default "null", as Symfony's do.
          boolean optional = "0".equals(argumentElement.getAttributeValue("is_required"));
          // A missing is_required attribute counts as required, so that argument's default stays
          // null.
          parameters.add(new FrameworkCommand.Parameter(argumentElement.getAttributeValue("name"), optional ? "null" : null));
        }
      }
      String help = commandElement.getChildText("help");
      // Uses the description when help is missing or blank.
      if (StringUtil.isEmptyOrSpaces(help)) help = commandElement.getChildText("description");
      // Null becomes empty text, and line breaks become <br/> so that help over several lines
      // keeps its breaks as HTML.
      help = StringUtil.convertLineSeparators(StringUtil.notNullize(help), "<br/>");
      List<String> names = new ArrayList<>();
      names.add(commandElement.getAttributeValue("name"));
      Element aliases = commandElement.getChild("aliases");
      if (aliases != null) {
        for (Object alias : aliases.getChildren("alias")) {
          names.add(((Element)alias).getText());
        }
      }
      // The command and each alias become separate commands sharing one parameters list and one
      // help text: a command "status" with the alias "st" gives two entries.
      for (String name : names) {
        commands.add(new FrameworkCommand(name, parameters, help, drush));
      }
    }
    // Throws when every command was hidden or none were listed, so callers never receive an empty
    // list.
    if (commands.isEmpty()) {
      throw new FrameworkDescriptionProvider.FrameworkParseException(command, output.getDescriptiveOutput(), FrameworkBundle.message("framework.zend.no.commands.found"));
    }
    return commands;
  }
}
