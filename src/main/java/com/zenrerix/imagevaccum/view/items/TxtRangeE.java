/*
 * One-line field for the end of the number range. It registers with the Mediator, and it starts
 * disabled with a gray background.
 */
package com.zenrerix.imagevaccum.view.items;

import com.zenrerix.imagevaccum.model.Mediator;
import com.zenrerix.imagevaccum.model.frame.Command;

import java.awt.Color;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JTextArea;

@SuppressWarnings("serial")
public class TxtRangeE extends JTextArea implements Command{

	private static final long serialVersionUID = 2013822269867317869L;

	private Mediator med;

	public TxtRangeE(ActionListener mf, Mediator med) {
	    // One row by five columns keeps it as narrow as TxtRangeS on the other side of the "~"
	    // field.
	    super(1, 5);

	    // Disabled at start, so no input is taken until other code enables it; this class never
	    // enables it.
	    this.setEnabled(false);

	    this.med = med;
		this.setBorder(BorderFactory.createLineBorder(Color.BLACK));

		this.med.setTxtRangeE(this);

		// The gray background marks the field as unavailable while it is disabled.
		this.setBackground(Color.GRAY);
		this.repaint();
	}

	@Override
	public void execute() {

	}

}
