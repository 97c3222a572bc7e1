/*
 * Part of the stand-in for the slicing engine's native library (libslic3r.so): a plain
 * replacement written for this project, not the real engine.
 *
 * Option definitions for Native.get_print_config_definition(): one table line per option key
 * the app names, turned into the JSON of slic3r/PrintConfigDef.kt ({"items":[ConfigOptionDef...]})
 * at call time. Labels, tooltips and defaults are this project's own wording; defaults are
 * written as they stand in a slicer .ini (vectors hold one entry per extruder, "nil" = unset).
 */
#include <float.h>
#include "jni_util.h"

/* value types (ConfigOptionType names) */
#define F "FLOAT"
#define FS "FLOATS"
#define I "INT"
#define IS "INTS"
#define S "STRING"
#define SS "STRINGS"
#define P "PERCENT"
#define PS "PERCENTS"
#define FP "FLOAT_OR_PERCENT"
#define FPS "FLOATS_OR_PERCENTS"
#define PTS "POINTS"
#define B "BOOL"
#define BS "BOOLS"
#define E "ENUM"
/* GUI types */
#define U "UNDEFINED"
#define COL "COLOR"
#define FEO "F_ENUM_OPEN"
#define IEO "I_ENUM_OPEN"
#define SEO "SELECT_OPEN"
/* categories */
#define C_LP "Layers and perimeters"
#define C_INF "Infill"
#define C_SKB "Skirt and brim"
#define C_SUP "Support material"
#define C_SPD "Speed"
#define C_MEX "Multiple Extruders"
#define C_ADV "Advanced"
#define C_OUT "Output options"
#define C_NOTE "Notes"
#define C_DEP "Dependencies"
#define C_FIL "Filament"
#define C_COOL "Cooling"
#define C_FOV "Filament Overrides"
#define C_GC "Custom G-code"
#define C_GEN "General"
#define C_ML "Machine limits"
#define C_EXT "Extruders"
#define C_HOST "Physical Printer"
/* flags */
#define ML 1   /* multiline (and full width) */
#define FW 2   /* full width */
#define NL 4   /* nullable ("nil" allowed) */
#define RO 8   /* read only */
#define SLA 16 /* printer technology SLA (default FFF) */
#define ANY 32 /* printer technology ANY */
/* limits */
#define NOMIN (-FLT_MAX)
#define NOMAX 1e300 /* no upper limit: "max" is left out */

typedef struct {
    const char *key, *type, *gui, *cat;
    char mode; /* S(imple), A(dvanced), E(xpert) */
    int flags;
    double min, max;
    const char *side, *def, *label, *full; /* full NULL: same as label */
    const char *enums;                     /* "value=Label|value=Label" or NULL */
    const char *tip;
} Opt;

#define E_GCFLAVOR "reprap=RepRap/Sprinter|reprapfirmware=RepRapFirmware|repetier=Repetier|teacup=Teacup|makerware=MakerWare (MakerBot)|marlin=Marlin (legacy)|marlin2=Marlin 2|klipper=Klipper|sailfish=Sailfish (MakerBot)|mach3=Mach3/LinuxCNC|machinekit=Machinekit|smoothie=Smoothie|no-extrusion=No extrusion"
#define E_FILL "rectilinear=Rectilinear|alignedrectilinear=Aligned Rectilinear|grid=Grid|triangles=Triangles|stars=Stars|cubic=Cubic|line=Line|concentric=Concentric|honeycomb=Honeycomb|3dhoneycomb=3D Honeycomb|gyroid=Gyroid|hilbertcurve=Hilbert Curve|archimedeanchords=Archimedean Chords|octagramspiral=Octagram Spiral|adaptivecubic=Adaptive Cubic|supportcubic=Support Cubic|lightning=Lightning"
#define E_SOLIDFILL "rectilinear=Rectilinear|monotonic=Monotonic|monotoniclines=Monotonic Lines|alignedrectilinear=Aligned Rectilinear|concentric=Concentric|hilbertcurve=Hilbert Curve|archimedeanchords=Archimedean Chords|octagramspiral=Octagram Spiral"
#define E_ANCHOR "0=0 (no open anchors)|1=1 mm|2=2 mm|5=5 mm|10=10 mm|1000=1000 (unlimited)"
#define E_EXTRUDER "0=Default|1=1|2=2|3=3|4=4|5=5"
#define E_FILTYPE "PLA=PLA|PETG=PETG|ABS=ABS|ASA=ASA|PC=PC|PA=PA|TPU=TPU|FLEX=FLEX|HIPS=HIPS|PVA=PVA|PP=PP|PEI=PEI"

static const Opt OPTS[] = {
/* ---- Print: layers and perimeters ---- */
{"layer_height", F, U, C_LP, 'S', 0, 0.01, NOMAX, "mm", "0.2", "Layer height", NULL, NULL, "Height of every layer above the first one. Thinner layers give finer detail and take longer to print."},
{"first_layer_height", FP, U, C_LP, 'S', 0, 0.01, NOMAX, "mm or %", "0.2", "First layer height", NULL, NULL, "Height of the first layer. A slightly thicker first layer sticks better to an uneven bed. A percentage is taken of the layer height."},
{"perimeters", I, U, C_LP, 'S', 0, 0, 10000, "(minimum)", "2", "Perimeters", NULL, NULL, "Number of outline loops printed around every layer. More loops are added on sloped walls when needed."},
{"spiral_vase", B, U, C_LP, 'S', 0, 0, 1, "", "0", "Spiral vase", NULL, NULL, "Prints a single-walled, open-top object in one continuous rising spiral without seams. Needs one perimeter, no infill and no top layers."},
{"top_solid_layers", I, U, C_LP, 'S', 0, 0, 10000, "", "5", "Top", "Top solid layers", NULL, "Number of solid layers under top surfaces."},
{"bottom_solid_layers", I, U, C_LP, 'S', 0, 0, 10000, "", "4", "Bottom", "Bottom solid layers", NULL, "Number of solid layers above bottom surfaces."},
{"top_solid_min_thickness", F, U, C_LP, 'E', 0, 0, NOMAX, "mm", "0.7", "Top", "Minimum top shell thickness", NULL, "Adds top solid layers until the top shell is at least this thick, which helps with thin layers."},
{"bottom_solid_min_thickness", F, U, C_LP, 'E', 0, 0, NOMAX, "mm", "0.5", "Bottom", "Minimum bottom shell thickness", NULL, "Adds bottom solid layers until the bottom shell is at least this thick."},
{"extra_perimeters", B, U, C_LP, 'E', 0, 0, 1, "", "0", "Extra perimeters if needed", NULL, NULL, "Adds perimeters where sloping walls would otherwise leave gaps."},
{"extra_perimeters_on_overhangs", B, U, C_LP, 'E', 0, 0, 1, "", "0", "Extra perimeters on overhangs", NULL, NULL, "Adds loops that anchor steep overhangs to the walls below (experimental)."},
{"ensure_vertical_shell_thickness", B, U, C_LP, 'A', 0, 0, 1, "", "1", "Ensure vertical shell thickness", NULL, NULL, "Adds solid infill near sloped surfaces so the walls keep their full thickness."},
{"avoid_crossing_curled_overhangs", B, U, C_LP, 'E', 0, 0, 1, "", "0", "Avoid crossing curled overhangs", NULL, NULL, "Routes travel moves around overhangs that may have curled up, so the nozzle does not hit them."},
{"avoid_crossing_perimeters", B, U, C_LP, 'E', 0, 0, 1, "", "0", "Avoid crossing perimeters", NULL, NULL, "Routes travel moves inside the object instead of over its walls, which reduces stringing on the outside."},
{"avoid_crossing_perimeters_max_detour", FP, U, C_LP, 'E', 0, 0, NOMAX, "mm or %", "0", "Avoid crossing perimeters - max detour length", NULL, NULL, "Longest detour allowed when avoiding perimeters; longer detours cross the wall instead. 0 means no limit; a percentage is taken of the direct travel."},
{"thin_walls", B, U, C_LP, 'E', 0, 0, 1, "", "0", "Detect thin walls", NULL, NULL, "Prints walls too thin for two lines as a single line."},
{"thick_bridges", B, U, C_LP, 'E', 0, 0, 1, "", "1", "Thick bridges", NULL, NULL, "Prints bridges with round nozzle-wide lines, which are stronger but sag more than flat ones."},
{"overhangs", B, U, C_LP, 'E', 0, 0, 1, "", "1", "Detect bridging perimeters", NULL, NULL, "Prints overhanging perimeters with bridge speed and flow and turns the bridge fan on."},
{"seam_position", E, U, C_LP, 'A', 0, 0, NOMAX, "", "aligned", "Seam position", NULL, "random=Random|nearest=Nearest|aligned=Aligned|rear=Rear", "Where each perimeter loop starts and ends."},
{"seam_gap_distance", FP, U, C_LP, 'E', 0, 0, NOMAX, "mm or %", "15%", "Seam gap distance", NULL, NULL, "Length left open where a loop closes, so the seam does not bulge. A percentage is taken of the nozzle diameter."},
{"staggered_inner_seams", B, U, C_LP, 'E', 0, 0, 1, "", "0", "Staggered inner seams", NULL, NULL, "Moves the seams of the inner perimeters away from the outer seam."},
{"scarf_seam_placement", E, U, C_LP, 'E', 0, 0, NOMAX, "", "nowhere", "Scarf joint placement", NULL, "nowhere=Nowhere|contours=Contours|everywhere=Everywhere", "Where to hide seams with a sloped (scarf) joint that ramps the layer up and down."},
{"scarf_seam_only_on_smooth", B, U, C_LP, 'E', 0, 0, 1, "", "1", "Scarf joint only on smooth perimeters", NULL, NULL, "Uses the scarf joint only on loops without sharp corners where a seam could hide."},
{"scarf_seam_start_height", P, U, C_LP, 'E', 0, 0, NOMAX, "%", "0%", "Scarf start height", NULL, NULL, "Height where the scarf ramp starts, as a percentage of the layer height."},
{"scarf_seam_entire_loop", B, U, C_LP, 'E', 0, 0, 1, "", "0", "Scarf joint around entire perimeter", NULL, NULL, "Spreads the scarf ramp over the whole loop."},
{"scarf_seam_length", F, U, C_LP, 'E', 0, 0, NOMAX, "mm", "20", "Scarf joint length", NULL, NULL, "Length of the scarf ramp."},
{"scarf_seam_max_segment_length", F, U, C_LP, 'E', 0, 0.15, NOMAX, "mm", "1", "Max scarf joint segment length", NULL, NULL, "The ramp is made of segments no longer than this."},
{"scarf_seam_on_inner_perimeters", B, U, C_LP, 'E', 0, 0, 1, "", "0", "Scarf joint on inner perimeters", NULL, NULL, "Also uses scarf joints on the inner loops."},
{"external_perimeters_first", B, U, C_LP, 'E', 0, 0, 1, "", "0", "External perimeters first", NULL, NULL, "Prints the outer loop before the inner ones. Improves dimensions but hurts overhangs."},
{"gap_fill_enabled", B, U, C_LP, 'E', 0, 0, 1, "", "1", "Fill gaps", NULL, NULL, "Fills the small gaps left between perimeters and infill."},
{"perimeter_generator", E, U, C_LP, 'E', 0, 0, NOMAX, "", "arachne", "Perimeter generator", NULL, "classic=Classic|arachne=Arachne", "Classic prints lines of one width; Arachne varies the line width to fill thin parts."},
{"fuzzy_skin", E, U, C_LP, 'S', 0, 0, NOMAX, "", "none", "Fuzzy Skin", NULL, "none=None|external=Outside walls|all=All walls", "Jitters the perimeters randomly to give a rough, textured surface."},
{"fuzzy_skin_thickness", F, U, C_LP, 'A', 0, 0, NOMAX, "mm", "0.3", "Fuzzy skin thickness", NULL, NULL, "How far the jitter moves points in and out of the wall."},
{"fuzzy_skin_point_dist", F, U, C_LP, 'A', 0, 0, NOMAX, "mm", "0.8", "Fuzzy skin point distance", NULL, NULL, "Average distance between jittered points along the wall."},
{"top_one_perimeter_type", E, U, C_LP, 'A', 0, 0, NOMAX, "", "none", "Single perimeter on top surfaces", NULL, "none=Disabled|all=All top surfaces|topmost=Topmost surface only", "Uses only one perimeter on top surfaces so more room is left for top infill."},
{"only_one_perimeter_first_layer", B, U, C_LP, 'E', 0, 0, 1, "", "0", "Only one perimeter on first layer", NULL, NULL, "Prints the first layer with a single perimeter."},

/* ---- Print: infill ---- */
{"fill_density", P, U, C_INF, 'S', 0, 0, 100, "%", "15%", "Fill density", NULL, NULL, "How much of the inside of the object is filled with sparse infill."},
{"fill_pattern", E, U, C_INF, 'S', 0, 0, NOMAX, "", "grid", "Fill pattern", NULL, E_FILL, "Pattern of the sparse infill."},
{"infill_anchor", FP, FEO, C_INF, 'A', 0, 0, NOMAX, "mm or %", "600%", "Length of the infill anchor", NULL, E_ANCHOR, "Infill lines are joined to a short piece of perimeter at most this long. A percentage is taken of the infill line width; 0 leaves open ends."},
{"infill_anchor_max", FP, FEO, C_INF, 'A', 0, 0, NOMAX, "mm or %", "50", "Maximum length of the infill anchor", NULL, E_ANCHOR, "Upper limit of the anchor length; 0 turns anchors off."},
{"top_fill_pattern", E, U, C_INF, 'A', 0, 0, NOMAX, "", "monotonic", "Top fill pattern", NULL, E_SOLIDFILL, "Pattern of the top solid infill, which is what you see."},
{"bottom_fill_pattern", E, U, C_INF, 'A', 0, 0, NOMAX, "", "monotonic", "Bottom fill pattern", NULL, E_SOLIDFILL, "Pattern of the bottom solid infill."},
{"ironing", B, U, C_INF, 'A', 0, 0, 1, "", "0", "Enable ironing", NULL, NULL, "Passes the hot nozzle over top surfaces again with very little flow to smooth them."},
{"ironing_type", E, U, C_INF, 'A', 0, 0, NOMAX, "", "top", "Ironing Type", NULL, "top=All top surfaces|topmost=Topmost surface only|solid=All solid surfaces", "Which surfaces get ironed."},
{"ironing_flowrate", P, U, C_INF, 'E', 0, 0, 100, "%", "15%", "Flow rate", "Ironing flow rate", NULL, "Material extruded while ironing, as a percentage of a normal layer."},
{"ironing_spacing", F, U, C_INF, 'E', 0, 0, NOMAX, "mm", "0.1", "Spacing between ironing passes", NULL, NULL, "Distance between the ironing lines."},
{"automatic_infill_combination", B, U, C_INF, 'A', 0, 0, 1, "", "0", "Automatic infill combination", NULL, NULL, "Prints sparse infill in thicker layers, as thick as the nozzle allows."},
{"automatic_infill_combination_max_layer_height", FP, U, C_INF, 'A', 0, 0, NOMAX, "mm or %", "100%", "Max layer height for combining infill", NULL, NULL, "Upper limit of the combined infill layer. A percentage is taken of the nozzle diameter."},
{"infill_every_layers", I, U, C_INF, 'A', 0, 1, 10000, "layers", "1", "Combine infill every", "Combine infill every n layers", NULL, "Prints sparse infill only every n layers, n layers thick."},
{"solid_infill_every_layers", I, U, C_INF, 'E', 0, 0, 10000, "layers", "0", "Solid infill every", "Solid infill every n layers", NULL, "Forces a solid layer every n layers; 0 turns this off."},
{"fill_angle", F, U, C_INF, 'E', 0, 0, 360, "°", "45", "Fill angle", NULL, NULL, "Base direction of the infill lines."},
{"solid_infill_below_area", F, U, C_INF, 'A', 0, 0, NOMAX, "mm²", "15", "Solid infill threshold area", NULL, NULL, "Regions smaller than this are filled solid."},
{"bridge_angle", F, U, C_INF, 'E', 0, 0, 360, "°", "0", "Bridging angle", NULL, NULL, "Fixed direction for bridges; 0 lets the slicer choose."},
{"only_retract_when_crossing_perimeters", B, U, C_INF, 'E', 0, 0, 1, "", "0", "Only retract when crossing perimeters", NULL, NULL, "Skips retraction for travel moves that stay inside the infill."},
{"infill_first", B, U, C_INF, 'E', 0, 0, 1, "", "0", "Infill before perimeters", NULL, NULL, "Prints the infill of a layer before its perimeters."},

/* ---- Print: skirt and brim ---- */
{"skirts", I, U, C_SKB, 'S', 0, 0, 10000, "", "1", "Loop(s)", "Skirt loops", NULL, "Number of skirt loops drawn around the objects on the first layers; 0 turns the skirt off."},
{"skirt_distance", F, U, C_SKB, 'S', 0, 0, NOMAX, "mm", "6", "Distance from brim/object", NULL, NULL, "Gap between the skirt and the brim or object."},
{"skirt_height", I, U, C_SKB, 'S', 0, 0, 10000, "layers", "1", "Skirt height", NULL, NULL, "Number of layers the skirt is printed on."},
{"draft_shield", E, U, C_SKB, 'A', 0, 0, NOMAX, "", "disabled", "Draft shield", NULL, "disabled=Disabled|limited=Limited|enabled=Enabled", "Raises the skirt into a wall around the objects that keeps drafts away."},
{"min_skirt_length", F, U, C_SKB, 'A', 0, 0, NOMAX, "mm", "0", "Minimal filament extrusion length", NULL, NULL, "Adds skirt loops until at least this much filament is used."},
{"brim_type", E, U, C_SKB, 'S', 0, 0, NOMAX, "", "outer_only", "Brim type", NULL, "no_brim=No brim|outer_only=Outer brim only|inner_only=Inner brim only|outer_and_inner=Outer and inner brim", "Where the brim is printed on the first layer."},
{"brim_width", F, U, C_SKB, 'S', 0, 0, NOMAX, "mm", "0", "Brim width", NULL, NULL, "Width of the brim around each object on the first layer."},
{"brim_separation", F, U, C_SKB, 'A', 0, 0, NOMAX, "mm", "0", "Brim separation gap", NULL, NULL, "Gap between the object and the brim, which makes the brim easier to remove."},

/* ---- Print: support material ---- */
{"support_material", B, U, C_SUP, 'S', 0, 0, 1, "", "0", "Generate support material", NULL, NULL, "Prints supports under overhangs."},
{"support_material_auto", B, U, C_SUP, 'S', 0, 0, 1, "", "1", "Auto generated supports", NULL, NULL, "Places supports automatically; when off, only painted enforcers get supports."},
{"support_material_threshold", I, U, C_SUP, 'A', 0, 0, 90, "°", "0", "Overhang threshold", NULL, NULL, "Overhangs steeper than this angle from vertical get support; 0 picks it automatically."},
{"support_material_enforce_layers", I, U, C_SUP, 'E', 0, 0, 10000, "layers", "0", "Enforce support for the first", NULL, NULL, "Supports the first n layers whatever the threshold says."},
{"raft_first_layer_density", P, U, C_SUP, 'E', 0, 10, 100, "%", "90%", "First layer density", "Raft first layer density", NULL, "Density of the first raft or support layer."},
{"raft_first_layer_expansion", F, U, C_SUP, 'E', 0, 0, NOMAX, "mm", "3", "First layer expansion", "Raft first layer expansion", NULL, "Grows the first raft or support layer to stick better to the bed."},
{"raft_layers", I, U, C_SUP, 'A', 0, 0, 10000, "layers", "0", "Raft layers", NULL, NULL, "Number of layers of the raft printed under the object."},
{"raft_contact_distance", F, U, C_SUP, 'A', 0, 0, NOMAX, "mm", "0.1", "Raft contact Z distance", NULL, NULL, "Vertical gap between the raft and the object."},
{"raft_expansion", F, U, C_SUP, 'A', 0, 0, NOMAX, "mm", "1.5", "Raft expansion", NULL, NULL, "How far the raft reaches beyond the object outline."},
{"support_material_style", E, U, C_SUP, 'A', 0, 0, NOMAX, "", "grid", "Style", "Support style", "grid=Grid|snug=Snug|organic=Organic", "Grid is quick and stable, snug hugs the model, organic grows tree-like branches."},
{"support_material_contact_distance", F, FEO, C_SUP, 'A', 0, 0, NOMAX, "mm", "0.2", "Top contact Z distance", NULL, "0=0 (soluble)|0.1=0.1 (detachable)|0.2=0.2 (detachable)", "Vertical gap between the support top and the object; 0 is for soluble supports."},
{"support_material_bottom_contact_distance", F, FEO, C_SUP, 'A', 0, 0, NOMAX, "mm", "0", "Bottom contact Z distance", NULL, "0=Same as top|0.1=0.1|0.2=0.2", "Vertical gap between the object and supports standing on it; 0 uses the top distance."},
{"support_material_pattern", E, U, C_SUP, 'A', 0, 0, NOMAX, "", "rectilinear", "Pattern", "Support pattern", "rectilinear=Rectilinear|rectilinear-grid=Rectilinear grid|honeycomb=Honeycomb", "Pattern of the support body."},
{"support_material_with_sheath", B, U, C_SUP, 'A', 0, 0, 1, "", "1", "With sheath around the support", NULL, NULL, "Draws a loop around the support, which makes it stronger and harder to remove."},
{"support_material_spacing", F, U, C_SUP, 'A', 0, 0, NOMAX, "mm", "2.5", "Pattern spacing", "Support pattern spacing", NULL, "Distance between the support lines."},
{"support_material_angle", F, U, C_SUP, 'A', 0, 0, 359, "°", "0", "Pattern angle", "Support pattern angle", NULL, "Rotates the support pattern."},
{"support_material_closing_radius", F, U, C_SUP, 'A', 0, 0, NOMAX, "mm", "2", "Closing radius", NULL, NULL, "Closes small gaps in the support outline up to this radius."},
{"support_material_interface_layers", I, IEO, C_SUP, 'A', 0, 0, 10000, "layers", "3", "Top interface layers", NULL, "0=0 (off)|1=1 (light)|2=2 (default)|3=3 (heavy)", "Number of dense layers between the support and the object."},
{"support_material_bottom_interface_layers", I, IEO, C_SUP, 'A', 0, -1, 10000, "layers", "-1", "Bottom interface layers", NULL, "-1=Same as top|0=0 (off)|1=1 (light)|2=2 (default)|3=3 (heavy)", "Number of dense layers where the support stands on the object; -1 uses the top count."},
{"support_material_interface_pattern", E, U, C_SUP, 'A', 0, 0, NOMAX, "", "rectilinear", "Interface pattern", NULL, "auto=Default|rectilinear=Rectilinear|concentric=Concentric", "Pattern of the interface layers."},
{"support_material_interface_spacing", F, U, C_SUP, 'A', 0, 0, NOMAX, "mm", "0.2", "Interface pattern spacing", NULL, NULL, "Distance between interface lines; 0 makes them solid."},
{"support_material_interface_contact_loops", B, U, C_SUP, 'E', 0, 0, 1, "", "0", "Interface loops", NULL, NULL, "Covers the top contact layer with loops."},
{"support_material_buildplate_only", B, U, C_SUP, 'S', 0, 0, 1, "", "0", "Support on build plate only", NULL, NULL, "Creates supports only where they stand on the bed."},
{"support_material_xy_spacing", FP, U, C_SUP, 'A', 0, 0, NOMAX, "mm or %", "60%", "XY separation between an object and its support", NULL, NULL, "Horizontal gap between the object and its support. A percentage is taken of the external perimeter width."},
{"dont_support_bridges", B, U, C_SUP, 'A', 0, 0, 1, "", "1", "Don't support bridges", NULL, NULL, "Leaves bridges unsupported."},
{"support_material_synchronize_layers", B, U, C_SUP, 'E', 0, 0, 1, "", "0", "Synchronize with object layers", NULL, NULL, "Keeps support layers in step with the object layers (needed for some multi-material setups)."},
{"support_tree_angle", F, U, C_SUP, 'A', 0, 0, 85, "°", "40", "Maximum Branch Angle", NULL, NULL, "Steepest angle the organic branches may lean."},
{"support_tree_angle_slow", F, U, C_SUP, 'E', 0, 0, 85, "°", "25", "Preferred Branch Angle", NULL, NULL, "Angle branches prefer when they do not need to avoid the model."},
{"support_tree_branch_diameter", F, U, C_SUP, 'A', 0, 0.1, 100, "mm", "2", "Branch Diameter", NULL, NULL, "Diameter of the thinnest branches."},
{"support_tree_branch_diameter_angle", F, U, C_SUP, 'E', 0, 0, 15, "°", "5", "Branch Diameter Angle", NULL, NULL, "How fast branches get thicker toward the bottom."},
{"support_tree_branch_diameter_double_wall", F, U, C_SUP, 'E', 0, 0, 100, "mm²", "3", "Branch Diameter with double walls", NULL, NULL, "Branches thicker than this get two walls; 0 turns this off."},
{"support_tree_tip_diameter", F, U, C_SUP, 'E', 0, 0, NOMAX, "mm", "0.8", "Tip Diameter", NULL, NULL, "Diameter of the branch tips."},
{"support_tree_branch_distance", F, U, C_SUP, 'E', 0, 0, NOMAX, "", "1", "Branch Distance", NULL, NULL, "How far apart branch tips are where they touch the model."},
{"support_tree_top_rate", P, U, C_SUP, 'E', 0, 0, NOMAX, "%", "15%", "Branch Density", NULL, NULL, "Density of the top of the branches."},

/* ---- Print: speed ---- */
{"perimeter_speed", F, U, C_SPD, 'A', 0, 0, NOMAX, "mm/s", "45", "Perimeters", "Perimeter speed", NULL, "Speed of the inner perimeters."},
{"small_perimeter_speed", FP, U, C_SPD, 'A', 0, 0, NOMAX, "mm/s or %", "15", "Small perimeters", "Small perimeter speed", NULL, "Speed of perimeters of very small features. A percentage is taken of the perimeter speed."},
{"external_perimeter_speed", FP, U, C_SPD, 'A', 0, 0, NOMAX, "mm/s or %", "50%", "External perimeters", "External perimeter speed", NULL, "Speed of the outer, visible perimeter. A percentage is taken of the perimeter speed."},
{"infill_speed", F, U, C_SPD, 'A', 0, 0, NOMAX, "mm/s", "80", "Infill", "Infill speed", NULL, "Speed of the sparse infill."},
{"solid_infill_speed", FP, U, C_SPD, 'A', 0, 0, NOMAX, "mm/s or %", "20", "Solid infill", "Solid infill speed", NULL, "Speed of solid infill. A percentage is taken of the infill speed."},
{"top_solid_infill_speed", FP, U, C_SPD, 'A', 0, 0, NOMAX, "mm/s or %", "15", "Top solid infill", "Top solid infill speed", NULL, "Speed of the top surface infill. A percentage is taken of the solid infill speed."},
{"support_material_speed", F, U, C_SPD, 'A', 0, 0, NOMAX, "mm/s", "60", "Support material", "Support material speed", NULL, "Speed of the support body."},
{"support_material_interface_speed", FP, U, C_SPD, 'A', 0, 0, NOMAX, "mm/s or %", "100%", "Support material interface", "Support interface speed", NULL, "Speed of the support interface layers. A percentage is taken of the support speed."},
{"bridge_speed", F, U, C_SPD, 'A', 0, 0, NOMAX, "mm/s", "60", "Bridges", "Bridge speed", NULL, "Speed of bridges."},
{"gap_fill_speed", F, U, C_SPD, 'A', 0, 0, NOMAX, "mm/s", "20", "Gap fill", "Gap fill speed", NULL, "Speed of the gap fill."},
{"ironing_speed", F, U, C_SPD, 'E', 0, 0, NOMAX, "mm/s", "15", "Ironing", "Ironing speed", NULL, "Speed of the ironing passes."},
{"enable_dynamic_overhang_speeds", B, U, C_SPD, 'A', 0, 0, 1, "", "0", "Enable dynamic overhang speeds", NULL, NULL, "Slows perimeters down by how far they overhang the layer below."},
{"overhang_speed_0", FP, U, C_SPD, 'A', 0, 0, NOMAX, "mm/s or %", "20", "speed for 0% overlap (bridge)", "Overhang speed at 0% overlap", NULL, "Speed of a perimeter with nothing under it. A percentage is taken of the perimeter speed."},
{"overhang_speed_1", FP, U, C_SPD, 'A', 0, 0, NOMAX, "mm/s or %", "40%", "speed for 25% overlap", "Overhang speed at 25% overlap", NULL, "Speed of a perimeter resting on a quarter of its width."},
{"overhang_speed_2", FP, U, C_SPD, 'A', 0, 0, NOMAX, "mm/s or %", "60%", "speed for 50% overlap", "Overhang speed at 50% overlap", NULL, "Speed of a perimeter resting on half of its width."},
{"overhang_speed_3", FP, U, C_SPD, 'A', 0, 0, NOMAX, "mm/s or %", "85%", "speed for 75% overlap", "Overhang speed at 75% overlap", NULL, "Speed of a perimeter resting on three quarters of its width."},
{"travel_speed", F, U, C_SPD, 'A', 0, 1, NOMAX, "mm/s", "130", "Travel", "Travel speed", NULL, "Speed of moves without extrusion."},
{"travel_speed_z", F, U, C_SPD, 'E', 0, 0, NOMAX, "mm/s", "0", "Z travel", "Z travel speed", NULL, "Speed of vertical moves; 0 uses the printer's Z limit."},
{"first_layer_speed", FP, U, C_SPD, 'A', 0, 0, NOMAX, "mm/s or %", "30", "First layer speed", NULL, NULL, "Speed of everything on the first layer except infill and travel. A percentage is taken of each normal speed."},
{"first_layer_infill_speed", FP, U, C_SPD, 'A', 0, 0, NOMAX, "mm/s or %", "30", "First layer infill speed", NULL, NULL, "Speed of the first layer infill. A percentage is taken of the infill speed."},
{"first_layer_speed_over_raft", FP, U, C_SPD, 'A', 0, 0, NOMAX, "mm/s or %", "30", "Speed of object first layer over raft interface", NULL, NULL, "Speed of the object's first layer when it sits on a raft."},
{"perimeter_acceleration", F, U, C_SPD, 'E', 0, 0, NOMAX, "mm/s²", "0", "Perimeters", "Perimeter acceleration", NULL, "Acceleration for perimeters; 0 uses the default acceleration."},
{"external_perimeter_acceleration", F, U, C_SPD, 'E', 0, 0, NOMAX, "mm/s²", "0", "External perimeters", "External perimeter acceleration", NULL, "Acceleration for the outer perimeter; 0 uses the perimeter acceleration."},
{"top_solid_infill_acceleration", F, U, C_SPD, 'E', 0, 0, NOMAX, "mm/s²", "0", "Top solid infill", "Top solid infill acceleration", NULL, "Acceleration for top surfaces; 0 uses the solid infill acceleration."},
{"solid_infill_acceleration", F, U, C_SPD, 'E', 0, 0, NOMAX, "mm/s²", "0", "Solid infill", "Solid infill acceleration", NULL, "Acceleration for solid infill; 0 uses the infill acceleration."},
{"infill_acceleration", F, U, C_SPD, 'E', 0, 0, NOMAX, "mm/s²", "0", "Infill", "Infill acceleration", NULL, "Acceleration for sparse infill; 0 uses the default acceleration."},
{"bridge_acceleration", F, U, C_SPD, 'E', 0, 0, NOMAX, "mm/s²", "0", "Bridge", "Bridge acceleration", NULL, "Acceleration for bridges; 0 uses the default acceleration."},
{"first_layer_acceleration", F, U, C_SPD, 'E', 0, 0, NOMAX, "mm/s²", "0", "First layer", "First layer acceleration", NULL, "Acceleration on the first layer; 0 uses the default acceleration."},
{"first_layer_acceleration_over_raft", F, U, C_SPD, 'E', 0, 0, NOMAX, "mm/s²", "0", "First object layer over raft interface", NULL, NULL, "Acceleration for the object's first layer on a raft; 0 uses the default acceleration."},
{"wipe_tower_acceleration", F, U, C_SPD, 'E', 0, 0, NOMAX, "mm/s²", "0", "Wipe tower", "Wipe tower acceleration", NULL, "Acceleration on the wipe tower; 0 uses the default acceleration."},
{"travel_acceleration", F, U, C_SPD, 'E', 0, 0, NOMAX, "mm/s²", "0", "Travel", "Travel acceleration", NULL, "Acceleration for travel moves; 0 uses the default acceleration."},
{"travel_short_distance_acceleration", F, U, C_SPD, 'E', 0, 0, NOMAX, "mm/s²", "250", "Short distance travel", "Short travel acceleration", NULL, "Acceleration for very short travels, which keeps them from ringing; 0 uses the travel acceleration."},
{"default_acceleration", F, U, C_SPD, 'E', 0, 0, NOMAX, "mm/s²", "0", "Default", "Default acceleration", NULL, "Acceleration the others fall back to; 0 leaves acceleration to the firmware and hides the others."},
{"max_print_speed", F, U, C_SPD, 'E', 0, 1, NOMAX, "mm/s", "80", "Max print speed", NULL, NULL, "Upper limit for speeds set to 0 (automatic)."},
{"max_volumetric_speed", F, U, C_SPD, 'E', 0, 0, NOMAX, "mm³/s", "0", "Max volumetric speed", NULL, NULL, "Caps the plastic flow per second; 0 means no cap."},
{"max_volumetric_extrusion_rate_slope_positive", F, U, C_SPD, 'E', 0, 0, NOMAX, "mm³/s²", "0", "Max volumetric slope positive", NULL, NULL, "Limits how fast the flow may rise between features; 0 turns it off."},
{"max_volumetric_extrusion_rate_slope_negative", F, U, C_SPD, 'E', 0, 0, NOMAX, "mm³/s²", "0", "Max volumetric slope negative", NULL, NULL, "Limits how fast the flow may fall between features; 0 turns it off."},

/* ---- Print: multiple extruders ---- */
{"perimeter_extruder", I, U, C_MEX, 'A', 0, 1, 256, "", "1", "Perimeter extruder", NULL, NULL, "Extruder that prints perimeters and brim (first is 1)."},
{"infill_extruder", I, U, C_MEX, 'A', 0, 1, 256, "", "1", "Infill extruder", NULL, NULL, "Extruder that prints sparse infill."},
{"solid_infill_extruder", I, U, C_MEX, 'A', 0, 1, 256, "", "1", "Solid infill extruder", NULL, NULL, "Extruder that prints solid infill."},
{"support_material_extruder", I, U, C_MEX, 'A', 0, 0, 256, "", "1", "Support material/raft/skirt extruder", NULL, NULL, "Extruder for support, raft and skirt; 0 uses whichever is loaded, avoiding tool changes."},
{"support_material_interface_extruder", I, U, C_MEX, 'A', 0, 0, 256, "", "1", "Support material/raft interface extruder", NULL, NULL, "Extruder for support interfaces; 0 uses whichever is loaded."},
{"wipe_tower_extruder", I, U, C_MEX, 'E', 0, 0, 256, "", "0", "Wipe tower extruder", NULL, NULL, "Extruder for the wipe tower perimeter and brim; 0 uses whichever is loaded."},
{"bed_temperature_extruder", I, U, C_MEX, 'E', 0, 0, 256, "", "0", "Bed temperature by extruder", NULL, NULL, "Takes the bed temperature from this extruder's filament; 0 uses the first extruder that prints."},
{"ooze_prevention", B, U, C_MEX, 'E', 0, 0, 1, "", "0", "Enable", "Ooze prevention", NULL, "Lowers the temperature of idle extruders to stop oozing."},
{"standby_temperature_delta", I, U, C_MEX, 'E', 0, -1000, 1000, "∆°C", "-5", "Temperature variation", NULL, NULL, "Temperature change applied to idle extruders while ooze prevention is on."},
{"wipe_tower", B, U, C_MEX, 'A', 0, 0, 1, "", "0", "Enable", "Wipe tower", NULL, "Prints a tower next to the objects where the nozzle is primed and wiped after each tool change."},
{"wipe_tower_x", F, U, C_MEX, 'E', 0, NOMIN, NOMAX, "mm", "180", "Position X", "Wipe tower position X", NULL, "X coordinate of the wipe tower's left front corner."},
{"wipe_tower_y", F, U, C_MEX, 'E', 0, NOMIN, NOMAX, "mm", "140", "Position Y", "Wipe tower position Y", NULL, "Y coordinate of the wipe tower's left front corner."},
{"wipe_tower_rotation_angle", F, U, C_MEX, 'E', 0, NOMIN, NOMAX, "°", "0", "Wipe tower rotation angle", NULL, NULL, "Rotation of the wipe tower around its corner."},
{"wipe_tower_width", F, U, C_MEX, 'A', 0, 0, NOMAX, "mm", "60", "Width", "Wipe tower width", NULL, "Width of the wipe tower."},
{"wipe_tower_brim_width", F, U, C_MEX, 'A', 0, 0, NOMAX, "mm", "2", "Wipe tower brim width", NULL, NULL, "Width of the brim around the wipe tower."},
{"wipe_tower_bridging", F, U, C_MEX, 'E', 0, 0, NOMAX, "mm", "10", "Maximal bridging distance", NULL, NULL, "Longest gap the sparse layers of the wipe tower may bridge."},
{"wipe_tower_cone_angle", F, U, C_MEX, 'E', 0, 0, 90, "°", "0", "Stabilization cone apex angle", NULL, NULL, "Widens the base of the wipe tower into a cone with this apex angle; 0 turns it off."},
{"wipe_tower_extra_spacing", P, U, C_MEX, 'E', 0, 100, 300, "%", "100%", "Wipe tower purge lines spacing", NULL, NULL, "Spacing of the purge lines, as a percentage of the line width."},
{"wipe_tower_extra_flow", P, U, C_MEX, 'E', 0, 100, 300, "%", "100%", "Extra flow for purging", NULL, NULL, "Extra flow on the purge lines, which makes them stick better."},
{"wipe_tower_no_sparse_layers", B, U, C_MEX, 'E', 0, 0, 1, "", "0", "No sparse layers (experimental)", NULL, NULL, "Skips tower layers without a tool change; the nozzle moves down to the next printed layer instead."},
{"single_extruder_multi_material_priming", B, U, C_MEX, 'A', 0, 0, 1, "", "1", "Prime all printing extruders", NULL, NULL, "Primes every used extruder at the front of the bed before printing."},
{"interface_shells", B, U, C_MEX, 'E', 0, 0, 1, "", "0", "Interface shells", NULL, NULL, "Forces solid shells between neighbouring volumes of different materials."},
{"mmu_segmented_region_max_width", F, U, C_MEX, 'E', 0, 0, NOMAX, "mm", "0", "Maximum width of a segmented region", NULL, NULL, "Caps how deep painted colour regions reach into the object; 0 means no cap."},
{"mmu_segmented_region_interlocking_depth", F, U, C_MEX, 'E', 0, 0, NOMAX, "mm", "0", "Interlocking depth of a segmented region", NULL, NULL, "Depth over which painted regions interlock with each other; 0 turns it off."},
{"interlocking_beam", B, U, C_MEX, 'E', 0, 0, 1, "", "0", "Use beam interlocking", NULL, NULL, "Joins touching parts of different filaments with interlocking beams."},
{"interlocking_beam_width", F, U, C_MEX, 'E', 0, 0.01, NOMAX, "mm", "0.8", "Interlocking beam width", NULL, NULL, "Width of the interlocking beams."},
{"interlocking_orientation", F, U, C_MEX, 'E', 0, 0, 360, "°", "22.5", "Interlocking direction", NULL, NULL, "Direction of the interlocking beams."},
{"interlocking_beam_layer_count", I, U, C_MEX, 'E', 0, 1, 10000, "", "2", "Interlocking beam layers", NULL, NULL, "Height of the beams in layers."},
{"interlocking_depth", I, U, C_MEX, 'E', 0, 1, 10000, "", "2", "Interlocking depth", NULL, NULL, "How far the beams reach into each part, in cells."},
{"interlocking_boundary_avoidance", I, U, C_MEX, 'E', 0, 0, 10000, "", "2", "Interlocking boundary avoidance", NULL, NULL, "Keeps beams this many cells away from the outside of the model."},

/* ---- Print: advanced ---- */
{"extrusion_width", FP, U, C_ADV, 'E', 0, 0, 1000, "mm or %", "0.45", "Default extrusion width", NULL, NULL, "Line width used where no other width is set; 0 picks one automatically. A percentage is taken of the nozzle diameter."},
{"first_layer_extrusion_width", FP, U, C_ADV, 'E', 0, 0, 1000, "mm or %", "0.42", "First layer", "First layer extrusion width", NULL, "Line width on the first layer; 0 uses the default."},
{"perimeter_extrusion_width", FP, U, C_ADV, 'E', 0, 0, 1000, "mm or %", "0.45", "Perimeters", "Perimeter extrusion width", NULL, "Line width of inner perimeters; 0 uses the default."},
{"external_perimeter_extrusion_width", FP, U, C_ADV, 'E', 0, 0, 1000, "mm or %", "0.45", "External perimeters", "External perimeter extrusion width", NULL, "Line width of the outer perimeter; 0 uses the default."},
{"infill_extrusion_width", FP, U, C_ADV, 'E', 0, 0, 1000, "mm or %", "0.45", "Infill", "Infill extrusion width", NULL, "Line width of sparse infill; 0 uses the default."},
{"solid_infill_extrusion_width", FP, U, C_ADV, 'E', 0, 0, 1000, "mm or %", "0.45", "Solid infill", "Solid infill extrusion width", NULL, "Line width of solid infill; 0 uses the default."},
{"top_infill_extrusion_width", FP, U, C_ADV, 'E', 0, 0, 1000, "mm or %", "0.4", "Top solid infill", "Top solid infill extrusion width", NULL, "Line width of top surfaces; 0 uses the default."},
{"support_material_extrusion_width", FP, U, C_ADV, 'E', 0, 0, 1000, "mm or %", "0.35", "Support material", "Support material extrusion width", NULL, "Line width of support; 0 uses the default."},
{"automatic_extrusion_widths", B, U, C_ADV, 'E', 0, 0, 1, "", "0", "Automatic extrusion widths", NULL, NULL, "Derives all line widths from the nozzle diameter."},
{"infill_overlap", FP, U, C_ADV, 'E', 0, 0, NOMAX, "mm or %", "10%", "Infill/perimeters overlap", NULL, NULL, "How far infill reaches into the perimeters for a good bond. A percentage is taken of the perimeter width."},
{"bridge_flow_ratio", P, U, C_ADV, 'E', 0, 0, 200, "%", "100%", "Bridge flow ratio", NULL, NULL, "Scales the plastic flow on bridges."},
{"slice_closing_radius", F, U, C_ADV, 'E', 0, 0, NOMAX, "mm", "0.049", "Slice gap closing radius", NULL, NULL, "Closes cracks smaller than twice this radius while slicing."},
{"slicing_mode", E, U, C_ADV, 'E', 0, 0, NOMAX, "", "regular", "Slicing Mode", NULL, "regular=Regular|even_odd=Even-odd|close_holes=Close holes", "How closed outlines are turned into areas; even-odd suits some 3D-printed art models, close holes fills every hole."},
{"resolution", F, U, C_ADV, 'E', 0, 0, NOMAX, "mm", "0", "Slice resolution", NULL, NULL, "Simplifies the sliced outlines to this precision; 0 keeps full detail."},
{"gcode_resolution", F, U, C_ADV, 'E', 0, 0, NOMAX, "mm", "0.0125", "G-code resolution", NULL, NULL, "Largest deviation allowed when simplifying paths for the G-code."},
{"arc_fitting", E, U, C_ADV, 'E', 0, 0, NOMAX, "", "disabled", "Arc fitting", NULL, "disabled=Disabled|emit_center=Enabled: G2/3 I J", "Writes curved paths as arc moves (G2/G3) when the firmware supports them."},
{"xy_size_compensation", F, U, C_ADV, 'E', 0, NOMIN, NOMAX, "mm", "0", "XY Size Compensation", NULL, NULL, "Grows (positive) or shrinks (negative) every layer's outline to correct the printed size."},
{"elefant_foot_compensation", F, U, C_ADV, 'E', 0, 0, NOMAX, "mm", "0", "Elephant foot compensation", NULL, NULL, "Shrinks the first layer to make up for the squished first layer."},
{"wall_transition_angle", F, U, C_ADV, 'E', 0, 1, 59, "°", "10", "Perimeter transitioning threshold angle", NULL, NULL, "Walls meeting at a sharper angle than this get no transitions between line counts."},
{"wall_transition_filter_deviation", FP, U, C_ADV, 'E', 0, 0, NOMAX, "mm or %", "25%", "Perimeter transitioning filter margin", NULL, NULL, "Keeps line-count transitions from flickering between neighbouring widths. A percentage is taken of the nozzle diameter."},
{"wall_transition_length", FP, U, C_ADV, 'E', 0, 0, NOMAX, "mm or %", "100%", "Perimeter transition length", NULL, NULL, "Distance over which one extra line is phased in or out. A percentage is taken of the nozzle diameter."},
{"wall_distribution_count", I, U, C_ADV, 'E', 0, 1, 10000, "", "1", "Perimeter distribution count", NULL, NULL, "Number of perimeters, counted from the centre, that share a width change."},
{"min_bead_width", FP, U, C_ADV, 'E', 0, 0, NOMAX, "mm or %", "85%", "Minimum perimeter width", NULL, NULL, "Thinnest line used for thin features. A percentage is taken of the nozzle diameter."},
{"min_feature_size", FP, U, C_ADV, 'E', 0, 0, NOMAX, "mm or %", "25%", "Minimum feature size", NULL, NULL, "Features thinner than this are dropped; thicker ones are widened to the minimum perimeter width."},
{"custom_parameters_print", S, U, C_ADV, 'E', ML | FW, 0, NOMAX, "", "", "Custom parameters", "Custom print parameters", NULL, "Free text for your own G-code macros; it is saved with the print profile."},

/* ---- Print: output, notes, dependencies ---- */
{"complete_objects", B, U, C_OUT, 'A', 0, 0, 1, "", "0", "Complete individual objects", NULL, NULL, "Prints one object after another instead of all of them layer by layer. Mind the extruder clearance."},
{"gcode_comments", B, U, C_OUT, 'E', 0, 0, 1, "", "0", "Verbose G-code", NULL, NULL, "Adds explanatory comments to the G-code."},
{"gcode_label_objects", E, U, C_OUT, 'A', 0, 0, NOMAX, "", "firmware", "Label objects", NULL, "disabled=Disabled|octoprint=OctoPrint comments|firmware=Firmware-specific", "Marks which object each move belongs to, so single objects can be cancelled during printing."},
{"output_filename_format", S, U, C_OUT, 'E', FW, 0, NOMAX, "", "{input_filename_base}_{layer_height}mm_{filament_type[0]}_{print_time}.gcode", "Output filename format", NULL, NULL, "Template for the exported file name; placeholders in braces are filled from the settings."},
{"gcode_substitutions", SS, U, C_OUT, 'E', FW, 0, NOMAX, "", "", "G-code substitutions", NULL, NULL, "Find and replace rules applied to the finished G-code, four strings each: find, replace, flags, comment."},
{"post_process", SS, U, C_OUT, 'E', FW, 0, NOMAX, "", "", "Post-processing scripts", NULL, NULL, "Scripts run on the exported G-code (not supported on this device)."},
{"notes", S, U, C_NOTE, 'A', ML | FW, 0, NOMAX, "", "", "Configuration notes", NULL, NULL, "Your own notes about this print profile."},
{"compatible_printers", SS, U, C_DEP, 'A', FW | ANY, 0, NOMAX, "", "", "Compatible printers", NULL, NULL, "Printer profiles this profile may be used with; empty means any printer."},
{"compatible_printers_condition", S, U, C_DEP, 'E', FW | ANY, 0, NOMAX, "", "", "Compatible printers condition", NULL, NULL, "Expression over the printer settings that must be true for this profile to be offered; empty means always."},
{"compatible_prints", SS, U, C_DEP, 'A', FW | ANY, 0, NOMAX, "", "", "Compatible print profiles", NULL, NULL, "Print profiles this filament may be used with; empty means any."},
{"compatible_prints_condition", S, U, C_DEP, 'E', FW | ANY, 0, NOMAX, "", "", "Compatible print profiles condition", NULL, NULL, "Expression over the print settings that must be true for this filament to be offered; empty means always."},
{"inherits", S, U, C_DEP, 'E', FW | ANY, 0, NOMAX, "", "", "Inherits profile", NULL, NULL, "Name of the system profile this one is based on."},
{"print_settings_id", S, U, C_DEP, 'E', RO | ANY, 0, NOMAX, "", "", "Print profile name", NULL, NULL, "Name of the print profile in use."},
{"filament_settings_id", SS, U, C_DEP, 'E', RO | ANY, 0, NOMAX, "", "", "Filament profile names", NULL, NULL, "Names of the filament profiles in use, one per extruder."},
{"printer_settings_id", S, U, C_DEP, 'E', RO | ANY, 0, NOMAX, "", "", "Printer profile name", NULL, NULL, "Name of the printer profile in use."},

/* ---- Filament ---- */
{"filament_colour", SS, COL, C_FIL, 'S', 0, 0, NOMAX, "", "#3C9BE6", "Color", "Filament color", NULL, "Colour of the filament, used in the preview."},
{"filament_diameter", FS, U, C_FIL, 'S', 0, 0, NOMAX, "mm", "1.75", "Diameter", "Filament diameter", NULL, "Measured diameter of the filament."},
{"extrusion_multiplier", FS, U, C_FIL, 'S', 0, 0, NOMAX, "", "1", "Extrusion multiplier", NULL, NULL, "Scales the flow of this filament; usually between 0.9 and 1.1."},
{"filament_density", FS, U, C_FIL, 'A', 0, 0, NOMAX, "g/cm³", "1.24", "Density", "Filament density", NULL, "Density of the material, used to estimate the weight."},
{"filament_cost", FS, U, C_FIL, 'A', 0, 0, NOMAX, "money/kg", "20", "Cost", "Filament cost", NULL, "Price per kilogram, used to estimate the cost."},
{"filament_spool_weight", FS, U, C_FIL, 'A', 0, 0, NOMAX, "g", "0", "Spool weight", NULL, NULL, "Weight of the empty spool."},
{"filament_vendor", SS, U, C_FIL, 'E', RO, 0, NOMAX, "", "(Unknown)", "Vendor", "Filament vendor", NULL, "Maker of the filament."},
{"idle_temperature", IS, U, C_FIL, 'E', NL, 0, 1000, "°C", "nil", "Idle temperature", NULL, NULL, "Nozzle temperature while the tool waits unused (multi-material); empty keeps it unchanged."},
{"first_layer_temperature", IS, U, C_FIL, 'S', 0, 0, 1000, "°C", "210", "First layer", "First layer nozzle temperature", NULL, "Nozzle temperature for the first layer; 0 leaves it to the start G-code."},
{"temperature", IS, U, C_FIL, 'S', 0, 0, 1000, "°C", "210", "Other layers", "Nozzle temperature", NULL, "Nozzle temperature after the first layer."},
{"first_layer_bed_temperature", IS, U, C_FIL, 'S', 0, 0, 300, "°C", "60", "First layer", "First layer bed temperature", NULL, "Bed temperature for the first layer; 0 leaves it to the start G-code."},
{"bed_temperature", IS, U, C_FIL, 'S', 0, 0, 300, "°C", "60", "Other layers", "Bed temperature", NULL, "Bed temperature after the first layer."},
{"chamber_temperature", IS, U, C_FIL, 'E', 0, 0, 1000, "°C", "0", "Nominal", "Chamber temperature", NULL, "Chamber temperature to set when the printer controls one; 0 sets nothing."},
{"chamber_minimal_temperature", IS, U, C_FIL, 'E', 0, 0, 1000, "°C", "0", "Minimal", "Minimal chamber temperature", NULL, "Printing waits until the chamber is at least this warm; 0 does not wait."},

/* ---- Filament: cooling ---- */
{"fan_always_on", BS, U, C_COOL, 'S', 0, 0, 1, "", "1", "Keep fan always on", NULL, NULL, "Runs the part fan at least at minimum speed all the time."},
{"cooling", BS, U, C_COOL, 'S', 0, 0, 1, "", "1", "Enable auto cooling", NULL, NULL, "Adjusts fan and print speed by the layer print time."},
{"cooling_slowdown_logic", E, U, C_COOL, 'E', 0, 0, NOMAX, "", "uniform_slowdown", "Slowdown logic", NULL, "uniform_slowdown=Slow down all features evenly|consistent_surface=Keep external perimeters at speed", "How short layers are slowed down to reach the minimum layer time."},
{"cooling_perimeter_transition_distance", FS, U, C_COOL, 'E', 0, 0, NOMAX, "mm", "10", "Perimeter transition distance", NULL, NULL, "Distance over which the speed changes gradually on a perimeter after slowing down."},
{"min_fan_speed", IS, U, C_COOL, 'A', 0, 0, 100, "%", "35", "Min", "Minimum fan speed", NULL, "Fan speed used on layers that print slower than the fan threshold."},
{"max_fan_speed", IS, U, C_COOL, 'A', 0, 0, 100, "%", "100", "Max", "Maximum fan speed", NULL, "Fan speed reached on the shortest layers."},
{"bridge_fan_speed", IS, U, C_COOL, 'A', 0, 0, 100, "%", "100", "Bridges fan speed", NULL, NULL, "Fan speed while printing bridges and overhangs."},
{"disable_fan_first_layers", IS, U, C_COOL, 'E', 0, 0, 1000, "layers", "1", "Disable fan for the first", NULL, NULL, "Keeps the fan off on the first n layers for better bed adhesion."},
{"full_fan_speed_layer", IS, U, C_COOL, 'E', 0, 0, 1000, "", "0", "Full fan speed at layer", NULL, NULL, "Ramps the fan up from the first enabled layer to full speed at this layer; 0 turns the ramp off."},
{"enable_dynamic_fan_speeds", BS, U, C_COOL, 'E', 0, 0, 1, "", "0", "Enable dynamic fan speeds", NULL, NULL, "Sets the fan speed on overhangs by how much of the line hangs free."},
{"overhang_fan_speed_0", IS, U, C_COOL, 'E', 0, 0, 100, "%", "0", "speed for 0% overlap (bridge)", "Overhang fan speed at 0% overlap", NULL, "Fan speed for perimeters with nothing under them."},
{"overhang_fan_speed_1", IS, U, C_COOL, 'E', 0, 0, 100, "%", "0", "speed for 25% overlap", "Overhang fan speed at 25% overlap", NULL, "Fan speed for perimeters resting on a quarter of their width."},
{"overhang_fan_speed_2", IS, U, C_COOL, 'E', 0, 0, 100, "%", "0", "speed for 50% overlap", "Overhang fan speed at 50% overlap", NULL, "Fan speed for perimeters resting on half of their width."},
{"overhang_fan_speed_3", IS, U, C_COOL, 'E', 0, 0, 100, "%", "0", "speed for 75% overlap", "Overhang fan speed at 75% overlap", NULL, "Fan speed for perimeters resting on three quarters of their width."},
{"fan_below_layer_time", IS, U, C_COOL, 'A', 0, 0, 1000, "approximate seconds", "60", "Enable fan if layer print time is below", NULL, NULL, "Turns the fan on for layers that print faster than this."},
{"slowdown_below_layer_time", IS, U, C_COOL, 'A', 0, 0, 1000, "approximate seconds", "5", "Slow down if layer print time is below", NULL, NULL, "Slows layers down so each takes at least this long to cool."},
{"min_print_speed", FS, U, C_COOL, 'E', 0, 0, NOMAX, "mm/s", "10", "Min print speed", NULL, NULL, "Slowing down for cooling never goes below this speed."},

/* ---- Filament: advanced ---- */
{"filament_type", SS, SEO, C_FIL, 'A', 0, 0, NOMAX, "", "PLA", "Filament type", NULL, E_FILTYPE, "Kind of material; used by profile conditions and custom G-code."},
{"filament_soluble", BS, U, C_FIL, 'A', 0, 0, 1, "", "0", "Soluble material", NULL, NULL, "The material dissolves, as used for support."},
{"filament_abrasive", BS, U, C_FIL, 'A', 0, 0, 1, "", "0", "Abrasive material", NULL, NULL, "The material wears nozzles and needs a hardened one."},
{"filament_max_volumetric_speed", FS, U, C_FIL, 'A', 0, 0, NOMAX, "mm³/s", "0", "Max volumetric speed", "Filament max volumetric speed", NULL, "Most plastic per second this filament can melt; 0 means no limit."},
{"filament_infill_max_speed", FS, U, C_FIL, 'E', 0, 0, NOMAX, "mm/s", "0", "Max non-crossing infill speed", NULL, NULL, "Speed limit for infill lines that do not cross the layer below; 0 means no limit."},
{"filament_infill_max_crossing_speed", FS, U, C_FIL, 'E', 0, 0, NOMAX, "mm/s", "0", "Max crossing infill speed", NULL, NULL, "Speed limit for infill lines that cross the layer below; 0 means no limit."},
{"filament_shrinkage_compensation_xy", PS, U, C_FIL, 'E', 0, -10, 10, "%", "0%", "Shrinkage compensation XY", NULL, NULL, "Scales objects up in X and Y by this much to offset cooling shrinkage."},
{"filament_shrinkage_compensation_z", PS, U, C_FIL, 'E', 0, -10, 10, "%", "0%", "Shrinkage compensation Z", NULL, NULL, "Scales objects up in Z by this much to offset cooling shrinkage."},
{"filament_minimal_purge_on_wipe_tower", FS, U, C_FIL, 'E', 0, 0, NOMAX, "mm³", "15", "Minimal purge on wipe tower", NULL, NULL, "Least plastic purged on the wipe tower after a tool change."},
{"filament_loading_speed_start", FS, U, C_FIL, 'E', 0, 0, NOMAX, "mm/s", "3", "Loading speed at the start", NULL, NULL, "Speed at the start of loading the filament into the hot end."},
{"filament_loading_speed", FS, U, C_FIL, 'E', 0, 0, NOMAX, "mm/s", "28", "Loading speed", NULL, NULL, "Speed for loading the filament into the hot end."},
{"filament_unloading_speed_start", FS, U, C_FIL, 'E', 0, 0, NOMAX, "mm/s", "100", "Unloading speed at the start", NULL, NULL, "Speed right after ramming when the filament is pulled out."},
{"filament_unloading_speed", FS, U, C_FIL, 'E', 0, 0, NOMAX, "mm/s", "90", "Unloading speed", NULL, NULL, "Speed for pulling the filament out of the hot end."},
{"filament_load_time", FS, U, C_FIL, 'E', 0, 0, NOMAX, "s", "0", "Filament load time", NULL, NULL, "Time the printer takes to load a filament, added to the time estimate."},
{"filament_unload_time", FS, U, C_FIL, 'E', 0, 0, NOMAX, "s", "0", "Filament unload time", NULL, NULL, "Time the printer takes to unload a filament, added to the time estimate."},
{"filament_toolchange_delay", FS, U, C_FIL, 'E', 0, 0, NOMAX, "s", "0", "Delay after unloading", NULL, NULL, "Pause after unloading, for soft materials that need time to shrink back."},
{"filament_cooling_moves", IS, U, C_FIL, 'E', 0, 0, 20, "", "4", "Number of cooling moves", NULL, NULL, "Back-and-forth moves in the cooling tube after unloading."},
{"filament_cooling_initial_speed", FS, U, C_FIL, 'E', 0, 0, NOMAX, "mm/s", "2.2", "Speed of the first cooling move", NULL, NULL, "Cooling moves start at this speed."},
{"filament_cooling_final_speed", FS, U, C_FIL, 'E', 0, 0, NOMAX, "mm/s", "3.4", "Speed of the last cooling move", NULL, NULL, "Cooling moves speed up until this speed."},
{"filament_stamping_loading_speed", FS, U, C_FIL, 'E', 0, 0, NOMAX, "mm/s", "0", "Stamping loading speed", NULL, NULL, "Speed of the stamping moves that shape the filament tip; 0 turns stamping off."},
{"filament_stamping_distance", FS, U, C_FIL, 'E', 0, 0, NOMAX, "mm", "0", "Stamping distance", NULL, NULL, "How far each stamping move pushes the filament."},
{"filament_purge_multiplier", PS, U, C_FIL, 'E', 0, 0, NOMAX, "%", "100%", "Purge volume multiplier", NULL, NULL, "Scales the purge volumes for this filament."},
{"filament_ramming_parameters", SS, U, C_FIL, 'E', FW, 0, NOMAX, "", "\"120 100 6.0 6.5 7.0 7.5 8.0 | 0.05 6.0 0.50 7.0 1.00 8.0\"", "Ramming parameters", NULL, NULL, "Flow profile pushed into the wipe tower just before unloading, as written by the ramming dialog."},
{"filament_multitool_ramming", BS, U, C_FIL, 'E', 0, 0, 1, "", "0", "Enable ramming for multi-tool setups", NULL, NULL, "Rams the filament before a tool change on printers with several extruders."},
{"filament_multitool_ramming_volume", FS, U, C_FIL, 'E', 0, 0, NOMAX, "mm³", "10", "Multi-tool ramming volume", NULL, NULL, "Volume rammed before the tool change."},
{"filament_multitool_ramming_flow", FS, U, C_FIL, 'E', 0, 0, NOMAX, "mm³/s", "10", "Multi-tool ramming flow", NULL, NULL, "Flow used for ramming before the tool change."},

/* ---- Filament overrides (nil = use the printer's value) ---- */
{"filament_retract_lift", FS, U, C_FOV, 'A', NL, 0, NOMAX, "mm", "nil", "Lift height", "Filament lift height", NULL, "Overrides the printer's Z lift for this filament."},
{"filament_travel_ramping_lift", BS, U, C_FOV, 'A', NL, 0, 1, "", "nil", "Ramping lift", "Filament ramping lift", NULL, "Overrides whether the lift ramps up during travel."},
{"filament_travel_max_lift", FS, U, C_FOV, 'A', NL, 0, NOMAX, "mm", "nil", "Maximum ramping lift", NULL, NULL, "Overrides the highest ramping lift."},
{"filament_travel_slope", FS, U, C_FOV, 'A', NL, 0, 90, "°", "nil", "Ramping slope angle", NULL, NULL, "Overrides the slope of the ramping lift."},
{"filament_travel_lift_before_obstacle", BS, U, C_FOV, 'A', NL, 0, 1, "", "nil", "Steeper ramp before obstacles", NULL, NULL, "Overrides whether the lift gets steeper before printed obstacles."},
{"filament_retract_lift_above", FS, U, C_FOV, 'A', NL, 0, NOMAX, "mm", "nil", "Only lift Z above", NULL, NULL, "Overrides the height above which lifting is allowed."},
{"filament_retract_lift_below", FS, U, C_FOV, 'A', NL, 0, NOMAX, "mm", "nil", "Only lift Z below", NULL, NULL, "Overrides the height below which lifting is allowed."},
{"filament_retract_length", FS, U, C_FOV, 'A', NL, 0, NOMAX, "mm (zero to disable)", "nil", "Length", "Filament retraction length", NULL, "Overrides the printer's retraction length for this filament."},
{"filament_retract_speed", FS, U, C_FOV, 'A', NL, 0, NOMAX, "mm/s", "nil", "Retraction speed", "Filament retraction speed", NULL, "Overrides the retraction speed."},
{"filament_deretract_speed", FS, U, C_FOV, 'A', NL, 0, NOMAX, "mm/s", "nil", "Deretraction speed", "Filament deretraction speed", NULL, "Overrides the speed of pushing the filament back."},
{"filament_retract_restart_extra", FS, U, C_FOV, 'A', NL, NOMIN, NOMAX, "mm", "nil", "Extra length on restart", NULL, NULL, "Overrides the extra length pushed back after a retraction."},
{"filament_retract_before_travel", FS, U, C_FOV, 'A', NL, 0, NOMAX, "mm", "nil", "Minimum travel after retraction", NULL, NULL, "Overrides the shortest travel that triggers a retraction."},
{"filament_retract_layer_change", BS, U, C_FOV, 'A', NL, 0, 1, "", "nil", "Retract on layer change", NULL, NULL, "Overrides whether to retract on layer change."},
{"filament_wipe", BS, U, C_FOV, 'A', NL, 0, 1, "", "nil", "Wipe while retracting", NULL, NULL, "Overrides whether the nozzle wipes while retracting."},
{"filament_retract_before_wipe", PS, U, C_FOV, 'A', NL, 0, 100, "%", "nil", "Retract amount before wipe", NULL, NULL, "Overrides how much is retracted before the wipe move."},
{"filament_retract_length_toolchange", FS, U, C_FOV, 'E', NL, 0, NOMAX, "mm (zero to disable)", "nil", "Length", "Filament retraction length on tool change", NULL, "Overrides the retraction when this tool is switched off."},
{"filament_retract_restart_extra_toolchange", FS, U, C_FOV, 'E', NL, NOMIN, NOMAX, "mm", "nil", "Extra length on restart", "Filament extra length on tool restart", NULL, "Overrides the extra length pushed back when this tool is switched on again."},
{"filament_seam_gap_distance", FPS, U, C_FOV, 'E', NL, 0, NOMAX, "mm or %", "nil", "Seam gap distance", "Filament seam gap distance", NULL, "Overrides the seam gap of the print profile."},

/* ---- Filament: G-code, notes ---- */
{"start_filament_gcode", SS, U, C_GC, 'E', ML | FW, 0, NOMAX, "", "\"; Filament start G-code\\n\"", "Start G-code", "Filament start G-code", NULL, "G-code run after the printer start G-code and on every switch to this filament."},
{"end_filament_gcode", SS, U, C_GC, 'E', ML | FW, 0, NOMAX, "", "\"; Filament end G-code\\n\"", "End G-code", "Filament end G-code", NULL, "G-code run before the printer end G-code and when switching away from this filament."},
{"custom_parameters_filament", SS, U, C_GC, 'E', ML | FW, 0, NOMAX, "", "\"\"", "Custom parameters", "Custom filament parameters", NULL, "Free text for your own G-code macros; it is saved with the filament profile."},
{"filament_notes", SS, U, C_NOTE, 'A', ML | FW, 0, NOMAX, "", "\"\"", "Filament notes", NULL, NULL, "Your own notes about this filament."},

/* ---- Printer: general ---- */
{"printer_technology", E, U, C_GEN, 'E', RO | ANY, 0, NOMAX, "", "FFF", "Printer technology", NULL, "FFF=FFF|SLA=SLA", "Kind of printer: filament (FFF) or resin (SLA)."},
{"printer_model", S, U, C_GEN, 'E', RO | ANY, 0, NOMAX, "", "", "Printer model", NULL, NULL, "Model name given by the profile repository."},
{"printer_variant", S, U, C_GEN, 'E', RO | ANY, 0, NOMAX, "", "", "Printer variant", NULL, NULL, "Variant of the model, usually the nozzle size."},
{"printer_vendor", S, U, C_GEN, 'E', RO | ANY, 0, NOMAX, "", "", "Printer vendor", NULL, NULL, "Name of the profile repository's vendor."},
{"default_print_profile", S, U, C_GEN, 'E', RO | ANY, 0, NOMAX, "", "", "Default print profile", NULL, NULL, "Print profile chosen first for this printer."},
{"default_filament_profile", SS, U, C_GEN, 'E', RO | ANY, 0, NOMAX, "", "", "Default filament profile", NULL, NULL, "Filament profile chosen first for this printer."},
{"bed_shape", PTS, U, C_GEN, 'S', 0, 0, NOMAX, "", "0x0,200x0,200x200,0x200", "Bed shape", NULL, NULL, "Outline of the print bed as corner points XxY in mm."},
{"bed_custom_texture", S, U, C_GEN, 'E', 0, 0, NOMAX, "", "", "Bed texture", NULL, NULL, "Picture shown on the bed."},
{"bed_custom_model", S, U, C_GEN, 'E', 0, 0, NOMAX, "", "", "Bed model", NULL, NULL, "3D model shown as the bed."},
{"max_print_height", F, U, C_GEN, 'S', 0, 0, NOMAX, "mm", "200", "Max print height", NULL, NULL, "Tallest object the printer can make."},
{"z_offset", F, U, C_GEN, 'A', 0, NOMIN, NOMAX, "mm", "0", "Z offset", NULL, NULL, "Added to every Z coordinate, to correct the endstop position."},
{"single_extruder_multi_material", B, U, C_GEN, 'E', 0, 0, 1, "", "0", "Single Extruder Multi Material", NULL, NULL, "One nozzle fed by several filaments through a switcher."},
{"gcode_flavor", E, U, C_GEN, 'S', 0, 0, NOMAX, "", "marlin2", "G-code flavor", NULL, E_GCFLAVOR, "Firmware dialect the G-code is written for."},
{"thumbnails", S, U, C_GEN, 'E', FW, 0, NOMAX, "", "", "G-code thumbnails", NULL, NULL, "Preview pictures stored in the G-code, as sizes like 32x32/PNG, 400x300/PNG."},
{"gcode_type", E, U, C_GEN, 'A', 0, 0, NOMAX, "", "regular", "G-code type", NULL, "regular=Plain G-code|bbl=G-code packed in a 3MF plate archive", "Form of the output file: plain G-code, or G-code inside a 3MF package for printers that take print jobs as archives."},
{"silent_mode", B, U, C_GEN, 'E', 0, 0, 1, "", "0", "Supports stealth mode", NULL, NULL, "The firmware has a quiet mode with its own machine limits."},
{"remaining_times", B, U, C_GEN, 'A', 0, 0, 1, "", "0", "Supports remaining times", NULL, NULL, "Writes M73 progress and remaining time commands for the printer display."},
{"use_relative_e_distances", B, U, C_GEN, 'E', 0, 0, 1, "", "1", "Use relative E distances", NULL, NULL, "Writes extrusion as relative amounts (M83); most firmware prefers this."},
{"use_firmware_retraction", B, U, C_GEN, 'E', 0, 0, 1, "", "0", "Use firmware retraction", NULL, NULL, "Writes G10/G11 and leaves retraction to the firmware."},
{"use_volumetric_e", B, U, C_GEN, 'E', 0, 0, 1, "", "0", "Use volumetric E", NULL, NULL, "Writes extrusion in cubic millimetres instead of filament length."},
{"variable_layer_height", B, U, C_GEN, 'E', 0, 0, 1, "", "1", "Supports variable layer height", NULL, NULL, "The printer can print layers of different heights in one object."},
{"prefer_clockwise_movements", B, U, C_GEN, 'E', 0, 0, 1, "", "0", "Prefer clockwise movements", NULL, NULL, "Prints loops clockwise where the direction is free."},
{"extruder_clearance_radius", F, U, C_GEN, 'E', 0, 0, NOMAX, "mm", "45", "Radius", "Extruder clearance radius", NULL, "Radius around the nozzle kept clear of other objects in sequential printing."},
{"extruder_clearance_height", F, U, C_GEN, 'E', 0, 0, NOMAX, "mm", "20", "Height", "Extruder clearance height", NULL, "Height of the gantry above the nozzle tip, which limits sequential printing."},

/* ---- Printer: custom G-code ---- */
{"start_gcode", S, U, C_GC, 'E', ML | FW, 0, NOMAX, "", "G28 ; home all axes\\nG1 Z5 F5000 ; lift nozzle\\n", "Start G-code", NULL, NULL, "G-code run at the very start of the print, before any filament start G-code."},
{"autoemit_temperature_commands", B, U, C_GC, 'E', 0, 0, 1, "", "1", "Emit temperature commands automatically", NULL, NULL, "Adds heat-up commands before the start G-code unless it sets the temperatures itself."},
{"end_gcode", S, U, C_GC, 'E', ML | FW, 0, NOMAX, "", "M104 S0 ; turn off temperature\\nG28 X0 ; home X axis\\nM84 ; disable motors\\n", "End G-code", NULL, NULL, "G-code run at the end of the print."},
{"before_layer_gcode", S, U, C_GC, 'E', ML | FW, 0, NOMAX, "", "", "Before layer change G-code", NULL, NULL, "G-code run before each move to the next layer. Placeholders like [layer_num] and [layer_z] work here."},
{"layer_gcode", S, U, C_GC, 'E', ML | FW, 0, NOMAX, "", "", "After layer change G-code", NULL, NULL, "G-code run right after each move to the next layer."},
{"toolchange_gcode", S, U, C_GC, 'E', ML | FW, 0, NOMAX, "", "", "Tool change G-code", NULL, NULL, "G-code run for a tool change; empty writes a plain T command."},
{"between_objects_gcode", S, U, C_GC, 'E', ML | FW, 0, NOMAX, "", "", "Between objects G-code", NULL, NULL, "G-code run between objects in sequential printing."},
{"color_change_gcode", S, U, C_GC, 'E', ML | FW, 0, NOMAX, "", "M600", "Color change G-code", NULL, NULL, "G-code for a colour change placed in the layer slider."},
{"pause_print_gcode", S, U, C_GC, 'E', ML | FW, 0, NOMAX, "", "M601", "Pause Print G-code", NULL, NULL, "G-code for a pause placed in the layer slider."},
{"template_custom_gcode", S, U, C_GC, 'E', ML | FW, 0, NOMAX, "", "", "Custom G-code", NULL, NULL, "G-code offered when inserting custom G-code at a layer."},
{"custom_parameters_printer", S, U, C_GC, 'E', ML | FW, 0, NOMAX, "", "", "Custom parameters", "Custom printer parameters", NULL, "Free text for your own G-code macros; it is saved with the printer profile."},

/* ---- Printer: machine limits ---- */
{"machine_limits_usage", E, U, C_ML, 'A', 0, 0, NOMAX, "", "time_estimate_only", "How to apply limits", NULL, "emit_to_gcode=Emit to G-code|time_estimate_only=Use for time estimate|ignore=Ignore", "Whether the limits below are written to the G-code, used only for the time estimate, or ignored."},
{"machine_max_acceleration_x", FS, U, C_ML, 'A', 0, 0, NOMAX, "mm/s²", "1000", "Maximum acceleration X", NULL, NULL, "Highest acceleration of the X axis."},
{"machine_max_acceleration_y", FS, U, C_ML, 'A', 0, 0, NOMAX, "mm/s²", "1000", "Maximum acceleration Y", NULL, NULL, "Highest acceleration of the Y axis."},
{"machine_max_acceleration_z", FS, U, C_ML, 'A', 0, 0, NOMAX, "mm/s²", "200", "Maximum acceleration Z", NULL, NULL, "Highest acceleration of the Z axis."},
{"machine_max_acceleration_e", FS, U, C_ML, 'A', 0, 0, NOMAX, "mm/s²", "5000", "Maximum acceleration E", NULL, NULL, "Highest acceleration of the extruder."},
{"machine_max_acceleration_extruding", FS, U, C_ML, 'A', 0, 0, NOMAX, "mm/s²", "1000", "Maximum acceleration when extruding", NULL, NULL, "Highest acceleration of printing moves (M204 P or S)."},
{"machine_max_acceleration_retracting", FS, U, C_ML, 'A', 0, 0, NOMAX, "mm/s²", "1500", "Maximum acceleration when retracting", NULL, NULL, "Highest acceleration of retractions (M204 R)."},
{"machine_max_acceleration_travel", FS, U, C_ML, 'A', 0, 0, NOMAX, "mm/s²", "1000", "Maximum acceleration for travel moves", NULL, NULL, "Highest acceleration of travel moves (M204 T)."},
{"machine_max_feedrate_x", FS, U, C_ML, 'A', 0, 0, NOMAX, "mm/s", "300", "Maximum feedrate X", NULL, NULL, "Highest speed of the X axis."},
{"machine_max_feedrate_y", FS, U, C_ML, 'A', 0, 0, NOMAX, "mm/s", "300", "Maximum feedrate Y", NULL, NULL, "Highest speed of the Y axis."},
{"machine_max_feedrate_z", FS, U, C_ML, 'A', 0, 0, NOMAX, "mm/s", "10", "Maximum feedrate Z", NULL, NULL, "Highest speed of the Z axis."},
{"machine_max_feedrate_e", FS, U, C_ML, 'A', 0, 0, NOMAX, "mm/s", "60", "Maximum feedrate E", NULL, NULL, "Highest speed of the extruder."},
{"machine_max_jerk_x", FS, U, C_ML, 'A', 0, 0, NOMAX, "mm/s", "10", "Maximum jerk X", NULL, NULL, "Speed change of the X axis allowed without acceleration."},
{"machine_max_jerk_y", FS, U, C_ML, 'A', 0, 0, NOMAX, "mm/s", "10", "Maximum jerk Y", NULL, NULL, "Speed change of the Y axis allowed without acceleration."},
{"machine_max_jerk_z", FS, U, C_ML, 'A', 0, 0, NOMAX, "mm/s", "0.4", "Maximum jerk Z", NULL, NULL, "Speed change of the Z axis allowed without acceleration."},
{"machine_max_jerk_e", FS, U, C_ML, 'A', 0, 0, NOMAX, "mm/s", "5", "Maximum jerk E", NULL, NULL, "Speed change of the extruder allowed without acceleration."},
{"machine_min_extruding_rate", FS, U, C_ML, 'A', 0, 0, NOMAX, "mm/s", "0", "Minimum feedrate when extruding", NULL, NULL, "Lowest speed of printing moves (M205 S)."},
{"machine_min_travel_rate", FS, U, C_ML, 'A', 0, 0, NOMAX, "mm/s", "0", "Minimum travel feedrate", NULL, NULL, "Lowest speed of travel moves (M205 T)."},

/* ---- Printer: per extruder ---- */
{"nozzle_diameter", FS, U, C_EXT, 'S', 0, 0, NOMAX, "mm", "0.4", "Nozzle diameter", NULL, NULL, "Diameter of the nozzle opening."},
{"nozzle_high_flow", BS, U, C_EXT, 'E', 0, 0, 1, "", "0", "High flow nozzle", NULL, NULL, "The nozzle is a high-flow type; profiles may use this in their conditions."},
{"extruder_colour", SS, COL, C_EXT, 'A', 0, 0, NOMAX, "", "#FF8000", "Extruder Color", NULL, NULL, "Colour of this extruder in the preview when extruder colours are used."},
{"min_layer_height", FS, U, C_EXT, 'A', 0, 0, NOMAX, "mm", "0.07", "Min", "Minimum layer height", NULL, "Thinnest layer this extruder can print."},
{"max_layer_height", FS, U, C_EXT, 'A', 0, 0, NOMAX, "mm", "0", "Max", "Maximum layer height", NULL, "Thickest layer this extruder can print; 0 means three quarters of the nozzle diameter."},
{"extruder_offset", PTS, U, C_EXT, 'A', 0, NOMIN, NOMAX, "mm", "0x0", "Extruder offset", NULL, NULL, "Offset of this nozzle from the first one, for printers that do not handle it in firmware."},
{"retract_lift", FS, U, C_EXT, 'S', 0, 0, NOMAX, "mm", "0", "Lift height", NULL, NULL, "Raises Z by this much on every retraction, so travel does not scrape the print."},
{"travel_ramping_lift", BS, U, C_EXT, 'A', 0, 0, 1, "", "0", "Ramping lift", NULL, NULL, "Raises the nozzle gradually during the travel instead of straight up."},
{"travel_max_lift", FS, U, C_EXT, 'A', 0, 0, NOMAX, "mm", "0", "Maximum ramping lift", NULL, NULL, "Highest lift reached by the ramp."},
{"travel_slope", FS, U, C_EXT, 'A', 0, 0, 90, "°", "0", "Ramping slope angle", NULL, NULL, "Angle of the ramping lift."},
{"travel_lift_before_obstacle", BS, U, C_EXT, 'A', 0, 0, 1, "", "0", "Steeper ramp before obstacles", NULL, NULL, "Lifts more steeply when the travel crosses already printed parts."},
{"retract_lift_above", FS, U, C_EXT, 'E', 0, 0, NOMAX, "mm", "0", "Above Z", "Only lift Z above", NULL, "Lifts only above this height."},
{"retract_lift_below", FS, U, C_EXT, 'E', 0, 0, NOMAX, "mm", "0", "Below Z", "Only lift Z below", NULL, "Lifts only below this height; 0 means no limit."},
{"retract_length", FS, U, C_EXT, 'S', 0, 0, NOMAX, "mm (zero to disable)", "2", "Length", "Retraction length", NULL, "Filament pulled back before travel moves."},
{"retract_speed", FS, U, C_EXT, 'A', 0, 0, NOMAX, "mm/s", "40", "Retraction Speed", NULL, NULL, "Speed of the retraction."},
{"deretract_speed", FS, U, C_EXT, 'A', 0, 0, NOMAX, "mm/s", "0", "Deretraction Speed", NULL, NULL, "Speed of pushing the filament back; 0 uses the retraction speed."},
{"retract_restart_extra", FS, U, C_EXT, 'E', 0, NOMIN, NOMAX, "mm", "0", "Extra length on restart", NULL, NULL, "Extra filament pushed after the travel (negative pushes less)."},
{"retract_before_travel", FS, U, C_EXT, 'A', 0, 0, NOMAX, "mm", "2", "Minimum travel after retraction", NULL, NULL, "Travels shorter than this are not retracted."},
{"retract_layer_change", BS, U, C_EXT, 'A', 0, 0, 1, "", "0", "Retract on layer change", NULL, NULL, "Retracts on every move to a new layer."},
{"wipe", BS, U, C_EXT, 'A', 0, 0, 1, "", "0", "Wipe while retracting", NULL, NULL, "Moves the nozzle back along the last path while retracting, which leaves fewer blobs."},
{"retract_before_wipe", PS, U, C_EXT, 'A', 0, 0, 100, "%", "0%", "Retract amount before wipe", NULL, NULL, "Share of the retraction done before the wipe move; the rest happens during the wipe."},
{"retract_length_toolchange", FS, U, C_EXT, 'E', 0, 0, NOMAX, "mm (zero to disable)", "10", "Length", "Retraction length on tool change", NULL, "Filament pulled back when this tool is switched off."},
{"retract_restart_extra_toolchange", FS, U, C_EXT, 'E', 0, NOMIN, NOMAX, "mm", "0", "Extra length on restart", "Extra length on tool restart", NULL, "Extra filament pushed when this tool is switched on again."},

/* ---- Printer: notes, host ---- */
{"printer_notes", S, U, C_NOTE, 'A', ML | FW, 0, NOMAX, "", "", "Printer notes", NULL, NULL, "Your own notes about this printer; profiles may test them in their conditions."},
{"host_type", E, U, C_HOST, 'S', 0, 0, NOMAX, "", "octoprint", "Host Type", NULL, "octoprint=OctoPrint|klipper=Klipper (Moonraker)|ftps=FTPS (access code)", "How finished jobs are sent to the printer."},
{"print_host", S, U, C_HOST, 'S', 0, 0, NOMAX, "", "", "Hostname, IP or URL", NULL, NULL, "Address of the printer or its print server."},
{"printhost_apikey", S, U, C_HOST, 'S', 0, 0, NOMAX, "", "", "API Key / Password", NULL, NULL, "API key of the print server, or the printer's access code for FTPS."},

/* ---- SLA options the app names (skipped when defaults are filled) ---- */
{"tilt_up_initial_speed", E, U, C_GEN, 'E', SLA, 0, NOMAX, "", "medium", "Tilt up initial speed", NULL, "slow=Slow|medium=Medium|fast=Fast", "Speed at the start of tilting the tank up."},
{"tilt_up_finish_speed", E, U, C_GEN, 'E', SLA, 0, NOMAX, "", "medium", "Tilt up finish speed", NULL, "slow=Slow|medium=Medium|fast=Fast", "Speed at the end of tilting the tank up."},
{"tilt_down_initial_speed", E, U, C_GEN, 'E', SLA, 0, NOMAX, "", "medium", "Tilt down initial speed", NULL, "slow=Slow|medium=Medium|fast=Fast", "Speed at the start of tilting the tank down."},
{"tilt_down_finish_speed", E, U, C_GEN, 'E', SLA, 0, NOMAX, "", "medium", "Tilt down finish speed", NULL, "slow=Slow|medium=Medium|fast=Fast", "Speed at the end of tilting the tank down."},
{"tower_speed", E, U, C_GEN, 'E', SLA, 0, NOMAX, "", "medium", "Tower speed", NULL, "slow=Slow|medium=Medium|fast=Fast", "Speed of the tower between layers."},
};

static void put_enum_list(jbuf *b, const char *enums, int labels) {
    jb_puts(b, "[");
    for (const char *p = enums; p && *p;) {
        const char *eq = strchr(p, '='), *end = strchr(p, '|');
        if (!end) end = p + strlen(p);
        if (p != enums) jb_puts(b, ",");
        if (labels) jb_json_strn(b, eq + 1, (size_t)(end - eq - 1));
        else jb_json_strn(b, p, (size_t)(eq - p));
        p = *end ? end + 1 : end;
    }
    jb_puts(b, "]");
}

JNIEXPORT jstring JNICALL NATIVE(get_1print_1config_1definition)(JNIEnv *env, jclass cls) {
    (void)cls;
    jbuf b = {0};
    jb_puts(&b, "{\"items\":[");
    for (size_t i = 0; i < sizeof OPTS / sizeof OPTS[0]; i++) {
        const Opt *o = &OPTS[i];
        if (i) jb_puts(&b, ",");
        jb_puts(&b, "{\"key\":"); jb_json_str(&b, o->key);
        jb_puts(&b, ",\"type\":"); jb_json_str(&b, o->type);
        jb_puts(&b, ",\"guiType\":"); jb_json_str(&b, o->gui);
        jb_puts(&b, ",\"label\":"); jb_json_str(&b, o->label);
        jb_puts(&b, ",\"fullLabel\":"); jb_json_str(&b, o->full ? o->full : o->label);
        jb_printf(&b, ",\"printerTechnology\":\"%s\"", o->flags & SLA ? "SLA" : o->flags & ANY ? "ANY" : "FFF");
        jb_puts(&b, ",\"category\":"); jb_json_str(&b, o->cat);
        jb_puts(&b, ",\"tooltip\":"); jb_json_str(&b, o->tip);
        jb_puts(&b, ",\"sidetext\":"); jb_json_str(&b, o->side);
        jb_printf(&b, ",\"multiline\":%s,\"fullWidth\":%s,\"readonly\":%s,\"height\":%d,\"width\":-1",
                  o->flags & ML ? "true" : "false", o->flags & (ML | FW) ? "true" : "false",
                  o->flags & RO ? "true" : "false", o->flags & ML ? 12 : -1);
        jb_printf(&b, ",\"min\":%.9g", o->min);
        if (o->max < NOMAX) jb_printf(&b, ",\"max\":%.9g", o->max);
        jb_printf(&b, ",\"mode\":\"%s\",\"nullable\":%s",
                  o->mode == 'S' ? "SIMPLE" : o->mode == 'A' ? "ADVANCED" : "EXPERT", o->flags & NL ? "true" : "false");
        jb_puts(&b, ",\"defaultValue\":"); jb_json_str(&b, o->def);
        if (o->enums) {
            jb_puts(&b, ",\"enumLabels\":"); put_enum_list(&b, o->enums, 1);
            jb_puts(&b, ",\"enumValues\":"); put_enum_list(&b, o->enums, 0);
        }
        jb_puts(&b, "}");
    }
    jb_puts(&b, "]}");
    return jb_to_jstring(env, &b);
}
