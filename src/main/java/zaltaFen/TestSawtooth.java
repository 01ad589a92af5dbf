/*
 * An applet that draws a timeline of jobs and degrees as stacked skill graphs, with work above a
 * central axis and school below it. init builds empty JobDB holders and a 500 ms Swing timer.
 * start fills and lays out both databases once, then asks for a repaint. paint layers the jobs,
 * job titles, school graphs, axis, year ticks and degree markers, switching between a Y-flipped
 * transform and the default one. After the first paint, the timer's ticks no longer call repaint.
 */
package zaltaFen;

import common.PastelColorMap;

import geometry.Point;

import java.applet.Applet;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.TreeMap;

import javax.imageio.ImageIO;
import javax.swing.Timer;

public class TestSawtooth extends Applet implements ActionListener
{
	private static final long serialVersionUID = -3328378779003630667L;

	protected JobDB _work   = null;
	protected JobDB _school = null;

	private TreeMap<String, List<String>> _categories = null;

	protected Timer _timer = null;
	boolean _halt = false;
	
	final int _margin_size = 30;

	/**
	 * Sets up empty containers and the timer that calls actionPerformed; the data is loaded later,
	 * in start.
	 */
	public void init()
	{
		int msecs = 500;
		_work = new JobDB();
		_school = new JobDB();
		_categories = new TreeMap<String, List<String>>();
		_timer = new Timer(msecs, this);

		int width = 880; // 80 chars at 11 px/char
		int height = width / 4;
		resize(width, height);
	}

	public void start()
	{
		// A null _work means init has not run yet, so there is nothing to start.
		if (_work == null)
			return;

		_timer.start();

		// A restart keeps the jobs laid out the first time.
		if (!_work.isEmpty())
			return;

		//
		// skill categories for the color map
		_categories.put( "Languages", Arrays.asList("Python", "Perl", "Java", "JavaScript", "C++", "C", "Matlab", "Haskell", "VB"));
		_categories.put( "IT Systems", Arrays.asList("Bash", "Unix", "Apache", "MySQL", "Sysadmin", "Tech Support", "PC Hardware", "HPC"));
		_categories.put( "Graphics", Arrays.asList("Gimp", "Graphviz", "NCurses", "OpenGL", "Matlab", "Java2D"));
		_categories.put( "Web Design", Arrays.asList("XHTML", "JavaScript", "CSS", "SVG", "JSP", "Servlets"));
		_categories.put( "Windows", Arrays.asList("Access", "Excel", "InstallShield", "Win32", "VB"));
		_categories.put( "Misc", Arrays.asList("Electronics Assembly", "Machining", "Soldering"));

		//
		// _work
		_work._map = new PastelColorMap(_categories);
		// The year-only form spans one year, from year to year + 1. Job.add splits that time
		// evenly among the listed skills.
		_work.add("Web Design Intern", 2000, new String[] {"Perl", "XHTML", "JavaScript"});
		_work.add("HPC Cluster Intern", 2001, new String[] {"Bash", "Unix", "Excel", "Gimp"});
		_work.add("DB_App Coder", 2002.2f, 2002.7f, new String[] {"Apache", "MySQL", "Perl", "XHTML", "CSS", "Access"});
		_work.add("Windows Coder", 2003.2f, 2003.7f, new String[] {"Graphviz", "InstallShield", "Win32", "VB", "C++"});
		_work.add("Teaching Assistant", 2004, 2004.5f, new String[] {"C", "Unix", "NCurses"});
		_work.add("Student Sysadmin", 2005, new String[] {"Sysadmin", "Tech Support", "Unix", "PC Hardware"});
		_work.add("Geophysics Intern", 2006, 2009, new String[] {"Matlab", "C", "C++", "Unix", "HPC"});
		_work.add("Graduate Research Assistant", 2009, 2012, new String[] {"OpenGL", "C", "C++", "HPC", "Haskell"});
		// The height is half the applet minus one margin, so the work graphs fit in the upper half
		// above the axis.
		_work.layout(getWidth() - 2 * _margin_size,getHeight()/2 - _margin_size);

		//
		// _school
		_school._map = new PastelColorMap(_categories);
		_school.add("", 2000, 2006, new String[] {"BSCS"});
		_school.add("", 2006, 2010, new String[] {"MSCS"});
		// The empty skill takes the special path in Job.add, which makes a flat series with only
		// two end points.
		_school.add("", 2010, 2012, new String[] {""});
		_school.layout(getWidth() - 2 * _margin_size,getHeight()/2 - _margin_size);

		repaint();
	}
	
	public void stop()
	{
		_timer.stop();
	}
	
	private Graphics2D initG2D(Graphics g)
	{
		// using anti-aliasing makes screen plots look much bettter
		RenderingHints hints = new RenderingHints(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		hints.put(RenderingHints.KEY_RENDERING,RenderingHints.VALUE_RENDER_QUALITY);

		Graphics2D g2d = (Graphics2D)g;
		g2d.setRenderingHints(hints);

		return g2d;
	}

	// give (0,0) to bottom left
	public AffineTransform flipY()
	{
		// Maps (x, y) to (x, height - 1 - y), so y grows upward from the bottom. For example, with
		// a height of 220, y = 0 lands on device row 219.
		float[] mat = {
			1, 0, 0, -1, 0, getHeight()-1 };
		AffineTransform trans = new AffineTransform(mat);
		return trans;
	}
	
	// supports newlines in labels (which need centered on point)
	static void drawLabel(Graphics2D g2d, Font font, float x, float y, String label)
	{
		// For a size 14 font, font_height = 8 and line_spacing = 6. A three-line label then starts
		// 42 px above y and puts its lines at y - 42, y - 28 and y - 14, so the whole block sits
		// above the anchor point.
		int font_height = (int)(0.6*font.getSize());
		int line_spacing = (int)(0.8*font_height);
		Paint paint = g2d.getPaint();
		g2d.setPaint(Color.black);
		g2d.setFont(font);
		String[] lines = label.split("\n");	
		int baseline = (int)y - lines.length*(line_spacing + font_height);
		for (String line : lines)				
		{
			g2d.drawString(line, x, baseline);
			baseline += line_spacing + font_height; // using font size does not account for ascent and descent
		}
		// Only the paint is restored. The font set here stays on g2d.
		g2d.setPaint(paint);
		
	}
	
	/**
	 * Draws a white disc with a black outline and a solid black dot of half the size in its
	 * center.
	 */
	public void drawCircle(Graphics2D g2d, Point p, int size)
	{
		Shape shape = p.toCircle(size);
		g2d.setColor(Color.white);
		g2d.fill(shape);
		g2d.setColor(Color.black);
		g2d.draw(shape);
		Shape point = p.toCircle(size/2);
		g2d.fill(point);
	}
	
	public void paint(Graphics g)
	{
		if (_work == null)
			return;

		// Set on the first paint, so later timer ticks in actionPerformed stop calling repaint.
		_halt = true;  // stops the timer from triggering further repaints
		
		Graphics2D g2d = initG2D(g);

		Color  clearColor = Color.white;
		Color  transColor = new Color(255,255,255,0);
		Font normalFont = new Font("Serif", Font.PLAIN, 15);
		Font   boldFont = new Font("Serif", Font.BOLD, 15);
						
		// The span is taken from the work jobs only. With jobs from 2000 to 2012 this is 12, which
		// also sets the number of year ticks below.
		double years = Math.floor(_work._end - _work._begin);
		
		boolean output_png = false;
		BufferedImage img = new BufferedImage(getWidth(), getHeight(), BufferedImage.TYPE_INT_ARGB);
		if (output_png)
		{
			g2d = img.createGraphics();
			g2d = initG2D(g2d);
		}

		// clears background
		g2d.setPaint(transColor);
		g2d.fillRect(0, 0, getWidth(), getHeight());

		//
		// save for restoring before each drawing operation

		AffineTransform oldTrans = g2d.getTransform();
		
		//
		// sawtooth graphs of skills acquisition
		
		g2d.transform(flipY());
		AffineTransform firstQuad = g2d.getTransform();
		// The clip is fixed in device space when it is set. Under the flipped transform this
		// rectangle covers the upper half, where the work graphs are drawn.
		g2d.setClip(_margin_size, getHeight()/2 - _margin_size, getWidth() - _margin_size, getHeight() - _margin_size);

		g2d.translate(_margin_size, getHeight()/2);  // base on y only
		_work.paint(g2d);
		
		//
		// job titles
				
		g2d.setTransform(oldTrans);
		g2d.translate(_margin_size, getHeight()/2 - 1);  // base on y only and include the half line from toCircle	
		for (Job job : _work)
		{
			// Shifts each title right by a quarter of the job's width in pixels. For a 3-year job
			// out of 12 years at width 880, that is 3/12 * 880 / 4 = 55. yoff is 3/12 * 110 + 3 =
			// 30.5, which lifts the label above the axis.
			float xoff = (job._end - job._begin)/(float)years*getWidth(); 
			xoff /= 4.0f; // cheaters way of centering title
			float yoff = (job._end - job._begin)/(float)years*(getHeight()/2) + 3;
			if (job._title.matches("Windows Coder"))
				xoff = 0.0f;
			if (job._title.matches("Student Sysadmin")) // 2005
				xoff /= 3;
			// Anchors the label at the first point of the series whose skill key sorts first in
			// that job.
			Point label = Point.plus(job.first(), new Point(xoff, -yoff));
			// Each word goes on its own line, and underscores become spaces, so "DB_App Coder"
			// becomes "DB App" over "Coder".
			String text = job._title.replace(' ','\n');
			text = text.replace('_',' ');
			Font jobFont = new Font("Serif", Font.PLAIN, 14);
			drawLabel(g2d, jobFont, label.x, label.y, text);
		}
		
		//
		// earned degrees

		// DB graphs of school concepts
		g2d.setTransform(firstQuad);
		// This clip is set under the flipped transform, so it covers the lower half of the device
		// area. It stays in effect after the transform is switched back, keeping the school graphs
		// below the axis.
		g2d.setClip(_margin_size, _margin_size, getWidth() - _margin_size, getHeight()/2 - _margin_size);
		g2d.setTransform(oldTrans);
		g2d.translate(_margin_size, getHeight()/2);
		_school.paint(g2d);

		//
		// timeline base
		
		g2d.setPaint(Color.black);
		g2d.setTransform(firstQuad);
		g2d.setClip(0, 0, getWidth(), getHeight());
		g2d.fillRect(_margin_size, getHeight()/2 - 2, getWidth() - 2*_margin_size, 3); // thicker line
		
		//
		// year ticks
		
		// one tick per year
		Point x_begin = new Point(); // keep for drawing labels later
		Point x_end   = new Point();
		// The loop includes both ends, so 12 years give 13 ticks. For example, the tick for i = 6
		// has its left edge at 6/12 * 820 + 30 - 6 = 434.
		for (int i = 0; i <= years; i++)
		{
			float length = getWidth() - 2*_margin_size; 
			float radius = 6f; // pixels 
			float diam = 2*radius;
			float x = (float)i/(float)years * length + _margin_size - radius;
			float y = getHeight()/2 - radius;
			g2d.setColor(Color.white);
			g2d.fillOval((int)x,(int)y,(int)diam,(int)diam);
			g2d.setColor(Color.black);
			g2d.drawOval((int)x,(int)y,(int)diam,(int)diam);
			if (i == 0)
				x_begin = new Point(x,y);
			if (i == years)
				x_end = new Point(x,y);
		}
		g2d.setTransform(oldTrans);

		//
		// year labels
		
		Point x_begin_label = Point.plus(x_begin, new Point(-10,  45));
		// The tick corners were recorded under the flipped transform but are reused here
		// unflipped. The +45 offset moves the year labels below the axis.
		Point x_end_label   = Point.plus(x_end,   new Point(-10,  45));

		// year labels
		drawLabel(g2d, normalFont, x_begin_label.x, x_begin_label.y, "2000");
		drawLabel(g2d, normalFont, x_end_label.x,   x_end_label.y,   "2012");
		
		//
		// DB degrees earned circles
		
		g2d.setTransform(oldTrans);
		g2d.translate(_margin_size, getHeight()/2 - 1);

		// school titles 
		Point bscs = _school.get("BSCS").last();
		Point bscs_label = Point.plus(bscs, new Point(-20,  40));
		Point mscs = _school.get("MSCS").last();
		Point mscs_label = Point.plus(mscs, new Point(-20,  40));
		
		drawCircle(g2d, bscs, 12);
		drawCircle(g2d, mscs, 12);
		
		drawLabel(g2d, boldFont, bscs_label.x, bscs_label.y, "BS CS");
		drawLabel(g2d, boldFont, mscs_label.x, mscs_label.y, "MS CS");
				
		//
		// optionally plot to png
		
		if (output_png)
		{
			// write output_png
			File out = new File("/Users/someuser/Desktop/sawtooth.png");
			// A write failure is only printed. Painting still finishes and the transform is
			// restored.
			try {
				ImageIO.write(img, "png", out);
				System.out.println("wrote: /Users/someuser/Desktop/sawtooth.png");
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		
		// restore graphics transforms
		g2d.setTransform(oldTrans);
	}

	/**
	 * Fires every 500 ms while the timer runs, but only repaints until the first paint has set
	 * _halt.
	 */
	public void actionPerformed(ActionEvent tick)
	{
		if (!_halt)
			repaint();
	}

}
