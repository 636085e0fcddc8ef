/*
 * Maps a local coverage file to a fixed directory inside a Docker container and later downloads it
 * back. processCoverageFile records both paths and must run before copyFromRemote, which reads
 * them. Copying happens only for Docker Compose interpreters started with the EXEC command. Any
 * failure is logged as a warning and never thrown.
 */
package com.jetbrains.php.remote.docker.phpunit.coverage;

import com.intellij.docker.agent.DockerAgentContainer;
import com.intellij.docker.remote.DockerComposeContainerUtil;
import com.intellij.docker.remote.DockerComposeCredentialsHolder;
import com.intellij.docker.remoteRunRuntime.RemoteDockerRuntime;
import com.intellij.docker.utils.RemoteDockerRuntimeUtil;
import com.intellij.execution.ExecutionException;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.project.Project;
import com.intellij.remote.RemoteSdkException;
import com.intellij.remoteServer.util.ServerRuntimeException;
import com.intellij.util.PathUtil;
import com.jetbrains.php.PhpBundle;
import com.jetbrains.php.remote.docker.PhpDockerProcessUtil;
import com.jetbrains.php.remote.docker.compose.PhpDockerComposeStartCommand;
import com.jetbrains.php.remote.docker.compose.PhpDockerComposeTypeData;
import com.jetbrains.php.remote.interpreter.PhpRemoteSdkAdditionalData;
import com.jetbrains.php.remote.interpreter.PhpRemoteSdkTypeData;
import com.jetbrains.php.remote.phpunit.coverage.PhpRemoteCoverageResultManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class PhpDockerCoverageResultManager extends PhpRemoteCoverageResultManager {
  private static final Logger LOG = Logger.getInstance(PhpDockerCoverageResultManager.class);

  /**
   * The trailing slash lets a bare file name be appended directly to form the container path.
   */
  private static final String COVERAGE_DIR = "/opt/phpstorm-coverage/";

  /**
   * Both paths stay null until processCoverageFile runs.
   */
  private String myLocalPath;
  private String myRemotePath;

  public PhpDockerCoverageResultManager(@NotNull PhpRemoteSdkAdditionalData sdkData) {
    super(sdkData);
    mySdkData = sdkData;
  }

  @NotNull
  public String processCoverageFile(@NotNull String localPath) {
    myLocalPath = localPath;
    // Only the file name is kept, so "/home/u/out/cov.xml" becomes
    // "/opt/phpstorm-coverage/cov.xml". Two local files with the same name map to the same remote
    // path.
    myRemotePath = COVERAGE_DIR + PathUtil.getFileName(localPath);
    return myRemotePath;
  }

  protected void copyFromRemote(@NotNull Project project) {
    PhpRemoteSdkTypeData data = mySdkData.getTypeData();
    // Every other interpreter type, and other compose commands, leave this method doing nothing.
    if (data instanceof PhpDockerComposeTypeData && ((PhpDockerComposeTypeData)data).getCommand() == PhpDockerComposeStartCommand.EXEC) {
      DockerComposeCredentialsHolder credentialsHolder = PhpDockerProcessUtil.tryGetDockerCredentials(mySdkData);
      // Without credentials the copy is skipped and nothing is logged.
      if (credentialsHolder != null) {
        RemoteDockerRuntime runtime;
        try {
          runtime = PhpDockerProcessUtil.createDockerRuntime(credentialsHolder, project);
        }
        catch (RemoteSdkException | ServerRuntimeException e) {
          LOG.warn(PhpBundle.message("docker.compose.coverage.file.failed.to.copy"));
          return;
        }
        try {
          // If no container matches the service, nothing is downloaded and no warning is written.
          DockerAgentContainer container = DockerComposeContainerUtil.findContainerByServiceName(project, runtime, credentialsHolder, true);
          if (container != null) {
            RemoteDockerRuntimeUtil.download(container, myRemotePath, new File(myLocalPath), (Map)null, null, null);
          }
        }
        catch (FileNotFoundException e) {
          LOG.warn(PhpBundle.message("docker.compose.coverage.file.is.not.found"));
        }
        catch (ExecutionException | ServerRuntimeException e) {
          LOG.warn(PhpBundle.message("docker.compose.coverage.file.failed.to.copy"));
        }
        catch (IOException e) {
          LOG.warn(PhpBundle.message("docker.compose.coverage.file.failed.to.extract"));
        }
      }
    }
  }
}
