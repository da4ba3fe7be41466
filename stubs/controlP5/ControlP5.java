package controlP5;

import java.util.LinkedHashMap;
import java.util.Map;

import processing.core.PApplet;
import processing.event.MouseEvent;

/**
 * Stand-in for the controlP5 library, which no registry serves: keeps its controllers by name,
 * draws them in the current (HUD) coordinates and hands them the sketch's mouse while they are
 * drawn.
 */
public class ControlP5 {

    private final PApplet parent;
    private final Map<String, Controller> controllers = new LinkedHashMap<String, Controller>();
    private int drawnFrame = -1;
    private Controller pressed;

    public ControlP5(PApplet parent) {
        this.parent = parent;
        parent.registerMethod("mouseEvent", this);
    }

    /**
     * The argument is ignored; controlP5 with true draws the panel after each sketch draw.
     */
    public void setAutoDraw(boolean autoDraw) {
        // Only the sketch's own draw() calls draw() here; nothing is drawn by itself.
    }

    public void draw() {
        drawnFrame = parent.frameCount;
        parent.pushStyle();
        for (Controller c : controllers.values()) {
            c.draw(parent);
        }
        parent.popStyle();
    }

    public Toggle addToggle(String name, boolean value, float x, float y, int w, int h) {
        return add(new Toggle(name, value, x, y, w, h));
    }

    public Slider addSlider(String name, float min, float max, float value, int x, int y, int w, int h) {
        return add(new Slider(name, min, max, value, x, y, w, h));
    }

    public Button addButton(String name, float value, int x, int y, int w, int h) {
        return add(new Button(name, value, x, y, w, h));
    }

    public Textlabel addTextlabel(String name, String text, int x, int y) {
        return add(new Textlabel(name, text, x, y));
    }

    public Controller controller(String name) {
        return controllers.get(name);
    }

    private <T extends Controller> T add(T c) {
        controllers.put(c.name, c);
        return c;
    }

    /** Presses and drags reach the controller under the pointer, while the panel is drawn. */
    public void mouseEvent(MouseEvent e) {
        boolean drawn = drawnFrame >= parent.frameCount - 1 && drawnFrame >= 0;
        if (e.getAction() == MouseEvent.PRESS && drawn) {
            pressed = null;
            for (Controller c : controllers.values()) {
                if (c.isInside(e.getX(), e.getY())) {
                    pressed = c;
                }
            }
            if (pressed != null) {
                pressed.press(e.getX(), false);
            }
        } else if (e.getAction() == MouseEvent.DRAG && drawn && pressed != null) {
            pressed.press(e.getX(), true);
        } else if (e.getAction() == MouseEvent.RELEASE) {
            pressed = null;
        }
    }
}
