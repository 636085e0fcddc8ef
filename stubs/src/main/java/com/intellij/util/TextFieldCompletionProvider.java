// Stand-in for the host's TextFieldCompletionProvider: completion variants for a text field.
package com.intellij.util;

public abstract class TextFieldCompletionProvider {
}
