/*
 * Exercises point series: a sampled gaussian, linear interpolation, stacking one series on
 * another, box normalization and scaling, and conversion to AWT polygons.
 */
package geometry;

import static org.junit.Assert.assertEquals;

import java.awt.Polygon;

import org.junit.Test;

public class SeriesTest {
	/**
	 * Reads the arguments as consecutive x, y pairs.
	 */
	static Series series(float... xys) {
		Series s = new Series();
		for (int i = 0; i < xys.length; i += 2) s.add(new Point(xys[i], xys[i + 1]));
		return s;
	}

	@Test
	public void gaussianPeaksInTheMiddleOfTheInterval() {
		// Sampling 10 to 12 in steps of 0.25 gives eight points, 10 through 11.75, with the peak
		// of 1 at the midpoint, 11.
		Series s = Series.gaussian(10, 12, 0.25f);
		assertEquals(8, s.size());
		assertEquals(11.75f, s.last().x, 1e-6);
		Point peak = s.first();
		for (Point p : s) if (p.y > peak.y) peak = p;
		assertEquals(new Point(11, 1), peak);
		// Heights fall as exp(-d²/0.18); at 10.75, d is 0.25, so d² is 0.0625.
		assertEquals(Math.exp(-0.0625 / 0.18), s.ceiling(new Point(10.75f, 0)).y, 1e-6);
		assertEquals(Math.exp(-0.25 / 0.18), s.ceiling(new Point(10.5f, 0)).y, 1e-6);
	}

	@Test
	public void linterpInsideAndPastTheEnds() {
		Series s = series(0, 0, 2, 4, 4, 0);
		assertEquals(2, s.linterp(1), 1e-6);
		assertEquals(4, s.linterp(2), 1e-6);
		assertEquals(1, s.linterp(3.5f), 1e-6);
		// Outside the x range the result is 0, but a one-point series returns its own y, here 4.
		assertEquals(0, s.linterp(-1), 0);
		assertEquals(0, s.linterp(9), 0);
		assertEquals(4, series(0, 4).linterp(7), 0);
	}

	@Test
	public void offsetByStacksOnTheInterpolatedBase() {
		Series base = series(0, 1, 2, 3);
		Series top = series(1, 1, 3, 1);
		// Both series end up sampled at x 0 to 3 and hold their end value past their ends. Base at
		// 3 is therefore 3, and top at 0 is 1 + base's 1 = 2.
		top.offsetBy(base);
		assertEquals(series(0, 2, 1, 3, 2, 4, 3, 4), top);
		assertEquals(series(0, 1, 1, 2, 2, 3, 3, 3), base);
	}

	@Test
	public void normalizeMapsTheBoxToTheUnitSquareAndScaleStretches() {
		Series s = series(10, 5, 20, 15);
		// With the box (10,5)-(30,25), the point (20,15) maps to (10/20, 10/20) = (0.5, 0.5).
		s.normalize(new BBox(new Point(10, 5), new Point(30, 25)));
		assertEquals(series(0, 0, 0.5f, 0.5f), s);
		s.scale(100, 10);
		assertEquals(series(0, 0, 50, 5), s);
	}

	@Test
	public void polygonsCloseAtTheAxisOrAgainstTheLowerCurve() {
		Polygon p = series(0, 0, 5, 10, 10, 20).toPolygon();
		assertEquals(5, p.npoints);
		assertEquals(10, p.xpoints[3]);
		assertEquals(0, p.ypoints[3]);
		assertEquals(0, p.xpoints[4]);
		assertEquals(0, p.ypoints[4]);

		// The upper curve runs forward and the lower curve runs back, giving the vertices (0,5),
		// (10,9), (10,2), (0,1).
		p = Series.toPolygon(series(0, 5, 10, 9), series(0, 1, 10, 2));
		int[] xs = { 0, 10, 10, 0 };
		int[] ys = { 5, 9, 2, 1 };
		for (int i = 0; i < 4; i++) {
			assertEquals(xs[i], p.xpoints[i]);
			assertEquals(ys[i], p.ypoints[i]);
		}
	}
}
