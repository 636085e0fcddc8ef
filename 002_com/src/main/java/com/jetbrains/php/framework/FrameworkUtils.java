package com.jetbrains.php.framework;

import com.intellij.execution.ExecutionException;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.openapi.util.text.StringUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.concurrent.CompletableFuture;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Helpers of the command line tool support: running a tool to read its description, and the
 * macros that descriptions hold in place of project paths.
 */
public final class FrameworkUtils {
  @NonNls public static final String PROJECT_DIR_VARIABLE_SYMBOL = "$ProjectFileDir$";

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
      process.getOutputStream().close();
      CompletableFuture<String> error = CompletableFuture.supplyAsync(() -> read(process.getErrorStream()));
      String output = read(process.getInputStream());
      int exitCode = process.waitFor();
      String errorOutput = error.join();
      String descriptive = output + errorOutput + "\nexit code: " + exitCode;
      return new ScriptOutputWrapper(ignoreErrorOutput ? output : output + errorOutput, descriptive);
    }
    catch (IOException e) {
      throw new ExecutionException(e.getMessage());
    }
    catch (InterruptedException e) {
      Thread.currentThread().interrupt();
      throw new ExecutionException(e.getMessage());
    }
  }

  private static String read(InputStream stream) {
    try (stream) {
      return new String(stream.readAllBytes(), Charset.defaultCharset());
    }
    catch (IOException e) {
      return "";
    }
  }

  /** A path inside the project gets the project folder macro in place of the project's path. */
  @NotNull
  public static String replaceProjectPartOfPathWithMacro(@NotNull String path, @Nullable Project project) {
    String basePath = project == null ? null : project.getBasePath();
    if (StringUtil.isEmpty(basePath)) {
      return path;
    }
    String base = FileUtil.toSystemIndependentName(basePath);
    String independent = FileUtil.toSystemIndependentName(path);
    if (independent.equals(base) || independent.startsWith(base + "/")) {
      return PROJECT_DIR_VARIABLE_SYMBOL + FileUtil.toSystemDependentName(independent.substring(base.length()));
    }
    return path;
  }
}
