/*
 * Holds a mutable 2D float point with tolerance-based equality and ordering, plus helpers for
 * adding points and making a drawable circle.
 */
package geometry;

import common.Compare;

import java.awt.Shape;
import java.awt.geom.Ellipse2D;

public class Point implements Comparable<Point> {
	public static float epsilon = 1e-7F;
	public float x = 0;
	public float y = 0;
	
	public static Point plus (Point p, Point q) {
		return new Point((p.x+q.x), (p.y+q.y));
	}
	
	public Point () { }
	public Point (float _x, float _y) { x = _x; y = _y; }
	public Point (Point p) { x = p.x; y = p.y; }
	
	public Shape toCircle(int size) {
		// Integer halving shifts odd sizes: x 10 with size 5 gives bounds 8 to 13, centred at
		// 10.5.
		return new Ellipse2D.Float(x-(size/2), y-(size/2), size, size);
	}
	
	public static boolean fEqual(float a, float b) {
		if (Compare.compare(a,b) == 0) return true;
		else return false;
	}
	
	public static boolean fLess(float a, float b) {
		if (Compare.compare(a,b) == -1) return true;
		else return false;
	}
	
	public static boolean fGreater(float a, float b) {
		if (Compare.compare(a,b) == 1) return true;
		else return false;
	}

	public boolean equals(Object obj) {
		if ((obj instanceof Point) && fEqual(x, ((Point)obj).x) && fEqual(y, ((Point)obj).y))
			return true;
		return false;
	}
	
	/**
	 * Orders by x, then by y, each within Compare's 1e-8 tolerance: (1, 5) precedes (2, 0) and (1,
	 * 2) precedes (1, 3); a Series, being a TreeSet, keeps only one of two points that compare
	 * equal.
	 */
	public int compareTo(Point s) {
		if      (fEqual(x, s.x) && fEqual(y, s.y)) return 0;
		else if (fLess(x,s.x))     return -1;
		else if (fEqual(x, s.x) &&
				   fLess(y, s.y)) return -1;
		else return 1;
	}
	
	public String toString() {
		return String.format("(%1.3f, %1.3f)", x, y);
	}
}
