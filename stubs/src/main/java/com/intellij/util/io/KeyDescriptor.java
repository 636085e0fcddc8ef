// Stand-in for the host's KeyDescriptor.
package com.intellij.util.io;

public interface KeyDescriptor<T> extends DataExternalizer<T> {
}
