package toxi.math;

/**
 * Stand-in for toxiclibs' MathUtils, which no registry serves: only the sine that Segment calls.
 */
public class MathUtils {

    public static float sin(float theta) {
        return (float) Math.sin(theta);
    }
}
