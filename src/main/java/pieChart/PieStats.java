/*
 * Summarises a pie for printing. It walks the wedges in the pie's order and starts a new category
 * each time the fill changes. For each wedge it records the percent and the points, meaning that
 * share of the pie's duration. Pie orders by color first, so wedges of one color arrive together.
 * The change test compares Color references rather than color values.
 */
package pieChart;

import java.awt.Color;
import java.util.ArrayList;

public class PieStats
{
    ArrayList<CategoryInfo> _categories =
        new ArrayList<CategoryInfo>();

    public class WedgeInfo
    {
        String name = "";
        Color color = Color.black;
        double percent = 0.0;
        double points = 0.0;

        public String toString()
        {
            String rep = "Wedge { name: "+name;
            rep += " points: "+String.format("%5.3f", points);
            rep += " percent: "+String.format("%4.1f%%", percent)+"}";
            return rep;
        }
    }

    /**
     * Formats a color as rgb(r, g, b), leaving out alpha.
     */
    public static String toString(Color c)
    {
        String rep = "rgb(";
        rep += c.getRed()+", ";
        rep += c.getGreen()+", ";
        rep += c.getBlue();
        rep += ")";
        return rep;
    }

    public class CategoryInfo
    {
        Color color = Color.black;
        double percent = 0.0;
        double points = 0.0;

        ArrayList<WedgeInfo> wedges =
            new ArrayList<WedgeInfo>();

        public String toString()
        {
            String rep = "Category {\n";
            rep += "color: "+PieStats.toString(color)+"\n";
            rep += "percent: "+String.format("%4.1f", percent)+"\n";
            rep += "points : "+String.format("%5.3f", points)+"\n";
            for (WedgeInfo winf: wedges) {
                rep += "  "+winf.toString()+"\n";
            }
            rep += "}";
            return rep;
        }
    }

    /**
     * Points example: a 25 percent wedge in a pie of duration 2 gives 0.5, and each category sums
     * these values over its wedges.
     */
    PieStats(Pie pie)
    {
        Color lastColor = null;
        CategoryInfo cat = new CategoryInfo();
        for (PieItem wedge: pie) {
            if (lastColor == null ||
                wedge._fill != lastColor)
                {
                    lastColor = wedge._fill;
                    cat = new CategoryInfo();
                    _categories.add(cat);
                }

            cat.color = wedge._fill;
            cat.percent += wedge._percent;
            cat.points += ( wedge._percent / 100.0 ) * pie._duration;

            WedgeInfo winf = new WedgeInfo();
            winf.color = wedge._fill;
            winf.percent = wedge._percent;
            winf.points = ( wedge._percent / 100.0 ) * pie._duration;
            winf.name = wedge._name;

            cat.wedges.add(winf);
        }
    }

    public String toString()
    {
        String rep = "PieInfo {\n";

        for (CategoryInfo cat: _categories) {
            rep += cat.toString()+"\n";
        }

        rep += "}";
        return rep;
    }
}
