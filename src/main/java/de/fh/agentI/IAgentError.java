package de.fh.agentI;

/**
 * Nimmt die Fehler entgegen, die der Server einem Agenten meldet.
 */
public interface IAgentError
{
	/**
	 * Der Agent ist gestorben und steht wieder auf seiner Startposition.
	 */
	void agentDead();

	/**
	 * Der Agent wollte auf ein unzulässiges Feld gehen.
	 */
	void invalidLocation();
}
