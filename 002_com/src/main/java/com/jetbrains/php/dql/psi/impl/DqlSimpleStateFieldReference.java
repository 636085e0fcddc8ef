/*
 * Resolves a DQL simple state field to the PHP class fields it names. multiResolve finds the
 * identification variable that qualifies the field, either at the start of a state field path
 * expression or before a partial object's field set. fillResolveResults then resolves that
 * variable to its alias declarations and looks up the stored field text in each of their classes.
 */
package com.jetbrains.php.dql.psi.impl;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementResolveResult;
import com.intellij.psi.ResolveResult;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.util.IncorrectOperationException;
import com.jetbrains.php.dql.DqlTypes;
import com.jetbrains.php.dql.psi.DqlAliasIdentificationVariable;
import com.jetbrains.php.dql.psi.DqlElement;
import com.jetbrains.php.dql.psi.DqlIdentificationVariable;
import com.jetbrains.php.dql.psi.DqlPartialFieldSet;
import com.jetbrains.php.dql.psi.DqlPartialObjectExpression;
import com.jetbrains.php.dql.psi.DqlPsiElementFactory;
import com.jetbrains.php.dql.psi.DqlSimpleStateField;
import com.jetbrains.php.dql.psi.DqlStateFieldPathExpression;
import com.jetbrains.php.lang.psi.elements.Field;
import com.jetbrains.php.lang.psi.elements.PhpClass;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DqlSimpleStateFieldReference extends DqlFieldReferenceBase {

   /**
    * Captured once at construction and used as the field name in every lookup; for u.name this
    * holds name.
    */
   private final String fieldText;


   public DqlSimpleStateFieldReference(@NotNull DqlSimpleStateField psiElement) {
      super(psiElement);

      fieldText = psiElement.getText();
   }


   @Override @NotNull public ResolveResult[] multiResolve(boolean b) {
      List<ResolveResult> toReturn = new ArrayList<ResolveResult>();

      // The grandparent decides which case applies; for u.name it is the path expression whose
      // first child is u.
      PsiElement grandParent = myElement.getParent().getParent();

      if (grandParent instanceof DqlStateFieldPathExpression) {
         PsiElement child = grandParent.getFirstChild();
         // With assertions disabled, any other first child would fail the cast below with a
         // ClassCastException.
         assert child instanceof DqlIdentificationVariable;

         fillResolveResults(toReturn, (DqlIdentificationVariable) child);
      }

      //handling partial object expression
      else {
         PsiElement parent = myElement.getParent();
         if (parent instanceof DqlPartialFieldSet && grandParent instanceof DqlPartialObjectExpression) {
            // In a partial object expression the variable is an earlier sibling of the field set;
            // if there is none, nothing is added and an empty array is returned.
            DqlIdentificationVariable identificationVariable = PsiTreeUtil.getPrevSiblingOfType(parent, DqlIdentificationVariable.class);
            if (identificationVariable != null) {
               fillResolveResults(toReturn, identificationVariable);
            }
         }
      }


      //TODO think about other variants

      return toReturn.toArray(ResolveResult.EMPTY_ARRAY);
   }


   /**
    * Adds one result for each class that declares a field named fieldText, across the classes of
    * each alias the variable resolves to. Declarations that are not aliases, and null classes, add
    * nothing, so two alias classes that both declare the field give two results.
    */
   private void fillResolveResults(List<ResolveResult> toReturn, DqlIdentificationVariable child) {
      ResolveResult[] resolveResults = child.getReference().multiResolve(false);

      for (ResolveResult it : resolveResults) {
         PsiElement element = it.getElement();

         if (element instanceof DqlAliasIdentificationVariable) {
            Collection<PhpClass> phpClasses = ((DqlAliasIdentificationVariable) element).getClassTypes();

            for (PhpClass phpClass : phpClasses) {
               if (phpClass != null) {
                  Field fieldByName = phpClass.findFieldByName(fieldText, false);
                  if (fieldByName != null) {
                     toReturn.add(new PsiElementResolveResult(fieldByName));
                  }
               }
            }
         }
      }
   }


   @Override public PsiElement handleElementRename(@NotNull String newElementName) throws IncorrectOperationException {
      // If the new name cannot be parsed as a simple state field, the tree is left unchanged.
      DqlElement newIdentifier = DqlPsiElementFactory.createElementFromText(newElementName, DqlTypes.DQL_SIMPLE_STATE_FIELD, myElement.getProject(), null);
      if (newIdentifier != null) {
         myElement.replace(newIdentifier);
      }

      return myElement;
   }


   /**
    * Looks only at direct children of the grandparent and takes the first identification variable,
    * or null if there is none.
    */
   @Nullable @Override protected PsiElement getIdentificationVariable() {
      PsiElement grandParent = myElement.getParent().getParent();

      return PsiTreeUtil.getChildOfType(grandParent, DqlIdentificationVariable.class);
   }
}
