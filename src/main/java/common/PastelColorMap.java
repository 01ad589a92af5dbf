/*
 * Inverts a category-to-skills table into a skill-to-categories table at construction, then colors
 * each skill by the alphabetically first category it belongs to. Skills without a known category
 * fall back to checks on the BSCS and MSCS names, and otherwise to white, with a printed message
 * unless the name is empty.
 */
package common;

import java.awt.Color;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

//Builds a mapping to pastel colors from lists of possibly overlapping categories.
//Each skill is known only by the categories it belongs to.
public class PastelColorMap implements ColorMap {
	/**
	 * Each skill maps to a sorted set of its categories; a skill listed twice under one category
	 * appears only once.
	 */
	private TreeMap<String, Set<String>> _categories;
	
	public PastelColorMap(TreeMap<String, List<String>> categories) {
		_categories = new TreeMap<String, Set<String>>(); 
		for (Map.Entry<String, List<String>> kv : categories.entrySet()) {
			String cat = kv.getKey();
			List<String> contents = kv.getValue();
			for (String skill : contents) {
				// Example: {Graphics: [OpenGL], Languages: [C, OpenGL]} yields OpenGL ->
				// {Graphics, Languages} and C -> {Languages}.
				if (_categories.containsKey(skill)) _categories.get(skill).add(cat);
				else _categories.put(skill, new TreeSet<String>(Arrays.asList(cat)));
			}
		}
	}
	
	public Color colorOf (String id) { return colorMap(id); }

	public Color colorMap (String skill) {
		Color orange  = new Color(255, 173,  84);
		Color red     = new Color(255,  71,  71);
		Color blue    = new Color(176, 180, 224);
		Color lightblue = new Color(172, 231, 255);
		Color darkblue = new Color(119, 174, 236);
		Color green   = new Color(104, 148,  86);
		Color yellow  = new Color(255, 243, 104);
		Color unknown = Color.white;
		
		// Without a table, every name maps to white.
		if (_categories == null) return unknown;
		Set<String> cats = _categories.get(skill);
		String cat = "unknown";
		// TreeSet iteration starts at the smallest name, so OpenGL above takes Graphics and is
		// green; a skill missing from the table gets "unknown" and falls through to the name
		// checks.
		if (cats == null || cats.isEmpty()) cat = "unknown";
		else cat = cats.iterator().next(); 
		
		if      ("Languages".equals(cat)) return orange;
		else if ("IT Systems".equals(cat)) return red;
		else if ("Graphics".equals(cat))  return green;
		else if ("Web Design".equals(cat)) return blue;
		else if ("Windows".equals(cat))    return unknown;
		else if ("Misc".equals(cat))    return unknown;
		else if ("BSCS".equals(skill)) return lightblue;
		else if ("MSCS".equals(skill)) return darkblue;
		else if ("".equals(skill)) return unknown;
		else {
			System.out.println("Colormap error: no color value defined for skill: '" +
									skill + "' in category: '" + cat + "'");
			return unknown;
		}
	}
}
