// Stand-in for the host's OrderEntry: an entry of a module's dependencies.
package com.intellij.openapi.roots;

public interface OrderEntry {
}
