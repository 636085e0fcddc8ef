// Stand-in for the host's JsonElement.
package com.intellij.json.psi;

public interface JsonElement extends com.intellij.psi.PsiElement {
}
