/*
 * Supports a PHPUnit run configuration that executes on a deployment server. checkScopeAndOptions
 * validates the settings by scope, and generateName derives the display name. runTests starts the
 * process, and on a pooled thread execute finds the server and the path mapping of the tests'
 * folder. It builds PHPUnit arguments with local paths mapped to server paths, then has
 * PhpRemoteScriptRunner upload a generated PHP script that passes them to phpunit and request it
 * with the query string. The script's output becomes the process output.
 */
package com.jetbrains.php.run.deploymentAware.phpunit;

import com.intellij.execution.configurations.RuntimeConfigurationError;
import com.intellij.execution.process.ProcessHandler;
import com.intellij.execution.process.ProcessOutputTypes;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.xdebugger.DefaultDebugProcessHandler;
import com.jetbrains.php.PhpBundle;
import com.jetbrains.php.config.sdk.PhpConfigScript;
import com.jetbrains.php.run.deploymentAware.PhpRemoteScriptRunner;
import com.jetbrains.php.run.deploymentAware.phpunit.PhpUnitRemoteRunConfiguration.Settings;
import com.jetbrains.plugins.webDeployment.DeploymentPathUtils;
import com.jetbrains.plugins.webDeployment.config.DeploymentPathMapping;
import com.jetbrains.plugins.webDeployment.config.PublishConfig;
import com.jetbrains.plugins.webDeployment.config.WebServerConfig;
import com.jetbrains.plugins.webDeployment.config.WebServersConfigManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The remote PHPUnit run: the settings' checks, the generated name, and the run itself, a PHPUnit
 * runner script uploaded beside the tests and requested over HTTP.
 */
public final class PhpUnitRemoteUtil {
  static final String SCRIPT_NAME = "_phpunit_remote_runner.php";

  private PhpUnitRemoteUtil() {
  }

  /** The scope's own fields must be set: the path for every scope but XML, the class, the method, the XML file. */
  public static void checkScopeAndOptions(@NotNull Project project, @NotNull Settings settings) throws RuntimeConfigurationError {
    Settings.Scope scope = settings.getScope();
    // A config file is required for the XML scope and for any scope with the config-file option
    // on. This check runs before the XML early return so it covers both.
    if (scope == Settings.Scope.XML || settings.isConfigFileUsed()) {
      if (StringUtil.isEmpty(settings.getConfigFileName())) throw new RuntimeConfigurationError(PhpBundle.message("phpunit.remote.config.file.not.specified"));
    }
    if (scope == Settings.Scope.XML) return;
    // Every scope other than XML needs a path. The message names a directory for Directory scope
    // and a file for the others.
    if (StringUtil.isEmpty(settings.getPath())) {
      throw new RuntimeConfigurationError(PhpBundle.message(scope == Settings.Scope.Directory ? "phpunit.remote.directory.not.specified" : "phpunit.remote.file.not.specified"));
    }
    if (scope == Settings.Scope.Class && StringUtil.isEmpty(settings.getClassName())) {
      throw new RuntimeConfigurationError(PhpBundle.message("phpunit.remote.class.not.specified"));
    }
    if (scope == Settings.Scope.Method && (StringUtil.isEmpty(settings.getMethodClassName()) || StringUtil.isEmpty(settings.getMethodName()))) {
      throw new RuntimeConfigurationError(PhpBundle.message("phpunit.remote.method.not.specified"));
    }
  }

  /** The name of what runs: the folder or file name, the class, Class::method, or the XML file name. */
  @NotNull
  public static String generateName(@NotNull Settings settings) {
    switch (settings.getScope()) {
      case Class:
        return StringUtil.notNullize(settings.getClassName());
      case Method:
        // Unset names become empty strings, e.g. class "FooTest" with no method gives "FooTest::".
        return StringUtil.notNullize(settings.getMethodClassName()) + "::" + StringUtil.notNullize(settings.getMethodName());
      case XML:
        return lastPart(StringUtil.notNullize(settings.getConfigFileName()));
      default:
        return lastPart(settings.getPath());
    }
  }

  private static String lastPart(String path) {
    String p = StringUtil.trimEnd(path.replace('\\', '/'), "/");
    return p.substring(p.lastIndexOf('/') + 1);
  }

  /** The PHPUnit arguments of the settings, with local paths turned into server paths by the mapper. */
  @NotNull
  static List<String> buildArguments(@NotNull Settings settings, @NotNull java.util.function.Function<String, String> toRemote) {
    List<String> args = new ArrayList<>();
    // The configuration pair comes first, its value mapped to the server path.
    if ((settings.isConfigFileUsed() || settings.getScope() == Settings.Scope.XML) && !StringUtil.isEmpty(settings.getConfigFileName())) {
      args.add("--configuration");
      args.add(toRemote.apply(settings.getConfigFileName()));
    }
    // Each group option is added only when groups are enabled and its list is non-empty, joined
    // with commas, e.g. included ["db", "slow"] gives "--group=db,slow".
    if (settings.getIsGroupsUsed()) {
      if (!settings.getIncludedGroups().isEmpty()) args.add("--group=" + String.join(",", settings.getIncludedGroups()));
      if (!settings.getExcludedGroups().isEmpty()) args.add("--exclude-group=" + String.join(",", settings.getExcludedGroups()));
    }
    switch (settings.getScope()) {
      case Method:
        args.add("--filter");
        // The filter matches "::name" at the end of the test name, optionally followed by a space
        // and more text. For "testSave" it is "/::testSave( .*)?$/", which also matches data-set
        // runs such as "testSave with data set #0".
        args.add("/::" + settings.getMethodName() + "( .*)?$/");
        args.add(StringUtil.notNullize(settings.getMethodClassName()));
        break;
      case Class:
        args.add(StringUtil.notNullize(settings.getClassName()));
        break;
      case XML:
        // The XML scope ends with the configuration option alone; no class or path argument is
        // appended.
        return args;
      default:
        break;
    }
    // For every other scope the mapped path is the last argument, after the class name where one
    // was added.
    args.add(toRemote.apply(settings.getPath()));
    return args;
  }

  /**
   * Starts the run: on a pooled thread the runner script goes to the server folder of the tests and
   * is requested with the query (which carries a debug session, if any); its output is the
   * process's output, and the process ends with the request.
   */
  public static void runTests(@NotNull Project project, @NotNull Settings settings, @NotNull ProcessHandler processHandler,
                              @Nullable ProcessHandler debugProcessHandler, @NotNull Map<String, String> queryParameters) {
    // The handler is started before the background work, so it is already running when output
    // arrives.
    processHandler.startNotify();
    ApplicationManager.getApplication().executeOnPooledThread(() -> {
      try {
        String output = execute(project, settings, queryParameters);
        if (output != null) processHandler.notifyTextAvailable(output, ProcessOutputTypes.STDOUT);
      }
      catch (Exception e) {
        // Any failure, including a missing server or mapping, is reported as one line on stderr
        // rather than thrown.
        processHandler.notifyTextAvailable((e.getMessage() != null ? e.getMessage() : e.toString()) + "\n", ProcessOutputTypes.STDERR);
      }
      finally {
        // The process is ended whether execute succeeded or failed, but only for a
        // DefaultDebugProcessHandler.
        if (processHandler instanceof DefaultDebugProcessHandler handler) handler.destroyProcess();
      }
    });
  }

  @Nullable
  private static String execute(Project project, Settings settings, Map<String, String> queryParameters) throws Exception {
    WebServerConfig server = WebServersConfigManager.getInstance().findServer(settings.getServerId());
    if (server == null) throw new IllegalStateException(PhpBundle.message("phpunit.remote.server.not.found", settings.getServerName()));
    PublishConfig publishConfig = PublishConfig.getInstance(project);
    // Directory scope uses its path as the folder; other scopes use the path's parent, e.g.
    // "tests/Unit/FooTest.php" gives "tests/Unit".
    String folder = settings.getScope() == Settings.Scope.Directory ? settings.getPath() : DeploymentPathUtils.getParentPath(settings.getPath());
    // This folder's mapping gives both the upload directory and the web path for the request, so
    // without it execution stops.
    DeploymentPathMapping mapping = publishConfig.getNearestMappingForLocal(folder, false, server.needsTransfer(), true, server).getFirst();
    if (mapping == null) throw new IllegalStateException(PhpBundle.message("no.valid.mapping.found.for", folder));
    List<String> args = buildArguments(settings, path -> {
      // Each argument path is mapped on its own; a path with no mapping is passed on unchanged.
      DeploymentPathMapping m = publishConfig.getNearestMappingForLocal(path, false, server.needsTransfer(), false, server).getFirst();
      return m != null ? m.mapToDeployPath(path, server).path : path;
    });
    // Parameters are joined as key=value pairs with "&" in the map's iteration order, without
    // encoding, e.g. a=1 and b=2 give "a=1&b=2". An empty map sends no query.
    String query = queryParameters.entrySet().stream().map(e -> e.getKey() + "=" + e.getValue()).collect(Collectors.joining("&"));
    return PhpRemoteScriptRunner.executeScriptOnRemoteServer(new PhpConfigScript<String>() {
      @Override
      public @NotNull String getScriptText() {
        StringBuilder command = new StringBuilder("phpunit");
        // Each argument becomes a PHP literal wrapped in escapeshellarg and concatenated into the
        // single-quoted command. For example, "--filter" yields passthru('phpunit ' .
        // escapeshellarg('--filter') . ' 2>&1'), which also merges stderr into the output.
        for (String arg : args) command.append(" ' . escapeshellarg(").append(phpString(arg)).append(") . '");
        return "<?php\npassthru('" + command + " 2>&1');\n";
      }

      @Override
      public String parseScriptOutput(String output) {
        // The script's output is returned unchanged and becomes the run's output.
        return output;
      }
    }, server, mapping.mapToDeployPath(folder, server), SCRIPT_NAME, mapping.mapToWebPath(folder), project, query.isEmpty() ? null : query);
  }

  /** A PHP single-quoted string literal of the text. */
  static String phpString(String text) {
    // Backslashes are doubled before quotes are escaped, so the backslashes added for quotes are
    // not doubled again, e.g. it's gives 'it\'s'.
    return "'" + text.replace("\\", "\\\\").replace("'", "\\'") + "'";
  }
}
