/*
 * Computes and draws one link of a follow-the-leader chain. parse keeps the segment's current
 * point at distance segmentScalar from its parent's current point. It then places totalWings ×
 * totalLayers points on radial wings rotated around the link's direction, with spin, per-layer
 * flapping and radius taken from fields the sketch sets each frame. The draw methods read those
 * points, and the parent's, to render lines, dots and two-triangle quads whose hue cycles with
 * frameCount and whose alpha fades toward the chain's tail. In each frame, parse has to run on the
 * parent before this segment, and before any draw call.
 */
import java.awt.Color;

import processing.core.PApplet;

import toxi.geom.Ray3D;
import toxi.geom.Vec3D;
import toxi.geom.mesh.TriangleMesh;
import toxi.math.MathUtils;
import toxi.processing.ToxiclibsSupport;

public class Segment extends BoilerPlate {

    PApplet parent;
    float degreeToRadMultiplier = (float) Math.PI / 180f;
    public int seed = 0;
    /**
     * Position along the chain, from 0 at the head to 1 at the tail; it scales the seed-dependent
     * angle and flapping offsets.
     */
    public float seedNormal = 0;
    /**
     * Equal to 1 - seedNormal and used as alpha, so segments fade out toward the tail.
     */
    public float seedNormalReversed = 1.0f;
    public Ray3D currentRotator;
    public Ray3D currentArbitrary;
    public Ray3D currentTangent;
    public Vec3D currentDirection;
    /**
     * After parse, its position is this segment's joint and its direction points back at the
     * parent joint.
     */
    public Ray3D current;
    public Vec3D previousDirection;
    /**
     * After setPreviousControls this refers to the parent's current object.
     */
    public Ray3D previous;
    public Segment parentSegment;
    /**
     * The field initializers of squareMeshList and segmentPoints read both sizes, so these must
     * stay declared above those fields and unchanged afterwards.
     */
    public int totalWings = 2;
    public int totalLayers = 30;
    public float frameCountScalar;
    /**
     * Running sum of frameCountScalar, one addition per parse, so the wings spin by
     * frameCountScalar radians per frame.
     */
    private float frameCountScalarDelta = 0.0f;
    public float segmentScalar;
    public float seedNormalScalar;
    public float layerRadiusOffset;
    public float layerRadiusScalar;
    public float layerSpeedOffset;
    public float layerRadiusOscillator;
    public float layerRadiusOscillatorOffset;
    public float flappingSpeedOffset;
    public float flappingSpeedNormal;
    /**
     * Running sum of flappingSpeedNormal, used as the base flapping phase.
     */
    private float flappingSpeedNormalDelta = 0.0f;
    public float maxAngle;
    TriangleMesh segmentMesh;
    /**
     * One two-face mesh per wing and layer; entries at j = 0 are never created, so the quad loops
     * start at j = 1.
     */
    TriangleMesh[][] squareMeshList = new TriangleMesh[totalWings][totalLayers];
    /**
     * Wing points in world space, rewritten by parse and read by this segment's and its child's
     * draw methods.
     */
    public Vec3D[][] segmentPoints = new Vec3D[totalWings][totalLayers];
    public int frameCount;

    // ----------------------------------------------------------------------
    Segment(PApplet p) {
        parent = p;
        setScope("Segment");

        currentDirection = new Vec3D();
        current = new Ray3D();
        previousDirection = new Vec3D();
        previous = new Ray3D();
        // Only its position is used; parse overwrites it with current before the cross product.
        currentArbitrary = new Ray3D(new Vec3D(), Vec3D.Y_AXIS);
        currentTangent = new Ray3D();
        currentRotator = new Ray3D();
        int i, j;
        for (i = 0; i < totalWings; i++) {
            for (j = 0; j < totalLayers; j++) {
                segmentPoints[i][j] = new Vec3D();
            }
        }
        segmentMesh = new TriangleMesh();
        float rad = 1.0f;
        for (i = 0; i < totalWings; i++) {
            for (j = 1; j < totalLayers; j++) {
                Vec3D a = new Vec3D(getRandom(-rad, rad), getRandom(-rad, rad), getRandom(-rad, rad));
                Vec3D b = new Vec3D(getRandom(-rad, rad), getRandom(-rad, rad), getRandom(-rad, rad));
                Vec3D c = new Vec3D(getRandom(-rad, rad), getRandom(-rad, rad), getRandom(-rad, rad));
                Vec3D d = new Vec3D(getRandom(-rad, rad), getRandom(-rad, rad), getRandom(-rad, rad));
                segmentMesh.addFace(a, b, c);
                segmentMesh.addFace(d, c, b);
            }
        }
        for (i = 0; i < totalWings; i++) {
            for (j = 1; j < totalLayers; j++) {
                Vec3D a = new Vec3D(getRandom(-rad, rad), getRandom(-rad, rad), getRandom(-rad, rad));
                Vec3D b = new Vec3D(getRandom(-rad, rad), getRandom(-rad, rad), getRandom(-rad, rad));
                Vec3D c = new Vec3D(getRandom(-rad, rad), getRandom(-rad, rad), getRandom(-rad, rad));
                Vec3D d = new Vec3D(getRandom(-rad, rad), getRandom(-rad, rad), getRandom(-rad, rad));
                // Each square mesh gets two faces sharing corners b and c; drawFillMesh and
                // drawWireMesh overwrite these vertex positions in place every frame instead of
                // building new meshes.
                squareMeshList[i][j] = new TriangleMesh();
                squareMeshList[i][j].addFace(a, b, c);
                squareMeshList[i][j].addFace(d, c, b);
            }
        }
    }

    // ----------------------------------------------------------------------
    public void resetCurrentControls() {
        // Gives this segment its own objects, so its position is not shared with the parent's
        // objects that setPreviousControls then links in.
        currentDirection = new Vec3D();
        current = new Ray3D();
    }

    // ----------------------------------------------------------------------
    public void setPreviousControls() {
        previousDirection = parentSegment.currentDirection;
        // These are reference assignments, so previous keeps tracking the parent's current without
        // further copying.
        previous = parentSegment.current;
    }

    // ----------------------------------------------------------------------
    public void parse() {

        // update from parent segment/fragment after sub/adding
        previousDirection.set(parentSegment.currentDirection);
        previous.set(parentSegment.current);
        // Pulls current to exactly segmentScalar from previous along its old offset: with previous
        // at the origin, current at (30,40,0) and segmentScalar 10, the result is (6,8,0).
        current.set(current.sub(previous));
        current.normalizeTo(segmentScalar);
        current.addSelf(previous);
        // The direction points from the joint back toward the parent joint, and the wings rotate
        // around this axis.
        current.setDirection(previous.sub(current));
        currentArbitrary.set(current);
        currentTangent.set(current);
        currentRotator.set(current);
        // set up the functions rotation args
        Vec3D currentVec = new Vec3D(current);
        Vec3D dirVec = new Vec3D(current.getDirection());
        Vec3D rotVec;
        //convenient vector
        Vec3D crossVec = currentArbitrary.cross(dirVec.getNormalized()).normalize();
        frameCountScalarDelta += frameCountScalar;
        flappingSpeedNormalDelta += flappingSpeedNormal;

        for (int i = 0; i < totalWings; i++) {
            for (int j = 0; j < totalLayers; j++) {

                // With two wings the base angles are 0 and PI, which puts the wings on opposite
                // sides of the link.
                float wingPercentage = (float) i / (float) totalWings;
                float layerPercentage = (float) j / (float) totalLayers;

                // frontal angle 
                float angleInRads = PApplet.TWO_PI * wingPercentage;
                // A) seed offset
                angleInRads += seedNormal * seedNormalScalar;
                // B) frame count offset
                angleInRads += frameCountScalarDelta;
                // flapping params                
                float flappingSpeed = 0;
                flappingSpeed += flappingSpeedNormalDelta;
                flappingSpeed += seedNormal * flappingSpeedOffset;
                flappingSpeed += (1.0f - layerPercentage) * layerSpeedOffset;
                // Odd wings get +maxAngle and even wings -maxAngle, so the pair flaps as mirror
                // images.
                float flappingRange = maxAngle * (2 * (i % 2) - 1);
                // Dividing by 360 and multiplying by PI turns degrees into radians at half
                // amplitude: maxAngle 90 gives a swing of ±PI/4 before layer scaling.
                float rangeOffsetInRads = MathUtils.sin(flappingSpeed) * flappingRange / 360.0f * PApplet.PI;
                // Scaling by layerPercentage keeps the base layer j = 0 still while the tip swings
                // most; at j = 15 of 30, half the swing applies.
                angleInRads += rangeOffsetInRads * layerPercentage;

                // rotate arbitrary angel straight vector 
                rotVec = crossVec.getRotatedAroundAxis(dirVec, angleInRads);
                float layerRadius = layerRadiusScalar * layerPercentage;
                layerRadius += layerRadiusOffset;
                // using RadiusOscillator as amplitude
                layerRadius *= layerRadiusOscillator;
                Vec3D point = new Vec3D(rotVec);
                point.scaleSelf(layerRadius);
                point.addSelf(currentVec);
                segmentPoints[i][j].set(point);
            }
        }
    }

    // ----------------------------------------------------------------------
    public void drawLineCenter(ToxiclibsSupport gfx) {
        parent.noFill();
        // Alpha fades with seedNormalReversed, so the ray is opaque near the head and invisible at
        // the tail.
        setLineStyle(1, 0xffff6600, seedNormalReversed);
        gfx.ray(current, segmentScalar);
    }

    // ----------------------------------------------------------------------
    public void drawLineHairMesh(ToxiclibsSupport gfx) {

        parent.noFill();
        int i, j;
        float layerPercentage;

        // mixing color
        float frameCountFraction = (frameCount - 0x10000) * 0.3f;
        float hueA = ((frameCountFraction + seedNormalReversed * 100.0f) % 1000.0f) * 0.001f;
        // hueB sits 0.3 of the wheel ahead of hueA, and seedNormalReversed shifts both by up to
        // 0.1 so neighbouring segments differ slightly; at frameCount 65536 and seedNormalReversed
        // 0.5, hueA = 0.05 and hueB = 0.35.
        float hueB = ((frameCountFraction + 300.0f + seedNormalReversed * 100.0f) % 1000.0f) * 0.001f;
        int innerColor = Color.HSBtoRGB(hueA, 0.75f, 1f);
        int outerColor = Color.HSBtoRGB(hueB, 0.75f, 1f);
        Vec3D a = new Vec3D();
        Vec3D b = new Vec3D();
        for (i = 1; i < 2; i++) {
            // Only wing 1 gets hair lines; each links layer j to layer j - 1, so strands run
            // outward from the joint and fade toward the outer layers.
            for (j = 1; j < totalLayers; j++) {
                layerPercentage = (float) j / (float) totalLayers;
                float lineAlpha = seedNormalReversed * (1.0f - layerPercentage);
                a.set(segmentPoints[i][j]);
                a.add(current);
                b.set(segmentPoints[i][j - 1]);
                b.add(previous);
                int interColor = parent.lerpColor(innerColor, outerColor, layerPercentage);
                setLineStyle(1, interColor, lineAlpha);
                gfx.line(a, b);
            }
        }
    }

    // ----------------------------------------------------------------------
    public void drawLineTrailMesh(ToxiclibsSupport gfx) {

        parent.noFill();
        int i, j;
        float layerPercentage;

        // mixing color
        float frameCountFraction = (frameCount - 0x10000) * 0.3f;
        float hueA = ((frameCountFraction + seedNormalReversed * 100.0f) % 1000.0f) * 0.001f;
        float hueB = ((frameCountFraction + 300.0f + seedNormalReversed * 100.0f) % 1000.0f) * 0.001f;
        int innerColor = Color.HSBtoRGB(hueA, 0.75f, 1f);
        int outerColor = Color.HSBtoRGB(hueB, 0.75f, 1f);
        Vec3D a = new Vec3D();
        Vec3D b = new Vec3D();
        for (i = 1; i < 2; i++) {
            // Starts at j = 0 because each line connects a layer point to the same layer on the
            // parent segment, drawing trails between consecutive links.
            for (j = 0; j < totalLayers; j++) {
                layerPercentage = (float) j / (float) totalLayers;
                float lineAlpha = seedNormalReversed * (1.0f - layerPercentage);
                a.set(segmentPoints[i][j]);
                a.add(current);
                b.set(parentSegment.segmentPoints[i][j]);
                b.add(previous);
                int interColor = parent.lerpColor(innerColor, outerColor, layerPercentage);
                setLineStyle(1, interColor, lineAlpha);
                gfx.line(a, b);
            }
        }
    }

    // ----------------------------------------------------------------------
    public void drawDotMesh(ToxiclibsSupport gfx) {

        parent.noFill();
        int i, j;
        float layerPercentage;
        // Dots cycle hue at half the speed of the line methods, about once every 6667 frames.
        float frameCountFraction = (frameCount - 0x10000) * 0.15f;
        float hueA = ((frameCountFraction + seedNormalReversed * 100.0f) % 1000.0f) * 0.001f;
        float hueB = ((frameCountFraction + 300.0f + seedNormalReversed * 100.0f) % 1000.0f) * 0.001f;
        int innerColor = Color.HSBtoRGB(hueA, 1.0f, 1f);
        int outerColor = Color.HSBtoRGB(hueB, 1.0f, 1f);
        // Unlike the line methods, dots cover every wing and every layer.
        for (i = 0; i < totalWings; i++) {
            for (j = 0; j < totalLayers; j++) {
                layerPercentage = (float) j / (float) totalLayers;
                Vec3D point = new Vec3D(segmentPoints[i][j]);
                int interColor = parent.lerpColor(innerColor, outerColor, layerPercentage);
                setLineStyle(2, interColor, seedNormalReversed);
                gfx.point(point);
            }
        }
    }

    // ----------------------------------------------------------------------
    public void drawFillMesh(ToxiclibsSupport gfx) {

        parent.noFill();
        int i, j;
        float layerPercentage;

        Vec3D a = new Vec3D();
        Vec3D b = new Vec3D();
        Vec3D c = new Vec3D();
        Vec3D d = new Vec3D();

        float frameCountFraction = (frameCount - 0x10000) * 0.3f;
        float hueA = ((frameCountFraction + seedNormalReversed * 100.0f) % 1000.0f) * 0.001f;
        float hueB = ((frameCountFraction + 300.0f + seedNormalReversed * 100.0f) % 1000.0f) * 0.001f;
        int innerColor = Color.HSBtoRGB(hueA, 0.75f, 1f);
        int outerColor = Color.HSBtoRGB(hueB, 0.75f, 1f);
        
        // Only wing 0 is filled; each quad spans layers j - 1 and j of this segment and of its
        // parent.
        for (i = 0; i < 1; i++) {
            for (j = 1; j < totalLayers; j++) {
                layerPercentage = (float) j / (float) totalLayers;

                a = segmentPoints[i][j];
                b = segmentPoints[i][j - 1];
                c = parentSegment.segmentPoints[i][j];
                d = parentSegment.segmentPoints[i][j - 1];

                TriangleMesh.Face face = squareMeshList[i][j].faces.get(0);
                face.a.set(a);
                face.b.set(b);
                face.c.set(c);
                face = squareMeshList[i][j].faces.get(1);
                face.a.set(d);
                face.b.set(c);
                face.c.set(b);
                // Normals are recomputed after the vertices move so lighting follows the current
                // shape.
                squareMeshList[i][j].computeFaceNormals();
                squareMeshList[i][j].computeVertexNormals();
                int interColor = parent.lerpColor(innerColor, outerColor, layerPercentage);
                // Alpha is doubled here, so fills stay stronger than lines further down the chain.
                setFillStyle(interColor, seedNormalReversed * 2.0f);
                gfx.mesh(squareMeshList[i][j], true);
            }
        }
    }

    // ----------------------------------------------------------------------
    public void drawWireMesh(ToxiclibsSupport gfx) {

        parent.noFill();
        int i, j;
        float layerPercentage;

        Vec3D a = new Vec3D();
        Vec3D b = new Vec3D();
        Vec3D c = new Vec3D();
        Vec3D d = new Vec3D();

        float frameCountFraction = (frameCount - 0x10000) * 0.15f;
        float hueA = ((frameCountFraction + seedNormalReversed * 100.0f) % 1000.0f) * 0.001f;
        float hueB = ((frameCountFraction + 300.0f + seedNormalReversed * 100.0f) % 1000.0f) * 0.001f;
        int innerColor = Color.HSBtoRGB(hueA, 0.75f, 1f);
        int outerColor = Color.HSBtoRGB(hueB, 0.75f, 1f);

        // Wire mode draws wing 1 with stroke only, while drawFillMesh fills wing 0.
        for (i = 1; i < 2; i++) {
            for (j = 1; j < totalLayers; j++) {
                layerPercentage = (float) j / (float) totalLayers;

                a = segmentPoints[i][j];
                b = segmentPoints[i][j - 1];
                c = parentSegment.segmentPoints[i][j];
                d = parentSegment.segmentPoints[i][j - 1];

                TriangleMesh.Face face = squareMeshList[i][j].faces.get(0);
                face.a.set(a);
                face.b.set(b);
                face.c.set(c);
                face = squareMeshList[i][j].faces.get(1);
                face.a.set(d);
                face.b.set(c);
                face.c.set(b);
                squareMeshList[i][j].computeFaceNormals();
                squareMeshList[i][j].computeVertexNormals();
                int interColor = parent.lerpColor(innerColor, outerColor, layerPercentage);
                // Fades by both chain position and layer, like the hair and trail lines.
                float lineAlpha = seedNormalReversed * (1.0f - layerPercentage);
                setLineStyle(1, interColor, lineAlpha);
                gfx.mesh(squareMeshList[i][j], true);
            }
        }
    }

    // ----------------------------------------------------------------------
    public void setFillStyle(int colorParam, float alphaParam) {
        parent.noStroke();
        parent.strokeWeight(1);
        parent.fill(colorParam, 255.0f * alphaParam);
    }

    // ----------------------------------------------------------------------
    public void setLineStyle(int weightParam, int colorParam, float alphaParam) {
        parent.noFill();
        parent.strokeWeight(weightParam);
        // alphaParam is a 0..1 fraction scaled to the 0..255 alpha range.
        parent.stroke(colorParam, 255.0f * alphaParam);
    }
}
