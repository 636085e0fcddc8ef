// Stand-in for the terminal emulator's TtyConnector.
package com.jediterm.terminal;

public interface TtyConnector {
  String getName();
}
