package com.jetbrains.thinclient.quickDoc

import com.intellij.lang.documentation.ide.IdeDocumentationTargetProvider
import com.intellij.openapi.editor.Editor
import com.intellij.openapi.project.Project
import com.intellij.platform.backend.documentation.DocumentationTarget
import com.intellij.psi.PsiFile
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rdclient.document.textControlId

/** Quick documentation in the project's editors: each new documentation target ends the one before it. */
internal class ThinClientEditorDocumentationTargetProvider(val project: Project) : IdeDocumentationTargetProvider {
  private var current: LifetimeDefinition? = null

  val nextLifetime: Lifetime
    /**
     * Synchronized, so two callers cannot both end the same old lifetime and leave one of the new
     * ones running.
     */
    @Synchronized get() {
      // Every read ends the lifetime before it; only the latest one stays alive.
      current?.terminate()
      return LifetimeDefinition().also { current = it }
    }

  /** The backend's documentation at [offset] of the editor's text control; an editor bound to none has none. */
  override fun documentationTargets(editor: Editor, file: PsiFile, offset: Int): List<DocumentationTarget> {
    // Without a text control id there is no backend editor to ask.
    val editorId = editor.textControlId ?: return emptyList()
    return listOf(ThinClientDocumentationTarget(this, editorId, offset))
  }
}
