/*
 * Reports class constants that have no declared type but whose value is an allowed constant
 * expression of a fully known type, and offers a quick fix that adds that type. Checks run from
 * cheapest to costliest: constness and missing type, name, value kind, resolved type, and finally
 * the hierarchy search.
 */
package com.jetbrains.php.lang.inspections.type

import com.intellij.codeInspection.ProblemsHolder
import com.jetbrains.php.PhpBundle
import com.jetbrains.php.PhpClassHierarchyUtils
import com.jetbrains.php.lang.PhpCodeValidationUtil
import com.jetbrains.php.lang.psi.elements.Field
import com.jetbrains.php.lang.psi.elements.PhpTypedElement
import com.jetbrains.php.lang.psi.visitors.PhpElementVisitor

class PhpMissingClassConstantTypeInspectionBuildVisitor(private val holder: ProblemsHolder) : PhpElementVisitor() {

    override fun visitPhpField(field: Field) {
        if (!field.isConstant || !field.declaredType.isEmpty()) return
        val nameIdentifier = field.nameIdentifier ?: return
        val defaultValue = field.defaultValue
        if (defaultValue !is PhpTypedElement || !PhpCodeValidationUtil.isAllowedAsConstantValue(defaultValue)) return
        val defaultValueGlobalType = defaultValue.globalType
        if (defaultValueGlobalType.hasUnknown()) return

        // The processor stops at the first overriding constant, so a false result means at least
        // one subclass overrides this one and the constant is left alone.
        val hasOverridingConst = !PhpClassHierarchyUtils.processOverridingMembers(field, PhpClassHierarchyUtils.FALSE_PROCESSOR)
        if (hasOverridingConst) return
        holder.registerProblem(
            nameIdentifier,
            PhpBundle.message("inspection.missing.class.constant.type"),
            PhpMissingClassConstantTypeInspection.PhpAddClassConstantTypeQuickFix(field, defaultValueGlobalType)
        )
    }
}
