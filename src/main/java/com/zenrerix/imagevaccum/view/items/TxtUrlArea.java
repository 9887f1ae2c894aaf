/*
 * Editable, one-line, bordered text area where the user types the URL. It registers with the
 * Mediator, which reads the URL from it.
 */
package com.zenrerix.imagevaccum.view.items;

import com.zenrerix.imagevaccum.model.Mediator;
import com.zenrerix.imagevaccum.model.frame.Command;

import java.awt.Color;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JTextArea;

@SuppressWarnings("serial")
public class TxtUrlArea extends JTextArea implements Command{

	private static final long serialVersionUID = -1532558377567229460L;

	private Mediator med;
	
	public TxtUrlArea(ActionListener mf, Mediator med) {
		// Twenty columns make it the widest field in the top row; the label and the range fields
		// have five each.
		super(1, 20);
		this.med = med;
		this.setBorder(BorderFactory.createLineBorder(Color.BLACK));
		// The Mediator keeps this reference, so it can read the URL when the start button is
		// pressed.
		this.med.setTxtUrlArea(this);
	}

	@Override
	public void execute() {
	
	}
	
	
}
