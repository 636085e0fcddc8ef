/*
 * Tests stub serialization and indexing for methods and parameters. `roundTrip` writes a stub
 * through its element type into a byte array and reads it back with no parent. It also asserts
 * that the reader consumed exactly what the writer produced, so any write/read order mismatch
 * fails. The tests compare read-back fields with the originals, check that `packFlags` on PSI
 * built from a stub recovers the stub flags, and record which index keys `indexStub` emits.
 * `PhpVariableAndUseListStubTest` reuses `roundTrip`.
 */
package com.jetbrains.php.lang.psi.stubs;

import com.intellij.psi.stubs.IStubElementType;
import com.intellij.psi.stubs.IndexSink;
import com.intellij.psi.stubs.StubElement;
import com.intellij.psi.stubs.StubIndexKey;
import com.intellij.psi.stubs.StubInputStream;
import com.intellij.psi.stubs.StubOutputStream;
import com.intellij.util.io.StringRef;
import com.jetbrains.php.lang.parser.PhpStubElementTypes;
import com.jetbrains.php.lang.psi.elements.PhpDeprecationAttributeOwner;
import com.jetbrains.php.lang.psi.elements.PhpModifier;
import com.jetbrains.php.lang.psi.elements.impl.MethodImpl;
import com.jetbrains.php.lang.psi.elements.impl.ParameterImpl;
import com.jetbrains.php.lang.psi.elements.impl.PhpPromotedFieldParameterImpl;
import com.jetbrains.php.lang.psi.resolve.types.PhpType;
import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;
import org.junit.jupiter.api.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class PhpStubSerializationTest {
  @SuppressWarnings("unchecked")
  static <S extends StubElement<?>> S roundTrip(IStubElementType<S, ?> type, S stub) throws IOException {
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    // The output stream is closed before `toByteArray`, so everything written is in the buffer.
    try (StubOutputStream out = new StubOutputStream(bytes)) {
      type.serialize(stub, out);
    }
    StubInputStream in = new StubInputStream(new ByteArrayInputStream(bytes.toByteArray()));
    S result = type.deserialize(in, null);
    // A trailing byte, or a read past the end during `deserialize`, means serialize and
    // deserialize disagree on the field layout.
    assertEquals(-1, in.read(), "everything written is read back");
    return result;
  }

  @Test
  void methodStubRoundTrip() throws IOException {
    PhpLanguageTypeMap map = new PhpLanguageTypeMap();
    // The language type map holds one entry, keyed by "8.0", with a union of two types. It is
    // compared whole after the round trip.
    map.put("8.0", PhpType.from("\\int", "\\string"));
    // The flag word is checked twice: equal as a whole, and through each predicate. Those
    // predicates report static, protected and returning by reference as set, and private,
    // abstract, final and internal as clear.
    PhpMethodStubImpl stub = new PhpMethodStubImpl(null, PhpStubElementTypes.CLASS_METHOD, StringRef.fromString("run"), (short)(0x2000 | 1 | 0x10 | 0x20),
                                                   PhpType.STRING, List.of("\\RuntimeException"), StringRef.fromString("8.1"), PhpType.VOID,
                                                   new PhpDeprecationAttributeOwner.PhpDeprecationInfo("old", "8.1"), StringRef.fromString("7.4"), null,
                                                   map, new Int2ObjectOpenHashMap<>());
    PhpMethodStub read = roundTrip(PhpStubElementTypes.CLASS_METHOD, stub);
    assertEquals("run", read.getName());
    assertEquals(stub.getFlags(), read.getFlags());
    assertTrue(read.isStatic() && read.isProtected() && read.isReturningByReference());
    assertFalse(read.isPrivate() || read.isAbstract() || read.isFinal() || read.isInternal());
    assertEquals(PhpType.STRING, read.getType());
    assertEquals(PhpType.VOID, read.getDeclaredType());
    // The read collection is copied into a `List` so it compares equal to the original regardless
    // of its own class.
    assertEquals(List.of("\\RuntimeException"), List.copyOf(read.getDocExceptions()));
    assertEquals("8.1", read.getDeprecatedSinceVersion());
    assertEquals(stub.getDeprecationInfo(), read.getDeprecationInfo());
    assertEquals("7.4", ((PhpMethodStubImpl)read).getAvailableInLanguageLevelFrom());
    // A null upper language level survives the round trip as null.
    assertNull(((PhpMethodStubImpl)read).getAvailableInLanguageLevelTo());
    assertEquals(map, read.getLanguageTypeMap());
  }

  @Test
  void packFlagsAgreesWithTheStubBits() {
    // For each flag combination, building `MethodImpl` from a stub and packing its flags must give
    // the same short back.
    for (short flags : new short[]{0, 1 | 8, 2 | 4 | 0x10, 0x20 | 0x4000}) {
      PhpMethodStubImpl stub = new PhpMethodStubImpl(null, PhpStubElementTypes.CLASS_METHOD, StringRef.fromString("m"), flags, null, List.of(),
                                                     null, PhpType.EMPTY, null, null, null, null, new Int2ObjectOpenHashMap<>());
      assertEquals(flags, PhpMethodStubImpl.packFlags(new MethodImpl(stub)));
    }
  }

  @Test
  void parameterStubRoundTripAndPsiKind() throws IOException {
    // A promoted field parameter with access index 2, a default value presentation of "0" and a
    // computable compile-time default.
    PhpParameterStubImpl promoted = new PhpParameterStubImpl(null, PhpStubElementTypes.PARAMETER, StringRef.fromString("id"), (short)1, PhpType.INT,
                                                             StringRef.fromString("0"), PhpType.INT, PhpType.INT, true, 2, null, null, null, null, true);
    PhpParameterStub read = roundTrip(PhpStubElementTypes.PARAMETER, promoted);
    assertEquals("id", read.getName());
    assertEquals("0", read.getDefaultValuePresentation());
    assertTrue(read.isPromotedField());
    assertEquals(2, read.getPromotedFieldAccessIndex());
    assertTrue(((PhpParameterStubImpl)read).isComputableCompileTimeDefaultValue());
    // Creating PSI from the read stub yields the promoted field class. Access index 2 reads as
    // `PRIVATE`, and `packFlags` on that PSI recovers flag value 1.
    ParameterImpl psi = (ParameterImpl)PhpStubElementTypes.PARAMETER.createPsi(read);
    assertInstanceOf(PhpPromotedFieldParameterImpl.class, psi);
    assertEquals(PhpModifier.Access.PRIVATE, psi.getPromotedFieldAccess());
    assertEquals(1, PhpParameterStubImpl.packFlags(psi));

    // a parameter that is no promoted field writes no access index and reads back the default one
    PhpParameterStubImpl plain = new PhpParameterStubImpl(null, PhpStubElementTypes.PARAMETER, StringRef.fromString("x"), (short)0, null,
                                                          null, PhpType.EMPTY, PhpType.EMPTY, false, 0, null, null, null, null, false);
    PhpParameterStub plainRead = roundTrip(PhpStubElementTypes.PARAMETER, plain);
    // A non-promoted parameter comes back with access index 1, though it was built with 0. Null
    // type and default value also stay null.
    assertEquals(1, plainRead.getPromotedFieldAccessIndex());
    assertNull(plainRead.getType());
    assertNull(plainRead.getDefaultValuePresentation());
    assertInstanceOf(ParameterImpl.class, PhpStubElementTypes.PARAMETER.createPsi(plainRead));
  }

  @Test
  void methodIndexesFollowTheDeclaredType() {
    // Each stub is indexed under `php.method` and then under return-type keys. `void` adds "non
    // never" and "void", `never` adds "non void" and "never", and `int` adds both "non" keys. The
    // type from `#Mfoo` adds none.
    assertEquals(List.of("php.method", "php.method.non.never.return.type", "php.method.void.return.type"), indexed("Run", PhpType.VOID));
    assertEquals(List.of("php.method", "php.method.non.void.return.type", "php.method.never.return.type"), indexed("Run", PhpType.NEVER));
    assertEquals(List.of("php.method", "php.method.non.never.return.type", "php.method.non.void.return.type"), indexed("Run", PhpType.INT));
    assertEquals(List.of("php.method"), indexed("Run", PhpType.from("#Mfoo")));
  }

  private static List<String> indexed(String name, PhpType declaredType) {
    // Only the name and declared type vary. Flags are zero and every other optional field is empty
    // or null.
    PhpMethodStubImpl stub = new PhpMethodStubImpl(null, PhpStubElementTypes.CLASS_METHOD, StringRef.fromString(name), (short)0, null, List.of(),
                                                   null, declaredType, null, null, null, null, new Int2ObjectOpenHashMap<>());
    List<String> keys = new ArrayList<>();
    PhpStubElementTypes.CLASS_METHOD.indexStub(stub, new IndexSink() {
      @Override
      public <Psi extends com.intellij.psi.PsiElement, K> void occurrence(StubIndexKey<K, Psi> indexKey, K value) {
        // Every key is given the lowercased name, so "Run" is indexed as "run".
        assertEquals("run", value);
        keys.add(indexKey.getName());
      }
    });
    return keys;
  }
}
