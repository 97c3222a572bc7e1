package ru.quamevan.miratra.ui

import kotlin.math.max
import ru.quamevan.miratra.slic3r.ConfigOptionDef
import ru.quamevan.miratra.slic3r.ConfigOptionMode
import ru.quamevan.miratra.slic3r.ConfigOptionType
import ru.quamevan.miratra.slic3r.ConfigType
import ru.quamevan.miratra.slic3r.GUIType
import ru.quamevan.miratra.slic3r.PrintConfigDef
import ru.quamevan.miratra.slic3r.boxSlic3rString
import ru.quamevan.miratra.slic3r.joinSlic3r
import ru.quamevan.miratra.slic3r.slic3rLocalized
import ru.quamevan.miratra.slic3r.splitSlic3r
import ru.quamevan.miratra.slic3r.unboxSlic3rString
import ru.quamevan.miratra.ui.screen.SettingsListState
import ru.quamevan.miratra.ui.screen.buildSettingsList
import miratra.composeapp.generated.resources.Res
import miratra.composeapp.generated.resources.clock_outline_28
import miratra.composeapp.generated.resources.door_arrow_right_outline_28
import miratra.composeapp.generated.resources.hashtag_outline_28
import miratra.composeapp.generated.resources.mode_fan_24
import miratra.composeapp.generated.resources.note_pen_outline_96
import miratra.composeapp.generated.resources.power_socket_outline_28
import miratra.composeapp.generated.resources.print_infill_28
import miratra.composeapp.generated.resources.print_layers_28
import miratra.composeapp.generated.resources.print_skirt_28
import miratra.composeapp.generated.resources.print_support_28
import miratra.composeapp.generated.resources.printer_outline_28
import miratra.composeapp.generated.resources.settings_outline_28
import miratra.composeapp.generated.resources.slot_filament_28
import miratra.composeapp.generated.resources.wrench_outline_28

/**
 * Items appear on screen in the order they are declared. A conditional block hides its items but
 * keeps their place in the order.
 */
fun buildPrintSettings(): SettingsListState = buildSettingsList(ConfigType.PRINT) {
	category("Layers and perimeters", Res.drawable.print_layers_28) {
		header("Layer height")
		printItem("layer_height")
		printItem("first_layer_height")
		spacerItem()
		header("Vertical shells")
		printItem("perimeters")
		printItem("spiral_vase")
		spacerItem()
		header("Horizontal shells")
		printItem("top_solid_layers")
		printItem("bottom_solid_layers")
		spacerItem()
		header("Minimum shell thickness")
		printItem("top_solid_min_thickness")
		printItem("bottom_solid_min_thickness")
		spacerItem()
		header("Quality (slower slicing)")
		printItem("extra_perimeters")
		printItem("extra_perimeters_on_overhangs")
		printItem("ensure_vertical_shell_thickness")
		printItem("avoid_crossing_curled_overhangs")
		printItem("avoid_crossing_perimeters")
		conditional({
			// Boolean options are stored as the strings "1" and "0", so conditions compare strings
			// rather than booleans.
			it[PrintConfigDef["avoid_crossing_perimeters"]] == "1"
		}) {
			printItem("avoid_crossing_perimeters_max_detour")
		}
		printItem("thin_walls")
		printItem("thick_bridges")
		printItem("overhangs")
		spacerItem()
		header("Advanced")
		printItem("seam_position")
		printItem("seam_gap_distance")
		printItem("staggered_inner_seams")
		printItem("scarf_seam_placement")
		conditional({
			it[PrintConfigDef["scarf_seam_placement"]] != "nowhere"
		}) {
			printItem("scarf_seam_only_on_smooth")
			printItem("scarf_seam_start_height")
			printItem("scarf_seam_entire_loop")
			printItem("scarf_seam_length")
			printItem("scarf_seam_max_segment_length")
			printItem("scarf_seam_on_inner_perimeters")
		}
		printItem("external_perimeters_first")
		printItem("gap_fill_enabled")
		printItem("perimeter_generator")
		spacerItem()
		header("Fuzzy skin (experimental)")
		printItem("fuzzy_skin")
		printItem("fuzzy_skin_thickness")
		printItem("fuzzy_skin_point_dist")
		spacerItem()
		header("Only one perimeter")
		printItem("top_one_perimeter_type")
		printItem("only_one_perimeter_first_layer")
	}
	category("Infill", Res.drawable.print_infill_28) {
		header("Infill")
		printItem("fill_density")
		printItem("fill_pattern")
		printItem("infill_anchor")
		printItem("infill_anchor_max")
		printItem("top_fill_pattern")
		printItem("bottom_fill_pattern")
		spacerItem()
		header("Ironing")
		printItem("ironing")
		conditional({ it[PrintConfigDef["ironing"]] == "1" }) {
			printItem("ironing_type")
			printItem("ironing_flowrate")
			printItem("ironing_spacing")
		}
		spacerItem()
		header("Reducing printing time")
		printItem("automatic_infill_combination")
		// This condition and the one below are exact opposites, so exactly one of the two items
		// shows at a time.
		conditional({ it[PrintConfigDef["automatic_infill_combination"]] == "1" }) {
			printItem("automatic_infill_combination_max_layer_height")
		}
		conditional({ it[PrintConfigDef["automatic_infill_combination"]] == "0" }) {
			printItem("infill_every_layers")
		}
		spacerItem()
		header("Advanced")
		printItem("solid_infill_every_layers")
		printItem("fill_angle")
		printItem("solid_infill_below_area")
		printItem("bridge_angle")
		printItem("only_retract_when_crossing_perimeters")
		printItem("infill_first")
	}
	category("Skirt and brim", Res.drawable.print_skirt_28) {
		header("Skirt")
		printItem("skirts")
		// A skirt count of "0" hides every skirt option, including draft shield.
		conditional({ it[PrintConfigDef["skirts"]] != "0" }) {
			printItem("skirt_distance")
			printItem("skirt_height")
			printItem("draft_shield")
			printItem("min_skirt_length")
		}
		spacerItem()
		header("Brim")
		printItem("brim_type")
		// "no_brim" is the only brim type that hides width and separation.
		conditional({ it[PrintConfigDef["brim_type"]] != "no_brim" }) {
			printItem("brim_width")
			printItem("brim_separation")
		}
	}
	category("Support material", Res.drawable.print_support_28) {
		header("Support material")
		printItem("support_material")
		conditional({ it[PrintConfigDef["support_material"]] == "1" }) {
			printItem("support_material_auto")
			printItem("support_material_threshold")
			printItem("support_material_enforce_layers")
		}
		printItem("raft_first_layer_density")
		printItem("raft_first_layer_expansion")
		spacerItem()
		header("Raft")
		printItem("raft_layers")
		conditional({ it[PrintConfigDef["raft_layers"]] != "0" }) {
			printItem("raft_contact_distance")
			printItem("raft_expansion")
		}
		spacerItem()
		// The header uses the same condition as the shared support and raft items below, so it
		// never appears without items under it.
		conditional({
			it[PrintConfigDef["raft_layers"]] != "0" || it[PrintConfigDef["support_material"]] == "1"
		}) {
			header("Options for support material and raft")
		}
		// The style item sits between the header and the shared items. It shows only when support
		// material is on, because raft alone has no style.
		conditional({ it[PrintConfigDef["support_material"]] == "1" }) {
			printItem("support_material_style")
		}
		conditional({
			it[PrintConfigDef["raft_layers"]] != "0" || it[PrintConfigDef["support_material"]] == "1"
		}) {
			printItem("support_material_contact_distance")
			printItem("support_material_bottom_contact_distance")
			printItem("support_material_pattern")
			printItem("support_material_with_sheath")
			printItem("support_material_spacing")
			printItem("support_material_angle")
			printItem("support_material_closing_radius")
			printItem("support_material_interface_layers")
			printItem("support_material_bottom_interface_layers")
			printItem("support_material_interface_pattern")
			printItem("support_material_interface_spacing")
			printItem("support_material_interface_contact_loops")
			printItem("support_material_buildplate_only")
			printItem("support_material_xy_spacing")
			printItem("dont_support_bridges")
			printItem("support_material_synchronize_layers")
		}
		// Organic options need supports enabled as well as the organic style. The style alone
		// keeps its value even when supports are off.
		conditional({
			it[PrintConfigDef["support_material_style"]] == "organic" &&
			it[PrintConfigDef["support_material"]] == "1"
		}) {
			spacerItem()
			header("Organic supports")
			printItem("support_tree_angle")
			printItem("support_tree_angle_slow")
			printItem("support_tree_branch_diameter")
			printItem("support_tree_branch_diameter_angle")
			printItem("support_tree_branch_diameter_double_wall")
			printItem("support_tree_tip_diameter")
			printItem("support_tree_branch_distance")
			printItem("support_tree_top_rate")
		}
	}
	category("Speed", Res.drawable.clock_outline_28) {
		header("Speed for print moves")
		printItem("perimeter_speed")
		printItem("small_perimeter_speed")
		printItem("external_perimeter_speed")
		printItem("infill_speed")
		printItem("solid_infill_speed")
		printItem("top_solid_infill_speed")
		printItem("support_material_speed")
		printItem("support_material_interface_speed")
		printItem("bridge_speed")
		printItem("gap_fill_speed")
		printItem("ironing_speed")
		spacerItem()
		header("Dynamic overhang speed")
		printItem("enable_dynamic_overhang_speeds")
		printItem("overhang_speed_0")
		printItem("overhang_speed_1")
		printItem("overhang_speed_2")
		printItem("overhang_speed_3")
		spacerItem()
		header("Speed for non-print moves")
		printItem("travel_speed")
		printItem("travel_speed_z")
		spacerItem()
		header("Modifiers")
		printItem("first_layer_speed")
		printItem("first_layer_infill_speed")
		printItem("first_layer_speed_over_raft")
		spacerItem()
		header("Acceleration control (advanced)")
		// The value is parsed as a number here, and toFloat throws if it is not numeric. While the
		// default acceleration is 0, the per-feature accelerations are hidden, but travel and
		// default acceleration stay visible.
		conditional({ it[PrintConfigDef["default_acceleration"]].toFloat() > 0f }) {
			printItem("external_perimeter_acceleration")
			printItem("top_solid_infill_acceleration")
			printItem("solid_infill_acceleration")
			printItem("infill_acceleration")
			printItem("bridge_acceleration")
			printItem("first_layer_acceleration")
			printItem("first_layer_acceleration_over_raft")
			printItem("wipe_tower_acceleration")
		}
		printItem("travel_acceleration")
		printItem("travel_short_distance_acceleration")
		printItem("default_acceleration")
		spacerItem()
		header("Autospeed (advanced)")
		printItem("max_print_speed")
		printItem("max_volumetric_speed")
		spacerItem()
		header("Pressure equalizer (experimental)")
		printItem("max_volumetric_extrusion_rate_slope_positive")
		printItem("max_volumetric_extrusion_rate_slope_negative")
	}
	category("Multiple Extruders", Res.drawable.hashtag_outline_28) {
		header("Extruders")
		printItem("perimeter_extruder")
		printItem("infill_extruder")
		printItem("solid_infill_extruder")
		printItem("support_material_extruder")
		printItem("support_material_interface_extruder")
		printItem("wipe_tower_extruder")
		printItem("bed_temperature_extruder")
		spacerItem()
		header("Ooze prevention")
		printItem("ooze_prevention")
		conditional({ it[PrintConfigDef["ooze_prevention"]] == "1" }) {
			printItem("standby_temperature_delta")
		}
		spacerItem()
		header("Wipe tower")
		printItem("wipe_tower")
		conditional({ it[PrintConfigDef["wipe_tower"]] == "1" }) {
			printItem("wipe_tower_width")
			printItem("wipe_tower_brim_width")
			printItem("wipe_tower_bridging")
			printItem("wipe_tower_cone_angle")
			printItem("wipe_tower_extra_spacing")
			printItem("wipe_tower_extra_flow")
			printItem("wipe_tower_no_sparse_layers")
		}
		printItem("single_extruder_multi_material_priming")
		spacerItem()
		header("Advanced")
		printItem("interface_shells")
		printItem("mmu_segmented_region_max_width")
		printItem("mmu_segmented_region_interlocking_depth")
		printItem("interlocking_beam")
		conditional({ it[PrintConfigDef["interlocking_beam"]] == "1" }) {
			printItem("interlocking_beam_width")
			printItem("interlocking_orientation")
			printItem("interlocking_beam_layer_count")
			printItem("interlocking_depth")
			printItem("interlocking_boundary_avoidance")
		}
	}
	category("Advanced", Res.drawable.settings_outline_28) {
		header("Extrusion width")
		printItem("extrusion_width")
		printItem("first_layer_extrusion_width")
		printItem("perimeter_extrusion_width")
		printItem("external_perimeter_extrusion_width")
		printItem("infill_extrusion_width")
		printItem("solid_infill_extrusion_width")
		printItem("top_infill_extrusion_width")
		printItem("support_material_extrusion_width")
		printItem("automatic_extrusion_widths")
		spacerItem()
		header("Overlap")
		printItem("infill_overlap")
		spacerItem()
		header("Flow")
		printItem("bridge_flow_ratio")
		spacerItem()
		header("Slicing")
		printItem("slice_closing_radius")
		printItem("slicing_mode")
		printItem("resolution")
		printItem("gcode_resolution")
		printItem("arc_fitting")
		printItem("xy_size_compensation")
		printItem("elefant_foot_compensation")
		// The Arachne section depends on perimeter_generator, which is set in a different
		// category, so changing it there shows or hides this block.
		conditional({ it[PrintConfigDef["perimeter_generator"]] == "arachne" }) {
			spacerItem()
			header("Arachne perimeter generator")
			printItem("wall_transition_angle")
			printItem("wall_transition_filter_deviation")
			printItem("wall_transition_length")
			printItem("wall_distribution_count")
			printItem("min_bead_width")
			printItem("min_feature_size")
		}
		spacerItem()
		header("Custom parameters")
		printItem("custom_parameters_print")
	}
	category("Output options", Res.drawable.door_arrow_right_outline_28) {
		header("Sequential printing")
		printItem("complete_objects")
		spacerItem()
		header("Output file")
		printItem("gcode_comments")
		printItem("gcode_label_objects")
		printItem("output_filename_format")
		header("Other")
		printItem("gcode_substitutions")
	}
	category("Notes", Res.drawable.note_pen_outline_96) {
		header("Notes")
		printItem("notes")
	}
	category("Dependencies", Res.drawable.wrench_outline_28) {
		header("Profile dependencies")
		printItem("compatible_printers")
		printItem("compatible_printers_condition")
	}
}

/**
 * This builds the page for one filament slot out of count.
 */
fun buildFilamentSettings(index: Int, count: Int): SettingsListState = buildSettingsList(index, count, ConfigType.FILAMENT) {
	category("Filament", Res.drawable.slot_filament_28) {
		header("Filament")
		printItem("filament_colour")
		printItem("filament_diameter")
		printItem("extrusion_multiplier")
		// This option is built here rather than looked up by key in PrintConfigDef. It is limited
		// to 0 to 2 and shown only in advanced mode.
		ConfigOptionDef(
			"pa",
			ConfigOptionType.FLOAT,
			GUIType.UNDEFINED,
			"Pressure Advance".slic3rLocalized(),
			"",
			null,
			"",
			"Pressure Advance is an algorithm that aligns the width of lines along a trajectory. It may also be called Linear Advance or Pressure Control in different firmware versions.".slic3rLocalized(),
			"",
			false,
			false,
			min = 0f,
			max = 2f,
			mode = ConfigOptionMode.ADVANCED,
		).also {
			printItem(it)
		}

		printItem("filament_density")
		printItem("filament_cost")
		printItem("filament_spool_weight")
		spacerItem()
		header("Temperature")
		printItem("idle_temperature")
		spacerItem()
		header("Nozzle")
		printItem("first_layer_temperature")
		printItem("temperature")
		spacerItem()
		header("Bed")
		printItem("first_layer_bed_temperature")
		printItem("bed_temperature")
		spacerItem()
		header("Chamber")
		printItem("chamber_temperature")
		printItem("chamber_minimal_temperature")
	}
	category("Cooling", Res.drawable.mode_fan_24) {
		header("Enable")
		printItem("fan_always_on")
		printItem("cooling")
		spacerItem()
		// This condition is repeated in three separate blocks instead of one. That way, bridge fan
		// speed and the dynamic fan section stay visible whatever the cooling toggles say.
		conditional({ it[PrintConfigDef["fan_always_on"]] == "1" || it[PrintConfigDef["cooling"]] == "1" }) {
			printItem("cooling_slowdown_logic")
			printItem("cooling_perimeter_transition_distance")
			header("Fan speed")
			printItem("min_fan_speed")
			printItem("max_fan_speed")
			spacerItem()
		}
		printItem("bridge_fan_speed")
		conditional({ it[PrintConfigDef["fan_always_on"]] == "1" || it[PrintConfigDef["cooling"]] == "1" }) {
			printItem("disable_fan_first_layers")
			printItem("full_fan_speed_layer")
		}
		spacerItem()
		header("Dynamic fan speeds")
		printItem("enable_dynamic_fan_speeds")
		conditional({ it[PrintConfigDef["enable_dynamic_fan_speeds"]] == "1" }) {
			printItem("overhang_fan_speed_0")
			printItem("overhang_fan_speed_1")
			printItem("overhang_fan_speed_2")
			printItem("overhang_fan_speed_3")
		}
		conditional({ it[PrintConfigDef["fan_always_on"]] == "1" || it[PrintConfigDef["cooling"]] == "1" }) {
			spacerItem()
			header("Cooling thresholds")
			printItem("fan_below_layer_time")
			printItem("slowdown_below_layer_time")
			printItem("min_print_speed")
		}
	}
	category("Advanced", Res.drawable.settings_outline_28) {
		header("Filament properties")
		printItem("filament_type")
		printItem("filament_soluble")
		printItem("filament_abrasive")
		spacerItem()
		header("Print speed override")
		printItem("filament_max_volumetric_speed")
		spacerItem()
		printItem("filament_infill_max_speed")
		printItem("filament_infill_max_crossing_speed")
		spacerItem()
		header("Shrinkage compensation")
		printItem("filament_shrinkage_compensation_xy")
		printItem("filament_shrinkage_compensation_z")
		spacerItem()
		header("Wipe tower parameters")
		printItem("filament_minimal_purge_on_wipe_tower")
		spacerItem()
		header("Toolchange parameters with single extruder MM printers")
		printItem("filament_loading_speed_start")
		printItem("filament_loading_speed")
		printItem("filament_unloading_speed_start")
		printItem("filament_unloading_speed")
		printItem("filament_load_time")
		printItem("filament_unload_time")
		printItem("filament_toolchange_delay")
		printItem("filament_cooling_moves")
		printItem("filament_cooling_initial_speed")
		printItem("filament_cooling_final_speed")
		printItem("filament_stamping_loading_speed")
		printItem("filament_stamping_distance")
		printItem("filament_purge_multiplier")
		printItem("filament_ramming_parameters")
		spacerItem()
		header("Toolchange parameters with multi extruder MM printers")
		printItem("filament_multitool_ramming")
		conditional({ it[PrintConfigDef["filament_multitool_ramming"]] == "1" }) {
			printItem("filament_multitool_ramming_volume")
			printItem("filament_multitool_ramming_flow")
		}
	}
	category("Filament Overrides", Res.drawable.settings_outline_28) {
		header("Travel lift")
		printItem("filament_retract_lift")
		printItem("filament_travel_ramping_lift")
		printItem("filament_travel_max_lift")
		printItem("filament_travel_slope")
		printItem("filament_travel_lift_before_obstacle")
		printItem("filament_retract_lift_above")
		printItem("filament_retract_lift_below")
		spacerItem()
		header("Retraction")
		printItem("filament_retract_length")
		printItem("filament_retract_speed")
		printItem("filament_deretract_speed")
		printItem("filament_retract_restart_extra")
		printItem("filament_retract_before_travel")
		printItem("filament_retract_layer_change")
		printItem("filament_wipe")
		printItem("filament_retract_before_wipe")
		spacerItem()
		header("Retraction when tool is disabled")
		printItem("filament_retract_length_toolchange")
		printItem("filament_retract_restart_extra_toolchange")
		spacerItem()
		header("Seams")
		printItem("filament_seam_gap_distance")
	}
	category("Custom G-code", Res.drawable.settings_outline_28) {
		header("Start G-code")
		printItem("start_filament_gcode")
		spacerItem()
		header("End G-code")
		printItem("end_filament_gcode")
		header("Custom parameters")
		printItem("custom_parameters_filament")
	}
	category("Notes", Res.drawable.note_pen_outline_96) {
		header("Notes")
		printItem("filament_notes")
	}
	category("Dependencies", Res.drawable.wrench_outline_28) {
		header("Profile dependencies")
		printItem("compatible_printers_condition")
		printItem("compatible_prints")
		printItem("compatible_prints_condition")
	}
}

fun buildPrinterSettings(): SettingsListState = buildSettingsList(ConfigType.PRINTER) {
	category("General", Res.drawable.printer_outline_28) {
		header("Size and coordinates")
		printItem("bed_shape")
		spacerItem()
		printItem("max_print_height")
		printItem("z_offset")
		header("Capabilities")
		// This is defined inline with a range of 1 to 16. Its value feeds the extrudersCount used
		// by the conditions and the repeating category below.
		ConfigOptionDef(
			"extruders",
			ConfigOptionType.INT,
			GUIType.UNDEFINED,
			"Extruders",
			"",
			null,
			"",
			"Number of extruders of the printer.",
			"",
			false,
			false,
			min = 1f,
			max = 16f
		).also {
			printItem(it)
		}
		conditional({ it.extrudersCount > 1 }) {
			printItem("single_extruder_multi_material")
		}
		spacerItem()
		header("Firmware")
		printItem("gcode_flavor")
		// Thumbnails appear only for regular G-code output. This depends on the gcode_type item
		// listed just after it.
		conditional({ it[PrintConfigDef["gcode_type"]] == "regular" }) {
			printItem("thumbnails")
		}
		printItem("gcode_type")
		conditional({
			val gcodeFlavor = it[PrintConfigDef["gcode_flavor"]]
			gcodeFlavor == "marlin" || gcodeFlavor == "marlin2"
		}) {
			printItem("silent_mode")
		}
		printItem("remaining_times")
		spacerItem()
		header("Advanced")
		printItem("use_relative_e_distances")
		printItem("use_firmware_retraction")
		printItem("use_volumetric_e")
		printItem("variable_layer_height")
		printItem("prefer_clockwise_movements")
		spacerItem()
		header("Sequential printing limits")
		printItem("extruder_clearance_radius")
		printItem("extruder_clearance_height")
	}
	category("Custom G-code", Res.drawable.settings_outline_28) {
		header("Start G-code")
		printItem("start_gcode")
		printItem("autoemit_temperature_commands")
		header("End G-code")
		printItem("end_gcode")
		header("Before layer change G-code")
		printItem("before_layer_gcode")
		header("After layer change G-code")
		printItem("layer_gcode")
		header("Tool change G-code")
		printItem("toolchange_gcode")
		header("Between objects G-code (for sequential printing)")
		printItem("between_objects_gcode")
		header("Color Change G-code")
		printItem("color_change_gcode")
		header("Pause Print G-code")
		printItem("pause_print_gcode")
		header("Template Custom G-code")
		printItem("template_custom_gcode")
		header("Custom parameters")
		printItem("custom_parameters_printer")
	}
	category("Machine limits", Res.drawable.note_pen_outline_96) {
		header("General")
		printItem("machine_limits_usage")
		spacerItem()
		header("Maximum feedrates")
		// The index pins each machine limit to the first entry of its list value.
		printItem("machine_max_feedrate_x", 0)
		printItem("machine_max_feedrate_y", 0)
		printItem("machine_max_feedrate_z", 0)
		printItem("machine_max_feedrate_e", 0)
		spacerItem()
		header("Maximum accelerations")
		printItem("machine_max_acceleration_x", 0)
		printItem("machine_max_acceleration_y", 0)
		printItem("machine_max_acceleration_z", 0)
		printItem("machine_max_acceleration_e", 0)
		printItem("machine_max_acceleration_extruding", 0)
		// These flavor checks compare against the lowercase flavor keys, so a flavor spelled
		// differently falls into the "not equal" branch.
		conditional({
			val gcodeFlavor = it[PrintConfigDef["gcode_flavor"]]
			gcodeFlavor != "reprap" && gcodeFlavor != "reprapfirmware"
		}) {
			printItem("machine_max_acceleration_retracting", 0)
		}
		conditional({
			val gcodeFlavor = it[PrintConfigDef["gcode_flavor"]]
			gcodeFlavor == "repetier" || gcodeFlavor == "reprap" || gcodeFlavor == "reprapfirmware" || gcodeFlavor == "marlin" || gcodeFlavor == "marlin2"
		}) {
			printItem("machine_max_acceleration_travel", 0)
		}
		spacerItem()
		header("Jerk limits")
		printItem("machine_max_jerk_x", 0)
		printItem("machine_max_jerk_y", 0)
		conditional({
			val gcodeFlavor = it[PrintConfigDef["gcode_flavor"]]
			gcodeFlavor != "klipper"
		}) {
			printItem("machine_max_jerk_z", 0)
		}
		printItem("machine_max_jerk_e", 0)
		conditional({
			val gcodeFlavor = it[PrintConfigDef["gcode_flavor"]]
			gcodeFlavor == "marlin" || gcodeFlavor == "marlin2"
		}) {
			header("Minimum feedrates")
			printItem("machine_min_extruding_rate", 0)
			printItem("machine_min_travel_rate", 0)
		}
	}
	// One category is built per extruder, with the count read from extrudersCount and the number
	// filled into "%d".
	repeatingCategory("Extruder %d", Res.drawable.hashtag_outline_28, { it.extrudersCount }) {
		header("Size")
		printItem("nozzle_diameter")
		printItem("nozzle_high_flow")
		spacerItem()
		header("Preview")
		printItem("extruder_colour")
		spacerItem()
		header("Layer height limits")
		printItem("min_layer_height")
		printItem("max_layer_height")
		spacerItem()
		header("Position (for multi-extruder printers)")
		printItem("extruder_offset")
		spacerItem()
		header("Travel lift")
		printItem("retract_lift")
		printItem("travel_ramping_lift")
		printItem("travel_max_lift")
		printItem("travel_slope")
		printItem("travel_lift_before_obstacle")
		spacerItem()
		header("Only lift")
		printItem("retract_lift_above")
		printItem("retract_lift_below")
		spacerItem()
		header("Retraction")
		printItem("retract_length")
		printItem("retract_speed")
		printItem("deretract_speed")
		printItem("retract_restart_extra")
		printItem("retract_before_travel")
		printItem("retract_layer_change")
		printItem("wipe")
		printItem("retract_before_wipe")
		spacerItem()
		header("Retraction when tool is disabled (advanced settings for multi-extruder setups)")
		printItem("retract_length_toolchange")
		printItem("retract_restart_extra_toolchange")
	}
	category("Notes", Res.drawable.note_pen_outline_96) {
		header("Notes")
		printItem("printer_notes")
	}
	category("Physical Printer", Res.drawable.power_socket_outline_28) {
		header("Print Host upload")
		printItem("host_type")
		printItem("print_host")
		printItem("printhost_apikey")
	}
}

/**
 * These are the per-extruder keys that adjustExtrudersCount resizes together whenever the extruder
 * count changes.
 */
private val ExtruderKeys = listOf(
	"nozzle_diameter",
	"nozzle_high_flow",
	"extruder_colour",
	"min_layer_height",
	"max_layer_height",
	"extruder_offset",
	"retract_lift",
	"travel_ramping_lift",
	"travel_max_lift",
	"travel_slope",
	"travel_lift_before_obstacle",
	"retract_lift_above",
	"retract_lift_below",
	"retract_length",
	"retract_speed",
	"deretract_speed",
	"retract_restart_extra",
	"retract_before_travel",
	"retract_layer_change",
	"wipe",
	"retract_before_wipe",
	"retract_length_toolchange",
	"retract_restart_extra_toolchange"
)

/**
 * Returns the pressure advance value from the start G-code of one filament slot, or "0" if there
 * is none. It reads only the first matching command. Only plain decimals match, so "M900 K0.045"
 * gives "0.045", while a negative value or ".05" does not match.
 */
fun extractPA(
	settingsState: SettingsListState,
	flavor: String,
	index: Int
): String {
	// A negative index is treated as slot 0.
	val extruderIndex = max(0, index)
	// The in-memory edit wins over the loaded file. If neither has the key, the boxed empty string
	// still splits into one empty entry, so slot 0 always exists.
	val startCodes = settingsState.memoryConfig["start_filament_gcode"]
		?: settingsState.fileConfig["start_filament_gcode"]
		?: "\"\""
	val startCode = startCodes
		.splitSlic3r(true)
		.getOrNull(extruderIndex)
		?.unboxSlic3rString() ?: ""
	// Klipper uses its own command and every other flavor is read as M900. This choice follows the
	// flavor argument and not the conditional block that writePA writes.
	return Regex(
		if (flavor == "klipper") "SET_PRESSURE_ADVANCE ADVANCE=(\\d+(?:\\.\\d+|))" else "M900 K(\\d+(?:\\.\\d+|))"
	).find(startCode)?.groupValues?.get(1) ?: "0"
}

// Puts a flavor-conditional pressure advance block in front of the extruder's start code, dropping older PA commands
fun writePA(
	settingsState: SettingsListState,
	flavor: String,
	index: Int,
	value: String
) {
	val extruderIndex = max(0, index)
	val def = PrintConfigDef["start_filament_gcode"]
	// Precedence matters here. The replace chain runs only on the current start code from get(),
	// not on the new block in front of it. Otherwise the new command would be erased along with
	// the old ones.
	val newStartCode = """
        {if gcode_flavor == "klipper"}
            SET_PRESSURE_ADVANCE ADVANCE=$value  
        {else}
            M900 K$value
        {endif}
    """.trimIndent() + "\n" + settingsState.get(def, extruderIndex)
		.replace(Regex("\\{if gcode_flavor == \"klipper\"\\}[ \\r\\n]+SET_PRESSURE_ADVANCE ADVANCE=\\d+(?:\\.\\d+|)[ \\r\\n]+\\{else\\}[ \\r\\n]+M900 K\\d+(?:\\.\\d+|)[ \\r\\n]+\\{endif\\}"), "")
		.replace(Regex("M900 K(\\d+(?:\\.\\d+|))"), "")
		.replace(Regex("SET_PRESSURE_ADVANCE ADVANCE=(\\d+(?:\\.\\d+|))(?: SMOOTH_TIME=\\d+(?:\\.\\d+|)|)"), "")

	// This uses the same fallback chain as extractPA, so reading and writing see the same list of
	// per-slot start codes.
	val startCodes =
		(settingsState.memoryConfig["start_filament_gcode"] ?: settingsState.fileConfig["start_filament_gcode"] ?: "\"\"").splitSlic3r(true).toMutableList()
	// An index past the end adds one entry at the end of the list rather than at that index.
	if (extruderIndex < startCodes.size) {
		startCodes[extruderIndex] = newStartCode.boxSlic3rString()
	} else {
		startCodes += newStartCode.boxSlic3rString()
	}

	// Only memoryConfig is written. fileConfig stays as it was, so the edit takes priority on
	// later reads.
	settingsState.memoryConfig["start_filament_gcode"] = startCodes.joinSlic3r(true)
}

/**
 * Resizes every per-extruder list option to newCount entries. The current count comes from the
 * commas in nozzle_diameter, so "0.4,0.6" means 2, and a missing key means 1.
 */
fun adjustExtrudersCount(config: MutableMap<String, String>, newCount: Int) {
	val exCount = config["nozzle_diameter"]?.count { it == ',' }?.let { it + 1 } ?: 1
	if (newCount == exCount) return
	if (newCount > exCount) {
		ExtruderKeys.forEach { key ->
			val def = PrintConfigDef[key]
			// A blank or missing value falls back to the option's default, then to "nil", so there
			// is always at least one entry to copy.
			val splitConfig = (config[key]?.ifBlank {
				null
			} ?: def.defaultValue ?: "nil").splitSlic3r(def).toMutableList()
			// Growing repeats the last entry. With newCount 4, retract_length "0.8,1" becomes
			// "0.8,1,1,1".
			while (splitConfig.size < newCount) {
				splitConfig += splitConfig.last()
			}
			config[key] = splitConfig.joinSlic3r(def)
		}
	} else if (newCount < exCount) {
		ExtruderKeys.forEach { key ->
			val def = PrintConfigDef[key]
			// Shrinking keeps the first newCount entries (a shorter list stays as it is), so the
			// settings of the lower-numbered extruders survive.
			config[key] = (config[key]?.ifBlank {
				null
			} ?: def.defaultValue ?: "nil").splitSlic3r(def).take(newCount).joinSlic3r(def)
		}
	}
}
