/*
 * Implemented by anything that shows translated text, so a language switch can refresh it with one
 * call.
 */
package de.fh.helper.lang;

/**
 * Wird nach einem Sprachwechsel aufgerufen, damit alle Texte neu gesetzt werden.
 */
public interface ISpracheAendern
{
	void aktualisieren();
}
