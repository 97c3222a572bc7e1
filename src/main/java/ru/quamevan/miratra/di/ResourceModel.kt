package ru.quamevan.miratra.di

/**
 * An image file bundled with the Compose resources, by its path under the resources root.
 */
data class ResourceModel(val path: String)
