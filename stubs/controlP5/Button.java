package controlP5;

import processing.core.PApplet;

/**
 * Stand-in for controlP5's Button, which no registry serves: a box whose press triggers it.
 */
public class Button extends Controller {

    Button(String name, float value, float x, float y, float w, float h) {
        super(name, value, x, y, w, h);
    }

    /**
     * Fires on press here; controlP5's Button fires on release by default.
     */
    void press(float px, boolean dragged) {
        if (!dragged) {
            setValue(value);
        }
    }

    void draw(PApplet p) {
        drawBox(p, false, x + 5, y + h / 2 + 4);
    }
}
