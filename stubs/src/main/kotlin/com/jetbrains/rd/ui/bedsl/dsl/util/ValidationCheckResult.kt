// Stand-in for the remote UI DSL's result of a validation rule.
package com.jetbrains.rd.ui.bedsl.dsl.util

import com.jetbrains.ide.model.uiautomation.ValidationStates

class ValidationCheckResult(val errorMessage: String? = null, val state: ValidationStates)
