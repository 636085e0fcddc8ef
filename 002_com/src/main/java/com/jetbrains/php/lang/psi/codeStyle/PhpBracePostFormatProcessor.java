/*
 * Hooks into the formatter's post-processing step and, only for PHP files, hands the element or
 * text range to a PhpBraceEnforcer built from the current code style settings.
 */
package com.jetbrains.php.lang.psi.codeStyle;

import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.codeStyle.CodeStyleSettings;
import com.intellij.psi.impl.source.codeStyle.PostFormatProcessor;
import com.jetbrains.php.lang.PhpFileType;

public class PhpBracePostFormatProcessor implements PostFormatProcessor {
    @Override
    public PsiElement processElement(PsiElement source, CodeStyleSettings settings) {
        if (source.getContainingFile().getFileType() == PhpFileType.INSTANCE) {
          return new PhpBraceEnforcer(settings).process(source);
        }
        // Elements of other file types come back unchanged, so the formatter keeps working on the
        // original element.
        return source;
    }

    @Override
    public TextRange processText(PsiFile source, TextRange rangeToReformat, CodeStyleSettings settings) {
        if (source.getFileType() == PhpFileType.INSTANCE) {
          return new PhpBraceEnforcer(settings).processText(source, rangeToReformat);
        }
        // For files that are not PHP, the range the formatter passed in is returned as is, so
        // nothing outside PHP is reformatted here.
        return rangeToReformat;
    }
}
