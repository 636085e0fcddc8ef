// Stand-in for the host's PhpCustomFunctionIndex: no custom index is registered, so a function carries no values.
package com.jetbrains.php.lang.psi.stubs.indexes;

import com.intellij.psi.stubs.StubInputStream;
import com.intellij.psi.stubs.StubOutputStream;
import com.jetbrains.php.lang.psi.elements.Function;
import it.unimi.dsi.fastutil.ints.Int2ObjectMap;
import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;
import org.jetbrains.annotations.NotNull;

import java.io.IOException;

public final class PhpCustomFunctionIndex {
  public static @NotNull Int2ObjectMap<Object> getCustomIndexMapFromAST(@NotNull Function function) {
    // Always an empty map in this stub; the PHP plug-in fills it from its registered custom
    // indexes.
    return new Int2ObjectOpenHashMap<>();
  }

  public static void writeCustomIndexMap(@NotNull StubOutputStream out, @NotNull Int2ObjectMap<Object> map) throws IOException {
    out.writeVarInt(map.size());
    for (Int2ObjectMap.Entry<Object> entry : map.int2ObjectEntrySet()) {
      out.writeVarInt(entry.getIntKey());
      out.writeName(String.valueOf(entry.getValue()));
    }
  }

  public static @NotNull Int2ObjectMap<Object> readCustomIndexMap(@NotNull StubInputStream in) throws IOException {
    Int2ObjectMap<Object> map = new Int2ObjectOpenHashMap<>();
    for (int i = in.readVarInt(); i > 0; i--) {
      int key = in.readVarInt();
      map.put(key, in.readNameString());
    }
    return map;
  }
}
