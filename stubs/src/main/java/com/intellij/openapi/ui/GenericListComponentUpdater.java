// Stand-in for the host's GenericListComponentUpdater: refills a chooser's list in the background.
package com.intellij.openapi.ui;

public interface GenericListComponentUpdater<T> {
}
