// Stand-in for the reactive library's properties and signals: values and handlers kept in memory.
package com.jetbrains.rd.util.reactive

import com.jetbrains.rd.util.lifetime.Lifetime

interface ISource<out T> {
  fun advise(lifetime: Lifetime, handler: (T) -> Unit)
}

interface IPropertyView<out T> : ISource<T> {
  val value: T
}

interface IProperty<T> : IPropertyView<T> {
  override var value: T

  fun set(newValue: T) {
    value = newValue
  }
}

open class Property<T>(initial: T) : IProperty<T> {
  private val handlers = ArrayList<(T) -> Unit>()
  private val changes = Signal<T>()

  override var value: T = initial
    set(newValue) {
      if (field == newValue) return
      field = newValue
      handlers.toList().forEach { it(newValue) }
      changes.fire(newValue)
    }

  /** Fired with each new value (not with the current one on advise). */
  val change: ISource<T> get() = changes

  val valueOrNull: T? get() = value

  override fun advise(lifetime: Lifetime, handler: (T) -> Unit) {
    if (!lifetime.isAlive) return
    handlers += handler
    lifetime.onTermination { handlers -= handler }
    handler(value)
  }
}

fun <T, R> IPropertyView<T>.map(transform: (T) -> R): IPropertyView<R> {
  val source = this
  return object : IPropertyView<R> {
    override val value: R get() = transform(source.value)
    override fun advise(lifetime: Lifetime, handler: (R) -> Unit) = source.advise(lifetime) { handler(transform(it)) }
  }
}

fun <T> IPropertyView<T>.flowInto(lifetime: Lifetime, target: IProperty<in T>) = advise(lifetime) { target.set(it) }

/**
 * The action gets the outer lifetime here, whereas the rd library passes a nested one that ends
 * when the value turns false.
 */
fun IPropertyView<Boolean>.whenTrue(lifetime: Lifetime, action: (Lifetime) -> Unit) = advise(lifetime) { if (it) action(lifetime) }

interface ISignal<T> : ISource<T> {
  fun fire(value: T)
}

fun ISignal<Unit>.fire() = fire(Unit)

open class Signal<T> : ISignal<T> {
  private val handlers = ArrayList<(T) -> Unit>()

  override fun fire(value: T) = handlers.toList().forEach { it(value) }

  override fun advise(lifetime: Lifetime, handler: (T) -> Unit) {
    if (!lifetime.isAlive) return
    handlers += handler
    lifetime.onTermination { handlers -= handler }
  }
}

interface IViewableList<T> : List<T> {
  sealed class Event<T>(val index: Int) {
    class Add<T>(index: Int, val newValue: T) : Event<T>(index)
    class Remove<T>(index: Int, val oldValue: T) : Event<T>(index)
  }
}

interface IMutableViewableList<T> : IViewableList<T>, MutableList<T>

class ViewableList<T> : ArrayList<T>(), IMutableViewableList<T> {
  private val handlers = ArrayList<(IViewableList.Event<T>) -> Unit>()

  // A new handler first sees the elements already in the list, then each add and remove.
  fun advise(lifetime: Lifetime, handler: (IViewableList.Event<T>) -> Unit) {
    if (!lifetime.isAlive) return
    handlers += handler
    lifetime.onTermination { handlers -= handler }
    forEachIndexed { index, element -> handler(IViewableList.Event.Add(index, element)) }
  }

  /**
   * Only add, removeAt and remove fire events in this stub; set, insertion at an index or clear
   * change the list silently, unlike the rd library's ViewableList, which reports each change.
   */
  override fun add(element: T): Boolean {
    super.add(element)
    handlers.toList().forEach { it(IViewableList.Event.Add(size - 1, element)) }
    return true
  }

  override fun removeAt(index: Int): T {
    val element = super.removeAt(index)
    handlers.toList().forEach { it(IViewableList.Event.Remove(index, element)) }
    return element
  }

  override fun remove(element: T): Boolean {
    val index = indexOf(element)
    if (index < 0) return false
    removeAt(index)
    return true
  }
}

interface IViewableMap<K, V> : Map<K, V> {
  abstract class Event<K, V>(val key: K)
}

interface IMutableViewableMap<K, V> : IViewableMap<K, V>, MutableMap<K, V>

enum class AddRemove { Add, Remove }

/** A map whose additions and removals can be watched. */
open class ViewableMap<K, V> : LinkedHashMap<K, V>(), IMutableViewableMap<K, V> {
  private val listeners = ArrayList<(AddRemove, K, V) -> Unit>()

  /**
   * A put on a key already present fires Add again in this stub, whereas the rd library's
   * ViewableMap fires an update for a changed value and nothing for an equal one.
   */
  override fun put(key: K, value: V): V? = super<LinkedHashMap>.put(key, value).also { listeners.toList().forEach { it(AddRemove.Add, key, value) } }

  override fun remove(key: K): V? = super<LinkedHashMap>.remove(key)?.also { value -> listeners.toList().forEach { it(AddRemove.Remove, key, value) } }

  fun adviseAddRemove(lifetime: Lifetime, handler: (AddRemove, K, V) -> Unit) {
    if (!lifetime.isAlive) return
    listeners += handler
    lifetime.onTermination { listeners -= handler }
  }

  /** Calls the handler for each entry with a lifetime nested in [lifetime]; later changes are told through [adviseAddRemove]. */
  fun view(lifetime: Lifetime, handler: (Lifetime, K, V) -> Unit) {
    // Only entries present now reach the handler here, and their lifetimes end only with lifetime;
    // the rd library also calls it for later additions and ends an entry's lifetime on its
    // removal.
    for ((key, value) in entries.toList()) {
      val entryLifetime = lifetime.createNested()
      handler(entryLifetime, key, value)
    }
  }
}
