/*
 * Stand-in for an applet viewer, not part of the charts: no JDK here ships one. Run in Java's
 * source-file mode with the compiled classes on the class path, e.g.
 *   java -cp target/classes stubs/AppletWindow.java pieChart.TestPie
 * It does the host's part and no more: creates the named applet, gives it 256x256 (its init()
 * may resize that), calls init() then start(), and shows it in a window sized to the applet
 * that ends the program when closed.
 */
import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class AppletWindow
{
	@SuppressWarnings("removal")
	public static void main(String[] args) throws Exception
	{
		if (args.length != 1) {
			System.err.println("usage: java -cp target/classes stubs/AppletWindow.java <applet class>");
			System.exit(2);
		}
		Applet applet = (Applet) Class.forName(args[0]).getDeclaredConstructor().newInstance();
		applet.setSize(256, 256);
		applet.init();
		applet.start();

		Frame frame = new Frame(args[0]);
		// Exits without stop() or destroy(); an applet viewer calls both on close.
		frame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) { System.exit(0); }
		});
		applet.setPreferredSize(applet.getSize());
		frame.add(applet, BorderLayout.CENTER);
		frame.pack();
		frame.setVisible(true);
	}
}
