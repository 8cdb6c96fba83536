/*
 * The Pacman player; Spieler runs the protocol. ausfuehren maps the four GO actions onto headings,
 * takes a cherry in the target cell before moving, and scores a dot with EAT. Running out of steps
 * returns 14, which Spieler treats as the end of the game.
 */
package de.fh.elements.aktoer;

import de.fh.connection.Percept;
import de.fh.connection.client.ClientConfig;
import de.fh.connection.pacman.PacmanAction;
import de.fh.connection.pacman.PacmanInformation;
import de.fh.elements.Field;
import de.fh.helper.net.Client;

import java.io.Serializable;

/**
 * Der Pacman. Er frisst Punkte mit EAT und die Kirsche, sobald er auf ihr Feld tritt.
 */
public class Pacman extends Spieler
{
	/**
	 * Ein Pacman auf dem Feld, noch ohne Verbindung.
	 */
	public Pacman(Field field, int posX, int posY)
	{
		super(field, posX, posY);
	}

	/**
	 * Ein verbundener Pacman auf der Startposition und in der Richtung des Clients.
	 */
	public Pacman(Client client, Field field, ClientConfig clientConfig)
	{
		super(client, field, clientConfig.getStartPosX(), clientConfig.getStartPosY(), clientConfig.getDirection());
	}

	void neuesSpiel()
	{
	}

	Percept getPercept()
	{
		return field.getPercept(posX, posY);
	}

	int ausfuehren(int action)
	{
		// Unknown codes give null and are a no-op with effect 0, though Spieler has already
		// charged the step and the point.
		PacmanAction pacmanAction = PacmanAction.toAction(action);
		if (pacmanAction == null)
			return 0;
		switch (pacmanAction)
		{
			case GO_NORTH:
			case GO_EAST:
			case GO_SOUTH:
			case GO_WEST:
				// The heading is the action's offset from GO_NORTH's value, so the four GO values
				// map onto 0 north to 3 west.
				direction = action - PacmanAction.GO_NORTH.value;
				// The cherry is taken before gehen, so the move then enters a cell the cherry no
				// longer occupies.
				if (field.getObjekt(vorX(), vorY()).isCherry())
				{
					// PacmanField.removeObjekt vergisst auch die Position der Kirsche.
					field.removeObjekt(vorX(), vorY());
					score += 100;
				}
				return gehen();
			case EAT:
				if (isGlitter())
				{
					removeGold();
					score += 10;
				}
				return 0;
			case EXIT_TRIAL:
				return verlassen();
			default:
				return 0;
		}
	}

	int keineSchritte()
	{
		return 14;
	}

	Serializable getInformation(int effect)
	{
		return new PacmanInformation(effect, score);
	}
}
