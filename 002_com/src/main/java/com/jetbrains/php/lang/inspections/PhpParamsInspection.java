/*
 * Reports PHP calls whose argument count or argument types fit none of the callee's signatures.
 * The visitor resolves each function call, method call and new expression to candidate
 * declarations. It hands them, with the call's arguments, to checkCall. processSignatures expands
 * every resolved function into one parameter list per combination of its optional parameters, and
 * checkCall builds a problem map for each list. It then sorts the lists and registers problems
 * from the first list that is not an argument overflow, unless a list with no problems comes
 * before it.
 */
package com.jetbrains.php.lang.inspections;

import com.intellij.codeInspection.ProblemHighlightType;
import com.intellij.codeInspection.ProblemsHolder;
import com.intellij.lang.ASTNode;
import com.intellij.openapi.util.Pair;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementResolveResult;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.PsiPolyVariantReference;
import com.intellij.psi.ResolveResult;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.util.Processor;
import com.intellij.util.containers.HashMap;
import com.jetbrains.php.PhpBundle;
import com.jetbrains.php.PhpIndex;
import com.jetbrains.php.lang.documentation.phpdoc.psi.PhpDocMethod;
import com.jetbrains.php.lang.psi.elements.ClassReference;
import com.jetbrains.php.lang.psi.elements.Function;
import com.jetbrains.php.lang.psi.elements.FunctionReference;
import com.jetbrains.php.lang.psi.elements.Method;
import com.jetbrains.php.lang.psi.elements.MethodReference;
import com.jetbrains.php.lang.psi.elements.NewExpression;
import com.jetbrains.php.lang.psi.elements.Parameter;
import com.jetbrains.php.lang.psi.elements.ParameterList;
import com.jetbrains.php.lang.psi.elements.PhpClass;
import com.jetbrains.php.lang.psi.elements.PhpNamedElement;
import com.jetbrains.php.lang.psi.elements.PhpPsiElement;
import com.jetbrains.php.lang.psi.elements.PhpTraitUseRule;
import com.jetbrains.php.lang.psi.resolve.types.PhpType;
import com.jetbrains.php.lang.psi.visitors.PhpElementVisitor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;

public class PhpParamsInspection extends PhpInspection {
  public PhpParamsInspection() {
  }

  @NotNull
  @Override
  public String[] getGroupPath() {
    return GROUP_PATH_TYPE_COMPATIBILITY;
  }

  @Nls
  @NotNull
  @Override
  public String getDisplayName() {
    return "Parameter type";
  }

  @NotNull
  @Override
  public PsiElementVisitor buildVisitor(@NotNull final ProblemsHolder holder, boolean isOnTheFly) {
    PhpElementVisitor visitor = new PhpElementVisitor() {
      @Override
      public void visitPhpFunctionCall(FunctionReference reference) {
        ASTNode nameNode = reference.getNameNode();
        if (nameNode != null) {
          // multiResolve(false) can return several candidates, for example same-named functions,
          // and all of them are passed on so that any matching one can clear the call.
          PsiPolyVariantReference r = ((PsiPolyVariantReference)reference.getReference());
          ResolveResult[] results = r.multiResolve(false);
          ParameterList list = reference.getParameterList();
          // A call without a parameter list is treated as a call with zero arguments.
          PsiElement[] callParams = list != null ? list.getParameters() : PsiElement.EMPTY_ARRAY;
          checkCall(reference, results, callParams, holder);
        }
      }

      @Override
      public void visitPhpMethodReference(MethodReference call) {
        ASTNode nameNode = call.getNameNode();
        if (nameNode != null) {
          //skip method references within trait use rules like use A, B {B::someMethod insteadof A;}
          if(call.getParent() instanceof PhpTraitUseRule) {
            return;

          }
          PsiPolyVariantReference r = ((PsiPolyVariantReference)call.getReference());
          ResolveResult[] results = r.multiResolve(false);
          if (results.length > 0 && results[0].getElement() instanceof PhpDocMethod) {
            // unresolved call to PHPDoc method - needs to deep resolve
            results = ((PsiPolyVariantReference)call.getReference()).multiResolve(true);
          }
          ParameterList list = call.getParameterList();
          PsiElement[] callParams = list != null ? list.getParameters() : PsiElement.EMPTY_ARRAY;
          checkCall(call, results, callParams, holder);
        }
      }

      @Override
      public void visitPhpNewExpression(NewExpression expression) {
        ClassReference classReference = expression.getClassReference();
        if (classReference != null) {
          ResolveResult[] results = classReference.multiResolve(false);
          // Only a single resolve result is checked. A Method result is checked directly, while a
          // class is checked against its constructor, and a class without a constructor is not
          // checked at all.
          if (results.length == 1 && results[0].getElement() instanceof Method) {
            ParameterList list = expression.getParameterList();
            PsiElement[] callParams = list != null ? list.getParameters() : PsiElement.EMPTY_ARRAY;
            checkCall(expression, results, callParams, holder);
          }
          else if (results.length == 1 && results[0].getElement() instanceof PhpClass) {
            Method constructor = ((PhpClass)results[0].getElement()).getConstructor();
            if (constructor != null) {
              ParameterList list = expression.getParameterList();
              PsiElement[] callParams = list != null ? list.getParameters() : PsiElement.EMPTY_ARRAY;
              checkCall(expression, PsiElementResolveResult.createResults(constructor), callParams, holder);
            }
          }
        }
      }
    };

    return visitor;
  }

  private static void checkCall(final PhpPsiElement call, ResolveResult[] results, final PsiElement[] callParams, final ProblemsHolder holder) {
    // With no resolve results nothing is reported.
    if (results.length > 0) {
      // Argument types are computed once here and shared by every signature variant below, each
      // globalized against the call's project.
      final PhpType[] callTypes = new PhpType[callParams.length];
      for(int i = 0, paramsLength = callParams.length; i < paramsLength; i++)
      {
        PsiElement callParam = callParams[i];
        callTypes[i] = new PhpType().add(callParam).global(call.getProject());
      }

      final List<Pair<List<Parameter>, Map<PsiElement, Pair<ProblemHighlightType, String>>>> warnings =
        new ArrayList<Pair<List<Parameter>, Map<PsiElement, Pair<ProblemHighlightType, String>>>>();

      // Type names in messages are shown relative to the namespace of the nearest enclosing named
      // element, or the root namespace when there is none.
      PhpNamedElement pos = PsiTreeUtil.getParentOfType(call, PhpNamedElement.class);
      final String ns = pos != null ? pos.getNamespaceName() : "\\";

      processSignatures(results, new Processor<List<Parameter>>() {
        public boolean process(List<Parameter> declParams) {
          PhpIndex phpIndex = PhpIndex.getInstance(call.getProject());
          Map<PsiElement, Pair<ProblemHighlightType, String>> problems =
            new HashMap<PsiElement, Pair<ProblemHighlightType, String>>();
          // The map is added before it is filled, so a variant that fits still appears in warnings
          // with an empty map.
          warnings.add(new Pair<List<Parameter>, Map<PsiElement, Pair<ProblemHighlightType, String>>>(declParams, problems));

          // A null-valued entry marks the variant as taking fewer parameters than the call passes,
          // and the reporting loop passes over such variants.
          if (callParams.length > declParams.size()) {
            problems.put(call, null); // intentionally no error message and problem highlight type
            return true;
          }

          if (callParams.length < declParams.size()) {
            // The message names the first declared parameter that got no argument: two arguments
            // against ($a, $b, $c) name $c.
            problems.put(call, new Pair<ProblemHighlightType, String>(ProblemHighlightType.GENERIC_ERROR, holder.isOnTheFly() ? PhpBundle.message("inspection.missing_param", declParams.get(callParams.length).getName()) : "Required parameter missing"));
            return true;
          }

          for (int i = 0; i < declParams.size(); i++) {
            PhpType declType = declParams.get(i).getType().global(call.getProject());

            // Arguments of undefined type are not checked; the others must be convertible to the
            // globalized declared type according to isConvertibleFrom with the project index.
            if (callTypes.length > i && !callTypes[i].isUndefined()) {
              if (!declType.isConvertibleFrom(callTypes[i], phpIndex)) {
                problems.put(
                  callParams[i],
                  new Pair<ProblemHighlightType, String>(ProblemHighlightType.WEAK_WARNING, holder.isOnTheFly()
                    ? PhpBundle.message("inspection.wrong_param_type", callTypes[i].toStringRelativized(ns), declType.toStringRelativized(ns))
                    : "Parameter '#ref' type is not compatible with declaration")
                );
              }
            }
          }

          return true;
        }
      });

      // Orders variants by declared parameter count ascending, and equal counts by fewer problems
      // first. For two arguments against f($a, $b = 1, $c = 2) the order is [$a], then [$a, $b]
      // and [$a, $c] by problem count, then [$a, $b, $c].
      Collections.sort(warnings, new Comparator<Pair<List<Parameter>, Map<PsiElement, Pair<ProblemHighlightType, String>>>>() {
        public int compare(Pair<List<Parameter>, Map<PsiElement, Pair<ProblemHighlightType, String>>> o1,
                           Pair<List<Parameter>, Map<PsiElement, Pair<ProblemHighlightType, String>>> o2) {
          int sizeDiff = o1.getFirst().size() - o2.getFirst().size();
          return sizeDiff != 0 ? sizeDiff : o1.second.size() - o2.second.size();
        }
      });

      // The first variant with an empty map ends the loop with nothing reported. The first variant
      // without the overflow marker has all its problems registered and also ends it. In the
      // example above [$a] is passed over, so a two-parameter variant that fits suppresses every
      // report.
      for (Pair<List<Parameter>, Map<PsiElement, Pair<ProblemHighlightType, String>>> warning : warnings) {
        if (warning.getSecond().size() <= 0) {
          break;
        }
        // signatures with too many call arguments are skipped in favour of the next one
        if (!warning.getSecond().values().contains(null)) {
          for (Map.Entry<PsiElement, Pair<ProblemHighlightType, String>> problem : warning.getSecond().entrySet()) {
            holder.registerProblem(problem.getKey(), problem.getValue().second, problem.getValue().first);
          }

          break;
        }
      }
    }
  }

  /**
   * Only valid results that are Functions give signatures. A function with more than ten
   * parameters is skipped, which caps its variants at 2^10 = 1024; if every result is skipped,
   * warnings stays empty and nothing is reported.
   */
  private static void processSignatures(ResolveResult[] results, Processor<List<Parameter>> processor) {
    for (ResolveResult result : results) {
      if (result.getElement() instanceof Function && result.isValidResult()) {
        Function f = (Function)result.getElement();
        Parameter[] declParams = f.getParameters();
        if (declParams.length > 10) {
          continue;
        }
        collectSignatureVariants(declParams, processor);
      }
    }
  }

  /**
   * Builds every list that keeps all required parameters and keeps or drops each optional one, in
   * declaration order, so k optional parameters give 2^k lists. For ($a, $b = 1, $c = 2) the lists
   * end as [$a, $b, $c], [$a, $c], [$a, $b], [$a]. The processor's return value is ignored.
   */
  private static void collectSignatureVariants(Parameter[] declParams, Processor<List<Parameter>> processor) {
    List<List<Parameter>> sigs = new ArrayList<List<Parameter>>();
    sigs.add(new ArrayList<Parameter>());
    for (Parameter declParam : declParams) {
      // The size is read before the pass, so copies appended during it are not extended with the
      // current parameter. Each copy is taken before add, so it keeps the list without this
      // optional parameter.
      int sigsSize = sigs.size();
      for (int sigIndex = 0; sigIndex < sigsSize; sigIndex++) {
        List<Parameter> sig = sigs.get(sigIndex);
        if (declParam.isOptional()) {
          sigs.add(new ArrayList<Parameter>(sig));
        }
        sig.add(declParam);
      }
    }
    for (List<Parameter> sig : sigs) {
      processor.process(sig);
    }
  }
}
