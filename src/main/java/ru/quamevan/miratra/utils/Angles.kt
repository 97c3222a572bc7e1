package ru.quamevan.miratra.utils

import kotlin.math.PI

/** Degrees to radians, as the transform menus send rotations. */
fun toRadians(degrees: Double): Double = degrees * PI / 180.0

fun toRadians(degrees: Float): Double = toRadians(degrees.toDouble())

@JvmName("floatToRadians")
fun Float.toRadians(): Double = toRadians(this)

/** Radians to degrees, as DoubleMatrix.rotateM takes them. */
fun toDegrees(radians: Double): Double = radians * 180.0 / PI
