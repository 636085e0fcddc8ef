/*
 * Builds the process command line for running PHP. `create(Project)` resolves the project's
 * interpreter by name, locates the PHP executable in the interpreter's home directory and turns
 * the interpreter's configuration options into "-d" flags. The fluent setters then accumulate
 * options, a script path, script arguments and environment variables. `createGeneralCommandLine`
 * assembles them in the order executable, options, script, arguments. Arguments are emitted only
 * when a script is set, so `setScript` has to be called for any `addArgument` calls to take
 * effect.
 */
package com.jetbrains.php.config;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.configurations.GeneralCommandLine;
import com.intellij.execution.configurations.ParametersList;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.util.Function;
import com.intellij.util.PathUtil;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.containers.HashMap;
import com.jetbrains.php.PhpBundle;
import com.jetbrains.php.config.interpreters.PhpInterpreter;
import com.jetbrains.php.config.interpreters.PhpInterpretersManager;
import com.jetbrains.php.run.PhpCommandLineSettings;
import com.jetbrains.php.run.PhpConfigurationOption;
import com.jetbrains.php.run.PhpRunUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Implementation of final PHP command line command to be executed.
 */
public class PhpCommandLineCommand {
  /**
   * Converts interpreter-level options into run options so that both kinds go through
   * `addConfigurationOptions` and get the same "-d" formatting.
   */
  private static final Function<PhpInterpreter.ConfigurationOption, PhpConfigurationOption> CONFIGURATION_OPTION_ADAPTER =
    new Function<PhpInterpreter.ConfigurationOption, PhpConfigurationOption>() {
      public PhpConfigurationOption fun(PhpInterpreter.ConfigurationOption configurationOption) {
        return new PhpConfigurationOption(configurationOption.getName(), configurationOption.getValue());
      }
    };

  /**
   * Built once when the class loads and shared by both failure cases in `create(Project)`.
   */
  private static final String INTERPRETER_NOT_FOUND_ERROR =
    PhpBundle.message("validation.value.is.not.specified.or.invalid", PhpBundle.message("interpreter"));

  /**
   * Raw tokens placed after the executable and before the script path, so PHP reads them as
   * interpreter switches.
   */
  @NotNull
  private List<String> myOptions;
  @Nullable
  private String myScriptPath;
  @Nullable
  private String myWorkingDirectory;
  /**
   * Appended after the script path, and only when a script is set, because
   * `createGeneralCommandLine` ignores them otherwise.
   */
  @NotNull
  private final List<String> myArgs;
  /**
   * A map, so adding the same variable name twice keeps only the last value.
   */
  @NotNull
  private final Map<String, String> myEnvs;
  @NotNull
  private final String myPhpBinary;
  /**
   * Starts as true in the constructor, so the child process inherits the IDE's environment unless
   * told otherwise.
   */
  private boolean myPassParentEnvs;

  @NotNull
  public static PhpCommandLineCommand create(@NotNull Project project) throws ExecutionException {
    // A missing interpreter name and a name that no registered interpreter matches fail with the
    // same message.
    String interpreterName = PhpProjectConfigurationFacade.getInstance(project).getProjectConfiguration().getInterpreterName();
    if (interpreterName == null) {
      throw new ExecutionException(INTERPRETER_NOT_FOUND_ERROR);
    }
    PhpInterpreter phpInterpreter = PhpInterpretersManager.getInstance().findInterpreter(interpreterName);
    if (phpInterpreter == null) {
      throw new ExecutionException(INTERPRETER_NOT_FOUND_ERROR);
    }
    String phpHome = phpInterpreter.getHome();
    // Throws instead of returning null, so `phpBinary` can be dereferenced safely on the next
    // line.
    VirtualFile phpBinary = findPhpBinary(phpHome);

    // Converts the virtual-file path to a local file-system path, the form needed to start the
    // process.
    String phpBinaryPath = PathUtil.getLocalPath(phpBinary.getPath());
    PhpCommandLineCommand commandLineCommand = PhpCommandLineCommand.create(phpBinaryPath);
    // Interpreter-wide options are added first, so options added later by callers follow them on
    // the command line.
    commandLineCommand.addConfigurationOptions(ContainerUtil.map(phpInterpreter.getConfigurationOptions(), CONFIGURATION_OPTION_ADAPTER));
    return commandLineCommand;
  }

  @NotNull
  public static VirtualFile findPhpBinary(@Nullable String phpHome) throws ExecutionException {
    // A null or unresolvable home gives a null directory, which is reported as an invalid "PHP
    // home".
    VirtualFile phpBinDir = PhpRunUtil.findDirectory(phpHome);
    if (phpBinDir == null) {
      throw new ExecutionException(PhpBundle.message("validation.value.is.not.specified.or.invalid", "PHP home"));
    }
    else {
      String phpExecutableName = PhpProjectConfigurationFacade.PHP_EXECUTABLE;
      // The executable is looked up only as a direct child of the resolved directory;
      // subdirectories are not searched.
      VirtualFile executable = phpBinDir.findChild(phpExecutableName);

      if (executable == null) {
        throw new ExecutionException(
          PhpBundle.message("validation.0.not.found.at.1", phpExecutableName, phpBinDir.getPresentableUrl()));
      }
      else if (executable.isDirectory()) {
        throw new ExecutionException(PhpBundle.message("validation.0.is.not.a.directory", executable.getPresentableUrl()));
      }
      return executable;
    }
  }

  @NotNull
  public static PhpCommandLineCommand create(@NotNull String phpBinary) {
    return new PhpCommandLineCommand(phpBinary);
  }

  private PhpCommandLineCommand(@NotNull String phpBinary) {
    this.myOptions = new ArrayList<String>();
    this.myScriptPath = null;
    this.myWorkingDirectory = null;
    this.myArgs = new ArrayList<String>();
    this.myEnvs = new HashMap<String, String>();
    this.myPassParentEnvs = true;
    this.myPhpBinary = phpBinary;
  }

  public PhpCommandLineCommand addOption(@NotNull String option) {
    this.myOptions.add(option);
    return this;
  }

  /**
   * Prepends a single dash, e.g. `addShortOption("n")` adds "-n".
   */
  public PhpCommandLineCommand addShortOption(@NotNull String option) {
    this.myOptions.add("-" + option);
    return this;
  }

  public PhpCommandLineCommand addConfigurationOptions(@NotNull List<PhpConfigurationOption> configurationOptions) {
    for (PhpConfigurationOption option : configurationOptions) {
      addConfigurationOption(option.getName(), option.getValue());
    }
    return this;
  }

  /**
   * Produces an INI override flag: name "memory_limit" and value "256M" give
   * "-dmemory_limit=256M", and a blank value gives just "-dmemory_limit". A blank name adds
   * nothing.
   */
  public PhpCommandLineCommand addConfigurationOption(@NotNull String name, @NotNull String value) {
    if (!StringUtil.isEmptyOrSpaces(name)) {
      StringBuilder sb = new StringBuilder();
      sb.append("-d").append(name);
      if (!StringUtil.isEmptyOrSpaces(value)) {
        sb.append("=").append(value);
      }
      addOption(sb.toString());
    }
    return this;
  }

  public PhpCommandLineCommand setScript(@Nullable String scriptPath) {
    this.myScriptPath = scriptPath;
    return this;
  }

  public PhpCommandLineCommand setWorkingDirectory(@Nullable String workingDirectory) {
    this.myWorkingDirectory = workingDirectory;
    return this;
  }

  /**
   * Arguments keep the order in which they are added; nothing is deduplicated.
   */
  public PhpCommandLineCommand addArguments(@NotNull List<String> args) {
    this.myArgs.addAll(args);
    return this;
  }

  public PhpCommandLineCommand addArguments(@NotNull String[] args) {
    this.myArgs.addAll(ContainerUtil.list(args));
    return this;
  }

  public PhpCommandLineCommand addArgument(@NotNull String arg) {
    this.myArgs.add(arg);
    return this;
  }

  public PhpCommandLineCommand addEnv(@NotNull String name, @NotNull String value) {
    this.myEnvs.put(name, value);
    return this;
  }

  public PhpCommandLineCommand addEnvs(@NotNull Map<String, String> envs) {
    this.myEnvs.putAll(envs);
    return this;
  }

  public PhpCommandLineCommand setPassParentEnvs(boolean passParentEnvs) {
    this.myPassParentEnvs = passParentEnvs;
    return this;
  }

  /**
   * Applies saved run settings. A blank working directory in the settings falls back to the
   * caller's default. Environment variables are merged over any already added, and free-form
   * parameters are split with quote-aware parsing and added as interpreter options before the
   * script.
   */
  public PhpCommandLineCommand importCommandLineSettings(@NotNull PhpCommandLineSettings commandLineSettings,
                                                         @Nullable String defaultWorkingDirectory) {
    String workingDirectory = commandLineSettings.getWorkingDirectory();
    setWorkingDirectory(!StringUtil.isEmptyOrSpaces(workingDirectory) ? workingDirectory : defaultWorkingDirectory);
    addEnvs(commandLineSettings.getEnvs());
    setPassParentEnvs(commandLineSettings.isPassParentEnvs());

    String parameters = commandLineSettings.getParameters();
    if (StringUtil.isNotEmpty(parameters)) {
      for (String option : ParametersList.parse(parameters)) {
        addOption(option);
      }
    }
    return this;
  }

  /**
   * Can be called more than once; each call builds a fresh `GeneralCommandLine` from the current
   * state without changing this object.
   */
  public GeneralCommandLine createGeneralCommandLine() {
    GeneralCommandLine commandLine = new GeneralCommandLine();
    commandLine.setExePath(this.myPhpBinary);
    // When no working directory is set, none is passed, and `GeneralCommandLine`'s own default
    // applies.
    if (this.myWorkingDirectory != null) {
      commandLine.setWorkDirectory(this.myWorkingDirectory);
    }
    for (String option : this.myOptions) {
      commandLine.addParameter(option);
    }
    // Without a script, the accumulated arguments are dropped, because arguments only have meaning
    // after a script path.
    if (this.myScriptPath != null) {
      commandLine.addParameter(this.myScriptPath);
      commandLine.addParameters(this.myArgs);
    }
    commandLine.setEnvParams(myEnvs);
    commandLine.setPassParentEnvs(this.myPassParentEnvs);
    return commandLine;
  }
}
