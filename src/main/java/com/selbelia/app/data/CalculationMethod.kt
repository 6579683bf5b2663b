/*
 * Immutable record pairing a method id and name with its Fajr and Isha angles.
 */
package com.selbelia.app.data

data class CalculationMethod(
    val id: String,
    val name: String,
    val fajrAngle: Double,
    val ishaAngle: Double
)
