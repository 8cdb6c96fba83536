/*
 * Computes a Wumpus agent's percept from the world. It scans the four orthogonal neighbours for
 * pits and Wumpuses, then walks the actor list to build the stench radar and the rumble flag. Bump
 * is always false here; Agent.getPercept adds bump and scream from its own last step.
 */
package de.fh.elements;

import de.fh.connection.Percept;
import de.fh.connection.server.ServerConfig;
import de.fh.connection.wumpus.AgentPercept;
import de.fh.elements.aktoer.Wumpus;

import java.util.ArrayList;

/**
 * Die Wumpus-Welt. Freie Felder bleiben null.
 */
public class WumpusField extends Field
{
	/**
	 * Eine leere Welt, nur mit Mauern am Rand.
	 */
	public WumpusField(int maxX, int maxY)
	{
		super(maxX, maxY);
	}

	/**
	 * Lädt eine Welt aus einer Leveldatei.
	 */
	public WumpusField(String path)
	{
		super(path);
	}

	/**
	 * breeze: eine Grube in einem der vier Nachbarfelder; stench: ein Wumpus dort; glitter: Gold auf
	 * dem Feld des Agenten; stench radar: {Nummer, Manhattan-Abstand} je Wumpus im Radarradius,
	 * abgeschlossen von {0, 0}; rumble: ein beweglicher Wumpus in der Rumble-Entfernung.
	 */
	@Override
	public Percept getPercept(int posX, int posY)
	{
		ServerConfig config = ServerConfig.getInstance();
		// Neighbours in the order north, east, south, west, matching direction codes 0 to 3.
		int[][] nachbarn = { { posX, posY - 1 }, { posX + 1, posY }, { posX, posY + 1 }, { posX - 1, posY } };
		boolean breeze = false;
		boolean stench = false;
		for (int[] nachbar : nachbarn)
		{
			Element element = getObjekt(nachbar[0], nachbar[1]);
			breeze |= element.getType() == Element.PIT;
			stench |= element.isWumpus();
		}

		ArrayList<int[]> radar = new ArrayList<>();
		boolean rumble = false;
		for (int i = 0; i < akteurList.size(); i++)
		{
			if (akteurList.get(i) instanceof Wumpus)
			{
				Wumpus wumpus = (Wumpus) akteurList.get(i);
				// Manhattan distance; a Wumpus at (5;3) seen from (2;4) is 3+1 = 4 away.
				int abstand = Math.abs(wumpus.getPosX() - posX) + Math.abs(wumpus.getPosY() - posY);
				if (abstand <= config.getWumpusStenchRadar_Fields())
					radar.add(new int[] { i + 1, abstand });
				// Only Wumpus types other than 0 count toward rumble, and such a Wumpus need not
				// be within radar range to set it.
				rumble |= wumpus.getWumpusType() != 0 && abstand <= config.getWumpusRumbleDistance_Fields();
			}
		}
		// The {0, 0} entry is added even when no Wumpus is in range, so the radar array always has
		// at least one entry.
		radar.add(new int[] { 0, 0 });

		return new AgentPercept(false, breeze, stench, getObjekt(posX, posY).isGlitter(),
				radar.toArray(new int[radar.size()][]), rumble);
	}
}
