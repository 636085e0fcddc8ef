// Stand-in for the host's AnsiEscapeDecoder.
package com.intellij.execution.process;

import com.intellij.openapi.util.Key;
import com.intellij.openapi.util.Pair;
import org.jetbrains.annotations.NotNull;

import java.util.List;

public class AnsiEscapeDecoder {
  public interface ColoredChunksAcceptor {
    void coloredChunksAvailable(@NotNull List<Pair<String, Key>> chunks);
  }
}
