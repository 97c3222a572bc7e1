/*
 * Lists the bottom menu entries, each pairing a title string resource with an outline icon and an
 * optional filled icon, and picks which icon to show per platform.
 */
package ru.quamevan.miratra.ui.screen

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.StringResource
import ru.quamevan.miratra.Platform
import miratra.composeapp.generated.resources.Res
import miratra.composeapp.generated.resources.camera_outline_28
import miratra.composeapp.generated.resources.folder_simple_outline_28
import miratra.composeapp.generated.resources.magic_wand_outline_28
import miratra.composeapp.generated.resources.menuCamera
import miratra.composeapp.generated.resources.menuFile
import miratra.composeapp.generated.resources.menuModifiers
import miratra.composeapp.generated.resources.menuSlice
import miratra.composeapp.generated.resources.menuTransform
import miratra.composeapp.generated.resources.menu_orientation_28
import miratra.composeapp.generated.resources.square_4_plus_outline_28

/**
 * filledIcon defaults to outlineIcon, and no entry below passes its own, so for every entry shown
 * both branches of icon return the same drawable.
 */
enum class BottomMenuItem(val title: StringResource, val outlineIcon: DrawableResource, val filledIcon: DrawableResource = outlineIcon) {
    File(Res.string.menuFile, Res.drawable.folder_simple_outline_28),
    Camera(Res.string.menuCamera, Res.drawable.camera_outline_28),
    Transform(Res.string.menuTransform, Res.drawable.menu_orientation_28),
    Modifiers(Res.string.menuModifiers, Res.drawable.square_4_plus_outline_28),
    Slice(Res.string.menuSlice, Res.drawable.magic_wand_outline_28);

    /**
     * Being a getter, this reads Platform.needIOSIndication on each access instead of fixing the
     * choice when the enum is initialized.
     */
    val icon get() = if (Platform.needIOSIndication) filledIcon else outlineIcon
}
