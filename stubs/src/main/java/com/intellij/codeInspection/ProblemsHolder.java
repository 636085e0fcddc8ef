// Stand-in for the host's ProblemsHolder.
package com.intellij.codeInspection;

public class ProblemsHolder {
}
