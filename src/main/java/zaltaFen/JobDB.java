package zaltaFen;

import common.ColorMap;

import geometry.BBox;
import geometry.Point;
import geometry.Series;

import java.awt.Color;
import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.TreeSet;

// holds Job
public class JobDB extends TreeSet<Job>
{
	ColorMap _map = null;	 // where colors come from
	/**
	 * Start above any expected year so the first job's begin replaces it.
	 */
	float _begin =  99999;
	float _end   =  0;

	//
	// construction, assembly
	//
	
	JobDB() { super(); }
	JobDB(ColorMap map) { super(); _map = map; }
	
	// fake data generator
	void add(String title, float begin, float end, String... skills)
	{
		Job job = new Job(title, begin, end);
		job._map = _map;
		job.add(skills);
		this.add(job);
		// Tracks the overall span over all jobs. TestSawtooth uses it to count the years of the
		// timeline.
		if (begin < _begin) _begin = begin;
		if (end   > _end  ) _end   = end;
	}

	void add(String title, float year, String... skills)
	{
		// A job given only a year lasts exactly one year.
		add(title, year, year + 1, skills);
	}

	Color getColor(String skill) { return _map.colorOf(skill); }

	// returns all points of all Series in all Jobs
	ArrayList<Point> points()
	{
		ArrayList<Point> points = new ArrayList<Point>();
		for (Series series : series())
			for (Point point : series)
				points.add(point);
		return points;
	}
	
	// returns a list of all Series in all Jobs
	ArrayList<Series> series()
	{
		ArrayList<Series> series = new ArrayList<Series>();
		for (Job job : this)
			for (Series s : job.series())
				series.add(s);
		return series;		
	}
	
	// find Series for a given skill, or return null
	Series get(String skill)
	{
		// Returns the first match in job order, so a skill shared by several jobs gives the
		// earliest job's series.
		Series data = null;		
		for (Job job : this)
			if (job.containsKey(skill))
				{ data = job.get(skill); break; }
		return data;
	}
	
	BBox bbox()
	{
		Point min = new Point( Float.MAX_VALUE,  Float.MAX_VALUE);
		// Float.MIN_VALUE is the smallest positive float, not the most negative. A negative
		// maximum therefore stays near zero.
		Point max = new Point( Float.MIN_VALUE,  Float.MIN_VALUE);
		for (Point p : points())
		{
			if (p.x < min.x) min.x = p.x;
			if (p.y < min.y) min.y = p.y;
			if (p.x > max.x) max.x = p.x;
			if (p.y > max.y) max.y = p.y;
		}
		// The box's lower edge is clamped to zero, so negative noise dips are not used to stretch
		// the box.
		if (min.y < 0) min.y = 0;
		return new BBox(min, max);
	}

	//
	// transformers
	//

	// normalizes every Series to the common bounding box
	void normalize()
	{
		BBox box = bbox();
		for (Series s : series())
			s.normalize(box);
	}

	// scales every point by (sx, sy)
	void scale(float sx, float sy)
	{
		for (Point p : points())
			{ p.x *= sx; p.y *= sy; }
	}

	// normalize, offset, normalize, scale
	void layout(int width, int height)
	{
		normalize();
		offset();
		normalize();
		scale(width, height);
	}

	//
	// output
	//

	void paint(Graphics2D g2d)
	{
		for (Job job : this)
			job.paint(g2d);
	}

	//
	// debug, visual inspection
	//
	
	void print()
	{
		for (Job job : this)
		{
			System.out.println(job.toString());
		}
	}
	
	//
	// fix local/global versus layered series tranformations problem
	//
	
	// normalized series must be translated according to what is below
	// so the local versus global transformations can be combined
	void offset()
	{
		Series last = null;
		for (Job job : this)
		{
			for (Series cur : job.series())
			{
				if ( last == null)
				{
					last = cur;
					continue;  // first done
				}
				cur.offsetBy(last);
				last = cur;
			}
			last = null;
		}
	}
}
