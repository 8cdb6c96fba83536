/*
 * Numeric action codes for the Wumpus game, with each constant carrying its int value.
 */
package de.fh.connection.wumpus;

import de.fh.agentI.IAction;

public enum AgentAction implements IAction
{
	NO_ACTION(-1),
	START_GAME(0),
	GO_FORWARD(1),
	TURN_RIGHT(2),
	TURN_LEFT(3),
	GRAB(4),
	SHOOT(5),
	EXIT_TRIAL(6),
	SIT(7);
	
	public final int	value;
	
	private AgentAction(int value)
	{
		this.value = value;
	}
	
	@Override
	public int getValue()
	{
		return value;
	}
	
	/**
	 * Linear search over the constants; an unmatched code such as 99 yields NO_ACTION, as does -1.
	 */
	public static AgentAction toAction(int value)
	{
		for (AgentAction a : AgentAction.values()) {
			if (a.getValue() == value)
				return a;
		}
		
		return NO_ACTION;
	}
}
