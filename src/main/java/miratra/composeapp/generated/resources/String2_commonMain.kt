/*
 * Declares Res.string extension properties, each a lazily built StringResource that names one text
 * by key. Each resource points at byte ranges in two .cvr files: an item qualified with
 * LanguageQualifier("ru") and an unqualified default item. Every range is an offset and a length
 * into its file, so every number here depends on the exact layout of those files. The paths start
 * with composeResources/, the prefix under which the build helper packages
 * src/main/composeResources as assets. At the end, _collectCommonMainString2Resources puts every
 * property into a caller's map by key, which builds them all at once.
 */
package miratra.composeapp.generated.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.LanguageQualifier
import org.jetbrains.compose.resources.StringResource

/**
 * Every item path below begins with this prefix but spells it out in full, so changing this
 * constant alone does not relocate any item.
 */
private const val MD: String = "composeResources/miratra.composeapp.generated.resources/"

/**
 * The lazy delegate belongs to this top-level declaration, not to the receiver. Every read through
 * Res.string shares one StringResource, built on first access. Kotlin's default lazy mode is
 * synchronized, so a concurrent first read still yields a single instance.
 */
public val Res.string.SettingsCloud: StringResource by lazy {
      // The two numbers in each ResourceItem are a byte offset and a byte length inside the named
      // .cvr file. The Russian item reads 37 bytes from 19675, covering bytes 19675 through 19711.
      // The default item reads 29 bytes from 13672, ending at 13700.
      org.jetbrains.compose.resources.StringResource(
  id = "string:SettingsCloud", 
  items = setOf(
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/miratra.composeapp.generated.resources/values-ru/strings.commonMain.cvr", 19675, 37),
    org.jetbrains.compose.resources.ResourceItem(setOf(), "composeResources/miratra.composeapp.generated.resources/values/strings.commonMain.cvr", 13672, 29)
      ), key = "SettingsCloud"
    )
    }

/**
 * The Russian range 16462 through 16509 (48 bytes) sits one byte before SettingsCloudLoading at
 * 16511. If any text in a .cvr file changes length, every later offset in that file moves. These
 * numbers must then be rewritten together with the file.
 */
public val Res.string.SettingsCloudAccount: StringResource by lazy {
      // The default item covers 11321 through 11360 (11321 + 40 - 1). SettingsCloudLoading's
      // default item starts at 11362, so the same one-byte spacing holds in the unqualified file.
      org.jetbrains.compose.resources.StringResource(
  id = "string:SettingsCloudAccount", 
  items = setOf(
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/miratra.composeapp.generated.resources/values-ru/strings.commonMain.cvr", 16462, 48),
    org.jetbrains.compose.resources.ResourceItem(setOf(), "composeResources/miratra.composeapp.generated.resources/values/strings.commonMain.cvr", 11321, 40)
      ), key = "SettingsCloudAccount"
    )
    }

/**
 * The Russian item is 56 bytes from 16511, ending at 16566. The default item is 44 bytes from
 * 11362, ending at 11405.
 */
public val Res.string.SettingsCloudLoading: StringResource by lazy {
      // Both items sit directly after SettingsCloudAccount. The Russian one starts at 16511 after
      // 16509, and the default one at 11362 after 11360. In the Russian file, LogInCancelTitle
      // comes next at 16568.
      org.jetbrains.compose.resources.StringResource(
  id = "string:SettingsCloudLoading", 
  items = setOf(
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/miratra.composeapp.generated.resources/values-ru/strings.commonMain.cvr", 16511, 56),
    org.jetbrains.compose.resources.ResourceItem(setOf(), "composeResources/miratra.composeapp.generated.resources/values/strings.commonMain.cvr", 11362, 44)
      ), key = "SettingsCloudLoading"
    )
    }

/**
 * The Russian range 16735 through 16788 is followed by LogOutTitle at 16790. The default range
 * 11530 through 11575 is followed by 11577.
 */
public val Res.string.SettingsCloudManageButtonLogIn: StringResource by lazy {
      // The Russian item starts at 16735, one byte after LogInCancel ends at 16733. The default
      // item starts at 11530, one byte after LogInCancel's default range ends at 11528 (11465 + 64
      // - 1).
      org.jetbrains.compose.resources.StringResource(
  id = "string:SettingsCloudManageButtonLogIn", 
  items = setOf(
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/miratra.composeapp.generated.resources/values-ru/strings.commonMain.cvr", 16735, 54),
    org.jetbrains.compose.resources.ResourceItem(setOf(), "composeResources/miratra.composeapp.generated.resources/values/strings.commonMain.cvr", 11530, 46)
      ), key = "SettingsCloudManageButtonLogIn"
    )
    }

/**
 * Byte ranges do not follow declaration order. In the Russian file this Cancel text spans 16634
 * through 16733, after the CancelTitle text at 16568 but before the LogIn text at 16735. Offsets
 * are positions in the file, not an index into this list.
 */
public val Res.string.SettingsCloudManageButtonLogInCancel: StringResource by lazy {
      // The default item spans 11465 through 11528 and precedes the LogIn default item at 11530.
      // At 100 bytes against 64, the Russian text is the longer of the two.
      org.jetbrains.compose.resources.StringResource(
  id = "string:SettingsCloudManageButtonLogInCancel", 
  items = setOf(
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/miratra.composeapp.generated.resources/values-ru/strings.commonMain.cvr", 16634, 100),
    org.jetbrains.compose.resources.ResourceItem(setOf(), "composeResources/miratra.composeapp.generated.resources/values/strings.commonMain.cvr", 11465, 64)
      ), key = "SettingsCloudManageButtonLogInCancel"
    )
    }

/**
 * In the Russian file this range ends at 16632 (16568 + 65 - 1) and the next entry starts at
 * 16634. In the default file it ends at 11463 and LogInCancel starts at 11465.
 */
public val Res.string.SettingsCloudManageButtonLogInCancelTitle: StringResource by lazy {
      // The Russian item begins at 16568, one byte after SettingsCloudLoading ends at 16566. The
      // default item begins at 11407, one byte after 11405.
      org.jetbrains.compose.resources.StringResource(
  id = "string:SettingsCloudManageButtonLogInCancelTitle", 
  items = setOf(
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/miratra.composeapp.generated.resources/values-ru/strings.commonMain.cvr", 16568, 65),
    org.jetbrains.compose.resources.ResourceItem(setOf(), "composeResources/miratra.composeapp.generated.resources/values/strings.commonMain.cvr", 11407, 57)
      ), key = "SettingsCloudManageButtonLogInCancelTitle"
    )
    }

/**
 * The Russian text sits after LogOutTitle: 16790 + 60 = 16850, then one byte, then 16851. Its 55
 * bytes end at 16905, just before ButtonManage at 16907.
 */
public val Res.string.SettingsCloudManageButtonLogOut: StringResource by lazy {
      // The default item covers 11634 through 11684. It starts one byte after LogOutTitle ends at
      // 11632 and ends one byte before ButtonManage at 11686.
      org.jetbrains.compose.resources.StringResource(
  id = "string:SettingsCloudManageButtonLogOut", 
  items = setOf(
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/miratra.composeapp.generated.resources/values-ru/strings.commonMain.cvr", 16851, 55),
    org.jetbrains.compose.resources.ResourceItem(setOf(), "composeResources/miratra.composeapp.generated.resources/values/strings.commonMain.cvr", 11634, 51)
      ), key = "SettingsCloudManageButtonLogOut"
    )
    }

/**
 * The default item covers 11577 through 11632. The Russian item covers 16790 through 16849.
 */
public val Res.string.SettingsCloudManageButtonLogOutTitle: StringResource by lazy {
      // Both items start one byte after the LogIn entry: 16790 follows 16788 in the Russian file,
      // and 11577 follows 11575 in the default file. As with LogIn, the title entry comes before
      // its button entry.
      org.jetbrains.compose.resources.StringResource(
  id = "string:SettingsCloudManageButtonLogOutTitle", 
  items = setOf(
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/miratra.composeapp.generated.resources/values-ru/strings.commonMain.cvr", 16790, 60),
    org.jetbrains.compose.resources.ResourceItem(setOf(), "composeResources/miratra.composeapp.generated.resources/values/strings.commonMain.cvr", 11577, 56)
      ), key = "SettingsCloudManageButtonLogOutTitle"
    )
    }

/**
 * The Russian item is 87 bytes from 16907, ending at 16993. SettingsCloudManageDescription follows
 * at 16995.
 */
public val Res.string.SettingsCloudManageButtonManage: StringResource by lazy {
      // The default item covers 11686 through 11748 (11686 + 63 - 1). That leaves byte 11749
      // between it and ManageDescription at 11750.
      org.jetbrains.compose.resources.StringResource(
  id = "string:SettingsCloudManageButtonManage", 
  items = setOf(
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/miratra.composeapp.generated.resources/values-ru/strings.commonMain.cvr", 16907, 87),
    org.jetbrains.compose.resources.ResourceItem(setOf(), "composeResources/miratra.composeapp.generated.resources/values/strings.commonMain.cvr", 11686, 63)
      ), key = "SettingsCloudManageButtonManage"
    )
    }

/**
 * The Russian item spans 16995 through 17104. The default item spans 11750 through 11831.
 */
public val Res.string.SettingsCloudManageDescription: StringResource by lazy {
      // Both ranges end one byte before the AIGenerator description entries. Those start at 17106
      // in the Russian file and 11833 in the default file.
      org.jetbrains.compose.resources.StringResource(
  id = "string:SettingsCloudManageDescription", 
  items = setOf(
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/miratra.composeapp.generated.resources/values-ru/strings.commonMain.cvr", 16995, 110),
    org.jetbrains.compose.resources.ResourceItem(setOf(), "composeResources/miratra.composeapp.generated.resources/values/strings.commonMain.cvr", 11750, 82)
      ), key = "SettingsCloudManageDescription"
    )
    }

/**
 * The Russian item follows its Description entry: 17106 + 120 = 17226, then one byte, then 17227.
 * The default item follows the same way: 11833 + 100 = 11933, then 11934.
 */
public val Res.string.SettingsCloudManageFeatureAIGenerator: StringResource by lazy {
      // The Russian item spans 17227 through 17323 and the default item 11934 through 12002. The
      // AdFree description entries follow at 17325 and 12004.
      org.jetbrains.compose.resources.StringResource(
  id = "string:SettingsCloudManageFeatureAIGenerator", 
  items = setOf(
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/miratra.composeapp.generated.resources/values-ru/strings.commonMain.cvr", 17227, 97),
    org.jetbrains.compose.resources.ResourceItem(setOf(), "composeResources/miratra.composeapp.generated.resources/values/strings.commonMain.cvr", 11934, 69)
      ), key = "SettingsCloudManageFeatureAIGenerator"
    )
    }

/**
 * The Description entry comes before the title entry in both files. Its Russian range is 17106
 * through 17225.
 */
public val Res.string.SettingsCloudManageFeatureAIGeneratorDescription: StringResource by lazy {
      // The default item spans 11833 through 11932 (11833 + 100 - 1). It starts one byte after
      // ManageDescription's default range ends at 11831.
      org.jetbrains.compose.resources.StringResource(
  id = "string:SettingsCloudManageFeatureAIGeneratorDescription", 
  items = setOf(
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/miratra.composeapp.generated.resources/values-ru/strings.commonMain.cvr", 17106, 120),
    org.jetbrains.compose.resources.ResourceItem(setOf(), "composeResources/miratra.composeapp.generated.resources/values/strings.commonMain.cvr", 11833, 100)
      ), key = "SettingsCloudManageFeatureAIGeneratorDescription"
    )
    }

/**
 * The Russian item is 68 bytes from 17433, ending at 17500. The default item is 48 bytes from
 * 12072, ending at 12119.
 */
public val Res.string.SettingsCloudManageFeatureAdFree: StringResource by lazy {
      // Both items follow their description by one byte: 17433 after 17431, and 12072 after 12070.
      // The CloudCrossSync description entries then start at 17502 and 12121.
      org.jetbrains.compose.resources.StringResource(
  id = "string:SettingsCloudManageFeatureAdFree", 
  items = setOf(
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/miratra.composeapp.generated.resources/values-ru/strings.commonMain.cvr", 17433, 68),
    org.jetbrains.compose.resources.ResourceItem(setOf(), "composeResources/miratra.composeapp.generated.resources/values/strings.commonMain.cvr", 12072, 48)
      ), key = "SettingsCloudManageFeatureAdFree"
    )
    }

/**
 * The Russian range is 17325 through 17431, placed before the AdFree title at 17433.
 */
public val Res.string.SettingsCloudManageFeatureAdFreeDescription: StringResource by lazy {
      // The default range is 12004 through 12070 (12004 + 67 - 1), followed by the AdFree title at
      // 12072. In the Russian file the description starts at 17325, after AIGenerator ends at
      // 17323.
      org.jetbrains.compose.resources.StringResource(
  id = "string:SettingsCloudManageFeatureAdFreeDescription", 
  items = setOf(
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/miratra.composeapp.generated.resources/values-ru/strings.commonMain.cvr", 17325, 107),
    org.jetbrains.compose.resources.ResourceItem(setOf(), "composeResources/miratra.composeapp.generated.resources/values/strings.commonMain.cvr", 12004, 67)
      ), key = "SettingsCloudManageFeatureAdFreeDescription"
    )
    }

/**
 * The Russian item starts at 17674, right after its Description, which ends at 17672 (17502 + 171
 * - 1).
 */
public val Res.string.SettingsCloudManageFeatureCloudCrossSync: StringResource by lazy {
      // The Russian item spans 17674 through 17829 and the default item 12225 through 12312. The
      // CloudSync description entries start at 17831 and 12314.
      org.jetbrains.compose.resources.StringResource(
  id = "string:SettingsCloudManageFeatureCloudCrossSync", 
  items = setOf(
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/miratra.composeapp.generated.resources/values-ru/strings.commonMain.cvr", 17674, 156),
    org.jetbrains.compose.resources.ResourceItem(setOf(), "composeResources/miratra.composeapp.generated.resources/values/strings.commonMain.cvr", 12225, 88)
      ), key = "SettingsCloudManageFeatureCloudCrossSync"
    )
    }

/**
 * At 171 bytes, the Russian Description is larger than its 103-byte default counterpart. Offsets
 * are bytes, so sizes must not be taken as character counts.
 */
public val Res.string.SettingsCloudManageFeatureCloudCrossSyncDescription: StringResource by lazy {
      // The Russian item starts at 17502, one byte after AdFree's 17500. The default item starts
      // at 12121, after AdFree's 12119, and ends at 12223, just before the CrossSync title at
      // 12225.
      org.jetbrains.compose.resources.StringResource(
  id = "string:SettingsCloudManageFeatureCloudCrossSyncDescription", 
  items = setOf(
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/miratra.composeapp.generated.resources/values-ru/strings.commonMain.cvr", 17502, 171),
    org.jetbrains.compose.resources.ResourceItem(setOf(), "composeResources/miratra.composeapp.generated.resources/values/strings.commonMain.cvr", 12121, 103)
      ), key = "SettingsCloudManageFeatureCloudCrossSyncDescription"
    )
    }

/**
 * The Russian item spans 17966 through 18088. The default item spans 12413 through 12483.
 */
public val Res.string.SettingsCloudManageFeatureCloudSync: StringResource by lazy {
      // Each item sits one byte after its description range: 17966 after 17964, and 12413 after
      // 12411. The EarlyAccess description entries follow at 18090 and 12485.
      org.jetbrains.compose.resources.StringResource(
  id = "string:SettingsCloudManageFeatureCloudSync", 
  items = setOf(
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/miratra.composeapp.generated.resources/values-ru/strings.commonMain.cvr", 17966, 123),
    org.jetbrains.compose.resources.ResourceItem(setOf(), "composeResources/miratra.composeapp.generated.resources/values/strings.commonMain.cvr", 12413, 71)
      ), key = "SettingsCloudManageFeatureCloudSync"
    )
    }

/**
 * The Russian range 17831 through 17964 precedes the CloudSync title at 17966. The default range
 * 12314 through 12411 precedes 12413.
 */
public val Res.string.SettingsCloudManageFeatureCloudSyncDescription: StringResource by lazy {
      // Each range starts one byte after the CloudCrossSync title ends: 17831 follows 17829, and
      // 12314 follows 12312. The Russian text is 134 bytes against 98 in the default file.
      org.jetbrains.compose.resources.StringResource(
  id = "string:SettingsCloudManageFeatureCloudSyncDescription", 
  items = setOf(
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/miratra.composeapp.generated.resources/values-ru/strings.commonMain.cvr", 17831, 134),
    org.jetbrains.compose.resources.ResourceItem(setOf(), "composeResources/miratra.composeapp.generated.resources/values/strings.commonMain.cvr", 12314, 98)
      ), key = "SettingsCloudManageFeatureCloudSyncDescription"
    )
    }

/**
 * The Russian item is 81 bytes from 18295, ending at 18375. The default item is 61 bytes from
 * 12630, ending at 12690.
 */
public val Res.string.SettingsCloudManageFeatureEarlyAccess: StringResource by lazy {
      // Both ranges end one byte before the FreeForAll description entries. Those begin at 18377
      // in the Russian file and 12692 in the default file.
      org.jetbrains.compose.resources.StringResource(
  id = "string:SettingsCloudManageFeatureEarlyAccess", 
  items = setOf(
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/miratra.composeapp.generated.resources/values-ru/strings.commonMain.cvr", 18295, 81),
    org.jetbrains.compose.resources.ResourceItem(setOf(), "composeResources/miratra.composeapp.generated.resources/values/strings.commonMain.cvr", 12630, 61)
      ), key = "SettingsCloudManageFeatureEarlyAccess"
    )
    }

/**
 * The Russian item spans 18090 through 18293, one byte before the EarlyAccess title at 18295.
 */
public val Res.string.SettingsCloudManageFeatureEarlyAccessDescription: StringResource by lazy {
      // The default item spans 12485 through 12628 (12485 + 144 - 1), one byte before the
      // EarlyAccess title at 12630. Both items start just after the CloudSync title ranges end, at
      // 18088 and 12483.
      org.jetbrains.compose.resources.StringResource(
  id = "string:SettingsCloudManageFeatureEarlyAccessDescription", 
  items = setOf(
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/miratra.composeapp.generated.resources/values-ru/strings.commonMain.cvr", 18090, 204),
    org.jetbrains.compose.resources.ResourceItem(setOf(), "composeResources/miratra.composeapp.generated.resources/values/strings.commonMain.cvr", 12485, 144)
      ), key = "SettingsCloudManageFeatureEarlyAccessDescription"
    )
    }

/**
 * The Russian item starts at 18609, after its Description, which ends at 18607 (18377 + 231 - 1).
 */
public val Res.string.SettingsCloudManageFeatureFreeForAll: StringResource by lazy {
      // The Russian range 18609 through 18760 and the default range 12856 through 12947 each end
      // one byte before SettingsCloudManageFree, which starts at 18762 and 12949.
      org.jetbrains.compose.resources.StringResource(
  id = "string:SettingsCloudManageFeatureFreeForAll", 
  items = setOf(
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/miratra.composeapp.generated.resources/values-ru/strings.commonMain.cvr", 18609, 152),
    org.jetbrains.compose.resources.ResourceItem(setOf(), "composeResources/miratra.composeapp.generated.resources/values/strings.commonMain.cvr", 12856, 92)
      ), key = "SettingsCloudManageFeatureFreeForAll"
    )
    }

/**
 * The Russian range is 18377 through 18607. The default range is 12692 through 12854.
 */
public val Res.string.SettingsCloudManageFeatureFreeForAllDescription: StringResource by lazy {
      // Both items start one byte after EarlyAccess ends, at 18375 in the Russian file and 12690
      // in the default file. The default text takes 163 bytes against 231 for the Russian.
      org.jetbrains.compose.resources.StringResource(
  id = "string:SettingsCloudManageFeatureFreeForAllDescription", 
  items = setOf(
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/miratra.composeapp.generated.resources/values-ru/strings.commonMain.cvr", 18377, 231),
    org.jetbrains.compose.resources.ResourceItem(setOf(), "composeResources/miratra.composeapp.generated.resources/values/strings.commonMain.cvr", 12692, 163)
      ), key = "SettingsCloudManageFeatureFreeForAllDescription"
    )
    }

/**
 * The Russian item is 55 bytes from 18762, ending at 18816. The default item is 39 bytes from
 * 12949, ending at 12987.
 */
public val Res.string.SettingsCloudManageFree: StringResource by lazy {
      // Each item sits between FreeForAll, which ends at 18760 and 12947, and
      // LevelRedirectAlreadySubscribed, which starts at 18818 and 12989.
      org.jetbrains.compose.resources.StringResource(
  id = "string:SettingsCloudManageFree", 
  items = setOf(
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/miratra.composeapp.generated.resources/values-ru/strings.commonMain.cvr", 18762, 55),
    org.jetbrains.compose.resources.ResourceItem(setOf(), "composeResources/miratra.composeapp.generated.resources/values/strings.commonMain.cvr", 12949, 39)
      ), key = "SettingsCloudManageFree"
    )
    }

/**
 * The Russian range 18818 through 18910 is followed by RedirectMessage at 18912. The default range
 * 12989 through 13073 is followed by 13075.
 */
public val Res.string.SettingsCloudManageLevelRedirectAlreadySubscribed: StringResource by lazy {
      // The Russian item is 93 bytes and the default item 85, only eight bytes apart. Both start
      // one byte after ManageFree ends, at 18816 and 12987.
      org.jetbrains.compose.resources.StringResource(
  id = "string:SettingsCloudManageLevelRedirectAlreadySubscribed", 
  items = setOf(
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/miratra.composeapp.generated.resources/values-ru/strings.commonMain.cvr", 18818, 93),
    org.jetbrains.compose.resources.ResourceItem(setOf(), "composeResources/miratra.composeapp.generated.resources/values/strings.commonMain.cvr", 12989, 85)
      ), key = "SettingsCloudManageLevelRedirectAlreadySubscribed"
    )
    }

/**
 * The Russian item is 227 bytes from 18912, ending at 19138. The default item is 123 bytes from
 * 13075, ending at 13197.
 */
public val Res.string.SettingsCloudManageLevelRedirectMessage: StringResource by lazy {
      // Both ranges end one byte before SettingsCloudManageLoggedInAs, which starts at 19140 in
      // the Russian file and 13199 in the default file.
      org.jetbrains.compose.resources.StringResource(
  id = "string:SettingsCloudManageLevelRedirectMessage", 
  items = setOf(
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/miratra.composeapp.generated.resources/values-ru/strings.commonMain.cvr", 18912, 227),
    org.jetbrains.compose.resources.ResourceItem(setOf(), "composeResources/miratra.composeapp.generated.resources/values/strings.commonMain.cvr", 13075, 123)
      ), key = "SettingsCloudManageLevelRedirectMessage"
    )
    }

/**
 * The Russian item spans 19140 through 19212. The default item spans 13199 through 13263.
 */
public val Res.string.SettingsCloudManageLoggedInAs: StringResource by lazy {
      // The Russian item starts one byte after RedirectMessage ends at 19138, and the default item
      // one byte after 13197. SettingsCloudManageSubscribed starts next, at 19214 and 13265.
      org.jetbrains.compose.resources.StringResource(
  id = "string:SettingsCloudManageLoggedInAs", 
  items = setOf(
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/miratra.composeapp.generated.resources/values-ru/strings.commonMain.cvr", 19140, 73),
    org.jetbrains.compose.resources.ResourceItem(setOf(), "composeResources/miratra.composeapp.generated.resources/values/strings.commonMain.cvr", 13199, 65)
      ), key = "SettingsCloudManageLoggedInAs"
    )
    }

/**
 * The Russian item spans 19214 through 19282. The default item spans 13265 through 13325.
 */
public val Res.string.SettingsCloudManageSubscribed: StringResource by lazy {
      // Both ranges sit between LoggedInAs and Subscription. Bytes 19212 and 19284 bound the
      // Russian item, and 13263 and 13327 bound the default one, with one spare byte on each side.
      org.jetbrains.compose.resources.StringResource(
  id = "string:SettingsCloudManageSubscribed", 
  items = setOf(
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/miratra.composeapp.generated.resources/values-ru/strings.commonMain.cvr", 19214, 69),
    org.jetbrains.compose.resources.ResourceItem(setOf(), "composeResources/miratra.composeapp.generated.resources/values/strings.commonMain.cvr", 13265, 61)
      ), key = "SettingsCloudManageSubscribed"
    )
    }

/**
 * The Russian item spans 19284 through 19374. The default item spans 13327 through 13393.
 */
public val Res.string.SettingsCloudManageSubscription: StringResource by lazy {
      // Reading 91 bytes from 19284 stops at 19374, so TermsOfService can begin at 19376. In the
      // default file, 13327 + 67 = 13394 is the spare byte, leaving 13395 for the next entry.
      org.jetbrains.compose.resources.StringResource(
  id = "string:SettingsCloudManageSubscription", 
  items = setOf(
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/miratra.composeapp.generated.resources/values-ru/strings.commonMain.cvr", 19284, 91),
    org.jetbrains.compose.resources.ResourceItem(setOf(), "composeResources/miratra.composeapp.generated.resources/values/strings.commonMain.cvr", 13327, 67)
      ), key = "SettingsCloudManageSubscription"
    )
    }

/**
 * The Russian item spans 19376 through 19468. The default item spans 13395 through 13459.
 */
public val Res.string.SettingsCloudManageTermsOfService: StringResource by lazy {
      // Each item follows Subscription by one byte and ends one byte before
      // SettingsCloudManageTitle, which starts at 19470 in the Russian file and 13461 in the
      // default file.
      org.jetbrains.compose.resources.StringResource(
  id = "string:SettingsCloudManageTermsOfService", 
  items = setOf(
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/miratra.composeapp.generated.resources/values-ru/strings.commonMain.cvr", 19376, 93),
    org.jetbrains.compose.resources.ResourceItem(setOf(), "composeResources/miratra.composeapp.generated.resources/values/strings.commonMain.cvr", 13395, 65)
      ), key = "SettingsCloudManageTermsOfService"
    )
    }

/**
 * The Russian item spans 19470 through 19533. The default item spans 13461 through 13512.
 */
public val Res.string.SettingsCloudManageTitle: StringResource by lazy {
      // The Russian item starts one byte after TermsOfService ends at 19468, and the default item
      // one byte after 13459. WillBeLater follows at 19535 and 13514.
      org.jetbrains.compose.resources.StringResource(
  id = "string:SettingsCloudManageTitle", 
  items = setOf(
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/miratra.composeapp.generated.resources/values-ru/strings.commonMain.cvr", 19470, 64),
    org.jetbrains.compose.resources.ResourceItem(setOf(), "composeResources/miratra.composeapp.generated.resources/values/strings.commonMain.cvr", 13461, 52)
      ), key = "SettingsCloudManageTitle"
    )
    }

/**
 * The Russian item spans 19535 through 19600. The default item spans 13514 through 13571.
 */
public val Res.string.SettingsCloudManageWillBeLater: StringResource by lazy {
      // The next entries, SettingsCloudNotLoggedIn, start at 19602 and 13573. That is one byte
      // past 19600 and 13571, where these ranges end.
      org.jetbrains.compose.resources.StringResource(
  id = "string:SettingsCloudManageWillBeLater", 
  items = setOf(
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/miratra.composeapp.generated.resources/values-ru/strings.commonMain.cvr", 19535, 66),
    org.jetbrains.compose.resources.ResourceItem(setOf(), "composeResources/miratra.composeapp.generated.resources/values/strings.commonMain.cvr", 13514, 58)
      ), key = "SettingsCloudManageWillBeLater"
    )
    }

/**
 * The Russian range 19602 through 19673 is followed directly by SettingsCloud at 19675.
 * SettingsCloudSync has no Russian item to sit between them.
 */
public val Res.string.SettingsCloudNotLoggedIn: StringResource by lazy {
      // The default item covers 13573 through 13624, and SettingsCloudSync's default item starts
      // at 13626. The default file therefore keeps a slot here that the Russian file lacks.
      org.jetbrains.compose.resources.StringResource(
  id = "string:SettingsCloudNotLoggedIn", 
  items = setOf(
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/miratra.composeapp.generated.resources/values-ru/strings.commonMain.cvr", 19602, 72),
    org.jetbrains.compose.resources.ResourceItem(setOf(), "composeResources/miratra.composeapp.generated.resources/values/strings.commonMain.cvr", 13573, 52)
      ), key = "SettingsCloudNotLoggedIn"
    )
    }

/**
 * This resource has only the unqualified item, so a Russian locale gets the default text. Its
 * default range is 13626 through 13670, one byte before SettingsCloud at 13672. The Russian file
 * has no slot for it: SettingsCloudNotLoggedIn ends at 19673 and SettingsCloud starts at 19675.
 */
public val Res.string.SettingsCloudSync: StringResource by lazy {
      // With a single item in the set, every language is served the unqualified range. A Russian
      // text would need its own ResourceItem with LanguageQualifier("ru") and a range in the
      // values-ru file.
      org.jetbrains.compose.resources.StringResource(
  id = "string:SettingsCloudSync", 
  items = setOf(
    org.jetbrains.compose.resources.ResourceItem(setOf(), "composeResources/miratra.composeapp.generated.resources/values/strings.commonMain.cvr", 13626, 45)
      ), key = "SettingsCloudSync"
    )
    }

/**
 * The Russian item starts at 19713, one byte after SettingsCloud ends at 19711. The default item
 * covers 13702 through 13738.
 */
public val Res.string.SettingsDeleteProfile: StringResource by lazy {
      // The Russian range ends at 19761. The default range starts one byte after SettingsCloud's
      // default range ends at 13700. SettingsHelp follows at 19763 and 13740.
      org.jetbrains.compose.resources.StringResource(
  id = "string:SettingsDeleteProfile", 
  items = setOf(
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/miratra.composeapp.generated.resources/values-ru/strings.commonMain.cvr", 19713, 49),
    org.jetbrains.compose.resources.ResourceItem(setOf(), "composeResources/miratra.composeapp.generated.resources/values/strings.commonMain.cvr", 13702, 37)
      ), key = "SettingsDeleteProfile"
    )
    }

/**
 * The Russian item spans 19763 through 19802. The default item spans 13740 through 13767.
 */
public val Res.string.SettingsHelp: StringResource by lazy {
      // The ColorReset entries come after Help, at 19804 and 13769. That is one byte past the ends
      // of these ranges, 19802 and 13767.
      org.jetbrains.compose.resources.StringResource(
  id = "string:SettingsHelp", 
  items = setOf(
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/miratra.composeapp.generated.resources/values-ru/strings.commonMain.cvr", 19763, 40),
    org.jetbrains.compose.resources.ResourceItem(setOf(), "composeResources/miratra.composeapp.generated.resources/values/strings.commonMain.cvr", 13740, 28)
      ), key = "SettingsHelp"
    )
    }

/**
 * The Russian range 21042 through 21090 is followed by SettingsK3D at 21092. The default range
 * 14671 through 14707 is followed by 14709.
 */
public val Res.string.SettingsInterface: StringResource by lazy {
      // In both files this entry comes after UseExtruderColors, which ends at 21040 and 14669,
      // though it is declared before the other SettingsInterface entries. The default range ends
      // at 14707.
      org.jetbrains.compose.resources.StringResource(
  id = "string:SettingsInterface", 
  items = setOf(
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/miratra.composeapp.generated.resources/values-ru/strings.commonMain.cvr", 21042, 49),
    org.jetbrains.compose.resources.ResourceItem(setOf(), "composeResources/miratra.composeapp.generated.resources/values/strings.commonMain.cvr", 14671, 37)
      ), key = "SettingsInterface"
    )
    }

/**
 * The Russian item starts at 19884, after ColorReset ends at 19882 (19804 + 79 - 1). The default
 * item starts at 13829, after 13827.
 */
public val Res.string.SettingsInterfaceColor: StringResource by lazy {
      // The Russian item covers 19884 through 19949 and the default item 13829 through 13878. The
      // DisableAds description entries follow at 19951 and 13880.
      org.jetbrains.compose.resources.StringResource(
  id = "string:SettingsInterfaceColor", 
  items = setOf(
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/miratra.composeapp.generated.resources/values-ru/strings.commonMain.cvr", 19884, 66),
    org.jetbrains.compose.resources.ResourceItem(setOf(), "composeResources/miratra.composeapp.generated.resources/values/strings.commonMain.cvr", 13829, 50)
      ), key = "SettingsInterfaceColor"
    )
    }

/**
 * The Russian item spans 19804 through 19882, placed before the Color entry it follows in name
 * order.
 */
public val Res.string.SettingsInterfaceColorReset: StringResource by lazy {
      // The default item covers 13769 through 13827 (13769 + 59 - 1) and starts one byte after
      // SettingsHelp ends at 13767. The Russian item likewise starts after Help's 19802.
      org.jetbrains.compose.resources.StringResource(
  id = "string:SettingsInterfaceColorReset", 
  items = setOf(
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/miratra.composeapp.generated.resources/values-ru/strings.commonMain.cvr", 19804, 79),
    org.jetbrains.compose.resources.ResourceItem(setOf(), "composeResources/miratra.composeapp.generated.resources/values/strings.commonMain.cvr", 13769, 59)
      ), key = "SettingsInterfaceColorReset"
    )
    }

/**
 * The Russian item is 79 bytes from 20138, ending at 20216. The default item is 51 bytes from
 * 13991, ending at 14041.
 */
public val Res.string.SettingsInterfaceDisableAds: StringResource by lazy {
      // Both items follow their description by one byte: 20138 after 20136, and 13991 after 13989.
      // The Casserole entries follow at 20218 and 14043.
      org.jetbrains.compose.resources.StringResource(
  id = "string:SettingsInterfaceDisableAds", 
  items = setOf(
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/miratra.composeapp.generated.resources/values-ru/strings.commonMain.cvr", 20138, 79),
    org.jetbrains.compose.resources.ResourceItem(setOf(), "composeResources/miratra.composeapp.generated.resources/values/strings.commonMain.cvr", 13991, 51)
      ), key = "SettingsInterfaceDisableAds"
    )
    }

/**
 * The Russian range is 19951 through 20136. The default range is 13880 through 13989.
 */
public val Res.string.SettingsInterfaceDisableAdsDescription: StringResource by lazy {
      // Each range starts one byte after InterfaceColor ends, at 19949 in the Russian file and
      // 13878 in the default file. The Russian text takes 186 bytes against 110.
      org.jetbrains.compose.resources.StringResource(
  id = "string:SettingsInterfaceDisableAdsDescription", 
  items = setOf(
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/miratra.composeapp.generated.resources/values-ru/strings.commonMain.cvr", 19951, 186),
    org.jetbrains.compose.resources.ResourceItem(setOf(), "composeResources/miratra.composeapp.generated.resources/values/strings.commonMain.cvr", 13880, 110)
      ), key = "SettingsInterfaceDisableAdsDescription"
    )
    }

/**
 * The Russian item spans 20348 through 20424. The default item spans 14157 through 14213.
 */
public val Res.string.SettingsInterfaceGCodePreview: StringResource by lazy {
      // The Russian item follows LibVGCode, which ends at 20346, and the default item follows
      // LibVGCode's default range, which ends at 14155. ShowLabels comes next at 20426 and 14215.
      org.jetbrains.compose.resources.StringResource(
  id = "string:SettingsInterfaceGCodePreview", 
  items = setOf(
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/miratra.composeapp.generated.resources/values-ru/strings.commonMain.cvr", 20348, 77),
    org.jetbrains.compose.resources.ResourceItem(setOf(), "composeResources/miratra.composeapp.generated.resources/values/strings.commonMain.cvr", 14157, 57)
      ), key = "SettingsInterfaceGCodePreview"
    )
    }

/**
 * The Russian item spans 20218 through 20283. The default item spans 14043 through 14096.
 */
public val Res.string.SettingsInterfaceGCodePreviewCasserole: StringResource by lazy {
      // Both preview variants are stored before the GCodePreview title in each file. This Russian
      // range starts one byte after DisableAds ends at 20216, and the default one after 14041.
      org.jetbrains.compose.resources.StringResource(
  id = "string:SettingsInterfaceGCodePreviewCasserole", 
  items = setOf(
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/miratra.composeapp.generated.resources/values-ru/strings.commonMain.cvr", 20218, 66),
    org.jetbrains.compose.resources.ResourceItem(setOf(), "composeResources/miratra.composeapp.generated.resources/values/strings.commonMain.cvr", 14043, 54)
      ), key = "SettingsInterfaceGCodePreviewCasserole"
    )
    }

/**
 * The Russian item spans 20285 through 20346, just before GCodePreview at 20348.
 */
public val Res.string.SettingsInterfaceGCodePreviewLibVGCode: StringResource by lazy {
      // The default item covers 14098 through 14155 and starts one byte after Casserole's default
      // range ends at 14096. Here the Russian text is only 4 bytes longer than the default.
      org.jetbrains.compose.resources.StringResource(
  id = "string:SettingsInterfaceGCodePreviewLibVGCode", 
  items = setOf(
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/miratra.composeapp.generated.resources/values-ru/strings.commonMain.cvr", 20285, 62),
    org.jetbrains.compose.resources.ResourceItem(setOf(), "composeResources/miratra.composeapp.generated.resources/values/strings.commonMain.cvr", 14098, 58)
      ), key = "SettingsInterfaceGCodePreviewLibVGCode"
    )
    }

/**
 * The Russian item spans 20426 through 20496. The default item spans 14215 through 14265.
 */
public val Res.string.SettingsInterfaceShowLabels: StringResource by lazy {
      // Both items start one byte after GCodePreview ends, at 20424 and 14213. They end one byte
      // before SwapMenuToTheRight, at 20498 and 14267.
      org.jetbrains.compose.resources.StringResource(
  id = "string:SettingsInterfaceShowLabels", 
  items = setOf(
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/miratra.composeapp.generated.resources/values-ru/strings.commonMain.cvr", 20426, 71),
    org.jetbrains.compose.resources.ResourceItem(setOf(), "composeResources/miratra.composeapp.generated.resources/values/strings.commonMain.cvr", 14215, 51)
      ), key = "SettingsInterfaceShowLabels"
    )
    }

/**
 * The Russian item is 99 bytes from 20498, ending at 20596. The default item is 75 bytes from
 * 14267, ending at 14341.
 */
public val Res.string.SettingsInterfaceSwapMenuToTheRight: StringResource by lazy {
      // The theme entries follow in both files. ThemeDark starts at 20598 after 20596, and at
      // 14343 after 14341.
      org.jetbrains.compose.resources.StringResource(
  id = "string:SettingsInterfaceSwapMenuToTheRight", 
  items = setOf(
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/miratra.composeapp.generated.resources/values-ru/strings.commonMain.cvr", 20498, 99),
    org.jetbrains.compose.resources.ResourceItem(setOf(), "composeResources/miratra.composeapp.generated.resources/values/strings.commonMain.cvr", 14267, 75)
      ), key = "SettingsInterfaceSwapMenuToTheRight"
    )
    }

/**
 * The Russian item spans 20766 through 20807. The default item spans 14475 through 14512.
 */
public val Res.string.SettingsInterfaceTheme: StringResource by lazy {
      // In both files the theme title is stored after its three choices, Dark, Light and System.
      // The UseExtruderColors description entries follow at 20809 and 14514.
      org.jetbrains.compose.resources.StringResource(
  id = "string:SettingsInterfaceTheme", 
  items = setOf(
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/miratra.composeapp.generated.resources/values-ru/strings.commonMain.cvr", 20766, 42),
    org.jetbrains.compose.resources.ResourceItem(setOf(), "composeResources/miratra.composeapp.generated.resources/values/strings.commonMain.cvr", 14475, 38)
      ), key = "SettingsInterfaceTheme"
    )
    }

/**
 * The Russian item spans 20598 through 20647. The default item spans 14343 through 14384.
 */
public val Res.string.SettingsInterfaceThemeDark: StringResource by lazy {
      // Both items start one byte after SwapMenuToTheRight ends, at 20596 and 14341. ThemeLight
      // follows at 20649 and 14386.
      org.jetbrains.compose.resources.StringResource(
  id = "string:SettingsInterfaceThemeDark", 
  items = setOf(
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/miratra.composeapp.generated.resources/values-ru/strings.commonMain.cvr", 20598, 50),
    org.jetbrains.compose.resources.ResourceItem(setOf(), "composeResources/miratra.composeapp.generated.resources/values/strings.commonMain.cvr", 14343, 42)
      ), key = "SettingsInterfaceThemeDark"
    )
    }

/**
 * The Russian item spans 20649 through 20703. The default item spans 14386 through 14428.
 */
public val Res.string.SettingsInterfaceThemeLight: StringResource by lazy {
      // Each item sits between ThemeDark, which ends at 20647 and 14384, and ThemeSystem, which
      // starts at 20705 and 14430.
      org.jetbrains.compose.resources.StringResource(
  id = "string:SettingsInterfaceThemeLight", 
  items = setOf(
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/miratra.composeapp.generated.resources/values-ru/strings.commonMain.cvr", 20649, 55),
    org.jetbrains.compose.resources.ResourceItem(setOf(), "composeResources/miratra.composeapp.generated.resources/values/strings.commonMain.cvr", 14386, 43)
      ), key = "SettingsInterfaceThemeLight"
    )
    }

/**
 * The Russian item spans 20705 through 20764. The default item spans 14430 through 14473.
 */
public val Res.string.SettingsInterfaceThemeSystem: StringResource by lazy {
      // Both ranges end one byte before SettingsInterfaceTheme, which starts at 20766 in the
      // Russian file and 14475 in the default file.
      org.jetbrains.compose.resources.StringResource(
  id = "string:SettingsInterfaceThemeSystem", 
  items = setOf(
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/miratra.composeapp.generated.resources/values-ru/strings.commonMain.cvr", 20705, 60),
    org.jetbrains.compose.resources.ResourceItem(setOf(), "composeResources/miratra.composeapp.generated.resources/values/strings.commonMain.cvr", 14430, 44)
      ), key = "SettingsInterfaceThemeSystem"
    )
    }

/**
 * The Russian item starts at 20923, after its Description ends at 20921 (20809 + 113 - 1).
 */
public val Res.string.SettingsInterfaceUseExtruderColors: StringResource by lazy {
      // The Russian range ends at 21040 (20923 + 118 - 1). The default range, 14600 through 14669,
      // ends one byte before SettingsInterface at 14671.
      org.jetbrains.compose.resources.StringResource(
  id = "string:SettingsInterfaceUseExtruderColors", 
  items = setOf(
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/miratra.composeapp.generated.resources/values-ru/strings.commonMain.cvr", 20923, 118),
    org.jetbrains.compose.resources.ResourceItem(setOf(), "composeResources/miratra.composeapp.generated.resources/values/strings.commonMain.cvr", 14600, 70)
      ), key = "SettingsInterfaceUseExtruderColors"
    )
    }

/**
 * The Russian range is 20809 through 20921. The default range is 14514 through 14598.
 */
public val Res.string.SettingsInterfaceUseExtruderColorsDescription: StringResource by lazy {
      // Each item starts one byte after SettingsInterfaceTheme ends, at 20807 in the Russian file
      // and 14512 in the default file.
      org.jetbrains.compose.resources.StringResource(
  id = "string:SettingsInterfaceUseExtruderColorsDescription", 
  items = setOf(
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/miratra.composeapp.generated.resources/values-ru/strings.commonMain.cvr", 20809, 113),
    org.jetbrains.compose.resources.ResourceItem(setOf(), "composeResources/miratra.composeapp.generated.resources/values/strings.commonMain.cvr", 14514, 85)
      ), key = "SettingsInterfaceUseExtruderColorsDescription"
    )
    }

/**
 * The Russian item spans 21092 through 21126. The default item spans 14709 through 14739.
 */
public val Res.string.SettingsK3D: StringResource by lazy {
      // Both items start one byte after SettingsInterface ends, at 21090 and 14707.
      // SettingsNewProfile follows at 21128 and 14741.
      org.jetbrains.compose.resources.StringResource(
  id = "string:SettingsK3D", 
  items = setOf(
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/miratra.composeapp.generated.resources/values-ru/strings.commonMain.cvr", 21092, 35),
    org.jetbrains.compose.resources.ResourceItem(setOf(), "composeResources/miratra.composeapp.generated.resources/values/strings.commonMain.cvr", 14709, 31)
      ), key = "SettingsK3D"
    )
    }

/**
 * The Russian item spans 21128 through 21189. The default item spans 14741 through 14782.
 */
public val Res.string.SettingsNewProfile: StringResource by lazy {
      // The ranges end at 21189 and 14782, one byte before SettingsProfileCopy at 21191 and 14784.
      org.jetbrains.compose.resources.StringResource(
  id = "string:SettingsNewProfile", 
  items = setOf(
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/miratra.composeapp.generated.resources/values-ru/strings.commonMain.cvr", 21128, 62),
    org.jetbrains.compose.resources.ResourceItem(setOf(), "composeResources/miratra.composeapp.generated.resources/values/strings.commonMain.cvr", 14741, 42)
      ), key = "SettingsNewProfile"
    )
    }

/**
 * The Russian item spans 21191 through 21241. The default item spans 14784 through 14826.
 */
public val Res.string.SettingsProfileCopy: StringResource by lazy {
      // The InlineHelp description entries follow at 21243 and 14828, one byte past the ends of
      // these ranges.
      org.jetbrains.compose.resources.StringResource(
  id = "string:SettingsProfileCopy", 
  items = setOf(
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/miratra.composeapp.generated.resources/values-ru/strings.commonMain.cvr", 21191, 51),
    org.jetbrains.compose.resources.ResourceItem(setOf(), "composeResources/miratra.composeapp.generated.resources/values/strings.commonMain.cvr", 14784, 43)
      ), key = "SettingsProfileCopy"
    )
    }

/**
 * The Russian item spans 21618 through 21661. The default item spans 15035 through 15070.
 */
public val Res.string.SettingsProfiles: StringResource by lazy {
      // Both items follow ProfilesSetup by one byte: 21618 after 21616, and 15035 after 15033.
      // They precede SettingsRenameProfile at 21663 and 15072.
      org.jetbrains.compose.resources.StringResource(
  id = "string:SettingsProfiles", 
  items = setOf(
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/miratra.composeapp.generated.resources/values-ru/strings.commonMain.cvr", 21618, 44),
    org.jetbrains.compose.resources.ResourceItem(setOf(), "composeResources/miratra.composeapp.generated.resources/values/strings.commonMain.cvr", 15035, 36)
      ), key = "SettingsProfiles"
    )
    }

/**
 * The Russian item starts at 21421, after its Description ends at 21419 (21243 + 177 - 1).
 */
public val Res.string.SettingsProfilesInlineHelp: StringResource by lazy {
      // The Russian item spans 21421 through 21518 and the default item 14918 through 14979. Each
      // ends one byte before ProfilesSetup, at 21520 and 14981.
      org.jetbrains.compose.resources.StringResource(
  id = "string:SettingsProfilesInlineHelp", 
  items = setOf(
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/miratra.composeapp.generated.resources/values-ru/strings.commonMain.cvr", 21421, 98),
    org.jetbrains.compose.resources.ResourceItem(setOf(), "composeResources/miratra.composeapp.generated.resources/values/strings.commonMain.cvr", 14918, 62)
      ), key = "SettingsProfilesInlineHelp"
    )
    }

/**
 * The Russian range is 21243 through 21419. The default range is 14828 through 14916.
 */
public val Res.string.SettingsProfilesInlineHelpDescription: StringResource by lazy {
      // Both ranges begin one byte after ProfileCopy ends, at 21241 and 14826. The Russian text is
      // about twice the default length, 177 bytes against 89.
      org.jetbrains.compose.resources.StringResource(
  id = "string:SettingsProfilesInlineHelpDescription", 
  items = setOf(
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/miratra.composeapp.generated.resources/values-ru/strings.commonMain.cvr", 21243, 177),
    org.jetbrains.compose.resources.ResourceItem(setOf(), "composeResources/miratra.composeapp.generated.resources/values/strings.commonMain.cvr", 14828, 89)
      ), key = "SettingsProfilesInlineHelpDescription"
    )
    }

/**
 * The Russian item spans 21520 through 21616. The default item spans 14981 through 15033.
 */
public val Res.string.SettingsProfilesSetup: StringResource by lazy {
      // The setup entry is declared after SettingsProfiles but stored before it in both files.
      // Each range ends one byte before 21618 and 15035.
      org.jetbrains.compose.resources.StringResource(
  id = "string:SettingsProfilesSetup", 
  items = setOf(
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/miratra.composeapp.generated.resources/values-ru/strings.commonMain.cvr", 21520, 97),
    org.jetbrains.compose.resources.ResourceItem(setOf(), "composeResources/miratra.composeapp.generated.resources/values/strings.commonMain.cvr", 14981, 53)
      ), key = "SettingsProfilesSetup"
    )
    }

/**
 * The Russian item spans 21663 through 21711. The default item spans 15072 through 15108.
 */
public val Res.string.SettingsRenameProfile: StringResource by lazy {
      // Each item starts one byte after SettingsProfiles ends, at 21661 and 15070. The
      // ResetProfileDescription entries follow at 21713 and 15110.
      org.jetbrains.compose.resources.StringResource(
  id = "string:SettingsRenameProfile", 
  items = setOf(
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/miratra.composeapp.generated.resources/values-ru/strings.commonMain.cvr", 21663, 49),
    org.jetbrains.compose.resources.ResourceItem(setOf(), "composeResources/miratra.composeapp.generated.resources/values/strings.commonMain.cvr", 15072, 37)
      ), key = "SettingsRenameProfile"
    )
    }

/**
 * The Russian item spans 21713 through 21839. The default item spans 15110 through 15188.
 */
public val Res.string.SettingsResetProfileDescription: StringResource by lazy {
      // The matching title entries are stored one byte after these ranges end, at 21841 in the
      // Russian file and 15190 in the default file.
      org.jetbrains.compose.resources.StringResource(
  id = "string:SettingsResetProfileDescription", 
  items = setOf(
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/miratra.composeapp.generated.resources/values-ru/strings.commonMain.cvr", 21713, 127),
    org.jetbrains.compose.resources.ResourceItem(setOf(), "composeResources/miratra.composeapp.generated.resources/values/strings.commonMain.cvr", 15110, 79)
      ), key = "SettingsResetProfileDescription"
    )
    }

/**
 * The Russian item spans 21841 through 21921. The default item spans 15190 through 15242.
 */
public val Res.string.SettingsResetProfileTitle: StringResource by lazy {
      // Both items end one byte before ResetProfileUnsavedDescription, which starts at 21923 in
      // the Russian file and 15244 in the default file.
      org.jetbrains.compose.resources.StringResource(
  id = "string:SettingsResetProfileTitle", 
  items = setOf(
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/miratra.composeapp.generated.resources/values-ru/strings.commonMain.cvr", 21841, 81),
    org.jetbrains.compose.resources.ResourceItem(setOf(), "composeResources/miratra.composeapp.generated.resources/values/strings.commonMain.cvr", 15190, 53)
      ), key = "SettingsResetProfileTitle"
    )
    }

/**
 * The Russian item is the largest in this file at 258 bytes, spanning 21923 through 22180.
 * ResetToDefaultDescription starts at 22182.
 */
public val Res.string.SettingsResetProfileUnsavedDescription: StringResource by lazy {
      // The default item spans 15244 through 15377. The ResetToDefault description follows at
      // 15379 in the default file.
      org.jetbrains.compose.resources.StringResource(
  id = "string:SettingsResetProfileUnsavedDescription", 
  items = setOf(
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/miratra.composeapp.generated.resources/values-ru/strings.commonMain.cvr", 21923, 258),
    org.jetbrains.compose.resources.ResourceItem(setOf(), "composeResources/miratra.composeapp.generated.resources/values/strings.commonMain.cvr", 15244, 134)
      ), key = "SettingsResetProfileUnsavedDescription"
    )
    }

/**
 * The Russian item spans 22376 through 22485. The default item spans 15517 through 15570.
 */
public val Res.string.SettingsResetToDefault: StringResource by lazy {
      // Both items follow ResetToDefaultTitle by one byte: 22376 after 22374, and 15517 after
      // 15515. They precede SettingsSaveTitle at 22487 and 15572.
      org.jetbrains.compose.resources.StringResource(
  id = "string:SettingsResetToDefault", 
  items = setOf(
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/miratra.composeapp.generated.resources/values-ru/strings.commonMain.cvr", 22376, 110),
    org.jetbrains.compose.resources.ResourceItem(setOf(), "composeResources/miratra.composeapp.generated.resources/values/strings.commonMain.cvr", 15517, 54)
      ), key = "SettingsResetToDefault"
    )
    }

/**
 * The Russian range 22182 through 22310 precedes ResetToDefaultTitle at 22312.
 */
public val Res.string.SettingsResetToDefaultDescription: StringResource by lazy {
      // The default range is 15379 through 15459, one byte before ResetToDefaultTitle at 15461.
      // The Russian range starts one byte after the Unsaved entry ends at 22180.
      org.jetbrains.compose.resources.StringResource(
  id = "string:SettingsResetToDefaultDescription", 
  items = setOf(
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/miratra.composeapp.generated.resources/values-ru/strings.commonMain.cvr", 22182, 129),
    org.jetbrains.compose.resources.ResourceItem(setOf(), "composeResources/miratra.composeapp.generated.resources/values/strings.commonMain.cvr", 15379, 81)
      ), key = "SettingsResetToDefaultDescription"
    )
    }

/**
 * The Russian item spans 22312 through 22374. The default item spans 15461 through 15515.
 */
public val Res.string.SettingsResetToDefaultTitle: StringResource by lazy {
      // Three entries share the ResetToDefault prefix. In both files they are stored in the order
      // description, title, then the plain ResetToDefault text.
      org.jetbrains.compose.resources.StringResource(
  id = "string:SettingsResetToDefaultTitle", 
  items = setOf(
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/miratra.composeapp.generated.resources/values-ru/strings.commonMain.cvr", 22312, 63),
    org.jetbrains.compose.resources.ResourceItem(setOf(), "composeResources/miratra.composeapp.generated.resources/values/strings.commonMain.cvr", 15461, 55)
      ), key = "SettingsResetToDefaultTitle"
    )
    }

/**
 * The Russian item spans 22561 through 22604. The default item spans 15618 through 15645.
 */
public val Res.string.SettingsSave: StringResource by lazy {
      // Each item starts one byte after SaveTitle ends, at 22559 and 15616. SettingsTelegram
      // follows at 22606 and 15647.
      org.jetbrains.compose.resources.StringResource(
  id = "string:SettingsSave", 
  items = setOf(
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/miratra.composeapp.generated.resources/values-ru/strings.commonMain.cvr", 22561, 44),
    org.jetbrains.compose.resources.ResourceItem(setOf(), "composeResources/miratra.composeapp.generated.resources/values/strings.commonMain.cvr", 15618, 28)
      ), key = "SettingsSave"
    )
    }

/**
 * The Russian item spans 22487 through 22559, just before SettingsSave at 22561.
 */
public val Res.string.SettingsSaveTitle: StringResource by lazy {
      // The default item covers 15572 through 15616 and starts one byte after ResetToDefault ends
      // at 15570. The Russian item likewise starts after 22485.
      org.jetbrains.compose.resources.StringResource(
  id = "string:SettingsSaveTitle", 
  items = setOf(
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/miratra.composeapp.generated.resources/values-ru/strings.commonMain.cvr", 22487, 73),
    org.jetbrains.compose.resources.ResourceItem(setOf(), "composeResources/miratra.composeapp.generated.resources/values/strings.commonMain.cvr", 15572, 45)
      ), key = "SettingsSaveTitle"
    )
    }

/**
 * The Russian item spans 22606 through 22673. The default item spans 15647 through 15698.
 */
public val Res.string.SettingsTelegram: StringResource by lazy {
      // Both ranges end one byte before SliceBakingPreview, which starts at 22675 in the Russian
      // file and 15700 in the default file. SettingsTelegramDescription is stored much further on
      // in each file.
      org.jetbrains.compose.resources.StringResource(
  id = "string:SettingsTelegram", 
  items = setOf(
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/miratra.composeapp.generated.resources/values-ru/strings.commonMain.cvr", 22606, 68),
    org.jetbrains.compose.resources.ResourceItem(setOf(), "composeResources/miratra.composeapp.generated.resources/values/strings.commonMain.cvr", 15647, 52)
      ), key = "SettingsTelegram"
    )
    }

/**
 * The Russian item spans 22675 through 22768. The default item spans 15700 through 15753.
 */
public val Res.string.SliceBakingPreview: StringResource by lazy {
      // The ranges end at 22768 and 15753, one byte before SliceBakingSizeReached at 22770 and
      // 15755.
      org.jetbrains.compose.resources.StringResource(
  id = "string:SliceBakingPreview", 
  items = setOf(
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/miratra.composeapp.generated.resources/values-ru/strings.commonMain.cvr", 22675, 94),
    org.jetbrains.compose.resources.ResourceItem(setOf(), "composeResources/miratra.composeapp.generated.resources/values/strings.commonMain.cvr", 15700, 54)
      ), key = "SliceBakingPreview"
    )
    }

/**
 * The Russian item is 206 bytes from 22770, ending at 22975. The default item is 98 bytes from
 * 15755, ending at 15852.
 */
public val Res.string.SliceBakingSizeReached: StringResource by lazy {
      // At 206 bytes, the Russian text is more than twice the 98-byte default. SliceFailedNoModels
      // follows one byte after each range ends.
      org.jetbrains.compose.resources.StringResource(
  id = "string:SliceBakingSizeReached", 
  items = setOf(
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/miratra.composeapp.generated.resources/values-ru/strings.commonMain.cvr", 22770, 206),
    org.jetbrains.compose.resources.ResourceItem(setOf(), "composeResources/miratra.composeapp.generated.resources/values/strings.commonMain.cvr", 15755, 98)
      ), key = "SliceBakingSizeReached"
    )
    }

/**
 * The Russian item spans 22977 through 23107. The default item spans 15854 through 15924.
 */
public val Res.string.SliceFailedNoModels: StringResource by lazy {
      // Each item starts one byte after SliceBakingSizeReached ends, at 22975 and 15852.
      // SliceInProgress follows at 23109 and 15926.
      org.jetbrains.compose.resources.StringResource(
  id = "string:SliceFailedNoModels", 
  items = setOf(
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/miratra.composeapp.generated.resources/values-ru/strings.commonMain.cvr", 22977, 131),
    org.jetbrains.compose.resources.ResourceItem(setOf(), "composeResources/miratra.composeapp.generated.resources/values/strings.commonMain.cvr", 15854, 71)
      ), key = "SliceFailedNoModels"
    )
    }

/**
 * The Russian item spans 23109 through 23155. The default item spans 15926 through 15964.
 */
public val Res.string.SliceInProgress: StringResource by lazy {
      // The SlotAppSettings tooltip entries come next, at 23157 and 15966, one byte past the ends
      // of these ranges.
      org.jetbrains.compose.resources.StringResource(
  id = "string:SliceInProgress", 
  items = setOf(
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/miratra.composeapp.generated.resources/values-ru/strings.commonMain.cvr", 23109, 47),
    org.jetbrains.compose.resources.ResourceItem(setOf(), "composeResources/miratra.composeapp.generated.resources/values/strings.commonMain.cvr", 15926, 39)
      ), key = "SliceInProgress"
    )
    }

/**
 * The Russian item starts at 23240, after its Tooltip ends at 23238 (23157 + 82 - 1).
 */
public val Res.string.SlotAppSettings: StringResource by lazy {
      // The default item spans 16013 through 16039. SlotBed follows at 16041 in the default file,
      // and at 23292 in the Russian file after 23290.
      org.jetbrains.compose.resources.StringResource(
  id = "string:SlotAppSettings", 
  items = setOf(
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/miratra.composeapp.generated.resources/values-ru/strings.commonMain.cvr", 23240, 51),
    org.jetbrains.compose.resources.ResourceItem(setOf(), "composeResources/miratra.composeapp.generated.resources/values/strings.commonMain.cvr", 16013, 27)
      ), key = "SlotAppSettings"
    )
    }

/**
 * The Russian range is 23157 through 23238. The default range is 15966 through 16011.
 */
public val Res.string.SlotAppSettingsTooltip: StringResource by lazy {
      // Both items start one byte after SliceInProgress ends, at 23155 and 15964. Each Slot
      // tooltip in this file is stored just before the entry it belongs to.
      org.jetbrains.compose.resources.StringResource(
  id = "string:SlotAppSettingsTooltip", 
  items = setOf(
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/miratra.composeapp.generated.resources/values-ru/strings.commonMain.cvr", 23157, 82),
    org.jetbrains.compose.resources.ResourceItem(setOf(), "composeResources/miratra.composeapp.generated.resources/values/strings.commonMain.cvr", 15966, 46)
      ), key = "SlotAppSettingsTooltip"
    )
    }

/**
 * The Russian item spans 23292 through 23330. The default item spans 16041 through 16067.
 */
public val Res.string.SlotBed: StringResource by lazy {
      // SlotBed has no tooltip entry. The FilamentConfig tooltip follows directly, at 23332 and
      // 16069.
      org.jetbrains.compose.resources.StringResource(
  id = "string:SlotBed", 
  items = setOf(
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/miratra.composeapp.generated.resources/values-ru/strings.commonMain.cvr", 23292, 39),
    org.jetbrains.compose.resources.ResourceItem(setOf(), "composeResources/miratra.composeapp.generated.resources/values/strings.commonMain.cvr", 16041, 27)
      ), key = "SlotBed"
    )
    }

/**
 * The Russian item spans 23410 through 23459. The default item spans 16127 through 16164.
 */
public val Res.string.SlotFilamentConfig: StringResource by lazy {
      // The default item covers 16127 through 16164 and starts one byte after its tooltip, which
      // ends at 16125. The PrintConfig tooltip follows at 23461 and 16166.
      org.jetbrains.compose.resources.StringResource(
  id = "string:SlotFilamentConfig", 
  items = setOf(
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/miratra.composeapp.generated.resources/values-ru/strings.commonMain.cvr", 23410, 50),
    org.jetbrains.compose.resources.ResourceItem(setOf(), "composeResources/miratra.composeapp.generated.resources/values/strings.commonMain.cvr", 16127, 38)
      ), key = "SlotFilamentConfig"
    )
    }

/**
 * The Russian range 23332 through 23408 precedes FilamentConfig at 23410.
 */
public val Res.string.SlotFilamentConfigTooltip: StringResource by lazy {
      // The default range is 16069 through 16125. Both items start one byte after SlotBed ends, at
      // 23330 and 16067.
      org.jetbrains.compose.resources.StringResource(
  id = "string:SlotFilamentConfigTooltip", 
  items = setOf(
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/miratra.composeapp.generated.resources/values-ru/strings.commonMain.cvr", 23332, 77),
    org.jetbrains.compose.resources.ResourceItem(setOf(), "composeResources/miratra.composeapp.generated.resources/values/strings.commonMain.cvr", 16069, 57)
      ), key = "SlotFilamentConfigTooltip"
    )
    }

/**
 * The Russian item spans 23528 through 23566. The default item spans 16217 through 16247.
 */
public val Res.string.SlotPrintConfig: StringResource by lazy {
      // The ranges end at 23566 and 16247, one byte before the PrinterConfig tooltip entries at
      // 23568 and 16249.
      org.jetbrains.compose.resources.StringResource(
  id = "string:SlotPrintConfig", 
  items = setOf(
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/miratra.composeapp.generated.resources/values-ru/strings.commonMain.cvr", 23528, 39),
    org.jetbrains.compose.resources.ResourceItem(setOf(), "composeResources/miratra.composeapp.generated.resources/values/strings.commonMain.cvr", 16217, 31)
      ), key = "SlotPrintConfig"
    )
    }

/**
 * The Russian range 23461 through 23526 precedes PrintConfig at 23528.
 */
public val Res.string.SlotPrintConfigTooltip: StringResource by lazy {
      // The default range is 16166 through 16215, one byte before SlotPrintConfig at 16217. The
      // Russian range starts after FilamentConfig ends at 23459.
      org.jetbrains.compose.resources.StringResource(
  id = "string:SlotPrintConfigTooltip", 
  items = setOf(
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/miratra.composeapp.generated.resources/values-ru/strings.commonMain.cvr", 23461, 66),
    org.jetbrains.compose.resources.ResourceItem(setOf(), "composeResources/miratra.composeapp.generated.resources/values/strings.commonMain.cvr", 16166, 50)
      ), key = "SlotPrintConfigTooltip"
    )
    }

/**
 * The Russian item spans 23645 through 23689. The default item spans 16302 through 16338.
 */
public val Res.string.SlotPrinterConfig: StringResource by lazy {
      // Both items end one byte before Yes, which starts at 23691 in the Russian file and 16340 in
      // the default file.
      org.jetbrains.compose.resources.StringResource(
  id = "string:SlotPrinterConfig", 
  items = setOf(
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/miratra.composeapp.generated.resources/values-ru/strings.commonMain.cvr", 23645, 45),
    org.jetbrains.compose.resources.ResourceItem(setOf(), "composeResources/miratra.composeapp.generated.resources/values/strings.commonMain.cvr", 16302, 37)
      ), key = "SlotPrinterConfig"
    )
    }

/**
 * The Russian range 23568 through 23643 precedes PrinterConfig at 23645.
 */
public val Res.string.SlotPrinterConfigTooltip: StringResource by lazy {
      // The default range is 16249 through 16300, one byte before SlotPrinterConfig at 16302.
      org.jetbrains.compose.resources.StringResource(
  id = "string:SlotPrinterConfigTooltip", 
  items = setOf(
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/miratra.composeapp.generated.resources/values-ru/strings.commonMain.cvr", 23568, 76),
    org.jetbrains.compose.resources.ResourceItem(setOf(), "composeResources/miratra.composeapp.generated.resources/values/strings.commonMain.cvr", 16249, 52)
      ), key = "SlotPrinterConfigTooltip"
    )
    }

/**
 * This is the highest range in both files here. The Russian item covers 23691 through 23709, and
 * the default item covers 16340 through 16354.
 */
public val Res.string.Yes: StringResource by lazy {
      // The AuthRegRegister entries start one byte after these ranges end, at 23711 and 16356.
      org.jetbrains.compose.resources.StringResource(
  id = "string:Yes", 
  items = setOf(
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/miratra.composeapp.generated.resources/values-ru/strings.commonMain.cvr", 23691, 19),
    org.jetbrains.compose.resources.ResourceItem(setOf(), "composeResources/miratra.composeapp.generated.resources/values/strings.commonMain.cvr", 16340, 15)
      ), key = "Yes"
    )
    }

/**
 * AuthReg is declared before AuthRegRegister and AuthRegSignIn but stored after them. The Russian
 * item spans 23805 through 23983, after SignIn ends at 23803, and the default item spans 16426
 * through 16516, after 16424. CommonFail follows at 23985 and 16518.
 */
public val Res.string.AuthReg: StringResource by lazy {
      // The Russian text takes 179 bytes against 91 in the default file, the longest of the three
      // AuthReg entries in both files.
      org.jetbrains.compose.resources.StringResource(
  id = "string:AuthReg", 
  items = setOf(
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/miratra.composeapp.generated.resources/values-ru/strings.commonMain.cvr", 23805, 179),
    org.jetbrains.compose.resources.ResourceItem(setOf(), "composeResources/miratra.composeapp.generated.resources/values/strings.commonMain.cvr", 16426, 91)
      ), key = "AuthReg"
    )
    }

/**
 * The Russian item covers 23711 through 23765 and the default item 16356 through 16390. Each
 * starts one byte after Yes ends, at 23709 and 16354.
 */
public val Res.string.AuthRegRegister: StringResource by lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:AuthRegRegister", 
  items = setOf(
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/miratra.composeapp.generated.resources/values-ru/strings.commonMain.cvr", 23711, 55),
    org.jetbrains.compose.resources.ResourceItem(setOf(), "composeResources/miratra.composeapp.generated.resources/values/strings.commonMain.cvr", 16356, 35)
      ), key = "AuthRegRegister"
    )
    }

/**
 * The Russian item covers 23767 through 23803 and the default item 16392 through 16424. This
 * places SignIn between Register and the plain AuthReg text in both files.
 */
public val Res.string.AuthRegSignIn: StringResource by lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:AuthRegSignIn", 
  items = setOf(
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/miratra.composeapp.generated.resources/values-ru/strings.commonMain.cvr", 23767, 37),
    org.jetbrains.compose.resources.ResourceItem(setOf(), "composeResources/miratra.composeapp.generated.resources/values/strings.commonMain.cvr", 16392, 33)
      ), key = "AuthRegSignIn"
    )
    }

/**
 * The Russian item spans 23985 through 24050 and the default item 16518 through 16563.
 * SettingsBoostyDescription follows at 24052 and 16565, although it is declared further down.
 */
public val Res.string.CommonFail: StringResource by lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:CommonFail", 
  items = setOf(
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/miratra.composeapp.generated.resources/values-ru/strings.commonMain.cvr", 23985, 66),
    org.jetbrains.compose.resources.ResourceItem(setOf(), "composeResources/miratra.composeapp.generated.resources/values/strings.commonMain.cvr", 16518, 46)
      ), key = "CommonFail"
    )
    }

/**
 * The Russian range 24202 through 24295 starts one byte after SettingsBoostyDescription ends at
 * 24200. The default range 16655 through 16708 follows 16653 the same way.
 */
public val Res.string.SettingsCloudLogin: StringResource by lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:SettingsCloudLogin", 
  items = setOf(
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/miratra.composeapp.generated.resources/values-ru/strings.commonMain.cvr", 24202, 94),
    org.jetbrains.compose.resources.ResourceItem(setOf(), "composeResources/miratra.composeapp.generated.resources/values/strings.commonMain.cvr", 16655, 54)
      ), key = "SettingsCloudLogin"
    )
    }

/**
 * The Russian item is 221 bytes, spanning 24297 through 24517. The default item is 145 bytes,
 * spanning 16710 through 16854. The SubscribeLoggingIn entries start one byte later in each file.
 */
public val Res.string.SettingsCloudManageSiteOption: StringResource by lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:SettingsCloudManageSiteOption", 
  items = setOf(
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/miratra.composeapp.generated.resources/values-ru/strings.commonMain.cvr", 24297, 221),
    org.jetbrains.compose.resources.ResourceItem(setOf(), "composeResources/miratra.composeapp.generated.resources/values/strings.commonMain.cvr", 16710, 145)
      ), key = "SettingsCloudManageSiteOption"
    )
    }

/**
 * This entry is declared before SubscribeLoggingIn but stored after it. The Russian range 24613
 * through 24680 follows 24611, and the default range 16922 through 16969 follows 16920.
 */
public val Res.string.SettingsCloudManageSubscribe: StringResource by lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:SettingsCloudManageSubscribe", 
  items = setOf(
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/miratra.composeapp.generated.resources/values-ru/strings.commonMain.cvr", 24613, 68),
    org.jetbrains.compose.resources.ResourceItem(setOf(), "composeResources/miratra.composeapp.generated.resources/values/strings.commonMain.cvr", 16922, 48)
      ), key = "SettingsCloudManageSubscribe"
    )
    }

/**
 * The Russian item spans 24519 through 24611 and the default item 16856 through 16920. Each ends
 * one byte before SettingsCloudManageSubscribe in its file.
 */
public val Res.string.SettingsCloudManageSubscribeLoggingIn: StringResource by lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:SettingsCloudManageSubscribeLoggingIn", 
  items = setOf(
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/miratra.composeapp.generated.resources/values-ru/strings.commonMain.cvr", 24519, 93),
    org.jetbrains.compose.resources.ResourceItem(setOf(), "composeResources/miratra.composeapp.generated.resources/values/strings.commonMain.cvr", 16856, 65)
      ), key = "SettingsCloudManageSubscribeLoggingIn"
    )
    }

/**
 * This entry is stored between CommonFail and SettingsCloudLogin. The Russian range is 24052
 * through 24200 and the default range 16565 through 16653.
 */
public val Res.string.SettingsBoostyDescription: StringResource by lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:SettingsBoostyDescription", 
  items = setOf(
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/miratra.composeapp.generated.resources/values-ru/strings.commonMain.cvr", 24052, 149),
    org.jetbrains.compose.resources.ResourceItem(setOf(), "composeResources/miratra.composeapp.generated.resources/values/strings.commonMain.cvr", 16565, 89)
      ), key = "SettingsBoostyDescription"
    )
    }

/**
 * The Russian item spans 24682 through 24819 and the default item 16971 through 17060, each one
 * byte after SettingsCloudManageSubscribe ends. SettingsK3D itself is stored much earlier, at
 * 21092 and 14709.
 */
public val Res.string.SettingsK3DDescription: StringResource by lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:SettingsK3DDescription", 
  items = setOf(
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/miratra.composeapp.generated.resources/values-ru/strings.commonMain.cvr", 24682, 138),
    org.jetbrains.compose.resources.ResourceItem(setOf(), "composeResources/miratra.composeapp.generated.resources/values/strings.commonMain.cvr", 16971, 90)
      ), key = "SettingsK3DDescription"
    )
    }

/**
 * This entry has the highest offsets in both files. The Russian item spans 24821 through 24979 and
 * the default item 17062 through 17152.
 */
public val Res.string.SettingsTelegramDescription: StringResource by lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:SettingsTelegramDescription", 
  items = setOf(
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/miratra.composeapp.generated.resources/values-ru/strings.commonMain.cvr", 24821, 159),
    org.jetbrains.compose.resources.ResourceItem(setOf(), "composeResources/miratra.composeapp.generated.resources/values/strings.commonMain.cvr", 17062, 91)
      ), key = "SettingsTelegramDescription"
    )
    }

/**
 * Opt-in marker. Callers must opt in to InternalResourceApi, and the internal modifier keeps this
 * function inside the module.
 */
@InternalResourceApi
internal fun _collectCommonMainString2Resources(map: MutableMap<String, StringResource>) {
  // Reading each Res.string property here runs its lazy initializer. One call therefore builds
  // every StringResource declared in this file, not just the ones later looked up. The map is
  // never cleared, so entries already in it stay. MutableMap.put replaces the value for a key that
  // is already present, so the last put of a repeated key wins.
  map.put("SettingsCloud", Res.string.SettingsCloud)
  // The puts follow the declaration order above, not the byte order in the .cvr files. Because no
  // key repeats, the order has no effect on the resulting map.
  map.put("SettingsCloudAccount", Res.string.SettingsCloudAccount)
  map.put("SettingsCloudLoading", Res.string.SettingsCloudLoading)
  map.put("SettingsCloudManageButtonLogIn", Res.string.SettingsCloudManageButtonLogIn)
  map.put("SettingsCloudManageButtonLogInCancel", Res.string.SettingsCloudManageButtonLogInCancel)
  map.put("SettingsCloudManageButtonLogInCancelTitle", Res.string.SettingsCloudManageButtonLogInCancelTitle)
  map.put("SettingsCloudManageButtonLogOut", Res.string.SettingsCloudManageButtonLogOut)
  map.put("SettingsCloudManageButtonLogOutTitle", Res.string.SettingsCloudManageButtonLogOutTitle)
  map.put("SettingsCloudManageButtonManage", Res.string.SettingsCloudManageButtonManage)
  map.put("SettingsCloudManageDescription", Res.string.SettingsCloudManageDescription)
  map.put("SettingsCloudManageFeatureAIGenerator", Res.string.SettingsCloudManageFeatureAIGenerator)
  map.put("SettingsCloudManageFeatureAIGeneratorDescription", Res.string.SettingsCloudManageFeatureAIGeneratorDescription)
  map.put("SettingsCloudManageFeatureAdFree", Res.string.SettingsCloudManageFeatureAdFree)
  map.put("SettingsCloudManageFeatureAdFreeDescription", Res.string.SettingsCloudManageFeatureAdFreeDescription)
  map.put("SettingsCloudManageFeatureCloudCrossSync", Res.string.SettingsCloudManageFeatureCloudCrossSync)
  // Each map key repeats the key field of the resource it maps to. A renamed resource needs both
  // changed together.
  map.put("SettingsCloudManageFeatureCloudCrossSyncDescription",
      Res.string.SettingsCloudManageFeatureCloudCrossSyncDescription)
  map.put("SettingsCloudManageFeatureCloudSync", Res.string.SettingsCloudManageFeatureCloudSync)
  map.put("SettingsCloudManageFeatureCloudSyncDescription",
      Res.string.SettingsCloudManageFeatureCloudSyncDescription)
  map.put("SettingsCloudManageFeatureEarlyAccess", Res.string.SettingsCloudManageFeatureEarlyAccess)
  map.put("SettingsCloudManageFeatureEarlyAccessDescription",
      Res.string.SettingsCloudManageFeatureEarlyAccessDescription)
  map.put("SettingsCloudManageFeatureFreeForAll", Res.string.SettingsCloudManageFeatureFreeForAll)
  map.put("SettingsCloudManageFeatureFreeForAllDescription",
      Res.string.SettingsCloudManageFeatureFreeForAllDescription)
  map.put("SettingsCloudManageFree", Res.string.SettingsCloudManageFree)
  map.put("SettingsCloudManageLevelRedirectAlreadySubscribed",
      Res.string.SettingsCloudManageLevelRedirectAlreadySubscribed)
  map.put("SettingsCloudManageLevelRedirectMessage",
      Res.string.SettingsCloudManageLevelRedirectMessage)
  map.put("SettingsCloudManageLoggedInAs", Res.string.SettingsCloudManageLoggedInAs)
  map.put("SettingsCloudManageSubscribed", Res.string.SettingsCloudManageSubscribed)
  map.put("SettingsCloudManageSubscription", Res.string.SettingsCloudManageSubscription)
  map.put("SettingsCloudManageTermsOfService", Res.string.SettingsCloudManageTermsOfService)
  map.put("SettingsCloudManageTitle", Res.string.SettingsCloudManageTitle)
  map.put("SettingsCloudManageWillBeLater", Res.string.SettingsCloudManageWillBeLater)
  map.put("SettingsCloudNotLoggedIn", Res.string.SettingsCloudNotLoggedIn)
  // SettingsCloudSync goes in like any other entry. Its StringResource holds only the single
  // unqualified item.
  map.put("SettingsCloudSync", Res.string.SettingsCloudSync)
  map.put("SettingsDeleteProfile", Res.string.SettingsDeleteProfile)
  map.put("SettingsHelp", Res.string.SettingsHelp)
  map.put("SettingsInterface", Res.string.SettingsInterface)
  map.put("SettingsInterfaceColor", Res.string.SettingsInterfaceColor)
  map.put("SettingsInterfaceColorReset", Res.string.SettingsInterfaceColorReset)
  map.put("SettingsInterfaceDisableAds", Res.string.SettingsInterfaceDisableAds)
  map.put("SettingsInterfaceDisableAdsDescription", Res.string.SettingsInterfaceDisableAdsDescription)
  map.put("SettingsInterfaceGCodePreview", Res.string.SettingsInterfaceGCodePreview)
  map.put("SettingsInterfaceGCodePreviewCasserole",
      Res.string.SettingsInterfaceGCodePreviewCasserole)
  map.put("SettingsInterfaceGCodePreviewLibVGCode",
      Res.string.SettingsInterfaceGCodePreviewLibVGCode)
  map.put("SettingsInterfaceShowLabels", Res.string.SettingsInterfaceShowLabels)
  map.put("SettingsInterfaceSwapMenuToTheRight", Res.string.SettingsInterfaceSwapMenuToTheRight)
  map.put("SettingsInterfaceTheme", Res.string.SettingsInterfaceTheme)
  map.put("SettingsInterfaceThemeDark", Res.string.SettingsInterfaceThemeDark)
  map.put("SettingsInterfaceThemeLight", Res.string.SettingsInterfaceThemeLight)
  map.put("SettingsInterfaceThemeSystem", Res.string.SettingsInterfaceThemeSystem)
  map.put("SettingsInterfaceUseExtruderColors", Res.string.SettingsInterfaceUseExtruderColors)
  map.put("SettingsInterfaceUseExtruderColorsDescription",
      Res.string.SettingsInterfaceUseExtruderColorsDescription)
  map.put("SettingsK3D", Res.string.SettingsK3D)
  map.put("SettingsNewProfile", Res.string.SettingsNewProfile)
  map.put("SettingsProfileCopy", Res.string.SettingsProfileCopy)
  map.put("SettingsProfiles", Res.string.SettingsProfiles)
  map.put("SettingsProfilesInlineHelp", Res.string.SettingsProfilesInlineHelp)
  map.put("SettingsProfilesInlineHelpDescription",
      Res.string.SettingsProfilesInlineHelpDescription)
  map.put("SettingsProfilesSetup", Res.string.SettingsProfilesSetup)
  map.put("SettingsRenameProfile", Res.string.SettingsRenameProfile)
  map.put("SettingsResetProfileDescription", Res.string.SettingsResetProfileDescription)
  map.put("SettingsResetProfileTitle", Res.string.SettingsResetProfileTitle)
  map.put("SettingsResetProfileUnsavedDescription",
      Res.string.SettingsResetProfileUnsavedDescription)
  map.put("SettingsResetToDefault", Res.string.SettingsResetToDefault)
  map.put("SettingsResetToDefaultDescription", Res.string.SettingsResetToDefaultDescription)
  map.put("SettingsResetToDefaultTitle", Res.string.SettingsResetToDefaultTitle)
  map.put("SettingsSave", Res.string.SettingsSave)
  map.put("SettingsSaveTitle", Res.string.SettingsSaveTitle)
  map.put("SettingsTelegram", Res.string.SettingsTelegram)
  map.put("SliceBakingPreview", Res.string.SliceBakingPreview)
  map.put("SliceBakingSizeReached", Res.string.SliceBakingSizeReached)
  map.put("SliceFailedNoModels", Res.string.SliceFailedNoModels)
  map.put("SliceInProgress", Res.string.SliceInProgress)
  map.put("SlotAppSettings", Res.string.SlotAppSettings)
  map.put("SlotAppSettingsTooltip", Res.string.SlotAppSettingsTooltip)
  map.put("SlotBed", Res.string.SlotBed)
  map.put("SlotFilamentConfig", Res.string.SlotFilamentConfig)
  map.put("SlotFilamentConfigTooltip", Res.string.SlotFilamentConfigTooltip)
  map.put("SlotPrintConfig", Res.string.SlotPrintConfig)
  map.put("SlotPrintConfigTooltip", Res.string.SlotPrintConfigTooltip)
  map.put("SlotPrinterConfig", Res.string.SlotPrinterConfig)
  map.put("SlotPrinterConfigTooltip", Res.string.SlotPrinterConfigTooltip)
  // The last entry. The map holds one entry per declaration above, each keyed by the same name.
  map.put("Yes", Res.string.Yes)
  // These puts cover the declarations that follow Yes, in the same order in which they are
  // declared.
  map.put("AuthReg", Res.string.AuthReg)
  map.put("AuthRegRegister", Res.string.AuthRegRegister)
  map.put("AuthRegSignIn", Res.string.AuthRegSignIn)
  map.put("CommonFail", Res.string.CommonFail)
  map.put("SettingsCloudLogin", Res.string.SettingsCloudLogin)
  map.put("SettingsCloudManageSiteOption", Res.string.SettingsCloudManageSiteOption)
  map.put("SettingsCloudManageSubscribe", Res.string.SettingsCloudManageSubscribe)
  map.put("SettingsCloudManageSubscribeLoggingIn", Res.string.SettingsCloudManageSubscribeLoggingIn)
  map.put("SettingsBoostyDescription", Res.string.SettingsBoostyDescription)
  map.put("SettingsK3DDescription", Res.string.SettingsK3DDescription)
  // Each key appears once in this function, so no put replaces a value put earlier in the same
  // call.
  map.put("SettingsTelegramDescription", Res.string.SettingsTelegramDescription)
}
