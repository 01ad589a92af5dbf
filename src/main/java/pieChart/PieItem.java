/*
 * Represents one wedge: its name, its share in percent, its radius and its fill, plus the geometry
 * built on first paint. compareTo orders wedges by fill through Compare.compareHSB, then by
 * percent, then by name, which is what puts same-colored wedges next to each other in a Pie.
 * layout turns the share into start and end angles and a clipped shape. paint calls layout lazily,
 * and label reads the stored angles, so label draws nothing until the wedge has been painted.
 */
package pieChart;

import common.Compare;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Area;
import java.awt.geom.Ellipse2D;

public class PieItem
    implements Comparable<PieItem>
{
    String _name = "";
    double _percent = 0.0;
    double _radius = 0.0;
    double _theta_start = 0.0;
    double _theta_end = 0.0;
    Shape _shape = null;
    Color _fill = Color.black;

    /**
     * Arc width given to each label character; label narrows the spacing around periods.
     */
    final static double _radians_per_char = 0.15;

    PieItem(String name,
            double percent,
            double radius,
            Color color)
    {
        _name = name;
        _percent = percent;
        _radius = radius;
        _fill = color;
    }

    /**
     * Copies the name, share, radius and RGB of the fill but not the shape, so the copy lays
     * itself out again when painted.
     */
    public PieItem(PieItem wedge)
    {
        _name = new String(wedge._name);
        _percent = wedge._percent;
        _radius = wedge._radius;
        _fill = new Color(wedge._fill.getRed(),
                          wedge._fill.getGreen(),
                          wedge._fill.getBlue() );
    }

    public String toString()
    {
        String rep = _name+": "+_percent;
        return rep;
    }

    public boolean equals(Object o)
    {
        if (o instanceof PieItem) {
            PieItem pi = (PieItem)o;
            if (_name == pi._name &&
                _percent == pi._percent &&
                _fill == pi._fill ) {
                return true;
            }
            else {
                return false;
            }
        }
        else { return false; }
    }

    /**
     * Ties on color and percent fall back to the name, so wedges with distinct names never collide
     * in a TreeSet.
     */
    public int compareTo(PieItem pi)
    {
        int colorComp = Compare.compareHSB(_fill, pi._fill);
        int percComp  = Compare.compare(_percent, pi._percent);
        int nameComp  = _name.compareTo(pi._name);

        if (colorComp != 0) { return colorComp; }
        /* else */
        if ( percComp != 0) { return  percComp; }
        /* else */
        if ( nameComp != 0) { return  nameComp; }
        /* else */
        return 0;
    }

    void layout(double start)
    {
        Shape circle;
        Polygon tri = new Polygon();
        double x, y;

        // Share as an angle: 50 percent gives pi.
        double theta = (_percent / 100.0) * (2.0*Math.PI);

        double diam = 2.0 * _radius;
        // The triangle's legs reach four radii out, well past the circle, so the clip below
        // supplies the curved edge.
        double R = 2.0 * diam;

        // Grows the clipping circle one unit past the radius on every side.
        final double epsilon = 1.0;
        _theta_start = start;
        _theta_end = start + theta;

        circle = new Ellipse2D.Double( 0 - _radius - epsilon, 0 - _radius - epsilon,
                                       diam + 2 * epsilon, diam + 2 * epsilon);

        // The apex sits at the center and the other two corners lie on the start and end rays.
        // Corner coordinates are truncated to int.
        tri.addPoint((int)( 0 + 0 ),
                     (int)( 0 + 0 ));

        x = (R * Math.cos(_theta_start));
        y = (R * Math.sin(_theta_start));
        tri.addPoint((int)(0 + x),
                     (int)(0 + y));

        x = (R * Math.cos(_theta_end));
        y = (R * Math.sin(_theta_end));
        tri.addPoint((int)(0 + x),
                     (int)(0 + y));

        // clip the oversized triangle to the circle to get the wedge
        Area wedge = new Area(tri);
        wedge.intersect(new Area(circle));

        _shape = wedge;
    }

    void paint(Graphics2D g2d,
               double start,
               boolean stroke)
    {
        // The shape is cached after the first layout.
        if (_shape == null) {
            this.layout(start);
        }
        g2d.setPaint(_fill);
        g2d.fill(_shape);
        g2d.setPaint(Color.black);
        if (stroke) { g2d.draw(_shape); }
    }

    void label(Graphics2D g2d,
               String label,
               double offset)
    {
        // Before layout there are no stored angles to place text by.
        if (_shape == null) {
            return;
        }

        // Middle angle of the wedge; the label is centered on it.
        double theta = (_theta_start + _theta_end) / 2;
        double diff = (Math.PI / 2.0) - theta;

        // Shifts the start back by about half the label's width: a three-character label moves by
        // 0.15 × 3 − 0.25 = 0.2 radians.
        diff -= _radians_per_char * label.length() - _radians_per_char*(5.0/3.0);

        for (int i = 0; (i < label.length()); i++) {
            AffineTransform oldTrans = g2d.getTransform();
            // Rotating by -diff and then stepping out along y puts the character at angle pi/2 −
            // diff, just outside the rim at radius plus offset.
            g2d.rotate(-diff);
            g2d.translate(0, _radius + offset);
            g2d.setPaint(Color.black);
            // Flips y locally so the glyph stays upright under the canvas's flipped axes.
            float mat[] = { 1, 0,
                            0,-1,
                            0, 0 };
            g2d.transform( new AffineTransform(mat) );
            g2d.drawString(label.substring(i,i+1),0,0);
            g2d.setTransform(oldTrans);

            // Raising diff moves the next character clockwise. A period takes half a step, and the
            // character just before a period takes five sixths of one.
            if (label.charAt(i) == '.') {
                diff += _radians_per_char / 2;
            }
            else if (((i + 1) < label.length()) &&
                     (label.charAt(i + 1) == '.')) {
                diff += _radians_per_char * (5.0/6.0);
            }
            else {
                diff += _radians_per_char;
            }
        }
    }
}
