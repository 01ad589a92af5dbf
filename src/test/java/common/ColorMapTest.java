/*
 * Pins the colours that two maps give skill names. The default map gives each group a fixed colour
 * and black for an unknown name. The pastel map is built from named categories of skills and falls
 * back to white.
 */
package common;

import static org.junit.Assert.assertEquals;

import java.awt.Color;
import java.util.Arrays;
import java.util.List;
import java.util.TreeMap;

import org.junit.Test;

public class ColorMapTest {
	@Test
	public void defaultMapColoursEachGroup() {
		ColorMap map = new DefaultColorMap();
		assertEquals(Color.red, map.colorOf("CSS"));
		assertEquals(new Color(255, 144, 0), map.colorOf("Haskell"));
		assertEquals(Color.blue, map.colorOf("Tech. Support"));
		assertEquals(Color.yellow, map.colorOf("Access"));
		assertEquals(Color.green, map.colorOf("OpenGL"));
		assertEquals(Color.white, map.colorOf("Wiring"));
		assertEquals(new Color(119, 174, 236), map.colorOf("MSCS"));
		assertEquals(Color.black, map.colorOf("Cobol"));
	}

	@Test
	public void pastelMapTakesTheFirstCategoryByName() {
		// A TreeMap keeps category names sorted, so a skill listed twice takes the alphabetically
		// first category. JavaScript is in Languages and Web Design and gets Languages' colour;
		// Matlab is in Graphics and Languages and gets Graphics' colour.
		TreeMap<String, List<String>> cats = new TreeMap<String, List<String>>();
		cats.put("Web Design", Arrays.asList("JavaScript", "CSS"));
		cats.put("Languages", Arrays.asList("JavaScript", "Matlab"));
		cats.put("Graphics", Arrays.asList("Matlab"));
		cats.put("IT Systems", Arrays.asList("Unix"));
		cats.put("Windows", Arrays.asList("VB"));
		ColorMap map = new PastelColorMap(cats);
		assertEquals(new Color(255, 173, 84), map.colorOf("JavaScript"));
		assertEquals(new Color(104, 148, 86), map.colorOf("Matlab"));
		assertEquals(new Color(176, 180, 224), map.colorOf("CSS"));
		assertEquals(new Color(255, 71, 71), map.colorOf("Unix"));
		// Windows is a category here, yet its skill still gets white, the same as the empty name
		// and Cobol.
		assertEquals(Color.white, map.colorOf("VB"));
		// BSCS belongs to no category but still gets its own blue.
		assertEquals(new Color(172, 231, 255), map.colorOf("BSCS"));
		assertEquals(Color.white, map.colorOf(""));
		assertEquals(Color.white, map.colorOf("Cobol"));
	}
}
