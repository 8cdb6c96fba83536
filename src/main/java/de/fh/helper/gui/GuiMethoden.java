/*
 * Static helpers built on setLocationRelativeTo: null centres the window on the screen, while a
 * frame centres the dialog over that frame. Centring uses the current size, so the size must be
 * set first, as ServerGUI does with pack.
 */
package de.fh.helper.gui;

import javax.swing.JDialog;
import javax.swing.JFrame;

/**
 * Hilfsmethoden, um Fenster auszurichten.
 */
public class GuiMethoden
{
	/**
	 * Setzt das Fenster in die Mitte des Bildschirms.
	 */
	public static void setCenter(JFrame frame)
	{
		frame.setLocationRelativeTo(null);
	}

	/**
	 * Setzt den Dialog in die Mitte des Bildschirms.
	 */
	public static void setJDialogCenter(JDialog dialog)
	{
		dialog.setLocationRelativeTo(null);
	}

	/**
	 * Setzt den Dialog in die Mitte des Fensters.
	 */
	public static void setJDialogCenterOnJFrame(JFrame frame, JDialog dialog)
	{
		dialog.setLocationRelativeTo(frame);
	}
}
