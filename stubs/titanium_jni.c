/*
 * Stand-in for the device's native layer, libwelrevo_titanium_jni, whose kernel driver can't be
 * had off the device. Each driver value is a file holding one decimal number in the folder named
 * by the environment variable TITANIUM_DEVICE. A write returns 0, or -1 when it fails; a read
 * returns the number, or -1 when the node is missing or holds no number.
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>

static FILE *open_node(const char *node, const char *mode) {
    char path[4096];
    snprintf(path, sizeof path, "%s/%s", getenv("TITANIUM_DEVICE"), node);
    return fopen(path, mode);
}

static jint read_node(const char *node) {
    FILE *f = open_node(node, "r");
    int value;
    if (f == NULL)
        return -1;
    if (fscanf(f, "%d", &value) != 1)
        value = -1;
    fclose(f);
    return value;
}

static jint write_node(const char *node, int value) {
    FILE *f = open_node(node, "w");
    if (f == NULL)
        return -1;
    fprintf(f, "%d\n", value);
    return fclose(f) == 0 ? 0 : -1;
}

#define NATIVE(name, ...) JNIEXPORT jint JNICALL \
    Java_com_welrevo_titanium_Utils_native_1##name(JNIEnv *env, jclass cls, ##__VA_ARGS__)

NATIVE(configureBackTouchPanel, jint gesture, jboolean enable) {
    int mask = read_node("back_touch_gestures");
    if (mask < 0)
        mask = 0;
    return write_node("back_touch_gestures", enable ? (mask | gesture) : (mask & ~gesture));
}

NATIVE(getDeviceColor) { return read_node("device_color"); }
NATIVE(updateEPDBorder, jint blackOrWhite) { return write_node("epd_border", blackOrWhite); }

NATIVE(getEPDThermistorTemperature, jint thermistorID) {
    char node[32];
    snprintf(node, sizeof node, "thermistor%d", (int) thermistorID);
    return read_node(node);
}

NATIVE(setEPDThermistorTemperature, jint temperature) { return write_node("epd_temperature", temperature); }
NATIVE(getEPDDrawingState) { return read_node("epd_drawing_state"); }
NATIVE(setEPDDrawingState, jint state) { return write_node("epd_drawing_state", state); }

NATIVE(enableFrontScreen) { return write_node("front_screen", 1); }
NATIVE(turnOnFrontScreen) { return write_node("front_screen_on", 1); }
NATIVE(disableFrontScreen) { return write_node("front_screen", 0); }
NATIVE(enableFrontTouch) { return write_node("front_touch", 1); }
NATIVE(disableFrontTouch) { return write_node("front_touch", 0); }
NATIVE(enableFrontCapsense) { return write_node("front_capsense", 1); }
NATIVE(disableFrontCapsense) { return write_node("front_capsense", 0); }
