// Stand-in for the host's IndexNotReadyException: thrown when indexes are asked for while they are built.
package com.intellij.openapi.project;

public class IndexNotReadyException extends RuntimeException {
}
