package toxi.geom.mesh;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import toxi.geom.Vec3D;

/**
 * Stand-in for toxiclibs' TriangleMesh, which no registry serves: faces over shared vertex
 * objects, with face normals and vertex normals computed from the vertices' current places.
 */
public class TriangleMesh {

    /** A triangle; its vertices are the objects given to addFace, so moving them moves it. */
    public static class Face {
        public Vec3D a, b, c;
        public final Vec3D normal = new Vec3D();

        Face(Vec3D a, Vec3D b, Vec3D c) {
            this.a = a;
            this.b = b;
            this.c = c;
        }
    }

    public List<Face> faces = new ArrayList<Face>();
    /** Each vertex object and its normal; a vector given twice is one vertex. */
    public final Map<Vec3D, Vec3D> vertexNormals = new IdentityHashMap<Vec3D, Vec3D>();

    public TriangleMesh addFace(Vec3D a, Vec3D b, Vec3D c) {
        faces.add(new Face(a, b, c));
        for (Vec3D v : new Vec3D[]{a, b, c}) {
            // Kept by identity; toxiclibs copies each point into a vertex, merging equal
            // positions.
            vertexNormals.putIfAbsent(v, new Vec3D());
        }
        return this;
    }

    public void computeFaceNormals() {
        for (Face f : faces) {
            f.normal.set(f.b.sub(f.a).cross(f.c.sub(f.a))).normalize();
        }
    }

    /** Each vertex normal is the normalized sum of the normals of the faces that share it. */
    public void computeVertexNormals() {
        for (Vec3D n : vertexNormals.values()) {
            n.set(new Vec3D());
        }
        for (Face f : faces) {
            vertexNormals.get(f.a).addSelf(f.normal);
            vertexNormals.get(f.b).addSelf(f.normal);
            vertexNormals.get(f.c).addSelf(f.normal);
        }
        for (Vec3D n : vertexNormals.values()) {
            n.normalize();
        }
    }
}
