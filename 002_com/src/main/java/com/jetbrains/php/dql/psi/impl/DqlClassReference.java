/*
 * Resolves a fully qualified class name in a DQL query to the PHP classes the project index holds
 * under exactly that text, and renames the name's last part. The lookup runs once, in the
 * constructor. multiResolve then only wraps the stored classes, so an existing reference does not
 * see later index changes.
 */
package com.jetbrains.php.dql.psi.impl;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementResolveResult;
import com.intellij.psi.PsiPolyVariantReferenceBase;
import com.intellij.psi.ResolveResult;
import com.intellij.util.IncorrectOperationException;
import com.intellij.util.containers.ContainerUtil;
import com.jetbrains.php.PhpIndex;
import com.jetbrains.php.dql.DqlTypes;
import com.jetbrains.php.dql.psi.DqlElement;
import com.jetbrains.php.dql.psi.DqlFullyQualifiedName;
import com.jetbrains.php.dql.psi.DqlPsiElementFactory;
import com.jetbrains.php.lang.psi.elements.PhpClass;

import java.util.Collection;

import org.jetbrains.annotations.NotNull;

public class DqlClassReference extends PsiPolyVariantReferenceBase<DqlFullyQualifiedName> {

    private final Collection<PhpClass> myClasses;

    @Override
    @NotNull
    public ResolveResult[] multiResolve(boolean incompleteCode) {
        return ContainerUtil.map(myClasses, (PhpClass element) -> new PsiElementResolveResult(element)).toArray(ResolveResult.EMPTY_ARRAY);
    }

    public DqlClassReference(@NotNull DqlFullyQualifiedName fqn) {
        // The reference range covers only the last child of the name, not the whole qualified
        // text, so highlighting and renaming act on that final part.
        super(fqn, fqn.getLastChild().getTextRangeInParent());

        PhpIndex instance = PhpIndex.getInstance(fqn.getProject());

        // The key is the full text of the name. A name the index does not know gives no classes,
        // and multiResolve then returns an empty array.
        myClasses = instance.getClassesByFQN(fqn.getText());
    }

    @Override
    public PsiElement handleElementRename(@NotNull String newElementName) throws IncorrectOperationException {
        DqlElement newIdentifier = DqlPsiElementFactory.createElementFromText(newElementName, DqlTypes.DQL_IDENTIFIER, myElement.getProject(), null);

        // If the factory cannot build an identifier from the new name, the tree stays unchanged
        // and the same element is returned.
        if (newIdentifier != null) {
            myElement.getIdentifier().replace(newIdentifier);
        }
        return myElement;
    }
}
