/*
 * Holds a Wumpus percept for one step: bump, breeze and stench are kept as ints and read as
 * booleans. It also carries gold, scream, another-agent value, a stench radar and a rumble flag.
 * Scream and the agent value are set after construction through setters.
 */
package de.fh.connection.wumpus;

import de.fh.connection.Percept;

public class AgentPercept extends Percept
{
	private static final long	serialVersionUID					= -6139902298110757867L;
	private int					bump								= 0;
	private int					stench								= 0;
	private int					breeze								= 0;
	private int					agent								= 0;
	private boolean				scream								= false;
	private boolean				glitter;
	/**
	 * Both constructors replace this 100x2 default with their argument.
	 */
	private int[][]				wumpusStenchRadar					= new int[100][2];
	private boolean				wumpusRumbleDistance				= false;
	
	/**
	 * A true flag is stored as 5 and a false one stays 0, so the is-methods below report the same
	 * booleans that were passed in.
	 */
	public AgentPercept(boolean bump, boolean breeze, boolean stench, boolean glitter, int[][] wumpusStenchRadar, boolean wumpusRumbleDistance)
	{
		if(bump) this.bump = 5;
		if(breeze) this.breeze = 5;
		if(stench) this.stench = 5;
		this.glitter = glitter;
		this.wumpusStenchRadar = wumpusStenchRadar;
		this.wumpusRumbleDistance = wumpusRumbleDistance;
	}
	
	/**
	 * Stores raw intensities; any positive value reads as true, e.g. breeze 3 makes isBreeze true,
	 * while 0 or a negative value makes it false.
	 */
	public AgentPercept(int bump, int breeze, int stench, boolean glitter, int[][] wumpusStenchRadar, boolean wumpusRumbleDistance) {
		this.bump = bump;
		this.breeze = breeze;
		this.stench = stench;
		this.glitter = glitter;
		this.wumpusStenchRadar = wumpusStenchRadar;
		this.wumpusRumbleDistance = wumpusRumbleDistance;
	}
	
	public void setScream(boolean scream)
	{
		this.scream = scream;
	}
	
	public void setAgent(int agent)
	{
		this.agent = agent;
	}
	
	public void setWumpusStenchRadar(int[][] wumpusStenchRadar)
	{
		this.wumpusStenchRadar = wumpusStenchRadar;
	}
	
	public void setWumpusRumbleDistance(boolean wumpusRumbleDistance)
	{
		this.wumpusRumbleDistance = wumpusRumbleDistance;
	}
	
	public boolean isBump()
	{
		return bump>0;
	}
	
	public boolean isBreeze()
	{
		return breeze>0;
	}
	
	public boolean isStench()
	{
		return stench>0;
	}
	
	public boolean isAgent()
	{
		return agent>0;
	}
	
	public boolean isScream()
	{
		return scream;
	}
	
	public boolean isGold()
	{
		return glitter;
	}
	
	public int[][] getWumpusStenchRadar()
	{
		return wumpusStenchRadar;
	}
	
	public boolean getWumpusRumbleDistance()
	{
		return wumpusRumbleDistance;
	}
	
	
	
}
