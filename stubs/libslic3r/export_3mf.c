/*
 * Part of the stand-in for the slicing engine's native library (libslic3r.so): a plain
 * replacement written for this project, not the real engine.
 *
 * 3MF export (Native.model_export_3mf): a zip, written through Debian's minizip, holding
 * [Content_Types].xml, _rels/.rels, 3D/3dmodel.model with each object's mesh as it stands on the
 * bed (the object's transform applied to its vertices, so build items carry none), and the config
 * text as Metadata/Slic3r_PE.config ("; key = value" lines).
 */
#include <time.h>
#include <minizip/zip.h>
#include "mdl.h"

static const char CONTENT_TYPES[] =
    "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
    "<Types xmlns=\"http://schemas.openxmlformats.org/package/2006/content-types\">\n"
    " <Default Extension=\"rels\" ContentType=\"application/vnd.openxmlformats-package.relationships+xml\"/>\n"
    " <Default Extension=\"model\" ContentType=\"application/vnd.ms-package.3dmanufacturing-3dmodel+xml\"/>\n"
    " <Default Extension=\"config\" ContentType=\"text/plain\"/>\n"
    "</Types>\n";

static const char RELS[] =
    "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
    "<Relationships xmlns=\"http://schemas.openxmlformats.org/package/2006/relationships\">\n"
    " <Relationship Target=\"/3D/3dmodel.model\" Id=\"rel0\" "
    "Type=\"http://schemas.microsoft.com/3dmanufacturing/2013/01/3dmodel\"/>\n"
    "</Relationships>\n";

static void xml_text(jbuf *b, const char *s) {
    for (; s && *s; s++) {
        switch (*s) {
        case '&': jb_puts(b, "&amp;"); break;
        case '<': jb_puts(b, "&lt;"); break;
        case '>': jb_puts(b, "&gt;"); break;
        case '"': jb_puts(b, "&quot;"); break;
        case '\'': jb_puts(b, "&apos;"); break;
        default:
            if ((unsigned char)*s < 0x20 && *s != '\t') jb_putn(b, " ", 1);
            else jb_putn(b, s, 1);
        }
    }
}

int zip_add_entry(zipFile zf, const char *name, const void *data, size_t len, int compression); /* zip.c */

static void model_xml(jbuf *b, const mdl_model *m) {
    jb_puts(b, "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
               "<model unit=\"millimeter\" xml:lang=\"en-US\" "
               "xmlns=\"http://schemas.microsoft.com/3dmanufacturing/core/2015/02\">\n"
               " <metadata name=\"Application\">MiraTra</metadata>\n <resources>\n");
    int id = 0;
    for (int i = 0; i < m->n; i++) {
        const mdl_object *o = m->obj[i];
        if (!o || o->nf <= 0) continue;
        jb_printf(b, "  <object id=\"%d\" type=\"model\" name=\"", ++id);
        xml_text(b, o->name ? o->name : "");
        jb_puts(b, "\">\n   <mesh>\n    <vertices>\n");
        for (int v = 0; v < o->nv; v++) {
            double w[3];
            mdl_world_vertex(o, v, w);
            jb_printf(b, "     <vertex x=\"%.9g\" y=\"%.9g\" z=\"%.9g\"/>\n", w[0], w[1], w[2]);
        }
        jb_puts(b, "    </vertices>\n    <triangles>\n");
        /* a mirroring transform turns the winding over; keep the outside outside */
        const double *L = o->L;
        double det = L[0] * (L[4] * L[8] - L[5] * L[7]) - L[1] * (L[3] * L[8] - L[5] * L[6]) + L[2] * (L[3] * L[7] - L[4] * L[6]);
        for (int f = 0; f < o->nf; f++) {
            const int *t = o->f + 3 * f;
            if (det < 0) jb_printf(b, "     <triangle v1=\"%d\" v2=\"%d\" v3=\"%d\"/>\n", t[0], t[2], t[1]);
            else jb_printf(b, "     <triangle v1=\"%d\" v2=\"%d\" v3=\"%d\"/>\n", t[0], t[1], t[2]);
        }
        jb_puts(b, "    </triangles>\n   </mesh>\n  </object>\n");
    }
    jb_puts(b, " </resources>\n <build>\n");
    for (int i = 1; i <= id; i++) jb_printf(b, "  <item objectid=\"%d\"/>\n", i);
    jb_puts(b, " </build>\n</model>\n");
}

static void config_text(jbuf *b, const char *config) {
    jb_puts(b, "; settings of the exported model\n");
    for (const char *p = config; p && *p;) {
        const char *eol = strchr(p, '\n');
        size_t n = eol ? (size_t)(eol - p) : strlen(p);
        if (n && !(n == 1 && *p == '\r')) {
            jb_puts(b, "; ");
            jb_putn(b, p, n);
            jb_putn(b, "\n", 1);
        }
        p = eol ? eol + 1 : p + n;
    }
}

JNIEXPORT void JNICALL NATIVE(model_1export_13mf)(JNIEnv *env, jclass cls, jlong model, jstring jconfig, jstring jpath) {
    (void)cls;
    const mdl_model *m = JU_PTR(model);
    if (!m) { ju_throw(env, MDL_ERROR, "No model"); return; }
    char *config = ju_utf8(env, jconfig);
    char *path = config ? ju_utf8(env, jpath) : NULL;
    if (!config || !path) { free(config); return; }
    jbuf xml = {0}, cfg = {0};
    model_xml(&xml, m);
    config_text(&cfg, config);
    zipFile zf = NULL;
    int ok = !xml.oom && !cfg.oom && (zf = zipOpen64(path, APPEND_STATUS_CREATE)) != NULL;
    ok = ok && zip_add_entry(zf, "[Content_Types].xml", CONTENT_TYPES, sizeof CONTENT_TYPES - 1, -1);
    ok = ok && zip_add_entry(zf, "_rels/.rels", RELS, sizeof RELS - 1, -1);
    ok = ok && zip_add_entry(zf, "3D/3dmodel.model", xml.p, xml.n, -1);
    ok = ok && zip_add_entry(zf, "Metadata/Slic3r_PE.config", cfg.p, cfg.n, -1);
    if (zf && zipClose(zf, NULL) != ZIP_OK) ok = 0;
    if (!ok) {
        remove(path);
        ju_throw(env, JU_IO_EXCEPTION, "Cannot write the 3MF file %s", path);
    }
    free(xml.p);
    free(cfg.p);
    free(config);
    free(path);
}
