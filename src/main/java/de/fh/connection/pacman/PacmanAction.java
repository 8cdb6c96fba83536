/*
 * Lists the actions a Pacman client can send, each tied to the integer the connector writes to the
 * server. toAction maps such an integer back to its constant.
 */
package de.fh.connection.pacman;

import de.fh.agentI.IAction;

/**
 * Actions a pacman client can send to the server, each with its call-ID.
 *
 */
public enum PacmanAction implements IAction
{
	START_GAME(0),
	GO_NORTH(1),
	GO_EAST(2),
	GO_SOUTH(3),
	GO_WEST(4),
	EAT(5),
	EXIT_TRIAL(6);

	public final int value;

	/**
	 * Creates a new PacmanAction with the given call-ID.
	 * 
	 * @param action
	 *            the call-ID
	 */
	private PacmanAction(int action)
	{
		value = action;
	}

	@Override
	public int getValue()
	{
		return value;
	}

	/**
	 * Converts the given call ID in a PacmanAction.
	 * 
	 * @param action
	 *            the call ID to convert
	 * @return the regarding action, or null if there is none.
	 */
	public static PacmanAction toAction(int action)
	{
		// A linear search over all constants; a value with no match, such as 7, returns null, so
		// callers must check.
		for (PacmanAction a : PacmanAction.values())
		{
			if (a.value == action)
				return a;
		}
		return null;
	}
}
