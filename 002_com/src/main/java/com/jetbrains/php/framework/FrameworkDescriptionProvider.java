package com.jetbrains.php.framework;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.RunCanceledByUserException;
import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.openapi.project.Project;

import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * UserData is whatever getFrameworkUserData returns. It is passed back to the other methods of the
 * same provider.
 */
public interface FrameworkDescriptionProvider<UserData> {
  ExtensionPointName<FrameworkDescriptionProvider> EP = ExtensionPointName.create("com.jetbrains.php.framework.descriptionProvider");

  public FrameworkConfigurationDescription getFrameworkData(UserData userData, Project project)
    throws ExecutionException, FrameworkParseException;

  /**
   * return description for one specific Framework
   */
  public FrameworkDescription getFrameworkDescription(UserData userData, Project project)
    throws ExecutionException;

  /**
   * return only commands for one specific Framework (without any FrameworkDescription etc)
   */
  public List<FrameworkCommand> getFrameworkCommands(UserData userData, Project project)
    throws ExecutionException, FrameworkParseException;

  /**
   * @return framework name
   */
  public String getFrameworkName();

  /**
   * Returns null when no data is available. Cancellation is reported by the exception, not by
   * null.
   */
  @Nullable
  public UserData getFrameworkUserData(Project project) throws RunCanceledByUserException;

  /**
   * A provider with no id of its own is known by its framework name.
   */
  public default String getFrameworkId() {
    return getFrameworkName();
  }

  /**
   * The user data a configured framework was generated from; null when the provider cannot read it
   * back.
   */
  @Nullable
  public default UserData parseUserData(FrameworkConfigurationDescription framework) {
    return null;
  }

  /** A failure to run the tool, as the newer providers report it. */
  public static class FrameworkExecutionException extends ExecutionException {
    public FrameworkExecutionException(ExecutionException cause) {
      super(cause.getMessage());
      initCause(cause);
    }
  }

  public static class FrameworkParseException extends Exception {
    private final String myCommand;
    private final String myOutput;
    private final String myParsingProblem;

    /**
     * Joins the command parts with single spaces, so {"php", "app"} gives "php app". The command
     * must have at least one element: substring(1) drops the leading space and throws on an empty
     * builder.
     */
    public FrameworkParseException(String[] command, String output, String parsingProblem) {
      StringBuilder sb = new StringBuilder();
      for (String s : command) {
        sb.append(" ").append(s);
      }
      myCommand = sb.substring(1);
      myOutput = output;
      myParsingProblem = parsingProblem;
    }

    public String getCommand() {
      return myCommand;
    }

    public String getOutput() {
      return myOutput;
    }

    public String getParsingProblem() {
      return myParsingProblem;
    }
  }
}
