/*
 * Holds a lazily parsed PhpDoc list of method types and merges the text of those types into one
 * PhpType.
 */
package com.jetbrains.php.lang.documentation.phpdoc.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.psi.impl.source.tree.LazyParseablePsiElement;
import com.jetbrains.php.lang.documentation.phpdoc.parser.PhpDocElementTypes;
import com.jetbrains.php.lang.documentation.phpdoc.psi.PhpDocMethodsList;
import com.jetbrains.php.lang.psi.resolve.types.PhpType;

import org.jetbrains.annotations.NotNull;

public class PhpDocMethodsListImpl extends LazyParseablePsiElement implements PhpDocMethodsList
{
    public PhpDocMethodsListImpl(CharSequence text)
    {
        // Built from raw text under the special-tag element type; children exist only once the
        // lazy element is parsed.
        super(PhpDocElementTypes.phpDocSpecialTag, text);
    }


    @Override
    @NotNull
    public PhpType getType()
    {
        final PhpType type = new PhpType();
        // Walks only direct children, adding each method-type node's text; with no such node the
        // returned type is empty.
        for(ASTNode node = getFirstChildNode(); node != null; node = node.getTreeNext())
        {
            if(node.getElementType() == PhpDocElementTypes.phpDocMethodType)
            {
                type.add(node.getText());
            }
        }
        return type;
    }
}
