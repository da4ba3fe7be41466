package toxi.processing;

import processing.core.PApplet;
import processing.core.PConstants;
import toxi.geom.Ray3D;
import toxi.geom.Vec3D;
import toxi.geom.mesh.TriangleMesh;

/**
 * Stand-in for toxiclibs' ToxiclibsSupport, which no registry serves: draws the geometry types
 * with the sketch's current fill and stroke.
 */
public class ToxiclibsSupport {

    private final PApplet app;

    public ToxiclibsSupport(PApplet app) {
        this.app = app;
    }

    public void line(Vec3D a, Vec3D b) {
        app.line(a.x, a.y, a.z, b.x, b.y, b.z);
    }

    public void point(Vec3D v) {
        app.point(v.x, v.y, v.z);
    }

    /** A line from the ray's origin along its direction. */
    public void ray(Ray3D ray, float length) {
        line(ray, ray.add(new Vec3D(ray.getDirection()).scaleSelf(length)));
    }

    /** The faces as triangles, with each vertex's normal when smooth, else each face's. */
    public void mesh(TriangleMesh mesh, boolean smooth) {
        app.beginShape(PConstants.TRIANGLES);
        for (TriangleMesh.Face f : mesh.faces) {
            for (Vec3D v : new Vec3D[]{f.a, f.b, f.c}) {
                Vec3D n = smooth ? mesh.vertexNormals.get(v) : f.normal;
                app.normal(n.x, n.y, n.z);
                app.vertex(v.x, v.y, v.z);
            }
        }
        app.endShape();
    }
}
