/*
 * Part of the stand-in for the slicing engine's native library (libslic3r.so): a plain
 * replacement written for this project, not the real engine.
 *
 * Reading model files into the model (mdl.h): STL, binary and ASCII (one object, equal corners
 * merged into shared vertices), and 3MF (the zip's 3D/3dmodel.model read through Debian's
 * minizip; its XML read by a minimal hand scanner: mesh objects, components within the same
 * file, build items with their transforms, the model unit).
 */
#define _GNU_SOURCE
#include <locale.h>
#include <math.h>
#include <minizip/unzip.h>
#include "mdl.h"

typedef struct { float *v; int *f; int nv, nf, cv, cf; } mesh;

static int mesh_vertex(mesh *m, double x, double y, double z) {
    if (m->nv == m->cv) {
        int c = m->cv ? m->cv * 2 : 1024;
        float *p = realloc(m->v, sizeof(float) * 3 * (size_t)c);
        if (!p) return -1;
        m->v = p; m->cv = c;
    }
    m->v[m->nv * 3] = (float)x; m->v[m->nv * 3 + 1] = (float)y; m->v[m->nv * 3 + 2] = (float)z;
    return m->nv++;
}

static int mesh_face(mesh *m, int a, int b, int c) {
    if (m->nf == m->cf) {
        int n = m->cf ? m->cf * 2 : 1024;
        int *p = realloc(m->f, sizeof(int) * 3 * (size_t)n);
        if (!p) return 0;
        m->f = p; m->cf = n;
    }
    m->f[m->nf * 3] = a; m->f[m->nf * 3 + 1] = b; m->f[m->nf * 3 + 2] = c;
    m->nf++;
    return 1;
}

static void mesh_free(mesh *m) { free(m->v); free(m->f); memset(m, 0, sizeof *m); }

/* Makes an object of the mesh (taken over) placed by the affine map A (3x3 row-major) + t. */
static int add_object(mdl_model *md, mesh *m, const char *name, const double A[9], const double t[3]) {
    mdl_object *o = calloc(1, sizeof *o);
    if (!o) return 0;
    o->name = strdup(name ? name : "");
    o->v = m->v; o->f = m->f; o->nv = m->nv; o->nf = m->nf;
    memset(m, 0, sizeof *m);
    memcpy(o->L, A, sizeof o->L);
    memcpy(o->T, t, sizeof o->T); /* with P = 0: world = t + A v */
    o->scale[0] = o->scale[1] = o->scale[2] = 1;
    mdl_recenter(o);
    if (!o->name || !mdl_add(md, o)) { mdl_object_free(o); return 0; }
    return 1;
}

static const double IDENTITY[9] = {1, 0, 0, 0, 1, 0, 0, 0, 1}, ZERO[3] = {0, 0, 0};

static double num(const char *s, char **end) {
    static locale_t c_locale;
    if (!c_locale) c_locale = newlocale(LC_ALL_MASK, "C", (locale_t)0);
    return strtod_l(s, end, c_locale);
}

/* ---- STL ---- */

typedef struct { float p[3]; int idx; } corner;
static int corner_cmp(const void *a, const void *b) {
    int r = memcmp(((const corner *)a)->p, ((const corner *)b)->p, sizeof(float) * 3);
    return r ? r : ((const corner *)a)->idx - ((const corner *)b)->idx;
}

/* Corners c (3 per face, idx = position) become shared vertices and faces of m. */
static int stl_mesh(corner *c, int nf, mesh *m) {
    int n = nf * 3, *map = malloc(sizeof(int) * (size_t)n);
    if (!map) return 0;
    qsort(c, (size_t)n, sizeof *c, corner_cmp);
    for (int i = 0; i < n; i++) {
        if (i == 0 || memcmp(c[i].p, c[i - 1].p, sizeof c[i].p)) {
            if (mesh_vertex(m, c[i].p[0], c[i].p[1], c[i].p[2]) < 0) { free(map); return 0; }
        }
        map[c[i].idx] = m->nv - 1;
    }
    for (int k = 0; k < nf; k++) {
        int a = map[k * 3], b = map[k * 3 + 1], d = map[k * 3 + 2];
        if (a == b || b == d || a == d) continue; /* degenerate */
        if (!mesh_face(m, a, b, d)) { free(map); return 0; }
    }
    free(map);
    return 1;
}

static int load_stl(mdl_model *md, const unsigned char *data, size_t size, const char *name, char *msg, size_t ml) {
    uint32_t count = 0;
    if (size >= 84) memcpy(&count, data + 80, 4);
    int binary = size >= 84 && count > 0 && (size_t)count <= (size - 84) / 50;
    int ascii = size >= 5 && !strncmp((const char *)data, "solid", 5) && memmem(data, size, "facet", 5);
    if (ascii && size == 84 + 50 * (size_t)count) ascii = 0; /* binary header starting with "solid" */
    corner *c = NULL;
    int nf = 0;
    if (ascii) {
        size_t cap = 0;
        char *text = malloc(size + 1);
        if (!text) { snprintf(msg, ml, "Out of memory"); return -1; }
        memcpy(text, data, size);
        text[size] = 0;
        int nc = 0;
        for (char *p = text; (p = strstr(p, "vertex")); ) {
            p += 6;
            float v[3];
            char *e = p;
            int got = 0;
            for (; got < 3; got++) { v[got] = (float)num(p, &e); if (e == p) break; p = e; }
            if (got < 3) continue;
            if ((size_t)nc + 1 > cap) {
                cap = cap ? cap * 2 : 3072;
                corner *q = realloc(c, sizeof *c * cap);
                if (!q) { free(c); free(text); snprintf(msg, ml, "Out of memory"); return -1; }
                c = q;
            }
            memcpy(c[nc].p, v, sizeof v);
            c[nc].idx = nc;
            nc++;
        }
        free(text);
        nf = nc / 3;
    } else if (binary) {
        c = malloc(sizeof *c * 3 * (size_t)count);
        if (!c) { snprintf(msg, ml, "Out of memory"); return -1; }
        for (uint32_t k = 0; k < count; k++)
            for (int j = 0; j < 3; j++) {
                memcpy(c[k * 3 + j].p, data + 84 + 50 * (size_t)k + 12 + 12 * j, 12);
                c[k * 3 + j].idx = (int)(k * 3 + j);
            }
        nf = (int)count;
    } else {
        snprintf(msg, ml, "The file %s is not an STL or 3MF model.", name);
        return -1;
    }
    for (int i = 0; i < nf * 3; i++)
        if (!isfinite(c[i].p[0]) || !isfinite(c[i].p[1]) || !isfinite(c[i].p[2])) nf = 0;
    mesh m = {0};
    int ok = nf > 0 && stl_mesh(c, nf, &m) && m.nf > 0;
    free(c);
    if (!ok) { mesh_free(&m); snprintf(msg, ml, "The file %s contains no valid triangles.", name); return -1; }
    if (!add_object(md, &m, name, IDENTITY, ZERO)) { mesh_free(&m); snprintf(msg, ml, "Out of memory"); return -1; }
    return 1;
}

/* ---- minimal XML scanning ---- */

typedef struct { const char *name, *attrs; int nlen, alen, closing, empty; } xtag;

/* next tag at or after p (comments, declarations and text skipped); NULL at the end */
static const char *x_next(const char *p, const char *end, xtag *t) {
    for (;;) {
        while (p < end && *p != '<') p++;
        if (p >= end) return NULL;
        if (end - p >= 4 && !memcmp(p, "<!--", 4)) {
            const char *q = memmem(p, (size_t)(end - p), "-->", 3);
            if (!q) return NULL;
            p = q + 3;
            continue;
        }
        if (p + 1 < end && (p[1] == '?' || p[1] == '!')) { p++; continue; }
        break;
    }
    p++;
    t->closing = p < end && *p == '/';
    if (t->closing) p++;
    const char *n = p;
    while (p < end && !strchr(" \t\r\n/>", *p)) p++;
    const char *colon = memchr(n, ':', (size_t)(p - n)); /* namespace prefix dropped */
    t->name = colon ? colon + 1 : n;
    t->nlen = (int)(p - t->name);
    t->attrs = p;
    char quote = 0;
    while (p < end && (quote || *p != '>')) {
        if (quote) { if (*p == quote) quote = 0; }
        else if (*p == '"' || *p == '\'') quote = *p;
        p++;
    }
    if (p >= end) return NULL;
    t->alen = (int)(p - t->attrs);
    t->empty = t->alen > 0 && p[-1] == '/';
    return p + 1;
}

static int x_is(const xtag *t, const char *name) { return (int)strlen(name) == t->nlen && !memcmp(t->name, name, (size_t)t->nlen); }

/* value of attribute key (without namespace prefix) copied into out; 0 when absent */
static int x_attr(const xtag *t, const char *key, char *out, size_t outlen) {
    const char *p = t->attrs, *end = t->attrs + t->alen;
    size_t kl = strlen(key);
    while (p < end) {
        while (p < end && strchr(" \t\r\n/", *p)) p++;
        const char *k = p;
        while (p < end && *p != '=' && !strchr(" \t\r\n", *p)) p++;
        const char *ke = p;
        while (p < end && *p != '=') p++;
        if (p >= end) return 0;
        p++;
        while (p < end && strchr(" \t\r\n", *p)) p++;
        if (p >= end || (*p != '"' && *p != '\'')) return 0;
        char q = *p++;
        const char *v = p;
        while (p < end && *p != q) p++;
        const char *colon = memchr(k, ':', (size_t)(ke - k));
        if (colon && ke - k >= 5 && !memcmp(k, "xmlns", 5)) colon = NULL;
        if (colon) k = colon + 1;
        if ((size_t)(ke - k) == kl && !memcmp(k, key, kl)) {
            size_t n = (size_t)(p - v) < outlen - 1 ? (size_t)(p - v) : outlen - 1;
            memcpy(out, v, n);
            out[n] = 0;
            return 1;
        }
        p++;
    }
    return 0;
}

static double x_num(const xtag *t, const char *key, double def) {
    char buf[64];
    return x_attr(t, key, buf, sizeof buf) ? num(buf, NULL) : def;
}

/* "m00 m01 m02 m10 ... m32" (points as rows: p' = p M) into A (acting on columns) and t */
static void x_transform(const xtag *t, double A[9], double tr[3]) {
    char buf[512];
    memcpy(A, IDENTITY, sizeof IDENTITY);
    memcpy(tr, ZERO, sizeof ZERO);
    if (!x_attr(t, "transform", buf, sizeof buf)) return;
    double m[12];
    char *p = buf, *e;
    for (int i = 0; i < 12; i++) { m[i] = num(p, &e); if (e == p) return; p = e; }
    for (int r = 0; r < 3; r++)
        for (int c = 0; c < 3; c++) A[r * 3 + c] = m[c * 3 + r];
    for (int i = 0; i < 3; i++) tr[i] = m[9 + i];
}

/* ---- 3MF ---- */

/* objects are known by their part (the zip entry, e.g. "3D/3dmodel.model") and id */
typedef struct { int objectid; char part[128]; double A[9], t[3]; } component;
typedef struct { int id; char part[128], name[256]; mesh m; component *comp; int ncomp; } xobject;
typedef struct { int id; double A[9], t[3]; } item;
typedef struct { xobject *o; int n, cap; item *it; int nit, capit; double unit; } xdoc;

static xobject *find_object(xdoc *d, const char *part, int id) {
    for (int i = 0; i < d->n; i++) if (d->o[i].id == id && !strcasecmp(d->o[i].part, part)) return &d->o[i];
    return NULL;
}

/* appends object id's mesh and components, placed by A, t, into out */
static int flatten(xdoc *d, const char *part, int id, const double A[9], const double t[3], mesh *out, int depth) {
    xobject *o = find_object(d, part, id);
    if (!o || depth > 16) return 1;
    int base = out->nv;
    for (int j = 0; j < o->m.nv; j++) {
        const float *v = o->m.v + j * 3;
        double p[3];
        for (int r = 0; r < 3; r++) p[r] = A[r * 3] * v[0] + A[r * 3 + 1] * v[1] + A[r * 3 + 2] * v[2] + t[r];
        if (mesh_vertex(out, p[0], p[1], p[2]) < 0) return 0;
    }
    for (int k = 0; k < o->m.nf; k++) {
        int *f = o->m.f + k * 3;
        if (f[0] < 0 || f[1] < 0 || f[2] < 0 || f[0] >= o->m.nv || f[1] >= o->m.nv || f[2] >= o->m.nv) continue;
        if (!mesh_face(out, base + f[0], base + f[1], base + f[2])) return 0;
    }
    for (int c = 0; c < o->ncomp; c++) {
        component *cp = &o->comp[c];
        double A2[9], t2[3];
        for (int r = 0; r < 3; r++) {
            for (int k = 0; k < 3; k++)
                A2[r * 3 + k] = A[r * 3] * cp->A[k] + A[r * 3 + 1] * cp->A[3 + k] + A[r * 3 + 2] * cp->A[6 + k];
            t2[r] = A[r * 3] * cp->t[0] + A[r * 3 + 1] * cp->t[1] + A[r * 3 + 2] * cp->t[2] + t[r];
        }
        if (!flatten(d, cp->part[0] ? cp->part : part, cp->objectid, A2, t2, out, depth + 1)) return 0;
    }
    return 1;
}

static void part_name(char *out, const char *ref) { /* into 128 bytes, without the leading '/' */
    if (*ref == '/') ref++;
    size_t n = strlen(ref) < 127 ? strlen(ref) : 127;
    memcpy(out, ref, n);
    out[n] = 0;
}

/* reads the objects of one model part; the root part also gives the unit and the build items */
static int parse_part(xdoc *d, const char *xml, size_t len, const char *part, int root) {
    const char *p = xml, *end = xml + len;
    xtag t;
    xobject *cur = NULL;
    char buf[256];
    while ((p = x_next(p, end, &t))) {
        if (t.closing) { if (x_is(&t, "object")) cur = NULL; continue; }
        if (root && x_is(&t, "model") && x_attr(&t, "unit", buf, sizeof buf)) {
            d->unit = !strcmp(buf, "micron") ? 0.001 : !strcmp(buf, "centimeter") ? 10 : !strcmp(buf, "inch") ? 25.4
                    : !strcmp(buf, "foot") ? 304.8 : !strcmp(buf, "meter") ? 1000 : 1;
        } else if (x_is(&t, "object")) {
            if (d->n == d->cap) {
                d->cap = d->cap ? d->cap * 2 : 16;
                xobject *q = realloc(d->o, sizeof *q * (size_t)d->cap);
                if (!q) return 0;
                d->o = q;
            }
            cur = &d->o[d->n++];
            memset(cur, 0, sizeof *cur);
            cur->id = (int)x_num(&t, "id", -1);
            snprintf(cur->part, sizeof cur->part, "%s", part);
            if (!x_attr(&t, "name", cur->name, sizeof cur->name)) cur->name[0] = 0;
            if (t.empty) cur = NULL;
        } else if (cur && x_is(&t, "vertex")) {
            if (mesh_vertex(&cur->m, x_num(&t, "x", 0), x_num(&t, "y", 0), x_num(&t, "z", 0)) < 0) return 0;
        } else if (cur && x_is(&t, "triangle")) {
            if (!mesh_face(&cur->m, (int)x_num(&t, "v1", -1), (int)x_num(&t, "v2", -1), (int)x_num(&t, "v3", -1))) return 0;
        } else if (cur && x_is(&t, "component")) {
            component *q = realloc(cur->comp, sizeof *q * (size_t)(cur->ncomp + 1));
            if (!q) return 0;
            cur->comp = q;
            q += cur->ncomp++;
            q->objectid = (int)x_num(&t, "objectid", -1);
            if (x_attr(&t, "path", buf, sizeof buf)) part_name(q->part, buf); else q->part[0] = 0;
            x_transform(&t, q->A, q->t);
        } else if (root && x_is(&t, "item")) {
            if (d->nit == d->capit) {
                d->capit = d->capit ? d->capit * 2 : 16;
                item *q = realloc(d->it, sizeof *q * (size_t)d->capit);
                if (!q) return 0;
                d->it = q;
            }
            item *q = &d->it[d->nit++];
            q->id = (int)x_num(&t, "objectid", -1);
            x_transform(&t, q->A, q->t);
        }
    }
    return 1;
}

/* the current zip entry, whole and NUL-terminated; NULL if unreadable */
static char *read_entry(unzFile uf, size_t *len) {
    unz_file_info64 fi;
    if (unzGetCurrentFileInfo64(uf, &fi, NULL, 0, NULL, 0, NULL, 0) != UNZ_OK || fi.uncompressed_size >= 0x7fffffffULL ||
        unzOpenCurrentFile(uf) != UNZ_OK) return NULL;
    char *data = malloc((size_t)fi.uncompressed_size + 1);
    size_t got = 0;
    int r = 1;
    while (data && got < fi.uncompressed_size && (r = unzReadCurrentFile(uf, data + got, (unsigned)(fi.uncompressed_size - got))) > 0)
        got += (size_t)r;
    if (unzCloseCurrentFile(uf) != UNZ_OK || got != fi.uncompressed_size) { free(data); return NULL; }
    if (data) data[got] = 0;
    *len = got;
    return data;
}

static int load_3mf(mdl_model *md, const char *path, const char *fname, char *msg, size_t ml) {
    unzFile uf = unzOpen64(path);
    if (!uf) { snprintf(msg, ml, "Unable to open the 3MF file %s.", fname); return -1; }
    xdoc d = {0};
    d.unit = 1;
    int ok = 1, root = 0, added = 0;
    char entry[1024], part[128];
    size_t len;
    /* the root part first, then every other model part (objects that components point at) */
    if (unzLocateFile(uf, "3D/3dmodel.model", 2) == UNZ_OK) {
        char *xml = read_entry(uf, &len);
        unzGetCurrentFileInfo64(uf, NULL, entry, sizeof entry, NULL, 0, NULL, 0);
        part_name(part, entry);
        root = xml != NULL;
        ok = !xml || parse_part(&d, xml, len, part, 1);
        free(xml);
    }
    for (int e = root ? unzGoToFirstFile(uf) : UNZ_END_OF_LIST_OF_FILE; ok && e == UNZ_OK; e = unzGoToNextFile(uf)) {
        if (unzGetCurrentFileInfo64(uf, NULL, entry, sizeof entry, NULL, 0, NULL, 0) != UNZ_OK) break;
        size_t n = strlen(entry);
        if (n < 6 || strcasecmp(entry + n - 6, ".model") || !strcasecmp(entry, part)) continue;
        char *xml = read_entry(uf, &len), other[128];
        part_name(other, entry);
        if (xml) ok = parse_part(&d, xml, len, other, 0);
        free(xml);
    }
    unzClose(uf);
    if (!root) { snprintf(msg, ml, "The 3MF file %s has no readable 3D model part.", fname); return -1; }
    /* without build items every root object that no other object uses is placed as it is */
    for (int i = 0; ok && d.nit == 0 && i < d.n; i++) {
        int used = strcasecmp(d.o[i].part, part) != 0;
        for (int j = 0; j < d.n; j++)
            for (int c = 0; c < d.o[j].ncomp; c++) used |= d.o[j].comp[c].objectid == d.o[i].id && !d.o[j].comp[c].part[0];
        if (used) continue;
        item *q = realloc(d.it, sizeof *q * (size_t)(d.nit + 1));
        if (!q) { ok = 0; break; }
        d.it = q;
        d.it[d.nit] = (item){d.o[i].id, {1, 0, 0, 0, 1, 0, 0, 0, 1}, {0, 0, 0}};
        d.nit++;
    }
    for (int i = 0; ok && i < d.nit; i++) {
        mesh m = {0};
        double u = d.unit, U[9] = {u, 0, 0, 0, u, 0, 0, 0, u};
        ok = flatten(&d, part, d.it[i].id, U, ZERO, &m, 0);
        if (ok && m.nf > 0) {
            xobject *o = find_object(&d, part, d.it[i].id);
            double tr[3] = {d.it[i].t[0] * u, d.it[i].t[1] * u, d.it[i].t[2] * u};
            ok = add_object(md, &m, o && o->name[0] ? o->name : fname, d.it[i].A, tr);
            added += ok;
        }
        mesh_free(&m);
    }
    for (int i = 0; i < d.n; i++) { mesh_free(&d.o[i].m); free(d.o[i].comp); }
    free(d.o);
    free(d.it);
    if (!ok) { snprintf(msg, ml, "Out of memory"); return -1; }
    if (!added) { snprintf(msg, ml, "The file %s contains no objects with triangles.", fname); return -1; }
    return added;
}

int mdl_load_file(mdl_model *m, const char *path, char *msg, size_t ml) {
    const char *slash = strrchr(path, '/');
    const char *name = slash ? slash + 1 : path;
    FILE *fp = fopen(path, "rb");
    if (!fp) { snprintf(msg, ml, "Unable to open the file %s.", name); return -1; }
    unsigned char *data = NULL;
    size_t size = 0, cap = 0, r;
    do {
        if (size == cap) {
            cap = cap ? cap * 2 : 1 << 16;
            unsigned char *q = realloc(data, cap);
            if (!q) { free(data); fclose(fp); snprintf(msg, ml, "Out of memory"); return -1; }
            data = q;
        }
        r = fread(data + size, 1, cap - size, fp);
        size += r;
    } while (r > 0);
    fclose(fp);
    int n;
    if (size >= 4 && !memcmp(data, "PK\3\4", 4)) { free(data); data = NULL; n = load_3mf(m, path, name, msg, ml); }
    else n = load_stl(m, data, size, name, msg, ml);
    free(data);
    return n;
}
