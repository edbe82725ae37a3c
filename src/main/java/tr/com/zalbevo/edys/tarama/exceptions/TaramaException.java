/*
 * Checked exception that carries only a text message to its caller.
 */
package tr.com.zalbevo.edys.tarama.exceptions;

public class TaramaException extends Exception {
	public TaramaException( String msg ) {
		super( msg );
	}
}
