/*
 * Tests the year-keyed skill store on a four-entry fixture. The first test checks the series each
 * add builds and the order of skill names. The second checks that normalize, offset, normalize
 * leaves every band running from x 0 to 1, with right-edge tops that rise to exactly 1.
 */
package belvoZo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import geometry.Point;
import geometry.Series;

import java.util.Arrays;

import org.junit.Test;

public class SkillDBTest {
	static SkillDB db() {
		SkillDB db = new SkillDB();
		db.add(2001, "Perl", "XHTML");
		db.add(2003, "Perl");
		db.add(2000, 2001, "Bash");
		db.add(2005, "Awk");
		return db;
	}

	@Test
	public void addSpansAYearEitherSideAndContinuesARepeatedSkill() {
		SkillDB db = db();
		Series xhtml = new Series();
		xhtml.add(new Point(2000, 0));
		// XHTML, added only at 2001, is expected to reach back to 2000 and forward to 2002, with
		// its peak of 1 in the middle.
		xhtml.add(new Point(2002, 1));
		assertEquals(xhtml, db.get("XHTML"));
		// Perl is added again at 2003, so the test expects its existing series to carry on to 2004
		// rather than start a new one.
		xhtml.add(new Point(2004, 2));
		assertEquals(xhtml, db.get("Perl"));
		assertEquals(Arrays.asList("Bash", "Perl", "XHTML", "Awk"), db.skillNames());
	}

	@Test
	public void normalizeAndOffsetStackToOneAtTheRightEdge() {
		SkillDB db = db();
		db.normalize();
		db.offset();
		db.normalize();
		float below = 0;
		for (String skill : db.skillNames()) {
			Series s = db.get(skill);
			assertEquals(0, s.first().x, 1e-6);
			assertEquals(1, s.last().x, 1e-6);
			// Each skill's top at the right edge must be no lower than the one before it, so the
			// bands stack in skillNames order.
			assertTrue(skill, s.last().y >= below);
			below = s.last().y;
		}
		assertEquals(1, below, 1e-6);
	}
}
