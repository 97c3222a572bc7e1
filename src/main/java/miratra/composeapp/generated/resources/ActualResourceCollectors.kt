/*
 * Builds one lookup table per resource kind, mapping a resource's plain name to its resource
 * object. Each table is filled on first read by calling the per-file collector functions into a
 * single mutable map, and the `Res` extension properties hand out that cached map. No collectors
 * are called for string arrays or fonts, so those two tables are always empty.
 */
@file:OptIn(InternalResourceApi::class)

package miratra.composeapp.generated.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.FontResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.PluralStringResource
import org.jetbrains.compose.resources.StringArrayResource
import org.jetbrains.compose.resources.StringResource

/**
 * `lazy` with its default synchronized mode runs this block once, on the first read of
 * `Res.allDrawableResources`. Every later read returns the same map.
 */
private val allDrawableResourcesMap: Map<String, DrawableResource> by lazy {
  val map = mutableMapOf<String, DrawableResource>()
  // Both collectors write into the same map, so a name put by both keeps the entry from the later
  // call.
  _collectCommonMainDrawable0Resources(map)
  _collectCommonMainDrawable1Resources(map)
  map
}

private val allStringResourcesMap: Map<String, StringResource> by lazy {
  val map = mutableMapOf<String, StringResource>()
  // The calls run in the order 2, 1, 0. If two of them put the same key, `put` replaces the
  // earlier entry, so the last call's resource wins.
  _collectCommonMainString2Resources(map)
  _collectCommonMainString1Resources(map)
  _collectCommonMainString0Resources(map)
  map
}

private val allStringArrayResourcesMap: Map<String, StringArrayResource> by lazy {
  val map = mutableMapOf<String, StringArrayResource>()
  map
}

private val allPluralStringResourcesMap: Map<String, PluralStringResource> by lazy {
  val map = mutableMapOf<String, PluralStringResource>()
  _collectCommonMainPlurals0Resources(map)
  map
}

private val allFontResourcesMap: Map<String, FontResource> by lazy {
  val map = mutableMapOf<String, FontResource>()
  map
}

/**
 * Each read returns the cached map, not a new copy.
 */
public val Res.allDrawableResources: Map<String, DrawableResource>
  get() = allDrawableResourcesMap

public val Res.allStringResources: Map<String, StringResource>
  get() = allStringResourcesMap

public val Res.allStringArrayResources: Map<String, StringArrayResource>
  get() = allStringArrayResourcesMap

public val Res.allPluralStringResources: Map<String, PluralStringResource>
  get() = allPluralStringResourcesMap

public val Res.allFontResources: Map<String, FontResource>
  get() = allFontResourcesMap
