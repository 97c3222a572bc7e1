package ru.quamevan.miratra.utils

/**
 * The six planes (left, right, bottom, top, near, far) of the view volume of a projection * view
 * matrix (column-major), normals pointing inwards, so a point inside has a positive distance to
 * each.
 */
fun extractFrustumPlanes(m: DoubleArray, planes: List<Plane>) {
    // Row r of the matrix is (m[r], m[4 + r], m[8 + r], m[12 + r]).
    fun row(r: Int, i: Int) = m[i * 4 + r]
    for (p in 0 until 6) {
        val r = p / 2
        val sign = if (p % 2 == 0) 1.0 else -1.0
        planes[p].set(
            row(3, 0) + sign * row(r, 0),
            row(3, 1) + sign * row(r, 1),
            row(3, 2) + sign * row(r, 2),
            row(3, 3) + sign * row(r, 3)
        )
    }
}

/** False only when the box min..max lies wholly outside one of the planes. */
fun aabbInFrustum(min: Vec3d, max: Vec3d, planes: List<Plane>): Boolean {
    for (plane in planes) {
        val n = plane.normal
        // The corner farthest along the normal.
        val x = if (n.x >= 0) max.x else min.x
        val y = if (n.y >= 0) max.y else min.y
        val z = if (n.z >= 0) max.z else min.z
        if (n.x * x + n.y * y + n.z * z + plane.d < 0) return false
    }
    return true
}
