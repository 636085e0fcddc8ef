/*
 * Runs a remote PHPUnit configuration under the PHP debugger. It resolves the PHP server named in
 * the settings and accepts it only if it uses Xdebug or Zend Debugger. It then starts that
 * extension's debug server and registers a session handler whose id goes into the debug query
 * parameters and into the debug process. The console, the IDE debug session and the remote test
 * run are wired to the same process handler. The session handler is unregistered either when the
 * debug session stops or when an ExecutionException escapes setup.
 */
package com.jetbrains.php.run.deploymentAware.phpunit;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.Executor;
import com.intellij.execution.configurations.RunProfileState;
import com.intellij.execution.process.ProcessHandler;
import com.intellij.execution.process.ProcessTerminatedListener;
import com.intellij.execution.runners.ExecutionEnvironment;
import com.intellij.execution.ui.ConsoleView;
import com.intellij.execution.ui.RunContentDescriptor;
import com.intellij.openapi.project.Project;
import com.intellij.testIntegration.TestLocationProvider;
import com.intellij.xdebugger.DefaultDebugProcessHandler;
import com.intellij.xdebugger.XDebugProcess;
import com.intellij.xdebugger.XDebugProcessStarter;
import com.intellij.xdebugger.XDebugSession;
import com.intellij.xdebugger.XDebugSessionAdapter;
import com.intellij.xdebugger.XDebuggerManager;
import com.jetbrains.php.config.PhpProjectConfigurationFacade;
import com.jetbrains.php.config.servers.PhpServer;
import com.jetbrains.php.debug.PhpDebugExtension;
import com.jetbrains.php.debug.PhpDebugUtil;
import com.jetbrains.php.debug.common.PhpDebugProcess;
import com.jetbrains.php.debug.common.PhpDebugProcessFactory;
import com.jetbrains.php.debug.connection.PhpDebugConnectionsManager;
import com.jetbrains.php.debug.connection.PhpDebugServer;
import com.jetbrains.php.phpunit.PhpUnitExecutionUtil;
import com.jetbrains.php.phpunit.PhpUnitQualifiedNameLocationProvider;
import com.jetbrains.php.run.PhpDebugRunner;
import com.jetbrains.php.run.filters.PhpUnitFilter;
import com.jetbrains.php.run.filters.XdebugCallStackFilter;
import com.jetbrains.php.util.pathmapper.PhpPathMapper;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PhpUnitRemoteDebugRunner extends PhpDebugRunner<PhpUnitRemoteRunConfiguration>{

  public PhpUnitRemoteDebugRunner() {
    super(PhpUnitRemoteRunConfiguration.class);
  }

  @NotNull
  public String getRunnerId() {
    return "PhpUnitRemoteDebugRunner";
  }

  @Override
  protected RunContentDescriptor doExecute(@NotNull final PhpUnitRemoteRunConfiguration configuration,
                                           @NotNull Executor executor,
                                           @NotNull RunProfileState state,
                                           @Nullable RunContentDescriptor contentToReuse,
                                           @NotNull final ExecutionEnvironment env) throws ExecutionException {
    final Project project = configuration.getProject();
    final PhpUnitRemoteRunConfiguration.Settings runSettings = configuration.getSettings();
    // The debug server is looked up by its configured name; if no server has that name, the run
    // stops here, before any debug server or session handler is created.
    final PhpServer server = PhpProjectConfigurationFacade.getInstance(project).findServer(runSettings.getDebugServerName());
    if (null == server) {
      throw new ExecutionException("Debug server doesn't exist. Check 'Remote' tab in run configuration editor.");
    }
    final String serverName = server.getName();
    assert serverName != null;
    String debuggerId = server.getDebuggerId();
    // Only these two debugger kinds are accepted, and the check comes before the extension is
    // asked to start a server.
    if (!PhpDebugUtil.isXDebug(debuggerId) && !PhpDebugUtil.isZendDebugger(debuggerId)) {
      throw new ExecutionException("Unknown debugger type");
    }
    final PhpDebugExtension debugExtension = PhpDebugUtil.getDebugExtensionByDebuggerId(debuggerId);
    final PhpDebugConnectionsManager connectionsManager = debugExtension.getDebugConnectionManager();

    // Registration happens outside the try, so any failure after this line must release the
    // handler; the catch below and the session-stop listener both do that.
    final PhpDebugServer debugServer = debugExtension.startDebugServer(project);
    final String sessionId = debugServer.registerSessionHandler(false, connectionsManager);

    try {
      // No local process is started; this handler receives the test output and is passed to
      // runTests, the console and the termination listener.
      final ProcessHandler processHandler = new DefaultDebugProcessHandler();

      // These parameters are built from the session id just registered and are handed to runTests.
      final Map<String, String> queryParameters = debugExtension.getDebugQuery(project, false, sessionId).toMap();
      final TestLocationProvider testLocationProvider = PhpUnitQualifiedNameLocationProvider.create(project, serverName);
      final ConsoleView console = PhpUnitExecutionUtil.createConsole(project, processHandler, env, executor, testLocationProvider);
      // Each filter gets its own path mapper, both created from the same debug server.
      console.addMessageFilter(new PhpUnitFilter(project, PhpPathMapper.create(server)));
      console.addMessageFilter(new XdebugCallStackFilter(project, PhpPathMapper.create(server)));

      ProcessTerminatedListener.attach(processHandler, project);

      // startSession calls this starter to build the debug process, and the listener ties handler
      // cleanup to the session's stop.
      final XDebugSession debugSession = XDebuggerManager.getInstance(project).startSession(this, env, contentToReuse, new XDebugProcessStarter() {
        @NotNull
        public XDebugProcess start(@NotNull final XDebugSession session) throws ExecutionException {
          session.addSessionListener(new XDebugSessionAdapter() {
            @Override
            public void sessionStopped() {
              debugServer.unregisterSessionHandler(sessionId);
              // After unregistering, the connections manager is asked to check this debugger id
              // for the project.
              connectionsManager.checkTouched(project, debuggerId);
            }
          });

          final PhpDebugProcess debugProcess = PhpDebugProcessFactory
            .forPhpUnitOnServer(session, sessionId, connectionsManager, serverName, console, debugExtension.getDebugDriver());

          return debugProcess;
        }
      });

      // This handler exists only once startSession has returned, so the tests can only be started
      // after the session is up.
      final ProcessHandler debugProcessHandler = debugSession.getDebugProcess().getProcessHandler();
      PhpUnitRemoteUtil.runTests(project, runSettings, processHandler, debugProcessHandler, queryParameters);

      return debugSession.getRunContentDescriptor();
    } catch (ExecutionException e) {
      debugServer.unregisterSessionHandler(sessionId);
      throw e;
    }
  }
}
