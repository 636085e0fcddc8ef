// Stand-in for the host's ComposeServiceUpCmd.
package com.intellij.docker.compose.service.commands;

public class ComposeServiceUpCmd extends AbstractServiceCmd<ComposeServiceUpCmd> {
}
