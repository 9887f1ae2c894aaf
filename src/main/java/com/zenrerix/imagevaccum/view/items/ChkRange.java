/*
 * Check box that turns range mode on and off. Each click goes through MainFrame.actionPerformed to
 * execute, which calls the Mediator's setRangeToggle.
 */
package com.zenrerix.imagevaccum.view.items;

import com.zenrerix.imagevaccum.model.Mediator;
import com.zenrerix.imagevaccum.model.frame.Command;

import java.awt.event.ActionListener;

import javax.swing.JCheckBox;

@SuppressWarnings("serial")
public class ChkRange extends JCheckBox implements Command{

	private static final long serialVersionUID = -3414338613046800419L;

	private Mediator med;

	public ChkRange(ActionListener mf, Mediator med) {
		super("범위 지정");
		addActionListener(mf);

		this.med = med;
		this.putClientProperty("JComponent.sizeVariant", "mini");   // 버튼 사이즈 설정

		this.med.setChkRange(this);
	}

	@Override
	public void execute() {
		// Writes a trace line to standard output on every click.
		System.out.println("ChkRange execute()");
		// The Mediator decides what the toggle changes; this class keeps no selection state of its
		// own beyond JCheckBox's.
		med.setRangeToggle();
	}

}
