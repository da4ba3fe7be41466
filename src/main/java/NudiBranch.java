/*
 * Runs a Processing sketch that animates a chain of Segment objects trailing a moving lead point,
 * drawn as flapping, colour-cycling wings in OpenGL. setup builds firstSegment plus 62 segments,
 * each linked to the one before it as parentSegment, and captures GL handles for mouse picking.
 * Each frame, draw copies slider and audio values into every segment through updateControlParams
 * and moves the lead point toward the mouse or along a looping path. It then parses the chain
 * front to back, so each segment reads its parent's fresh position, and draws the enabled mesh
 * styles. Every 300 frames, or on space, reset steps through a fixed sequence of slider presets.
 */
import codeanticode.gsvideo.GSMovieMaker;

import controlP5.ControlEvent;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.Iterator;

import com.jogamp.opengl.GL2;
import com.jogamp.opengl.glu.GLU;

import peasy.PeasyCam;

import processing.core.PApplet;
import processing.opengl.PGraphicsOpenGL;
import processing.opengl.PJOGL;

import toxi.geom.Ray3D;
import toxi.geom.Vec3D;
import toxi.processing.ToxiclibsSupport;

public class NudiBranch extends PApplet {

    // -----------------------------------
    GL2 gl;
    GLU glu;

    // -----------------------------------
    Guides guides;
    PeasyCam cam;
    /**
     * Number of trailing segments; it also sets the seedNormal step of 1/62 and the modulus for
     * audio band selection in updateControlParams.
     */
    int totalSegments = 62;
    /**
     * Head of the chain: it is its own parent and takes its position from mouseVec each frame, so
     * the rest of the chain follows it.
     */
    Segment firstSegment;
    ArrayList<Segment> segmentList = new ArrayList<Segment>();

    // -----------------------------------
    public static ToxiclibsSupport gfx;
    private Vec3D mouseVec;
    /**
     * Phase accumulator for the automatic path; it grows by 0.025 * rootSpeed per frame while the
     * mouse is inactive.
     */
    private float speeder = 0.0f;

    // -----------------------------------
    private boolean isControlsVisible = false;
    private Controls controls;
    private About about;
    private Audio audio;

    // -----------------------------------
    GSMovieMaker mm;
    int fps = 30;
    int resetCount = 1;

    // ----------------------------------------------------------------------
    public static void main(String args[]) {
        PApplet.main(new String[]{"--present", "NudiBranch"});
    }

    // ----------------------------------------------------------------------
    public void settings() {
        // The OpenGL renderer is required because setup casts g to PGraphicsOpenGL to reach the
        // GL2 and GLU handles.
        size(1200, 800, OPENGL);
        noSmooth();
    }

    public void setup() {
        frameRate(fps);
        background(0x0f);
        cam = new PeasyCam(this, 1000);
        cam.lookAt(0, 0, 0, 0);

        // set up instances
        gfx = new ToxiclibsSupport(this);

        // set up controls
        controls = new Controls(this);
        controls.createControls();
        controls.setAsEndSliders();

        // set up about
        about = new About(this);
        about.createControls();

        // set up audio
        audio = new Audio(this);
        audio.setTrack("recognizer.mp3");

        // creates the guide
        guides = new Guides(this);

        // set up first segment
        firstSegment = new Segment(this);
        firstSegment.seed = 0;
        firstSegment.seedNormal = 0;
        firstSegment.seedNormalReversed = 1.0f - firstSegment.seedNormal;
        // Self-parenting lets the head's parse read its own current, which draw sets to mouseVec
        // just before.
        firstSegment.parentSegment = firstSegment;
        // creates the segments
        for (int i = 0; i < totalSegments; i++) {
            Segment segment = new Segment(this);
            segment.seed = i + 1;
            // seedNormal runs from 1/62 for the first list segment to exactly 1 for the last, so
            // seedNormalReversed fades from about 0.98 to 0 down the chain.
            segment.seedNormal = (float) (i + 1) / (float) totalSegments;
            segment.seedNormalReversed = 1.0f - segment.seedNormal;
            // set up parents
            if (i == 0) {
                segment.parentSegment = firstSegment;
            } else {
                // Each segment follows the one added just before it, forming a single chain from
                // the head to the tail.
                segment.parentSegment = segmentList.get(segmentList.size() - 1);
            }
            segment.resetCurrentControls();
            // Runs after parentSegment is assigned, because it makes previous and
            // previousDirection refer to the parent's objects.
            segment.setPreviousControls();
            segmentList.add(segment);
        }
        // sets up the GL handles
        gl = ((PJOGL) ((PGraphicsOpenGL) g).pgl).gl.getGL2();
        glu = ((PJOGL) ((PGraphicsOpenGL) g).pgl).glu;
        mouseVec = new Ray3D();
    }

    // ----------------------------------------------------------------------
    public void draw() {

        // - reset 
        if (frameCount % 300 == 0) {
            reset();
        }

        // - display refresh
        background(0x0f);
        // Slow scene spin of 0.01 rad per frame, about one turn every 628 frames.
        rotateY(frameCount * 0.01f);

        // - control update
        controls.updateParams();
        audio.updateAudioParams();
        // Runs after the controls and audio updates so segments receive this frame's values before
        // parsing.
        updateControlParams();

        // - draw control      
        cam.beginHUD();
        if (controls.isEnvironmentVisible) {
            guides.draw2DScope();
        }
        about.draw();
        if (isControlsVisible) {
            controls.draw();
            about.draw();
        }
        cam.endHUD();


        // - draw objects
        lights();


        // - draw guides 
        if (controls.isGuideVisible) {
            guides.draw3DAxes(400);
        }
        if (controls.isEnvironmentVisible) {
            guides.draw3DBox(400);
        }

        // - draw mouse vector
        if (controls.isMouseActive) {
            float[] mousePosList = getMouse3D();
            // Eases 5% of the way toward the picked 3D point each frame, then sets the length to
            // 1000 so the lead stays on a sphere of that radius.
            mouseVec.x += (mousePosList[0] - mouseVec.x) * 0.05f;
            mouseVec.y += (mousePosList[1] - mouseVec.y) * 0.05f;
            mouseVec.z += (mousePosList[2] - mouseVec.z) * 0.05f;
            mouseVec.normalizeTo(1000);
            // auto direction
        } else {
            // With rootSpeed 1, after 40 frames speeder is 1, giving x = rootRadius * sin(PI/2) =
            // rootRadius, y = rootRadius * cos(PI) = -rootRadius and z = 0; x runs at half the
            // frequency of y and z, tracing a looping figure.
            speeder += 0.025f * controls.rootSpeed;
            mouseVec.x = controls.rootRadius * sin(PI * speeder * 0.5f);
            mouseVec.y = controls.rootRadius * cos(PI * speeder);
            mouseVec.z = controls.rootRadius * sin(PI * speeder);
        }

        // - update first segment
        // - the first 2 should be the starting ball  
        firstSegment.current.set(mouseVec);
        // Setting both current and previous to the same point anchors the head at mouseVec.
        firstSegment.previous.set(mouseVec);
        firstSegment.parse();
        Segment segment = segmentList.get(0);
        segment.parse();
        int startId = 2;

        // - compute segments
        for (int i = 0; i < totalSegments; i++) {          
            // Ascending order matters: segment i reads segment i-1's current, which must already
            // be updated this frame.
            segment = segmentList.get(i);
            segment.parse();
        }

        // - redraw the angel branch objects, skipping the segments at the root
        if(controls.isFillMeshVisible) {
            // With fill on, trail and hair lines are drawn here too, so they appear even when
            // their own toggles are off.
            for (int i = startId; i < totalSegments; i++) {
                segment = segmentList.get(i);
                segment.drawFillMesh(gfx);
                segment.drawLineTrailMesh(gfx);
                segment.drawLineHairMesh(gfx);
            }
        }
        if(controls.isDotMeshVisible) { 
            for (int i = startId; i < totalSegments; i++) {
                segment = segmentList.get(i);
                segment.drawDotMesh(gfx);
            }
        }
        if(controls.isLineTrailVisible) { 
            for (int i = startId; i < totalSegments; i++) {
                segment = segmentList.get(i);
                segment.drawLineTrailMesh(gfx);
            }
        }
        if(controls.isLineHairVisible) { 
            for (int i = startId; i < totalSegments; i++) {
                segment = segmentList.get(i);
                segment.drawLineHairMesh(gfx);
            }
        }
        if(controls.isLineCenterVisible) { 
            for (int i = startId; i < totalSegments; i++) {
                segment = segmentList.get(i);
                segment.drawLineCenter(gfx);
            }
        }
    }

    // ----------------------------------------------------------------------
    public void mouseReleased() {
        cam.setActive(true);
    }

    // ----------------------------------------------------------------------
    public void keyPressed() {

        if (key == ' ') {
            reset();
        } else if (key == 'c' && isControlsVisible == true) {
            isControlsVisible = false;
        } else if (key == 'c' && isControlsVisible == false) {
            isControlsVisible = true;
        } else if (key == 'p') {
            audio.play();
        }

        // This is a separate check from the chain above, so e or ESC exits whatever else the key
        // matched.
        if (key == 'e' || key == ESC) {
            exit(); // Stops the program
        }
    }

    public void reset() {
        System.out.println("reset :: " + resetCount); 

        // Preset sequence: the first reset starts audio and applies start sliders, the 15th
        // applies end sliders, the 16th keeps current values, and every other count randomizes.
        if (resetCount == 1) {
            audio.play();
            controls.setAsStartSliders();
        } else if (resetCount == 15) {
            controls.setAsEndSliders();
        } else if (resetCount == 16) {
            // just leave the sliders alone
        } else {
            controls.randomizeSliders();
        }

        resetCount++;
    }

    // ----------------------------------------------------------------------
    float[] getMouse3D() {
        ((PGraphicsOpenGL) g).beginPGL();
        int[] viewport = new int[4];
        double[] proj = new double[16];
        double[] model = new double[16];
        gl.glGetIntegerv(GL2.GL_VIEWPORT, viewport, 0);
        gl.glGetDoublev(GL2.GL_PROJECTION_MATRIX, proj, 0);
        gl.glGetDoublev(GL2.GL_MODELVIEW_MATRIX, model, 0);
        FloatBuffer fb = ByteBuffer.allocateDirect(4).
                order(ByteOrder.nativeOrder()).asFloatBuffer();
        // GL's window origin is bottom-left while mouseY counts from the top, hence height -
        // mouseY; the 4-byte buffer holds the single float depth sample.
        gl.glReadPixels(mouseX, height - mouseY, 1, 1, GL2.GL_DEPTH_COMPONENT, GL2.GL_FLOAT, fb);
        fb.rewind();
        double[] position = new double[4];
        glu.gluUnProject(mouseX, height - mouseY, fb.get(0),
                model, 0, proj, 0, viewport, 0, position, 0);
        ((PGraphicsOpenGL) g).endPGL();
        return new float[]{(float) position[0], (float) position[1], (float) position[2]};
    }

    // ----------------------------------------------------------------------
    private void updateControlParams() {

        // - update all the segments
        Iterator<Segment> segmentIter = segmentList.iterator();
        while (segmentIter.hasNext()) {
            Segment segment = segmentIter.next();
            segment.segmentScalar = controls.rootScalar;
            segment.frameCountScalar = controls.rootFrameCountScalar;
            segment.seedNormalScalar = controls.rootSeedNormalScalar;
            segment.layerRadiusOffset = controls.rootLayerRadiusOffset;
            // The band index slides by one each frame and differs per seed, e.g. frameCount 100
            // and seed 5 give 95 % 61 = 34, so the spectrum travels along the chain.
            int bandIndex = abs(frameCount - segment.seed) % (totalSegments - 1);
            // do not include radius offset here
            float layerRadiusScalar = (float) Math.sqrt(audio.getAvg(bandIndex)) * controls.rootLayerAudioScalar;
            layerRadiusScalar += controls.rootLayerRadiusScalar;
            segment.layerRadiusScalar = layerRadiusScalar;
            segment.layerSpeedOffset = controls.rootLayerSpeedOffset;
            segment.layerRadiusOscillator = controls.rootLayerRadiusOscillator;
            segment.layerRadiusOscillatorOffset = controls.rootLayerRadiusOscillatorOffset;
            segment.flappingSpeedNormal = controls.rootFlappingSpeedNormal;
            segment.flappingSpeedOffset = controls.rootFlappingSpeedOffset;
            segment.maxAngle = controls.rootMaxAngle;
            // Each segment's colour code reads this copy rather than the sketch's own counter.
            segment.frameCount = frameCount;
        }
    }

    // ----------------------------------------------------------------------
    public void stopCamera() {
        System.out.println("stopCamera");
    }

    // ----------------------------------------------------------------------
    public void controlEvent(ControlEvent theEvent) {
    }

    // ----------------------------------------------------------------------
    public void setFillStyle(int colorParam, float alphaParam) {
        noStroke();
        strokeWeight(1);
        // alphaParam is a 0..1 fraction scaled to the 0..255 alpha range.
        fill(colorParam, 255.0f * alphaParam);
    }

    // ----------------------------------------------------------------------
    public void setLineStyle(int weightParam, int colorParam, float alphaParam) {
        noFill();
        strokeWeight(weightParam);
        stroke(colorParam, 255.0f * alphaParam);
    }

    // ----------------------------------------------------------------------
    public float getRandom(float a, float b) {
        // Uniform value in [a, b) from Math.random().
        return (float) Math.random() * (b - a) + a;
    }
}
