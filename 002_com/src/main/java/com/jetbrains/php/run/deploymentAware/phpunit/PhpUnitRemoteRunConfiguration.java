/*
 * A deployment-aware PHPUnit run configuration, together with its persisted Settings bean.
 * Settings fields reach XML through xmlb annotations, and path values go through a
 * serialize/deserialize pair. checkConfiguration validates the deployment server, then the scope
 * options, then the deployment mappings for the test path, config file and working directory, and
 * reports the first problem with a quick fix that opens deployment settings. getState runs that
 * check and returns a state that runs the tests with no debugger through
 * PhpUnitRemoteUtil.runTests. After settings are read, readExternal fills in the default
 * deployment server for configurations that stored none.
 */
package com.jetbrains.php.run.deploymentAware.phpunit;

import com.intellij.execution.DefaultExecutionResult;
import com.intellij.execution.ExecutionException;
import com.intellij.execution.ExecutionResult;
import com.intellij.execution.Executor;
import com.intellij.execution.configurations.ConfigurationFactory;
import com.intellij.execution.configurations.ConfigurationPerRunnerSettings;
import com.intellij.execution.configurations.LocatableConfiguration;
import com.intellij.execution.configurations.RunConfiguration;
import com.intellij.execution.configurations.RunProfileState;
import com.intellij.execution.configurations.RunnerSettings;
import com.intellij.execution.configurations.RuntimeConfigurationError;
import com.intellij.execution.configurations.RuntimeConfigurationException;
import com.intellij.execution.process.ProcessHandler;
import com.intellij.execution.runners.ExecutionEnvironment;
import com.intellij.execution.runners.ProgramRunner;
import com.intellij.execution.ui.ConsoleView;
import com.intellij.openapi.options.SettingsEditor;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.InvalidDataException;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.testIntegration.TestLocationProvider;
import com.intellij.util.xmlb.annotations.Attribute;
import com.intellij.util.xmlb.annotations.Property;
import com.intellij.util.xmlb.annotations.Transient;
import com.intellij.xdebugger.DefaultDebugProcessHandler;
import com.jetbrains.php.PhpBundle;
import com.jetbrains.php.config.PhpProjectConfigurationFacade;
import com.jetbrains.php.config.servers.PhpServer;
import com.jetbrains.php.phpunit.PhpUnitExecutionUtil;
import com.jetbrains.php.phpunit.PhpUnitQualifiedNameLocationProvider;
import com.jetbrains.php.run.PhpCommandLineSettings;
import com.jetbrains.php.run.PhpRunConfiguration;
import com.jetbrains.php.run.PhpRunUtil;
import com.jetbrains.php.run.filters.PhpUnitFilter;
import com.jetbrains.php.run.filters.XdebugCallStackFilter;
import com.jetbrains.php.util.PhpConfigurationUtil;
import com.jetbrains.php.util.pathmapper.PhpPathMapper;
import com.jetbrains.plugins.webDeployment.DeploymentPathUtils;
import com.jetbrains.plugins.webDeployment.WDBundle;
import com.jetbrains.plugins.webDeployment.config.DeploymentPathMapping;
import com.jetbrains.plugins.webDeployment.config.PublishConfig;
import com.jetbrains.plugins.webDeployment.config.WebServerConfig;
import com.jetbrains.plugins.webDeployment.config.WebServersConfigManager;
import com.jetbrains.plugins.webDeployment.ui.config.DeploymentConfigurable;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.jdom.Element;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PhpUnitRemoteRunConfiguration extends PhpRunConfiguration<PhpUnitRemoteRunConfiguration.Settings> implements
                                                                                                                LocatableConfiguration {

  public static class Settings {
    private boolean myDeleteTestFilesAfterRun = false;
    private boolean myShowDetailedLogs = false;
    /**
     * The deployment server id is what checkConfiguration looks servers up by, and the name
     * appears in its messages; the debug server name refers to a PHP server looked up by name
     * during runs.
     */
    private String myServerId;
    private String myServerName;
    private String myDebugServerName;

    @Attribute("remove_test_files_after_run")
    public boolean isDeleteTestFilesAfterRun() {
      return myDeleteTestFilesAfterRun;
    }

    public void setDeleteTestFilesAfterRun(boolean value) {
      myDeleteTestFilesAfterRun = value;
    }

    @Attribute("show_logs")
    public boolean isShowTransferLogs() {
      return myShowDetailedLogs;
    }

    public void setShowTransferLogs(boolean showDetailedLogs) {
      myShowDetailedLogs = showDetailedLogs;
    }

    public String getServerId() {
      return myServerId;
    }

    @Attribute("server_id")
    public void setServerId(String serverId) {
      myServerId = serverId;
    }

    public String getServerName() {
      return myServerName;
    }

    @Attribute("server_name")
    public void setServerName(String serverName) {
      myServerName = serverName;
    }

    @Attribute("debug_server_name")
    public String getDebugServerName() {
      return myDebugServerName;
    }

    public void setDebugServerName(String serverName){
      myDebugServerName = serverName;
    }

    /**
     * Acts only when no server id was stored: it copies id and name from the project's default
     * deployment server. If there is no default server, both fields keep their current values.
     */
    public void backwardCompatibility(final Project project) {
      if (myServerId == null) {
        final WebServerConfig server = PublishConfig.getInstance(project).findDefaultServer();
        if (server != null) {
          myServerId = server.getId();
          myServerName = server.getName();
        }
      }
    }

    public enum Scope {
      Directory,
      File,
      Method,
      Class,
      XML
    }


    /**
     * Used both as the initial scope and as the fallback when setScope receives null.
     */
    private static final Scope DEFAULT_SCOPE = Scope.Class;

    private String myClassName;
    private String myMethodClassName;
    private String myMethodName;

    @NotNull
    private Scope myScope = DEFAULT_SCOPE;
    private boolean myIsConfigFileUsed = false;
    private String myConfigFileName;
    private boolean myIsGroupsUsed = false;
    /**
     * Both group sets start empty and their setters never store null, so the getters' null checks
     * do not fire through this class.
     */
    @NotNull private Set<String> myIncludedGroups = new HashSet<String>();
    @NotNull private Set<String> myExcludedGroups = new HashSet<String>();

    /**
     * The test target path; in XML it is stored under "path" through getSerializedPath and
     * setSerializedPath.
     */
    private String myPath;
    
    private String myWorkingDirectory;
    /**
     * Written without a wrapping tag because of surroundWithTag = false on its getter, so its
     * properties sit directly inside this configuration's element.
     */
    @NotNull private PhpCommandLineSettings myCommandLineSettings = new PhpCommandLineSettings();

    @Property (surroundWithTag = false)
    @NotNull
    public PhpCommandLineSettings getCommandLineSettings() {
      PhpCommandLineSettings myCommandLineSettings = this.myCommandLineSettings;
      if (myCommandLineSettings == null) {
        throw new IllegalStateException("@NotNull method com/jetbrains/php/run/deploymentAware/phpunit/PhpUnitRemoteRunConfiguration$Settings.getCommandLineSettings must not return null");
      }
      return myCommandLineSettings;
    }

    public void setCommandLineSettings(@NotNull PhpCommandLineSettings commandLineSettings) {
      if (commandLineSettings == null) {
        throw new IllegalArgumentException("Argument 0 for @NotNull parameter of com/jetbrains/php/run/deploymentAware/phpunit/PhpUnitRemoteRunConfiguration$Settings.setCommandLineSettings must not be null");
      }
      myCommandLineSettings = commandLineSettings;
    }

    /**
     * Special serialization method, used by XmlSerializer only, do no use directly
     *
     * @see PhpUnitRemoteRunConfiguration.Settings#getPath()
     */
    @Attribute("path")
    @Nullable
    public String getSerializedPath() {
      // This is the persisted form of myPath; setSerializedPath reverses it with
      // PhpConfigurationUtil.deserializePath.
      return PhpConfigurationUtil.serializePath(myPath);
    }

    /**
     * Special serialization method, used by XmlSerializer only, do no use directly
     *
     * @see PhpUnitRemoteRunConfiguration.Settings#setPath(String)
     */
    public void setSerializedPath(@Nullable String path) {
      myPath = PhpConfigurationUtil.deserializePath(path);
    }

    /**
     * @see PhpUnitRemoteRunConfiguration.Settings#setPath(String)
     */
    @Transient
    @NotNull
    public String getPath() {
      // A null path comes back as an empty string, so callers such as checkMapping receive ""
      // rather than null.
      String s = StringUtil.notNullize(myPath);
      if (s == null) {
        throw new IllegalStateException("@NotNull method com/jetbrains/php/run/deploymentAware/phpunit/PhpUnitRemoteRunConfiguration$Settings.getPath must not return null");
      }
      return s;
    }

    public void setPath(final String path) {
      this.myPath = path;
    }

    @Attribute("class")
    @Nullable
    public String getClassName() {
      return myClassName;
    }

    public void setClassName(final String className) {
      // An empty class name is stored as null, so getClassName returns null rather than "". The
      // two method setters below do the same.
      this.myClassName = StringUtil.nullize(className);
    }
    @Attribute("method")
    @Nullable
    public String getMethodName() {
      return myMethodName;
    }

    public void setMethodName(final String methodName) {
      this.myMethodName = StringUtil.nullize(methodName);
    }

    @Attribute("method_class")
    @Nullable
    public String getMethodClassName() {
      return myMethodClassName;
    }

    public void setMethodClassName(final String methodClassName) {
      this.myMethodClassName = StringUtil.nullize(methodClassName);
    }

    @Attribute("scope")
    @NotNull
    public Scope getScope() {
      Scope myScope = this.myScope;
      if (myScope == null) {
        throw new IllegalStateException(
          "@NotNull method com/jetbrains/php/run/deploymentAware/phpunit/PhpUnitRemoteRunConfiguration$Settings.getScope must not return null");
      }
      return myScope;
    }

    public void setScope(final Scope scope) {
      // Passing null resets the scope to Class instead of storing null, which keeps getScope's
      // null check from firing.
      this.myScope = scope != null ? scope : DEFAULT_SCOPE;
    }

    @Attribute("is_config_by_xml")
    public boolean  isConfigFileUsed() {
      return myIsConfigFileUsed;
    }

    public void setConfigFileUsed(final boolean isConfigFileUsed) {
      this.myIsConfigFileUsed = isConfigFileUsed;
    }

    /**
     * Transient here because the value is persisted under "config_file" through
     * getSerializedConfigFileName.
     */
    @Transient
    @Nullable
    public String getConfigFileName() {
      return myConfigFileName;
    }

    public void setConfigFileName(@NotNull String configFileName) {
      if (configFileName == null) {
        throw new IllegalArgumentException(
          "Argument 0 for @NotNull parameter of com/jetbrains/php/run/deploymentAware/phpunit/PhpUnitRemoteRunConfiguration$Settings.setConfigFileName must not be null");
      }
      // An empty name is stored as null, so getConfigFileName returns null and StringUtil.isEmpty
      // checks in checkConfiguration treat both the same.
      this.myConfigFileName = StringUtil.nullize(configFileName);
    }

    /**
     * Special serialization method, used by XmlSerializer only, do no use directly
     *
     * @see PhpUnitRemoteRunConfiguration.Settings#getConfigFileName()
     */
    @Attribute("config_file")
    @Nullable
    public String getSerializedConfigFileName() {
      return PhpConfigurationUtil.serializePath(myConfigFileName);
    }

    /**
     * Special serialization method, used by XmlSerializer only, do no use directly
     *
     * @see PhpUnitRemoteRunConfiguration.Settings#setConfigFileName(String)
     */
    public void setSerializedConfigFileName(String configFileName) {
      this.myConfigFileName = PhpConfigurationUtil.deserializePath(configFileName);
    }

    // groups

    @Attribute("is_groups_set")    
    public boolean getIsGroupsUsed() {
      return myIsGroupsUsed;
    }

    @NotNull
    public Set<String> getIncludedGroups() {
      Set myIncludedGroups = this.myIncludedGroups;
      if (myIncludedGroups == null) {
        throw new IllegalStateException(
          "@NotNull method com/jetbrains/php/run/deploymentAware/phpunit/PhpUnitRemoteRunConfiguration$Settings.getIncludedGroups must not return null");
      }
      return myIncludedGroups;
    }

    public void setIsGroupsUsed(boolean isGroupsUsed) {
      this.myIsGroupsUsed = isGroupsUsed;
    }

    public void setIncludedGroups(final Set<String> groups) {
      // The incoming set is copied, so later changes to the caller's set do not reach these
      // settings; null becomes an empty set.
      this.myIncludedGroups = groups != null ? new HashSet<String>(groups) : new HashSet<String>();
    }

    @NotNull
    public Set<String> getExcludedGroups() {
      Set myExcludedGroups = this.myExcludedGroups;
      if (myExcludedGroups == null) {
        throw new IllegalStateException(
          "@NotNull method com/jetbrains/php/run/deploymentAware/phpunit/PhpUnitRemoteRunConfiguration$Settings.getExcludedGroups must not return null");
      }
      return myExcludedGroups;
    }

    public void setExcludedGroups(final Set<String> groups) {
      this.myExcludedGroups = groups != null ? new HashSet<String>(groups) : new HashSet<String>();
    }

  }


  protected PhpUnitRemoteRunConfiguration(final Project project, final ConfigurationFactory factory,
                                          final String name) {
    super(project, factory, name);
  }

  @NotNull
  @Override
  protected Settings createSettings() {
    // A new Settings starts with scope Class, no config file, no groups and default command line
    // settings.
    Settings settings = new Settings();
    if (settings == null) {
      throw new IllegalStateException(
        "@NotNull method com/jetbrains/php/run/deploymentAware/phpunit/PhpUnitRemoteRunConfiguration.createSettings must not return null");
    }
    return settings;
  }

  @Override
  public SettingsEditor<? extends RunConfiguration> getConfigurationEditor() {
    return new PhpUnitRemoteRunConfigurationEditor(getProject());
  }

  @Override
  public RunProfileState getState(@NotNull final Executor executor, @NotNull final ExecutionEnvironment env) throws
                                                                                                             ExecutionException {

    if (executor == null) {
      throw new IllegalArgumentException(
        "Argument 0 for @NotNull parameter of com/jetbrains/php/run/deploymentAware/phpunit/PhpUnitRemoteRunConfiguration.getState must not be null");
    }
    if (env == null) {
      throw new IllegalArgumentException(
        "Argument 1 for @NotNull parameter of com/jetbrains/php/run/deploymentAware/phpunit/PhpUnitRemoteRunConfiguration.getState must not be null");
    }
    try {
      // Validation runs before the state is built; a configuration error becomes an
      // ExecutionException carrying its message, so nothing is started.
      checkConfiguration();
    } catch (RuntimeConfigurationException e) {
      throw new ExecutionException(e.getMessage());
    }

    // This state runs the tests without a debugger; debugging goes through
    // PhpUnitRemoteDebugRunner instead.
    return new RunProfileState() {
      @Override
      public ExecutionResult execute(final Executor executor, @NotNull final ProgramRunner runner) throws
                                                                                                   ExecutionException {
        if (runner == null) {
          throw new IllegalArgumentException(
            "Argument 1 for @NotNull parameter of com/jetbrains/php/run/deploymentAware/phpunit/PhpUnitRemoteRunConfiguration$1.execute must not be null");
        }
        final ProcessHandler processHandler = new DefaultDebugProcessHandler();

        // Even without debugging, the named debug server is used for path mapping; if it does not
        // exist, a mapper created without a server is used instead.
        PhpServer debugServer = PhpProjectConfigurationFacade.getInstance(getProject()).findServer(getSettings().getDebugServerName());
        PhpPathMapper pathMapper;
        if (debugServer != null) {
          pathMapper = PhpPathMapper.create(debugServer);
        } else {
          pathMapper = PhpPathMapper.create();
        }
        // Unlike the debug runner, the location provider here is built from the path mapper rather
        // than from the server name.
        final TestLocationProvider testLocationProvider = PhpUnitQualifiedNameLocationProvider.create(pathMapper);
        ConsoleView console = PhpUnitExecutionUtil.createConsole(getProject(), processHandler, env, executor, testLocationProvider);
        console.addMessageFilter(new PhpUnitFilter(getProject(), pathMapper));
        console.addMessageFilter(new XdebugCallStackFilter(getProject(), pathMapper));

        // A null debug process handler and empty query parameters are passed, since no debug
        // session exists.
        PhpUnitRemoteUtil.runTests(getProject(), getSettings(), processHandler, null, Collections.<String, String>emptyMap());

        return new DefaultExecutionResult(console, processHandler);
      }

      @Override
      public RunnerSettings getRunnerSettings() {
        // Both runner and configuration settings are taken from the execution environment.
        return env.getRunnerSettings();
      }

      @Override
      public ConfigurationPerRunnerSettings getConfigurationSettings() {
        return env.getConfigurationSettings();
      }
    };
  }

  @Override
  public void checkConfiguration() throws RuntimeConfigurationError {
    // Checks run in a fixed order and the first failure throws: server given, server found, server
    // valid, then scope and options, then the mappings.
    final Settings params = getSettings();
    // Either the id or the name is enough to pass this check, but the lookup below uses the id
    // alone.
    if (StringUtil.isEmpty(params.getServerId()) && StringUtil.isEmpty(params.getServerName())) {
      throw new RuntimeConfigurationError(WDBundle.message("server.is.not.specified"));
    }

    final WebServerConfig server = WebServersConfigManager.getInstance().findServer(params.getServerId());
    if (server == null) {
      throw new RuntimeConfigurationError(WDBundle.message("server.not.exists", params.getServerName()));
    }
    // A non-null result from validateFast is the server's error text, and it is reported with the
    // server's name.
    final String error = server.validateFast();
    if (error != null) {
      throw new RuntimeConfigurationError(WDBundle.message("server.invalid", server.getName(), error));
    }

    PhpUnitRemoteUtil.checkScopeAndOptions(getProject(), params);
    
    final PublishConfig config = PublishConfig.getInstance(getProject());
    // strict is true for every scope except Directory, and only this check passes checkWeb as
    // true. For a strict path, checkMapping reports the parent folder, so /p/tests/FooTest.php is
    // reported as /p/tests.
    String message = checkMapping(config, server, params.getPath(), params.getScope() != Settings.Scope.Directory, true);
    // The config file and working directory are checked only while no error has been found, only
    // for servers that need transfer, and only when set.
    if (message == null && server.needsTransfer() && !StringUtil.isEmpty(params.getConfigFileName())) {
      message = checkMapping(config, server, params.getConfigFileName(), false, false);
    }
    if (message == null && server.needsTransfer() && !StringUtil.isEmptyOrSpaces(params.getCommandLineSettings().getWorkingDirectory())) {
      message = checkMapping(config, server, params.getCommandLineSettings().getWorkingDirectory(), false, false);
    }

    if (message != null) {
      // The attached Runnable is the quick fix; it opens the deployment configurable for this
      // project.
      throw new RuntimeConfigurationError(message, new Runnable() {
        @Override
        public void run() {
          DeploymentConfigurable.show(null, false, getProject(), 1);
        }
      });
    }
  }

  @Nullable
  private static String checkMapping(final PublishConfig publishConfig,
                                     final WebServerConfig server, final String path,
                                     boolean strict,
                                     boolean checkWeb) {
    // Only the first element of the nearest-mapping result is used. If it is null, no mapping
    // covers the path.
    final DeploymentPathMapping mapping =
      publishConfig.getNearestMappingForLocal(path, strict, server.needsTransfer(), checkWeb, server).getFirst();
    if (mapping == null) {
      return PhpBundle.message("no.valid.mapping.found.for", strict ? DeploymentPathUtils.getParentPath(path) : path);
    }
    // The excluded-path check applies only to servers that need transfer, because only then is the
    // path mapped to a deploy path.
    if (server.needsTransfer()) {
      final WebServerConfig.RemotePath remotePath = mapping.mapToDeployPath(path, server);
      if (PublishConfig.isRemotePathExcluded(remotePath, server, publishConfig)) {
        return PhpBundle.message("remote.path.for.0.is.excluded.from.mappings.1", strict ? DeploymentPathUtils.getParentPath(path) : path,
                                 remotePath);
      }
    }
    // A null result means the path passed the checks.
    return null;
  }

  @Override
  public String suggestedName() {
    // The suggested name is derived from the current settings by PhpUnitRemoteUtil.generateName.
    return PhpUnitRemoteUtil.generateName(getSettings());
  }

  public boolean isGeneratedName() {
    return PhpRunUtil.isGeneratedName(this);
  }

  @Override
  public void readExternal(final Element element) throws InvalidDataException {
    // The base class reads the settings first; backwardCompatibility must run afterwards because
    // it acts only when the loaded server id is null.
    super.readExternal(element);
    PhpUnitRemoteRunConfiguration.Settings settings = getSettings();
    settings.backwardCompatibility(getProject());
  }
}
