/*
 * Covers pie bookkeeping: equal shares at construction, growing a wedge by name, merging
 * neighbouring wedges of one fill, per-category statistics scaled by a duration, and the order of
 * wedges.
 */
package pieChart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class PieTest {
	static List<String> wedges(Pie pie) {
		List<String> list = new ArrayList<String>();
		for (PieItem wedge : pie) list.add(wedge.toString());
		return list;
	}

	@Test
	public void addGivesEqualSharesAndGrowsAWedgeByName() {
		// Four names split 100 percent into 25 each. Iteration lists them in wedge order, not in
		// the order they were given.
		Pie pie = new Pie("p", 1.0, 200, "Perl", "Unix", "Bash", "XHTML");
		assertEquals("[XHTML: 25.0, Bash: 25.0, Perl: 25.0, Unix: 25.0]", wedges(pie).toString());
		// Adding 10 to Perl grows the existing wedge to 35 instead of adding a fifth wedge.
		pie.add("Perl", 10);
		assertEquals(4, pie.size());
		assertEquals(35.0, pie._namedWedges.get("Perl")._percent, 1e-9);
	}

	@Test
	public void mergeColorsJoinsRunsOfOneFill() {
		Pie pie = new Pie("p", 1.0, 200, "Perl", "C", "Unix", "XHTML");
		// Perl and C are expected to merge into one 50-percent wedge listed as C.
		pie.mergeColors();
		assertEquals("[XHTML: 25.0, C: 50.0, Unix: 25.0]", wedges(pie).toString());
		Pie empty = new Pie();
		// Merging an empty pie is allowed and leaves it empty.
		empty.mergeColors();
		assertTrue(empty.isEmpty());
	}

	@Test
	public void statsGiveEachWedgeItsShareOfTheDuration() {
		Pie pie = new Pie("p", 2.0, 200, "Perl", "XHTML", "CSS", "JavaScript");
		// With a duration of 2.0, the three red web wedges hold 75 percent and so 1.5 points, and
		// the remaining wedge gets 0.5.
		PieStats stats = new PieStats(pie);
		assertEquals(2, stats._categories.size());
		PieStats.CategoryInfo web = stats._categories.get(0);
		assertEquals(Color.red, web.color);
		assertEquals(3, web.wedges.size());
		assertEquals(75.0, web.percent, 1e-9);
		assertEquals(1.5, web.points, 1e-9);
		assertEquals(0.5, stats._categories.get(1).wedges.get(0).points, 1e-9);
	}

	@Test
	public void wedgesOrderByColourThenPercentThenName() {
		PieItem a = new PieItem("b", 50, 1, Color.red);
		// Colour comes first, with red before blue. Next a smaller percent sorts earlier, then the
		// name decides. Colours compare by value.
		assertTrue(a.compareTo(new PieItem("a", 10, 1, Color.blue)) < 0);
		assertTrue(a.compareTo(new PieItem("a", 40, 1, Color.red)) > 0);
		assertTrue(a.compareTo(new PieItem("c", 50, 1, Color.red)) < 0);
		assertEquals(0, a.compareTo(new PieItem("b", 50, 1, new Color(255, 0, 0))));
	}
}
