/*
 * Log area that ScrViewBody wraps. Its text wraps at the edge, and the view keeps following new
 * text. It registers with the Mediator, which writes its output here.
 */
package com.zenrerix.imagevaccum.view.items;

import com.zenrerix.imagevaccum.model.Mediator;
import com.zenrerix.imagevaccum.model.frame.Command;

import java.awt.Color;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JTextArea;
import javax.swing.text.DefaultCaret;

@SuppressWarnings("serial")
public class TxtViewBody extends JTextArea implements Command{

	private static final long serialVersionUID = -6348475333593396278L;

	private Mediator med;

	/**
	 * Package-private, so only classes in this package, such as ScrViewBody, can create it.
	 */
	TxtViewBody(ActionListener mf, Mediator med) {
	    // Twelve rows by ten columns set the preferred viewport size of the surrounding scroll
	    // pane.
	    super(12, 10);
	    this.med = med;
	    // Long lines wrap inside the width, so the scroll pane needs only vertical scrolling.
	    this.setLineWrap(true);

	    this.setBorder(BorderFactory.createLineBorder(Color.BLACK));

	    this.med.setTxtViewBody(this);

	    // 텍스트가 추가될 때마다 캐럿을 끝으로 옮겨 자동 스크롤
	    DefaultCaret caret = (DefaultCaret)this.getCaret();
	    // The default caret policy moves the caret only for changes made on the event dispatch
	    // thread; ALWAYS_UPDATE also moves it for text added from other threads.
	    caret.setUpdatePolicy(DefaultCaret.ALWAYS_UPDATE);

	}

	@Override
	public void execute() {
	}

}
