// Stand-in for the host's IndexChunk: a named set of roots indexed together.
package com.intellij.indexing.shared.generator

import com.intellij.util.indexing.roots.IndexableFilesIterator

interface IndexChunk {
  fun getName(): String
  fun getKind(): String
  fun getRootIterators(): List<IndexableFilesIterator>
}
