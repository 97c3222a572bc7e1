/*
 * Wraps a ThreadLocal whose per-thread value is built by initializer on that thread's first get.
 */
package ru.quamevan.miratra.ui

class PlatformThreadLocal<T>(initializer: () -> T) {
    var local: ThreadLocal<T> = object : ThreadLocal<T>() {
        override fun initialValue(): T {
            return initializer()
        }
    }

    fun get(): T {
        return local.get()!!
    }

    fun set(value: T) {
        local.set(value)
    }
}
