package peasy;

import processing.core.PApplet;
import processing.core.PConstants;
import processing.event.MouseEvent;
import processing.opengl.PGraphicsOpenGL;

/**
 * Stand-in for the PeasyCam library, which no registry serves: a camera that looks at its target
 * from a distance, set before each draw, orbited about the target by dragging the mouse while it
 * is active, with a flat HUD in window pixels.
 */
public class PeasyCam {

    private final PApplet p;
    private double distance;
    private double targetX, targetY, targetZ;
    private double yaw, pitch;
    private boolean active = true;
    private int lastX, lastY;

    public PeasyCam(PApplet p, double distance) {
        this.p = p;
        this.distance = distance;
        p.registerMethod("pre", this);
        p.registerMethod("mouseEvent", this);
    }

    /** Looks at the point at once; animationTimeMillis is how long the move takes, 0 here. */
    public void lookAt(double x, double y, double z, long animationTimeMillis) {
        // The time is ignored; PeasyCam animates the move over it.
        targetX = x;
        targetY = y;
        targetZ = z;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void pre() {
        double cosPitch = Math.cos(pitch);
        p.camera((float) (targetX + distance * Math.sin(yaw) * cosPitch),
                (float) (targetY - distance * Math.sin(pitch)),
                (float) (targetZ + distance * Math.cos(yaw) * cosPitch),
                (float) targetX, (float) targetY, (float) targetZ, 0, 1, 0);
    }

    /** A drag turns the camera about its target, one hundredth of a radian a pixel. */
    public void mouseEvent(MouseEvent e) {
        // Every drag rotates; PeasyCam zooms and pans with other buttons.
        if (active && e.getAction() == MouseEvent.DRAG) {
            yaw -= (e.getX() - lastX) * 0.01;
            pitch = PApplet.constrain((float) (pitch + (e.getY() - lastY) * 0.01), -1.5f, 1.5f);
        }
        lastX = e.getX();
        lastY = e.getY();
    }

    /** From here to endHUD, drawing is in window pixels from the top left, with no depth test. */
    public void beginHUD() {
        p.pushMatrix();
        p.hint(PConstants.DISABLE_DEPTH_TEST);
        p.resetMatrix();
        ((PGraphicsOpenGL) p.g).pushProjection();
        p.ortho(0, p.width, -p.height, 0);
    }

    /** Puts back the 3D projection and matrix as they were before beginHUD. */
    public void endHUD() {
        ((PGraphicsOpenGL) p.g).popProjection();
        p.hint(PConstants.ENABLE_DEPTH_TEST);
        p.popMatrix();
    }
}
