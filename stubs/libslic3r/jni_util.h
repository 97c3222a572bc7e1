/*
 * Part of the stand-in for the slicing engine's native library (libslic3r.so): a plain
 * replacement written for this project, not the real engine.
 *
 * Shared JNI helpers: throwing Java exceptions, converting between Java strings and real
 * UTF-8, making byte arrays, and a growable text buffer with JSON string escaping.
 * Everything is static inline so every .c file of the library can include it.
 */
#ifndef SLIC3R_STUB_JNI_UTIL_H
#define SLIC3R_STUB_JNI_UTIL_H

#include <jni.h>
#include <stdarg.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

/* JNI names: Java_ru_quamevan_miratra_slic3r_Native_<name with '_' written as "_1"> */
#define NATIVE(name) Java_ru_quamevan_miratra_slic3r_Native_##name

#define JU_IO_EXCEPTION "java/io/IOException"
#define JU_ARG_EXCEPTION "java/lang/IllegalArgumentException"
#define JU_STATE_EXCEPTION "java/lang/IllegalStateException"

/* Throws a new exception of class cls (JNI name) unless one is already pending. */
static inline void ju_throw(JNIEnv *env, const char *cls, const char *fmt, ...) {
    char msg[1024];
    va_list ap;
    if ((*env)->ExceptionCheck(env)) return;
    va_start(ap, fmt);
    vsnprintf(msg, sizeof msg, fmt, ap);
    va_end(ap);
    jclass c = (*env)->FindClass(env, cls);
    if (c) (*env)->ThrowNew(env, c, msg);
}

static inline jbyteArray ju_bytes(JNIEnv *env, const void *data, size_t len) {
    if (len > 0x7fffffff) { ju_throw(env, "java/lang/OutOfMemoryError", "array too large"); return NULL; }
    jbyteArray a = (*env)->NewByteArray(env, (jsize)len);
    if (a && len) (*env)->SetByteArrayRegion(env, a, 0, (jsize)len, (const jbyte *)data);
    return a;
}

/* A Java String from standard UTF-8 bytes (JNI's NewStringUTF wants modified UTF-8). */
static inline jstring ju_string(JNIEnv *env, const char *utf8, size_t len) {
    jclass sc = (*env)->FindClass(env, "java/lang/String");
    if (!sc) return NULL;
    jmethodID ctor = (*env)->GetMethodID(env, sc, "<init>", "([BLjava/lang/String;)V");
    jstring cs = (*env)->NewStringUTF(env, "UTF-8");
    jbyteArray b = ju_bytes(env, utf8, len);
    if (!ctor || !cs || !b) return NULL;
    jstring s = (jstring)(*env)->NewObject(env, sc, ctor, b, cs);
    (*env)->DeleteLocalRef(env, b);
    (*env)->DeleteLocalRef(env, cs);
    return (*env)->ExceptionCheck(env) ? NULL : s;
}

/* Standard UTF-8 copy of a Java String, NUL-terminated; free() it. NULL with an exception pending. */
static inline char *ju_utf8(JNIEnv *env, jstring s) {
    if (!s) { ju_throw(env, "java/lang/NullPointerException", "null string"); return NULL; }
    jclass sc = (*env)->FindClass(env, "java/lang/String");
    if (!sc) return NULL;
    jmethodID gb = (*env)->GetMethodID(env, sc, "getBytes", "(Ljava/lang/String;)[B");
    jstring cs = (*env)->NewStringUTF(env, "UTF-8");
    if (!gb || !cs) return NULL;
    jbyteArray b = (jbyteArray)(*env)->CallObjectMethod(env, s, gb, cs);
    (*env)->DeleteLocalRef(env, cs);
    if ((*env)->ExceptionCheck(env) || !b) return NULL;
    jsize n = (*env)->GetArrayLength(env, b);
    char *out = malloc((size_t)n + 1);
    if (!out) { ju_throw(env, "java/lang/OutOfMemoryError", "out of memory"); return NULL; }
    (*env)->GetByteArrayRegion(env, b, 0, n, (jbyte *)out);
    out[n] = 0;
    (*env)->DeleteLocalRef(env, b);
    return out;
}

/* Growable text buffer; on allocation failure it stops growing and sets oom. */
typedef struct { char *p; size_t n, cap; int oom; } jbuf;

static inline void jb_putn(jbuf *b, const char *s, size_t n) {
    if (b->oom) return;
    if (b->n + n + 1 > b->cap) {
        size_t cap = b->cap ? b->cap : 4096;
        while (cap < b->n + n + 1) cap *= 2;
        char *p = realloc(b->p, cap);
        if (!p) { b->oom = 1; return; }
        b->p = p; b->cap = cap;
    }
    memcpy(b->p + b->n, s, n);
    b->n += n;
    b->p[b->n] = 0;
}

static inline void jb_puts(jbuf *b, const char *s) { jb_putn(b, s, strlen(s)); }

static inline void jb_printf(jbuf *b, const char *fmt, ...) {
    char tmp[256];
    va_list ap;
    va_start(ap, fmt);
    int n = vsnprintf(tmp, sizeof tmp, fmt, ap);
    va_end(ap);
    if (n > 0) jb_putn(b, tmp, (size_t)n < sizeof tmp ? (size_t)n : sizeof tmp - 1);
}

/* Appends s (n bytes of UTF-8) as a quoted JSON string; NULL writes null. */
static inline void jb_json_strn(jbuf *b, const char *s, size_t n) {
    if (!s) { jb_puts(b, "null"); return; }
    jb_putn(b, "\"", 1);
    for (size_t i = 0; i < n; i++) {
        unsigned char c = (unsigned char)s[i];
        switch (c) {
        case '"': jb_putn(b, "\\\"", 2); break;
        case '\\': jb_putn(b, "\\\\", 2); break;
        case '\n': jb_putn(b, "\\n", 2); break;
        case '\r': jb_putn(b, "\\r", 2); break;
        case '\t': jb_putn(b, "\\t", 2); break;
        default:
            if (c < 0x20 || c == 0x7f) jb_printf(b, "\\u%04x", c);
            else jb_putn(b, (const char *)&s[i], 1);
        }
    }
    jb_putn(b, "\"", 1);
}

static inline void jb_json_str(jbuf *b, const char *s) { jb_json_strn(b, s, s ? strlen(s) : 0); }

/* Hands the buffer to Java as a String and frees it. */
static inline jstring jb_to_jstring(JNIEnv *env, jbuf *b) {
    jstring s = NULL;
    if (b->oom) ju_throw(env, "java/lang/OutOfMemoryError", "out of memory");
    else s = ju_string(env, b->p ? b->p : "", b->n);
    free(b->p);
    b->p = NULL; b->n = b->cap = 0;
    return s;
}

/* Handles passed to Kotlin as Long */
#define JU_PTR(h) ((void *)(intptr_t)(h))
#define JU_HANDLE(p) ((jlong)(intptr_t)(p))

#endif
