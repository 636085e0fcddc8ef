// Stand-in for the host's statistics event fields: named fields of a usage event.
package com.intellij.internal.statistic.eventLog.events

abstract class EventField<T> {
  abstract val name: String
}

data class IntEventField(override val name: String) : EventField<Int>()

data class BooleanEventField(override val name: String) : EventField<Boolean>()

data class EnumEventField<T : Enum<*>>(override val name: String, val enumClass: Class<T>) : EventField<T>()

object EventFields {
  @JvmStatic
  inline fun <reified T : Enum<*>> Enum(name: String): EnumEventField<T> = EnumEventField(name, T::class.java)
}

class EventLogGroup(val id: String, val version: Int) {
  fun registerEvent(eventId: String): EventId = EventId(this, eventId)
}

/** An event of a group; the stand-in has no consent to send statistics, so logging records nothing. */
class EventId(val group: EventLogGroup, val eventId: String) {
  fun log() = Unit
}
