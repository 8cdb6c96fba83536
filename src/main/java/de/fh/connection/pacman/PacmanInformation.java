/*
 * The server's reply to one Pacman action, holding the effect code and the score. It also holds a
 * timing pair that getTime subtracts; a side not set stays 0, so the result is only meaningful
 * once both startTime and stopTime were called.
 */
package de.fh.connection.pacman;

import java.io.Serializable;

/**
 * Die Antwort des Servers auf eine Aktion eines Pacman.
 */
public class PacmanInformation implements Serializable
{
	private static final long serialVersionUID = 6472309126085524137L;
	private int actionEffect, score;
	private long startTime, stopTime;

	public PacmanInformation(int actionEffect, int score)
	{
		this.actionEffect = actionEffect;
		this.score = score;
	}

	public int getActionEffect()
	{
		return actionEffect;
	}

	public int getScore()
	{
		return score;
	}

	public void startTime(long time)
	{
		startTime = time;
	}

	public void stopTime(long time)
	{
		stopTime = time;
	}

	/**
	 * @return die Nanosekunden zwischen startTime und stopTime
	 */
	public long getTime()
	{
		return stopTime - startTime;
	}
}
