/*
 * Base element type for PHP stubs, naming each type for storage with a php. prefix and indexing
 * nothing by default. Its static helpers encode a type as a string array and a language type map
 * as level and type pairs. Both use a count of -1 to stand for null.
 */
package com.jetbrains.php.lang.psi.stubs;

import com.intellij.psi.PsiElement;
import com.intellij.psi.stubs.IStubElementType;
import com.intellij.psi.stubs.IndexSink;
import com.intellij.psi.stubs.StubElement;
import com.intellij.psi.stubs.StubInputStream;
import com.intellij.psi.stubs.StubOutputStream;
import com.intellij.util.ArrayUtilRt;
import com.intellij.util.io.StringRef;
import com.jetbrains.php.lang.PhpLanguage;
import com.jetbrains.php.lang.psi.resolve.types.PhpType;

import java.io.IOException;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Base of the PHP stub element types, with the writers and readers of the values stubs share. Each
 * reader reads exactly what its writer wrote, in the same order.
 */
public abstract class PhpStubElementType<S extends StubElement<?>, P extends PsiElement> extends IStubElementType<S, P> {
  public PhpStubElementType(@NonNls @NotNull String debugName) {
    super(debugName, PhpLanguage.INSTANCE);
  }

  @NotNull
  @Override
  public String getExternalId() {
    // The element type's string form, its debug name, follows the prefix, so the id changes
    // whenever the debug name does.
    return "php." + this;
  }

  @Override
  public void indexStub(@NotNull S stub, @NotNull IndexSink sink) {
  }

  /**
   * A null type is written as -1 types, so it is read back as null.
   */
  public static void writePhpType(@NotNull StubOutputStream dataStream, @Nullable PhpType type) throws IOException {
    if (type == null) {
      dataStream.writeVarInt(-1);
      return;
    }
    // The type's strings are written after their count, so a type of two strings becomes 2
    // followed by both.
    writeStringArray(dataStream, ArrayUtilRt.toStringArray(type.getTypes()));
  }

  @Nullable
  public static PhpType readPhpType(@NotNull StubInputStream dataStream) throws IOException {
    String[] types = readStringArray(dataStream);
    // Only the -1 marker gives null; a count of zero still goes through PhpType.from.
    return types == null ? null : PhpType.from(types);
  }

  public static void writeStringArray(@NotNull StubOutputStream dataStream, String @NotNull [] strings) throws IOException {
    // The length is never negative here, so -1 stays free as the null marker used by writePhpType
    // and writeLanguageTypeMap.
    dataStream.writeVarInt(strings.length);
    for (String s : strings) {
      dataStream.writeName(s);
    }
  }

  public static String @Nullable [] readStringArray(@NotNull StubInputStream dataStream) throws IOException {
    int size = dataStream.readVarInt();
    // A negative count is read as the null marker; this is where readPhpType gets its null.
    if (size < 0) {
      return null;
    }
    String[] strings = new String[size];
    for (int i = 0; i < size; i++) {
      strings[i] = StringRef.toString(dataStream.readName());
    }
    return strings;
  }

  /**
   * A null map is written as -1 entries, so it is read back as null.
   */
  public static void writeLanguageTypeMap(@Nullable PhpLanguageTypeMap map, @NotNull StubOutputStream dataStream) throws IOException {
    if (map == null) {
      dataStream.writeVarInt(-1);
      return;
    }
    // Levels and types alternate after the count, so one level with a two-string type is written
    // as 1, the level, 2, then both strings.
    dataStream.writeVarInt(map.getLanguageLevels().size());
    for (String level : map.getLanguageLevels()) {
      dataStream.writeName(level);
      // A level stored with a null type writes -1 here and reads back as null.
      writePhpType(dataStream, map.getType(level));
    }
  }

  @Nullable
  public static PhpLanguageTypeMap readLanguageTypeMap(@NotNull StubInputStream dataStream) throws IOException {
    int size = dataStream.readVarInt();
    if (size < 0) {
      return null;
    }
    // Levels are put in the order they are read, so the map keeps the written order.
    PhpLanguageTypeMap map = new PhpLanguageTypeMap();
    for (int i = 0; i < size; i++) {
      String level = StringRef.toString(dataStream.readName());
      map.put(level, readPhpType(dataStream));
    }
    return map;
  }
}
