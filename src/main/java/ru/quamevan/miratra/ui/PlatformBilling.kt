package ru.quamevan.miratra.ui

/**
 * Store billing. There is no store on this host: billing is not supported and nothing is ever
 * bought, so the cloud sheet sends the user to the level's page instead.
 */
object PlatformBilling {
    val isSupported: Boolean = false

    /**
     * Answers whether the product was paid for: never here.
     */
    suspend fun buyProduct(productId: String, price: String): Boolean = false
}
