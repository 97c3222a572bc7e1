/*
 * Part of the stand-in for the slicing engine's native library (libslic3r.so): a plain
 * replacement written for this project, not the real engine.
 *
 * Paint on one object for slic3r/TriangleSelector.kt (Native.triangle_selector_*): a state per
 * triangle of the object's mesh (none, enforcer, blocker, extruder k; triangles are not split).
 * A brush stroke marks the triangles that face the camera and come within the radius of the
 * stroke; the states are copied out for the undo stack (TriangleSplittingData) and back, drawn
 * as triangle lists and contour lines, and written into the model object's paint of a type.
 */
#include <math.h>
#include "mdl.h"

typedef struct {
    int nv, nf;
    float *w;             /* world vertices at creation */
    int *f;
    unsigned char *state;
} selector;

typedef struct { int nf; unsigned char *state; } splitting_data;

static void selector_free(selector *s) {
    if (!s) return;
    free(s->w); free(s->f); free(s->state); free(s);
}

/* closest distance from q to triangle abc */
static double point_tri_dist(const double q[3], const double *a, const double *b, const double *c) {
    double ab[3], ac[3], ap[3], r[3];
    for (int i = 0; i < 3; i++) { ab[i] = b[i] - a[i]; ac[i] = c[i] - a[i]; ap[i] = q[i] - a[i]; }
#define DOT(u, v) ((u)[0] * (v)[0] + (u)[1] * (v)[1] + (u)[2] * (v)[2])
    double d1 = DOT(ab, ap), d2 = DOT(ac, ap), bp[3], cp[3];
    for (int i = 0; i < 3; i++) { bp[i] = q[i] - b[i]; cp[i] = q[i] - c[i]; }
    double d3 = DOT(ab, bp), d4 = DOT(ac, bp), d5 = DOT(ab, cp), d6 = DOT(ac, cp);
    double va = d3 * d6 - d5 * d4, vb = d5 * d2 - d1 * d6, vc = d1 * d4 - d3 * d2;
#undef DOT
    if (d1 <= 0 && d2 <= 0) memcpy(r, a, sizeof r);                              /* corner a */
    else if (d3 >= 0 && d4 <= d3) memcpy(r, b, sizeof r);                        /* corner b */
    else if (d6 >= 0 && d5 <= d6) memcpy(r, c, sizeof r);                        /* corner c */
    else if (vc <= 0 && d1 >= 0 && d3 <= 0) { double t = d1 / (d1 - d3); for (int i = 0; i < 3; i++) r[i] = a[i] + t * ab[i]; }
    else if (vb <= 0 && d2 >= 0 && d6 <= 0) { double t = d2 / (d2 - d6); for (int i = 0; i < 3; i++) r[i] = a[i] + t * ac[i]; }
    else if (va <= 0 && d4 - d3 >= 0 && d5 - d6 >= 0) {
        double t = (d4 - d3) / ((d4 - d3) + (d5 - d6));
        for (int i = 0; i < 3; i++) r[i] = b[i] + t * (c[i] - b[i]);
    } else {
        double den = 1 / (va + vb + vc), v = vb * den, w = vc * den;
        for (int i = 0; i < 3; i++) r[i] = a[i] + ab[i] * v + ac[i] * w;
    }
    double dx = q[0] - r[0], dy = q[1] - r[1], dz = q[2] - r[2];
    return sqrt(dx * dx + dy * dy + dz * dz);
}

static selector *get_sel(JNIEnv *env, jlong ptr) {
    selector *s = JU_PTR(ptr);
    if (!s) ju_throw(env, MDL_ERROR, "No triangle selector");
    return s;
}

JNIEXPORT jlong JNICALL NATIVE(triangle_1selector_1new)(JNIEnv *env, jclass cls, jlong model, jint i, jint type) {
    (void)cls;
    mdl_model *m = JU_PTR(model);
    if (!m || i < 0 || i >= m->n) { ju_throw(env, MDL_ERROR, "No object %d to paint", (int)i); return 0; }
    mdl_object *o = m->obj[i];
    selector *s = calloc(1, sizeof *s);
    if (s) {
        s->nv = o->nv; s->nf = o->nf;
        s->w = malloc(sizeof(float) * 3 * (size_t)(o->nv ? o->nv : 1));
        s->f = malloc(sizeof(int) * 3 * (size_t)(o->nf ? o->nf : 1));
        s->state = calloc((size_t)(o->nf ? o->nf : 1), 1);
    }
    if (!s || !s->w || !s->f || !s->state) { selector_free(s); ju_throw(env, "java/lang/OutOfMemoryError", "out of memory"); return 0; }
    for (int j = 0; j < o->nv; j++) {
        double p[3];
        mdl_world_vertex(o, j, p);
        for (int k = 0; k < 3; k++) s->w[j * 3 + k] = (float)p[k];
    }
    memcpy(s->f, o->f, sizeof(int) * 3 * (size_t)o->nf);
    if (type >= 0 && type < MDL_PAINT_TYPES && o->paint[type]) memcpy(s->state, o->paint[type], (size_t)o->nf);
    return JU_HANDLE(s);
}

JNIEXPORT void JNICALL NATIVE(triangle_1selector_1release)(JNIEnv *env, jclass cls, jlong ptr) {
    (void)env; (void)cls;
    selector_free(JU_PTR(ptr));
}

/*
 * Paints along the stroke a..b (world) with the radius: triangles within it that face the camera
 * at cam, and the hit face itself. mode is PaintMode's ordinal: Enforce, Block, Erase, FuzzySkin,
 * Extruder1..16. The number of triangles whose state changed.
 */
JNIEXPORT jint JNICALL NATIVE(triangle_1selector_1select)(JNIEnv *env, jclass cls, jlong ptr,
        jdouble cx, jdouble cy, jdouble cz, jdouble ax, jdouble ay, jdouble az,
        jdouble bx, jdouble by, jdouble bz, jfloat radius, jint face, jint mode) {
    (void)cls;
    selector *s = get_sel(env, ptr);
    if (!s) return 0;
    unsigned char value = mode == 0 || mode == 3 ? MDL_PAINT_ENFORCER : mode == 1 ? MDL_PAINT_BLOCKER
                        : mode == 2 ? MDL_PAINT_NONE : (unsigned char)(MDL_PAINT_EXTRUDER + mode - 4);
    double a[3] = {ax, ay, az}, b[3] = {bx, by, bz}, cam[3] = {cx, cy, cz}, r = radius > 0 ? radius : 0;
    double len = sqrt((b[0] - a[0]) * (b[0] - a[0]) + (b[1] - a[1]) * (b[1] - a[1]) + (b[2] - a[2]) * (b[2] - a[2]));
    int steps = r > 0 ? (int)ceil(len / (r / 2)) : 1;
    if (steps < 1) steps = 1;
    if (steps > 1000) steps = 1000;
    int changed = 0;
    for (int k = 0; k < s->nf; k++) {
        double p[3][3], ctr[3] = {0, 0, 0};
        for (int v = 0; v < 3; v++)
            for (int i = 0; i < 3; i++) { p[v][i] = s->w[s->f[k * 3 + v] * 3 + i]; ctr[i] += p[v][i] / 3; }
        int hit = k == face;
        if (!hit) {
            double u[3], w[3], n[3];
            for (int i = 0; i < 3; i++) { u[i] = p[1][i] - p[0][i]; w[i] = p[2][i] - p[0][i]; }
            n[0] = u[1] * w[2] - u[2] * w[1]; n[1] = u[2] * w[0] - u[0] * w[2]; n[2] = u[0] * w[1] - u[1] * w[0];
            if (n[0] * (cam[0] - ctr[0]) + n[1] * (cam[1] - ctr[1]) + n[2] * (cam[2] - ctr[2]) <= 0) continue;
            double reach = 0, ab[3], ac[3]; /* quick reject: the stroke's box against the triangle's sphere */
            for (int v = 0; v < 3; v++) {
                double d = 0;
                for (int i = 0; i < 3; i++) d += (p[v][i] - ctr[i]) * (p[v][i] - ctr[i]);
                if (d > reach) reach = d;
            }
            reach = sqrt(reach) + r;
            int far = 0;
            for (int i = 0; i < 3; i++) {
                ab[i] = a[i] < b[i] ? a[i] : b[i]; ac[i] = a[i] < b[i] ? b[i] : a[i];
                far |= ctr[i] < ab[i] - reach || ctr[i] > ac[i] + reach;
            }
            if (far) continue;
            for (int t = 0; t <= steps && !hit; t++) {
                double q[3];
                for (int i = 0; i < 3; i++) q[i] = a[i] + (b[i] - a[i]) * t / steps;
                hit = point_tri_dist(q, p[0], p[1], p[2]) <= r;
            }
        }
        if (hit && s->state[k] != value) { s->state[k] = value; changed++; }
    }
    return changed;
}

/* world triangles (9 floats each) of the triangles in the state */
JNIEXPORT jfloatArray JNICALL NATIVE(triangle_1selector_1triangles)(JNIEnv *env, jclass cls, jlong ptr, jint state) {
    (void)cls;
    selector *s = get_sel(env, ptr);
    if (!s) return NULL;
    int n = 0;
    for (int k = 0; k < s->nf; k++) n += s->state[k] == state;
    jfloatArray arr = (*env)->NewFloatArray(env, n * 9);
    if (!arr) return NULL;
    jsize at = 0;
    for (int k = 0; k < s->nf; k++) {
        if (s->state[k] != state) continue;
        float t[9];
        for (int v = 0; v < 3; v++) memcpy(t + v * 3, s->w + s->f[k * 3 + v] * 3, sizeof(float) * 3);
        (*env)->SetFloatArrayRegion(env, arr, at, 9, t);
        at += 9;
    }
    return arr;
}

typedef struct { int a, b, face; } edge;
static int edge_cmp(const void *x, const void *y) {
    const edge *p = x, *q = y;
    if (p->a != q->a) return p->a < q->a ? -1 : 1;
    if (p->b != q->b) return p->b < q->b ? -1 : 1;
    return p->face - q->face;
}

/* line segments (6 floats each) where painted areas meet other states or the mesh ends */
JNIEXPORT jfloatArray JNICALL NATIVE(triangle_1selector_1contour)(JNIEnv *env, jclass cls, jlong ptr) {
    (void)cls;
    selector *s = get_sel(env, ptr);
    if (!s) return NULL;
    edge *e = malloc(sizeof *e * 3 * (size_t)(s->nf ? s->nf : 1));
    float *out = malloc(sizeof(float) * 18 * (size_t)(s->nf ? s->nf : 1));
    if (!e || !out) { free(e); free(out); ju_throw(env, "java/lang/OutOfMemoryError", "out of memory"); return NULL; }
    int ne = 0;
    for (int k = 0; k < s->nf; k++)
        for (int v = 0; v < 3; v++) {
            int x = s->f[k * 3 + v], y = s->f[k * 3 + (v + 1) % 3];
            e[ne++] = (edge){x < y ? x : y, x < y ? y : x, k};
        }
    qsort(e, (size_t)ne, sizeof *e, edge_cmp);
    size_t n = 0;
    for (int i = 0; i < ne; ) {
        int j = i + 1;
        while (j < ne && e[j].a == e[i].a && e[j].b == e[i].b) j++;
        int painted = 0, differ = j - i == 1;
        for (int k = i; k < j; k++) {
            painted |= s->state[e[k].face] != MDL_PAINT_NONE;
            differ |= s->state[e[k].face] != s->state[e[i].face];
        }
        if (painted && differ) {
            memcpy(out + n, s->w + e[i].a * 3, sizeof(float) * 3);
            memcpy(out + n + 3, s->w + e[i].b * 3, sizeof(float) * 3);
            n += 6;
        }
        i = j;
    }
    free(e);
    jfloatArray arr = (*env)->NewFloatArray(env, (jsize)n);
    if (arr && n) (*env)->SetFloatArrayRegion(env, arr, 0, (jsize)n, out);
    free(out);
    return arr;
}

JNIEXPORT jlong JNICALL NATIVE(triangle_1selector_1serialize)(JNIEnv *env, jclass cls, jlong ptr) {
    (void)cls;
    selector *s = get_sel(env, ptr);
    if (!s) return 0;
    splitting_data *d = malloc(sizeof *d);
    if (d && !(d->state = malloc((size_t)(s->nf ? s->nf : 1)))) { free(d); d = NULL; }
    if (!d) { ju_throw(env, "java/lang/OutOfMemoryError", "out of memory"); return 0; }
    d->nf = s->nf;
    memcpy(d->state, s->state, (size_t)s->nf);
    return JU_HANDLE(d);
}

JNIEXPORT void JNICALL NATIVE(triangle_1selector_1deserialize)(JNIEnv *env, jclass cls, jlong ptr, jlong data) {
    (void)cls;
    selector *s = get_sel(env, ptr);
    splitting_data *d = JU_PTR(data);
    if (!s) return;
    if (!d || d->nf != s->nf) { ju_throw(env, MDL_ERROR, "Paint data does not match the object"); return; }
    memcpy(s->state, d->state, (size_t)s->nf);
}

JNIEXPORT void JNICALL NATIVE(triangle_1splitting_1data_1release)(JNIEnv *env, jclass cls, jlong data) {
    (void)env; (void)cls;
    splitting_data *d = JU_PTR(data);
    if (d) { free(d->state); free(d); }
}

/* writes the states as object i's paint of the type (0 supports, 1 seam, 2 fuzzy skin) */
JNIEXPORT void JNICALL NATIVE(triangle_1selector_1apply)(JNIEnv *env, jclass cls, jlong ptr, jlong model, jint i, jint type) {
    (void)cls;
    selector *s = get_sel(env, ptr);
    mdl_model *m = JU_PTR(model);
    if (!s) return;
    if (!m || i < 0 || i >= m->n || type < 0 || type >= MDL_PAINT_TYPES) { ju_throw(env, MDL_ERROR, "No object %d to paint", (int)i); return; }
    mdl_object *o = m->obj[i];
    if (o->nf != s->nf) { ju_throw(env, MDL_ERROR, "Paint data does not match the object"); return; }
    int any = 0;
    for (int k = 0; k < s->nf; k++) any |= s->state[k] != MDL_PAINT_NONE;
    if (!any) { free(o->paint[type]); o->paint[type] = NULL; return; }
    if (!o->paint[type] && !(o->paint[type] = malloc((size_t)o->nf))) { ju_throw(env, "java/lang/OutOfMemoryError", "out of memory"); return; }
    memcpy(o->paint[type], s->state, (size_t)o->nf);
}
