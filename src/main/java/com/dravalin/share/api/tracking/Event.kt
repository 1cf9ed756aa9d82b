/*
 * withParams and invoke never change the receiver; they build a new event through createEvent, so
 * the shared constants of EventFactory keep their own params.
 */
package com.dravalin.share.api.tracking

/**
 * An analytics event. Two events are equal when name and category match, whatever their params,
 * so an event built with withParams still matches the constant it came from.
 */
open class Event(val name: String, val category: String, val params: Map<String, Any>? = null) {

    /**
     * Builds the event returned by withParams and invoke; subclasses override it to keep their type.
     */
    open fun createEvent(event: String, category: String, map: Map<String, Any>?): Event {
        return Event(event, category, map)
    }

    /**
     * When pairs repeat a key, the later one wins. When merging, new params replace the same keys,
     * so {a=1} with a to 2 and b to 3 gives {a=2, b=3}.
     */
    fun withParams(vararg params: Pair<String, Any>): Event = withParams(params.toMap())

    /** The given params are added to this event's own, replacing those with the same key. */
    fun withParams(params: Map<String, Any>): Event = createEvent(name, category, (this.params ?: emptyMap()) + params)

    operator fun invoke(params: Map<String, Any>): Event = withParams(params)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Event) return false
        return name == other.name && category == other.category
    }

    /**
     * The hash is built only from name and category, matching equals, so an event with params
     * hashes like the constant it came from.
     */
    override fun hashCode(): Int = 31 * name.hashCode() + category.hashCode()

    override fun toString(): String = "Event(name=$name, category=$category, params=$params)"
}
