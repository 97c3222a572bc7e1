/*
 * Part of the stand-in for the slicing engine's native library (libslic3r.so): a plain
 * replacement written for this project, not the real engine.
 *
 * The config text the slicer reads ("key = value" lines, as ConfigObject.serialize() writes
 * them) and the expansion of custom G-code templates (slice_config.c).
 */
#ifndef SLIC3R_STUB_SLICE_CONFIG_H
#define SLIC3R_STUB_SLICE_CONFIG_H

#include <stddef.h>

typedef struct { char *key, *value; } CfgEntry;
typedef struct Config { CfgEntry *e; size_t n, cap; } Config;

/* Adds the "key = value" lines of text (later lines win; blank, ';', '#' and '[' lines skipped). */
void cfg_parse(Config *c, const char *text);
void cfg_set(Config *c, const char *key, const char *value);
void cfg_free(Config *c);
/* The raw value, or NULL. */
const char *cfg_get(const Config *c, const char *key);
/* The value as text: quotes removed, "\n"-style escapes turned into characters; malloc'd, NULL if missing. */
char *cfg_text(const Config *c, const char *key);
/* Element index of a comma-separated value as a number (the last element if fewer); def if
 * missing, "nil" or not a number. A value ending in '%' gives that percent of base. */
double cfg_num(const Config *c, const char *key, int index, double def);
double cfg_num_pct(const Config *c, const char *key, double base, double def);

/* Expands a custom G-code template: {expression} (numbers, strings, variables with [index],
 * + - * / %, comparisons, and/or/not, ?:, min max int round abs is_nil), {if}/{elsif}/{else}/{endif}
 * and [variable]. Variables come from vars first, then cfg. A line holding something that cannot be
 * expanded is kept as a comment ("; " before it). malloc'd. */
char *tpl_expand(const char *text, const Config *vars, const Config *cfg);

#endif
