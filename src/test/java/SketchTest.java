/*
 * Starts a real NudiBranch window with a Chain registered for "post", which measures the segments
 * after every frame. By frame 60 it expects the chain to have spread more than 10 from the first
 * segment, with each link within 0.01 of its segmentScalar. It then queues presses of 'c', space
 * and 'p'. Thirty frames later it expects resetCount 2 and isControlsVisible true.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;

import org.junit.jupiter.api.Test;

import processing.core.PApplet;
import processing.event.KeyEvent;

/** Needs a display: the README's test command runs it under Xvfb. */
class SketchTest {

    /** Measures the chain after each frame, on the animation thread. */
    public static class Chain {
        final NudiBranch sketch;
        /**
         * volatile, because post writes these on the animation thread while the test thread reads
         * them.
         */
        volatile float spread, linkError;

        Chain(NudiBranch sketch) {
            this.sketch = sketch;
        }

        public void post() {
            float far = 0, error = 0;
            for (Segment s : sketch.segmentList) {
                far = Math.max(far, SegmentTest.length(s.current.sub(sketch.firstSegment.current)));
                float link = SegmentTest.length(s.current.sub(s.parentSegment.current));
                // The error is how far each segment's distance to its parent differs from its
                // segmentScalar; the worst one is kept.
                error = Math.max(error, Math.abs(link - s.segmentScalar));
            }
            spread = far;
            linkError = error;
        }
    }

    @Test
    void startsDrawsTheChainAndSurvivesKeys() throws Exception {
        NudiBranch sketch = new NudiBranch();
        Chain chain = new Chain(sketch);
        // Registered before runSketch, so the measurements start with the first frame.
        sketch.registerMethod("post", chain);
        PApplet.runSketch(new String[]{"NudiBranch"}, sketch);
        awaitFrame(sketch, 60);
        assertTrue(chain.spread > 10, "spread " + chain.spread);
        assertTrue(chain.linkError < 0.01, "link error " + chain.linkError);

        for (char key : new char[]{'c', ' ', 'p'}) {
            // postEvent queues the key press for the sketch to handle on its own thread.
            sketch.postEvent(new KeyEvent(null, System.currentTimeMillis(), KeyEvent.PRESS, 0, key, 0));
        }
        awaitFrame(sketch, sketch.frameCount + 30);
        assertEquals(2, sketch.resetCount);
        Field visible = NudiBranch.class.getDeclaredField("isControlsVisible");
        visible.setAccessible(true);
        assertEquals(true, visible.get(sketch));
    }

    static void awaitFrame(PApplet sketch, int frame) throws InterruptedException {
        // The wait polls every 50 ms for up to a minute, and on failure it reports the frame
        // reached.
        long deadline = System.currentTimeMillis() + 60000;
        while (sketch.frameCount < frame) {
            assertTrue(System.currentTimeMillis() < deadline, "stuck at frame " + sketch.frameCount);
            Thread.sleep(50);
        }
    }
}
