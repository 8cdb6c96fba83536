/*
 * The server's reply to one Wumpus-agent action: the effect code, score, remaining steps, lives
 * and arrows as they stood when it was built, plus a timing pair. getTimeInSeconds divides the
 * difference by 1E09, so a difference of 1,500,000,000 gives 1.5.
 */
package de.fh.connection.wumpus;

import java.io.Serializable;

/**
 * Die Antwort des Servers auf eine Aktion eines Wumpus-Agenten.
 */
public class AgentInformation implements Serializable
{
	private static final long serialVersionUID = -1903348572093417126L;
	private int actionEffect, score, steps, lifes, shoots;
	private long startTime, stopTime;

	public AgentInformation(int actionEffect, int score, int steps, int lifes, int shoots)
	{
		this.actionEffect = actionEffect;
		this.score = score;
		this.steps = steps;
		this.lifes = lifes;
		this.shoots = shoots;
	}

	public int getActionEffect()
	{
		return actionEffect;
	}

	public int getScore()
	{
		return score;
	}

	public int getSteps()
	{
		return steps;
	}

	public int getLifes()
	{
		return lifes;
	}

	public int getShoots()
	{
		return shoots;
	}

	public void startTime(long time)
	{
		startTime = time;
	}

	public void stopTime(long time)
	{
		stopTime = time;
	}

	public double getTimeInSeconds()
	{
		return (stopTime - startTime) / 1E09;
	}
}
