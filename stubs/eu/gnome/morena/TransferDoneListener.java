// Stand-in for Morena's eu.gnome.morena.TransferDoneListener.
package eu.gnome.morena;

import java.io.File;

public interface TransferDoneListener {
	void transferDone(File file);

	void transferFailed(int code, String message);
}
