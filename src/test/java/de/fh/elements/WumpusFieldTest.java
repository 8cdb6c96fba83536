/*
 * Builds small Wumpus worlds and the shipped level, and checks what the field reports. The percept
 * covers neighbouring pits and Wumpi, gold, the stench radar and the rumble of moving Wumpi. The
 * tests also check moving the actors one round at a time and placing an agent.
 */
package de.fh.elements;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.fh.connection.server.ServerConfig;
import de.fh.connection.wumpus.AgentPercept;
import de.fh.elements.aktoer.Agent;
import de.fh.elements.aktoer.IAkteur;
import de.fh.elements.aktoer.Wumpus;

import org.junit.jupiter.api.Test;

class WumpusFieldTest
{
	@Test
	void perceptReportsNeighboursGoldRadarAndRumble()
	{
		WumpusField field = new WumpusField(10, 10);
		field.addObjekte(2, 1, Element.PIT);
		field.addObjekte(1, 2, Element.WUMPUS);
		field.addObjekte(1, 1, Element.GOLD);

		// (1,1) has the pit to the east at (2,1), the Wumpus to the south at (1,2) and the gold on
		// the cell itself.
		AgentPercept percept = (AgentPercept) field.getPercept(1, 1);
		assertTrue(percept.isBreeze());
		assertTrue(percept.isStench());
		assertTrue(percept.isGold());
		// One row per Wumpus in range, holding a non-zero value and the distance, followed by a
		// {0,0} end row.
		int[][] radar = percept.getWumpusStenchRadar();
		assertEquals(2, radar.length);
		assertNotEquals(0, radar[0][0]);
		// |1-1| + |1-2| = 1 for the Wumpus at (1,2).
		assertEquals(1, radar[0][1], "Manhattan distance");
		assertArrayEquals(new int[] { 0, 0 }, radar[1], "the row that ends the client's loop");
		assertFalse(percept.getWumpusRumbleDistance(), "a standing Wumpus does not rumble");

		Wumpus wandernd = new Wumpus(field, 8, 8);
		wandernd.setWumpusType(1);
		field.addObjekte(8, 8, wandernd);
		// From (4,4) to (8,8) the distance is 8. The radar therefore holds only its end row, while
		// a moving Wumpus is still felt as rumble.
		percept = (AgentPercept) field.getPercept(4, 4);
		assertFalse(percept.isBreeze() || percept.isStench() || percept.isGold());
		assertEquals(1, percept.getWumpusStenchRadar().length, "no Wumpus within " + ServerConfig.getInstance().getWumpusStenchRadar_Fields());
		assertTrue(percept.getWumpusRumbleDistance());
	}

	@Test
	void shippedLevelLoadsAndOnlyTheMovingWumpusMoves()
	{
		WumpusField field = new WumpusField("Daten/Level/wumpus1.txt");
		assertNull(field.getElement(1, 1), "the agent's start is free");
		Wumpus steht = (Wumpus) field.getElement(1, 6);
		Wumpus wandert = (Wumpus) field.getElement(8, 8);
		assertEquals(1, wandert.getWumpusType());
		assertEquals(2, wandert.getDirection());

		boolean bewegt = false;
		// One round runs executeAction once for every actor. Over 20 rounds the moving Wumpus has
		// to leave (8,8) at least once, and the standing one must stay at (1,6).
		for (int i = 0; i < 20; i++)
		{
			for (IAkteur akteur : field.getAkteurList())
				akteur.executeAction();
			bewegt |= wandert.getPosX() != 8 || wandert.getPosY() != 8;
		}
		assertTrue(bewegt);
		assertEquals(1, steht.getPosX());
		assertEquals(6, steht.getPosY());

		ServerConfig.getInstance().setServerType(ServerConfig.ConnectionType.Wumpus);
		field.addObjekte(1, 1, Element.AGENT);
		assertTrue(field.getAgent() instanceof Agent, "a placed agent is registered");
	}

	@Test
	void aPlayerIsPlacedOnAnEmptyWorldAndSeesItsEmptyCells()
	{
		ServerConfig.getInstance().setServerType(ServerConfig.ConnectionType.Wumpus);
		WumpusField field = new WumpusField(6, 6);
		field.addObjekte(3, 2, Element.PIT);
		IAkteur agent = field.getAkteurWithoutConnection();
		assertSame(agent, field.getAgent());

		// Radius 0 returns the whole field, indexed [x][y]. The pit placed at (3,2) appears at
		// view[3][2], and column 0 is border wall.
		int[][] view = field.getView(agent.getPosX(), agent.getPosY(), 0, false);
		assertEquals(Element.PIT, view[3][2]);
		assertEquals(Element.WALL, view[0][1]);
	}
}
