/*
 * Builds the PHP dialog that extracts functions into a new class. It collects a target namespace
 * and directory from a PSR namespace panel, a class name from a text field, and the functions to
 * move from a checkbox selection panel. Name validation runs while the user types and again when
 * the action is confirmed. On success, only the checked function infos are passed to
 * PhpExtractFunctionsToClassProcessor, together with a file configuration built from the class
 * name. The secondary constructor pre-fills the name fields after the primary constructor has
 * already built the dialog.
 */
package com.jetbrains.php.refactoring.extractClass

import com.intellij.openapi.ui.ValidationInfo
import com.intellij.openapi.util.Disposer
import com.intellij.openapi.util.NlsContexts
import com.intellij.openapi.util.text.StringUtil
import com.intellij.psi.PsiFileSystemItem
import com.intellij.refactoring.ui.RefactoringDialog
import com.intellij.refactoring.util.CommonRefactoringUtil
import com.intellij.ui.components.JBTextField
import com.intellij.ui.dsl.builder.Align
import com.intellij.ui.dsl.builder.AlignX
import com.intellij.ui.dsl.builder.LabelPosition
import com.intellij.ui.dsl.builder.panel
import com.intellij.util.ui.JBUI
import com.jetbrains.php.PhpBundle
import com.jetbrains.php.config.PhpLanguageLevel
import com.jetbrains.php.lang.psi.elements.Function
import com.jetbrains.php.refactoring.PhpFileCreationInfo
import com.jetbrains.php.refactoring.PhpNameUtil
import com.jetbrains.php.refactoring.validation.PhpFilePathValidationException
import com.jetbrains.php.roots.ui.PhpPsrNamespacePanel
import java.awt.Dimension
import javax.swing.JComponent

class PhpExtractFunctionsToClassDialog(
    function: Function,
    functionInfos: List<PhpFunctionInfo>
) : RefactoringDialog(function.project, false) {
    private val mySelectedMember: Function = function
    private val myClassNameToTextField = JBTextField()
    private val myPsrNamespacePanel: PhpPsrNamespacePanel

    /**
     * The selection panel is given this same list, so `isChecked` on these entries reflects the
     * user's choices when the action runs.
     */
    private var myFunctionInfos = functionInfos
    private val mySelectedMembersPanel: PhpFunctionSelectionPanel

    init {
        myPsrNamespacePanel = PhpPsrNamespacePanel(
            mySelectedMember.getProject(),
            "",
            mySelectedMember.containingFile as PsiFileSystemItem,
            JBUI.insets(2)
        )
        // Ties the namespace panel's lifetime to the dialog, so the panel is disposed when the
        // dialog closes.
        Disposer.register(disposable, myPsrNamespacePanel)
        mySelectedMembersPanel =
            PhpFunctionSelectionPanel(PhpBundle.message("functions.to.be.extracted"), myFunctionInfos, null)
        (mySelectedMembersPanel as JComponent).setMinimumSize(Dimension(-1, 200))

        title = PhpBundle.message("refactoring.extract.class.extract.to.class")
        // The selection panel, the namespace panel and the title are all assigned before `init()`.
        // That order matters because `init()` calls `createCenterPanel`, which places these
        // components.
        init()
    }

    override fun getPreferredFocusedComponent(): JComponent {
        return myClassNameToTextField
    }

    override fun getHelpId(): String {
        return "refactorj.extractClass"
    }

    override fun doAction() {
        // Validation is repeated here so that invalid names never reach the processor, even if the
        // dialog is confirmed.
        var validationError = findValidationError()
        if (validationError != null) {
            CommonRefactoringUtil.showErrorMessage(title, validationError.message, helpId, myProject)
            return
        }

        try {
            // The file name is the class name plus ".php", placed in the selected directory; for
            // example, "Foo" becomes "Foo.php". The configuration step can throw
            // PhpFilePathValidationException, which is caught below.
            invokeRefactoring(
                PhpExtractFunctionsToClassProcessor(
                    mySelectedMember.getProject(),
                    getSelectedMemberInfos(),
                    myClassNameToTextField.text,
                    myPsrNamespacePanel.namespaceName,
                    PhpFileCreationInfo.generateConfiguration(
                        myProject, myPsrNamespacePanel.selectedDirectory, myClassNameToTextField.text + ".php"
                    )
                )
            )
        }
        catch (e: PhpFilePathValidationException) {
            showErrorMessage(e.message!!)
        }
    }

    private fun showErrorMessage(@NlsContexts.DialogMessage message: String) {
        CommonRefactoringUtil.showErrorMessage(title, message, helpId, myProject)
    }

    private fun getSelectedMemberInfos(): List<PhpFunctionInfo> {
        // Returns an empty list when nothing is checked.
        return myFunctionInfos.filter { it.isChecked }
    }

    override fun createCenterPanel(): JComponent {
        return panel {
            row {
                cell(myPsrNamespacePanel).align(AlignX.FILL)
            }
            row {
                cell(myClassNameToTextField).label(PhpBundle.message("refactoring.extract.class.dialog.class"), LabelPosition.TOP)
                    .align(AlignX.FILL)
            }
            row {
                // `resizableRow` gives any extra vertical space to the function list.
                cell(mySelectedMembersPanel).align(Align.FILL)
            }.resizableRow()
        }
    }

    override fun doValidate(): ValidationInfo? {
        return findValidationError()
    }

    /**
     * Returning false makes `doValidate` run immediately rather than deferring it.
     */
    override fun postponeValidation(): Boolean {
        return false
    }

    /**
     * The class name is checked first, so only one error is reported at a time. An empty namespace
     * skips the namespace check entirely and counts as valid.
     */
    private fun findValidationError(): ValidationInfo? {
        val namespaceName = myPsrNamespacePanel.namespaceName
        val className = myClassNameToTextField.text

        if (!PhpNameUtil.isValidClassName(className)) {
            return ValidationInfo(PhpBundle.message("validation.class.not.valid.name", className), myClassNameToTextField)
        }

        // Namespace syntax is judged against the project's current PHP language level.
        if (StringUtil.isNotEmpty(namespaceName) && !PhpNameUtil.isValidNamespaceFullName(namespaceName, PhpLanguageLevel.current(project))) {
            val message = PhpBundle.message("refactoring.common.validation.namespace.name", namespaceName)
            return ValidationInfo(message, myPsrNamespacePanel.namespaceField)
        }

        return null
    }

    constructor(
        myClassName: String,
        myNamespace: String,
        function: Function,
        functionInfos: List<PhpFunctionInfo>
    ) : this(function, functionInfos) {
        // Runs after the primary constructor, so these values overwrite the empty initial text in
        // the already-built fields.
        myClassNameToTextField.text = myClassName
        myPsrNamespacePanel.namespaceField.editorTextField.text = myNamespace
    }

}
