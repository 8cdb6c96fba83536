/*
 * Strategy a Wumpus delegates to, run once per simulation step.
 */
package de.fh.elements.aktoer.wumpusTyp;

/**
 * Das Verhalten eines Wumpus, das in jedem Simulationsschritt ausgeführt wird.
 */
public interface WumpusType
{
	void executeAction();
}
