/*
 * The Wumpus-world player. Spieler runs the step protocol and calls back into neuesSpiel,
 * getPercept, ausfuehren, keineSchritte and getInformation. Agent keeps the arrow count and the
 * bump and scream flags; an action sets a flag, and the next getPercept reports it once and clears
 * it. GRAB on gold scores 1000, a Wumpus hit scores 200.
 */
package de.fh.elements.aktoer;

import de.fh.connection.Percept;
import de.fh.connection.client.ClientConfig;
import de.fh.connection.server.ServerConfig;
import de.fh.connection.wumpus.AgentAction;
import de.fh.connection.wumpus.AgentInformation;
import de.fh.connection.wumpus.AgentPercept;
import de.fh.elements.Element;
import de.fh.elements.Field;
import de.fh.helper.net.Client;

import java.io.Serializable;

/**
 * Der Agent der Wumpus-Welt.
 */
public class Agent extends Spieler
{
	// Ohne Anfangswerte: neuesSpiel setzt sie schon im Konstruktor von Spieler.
	private int shoots;
	/**
	 * Set by one action and read and reset by the next getPercept, so each flag shows in exactly
	 * one percept.
	 */
	private boolean bump, scream;

	/**
	 * Ein Agent auf dem Feld, noch ohne Verbindung.
	 */
	public Agent(Field field, int posX, int posY)
	{
		super(field, posX, posY);
	}

	/**
	 * Ein verbundener Agent auf der Startposition und in der Richtung des Clients.
	 */
	public Agent(Client client, Field field, ClientConfig clientConfig)
	{
		super(client, field, clientConfig.getStartPosX(), clientConfig.getStartPosY(), clientConfig.getDirection());
	}

	/**
	 * Writes the static field that Spieler holds, so the new configuration applies to every
	 * player, not just agents.
	 */
	public static void setServerConfiguration(ServerConfig config)
	{
		serverConfig = config;
	}

	void neuesSpiel()
	{
		// Runs from setAgentActive, so a reconnected agent gets a full quiver again.
		shoots = serverConfig.getShoots();
		bump = false;
		scream = false;
	}

	/**
	 * Die Wahrnehmung des Feldes, dazu bump und scream aus dem letzten Schritt.
	 */
	Percept getPercept()
	{
		// field.getPercept always reports bump false, so a fresh percept is built to carry this
		// agent's own bump.
		AgentPercept feld = (AgentPercept) field.getPercept(posX, posY);
		AgentPercept percept = new AgentPercept(bump, feld.isBreeze(), feld.isStench(), feld.isGold(),
				feld.getWumpusStenchRadar(), feld.getWumpusRumbleDistance());
		percept.setScream(scream);
		bump = false;
		scream = false;
		return percept;
	}

	int ausfuehren(int action)
	{
		switch (AgentAction.toAction(action))
		{
			case GO_FORWARD:
				int effect = gehen();
				// Effect 5 means a wall ahead; the next percept then reports the bump.
				bump = (effect == 5);
				return effect;
			case TURN_LEFT:
				turnLeft();
				return 0;
			case TURN_RIGHT:
				turnRight();
				return 0;
			case GRAB:
				if (isGlitter())
				{
					removeGold();
					score += 1000;
				}
				return 0;
			case SHOOT:
				return schiessen();
			case EXIT_TRIAL:
				return verlassen();
			default:
				return 0;
		}
	}

	/**
	 * Ein Pfeil trifft einen Wumpus im Feld vor dem Agenten; dessen Gold bleibt liegen.
	 * 
	 * @return 8 ohne Pfeile, sonst 0
	 */
	private int schiessen()
	{
		if (shoots <= 0)
			return 8;
		shoots--;
		// The arrow reaches only the cell directly ahead, not the whole line of sight.
		Element ziel = field.getObjekt(vorX(), vorY());
		if (ziel.isWumpus())
		{
			field.removeObjekt(vorX(), vorY());
			// If the target cell glittered, GOLD is added back after the Wumpus is removed, so the
			// gold stays on the cell.
			if (ziel.isGlitter())
				field.addObjekte(vorX(), vorY(), GOLD);
			score += 200;
			scream = true;
		}
		return 0;
	}

	/**
	 * Wie ein Tod, aber mit Wirkung 4; das nächste Leben beginnt mit allen Schritten.
	 */
	int keineSchritte()
	{
		// Steps are refilled before sterben. If lives remain, the agent restarts with the full
		// budget; if none remain, the result is 14 and the game ends.
		steps = serverConfig.getSteps();
		return sterben(4);
	}

	Serializable getInformation(int effect)
	{
		return new AgentInformation(effect, score, steps, lifes, shoots);
	}
}
