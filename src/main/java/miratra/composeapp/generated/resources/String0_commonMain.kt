/*
 * Declares StringResource values for the app's UI text keys, plus a function that registers them
 * in a map under their key text. Each property lists one or two ResourceItem entries. The Russian
 * entry is tagged with LanguageQualifier("ru"). The default entry has no qualifiers. Each entry
 * names a .cvr file under the MD prefix, plus the offset and size that ResourceItem takes for that
 * entry's slice of the file. _collectCommonMainString0Resources reads every property in turn,
 * which runs its lazy initializer, and stores the result by key. No text is held here: the Compose
 * resources library picks the item matching the active locale and reads that slice when a string
 * is requested.
 */
package miratra.composeapp.generated.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.LanguageQualifier
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/**
 * Shared path prefix for every ResourceItem below. Each path appends values/ or values-ru/ and
 * then strings.commonMain.cvr to it, so all default items point into one file and all Russian
 * items into another. It is private, so only this file sees it, and changing it moves every lookup
 * at once.
 */
private const val MD = "composeResources/miratra.composeapp.generated.resources/"
@InternalResourceApi
internal fun _collectCommonMainString0Resources(map: MutableMap<String, StringResource>) {
  // Each map key repeats the property name and the key argument of its StringResource, e.g.
  // "AppCrashed" here and in the constructor of the AppCrashed property. A lookup by key text
  // therefore returns the same object as direct property access.
  map.put("AppCrashed", Res.string.AppCrashed)
  map.put("AppCrashedDesc", Res.string.AppCrashedDesc)
  map.put("AppCrashedRestart", Res.string.AppCrashedRestart)
  map.put("AppCrashedShare", Res.string.AppCrashedShare)
  // AppName has only a default item, so the value stored under this key resolves to the same bytes
  // whatever language is active.
  map.put("AppName", Res.string.AppName)
  map.put("BannerDisableAds", Res.string.BannerDisableAds)
  map.put("BedConfigurationError", Res.string.BedConfigurationError)
  map.put("BedConfigurationErrorDesc", Res.string.BedConfigurationErrorDesc)
  map.put("Cancel", Res.string.Cancel)
  map.put("Changelog", Res.string.Changelog)
  map.put("ChangelogBoosty", Res.string.ChangelogBoosty)
  map.put("ChangelogBoostyDescription", Res.string.ChangelogBoostyDescription)
  map.put("ChangelogNext", Res.string.ChangelogNext)
  map.put("ChangelogOK", Res.string.ChangelogOK)
  map.put("CloudSyncConflict", Res.string.CloudSyncConflict)
  map.put("CloudSyncConflictChooseLocal", Res.string.CloudSyncConflictChooseLocal)
  map.put("CloudSyncConflictChooseRemote", Res.string.CloudSyncConflictChooseRemote)
  map.put("CloudSyncConflictResolve", Res.string.CloudSyncConflictResolve)
  map.put("CloudSyncConflictResolveMessage", Res.string.CloudSyncConflictResolveMessage)
  map.put("CloudSyncError", Res.string.CloudSyncError)
  map.put("CloudSyncInProgress", Res.string.CloudSyncInProgress)
  map.put("CloudSyncSuccess", Res.string.CloudSyncSuccess)
  map.put("IntroBoostySupport", Res.string.IntroBoostySupport)
  map.put("IntroBoostyTitle", Res.string.IntroBoostyTitle)
  map.put("IntroConfigured", Res.string.IntroConfigured)
  map.put("IntroCustomProfile", Res.string.IntroCustomProfile)
  map.put("IntroCustomProfileFilamentName", Res.string.IntroCustomProfileFilamentName)
  map.put("IntroCustomProfileHeader", Res.string.IntroCustomProfileHeader)
  map.put("IntroCustomProfileName", Res.string.IntroCustomProfileName)
  map.put("IntroEarlyAccess", Res.string.IntroEarlyAccess)
  map.put("IntroEarlyAccessMessage", Res.string.IntroEarlyAccessMessage)
  map.put("IntroFailedToLoadRepos", Res.string.IntroFailedToLoadRepos)
  map.put("IntroFinish", Res.string.IntroFinish)
  map.put("IntroImportFromCloud", Res.string.IntroImportFromCloud)
  map.put("IntroImportOr", Res.string.IntroImportOr)
  map.put("IntroLetStartWithColor", Res.string.IntroLetStartWithColor)
  map.put("IntroNext", Res.string.IntroNext)
  map.put("IntroNoProfiles", Res.string.IntroNoProfiles)
  map.put("IntroNoProfilesDescription", Res.string.IntroNoProfilesDescription)
  map.put("IntroNoRepos", Res.string.IntroNoRepos)
  map.put("IntroNoReposDescription", Res.string.IntroNoReposDescription)
  map.put("IntroSelectRepos", Res.string.IntroSelectRepos)
  map.put("IntroStart", Res.string.IntroStart)
  // The puts follow alphabetical key order, not byte order in the .cvr files. MenuCamera is put
  // before MenuCameraBack here, yet MenuCamera's default slice starts at 3529, after
  // MenuCameraBack's at 2833.
  map.put("MenuCamera", Res.string.MenuCamera)
  map.put("MenuCameraBack", Res.string.MenuCameraBack)
  map.put("MenuCameraBottom", Res.string.MenuCameraBottom)
  map.put("MenuCameraControlMode", Res.string.MenuCameraControlMode)
  map.put("MenuCameraControlModeFull", Res.string.MenuCameraControlModeFull)
  map.put("MenuCameraControlModeOne", Res.string.MenuCameraControlModeOne)
  map.put("MenuCameraControlModeThree", Res.string.MenuCameraControlModeThree)
  map.put("MenuCameraControlModeTwo", Res.string.MenuCameraControlModeTwo)
  map.put("MenuCameraFront", Res.string.MenuCameraFront)
  map.put("MenuCameraInertia", Res.string.MenuCameraInertia)
  map.put("MenuCameraIsometric", Res.string.MenuCameraIsometric)
  map.put("MenuCameraLeft", Res.string.MenuCameraLeft)
  map.put("MenuCameraOrtho", Res.string.MenuCameraOrtho)
  map.put("MenuCameraRight", Res.string.MenuCameraRight)
  map.put("MenuCameraTop", Res.string.MenuCameraTop)
  map.put("MenuFile", Res.string.MenuFile)
  map.put("MenuFileAIGenerator", Res.string.MenuFileAIGenerator)
  map.put("MenuFileAIGeneratorAlreadyGenerating", Res.string.MenuFileAIGeneratorAlreadyGenerating)
  map.put("MenuFileAIGeneratorDownloading", Res.string.MenuFileAIGeneratorDownloading)
  map.put("MenuFileAIGeneratorError", Res.string.MenuFileAIGeneratorError)
  map.put("MenuFileAIGeneratorErrorNotLoadedUserAccount", Res.string.MenuFileAIGeneratorErrorNotLoadedUserAccount)
  map.put("MenuFileAIGeneratorFinished", Res.string.MenuFileAIGeneratorFinished)
  map.put("MenuFileAIGeneratorFromCamera", Res.string.MenuFileAIGeneratorFromCamera)
  map.put("MenuFileAIGeneratorFromGallery", Res.string.MenuFileAIGeneratorFromGallery)
  map.put("MenuFileAIGeneratorNoGenerationsLeft", Res.string.MenuFileAIGeneratorNoGenerationsLeft)
  map.put("MenuFileAIGeneratorPleaseWaitSetup", Res.string.MenuFileAIGeneratorPleaseWaitSetup)
  map.put("MenuFileAIGeneratorProcessing", Res.string.MenuFileAIGeneratorProcessing)
  map.put("MenuFileAIGeneratorRemaining", Res.string.MenuFileAIGeneratorRemaining)
  map.put("MenuFileAIGeneratorUploading", Res.string.MenuFileAIGeneratorUploading)
  map.put("MenuFileCalibrations", Res.string.MenuFileCalibrations)
  map.put("MenuFileCalibrationsLA", Res.string.MenuFileCalibrationsLA)
  map.put("MenuFileCalibrationsLADescription", Res.string.MenuFileCalibrationsLADescription)
  map.put("MenuFileCalibrationsModels", Res.string.MenuFileCalibrationsModels)
  map.put("MenuFileCalibrationsModels3DBenchy", Res.string.MenuFileCalibrationsModels3DBenchy)
  map.put("MenuFileCalibrationsModelsBox", Res.string.MenuFileCalibrationsModelsBox)
  map.put("MenuFileCalibrationsModelsBunny", Res.string.MenuFileCalibrationsModelsBunny)
  map.put("MenuFileCalibrationsModelsCone", Res.string.MenuFileCalibrationsModelsCone)
  map.put("MenuFileCalibrationsModelsCylinder", Res.string.MenuFileCalibrationsModelsCylinder)
  map.put("MenuFileCalibrationsModelsDescription", Res.string.MenuFileCalibrationsModelsDescription)
  map.put("MenuFileCalibrationsModelsFox", Res.string.MenuFileCalibrationsModelsFox)
  map.put("MenuFileCalibrationsModelsPyramid", Res.string.MenuFileCalibrationsModelsPyramid)
  map.put("MenuFileCalibrationsModelsSphere", Res.string.MenuFileCalibrationsModelsSphere)
  map.put("MenuFileCalibrationsModelsXYZCube", Res.string.MenuFileCalibrationsModelsXYZCube)
  map.put("MenuFileCalibrationsRetract", Res.string.MenuFileCalibrationsRetract)
  map.put("MenuFileCalibrationsRetractDescription", Res.string.MenuFileCalibrationsRetractDescription)
  map.put("MenuFileCalibrationsVFA", Res.string.MenuFileCalibrationsVFA)
  map.put("MenuFileCalibrationsVFADescription", Res.string.MenuFileCalibrationsVFADescription)
  map.put("MenuFileChoosePlate", Res.string.MenuFileChoosePlate)
  map.put("MenuFileCopy", Res.string.MenuFileCopy)
  map.put("MenuFileDelete", Res.string.MenuFileDelete)
  map.put("MenuFileExport3mf", Res.string.MenuFileExport3mf)
  map.put("MenuFileExport3mfSuccess", Res.string.MenuFileExport3mfSuccess)
  map.put("MenuFileExportProfiles", Res.string.MenuFileExportProfiles)
  map.put("MenuFileExportProfilesFilaments", Res.string.MenuFileExportProfilesFilaments)
  map.put("MenuFileExportProfilesNoProfiles", Res.string.MenuFileExportProfilesNoProfiles)
  map.put("MenuFileExportProfilesPrinters", Res.string.MenuFileExportProfilesPrinters)
  // A property without a matching put stays reachable by direct access but is missed by any lookup
  // through this map. Adding a resource therefore needs both a put and a property.
  map.put("MenuFileExportProfilesPrints", Res.string.MenuFileExportProfilesPrints)
}
/**
 * by lazy builds the StringResource once, on the first read, then caches it. Kotlin's default lazy
 * mode is synchronized, so concurrent first reads run the block once.
 */
val Res.string.AppCrashed: StringResource by lazy {
      // The id prefixes the key with "string:". The Russian item sits at offset 303, size 66, in
      // the values-ru file, and the default item at 183, size 46, in the values file. Under a ru
      // locale the qualified item matches; any other language falls back to the unqualified one.
      StringResource("string:AppCrashed", "AppCrashed", setOf(
          ResourceItem(setOf(LanguageQualifier("ru")), "${MD}values-ru/strings.commonMain.cvr", 303, 66),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 183, 46),
      ))
}

/**
 * Both items start at offset 10, the lowest offset among these properties. The default slice
 * covers bytes 10 through 91, since 10 + 82 = 92 is the exclusive end.
 */
val Res.string.AppCrashedDesc: StringResource by lazy {
      StringResource("string:AppCrashedDesc", "AppCrashedDesc", setOf(
          ResourceItem(setOf(LanguageQualifier("ru")), "${MD}values-ru/strings.commonMain.cvr", 10, 114),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 10, 82),
      ))
}

/**
 * The default slice begins at 93, one byte past AppCrashedDesc's end at 92, so the two do not
 * overlap. The Russian slice likewise starts at 125, after 10 + 114 = 124.
 */
val Res.string.AppCrashedRestart: StringResource by lazy {
      StringResource("string:AppCrashedRestart", "AppCrashedRestart", setOf(
          ResourceItem(setOf(LanguageQualifier("ru")), "${MD}values-ru/strings.commonMain.cvr", 125, 125),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 93, 57),
      ))
}

/**
 * The slices end at 151 + 31 = 182 and 251 + 51 = 302, and AppCrashed's begin at 183 and 303. In
 * both files AppCrashed therefore follows this entry, even though AppCrashed is declared first
 * here.
 */
val Res.string.AppCrashedShare: StringResource by lazy {
      StringResource("string:AppCrashedShare", "AppCrashedShare", setOf(
          ResourceItem(setOf(LanguageQualifier("ru")), "${MD}values-ru/strings.commonMain.cvr", 251, 51),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 151, 31),
      ))
}

/**
 * Only a default item, so every locale, Russian included, reads bytes 230 through 260 of the
 * values file (230 + 31 = 261, exclusive). No ru entry exists to prefer.
 */
val Res.string.AppName: StringResource by lazy {
      StringResource("string:AppName", "AppName", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 230, 31),
      ))
}

/**
 * The default slice at 262 follows AppName's end at 261. The Russian slice at 370 follows
 * AppCrashed's end at 303 + 66 = 369, because values-ru has no AppName entry in between.
 */
val Res.string.BannerDisableAds: StringResource by lazy {
      StringResource("string:BannerDisableAds", "BannerDisableAds", setOf(
          ResourceItem(setOf(LanguageQualifier("ru")), "${MD}values-ru/strings.commonMain.cvr", 370, 72),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 262, 40),
      ))
}

/**
 * A Russian slice of 93 bytes against a default of 53 shows that sizes are per item. Reusing one
 * item's numbers for another would cut the text short or run past it.
 */
val Res.string.BedConfigurationError: StringResource by lazy {
      StringResource("string:BedConfigurationError", "BedConfigurationError", setOf(
          ResourceItem(setOf(LanguageQualifier("ru")), "${MD}values-ru/strings.commonMain.cvr", 641, 93),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 405, 53),
      ))
}

/**
 * In both files the description comes before the title. Default: 303 + 101 = 404, and
 * BedConfigurationError starts at 405. Russian: 443 + 197 = 640, then 641.
 */
val Res.string.BedConfigurationErrorDesc: StringResource by lazy {
      StringResource("string:BedConfigurationErrorDesc", "BedConfigurationErrorDesc", setOf(
          ResourceItem(setOf(LanguageQualifier("ru")), "${MD}values-ru/strings.commonMain.cvr", 443, 197),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 303, 101),
      ))
}

/**
 * The Russian slice is 30 bytes and the default 22. Each item carries its own length, so editing
 * one language's text changes only that item's size and the offsets after it in that file.
 */
val Res.string.Cancel: StringResource by lazy {
      StringResource("string:Cancel", "Cancel", setOf(
          ResourceItem(setOf(LanguageQualifier("ru")), "${MD}values-ru/strings.commonMain.cvr", 735, 30),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 459, 22),
      ))
}

/**
 * In the default file Changelog starts at 663, right after ChangelogOK's 639 + 23 = 662. In the
 * Russian file it starts at 959, after ChangelogOK's 931 + 27 = 958.
 */
val Res.string.Changelog: StringResource by lazy {
      StringResource("string:Changelog", "Changelog", setOf(
          ResourceItem(setOf(LanguageQualifier("ru")), "${MD}values-ru/strings.commonMain.cvr", 959, 61),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 663, 29),
      ))
}

/**
 * Like AppName, only a default item, covering bytes 577 through 607. In values-ru,
 * ChangelogBoostyDescription ends at 766 + 126 = 892 and ChangelogNext begins at 893, with no
 * slice between.
 */
val Res.string.ChangelogBoosty: StringResource by lazy {
      StringResource("string:ChangelogBoosty", "ChangelogBoosty", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 577, 31),
      ))
}

/**
 * The default slice runs from 482 to 575 (482 + 94 = 576, exclusive). The next default entry,
 * ChangelogBoosty, starts at 577.
 */
val Res.string.ChangelogBoostyDescription: StringResource by lazy {
      StringResource("string:ChangelogBoostyDescription", "ChangelogBoostyDescription", setOf(
          ResourceItem(setOf(LanguageQualifier("ru")), "${MD}values-ru/strings.commonMain.cvr", 766, 126),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 482, 94),
      ))
}

/**
 * The default slice is 609 + 29 = 638 exclusive, and ChangelogOK's starts at 639. These two
 * adjacent keys sit back to back in both files.
 */
val Res.string.ChangelogNext: StringResource by lazy {
      StringResource("string:ChangelogNext", "ChangelogNext", setOf(
          ResourceItem(setOf(LanguageQualifier("ru")), "${MD}values-ru/strings.commonMain.cvr", 893, 37),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 609, 29),
      ))
}

val Res.string.ChangelogOK: StringResource by lazy {
      StringResource("string:ChangelogOK", "ChangelogOK", setOf(
          ResourceItem(setOf(LanguageQualifier("ru")), "${MD}values-ru/strings.commonMain.cvr", 931, 27),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 639, 23),
      ))
}

/**
 * The bare key sits after its longer relatives. CloudSyncConflictResolve ends at 1032 + 44 = 1076
 * and 1648 + 56 = 1704, and this entry starts at 1077 and 1705.
 */
val Res.string.CloudSyncConflict: StringResource by lazy {
      StringResource("string:CloudSyncConflict", "CloudSyncConflict", setOf(
          ResourceItem(setOf(LanguageQualifier("ru")), "${MD}values-ru/strings.commonMain.cvr", 1705, 93),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1077, 57),
      ))
}

/**
 * The Russian slice is 104 bytes at 1021, following Changelog's 959 + 61 = 1020. The default is 64
 * bytes at 693, after 663 + 29 = 692.
 */
val Res.string.CloudSyncConflictChooseLocal: StringResource by lazy {
      StringResource("string:CloudSyncConflictChooseLocal", "CloudSyncConflictChooseLocal", setOf(
          ResourceItem(setOf(LanguageQualifier("ru")), "${MD}values-ru/strings.commonMain.cvr", 1021, 104),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 693, 64),
      ))
}

/**
 * Starts at 758, after CloudSyncConflictChooseLocal's 693 + 64 = 757 in the values file. In
 * values-ru it starts at 1126, after 1021 + 104 = 1125.
 */
val Res.string.CloudSyncConflictChooseRemote: StringResource by lazy {
      StringResource("string:CloudSyncConflictChooseRemote", "CloudSyncConflictChooseRemote", setOf(
          ResourceItem(setOf(LanguageQualifier("ru")), "${MD}values-ru/strings.commonMain.cvr", 1126, 101),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 758, 65),
      ))
}

val Res.string.CloudSyncConflictResolve: StringResource by lazy {
      StringResource("string:CloudSyncConflictResolve", "CloudSyncConflictResolve", setOf(
          ResourceItem(setOf(LanguageQualifier("ru")), "${MD}values-ru/strings.commonMain.cvr", 1648, 56),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1032, 44),
      ))
}

/**
 * The Russian slice is 419 bytes and the default 207 bytes, so the Russian text read for this key
 * is roughly twice as many bytes. It spans 1228 through 1646 in values-ru.
 */
val Res.string.CloudSyncConflictResolveMessage: StringResource by lazy {
      StringResource("string:CloudSyncConflictResolveMessage", "CloudSyncConflictResolveMessage", setOf(
          ResourceItem(setOf(LanguageQualifier("ru")), "${MD}values-ru/strings.commonMain.cvr", 1228, 419),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 824, 207),
      ))
}

/**
 * Sizes 174 and 90. The default slice 1135 + 90 = 1225 ends one byte before CloudSyncInProgress's
 * start at 1226.
 */
val Res.string.CloudSyncError: StringResource by lazy {
      StringResource("string:CloudSyncError", "CloudSyncError", setOf(
          ResourceItem(setOf(LanguageQualifier("ru")), "${MD}values-ru/strings.commonMain.cvr", 1799, 174),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1135, 90),
      ))
}

/**
 * The Russian slice 1974 + 91 = 2065 is followed by CloudSyncSuccess at 2066. The default slice
 * 1226 + 75 = 1301 is followed by 1302.
 */
val Res.string.CloudSyncInProgress: StringResource by lazy {
      StringResource("string:CloudSyncInProgress", "CloudSyncInProgress", setOf(
          ResourceItem(setOf(LanguageQualifier("ru")), "${MD}values-ru/strings.commonMain.cvr", 1974, 91),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1226, 75),
      ))
}

/**
 * The default slice ends at 1302 + 72 = 1374, and IntroBoostySupport starts at 1375. The Russian
 * slice ends at 2174, and IntroBoostySupport starts at 2175.
 */
val Res.string.CloudSyncSuccess: StringResource by lazy {
      StringResource("string:CloudSyncSuccess", "CloudSyncSuccess", setOf(
          ResourceItem(setOf(LanguageQualifier("ru")), "${MD}values-ru/strings.commonMain.cvr", 2066, 108),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1302, 72),
      ))
}

/**
 * The Russian slice is 74 bytes at 2175, the default 54 bytes at 1375. Both sit immediately after
 * CloudSyncSuccess in their files.
 */
val Res.string.IntroBoostySupport: StringResource by lazy {
      StringResource("string:IntroBoostySupport", "IntroBoostySupport", setOf(
          ResourceItem(setOf(LanguageQualifier("ru")), "${MD}values-ru/strings.commonMain.cvr", 2175, 74),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1375, 54),
      ))
}

/**
 * The Russian slice is 152 bytes (2250 through 2401) against 88 for the default (1430 through
 * 1517). IntroConfigured starts at 2403 and 1519 respectively.
 */
val Res.string.IntroBoostyTitle: StringResource by lazy {
      StringResource("string:IntroBoostyTitle", "IntroBoostyTitle", setOf(
          ResourceItem(setOf(LanguageQualifier("ru")), "${MD}values-ru/strings.commonMain.cvr", 2250, 152),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1430, 88),
      ))
}

/**
 * The Russian slice 2403 + 139 = 2542 is followed by IntroCustomProfileFilamentName at 2543. The
 * default slice 1519 + 83 = 1602 is followed by 1603.
 */
val Res.string.IntroConfigured: StringResource by lazy {
      StringResource("string:IntroConfigured", "IntroConfigured", setOf(
          ResourceItem(setOf(LanguageQualifier("ru")), "${MD}values-ru/strings.commonMain.cvr", 2403, 139),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1519, 83),
      ))
}

/**
 * IntroCustomProfile comes after its longer-named relatives. IntroCustomProfileName ends at 1699 +
 * 50 = 1749 and 2675 + 94 = 2769, and this entry starts at 1750 and 2770.
 */
val Res.string.IntroCustomProfile: StringResource by lazy {
      StringResource("string:IntroCustomProfile", "IntroCustomProfile", setOf(
          ResourceItem(setOf(LanguageQualifier("ru")), "${MD}values-ru/strings.commonMain.cvr", 2770, 122),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1750, 50),
      ))
}

/**
 * Both items are exactly 54 bytes, yet they are separate slices, at 2543 in values-ru and at 1603
 * in values. Only the size coincides.
 */
val Res.string.IntroCustomProfileFilamentName: StringResource by lazy {
      StringResource("string:IntroCustomProfileFilamentName", "IntroCustomProfileFilamentName", setOf(
          ResourceItem(setOf(LanguageQualifier("ru")), "${MD}values-ru/strings.commonMain.cvr", 2543, 54),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1603, 54),
      ))
}

/**
 * The Russian slice is 76 bytes and the default 40. The default starts at 1658, after 1603 + 54 =
 * 1657.
 */
val Res.string.IntroCustomProfileHeader: StringResource by lazy {
      StringResource("string:IntroCustomProfileHeader", "IntroCustomProfileHeader", setOf(
          ResourceItem(setOf(LanguageQualifier("ru")), "${MD}values-ru/strings.commonMain.cvr", 2598, 76),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1658, 40),
      ))
}

/**
 * The default slice 1699 + 50 = 1749 ends just before IntroCustomProfile's 1750. The Russian slice
 * ends at 2769, just before 2770.
 */
val Res.string.IntroCustomProfileName: StringResource by lazy {
      StringResource("string:IntroCustomProfileName", "IntroCustomProfileName", setOf(
          ResourceItem(setOf(LanguageQualifier("ru")), "${MD}values-ru/strings.commonMain.cvr", 2675, 94),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1699, 50),
      ))
}

/**
 * Starts at 3513 in values-ru, after IntroEarlyAccessMessage's 2893 + 619 = 3512. Starts at 2077
 * in values, after 1801 + 275 = 2076.
 */
val Res.string.IntroEarlyAccess: StringResource by lazy {
      StringResource("string:IntroEarlyAccess", "IntroEarlyAccess", setOf(
          ResourceItem(setOf(LanguageQualifier("ru")), "${MD}values-ru/strings.commonMain.cvr", 3513, 60),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2077, 40),
      ))
}

/**
 * Its sizes, 619 in Russian and 275 by default, are the largest of any item in this file. Code
 * that reads the whole slice at once must handle an entry this large.
 */
val Res.string.IntroEarlyAccessMessage: StringResource by lazy {
      StringResource("string:IntroEarlyAccessMessage", "IntroEarlyAccessMessage", setOf(
          ResourceItem(setOf(LanguageQualifier("ru")), "${MD}values-ru/strings.commonMain.cvr", 2893, 619),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1801, 275),
      ))
}

/**
 * The Russian slice is 114 bytes from 3574, the default 86 bytes from 2118. Both follow
 * IntroEarlyAccess's end.
 */
val Res.string.IntroFailedToLoadRepos: StringResource by lazy {
      StringResource("string:IntroFailedToLoadRepos", "IntroFailedToLoadRepos", setOf(
          ResourceItem(setOf(LanguageQualifier("ru")), "${MD}values-ru/strings.commonMain.cvr", 3574, 114),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2118, 86),
      ))
}

/**
 * The default slice 2205 through 2231 ends just before IntroImportFromCloud at 2233. The Russian
 * slice 3689 through 3731 ends just before 3733.
 */
val Res.string.IntroFinish: StringResource by lazy {
      StringResource("string:IntroFinish", "IntroFinish", setOf(
          ResourceItem(setOf(LanguageQualifier("ru")), "${MD}values-ru/strings.commonMain.cvr", 3689, 43),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2205, 27),
      ))
}

/**
 * The Russian slice is 88 bytes and the default 52. The Russian slice ends at 3733 + 88 = 3821,
 * and IntroImportOr starts at 3822.
 */
val Res.string.IntroImportFromCloud: StringResource by lazy {
      StringResource("string:IntroImportFromCloud", "IntroImportFromCloud", setOf(
          ResourceItem(setOf(LanguageQualifier("ru")), "${MD}values-ru/strings.commonMain.cvr", 3733, 88),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2233, 52),
      ))
}

/**
 * One of the shortest items, 29 bytes in Russian and 25 by default. Its sizes are in line with the
 * other shortest items: IntroNext is 25 bytes by default, ChangelogOK 23 and Cancel 22.
 */
val Res.string.IntroImportOr: StringResource by lazy {
      StringResource("string:IntroImportOr", "IntroImportOr", setOf(
          ResourceItem(setOf(LanguageQualifier("ru")), "${MD}values-ru/strings.commonMain.cvr", 3822, 29),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2286, 25),
      ))
}

/**
 * The default slice runs from 2312 for 82 bytes to 2393, and IntroNext starts at 2395. The Russian
 * slice runs from 3852 for 126 bytes.
 */
val Res.string.IntroLetStartWithColor: StringResource by lazy {
      StringResource("string:IntroLetStartWithColor", "IntroLetStartWithColor", setOf(
          ResourceItem(setOf(LanguageQualifier("ru")), "${MD}values-ru/strings.commonMain.cvr", 3852, 126),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2312, 82),
      ))
}

/**
 * Follows IntroLetStartWithColor in both files: 3852 + 126 = 3978 and 2312 + 82 = 2394, then 3979
 * and 2395.
 */
val Res.string.IntroNext: StringResource by lazy {
      StringResource("string:IntroNext", "IntroNext", setOf(
          ResourceItem(setOf(LanguageQualifier("ru")), "${MD}values-ru/strings.commonMain.cvr", 3979, 33),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2395, 25),
      ))
}

/**
 * The title comes after its description in the files. IntroNoProfilesDescription ends at 2421 + 86
 * = 2507 and 4013 + 130 = 4143, and this entry starts at 2508 and 4144.
 */
val Res.string.IntroNoProfiles: StringResource by lazy {
      StringResource("string:IntroNoProfiles", "IntroNoProfiles", setOf(
          ResourceItem(setOf(LanguageQualifier("ru")), "${MD}values-ru/strings.commonMain.cvr", 4144, 75),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2508, 55),
      ))
}

/**
 * The Russian slice is 130 bytes at 4013, following IntroNext's 3979 + 33 = 4012.
 */
val Res.string.IntroNoProfilesDescription: StringResource by lazy {
      StringResource("string:IntroNoProfilesDescription", "IntroNoProfilesDescription", setOf(
          ResourceItem(setOf(LanguageQualifier("ru")), "${MD}values-ru/strings.commonMain.cvr", 4013, 130),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2421, 86),
      ))
}

/**
 * Same pattern as IntroNoProfiles. The description ends at 2564 + 107 = 2671 and 4220 + 231 =
 * 4451, and this title starts at 2672 and 4452.
 */
val Res.string.IntroNoRepos: StringResource by lazy {
      StringResource("string:IntroNoRepos", "IntroNoRepos", setOf(
          ResourceItem(setOf(LanguageQualifier("ru")), "${MD}values-ru/strings.commonMain.cvr", 4452, 84),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2672, 56),
      ))
}

/**
 * The Russian slice is 231 bytes against 107 for the default. It starts at 4220, right after
 * IntroNoProfiles ends at 4144 + 75 = 4219.
 */
val Res.string.IntroNoReposDescription: StringResource by lazy {
      StringResource("string:IntroNoReposDescription", "IntroNoReposDescription", setOf(
          ResourceItem(setOf(LanguageQualifier("ru")), "${MD}values-ru/strings.commonMain.cvr", 4220, 231),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2564, 107),
      ))
}

/**
 * The default slice 2729 + 76 = 2805 is followed by IntroStart at 2806. The Russian slice 4537 +
 * 132 = 4669 is followed by 4670.
 */
val Res.string.IntroSelectRepos: StringResource by lazy {
      StringResource("string:IntroSelectRepos", "IntroSelectRepos", setOf(
          ResourceItem(setOf(LanguageQualifier("ru")), "${MD}values-ru/strings.commonMain.cvr", 4537, 132),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2729, 76),
      ))
}

/**
 * The default slice ends at 2806 + 26 = 2832, and MenuCameraBack starts at 2833. The Russian slice
 * ends at 4704, and MenuCameraBack starts at 4705.
 */
val Res.string.IntroStart: StringResource by lazy {
      StringResource("string:IntroStart", "IntroStart", setOf(
          ResourceItem(setOf(LanguageQualifier("ru")), "${MD}values-ru/strings.commonMain.cvr", 4670, 34),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2806, 26),
      ))
}

/**
 * Placed after MenuCameraTop in both files: 3495 + 33 = 3528 and 5651 + 49 = 5700, then 3529 and
 * 5701. It is put first in the map, but its bytes come last among the camera keys.
 */
val Res.string.MenuCamera: StringResource by lazy {
      StringResource("string:MenuCamera", "MenuCamera", setOf(
          ResourceItem(setOf(LanguageQualifier("ru")), "${MD}values-ru/strings.commonMain.cvr", 5701, 34),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 3529, 26),
      ))
}

/**
 * The first camera entry by offset, at 2833 in values and 4705 in values-ru, directly after
 * IntroStart.
 */
val Res.string.MenuCameraBack: StringResource by lazy {
      StringResource("string:MenuCameraBack", "MenuCameraBack", setOf(
          ResourceItem(setOf(LanguageQualifier("ru")), "${MD}values-ru/strings.commonMain.cvr", 4705, 46),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2833, 34),
      ))
}

/**
 * The Russian slice is 48 bytes from 4752, the default 40 from 2868. Both begin one byte after
 * MenuCameraBack's end (4751 and 2867).
 */
val Res.string.MenuCameraBottom: StringResource by lazy {
      StringResource("string:MenuCameraBottom", "MenuCameraBottom", setOf(
          ResourceItem(setOf(LanguageQualifier("ru")), "${MD}values-ru/strings.commonMain.cvr", 4752, 48),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2868, 40),
      ))
}

/**
 * Follows MenuCameraControlModeTwo: 3107 + 92 = 3199 and 5107 + 144 = 5251, then 3200 and 5252.
 */
val Res.string.MenuCameraControlMode: StringResource by lazy {
      StringResource("string:MenuCameraControlMode", "MenuCameraControlMode", setOf(
          ResourceItem(setOf(LanguageQualifier("ru")), "${MD}values-ru/strings.commonMain.cvr", 5252, 61),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 3200, 45),
      ))
}

/**
 * The Russian slice is 77 bytes at 4801 and the default 49 at 2909. It is the first of the
 * control-mode entries in both files.
 */
val Res.string.MenuCameraControlModeFull: StringResource by lazy {
      StringResource("string:MenuCameraControlModeFull", "MenuCameraControlModeFull", setOf(
          ResourceItem(setOf(LanguageQualifier("ru")), "${MD}values-ru/strings.commonMain.cvr", 4801, 77),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2909, 49),
      ))
}

/**
 * This key and MenuCameraControlModeTwo have identical sizes, 144 in Russian and 92 by default,
 * but the offsets differ (4879 vs 5107, 2959 vs 3107). Each slice must still be read from its own
 * offset.
 */
val Res.string.MenuCameraControlModeOne: StringResource by lazy {
      StringResource("string:MenuCameraControlModeOne", "MenuCameraControlModeOne", setOf(
          ResourceItem(setOf(LanguageQualifier("ru")), "${MD}values-ru/strings.commonMain.cvr", 4879, 144),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2959, 92),
      ))
}

/**
 * Placed between One and Two in the files: One ends at 2959 + 92 = 3051, this entry starts at
 * 3052, and Two starts at 3052 + 54 + 1 = 3107.
 */
val Res.string.MenuCameraControlModeThree: StringResource by lazy {
      StringResource("string:MenuCameraControlModeThree", "MenuCameraControlModeThree", setOf(
          ResourceItem(setOf(LanguageQualifier("ru")), "${MD}values-ru/strings.commonMain.cvr", 5024, 82),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 3052, 54),
      ))
}

/**
 * The Russian slice 5107 + 144 = 5251 is followed by MenuCameraControlMode at 5252.
 */
val Res.string.MenuCameraControlModeTwo: StringResource by lazy {
      StringResource("string:MenuCameraControlModeTwo", "MenuCameraControlModeTwo", setOf(
          ResourceItem(setOf(LanguageQualifier("ru")), "${MD}values-ru/strings.commonMain.cvr", 5107, 144),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 3107, 92),
      ))
}

/**
 * The default slice is 39 bytes from 3246, after ControlMode's 3200 + 45 = 3245. The Russian slice
 * is 51 bytes from 5314.
 */
val Res.string.MenuCameraFront: StringResource by lazy {
      StringResource("string:MenuCameraFront", "MenuCameraFront", setOf(
          ResourceItem(setOf(LanguageQualifier("ru")), "${MD}values-ru/strings.commonMain.cvr", 5314, 51),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 3246, 39),
      ))
}

/**
 * The Russian slice 5366 + 69 = 5435 is followed by MenuCameraIsometric at 5436. The default slice
 * 3286 + 45 = 3331 is followed by 3332.
 */
val Res.string.MenuCameraInertia: StringResource by lazy {
      StringResource("string:MenuCameraInertia", "MenuCameraInertia", setOf(
          ResourceItem(setOf(LanguageQualifier("ru")), "${MD}values-ru/strings.commonMain.cvr", 5366, 69),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 3286, 45),
      ))
}

/**
 * The Russian slice is 55 bytes and the default 43. The default runs from 3332 to 3374, and
 * MenuCameraLeft starts at 3376.
 */
val Res.string.MenuCameraIsometric: StringResource by lazy {
      StringResource("string:MenuCameraIsometric", "MenuCameraIsometric", setOf(
          ResourceItem(setOf(LanguageQualifier("ru")), "${MD}values-ru/strings.commonMain.cvr", 5436, 55),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 3332, 43),
      ))
}

/**
 * Shares its sizes with MenuCameraBack: 46 in Russian and 34 by default.
 */
val Res.string.MenuCameraLeft: StringResource by lazy {
      StringResource("string:MenuCameraLeft", "MenuCameraLeft", setOf(
          ResourceItem(setOf(LanguageQualifier("ru")), "${MD}values-ru/strings.commonMain.cvr", 5492, 46),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 3376, 34),
      ))
}

/**
 * The Russian slice is 59 bytes from 5539, following MenuCameraLeft's 5492 + 46 = 5538.
 */
val Res.string.MenuCameraOrtho: StringResource by lazy {
      StringResource("string:MenuCameraOrtho", "MenuCameraOrtho", setOf(
          ResourceItem(setOf(LanguageQualifier("ru")), "${MD}values-ru/strings.commonMain.cvr", 5539, 59),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 3411, 43),
      ))
}

/**
 * Its sizes, 51 and 39, match MenuCameraFront's. The default slice 3455 + 39 = 3494 precedes
 * MenuCameraTop at 3495.
 */
val Res.string.MenuCameraRight: StringResource by lazy {
      StringResource("string:MenuCameraRight", "MenuCameraRight", setOf(
          ResourceItem(setOf(LanguageQualifier("ru")), "${MD}values-ru/strings.commonMain.cvr", 5599, 51),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 3455, 39),
      ))
}

/**
 * Last of the directional camera entries. It is followed in both files by MenuCamera, at 3529 and
 * 5701.
 */
val Res.string.MenuCameraTop: StringResource by lazy {
      StringResource("string:MenuCameraTop", "MenuCameraTop", setOf(
          ResourceItem(setOf(LanguageQualifier("ru")), "${MD}values-ru/strings.commonMain.cvr", 5651, 49),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 3495, 33),
      ))
}

/**
 * Its offsets, 10539 in Russian and 6998 by default, are the largest of any property here. Byte
 * ranges follow neither declaration order nor put order, so they cannot be inferred from
 * neighbouring properties.
 */
val Res.string.MenuFile: StringResource by lazy {
      StringResource("string:MenuFile", "MenuFile", setOf(
          ResourceItem(setOf(LanguageQualifier("ru")), "${MD}values-ru/strings.commonMain.cvr", 10539, 28),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 6998, 24),
      ))
}

/**
 * Follows its sub-keys. MenuFileAIGeneratorUploading ends at 4342 + 60 = 4402 and 6886 + 92 =
 * 6978, and this entry starts at 4403 and 6979.
 */
val Res.string.MenuFileAIGenerator: StringResource by lazy {
      StringResource("string:MenuFileAIGenerator", "MenuFileAIGenerator", setOf(
          ResourceItem(setOf(LanguageQualifier("ru")), "${MD}values-ru/strings.commonMain.cvr", 6979, 63),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 4403, 51),
      ))
}

/**
 * The first AI-generator entry by offset: 3556 in values, right after MenuCamera's 3529 + 26 =
 * 3555, and 5736 in values-ru, after 5701 + 34 = 5735.
 */
val Res.string.MenuFileAIGeneratorAlreadyGenerating: StringResource by lazy {
      StringResource("string:MenuFileAIGeneratorAlreadyGenerating", "MenuFileAIGeneratorAlreadyGenerating", setOf(
          ResourceItem(setOf(LanguageQualifier("ru")), "${MD}values-ru/strings.commonMain.cvr", 5736, 124),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 3556, 88),
      ))
}

/**
 * The Russian slice is 86 bytes and the default 66. The Russian slice 5861 + 86 = 5947 is followed
 * by ErrorNotLoadedUserAccount at 5948.
 */
val Res.string.MenuFileAIGeneratorDownloading: StringResource by lazy {
      StringResource("string:MenuFileAIGeneratorDownloading", "MenuFileAIGeneratorDownloading", setOf(
          ResourceItem(setOf(LanguageQualifier("ru")), "${MD}values-ru/strings.commonMain.cvr", 5861, 86),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 3645, 66),
      ))
}

/**
 * Follows the longer ErrorNotLoadedUserAccount key in both files: 3712 + 96 = 3808 and 5948 + 172
 * = 6120, then 3809 and 6121.
 */
val Res.string.MenuFileAIGeneratorError: StringResource by lazy {
      StringResource("string:MenuFileAIGeneratorError", "MenuFileAIGeneratorError", setOf(
          ResourceItem(setOf(LanguageQualifier("ru")), "${MD}values-ru/strings.commonMain.cvr", 6121, 112),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 3809, 64),
      ))
}

/**
 * The Russian slice is 172 bytes against 96 for the default. It spans 5948 through 6119 in
 * values-ru.
 */
val Res.string.MenuFileAIGeneratorErrorNotLoadedUserAccount: StringResource by lazy {
      StringResource("string:MenuFileAIGeneratorErrorNotLoadedUserAccount", "MenuFileAIGeneratorErrorNotLoadedUserAccount", setOf(
          ResourceItem(setOf(LanguageQualifier("ru")), "${MD}values-ru/strings.commonMain.cvr", 5948, 172),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 3712, 96),
      ))
}

/**
 * The default slice 3874 + 59 = 3933 is followed by FromCamera at 3934. The Russian slice 6234 +
 * 91 = 6325 is followed by 6326.
 */
val Res.string.MenuFileAIGeneratorFinished: StringResource by lazy {
      StringResource("string:MenuFileAIGeneratorFinished", "MenuFileAIGeneratorFinished", setOf(
          ResourceItem(setOf(LanguageQualifier("ru")), "${MD}values-ru/strings.commonMain.cvr", 6234, 91),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 3874, 59),
      ))
}

/**
 * The Russian slice is 69 bytes from 6326, the default 53 from 3934. Both immediately follow
 * MenuFileAIGeneratorFinished.
 */
val Res.string.MenuFileAIGeneratorFromCamera: StringResource by lazy {
      StringResource("string:MenuFileAIGeneratorFromCamera", "MenuFileAIGeneratorFromCamera", setOf(
          ResourceItem(setOf(LanguageQualifier("ru")), "${MD}values-ru/strings.commonMain.cvr", 6326, 69),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 3934, 53),
      ))
}

/**
 * The Russian slice runs from 6396 to 6481, since 6396 + 86 = 6482 is exclusive. NoGenerationsLeft
 * starts at 6483.
 */
val Res.string.MenuFileAIGeneratorFromGallery: StringResource by lazy {
      StringResource("string:MenuFileAIGeneratorFromGallery", "MenuFileAIGeneratorFromGallery", setOf(
          ResourceItem(setOf(LanguageQualifier("ru")), "${MD}values-ru/strings.commonMain.cvr", 6396, 86),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 3988, 66),
      ))
}

/**
 * The Russian slice is 100 bytes and the default 72. The default slice 4055 + 72 = 4127 precedes
 * PleaseWaitSetup at 4128.
 */
val Res.string.MenuFileAIGeneratorNoGenerationsLeft: StringResource by lazy {
      StringResource("string:MenuFileAIGeneratorNoGenerationsLeft", "MenuFileAIGeneratorNoGenerationsLeft", setOf(
          ResourceItem(setOf(LanguageQualifier("ru")), "${MD}values-ru/strings.commonMain.cvr", 6483, 100),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 4055, 72),
      ))
}

/**
 * The default slice is 62 bytes from 4128. The Russian slice is 102 bytes from 6584, after 6483 +
 * 100 = 6583.
 */
val Res.string.MenuFileAIGeneratorPleaseWaitSetup: StringResource by lazy {
      StringResource("string:MenuFileAIGeneratorPleaseWaitSetup", "MenuFileAIGeneratorPleaseWaitSetup", setOf(
          ResourceItem(setOf(LanguageQualifier("ru")), "${MD}values-ru/strings.commonMain.cvr", 6584, 102),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 4128, 62),
      ))
}

/**
 * The default slice 4191 + 65 = 4256 precedes MenuFileAIGeneratorRemaining at 4257. The Russian
 * slice 6687 + 97 = 6784 precedes 6785.
 */
val Res.string.MenuFileAIGeneratorProcessing: StringResource by lazy {
      StringResource("string:MenuFileAIGeneratorProcessing", "MenuFileAIGeneratorProcessing", setOf(
          ResourceItem(setOf(LanguageQualifier("ru")), "${MD}values-ru/strings.commonMain.cvr", 6687, 97),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 4191, 65),
      ))
}

/**
 * The Russian slice is 100 bytes and the default 84, a smaller gap between the languages than most
 * AI-generator entries show.
 */
val Res.string.MenuFileAIGeneratorRemaining: StringResource by lazy {
      StringResource("string:MenuFileAIGeneratorRemaining", "MenuFileAIGeneratorRemaining", setOf(
          ResourceItem(setOf(LanguageQualifier("ru")), "${MD}values-ru/strings.commonMain.cvr", 6785, 100),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 4257, 84),
      ))
}

/**
 * The last AI-generator sub-entry by offset. MenuFileAIGenerator itself follows at 4403 and 6979.
 */
val Res.string.MenuFileAIGeneratorUploading: StringResource by lazy {
      StringResource("string:MenuFileAIGeneratorUploading", "MenuFileAIGeneratorUploading", setOf(
          ResourceItem(setOf(LanguageQualifier("ru")), "${MD}values-ru/strings.commonMain.cvr", 6886, 92),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 4342, 60),
      ))
}

/**
 * Follows MenuFileCalibrationsVFA: 5421 + 43 = 5464 and 8190 + 59 = 8249, then 5465 and 8250.
 */
val Res.string.MenuFileCalibrations: StringResource by lazy {
      StringResource("string:MenuFileCalibrations", "MenuFileCalibrations", setOf(
          ResourceItem(setOf(LanguageQualifier("ru")), "${MD}values-ru/strings.commonMain.cvr", 8250, 52),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 5465, 40),
      ))
}

/**
 * Both items are 54 bytes, as with IntroCustomProfileFilamentName. The default starts at 4545,
 * after the LA description's 4455 + 89 = 4544.
 */
val Res.string.MenuFileCalibrationsLA: StringResource by lazy {
      StringResource("string:MenuFileCalibrationsLA", "MenuFileCalibrationsLA", setOf(
          ResourceItem(setOf(LanguageQualifier("ru")), "${MD}values-ru/strings.commonMain.cvr", 7145, 54),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 4545, 54),
      ))
}

/**
 * The first calibration entry by offset: 4455 in values, after MenuFileAIGenerator's 4403 + 51 =
 * 4454, and 7043 in values-ru, after 6979 + 63 = 7042.
 */
val Res.string.MenuFileCalibrationsLADescription: StringResource by lazy {
      StringResource("string:MenuFileCalibrationsLADescription", "MenuFileCalibrationsLADescription", setOf(
          ResourceItem(setOf(LanguageQualifier("ru")), "${MD}values-ru/strings.commonMain.cvr", 7043, 101),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 4455, 89),
      ))
}

/**
 * The Russian slice 7801 + 86 = 7887 is followed by the retract description at 7888. The default
 * slice 5140 + 58 = 5198 is followed by 5199.
 */
val Res.string.MenuFileCalibrationsModels: StringResource by lazy {
      StringResource("string:MenuFileCalibrationsModels", "MenuFileCalibrationsModels", setOf(
          ResourceItem(setOf(LanguageQualifier("ru")), "${MD}values-ru/strings.commonMain.cvr", 7801, 86),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 5140, 58),
      ))
}

/**
 * Only a default item, bytes 4600 through 4653. In values-ru the LA entry ends at 7145 + 54 = 7199
 * and ModelsBox starts at 7200, with no slice for this key between them.
 */
val Res.string.MenuFileCalibrationsModels3DBenchy: StringResource by lazy {
      StringResource("string:MenuFileCalibrationsModels3DBenchy", "MenuFileCalibrationsModels3DBenchy", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 4600, 54),
      ))
}

/**
 * The default slice starts at 4655, after 4600 + 54 = 4654. The Russian slice at 7200 is 45 bytes.
 */
val Res.string.MenuFileCalibrationsModelsBox: StringResource by lazy {
      StringResource("string:MenuFileCalibrationsModelsBox", "MenuFileCalibrationsModelsBox", setOf(
          ResourceItem(setOf(LanguageQualifier("ru")), "${MD}values-ru/strings.commonMain.cvr", 7200, 45),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 4655, 41),
      ))
}

/**
 * The Russian slice is 51 bytes at 7246, after ModelsBox's 7200 + 45 = 7245. The default slice is
 * 47 bytes at 4697.
 */
val Res.string.MenuFileCalibrationsModelsBunny: StringResource by lazy {
      StringResource("string:MenuFileCalibrationsModelsBunny", "MenuFileCalibrationsModelsBunny", setOf(
          ResourceItem(setOf(LanguageQualifier("ru")), "${MD}values-ru/strings.commonMain.cvr", 7246, 51),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 4697, 47),
      ))
}

/**
 * The default slice 4745 + 46 = 4791 is followed by Cylinder at 4792. The Russian slice 7298 + 54
 * = 7352 is followed by 7353.
 */
val Res.string.MenuFileCalibrationsModelsCone: StringResource by lazy {
      StringResource("string:MenuFileCalibrationsModelsCone", "MenuFileCalibrationsModelsCone", setOf(
          ResourceItem(setOf(LanguageQualifier("ru")), "${MD}values-ru/strings.commonMain.cvr", 7298, 54),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 4745, 46),
      ))
}

/**
 * The Russian slice is 62 bytes and the default 54. Both precede the models description entry.
 */
val Res.string.MenuFileCalibrationsModelsCylinder: StringResource by lazy {
      StringResource("string:MenuFileCalibrationsModelsCylinder", "MenuFileCalibrationsModelsCylinder", setOf(
          ResourceItem(setOf(LanguageQualifier("ru")), "${MD}values-ru/strings.commonMain.cvr", 7353, 62),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 4792, 54),
      ))
}

/**
 * The description sits between Cylinder and Fox in both files. It starts at 4847 after 4792 + 54 =
 * 4846, and at 7416 after 7353 + 62 = 7415.
 */
val Res.string.MenuFileCalibrationsModelsDescription: StringResource by lazy {
      StringResource("string:MenuFileCalibrationsModelsDescription", "MenuFileCalibrationsModelsDescription", setOf(
          ResourceItem(setOf(LanguageQualifier("ru")), "${MD}values-ru/strings.commonMain.cvr", 7416, 129),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 4847, 81),
      ))
}

/**
 * Same sizes as ModelsBox, 45 and 41, at different offsets (7546 and 4929).
 */
val Res.string.MenuFileCalibrationsModelsFox: StringResource by lazy {
      StringResource("string:MenuFileCalibrationsModelsFox", "MenuFileCalibrationsModelsFox", setOf(
          ResourceItem(setOf(LanguageQualifier("ru")), "${MD}values-ru/strings.commonMain.cvr", 7546, 45),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 4929, 41),
      ))
}

/**
 * The Russian slice 7592 + 65 = 7657 is followed by Sphere at 7658. The default slice 4971 + 53 =
 * 5024 is followed by 5025.
 */
val Res.string.MenuFileCalibrationsModelsPyramid: StringResource by lazy {
      StringResource("string:MenuFileCalibrationsModelsPyramid", "MenuFileCalibrationsModelsPyramid", setOf(
          ResourceItem(setOf(LanguageQualifier("ru")), "${MD}values-ru/strings.commonMain.cvr", 7592, 65),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 4971, 53),
      ))
}

/**
 * The Russian slice is 56 bytes and the default 48. The default slice ends at 5072, and XYZCube
 * starts at 5074.
 */
val Res.string.MenuFileCalibrationsModelsSphere: StringResource by lazy {
      StringResource("string:MenuFileCalibrationsModelsSphere", "MenuFileCalibrationsModelsSphere", setOf(
          ResourceItem(setOf(LanguageQualifier("ru")), "${MD}values-ru/strings.commonMain.cvr", 7658, 56),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 5025, 48),
      ))
}

/**
 * The last model entry. The default slice 5074 + 65 = 5139 precedes MenuFileCalibrationsModels at
 * 5140, and the Russian slice 7715 + 85 = 7800 precedes 7801.
 */
val Res.string.MenuFileCalibrationsModelsXYZCube: StringResource by lazy {
      StringResource("string:MenuFileCalibrationsModelsXYZCube", "MenuFileCalibrationsModelsXYZCube", setOf(
          ResourceItem(setOf(LanguageQualifier("ru")), "${MD}values-ru/strings.commonMain.cvr", 7715, 85),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 5074, 65),
      ))
}

/**
 * Follows its description: 5199 + 102 = 5301 and 7888 + 150 = 8038, then 5302 and 8039.
 */
val Res.string.MenuFileCalibrationsRetract: StringResource by lazy {
      StringResource("string:MenuFileCalibrationsRetract", "MenuFileCalibrationsRetract", setOf(
          ResourceItem(setOf(LanguageQualifier("ru")), "${MD}values-ru/strings.commonMain.cvr", 8039, 59),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 5302, 55),
      ))
}

/**
 * The Russian slice is 150 bytes and the default 102. The Russian slice starts at 7888, right
 * after MenuFileCalibrationsModels.
 */
val Res.string.MenuFileCalibrationsRetractDescription: StringResource by lazy {
      StringResource("string:MenuFileCalibrationsRetractDescription", "MenuFileCalibrationsRetractDescription", setOf(
          ResourceItem(setOf(LanguageQualifier("ru")), "${MD}values-ru/strings.commonMain.cvr", 7888, 150),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 5199, 102),
      ))
}

/**
 * The default slice 5421 + 43 = 5464 precedes MenuFileCalibrations at 5465. The Russian slice 8190
 * + 59 = 8249 precedes 8250.
 */
val Res.string.MenuFileCalibrationsVFA: StringResource by lazy {
      StringResource("string:MenuFileCalibrationsVFA", "MenuFileCalibrationsVFA", setOf(
          ResourceItem(setOf(LanguageQualifier("ru")), "${MD}values-ru/strings.commonMain.cvr", 8190, 59),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 5421, 43),
      ))
}

/**
 * The Russian slice is 90 bytes at 8099, after the retract title's 8039 + 59 = 8098. The default
 * slice is 62 bytes at 5358.
 */
val Res.string.MenuFileCalibrationsVFADescription: StringResource by lazy {
      StringResource("string:MenuFileCalibrationsVFADescription", "MenuFileCalibrationsVFADescription", setOf(
          ResourceItem(setOf(LanguageQualifier("ru")), "${MD}values-ru/strings.commonMain.cvr", 8099, 90),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 5358, 62),
      ))
}

/**
 * Starts at 5506 in values, after MenuFileCalibrations' 5465 + 40 = 5505, and at 8303 in
 * values-ru, after 8250 + 52 = 8302.
 */
val Res.string.MenuFileChoosePlate: StringResource by lazy {
      StringResource("string:MenuFileChoosePlate", "MenuFileChoosePlate", setOf(
          ResourceItem(setOf(LanguageQualifier("ru")), "${MD}values-ru/strings.commonMain.cvr", 8303, 63),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 5506, 43),
      ))
}

/**
 * The Russian slice is 68 bytes against 36 for the default. The default slice 5550 + 36 = 5586
 * precedes MenuFileDelete at 5587.
 */
val Res.string.MenuFileCopy: StringResource by lazy {
      StringResource("string:MenuFileCopy", "MenuFileCopy", setOf(
          ResourceItem(setOf(LanguageQualifier("ru")), "${MD}values-ru/strings.commonMain.cvr", 8367, 68),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 5550, 36),
      ))
}

/**
 * The Russian slice 8436 + 58 = 8494 is followed by the 3mf success entry at 8495. The default
 * slice 5587 + 38 = 5625 is followed by 5626.
 */
val Res.string.MenuFileDelete: StringResource by lazy {
      StringResource("string:MenuFileDelete", "MenuFileDelete", setOf(
          ResourceItem(setOf(LanguageQualifier("ru")), "${MD}values-ru/strings.commonMain.cvr", 8436, 58),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 5587, 38),
      ))
}

/**
 * Follows its success message in both files: 5626 + 72 = 5698 and 8495 + 108 = 8603, then 5699 and
 * 8604.
 */
val Res.string.MenuFileExport3mf: StringResource by lazy {
      StringResource("string:MenuFileExport3mf", "MenuFileExport3mf", setOf(
          ResourceItem(setOf(LanguageQualifier("ru")), "${MD}values-ru/strings.commonMain.cvr", 8604, 53),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 5699, 41),
      ))
}

/**
 * The Russian slice is 108 bytes and the default 72, spanning 8495 through 8602 and 5626 through
 * 5697.
 */
val Res.string.MenuFileExport3mfSuccess: StringResource by lazy {
      StringResource("string:MenuFileExport3mfSuccess", "MenuFileExport3mfSuccess", setOf(
          ResourceItem(setOf(LanguageQualifier("ru")), "${MD}values-ru/strings.commonMain.cvr", 8495, 108),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 5626, 72),
      ))
}

/**
 * The default slice at 6052 does not start right after Prints' end at 5913 + 56 = 5969, unlike
 * most neighbours here. Its offset can only be taken from its own entry.
 */
val Res.string.MenuFileExportProfiles: StringResource by lazy {
      StringResource("string:MenuFileExportProfiles", "MenuFileExportProfiles", setOf(
          ResourceItem(setOf(LanguageQualifier("ru")), "${MD}values-ru/strings.commonMain.cvr", 9089, 74),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 6052, 50),
      ))
}

/**
 * Starts at 5741 in values, after Export3mf's 5699 + 41 = 5740, and at 8658 in values-ru, after
 * 8604 + 53 = 8657.
 */
val Res.string.MenuFileExportProfilesFilaments: StringResource by lazy {
      StringResource("string:MenuFileExportProfilesFilaments", "MenuFileExportProfilesFilaments", setOf(
          ResourceItem(setOf(LanguageQualifier("ru")), "${MD}values-ru/strings.commonMain.cvr", 8658, 63),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 5741, 51),
      ))
}

/**
 * The Russian slice is 112 bytes and the default 68. The Russian slice 8722 + 112 = 8834 is
 * followed by Printers at 8835.
 */
val Res.string.MenuFileExportProfilesNoProfiles: StringResource by lazy {
      StringResource("string:MenuFileExportProfilesNoProfiles", "MenuFileExportProfilesNoProfiles", setOf(
          ResourceItem(setOf(LanguageQualifier("ru")), "${MD}values-ru/strings.commonMain.cvr", 8722, 112),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 5793, 68),
      ))
}

/**
 * The default slice 5862 + 50 = 5912 is followed by Prints at 5913. The Russian slice 8835 + 62 =
 * 8897 is followed by 8898.
 */
val Res.string.MenuFileExportProfilesPrinters: StringResource by lazy {
      StringResource("string:MenuFileExportProfilesPrinters", "MenuFileExportProfilesPrinters", setOf(
          ResourceItem(setOf(LanguageQualifier("ru")), "${MD}values-ru/strings.commonMain.cvr", 8835, 62),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 5862, 50),
      ))
}

/**
 * The last property declared. Its slices end at 5913 + 56 = 5969 and 8898 + 72 = 8970, both below
 * the ExportProfiles and MenuFile offsets declared above it.
 */
val Res.string.MenuFileExportProfilesPrints: StringResource by lazy {
      StringResource("string:MenuFileExportProfilesPrints", "MenuFileExportProfilesPrints", setOf(
          ResourceItem(setOf(LanguageQualifier("ru")), "${MD}values-ru/strings.commonMain.cvr", 8898, 72),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 5913, 56),
      ))
}
