/*
 * Part of the stand-in for the slicing engine's native library (libslic3r.so): a plain
 * replacement written for this project, not the real engine.
 *
 * Profile compatibility conditions for utils/Slic3rUtils.ConfigChecker (Native.config_checker_*):
 * a printer's "key = value" lines are held, and conditions such as
 *   printer_notes=~/.*PRINTER_VENDOR_X.*\/ and nozzle_diameter[0]==0.4
 * are evaluated against them. Forms: or / and / not (also || && !), parentheses, == != < > <= >=,
 * =~ and !~ with /regex/ (POSIX extended, whole value), numbers, "strings", true / false, and
 * keys with an optional [index] into a comma-separated value. Numbers compare as numbers when
 * both sides read as numbers, else as text. A condition that doesn't parse, or names a key the
 * printer lacks, is false.
 */
#include <ctype.h>
#include <math.h>
#include <regex.h>
#include "jni_util.h"

typedef struct { int n; char **keys, **vals; } checker;

typedef struct { const char *s; const checker *cfg; int err; } parser;

/* A value: text (owned) or a regex pattern (re = 1), or a boolean (isbool = 1). */
typedef struct { char *text; int re, isbool, b; } value;

static char *dupn(const char *s, size_t n) {
    char *p = malloc(n + 1);
    if (p) { memcpy(p, s, n); p[n] = 0; }
    return p;
}

static void skip_ws(parser *p) { while (isspace((unsigned char)*p->s)) p->s++; }

/* Consumes word w (a keyword: not followed by an identifier character) or symbol w. */
static int accept(parser *p, const char *w) {
    skip_ws(p);
    size_t n = strlen(w);
    if (strncmp(p->s, w, n) != 0) return 0;
    if (isalpha((unsigned char)w[0]) && (isalnum((unsigned char)p->s[n]) || p->s[n] == '_')) return 0;
    p->s += n;
    return 1;
}

static const char *lookup(const checker *c, const char *key) {
    for (int i = 0; i < c->n; i++) if (strcmp(c->keys[i], key) == 0) return c->vals[i];
    return NULL;
}

static int as_number(const value *v, double *out) {
    if (v->re || v->isbool || !v->text || !*v->text) return 0;
    char *end;
    *out = strtod(v->text, &end);
    while (isspace((unsigned char)*end)) end++;
    return *end == 0;
}

static int truth(const value *v) {
    double d;
    if (v->isbool) return v->b;
    if (as_number(v, &d)) return d != 0;
    return v->text && *v->text;
}

static value boolean(int b) { value v = {0}; v.isbool = 1; v.b = b; return v; }

static value parse_or(parser *p);

static value parse_primary(parser *p) {
    value v = {0};
    skip_ws(p);
    const char *s = p->s;
    if (accept(p, "(")) {
        v = parse_or(p);
        if (!accept(p, ")")) p->err = 1;
    } else if (*s == '"' || *s == '/') {
        const char *e = s + 1;
        while (*e && *e != *s) e += (*e == '\\' && e[1]) ? 2 : 1;
        if (!*e) { p->err = 1; return v; }
        v.text = dupn(s + 1, (size_t)(e - s - 1));
        v.re = *s == '/';
        p->s = e + 1;
    } else if (isdigit((unsigned char)*s) || *s == '-' || *s == '.') {
        char *e;
        strtod(s, &e);
        if (e == s) { p->err = 1; return v; }
        v.text = dupn(s, (size_t)(e - s));
        p->s = e;
    } else if (accept(p, "true")) {
        v = boolean(1);
    } else if (accept(p, "false")) {
        v = boolean(0);
    } else if (isalpha((unsigned char)*s) || *s == '_') {
        const char *e = s;
        while (isalnum((unsigned char)*e) || *e == '_') e++;
        char *key = dupn(s, (size_t)(e - s));
        p->s = e;
        const char *raw = key ? lookup(p->cfg, key) : NULL;
        free(key);
        if (!raw) { p->err = 1; return v; }
        long index = -1;
        if (accept(p, "[")) {
            skip_ws(p);
            index = strtol(p->s, (char **)&p->s, 10);
            if (!accept(p, "]") || index < 0) { p->err = 1; return v; }
        }
        size_t len = strlen(raw);
        if (index >= 0) {
            /* the index-th item of a comma-separated vector */
            for (long i = 0; i < index && raw; i++) {
                raw = strchr(raw, ',');
                if (raw) raw++;
            }
            if (!raw) { p->err = 1; return v; }
            const char *end = strchr(raw, ',');
            len = end ? (size_t)(end - raw) : strlen(raw);
        }
        if (len >= 2 && raw[0] == '"' && raw[len - 1] == '"') { raw++; len -= 2; }
        v.text = dupn(raw, len);
    } else {
        p->err = 1;
    }
    return v;
}

static int regex_match(const char *text, const char *pattern) {
    size_t n = strlen(pattern);
    char *anchored = malloc(n + 5);
    if (!anchored) return 0;
    snprintf(anchored, n + 5, "^(%s)$", pattern);
    regex_t re;
    int ok = regcomp(&re, anchored, REG_EXTENDED | REG_NOSUB) == 0;
    free(anchored);
    if (!ok) return -1;
    int m = regexec(&re, text, 0, NULL, 0) == 0;
    regfree(&re);
    return m;
}

static value parse_cmp(parser *p) {
    value a = parse_primary(p);
    static const char *ops[] = {"==", "!=", "<=", ">=", "=~", "!~", "<", ">"};
    int op = -1;
    for (int i = 0; i < 8 && !p->err; i++) if (accept(p, ops[i])) { op = i; break; }
    if (op < 0 || p->err) return a;
    value b = parse_primary(p);
    int r = 0;
    if (!p->err) {
        if (op == 4 || op == 5) {
            int m = (b.re && a.text && !a.re) ? regex_match(a.text, b.text) : -1;
            if (m < 0) p->err = 1;
            r = op == 4 ? m == 1 : m == 0;
        } else {
            double x, y;
            int c;
            if (as_number(&a, &x) && as_number(&b, &y)) c = fabs(x - y) < 1e-6 ? 0 : x < y ? -1 : 1;
            else if (a.isbool || b.isbool) c = truth(&a) == truth(&b) ? 0 : 1;
            else c = strcmp(a.text ? a.text : "", b.text ? b.text : "");
            r = op == 0 ? c == 0 : op == 1 ? c != 0 : op == 2 ? c <= 0 : op == 3 ? c >= 0 : op == 6 ? c < 0 : c > 0;
        }
    }
    free(a.text);
    free(b.text);
    return boolean(r);
}

static value parse_not(parser *p) {
    if (accept(p, "not") || (skip_ws(p), p->s[0] == '!' && p->s[1] != '=' && p->s[1] != '~' && accept(p, "!"))) {
        value v = parse_not(p);
        int b = truth(&v);
        free(v.text);
        return boolean(!b);
    }
    return parse_cmp(p);
}

static value parse_and(parser *p) {
    value v = parse_not(p);
    while (!p->err && (accept(p, "and") || accept(p, "&&"))) {
        value w = parse_not(p);
        int b = truth(&v) && truth(&w);
        free(v.text);
        free(w.text);
        v = boolean(b);
    }
    return v;
}

static value parse_or(parser *p) {
    value v = parse_and(p);
    while (!p->err && (accept(p, "or") || accept(p, "||"))) {
        value w = parse_and(p);
        int b = truth(&v) || truth(&w);
        free(v.text);
        free(w.text);
        v = boolean(b);
    }
    return v;
}

JNIEXPORT jlong JNICALL NATIVE(config_1checker_1new)(JNIEnv *env, jclass cls, jstring jconfig) {
    (void)cls;
    char *text = ju_utf8(env, jconfig);
    if (!text) return 0;
    checker *c = calloc(1, sizeof *c);
    for (char *line = strtok(text, "\n"); c && line; line = strtok(NULL, "\n")) {
        char *eq = strstr(line, " = ");
        if (!eq) continue;
        char **k = realloc(c->keys, sizeof(char *) * (c->n + 1));
        if (k) c->keys = k;
        char **v = realloc(c->vals, sizeof(char *) * (c->n + 1));
        if (v) c->vals = v;
        if (!k || !v) break;
        c->keys[c->n] = dupn(line, (size_t)(eq - line));
        c->vals[c->n] = strdup(eq + 3);
        c->n++;
    }
    free(text);
    if (!c) ju_throw(env, "java/lang/OutOfMemoryError", "out of memory");
    return JU_HANDLE(c);
}

JNIEXPORT jboolean JNICALL NATIVE(config_1checker_1check)(JNIEnv *env, jclass cls, jlong ptr, jstring jcondition) {
    (void)cls;
    checker *c = JU_PTR(ptr);
    if (!c) { ju_throw(env, JU_STATE_EXCEPTION, "checker released"); return JNI_FALSE; }
    char *condition = ju_utf8(env, jcondition);
    if (!condition) return JNI_FALSE;
    parser p = {condition, c, 0};
    value v = parse_or(&p);
    skip_ws(&p);
    int ok = !p.err && *p.s == 0 && truth(&v);
    free(v.text);
    free(condition);
    return ok ? JNI_TRUE : JNI_FALSE;
}

JNIEXPORT void JNICALL NATIVE(config_1checker_1release)(JNIEnv *env, jclass cls, jlong ptr) {
    (void)env; (void)cls;
    checker *c = JU_PTR(ptr);
    if (!c) return;
    for (int i = 0; i < c->n; i++) { free(c->keys[i]); free(c->vals[i]); }
    free(c->keys);
    free(c->vals);
    free(c);
}
