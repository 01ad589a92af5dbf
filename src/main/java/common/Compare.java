/*
 * Static helpers give three-way comparisons for ints, floats and doubles, treating floating values
 * within a fixed tolerance as equal, and build equals and less tests on top of them. The color
 * comparisons order colors by their RGB or HSB components in turn, using the int and float
 * versions, and comparatorHSB wraps the HSB order so it can be used for sorting.
 */
package common;

import java.awt.Color;
import java.util.Comparator;

public class Compare {
	/**
	 * Absolute tolerance: compare(1.0, 1.0 + 1e-9) gives 0, while compare(1.0, 1.00001) gives -1.
	 */
	public static final double epsilon = 1e-8;
	
	public static int compare(int i1, int i2) {
		if (i1 == i2) return 0;
		else if (i1 < i2) return -1;
		else return 1;
	}
	
	public static int compare(float f1, float f2) {
		// The subtraction is done in double, so float differences are checked against the same
		// 1e-8 tolerance as doubles.
		double diff = (double)f1 - f2;
		if (Math.abs(diff) < epsilon) return 0;
		else if (diff < 0) return -1;
		else return 1;
	}
	
	public static boolean equals(float f1, float f2) { 
		if (compare(f1, f2) == 0) return true;
		else return false;
	}
	
	public static boolean less(float f1, float f2) { 
		if (compare(f1, f2) == -1) return true;
		else return false;
	}
	
	public static int compare(double d1, double d2) {
	    double diff = d1 - d2;
	    if (Math.abs(diff) < epsilon) return 0;
	    else if (diff < 0) return -1;
	    else return 1;
	}

	public static boolean equals(double d1, double d2) {
		if (compare(d1,d2) == 0) return true;
		else return false;
	}
	
	public static boolean less(double d1, double d2) {
		if (compare(d1, d2) == -1) return true;
		else return false;
	}
	
	//Could be implemented by Color.getRGB() --> int comparison,
	//but this version explores each component individually,
	//and propagates the result of the first comparison able to discriminate
	public static int compareRGB(Color c1, Color c2) {
		int rComp = compare(c1.getRed(),   c2.getRed()  );
		int gComp = compare(c1.getGreen(), c2.getGreen());
		int bComp = compare(c1.getBlue(),  c2.getBlue() );
		if      (rComp != 0) return rComp;
		else if (gComp != 0) return gComp;
		else if (bComp != 0) return bComp;
		else return 0; //all components equal
	}
	
	public static int compareHSB(Color c1, Color c2) {
		// RGBtoHSB with a null array returns a new array of hue, saturation and brightness, each
		// between 0 and 1; hue decides first, so pure red (hue 0) sorts before pure green (hue
		// about 0.33).
		float[] HSB1 = Color.RGBtoHSB(c1.getRed(),
										c1.getGreen(),
										c1.getBlue(),
										null);
		float hue1  = HSB1[0];
		float sat1  = HSB1[1];
		float brt1  = HSB1[2];
		
		float[] HSB2 = Color.RGBtoHSB(c2.getRed(),
										c2.getGreen(),
										c2.getBlue(),
										null);
		float hue2  = HSB2[0];
		float sat2  = HSB2[1];
		float brt2  = HSB2[2];
		
		int hueComp = compare(hue1, hue2);
		int satComp = compare(sat1, sat2);
		int brtComp = compare(brt1, brt2);
		if      (hueComp != 0) return hueComp;
		else if (satComp != 0) return satComp;
		else if (brtComp != 0) return brtComp;
		else return 0; //all components equal
	}
	
	public static Comparator<Color> comparatorHSB() {
		return new Comparator<Color>() {
			public int compare(Color c1, Color c2) {
				return Compare.compareHSB(c1,c2);
			}
		};
	}
}
