/*
 * Part of the stand-in for the slicing engine's native library (libslic3r.so): a plain
 * replacement written for this project, not the real engine.
 *
 * The result of slicing (slice.c): what Kotlin's GCodeProcessorResult holds as `pointer` (a
 * GCodeResult *). Besides the G-code file it keeps, for the preview, every move the file makes
 * outside custom G-code, in order: a move goes from the previous move's end to its own end.
 */
#ifndef SLIC3R_STUB_GCODE_RESULT_H
#define SLIC3R_STUB_GCODE_RESULT_H

#include <stddef.h>

/* ExtrusionRole values (slic3r/ExtrusionRole.kt) */
enum {
    ROLE_NONE, ROLE_PERIMETER, ROLE_EXTERNAL_PERIMETER, ROLE_OVERHANG_PERIMETER, ROLE_INTERNAL_INFILL,
    ROLE_SOLID_INFILL, ROLE_TOP_SOLID_INFILL, ROLE_IRONING, ROLE_BRIDGE_INFILL, ROLE_GAP_FILL, ROLE_SKIRT,
    ROLE_SUPPORT_MATERIAL, ROLE_SUPPORT_MATERIAL_INTERFACE, ROLE_WIPE_TOWER, ROLE_CUSTOM,
    EXTRUSION_ROLES_COUNT
};

typedef struct GCodeMove {
    float x, y, z;         /* end point (mm, bed coordinates, without z_offset) */
    float width, height;   /* extrusion cross-section (mm); 0 for travel */
    float speed;           /* mm/s */
    unsigned char role;    /* ExtrusionRole value of the `;TYPE:` block the move is in */
    unsigned char extrude; /* 1 extrusion, 0 travel */
    unsigned int layer;    /* 0-based layer index */
} GCodeMove;

typedef struct GCodeResult {
    char *path;                           /* the G-code file */
    char *name;                           /* recommended file name */
    double time[EXTRUSION_ROLES_COUNT];   /* estimated seconds per role; they add up to total_time */
    double total_time;
    double filament_mm;                   /* filament length used */
    float *layer_z;                       /* top of each layer */
    size_t layer_count;
    GCodeMove *moves;
    size_t move_count, move_cap;
} GCodeResult;

/* Frees the result (not the file); defined in slice.c. */
void gcode_result_free(GCodeResult *r);

#endif
