/*
 * Builds a root that is its own parent and one child, gives both the same shape values, places
 * them far apart and parses each. It checks that the child ends up segmentScalar (25) from the
 * root. It also checks that every ring point lies at its layer's radius, in a plane at right
 * angles to the link.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import toxi.geom.Vec3D;

class SegmentTest {

    Host host = new Host();

    /** A root that is its own parent and one child, joined as NudiBranch.setup joins them. */
    @Test
    void childKeepsItsLinkAndRingsLieAcrossIt() {
        Segment root = new Segment(host);
        root.parentSegment = root;
        Segment child = new Segment(host);
        child.parentSegment = root;
        child.resetCurrentControls();
        child.setPreviousControls();
        for (Segment s : new Segment[]{root, child}) {
            s.segmentScalar = 25;
            s.layerRadiusScalar = 150;
            s.layerRadiusOffset = 10;
            s.layerRadiusOscillator = -0.5f;
            s.maxAngle = 90;
            s.flappingSpeedNormal = 0.125f;
            s.frameCountScalar = 0.1f;
        }
        root.current.set(new Vec3D(300, -120, 40));
        child.current.set(new Vec3D(0, 200, 0));

        root.parse();
        child.parse();

        // The root's parent is itself, so its link has zero length, and its points must still be
        // finite.
        for (Vec3D p : root.segmentPoints[1]) {
            assertTrue(Float.isFinite(p.x) && Float.isFinite(p.y) && Float.isFinite(p.z));
        }
        // The child started about 440 from the root, so this expects parse to bring it to 25.
        Vec3D link = child.current.sub(root.current);
        assertEquals(25, length(link), 1e-3);
        for (int j = 0; j < child.totalLayers; j++) {
            // Expected radius for layer j, with 30 as the divisor: for j = 3, 150*3/30 + 10 = 25,
            // and 25 * -0.5 = -12.5, so 12.5. abs is there because the oscillator is negative.
            float radius = Math.abs((150f * j / 30 + 10) * -0.5f);
            for (int i = 0; i < child.totalWings; i++) {
                Vec3D arm = child.segmentPoints[i][j].sub(child.current);
                assertEquals(radius, length(arm), 1e-2);
                // The dot product divided by the link's length is the arm's component along the
                // link; zero means the arm lies across it.
                assertEquals(0, dot(arm, link) / length(link), 1e-2);
            }
        }
    }

    static float length(Vec3D v) {
        return (float) Math.sqrt(dot(v, v));
    }

    static float dot(Vec3D a, Vec3D b) {
        return a.x * b.x + a.y * b.y + a.z * b.z;
    }
}
