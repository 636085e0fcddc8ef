// Stand-in for the host's DockerComposeUpCmd.
package com.intellij.docker.compose.cli;

public class DockerComposeUpCmd extends DockerComposeCliSubCmd {
}
