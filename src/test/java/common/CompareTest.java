/*
 * Checks the tolerant numeric comparisons and the RGB and HSB colour orderings, including their
 * use as a TreeSet comparator.
 */
package common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.util.TreeSet;

import org.junit.Test;

public class CompareTest {
	@Test
	public void valuesWithinToleranceAreEqual() {
		// A gap of 1e-9 compares equal but 1e-7 does not, so the tolerance lies between the two.
		assertEquals(0, Compare.compare(1.0, 1.0 + 1e-9));
		assertEquals(-1, Compare.compare(1.0, 1.0 + 1e-7));
		assertEquals(1, Compare.compare(2f, 1f));
		assertTrue(Compare.equals(0.1f, 0.1f));
		assertTrue(Compare.less(0.5, 0.6));
		assertEquals(-1, Compare.compare(3, 4));
	}

	@Test
	public void rgbOrderIsRedThenGreenThenBlue() {
		// Red decides first: 1 against 2 gives -1, however large green and blue are.
		assertEquals(-1, Compare.compareRGB(new Color(1, 200, 200), new Color(2, 0, 0)));
		assertEquals(1, Compare.compareRGB(new Color(5, 6, 0), new Color(5, 5, 9)));
		assertEquals(-1, Compare.compareRGB(new Color(5, 5, 1), new Color(5, 5, 2)));
		assertEquals(0, Compare.compareRGB(new Color(5, 5, 5), new Color(5, 5, 5)));
	}

	@Test
	public void hsbOrderIsHueThenSaturationThenBrightness() {
		assertEquals(-1, Compare.compareHSB(Color.red, Color.green));
		assertEquals(1, Compare.compareHSB(Color.blue, Color.yellow));
		// White and red share hue 0, but white's saturation is 0, so white sorts first. Black and
		// white then differ only in brightness.
		assertEquals(-1, Compare.compareHSB(Color.white, Color.red));
		assertEquals(-1, Compare.compareHSB(Color.black, Color.white));
		TreeSet<Color> set = new TreeSet<Color>(Compare.comparatorHSB());
		set.add(Color.blue);
		set.add(Color.red);
		// This new colour has the same value as Color.red and compares as 0, so the set keeps only
		// two colours.
		set.add(new Color(255, 0, 0));
		assertEquals(2, set.size());
		assertEquals(Color.red, set.first());
	}
}
