package geometry;

//Only for use with orthogonally aligned bounding boxes
public class BBox {
	public Point bl = null;
	public Point tr = null;
	/**
	 * Corners are copied, so later changes to the passed points do not move the box.
	 */
	public BBox (Point _bl, Point _tr) {
		bl = new Point(_bl);
		tr = new Point(_tr);
	}
	public String toString() {
		String rep = "BBox { bl";
		rep += bl.toString()+" tr";
		rep += tr.toString();
		rep += " }";
		return rep;

	}
	public void print() { System.out.println(toString()); }
}
