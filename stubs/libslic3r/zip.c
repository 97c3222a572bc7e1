/*
 * Part of the stand-in for the slicing engine's native library (libslic3r.so): a plain
 * replacement written for this project, not the real engine.
 *
 * Zip archives for utils/Zip.kt (Native.miniz_*). The work is done by Debian's minizip
 * (libminizip-dev, over zlib); a handle given to Kotlin is the minizip zipFile / unzFile.
 */
#include <time.h>
#include <minizip/zip.h>
#include <minizip/unzip.h>
#include "jni_util.h"

/* ---- writer ---- */

JNIEXPORT jlong JNICALL NATIVE(miniz_1open_1writer)(JNIEnv *env, jclass cls, jstring jpath) {
    (void)cls;
    char *path = ju_utf8(env, jpath);
    if (!path) return 0;
    zipFile zf = zipOpen64(path, APPEND_STATUS_CREATE);
    if (!zf) ju_throw(env, JU_IO_EXCEPTION, "Cannot create zip file %s", path);
    free(path);
    return JU_HANDLE(zf);
}

/* Adds one entry. compression: -1 default deflate level, 0 stored, 1..9 deflate level. The
 * entry's name is UTF-8 (flag bit 11). Also used by the 3MF export. */
int zip_add_entry(zipFile zf, const char *name, const void *data, size_t len, int compression) {
    zip_fileinfo zi;
    memset(&zi, 0, sizeof zi);
    time_t now = time(NULL);
    struct tm t;
    localtime_r(&now, &t);
    zi.tmz_date.tm_sec = (uInt)t.tm_sec; zi.tmz_date.tm_min = (uInt)t.tm_min;
    zi.tmz_date.tm_hour = (uInt)t.tm_hour; zi.tmz_date.tm_mday = (uInt)t.tm_mday;
    zi.tmz_date.tm_mon = (uInt)t.tm_mon; zi.tmz_date.tm_year = (uInt)t.tm_year + 1900;

    int method = compression == 0 ? 0 : Z_DEFLATED;
    int level = compression == 0 ? 0 : (compression >= 1 && compression <= 9) ? compression : Z_DEFAULT_COMPRESSION;
    if (zipOpenNewFileInZip4_64(zf, name, &zi, NULL, 0, NULL, 0, NULL, method, level, 0,
                                -MAX_WBITS, DEF_MEM_LEVEL, Z_DEFAULT_STRATEGY, NULL, 0, 0, 1 << 11,
                                len >= 0xffffffffULL) != ZIP_OK)
        return 0;
    int ok = 1;
    for (size_t off = 0; ok && off < len;) {
        unsigned n = len - off > 0x40000000 ? 0x40000000 : (unsigned)(len - off);
        ok = zipWriteInFileInZip(zf, (const char *)data + off, n) == ZIP_OK;
        off += n;
    }
    return zipCloseFileInZip(zf) == ZIP_OK && ok;
}

JNIEXPORT jboolean JNICALL NATIVE(miniz_1write_1file)(JNIEnv *env, jclass cls, jlong ptr, jstring jname,
                                                      jbyteArray content, jint compression) {
    (void)cls;
    zipFile zf = JU_PTR(ptr);
    if (!zf || !content) return JNI_FALSE;
    char *name = ju_utf8(env, jname);
    if (!name) return JNI_FALSE;
    jsize len = (*env)->GetArrayLength(env, content);
    int ok = 0;
    jbyte *data = len ? (*env)->GetPrimitiveArrayCritical(env, content, NULL) : NULL;
    if (!len || data) {
        ok = zip_add_entry(zf, name, data, (size_t)len, compression);
        if (data) (*env)->ReleasePrimitiveArrayCritical(env, content, data, JNI_ABORT);
    }
    free(name);
    return ok ? JNI_TRUE : JNI_FALSE;
}

JNIEXPORT jboolean JNICALL NATIVE(miniz_1close_1writer)(JNIEnv *env, jclass cls, jlong ptr) {
    (void)env; (void)cls;
    zipFile zf = JU_PTR(ptr);
    if (!zf) return JNI_FALSE;
    return zipClose(zf, NULL) == ZIP_OK ? JNI_TRUE : JNI_FALSE;
}

/* ---- reader ---- */

JNIEXPORT jlong JNICALL NATIVE(miniz_1open_1reader)(JNIEnv *env, jclass cls, jstring jpath) {
    (void)cls;
    char *path = ju_utf8(env, jpath);
    if (!path) return 0;
    unzFile uf = unzOpen64(path);
    if (!uf) ju_throw(env, JU_IO_EXCEPTION, "Cannot open zip file %s", path);
    free(path);
    return JU_HANDLE(uf);
}

/* JSON array of {"filename","is_directory","uncompressed_size","crc32"} in archive order */
JNIEXPORT jstring JNICALL NATIVE(miniz_1list)(JNIEnv *env, jclass cls, jlong ptr) {
    (void)cls;
    unzFile uf = JU_PTR(ptr);
    if (!uf) { ju_throw(env, JU_IO_EXCEPTION, "Zip reader is not open"); return NULL; }
    jbuf b = {0};
    jb_puts(&b, "[");
    int err = unzGoToFirstFile(uf), first = 1;
    while (err == UNZ_OK) {
        unz_file_info64 fi;
        char name[4096];
        err = unzGetCurrentFileInfo64(uf, &fi, name, sizeof name, NULL, 0, NULL, 0);
        if (err != UNZ_OK) break;
        size_t n = strlen(name);
        if (!first) jb_puts(&b, ",");
        first = 0;
        jb_puts(&b, "{\"filename\":");
        jb_json_strn(&b, name, n);
        jb_printf(&b, ",\"is_directory\":%s,\"uncompressed_size\":%llu,\"crc32\":%lu}",
                  n && name[n - 1] == '/' ? "true" : "false",
                  (unsigned long long)fi.uncompressed_size, (unsigned long)(fi.crc & 0xffffffffUL));
        err = unzGoToNextFile(uf);
    }
    jb_puts(&b, "]");
    if (err != UNZ_END_OF_LIST_OF_FILE) {
        free(b.p);
        ju_throw(env, JU_IO_EXCEPTION, "Corrupt zip directory (minizip error %d)", err);
        return NULL;
    }
    return jb_to_jstring(env, &b);
}

JNIEXPORT jbyteArray JNICALL NATIVE(miniz_1read_1file)(JNIEnv *env, jclass cls, jlong ptr, jstring jname) {
    (void)cls;
    unzFile uf = JU_PTR(ptr);
    if (!uf) { ju_throw(env, JU_IO_EXCEPTION, "Zip reader is not open"); return NULL; }
    char *name = ju_utf8(env, jname);
    if (!name) return NULL;
    jbyteArray out = NULL;
    unz_file_info64 fi;
    if (unzLocateFile(uf, name, 1) != UNZ_OK ||
        unzGetCurrentFileInfo64(uf, &fi, NULL, 0, NULL, 0, NULL, 0) != UNZ_OK) {
        ju_throw(env, JU_IO_EXCEPTION, "No entry %s in zip file", name);
    } else if (fi.uncompressed_size > 0x7fffffffULL) {
        ju_throw(env, JU_IO_EXCEPTION, "Entry %s is too large", name);
    } else if (unzOpenCurrentFile(uf) != UNZ_OK) {
        ju_throw(env, JU_IO_EXCEPTION, "Cannot open entry %s", name);
    } else {
        size_t size = (size_t)fi.uncompressed_size, got = 0;
        char *data = malloc(size ? size : 1);
        int r = 1;
        while (data && got < size && (r = unzReadCurrentFile(uf, data + got, (unsigned)(size - got))) > 0)
            got += (size_t)r;
        int crc = unzCloseCurrentFile(uf); /* checks the CRC once everything was read */
        if (!data) ju_throw(env, "java/lang/OutOfMemoryError", "out of memory");
        else if (got != size || r < 0 || crc != UNZ_OK)
            ju_throw(env, JU_IO_EXCEPTION, "Cannot read entry %s (minizip error %d)", name, r < 0 ? r : crc);
        else out = ju_bytes(env, data, size);
        free(data);
    }
    free(name);
    return out;
}

JNIEXPORT void JNICALL NATIVE(miniz_1close_1reader)(JNIEnv *env, jclass cls, jlong ptr) {
    (void)env; (void)cls;
    unzFile uf = JU_PTR(ptr);
    if (uf) unzClose(uf);
}
