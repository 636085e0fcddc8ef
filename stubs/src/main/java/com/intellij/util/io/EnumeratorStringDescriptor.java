// Stand-in for the host's EnumeratorStringDescriptor: strings written as modified UTF-8.
package com.intellij.util.io;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class EnumeratorStringDescriptor implements KeyDescriptor<String> {
  @Override
  public void save(DataOutput out, String value) throws IOException {
    // A string over 65535 encoded bytes throws UTFDataFormatException here, unlike the host's
    // descriptor, whose format takes longer strings.
    out.writeUTF(value);
  }

  @Override
  public String read(DataInput in) throws IOException {
    return in.readUTF();
  }
}
