/*
 * Shows a borderless, application-modal wait dialog with a message label and an indeterminate
 * progress bar. The two-argument constructor adds a cancel button that notifies a listener and
 * cancels the scanner transfer. Because the dialog is modal, open blocks its caller until the
 * dialog goes away, so close normally comes from another thread.
 */
package tr.com.zalbevo.edys.scanner;

import eu.gnome.morena.Manager;
import eu.gnome.morena.Scanner;

import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

public class UploadProgressBar
{
    private JDialog jd;
    private JPanel jpx;
    private JLabel lbl;
    
	
    private Manager manager;

    /**
     * Written by close and read by open, possibly on different threads; it is never reset, so a
     * closed instance cannot be shown again.
     */
    private volatile boolean closed;

    public UploadProgressBar(){
            this.lbl = new JLabel();
            JProgressBar aJProgressBar = new JProgressBar(JProgressBar.HORIZONTAL);
            aJProgressBar.setIndeterminate(true); // You'll always see moving progress

            // A null owner with APPLICATION_MODAL blocks input to the application's other windows
            // while shown.
            jd = new JDialog((Dialog)null ,Dialog.ModalityType.APPLICATION_MODAL);
            jpx = new JPanel();
            jpx.setBorder(BorderFactory.createLineBorder(Color.BLACK));
            //Add Component to the dialog
            jpx.add(lbl);
            jpx.add(aJProgressBar);
            jd.add(jpx);
            jd.setUndecorated(true); //Make borderless
    }
    
    public UploadProgressBar(final Manager manager, final CancelPressedListener listener)
    {
    	// Runs first so that jpx exists when the cancel button is added to it below.
    	this();
            JButton btnCancel = new JButton(
                    new ImageIcon(getClass().getClassLoader().getResource("images/Cancel.png")));
            btnCancel.setToolTipText("Taramay\u0131 Durdur");
            
            btnCancel.addActionListener(new ActionListener(){

                public void actionPerformed(ActionEvent arg0) {
                    // The cancel work runs on a pool thread, off the event thread; each click
                    // creates a new pool.
                    ExecutorService exService = Executors.newCachedThreadPool();
                    exService.execute(new Runnable(){

                        public void run() {
                            System.out.println("cancel pressed...");
                            listener.cancelPressed();
                            // The listener is told first, then the first device listed has its
                            // transfer cancelled; an empty device list throws on the worker
                            // thread.
                            Scanner scanner = (Scanner)manager.listDevices().get(0);
                            scanner.cancelTransfer();
                            
                        }

                    });
                    
                }
            });

        jpx.add(btnCancel);
    	this.manager = manager;
    }

    public void open(String message){
        this.lbl.setText(message);
        Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
        int h = (int)dim.getHeight();
        int w = (int)dim.getWidth();
        // The top-left corner goes to screen centre, e.g. (960, 540) on a 1920x1080 screen, so the
        // dialog lies right of and below centre; pack changes only the size.
        jd.setLocation(w / 2, h / 2);
        jd.pack();
        if (!closed) jd.setVisible(true);
    }

    public void close(){
        closed = true;
        // queued on the event thread, so a close that comes before an open() made there still ends it
        javax.swing.SwingUtilities.invokeLater(jd::dispose);
    }

    /**
     * Only the label text changes; the dialog keeps the size from its last pack.
     */
    public void refresh(String newMessage){
        this.lbl.setText(newMessage);
    }
}
