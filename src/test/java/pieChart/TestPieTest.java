/*
 * Paints the pie applet into 256x256 off-screen images and counts pixel colours by distance from
 * the centre. It checks the first pie's wedges, the labelled summary drawn last, and that
 * restarting keeps ten pies.
 */
package pieChart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.image.BufferedImage;

import org.junit.Test;

public class TestPieTest {
	/**
	 * Counts pixels of colour c whose distance r from (128,127) satisfies rmin ≤ r < rmax.
	 */
	static int count(BufferedImage img, Color c, double rmin, double rmax) {
		int n = 0;
		for (int y = 0; y < img.getHeight(); y++)
			for (int x = 0; x < img.getWidth(); x++) {
				double r = Math.hypot(x - 128, y - 127);
				if (r >= rmin && r < rmax && img.getRGB(x, y) == c.getRGB()) n++;
			}
		return n;
	}

	@Test
	public void drawsEachPieThenTheLabelledSummary() {
		TestPie applet = new TestPie();
		applet.start();
		BufferedImage first = new BufferedImage(256, 256, BufferedImage.TYPE_INT_ARGB);
		applet.paint(first.createGraphics());
		int orange = count(first, new Color(255, 144, 0), 0, 100);
		int red = count(first, Color.red, 0, 100);
		assertTrue("Perl", orange > 8000);
		// Red covers both XHTML and JavaScript, so it must fill nearly twice Perl's orange area.
		assertTrue("XHTML and JavaScript", red > 1.8 * orange);

		BufferedImage img = null;
		// Each paint shows the next pie. Starting from 1, after the first paint, the loop ends on
		// the last pie, the summary.
		for (int i = 1; i < applet._pies.size(); i++) {
			img = new BufferedImage(256, 256, BufferedImage.TYPE_INT_ARGB);
			applet.paint(img.createGraphics());
		}
		assertTrue(count(img, new Color(255, 144, 0), 0, 100) > 10000);
		// Black pixels in the ring from 105 to 130, just outside the area counted for wedges, are
		// taken as label text.
		assertTrue("labels", count(img, Color.black, 105, 130) > 50);
	}

	@Test
	public void aRestartKeepsThePies() {
		TestPie applet = new TestPie();
		applet.start();
		applet.paint(new BufferedImage(256, 256, BufferedImage.TYPE_INT_ARGB).createGraphics());
		applet.start();
		assertEquals(10, applet._pies.size());
		applet.paint(new BufferedImage(256, 256, BufferedImage.TYPE_INT_ARGB).createGraphics());
	}
}
