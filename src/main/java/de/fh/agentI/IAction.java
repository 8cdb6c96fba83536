package de.fh.agentI;

/**
 * Eine Aktion, die ein Agent an den Server sendet.
 */
public interface IAction
{
	/**
	 * @return die Aufruf-ID der Aktion
	 */
	int getValue();
}
