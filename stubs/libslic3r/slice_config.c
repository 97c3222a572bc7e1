/*
 * Part of the stand-in for the slicing engine's native library (libslic3r.so): a plain
 * replacement written for this project, not the real engine.
 *
 * Config lines and custom G-code templates for the slicer (see slice_config.h).
 */
#include <ctype.h>
#include <math.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include "slice_config.h"

/* ---- config ---- */

static char *dup_range(const char *s, size_t n) {
    char *r = malloc(n + 1);
    if (!r) return NULL;
    memcpy(r, s, n);
    r[n] = 0;
    return r;
}

static CfgEntry *cfg_find(const Config *c, const char *key) {
    for (size_t i = c->n; i-- > 0;)
        if (strcmp(c->e[i].key, key) == 0) return &c->e[i];
    return NULL;
}

void cfg_set(Config *c, const char *key, const char *value) {
    CfgEntry *e = cfg_find(c, key);
    char *v = dup_range(value, strlen(value));
    if (!v) return;
    if (e) { free(e->value); e->value = v; return; }
    if (c->n == c->cap) {
        size_t cap = c->cap ? c->cap * 2 : 64;
        CfgEntry *ne = realloc(c->e, cap * sizeof *ne);
        if (!ne) { free(v); return; }
        c->e = ne; c->cap = cap;
    }
    c->e[c->n].key = dup_range(key, strlen(key));
    c->e[c->n].value = v;
    if (c->e[c->n].key) c->n++; else free(v);
}

void cfg_parse(Config *c, const char *text) {
    const char *p = text;
    while (p && *p) {
        const char *eol = strchr(p, '\n');
        const char *end = eol ? eol : p + strlen(p);
        const char *a = p, *b = end;
        while (a < b && isspace((unsigned char)*a)) a++;
        while (b > a && isspace((unsigned char)b[-1])) b--;
        const char *eq = memchr(a, '=', (size_t)(b - a));
        if (a < b && *a != ';' && *a != '#' && *a != '[' && eq) {
            const char *ke = eq, *vs = eq + 1;
            while (ke > a && isspace((unsigned char)ke[-1])) ke--;
            while (vs < b && isspace((unsigned char)*vs)) vs++;
            char *k = dup_range(a, (size_t)(ke - a)), *v = dup_range(vs, (size_t)(b - vs));
            if (k && v && *k) cfg_set(c, k, v);
            free(k); free(v);
        }
        p = eol ? eol + 1 : NULL;
    }
}

void cfg_free(Config *c) {
    for (size_t i = 0; i < c->n; i++) { free(c->e[i].key); free(c->e[i].value); }
    free(c->e);
    c->e = NULL; c->n = c->cap = 0;
}

const char *cfg_get(const Config *c, const char *key) {
    CfgEntry *e = c ? cfg_find(c, key) : NULL;
    return e ? e->value : NULL;
}

/* Copies s[0..n) resolving backslash escapes; drops surrounding quotes. */
static char *unescape(const char *s, size_t n) {
    if (n >= 2 && s[0] == '"' && s[n - 1] == '"') { s++; n -= 2; }
    char *r = malloc(n + 1), *o = r;
    if (!r) return NULL;
    for (size_t i = 0; i < n; i++) {
        if (s[i] == '\\' && i + 1 < n) {
            char c = s[++i];
            *o++ = c == 'n' ? '\n' : c == 't' ? '\t' : c == 'r' ? '\r' : c;
        } else if (s[i] != '\r') {
            *o++ = s[i];
        }
    }
    *o = 0;
    return r;
}

char *cfg_text(const Config *c, const char *key) {
    const char *v = cfg_get(c, key);
    return v ? unescape(v, strlen(v)) : NULL;
}

/* Element index of a comma-separated value, trimmed, into out (size outn). 0 if no value. */
static int element(const char *v, int index, char *out, size_t outn) {
    if (!v) return 0;
    size_t n = strlen(v);
    if (n >= 2 && v[0] == '"' && v[n - 1] == '"' && !memchr(v + 1, '"', n - 2)) { v++; n -= 2; }
    const char *s = v, *end = v + n;
    for (int i = 0; i < index; i++) {
        const char *comma = memchr(s, ',', (size_t)(end - s));
        if (!comma) break;
        s = comma + 1;
    }
    const char *e = memchr(s, ',', (size_t)(end - s));
    if (!e) e = end;
    while (s < e && isspace((unsigned char)*s)) s++;
    while (e > s && isspace((unsigned char)e[-1])) e--;
    size_t len = (size_t)(e - s);
    if (len >= outn) len = outn - 1;
    memcpy(out, s, len);
    out[len] = 0;
    return 1;
}

static double element_num(const char *v, int index, double base, double def) {
    char buf[128], *end;
    if (!element(v, index, buf, sizeof buf) || !*buf) return def;
    double d = strtod(buf, &end);
    if (end == buf) return def;
    if (*end == '%') return base * d / 100.0;
    return *end ? def : d;
}

double cfg_num(const Config *c, const char *key, int index, double def) {
    return element_num(cfg_get(c, key), index, 0, def);
}

double cfg_num_pct(const Config *c, const char *key, double base, double def) {
    return element_num(cfg_get(c, key), 0, base, def);
}

/* ---- expressions ---- */

enum { V_NUM, V_STR, V_NIL };
typedef struct { int kind; double n; char s[256]; } Val;

typedef struct {
    const char *p, *end;
    const Config *vars, *cfg;
    int err;
} Expr;

static void skip_ws(Expr *x) { while (x->p < x->end && isspace((unsigned char)*x->p)) x->p++; }

static int accept(Expr *x, const char *tok) {
    skip_ws(x);
    size_t n = strlen(tok);
    if ((size_t)(x->end - x->p) < n || strncmp(x->p, tok, n) != 0) return 0;
    /* words must end at a word boundary */
    if (isalpha((unsigned char)tok[0]) && x->p + n < x->end && (isalnum((unsigned char)x->p[n]) || x->p[n] == '_'))
        return 0;
    x->p += n;
    return 1;
}

static Val num(double d) { Val v; v.kind = V_NUM; v.n = d; v.s[0] = 0; return v; }

static int truthy(Expr *x, Val v) {
    if (v.kind == V_NUM) return v.n != 0;
    if (v.kind == V_STR) return v.s[0] != 0;
    x->err = 1;
    return 0;
}

static Val variable(Expr *x, const char *name, int index) {
    const char *raw = cfg_get(x->vars, name);
    if (!raw) raw = cfg_get(x->cfg, name);
    Val v = num(0);
    if (!raw) { v.kind = V_NIL; return v; } /* a missing option reads as nil */
    char buf[256], *end;
    element(raw, index < 0 ? 0 : index, buf, sizeof buf);
    if (strcmp(buf, "nil") == 0) { v.kind = V_NIL; return v; }
    double d = strtod(buf, &end);
    if (*buf && end != buf && *end == 0) return num(d);
    v.kind = V_STR;
    char *u = unescape(buf, strlen(buf));
    snprintf(v.s, sizeof v.s, "%s", u ? u : "");
    free(u);
    return v;
}

static Val expr(Expr *x);

static Val primary(Expr *x) {
    skip_ws(x);
    if (x->p >= x->end) { x->err = 1; return num(0); }
    char c = *x->p;
    if (c == '(') {
        x->p++;
        Val v = expr(x);
        if (!accept(x, ")")) x->err = 1;
        return v;
    }
    if (c == '"') {
        Val v; v.kind = V_STR; v.n = 0;
        size_t n = 0;
        x->p++;
        while (x->p < x->end && *x->p != '"') {
            if (*x->p == '\\' && x->p + 1 < x->end) x->p++;
            if (n + 1 < sizeof v.s) v.s[n++] = *x->p;
            x->p++;
        }
        v.s[n] = 0;
        if (x->p < x->end) x->p++; else x->err = 1;
        return v;
    }
    if (isdigit((unsigned char)c) || c == '.') {
        char *end;
        double d = strtod(x->p, &end);
        if (end == x->p) { x->err = 1; return num(0); }
        x->p = end;
        return num(d);
    }
    if (isalpha((unsigned char)c) || c == '_') {
        char name[96];
        size_t n = 0;
        while (x->p < x->end && (isalnum((unsigned char)*x->p) || *x->p == '_')) {
            if (n + 1 < sizeof name) name[n++] = *x->p;
            x->p++;
        }
        name[n] = 0;
        if (strcmp(name, "true") == 0) return num(1);
        if (strcmp(name, "false") == 0) return num(0);
        skip_ws(x);
        if (x->p < x->end && *x->p == '(') {
            x->p++;
            Val a[2] = {num(0), num(0)};
            int argc = 0;
            if (!accept(x, ")")) {
                do { Val v = expr(x); if (argc < 2) a[argc] = v; argc++; } while (accept(x, ","));
                if (!accept(x, ")")) x->err = 1;
            }
            if (strcmp(name, "is_nil") == 0 && argc == 1) return num(a[0].kind == V_NIL);
            for (int i = 0; i < argc && i < 2; i++) if (a[i].kind != V_NUM) x->err = 1;
            if (strcmp(name, "min") == 0 && argc == 2) return num(fmin(a[0].n, a[1].n));
            if (strcmp(name, "max") == 0 && argc == 2) return num(fmax(a[0].n, a[1].n));
            if (strcmp(name, "int") == 0 && argc == 1) return num(trunc(a[0].n));
            if (strcmp(name, "round") == 0 && argc == 1) return num(round(a[0].n));
            if (strcmp(name, "abs") == 0 && argc == 1) return num(fabs(a[0].n));
            x->err = 1;
            return num(0);
        }
        int index = -1;
        if (x->p < x->end && *x->p == '[') {
            x->p++;
            Val i = expr(x);
            if (!accept(x, "]") || i.kind != V_NUM || i.n < 0) x->err = 1;
            index = (int)i.n;
        }
        return variable(x, name, index);
    }
    x->err = 1;
    return num(0);
}

static Val unary(Expr *x) {
    if (accept(x, "-")) { Val v = unary(x); if (v.kind != V_NUM) x->err = 1; return num(-v.n); }
    if (accept(x, "+")) return unary(x);
    if (accept(x, "!") || accept(x, "not")) { Val v = unary(x); return num(!truthy(x, v)); }
    return primary(x);
}

static Val mul(Expr *x) {
    Val a = unary(x);
    for (;;) {
        int op = accept(x, "*") ? '*' : accept(x, "/") ? '/' : accept(x, "%") ? '%' : 0;
        if (!op) return a;
        Val b = unary(x);
        if (a.kind != V_NUM || b.kind != V_NUM) { x->err = 1; return a; }
        if (op != '*' && b.n == 0) { x->err = 1; return a; }
        a = num(op == '*' ? a.n * b.n : op == '/' ? a.n / b.n : fmod(a.n, b.n));
    }
}

static Val add(Expr *x) {
    Val a = mul(x);
    for (;;) {
        int op = accept(x, "+") ? '+' : accept(x, "-") ? '-' : 0;
        if (!op) return a;
        Val b = mul(x);
        if (op == '+' && a.kind == V_STR && b.kind == V_STR) {
            strncat(a.s, b.s, sizeof a.s - strlen(a.s) - 1);
            continue;
        }
        if (a.kind != V_NUM || b.kind != V_NUM) { x->err = 1; return a; }
        a = num(op == '+' ? a.n + b.n : a.n - b.n);
    }
}

static Val cmp(Expr *x) {
    Val a = add(x);
    const char *ops[] = {"<=", ">=", "==", "!=", "<>", "<", ">", "="};
    for (int i = 0; i < 8; i++) {
        if (!accept(x, ops[i])) continue;
        Val b = add(x);
        int c;
        if (a.kind == V_NUM && b.kind == V_NUM) c = a.n < b.n ? -1 : a.n > b.n ? 1 : 0;
        else if (a.kind == V_STR && b.kind == V_STR) c = strcmp(a.s, b.s);
        else if (i == 2 || i == 3 || i == 4 || i == 7) c = a.kind != b.kind;
        else { x->err = 1; return a; }
        switch (i) {
        case 0: return num(c <= 0);
        case 1: return num(c >= 0);
        case 2: case 7: return num(c == 0);
        case 3: case 4: return num(c != 0);
        case 5: return num(c < 0);
        default: return num(c > 0);
        }
    }
    return a;
}

static Val and_(Expr *x) {
    Val a = cmp(x);
    while (accept(x, "and") || accept(x, "&&")) { Val b = cmp(x); a = num(truthy(x, a) && truthy(x, b)); }
    return a;
}

static Val or_(Expr *x) {
    Val a = and_(x);
    while (accept(x, "or") || accept(x, "||")) { Val b = and_(x); a = num(truthy(x, a) || truthy(x, b)); }
    return a;
}

static Val expr(Expr *x) {
    Val c = or_(x);
    if (accept(x, "?")) {
        Val a = expr(x);
        if (!accept(x, ":")) x->err = 1;
        Val b = expr(x);
        return truthy(x, c) ? a : b;
    }
    return c;
}

/* Evaluates s[0..n) fully; 0 on error. */
static int eval(const char *s, size_t n, const Config *vars, const Config *cfg, Val *out) {
    Expr x = {s, s + n, vars, cfg, 0};
    *out = expr(&x);
    skip_ws(&x);
    return !x.err && x.p == x.end && out->kind != V_NIL;
}

static void format_val(const Val *v, char *buf, size_t n) {
    if (v->kind == V_STR) { snprintf(buf, n, "%s", v->s); return; }
    if (fabs(v->n - round(v->n)) < 1e-9) { snprintf(buf, n, "%.0f", round(v->n)); return; }
    snprintf(buf, n, "%.4f", v->n);
    char *e = buf + strlen(buf);
    while (e > buf && e[-1] == '0') *--e = 0;
    if (e > buf && e[-1] == '.') *--e = 0;
}

/* ---- templates ---- */

typedef struct { char *p; size_t n, cap; } Out;

static void out_put(Out *o, const char *s, size_t n) {
    if (o->n + n + 1 > o->cap) {
        size_t cap = o->cap ? o->cap : 256;
        while (cap < o->n + n + 1) cap *= 2;
        char *np = realloc(o->p, cap);
        if (!np) return;
        o->p = np; o->cap = cap;
    }
    memcpy(o->p + o->n, s, n);
    o->n += n;
    o->p[o->n] = 0;
}

static int starts_word(const char *s, size_t n, const char *w) {
    size_t k = strlen(w);
    return n >= k && strncmp(s, w, k) == 0 && (n == k || !(isalnum((unsigned char)s[k]) || s[k] == '_'));
}

char *tpl_expand(const char *text, const Config *vars, const Config *cfg) {
    Out o = {0};
    out_put(&o, "", 0);
    /* if-nesting: active[d] says whether text at depth d is written; taken[d] whether a branch ran */
    int active[32] = {1}, taken[32] = {1}, depth = 0;
    size_t line_start = 0;
    size_t *bad = NULL, nbad = 0; /* output line starts to comment out */
    int line_bad = 0;
    const char *p = text;
    while (*p) {
        int on = active[depth];
        if (*p == '\n') {
            if (on) {
                if (line_bad) {
                    size_t *nb = realloc(bad, (nbad + 1) * sizeof *nb);
                    if (nb) { bad = nb; bad[nbad++] = line_start; }
                }
                out_put(&o, "\n", 1);
                line_start = o.n;
                line_bad = 0;
            }
            p++;
            continue;
        }
        if (*p == '{') {
            const char *q = p + 1;
            int level = 1, in_str = 0;
            while (*q && level) {
                if (*q == '"') in_str = !in_str;
                else if (!in_str && *q == '{') level++;
                else if (!in_str && *q == '}') level--;
                if (level) q++;
            }
            if (!*q) { if (on) { out_put(&o, p, 1); line_bad = 1; } p++; continue; }
            const char *s = p + 1;
            size_t n = (size_t)(q - s);
            while (n && isspace((unsigned char)*s)) { s++; n--; }
            while (n && isspace((unsigned char)s[n - 1])) n--;
            Val v;
            if (starts_word(s, n, "if")) {
                if (depth < 31) {
                    depth++;
                    int ok = on && eval(s + 2, n - 2, vars, cfg, &v);
                    if (on && !ok) line_bad = 1;
                    int c = ok && (v.kind == V_NUM ? v.n != 0 : v.s[0] != 0);
                    active[depth] = on && c;
                    taken[depth] = !on || c;
                }
            } else if (starts_word(s, n, "elsif") || starts_word(s, n, "elif")) {
                size_t k = s[2] == 's' ? 5 : 4;
                int parent = depth > 0 ? active[depth - 1] : 1;
                if (taken[depth]) active[depth] = 0;
                else {
                    int ok = eval(s + k, n - k, vars, cfg, &v);
                    if (!ok) line_bad = 1;
                    active[depth] = parent && ok && (v.kind == V_NUM ? v.n != 0 : v.s[0] != 0);
                    taken[depth] = active[depth];
                }
            } else if (starts_word(s, n, "else")) {
                int parent = depth > 0 ? active[depth - 1] : 1;
                active[depth] = parent && !taken[depth];
                taken[depth] = 1;
            } else if (starts_word(s, n, "endif")) {
                if (depth > 0) depth--;
            } else if (on) {
                char buf[300];
                if (eval(s, n, vars, cfg, &v)) {
                    format_val(&v, buf, sizeof buf);
                    out_put(&o, buf, strlen(buf));
                } else {
                    out_put(&o, p, (size_t)(q - p) + 1);
                    line_bad = 1;
                }
            }
            p = q + 1;
            continue;
        }
        if (*p == '[' && on) {
            const char *q = p + 1;
            while (isalnum((unsigned char)*q) || *q == '_') q++;
            Val v;
            if (*q == ']' && q > p + 1 && isalpha((unsigned char)p[1])) {
                if (eval(p + 1, (size_t)(q - p - 1), vars, cfg, &v)) {
                    char buf[300];
                    format_val(&v, buf, sizeof buf);
                    out_put(&o, buf, strlen(buf));
                    p = q + 1;
                    continue;
                }
            }
        }
        if (on) out_put(&o, p, 1);
        p++;
    }
    if (line_bad) {
        size_t *nb = realloc(bad, (nbad + 1) * sizeof *nb);
        if (nb) { bad = nb; bad[nbad++] = line_start; }
    }
    if (!nbad) { free(bad); return o.p; }
    Out r = {0};
    size_t from = 0;
    for (size_t i = 0; i < nbad; i++) {
        out_put(&r, o.p + from, bad[i] - from);
        out_put(&r, "; ", 2);
        from = bad[i];
    }
    out_put(&r, o.p + from, o.n - from);
    free(o.p);
    free(bad);
    return r.p;
}
