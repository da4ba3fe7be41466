package ijeoma.motion.tween;

import java.util.LinkedHashMap;
import java.util.Map;

import ijeoma.motion.Motion;
import ijeoma.motion.Parameter;

/**
 * Stand-in for the ijeoma Motion library's Tween, which no registry serves: its parameters move
 * from begin to end over a duration counted in frames of the Motion clock.
 */
public class Tween {

    private final Map<String, Parameter> parameters = new LinkedHashMap<String, Parameter>();
    private float duration = 1;
    private float frame;
    private boolean playing;
    private String easing = "linear";

    public Tween() {
        Motion.register(this);
    }

    public void addParameter(Parameter parameter) {
        parameter.setTween(this);
        parameters.put(parameter.name, parameter);
    }

    public Parameter getParameter(String name) {
        return parameters.get(name);
    }

    public void setDuration(float duration) {
        this.duration = duration;
    }

    public void setEasing(String easing) {
        this.easing = easing;
    }

    /** Starts again from the beginning. */
    public void play() {
        frame = 0;
        playing = true;
    }

    /** One frame of the clock; a tween stops at its end. */
    public void update() {
        if (playing) {
            frame = Math.min(frame + 1, duration);
            playing = frame < duration;
        }
    }

    /** From 0 to 1, exactly 1 once done. */
    public float getSeekPosition() {
        return frame / duration;
    }

    /** The seek position through the easing: quadratic in and out for "quadEaseBoth". */
    public float getEasedPosition() {
        float t = getSeekPosition();
        if (!easing.equals("quadEaseBoth")) {
            return t;
        }
        return t < 0.5f ? 2 * t * t : 1 - 2 * (1 - t) * (1 - t);
    }
}
