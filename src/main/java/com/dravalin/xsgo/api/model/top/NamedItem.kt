/*
 * Lets lists treat any model with a nullable name alike.
 */
package com.dravalin.xsgo.api.model.top

/**
 * Anything shown by its name.
 */
interface NamedItem {
    val name: String?
}
