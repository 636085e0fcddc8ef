// Stand-in for the host's diff request chains: the requests a diff window steps through.
package com.intellij.diff.chains

import com.intellij.diff.requests.DiffRequest

interface DiffRequestProducer {
  val name: String
}

interface DiffRequestChain {
  val requests: List<DiffRequestProducer>
}

class SimpleDiffRequestChain private constructor(override val requests: List<DiffRequestProducer>) : DiffRequestChain {
  constructor(request: DiffRequest) : this(listOf(object : DiffRequestProducer {
    override val name: String = request.title ?: ""
  }))

  companion object {
    @JvmStatic
    fun fromProducers(producers: List<DiffRequestProducer>): SimpleDiffRequestChain = SimpleDiffRequestChain(producers)
  }
}
