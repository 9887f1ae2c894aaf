/*
 * Scroll pane that builds the log text area it wraps and registers itself with the Mediator.
 */
package com.zenrerix.imagevaccum.view.items;

import com.zenrerix.imagevaccum.model.Mediator;
import com.zenrerix.imagevaccum.model.frame.Command;

import java.awt.event.ActionListener;

import javax.swing.JScrollPane;

@SuppressWarnings("serial")
public class ScrViewBody extends JScrollPane implements Command{

	private static final long serialVersionUID = -7384813652328682359L;

	private Mediator med;

	public ScrViewBody(ActionListener mf, Mediator med) {

		// The super call runs first, so TxtViewBody registers with the Mediator before this pane
		// does.
		super(new TxtViewBody(mf, med));

		this.med = med;
		this.med.setScrViewBody(this);
	}

	/**
	 * Never called by a click, because this pane adds no action listener.
	 */
	@Override
	public void execute() {
	}

}
