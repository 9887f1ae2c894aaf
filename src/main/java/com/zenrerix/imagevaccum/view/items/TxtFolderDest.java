/*
 * Read-only, one-line, bordered text area that shows the download destination. It registers with
 * the Mediator so the folder can be shown from there.
 */
package com.zenrerix.imagevaccum.view.items;

import com.zenrerix.imagevaccum.model.Mediator;
import com.zenrerix.imagevaccum.model.frame.Command;

import java.awt.Color;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JTextArea;

@SuppressWarnings("serial")
public class TxtFolderDest extends JTextArea implements Command{

	private static final long serialVersionUID = 1884347061016197296L;

	private Mediator med;

	public TxtFolderDest(ActionListener mf, Mediator med) {
		// One row and ten columns set its preferred size inside the folder row.
		super(1, 10);
		this.setBorder(BorderFactory.createLineBorder(Color.BLACK));
		this.med = med;
		this.med.setTxtFolderDest(this);
		// The user cannot type here, so the shown path can only change through code.
		setEditable(false);
	}

	@Override
	public void execute() {

	}

}
