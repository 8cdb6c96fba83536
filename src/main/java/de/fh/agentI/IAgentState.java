package de.fh.agentI;

import de.fh.connection.Percept;
import de.fh.connection.StartInfo;

/**
 * Die Wahrnehmungsfähigkeit eines Agenten.
 */
public interface IAgentState
{
	/**
	 * Wird einmal nach dem Verbindungsaufbau mit den Startinformationen aufgerufen.
	 */
	void setStartInfo(StartInfo startInfo);

	/**
	 * Wird in jedem Schritt mit der neuen Wahrnehmung und der Wirkung der letzten Aktion aufgerufen.
	 */
	void updateState(Percept percept, int actionEffect);
}
