package com.welrevo.titanium;

import android.os.SystemProperties;

/**
 * Library of Titanium specific utilities functions.
 */
public class Utils {
    private static final String TAG = "Utils";

    public static final int GESTURE1 = 1;
    public static final int GESTURE2 = 2;
    public static final int GESTURE1_GESTURE2 = 3;
    /**
     * Exclusive upper bound used by the range check in configureBackTouchPanel.
     */
    public static final int MAX_GESTURE_ID = 4;

    public final static int EPDBORDER_BLACK = 0;
    public final static int EPDBORDER_WHITE = 1;

    public final static int EPDTHERMISTOR_ID_1 = 1;
    public final static int EPDTHERMISTOR_ID_2 = 2;
    public final static int EPDTHERMISTOR_ID_3 = 3;
    /**
     * One past the last ID, used as an exclusive upper bound.
     */
    public final static int EPDTHERMISTOR_ID_MAX = EPDTHERMISTOR_ID_3 + 1;

    public final static int VALID_MINIMUM_TEMPERATURE = -10;  // celcius
    public final static int VALID_MAXIMUM_TEMPERATURE = 50;   // celcius

    public final static int EPDDRAWINGSTATE_DISABLE_DRAWING = 0;
    public final static int EPDDRAWINGSTATE_ENABLE_DRAWING  = 1;
    /**
     * One past the last state, used as an exclusive upper bound.
     */
    public final static int EPDDRAWINGSTATE_MAX = EPDDRAWINGSTATE_ENABLE_DRAWING + 1;

    static {
        // Runs once when the class is initialised. If the library cannot be loaded, class
        // initialisation fails and none of these methods can be called.
        System.loadLibrary("welrevo_titanium_jni");
    }

    /**
     * Enable or disable back touch panel gesture.
     * Note: enabling is rejected while persist.sys.powersave_gesture is 1;
     * disabling is always passed on.
     * @param gesture GESTURE1, GESTURE2 or GESTURE1_GESTURE2
     * @param enable true to enable gesture, false to disable
     * @return -1 if invalid arguments provided or enabling is rejected, otherwise the native result
     */
    static public int configureBackTouchPanel(int gesture, boolean enable) {
        // Accepts 0 through 3. GESTURE1_GESTURE2 (3) equals GESTURE1 | GESTURE2 (1 | 2).
        if ((gesture < 0) || (gesture >= MAX_GESTURE_ID))
            return -1;

        // Only enabling is refused while persist.sys.powersave_gesture is 1, so a gesture can
        // still be turned off in power-save mode. The property is read on every call and counts as
        // 0 when unset.
        if ((SystemProperties.getInt("persist.sys.powersave_gesture", 0) == 1) &&
                (enable == true))
            return -1;

        return native_configureBackTouchPanel(gesture, enable);
    }

    /**
     * Get device color
     * @return device color as reported by the native layer
     */
    static public int getDeviceColor() {
        return native_getDeviceColor();
    }

    /**
     * Configures EPD Border as needed during fast refresh mode.
     *  - For black content - put BLACK border during fast refresh mode;
     *  - For white content - put WHITE border during fast refresh mode
     * @param blackOrWhite EPDBORDER_BLACK or EPDBORDER_WHITE
     * @return 0 if OK, -1 if incorrect arg or something went wrong
     */
    static public int updateEPDBorder(int blackOrWhite) {
        // Both bounds are inclusive, so only 0 (black) and 1 (white) are passed on.
        if ((blackOrWhite < EPDBORDER_BLACK) || (blackOrWhite > EPDBORDER_WHITE))
            return -1;

        return native_updateEPDBorder(blackOrWhite);
    }

    /**
     * Get temperature from the Thermistor connected to the EPD
     * @param thermistorID EPDTHERMISTOR_ID_1, EPDTHERMISTOR_ID_2 or EPDTHERMISTOR_ID_3
     * @return temperature in celcius, or -1 if the argument is out of range
     */
    static public int getEPDThermistorTemperature(int thermistorID) {
        // Accepts IDs 0 through 3. A result of -1 can mean a rejected ID or a reading of -1
        // celcius, because that value is inside the valid temperature range.
        if ((thermistorID < 0) || (thermistorID >= EPDTHERMISTOR_ID_MAX))
            return -1;

        return native_getEPDThermistorTemperature(thermistorID);
    }

    /**
     * Updates driver about current temperature on the EPD
     * @param temperature celcius
     * @return 0 on success
     */
    static public int setEPDThermistorTemperature(int temperature) {
        // Both bounds are inclusive: -10 and 50 are passed on, while -11 and 51 return -1 without
        // reaching the driver.
        if ((temperature < VALID_MINIMUM_TEMPERATURE) || (temperature > VALID_MAXIMUM_TEMPERATURE))
            return -1;

        return native_setEPDThermistorTemperature(temperature);
    }

    /**
     * Get current EPD drawing state
     * @return EPDDRAWINGSTATE_DISABLE_DRAWING or EPDDRAWINGSTATE_ENABLE_DRAWING
     */
    static public int getEPDDrawingState() {
        return native_getEPDDrawingState();
    }

    /**
     * Sets EPD drawing state
     * @param state EPDDRAWINGSTATE_DISABLE_DRAWING or EPDDRAWINGSTATE_ENABLE_DRAWING
     * @return 0 on success
     */
    static public int setEPDDrawingState(int state) {
        // Only 0 and 1 pass, because EPDDRAWINGSTATE_MAX is one past the last state.
        if ((state < EPDDRAWINGSTATE_DISABLE_DRAWING) || (state >= EPDDRAWINGSTATE_MAX))
            return -1;

        return native_setEPDDrawingState(state);
    }

    /**
     * Enable front screen
     * @return 0 on success
     */
    static public int enableFrontScreen() {
        return native_enableFrontScreen();
    }

    /**
     * Disable front screen
     * @return 0 on success
     */
    static public int disableFrontScreen() {
        return native_disableFrontScreen();
    }

    /**
     * Turn on front screen
     * @return 0 on success
     */
    static public int turnOnFrontScreen() {
        return native_turnOnFrontScreen();
    }

    /**
     * Enable front touch panel
     * @return 0 on success
     */
    static public int enableFrontTouch() {
        return native_enableFrontTouch();
    }

    /**
     * Disable front touch panel
     * @return 0 on success
     */
    static public int disableFrontTouch() {
        return native_disableFrontTouch();
    }

    /**
     * Enable front capsense panel
     * @return 0 on success
     */
    static public int enableFrontCapsense() {
        return native_enableFrontCapsense();
    }

    /**
     * Disable front capsense panel
     * @return 0 on success
     */
    static public int disableFrontCapsense() {
        return native_disableFrontCapsense();
    }

    private native static int native_configureBackTouchPanel(int gesture, boolean enable);
    private native static int native_getDeviceColor();
    private native static int native_updateEPDBorder(int blackOrWhite);
    private native static int native_getEPDThermistorTemperature(int thermistorID);
    private native static int native_setEPDThermistorTemperature(int temperature);
    private native static int native_getEPDDrawingState();
    private native static int native_setEPDDrawingState(int state);

    private native static int native_enableFrontScreen();
    private native static int native_turnOnFrontScreen();
    private native static int native_disableFrontScreen();
    private native static int native_enableFrontTouch();
    private native static int native_disableFrontTouch();
    private native static int native_enableFrontCapsense();
    private native static int native_disableFrontCapsense();
}
