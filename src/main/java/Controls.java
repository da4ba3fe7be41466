/*
 * Builds a ControlP5 panel of toggles, sliders and two buttons whose names match fields and
 * methods of this object, so that plugTo lets the library write the public flags and slider values
 * that other code reads. A Tween holds one parameter per slider. setAsStartSliders,
 * setAsEndSliders and randomizeSliders each set every parameter's begin to the slider's current
 * value and its end to a target, then play the tween. updateParams, called repeatedly, copies the
 * tween positions back onto the sliders. createControls must run first because it creates both
 * controlP5 and tweener.
 */
import controlP5.ControlEvent;
import controlP5.ControlP5;

import ijeoma.motion.Motion;
import ijeoma.motion.Parameter;
import ijeoma.motion.tween.Tween;

import processing.core.PApplet;

public class Controls extends BoilerPlate {

	PApplet parent;

	ControlP5 controlP5;

	// boolean flags
	public boolean isEnvironmentVisible;
	public boolean isGuideVisible;
	public boolean isFillMeshVisible;
	public boolean isDotMeshVisible;
	public boolean isLineTrailVisible;
	public boolean isLineHairVisible;
	public boolean isLineCenterVisible;
	public boolean isMouseActive;

	// slider values, set by controlP5 through plugTo
	
	public float rootRadius;
	/**
	 * Each float field here shares its name with a slider made in createControls. Until a slider
	 * writes to it, a field holds Java's default 0. That 0 is the initial value passed to each
	 * addSlider call, and it lies inside every slider's range.
	 */
	public float rootSpeed;
	public float rootScalar; 
	public float rootFrameCountScalar;
	public float rootSeedNormalScalar; 
	public float rootLayerRadiusOffset; 
	public float rootLayerAudioScalar; 
	public float rootLayerRadiusScalar;
	public float rootLayerSpeedOffset; 
	public float rootLayerRadiusOscillator;
	public float rootLayerRadiusOscillatorOffset; 
	public float rootFlappingSpeedOffset; 
	public float rootFlappingSpeedNormal;
	public float rootMaxAngle; 
	
	/**
	 * Animates all fourteen slider values together. Each parameter name is the slider name plus
	 * "Controller", and the strings in createControls, the changeTweenerParam calls and
	 * updateParams must match exactly.
	 */
	private Tween tweener;

	Controls(PApplet _parent) {
		parent = _parent;
	}

	/**
	 * Lays out the panel top to bottom by advancing offsetY. It sets the default flags, adds the
	 * controls, then builds the tween.
	 */
	public void createControls() {

		controlP5 = new ControlP5(parent);
		
		// With auto draw off, the panel appears only when draw() is called, so the caller decides
		// where in the frame it is rendered.
		controlP5.setAutoDraw(false);
		
		int offsetX = 10;
		int offsetY = 60;
		int buttonWidth = 100;
		int buttonHeight = 20;
		int buttonMargin = 5;
		int sliderWidth = 290;
		int sliderHeight = 12;
		int sliderHeightSpread = 20;

		// inc is buttonWidth 100 plus a 30 pixel gap, which places the toggles in a row at x 10,
		// 140 and 270.
		float inc = 130.0f;
		float offsetScaleX = 0.0f;

		// default states
		
		toggleIsMouseActive(false);
		
		// These calls run before the toggles exist because each addToggle reads its flag as the
		// toggle's initial state.
		toggleIsEnvironmentVisible(false);
		toggleIsGuideVisible(false);
		toggleFillMesh(true);
		toggleDotMesh(false);
		toggleLineTrail(false);
		toggleLineHair(false);
		toggleLineCenter(false);
		
		// other controls
		
		offsetY += buttonMargin;

		// The name string is also the method that plugTo invokes with the new state, so renaming a
		// toggle means renaming its toggle method too.
		controlP5.addToggle("toggleIsMouseActive", isMouseActive, offsetX + offsetScaleX , offsetY,buttonWidth, buttonHeight).plugTo(this);

		offsetScaleX += inc;

		controlP5.addToggle("toggleIsEnvironmentVisible", isEnvironmentVisible,offsetX + offsetScaleX, offsetY, buttonWidth, buttonHeight).plugTo(this);

		offsetScaleX += inc;

		controlP5.addToggle("toggleIsGuideVisible", isGuideVisible, offsetX+ offsetScaleX, offsetY, buttonWidth, buttonHeight).plugTo(this);

		offsetScaleX += inc;

		// Two row steps of 25 after the first row at y 65 leave one empty row and put the
		// draw-method toggles at y 115.
		offsetY += buttonHeight + buttonMargin;
		offsetY += buttonHeight + buttonMargin;
		
		// draw methods
		
		offsetScaleX = 0.0f;
		
		// The five draw-method toggles run along x 10, 140, 270, 400 and 530.
		controlP5.addToggle("toggleFillMesh", isFillMeshVisible, offsetX + offsetScaleX, offsetY, buttonWidth,buttonHeight).plugTo(this);

		offsetScaleX += inc;

		controlP5.addToggle("toggleDotMesh", isDotMeshVisible, offsetX + offsetScaleX, offsetY, buttonWidth,buttonHeight).plugTo(this);

		offsetScaleX += inc;

		controlP5.addToggle("toggleLineTrail", isLineTrailVisible, offsetX+ offsetScaleX, offsetY, buttonWidth, buttonHeight).plugTo(this);

		offsetScaleX += inc;

		controlP5.addToggle("toggleLineHair", isLineHairVisible, offsetX + offsetScaleX,offsetY, buttonWidth, buttonHeight).plugTo(this);

		offsetScaleX += inc;

		controlP5.addToggle("toggleLineCenter", isLineCenterVisible, offsetX + offsetScaleX,offsetY, buttonWidth, buttonHeight).plugTo(this);

		offsetScaleX += inc;

		offsetY += buttonHeight + buttonMargin;
		// Two more row steps put the first slider, rootSpeed, at y 165, followed by rootRadius at
		// 190 and rootScalar at 215.
		offsetY += buttonHeight + buttonMargin;

		// top-level controls

		controlP5.addSlider("rootSpeed", 0.0f, 1.0f, rootSpeed, offsetX,offsetY, sliderWidth, sliderHeight).plugTo(this);

		offsetY += buttonHeight + buttonMargin;

		// A slider's min and max bound only what the user can drag to. The randomize bounds for
		// this slider, 300 and 800, lie within 0 to 1000.
		controlP5.addSlider("rootRadius", 0.0f, 1000.0f, rootRadius, offsetX,offsetY, sliderWidth, sliderHeight).plugTo(this);

		offsetY += buttonHeight + buttonMargin;

		controlP5.addSlider("rootScalar", 0.0f, 100.0f, rootScalar, offsetX,offsetY, sliderWidth, sliderHeight).plugTo(this);

		offsetY += buttonHeight + buttonMargin;
		// The extra spread separates slider groups visually.
		offsetY += sliderHeightSpread;

		// After rootScalar at 215, one row step and the spread give 215 + 25 + 20 = 260 for this
		// slider.
		controlP5.addSlider("rootFrameCountScalar", -0.25f, 0.25f,rootFrameCountScalar, offsetX,offsetY, sliderWidth, sliderHeight).plugTo(this);

		offsetY += buttonHeight + buttonMargin;

		controlP5.addSlider("rootSeedNormalScalar", 0.0f, 10.0f, rootSeedNormalScalar, offsetX,offsetY, sliderWidth, sliderHeight).plugTo(this);

		offsetY += buttonHeight + buttonMargin;
		offsetY += sliderHeightSpread;

		controlP5.addSlider("rootLayerRadiusOffset", 0.0f, 500.0f,rootLayerRadiusOffset, offsetX,offsetY, sliderWidth, sliderHeight).plugTo(this);

		offsetY += buttonHeight + buttonMargin;

		controlP5.addSlider("rootLayerAudioScalar", -100.0f, 100.0f,rootLayerAudioScalar, offsetX,offsetY, sliderWidth, sliderHeight).plugTo(this);

		offsetY += buttonHeight + buttonMargin;

		controlP5.addSlider("rootLayerRadiusScalar",-500.0f, 500.0f, rootLayerRadiusScalar, offsetX,offsetY, sliderWidth, sliderHeight).plugTo(this);

		offsetY += buttonHeight + buttonMargin;
		offsetY += sliderHeightSpread;

		controlP5.addSlider("rootLayerSpeedOffset", 0.0f, 15.0f,rootLayerSpeedOffset, offsetX,offsetY, sliderWidth, sliderHeight).plugTo(this);

		offsetY += buttonHeight + buttonMargin;

		controlP5.addSlider("rootLayerRadiusOscillator", 0.0f, 5.0f,rootLayerRadiusOscillator, offsetX,offsetY, sliderWidth, sliderHeight).plugTo(this);

		offsetY += buttonHeight + buttonMargin;

		controlP5.addSlider("rootLayerRadiusOscillatorOffset", 0.0f,5.0f, rootLayerRadiusOscillatorOffset, offsetX,offsetY, sliderWidth, sliderHeight).plugTo(this);

		offsetY += buttonHeight + buttonMargin;
		offsetY += sliderHeightSpread;

		controlP5.addSlider("rootFlappingSpeedNormal", 0.0f, 1.0f,rootFlappingSpeedNormal, offsetX,offsetY, sliderWidth, sliderHeight).plugTo(this);

		offsetY += buttonHeight + buttonMargin;

		controlP5.addSlider("rootFlappingSpeedOffset",-50.0f, 50.0f, rootFlappingSpeedOffset, offsetX,offsetY, sliderWidth, sliderHeight).plugTo(this);

		offsetY += buttonHeight + buttonMargin;
		offsetY += sliderHeightSpread;

		controlP5.addSlider("rootMaxAngle", 0.0f, 360.0f, rootMaxAngle, offsetX,offsetY, sliderWidth, sliderHeight).plugTo(this);

		offsetY += buttonHeight + buttonMargin;
		offsetY += sliderHeightSpread;

		// The name matches the private method randomizeButton, so a click runs randomizeSliders.
		// The 0.0f is the button's value.
		controlP5.addButton("randomizeButton", 0.0f, offsetX, offsetY,sliderWidth, buttonHeight).plugTo(this);

		offsetY += buttonHeight + buttonMargin;

		// Clicking this reaches defaultButton and so animates every slider toward the start
		// targets.
		controlP5.addButton("defaultButton", 0.0f, offsetX, offsetY,sliderWidth, buttonHeight).plugTo(this);

		offsetY += buttonHeight + buttonMargin;
	
		// tween that animates the slider values

		Motion.setup(parent);
		
		// Each Parameter starts with only a name. changeTweenerParam fills in its begin and end
		// before every play.
		tweener = new Tween();
		
		tweener.addParameter(new Parameter("rootSpeedController"));
		tweener.addParameter(new Parameter("rootRadiusController"));
		tweener.addParameter(new Parameter("rootScalarController"));
		tweener.addParameter(new Parameter("rootFrameCountScalarController"));
		tweener.addParameter(new Parameter("rootSeedNormalScalarController"));
		tweener.addParameter(new Parameter("rootLayerRadiusOffsetController"));
		tweener.addParameter(new Parameter("rootLayerAudioScalarController"));
		tweener.addParameter(new Parameter("rootLayerRadiusScalarController"));
		tweener.addParameter(new Parameter("rootLayerSpeedOffsetController"));
		tweener.addParameter(new Parameter("rootLayerRadiusOscillatorController"));
		tweener.addParameter(new Parameter("rootLayerRadiusOscillatorOffsetController"));
		tweener.addParameter(new Parameter("rootFlappingSpeedNormalController"));
		tweener.addParameter(new Parameter("rootFlappingSpeedOffsetController"));
		tweener.addParameter(new Parameter("rootMaxAngleController"));

		// Every play reuses this duration and quadEaseBoth easing, so start, end and randomized
		// transitions all take the same time and ease in and out.
		tweener.setDuration(150f);
		tweener.setEasing("quadEaseBoth");
	}
	
	/**
	 * Begins each parameter at the slider's current value, so the animation starts from wherever
	 * the sliders are, even midway through an earlier tween. For example, rootRadius goes from its
	 * current 0 to 400.
	 */
	public void setAsStartSliders() {
		
		tracer("setAsStartSliders");
		
		changeTweenerParam("rootSpeedController", rootSpeed, .25f);
		changeTweenerParam("rootRadiusController", rootRadius, 400);
		changeTweenerParam("rootScalarController", rootScalar,  25);
		changeTweenerParam("rootFrameCountScalarController", rootFrameCountScalar,  0);
		changeTweenerParam("rootSeedNormalScalarController", rootSeedNormalScalar,  0);
		changeTweenerParam("rootLayerRadiusOffsetController", rootLayerRadiusOffset,  0);
		changeTweenerParam("rootLayerAudioScalarController", rootLayerAudioScalar,  15);
		changeTweenerParam("rootLayerRadiusScalarController",rootLayerRadiusScalar,  150);
		changeTweenerParam("rootLayerSpeedOffsetController", rootLayerSpeedOffset, 5);
		changeTweenerParam("rootLayerRadiusOscillatorController",rootLayerRadiusOscillator, .5f);
		changeTweenerParam("rootLayerRadiusOscillatorOffsetController",rootLayerRadiusOscillatorOffset, .75f);
		changeTweenerParam("rootFlappingSpeedNormalController",rootFlappingSpeedNormal, .125f);
		changeTweenerParam("rootFlappingSpeedOffsetController",rootFlappingSpeedOffset,  .25f);
		changeTweenerParam("rootMaxAngleController",rootMaxAngle,  90);
		
		tweener.play();
	}
	
	/**
	 * The first three parameters get the same targets as setAsStartSliders (rootSpeed .25,
	 * rootRadius 400, rootScalar 25), and every other slider is animated to 0.
	 */
	public void setAsEndSliders() {
		
		tracer("setAsEndSliders");
		
		changeTweenerParam("rootSpeedController", rootSpeed,  .25f);
		changeTweenerParam("rootRadiusController", rootRadius,   400);
		changeTweenerParam("rootScalarController", rootScalar,   25);
		changeTweenerParam("rootFrameCountScalarController", rootFrameCountScalar,   0);
		changeTweenerParam("rootSeedNormalScalarController", rootSeedNormalScalar,   0);
		changeTweenerParam("rootLayerRadiusOffsetController", rootLayerRadiusOffset,   0);
		changeTweenerParam("rootLayerAudioScalarController", rootLayerAudioScalar,   0);
		changeTweenerParam("rootLayerRadiusScalarController",rootLayerRadiusScalar,   0);
		changeTweenerParam("rootLayerSpeedOffsetController", rootLayerSpeedOffset,  0);
		changeTweenerParam("rootLayerRadiusOscillatorController",rootLayerRadiusOscillator,  0);
		changeTweenerParam("rootLayerRadiusOscillatorOffsetController",rootLayerRadiusOscillatorOffset,   0);
		changeTweenerParam("rootFlappingSpeedNormalController",rootFlappingSpeedNormal,   0);
		changeTweenerParam("rootFlappingSpeedOffsetController",rootFlappingSpeedOffset,   0);
		changeTweenerParam("rootMaxAngleController",rootMaxAngle,   0);
		
		tweener.play();
	}
	
	/**
	 * Each end target comes from getRandom with a fixed pair of bounds, and each pair lies inside
	 * that slider's own min and max. For example, rootMaxAngle uses 0 and 360 on a 0 to 360
	 * slider.
	 */
	public void randomizeSliders() {
		
		changeTweenerParam("rootSpeedController", rootSpeed, getRandom(.25f, .5f));
		changeTweenerParam("rootRadiusController", rootRadius,  getRandom(300f, 800f));
		changeTweenerParam("rootScalarController", rootScalar,  getRandom(25f, 100f));
		changeTweenerParam("rootFrameCountScalarController", rootFrameCountScalar,  getRandom(-.125f, .125f));
		changeTweenerParam("rootSeedNormalScalarController", rootSeedNormalScalar,  getRandom(0f, 10f));
		changeTweenerParam("rootLayerRadiusOffsetController", rootLayerRadiusOffset,  getRandom(50f, 300f));
		changeTweenerParam("rootLayerAudioScalarController", rootLayerAudioScalar,  getRandom(-10f, 10f));
		changeTweenerParam("rootLayerRadiusScalarController",rootLayerRadiusScalar,  getRandom(-100f, 100f));
		changeTweenerParam("rootLayerSpeedOffsetController", rootLayerSpeedOffset, getRandom(0f, 15f));
		changeTweenerParam("rootLayerRadiusOscillatorController",rootLayerRadiusOscillator, getRandom(0f, 5f));
		changeTweenerParam("rootLayerRadiusOscillatorOffsetController",rootLayerRadiusOscillatorOffset, getRandom(0f, 5f));
		changeTweenerParam("rootFlappingSpeedNormalController",rootFlappingSpeedNormal, getRandom(0f, .25f));
		changeTweenerParam("rootFlappingSpeedOffsetController",rootFlappingSpeedOffset,  getRandom(-10f, 10f));
		changeTweenerParam("rootMaxAngleController",rootMaxAngle,  getRandom(0f, 360f));
		tweener.play();
	}
	
	

    /**
     * Reached only through the button of the same name plugged in createControls.
     */
    private void randomizeButton () {
    	randomizeSliders();
    }
 
    private void defaultButton () {
       setAsStartSliders();
    }

	/**
	 * tweenString must name a parameter added in createControls. The begin and end are set
	 * separately on the same looked-up parameter.
	 */
	private void changeTweenerParam(String tweenString, float beginParam, float endParam) {
		
		tweener.getParameter(tweenString).setBegin(beginParam);
		tweener.getParameter(tweenString).setEnd(endParam);
	}
	
	/**
	 * Converts both ints to float and delegates. Calls that pass a float field with an int literal
	 * resolve to the float version through widening.
	 */
	private void changeTweenerParam(String tweenString, int beginParam,int endParam) {
		changeTweenerParam(tweenString,(float)beginParam, (float)endParam);
	}

	/**
	 * Pushes the tween's current positions into the sliders, so it has to be called repeatedly,
	 * once per frame, to show the animation.
	 */
	public void updateParams() {
	
		// Once the tween reaches its end, this stops writing, so values the user drags afterward
		// are not reset to the tween's end every call.
		if (tweener.getSeekPosition() == 1.0f) return;
		
		// setValue on a plugged slider also updates the field of the same name, which is how the
		// tween reaches rootSpeed and the other fields.
		controlP5.controller("rootSpeed").setValue(tweener.getParameter("rootSpeedController").getPosition());
		controlP5.controller("rootRadius").setValue(tweener.getParameter("rootRadiusController").getPosition());
		controlP5.controller("rootScalar").setValue(tweener.getParameter("rootScalarController").getPosition());
		controlP5.controller("rootFrameCountScalar").setValue(tweener.getParameter("rootFrameCountScalarController").getPosition());
		controlP5.controller("rootSeedNormalScalar").setValue(tweener.getParameter("rootSeedNormalScalarController").getPosition());
		controlP5.controller("rootLayerRadiusOffset").setValue(tweener.getParameter("rootLayerRadiusOffsetController").getPosition());
		controlP5.controller("rootLayerAudioScalar").setValue(tweener.getParameter("rootLayerAudioScalarController").getPosition());
		controlP5.controller("rootLayerRadiusScalar").setValue(tweener.getParameter("rootLayerRadiusScalarController").getPosition());
		controlP5.controller("rootLayerSpeedOffset").setValue(tweener.getParameter("rootLayerSpeedOffsetController").getPosition());
		controlP5.controller("rootLayerRadiusOscillator").setValue(tweener.getParameter("rootLayerRadiusOscillatorController").getPosition());
		controlP5.controller("rootLayerRadiusOscillatorOffset").setValue(tweener.getParameter("rootLayerRadiusOscillatorOffsetController").getPosition());
		controlP5.controller("rootFlappingSpeedNormal").setValue(tweener.getParameter("rootFlappingSpeedNormalController").getPosition());
		controlP5.controller("rootFlappingSpeedOffset").setValue(tweener.getParameter("rootFlappingSpeedOffsetController").getPosition());
		controlP5.controller("rootMaxAngle").setValue(tweener.getParameter("rootMaxAngleController").getPosition());
	}
	
	/**
	 * Each toggle method only stores the flag. The toggles call them through plugTo, and
	 * createControls calls them directly to set the defaults.
	 */
	private void toggleIsMouseActive(boolean theFlag) {
		isMouseActive = theFlag;
	}
	
	private void toggleIsEnvironmentVisible(boolean theFlag) {
		isEnvironmentVisible = theFlag;
	}

	private void toggleIsGuideVisible(boolean theFlag) {
		isGuideVisible = theFlag;
	}

	private void toggleFillMesh(boolean theFlag) {
		isFillMeshVisible = theFlag;
	}

	private void toggleDotMesh(boolean theFlag) {
		isDotMeshVisible = theFlag;
	}

	private void toggleLineTrail(boolean theFlag) {
		isLineTrailVisible = theFlag;
	}

	private void toggleLineHair(boolean theFlag) {
		isLineHairVisible = theFlag;
	}

	private void toggleLineCenter(boolean theFlag) {
		isLineCenterVisible = theFlag;
	}
	
	
	/**
	 * Must be called explicitly each frame, because auto draw is off.
	 */
	public void draw () {
		controlP5.draw();
	}

	public void controlEvent(ControlEvent theEvent) {
		
	}

}
