/*
 * Part of the stand-in for the slicing engine's native library (libslic3r.so): a plain
 * replacement written for this project, not the real engine.
 *
 * The model: objects with an indexed triangle mesh in their own coordinates, a transform
 * (world = T + L * (v - P), L a 3x3 matrix holding rotation, scale and mirror, P the local pivot
 * kept at the centre of the world bounding box), an extruder and per-triangle paint. A handle
 * given to Kotlin (Model.pointer) is an mdl_model *. Other parts of the library (slicing, 3MF
 * export) read objects through this header.
 */
#ifndef SLIC3R_STUB_MDL_H
#define SLIC3R_STUB_MDL_H

#include "jni_util.h"

#define MDL_ERROR "ru/quamevan/miratra/slic3r/Slic3rRuntimeError"
#define MDL_PAINT_TYPES 3 /* 0 supports, 1 seam, 2 fuzzy skin */

/* Paint states of a triangle: 0 none, 1 enforcer (fuzzy skin: painted), 2 blocker, 3 + k extruder k */
enum { MDL_PAINT_NONE = 0, MDL_PAINT_ENFORCER = 1, MDL_PAINT_BLOCKER = 2, MDL_PAINT_EXTRUDER = 3 };

typedef struct {
    char *name;
    float *v;                              /* nv * 3 local vertex coordinates */
    int *f;                                /* nf * 3 vertex indices, counter-clockwise seen from outside */
    int nv, nf;
    double T[3], L[9], P[3];               /* L row-major */
    double scale[3];                       /* scale factors as the user set them */
    int extruder;                          /* 0-based */
    unsigned char *paint[MDL_PAINT_TYPES]; /* nf states each, or NULL when unpainted */
    int bb_valid;
    double bb_min[3], bb_max[3];           /* cached world bounding box */
} mdl_object;

typedef struct {
    mdl_object **obj;
    int n, cap;
} mdl_model;

/* world coordinates of vertex j of o */
void mdl_world_vertex(const mdl_object *o, int j, double out[3]);
/* exact world bounding box of the transformed mesh */
void mdl_bbox(mdl_object *o, double mn[3], double mx[3]);
/* nf * 9 world triangle coordinates, malloc'ed (NULL when out of memory) */
float *mdl_world_triangles(const mdl_object *o);
/* appends an object (the model owns it afterwards); 0 when out of memory */
int mdl_add(mdl_model *m, mdl_object *o);
void mdl_object_free(mdl_object *o);
/* sets T and P so that the pivot is the centre of the world bounding box, keeping the world mesh */
void mdl_recenter(mdl_object *o);
/* rotates o by R (row-major) about its pivot */
void mdl_apply_rotation(mdl_object *o, const double R[9]);

/* model_io.c: appends the objects of an STL or 3MF file; returns how many, or -1 with msg set */
int mdl_load_file(mdl_model *m, const char *path, char *msg, size_t msglen);

#endif
