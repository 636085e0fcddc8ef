/*
 * Turns a PHP method's PSI into a compact stub, writes that stub to a binary stream and reads it
 * back, and adds its name to several stub indexes. createStub gathers the name, packed flags,
 * declared type, doc exceptions, deprecation data, language-level bounds, per-language type map
 * and custom index map. serialize writes those fields in a fixed order, and deserialize must read
 * them in exactly the same order. The registry flag "php.use.type.gist" decides whether the
 * inferred type is part of the stub, so it must have the same value at write and read time or
 * every later field is read from the wrong position. indexStub keys every index entry by the
 * lower-cased method name.
 */
package com.jetbrains.php.lang.psi.stubs;

import com.intellij.openapi.util.registry.Registry;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.stubs.IndexSink;
import com.intellij.psi.stubs.StubElement;
import com.intellij.psi.stubs.StubIndexExtension;
import com.intellij.psi.stubs.StubInputStream;
import com.intellij.psi.stubs.StubOutputStream;
import com.intellij.util.ArrayUtilRt;
import com.intellij.util.io.StringRef;
import com.jetbrains.php.lang.psi.elements.Function;
import com.jetbrains.php.lang.psi.elements.Method;
import com.jetbrains.php.lang.psi.elements.PhpDeprecationAttributeOwner;
import com.jetbrains.php.lang.psi.elements.impl.MethodImpl;
import com.jetbrains.php.lang.psi.elements.impl.ParameterImpl;
import com.jetbrains.php.lang.psi.elements.impl.PhpNamedElementImpl;
import com.jetbrains.php.lang.psi.resolve.types.PhpType;
import com.jetbrains.php.lang.psi.resolve.types.PhpTypeInfo;
import com.jetbrains.php.lang.psi.stubs.indexes.PhpCustomFunctionIndex;
import com.jetbrains.php.lang.psi.stubs.indexes.PhpCustomFunctionPredicateIndex;
import com.jetbrains.php.lang.psi.stubs.indexes.PhpMethodIndex;
import com.jetbrains.php.lang.psi.stubs.indexes.PhpMethodNeverReturnTypeIndex;
import com.jetbrains.php.lang.psi.stubs.indexes.PhpMethodNonNeverReturnTypeIndex;
import com.jetbrains.php.lang.psi.stubs.indexes.PhpMethodNonVoidReturnTypeIndex;
import com.jetbrains.php.lang.psi.stubs.indexes.PhpMethodVoidReturnTypeIndex;
import com.jetbrains.php.lang.psi.stubs.indexes.PhpMethodWithCustomIndexMapTypeIndex;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collection;
import java.util.stream.Collectors;

import one.util.streamex.StreamEx;

import org.jetbrains.annotations.NotNull;

public class PhpMethodElementType extends PhpStubElementType<PhpMethodStub, Method> {

  public PhpMethodElementType(@NotNull String debugName) {
    super(debugName);
  }

  @Override
  public Method createPsi(@NotNull final PhpMethodStub stub) {
    return new MethodImpl(stub);
  }

  @NotNull
  @Override
  public PhpMethodStub createStub(@NotNull final Method psi, final StubElement parentStub) {
    // With the type gist enabled, the inferred-type argument is null and nothing is computed here;
    // otherwise PhpTypeInfo.getType computes it from the PSI. Both branches pass the same
    // remaining arguments, and the casts require psi to be a MethodImpl.
    if (Registry.is("php.use.type.gist")) {
      return new PhpMethodStubImpl(parentStub, this, StringRef.fromString(psi.getName()), PhpMethodStubImpl.packFlags(psi), null,
                                   psi.getDocExceptions(), StringRef.fromString(PhpNamedElementImpl.getDeprecatedSinceVersion(psi)), psi.getDeclaredType(),
                                   ((MethodImpl)psi).getDeprecationInfo(),
                                   StringRef.fromString(((MethodImpl)psi).getAvailableInLanguageLevelFrom()),
                                   StringRef.fromString(((MethodImpl)psi).getAvailableInLanguageLevelTo()), ParameterImpl.getLanguageLevelTypeMap((MethodImpl)psi),
                                   PhpCustomFunctionIndex.getCustomIndexMapFromAST(psi));
    }

    return new PhpMethodStubImpl(parentStub, this, StringRef.fromString(psi.getName()), PhpMethodStubImpl.packFlags(psi), PhpTypeInfo.getType(psi),
                                 psi.getDocExceptions(), StringRef.fromString(PhpNamedElementImpl.getDeprecatedSinceVersion(psi)), psi.getDeclaredType(),
                                 ((MethodImpl)psi).getDeprecationInfo(),
                                 StringRef.fromString(((MethodImpl)psi).getAvailableInLanguageLevelFrom()),
                                 StringRef.fromString(((MethodImpl)psi).getAvailableInLanguageLevelTo()), ParameterImpl.getLanguageLevelTypeMap((MethodImpl)psi),
                                 PhpCustomFunctionIndex.getCustomIndexMapFromAST(psi));
  }

  /**
   * Picks the registered stub index extensions that are PhpCustomFunctionPredicateIndex instances
   * and accept the given function, and collects them into a new list that is empty when none
   * match.
   */
  public static Collection<PhpCustomFunctionPredicateIndex> getPredicates(Function psi) {
    return StreamEx.of(StubIndexExtension.EP_NAME).select(PhpCustomFunctionPredicateIndex.class)
      .filter(p -> p.accepts(psi)).collect(Collectors.toList());
  }

  @Override
  public void serialize(@NotNull final PhpMethodStub stub, @NotNull final StubOutputStream dataStream) throws IOException {
    // The order of the writes below is the stream format; deserialize reads the same fields in the
    // same order, so adding, removing or moving a field means changing both methods together.
    dataStream.writeName(stub.getName());
    // The flag bits come from PhpMethodStubImpl.packFlags plus the doc-comment and internal bits
    // defined in PhpNamedStubBase.
    dataStream.writeShort(stub.getFlags());
    // the inferred type is stored in the stub only when the type gist is disabled
    if (!Registry.is("php.use.type.gist")) {
      writePhpType(dataStream, stub.getType());
    }
    writePhpType(dataStream, stub.getDeclaredType());
    // The doc-exception collection is turned into an array because writeStringArray takes one.
    writeStringArray(dataStream, ArrayUtilRt.toStringArray(stub.getDocExceptions()));
    dataStream.writeName(stub.getDeprecatedSinceVersion());
    PhpDeprecationAttributeOwner.PhpDeprecationInfo.write(stub.getDeprecationInfo(), dataStream);
    dataStream.writeName(((PhpMethodStubImpl)stub).getAvailableInLanguageLevelFrom());
    dataStream.writeName(((PhpMethodStubImpl)stub).getAvailableInLanguageLevelTo());
    writeLanguageTypeMap(stub.getLanguageTypeMap(), dataStream);
    // The custom index map is the last field, read last by deserialize through the matching
    // readCustomIndexMap.
    PhpCustomFunctionIndex.writeCustomIndexMap(dataStream, ((PhpMethodStubImpl)stub).getCustomIndexMap());
  }

  @NotNull
  @Override
  public PhpMethodStub deserialize(@NotNull final StubInputStream dataStream, final StubElement parentStub) throws IOException {
    // type stays null when the gist flag is on, which matches the null that createStub passes in
    // that case.
    PhpType type = null;
    StringRef name = dataStream.readName();
    short flags = dataStream.readShort();
    if (!Registry.is("php.use.type.gist")) {
      type = readPhpType(dataStream);
    }
    PhpType declType = readPhpType(dataStream);
    // Arrays.asList wraps the array in a fixed-size list that becomes the stub's doc-exception
    // collection.
    String[] docExceptions = readStringArray(dataStream);
    StringRef deprecatedSinceRef = dataStream.readName();
    PhpDeprecationAttributeOwner.PhpDeprecationInfo deprecationInfo = PhpDeprecationAttributeOwner.PhpDeprecationInfo.read(dataStream);
    StringRef availableFrom = dataStream.readName();
    StringRef availableTo = dataStream.readName();
    PhpLanguageTypeMap languageTypeMap = readLanguageTypeMap(dataStream);
    Int2ObjectMap<Object> customIndexMap = PhpCustomFunctionIndex.readCustomIndexMap(dataStream);
    return new PhpMethodStubImpl(parentStub, this, name, flags, type, Arrays.asList(docExceptions), deprecatedSinceRef, declType,
                                 deprecationInfo, availableFrom, availableTo, languageTypeMap, customIndexMap);
  }

  @Override
  public void indexStub(@NotNull final PhpMethodStub stub, @NotNull final IndexSink sink) {
    // Names are lower-cased because PHP method names are case-insensitive, so lookups in these
    // indexes must lower-case their keys too; a null result skips all indexing.
    String shortName = StringUtil.toLowerCase(stub.getName());
    if (shortName != null) {
      sink.occurrence(PhpMethodIndex.KEY, shortName);
      // Only methods that carry a non-empty custom index map also go into
      // PhpMethodWithCustomIndexMapTypeIndex.
      if (stub instanceof PhpCustomIndexAwareStub && !((PhpCustomIndexAwareStub)stub).getCustomIndexMap().isEmpty()) {
        sink.occurrence(PhpMethodWithCustomIndexMapTypeIndex.KEY, shortName);
      }

      PhpType declaredType = stub.getDeclaredType();
      // An ambiguous declared type is left out of all four return-type indexes.
      if (!declaredType.isAmbiguous()) {
        // The two intersects checks add names whose declared type shares nothing with never or
        // void, while the equality checks below add names whose declared type is exactly never or
        // exactly void.
        if (!PhpType.intersects(declaredType, PhpType.NEVER)) {
          sink.occurrence(PhpMethodNonNeverReturnTypeIndex.KEY, shortName);
        }

        if (!PhpType.intersects(declaredType, PhpType.VOID)) {
          sink.occurrence(PhpMethodNonVoidReturnTypeIndex.KEY, shortName);
        }

        if (declaredType.equals(PhpType.NEVER)) {
          sink.occurrence(PhpMethodNeverReturnTypeIndex.KEY, StringUtil.toLowerCase(shortName));
        }
        else if (declaredType.equals(PhpType.VOID)) {
          sink.occurrence(PhpMethodVoidReturnTypeIndex.KEY, shortName);
        }
      }
    }
  }
}
