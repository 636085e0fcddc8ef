// Stand-in for the host's DockerComposeConfiguration.
package com.intellij.docker.agent.compose.beans;

public interface DockerComposeConfiguration {
}
