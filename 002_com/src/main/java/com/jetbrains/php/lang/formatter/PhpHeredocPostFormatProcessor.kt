/*
 * Re-indents PHP heredoc literals after formatting when the PHP code style option
 * HEREDOC_ON_SAME_LINE is on. processElement and processText both go through processRange, which
 * finds the file's document and runs a Visitor over the source. The visitor rewrites each valid
 * heredoc inside the range directly in the document and commits after each edit. It adds each
 * length change to delta, so the range it returns covers the shifted text.
 */
package com.jetbrains.php.lang.formatter

import com.intellij.openapi.editor.Document
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.TextRange
import com.intellij.psi.PsiDocumentManager
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiFile
import com.intellij.psi.PsiRecursiveElementVisitor
import com.intellij.psi.codeStyle.CodeStyleSettings
import com.intellij.psi.impl.source.codeStyle.IndentHelper
import com.intellij.psi.impl.source.codeStyle.PostFormatProcessor
import com.intellij.psi.util.endOffset
import com.intellij.psi.util.startOffset
import com.jetbrains.php.lang.PhpFileType
import com.jetbrains.php.lang.lexer.PhpTokenTypes
import com.jetbrains.php.lang.psi.elements.impl.StringLiteralExpressionImpl

class PhpHeredocPostFormatProcessor : PostFormatProcessor {
    private fun processRange(source: PsiElement, file: PsiFile, getRange: () -> TextRange, settings: CodeStyleSettings): TextRange? {
        val phpSettings = settings.getCustomSettings(PhpCodeStyleSettings::class.java)
        if (phpSettings.HEREDOC_ON_SAME_LINE && file.fileType == PhpFileType.INSTANCE && source.isValid) {
            val psiManager = PsiDocumentManager.getInstance(file.project)
            // Physical files take their document from PsiDocumentManager, others from their view
            // provider; with no document the result is null.
            val document = (if (file.isPhysical) psiManager.getDocument(file) else file.viewProvider.document)
            ?: return null
            val range = getRange()
            return Visitor(range, source, document!!, settings, file.project).processTree()
        }
        return null
    }

    override fun processElement(source: PsiElement, settings: CodeStyleSettings): PsiElement {
        processRange(source, source.containingFile, { source.textRange }, settings)
        return source
    }

    override fun processText(source: PsiFile, rangeToReformat: TextRange, settings: CodeStyleSettings): TextRange {
        // A null result means nothing ran, so the requested range is returned unchanged.
        return processRange(source as PsiElement, source.containingFile, { rangeToReformat }, settings) ?: rangeToReformat
    }

    private class Visitor(
      val range: TextRange,
      val element: PsiElement,
      val document: Document,
      val settings: CodeStyleSettings,
      val project: Project,
    ) : PsiRecursiveElementVisitor() {
        private var delta = 0 // changes in the whole doc length after all replacements

        fun processTree(): TextRange {
            element.accept(this)
            // grown(delta) moves only the end offset: a range 10..50 after a heredoc gained 6
            // characters becomes 10..56.
            return range.grown(delta)
        }

        private fun commitDocument() {
            val psiManager = PsiDocumentManager.getInstance(project)
            psiManager.commitDocument(document)
        }

        override fun visitElement(element: PsiElement) {
            super.visitElement(element)
            // Children are visited first, and the range is widened by the delta so far, so
            // heredocs after an earlier rewrite still fall inside it.
            if (element !is StringLiteralExpressionImpl || !element.isValid || !range.grown(delta).contains(element.textRange) || !element.isHeredoc) {
                return
            }
            val parentIndentSize = IndentHelper.getInstance().getIndent(element.containingFile, element.parent.node, true)
            // The body is indented one level deeper than the parent: parent indent 4 and indent
            // size 4 give 8 spaces.
            val indentSize = settings.getIndentSize(element.containingFile.fileType) + parentIndentSize

            val oldHeredocContent = element.contents
            // trimIndent drops the shared leading whitespace before the new indent is added, and
            // the trailing newline puts the end marker on its own line.
            val newHeredocContent = oldHeredocContent.trimIndent().prependIndent(" ".repeat(indentSize)) + "\n"

            val heredocStart = element.node.findChildByType(PhpTokenTypes.HEREDOC_START)
            val heredocEnd = element.node.findChildByType(PhpTokenTypes.HEREDOC_END)

            // If either marker token is missing, the heredoc is left untouched.
            if (heredocStart != null && heredocEnd != null) {
                val oldHeredocEndContent = heredocEnd.text
                val newHeredocEndContent = oldHeredocEndContent.trimIndent().prependIndent(" ".repeat(indentSize))

                val newContents = heredocStart.text + newHeredocContent + newHeredocEndContent
                // The growth is measured against the literal's old text before it is replaced.
                delta += newContents.length - element.text.length
                document.replaceString(element.startOffset, element.endOffset, newContents)
                // Committing keeps the PSI in step with the edited document, so later visits see
                // current offsets and validity.
                commitDocument()
                return
            }
        }
    }
}
