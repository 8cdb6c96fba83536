/*
 * A minimal Pacman client driven by PacmanClientConnector. Each step, updateState stores the
 * percept and turns clockwise when the last move hit a wall (effect 5). chooseAction then returns
 * EXIT_TRIAL after MAX_ZUEGE calls, EAT when a dot lies underfoot, or else the current heading.
 * chooseAction reads the percept that updateState stored, so it relies on updateState having run
 * first.
 */
package de.fh.beispiel;

import de.fh.agentI.IAction;
import de.fh.agentI.IAgentActions;
import de.fh.agentI.IAgentState;
import de.fh.connection.Percept;
import de.fh.connection.StartInfo;
import de.fh.connection.client.PacmanClientConnector;
import de.fh.connection.pacman.PacmanAction;
import de.fh.connection.pacman.PacmanPercept;

/**
 * Ein Beispiel für einen Pacman-Agenten: Er frisst den Punkt, auf dem er steht, geht sonst geradeaus,
 * dreht an einer Mauer nach rechts und verlässt das Spiel nach MAX_ZUEGE Zügen.
 */
public class PacmanBeispielAgent implements IAgentActions, IAgentState
{
	private static final int MAX_ZUEGE = 40;
	// Richtungen im Uhrzeigersinn, beginnend im Osten
	private static final PacmanAction[] RICHTUNGEN = { PacmanAction.GO_EAST, PacmanAction.GO_SOUTH,
			PacmanAction.GO_WEST, PacmanAction.GO_NORTH };

	private PacmanPercept percept;
	/**
	 * Index into RICHTUNGEN; it starts at 0, which is east.
	 */
	private int richtung = 0;
	private int zuege = 0;

	public void setStartInfo(StartInfo startInfo)
	{
		System.out.println(startInfo);
	}

	/**
	 * Die Wirkung 5 (unzulässiges Feld) zeigt, dass vor dem Pacman eine Mauer steht.
	 */
	public void updateState(Percept percept, int actionEffect)
	{
		this.percept = (PacmanPercept) percept;
		// Example: facing south (1) and blocked, richtung becomes (1+1)%4 = 2, which is west; from
		// north (3) it wraps to 0, east.
		if (actionEffect == 5)
			richtung = (richtung + 1) % RICHTUNGEN.length;
		int[][] view = this.percept.getView();
		System.out.println("Position " + this.percept.getPosition() + ", Punkt: " + this.percept.isGold()
				+ ", Sicht " + view.length + "x" + view[0].length);
	}

	public IAction chooseAction()
	{
		// The counter is raised before the check, so calls 1 to 40 act and the 41st call returns
		// EXIT_TRIAL.
		zuege++;
		if (zuege > MAX_ZUEGE)
			return PacmanAction.EXIT_TRIAL;
		if (percept.isGold())
			return PacmanAction.EAT;
		return RICHTUNGEN[richtung];
	}

	public static void main(String[] args)
	{
		PacmanBeispielAgent agent = new PacmanBeispielAgent();
		new PacmanClientConnector(agent, agent).run();
	}
}
