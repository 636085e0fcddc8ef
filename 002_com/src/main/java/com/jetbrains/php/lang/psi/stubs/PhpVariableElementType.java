/*
 * Builds, stores and indexes stubs for PHP variables that are declarations not nested in a loop,
 * `if`, concatenation, method or field reference, argument list, method or function. `createStub`
 * records the name, an expression type, an inferred assigned type and file paths gathered from the
 * writes nearest the scope exit. Only the variable's first write, the first declaration found for
 * its name, gets a non-empty inferred type and file paths. `serialize` and `deserialize` must keep
 * the same field order. `inferredAssignedTypeToGlobalVariable` reads a stored stub value when one
 * exists, and otherwise computes the type and caches it on the element.
 */
package com.jetbrains.php.lang.psi.stubs;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.stubs.IndexSink;
import com.intellij.psi.stubs.StubElement;
import com.intellij.psi.stubs.StubInputStream;
import com.intellij.psi.stubs.StubOutputStream;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.util.CachedValueProvider;
import com.intellij.psi.util.CachedValuesManager;
import com.intellij.psi.util.PsiModificationTracker;
import com.intellij.util.ObjectUtils;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.io.StringRef;
import com.jetbrains.php.codeInsight.PhpScopeHolder;
import com.jetbrains.php.codeInsight.controlFlow.PhpControlFlowUtil;
import com.jetbrains.php.codeInsight.controlFlow.PhpInstructionProcessor;
import com.jetbrains.php.codeInsight.controlFlow.instructions.PhpAccessVariableInstruction;
import com.jetbrains.php.codeInsight.controlFlow.instructions.PhpArrayAccessInstruction;
import com.jetbrains.php.codeInsight.controlFlow.instructions.PhpExitPointInstruction;
import com.jetbrains.php.codeInsight.typeInference.PhpVariableInferredTypeAnalyzerProcessor;
import com.jetbrains.php.lang.PhpLangUtil;
import com.jetbrains.php.lang.parser.PhpElementTypes;
import com.jetbrains.php.lang.parser.PhpStubElementTypes;
import com.jetbrains.php.lang.psi.PhpPsiUtil;
import com.jetbrains.php.lang.psi.elements.PhpNamedElement;
import com.jetbrains.php.lang.psi.elements.PhpPsiElement;
import com.jetbrains.php.lang.psi.elements.Variable;
import com.jetbrains.php.lang.psi.elements.impl.PhpFilePathUtils;
import com.jetbrains.php.lang.psi.elements.impl.VariableImpl;
import com.jetbrains.php.lang.psi.resolve.types.PhpType;
import com.jetbrains.php.lang.psi.resolve.types.PhpTypeSignatureKey;
import com.jetbrains.php.lang.psi.stubs.indexes.PhpVariableIndex;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PhpVariableElementType extends PhpStubElementType<PhpVariableStub, Variable> {

  public PhpVariableElementType(@NotNull String debugName) {
    super(debugName);
  }

  @Override
  public Variable createPsi(@NotNull PhpVariableStub stub) {
    return new VariableImpl(stub);
  }

  @Override
  public @NotNull PhpVariableStub createStub(@NotNull Variable psi, StubElement parentStub) {
    // Goes into the stub's inferred-assigned-type slot; empty unless this element is the first
    // write or already carries a stub value.
    PhpType type = inferredAssignedTypeToGlobalVariable(psi);
    String name = psi.getName();
    // A later write reuses the inferred type of the first write, so every stub for one name
    // reports the same assigned type; a first write that is not a `Variable` casts to null and
    // yields `PhpType.EMPTY`.
    PhpType expressionType =
      isFirstWrite(psi) ? psi.getType() : inferredAssignedTypeToGlobalVariable(ObjectUtils.tryCast(resolveFirstWrite(psi), Variable.class));
    // The constructor takes the expression type before the inferred type, so `expressionType`
    // fills the stub's plain type and `type` fills the inferred one.
    return new PhpVariableStubImpl(parentStub,
                                   this,
                                   StringRef.fromString(name),
                                   expressionType,
                                   type,
                                   PhpNamedStubBase.packDocCommentPresence(psi),
                                   collectFilePathsFromLastWriters(psi));
  }

  /**
   * Reading the green stub avoids control-flow analysis on indexed files; the computed fallback is
   * cached and dropped on any PSI modification count change.
   */
  public static @NotNull PhpType inferredAssignedTypeToGlobalVariable(final @Nullable Variable variable) {
    if (null == variable) {
      return PhpType.EMPTY;
    }
    if (variable instanceof VariableImpl && ((VariableImpl)variable).getGreenStub() instanceof PhpVariableStubImpl stub) {
      return stub.getInferredAssignedType();
    }
    return CachedValuesManager.getCachedValue(variable,
                          () -> CachedValueProvider.Result.create(
                            doInferredAssignedTypeToGlobalVariable(variable),
                            PsiModificationTracker.MODIFICATION_COUNT
                          ));
  }

  /**
   * Walks predecessors back from the scope's exit point and records the locally evaluated file
   * paths of each matching write it meets, returning false there so the walk does not continue
   * past that write.
   */
  private static @NotNull List<List<PhpFilePathUtils.PhpFilePathDescriptor>> collectFilePathsFromLastWriters(Variable variable) {
    if (!isFirstWrite(variable)) {
      return Collections.emptyList();
    }

    PhpScopeHolder scopeHolder = PhpPsiUtil.getScopeHolder(variable);
    // A variable with no enclosing scope holder has no control flow to walk, so it stores no
    // paths.
    if (scopeHolder == null) return Collections.emptyList();

    List<List<PhpFilePathUtils.PhpFilePathDescriptor>> res = new ArrayList<>();
    PhpControlFlowUtil.processPredecessors(scopeHolder.getControlFlow().getExitPoint(), false, new PhpInstructionProcessor() {
      @Override
      public boolean processAccessVariableInstruction(PhpAccessVariableInstruction instruction) {
        if (PhpLangUtil.equalsVariableNames(instruction.getVariableName(), variable.getName()) &&
            instruction.getAccess().isWrite()) {
          res.addAll(PhpFilePathUtils.evaluateLocally(instruction.getAnchor()));
          return false;
        }
        return super.processAccessVariableInstruction(instruction);
      }
    });

    return res;
  }

  /**
   * Returns, in priority order: nothing for a non-first write, the doc type if present, the
   * declared type when no scope holder or access instruction exists, and otherwise the type found
   * by running the analyzer from the exit point.
   */
  private static @NotNull PhpType doInferredAssignedTypeToGlobalVariable(Variable variable) {
    if (!isFirstWrite(variable.getNode())) {
      return PhpType.EMPTY;
    }
    PhpType docType = variable.getDocType();
    if (!docType.isEmpty()) {
      return docType;
    }

    PhpAccessVariableInstruction accessInstruction = PhpControlFlowUtil.getAccessInstruction(variable, PhpAccessVariableInstruction.class);
    final PhpScopeHolder scopeHolder = PhpPsiUtil.getScopeHolder(variable);
    if (scopeHolder == null || accessInstruction == null) {
      return variable.getType();
    }

    final PhpExitPointInstruction exitPoint = scopeHolder.getControlFlow().getExitPoint();
    final PhpVariableInferredTypeAnalyzerProcessor processor =
      new PhpVariableInferredTypeAnalyzerProcessor(variable, variable.getName(), scopeHolder, exitPoint) {
        // Array accesses go through `doProcessArrayAccess`, so element writes on the variable also
        // feed the inferred type.
        @Override
        public boolean processArrayAccessInstruction(PhpArrayAccessInstruction instruction) {
          return doProcessArrayAccess(instruction);
        }
      };

    PhpVariableInferredTypeAnalyzerProcessor.inferType(processor, variable, variable.getName(), scopeHolder, exitPoint);

    final PhpType inferredType = processor.getType();
    // Removes variable signatures whose name after the first two characters is this variable's
    // own, so the result never points back at itself.
    final PhpType typeWithoutVariableSignature =
      inferredType.filterOut(t -> PhpTypeSignatureKey.VARIABLE.isSigned(t) &&
                                  PhpLangUtil.equalsVariableNames(t.substring(2), variable.getName()));

    // True when a self-signature was removed or nothing was inferred; for example {self-signature,
    // `\Foo`} filters to {`\Foo`}, sizes 2 and 1 differ, so the variable's own type is added to
    // `\Foo`.
    final boolean originalDeclarationReached =
      (typeWithoutVariableSignature.size() != inferredType.size()) || inferredType.isEmpty();

    return originalDeclarationReached ? new PhpType().add(typeWithoutVariableSignature).add(variable.getType()) : typeWithoutVariableSignature;
  }

  /**
   * Writes name, type, flags, inferred assigned type, then file paths; `deserialize` reads in
   * exactly this order, and the casts require a `PhpVariableStubImpl`.
   */
  @Override
  public void serialize(@NotNull PhpVariableStub stub, @NotNull StubOutputStream dataStream) throws IOException {
    dataStream.writeName(stub.getName());
    writePhpType(dataStream, stub.getType());
    dataStream.writeShort(stub.getFlags());
    writePhpType(dataStream, ((PhpVariableStubImpl)stub).getInferredAssignedType());
    PhpConstantElementTypeBase.writeFilePaths(dataStream, ((PhpVariableStubImpl)stub).getFilePaths());
  }

  @Override
  public @NotNull PhpVariableStub deserialize(@NotNull StubInputStream dataStream, StubElement parentStub) throws IOException {
    StringRef name = dataStream.readName();
    PhpType type = readPhpType(dataStream);
    short flags = dataStream.readShort();
    PhpType inferredAssignedType = readPhpType(dataStream);
    List<List<PhpFilePathUtils.PhpFilePathDescriptor>> filePaths = PhpConstantElementTypeBase.readFilePaths(dataStream);
    // Arguments follow the constructor order, so the second type read becomes the inferred
    // assigned type.
    return new PhpVariableStubImpl(parentStub, this, name, type, inferredAssignedType, flags, filePaths);
  }

  @Override
  public boolean shouldCreateStub(ASTNode node) {
    return isApplicableForStub(node);
  }

  private static boolean isFirstWrite(ASTNode node) {
    return isFirstWrite((PhpPsiElement)node.getPsi());
  }

  /**
   * Compares by identity; when no declaration is collected the first item is null, so the result
   * is false.
   */
  private static boolean isFirstWrite(PhpPsiElement variable) {
    return variable == resolveFirstWrite(variable);
  }

  private static PhpNamedElement resolveFirstWrite(PhpPsiElement variable) {
    return ContainerUtil.getFirstItem(VariableImpl.collectDeclarations(variable, false, variable.getName()));
  }

  /**
   * Rejects non-`VARIABLE` nodes, then any node with a rejected ancestor up to the root, and keeps
   * only declarations among the rest.
   */
  public static boolean isApplicableForStub(ASTNode node) {
    if (node.getElementType() != PhpStubElementTypes.VARIABLE) {
      return false;
    }

    for (ASTNode parent = node.getTreeParent(); parent != null; parent = parent.getTreeParent()) {
      IElementType elementType = parent.getElementType();

      if (
        elementType == PhpElementTypes.WHILE ||
        elementType == PhpElementTypes.DO_WHILE ||
        elementType == PhpElementTypes.FOR ||
        elementType == PhpElementTypes.FOREACH ||
        elementType == PhpElementTypes.IF ||
        elementType == PhpElementTypes.CONCATENATION_EXPRESSION ||
        elementType == PhpElementTypes.METHOD_REFERENCE ||
        elementType == PhpElementTypes.FIELD_REFERENCE ||
        elementType == PhpElementTypes.PARAMETER_LIST) {
        return false;
      }

      // Variables inside a method or function body never get stubs, which limits stubs to
      // file-level assignments.
      if (elementType == PhpStubElementTypes.CLASS_METHOD || elementType == PhpStubElementTypes.FUNCTION) {
        return false;
      }
    }
    PsiElement element = node.getPsi();
    return ((Variable)element).isDeclaration();
  }

  /**
   * Indexes by name only; a stub with a null name adds no index entry.
   */
  @Override
  public void indexStub(@NotNull PhpVariableStub stub, @NotNull IndexSink sink) {
    final String shortName = stub.getName();

    if (shortName != null) {
      sink.occurrence(PhpVariableIndex.KEY, shortName);
    }
  }
}
