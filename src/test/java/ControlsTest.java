import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class ControlsTest {

    Host host = new Host();
    Controls controls = new Controls(host);

    ControlsTest() {
        controls.createControls();
    }

    /** n frames of the sketch: the tween clock, then updateParams as NudiBranch.draw runs it. */
    static void frames(Host host, Controls controls, int n) {
        for (int i = 0; i < n; i++) {
            host.frame();
            controls.updateParams();
        }
    }

    /**
     * updateParams stops copying once the tween is done, so the fields keep the frame before the
     * end: less than a ten-thousandth of the way short.
     */
    static void assertStartPreset(Controls c) {
        // Same order as actual below; index i names the slider in a failure message.
        float[] expected = {.25f, 400, 25, 0, 0, 0, 15, 150, 5, .5f, .75f, .125f, .25f, 90};
        float[] actual = {c.rootSpeed, c.rootRadius, c.rootScalar, c.rootFrameCountScalar,
                c.rootSeedNormalScalar, c.rootLayerRadiusOffset, c.rootLayerAudioScalar,
                c.rootLayerRadiusScalar, c.rootLayerSpeedOffset, c.rootLayerRadiusOscillator,
                c.rootLayerRadiusOscillatorOffset, c.rootFlappingSpeedNormal,
                c.rootFlappingSpeedOffset, c.rootMaxAngle};
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i], actual[i], 0.05, "slider " + i);
        }
    }

    @Test
    void sliderWritesItsFieldWithinItsRange() {
        controls.controlP5.controller("rootRadius").setValue(650);
        assertEquals(650, controls.rootRadius);
        // Out-of-range values clamp to the slider's ends: 5000 gives its top, 1000.
        controls.controlP5.controller("rootRadius").setValue(5000);
        assertEquals(1000, controls.rootRadius);
        // Below the range, -300 clamps to the bottom, -100.
        controls.controlP5.controller("rootLayerAudioScalar").setValue(-300);
        assertEquals(-100, controls.rootLayerAudioScalar);
    }

    /** The dot mesh toggle is the second of the second row, at x 140 to 240, y 115 to 135. */
    @Test
    void togglePressFlipsItsFlagOnlyWhileThePanelIsDrawn() {
        controls.draw();
        host.press(150, 125);
        assertTrue(controls.isDotMeshVisible);
        host.press(150, 125);
        assertFalse(controls.isDotMeshVisible);
        // After two frames with no draw the panel counts as hidden, so this press is ignored.
        host.frame();
        host.frame();
        host.press(150, 125);
        assertFalse(controls.isDotMeshVisible);
    }

    /** The randomize button spans y 635 to 655, the default button y 660 to 680. */
    @Test
    void buttonsTweenToRandomTargetsAndToTheStartPreset() {
        controls.draw();
        host.press(100, 645);
        // 150 frames is the whole tween; 75 was halfway.
        frames(host, controls, 150);
        assertTrue(controls.rootRadius >= 300 && controls.rootRadius <= 800);
        assertTrue(controls.rootScalar >= 25 && controls.rootScalar <= 100);
        assertTrue(controls.rootLayerRadiusOffset >= 50 && controls.rootLayerRadiusOffset <= 300);
        assertTrue(controls.rootFlappingSpeedNormal <= .25f);

        // Drawn again, since the frames above left the panel hidden from presses.
        controls.draw();
        host.press(100, 670);
        frames(host, controls, 150);
        assertStartPreset(controls);
    }

    @Test
    void presetTweenEasesToItsEndThenLeavesSlidersAlone() {
        controls.setAsStartSliders();
        frames(host, controls, 75);
        // quadEaseBoth is halfway at half the duration
        assertEquals(200, controls.rootRadius, 0.05);
        // Half of 90, as 200 is half of 400: both fields start the tween at 0.
        assertEquals(45, controls.rootMaxAngle, 0.05);
        frames(host, controls, 75);
        assertStartPreset(controls);

        // Once the tween has stopped, a hand-set value lasts through later frames.
        controls.controlP5.controller("rootRadius").setValue(700);
        frames(host, controls, 10);
        assertEquals(700, controls.rootRadius);
    }
}
