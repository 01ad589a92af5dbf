package zaltaFen;

import common.ColorMap;
import common.Compare;

import geometry.Point;
import geometry.Series;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.Area;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * A job maps each skill name to its plotted series. The TreeMap keeps skills in name order, but
 * drawing order comes from records(), which sorts by color.
 */
public class Job extends TreeMap<String, Series> implements Comparable<Job>, Iterable<Job.Record> {

	// internal convenience record
	public class Record implements Comparable<Record> {
		String _title;
		String _skill;
		Series _data;
		Color _color;

		Record(String title, String skill, Series data, Color color) {
			_title = title;
			_skill = skill;
			_data = data;
			_color = color;
		}

		public String toString() {
			String rep = "JobRecord { ";
			rep += _skill + " " + _data;
			rep += " }";
			return rep;
		}

		/**
		 * Color decides first, then skill name, then data. So records() returns skills grouped by
		 * hue, and mergedPolygons() can join neighbours of the same color.
		 */
		public int compareTo(Record rec) {
			if (this.equals(rec))
				return 0;
			int colorComp = Compare.compareHSB(_color, rec._color);
			int skillComp = _skill.compareTo(rec._skill);
			int dataComp = _data.compareTo(rec._data);
			if (colorComp != 0)
				return colorComp;
			if (skillComp != 0)
				return skillComp;
			return dataComp;
		}
	}

	/**
	 * Must be set before records(), polygons() or toString() is called, since each skill's color
	 * is looked up here.
	 */
	ColorMap _map = null; // where colors come from
	String _title = "";
	float _begin = 0; // date range
	float _end = 0;

	public Point first() {
		// Throws if the job has no skills, because firstEntry() is then null.
		return firstEntry().getValue().first();
	}

	public class DisplayPolygon {
		Shape _shape;
		Color _color;
	}

	//
	// construction, assembly
	//

	public Job(String title, float begin, float end) {
		super();
		_title = title;
		_begin = begin;
		_end = end;
	}

	/**
	 * A second add for the same skill is reported and ignored, so the first series stays.
	 */
	void add(String skill, float xp) {
		if (this.containsKey(skill)) {
			System.out.println("Job: add(): duplicate skill '" + skill + "'");
			return;
		}

		// special skill "" has no histogram points, only two end points
		if ("".equals(skill)) {
			// Flat at zero from begin to end, so it fills no area but still gives the layer below
			// it a baseline.
			Series history = new Series();
			history.add(new Point(_begin, 0));
			history.add(new Point(_end, 0));
			this.put(skill, history);
			return;
		}

		// plot region at lower height gets covered by higher regions
		// thus, come up with plausable histogram of xp v time
		//
		// start at 0, end at xp (normally years/skills.length)
		// select points from Series at regular time intervals, add noise
		// Series: starts at 0 (no plot), changes linearly, +/- noise (fake
		// plot)
		// pick absolute time points based on years of service
		Series history = new Series();
		history.add(new Point(_begin, 0));
		history.add(new Point(_end, xp));
		// The copy keeps the straight line from (begin, 0) to (end, xp) unchanged while noisy
		// points are appended to history.
		Series linear = new Series(history); // deep copy

		// want approx this many points to plot for each year
		double points_per_year = 50.0;
		double years = (_end - _begin);
		double midpoints = years * points_per_year;
		// make slightly random, but repeatable
		int seed = skill.hashCode();
		Random rand = new Random(seed);

		double ymax = xp; // normally years/skills.length
		double ynoise = 0;
		// For one year, noise_size = 1.3 * 1/50 = 0.026. damp_length = 5 samples, so damp_size =
		// 0.0052 and each burst of noise decays to zero in about five steps.
		double noise_size = 1.3 * (years / points_per_year);
		double damp_length = midpoints * 0.10;
		// Very short jobs would otherwise give a damp length below one sample and an oversized
		// damping step.
		if (damp_length < 1)
			damp_length = 1;
		double damp_size = 1.0 / damp_length * noise_size;

		for (int i = 0; i < midpoints; i++) {
			double x = _begin + (i / midpoints * years);
			double y = linear.linterp((float) x);
			// New noise is drawn only after the old noise has decayed to within one step of zero.
			// The curve therefore shows teeth, not white noise.
			if (Math.abs(ynoise) <= damp_size)
				ynoise = rand.nextGaussian() * noise_size;
			y += ynoise;
			history.add(new Point((float) x, (float) y));
			if (ynoise > 0)
				ynoise -= damp_size; // move towards 0
			else
				ynoise += damp_size; // move towards 0
		}
		this.put(skill, history);
	}

	// fake data generator
	void add(String... skills) {
		// divides the job's length equally among skills
		for (String skill : skills) {
			// Each skill gets an equal share of the job length. Three skills over one year reach
			// 1/3 each.
			add(skill, (_end - _begin) / skills.length);
		}
	}

	// orders jobs by start time, then end time, size and hash
	public int compareTo(Job job) {
		// useful for correctly laying out timeline
		// place by oldest start time
		if (this.equals(job))
			return 0;
		// Equal jobs return 0 only through equals(). Otherwise the hash decides, so two distinct
		// jobs with the same span and size are both kept in a TreeSet.
		if (Point.fLess(_begin, job._begin))
			return -1;
		if (Point.fGreater(_begin, job._begin))
			return 1;
		if (Point.fLess(_end, job._end))
			return -1;
		if (Point.fGreater(_end, job._end))
			return 1;
		if (this.size() < job.size())
			return -1;
		if (this.size() > job.size())
			return 1;
		if (this.hashCode() < job.hashCode())
			return -1;
		return 1;
	}

	public Iterator<Job.Record> iterator() {
		return records().iterator();
	}

	public Collection<Series> series() {
		ArrayList<Series> series = new ArrayList<Series>();
		for (Job.Record rec : records()) {
			series.add(rec._data);
		}
		return series;
	}

	// returns records in a sorted, well-defined order
	public Collection<Job.Record> records() {
		// The TreeSet uses Record.compareTo, so records come back ordered by hue, then skill.
		TreeSet<Job.Record> byHue = new TreeSet<Job.Record>();
		for (Map.Entry<String, Series> kv : this.entrySet()) {
			String skill = kv.getKey();
			Series data = kv.getValue();
			Color color = _map.colorOf(skill);
			byHue.add(new Record(_title, skill, data, color));
		}
		return byHue;
	}

	void paint(Graphics2D g2d) {
		for (DisplayPolygon poly : mergedPolygons()) {
			g2d.setPaint(poly._color);
			g2d.fill(poly._shape);
			g2d.setPaint(Color.black);
			g2d.draw(poly._shape);
		}
	}

	/**
	 * Only polygons that are next to each other in records() order are joined when their colors
	 * match. Returns an empty list when the job has no skills.
	 */
	public Collection<DisplayPolygon> mergedPolygons() {
		ArrayList<DisplayPolygon> polygons = new ArrayList<DisplayPolygon>();
		DisplayPolygon last = null;
		for (DisplayPolygon poly : this.polygons()) {
			if (last == null) {
				last = poly;
			} else {
				if (last._color.equals(poly._color)) // same color?
				{
					Area area = new Area(last._shape); // merge!
					area.add(new Area(poly._shape));
					DisplayPolygon merged = new DisplayPolygon();
					merged._color = poly._color;
					merged._shape = area;
					last = merged;
				} else {
					polygons.add(last);
					last = poly;
				}
			}
		}
		if (last != null)
			polygons.add(last);
		return polygons;
	}

	public Collection<DisplayPolygon> polygons() {
		ArrayList<DisplayPolygon> polygons = new ArrayList<DisplayPolygon>();
		Series last = null;
		for (Job.Record rec : this.records()) {
			DisplayPolygon poly = new DisplayPolygon();
			poly._color = rec._color;
			if (last == null) {
				// The bottom layer closes against its own series. Every later layer becomes the
				// band between its series and the one drawn before it.
				poly._shape = rec._data.toPolygon();
			} else {
				poly._shape = Series.toPolygon(rec._data, last);
			}
			polygons.add(poly);
			last = rec._data;
		}
		return polygons;
	}

	//
	// convenience
	//

	public String toString() {
		String rep = "Job {\n";
		for (Job.Record rec : this.records()) {
			rep += "  " + rec.toString() + "\n";
		}
		rep += "}";
		return rep;
	}

	void print() {
		System.out.println(toString());
	}

}
