/*
 * Base of the players driven by a client. setAgentActive resets lives, steps and score, fixes the
 * start cell and heading, and counts the player into GameServer's active total under a lock on
 * GameServer.class; disconnect counts it out once. executeAction runs one protocol round: send the
 * percept, read an action code, charge a step and a point, and let the subclass apply the action.
 * It then replaces the effect when steps run out, sends the reply, and ends the game on 12, 13 or
 * 14 or on any I/O failure.
 */
package de.fh.elements.aktoer;

import de.fh.connection.Percept;
import de.fh.connection.server.GameServer;
import de.fh.connection.server.ServerConfig;
import de.fh.elements.Field;
import de.fh.helper.net.Client;

import java.io.IOException;
import java.io.Serializable;

/**
 * Was Agent und Pacman teilen: die Verbindung zu ihrem Client, Leben, Schritte, Punkte und der
 * Ablauf eines Simulationsschrittes. Ohne Verbindung setzt ein Spieler aus.
 */
abstract class Spieler extends Figur
{
	/**
	 * Static and shared by Agent and Pacman; Agent.setServerConfiguration replaces it for all of
	 * them.
	 */
	static ServerConfig serverConfig = ServerConfig.getInstance();

	private Client client;
	private boolean active = false;
	private int startPosX, startPosY, startDirection;
	protected int lifes, steps, score;

	Spieler(Field field, int posX, int posY)
	{
		super(AGENT, field, posX, posY);
	}

	/**
	 * Setzt den Spieler auf die Startposition und Richtung des Clients, stellt ihn auf das Feld und
	 * verbindet ihn.
	 */
	Spieler(Client client, Field field, int posX, int posY, int direction)
	{
		// this(...) places no element; the addObjekte call below puts the player on the field at
		// its start cell.
		this(field, posX, posY);
		setDirection(direction);
		field.addObjekte(posX, posY, this);
		setAgentActive(client);
	}

	/**
	 * Verbindet den Spieler mit einem Client und beginnt ein neues Spiel auf seiner jetzigen
	 * Position.
	 */
	public void setAgentActive(Client client)
	{
		this.client = client;
		// The start cell and heading are taken from the current position, so sterben and verlassen
		// compare against where the player stood when it was connected.
		startPosX = posX;
		startPosY = posY;
		startDirection = direction;
		lifes = serverConfig.getLifes();
		steps = serverConfig.getSteps();
		score = 0;
		// Called after the common fields are reset, so the subclass sees the fresh values.
		neuesSpiel();
		synchronized (GameServer.class)
		{
			active = true;
			GameServer.setActiveAgents(GameServer.getActiveAgents() + 1);
		}
	}

	/**
	 * Ein Schritt nach dem Protokoll: Wahrnehmung senden, Aktion lesen, ihre Wirkung senden.
	 * Die Wirkungen 12, 13 und 14 und eine abgebrochene Verbindung beenden das Spiel.
	 */
	public void executeAction()
	{
		if (!active)
			return;
		try
		{
			client.writeObject(getPercept());
			int action = client.readInteger();
			// A step and a point are charged for every action, valid or not, before the action is
			// applied.
			steps--;
			score--;
			int effect = ausfuehren(action);
			// An ending effect wins over step exhaustion. Otherwise, with steps at 1, the action
			// brings steps to 0 and the result of keineSchritte replaces the effect.
			if (!istEnde(effect) && steps <= 0)
				effect = keineSchritte();
			// The reply is sent before disconnecting, so the client still learns the final effect.
			client.writeObject(getInformation(effect));
			if (istEnde(effect))
				disconnect();
		}
		catch (IOException e)
		{
			disconnect();
		}
	}

	private static boolean istEnde(int effect)
	{
		return effect == 12 || effect == 13 || effect == 14;
	}

	public boolean isActive()
	{
		return active;
	}

	/**
	 * Beendet das Spiel dieses Spielers und schließt seine Verbindung.
	 */
	public void disconnect()
	{
		synchronized (GameServer.class)
		{
			// The check and the update both sit inside the lock, so concurrent or repeated calls
			// lower the active count only once.
			if (!active)
				return;
			active = false;
			GameServer.setActiveAgents(GameServer.getActiveAgents() - 1);
		}
		try
		{
			client.exitConnection();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Geht ein Feld in Blickrichtung.
	 * 
	 * @return 1 bewegt, 5 Wand, sonst die Wirkung des Todes
	 */
	int gehen()
	{
		int effect = vorwaerts();
		// Only 2 leads to a death; 1 and 5 pass through unchanged.
		return (effect == 2) ? sterben(2) : effect;
	}

	/**
	 * Kostet ein Leben. Mit übrigen Leben geht es von der Startposition weiter.
	 * 
	 * @return effect, oder 14, wenn kein Leben mehr übrig ist
	 */
	int sterben(int effect)
	{
		lifes--;
		if (lifes <= 0)
			return 14;
		// moveElement runs only when the player has left the start cell, so an element is never
		// moved onto itself.
		if (posX != startPosX || posY != startPosY)
			field.moveElement(posX, posY, startPosX, startPosY);
		posX = startPosX;
		posY = startPosY;
		direction = startDirection;
		return effect;
	}

	/**
	 * @return 12 auf der Startposition, sonst 13
	 */
	int verlassen()
	{
		return (posX == startPosX && posY == startPosY) ? 12 : 13;
	}

	/**
	 * Setzt den Zustand zurück, den nur eine Unterklasse kennt.
	 */
	abstract void neuesSpiel();

	abstract Percept getPercept();

	/**
	 * @return die Wirkung der Aktion
	 */
	abstract int ausfuehren(int action);

	/**
	 * @return die Wirkung, wenn alle Schritte verbraucht sind
	 */
	abstract int keineSchritte();

	abstract Serializable getInformation(int effect);
}
