/*
 * Checks Utils against node files in the directory named by TITANIUM_DEVICE: a test seeds a node
 * with put where the start value matters, calls a Utils job, then asserts its return code (0
 * accepted, -1 refused) and reads the node back with node. All tests share that directory, so node
 * values carry over between tests unless a test writes its own first.
 */
package com.welrevo.titanium;

import static org.junit.Assert.assertEquals;

import android.os.SystemProperties;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.IntSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Runs each job through Utils and the device stand-in, whose node files lie in TITANIUM_DEVICE.
 */
@RunWith(RobolectricTestRunner.class)
public class UtilsTest {
    /**
     * Read once when the class loads, so every test resolves node names against the same
     * directory.
     */
    private static final Path DEVICE = Path.of(System.getenv("TITANIUM_DEVICE"));

    private static void put(String node, int value) throws IOException {
        // The trailing newline is harmless because node trims before parsing.
        Files.writeString(DEVICE.resolve(node), value + "\n");
    }

    private static int node(String node) throws IOException {
        // Throws NumberFormatException if the node holds anything but one integer after trimming.
        return Integer.parseInt(Files.readString(DEVICE.resolve(node)).trim());
    }

    @Test
    public void backTouchGesturesAreSetAndClearedOnTheDevice() throws IOException {
        // Seeding 0 makes the bit results exact: setting GESTURE1 then GESTURE2 gives 3, and
        // clearing GESTURE1 leaves 2.
        put("back_touch_gestures", 0);
        assertEquals(0, Utils.configureBackTouchPanel(Utils.GESTURE1, true));
        assertEquals(0, Utils.configureBackTouchPanel(Utils.GESTURE2, true));
        assertEquals(3, node("back_touch_gestures"));
        assertEquals(0, Utils.configureBackTouchPanel(Utils.GESTURE1, false));
        assertEquals(2, node("back_touch_gestures"));
    }

    @Test
    public void gesturesOutsideZeroToThreeAreRefused() throws IOException {
        put("back_touch_gestures", 0);
        // Both out-of-range ids return -1 and leave the node at 0; 0 itself is accepted, and
        // GESTURE1_GESTURE2 alone then gives 3.
        assertEquals(-1, Utils.configureBackTouchPanel(-1, true));
        assertEquals(-1, Utils.configureBackTouchPanel(Utils.MAX_GESTURE_ID, true));
        assertEquals(0, node("back_touch_gestures"));
        assertEquals(0, Utils.configureBackTouchPanel(0, true));
        assertEquals(0, Utils.configureBackTouchPanel(Utils.GESTURE1_GESTURE2, true));
        assertEquals(3, node("back_touch_gestures"));
    }

    @Test
    public void powerSaveRefusesEnablingButNotDisabling() throws IOException {
        put("back_touch_gestures", 1);
        // With this property at "1", enabling GESTURE2 is refused and the node stays 1, while
        // clearing GESTURE1 still goes through, from 1 to 0.
        SystemProperties.set("persist.sys.powersave_gesture", "1");
        assertEquals(-1, Utils.configureBackTouchPanel(Utils.GESTURE2, true));
        assertEquals(1, node("back_touch_gestures"));
        assertEquals(0, Utils.configureBackTouchPanel(Utils.GESTURE1, false));
        assertEquals(0, node("back_touch_gestures"));
    }

    @Test
    public void deviceColorIsReadFromTheDevice() throws IOException {
        put("device_color", 2);
        assertEquals(2, Utils.getDeviceColor());
    }

    @Test
    public void epdBorderTakesBlackOrWhiteOnly() throws IOException {
        assertEquals(0, Utils.updateEPDBorder(Utils.EPDBORDER_WHITE));
        assertEquals(1, node("epd_border"));
        assertEquals(-1, Utils.updateEPDBorder(Utils.EPDBORDER_WHITE + 1));
        assertEquals(0, Utils.updateEPDBorder(Utils.EPDBORDER_BLACK));
        assertEquals(-1, Utils.updateEPDBorder(Utils.EPDBORDER_BLACK - 1));
        assertEquals(0, node("epd_border"));
    }

    @Test
    public void thermistorsAreReadByIdsZeroToThree() throws IOException {
        // Files exist for ids -1 through EPDTHERMISTOR_ID_MAX, so a -1 return can only come from
        // the id check; each file holds 20 plus its id, so id 3 reads 23.
        for (int id = -1; id <= Utils.EPDTHERMISTOR_ID_MAX; id++)
            put("thermistor" + id, 20 + id);
        assertEquals(-1, Utils.getEPDThermistorTemperature(-1));
        assertEquals(20, Utils.getEPDThermistorTemperature(0));
        assertEquals(23, Utils.getEPDThermistorTemperature(Utils.EPDTHERMISTOR_ID_3));
        assertEquals(-1, Utils.getEPDThermistorTemperature(Utils.EPDTHERMISTOR_ID_MAX));
    }

    @Test
    public void temperaturesFromMinusTenToFiftyReachTheDriver() throws IOException {
        // Both bounds are inclusive, and a refused value leaves the node at the last accepted one.
        assertEquals(0, Utils.setEPDThermistorTemperature(-10));
        assertEquals(-1, Utils.setEPDThermistorTemperature(-11));
        assertEquals(-10, node("epd_temperature"));
        assertEquals(0, Utils.setEPDThermistorTemperature(50));
        assertEquals(-1, Utils.setEPDThermistorTemperature(51));
        assertEquals(50, node("epd_temperature"));
    }

    @Test
    public void drawingStateTakesZeroOrOne() {
        assertEquals(0, Utils.setEPDDrawingState(Utils.EPDDRAWINGSTATE_ENABLE_DRAWING));
        assertEquals(1, Utils.getEPDDrawingState());
        assertEquals(0, Utils.setEPDDrawingState(Utils.EPDDRAWINGSTATE_DISABLE_DRAWING));
        // EPDDRAWINGSTATE_MAX and -1 are refused, so the getter still reports 0 from the earlier
        // disable.
        assertEquals(-1, Utils.setEPDDrawingState(Utils.EPDDRAWINGSTATE_MAX));
        assertEquals(-1, Utils.setEPDDrawingState(-1));
        assertEquals(0, Utils.getEPDDrawingState());
    }

    /**
     * Enabling must write 1 and disabling 0, each returning 0, in that order.
     */
    private static void assertSwitched(String node, IntSupplier enable, IntSupplier disable) throws IOException {
        assertEquals(0, enable.getAsInt());
        assertEquals(1, node(node));
        assertEquals(0, disable.getAsInt());
        assertEquals(0, node(node));
    }

    @Test
    public void frontScreenIsEnabledTurnedOnAndDisabled() throws IOException {
        // Seeding 0 shows that the 1 read back was written by turnOnFrontScreen.
        put("front_screen_on", 0);
        assertEquals(0, Utils.turnOnFrontScreen());
        assertEquals(1, node("front_screen_on"));
        assertSwitched("front_screen", Utils::enableFrontScreen, Utils::disableFrontScreen);
    }

    @Test
    public void frontTouchIsEnabledAndDisabled() throws IOException {
        assertSwitched("front_touch", Utils::enableFrontTouch, Utils::disableFrontTouch);
    }

    @Test
    public void frontCapsenseIsEnabledAndDisabled() throws IOException {
        assertSwitched("front_capsense", Utils::enableFrontCapsense, Utils::disableFrontCapsense);
    }
}
