/*
 * Plays whole Wumpus and Pacman games end to end. A GameServer runs on port 5000, and a scripted
 * agent plays through the real client connectors. Everything the connectors print is captured from
 * System.out, and the tests check the result text, the score and the elapsed time. After each test
 * the server is stopped, and no agent may still be counted as active.
 */
package de.fh.connection.server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.fh.agentI.IAction;
import de.fh.agentI.IAgentActions;
import de.fh.agentI.IAgentState;
import de.fh.connection.Percept;
import de.fh.connection.StartInfo;
import de.fh.connection.client.PacmanClientConnector;
import de.fh.connection.client.WumpusClientConnector;
import de.fh.connection.pacman.PacmanAction;
import de.fh.connection.pacman.PacmanPercept;
import de.fh.connection.wumpus.AgentAction;
import de.fh.connection.wumpus.AgentPercept;
import de.fh.elements.Element;
import de.fh.elements.PacmanField;
import de.fh.elements.WumpusField;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Whole games over loopback, through the connectors that students' agents call (127.0.0.1:5000).
 */
public class GameServerTest
{
	/**
	 * Holds the real stdout so it can be restored after the test.
	 */
	private final PrintStream out = System.out;
	private final ByteArrayOutputStream ausgabe = new ByteArrayOutputStream();
	private GameServer server;

	/** Plays a fixed list of actions and records what the server sends. */
	public static class Skript implements IAgentActions, IAgentState
	{
		/**
		 * When the script runs out, next throws NoSuchElementException, so every script must end
		 * with an action that ends the game.
		 */
		final Iterator<? extends IAction> aktionen;
		/**
		 * Entry 0 is the percept sent before the first action. Entry i is the percept after the
		 * i-th action, as the index checks in both game tests show.
		 */
		final List<Percept> percepts = new ArrayList<>();
		final List<Integer> effects = new ArrayList<>();
		StartInfo startInfo;

		public Skript(IAction... aktionen)
		{
			this.aktionen = Arrays.asList(aktionen).iterator();
		}

		public IAction chooseAction()
		{
			return aktionen.next();
		}

		public void setStartInfo(StartInfo startInfo)
		{
			this.startInfo = startInfo;
		}

		public void updateState(Percept percept, int actionEffect)
		{
			percepts.add(percept);
			effects.add(actionEffect);
		}
	}

	@BeforeEach
	void umleiten()
	{
		// Autoflush makes sure the connector's final lines are in the buffer when the test reads
		// it.
		System.setOut(new PrintStream(ausgabe, true));
		ServerConfig.getInstance().setPort(5000);
		ServerConfig.getInstance().setServerFixStartPos(false);
	}

	@AfterEach
	void stoppen()
	{
		System.setOut(out);
		if (server != null)
			server.stopServer();
		assertEquals(0, GameServer.getActiveAgents());
	}

	private void starten(ServerConfig.ConnectionType typ, de.fh.elements.Field field)
	{
		ServerConfig.getInstance().setServerType(typ);
		server = new GameServer();
		server.setField(field);
		// One millisecond per tick keeps the games short. The time checks below rely on this
		// value.
		server.setSleepTime(1);
		server.runServer();
	}

	@Test
	void wumpusGameIsWonByGrabbingTheGoldAndClimbingOutAtTheStart()
	{
		WumpusField field = new WumpusField(7, 7);
		field.addObjekte(2, 1, Element.GOLD);
		field.addObjekte(3, 1, Element.PIT);
		starten(ServerConfig.ConnectionType.Wumpus, field);

		// From the start at (1,1): step east onto the gold at (2,1), grab it, turn round, step
		// back to the start, and climb out.
		Skript agent = new Skript(AgentAction.GO_FORWARD, AgentAction.GRAB, AgentAction.TURN_LEFT,
				AgentAction.TURN_LEFT, AgentAction.GO_FORWARD, AgentAction.EXIT_TRIAL);
		new WumpusClientConnector(agent, agent).run();

		assertEquals(1, agent.startInfo.getStartPos().x);
		AgentPercept aufGold = (AgentPercept) agent.percepts.get(1);
		assertTrue(aufGold.isGold());
		// The breeze comes from the pit at (3,1), which is next to the gold cell.
		assertTrue(aufGold.isBreeze(), "the pit lies east of the gold");
		assertFalse(((AgentPercept) agent.percepts.get(2)).isGold(), "GRAB took the gold");
		assertTrue(ausgabe.toString().contains("Sie haben Gewonnnen"), ausgabe.toString());
		assertTrue(ausgabe.toString().contains("Punkte: 994"), ausgabe.toString());
		assertTrue(sekunden() >= 0.004, "the time covers the game's six ticks");
	}

	@Test
	void pacmanGameEatsADotAndTheCherryAndEndsAwayFromTheStart()
	{
		PacmanField field = new PacmanField(9, 9, 0);
		field.addObjekte(6, 5, Element.CHERRY);
		starten(ServerConfig.ConnectionType.Pacman, field);

		// EAT takes the dot at the start (5,5). GO_EAST moves to (6,5), which holds the cherry.
		// After that the game ends one cell away from the start.
		Skript agent = new Skript(PacmanAction.EAT, PacmanAction.GO_EAST, PacmanAction.EXIT_TRIAL);
		new PacmanClientConnector(agent, agent).run();

		PacmanPercept start = (PacmanPercept) agent.percepts.get(0);
		assertEquals(5, start.getPosition().x);
		assertTrue(start.isGold());
		assertEquals(9, start.getView().length, "perceptRadius 0 sends the whole field");
		assertEquals(6, ((PacmanPercept) agent.percepts.get(2)).getPosition().x);
		assertEquals(-1, field.getCherryPosition().x, "the cherry was eaten");
		assertTrue(ausgabe.toString().contains("nicht an der Startposition"), ausgabe.toString());
		assertTrue(ausgabe.toString().contains("Punkte: 107"), ausgabe.toString());
		assertTrue(sekunden() >= 0.001, "the time covers the game's three ticks");
	}

	@Test
	void aServerThatIsNotThereIsReportedWhenTheConnectorIsBuilt()
	{
		// No server is started here: a ServerSocket closed right after it was opened can still accept
		// one connection while its accept thread is only just entering accept.
		Skript agent = new Skript();
		// The connector connects while it is being constructed, so a missing server fails before
		// run is ever called.
		assertThrows(UncheckedIOException.class, () -> new PacmanClientConnector(agent, agent));
		assertThrows(UncheckedIOException.class, () -> new WumpusClientConnector(agent, agent));
	}

	/** The time the connector prints at the end of a game. */
	private double sekunden()
	{
		// (?s) lets the dots match across lines and keep only the number between "Zeit: " and "
		// Sekunden". If no time was printed, the whole output is left in place and parseDouble
		// throws.
		return Double.parseDouble(ausgabe.toString().replaceAll("(?s).*Zeit: (\\S+) Sekunden.*", "$1"));
	}
}
