package ru.quamevan.miratra.ui

actual class PlatformThreadLocal<T> actual constructor(initializer: () -> T) {
    var local: ThreadLocal<T> = object : ThreadLocal<T>() {
        override fun initialValue(): T {
            return initializer()
        }
    }

    actual fun get(): T {
        // The initializer runs on each thread's first get; !! throws if it returned null.
        return local.get()!!
    }

    actual fun set(value: T) {
        local.set(value)
    }
}
