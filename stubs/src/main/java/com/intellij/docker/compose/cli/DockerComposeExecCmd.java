// Stand-in for the host's DockerComposeExecCmd.
package com.intellij.docker.compose.cli;

public class DockerComposeExecCmd extends DockerComposeCliSubCmd {
}
