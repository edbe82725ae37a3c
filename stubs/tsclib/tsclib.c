/* Stand-in for the native TSCLIB label-printer library: appends each call it receives to the file in $TSCLIB_LOG (default TSCLIB.log). */
#include <stdio.h>
#include <stdlib.h>

static FILE *out(void) { const char *p = getenv("TSCLIB_LOG"); return fopen(p ? p : "TSCLIB.log", "a"); }
#define LOG(...) do { FILE *f = out(); if (!f) return 0; fprintf(f, __VA_ARGS__); fclose(f); return 1; } while (0)

int openport(const char *port) { LOG("openport \"%s\"\n", port); }
int closeport(void) { LOG("closeport\n"); }
int clearbuffer(void) { LOG("clearbuffer\n"); }
int printlabel(const char *qty, const char *copy) { LOG("printlabel \"%s\",\"%s\"\n", qty, copy); }
int barcode(const char *x, const char *y, const char *type, const char *height, const char *readable,
            const char *rotation, const char *narrow, const char *wide, const char *code) {
    LOG("barcode %s,%s,\"%s\",%s,%s,%s,%s,%s,\"%s\"\n", x, y, type, height, readable, rotation, narrow, wide, code);
}

/* data holds count UTF-16LE code units; written out as UTF-8 */
int windowsfontUnicodeLengh(int x, int y, int height, int rotation, int style, int underline, const char *face,
                            const unsigned char *data, int count) {
    FILE *f = out();
    if (!f) return 0;
    fprintf(f, "windowsfont %d,%d,%d,%d,%d,%d,\"%s\",\"", x, y, height, rotation, style, underline, face);
    for (int i = 0; i < count; i++) {
        unsigned c = data[2 * i] | data[2 * i + 1] << 8;
        if (c < 0x80) fputc(c, f);
        else if (c < 0x800) fprintf(f, "%c%c", 0xC0 | c >> 6, 0x80 | (c & 0x3F));
        else fprintf(f, "%c%c%c", 0xE0 | c >> 12, 0x80 | (c >> 6 & 0x3F), 0x80 | (c & 0x3F));
    }
    fputs("\"\n", f);
    fclose(f);
    return 1;
}
