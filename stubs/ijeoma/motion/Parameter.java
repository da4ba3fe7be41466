package ijeoma.motion;

import ijeoma.motion.tween.Tween;

/**
 * Stand-in for the ijeoma Motion library's Parameter, which no registry serves: a named value
 * that its tween carries from begin to end.
 */
public class Parameter {

    public final String name;
    private float begin, end;
    private Tween tween;

    public Parameter(String name) {
        this.name = name;
    }

    public void setTween(Tween tween) {
        this.tween = tween;
    }

    public void setBegin(float begin) {
        this.begin = begin;
    }

    public void setEnd(float end) {
        this.end = end;
    }

    /** Begin plus the eased share of end minus begin. */
    public float getPosition() {
        return begin + (end - begin) * tween.getEasedPosition();
    }
}
