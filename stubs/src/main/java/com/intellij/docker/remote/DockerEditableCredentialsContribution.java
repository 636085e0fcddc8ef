// Stand-in for the host's DockerEditableCredentialsContribution: a marker of contributions whose Docker credentials can be edited.
package com.intellij.docker.remote;

public interface DockerEditableCredentialsContribution {
}
