/*
 * Serializable server data whose defaults fill missing fields and form MiraTra's initial
 * serverData.
 */
package ru.quamevan.miratra

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ServerData(
    @SerialName("boosty_subscribers") val boostySubscribers: List<String> = emptyList(),
    @SerialName("bbl_mask") val bblMask: String = "BambuStudio-02.04.00.70"
)
