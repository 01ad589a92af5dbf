/*
 * Tests one job's skill series under a pastel map. A repeated skill keeps its first series, and an
 * empty name gives a flat zero line across the job's years. Each skill's shape repeats for the
 * same name, records sort by hue with same-colour neighbours merged into one polygon, and a job
 * with no skills paints nothing.
 */
package zaltaFen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;

import common.PastelColorMap;

import geometry.Point;
import geometry.Series;

import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeMap;

import org.junit.Test;

public class JobTest {
	static Job job(String... skills) {
		TreeMap<String, List<String>> cats = new TreeMap<String, List<String>>();
		// Perl, C and C++ share the Languages colour, while Unix and Gimp each get their own.
		cats.put("Languages", Arrays.asList("Perl", "C", "C++"));
		cats.put("IT Systems", Arrays.asList("Unix"));
		cats.put("Graphics", Arrays.asList("Gimp"));
		Job job = new Job("Intern", 2000, 2001);
		// The map is set after construction and before add, so the skills added next are coloured
		// with the pastel map.
		job._map = new PastelColorMap(cats);
		job.add(skills);
		return job;
	}

	@Test
	public void duplicateSkillKeepsTheFirstSeries() {
		Job job = job("Perl");
		Series first = job.get("Perl");
		// Adding Perl again, even with a value, neither replaces its series nor raises the count.
		job.add("Perl", 5f);
		assertSame(first, job.get("Perl"));
		assertEquals(1, job.size());
	}

	@Test
	public void emptySkillIsAFlatBaseline() {
		Series s = job("").get("");
		assertEquals(2, s.size());
		assertEquals(new Point(2000, 0), s.first());
		assertEquals(new Point(2001, 0), s.last());
	}

	@Test
	public void noiseIsRepeatablePerSkill() {
		Series perl = job("Perl").get("Perl");
		assertEquals(perl, job("Perl").get("Perl"));
		assertNotEquals(perl, job("Unix").get("Unix"));
		// The series ends at the job's end year with height 1.
		assertEquals(new Point(2001, 1), perl.last());
	}

	@Test
	public void recordsComeByHueAndSameColourNeighboursMerge() {
		Job job = job("Gimp", "C", "Unix", "C++");
		List<String> order = new ArrayList<String>();
		for (Job.Record rec : job.records()) order.add(rec._skill);
		// Unix's red sorts first, then the orange Languages skills, then Gimp's green.
		assertEquals(Arrays.asList("Unix", "C", "C++", "Gimp"), order);
		assertEquals(4, job.polygons().size());
		// C and C++ are adjacent and share a colour, so four polygons merge into three.
		assertEquals(3, job.mergedPolygons().size());
	}

	@Test
	public void aJobWithNoSkillsPaintsNothing() {
		Job job = job();
		assertEquals(0, job.mergedPolygons().size());
		// Painting a job with no skills must complete without throwing.
		job.paint(new BufferedImage(10, 10, BufferedImage.TYPE_INT_ARGB).createGraphics());
	}
}
