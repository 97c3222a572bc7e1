package ru.quamevan.miratra.ui

/**
 * Only dismiss() is exposed, so holders of this scope can close the sheet and nothing else.
 */
interface BottomSheetScope {
    /**
     * Close a sheet
     */
    fun dismiss()
}
