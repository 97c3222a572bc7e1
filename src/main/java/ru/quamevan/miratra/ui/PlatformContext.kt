package ru.quamevan.miratra.ui

/**
 * What platformContext() returns: on Android, the composition's Context.
 */
typealias PlatformContext = Any
