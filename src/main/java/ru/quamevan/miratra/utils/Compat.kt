package ru.quamevan.miratra.utils

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import okio.FileSystem

/**
 * The platform's local file system.
 */
val FileSystem.Companion.SYSTEM_COMPAT: FileSystem
    get() = FileSystem.SYSTEM

/**
 * The dispatcher for blocking file and network work.
 */
val Dispatchers.IO_COMPAT: CoroutineDispatcher
    get() = Dispatchers.IO
