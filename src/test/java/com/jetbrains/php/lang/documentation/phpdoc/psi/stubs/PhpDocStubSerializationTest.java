/*
 * Writes PhpDoc stubs with their element type's serializer and reads them back, to check that
 * fields, nulls and parent links survive.
 */
package com.jetbrains.php.lang.documentation.phpdoc.psi.stubs;

import com.intellij.psi.stubs.IStubElementType;
import com.intellij.psi.stubs.StubElement;
import com.intellij.psi.stubs.StubInputStream;
import com.intellij.psi.stubs.StubOutputStream;
import com.intellij.util.io.StringRef;
import com.jetbrains.php.lang.documentation.phpdoc.parser.PhpDocElementTypes;
import com.jetbrains.php.lang.documentation.phpdoc.psi.tags.PhpDocTag;
import com.jetbrains.php.lang.psi.resolve.types.PhpType;
import org.junit.jupiter.api.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import static org.junit.jupiter.api.Assertions.*;

class PhpDocStubSerializationTest {
  /**
   * The stream is closed by try-with-resources before the bytes are read back, and the stub is
   * rebuilt under the given parent.
   */
  static <S extends StubElement<?>> S roundTrip(IStubElementType<S, ?> type, S stub, StubElement parent) throws IOException {
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    try (StubOutputStream out = new StubOutputStream(bytes)) {
      type.serialize(stub, out);
    }
    // Passing a parent attaches the new stub to it; passing null gives a stub with no parent.
    return type.deserialize(new StubInputStream(new ByteArrayInputStream(bytes.toByteArray())), parent);
  }

  @Test
  void paramTagWithoutVarNameReadsBackAsFresh() throws IOException {
    PhpDocParamTagStubImpl fresh = new PhpDocParamTagStubImpl(null, PhpDocElementTypes.phpDocParamTag, StringRef.fromString("@param"),
                                                              PhpType.INT, null, null);
    PhpDocParamTagStubImpl read = (PhpDocParamTagStubImpl)roundTrip(PhpDocElementTypes.phpDocParamTag, fresh, null);
    assertEquals("@param", read.getName());
    assertEquals(PhpType.INT, read.getType());
    // The null value from the fifth constructor argument survives the round trip as null.
    assertNull(read.getValue());
    assertNull(fresh.getVarName());
    // The variable name, the sixth argument, stays null both before and after the round trip.
    assertNull(read.getVarName());

    PhpDocParamTagStubImpl named = new PhpDocParamTagStubImpl(null, PhpDocElementTypes.phpDocParamTag, StringRef.fromString("@param"),
                                                              PhpType.INT, StringRef.fromString("v"), StringRef.fromString("$a"));
    PhpDocParamTagStubImpl namedRead = (PhpDocParamTagStubImpl)roundTrip(PhpDocElementTypes.phpDocParamTag, named, null);
    // With values set, the sixth argument comes back as the variable name and the fifth as the
    // value.
    assertEquals("$a", namedRead.getVarName());
    assertEquals("v", namedRead.getValue());
  }

  @Test
  void commentStubHoldsItsTagStubs() throws IOException {
    // The comment stub has no parent, so it becomes the root for the tag read below.
    PhpDocCommentStub comment = roundTrip(PhpDocElementTypes.DOC_COMMENT, new PhpDocCommentStubImpl(null, PhpDocElementTypes.DOC_COMMENT), null);
    // Reading the tag with the comment as parent is what adds it to the comment's children.
    PhpDocTagStub tag = roundTrip(PhpDocElementTypes.phpDocTag,
                                  new PhpDocTagStubImpl(null, PhpDocElementTypes.phpDocTag, StringRef.fromString("@deprecated"), null,
                                                        StringRef.fromString("since 8")), comment);
    assertSame(comment, tag.getParentStub());
    assertEquals(1, comment.getChildrenStubs().size());
    // Tags are found by their full name, including "@".
    PhpDocTag[] found = comment.getPsi().getTagElementsByName("@deprecated");
    assertEquals(1, found.length);
    assertEquals("since 8", found[0].getTagValue());
    // A name with no matching tag gives an empty array, not null.
    assertEquals(0, comment.getPsi().getTagElementsByName("@param").length);
  }
}
