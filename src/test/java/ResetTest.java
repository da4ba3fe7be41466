/*
 * Runs NudiBranch.reset repeatedly against a Host, real Controls and an Audio whose play only
 * counts calls. After each reset it runs 150 tween frames and checks the sliders: the first reset
 * gives the start preset, the next thirteen give random offsets, the fifteenth gives zeros, and
 * the sixteenth leaves a slider alone.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;

import org.junit.jupiter.api.Test;

class ResetTest {

    @Test
    void firstStartsTheTrackAndPresetFifteenthEndsSixteenthRestsOthersRandomize()
            throws ReflectiveOperationException {
        Host host = new Host();
        Controls controls = new Controls(host);
        controls.createControls();
        // A one-element array lets the anonymous subclass increment a counter that belongs to the
        // method.
        int[] plays = {0};
        Audio audio = new Audio(host) {
            public void play() {
                plays[0]++;
            }
        };
        NudiBranch sketch = new NudiBranch();
        set(sketch, "controls", controls);
        set(sketch, "audio", audio);

        sketch.reset();
        // 150 frames lets a preset tween finish; ControlsTest reaches only the halfway point after
        // 75.
        ControlsTest.frames(host, controls, 150);
        assertEquals(1, plays[0]);
        ControlsTest.assertStartPreset(controls);

        // Resets 2 to 14 expect rootLayerRadiusOffset inside 50 to 300, the randomize range.
        for (int n = 2; n <= 14; n++) {
            sketch.reset();
            ControlsTest.frames(host, controls, 150);
            assertTrue(controls.rootLayerRadiusOffset >= 50 && controls.rootLayerRadiusOffset <= 300);
        }

        sketch.reset();
        ControlsTest.frames(host, controls, 150);
        assertEquals(0, controls.rootLayerRadiusOffset, 0.05);
        assertEquals(0, controls.rootMaxAngle, 0.05);
        assertEquals(400, controls.rootRadius, 0.05);

        // The slider is set by hand, and the next reset is expected to keep 123. Play is still
        // expected only once, and resetCount is expected at 17.
        controls.controlP5.controller("rootRadius").setValue(123);
        sketch.reset();
        ControlsTest.frames(host, controls, 150);
        assertEquals(123, controls.rootRadius);
        assertEquals(1, plays[0]);
        assertEquals(17, sketch.resetCount);
    }

    /**
     * getDeclaredField searches only the runtime class itself, so a missing name throws
     * NoSuchFieldException.
     */
    static void set(Object target, String name, Object value) throws ReflectiveOperationException {
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }
}
