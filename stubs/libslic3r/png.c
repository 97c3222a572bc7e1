/*
 * Part of the stand-in for the slicing engine's native library (libslic3r.so): a plain
 * replacement written for this project, not the real engine.
 *
 * PNG encoding of rendered pixels (Kotlin's renderOffscreenPng), handed on to libpng.
 */
#include <png.h>
#include "jni_util.h"

typedef struct PngOut {
    unsigned char *data;
    size_t len, cap;
    int failed;
} PngOut;

static void png_out_write(png_structp png, png_bytep bytes, png_size_t n) {
    PngOut *o = png_get_io_ptr(png);
    if (o->failed) return;
    if (o->len + n > o->cap) {
        size_t cap = o->cap ? o->cap * 2 : 4096;
        while (cap < o->len + n) cap *= 2;
        unsigned char *d = realloc(o->data, cap);
        if (!d) { o->failed = 1; return; }
        o->data = d;
        o->cap = cap;
    }
    memcpy(o->data + o->len, bytes, n);
    o->len += n;
}

static void png_out_flush(png_structp png) { (void)png; }

/* RGBA bytes, top row first, width * height * 4 of them: the PNG file's bytes. */
JNIEXPORT jbyteArray JNICALL NATIVE(libpng_1encode)(JNIEnv *env, jclass cls, jbyteArray jpixels, jint width, jint height) {
    (void)cls;
    if (width <= 0 || height <= 0 || (*env)->GetArrayLength(env, jpixels) < (jsize)((size_t)width * height * 4)) {
        ju_throw(env, JU_ARG_EXCEPTION, "%d x %d RGBA pixels expected", width, height);
        return NULL;
    }
    png_structp png = png_create_write_struct(PNG_LIBPNG_VER_STRING, NULL, NULL, NULL);
    png_infop info = png ? png_create_info_struct(png) : NULL;
    if (!info) {
        png_destroy_write_struct(&png, NULL);
        ju_throw(env, JU_STATE_EXCEPTION, "libpng could not start");
        return NULL;
    }
    jbyte *pixels = (*env)->GetByteArrayElements(env, jpixels, NULL);
    png_bytep *rows = malloc(sizeof *rows * (size_t)height);
    PngOut out = {0};
    jbyteArray result = NULL;
    if (pixels && rows && !setjmp(png_jmpbuf(png))) {
        for (int y = 0; y < height; y++) rows[y] = (png_bytep)pixels + (size_t)y * width * 4;
        png_set_write_fn(png, &out, png_out_write, png_out_flush);
        png_set_IHDR(png, info, (png_uint_32)width, (png_uint_32)height, 8, PNG_COLOR_TYPE_RGB_ALPHA,
                     PNG_INTERLACE_NONE, PNG_COMPRESSION_TYPE_DEFAULT, PNG_FILTER_TYPE_DEFAULT);
        png_write_info(png, info);
        png_write_image(png, rows);
        png_write_end(png, NULL);
        if (!out.failed) result = ju_bytes(env, out.data, out.len);
    }
    if (!result && !(*env)->ExceptionCheck(env)) ju_throw(env, JU_STATE_EXCEPTION, "PNG encoding failed");
    png_destroy_write_struct(&png, &info);
    if (pixels) (*env)->ReleaseByteArrayElements(env, jpixels, pixels, JNI_ABORT);
    free(rows);
    free(out.data);
    return result;
}
