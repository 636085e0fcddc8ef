/*
 * Looks up the PHP class enclosing the editor caret in a file, through a static-only helper.
 */
package com.jetbrains.php.lang.actions.generation;

import com.intellij.openapi.editor.Editor;
import com.intellij.psi.PsiFile;
import com.intellij.psi.util.PsiTreeUtil;
import com.jetbrains.php.lang.psi.elements.PhpClass;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PhpGenerationUtil
{
	private PhpGenerationUtil()
	{
	}

	@Nullable
	public static PhpClass getContextClass(@NotNull Editor editor, @NotNull PsiFile file)
	{
		// Passing false lets the class start anywhere before the caret; returns null when no class
		// encloses it.
		return PsiTreeUtil.findElementOfClassAtOffset(file, editor.getCaretModel().getOffset(), PhpClass.class, false);
	}
}
