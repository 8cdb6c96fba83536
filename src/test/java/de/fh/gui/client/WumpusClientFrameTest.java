/*
 * Drives the Wumpus client through its Swing windows: its frame, the login dialog and the action
 * buttons. It plays against a real GameServer on port 5011 and follows the score label after each
 * click. Also shares the helpers for finding components and polling, which ServerGUITest uses too.
 */
package de.fh.gui.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.fh.connection.server.GameServer;
import de.fh.connection.server.ServerConfig;
import de.fh.elements.Element;
import de.fh.elements.WumpusField;
import de.fh.helper.lang.Language;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/**
 * The Wumpus client as its main builds it, connected through its login dialog to a GameServer
 * moved off port 5000.
 */
public class WumpusClientFrameTest
{
	/**
	 * Searches depth first. The children of a matching container are searched as well, so nested
	 * matches are included.
	 */
	public static <T extends Component> List<T> finde(Container container, Class<T> typ)
	{
		List<T> gefunden = new ArrayList<>();
		for (Component component : container.getComponents())
		{
			if (typ.isInstance(component))
				gefunden.add(typ.cast(component));
			if (component instanceof Container)
				gefunden.addAll(finde((Container) component, typ));
		}
		return gefunden;
	}

	/**
	 * Matches the button text in the current language, so the result depends on the language that
	 * is active. get throws if no button matches.
	 */
	public static AbstractButton knopf(Container container, String symbol)
	{
		return finde(container, AbstractButton.class).stream()
				.filter(b -> b.getText().equals(Language.getWord(symbol))).findFirst().get();
	}

	/**
	 * Polls every 25 ms for at most 200 tries, about 5 seconds, and then fails if the condition
	 * still does not hold.
	 */
	public static void warte(BooleanSupplier bedingung) throws InterruptedException
	{
		for (int i = 0; i < 200 && !bedingung.getAsBoolean(); i++)
			Thread.sleep(25);
		assertTrue(bedingung.getAsBoolean());
	}

	@Test
	void fieldIsPaintedBeforeTheFirstPerceptSetsTheStenchRadar()
	{
		// The test passes if painting a one-cell field throws nothing before any percept has set
		// the radar.
		FieldPanel panel = new FieldPanel(true);
		panel.setField(new ObjektePercept[][] { { new ObjektePercept(0) } });
		panel.setSize(panel.getPreferredSize());
		panel.paint(new BufferedImage(50, 50, BufferedImage.TYPE_INT_RGB).getGraphics());
	}

	@Test
	void clientConnectsToTheTypedPortAndPlaysWithItsButtons() throws Exception
	{
		List<Throwable> fehler = new ArrayList<>();
		// Exceptions thrown on the Swing and network threads never reach the test thread. They are
		// collected here and checked at the end.
		Thread.setDefaultUncaughtExceptionHandler((t, e) -> fehler.add(e));
		ServerConfig config = ServerConfig.getInstance();
		config.setServerType(ServerConfig.ConnectionType.Wumpus);
		config.setPort(5011);
		GameServer server = new GameServer();
		WumpusField field = new WumpusField(6, 6);
		field.addObjekte(2, 1, Element.GOLD);
		server.setField(field);
		server.setSleepTime(1);
		server.runServer();

		WumpusClientFrame.main(new String[0]);
		JFrame frame = null;
		for (Frame f : Frame.getFrames())
			if (f instanceof WumpusClientFrame && f.isVisible())
				frame = (JFrame) f;
		// invokeLater lets the test thread go on at once and poll for the dialog that the menu
		// item opens.
		SwingUtilities.invokeLater(frame.getJMenuBar().getMenu(0).getItem(0)::doClick);
		warte(() -> List.of(Window.getWindows()).stream().anyMatch(w -> w instanceof LoginDialog && w.isVisible()));
		LoginDialog dialog = (LoginDialog) List.of(Window.getWindows()).stream()
				.filter(w -> w instanceof LoginDialog && w.isVisible()).findFirst().get();
		SwingUtilities.invokeAndWait(() -> {
			// The second text field of the dialog takes the port. It moves the client to 5011,
			// where this server listens.
			finde(dialog, JTextField.class).get(1).setText("5011");
			knopf(dialog, "OK").doClick();
		});

		Container inhalt = frame.getContentPane();
		JLabel punkte = finde(inhalt, JLabel.class).stream()
				.filter(l -> l.getText().startsWith(Language.getWord("Score"))).findFirst().get();
		// The score goes -1, -2, then to 997 after GRAB on the gold cell (2,1). Each wait confirms
		// that the server answered the previous click.
		warte(() -> punkte.getText().endsWith(": -1"));
		SwingUtilities.invokeAndWait(knopf(inhalt, "Goforward")::doClick);
		warte(() -> punkte.getText().endsWith(": -2"));
		SwingUtilities.invokeAndWait(knopf(inhalt, "Grab")::doClick);
		warte(() -> punkte.getText().endsWith(": 997"));
		assertFalse(field.getObjekt(2, 1).isGlitter(), "the server took the gold away");
		SwingUtilities.invokeAndWait(knopf(inhalt, "Climb")::doClick);
		warte(() -> GameServer.getActiveAgents() == 0);

		server.stopServer();
		frame.dispose();
		Thread.setDefaultUncaughtExceptionHandler(null);
		assertEquals(List.of(), fehler);
	}
}
