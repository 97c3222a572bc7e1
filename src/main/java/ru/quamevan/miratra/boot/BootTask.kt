/*
 * Base for boot steps: a suspend run, plus the classes of tasks it depends on.
 */
package ru.quamevan.miratra.boot

import java.io.IOException
import kotlin.reflect.KClass

abstract class BootTask(
    val dependencies: List<KClass<*>> = emptyList()
) {
    @Throws(IOException::class)
    abstract suspend fun run()
}
