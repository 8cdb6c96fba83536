/*
 * Holds the settings that every game's start information shares: a life count, a start position
 * and a field size. The server fills them in and sends them to a client as a serialized object.
 */
package de.fh.connection;

import java.io.Serializable;

/**
 * This is the super class for the start information of all games. It holds
 * the settings every game shares: the number of lifes, the start position and
 * the field size.
 *
 */
public abstract class StartInfo implements Serializable
{
	private static final long serialVersionUID = 2177168693083228068L;
	/**
	 * A value of -1 here and in both vectors marks a setting that is not yet set. The server also
	 * sends -1 for the field size when the client is not meant to know it.
	 */
	protected int lifes = -1;
	protected Vector2 startPos;
	protected Vector2 fieldSize;

	protected StartInfo()
	{
		startPos = new Vector2(-1, -1);
		fieldSize = new Vector2(-1, -1);
	}

	/**
	 * @return Startposition des Agenten
	 */
	public Vector2 getStartPos()
	{
		// Returns the stored vector itself, so changes made by a caller also change this start
		// info.
		return startPos;
	}

	/**
	 * @return Vector2 mit der Welten Grösse
	 */
	public Vector2 getFieldSize()
	{
		return fieldSize;
	}

	public int getLifes()
	{
		return lifes;
	}

	@Override
	public String toString()
	{
		String retString = "\nUniversal Settings\n";
		retString += "---------------------------------------------------------\n";
		retString += "Fieldsize (" + fieldSize.x + ";" + fieldSize.y + ")"
				+ "\n";
		retString += "Startposition (" + startPos.x + ";" + startPos.y + ")"
				+ "\n\n";
		return retString;
	}

}
