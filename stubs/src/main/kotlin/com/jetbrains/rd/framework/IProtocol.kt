// Stand-in for the protocol framework's IProtocol: the protocol of a client session.
package com.jetbrains.rd.framework

interface IProtocol {
  val name: String
}
