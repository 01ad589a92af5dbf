/*
 * Applet that animates the skill chart. start fills a SkillDB once, assigns a grey level to each
 * group and stretches the data to the applet's pixel size. A 500 ms Swing timer then triggers a
 * repaint on each tick. Each paint advances an iterator over the skill order by one and draws
 * every band up to that skill, so the stack grows by one layer per tick and then stays complete.
 */
package belvoZo;

import geometry.Point;

import java.applet.Applet;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.geom.AffineTransform;
import java.util.Iterator;
import java.util.List;

import javax.swing.Timer;

public class TestStacked extends Applet implements ActionListener
{
		
	private static final long serialVersionUID = -3328378779003630667L;
	
	protected SkillDB		_db = null;
	protected Timer			_timer = null;
	
	protected List<String>	_skillNames = null;
	/**
	 * Shared between paints and advanced once per paint without being reset, so the reveal plays
	 * only once.
	 */
	protected Iterator<String>	_skill = null;
	/**
	 * Holds the skill shown in the previous paint, reused once _skill is exhausted so later frames
	 * keep drawing the whole chart.
	 */
	protected String		_last = null;
	
	@Override
	public void init()
	{
		
		int msecs = 500;
		
		_db = new SkillDB();
		_timer = new Timer(msecs, this);
		
		this.resize(1000, 100);
	}

	@Override
	public void start()
	{
		if (_db == null) { return; }
		
		_timer.start();
		
		// A restart keeps the chart built the first time; its series are already transformed.
		if (_skillNames != null) { return; }
		
		System.out.println("populating db:");
		
		_db.add(2001, "Perl", "XHTML", "JavaScript");
		_db.add(2002, "Bash", "Unix", "Excel", "Gimp");
		_db.add(2003, "Apache", "MySQL", "Perl", "XHTML", "CSS", "Access");
		_db.add(2003.5f, "Graph Viz", "InstallShield", "Win32 Scripting", "VB", "C++");
		_db.add(2004, "C", "Unix", "Visualization");
		_db.add(2005, "Machining", "Soldering", "Wiring", "Electronic Repair");
		_db.add(2006, "System Administration", "Tech Support",  "Unix Scripting", "PC Hardware");
		_db.add(2006, 2009f, "Matlab", "C", "C++", "Unix Scripting", "Visualization");
		
		float	red = 36.0f/36.0f,
				green = 12.0f/36.0f,
				blue = 18.0f/36.0f,
				orange = 4.1f/36.f,
				yellow = 6.0f/36.0f,
				purple = 32.5f/36.0f;
		
		// web
		_db.setGray(0.4f, "Perl", "XHTML", "JavaScript", "Gimp", "CSS");
		
		// unix
		_db.setGray(0.5f, "Bash", "Unix", "Apache", "MySQL", "System Administration", "Tech Support",  "PC Hardware", "Unix Scripting");
		
		// ms
		_db.setGray(0.9f, "Excel", "Access", "InstallShield", "Win32 Scripting", "VB");
		
		// visualization
		_db.setGray(0.8f, "Graph Viz", "Visualization");
		
		// programming languages
		_db.setGray(0.6f, "C++", "C", "Matlab");
		
		// manufacturing
		_db.setGray(0.7f, "Machining", "Soldering", "Wiring", "Electronic Repair");
		
		// Captures the skill order before the transformations; the names do not change, so the
		// list stays valid for painting.
		_skillNames = _db.skillNames();
		
		// Normalizes, passes each series its predecessor through offset, then normalizes again
		// before stretching the result to the applet's pixel size.
		_db.normalize();
		_db.offset();
		_db.normalize();
		// Height minus one matches the translation in flipY, so y 0 lands on the bottom pixel row.
		_db.scale(getWidth(), getHeight() - 1);
		repaint();
		
	}

	@Override
	public void stop()
	{
		_timer.stop();
	}

	private Graphics2D initG2D(Graphics g)
	{
		RenderingHints hints = new RenderingHints(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		hints.put(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
		
		Graphics2D g2d = (Graphics2D) g;
		g2d.setRenderingHints(hints);
		
		return g2d;
		
	}
	
	public AffineTransform flipY()
	{
        // mirror the y axis so the origin sits at the bottom edge
        float[] mat = new float[] {1, 0, 0, -1, 0, getHeight() - 1 };
		AffineTransform trans = new AffineTransform(mat);
		return trans;
	}
	
	static void drawLine(Graphics2D g2d, Point from, Point to)
	{
		g2d.drawLine((int) from.x, (int) from.y, (int) to.x, (int) to.y);
	}
	
	static void drawPoint(Graphics2D g2d, Point p)
	{
		g2d.drawOval((int) p.x, (int) p.y, 1, 1);
	}
	
	/**
	 * Approximates the text box from the point size: for "Perl" at 14.5 points the width is
	 * (int)(10.875*4)=43 and the height about 10. A white rectangle of that size is painted behind
	 * the text at the top-left corner, and the caller's paint is restored afterwards.
	 */
	static void drawLabel(Graphics2D g2d, String label)
	{
		
		Paint paint = g2d.getPaint();
		
		float	font_points	= 14.5f;
		
		float	font_height	= 0.72f * font_points;
		float	font_width	= 0.75f * font_points;
		int		label_width = (int) (font_width * label.length());
		
		g2d.setPaint(Color.white);
		g2d.fillRect(0, 0, label_width, (int) font_height);
		g2d.setPaint(Color.black);
		
		g2d.setFont(new Font("Serif", Font.PLAIN, (int) font_points));
		
		g2d.drawString(label, 0, font_height);
		
		g2d.setPaint(paint);
		
	}
	
	@Override
	public void paint(Graphics g)
	{
		
		if (_db == null) { return; }
		
		// initialize:
				
		Graphics2D g2d = initG2D(g);
		
		// white background
		
		g2d.setPaint(Color.white);
		g2d.fillRect(0, 0, getWidth(), getHeight());
		
		// skills:
		
		if (_skill == null) { _skill = _skillNames.iterator(); }
		
		String skill = _last;
		// Advances one skill per paint; when none are left, skill keeps the previous value.
		if (_skill.hasNext()) { skill = _skill.next(); }
				
		for (Iterator<String> lasts = _skillNames.iterator(); lasts.hasNext();)
		{
			
			String last = lasts.next();
			
			AffineTransform oldTrans = g2d.getTransform();
			// The flip is applied only around the band fill and then undone, so the label is drawn
			// in unflipped coordinates.
			g2d.transform(flipY());
				
			g2d.setPaint(_db.getColor(last));
			_db.paint(g2d, last);
			
			g2d.setTransform(oldTrans);
			
			// draw the label
			drawLabel(g2d, skill);
			
			// Reference comparison works because both strings come from the same _skillNames list;
			// the loop stops after drawing the current skill.
			if (last == skill) { break; }
			
		}
		
		_last = skill;
		
	}
	
	@Override
	public void actionPerformed(ActionEvent tick)
	{
		
		// Each tick repaints, which moves the animation on by one skill.
		repaint();
		
	}
	
}
