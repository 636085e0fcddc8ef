// Stand-in for the host's RunInspectionIntention: the intention that runs one inspection over a scope.
package com.intellij.codeInspection.actions;

import com.intellij.codeInsight.intention.IntentionAction;

public abstract class RunInspectionIntention implements IntentionAction {
}
