/*
 * Plays single steps of the Wumpus and Pacman rules. A Server on port 5100 accepts one loopback
 * connection. The accepted end is given to the player, and the test writes actions and reads the
 * answers on the other end. Each step runs executeAction on the test thread and returns the effect
 * code from the answer. Changed ServerConfig values are reset after each test, and no active
 * agents may remain.
 */
package de.fh.elements.aktoer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.fh.agentI.IAction;
import de.fh.connection.client.ClientConfig;
import de.fh.connection.pacman.PacmanAction;
import de.fh.connection.pacman.PacmanInformation;
import de.fh.connection.server.GameServer;
import de.fh.connection.server.ServerConfig;
import de.fh.connection.wumpus.AgentAction;
import de.fh.connection.wumpus.AgentInformation;
import de.fh.connection.wumpus.AgentPercept;
import de.fh.elements.Element;
import de.fh.elements.PacmanField;
import de.fh.elements.WumpusField;
import de.fh.helper.net.Client;
import de.fh.helper.net.Server;

import java.io.IOException;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The rules of one step, played through executeAction over a loopback connection.
 */
class RegelnTest
{
	private final ServerConfig config = ServerConfig.getInstance();
	private Client serverSeite, agentSeite;
	private Spieler spieler;
	private Object percept, info;

	@BeforeEach
	void verbinden() throws Exception
	{
		// Capacity 1 is enough, since the server is stopped after the first connection. take
		// blocks until the accept thread has delivered it.
		BlockingQueue<Client> angenommen = new ArrayBlockingQueue<>(1);
		Server server = Server.getServerSocket(5100);
		server.addClientConnect(angenommen::add);
		server.startServer();
		agentSeite = new Client("127.0.0.1", 5100);
		serverSeite = angenommen.take();
		// Closing the listening socket leaves the connection that was already accepted open.
		server.stopServer();
		config.setLifes(2);
		config.setShoots(1);
	}

	@AfterEach
	void trennen()
	{
		spieler.disconnect();
		assertEquals(0, GameServer.getActiveAgents());
		config.setLifes(1);
		config.setShoots(2);
		config.setSteps(1000);
	}

	/** Sends the action, runs the server's step, and returns the effect it answers. */
	private int schritt(int action) throws IOException
	{
		// The action has to be written before executeAction runs, because the server step reads it
		// from the socket. The percept and the information object are then read in the order the
		// server sent them.
		agentSeite.writeInteger(action);
		spieler.executeAction();
		percept = agentSeite.readObject();
		info = agentSeite.readObject();
		return (info instanceof AgentInformation) ? ((AgentInformation) info).getActionEffect()
				: ((PacmanInformation) info).getActionEffect();
	}

	private int schritt(IAction action) throws IOException
	{
		return schritt(action.getValue());
	}

	@Test
	void wumpusAgentBumpsDiesAndLosesTheGameWithTheLastLife() throws IOException
	{
		WumpusField field = new WumpusField(6, 6);
		field.addObjekte(2, 2, Element.PIT);
		spieler = new Agent(serverSeite, field, new ClientConfig(1, 1, 1));
		assertEquals(1, GameServer.getActiveAgents());

		// The start faces east, so TURN_LEFT faces north. The next GO_FORWARD then bumps into the
		// top border.
		assertEquals(0, schritt(AgentAction.TURN_LEFT));
		assertEquals(5, schritt(AgentAction.GO_FORWARD), "wall to the north");
		schritt(AgentAction.TURN_RIGHT);
		// The bump flag shows up in the percept of the step after the bump.
		assertTrue(((AgentPercept) percept).isBump(), "the percept after a bump");

		assertEquals(1, schritt(AgentAction.GO_FORWARD));
		assertSame(spieler, field.getElement(2, 1));
		schritt(AgentAction.TURN_RIGHT);
		// Facing south from (2,1) leads into the pit at (2,2). With 2 lives configured, one is
		// lost and the agent goes back to the start.
		assertEquals(2, schritt(AgentAction.GO_FORWARD), "into the pit, one life left");
		assertEquals(1, spieler.getPosX());
		assertEquals(1, spieler.getDirection(), "back at the start, facing as at the start");
		assertSame(spieler, field.getElement(1, 1));
		assertEquals(1, ((AgentInformation) info).getLifes());

		schritt(AgentAction.GO_FORWARD);
		schritt(AgentAction.TURN_RIGHT);
		// The same path into the pit costs the last life, and effect 14 ends the game.
		assertEquals(14, schritt(AgentAction.GO_FORWARD));
		assertFalse(spieler.isActive());
		assertEquals(0, GameServer.getActiveAgents());
	}

	@Test
	void shootingKillsTheWumpusAheadOnceAndLeavesItsGold() throws IOException
	{
		WumpusField field = new WumpusField(6, 6);
		field.addObjekte(2, 1, Element.GOLD);
		field.addObjekte(2, 1, new Wumpus(field, 2, 1));
		spieler = new Agent(serverSeite, field, new ClientConfig(1, 1, 1));

		// The Wumpus shares (2,1) with the gold, directly ahead of the east-facing start. The
		// single arrow kills it and leaves the gold glittering.
		assertEquals(0, schritt(AgentAction.SHOOT));
		assertEquals(199, ((AgentInformation) info).getScore());
		assertEquals(0, ((AgentInformation) info).getShoots());
		assertFalse(field.getObjekt(2, 1).isWumpus());
		assertTrue(field.getObjekt(2, 1).isGlitter());
		assertTrue(field.getAkteurList().stream().noneMatch(a -> a instanceof Wumpus));

		assertEquals(8, schritt(AgentAction.SHOOT), "no arrows left");
		// As with the bump, the scream is reported in the percept after the kill and is cleared
		// again one step later.
		assertTrue(((AgentPercept) percept).isScream(), "the percept after the kill");
		assertEquals(0, schritt(AgentAction.SIT));
		assertFalse(((AgentPercept) percept).isScream());
	}

	@Test
	void usedUpStepsCostTheWumpusAgentALifeAndEndThePacmanGame() throws Exception
	{
		config.setSteps(2);
		spieler = new Agent(serverSeite, new WumpusField(6, 6), new ClientConfig(1, 1, 1));
		assertEquals(0, schritt(AgentAction.SIT));
		// With 2 steps per life, the second SIT uses them up: effect 4 costs a life and resets the
		// step count.
		assertEquals(4, schritt(AgentAction.SIT));
		assertEquals(2, ((AgentInformation) info).getSteps(), "the next life has all its steps");
		assertEquals(1, ((AgentInformation) info).getLifes());
		schritt(AgentAction.SIT);
		assertEquals(14, schritt(AgentAction.SIT));

		// Opens a fresh connection for the second player, because the Wumpus agent has ended its
		// game.
		verbinden();
		config.setSteps(2);
		spieler = new Pacman(serverSeite, new PacmanField(6, 6, 1), new ClientConfig(1, 1, 1));
		assertEquals(0, schritt(99), "an unknown action does nothing");
		assertEquals(14, schritt(PacmanAction.EAT));
	}

	@Test
	void aDroppedConnectionEndsTheGame() throws IOException
	{
		spieler = new Agent(serverSeite, new WumpusField(6, 6), new ClientConfig(1, 1, 1));
		// Closing the agent's end makes the next read in executeAction fail, and that ends the
		// game.
		agentSeite.exitConnection();
		spieler.executeAction();
		assertFalse(spieler.isActive());
		assertEquals(0, GameServer.getActiveAgents());
	}
}
