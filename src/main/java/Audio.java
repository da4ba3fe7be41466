import ddf.minim.AudioPlayer;
import ddf.minim.Minim;
import ddf.minim.analysis.FFT;

import processing.core.PApplet;

/**
 * Owns the Minim player and its FFT; setTrack must run before play, updateAudioParams or getAvg,
 * or those calls hit null fields.
 */
public class Audio extends BoilerPlate {
	
	PApplet parent;

	private Minim minim; 
	  
	  private AudioPlayer	track;
	  private FFT		    fftLin;
	  private FFT		    fftLog;
	  
	  private float		  height3;
	  private float		  height23;
	  private float		  spectrumScale = 2;
	  public float speeder = 0;
	  

	  
	  Audio(PApplet _parent) {
		  
		  parent = _parent;
		  minim = new Minim(parent);



	  }
	  
	  public void updateAudioParams() {

		  // perform a forward FFT on the samples in the track's mix buffer,
		  // which contains the mix of both the left and right channels of the file
		  fftLog.forward(track.mix);

	  }
		 public double getAvg (int bandIndex) {
			 return fftLog.getAvg(bandIndex);
		 }	
	  

  public void setTrack(String mp3) {   
	
	  // 2048 is the sample buffer size, which also sets the FFT size in the next line.
	  track = minim.loadFile(mp3, 2048);
	  fftLog = new FFT(track.bufferSize(), track.sampleRate());

	  // Averages start at 60 Hz with 7 bands per octave; getAvg indices count these bands.
	  fftLog.logAverages(60, 7);
	  
  }
  
  public void play() {
	  track.loop();
	  

  }

}
