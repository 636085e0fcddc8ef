// Stand-in for the host's PHP element implementations: plain classes over the tree the stand-in parser builds, one a kind of element.
package com.jetbrains.php.lang.psi.elements.impl;

import com.intellij.lang.ASTNode;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.PsiReference;
import com.intellij.psi.ResolveResult;
import com.intellij.psi.impl.source.tree.LeafElement;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.util.PsiTreeUtil;
import com.jetbrains.php.lang.documentation.phpdoc.parser.PhpDocElementTypes;
import com.jetbrains.php.lang.documentation.phpdoc.psi.impl.PhpDocCommentImpl;
import com.jetbrains.php.lang.documentation.phpdoc.psi.impl.PhpDocTypeImpl;
import com.jetbrains.php.lang.documentation.phpdoc.psi.impl.tags.PhpDocParamTagImpl;
import com.jetbrains.php.lang.documentation.phpdoc.psi.impl.tags.PhpDocTagImpl;
import com.jetbrains.php.lang.lexer.PhpTokenTypes;
import com.jetbrains.php.lang.parser.PhpElementTypes;
import com.jetbrains.php.lang.psi.elements.*;
import com.jetbrains.php.lang.psi.resolve.types.PhpType;
import com.jetbrains.php.lang.psi.visitors.PhpElementVisitor;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public final class PhpElementsImpl {
  private PhpElementsImpl() {
  }

  /** The element the parser definition makes for a node of each kind. */
  public static @NotNull PsiElement create(@NotNull ASTNode node) {
    IElementType type = node.getElementType();
    if (type == PhpElementTypes.GROUP_STATEMENT) return new Group(node);
    if (type == PhpElementTypes.FOREACH) return new Foreach(node);
    if (type == PhpElementTypes.FOR) return new ForImpl(node);
    if (type == PhpElementTypes.WHILE) return new WhileImpl(node);
    if (type == PhpElementTypes.DO_WHILE) return new DoWhileImpl(node);
    // Else-if, switch, try and case nodes become a plain statement here. They lack the ElseIf,
    // PhpSwitch and Try interfaces that the real API gives them, so checks for those types never
    // match.
    if (PhpElementTypes.STATEMENTS.contains(type) || type == PhpElementTypes.ELSE_IF || type == PhpElementTypes.CONSTANTS ||
        type == PhpElementTypes.SWITCH || type == PhpElementTypes.TRY || type == PhpElementTypes.CASE || type == PhpElementTypes.CASE_DEFAULT) {
      return new StatementImpl(node);
    }
    if (type == PhpElementTypes.BINARY_EXPRESSION || type == PhpElementTypes.CONCATENATION_EXPRESSION) return new Binary(node);
    if (type == PhpElementTypes.UNARY_EXPRESSION) return new Unary(node);
    if (type == PhpElementTypes.PARENTHESIZED_EXPRESSION) return new ParenthesizedExpressionImpl(node);
    if (type == PhpElementTypes.ASSIGNMENT_EXPRESSION) return new Assignment(node);
    if (type == PhpElementTypes.STRING) return new StringLiteralExpressionImpl(node);
    if (type == PhpElementTypes.ARRAY_CREATION_EXPRESSION) return new ArrayCreationExpressionImpl(node);
    if (type == PhpElementTypes.HASH_ARRAY_ELEMENT) return new HashElement(node);
    if (type == PhpElementTypes.NUMBER) return new Number(node);
    if (type == PhpElementTypes.ISSET) return new Isset(node);
    // Ternaries, array accesses, closures and match expressions get only a plain expression here.
    // Unlike the real API, they are not a TernaryExpression, an ArrayAccessExpression or, for a
    // closure, a Function, so code or visitor methods looking for those kinds do not see them.
    if (type == PhpElementTypes.TERNARY_EXPRESSION || type == PhpElementTypes.ARRAY_ACCESS_EXPRESSION ||
        type == PhpElementTypes.CLOSURE || type == PhpElementTypes.MATCH_EXPRESSION) {
      return new PhpExpressionImpl(node);
    }
    if (type == com.jetbrains.php.lang.parser.PhpStubElementTypes.VARIABLE) return new VariableImpl(node);
    if (type == PhpElementTypes.CONSTANT_REF) return new ConstantRef(node);
    if (type == PhpElementTypes.CLASS_REFERENCE) return new ClassRef(node);
    if (type == PhpElementTypes.FUNCTION_CALL) return new FunctionRef(node);
    if (type == PhpElementTypes.METHOD_REFERENCE) return new MethodRef(node);
    if (type == PhpElementTypes.FIELD_REFERENCE) return new FieldRef(node);
    if (type == PhpElementTypes.CLASS_CONSTANT_REFERENCE) return new ClassConstantRef(node);
    if (type == PhpElementTypes.NAMESPACE_REFERENCE) return new NamespaceRef(node);
    if (type == PhpElementTypes.NEW_EXPRESSION) return new NewExpressionImpl(node);
    if (type == PhpElementTypes.PARAMETER_LIST) return new ParameterListImpl(node);
    if (type == com.jetbrains.php.lang.parser.PhpStubElementTypes.PARAMETER) return new ParameterImpl(node);
    if (type == com.jetbrains.php.lang.parser.PhpStubElementTypes.CLASS) return new PhpClassImpl(node);
    if (type == com.jetbrains.php.lang.parser.PhpStubElementTypes.CLASS_METHOD) return new MethodImpl(node);
    if (type == com.jetbrains.php.lang.parser.PhpStubElementTypes.FUNCTION) return new FunctionImpl(node);
    if (type == PhpElementTypes.CLASS_FIELD || type == PhpElementTypes.CLASS_CONSTANT) return new FieldImpl(node);
    if (type == PhpElementTypes.CONSTANT) return new ConstantImpl(node);
    if (type == PhpElementTypes.FIELD_TYPE) return new FieldType(node);
    if (type == PhpElementTypes.CLASS_CONSTANT_TYPE) return new ClassConstantType(node);
    if (type == PhpElementTypes.USE_LIST) return new PhpUseListImpl(node);
    if (type == PhpElementTypes.NAMESPACE) return new Namespace(node);
    if (type == PhpDocElementTypes.DOC_COMMENT) return new PhpDocCommentImpl(node);
    if (type == PhpDocElementTypes.phpDocParamTag) return new PhpDocParamTagImpl(node);
    if (type == PhpDocElementTypes.phpDocTag) return new PhpDocTagImpl(node);
    if (type == PhpDocElementTypes.phpDocType) return new PhpDocTypeImpl(node);
    // Every kind not listed above falls back to a bare element with no PHP-specific interface,
    // where the real API often has its own element class.
    return new PhpPsiElementImpl<>(node);
  }

  /** The child nodes that are elements of the language, not tokens. */
  static @NotNull List<PsiElement> psiChildren(@NotNull PsiElement element) {
    List<PsiElement> result = new ArrayList<>();
    for (PhpPsiElement child = ((PhpPsiElement)element).getFirstPsiChild(); child != null; child = child.getNextPsiSibling()) result.add(child);
    return result;
  }

  public static class StatementImpl extends PhpPsiElementImpl<com.intellij.psi.stubs.StubElement> implements Statement {
    public StatementImpl(@NotNull ASTNode node) {
      super(node);
    }
  }

  public static class Group extends StatementImpl implements GroupStatement {
    public Group(@NotNull ASTNode node) {
      super(node);
    }
  }

  public static class ForImpl extends StatementImpl implements For {
    public ForImpl(@NotNull ASTNode node) {
      super(node);
    }
  }

  public static class WhileImpl extends StatementImpl implements While {
    public WhileImpl(@NotNull ASTNode node) {
      super(node);
    }
  }

  public static class DoWhileImpl extends StatementImpl implements DoWhile {
    public DoWhileImpl(@NotNull ASTNode node) {
      super(node);
    }
  }

  public static class Foreach extends StatementImpl implements ForeachStatement {
    public Foreach(@NotNull ASTNode node) {
      super(node);
    }

    /** The iterated expression: the first element after the parenthesis. */
    @Override
    public @Nullable PhpPsiElement getArgument() {
      return getFirstPsiChild();
    }

    @Override
    public void accept(@NotNull PsiElementVisitor visitor) {
      if (visitor instanceof PhpElementVisitor phpVisitor) phpVisitor.visitPhpForeach(this); else visitor.visitElement(this);
    }
  }

  public static class Binary extends PhpExpressionImpl implements BinaryExpression {
    public Binary(@NotNull ASTNode node) {
      super(node);
    }

    @Override
    public @Nullable PsiElement getLeftOperand() {
      return getFirstPsiChild();
    }

    @Override
    public @Nullable PsiElement getRightOperand() {
      PhpPsiElement left = getFirstPsiChild();
      return left == null ? null : left.getNextPsiSibling();
    }

    /** The operator token between the operands. */
    @Override
    public @Nullable PsiElement getOperation() {
      PsiElement left = getFirstPsiChild();
      for (PsiElement e = left == null ? null : left.getNextSibling(); e != null; e = e.getNextSibling()) {
        if (e.getNode() instanceof LeafElement && e.getNode().getElementType() != com.intellij.psi.TokenType.WHITE_SPACE) return e;
      }
      return null;
    }

    @Override
    public @Nullable IElementType getOperationType() {
      PsiElement operation = getOperation();
      return operation == null ? null : operation.getNode().getElementType();
    }
  }

  public static class Unary extends PhpExpressionImpl implements UnaryExpression {
    public Unary(@NotNull ASTNode node) {
      super(node);
    }

    @Override
    public PsiElement getValue() {
      return getFirstPsiChild();
    }

    /** The operator: the first token, or the last one of a postfix ++ or --. */
    @Override
    public PsiElement getOperation() {
      return getFirstChild() instanceof PhpPsiElement ? getLastChild() : getFirstChild();
    }
  }

  public static class Number extends PhpExpressionImpl {
    public Number(@NotNull ASTNode node) {
      super(node);
    }

    @Override
    public @NotNull PhpType getType() {
      return getNode().findChildByType(PhpTokenTypes.FLOAT_LITERAL) != null ? PhpType.FLOAT : PhpType.INT;
    }
  }

  public static class Isset extends PhpExpressionImpl implements PhpIsset {
    public Isset(@NotNull ASTNode node) {
      super(node);
    }

    /** The expressions between the parentheses. */
    @Override
    public @NotNull PhpExpression @NotNull [] getVariables() {
      return PsiTreeUtil.getChildrenOfTypeAsList(this, PhpExpression.class).toArray(new PhpExpression[0]);
    }
  }

  public static class Assignment extends PhpExpressionImpl implements AssignmentExpression {
    public Assignment(@NotNull ASTNode node) {
      super(node);
    }

    @Override
    public PhpPsiElement getVariable() {
      return getFirstPsiChild();
    }
  }

  public static class HashElement extends PhpPsiElementImpl<com.intellij.psi.stubs.StubElement> implements ArrayHashElement {
    public HashElement(@NotNull ASTNode node) {
      super(node);
    }

    @Override
    public @Nullable PhpPsiElement getKey() {
      PhpPsiElement key = getFirstPsiChild();
      return key == null ? null : key.getFirstPsiChild();
    }

    @Override
    public @Nullable PhpPsiElement getValue() {
      PhpPsiElement key = getFirstPsiChild();
      PhpPsiElement value = key == null ? null : key.getNextPsiSibling();
      return value == null ? null : value.getFirstPsiChild();
    }
  }

  public static class ParameterListImpl extends PhpPsiElementImpl<com.intellij.psi.stubs.StubElement> implements ParameterList {
    public ParameterListImpl(@NotNull ASTNode node) {
      super(node);
    }

    @Override
    public PsiElement[] getParameters() {
      return psiChildren(this).toArray(PsiElement.EMPTY_ARRAY);
    }
  }

  public static class ConstantImpl extends PhpNamedElementImpl<com.jetbrains.php.lang.psi.stubs.PhpNamedStub> implements Constant {
    public ConstantImpl(@NotNull ASTNode node) {
      super(node);
    }
  }

  public static class FieldType extends PhpPsiElementImpl<com.intellij.psi.stubs.StubElement> implements PhpFieldType {
    public FieldType(@NotNull ASTNode node) {
      super(node);
    }
  }

  public static class ClassConstantType extends PhpPsiElementImpl<com.intellij.psi.stubs.StubElement> implements PhpClassConstantType {
    public ClassConstantType(@NotNull ASTNode node) {
      super(node);
    }
  }

  public static class Namespace extends PhpNamedElementImpl<com.jetbrains.php.lang.psi.stubs.PhpNamedStub> implements PhpNamespace {
    public Namespace(@NotNull ASTNode node) {
      super(node);
    }

    /** The namespace's full name with a leading backslash, e.g. \A\B. */
    @Override
    public @NotNull String getFQN() {
      PhpPsiElement reference = getFirstPsiChild();
      String prefix = reference instanceof PhpNamespaceReference ? reference.getText() : "";
      return "\\" + com.intellij.openapi.util.text.StringUtil.trimStart(prefix, "\\") + (getName() == null ? "" : getName());
    }
  }

  public static class NewExpressionImpl extends PhpExpressionImpl implements NewExpression {
    public NewExpressionImpl(@NotNull ASTNode node) {
      super(node);
    }

    @Override
    public @Nullable ClassReference getClassReference() {
      return PsiTreeUtil.getChildOfType(this, ClassReference.class);
    }

    @Override
    public @Nullable ParameterList getParameterList() {
      return PsiTreeUtil.getChildOfType(this, ParameterList.class);
    }

    @Override
    public PsiElement @NotNull [] getParameters() {
      ParameterList list = getParameterList();
      return list == null ? PsiElement.EMPTY_ARRAY : list.getParameters();
    }

    @Override
    public void accept(@NotNull PsiElementVisitor visitor) {
      if (visitor instanceof PhpElementVisitor phpVisitor) phpVisitor.visitPhpNewExpression(this); else visitor.visitElement(this);
    }
  }

  /** A name used in code; resolving it needs the indexes of a full IDE, so it resolves to nothing here. */
  public abstract static class Reference extends PhpExpressionImpl implements PhpReference {
    protected Reference(@NotNull ASTNode node) {
      super(node);
    }

    @Override
    public String getName() {
      ASTNode name = getNameNode();
      return name == null ? null : com.intellij.openapi.util.text.StringUtil.trimStart(name.getText(), "$");
    }

    @Override
    public @Nullable ASTNode getNameNode() {
      ASTNode name = getNode().findChildByType(PhpTokenTypes.IDENTIFIER);
      return name != null ? name : getNode().findChildByType(PhpTokenTypes.VARIABLE);
    }

    /** The text of the namespace part, as written (e.g. "\A\B\" or "A\"). */
    @Override
    public @NotNull String getImmediateNamespaceName() {
      ASTNode namespace = getNode().findChildByType(PhpElementTypes.NAMESPACE_REFERENCE);
      return namespace == null ? "" : namespace.getText();
    }

    @Override
    public @NotNull String getNamespaceName() {
      String namespace = PhpReferenceImpl.findNamespaceName(getImmediateNamespaceName(), this);
      return namespace.endsWith("\\") ? namespace : namespace + "\\";
    }

    @Override
    public boolean isAbsolute() {
      return getImmediateNamespaceName().startsWith("\\");
    }

    @Override
    public @NotNull String getFQN() {
      return getNamespaceName() + getName();
    }

    @Override
    public @NotNull Collection<String> getSignatureParts() {
      return Collections.singletonList(getFQN());
    }

    @Override
    public @NotNull Collection<? extends PhpNamedElement> resolveLocal() {
      return Collections.emptyList();
    }

    /**
     * No type is inferred here, and the result is always empty. The real reference gives the type
     * of what it resolves to.
     */
    @Override
    public @NotNull PhpType resolveLocalType() {
      return PhpType.EMPTY;
    }

    @Override
    public @NotNull Collection<? extends PhpNamedElement> resolveGlobal(boolean incompleteCode) {
      return Collections.emptyList();
    }

    @Override
    public ResolveResult @NotNull [] multiResolve(boolean incompleteCode) {
      return ResolveResult.EMPTY_ARRAY;
    }

    @Override
    public @NotNull PsiElement getElement() {
      return this;
    }

    @Override
    public PsiReference getReference() {
      return this;
    }

    @Override
    public @NotNull TextRange getRangeInElement() {
      ASTNode name = getNameNode();
      return name == null ? TextRange.from(0, getTextLength()) : TextRange.from(name.getStartOffset() - getNode().getStartOffset(), name.getTextLength());
    }

    @Override
    public @Nullable PsiElement resolve() {
      return null;
    }

    @Override
    public @NotNull String getCanonicalText() {
      return getFQN();
    }

    /**
     * Renaming and binding return this element and leave its text unchanged, whereas the real
     * reference rewrites its name in the tree.
     */
    @Override
    public PsiElement handleElementRename(@NotNull String newElementName) {
      return this;
    }

    @Override
    public PsiElement bindToElement(@NotNull PsiElement element) {
      return this;
    }

    /**
     * Always false here, because nothing resolves. The real reference compares its resolved
     * targets with the given element.
     */
    @Override
    public boolean isReferenceTo(@NotNull PsiElement element) {
      return false;
    }

    @Override
    public boolean isSoft() {
      return false;
    }

    public @Nullable PhpPsiElement getClassReference() {
      return getFirstPsiChild() instanceof PhpNamespaceReference ? null : getFirstPsiChild();
    }

    public boolean isStatic() {
      return getNode().findChildByType(PhpTokenTypes.SCOPE_RESOLUTION) != null;
    }

    /**
     * Always empty here, whatever classesOnly says. The real reference looks the classes up in the
     * index.
     */
    public @NotNull Collection<PhpClass> resolveClassesAndInterfaces(boolean classesOnly) {
      return Collections.emptyList();
    }

    public PsiElement[] getParameters() {
      ParameterList list = getParameterList();
      return list == null ? PsiElement.EMPTY_ARRAY : list.getParameters();
    }

    public ParameterList getParameterList() {
      return PsiTreeUtil.getChildOfType(this, ParameterList.class);
    }
  }

  public static class ConstantRef extends Reference implements ConstantReference {
    public ConstantRef(@NotNull ASTNode node) {
      super(node);
    }

    /** true, false and null have their types; another constant's type is known only by resolving it, which needs the index: mixed. */
    @Override
    public @NotNull PhpType getType() {
      String name = String.valueOf(getName()).toLowerCase(java.util.Locale.ROOT);
      if (name.equals("true") || name.equals("false")) return PhpType.BOOLEAN;
      return name.equals("null") ? PhpType.NULL : PhpType.MIXED;
    }
  }

  public static class ClassRef extends Reference implements ClassReference {
    public ClassRef(@NotNull ASTNode node) {
      super(node);
    }
  }

  public static class NamespaceRef extends Reference implements PhpNamespaceReference {
    public NamespaceRef(@NotNull ASTNode node) {
      super(node);
    }

    /** The namespace as written, with its backslashes (e.g. \A\B\ for \A\B\C), so that a name appended to it is qualified. */
    @Override
    public @NotNull String getFullName() {
      return getText();
    }
  }

  public static class FunctionRef extends Reference implements FunctionReference {
    public FunctionRef(@NotNull ASTNode node) {
      super(node);
    }

    @Override
    public void accept(@NotNull PsiElementVisitor visitor) {
      if (visitor instanceof PhpElementVisitor phpVisitor) phpVisitor.visitPhpFunctionCall(this); else visitor.visitElement(this);
    }
  }

  public static class MethodRef extends Reference implements MethodReference {
    public MethodRef(@NotNull ASTNode node) {
      super(node);
    }

    @Override
    public PhpExpression getClassReference() {
      return getFirstPsiChild() instanceof PhpExpression expression ? expression : null;
    }

    @Override
    public @Nullable ASTNode getNameNode() {
      return getNode().findChildByType(PhpTokenTypes.IDENTIFIER);
    }

    @Override
    public void accept(@NotNull PsiElementVisitor visitor) {
      if (visitor instanceof PhpElementVisitor phpVisitor) phpVisitor.visitPhpMethodReference(this); else visitor.visitElement(this);
    }
  }

  public static class FieldRef extends Reference implements FieldReference {
    public FieldRef(@NotNull ASTNode node) {
      super(node);
    }

    /** The field's name: the identifier after ->, or the variable after ::. */
    @Override
    public @Nullable ASTNode getNameNode() {
      ASTNode name = getNode().findChildByType(PhpTokenTypes.IDENTIFIER);
      if (name != null) return name;
      PsiElement last = getLastChild();
      return last instanceof Variable variable ? variable.getNode().getFirstChildNode() : null;
    }
  }

  public static class ClassConstantRef extends Reference implements ClassConstantReference {
    public ClassConstantRef(@NotNull ASTNode node) {
      super(node);
    }

    @Override
    public @Nullable ASTNode getNameNode() {
      ASTNode[] names = getNode().getChildren(com.intellij.psi.tree.TokenSet.create(PhpTokenTypes.IDENTIFIER));
      return names.length == 0 ? null : names[names.length - 1];
    }
  }
}
