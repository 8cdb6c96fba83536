package de.fh.agentI;

/**
 * Die Entscheidungsfähigkeit eines Agenten.
 */
public interface IAgentActions
{
	/**
	 * @return die nächste Aktion, die an den Server gesendet wird
	 */
	IAction chooseAction();
}
