/*
 * Builds small PSI trees by hand, whose expressions report fixed types, and runs the illegal array
 * key, foreach argument and parameter signature checks on them.
 */
package com.jetbrains.php.lang.inspections;

import com.intellij.codeInspection.ProblemsHolder;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.impl.source.tree.CompositeElement;
import com.intellij.psi.impl.source.tree.LeafPsiElement;
import com.intellij.psi.tree.IElementType;
import com.intellij.util.Processor;
import com.intellij.util.io.StringRef;
import com.jetbrains.php.lang.PhpLanguage;
import com.jetbrains.php.lang.lexer.PhpTokenTypes;
import com.jetbrains.php.lang.parser.PhpElementTypes;
import com.jetbrains.php.lang.parser.PhpStubElementTypes;
import com.jetbrains.php.lang.psi.elements.ForeachStatement;
import com.jetbrains.php.lang.psi.elements.Parameter;
import com.jetbrains.php.lang.psi.elements.PhpPsiElement;
import com.jetbrains.php.lang.psi.elements.impl.ParameterImpl;
import com.jetbrains.php.lang.psi.elements.impl.PhpExpressionImpl;
import com.jetbrains.php.lang.psi.elements.impl.PhpPsiElementImpl;
import com.jetbrains.php.lang.psi.resolve.types.PhpType;
import com.jetbrains.php.lang.psi.stubs.PhpParameterStubImpl;
import com.jetbrains.php.lang.psi.visitors.PhpElementVisitor;
import org.junit.jupiter.api.Test;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class PhpTypeInspectionsTest {
  /**
   * Reports the type it was built with, whatever its tree holds; PhpClassMemberVisitorsTest also
   * uses it.
   */
  static class TypedExpression extends PhpExpressionImpl {
    private final PhpType myType;

    TypedExpression(ASTNode node, PhpType type) {
      super(node);
      myType = type;
    }

    @Override
    public PhpType getType() {
      return myType;
    }
  }

  /**
   * The foreach argument is its first PSI child, and accept goes straight to visitPhpForeach. The
   * cast means only a PhpElementVisitor can visit it.
   */
  static class Foreach extends PhpPsiElementImpl implements ForeachStatement {
    Foreach(ASTNode node) {
      super(node);
    }

    @Override
    public PhpPsiElement getArgument() {
      return getFirstPsiChild();
    }

    @Override
    public void accept(PsiElementVisitor visitor) {
      ((PhpElementVisitor)visitor).visitPhpForeach(this);
    }
  }

  /**
   * The element type is ad hoc; the "x" leaf gives the node its text.
   */
  static CompositeElement typed(PhpType type) {
    CompositeElement node = new CompositeElement(new IElementType("EXPR", PhpLanguage.INSTANCE));
    node.setPsi(new TypedExpression(node, type));
    node.addChild(new LeafPsiElement(PhpTokenTypes.IDENTIFIER, "x"));
    return node;
  }

  /**
   * Only this one node accepts the visitor, with no walk into children, so the node given must be
   * the one the inspection looks at.
   */
  static int problems(PhpInspection inspection, CompositeElement node, boolean onTheFly) {
    ProblemsHolder holder = new ProblemsHolder(null, onTheFly);
    node.getPsi().accept(inspection.buildVisitor(holder, onTheFly));
    return holder.getResults().size();
  }

  @Test
  void arrayKeyOfArrayTypeIsReported() {
    // A plain array key type is reported; a union with string, or a class type, is not.
    for (PhpType type : new PhpType[]{PhpType.ARRAY, PhpType.from("\\array", "\\string"), PhpType.from("#C\\Foo")}) {
      CompositeElement key = new CompositeElement(PhpElementTypes.ARRAY_KEY);
      key.setPsi(new PhpPsiElementImpl(key));
      key.addChild(typed(type));
      int expected = type.equals(PhpType.ARRAY) ? 1 : 0;
      assertEquals(expected, problems(new PhpIllegalArrayKeyTypeInspection(), key, true), type.toString());
    }
  }

  @Test
  void foreachOverScalarsIsReported() {
    // A single holder is shared by every case, so the problems build up and are checked together
    // at the end.
    ProblemsHolder holder = new ProblemsHolder(null, true);
    // string and int|bool are reported; int|array is not, since one of its types is an array, and
    // an empty type is not reported either.
    for (PhpType type : new PhpType[]{PhpType.STRING, PhpType.from("\\int", "\\bool"), PhpType.from("\\int", "\\array"), PhpType.EMPTY}) {
      CompositeElement foreach = new CompositeElement(PhpElementTypes.FOREACH);
      foreach.setPsi(new Foreach(foreach));
      foreach.addChild(typed(type));
      foreach.getPsi().accept(new PhpWrongForeachArgumentTypeInspection().buildVisitor(holder, true));
    }
    assertEquals(List.of("Foreach argument of type \\string cannot be iterated", "Foreach argument of type \\int|\\bool cannot be iterated"),
                 holder.getResults().stream().map(p -> p.getDescriptionTemplate()).toList());
  }

  @Test
  @SuppressWarnings("unchecked")
  void everyOptionalParameterMayBeLeftOut() throws ReflectiveOperationException {
    Parameter a = parameter("a", false), b = parameter("b", true), c = parameter("c", true);
    List<String> signatures = new ArrayList<>();
    // The method is private and static, so it is reached by reflection and invoked with a null
    // receiver.
    Method collect = PhpParamsInspection.class.getDeclaredMethod("collectSignatureVariants", Parameter[].class, Processor.class);
    collect.setAccessible(true);
    collect.invoke(null, new Parameter[]{a, b, c}, (Processor<List<Parameter>>)sig -> {
      signatures.add(String.join(",", sig.stream().map(Parameter::getName).toList()));
      // Returning true lets the search go on to the next variant.
      return true;
    });
    // With optional b and c, the variants come as all three, then without b, then without c, then
    // without both.
    assertEquals(List.of("a,b,c", "a,c", "a,b", "a"), signatures);
  }

  private static Parameter parameter(String name, boolean optional) {
    // The fourth argument carries the optional flag, as 1 or 0 in a short.
    return new ParameterImpl(new PhpParameterStubImpl(null, PhpStubElementTypes.PARAMETER, StringRef.fromString(name), (short)(optional ? 1 : 0),
                                                      null, null, PhpType.EMPTY, PhpType.EMPTY, false, 0, null, null, null, null, false));
  }
}
