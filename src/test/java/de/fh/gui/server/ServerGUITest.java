/*
 * Starts the Pacman server program through its main and drives it through its window. The test
 * edits a cell of the level, plays a scripted game via the start button, stops the server, and
 * switches the interface language back and forth.
 */
package de.fh.gui.server;

import static de.fh.gui.client.WumpusClientFrameTest.finde;
import static de.fh.gui.client.WumpusClientFrameTest.knopf;
import static de.fh.gui.client.WumpusClientFrameTest.warte;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.fh.connection.client.PacmanClientConnector;
import de.fh.connection.pacman.PacmanAction;
import de.fh.connection.server.GameServer;
import de.fh.connection.server.ServerConfig;
import de.fh.connection.server.GameServerTest;
import de.fh.elements.Element;
import de.fh.elements.Field;
import de.fh.gui.server.pacman.PacmanFieldPanel;

import java.awt.Frame;
import java.awt.event.MouseEvent;

import javax.swing.JMenu;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/**
 * The Pacman server program as its main builds it: edit, start, a game, stop, and the language menu.
 */
class ServerGUITest
{
	@Test
	void levelIsEditedAndAPacmanGameRunsFromTheStartButton() throws Exception
	{
		ServerConfig.getInstance().setPort(5000);
		ServerConfig.getInstance().setServerFixStartPos(false);
		// MouseEvent's class initialiser takes the AWT lock: run it before the window exists, or it can
		// deadlock with the toolkit thread, which holds that lock while it builds the window's first mouse event.
		Class.forName(MouseEvent.class.getName());
		ServerGUI.main(new String[0]);
		ServerGUI frame = null;
		for (Frame f : Frame.getFrames())
			if (f instanceof ServerGUI && f.isVisible())
				frame = (ServerGUI) f;
		GameServer server = frame.getServer();
		server.setSleepTime(1);
		Field field = server.getField();

		PacmanFieldPanel panel = finde(frame.getContentPane(), PacmanFieldPanel.class).get(0);
		// With 33-pixel cells, the point (3*33+5, 2*33+5) falls inside cell (3,2).
		MouseEvent klick = new MouseEvent(panel, MouseEvent.MOUSE_CLICKED, 0, 0, 3 * 33 + 5, 2 * 33 + 5, 1, false,
				MouseEvent.BUTTON1);
		SwingUtilities.invokeAndWait(() -> panel.dispatchEvent(klick));
		assertEquals(Element.WALL, field.getObjekt(3, 2).getType(), "the wall tool is chosen at the start");

		// The start button serves on port 5000, the port the connector dials.
		SwingUtilities.invokeAndWait(knopf(frame.getContentPane(), "StartServer")::doClick);
		GameServerTest.Skript agent = new GameServerTest.Skript(PacmanAction.EAT, PacmanAction.EXIT_TRIAL);
		new PacmanClientConnector(agent, agent).run();
		assertFalse(field.getObjekt(5, 5).isGlitter(), "the agent ate the dot at its start");
		// The game may still be winding down on the server's thread after the connector returns.
		warte(() -> GameServer.getActiveAgents() == 0);

		SwingUtilities.invokeAndWait(knopf(frame.getContentPane(), "StopServer")::doClick);
		assertTrue(knopf(frame.getContentPane(), "StartServer").isEnabled());

		// The language items are the second component of the second menu. Item 1 switches to
		// English, and item 0 switches back so that later tests see the first language again.
		JMenu sprachen = (JMenu) frame.getJMenuBar().getMenu(1).getMenuComponent(1);
		SwingUtilities.invokeAndWait(sprachen.getItem(1)::doClick);
		assertEquals("Start server", knopf(frame.getContentPane(), "StartServer").getText());
		SwingUtilities.invokeAndWait(sprachen.getItem(0)::doClick);
		frame.dispose();
	}
}
