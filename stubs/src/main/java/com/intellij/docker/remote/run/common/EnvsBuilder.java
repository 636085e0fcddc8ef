// Stand-in for the host's EnvsBuilder: environment variables in order, later ones winning.
package com.intellij.docker.remote.run.common;

import com.intellij.docker.agent.settings.DockerEnvVarImpl;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EnvsBuilder {
  private final Map<String, String> myEnvs = new LinkedHashMap<>();
  private boolean myPassParentEnvironment;

  public static EnvsBuilder builder() {
    return new EnvsBuilder();
  }

  public EnvsBuilder addEnv(String name, String value) {
    myEnvs.put(name, value);
    return this;
  }

  public EnvsBuilder addEnvs(Map<String, String> envs) {
    myEnvs.putAll(envs);
    return this;
  }

  public EnvsBuilder addEnvs(List<DockerEnvVarImpl> envs) {
    for (DockerEnvVarImpl env : envs) myEnvs.put(env.getName(), env.getValue());
    return this;
  }

  public EnvsBuilder withPassParentEnvironment(boolean pass) {
    myPassParentEnvironment = pass;
    return this;
  }

  public Map<String, String> buildEnvs() {
    return myEnvs;
  }
}
