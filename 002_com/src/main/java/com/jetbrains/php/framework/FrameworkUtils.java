package com.jetbrains.php.framework;

import com.intellij.execution.ExecutionException;
import com.intellij.ide.macro.Macro;
import com.intellij.openapi.actionSystem.CommonDataKeys;
import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.openapi.util.text.StringUtil;
import com.jetbrains.php.FrameworkBundle;
import com.jetbrains.php.framework.parsing.OptionPart;
import com.jetbrains.php.framework.parsing.ParamPart;
import com.jetbrains.php.framework.parsing.UserInputPart;
import com.jetbrains.php.macro.PhpExecutableMacro;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.regex.Pattern;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Helpers of the command line tool support: running a tool to read its description, and the
 * macros that descriptions hold in place of project paths.
 */
public final class FrameworkUtils {
  @NonNls public static final String PROJECT_DIR_VARIABLE_SYMBOL = "$ProjectFileDir$";
  /** The tools the settings page offers to add, registered under the description provider extension point. */
  public static final FrameworkDescriptionProvider[] KNOWN_FRAMEWORK_PROVIDERS = FrameworkDescriptionProvider.EP.getExtensions();

  /** The name of the known provider with this framework id; any other id is a framework's own name. */
  public static String getFrameworkName(String frameworkId) {
    for (FrameworkDescriptionProvider<?> provider : KNOWN_FRAMEWORK_PROVIDERS) {
      // The first provider with a matching id wins.
      if (provider.getFrameworkId().equals(frameworkId)) return provider.getFrameworkName();
    }
    return frameworkId;
  }
  private static final Pattern MACRO_PATTERN = Pattern.compile("\\$\\w+\\$");

  private FrameworkUtils() {
  }

  /**
   * The output of one run of a tool: the text to parse (standard output, and the error output too
   * unless it is ignored), and the full output with the exit code for reports of failed parsing.
   */
  public static final class ScriptOutputWrapper {
    private final String myOutputToParse;
    private final String myDescriptiveOutput;

    public ScriptOutputWrapper(String outputToParse, String descriptiveOutput) {
      myOutputToParse = outputToParse;
      myDescriptiveOutput = descriptiveOutput;
    }

    public String getOutputToParse() {
      return myOutputToParse;
    }

    public String[] getOutputToParseArray() {
      // All line separators become "\n" before splitting. String.split drops trailing empty lines,
      // and empty output gives one empty line.
      return StringUtil.convertLineSeparators(myOutputToParse, "\n").split("\n");
    }

    public String getDescriptiveOutput() {
      return myDescriptiveOutput;
    }
  }

  public static String[] executeCommand(String[] command, @Nullable String workingDirectory, boolean ignoreErrorOutput)
    throws ExecutionException {
    return executeCommandWithFullOutput(command, workingDirectory, ignoreErrorOutput).getOutputToParseArray();
  }

  public static ScriptOutputWrapper executeCommandWithFullOutput(String[] command, @Nullable String workingDirectory,
                                                                 boolean ignoreErrorOutput) throws ExecutionException {
    ProcessBuilder builder = new ProcessBuilder(command);
    if (workingDirectory != null) {
      builder.directory(new File(workingDirectory));
    }
    try {
      Process process = builder.start();
      // Standard input is closed so a tool that reads input sees its end instead of waiting.
      process.getOutputStream().close();
      // The error stream is drained on another thread while standard output is read here. Reading
      // them one after the other could stall once the tool fills the unread pipe.
      CompletableFuture<String> error = CompletableFuture.supplyAsync(() -> read(process.getErrorStream()));
      String output = read(process.getInputStream());
      // The wait comes only after standard output has reached its end.
      int exitCode = process.waitFor();
      // join waits for the error reader, so the error text is complete.
      String errorOutput = error.join();
      // The descriptive output always includes the error output, even when parsing ignores it.
      String descriptive = output + errorOutput + "\nexit code: " + exitCode;
      return new ScriptOutputWrapper(ignoreErrorOutput ? output : output + errorOutput, descriptive);
    }
    catch (IOException e) {
      throw new ExecutionException(e.getMessage());
    }
    catch (InterruptedException e) {
      // The interrupt flag is set again so callers can still see it.
      Thread.currentThread().interrupt();
      throw new ExecutionException(e.getMessage());
    }
  }

  private static String read(InputStream stream) {
    try (stream) {
      return new String(stream.readAllBytes(), Charset.defaultCharset());
    }
    catch (IOException e) {
      // A failed read counts as no output from that stream.
      return "";
    }
  }

  /** A path inside the project gets the project folder macro in place of the project's path. */
  @NotNull
  public static String replaceProjectPartOfPathWithMacro(@NotNull String path, @Nullable Project project) {
    String basePath = project == null ? null : project.getBasePath();
    // Without a project or base path, the path is returned unchanged.
    if (StringUtil.isEmpty(basePath)) {
      return path;
    }
    String base = FileUtil.toSystemIndependentName(basePath);
    String independent = FileUtil.toSystemIndependentName(path);
    // The "/" suffix keeps base "/home/p" from claiming "/home/pro/x". For example,
    // "/home/p/bin/tool" becomes "$ProjectFileDir$" followed by "/bin/tool" in system separators.
    if (independent.equals(base) || independent.startsWith(base + "/")) {
      return PROJECT_DIR_VARIABLE_SYMBOL + FileUtil.toSystemDependentName(independent.substring(base.length()));
    }
    return path;
  }

  /**
   * The words typed after the command's text: options and numbered parameters. The last part is
   * the one being typed, an empty parameter after a space, so the list is never empty.
   */
  @NotNull
  public static List<UserInputPart> parseCurrentInput(@NotNull String userInput, @NotNull FrameworkCommand command) {
    // Input that does not start with the command's text is treated as having no arguments, which
    // gives one empty parameter numbered 0.
    String rest = userInput.startsWith(command.getAliasedBasicText()) ? userInput.substring(command.getAliasedBasicText().length()) : "";
    List<UserInputPart> parts = new ArrayList<UserInputPart>();
    int number = 0;
    for (String word : StringUtil.splitHonorQuotes(rest, ' ')) {
      // Options do not take parameter numbers. For example, "-e a b" gives the option, then "a" as
      // 0 and "b" as 1.
      parts.add(word.startsWith("-") ? new OptionPart(word) : new ParamPart(word, number++));
    }
    // A trailing space means a new parameter has begun, numbered after the last one given.
    if (parts.isEmpty() || rest.endsWith(" ")) {
      parts.add(new ParamPart("", number));
    }
    return parts;
  }

  /** The zero-based number of the parameter being typed (the next one while an option is typed). */
  public static int getCurrentParameterNumber(@NotNull String userInput, @NotNull FrameworkCommand command) {
    List<UserInputPart> parts = parseCurrentInput(userInput, command);
    UserInputPart last = parts.get(parts.size() - 1);
    if (last instanceof ParamPart) return ((ParamPart)last).getNumber();
    // While an option is typed, the next parameter's number equals the count of parameters already
    // given.
    int count = 0;
    for (UserInputPart part : parts) {
      if (part instanceof ParamPart) count++;
    }
    return count;
  }

  /** How many parameters, words that are no options, the text holds. */
  public static int getParameterNumber(@NotNull String text) {
    int count = 0;
    for (String word : StringUtil.splitHonorQuotes(text, ' ')) {
      if (!word.startsWith("-")) count++;
    }
    return count;
  }

  /** Whether the text is the command's aliased text alone or followed by its arguments. */
  public static boolean isCommandTextValid(@NotNull String userText, @NotNull FrameworkCommand command) {
    String text = command.getAliasedBasicText();
    // Requiring a space after the text keeps "cache" from accepting "cachex".
    return userText.equals(text) || userText.startsWith(text + " ");
  }

  /** Whether the text is for the command and gives at least its mandatory parameters. */
  public static boolean isTextValid(@NotNull String userText, @NotNull FrameworkCommand command) {
    // Only the words after the command's text count, and options are not parameters.
    return isCommandTextValid(userText, command) &&
           getParameterNumber(userText.substring(command.getAliasedBasicText().length())) >= command.getMinAllowedParametersNumber();
  }

  /** Names the first mandatory parameter the text does not give; null when the text is valid. */
  @Nullable
  public static String getErrorMessage(@NotNull String userText, @NotNull FrameworkCommand command) {
    if (isTextValid(userText, command)) return null;
    // Text that is not for the command counts as giving none, so the first parameter is named.
    int given = isCommandTextValid(userText, command) ? getParameterNumber(userText.substring(command.getAliasedBasicText().length())) : 0;
    return FrameworkBundle.message("framework.0.not.provided", command.getParameters().get(given).getName());
  }

  public static boolean containsMacro(@NotNull FrameworkCommand command) {
    return lastMacroParameterIndex(command) >= 0;
  }

  /** The index of the last parameter whose default value holds a macro such as $ProjectFileDir$, or -1. */
  public static int lastMacroParameterIndex(@NotNull FrameworkCommand command) {
    List<FrameworkCommand.Parameter> parameters = command.getParameters();
    // The search runs from the end, so the highest index holding a macro is returned.
    for (int i = parameters.size() - 1; i >= 0; i--) {
      String defaultValue = parameters.get(i).getDefaultValue();
      if (defaultValue != null && MACRO_PATTERN.matcher(defaultValue).find()) return i;
    }
    return -1;
  }

  /** How a macro is written in a command line: "$Name$". */
  @NotNull
  public static String getMacroDesignation(@NotNull Macro macro) {
    return "$" + macro.getName() + "$";
  }

  /**
   * The command with the project folder and PHP executable macros replaced by their values in the
   * context's project; a macro with no value stays as written.
   */
  @NotNull
  public static String resolveMacros(@NotNull String command, @NotNull DataContext dataContext) {
    Project project = CommonDataKeys.PROJECT.getData(dataContext);
    if (project == null) return command;
    String result = command;
    if (project.getBasePath() != null) {
      // Every occurrence is replaced literally, not as a regular expression.
      result = result.replace(PROJECT_DIR_VARIABLE_SYMBOL, FileUtil.toSystemDependentName(project.getBasePath()));
    }
    String php = PhpExecutableMacro.getPhpCommand(project);
    // The PHP executable macro stays as written when no PHP command is known.
    return php == null ? result : result.replace(getMacroDesignation(new PhpExecutableMacro()), php);
  }
}
