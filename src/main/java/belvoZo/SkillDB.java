/*
 * Builds a stacked area chart of skills over time. Each add call extends a per-skill Series in
 * which x is the year and y counts how many times the skill has been added so far, and skills are
 * ordered by the date they first appear. normalize, offset and scale then reshape every series in
 * place. paint fills either one series alone or the band between a series and the one before it in
 * that order, so callers add all data before transforming and drawing.
 */
package belvoZo;

import common.Compare;
import common.DefaultColorMap;

import geometry.BBox;
import geometry.Point;
import geometry.Series;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

public class	SkillDB
{
		
	/**
	 * Sort key for the drawing order: it compares by date first, then by name, so two skills first
	 * seen in the same window fall back to alphabetical order.
	 */
	public 		class 	SkillPair	implements Comparable<SkillPair>
	{
		
		public String _name;
		public float _date;
		
		SkillPair	(String name, float date)
		{
			_name = name;
			_date = date;
		}
		
		@Override
		public boolean equals(Object obj)
		{
			if (obj instanceof SkillPair) 
			{
				SkillPair sobj = (SkillPair) obj;
				// Dates are compared with Point.fEqual rather than ==, so two float dates can be
				// treated as equal without matching exactly.
				if (Point.fEqual(sobj._date, _date) && sobj._name.equals(_name))
				{
					return true;
				}
				else
				{
					return false;
				}
			}
			else
			{
				return false;
			}
		}
		
		@Override
		public int compareTo(SkillPair pr)
		{
			
			int dateComp = Compare.compare(_date, pr._date);
			
			if (dateComp != 0)
			{
				return dateComp;
			}
			
			return _name.compareTo(pr._name);
			
		}
		
	}

	protected	Map<String, Series>		_skills	= new TreeMap<String, Series>();
	protected	Map<String, Color>		_colors = new TreeMap<String, Color>();
	/**
	 * Holds one pair per skill, created only on the skill's first add, so its date is the begin of
	 * that first window.
	 */
	protected	TreeSet<SkillPair>		_order	= new TreeSet<SkillPair>();
	
	ArrayList<String> skillNames()
	{
		
		ArrayList<String> list = new ArrayList<String>();
		
		for (SkillPair pr : _order)
		{
			list.add(pr._name);
		}
		
		return list;
		
	}
	
	ArrayList<Series> skillValues()
	{
		
		ArrayList<Series> list = new ArrayList<Series>();
		
		for (String skill : skillNames())
		{
			list.add(this.get(skill));
		}
		
		return list;
				
	}
	
	SkillDB()
	{
		
	}
	
	/**
	 * A single year becomes a two-year window centred on it, so 2001 covers 2000 to 2002.
	 */
	void	add(float year, String... skills)
	{
		this.add(year - 1, year + 1, skills);
		
	}
	
	void	add(float begin, float end, String... skills)
	{
		
		for (String skill : skills)
		{
			
			// A repeated skill gets a new ramp starting from its last y: Perl added for 2001 holds
			// (2000,0),(2002,1), and adding it again for 2003 appends (2002,1),(2004,2).
			if (_skills.containsKey(skill))
			{
				
				Series series = _skills.get(skill);
				Point last = series.last();
				series.add(new Point(begin, last.y));
				series.add(new Point(end, last.y + 1));
				
			}
			else
			{
				
				Series series = new Series();
				series.add(new Point(begin, 0));
				series.add(new Point(end, 1));
				_skills.put(skill, series);
				_order.add(new SkillPair(skill, begin));
				
			}
			
		}
				
	}
	
	void	setHue(float hue, String... skills)
	{
		
		for (String skill : skills)
		{
			// Colours are stored only for skills already added, so setHue or setGray must follow
			// the add calls to take effect.
			if (_skills.containsKey(skill)) 
			{
				_colors.put(skill, Color.getHSBColor(hue, 0.7f, 0.9f));
			}
		}
		
	}
	
	void	setGray(float bright, String... skills)
	{
		
		for (String skill : skills)
		{
			if (_skills.containsKey(skill)) 
			{
				_colors.put(skill, Color.getHSBColor(0, 0, bright));
			}
		}
		
	}
	
	Color getColor(String skill)
	{
		// A skill with no colour set falls back to DefaultColorMap.
		if (_colors.containsKey(skill)) { return _colors.get(skill); }
		return DefaultColorMap.colorMap(skill);
	}

	Series get(String skill)
	{
		return _skills.get(skill);
	}
	
	BBox	bbox()
	{
		Point min = new Point(Float.MAX_VALUE, Float.MAX_VALUE);
		Point max = new Point(Float.MIN_VALUE, Float.MIN_VALUE);
		
		for (Point p : this.points())
		{
			if (p.compareTo(min) < 0) { min = p; }
			if (p.compareTo(max) > 0) { max = p; }
		}
		
		return new BBox(min, max);
	}
	
	void	offset()
	{
		
		Series last = null;
		
		// Walks the skills in first-seen order and passes each series the one before it; the first
		// series is left unchanged.
		for (String skill : skillNames())
		{
			
			Series cur = this.get(skill);
			
			if (last == null)
			{
				last = cur;
				continue;
			}
			
			cur.offsetBy(last);
			
			last = cur;
			
		}
		
	}
	
	ArrayList<Point> points()
	{
		
		ArrayList<Point> ps = new ArrayList<Point>();
		
		for (Series series : _skills.values())
		{
			for (Point p : series) { ps.add(p); }
		}		
		
		return ps;
	}
	
	void	normalize()
	{
		
		BBox box = this.bbox();
		
		for (Series s : _skills.values())
		{
			s.normalize(box);
		}
		
		// After normalizing, appends copies of each series' first and last point moved to x 0 and
		// 1, keeping their y values.
		for (Series s : _skills.values())
		{
			Point least = new Point(s.first());
			least.x = 0;
			Point greatest = new Point(s.last());
			greatest.x = 1;
			s.add(least);
			s.add(greatest);
		}
		
	}
	
	void	scale(float sx, float sy)
	{
		
		for (Point p : this.points())
		{
			p.x *= sx;
			p.y *= sy;
		}
		
	}
	
	/**
	 * With no names given, prints every skill; otherwise it prints only the entries whose key
	 * matches one of the names.
	 */
	void	print(String... skills)
	{
		
		for (Map.Entry entry : _skills.entrySet())
		{
			
			if (!(entry.getKey() instanceof String)) { return; }
			
			if (skills.length != 0)
			{
				
				boolean match = false;
				
				for (String skill : skills)
				{
					if (((String) entry.getKey()).equals(skill)) { match = true; }
				}
				
				if (!match) { continue; }
				
			}
			
			System.out.print((String) entry.getKey());
			System.out.println (":");
			
			if (entry.getValue() instanceof Series)
			{
				((Series) entry.getValue()).print();
			}
			
		}
		
	}
	
	void	paint(Graphics2D g2d)
	{
		
		Series last = null;
		
		// The first series in order is filled on its own; each later one is filled as the region
		// between it and its predecessor.
		for (Series cur : skillValues())
		{
			
			if (last == null)
			{
				Polygon p = cur.toPolygon();
				g2d.fill(p);
				last = cur;
				continue;
			}
			
			Polygon p = Series.toPolygon(cur, last);
			g2d.fill(p);
			last = cur;
			
		}
		
	}
	
	void	paint(Graphics2D g2d, String skill)
	{
						
		String last = null;
		
		for (String sk : skillNames())
		{
			// Finds the skill just before the requested one in first-seen order; if the requested
			// skill is first, last stays null and the skill is filled alone.
			if (sk.equals(skill)) { break; }
			
			last = sk;
		}
				
		if (last == null)
		{
			Polygon p = this.get(skill).toPolygon();
			g2d.fill(p);
			return;
		}
		
		Polygon p = Series.toPolygon(this.get(skill), this.get(last));
		g2d.fill(p);
		
	}
	
}
