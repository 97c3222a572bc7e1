/*
 * Part of the stand-in for the slicing engine's native library (libslic3r.so): a plain
 * replacement written for this project, not the real engine.
 *
 * Slicing for GCodeProcessorResult.slice (Native.slice and Native.gcode_result_*): cuts the
 * model's objects (mdl.h) into layers (first_layer_height, then layer_height up to the top of
 * the highest object), walks each layer's outlines as perimeters, fills the inside with straight
 * lines (solid near the bottom and top, sparse by fill_density elsewhere), adds a skirt, and
 * writes it all as G-code between the config's start and end G-code, with a `;TYPE:` comment
 * before each role. Each move's time is estimated (speed, acceleration, jerk) and counted under
 * the role of its `;TYPE:` block, so the times per role add up to the total. No overhang,
 * bridge, support or gap handling: a plain slicer, enough for the app's jobs.
 * Failures (empty bed, object outside the print volume ...) throw Slic3rRuntimeError.
 */
#include <math.h>
#include <stdint.h>
#include <strings.h>
#include "jni_util.h"
#include "mdl.h"
#include "gcode_result.h"
#include "slice_config.h"

#define SLICE_ERROR "ru/quamevan/miratra/slic3r/Slic3rRuntimeError"

static const char *ROLE_NAMES[EXTRUSION_ROLES_COUNT] = {
    "None", "Perimeter", "External perimeter", "Overhang perimeter", "Internal infill", "Solid infill",
    "Top solid infill", "Ironing", "Bridge infill", "Gap fill", "Skirt/Brim", "Support material",
    "Support material interface", "Wipe tower", "Custom"};

/* ---- polygons ---- */

typedef struct { double x, y; } P2;
typedef struct { P2 *p; int n, cap; } Loop;
typedef struct { Loop *l; int n, cap; } Loops;
typedef struct { P2 a, b; } Seg;
typedef struct { Seg *s; int n, cap; } Segs;

static int grow(void **p, int *cap, int need, size_t size) {
    if (need <= *cap) return 1;
    int c = *cap ? *cap : 16;
    while (c < need) c *= 2;
    void *np = realloc(*p, (size_t)c * size);
    if (!np) return 0;
    *p = np; *cap = c;
    return 1;
}

static void loop_add(Loop *l, double x, double y) {
    if (grow((void **)&l->p, &l->cap, l->n + 1, sizeof(P2))) l->p[l->n++] = (P2){x, y};
}

static void loops_add(Loops *ls, Loop l) {
    if (grow((void **)&ls->l, &ls->cap, ls->n + 1, sizeof(Loop))) ls->l[ls->n++] = l;
    else free(l.p);
}

static void loops_free(Loops *ls) {
    for (int i = 0; i < ls->n; i++) free(ls->l[i].p);
    free(ls->l);
    ls->l = NULL; ls->n = ls->cap = 0;
}

static void segs_add(Segs *s, P2 a, P2 b) {
    if (grow((void **)&s->s, &s->cap, s->n + 1, sizeof(Seg))) s->s[s->n++] = (Seg){a, b};
}

/* Signed area, positive for counter-clockwise loops (outlines; holes are clockwise). */
static double loop_area(const Loop *l) {
    double a = 0;
    for (int i = 0, j = l->n - 1; i < l->n; j = i++) a += l->p[j].x * l->p[i].y - l->p[i].x * l->p[j].y;
    return a / 2;
}

static int inside_loop(const Loop *l, P2 q) {
    int in = 0;
    for (int i = 0, j = l->n - 1; i < l->n; j = i++) {
        P2 a = l->p[j], b = l->p[i];
        if ((a.y > q.y) != (b.y > q.y) && q.x < a.x + (q.y - a.y) * (b.x - a.x) / (b.y - a.y)) in = !in;
    }
    return in;
}

static double dist(P2 a, P2 b) { return hypot(a.x - b.x, a.y - b.y); }

/* Drops points closer than tol to the last kept one and points in line with their neighbours. */
static void loop_simplify(Loop *l, double tol) {
    int n = 0;
    for (int i = 0; i < l->n; i++)
        if (n == 0 || dist(l->p[n - 1], l->p[i]) > tol) l->p[n++] = l->p[i];
    while (n > 1 && dist(l->p[n - 1], l->p[0]) <= tol) n--;
    l->n = n;
    for (int pass = 0; pass < 2 && l->n > 3; pass++) {
        n = 0;
        for (int i = 0; i < l->n; i++) {
            P2 a = n ? l->p[n - 1] : l->p[l->n - 1], b = l->p[i], c = l->p[(i + 1) % l->n];
            double len = dist(a, c);
            double cross = (b.x - a.x) * (c.y - a.y) - (b.y - a.y) * (c.x - a.x);
            if (len > 0 && fabs(cross) / len < tol / 4 && (b.x - a.x) * (c.x - b.x) + (b.y - a.y) * (c.y - b.y) > 0) continue;
            l->p[n++] = b;
        }
        l->n = n;
    }
}

/* Offsets every loop by d to its left (into the material: outlines shrink, holes grow); drops
 * loops that collapse and holes left outside every outline. */
static void offset_loops(const Loops *in, double d, Loops *out) {
    Loops outer = {0}, holes = {0};
    for (int k = 0; k < in->n; k++) {
        const Loop *l = &in->l[k];
        if (l->n < 3) continue;
        Loop o = {0};
        for (int i = 0; i < l->n; i++) {
            P2 a = l->p[(i + l->n - 1) % l->n], b = l->p[i], c = l->p[(i + 1) % l->n];
            double l1 = dist(a, b), l2 = dist(b, c);
            if (l1 <= 0 || l2 <= 0) continue;
            P2 n1 = {-(b.y - a.y) / l1, (b.x - a.x) / l1}, n2 = {-(c.y - b.y) / l2, (c.x - b.x) / l2};
            double k1 = 1 + n1.x * n2.x + n1.y * n2.y;
            if (k1 < 0.25) k1 = 0.25; /* limits the miter at very sharp corners */
            loop_add(&o, b.x + (n1.x + n2.x) * d / k1, b.y + (n1.y + n2.y) * d / k1);
        }
        double a0 = loop_area(l), a1 = o.n >= 3 ? loop_area(&o) : 0;
        if (o.n >= 3 && a0 * a1 > 0 && fabs(a1) > d * d * 0.5 && (a0 < 0 || a1 < a0)) loops_add(a0 > 0 ? &outer : &holes, o);
        else free(o.p);
    }
    for (int i = 0; i < outer.n; i++) loops_add(out, outer.l[i]);
    for (int i = 0; i < holes.n; i++) {
        int in_outer = 0;
        for (int j = 0; j < outer.n; j++) in_outer ^= inside_loop(&outer.l[j], holes.l[i].p[0]);
        if (in_outer) loops_add(out, holes.l[i]);
        else free(holes.l[i].p);
    }
    free(outer.l);
    free(holes.l);
}

static int cmp_double(const void *a, const void *b) {
    double x = *(const double *)a, y = *(const double *)b;
    return x < y ? -1 : x > y;
}

/* Straight lines spacing apart at angle (radians) inside region (even-odd), on a grid fixed to
 * the bed so that layers line up. Every other line runs backwards. */
static void fill_lines(const Loops *region, double angle, double spacing, double min_len, Segs *out) {
    double c = cos(angle), s = sin(angle), ymin = INFINITY, ymax = -INFINITY;
    int edges = 0;
    for (int k = 0; k < region->n; k++)
        for (int i = 0; i < region->l[k].n; i++) {
            P2 p = region->l[k].p[i];
            double y = -p.x * s + p.y * c;
            ymin = fmin(ymin, y); ymax = fmax(ymax, y);
            edges++;
        }
    if (!edges || spacing <= 0) return;
    double *xs = malloc((size_t)edges * sizeof *xs);
    if (!xs) return;
    int line = 0;
    for (long j = (long)ceil(ymin / spacing); j * spacing <= ymax; j++) {
        double y = j * spacing + spacing * 1e-4;
        int nx = 0;
        for (int k = 0; k < region->n; k++) {
            const Loop *l = &region->l[k];
            for (int i = 0, m = l->n - 1; i < l->n; m = i++) {
                P2 a = l->p[m], b = l->p[i];
                double ax = a.x * c + a.y * s, ay = -a.x * s + a.y * c;
                double bx = b.x * c + b.y * s, by = -b.x * s + b.y * c;
                if ((ay > y) != (by > y)) xs[nx++] = ax + (y - ay) * (bx - ax) / (by - ay);
            }
        }
        qsort(xs, (size_t)nx, sizeof *xs, cmp_double);
        int any = 0;
        for (int i = 0; i + 1 < nx; i += 2) {
            if (xs[i + 1] - xs[i] < min_len) continue;
            P2 a = {xs[i] * c - y * s, xs[i] * s + y * c}, b = {xs[i + 1] * c - y * s, xs[i + 1] * s + y * c};
            if (line & 1) segs_add(out, b, a); else segs_add(out, a, b);
            any = 1;
        }
        line += any;
    }
    free(xs);
}

/* ---- objects and cutting ---- */

typedef struct {
    const mdl_object *o;
    double *v;            /* world vertices, 3 per vertex */
    float *tmin, *tmax;   /* z range per triangle */
    int *order;           /* usable triangles by tmin */
    size_t used, next;    /* how many; the next to become active */
    int *active;
    size_t nactive;
    int flip;             /* the placement mirrors, so triangles wind the other way */
    double min[3], max[3];
    int first_layer, last_layer;
} Obj;

typedef struct { float z; int t; } ZTri;
static int cmp_ztri(const void *a, const void *b) {
    const ZTri *x = a, *y = b;
    return x->z < y->z ? -1 : x->z > y->z ? 1 : x->t - y->t;
}

static void obj_free(Obj *ob) {
    free(ob->v); free(ob->tmin); free(ob->tmax); free(ob->order); free(ob->active);
    memset(ob, 0, sizeof *ob);
}

/* 0 when out of memory */
static int obj_init(Obj *ob, const mdl_object *o) {
    memset(ob, 0, sizeof *ob);
    ob->o = o;
    ob->first_layer = ob->last_layer = -1;
    size_t nt = o->nf > 0 ? (size_t)o->nf : 0, nv = o->nv > 0 ? (size_t)o->nv : 0;
    ob->v = malloc(nv * 3 * sizeof(double) + 1);
    ob->tmin = malloc(nt * sizeof(float) + 1);
    ob->tmax = malloc(nt * sizeof(float) + 1);
    ob->order = malloc(nt * sizeof(int) + 1);
    ob->active = malloc(nt * sizeof(int) + 1);
    if (!ob->v || !ob->tmin || !ob->tmax || !ob->order || !ob->active) return 0;
    for (int k = 0; k < 3; k++) { ob->min[k] = INFINITY; ob->max[k] = -INFINITY; }
    for (size_t i = 0; i < nv; i++) mdl_world_vertex(o, (int)i, ob->v + 3 * i);
    const double *m = o->L;
    double det = m[0] * (m[4] * m[8] - m[5] * m[7]) - m[1] * (m[3] * m[8] - m[5] * m[6]) + m[2] * (m[3] * m[7] - m[4] * m[6]);
    ob->flip = det < 0;
    for (size_t t = 0; t < nt; t++) {
        float lo = INFINITY, hi = -INFINITY;
        int ok = 1;
        for (int k = 0; k < 3 && ok; k++) {
            int vi = o->f[3 * t + k];
            if (vi < 0 || (size_t)vi >= nv) { ok = 0; break; }
            const double *p = ob->v + 3 * vi;
            lo = fminf(lo, (float)p[2]); hi = fmaxf(hi, (float)p[2]);
        }
        if (!ok) continue;
        for (int k = 0; k < 3; k++) {
            const double *p = ob->v + 3 * o->f[3 * t + k];
            for (int c = 0; c < 3; c++) { ob->min[c] = fmin(ob->min[c], p[c]); ob->max[c] = fmax(ob->max[c], p[c]); }
        }
        ob->tmin[t] = lo; ob->tmax[t] = hi;
        ob->order[ob->used++] = (int)t;
    }
    ZTri *zt = malloc(ob->used * sizeof *zt + 1);
    if (!zt) return 0;
    for (size_t i = 0; i < ob->used; i++) zt[i] = (ZTri){ob->tmin[ob->order[i]], ob->order[i]};
    qsort(zt, ob->used, sizeof *zt, cmp_ztri);
    for (size_t i = 0; i < ob->used; i++) ob->order[i] = zt[i].t;
    free(zt);
    return 1;
}

/* Where edge u-w crosses height z, computed the same way from either triangle of the edge. */
static P2 crossing(const double *u, const double *w, double z) {
    const double *lo = u[2] <= z ? u : w, *hi = u[2] <= z ? w : u;
    double t = (z - lo[2]) / (hi[2] - lo[2]);
    return (P2){lo[0] + (hi[0] - lo[0]) * t, lo[1] + (hi[1] - lo[1]) * t};
}

typedef struct { long long x, y; } Key;
static Key key_of(P2 p) { return (Key){llround(p.x * 1e5), llround(p.y * 1e5)}; }
static int key_eq(Key a, Key b) { return a.x == b.x && a.y == b.y; }
static size_t key_hash(Key k, size_t mask) {
    uint64_t h = (uint64_t)k.x * 0x9E3779B97F4A7C15ull ^ (uint64_t)k.y * 0xC2B2AE3D27D4EB4Full;
    return (size_t)(h ^ (h >> 29)) & mask;
}

/* The object's outlines at height z: counter-clockwise around material, clockwise around holes.
 * Heights must come in increasing order (triangles below are dropped for good). */
static void obj_cut(Obj *ob, double z, double tol, Loops *out) {
    while (ob->next < ob->used && ob->tmin[ob->order[ob->next]] <= z) ob->active[ob->nactive++] = ob->order[ob->next++];
    size_t k = 0;
    for (size_t i = 0; i < ob->nactive; i++)
        if (ob->tmax[ob->active[i]] >= z) ob->active[k++] = ob->active[i];
    ob->nactive = k;

    Segs segs = {0};
    for (size_t i = 0; i < ob->nactive; i++) {
        const int *ix = ob->o->f + 3 * ob->active[i];
        const double *p[3];
        int up[3], nup = 0;
        for (int c = 0; c < 3; c++) { p[c] = ob->v + 3 * ix[c]; up[c] = p[c][2] > z; nup += up[c]; }
        if (nup == 0 || nup == 3) continue;
        int lone = 0;
        for (int c = 0; c < 3; c++) if (up[c] == (nup == 1)) lone = c;
        int nx = (lone + 1) % 3, pv = (lone + 2) % 3;
        P2 a = crossing(p[lone], p[nx], z), b = crossing(p[pv], p[lone], z);
        if ((nup == 1) != ob->flip) segs_add(&segs, a, b); else segs_add(&segs, b, a);
    }
    int n = segs.n;
    if (!n) return;
    size_t hsize = 16;
    while (hsize < (size_t)n * 2) hsize *= 2;
    int *head = malloc(hsize * sizeof(int)), *nxt = malloc((size_t)n * sizeof(int));
    char *used = calloc((size_t)n, 1);
    if (!head || !nxt || !used) { free(head); free(nxt); free(used); free(segs.s); return; }
    for (size_t h = 0; h < hsize; h++) head[h] = -1;
    for (int i = 0; i < n; i++) {
        size_t h = key_hash(key_of(segs.s[i].a), hsize - 1);
        nxt[i] = head[h]; head[h] = i;
        if (key_eq(key_of(segs.s[i].a), key_of(segs.s[i].b))) used[i] = 1;
    }
    for (int i = 0; i < n; i++) {
        if (used[i]) continue;
        Loop l = {0};
        Key start = key_of(segs.s[i].a);
        int cur = i, closed = 0;
        for (;;) {
            used[cur] = 1;
            loop_add(&l, segs.s[cur].a.x, segs.s[cur].a.y);
            Key e = key_of(segs.s[cur].b);
            if (key_eq(e, start)) { closed = 1; break; }
            int j = head[key_hash(e, hsize - 1)];
            while (j >= 0 && (used[j] || !key_eq(key_of(segs.s[j].a), e))) j = nxt[j];
            if (j < 0) { closed = l.n > 2 && dist(segs.s[cur].b, segs.s[i].a) < 0.5; break; }
            cur = j;
        }
        if (closed) loop_simplify(&l, tol);
        if (closed && l.n >= 3 && fabs(loop_area(&l)) > tol * tol) loops_add(out, l);
        else free(l.p);
    }
    free(head); free(nxt); free(used); free(segs.s);
}

/* ---- G-code writer with the time estimate ---- */

typedef struct {
    FILE *f;
    GCodeResult *r;
    double x, y, z, e, feed;          /* position (z without z_offset), E, modal feedrate (mm/s; <0 unknown) */
    int rel_e, rel_xyz, role, retracted;
    unsigned layer;
    double z_offset, travel_speed, z_speed;
    double retract_len, retract_speed, deretract_speed, retract_lift, retract_before_travel;
    double accel, accel_travel, jerk, max_xy, max_z, max_e;
    double mm3_to_e;                   /* filament length per mm^3 */
} W;

static double move_time(double len, double v, double a, double jerk) {
    if (len <= 0 || v <= 0) return 0;
    if (a <= 0) return len / v;
    double vj = fmin(v, jerk);
    double ramps = (v * v - vj * vj) / a;
    if (len >= ramps) return (len - ramps) / v + 2 * (v - vj) / a;
    return 2 * (sqrt(vj * vj + a * len) - vj) / a;
}

static void w_time(W *w, double t) { w->r->time[w->role] += t; }

static void w_role(W *w, int role) {
    if (w->role == role) return;
    w->role = role;
    fprintf(w->f, ";TYPE:%s\n", ROLE_NAMES[role]);
}

static void w_record(W *w, double width, double height, double speed, int extrude) {
    GCodeResult *r = w->r;
    if (r->move_count == r->move_cap) {
        size_t cap = r->move_cap ? r->move_cap * 2 : 4096;
        GCodeMove *m = realloc(r->moves, cap * sizeof *m);
        if (!m) return;
        r->moves = m; r->move_cap = cap;
    }
    r->moves[r->move_count++] = (GCodeMove){(float)w->x, (float)w->y, (float)w->z, (float)width, (float)height,
                                            (float)speed, (unsigned char)w->role, (unsigned char)extrude, w->layer};
}

static void w_feed(W *w, double speed) {
    if (fabs(w->feed - speed) > 1e-6) fprintf(w->f, " F%.0f", speed * 60);
    w->feed = speed;
}

static void w_e(W *w, double de, double speed) {
    speed = fmin(speed, w->max_e);
    if (w->rel_e) fprintf(w->f, "G1 E%.5f", de);
    else fprintf(w->f, "G1 E%.5f", w->e += de);
    w_feed(w, speed);
    fputc('\n', w->f);
    w_time(w, fabs(de) / speed);
}

static void w_retract(W *w) {
    if (w->retracted || w->retract_len <= 0) return;
    w_e(w, -w->retract_len, w->retract_speed);
    w->retracted = 1;
}

static void w_z(W *w, double z) {
    fprintf(w->f, "G1 Z%.3f", z + w->z_offset);
    w_feed(w, w->z_speed);
    fputc('\n', w->f);
    w_time(w, fabs(z - w->z) / w->z_speed);
    w->z = z;
}

static void w_travel(W *w, double x, double y) {
    double len = hypot(x - w->x, y - w->y);
    if (len < 1e-4) return;
    int lift = 0;
    if (len > w->retract_before_travel) {
        w_retract(w);
        if (w->retracted && w->retract_lift > 0) {
            double z = w->z;
            w_z(w, z + w->retract_lift);
            w->z = z;
            lift = 1;
        }
    }
    double v = fmin(w->travel_speed, w->max_xy);
    fprintf(w->f, "G1 X%.3f Y%.3f", x, y);
    w_feed(w, v);
    fputc('\n', w->f);
    w_time(w, move_time(len, v, w->accel_travel, w->jerk));
    w->x = x; w->y = y;
    w_record(w, 0, 0, v, 0);
    if (lift) {
        double z = w->z;
        w->z += w->retract_lift;
        w_z(w, z);
    }
}

static void w_extrude(W *w, double x, double y, double width, double height, double speed) {
    double len = hypot(x - w->x, y - w->y);
    if (len < 1e-4) return;
    if (w->retracted) {
        w_e(w, w->retract_len, w->deretract_speed);
        w->retracted = 0;
    }
    double area = width > height ? (width - height) * height + M_PI * height * height / 4 : width * height;
    double de = len * area * w->mm3_to_e;
    double v = fmin(speed, w->max_xy);
    if (w->rel_e) fprintf(w->f, "G1 X%.3f Y%.3f E%.5f", x, y, de);
    else fprintf(w->f, "G1 X%.3f Y%.3f E%.5f", x, y, w->e += de);
    w_feed(w, v);
    fputc('\n', w->f);
    w_time(w, move_time(len, v, w->accel, w->jerk));
    w->r->filament_mm += de;
    w->x = x; w->y = y;
    w_record(w, width, height, v, 1);
}

/* Reads a word's number after letter c in a G-code line (comment already cut); 0 if absent. */
static int word(const char *line, char c, double *out) {
    for (const char *p = line; *p; p++) {
        if ((*p == c || *p == c + 32) && (p == line || p[-1] == ' ' || p[-1] == '\t')) {
            char *end;
            double d = strtod(p + 1, &end);
            if (end != p + 1) { *out = d; return 1; }
        }
    }
    return 0;
}

/* Writes custom G-code under ;TYPE:Custom, following its moves, dwells and modes for the estimate. */
static void w_custom(W *w, const char *text) {
    if (!text || !*text) return;
    w_role(w, ROLE_CUSTOM);
    const char *p = text;
    while (*p) {
        const char *eol = strchr(p, '\n');
        size_t n = eol ? (size_t)(eol - p) : strlen(p);
        fwrite(p, 1, n, w->f);
        fputc('\n', w->f);
        char line[512];
        size_t m = n < sizeof line - 1 ? n : sizeof line - 1;
        memcpy(line, p, m);
        line[m] = 0;
        char *semi = strchr(line, ';');
        if (semi) *semi = 0;
        char *s = line;
        while (*s == ' ' || *s == '\t') s++;
        char letter = (char)(*s & ~32);
        char *end;
        long code = (letter == 'G' || letter == 'M') ? strtol(s + 1, &end, 10) : -1;
        double v, nx = w->x, ny = w->y, nz = w->z;
        if (letter == 'G' && (code == 0 || code == 1)) {
            if (word(s, 'F', &v) && v > 0) w->feed = v / 60;
            if (word(s, 'X', &v)) nx = w->rel_xyz ? w->x + v : v;
            if (word(s, 'Y', &v)) ny = w->rel_xyz ? w->y + v : v;
            if (word(s, 'Z', &v)) nz = w->rel_xyz ? w->z + v : v - w->z_offset;
            double de = 0;
            if (word(s, 'E', &v)) { de = w->rel_e ? v : v - w->e; if (!w->rel_e) w->e = v; }
            double len = sqrt((nx - w->x) * (nx - w->x) + (ny - w->y) * (ny - w->y) + (nz - w->z) * (nz - w->z));
            double speed = w->feed > 0 ? w->feed : w->travel_speed;
            if (len > 0) w_time(w, move_time(len, fmin(speed, nz != w->z ? w->max_z : w->max_xy), de != 0 ? w->accel : w->accel_travel, w->jerk));
            else if (de != 0) w_time(w, fabs(de) / fmin(speed, w->max_e));
            if (de > 0) w->r->filament_mm += de;
            w->x = nx; w->y = ny; w->z = nz;
        } else if (letter == 'G' && code == 92) {
            if (word(s, 'E', &v)) w->e = v;
            if (word(s, 'X', &v)) w->x = v;
            if (word(s, 'Y', &v)) w->y = v;
            if (word(s, 'Z', &v)) w->z = v;
        } else if (letter == 'G' && code == 4) {
            if (word(s, 'S', &v)) w_time(w, v);
            else if (word(s, 'P', &v)) w_time(w, v / 1000);
        } else if (letter == 'G' && code == 28) {
            int any = word(s, 'X', &v) | word(s, 'Y', &v) | word(s, 'Z', &v);
            if (!any || strpbrk(s + 3, "Xx")) w->x = 0;
            if (!any || strpbrk(s + 3, "Yy")) w->y = 0;
            if (!any || strpbrk(s + 3, "Zz")) w->z = 0;
        } else if (letter == 'G' && (code == 90 || code == 91)) {
            w->rel_xyz = code == 91;
        } else if (letter == 'M' && (code == 82 || code == 83)) {
            w->rel_e = code == 83;
        }
        p += n;
        if (*p == '\n') p++;
    }
}

/* ---- settings ---- */

typedef struct {
    double nozzle, layer_height, first_layer_height;
    double w_ext, w_per, w_inf, w_solid, w_top, w_first, w_skirt;
    int perimeters, top_layers, bottom_layers, skirts, skirt_height;
    double density, fill_angle, skirt_distance;
    double v_per, v_ext, v_inf, v_solid, v_top, first_speed, first_factor;
    double bed_min[2], bed_max[2], max_height;
} S;

static double width_of(const Config *c, const char *key, double nozzle, double factor) {
    double w = cfg_num_pct(c, key, nozzle, 0);
    if (w <= 0) w = cfg_num_pct(c, "extrusion_width", nozzle, 0);
    return w > 0 ? w : nozzle * factor;
}

static double positive(double v, double def) { return v > 0 ? v : def; }

static void read_settings(const Config *c, S *s, W *w) {
    s->nozzle = positive(cfg_num(c, "nozzle_diameter", 0, 0.4), 0.4);
    s->layer_height = cfg_num(c, "layer_height", 0, 0.2);
    s->first_layer_height = positive(cfg_num_pct(c, "first_layer_height", s->layer_height, s->layer_height), s->layer_height);
    s->w_ext = width_of(c, "external_perimeter_extrusion_width", s->nozzle, 1.05);
    s->w_per = width_of(c, "perimeter_extrusion_width", s->nozzle, 1.125);
    s->w_inf = width_of(c, "infill_extrusion_width", s->nozzle, 1.125);
    s->w_solid = width_of(c, "solid_infill_extrusion_width", s->nozzle, 1.125);
    s->w_top = width_of(c, "top_infill_extrusion_width", s->nozzle, 1.125);
    s->w_first = cfg_num_pct(c, "first_layer_extrusion_width", s->nozzle, 0);
    s->w_skirt = s->w_first > 0 ? s->w_first : s->w_per;
    s->perimeters = (int)cfg_num(c, "perimeters", 0, 2);
    s->top_layers = (int)cfg_num(c, "top_solid_layers", 0, 3);
    s->bottom_layers = (int)cfg_num(c, "bottom_solid_layers", 0, 3);
    s->density = cfg_num_pct(c, "fill_density", 1, 0.2);
    if (s->density > 1) s->density = s->density > 1.5 ? s->density / 100 : 1; /* "20" written without % */
    s->fill_angle = cfg_num(c, "fill_angle", 0, 45) * M_PI / 180;
    s->skirts = (int)cfg_num(c, "skirts", 0, 1);
    s->skirt_height = (int)cfg_num(c, "skirt_height", 0, 1);
    s->skirt_distance = cfg_num(c, "skirt_distance", 0, 6);
    s->v_per = positive(cfg_num(c, "perimeter_speed", 0, 45), 45);
    s->v_ext = positive(cfg_num_pct(c, "external_perimeter_speed", s->v_per, s->v_per), s->v_per);
    s->v_inf = positive(cfg_num(c, "infill_speed", 0, 80), 80);
    s->v_solid = positive(cfg_num_pct(c, "solid_infill_speed", s->v_inf, s->v_inf), s->v_inf);
    s->v_top = positive(cfg_num_pct(c, "top_solid_infill_speed", s->v_solid, s->v_solid), s->v_solid);
    const char *fs = cfg_get(c, "first_layer_speed");
    s->first_factor = fs && strchr(fs, '%') ? cfg_num_pct(c, "first_layer_speed", 1, 1) : 0;
    s->first_speed = s->first_factor > 0 ? 0 : cfg_num(c, "first_layer_speed", 0, 0);
    s->max_height = cfg_num(c, "max_print_height", 0, 200);

    s->bed_min[0] = s->bed_min[1] = INFINITY;
    s->bed_max[0] = s->bed_max[1] = -INFINITY;
    const char *bed = cfg_get(c, "bed_shape");
    for (const char *p = bed; p && *p;) {
        char *end;
        double x = strtod(p, &end);
        if (end == p || (*end != 'x' && *end != 'X')) break;
        const char *q = end + 1;
        double y = strtod(q, &end);
        if (end == q) break;
        s->bed_min[0] = fmin(s->bed_min[0], x); s->bed_max[0] = fmax(s->bed_max[0], x);
        s->bed_min[1] = fmin(s->bed_min[1], y); s->bed_max[1] = fmax(s->bed_max[1], y);
        p = strchr(end, ',');
        if (p) p++;
    }
    if (!(s->bed_max[0] > s->bed_min[0] && s->bed_max[1] > s->bed_min[1])) {
        s->bed_min[0] = s->bed_min[1] = 0;
        s->bed_max[0] = s->bed_max[1] = 200;
    }

    int ignore = cfg_get(c, "machine_limits_usage") && strcmp(cfg_get(c, "machine_limits_usage"), "ignore") == 0;
    w->z_offset = cfg_num(c, "z_offset", 0, 0);
    w->rel_e = cfg_num(c, "use_relative_e_distances", 0, 0) != 0;
    w->travel_speed = positive(cfg_num(c, "travel_speed", 0, 130), 130);
    double zmax = ignore ? 0 : cfg_num(c, "machine_max_feedrate_z", 0, 12);
    w->z_speed = positive(cfg_num(c, "travel_speed_z", 0, 0), w->travel_speed);
    if (zmax > 0) w->z_speed = fmin(w->z_speed, zmax);
    w->retract_len = cfg_num(c, "retract_length", 0, 1);
    w->retract_speed = positive(cfg_num(c, "retract_speed", 0, 35), 35);
    w->deretract_speed = positive(cfg_num(c, "deretract_speed", 0, 0), w->retract_speed);
    w->retract_lift = cfg_num(c, "retract_lift", 0, 0);
    w->retract_before_travel = cfg_num(c, "retract_before_travel", 0, 2);
    w->accel = ignore ? 0 : positive(cfg_num(c, "machine_max_acceleration_extruding", 0, 1000), 1000);
    w->accel_travel = ignore ? 0 : positive(cfg_num(c, "machine_max_acceleration_travel", 0, 0), w->accel);
    w->jerk = positive(cfg_num(c, "machine_max_jerk_x", 0, 10), 10);
    w->max_xy = ignore ? INFINITY : positive(fmin(cfg_num(c, "machine_max_feedrate_x", 0, INFINITY), cfg_num(c, "machine_max_feedrate_y", 0, INFINITY)), INFINITY);
    w->max_z = ignore ? INFINITY : positive(zmax, INFINITY);
    w->max_e = ignore ? INFINITY : positive(cfg_num(c, "machine_max_feedrate_e", 0, INFINITY), INFINITY);
    double fd = positive(cfg_num(c, "filament_diameter", 0, 1.75), 1.75);
    w->mm3_to_e = positive(cfg_num(c, "extrusion_multiplier", 0, 1), 1) / (M_PI * fd * fd / 4);
}

/* ---- slicing ---- */

typedef struct {
    JNIEnv *env;
    jobject listener;
    jmethodID method;
    float last;
    int aborted;
} Progress;

static void progress(Progress *pg, float f, const char *msg) {
    if (!pg->listener || !pg->method || pg->aborted) return;
    if (f < 1 && f - pg->last < 0.01f && f > pg->last) return;
    pg->last = f;
    JNIEnv *env = pg->env;
    jstring s = ju_string(env, msg, strlen(msg));
    if (s) (*env)->CallVoidMethod(env, pg->listener, pg->method, (jfloat)f, s);
    if (s) (*env)->DeleteLocalRef(env, s);
    if ((*env)->ExceptionCheck(env)) pg->aborted = 1;
}

static void set_num(Config *c, const char *key, double v) {
    char buf[64];
    if (fabs(v - round(v)) < 1e-9) snprintf(buf, sizeof buf, "%.0f", v);
    else snprintf(buf, sizeof buf, "%.3f", v);
    cfg_set(c, key, buf);
}

static void set_pair(Config *c, const char *key, double a, double b) {
    char buf[96];
    snprintf(buf, sizeof buf, "%.3f,%.3f", a, b);
    cfg_set(c, key, buf);
}

static void custom(W *w, const Config *cfg, const Config *vars, const char *key) {
    char *t = cfg_text(cfg, key);
    if (!t) return;
    char *x = tpl_expand(t, vars, cfg);
    w_custom(w, x);
    free(x);
    free(t);
}

/* "1h 2m 3s" (sep " ") or "1h2m3s" (sep "") */
static void format_time(double t, const char *sep, char *buf, size_t n) {
    long s = lround(t);
    if (s >= 86400) snprintf(buf, n, "%ldd%s%ldh%s%ldm%s%lds", s / 86400, sep, s / 3600 % 24, sep, s / 60 % 60, sep, s % 60);
    else if (s >= 3600) snprintf(buf, n, "%ldh%s%ldm%s%lds", s / 3600, sep, s / 60 % 60, sep, s % 60);
    else if (s >= 60) snprintf(buf, n, "%ldm%s%lds", s / 60, sep, s % 60);
    else snprintf(buf, n, "%lds", s);
}

/* Walks a loop from its point nearest to the writer's position, back to that point. */
static void print_loop(W *w, const Loop *l, double width, double height, double speed) {
    int best = 0;
    double bd = INFINITY;
    for (int i = 0; i < l->n; i++) {
        double d = hypot(l->p[i].x - w->x, l->p[i].y - w->y);
        if (d < bd) { bd = d; best = i; }
    }
    w_travel(w, l->p[best].x, l->p[best].y);
    for (int i = 1; i <= l->n; i++) {
        P2 p = l->p[(best + i) % l->n];
        w_extrude(w, p.x, p.y, width, height, speed);
    }
}

/* Prints lines, each next one the nearest by either end (in bed order when there are many). */
static void print_lines(W *w, Segs *s, double width, double height, double speed) {
    int n = s->n;
    for (int i = 0; i < n; i++) {
        if (n <= 2000) {
            int best = i, rev = 0;
            double bd = INFINITY;
            for (int j = i; j < n; j++) {
                double da = hypot(s->s[j].a.x - w->x, s->s[j].a.y - w->y);
                double db = hypot(s->s[j].b.x - w->x, s->s[j].b.y - w->y);
                if (da < bd) { bd = da; best = j; rev = 0; }
                if (db < bd) { bd = db; best = j; rev = 1; }
            }
            Seg t = s->s[i]; s->s[i] = s->s[best]; s->s[best] = t;
            if (rev) { P2 a = s->s[i].a; s->s[i].a = s->s[i].b; s->s[i].b = a; }
        }
        w_travel(w, s->s[i].a.x, s->s[i].a.y);
        w_extrude(w, s->s[i].b.x, s->s[i].b.y, width, height, speed);
    }
}

static const char *base_name(const char *name, char *buf, size_t n) {
    const char *b = name && *name ? name : "model";
    const char *slash = strrchr(b, '/');
    if (slash && slash[1]) b = slash + 1;
    snprintf(buf, n, "%s", b);
    char *dot = strrchr(buf, '.');
    if (dot && dot != buf && (!strcasecmp(dot, ".stl") || !strcasecmp(dot, ".3mf") || !strcasecmp(dot, ".obj") || !strcasecmp(dot, ".amf")))
        *dot = 0;
    return buf;
}

/* Slices m into a G-code file at path and fills r. 0 on success; otherwise err holds the reason
 * (or the listener's exception is pending). */
static int run_slice(Progress *pg, const mdl_model *m, const char *config_text, const char *path, GCodeResult *r,
                     char *err, size_t errn) {
    Config cfg = {0}, vars = {0};
    S s;
    W w;
    memset(&s, 0, sizeof s);
    memset(&w, 0, sizeof w);
    cfg_parse(&cfg, config_text);
    read_settings(&cfg, &s, &w);
    int rc = 1;
    Obj *objs = NULL;
    size_t nobj = 0;
    FILE *f = NULL;

    size_t with_mesh = 0;
    for (int i = 0; m && i < m->n; i++)
        if (m->obj[i] && m->obj[i]->nf > 0) with_mesh++;
    if (!with_mesh) { snprintf(err, errn, "There is nothing to slice: the bed is empty."); goto done; }
    if (s.layer_height <= 0) { snprintf(err, errn, "Invalid layer height: %g", s.layer_height); goto done; }

    progress(pg, 0, "Processing objects");
    objs = calloc(with_mesh, sizeof *objs);
    if (!objs) { snprintf(err, errn, "Out of memory"); goto done; }
    double top = 0, bb_min[2] = {INFINITY, INFINITY}, bb_max[2] = {-INFINITY, -INFINITY};
    const double eps = 0.01;
    for (int i = 0; i < m->n; i++) {
        const mdl_object *o = m->obj[i];
        if (!o || o->nf <= 0) continue;
        Obj *ob = &objs[nobj++];
        if (!obj_init(ob, o)) { snprintf(err, errn, "Out of memory"); goto done; }
        if (!ob->used) { nobj--; obj_free(ob); continue; }
        if (ob->min[0] < s.bed_min[0] - eps || ob->max[0] > s.bed_max[0] + eps || ob->min[1] < s.bed_min[1] - eps ||
            ob->max[1] > s.bed_max[1] + eps || ob->max[2] <= eps || (s.max_height > 0 && ob->max[2] > s.max_height + eps)) {
            snprintf(err, errn, "Object \"%s\" is outside the print volume.", o->name ? o->name : "");
            goto done;
        }
        top = fmax(top, ob->max[2]);
        for (int k = 0; k < 2; k++) { bb_min[k] = fmin(bb_min[k], ob->min[k]); bb_max[k] = fmax(bb_max[k], ob->max[k]); }
    }
    if (!nobj) { snprintf(err, errn, "There is nothing to slice: the bed is empty."); goto done; }

    /* layers: first_layer_height, then layer_height while the layer's middle is below the highest
     * top; the last one ends at that top (its height between half and one and a half layers) */
    size_t nl = 1;
    while (s.first_layer_height + (double)nl * s.layer_height - s.layer_height / 2 < top - 1e-9) nl++;
    if (nl > 200000) { snprintf(err, errn, "Too many layers (%zu)", nl); goto done; }
    r->layer_z = malloc(nl * sizeof(float));
    double *lz = malloc(nl * sizeof(double));
    if (!lz || !r->layer_z) { free(lz); snprintf(err, errn, "Out of memory"); goto done; }
    for (size_t i = 0; i < nl; i++) lz[i] = s.first_layer_height + (double)i * s.layer_height;
    if (nl > 1) lz[nl - 1] = top;
    for (size_t i = 0; i < nl; i++) r->layer_z[i] = (float)lz[i];
    r->layer_count = nl;
    for (size_t k = 0; k < nobj; k++) {
        Obj *ob = &objs[k];
        for (size_t i = 0; i < nl; i++) {
            double mid = (lz[i] + (i ? lz[i - 1] : 0)) / 2;
            if (mid > ob->min[2] && mid < ob->max[2]) {
                if (ob->first_layer < 0) ob->first_layer = (int)i;
                ob->last_layer = (int)i;
            }
        }
    }

    f = fopen(path, "w");
    if (!f) { free(lz); snprintf(err, errn, "Cannot write the G-code file %s", path); goto done; }
    setvbuf(f, NULL, _IOFBF, 1 << 20);
    w.f = f;
    w.r = r;
    w.role = -1;
    w.feed = -1;

    /* template variables */
    char name_base[256];
    base_name(objs[0].o->name, name_base, sizeof name_base);
    cfg_set(&vars, "input_filename_base", name_base);
    char input_name[300];
    snprintf(input_name, sizeof input_name, "%s.gcode", name_base);
    cfg_set(&vars, "input_filename", input_name);
    set_pair(&vars, "print_bed_min", s.bed_min[0], s.bed_min[1]);
    set_pair(&vars, "print_bed_max", s.bed_max[0], s.bed_max[1]);
    set_pair(&vars, "print_bed_size", s.bed_max[0] - s.bed_min[0], s.bed_max[1] - s.bed_min[1]);
    set_pair(&vars, "first_layer_print_min", bb_min[0], bb_min[1]);
    set_pair(&vars, "first_layer_print_max", bb_max[0], bb_max[1]);
    set_pair(&vars, "first_layer_print_size", bb_max[0] - bb_min[0], bb_max[1] - bb_min[1]);
    set_num(&vars, "total_layer_count", (double)nl);
    set_num(&vars, "max_layer_z", lz[nl - 1]);
    set_num(&vars, "layer_num", 0);
    set_num(&vars, "layer_z", lz[0]);
    set_num(&vars, "current_extruder", 0);
    set_num(&vars, "initial_extruder", 0);
    set_num(&vars, "initial_tool", 0);
    set_num(&vars, "has_wipe_tower", 0);
    set_num(&vars, "is_extruder_used", 1);
    set_num(&vars, "current_object_idx", 0);

    fprintf(f, "; G-code written by the MiraTra slicing stand-in\n");
    fprintf(f, "; layer_height = %.3f\n; first_layer_height = %.3f\n; layers = %zu\n\n", s.layer_height, s.first_layer_height, nl);

    /* start */
    w_role(&w, ROLE_CUSTOM);
    char *start = cfg_text(&cfg, "start_gcode");
    double bed_t = cfg_num(&cfg, "first_layer_bed_temperature", 0, cfg_num(&cfg, "bed_temperature", 0, 0));
    double hot_t = cfg_num(&cfg, "first_layer_temperature", 0, cfg_num(&cfg, "temperature", 0, 0));
    if (bed_t > 0 && !(start && (strstr(start, "M190") || strstr(start, "M140")))) fprintf(f, "M190 S%.0f ; bed temperature\n", bed_t);
    if (hot_t > 0 && !(start && (strstr(start, "M109") || strstr(start, "M104")))) fprintf(f, "M109 S%.0f ; nozzle temperature\n", hot_t);
    free(start);
    custom(&w, &cfg, &vars, "start_gcode");
    fprintf(f, "G21 ; millimetres\nG90 ; absolute coordinates\n%s ; %s extrusion\nG92 E0\n",
            w.rel_e ? "M83" : "M82", w.rel_e ? "relative" : "absolute");
    w.rel_xyz = 0;
    w.e = 0;
    w.rel_e = cfg_num(&cfg, "use_relative_e_distances", 0, 0) != 0;

    double fan = cfg_num(&cfg, "max_fan_speed", 0, 100);
    int fan_layer = (int)cfg_num(&cfg, "disable_fan_first_layers", 0, 1);
    int cooling = cfg_num(&cfg, "cooling", 0, 1) != 0 || cfg_num(&cfg, "fan_always_on", 0, 0) != 0;

    for (size_t li = 0; li < nl && !pg->aborted; li++) {
        double h = lz[li] - (li ? lz[li - 1] : 0);
        double zc = lz[li] - h / 2;
        int first = li == 0;
        w.layer = (unsigned)li;
        set_num(&vars, "layer_num", (double)li);
        set_num(&vars, "layer_z", lz[li]);
        custom(&w, &cfg, &vars, "before_layer_gcode");
        fprintf(f, ";LAYER_CHANGE\n;Z:%.3f\n;HEIGHT:%.3f\n", lz[li], h);
        w_retract(&w);
        w_z(&w, lz[li]);
        custom(&w, &cfg, &vars, "layer_gcode");
        if (!w.rel_e) { fprintf(f, "G92 E0\n"); w.e = 0; }
        if (li == 1) {
            double t = cfg_num(&cfg, "temperature", 0, 0), b = cfg_num(&cfg, "bed_temperature", 0, 0);
            if (t > 0 && t != hot_t) fprintf(f, "M104 S%.0f\n", t);
            if (b > 0 && b != bed_t) fprintf(f, "M140 S%.0f\n", b);
        }
        if (cooling && fan > 0 && (int)li == fan_layer) fprintf(f, "M106 S%.0f\n", fmin(255, fan * 2.55));

        double sf = first ? (s.first_factor > 0 ? s.first_factor : 1) : 1;
        #define SPEED(v) (first && s.first_speed > 0 ? s.first_speed : (v) * sf)
        #define WIDTH(v) (first && s.w_first > 0 ? s.w_first : (v))

        if (s.skirts > 0 && (int)li < s.skirt_height) {
            w_role(&w, ROLE_SKIRT);
            for (int k = s.skirts - 1; k >= 0; k--) {
                double d = s.skirt_distance + s.w_skirt / 2 + k * s.w_skirt;
                Loop l = {0};
                loop_add(&l, bb_min[0] - d, bb_min[1] - d);
                loop_add(&l, bb_max[0] + d, bb_min[1] - d);
                loop_add(&l, bb_max[0] + d, bb_max[1] + d);
                loop_add(&l, bb_min[0] - d, bb_max[1] + d);
                print_loop(&w, &l, s.w_skirt, h, SPEED(s.v_per));
                free(l.p);
            }
        }

        for (size_t k = 0; k < nobj; k++) {
            Obj *ob = &objs[k];
            if ((int)li < ob->first_layer || (int)li > ob->last_layer) continue;
            Loops outline = {0};
            obj_cut(ob, zc, 0.01, &outline);
            if (!outline.n) continue;
            double w_ext = WIDTH(s.w_ext), w_per = WIDTH(s.w_per);
            /* perimeters, inner first */
            double inset = w_ext / 2;
            double insets[64];
            int np = s.perimeters < 0 ? 0 : s.perimeters > 64 ? 64 : s.perimeters;
            for (int p = 0; p < np; p++) {
                insets[p] = inset;
                inset += p == 0 ? (w_ext + w_per) / 2 : w_per;
            }
            for (int p = np - 1; p >= 0; p--) {
                Loops ring = {0};
                offset_loops(&outline, insets[p], &ring);
                if (ring.n) w_role(&w, p == 0 ? ROLE_EXTERNAL_PERIMETER : ROLE_PERIMETER);
                for (int i = 0; i < ring.n; i++)
                    print_loop(&w, &ring.l[i], p == 0 ? w_ext : w_per, h, SPEED(p == 0 ? s.v_ext : s.v_per));
                loops_free(&ring);
            }
            /* infill */
            int from_bottom = (int)li - ob->first_layer, from_top = ob->last_layer - (int)li;
            int solid = from_bottom < s.bottom_layers || from_top < s.top_layers || s.density >= 0.999;
            int role = solid ? (from_top == 0 ? ROLE_TOP_SOLID_INFILL : ROLE_SOLID_INFILL) : ROLE_INTERNAL_INFILL;
            double wi = WIDTH(role == ROLE_TOP_SOLID_INFILL ? s.w_top : solid ? s.w_solid : s.w_inf);
            if (solid || s.density > 0) {
                double fill_inset = (np ? insets[np - 1] + (np == 1 ? w_ext : w_per) / 2 : 0) + wi / 2 - 0.15 * wi;
                Loops region = {0};
                offset_loops(&outline, fill_inset, &region);
                double spacing = solid ? wi - h * (1 - M_PI / 4) : wi / s.density;
                double angle = s.fill_angle + ((li & 1) ? M_PI / 2 : 0);
                Segs lines = {0};
                fill_lines(&region, angle, spacing, wi, &lines);
                if (lines.n) {
                    w_role(&w, role);
                    print_lines(&w, &lines, wi, h, SPEED(role == ROLE_TOP_SOLID_INFILL ? s.v_top : solid ? s.v_solid : s.v_inf));
                }
                free(lines.s);
                loops_free(&region);
            }
            loops_free(&outline);
        }
        #undef SPEED
        #undef WIDTH
        progress(pg, 0.02f + 0.93f * (float)(li + 1) / (float)nl, "Slicing layers and generating G-code");
    }
    free(lz);
    if (pg->aborted) goto done;

    progress(pg, 0.97f, "Exporting G-code");
    w_retract(&w);
    custom(&w, &cfg, &vars, "end_gcode");

    r->total_time = 0;
    for (int i = 0; i < EXTRUSION_ROLES_COUNT; i++) r->total_time += r->time[i];
    char tbuf[64];
    format_time(r->total_time, " ", tbuf, sizeof tbuf);
    fprintf(f, "\n; filament used [mm] = %.2f\n; total layers count = %zu\n; estimated printing time = %s\n",
            r->filament_mm, nl, tbuf);
    for (int i = 1; i < EXTRUSION_ROLES_COUNT; i++)
        if (r->time[i] > 0) fprintf(f, "; estimated time [%s] = %.1fs\n", ROLE_NAMES[i], r->time[i]);
    if (ferror(f)) { snprintf(err, errn, "Cannot write the G-code file %s", path); goto done; }

    /* recommended name */
    format_time(r->total_time, "", tbuf, sizeof tbuf);
    cfg_set(&vars, "print_time", tbuf);
    char *fmt = cfg_text(&cfg, "output_filename_format");
    char *name = tpl_expand(fmt && *fmt ? fmt : "{input_filename_base}.gcode", &vars, &cfg);
    free(fmt);
    if (name) {
        for (char *p = name; *p; p++) if (*p == '/' || *p == '\\' || *p == '\n') *p = '_';
        if (!*name || strchr(name, '{') || name[0] == ';') { free(name); name = NULL; }
    }
    if (!name) {
        name = malloc(strlen(name_base) + 8);
        if (name) sprintf(name, "%s.gcode", name_base);
    }
    r->name = name;
    r->path = strdup(path);
    rc = 0;
    progress(pg, 1, "Slicing complete");

done:
    if (f && fclose(f) != 0 && rc == 0) { snprintf(err, errn, "Cannot write the G-code file %s", path); rc = 1; }
    if (rc && f) remove(path);
    for (size_t k = 0; k < nobj; k++) obj_free(&objs[k]);
    free(objs);
    cfg_free(&cfg);
    cfg_free(&vars);
    return rc;
}

void gcode_result_free(GCodeResult *r) {
    if (!r) return;
    free(r->path); free(r->name); free(r->layer_z); free(r->moves);
    free(r);
}

/* ---- JNI ---- */

JNIEXPORT jlong JNICALL NATIVE(slice)(JNIEnv *env, jclass cls, jlong model, jstring jconfig, jstring jpath, jobject listener) {
    (void)cls;
    char *config = ju_utf8(env, jconfig);
    char *path = config ? ju_utf8(env, jpath) : NULL;
    if (!config || !path) { free(config); return 0; }
    Progress pg = {env, listener, NULL, -1, 0};
    if (listener) {
        jclass lc = (*env)->GetObjectClass(env, listener);
        pg.method = (*env)->GetMethodID(env, lc, "onProgress", "(FLjava/lang/String;)V");
        (*env)->DeleteLocalRef(env, lc);
        if (!pg.method) { free(config); free(path); return 0; }
    }
    GCodeResult *r = calloc(1, sizeof *r);
    char err[600] = "";
    int rc = r ? run_slice(&pg, JU_PTR(model), config, path, r, err, sizeof err) : 1;
    if (!r) snprintf(err, sizeof err, "Out of memory");
    free(config);
    free(path);
    if (rc) {
        gcode_result_free(r);
        if (!(*env)->ExceptionCheck(env)) ju_throw(env, SLICE_ERROR, "%s", err);
        return 0;
    }
    return JU_HANDLE(r);
}

JNIEXPORT jstring JNICALL NATIVE(gcode_1result_1name)(JNIEnv *env, jclass cls, jlong ptr) {
    (void)cls;
    GCodeResult *r = JU_PTR(ptr);
    if (!r) { ju_throw(env, JU_STATE_EXCEPTION, "released result"); return NULL; }
    return ju_string(env, r->name ? r->name : "", r->name ? strlen(r->name) : 0);
}

JNIEXPORT jfloatArray JNICALL NATIVE(gcode_1result_1times)(JNIEnv *env, jclass cls, jlong ptr) {
    (void)cls;
    GCodeResult *r = JU_PTR(ptr);
    if (!r) { ju_throw(env, JU_STATE_EXCEPTION, "released result"); return NULL; }
    jfloat t[EXTRUSION_ROLES_COUNT];
    for (int i = 0; i < EXTRUSION_ROLES_COUNT; i++) t[i] = (jfloat)r->time[i];
    jfloatArray a = (*env)->NewFloatArray(env, EXTRUSION_ROLES_COUNT);
    if (a) (*env)->SetFloatArrayRegion(env, a, 0, EXTRUSION_ROLES_COUNT, t);
    return a;
}

JNIEXPORT jfloatArray JNICALL NATIVE(gcode_1result_1layers)(JNIEnv *env, jclass cls, jlong ptr) {
    (void)cls;
    GCodeResult *r = JU_PTR(ptr);
    if (!r) { ju_throw(env, JU_STATE_EXCEPTION, "released result"); return NULL; }
    jfloatArray a = (*env)->NewFloatArray(env, (jsize)r->layer_count);
    if (a && r->layer_count) (*env)->SetFloatArrayRegion(env, a, 0, (jsize)r->layer_count, r->layer_z);
    return a;
}

/* Every move for the preview, 8 floats each: x, y, z, width, height, role, layer, extrude (1/0). */
JNIEXPORT jfloatArray JNICALL NATIVE(gcode_1result_1moves)(JNIEnv *env, jclass cls, jlong ptr) {
    (void)cls;
    GCodeResult *r = JU_PTR(ptr);
    if (!r) { ju_throw(env, JU_STATE_EXCEPTION, "released result"); return NULL; }
    if (r->move_count > 0x7fffffff / 8) { ju_throw(env, "java/lang/OutOfMemoryError", "too many moves"); return NULL; }
    jsize n = (jsize)(r->move_count * 8);
    jfloat *f = malloc(((size_t)n + 1) * sizeof *f);
    if (!f) { ju_throw(env, "java/lang/OutOfMemoryError", "moves"); return NULL; }
    for (size_t i = 0; i < r->move_count; i++) {
        const GCodeMove *m = &r->moves[i];
        jfloat *o = f + i * 8;
        o[0] = m->x; o[1] = m->y; o[2] = m->z; o[3] = m->width; o[4] = m->height;
        o[5] = (jfloat)m->role; o[6] = (jfloat)m->layer; o[7] = (jfloat)m->extrude;
    }
    jfloatArray a = (*env)->NewFloatArray(env, n);
    if (a && n) (*env)->SetFloatArrayRegion(env, a, 0, n, f);
    free(f);
    return a;
}

JNIEXPORT void JNICALL NATIVE(gcode_1result_1release)(JNIEnv *env, jclass cls, jlong ptr) {
    (void)env; (void)cls;
    gcode_result_free(JU_PTR(ptr));
}
