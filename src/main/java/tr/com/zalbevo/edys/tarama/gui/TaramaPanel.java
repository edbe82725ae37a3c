/*
 * Builds a Swing panel for scanning document pages, reviewing them and sending them on as a PDF or
 * as separate images. init assembles a toolbar, a scrollable preview and a thumbnail list. A scan
 * button turns the toolbar settings into a Configuration for the scan manager, which hands each
 * page back through imageAcquired. Pages live as LeftPanelBean entries in one list model, whose
 * order (changed by drag and drop) is the page order used for upload. The counter field is shared
 * by the total label and the thumbnail tooltips, and upload picks a servlet, local-file or script
 * path from uploadType.
 */
package tr.com.zalbevo.edys.tarama.gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;
import javax.swing.BorderFactory;
import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.DropMode;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JToolBar;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.TransferHandler;
import javax.swing.border.Border;

import net.coobird.thumbnailator.Thumbnailator;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.io.IOUtils;

import tr.com.zalbevo.edys.scanner.UploadProgressBar;
import tr.com.zalbevo.edys.tarama.bean.LeftPanelBean;
import tr.com.zalbevo.edys.tarama.business.Configuration;
import tr.com.zalbevo.edys.tarama.business.GuiListener;
import tr.com.zalbevo.edys.tarama.business.HttpUploadManager;
import tr.com.zalbevo.edys.tarama.business.PdfCreator;
import tr.com.zalbevo.edys.tarama.business.RotateMgr;
import tr.com.zalbevo.edys.tarama.manager.TaramaManagerFactory;
import tr.com.zalbevo.edys.tarama.manager.TaramaMgr;

/**
 * Also registers itself as the scan manager's GuiListener, so scanned pages, response messages and
 * completion events come back to this panel.
 */
public class TaramaPanel extends JPanel implements ActionListener,GuiListener,MouseListener,MouseMotionListener {

	/**
	 * Chosen by TaramaManagerFactory from the scanner API name in init; tara needs init to have
	 * run first.
	 */
	private TaramaMgr taramaMgr;
	
	/**
	 * Injected from outside through setUploadManager and read only by uploadNet.
	 */
	private HttpUploadManager uploadManager;
	
 	/**
 	 * Given a preferred size of 1500 by 2200 in init, so the surrounding scroll pane can scroll
 	 * over a full page.
 	 */
 	private ImagePanel imgPnlPreview = new ImagePanel();
	private JCheckBox chkBxBosSayfaTara = null;
	private JCheckBox chkBxDuplex = null;
	private JCheckBox chkBxFeeder = null;
	private JComboBox cmbBoxMode = null;
	private JComboBox cmbBoxResolution = null;
	private JComboBox cmbBoxPageSize = null;
	private JCheckBox chkBxTaraiciConfigWindow = null;

	
	private JList pnlThumbNail = null;
	/**
	 * Holds one LeftPanelBean per page; its order is the page order for getAllImages and therefore
	 * for the PDF and the script upload.
	 */
	private DefaultListModel listModel = new DefaultListModel();

    private JLabel lblToplam=null;
    final Border fixedLabelBorder = new JLabel().getBorder();

	
	/**
	 * Page count: incremented for each added thumbnail, decremented by sil and reset by temizle.
	 * It feeds the total label and the "index/counter" tooltip in the renderer.
	 */
	private int counter = 0;
	
	/**
	 * Expected to be "servlet", "local" or any other value for the script path; upload calls
	 * equals on it, so it must be set before the first upload.
	 */
	private String uploadType;
	
	/**
	 * Kept as a field so that uploadJScriptCompleted, called after uploadJScript, can close the
	 * same progress dialog, and uploadLocal can close one that is still open.
	 */
	private UploadProgressBar bar = null;
	
	/**
	 * Standalone test entry: args[0] must hold the scanner API name, and uploads go to a local PDF
	 * file.
	 */
	public static void main(String args[]){

		TaramaPanel taramaApplet = new TaramaPanel();
		
		String api = args[0];
		
		taramaApplet.init(api);
		
		taramaApplet.setUploadType("local");
		
		final JFrame jf = new JFrame("Tarama Test");
		jf.getContentPane().add(taramaApplet);
		jf.setExtendedState(JFrame.MAXIMIZED_BOTH);
		jf.setVisible(true);	
	}

	/**
	 * The toolbar has to be built before disableChkBxBosSayfaTara runs at the end, because the
	 * check boxes it changes are created in getToolbar.
	 */
	public void init(String scannerAPI){
		
		taramaMgr = TaramaManagerFactory.getTaramaMgr(scannerAPI);
		
		taramaMgr.setGuiListener(this);
		
		taramaMgr.setFromApplet(true);
		
		this.setLayout(new BorderLayout());

		this.add(getToolbar(), BorderLayout.NORTH);
		
        //	Image Viewer
        initImagePanel();

    	imgPnlPreview.setPreferredSize(new Dimension(1500, 2200));
    	JScrollPane scrollPanel = new JScrollPane(imgPnlPreview);
		scrollPanel.setAutoscrolls(true);
		scrollPanel.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
		scrollPanel.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		scrollPanel.setPreferredSize(new Dimension(1000,600));
		scrollPanel.setVisible(true);
        
		this.add(scrollPanel, BorderLayout.CENTER);	
		
        //	Thumbnail Viewer
		pnlThumbNail = new JList(listModel);
		pnlThumbNail.setCellRenderer(new CustomListRenderer());
		pnlThumbNail.addMouseListener(this);
	    // Drag and drop inside the list reorders pages, and with that the order of the uploaded
	    // PDF.
	    pnlThumbNail.setTransferHandler(new FromTransferHandler());
	    pnlThumbNail.setDragEnabled(true);
	    pnlThumbNail.setDropMode(DropMode.INSERT);
	    // Single selection keeps each toolbar action (delete, rotate, zoom) and each drag working
	    // on exactly one page.
	    pnlThumbNail.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    	JScrollPane scrllPnThumbnail = new JScrollPane(pnlThumbNail);
		scrllPnThumbnail.setAutoscrolls(true);
		scrllPnThumbnail.setPreferredSize(new Dimension(150,600));
		scrllPnThumbnail.setVisible(true);
		this.add(scrllPnThumbnail, BorderLayout.WEST);	
		
		lblToplam = new JLabel("Toplam: 0 evrak");
		this.add(lblToplam, BorderLayout.SOUTH);	

		disableChkBxBosSayfaTara(scannerAPI);
	}
		
	/**
	 * For the "morena" API, both blank-page skipping and the scanner configuration window are
	 * switched off and locked, so tara always passes false for them. Any other name, or null,
	 * leaves the boxes as they are.
	 */
	public void disableChkBxBosSayfaTara(String scannerApi){
		
		if(scannerApi != null && scannerApi.equals("morena")){
			chkBxBosSayfaTara.setSelected(false);
			chkBxBosSayfaTara.setEnabled(false);
			
			chkBxTaraiciConfigWindow.setSelected(false);
			chkBxTaraiciConfigWindow.setEnabled(false);
		}
	}
	
	/**
	 * Each button's action command is routed through actionPerformed; the check boxes and combos
	 * are only read later, when tara builds the Configuration.
	 */
	public JToolBar getToolbar(){
		
		//Toolbar
		JToolBar jToolbar = new JToolBar();

		//Tara button
		JButton btnTara = new JButton(new ImageIcon(this.getClass().getClassLoader().getResource("images/scan.png")));
		btnTara.setToolTipText("Tara");
		btnTara.setActionCommand("TARA");
		btnTara.addActionListener(this);
		btnTara.setMinimumSize(new Dimension(40, 40));
		btnTara.setMaximumSize(new Dimension(40, 40));
		jToolbar.add(btnTara);
		
		//Sil button
		JButton btnSil = new JButton(new ImageIcon(this.getClass().getClassLoader().getResource("images/Delete.png")));
		btnSil.setActionCommand("SIL");
		btnSil.setToolTipText("Sil");
		btnSil.addActionListener(this);
		btnSil.setMinimumSize(new Dimension(40, 40));
		btnSil.setMaximumSize(new Dimension(40, 40));
		jToolbar.add(btnSil);

		//Upload button
		JButton btnUpload = new JButton(new ImageIcon(this.getClass().getClassLoader().getResource("images/Upload.png")));
		btnUpload.setToolTipText("Belgenete Aktar");
		btnUpload.setActionCommand("UPLOAD");
		btnUpload.addActionListener(this);
		btnUpload.setMinimumSize(new Dimension(40, 40));
		btnUpload.setMaximumSize(new Dimension(40, 40));
		jToolbar.add(btnUpload);

		//Temizle button
		JButton btnClean = new JButton(new ImageIcon(this.getClass().getClassLoader().getResource("images/Clean.png")));
		btnClean.setToolTipText("Temizle");
		btnClean.setActionCommand("TEMIZLE");
		btnClean.addActionListener(this);
		btnClean.setMinimumSize(new Dimension(40, 40));
		btnClean.setMaximumSize(new Dimension(40, 40));
		jToolbar.add(btnClean);
		
    	//Sagaya Cevir button
		JButton btnRotateCW = new JButton(new ImageIcon(this.getClass().getClassLoader().getResource("images/CW.png")));
		btnRotateCW.setToolTipText("Saat Yönünde Döndür");
		btnRotateCW.setActionCommand("ROTATECW");
		btnRotateCW.addActionListener(this);
		btnRotateCW.setMinimumSize(new Dimension(40, 40));
		btnRotateCW.setMaximumSize(new Dimension(40, 40));
		jToolbar.add(btnRotateCW);
		
    	//Sola Cevir button
		JButton btnRotateCCW = new JButton(new ImageIcon(this.getClass().getClassLoader().getResource("images/CCW.png")));
		btnRotateCCW.setToolTipText("Saat Yönü Tersine Döndür");
		btnRotateCCW.setActionCommand("ROTATECCW");
		btnRotateCCW.addActionListener(this);
		btnRotateCCW.setMinimumSize(new Dimension(40, 40));
		btnRotateCCW.setMaximumSize(new Dimension(40, 40));
		jToolbar.add(btnRotateCCW);

		//Buyut button
		JButton btnZoomIn = new JButton(new ImageIcon(this.getClass().getClassLoader().getResource("images/scanzoomin.png")));
		btnZoomIn.setToolTipText("Büyüt");
		btnZoomIn.setActionCommand("ZOOMIN");
		btnZoomIn.addActionListener(this);
		btnZoomIn.setMinimumSize(new Dimension(40, 40));
		btnZoomIn.setMaximumSize(new Dimension(40, 40));
		jToolbar.add(btnZoomIn);
		
		JButton btnZoomOut = new JButton(new ImageIcon(this.getClass().getClassLoader().getResource("images/scanzoomout.png")));
		btnZoomOut.setToolTipText("Küçült");
		btnZoomOut.setActionCommand("ZOOMOUT");
		btnZoomOut.addActionListener(this);
		btnZoomOut.setMinimumSize(new Dimension(40, 40));
		btnZoomOut.setMaximumSize(new Dimension(40, 40));
		jToolbar.add(btnZoomOut);	
		
		//Bos Sayfalari Atla checkbox 
		chkBxBosSayfaTara = new JCheckBox("Boş Sayfaları Atla");
		chkBxBosSayfaTara.setSelected(true);
		jToolbar.add(chkBxBosSayfaTara);
		
		//Arkali Onlu checkbox 
		chkBxDuplex = new JCheckBox("Arkalı Önlü");
		jToolbar.add(chkBxDuplex);
		
		//Belge Besleyici checkbox 
		chkBxFeeder = new JCheckBox("Belge Besleyici");
		chkBxFeeder.setSelected(true);
		jToolbar.add(chkBxFeeder);		
		
		//Mode
		String[] modeItems = new String[]{"Siyah Beyaz", "Gri", "Renkli"};
		// Mode changes raise MODE_CHANGED events, which reset the resolution to a default for that
		// mode.
		cmbBoxMode = (JComboBox)createCombo(modeItems);
		cmbBoxMode.addActionListener(this);
		cmbBoxMode.setActionCommand("MODE_CHANGED");
		jToolbar.add(cmbBoxMode);
		
		//Resolution
		Integer[] resolutionItems = new Integer[]{75,100,150,200,250,300};
		// Holds Integer items, which tara casts back with (Integer); 200 matches the default for
		// the first mode, "Siyah Beyaz".
		cmbBoxResolution = (JComboBox)createCombo(resolutionItems);
		cmbBoxResolution.setSelectedItem(200);
		jToolbar.add(cmbBoxResolution);
		
		//Taranci Konfigurasyon Penceresini Aciniz checkbox 
		chkBxTaraiciConfigWindow = new JCheckBox("Tarayıcı Konfigurasyon Penceresi");
		jToolbar.add(chkBxTaraiciConfigWindow);
		
		return jToolbar;
	}
	
    /**
     * Capping the maximum size at the preferred size stops the toolbar layout from stretching the
     * combo across the free space.
     */
    protected JComboBox createCombo(final Object[] shapeIcons) {

    	JComboBox comboBox = new JComboBox(shapeIcons) {
            public Dimension getMaximumSize() {
                return getPreferredSize();
            }
        };
        
        return comboBox;

    }
	
	public void initImagePanel(){
		
	}
	
	/**
	 * Shrinks the scan to fit within 100 by 200 pixels for the list and keeps the full image in
	 * the bean for preview, rotation and upload. The bean id comes from counter before it is
	 * incremented, so the first page gets id 0; afterwards the total label shows the new count.
	 */
	public void addImagesToThumbnailPanel(BufferedImage originalImage){
		
		BufferedImage imgThumbnail = Thumbnailator.createThumbnail(originalImage, 100, 200);
		ImageIcon imgIcn = new ImageIcon(imgThumbnail );
		JLabel lblIcon = new JLabel(imgIcn);
	
		LeftPanelBean bean = new LeftPanelBean();
		bean.setLblIcon(lblIcon);
		bean.setId(counter);
		
		bean.setImgThumbnail(imgThumbnail); 
		bean.setOriginalImage(originalImage);
		listModel.addElement(bean);
			
        counter ++;
        updateToplamLabelText(counter);
	}

	/**
	 * Every toolbar action, combo mode changes included, first resets the page inactivity timer
	 * through JSInvoker; a null command is ignored.
	 */
	public void actionPerformed(ActionEvent e) {

		//page inactive counter restart
		JSInvoker.resetPageTimer();
        String command = e.getActionCommand();
        
        if(command == null){
        	return;
        }
        else if (command.equals("TARA")){
        	this.tara();
        }
        else if(command.equals("SIL")){
        	this.sil();
        }
        else if(command.equals("TEMIZLE")){
        	this.temizle();
        }
        else if(command.equals("UPLOAD")){
        	this.upload();
        }
        else if(command.equals("ROTATECW")){
        	this.rotateCW();
        }
        else if(command.equals("ROTATECCW")){
        	this.rotateCCW();
        }
        else if(command.equals("ZOOMIN")){
        	this.zoomIn();
        }
        else if(command.equals("ZOOMOUT")){
        	this.zoomOut();
        }
        else if(command.equals("MODE_CHANGED")){
        	
        	// Mode index maps to a default resolution: 0 gives 200, 1 gives 100, 2 gives 75. For
        	// example, choosing "Gri" sets the resolution combo to 100, which the user can still
        	// change before scanning.
        	int val = cmbBoxMode.getSelectedIndex();
        	if(val == 0){//Siyah Beyaz
        		cmbBoxResolution.setSelectedItem(200);
        	}
        	else if(val == 1){ //Gri
        		cmbBoxResolution.setSelectedItem(100);
        	}
        	else if(val == 2){ //Renkli
        		cmbBoxResolution.setSelectedItem(75);
        	}
        	
        }
	}
	
	/**
	 * Called by the scan manager for each page, on its own thread, so the work is handed to the
	 * event thread; validate and repaint make the new thumbnail show up.
	 */
	public void imageAcquired(BufferedImage image){
		SwingUtilities.invokeLater(() -> {
		addImagesToThumbnailPanel(image);
		
		validate();
		repaint();
		});
	}
	
    /**
     * Reuses the default list label and adds the page thumbnail as its icon, with a red frame for
     * the selected row and a black one otherwise.
     */
    public class CustomListRenderer extends DefaultListCellRenderer {

		@Override
		public Component getListCellRendererComponent(final JList list,
				Object value, final int index, final boolean isSelected,
				boolean cellHasFocus) {

			try {

				final JLabel label = (JLabel) super
						.getListCellRendererComponent(list, value, index,
								isSelected, cellHasFocus);

				// Tooltip is the 1-based position over the page count; the third of five pages
				// shows "3/5".
				label.setToolTipText((index + 1) + "/" + counter);
				
				LeftPanelBean b = (LeftPanelBean) value;
				
				ImageIcon imgIcn = new ImageIcon(b.getImgThumbnail());
				label.setIcon(imgIcn);
				label.setHorizontalTextPosition(JLabel.LEFT);

				if (isSelected) {
					label.setBorder(BorderFactory.createMatteBorder(1, 1, 1, 1,
							Color.RED));
				} else {
					label.setBorder(BorderFactory.createMatteBorder(1, 1, 1, 1,
							Color.BLACK));
				}

				return label;

			} catch (Exception exc) {
				exc.printStackTrace();
				System.out.println("***********");
				// Any failure, such as a value that is not a LeftPanelBean, is printed, and the
				// cell gets null instead of a label.
				return null;
			}
		}
	}

    /**
     * Handles drag and drop inside the thumbnail list only. createTransferable stores the source
     * row in index, and importData reads it back to remove the moved entry.
     */
    public class FromTransferHandler extends TransferHandler {

        public int getSourceActions(JComponent comp) {
          // Only moves are offered; pages are never copied by dragging.
          return TransferHandler.MOVE;
        }

        /**
         * Source row of the drag in progress, written by createTransferable and read by
         * importData.
         */
        private int index = 0;

        public Transferable createTransferable(JComponent comp) {
          index = pnlThumbNail.getSelectedIndex();
          // Returning null when nothing is selected means no drag starts.
          if (index < 0 || index >= listModel.getSize())
            return null;
          LeftPanelBean l = (LeftPanelBean)pnlThumbNail.getSelectedValue();
          // The bean itself is handed over as the Transferable, and importData reads it back under
          // LeftPanelBean.dataFlavor.
          return l;
        }

        public void exportDone(JComponent comp, Transferable trans, int action) {
          
        	//importData already moves the element within the model
        }

        public boolean importData(TransferSupport support) { 

          if (!canImport(support)) {
            return false;
          }

          JList.DropLocation dl = (JList.DropLocation)support.getDropLocation(); 
          int newIndex = dl.getIndex();

          //Get the bean that is being dropped.
          LeftPanelBean data;
          try {
            data = (LeftPanelBean)support.getTransferable().getTransferData
                (LeftPanelBean.dataFlavor);
          } catch (Exception e) { e.printStackTrace(); return false; }

          JList list = (JList)support.getComponent();
          DefaultListModel model = (DefaultListModel)list.getModel();
          
          // Dropping inside the list: remove first, then insert, one row higher when the source was
          // above newIndex. Example: moving index 1 to drop index 3 in five items leaves it at position 2.
          if(newIndex < model.size())
          {
        	  model.removeElementAt(index);
        	  model.insertElementAt(data, newIndex > index ? newIndex - 1 : newIndex);
          }
          else
          {
        	  model.insertElementAt(data, newIndex);
        	  model.removeElementAt(index);
          }


          return true;
        } 

        public boolean canImport(TransferSupport support) { 
          // Non-drop transfers such as paste are refused here, since importData needs a drop
          // location; only drops are checked for the bean flavor.
          if (!support.isDrop()) { 
            return false;
          }

          if (!support.isDataFlavorSupported(LeftPanelBean.dataFlavor)) {
             return false;
          }

          // Forcing MOVE matches getSourceActions, so the drop is always treated as a move.
          support.setDropAction(MOVE);
          return true;
        }
    }

	@Override
	public void mouseDragged(MouseEvent e) {
		
	}

	@Override
	public void mouseMoved(MouseEvent e) {
		
	}

	/**
	 * Shows the selected page at full size in the preview and resets the inactivity timer; a click
	 * with nothing selected does nothing.
	 */
	@Override
	public void mouseClicked(MouseEvent e) {

		LeftPanelBean leftBean = (LeftPanelBean)pnlThumbNail.getSelectedValue();
		if(leftBean == null){
			return;
		}
		
		BufferedImage originalImage = leftBean.getOriginalImage();
		leftBean.getLblIcon().setBorder(BorderFactory.createLineBorder(Color.RED));
		
		imgPnlPreview.setImage(originalImage);
		validate();
		repaint();
		
		//page inactive counter restart
		JSInvoker.resetPageTimer();

	}

	@Override
	public void mousePressed(MouseEvent e) {
		
	}

	@Override
	public void mouseReleased(MouseEvent e) {
		
	}

	@Override
	public void mouseEntered(MouseEvent e) {

	}

	@Override
	public void mouseExited(MouseEvent e) {
		
	}
	
	/**
	 * Walks the list model in display order, so reordering thumbnails reorders the pages collected
	 * here.
	 */
	public List<BufferedImage> getAllImages(){
		
		List<BufferedImage> bufImgList = new ArrayList<BufferedImage>();
		int size = listModel.size();
		for(int i = 0; i < size; i++){
			LeftPanelBean leftPanelBean = (LeftPanelBean) listModel.getElementAt(i);
			bufImgList.add(leftPanelBean.getOriginalImage());
		}
		
		return bufImgList;
	}
	
	/**
	 * Delegates to PdfCreator, which receives the images in the order given; failures propagate to
	 * the caller.
	 */
	public byte[] getPdf(List<BufferedImage> imgList) throws Exception{
		byte[] pdf = PdfCreator.createPdf(imgList);
		return pdf;
	}

	public void showMessage(String message, String title, int type){
		
		JOptionPane.showMessageDialog(this, message, title, type);
	}

	public HttpUploadManager getUploadManager() {
		return uploadManager;
	}

	public void setUploadManager(HttpUploadManager uploadManager) {
		this.uploadManager = uploadManager;
	}

	/**
	 * "servlet" and "local" are compared exactly; any other value, including one with different
	 * case, falls through to the script path.
	 */
	public void upload(){
		
		if(uploadType.equals("servlet")){ //http post upload of the pdf
			uploadNet();
		}
		else if(uploadType.equals("local")){ //writes pdf to a local file
			uploadLocal();
		}
		else //images in base64 are passed to jscript code one by one
		{	
			uploadJScript(); 
		}
	}	

	/**
	 * An empty page list only shows a warning and starts no thread or progress dialog.
	 */
	public void uploadNet(){
		
        //upload runs in its own thread while the modal progress dialog is open
		try{
			final List<BufferedImage> allImages = getAllImages();
			if (allImages.size() == 0) {
				showMessage("Taranmış Evrak Yoktur", "Uyarı", JOptionPane.WARNING_MESSAGE);
				return;
			}
			final UploadProgressBar bar = new UploadProgressBar();
			
			// The worker builds the PDF, Base64-encodes it and sends it through uploadManager,
			// then closes the dialog and reports the result. The window is closed via JSInvoker
			// only after a successful send.
			ExecutorService exService = Executors.newCachedThreadPool();
			exService.execute(new Runnable() {
	            public void run() {
	        		try{
						byte[] pdf = getPdf(allImages);
						String encodedPdf = Base64.encodeBase64String(pdf);
				
						uploadManager.sendRequest(encodedPdf);   
	        			bar.close();
	        			showMessage("Evrak Başarı ile Yüklendi", "Başarılı", JOptionPane.INFORMATION_MESSAGE);
	        			
	        			JSInvoker.closeTaramaAppletWindow();
	        		}
	        		catch(Exception exc){
	        			bar.close();
	        			showMessage("Evrak yükleme sırasında hata oluştu", "Hata", JOptionPane.ERROR_MESSAGE);
	        		}
	            }
	        });
			// shutdown lets the pool's thread finish the one task and then end, instead of staying
			// alive for more work.
			exService.shutdown();

			// The dialog is opened only after the task has been handed over, so the upload is
			// already running by the time the dialog appears.
			bar.open("İşlem Yapılıyor");
		}
		catch(Exception exc){
			exc.printStackTrace();
			showMessage("Evrak yükleme sırasında hata oluştu", "Hata", JOptionPane.ERROR_MESSAGE);
		}
	}
	
	/**
	 * Sends each page as a Base64 PNG to the page script, together with the total page count. This
	 * method does not close the dialog on success; that is left to uploadJScriptCompleted.
	 */
	public void uploadJScript(){
		
		// Assigned before the empty check, so the field holds a fresh dialog even when nothing is
		// sent.
		bar = new UploadProgressBar();
		
		try{
			List<BufferedImage> allImages = getAllImages();

			if (allImages.size() == 0) {
				showMessage("Taranmış Evrak Yoktur", "Uyarı", JOptionPane.WARNING_MESSAGE);
				return;
			}
			
			ExecutorService exService = Executors.newCachedThreadPool();
			// The dialog is opened on a separate thread, so this thread goes on to encode and send
			// the images.
			exService.execute(new Runnable() {
	            public void run() {
					System.out.println("bar will open!!!");
					bar.open("İşlem Yapılıyor");
	            }
	        });
			
			System.out.println("uploading scanned images...");
			int i = 1;
			// Pages are encoded and sent one at a time in list order; an exception on any page
			// stops the loop and goes to the error branch.
			for(BufferedImage bufImg : allImages){
				ByteArrayOutputStream scannedImgOutByte = new ByteArrayOutputStream();
				ImageIO.write(bufImg, "png", scannedImgOutByte);
				String encodedImage = Base64.encodeBase64String(scannedImgOutByte.toByteArray());
				System.out.println("image #" + i +  " will be uploaded...");
				JSInvoker.addScannedImage(allImages.size(), encodedImage, "tarama.arayuz", "addScannedImage");
				System.out.println("image #" + i +  " uploaded!");
				i ++;
			}
			
			exService.shutdown();
		}
		catch(Exception exc){
			exc.printStackTrace();
			bar.close();
			showMessage("Evrak yükleme sırasında hata oluştu", "Hata", JOptionPane.ERROR_MESSAGE);
		}
	}
	
	/**
	 * Closes and clears the dialog created by uploadJScript, reports success and hides the page
	 * dialog through script. bar must still be set here, so this has to follow uploadJScript.
	 */
	public void uploadJScriptCompleted(){
		
		System.out.println("uploadJScriptCompleted() called...");
		
		bar.close();
		bar = null;
			
		showMessage("Evrak Başarı ile Yüklendi", "Başarılı", JOptionPane.INFORMATION_MESSAGE);
		
		//Close window by using JScript
		JSInvoker.executeJS("taramaArayuzAppletDialogW.hide()");
	}
	
	/**
	 * Builds the PDF on the calling thread, with no progress dialog of its own.
	 */
	public void uploadLocal(){
		
		List<BufferedImage> allImages = getAllImages();

		if(allImages.size() == 0){
			if(bar != null){
				bar.close();
			}
			showMessage("Taranmış Evrak Yoktur", "Uyarı", JOptionPane.WARNING_MESSAGE);
			return;
		}
		
		try{
			byte[] pdf = getPdf(allImages);
			// Writes out.pdf in the user's home folder.
			try (FileOutputStream out = new FileOutputStream(System.getProperty("user.home") + "/out.pdf")) {
				IOUtils.write(pdf, out);
			}
		}
		catch(Exception e){
			showMessage("PDF yazma sırasında hata oluştu", "Hata", JOptionPane.ERROR_MESSAGE);
		}
		
	}

	/**
	 * Copies every toolbar setting into a new Configuration. The mode is passed as the combo index
	 * (0, 1 or 2) and the resolution as the selected Integer. Scanned pages arrive later through
	 * imageAcquired; scan errors are only printed.
	 */
	public void tara(){
		
		Configuration cfg = new Configuration();
		
		cfg.setDuplex(chkBxDuplex.isSelected());
		
		cfg.setSkipEmptyPages(chkBxBosSayfaTara.isSelected());
		
		cfg.setFeeder(chkBxFeeder.isSelected());
		
		cfg.setResolution((Integer)cmbBoxResolution.getSelectedItem());

		cfg.setMode(cmbBoxMode.getSelectedIndex());
		
		cfg.setTarayiciConfig(chkBxTaraiciConfigWindow.isSelected());
		
		taramaMgr.setConfig(cfg);
		
		try{
			taramaMgr.doScan("");
		}
		catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Removes only the selected page. The preview is cleared because it may be showing that page,
	 * and the count goes down by one; for example, three pages minus one shows "Toplam: 2 evrak".
	 */
	public void sil(){
        
		Object selectedItem = pnlThumbNail.getSelectedValue();
        if(selectedItem != null){
         	
        	listModel.removeElement(selectedItem);
            
            clearPnlPreview();
            
            counter--;
            updateToplamLabelText(counter);
        }		
	}
	
	/**
	 * Clears all pages and resets the count to 0, so the next scanned page gets id 0 again.
	 */
	public void temizle(){
    	
        listModel.removeAllElements();
        counter = 0;
    	
        clearPnlPreview();
        
        updateToplamLabelText(counter);

	}
    
    private void clearPnlPreview(){
    	
		imgPnlPreview.setImage(null);
		imgPnlPreview.validate();
		imgPnlPreview.repaint();
    	
    }
    
    /**
     * Rotates the selected page 90 degrees clockwise through RotateMgr, rebuilds its thumbnail
     * within the same 100 by 200 box as addImagesToThumbnailPanel, and shows the result in the
     * preview. With no selection it does nothing.
     */
    public void rotateCW(){
		
		LeftPanelBean leftBean = (LeftPanelBean)pnlThumbNail.getSelectedValue();
		
		if(leftBean == null)
		{
			return;
		}

		BufferedImage originalImage = leftBean.getOriginalImage();
		int tmpRotationCW = 90;

		BufferedImage newImage2 = null;
		newImage2 = RotateMgr.rotate(originalImage, tmpRotationCW);
		// The rotated image replaces the one used for preview, thumbnail and upload.
		leftBean.setOriginalImage(newImage2);
		leftBean.setImgThumbnail(Thumbnailator.createThumbnail(newImage2, 100, 200));
		pnlThumbNail.repaint();
		imgPnlPreview.setImage(newImage2);
		imgPnlPreview.repaint();
    }

    /**
     * Same as rotateCW with -90 degrees; the new image also replaces the one that will be
     * uploaded.
     */
    public void rotateCCW(){
		
		LeftPanelBean leftBean = (LeftPanelBean)pnlThumbNail.getSelectedValue();
		
		if(leftBean == null)
		{
			return;
		}

		BufferedImage originalImage = leftBean.getOriginalImage();
		int tmpRotationCCW = -90;

		BufferedImage newImage2 = null;
		newImage2 = RotateMgr.rotate(originalImage, tmpRotationCCW);
		leftBean.setOriginalImage(newImage2);
		leftBean.setImgThumbnail(Thumbnailator.createThumbnail(newImage2, 100, 200));
		pnlThumbNail.repaint();
		imgPnlPreview.setImage(newImage2);
		imgPnlPreview.repaint();
    }	
    
	/**
	 * Needs a selected page, then passes a step of +0.1 to the preview panel's incrementZoom.
	 */
	public void zoomIn(){
		
		LeftPanelBean leftBean = (LeftPanelBean)pnlThumbNail.getSelectedValue();
		
		if(leftBean == null)
		{
			return;
		}
		
		BufferedImage originalImage = leftBean.getOriginalImage();
		
		imgPnlPreview.incrementZoom(0.1);

    }
	
	/**
	 * Needs a selected page, then passes a step of -0.1 to the preview panel's incrementZoom.
	 */
	public void zoomOut(){
		
		LeftPanelBean leftBean = (LeftPanelBean)pnlThumbNail.getSelectedValue();
		
		if(leftBean == null)
		{
			return;
		}
		
		BufferedImage originalImage = leftBean.getOriginalImage();
		
		imgPnlPreview.incrementZoom(-0.1);

    }

	/**
	 * Scan manager callback that shows its message as a dialog on this panel, with the title and
	 * message type it supplies.
	 */
	@Override
	public void onResponseEvent(String message, String title, int messageType) {
		
		this.showMessage(message, title, messageType);
		
	}

	/**
	 * The parameter is the count to show, not the field; callers pass the updated counter.
	 */
	public void updateToplamLabelText(int counter) {

		lblToplam.setText("Toplam: " + counter + " evrak");
	}

	@Override
	public void scanComplete() {
		
	}

	public void setUploadType(String uploadType) {
		this.uploadType = uploadType;
		
	}

	@Override
	public void setError(String message) {
		
	}
}
