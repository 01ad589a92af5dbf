/*
 * Applet that builds a list of pies once and then shows one pie per timer tick. Each tick triggers
 * a repaint, and paint takes the next pie from a shared iterator, exiting the program after the
 * last. start builds nine pies that share one color map. It then derives a summary pie that weighs
 * each name by the durations it appeared in, merges equal colors and prints the summary's
 * statistics. Painting flips the y axis and puts the origin at the center, so wedge angles run
 * counterclockwise from the positive x axis. Only the summary gets labels and optional PNG output.
 */
package pieChart;

import common.ColorMap;
import common.DefaultColorMap;

import java.applet.Applet;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import javax.imageio.ImageIO;
import javax.swing.Timer;

public class TestPie
    extends Applet
    implements ActionListener
{
    final double _diam = 200.0;
    final double _margin = _diam * (7.0 / 25.0);

    ArrayList<Pie> _pies = new ArrayList<Pie>();
    /**
     * Created on the first paint and advanced once per paint, so the pie shown depends on how many
     * paints have run.
     */
    Iterator<Pie> _pie = null;

    Timer _timer = null;

    public void init()
    {
        // Each 256 ms tick only requests a repaint; paint does the stepping.
        _timer = new Timer(256, this);
        _timer.start();
    }

    public void start()
    {
        // A restart keeps the pies built the first time.
        if (!_pies.isEmpty()) {
            return;
        }
        ColorMap map = new DefaultColorMap();

        Pie pie =
            new Pie("2001.gif", 1.0, _diam, map,
                    "Perl", "XHTML", "JavaScript"
                    );
        _pies.add(pie);

        pie =
            new Pie("2002.gif", 1.0, _diam, map,
                    "Bash", "Unix", "Excel", "Gimp"
                    );
        _pies.add(pie);

        pie =
            new Pie("2003.gif", 1.0/3.0, _diam, map,
                    "Perl", "XHTML", "CSS", "Apache", "MySQL", "Access"
                    );
        _pies.add(pie);

        pie =
            new Pie("2003_5.gif", 2.0/3.0, _diam, map,
                    "C++", "VB", "InstallShield", "Win32 Scripting", "Graph Viz"
                    );
        _pies.add(pie);

        pie =
            new Pie("2004.gif", 1.0/2.0, _diam, map,
                    "C", "Unix", "Visualization"
                    );
        _pies.add(pie);

        pie =
            new Pie("2005.gif", 1.0/2.0, _diam, map,
                    "Machining", "Soldering", "Wiring",
                    "Electronic Repair"
                    );
        _pies.add(pie);

        pie =
            new Pie("2006.gif", 1.0, _diam, map,
                    "System Administration", "Tech. Support", "Unix Scripting",
                    "PC Hardware"
                    );
        _pies.add(pie);

        pie =
            new Pie("2006_9.gif", 3.0, _diam, map,
                    "Matlab", "C", "C++", "Unix Scripting",
                    "Visualization"
                    );
        _pies.add(pie);

        pie =
            new Pie("2009_11.gif", 2.0, _diam, map,
                    "C", "C++", "Haskell",
                    "Parallel Programming", "OpenGL"
                    );
        _pies.add(pie);

        // Weighs each wedge by its pie's duration and sums the results by name in tmp. Each pie's
        // percents sum to 100, so total_percent ends as 100 times the total duration: the
        // durations here sum to 10, giving 1000.
        double duration = 0.0;
        double total_percent = 0.0;

        // duration is still 0 at this point; tmp only collects the weighted shares.
        Pie tmp = new Pie("TEMP", duration, _diam, map);

        for (Pie p: _pies) {
            duration += p._duration;
            for (PieItem wedge: p) {
                tmp.add(wedge._name, wedge._percent * p._duration);
                total_percent = total_percent + wedge._percent * p._duration;
            }
        }

        pie = new Pie("summary.png", duration, _diam, map);

        for (PieItem wedge: tmp) {
            // Perl: 33.33 × 1 + 16.67 × (1/3) = 38.89, which becomes 3.89 percent of the summary.
            double new_percent = (wedge._percent / total_percent)*100.0;
            pie.add(wedge._name, new_percent);
        }

        // Merging sums percents, so the summary's shares still add up to 100 after normalising.
        pie.mergeColors();

        _pies.add(pie);

        System.out.println(new PieStats(pie).toString());
    }

    private Graphics2D initG2D(Graphics g)
    {
        /* create [high quality] antialiased graphics renderer */

        RenderingHints hints =
            new RenderingHints(RenderingHints.KEY_ANTIALIASING,
                               RenderingHints.VALUE_ANTIALIAS_ON );
        hints.put(RenderingHints.KEY_RENDERING,
                  RenderingHints.VALUE_RENDER_QUALITY);
        // The settings act on the Graphics passed in; the cast assumes it is a Graphics2D.
        Graphics2D g2d = (Graphics2D) g;
        g2d.setRenderingHints(hints);
        return g2d;
    }

    /**
     * Maps y to height − 1 − y so that y grows upward from the bottom row.
     */
    public AffineTransform flipY()
    {
        float mat[] = { 1, 0,
                        0,-1,
                        0, (float)(getHeight()-1)};
        AffineTransform trans = new AffineTransform(mat);
        return trans;
    }

    /**
     * Draws text at the origin flipped back upright, then restores the previous transform.
     */
    public static void drawString(Graphics2D g2d, String msg)
    {
        AffineTransform oldTrans = g2d.getTransform();
        float mat[] = { 1, 0,
                        0,-1,
                        0, 0 };
        g2d.transform( new AffineTransform(mat) );
        g2d.drawString(msg,0,0);
        g2d.setTransform(oldTrans);
    }

    public void paint(Graphics g)
    {
        if (_pie == null) {
            _pie = _pies.iterator();
        }
        // Exits once every pie, the summary included, has been shown.
        if (!_pie.hasNext()) {
            System.exit(0);
        }
        Pie pie = _pie.next();

        boolean output_png = false;

        Graphics2D g2d = this.initG2D(g);
        this.resize(256, 256);
        BufferedImage img = new BufferedImage(getWidth(),
                                              getHeight(),
                                              BufferedImage.TYPE_INT_ARGB );

        // With output on, drawing goes to the off-screen image instead of the applet.
        if (output_png) {
            g2d = img.createGraphics();
            this.initG2D( g2d );
        }

        // Fully transparent white, so an exported PNG keeps a clear background.
        g2d.setPaint( new Color(255, 255, 255, 0));
        g2d.fillRect(0,0, getWidth(), getHeight());
        g2d.setClip  (0,0, getWidth(), getHeight());
        AffineTransform oldTrans = g2d.getTransform();
        g2d.transform(   flipY() );
        g2d.setColor(Color.black);
        // Applied after the flip, so the origin sits at the center with y pointing up.
        g2d.translate(getWidth()/2,getHeight()/2);
        g2d.setFont( new Font("Helevetica", Font.PLAIN, 20) );

        pie.paint(g2d);

        // Compares references; it matches because the summary was built with the same literal,
        // which Java interns.
        if (pie._filename == "summary.png") {
            for (PieItem wedge: pie) {
                // The label shows the wedge's share of the total duration: 3.89 percent of 10
                // gives 0.4.
                String amt = String.format("%2.1f",
                                            pie._duration *
                                            (wedge._percent / 100.0) );
                wedge.label(g2d, amt, 5.0);
            }

            String prefix = "/Users/user/Desktop/";
            File out = new File(prefix+pie._filename);

            if (output_png) {
                try {
                    ImageIO.write(img, "png", out);
                    System.out.println("wrote: "+prefix+pie._filename);
                }
                catch(IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // Restores the transform from before the flip and centering, so the next paint starts
        // fresh.
        g2d.setTransform(oldTrans);
        // Sends what was drawn to the screen now: the labels could otherwise still be waiting
        // when the next tick exits.
        Toolkit.getDefaultToolkit().sync();
    }

    public void actionPerformed( ActionEvent tick )
    {
        repaint();
    }
}
