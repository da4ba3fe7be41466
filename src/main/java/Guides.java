/*
 * Draws debug geometry with the parent sketch: colored 3D axes with end markers, a pair of circles
 * at screen center, and nested wire boxes with circles at the origin. The constructor builds every
 * color before any draw method uses it.
 */
import processing.core.PApplet;

public class Guides extends BoilerPlate{
	
	PApplet parent;

	  int RED;
	  int GREEN;
	  int BLUE;
	  int WHITE;

	  int TRANSLUCENT_RED;
	  int TRANSLUCENT_GREEN;
	  int TRANSLUCENT_BLUE;
	  int TRANSLUCENT_BLUE2;
	  int TRANSLUCENT_BLUE3;
	  int TRANSLUCENT_WHITE;
	  int TRANSLUCENT_WHITE2;
	  
	  
	  Guides(PApplet _parent) {
		    parent = _parent;
		  // Colors are made through parent.color in the constructor because they need the sketch.
		  // An alpha of 51 out of 255 is 20 percent opacity.
		  RED   = parent.color(255, 0, 0, 255); 
		    GREEN = parent.color(0, 255, 0, 255); 
		    BLUE  = parent.color(0, 0, 255, 255); 
		    WHITE = parent.color(255, 255, 255, 255);
		    
		    // translucents
		    
		    TRANSLUCENT_RED   = parent.color(255, 0, 0, 51); 
		    TRANSLUCENT_GREEN = parent.color(0, 255, 0, 51); 
		    TRANSLUCENT_BLUE  = parent.color(0, 0, 255, 51); 
		    TRANSLUCENT_WHITE =  parent.color(255, 255, 255, 51);
		    TRANSLUCENT_WHITE2 = parent.color(255, 255, 255,  15);
		    TRANSLUCENT_BLUE2 = parent.color(0, 204, 255,  25);
		    TRANSLUCENT_BLUE3 = parent.color(102, 204, 255,  25);
		    
		    setScope("Fan");

		  }
	  
	  public void draw3DAxes(float radius) {
		    
		    parent.noFill();
		    parent.strokeWeight(1);
		    
		    parent.stroke(RED);  
		    // Red, green and blue lines run from the origin along x, y and z for the given radius.
		    parent.line(0, 0, 0, radius, 0, 0);
		    parent.stroke(GREEN); 
		    parent.line(0, 0, 0, 0, radius, 0);
		    parent.stroke(BLUE);  
		    parent.line(0, 0, 0, 0, 0, radius);

		    parent.stroke(TRANSLUCENT_GREEN); 
		    // pushMatrix and popMatrix undo each translate, so every marker box is placed relative
		    // to the origin rather than to the previous box.
		    parent.pushMatrix();
		    parent.translate(0,radius,0);
		    parent.box(10);
		    parent.popMatrix();
		    
		    parent.stroke(TRANSLUCENT_RED); 
		    parent.pushMatrix();
		    parent.translate(radius,0,0);
		    parent.box(10);
		    parent.popMatrix();
		    
		    parent.stroke(TRANSLUCENT_BLUE); 
		    parent.pushMatrix();
		    parent.translate(0,0,radius);
		    parent.box(10);
		    parent.popMatrix();
		    


		  }
	  public void draw2DScope() {
		    
		    parent.noFill();
		    parent.strokeWeight(1);
		    parent.stroke(TRANSLUCENT_BLUE3);

		    // Two concentric outlines centered on the window, 200 and 180 pixels across.
		    parent.ellipse(parent.width*.5f, parent.height*.5f, 200, 200);  

		    parent.ellipse(parent.width*.5f, parent.height*.5f, 180, 180);
		    


		  }

	  public void draw3DBox (float radius) {
		    
		    parent.noFill();
		    parent.strokeWeight(1);
		    parent.stroke(TRANSLUCENT_BLUE2);
		    // box takes a side length, so radius 50 gives a 100-unit box spanning -50 to 50 and a
		    // 500-unit outer box.
		    parent.box(radius*2);
		    parent.stroke(TRANSLUCENT_BLUE2);
		    parent.box(radius*10);
		    


		    
		    parent.stroke(TRANSLUCENT_BLUE3);
		    // These circles are centered on the current origin, not on the screen as in
		    // draw2DScope.
		    parent.ellipse(0, 0, 200, 200);

		    parent.ellipse(0, 0, 180, 180);
		    


		  }
	  
}
