/*
 * Maps fixed skill names, matched case-sensitively, to colors by group; the instance method
 * delegates to the static lookup so callers can use it as a ColorMap.
 */
package common;

import java.awt.Color;

public class DefaultColorMap implements ColorMap {
	public Color colorOf(String name) {
		return DefaultColorMap.colorMap(name);
	}
	
	/**
	 * Linear scan of the listed names; a null s throws NullPointerException as soon as any names
	 * are given.
	 */
	public static boolean elem(String s, String ... ts) {
		for (String t : ts) if (s.equals(t)) return true;
		return false;
	}
	
	public static Color colorMap (String skill) {
		Color web      = Color.red;
		Color lang     = new Color(255, 144, 0);
		Color system   = Color.blue;
		Color windows  = Color.yellow;
		Color graphics = Color.green;
		Color fab      = Color.white;
		Color unknown  = Color.black;
		
		// Groups are tested in order and the first match wins, so "C++" returns orange (255, 144,
		// 0); any unlisted name prints a message and yields black.
		if (elem(skill, "XHTML", "JavaScript", "CSS"))
			return web;
		if (elem(skill, "Perl", "Bash", "VB", "C++", "C", "Matlab", "Haskell"))
			return lang;
		if (elem(skill, "Unix", "Apache", "MySQL", "System Administration", "Tech. Support",
				      "Tech Support", "Unix Scripting", "PC Hardware", "Parallel Programming"))
			return system;
		if (elem(skill, "Excel", "Access", "InstallShield", "Win32 Scripting"))
			return windows;
		if (elem(skill, "Gimp", "Graph Viz", "Visualization", "OpenGL"))
			return graphics;
		if (elem(skill, "Machining", "Soldering", "Wiring", "Electronic Repair"))
			return fab;
		if ("BSCS".equals(skill))
			return new Color(172, 231, 255);
		if ("MSCS".equals(skill))
			return new Color(119, 174, 236);
		else {
			System.out.println("Colormap error: no color value defined for name: '"+skill+"'");
			return unknown;
		}
	}
}
