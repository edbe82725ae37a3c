/*
 * Groups the controls of one scanner toolbar row with the StoredImage it is paired with, and reads
 * the row's state from those controls on every call instead of caching it. isBaslangic and
 * getAciklama return whatever is ticked or typed at that moment. getEvrakTaramaTur turns the combo
 * selection into a short code, either by position or through Main.items. Rows sort by rowId.
 */
package tr.com.zalbevo.edys.scanner;

import java.awt.TextField;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;

public class ToolbarRow implements Comparable<ToolbarRow>{
	private int rowId;
	
	private JCheckBox chkBoxBaslangic;
	private JComboBox cmbBoxYaziTip;
        
	private TextField txtFldAciklama;
	
	private TextField txtPageNUmber;
	
	private StoredImage storedImage;
	
	private JButton btnSil;
        
	private JButton btnGoster;
	
	/**
	 * The page-number field and both buttons are not set here; they stay null until their setters
	 * run.
	 */
	public ToolbarRow(int rowId, JCheckBox checkBoxBaslangic, TextField txtFldAciklama, JComboBox comboBox, StoredImage storedImage){
	    this.rowId = rowId;
	    this.chkBoxBaslangic = checkBoxBaslangic;
	    this.txtFldAciklama = txtFldAciklama;
	    this.cmbBoxYaziTip = comboBox;
	    this.storedImage = storedImage;
	}
	
    public int getRowId() {
        return rowId;
    }


    public void setRowId(int rowId) {
        this.rowId = rowId;
    }

    public StoredImage getStoredImage() {
        return storedImage;
    }

    public void setStoredImage(StoredImage storedImage) {
        this.storedImage = storedImage;
    }

    public boolean isBaslangic() {
        return this.chkBoxBaslangic.isSelected();
    }

    public String getAciklama() {
        return this.txtFldAciklama.getText();
    }
    
    /**
     * With Main.items empty, the selected index picks the code: 0 to 3 give B to E (index 2
     * returns D), and any other index, including -1 for no selection, gives A. Otherwise the first
     * entry whose getValue equals the selected item supplies its getKod; no match or no selection
     * returns @.
     */
    public String getEvrakTaramaTur() {
        
    	if(Main.items.size() == 0) {
	        int ind = this.cmbBoxYaziTip.getSelectedIndex();
	        
	         switch (ind) {
	             case 0: return "B";
	             case 1: return "C";
	             case 2: return "D";
	             case 3: return "E";
	             default: return "A";
	         }
        
    	}else {
        	// In this branch the combo items must be Strings; any other item type throws
        	// ClassCastException here.
        	String s = (String)this.cmbBoxYaziTip.getSelectedItem();
        	for (int i = 0; i < Main.items.size(); i++) {
				if(Main.items.get(i).getValue().equals(s)) {
					return Main.items.get(i).getKod();
				}
			}
        	return "@";
        	
    	}
	
    	
    
    }
    
    public JComboBox getCmbBoxYaziTip() {
        return cmbBoxYaziTip;
    }

    public void setCmbBoxYaziTip(JComboBox comboBox) {
        this.cmbBoxYaziTip = comboBox;
    }
    
    public JCheckBox getChkBox() { return chkBoxBaslangic; }
    
    public TextField getTxtFldAciklama() { return this.txtFldAciklama; };
    
    public void setTxtFldPageNumber(TextField txtFld) {
    	this.txtPageNUmber = txtFld;
    }
        
    public TextField getTxtFldPageNumber() {
    	return this.txtPageNUmber;
    }
    
    public void setBtnSil(JButton btnSil) {
    	this.btnSil = btnSil;
    }
    
    
    public void setBtnGoster(JButton btn) {
    this.btnGoster = btn;
    }
    
    public JButton getBtnSil() {
    	return this.btnSil;
    }
        
    public JButton getBtnGoster() {
    	return this.btnGoster;
    }
    

    /**
     * Ascending by rowId; equal ids compare as 0.
     */
    public int compareTo(ToolbarRow arg0) {
        if(this.getRowId() < arg0.getRowId()){
            return -1;
        }else if(this.getRowId() == arg0.getRowId()){
            return 0;
        }else{
            return  1;
        }
    }

}
