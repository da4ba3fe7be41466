/*
 * Writes a two-second sine tone to a WAV file, points an Audio at it and sums the 61 band
 * averages: the test expects zero before play and more than zero half a second after it. The tone
 * helper builds the samples by hand, low byte first, to match the little-endian format it
 * declares.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

import org.junit.jupiter.api.Test;

class AudioTest {

    @Test
    void spectrumIsSilentBeforePlayAndHoldsTheToneAfter() throws Exception {
        Audio audio = new Audio(new Host());
        // in the build folder, which outlives the track's loop
        audio.setTrack(tone(new File("target", "tone.wav").getAbsoluteFile()).getPath());
        audio.updateAudioParams();
        assertEquals(0, spectrum(audio));

        audio.play();
        // Half a second gives the track time to play before the second read.
        Thread.sleep(500);
        audio.updateAudioParams();
        assertTrue(spectrum(audio) > 0);
    }

    /** The sum of the 61 bands that NudiBranch reads. */
    static double spectrum(Audio audio) {
        double sum = 0;
        for (int band = 0; band < 61; band++) {
            sum += audio.getAvg(band);
        }
        return sum;
    }

    /** Two seconds of 440 Hz, 16-bit mono at 44.1 kHz. */
    static File tone(File file) throws Exception {
        AudioFormat format = new AudioFormat(44100, 16, 1, true, false);
        // 44100 frames a second, times 2 bytes a sample, times 2 seconds, gives 176400 bytes.
        byte[] data = new byte[44100 * 2 * 2];
        for (int i = 0; i < data.length / 2; i++) {
            // An amplitude of 16000 stays inside the signed 16-bit range of ±32767.
            short s = (short) (Math.sin(2 * Math.PI * 440 * i / 44100) * 16000);
            // The low byte comes first because the format says bigEndian false.
            data[2 * i] = (byte) s;
            data[2 * i + 1] = (byte) (s >> 8);
        }
        // The length is in sample frames: one mono 16-bit frame is 2 bytes, so 176400 / 2 = 88200.
        AudioInputStream in = new AudioInputStream(new ByteArrayInputStream(data), format, data.length / 2);
        AudioSystem.write(in, AudioFileFormat.Type.WAVE, file);
        return file;
    }
}
