package controlP5;

import processing.core.PApplet;

/**
 * Stand-in for controlP5's Textlabel, which no registry serves: a line of text in its own colour.
 */
public class Textlabel extends Controller {

    private final String text;
    private int color = 0xffffffff;

    Textlabel(String name, String text, float x, float y) {
        super(name, 0, x, y, 0, 0);
        this.text = text;
    }

    public Textlabel setColorValue(int color) {
        this.color = color;
        return this;
    }

    boolean isInside(float px, float py) {
        return false;
    }

    void draw(PApplet p) {
        p.fill(color);
        p.text(text, x, y + 10);
    }
}
