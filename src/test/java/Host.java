import java.lang.reflect.Field;

import processing.awt.PGraphicsJava2D;
import processing.core.PApplet;
import processing.event.MouseEvent;

/**
 * A sketch that is never started, with an offscreen canvas: a test runs its frames and its mouse
 * by hand, as the animation thread would.
 */
class Host extends PApplet {

    /** Its path is the folder it starts in, which PApplet's start would set. */
    Host() {
        try {
            Field sketchPath = PApplet.class.getDeclaredField("sketchPath");
            sketchPath.setAccessible(true);
            sketchPath.set(this, calcSketchPath());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // An offscreen 1200 by 800 Java2D canvas, so controls draw without a window.
        g = new PGraphicsJava2D();
        g.setParent(this);
        g.setSize(1200, 800);
        // Never ended, so all test drawing lands on it.
        g.beginDraw();
    }

    /** One frame's start: what the libraries registered for "pre" runs. */
    void frame() {
        // frameCount rises first, so the "pre" methods see the new frame.
        frameCount++;
        handleMethods("pre");
    }

    void press(int x, int y) {
        handleMouseEvent(new MouseEvent(null, 0, MouseEvent.PRESS, 0, x, y, LEFT, 1));
    }
}
