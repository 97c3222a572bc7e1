/*
 * Serializable error body that carries an error code's name as a string.
 */
package ru.quamevan.miratra

import kotlinx.serialization.Serializable

@Serializable
data class ErrorResponse(
    val error: String
) {
    constructor(code: ErrorCode) : this(code.name)

    val errorCode by lazy {
        // Unknown names map to INTERNAL_ERROR instead of failing.
        ErrorCode.lookupMap[error] ?: ErrorCode.INTERNAL_ERROR
    }
}
