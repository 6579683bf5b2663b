package com.selbelia.app.data

/**
 * One adhan voice: its id, short label, longer description and the name of its raw resource.
 */
data class AdhanOption(
    val id: String,
    val name: String,
    val description: String,
    val resName: String
)
