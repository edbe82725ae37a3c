/*
 * Builds a modal settings dialog for one Scanner whose source, mode and resolution lists hold only
 * what that scanner reports. The expected order is construct (which builds the whole form), then
 * optionally initconfigurationValues to preselect the saved Config, then openDialog, which blocks
 * until the dialog is hidden. OK copies the form into the shared Config and saves it through
 * ConfigurationManager; only a successful save sets closeVal, so Cancel or the close box return
 * whatever closeVal already held.
 */
package tr.com.zalbevo.edys.scanner.config;

import eu.gnome.morena.Scanner;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import tr.com.zalbevo.edys.scanner.Main;

public class ConfigurationDialog implements ActionListener {
	private Component parent;
	private JOptionPane optionPane;
	private Scanner scanner;

	private JTextField txtBrigthness;
	private JTextField txtContrast;
	private JSlider sldBrightness;
	private JSlider sldContrast;
	private JComboBox cmbResolution;
	private JDialog dialog;
	private JCheckBox chkBoxDuplex;
	private JComboBox cmbMode;
	private JComboBox cmbSource;
	/**
	 * Maps unit ids to the exact items put in cmbSource, so initconfigurationValues can select the
	 * saved unit by id.
	 */
	private Map<Integer,FunctionUnitItem> functionMap = new HashMap<Integer, FunctionUnitItem>();
	
	/**
	 * Never set back to false, so once a save has succeeded, later openDialog calls on this
	 * instance return true even when cancelled.
	 */
	boolean closeVal;
	
	private JComboBox cmbScannerModel;
	
	public ConfigurationDialog(Component parent,Scanner scanner) {
		this.parent = parent;
		this.scanner = scanner;
		// scanner must already be set and non-null, since building the panel queries it for units,
		// modes and resolutions.
		optionPane = new JOptionPane(getMainPanel(),JOptionPane.PLAIN_MESSAGE, JOptionPane.OK_CANCEL_OPTION);
		
		JButton okButton = new JButton("Tamam");
		okButton.setActionCommand("SaveConfig");
		okButton.addActionListener(this);
		
		JButton cancelButton = new JButton("İptal");
		// Custom button components do not close the pane by themselves; each button's own listener
		// hides the dialog.
		optionPane.setOptions(new Object[]{okButton, cancelButton});

		dialog = optionPane.createDialog(this.parent,"Konfigurasyon");
		dialog.setBounds(0, 0, 350, 380);
		// The title-bar close disposes the dialog, while OK and Cancel only hide it.
		dialog.setDefaultCloseOperation (JDialog.DISPOSE_ON_CLOSE);
		
		
		//buttons actions
		
		
		cancelButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dialog.setVisible(false);
			}
		});
		
		
	}
	
	/**
	 * The dialog is modal, so setVisible blocks until OK, Cancel or the close box ends it.
	 */
	public boolean openDialog() {
		dialog.setVisible(true);
		return closeVal;
	}
	
	public JPanel getMainPanel() {
		JPanel pnl = new JPanel();
		pnl.setLayout(new BorderLayout());
		pnl.add(getPanel(),BorderLayout.NORTH);
		
		
		return pnl;
	}
	
	public JPanel getPanel() {
		JPanel pnl = new JPanel();
		pnl.setLayout(new GridBagLayout());		
		GridBagConstraints gc = new GridBagConstraints();
		
		
		gc.insets = new Insets(5,5,5,5);
		
		gc.anchor = GridBagConstraints.WEST;
		
		int y = 0;
		
		
		gc.gridx = 0;
		gc.gridy = y;
		
		JLabel lblScannerModel = new JLabel();
        lblScannerModel.setText("Tarayıcı Model");
        pnl.add(lblScannerModel, gc);
        
        gc.gridx = 1;
        gc.gridy = y;
        
        cmbScannerModel = new JComboBox();
		cmbScannerModel.addItem(ScannerModelEnum.fujitsu);		
        cmbScannerModel.addItem(ScannerModelEnum.hp);
        cmbScannerModel.addItem(ScannerModelEnum.canon);
        cmbScannerModel.addItem(ScannerModelEnum.other);
		
		pnl.add(cmbScannerModel, gc);
		
		
		y++;
		
		gc.gridx = 0;
		gc.gridy = y;
		
		JLabel lblSource = new JLabel();
        lblSource.setText("Kaynak");
        pnl.add(lblSource, gc);
		
		gc.gridx = 1;
        gc.gridy = y;
		
		cmbSource = new JComboBox();
		
		// A source is listed only when the scanner reports a unit other than -1; if it reports
		// neither, cmbSource stays empty and saving fails on the null selection.
		if(scanner.getFeederFunctionalUnit() != -1){
			FunctionUnitItem f = new FunctionUnitItem(scanner.getFeederFunctionalUnit(),"feeder");
			this.functionMap.put(f.getId(), f);
			cmbSource.addItem(f);
		}
		
		if(scanner.getFlatbedFunctionalUnit() != -1){
			FunctionUnitItem f = new FunctionUnitItem(scanner.getFlatbedFunctionalUnit(),"flatbed");
			this.functionMap.put(f.getId(), f);
			cmbSource.addItem(f);
		}
		
		pnl.add(cmbSource, gc);
		
		gc.gridx = 2;
        gc.gridy = y;
		
		chkBoxDuplex = new JCheckBox("Çift Taraflı");
		pnl.add(chkBoxDuplex,gc);
		
		y++;

		gc.gridx = 0;
		gc.gridy = y;
		
		JLabel lblMode = new JLabel();
		lblMode.setText("Mode");
		pnl.add(lblMode, gc);
		
		gc.gridx = 1;
		gc.gridy = y;
		gc.gridwidth = 2;
		
		cmbMode = new JComboBox();
		// Only modes that the scanner reports and Config's map knows are listed; a reported mode
		// missing from the map is skipped.
		Map<Integer,ScanModeItem> map = Config.getModeMap();
		List<Integer> supportedModes = scanner.getSupportedModes();
		for(Integer i:supportedModes) {
			if(map.containsKey(i)) {
				cmbMode.addItem(map.get(i));
			}
		}
		
		pnl.add(cmbMode, gc);
		
		
		y++;
		
		gc.gridx = 0;
		gc.gridy = y;
		gc.gridwidth = 1;
		
		JLabel lblResolution = new JLabel();
        lblResolution.setText("Çözünürlük");
        pnl.add(lblResolution, gc);
        
        gc.gridx = 1;
		gc.gridy = y;
		gc.gridwidth = 2;
        
        cmbResolution = new JComboBox();
        List<Integer> supportedResoulutions = scanner.getSupportedResolutions();  
        System.out.println("Main.DPI_ALT_LIMIT = " + Main.DPI_ALT_LIMIT);
        // A resolution is kept only if it is at least Main.DPI_ALT_LIMIT and a multiple of 5, so
        // 300 can pass while 301 never does.
        for(Integer i: supportedResoulutions){
        	if(i>=Main.DPI_ALT_LIMIT){
	        	if(i%5 == 0){
	        		System.out.println("adding resolution " + i);
	        		cmbResolution.addItem(i);
	        	}
        	}
        }
        
        pnl.add(cmbResolution,gc);
        
        y++;
        
        gc.gridx = 0;
		gc.gridy = y;
        
        JLabel lblBrightness = new JLabel("Parlaklık");
        pnl.add(lblBrightness,gc);        
        
        y++;
        
        
        gc.gridx = 0;
		gc.gridy = y;
		gc.gridwidth = 3;
		
		gc.fill = GridBagConstraints.HORIZONTAL;
        
        // Range -128 to 126, starting at 0. The listener copies each slider move into
        // txtBrigthness, but typing in the field does not move the slider, and the saved value is
        // parsed from the field. The field is created further down; the listener only fires after
        // construction, so it exists by then.
        sldBrightness = new JSlider(SwingConstants.HORIZONTAL,-128,126,0);
        Hashtable<Integer, JLabel> labelTable = new Hashtable<Integer,JLabel>();
        labelTable.put(-128,new JLabel("-128"));
        labelTable.put(0, new JLabel("0"));
        labelTable.put(126, new JLabel("126"));
        sldBrightness.setLabelTable(labelTable);
        sldBrightness.setMajorTickSpacing(126);
        sldBrightness.setPaintTicks(true);
        sldBrightness.setPaintLabels(true);
        
       sldBrightness.addChangeListener(new ChangeListener() {
			
			public void stateChanged(ChangeEvent e) {
				JSlider source = (JSlider)e.getSource();
				int value = source.getValue();
				txtBrigthness.setText(""+value);
			}
		});

        pnl.add(sldBrightness,gc);
        
        gc.gridx = 4;
		gc.gridy = y;
        
        txtBrigthness = new JTextField(3);
        txtBrigthness.setText("0");
        pnl.add(txtBrigthness,gc);
        
        y++;
        
        gc.gridx = 0;
		gc.gridy = y;
        JLabel lblContrast = new JLabel("Kontrast");
        pnl.add(lblContrast,gc);
        
        y++;
        
        gc.gridx = 0;
		gc.gridy = y;
        sldContrast = new JSlider(SwingConstants.HORIZONTAL,-128,126,0);
        // Mirrors the brightness slider, range and labels included, feeding txtContrast the same
        // way.
        sldContrast.setLabelTable(labelTable);
        sldContrast.addChangeListener(new ChangeListener() {
			
			public void stateChanged(ChangeEvent e) {
				JSlider source = (JSlider)e.getSource();
				int value = source.getValue();
				txtContrast.setText(""+value);
				
			}
		});
         
        sldContrast.setMajorTickSpacing(126);
        sldContrast.setPaintTicks(true);
        sldContrast.setPaintLabels(true);
        
        pnl.add(sldContrast,gc);
        
        gc.gridx = 4;
		gc.gridy = y;
        
        txtContrast = new JTextField(3);
        txtContrast.setText("0");
        pnl.add(txtContrast,gc);

		return pnl;
	}
	
	/**
	 * Does nothing when no Config is loaded, leaving sliders at 0 and the first combo entries
	 * selected. A value not in a combo, such as a filtered-out resolution, leaves that selection
	 * unchanged, while a null from an unmapped mode or unit id clears it. setValue fires the
	 * slider listeners, which rewrite the text fields with the same number.
	 */
	public void initconfigurationValues() {
		Config config = ConfigurationManager.getInstance().getConfig();
		if(config != null) {
			txtBrigthness.setText(""+config.getBrightness());
			sldBrightness.setValue(config.getBrightness());
		    txtContrast.setText(""+config.getContrast());
		    sldContrast.setValue(config.getContrast());

		    cmbResolution.setSelectedItem(config.getResolution());
		    cmbMode.setSelectedItem(Config.getModeMap().get(config.getMode()));
		    chkBoxDuplex.setSelected(config.isDuplexEnabled());

		    // A unit read from a file without FUNCTION_UNIT is 0, not -1, so it reaches this
		    // lookup and yields null unless some unit has id 0.
		    if(config.getFunctionalUnit() != -1){
		    	cmbSource.setSelectedItem(functionMap.get(config.getFunctionalUnit()));
		    }
		    
		    cmbScannerModel.setSelectedItem(ScannerModelEnum.getScannerModelEnum(config.getScannerModel()));

		}
	}

	public void actionPerformed(ActionEvent e) {
		if(e.getActionCommand().equals("SaveConfig")){
			// The text fields can be edited by hand, so non-numeric input throws
			// NumberFormatException here, before anything is changed.
			int brightness = Integer.parseInt(txtBrigthness.getText());
			int contrast = Integer.parseInt(txtContrast.getText());
			// An existing Config is changed in place before the save, so if the save fails the
			// in-memory settings still hold the new values; a newly made one is handed to the
			// manager here for the same reason.
			ConfigurationManager cfgMgr = ConfigurationManager.getInstance();
			Config cfg = cfgMgr.getConfig();
			if(cfg == null) {
				cfg = new Config();
				cfgMgr.setConfig(cfg);
			}
			cfg.setDuplexEnabled(chkBoxDuplex.isSelected());
			// An empty mode combo gives null here and getId throws.
			ScanModeItem item = (ScanModeItem)cmbMode.getSelectedItem();
			cfg.setMode(item.getId());
			// The selected Integer goes through toString and back; an empty resolution combo
			// throws here.
			cfg.setResolution(Integer.parseInt(cmbResolution.getSelectedItem().toString()));
			cfg.setBrightness(brightness);
			cfg.setContrast(contrast);
			cfg.setFunctionalUnit(((FunctionUnitItem)cmbSource.getSelectedItem()).getId());
			cfg.setScannerModel(((ScannerModelEnum)cmbScannerModel.getSelectedItem()).getId());
			cfg.setDuplexEnabled(chkBoxDuplex.isSelected());
			try {
				// On an IOException an error is shown and the dialog stays open.
				cfgMgr.saveConfiguration(cfg);			
			} catch (IOException e1) {
				e1.printStackTrace();
				JOptionPane.showMessageDialog(dialog, "Konfigurasyon kaydedilemedi.", "Konfigurasyon", JOptionPane.ERROR_MESSAGE);
				return;
			}
			// Set only after the save succeeded; hiding the dialog lets openDialog return it.
			closeVal = true;
			dialog.setVisible(false);		
			

		}
		
	}

}
