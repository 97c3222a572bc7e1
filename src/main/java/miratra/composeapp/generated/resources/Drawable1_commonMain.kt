/*
 * Declares six drawable resources, each pointing at one XML file and built lazily on first use.
 * Public extension properties on `Res.drawable` expose them by name.
 * `_collectCommonMainDrawable1Resources` registers them so the lazily built drawable table can
 * find them by plain name. Each resource has a single `ResourceItem` with no qualifiers, so that
 * one file is its only candidate whatever the locale or device configuration.
 */
@file:OptIn(InternalResourceApi::class)

package miratra.composeapp.generated.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem

/**
 * This prefix has to match the one `Res.readBytes` and `Res.getUri` prepend, so that every file
 * path resolves under the same resource directory.
 */
private const val MD: String = "composeResources/miratra.composeapp.generated.resources/"

/**
 * The id keeps a `drawable:` type prefix, unlike the plain map key used by the collector below.
 * Building it lazily means the object is created only when the getter or the collector first
 * touches it.
 */
private val warningTriangleOutline28: DrawableResource by lazy {
      DrawableResource("drawable:warning_triangle_outline_28",
    setOf(
      ResourceItem(setOf(),
    "${MD}drawable/warning_triangle_outline_28.xml", -1, -1),
    )
)
    }

private val wrenchOutline28: DrawableResource by lazy {
      DrawableResource("drawable:wrench_outline_28",
    setOf(
      ResourceItem(setOf(),
    "${MD}drawable/wrench_outline_28.xml", -1, -1),
    )
)
    }

private val writeOutline24: DrawableResource by lazy {
      DrawableResource("drawable:write_outline_24",
    setOf(
      ResourceItem(setOf(),
    "${MD}drawable/write_outline_24.xml", -1, -1),
    )
)
    }

private val zeroRubleOutline28: DrawableResource by lazy {
      DrawableResource("drawable:zero_ruble_outline_28",
    setOf(
      ResourceItem(setOf(),
    "${MD}drawable/zero_ruble_outline_28.xml", -1, -1),
    )
)
    }

private val zodiacAquariusOutline20: DrawableResource by lazy {
      DrawableResource("drawable:zodiac_aquarius_outline_20",
    setOf(
      ResourceItem(setOf(),
    "${MD}drawable/zodiac_aquarius_outline_20.xml", -1, -1),
    )
)
    }

private val arrowRightTopOutline24: DrawableResource by lazy {
      DrawableResource("drawable:arrow_right_top_outline_24",
    setOf(
      ResourceItem(setOf(),
    "${MD}drawable/arrow_right_top_outline_24.xml", -1, -1),
    )
)
    }

/**
 * The getter returns the same lazily built instance on every call, so code can compare drawables
 * by identity.
 */
public val Res.drawable.warning_triangle_outline_28: DrawableResource
  get() = warningTriangleOutline28

public val Res.drawable.wrench_outline_28: DrawableResource
  get() = wrenchOutline28

public val Res.drawable.write_outline_24: DrawableResource
  get() = writeOutline24

public val Res.drawable.zero_ruble_outline_28: DrawableResource
  get() = zeroRubleOutline28

public val Res.drawable.zodiac_aquarius_outline_20: DrawableResource
  get() = zodiacAquariusOutline20

public val Res.drawable.arrow_right_top_outline_24: DrawableResource
  get() = arrowRightTopOutline24

/**
 * Adds all six drawables under their plain names, with no `drawable:` prefix. Reading each
 * `Res.drawable` property here forces its lazy value to be built.
 */
@InternalResourceApi
internal fun _collectCommonMainDrawable1Resources(map: MutableMap<String, DrawableResource>) {
  map.put("warning_triangle_outline_28", Res.drawable.warning_triangle_outline_28)
  map.put("wrench_outline_28", Res.drawable.wrench_outline_28)
  map.put("write_outline_24", Res.drawable.write_outline_24)
  map.put("zero_ruble_outline_28", Res.drawable.zero_ruble_outline_28)
  map.put("zodiac_aquarius_outline_20", Res.drawable.zodiac_aquarius_outline_20)
  map.put("arrow_right_top_outline_24", Res.drawable.arrow_right_top_outline_24)
}
