/*
 * Declares one DrawableResource per XML drawable file as a lazily built extension property on
 * Res.drawable, with every path built from the MD prefix. It also declares a collector function
 * that copies all of these into a caller's map, keyed by bare name. Reading a property directly
 * builds only that entry. Calling the collector builds all one hundred in one pass, because each
 * put reads its property. The same name text appears four times per entry (property, id after
 * "drawable:", file path and map key), and only matching text ties them together. The file-level
 * opt-in lets this file use the APIs marked InternalResourceApi; without it the compiler would
 * flag each use.
 */
@file:OptIn(InternalResourceApi::class)

package miratra.composeapp.generated.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem

/**
 * Prefix shared by every path in this file. Its trailing slash is what joins it to "drawable/".
 * For send_28 the template gives
 * composeResources/miratra.composeapp.generated.resources/drawable/send_28.xml. Without the slash,
 * the segments would run together as ...resourcesdrawable/send_28.xml. Because it is a private
 * const val, it is fixed at compile time and visible only here. Changing it moves every path below
 * at once and touches nothing outside this file.
 */
private const val MD = "composeResources/miratra.composeapp.generated.resources/"

/**
 * Every drawable below has the same shape: a lazily built DrawableResource whose id is "drawable:"
 * plus the property name, holding one ResourceItem. The lazy delegate builds the object on first
 * read and returns that same instance afterwards. In Kotlin's default lazy mode the first build is
 * synchronized, so concurrent first reads still get one instance. The empty qualifier set makes
 * this item the only variant, used whatever the locale, theme or density. The two -1 arguments are
 * offset and size. -1 means the file is read whole rather than as a slice of a larger file. For
 * this entry the path resolves to
 * composeResources/miratra.composeapp.generated.resources/drawable/add_outline_28.xml.
 */
public val Res.drawable.add_outline_28: DrawableResource by lazy { DrawableResource("drawable:add_outline_28", setOf(
        ResourceItem(setOf(), "${MD}drawable/add_outline_28.xml", -1, -1),
    )) }

/**
 * Built the same way as add_outline_28 above. The lazy delegate belongs to the top-level property,
 * not to the receiver: the block never reads Res.drawable, so every access returns the one cached
 * object. Here the id is drawable:add_square_outline_28. The collector stores the entry under
 * add_square_outline_28, which is the id with its drawable: prefix removed.
 */
public val Res.drawable.add_square_outline_28: DrawableResource by lazy { DrawableResource("drawable:add_square_outline_28", setOf(
        ResourceItem(setOf(), "${MD}drawable/add_square_outline_28.xml", -1, -1),
    )) }

/**
 * If the lazy initializer threw, Kotlin's lazy would cache nothing and the next read would run the
 * block again. Once the block returns normally, the stored value is never rebuilt. Later reads
 * skip the block entirely and allocate nothing new.
 */
public val Res.drawable.advertising_outline_28: DrawableResource by lazy { DrawableResource("drawable:advertising_outline_28", setOf(
        ResourceItem(setOf(), "${MD}drawable/advertising_outline_28.xml", -1, -1),
    )) }

public val Res.drawable.all_categories_outline_28: DrawableResource by lazy { DrawableResource("drawable:all_categories_outline_28", setOf(
        ResourceItem(setOf(), "${MD}drawable/all_categories_outline_28.xml", -1, -1),
    )) }

/**
 * Renaming an entry takes four matching edits: the property, the id string, the file path and the
 * collector's key. If only the property is renamed, the collector line stops compiling until it
 * names the new property. The id and path would still carry the old text, so the file lookup would
 * keep pointing at the old XML file.
 */
public val Res.drawable.arrow_down_to_square_outline_28: DrawableResource by lazy { DrawableResource("drawable:arrow_down_to_square_outline_28", setOf(
        ResourceItem(setOf(), "${MD}drawable/arrow_down_to_square_outline_28.xml", -1, -1),
    )) }

public val Res.drawable.arrow_left_outline_28: DrawableResource by lazy { DrawableResource("drawable:arrow_left_outline_28", setOf(
        ResourceItem(setOf(), "${MD}drawable/arrow_left_outline_28.xml", -1, -1),
    )) }

/**
 * The _24 suffix here differs from the _28 on most neighbours, but it is only text inside the
 * name, id and path. Nothing in this file parses, compares or groups entries by that suffix.
 */
public val Res.drawable.arrow_up_right_corner_outline_24: DrawableResource by lazy { DrawableResource("drawable:arrow_up_right_corner_outline_24", setOf(
        ResourceItem(setOf(), "${MD}drawable/arrow_up_right_corner_outline_24.xml", -1, -1),
    )) }

public val Res.drawable.arrow_uturn_left_outline_28: DrawableResource by lazy { DrawableResource("drawable:arrow_uturn_left_outline_28", setOf(
        ResourceItem(setOf(), "${MD}drawable/arrow_uturn_left_outline_28.xml", -1, -1),
    )) }

public val Res.drawable.arrow_uturn_right_outline_28: DrawableResource by lazy { DrawableResource("drawable:arrow_uturn_right_outline_28", setOf(
        ResourceItem(setOf(), "${MD}drawable/arrow_uturn_right_outline_28.xml", -1, -1),
    )) }

/**
 * The battery_android entries, 0 through 6 plus full, are eight separate properties, and no code
 * here relates them by index. Picking one by number means building the map key as text. For
 * example, "battery_android_" + 3 + "_24px" gives battery_android_3_24px, which the collector
 * registers below.
 */
public val Res.drawable.battery_android_0_24px: DrawableResource by lazy { DrawableResource("drawable:battery_android_0_24px", setOf(
        ResourceItem(setOf(), "${MD}drawable/battery_android_0_24px.xml", -1, -1),
    )) }

public val Res.drawable.battery_android_1_24px: DrawableResource by lazy { DrawableResource("drawable:battery_android_1_24px", setOf(
        ResourceItem(setOf(), "${MD}drawable/battery_android_1_24px.xml", -1, -1),
    )) }

public val Res.drawable.battery_android_2_24px: DrawableResource by lazy { DrawableResource("drawable:battery_android_2_24px", setOf(
        ResourceItem(setOf(), "${MD}drawable/battery_android_2_24px.xml", -1, -1),
    )) }

public val Res.drawable.battery_android_3_24px: DrawableResource by lazy { DrawableResource("drawable:battery_android_3_24px", setOf(
        ResourceItem(setOf(), "${MD}drawable/battery_android_3_24px.xml", -1, -1),
    )) }

public val Res.drawable.battery_android_4_24px: DrawableResource by lazy { DrawableResource("drawable:battery_android_4_24px", setOf(
        ResourceItem(setOf(), "${MD}drawable/battery_android_4_24px.xml", -1, -1),
    )) }

public val Res.drawable.battery_android_5_24px: DrawableResource by lazy { DrawableResource("drawable:battery_android_5_24px", setOf(
        ResourceItem(setOf(), "${MD}drawable/battery_android_5_24px.xml", -1, -1),
    )) }

public val Res.drawable.battery_android_6_24px: DrawableResource by lazy { DrawableResource("drawable:battery_android_6_24px", setOf(
        ResourceItem(setOf(), "${MD}drawable/battery_android_6_24px.xml", -1, -1),
    )) }

public val Res.drawable.battery_android_full_24px: DrawableResource by lazy { DrawableResource("drawable:battery_android_full_24px", setOf(
        ResourceItem(setOf(), "${MD}drawable/battery_android_full_24px.xml", -1, -1),
    )) }

/**
 * This entry has no trailing part after its name. Its id is simply drawable: followed by the
 * property name, and its file is that name plus .xml under drawable/. The suffix pattern seen
 * elsewhere is a naming habit, not something this code requires.
 */
public val Res.drawable.boosty: DrawableResource by lazy { DrawableResource("drawable:boosty", setOf(
        ResourceItem(setOf(), "${MD}drawable/boosty.xml", -1, -1),
    )) }

/**
 * The structure is identical to the icon entries: one ResourceItem with an empty qualifier set and
 * -1 for offset and size. Whatever reads DrawableResource therefore treats this file exactly like
 * the others. The trailing comma after the item is legal Kotlin, so adding another ResourceItem
 * line inside setOf is a one-line edit.
 */
public val Res.drawable.bottom_sheet_rounded_background: DrawableResource by lazy { DrawableResource("drawable:bottom_sheet_rounded_background", setOf(
        ResourceItem(setOf(), "${MD}drawable/bottom_sheet_rounded_background.xml", -1, -1),
    )) }

public val Res.drawable.box_heart_outline_28: DrawableResource by lazy { DrawableResource("drawable:box_heart_outline_28", setOf(
        ResourceItem(setOf(), "${MD}drawable/box_heart_outline_28.xml", -1, -1),
    )) }

public val Res.drawable.brain_outline_28: DrawableResource by lazy { DrawableResource("drawable:brain_outline_28", setOf(
        ResourceItem(setOf(), "${MD}drawable/brain_outline_28.xml", -1, -1),
    )) }

public val Res.drawable.brush_outline_28: DrawableResource by lazy { DrawableResource("drawable:brush_outline_28", setOf(
        ResourceItem(setOf(), "${MD}drawable/brush_outline_28.xml", -1, -1),
    )) }

/**
 * camera_28 and camera_outline_28, four entries below, are distinct properties, ids and files.
 * This code does no prefix or partial matching, so a lookup must use the exact full name to get
 * either one.
 */
public val Res.drawable.camera_28: DrawableResource by lazy { DrawableResource("drawable:camera_28", setOf(
        ResourceItem(setOf(), "${MD}drawable/camera_28.xml", -1, -1),
    )) }

/**
 * Each of the seven camera_mode entries is built only when first read, so showing one does not
 * build the other six. The exception is when the collector below has already run, since that reads
 * every property in turn.
 */
public val Res.drawable.camera_mode_0_28: DrawableResource by lazy { DrawableResource("drawable:camera_mode_0_28", setOf(
        ResourceItem(setOf(), "${MD}drawable/camera_mode_0_28.xml", -1, -1),
    )) }

public val Res.drawable.camera_mode_1_28: DrawableResource by lazy { DrawableResource("drawable:camera_mode_1_28", setOf(
        ResourceItem(setOf(), "${MD}drawable/camera_mode_1_28.xml", -1, -1),
    )) }

public val Res.drawable.camera_mode_2_28: DrawableResource by lazy { DrawableResource("drawable:camera_mode_2_28", setOf(
        ResourceItem(setOf(), "${MD}drawable/camera_mode_2_28.xml", -1, -1),
    )) }

public val Res.drawable.camera_mode_3_28: DrawableResource by lazy { DrawableResource("drawable:camera_mode_3_28", setOf(
        ResourceItem(setOf(), "${MD}drawable/camera_mode_3_28.xml", -1, -1),
    )) }

public val Res.drawable.camera_mode_4_28: DrawableResource by lazy { DrawableResource("drawable:camera_mode_4_28", setOf(
        ResourceItem(setOf(), "${MD}drawable/camera_mode_4_28.xml", -1, -1),
    )) }

public val Res.drawable.camera_mode_5_28: DrawableResource by lazy { DrawableResource("drawable:camera_mode_5_28", setOf(
        ResourceItem(setOf(), "${MD}drawable/camera_mode_5_28.xml", -1, -1),
    )) }

public val Res.drawable.camera_mode_6_28: DrawableResource by lazy { DrawableResource("drawable:camera_mode_6_28", setOf(
        ResourceItem(setOf(), "${MD}drawable/camera_mode_6_28.xml", -1, -1),
    )) }

public val Res.drawable.camera_outline_28: DrawableResource by lazy { DrawableResource("drawable:camera_outline_28", setOf(
        ResourceItem(setOf(), "${MD}drawable/camera_outline_28.xml", -1, -1),
    )) }

public val Res.drawable.cancel_circle_outline_28: DrawableResource by lazy { DrawableResource("drawable:cancel_circle_outline_28", setOf(
        ResourceItem(setOf(), "${MD}drawable/cancel_circle_outline_28.xml", -1, -1),
    )) }

public val Res.drawable.cancel_outline_28: DrawableResource by lazy { DrawableResource("drawable:cancel_outline_28", setOf(
        ResourceItem(setOf(), "${MD}drawable/cancel_outline_28.xml", -1, -1),
    )) }

public val Res.drawable.clear_data_outline_28: DrawableResource by lazy { DrawableResource("drawable:clear_data_outline_28", setOf(
        ResourceItem(setOf(), "${MD}drawable/clear_data_outline_28.xml", -1, -1),
    )) }

public val Res.drawable.clock_circle_dashed_outline_24: DrawableResource by lazy { DrawableResource("drawable:clock_circle_dashed_outline_24", setOf(
        ResourceItem(setOf(), "${MD}drawable/clock_circle_dashed_outline_24.xml", -1, -1),
    )) }

public val Res.drawable.clock_outline_28: DrawableResource by lazy { DrawableResource("drawable:clock_outline_28", setOf(
        ResourceItem(setOf(), "${MD}drawable/clock_outline_28.xml", -1, -1),
    )) }

public val Res.drawable.cloud_outline_28: DrawableResource by lazy { DrawableResource("drawable:cloud_outline_28", setOf(
        ResourceItem(setOf(), "${MD}drawable/cloud_outline_28.xml", -1, -1),
    )) }

public val Res.drawable.cloud_plus_outline_28: DrawableResource by lazy { DrawableResource("drawable:cloud_plus_outline_28", setOf(
        ResourceItem(setOf(), "${MD}drawable/cloud_plus_outline_28.xml", -1, -1),
    )) }

public val Res.drawable.copy_outline_28: DrawableResource by lazy { DrawableResource("drawable:copy_outline_28", setOf(
        ResourceItem(setOf(), "${MD}drawable/copy_outline_28.xml", -1, -1),
    )) }

/**
 * Underscores separate every word in the name because Kotlin identifiers cannot contain hyphens or
 * spaces. Because the path reuses the property name verbatim, the file must be named
 * delete_outline_android_28.xml under drawable/ for the path built here to match it.
 */
public val Res.drawable.delete_outline_android_28: DrawableResource by lazy { DrawableResource("drawable:delete_outline_android_28", setOf(
        ResourceItem(setOf(), "${MD}drawable/delete_outline_android_28.xml", -1, -1),
    )) }

public val Res.drawable.deployed_code_24: DrawableResource by lazy { DrawableResource("drawable:deployed_code_24", setOf(
        ResourceItem(setOf(), "${MD}drawable/deployed_code_24.xml", -1, -1),
    )) }

public val Res.drawable.done_outline_28: DrawableResource by lazy { DrawableResource("drawable:done_outline_28", setOf(
        ResourceItem(setOf(), "${MD}drawable/done_outline_28.xml", -1, -1),
    )) }

public val Res.drawable.door_arrow_right_outline_28: DrawableResource by lazy { DrawableResource("drawable:door_arrow_right_outline_28", setOf(
        ResourceItem(setOf(), "${MD}drawable/door_arrow_right_outline_28.xml", -1, -1),
    )) }

public val Res.drawable.dropdown_24: DrawableResource by lazy { DrawableResource("drawable:dropdown_24", setOf(
        ResourceItem(setOf(), "${MD}drawable/dropdown_24.xml", -1, -1),
    )) }

public val Res.drawable.edit_outline_28: DrawableResource by lazy { DrawableResource("drawable:edit_outline_28", setOf(
        ResourceItem(setOf(), "${MD}drawable/edit_outline_28.xml", -1, -1),
    )) }

public val Res.drawable.error_outline_28: DrawableResource by lazy { DrawableResource("drawable:error_outline_28", setOf(
        ResourceItem(setOf(), "${MD}drawable/error_outline_28.xml", -1, -1),
    )) }

public val Res.drawable.external_link_outline_24: DrawableResource by lazy { DrawableResource("drawable:external_link_outline_24", setOf(
        ResourceItem(setOf(), "${MD}drawable/external_link_outline_24.xml", -1, -1),
    )) }

public val Res.drawable.flash_outline_28: DrawableResource by lazy { DrawableResource("drawable:flash_outline_28", setOf(
        ResourceItem(setOf(), "${MD}drawable/flash_outline_28.xml", -1, -1),
    )) }

public val Res.drawable.folder_fill_28: DrawableResource by lazy { DrawableResource("drawable:folder_fill_28", setOf(
        ResourceItem(setOf(), "${MD}drawable/folder_fill_28.xml", -1, -1),
    )) }

public val Res.drawable.folder_simple_arrow_right_outline_28: DrawableResource by lazy { DrawableResource("drawable:folder_simple_arrow_right_outline_28", setOf(
        ResourceItem(setOf(), "${MD}drawable/folder_simple_arrow_right_outline_28.xml", -1, -1),
    )) }

public val Res.drawable.folder_simple_arrow_up_outline_28: DrawableResource by lazy { DrawableResource("drawable:folder_simple_arrow_up_outline_28", setOf(
        ResourceItem(setOf(), "${MD}drawable/folder_simple_arrow_up_outline_28.xml", -1, -1),
    )) }

public val Res.drawable.folder_simple_outline_28: DrawableResource by lazy { DrawableResource("drawable:folder_simple_outline_28", setOf(
        ResourceItem(setOf(), "${MD}drawable/folder_simple_outline_28.xml", -1, -1),
    )) }

public val Res.drawable.folder_simple_plus_outline_28: DrawableResource by lazy { DrawableResource("drawable:folder_simple_plus_outline_28", setOf(
        ResourceItem(setOf(), "${MD}drawable/folder_simple_plus_outline_28.xml", -1, -1),
    )) }

public val Res.drawable.globe_cross_outline_28: DrawableResource by lazy { DrawableResource("drawable:globe_cross_outline_28", setOf(
        ResourceItem(setOf(), "${MD}drawable/globe_cross_outline_28.xml", -1, -1),
    )) }

public val Res.drawable.grid_layout_outline_28: DrawableResource by lazy { DrawableResource("drawable:grid_layout_outline_28", setOf(
        ResourceItem(setOf(), "${MD}drawable/grid_layout_outline_28.xml", -1, -1),
    )) }

public val Res.drawable.hand_point_up_outline_28: DrawableResource by lazy { DrawableResource("drawable:hand_point_up_outline_28", setOf(
        ResourceItem(setOf(), "${MD}drawable/hand_point_up_outline_28.xml", -1, -1),
    )) }

public val Res.drawable.hashtag_outline_28: DrawableResource by lazy { DrawableResource("drawable:hashtag_outline_28", setOf(
        ResourceItem(setOf(), "${MD}drawable/hashtag_outline_28.xml", -1, -1),
    )) }

/**
 * The _32 suffix is treated no differently from _24, _28 or _96 elsewhere. It appears once in the
 * id, once in the path and once in the collector key, and nothing checks or converts it.
 */
public val Res.drawable.image_format_32: DrawableResource by lazy { DrawableResource("drawable:image_format_32", setOf(
        ResourceItem(setOf(), "${MD}drawable/image_format_32.xml", -1, -1),
    )) }

public val Res.drawable.info_outline_28: DrawableResource by lazy { DrawableResource("drawable:info_outline_28", setOf(
        ResourceItem(setOf(), "${MD}drawable/info_outline_28.xml", -1, -1),
    )) }

public val Res.drawable.laptop_outline_28: DrawableResource by lazy { DrawableResource("drawable:laptop_outline_28", setOf(
        ResourceItem(setOf(), "${MD}drawable/laptop_outline_28.xml", -1, -1),
    )) }

public val Res.drawable.magic_wand_outline_28: DrawableResource by lazy { DrawableResource("drawable:magic_wand_outline_28", setOf(
        ResourceItem(setOf(), "${MD}drawable/magic_wand_outline_28.xml", -1, -1),
    )) }

public val Res.drawable.menu_calibrate_la_28: DrawableResource by lazy { DrawableResource("drawable:menu_calibrate_la_28", setOf(
        ResourceItem(setOf(), "${MD}drawable/menu_calibrate_la_28.xml", -1, -1),
    )) }

public val Res.drawable.menu_calibrate_retract_28: DrawableResource by lazy { DrawableResource("drawable:menu_calibrate_retract_28", setOf(
        ResourceItem(setOf(), "${MD}drawable/menu_calibrate_retract_28.xml", -1, -1),
    )) }

public val Res.drawable.menu_modifiers_fuzzy_skin_28: DrawableResource by lazy { DrawableResource("drawable:menu_modifiers_fuzzy_skin_28", setOf(
        ResourceItem(setOf(), "${MD}drawable/menu_modifiers_fuzzy_skin_28.xml", -1, -1),
    )) }

public val Res.drawable.menu_modifiers_seam_28: DrawableResource by lazy { DrawableResource("drawable:menu_modifiers_seam_28", setOf(
        ResourceItem(setOf(), "${MD}drawable/menu_modifiers_seam_28.xml", -1, -1),
    )) }

public val Res.drawable.menu_orientation_28: DrawableResource by lazy { DrawableResource("drawable:menu_orientation_28", setOf(
        ResourceItem(setOf(), "${MD}drawable/menu_orientation_28.xml", -1, -1),
    )) }

public val Res.drawable.menu_orientation_auto_28: DrawableResource by lazy { DrawableResource("drawable:menu_orientation_auto_28", setOf(
        ResourceItem(setOf(), "${MD}drawable/menu_orientation_auto_28.xml", -1, -1),
    )) }

public val Res.drawable.menu_orientation_flatten_28: DrawableResource by lazy { DrawableResource("drawable:menu_orientation_flatten_28", setOf(
        ResourceItem(setOf(), "${MD}drawable/menu_orientation_flatten_28.xml", -1, -1),
    )) }

public val Res.drawable.menu_orientation_position_28: DrawableResource by lazy { DrawableResource("drawable:menu_orientation_position_28", setOf(
        ResourceItem(setOf(), "${MD}drawable/menu_orientation_position_28.xml", -1, -1),
    )) }

public val Res.drawable.menu_orientation_rotation_28: DrawableResource by lazy { DrawableResource("drawable:menu_orientation_rotation_28", setOf(
        ResourceItem(setOf(), "${MD}drawable/menu_orientation_rotation_28.xml", -1, -1),
    )) }

public val Res.drawable.menu_scale_28: DrawableResource by lazy { DrawableResource("drawable:menu_scale_28", setOf(
        ResourceItem(setOf(), "${MD}drawable/menu_scale_28.xml", -1, -1),
    )) }

public val Res.drawable.menu_transform_cut_or_mirror_28: DrawableResource by lazy { DrawableResource("drawable:menu_transform_cut_or_mirror_28", setOf(
        ResourceItem(setOf(), "${MD}drawable/menu_transform_cut_or_mirror_28.xml", -1, -1),
    )) }

public val Res.drawable.mode_fan_24: DrawableResource by lazy { DrawableResource("drawable:mode_fan_24", setOf(
        ResourceItem(setOf(), "${MD}drawable/mode_fan_24.xml", -1, -1),
    )) }

/**
 * The largest numeric suffix in this file, _96, still uses the same -1, -1 offset and size as
 * every other entry. No per-file value here varies with the name.
 */
public val Res.drawable.note_pen_outline_96: DrawableResource by lazy { DrawableResource("drawable:note_pen_outline_96", setOf(
        ResourceItem(setOf(), "${MD}drawable/note_pen_outline_96.xml", -1, -1),
    )) }

public val Res.drawable.paint_roller_outline_28: DrawableResource by lazy { DrawableResource("drawable:paint_roller_outline_28", setOf(
        ResourceItem(setOf(), "${MD}drawable/paint_roller_outline_28.xml", -1, -1),
    )) }

public val Res.drawable.picture_outline_28: DrawableResource by lazy { DrawableResource("drawable:picture_outline_28", setOf(
        ResourceItem(setOf(), "${MD}drawable/picture_outline_28.xml", -1, -1),
    )) }

public val Res.drawable.picture_stack_outline_28: DrawableResource by lazy { DrawableResource("drawable:picture_stack_outline_28", setOf(
        ResourceItem(setOf(), "${MD}drawable/picture_stack_outline_28.xml", -1, -1),
    )) }

public val Res.drawable.power_socket_outline_28: DrawableResource by lazy { DrawableResource("drawable:power_socket_outline_28", setOf(
        ResourceItem(setOf(), "${MD}drawable/power_socket_outline_28.xml", -1, -1),
    )) }

public val Res.drawable.print_infill_28: DrawableResource by lazy { DrawableResource("drawable:print_infill_28", setOf(
        ResourceItem(setOf(), "${MD}drawable/print_infill_28.xml", -1, -1),
    )) }

public val Res.drawable.print_layers_28: DrawableResource by lazy { DrawableResource("drawable:print_layers_28", setOf(
        ResourceItem(setOf(), "${MD}drawable/print_layers_28.xml", -1, -1),
    )) }

public val Res.drawable.print_skirt_28: DrawableResource by lazy { DrawableResource("drawable:print_skirt_28", setOf(
        ResourceItem(setOf(), "${MD}drawable/print_skirt_28.xml", -1, -1),
    )) }

public val Res.drawable.print_support_28: DrawableResource by lazy { DrawableResource("drawable:print_support_28", setOf(
        ResourceItem(setOf(), "${MD}drawable/print_support_28.xml", -1, -1),
    )) }

public val Res.drawable.printer_outline_28: DrawableResource by lazy { DrawableResource("drawable:printer_outline_28", setOf(
        ResourceItem(setOf(), "${MD}drawable/printer_outline_28.xml", -1, -1),
    )) }

public val Res.drawable.rectangle_hand_point_up_28: DrawableResource by lazy { DrawableResource("drawable:rectangle_hand_point_up_28", setOf(
        ResourceItem(setOf(), "${MD}drawable/rectangle_hand_point_up_28.xml", -1, -1),
    )) }

public val Res.drawable.refresh_outline_28: DrawableResource by lazy { DrawableResource("drawable:refresh_outline_28", setOf(
        ResourceItem(setOf(), "${MD}drawable/refresh_outline_28.xml", -1, -1),
    )) }

/**
 * send_28 and send_outline_28, the next entry, differ only by the word outline. They are two
 * independent lazy objects with separate ids, and the collector stores them under two separate
 * keys, so neither stands in for the other.
 */
public val Res.drawable.send_28: DrawableResource by lazy { DrawableResource("drawable:send_28", setOf(
        ResourceItem(setOf(), "${MD}drawable/send_28.xml", -1, -1),
    )) }

public val Res.drawable.send_outline_28: DrawableResource by lazy { DrawableResource("drawable:send_outline_28", setOf(
        ResourceItem(setOf(), "${MD}drawable/send_outline_28.xml", -1, -1),
    )) }

public val Res.drawable.settings_outline_28: DrawableResource by lazy { DrawableResource("drawable:settings_outline_28", setOf(
        ResourceItem(setOf(), "${MD}drawable/settings_outline_28.xml", -1, -1),
    )) }

public val Res.drawable.share_external_28: DrawableResource by lazy { DrawableResource("drawable:share_external_28", setOf(
        ResourceItem(setOf(), "${MD}drawable/share_external_28.xml", -1, -1),
    )) }

public val Res.drawable.sliders_outline_28: DrawableResource by lazy { DrawableResource("drawable:sliders_outline_28", setOf(
        ResourceItem(setOf(), "${MD}drawable/sliders_outline_28.xml", -1, -1),
    )) }

public val Res.drawable.slot_filament_28: DrawableResource by lazy { DrawableResource("drawable:slot_filament_28", setOf(
        ResourceItem(setOf(), "${MD}drawable/slot_filament_28.xml", -1, -1),
    )) }

public val Res.drawable.sparkle_28: DrawableResource by lazy { DrawableResource("drawable:sparkle_28", setOf(
        ResourceItem(setOf(), "${MD}drawable/sparkle_28.xml", -1, -1),
    )) }

public val Res.drawable.square_4_plus_outline_28: DrawableResource by lazy { DrawableResource("drawable:square_4_plus_outline_28", setOf(
        ResourceItem(setOf(), "${MD}drawable/square_4_plus_outline_28.xml", -1, -1),
    )) }

public val Res.drawable.square_stack_up_outline_28: DrawableResource by lazy { DrawableResource("drawable:square_stack_up_outline_28", setOf(
        ResourceItem(setOf(), "${MD}drawable/square_stack_up_outline_28.xml", -1, -1),
    )) }

public val Res.drawable.stars_outline_28: DrawableResource by lazy { DrawableResource("drawable:stars_outline_28", setOf(
        ResourceItem(setOf(), "${MD}drawable/stars_outline_28.xml", -1, -1),
    )) }

public val Res.drawable.sync_outline_28: DrawableResource by lazy { DrawableResource("drawable:sync_outline_28", setOf(
        ResourceItem(setOf(), "${MD}drawable/sync_outline_28.xml", -1, -1),
    )) }

/**
 * This is another bare-name entry, so its id and path carry only the property name itself. Its
 * lazy block, ResourceItem and -1 arguments are identical in form to the suffixed entries around
 * it.
 */
public val Res.drawable.telegram: DrawableResource by lazy { DrawableResource("drawable:telegram", setOf(
        ResourceItem(setOf(), "${MD}drawable/telegram.xml", -1, -1),
    )) }

public val Res.drawable.unread_circle_outline_28: DrawableResource by lazy { DrawableResource("drawable:unread_circle_outline_28", setOf(
        ResourceItem(setOf(), "${MD}drawable/unread_circle_outline_28.xml", -1, -1),
    )) }

public val Res.drawable.user_circle_outline_28: DrawableResource by lazy { DrawableResource("drawable:user_circle_outline_28", setOf(
        ResourceItem(setOf(), "${MD}drawable/user_circle_outline_28.xml", -1, -1),
    )) }

/**
 * This is the last of the one hundred properties. Declarations run in alphabetical order, and the
 * collector's puts follow the same order. Scanning the two lists side by side is enough to find an
 * entry present in one list but not the other.
 */
public val Res.drawable.view_in_ar_24: DrawableResource by lazy { DrawableResource("drawable:view_in_ar_24", setOf(
        ResourceItem(setOf(), "${MD}drawable/view_in_ar_24.xml", -1, -1),
    )) }

@InternalResourceApi
internal fun _collectCommonMainDrawable0Resources(map: MutableMap<String, DrawableResource>) {
  // This is the first read in the sequence; if add_outline_28 was never accessed, its lazy block
  // runs here. If the caller's map keeps insertion order, as a LinkedHashMap does, its keys will
  // come out in this alphabetical order.
  map.put("add_outline_28", Res.drawable.add_outline_28)
  map.put("add_square_outline_28", Res.drawable.add_square_outline_28)
  map.put("advertising_outline_28", Res.drawable.advertising_outline_28)
  map.put("all_categories_outline_28", Res.drawable.all_categories_outline_28)
  map.put("arrow_down_to_square_outline_28", Res.drawable.arrow_down_to_square_outline_28)
  map.put("arrow_left_outline_28", Res.drawable.arrow_left_outline_28)
  map.put("arrow_up_right_corner_outline_24", Res.drawable.arrow_up_right_corner_outline_24)
  map.put("arrow_uturn_left_outline_28", Res.drawable.arrow_uturn_left_outline_28)
  map.put("arrow_uturn_right_outline_28", Res.drawable.arrow_uturn_right_outline_28)
  map.put("battery_android_0_24px", Res.drawable.battery_android_0_24px)
  map.put("battery_android_1_24px", Res.drawable.battery_android_1_24px)
  map.put("battery_android_2_24px", Res.drawable.battery_android_2_24px)
  map.put("battery_android_3_24px", Res.drawable.battery_android_3_24px)
  map.put("battery_android_4_24px", Res.drawable.battery_android_4_24px)
  map.put("battery_android_5_24px", Res.drawable.battery_android_5_24px)
  map.put("battery_android_6_24px", Res.drawable.battery_android_6_24px)
  map.put("battery_android_full_24px", Res.drawable.battery_android_full_24px)
  // Each key matches its property name exactly. Map keys are compared with String equals, which is
  // case-sensitive, so a lookup with a capitalised spelling such as "Boosty" finds nothing.
  map.put("boosty", Res.drawable.boosty)
  map.put("bottom_sheet_rounded_background", Res.drawable.bottom_sheet_rounded_background)
  map.put("box_heart_outline_28", Res.drawable.box_heart_outline_28)
  map.put("brain_outline_28", Res.drawable.brain_outline_28)
  map.put("brush_outline_28", Res.drawable.brush_outline_28)
  // camera_28 is stored under its own key, separate from camera_outline_28 further down. A caller
  // holding only the key "camera" gets null from the map, because there is no partial matching.
  map.put("camera_28", Res.drawable.camera_28)
  map.put("camera_mode_0_28", Res.drawable.camera_mode_0_28)
  map.put("camera_mode_1_28", Res.drawable.camera_mode_1_28)
  map.put("camera_mode_2_28", Res.drawable.camera_mode_2_28)
  map.put("camera_mode_3_28", Res.drawable.camera_mode_3_28)
  map.put("camera_mode_4_28", Res.drawable.camera_mode_4_28)
  map.put("camera_mode_5_28", Res.drawable.camera_mode_5_28)
  map.put("camera_mode_6_28", Res.drawable.camera_mode_6_28)
  map.put("camera_outline_28", Res.drawable.camera_outline_28)
  map.put("cancel_circle_outline_28", Res.drawable.cancel_circle_outline_28)
  map.put("cancel_outline_28", Res.drawable.cancel_outline_28)
  map.put("clear_data_outline_28", Res.drawable.clear_data_outline_28)
  map.put("clock_circle_dashed_outline_24", Res.drawable.clock_circle_dashed_outline_24)
  map.put("clock_outline_28", Res.drawable.clock_outline_28)
  map.put("cloud_outline_28", Res.drawable.cloud_outline_28)
  map.put("cloud_plus_outline_28", Res.drawable.cloud_plus_outline_28)
  map.put("copy_outline_28", Res.drawable.copy_outline_28)
  map.put("delete_outline_android_28", Res.drawable.delete_outline_android_28)
  // The key carries the _24 suffix just as the property does. Dropping the suffix in a lookup, as
  // in "deployed_code", returns null rather than this entry.
  map.put("deployed_code_24", Res.drawable.deployed_code_24)
  map.put("done_outline_28", Res.drawable.done_outline_28)
  map.put("door_arrow_right_outline_28", Res.drawable.door_arrow_right_outline_28)
  map.put("dropdown_24", Res.drawable.dropdown_24)
  map.put("edit_outline_28", Res.drawable.edit_outline_28)
  map.put("error_outline_28", Res.drawable.error_outline_28)
  map.put("external_link_outline_24", Res.drawable.external_link_outline_24)
  map.put("flash_outline_28", Res.drawable.flash_outline_28)
  map.put("folder_fill_28", Res.drawable.folder_fill_28)
  map.put("folder_simple_arrow_right_outline_28", Res.drawable.folder_simple_arrow_right_outline_28)
  map.put("folder_simple_arrow_up_outline_28", Res.drawable.folder_simple_arrow_up_outline_28)
  map.put("folder_simple_outline_28", Res.drawable.folder_simple_outline_28)
  map.put("folder_simple_plus_outline_28", Res.drawable.folder_simple_plus_outline_28)
  map.put("globe_cross_outline_28", Res.drawable.globe_cross_outline_28)
  map.put("grid_layout_outline_28", Res.drawable.grid_layout_outline_28)
  map.put("hand_point_up_outline_28", Res.drawable.hand_point_up_outline_28)
  map.put("hashtag_outline_28", Res.drawable.hashtag_outline_28)
  map.put("image_format_32", Res.drawable.image_format_32)
  map.put("info_outline_28", Res.drawable.info_outline_28)
  map.put("laptop_outline_28", Res.drawable.laptop_outline_28)
  map.put("magic_wand_outline_28", Res.drawable.magic_wand_outline_28)
  map.put("menu_calibrate_la_28", Res.drawable.menu_calibrate_la_28)
  map.put("menu_calibrate_retract_28", Res.drawable.menu_calibrate_retract_28)
  map.put("menu_modifiers_fuzzy_skin_28", Res.drawable.menu_modifiers_fuzzy_skin_28)
  map.put("menu_modifiers_seam_28", Res.drawable.menu_modifiers_seam_28)
  map.put("menu_orientation_28", Res.drawable.menu_orientation_28)
  map.put("menu_orientation_auto_28", Res.drawable.menu_orientation_auto_28)
  map.put("menu_orientation_flatten_28", Res.drawable.menu_orientation_flatten_28)
  map.put("menu_orientation_position_28", Res.drawable.menu_orientation_position_28)
  map.put("menu_orientation_rotation_28", Res.drawable.menu_orientation_rotation_28)
  map.put("menu_scale_28", Res.drawable.menu_scale_28)
  map.put("menu_transform_cut_or_mirror_28", Res.drawable.menu_transform_cut_or_mirror_28)
  map.put("mode_fan_24", Res.drawable.mode_fan_24)
  // The value stored is the lazily built instance itself, not a copy. Later direct reads of
  // Res.drawable.note_pen_outline_96 return the very object held in the map.
  map.put("note_pen_outline_96", Res.drawable.note_pen_outline_96)
  map.put("paint_roller_outline_28", Res.drawable.paint_roller_outline_28)
  map.put("picture_outline_28", Res.drawable.picture_outline_28)
  map.put("picture_stack_outline_28", Res.drawable.picture_stack_outline_28)
  map.put("power_socket_outline_28", Res.drawable.power_socket_outline_28)
  map.put("print_infill_28", Res.drawable.print_infill_28)
  map.put("print_layers_28", Res.drawable.print_layers_28)
  map.put("print_skirt_28", Res.drawable.print_skirt_28)
  map.put("print_support_28", Res.drawable.print_support_28)
  map.put("printer_outline_28", Res.drawable.printer_outline_28)
  map.put("rectangle_hand_point_up_28", Res.drawable.rectangle_hand_point_up_28)
  map.put("refresh_outline_28", Res.drawable.refresh_outline_28)
  map.put("send_28", Res.drawable.send_28)
  map.put("send_outline_28", Res.drawable.send_outline_28)
  map.put("settings_outline_28", Res.drawable.settings_outline_28)
  map.put("share_external_28", Res.drawable.share_external_28)
  map.put("sliders_outline_28", Res.drawable.sliders_outline_28)
  map.put("slot_filament_28", Res.drawable.slot_filament_28)
  map.put("sparkle_28", Res.drawable.sparkle_28)
  map.put("square_4_plus_outline_28", Res.drawable.square_4_plus_outline_28)
  map.put("square_stack_up_outline_28", Res.drawable.square_stack_up_outline_28)
  map.put("stars_outline_28", Res.drawable.stars_outline_28)
  map.put("sync_outline_28", Res.drawable.sync_outline_28)
  // No put here checks for an existing key, so if two lines used the same key the later put would
  // silently win. All one hundred keys in this function are distinct. The map therefore grows by
  // exactly one hundred only if none of these keys were already present.
  map.put("telegram", Res.drawable.telegram)
  map.put("unread_circle_outline_28", Res.drawable.unread_circle_outline_28)
  map.put("user_circle_outline_28", Res.drawable.user_circle_outline_28)
  // This is the last put; when it returns, the map holds all one hundred entries. The function
  // returns Unit with no count or status. A caller can confirm completeness only by checking the
  // map's size or keys itself.
  map.put("view_in_ar_24", Res.drawable.view_in_ar_24)
}
