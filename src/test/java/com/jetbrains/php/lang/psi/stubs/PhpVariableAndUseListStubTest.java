/*
 * Tests the stubs of variables and use lists. A variable stub is round-tripped through
 * `PhpStubSerializationTest.roundTrip` and must keep its name, types, nested file path lists and
 * doc comment flag. For use lists, small composite trees show that a stub is wanted only when the
 * list sits inside a class. A use-list stub also survives serialization with its stub type intact.
 */
package com.jetbrains.php.lang.psi.stubs;

import com.intellij.psi.impl.source.tree.CompositeElement;
import com.intellij.util.io.StringRef;
import com.jetbrains.php.lang.parser.PhpElementTypes;
import com.jetbrains.php.lang.parser.PhpStubElementTypes;
import com.jetbrains.php.lang.psi.elements.impl.PhpFilePathUtils.PhpFilePathDescriptor;
import com.jetbrains.php.lang.psi.resolve.types.PhpType;
import org.junit.jupiter.api.Test;

import java.io.IOException;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class PhpVariableAndUseListStubTest {
  @Test
  void variableStubKeepsTypesAndFilePaths() throws IOException {
    // The second inner list is empty, so the round trip must keep empty groups as well as their
    // position.
    List<List<PhpFilePathDescriptor>> paths = List.of(List.of(new PhpFilePathDescriptor("a.php"), new PhpFilePathDescriptor("b.php")), List.of());
    // Flag `0x2000` is the only flag set, and after reading it shows up as `hasDocComment`.
    PhpVariableStubImpl stub = new PhpVariableStubImpl(null, PhpStubElementTypes.VARIABLE, StringRef.fromString("config"), PhpType.ARRAY,
                                                       PhpType.from("\\array", "\\null"), (short)0x2000, paths);
    PhpVariableStubImpl read = (PhpVariableStubImpl)PhpStubSerializationTest.roundTrip(PhpStubElementTypes.VARIABLE, stub);
    assertEquals("config", read.getName());
    assertEquals(PhpType.ARRAY, read.getType());
    assertEquals(PhpType.from("\\array", "\\null"), read.getInferredAssignedType());
    assertEquals(paths, read.getFilePaths());
    assertTrue(read.hasDocComment());
  }

  @Test
  void useListsGetStubsOnlyInsideClasses() throws IOException {
    // Two trees: a use list directly under a class node, and one under a statement node.
    CompositeElement inClass = new CompositeElement(PhpStubElementTypes.CLASS);
    CompositeElement useInClass = new CompositeElement(PhpStubElementTypes.USE_LIST);
    inClass.addChild(useInClass);
    CompositeElement statement = new CompositeElement(PhpElementTypes.STATEMENT);
    CompositeElement useInFile = new CompositeElement(PhpStubElementTypes.USE_LIST);
    statement.addChild(useInFile);
    assertTrue(PhpStubElementTypes.USE_LIST.shouldCreateStub(useInClass));
    assertFalse(PhpStubElementTypes.USE_LIST.shouldCreateStub(useInFile));
    // A use-list stub with no parent still reads back as a `USE_LIST` stub.
    assertSame(PhpStubElementTypes.USE_LIST, PhpStubSerializationTest.roundTrip(PhpStubElementTypes.USE_LIST, new PhpUseListStubImpl(null)).getStubType());
  }
}
