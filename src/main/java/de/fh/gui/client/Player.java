/*
 * Local agent shown on the board. It holds a position, direction and echo that are set from
 * outside. executeAction and disconnect do nothing, and isActive always returns true.
 */
package de.fh.gui.client;

import de.fh.elements.aktoer.IAkteur;

/**
 * Mit >>Player<< wird der eigene Agent auf dem Spielfeld dargestellt
 */
public class Player implements IAkteur
{

	/**
	 * Random ID in 0..9999999, drawn once per instance.
	 */
	private final int aktoerID = (int) ( Math.random() * 10000000 );
	private int echo;
	private int posX, posY;
	private int direction;


	public void setPos( int posX, int posY )
	{
		this.posX = posX;
		this.posY = posY;
		// Setting a new position resets the echo to 0.
		echo=0;
	}

	public int getEcho()
	{
		return echo;
	}

	public void setEcho( int echo )
	{
		this.echo=echo;

	}

	public int getAkteurID()
	{
		return aktoerID;
	}

	public int getPosX()
	{
		return posX;
	}

	public int getPosY()
	{
		return posY;
	}

	public int getDirection()
	{
		return direction;
	}

	public void executeAction()
	{
	}

	public boolean isActive()
	{
		return true;
	}

	public void disconnect()
	{

	}

    public void setDirection( int direction )
     {
        this.direction = direction;
     }

	
}
