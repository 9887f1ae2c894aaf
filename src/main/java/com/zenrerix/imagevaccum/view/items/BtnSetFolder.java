/*
 * Button that asks the Mediator to handle the download folder choice. A click reaches
 * MainFrame.actionPerformed, which calls execute, which calls setFolderEvent.
 */
package com.zenrerix.imagevaccum.view.items;

import com.zenrerix.imagevaccum.model.Mediator;
import com.zenrerix.imagevaccum.model.frame.Command;

import java.awt.event.ActionListener;

import javax.swing.JButton;

@SuppressWarnings("serial")
public class BtnSetFolder  extends JButton implements Command{

	private static final long serialVersionUID = 7254416002545797741L;

	private Mediator med;

	public BtnSetFolder(ActionListener mf, Mediator med) {
		super("다운로드 경로 설정");
		addActionListener(mf);

		this.med = med;
		// Registration happens inside the constructor, so the Mediator holds this button once
		// MainFrame has built it.
		this.med.setBtnSetFolder(this);

	}

	@Override
	public void execute() {
		med.setFolderEvent();
	}

}
