// Stand-in for the host's StubInputStream: stub data read from a byte stream.
package com.intellij.psi.stubs;

import com.intellij.util.io.StringRef;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

public class StubInputStream extends DataInputStream {
  public StubInputStream(@NotNull InputStream in) {
    super(in);
  }

  public @Nullable StringRef readName() throws IOException {
    return readBoolean() ? StringRef.fromString(readUTF()) : null;
  }

  public @Nullable String readNameString() throws IOException {
    return StringRef.toString(readName());
  }

  /**
   * Reads a fixed four-byte int, not the platform's variable-length encoding.
   */
  public int readVarInt() throws IOException {
    return readInt();
  }
}
