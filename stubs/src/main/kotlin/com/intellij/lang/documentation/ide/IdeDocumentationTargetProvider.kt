// Stand-in for the host's IdeDocumentationTargetProvider: the project service that finds what quick documentation shows at an editor offset.
package com.intellij.lang.documentation.ide

import com.intellij.openapi.editor.Editor
import com.intellij.platform.backend.documentation.DocumentationTarget
import com.intellij.psi.PsiFile

interface IdeDocumentationTargetProvider {
  fun documentationTargets(editor: Editor, file: PsiFile, offset: Int): List<DocumentationTarget>
}
