/*
 * Checks that points order by x then y, that an x gap of 1e-9 counts as equal, and that points
 * compare by value and add componentwise.
 */
package geometry;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PointTest {
	@Test
	public void ordersByXThenYWithinTolerance() {
		Point p = new Point(1, 2);
		assertEquals(0, p.compareTo(new Point(1 + 1e-9f, 2)));
		assertEquals(-1, p.compareTo(new Point(2, 0)));
		assertEquals(-1, p.compareTo(new Point(1, 3)));
		assertEquals(1, p.compareTo(new Point(1, 1)));
		assertEquals(1, p.compareTo(new Point(0, 9)));
		assertEquals(new Point(1, 2), p);
		assertEquals(new Point(3, 5), Point.plus(p, new Point(2, 3)));
	}
}
