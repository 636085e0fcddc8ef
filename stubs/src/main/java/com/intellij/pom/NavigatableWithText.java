// Stand-in for the host's NavigatableWithText: a navigatable that names what going to it does.
package com.intellij.pom;

public interface NavigatableWithText extends Navigatable {
  String getNavigateActionText(boolean focusEditor);
}
