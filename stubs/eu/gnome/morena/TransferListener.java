// Stand-in for Morena's eu.gnome.morena.TransferListener.
package eu.gnome.morena;

public interface TransferListener extends TransferDoneListener {
	void transferProgress(int percent);
}
