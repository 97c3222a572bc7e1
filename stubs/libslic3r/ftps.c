/*
 * Part of the stand-in for the slicing engine's native library (libslic3r.so): a plain
 * replacement written for this project, not the real engine.
 *
 * FTPS upload to a printer (Native.ftps_upload), through Debian's libcurl: implicit TLS
 * (ftps://host:port/dir/name), TLS on the data connection too, and no certificate check, since
 * printers answer with self-signed certificates. Any failure throws java.io.IOException.
 */
#include <pthread.h>
#include <curl/curl.h>
#include "jni_util.h"

static pthread_once_t curl_once = PTHREAD_ONCE_INIT;
static void curl_init(void) { curl_global_init(CURL_GLOBAL_DEFAULT); }

/* Appends each '/'-separated segment of path, percent-escaped, after a '/'. */
static void url_path(jbuf *b, CURL *c, const char *path) {
    const char *p = path;
    while (*p) {
        while (*p == '/') p++;
        const char *e = strchr(p, '/');
        size_t n = e ? (size_t)(e - p) : strlen(p);
        if (n) {
            char *x = curl_easy_escape(c, p, (int)n);
            jb_putn(b, "/", 1);
            if (x) jb_puts(b, x);
            curl_free(x);
        }
        p += n;
    }
}

JNIEXPORT void JNICALL NATIVE(ftps_1upload)(JNIEnv *env, jclass cls, jstring jhost, jint port, jstring juser,
                                           jstring jpassword, jstring jlocal, jstring jdir, jstring jname) {
    (void)cls;
    char *host = ju_utf8(env, jhost), *user = host ? ju_utf8(env, juser) : NULL;
    char *password = user ? ju_utf8(env, jpassword) : NULL, *local = password ? ju_utf8(env, jlocal) : NULL;
    char *dir = local ? ju_utf8(env, jdir) : NULL, *name = dir ? ju_utf8(env, jname) : NULL;
    FILE *f = NULL;
    CURL *c = NULL;
    jbuf url = {0};
    if (!name) goto done;

    f = fopen(local, "rb");
    if (!f) { ju_throw(env, JU_IO_EXCEPTION, "Cannot read %s", local); goto done; }
    fseeko(f, 0, SEEK_END);
    curl_off_t size = (curl_off_t)ftello(f);
    fseeko(f, 0, SEEK_SET);

    pthread_once(&curl_once, curl_init);
    c = curl_easy_init();
    if (!c) { ju_throw(env, JU_IO_EXCEPTION, "Cannot start an FTPS session"); goto done; }
    int v6 = strchr(host, ':') && host[0] != '[';
    jb_printf(&url, "ftps://%s%s%s:%d", v6 ? "[" : "", host, v6 ? "]" : "", (int)port);
    url_path(&url, c, dir);
    char *x = curl_easy_escape(c, name, 0); /* the name is one segment: its slashes are escaped too */
    jb_putn(&url, "/", 1);
    if (x) jb_puts(&url, x);
    curl_free(x);
    if (url.oom) { ju_throw(env, "java/lang/OutOfMemoryError", "out of memory"); goto done; }

    char errbuf[CURL_ERROR_SIZE] = "";
    curl_easy_setopt(c, CURLOPT_URL, url.p);
    curl_easy_setopt(c, CURLOPT_USERNAME, user);
    curl_easy_setopt(c, CURLOPT_PASSWORD, password);
    curl_easy_setopt(c, CURLOPT_UPLOAD, 1L);
    curl_easy_setopt(c, CURLOPT_READDATA, f);
    curl_easy_setopt(c, CURLOPT_INFILESIZE_LARGE, size);
    curl_easy_setopt(c, CURLOPT_USE_SSL, (long)CURLUSESSL_ALL);
    curl_easy_setopt(c, CURLOPT_SSL_VERIFYPEER, 0L);
    curl_easy_setopt(c, CURLOPT_SSL_VERIFYHOST, 0L);
    curl_easy_setopt(c, CURLOPT_FTP_CREATE_MISSING_DIRS, (long)CURLFTP_CREATE_DIR_RETRY);
    curl_easy_setopt(c, CURLOPT_FTP_SKIP_PASV_IP, 1L);
    curl_easy_setopt(c, CURLOPT_CONNECTTIMEOUT, 15L);
    curl_easy_setopt(c, CURLOPT_LOW_SPEED_LIMIT, 1L);
    curl_easy_setopt(c, CURLOPT_LOW_SPEED_TIME, 30L);
    curl_easy_setopt(c, CURLOPT_NOSIGNAL, 1L);
    curl_easy_setopt(c, CURLOPT_ERRORBUFFER, errbuf);
    CURLcode rc = curl_easy_perform(c);
    if (rc != CURLE_OK)
        ju_throw(env, JU_IO_EXCEPTION, "FTPS upload to %s:%d failed: %s", host, (int)port, errbuf[0] ? errbuf : curl_easy_strerror(rc));

done:
    if (c) curl_easy_cleanup(c);
    if (f) fclose(f);
    free(url.p);
    free(host); free(user); free(password); free(local); free(dir); free(name);
}
