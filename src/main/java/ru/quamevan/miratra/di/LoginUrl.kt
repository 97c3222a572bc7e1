/*
 * Opens the login URL from LoginData through the given Compose UriHandler.
 */
package ru.quamevan.miratra.di

import androidx.compose.ui.platform.UriHandler

import ru.quamevan.miratra.LoginData

internal fun openLoginUrl(uriHandler: UriHandler, data: LoginData) {
    uriHandler.openUri(data.url)
}
