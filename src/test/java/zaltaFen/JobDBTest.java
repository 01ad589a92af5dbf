/*
 * Builds a two-job database and checks its bounding box: x from the earliest to the latest year,
 * and y from 0 to the highest point. It also checks that layout rescales the chart to fill 800 by
 * 80.
 */
package zaltaFen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import common.DefaultColorMap;

import geometry.BBox;
import geometry.Point;

import org.junit.Test;

public class JobDBTest {
	static JobDB db() {
		JobDB db = new JobDB(new DefaultColorMap());
		db.add("A", 2000, "Perl", "XHTML");
		// Job B runs from 2002 to 2004, which sets the right edge of the box.
		db.add("B", 2002, 2004, "C", "Unix", "OpenGL");
		return db;
	}

	@Test
	public void bboxSpansEveryPointWithItsFloorAtZero() {
		JobDB db = db();
		BBox box = db.bbox();
		assertEquals(2000, box.bl.x, 1e-3);
		assertEquals(0, box.bl.y, 0);
		assertEquals(2004, box.tr.x, 1e-3);
		float top = 0;
		for (Point p : db.points()) top = Math.max(top, p.y);
		assertEquals(top, box.tr.y, 0);
		// The stored _begin and _end match the box's x range.
		assertEquals(2000, db._begin, 0);
		assertEquals(2004, db._end, 0);
	}

	@Test
	public void layoutFitsTheWidthAndHeight() {
		JobDB db = db();
		db.layout(800, 80);
		BBox box = db.bbox();
		assertEquals(0, box.bl.x, 1e-3);
		assertEquals(800, box.tr.x, 1e-2);
		assertEquals(80, box.tr.y, 1e-3);
		// the top band of the second job is stacked on the two below it
		assertTrue(db.get("Unix").last().y > db.get("C").last().y);
	}
}
