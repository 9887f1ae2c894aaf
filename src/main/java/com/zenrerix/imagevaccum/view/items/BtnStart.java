/*
 * Send button that starts the work. A click goes to MainFrame.actionPerformed, then to execute,
 * then to the Mediator's doStart.
 */
package com.zenrerix.imagevaccum.view.items;

import com.zenrerix.imagevaccum.model.Mediator;
import com.zenrerix.imagevaccum.model.frame.Command;

import java.awt.event.ActionListener;

import javax.swing.JButton;

@SuppressWarnings("serial")
/**
 * @name			: BtnStart.java
 *
 * 전송버튼
 *
 */
public class BtnStart extends JButton implements Command{

	private static final long serialVersionUID = 2640027960453215028L;

	private Mediator med;

	public BtnStart(ActionListener mf, Mediator med) {
		super("전송");
		addActionListener(mf);

		// Only look and feels that read this client property draw the button smaller; others
		// ignore it.
		this.putClientProperty("JComponent.sizeVariant", "mini");   // 버튼 사이즈 설정

		this.med = med;
		this.med.setBtnStart(this);

	}

	@Override
	public void execute() {
		med.doStart();
	}

}
