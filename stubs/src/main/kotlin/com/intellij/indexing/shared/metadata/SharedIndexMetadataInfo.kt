// Stand-in for the host's SharedIndexMetadataInfo: extra metadata of a chunk, none in the stand-in.
package com.intellij.indexing.shared.metadata

class SharedIndexMetadataInfo
