/*
 * Runs boot tasks on an IO coroutine scope inside Platform.launchHighPriorityTask. Each task waits
 * for the tasks whose classes it lists as dependencies, and the callback runs once that call
 * returns.
 */
package ru.quamevan.miratra.boot

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import ru.quamevan.miratra.Platform

object AppBoot {
    private val scope = CoroutineScope(Dispatchers.IO)

    fun run(tasks: List<BootTask>, callback: () -> Unit = {}) {
        scope.launch {
            Platform.launchHighPriorityTask {
                val asyncTasks = mutableListOf<Pair<BootTask, Deferred<*>>>()
                // The deferreds are lazy so that none runs until every pair is in asyncTasks,
                // which each body searches for its dependencies.
                asyncTasks += tasks.map { task ->
                    task to async(start = CoroutineStart.LAZY) {
                        if (task.dependencies.isNotEmpty()) {
                            // Wait for every task whose class is listed as a dependency
                            task.dependencies.forEach { dependency ->
                                val deferredTask = asyncTasks.first { it.first::class == dependency }.second
                                deferredTask.await()
                            }
                        }

                        // Failures are only printed, so tasks that depend on a failed task still
                        // run.
                        try {
                            task.run()
                        } catch (e: Exception) {
                            println("Task $task failed! - $e")
                        }
                    }
                }

                asyncTasks.forEach { it.second.start() }
                asyncTasks.forEach { it.second.await() }
            }

            callback()
        }
    }
}
