/*
 * Holds one pie chart as a set of wedges ordered by PieItem.compareTo, so iteration runs by color,
 * then percent, then name. The constructors split 100 percent evenly over the given names. add
 * folds a repeated name into its existing wedge through the _namedWedges index. mergeColors
 * rebuilds the set so that neighbouring wedges of equal color become one. paint lays the wedges
 * end to end around the circle in that same order.
 */
package pieChart;

import common.ColorMap;
import common.DefaultColorMap;

import java.awt.Graphics2D;
import java.util.TreeMap;
import java.util.TreeSet;

public class Pie
    extends TreeSet<PieItem>
{
    String _filename = "";
    double _duration = 1.0;
    double _diameter = 1.0;

    /**
     * Several pies can be given one map, so they all ask the same map for the color of each name.
     */
    ColorMap _map = new DefaultColorMap();
    /**
     * Indexes wedges by name so that a repeated name adds to its wedge instead of adding a second
     * one.
     */
    TreeMap<String, PieItem> _namedWedges =
        new TreeMap<String, PieItem>();

    Pie() { }

    Pie(String filename,
        double duration,
        double diameter,
        String ...names)
    {
        _filename = filename;
        _duration = duration;
        _diameter = diameter;
        // Even split: three names give 33.33 each, and a name given twice ends with twice the
        // share. No names leaves the loop empty.
        double percent = 100.0 / names.length;
        for (String name: names) {
            add(name, percent);
        }
    }

    Pie(String filename,
        double duration,
        double diameter,
        ColorMap map,
        String ...names)
    {
        _filename = filename;
        _duration = duration;
        _diameter = diameter;
        _map = map;
        double percent = 100.0 / names.length;
        for (String name: names) {
            add(name, percent);
        }
    }

    void add(String name, double percent)
    {
        PieItem wedge = null;
        if (_namedWedges.containsKey(name)) {
            wedge = _namedWedges.get(name);
            // _percent is part of the sort key, so the wedge leaves the set while it changes.
            remove(wedge);
            wedge._percent += percent;
            add(wedge);
        }
        else {
            wedge =
                new PieItem(name,
                            percent,
                            _diameter / 2.0,
                            _map.colorOf(name));
            _namedWedges.put(name, wedge);
            // This add(PieItem) is the inherited TreeSet add, not the add(String, double) above
            // it.
            add(wedge);
        }
    }

    public String toString()
    {
        String rep = "Pie '"+_filename+"' {\n";
        for (PieItem wedge: this) {
            rep += "  "+wedge.toString()+"\n";
        }
        rep += "}";
        return rep;
    }

    /**
     * Merged pieces are copies, so the wedges held in _namedWedges keep their own percents. A
     * merged run keeps the name of its first wedge. Equal fills sit next to each other only
     * because color leads the ordering.
     */
    void mergeColors()
    {
        // The set is cleared and refilled below, so the walk runs over this separate copy.
        TreeSet<PieItem> cache =
            new TreeSet<PieItem>();
        for (PieItem wedge: this) {
            cache.add(wedge);
        }
        clear();
        PieItem last = null;
        for (PieItem wedge: cache) {
            if (last == null) {
                last = wedge;
            }
            else {
                // Fills blue, blue, red: the two blues become one piece holding their summed
                // percent, and that piece is added when red arrives.
                if (wedge._fill.equals(last._fill)) {
                    PieItem piece = new PieItem(last);
                    piece._percent += wedge._percent;
                    last = piece;
                }
                else {
                    add(last);
                    last = wedge;
                }
            }
        }
        // Adds the last run, which the loop never reaches; an empty pie has none.
        if (last != null) {
            add(last);      // last piece
        }
    }

    /**
     * Each wedge starts where the previous one ended, so a 25 percent wedge advances start by
     * pi/2. A wedge lays itself out only on its first paint, so a later start value has no effect
     * on it.
     */
    void paint(Graphics2D g2d)
    {
        double start = 0.0;
        for (PieItem wedge: this) {
            wedge.paint(g2d, start, true);
            double radians = ((wedge._percent / 100.0) * (2.0 * Math.PI));
            start += radians;
        }
    }
}
