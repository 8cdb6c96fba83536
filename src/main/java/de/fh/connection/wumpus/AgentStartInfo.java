/*
 * Start data for a Wumpus agent, kept in one lazily created shared instance. It extends StartInfo
 * with shots, steps, facing direction and team settings. setStartInfo fills the inherited
 * position, field size and lifes together with the Wumpus values, and toString appends them to the
 * parent's text.
 */
package de.fh.connection.wumpus;

import de.fh.connection.StartInfo;

public class AgentStartInfo extends StartInfo
{
	private static final long	serialVersionUID	= -4076575073022643177L;
	
	// ----------- Wumpus specific Settings ----------------
	private int		shoots;

	private int		steps				= -1;
	private boolean movableWumpi		= false;
	/**
	 * Facing as 0 for north through 3 for west, per toString; -1 means not set.
	 */
	public int direction = -1;
	
	// ---------------- Teams ------------------------------
	private boolean	teamsActive			= false;
	/**
	 * Reads 0 until setTeams runs, while playerPerTeam starts at -1.
	 */
	private int		teams;
	private int		playerPerTeam		= -1;
	
	private AgentStartInfo()
	{
	}
	
	private static AgentStartInfo instance = null;
	
	public static AgentStartInfo getInstance()
	{
		if (instance == null) {
			instance = new AgentStartInfo();
		}
		return instance;
	}
	
	/**
	 * Writes into the inherited startPos and fieldSize objects instead of replacing them, so both
	 * must be non-null; lifes is also an inherited field.
	 */
	public void setStartInfo(int startPosX, int startPosY, int direction, int fieldSizeX, int fieldSizeY, int lifes, int shoots, int steps)
	{
		this.startPos.x = startPosX;
		this.startPos.y = startPosY;
		this.direction = direction;
		this.fieldSize.x = fieldSizeX;
		this.fieldSize.y = fieldSizeY;
		this.lifes = lifes;
		this.shoots = shoots;
		this.steps = steps;
	}
	
	/**
	 * Stores the values as given, without the clamping that ServerConfig applies to team counts.
	 */
	public void setTeams(boolean teamsActive, int teams, int playerPerTeam)
	{
		this.teamsActive = teamsActive;
		this.teams = teams;
		this.playerPerTeam = playerPerTeam;
	}
	
	public int getPlayerPerTeam()
	{
		return playerPerTeam;
	}
	
	public int getShoots()
	{
		return shoots;
	}
	
	public int getSteps()
	{
		return steps;
	}
	
	public int getTeams()
	{
		return teams;
	}
	
	public boolean isMovableWumpi()
	{
		return movableWumpi;
	}

	public void setMovableWumpi(boolean movableWumpi)
	{
		this.movableWumpi = movableWumpi;
	}

	public boolean isTeamsActive()
	{
		return teamsActive;
	}
	
	public int getDirection()
	{
		return direction;
	}
	
	@Override
	public String toString()
	{
		String retString = super.toString();
		
		String dir;
		// Maps the code to a name, e.g. 2 gives SOUTH; -1 or any value outside 0 to 3 gives
		// NOTSET.
		switch(direction){
		case 0: dir = "NORTH";
		break;
		case 1: dir = "EAST";
		break;
		case 2: dir = "SOUTH";
		break;
		case 3: dir = "WEST";
		break;
		default: dir = "NOTSET";
		break;
		}
		
		retString += "Wumpus specific Settings\n";
		retString += "---------------------------------------------------------\n";
		retString += "Direction: " + dir + "\n";
		retString += "Lifes: " + lifes + "\n";
		retString += "Shoots: " + shoots + "\n";
		retString += "Steps: " + steps + "\n";
		retString += "teams: " + teams + "\n";
		retString += "PlayerTeam: " + playerPerTeam + "\n";
		retString += "TeamsActive: " + teamsActive + "\n";
		retString += "MovableWumpi: " + movableWumpi + "\n";
		
		return retString;
	}
}
