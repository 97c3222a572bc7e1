package ru.quamevan.miratra.di

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import kotlinx.serialization.Serializable

/**
 * One profile repository of the list at REPOS_URLS: indexUrl is its zip of vendor indices, url the
 * folder that holds each vendor's .ini files and thumbnails.
 */
@Serializable
class ProfilesRepo(
    val id: String,
    val name: String,
    val description: String,
    val url: String,
    val indexUrl: String,
) {
    /**
     * Picked by the user on the repositories page.
     */
    var checked by mutableStateOf(false)
}
