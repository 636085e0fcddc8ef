/*
 * Declares the PHP Code Sniffer inspection. Its visitor reports nothing, and it holds two
 * settings, IGNORE_WARNINGS and CODING_STANDARD, as public fields that the options panel edits
 * directly.
 */
package com.jetbrains.php.tools.phpcs;

import com.intellij.codeInspection.ProblemsHolder;
import com.intellij.psi.PsiElementVisitor;
import com.jetbrains.php.lang.inspections.PhpInspection;

import javax.swing.JComponent;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;

/**
 * PHP Code Sniffer inspection tool.
 */
public class PhpCSValidationInspection extends PhpInspection {

    public static final String DISPLAY_NAME = "Php Code Sniffer Validation";

    public boolean IGNORE_WARNINGS = false;
    /**
     * An empty value means that no standard has been picked.
     */
    public String CODING_STANDARD = "";

    @NotNull
    public String[] getGroupPath() {
        return GROUP_PATH_GENERAL;
    }

    @Override
    @NotNull
    public PsiElementVisitor buildVisitor(@NotNull final ProblemsHolder holder, boolean isOnTheFly) {
        return new PsiElementVisitor() {
        };
    }

    @Nls
    @NotNull
    public String getDisplayName() {
        return DISPLAY_NAME;
    }

    public JComponent createOptionsPanel() {
        // Each call builds a new panel bound to this inspection instance.
        return new PhpCSOptionsPanel(this).getOptionsPanel();
    }
}
