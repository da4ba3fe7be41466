package ijeoma.motion;

import java.util.ArrayList;
import java.util.List;

import ijeoma.motion.tween.Tween;
import processing.core.PApplet;

/**
 * Stand-in for the ijeoma Motion library's clock, which no registry serves: once set up, every
 * playing tween advances one frame before each draw of the sketch.
 */
public class Motion {

    private static final List<Tween> tweens = new ArrayList<Tween>();

    public static void setup(PApplet parent) {
        parent.registerMethod("pre", new Motion());
    }

    /** Every tween made from now on is on the clock. */
    public static void register(Tween tween) {
        tweens.add(tween);
    }

    public void pre() {
        for (Tween tween : tweens) {
            tween.update();
        }
    }
}
