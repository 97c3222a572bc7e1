package ru.quamevan.miratra.slic3r

/**
 * An error reported by the native engine (thrown from C through JNI).
 */
class Slic3rRuntimeError(message: String) : RuntimeException(message)
