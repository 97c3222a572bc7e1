/*
 * Part of the stand-in for the slicing engine's native library (libslic3r.so): a plain
 * replacement written for this project, not the real engine.
 *
 * Model objects for slic3r/Model.kt (Native.model_*): transforms, exact bounding boxes, copy,
 * delete, ensure-on-bed, arrange (shelf packing of the XY boxes), auto-orient (the resting
 * direction with the least overhang and the most contact) and flatten planes (coplanar face
 * groups that the whole mesh lies behind).
 */
#include <math.h>
#include "mdl.h"

/* ---- geometry helpers ---- */

static void mat_mul(const double A[9], const double B[9], double out[9]) {
    double r[9];
    for (int i = 0; i < 3; i++)
        for (int j = 0; j < 3; j++)
            r[i * 3 + j] = A[i * 3] * B[j] + A[i * 3 + 1] * B[3 + j] + A[i * 3 + 2] * B[6 + j];
    memcpy(out, r, sizeof r);
}

static double mat_det(const double A[9]) {
    return A[0] * (A[4] * A[8] - A[5] * A[7]) - A[1] * (A[3] * A[8] - A[5] * A[6]) + A[2] * (A[3] * A[7] - A[4] * A[6]);
}

static int mat_inv(const double A[9], double out[9]) {
    double d = mat_det(A);
    if (fabs(d) < 1e-18) return 0;
    out[0] = (A[4] * A[8] - A[5] * A[7]) / d; out[1] = (A[2] * A[7] - A[1] * A[8]) / d; out[2] = (A[1] * A[5] - A[2] * A[4]) / d;
    out[3] = (A[5] * A[6] - A[3] * A[8]) / d; out[4] = (A[0] * A[8] - A[2] * A[6]) / d; out[5] = (A[2] * A[3] - A[0] * A[5]) / d;
    out[6] = (A[3] * A[7] - A[4] * A[6]) / d; out[7] = (A[1] * A[6] - A[0] * A[7]) / d; out[8] = (A[0] * A[4] - A[1] * A[3]) / d;
    return 1;
}

/* rotation taking unit vector a onto unit vector b */
static void rot_between(const double a[3], const double b[3], double R[9]) {
    double v[3] = {a[1] * b[2] - a[2] * b[1], a[2] * b[0] - a[0] * b[2], a[0] * b[1] - a[1] * b[0]};
    double c = a[0] * b[0] + a[1] * b[1] + a[2] * b[2];
    if (c < -0.999999) { /* opposite: half turn about an axis perpendicular to a */
        double p[3] = {0, 0, 0};
        p[fabs(a[0]) < 0.9 ? 0 : 1] = 1;
        double ax[3] = {a[1] * p[2] - a[2] * p[1], a[2] * p[0] - a[0] * p[2], a[0] * p[1] - a[1] * p[0]};
        double l = sqrt(ax[0] * ax[0] + ax[1] * ax[1] + ax[2] * ax[2]);
        for (int i = 0; i < 3; i++) ax[i] /= l;
        for (int i = 0; i < 3; i++)
            for (int j = 0; j < 3; j++) R[i * 3 + j] = 2 * ax[i] * ax[j] - (i == j);
        return;
    }
    double K[9] = {0, -v[2], v[1], v[2], 0, -v[0], -v[1], v[0], 0}, K2[9];
    mat_mul(K, K, K2);
    for (int i = 0; i < 9; i++) R[i] = (i % 4 == 0) + K[i] + K2[i] / (1 + c);
}

static void tri_normal(const double *a, const double *b, const double *c, double n[3], double *area) {
    double u[3] = {b[0] - a[0], b[1] - a[1], b[2] - a[2]}, w[3] = {c[0] - a[0], c[1] - a[1], c[2] - a[2]};
    n[0] = u[1] * w[2] - u[2] * w[1]; n[1] = u[2] * w[0] - u[0] * w[2]; n[2] = u[0] * w[1] - u[1] * w[0];
    double l = sqrt(n[0] * n[0] + n[1] * n[1] + n[2] * n[2]);
    *area = l / 2;
    if (l > 0) for (int i = 0; i < 3; i++) n[i] /= l;
}

/* ---- objects ---- */

void mdl_world_vertex(const mdl_object *o, int j, double out[3]) {
    double d[3] = {o->v[j * 3] - o->P[0], o->v[j * 3 + 1] - o->P[1], o->v[j * 3 + 2] - o->P[2]};
    for (int i = 0; i < 3; i++) out[i] = o->T[i] + o->L[i * 3] * d[0] + o->L[i * 3 + 1] * d[1] + o->L[i * 3 + 2] * d[2];
}

/* all world vertices, nv * 3 doubles */
static double *world_vertices(const mdl_object *o) {
    double *w = malloc(sizeof(double) * 3 * (size_t)(o->nv ? o->nv : 1));
    if (w) for (int j = 0; j < o->nv; j++) mdl_world_vertex(o, j, w + j * 3);
    return w;
}

void mdl_bbox(mdl_object *o, double mn[3], double mx[3]) {
    if (!o->bb_valid) {
        for (int i = 0; i < 3; i++) { o->bb_min[i] = o->nv ? INFINITY : 0; o->bb_max[i] = o->nv ? -INFINITY : 0; }
        for (int j = 0; j < o->nv; j++) {
            double p[3];
            mdl_world_vertex(o, j, p);
            for (int i = 0; i < 3; i++) {
                if (p[i] < o->bb_min[i]) o->bb_min[i] = p[i];
                if (p[i] > o->bb_max[i]) o->bb_max[i] = p[i];
            }
        }
        o->bb_valid = 1;
    }
    memcpy(mn, o->bb_min, sizeof o->bb_min);
    memcpy(mx, o->bb_max, sizeof o->bb_max);
}

float *mdl_world_triangles(const mdl_object *o) {
    float *t = malloc(sizeof(float) * 9 * (size_t)(o->nf ? o->nf : 1));
    if (!t) return NULL;
    for (int k = 0; k < o->nf; k++)
        for (int c = 0; c < 3; c++) {
            double p[3];
            mdl_world_vertex(o, o->f[k * 3 + c], p);
            for (int i = 0; i < 3; i++) t[k * 9 + c * 3 + i] = (float)p[i];
        }
    return t;
}

void mdl_recenter(mdl_object *o) {
    double mn[3], mx[3], inv[9];
    o->bb_valid = 0;
    mdl_bbox(o, mn, mx);
    if (!mat_inv(o->L, inv)) return;
    double d[3] = {(mn[0] + mx[0]) / 2 - o->T[0], (mn[1] + mx[1]) / 2 - o->T[1], (mn[2] + mx[2]) / 2 - o->T[2]};
    for (int i = 0; i < 3; i++) {
        o->P[i] += inv[i * 3] * d[0] + inv[i * 3 + 1] * d[1] + inv[i * 3 + 2] * d[2];
        o->T[i] += d[i];
    }
}

void mdl_apply_rotation(mdl_object *o, const double R[9]) {
    mat_mul(R, o->L, o->L);
    mdl_recenter(o);
}

static void translate(mdl_object *o, double x, double y, double z) {
    o->T[0] += x; o->T[1] += y; o->T[2] += z;
    if (o->bb_valid) for (int i = 0; i < 3; i++) { double d = i == 0 ? x : i == 1 ? y : z; o->bb_min[i] += d; o->bb_max[i] += d; }
}

void mdl_object_free(mdl_object *o) {
    if (!o) return;
    free(o->name); free(o->v); free(o->f);
    for (int i = 0; i < MDL_PAINT_TYPES; i++) free(o->paint[i]);
    free(o);
}

static mdl_object *object_copy(const mdl_object *s) {
    mdl_object *o = calloc(1, sizeof *o);
    if (!o) return NULL;
    *o = *s;
    o->name = strdup(s->name ? s->name : "");
    o->v = malloc(sizeof(float) * 3 * (size_t)(s->nv ? s->nv : 1));
    o->f = malloc(sizeof(int) * 3 * (size_t)(s->nf ? s->nf : 1));
    int ok = o->name && o->v && o->f;
    for (int i = 0; i < MDL_PAINT_TYPES; i++) {
        o->paint[i] = s->paint[i] ? malloc((size_t)s->nf) : NULL;
        if (s->paint[i]) { if (o->paint[i]) memcpy(o->paint[i], s->paint[i], (size_t)s->nf); else ok = 0; }
    }
    if (!ok) { mdl_object_free(o); return NULL; }
    memcpy(o->v, s->v, sizeof(float) * 3 * (size_t)s->nv);
    memcpy(o->f, s->f, sizeof(int) * 3 * (size_t)s->nf);
    return o;
}

int mdl_add(mdl_model *m, mdl_object *o) {
    if (m->n == m->cap) {
        int cap = m->cap ? m->cap * 2 : 8;
        mdl_object **p = realloc(m->obj, sizeof *p * (size_t)cap);
        if (!p) return 0;
        m->obj = p; m->cap = cap;
    }
    m->obj[m->n++] = o;
    return 1;
}

static void ensure_on_bed(mdl_object *o) {
    double mn[3], mx[3];
    mdl_bbox(o, mn, mx);
    translate(o, 0, 0, -mn[2]);
}

/* ---- arrange: shelves of XY boxes, largest depth first, the block centred on the bed ---- */

static mdl_model *sort_model;
static int by_depth(const void *a, const void *b) {
    mdl_object *oa = sort_model->obj[*(const int *)a], *ob = sort_model->obj[*(const int *)b];
    double da = oa->bb_max[1] - oa->bb_min[1], db = ob->bb_max[1] - ob->bb_min[1];
    if (da != db) return da < db ? 1 : -1;
    return *(const int *)a - *(const int *)b;
}

static int arrange(mdl_model *m, double x0, double y0, double x1, double y1, double gap) {
    if (m->n == 0) return 0;
    int *order = malloc(sizeof(int) * (size_t)m->n);
    double *pos = malloc(sizeof(double) * 2 * (size_t)m->n);
    if (!order || !pos) { free(order); free(pos); return 0; }
    for (int i = 0; i < m->n; i++) {
        double mn[3], mx[3];
        mdl_bbox(m->obj[i], mn, mx);
        order[i] = i;
    }
    sort_model = m;
    qsort(order, (size_t)m->n, sizeof(int), by_depth);
    double W = x1 - x0, D = y1 - y0, cx = 0, rowY = 0, rowH = 0, usedW = 0;
    int ok = 1;
    for (int k = 0; k < m->n && ok; k++) {
        mdl_object *o = m->obj[order[k]];
        double w = o->bb_max[0] - o->bb_min[0], h = o->bb_max[1] - o->bb_min[1];
        if (cx > 0 && cx + w > W) { rowY += rowH + gap; cx = 0; rowH = 0; }
        if (w > W || rowY + h > D) ok = 0;
        pos[order[k] * 2] = cx; pos[order[k] * 2 + 1] = rowY;
        cx += w + gap;
        if (cx - gap > usedW) usedW = cx - gap;
        if (h > rowH) rowH = h;
    }
    if (ok) {
        double ox = x0 + (W - usedW) / 2, oy = y0 + (D - (rowY + rowH)) / 2;
        for (int i = 0; i < m->n; i++) {
            mdl_object *o = m->obj[i];
            translate(o, ox + pos[i * 2] - o->bb_min[0], oy + pos[i * 2 + 1] - o->bb_min[1], 0);
            ensure_on_bed(o);
        }
    }
    free(order); free(pos);
    return ok;
}

/* ---- face groups by plane (quantised normal and offset), largest area first ---- */

typedef struct { int q[4]; int face; } face_key;
typedef struct { double n[3], d, area; int first, count; } plane_group;

static int key_cmp(const void *a, const void *b) {
    const face_key *x = a, *y = b;
    for (int i = 0; i < 4; i++) if (x->q[i] != y->q[i]) return x->q[i] < y->q[i] ? -1 : 1;
    return x->face - y->face;
}
static int group_cmp(const void *a, const void *b) {
    const plane_group *x = a, *y = b;
    if (x->area != y->area) return x->area < y->area ? 1 : -1;
    return x->first - y->first;
}

/* groups faces of world vertices w; keys (sorted) and groups are returned; count or -1 */
static int plane_groups(const mdl_object *o, const double *w, double dstep, face_key **keys_out, plane_group **groups_out) {
    face_key *keys = malloc(sizeof *keys * (size_t)(o->nf ? o->nf : 1));
    plane_group *g = malloc(sizeof *g * (size_t)(o->nf ? o->nf : 1));
    if (!keys || !g) { free(keys); free(g); return -1; }
    for (int k = 0; k < o->nf; k++) {
        double n[3], a;
        const double *p = w + o->f[k * 3] * 3;
        tri_normal(p, w + o->f[k * 3 + 1] * 3, w + o->f[k * 3 + 2] * 3, n, &a);
        for (int i = 0; i < 3; i++) keys[k].q[i] = (int)lround(n[i] * 200);
        keys[k].q[3] = (int)lround((n[0] * p[0] + n[1] * p[1] + n[2] * p[2]) / dstep);
        keys[k].face = k;
    }
    qsort(keys, (size_t)o->nf, sizeof *keys, key_cmp);
    int ng = 0;
    for (int k = 0; k < o->nf; k++) {
        if (k == 0 || key_cmp(&(face_key){{keys[k].q[0], keys[k].q[1], keys[k].q[2], keys[k].q[3]}, 0},
                              &(face_key){{keys[k - 1].q[0], keys[k - 1].q[1], keys[k - 1].q[2], keys[k - 1].q[3]}, 0})) {
            memset(&g[ng], 0, sizeof g[ng]);
            g[ng].first = k;
            ng++;
        }
        plane_group *c = &g[ng - 1];
        double n[3], a;
        int f = keys[k].face;
        const double *p = w + o->f[f * 3] * 3;
        tri_normal(p, w + o->f[f * 3 + 1] * 3, w + o->f[f * 3 + 2] * 3, n, &a);
        for (int i = 0; i < 3; i++) c->n[i] += n[i] * a;
        c->d += (n[0] * p[0] + n[1] * p[1] + n[2] * p[2]) * a;
        c->area += a;
        c->count++;
    }
    for (int i = 0; i < ng; i++) {
        double l = sqrt(g[i].n[0] * g[i].n[0] + g[i].n[1] * g[i].n[1] + g[i].n[2] * g[i].n[2]);
        if (l > 0) for (int j = 0; j < 3; j++) g[i].n[j] /= l;
        if (g[i].area > 0) g[i].d /= g[i].area;
    }
    qsort(g, (size_t)ng, sizeof *g, group_cmp);
    *keys_out = keys; *groups_out = g;
    return ng;
}

/* ---- auto-orient: try the main face directions (and the axes) as "down" ---- */

static void auto_orient(mdl_object *o) {
    double *w = world_vertices(o);
    face_key *keys; plane_group *g;
    int ng = w ? plane_groups(o, w, 1e9, &keys, &g) : -1; /* offset ignored: directions only */
    if (ng < 0) { free(w); return; }
    int nc = (ng < 64 ? ng : 64) + 7;
    double (*cand)[3] = malloc(sizeof *cand * (size_t)nc);
    double *fa = malloc(sizeof(double) * 4 * (size_t)(o->nf ? o->nf : 1));
    if (!cand || !fa) { free(w); free(keys); free(g); free(cand); free(fa); return; }
    static const double axes[7][3] = {{0, 0, -1}, {0, 0, 1}, {1, 0, 0}, {-1, 0, 0}, {0, 1, 0}, {0, -1, 0}, {0, 0, -1}};
    for (int i = 0; i < 7; i++) memcpy(cand[i], axes[i], sizeof axes[i]); /* the current down first */
    for (int i = 7; i < nc; i++) memcpy(cand[i], g[i - 7].n, sizeof g[i].n);
    double total = 0;
    for (int k = 0; k < o->nf; k++) {
        tri_normal(w + o->f[k * 3] * 3, w + o->f[k * 3 + 1] * 3, w + o->f[k * 3 + 2] * 3, fa + k * 4, fa + k * 4 + 3);
        total += fa[k * 4 + 3];
    }
    double best = INFINITY;
    int bi = 0;
    for (int c = 0; c < nc; c++) {
        const double *d = cand[c];
        double low = -INFINITY, over = 0, contact = 0, eps = 1e-3;
        for (int j = 0; j < o->nv; j++) { double h = d[0] * w[j * 3] + d[1] * w[j * 3 + 1] + d[2] * w[j * 3 + 2]; if (h > low) low = h; }
        for (int k = 0; k < o->nf; k++) {
            const double *n = fa + k * 4;
            double down = d[0] * n[0] + d[1] * n[1] + d[2] * n[2];
            if (down <= 0.7071) continue;
            double top = -INFINITY; /* the face's lowest point, in "depth along d" */
            for (int v = 0; v < 3; v++) {
                const double *p = w + o->f[k * 3 + v] * 3;
                double h = d[0] * p[0] + d[1] * p[1] + d[2] * p[2];
                if (h > top) top = h;
            }
            double bottom = INFINITY;
            for (int v = 0; v < 3; v++) {
                const double *p = w + o->f[k * 3 + v] * 3;
                double h = d[0] * p[0] + d[1] * p[1] + d[2] * p[2];
                if (h < bottom) bottom = h;
            }
            if (down > 0.999 && bottom >= low - eps - 1e-6 * fabs(low)) contact += n[3];
            else over += n[3] * down;
        }
        double score = over - contact;
        if (score < best - 1e-9 * total) { best = score; bi = c; }
    }
    static const double down[3] = {0, 0, -1};
    double R[9];
    rot_between(cand[bi], down, R);
    mdl_apply_rotation(o, R);
    ensure_on_bed(o);
    free(w); free(keys); free(g); free(cand); free(fa);
}

/*
 * Flatten planes: face groups whose plane has the whole mesh behind it, largest first (at most
 * 24). Layout: count, then per plane nx ny nz area ntri and ntri * 9 world coordinates.
 */
static float *flatten_planes(mdl_object *o, size_t *len) {
    double mn[3], mx[3];
    mdl_bbox(o, mn, mx);
    double size = fmax(mx[0] - mn[0], fmax(mx[1] - mn[1], mx[2] - mn[2]));
    double tol = 0.01 + size * 1e-4;
    double *w = world_vertices(o);
    face_key *keys; plane_group *g;
    int ng = w ? plane_groups(o, w, tol * 2, &keys, &g) : -1;
    if (ng < 0) { free(w); return NULL; }
    int *pick = malloc(sizeof(int) * 24), np = 0;
    size_t n = 1;
    for (int i = 0; i < ng && i < 400 && np < 24 && pick; i++) {
        if (g[i].area < 1e-3 * size * size) break;
        int support = 1;
        for (int j = 0; j < o->nv && support; j++)
            if (g[i].n[0] * w[j * 3] + g[i].n[1] * w[j * 3 + 1] + g[i].n[2] * w[j * 3 + 2] > g[i].d + tol) support = 0;
        if (support) { pick[np++] = i; n += 5 + 9 * (size_t)g[i].count; }
    }
    float *out = pick ? malloc(sizeof(float) * n) : NULL;
    if (out) {
        size_t at = 0;
        out[at++] = (float)np;
        for (int k = 0; k < np; k++) {
            plane_group *c = &g[pick[k]];
            for (int i = 0; i < 3; i++) out[at++] = (float)c->n[i];
            out[at++] = (float)c->area;
            out[at++] = (float)c->count;
            for (int t = c->first; t < c->first + c->count; t++)
                for (int v = 0; v < 3; v++)
                    for (int i = 0; i < 3; i++) /* lifted a little off the surface */
                        out[at++] = (float)(w[o->f[keys[t].face * 3 + v] * 3 + i] + c->n[i] * 0.02);
        }
        *len = at;
    }
    free(w); free(keys); free(g); free(pick);
    return out;
}

/* ---- JNI ---- */

static mdl_object *get_obj(JNIEnv *env, jlong ptr, jint i) {
    mdl_model *m = JU_PTR(ptr);
    if (!m) { ju_throw(env, MDL_ERROR, "No model"); return NULL; }
    if (i < 0 || i >= m->n) { ju_throw(env, MDL_ERROR, "No object %d (the model has %d)", (int)i, m->n); return NULL; }
    return m->obj[i];
}

JNIEXPORT jlong JNICALL NATIVE(model_1new)(JNIEnv *env, jclass cls) {
    (void)cls;
    mdl_model *m = calloc(1, sizeof *m);
    if (!m) ju_throw(env, "java/lang/OutOfMemoryError", "out of memory");
    return JU_HANDLE(m);
}

JNIEXPORT void JNICALL NATIVE(model_1release)(JNIEnv *env, jclass cls, jlong ptr) {
    (void)env; (void)cls;
    mdl_model *m = JU_PTR(ptr);
    if (!m) return;
    for (int i = 0; i < m->n; i++) mdl_object_free(m->obj[i]);
    free(m->obj);
    free(m);
}

JNIEXPORT jint JNICALL NATIVE(model_1load)(JNIEnv *env, jclass cls, jlong ptr, jstring jpath) {
    (void)cls;
    mdl_model *m = JU_PTR(ptr);
    if (!m) { ju_throw(env, MDL_ERROR, "No model"); return 0; }
    char *path = ju_utf8(env, jpath), msg[512] = "";
    if (!path) return 0;
    int n = mdl_load_file(m, path, msg, sizeof msg);
    free(path);
    if (n < 0) ju_throw(env, MDL_ERROR, "%s", msg);
    for (int i = m->n - (n > 0 ? n : 0); i < m->n; i++) ensure_on_bed(m->obj[i]);
    return n;
}

JNIEXPORT jint JNICALL NATIVE(model_1objects_1count)(JNIEnv *env, jclass cls, jlong ptr) {
    (void)env; (void)cls;
    mdl_model *m = JU_PTR(ptr);
    return m ? m->n : 0;
}

/* translation, scale, bounding box min and max, left-handed (1/0), extruder */
JNIEXPORT jdoubleArray JNICALL NATIVE(model_1object_1info)(JNIEnv *env, jclass cls, jlong ptr, jint i) {
    (void)cls;
    mdl_object *o = get_obj(env, ptr, i);
    if (!o) return NULL;
    double r[14];
    memcpy(r, o->T, sizeof o->T);
    memcpy(r + 3, o->scale, sizeof o->scale);
    mdl_bbox(o, r + 6, r + 9);
    r[12] = mat_det(o->L) < 0;
    r[13] = o->extruder;
    jdoubleArray a = (*env)->NewDoubleArray(env, 14);
    if (a) (*env)->SetDoubleArrayRegion(env, a, 0, 14, r);
    return a;
}

static jfloatArray float_array(JNIEnv *env, float *data, size_t n) {
    if (!data) { ju_throw(env, "java/lang/OutOfMemoryError", "out of memory"); return NULL; }
    jfloatArray a = (*env)->NewFloatArray(env, (jsize)n);
    if (a && n) (*env)->SetFloatArrayRegion(env, a, 0, (jsize)n, data);
    free(data);
    return a;
}

JNIEXPORT jfloatArray JNICALL NATIVE(model_1object_1mesh)(JNIEnv *env, jclass cls, jlong ptr, jint i) {
    (void)cls;
    mdl_object *o = get_obj(env, ptr, i);
    return o ? float_array(env, mdl_world_triangles(o), (size_t)o->nf * 9) : NULL;
}

JNIEXPORT void JNICALL NATIVE(model_1translate)(JNIEnv *env, jclass cls, jlong ptr, jint i, jdouble x, jdouble y, jdouble z) {
    (void)cls;
    mdl_object *o = get_obj(env, ptr, i);
    if (o) translate(o, x, y, z);
}

/* rotation by angles in radians, R = Rx * Ry * Rz, about the object's centre */
JNIEXPORT void JNICALL NATIVE(model_1rotate)(JNIEnv *env, jclass cls, jlong ptr, jint i, jdouble x, jdouble y, jdouble z) {
    (void)cls;
    mdl_object *o = get_obj(env, ptr, i);
    if (!o) return;
    double cx = cos(x), sx = sin(x), cy = cos(y), sy = sin(y), cz = cos(z), sz = sin(z);
    double Rx[9] = {1, 0, 0, 0, cx, -sx, 0, sx, cx}, Ry[9] = {cy, 0, sy, 0, 1, 0, -sy, 0, cy};
    double Rz[9] = {cz, -sz, 0, sz, cz, 0, 0, 0, 1}, R[9];
    mat_mul(Rx, Ry, R);
    mat_mul(R, Rz, R);
    mdl_apply_rotation(o, R);
}

/* sets the scale factors (1 = as loaded) along the bed's axes about the centre, keeping the bottom */
JNIEXPORT void JNICALL NATIVE(model_1set_1scale)(JNIEnv *env, jclass cls, jlong ptr, jint i, jdouble x, jdouble y, jdouble z) {
    (void)cls;
    mdl_object *o = get_obj(env, ptr, i);
    if (!o) return;
    double s[3] = {x, y, z}, mn[3], mx[3];
    for (int k = 0; k < 3; k++)
        if (!(s[k] > 1e-6) || !isfinite(s[k])) { ju_throw(env, MDL_ERROR, "Invalid scale %g", s[k]); return; }
    mdl_bbox(o, mn, mx);
    double bottom = mn[2];
    for (int r = 0; r < 3; r++) {
        double f = s[r] / o->scale[r];
        for (int c = 0; c < 3; c++) o->L[r * 3 + c] *= f;
        o->scale[r] = s[r];
    }
    mdl_recenter(o);
    mdl_bbox(o, mn, mx);
    translate(o, 0, 0, bottom - mn[2]);
}

JNIEXPORT void JNICALL NATIVE(model_1set_1extruder)(JNIEnv *env, jclass cls, jlong ptr, jint i, jint e) {
    (void)cls;
    mdl_object *o = get_obj(env, ptr, i);
    if (o) o->extruder = e;
}

/* copies object i next to itself (+X by its width and 5 mm); the copy's index */
JNIEXPORT jint JNICALL NATIVE(model_1copy_1object)(JNIEnv *env, jclass cls, jlong ptr, jint i) {
    (void)cls;
    mdl_object *o = get_obj(env, ptr, i), *c;
    if (!o) return -1;
    mdl_model *m = JU_PTR(ptr);
    if (!(c = object_copy(o)) || !mdl_add(m, c)) {
        mdl_object_free(c);
        ju_throw(env, "java/lang/OutOfMemoryError", "out of memory");
        return -1;
    }
    double mn[3], mx[3];
    mdl_bbox(c, mn, mx);
    translate(c, mx[0] - mn[0] + 5, 0, 0);
    return m->n - 1;
}

JNIEXPORT void JNICALL NATIVE(model_1delete_1object)(JNIEnv *env, jclass cls, jlong ptr, jint i) {
    (void)cls;
    mdl_object *o = get_obj(env, ptr, i);
    if (!o) return;
    mdl_model *m = JU_PTR(ptr);
    mdl_object_free(o);
    memmove(m->obj + i, m->obj + i + 1, sizeof *m->obj * (size_t)(m->n - i - 1));
    m->n--;
}

/* i = -1: every object */
JNIEXPORT void JNICALL NATIVE(model_1ensure_1on_1bed)(JNIEnv *env, jclass cls, jlong ptr, jint i) {
    (void)cls;
    mdl_model *m = JU_PTR(ptr);
    if (i == -1 && m) { for (int k = 0; k < m->n; k++) ensure_on_bed(m->obj[k]); return; }
    mdl_object *o = get_obj(env, ptr, i);
    if (o) ensure_on_bed(o);
}

/* false (nothing moved) when the objects do not fit the rectangle or there are none */
JNIEXPORT jboolean JNICALL NATIVE(model_1arrange)(JNIEnv *env, jclass cls, jlong ptr, jdouble x0, jdouble y0,
                                                  jdouble x1, jdouble y1, jdouble gap) {
    (void)cls;
    mdl_model *m = JU_PTR(ptr);
    if (!m) { ju_throw(env, MDL_ERROR, "No model"); return JNI_FALSE; }
    return arrange(m, x0, y0, x1, y1, gap) ? JNI_TRUE : JNI_FALSE;
}

/* i = -1: every object */
JNIEXPORT void JNICALL NATIVE(model_1auto_1orient)(JNIEnv *env, jclass cls, jlong ptr, jint i) {
    (void)cls;
    mdl_model *m = JU_PTR(ptr);
    if (i == -1 && m) { for (int k = 0; k < m->n; k++) auto_orient(m->obj[k]); return; }
    mdl_object *o = get_obj(env, ptr, i);
    if (o) auto_orient(o);
}

JNIEXPORT jfloatArray JNICALL NATIVE(model_1flatten_1planes)(JNIEnv *env, jclass cls, jlong ptr, jint i) {
    (void)cls;
    mdl_object *o = get_obj(env, ptr, i);
    if (!o) return NULL;
    size_t n = 0;
    float *data = flatten_planes(o, &n);
    return float_array(env, data, n);
}

/* turns object i so that the world direction (x, y, z) points down */
JNIEXPORT void JNICALL NATIVE(model_1rotate_1down)(JNIEnv *env, jclass cls, jlong ptr, jint i, jdouble x, jdouble y, jdouble z) {
    (void)cls;
    mdl_object *o = get_obj(env, ptr, i);
    double l = sqrt(x * x + y * y + z * z), R[9];
    if (!o || !(l > 0)) return;
    double a[3] = {x / l, y / l, z / l}, down[3] = {0, 0, -1};
    rot_between(a, down, R);
    mdl_apply_rotation(o, R);
}

/* how many triangles of object i carry paint of the type (0 supports, 1 seam, 2 fuzzy skin) */
JNIEXPORT jint JNICALL NATIVE(model_1painted_1count)(JNIEnv *env, jclass cls, jlong ptr, jint i, jint type) {
    (void)cls;
    mdl_object *o = get_obj(env, ptr, i);
    if (!o || type < 0 || type >= MDL_PAINT_TYPES || !o->paint[type]) return 0;
    int n = 0;
    for (int k = 0; k < o->nf; k++) n += o->paint[type][k] != MDL_PAINT_NONE;
    return n;
}
