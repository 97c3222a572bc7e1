/*
 * Part of the stand-in for the slicing engine's native library (libslic3r.so): a plain
 * replacement written for this project, not the real engine.
 *
 * Shader programs (Kotlin's GLShaderProgram). The stand-in has no GL context of its own: a program
 * is a plain record of its name and sources; using it does nothing, its id is 0, and a uniform's
 * or attribute's location is the order of its declaration in the sources (uniforms of both
 * stages, then the vertex stage's inputs), or -1 when the sources declare no such name.
 */
#include <ctype.h>
#include "jni_util.h"

typedef struct Shader {
    char *name, *fs, *vs;
} Shader;

JNIEXPORT jlong JNICALL NATIVE(shader_1init_1from_1texts)(JNIEnv *env, jclass cls, jstring jname, jstring jfs, jstring jvs) {
    (void)cls;
    Shader *s = calloc(1, sizeof *s);
    if (!s) { ju_throw(env, "java/lang/OutOfMemoryError", "shader"); return 0; }
    s->name = ju_utf8(env, jname);
    s->fs = ju_utf8(env, jfs);
    s->vs = ju_utf8(env, jvs);
    return JU_HANDLE(s);
}

JNIEXPORT jint JNICALL NATIVE(shader_1get_1id)(JNIEnv *env, jclass cls, jlong ptr) {
    (void)env; (void)cls; (void)ptr;
    return 0;
}

JNIEXPORT void JNICALL NATIVE(shader_1start_1using)(JNIEnv *env, jclass cls, jlong ptr) {
    (void)env; (void)cls; (void)ptr;
}

JNIEXPORT void JNICALL NATIVE(shader_1stop_1using)(JNIEnv *env, jclass cls, jlong ptr) {
    (void)env; (void)cls; (void)ptr;
}

/* Counts declarations "<keyword> <type> <name>" in src; the index of name among them, or -1
   (with *count increased by the declarations seen). */
static int find_decl(const char *src, const char *keyword, const char *name, int *count) {
    size_t kl = strlen(keyword), nl = strlen(name);
    for (const char *line = src; line && *line; ) {
        const char *end = strchr(line, '\n');
        const char *p = line;
        while (*p == ' ' || *p == '\t') p++;
        if (strncmp(p, keyword, kl) == 0 && (p[kl] == ' ' || p[kl] == '\t')) {
            p += kl;
            while (*p == ' ' || *p == '\t') p++;
            while (*p && !isspace((unsigned char)*p)) p++;   /* the type */
            while (*p == ' ' || *p == '\t') p++;
            int found = strncmp(p, name, nl) == 0 && !(isalnum((unsigned char)p[nl]) || p[nl] == '_');
            if (found) return *count;
            (*count)++;
        }
        line = end ? end + 1 : NULL;
    }
    return -1;
}

JNIEXPORT jint JNICALL NATIVE(shader_1get_1uniform_1location)(JNIEnv *env, jclass cls, jlong ptr, jstring jname) {
    (void)cls;
    Shader *s = JU_PTR(ptr);
    if (!s) return -1;
    char *name = ju_utf8(env, jname);
    if (!name) return -1;
    int count = 0, at = -1;
    if (s->vs) at = find_decl(s->vs, "uniform", name, &count);
    if (at < 0 && s->fs) at = find_decl(s->fs, "uniform", name, &count);
    free(name);
    return at;
}

JNIEXPORT jint JNICALL NATIVE(shader_1get_1attrib_1location)(JNIEnv *env, jclass cls, jlong ptr, jstring jname) {
    (void)cls;
    Shader *s = JU_PTR(ptr);
    if (!s || !s->vs) return -1;
    char *name = ju_utf8(env, jname);
    if (!name) return -1;
    int count = 0;
    int at = find_decl(s->vs, "in", name, &count);
    free(name);
    return at;
}

JNIEXPORT void JNICALL NATIVE(shader_1release)(JNIEnv *env, jclass cls, jlong ptr) {
    (void)env; (void)cls;
    Shader *s = JU_PTR(ptr);
    if (!s) return;
    free(s->name); free(s->fs); free(s->vs);
    free(s);
}
