// Stand-in for the reactive library's LifetimeDefinition: a lifetime that ends when terminated, running its actions.
package com.jetbrains.rd.util.lifetime

class LifetimeDefinition : Lifetime() {
  fun terminate() = doTerminate()
}
