/*
 * Shows the scanned pages as a scrollable table of rows under a fixed header, one row per
 * StoredImage, and keeps each row's widgets in a ToolbarRows collection. getComponents appends
 * rows for a batch of pages. Each row's buttons and page-number field carry its current index in
 * their action command or name, and the handlers read that index back to find the row. Reordering
 * (sirala) and deleting (btnSilClicked) renumber every row through addRowToPanel, which rewrites
 * those indices and moves the widgets to their new grid row. Showing or deleting a page also
 * pushes the chosen image into the MainPanel passed to getComponents.
 */
package tr.com.zalbevo.edys.scanner;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.ComponentOrientation;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import org.apache.log4j.Logger;

public class PageListPanel extends JPanel {

	private static final long serialVersionUID = 4571263143658985622L;

	/**
	 * Set by getComponents before any row exists; the show and delete handlers write the displayed
	 * image and rotation into it.
	 */
	MainPanel tmp = null;

	JPanel rowsPane;

	JPanel headersPane;

	// labels
	JLabel changedPageNb = new JLabel("Sıra No");
	JLabel pageNo = new JLabel("");
	JLabel lblBaslangic = new JLabel("");
	JLabel definition = new JLabel("      İçerik      ");
	JLabel description = new JLabel("      Açıklama      ");

	/**
	 * Name of the image last shown through a show button; only that handler sets it.
	 */
	String activePaper = "";

	/**
	 * Filler label kept below the last row; getComponents moves it after each batch.
	 */
	private JLabel lblEmpty = new JLabel();

	/**
	 * Row widgets looked up by row index; sirala and btnSilClicked rebuild it after every move or
	 * delete so the indices match the numbers shown.
	 */
	ToolbarRows toolbarRows = new ToolbarRows();

	/**
	 * Shared by getComponents and addRowToPanel, so gridy and weighty carry over between calls;
	 * getComponents relies on gridy still holding the last row it placed.
	 */
	GridBagConstraints constarint = new GridBagConstraints();
	
	/**
	 * Default button background, taken from a fresh JButton, used to reset show buttons that are
	 * not selected.
	 */
	private Color fixedColor = new JButton().getBackground();

	public PageListPanel() {

		setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);

		// bottom panel for holding scrollpane
		rowsPane = new JPanel();
		rowsPane.setBorder(BorderFactory.createLineBorder(Color.BLACK));

		// top panel for headers
		headersPane = new JPanel();
		headersPane.setBorder(BorderFactory.createLineBorder(Color.WHITE));

		// header grid layout
		headersPane.setLayout(new GridBagLayout());

		// rows grid layout
		rowsPane.setLayout(new GridBagLayout());

		// headers grid bag
		GridBagConstraints gc = new GridBagConstraints();
		gc.fill = GridBagConstraints.HORIZONTAL;

		gc.gridx = 0;
		gc.gridy = 0;
		headersPane.add(changedPageNb, gc);

		gc.gridx = 1;
		gc.gridy = 0;
		headersPane.add(pageNo, gc);

		gc.gridx = 2;
		gc.gridy = 0;
		headersPane.add(lblBaslangic);

		gc.gridx = 3;
		gc.gridy = 0;
		headersPane.add(definition, gc);

		gc.gridx = 4;
		gc.gridy = 0;
		headersPane.add(description, gc);

		this.setLayout(new BorderLayout());

		// Headers stay fixed at the top while only the rows scroll.
		this.add(headersPane, BorderLayout.NORTH);

		JScrollPane scrollPane = new JScrollPane(rowsPane);

		this.add(scrollPane, BorderLayout.CENTER);

		this.setVisible(true);
	}

	/**
	 * Appends one row per page for indices startIndex to startIndex + scannedPageSize - 1, placing
	 * each at grid row i; rows from earlier calls stay. Example: startIndex 3 and scannedPageSize
	 * 2 build rows 3 and 4, shown as pages 4 and 5. An index beyond the list makes get throw.
	 */
	public void getComponents(StoredImages storedImages, MainPanel mainPanel, int startIndex,
			int scannedPageSize) {

		int pageNumber = scannedPageSize;

		this.tmp = mainPanel;

		// These arrays are indexed by arrCtr, which counts from 0 within this batch, not by page
		// index.
		JButton button[] = new JButton[pageNumber];
		TextField txtAciklamaArr[] = new TextField[pageNumber];
		JComboBox combo[] = new JComboBox[pageNumber];
		JCheckBox chkBxBaslangic[] = new JCheckBox[pageNumber];
		JButton btnSilArr[] = new JButton[pageNumber];
		TextField txtPageNumberArr[] = new TextField[pageNumber];

		int columnNumber = -1;
		int mypageNumber = -1;

		int arrCtr = 0;

		for (int i = startIndex; i < startIndex + pageNumber; i++) {
			StoredImage tmpStoredImage = storedImages.getMList().get(i);

			// Shows the one-based page number; the zero-based index goes in the name.
			TextField txtPageNumber = new TextField(String.valueOf(i + 1), 2);
			// the field's name holds the row's current index
			txtPageNumber.setName(String.valueOf(i));
			txtPageNumber.addKeyListener(new KeyAdapter() {

				@Override
				public void keyReleased(KeyEvent ke) {

					if (ke.getKeyCode() == KeyEvent.VK_ENTER) {

						int newPageNumber = -1;
						try {
							newPageNumber = Integer.parseInt(txtPageNumber.getText());
						} catch (NumberFormatException exc) {
							JOptionPane.showMessageDialog(null, "Hatalı Sayfa Numarası", "Hata",
									JOptionPane.ERROR_MESSAGE);
							return;
						}

						// Targets outside 1 to list size are rejected before any row moves; with 5
						// pages, 0 or 6 shows the error.
						if (newPageNumber < 1 || newPageNumber > storedImages.getMList().size()) {
							JOptionPane.showMessageDialog(null, "Hatalı Sayfa Numarası", "Hata",
									JOptionPane.ERROR_MESSAGE);
							return;
						}

						int newPageNumberIdx = newPageNumber - 1;

						// Reads the index from the name rather than the captured i, because
						// addRowToPanel rewrites the name whenever the row moves.
						int oldPageNumberIdx = Integer.parseInt(txtPageNumber.getName());
						System.out.println("eski row id = " + oldPageNumberIdx);
						System.out.println("yeni row id = " + newPageNumberIdx);

						txtPageNumberValueChanged(newPageNumberIdx, oldPageNumberIdx, storedImages.getMList().size());

						// Revalidation is needed because the moved widgets changed grid cells.
						rowsPane.validate();
						rowsPane.repaint();

					}
				}

			});

			txtPageNumberArr[arrCtr] = txtPageNumber;

			button[arrCtr] = new JButton("Göster");

			int idx = i;
			// The command starts as the row index and is rewritten on reorder or delete, so the
			// handler gets the row's current position.
			button[arrCtr].setActionCommand(String.valueOf(idx));
			button[arrCtr].addActionListener(new ActionListener() {

				@Override
				public void actionPerformed(ActionEvent e) {
					String actionCommand = e.getActionCommand();

					// Clears MainPanel's pending rotation counts before another page is shown.
					tmp.tmpRotationCW = 0;
					tmp.tmpRotationCCW = 0;

					if (tmp.storedImages.getMList().size() > 0) {

						System.out.println("action cmd = " + actionCommand + " toolbar row = "
								+ toolbarRows.getToolbarRow(Integer.parseInt(actionCommand)));

						// The row is found by the current index from the command, not by the
						// StoredImage captured when the row was built.
						StoredImage tmpImage = toolbarRows.getToolbarRow(Integer.parseInt(actionCommand))
								.getStoredImage();
						activePaper = tmpImage.getName();

						BufferedImage image = null;
						try {
							// If the file cannot be decoded (null) or reading fails, image stays
							// null and the handler returns, leaving the current image shown and no
							// row highlighted.
							image = ImageIO.read(tmpImage.getFile());
							// release cached image resources
							if (image != null)
								image.flush();
						} catch (IOException e1) {
							Logger.getLogger(PageListPanel.class).error(e1.getStackTrace(), e1);
						}

						if (image == null)
							return;

						tmp.activeImagePanel.setImage(image);
						tmp.image = image;
						tmp.activeImagePanel.setiName(tmpImage.getName());
						tmp.activeImagePanel.setImageHeight(image.getHeight());
						tmp.activeImagePanel.setImageWidth(image.getWidth());
						tmp.activeImagePanel.setSrotation(tmp.rotationValue);

						tmp.rotationValue = tmpImage.getRotation();
						tmp.activeImagePanel.setStoredImage(tmpImage);

						tmp.select(tmp.activeImagePanel);

					}

					tmp.validate();

					// highlight the selected row's button
					Collection<ToolbarRow> toolbarRowsTmp = toolbarRows.getAllRows();
					
					// Marks the pressed row's show button red and resets every other one to
					// fixedColor, comparing action commands as integers.
					for (ToolbarRow row : toolbarRowsTmp) {
						int actionCmd = Integer.parseInt(actionCommand);
						JButton btnGosterTmp = row.getBtnGoster();
						int mainActionCmd = Integer.parseInt(btnGosterTmp.getActionCommand());
						if (actionCmd != mainActionCmd) {
							btnGosterTmp.setBackground(fixedColor);
						} else {
							btnGosterTmp.setBackground(Color.RED);
						}
					}
					
				}

			});

			TextField txtAciklama = new TextField(20);
			txtAciklama.setEditable(true);
			txtAciklama.setEnabled(true);

			txtAciklamaArr[arrCtr] = txtAciklama;
			// Only the row at index 0 starts with its description and type visible; other rows
			// show them once their box is ticked.
			if (i == 0) {
				txtAciklama.setVisible(true);
			} else {
				txtAciklama.setVisible(false);
			}

			JComboBox cmbBxYaziTip = new JComboBox();

			combo[arrCtr] = cmbBxYaziTip;

			if (i == 0) {
				cmbBxYaziTip.setVisible(true);
			} else {
				cmbBxYaziTip.setVisible(false);
			}

			// With evrakTip items from Main the combo lists their values; otherwise it falls back
			// to four fixed types. Only each item's value is added, not its code.
			if (Main.EVRAK_TIP != null && !Main.EVRAK_TIP.equals("")) {
				for (int inx = 0; inx < Main.items.size(); inx++) {
					ComboItem ci = Main.items.get(inx);
					cmbBxYaziTip.addItem(ci.getValue());
				}
			} else {
				cmbBxYaziTip.addItem("Üst Yazı");
				cmbBxYaziTip.addItem("Ek");
				cmbBxYaziTip.addItem("İlgi");
				cmbBxYaziTip.addItem("İlişik");
			}

			JCheckBox chkBoxBasl = new JCheckBox();

			// Row 0 marks a start: its box is ticked and locked.
			if (i == 0) {
				chkBoxBasl.setSelected(true);
				chkBoxBasl.setEnabled(false);
			}

			chkBxBaslangic[arrCtr] = chkBoxBasl;

			chkBxBaslangic[arrCtr].addActionListener(new ActionListener() {

				@Override
				public void actionPerformed(ActionEvent e) {
					// Ticking the box shows that row's type and description; clearing it hides
					// them without discarding typed text.
					if (chkBoxBasl.isSelected()) {
						txtAciklama.setVisible(true);
						cmbBxYaziTip.setVisible(true);
					} else {
						txtAciklama.setVisible(false);
						cmbBxYaziTip.setVisible(false);
					}
				}

			});

			JButton btnSil = new JButton("Sil");
			btnSilArr[arrCtr] = btnSil;
			// Like the show button's, this command is rewritten when rows are renumbered.
			btnSil.setActionCommand(String.valueOf(i));

			btnSil.addActionListener(new ActionListener() {

				@Override
				public void actionPerformed(ActionEvent e) {
					String actionCommand = e.getActionCommand();

					// deleting the first row shows the next one
					if (actionCommand.equals("0") && toolbarRows.getToolbarRow(1) != null) {

						// When index 0 is deleted and another row exists, row 1's image is shown,
						// since that row becomes the first page.
						StoredImage tmpImage = toolbarRows.getToolbarRow(1).getStoredImage();

						try {
							BufferedImage bufImg = ImageIO.read(tmpImage.getFile());
							if (bufImg != null) {
								tmp.activeImagePanel.setImage(bufImg);
								tmp.image = bufImg;
								tmp.activeImagePanel.setiName(tmpImage.getName());
								tmp.activeImagePanel.setImageHeight(bufImg.getHeight());
								tmp.activeImagePanel.setImageWidth(bufImg.getWidth());
							}
						} catch (IOException e1) {
							e1.printStackTrace();
						}
						tmp.activeImagePanel.setSrotation(tmp.rotationValue);

						tmp.activeImagePanel.setStoredImage(tmpImage);

						tmp.rotationValue = tmpImage.getRotation();

						tmp.select(tmp.activeImagePanel);

					}

					// Removes the row's widgets and renumbers the rest before the image is dropped
					// from the list.
					btnSilClicked(Integer.parseInt(actionCommand));

					// Removes by object, the StoredImage captured when the row was built, so the
					// right page goes even after the row moved.
					storedImages.getMList().remove(tmpStoredImage);
					mainPanel.decrementStartIndex();

					rowsPane.validate();
					rowsPane.repaint();

				}
			});

			// Each row fills columns 0 to 5 at gridy i: number, show, start box, type,
			// description, delete.
			columnNumber = 0;

			mypageNumber = i;

			constarint.fill = GridBagConstraints.HORIZONTAL;
			constarint.anchor = GridBagConstraints.NORTHWEST;

			constarint.gridx = columnNumber++;
			constarint.gridy = mypageNumber;
			rowsPane.add(txtPageNumberArr[arrCtr], constarint);

			constarint.gridx = columnNumber++;
			constarint.gridy = mypageNumber;
			rowsPane.add(button[arrCtr], constarint);

			constarint.gridx = columnNumber++;
			constarint.gridy = mypageNumber;
			rowsPane.add(chkBxBaslangic[arrCtr], constarint);

			constarint.gridx = columnNumber++;
			constarint.gridy = mypageNumber;
			rowsPane.add(combo[arrCtr], constarint);

			constarint.gridx = columnNumber++;
			constarint.gridy = mypageNumber;
			rowsPane.add(txtAciklama, constarint);

			constarint.gridx = columnNumber++;
			constarint.gridy = mypageNumber;
			rowsPane.add(btnSilArr[arrCtr], constarint);

			// Keeps the row's widgets and StoredImage together so reorder and delete can move them
			// as one.
			ToolbarRow toolbarRow = new ToolbarRow(i, chkBoxBasl, txtAciklama, cmbBxYaziTip, tmpStoredImage);
			toolbarRow.setTxtFldPageNumber(txtPageNumber);
			toolbarRow.setBtnSil(btnSil);
			toolbarRow.setBtnGoster(button[arrCtr]);
			toolbarRows.addToolbarRow(toolbarRow);

			arrCtr++;

		}

		// empty filler label below the rows keeps them at the top
		rowsPane.remove(lblEmpty);
		// The filler takes all spare height (weighty 1) so rows pack at the top; it goes one below
		// the last placed row, e.g. after rows 3 and 4 it sits at gridy 5.
		this.constarint.weighty = 1;
		this.constarint.gridx = 0;
		this.constarint.gridy = this.constarint.gridy + 1;
		rowsPane.add(lblEmpty, constarint);

		// Reset so rows placed later through the shared constraints take no extra height.
		this.constarint.weighty = 0;

		rowsPane.validate();
		rowsPane.repaint();

		this.validate();
		this.repaint();

	}

	public void setLabelsVisible(boolean visible) {
		changedPageNb.setVisible(visible);
		pageNo.setVisible(visible);
		lblBaslangic.setVisible(visible);
		definition.setVisible(visible);
		description.setVisible(visible);
	}

	public void txtPageNumberValueChanged(int newPageNumberIdx, int oldPageNumberIdx, int size) {

		sirala(newPageNumberIdx, oldPageNumberIdx);

	}

	/**
	 * Moves the row at oldPageNumberIdx to newPageNumberIdx and shifts the rows between by one,
	 * renumbering and re-placing each through addRowToPanel. Example with 5 rows, old 3 and new 1:
	 * row 0 stays, rows 1 and 2 become 2 and 3, row 3 becomes 1, row 4 stays. Moving down, old 1
	 * to new 3, rows 2 and 3 become 1 and 2.
	 */
	public void sirala(int newPageNumberIdx, int oldPageNumberIdx) {

		List<ToolbarRow> lst = new ArrayList<ToolbarRow>();
		for (int i = 0; i < toolbarRows.getAllRows().size(); i++) {
			ToolbarRow row = toolbarRows.getToolbarRow(i);

			System.out.println("i = " + i + " oldindex = " + oldPageNumberIdx + " newindex = " + newPageNumberIdx);

			if (i != oldPageNumberIdx) {

				// The four branches cover every index other than the moved one: before both,
				// between when moving up, between when moving down, after both.
				if (i < newPageNumberIdx && i < oldPageNumberIdx) {
					addRowToPanel(row, i);
				} else if (i >= newPageNumberIdx && i < oldPageNumberIdx) {
					addRowToPanel(row, i + 1);
				} else if (i <= newPageNumberIdx && i > oldPageNumberIdx) {
					addRowToPanel(row, i - 1);
				} else if (i > newPageNumberIdx && i > oldPageNumberIdx) {
					addRowToPanel(row, i);
				}

			} else {
				addRowToPanel(row, newPageNumberIdx);
			}

			lst.add(row);

		}
		// Rows are collected in their old order, so they are sorted by ToolbarRow's natural
		// ordering before toolbarRows is refilled.
		Collections.sort(lst);
		toolbarRows.clear();
		for (ToolbarRow r : lst) {
			toolbarRows.addToolbarRow(r);
		}

	}

	/**
	 * Gives a row a new zero-based index: the text shows index + 1, and the name, both action
	 * commands and rowId get the index, so each handler finds the row again. Adding widgets
	 * already in rowsPane moves them to the new cell.
	 */
	public void addRowToPanel(ToolbarRow row, int newPageNumberIdx) {
		row.getTxtFldPageNumber().setText(String.valueOf(newPageNumberIdx + 1));
		row.getTxtFldPageNumber().setName(String.valueOf(newPageNumberIdx));

		row.getBtnGoster().setActionCommand(String.valueOf(newPageNumberIdx));
		row.getBtnSil().setActionCommand(String.valueOf(newPageNumberIdx));
		row.setRowId(newPageNumberIdx);

		// A row moved to index 0 becomes a locked start page with its fields shown; a row at any
		// other index gets its box enabled again, while its fields keep their visibility.
		if (newPageNumberIdx == 0) {
			row.getChkBox().setSelected(true);
			row.getChkBox().setEnabled(false);
			row.getCmbBoxYaziTip().setVisible(true);
			row.getTxtFldAciklama().setVisible(true);
		} else {
			row.getChkBox().setEnabled(true);
		}

		// Sets the shared gridy, which stays at this index after the call.
		constarint.gridy = newPageNumberIdx;

		constarint.gridx = 0;
		rowsPane.add(row.getTxtFldPageNumber(), constarint);

		constarint.gridx = 1;
		rowsPane.add(row.getBtnGoster(), constarint);

		constarint.gridx = 2;
		rowsPane.add(row.getChkBox(), constarint);

		constarint.gridx = 3;
		rowsPane.add(row.getCmbBoxYaziTip(), constarint);

		constarint.gridx = 4;
		rowsPane.add(row.getTxtFldAciklama(), constarint);

		constarint.gridx = 5;
		rowsPane.add(row.getBtnSil(), constarint);

		System.out.println("-------------------");
	}

	/**
	 * Deletes the row at rowIndex and renumbers the rest from 0 with no gaps, e.g. deleting index
	 * 1 of 4 turns rows 0, 2, 3 into 0, 1, 2. The six widgets leave rowsPane before the rows are
	 * rebuilt.
	 */
	public void btnSilClicked(int rowIndex) {
		ToolbarRow toolbarRow = toolbarRows.getToolbarRow(rowIndex);

		rowsPane.remove(toolbarRow.getTxtFldPageNumber());
		rowsPane.remove(toolbarRow.getTxtFldAciklama());
		rowsPane.remove(toolbarRow.getBtnGoster());
		rowsPane.remove(toolbarRow.getBtnSil());
		rowsPane.remove(toolbarRow.getChkBox());
		rowsPane.remove(toolbarRow.getCmbBoxYaziTip());

		toolbarRows.removeToolbarRow(rowIndex);

		List<ToolbarRow> lst = new ArrayList<ToolbarRow>();
		int i = 0;
		// Numbers are handed out in the order getAllRows returns the rows.
		for (ToolbarRow row : toolbarRows.getAllRows()) {
			addRowToPanel(row, i);
			i++;
			lst.add(row);
		}
		// Refilled after renumbering so the collection is rebuilt with the new row ids.
		toolbarRows.clear();
		for (ToolbarRow r : lst) {
			toolbarRows.addToolbarRow(r);
		}

	}

	public JPanel getRowsPane() {
		return rowsPane;
	}

	public void setRowsPane(JPanel rowsPane) {
		this.rowsPane = rowsPane;
	}

	public JPanel getHeadersPane() {
		return headersPane;
	}

	public void setHeadersPane(JPanel headersPane) {
		this.headersPane = headersPane;
	}


	public ToolbarRows getToolbarRows() {
		return toolbarRows;
	}

	public void setToolbarRows(ToolbarRows toolbarRows) {
		this.toolbarRows = toolbarRows;
	}

}
