// Stand-in for the host's YAMLValue.
package org.jetbrains.yaml.psi;

public interface YAMLValue extends YAMLPsiElement {
}
