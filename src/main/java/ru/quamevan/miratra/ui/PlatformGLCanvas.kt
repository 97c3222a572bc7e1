/*
 * Passes the offscreen render of delegate, with its size, to Native.libpng_encode.
 */
package ru.quamevan.miratra.ui

import ru.quamevan.miratra.slic3r.Native

fun renderOffscreenPng(delegate: GLDelegate, width: Int, height: Int): ByteArray {
    return Native.libpng_encode(renderOffscreen(delegate, width, height), width, height)
}
