/*
 * Error codes that a response can name, resolved from strings through lookupMap.
 */
package ru.quamevan.miratra

@Suppress("UNUSED", "EnumEntryName")
enum class ErrorCode {
    INVALID_PLATFORM,
    INVALID_PARAMS,
    UNAUTHORIZED,
    NOT_AVAILABLE,
    NO_MORE_GENERATIONS,
    NO_MORE_PRINTER_SLOTS,
    ALREADY_GENERATING_ON_ACCOUNT,
    FILE_TOO_BIG,
    SESSION_NOT_FOUND,
    BAD_REQUEST,
    NOT_FOUND,
    TOO_MANY_REQUESTS,
    TEMPORARY_UNAVAILABLE,
    INTERNAL_ERROR;

    companion object {
        /**
         * Built once from entries and keyed by exact name, so an unknown or differently cased
         * string gives null.
         */
        val lookupMap = entries.associateBy { it.name }
    }
}
