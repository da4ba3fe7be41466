package toxi.geom;

/**
 * Stand-in for toxiclibs' Ray3D, which no registry serves: the vector itself is the ray's origin,
 * and its direction is kept normalized.
 */
public class Ray3D extends Vec3D {

    private final Vec3D direction = new Vec3D();

    public Ray3D() {
        this(new Vec3D(), Vec3D.Y_AXIS);
    }

    public Ray3D(Vec3D origin, Vec3D direction) {
        super(origin);
        setDirection(direction);
    }

    public Ray3D setDirection(Vec3D d) {
        direction.set(d).normalize();
        return this;
    }

    public Vec3D getDirection() {
        return direction;
    }
}
