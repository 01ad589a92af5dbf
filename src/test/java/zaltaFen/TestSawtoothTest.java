/*
 * Runs the sawtooth applet off-screen at its 880 by 220 size. Pastel job colours must appear only
 * above the middle line and degree colours only below it. A restart must keep eight jobs with
 * unchanged points.
 */
package zaltaFen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.image.BufferedImage;

import org.junit.Test;

public class TestSawtoothTest {
	/**
	 * Counts pixels of colour c in rows y0 to y1-1 across the full width.
	 */
	static int count(BufferedImage img, Color c, int y0, int y1) {
		int n = 0;
		for (int y = y0; y < y1; y++)
			for (int x = 0; x < img.getWidth(); x++)
				if (img.getRGB(x, y) == c.getRGB()) n++;
		return n;
	}

	@Test
	public void drawsJobsAboveAndDegreesBelowTheTimeline() {
		TestSawtooth applet = new TestSawtooth();
		applet.init();
		applet.start();
		// Stopping the timer leaves only the explicit paint below to draw.
		applet._timer.stop();
		assertEquals(880, applet.getWidth());
		assertEquals(220, applet.getHeight());
		BufferedImage img = new BufferedImage(880, 220, BufferedImage.TYPE_INT_ARGB);
		applet.paint(img.createGraphics());

		// Two rows on either side of the middle row, 110, are left out of both counts.
		int mid = 110;
		Color[] pastels = { new Color(255, 173, 84), new Color(255, 71, 71), new Color(104, 148, 86),
				new Color(176, 180, 224) };
		for (Color c : pastels) {
			assertTrue(c.toString(), count(img, c, 0, mid - 2) > 20);
			assertEquals(c.toString(), 0, count(img, c, mid + 2, 220));
		}
		Color[] degrees = { new Color(172, 231, 255), new Color(119, 174, 236) };
		for (Color c : degrees) {
			assertTrue(c.toString(), count(img, c, mid + 2, 220) > 500);
			assertEquals(c.toString(), 0, count(img, c, 0, mid - 2));
		}
	}

	@Test
	public void aRestartKeepsTheJobs() {
		TestSawtooth applet = new TestSawtooth();
		applet.init();
		applet.start();
		applet.stop();
		String points = applet._work.points().toString();
		applet.start();
		applet.stop();
		// After a second start there are still eight jobs and the same points, so restarting does
		// not add the jobs again.
		assertEquals(8, applet._work.size());
		assertEquals(points, applet._work.points().toString());
	}
}
