/*
 * Packs extrusion roles into one Long bit mask where role value n owns bit n+1, leaving bit 0
 * unused; fromRoles builds the mask, and the operators test, set or clear one bit.
 */
package ru.quamevan.miratra.render

import kotlin.math.pow
import ru.quamevan.miratra.slic3r.ExtrusionRole

@JvmInline
value class ViewerRoles private constructor(val value: Long) {
    fun toRoles(): List<ExtrusionRole> {
        val roles = mutableListOf<ExtrusionRole>()
        for (i in 0 until ExtrusionRole.EXTRUSION_ROLES_COUNT) {
            // Role i is kept when bit i+1 is set, so role 0 checks mask value 2.
            if ((2.0.pow(i + 1).toLong() and value) != 0L) {
                roles.add(ExtrusionRole(i))
            }
        }
        return roles
    }

    operator fun contains(role: ExtrusionRole) = (value and 2.0.pow(role.value + 1).toLong()) != 0L

    operator fun minus(role: ExtrusionRole) = ViewerRoles(value and 2.0.pow(role.value + 1).toLong().inv())

    operator fun plus(role: ExtrusionRole) = ViewerRoles(value or 2.0.pow(role.value + 1).toLong())

    companion object {
        fun fromRoles(roles: List<ExtrusionRole>): ViewerRoles {
            var bitMask = 0L
            roles.forEach {
                bitMask += 2.0.pow(it.value + 1).toLong()
            }
            return ViewerRoles(bitMask)
        }

        // Holds the bits of all entries of ExtrusionRole.
        val Unspecified = fromRoles(ExtrusionRole.entries)
    }
}
