// Stand-in for the host's DocCommandGroupId: a command group bound to a document.
package com.intellij.openapi.editor.actionSystem;

public final class DocCommandGroupId {
}
