package com.welrevo.titanium;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The library's example: calls each job as an app on the device would, on what the device folder
 * holds, and prints each result. Run it with: mvn -B test -Dtest=UtilsExample
 */
@RunWith(RobolectricTestRunner.class)
public class UtilsExample {
    private static void print(String call, int result) {
        System.out.println(call + " = " + result);
    }

    @Test
    public void run() {
        print("getDeviceColor()", Utils.getDeviceColor());
        int temperature = Utils.getEPDThermistorTemperature(Utils.EPDTHERMISTOR_ID_1);
        print("getEPDThermistorTemperature(EPDTHERMISTOR_ID_1)", temperature);
        print("setEPDThermistorTemperature(" + temperature + ")", Utils.setEPDThermistorTemperature(temperature));
        print("updateEPDBorder(EPDBORDER_WHITE)", Utils.updateEPDBorder(Utils.EPDBORDER_WHITE));
        print("configureBackTouchPanel(GESTURE1_GESTURE2, true)",
                Utils.configureBackTouchPanel(Utils.GESTURE1_GESTURE2, true));
        print("getEPDDrawingState()", Utils.getEPDDrawingState());
        print("setEPDDrawingState(EPDDRAWINGSTATE_ENABLE_DRAWING)",
                Utils.setEPDDrawingState(Utils.EPDDRAWINGSTATE_ENABLE_DRAWING));
        print("enableFrontScreen()", Utils.enableFrontScreen());
        print("turnOnFrontScreen()", Utils.turnOnFrontScreen());
        print("enableFrontTouch()", Utils.enableFrontTouch());
        print("enableFrontCapsense()", Utils.enableFrontCapsense());
    }
}
