// Stand-in for the host's getPathMatcher: a glob matcher of the default file system.
package com.intellij.openapi.util

import java.nio.file.FileSystems
import java.nio.file.PathMatcher

fun getPathMatcher(globPattern: String): PathMatcher = FileSystems.getDefault().getPathMatcher("glob:$globPattern")
