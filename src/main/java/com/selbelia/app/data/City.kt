/*
 * Holds a named place's coordinates and region, with France as the default country.
 */
package com.selbelia.app.data

data class City(
    val name: String,
    val lat: Double,
    val lng: Double,
    val region: String,
    val country: String = "France"
)
