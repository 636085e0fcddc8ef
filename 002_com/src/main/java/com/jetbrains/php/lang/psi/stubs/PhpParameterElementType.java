/*
 * Turns a PHP parameter PSI element into a stub, writes that stub to the stub stream, reads it
 * back, and rebuilds PSI from it. createStub copies the name, flags, default value text, types,
 * promoted-field data, deprecation info, language level bounds and language type map from the PSI.
 * serialize writes these in a fixed order, and deserialize must read them in exactly that order.
 * The registry flag php.use.type.gist decides whether the inferred type is kept, and it is checked
 * separately on write and on read, so it must hold the same value both times or every later field
 * is read from the wrong offset.
 */
package com.jetbrains.php.lang.psi.stubs;

import com.intellij.openapi.util.registry.Registry;
import com.intellij.psi.stubs.StubElement;
import com.intellij.psi.stubs.StubInputStream;
import com.intellij.psi.stubs.StubOutputStream;
import com.intellij.util.ArrayUtil;
import com.intellij.util.io.StringRef;
import com.jetbrains.php.lang.psi.elements.Parameter;
import com.jetbrains.php.lang.psi.elements.PhpDeprecationAttributeOwner;
import com.jetbrains.php.lang.psi.elements.PhpModifier;
import com.jetbrains.php.lang.psi.elements.impl.ParameterImpl;
import com.jetbrains.php.lang.psi.elements.impl.PhpPromotedFieldParameterImpl;
import com.jetbrains.php.lang.psi.resolve.types.PhpType;
import com.jetbrains.php.lang.psi.resolve.types.PhpTypeInfo;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;

public class PhpParameterElementType extends PhpStubElementType<PhpParameterStub, Parameter> {
  public PhpParameterElementType(@NotNull String debugName) {
    super(debugName);
  }

  @Override
  public Parameter createPsi(@NotNull PhpParameterStub stub) {
    // Stubs recorded as promoted constructor parameters get PhpPromotedFieldParameterImpl; all
    // others get the plain ParameterImpl.
    return stub.isPromotedField() ? new PhpPromotedFieldParameterImpl(stub) : new ParameterImpl(stub);
  }

  @NotNull
  @Override
  public PhpParameterStub createStub(@NotNull Parameter psi, StubElement parentStub) {
    // With the gist flag on, the inferred type is passed as null and never stored; every other
    // argument matches the branch below. The casts require the PSI to be a ParameterImpl, or a
    // ClassCastException is thrown.
    if (Registry.is("php.use.type.gist")) {
      return new PhpParameterStubImpl(parentStub, this, StringRef.fromString(psi.getName()),
                                      PhpParameterStubImpl.packFlags(psi), null,
                                      StringRef.fromString(psi.getDefaultValuePresentation()),
                                      ((ParameterImpl)psi).getDeclaredTypeWithPrimitiveTypesNotTransformed(),
                                      ((ParameterImpl)psi).getDefaultValueType(),
                                      psi.isPromotedField(),
                                      ArrayUtil.indexOf(PhpModifier.Access.values(), psi.getPromotedFieldAccess()),
                                      ((ParameterImpl)psi).getDeprecationInfo(),
                                      StringRef.fromString(((ParameterImpl)psi).getAvailableInLanguageLevelFrom()),
                                      StringRef.fromString(((ParameterImpl)psi).getAvailableInLanguageLevelTo()),
                                      ParameterImpl.getLanguageLevelTypeMap(((ParameterImpl)psi)),
                                      ((ParameterImpl)psi).isComputableCompileTimeDefaultValue());
    }
    // Without the flag, the inferred type from PhpTypeInfo is stored. The access index is the
    // position of the promoted access in PhpModifier.Access.values(), or -1 from ArrayUtil.indexOf
    // when it is not among them.
    return new PhpParameterStubImpl(parentStub, this, StringRef.fromString(psi.getName()),
                                    PhpParameterStubImpl.packFlags(psi), PhpTypeInfo.getType(psi),
                                    StringRef.fromString(psi.getDefaultValuePresentation()),
                                    ((ParameterImpl)psi).getDeclaredTypeWithPrimitiveTypesNotTransformed(),
                                    ((ParameterImpl)psi).getDefaultValueType(),
                                    psi.isPromotedField(),
                                    ArrayUtil.indexOf(PhpModifier.Access.values(), psi.getPromotedFieldAccess()),
                                    ((ParameterImpl)psi).getDeprecationInfo(),
                                    StringRef.fromString(((ParameterImpl)psi).getAvailableInLanguageLevelFrom()),
                                    StringRef.fromString(((ParameterImpl)psi).getAvailableInLanguageLevelTo()),
                                    ParameterImpl.getLanguageLevelTypeMap(((ParameterImpl)psi)),
                                    ((ParameterImpl)psi).isComputableCompileTimeDefaultValue());
  }

  @Override
  public void serialize(@NotNull PhpParameterStub stub, @NotNull StubOutputStream dataStream) throws IOException {
    // Fields are written in a fixed order that deserialize reads back one for one, so adding,
    // removing or moving a write here needs the same change there.
    dataStream.writeName(stub.getName());
    // writeShort keeps only the low 16 bits of the packed flags.
    dataStream.writeShort(stub.getFlags());

    // Mirrors the check in deserialize: the inferred type is in the stream only when the gist flag
    // is off.
    if (!Registry.is("php.use.type.gist")) {
      writePhpType(dataStream, stub.getType());
    }

    dataStream.writeName(stub.getDefaultValuePresentation());
    writePhpType(dataStream, stub.getDeclaredType());
    writePhpType(dataStream, stub.getDefaultValueType());
    boolean promotedField = stub.isPromotedField();
    dataStream.writeBoolean(promotedField);
    // The access index follows only when the boolean is true, so a non-promoted parameter costs
    // just that one boolean here.
    if (promotedField) {
      dataStream.writeInt(stub.getPromotedFieldAccessIndex());
    }
    // These casts require the stub to be a PhpParameterStubImpl.
    PhpDeprecationAttributeOwner.PhpDeprecationInfo.write(((PhpParameterStubImpl)stub).getDeprecationInfo(), dataStream);
    dataStream.writeName(((PhpParameterStubImpl)stub).getAvailableInLanguageLevelFrom());
    dataStream.writeName(((PhpParameterStubImpl)stub).getAvailableInLanguageLevelTo());
    writeLanguageTypeMap(stub.getLanguageTypeMap(), dataStream);
    dataStream.writeBoolean(((PhpParameterStubImpl)stub).isComputableCompileTimeDefaultValue());
  }


  @NotNull
  @Override
  public PhpParameterStub deserialize(@NotNull StubInputStream dataStream, StubElement parentStub) throws IOException {
    StringRef name = dataStream.readName();
    // Stays null when the gist flag is on, matching a stub built by createStub in that mode.
    PhpType type = null;
    short flags = dataStream.readShort();

    if (!Registry.is("php.use.type.gist")) {
      type = readPhpType(dataStream);
    }

    StringRef defaultValuePresentation = dataStream.readName();
    PhpType declaredType = readPhpType(dataStream);
    PhpType defaultValueType = readPhpType(dataStream);
    boolean promotedField = dataStream.readBoolean();
    int promotedFieldAccessIndex = promotedField ? dataStream.readInt() : 1; /*default access index when the field is not promoted*/
    PhpDeprecationAttributeOwner.PhpDeprecationInfo deprecationInfo = PhpDeprecationAttributeOwner.PhpDeprecationInfo.read(dataStream);
    StringRef availableInLanguageLevelFrom = dataStream.readName();
    StringRef availableInLanguageLevelTo = dataStream.readName();
    PhpLanguageTypeMap map = readLanguageTypeMap(dataStream);
    boolean computableCompileTimeDefaultValue = dataStream.readBoolean();

    return new PhpParameterStubImpl(parentStub, this, name, flags, type, defaultValuePresentation, declaredType, defaultValueType,
                                    promotedField, promotedFieldAccessIndex, deprecationInfo, availableInLanguageLevelFrom, availableInLanguageLevelTo,
                                    map, computableCompileTimeDefaultValue);
  }
}
