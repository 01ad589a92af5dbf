package geometry;

import common.Compare;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Polygon;
import java.util.Collection;
import java.util.Iterator;
import java.util.TreeSet;

/**
 * Points are kept sorted by x then y; a point equal to an existing one within tolerance is not
 * added.
 */
public class Series extends TreeSet<Point> implements Comparable<Series> {
	private static final long serialVersionUID = -424422617230782026L;

	public Series() { }
	/**
	 * Deep copy: points are mutable, so sharing them would let one series move another.
	 */
	public Series(Series s) { for (Point p : s) add(new Point(p)); }
  
	//Gaussian-shaped curve sampled from xmin up to xmax
	public static Series gaussian(float xmin, float xmax, float xstep) {
		// The peak sits in the middle of the interval: xmin 2, xmax 6 give mean 4.
		double mean = (xmin+xmax)/2.0f;
		// The interval spans about 6.7 standard deviations: xmin 10, xmax 12 give stddev 0.3.
		double stddev = ((xmax-xmin)*0.15);
		double var = Math.pow(stddev,2);
		Series gauss = new Series();
		// The double tolerance stops the loop before an xmax reached by accumulated steps, so xmax
		// itself is excluded.
		for (double x=xmin; Compare.less(x,xmax); x+=xstep) {
			double y = Math.exp( (-1.0 * (Math.pow((x-mean), 2)) / 2) / var);
			gauss.add(new Point((float)x, (float)y));
		}
		return gauss;
	}
	
	//Moves the y values of 'this' up by the amount in corresponding base curve
	public void offsetBy(Series base) {
		//Find all needed x values in base and offset,
		//before rebuilding the curves with new interpolated points
		TreeSet<Float> x_axis = new TreeSet<Float>();
		// Every x of both curves, so after interpolation both hold exactly the same x values and
		// can be walked in step.
		for (Point b : base) x_axis.add(b.x); 
		for (Point p : this) x_axis.add(p.x);
		
		linterp(x_axis); //adds points to this
		base.linterp(x_axis); //doesn't change base's shape
		
		//Iterate over base and offset together
		Iterator<Point> oi = this.iterator();
		Iterator<Point> bi = base.iterator();
		// Relies on both series having identical x sets; any x present in only one shows as a
		// mismatch and raises the Error.
		while (oi.hasNext() && bi.hasNext()) {
			Point o = oi.next();
			Point b = bi.next();
			// Changing y of a point already in the set is allowed only because sorting is by x
			// first and x is unchanged here.
			if (Point.fEqual(o.x, b.x)) o.y += b.y;
			else {
				this.print(); base.print();
				throw new Error("Series.offsetBy(): base and offset curve not"+
						"interpolated! o.x="+o.x+" but b.x="+b.x);
			}
		}
	}

	/**
	 * Maps [xmin,xmax] to [0,1]; a zero range divides by zero and gives infinity or NaN. Points
	 * outside are logged but still mapped.
	 */
	public void normalize(float xmin, float xmax, float ymin, float ymax) {
		float xrange = xmax-xmin;
		float yrange = ymax-ymin;
		for (Point p : this) {
    			if ((p.x-xmin) > xrange) { System.out.println("p.x: "+p.x+" xrange: "+xrange); }
    			// Changing x inside the set can break sort order unless the map keeps the order,
    			// which holds only for a positive xrange.
    			p.x = (p.x-xmin)/xrange;
    
    			if ((p.y-ymin) > yrange) { System.out.println("p.y: "+p.y+" yrange: "+yrange); }
    			p.y = (p.y-ymin)/yrange;
		}
	}

	public void normalize(BBox box) {
                normalize(box.bl.x, box.tr.x, box.bl.y, box.tr.y);
        }
	
	public void scale(float xscale, float yscale) {
		for (Point p : this) {
			p.x *= xscale;
			p.y *= yscale;
		}
	}

	/**
	 * Outside the curve, returns the end y value. Throws NoSuchElementException on an empty
	 * series.
	 */
	public float linterp(float x) {
		Point lo = this.first();
		Point hi = this.last();
		Point px = new Point(x, 0); //temp point for comparison/indexing purposes
		
		if (x < lo.x) return lo.y; //before curve begins
		if (x > hi.x) return hi.y; //after curve ends
		
		//Find the points in this curve that really surround the requested 'x'.
		// i.e. lo.x <= x <= hi.x
		if (this.floor(px)   != null) lo = this.floor(px);
		if (this.ceiling(px) != null) hi = this.ceiling(px);
		
		// Exact hit: lo and hi are the same point, so the division below is skipped. Example: lo
		// (0,0), hi (2,4), x 1 gives t 0.5, y 2.
		if (Math.abs(hi.x-lo.x) < Point.epsilon) return lo.y;
		float t = (x - lo.x) / (hi.x - lo.x);
		return ((1 - t) * lo.y) + (t * hi.y);
	}
	
	//Augments this with new points derived from linear interpolation over xs,
	//leaving all original points unchanged
	void linterp(Collection<Float> xs) {
		
		//Currently can only add points, can't weed out "unnecessary" old points
		for (float x : xs) {
			float y = linterp(x);
			// Points whose x already exists within tolerance are not added, so the original points
			// stay as they were.
			add(new Point(x, y));
		}
	}

	//Overloaded version, consumes all the x values in s and does the kind of interpolation
	//to find all the internal points of this that need to be added.
	void linterp(Series s) { linterp(s.xaxis()); }

	TreeSet<Float> xaxis() {
		TreeSet<Float> xs = new TreeSet<Float>();
		for (Point p : this) xs.add(p.x);
		return xs;
	}

	TreeSet<Float> yaxis() {
		TreeSet<Float> ys = new TreeSet<Float>();
		for (Point p : this) ys.add(p.y);
		return ys;
	}
	
	public void paint(Graphics2D g2d) {
		//Draw lines
		Point last = null;
		for (Point p : this) {
			if (last != null) g2d.drawLine((int)last.x, (int)last.y, (int)p.x, (int)p.y);
			last = p;
		}
		
		//Draw points
		Paint oldPaint = g2d.getPaint();
		g2d.setPaint(Color.black);
		for (Point p : this) g2d.drawOval((int)p.x, (int)p.y, 1, 1);  
		g2d.setPaint(oldPaint);
	}
	
	//Always closes the curve at the x-axis level (y == 0), 
	//regardless of actual position in frame (e.g. an image).
	public Polygon toPolygon() {
		Polygon poly = new Polygon();
		for (Point p : this) poly.addPoint((int)p.x, (int)p.y);
		poly.addPoint((int)this.last().x, 0); // add x_1 at y = 0
		poly.addPoint((int)this.first().x, 0); // add x_0 at y = 0
		return poly;
	}
	
	//Generates a polygon using 's1' as the top edge and 's2' as the bottom edge.
	public static Polygon toPolygon(Series s1, Series s2) {
		Polygon poly = new Polygon();
		for (Point p : s1) poly.addPoint((int)p.x, (int)p.y);
		
		// s2 runs right to left so the outline goes round once without crossing itself.
		Iterator<Point> pi = s2.descendingIterator();
		while (pi.hasNext()) { //Series extends TreeSet which implements NavigableSet
			Point p = pi.next();
			poly.addPoint((int)p.x, (int)p.y);
		}
		return poly;
	}
	
	public String toString() {
		String rep = "[";
		for (Point p : this) rep += " "+p.toString();
		rep += " ]";
		return rep;
	}

	public void print() { System.out.println(toString()); }

	public int compareTo(Series s) {
		// AbstractSet equality: same size and tolerant-equal points give 0.
		if (this.equals(s)) return 0;
		int firstComp  = this.first().compareTo(s.first());
		int lastComp   = this.last().compareTo(s.last());
		int lengthComp = Compare.compare(this.size(), s.size());
		// Last tiebreak by hash: two unequal series with equal hashes compare 0, and a sorted set
		// holding both drops one.
		int hashComp   = Compare.compare(this.hashCode(), s.hashCode());
		
		if      (firstComp != 0)  return firstComp;
		else if (lastComp  != 0)  return lastComp;
		else if (lengthComp!= 0)  return lengthComp;
		else return hashComp;
	}
}
