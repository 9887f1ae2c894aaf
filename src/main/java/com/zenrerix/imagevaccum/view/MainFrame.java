/*
 * Builds and shows the application's only window, and passes each button or check box click to the
 * clicked component. The frame registers itself with the Mediator first, then creates each custom
 * component with this frame as its ActionListener and the same Mediator, and each component
 * registers itself with the Mediator as it is built. Three stacked panels hold the URL and range
 * row, the folder row, and the log area with the start button. actionPerformed casts the event
 * source to Command and calls its execute, which forwards the click to the Mediator.
 */
package com.zenrerix.imagevaccum.view;

import com.zenrerix.imagevaccum.model.Mediator;
import com.zenrerix.imagevaccum.model.frame.Command;
import com.zenrerix.imagevaccum.view.items.BtnSetFolder;
import com.zenrerix.imagevaccum.view.items.BtnStart;
import com.zenrerix.imagevaccum.view.items.ChkRange;
import com.zenrerix.imagevaccum.view.items.ScrViewBody;
import com.zenrerix.imagevaccum.view.items.TxtFolderDest;
import com.zenrerix.imagevaccum.view.items.TxtRangeE;
import com.zenrerix.imagevaccum.view.items.TxtRangeS;
import com.zenrerix.imagevaccum.view.items.TxtUrlArea;

import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextField;

@SuppressWarnings("serial")
/**
 * @name			: MainFrame.java
 *
 * GUI 생성과 레이아웃 등을 담당함.
 *
 */
public class MainFrame extends JFrame implements ActionListener{

	private static final long serialVersionUID = -587930956969606016L;

	private Mediator med;
	private Container container;
	public MainFrame(Mediator med) {

		this.med = med;
		// Registering before any component is built means the Mediator already knows the frame
		// when each component registers itself during construction.
		this.med.setMainFrame(this);

		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		// pack below recomputes the window size from the components' preferred sizes, so this
		// initial size is replaced before the frame is shown.
		setSize(20, 30);

		this.container = getContentPane();

		JTextField textUrl = new JTextField("URL 입력");
		textUrl.setEditable(false);
		textUrl.setColumns(5);
		JTextField between = new JTextField("~");
		between.setEditable(false);

		JPanel topUrl = new JPanel();
		topUrl.setLayout(new BoxLayout(topUrl, BoxLayout.X_AXIS));
		topUrl.add(textUrl);
		topUrl.add(new TxtUrlArea(this, med));
		topUrl.add(new ChkRange(this, med));
		topUrl.add(new TxtRangeS(this, med));
		topUrl.add(between);
		topUrl.add(new TxtRangeE(this, med));

		JPanel folderP = new JPanel();
		folderP.setLayout(new BoxLayout(folderP, BoxLayout.X_AXIS));
		folderP.add(new BtnSetFolder(this, med));
		folderP.add(new TxtFolderDest(this, med));

		JPanel body = new JPanel();
		body.setLayout(new BoxLayout(body, BoxLayout.Y_AXIS));
		body.add(new ScrViewBody(this, med));
		body.add(new BtnStart(this, med));

		// applying Event
		addWindowListener(new WindowAdapter() {   //창 닫기 이벤트 처리를 위한 addWindowListener 사용
			public void windowClosing(WindowEvent we) {
			System.exit(0);
		}
});

		// BoxLayout.Y_AXIS stacks the three panels top to bottom in the order they are added.
		this.container.setLayout(new BoxLayout(this.container, BoxLayout.Y_AXIS));
		this.container.add(topUrl);
		this.container.add(folderP);
		this.container.add(body);

		pack();

		setVisible(true);

	}

	@Override
	public void actionPerformed(ActionEvent ae) {
		// This cast is a precondition: only components implementing Command may add this frame as
		// their listener, otherwise a ClassCastException is thrown.
		Command comd = (Command) ae.getSource();
		comd.execute();
	}

}
