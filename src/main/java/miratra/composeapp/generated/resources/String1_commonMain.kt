/*
 * Lazily built StringResource values, each tying a text key to a Russian entry and a default entry
 * in two .cvr files read by the Compose resources library. Reading a Res.string property runs its
 * private init function once and caches the result. That function pairs the key with an item
 * qualified by LanguageQualifier("ru") and an item with no qualifiers, both under the MD folder
 * prefix. When text is requested, the library picks the item whose language matches the current
 * locale, falls back to the unqualified one, and reads the text from the offset and size given in
 * that item. _collectCommonMainString1Resources reads every property into a caller's map, so a
 * resource can also be found by its name.
 */
package miratra.composeapp.generated.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.LanguageQualifier
import org.jetbrains.compose.resources.StringResource

/**
 * Prefix of every resource path in this file, and it ends with a slash. For example,
 * "${MD}values-ru/strings.commonMain.cvr" becomes
 * composeResources/miratra.composeapp.generated.resources/values-ru/strings.commonMain.cvr. If the
 * slash were dropped, the folder name and values-ru would run together and no item would resolve.
 */
private const val MD = "composeResources/miratra.composeapp.generated.resources/"

/**
 * An extension property cannot hold a backing field, so the lazy delegate lives at file level and
 * one cached StringResource serves every read. Kotlin's default lazy is synchronized, so two
 * threads reading the property for the first time still get the same instance. Every property
 * below follows this pattern, each paired with the init function of the same name.
 */
internal val Res.string.MenuFileExportProfilesSuccess: StringResource by 
    lazy { init_MenuFileExportProfilesSuccess() }

internal val Res.string.MenuFileImportProfiles: StringResource by 
    lazy { init_MenuFileImportProfiles() }

internal val Res.string.MenuFileImportProfilesFailed: StringResource by 
    lazy { init_MenuFileImportProfilesFailed() }

internal val Res.string.MenuFileImportProfilesFailedBaseProfileNotFound: StringResource by 
    lazy { init_MenuFileImportProfilesFailedBaseProfileNotFound() }

internal val Res.string.MenuFileImportProfilesFailedEmpty: StringResource by 
    lazy { init_MenuFileImportProfilesFailedEmpty() }

internal val Res.string.MenuFileImportProfilesFailedNotIni: StringResource by 
    lazy { init_MenuFileImportProfilesFailedNotIni() }

internal val Res.string.MenuFileManageModels: StringResource by 
    lazy { init_MenuFileManageModels() }

internal val Res.string.MenuFileManageModelsNoModels: StringResource by 
    lazy { init_MenuFileManageModelsNoModels() }

internal val Res.string.MenuFileOpen: StringResource by 
    lazy { init_MenuFileOpen() }

internal val Res.string.MenuFileOpenFileBigObject: StringResource by 
    lazy { init_MenuFileOpenFileBigObject() }

internal val Res.string.MenuFileOpenFileFailed: StringResource by 
    lazy { init_MenuFileOpenFileFailed() }

internal val Res.string.MenuFileOpenFileFailedNullName: StringResource by 
    lazy { init_MenuFileOpenFileFailedNullName() }

internal val Res.string.MenuFileOpenFileLoaded: StringResource by 
    lazy { init_MenuFileOpenFileLoaded() }

internal val Res.string.MenuFileOpenFileLoading: StringResource by 
    lazy { init_MenuFileOpenFileLoading() }

internal val Res.string.MenuModifiers: StringResource by 
    lazy { init_MenuModifiers() }

internal val Res.string.MenuModifiersClear: StringResource by 
    lazy { init_MenuModifiersClear() }

internal val Res.string.MenuModifiersExtruder: StringResource by 
    lazy { init_MenuModifiersExtruder() }

internal val Res.string.MenuModifiersFuzzySkin: StringResource by 
    lazy { init_MenuModifiersFuzzySkin() }

internal val Res.string.MenuModifiersFuzzySkinEnforce: StringResource by 
    lazy { init_MenuModifiersFuzzySkinEnforce() }

internal val Res.string.MenuModifiersHideHint: StringResource by 
    lazy { init_MenuModifiersHideHint() }

internal val Res.string.MenuModifiersModeErase: StringResource by 
    lazy { init_MenuModifiersModeErase() }

internal val Res.string.MenuModifiersOrientationMode: StringResource by 
    lazy { init_MenuModifiersOrientationMode() }

internal val Res.string.MenuModifiersOrientationModeHorizontal: StringResource by 
    lazy { init_MenuModifiersOrientationModeHorizontal() }

internal val Res.string.MenuModifiersOrientationModeUnlocked: StringResource by 
    lazy { init_MenuModifiersOrientationModeUnlocked() }

internal val Res.string.MenuModifiersOrientationModeVertical: StringResource by 
    lazy { init_MenuModifiersOrientationModeVertical() }

internal val Res.string.MenuModifiersPaintRadius: StringResource by 
    lazy { init_MenuModifiersPaintRadius() }

internal val Res.string.MenuModifiersRedo: StringResource by 
    lazy { init_MenuModifiersRedo() }

internal val Res.string.MenuModifiersSeam: StringResource by 
    lazy { init_MenuModifiersSeam() }

internal val Res.string.MenuModifiersSeamModeBlock: StringResource by 
    lazy { init_MenuModifiersSeamModeBlock() }

internal val Res.string.MenuModifiersSeamModeEnforce: StringResource by 
    lazy { init_MenuModifiersSeamModeEnforce() }

internal val Res.string.MenuModifiersSupports: StringResource by 
    lazy { init_MenuModifiersSupports() }

internal val Res.string.MenuModifiersSupportsDisabledHint: StringResource by 
    lazy { init_MenuModifiersSupportsDisabledHint() }

internal val Res.string.MenuModifiersSupportsModeBlock: StringResource by 
    lazy { init_MenuModifiersSupportsModeBlock() }

internal val Res.string.MenuModifiersSupportsModeEnforce: StringResource by 
    lazy { init_MenuModifiersSupportsModeEnforce() }

internal val Res.string.MenuModifiersSwipeToChangeMode: StringResource by 
    lazy { init_MenuModifiersSwipeToChangeMode() }

internal val Res.string.MenuModifiersUndo: StringResource by 
    lazy { init_MenuModifiersUndo() }

internal val Res.string.MenuSlice: StringResource by 
    lazy { init_MenuSlice() }

internal val Res.string.MenuSliceExportToFile: StringResource by 
    lazy { init_MenuSliceExportToFile() }

internal val Res.string.MenuSliceFailed: StringResource by 
    lazy { init_MenuSliceFailed() }

internal val Res.string.MenuSliceInfo: StringResource by 
    lazy { init_MenuSliceInfo() }

internal val Res.string.MenuSliceInfoHour: StringResource by 
    lazy { init_MenuSliceInfoHour() }

internal val Res.string.MenuSliceInfoLayers: StringResource by 
    lazy { init_MenuSliceInfoLayers() }

internal val Res.string.MenuSliceInfoLength: StringResource by 
    lazy { init_MenuSliceInfoLength() }

internal val Res.string.MenuSliceInfoMinute: StringResource by 
    lazy { init_MenuSliceInfoMinute() }

internal val Res.string.MenuSliceInfoSecond: StringResource by 
    lazy { init_MenuSliceInfoSecond() }

internal val Res.string.MenuSliceInfoWeight: StringResource by 
    lazy { init_MenuSliceInfoWeight() }

internal val Res.string.MenuSliceLayers: StringResource by 
    lazy { init_MenuSliceLayers() }

internal val Res.string.MenuSliceSendToPrinter: StringResource by 
    lazy { init_MenuSliceSendToPrinter() }

internal val Res.string.MenuSliceSendToPrinterAndPrint: StringResource by 
    lazy { init_MenuSliceSendToPrinterAndPrint() }

internal val Res.string.MenuSliceSendToPrinterFailed: StringResource by 
    lazy { init_MenuSliceSendToPrinterFailed() }

internal val Res.string.MenuSliceSendToPrinterLoading: StringResource by 
    lazy { init_MenuSliceSendToPrinterLoading() }

internal val Res.string.MenuSliceSendToPrinterOK: StringResource by 
    lazy { init_MenuSliceSendToPrinterOK() }

internal val Res.string.MenuSliceSendToPrinterPrintStarted: StringResource by 
    lazy { init_MenuSliceSendToPrinterPrintStarted() }

internal val Res.string.MenuSliceShare: StringResource by 
    lazy { init_MenuSliceShare() }

internal val Res.string.MenuTransform: StringResource by 
    lazy { init_MenuTransform() }

internal val Res.string.MenuTransformArrange: StringResource by 
    lazy { init_MenuTransformArrange() }

internal val Res.string.MenuTransformArrangeFinished: StringResource by 
    lazy { init_MenuTransformArrangeFinished() }

internal val Res.string.MenuTransformAutoOrient: StringResource by 
    lazy { init_MenuTransformAutoOrient() }

internal val Res.string.MenuTransformAutoOrientDone: StringResource by 
    lazy { init_MenuTransformAutoOrientDone() }

internal val Res.string.MenuTransformAutoOrientInProgress: StringResource by 
    lazy { init_MenuTransformAutoOrientInProgress() }

internal val Res.string.MenuTransformFlatten: StringResource by 
    lazy { init_MenuTransformFlatten() }

internal val Res.string.MenuTransformMirror: StringResource by 
    lazy { init_MenuTransformMirror() }

internal val Res.string.MenuTransformMirrorX: StringResource by 
    lazy { init_MenuTransformMirrorX() }

internal val Res.string.MenuTransformMirrorY: StringResource by 
    lazy { init_MenuTransformMirrorY() }

internal val Res.string.MenuTransformMirrorZ: StringResource by 
    lazy { init_MenuTransformMirrorZ() }

internal val Res.string.MenuTransformPosition: StringResource by 
    lazy { init_MenuTransformPosition() }

internal val Res.string.MenuTransformPositionBack: StringResource by 
    lazy { init_MenuTransformPositionBack() }

internal val Res.string.MenuTransformPositionX: StringResource by 
    lazy { init_MenuTransformPositionX() }

internal val Res.string.MenuTransformPositionXValue: StringResource by 
    lazy { init_MenuTransformPositionXValue() }

internal val Res.string.MenuTransformPositionY: StringResource by 
    lazy { init_MenuTransformPositionY() }

internal val Res.string.MenuTransformPositionYValue: StringResource by 
    lazy { init_MenuTransformPositionYValue() }

internal val Res.string.MenuTransformPositionZ: StringResource by 
    lazy { init_MenuTransformPositionZ() }

internal val Res.string.MenuTransformPositionZValue: StringResource by 
    lazy { init_MenuTransformPositionZValue() }

internal val Res.string.MenuTransformRotation: StringResource by 
    lazy { init_MenuTransformRotation() }

internal val Res.string.MenuTransformRotationApply: StringResource by 
    lazy { init_MenuTransformRotationApply() }

internal val Res.string.MenuTransformRotationSuffix: StringResource by 
    lazy { init_MenuTransformRotationSuffix() }

internal val Res.string.MenuTransformRotationX: StringResource by 
    lazy { init_MenuTransformRotationX() }

internal val Res.string.MenuTransformRotationXValue: StringResource by 
    lazy { init_MenuTransformRotationXValue() }

internal val Res.string.MenuTransformRotationY: StringResource by 
    lazy { init_MenuTransformRotationY() }

internal val Res.string.MenuTransformRotationYValue: StringResource by 
    lazy { init_MenuTransformRotationYValue() }

internal val Res.string.MenuTransformRotationZ: StringResource by 
    lazy { init_MenuTransformRotationZ() }

internal val Res.string.MenuTransformRotationZValue: StringResource by 
    lazy { init_MenuTransformRotationZValue() }

internal val Res.string.MenuTransformScale: StringResource by 
    lazy { init_MenuTransformScale() }

internal val Res.string.MenuTransformScaleLink: StringResource by 
    lazy { init_MenuTransformScaleLink() }

internal val Res.string.MenuTransformScaleMM: StringResource by 
    lazy { init_MenuTransformScaleMM() }

internal val Res.string.MenuTransformScaleXValue: StringResource by 
    lazy { init_MenuTransformScaleXValue() }

internal val Res.string.MenuTransformScaleYValue: StringResource by 
    lazy { init_MenuTransformScaleYValue() }

internal val Res.string.MenuTransformScaleZValue: StringResource by 
    lazy { init_MenuTransformScaleZValue() }

internal val Res.string.No: StringResource by 
    lazy { init_No() }

internal val Res.string.OK: StringResource by 
    lazy { init_OK() }

internal val Res.string.OrcaConversionNotAConfigBundle: StringResource by 
    lazy { init_OrcaConversionNotAConfigBundle() }

internal val Res.string.OrcaConversionPleaseWait: StringResource by 
    lazy { init_OrcaConversionPleaseWait() }

internal val Res.string.Save: StringResource by 
    lazy { init_Save() }

internal val Res.string.SettingsAbout: StringResource by 
    lazy { init_SettingsAbout() }

internal val Res.string.SettingsAboutVersion: StringResource by 
    lazy { init_SettingsAboutVersion() }

internal val Res.string.SettingsAdBattery: StringResource by 
    lazy { init_SettingsAdBattery() }

internal val Res.string.SettingsAdBatteryDescription: StringResource by 
    lazy { init_SettingsAdBatteryDescription() }

internal val Res.string.SettingsAdBatteryWatchButton: StringResource by 
    lazy { init_SettingsAdBatteryWatchButton() }

internal val Res.string.SettingsBoosty: StringResource by 
    lazy { init_SettingsBoosty() }

internal val Res.string.SettingsCloneProfile: StringResource by 
    lazy { init_SettingsCloneProfile() }

/**
 * The opt-in is needed because the StringResource and ResourceItem constructors used here are
 * marked InternalResourceApi. The first argument is the id, made of "string:" plus the key, and
 * the second is the key itself. In each ResourceItem the last two numbers are offset and size. For
 * example, the Russian text of MenuFileExportProfilesSuccess spans bytes 8971 to 9087 (8971 + 117
 * - 1), and the default text spans bytes 5970 to 6050.
 */
@OptIn(InternalResourceApi::class)
private fun init_MenuFileExportProfilesSuccess(): StringResource =
    org.jetbrains.compose.resources.StringResource(
        "string:MenuFileExportProfilesSuccess", "MenuFileExportProfilesSuccess",
        setOf(
            org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("ru")),
    "${MD}values-ru/strings.commonMain.cvr", 8971, 117),
            org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}values/strings.commonMain.cvr", 5970, 81)
        ),
    )

/**
 * Under locale ru, 70 bytes are read from offset 9578, ending at 9647. Any other language uses the
 * unqualified item: 50 bytes from 6405 to 6454. Any edit to either .cvr file moves these offsets,
 * so the numbers here must change along with the file.
 */
@OptIn(InternalResourceApi::class)
private fun init_MenuFileImportProfiles(): StringResource =
    org.jetbrains.compose.resources.StringResource(
        "string:MenuFileImportProfiles", "MenuFileImportProfiles",
        setOf(
            org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("ru")),
    "${MD}values-ru/strings.commonMain.cvr", 9578, 70),
            org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}values/strings.commonMain.cvr", 6405, 50)
        ),
    )

/**
 * The Russian slice starts at 9477 and runs 100 bytes to 9576. It ends two bytes before
 * MenuFileImportProfiles begins at 9578, so the two ranges do not overlap. The default slice runs
 * from 6348 to 6403.
 */
@OptIn(InternalResourceApi::class)
private fun init_MenuFileImportProfilesFailed(): StringResource =
    org.jetbrains.compose.resources.StringResource(
        "string:MenuFileImportProfilesFailed", "MenuFileImportProfilesFailed",
        setOf(
            org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("ru")),
    "${MD}values-ru/strings.commonMain.cvr", 9477, 100),
            org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}values/strings.commonMain.cvr", 6348, 56)
        ),
    )

/**
 * The Russian entry takes 139 bytes, from 9164 to 9302. The default entry takes 95 bytes, from
 * 6103 to 6197. Resolution picks the ru item only when the current language is ru; every other
 * locale reads the default.
 */
@OptIn(InternalResourceApi::class)
private fun init_MenuFileImportProfilesFailedBaseProfileNotFound(): StringResource =
    org.jetbrains.compose.resources.StringResource(
        "string:MenuFileImportProfilesFailedBaseProfileNotFound", "MenuFileImportProfilesFailedBaseProfileNotFound",
        setOf(
            org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("ru")),
    "${MD}values-ru/strings.commonMain.cvr", 9164, 139),
            org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}values/strings.commonMain.cvr", 6103, 95)
        ),
    )

/**
 * The Russian text covers 9304 to 9408 (105 bytes), starting one byte after the previous key's
 * range ends at 9302. The default text covers 6199 to 6279 (81 bytes), again one byte after 6197.
 */
@OptIn(InternalResourceApi::class)
private fun init_MenuFileImportProfilesFailedEmpty(): StringResource =
    org.jetbrains.compose.resources.StringResource(
        "string:MenuFileImportProfilesFailedEmpty", "MenuFileImportProfilesFailedEmpty",
        setOf(
            org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("ru")),
    "${MD}values-ru/strings.commonMain.cvr", 9304, 105),
            org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}values/strings.commonMain.cvr", 6199, 81)
        ),
    )

/**
 * Both items hold 66 bytes: Russian from 9410 to 9475 and default from 6281 to 6346. Because the
 * sizes match, only the offset tells the two items apart, and each offset points into a different
 * file.
 */
@OptIn(InternalResourceApi::class)
private fun init_MenuFileImportProfilesFailedNotIni(): StringResource =
    org.jetbrains.compose.resources.StringResource(
        "string:MenuFileImportProfilesFailedNotIni", "MenuFileImportProfilesFailedNotIni",
        setOf(
            org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("ru")),
    "${MD}values-ru/strings.commonMain.cvr", 9410, 66),
            org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}values/strings.commonMain.cvr", 6281, 66)
        ),
    )

/**
 * The Russian slice is 44 bytes, from 9882 to 9925. The default slice is 36 bytes, from 6573 to
 * 6608. A wrong size would cut the text short or pull in bytes from the next entry.
 */
@OptIn(InternalResourceApi::class)
private fun init_MenuFileManageModels(): StringResource =
    org.jetbrains.compose.resources.StringResource(
        "string:MenuFileManageModels", "MenuFileManageModels",
        setOf(
            org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("ru")),
    "${MD}values-ru/strings.commonMain.cvr", 9882, 44),
            org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}values/strings.commonMain.cvr", 6573, 36)
        ),
    )

/**
 * This is the longest entry among the MenuFile keys: 232 Russian bytes from 9649 to 9880, and 116
 * default bytes from 6456 to 6571. The next Russian entry, MenuFileManageModels, begins at 9882.
 */
@OptIn(InternalResourceApi::class)
private fun init_MenuFileManageModelsNoModels(): StringResource =
    org.jetbrains.compose.resources.StringResource(
        "string:MenuFileManageModelsNoModels", "MenuFileManageModelsNoModels",
        setOf(
            org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("ru")),
    "${MD}values-ru/strings.commonMain.cvr", 9649, 232),
            org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}values/strings.commonMain.cvr", 6456, 116)
        ),
    )

/**
 * The Russian text spans 10482 to 10537 (56 bytes), and the default text spans 6961 to 6996 (36
 * bytes). Its offsets are higher than those of the MenuFileOpenFile keys, so the file's order
 * differs from the order in which the keys are declared here.
 */
@OptIn(InternalResourceApi::class)
private fun init_MenuFileOpen(): StringResource =
    org.jetbrains.compose.resources.StringResource(
        "string:MenuFileOpen", "MenuFileOpen",
        setOf(
            org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("ru")),
    "${MD}values-ru/strings.commonMain.cvr", 10482, 56),
            org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}values/strings.commonMain.cvr", 6961, 36)
        ),
    )

/**
 * The Russian item covers 201 bytes, 9927 to 10127. The default item covers 113 bytes, 6610 to
 * 6722. The offset and size must stay together, since the library reads exactly size bytes from
 * offset.
 */
@OptIn(InternalResourceApi::class)
private fun init_MenuFileOpenFileBigObject(): StringResource =
    org.jetbrains.compose.resources.StringResource(
        "string:MenuFileOpenFileBigObject", "MenuFileOpenFileBigObject",
        setOf(
            org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("ru")),
    "${MD}values-ru/strings.commonMain.cvr", 9927, 201),
            org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}values/strings.commonMain.cvr", 6610, 113)
        ),
    )

/**
 * Under ru, the library reads 94 bytes from 10248 and stops at 10341. Elsewhere it reads 58 bytes
 * from 6803 and stops at 6860.
 */
@OptIn(InternalResourceApi::class)
private fun init_MenuFileOpenFileFailed(): StringResource =
    org.jetbrains.compose.resources.StringResource(
        "string:MenuFileOpenFileFailed", "MenuFileOpenFileFailed",
        setOf(
            org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("ru")),
    "${MD}values-ru/strings.commonMain.cvr", 10248, 94),
            org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}values/strings.commonMain.cvr", 6803, 58)
        ),
    )

/**
 * The Russian bytes run from 10129 to 10246 (118), ending one byte before MenuFileOpenFileFailed
 * starts at 10248. The default bytes run from 6724 to 6801 (78).
 */
@OptIn(InternalResourceApi::class)
private fun init_MenuFileOpenFileFailedNullName(): StringResource =
    org.jetbrains.compose.resources.StringResource(
        "string:MenuFileOpenFileFailedNullName", "MenuFileOpenFileFailedNullName",
        setOf(
            org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("ru")),
    "${MD}values-ru/strings.commonMain.cvr", 10129, 118),
            org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}values/strings.commonMain.cvr", 6724, 78)
        ),
    )

/**
 * The Russian range is 10343 to 10408, which is 66 bytes. The default range is 6862 to 6907, which
 * is 46 bytes.
 */
@OptIn(InternalResourceApi::class)
private fun init_MenuFileOpenFileLoaded(): StringResource =
    org.jetbrains.compose.resources.StringResource(
        "string:MenuFileOpenFileLoaded", "MenuFileOpenFileLoaded",
        setOf(
            org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("ru")),
    "${MD}values-ru/strings.commonMain.cvr", 10343, 66),
            org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}values/strings.commonMain.cvr", 6862, 46)
        ),
    )

/**
 * The Russian range is 10410 to 10480 (71 bytes), and the default range is 6909 to 6959 (51
 * bytes). The next Russian entry, MenuFileOpen, starts at 10482, one byte past the end of this
 * range.
 */
@OptIn(InternalResourceApi::class)
private fun init_MenuFileOpenFileLoading(): StringResource =
    org.jetbrains.compose.resources.StringResource(
        "string:MenuFileOpenFileLoading", "MenuFileOpenFileLoading",
        setOf(
            org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("ru")),
    "${MD}values-ru/strings.commonMain.cvr", 10410, 71),
            org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}values/strings.commonMain.cvr", 6909, 51)
        ),
    )

/**
 * Despite being the shortest MenuModifiers key, this entry sits late in both files: Russian from
 * 12355 to 12391 (37 bytes), default from 8258 to 8290 (33 bytes).
 */
@OptIn(InternalResourceApi::class)
private fun init_MenuModifiers(): StringResource =
    org.jetbrains.compose.resources.StringResource(
        "string:MenuModifiers", "MenuModifiers",
        setOf(
            org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("ru")),
    "${MD}values-ru/strings.commonMain.cvr", 12355, 37),
            org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}values/strings.commonMain.cvr", 8258, 33)
        ),
    )

/**
 * The Russian slice is 10568 to 10613 (46 bytes), and the default slice is 7023 to 7056 (34
 * bytes). The Russian text is longer by 12 bytes, so the two slices cannot share a size.
 */
@OptIn(InternalResourceApi::class)
private fun init_MenuModifiersClear(): StringResource =
    org.jetbrains.compose.resources.StringResource(
        "string:MenuModifiersClear", "MenuModifiersClear",
        setOf(
            org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("ru")),
    "${MD}values-ru/strings.commonMain.cvr", 10568, 46),
            org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}values/strings.commonMain.cvr", 7023, 34)
        ),
    )

/**
 * The Russian entry runs 73 bytes, from 10615 to 10687. The default entry runs 49 bytes, from 7058
 * to 7106.
 */
@OptIn(InternalResourceApi::class)
private fun init_MenuModifiersExtruder(): StringResource =
    org.jetbrains.compose.resources.StringResource(
        "string:MenuModifiersExtruder", "MenuModifiersExtruder",
        setOf(
            org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("ru")),
    "${MD}values-ru/strings.commonMain.cvr", 10615, 73),
            org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}values/strings.commonMain.cvr", 7058, 49)
        ),
    )

/**
 * The Russian text spans 10799 to 10872 (74 bytes), and the default text spans 7170 to 7227 (58
 * bytes). Both start after MenuModifiersFuzzySkinEnforce in their files, even though that key is
 * declared after this one.
 */
@OptIn(InternalResourceApi::class)
private fun init_MenuModifiersFuzzySkin(): StringResource =
    org.jetbrains.compose.resources.StringResource(
        "string:MenuModifiersFuzzySkin", "MenuModifiersFuzzySkin",
        setOf(
            org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("ru")),
    "${MD}values-ru/strings.commonMain.cvr", 10799, 74),
            org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}values/strings.commonMain.cvr", 7170, 58)
        ),
    )

/**
 * The Russian text covers 10689 to 10797 (109 bytes), and MenuModifiersFuzzySkin follows at 10799.
 * The default text covers 7108 to 7168 (61 bytes), and MenuModifiersFuzzySkin follows at 7170.
 */
@OptIn(InternalResourceApi::class)
private fun init_MenuModifiersFuzzySkinEnforce(): StringResource =
    org.jetbrains.compose.resources.StringResource(
        "string:MenuModifiersFuzzySkinEnforce", "MenuModifiersFuzzySkinEnforce",
        setOf(
            org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("ru")),
    "${MD}values-ru/strings.commonMain.cvr", 10689, 109),
            org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}values/strings.commonMain.cvr", 7108, 61)
        ),
    )

/**
 * Under ru, 137 bytes are read from 10874 through 11010. The fallback reads 89 bytes from 7229
 * through 7317.
 */
@OptIn(InternalResourceApi::class)
private fun init_MenuModifiersHideHint(): StringResource =
    org.jetbrains.compose.resources.StringResource(
        "string:MenuModifiersHideHint", "MenuModifiersHideHint",
        setOf(
            org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("ru")),
    "${MD}values-ru/strings.commonMain.cvr", 10874, 137),
            org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}values/strings.commonMain.cvr", 7229, 89)
        ),
    )

/**
 * The Russian slice is 11012 to 11089 (78 bytes), and the default slice is 7319 to 7368 (50
 * bytes).
 */
@OptIn(InternalResourceApi::class)
private fun init_MenuModifiersModeErase(): StringResource =
    org.jetbrains.compose.resources.StringResource(
        "string:MenuModifiersModeErase", "MenuModifiersModeErase",
        setOf(
            org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("ru")),
    "${MD}values-ru/strings.commonMain.cvr", 11012, 78),
            org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}values/strings.commonMain.cvr", 7319, 50)
        ),
    )

/**
 * The Russian entry spans 11324 to 11387 (64 bytes), and the default entry spans 7547 to 7598 (52
 * bytes). Both offsets are above those of the three OrientationMode sub-keys declared after it.
 */
@OptIn(InternalResourceApi::class)
private fun init_MenuModifiersOrientationMode(): StringResource =
    org.jetbrains.compose.resources.StringResource(
        "string:MenuModifiersOrientationMode", "MenuModifiersOrientationMode",
        setOf(
            org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("ru")),
    "${MD}values-ru/strings.commonMain.cvr", 11324, 64),
            org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}values/strings.commonMain.cvr", 7547, 52)
        ),
    )

/**
 * The Russian bytes run from 11091 to 11176 (86), and the default bytes run from 7370 to 7431
 * (62). In both files this entry directly follows MenuModifiersModeErase, with one byte between
 * them.
 */
@OptIn(InternalResourceApi::class)
private fun init_MenuModifiersOrientationModeHorizontal(): StringResource =
    org.jetbrains.compose.resources.StringResource(
        "string:MenuModifiersOrientationModeHorizontal", "MenuModifiersOrientationModeHorizontal",
        setOf(
            org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("ru")),
    "${MD}values-ru/strings.commonMain.cvr", 11091, 86),
            org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}values/strings.commonMain.cvr", 7370, 62)
        ),
    )

/**
 * The Russian text covers 11178 to 11245 (68 bytes), and the default text covers 7433 to 7488 (56
 * bytes).
 */
@OptIn(InternalResourceApi::class)
private fun init_MenuModifiersOrientationModeUnlocked(): StringResource =
    org.jetbrains.compose.resources.StringResource(
        "string:MenuModifiersOrientationModeUnlocked", "MenuModifiersOrientationModeUnlocked",
        setOf(
            org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("ru")),
    "${MD}values-ru/strings.commonMain.cvr", 11178, 68),
            org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}values/strings.commonMain.cvr", 7433, 56)
        ),
    )

/**
 * The Russian range is 11247 to 11322, which is 76 bytes. The default range is 7490 to 7545, which
 * is 56 bytes, the same size as the Unlocked default.
 */
@OptIn(InternalResourceApi::class)
private fun init_MenuModifiersOrientationModeVertical(): StringResource =
    org.jetbrains.compose.resources.StringResource(
        "string:MenuModifiersOrientationModeVertical", "MenuModifiersOrientationModeVertical",
        setOf(
            org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("ru")),
    "${MD}values-ru/strings.commonMain.cvr", 11247, 76),
            org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}values/strings.commonMain.cvr", 7490, 56)
        ),
    )

/**
 * Under ru, the library reads 48 bytes from 11389 to 11436. Otherwise it reads 40 bytes from 7600
 * to 7639.
 */
@OptIn(InternalResourceApi::class)
private fun init_MenuModifiersPaintRadius(): StringResource =
    org.jetbrains.compose.resources.StringResource(
        "string:MenuModifiersPaintRadius", "MenuModifiersPaintRadius",
        setOf(
            org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("ru")),
    "${MD}values-ru/strings.commonMain.cvr", 11389, 48),
            org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}values/strings.commonMain.cvr", 7600, 40)
        ),
    )

/**
 * The Russian slice is 41 bytes (11438 to 11478), and the default slice is 33 bytes (7641 to
 * 7673).
 */
@OptIn(InternalResourceApi::class)
private fun init_MenuModifiersRedo(): StringResource =
    org.jetbrains.compose.resources.StringResource(
        "string:MenuModifiersRedo", "MenuModifiersRedo",
        setOf(
            org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("ru")),
    "${MD}values-ru/strings.commonMain.cvr", 11438, 41),
            org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}values/strings.commonMain.cvr", 7641, 33)
        ),
    )

/**
 * The Russian entry spans 11636 to 11684 (49 bytes), and the default entry spans 7779 to 7823 (45
 * bytes). These offsets come after both SeamMode keys, so their declaration order is not the order
 * in the file.
 */
@OptIn(InternalResourceApi::class)
private fun init_MenuModifiersSeam(): StringResource =
    org.jetbrains.compose.resources.StringResource(
        "string:MenuModifiersSeam", "MenuModifiersSeam",
        setOf(
            org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("ru")),
    "${MD}values-ru/strings.commonMain.cvr", 11636, 49),
            org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}values/strings.commonMain.cvr", 7779, 45)
        ),
    )

/**
 * The Russian text runs from 11480 to 11549 (70 bytes), and the default text runs from 7675 to
 * 7724 (50 bytes).
 */
@OptIn(InternalResourceApi::class)
private fun init_MenuModifiersSeamModeBlock(): StringResource =
    org.jetbrains.compose.resources.StringResource(
        "string:MenuModifiersSeamModeBlock", "MenuModifiersSeamModeBlock",
        setOf(
            org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("ru")),
    "${MD}values-ru/strings.commonMain.cvr", 11480, 70),
            org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}values/strings.commonMain.cvr", 7675, 50)
        ),
    )

/**
 * The Russian range is 11551 to 11634 (84 bytes), ending one byte before MenuModifiersSeam at
 * 11636. The default range is 7726 to 7777 (52 bytes).
 */
@OptIn(InternalResourceApi::class)
private fun init_MenuModifiersSeamModeEnforce(): StringResource =
    org.jetbrains.compose.resources.StringResource(
        "string:MenuModifiersSeamModeEnforce", "MenuModifiersSeamModeEnforce",
        setOf(
            org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("ru")),
    "${MD}values-ru/strings.commonMain.cvr", 11551, 84),
            org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}values/strings.commonMain.cvr", 7726, 52)
        ),
    )

/**
 * Under ru, 69 bytes are read from 12084 through 12152. The fallback reads 53 bytes from 8083
 * through 8135.
 */
@OptIn(InternalResourceApi::class)
private fun init_MenuModifiersSupports(): StringResource =
    org.jetbrains.compose.resources.StringResource(
        "string:MenuModifiersSupports", "MenuModifiersSupports",
        setOf(
            org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("ru")),
    "${MD}values-ru/strings.commonMain.cvr", 12084, 69),
            org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}values/strings.commonMain.cvr", 8083, 53)
        ),
    )

/**
 * The Russian item is 201 bytes (11686 to 11886), and the default item is 133 bytes (7825 to
 * 7957), the largest default among the MenuModifiers keys.
 */
@OptIn(InternalResourceApi::class)
private fun init_MenuModifiersSupportsDisabledHint(): StringResource =
    org.jetbrains.compose.resources.StringResource(
        "string:MenuModifiersSupportsDisabledHint", "MenuModifiersSupportsDisabledHint",
        setOf(
            org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("ru")),
    "${MD}values-ru/strings.commonMain.cvr", 11686, 201),
            org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}values/strings.commonMain.cvr", 7825, 133)
        ),
    )

/**
 * The Russian text covers 11888 to 11977 (90 bytes), and the default text covers 7959 to 8016 (58
 * bytes).
 */
@OptIn(InternalResourceApi::class)
private fun init_MenuModifiersSupportsModeBlock(): StringResource =
    org.jetbrains.compose.resources.StringResource(
        "string:MenuModifiersSupportsModeBlock", "MenuModifiersSupportsModeBlock",
        setOf(
            org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("ru")),
    "${MD}values-ru/strings.commonMain.cvr", 11888, 90),
            org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}values/strings.commonMain.cvr", 7959, 58)
        ),
    )

/**
 * The Russian slice spans 11979 to 12082 (104 bytes), and the default slice spans 8018 to 8081 (64
 * bytes). In both files, MenuModifiersSupports begins two bytes past these ends.
 */
@OptIn(InternalResourceApi::class)
private fun init_MenuModifiersSupportsModeEnforce(): StringResource =
    org.jetbrains.compose.resources.StringResource(
        "string:MenuModifiersSupportsModeEnforce", "MenuModifiersSupportsModeEnforce",
        setOf(
            org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("ru")),
    "${MD}values-ru/strings.commonMain.cvr", 11979, 104),
            org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}values/strings.commonMain.cvr", 8018, 64)
        ),
    )

/**
 * The Russian entry runs 158 bytes, from 12154 to 12311. The default entry runs 86 bytes, from
 * 8137 to 8222.
 */
@OptIn(InternalResourceApi::class)
private fun init_MenuModifiersSwipeToChangeMode(): StringResource =
    org.jetbrains.compose.resources.StringResource(
        "string:MenuModifiersSwipeToChangeMode", "MenuModifiersSwipeToChangeMode",
        setOf(
            org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("ru")),
    "${MD}values-ru/strings.commonMain.cvr", 12154, 158),
            org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}values/strings.commonMain.cvr", 8137, 86)
        ),
    )

/**
 * The Russian range is 12313 to 12353 (41 bytes), and the default range is 8224 to 8256 (33
 * bytes). These are the same sizes as MenuModifiersRedo.
 */
@OptIn(InternalResourceApi::class)
private fun init_MenuModifiersUndo(): StringResource =
    org.jetbrains.compose.resources.StringResource(
        "string:MenuModifiersUndo", "MenuModifiersUndo",
        setOf(
            org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("ru")),
    "${MD}values-ru/strings.commonMain.cvr", 12313, 41),
            org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}values/strings.commonMain.cvr", 8224, 33)
        ),
    )

/**
 * The Russian entry covers 13443 to 13479 (37 bytes), and the default entry covers 8070 to 9094.
 * Correction to that last range: the default entry covers 9070 to 9094 (25 bytes). Both sit after
 * every other MenuSlice key in their files.
 */
@OptIn(InternalResourceApi::class)
private fun init_MenuSlice(): StringResource =
    org.jetbrains.compose.resources.StringResource(
        "string:MenuSlice", "MenuSlice",
        setOf(
            org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("ru")),
    "${MD}values-ru/strings.commonMain.cvr", 13443, 37),
            org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}values/strings.commonMain.cvr", 9070, 25)
        ),
    )

/**
 * Under ru, the library reads 65 bytes from 12393 to 12457. Otherwise it reads 49 bytes from 8292
 * to 8340.
 */
@OptIn(InternalResourceApi::class)
private fun init_MenuSliceExportToFile(): StringResource =
    org.jetbrains.compose.resources.StringResource(
        "string:MenuSliceExportToFile", "MenuSliceExportToFile",
        setOf(
            org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("ru")),
    "${MD}values-ru/strings.commonMain.cvr", 12393, 65),
            org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}values/strings.commonMain.cvr", 8292, 49)
        ),
    )

/**
 * The Russian slice is 12459 to 12529 (71 bytes), and the default slice is 8342 to 8380 (39
 * bytes).
 */
@OptIn(InternalResourceApi::class)
private fun init_MenuSliceFailed(): StringResource =
    org.jetbrains.compose.resources.StringResource(
        "string:MenuSliceFailed", "MenuSliceFailed",
        setOf(
            org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("ru")),
    "${MD}values-ru/strings.commonMain.cvr", 12459, 71),
            org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}values/strings.commonMain.cvr", 8342, 39)
        ),
    )

/**
 * The Russian text spans 12757 to 12817 (61 bytes), and the default text spans 8596 to 8632 (37
 * bytes). Both come after the MenuSliceInfo sub-keys in their files.
 */
@OptIn(InternalResourceApi::class)
private fun init_MenuSliceInfo(): StringResource =
    org.jetbrains.compose.resources.StringResource(
        "string:MenuSliceInfo", "MenuSliceInfo",
        setOf(
            org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("ru")),
    "${MD}values-ru/strings.commonMain.cvr", 12757, 61),
            org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}values/strings.commonMain.cvr", 8596, 37)
        ),
    )

/**
 * Both items are 29 bytes: Russian from 12531 to 12559 and default from 8382 to 8410. With equal
 * sizes, only the offset and file separate them.
 */
@OptIn(InternalResourceApi::class)
private fun init_MenuSliceInfoHour(): StringResource =
    org.jetbrains.compose.resources.StringResource(
        "string:MenuSliceInfoHour", "MenuSliceInfoHour",
        setOf(
            org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("ru")),
    "${MD}values-ru/strings.commonMain.cvr", 12531, 29),
            org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}values/strings.commonMain.cvr", 8382, 29)
        ),
    )

/**
 * The Russian entry runs from 12561 to 12615 (55 bytes), and the default entry runs from 8412 to
 * 8462 (51 bytes).
 */
@OptIn(InternalResourceApi::class)
private fun init_MenuSliceInfoLayers(): StringResource =
    org.jetbrains.compose.resources.StringResource(
        "string:MenuSliceInfoLayers", "MenuSliceInfoLayers",
        setOf(
            org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("ru")),
    "${MD}values-ru/strings.commonMain.cvr", 12561, 55),
            org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}values/strings.commonMain.cvr", 8412, 51)
        ),
    )

/**
 * The Russian range is 12617 to 12651 (35 bytes), and the default range is 8464 to 8494 (31
 * bytes).
 */
@OptIn(InternalResourceApi::class)
private fun init_MenuSliceInfoLength(): StringResource =
    org.jetbrains.compose.resources.StringResource(
        "string:MenuSliceInfoLength", "MenuSliceInfoLength",
        setOf(
            org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("ru")),
    "${MD}values-ru/strings.commonMain.cvr", 12617, 35),
            org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}values/strings.commonMain.cvr", 8464, 31)
        ),
    )

/**
 * The Russian text is 39 bytes, from 12653 to 12691. The default text is 35 bytes, from 8496 to
 * 8530.
 */
@OptIn(InternalResourceApi::class)
private fun init_MenuSliceInfoMinute(): StringResource =
    org.jetbrains.compose.resources.StringResource(
        "string:MenuSliceInfoMinute", "MenuSliceInfoMinute",
        setOf(
            org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("ru")),
    "${MD}values-ru/strings.commonMain.cvr", 12653, 39),
            org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}values/strings.commonMain.cvr", 8496, 35)
        ),
    )

/**
 * Both items are 31 bytes: Russian from 12693 to 12723 and default from 8532 to 8562.
 */
@OptIn(InternalResourceApi::class)
private fun init_MenuSliceInfoSecond(): StringResource =
    org.jetbrains.compose.resources.StringResource(
        "string:MenuSliceInfoSecond", "MenuSliceInfoSecond",
        setOf(
            org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("ru")),
    "${MD}values-ru/strings.commonMain.cvr", 12693, 31),
            org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}values/strings.commonMain.cvr", 8532, 31)
        ),
    )

/**
 * Both items are 31 bytes: Russian from 12725 to 12755 and default from 8564 to 8594.
 * MenuSliceInfo then begins two bytes later in each file.
 */
@OptIn(InternalResourceApi::class)
private fun init_MenuSliceInfoWeight(): StringResource =
    org.jetbrains.compose.resources.StringResource(
        "string:MenuSliceInfoWeight", "MenuSliceInfoWeight",
        setOf(
            org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("ru")),
    "${MD}values-ru/strings.commonMain.cvr", 12725, 31),
            org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}values/strings.commonMain.cvr", 8564, 31)
        ),
    )

/**
 * The Russian slice is 12819 to 12853 (35 bytes), and the default slice is 8634 to 8664 (31
 * bytes).
 */
@OptIn(InternalResourceApi::class)
private fun init_MenuSliceLayers(): StringResource =
    org.jetbrains.compose.resources.StringResource(
        "string:MenuSliceLayers", "MenuSliceLayers",
        setOf(
            org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("ru")),
    "${MD}values-ru/strings.commonMain.cvr", 12819, 35),
            org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}values/strings.commonMain.cvr", 8634, 31)
        ),
    )

/**
 * Under ru, 74 bytes are read from 13321 through 13394. Otherwise 50 bytes are read from 8988
 * through 9037. These offsets come after the SendToPrinter sub-keys.
 */
@OptIn(InternalResourceApi::class)
private fun init_MenuSliceSendToPrinter(): StringResource =
    org.jetbrains.compose.resources.StringResource(
        "string:MenuSliceSendToPrinter", "MenuSliceSendToPrinter",
        setOf(
            org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("ru")),
    "${MD}values-ru/strings.commonMain.cvr", 13321, 74),
            org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}values/strings.commonMain.cvr", 8988, 50)
        ),
    )

/**
 * The Russian entry spans 12855 to 12936 (82 bytes), and the default entry spans 8666 to 8723 (58
 * bytes).
 */
@OptIn(InternalResourceApi::class)
private fun init_MenuSliceSendToPrinterAndPrint(): StringResource =
    org.jetbrains.compose.resources.StringResource(
        "string:MenuSliceSendToPrinterAndPrint", "MenuSliceSendToPrinterAndPrint",
        setOf(
            org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("ru")),
    "${MD}values-ru/strings.commonMain.cvr", 12855, 82),
            org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}values/strings.commonMain.cvr", 8666, 58)
        ),
    )

/**
 * The Russian text covers 12938 to 13037 (100 bytes), and the default text covers 8725 to 8788 (64
 * bytes).
 */
@OptIn(InternalResourceApi::class)
private fun init_MenuSliceSendToPrinterFailed(): StringResource =
    org.jetbrains.compose.resources.StringResource(
        "string:MenuSliceSendToPrinterFailed", "MenuSliceSendToPrinterFailed",
        setOf(
            org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("ru")),
    "${MD}values-ru/strings.commonMain.cvr", 12938, 100),
            org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}values/strings.commonMain.cvr", 8725, 64)
        ),
    )

/**
 * The Russian range is 13039 to 13103 (65 bytes), and the default range is 8790 to 8842 (53
 * bytes).
 */
@OptIn(InternalResourceApi::class)
private fun init_MenuSliceSendToPrinterLoading(): StringResource =
    org.jetbrains.compose.resources.StringResource(
        "string:MenuSliceSendToPrinterLoading", "MenuSliceSendToPrinterLoading",
        setOf(
            org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("ru")),
    "${MD}values-ru/strings.commonMain.cvr", 13039, 65),
            org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}values/strings.commonMain.cvr", 8790, 53)
        ),
    )

/**
 * The Russian slice runs 96 bytes, from 13105 to 13200. The default slice runs 60 bytes, from 8844
 * to 8903.
 */
@OptIn(InternalResourceApi::class)
private fun init_MenuSliceSendToPrinterOK(): StringResource =
    org.jetbrains.compose.resources.StringResource(
        "string:MenuSliceSendToPrinterOK", "MenuSliceSendToPrinterOK",
        setOf(
            org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("ru")),
    "${MD}values-ru/strings.commonMain.cvr", 13105, 96),
            org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}values/strings.commonMain.cvr", 8844, 60)
        ),
    )

/**
 * The Russian item is 118 bytes (13202 to 13319), and the default item is 82 bytes (8905 to 8986).
 * MenuSliceSendToPrinter starts two bytes past each end.
 */
@OptIn(InternalResourceApi::class)
private fun init_MenuSliceSendToPrinterPrintStarted(): StringResource =
    org.jetbrains.compose.resources.StringResource(
        "string:MenuSliceSendToPrinterPrintStarted", "MenuSliceSendToPrinterPrintStarted",
        setOf(
            org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("ru")),
    "${MD}values-ru/strings.commonMain.cvr", 13202, 118),
            org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}values/strings.commonMain.cvr", 8905, 82)
        ),
    )

/**
 * The Russian text spans 13396 to 13441 (46 bytes), and the default text spans 9039 to 9068 (30
 * bytes).
 */
@OptIn(InternalResourceApi::class)
private fun init_MenuSliceShare(): StringResource =
    org.jetbrains.compose.resources.StringResource(
        "string:MenuSliceShare", "MenuSliceShare",
        setOf(
            org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("ru")),
    "${MD}values-ru/strings.commonMain.cvr", 13396, 46),
            org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}values/strings.commonMain.cvr", 9039, 30)
        ),
    )

/**
 * The Russian entry covers 15254 to 15298 (45 bytes), and the default entry covers 10569 to 10601
 * (33 bytes), placed after every other MenuTransform key.
 */
@OptIn(InternalResourceApi::class)
private fun init_MenuTransform(): StringResource =
    org.jetbrains.compose.resources.StringResource(
        "string:MenuTransform", "MenuTransform",
        setOf(
            org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("ru")),
    "${MD}values-ru/strings.commonMain.cvr", 15254, 45),
            org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}values/strings.commonMain.cvr", 10569, 33)
        ),
    )

/**
 * Under ru, 60 bytes are read from 13566 to 13625. Otherwise 48 bytes are read from 9157 to 9204.
 */
@OptIn(InternalResourceApi::class)
private fun init_MenuTransformArrange(): StringResource =
    org.jetbrains.compose.resources.StringResource(
        "string:MenuTransformArrange", "MenuTransformArrange",
        setOf(
            org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("ru")),
    "${MD}values-ru/strings.commonMain.cvr", 13566, 60),
            org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}values/strings.commonMain.cvr", 9157, 48)
        ),
    )

/**
 * The Russian slice is 13481 to 13564 (84 bytes), and the default slice is 9096 to 9155 (60
 * bytes). Both sit just before MenuTransformArrange in their files.
 */
@OptIn(InternalResourceApi::class)
private fun init_MenuTransformArrangeFinished(): StringResource =
    org.jetbrains.compose.resources.StringResource(
        "string:MenuTransformArrangeFinished", "MenuTransformArrangeFinished",
        setOf(
            org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("ru")),
    "${MD}values-ru/strings.commonMain.cvr", 13481, 84),
            org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}values/strings.commonMain.cvr", 9096, 60)
        ),
    )

/**
 * The Russian text runs from 13805 to 13875 (71 bytes), and the default text runs from 9332 to
 * 9378 (47 bytes).
 */
@OptIn(InternalResourceApi::class)
private fun init_MenuTransformAutoOrient(): StringResource =
    org.jetbrains.compose.resources.StringResource(
        "string:MenuTransformAutoOrient", "MenuTransformAutoOrient",
        setOf(
            org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("ru")),
    "${MD}values-ru/strings.commonMain.cvr", 13805, 71),
            org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}values/strings.commonMain.cvr", 9332, 47)
        ),
    )

/**
 * The Russian range is 13627 to 13725 (99 bytes), and the default range is 9206 to 9272 (67
 * bytes).
 */
@OptIn(InternalResourceApi::class)
private fun init_MenuTransformAutoOrientDone(): StringResource =
    org.jetbrains.compose.resources.StringResource(
        "string:MenuTransformAutoOrientDone", "MenuTransformAutoOrientDone",
        setOf(
            org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("ru")),
    "${MD}values-ru/strings.commonMain.cvr", 13627, 99),
            org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}values/strings.commonMain.cvr", 9206, 67)
        ),
    )

/**
 * The Russian entry spans 13727 to 13803 (77 bytes), and the default entry spans 9274 to 9330 (57
 * bytes). MenuTransformAutoOrient follows two bytes later in each file.
 */
@OptIn(InternalResourceApi::class)
private fun init_MenuTransformAutoOrientInProgress(): StringResource =
    org.jetbrains.compose.resources.StringResource(
        "string:MenuTransformAutoOrientInProgress", "MenuTransformAutoOrientInProgress",
        setOf(
            org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("ru")),
    "${MD}values-ru/strings.commonMain.cvr", 13727, 77),
            org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}values/strings.commonMain.cvr", 9274, 57)
        ),
    )

/**
 * The Russian text is 48 bytes, from 13877 to 13924. The default text is 40 bytes, from 9380 to
 * 9419.
 */
@OptIn(InternalResourceApi::class)
private fun init_MenuTransformFlatten(): StringResource =
    org.jetbrains.compose.resources.StringResource(
        "string:MenuTransformFlatten", "MenuTransformFlatten",
        setOf(
            org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("ru")),
    "${MD}values-ru/strings.commonMain.cvr", 13877, 48),
            org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}values/strings.commonMain.cvr", 9380, 40)
        ),
    )

/**
 * The Russian slice covers 14109 to 14159 (51 bytes), and the default slice covers 9544 to 9578
 * (35 bytes). These come after the three axis-specific mirror keys.
 */
@OptIn(InternalResourceApi::class)
private fun init_MenuTransformMirror(): StringResource =
    org.jetbrains.compose.resources.StringResource(
        "string:MenuTransformMirror", "MenuTransformMirror",
        setOf(
            org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("ru")),
    "${MD}values-ru/strings.commonMain.cvr", 14109, 51),
            org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}values/strings.commonMain.cvr", 9544, 35)
        ),
    )

/**
 * The Russian item is 60 bytes (13926 to 13985), and the default item is 40 bytes (9421 to 9460).
 * The Y and Z keys use the same two sizes.
 */
@OptIn(InternalResourceApi::class)
private fun init_MenuTransformMirrorX(): StringResource =
    org.jetbrains.compose.resources.StringResource(
        "string:MenuTransformMirrorX", "MenuTransformMirrorX",
        setOf(
            org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("ru")),
    "${MD}values-ru/strings.commonMain.cvr", 13926, 60),
            org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}values/strings.commonMain.cvr", 9421, 40)
        ),
    )

/**
 * The Russian range is 13987 to 14046, and the default range is 9462 to 9501. Only the offsets
 * differ from MenuTransformMirrorX, shifted by 61 and 41 bytes.
 */
@OptIn(InternalResourceApi::class)
private fun init_MenuTransformMirrorY(): StringResource =
    org.jetbrains.compose.resources.StringResource(
        "string:MenuTransformMirrorY", "MenuTransformMirrorY",
        setOf(
            org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("ru")),
    "${MD}values-ru/strings.commonMain.cvr", 13987, 60),
            org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}values/strings.commonMain.cvr", 9462, 40)
        ),
    )

/**
 * The Russian text covers 14048 to 14107, and the default text covers 9503 to 9542. That is again
 * 60 and 40 bytes, each starting one byte after the Y range ends.
 */
@OptIn(InternalResourceApi::class)
private fun init_MenuTransformMirrorZ(): StringResource =
    org.jetbrains.compose.resources.StringResource(
        "string:MenuTransformMirrorZ", "MenuTransformMirrorZ",
        setOf(
            org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("ru")),
    "${MD}values-ru/strings.commonMain.cvr", 14048, 60),
            org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}values/strings.commonMain.cvr", 9503, 40)
        ),
    )

/**
 * The Russian entry runs 49 bytes, from 14448 to 14496. The default entry runs 41 bytes, from 9859
 * to 9899.
 */
@OptIn(InternalResourceApi::class)
private fun init_MenuTransformPosition(): StringResource =
    org.jetbrains.compose.resources.StringResource(
        "string:MenuTransformPosition", "MenuTransformPosition",
        setOf(
            org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("ru")),
    "${MD}values-ru/strings.commonMain.cvr", 14448, 49),
            org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}values/strings.commonMain.cvr", 9859, 41)
        ),
    )

/**
 * The Russian slice is 14161 to 14209 (49 bytes), and the default slice is 9580 to 9620 (41
 * bytes). These are the same sizes as MenuTransformPosition, at different offsets.
 */
@OptIn(InternalResourceApi::class)
private fun init_MenuTransformPositionBack(): StringResource =
    org.jetbrains.compose.resources.StringResource(
        "string:MenuTransformPositionBack", "MenuTransformPositionBack",
        setOf(
            org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("ru")),
    "${MD}values-ru/strings.commonMain.cvr", 14161, 49),
            org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}values/strings.commonMain.cvr", 9580, 41)
        ),
    )

/**
 * Both items are 34 bytes: Russian from 14255 to 14288 and default from 9666 to 9699.
 */
@OptIn(InternalResourceApi::class)
private fun init_MenuTransformPositionX(): StringResource =
    org.jetbrains.compose.resources.StringResource(
        "string:MenuTransformPositionX", "MenuTransformPositionX",
        setOf(
            org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("ru")),
    "${MD}values-ru/strings.commonMain.cvr", 14255, 34),
            org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}values/strings.commonMain.cvr", 9666, 34)
        ),
    )

/**
 * Both items are 43 bytes: Russian from 14211 to 14253 and default from 9622 to 9664. The Value
 * key comes before its axis key in both files.
 */
@OptIn(InternalResourceApi::class)
private fun init_MenuTransformPositionXValue(): StringResource =
    org.jetbrains.compose.resources.StringResource(
        "string:MenuTransformPositionXValue", "MenuTransformPositionXValue",
        setOf(
            org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("ru")),
    "${MD}values-ru/strings.commonMain.cvr", 14211, 43),
            org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}values/strings.commonMain.cvr", 9622, 43)
        ),
    )

/**
 * Both items are 34 bytes: Russian from 14334 to 14367 and default from 9745 to 9778.
 */
@OptIn(InternalResourceApi::class)
private fun init_MenuTransformPositionY(): StringResource =
    org.jetbrains.compose.resources.StringResource(
        "string:MenuTransformPositionY", "MenuTransformPositionY",
        setOf(
            org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("ru")),
    "${MD}values-ru/strings.commonMain.cvr", 14334, 34),
            org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}values/strings.commonMain.cvr", 9745, 34)
        ),
    )

/**
 * Both items are 43 bytes: Russian from 14290 to 14332 and default from 9701 to 9743.
 */
@OptIn(InternalResourceApi::class)
private fun init_MenuTransformPositionYValue(): StringResource =
    org.jetbrains.compose.resources.StringResource(
        "string:MenuTransformPositionYValue", "MenuTransformPositionYValue",
        setOf(
            org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("ru")),
    "${MD}values-ru/strings.commonMain.cvr", 14290, 43),
            org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}values/strings.commonMain.cvr", 9701, 43)
        ),
    )

/**
 * Both items are 34 bytes: Russian from 14413 to 14446 and default from 9824 to 9857.
 */
@OptIn(InternalResourceApi::class)
private fun init_MenuTransformPositionZ(): StringResource =
    org.jetbrains.compose.resources.StringResource(
        "string:MenuTransformPositionZ", "MenuTransformPositionZ",
        setOf(
            org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("ru")),
    "${MD}values-ru/strings.commonMain.cvr", 14413, 34),
            org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}values/strings.commonMain.cvr", 9824, 34)
        ),
    )

/**
 * Both items are 43 bytes: Russian from 14369 to 14411 and default from 9780 to 9822.
 * MenuTransformPositionZ starts two bytes later in each file.
 */
@OptIn(InternalResourceApi::class)
private fun init_MenuTransformPositionZValue(): StringResource =
    org.jetbrains.compose.resources.StringResource(
        "string:MenuTransformPositionZValue", "MenuTransformPositionZValue",
        setOf(
            org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("ru")),
    "${MD}values-ru/strings.commonMain.cvr", 14369, 43),
            org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}values/strings.commonMain.cvr", 9780, 43)
        ),
    )

/**
 * The Russian text spans 14834 to 14882 (49 bytes), and the default text spans 10221 to 10261 (41
 * bytes). Both sit after all of the rotation sub-keys.
 */
@OptIn(InternalResourceApi::class)
private fun init_MenuTransformRotation(): StringResource =
    org.jetbrains.compose.resources.StringResource(
        "string:MenuTransformRotation", "MenuTransformRotation",
        setOf(
            org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("ru")),
    "${MD}values-ru/strings.commonMain.cvr", 14834, 49),
            org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}values/strings.commonMain.cvr", 10221, 41)
        ),
    )

/**
 * Under ru, 58 bytes are read from 14498 through 14555. Otherwise 42 bytes are read from 9901
 * through 9942.
 */
@OptIn(InternalResourceApi::class)
private fun init_MenuTransformRotationApply(): StringResource =
    org.jetbrains.compose.resources.StringResource(
        "string:MenuTransformRotationApply", "MenuTransformRotationApply",
        setOf(
            org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("ru")),
    "${MD}values-ru/strings.commonMain.cvr", 14498, 58),
            org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}values/strings.commonMain.cvr", 9901, 42)
        ),
    )

/**
 * Both items are 39 bytes: Russian from 14557 to 14595 and default from 9944 to 9982.
 */
@OptIn(InternalResourceApi::class)
private fun init_MenuTransformRotationSuffix(): StringResource =
    org.jetbrains.compose.resources.StringResource(
        "string:MenuTransformRotationSuffix", "MenuTransformRotationSuffix",
        setOf(
            org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("ru")),
    "${MD}values-ru/strings.commonMain.cvr", 14557, 39),
            org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}values/strings.commonMain.cvr", 9944, 39)
        ),
    )

/**
 * Both items are 34 bytes: Russian from 14641 to 14674 and default from 10028 to 10061.
 */
@OptIn(InternalResourceApi::class)
private fun init_MenuTransformRotationX(): StringResource =
    org.jetbrains.compose.resources.StringResource(
        "string:MenuTransformRotationX", "MenuTransformRotationX",
        setOf(
            org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("ru")),
    "${MD}values-ru/strings.commonMain.cvr", 14641, 34),
            org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}values/strings.commonMain.cvr", 10028, 34)
        ),
    )

/**
 * Both items are 43 bytes: Russian from 14597 to 14639 and default from 9984 to 10026.
 */
@OptIn(InternalResourceApi::class)
private fun init_MenuTransformRotationXValue(): StringResource =
    org.jetbrains.compose.resources.StringResource(
        "string:MenuTransformRotationXValue", "MenuTransformRotationXValue",
        setOf(
            org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("ru")),
    "${MD}values-ru/strings.commonMain.cvr", 14597, 43),
            org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}values/strings.commonMain.cvr", 9984, 43)
        ),
    )

/**
 * Both items are 34 bytes: Russian from 14720 to 14753 and default from 10107 to 10140.
 */
@OptIn(InternalResourceApi::class)
private fun init_MenuTransformRotationY(): StringResource =
    org.jetbrains.compose.resources.StringResource(
        "string:MenuTransformRotationY", "MenuTransformRotationY",
        setOf(
            org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("ru")),
    "${MD}values-ru/strings.commonMain.cvr", 14720, 34),
            org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}values/strings.commonMain.cvr", 10107, 34)
        ),
    )

/**
 * Both items are 43 bytes: Russian from 14676 to 14718 and default from 10063 to 10105.
 */
@OptIn(InternalResourceApi::class)
private fun init_MenuTransformRotationYValue(): StringResource =
    org.jetbrains.compose.resources.StringResource(
        "string:MenuTransformRotationYValue", "MenuTransformRotationYValue",
        setOf(
            org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("ru")),
    "${MD}values-ru/strings.commonMain.cvr", 14676, 43),
            org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}values/strings.commonMain.cvr", 10063, 43)
        ),
    )

/**
 * Both items are 34 bytes: Russian from 14799 to 14832 and default from 10186 to 10219.
 */
@OptIn(InternalResourceApi::class)
private fun init_MenuTransformRotationZ(): StringResource =
    org.jetbrains.compose.resources.StringResource(
        "string:MenuTransformRotationZ", "MenuTransformRotationZ",
        setOf(
            org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("ru")),
    "${MD}values-ru/strings.commonMain.cvr", 14799, 34),
            org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}values/strings.commonMain.cvr", 10186, 34)
        ),
    )

/**
 * Both items are 43 bytes: Russian from 14755 to 14797 and default from 10142 to 10184.
 * MenuTransformRotationZ follows two bytes past each end.
 */
@OptIn(InternalResourceApi::class)
private fun init_MenuTransformRotationZValue(): StringResource =
    org.jetbrains.compose.resources.StringResource(
        "string:MenuTransformRotationZValue", "MenuTransformRotationZValue",
        setOf(
            org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("ru")),
    "${MD}values-ru/strings.commonMain.cvr", 14755, 43),
            org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}values/strings.commonMain.cvr", 10142, 43)
        ),
    )

/**
 * The Russian entry covers 15211 to 15252 (42 bytes), and the default entry covers 10534 to 10567
 * (34 bytes).
 */
@OptIn(InternalResourceApi::class)
private fun init_MenuTransformScale(): StringResource =
    org.jetbrains.compose.resources.StringResource(
        "string:MenuTransformScale", "MenuTransformScale",
        setOf(
            org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("ru")),
    "${MD}values-ru/strings.commonMain.cvr", 15211, 42),
            org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}values/strings.commonMain.cvr", 10534, 34)
        ),
    )

/**
 * The Russian slice runs 102 bytes, from 14884 to 14985. The default slice runs 54 bytes, from
 * 10263 to 10316.
 */
@OptIn(InternalResourceApi::class)
private fun init_MenuTransformScaleLink(): StringResource =
    org.jetbrains.compose.resources.StringResource(
        "string:MenuTransformScaleLink", "MenuTransformScaleLink",
        setOf(
            org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("ru")),
    "${MD}values-ru/strings.commonMain.cvr", 14884, 102),
            org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}values/strings.commonMain.cvr", 10263, 54)
        ),
    )

/**
 * The Russian text is 52 bytes (14987 to 15038), and the default text is 44 bytes (10318 to
 * 10361).
 */
@OptIn(InternalResourceApi::class)
private fun init_MenuTransformScaleMM(): StringResource =
    org.jetbrains.compose.resources.StringResource(
        "string:MenuTransformScaleMM", "MenuTransformScaleMM",
        setOf(
            org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("ru")),
    "${MD}values-ru/strings.commonMain.cvr", 14987, 52),
            org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}values/strings.commonMain.cvr", 10318, 44)
        ),
    )

/**
 * Both items are 56 bytes: Russian from 15040 to 15095 and default from 10363 to 10418.
 */
@OptIn(InternalResourceApi::class)
private fun init_MenuTransformScaleXValue(): StringResource =
    org.jetbrains.compose.resources.StringResource(
        "string:MenuTransformScaleXValue", "MenuTransformScaleXValue",
        setOf(
            org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("ru")),
    "${MD}values-ru/strings.commonMain.cvr", 15040, 56),
            org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}values/strings.commonMain.cvr", 10363, 56)
        ),
    )

/**
 * Both items are 56 bytes: Russian from 15097 to 15152 and default from 10420 to 10475.
 */
@OptIn(InternalResourceApi::class)
private fun init_MenuTransformScaleYValue(): StringResource =
    org.jetbrains.compose.resources.StringResource(
        "string:MenuTransformScaleYValue", "MenuTransformScaleYValue",
        setOf(
            org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("ru")),
    "${MD}values-ru/strings.commonMain.cvr", 15097, 56),
            org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}values/strings.commonMain.cvr", 10420, 56)
        ),
    )

/**
 * Both items are 56 bytes: Russian from 15154 to 15209 and default from 10477 to 10532.
 * MenuTransformScale then starts at 15211 and 10534.
 */
@OptIn(InternalResourceApi::class)
private fun init_MenuTransformScaleZValue(): StringResource =
    org.jetbrains.compose.resources.StringResource(
        "string:MenuTransformScaleZValue", "MenuTransformScaleZValue",
        setOf(
            org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("ru")),
    "${MD}values-ru/strings.commonMain.cvr", 15154, 56),
            org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}values/strings.commonMain.cvr", 10477, 56)
        ),
    )

/**
 * This is one of the two smallest entries: 18 Russian bytes from 15300 to 15317, and 14 default
 * bytes from 10603 to 10616.
 */
@OptIn(InternalResourceApi::class)
private fun init_No(): StringResource =
    org.jetbrains.compose.resources.StringResource(
        "string:No", "No",
        setOf(
            org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("ru")),
    "${MD}values-ru/strings.commonMain.cvr", 15300, 18),
            org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}values/strings.commonMain.cvr", 10603, 14)
        ),
    )

/**
 * The sizes match the No key, 18 and 14 bytes. The Russian text spans 15319 to 15336, and the
 * default text spans 10618 to 10631.
 */
@OptIn(InternalResourceApi::class)
private fun init_OK(): StringResource =
    org.jetbrains.compose.resources.StringResource(
        "string:OK", "OK",
        setOf(
            org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("ru")),
    "${MD}values-ru/strings.commonMain.cvr", 15319, 18),
            org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}values/strings.commonMain.cvr", 10618, 14)
        ),
    )

/**
 * The Russian item is 102 bytes (15338 to 15439), and the default item is 66 bytes (10633 to
 * 10698).
 */
@OptIn(InternalResourceApi::class)
private fun init_OrcaConversionNotAConfigBundle(): StringResource =
    org.jetbrains.compose.resources.StringResource(
        "string:OrcaConversionNotAConfigBundle", "OrcaConversionNotAConfigBundle",
        setOf(
            org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("ru")),
    "${MD}values-ru/strings.commonMain.cvr", 15338, 102),
            org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}values/strings.commonMain.cvr", 10633, 66)
        ),
    )

/**
 * Under ru, 144 bytes are read from 15441 through 15584. Otherwise 80 bytes are read from 10700
 * through 10779.
 */
@OptIn(InternalResourceApi::class)
private fun init_OrcaConversionPleaseWait(): StringResource =
    org.jetbrains.compose.resources.StringResource(
        "string:OrcaConversionPleaseWait", "OrcaConversionPleaseWait",
        setOf(
            org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("ru")),
    "${MD}values-ru/strings.commonMain.cvr", 15441, 144),
            org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}values/strings.commonMain.cvr", 10700, 80)
        ),
    )

/**
 * The Russian slice is 15586 to 15621 (36 bytes), and the default slice is 10781 to 10800 (20
 * bytes).
 */
@OptIn(InternalResourceApi::class)
private fun init_Save(): StringResource =
    org.jetbrains.compose.resources.StringResource(
        "string:Save", "Save",
        setOf(
            org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("ru")),
    "${MD}values-ru/strings.commonMain.cvr", 15586, 36),
            org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}values/strings.commonMain.cvr", 10781, 20)
        ),
    )

/**
 * The Russian text covers 15756 to 15808 (53 bytes), and the default text covers 10915 to 10947
 * (33 bytes). Both come after SettingsAboutVersion in their files.
 */
@OptIn(InternalResourceApi::class)
private fun init_SettingsAbout(): StringResource =
    org.jetbrains.compose.resources.StringResource(
        "string:SettingsAbout", "SettingsAbout",
        setOf(
            org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("ru")),
    "${MD}values-ru/strings.commonMain.cvr", 15756, 53),
            org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}values/strings.commonMain.cvr", 10915, 33)
        ),
    )

/**
 * The Russian entry spans 15623 to 15754 (132 bytes), and the default entry spans 10802 to 10913
 * (112 bytes).
 */
@OptIn(InternalResourceApi::class)
private fun init_SettingsAboutVersion(): StringResource =
    org.jetbrains.compose.resources.StringResource(
        "string:SettingsAboutVersion", "SettingsAboutVersion",
        setOf(
            org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("ru")),
    "${MD}values-ru/strings.commonMain.cvr", 15623, 132),
            org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}values/strings.commonMain.cvr", 10802, 112)
        ),
    )

/**
 * The Russian range is 16276 to 16352 (77 bytes), and the default range is 11195 to 11235 (41
 * bytes).
 */
@OptIn(InternalResourceApi::class)
private fun init_SettingsAdBattery(): StringResource =
    org.jetbrains.compose.resources.StringResource(
        "string:SettingsAdBattery", "SettingsAdBattery",
        setOf(
            org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("ru")),
    "${MD}values-ru/strings.commonMain.cvr", 16276, 77),
            org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}values/strings.commonMain.cvr", 11195, 41)
        ),
    )

/**
 * This is the largest entry in both files here: 404 Russian bytes from 15810 to 16213, and 200
 * default bytes from 10949 to 11148.
 */
@OptIn(InternalResourceApi::class)
private fun init_SettingsAdBatteryDescription(): StringResource =
    org.jetbrains.compose.resources.StringResource(
        "string:SettingsAdBatteryDescription", "SettingsAdBatteryDescription",
        setOf(
            org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("ru")),
    "${MD}values-ru/strings.commonMain.cvr", 15810, 404),
            org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}values/strings.commonMain.cvr", 10949, 200)
        ),
    )

/**
 * The Russian text is 60 bytes (16215 to 16274), and the default text is 44 bytes (11150 to
 * 11193).
 */
@OptIn(InternalResourceApi::class)
private fun init_SettingsAdBatteryWatchButton(): StringResource =
    org.jetbrains.compose.resources.StringResource(
        "string:SettingsAdBatteryWatchButton", "SettingsAdBatteryWatchButton",
        setOf(
            org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("ru")),
    "${MD}values-ru/strings.commonMain.cvr", 16215, 60),
            org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}values/strings.commonMain.cvr", 11150, 44)
        ),
    )

/**
 * The Russian slice runs 66 bytes, from 16354 to 16419. The default slice runs 46 bytes, from
 * 11237 to 11282.
 */
@OptIn(InternalResourceApi::class)
private fun init_SettingsBoosty(): StringResource =
    org.jetbrains.compose.resources.StringResource(
        "string:SettingsBoosty", "SettingsBoosty",
        setOf(
            org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("ru")),
    "${MD}values-ru/strings.commonMain.cvr", 16354, 66),
            org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}values/strings.commonMain.cvr", 11237, 46)
        ),
    )

/**
 * The Russian item spans 16421 to 16460 (40 bytes), and the default item spans 11284 to 11319 (36
 * bytes). These are the highest offsets in both files here.
 */
@OptIn(InternalResourceApi::class)
private fun init_SettingsCloneProfile(): StringResource =
    org.jetbrains.compose.resources.StringResource(
        "string:SettingsCloneProfile", "SettingsCloneProfile",
        setOf(
            org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("ru")),
    "${MD}values-ru/strings.commonMain.cvr", 16421, 40),
            org.jetbrains.compose.resources.ResourceItem(setOf(),
    "${MD}values/strings.commonMain.cvr", 11284, 36)
        ),
    )

/**
 * The marker annotation means callers must opt in to InternalResourceApi. Each put reads its
 * Res.string property, so one call builds every lazy resource in this file at once. MutableMap.put
 * replaces any earlier value under the same key, so if another collector adds a matching name, the
 * later call wins.
 */
@InternalResourceApi
internal fun _collectCommonMainString1Resources(map: MutableMap<String, StringResource>) {
    // Each map key must equal the second argument given to that resource's StringResource, so a
    // lookup by name returns the object with that same name.
    map.put("MenuFileExportProfilesSuccess", Res.string.MenuFileExportProfilesSuccess)
    map.put("MenuFileImportProfiles", Res.string.MenuFileImportProfiles)
    map.put("MenuFileImportProfilesFailed", Res.string.MenuFileImportProfilesFailed)
    // This call is split over two lines only because of its length; it adds one entry like the
    // others.
    map.put("MenuFileImportProfilesFailedBaseProfileNotFound",
        Res.string.MenuFileImportProfilesFailedBaseProfileNotFound)
    map.put("MenuFileImportProfilesFailedEmpty", Res.string.MenuFileImportProfilesFailedEmpty)
    map.put("MenuFileImportProfilesFailedNotIni", Res.string.MenuFileImportProfilesFailedNotIni)
    map.put("MenuFileManageModels", Res.string.MenuFileManageModels)
    map.put("MenuFileManageModelsNoModels", Res.string.MenuFileManageModelsNoModels)
    map.put("MenuFileOpen", Res.string.MenuFileOpen)
    map.put("MenuFileOpenFileBigObject", Res.string.MenuFileOpenFileBigObject)
    map.put("MenuFileOpenFileFailed", Res.string.MenuFileOpenFileFailed)
    map.put("MenuFileOpenFileFailedNullName", Res.string.MenuFileOpenFileFailedNullName)
    map.put("MenuFileOpenFileLoaded", Res.string.MenuFileOpenFileLoaded)
    map.put("MenuFileOpenFileLoading", Res.string.MenuFileOpenFileLoading)
    map.put("MenuModifiers", Res.string.MenuModifiers)
    map.put("MenuModifiersClear", Res.string.MenuModifiersClear)
    map.put("MenuModifiersExtruder", Res.string.MenuModifiersExtruder)
    map.put("MenuModifiersFuzzySkin", Res.string.MenuModifiersFuzzySkin)
    map.put("MenuModifiersFuzzySkinEnforce", Res.string.MenuModifiersFuzzySkinEnforce)
    map.put("MenuModifiersHideHint", Res.string.MenuModifiersHideHint)
    map.put("MenuModifiersModeErase", Res.string.MenuModifiersModeErase)
    map.put("MenuModifiersOrientationMode", Res.string.MenuModifiersOrientationMode)
    // This is another long key wrapped onto a second line; the key string and the property name
    // still match.
    map.put("MenuModifiersOrientationModeHorizontal",
        Res.string.MenuModifiersOrientationModeHorizontal)
    map.put("MenuModifiersOrientationModeUnlocked", Res.string.MenuModifiersOrientationModeUnlocked)
    map.put("MenuModifiersOrientationModeVertical", Res.string.MenuModifiersOrientationModeVertical)
    map.put("MenuModifiersPaintRadius", Res.string.MenuModifiersPaintRadius)
    map.put("MenuModifiersRedo", Res.string.MenuModifiersRedo)
    map.put("MenuModifiersSeam", Res.string.MenuModifiersSeam)
    map.put("MenuModifiersSeamModeBlock", Res.string.MenuModifiersSeamModeBlock)
    map.put("MenuModifiersSeamModeEnforce", Res.string.MenuModifiersSeamModeEnforce)
    map.put("MenuModifiersSupports", Res.string.MenuModifiersSupports)
    map.put("MenuModifiersSupportsDisabledHint", Res.string.MenuModifiersSupportsDisabledHint)
    map.put("MenuModifiersSupportsModeBlock", Res.string.MenuModifiersSupportsModeBlock)
    map.put("MenuModifiersSupportsModeEnforce", Res.string.MenuModifiersSupportsModeEnforce)
    map.put("MenuModifiersSwipeToChangeMode", Res.string.MenuModifiersSwipeToChangeMode)
    map.put("MenuModifiersUndo", Res.string.MenuModifiersUndo)
    // The MenuSlice group starts here. Each key is still paired with the property of the same
    // name.
    map.put("MenuSlice", Res.string.MenuSlice)
    map.put("MenuSliceExportToFile", Res.string.MenuSliceExportToFile)
    map.put("MenuSliceFailed", Res.string.MenuSliceFailed)
    map.put("MenuSliceInfo", Res.string.MenuSliceInfo)
    map.put("MenuSliceInfoHour", Res.string.MenuSliceInfoHour)
    map.put("MenuSliceInfoLayers", Res.string.MenuSliceInfoLayers)
    map.put("MenuSliceInfoLength", Res.string.MenuSliceInfoLength)
    map.put("MenuSliceInfoMinute", Res.string.MenuSliceInfoMinute)
    map.put("MenuSliceInfoSecond", Res.string.MenuSliceInfoSecond)
    map.put("MenuSliceInfoWeight", Res.string.MenuSliceInfoWeight)
    map.put("MenuSliceLayers", Res.string.MenuSliceLayers)
    map.put("MenuSliceSendToPrinter", Res.string.MenuSliceSendToPrinter)
    map.put("MenuSliceSendToPrinterAndPrint", Res.string.MenuSliceSendToPrinterAndPrint)
    map.put("MenuSliceSendToPrinterFailed", Res.string.MenuSliceSendToPrinterFailed)
    map.put("MenuSliceSendToPrinterLoading", Res.string.MenuSliceSendToPrinterLoading)
    map.put("MenuSliceSendToPrinterOK", Res.string.MenuSliceSendToPrinterOK)
    map.put("MenuSliceSendToPrinterPrintStarted", Res.string.MenuSliceSendToPrinterPrintStarted)
    map.put("MenuSliceShare", Res.string.MenuSliceShare)
    // The MenuTransform keys follow. Their offsets in the .cvr files are not in the order of these
    // puts, so put order says nothing about where the text is stored.
    map.put("MenuTransform", Res.string.MenuTransform)
    map.put("MenuTransformArrange", Res.string.MenuTransformArrange)
    map.put("MenuTransformArrangeFinished", Res.string.MenuTransformArrangeFinished)
    map.put("MenuTransformAutoOrient", Res.string.MenuTransformAutoOrient)
    map.put("MenuTransformAutoOrientDone", Res.string.MenuTransformAutoOrientDone)
    map.put("MenuTransformAutoOrientInProgress", Res.string.MenuTransformAutoOrientInProgress)
    map.put("MenuTransformFlatten", Res.string.MenuTransformFlatten)
    map.put("MenuTransformMirror", Res.string.MenuTransformMirror)
    map.put("MenuTransformMirrorX", Res.string.MenuTransformMirrorX)
    map.put("MenuTransformMirrorY", Res.string.MenuTransformMirrorY)
    map.put("MenuTransformMirrorZ", Res.string.MenuTransformMirrorZ)
    map.put("MenuTransformPosition", Res.string.MenuTransformPosition)
    map.put("MenuTransformPositionBack", Res.string.MenuTransformPositionBack)
    map.put("MenuTransformPositionX", Res.string.MenuTransformPositionX)
    map.put("MenuTransformPositionXValue", Res.string.MenuTransformPositionXValue)
    map.put("MenuTransformPositionY", Res.string.MenuTransformPositionY)
    map.put("MenuTransformPositionYValue", Res.string.MenuTransformPositionYValue)
    map.put("MenuTransformPositionZ", Res.string.MenuTransformPositionZ)
    map.put("MenuTransformPositionZValue", Res.string.MenuTransformPositionZValue)
    map.put("MenuTransformRotation", Res.string.MenuTransformRotation)
    map.put("MenuTransformRotationApply", Res.string.MenuTransformRotationApply)
    map.put("MenuTransformRotationSuffix", Res.string.MenuTransformRotationSuffix)
    map.put("MenuTransformRotationX", Res.string.MenuTransformRotationX)
    map.put("MenuTransformRotationXValue", Res.string.MenuTransformRotationXValue)
    map.put("MenuTransformRotationY", Res.string.MenuTransformRotationY)
    map.put("MenuTransformRotationYValue", Res.string.MenuTransformRotationYValue)
    map.put("MenuTransformRotationZ", Res.string.MenuTransformRotationZ)
    map.put("MenuTransformRotationZValue", Res.string.MenuTransformRotationZValue)
    map.put("MenuTransformScale", Res.string.MenuTransformScale)
    map.put("MenuTransformScaleLink", Res.string.MenuTransformScaleLink)
    map.put("MenuTransformScaleMM", Res.string.MenuTransformScaleMM)
    map.put("MenuTransformScaleXValue", Res.string.MenuTransformScaleXValue)
    map.put("MenuTransformScaleYValue", Res.string.MenuTransformScaleYValue)
    map.put("MenuTransformScaleZValue", Res.string.MenuTransformScaleZValue)
    // No and OK are the shortest keys. As strings they are distinct from every other key, so
    // neither entry overwrites another here.
    map.put("No", Res.string.No)
    map.put("OK", Res.string.OK)
    map.put("OrcaConversionNotAConfigBundle", Res.string.OrcaConversionNotAConfigBundle)
    map.put("OrcaConversionPleaseWait", Res.string.OrcaConversionPleaseWait)
    map.put("Save", Res.string.Save)
    // The Settings group ends this file's entries. SettingsCloneProfile is the last put, and its
    // text has the highest offsets in both files.
    map.put("SettingsAbout", Res.string.SettingsAbout)
    map.put("SettingsAboutVersion", Res.string.SettingsAboutVersion)
    map.put("SettingsAdBattery", Res.string.SettingsAdBattery)
    map.put("SettingsAdBatteryDescription", Res.string.SettingsAdBatteryDescription)
    map.put("SettingsAdBatteryWatchButton", Res.string.SettingsAdBatteryWatchButton)
    map.put("SettingsBoosty", Res.string.SettingsBoosty)
    map.put("SettingsCloneProfile", Res.string.SettingsCloneProfile)
}
