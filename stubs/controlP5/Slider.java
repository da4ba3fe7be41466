package controlP5;

import processing.core.PApplet;

/**
 * Stand-in for controlP5's Slider, which no registry serves: a bar filled to its value, kept
 * within its range, set from the pointer's place along it.
 */
public class Slider extends Controller {

    private final float min, max;

    Slider(String name, float min, float max, float value, float x, float y, float w, float h) {
        super(name, value, x, y, w, h);
        this.min = min;
        this.max = max;
    }

    public Controller setValue(float v) {
        return super.setValue(PApplet.constrain(v, min, max));
    }

    void press(float px, boolean dragged) {
        setValue(PApplet.map(px, x, x + w, min, max));
    }

    void draw(PApplet p) {
        drawBox(p, false, x + w + 5, y + h / 2 + 4);
        p.noStroke();
        p.fill(0xff00698c);
        p.rect(x, y, PApplet.map(value, min, max, 0, w), h);
        p.fill(0xffffffff);
        p.text(PApplet.nf(value, 0, 2), x + 3, y + h - 2);
    }
}
