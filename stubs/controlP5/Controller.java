package controlP5;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import processing.core.PApplet;

/**
 * Stand-in for controlP5's Controller, which no registry serves: a named value in a box on the
 * panel, handed to each plugged object by the method, else the field, of the controller's name.
 */
public abstract class Controller {

    final String name;
    final float x, y, w, h;
    protected float value;
    private final List<Object> plugged = new ArrayList<Object>();

    Controller(String name, float value, float x, float y, float w, float h) {
        this.name = name;
        this.value = value;
        this.x = x;
        this.y = y;
        this.w = w;
        this.h = h;
    }

    public Controller plugTo(Object target) {
        plugged.add(target);
        return this;
    }

    public Controller setValue(float v) {
        value = v;
        for (Object target : plugged) {
            broadcast(target);
        }
        return this;
    }

    /** Calls the target's method of this name (any visibility), else sets its field of it. */
    private void broadcast(Object target) {
        try {
            for (Method m : target.getClass().getDeclaredMethods()) {
                Class<?>[] types = m.getParameterTypes();
                if (m.getName().equals(name) && types.length <= 1) {
                    m.setAccessible(true);
                    if (types.length == 0) {
                        m.invoke(target);
                    } else if (types[0] == boolean.class) {
                        m.invoke(target, value != 0);
                    } else {
                        m.invoke(target, value);
                    }
                    return;
                }
            }
            Field f = target.getClass().getField(name);
            if (f.getType() == boolean.class) {
                f.setBoolean(target, value != 0);
            } else {
                f.setFloat(target, value);
            }
        } catch (NoSuchFieldException e) {
            // the target takes no value of this name
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    boolean isInside(float px, float py) {
        return px >= x && px <= x + w && py >= y && py <= y + h;
    }

    /** A press, or with dragged a drag, at the pointer's x. */
    void press(float px, boolean dragged) {
    }

    abstract void draw(PApplet p);

    /** The box of the controller, filled when on, and its name at the given place. */
    void drawBox(PApplet p, boolean filled, float nameX, float nameY) {
        p.stroke(0xff02344d);
        p.fill(filled ? 0xff00698c : 0xff003652);
        p.rect(x, y, w, h);
        p.fill(0xffffffff);
        p.text(name, nameX, nameY);
    }
}
