/*
 * Defines the `Days` plural string with a Russian-qualified variant and an unqualified default
 * variant, both read from `.cvr` files. It is exposed on `Res.plurals` and registered under the
 * key "Days".
 */
@file:OptIn(InternalResourceApi::class)

package miratra.composeapp.generated.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.LanguageQualifier
import org.jetbrains.compose.resources.PluralStringResource
import org.jetbrains.compose.resources.ResourceItem

private const val MD: String = "composeResources/miratra.composeapp.generated.resources/"

/**
 * The item with `LanguageQualifier("ru")` serves Russian. The item with no qualifiers is the
 * fallback for every other language.
 */
private val daysResource: PluralStringResource by lazy {
      PluralStringResource("plurals:Days",
    "Days",
    setOf(
      ResourceItem(setOf(LanguageQualifier("ru")),
    "${MD}values-ru/plurals.commonMain.cvr", 10, 110),
      ResourceItem(setOf(),
    "${MD}values/plurals.commonMain.cvr", 10, 90),
    )
)
    }

public val Res.plurals.Days: PluralStringResource
  get() = daysResource

@InternalResourceApi
internal fun _collectCommonMainPlurals0Resources(map: MutableMap<String, PluralStringResource>) {
  map.put("Days", Res.plurals.Days)
}
