package controlP5;

import processing.core.PApplet;

/**
 * Stand-in for controlP5's Toggle, which no registry serves: a box, filled when on, that a press
 * flips, with its name below it.
 */
public class Toggle extends Controller {

    Toggle(String name, boolean on, float x, float y, float w, float h) {
        super(name, on ? 1 : 0, x, y, w, h);
    }

    void press(float px, boolean dragged) {
        if (!dragged) {
            setValue(value == 0 ? 1 : 0);
        }
    }

    void draw(PApplet p) {
        drawBox(p, value != 0, x, y + h + 12);
    }
}
