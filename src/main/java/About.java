/*
 * Builds a separate ControlP5 panel holding three text labels stacked down the left edge and
 * renders it only on request. createControls must run before draw, since draw uses the controlP5
 * instance that createControls creates.
 */
import controlP5.ControlP5;
import controlP5.Textlabel;

import processing.core.PApplet;

public class About extends BoilerPlate {

	PApplet parent;
	
	ControlP5 controlP5;
	
	  Textlabel myTextlabelA;
	  Textlabel myTextlabelB;
	  Textlabel myTextlabelC;

	About(PApplet _parent) {
		parent = _parent;
	}
	
	

	
	
	 public void createControls() {
		 
		 
		    controlP5 = new ControlP5(parent);

		    // turn off controls auto draw
		    controlP5.setAutoDraw(false);
		    
		 int offsetX = 10;
		  int offsetY = 10;
		  int buttonHeight =10;
		  int buttonMargin = 5;
		  
   		// stack the labels vertically
		  
		  myTextlabelA = controlP5.addTextlabel("label","NUDIBRANCH",offsetX ,offsetY);
		  
		  myTextlabelA.setColorValue(0xffffffff);
		  
		  // Each label is placed buttonHeight plus buttonMargin, 15 pixels, below the one before,
		  // so the three labels sit at y 10, 25 and 40.
		  offsetY+=buttonHeight+buttonMargin;
		  
		  myTextlabelB = controlP5.addTextlabel("label1","Instructions: <c> to toggles controls, <spacebar> to randomize values, <esc> to quit,",offsetX,offsetY);
		  
		  myTextlabelB.setColorValue(0xffffffff);
		  

		  offsetY+=buttonHeight+buttonMargin;
		  

		  myTextlabelC = controlP5.addTextlabel("label2","Audio by Daft Punk ('Recognizer' from Tron Legacy [SoundTrack]).",offsetX ,offsetY);
		  
		  myTextlabelC.setColorValue(0xff666666);
		  
		  offsetY+=buttonHeight+buttonMargin;
	
	}
	 
	 public void draw () {
		 controlP5.draw();
		 
	 }

}
