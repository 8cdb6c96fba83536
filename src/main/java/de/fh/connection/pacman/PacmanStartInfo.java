/*
 * A single shared start-info object for Pacman games that adds a cherry position to the common
 * settings. The server fills it through setStartInfo and setCherryPosition and sends it to each
 * client.
 */
package de.fh.connection.pacman;

import de.fh.connection.StartInfo;
import de.fh.connection.Vector2;

/**
 * Start information for pacman clients. In addition to the universal settings
 * it holds the position of the cherry.
 *
 */
public class PacmanStartInfo extends StartInfo
{

	private static final long serialVersionUID = -1200287523309282552L;

	private PacmanStartInfo()
	{

	}

	private static PacmanStartInfo instance = null;
	private Vector2 mCherryPosition = null;

	/**
	 * Created on the first call; every later call gets the same object, so each new setStartInfo
	 * overwrites the values set for an earlier client.
	 */
	public static PacmanStartInfo getInstance()
	{
		if (null == instance)
		{
			instance = new PacmanStartInfo();
		}

		return instance;
	}

	public void setStartInfo(int startPosX, int startPosY, int fieldSizeX,
			int fieldSizeY, int lifes)
	{
		// Writes into the vectors the super constructor created, rather than replacing them.
		this.startPos.x = startPosX;
		this.startPos.y = startPosY;
		this.fieldSize.x =  fieldSizeX;
		this.fieldSize.y = fieldSizeY;
		this.lifes = lifes;
	}

	public void setCherryPosition(Vector2 position)
	{
		this.mCherryPosition = position;
	}

	public Vector2 getCherryPosition()
	{
		return this.mCherryPosition;
	}

	@Override
	public String toString()
	{
		String retString = super.toString();
		retString += "Pacman specific Settings\n";
		retString += "---------------------------------------------------------\n";
		// Expects the cherry position to be set, since it is dereferenced here.
		retString += mCherryPosition.toString() + "\n";
		return retString;
	}
}
