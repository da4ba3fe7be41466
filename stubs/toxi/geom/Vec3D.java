package toxi.geom;

/**
 * Stand-in for toxiclibs' Vec3D, which no registry serves: a 3D vector with the members that the
 * sketch calls. The *Self methods and set change this vector; the others return a new one.
 */
public class Vec3D {

    /**
     * Mutable here, so changing it changes every later use; toxiclibs types it read-only.
     */
    public static final Vec3D Y_AXIS = new Vec3D(0, 1, 0);

    public float x, y, z;

    public Vec3D() {
    }

    public Vec3D(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Vec3D(Vec3D v) {
        this(v.x, v.y, v.z);
    }

    public Vec3D set(Vec3D v) {
        x = v.x;
        y = v.y;
        z = v.z;
        return this;
    }

    public Vec3D addSelf(Vec3D v) {
        x += v.x;
        y += v.y;
        z += v.z;
        return this;
    }

    public Vec3D scaleSelf(float s) {
        x *= s;
        y *= s;
        z *= s;
        return this;
    }

    /** Scales this vector to the given length; a zero vector stays zero. */
    public Vec3D normalizeTo(float length) {
        float mag = (float) Math.sqrt(x * x + y * y + z * z);
        return mag > 0 ? scaleSelf(length / mag) : this;
    }

    public Vec3D normalize() {
        return normalizeTo(1);
    }

    public Vec3D getNormalized() {
        return new Vec3D(this).normalize();
    }

    public Vec3D add(Vec3D v) {
        return new Vec3D(x + v.x, y + v.y, z + v.z);
    }

    public Vec3D sub(Vec3D v) {
        return new Vec3D(x - v.x, y - v.y, z - v.z);
    }

    public Vec3D cross(Vec3D v) {
        return new Vec3D(y * v.z - z * v.y, z * v.x - x * v.z, x * v.y - y * v.x);
    }

    /** Rotates a copy of this vector by theta radians about the unit vector axis (Rodrigues). */
    public Vec3D getRotatedAroundAxis(Vec3D axis, float theta) {
        float cos = (float) Math.cos(theta);
        float sin = (float) Math.sin(theta);
        float dot = axis.x * x + axis.y * y + axis.z * z;
        Vec3D result = new Vec3D(this).scaleSelf(cos);
        result.addSelf(axis.cross(this).scaleSelf(sin));
        return result.addSelf(new Vec3D(axis).scaleSelf(dot * (1 - cos)));
    }
}
