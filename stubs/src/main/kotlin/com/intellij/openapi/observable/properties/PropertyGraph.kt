// Stand-in for the host's PropertyGraph: makes the properties of a wizard; each keeps its value and tells its listeners.
package com.intellij.openapi.observable.properties

class PropertyGraph {
  fun <T> property(initial: T): GraphProperty<T> = GraphProperty(initial)
}

class GraphProperty<T>(initial: T) : ObservableMutableProperty<T> by AtomicProperty(initial)
