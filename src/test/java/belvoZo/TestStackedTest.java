/*
 * Drives the stacked-chart applet with no browser host: init, start, stop its timer, then paint
 * into off-screen images. The first test counts pixel colours: each of six gray levels must cover
 * more than 500 pixels, and none of the default category colours may appear. The second stops and
 * restarts the applet and checks that the database's points are unchanged.
 */
package belvoZo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class TestStackedTest {
	@Test
	public void stacksEveryBandInItsCategorysGray() {
		TestStacked applet = new TestStacked();
		applet.init();
		applet.start();
		// With the timer stopped, only the paints in the loop below draw, so the number of frames
		// is fixed.
		applet._timer.stop();
		BufferedImage img = null;
		// There is one paint per skill name, and only the image from the last paint is kept for
		// counting.
		for (int i = 0; i < applet._skillNames.size(); i++) {
			img = new BufferedImage(applet.getWidth(), applet.getHeight(), BufferedImage.TYPE_INT_RGB);
			applet.paint(img.createGraphics());
		}
		Map<Integer, Integer> counts = new HashMap<Integer, Integer>();
		for (int y = 0; y < img.getHeight(); y++)
			for (int x = 0; x < img.getWidth(); x++) {
				Integer n = counts.get(img.getRGB(x, y));
				counts.put(img.getRGB(x, y), n == null ? 1 : n + 1);
			}
		for (float gray : new float[] { 0.4f, 0.5f, 0.6f, 0.7f, 0.8f, 0.9f }) {
			Integer n = counts.get(Color.getHSBColor(0, 0, gray).getRGB());
			assertTrue("gray " + gray, n != null && n > 500);
		}
		// These are the default map's group colours; the gray-band chart must use none of them.
		Color[] defaults = { Color.red, new Color(255, 144, 0), Color.blue, Color.yellow, Color.green };
		for (Color c : defaults)
			assertEquals(c.toString(), null, counts.get(c.getRGB()));
	}

	@Test
	public void aRestartKeepsTheChart() {
		TestStacked applet = new TestStacked();
		applet.init();
		applet.start();
		applet.stop();
		String points = applet._db.points().toString();
		applet.start();
		applet.stop();
		assertEquals(points, applet._db.points().toString());
	}
}
