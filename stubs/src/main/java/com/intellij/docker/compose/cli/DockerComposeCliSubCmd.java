// Stand-in for the host's DockerComposeCliSubCmd: a compose subcommand with its options.
package com.intellij.docker.compose.cli;

import com.intellij.openapi.util.Pair;

import java.util.ArrayList;
import java.util.List;

public class DockerComposeCliSubCmd {
  private final List<Pair<String, String>> myOptions = new ArrayList<>();

  public List<Pair<String, String>> getOptions() {
    return myOptions;
  }
}
