// Stand-in for the host's AbstractServiceCmd: the settings of one compose service command; there is no Docker here to run it.
package com.intellij.docker.compose.service.commands;

import com.intellij.docker.agent.compose.beans.RestartPolicy;
import com.intellij.docker.agent.settings.DockerVolumeBinding;
import com.intellij.execution.ExecutionException;
import com.intellij.execution.process.KillableColoredProcessHandler;

import java.util.List;
import java.util.Map;

@SuppressWarnings("unchecked")
public abstract class AbstractServiceCmd<T extends AbstractServiceCmd<T>> {
  private String myServiceName;
  private String myWorkingDir;
  private String[] myEntrypoint;
  private String[] myCommand;
  private Map<String, String> myEnvironment;

  /**
   * Setters without a field ignore their argument here, while the Docker plug-in's command uses
   * each one.
   */
  public T withConfigurationPath(List<String> paths) { return (T)this; }
  public T withServiceName(String name) { myServiceName = name; return (T)this; }
  public T withWorkingDir(String dir) { myWorkingDir = dir; return (T)this; }
  public T withEntrypoint(String[] entrypoint) { myEntrypoint = entrypoint; return (T)this; }
  public T withCommand(String[] command) { myCommand = command; return (T)this; }
  public T withEnvironment(Map<String, String> environment) { myEnvironment = environment; return (T)this; }
  public T withEnvs(Map<String, String> envs) { return (T)this; }
  public T withSharedVolume(SharedVolume volume) { return (T)this; }
  public T withVolumes(List<DockerVolumeBinding> volumes) { return (T)this; }
  public T withSubcommandOptions(List<String> options) { return (T)this; }
  public T withPtyOptions(List<String> options) { return (T)this; }
  public T withSaveAllDocuments(boolean save) { return (T)this; }
  public T withRestartPolicy(RestartPolicy policy) { return (T)this; }

  public String getServiceName() { return myServiceName; }
  public String getWorkingDir() { return myWorkingDir; }
  public String[] getEntrypoint() { return myEntrypoint; }
  public String[] getCommand() { return myCommand; }
  public Map<String, String> getEnvironment() { return myEnvironment; }

  /**
   * Always throws here, while the Docker plug-in's method returns the handler of a started
   * process.
   */
  public KillableColoredProcessHandler execute() throws ExecutionException {
    throw new ExecutionException("Docker is not available");
  }
}
